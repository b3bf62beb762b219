/*
 * Builds a typed holder for the dialog_operation_menus layout. inflate turns the layout into a
 * view tree and hands its root to bind, which looks up six required child views by id and passes
 * them with the root to the private constructor. Callers then reach the list, the two share rows,
 * the cancel text and the two custom container views through public final fields, and getRoot
 * returns the LinearLayoutCompat root. A binding exists only after every lookup has succeeded, and
 * instances share no state.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_FrameLayout;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class DialogOperationMenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ListView listViewMenusShow;

  @NonNull
  public final RCView_FrameLayout viewDrawingAD;

  @NonNull
  public final RCView_LinearLayout viewDwgShareShow;

  @NonNull
  public final AppCompatTextView viewMenusCancel;

  @NonNull
  public final LinearLayout viewMenusShareDwg;

  @NonNull
  public final LinearLayout viewMenusShareDwgAndNote;

  /**
   * Private, so bind is the only way in, and no field can hold null.
   */
  private DialogOperationMenusBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListView listViewMenusShow, @NonNull RCView_FrameLayout viewDrawingAD,
      @NonNull RCView_LinearLayout viewDwgShareShow, @NonNull AppCompatTextView viewMenusCancel,
      @NonNull LinearLayout viewMenusShareDwg, @NonNull LinearLayout viewMenusShareDwgAndNote) {
    this.rootView = rootView;
    this.listViewMenusShow = listViewMenusShow;
    this.viewDrawingAD = viewDrawingAD;
    this.viewDwgShareShow = viewDwgShareShow;
    this.viewMenusCancel = viewMenusCancel;
    this.viewMenusShareDwg = viewMenusShareDwg;
    this.viewMenusShareDwgAndNote = viewMenusShareDwgAndNote;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params from it, but always with attach false,
    // so the returned root is the layout's own root rather than the parent. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_operation_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationMenusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order, and the first null skips the rest, so views after it are never
    // searched.
    missingId: {
      id = R.id.listViewMenusShow;
      ListView listViewMenusShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewMenusShow == null) {
        break missingId;
      }

      id = R.id.viewDrawingAD;
      RCView_FrameLayout viewDrawingAD = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAD == null) {
        break missingId;
      }

      id = R.id.viewDwgShareShow;
      RCView_LinearLayout viewDwgShareShow = ViewBindings.findChildViewById(rootView, id);
      if (viewDwgShareShow == null) {
        break missingId;
      }

      id = R.id.viewMenusCancel;
      AppCompatTextView viewMenusCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusCancel == null) {
        break missingId;
      }

      id = R.id.viewMenusShareDwg;
      LinearLayout viewMenusShareDwg = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusShareDwg == null) {
        break missingId;
      }

      id = R.id.viewMenusShareDwgAndNote;
      LinearLayout viewMenusShareDwgAndNote = ViewBindings.findChildViewById(rootView, id);
      if (viewMenusShareDwgAndNote == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other root
      // type throws ClassCastException here, even though all six children were found.
      return new DialogOperationMenusBinding((LinearLayoutCompat) rootView, listViewMenusShow,
          viewDrawingAD, viewDwgShareShow, viewMenusCancel, viewMenusShareDwg,
          viewMenusShareDwgAndNote);
    }
    // The message carries the full resource name, for example
    // "com.caltedex.android:id/viewMenusCancel".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so a layout that drops or renames any of the
    // six ids fails at bind time rather than at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
