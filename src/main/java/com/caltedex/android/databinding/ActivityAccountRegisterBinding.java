/*
 * Holds typed references to the views of the activity_account_register layout, so callers reach
 * them without their own lookups. A caller gets an instance in one of two ways: from inflate,
 * which builds the layout and hands its root to bind, or from bind directly with a view tree it
 * already has. bind looks up each required view under the root in a fixed order. It then either
 * passes them all to the private constructor or throws a NullPointerException naming the first one
 * it could not find. The root must be a LinearLayout, and that same object is exposed both through
 * getRoot and as mainLayout.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAccountRegisterBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, the one method the
   * ViewBinding interface asks for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRegisterNext;

  @NonNull
  public final Button buttonRegisterOK;

  @NonNull
  public final Button buttonSendSMS;

  @NonNull
  public final CheckBox checkBoxServiceOK;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextSMS;

  @NonNull
  public final EditText editTextUserName;

  @NonNull
  public final ImageView imageViewEmailClear;

  @NonNull
  public final ImageView imageViewMobileClear;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final ImageView imageViewSMSClear;

  @NonNull
  public final ImageView imageViewUserNameClear;

  /**
   * Not found by id: bind fills this with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioGroup radioGroupRegisterType;

  @NonNull
  public final LinearLayout viewRegisterEmail;

  @NonNull
  public final LinearLayout viewRegisterPhone;

  @NonNull
  public final LinearLayout viewRegisterStep1;

  @NonNull
  public final LinearLayout viewRegisterStep2;

  /**
   * Private, and called only from bind, so every instance is built from views that passed the null
   * checks; the arguments follow the field order.
   */
  private ActivityAccountRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRegisterNext, @NonNull Button buttonRegisterOK,
      @NonNull Button buttonSendSMS, @NonNull CheckBox checkBoxServiceOK,
      @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextEmail,
      @NonNull EditText editTextMobile, @NonNull EditText editTextPassword,
      @NonNull EditText editTextSMS, @NonNull EditText editTextUserName,
      @NonNull ImageView imageViewEmailClear, @NonNull ImageView imageViewMobileClear,
      @NonNull ImageView imageViewPasswordClear, @NonNull ImageView imageViewSMSClear,
      @NonNull ImageView imageViewUserNameClear, @NonNull LinearLayout mainLayout,
      @NonNull RadioButton radioButton0, @NonNull RadioButton radioButton1,
      @NonNull RadioGroup radioGroupRegisterType, @NonNull LinearLayout viewRegisterEmail,
      @NonNull LinearLayout viewRegisterPhone, @NonNull LinearLayout viewRegisterStep1,
      @NonNull LinearLayout viewRegisterStep2) {
    this.rootView = rootView;
    this.buttonRegisterNext = buttonRegisterNext;
    this.buttonRegisterOK = buttonRegisterOK;
    this.buttonSendSMS = buttonSendSMS;
    this.checkBoxServiceOK = checkBoxServiceOK;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextEmail = editTextEmail;
    this.editTextMobile = editTextMobile;
    this.editTextPassword = editTextPassword;
    this.editTextSMS = editTextSMS;
    this.editTextUserName = editTextUserName;
    this.imageViewEmailClear = imageViewEmailClear;
    this.imageViewMobileClear = imageViewMobileClear;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewSMSClear = imageViewSMSClear;
    this.imageViewUserNameClear = imageViewUserNameClear;
    this.mainLayout = mainLayout;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioGroupRegisterType = radioGroupRegisterType;
    this.viewRegisterEmail = viewRegisterEmail;
    this.viewRegisterPhone = viewRegisterPhone;
    this.viewRegisterStep1 = viewRegisterStep1;
    this.viewRegisterStep2 = viewRegisterStep2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes from the XML have
    // no container to be resolved against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root,
    // which is what bind needs, rather than parent; passing parent still lets the root get layout
    // params that suit it.
    View root = inflater.inflate(R.layout.activity_account_register, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups search the same tree either way.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayout; any absent child id ends in the
   * exception below rather than a partly filled binding.
   */
  @NonNull
  public static ActivityAccountRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so whichever check breaks out leaves id holding
    // exactly the id that failed; the code after the block runs only on such a break, because the
    // block's normal exit is the return.
    missingId: {
      id = R.id.buttonRegisterNext;
      // A null here ends the block at once and later views are not looked up; checks run by field
      // name, so if both buttonSendSMS and editTextSMS are absent, the exception names
      // buttonSendSMS.
      Button buttonRegisterNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterNext == null) {
        break missingId;
      }

      id = R.id.buttonRegisterOK;
      Button buttonRegisterOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterOK == null) {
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

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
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

      id = R.id.imageViewEmailClear;
      ImageView imageViewEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailClear == null) {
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

      // A root that passed the lookups above but is not a LinearLayout throws ClassCastException
      // here instead of the NullPointerException below.
      LinearLayout mainLayout = (LinearLayout) rootView;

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

      id = R.id.radioGroupRegisterType;
      RadioGroup radioGroupRegisterType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRegisterType == null) {
        break missingId;
      }

      id = R.id.viewRegisterEmail;
      LinearLayout viewRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterEmail == null) {
        break missingId;
      }

      id = R.id.viewRegisterPhone;
      LinearLayout viewRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterPhone == null) {
        break missingId;
      }

      id = R.id.viewRegisterStep1;
      LinearLayout viewRegisterStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterStep1 == null) {
        break missingId;
      }

      id = R.id.viewRegisterStep2;
      LinearLayout viewRegisterStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterStep2 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; rootView is cast again for the
      // root parameter, so rootView and mainLayout end up as one object.
      return new ActivityAccountRegisterBinding((LinearLayout) rootView, buttonRegisterNext,
          buttonRegisterOK, buttonSendSMS, checkBoxServiceOK, checkBoxShowPassWord, editTextEmail,
          editTextMobile, editTextPassword, editTextSMS, editTextUserName, imageViewEmailClear,
          imageViewMobileClear, imageViewPasswordClear, imageViewSMSClear, imageViewUserNameClear,
          mainLayout, radioButton0, radioButton1, radioGroupRegisterType, viewRegisterEmail,
          viewRegisterPhone, viewRegisterStep1, viewRegisterStep2);
    }
    // getResourceName turns the numeric id into its full resource name, so a failed editTextSMS
    // lookup gives a name ending in id/editTextSMS.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, which tells a maintainer which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
