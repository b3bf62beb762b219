/*
 * Gives typed access to the views of the activity_chat_group_name layout: a root
 * LinearLayoutCompat, a close image, a name-setting hint, an edit field and an OK button.
 * Inflation goes through inflate into bind, which resolves every child by id and throws if any is
 * absent. So a returned binding never carries a null view, and getRoot hands back the root.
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

public final class ActivityChatGroupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView groupContactNoteCloseView;

  @NonNull
  public final AppCompatTextView groupNameSettingHintView;

  @NonNull
  public final AppCompatEditText groupNameView;

  @NonNull
  public final AppCompatButton groupSettingOkView;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private ActivityChatGroupNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView groupContactNoteCloseView,
      @NonNull AppCompatTextView groupNameSettingHintView, @NonNull AppCompatEditText groupNameView,
      @NonNull AppCompatButton groupSettingOkView) {
    this.rootView = rootView;
    this.groupContactNoteCloseView = groupContactNoteCloseView;
    this.groupNameSettingHintView = groupNameSettingHintView;
    this.groupNameView = groupNameView;
    this.groupSettingOkView = groupSettingOkView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the parent only supplies layout parameters and
    // the view is added below instead.
    View root = inflater.inflate(R.layout.activity_chat_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If group_name_setting_hint_view returns null, the break skips the two later lookups and the
    // constructor. That leaves id at this view, so the message after the block names it.
    missingId: {
      id = R.id.group_contact_note_close_view;
      AppCompatImageView groupContactNoteCloseView = ViewBindings.findChildViewById(rootView, id);
      if (groupContactNoteCloseView == null) {
        break missingId;
      }

      id = R.id.group_name_setting_hint_view;
      AppCompatTextView groupNameSettingHintView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameSettingHintView == null) {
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

      return new ActivityChatGroupNameBinding((LinearLayoutCompat) rootView,
          groupContactNoteCloseView, groupNameSettingHintView, groupNameView, groupSettingOkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
