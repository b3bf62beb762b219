/*
 * Inflates the accuracy settings layout and returns one object holding a typed reference to each
 * required view in it, so callers reach widgets through fields instead of id lookups. Both inflate
 * overloads end in bind, which finds every view by id below the root and passes them all to the
 * private constructor. A binding therefore exists only when every lookup succeeded. The root is a
 * FrameLayout exposed through getRoot, while scrollViewMain is a separate descendant found like
 * the others. Every field is final and set once, so a binding stays tied to the view tree it was
 * built from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implementing ViewBinding lets code that only knows the interface still take the inflated root
 * through getRoot.
 */
public final class ActivityAppSettingChildAccuracyBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed only through getRoot. bind casts it to FrameLayout, so a
   * layout whose root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  /**
   * A third-party switch widget from the kyleduo library rather than an android.widget class; the
   * view under this id in the layout must be of that type.
   */
  @NonNull
  public final SwitchButton customSwitchButtonAngleClockwise;

  @NonNull
  public final ListView listViewDataShow;

  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final TextView textViewAngleAccuracy;

  @NonNull
  public final TextView textViewAngleStandard;

  @NonNull
  public final TextView textViewAngleType;

  @NonNull
  public final TextView textViewDemoAngle;

  @NonNull
  public final TextView textViewDemoDirection;

  @NonNull
  public final TextView textViewDemoX;

  @NonNull
  public final TextView textViewDemoY;

  @NonNull
  public final TextView textViewInsertUnits;

  @NonNull
  public final TextView textViewLengthAccuracy;

  @NonNull
  public final TextView textViewLengthType;

  @NonNull
  public final TextView textViewTitleShow;

  /**
   * Typed as AppCompatTextView, so the view found under this id must be one; otherwise the generic
   * lookup in bind fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatTextView textViewUseCustomAccuracy;

  @NonNull
  public final AppCompatTextView textViewUseDwgAccuracy;

  @NonNull
  public final LinearLayout viewAngleAccuracy;

  @NonNull
  public final LinearLayout viewAngleStandard;

  @NonNull
  public final LinearLayout viewAngleType;

  @NonNull
  public final LinearLayout viewInsertUnits;

  @NonNull
  public final LinearLayout viewLengthAccuracy;

  @NonNull
  public final LinearLayout viewLengthType;

  @NonNull
  public final LinearLayout viewSettingShow;

  @NonNull
  public final LinearLayout viewShowAngleSelectView;

  /**
   * Private, so instances come only from bind after every view has been checked non-null. Many
   * parameters share the TextView or LinearLayout type, so a swapped argument in bind would still
   * compile and silently wire the wrong widget to a field.
   */
  private ActivityAppSettingChildAccuracyBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull SwitchButton customSwitchButtonAngleClockwise, @NonNull ListView listViewDataShow,
      @NonNull ScrollView scrollViewMain, @NonNull TextView textViewAngleAccuracy,
      @NonNull TextView textViewAngleStandard, @NonNull TextView textViewAngleType,
      @NonNull TextView textViewDemoAngle, @NonNull TextView textViewDemoDirection,
      @NonNull TextView textViewDemoX, @NonNull TextView textViewDemoY,
      @NonNull TextView textViewInsertUnits, @NonNull TextView textViewLengthAccuracy,
      @NonNull TextView textViewLengthType, @NonNull TextView textViewTitleShow,
      @NonNull AppCompatTextView textViewUseCustomAccuracy,
      @NonNull AppCompatTextView textViewUseDwgAccuracy, @NonNull LinearLayout viewAngleAccuracy,
      @NonNull LinearLayout viewAngleStandard, @NonNull LinearLayout viewAngleType,
      @NonNull LinearLayout viewInsertUnits, @NonNull LinearLayout viewLengthAccuracy,
      @NonNull LinearLayout viewLengthType, @NonNull LinearLayout viewSettingShow,
      @NonNull LinearLayout viewShowAngleSelectView) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.customSwitchButtonAngleClockwise = customSwitchButtonAngleClockwise;
    this.listViewDataShow = listViewDataShow;
    this.scrollViewMain = scrollViewMain;
    this.textViewAngleAccuracy = textViewAngleAccuracy;
    this.textViewAngleStandard = textViewAngleStandard;
    this.textViewAngleType = textViewAngleType;
    this.textViewDemoAngle = textViewDemoAngle;
    this.textViewDemoDirection = textViewDemoDirection;
    this.textViewDemoX = textViewDemoX;
    this.textViewDemoY = textViewDemoY;
    this.textViewInsertUnits = textViewInsertUnits;
    this.textViewLengthAccuracy = textViewLengthAccuracy;
    this.textViewLengthType = textViewLengthType;
    this.textViewTitleShow = textViewTitleShow;
    this.textViewUseCustomAccuracy = textViewUseCustomAccuracy;
    this.textViewUseDwgAccuracy = textViewUseDwgAccuracy;
    this.viewAngleAccuracy = viewAngleAccuracy;
    this.viewAngleStandard = viewAngleStandard;
    this.viewAngleType = viewAngleType;
    this.viewInsertUnits = viewInsertUnits;
    this.viewLengthAccuracy = viewLengthAccuracy;
    this.viewLengthType = viewLengthType;
    this.viewSettingShow = viewSettingShow;
    this.viewShowAngleSelectView = viewShowAngleSelectView;
  }

  /**
   * Returns the FrameLayout root, which is the view to hand to setContentView or add to a
   * container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; without a parent, the root tag's layout_ attributes
   * have no container to be resolved against.
   */
  @NonNull
  public static ActivityAppSettingChildAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced by addView
   * below.
   */
  @NonNull
  public static ActivityAppSettingChildAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // root from parent. It also makes inflate return the layout's own root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_app_setting_child_accuracy, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root is already a child of
      // parent.
      parent.addView(root);
    }
    // Any failure to find a required view surfaces here as a NullPointerException from bind.
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order and stops at the first one missing, so later views are
   * never searched for in that case.
   */
  @NonNull
  public static ActivityAppSettingChildAccuracyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Every failed check breaks out to the code after this block; the return inside is reached
    // only when all lookups succeeded.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was
      // missing. For example, if buttonDialogOK is absent, id stays R.id.buttonDialogOK and the
      // ids after it are never assigned.
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOK;
      Button buttonDialogOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOK == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonAngleClockwise;
      SwitchButton customSwitchButtonAngleClockwise = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonAngleClockwise == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow == null) {
        break missingId;
      }

      // Unlike a layout whose root is the scroll view, scrollViewMain here sits below the
      // FrameLayout root, so it is searched for like any other view.
      id = R.id.scrollViewMain;
      ScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.textViewAngleAccuracy;
      TextView textViewAngleAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (textViewAngleAccuracy == null) {
        break missingId;
      }

      id = R.id.textViewAngleStandard;
      TextView textViewAngleStandard = ViewBindings.findChildViewById(rootView, id);
      if (textViewAngleStandard == null) {
        break missingId;
      }

      id = R.id.textViewAngleType;
      TextView textViewAngleType = ViewBindings.findChildViewById(rootView, id);
      if (textViewAngleType == null) {
        break missingId;
      }

      id = R.id.textViewDemoAngle;
      TextView textViewDemoAngle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDemoAngle == null) {
        break missingId;
      }

      id = R.id.textViewDemoDirection;
      TextView textViewDemoDirection = ViewBindings.findChildViewById(rootView, id);
      if (textViewDemoDirection == null) {
        break missingId;
      }

      id = R.id.textViewDemoX;
      TextView textViewDemoX = ViewBindings.findChildViewById(rootView, id);
      if (textViewDemoX == null) {
        break missingId;
      }

      id = R.id.textViewDemoY;
      TextView textViewDemoY = ViewBindings.findChildViewById(rootView, id);
      if (textViewDemoY == null) {
        break missingId;
      }

      id = R.id.textViewInsertUnits;
      TextView textViewInsertUnits = ViewBindings.findChildViewById(rootView, id);
      if (textViewInsertUnits == null) {
        break missingId;
      }

      id = R.id.textViewLengthAccuracy;
      TextView textViewLengthAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (textViewLengthAccuracy == null) {
        break missingId;
      }

      id = R.id.textViewLengthType;
      TextView textViewLengthType = ViewBindings.findChildViewById(rootView, id);
      if (textViewLengthType == null) {
        break missingId;
      }

      id = R.id.textViewTitleShow;
      TextView textViewTitleShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleShow == null) {
        break missingId;
      }

      id = R.id.textViewUseCustomAccuracy;
      AppCompatTextView textViewUseCustomAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseCustomAccuracy == null) {
        break missingId;
      }

      id = R.id.textViewUseDwgAccuracy;
      AppCompatTextView textViewUseDwgAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseDwgAccuracy == null) {
        break missingId;
      }

      id = R.id.viewAngleAccuracy;
      LinearLayout viewAngleAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (viewAngleAccuracy == null) {
        break missingId;
      }

      id = R.id.viewAngleStandard;
      LinearLayout viewAngleStandard = ViewBindings.findChildViewById(rootView, id);
      if (viewAngleStandard == null) {
        break missingId;
      }

      id = R.id.viewAngleType;
      LinearLayout viewAngleType = ViewBindings.findChildViewById(rootView, id);
      if (viewAngleType == null) {
        break missingId;
      }

      id = R.id.viewInsertUnits;
      LinearLayout viewInsertUnits = ViewBindings.findChildViewById(rootView, id);
      if (viewInsertUnits == null) {
        break missingId;
      }

      id = R.id.viewLengthAccuracy;
      LinearLayout viewLengthAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (viewLengthAccuracy == null) {
        break missingId;
      }

      id = R.id.viewLengthType;
      LinearLayout viewLengthType = ViewBindings.findChildViewById(rootView, id);
      if (viewLengthType == null) {
        break missingId;
      }

      id = R.id.viewSettingShow;
      LinearLayout viewSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingShow == null) {
        break missingId;
      }

      id = R.id.viewShowAngleSelectView;
      LinearLayout viewShowAngleSelectView = ViewBindings.findChildViewById(rootView, id);
      if (viewShowAngleSelectView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a missing view is reported before a
      // root of the wrong type would be.
      return new ActivityAppSettingChildAccuracyBinding((FrameLayout) rootView, buttonDialogCancel,
          buttonDialogOK, customSwitchButtonAngleClockwise, listViewDataShow, scrollViewMain,
          textViewAngleAccuracy, textViewAngleStandard, textViewAngleType, textViewDemoAngle,
          textViewDemoDirection, textViewDemoX, textViewDemoY, textViewInsertUnits,
          textViewLengthAccuracy, textViewLengthType, textViewTitleShow, textViewUseCustomAccuracy,
          textViewUseDwgAccuracy, viewAngleAccuracy, viewAngleStandard, viewAngleType,
          viewInsertUnits, viewLengthAccuracy, viewLengthType, viewSettingShow,
          viewShowAngleSelectView);
    }
    // Turns the numeric id left by the failed step into its package:type/entry resource name so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers of either inflate overload see this type when
    // the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
