/*
 * Wraps the dialog_custom_pay_back_tips layout, whose root is an RCView_LinearLayout, and exposes
 * its close and OK buttons, an image view and two text views. inflate builds the view tree from
 * the layout, and bind pulls out the five children by id in the order they are declared. A binding
 * exists only when all five were found, and it keeps them in final public fields.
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

public final class DialogCustomPayBackTipsBinding implements ViewBinding {
  /**
   * bind casts to RCView_LinearLayout, so getRoot hands back that type without further casts by
   * the caller.
   */
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final Button buttonPayBackTipsClose;

  @NonNull
  public final Button buttonPayBackTipsOK;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewPayBackTipsTitle;

  @NonNull
  public final TextView textViewPayBackTipsValue;

  /**
   * Private: instances come only from bind, which passes non-null views.
   */
  private DialogCustomPayBackTipsBinding(@NonNull RCView_LinearLayout rootView,
      @NonNull Button buttonPayBackTipsClose, @NonNull Button buttonPayBackTipsOK,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewPayBackTipsTitle,
      @NonNull TextView textViewPayBackTipsValue) {
    this.rootView = rootView;
    this.buttonPayBackTipsClose = buttonPayBackTipsClose;
    this.buttonPayBackTipsOK = buttonPayBackTipsOK;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewPayBackTipsTitle = textViewPayBackTipsTitle;
    this.textViewPayBackTipsValue = textViewPayBackTipsValue;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPayBackTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPayBackTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the explicit addView below does
    // the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_pay_back_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPayBackTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buttonPayBackTipsClose;
      Button buttonPayBackTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayBackTipsClose == null) {
        break missingId;
      }

      id = R.id.buttonPayBackTipsOK;
      Button buttonPayBackTipsOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayBackTipsOK == null) {
        break missingId;
      }

      // A missing image view stops the search here, so the two text views after it are never
      // looked up and the message names imageViewFileIcon.
      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewPayBackTipsTitle;
      TextView textViewPayBackTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayBackTipsTitle == null) {
        break missingId;
      }

      id = R.id.textViewPayBackTipsValue;
      TextView textViewPayBackTipsValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayBackTipsValue == null) {
        break missingId;
      }

      return new DialogCustomPayBackTipsBinding((RCView_LinearLayout) rootView,
          buttonPayBackTipsClose, buttonPayBackTipsOK, imageViewFileIcon, textViewPayBackTipsTitle,
          textViewPayBackTipsValue);
    }
    // Reached only through a break; id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
