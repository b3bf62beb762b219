/*
 * Binds the views of the cadmain_input_panel_polyline_gz layout to typed final fields. The inflate
 * methods build the layout and pass its root to bind, which looks up seven required child views by
 * id. bind then either builds the binding through the private constructor or throws, naming the
 * first id it could not find. Once a binding exists, every public field is non-null and getRoot
 * returns the root that bind received.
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

public final class CadmainInputPanelPolylineGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  @NonNull
  public final AutoResizeEditText editTextInputLength;

  @NonNull
  public final AutoResizeEditText editTextInputX;

  @NonNull
  public final AutoResizeEditText editTextInputY;

  @NonNull
  public final ImageButton imageButtonInputPanelChange;

  @NonNull
  public final LinearLayout viewPanelJZB;

  @NonNull
  public final LinearLayout viewPanelXDZB;

  /**
   * Private, so bind is the only caller, and only after it has checked each argument for null.
   */
  private CadmainInputPanelPolylineGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle, @NonNull AutoResizeEditText editTextInputLength,
      @NonNull AutoResizeEditText editTextInputX, @NonNull AutoResizeEditText editTextInputY,
      @NonNull ImageButton imageButtonInputPanelChange, @NonNull LinearLayout viewPanelJZB,
      @NonNull LinearLayout viewPanelXDZB) {
    this.rootView = rootView;
    this.editTextInputAngle = editTextInputAngle;
    this.editTextInputLength = editTextInputLength;
    this.editTextInputX = editTextInputX;
    this.editTextInputY = editTextInputY;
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
   * With no parent, the root element's layout_width and layout_height produce no LayoutParams
   * until the caller adds the view to a container.
   */
  @NonNull
  public static CadmainInputPanelPolylineGzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelPolylineGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent without
    // attaching. With true, inflate would return the parent instead of the layout root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.cadmain_input_panel_polyline_gz, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelPolylineGzBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first missing view.
    // Lookups stop there, and later views are never checked.
    missingId: {
      id = R.id.editTextInputAngle;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      AutoResizeEditText editTextInputAngle = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputAngle == null) {
        break missingId;
      }

      id = R.id.editTextInputLength;
      AutoResizeEditText editTextInputLength = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLength == null) {
        break missingId;
      }

      id = R.id.editTextInputX;
      AutoResizeEditText editTextInputX = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputX == null) {
        break missingId;
      }

      id = R.id.editTextInputY;
      AutoResizeEditText editTextInputY = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputY == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelChange;
      ImageButton imageButtonInputPanelChange = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelChange == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CadmainInputPanelPolylineGzBinding((LinearLayout) rootView, editTextInputAngle,
          editTextInputLength, editTextInputX, editTextInputY, imageButtonInputPanelChange,
          viewPanelJZB, viewPanelXDZB);
    }
    // A missing angle field gives "Missing required view with ID:
    // com.caltedex.android:id/editTextInputAngle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
