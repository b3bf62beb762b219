/*
 * Turns an inflated public_file_tools_path_no layout into typed, final references to its views.
 * Either inflate overload creates the view tree and passes its root to bind. bind looks up each
 * required child by R.id, casts the root, and hands everything to the private constructor. The
 * first missing child ends bind with a NullPointerException naming that resource, so a returned
 * binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicFileToolsPathNoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ImageView imageViewFileSearch;

  @NonNull
  public final ImageView imageViewFileShowMode;

  @NonNull
  public final ImageView imageViewFolderAdd;

  @NonNull
  public final ImageView imageViewHomeAd;

  @NonNull
  public final LinearLayout imageViewHomeAdLayout;

  @NonNull
  public final ImageView imageViewVipService;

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
  public final LinearLayout viewOperationToolBarTop;

  @NonNull
  public final LinearLayout viewSpaceFreeShow;

  private PublicFileToolsPathNoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSelectAll, @NonNull ImageView imageViewFileSearch,
      @NonNull ImageView imageViewFileShowMode, @NonNull ImageView imageViewFolderAdd,
      @NonNull ImageView imageViewHomeAd, @NonNull LinearLayout imageViewHomeAdLayout,
      @NonNull ImageView imageViewVipService, @NonNull TextView textViewFileFilter,
      @NonNull TextView textViewFileSort, @NonNull TextView textViewSelectCount,
      @NonNull LinearLayout viewFileFilter, @NonNull LinearLayout viewFileMultiSelect,
      @NonNull LinearLayout viewOperationToolBarTop, @NonNull LinearLayout viewSpaceFreeShow) {
    this.rootView = rootView;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.imageViewFileSearch = imageViewFileSearch;
    this.imageViewFileShowMode = imageViewFileShowMode;
    this.imageViewFolderAdd = imageViewFolderAdd;
    this.imageViewHomeAd = imageViewHomeAd;
    this.imageViewHomeAdLayout = imageViewHomeAdLayout;
    this.imageViewVipService = imageViewVipService;
    this.textViewFileFilter = textViewFileFilter;
    this.textViewFileSort = textViewFileSort;
    this.textViewSelectCount = textViewSelectCount;
    this.viewFileFilter = viewFileFilter;
    this.viewFileMultiSelect = viewFileMultiSelect;
    this.viewOperationToolBarTop = viewOperationToolBarTop;
    this.viewSpaceFreeShow = viewSpaceFreeShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container turns the root's layout attributes into layout params,
   * and the view is left unattached.
   */
  @NonNull
  public static PublicFileToolsPathNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileToolsPathNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params for the
    // root. Attaching is done once by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.public_file_tools_path_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a child is missing the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PublicFileToolsPathNoBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. A failed lookup breaks out of the labeled block with id still
    // set to that ID, and the code after the block builds the message from it.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure. If checkBoxSelectAll and
      // textViewFileSort are both absent, only checkBoxSelectAll is reported.
      id = R.id.checkBoxSelectAll;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches.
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

      id = R.id.imageViewHomeAd;
      ImageView imageViewHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHomeAd == null) {
        break missingId;
      }

      id = R.id.imageViewHomeAdLayout;
      LinearLayout imageViewHomeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHomeAdLayout == null) {
        break missingId;
      }

      id = R.id.imageViewVipService;
      ImageView imageViewVipService = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVipService == null) {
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

      // The root view itself is the top toolbar.
      LinearLayout viewOperationToolBarTop = (LinearLayout) rootView;

      // The root cast above runs before this lookup. A root that is not a LinearLayout therefore
      // throws ClassCastException before viewSpaceFreeShow is checked.
      id = R.id.viewSpaceFreeShow;
      LinearLayout viewSpaceFreeShow = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceFreeShow == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object as
      // viewOperationToolBarTop, so getRoot and that field return one view.
      return new PublicFileToolsPathNoBinding((LinearLayout) rootView, checkBoxSelectAll,
          imageViewFileSearch, imageViewFileShowMode, imageViewFolderAdd, imageViewHomeAd,
          imageViewHomeAdLayout, imageViewVipService, textViewFileFilter, textViewFileSort,
          textViewSelectCount, viewFileFilter, viewFileMultiSelect, viewOperationToolBarTop,
          viewSpaceFreeShow);
    }
    // getResourceName expands the failing numeric ID into its package:id/name form, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
