/*
 * Inflates the cadmain_popupwindow_block_count layout and keeps thirteen of its descendant views
 * in public fields beside the root, among them three SwitchButton views and an
 * RCView_LinearLayout. Callers reach the views through those fields after using either inflate
 * overload or bind. bind looks up every id in field order and stops at the first one missing,
 * throwing a NullPointerException that names it. So a returned instance always has every field
 * set.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ui.widget.RCView_LinearLayout;

/**
 * The private constructor means only bind creates instances, and only after every view has been
 * checked.
 */
public final class CadmainPopupwindowBlockCountBinding implements ViewBinding {
  /**
   * The root handed to bind. It is not looked up by id, so nothing guards it beyond the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton customSwitchButtonBlockConditions0;

  @NonNull
  public final SwitchButton customSwitchButtonBlockConditions1;

  @NonNull
  public final SwitchButton customSwitchButtonBlockConditions2;

  @NonNull
  public final EditText editTextScaleValue;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewBlockExtentValue;

  @NonNull
  public final TextView textViewBlockExtentWindow;

  @NonNull
  public final TextView textViewBlockLayer;

  @NonNull
  public final TextView textViewBlockName;

  @NonNull
  public final TextView textViewBlockResult;

  /**
   * Found by id beneath the root rather than taken from the root, so the layout must hold this
   * view as a descendant, not as the root itself.
   */
  @NonNull
  public final RCView_LinearLayout viewBlockCount;

  @NonNull
  public final LinearLayout viewExtentSelect;

  private CadmainPopupwindowBlockCountBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton customSwitchButtonBlockConditions0,
      @NonNull SwitchButton customSwitchButtonBlockConditions1,
      @NonNull SwitchButton customSwitchButtonBlockConditions2,
      @NonNull EditText editTextScaleValue, @NonNull ImageButton imageButtonClose,
      @NonNull ScrollView scrollView1, @NonNull TextView textViewBlockExtentValue,
      @NonNull TextView textViewBlockExtentWindow, @NonNull TextView textViewBlockLayer,
      @NonNull TextView textViewBlockName, @NonNull TextView textViewBlockResult,
      @NonNull RCView_LinearLayout viewBlockCount, @NonNull LinearLayout viewExtentSelect) {
    this.rootView = rootView;
    this.customSwitchButtonBlockConditions0 = customSwitchButtonBlockConditions0;
    this.customSwitchButtonBlockConditions1 = customSwitchButtonBlockConditions1;
    this.customSwitchButtonBlockConditions2 = customSwitchButtonBlockConditions2;
    this.editTextScaleValue = editTextScaleValue;
    this.imageButtonClose = imageButtonClose;
    this.scrollView1 = scrollView1;
    this.textViewBlockExtentValue = textViewBlockExtentValue;
    this.textViewBlockExtentWindow = textViewBlockExtentWindow;
    this.textViewBlockLayer = textViewBlockLayer;
    this.textViewBlockName = textViewBlockName;
    this.textViewBlockResult = textViewBlockResult;
    this.viewBlockCount = viewBlockCount;
    this.viewExtentSelect = viewExtentSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowBlockCountBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no parent-derived layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowBlockCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent, while leaving attachment to the flag below. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowBlockCountBinding bind(@NonNull View rootView) {
    // Shared across all checks: the id assigned last before a break is the one reported. With
    // imageButtonClose and scrollView1 both absent, the first four lookups pass, the fifth breaks,
    // and only imageButtonClose appears in the message.
    int id;
    missingId: {
      id = R.id.customSwitchButtonBlockConditions0;
      SwitchButton customSwitchButtonBlockConditions0 = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonBlockConditions0 == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonBlockConditions1;
      SwitchButton customSwitchButtonBlockConditions1 = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonBlockConditions1 == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonBlockConditions2;
      SwitchButton customSwitchButtonBlockConditions2 = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonBlockConditions2 == null) {
        break missingId;
      }

      id = R.id.editTextScaleValue;
      EditText editTextScaleValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextScaleValue == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewBlockExtentValue;
      TextView textViewBlockExtentValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockExtentValue == null) {
        break missingId;
      }

      id = R.id.textViewBlockExtentWindow;
      TextView textViewBlockExtentWindow = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockExtentWindow == null) {
        break missingId;
      }

      id = R.id.textViewBlockLayer;
      TextView textViewBlockLayer = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockLayer == null) {
        break missingId;
      }

      id = R.id.textViewBlockName;
      TextView textViewBlockName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockName == null) {
        break missingId;
      }

      id = R.id.textViewBlockResult;
      TextView textViewBlockResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockResult == null) {
        break missingId;
      }

      // findChildViewById takes its type from the variable it is assigned to. A view with this id
      // but of another class therefore causes a ClassCastException here, not the missing-view
      // error.
      id = R.id.viewBlockCount;
      RCView_LinearLayout viewBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockCount == null) {
        break missingId;
      }

      id = R.id.viewExtentSelect;
      LinearLayout viewExtentSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewExtentSelect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a missing view is
      // reported before a wrong root type would be.
      return new CadmainPopupwindowBlockCountBinding((LinearLayout) rootView,
          customSwitchButtonBlockConditions0, customSwitchButtonBlockConditions1,
          customSwitchButtonBlockConditions2, editTextScaleValue, imageButtonClose, scrollView1,
          textViewBlockExtentValue, textViewBlockExtentWindow, textViewBlockLayer,
          textViewBlockName, textViewBlockResult, viewBlockCount, viewExtentSelect);
    }
    // Converts the numeric id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
