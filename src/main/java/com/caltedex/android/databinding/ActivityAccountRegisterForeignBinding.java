/*
 * Holds typed references to the views of the activity_account_register_foreign layout. inflate
 * builds the layout without attaching it through the inflater and passes the root to bind; a
 * caller may also pass an existing root to bind directly. bind resolves each required view by id
 * and hands them all to the private constructor, or throws a NullPointerException naming the first
 * id it cannot resolve. The root is a LinearLayout that also serves as mainLayout.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAccountRegisterForeignBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and filled only from lookups that bind has checked against null, so
   * they never hold null.
   */
  @NonNull
  public final Button buttonRegisterOK;

  @NonNull
  public final CheckBox checkBoxServiceOK;

  @NonNull
  public final CheckBox checkBoxShowPassWord;

  @NonNull
  public final EditText editTextEmail;

  /**
   * Found by the resource id editTextEmail_Check; the field name drops the underscore, so code
   * that looks this view up by id must use the underscored form.
   */
  @NonNull
  public final EditText editTextEmailCheck;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextUserName;

  @NonNull
  public final ImageView imageViewEmailClear;

  /**
   * Found by the resource id imageViewEmailClear_Check, with the underscore that the field name
   * leaves out.
   */
  @NonNull
  public final ImageView imageViewEmailClearCheck;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final ImageView imageViewUserNameClear;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewCountry;

  /**
   * Only bind calls this, and only after every view has passed its null check.
   */
  private ActivityAccountRegisterForeignBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRegisterOK, @NonNull CheckBox checkBoxServiceOK,
      @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextEmail,
      @NonNull EditText editTextEmailCheck, @NonNull EditText editTextPassword,
      @NonNull EditText editTextUserName, @NonNull ImageView imageViewEmailClear,
      @NonNull ImageView imageViewEmailClearCheck, @NonNull ImageView imageViewPasswordClear,
      @NonNull ImageView imageViewUserNameClear, @NonNull LinearLayout mainLayout,
      @NonNull TextView textViewCountry) {
    this.rootView = rootView;
    this.buttonRegisterOK = buttonRegisterOK;
    this.checkBoxServiceOK = checkBoxServiceOK;
    this.checkBoxShowPassWord = checkBoxShowPassWord;
    this.editTextEmail = editTextEmail;
    this.editTextEmailCheck = editTextEmailCheck;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.imageViewEmailClear = imageViewEmailClear;
    this.imageViewEmailClearCheck = imageViewEmailClearCheck;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewUserNameClear = imageViewUserNameClear;
    this.mainLayout = mainLayout;
    this.textViewCountry = textViewCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountRegisterForeignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountRegisterForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind expects; any
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_account_register_foreign, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountRegisterForeignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so on a break it holds the id that failed; the statements
    // after this block run only on such a break.
    missingId: {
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

      // If this view is absent, the exception carries the underscored id editTextEmail_Check, not
      // the field name.
      id = R.id.editTextEmail_Check;
      EditText editTextEmailCheck = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailCheck == null) {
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

      id = R.id.imageViewEmailClear;
      ImageView imageViewEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailClear == null) {
        break missingId;
      }

      id = R.id.imageViewEmailClear_Check;
      ImageView imageViewEmailClearCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailClearCheck == null) {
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

      // No lookup here: the root itself is cast, and a root that passed the lookups above but is
      // not a LinearLayout throws ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewCountry;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; mainLayout and the root argument
      // are the same object.
      return new ActivityAccountRegisterForeignBinding((LinearLayout) rootView, buttonRegisterOK,
          checkBoxServiceOK, checkBoxShowPassWord, editTextEmail, editTextEmailCheck,
          editTextPassword, editTextUserName, imageViewEmailClear, imageViewEmailClearCheck,
          imageViewPasswordClear, imageViewUserNameClear, mainLayout, textViewCountry);
    }
    // Turns the failing numeric id into its full resource name, e.g. one ending in
    // id/textViewCountry when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so every binding that does come back
    // is complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
