/*
 * Wraps the dialog_custom_personal_information layout and exposes its two buttons and four text
 * views, one of them named as a link. inflate produces the view tree and passes its root to bind,
 * which looks the six children up one at a time and keeps going only while each is found. The
 * public fields are final and set once in the private constructor, so a binding never points at a
 * different view later.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomPersonalInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the spelling Infomation, matching the R.id names that bind looks up.
   */
  @NonNull
  public final Button buttonDialogPersonalInfomationButton1;

  @NonNull
  public final Button buttonDialogPersonalInfomationButton2;

  @NonNull
  public final TextView textViewPersonalInfomation1;

  @NonNull
  public final TextView textViewPersonalInfomation2;

  @NonNull
  public final TextView textViewPersonalInfomation3;

  @NonNull
  public final TextView textViewPersonalInfomationLink;

  /**
   * Argument order follows the field order, which is also the lookup order in bind.
   */
  private DialogCustomPersonalInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogPersonalInfomationButton1,
      @NonNull Button buttonDialogPersonalInfomationButton2,
      @NonNull TextView textViewPersonalInfomation1, @NonNull TextView textViewPersonalInfomation2,
      @NonNull TextView textViewPersonalInfomation3,
      @NonNull TextView textViewPersonalInfomationLink) {
    this.rootView = rootView;
    this.buttonDialogPersonalInfomationButton1 = buttonDialogPersonalInfomationButton1;
    this.buttonDialogPersonalInfomationButton2 = buttonDialogPersonalInfomationButton2;
    this.textViewPersonalInfomation1 = textViewPersonalInfomation1;
    this.textViewPersonalInfomation2 = textViewPersonalInfomation2;
    this.textViewPersonalInfomation3 = textViewPersonalInfomation3;
    this.textViewPersonalInfomationLink = textViewPersonalInfomationLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, since the parent is dereferenced for
   * addView.
   */
  @NonNull
  public static DialogCustomPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPersonalInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six checks share one exit: a null result breaks out with id set to the view just searched,
    // e.g. if the third text view is missing then textViewPersonalInfomation1 and 2 were found and
    // id equals R.id.textViewPersonalInfomation3.
    missingId: {
      id = R.id.buttonDialogPersonalInfomationButton1;
      Button buttonDialogPersonalInfomationButton1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogPersonalInfomationButton1 == null) {
        break missingId;
      }

      id = R.id.buttonDialogPersonalInfomationButton2;
      Button buttonDialogPersonalInfomationButton2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogPersonalInfomationButton2 == null) {
        break missingId;
      }

      id = R.id.textViewPersonalInfomation1;
      TextView textViewPersonalInfomation1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInfomation1 == null) {
        break missingId;
      }

      id = R.id.textViewPersonalInfomation2;
      TextView textViewPersonalInfomation2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInfomation2 == null) {
        break missingId;
      }

      id = R.id.textViewPersonalInfomation3;
      TextView textViewPersonalInfomation3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInfomation3 == null) {
        break missingId;
      }

      id = R.id.textViewPersonalInfomationLink;
      TextView textViewPersonalInfomationLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInfomationLink == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast then requires a LinearLayout
      // root.
      return new DialogCustomPersonalInformationBinding((LinearLayout) rootView,
          buttonDialogPersonalInfomationButton1, buttonDialogPersonalInfomationButton2,
          textViewPersonalInfomation1, textViewPersonalInfomation2, textViewPersonalInfomation3,
          textViewPersonalInfomationLink);
    }
    // getResourceName gives the full package:type/name string for id, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
