/*
 * Holds direct references to the views of the dialog_progress_task layout, so callers can read
 * them without repeated lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds each required child by id in a fixed order, and then either
 * returns a new holder or throws on the first id it cannot find. The fields are final and are set
 * once in the private constructor. bind calls that constructor only after every lookup succeeds,
 * so an instance exists only when all seven children are present.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogProgressTaskBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDialogCancel;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ProgressBar progressBarValue;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewProgressNumber;

  @NonNull
  public final TextView textViewProgressPercent;

  @NonNull
  public final TextView textViewTitle;

  private DialogProgressTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDialogCancel, @NonNull ImageView imageViewFileIcon,
      @NonNull ProgressBar progressBarValue, @NonNull TextView textViewMessage,
      @NonNull TextView textViewProgressNumber, @NonNull TextView textViewProgressPercent,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewDialogCancel = imageViewDialogCancel;
    this.imageViewFileIcon = imageViewFileIcon;
    this.progressBarValue = progressBarValue;
    this.textViewMessage = textViewMessage;
    this.textViewProgressNumber = textViewProgressNumber;
    this.textViewProgressPercent = textViewProgressPercent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies the root's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, while the
    // returned view stays the layout root instead of the parent. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_progress_task, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressTaskBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first missing
    // view. Later views are not searched.
    missingId: {
      id = R.id.imageViewDialogCancel;
      ImageView imageViewDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogCancel == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.progressBarValue;
      ProgressBar progressBarValue = ViewBindings.findChildViewById(rootView, id);
      if (progressBarValue == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewProgressNumber;
      TextView textViewProgressNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressNumber == null) {
        break missingId;
      }

      id = R.id.textViewProgressPercent;
      TextView textViewProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPercent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven children were found. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      return new DialogProgressTaskBinding((LinearLayout) rootView, imageViewDialogCancel,
          imageViewFileIcon, progressBarValue, textViewMessage, textViewProgressNumber,
          textViewProgressPercent, textViewTitle);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // package:id/textViewTitle, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
