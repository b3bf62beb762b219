/*
 * Binds the view-style choices of a horizontally scrolling layout, one RadioGroup and nine
 * RadioButtons, each held in a typed field. The inflate overloads create the tree and delegate to
 * bind, which looks the ten views up by ID in a set order, group first, and builds the binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing ID.
 * Each button is looked up from the root rather than from the group, so this code does not check
 * that the buttons sit inside it.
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

public final class Cadmain3dViewStyleBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Holds the group found first in bind; this class neither reads nor sets its checked state.
   */
  @NonNull
  public final RadioGroup radioGroupViewStyle;

  @NonNull
  public final RadioButton radioViewStyle2dWireframe;

  @NonNull
  public final RadioButton radioViewStyleConcept;

  @NonNull
  public final RadioButton radioViewStyleDefault;

  @NonNull
  public final RadioButton radioViewStyleHide;

  @NonNull
  public final RadioButton radioViewStyleShader;

  @NonNull
  public final RadioButton radioViewStyleShaderEdge;

  @NonNull
  public final RadioButton radioViewStyleSketch;

  @NonNull
  public final RadioButton radioViewStyleWireframe;

  @NonNull
  public final RadioButton radioViewStyleXRay;

  /**
   * Only bind calls this constructor, and only after all ten lookups have returned non-null views.
   */
  private Cadmain3dViewStyleBinding(@NonNull HorizontalScrollView rootView,
      @NonNull RadioGroup radioGroupViewStyle, @NonNull RadioButton radioViewStyle2dWireframe,
      @NonNull RadioButton radioViewStyleConcept, @NonNull RadioButton radioViewStyleDefault,
      @NonNull RadioButton radioViewStyleHide, @NonNull RadioButton radioViewStyleShader,
      @NonNull RadioButton radioViewStyleShaderEdge, @NonNull RadioButton radioViewStyleSketch,
      @NonNull RadioButton radioViewStyleWireframe, @NonNull RadioButton radioViewStyleXRay) {
    this.rootView = rootView;
    this.radioGroupViewStyle = radioGroupViewStyle;
    this.radioViewStyle2dWireframe = radioViewStyle2dWireframe;
    this.radioViewStyleConcept = radioViewStyleConcept;
    this.radioViewStyleDefault = radioViewStyleDefault;
    this.radioViewStyleHide = radioViewStyleHide;
    this.radioViewStyleShader = radioViewStyleShader;
    this.radioViewStyleShaderEdge = radioViewStyleShaderEdge;
    this.radioViewStyleSketch = radioViewStyleSketch;
    this.radioViewStyleWireframe = radioViewStyleWireframe;
    this.radioViewStyleXRay = radioViewStyleXRay;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dViewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, then binds, so the view returned by getRoot() is
    // not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dViewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when asked for, happens through addView below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.cadmain_3d_view_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching comes first, a bind failure still leaves the inflated root added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static Cadmain3dViewStyleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path knows which one failed; if the group is
    // missing, the nine button lookups never run and id stays R.id.radioGroupViewStyle.
    missingId: {
      id = R.id.radioGroupViewStyle;
      RadioGroup radioGroupViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupViewStyle == null) {
        break missingId;
      }

      id = R.id.radioViewStyle_2d_wireframe;
      RadioButton radioViewStyle2dWireframe = ViewBindings.findChildViewById(rootView, id);
      if (radioViewStyle2dWireframe == null) {
        break missingId;
      }

      id = R.id.radioViewStyle_concept;
      RadioButton radioViewStyleConcept = ViewBindings.findChildViewById(rootView, id);
      if (radioViewStyleConcept == null) {
        break missingId;
      }

      id = R.id.radioViewStyle_default;
      RadioButton radioViewStyleDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioViewStyleDefault == null) {
        break missingId;
      }

      id = R.id.radioViewStyle_hide;
      RadioButton radioViewStyleHide = ViewBindings.findChildViewById(rootView, id);
      if (radioViewStyleHide == null) {
        break missingId;
      }

      id = R.id.radioViewStyle_shader;
      RadioButton radioViewStyleShader = ViewBindings.findChildViewById(rootView, id);
      if (radioViewStyleShader == null) {
        break missingId;
      }

      id = R.id.radioViewStyle_shader_edge;
      RadioButton radioViewStyleShaderEdge = ViewBindings.findChildViewById(rootView, id);
      if (radioViewStyleShaderEdge == null) {
        break missingId;
      }

      id = R.id.radioViewStyle_sketch;
      RadioButton radioViewStyleSketch = ViewBindings.findChildViewById(rootView, id);
      if (radioViewStyleSketch == null) {
        break missingId;
      }

      id = R.id.radioViewStyle_wireframe;
      RadioButton radioViewStyleWireframe = ViewBindings.findChildViewById(rootView, id);
      if (radioViewStyleWireframe == null) {
        break missingId;
      }

      // Last of the ten lookups; any further buttons in the layout get no field and are not
      // checked.
      id = R.id.radioViewStyle_x_ray;
      RadioButton radioViewStyleXRay = ViewBindings.findChildViewById(rootView, id);
      if (radioViewStyleXRay == null) {
        break missingId;
      }

      // The root must be a HorizontalScrollView, otherwise this cast throws ClassCastException
      // after all lookups succeed.
      return new Cadmain3dViewStyleBinding((HorizontalScrollView) rootView, radioGroupViewStyle,
          radioViewStyle2dWireframe, radioViewStyleConcept, radioViewStyleDefault,
          radioViewStyleHide, radioViewStyleShader, radioViewStyleShaderEdge, radioViewStyleSketch,
          radioViewStyleWireframe, radioViewStyleXRay);
    }
    // The name has the form "package:type/entry", e.g.
    // "com.caltedex.android:id/radioViewStyle_x_ray" when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with "Missing required view with ID: " before the resource name,
    // so callers that catch only resource errors will not see this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
