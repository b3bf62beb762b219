/*
 * Binds the layout activity_account_login_other2: a button, a checkbox, two text fields and two
 * image views, each found by id, plus the root LinearLayout. Callers inflate through either
 * inflate overload, or call bind on an already inflated view; every route passes through bind's
 * checks. After construction every public field is final and non-null, so callers can use them
 * without null checks. mainLayout and getRoot return the same root object.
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

public final class ActivityAccountLoginOther2Binding implements ViewBinding {
  /**
   * Backs getRoot, and receives the same reference as mainLayout from bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBindNow;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextUserName;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final ImageView imageViewUserNameClear;

  /**
   * Not a searched child: this is the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private ActivityAccountLoginOther2Binding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBindNow, @NonNull CheckBox checkBoxShowPassWord,
      @NonNull EditText editTextPassword, @NonNull EditText editTextUserName,
      @NonNull ImageView imageViewPasswordClear, @NonNull ImageView imageViewUserNameClear,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.buttonBindNow = buttonBindNow;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewUserNameClear = imageViewUserNameClear;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginOther2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout params come only from its
    // own XML and not from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginOther2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach false lets the parent generate layout params without adding
    // the view yet; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_login_other2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginOther2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns any failed lookup into a jump to the error path below, with id
    // still holding the id being searched when it failed.
    missingId: {
      id = R.id.buttonBindNow;
      Button buttonBindNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindNow == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing: if both the checkbox
      // and editTextPassword are absent, only checkBoxShowPassWord appears in the message.
      id = R.id.checkBoxShowPassWord;
      CheckBox checkBoxShowPassWord = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowPassWord == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUserName;
      EditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordClear;
      ImageView imageViewPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordClear == null) {
        break missingId;
      }

      id = R.id.imageViewUserNameClear;
      ImageView imageViewUserNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserNameClear == null) {
        break missingId;
      }

      // Placed after all the lookups, so a non-LinearLayout root throws ClassCastException only
      // when every child was found.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new ActivityAccountLoginOther2Binding((LinearLayout) rootView, buttonBindNow,
          checkBoxShowPassWord, editTextPassword, editTextUserName, imageViewPasswordClear,
          imageViewUserNameClear, mainLayout);
    }
    // getResourceName gives a package:type/entry string, for example
    // com.caltedex.android:id/editTextUserName, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
