/*
 * Gives typed access to the views of the activity_clear_cache layout. Both inflate methods build
 * the view tree and pass it to bind. bind looks up every required child by ID in a fixed order and
 * hands them all to the private constructor, whose final fields then stay tied to that one tree.
 * If any child is absent, binding stops with an exception naming its resource ID, so a returned
 * object always has every field filled.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityClearCacheBinding implements ViewBinding {
  /**
   * Same object as baseHeader, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by ID: bind assigns the root view itself here, so changes made through this field
   * affect the whole screen's root.
   */
  @NonNull
  public final RelativeLayout baseHeader;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final CheckBox checkBoxCache3D;

  @NonNull
  public final CheckBox checkBoxCloud;

  @NonNull
  public final CheckBox checkBoxDrive;

  @NonNull
  public final CheckBox checkBoxOther;

  @NonNull
  public final CheckBox checkBoxZip;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final TextView textViewCache3DSize;

  @NonNull
  public final TextView textViewCloudSize;

  @NonNull
  public final TextView textViewCurrentCacheSize;

  @NonNull
  public final TextView textViewDriveSize;

  @NonNull
  public final TextView textViewOtherSize;

  @NonNull
  public final TextView textViewZipSize;

  @NonNull
  public final LinearLayout viewCache1;

  @NonNull
  public final LinearLayout viewCache2;

  @NonNull
  public final LinearLayout viewCache3;

  @NonNull
  public final LinearLayout viewCache3D;

  @NonNull
  public final LinearLayout viewCache4;

  @NonNull
  public final LinearLayout viewCacheAll;

  /**
   * Private, so instances come only from bind, after every argument was checked against null.
   */
  private ActivityClearCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseHeader, @NonNull Button buttonClear,
      @NonNull CheckBox checkBoxCache3D, @NonNull CheckBox checkBoxCloud,
      @NonNull CheckBox checkBoxDrive, @NonNull CheckBox checkBoxOther,
      @NonNull CheckBox checkBoxZip, @NonNull RelativeLayout clearLayout,
      @NonNull TextView textViewCache3DSize, @NonNull TextView textViewCloudSize,
      @NonNull TextView textViewCurrentCacheSize, @NonNull TextView textViewDriveSize,
      @NonNull TextView textViewOtherSize, @NonNull TextView textViewZipSize,
      @NonNull LinearLayout viewCache1, @NonNull LinearLayout viewCache2,
      @NonNull LinearLayout viewCache3, @NonNull LinearLayout viewCache3D,
      @NonNull LinearLayout viewCache4, @NonNull LinearLayout viewCacheAll) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.buttonClear = buttonClear;
    this.checkBoxCache3D = checkBoxCache3D;
    this.checkBoxCloud = checkBoxCloud;
    this.checkBoxDrive = checkBoxDrive;
    this.checkBoxOther = checkBoxOther;
    this.checkBoxZip = checkBoxZip;
    this.clearLayout = clearLayout;
    this.textViewCache3DSize = textViewCache3DSize;
    this.textViewCloudSize = textViewCloudSize;
    this.textViewCurrentCacheSize = textViewCurrentCacheSize;
    this.textViewDriveSize = textViewDriveSize;
    this.textViewOtherSize = textViewOtherSize;
    this.textViewZipSize = textViewZipSize;
    this.viewCache1 = viewCache1;
    this.viewCache2 = viewCache2;
    this.viewCache3 = viewCache3;
    this.viewCache3D = viewCache3D;
    this.viewCache4 = viewCache4;
    this.viewCacheAll = viewCacheAll;
  }

  /**
   * Returns the view that was inflated or given to bind; this is the view to attach to a window or
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout parameters are not built until it is attached
   * somewhere else.
   */
  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only used to build the root's layout parameters. When attachToParent is true,
   * parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clear_cache, parent, false);
    // Attaching here instead of in the inflater keeps root as the inflated layout. The inflater
    // would return the parent instead, and bind would then search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first child that cannot be found, so the error names only one ID even if several
   * are absent. The root must be a RelativeLayout; otherwise the cast just below fails with
   * ClassCastException before any lookup runs.
   */
  @NonNull
  public static ActivityClearCacheBinding bind(@NonNull View rootView) {
    // Set before each lookup so it still holds the failed ID when a break leaves the block.
    int id;
    missingId: {
      RelativeLayout baseHeader = (RelativeLayout) rootView;

      // Example: if no view has R.id.buttonClear, id keeps that value, break skips every later
      // lookup, and the message below names that resource in the form package:id/buttonClear.
      id = R.id.buttonClear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.checkBoxCache3D;
      CheckBox checkBoxCache3D = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCache3D == null) {
        break missingId;
      }

      id = R.id.checkBoxCloud;
      CheckBox checkBoxCloud = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCloud == null) {
        break missingId;
      }

      id = R.id.checkBoxDrive;
      CheckBox checkBoxDrive = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDrive == null) {
        break missingId;
      }

      id = R.id.checkBoxOther;
      CheckBox checkBoxOther = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOther == null) {
        break missingId;
      }

      id = R.id.checkBoxZip;
      CheckBox checkBoxZip = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxZip == null) {
        break missingId;
      }

      // findChildViewById's result is cast to the variable's type, so a view under this ID that is
      // not a RelativeLayout throws ClassCastException here.
      id = R.id.clearLayout;
      RelativeLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.textViewCache3DSize;
      TextView textViewCache3DSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewCache3DSize == null) {
        break missingId;
      }

      id = R.id.textViewCloudSize;
      TextView textViewCloudSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloudSize == null) {
        break missingId;
      }

      id = R.id.textViewCurrentCacheSize;
      TextView textViewCurrentCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentCacheSize == null) {
        break missingId;
      }

      id = R.id.textViewDriveSize;
      TextView textViewDriveSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewDriveSize == null) {
        break missingId;
      }

      id = R.id.textViewOtherSize;
      TextView textViewOtherSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewOtherSize == null) {
        break missingId;
      }

      id = R.id.textViewZipSize;
      TextView textViewZipSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewZipSize == null) {
        break missingId;
      }

      id = R.id.viewCache1;
      LinearLayout viewCache1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCache1 == null) {
        break missingId;
      }

      id = R.id.viewCache2;
      LinearLayout viewCache2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCache2 == null) {
        break missingId;
      }

      id = R.id.viewCache3;
      LinearLayout viewCache3 = ViewBindings.findChildViewById(rootView, id);
      if (viewCache3 == null) {
        break missingId;
      }

      id = R.id.viewCache3D;
      LinearLayout viewCache3D = ViewBindings.findChildViewById(rootView, id);
      if (viewCache3D == null) {
        break missingId;
      }

      id = R.id.viewCache4;
      LinearLayout viewCache4 = ViewBindings.findChildViewById(rootView, id);
      if (viewCache4 == null) {
        break missingId;
      }

      id = R.id.viewCacheAll;
      LinearLayout viewCacheAll = ViewBindings.findChildViewById(rootView, id);
      if (viewCacheAll == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new ActivityClearCacheBinding((RelativeLayout) rootView, baseHeader, buttonClear,
          checkBoxCache3D, checkBoxCloud, checkBoxDrive, checkBoxOther, checkBoxZip, clearLayout,
          textViewCache3DSize, textViewCloudSize, textViewCurrentCacheSize, textViewDriveSize,
          textViewOtherSize, textViewZipSize, viewCache1, viewCache2, viewCache3, viewCache3D,
          viewCache4, viewCacheAll);
    }
    // Turns the numeric ID into its full resource name; getResourceName throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because a @NonNull field could not be filled; callers that
    // want to survive a missing view must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
