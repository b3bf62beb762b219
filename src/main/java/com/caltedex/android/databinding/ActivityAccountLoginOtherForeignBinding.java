/*
 * Binds the layout activity_account_login_other_foreign and exposes its button, two checkboxes,
 * email and password fields, two clear image views and the root LinearLayout as final fields.
 * Callers get an instance only from inflate or bind; inflate creates the view tree, and bind
 * checks that each required id exists below the root. Construction either finds every view or
 * throws, so a returned binding never holds a null. mainLayout is the root itself, not a separate
 * container.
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

public final class ActivityAccountLoginOtherForeignBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same reference again as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRegisterOK;

  @NonNull
  public final CheckBox checkBoxServiceOK;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ImageView imageViewEmailClear;

  @NonNull
  public final ImageView imageViewPasswordClear;

  /**
   * Set from the cast root in bind, so it and getRoot name one view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private ActivityAccountLoginOtherForeignBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRegisterOK, @NonNull CheckBox checkBoxServiceOK,
      @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextEmail,
      @NonNull EditText editTextPassword, @NonNull ImageView imageViewEmailClear,
      @NonNull ImageView imageViewPasswordClear, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.buttonRegisterOK = buttonRegisterOK;
    this.checkBoxServiceOK = checkBoxServiceOK;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.imageViewEmailClear = imageViewEmailClear;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginOtherForeignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params are not generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginOtherForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the optional add below is the only place the view joins parent; parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_account_login_other_foreign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginOtherForeignBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets a failed lookup leave the labelled block with the failing
    // id in hand for the message.
    missingId: {
      // The first missing view in this order is the one reported; for example, if buttonRegisterOK
      // is present but checkBoxServiceOK is absent, the message names checkBoxServiceOK.
      id = R.id.buttonRegisterOK;
      Button buttonRegisterOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterOK == null) {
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

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.imageViewEmailClear;
      ImageView imageViewEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailClear == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordClear;
      ImageView imageViewPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordClear == null) {
        break missingId;
      }

      // Cast after all seven lookups; a root that is not a LinearLayout throws ClassCastException
      // rather than the missing-view message.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new ActivityAccountLoginOtherForeignBinding((LinearLayout) rootView, buttonRegisterOK,
          checkBoxServiceOK, checkBoxShowPassWord, editTextEmail, editTextPassword,
          imageViewEmailClear, imageViewPasswordClear, mainLayout);
    }
    // Only reached by a break, so id holds a real R.id value and getResourceName yields a name
    // such as com.caltedex.android:id/editTextEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
