/*
 * Wraps the activity_chat_group_member_name layout as a ViewBinding: the root LinearLayoutCompat
 * plus four required children, namely a close image, a hint text, an edit field and an OK button.
 * Both inflate overloads inflate the layout and pass it to bind. bind finds each child by id and
 * builds the binding only when every one is present. After that the instance only holds final
 * references, and getRoot returns the root.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatGroupMemberNameBinding implements ViewBinding {
  /**
   * bind casts the given view to this type, so a layout whose root is some other view fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView groupContactNoteCloseView;

  @NonNull
  public final AppCompatTextView groupMynameSettingHintView;

  @NonNull
  public final AppCompatEditText groupNameView;

  @NonNull
  public final AppCompatButton groupSettingOkView;

  private ActivityChatGroupMemberNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView groupContactNoteCloseView,
      @NonNull AppCompatTextView groupMynameSettingHintView,
      @NonNull AppCompatEditText groupNameView, @NonNull AppCompatButton groupSettingOkView) {
    this.rootView = rootView;
    this.groupContactNoteCloseView = groupContactNoteCloseView;
    this.groupMynameSettingHintView = groupMynameSettingHintView;
    this.groupNameView = groupNameView;
    this.groupSettingOkView = groupSettingOkView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupMemberNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupMemberNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own root. When
    // attachToParent is true the view is added by hand, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat_group_member_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupMemberNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null one breaks out of the block before the
    // constructor runs. For instance, if group_name_view is absent, the first two lookups succeed,
    // id stays at R.id.group_name_view and the exception names that view.
    missingId: {
      id = R.id.group_contact_note_close_view;
      AppCompatImageView groupContactNoteCloseView = ViewBindings.findChildViewById(rootView, id);
      if (groupContactNoteCloseView == null) {
        break missingId;
      }

      id = R.id.group_myname_setting_hint_view;
      AppCompatTextView groupMynameSettingHintView = ViewBindings.findChildViewById(rootView, id);
      if (groupMynameSettingHintView == null) {
        break missingId;
      }

      id = R.id.group_name_view;
      AppCompatEditText groupNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameView == null) {
        break missingId;
      }

      id = R.id.group_setting_ok_view;
      AppCompatButton groupSettingOkView = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingOkView == null) {
        break missingId;
      }

      return new ActivityChatGroupMemberNameBinding((LinearLayoutCompat) rootView,
          groupContactNoteCloseView, groupMynameSettingHintView, groupNameView, groupSettingOkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
