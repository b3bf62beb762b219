/*
 * Wraps an inflated toolbar layout whose root is a HorizontalScrollView and gives callers typed
 * references to its nine ImageButton children. Both inflate overloads build the tree from
 * R.layout.cadmain_menus_top_left and then hand it to bind, the only place where instances are
 * created. bind checks each child id in a fixed order and stops at the first one absent, so any
 * binding that exists holds non-null references to all nine buttons.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainMenusTopLeftBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's to
   * HorizontalScrollView so callers need no cast.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ImageButton viewTopChangeFile;

  @NonNull
  public final ImageButton viewTopFitScreen;

  @NonNull
  public final ImageButton viewTopFullScreen;

  @NonNull
  public final ImageButton viewTopLaserPen;

  @NonNull
  public final ImageButton viewTopMenusShow;

  @NonNull
  public final ImageButton viewTopMutiShow;

  @NonNull
  public final ImageButton viewTopRedo;

  @NonNull
  public final ImageButton viewTopSave;

  @NonNull
  public final ImageButton viewTopUndo;

  /**
   * Private, so an instance can only come from bind after every argument has passed its null
   * check.
   */
  private CadmainMenusTopLeftBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageButton viewTopChangeFile, @NonNull ImageButton viewTopFitScreen,
      @NonNull ImageButton viewTopFullScreen, @NonNull ImageButton viewTopLaserPen,
      @NonNull ImageButton viewTopMenusShow, @NonNull ImageButton viewTopMutiShow,
      @NonNull ImageButton viewTopRedo, @NonNull ImageButton viewTopSave,
      @NonNull ImageButton viewTopUndo) {
    this.rootView = rootView;
    this.viewTopChangeFile = viewTopChangeFile;
    this.viewTopFitScreen = viewTopFitScreen;
    this.viewTopFullScreen = viewTopFullScreen;
    this.viewTopLaserPen = viewTopLaserPen;
    this.viewTopMenusShow = viewTopMenusShow;
    this.viewTopMutiShow = viewTopMutiShow;
    this.viewTopRedo = viewTopRedo;
    this.viewTopSave = viewTopSave;
    this.viewTopUndo = viewTopUndo;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainMenusTopLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMenusTopLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it;
    // attachToRoot stays false and attachment is done below, so the view is added once.
    View root = inflater.inflate(R.layout.cadmain_menus_top_left, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMenusTopLeftBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so on a break it still names the view that was not found;
    // if viewTopFitScreen is absent, id equals R.id.viewTopFitScreen and the later buttons are
    // never searched.
    int id;
    missingId: {
      id = R.id.viewTopChangeFile;
      ImageButton viewTopChangeFile = ViewBindings.findChildViewById(rootView, id);
      if (viewTopChangeFile == null) {
        break missingId;
      }

      id = R.id.viewTopFitScreen;
      ImageButton viewTopFitScreen = ViewBindings.findChildViewById(rootView, id);
      if (viewTopFitScreen == null) {
        break missingId;
      }

      id = R.id.viewTopFullScreen;
      ImageButton viewTopFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (viewTopFullScreen == null) {
        break missingId;
      }

      id = R.id.viewTopLaserPen;
      ImageButton viewTopLaserPen = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLaserPen == null) {
        break missingId;
      }

      id = R.id.viewTopMenusShow;
      ImageButton viewTopMenusShow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMenusShow == null) {
        break missingId;
      }

      id = R.id.viewTopMutiShow;
      ImageButton viewTopMutiShow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMutiShow == null) {
        break missingId;
      }

      id = R.id.viewTopRedo;
      ImageButton viewTopRedo = ViewBindings.findChildViewById(rootView, id);
      if (viewTopRedo == null) {
        break missingId;
      }

      id = R.id.viewTopSave;
      ImageButton viewTopSave = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSave == null) {
        break missingId;
      }

      id = R.id.viewTopUndo;
      ImageButton viewTopUndo = ViewBindings.findChildViewById(rootView, id);
      if (viewTopUndo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a HorizontalScrollView.
      return new CadmainMenusTopLeftBinding((HorizontalScrollView) rootView, viewTopChangeFile,
          viewTopFitScreen, viewTopFullScreen, viewTopLaserPen, viewTopMenusShow, viewTopMutiShow,
          viewTopRedo, viewTopSave, viewTopUndo);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
