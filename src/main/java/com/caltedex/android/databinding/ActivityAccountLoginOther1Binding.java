/*
 * Inflates the layout activity_account_login_other1 and keeps typed references to its views, so
 * callers use fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * looks up each required child by id and then builds the one immutable instance; the constructor
 * is private, so bind is the only way in. The root LinearLayout is returned by getRoot and is also
 * stored as mainLayout, so the two names refer to one object.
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
import com.stone.app.ui.widget.RCView_ImageView;

public final class ActivityAccountLoginOther1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBindNow;

  @NonNull
  public final Button buttonBindRegister;

  @NonNull
  public final RCView_ImageView imageViewLoignIcon;

  /**
   * Holds the root itself rather than a child, because bind casts rootView instead of searching
   * for this id.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewLoginName;

  private ActivityAccountLoginOther1Binding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBindNow, @NonNull Button buttonBindRegister,
      @NonNull RCView_ImageView imageViewLoignIcon, @NonNull LinearLayout mainLayout,
      @NonNull TextView textViewLoginName) {
    this.rootView = rootView;
    this.buttonBindNow = buttonBindNow;
    this.buttonBindRegister = buttonBindRegister;
    this.imageViewLoignIcon = imageViewLoignIcon;
    this.mainLayout = mainLayout;
    this.textViewLoginName = textViewLoginName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginOther1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginOther1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params,
    // while the add happens in the next step; if attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_login_other1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginOther1Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found; for
    // example, if buttonBindNow is found but buttonBindRegister is not, the message names
    // com.caltedex.android:id/buttonBindRegister.
    missingId: {
      id = R.id.buttonBindNow;
      Button buttonBindNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindNow == null) {
        break missingId;
      }

      id = R.id.buttonBindRegister;
      Button buttonBindRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonBindRegister == null) {
        break missingId;
      }

      id = R.id.imageViewLoignIcon;
      RCView_ImageView imageViewLoignIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoignIcon == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out; it throws ClassCastException if the
      // inflated root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewLoginName;
      TextView textViewLoginName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginName == null) {
        break missingId;
      }

      return new ActivityAccountLoginOther1Binding((LinearLayout) rootView, buttonBindNow,
          buttonBindRegister, imageViewLoignIcon, mainLayout, textViewLoginName);
    }
    // The resource name is resolved only on failure, which keeps this call off the success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
