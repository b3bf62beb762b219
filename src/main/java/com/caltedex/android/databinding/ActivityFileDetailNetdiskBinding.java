/*
 * Binds the netdisk file-detail layout, R.layout.activity_file_detail_netdisk, to an object
 * holding one final reference per required view. inflate creates the view tree and passes its root
 * to bind, and bind may also be called on a root that already exists. bind finds nine child views
 * by id in a fixed order and has no included line layouts to wrap. Only when all nine are present
 * does it call the private constructor; the first missing id raises a NullPointerException naming
 * it.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * Fields are final and set only through bind, so every instance has all nine children plus the
 * root.
 */
public final class ActivityFileDetailNetdiskBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts it to ScrollView unchecked.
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
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFilePath;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final TextView textViewFileStatus;

  @NonNull
  public final TextView textViewFileTime;

  @NonNull
  public final TextView textViewFileType;

  /**
   * Private so construction always passes through bind's null checks.
   */
  private ActivityFileDetailNetdiskBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imageViewFileIcon, @NonNull ImageView imageViewFileNoteIcon,
      @NonNull RecyclerView recyclerViewMenuList, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFilePath, @NonNull TextView textViewFileSize,
      @NonNull TextView textViewFileStatus, @NonNull TextView textViewFileTime,
      @NonNull TextView textViewFileType) {
    this.rootView = rootView;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileNoteIcon = imageViewFileNoteIcon;
    this.recyclerViewMenuList = recyclerViewMenuList;
    this.textViewFileName = textViewFileName;
    this.textViewFilePath = textViewFilePath;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileStatus = textViewFileStatus;
    this.textViewFileTime = textViewFileTime;
    this.textViewFileType = textViewFileType;
  }

  /**
   * Returns the root that bind was given, cast to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static ActivityFileDetailNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is then used for
   * addView.
   */
  @NonNull
  public static ActivityFileDetailNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot is always false, and any attach is done
    // by the addView below.
    View root = inflater.inflate(R.layout.activity_file_detail_netdisk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the root may already be in the parent when a missing view
    // throws.
    return bind(root);
  }

  /**
   * The root must be a ScrollView and each child must have its field's declared type, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static ActivityFileDetailNetdiskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the view that was
    // not found.
    missingId: {
      // id is set before each lookup so the error names the first gap in this order; with only
      // textViewFileStatus missing, six lookups succeed and the message names textViewFileStatus.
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

      id = R.id.textViewFileStatus;
      TextView textViewFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileStatus == null) {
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

      // Reached only after all nine lookups succeed; the cast of the root happens here, after
      // them.
      return new ActivityFileDetailNetdiskBinding((ScrollView) rootView, imageViewFileIcon,
          imageViewFileNoteIcon, recyclerViewMenuList, textViewFileName, textViewFilePath,
          textViewFileSize, textViewFileStatus, textViewFileTime, textViewFileType);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view ends here instead of yielding a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
