/*
 * Inflates the dialog_dimension_style layout and exposes its buttons, text fields, seek bars,
 * plain views and containers as public final fields, so callers reach each view without their own
 * id lookups. Both inflate overloads end in bind, which checks every required id in a fixed order
 * and either builds the binding through the private constructor or throws, naming the first id it
 * could not find. The fields are set once in the constructor and never reassigned, so a binding
 * always points into the one view tree it was built from, and getRoot returns that tree's top
 * LinearLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.ProgressTextView;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class DialogDimensionStyleBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. bind casts the view it is given to
   * LinearLayout, so a root of another class fails with ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDimensionsCancel;

  @NonNull
  public final Button buttonDimensionsSubmit;

  @NonNull
  public final EditText editTextDimensionsScale;

  @NonNull
  public final EditText editTextDimensionsSuffix;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final View lineDimensionsFont;

  @NonNull
  public final View lineDimensionsScale;

  @NonNull
  public final ProgressTextView progressTextViewFontValue;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final SeekBar seekBarDimensionsFont;

  @NonNull
  public final SeekBar seekBarDimensionsFontMax;

  @NonNull
  public final SeekBar seekBarDimensionsFontMin;

  @NonNull
  public final TextView textViewDimensionsArrows;

  @NonNull
  public final TextView textViewDimensionsFontFit;

  @NonNull
  public final TextView textViewDimensionsFontSize;

  /**
   * Typed as RCView_LinearLayout, and bind casts its lookup to that class. The white-layout
   * binding reads the same id as a plain LinearLayout.
   */
  @NonNull
  public final RCView_LinearLayout viewBlockCount;

  @NonNull
  public final LinearLayout viewDimensionsFont;

  @NonNull
  public final TextView viewDimensionsFontFixed;

  @NonNull
  public final LinearLayout viewDimensionsFontNormal;

  @NonNull
  public final LinearLayout viewDimensionsScale;

  @NonNull
  public final LinearLayout viewExtentSelect;

  /**
   * Private, so an instance is only made inside bind, after every lookup has returned non-null. It
   * only stores the references and does no checks of its own.
   */
  private DialogDimensionStyleBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDimensionsCancel, @NonNull Button buttonDimensionsSubmit,
      @NonNull EditText editTextDimensionsScale, @NonNull EditText editTextDimensionsSuffix,
      @NonNull ImageButton imageButtonClose, @NonNull View lineDimensionsFont,
      @NonNull View lineDimensionsScale, @NonNull ProgressTextView progressTextViewFontValue,
      @NonNull ScrollView scrollView1, @NonNull SeekBar seekBarDimensionsFont,
      @NonNull SeekBar seekBarDimensionsFontMax, @NonNull SeekBar seekBarDimensionsFontMin,
      @NonNull TextView textViewDimensionsArrows, @NonNull TextView textViewDimensionsFontFit,
      @NonNull TextView textViewDimensionsFontSize, @NonNull RCView_LinearLayout viewBlockCount,
      @NonNull LinearLayout viewDimensionsFont, @NonNull TextView viewDimensionsFontFixed,
      @NonNull LinearLayout viewDimensionsFontNormal, @NonNull LinearLayout viewDimensionsScale,
      @NonNull LinearLayout viewExtentSelect) {
    this.rootView = rootView;
    this.buttonDimensionsCancel = buttonDimensionsCancel;
    this.buttonDimensionsSubmit = buttonDimensionsSubmit;
    this.editTextDimensionsScale = editTextDimensionsScale;
    this.editTextDimensionsSuffix = editTextDimensionsSuffix;
    this.imageButtonClose = imageButtonClose;
    this.lineDimensionsFont = lineDimensionsFont;
    this.lineDimensionsScale = lineDimensionsScale;
    this.progressTextViewFontValue = progressTextViewFontValue;
    this.scrollView1 = scrollView1;
    this.seekBarDimensionsFont = seekBarDimensionsFont;
    this.seekBarDimensionsFontMax = seekBarDimensionsFontMax;
    this.seekBarDimensionsFontMin = seekBarDimensionsFontMin;
    this.textViewDimensionsArrows = textViewDimensionsArrows;
    this.textViewDimensionsFontFit = textViewDimensionsFontFit;
    this.textViewDimensionsFontSize = textViewDimensionsFontSize;
    this.viewBlockCount = viewBlockCount;
    this.viewDimensionsFont = viewDimensionsFont;
    this.viewDimensionsFontFixed = viewDimensionsFontFixed;
    this.viewDimensionsFontNormal = viewDimensionsFontNormal;
    this.viewDimensionsScale = viewDimensionsScale;
    this.viewExtentSelect = viewExtentSelect;
  }

  /**
   * Returns the same LinearLayout on every call: the root that bind was given, not any parent it
   * was later attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container. The caller must place getRoot() in a window or view itself.
   */
  @NonNull
  public static DialogDimensionStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDimensionStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false because a true value would make inflate return parent instead of the layout's
    // own root, which bind has to search.
    View root = inflater.inflate(R.layout.dialog_dimension_style, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it. With
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any view whose tree holds all the required ids, not only one made by inflate, so a
   * root inflated elsewhere can be wrapped here.
   */
  @NonNull
  public static DialogDimensionStyleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    // id is declared outside this labeled block so that it still holds the failing id after a
    // break. For example, if only seekBarDimensionsFontMax were absent, the first ten lookups
    // succeed, id is left at R.id.seekBarDimensionsFontMax, and the lookups after it are never
    // made.
    missingId: {
      id = R.id.buttonDimensionsCancel;
      // findChildViewById returns null when no view under rootView carries the id. Because each
      // local is typed like its field, a view that has the id but the wrong class fails here with
      // ClassCastException instead of reaching the null check.
      Button buttonDimensionsCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDimensionsCancel == null) {
        break missingId;
      }

      id = R.id.buttonDimensionsSubmit;
      Button buttonDimensionsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonDimensionsSubmit == null) {
        break missingId;
      }

      id = R.id.editTextDimensionsScale;
      EditText editTextDimensionsScale = ViewBindings.findChildViewById(rootView, id);
      if (editTextDimensionsScale == null) {
        break missingId;
      }

      id = R.id.editTextDimensionsSuffix;
      EditText editTextDimensionsSuffix = ViewBindings.findChildViewById(rootView, id);
      if (editTextDimensionsSuffix == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.lineDimensionsFont;
      View lineDimensionsFont = ViewBindings.findChildViewById(rootView, id);
      if (lineDimensionsFont == null) {
        break missingId;
      }

      id = R.id.lineDimensionsScale;
      View lineDimensionsScale = ViewBindings.findChildViewById(rootView, id);
      if (lineDimensionsScale == null) {
        break missingId;
      }

      id = R.id.progressTextViewFontValue;
      ProgressTextView progressTextViewFontValue = ViewBindings.findChildViewById(rootView, id);
      if (progressTextViewFontValue == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.seekBarDimensionsFont;
      SeekBar seekBarDimensionsFont = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDimensionsFont == null) {
        break missingId;
      }

      id = R.id.seekBarDimensionsFontMax;
      SeekBar seekBarDimensionsFontMax = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDimensionsFontMax == null) {
        break missingId;
      }

      id = R.id.seekBarDimensionsFontMin;
      SeekBar seekBarDimensionsFontMin = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDimensionsFontMin == null) {
        break missingId;
      }

      id = R.id.textViewDimensionsArrows;
      TextView textViewDimensionsArrows = ViewBindings.findChildViewById(rootView, id);
      if (textViewDimensionsArrows == null) {
        break missingId;
      }

      id = R.id.textViewDimensionsFontFit;
      TextView textViewDimensionsFontFit = ViewBindings.findChildViewById(rootView, id);
      if (textViewDimensionsFontFit == null) {
        break missingId;
      }

      id = R.id.textViewDimensionsFontSize;
      TextView textViewDimensionsFontSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewDimensionsFontSize == null) {
        break missingId;
      }

      id = R.id.viewBlockCount;
      // Cast to RCView_LinearLayout, so a plain LinearLayout with this id would fail here, even
      // though the white layout's binding accepts one.
      RCView_LinearLayout viewBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockCount == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFont;
      LinearLayout viewDimensionsFont = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsFont == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFontFixed;
      TextView viewDimensionsFontFixed = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsFontFixed == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFontNormal;
      LinearLayout viewDimensionsFontNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsFontNormal == null) {
        break missingId;
      }

      id = R.id.viewDimensionsScale;
      LinearLayout viewDimensionsScale = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsScale == null) {
        break missingId;
      }

      id = R.id.viewExtentSelect;
      LinearLayout viewExtentSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewExtentSelect == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what lets each field carry
      // @NonNull.
      return new DialogDimensionStyleBinding((LinearLayout) rootView, buttonDimensionsCancel,
          buttonDimensionsSubmit, editTextDimensionsScale, editTextDimensionsSuffix,
          imageButtonClose, lineDimensionsFont, lineDimensionsScale, progressTextViewFontValue,
          scrollView1, seekBarDimensionsFont, seekBarDimensionsFontMax, seekBarDimensionsFontMin,
          textViewDimensionsArrows, textViewDimensionsFontFit, textViewDimensionsFontSize,
          viewBlockCount, viewDimensionsFont, viewDimensionsFontFixed, viewDimensionsFontNormal,
          viewDimensionsScale, viewExtentSelect);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a view name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so a caller never holds a binding with a missing view. The
    // error surfaces at bind time rather than when a field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
