/*
 * Gives typed, final fields for the views of the activity_custom_camera layout, so callers can
 * reach them without doing their own lookups. Both inflate overloads build the tree and then hand
 * it to bind, and bind also accepts a tree that was inflated elsewhere. bind looks up nineteen
 * child views by id in a fixed order and uses the root itself as viewContent. It creates the
 * binding only when every lookup succeeds; otherwise it throws an exception naming the first id it
 * could not find. The binding only holds references and never changes the views.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * Only bind creates instances, because the constructor is private. Every public field is final and
 * marked non-null, and bind keeps that promise by refusing to construct when any lookup returns
 * null.
 */
public final class ActivityCustomCameraBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. It stays private and is exposed through getRoot, and it is
   * the same object as viewContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView captureImageView;

  @NonNull
  public final FrameLayout captureLayout;

  @NonNull
  public final ImageView flashlightImageView;

  @NonNull
  public final FrameLayout flashlightLayout;

  @NonNull
  public final LinearLayout operationView;

  @NonNull
  public final FrameLayout pauseLayout;

  @NonNull
  public final PhotoView photoViewShow;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout previewViewContainer;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final ImageView recordImageView;

  @NonNull
  public final FrameLayout recordLayout;

  @NonNull
  public final ImageView recordPauseImageView;

  @NonNull
  public final TextView recordingTimeView;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final RelativeLayout rlPreviewPhoto;

  @NonNull
  public final ImageView switchCameraImageView;

  @NonNull
  public final TextView tvDefinition;

  /**
   * This field is not looked up by id: bind assigns the root view itself here, so viewContent and
   * getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Several parameters share a type (five ImageViews, four FrameLayouts, three RelativeLayouts),
   * so the argument order in bind must match this list exactly. A swapped pair would still compile
   * but would bind the wrong views.
   */
  private ActivityCustomCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView captureImageView, @NonNull FrameLayout captureLayout,
      @NonNull ImageView flashlightImageView, @NonNull FrameLayout flashlightLayout,
      @NonNull LinearLayout operationView, @NonNull FrameLayout pauseLayout,
      @NonNull PhotoView photoViewShow, @NonNull PreviewView previewView,
      @NonNull RelativeLayout previewViewContainer, @NonNull ProgressBar progressbarDialogProcess,
      @NonNull ImageView recordImageView, @NonNull FrameLayout recordLayout,
      @NonNull ImageView recordPauseImageView, @NonNull TextView recordingTimeView,
      @NonNull RelativeLayout rlPreview, @NonNull RelativeLayout rlPreviewPhoto,
      @NonNull ImageView switchCameraImageView, @NonNull TextView tvDefinition,
      @NonNull ConstraintLayout viewContent, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.captureImageView = captureImageView;
    this.captureLayout = captureLayout;
    this.flashlightImageView = flashlightImageView;
    this.flashlightLayout = flashlightLayout;
    this.operationView = operationView;
    this.pauseLayout = pauseLayout;
    this.photoViewShow = photoViewShow;
    this.previewView = previewView;
    this.previewViewContainer = previewViewContainer;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.recordImageView = recordImageView;
    this.recordLayout = recordLayout;
    this.recordPauseImageView = recordPauseImageView;
    this.recordingTimeView = recordingTimeView;
    this.rlPreview = rlPreview;
    this.rlPreviewPhoto = rlPreviewPhoto;
    this.switchCameraImageView = switchCameraImageView;
    this.tvDefinition = tvDefinition;
    this.viewContent = viewContent;
    this.viewProgress = viewProgress;
  }

  /**
   * The covariant return type narrows ViewBinding's View to ConstraintLayout, so callers get the
   * layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have nothing to resolve against
   * and the result stays unattached.
   */
  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachToParent false, so the tree is complete before it is added,
   * and passing parent still lets the inflater build LayoutParams for it. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child view is missing, the exception is thrown after
    // the root has already joined the parent.
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so at a break it holds exactly the id that failed. For
   * example, if captureImageView is found but captureLayout is absent, the block exits with id
   * equal to R.id.captureLayout, and the message names that resource even if later views are
   * missing too.
   */
  @NonNull
  public static ActivityCustomCameraBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.captureImageView;
      ImageView captureImageView = ViewBindings.findChildViewById(rootView, id);
      if (captureImageView == null) {
        break missingId;
      }

      id = R.id.captureLayout;
      FrameLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.flashlightImageView;
      ImageView flashlightImageView = ViewBindings.findChildViewById(rootView, id);
      if (flashlightImageView == null) {
        break missingId;
      }

      id = R.id.flashlightLayout;
      FrameLayout flashlightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashlightLayout == null) {
        break missingId;
      }

      id = R.id.operationView;
      LinearLayout operationView = ViewBindings.findChildViewById(rootView, id);
      if (operationView == null) {
        break missingId;
      }

      id = R.id.pauseLayout;
      FrameLayout pauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseLayout == null) {
        break missingId;
      }

      id = R.id.photoViewShow;
      PhotoView photoViewShow = ViewBindings.findChildViewById(rootView, id);
      if (photoViewShow == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.previewViewContainer;
      RelativeLayout previewViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewViewContainer == null) {
        break missingId;
      }

      id = R.id.progressbar_dialog_process;
      ProgressBar progressbarDialogProcess = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDialogProcess == null) {
        break missingId;
      }

      id = R.id.recordImageView;
      ImageView recordImageView = ViewBindings.findChildViewById(rootView, id);
      if (recordImageView == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      FrameLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.recordPauseImageView;
      ImageView recordPauseImageView = ViewBindings.findChildViewById(rootView, id);
      if (recordPauseImageView == null) {
        break missingId;
      }

      id = R.id.recordingTimeView;
      TextView recordingTimeView = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimeView == null) {
        break missingId;
      }

      id = R.id.rl_preview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rl_preview_photo;
      RelativeLayout rlPreviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviewPhoto == null) {
        break missingId;
      }

      id = R.id.switchCameraImageView;
      ImageView switchCameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraImageView == null) {
        break missingId;
      }

      id = R.id.tv_definition;
      TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      // The root itself fills this role, so there is no lookup or null check. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout viewContent = (ConstraintLayout) rootView;

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups returned non-null. rootView is passed
      // twice: once as the private root and once as viewContent.
      return new ActivityCustomCameraBinding((ConstraintLayout) rootView, captureImageView,
          captureLayout, flashlightImageView, flashlightLayout, operationView, pauseLayout,
          photoViewShow, previewView, previewViewContainer, progressbarDialogProcess,
          recordImageView, recordLayout, recordPauseImageView, recordingTimeView, rlPreview,
          rlPreviewPhoto, switchCameraImageView, tvDefinition, viewContent, viewProgress);
    }
    // Resources.getResourceName turns the numeric id into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here with the resource named, instead of producing a
    // binding whose fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
