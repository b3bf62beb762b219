/*
 * Binds the dialog_custom_upgrade_super layout: an RCView_FrameLayout root with a close ImageView,
 * three TextViews and a plain View spacer. inflate builds the layout and passes the root to bind.
 * bind resolves the children in order and throws naming the first absent one. The root is also
 * exposed as dialogLayout, so dialogLayout and getRoot() return the same object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_FrameLayout;

public final class DialogCustomUpgradeSuperBinding implements ViewBinding {
  @NonNull
  private final RCView_FrameLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  /**
   * dialogLayout is the same object as rootView; bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final RCView_FrameLayout dialogLayout;

  @NonNull
  public final TextView textUpgradeSuperTextView;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  /**
   * viewTitleSpace is typed as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewTitleSpace;

  private DialogCustomUpgradeSuperBinding(@NonNull RCView_FrameLayout rootView,
      @NonNull ImageView dialogClose, @NonNull RCView_FrameLayout dialogLayout,
      @NonNull TextView textUpgradeSuperTextView, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle, @NonNull View viewTitleSpace) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogLayout = dialogLayout;
    this.textUpgradeSuperTextView = textUpgradeSuperTextView;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.viewTitleSpace = viewTitleSpace;
  }

  @Override
  @NonNull
  public RCView_FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomUpgradeSuperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomUpgradeSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_custom_upgrade_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomUpgradeSuperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below the root, not the root itself, so the root
      // is cast and used directly; it needs no null check because rootView is required non-null.
      // This cast runs after dialog_close is found but before the remaining lookups. A root of the
      // wrong type therefore fails with a ClassCastException before textUpgradeSuperTextView is
      // checked.
      RCView_FrameLayout dialogLayout = (RCView_FrameLayout) rootView;

      id = R.id.textUpgradeSuperTextView;
      TextView textUpgradeSuperTextView = ViewBindings.findChildViewById(rootView, id);
      if (textUpgradeSuperTextView == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewTitleSpace;
      View viewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleSpace == null) {
        break missingId;
      }

      // rootView and dialogLayout are passed as the same view, once as the root and once as the
      // dialogLayout field.
      return new DialogCustomUpgradeSuperBinding((RCView_FrameLayout) rootView, dialogClose,
          dialogLayout, textUpgradeSuperTextView, textViewMessage, textViewTitle, viewTitleSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
