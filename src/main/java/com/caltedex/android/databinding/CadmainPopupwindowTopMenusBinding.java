/*
 * Binds the top-menu popup layout into public final fields: a LinearLayout root holding one
 * FrameLayout, one ImageView, thirteen TextViews and five plain Views. Callers either go through
 * inflate, which inflates the layout and then calls bind, or call bind directly on an existing
 * root. bind looks up the twenty children in a fixed order inside a labelled block and builds the
 * binding only when every lookup succeeds. The first missing child aborts the block, and its id is
 * turned into a resource name for the NullPointerException, so a built binding never holds a null
 * view.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainPopupwindowTopMenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutMenusRegeneration;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final View lineMeasureResultShowStatus;

  @NonNull
  public final View lineNoteMediaDownload;

  @NonNull
  public final View lineNoteShowStatus;

  @NonNull
  public final View lineRegenerationShowStatus;

  @NonNull
  public final TextView textViewMenusFileExport;

  @NonNull
  public final TextView textViewMenusFileInfo;

  @NonNull
  public final TextView textViewMenusHelp;

  @NonNull
  public final TextView textViewMenusHistory;

  @NonNull
  public final TextView textViewMenusMeasureResultHide;

  @NonNull
  public final TextView textViewMenusMeasureResultShow;

  @NonNull
  public final TextView textViewMenusNoteHide;

  @NonNull
  public final TextView textViewMenusNoteMediaDownload;

  @NonNull
  public final TextView textViewMenusNoteShow;

  @NonNull
  public final TextView textViewMenusOpenModeEdit;

  @NonNull
  public final TextView textViewMenusOpenModeLook;

  @NonNull
  public final TextView textViewMenusRegeneration;

  @NonNull
  public final TextView textViewMenusSetting;

  @NonNull
  public final View viewLineMenusOpenModeEdit;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check.
   */
  private CadmainPopupwindowTopMenusBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutMenusRegeneration, @NonNull ImageView ivTriangle,
      @NonNull View lineMeasureResultShowStatus, @NonNull View lineNoteMediaDownload,
      @NonNull View lineNoteShowStatus, @NonNull View lineRegenerationShowStatus,
      @NonNull TextView textViewMenusFileExport, @NonNull TextView textViewMenusFileInfo,
      @NonNull TextView textViewMenusHelp, @NonNull TextView textViewMenusHistory,
      @NonNull TextView textViewMenusMeasureResultHide,
      @NonNull TextView textViewMenusMeasureResultShow, @NonNull TextView textViewMenusNoteHide,
      @NonNull TextView textViewMenusNoteMediaDownload, @NonNull TextView textViewMenusNoteShow,
      @NonNull TextView textViewMenusOpenModeEdit, @NonNull TextView textViewMenusOpenModeLook,
      @NonNull TextView textViewMenusRegeneration, @NonNull TextView textViewMenusSetting,
      @NonNull View viewLineMenusOpenModeEdit) {
    this.rootView = rootView;
    this.frameLayoutMenusRegeneration = frameLayoutMenusRegeneration;
    this.ivTriangle = ivTriangle;
    this.lineMeasureResultShowStatus = lineMeasureResultShowStatus;
    this.lineNoteMediaDownload = lineNoteMediaDownload;
    this.lineNoteShowStatus = lineNoteShowStatus;
    this.lineRegenerationShowStatus = lineRegenerationShowStatus;
    this.textViewMenusFileExport = textViewMenusFileExport;
    this.textViewMenusFileInfo = textViewMenusFileInfo;
    this.textViewMenusHelp = textViewMenusHelp;
    this.textViewMenusHistory = textViewMenusHistory;
    this.textViewMenusMeasureResultHide = textViewMenusMeasureResultHide;
    this.textViewMenusMeasureResultShow = textViewMenusMeasureResultShow;
    this.textViewMenusNoteHide = textViewMenusNoteHide;
    this.textViewMenusNoteMediaDownload = textViewMenusNoteMediaDownload;
    this.textViewMenusNoteShow = textViewMenusNoteShow;
    this.textViewMenusOpenModeEdit = textViewMenusOpenModeEdit;
    this.textViewMenusOpenModeLook = textViewMenusOpenModeLook;
    this.textViewMenusRegeneration = textViewMenusRegeneration;
    this.textViewMenusSetting = textViewMenusSetting;
    this.viewLineMenusOpenModeEdit = viewLineMenusOpenModeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowTopMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build LayoutParams from, so the root comes back without
    // any until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowTopMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams for the root. Attach
    // stays false so inflate returns the new root, not the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_top_menus, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so inflate never returns a partly bound object.
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowTopMenusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, and with several views missing only the
      // earliest is reported. For example, if iv_triangle and textViewMenusHelp are both absent,
      // the message names iv_triangle.
      id = R.id.frameLayoutMenusRegeneration;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent. Its generic result is cast at this assignment, so a view of another
      // type carrying this id throws ClassCastException instead of breaking out.
      FrameLayout frameLayoutMenusRegeneration = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMenusRegeneration == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any type carrying this id passes. The same holds for
      // the other line views and viewLineMenusOpenModeEdit.
      id = R.id.lineMeasureResultShowStatus;
      View lineMeasureResultShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (lineMeasureResultShowStatus == null) {
        break missingId;
      }

      id = R.id.lineNoteMediaDownload;
      View lineNoteMediaDownload = ViewBindings.findChildViewById(rootView, id);
      if (lineNoteMediaDownload == null) {
        break missingId;
      }

      id = R.id.lineNoteShowStatus;
      View lineNoteShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (lineNoteShowStatus == null) {
        break missingId;
      }

      id = R.id.lineRegenerationShowStatus;
      View lineRegenerationShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (lineRegenerationShowStatus == null) {
        break missingId;
      }

      id = R.id.textViewMenusFileExport;
      TextView textViewMenusFileExport = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusFileExport == null) {
        break missingId;
      }

      id = R.id.textViewMenusFileInfo;
      TextView textViewMenusFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusFileInfo == null) {
        break missingId;
      }

      id = R.id.textViewMenusHelp;
      TextView textViewMenusHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusHelp == null) {
        break missingId;
      }

      id = R.id.textViewMenusHistory;
      TextView textViewMenusHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusHistory == null) {
        break missingId;
      }

      id = R.id.textViewMenusMeasureResultHide;
      TextView textViewMenusMeasureResultHide = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusMeasureResultHide == null) {
        break missingId;
      }

      id = R.id.textViewMenusMeasureResultShow;
      TextView textViewMenusMeasureResultShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusMeasureResultShow == null) {
        break missingId;
      }

      id = R.id.textViewMenusNoteHide;
      TextView textViewMenusNoteHide = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusNoteHide == null) {
        break missingId;
      }

      id = R.id.textViewMenusNoteMediaDownload;
      TextView textViewMenusNoteMediaDownload = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusNoteMediaDownload == null) {
        break missingId;
      }

      id = R.id.textViewMenusNoteShow;
      TextView textViewMenusNoteShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusNoteShow == null) {
        break missingId;
      }

      id = R.id.textViewMenusOpenModeEdit;
      TextView textViewMenusOpenModeEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusOpenModeEdit == null) {
        break missingId;
      }

      id = R.id.textViewMenusOpenModeLook;
      TextView textViewMenusOpenModeLook = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusOpenModeLook == null) {
        break missingId;
      }

      id = R.id.textViewMenusRegeneration;
      TextView textViewMenusRegeneration = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusRegeneration == null) {
        break missingId;
      }

      id = R.id.textViewMenusSetting;
      TextView textViewMenusSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusSetting == null) {
        break missingId;
      }

      id = R.id.viewLineMenusOpenModeEdit;
      View viewLineMenusOpenModeEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMenusOpenModeEdit == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null. The cast throws
      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new CadmainPopupwindowTopMenusBinding((LinearLayout) rootView,
          frameLayoutMenusRegeneration, ivTriangle, lineMeasureResultShowStatus, lineNoteMediaDownload,
          lineNoteShowStatus, lineRegenerationShowStatus, textViewMenusFileExport, textViewMenusFileInfo,
          textViewMenusHelp, textViewMenusHistory, textViewMenusMeasureResultHide,
          textViewMenusMeasureResultShow, textViewMenusNoteHide, textViewMenusNoteMediaDownload,
          textViewMenusNoteShow, textViewMenusOpenModeEdit, textViewMenusOpenModeLook,
          textViewMenusRegeneration, textViewMenusSetting, viewLineMenusOpenModeEdit);
    }
    // Reached only through a break, so id holds the failing lookup. getResourceName gives the full
    // package:type/entry name and throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked, so it also escapes both inflate overloads. When attachToParent
    // is true, the root has already been added to the parent by the time it is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
