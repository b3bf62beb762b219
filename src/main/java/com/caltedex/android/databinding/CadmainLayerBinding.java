/*
 * Holds typed references to the children of a layer panel whose root is a LinearLayout. These are
 * a list view, an NB_DragView, a horizontal scroll view, seven command buttons, seven image views
 * and seven FrameLayouts, each paired by name with a nested CadmainPaddingSpaceViewBinding. Both
 * inflate overloads end in bind, which looks up all thirty-one children in a fixed order and wraps
 * each padding child in its own nested binding as soon as it is found. bind throws on the first
 * child that is absent. Otherwise the private constructor stores every reference in a final field,
 * so a returned binding is never partly filled.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.NB_DragView;

public final class CadmainLayerBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind casts the view it is passed to
   * LinearLayout only at the return, after all lookups succeed, so a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * There is one Button for each suffix close, close_other, create, current, list, open_all and
   * previous. The same suffixes name a FrameLayout and a padding binding further down, so the
   * fields for one suffix can be found together by it.
   */
  @NonNull
  public final Button buttonCmdLayerClose;

  @NonNull
  public final Button buttonCmdLayerCloseOther;

  @NonNull
  public final Button buttonCmdLayerCreate;

  @NonNull
  public final Button buttonCmdLayerCurrent;

  @NonNull
  public final Button buttonCmdLayerList;

  @NonNull
  public final Button buttonCmdLayerOpenAll;

  @NonNull
  public final Button buttonCmdLayerPrevious;

  /**
   * Six of these images carry a command suffix and imageViewLayerVip carries none. No image field
   * carries the close suffix.
   */
  @NonNull
  public final ImageView imageViewLayerCloseOtherVip;

  @NonNull
  public final ImageView imageViewLayerCreateVip;

  @NonNull
  public final ImageView imageViewLayerCurrentVip;

  @NonNull
  public final ImageView imageViewLayerListVip;

  @NonNull
  public final ImageView imageViewLayerOpenAllVip;

  @NonNull
  public final ImageView imageViewLayerPreviousVip;

  @NonNull
  public final ImageView imageViewLayerVip;

  @NonNull
  public final ListView listViewLayer;

  /**
   * The field is typed as NB_DragView, so the view found under m_NB_DragView_Layer is cast to that
   * class in bind, and a view of another class there fails with ClassCastException.
   */
  @NonNull
  public final NB_DragView mNBDragViewLayer;

  @NonNull
  public final HorizontalScrollView viewLayerMenus;

  /**
   * There are seven FrameLayouts, one per command suffix. Each has a matching _padding child that
   * bind wraps as a CadmainPaddingSpaceViewBinding.
   */
  @NonNull
  public final FrameLayout viewShowCmdLayerClose;

  @NonNull
  public final FrameLayout viewShowCmdLayerCloseOther;

  /**
   * Unlike the other fields, these hold nested bindings, not views. The underlying view is reached
   * through the nested binding's getRoot.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdLayerCloseOtherPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdLayerClosePadding;

  @NonNull
  public final FrameLayout viewShowCmdLayerCreate;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdLayerCreatePadding;

  @NonNull
  public final FrameLayout viewShowCmdLayerCurrent;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdLayerCurrentPadding;

  @NonNull
  public final FrameLayout viewShowCmdLayerList;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdLayerListPadding;

  @NonNull
  public final FrameLayout viewShowCmdLayerOpenAll;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdLayerOpenAllPadding;

  @NonNull
  public final FrameLayout viewShowCmdLayerPrevious;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdLayerPreviousPadding;

  /**
   * Private, so instances come only from bind. The list has seven Buttons, seven ImageViews, seven
   * FrameLayouts and seven padding bindings, many of them adjacent and of one type. Arguments
   * passed out of order would still compile but would bind fields to the wrong views. Keep the
   * call in bind in step with this order, in which the close_other padding comes before the close
   * padding.
   */
  private CadmainLayerBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCmdLayerClose,
      @NonNull Button buttonCmdLayerCloseOther, @NonNull Button buttonCmdLayerCreate,
      @NonNull Button buttonCmdLayerCurrent, @NonNull Button buttonCmdLayerList,
      @NonNull Button buttonCmdLayerOpenAll, @NonNull Button buttonCmdLayerPrevious,
      @NonNull ImageView imageViewLayerCloseOtherVip, @NonNull ImageView imageViewLayerCreateVip,
      @NonNull ImageView imageViewLayerCurrentVip, @NonNull ImageView imageViewLayerListVip,
      @NonNull ImageView imageViewLayerOpenAllVip, @NonNull ImageView imageViewLayerPreviousVip,
      @NonNull ImageView imageViewLayerVip, @NonNull ListView listViewLayer,
      @NonNull NB_DragView mNBDragViewLayer, @NonNull HorizontalScrollView viewLayerMenus,
      @NonNull FrameLayout viewShowCmdLayerClose, @NonNull FrameLayout viewShowCmdLayerCloseOther,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdLayerCloseOtherPadding,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdLayerClosePadding,
      @NonNull FrameLayout viewShowCmdLayerCreate,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdLayerCreatePadding,
      @NonNull FrameLayout viewShowCmdLayerCurrent,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdLayerCurrentPadding,
      @NonNull FrameLayout viewShowCmdLayerList,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdLayerListPadding,
      @NonNull FrameLayout viewShowCmdLayerOpenAll,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdLayerOpenAllPadding,
      @NonNull FrameLayout viewShowCmdLayerPrevious,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdLayerPreviousPadding) {
    this.rootView = rootView;
    this.buttonCmdLayerClose = buttonCmdLayerClose;
    this.buttonCmdLayerCloseOther = buttonCmdLayerCloseOther;
    this.buttonCmdLayerCreate = buttonCmdLayerCreate;
    this.buttonCmdLayerCurrent = buttonCmdLayerCurrent;
    this.buttonCmdLayerList = buttonCmdLayerList;
    this.buttonCmdLayerOpenAll = buttonCmdLayerOpenAll;
    this.buttonCmdLayerPrevious = buttonCmdLayerPrevious;
    this.imageViewLayerCloseOtherVip = imageViewLayerCloseOtherVip;
    this.imageViewLayerCreateVip = imageViewLayerCreateVip;
    this.imageViewLayerCurrentVip = imageViewLayerCurrentVip;
    this.imageViewLayerListVip = imageViewLayerListVip;
    this.imageViewLayerOpenAllVip = imageViewLayerOpenAllVip;
    this.imageViewLayerPreviousVip = imageViewLayerPreviousVip;
    this.imageViewLayerVip = imageViewLayerVip;
    this.listViewLayer = listViewLayer;
    this.mNBDragViewLayer = mNBDragViewLayer;
    this.viewLayerMenus = viewLayerMenus;
    this.viewShowCmdLayerClose = viewShowCmdLayerClose;
    this.viewShowCmdLayerCloseOther = viewShowCmdLayerCloseOther;
    this.viewShowCmdLayerCloseOtherPadding = viewShowCmdLayerCloseOtherPadding;
    this.viewShowCmdLayerClosePadding = viewShowCmdLayerClosePadding;
    this.viewShowCmdLayerCreate = viewShowCmdLayerCreate;
    this.viewShowCmdLayerCreatePadding = viewShowCmdLayerCreatePadding;
    this.viewShowCmdLayerCurrent = viewShowCmdLayerCurrent;
    this.viewShowCmdLayerCurrentPadding = viewShowCmdLayerCurrentPadding;
    this.viewShowCmdLayerList = viewShowCmdLayerList;
    this.viewShowCmdLayerListPadding = viewShowCmdLayerListPadding;
    this.viewShowCmdLayerOpenAll = viewShowCmdLayerOpenAll;
    this.viewShowCmdLayerOpenAllPadding = viewShowCmdLayerOpenAllPadding;
    this.viewShowCmdLayerPrevious = viewShowCmdLayerPrevious;
    this.viewShowCmdLayerPreviousPadding = viewShowCmdLayerPreviousPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static CadmainLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attachToRoot argument is always false, and the root is added to parent only when
   * attachToParent is true. That case needs a non-null parent. Passing parent otherwise still lets
   * the inflater build layout params for the root.
   */
  @NonNull
  public static CadmainLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so a break leaves it on the first missing view. For example, if
   * all seven buttons are present but imageViewLayerCloseOtherVip is absent, the block exits at
   * the eighth lookup and the message names that image. None of the later twenty-three lookups
   * run.
   */
  @NonNull
  public static CadmainLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The buttons are searched first, so a layout that lacks both a button and a later view
      // reports the button.
      id = R.id.buttonCmd_Layer_close;
      Button buttonCmdLayerClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerClose == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_close_other;
      Button buttonCmdLayerCloseOther = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerCloseOther == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_create;
      Button buttonCmdLayerCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerCreate == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_current;
      Button buttonCmdLayerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerCurrent == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_list;
      Button buttonCmdLayerList = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerList == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_open_all;
      Button buttonCmdLayerOpenAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerOpenAll == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_previous;
      Button buttonCmdLayerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdLayerPrevious == null) {
        break missingId;
      }

      id = R.id.imageViewLayerCloseOtherVip;
      ImageView imageViewLayerCloseOtherVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerCloseOtherVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerCreateVip;
      ImageView imageViewLayerCreateVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerCreateVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerCurrentVip;
      ImageView imageViewLayerCurrentVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerCurrentVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerListVip;
      ImageView imageViewLayerListVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerListVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerOpenAllVip;
      ImageView imageViewLayerOpenAllVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerOpenAllVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerPreviousVip;
      ImageView imageViewLayerPreviousVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerPreviousVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerVip;
      ImageView imageViewLayerVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerVip == null) {
        break missingId;
      }

      id = R.id.listViewLayer;
      ListView listViewLayer = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayer == null) {
        break missingId;
      }

      id = R.id.m_NB_DragView_Layer;
      NB_DragView mNBDragViewLayer = ViewBindings.findChildViewById(rootView, id);
      if (mNBDragViewLayer == null) {
        break missingId;
      }

      id = R.id.viewLayerMenus;
      HorizontalScrollView viewLayerMenus = ViewBindings.findChildViewById(rootView, id);
      if (viewLayerMenus == null) {
        break missingId;
      }

      // From here each FrameLayout is followed by its padding child. The exception is close: both
      // the close and close_other FrameLayouts are found before the close_other padding, and the
      // close padding comes last of the four.
      id = R.id.viewShowCmd_Layer_close;
      FrameLayout viewShowCmdLayerClose = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerClose == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_close_other;
      FrameLayout viewShowCmdLayerCloseOther = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerCloseOther == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_close_other_padding;
      // This is found as a plain View because only the nested binding is stored. It is wrapped at
      // once, so the nested bind runs before the remaining lookups. Anything that bind throws
      // leaves this method directly, without reaching the missingId message.
      View viewShowCmdLayerCloseOtherPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerCloseOtherPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdLayerCloseOtherPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdLayerCloseOtherPadding);

      id = R.id.viewShowCmd_Layer_close_padding;
      View viewShowCmdLayerClosePadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerClosePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdLayerClosePadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdLayerClosePadding);

      id = R.id.viewShowCmd_Layer_create;
      FrameLayout viewShowCmdLayerCreate = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerCreate == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_create_padding;
      View viewShowCmdLayerCreatePadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerCreatePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdLayerCreatePadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdLayerCreatePadding);

      id = R.id.viewShowCmd_Layer_current;
      FrameLayout viewShowCmdLayerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerCurrent == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_current_padding;
      View viewShowCmdLayerCurrentPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerCurrentPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdLayerCurrentPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdLayerCurrentPadding);

      id = R.id.viewShowCmd_Layer_list;
      FrameLayout viewShowCmdLayerList = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerList == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_list_padding;
      View viewShowCmdLayerListPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerListPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdLayerListPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdLayerListPadding);

      id = R.id.viewShowCmd_Layer_open_all;
      FrameLayout viewShowCmdLayerOpenAll = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerOpenAll == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_open_all_padding;
      View viewShowCmdLayerOpenAllPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerOpenAllPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdLayerOpenAllPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdLayerOpenAllPadding);

      id = R.id.viewShowCmd_Layer_previous;
      FrameLayout viewShowCmdLayerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerPrevious == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_previous_padding;
      View viewShowCmdLayerPreviousPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdLayerPreviousPadding == null) {
        break missingId;
      }
      // This is the last of the thirty-one lookups. Reaching the return below means every required
      // child was found and all seven nested bindings were built.
      CadmainPaddingSpaceViewBinding binding_viewShowCmdLayerPreviousPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdLayerPreviousPadding);

      // This line is reached only when no lookup broke out, so every argument is non-null. The
      // cast of rootView happens here, after all lookups.
      return new CadmainLayerBinding((LinearLayout) rootView, buttonCmdLayerClose,
          buttonCmdLayerCloseOther, buttonCmdLayerCreate, buttonCmdLayerCurrent,
          buttonCmdLayerList, buttonCmdLayerOpenAll, buttonCmdLayerPrevious,
          imageViewLayerCloseOtherVip, imageViewLayerCreateVip, imageViewLayerCurrentVip,
          imageViewLayerListVip, imageViewLayerOpenAllVip, imageViewLayerPreviousVip,
          imageViewLayerVip, listViewLayer, mNBDragViewLayer, viewLayerMenus, viewShowCmdLayerClose,
          viewShowCmdLayerCloseOther, binding_viewShowCmdLayerCloseOtherPadding,
          binding_viewShowCmdLayerClosePadding, viewShowCmdLayerCreate,
          binding_viewShowCmdLayerCreatePadding, viewShowCmdLayerCurrent,
          binding_viewShowCmdLayerCurrentPadding, viewShowCmdLayerList,
          binding_viewShowCmdLayerListPadding, viewShowCmdLayerOpenAll,
          binding_viewShowCmdLayerOpenAllPadding, viewShowCmdLayerPrevious,
          binding_viewShowCmdLayerPreviousPadding);
    }
    // This is the shared failure path for all thirty-one lookups. getResourceName turns the id
    // left by the break into its package:type/entry name, and the error is raised as a
    // NullPointerException that carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
