/*
 * Gives typed access to the activity_file_detail_3d layout. Its root is a ScrollView, with two
 * ImageViews, six TextViews, a RecyclerView, two LinearLayout rows and two included sub-layouts
 * under it. inflate delegates to bind, which looks up each required child in a fixed order. bind
 * finds each of the two sub-layouts as a plain View and wraps it with
 * ViewLineHorizontalBinding.bind, so the binding exposes them as nested bindings rather than
 * views. The first absent child stops binding with a NullPointerException naming its ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityFileDetail3dBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ScrollView, so the layout's root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ImageView imageViewFileNoteIcon;

  @NonNull
  public final RecyclerView recyclerViewMenuList;

  @NonNull
  public final TextView textViewDwgVersion;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFilePath;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final TextView textViewFileTime;

  @NonNull
  public final TextView textViewFileType;

  @NonNull
  public final LinearLayout viewDwgVersion;

  /**
   * A nested binding, not a View: bind found the view under R.id.viewDwgVersionLine and passed it
   * to ViewLineHorizontalBinding.bind.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewDwgVersionLine;

  @NonNull
  public final LinearLayout viewFileSizeAll;

  /**
   * Built the same way as viewDwgVersionLine, from R.id.viewFileSizeLine.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewFileSizeLine;

  /**
   * Private, so instances come only from bind, after every argument was checked.
   */
  private ActivityFileDetail3dBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imageViewFileIcon, @NonNull ImageView imageViewFileNoteIcon,
      @NonNull RecyclerView recyclerViewMenuList, @NonNull TextView textViewDwgVersion,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFilePath,
      @NonNull TextView textViewFileSize, @NonNull TextView textViewFileTime,
      @NonNull TextView textViewFileType, @NonNull LinearLayout viewDwgVersion,
      @NonNull ViewLineHorizontalBinding viewDwgVersionLine, @NonNull LinearLayout viewFileSizeAll,
      @NonNull ViewLineHorizontalBinding viewFileSizeLine) {
    this.rootView = rootView;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileNoteIcon = imageViewFileNoteIcon;
    this.recyclerViewMenuList = recyclerViewMenuList;
    this.textViewDwgVersion = textViewDwgVersion;
    this.textViewFileName = textViewFileName;
    this.textViewFilePath = textViewFilePath;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileTime = textViewFileTime;
    this.textViewFileType = textViewFileType;
    this.viewDwgVersion = viewDwgVersion;
    this.viewDwgVersionLine = viewDwgVersionLine;
    this.viewFileSizeAll = viewFileSizeAll;
    this.viewFileSizeLine = viewFileSizeLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetail3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetail3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps root as the ScrollView. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_file_detail_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child; later children, including any nested binding after it, are
   * not looked up or created.
   */
  @NonNull
  public static ActivityFileDetail3dBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name the ID that was missing.
    int id;
    missingId: {
      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.imageViewFileNoteIcon;
      ImageView imageViewFileNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileNoteIcon == null) {
        break missingId;
      }

      id = R.id.recyclerViewMenuList;
      RecyclerView recyclerViewMenuList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenuList == null) {
        break missingId;
      }

      id = R.id.textViewDwgVersion;
      TextView textViewDwgVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewDwgVersion == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFilePath;
      TextView textViewFilePath = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilePath == null) {
        break missingId;
      }

      id = R.id.textViewFileSize;
      TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSize == null) {
        break missingId;
      }

      id = R.id.textViewFileTime;
      TextView textViewFileTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileTime == null) {
        break missingId;
      }

      id = R.id.textViewFileType;
      TextView textViewFileType = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileType == null) {
        break missingId;
      }

      id = R.id.viewDwgVersion;
      LinearLayout viewDwgVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewDwgVersion == null) {
        break missingId;
      }

      // Looked up as a plain View, because only the nested binding created next needs its concrete
      // type.
      id = R.id.viewDwgVersionLine;
      View viewDwgVersionLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDwgVersionLine == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null. An exception thrown
      // inside it propagates past the block and is not rewrapped by the message below.
      ViewLineHorizontalBinding binding_viewDwgVersionLine = ViewLineHorizontalBinding.bind(viewDwgVersionLine);

      id = R.id.viewFileSizeAll;
      LinearLayout viewFileSizeAll = ViewBindings.findChildViewById(rootView, id);
      if (viewFileSizeAll == null) {
        break missingId;
      }

      id = R.id.viewFileSizeLine;
      View viewFileSizeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFileSizeLine == null) {
        break missingId;
      }
      // Same find, check, wrap order as the version line.
      ViewLineHorizontalBinding binding_viewFileSizeLine = ViewLineHorizontalBinding.bind(viewFileSizeLine);

      // The nested bindings, not the raw Views, fill the two line positions of the constructor.
      return new ActivityFileDetail3dBinding((ScrollView) rootView, imageViewFileIcon,
          imageViewFileNoteIcon, recyclerViewMenuList, textViewDwgVersion, textViewFileName,
          textViewFilePath, textViewFileSize, textViewFileTime, textViewFileType, viewDwgVersion,
          binding_viewDwgVersionLine, viewFileSizeAll, binding_viewFileSizeLine);
    }
    // Example: if only R.id.viewFileSizeLine is absent, twelve lookups pass, the thirteenth
    // breaks, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because a @NonNull field would be left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
