/*
 * Gives typed access to the views of the activity_account_user_logout layout in the same way:
 * inflate builds the tree and may add it to a parent, then bind finds each required child by ID
 * and builds the binding only when all were found. The root must be a LinearLayout and also serves
 * as mainLayout; the first absent view raises NullPointerException with its resource name.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_ImageView;

public final class ActivityAccountUserLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonUserLogoutSubmit;

  @NonNull
  public final CheckBox checkBoxServiceOK;

  @NonNull
  public final RCView_ImageView imageViewLoignIcon;

  /**
   * Not looked up: it is the root cast to LinearLayout, so getRoot and this field return the same
   * object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewLoginName;

  private ActivityAccountUserLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonUserLogoutSubmit, @NonNull CheckBox checkBoxServiceOK,
      @NonNull RCView_ImageView imageViewLoignIcon, @NonNull LinearLayout mainLayout,
      @NonNull TextView textViewLoginName) {
    this.rootView = rootView;
    this.buttonUserLogoutSubmit = buttonUserLogoutSubmit;
    this.checkBoxServiceOK = checkBoxServiceOK;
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
  public static ActivityAccountUserLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUserLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_account_user_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountUserLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check leaves this block for the error path; lookups run in field-name order, so
    // with both checkBoxServiceOK and textViewLoginName absent the message names
    // checkBoxServiceOK.
    missingId: {
      id = R.id.buttonUserLogoutSubmit;
      Button buttonUserLogoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserLogoutSubmit == null) {
        break missingId;
      }

      id = R.id.checkBoxServiceOK;
      CheckBox checkBoxServiceOK = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxServiceOK == null) {
        break missingId;
      }

      id = R.id.imageViewLoignIcon;
      RCView_ImageView imageViewLoignIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoignIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, once the three
      // lookups above have succeeded.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewLoginName;
      TextView textViewLoginName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginName == null) {
        break missingId;
      }

      return new ActivityAccountUserLogoutBinding((LinearLayout) rootView, buttonUserLogoutSubmit,
          checkBoxServiceOK, imageViewLoignIcon, mainLayout, textViewLoginName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
