/*
 * Binds the public_file_tools_path layout, a LinearLayout root carrying a RecyclerView, a
 * CheckBox, five ImageViews, four TextViews and three nested LinearLayouts. inflate creates the
 * tree and hands it to bind, which resolves thirteen children by id in a fixed order and stops at
 * the first one missing. Unlike the child fields, viewOperationToolBarTop is not looked up: bind
 * passes the root view for it, so it and getRoot refer to the same object. The private constructor
 * stores everything in final fields, so an instance always reflects one complete tree.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicFileToolsPathBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object for viewOperationToolBarTop, so changes made
   * through either reference affect one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Matches R.id.RecyclerViewFilePath; it is looked up first, so its absence is reported before
   * any other missing view.
   */
  @NonNull
  public final RecyclerView RecyclerViewFilePath;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ImageView imageViewFileSearch;

  @NonNull
  public final ImageView imageViewFileShowMode;

  @NonNull
  public final ImageView imageViewFolderAdd;

  @NonNull
  public final ImageView imageViewFolderBack;

  @NonNull
  public final ImageView imageViewFolderIcon;

  @NonNull
  public final TextView textViewCustom;

  @NonNull
  public final TextView textViewFileFilter;

  @NonNull
  public final TextView textViewFileSort;

  @NonNull
  public final TextView textViewSelectCount;

  @NonNull
  public final LinearLayout viewFileFilter;

  @NonNull
  public final LinearLayout viewFileMultiSelect;

  @NonNull
  public final LinearLayout viewFilePathShow;

  /**
   * Not a separate child: it holds the same LinearLayout as rootView, so hiding it hides the whole
   * layout.
   */
  @NonNull
  public final LinearLayout viewOperationToolBarTop;

  /**
   * Private, so every instance comes from bind; the root arrives twice, as rootView and as
   * viewOperationToolBarTop.
   */
  private PublicFileToolsPathBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerViewFilePath, @NonNull CheckBox checkBoxSelectAll,
      @NonNull ImageView imageViewFileSearch, @NonNull ImageView imageViewFileShowMode,
      @NonNull ImageView imageViewFolderAdd, @NonNull ImageView imageViewFolderBack,
      @NonNull ImageView imageViewFolderIcon, @NonNull TextView textViewCustom,
      @NonNull TextView textViewFileFilter, @NonNull TextView textViewFileSort,
      @NonNull TextView textViewSelectCount, @NonNull LinearLayout viewFileFilter,
      @NonNull LinearLayout viewFileMultiSelect, @NonNull LinearLayout viewFilePathShow,
      @NonNull LinearLayout viewOperationToolBarTop) {
    this.rootView = rootView;
    this.RecyclerViewFilePath = RecyclerViewFilePath;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.imageViewFileSearch = imageViewFileSearch;
    this.imageViewFileShowMode = imageViewFileShowMode;
    this.imageViewFolderAdd = imageViewFolderAdd;
    this.imageViewFolderBack = imageViewFolderBack;
    this.imageViewFolderIcon = imageViewFolderIcon;
    this.textViewCustom = textViewCustom;
    this.textViewFileFilter = textViewFileFilter;
    this.textViewFileSort = textViewFileSort;
    this.textViewSelectCount = textViewSelectCount;
    this.viewFileFilter = viewFileFilter;
    this.viewFileMultiSelect = viewFileMultiSelect;
    this.viewFilePathShow = viewFilePathShow;
    this.viewOperationToolBarTop = viewOperationToolBarTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFileToolsPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileToolsPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is this layout's root; attaching is done
    // explicitly below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.public_file_tools_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFileToolsPathBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set to the identifier
    // searched, so the message names the first missing view in the order below, starting with
    // R.id.RecyclerViewFilePath.
    missingId: {
      id = R.id.RecyclerViewFilePath;
      RecyclerView RecyclerViewFilePath = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerViewFilePath == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.imageViewFileSearch;
      ImageView imageViewFileSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileSearch == null) {
        break missingId;
      }

      id = R.id.imageViewFileShowMode;
      ImageView imageViewFileShowMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileShowMode == null) {
        break missingId;
      }

      id = R.id.imageViewFolderAdd;
      ImageView imageViewFolderAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFolderAdd == null) {
        break missingId;
      }

      id = R.id.imageViewFolderBack;
      ImageView imageViewFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFolderBack == null) {
        break missingId;
      }

      id = R.id.imageViewFolderIcon;
      ImageView imageViewFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFolderIcon == null) {
        break missingId;
      }

      id = R.id.textViewCustom;
      TextView textViewCustom = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustom == null) {
        break missingId;
      }

      id = R.id.textViewFileFilter;
      TextView textViewFileFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileFilter == null) {
        break missingId;
      }

      id = R.id.textViewFileSort;
      TextView textViewFileSort = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSort == null) {
        break missingId;
      }

      id = R.id.textViewSelectCount;
      TextView textViewSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectCount == null) {
        break missingId;
      }

      id = R.id.viewFileFilter;
      LinearLayout viewFileFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFileFilter == null) {
        break missingId;
      }

      id = R.id.viewFileMultiSelect;
      LinearLayout viewFileMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewFileMultiSelect == null) {
        break missingId;
      }

      id = R.id.viewFilePathShow;
      LinearLayout viewFilePathShow = ViewBindings.findChildViewById(rootView, id);
      if (viewFilePathShow == null) {
        break missingId;
      }

      // The root layout itself is the top toolbar view
      LinearLayout viewOperationToolBarTop = (LinearLayout) rootView;

      // Reached only after all thirteen lookups pass and the root cast above has succeeded, so a
      // root that is not a LinearLayout fails with ClassCastException before this point.
      return new PublicFileToolsPathBinding((LinearLayout) rootView, RecyclerViewFilePath,
          checkBoxSelectAll, imageViewFileSearch, imageViewFileShowMode, imageViewFolderAdd,
          imageViewFolderBack, imageViewFolderIcon, textViewCustom, textViewFileFilter,
          textViewFileSort, textViewSelectCount, viewFileFilter, viewFileMultiSelect,
          viewFilePathShow, viewOperationToolBarTop);
    }
    // For example, if textViewSelectCount is missing, id still equals R.id.textViewSelectCount
    // here, and getResourceName yields its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, since every public field is declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
