/*
 * Holds typed references to the views of the cadmain_menus layout, whose root is a
 * HorizontalScrollView. Callers either inflate the layout through one of the two inflate methods
 * or pass an existing root view to bind. Both paths end in bind, which looks up each required
 * child by id and hands them all to the private constructor. Views whose id ends in padding are
 * not stored as raw views but wrapped in a nested CadmainPaddingSpaceViewBinding. If any required
 * view is absent, bind stops at the first missing one and throws, so no binding is ever returned
 * with a field left unset.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the constructor is
 * private, so instances come only from bind.
 */
public final class CadmainMenusBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to HorizontalScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * This field and every public one below is a required child of the root, found by bind; none is
   * optional, so a layout lacking any of these ids cannot be bound.
   */
  @NonNull
  public final Button imageButtonCmdColor;

  @NonNull
  public final Button imageButtonCmdDim;

  @NonNull
  public final Button imageButtonCmdDraw;

  /**
   * Padding entries are exposed as nested bindings rather than views, so their inner views are
   * reached through this object.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdDrawPadding;

  @NonNull
  public final Button imageButtonCmdEditVip;

  @NonNull
  public final Button imageButtonCmdLayer;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdLayerPadding;

  @NonNull
  public final Button imageButtonCmdLayout;

  @NonNull
  public final Button imageButtonCmdMeasure;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdMeasurePadding;

  @NonNull
  public final Button imageButtonCmdNote;

  @NonNull
  public final Button imageButtonCmdToolBox;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdToolBoxPadding;

  @NonNull
  public final Button imageButtonCmdView3dChange;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdView3dChangePadding;

  @NonNull
  public final Button imageButtonCmdView3dMode;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdView3dModePadding;

  /**
   * Image views sit alongside the buttons under the same root and are checked for presence the
   * same way.
   */
  @NonNull
  public final ImageView imageViewVIPCmdColor;

  @NonNull
  public final ImageView imageViewVIPCmdLayout;

  /**
   * FrameLayout containers, each paired with a padding binding that bind looks up right after it.
   */
  @NonNull
  public final FrameLayout viewShowCmdColor;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdColorPadding;

  @NonNull
  public final FrameLayout viewShowCmdDim;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdDimPadding;

  @NonNull
  public final FrameLayout viewShowCmdEditVip;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdEditVipPadding;

  @NonNull
  public final FrameLayout viewShowCmdLayout;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdLayoutPadding;

  @NonNull
  public final FrameLayout viewShowCmdNote;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdNotePadding;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the
   * new-expression at the end of bind. Many parameters share a type, so swapping two of them would
   * still compile but attach views to the wrong fields.
   */
  private CadmainMenusBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button imageButtonCmdColor, @NonNull Button imageButtonCmdDim,
      @NonNull Button imageButtonCmdDraw, @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdDrawPadding,
      @NonNull Button imageButtonCmdEditVip, @NonNull Button imageButtonCmdLayer,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdLayerPadding,
      @NonNull Button imageButtonCmdLayout, @NonNull Button imageButtonCmdMeasure,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdMeasurePadding,
      @NonNull Button imageButtonCmdNote, @NonNull Button imageButtonCmdToolBox,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdToolBoxPadding,
      @NonNull Button imageButtonCmdView3dChange,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdView3dChangePadding,
      @NonNull Button imageButtonCmdView3dMode,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdView3dModePadding,
      @NonNull ImageView imageViewVIPCmdColor, @NonNull ImageView imageViewVIPCmdLayout,
      @NonNull FrameLayout viewShowCmdColor,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdColorPadding,
      @NonNull FrameLayout viewShowCmdDim,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdDimPadding,
      @NonNull FrameLayout viewShowCmdEditVip,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdEditVipPadding,
      @NonNull FrameLayout viewShowCmdLayout,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdLayoutPadding,
      @NonNull FrameLayout viewShowCmdNote,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdNotePadding) {
    this.rootView = rootView;
    this.imageButtonCmdColor = imageButtonCmdColor;
    this.imageButtonCmdDim = imageButtonCmdDim;
    this.imageButtonCmdDraw = imageButtonCmdDraw;
    this.imageButtonCmdDrawPadding = imageButtonCmdDrawPadding;
    this.imageButtonCmdEditVip = imageButtonCmdEditVip;
    this.imageButtonCmdLayer = imageButtonCmdLayer;
    this.imageButtonCmdLayerPadding = imageButtonCmdLayerPadding;
    this.imageButtonCmdLayout = imageButtonCmdLayout;
    this.imageButtonCmdMeasure = imageButtonCmdMeasure;
    this.imageButtonCmdMeasurePadding = imageButtonCmdMeasurePadding;
    this.imageButtonCmdNote = imageButtonCmdNote;
    this.imageButtonCmdToolBox = imageButtonCmdToolBox;
    this.imageButtonCmdToolBoxPadding = imageButtonCmdToolBoxPadding;
    this.imageButtonCmdView3dChange = imageButtonCmdView3dChange;
    this.imageButtonCmdView3dChangePadding = imageButtonCmdView3dChangePadding;
    this.imageButtonCmdView3dMode = imageButtonCmdView3dMode;
    this.imageButtonCmdView3dModePadding = imageButtonCmdView3dModePadding;
    this.imageViewVIPCmdColor = imageViewVIPCmdColor;
    this.imageViewVIPCmdLayout = imageViewVIPCmdLayout;
    this.viewShowCmdColor = viewShowCmdColor;
    this.viewShowCmdColorPadding = viewShowCmdColorPadding;
    this.viewShowCmdDim = viewShowCmdDim;
    this.viewShowCmdDimPadding = viewShowCmdDimPadding;
    this.viewShowCmdEditVip = viewShowCmdEditVip;
    this.viewShowCmdEditVipPadding = viewShowCmdEditVipPadding;
    this.viewShowCmdLayout = viewShowCmdLayout;
    this.viewShowCmdLayoutPadding = viewShowCmdLayoutPadding;
    this.viewShowCmdNote = viewShowCmdNote;
    this.viewShowCmdNotePadding = viewShowCmdNotePadding;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static CadmainMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate makes it return the layout root itself; passing true would make it
    // return the parent, and bind would then search the wrong view. The parent, when given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.cadmain_menus, parent, false);
    // Attachment is done here by hand instead of by inflate, so that root stays the layout root in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after any attachment means the lookups run on the inflated root either way.
    return bind(root);
  }

  @NonNull
  public static CadmainMenusBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that failed.
    int id;
    // Labeled block: a failed lookup breaks out of it to the error path below and skips the
    // constructor call.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView for this id and returns
      // null when none matches; each check below turns that null into a break.
      id = R.id.imageButtonCmd_color;
      Button imageButtonCmdColor = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdColor == null) {
        break missingId;
      }

      // Example: if the color button is found but this id is absent, id now holds
      // R.id.imageButtonCmd_Dim, the break fires, and the exception names that resource in the
      // form package:id/imageButtonCmd_Dim.
      id = R.id.imageButtonCmd_Dim;
      Button imageButtonCmdDim = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdDim == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_draw;
      Button imageButtonCmdDraw = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdDraw == null) {
        break missingId;
      }

      // Padding entries are fetched as plain View, because only their nested binding is stored.
      id = R.id.imageButtonCmd_draw_padding;
      View imageButtonCmdDrawPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdDrawPadding == null) {
        break missingId;
      }
      // The wrap comes after the null check, so CadmainPaddingSpaceViewBinding.bind is never
      // handed null from here.
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdDrawPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdDrawPadding);

      id = R.id.imageButtonCmd_edit_vip;
      Button imageButtonCmdEditVip = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdEditVip == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_layer;
      Button imageButtonCmdLayer = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdLayer == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_layer_padding;
      View imageButtonCmdLayerPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdLayerPadding == null) {
        break missingId;
      }
      // Same pattern as the draw padding: find, check, then wrap, in that order.
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdLayerPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdLayerPadding);

      id = R.id.imageButtonCmd_layout;
      Button imageButtonCmdLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdLayout == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_measure;
      Button imageButtonCmdMeasure = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdMeasure == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_measure_padding;
      View imageButtonCmdMeasurePadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdMeasurePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdMeasurePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdMeasurePadding);

      id = R.id.imageButtonCmd_note;
      Button imageButtonCmdNote = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdNote == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_ToolBox;
      Button imageButtonCmdToolBox = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdToolBox == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_ToolBox_padding;
      View imageButtonCmdToolBoxPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdToolBoxPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdToolBoxPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdToolBoxPadding);

      id = R.id.imageButtonCmd_view3d_change;
      Button imageButtonCmdView3dChange = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdView3dChange == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_view3d_change_padding;
      View imageButtonCmdView3dChangePadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdView3dChangePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdView3dChangePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdView3dChangePadding);

      id = R.id.imageButtonCmd_view3d_mode;
      Button imageButtonCmdView3dMode = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdView3dMode == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_view3d_mode_padding;
      View imageButtonCmdView3dModePadding = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdView3dModePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdView3dModePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdView3dModePadding);

      // Lookups follow the field order, so when several ids are missing, the first one in this
      // sequence is the one reported.
      id = R.id.imageViewVIP_Cmd_color;
      ImageView imageViewVIPCmdColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPCmdColor == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Cmd_layout;
      ImageView imageViewVIPCmdLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPCmdLayout == null) {
        break missingId;
      }

      // FrameLayout lookups rely on the generic return type of findChildViewById; a view with this
      // id of another class would fail at this assignment instead of returning null.
      id = R.id.viewShowCmd_color;
      FrameLayout viewShowCmdColor = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdColor == null) {
        break missingId;
      }

      // Each FrameLayout is followed at once by its padding lookup, keeping the pair adjacent in
      // the failure order.
      id = R.id.viewShowCmd_color_padding;
      View viewShowCmdColorPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdColorPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdColorPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdColorPadding);

      id = R.id.viewShowCmd_Dim;
      FrameLayout viewShowCmdDim = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdDim == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Dim_padding;
      View viewShowCmdDimPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdDimPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdDimPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdDimPadding);

      id = R.id.viewShowCmd_edit_vip;
      FrameLayout viewShowCmdEditVip = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVip == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_edit_vip_padding;
      View viewShowCmdEditVipPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdEditVipPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdEditVipPadding);

      id = R.id.viewShowCmd_layout;
      FrameLayout viewShowCmdLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayout == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_layout_padding;
      View viewShowCmdLayoutPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayoutPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdLayoutPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdLayoutPadding);

      id = R.id.viewShowCmd_note;
      FrameLayout viewShowCmdNote = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNote == null) {
        break missingId;
      }

      // Last lookup; past its check, every local passed to the constructor is non-null.
      id = R.id.viewShowCmd_note_padding;
      View viewShowCmdNotePadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdNotePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdNotePadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdNotePadding);

      // Reached only when all lookups succeeded. The cast requires bind to be given a
      // HorizontalScrollView; any other root type fails here with ClassCastException even though
      // every child was found.
      return new CadmainMenusBinding((HorizontalScrollView) rootView, imageButtonCmdColor,
          imageButtonCmdDim, imageButtonCmdDraw, binding_imageButtonCmdDrawPadding, imageButtonCmdEditVip,
          imageButtonCmdLayer, binding_imageButtonCmdLayerPadding, imageButtonCmdLayout,
          imageButtonCmdMeasure, binding_imageButtonCmdMeasurePadding, imageButtonCmdNote,
          imageButtonCmdToolBox, binding_imageButtonCmdToolBoxPadding, imageButtonCmdView3dChange,
          binding_imageButtonCmdView3dChangePadding, imageButtonCmdView3dMode,
          binding_imageButtonCmdView3dModePadding, imageViewVIPCmdColor, imageViewVIPCmdLayout,
          viewShowCmdColor, binding_viewShowCmdColorPadding, viewShowCmdDim, binding_viewShowCmdDimPadding,
          viewShowCmdEditVip, binding_viewShowCmdEditVipPadding, viewShowCmdLayout,
          binding_viewShowCmdLayoutPadding, viewShowCmdNote, binding_viewShowCmdNotePadding);
    }
    // Runs only after a break and turns the last attempted id into its full resource name, so the
    // message identifies the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding and
    // needs no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
