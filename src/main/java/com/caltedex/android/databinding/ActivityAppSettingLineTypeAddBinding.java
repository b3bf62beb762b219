/*
 * Binds the line type dialog layout, whose LinearLayout root holds the select, submit, add and
 * close buttons, a title, a RecyclerView and a LinearLayout. Either inflate overload creates the
 * tree and passes its root to bind. bind searches for each view by id and builds the binding only
 * if all are present; otherwise it throws naming the first missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAppSettingLineTypeAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLineTypeSelect;

  @NonNull
  public final Button buttonLineTypeSubmit;

  @NonNull
  public final ImageButton imageButtonLineTypeADD;

  @NonNull
  public final ImageButton imageButtonLineTypeClose;

  /**
   * Typed as LinearLayout, so only LinearLayout methods are reachable through this field without a
   * further cast.
   */
  @NonNull
  public final LinearLayout radioGroupFileOperation;

  /**
   * Only the reference is bound here; the caller must give this RecyclerView an adapter and layout
   * manager before it shows any rows.
   */
  @NonNull
  public final RecyclerView recyclerViewLineType;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Seven views and the root are passed in the order bind uses; the two Button and two ImageButton
   * parameters could be swapped without a compile error.
   */
  private ActivityAppSettingLineTypeAddBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLineTypeSelect, @NonNull Button buttonLineTypeSubmit,
      @NonNull ImageButton imageButtonLineTypeADD, @NonNull ImageButton imageButtonLineTypeClose,
      @NonNull LinearLayout radioGroupFileOperation, @NonNull RecyclerView recyclerViewLineType,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonLineTypeSelect = buttonLineTypeSelect;
    this.buttonLineTypeSubmit = buttonLineTypeSubmit;
    this.imageButtonLineTypeADD = imageButtonLineTypeADD;
    this.imageButtonLineTypeClose = imageButtonLineTypeClose;
    this.radioGroupFileOperation = radioGroupFileOperation;
    this.recyclerViewLineType = recyclerViewLineType;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingLineTypeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingLineTypeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_app_setting_line_type_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingLineTypeAddBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The search stops at the first absent view. For example, if imageButtonLineTypeClose is
    // missing, id stays R.id.imageButtonLineTypeClose and the remaining three lookups are skipped.
    missingId: {
      id = R.id.buttonLineTypeSelect;
      Button buttonLineTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeSelect == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeSubmit;
      Button buttonLineTypeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeSubmit == null) {
        break missingId;
      }

      id = R.id.imageButtonLineTypeADD;
      ImageButton imageButtonLineTypeADD = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLineTypeADD == null) {
        break missingId;
      }

      id = R.id.imageButtonLineTypeClose;
      ImageButton imageButtonLineTypeClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonLineTypeClose == null) {
        break missingId;
      }

      id = R.id.radioGroupFileOperation;
      LinearLayout radioGroupFileOperation = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFileOperation == null) {
        break missingId;
      }

      id = R.id.recyclerViewLineType;
      RecyclerView recyclerViewLineType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLineType == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all seven lookups succeed.
      return new ActivityAppSettingLineTypeAddBinding((LinearLayout) rootView, buttonLineTypeSelect,
          buttonLineTypeSubmit, imageButtonLineTypeADD, imageButtonLineTypeClose,
          radioGroupFileOperation, recyclerViewLineType, textViewTitle);
    }
    // Converts the id recorded before the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
