/*
 * Binds the ten ImageButtons of the cadmain_cmdview_3d_mode layout under a HorizontalScrollView
 * root. The inflate overloads inflate that layout and hand its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind finds each button by id in a fixed order and only then
 * calls the private constructor. A binding therefore either holds all ten references or is never
 * created.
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

public final class CadmainCmdview3dModeBinding implements ViewBinding {
  /**
   * bind casts the root view to HorizontalScrollView, so any other root class fails with
   * ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Besides the root, the fields are these ten buttons. Each is matched to the id buttonView3D_
   * followed by the lowercase form of its name's suffix.
   */
  @NonNull
  public final ImageButton buttonView3DBack;

  @NonNull
  public final ImageButton buttonView3DDown;

  @NonNull
  public final ImageButton buttonView3DEn;

  @NonNull
  public final ImageButton buttonView3DEs;

  @NonNull
  public final ImageButton buttonView3DFront;

  @NonNull
  public final ImageButton buttonView3DLeft;

  @NonNull
  public final ImageButton buttonView3DRight;

  @NonNull
  public final ImageButton buttonView3DUp;

  @NonNull
  public final ImageButton buttonView3DWn;

  @NonNull
  public final ImageButton buttonView3DWs;

  /**
   * Only bind calls this, after all ten lookups have returned non-null views.
   */
  private CadmainCmdview3dModeBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageButton buttonView3DBack, @NonNull ImageButton buttonView3DDown,
      @NonNull ImageButton buttonView3DEn, @NonNull ImageButton buttonView3DEs,
      @NonNull ImageButton buttonView3DFront, @NonNull ImageButton buttonView3DLeft,
      @NonNull ImageButton buttonView3DRight, @NonNull ImageButton buttonView3DUp,
      @NonNull ImageButton buttonView3DWn, @NonNull ImageButton buttonView3DWs) {
    this.rootView = rootView;
    this.buttonView3DBack = buttonView3DBack;
    this.buttonView3DDown = buttonView3DDown;
    this.buttonView3DEn = buttonView3DEn;
    this.buttonView3DEs = buttonView3DEs;
    this.buttonView3DFront = buttonView3DFront;
    this.buttonView3DLeft = buttonView3DLeft;
    this.buttonView3DRight = buttonView3DRight;
    this.buttonView3DUp = buttonView3DUp;
    this.buttonView3DWn = buttonView3DWn;
    this.buttonView3DWs = buttonView3DWs;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainCmdview3dModeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainCmdview3dModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, since it would then return the parent rather
    // than the layout root that bind needs.
    View root = inflater.inflate(R.layout.cadmain_cmdview_3d_mode, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainCmdview3dModeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If buttonView3D_back and buttonView3D_down are found but buttonView3D_en is not, id is left
    // as R.id.buttonView3D_en. The remaining seven ids are never searched.
    missingId: {
      id = R.id.buttonView3D_back;
      // A view of a class other than ImageButton under this id fails at this assignment with
      // ClassCastException.
      ImageButton buttonView3DBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DBack == null) {
        break missingId;
      }

      id = R.id.buttonView3D_down;
      ImageButton buttonView3DDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DDown == null) {
        break missingId;
      }

      id = R.id.buttonView3D_en;
      ImageButton buttonView3DEn = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DEn == null) {
        break missingId;
      }

      id = R.id.buttonView3D_es;
      ImageButton buttonView3DEs = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DEs == null) {
        break missingId;
      }

      id = R.id.buttonView3D_front;
      ImageButton buttonView3DFront = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DFront == null) {
        break missingId;
      }

      id = R.id.buttonView3D_left;
      ImageButton buttonView3DLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DLeft == null) {
        break missingId;
      }

      id = R.id.buttonView3D_right;
      ImageButton buttonView3DRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DRight == null) {
        break missingId;
      }

      id = R.id.buttonView3D_up;
      ImageButton buttonView3DUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DUp == null) {
        break missingId;
      }

      id = R.id.buttonView3D_wn;
      ImageButton buttonView3DWn = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DWn == null) {
        break missingId;
      }

      id = R.id.buttonView3D_ws;
      ImageButton buttonView3DWs = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DWs == null) {
        break missingId;
      }

      // All ten button parameters share one type, so a reordered argument list would compile and
      // silently swap buttons between fields.
      return new CadmainCmdview3dModeBinding((HorizontalScrollView) rootView, buttonView3DBack,
          buttonView3DDown, buttonView3DEn, buttonView3DEs, buttonView3DFront, buttonView3DLeft,
          buttonView3DRight, buttonView3DUp, buttonView3DWn, buttonView3DWs);
    }
    // Reached only through a break. The resource name of the first missing id becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
