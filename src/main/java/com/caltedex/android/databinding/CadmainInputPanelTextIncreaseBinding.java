/*
 * Binds the cadmain_input_panel_text_increase layout, whose root is a LinearLayout, to typed
 * fields for its buttons, its text views, a nested LinearLayout and a plain View. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up each child by id in a
 * fixed order and constructs the object only when all are present; otherwise it throws with the
 * first missing id's name.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainInputPanelTextIncreaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelAdd;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ImageButton imageButtonInputPanelDone;

  @NonNull
  public final LinearLayout linearLayoutCheckMarkResult;

  @NonNull
  public final TextView textViewInputPanelAdd;

  @NonNull
  public final TextView textViewTextIncreaseShow;

  /**
   * Typed only as View, so any view class placed under this id in the layout satisfies the lookup
   * and the assignment.
   */
  @NonNull
  public final View viewCheckMarkResultBottomPadding;

  private CadmainInputPanelTextIncreaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelAdd, @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonInputPanelDone,
      @NonNull LinearLayout linearLayoutCheckMarkResult, @NonNull TextView textViewInputPanelAdd,
      @NonNull TextView textViewTextIncreaseShow, @NonNull View viewCheckMarkResultBottomPadding) {
    this.rootView = rootView;
    this.imageButtonInputPanelAdd = imageButtonInputPanelAdd;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonInputPanelDone = imageButtonInputPanelDone;
    this.linearLayoutCheckMarkResult = linearLayoutCheckMarkResult;
    this.textViewInputPanelAdd = textViewInputPanelAdd;
    this.textViewTextIncreaseShow = textViewTextIncreaseShow;
    this.viewCheckMarkResultBottomPadding = viewCheckMarkResultBottomPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelTextIncreaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other binding, parent must be non-null when attachToParent is true. Inflating with
   * attachToRoot false keeps the returned view as the layout root itself, which is what bind
   * expects.
   */
  @NonNull
  public static CadmainInputPanelTextIncreaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_text_increase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelTextIncreaseBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the return to the exception below, with id still holding the
    // failed value; for instance a layout without imageButtonInputPanel_Done reports that id even
    // if later ids are also missing.
    missingId: {
      id = R.id.imageButtonInputPanel_Add;
      ImageButton imageButtonInputPanelAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Done;
      ImageButton imageButtonInputPanelDone = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelDone == null) {
        break missingId;
      }

      id = R.id.linearLayoutCheckMarkResult;
      LinearLayout linearLayoutCheckMarkResult = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckMarkResult == null) {
        break missingId;
      }

      id = R.id.textViewInputPanel_Add;
      TextView textViewInputPanelAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputPanelAdd == null) {
        break missingId;
      }

      id = R.id.textViewTextIncreaseShow;
      TextView textViewTextIncreaseShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextIncreaseShow == null) {
        break missingId;
      }

      id = R.id.viewCheckMarkResultBottomPadding;
      View viewCheckMarkResultBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckMarkResultBottomPadding == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, matching getRoot's declared type; a
      // root of another type raises ClassCastException here instead of the missing-view message.
      return new CadmainInputPanelTextIncreaseBinding((LinearLayout) rootView,
          imageButtonInputPanelAdd, imageButtonInputPanelCancel, imageButtonInputPanelDone,
          linearLayoutCheckMarkResult, textViewInputPanelAdd, textViewTextIncreaseShow,
          viewCheckMarkResultBottomPadding);
    }
    // Reached only through a break, turning the failed integer id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
