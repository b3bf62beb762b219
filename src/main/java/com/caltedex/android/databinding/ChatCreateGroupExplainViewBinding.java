/*
 * Wraps the inflated chat_create_group_explain_view layout in an object holding its
 * LinearLayoutCompat root and three child views as typed final fields. Both inflate overloads
 * build the view tree and hand it to bind, which looks up each child by id in a fixed order and
 * calls the private constructor only once all are found. A missing child ends binding with a
 * NullPointerException naming that id, so a returned binding never has a null field.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatCreateGroupExplainViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as LinearLayoutCompat rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView createGroupCancelView;

  @NonNull
  public final AppCompatCheckBox createGroupDisturbView;

  @NonNull
  public final AppCompatTextView createGroupView;

  private ChatCreateGroupExplainViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView createGroupCancelView,
      @NonNull AppCompatCheckBox createGroupDisturbView,
      @NonNull AppCompatTextView createGroupView) {
    this.rootView = rootView;
    this.createGroupCancelView = createGroupCancelView;
    this.createGroupDisturbView = createGroupDisturbView;
    this.createGroupView = createGroupView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCreateGroupExplainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCreateGroupExplainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater.inflate returns the parent instead of the layout's
    // root, so false is always passed and attaching is done below; a given parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.chat_create_group_explain_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCreateGroupExplainViewBinding bind(@NonNull View rootView) {
    // Any missing child view jumps past the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.create_group_cancel_view;
      AppCompatTextView createGroupCancelView = ViewBindings.findChildViewById(rootView, id);
      if (createGroupCancelView == null) {
        break missingId;
      }

      id = R.id.create_group_disturb_view;
      AppCompatCheckBox createGroupDisturbView = ViewBindings.findChildViewById(rootView, id);
      if (createGroupDisturbView == null) {
        break missingId;
      }

      id = R.id.create_group_view;
      AppCompatTextView createGroupView = ViewBindings.findChildViewById(rootView, id);
      if (createGroupView == null) {
        break missingId;
      }

      // The layout's top view must itself be a LinearLayoutCompat; a root of another type fails
      // here with a ClassCastException.
      return new ChatCreateGroupExplainViewBinding((LinearLayoutCompat) rootView,
          createGroupCancelView, createGroupDisturbView, createGroupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
