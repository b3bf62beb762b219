/*
 * Holds the five views of the dialog_copy layout (three buttons, a check box and a text view) as
 * public fields, so the code showing the dialog can wire them without lookups. inflate builds the
 * tree and calls bind. bind resolves each id in turn and either returns the filled holder or
 * throws, naming the first absent view.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCopyBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same LinearLayout that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.buttonDialog_Keep. The other two buttons come from buttonDialog_Replace and
   * buttonDialog_Skip, so ids and field names differ by an underscore.
   */
  @NonNull
  public final Button buttonDialogKeep;

  @NonNull
  public final Button buttonDialogReplace;

  @NonNull
  public final Button buttonDialogSkip;

  @NonNull
  public final CheckBox checkBoxCopyType;

  @NonNull
  public final TextView textViewCopyTips;

  private DialogCopyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDialogKeep,
      @NonNull Button buttonDialogReplace, @NonNull Button buttonDialogSkip,
      @NonNull CheckBox checkBoxCopyType, @NonNull TextView textViewCopyTips) {
    this.rootView = rootView;
    this.buttonDialogKeep = buttonDialogKeep;
    this.buttonDialogReplace = buttonDialogReplace;
    this.buttonDialogSkip = buttonDialogSkip;
    this.checkBoxCopyType = checkBoxCopyType;
    this.textViewCopyTips = textViewCopyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. The addView below
    // attaches when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to LinearLayout happens only after all five lookups pass, so a wrong root
   * type shows up as ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static DialogCopyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Assigning id ahead of each search keeps it pointing at the failed lookup when break jumps
      // out. With buttonDialog_Skip absent, the first two lookups succeed and the message names
      // buttonDialog_Skip.
      id = R.id.buttonDialog_Keep;
      Button buttonDialogKeep = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogKeep == null) {
        break missingId;
      }

      id = R.id.buttonDialog_Replace;
      Button buttonDialogReplace = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogReplace == null) {
        break missingId;
      }

      id = R.id.buttonDialog_Skip;
      Button buttonDialogSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSkip == null) {
        break missingId;
      }

      id = R.id.checkBoxCopyType;
      CheckBox checkBoxCopyType = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCopyType == null) {
        break missingId;
      }

      id = R.id.textViewCopyTips;
      TextView textViewCopyTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyTips == null) {
        break missingId;
      }

      return new DialogCopyBinding((LinearLayout) rootView, buttonDialogKeep, buttonDialogReplace,
          buttonDialogSkip, checkBoxCopyType, textViewCopyTips);
    }
    // The resource name, not the raw integer, is what appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
