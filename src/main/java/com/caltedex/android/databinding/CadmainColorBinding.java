/*
 * Binds the cadmain_color layout: eight colour Buttons and two padding children under a
 * HorizontalScrollView root. inflate builds the tree and passes its root to bind. bind looks up
 * each id in order, wraps the black and white padding children in CadmainPaddingSpaceViewBinding,
 * and then calls the private constructor. A binding is constructed only once all ten children are
 * found, so every public field is non-null.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainColorBinding implements ViewBinding {
  /**
   * bind casts the root view to HorizontalScrollView, so any other root class fails with
   * ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonColorBlack;

  /**
   * Only the black and white buttons have a padding child. Each is held as a nested binding built
   * from the view under the matching _padding id.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonColorBlackPadding;

  @NonNull
  public final Button buttonColorBlue;

  @NonNull
  public final Button buttonColorCyan;

  @NonNull
  public final Button buttonColorGreen;

  @NonNull
  public final Button buttonColorPurple;

  @NonNull
  public final Button buttonColorRed;

  @NonNull
  public final Button buttonColorWhite;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonColorWhitePadding;

  @NonNull
  public final Button buttonColorYellow;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private CadmainColorBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonColorBlack,
      @NonNull CadmainPaddingSpaceViewBinding buttonColorBlackPadding,
      @NonNull Button buttonColorBlue, @NonNull Button buttonColorCyan,
      @NonNull Button buttonColorGreen, @NonNull Button buttonColorPurple,
      @NonNull Button buttonColorRed, @NonNull Button buttonColorWhite,
      @NonNull CadmainPaddingSpaceViewBinding buttonColorWhitePadding,
      @NonNull Button buttonColorYellow) {
    this.rootView = rootView;
    this.buttonColorBlack = buttonColorBlack;
    this.buttonColorBlackPadding = buttonColorBlackPadding;
    this.buttonColorBlue = buttonColorBlue;
    this.buttonColorCyan = buttonColorCyan;
    this.buttonColorGreen = buttonColorGreen;
    this.buttonColorPurple = buttonColorPurple;
    this.buttonColorRed = buttonColorRed;
    this.buttonColorWhite = buttonColorWhite;
    this.buttonColorWhitePadding = buttonColorWhitePadding;
    this.buttonColorYellow = buttonColorYellow;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainColorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself rather than parent. parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.cadmain_color, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainColorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each padding lookup directly follows its button. For example, if buttonColor_black is found
    // but buttonColor_black_padding is not, id is left as R.id.buttonColor_black_padding, and the
    // blue through yellow ids are never searched.
    missingId: {
      id = R.id.buttonColor_black;
      // A view under this id that is not a Button fails at this assignment with
      // ClassCastException.
      Button buttonColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorBlack == null) {
        break missingId;
      }

      id = R.id.buttonColor_black_padding;
      View buttonColorBlackPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorBlackPadding == null) {
        break missingId;
      }
      // The nested binding is built from the found child before the next lookup. The white padding
      // at buttonColor_white_padding follows the same step.
      CadmainPaddingSpaceViewBinding binding_buttonColorBlackPadding = CadmainPaddingSpaceViewBinding.bind(buttonColorBlackPadding);

      id = R.id.buttonColor_blue;
      Button buttonColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorBlue == null) {
        break missingId;
      }

      id = R.id.buttonColor_cyan;
      Button buttonColorCyan = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorCyan == null) {
        break missingId;
      }

      id = R.id.buttonColor_green;
      Button buttonColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorGreen == null) {
        break missingId;
      }

      id = R.id.buttonColor_purple;
      Button buttonColorPurple = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorPurple == null) {
        break missingId;
      }

      id = R.id.buttonColor_red;
      Button buttonColorRed = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorRed == null) {
        break missingId;
      }

      id = R.id.buttonColor_white;
      Button buttonColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorWhite == null) {
        break missingId;
      }

      id = R.id.buttonColor_white_padding;
      View buttonColorWhitePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorWhitePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonColorWhitePadding = CadmainPaddingSpaceViewBinding.bind(buttonColorWhitePadding);

      id = R.id.buttonColor_yellow;
      Button buttonColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorYellow == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Several adjacent
      // parameters are Buttons, so a swap would compile and put the wrong colour in a field.
      return new CadmainColorBinding((HorizontalScrollView) rootView, buttonColorBlack,
          binding_buttonColorBlackPadding, buttonColorBlue, buttonColorCyan, buttonColorGreen,
          buttonColorPurple, buttonColorRed, buttonColorWhite, binding_buttonColorWhitePadding,
          buttonColorYellow);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
