/*
 * Binds the layout cadmain_popupwindow_edit_fontsize: two EditText fields, two RadioButton fields,
 * four text views, an RCView_LinearLayout and three LinearLayout containers, all under a
 * LinearLayout root. inflate creates the view tree and always hands it to bind, which resolves the
 * twelve ids one by one and throws at the first absent one. Callers read and wire the public final
 * fields, and the root is exposed only through getRoot.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class CadmainPopupwindowEditFontsizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextFontSizeCustomizeValue;

  @NonNull
  public final EditText editTextFontSizeValue;

  @NonNull
  public final RadioButton radioButtonFontSizeCustomize;

  @NonNull
  public final RadioButton radioButtonFontSizeFitscreen;

  @NonNull
  public final TextView textViewFontSizeMatch;

  /**
   * Declared as AppCompatTextView rather than TextView, so the layout must give this id that class
   * or a subclass, or bind fails with a ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatTextView textViewFontSizeTitle;

  @NonNull
  public final TextView textviewFontSizeCancel;

  @NonNull
  public final TextView textviewFontSizeSubmit;

  /**
   * Typed as RCView_LinearLayout; bind fails the same way if the view under this id has another
   * class.
   */
  @NonNull
  public final RCView_LinearLayout viewDrawingAD;

  @NonNull
  public final LinearLayout viewFontSizeCustomize;

  @NonNull
  public final LinearLayout viewFontSizeEdit;

  @NonNull
  public final LinearLayout viewFontSizeFitscreen;

  /**
   * Every argument comes from bind after a null check; keeping the constructor private keeps the
   * NonNull promise on the public fields.
   */
  private CadmainPopupwindowEditFontsizeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextFontSizeCustomizeValue, @NonNull EditText editTextFontSizeValue,
      @NonNull RadioButton radioButtonFontSizeCustomize,
      @NonNull RadioButton radioButtonFontSizeFitscreen, @NonNull TextView textViewFontSizeMatch,
      @NonNull AppCompatTextView textViewFontSizeTitle, @NonNull TextView textviewFontSizeCancel,
      @NonNull TextView textviewFontSizeSubmit, @NonNull RCView_LinearLayout viewDrawingAD,
      @NonNull LinearLayout viewFontSizeCustomize, @NonNull LinearLayout viewFontSizeEdit,
      @NonNull LinearLayout viewFontSizeFitscreen) {
    this.rootView = rootView;
    this.editTextFontSizeCustomizeValue = editTextFontSizeCustomizeValue;
    this.editTextFontSizeValue = editTextFontSizeValue;
    this.radioButtonFontSizeCustomize = radioButtonFontSizeCustomize;
    this.radioButtonFontSizeFitscreen = radioButtonFontSizeFitscreen;
    this.textViewFontSizeMatch = textViewFontSizeMatch;
    this.textViewFontSizeTitle = textViewFontSizeTitle;
    this.textviewFontSizeCancel = textviewFontSizeCancel;
    this.textviewFontSizeSubmit = textviewFontSizeSubmit;
    this.viewDrawingAD = viewDrawingAD;
    this.viewFontSizeCustomize = viewFontSizeCustomize;
    this.viewFontSizeEdit = viewFontSizeEdit;
    this.viewFontSizeFitscreen = viewFontSizeFitscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call for the life of this binding.
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowEditFontsizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowEditFontsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and never attaches here, so the returned view is the
    // LinearLayout root that bind expects even when attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_edit_fontsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowEditFontsizeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Ids with underscores feed camel-case fields: editTextFontSizeCustomize_Value fills
      // editTextFontSizeCustomizeValue, and editTextFontSize_Value fills editTextFontSizeValue.
      id = R.id.editTextFontSizeCustomize_Value;
      EditText editTextFontSizeCustomizeValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextFontSizeCustomizeValue == null) {
        break missingId;
      }

      id = R.id.editTextFontSize_Value;
      EditText editTextFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextFontSizeValue == null) {
        break missingId;
      }

      id = R.id.radioButtonFontSizeCustomize;
      RadioButton radioButtonFontSizeCustomize = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFontSizeCustomize == null) {
        break missingId;
      }

      id = R.id.radioButtonFontSizeFitscreen;
      RadioButton radioButtonFontSizeFitscreen = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFontSizeFitscreen == null) {
        break missingId;
      }

      // Order decides which id is reported: if textViewFontSizeMatch and viewFontSizeEdit are both
      // missing, the checks break here and viewFontSizeEdit is never looked up.
      id = R.id.textViewFontSizeMatch;
      TextView textViewFontSizeMatch = ViewBindings.findChildViewById(rootView, id);
      if (textViewFontSizeMatch == null) {
        break missingId;
      }

      id = R.id.textViewFontSizeTitle;
      AppCompatTextView textViewFontSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFontSizeTitle == null) {
        break missingId;
      }

      id = R.id.textviewFontSizeCancel;
      TextView textviewFontSizeCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewFontSizeCancel == null) {
        break missingId;
      }

      id = R.id.textviewFontSizeSubmit;
      TextView textviewFontSizeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textviewFontSizeSubmit == null) {
        break missingId;
      }

      id = R.id.viewDrawingAD;
      RCView_LinearLayout viewDrawingAD = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAD == null) {
        break missingId;
      }

      id = R.id.viewFontSizeCustomize;
      LinearLayout viewFontSizeCustomize = ViewBindings.findChildViewById(rootView, id);
      if (viewFontSizeCustomize == null) {
        break missingId;
      }

      id = R.id.viewFontSizeEdit;
      LinearLayout viewFontSizeEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewFontSizeEdit == null) {
        break missingId;
      }

      id = R.id.viewFontSizeFitscreen;
      LinearLayout viewFontSizeFitscreen = ViewBindings.findChildViewById(rootView, id);
      if (viewFontSizeFitscreen == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root cast is the last step at which bind can still fail.
      return new CadmainPopupwindowEditFontsizeBinding((LinearLayout) rootView,
          editTextFontSizeCustomizeValue, editTextFontSizeValue, radioButtonFontSizeCustomize,
          radioButtonFontSizeFitscreen, textViewFontSizeMatch, textViewFontSizeTitle,
          textviewFontSizeCancel, textviewFontSizeSubmit, viewDrawingAD, viewFontSizeCustomize,
          viewFontSizeEdit, viewFontSizeFitscreen);
    }
    // id still holds the value set just before the failed lookup, because every break comes right
    // after that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
