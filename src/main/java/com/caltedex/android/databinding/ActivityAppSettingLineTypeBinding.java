/*
 * Builds a typed view holder over the layout activity_app_setting_line_type, whose root is a
 * LinearLayout. It exposes two buttons, two image buttons, a LinearLayout, a RecyclerView, two
 * ShapeEditText inputs and a title TextView. Both inflate overloads end in bind, so every instance
 * comes from bind, which looks up each child by id and throws before construction if any one is
 * absent. The holder only keeps references and keeps no other state, so callers change the views
 * directly through its final fields.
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
import com.hjq.shape.view.ShapeEditText;

public final class ActivityAppSettingLineTypeBinding implements ViewBinding {
  /**
   * Held privately and returned only by getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLineTypeCancel;

  @NonNull
  public final Button buttonLineTypeSubmit;

  @NonNull
  public final ImageButton imageButtonLineTypeADD;

  @NonNull
  public final ImageButton imageButtonLineTypeClose;

  /**
   * Declared as LinearLayout, so callers see only LinearLayout members through this field whatever
   * subclass the layout uses.
   */
  @NonNull
  public final LinearLayout radioGroupFileOperation;

  @NonNull
  public final RecyclerView recyclerViewLineType;

  /**
   * Both scale inputs are typed ShapeEditText; findChildViewById casts to the assigned type, so a
   * view of another class under these ids fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ShapeEditText shapeEditTextScaleCurrent;

  @NonNull
  public final ShapeEditText shapeEditTextScalePublic;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so each instance has passed bind's null checks and all nine child fields are non-null.
   */
  private ActivityAppSettingLineTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLineTypeCancel, @NonNull Button buttonLineTypeSubmit,
      @NonNull ImageButton imageButtonLineTypeADD, @NonNull ImageButton imageButtonLineTypeClose,
      @NonNull LinearLayout radioGroupFileOperation, @NonNull RecyclerView recyclerViewLineType,
      @NonNull ShapeEditText shapeEditTextScaleCurrent,
      @NonNull ShapeEditText shapeEditTextScalePublic, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonLineTypeCancel = buttonLineTypeCancel;
    this.buttonLineTypeSubmit = buttonLineTypeSubmit;
    this.imageButtonLineTypeADD = imageButtonLineTypeADD;
    this.imageButtonLineTypeClose = imageButtonLineTypeClose;
    this.radioGroupFileOperation = radioGroupFileOperation;
    this.recyclerViewLineType = recyclerViewLineType;
    this.shapeEditTextScaleCurrent = shapeEditTextScaleCurrent;
    this.shapeEditTextScalePublic = shapeEditTextScalePublic;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingLineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root layout_* attributes get no LayoutParams until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's kind; attaching
    // stays false here so inflate returns the layout root itself, which bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_app_setting_line_type, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingLineTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: if the submit button is absent, the cancel lookup succeeds, id is then set to
    // R.id.buttonLineTypeSubmit and the break skips the constructor, so the message ends in
    // id/buttonLineTypeSubmit.
    missingId: {
      id = R.id.buttonLineTypeCancel;
      Button buttonLineTypeCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeCancel == null) {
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

      id = R.id.shapeEditTextScaleCurrent;
      ShapeEditText shapeEditTextScaleCurrent = ViewBindings.findChildViewById(rootView, id);
      if (shapeEditTextScaleCurrent == null) {
        break missingId;
      }

      id = R.id.shapeEditTextScalePublic;
      ShapeEditText shapeEditTextScalePublic = ViewBindings.findChildViewById(rootView, id);
      if (shapeEditTextScalePublic == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityAppSettingLineTypeBinding((LinearLayout) rootView, buttonLineTypeCancel,
          buttonLineTypeSubmit, imageButtonLineTypeADD, imageButtonLineTypeClose,
          radioGroupFileOperation, recyclerViewLineType, shapeEditTextScaleCurrent,
          shapeEditTextScalePublic, textViewTitle);
    }
    // Reached only through a break, so id names the first absent view in the order searched above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
