/*
 * Binds the activity_zip_files layout to typed fields: a RecyclerView, an EmptyRecyclerView, a
 * SwipeRefreshLayout, a header RelativeLayout, a NoDataTipsWidget, a CADMarqueeTextView and a
 * Button. Callers use inflate to build the layout, optionally add it to a parent and bind it, or
 * call bind on an already inflated root. bind resolves the seven children in a fixed order and
 * stops at the first one absent, throwing NullPointerException with that id's resource name, so a
 * returned instance never holds a null field. baseHeader is the root LinearLayout itself, not a
 * separate child.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.rensabex.view.CADMarqueeTextView;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityZipFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final RecyclerView filePathRecyclerView;

  @NonNull
  public final RelativeLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final CADMarqueeTextView textViewFontsFolder;

  @NonNull
  public final Button zipRightNowButton;

  private ActivityZipFilesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseHeader, @NonNull RecyclerView filePathRecyclerView,
      @NonNull RelativeLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull EmptyRecyclerView recyclerViewDataShow,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList,
      @NonNull CADMarqueeTextView textViewFontsFolder, @NonNull Button zipRightNowButton) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.filePathRecyclerView = filePathRecyclerView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.recyclerViewDataShow = recyclerViewDataShow;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewFontsFolder = textViewFontsFolder;
    this.zipRightNowButton = zipRightNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZipFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters derived from a parent; the caller
    // adds getRoot() to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZipFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent when one is given, but attachment is deferred so the
    // view passed to bind is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_zip_files, parent, false);
    if (attachToParent) {
      // If attachToParent is true and the parent is null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZipFilesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id recorded.
    int id;
    missingId: {
      // The root is bound by cast because findChildViewById only searches the root's descendants.
      // A root that is not a LinearLayout fails here with ClassCastException, before any child
      // lookup.
      LinearLayout baseHeader = (LinearLayout) rootView;

      id = R.id.filePath_recyclerView;
      RecyclerView filePathRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filePathRecyclerView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      RelativeLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = ViewBindings.findChildViewById(rootView, id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.recyclerView_DataShow;
      EmptyRecyclerView recyclerViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewFontsFolder;
      CADMarqueeTextView textViewFontsFolder = ViewBindings.findChildViewById(rootView, id);
      if (textViewFontsFolder == null) {
        break missingId;
      }

      id = R.id.zip_right_now_button;
      Button zipRightNowButton = ViewBindings.findChildViewById(rootView, id);
      if (zipRightNowButton == null) {
        break missingId;
      }

      return new ActivityZipFilesBinding((LinearLayout) rootView, baseHeader, filePathRecyclerView,
          linearlayoutHeader, nodataTipsview, recyclerViewDataShow, swipeRefreshLayoutList,
          textViewFontsFolder, zipRightNowButton);
    }
    // Because of the order above, a layout lacking both nodata_tipsview and zip_right_now_button
    // reports only nodata_tipsview, since the lookup stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
