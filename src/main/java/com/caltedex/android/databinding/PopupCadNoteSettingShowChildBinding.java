/*
 * Binds a popup layout whose root is a LinearLayout to an image view, nine radio buttons and three
 * radio groups found among its descendants. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks each view up, stops at the first one that is absent and reports its
 * resource name in a NullPointerException. Only when all thirteen are found does bind call the
 * private constructor, so every public field of a returned binding is non-null. The binding only
 * holds references; it adds no listeners and reads no checked state.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PopupCadNoteSettingShowChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final RadioButton radioButtonNoteColorBlue;

  @NonNull
  public final RadioButton radioButtonNoteColorRed;

  @NonNull
  public final RadioButton radioButtonNoteColorTextBlue;

  @NonNull
  public final RadioButton radioButtonNoteColorTextWhite;

  @NonNull
  public final RadioButton radioButtonNoteColorTextYellow;

  @NonNull
  public final RadioButton radioButtonNoteColorYellow;

  @NonNull
  public final RadioButton radioButtonNoteLineWidth1;

  @NonNull
  public final RadioButton radioButtonNoteLineWidth2;

  @NonNull
  public final RadioButton radioButtonNoteLineWidth3;

  @NonNull
  public final RadioGroup radioGroupNoteColorSetting;

  @NonNull
  public final RadioGroup radioGroupNoteColorTextSetting;

  @NonNull
  public final RadioGroup radioGroupNoteLineWidthSetting;

  /**
   * Private: the only caller is bind, which passes views it has already checked for null.
   */
  private PopupCadNoteSettingShowChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull RadioButton radioButtonNoteColorBlue,
      @NonNull RadioButton radioButtonNoteColorRed,
      @NonNull RadioButton radioButtonNoteColorTextBlue,
      @NonNull RadioButton radioButtonNoteColorTextWhite,
      @NonNull RadioButton radioButtonNoteColorTextYellow,
      @NonNull RadioButton radioButtonNoteColorYellow,
      @NonNull RadioButton radioButtonNoteLineWidth1,
      @NonNull RadioButton radioButtonNoteLineWidth2,
      @NonNull RadioButton radioButtonNoteLineWidth3,
      @NonNull RadioGroup radioGroupNoteColorSetting,
      @NonNull RadioGroup radioGroupNoteColorTextSetting,
      @NonNull RadioGroup radioGroupNoteLineWidthSetting) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.radioButtonNoteColorBlue = radioButtonNoteColorBlue;
    this.radioButtonNoteColorRed = radioButtonNoteColorRed;
    this.radioButtonNoteColorTextBlue = radioButtonNoteColorTextBlue;
    this.radioButtonNoteColorTextWhite = radioButtonNoteColorTextWhite;
    this.radioButtonNoteColorTextYellow = radioButtonNoteColorTextYellow;
    this.radioButtonNoteColorYellow = radioButtonNoteColorYellow;
    this.radioButtonNoteLineWidth1 = radioButtonNoteLineWidth1;
    this.radioButtonNoteLineWidth2 = radioButtonNoteLineWidth2;
    this.radioButtonNoteLineWidth3 = radioButtonNoteLineWidth3;
    this.radioGroupNoteColorSetting = radioGroupNoteColorSetting;
    this.radioGroupNoteColorTextSetting = radioGroupNoteColorTextSetting;
    this.radioGroupNoteLineWidthSetting = radioGroupNoteLineWidthSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadNoteSettingShowChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching; the caller must add getRoot() to a
    // container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadNoteSettingShowChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the popup's own LinearLayout. If the
    // inflater attached it, the returned view would be the parent and bind would look in the wrong
    // tree. The parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.popup_cad_note_setting_show_child, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadNoteSettingShowChildBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_triangle;
      // The result is cast to the declared type on assignment, so a view with the right ID but a
      // different class throws a ClassCastException rather than taking the missing-view path.
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColor_blue;
      RadioButton radioButtonNoteColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNoteColorBlue == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColor_red;
      RadioButton radioButtonNoteColorRed = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNoteColorRed == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColorText_blue;
      RadioButton radioButtonNoteColorTextBlue = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNoteColorTextBlue == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColorText_white;
      RadioButton radioButtonNoteColorTextWhite = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNoteColorTextWhite == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColorText_yellow;
      RadioButton radioButtonNoteColorTextYellow = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNoteColorTextYellow == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, not the grouping: the plain
      // yellow colour button is checked after the three text colour buttons. That order decides
      // which ID is reported when several are absent.
      id = R.id.radioButtonNoteColor_yellow;
      RadioButton radioButtonNoteColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNoteColorYellow == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteLineWidth_1;
      RadioButton radioButtonNoteLineWidth1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNoteLineWidth1 == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteLineWidth_2;
      RadioButton radioButtonNoteLineWidth2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNoteLineWidth2 == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteLineWidth_3;
      RadioButton radioButtonNoteLineWidth3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNoteLineWidth3 == null) {
        break missingId;
      }

      // The groups are looked up after all nine buttons, so a layout missing both a button and a
      // group reports the button.
      id = R.id.radioGroupNoteColor_Setting;
      RadioGroup radioGroupNoteColorSetting = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupNoteColorSetting == null) {
        break missingId;
      }

      id = R.id.radioGroupNoteColorText_Setting;
      RadioGroup radioGroupNoteColorTextSetting = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupNoteColorTextSetting == null) {
        break missingId;
      }

      id = R.id.radioGroupNoteLineWidth_Setting;
      RadioGroup radioGroupNoteLineWidthSetting = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupNoteLineWidthSetting == null) {
        break missingId;
      }

      // The cast of rootView assumes a LinearLayout root and throws a ClassCastException
      // otherwise, even after all thirteen lookups succeed.
      return new PopupCadNoteSettingShowChildBinding((LinearLayout) rootView, ivTriangle,
          radioButtonNoteColorBlue, radioButtonNoteColorRed, radioButtonNoteColorTextBlue,
          radioButtonNoteColorTextWhite, radioButtonNoteColorTextYellow, radioButtonNoteColorYellow,
          radioButtonNoteLineWidth1, radioButtonNoteLineWidth2, radioButtonNoteLineWidth3,
          radioGroupNoteColorSetting, radioGroupNoteColorTextSetting, radioGroupNoteLineWidthSetting);
    }
    // For example, if radioButtonNoteLineWidth_2 and radioGroupNoteColor_Setting were both absent,
    // id still holds the line-width ID when the break fires, so the message names
    // radioButtonNoteLineWidth_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
