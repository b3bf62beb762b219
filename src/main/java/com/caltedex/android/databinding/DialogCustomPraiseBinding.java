/*
 * Wraps the dialog_custom_praise layout, rooted at an RCView_LinearLayout, and exposes its three
 * buttons, an image view and a text view. Construction only happens through bind, reached directly
 * or through either inflate overload. bind returns a binding only when all five children are
 * present, and each field refers to a view inside the root returned by getRoot.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class DialogCustomPraiseBinding implements ViewBinding {
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final Button buttonDialogPraiseCancel;

  @NonNull
  public final Button buttonDialogPraiseComment;

  /**
   * One of three buttons; the binding exposes each separately and attaches no behaviour to any of
   * them.
   */
  @NonNull
  public final Button buttonDialogPraiseDone;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewAppIntro;

  private DialogCustomPraiseBinding(@NonNull RCView_LinearLayout rootView,
      @NonNull Button buttonDialogPraiseCancel, @NonNull Button buttonDialogPraiseComment,
      @NonNull Button buttonDialogPraiseDone, @NonNull ImageView imageViewFileIcon,
      @NonNull TextView textViewAppIntro) {
    this.rootView = rootView;
    this.buttonDialogPraiseCancel = buttonDialogPraiseCancel;
    this.buttonDialogPraiseComment = buttonDialogPraiseComment;
    this.buttonDialogPraiseDone = buttonDialogPraiseDone;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewAppIntro = textViewAppIntro;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not part of any view hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with addView, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_custom_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPraiseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order: cancel, comment, done, image, text. The first null breaks out
    // with id set to that view's id, so only one missing view is ever reported per call.
    missingId: {
      id = R.id.buttonDialogPraiseCancel;
      Button buttonDialogPraiseCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogPraiseCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogPraiseComment;
      Button buttonDialogPraiseComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogPraiseComment == null) {
        break missingId;
      }

      id = R.id.buttonDialogPraiseDone;
      Button buttonDialogPraiseDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogPraiseDone == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewAppIntro;
      TextView textViewAppIntro = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppIntro == null) {
        break missingId;
      }

      // The root must be an RCView_LinearLayout for this cast, which runs after all lookups
      // succeeded.
      return new DialogCustomPraiseBinding((RCView_LinearLayout) rootView,
          buttonDialogPraiseCancel, buttonDialogPraiseComment, buttonDialogPraiseDone,
          imageViewFileIcon, textViewAppIntro);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
