/*
 * Binds the layout cadmain_popupwindow_edit_color: eight ImageButton fields for the buttonColor_
 * ids and an ImageView, all held under a LinearLayout root. Inflation always goes through bind,
 * which finds each child in field order and stops at the first missing id, turning it into an
 * exception that carries the resource name. Fields are final and assigned once in the private
 * constructor, so a binding keeps pointing at the views of the tree it was built from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainPopupwindowEditColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ImageButton field is filled in bind from the id with the matching color suffix; a renamed
   * id in the layout needs the lookup here changed with it.
   */
  @NonNull
  public final ImageButton buttonColorBlack;

  @NonNull
  public final ImageButton buttonColorBlue;

  @NonNull
  public final ImageButton buttonColorCyan;

  @NonNull
  public final ImageButton buttonColorGreen;

  @NonNull
  public final ImageButton buttonColorPurple;

  @NonNull
  public final ImageButton buttonColorRed;

  @NonNull
  public final ImageButton buttonColorWhite;

  @NonNull
  public final ImageButton buttonColorYellow;

  @NonNull
  public final ImageView ivTriangle;

  /**
   * Argument order must match the call in bind; the eight ImageButton parameters share one type,
   * so swapping two would still compile and bind the wrong button.
   */
  private CadmainPopupwindowEditColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonColorBlack, @NonNull ImageButton buttonColorBlue,
      @NonNull ImageButton buttonColorCyan, @NonNull ImageButton buttonColorGreen,
      @NonNull ImageButton buttonColorPurple, @NonNull ImageButton buttonColorRed,
      @NonNull ImageButton buttonColorWhite, @NonNull ImageButton buttonColorYellow,
      @NonNull ImageView ivTriangle) {
    this.rootView = rootView;
    this.buttonColorBlack = buttonColorBlack;
    this.buttonColorBlue = buttonColorBlue;
    this.buttonColorCyan = buttonColorCyan;
    this.buttonColorGreen = buttonColorGreen;
    this.buttonColorPurple = buttonColorPurple;
    this.buttonColorRed = buttonColorRed;
    this.buttonColorWhite = buttonColorWhite;
    this.buttonColorYellow = buttonColorYellow;
    this.ivTriangle = ivTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowEditColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the
    // layout_ attributes on the XML root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_popupwindow_edit_color, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here; with attachToParent true and a null parent this throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowEditColorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Lookups run in field order: black, blue, cyan, green, purple, red, white, yellow, then
      // iv_triangle. If only buttonColor_white and iv_triangle are absent, the exception names
      // buttonColor_white.
      id = R.id.buttonColor_black;
      ImageButton buttonColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorBlack == null) {
        break missingId;
      }

      id = R.id.buttonColor_blue;
      ImageButton buttonColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorBlue == null) {
        break missingId;
      }

      id = R.id.buttonColor_cyan;
      ImageButton buttonColorCyan = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorCyan == null) {
        break missingId;
      }

      id = R.id.buttonColor_green;
      ImageButton buttonColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorGreen == null) {
        break missingId;
      }

      id = R.id.buttonColor_purple;
      ImageButton buttonColorPurple = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorPurple == null) {
        break missingId;
      }

      id = R.id.buttonColor_red;
      ImageButton buttonColorRed = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorRed == null) {
        break missingId;
      }

      id = R.id.buttonColor_white;
      ImageButton buttonColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorWhite == null) {
        break missingId;
      }

      id = R.id.buttonColor_yellow;
      ImageButton buttonColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorYellow == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views of the declared types.
      return new CadmainPopupwindowEditColorBinding((LinearLayout) rootView, buttonColorBlack,
          buttonColorBlue, buttonColorCyan, buttonColorGreen, buttonColorPurple, buttonColorRed,
          buttonColorWhite, buttonColorYellow, ivTriangle);
    }
    // The message joins the fixed prefix with the full resource name returned for the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
