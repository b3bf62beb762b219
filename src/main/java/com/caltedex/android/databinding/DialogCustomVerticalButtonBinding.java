/*
 * Binds the dialog_custom_vertical_button layout: a LinearLayout root holding a check box, four
 * Buttons, four FrameLayouts and five TextViews, fourteen views in all. inflate builds the layout
 * and hands the root to bind. bind resolves the fourteen ids in a fixed order and stops at the
 * first one missing, then throws with its resource name. Only a binding with every field non-null
 * is ever returned, so callers need no null checks on these fields.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomVerticalButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as an AppCompatCheckBox, so callers read its state through isChecked() without casting.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxNoRemindModeMarge;

  /**
   * dialogButton1 to dialogButton4 are four real Button instances, looked up by the ids
   * dialog_button1 to dialog_button4.
   */
  @NonNull
  public final Button dialogButton1;

  @NonNull
  public final Button dialogButton2;

  @NonNull
  public final Button dialogButton3;

  @NonNull
  public final Button dialogButton4;

  /**
   * dialogButtonPDF, dialogButtonSave, dialogButtonSaveAs and dialogButtonSaveNot are typed as
   * FrameLayout, not Button. Click listeners still attach through View.setOnClickListener, but
   * Button-specific methods are not available on them.
   */
  @NonNull
  public final FrameLayout dialogButtonPDF;

  @NonNull
  public final FrameLayout dialogButtonSave;

  @NonNull
  public final FrameLayout dialogButtonSaveAs;

  @NonNull
  public final FrameLayout dialogButtonSaveNot;

  /**
   * The four textViewMarkVIP fields and textViewMessageShow are plain TextViews. Each is matched
   * to the layout id with underscores, such as textView_Mark_VIP_PDF.
   */
  @NonNull
  public final TextView textViewMarkVIPPDF;

  @NonNull
  public final TextView textViewMarkVIPSave;

  @NonNull
  public final TextView textViewMarkVIPSaveAs;

  @NonNull
  public final TextView textViewMarkVIPSaveNot;

  @NonNull
  public final TextView textViewMessageShow;

  /**
   * The fourteen arguments are positional and come in same-typed runs: four Buttons, four
   * FrameLayouts and five TextViews. Reordering within a run still compiles but silently binds
   * fields to the wrong views. The order here must match the argument order at the single call in
   * bind.
   */
  private DialogCustomVerticalButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBoxNoRemindModeMarge, @NonNull Button dialogButton1,
      @NonNull Button dialogButton2, @NonNull Button dialogButton3, @NonNull Button dialogButton4,
      @NonNull FrameLayout dialogButtonPDF, @NonNull FrameLayout dialogButtonSave,
      @NonNull FrameLayout dialogButtonSaveAs, @NonNull FrameLayout dialogButtonSaveNot,
      @NonNull TextView textViewMarkVIPPDF, @NonNull TextView textViewMarkVIPSave,
      @NonNull TextView textViewMarkVIPSaveAs, @NonNull TextView textViewMarkVIPSaveNot,
      @NonNull TextView textViewMessageShow) {
    this.rootView = rootView;
    this.checkBoxNoRemindModeMarge = checkBoxNoRemindModeMarge;
    this.dialogButton1 = dialogButton1;
    this.dialogButton2 = dialogButton2;
    this.dialogButton3 = dialogButton3;
    this.dialogButton4 = dialogButton4;
    this.dialogButtonPDF = dialogButtonPDF;
    this.dialogButtonSave = dialogButtonSave;
    this.dialogButtonSaveAs = dialogButtonSaveAs;
    this.dialogButtonSaveNot = dialogButtonSaveNot;
    this.textViewMarkVIPPDF = textViewMarkVIPPDF;
    this.textViewMarkVIPSave = textViewMarkVIPSave;
    this.textViewMarkVIPSaveAs = textViewMarkVIPSaveAs;
    this.textViewMarkVIPSaveNot = textViewMarkVIPSaveNot;
    this.textViewMessageShow = textViewMessageShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomVerticalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomVerticalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent, when present, only sets the layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_vertical_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomVerticalButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in the order below, and each assignment to id comes before its search.
    // If dialog_button3 is absent, the check box and the first two Buttons are found, id is left
    // as R.id.dialog_button3, and the remaining ten ids are never searched. When several views are
    // absent, only the first in this order is named.
    missingId: {
      id = R.id.checkBoxNoRemindModeMarge;
      AppCompatCheckBox checkBoxNoRemindModeMarge = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNoRemindModeMarge == null) {
        break missingId;
      }

      id = R.id.dialog_button1;
      Button dialogButton1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton1 == null) {
        break missingId;
      }

      id = R.id.dialog_button2;
      Button dialogButton2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton2 == null) {
        break missingId;
      }

      id = R.id.dialog_button3;
      Button dialogButton3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton3 == null) {
        break missingId;
      }

      id = R.id.dialog_button4;
      Button dialogButton4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton4 == null) {
        break missingId;
      }

      id = R.id.dialog_button_PDF;
      FrameLayout dialogButtonPDF = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonPDF == null) {
        break missingId;
      }

      id = R.id.dialog_button_Save;
      FrameLayout dialogButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonSave == null) {
        break missingId;
      }

      id = R.id.dialog_button_SaveAs;
      FrameLayout dialogButtonSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonSaveAs == null) {
        break missingId;
      }

      id = R.id.dialog_button_Save_Not;
      FrameLayout dialogButtonSaveNot = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonSaveNot == null) {
        break missingId;
      }

      id = R.id.textView_Mark_VIP_PDF;
      TextView textViewMarkVIPPDF = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkVIPPDF == null) {
        break missingId;
      }

      id = R.id.textView_Mark_VIP_Save;
      TextView textViewMarkVIPSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkVIPSave == null) {
        break missingId;
      }

      id = R.id.textView_Mark_VIP_SaveAs;
      TextView textViewMarkVIPSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkVIPSaveAs == null) {
        break missingId;
      }

      id = R.id.textView_Mark_VIP_Save_Not;
      TextView textViewMarkVIPSaveNot = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkVIPSaveNot == null) {
        break missingId;
      }

      id = R.id.textViewMessageShow;
      TextView textViewMessageShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageShow == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new DialogCustomVerticalButtonBinding((LinearLayout) rootView,
          checkBoxNoRemindModeMarge, dialogButton1, dialogButton2, dialogButton3, dialogButton4,
          dialogButtonPDF, dialogButtonSave, dialogButtonSaveAs, dialogButtonSaveNot,
          textViewMarkVIPPDF, textViewMarkVIPSave, textViewMarkVIPSaveAs, textViewMarkVIPSaveNot,
          textViewMessageShow);
    }
    // The integer id left by the failed step is turned into its resource name for the message. The
    // exception then names one view, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
