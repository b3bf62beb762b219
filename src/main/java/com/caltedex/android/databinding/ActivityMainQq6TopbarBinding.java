/*
 * Binds the activity_main_qq6_topbar layout, whose root is a RelativeLayout, to final fields for
 * nineteen views so callers use typed references. inflate inflates the layout, may add it to a
 * parent, and hands the root to bind. bind finds eighteen children by id, takes the header from
 * the root itself, and passes everything to the private constructor. A missing child makes bind
 * throw a NullPointerException naming the first absent id in lookup order, so a finished binding
 * holds no null view. All fields are final and set once.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityMainQq6TopbarBinding implements ViewBinding {
  /**
   * Same RelativeLayout that bind received; baseHeader refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns it from the root view itself. It and getRoot therefore
   * return one object, and the layout needs no child with a matching id for this field.
   */
  @NonNull
  public final RelativeLayout baseHeader;

  @NonNull
  public final Button buttonTopAdd;

  @NonNull
  public final Button buttonTopMyManage;

  @NonNull
  public final Button buttonTopUnzipTask;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final FrameLayout frameLayoutLeft;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final ImageView imageViewTopMyCenter;

  @NonNull
  public final ImageView imageViewTopVipIcon;

  /**
   * radioButton0 to radioButton2 are each looked up separately from radioGroupTopBar. bind does
   * not check that they sit inside that group, only that each id exists below the root.
   */
  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroupTopBar;

  @NonNull
  public final TextView textViewMessageCount2;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewCenter;

  @NonNull
  public final LinearLayout viewLeft;

  @NonNull
  public final LinearLayout viewRight;

  /**
   * Held as a plain View, so the layout element with this id may be any view type and its cast in
   * bind cannot fail.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private; called only from bind after every lookup has succeeded. Many parameters share a type,
   * so the argument order in bind must match this list exactly, since a swap would still compile.
   */
  private ActivityMainQq6TopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseHeader, @NonNull Button buttonTopAdd,
      @NonNull Button buttonTopMyManage, @NonNull Button buttonTopUnzipTask,
      @NonNull CheckBox checkBoxSelectAll, @NonNull FrameLayout frameLayoutLeft,
      @NonNull ImageView imageViewTitle, @NonNull ImageView imageViewTopMyCenter,
      @NonNull ImageView imageViewTopVipIcon, @NonNull RadioButton radioButton0,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioGroup radioGroupTopBar, @NonNull TextView textViewMessageCount2,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewCenter,
      @NonNull LinearLayout viewLeft, @NonNull LinearLayout viewRight, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.buttonTopAdd = buttonTopAdd;
    this.buttonTopMyManage = buttonTopMyManage;
    this.buttonTopUnzipTask = buttonTopUnzipTask;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.frameLayoutLeft = frameLayoutLeft;
    this.imageViewTitle = imageViewTitle;
    this.imageViewTopMyCenter = imageViewTopMyCenter;
    this.imageViewTopVipIcon = imageViewTopVipIcon;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroupTopBar = radioGroupTopBar;
    this.textViewMessageCount2 = textViewMessageCount2;
    this.textViewTitle = textViewTitle;
    this.viewCenter = viewCenter;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root gets no layout parameters from a container and the
   * caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityMainQq6TopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityMainQq6TopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own RelativeLayout, which bind
    // casts; attaching here would return the parent instead. The parent is still used for layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_main_qq6_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eighteen children in field order and stops at the first one that is absent.
   */
  @NonNull
  public static ActivityMainQq6TopbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException before any child is checked.
      RelativeLayout baseHeader = (RelativeLayout) rootView;

      // Each step assigns id before the lookup, so when a break leaves the labeled block, id still
      // holds the failing id. For example, if only checkBoxSelectAll is absent, the three buttons
      // are found, id equals R.id.checkBoxSelectAll at the break, and the message names it.
      id = R.id.buttonTopAdd;
      Button buttonTopAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopAdd == null) {
        break missingId;
      }

      id = R.id.buttonTopMyManage;
      Button buttonTopMyManage = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopMyManage == null) {
        break missingId;
      }

      id = R.id.buttonTopUnzipTask;
      Button buttonTopUnzipTask = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopUnzipTask == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.frameLayoutLeft;
      FrameLayout frameLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutLeft == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.imageViewTopMyCenter;
      ImageView imageViewTopMyCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopMyCenter == null) {
        break missingId;
      }

      id = R.id.imageViewTopVipIcon;
      ImageView imageViewTopVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopVipIcon == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroupTopBar;
      RadioGroup radioGroupTopBar = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTopBar == null) {
        break missingId;
      }

      id = R.id.textViewMessageCount2;
      TextView textViewMessageCount2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageCount2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      LinearLayout viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      LinearLayout viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Last required lookup; past this point all eighteen children were found.
      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new ActivityMainQq6TopbarBinding((RelativeLayout) rootView, baseHeader, buttonTopAdd,
          buttonTopMyManage, buttonTopUnzipTask, checkBoxSelectAll, frameLayoutLeft,
          imageViewTitle, imageViewTopMyCenter, imageViewTopVipIcon, radioButton0, radioButton1,
          radioButton2, radioGroupTopBar, textViewMessageCount2, textViewTitle, viewCenter,
          viewLeft, viewRight, viewSpace);
    }
    // getResourceName converts the stored id into a package:id/entryName string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
