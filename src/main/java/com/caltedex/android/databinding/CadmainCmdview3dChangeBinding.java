/*
 * Holds typed references to the views of the cadmain_cmdview_3d_change layout, whose root is a
 * HorizontalScrollView. Callers either use one of the inflate overloads, both of which end in
 * bind, or call bind on a root they inflated themselves. bind looks up sixteen children in a fixed
 * order and wraps the four padding children in CadmainPaddingSpaceViewBinding. It then passes
 * everything to the private constructor, so an instance exists only when every view was found. All
 * fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainCmdview3dChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to HorizontalScrollView, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The four padding fields hold nested bindings rather than plain views. Each wraps the child
   * found under the matching buttonCmd_View_..._padding id.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdView2DPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdView3DHidePadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdView3DPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdView3DRealPadding;

  /**
   * Each of the 2D, 3D, 3DHide and 3DReal suffixes has a Button, an ImageView and a FrameLayout,
   * each found by an id ending in that same suffix.
   */
  @NonNull
  public final Button buttonView2D;

  @NonNull
  public final Button buttonView3D;

  @NonNull
  public final Button buttonView3DHide;

  @NonNull
  public final Button buttonView3DReal;

  @NonNull
  public final ImageView imageViewVIPView2D;

  @NonNull
  public final ImageView imageViewVIPView3D;

  @NonNull
  public final ImageView imageViewVIPView3DHide;

  @NonNull
  public final ImageView imageViewVIPView3DReal;

  @NonNull
  public final FrameLayout viewShowCmdView2D;

  @NonNull
  public final FrameLayout viewShowCmdView3D;

  @NonNull
  public final FrameLayout viewShowCmdView3DHide;

  @NonNull
  public final FrameLayout viewShowCmdView3DReal;

  private CadmainCmdview3dChangeBinding(@NonNull HorizontalScrollView rootView,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdView2DPadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdView3DHidePadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdView3DPadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdView3DRealPadding,
      @NonNull Button buttonView2D, @NonNull Button buttonView3D, @NonNull Button buttonView3DHide,
      @NonNull Button buttonView3DReal, @NonNull ImageView imageViewVIPView2D,
      @NonNull ImageView imageViewVIPView3D, @NonNull ImageView imageViewVIPView3DHide,
      @NonNull ImageView imageViewVIPView3DReal, @NonNull FrameLayout viewShowCmdView2D,
      @NonNull FrameLayout viewShowCmdView3D, @NonNull FrameLayout viewShowCmdView3DHide,
      @NonNull FrameLayout viewShowCmdView3DReal) {
    this.rootView = rootView;
    this.buttonCmdView2DPadding = buttonCmdView2DPadding;
    this.buttonCmdView3DHidePadding = buttonCmdView3DHidePadding;
    this.buttonCmdView3DPadding = buttonCmdView3DPadding;
    this.buttonCmdView3DRealPadding = buttonCmdView3DRealPadding;
    this.buttonView2D = buttonView2D;
    this.buttonView3D = buttonView3D;
    this.buttonView3DHide = buttonView3DHide;
    this.buttonView3DReal = buttonView3DReal;
    this.imageViewVIPView2D = imageViewVIPView2D;
    this.imageViewVIPView3D = imageViewVIPView3D;
    this.imageViewVIPView3DHide = imageViewVIPView3DHide;
    this.imageViewVIPView3DReal = imageViewVIPView3DReal;
    this.viewShowCmdView2D = viewShowCmdView2D;
    this.viewShowCmdView3D = viewShowCmdView3D;
    this.viewShowCmdView3DHide = viewShowCmdView3DHide;
    this.viewShowCmdView3DReal = viewShowCmdView3DReal;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainCmdview3dChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the inflated root detached and without parent-derived layout
    // params. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainCmdview3dChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. With attach set, it would return the parent instead of
    // the layout root, and bind would then be handed the wrong view. The parent is passed only so
    // the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.cadmain_cmdview_3d_change, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static CadmainCmdview3dChangeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order. For example, if buttonCmd_View_2D_padding is present but
    // buttonCmd_View_3DHide_padding is absent, id holds R.id.buttonCmd_View_3DHide_padding at the
    // break. The twelve later ids are never searched, and the message ends in
    // id/buttonCmd_View_3DHide_padding.
    missingId: {
      id = R.id.buttonCmd_View_2D_padding;
      // findChildViewById searches the root's children and their descendants, so the root itself
      // never matches one of these ids.
      View buttonCmdView2DPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdView2DPadding == null) {
        break missingId;
      }
      // The nested binding is built at once from the found view, before any later lookup runs. The
      // same find-then-bind step repeats for the other three padding ids.
      CadmainPaddingSpaceViewBinding binding_buttonCmdView2DPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdView2DPadding);

      id = R.id.buttonCmd_View_3DHide_padding;
      View buttonCmdView3DHidePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdView3DHidePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdView3DHidePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdView3DHidePadding);

      id = R.id.buttonCmd_View_3D_padding;
      View buttonCmdView3DPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdView3DPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdView3DPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdView3DPadding);

      id = R.id.buttonCmd_View_3DReal_padding;
      View buttonCmdView3DRealPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdView3DRealPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdView3DRealPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdView3DRealPadding);

      id = R.id.buttonView_2D;
      // The result is assigned to Button, so a view of another class under this id fails with
      // ClassCastException instead of breaking out.
      Button buttonView2D = ViewBindings.findChildViewById(rootView, id);
      if (buttonView2D == null) {
        break missingId;
      }

      id = R.id.buttonView_3D;
      Button buttonView3D = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3D == null) {
        break missingId;
      }

      id = R.id.buttonView_3DHide;
      Button buttonView3DHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DHide == null) {
        break missingId;
      }

      id = R.id.buttonView_3DReal;
      Button buttonView3DReal = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3DReal == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_View_2D;
      ImageView imageViewVIPView2D = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPView2D == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_View_3D;
      ImageView imageViewVIPView3D = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPView3D == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_View_3DHide;
      ImageView imageViewVIPView3DHide = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPView3DHide == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_View_3DReal;
      ImageView imageViewVIPView3DReal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPView3DReal == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_View_2D;
      FrameLayout viewShowCmdView2D = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdView2D == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_View_3D;
      FrameLayout viewShowCmdView3D = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdView3D == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_View_3DHide;
      FrameLayout viewShowCmdView3DHide = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdView3DHide == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_View_3DReal;
      FrameLayout viewShowCmdView3DReal = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdView3DReal == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. Arguments must follow the constructor's
      // parameter order, because many neighbouring parameters share a type and a swap would still
      // compile.
      return new CadmainCmdview3dChangeBinding((HorizontalScrollView) rootView,
          binding_buttonCmdView2DPadding, binding_buttonCmdView3DHidePadding,
          binding_buttonCmdView3DPadding, binding_buttonCmdView3DRealPadding, buttonView2D,
          buttonView3D, buttonView3DHide, buttonView3DReal, imageViewVIPView2D, imageViewVIPView3D,
          imageViewVIPView3DHide, imageViewVIPView3DReal, viewShowCmdView2D, viewShowCmdView3D,
          viewShowCmdView3DHide, viewShowCmdView3DReal);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate therefore see a NullPointerException naming the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
