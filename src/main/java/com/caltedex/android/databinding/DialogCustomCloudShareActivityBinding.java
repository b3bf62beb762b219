/*
 * Binds the dialog_custom_cloud_share_activity layout to typed fields: a button, two image views,
 * a ProgressButton and four text views found by id, plus viewShareMain, which is the root itself.
 * The inflate overloads create the tree and call bind. bind checks the eight child ids in order
 * and builds the holder only when all are present. Because viewShareMain and rootView are the same
 * object, layout changes through either field show on both.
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
import com.stone.app.ui.view.ProgressButton;

public final class DialogCustomCloudShareActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same instance is also exposed as viewShareMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonReceiveShareOpen;

  @NonNull
  public final ImageView imageViewReceiveShareClose;

  @NonNull
  public final ImageView imageViewReceiveShareShow;

  /**
   * Typed as the imported ProgressButton class, so the view with id progressButtonShareSave must
   * be that class or a subclass.
   */
  @NonNull
  public final ProgressButton progressButtonShareSave;

  @NonNull
  public final TextView textViewReceiveShareName;

  @NonNull
  public final TextView textViewReceiveShareSize;

  @NonNull
  public final TextView textViewReceiveShareTime;

  @NonNull
  public final TextView textViewReceiveShareTitle;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * always refer to one object.
   */
  @NonNull
  public final LinearLayout viewShareMain;

  private DialogCustomCloudShareActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonReceiveShareOpen, @NonNull ImageView imageViewReceiveShareClose,
      @NonNull ImageView imageViewReceiveShareShow, @NonNull ProgressButton progressButtonShareSave,
      @NonNull TextView textViewReceiveShareName, @NonNull TextView textViewReceiveShareSize,
      @NonNull TextView textViewReceiveShareTime, @NonNull TextView textViewReceiveShareTitle,
      @NonNull LinearLayout viewShareMain) {
    this.rootView = rootView;
    this.buttonReceiveShareOpen = buttonReceiveShareOpen;
    this.imageViewReceiveShareClose = imageViewReceiveShareClose;
    this.imageViewReceiveShareShow = imageViewReceiveShareShow;
    this.progressButtonShareSave = progressButtonShareSave;
    this.textViewReceiveShareName = textViewReceiveShareName;
    this.textViewReceiveShareSize = textViewReceiveShareSize;
    this.textViewReceiveShareTime = textViewReceiveShareTime;
    this.textViewReceiveShareTitle = textViewReceiveShareTitle;
    this.viewShareMain = viewShareMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomCloudShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomCloudShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. The addView below does the attaching when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_cloud_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only eight views are searched for; the ninth field is taken from the root. A root that is not
   * a LinearLayout raises ClassCastException at the viewShareMain cast, after the eight lookups
   * succeed.
   */
  @NonNull
  public static DialogCustomCloudShareActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it at the missing view. For
      // instance, with textViewReceiveShareSize absent, five lookups pass and the message names
      // textViewReceiveShareSize.
      id = R.id.buttonReceiveShareOpen;
      Button buttonReceiveShareOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceiveShareOpen == null) {
        break missingId;
      }

      id = R.id.imageViewReceiveShareClose;
      ImageView imageViewReceiveShareClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReceiveShareClose == null) {
        break missingId;
      }

      id = R.id.imageViewReceiveShareShow;
      ImageView imageViewReceiveShareShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReceiveShareShow == null) {
        break missingId;
      }

      id = R.id.progressButtonShareSave;
      ProgressButton progressButtonShareSave = ViewBindings.findChildViewById(rootView, id);
      if (progressButtonShareSave == null) {
        break missingId;
      }

      id = R.id.textViewReceiveShareName;
      TextView textViewReceiveShareName = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceiveShareName == null) {
        break missingId;
      }

      id = R.id.textViewReceiveShareSize;
      TextView textViewReceiveShareSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceiveShareSize == null) {
        break missingId;
      }

      id = R.id.textViewReceiveShareTime;
      TextView textViewReceiveShareTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceiveShareTime == null) {
        break missingId;
      }

      id = R.id.textViewReceiveShareTitle;
      TextView textViewReceiveShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceiveShareTitle == null) {
        break missingId;
      }

      // The root itself is used rather than a lookup, so there is no missing-view check for
      // viewShareMain. Only the cast can fail here.
      LinearLayout viewShareMain = (LinearLayout) rootView;

      // rootView and viewShareMain are passed as the same object, once for getRoot and once for
      // the public field.
      return new DialogCustomCloudShareActivityBinding((LinearLayout) rootView,
          buttonReceiveShareOpen, imageViewReceiveShareClose, imageViewReceiveShareShow,
          progressButtonShareSave, textViewReceiveShareName, textViewReceiveShareSize,
          textViewReceiveShareTime, textViewReceiveShareTitle, viewShareMain);
    }
    // Builds the message from the package:type/entry name of the last id assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
