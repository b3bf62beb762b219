/*
 * Binds the twenty-one views of the PDF export popup layout,
 * R.layout.cadmain_popupwindow_export_pdf, to typed final fields. Either inflate overload creates
 * the tree and hands its root to bind. bind resolves every view by id in a fixed order and calls
 * the private constructor only if none is missing. The first absent id aborts binding with a
 * NullPointerException naming it. Inflating again produces a separate tree and a separate binding,
 * since the fields never change after construction.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.rensabex.view.CADMarqueeTextView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Several ids, such as customSwitchNote_Status, scrollView1, textView1 and textViewHomeTitle, also
 * appear in the export-image binding. Each binding searches only under the root it is given, so
 * views from the two layouts never mix.
 */
public final class CadmainPopupwindowExportPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBackPDF;

  @NonNull
  public final Button buttonSavePDF;

  /**
   * Both switches are SwitchButton instances. The second comes from the layout id
   * customSwitchNote_Status, whose underscore the field name drops.
   */
  @NonNull
  public final SwitchButton customSwitchFullScreen;

  @NonNull
  public final SwitchButton customSwitchNoteStatus;

  @NonNull
  public final EditText editTextPDFFileName;

  @NonNull
  public final EditText editTextValueNew;

  /**
   * radioButton0, radioButton1 and radioGroupUnitSelect are looked up separately; nothing here
   * ties the buttons to the group, so that relation lives only in the layout.
   */
  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioGroup radioGroupUnitSelect;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewHomeTitle;

  @NonNull
  public final TextView textViewPDFColor;

  /**
   * The one field typed as CADMarqueeTextView. Because findChildViewById is generic, a different
   * widget under this id makes bind throw ClassCastException at the assignment rather than the
   * missing-view error.
   */
  @NonNull
  public final CADMarqueeTextView textViewPDFFilePath;

  @NonNull
  public final TextView textViewPDFLayer;

  @NonNull
  public final TextView textViewPDFPageDirection;

  @NonNull
  public final TextView textViewPDFPageSize;

  @NonNull
  public final TextView textViewPDFRange;

  @NonNull
  public final TextView textViewPDFRangeWindow;

  /**
   * Mirrors the layout id textViewPDF_SacleValueShow with the underscore removed; renaming one
   * means renaming the other to keep the generated link.
   */
  @NonNull
  public final TextView textViewPDFSacleValueShow;

  @NonNull
  public final LinearLayout viewPDFScaleShow;

  /**
   * Only bind calls this, after checking every view for null. Parameters must stay in the same
   * order as bind's argument list, since many share a type and a swap would still compile.
   */
  private CadmainPopupwindowExportPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBackPDF, @NonNull Button buttonSavePDF,
      @NonNull SwitchButton customSwitchFullScreen,
      @NonNull SwitchButton customSwitchNoteStatus, @NonNull EditText editTextPDFFileName,
      @NonNull EditText editTextValueNew, @NonNull RadioButton radioButton0,
      @NonNull RadioButton radioButton1, @NonNull RadioGroup radioGroupUnitSelect,
      @NonNull ScrollView scrollView1, @NonNull TextView textView1,
      @NonNull TextView textViewHomeTitle, @NonNull TextView textViewPDFColor,
      @NonNull CADMarqueeTextView textViewPDFFilePath, @NonNull TextView textViewPDFLayer,
      @NonNull TextView textViewPDFPageDirection, @NonNull TextView textViewPDFPageSize,
      @NonNull TextView textViewPDFRange, @NonNull TextView textViewPDFRangeWindow,
      @NonNull TextView textViewPDFSacleValueShow, @NonNull LinearLayout viewPDFScaleShow) {
    this.rootView = rootView;
    this.buttonBackPDF = buttonBackPDF;
    this.buttonSavePDF = buttonSavePDF;
    this.customSwitchFullScreen = customSwitchFullScreen;
    this.customSwitchNoteStatus = customSwitchNoteStatus;
    this.editTextPDFFileName = editTextPDFFileName;
    this.editTextValueNew = editTextValueNew;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioGroupUnitSelect = radioGroupUnitSelect;
    this.scrollView1 = scrollView1;
    this.textView1 = textView1;
    this.textViewHomeTitle = textViewHomeTitle;
    this.textViewPDFColor = textViewPDFColor;
    this.textViewPDFFilePath = textViewPDFFilePath;
    this.textViewPDFLayer = textViewPDFLayer;
    this.textViewPDFPageDirection = textViewPDFPageDirection;
    this.textViewPDFPageSize = textViewPDFPageSize;
    this.textViewPDFRange = textViewPDFRange;
    this.textViewPDFRangeWindow = textViewPDFRangeWindow;
    this.textViewPDFSacleValueShow = textViewPDFSacleValueShow;
    this.viewPDFScaleShow = viewPDFScaleShow;
  }

  /**
   * Returns the exact view given to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static CadmainPopupwindowExportPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowExportPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added manually, so bind receives the layout root
    // rather than the parent. With attachToParent true, parent must not be null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_export_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowExportPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves the failed id in place. For
    // example, if radioGroupUnitSelect is missing, the eight earlier lookups pass, id becomes
    // R.id.radioGroupUnitSelect, and that is the id reported even if later views are also absent.
    missingId: {
      id = R.id.buttonBackPDF;
      ImageButton buttonBackPDF = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackPDF == null) {
        break missingId;
      }

      id = R.id.buttonSavePDF;
      Button buttonSavePDF = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavePDF == null) {
        break missingId;
      }

      id = R.id.customSwitchFullScreen;
      SwitchButton customSwitchFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchFullScreen == null) {
        break missingId;
      }

      id = R.id.customSwitchNote_Status;
      SwitchButton customSwitchNoteStatus = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchNoteStatus == null) {
        break missingId;
      }

      id = R.id.editTextPDF_FileName;
      EditText editTextPDFFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextPDFFileName == null) {
        break missingId;
      }

      id = R.id.editTextValueNew;
      EditText editTextValueNew = ViewBindings.findChildViewById(rootView, id);
      if (editTextValueNew == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioGroupUnitSelect;
      RadioGroup radioGroupUnitSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupUnitSelect == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewHomeTitle;
      TextView textViewHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeTitle == null) {
        break missingId;
      }

      id = R.id.textViewPDF_Color;
      TextView textViewPDFColor = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFColor == null) {
        break missingId;
      }

      id = R.id.textViewPDF_FilePath;
      CADMarqueeTextView textViewPDFFilePath = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFFilePath == null) {
        break missingId;
      }

      id = R.id.textViewPDF_Layer;
      TextView textViewPDFLayer = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFLayer == null) {
        break missingId;
      }

      id = R.id.textViewPDF_PageDirection;
      TextView textViewPDFPageDirection = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFPageDirection == null) {
        break missingId;
      }

      id = R.id.textViewPDF_PageSize;
      TextView textViewPDFPageSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFPageSize == null) {
        break missingId;
      }

      id = R.id.textViewPDF_Range;
      TextView textViewPDFRange = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFRange == null) {
        break missingId;
      }

      id = R.id.textViewPDF_Range_Window;
      TextView textViewPDFRangeWindow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFRangeWindow == null) {
        break missingId;
      }

      id = R.id.textViewPDF_SacleValueShow;
      TextView textViewPDFSacleValueShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFSacleValueShow == null) {
        break missingId;
      }

      id = R.id.viewPDF_ScaleShow;
      LinearLayout viewPDFScaleShow = ViewBindings.findChildViewById(rootView, id);
      if (viewPDFScaleShow == null) {
        break missingId;
      }

      // Runs only once all twenty-one views are found; the cast requires the layout's root element
      // to be a LinearLayout.
      return new CadmainPopupwindowExportPdfBinding((LinearLayout) rootView, buttonBackPDF,
          buttonSavePDF, customSwitchFullScreen, customSwitchNoteStatus, editTextPDFFileName,
          editTextValueNew, radioButton0, radioButton1, radioGroupUnitSelect, scrollView1,
          textView1, textViewHomeTitle, textViewPDFColor, textViewPDFFilePath, textViewPDFLayer,
          textViewPDFPageDirection, textViewPDFPageSize, textViewPDFRange, textViewPDFRangeWindow,
          textViewPDFSacleValueShow, viewPDFScaleShow);
    }
    // Reached only by a break from the block above; getResourceName expands the numeric id into
    // its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
