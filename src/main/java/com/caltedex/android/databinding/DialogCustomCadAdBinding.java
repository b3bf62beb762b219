/*
 * Binds the eleven views of the dialog_custom_cad_ad layout: three buttons, an image view, two
 * nested LinearLayouts, a progress bar, two text views, a FrameLayout and an RCView_FrameLayout.
 * The inflate overloads produce the tree and call bind. bind checks the ids in a fixed order and
 * constructs the holder only when every one resolves, otherwise throwing with the name of the
 * first one missing. Callers must use a tree built from a layout whose root is a LinearLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_FrameLayout;

public final class DialogCustomCadAdBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts its argument to LinearLayout to fill this.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id values are shared across the whole app, so buttonDialogCancel uses the same id constant
   * as other layouts that declare it. Lookups stay scoped to this root, so there is no clash.
   */
  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogExit;

  /**
   * Filled from R.id.buttonDrawingAD_Cancel.
   */
  @NonNull
  public final Button buttonDrawingADCancel;

  @NonNull
  public final ImageView imageViewDrawingAD;

  @NonNull
  public final LinearLayout linearLayoutTitle;

  /**
   * Filled from R.id.progressbar_ad_dialog.
   */
  @NonNull
  public final ProgressBar progressbarAdDialog;

  /**
   * Filled from R.id.remove_ads_layout.
   */
  @NonNull
  public final LinearLayout removeAdsLayout;

  /**
   * Filled from R.id.shape_view. It is typed as a TextView, so the view with that id must be a
   * TextView or subclass.
   */
  @NonNull
  public final TextView shapeView;

  /**
   * Filled from R.id.text_ad_view.
   */
  @NonNull
  public final TextView textAdView;

  @NonNull
  public final FrameLayout viewADLayout;

  /**
   * Typed as the RCView_FrameLayout widget imported above, so the view with id viewDrawingAD must
   * be that class or a subclass of it.
   */
  @NonNull
  public final RCView_FrameLayout viewDrawingAD;

  private DialogCustomCadAdBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogExit,
      @NonNull Button buttonDrawingADCancel, @NonNull ImageView imageViewDrawingAD,
      @NonNull LinearLayout linearLayoutTitle, @NonNull ProgressBar progressbarAdDialog,
      @NonNull LinearLayout removeAdsLayout, @NonNull TextView shapeView,
      @NonNull TextView textAdView, @NonNull FrameLayout viewADLayout,
      @NonNull RCView_FrameLayout viewDrawingAD) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogExit = buttonDialogExit;
    this.buttonDrawingADCancel = buttonDrawingADCancel;
    this.imageViewDrawingAD = imageViewDrawingAD;
    this.linearLayoutTitle = linearLayoutTitle;
    this.progressbarAdDialog = progressbarAdDialog;
    this.removeAdsLayout = removeAdsLayout;
    this.shapeView = shapeView;
    this.textAdView = textAdView;
    this.viewADLayout = viewADLayout;
    this.viewDrawingAD = viewDrawingAD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomCadAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomCadAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but passing false lets the inflater size the root from parent's layout
    // params without adding it. The following addView attaches it on request and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.dialog_custom_cad_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each assignment casts the found view to the declared field type, so a layout whose view has a
   * matching id but a different class fails with ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public static DialogCustomCadAdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Setting id before every search means a break leaves it naming the absent view. With
      // remove_ads_layout missing, six lookups succeed and the exception reports
      // remove_ads_layout, even if later views are missing too.
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogExit;
      Button buttonDialogExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogExit == null) {
        break missingId;
      }

      id = R.id.buttonDrawingAD_Cancel;
      Button buttonDrawingADCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawingADCancel == null) {
        break missingId;
      }

      id = R.id.imageViewDrawingAD;
      ImageView imageViewDrawingAD = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrawingAD == null) {
        break missingId;
      }

      id = R.id.linearLayoutTitle;
      LinearLayout linearLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTitle == null) {
        break missingId;
      }

      id = R.id.progressbar_ad_dialog;
      ProgressBar progressbarAdDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressbarAdDialog == null) {
        break missingId;
      }

      id = R.id.remove_ads_layout;
      LinearLayout removeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsLayout == null) {
        break missingId;
      }

      id = R.id.shape_view;
      TextView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.text_ad_view;
      TextView textAdView = ViewBindings.findChildViewById(rootView, id);
      if (textAdView == null) {
        break missingId;
      }

      id = R.id.viewADLayout;
      FrameLayout viewADLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewADLayout == null) {
        break missingId;
      }

      id = R.id.viewDrawingAD;
      // The custom RCView_FrameLayout is looked up like any other view; the generic lookup needs
      // no special handling for it.
      RCView_FrameLayout viewDrawingAD = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAD == null) {
        break missingId;
      }

      return new DialogCustomCadAdBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogExit, buttonDrawingADCancel, imageViewDrawingAD, linearLayoutTitle,
          progressbarAdDialog, removeAdsLayout, shapeView, textAdView, viewADLayout, viewDrawingAD);
    }
    // The id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
