/*
 * Binds the cadmain_3d_background_color layout to typed fields: a HorizontalScrollView root, plus
 * a RadioGroup and five RadioButtons found below it. inflate inflates without attaching,
 * optionally adds the root to a parent, then calls bind; bind alone works on a view already built
 * from that layout. Lookups run from buttonBackgroundColor_1 through _5 and then the group. The
 * first id not found aborts with NullPointerException, so a returned binding holds all six views.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class Cadmain3dBackgroundColorBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final RadioButton buttonBackgroundColor1;

  @NonNull
  public final RadioButton buttonBackgroundColor2;

  @NonNull
  public final RadioButton buttonBackgroundColor3;

  @NonNull
  public final RadioButton buttonBackgroundColor4;

  @NonNull
  public final RadioButton buttonBackgroundColor5;

  @NonNull
  public final RadioGroup radioGroupBackGroundColor;

  private Cadmain3dBackgroundColorBinding(@NonNull HorizontalScrollView rootView,
      @NonNull RadioButton buttonBackgroundColor1, @NonNull RadioButton buttonBackgroundColor2,
      @NonNull RadioButton buttonBackgroundColor3, @NonNull RadioButton buttonBackgroundColor4,
      @NonNull RadioButton buttonBackgroundColor5,
      @NonNull RadioGroup radioGroupBackGroundColor) {
    this.rootView = rootView;
    this.buttonBackgroundColor1 = buttonBackgroundColor1;
    this.buttonBackgroundColor2 = buttonBackgroundColor2;
    this.buttonBackgroundColor3 = buttonBackgroundColor3;
    this.buttonBackgroundColor4 = buttonBackgroundColor4;
    this.buttonBackgroundColor5 = buttonBackgroundColor5;
    this.radioGroupBackGroundColor = radioGroupBackGroundColor;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dBackgroundColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout parameters from a container and nothing is
    // attached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dBackgroundColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters while the
    // inflater still returns the scroll view root that bind expects.
    View root = inflater.inflate(R.layout.cadmain_3d_background_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cadmain3dBackgroundColorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id recorded.
    int id;
    missingId: {
      // findChildViewById searches the whole tree under the root, so the buttons are found whether
      // they sit directly in the RadioGroup or deeper.
      id = R.id.buttonBackgroundColor_1;
      RadioButton buttonBackgroundColor1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundColor1 == null) {
        break missingId;
      }

      id = R.id.buttonBackgroundColor_2;
      RadioButton buttonBackgroundColor2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundColor2 == null) {
        break missingId;
      }

      id = R.id.buttonBackgroundColor_3;
      RadioButton buttonBackgroundColor3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundColor3 == null) {
        break missingId;
      }

      id = R.id.buttonBackgroundColor_4;
      RadioButton buttonBackgroundColor4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundColor4 == null) {
        break missingId;
      }

      id = R.id.buttonBackgroundColor_5;
      RadioButton buttonBackgroundColor5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundColor5 == null) {
        break missingId;
      }

      // The group is checked last, so if it and a button are both absent, the button's id is the
      // one reported.
      id = R.id.radioGroupBackGroundColor;
      RadioGroup radioGroupBackGroundColor = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBackGroundColor == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root that is not a
      // HorizontalScrollView throws ClassCastException here.
      return new Cadmain3dBackgroundColorBinding((HorizontalScrollView) rootView,
          buttonBackgroundColor1, buttonBackgroundColor2, buttonBackgroundColor3,
          buttonBackgroundColor4, buttonBackgroundColor5, radioGroupBackGroundColor);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry, for example
    // one ending in id/buttonBackgroundColor_3 when the third button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
