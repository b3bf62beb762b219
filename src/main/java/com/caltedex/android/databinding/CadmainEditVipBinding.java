/*
 * Binds the child views of layout cadmain_edit_vip, whose root is a HorizontalScrollView, to final
 * typed fields. Both inflate methods build the tree from that layout and hand its root to bind.
 * bind finds each required child by id in a fixed order and passes them all to the private
 * constructor. For each of chamfer, extend, fillet, offset and trim the binding keeps a Button, a
 * nested CadmainPaddingSpaceViewBinding, an ImageView and a FrameLayout. If any child is absent,
 * bind throws a NullPointerException naming that id, so a returned binding never has a null field.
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

public final class CadmainEditVipBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to HorizontalScrollView before storing
   * it here, and getRoot returns it unchanged.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonCmdEditVipChamfer;

  /**
   * Holds the binding that CadmainPaddingSpaceViewBinding.bind built over the view found at
   * buttonCmd_Edit_vip_chamfer_padding, not that view itself; the other four padding fields work
   * the same way.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipChamferPadding;

  @NonNull
  public final Button buttonCmdEditVipExtend;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipExtendPadding;

  @NonNull
  public final Button buttonCmdEditVipFillet;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipFilletPadding;

  @NonNull
  public final Button buttonCmdEditVipOffset;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipOffsetPadding;

  @NonNull
  public final Button buttonCmdEditVipTrim;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipTrimPadding;

  @NonNull
  public final ImageView imageViewEditVipChamfer;

  @NonNull
  public final ImageView imageViewEditVipExtend;

  @NonNull
  public final ImageView imageViewEditVipFillet;

  @NonNull
  public final ImageView imageViewEditVipOffset;

  @NonNull
  public final ImageView imageViewEditVipTrim;

  @NonNull
  public final FrameLayout viewShowCmdEditVipChamfer;

  @NonNull
  public final FrameLayout viewShowCmdEditVipExtend;

  @NonNull
  public final FrameLayout viewShowCmdEditVipFillet;

  @NonNull
  public final FrameLayout viewShowCmdEditVipOffset;

  @NonNull
  public final FrameLayout viewShowCmdEditVipTrim;

  /**
   * Private, so instances come only from bind; it copies each argument without checking it,
   * relying on bind to have rejected nulls and wrapped the padding views first.
   */
  private CadmainEditVipBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdEditVipChamfer,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipChamferPadding,
      @NonNull Button buttonCmdEditVipExtend,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipExtendPadding,
      @NonNull Button buttonCmdEditVipFillet,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipFilletPadding,
      @NonNull Button buttonCmdEditVipOffset,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipOffsetPadding,
      @NonNull Button buttonCmdEditVipTrim,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipTrimPadding,
      @NonNull ImageView imageViewEditVipChamfer, @NonNull ImageView imageViewEditVipExtend,
      @NonNull ImageView imageViewEditVipFillet, @NonNull ImageView imageViewEditVipOffset,
      @NonNull ImageView imageViewEditVipTrim,
      @NonNull FrameLayout viewShowCmdEditVipChamfer,
      @NonNull FrameLayout viewShowCmdEditVipExtend,
      @NonNull FrameLayout viewShowCmdEditVipFillet,
      @NonNull FrameLayout viewShowCmdEditVipOffset,
      @NonNull FrameLayout viewShowCmdEditVipTrim) {
    this.rootView = rootView;
    this.buttonCmdEditVipChamfer = buttonCmdEditVipChamfer;
    this.buttonCmdEditVipChamferPadding = buttonCmdEditVipChamferPadding;
    this.buttonCmdEditVipExtend = buttonCmdEditVipExtend;
    this.buttonCmdEditVipExtendPadding = buttonCmdEditVipExtendPadding;
    this.buttonCmdEditVipFillet = buttonCmdEditVipFillet;
    this.buttonCmdEditVipFilletPadding = buttonCmdEditVipFilletPadding;
    this.buttonCmdEditVipOffset = buttonCmdEditVipOffset;
    this.buttonCmdEditVipOffsetPadding = buttonCmdEditVipOffsetPadding;
    this.buttonCmdEditVipTrim = buttonCmdEditVipTrim;
    this.buttonCmdEditVipTrimPadding = buttonCmdEditVipTrimPadding;
    this.imageViewEditVipChamfer = imageViewEditVipChamfer;
    this.imageViewEditVipExtend = imageViewEditVipExtend;
    this.imageViewEditVipFillet = imageViewEditVipFillet;
    this.imageViewEditVipOffset = imageViewEditVipOffset;
    this.imageViewEditVipTrim = imageViewEditVipTrim;
    this.viewShowCmdEditVipChamfer = viewShowCmdEditVipChamfer;
    this.viewShowCmdEditVipExtend = viewShowCmdEditVipExtend;
    this.viewShowCmdEditVipFillet = viewShowCmdEditVipFillet;
    this.viewShowCmdEditVipOffset = viewShowCmdEditVipOffset;
    this.viewShowCmdEditVipTrim = viewShowCmdEditVipTrim;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the same view that was passed to bind, which on the inflate paths is the root of
    // cadmain_edit_vip.
    return rootView;
  }

  @NonNull
  public static CadmainEditVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so a caller
    // that later adds the root to a container must set its layout params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainEditVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root;
    // attachToRoot stays false so the call returns the layout's own root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.cadmain_edit_vip, parent, false);
    if (attachToParent) {
      // Attaching happens here instead; when attachToParent is true the parent must be non-null or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainEditVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookup order fixes which id is reported: if both the chamfer button and the trim image are
    // missing, only buttonCmd_Edit_vip_chamfer is named.
    missingId: {
      id = R.id.buttonCmd_Edit_vip_chamfer;
      // findChildViewById returns a generic type, so assigning it to a Button local casts the
      // found view; a view of another class at this id throws ClassCastException instead of
      // reaching the missing-id path.
      Button buttonCmdEditVipChamfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipChamfer == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_chamfer_padding;
      // Held as a plain View because only its presence is checked here; its typed form comes from
      // the nested bind just below.
      View buttonCmdEditVipChamferPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipChamferPadding == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it raises for its own
      // children surfaces ahead of the later ids in this method.
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipChamferPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipChamferPadding);

      id = R.id.buttonCmd_Edit_vip_extend;
      Button buttonCmdEditVipExtend = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipExtend == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_extend_padding;
      View buttonCmdEditVipExtendPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipExtendPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipExtendPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipExtendPadding);

      id = R.id.buttonCmd_Edit_vip_fillet;
      Button buttonCmdEditVipFillet = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipFillet == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_fillet_padding;
      View buttonCmdEditVipFilletPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipFilletPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipFilletPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipFilletPadding);

      id = R.id.buttonCmd_Edit_vip_offset;
      Button buttonCmdEditVipOffset = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipOffset == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_offset_padding;
      View buttonCmdEditVipOffsetPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipOffsetPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipOffsetPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipOffsetPadding);

      id = R.id.buttonCmd_Edit_vip_trim;
      Button buttonCmdEditVipTrim = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipTrim == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_trim_padding;
      View buttonCmdEditVipTrimPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditVipTrimPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipTrimPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipTrimPadding);

      // The image views are looked up only after all five buttons and their padding bindings have
      // been found.
      id = R.id.imageView_Edit_vip_chamfer;
      ImageView imageViewEditVipChamfer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipChamfer == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_extend;
      ImageView imageViewEditVipExtend = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipExtend == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_fillet;
      ImageView imageViewEditVipFillet = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipFillet == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_offset;
      ImageView imageViewEditVipOffset = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipOffset == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_trim;
      ImageView imageViewEditVipTrim = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditVipTrim == null) {
        break missingId;
      }

      // Frame layouts come last; one of them is reported as missing only if every button, padding
      // view and image view was found.
      id = R.id.viewShowCmd_Edit_vip_chamfer;
      FrameLayout viewShowCmdEditVipChamfer = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipChamfer == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_extend;
      FrameLayout viewShowCmdEditVipExtend = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipExtend == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_fillet;
      FrameLayout viewShowCmdEditVipFillet = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipFillet == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_offset;
      FrameLayout viewShowCmdEditVipOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipOffset == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_trim;
      FrameLayout viewShowCmdEditVipTrim = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditVipTrim == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a HorizontalScrollView; any other root
      // throws ClassCastException here, after all lookups have succeeded.
      return new CadmainEditVipBinding((HorizontalScrollView) rootView, buttonCmdEditVipChamfer,
          binding_buttonCmdEditVipChamferPadding, buttonCmdEditVipExtend,
          binding_buttonCmdEditVipExtendPadding, buttonCmdEditVipFillet,
          binding_buttonCmdEditVipFilletPadding, buttonCmdEditVipOffset,
          binding_buttonCmdEditVipOffsetPadding, buttonCmdEditVipTrim,
          binding_buttonCmdEditVipTrimPadding, imageViewEditVipChamfer, imageViewEditVipExtend,
          imageViewEditVipFillet, imageViewEditVipOffset, imageViewEditVipTrim,
          viewShowCmdEditVipChamfer, viewShowCmdEditVipExtend, viewShowCmdEditVipFillet,
          viewShowCmdEditVipOffset, viewShowCmdEditVipTrim);
    }
    // Turns the numeric id into its full resource name, for example a missing trim button gives a
    // name of the form package:id/buttonCmd_Edit_vip_trim.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException; callers that catch it see "Missing required
    // view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
