/*
 * Wraps the find-settings popup layout in typed references to its checkboxes, text views and
 * sections, with a ScrollView as the root. Either inflate overload builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required child by id in a fixed order
 * and only then calls the private constructor, so a returned binding has every field set. A
 * missing child stops bind with a NullPointerException that names the first absent id. The root
 * itself is never looked up by id; it is cast.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainPopupwindowFindSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is exposed through getRoot and through scrollView1.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * First of eight option checkboxes numbered 0 to 7, each found under its own id. Adding one
   * needs a field, a constructor parameter, a lookup in bind and an argument at the same position
   * in the constructor call.
   */
  @NonNull
  public final CheckBox checkBoxFindOption0;

  @NonNull
  public final CheckBox checkBoxFindOption1;

  @NonNull
  public final CheckBox checkBoxFindOption2;

  @NonNull
  public final CheckBox checkBoxFindOption3;

  @NonNull
  public final CheckBox checkBoxFindOption4;

  @NonNull
  public final CheckBox checkBoxFindOption5;

  @NonNull
  public final CheckBox checkBoxFindOption6;

  @NonNull
  public final CheckBox checkBoxFindOption7;

  @NonNull
  public final CheckBox checkBoxFindReplace;

  /**
   * Six type checkboxes numbered 0 to 5, bound the same way as the option checkboxes.
   */
  @NonNull
  public final CheckBox checkBoxFindType0;

  @NonNull
  public final CheckBox checkBoxFindType1;

  @NonNull
  public final CheckBox checkBoxFindType2;

  @NonNull
  public final CheckBox checkBoxFindType3;

  @NonNull
  public final CheckBox checkBoxFindType4;

  @NonNull
  public final CheckBox checkBoxFindType5;

  /**
   * Not a child lookup: bind fills this with the root view itself, so this field and getRoot
   * return the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewFilterRangeValue;

  @NonNull
  public final TextView textViewFilterRangeValueWindow;

  @NonNull
  public final LinearLayout viewFindReplaceSetting;

  @NonNull
  public final LinearLayout viewFindSettings;

  @NonNull
  public final LinearLayout viewFindSettingsMore;

  @NonNull
  public final LinearLayout viewMeasureResultFilterRange;

  /**
   * Only bind calls this, after every lookup has succeeded, so each instance holds the NonNull
   * promise on its fields. Most parameters share a type, so swapping two CheckBox arguments in
   * bind would still compile but bind the wrong boxes.
   */
  private CadmainPopupwindowFindSettingsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxFindOption0, @NonNull CheckBox checkBoxFindOption1,
      @NonNull CheckBox checkBoxFindOption2, @NonNull CheckBox checkBoxFindOption3,
      @NonNull CheckBox checkBoxFindOption4, @NonNull CheckBox checkBoxFindOption5,
      @NonNull CheckBox checkBoxFindOption6, @NonNull CheckBox checkBoxFindOption7,
      @NonNull CheckBox checkBoxFindReplace, @NonNull CheckBox checkBoxFindType0,
      @NonNull CheckBox checkBoxFindType1, @NonNull CheckBox checkBoxFindType2,
      @NonNull CheckBox checkBoxFindType3, @NonNull CheckBox checkBoxFindType4,
      @NonNull CheckBox checkBoxFindType5, @NonNull ScrollView scrollView1,
      @NonNull TextView textViewFilterRangeValue, @NonNull TextView textViewFilterRangeValueWindow,
      @NonNull LinearLayout viewFindReplaceSetting, @NonNull LinearLayout viewFindSettings,
      @NonNull LinearLayout viewFindSettingsMore,
      @NonNull LinearLayout viewMeasureResultFilterRange) {
    this.rootView = rootView;
    this.checkBoxFindOption0 = checkBoxFindOption0;
    this.checkBoxFindOption1 = checkBoxFindOption1;
    this.checkBoxFindOption2 = checkBoxFindOption2;
    this.checkBoxFindOption3 = checkBoxFindOption3;
    this.checkBoxFindOption4 = checkBoxFindOption4;
    this.checkBoxFindOption5 = checkBoxFindOption5;
    this.checkBoxFindOption6 = checkBoxFindOption6;
    this.checkBoxFindOption7 = checkBoxFindOption7;
    this.checkBoxFindReplace = checkBoxFindReplace;
    this.checkBoxFindType0 = checkBoxFindType0;
    this.checkBoxFindType1 = checkBoxFindType1;
    this.checkBoxFindType2 = checkBoxFindType2;
    this.checkBoxFindType3 = checkBoxFindType3;
    this.checkBoxFindType4 = checkBoxFindType4;
    this.checkBoxFindType5 = checkBoxFindType5;
    this.scrollView1 = scrollView1;
    this.textViewFilterRangeValue = textViewFilterRangeValue;
    this.textViewFilterRangeValueWindow = textViewFilterRangeValueWindow;
    this.viewFindReplaceSetting = viewFindReplaceSetting;
    this.viewFindSettings = viewFindSettings;
    this.viewFindSettingsMore = viewFindSettingsMore;
    this.viewMeasureResultFilterRange = viewMeasureResultFilterRange;
  }

  /**
   * Returns the root held since construction, typed as ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * attributes take effect only once a container adds it.
   */
  @NonNull
  public static CadmainPopupwindowFindSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowFindSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater builds layout params for the root from it. Attach is
    // false so that this call returns the inflated root rather than the parent; attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_find_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing, the root is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the listed ids. The root must itself be a ScrollView, or
   * the casts below throw ClassCastException.
   */
  @NonNull
  public static CadmainPopupwindowFindSettingsBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing breaks out with its id for the error message.
    int id;
    // A failed lookup leaves this labeled block with id still holding the id that failed, so the
    // code after the block runs only on failure.
    missingId: {
      // id is assigned before each lookup, so after a break it holds the id that found nothing.
      id = R.id.checkBoxFindOption0;
      CheckBox checkBoxFindOption0 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption0 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption1;
      CheckBox checkBoxFindOption1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption1 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption2;
      CheckBox checkBoxFindOption2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption2 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption3;
      CheckBox checkBoxFindOption3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption3 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption4;
      CheckBox checkBoxFindOption4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption4 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption5;
      CheckBox checkBoxFindOption5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption5 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption6;
      CheckBox checkBoxFindOption6 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption6 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption7;
      CheckBox checkBoxFindOption7 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindOption7 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindReplace;
      CheckBox checkBoxFindReplace = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindReplace == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType0;
      CheckBox checkBoxFindType0 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType0 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType1;
      CheckBox checkBoxFindType1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType1 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType2;
      CheckBox checkBoxFindType2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType2 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType3;
      CheckBox checkBoxFindType3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType3 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType4;
      CheckBox checkBoxFindType4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType4 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType5;
      CheckBox checkBoxFindType5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFindType5 == null) {
        break missingId;
      }

      // No id is checked here. A root that is not a ScrollView throws ClassCastException at this
      // point, after the fifteen checkbox lookups have already passed.
      ScrollView scrollView1 = (ScrollView) rootView;

      // The remaining lookups follow the same order. The first absent id in this order is the one
      // reported, even if later ids are missing too.
      id = R.id.textViewFilterRangeValue;
      TextView textViewFilterRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterRangeValue == null) {
        break missingId;
      }

      id = R.id.textViewFilterRangeValueWindow;
      TextView textViewFilterRangeValueWindow = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterRangeValueWindow == null) {
        break missingId;
      }

      id = R.id.viewFindReplaceSetting;
      LinearLayout viewFindReplaceSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewFindReplaceSetting == null) {
        break missingId;
      }

      id = R.id.viewFindSettings;
      LinearLayout viewFindSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewFindSettings == null) {
        break missingId;
      }

      id = R.id.viewFindSettingsMore;
      LinearLayout viewFindSettingsMore = ViewBindings.findChildViewById(rootView, id);
      if (viewFindSettingsMore == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultFilterRange;
      LinearLayout viewMeasureResultFilterRange = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultFilterRange == null) {
        break missingId;
      }

      // Reached only when all 21 lookups have succeeded; the root is cast again for the rootView
      // field.
      return new CadmainPopupwindowFindSettingsBinding((ScrollView) rootView, checkBoxFindOption0,
          checkBoxFindOption1, checkBoxFindOption2, checkBoxFindOption3, checkBoxFindOption4,
          checkBoxFindOption5, checkBoxFindOption6, checkBoxFindOption7, checkBoxFindReplace,
          checkBoxFindType0, checkBoxFindType1, checkBoxFindType2, checkBoxFindType3,
          checkBoxFindType4, checkBoxFindType5, scrollView1, textViewFilterRangeValue,
          textViewFilterRangeValueWindow, viewFindReplaceSetting, viewFindSettings,
          viewFindSettingsMore, viewMeasureResultFilterRange);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without checkBoxFindType3, but with every id before it, fails here
    // with a message ending in id/checkBoxFindType3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
