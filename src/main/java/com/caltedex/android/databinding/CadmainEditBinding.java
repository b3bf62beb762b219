/*
 * Binds the views of the R.layout.cadmain_edit layout, whose root is a HorizontalScrollView, to
 * typed final fields so callers reach them without doing their own id lookups. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or pass
 * an already inflated root straight to bind. bind looks up twelve Button, twelve padding, twelve
 * ImageView and twelve FrameLayout views by id in a fixed order, and wraps each padding view in
 * its own CadmainPaddingSpaceViewBinding. If any lookup fails it throws a NullPointerException
 * naming that id, so an instance is only ever built once every lookup has found its view. An
 * instance holds only references set once in the private constructor and keeps no other state.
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
 * Holds one reference per identified view in the layout plus the root. Instances come only from
 * bind, because the constructor is private, so every instance has passed all of bind's id checks
 * before any field is set.
 */
public final class CadmainEditBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to this type only
   * after all its lookups succeed, so a root of any other class fails with a ClassCastException at
   * that point.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Each of the twelve Button fields pairs with the padding binding declared right after it. Both
   * come from ids with the same stem, such as buttonCmd_Edit_Block and
   * buttonCmd_Edit_Block_padding, so adding a command means adding both ids to the layout and both
   * fields here.
   */
  @NonNull
  public final Button buttonCmdEditBlock;

  /**
   * Typed as the nested binding that CadmainPaddingSpaceViewBinding.bind builds from the view with
   * id buttonCmd_Edit_Block_padding, not as a raw View; the other eleven padding fields follow the
   * same rule.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditBlockPadding;

  @NonNull
  public final Button buttonCmdEditColor;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditColorPadding;

  @NonNull
  public final Button buttonCmdEditCopy;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditCopyPadding;

  @NonNull
  public final Button buttonCmdEditErase;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditErasePadding;

  @NonNull
  public final Button buttonCmdEditExplode;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditExplodePadding;

  @NonNull
  public final Button buttonCmdEditFontSize;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditFontSizePadding;

  @NonNull
  public final Button buttonCmdEditLineType;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditLineTypePadding;

  @NonNull
  public final Button buttonCmdEditMirror;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditMirrorPadding;

  @NonNull
  public final Button buttonCmdEditMove;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditMovePadding;

  @NonNull
  public final Button buttonCmdEditRotate;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditRotatePadding;

  @NonNull
  public final Button buttonCmdEditText;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditTextPadding;

  @NonNull
  public final Button buttonCmdEditZoom;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditZoomPadding;

  /**
   * The twelve ImageView fields follow the same command order as the buttons and are found by
   * imageView_Edit_* ids. Unlike the padding views they are stored directly, with no binding
   * wrapper.
   */
  @NonNull
  public final ImageView imageViewEditBlock;

  @NonNull
  public final ImageView imageViewEditColor;

  @NonNull
  public final ImageView imageViewEditCopy;

  @NonNull
  public final ImageView imageViewEditErase;

  @NonNull
  public final ImageView imageViewEditExplode;

  @NonNull
  public final ImageView imageViewEditFontSize;

  @NonNull
  public final ImageView imageViewEditLineType;

  @NonNull
  public final ImageView imageViewEditMirror;

  @NonNull
  public final ImageView imageViewEditMove;

  @NonNull
  public final ImageView imageViewEditRotate;

  @NonNull
  public final ImageView imageViewEditText;

  @NonNull
  public final ImageView imageViewEditZoom;

  /**
   * The twelve FrameLayout fields, found by viewShowCmd_Edit_* ids, close the field list. They are
   * also the last lookups bind performs, so a missing frame is reported only after every button,
   * padding and image id has been found.
   */
  @NonNull
  public final FrameLayout viewShowCmdEditBlock;

  @NonNull
  public final FrameLayout viewShowCmdEditColor;

  @NonNull
  public final FrameLayout viewShowCmdEditCopy;

  @NonNull
  public final FrameLayout viewShowCmdEditErase;

  @NonNull
  public final FrameLayout viewShowCmdEditExplode;

  @NonNull
  public final FrameLayout viewShowCmdEditFontSize;

  @NonNull
  public final FrameLayout viewShowCmdEditLineType;

  @NonNull
  public final FrameLayout viewShowCmdEditMirror;

  @NonNull
  public final FrameLayout viewShowCmdEditMove;

  @NonNull
  public final FrameLayout viewShowCmdEditRotate;

  @NonNull
  public final FrameLayout viewShowCmdEditText;

  @NonNull
  public final FrameLayout viewShowCmdEditZoom;

  /**
   * Private so bind is the only way in; it just stores its forty-nine arguments. Their order must
   * match the call at the end of bind exactly, because many neighbouring parameters share a type,
   * so a swap would still compile yet wire the wrong view to a field.
   */
  private CadmainEditBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdEditBlock, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditBlockPadding,
      @NonNull Button buttonCmdEditColor, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditColorPadding,
      @NonNull Button buttonCmdEditCopy, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditCopyPadding,
      @NonNull Button buttonCmdEditErase, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditErasePadding,
      @NonNull Button buttonCmdEditExplode,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditExplodePadding,
      @NonNull Button buttonCmdEditFontSize,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditFontSizePadding,
      @NonNull Button buttonCmdEditLineType,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditLineTypePadding,
      @NonNull Button buttonCmdEditMirror, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditMirrorPadding,
      @NonNull Button buttonCmdEditMove, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditMovePadding,
      @NonNull Button buttonCmdEditRotate, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditRotatePadding,
      @NonNull Button buttonCmdEditText, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditTextPadding,
      @NonNull Button buttonCmdEditZoom, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditZoomPadding,
      @NonNull ImageView imageViewEditBlock, @NonNull ImageView imageViewEditColor,
      @NonNull ImageView imageViewEditCopy, @NonNull ImageView imageViewEditErase,
      @NonNull ImageView imageViewEditExplode, @NonNull ImageView imageViewEditFontSize,
      @NonNull ImageView imageViewEditLineType, @NonNull ImageView imageViewEditMirror,
      @NonNull ImageView imageViewEditMove, @NonNull ImageView imageViewEditRotate,
      @NonNull ImageView imageViewEditText, @NonNull ImageView imageViewEditZoom,
      @NonNull FrameLayout viewShowCmdEditBlock, @NonNull FrameLayout viewShowCmdEditColor,
      @NonNull FrameLayout viewShowCmdEditCopy, @NonNull FrameLayout viewShowCmdEditErase,
      @NonNull FrameLayout viewShowCmdEditExplode, @NonNull FrameLayout viewShowCmdEditFontSize,
      @NonNull FrameLayout viewShowCmdEditLineType, @NonNull FrameLayout viewShowCmdEditMirror,
      @NonNull FrameLayout viewShowCmdEditMove, @NonNull FrameLayout viewShowCmdEditRotate,
      @NonNull FrameLayout viewShowCmdEditText, @NonNull FrameLayout viewShowCmdEditZoom) {
    // Plain assignments with no checks of their own; the non-null promise of each field rests on
    // bind having tested every view before calling here.
    this.rootView = rootView;
    this.buttonCmdEditBlock = buttonCmdEditBlock;
    this.buttonCmdEditBlockPadding = buttonCmdEditBlockPadding;
    this.buttonCmdEditColor = buttonCmdEditColor;
    this.buttonCmdEditColorPadding = buttonCmdEditColorPadding;
    this.buttonCmdEditCopy = buttonCmdEditCopy;
    this.buttonCmdEditCopyPadding = buttonCmdEditCopyPadding;
    this.buttonCmdEditErase = buttonCmdEditErase;
    this.buttonCmdEditErasePadding = buttonCmdEditErasePadding;
    this.buttonCmdEditExplode = buttonCmdEditExplode;
    this.buttonCmdEditExplodePadding = buttonCmdEditExplodePadding;
    this.buttonCmdEditFontSize = buttonCmdEditFontSize;
    this.buttonCmdEditFontSizePadding = buttonCmdEditFontSizePadding;
    this.buttonCmdEditLineType = buttonCmdEditLineType;
    this.buttonCmdEditLineTypePadding = buttonCmdEditLineTypePadding;
    this.buttonCmdEditMirror = buttonCmdEditMirror;
    this.buttonCmdEditMirrorPadding = buttonCmdEditMirrorPadding;
    this.buttonCmdEditMove = buttonCmdEditMove;
    this.buttonCmdEditMovePadding = buttonCmdEditMovePadding;
    this.buttonCmdEditRotate = buttonCmdEditRotate;
    this.buttonCmdEditRotatePadding = buttonCmdEditRotatePadding;
    this.buttonCmdEditText = buttonCmdEditText;
    this.buttonCmdEditTextPadding = buttonCmdEditTextPadding;
    this.buttonCmdEditZoom = buttonCmdEditZoom;
    this.buttonCmdEditZoomPadding = buttonCmdEditZoomPadding;
    this.imageViewEditBlock = imageViewEditBlock;
    this.imageViewEditColor = imageViewEditColor;
    this.imageViewEditCopy = imageViewEditCopy;
    this.imageViewEditErase = imageViewEditErase;
    this.imageViewEditExplode = imageViewEditExplode;
    this.imageViewEditFontSize = imageViewEditFontSize;
    this.imageViewEditLineType = imageViewEditLineType;
    this.imageViewEditMirror = imageViewEditMirror;
    this.imageViewEditMove = imageViewEditMove;
    this.imageViewEditRotate = imageViewEditRotate;
    this.imageViewEditText = imageViewEditText;
    this.imageViewEditZoom = imageViewEditZoom;
    this.viewShowCmdEditBlock = viewShowCmdEditBlock;
    this.viewShowCmdEditColor = viewShowCmdEditColor;
    this.viewShowCmdEditCopy = viewShowCmdEditCopy;
    this.viewShowCmdEditErase = viewShowCmdEditErase;
    this.viewShowCmdEditExplode = viewShowCmdEditExplode;
    this.viewShowCmdEditFontSize = viewShowCmdEditFontSize;
    this.viewShowCmdEditLineType = viewShowCmdEditLineType;
    this.viewShowCmdEditMirror = viewShowCmdEditMirror;
    this.viewShowCmdEditMove = viewShowCmdEditMove;
    this.viewShowCmdEditRotate = viewShowCmdEditRotate;
    this.viewShowCmdEditText = viewShowCmdEditText;
    this.viewShowCmdEditZoom = viewShowCmdEditZoom;
  }

  /**
   * Returns HorizontalScrollView rather than plain View, which Java's covariant return types allow
   * while still meeting the ViewBinding contract, so callers get the scroll view API without a
   * cast.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The inflater then has no container to build the
   * root's layout params from, and the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static CadmainEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both entry points share one inflate path and
    // end in the same bind checks.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, the method calls addView on
   * parent.
   */
  @NonNull
  public static CadmainEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false, so the inflater can build layout params for the root from parent's
    // type while still returning the root itself. With true it would return parent instead, and
    // bind would then be handed the wrong view as the root.
    View root = inflater.inflate(R.layout.cadmain_edit, parent, false);
    // The attachment is done by hand after inflation, so root is a child of parent before bind
    // runs. bind only searches beneath root, so attaching does not change what it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one made by inflate. Every lookup
   * searches beneath rootView, so the argument must be the layout's HorizontalScrollView itself,
   * not a container holding it.
   */
  @NonNull
  public static CadmainEditBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break out of the labeled block it
    // names exactly the view that was not found. It is declared outside the block so the code
    // after the block can still read it.
    int id;
    // Labeled block used as a single failure exit. Any failed lookup breaks out to the throw
    // below, while full success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.buttonCmd_Edit_Block;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches; the null check turns that into an early exit carrying this id.
      Button buttonCmdEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditBlock == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_Block_padding;
      View buttonCmdEditBlockPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditBlockPadding == null) {
        break missingId;
      }
      // The padding view is wrapped as soon as it is found, before the next lookup. If a later id
      // turns out to be missing, this local binding is discarded along with the other locals when
      // control breaks out.
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditBlockPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditBlockPadding);

      // The same find, check and wrap steps repeat for each remaining command in a fixed order:
      // color, copy, erase, explode, FontSize, LineType, mirror, move, rotate, text and zoom. That
      // order decides which id is reported when several are missing; for example, if both the copy
      // and zoom ids are absent, the message names the copy id.
      id = R.id.buttonCmd_Edit_color;
      Button buttonCmdEditColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditColor == null) {
        break missingId;
      }

      // Within a pair the button is checked before its padding, so if both buttonCmd_Edit_color
      // and buttonCmd_Edit_color_padding are absent, the button's id is the one reported.
      id = R.id.buttonCmd_Edit_color_padding;
      View buttonCmdEditColorPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditColorPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditColorPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditColorPadding);

      id = R.id.buttonCmd_Edit_copy;
      Button buttonCmdEditCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditCopy == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_copy_padding;
      View buttonCmdEditCopyPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditCopyPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditCopyPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditCopyPadding);

      id = R.id.buttonCmd_Edit_erase;
      Button buttonCmdEditErase = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditErase == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_erase_padding;
      View buttonCmdEditErasePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditErasePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditErasePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditErasePadding);

      id = R.id.buttonCmd_Edit_explode;
      Button buttonCmdEditExplode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditExplode == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_explode_padding;
      View buttonCmdEditExplodePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditExplodePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditExplodePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditExplodePadding);

      id = R.id.buttonCmd_Edit_FontSize;
      Button buttonCmdEditFontSize = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditFontSize == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_FontSize_padding;
      View buttonCmdEditFontSizePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditFontSizePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditFontSizePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditFontSizePadding);

      id = R.id.buttonCmd_Edit_LineType;
      Button buttonCmdEditLineType = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditLineType == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_LineType_padding;
      View buttonCmdEditLineTypePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditLineTypePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditLineTypePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditLineTypePadding);

      id = R.id.buttonCmd_Edit_mirror;
      Button buttonCmdEditMirror = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditMirror == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_mirror_padding;
      View buttonCmdEditMirrorPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditMirrorPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditMirrorPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditMirrorPadding);

      id = R.id.buttonCmd_Edit_move;
      Button buttonCmdEditMove = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditMove == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_move_padding;
      View buttonCmdEditMovePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditMovePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditMovePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditMovePadding);

      id = R.id.buttonCmd_Edit_rotate;
      Button buttonCmdEditRotate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditRotate == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_rotate_padding;
      View buttonCmdEditRotatePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditRotatePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditRotatePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditRotatePadding);

      id = R.id.buttonCmd_Edit_text;
      Button buttonCmdEditText = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditText == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_text_padding;
      View buttonCmdEditTextPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditTextPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditTextPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditTextPadding);

      id = R.id.buttonCmd_Edit_zoom;
      // Last button of the twelve; once its padding below is found and wrapped, all twenty-four
      // button and padding lookups have succeeded.
      Button buttonCmdEditZoom = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditZoom == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_zoom_padding;
      View buttonCmdEditZoomPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdEditZoomPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditZoomPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditZoomPadding);

      // The image lookups start only after all twelve button pairs succeed. They use plain null
      // checks with no wrapping, in the same command order as the buttons.
      id = R.id.imageView_Edit_Block;
      ImageView imageViewEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditBlock == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_color;
      ImageView imageViewEditColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditColor == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_copy;
      ImageView imageViewEditCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditCopy == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_erase;
      ImageView imageViewEditErase = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditErase == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_explode;
      ImageView imageViewEditExplode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditExplode == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_FontSize;
      ImageView imageViewEditFontSize = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditFontSize == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_LineType;
      ImageView imageViewEditLineType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditLineType == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_mirror;
      ImageView imageViewEditMirror = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditMirror == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_move;
      ImageView imageViewEditMove = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditMove == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_rotate;
      ImageView imageViewEditRotate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditRotate == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_text;
      ImageView imageViewEditText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditText == null) {
        break missingId;
      }

      // Last image lookup; a missing image id in this run is reported only if every button and
      // padding id was already found.
      id = R.id.imageView_Edit_zoom;
      ImageView imageViewEditZoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditZoom == null) {
        break missingId;
      }

      // Frame lookups run last, again in command order from Block to zoom.
      id = R.id.viewShowCmd_Edit_Block;
      FrameLayout viewShowCmdEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditBlock == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_color;
      FrameLayout viewShowCmdEditColor = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditColor == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_copy;
      FrameLayout viewShowCmdEditCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditCopy == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_erase;
      FrameLayout viewShowCmdEditErase = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditErase == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_explode;
      FrameLayout viewShowCmdEditExplode = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditExplode == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_FontSize;
      FrameLayout viewShowCmdEditFontSize = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditFontSize == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_LineType;
      FrameLayout viewShowCmdEditLineType = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditLineType == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_mirror;
      FrameLayout viewShowCmdEditMirror = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditMirror == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_move;
      FrameLayout viewShowCmdEditMove = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditMove == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_rotate;
      FrameLayout viewShowCmdEditRotate = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditRotate == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_text;
      FrameLayout viewShowCmdEditText = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditText == null) {
        break missingId;
      }

      // Final lookup; only when it succeeds does control reach the constructor call below.
      id = R.id.viewShowCmd_Edit_zoom;
      FrameLayout viewShowCmdEditZoom = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdEditZoom == null) {
        break missingId;
      }

      // Reached only when all forty-eight lookups have succeeded. The cast is the one check left:
      // a root of another class throws a ClassCastException here rather than the
      // NullPointerException below, and no instance is built.
      return new CadmainEditBinding((HorizontalScrollView) rootView, buttonCmdEditBlock,
          binding_buttonCmdEditBlockPadding, buttonCmdEditColor, binding_buttonCmdEditColorPadding,
          buttonCmdEditCopy, binding_buttonCmdEditCopyPadding, buttonCmdEditErase,
          binding_buttonCmdEditErasePadding, buttonCmdEditExplode, binding_buttonCmdEditExplodePadding,
          buttonCmdEditFontSize, binding_buttonCmdEditFontSizePadding, buttonCmdEditLineType,
          binding_buttonCmdEditLineTypePadding, buttonCmdEditMirror,
          binding_buttonCmdEditMirrorPadding, buttonCmdEditMove, binding_buttonCmdEditMovePadding,
          buttonCmdEditRotate, binding_buttonCmdEditRotatePadding, buttonCmdEditText,
          binding_buttonCmdEditTextPadding, buttonCmdEditZoom, binding_buttonCmdEditZoomPadding,
          imageViewEditBlock, imageViewEditColor, imageViewEditCopy, imageViewEditErase,
          imageViewEditExplode, imageViewEditFontSize, imageViewEditLineType, imageViewEditMirror,
          imageViewEditMove, imageViewEditRotate, imageViewEditText, imageViewEditZoom,
          viewShowCmdEditBlock, viewShowCmdEditColor, viewShowCmdEditCopy, viewShowCmdEditErase,
          viewShowCmdEditExplode, viewShowCmdEditFontSize, viewShowCmdEditLineType,
          viewShowCmdEditMirror, viewShowCmdEditMove, viewShowCmdEditRotate, viewShowCmdEditText,
          viewShowCmdEditZoom);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry. For example, a missing zoom frame is reported as
    // com.caltedex.android:id/viewShowCmd_Edit_zoom rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised instead of returning a partly bound instance, so callers never see a null field. The
    // message is "Missing required view with ID: " followed by the resource name of the first id
    // in lookup order that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
