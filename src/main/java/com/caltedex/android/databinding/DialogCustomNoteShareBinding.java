/*
 * Wraps the dialog_custom_note_share layout and exposes typed references to its two buttons and
 * two text views. Both inflate overloads end in bind, which looks up each required child and
 * either builds the binding or throws. A returned instance therefore has every field set, and it
 * holds nothing else but the root view.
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

public final class DialogCustomNoteShareBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a layout with another root type fails there with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogNoteShareCancel;

  @NonNull
  public final Button buttonDialogNoteShareDone;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNoteShareHelp;

  private DialogCustomNoteShareBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogNoteShareCancel, @NonNull Button buttonDialogNoteShareDone,
      @NonNull TextView textViewMessage, @NonNull TextView textViewNoteShareHelp) {
    this.rootView = rootView;
    this.buttonDialogNoteShareCancel = buttonDialogNoteShareCancel;
    this.buttonDialogNoteShareDone = buttonDialogNoteShareDone;
    this.textViewMessage = textViewMessage;
    this.textViewNoteShareHelp = textViewNoteShareHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomNoteShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is returned detached and no parent supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomNoteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params and the view is added
    // below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_note_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomNoteShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view: a layout lacking only textViewMessage reaches the throw with id equal to
    // R.id.textViewMessage.
    missingId: {
      id = R.id.buttonDialogNoteShareCancel;
      Button buttonDialogNoteShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogNoteShareCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogNoteShareDone;
      Button buttonDialogNoteShareDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogNoteShareDone == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewNoteShareHelp;
      TextView textViewNoteShareHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteShareHelp == null) {
        break missingId;
      }

      return new DialogCustomNoteShareBinding((LinearLayout) rootView,
          buttonDialogNoteShareCancel, buttonDialogNoteShareDone, textViewMessage,
          textViewNoteShareHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
