/*
 * Binds the cadmain_input_panel_line_yz layout to ten typed views: seven auto-resizing text
 * fields, an image button and two LinearLayout panels under a LinearLayout root. The inflate
 * overloads create the layout and then call bind, so both ways of getting a binding go through the
 * same checks. bind looks up each view in a fixed sequence and builds the object only when all ten
 * are present. The first view it cannot find ends the search and raises a NullPointerException
 * naming that view, so a returned binding holds no null reference.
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

public final class CadmainInputPanelLineYzBinding implements ViewBinding {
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
   * Private; bind is the only caller, and it passes the views only after each has been checked for
   * null.
   */
  private CadmainInputPanelLineYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle,
      @NonNull AutoResizeEditText editTextInputLength1,
      @NonNull AutoResizeEditText editTextInputLength2,
      @NonNull AutoResizeEditText editTextInputX1, @NonNull AutoResizeEditText editTextInputX2,
      @NonNull AutoResizeEditText editTextInputY1, @NonNull AutoResizeEditText editTextInputY2,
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

  @NonNull
  public static CadmainInputPanelLineYzBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelLineYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the root receives the parent's layout params
    // without being added twice; addView then attaches it, and a null parent here throws.
    View root = inflater.inflate(R.layout.cadmain_input_panel_line_yz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelLineYzBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, and id is reassigned before each one so that it always names the
    // view being checked.
    missingId: {
      id = R.id.editTextInputAngle;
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

      // With editTextInputY2 as the seventh check, a missing Y2 is reported only if the first six
      // were found.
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

      // The resource id is viewPanel_JZB with an underscore, unlike the field name; the view must
      // be a LinearLayout.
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

      // Reached only when all ten lookups returned views; the root itself must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new CadmainInputPanelLineYzBinding((LinearLayout) rootView, editTextInputAngle,
          editTextInputLength1, editTextInputLength2, editTextInputX1, editTextInputX2,
          editTextInputY1, editTextInputY2, imageButtonInputPanelChange, viewPanelJZB,
          viewPanelXDZB);
    }
    // id holds the last id assigned before the break, so a missing imageButtonInputPanelChange,
    // with every earlier view found, produces a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
