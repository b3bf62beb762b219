/*
 * Binds the layout activity_account_password_edit, which has one button, three password text
 * fields with a matching clear image view each, a TextView and the root LinearLayout. inflate
 * builds the view tree and passes it to bind, which searches below the root for each id and stops
 * at the first one it cannot find. A returned instance has every public field set and non-null;
 * otherwise bind throws a NullPointerException that names the missing id. mainLayout and getRoot
 * both give the root view.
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

public final class ActivityAccountPasswordEditBinding implements ViewBinding {
  /**
   * The same LinearLayout as mainLayout; getRoot returns it so the caller can display the screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPasswordEditOK;

  @NonNull
  public final EditText editTextPasswordNew;

  @NonNull
  public final EditText editTextPasswordOld;

  @NonNull
  public final EditText editTextPasswordSubmit;

  @NonNull
  public final ImageView imageViewPasswordNewClear;

  @NonNull
  public final ImageView imageViewPasswordOldClear;

  @NonNull
  public final ImageView imageViewPasswordSubmitClear;

  /**
   * Not found by id: bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Found by id after the cast root, making it the last view checked, so it is reported only if
   * every earlier view was found.
   */
  @NonNull
  public final TextView textViewOneClickLoginTips;

  private ActivityAccountPasswordEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPasswordEditOK, @NonNull EditText editTextPasswordNew,
      @NonNull EditText editTextPasswordOld, @NonNull EditText editTextPasswordSubmit,
      @NonNull ImageView imageViewPasswordNewClear, @NonNull ImageView imageViewPasswordOldClear,
      @NonNull ImageView imageViewPasswordSubmitClear, @NonNull LinearLayout mainLayout,
      @NonNull TextView textViewOneClickLoginTips) {
    this.rootView = rootView;
    this.buttonPasswordEditOK = buttonPasswordEditOK;
    this.editTextPasswordNew = editTextPasswordNew;
    this.editTextPasswordOld = editTextPasswordOld;
    this.editTextPasswordSubmit = editTextPasswordSubmit;
    this.imageViewPasswordNewClear = imageViewPasswordNewClear;
    this.imageViewPasswordOldClear = imageViewPasswordOldClear;
    this.imageViewPasswordSubmitClear = imageViewPasswordSubmitClear;
    this.mainLayout = mainLayout;
    this.textViewOneClickLoginTips = textViewOneClickLoginTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params and the view stays unattached until
    // the caller adds or sets it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPasswordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here with attach false lets it produce layout params; a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_account_password_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPasswordEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first; on a null result the break keeps that id for the error path, so
    // only the first missing view is named.
    missingId: {
      id = R.id.buttonPasswordEditOK;
      Button buttonPasswordEditOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonPasswordEditOK == null) {
        break missingId;
      }

      id = R.id.editTextPasswordNew;
      EditText editTextPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (editTextPasswordNew == null) {
        break missingId;
      }

      id = R.id.editTextPasswordOld;
      EditText editTextPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (editTextPasswordOld == null) {
        break missingId;
      }

      // The three password fields are checked as New, Old, then Submit, following the id names,
      // not the order they appear on screen.
      id = R.id.editTextPasswordSubmit;
      EditText editTextPasswordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (editTextPasswordSubmit == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordNewClear;
      ImageView imageViewPasswordNewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordNewClear == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordOldClear;
      ImageView imageViewPasswordOldClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordOldClear == null) {
        break missingId;
      }

      id = R.id.imageViewPasswordSubmitClear;
      ImageView imageViewPasswordSubmitClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPasswordSubmitClear == null) {
        break missingId;
      }

      // Cast without a lookup, so id keeps the previous value; a non-LinearLayout root throws
      // ClassCastException here, not the missing-view error.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.textViewOneClickLoginTips;
      TextView textViewOneClickLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneClickLoginTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; mainLayout and the first argument are the
      // same root object.
      return new ActivityAccountPasswordEditBinding((LinearLayout) rootView, buttonPasswordEditOK,
          editTextPasswordNew, editTextPasswordOld, editTextPasswordSubmit,
          imageViewPasswordNewClear, imageViewPasswordOldClear, imageViewPasswordSubmitClear,
          mainLayout, textViewOneClickLoginTips);
    }
    // For example, if only imageViewPasswordOldClear is absent, id holds its R.id value and the
    // message ends with com.caltedex.android:id/imageViewPasswordOldClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
