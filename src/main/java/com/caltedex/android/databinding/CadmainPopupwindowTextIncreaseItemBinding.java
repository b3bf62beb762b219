/*
 * Wraps a layout whose root view is itself a CheckBox, so no child search is needed: bind casts
 * the root and stores it twice, once as the private root returned by getRoot and once as the
 * public checkbox field. Both inflate overloads inflate the layout detached, add it to a parent
 * only when asked, then hand it to bind.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

public final class CadmainPopupwindowTextIncreaseItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBoxTextIncreaseSelect;

  private CadmainPopupwindowTextIncreaseItemBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox checkBoxTextIncreaseSelect) {
    this.rootView = rootView;
    this.checkBoxTextIncreaseSelect = checkBoxTextIncreaseSelect;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowTextIncreaseItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowTextIncreaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root rather than the parent. The separate
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_text_increase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowTextIncreaseItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckBox. Afterwards rootView and
    // checkBoxTextIncreaseSelect are the same object.
    CheckBox checkBoxTextIncreaseSelect = (CheckBox) rootView;

    return new CadmainPopupwindowTextIncreaseItemBinding((CheckBox) rootView,
        checkBoxTextIncreaseSelect);
  }
}
