/*
 * Gives typed access to the views of the popup_gender_select layout: a LinearLayout root, three
 * Buttons and an inner LinearLayout. Both inflate overloads end in bind. bind looks each child up
 * once and either returns a binding with every field set or throws, so no field of a built
 * instance is null.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PopupGenderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancle;

  @NonNull
  public final Button buttonFemale;

  @NonNull
  public final Button buttonMale;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  private PopupGenderSelectBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancle,
      @NonNull Button buttonFemale, @NonNull Button buttonMale,
      @NonNull LinearLayout linearLayoutCancel) {
    this.rootView = rootView;
    this.buttonCancle = buttonCancle;
    this.buttonFemale = buttonFemale;
    this.buttonMale = buttonMale;
    this.linearLayoutCancel = linearLayoutCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attaching is done by hand just
    // below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_gender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGenderSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. If
    // buttonFemale is absent, id is R.id.buttonFemale and the later lookups never run.
    missingId: {
      id = R.id.buttonCancle;
      Button buttonCancle = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancle == null) {
        break missingId;
      }

      id = R.id.buttonFemale;
      Button buttonFemale = ViewBindings.findChildViewById(rootView, id);
      if (buttonFemale == null) {
        break missingId;
      }

      id = R.id.buttonMale;
      Button buttonMale = ViewBindings.findChildViewById(rootView, id);
      if (buttonMale == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view error.
      return new PopupGenderSelectBinding((LinearLayout) rootView, buttonCancle, buttonFemale,
          buttonMale, linearLayoutCancel);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
