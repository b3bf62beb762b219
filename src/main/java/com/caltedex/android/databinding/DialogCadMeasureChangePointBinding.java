/*
 * Holds typed references to the twelve child views of the dialog_cad_measure_change_point layout
 * under its LinearLayout root: two buttons, two check boxes, two images, two scroll views, two
 * text views and two inner LinearLayouts. inflate creates the tree detached, optionally adds it to
 * a parent, and forwards the root to bind. bind looks up each id in a fixed order, stops and
 * throws at the first one that is absent, and otherwise builds the binding through the private
 * constructor. Nothing is looked up again later, so the fields keep pointing at the views found
 * when bind ran.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCadMeasureChangePointBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final CheckBox checkBoxMeasureChangePointShow;

  @NonNull
  public final CheckBox checkBoxMeasureChangePointShowToday;

  @NonNull
  public final ImageView imageViewPointSubmitHelpClose;

  @NonNull
  public final ImageView imageViewSwitchShow;

  /**
   * scollView001 and scollView002 are separate ScrollView ids; each field name matches its R.id
   * name exactly, so renaming an id in the layout must be matched here.
   */
  @NonNull
  public final ScrollView scollView001;

  @NonNull
  public final ScrollView scollView002;

  @NonNull
  public final TextView textViewChangePointExplain;

  @NonNull
  public final TextView textViewPointSubmitLook;

  /**
   * viewShow001 and viewShow002 are typed LinearLayout, so the layout elements with these ids must
   * be LinearLayouts or subclasses, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout viewShow001;

  @NonNull
  public final LinearLayout viewShow002;

  /**
   * Takes the twelve views plus the root, in the same order bind fetches them.
   */
  private DialogCadMeasureChangePointBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull CheckBox checkBoxMeasureChangePointShow,
      @NonNull CheckBox checkBoxMeasureChangePointShowToday,
      @NonNull ImageView imageViewPointSubmitHelpClose, @NonNull ImageView imageViewSwitchShow,
      @NonNull ScrollView scollView001, @NonNull ScrollView scollView002,
      @NonNull TextView textViewChangePointExplain, @NonNull TextView textViewPointSubmitLook,
      @NonNull LinearLayout viewShow001, @NonNull LinearLayout viewShow002) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.checkBoxMeasureChangePointShow = checkBoxMeasureChangePointShow;
    this.checkBoxMeasureChangePointShowToday = checkBoxMeasureChangePointShowToday;
    this.imageViewPointSubmitHelpClose = imageViewPointSubmitHelpClose;
    this.imageViewSwitchShow = imageViewSwitchShow;
    this.scollView001 = scollView001;
    this.scollView002 = scollView002;
    this.textViewChangePointExplain = textViewChangePointExplain;
    this.textViewPointSubmitLook = textViewPointSubmitLook;
    this.viewShow001 = viewShow001;
    this.viewShow002 = viewShow002;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new tree unattached; the caller decides where it goes.
   */
  @NonNull
  public static DialogCadMeasureChangePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadMeasureChangePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the inflated root instead of parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_cad_measure_change_point, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so the tree is already in the parent if the lookups then fail.
    return bind(root);
  }

  @NonNull
  public static DialogCadMeasureChangePointBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checks follow field order; when both check boxes are absent, only
      // checkBoxMeasureChangePointShow is reported because its lookup comes first.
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

      id = R.id.checkBoxMeasureChangePointShow;
      CheckBox checkBoxMeasureChangePointShow = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMeasureChangePointShow == null) {
        break missingId;
      }

      id = R.id.checkBoxMeasureChangePointShowToday;
      CheckBox checkBoxMeasureChangePointShowToday = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMeasureChangePointShowToday == null) {
        break missingId;
      }

      id = R.id.imageViewPointSubmitHelpClose;
      ImageView imageViewPointSubmitHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPointSubmitHelpClose == null) {
        break missingId;
      }

      id = R.id.imageViewSwitchShow;
      ImageView imageViewSwitchShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSwitchShow == null) {
        break missingId;
      }

      id = R.id.scollView001;
      ScrollView scollView001 = ViewBindings.findChildViewById(rootView, id);
      if (scollView001 == null) {
        break missingId;
      }

      id = R.id.scollView002;
      ScrollView scollView002 = ViewBindings.findChildViewById(rootView, id);
      if (scollView002 == null) {
        break missingId;
      }

      id = R.id.textViewChangePointExplain;
      TextView textViewChangePointExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangePointExplain == null) {
        break missingId;
      }

      id = R.id.textViewPointSubmitLook;
      TextView textViewPointSubmitLook = ViewBindings.findChildViewById(rootView, id);
      if (textViewPointSubmitLook == null) {
        break missingId;
      }

      id = R.id.viewShow001;
      LinearLayout viewShow001 = ViewBindings.findChildViewById(rootView, id);
      if (viewShow001 == null) {
        break missingId;
      }

      id = R.id.viewShow002;
      LinearLayout viewShow002 = ViewBindings.findChildViewById(rootView, id);
      if (viewShow002 == null) {
        break missingId;
      }

      // Every local here is non-null, since each null result broke out of the block before this
      // point.
      return new DialogCadMeasureChangePointBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, checkBoxMeasureChangePointShow, checkBoxMeasureChangePointShowToday,
          imageViewPointSubmitHelpClose, imageViewSwitchShow, scollView001, scollView002,
          textViewChangePointExplain, textViewPointSubmitLook, viewShow001, viewShow002);
    }
    // Reached only through a break, so id names the failed lookup. For example,
    // "com.caltedex.android:id/viewShow002" appears if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind get this exception instead of a binding, so no partly built
    // binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
