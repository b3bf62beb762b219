/*
 * Holds typed references to the beginner-guide layout: its LinearLayout root plus two TextViews, a
 * RadioButton, a RadioGroup and a ViewPager. Both inflate overloads create the view tree and pass
 * it to bind. Bind looks up every child once and throws as soon as one is absent. The private
 * constructor only stores what bind found, so every field of an instance is non-null.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.R;

public final class ActivityAppBeginnerGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonAppStart;

  @NonNull
  public final TextView buttonRegisterGo;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioGroup radioGroupBanner;

  @NonNull
  public final ViewPager viewpagerBeginnerGuideGuidePager;

  private ActivityAppBeginnerGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonAppStart, @NonNull TextView buttonRegisterGo,
      @NonNull RadioButton radioButton0, @NonNull RadioGroup radioGroupBanner,
      @NonNull ViewPager viewpagerBeginnerGuideGuidePager) {
    this.rootView = rootView;
    this.buttonAppStart = buttonAppStart;
    this.buttonRegisterGo = buttonRegisterGo;
    this.radioButton0 = radioButton0;
    this.radioGroupBanner = radioGroupBanner;
    this.viewpagerBeginnerGuideGuidePager = viewpagerBeginnerGuideGuidePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. attachToRoot
    // is false, so attaching is done explicitly below, and when attachToParent is true the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_app_beginner_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBeginnerGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this labelled block leaves id naming the
    // first view not found. For example, if buttonAppStart is found but buttonRegisterGo is not,
    // the error names R.id.buttonRegisterGo and the last three ids are never checked.
    missingId: {
      id = R.id.buttonAppStart;
      TextView buttonAppStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppStart == null) {
        break missingId;
      }

      id = R.id.buttonRegisterGo;
      TextView buttonRegisterGo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterGo == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioGroupBanner;
      RadioGroup radioGroupBanner = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBanner == null) {
        break missingId;
      }

      id = R.id.viewpager_beginner_guide_guidePager;
      ViewPager viewpagerBeginnerGuideGuidePager = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerBeginnerGuideGuidePager == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityAppBeginnerGuideBinding((LinearLayout) rootView, buttonAppStart,
          buttonRegisterGo, radioButton0, radioGroupBanner, viewpagerBeginnerGuideGuidePager);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
