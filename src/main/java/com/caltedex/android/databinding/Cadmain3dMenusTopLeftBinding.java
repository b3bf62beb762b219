/*
 * Binds the top-left 3D toolbar, a HorizontalScrollView holding five ImageButtons (fit screen,
 * full screen, next, previous and reset), to final typed fields. inflate builds
 * R.layout.cadmain_3d_menus_top_left and hands the root to bind. bind looks up each button by id
 * in the order the fields are declared and builds a holder only when all five are present;
 * otherwise it throws naming the missing id.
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

public final class Cadmain3dMenusTopLeftBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ImageButton viewTopFitScreen;

  @NonNull
  public final ImageButton viewTopFullScreen;

  @NonNull
  public final ImageButton viewTopNext;

  @NonNull
  public final ImageButton viewTopPrevious;

  @NonNull
  public final ImageButton viewTopReset;

  private Cadmain3dMenusTopLeftBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageButton viewTopFitScreen, @NonNull ImageButton viewTopFullScreen,
      @NonNull ImageButton viewTopNext, @NonNull ImageButton viewTopPrevious,
      @NonNull ImageButton viewTopReset) {
    this.rootView = rootView;
    this.viewTopFitScreen = viewTopFitScreen;
    this.viewTopFullScreen = viewTopFullScreen;
    this.viewTopNext = viewTopNext;
    this.viewTopPrevious = viewTopPrevious;
    this.viewTopReset = viewTopReset;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dMenusTopLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dMenusTopLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; false keeps the returned view as the scroll view that
    // bind expects as root.
    View root = inflater.inflate(R.layout.cadmain_3d_menus_top_left, parent, false);
    // attachToParent set to true with a null parent fails at addView, so callers pass a real
    // container in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cadmain3dMenusTopLeftBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // Each null lookup breaks out of this block, skipping the constructor and leaving id at the
    // failed lookup.
    missingId: {
      // Order matters for the message: if viewTopFitScreen and viewTopReset are both absent, only
      // viewTopFitScreen is reported.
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

      id = R.id.viewTopNext;
      ImageButton viewTopNext = ViewBindings.findChildViewById(rootView, id);
      if (viewTopNext == null) {
        break missingId;
      }

      id = R.id.viewTopPrevious;
      ImageButton viewTopPrevious = ViewBindings.findChildViewById(rootView, id);
      if (viewTopPrevious == null) {
        break missingId;
      }

      id = R.id.viewTopReset;
      ImageButton viewTopReset = ViewBindings.findChildViewById(rootView, id);
      if (viewTopReset == null) {
        break missingId;
      }

      // The cast requires the layout root to be a HorizontalScrollView. Otherwise
      // ClassCastException is thrown here, after all five buttons were found.
      return new Cadmain3dMenusTopLeftBinding((HorizontalScrollView) rootView, viewTopFitScreen,
          viewTopFullScreen, viewTopNext, viewTopPrevious, viewTopReset);
    }
    // Turns the failed id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
