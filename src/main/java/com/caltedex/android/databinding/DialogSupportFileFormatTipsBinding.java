/*
 * Binds the dialog_support_file_format_tips layout. Its root is a LinearLayoutCompat holding an
 * AppCompatButton and three AppCompatTextView children. inflate builds the tree and calls bind,
 * which finds the four children by id in order. bind either returns a holder with all of them or
 * throws a NullPointerException naming the first missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogSupportFileFormatTipsBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, the class bind casts the root to, so callers of getRoot need no
   * cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final AppCompatTextView textViewFileFormat2D;

  @NonNull
  public final AppCompatTextView textViewFileFormat3D;

  @NonNull
  public final AppCompatTextView textViewFileFormatZip;

  private DialogSupportFileFormatTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonOk, @NonNull AppCompatTextView textViewFileFormat2D,
      @NonNull AppCompatTextView textViewFileFormat3D,
      @NonNull AppCompatTextView textViewFileFormatZip) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textViewFileFormat2D = textViewFileFormat2D;
    this.textViewFileFormat3D = textViewFileFormat3D;
    this.textViewFileFormatZip = textViewFileFormatZip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportFileFormatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportFileFormatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only through the check below. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_support_file_format_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportFileFormatTipsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookup order is buttonOk, then the 2D, 3D and Zip text views. Only the first missing one is
    // reported.
    missingId: {
      id = R.id.buttonOk;
      AppCompatButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.textViewFileFormat2D;
      // findChildViewById returns the found view cast to the type of the variable it is assigned
      // to. A view with this id but of another class therefore fails with ClassCastException, not
      // the missing-view error.
      AppCompatTextView textViewFileFormat2D = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileFormat2D == null) {
        break missingId;
      }

      id = R.id.textViewFileFormat3D;
      AppCompatTextView textViewFileFormat3D = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileFormat3D == null) {
        break missingId;
      }

      id = R.id.textViewFileFormatZip;
      AppCompatTextView textViewFileFormatZip = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileFormatZip == null) {
        break missingId;
      }

      return new DialogSupportFileFormatTipsBinding((LinearLayoutCompat) rootView, buttonOk,
          textViewFileFormat2D, textViewFileFormat3D, textViewFileFormatZip);
    }
    // The id is resolved to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
