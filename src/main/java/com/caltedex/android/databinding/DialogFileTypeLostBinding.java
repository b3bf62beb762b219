/*
 * Holds typed references to the views of the layout resource dialog_file_type_lost, whose root is
 * a LinearLayoutCompat holding an EditText, a TagFlowLayout from the com.zhy flowlayout library,
 * an AppCompatTextView, a TextView and two Buttons. inflate builds the tree and hands its root to
 * bind, which finds the six children by ID in a fixed order before calling the private
 * constructor. A missing child makes bind throw a NullPointerException naming that ID, so an
 * instance is only ever returned with every field set.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogFileTypeLostBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayoutCompat, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText editTextFileName;

  @NonNull
  public final TagFlowLayout flowlayoutType;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final TextView textViewTypeValue;

  /**
   * Typed as Button, so the view with this ID in the layout must be a Button despite the field
   * name.
   */
  @NonNull
  public final Button textviewTypeCancel;

  @NonNull
  public final Button textviewTypeSubmit;

  private DialogFileTypeLostBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText editTextFileName, @NonNull TagFlowLayout flowlayoutType,
      @NonNull AppCompatTextView textViewTitle, @NonNull TextView textViewTypeValue,
      @NonNull Button textviewTypeCancel, @NonNull Button textviewTypeSubmit) {
    this.rootView = rootView;
    this.editTextFileName = editTextFileName;
    this.flowlayoutType = flowlayoutType;
    this.textViewTitle = textViewTitle;
    this.textViewTypeValue = textViewTypeValue;
    this.textviewTypeCancel = textviewTypeCancel;
    this.textviewTypeSubmit = textviewTypeSubmit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileTypeLostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileTypeLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's root;
    // attaching is done separately below when asked for, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_type_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileTypeLostBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.editTextFileName;
      EditText editTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFileName == null) {
        break missingId;
      }

      // The resource ID uses an underscore while the field does not; a rename of the ID in the
      // layout has to be followed here or this lookup fails.
      id = R.id.flowlayout_type;
      TagFlowLayout flowlayoutType = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutType == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      // The lookup assigns to AppCompatTextView, so a plain TextView under this ID would fail with
      // a ClassCastException rather than be reported as missing.
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTypeValue;
      TextView textViewTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTypeValue == null) {
        break missingId;
      }

      id = R.id.textviewTypeCancel;
      Button textviewTypeCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewTypeCancel == null) {
        break missingId;
      }

      id = R.id.textviewTypeSubmit;
      Button textviewTypeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textviewTypeSubmit == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast requires the layout's root
      // to be a LinearLayoutCompat.
      return new DialogFileTypeLostBinding((LinearLayoutCompat) rootView, editTextFileName,
          flowlayoutType, textViewTitle, textViewTypeValue, textviewTypeCancel, textviewTypeSubmit);
    }
    // id holds the ID of the lookup that failed; getResourceName gives its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
