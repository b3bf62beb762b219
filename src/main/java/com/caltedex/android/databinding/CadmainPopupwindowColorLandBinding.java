/*
 * Wraps the layout cadmain_popupwindow_color_land so callers get typed references to its eleven
 * child views and its LinearLayout root. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each child by id in a fixed order and either returns a filled binding or
 * throws, naming the first id it could not find. All fields are final and set once in the private
 * constructor, so bind is the only way to get an instance and its references never change
 * afterward.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;

public final class CadmainPopupwindowColorLandBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; it is private and reached only through
   * getRoot, while the children are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBlockInsertClose;

  @NonNull
  public final LinearLayout linearlayoutLayerAndBlock;

  @NonNull
  public final TextView textViewBlockInsertTitle;

  @NonNull
  public final TextView viewByblock;

  @NonNull
  public final TextView viewBylayer;

  @NonNull
  public final TextView viewColor;

  /**
   * Typed as ShapeTextView, so the layout must declare that class, or a subclass, for this id; any
   * other class makes bind throw a ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final ShapeTextView viewColorResult;

  @NonNull
  public final EditText viewInputColor;

  @NonNull
  public final RecyclerView viewRecyclerViewColor;

  @NonNull
  public final TextView viewTextColorCancel;

  @NonNull
  public final TextView viewTextColorOk;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private CadmainPopupwindowColorLandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBlockInsertClose,
      @NonNull LinearLayout linearlayoutLayerAndBlock, @NonNull TextView textViewBlockInsertTitle,
      @NonNull TextView viewByblock, @NonNull TextView viewBylayer, @NonNull TextView viewColor,
      @NonNull ShapeTextView viewColorResult, @NonNull EditText viewInputColor,
      @NonNull RecyclerView viewRecyclerViewColor, @NonNull TextView viewTextColorCancel,
      @NonNull TextView viewTextColorOk) {
    this.rootView = rootView;
    this.imageButtonBlockInsertClose = imageButtonBlockInsertClose;
    this.linearlayoutLayerAndBlock = linearlayoutLayerAndBlock;
    this.textViewBlockInsertTitle = textViewBlockInsertTitle;
    this.viewByblock = viewByblock;
    this.viewBylayer = viewBylayer;
    this.viewColor = viewColor;
    this.viewColorResult = viewColorResult;
    this.viewInputColor = viewInputColor;
    this.viewRecyclerViewColor = viewRecyclerViewColor;
    this.viewTextColorCancel = viewTextColorCancel;
    this.viewTextColorOk = viewTextColorOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowColorLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must add the
    // returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowColorLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, because inflating with attach set
    // returns the parent instead of the layout's own root, and bind needs that root. Passing
    // parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_color_land, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowColorLandBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // id is assigned just before each lookup so that after a break it still holds the id that
    // failed. Example: if viewColor and viewInputColor are both absent, the checks stop at
    // viewColor and the exception names viewColor's resource, never viewInputColor's.
    missingId: {
      id = R.id.imageButtonBlockInsertClose;
      // findChildViewById searches the views below rootView for the id and yields null when none
      // matches, which the check below turns into a break.
      ImageButton imageButtonBlockInsertClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBlockInsertClose == null) {
        break missingId;
      }

      id = R.id.linearlayoutLayerAndBlock;
      LinearLayout linearlayoutLayerAndBlock = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutLayerAndBlock == null) {
        break missingId;
      }

      id = R.id.textViewBlockInsertTitle;
      TextView textViewBlockInsertTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockInsertTitle == null) {
        break missingId;
      }

      id = R.id.viewByblock;
      TextView viewByblock = ViewBindings.findChildViewById(rootView, id);
      if (viewByblock == null) {
        break missingId;
      }

      id = R.id.viewBylayer;
      TextView viewBylayer = ViewBindings.findChildViewById(rootView, id);
      if (viewBylayer == null) {
        break missingId;
      }

      id = R.id.viewColor;
      TextView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      id = R.id.viewColorResult;
      ShapeTextView viewColorResult = ViewBindings.findChildViewById(rootView, id);
      if (viewColorResult == null) {
        break missingId;
      }

      id = R.id.viewInputColor;
      EditText viewInputColor = ViewBindings.findChildViewById(rootView, id);
      if (viewInputColor == null) {
        break missingId;
      }

      id = R.id.viewRecyclerViewColor;
      RecyclerView viewRecyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerViewColor == null) {
        break missingId;
      }

      id = R.id.viewTextColorCancel;
      TextView viewTextColorCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColorCancel == null) {
        break missingId;
      }

      id = R.id.viewTextColorOk;
      TextView viewTextColorOk = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColorOk == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast still assumes the layout root is a
      // LinearLayout and throws ClassCastException for any other root class.
      return new CadmainPopupwindowColorLandBinding((LinearLayout) rootView,
          imageButtonBlockInsertClose, linearlayoutLayerAndBlock, textViewBlockInsertTitle,
          viewByblock, viewBylayer, viewColor, viewColorResult, viewInputColor,
          viewRecyclerViewColor, viewTextColorCancel, viewTextColorOk);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
