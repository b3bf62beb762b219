/*
 * Binds the dialog_progress_open3d layout: two buttons, an AppCompatImageView, a ProgressBar, a
 * title TextView and a Button named viewLineVertical under a LinearLayout root. inflate creates
 * the tree and hands the root to bind, which resolves the six children in field order and builds
 * the binding only when every one is present; otherwise it throws with the first missing id's
 * resource name. It uses the same ids and types as the note download binding for
 * buttonWaitingCancel, buttonWaitingGoTo, textViewWaitingTitle and viewLineVertical, but it
 * inflates its own layout, so each class must be used with its own resource.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogProgressOpen3dBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonWaitingCancel;

  @NonNull
  public final Button buttonWaitingGoTo;

  @NonNull
  public final AppCompatImageView imageViewWaitingProgress;

  @NonNull
  public final ProgressBar progressBarWaiting;

  @NonNull
  public final TextView textViewWaitingTitle;

  @NonNull
  public final Button viewLineVertical;

  /**
   * Private and reached only from bind after all six lookups succeed, so none of the fields can be
   * null.
   */
  private DialogProgressOpen3dBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonWaitingCancel, @NonNull Button buttonWaitingGoTo,
      @NonNull AppCompatImageView imageViewWaitingProgress,
      @NonNull ProgressBar progressBarWaiting, @NonNull TextView textViewWaitingTitle,
      @NonNull Button viewLineVertical) {
    this.rootView = rootView;
    this.buttonWaitingCancel = buttonWaitingCancel;
    this.buttonWaitingGoTo = buttonWaitingGoTo;
    this.imageViewWaitingProgress = imageViewWaitingProgress;
    this.progressBarWaiting = progressBarWaiting;
    this.textViewWaitingTitle = textViewWaitingTitle;
    this.viewLineVertical = viewLineVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressOpen3dBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressOpen3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does so only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_open3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressOpen3dBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.buttonWaitingCancel;
      Button buttonWaitingCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonWaitingCancel == null) {
        break missingId;
      }

      id = R.id.buttonWaitingGoTo;
      Button buttonWaitingGoTo = ViewBindings.findChildViewById(rootView, id);
      if (buttonWaitingGoTo == null) {
        break missingId;
      }

      // Typed as AppCompatImageView, so the layout element with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.imageViewWaitingProgress;
      AppCompatImageView imageViewWaitingProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWaitingProgress == null) {
        break missingId;
      }

      id = R.id.progressBarWaiting;
      ProgressBar progressBarWaiting = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWaiting == null) {
        break missingId;
      }

      id = R.id.textViewWaitingTitle;
      TextView textViewWaitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitingTitle == null) {
        break missingId;
      }

      id = R.id.viewLineVertical;
      // viewLineVertical is bound as a Button, so a layout that declares it as another view type
      // fails here rather than at first use.
      Button viewLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVertical == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or this cast throws ClassCastException.
      return new DialogProgressOpen3dBinding((LinearLayout) rootView, buttonWaitingCancel,
          buttonWaitingGoTo, imageViewWaitingProgress, progressBarWaiting, textViewWaitingTitle,
          viewLineVertical);
    }
    // The first missing id in lookup order is reported, for example
    // "com.caltedex.android:id/imageViewWaitingProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
