/*
 * Holds typed references to a LinearLayout root and four views under it from the
 * activity_account_user_exchange layout: a button, an EditText, an ImageView and an inner
 * LinearLayout. inflate builds the layout and passes its root to bind, or a caller binds an
 * existing root. bind resolves the four views in order and either builds the binding or throws a
 * NullPointerException naming the first absent id.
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

public final class ActivityAccountUserExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final ImageView imageViewValueClear;

  /**
   * Same object as the root; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout viewEditNickName;

  /**
   * Private; bind is its only caller and has already checked every argument against null.
   */
  private ActivityAccountUserExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSave, @NonNull EditText editTextValue,
      @NonNull ImageView imageViewValueClear, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout viewEditNickName) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextValue = editTextValue;
    this.imageViewValueClear = imageViewValueClear;
    this.mainLayout = mainLayout;
    this.viewEditNickName = viewEditNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountUserExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUserExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root rather than parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_account_user_exchange, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountUserExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the failed id for the message
    // after the block.
    missingId: {
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextValue;
      EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = R.id.imageViewValueClear;
      ImageView imageViewValueClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewValueClear == null) {
        break missingId;
      }

      // A root that passed the three lookups above but is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Last lookup: if only this view is absent, the three views found above are dropped and the
      // exception names viewEditNickName.
      id = R.id.viewEditNickName;
      LinearLayout viewEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (viewEditNickName == null) {
        break missingId;
      }

      return new ActivityAccountUserExchangeBinding((LinearLayout) rootView, buttonSave,
          editTextValue, imageViewValueClear, mainLayout, viewEditNickName);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
