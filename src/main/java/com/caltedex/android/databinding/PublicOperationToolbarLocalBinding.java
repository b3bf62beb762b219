/*
 * Binds the public_operation_toolbar_local layout, a HorizontalScrollView with copy, delete, move
 * and upload buttons. Copy, move and upload each have a padding-space view, which bind wraps in a
 * CadmainPaddingSpaceViewBinding. Delete has no space, so the constructor takes three space
 * bindings for four buttons. bind checks every view in a fixed order and stops at the first one
 * that is missing, throwing with its resource name. Both inflate overloads end in bind, so every
 * instance is built the same way.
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

public final class PublicOperationToolbarLocalBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonOperationCopy;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationCopySpace;

  /**
   * The only button with no paired space binding.
   */
  @NonNull
  public final Button buttonOperationDelete;

  @NonNull
  public final Button buttonOperationMove;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationMoveSpace;

  @NonNull
  public final Button buttonOperationUpload;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationUploadSpace;

  /**
   * Same object as rootView, set by casting the root in bind, so this field and getRoot() return
   * one view.
   */
  @NonNull
  public final HorizontalScrollView viewOperationToolBarBottom;

  private PublicOperationToolbarLocalBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonOperationCopy,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationCopySpace,
      @NonNull Button buttonOperationDelete, @NonNull Button buttonOperationMove,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationMoveSpace,
      @NonNull Button buttonOperationUpload,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationUploadSpace,
      @NonNull HorizontalScrollView viewOperationToolBarBottom) {
    this.rootView = rootView;
    this.buttonOperationCopy = buttonOperationCopy;
    this.buttonOperationCopySpace = buttonOperationCopySpace;
    this.buttonOperationDelete = buttonOperationDelete;
    this.buttonOperationMove = buttonOperationMove;
    this.buttonOperationMoveSpace = buttonOperationMoveSpace;
    this.buttonOperationUpload = buttonOperationUpload;
    this.buttonOperationUploadSpace = buttonOperationUploadSpace;
    this.viewOperationToolBarBottom = viewOperationToolBarBottom;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicOperationToolbarLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicOperationToolbarLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and the view is added below if
    // asked. A true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.public_operation_toolbar_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicOperationToolbarLocalBinding bind(@NonNull View rootView) {
    // After a break, this holds the id of the view that was not found, because it is set before
    // each lookup.
    int id;
    missingId: {
      id = R.id.buttonOperationCopy;
      Button buttonOperationCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationCopy == null) {
        break missingId;
      }

      id = R.id.buttonOperationCopySpace;
      View buttonOperationCopySpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationCopySpace == null) {
        break missingId;
      }
      // The space view is wrapped as soon as it is found. Any exception from the nested bind
      // propagates directly and skips the missing-id handling below.
      CadmainPaddingSpaceViewBinding buttonOperationCopySpace_ = CadmainPaddingSpaceViewBinding.bind(buttonOperationCopySpace);

      // Delete is looked up without a following space lookup, unlike the other three buttons.
      id = R.id.buttonOperationDelete;
      Button buttonOperationDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationDelete == null) {
        break missingId;
      }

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

      id = R.id.buttonOperationUpload;
      Button buttonOperationUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationUpload == null) {
        break missingId;
      }

      id = R.id.buttonOperationUploadSpace;
      View buttonOperationUploadSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonOperationUploadSpace == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonOperationUploadSpace_ = CadmainPaddingSpaceViewBinding.bind(buttonOperationUploadSpace);

      // The cast needs the layout root to be a HorizontalScrollView; any other type throws
      // ClassCastException.
      HorizontalScrollView viewOperationToolBarBottom = (HorizontalScrollView) rootView;

      // Order must match the constructor: copy, its space, delete, move, its space, upload, its
      // space, then the root again.
      return new PublicOperationToolbarLocalBinding((HorizontalScrollView) rootView,
          buttonOperationCopy, buttonOperationCopySpace_, buttonOperationDelete, buttonOperationMove,
          buttonOperationMoveSpace_, buttonOperationUpload, buttonOperationUploadSpace_,
          viewOperationToolBarBottom);
    }
    // Reached only through a break; the id is resolved to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
