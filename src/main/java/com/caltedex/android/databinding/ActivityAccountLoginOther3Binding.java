/*
 * Binds the layout activity_account_login_other3, the largest of these bindings, with sixteen
 * public view fields: three buttons, two checkboxes, four text fields, four image views, two
 * nested LinearLayouts and the root as mainLayout. Inflation runs through inflate into bind, and
 * bind checks every required child in a fixed order before building the instance. If any lookup
 * fails, no partial binding is returned; the call throws and names the first id missing. The root
 * reference is shared by rootView, getRoot and mainLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAccountLoginOther3Binding implements ViewBinding {
  /**
   * Receives the same object as mainLayout; getRoot hands it out to the caller, who puts it on
   * screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBindNext;

  @NonNull
  public final Button buttonBindRegister;

  @NonNull
  public final Button buttonSendSMS;

  @NonNull
  public final CheckBox checkBoxServiceOK;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextSMS;

  @NonNull
  public final EditText editTextUserName;

  @NonNull
  public final ImageView imageViewMobileClear;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final ImageView imageViewSMSClear;

  @NonNull
  public final ImageView imageViewUserNameClear;

  /**
   * This is the root view cast, not a descendant found by id, so no id check guards it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Unlike mainLayout, this LinearLayout is a child found by id, so it must exist below the root
   * or bind throws.
   */
  @NonNull
  public final LinearLayout viewBindStep1;

  /**
   * Found by its own id, after viewBindStep1; if both are absent the message names viewBindStep1,
   * the first in order.
   */
  @NonNull
  public final LinearLayout viewBindStep2;

  private ActivityAccountLoginOther3Binding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBindNext, @NonNull Button buttonBindRegister,
      @NonNull Button buttonSendSMS, @NonNull CheckBox checkBoxServiceOK,
      @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextMobile,
      @NonNull EditText editTextPassword, @NonNull EditText editTextSMS,
      @NonNull EditText editTextUserName, @NonNull ImageView imageViewMobileClear,
      @NonNull ImageView imageViewPasswordClear, @NonNull ImageView imageViewSMSClear,
      @NonNull ImageView imageViewUserNameClear, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout viewBindStep1, @NonNull LinearLayout viewBindStep2) {
    this.rootView = rootView;
    this.buttonBindNext = buttonBindNext;
    this.buttonBindRegister = buttonBindRegister;
    this.buttonSendSMS = buttonSendSMS;
    this.checkBoxServiceOK = checkBoxServiceOK;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextMobile = editTextMobile;
    this.editTextPassword = editTextPassword;
    this.editTextSMS = editTextSMS;
    this.editTextUserName = editTextUserName;
    this.imageViewMobileClear = imageViewMobileClear;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewSMSClear = imageViewSMSClear;
    this.imageViewUserNameClear = imageViewUserNameClear;
    this.mainLayout = mainLayout;
    this.viewBindStep1 = viewBindStep1;
    this.viewBindStep2 = viewBindStep2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginOther3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means any layout_width and layout_height on the root get no
    // parent to interpret them; use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginOther3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, whatever the argument; attaching is done by hand below so that
    // parent can still supply layout params during inflation.
    View root = inflater.inflate(R.layout.activity_account_login_other3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginOther3Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup first assigns id, then breaks on null; that shared variable is how the error
    // path learns which view was missing without tracking it separately.
    missingId: {
      // Lookups go in the same order as the constructor's parameters, so a missing buttonBindNext
      // is reported before any later view is checked.
      id = R.id.buttonBindNext;
      Button buttonBindNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindNext == null) {
        break missingId;
      }

      id = R.id.buttonBindRegister;
      Button buttonBindRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindRegister == null) {
        break missingId;
      }

      id = R.id.buttonSendSMS;
      Button buttonSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendSMS == null) {
        break missingId;
      }

      id = R.id.checkBoxServiceOK;
      CheckBox checkBoxServiceOK = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxServiceOK == null) {
        break missingId;
      }

      id = R.id.checkBoxShowPassWord;
      CheckBox checkBoxShowPassWord = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowPassWord == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextSMS;
      EditText editTextSMS = ViewBindings.findChildViewById(rootView, id);
      if (editTextSMS == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      EditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.imageViewMobileClear;
      ImageView imageViewMobileClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMobileClear == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordClear;
      ImageView imageViewPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordClear == null) {
        break missingId;
      }

      id = R.id.imageViewSMSClear;
      ImageView imageViewSMSClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSMSClear == null) {
        break missingId;
      }

      id = R.id.imageViewUserNameClear;
      ImageView imageViewUserNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserNameClear == null) {
        break missingId;
      }

      // This cast sits between the image-view and step-layout lookups but does not change id; a
      // ClassCastException here is not turned into the missing-view message.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Each step layout is looked up by its own id; a missing one sends control to the error path
      // just like a missing button.
      id = R.id.viewBindStep1;
      LinearLayout viewBindStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBindStep1 == null) {
        break missingId;
      }

      id = R.id.viewBindStep2;
      LinearLayout viewBindStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBindStep2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is cast again here and
      // mainLayout is that same object.
      return new ActivityAccountLoginOther3Binding((LinearLayout) rootView, buttonBindNext,
          buttonBindRegister, buttonSendSMS, checkBoxServiceOK, checkBoxShowPassWord, editTextMobile,
          editTextPassword, editTextSMS, editTextUserName, imageViewMobileClear,
          imageViewPasswordClear, imageViewSMSClear, imageViewUserNameClear, mainLayout,
          viewBindStep1, viewBindStep2);
    }
    // For example, if all views but viewBindStep2 are present, id still holds R.id.viewBindStep2
    // and the message ends with com.caltedex.android:id/viewBindStep2.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the view's name rather than a null
    // field, so a layout that lacks a required id fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
