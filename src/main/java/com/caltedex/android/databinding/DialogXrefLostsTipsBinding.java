/*
 * Binds the dialog_xref_losts_tips layout: a title, a message, a list of names in a RecyclerView,
 * a help icon, an auto-download check box, and OK and Cancel buttons under a LinearLayoutCompat
 * root. inflate creates the tree and passes it to bind, which resolves all seven children by ID in
 * a fixed order. bind returns one binding holding every child, or throws naming the first ID not
 * found. Callers read the fields directly; getRoot hands back the root so it can be shown as the
 * dialog's content.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogXrefLostsTipsBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat so getRoot can return that type without a cast at the caller.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final AppCompatCheckBox checkBoxAutoDownload;

  @NonNull
  public final AppCompatImageView imageViewFindXrefsHelp;

  @NonNull
  public final RecyclerView recyclerViewXrefNames;

  @NonNull
  public final AppCompatTextView textViewMessage;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Private; only bind constructs instances, and it has already rejected every null argument.
   */
  private DialogXrefLostsTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk,
      @NonNull AppCompatCheckBox checkBoxAutoDownload,
      @NonNull AppCompatImageView imageViewFindXrefsHelp,
      @NonNull RecyclerView recyclerViewXrefNames, @NonNull AppCompatTextView textViewMessage,
      @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.checkBoxAutoDownload = checkBoxAutoDownload;
    this.imageViewFindXrefsHelp = imageViewFindXrefsHelp;
    this.recyclerViewXrefNames = recyclerViewXrefNames;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXrefLostsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXrefLostsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call so the returned view is the layout root; when the
    // caller asks to attach, addView does it below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_xref_losts_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXrefLostsTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failing ID out of the block. For example,
    // if buttonOk is found but checkBoxAutoDownload is absent, id holds R.id.checkBoxAutoDownload
    // and the later four IDs are never searched.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.checkBoxAutoDownload;
      // findChildViewById is generic, so the assignment casts the result. A view of a different
      // class under this ID throws ClassCastException here rather than being reported as missing.
      AppCompatCheckBox checkBoxAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAutoDownload == null) {
        break missingId;
      }

      id = R.id.imageViewFindXrefsHelp;
      AppCompatImageView imageViewFindXrefsHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFindXrefsHelp == null) {
        break missingId;
      }

      id = R.id.recyclerViewXrefNames;
      RecyclerView recyclerViewXrefNames = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewXrefNames == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      AppCompatTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new DialogXrefLostsTipsBinding((LinearLayoutCompat) rootView, buttonCancel, buttonOk,
          checkBoxAutoDownload, imageViewFindXrefsHelp, recyclerViewXrefNames, textViewMessage,
          textViewTitle);
    }
    // Only one ID is reported, the first in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
