/*
 * Binds the file-detail screen's layout to an object whose final fields point straight at its
 * views, so callers skip repeated lookups. Callers either call inflate, which inflates
 * R.layout.activity_file_detail and passes the result to bind, or call bind on a view they already
 * hold. bind looks up each required child by id and wraps the two included line views in
 * ViewLineHorizontalBinding. Only then does it call the private constructor, so every instance
 * holds non-null references. A missing child stops the lookup and raises a NullPointerException
 * naming that id.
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

/**
 * Instances are immutable: every field is final and set once by the private constructor, which
 * only bind reaches.
 */
public final class ActivityFileDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ScrollView without a check,
   * so the layout's root must be one.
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
   * Holds the binding of an included line layout rather than the raw view, as viewFileSizeLine
   * does too.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewDwgVersionLine;

  @NonNull
  public final LinearLayout viewFileSizeAll;

  @NonNull
  public final ViewLineHorizontalBinding viewFileSizeLine;

  /**
   * Private so that an instance can only come from bind, which has already checked every argument
   * for null.
   */
  private ActivityFileDetailBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imageViewFileIcon, @NonNull ImageView imageViewFileNoteIcon,
      @NonNull RecyclerView recyclerViewMenuList, @NonNull TextView textViewDwgVersion,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFilePath,
      @NonNull TextView textViewFileSize, @NonNull TextView textViewFileTime,
      @NonNull TextView textViewFileType, @NonNull LinearLayout viewDwgVersion,
      @NonNull ViewLineHorizontalBinding viewDwgVersionLine,
      @NonNull LinearLayout viewFileSizeAll, @NonNull ViewLineHorizontalBinding viewFileSizeLine) {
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

  /**
   * Shorthand for the three-argument inflate with no parent, so the root gets no layout params
   * from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is then
   * added with parent.addView.
   */
  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the view that was not found; only the fully successful path returns from inside it.
    missingId: {
      // id is set before each lookup so the error names the first missing view in this order; if
      // only textViewFileName were absent, the four lookups before it succeed and the message
      // names textViewFileName.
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

      id = R.id.viewDwgVersionLine;
      View viewDwgVersionLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDwgVersionLine == null) {
        break missingId;
      }
      // The included line is found as a plain View and then wrapped in its own binding before it
      // reaches the constructor.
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
      ViewLineHorizontalBinding binding_viewFileSizeLine = ViewLineHorizontalBinding.bind(viewFileSizeLine);

      // The unchecked cast throws ClassCastException if the root is not a ScrollView, even when
      // every child was found.
      return new ActivityFileDetailBinding((ScrollView) rootView, imageViewFileIcon,
          imageViewFileNoteIcon, recyclerViewMenuList, textViewDwgVersion, textViewFileName,
          textViewFilePath, textViewFileSize, textViewFileTime, textViewFileType, viewDwgVersion,
          binding_viewDwgVersionLine, viewFileSizeAll, binding_viewFileSizeLine);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view yields this exception instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
