/*
 * Binds the ten child views of the coordinate-measure input panel to typed fields, among them a
 * ListView, a CheckBox and the X and Y AutoResizeTextView readouts. Callers inflate the layout
 * through either inflate method or pass an existing root to bind, and both paths end in bind,
 * which checks the ten ids in a fixed order. The first id with no matching view stops the process
 * with a NullPointerException that names it, so a returned binding never holds a null view.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeTextView;

public final class CadmainInputPanelMeasureCoordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxMeasureCoordCoordSet;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ImageButton imageButtonMeasureCoordSetting;

  /**
   * Held as a plain ListView; this binding sets no adapter or items on it.
   */
  @NonNull
  public final ListView listViewClassListMeasureCoord;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureX;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureY;

  @NonNull
  public final TextView textViewMeasureCoordCoord;

  @NonNull
  public final LinearLayout viewLengthOne;

  @NonNull
  public final LinearLayout viewMeasureCoordCoordShow;

  @NonNull
  public final LinearLayout viewMeasureCoordSetting;

  /**
   * Private, so only bind creates instances; bind passes the views in the order the fields are
   * declared, and the constructor copies each reference without any check.
   */
  private CadmainInputPanelMeasureCoordBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxMeasureCoordCoordSet,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonMeasureCoordSetting,
      @NonNull ListView listViewClassListMeasureCoord,
      @NonNull AutoResizeTextView textViewInputMeasureX,
      @NonNull AutoResizeTextView textViewInputMeasureY,
      @NonNull TextView textViewMeasureCoordCoord, @NonNull LinearLayout viewLengthOne,
      @NonNull LinearLayout viewMeasureCoordCoordShow,
      @NonNull LinearLayout viewMeasureCoordSetting) {
    this.rootView = rootView;
    this.checkBoxMeasureCoordCoordSet = checkBoxMeasureCoordCoordSet;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonMeasureCoordSetting = imageButtonMeasureCoordSetting;
    this.listViewClassListMeasureCoord = listViewClassListMeasureCoord;
    this.textViewInputMeasureX = textViewInputMeasureX;
    this.textViewInputMeasureY = textViewInputMeasureY;
    this.textViewMeasureCoordCoord = textViewMeasureCoordCoord;
    this.viewLengthOne = viewLengthOne;
    this.viewMeasureCoordCoordShow = viewMeasureCoordCoordShow;
    this.viewMeasureCoordSetting = viewMeasureCoordSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureCoordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's layout_ attributes produce no layout parameters
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureCoordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the panel root itself, which bind requires;
    // parent serves only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_coord, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureCoordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks out of this labeled block with id holding the failed id; the only
    // normal exit is the return at the block's end.
    missingId: {
      // Order decides what is reported: with both the CheckBox and the ListView missing, the
      // message names checkBoxMeasureCoordCoordSet, because it is looked up first.
      id = R.id.checkBoxMeasureCoordCoordSet;
      CheckBox checkBoxMeasureCoordCoordSet = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMeasureCoordCoordSet == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonMeasureCoordSetting;
      ImageButton imageButtonMeasureCoordSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMeasureCoordSetting == null) {
        break missingId;
      }

      id = R.id.listViewClassListMeasureCoord;
      // The generic lookup result is cast to ListView on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-id error.
      ListView listViewClassListMeasureCoord = ViewBindings.findChildViewById(rootView, id);
      if (listViewClassListMeasureCoord == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureX;
      AutoResizeTextView textViewInputMeasureX = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureX == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureY;
      AutoResizeTextView textViewInputMeasureY = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureY == null) {
        break missingId;
      }

      id = R.id.textViewMeasureCoordCoord;
      TextView textViewMeasureCoordCoord = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureCoordCoord == null) {
        break missingId;
      }

      id = R.id.viewLengthOne;
      LinearLayout viewLengthOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLengthOne == null) {
        break missingId;
      }

      id = R.id.viewMeasureCoordCoordShow;
      LinearLayout viewMeasureCoordCoordShow = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureCoordCoordShow == null) {
        break missingId;
      }

      id = R.id.viewMeasureCoordSetting;
      LinearLayout viewMeasureCoordSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureCoordSetting == null) {
        break missingId;
      }

      // All ten lookups succeeded. Casting rootView to LinearLayout is the last check and throws
      // ClassCastException if the layout's root is of another type.
      return new CadmainInputPanelMeasureCoordBinding((LinearLayout) rootView,
          checkBoxMeasureCoordCoordSet, imageButtonInputPanelCancel, imageButtonMeasureCoordSetting,
          listViewClassListMeasureCoord, textViewInputMeasureX, textViewInputMeasureY,
          textViewMeasureCoordCoord, viewLengthOne, viewMeasureCoordCoordShow,
          viewMeasureCoordSetting);
    }
    // Converts the numeric id into its package:type/entry name so the message is readable; an id
    // the resources do not know throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
