/*
 * Binds the views of the account-activate layout to typed fields. inflate builds the view tree
 * from R.layout.activity_account_activate and hands its root to bind. bind looks up each required
 * child by id, then either returns an instance holding them or throws NullPointerException naming
 * the first id it could not find. An instance only keeps references and does not change the views.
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

public final class ActivityAccountActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEmailLater;

  @NonNull
  public final Button buttonEmailResend;

  @NonNull
  public final RCView_ImageView imageViewLoignIcon;

  /**
   * Not a child view: bind stores the root itself here as well as in rootView, so both fields hold
   * the same object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewLoginName;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found
   * non-null.
   */
  private ActivityAccountActivateBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonEmailLater, @NonNull Button buttonEmailResend,
      @NonNull RCView_ImageView imageViewLoignIcon, @NonNull LinearLayout mainLayout,
      @NonNull TextView textViewLoginName) {
    this.rootView = rootView;
    this.buttonEmailLater = buttonEmailLater;
    this.buttonEmailResend = buttonEmailResend;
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
  public static ActivityAccountActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs, while the parent still supplies layout params; attaching happens separately
    // below. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountActivateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming that view
    // and skips the return below. Lookups run in field order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.buttonEmail_Later;
      Button buttonEmailLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailLater == null) {
        break missingId;
      }

      id = R.id.buttonEmail_Resend;
      Button buttonEmailResend = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailResend == null) {
        break missingId;
      }

      id = R.id.imageViewLoignIcon;
      RCView_ImageView imageViewLoignIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoignIcon == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException before
      // textViewLoginName is looked up.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewLoginName;
      TextView textViewLoginName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginName == null) {
        break missingId;
      }

      return new ActivityAccountActivateBinding((LinearLayout) rootView, buttonEmailLater,
          buttonEmailResend, imageViewLoignIcon, mainLayout, textViewLoginName);
    }
    // Example: if buttonEmail_Resend is absent, id still holds R.id.buttonEmail_Resend.
    // getResourceName turns it into its full name ending in id/buttonEmail_Resend, and the
    // exception message ends with that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
