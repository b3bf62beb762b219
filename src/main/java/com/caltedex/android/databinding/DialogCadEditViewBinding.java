/*
 * Binds a small value-entry dialog with a title, one EditText, and OK and cancel buttons. inflate
 * builds R.layout.dialog_cad_edit_view, optionally adds it to a parent, and hands the root to
 * bind. bind finds the four children by id and constructs the binding only if all are present. The
 * root must be a LinearLayout because bind casts it when constructing.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCadEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final EditText editTextDialogValue;

  @NonNull
  public final TextView textViewTitle;

  private DialogCadEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull EditText editTextDialogValue, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.editTextDialogValue = editTextDialogValue;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller must place the root in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_cad_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadEditViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: with both buttons
      // absent, only buttonDialogCancel is named, because the first null breaks out.
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOK;
      Button buttonDialogOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOK == null) {
        break missingId;
      }

      id = R.id.editTextDialogValue;
      EditText editTextDialogValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogValue == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new DialogCadEditViewBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, editTextDialogValue, textViewTitle);
    }
    // id still holds the failing entry here; getResourceName renders it as its
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
