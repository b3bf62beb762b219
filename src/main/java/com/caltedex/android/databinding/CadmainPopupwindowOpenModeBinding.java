/*
 * Binds the open-mode popup layout, rooted at a LinearLayout, to two buttons, a checkbox, a cancel
 * image and a title text view. inflate builds the tree and passes it to bind. bind looks up each
 * id in order and only constructs the binding when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainPopupwindowOpenModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two mode buttons numbered 0 and 1, each bound from its own id.
   */
  @NonNull
  public final Button buttonOpenMode0;

  @NonNull
  public final Button buttonOpenMode1;

  @NonNull
  public final CheckBox checkBoxShowAgain;

  @NonNull
  public final ImageView imageViewOpenModeCancel;

  @NonNull
  public final TextView textViewHomeTitle;

  /**
   * Private; bind is the only caller, so each instance has all five children set.
   */
  private CadmainPopupwindowOpenModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOpenMode0, @NonNull Button buttonOpenMode1,
      @NonNull CheckBox checkBoxShowAgain, @NonNull ImageView imageViewOpenModeCancel,
      @NonNull TextView textViewHomeTitle) {
    this.rootView = rootView;
    this.buttonOpenMode0 = buttonOpenMode0;
    this.buttonOpenMode1 = buttonOpenMode1;
    this.checkBoxShowAgain = checkBoxShowAgain;
    this.imageViewOpenModeCancel = imageViewOpenModeCancel;
    this.textViewHomeTitle = textViewHomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowOpenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowOpenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned; the parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_open_mode, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id throws after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static CadmainPopupwindowOpenModeBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block with id holding the failing id; the code after
    // the block runs only then.
    missingId: {
      id = R.id.buttonOpenMode0;
      Button buttonOpenMode0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenMode0 == null) {
        break missingId;
      }

      id = R.id.buttonOpenMode1;
      Button buttonOpenMode1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenMode1 == null) {
        break missingId;
      }

      id = R.id.checkBoxShowAgain;
      CheckBox checkBoxShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowAgain == null) {
        break missingId;
      }

      id = R.id.imageViewOpenModeCancel;
      ImageView imageViewOpenModeCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOpenModeCancel == null) {
        break missingId;
      }

      id = R.id.textViewHomeTitle;
      TextView textViewHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; a root of another type fails at this cast.
      return new CadmainPopupwindowOpenModeBinding((LinearLayout) rootView, buttonOpenMode0,
          buttonOpenMode1, checkBoxShowAgain, imageViewOpenModeCancel, textViewHomeTitle);
    }
    // Reached only through a break; resolves the id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
