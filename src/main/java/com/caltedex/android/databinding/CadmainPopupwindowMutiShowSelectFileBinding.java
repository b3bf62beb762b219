/*
 * Binds the file-selection popup layout, rooted at a LinearLayoutCompat, to five AppCompatTextView
 * children: a title, a cancel entry and entries for cloud, local and recent files. inflate builds
 * the tree from the layout resource and hands it to bind. bind checks each id in a fixed order and
 * then calls the private constructor. A missing child ends in a NullPointerException naming the
 * first absent id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainPopupwindowMutiShowSelectFileBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; unlike the children, it is cast rather than looked up.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * All five children share one type, so the constructor call in bind must keep the parameter
   * order. Swapping two arguments would compile but bind the wrong views.
   */
  @NonNull
  public final AppCompatTextView textViewSelectCloudFile;

  @NonNull
  public final AppCompatTextView textViewSelectFileCancel;

  @NonNull
  public final AppCompatTextView textViewSelectFileTitle;

  @NonNull
  public final AppCompatTextView textViewSelectLocalFile;

  @NonNull
  public final AppCompatTextView textViewSelectRecentFile;

  /**
   * Private; only bind reaches it, after every lookup has returned a view.
   */
  private CadmainPopupwindowMutiShowSelectFileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textViewSelectCloudFile,
      @NonNull AppCompatTextView textViewSelectFileCancel,
      @NonNull AppCompatTextView textViewSelectFileTitle,
      @NonNull AppCompatTextView textViewSelectLocalFile,
      @NonNull AppCompatTextView textViewSelectRecentFile) {
    this.rootView = rootView;
    this.textViewSelectCloudFile = textViewSelectCloudFile;
    this.textViewSelectFileCancel = textViewSelectFileCancel;
    this.textViewSelectFileTitle = textViewSelectFileTitle;
    this.textViewSelectLocalFile = textViewSelectLocalFile;
    this.textViewSelectRecentFile = textViewSelectRecentFile;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowMutiShowSelectFileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowMutiShowSelectFileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root, not the parent; the parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_muti_show_select_file, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id makes bind throw after the root has already been attached.
    return bind(root);
  }

  /**
   * The root must be a LinearLayoutCompat, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static CadmainPopupwindowMutiShowSelectFileBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing breaks out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves the id that failed in it.
      id = R.id.textViewSelectCloudFile;
      AppCompatTextView textViewSelectCloudFile = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectCloudFile == null) {
        break missingId;
      }

      id = R.id.textViewSelectFileCancel;
      AppCompatTextView textViewSelectFileCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectFileCancel == null) {
        break missingId;
      }

      id = R.id.textViewSelectFileTitle;
      AppCompatTextView textViewSelectFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectFileTitle == null) {
        break missingId;
      }

      id = R.id.textViewSelectLocalFile;
      AppCompatTextView textViewSelectLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectLocalFile == null) {
        break missingId;
      }

      id = R.id.textViewSelectRecentFile;
      AppCompatTextView textViewSelectRecentFile = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectRecentFile == null) {
        break missingId;
      }

      // All five children were found; only now is the root cast.
      return new CadmainPopupwindowMutiShowSelectFileBinding((LinearLayoutCompat) rootView,
          textViewSelectCloudFile, textViewSelectFileCancel, textViewSelectFileTitle,
          textViewSelectLocalFile, textViewSelectRecentFile);
    }
    // Reached only through a break; turns the int id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without textViewSelectRecentFile fails here after the other four were
    // found, and the message names id/textViewSelectRecentFile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
