/*
 * Binds the cadmain_popupwindow_color layout: a LinearLayout root holding a title and close
 * button, a container with the viewByblock and viewBylayer text views, a viewColor text, a
 * ShapeTextView, an EditText, a RecyclerView and OK and cancel texts. inflate builds the tree and
 * hands it to bind. bind finds all eleven children by id in field order, then either returns the
 * filled binding or throws for the first id that is absent. The binding only holds references; it
 * sets no listeners or content.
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

public final class CadmainPopupwindowColorBinding implements ViewBinding {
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
   * Typed as ShapeTextView, so the layout must declare that class or a subclass for this id, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView viewColorResult;

  @NonNull
  public final EditText viewInputColor;

  /**
   * A plain androidx RecyclerView here, unlike the EmptyRecyclerView in the block select binding.
   */
  @NonNull
  public final RecyclerView viewRecyclerViewColor;

  @NonNull
  public final TextView viewTextColorCancel;

  @NonNull
  public final TextView viewTextColorOk;

  private CadmainPopupwindowColorBinding(@NonNull LinearLayout rootView,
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
  public static CadmainPopupwindowColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it supplies layout params without attaching; addView
    // below attaches only on request, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowColorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Eleven lookups run in the same order as the fields; a break from any of them skips the
    // return and lands on the throw with id naming the view that failed.
    missingId: {
      id = R.id.imageButtonBlockInsertClose;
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

      // Found as an EditText; nothing here reads or validates its input, so that is left to
      // whoever holds the binding.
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

      // Casting the root requires the layout's top element to be a LinearLayout; reaching here
      // means all eleven children were non-null.
      return new CadmainPopupwindowColorBinding((LinearLayout) rootView, imageButtonBlockInsertClose,
          linearlayoutLayerAndBlock, textViewBlockInsertTitle, viewByblock, viewBylayer, viewColor,
          viewColorResult, viewInputColor, viewRecyclerViewColor, viewTextColorCancel,
          viewTextColorOk);
    }
    // For example, if every view up to viewColorResult exists but viewInputColor does not, id is
    // R.id.viewInputColor and getResourceName gives its package:id/viewInputColor name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
