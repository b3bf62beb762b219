/*
 * Binds the views of the cadmain_input_panel_polyline_yz layout to typed final fields. inflate
 * builds the layout and hands its root to bind, which looks up ten required child views by id in a
 * fixed order. bind returns a binding only when all ten are found; otherwise it throws, naming the
 * first missing id. The fields are final and set only by the private constructor, so they keep
 * pointing at the same views for the life of the binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeEditText;

/**
 * Shares the ids editTextInputAngle, imageButtonInputPanelChange, viewPanel_JZB and viewPanel_XDZB
 * with CadmainInputPanelPolylineGzBinding. Each bind searches only below its own root, so the same
 * id resolves within each layout without clashing.
 */
public final class CadmainInputPanelPolylineYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  @NonNull
  public final AutoResizeEditText editTextInputLength1;

  @NonNull
  public final AutoResizeEditText editTextInputLength2;

  @NonNull
  public final AutoResizeEditText editTextInputX1;

  @NonNull
  public final AutoResizeEditText editTextInputX2;

  @NonNull
  public final AutoResizeEditText editTextInputY1;

  @NonNull
  public final AutoResizeEditText editTextInputY2;

  @NonNull
  public final ImageButton imageButtonInputPanelChange;

  @NonNull
  public final LinearLayout viewPanelJZB;

  @NonNull
  public final LinearLayout viewPanelXDZB;

  /**
   * Argument order must match the call in bind. Seven parameters share the AutoResizeEditText
   * type, so swapping two would still compile and bind the wrong field.
   */
  private CadmainInputPanelPolylineYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle,
      @NonNull AutoResizeEditText editTextInputLength1,
      @NonNull AutoResizeEditText editTextInputLength2, @NonNull AutoResizeEditText editTextInputX1,
      @NonNull AutoResizeEditText editTextInputX2, @NonNull AutoResizeEditText editTextInputY1,
      @NonNull AutoResizeEditText editTextInputY2,
      @NonNull ImageButton imageButtonInputPanelChange, @NonNull LinearLayout viewPanelJZB,
      @NonNull LinearLayout viewPanelXDZB) {
    this.rootView = rootView;
    this.editTextInputAngle = editTextInputAngle;
    this.editTextInputLength1 = editTextInputLength1;
    this.editTextInputLength2 = editTextInputLength2;
    this.editTextInputX1 = editTextInputX1;
    this.editTextInputX2 = editTextInputX2;
    this.editTextInputY1 = editTextInputY1;
    this.editTextInputY2 = editTextInputY2;
    this.imageButtonInputPanelChange = imageButtonInputPanelChange;
    this.viewPanelJZB = viewPanelJZB;
    this.viewPanelXDZB = viewPanelXDZB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height are not turned into LayoutParams
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static CadmainInputPanelPolylineYzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelPolylineYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attaching is left to the next step. With true,
    // inflate would return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.cadmain_input_panel_polyline_yz, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelPolylineYzBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it at the first view that was not
    // found. Views after that one are not searched.
    missingId: {
      id = R.id.editTextInputAngle;
      // findChildViewById returns null when no descendant of rootView carries the id, which sends
      // control past the return to the throw.
      AutoResizeEditText editTextInputAngle = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputAngle == null) {
        break missingId;
      }

      id = R.id.editTextInputLength1;
      AutoResizeEditText editTextInputLength1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLength1 == null) {
        break missingId;
      }

      id = R.id.editTextInputLength2;
      AutoResizeEditText editTextInputLength2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLength2 == null) {
        break missingId;
      }

      id = R.id.editTextInputX1;
      AutoResizeEditText editTextInputX1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputX1 == null) {
        break missingId;
      }

      id = R.id.editTextInputX2;
      AutoResizeEditText editTextInputX2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputX2 == null) {
        break missingId;
      }

      id = R.id.editTextInputY1;
      AutoResizeEditText editTextInputY1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputY1 == null) {
        break missingId;
      }

      id = R.id.editTextInputY2;
      AutoResizeEditText editTextInputY2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputY2 == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelChange;
      ImageButton imageButtonInputPanelChange = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelChange == null) {
        break missingId;
      }

      // The resource id keeps its underscore, as in viewPanel_JZB, while the field drops it. The
      // error message prints the resource form.
      id = R.id.viewPanel_JZB;
      LinearLayout viewPanelJZB = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelJZB == null) {
        break missingId;
      }

      id = R.id.viewPanel_XDZB;
      LinearLayout viewPanelXDZB = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelXDZB == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CadmainInputPanelPolylineYzBinding((LinearLayout) rootView, editTextInputAngle,
          editTextInputLength1, editTextInputLength2, editTextInputX1, editTextInputX2,
          editTextInputY1, editTextInputY2, imageButtonInputPanelChange, viewPanelJZB,
          viewPanelXDZB);
    }
    // getResourceName yields "package:type/name", e.g. "com.caltedex.android:id/editTextInputX2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
