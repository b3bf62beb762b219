/*
 * Binds the snap settings layout, whose ScrollView root holds ten SwitchButton toggles and one
 * LinearLayout. inflate creates the view tree, and bind collects the views into the final fields
 * through the private constructor. bind throws if any required view is missing. scrollViewMain is
 * not looked up: it is the root itself, so it and getRoot return the same ScrollView.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements ViewBinding, so getRoot is typed to the ScrollView root rather than a plain View.
 */
public final class ActivityAppSettingChildBinding implements ViewBinding {
  /**
   * Same object as scrollViewMain; bind casts the root to ScrollView for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchButton customSwitchButtonCenter;

  @NonNull
  public final SwitchButton customSwitchButtonEndpoint;

  @NonNull
  public final SwitchButton customSwitchButtonInsertion;

  @NonNull
  public final SwitchButton customSwitchButtonIntersection;

  @NonNull
  public final SwitchButton customSwitchButtonMidpoint;

  @NonNull
  public final SwitchButton customSwitchButtonNearest;

  @NonNull
  public final SwitchButton customSwitchButtonNode;

  @NonNull
  public final SwitchButton customSwitchButtonPerpendicular;

  @NonNull
  public final SwitchButton customSwitchButtonQuadrant;

  @NonNull
  public final SwitchButton customSwitchButtonTangent;

  /**
   * Set from the root itself, so it is always identical to getRoot and never found by id.
   */
  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final LinearLayout viewSettingShow;

  /**
   * Ten parameters share the SwitchButton type, so a swapped argument in bind would compile and
   * attach the wrong toggle to a field; the order must match the call in bind.
   */
  private ActivityAppSettingChildBinding(@NonNull ScrollView rootView,
      @NonNull SwitchButton customSwitchButtonCenter,
      @NonNull SwitchButton customSwitchButtonEndpoint,
      @NonNull SwitchButton customSwitchButtonInsertion,
      @NonNull SwitchButton customSwitchButtonIntersection,
      @NonNull SwitchButton customSwitchButtonMidpoint,
      @NonNull SwitchButton customSwitchButtonNearest, @NonNull SwitchButton customSwitchButtonNode,
      @NonNull SwitchButton customSwitchButtonPerpendicular,
      @NonNull SwitchButton customSwitchButtonQuadrant,
      @NonNull SwitchButton customSwitchButtonTangent, @NonNull ScrollView scrollViewMain,
      @NonNull LinearLayout viewSettingShow) {
    this.rootView = rootView;
    this.customSwitchButtonCenter = customSwitchButtonCenter;
    this.customSwitchButtonEndpoint = customSwitchButtonEndpoint;
    this.customSwitchButtonInsertion = customSwitchButtonInsertion;
    this.customSwitchButtonIntersection = customSwitchButtonIntersection;
    this.customSwitchButtonMidpoint = customSwitchButtonMidpoint;
    this.customSwitchButtonNearest = customSwitchButtonNearest;
    this.customSwitchButtonNode = customSwitchButtonNode;
    this.customSwitchButtonPerpendicular = customSwitchButtonPerpendicular;
    this.customSwitchButtonQuadrant = customSwitchButtonQuadrant;
    this.customSwitchButtonTangent = customSwitchButtonTangent;
    this.scrollViewMain = scrollViewMain;
    this.viewSettingShow = viewSettingShow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created with attachToRoot false and then added by hand, so bind always receives
    // the ScrollView and not parent. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_app_setting_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingChildBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each step records its id before the lookup so that, after a break, the message below names
    // the first missing view.
    missingId: {
      id = R.id.customSwitchButtonCenter;
      SwitchButton customSwitchButtonCenter = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonCenter == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonEndpoint;
      SwitchButton customSwitchButtonEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonEndpoint == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonInsertion;
      SwitchButton customSwitchButtonInsertion = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonInsertion == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonIntersection;
      SwitchButton customSwitchButtonIntersection = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonIntersection == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonMidpoint;
      SwitchButton customSwitchButtonMidpoint = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonMidpoint == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonNearest;
      SwitchButton customSwitchButtonNearest = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonNearest == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonNode;
      SwitchButton customSwitchButtonNode = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonNode == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonPerpendicular;
      SwitchButton customSwitchButtonPerpendicular = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonPerpendicular == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonQuadrant;
      SwitchButton customSwitchButtonQuadrant = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonQuadrant == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonTangent;
      SwitchButton customSwitchButtonTangent = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonTangent == null) {
        break missingId;
      }

      // The scroll view is rootView itself, and the search in findChildViewById looks only below
      // the root, so it is taken by casting instead. This step cannot break out and leaves id
      // unchanged, but a root that is not a ScrollView throws a ClassCastException here.
      ScrollView scrollViewMain = (ScrollView) rootView;

      id = R.id.viewSettingShow;
      LinearLayout viewSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingShow == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the first argument and scrollViewMain refer
      // to the same object.
      return new ActivityAppSettingChildBinding((ScrollView) rootView, customSwitchButtonCenter,
          customSwitchButtonEndpoint, customSwitchButtonInsertion, customSwitchButtonIntersection,
          customSwitchButtonMidpoint, customSwitchButtonNearest, customSwitchButtonNode,
          customSwitchButtonPerpendicular, customSwitchButtonQuadrant, customSwitchButtonTangent,
          scrollViewMain, viewSettingShow);
    }
    // The id holds the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
