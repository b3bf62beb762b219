/*
 * Binds the public_operation_toolbar_cloud layout, a HorizontalScrollView with four buttons, each
 * paired with a padding-space view, plus one standalone padding-space view. bind finds every
 * button and space under the root and wraps each space in its own CadmainPaddingSpaceViewBinding.
 * It then stores them, together with the root, in a binding whose fields are all final. The
 * lookups run in a fixed order, and the first view that is missing stops the work and raises an
 * exception naming its id. Both inflate overloads route through bind, so an inflated toolbar gets
 * the same checks as one bound from an existing view.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicOperationToolbarCloudBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonOperationDelete;

  /**
   * Nested binding for the space beside the delete button; the other three button spaces are held
   * the same way.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationDeleteSpace;

  @NonNull
  public final Button buttonOperationMove;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationMoveSpace;

  @NonNull
  public final Button buttonOperationSync;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationSyncSpace;

  @NonNull
  public final Button buttonOperationTransform;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationTransformSpace;

  /**
   * Padding space that is not paired with any button, bound like the others.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding cadmainPaddingSpaceView;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a child lookup, so this
   * field and getRoot() return one view.
   */
  @NonNull
  public final HorizontalScrollView viewOperationToolBarBottom;

  private PublicOperationToolbarCloudBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonOperationDelete,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationDeleteSpace,
      @NonNull Button buttonOperationMove,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationMoveSpace,
      @NonNull Button buttonOperationSync,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationSyncSpace,
      @NonNull Button buttonOperationTransform,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationTransformSpace,
      @NonNull CadmainPaddingSpaceViewBinding cadmainPaddingSpaceView,
      @NonNull HorizontalScrollView viewOperationToolBarBottom) {
    this.rootView = rootView;
    this.buttonOperationDelete = buttonOperationDelete;
    this.buttonOperationDeleteSpace = buttonOperationDeleteSpace;
    this.buttonOperationMove = buttonOperationMove;
    this.buttonOperationMoveSpace = buttonOperationMoveSpace;
    this.buttonOperationSync = buttonOperationSync;
    this.buttonOperationSyncSpace = buttonOperationSyncSpace;
    this.buttonOperationTransform = buttonOperationTransform;
    this.buttonOperationTransformSpace = buttonOperationTransformSpace;
    this.cadmainPaddingSpaceView = cadmainPaddingSpaceView;
    this.viewOperationToolBarBottom = viewOperationToolBarBottom;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicOperationToolbarCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicOperationToolbarCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and attaching is done below with
    // addView. A true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.public_operation_toolbar_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicOperationToolbarCloudBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.buttonOperationDelete;
      Button buttonOperationDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationDelete == null) {
        break missingId;
      }

      id = R.id.buttonOperationDeleteSpace;
      View buttonOperationDeleteSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationDeleteSpace == null) {
        break missingId;
      }
      // Each space view is wrapped as soon as it is found. An exception thrown by that nested bind
      // leaves this method directly and skips the missing-id message below.
      CadmainPaddingSpaceViewBinding buttonOperationDeleteSpace_ = CadmainPaddingSpaceViewBinding.bind(buttonOperationDeleteSpace);

      id = R.id.buttonOperationMove;
      Button buttonOperationMove = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationMove == null) {
        break missingId;
      }

      id = R.id.buttonOperationMoveSpace;
      View buttonOperationMoveSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationMoveSpace == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonOperationMoveSpace_ = CadmainPaddingSpaceViewBinding.bind(buttonOperationMoveSpace);

      id = R.id.buttonOperationSync;
      Button buttonOperationSync = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationSync == null) {
        break missingId;
      }

      id = R.id.buttonOperationSyncSpace;
      View buttonOperationSyncSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationSyncSpace == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonOperationSyncSpace_ = CadmainPaddingSpaceViewBinding.bind(buttonOperationSyncSpace);

      id = R.id.buttonOperationTransform;
      Button buttonOperationTransform = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationTransform == null) {
        break missingId;
      }

      id = R.id.buttonOperationTransformSpace;
      View buttonOperationTransformSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationTransformSpace == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonOperationTransformSpace_ = CadmainPaddingSpaceViewBinding.bind(buttonOperationTransformSpace);

      // The standalone space is checked after all four button pairs, so a layout missing several
      // views reports the first missing one in this order.
      id = R.id.cadmainPaddingSpaceView;
      View cadmainPaddingSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (cadmainPaddingSpaceView == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding cadmainPaddingSpaceView_ = CadmainPaddingSpaceViewBinding.bind(cadmainPaddingSpaceView);

      // The cast needs the layout root to be a HorizontalScrollView; any other type throws
      // ClassCastException.
      HorizontalScrollView viewOperationToolBarBottom = (HorizontalScrollView) rootView;

      // Arguments follow the constructor's parameter order and pass the wrapped space bindings,
      // not the raw space views.
      return new PublicOperationToolbarCloudBinding((HorizontalScrollView) rootView,
          buttonOperationDelete, buttonOperationDeleteSpace_, buttonOperationMove,
          buttonOperationMoveSpace_, buttonOperationSync, buttonOperationSyncSpace_,
          buttonOperationTransform, buttonOperationTransformSpace_, cadmainPaddingSpaceView_,
          viewOperationToolBarBottom);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
