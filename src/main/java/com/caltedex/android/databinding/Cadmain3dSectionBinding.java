/*
 * Binds the 3D section panel, a LinearLayout, to typed fields for three planes named XY, YZ and
 * ZX. Each plane has a check box, a reverse check box, a SeekBar and a value TextView. Alongside
 * these sit a close button, a side SwitchButton and two nested LinearLayouts. inflate builds
 * R.layout.cadmain_3d_section and passes the root to bind, which looks up all sixteen children by
 * id. It returns the complete holder or throws naming the first missing id. Fields are final and
 * set only by the private constructor.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class Cadmain3dSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reverse boxes are separate views from the plane boxes. For one plane a caller reads both, e.g.
   * checkBoxSectionXY and checkBoxSectionReverseXY.
   */
  @NonNull
  public final CheckBox checkBoxSectionReverseXY;

  @NonNull
  public final CheckBox checkBoxSectionReverseYZ;

  @NonNull
  public final CheckBox checkBoxSectionReverseZX;

  @NonNull
  public final CheckBox checkBoxSectionXY;

  @NonNull
  public final CheckBox checkBoxSectionYZ;

  @NonNull
  public final CheckBox checkBoxSectionZX;

  @NonNull
  public final ImageButton imageButtonClose;

  /**
   * Each SeekBar pairs by suffix with the TextView of the same plane. This binding does not link
   * them, so keeping progress and text in step is left to callers.
   */
  @NonNull
  public final SeekBar seekBarSectionXY;

  @NonNull
  public final SeekBar seekBarSectionYZ;

  @NonNull
  public final SeekBar seekBarSectionZX;

  /**
   * A view from the com.kyleduo.switchbutton library. The lookup result is assigned as
   * SwitchButton, so the layout must declare that class under this id, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchButton switchButtonSectionSide;

  @NonNull
  public final TextView textViewSectionValueXY;

  @NonNull
  public final TextView textViewSectionValueYZ;

  @NonNull
  public final TextView textViewSectionValueZX;

  /**
   * Only the container itself is bound here; views inside it are not exposed through this binding.
   */
  @NonNull
  public final LinearLayout viewBlockCount;

  @NonNull
  public final LinearLayout viewDimensionsFontNormal;

  /**
   * Eleven of the sixteen parameters share the types CheckBox, SeekBar or TextView. The order must
   * match what bind passes, since a swap between two planes would still compile.
   */
  private Cadmain3dSectionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSectionReverseXY, @NonNull CheckBox checkBoxSectionReverseYZ,
      @NonNull CheckBox checkBoxSectionReverseZX, @NonNull CheckBox checkBoxSectionXY,
      @NonNull CheckBox checkBoxSectionYZ, @NonNull CheckBox checkBoxSectionZX,
      @NonNull ImageButton imageButtonClose, @NonNull SeekBar seekBarSectionXY,
      @NonNull SeekBar seekBarSectionYZ, @NonNull SeekBar seekBarSectionZX,
      @NonNull SwitchButton switchButtonSectionSide, @NonNull TextView textViewSectionValueXY,
      @NonNull TextView textViewSectionValueYZ, @NonNull TextView textViewSectionValueZX,
      @NonNull LinearLayout viewBlockCount, @NonNull LinearLayout viewDimensionsFontNormal) {
    this.rootView = rootView;
    this.checkBoxSectionReverseXY = checkBoxSectionReverseXY;
    this.checkBoxSectionReverseYZ = checkBoxSectionReverseYZ;
    this.checkBoxSectionReverseZX = checkBoxSectionReverseZX;
    this.checkBoxSectionXY = checkBoxSectionXY;
    this.checkBoxSectionYZ = checkBoxSectionYZ;
    this.checkBoxSectionZX = checkBoxSectionZX;
    this.imageButtonClose = imageButtonClose;
    this.seekBarSectionXY = seekBarSectionXY;
    this.seekBarSectionYZ = seekBarSectionYZ;
    this.seekBarSectionZX = seekBarSectionZX;
    this.switchButtonSectionSide = switchButtonSectionSide;
    this.textViewSectionValueXY = textViewSectionValueXY;
    this.textViewSectionValueYZ = textViewSectionValueYZ;
    this.textViewSectionValueZX = textViewSectionValueZX;
    this.viewBlockCount = viewBlockCount;
    this.viewDimensionsFontNormal = viewDimensionsFontNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the panel's root gets no container layout params until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. false keeps the returned view as the panel's
    // LinearLayout root.
    View root = inflater.inflate(R.layout.cadmain_3d_section, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cadmain3dSectionBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // A break from any lookup skips the constructor and reaches the exception with id still naming
    // the failed view.
    missingId: {
      // Lookups run in the listed order: reverse boxes, plane boxes, close, seek bars, switch,
      // texts, then the two layouts. If seekBarSectionYZ and textViewSectionValueZX are both
      // absent, seekBarSectionYZ is named.
      id = R.id.checkBoxSectionReverseXY;
      CheckBox checkBoxSectionReverseXY = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSectionReverseXY == null) {
        break missingId;
      }

      id = R.id.checkBoxSectionReverseYZ;
      CheckBox checkBoxSectionReverseYZ = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSectionReverseYZ == null) {
        break missingId;
      }

      id = R.id.checkBoxSectionReverseZX;
      CheckBox checkBoxSectionReverseZX = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSectionReverseZX == null) {
        break missingId;
      }

      id = R.id.checkBoxSectionXY;
      CheckBox checkBoxSectionXY = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSectionXY == null) {
        break missingId;
      }

      id = R.id.checkBoxSectionYZ;
      CheckBox checkBoxSectionYZ = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSectionYZ == null) {
        break missingId;
      }

      id = R.id.checkBoxSectionZX;
      CheckBox checkBoxSectionZX = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSectionZX == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.seekBarSectionXY;
      SeekBar seekBarSectionXY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSectionXY == null) {
        break missingId;
      }

      id = R.id.seekBarSectionYZ;
      SeekBar seekBarSectionYZ = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSectionYZ == null) {
        break missingId;
      }

      id = R.id.seekBarSectionZX;
      SeekBar seekBarSectionZX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSectionZX == null) {
        break missingId;
      }

      id = R.id.switchButtonSectionSide;
      // The only child here from an outside library. If the layout uses another class under this
      // id, the assignment fails with ClassCastException rather than the missing-view error.
      SwitchButton switchButtonSectionSide = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonSectionSide == null) {
        break missingId;
      }

      id = R.id.textViewSectionValueXY;
      TextView textViewSectionValueXY = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionValueXY == null) {
        break missingId;
      }

      id = R.id.textViewSectionValueYZ;
      TextView textViewSectionValueYZ = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionValueYZ == null) {
        break missingId;
      }

      id = R.id.textViewSectionValueZX;
      TextView textViewSectionValueZX = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionValueZX == null) {
        break missingId;
      }

      id = R.id.viewBlockCount;
      LinearLayout viewBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockCount == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFontNormal;
      LinearLayout viewDimensionsFontNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsFontNormal == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. All sixteen children are found before it
      // runs, so a wrong root type surfaces only after the lookups pass.
      return new Cadmain3dSectionBinding((LinearLayout) rootView, checkBoxSectionReverseXY,
          checkBoxSectionReverseYZ, checkBoxSectionReverseZX, checkBoxSectionXY, checkBoxSectionYZ,
          checkBoxSectionZX, imageButtonClose, seekBarSectionXY, seekBarSectionYZ, seekBarSectionZX,
          switchButtonSectionSide, textViewSectionValueXY, textViewSectionValueYZ,
          textViewSectionValueZX, viewBlockCount, viewDimensionsFontNormal);
    }
    // getResourceName maps the numeric id to its package:type/entry name, and the
    // NullPointerException reports it to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
