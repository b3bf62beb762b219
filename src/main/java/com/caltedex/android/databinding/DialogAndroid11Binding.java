/*
 * Binds the dialog_android_11 layout, a LinearLayout root with two buttons and one text view, to
 * typed fields. The inflate methods create the tree and delegate to bind. bind looks up the three
 * children in order and builds the binding only when all are found, else throws naming the first
 * absent id. The fields use the platform Button and TextView classes rather than AppCompat ones,
 * so bind's generic lookups cast to those types.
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

public final class DialogAndroid11Binding implements ViewBinding {
  /**
   * Returned by getRoot; cast from the inflated root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogPersonalInfomationButton1;

  @NonNull
  public final Button buttonDialogPersonalInfomationButton2;

  @NonNull
  public final TextView textViewPersonalInfomation2;

  private DialogAndroid11Binding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogPersonalInfomationButton1,
      @NonNull Button buttonDialogPersonalInfomationButton2,
      @NonNull TextView textViewPersonalInfomation2) {
    this.rootView = rootView;
    this.buttonDialogPersonalInfomationButton1 = buttonDialogPersonalInfomationButton1;
    this.buttonDialogPersonalInfomationButton2 = buttonDialogPersonalInfomationButton2;
    this.textViewPersonalInfomation2 = textViewPersonalInfomation2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAndroid11Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAndroid11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_android_11, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAndroid11Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.buttonDialogPersonalInfomationButton1;
      // A view with this id that is not a Button fails with a ClassCastException rather than a
      // null result.
      Button buttonDialogPersonalInfomationButton1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogPersonalInfomationButton1 == null) {
        break missingId;
      }

      id = R.id.buttonDialogPersonalInfomationButton2;
      Button buttonDialogPersonalInfomationButton2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogPersonalInfomationButton2 == null) {
        break missingId;
      }

      id = R.id.textViewPersonalInfomation2;
      TextView textViewPersonalInfomation2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInfomation2 == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast.
      return new DialogAndroid11Binding((LinearLayout) rootView, buttonDialogPersonalInfomationButton1,
          buttonDialogPersonalInfomationButton2, textViewPersonalInfomation2);
    }
    // If both buttons are missing, only buttonDialogPersonalInfomationButton1 is named, since it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
