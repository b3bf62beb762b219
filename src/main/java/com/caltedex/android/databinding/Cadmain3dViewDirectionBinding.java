/*
 * Binds the ten view-direction buttons of a horizontally scrolling layout to typed fields. The
 * inflate overloads build the view tree and pass it to bind. bind resolves each button by ID in a
 * fixed order, constructs the binding only when all ten are present, and otherwise throws a
 * NullPointerException naming the first button it could not find. Apart from these view references
 * the class keeps no state.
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

public final class Cadmain3dViewDirectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it typed as HorizontalScrollView
   * rather than as a plain View.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonViewDirectionBack;

  @NonNull
  public final Button buttonViewDirectionBottom;

  @NonNull
  public final Button buttonViewDirectionEn;

  @NonNull
  public final Button buttonViewDirectionEs;

  @NonNull
  public final Button buttonViewDirectionFront;

  @NonNull
  public final Button buttonViewDirectionLeft;

  @NonNull
  public final Button buttonViewDirectionRight;

  @NonNull
  public final Button buttonViewDirectionTop;

  @NonNull
  public final Button buttonViewDirectionWn;

  @NonNull
  public final Button buttonViewDirectionWs;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private Cadmain3dViewDirectionBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonViewDirectionBack, @NonNull Button buttonViewDirectionBottom,
      @NonNull Button buttonViewDirectionEn, @NonNull Button buttonViewDirectionEs,
      @NonNull Button buttonViewDirectionFront, @NonNull Button buttonViewDirectionLeft,
      @NonNull Button buttonViewDirectionRight, @NonNull Button buttonViewDirectionTop,
      @NonNull Button buttonViewDirectionWn, @NonNull Button buttonViewDirectionWs) {
    this.rootView = rootView;
    this.buttonViewDirectionBack = buttonViewDirectionBack;
    this.buttonViewDirectionBottom = buttonViewDirectionBottom;
    this.buttonViewDirectionEn = buttonViewDirectionEn;
    this.buttonViewDirectionEs = buttonViewDirectionEs;
    this.buttonViewDirectionFront = buttonViewDirectionFront;
    this.buttonViewDirectionLeft = buttonViewDirectionLeft;
    this.buttonViewDirectionRight = buttonViewDirectionRight;
    this.buttonViewDirectionTop = buttonViewDirectionTop;
    this.buttonViewDirectionWn = buttonViewDirectionWn;
    this.buttonViewDirectionWs = buttonViewDirectionWs;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dViewDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout parameters from
    // a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dViewDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the parent only supplies layout
    // parameters; the following addView attaches the view instead and would throw if parent were
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_3d_view_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing button is reported even though the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static Cadmain3dViewDirectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after a break id names the button that failed; with back
    // and bottom present but en absent, id is R.id.buttonViewDirection_en when control reaches the
    // error path.
    missingId: {
      id = R.id.buttonViewDirection_back;
      Button buttonViewDirectionBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionBack == null) {
        break missingId;
      }

      id = R.id.buttonViewDirection_bottom;
      Button buttonViewDirectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionBottom == null) {
        break missingId;
      }

      id = R.id.buttonViewDirection_en;
      Button buttonViewDirectionEn = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionEn == null) {
        break missingId;
      }

      id = R.id.buttonViewDirection_es;
      Button buttonViewDirectionEs = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionEs == null) {
        break missingId;
      }

      id = R.id.buttonViewDirection_front;
      Button buttonViewDirectionFront = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionFront == null) {
        break missingId;
      }

      id = R.id.buttonViewDirection_left;
      Button buttonViewDirectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionLeft == null) {
        break missingId;
      }

      id = R.id.buttonViewDirection_right;
      Button buttonViewDirectionRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionRight == null) {
        break missingId;
      }

      id = R.id.buttonViewDirection_top;
      Button buttonViewDirectionTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionTop == null) {
        break missingId;
      }

      id = R.id.buttonViewDirection_wn;
      Button buttonViewDirectionWn = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionWn == null) {
        break missingId;
      }

      id = R.id.buttonViewDirection_ws;
      Button buttonViewDirectionWs = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewDirectionWs == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a HorizontalScrollView; any other root type
      // throws ClassCastException even when all ten buttons were found.
      return new Cadmain3dViewDirectionBinding((HorizontalScrollView) rootView,
          buttonViewDirectionBack, buttonViewDirectionBottom, buttonViewDirectionEn,
          buttonViewDirectionEs, buttonViewDirectionFront, buttonViewDirectionLeft,
          buttonViewDirectionRight, buttonViewDirectionTop, buttonViewDirectionWn,
          buttonViewDirectionWs);
    }
    // getResourceName gives "package:type/entry", e.g.
    // "com.caltedex.android:id/buttonViewDirection_back" when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a resource exception, with the
    // text "Missing required view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
