/*
 * Binds the activity_account_userinfo_edit layout to fifteen typed view fields, so the code that
 * uses it never looks views up by id. inflate creates the view tree and passes its root to bind,
 * and bind can also be called alone on a tree that already exists. bind resolves fourteen child
 * ids one after another and casts the root for the fifteenth field. If any id is not found, it
 * throws instead of returning a partly filled binding. The fields are final, so one binding keeps
 * pointing at the same views for its whole life.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAccountUserinfoEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; mainLayout holds this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNextPassword;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonSendSMS;

  @NonNull
  public final EditText editTextMobileOrEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextSMS;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final ImageView imageViewMobileOrEmailClear;

  @NonNull
  public final ImageView imageViewPasswordClear;

  @NonNull
  public final ImageView imageViewSMSClear;

  @NonNull
  public final ImageView imageViewValueClear;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout viewEditNickName;

  @NonNull
  public final LinearLayout viewEditPassword;

  @NonNull
  public final LinearLayout viewMobileAndEmailSMS;

  /**
   * Many parameters share a type (four EditText, four ImageView, four LinearLayout), so the
   * compiler cannot catch two of them passed in swapped order; the call in bind must follow this
   * order exactly.
   */
  private ActivityAccountUserinfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNextPassword, @NonNull Button buttonSave, @NonNull Button buttonSendSMS,
      @NonNull EditText editTextMobileOrEmail, @NonNull EditText editTextPassword,
      @NonNull EditText editTextSMS, @NonNull EditText editTextValue,
      @NonNull ImageView imageViewMobileOrEmailClear, @NonNull ImageView imageViewPasswordClear,
      @NonNull ImageView imageViewSMSClear, @NonNull ImageView imageViewValueClear,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout viewEditNickName,
      @NonNull LinearLayout viewEditPassword, @NonNull LinearLayout viewMobileAndEmailSMS) {
    this.rootView = rootView;
    this.buttonNextPassword = buttonNextPassword;
    this.buttonSave = buttonSave;
    this.buttonSendSMS = buttonSendSMS;
    this.editTextMobileOrEmail = editTextMobileOrEmail;
    this.editTextPassword = editTextPassword;
    this.editTextSMS = editTextSMS;
    this.editTextValue = editTextValue;
    this.imageViewMobileOrEmailClear = imageViewMobileOrEmailClear;
    this.imageViewPasswordClear = imageViewPasswordClear;
    this.imageViewSMSClear = imageViewSMSClear;
    this.imageViewValueClear = imageViewValueClear;
    this.mainLayout = mainLayout;
    this.viewEditNickName = viewEditNickName;
    this.viewEditPassword = viewEditPassword;
    this.viewMobileAndEmailSMS = viewMobileAndEmailSMS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountUserinfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent is given, so the root keeps no container layout
    // parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUserinfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout
    // parameters for that parent, while the optional addView below decides whether it is actually
    // attached.
    View root = inflater.inflate(R.layout.activity_account_userinfo_edit, parent, false);
    // A null parent combined with attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the casts below throw ClassCastException; a child found
   * under an id but of a different class also throws ClassCastException at its assignment, not the
   * missing-view exception.
   */
  @NonNull
  public static ActivityAccountUserinfoEditBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The id keeps its underscore while the field is named buttonNextPassword, so renaming the
      // id in the layout means changing this lookup, not just the field.
      id = R.id.buttonNext_Password;
      Button buttonNextPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextPassword == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonSendSMS;
      Button buttonSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendSMS == null) {
        break missingId;
      }

      id = R.id.editTextMobileOrEmail;
      EditText editTextMobileOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileOrEmail == null) {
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

      id = R.id.editTextValue;
      EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = R.id.imageViewMobileOrEmailClear;
      ImageView imageViewMobileOrEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMobileOrEmailClear == null) {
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

      id = R.id.imageViewValueClear;
      ImageView imageViewValueClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewValueClear == null) {
        break missingId;
      }

      // No lookup here: findChildViewById never matches the root itself, so the root is used
      // directly as mainLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.viewEditNickName;
      LinearLayout viewEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (viewEditNickName == null) {
        break missingId;
      }

      id = R.id.viewEditPassword;
      LinearLayout viewEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewEditPassword == null) {
        break missingId;
      }

      id = R.id.viewMobileAndEmailSMS;
      LinearLayout viewMobileAndEmailSMS = ViewBindings.findChildViewById(rootView, id);
      if (viewMobileAndEmailSMS == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have returned non-null views.
      return new ActivityAccountUserinfoEditBinding((LinearLayout) rootView, buttonNextPassword,
          buttonSave, buttonSendSMS, editTextMobileOrEmail, editTextPassword, editTextSMS,
          editTextValue, imageViewMobileOrEmailClear, imageViewPasswordClear, imageViewSMSClear,
          imageViewValueClear, mainLayout, viewEditNickName, viewEditPassword, viewMobileAndEmailSMS);
    }
    // Only a break reaches this point, and id still holds the lookup that failed; for example, if
    // the first six views are found but editTextSMS is not, the message names editTextSMS and the
    // later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
