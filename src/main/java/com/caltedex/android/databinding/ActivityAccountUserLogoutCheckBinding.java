/*
 * Holds typed references to the views of the activity_account_user_logout_check layout, so callers
 * reach each view through a field instead of looking it up. An instance comes either from inflate,
 * which builds the layout and hands its root to bind, or from bind on a tree that is already
 * inflated. bind looks up each required child id in a fixed order and stops at the first one that
 * is absent, so any binding it returns has every field non-null. Every field is final and set once
 * in the private constructor, so a binding never changes after it is created.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAccountUserLogoutCheckBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object as mainLayout, since bind
   * casts the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSendCode;

  @NonNull
  public final Button buttonStartLogout;

  @NonNull
  public final EditText editTextEnterCode;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final LinearLayout linearLayoutStep1;

  @NonNull
  public final LinearLayout linearLayoutStep2;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewEmailCheck;

  @NonNull
  public final TextView textViewPhoneCheck;

  @NonNull
  public final TextView textViewUserPhoneEmail;

  /**
   * Private, so bind is the only way to build an instance; the arguments are stored without checks
   * because bind has already rejected any missing view.
   */
  private ActivityAccountUserLogoutCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSendCode, @NonNull Button buttonStartLogout,
      @NonNull EditText editTextEnterCode, @NonNull ImageView imageViewClose,
      @NonNull LinearLayout linearLayoutStep1, @NonNull LinearLayout linearLayoutStep2,
      @NonNull LinearLayout mainLayout, @NonNull TextView textViewEmailCheck,
      @NonNull TextView textViewPhoneCheck, @NonNull TextView textViewUserPhoneEmail) {
    this.rootView = rootView;
    this.buttonSendCode = buttonSendCode;
    this.buttonStartLogout = buttonStartLogout;
    this.editTextEnterCode = editTextEnterCode;
    this.imageViewClose = imageViewClose;
    this.linearLayoutStep1 = linearLayoutStep1;
    this.linearLayoutStep2 = linearLayoutStep2;
    this.mainLayout = mainLayout;
    this.textViewEmailCheck = textViewEmailCheck;
    this.textViewPhoneCheck = textViewPhoneCheck;
    this.textViewUserPhoneEmail = textViewUserPhoneEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout parameters are not resolved against any
   * container and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityAccountUserLogoutCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUserLogoutCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed only so the root gets layout
    // parameters that suit it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_account_user_logout_check, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, and the NullPointerException
   * below if any required id is not found among its descendants.
   */
  @NonNull
  public static ActivityAccountUserLogoutCheckBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonSendCode;
      Button buttonSendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.buttonStartLogout;
      Button buttonStartLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartLogout == null) {
        break missingId;
      }

      id = R.id.editTextEnterCode;
      EditText editTextEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextEnterCode == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutStep1;
      LinearLayout linearLayoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStep1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutStep2;
      LinearLayout linearLayoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStep2 == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById only searches the root's
      // children and their subtrees, never the root itself.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewEmailCheck;
      TextView textViewEmailCheck = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailCheck == null) {
        break missingId;
      }

      id = R.id.textViewPhoneCheck;
      TextView textViewPhoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneCheck == null) {
        break missingId;
      }

      id = R.id.textViewUserPhoneEmail;
      TextView textViewUserPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserPhoneEmail == null) {
        break missingId;
      }

      return new ActivityAccountUserLogoutCheckBinding((LinearLayout) rootView, buttonSendCode,
          buttonStartLogout, editTextEnterCode, imageViewClose, linearLayoutStep1,
          linearLayoutStep2, mainLayout, textViewEmailCheck, textViewPhoneCheck,
          textViewUserPhoneEmail);
    }
    // Control gets here only through a break, with id holding the lookup that failed; for example,
    // if buttonSendCode is found but buttonStartLogout is not, id is R.id.buttonStartLogout and
    // the message ends with a name of the form package:id/buttonStartLogout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
