/*
 * Binds the views of the cadmain_input_panel_public_keyboard layout to typed final fields. There
 * are twelve Button keys (ten digits, minus and point), six ImageButton keys and one LinearLayout.
 * The inflate methods build the layout and pass its root to bind, which looks up all nineteen
 * child views in a fixed order. bind returns a binding only when every one is found; otherwise it
 * throws, naming the first id that is missing.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * Holds view references only, with no listeners or state. Any key handling has to be attached to
 * these fields by whoever holds the binding.
 */
public final class CadmainInputPanelPublicKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Digit keys: the field buttonInputPanelN binds the id buttonInputPanel_N, for N from 0 to 9.
   */
  @NonNull
  public final Button buttonInputPanel0;

  @NonNull
  public final Button buttonInputPanel1;

  @NonNull
  public final Button buttonInputPanel2;

  @NonNull
  public final Button buttonInputPanel3;

  @NonNull
  public final Button buttonInputPanel4;

  @NonNull
  public final Button buttonInputPanel5;

  @NonNull
  public final Button buttonInputPanel6;

  @NonNull
  public final Button buttonInputPanel7;

  @NonNull
  public final Button buttonInputPanel8;

  @NonNull
  public final Button buttonInputPanel9;

  @NonNull
  public final Button buttonInputPanelMinus;

  @NonNull
  public final Button buttonInputPanelPoint;

  /**
   * The six keys from here on are ImageButtons, not Buttons. If the layout declared one with
   * another type, the assignment in bind would throw ClassCastException at run time, not fail at
   * compile time.
   */
  @NonNull
  public final ImageButton imageButtonInputPanelAdd;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ImageButton imageButtonInputPanelDelete;

  @NonNull
  public final ImageButton imageButtonInputPanelDone;

  @NonNull
  public final ImageButton imageButtonInputPanelSeparator;

  @NonNull
  public final ImageButton imageButtonInputPanelSpace;

  /**
   * The only container among the bound child views; bind checks it last.
   */
  @NonNull
  public final LinearLayout viewYZShow;

  /**
   * Argument order must match the call in bind. Twelve Button and six ImageButton parameters sit
   * side by side, so swapping two of the same type compiles but binds the wrong key.
   */
  private CadmainInputPanelPublicKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonInputPanel0, @NonNull Button buttonInputPanel1,
      @NonNull Button buttonInputPanel2, @NonNull Button buttonInputPanel3,
      @NonNull Button buttonInputPanel4, @NonNull Button buttonInputPanel5,
      @NonNull Button buttonInputPanel6, @NonNull Button buttonInputPanel7,
      @NonNull Button buttonInputPanel8, @NonNull Button buttonInputPanel9,
      @NonNull Button buttonInputPanelMinus, @NonNull Button buttonInputPanelPoint,
      @NonNull ImageButton imageButtonInputPanelAdd,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonInputPanelDelete,
      @NonNull ImageButton imageButtonInputPanelDone,
      @NonNull ImageButton imageButtonInputPanelSeparator,
      @NonNull ImageButton imageButtonInputPanelSpace, @NonNull LinearLayout viewYZShow) {
    this.rootView = rootView;
    this.buttonInputPanel0 = buttonInputPanel0;
    this.buttonInputPanel1 = buttonInputPanel1;
    this.buttonInputPanel2 = buttonInputPanel2;
    this.buttonInputPanel3 = buttonInputPanel3;
    this.buttonInputPanel4 = buttonInputPanel4;
    this.buttonInputPanel5 = buttonInputPanel5;
    this.buttonInputPanel6 = buttonInputPanel6;
    this.buttonInputPanel7 = buttonInputPanel7;
    this.buttonInputPanel8 = buttonInputPanel8;
    this.buttonInputPanel9 = buttonInputPanel9;
    this.buttonInputPanelMinus = buttonInputPanelMinus;
    this.buttonInputPanelPoint = buttonInputPanelPoint;
    this.imageButtonInputPanelAdd = imageButtonInputPanelAdd;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonInputPanelDelete = imageButtonInputPanelDelete;
    this.imageButtonInputPanelDone = imageButtonInputPanelDone;
    this.imageButtonInputPanelSeparator = imageButtonInputPanelSeparator;
    this.imageButtonInputPanelSpace = imageButtonInputPanelSpace;
    this.viewYZShow = viewYZShow;
  }

  /**
   * Returns the view that was passed to bind. After inflate, that is the keyboard layout's own
   * root, never the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height yield no LayoutParams until the
   * caller adds the view to a container.
   */
  @NonNull
  public static CadmainInputPanelPublicKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelPublicKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. With true, inflate would return the parent
    // instead of the keyboard root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.cadmain_input_panel_public_keyboard, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelPublicKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view, and
    // later keys are never looked up.
    missingId: {
      // Ids keep an underscore, as in buttonInputPanel_0, while fields drop it. The error message
      // prints the id form, so search the layout by that name.
      id = R.id.buttonInputPanel_0;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      Button buttonInputPanel0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel0 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_1;
      Button buttonInputPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel1 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_2;
      Button buttonInputPanel2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel2 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_3;
      Button buttonInputPanel3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel3 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_4;
      Button buttonInputPanel4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel4 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_5;
      Button buttonInputPanel5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel5 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_6;
      Button buttonInputPanel6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel6 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_7;
      Button buttonInputPanel7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel7 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_8;
      Button buttonInputPanel8 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel8 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_9;
      Button buttonInputPanel9 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanel9 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_Minus;
      Button buttonInputPanelMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanelMinus == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_Point;
      Button buttonInputPanelPoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonInputPanelPoint == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Add;
      ImageButton imageButtonInputPanelAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Delete;
      ImageButton imageButtonInputPanelDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelDelete == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Done;
      ImageButton imageButtonInputPanelDone = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelDone == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Separator;
      ImageButton imageButtonInputPanelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelSeparator == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Space;
      ImageButton imageButtonInputPanelSpace = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelSpace == null) {
        break missingId;
      }

      // If only this view is missing, all eighteen keys have already been found, and they are
      // dropped when the exception is thrown.
      id = R.id.viewYZShow;
      LinearLayout viewYZShow = ViewBindings.findChildViewById(rootView, id);
      if (viewYZShow == null) {
        break missingId;
      }

      // The keyboard root must be a LinearLayout, or this cast throws ClassCastException.
      return new CadmainInputPanelPublicKeyboardBinding((LinearLayout) rootView, buttonInputPanel0,
          buttonInputPanel1, buttonInputPanel2, buttonInputPanel3, buttonInputPanel4,
          buttonInputPanel5, buttonInputPanel6, buttonInputPanel7, buttonInputPanel8,
          buttonInputPanel9, buttonInputPanelMinus, buttonInputPanelPoint, imageButtonInputPanelAdd,
          imageButtonInputPanelCancel, imageButtonInputPanelDelete, imageButtonInputPanelDone,
          imageButtonInputPanelSeparator, imageButtonInputPanelSpace, viewYZShow);
    }
    // A missing Done key gives "Missing required view with ID:
    // com.caltedex.android:id/imageButtonInputPanel_Done".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
