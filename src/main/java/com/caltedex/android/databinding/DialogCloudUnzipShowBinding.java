/*
 * Gives typed access to the eight views of the dialog_cloud_unzip_show layout: three buttons, a
 * check box, two image views and two nested LinearLayouts. The inflate overloads create the tree
 * from that layout and pass it to bind. bind looks up each child by id in a fixed order and builds
 * the holder only after all eight are found. The holder keeps no other state, so each call yields
 * a new instance tied to one view tree.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCloudUnzipShowBinding implements ViewBinding {
  /**
   * The LinearLayout handed to bind; getRoot returns it, and it is what a dialog or parent should
   * display.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogKnow;

  /**
   * Filled from R.id.button_unZip_Cloud. The field name drops the underscores, so a search for the
   * id text will not find this field.
   */
  @NonNull
  public final Button buttonUnZipCloud;

  /**
   * Filled from R.id.button_unZip_Local.
   */
  @NonNull
  public final Button buttonUnZipLocal;

  @NonNull
  public final CheckBox checkBoxCloudUnzipShowAgain;

  @NonNull
  public final ImageView imageViewSwitchShow;

  /**
   * Filled from R.id.imageView_unZip_Close.
   */
  @NonNull
  public final ImageView imageViewUnZipClose;

  /**
   * Both viewShow fields are LinearLayouts found inside the root; neither is the root itself.
   */
  @NonNull
  public final LinearLayout viewShow001;

  @NonNull
  public final LinearLayout viewShow002;

  private DialogCloudUnzipShowBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogKnow, @NonNull Button buttonUnZipCloud,
      @NonNull Button buttonUnZipLocal, @NonNull CheckBox checkBoxCloudUnzipShowAgain,
      @NonNull ImageView imageViewSwitchShow, @NonNull ImageView imageViewUnZipClose,
      @NonNull LinearLayout viewShow001, @NonNull LinearLayout viewShow002) {
    this.rootView = rootView;
    this.buttonDialogKnow = buttonDialogKnow;
    this.buttonUnZipCloud = buttonUnZipCloud;
    this.buttonUnZipLocal = buttonUnZipLocal;
    this.checkBoxCloudUnzipShowAgain = checkBoxCloudUnzipShowAgain;
    this.imageViewSwitchShow = imageViewSwitchShow;
    this.imageViewUnZipClose = imageViewUnZipClose;
    this.viewShow001 = viewShow001;
    this.viewShow002 = viewShow002;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no parent and no attachment, so its root gets no layout params from a
   * parent.
   */
  @NonNull
  public static DialogCloudUnzipShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudUnzipShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved. Attaching happens below, so the
    // view handed to bind is always the layout's own root and not the parent. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_cloud_unzip_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout holding views with these eight ids. A different
   * root type raises ClassCastException at construction, after every lookup has passed.
   */
  @NonNull
  public static DialogCloudUnzipShowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves id at the missing view. For
      // example, if only viewShow002 is absent, seven lookups succeed and the message names
      // viewShow002.
      id = R.id.buttonDialogKnow;
      Button buttonDialogKnow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogKnow == null) {
        break missingId;
      }

      id = R.id.button_unZip_Cloud;
      Button buttonUnZipCloud = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnZipCloud == null) {
        break missingId;
      }

      id = R.id.button_unZip_Local;
      Button buttonUnZipLocal = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnZipLocal == null) {
        break missingId;
      }

      id = R.id.checkBoxCloudUnzipShowAgain;
      CheckBox checkBoxCloudUnzipShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCloudUnzipShowAgain == null) {
        break missingId;
      }

      id = R.id.imageViewSwitchShow;
      ImageView imageViewSwitchShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSwitchShow == null) {
        break missingId;
      }

      id = R.id.imageView_unZip_Close;
      ImageView imageViewUnZipClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUnZipClose == null) {
        break missingId;
      }

      id = R.id.viewShow001;
      LinearLayout viewShow001 = ViewBindings.findChildViewById(rootView, id);
      if (viewShow001 == null) {
        break missingId;
      }

      id = R.id.viewShow002;
      LinearLayout viewShow002 = ViewBindings.findChildViewById(rootView, id);
      if (viewShow002 == null) {
        break missingId;
      }

      return new DialogCloudUnzipShowBinding((LinearLayout) rootView, buttonDialogKnow,
          buttonUnZipCloud, buttonUnZipLocal, checkBoxCloudUnzipShowAgain, imageViewSwitchShow,
          imageViewUnZipClose, viewShow001, viewShow002);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
