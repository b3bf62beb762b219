/*
 * Wraps the dialog_cad_mouse layout so its seven child views are reachable as typed final fields
 * of one object: two buttons, two check boxes, an image, a ScrollView and a LinearLayout. inflate
 * creates the tree detached, adds it to a parent only on request, and passes the root to bind.
 * bind resolves each id in sequence and calls the private constructor only once all seven are
 * found; otherwise it throws a NullPointerException naming the first missing id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCadMouseBinding implements ViewBinding {
  /**
   * Never null once constructed; getRoot hands it out as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  /**
   * checkBoxSimulatedMouseShow and checkBoxSimulatedMouseShowToday are distinct ids resolved
   * independently; either one missing stops bind.
   */
  @NonNull
  public final CheckBox checkBoxSimulatedMouseShow;

  @NonNull
  public final CheckBox checkBoxSimulatedMouseShowToday;

  @NonNull
  public final ImageView imageViewSwitchShow;

  @NonNull
  public final ScrollView scollView002;

  @NonNull
  public final LinearLayout viewShow002;

  /**
   * Called only from bind, with lookups that all succeeded.
   */
  private DialogCadMouseBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull CheckBox checkBoxSimulatedMouseShow,
      @NonNull CheckBox checkBoxSimulatedMouseShowToday, @NonNull ImageView imageViewSwitchShow,
      @NonNull ScrollView scollView002, @NonNull LinearLayout viewShow002) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.checkBoxSimulatedMouseShow = checkBoxSimulatedMouseShow;
    this.checkBoxSimulatedMouseShowToday = checkBoxSimulatedMouseShowToday;
    this.imageViewSwitchShow = imageViewSwitchShow;
    this.scollView002 = scollView002;
    this.viewShow002 = viewShow002;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadMouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no layout params from a parent apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadMouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the layout root, which bind must receive; inflating with
    // true would return parent instead.
    View root = inflater.inflate(R.layout.dialog_cad_mouse, parent, false);
    // If this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadMouseBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in this order; with scollView002 and viewShow002 both gone, only scollView002
      // is reported.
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

      id = R.id.checkBoxSimulatedMouseShow;
      CheckBox checkBoxSimulatedMouseShow = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSimulatedMouseShow == null) {
        break missingId;
      }

      id = R.id.checkBoxSimulatedMouseShowToday;
      CheckBox checkBoxSimulatedMouseShowToday = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSimulatedMouseShowToday == null) {
        break missingId;
      }

      id = R.id.imageViewSwitchShow;
      ImageView imageViewSwitchShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSwitchShow == null) {
        break missingId;
      }

      id = R.id.scollView002;
      ScrollView scollView002 = ViewBindings.findChildViewById(rootView, id);
      if (scollView002 == null) {
        break missingId;
      }

      id = R.id.viewShow002;
      LinearLayout viewShow002 = ViewBindings.findChildViewById(rootView, id);
      if (viewShow002 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all
      // lookups passed.
      return new DialogCadMouseBinding((LinearLayout) rootView, buttonDialogCancel, buttonDialogOK,
          checkBoxSimulatedMouseShow, checkBoxSimulatedMouseShowToday, imageViewSwitchShow,
          scollView002, viewShow002);
    }
    // id is the failing lookup. A missing checkBoxSimulatedMouseShowToday, for example, yields
    // "com.caltedex.android:id/checkBoxSimulatedMouseShowToday".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
