/*
 * Wraps the inflated update-prompt dialog layout and holds direct references to its two buttons,
 * its icon and its three text views, so callers need no repeated findViewById calls. Callers get
 * an instance either through inflate, which builds R.layout.dialog_app_update and then delegates
 * to bind, or by passing an already inflated view straight to bind. bind resolves every child by
 * id before constructing anything, so a returned binding never holds a null field. A missing child
 * ends in a NullPointerException that names its id instead.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts it to LinearLayout, so a layout whose root is another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewAppIntro;

  @NonNull
  public final TextView textViewAppSize;

  @NonNull
  public final TextView textViewAppVersion;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewAppIntro,
      @NonNull TextView textViewAppSize, @NonNull TextView textViewAppVersion) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewAppIntro = textViewAppIntro;
    this.textViewAppSize = textViewAppSize;
    this.textViewAppVersion = textViewAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so bind
    // receives the inflated layout itself rather than the parent that attaching inflation would
    // return; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and the first null skips the rest with id still set to the
      // failing entry. For example, if only buttonDialogOK is absent, id stays at
      // R.id.buttonDialogOK and the message reads "Missing required view with ID:
      // <package>:id/buttonDialogOK".
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOK;
      Button buttonDialogOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOK == null) {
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

      id = R.id.textViewAppSize;
      TextView textViewAppSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppSize == null) {
        break missingId;
      }

      id = R.id.textViewAppVersion;
      TextView textViewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppVersion == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((LinearLayout) rootView, buttonDialogCancel, buttonDialogOK,
          imageViewFileIcon, textViewAppIntro, textViewAppSize, textViewAppVersion);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form for a readable
    // message; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
