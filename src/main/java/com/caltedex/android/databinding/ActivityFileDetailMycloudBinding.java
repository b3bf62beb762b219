/*
 * Binds the cloud file-detail layout, R.layout.activity_file_detail_mycloud, to an object with one
 * final field per required view. inflate creates the layout and hands its root to bind, and bind
 * can also be called directly on an already inflated root. bind finds each child by id in a fixed
 * order and wraps the six included line views in ViewLineHorizontalBinding. It then builds the
 * instance through the private constructor, so no instance exists with a null field. The first
 * missing id aborts the whole bind with a NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * All fields are final and assigned once, so a binding always reflects the view tree it was built
 * from.
 */
public final class ActivityFileDetailMycloudBinding implements ViewBinding {
  /**
   * Exposed through getRoot and also stored again as scollViewFileDetail, so both refer to the
   * same ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ImageView imageViewFileNoteIcon;

  @NonNull
  public final RecyclerView recyclerViewMenuList;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ScrollView scollViewFileDetail;

  @NonNull
  public final LinearLayout textViewCloudLayout;

  /**
   * Like the other Line and LineView fields, this holds the included line layout's binding, not
   * the bare view.
   */
  @NonNull
  public final ViewLineHorizontalBinding textViewCloudLine;

  @NonNull
  public final TextView textViewCloudVersion;

  /**
   * Typed as AppCompatTextView, so the view with this id in the layout must be an
   * AppCompatTextView or a subclass of it; textViewFileUploader has the same rule.
   */
  @NonNull
  public final AppCompatTextView textViewFileName;

  @NonNull
  public final TextView textViewFileNoteInfoCount;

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

  @NonNull
  public final AppCompatTextView textViewFileUploader;

  @NonNull
  public final LinearLayout textViewLocalLayout;

  @NonNull
  public final ViewLineHorizontalBinding textViewLocalLine;

  @NonNull
  public final TextView textViewLocalVersion;

  /**
   * Its resource id is time_layout, in snake_case unlike most ids here; the field name is the
   * camelCase form.
   */
  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final ViewLineHorizontalBinding timeLineView;

  @NonNull
  public final LinearLayout viewFileNoteInfoCount;

  @NonNull
  public final ViewLineHorizontalBinding viewFileNoteInfoCountLine;

  @NonNull
  public final LinearLayout viewLinearLayoutStatus;

  @NonNull
  public final ViewLineHorizontalBinding viewLinearLayoutStatusLine;

  @NonNull
  public final LinearLayout viewLinearLayoutType;

  @NonNull
  public final ViewLineHorizontalBinding viewLinearLayoutTypeLine;

  /**
   * Private so that bind, which has checked every view, is the only way to construct a binding.
   */
  private ActivityFileDetailMycloudBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imageViewFileIcon, @NonNull ImageView imageViewFileNoteIcon,
      @NonNull RecyclerView recyclerViewMenuList, @NonNull ScrollView scollViewFileDetail,
      @NonNull LinearLayout textViewCloudLayout, @NonNull ViewLineHorizontalBinding textViewCloudLine,
      @NonNull TextView textViewCloudVersion, @NonNull AppCompatTextView textViewFileName,
      @NonNull TextView textViewFileNoteInfoCount, @NonNull TextView textViewFilePath,
      @NonNull TextView textViewFileSize, @NonNull TextView textViewFileStatus,
      @NonNull TextView textViewFileTime, @NonNull TextView textViewFileType,
      @NonNull AppCompatTextView textViewFileUploader, @NonNull LinearLayout textViewLocalLayout,
      @NonNull ViewLineHorizontalBinding textViewLocalLine, @NonNull TextView textViewLocalVersion,
      @NonNull LinearLayout timeLayout, @NonNull ViewLineHorizontalBinding timeLineView,
      @NonNull LinearLayout viewFileNoteInfoCount,
      @NonNull ViewLineHorizontalBinding viewFileNoteInfoCountLine,
      @NonNull LinearLayout viewLinearLayoutStatus,
      @NonNull ViewLineHorizontalBinding viewLinearLayoutStatusLine,
      @NonNull LinearLayout viewLinearLayoutType,
      @NonNull ViewLineHorizontalBinding viewLinearLayoutTypeLine) {
    this.rootView = rootView;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileNoteIcon = imageViewFileNoteIcon;
    this.recyclerViewMenuList = recyclerViewMenuList;
    this.scollViewFileDetail = scollViewFileDetail;
    this.textViewCloudLayout = textViewCloudLayout;
    this.textViewCloudLine = textViewCloudLine;
    this.textViewCloudVersion = textViewCloudVersion;
    this.textViewFileName = textViewFileName;
    this.textViewFileNoteInfoCount = textViewFileNoteInfoCount;
    this.textViewFilePath = textViewFilePath;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileStatus = textViewFileStatus;
    this.textViewFileTime = textViewFileTime;
    this.textViewFileType = textViewFileType;
    this.textViewFileUploader = textViewFileUploader;
    this.textViewLocalLayout = textViewLocalLayout;
    this.textViewLocalLine = textViewLocalLine;
    this.textViewLocalVersion = textViewLocalVersion;
    this.timeLayout = timeLayout;
    this.timeLineView = timeLineView;
    this.viewFileNoteInfoCount = viewFileNoteInfoCount;
    this.viewFileNoteInfoCountLine = viewFileNoteInfoCountLine;
    this.viewLinearLayoutStatus = viewLinearLayoutStatus;
    this.viewLinearLayoutStatusLine = viewLinearLayoutStatusLine;
    this.viewLinearLayoutType = viewLinearLayoutType;
    this.viewLinearLayoutTypeLine = viewLinearLayoutTypeLine;
  }

  /**
   * Returns the same object as scollViewFileDetail.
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
  public static ActivityFileDetailMycloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since the root is then
   * passed to parent.addView.
   */
  @NonNull
  public static ActivityFileDetailMycloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only lends its layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_file_detail_mycloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Callable on any root holding these ids, but the root must be a ScrollView and each child must
   * have the exact type its field declares.
   */
  @NonNull
  public static ActivityFileDetailMycloudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view not found;
    // only the success path returns from inside.
    missingId: {
      // Lookups run in this fixed order, and id is set before each so the error names the first
      // gap; if textViewCloudLine and textViewLocalLine were both missing, the message names only
      // textViewCloudLine, which is checked first.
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

      // The root is cast here, before the later lookups, so a root that is not a ScrollView throws
      // ClassCastException even when a later child is also missing.
      ScrollView scollViewFileDetail = (ScrollView) rootView;

      id = R.id.textViewCloudLayout;
      LinearLayout textViewCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloudLayout == null) {
        break missingId;
      }

      id = R.id.textViewCloudLine;
      View textViewCloudLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloudLine == null) {
        break missingId;
      }
      // The found line view is wrapped in its own binding before it is stored; the other five line
      // views are handled the same way.
      ViewLineHorizontalBinding binding_textViewCloudLine = ViewLineHorizontalBinding.bind(textViewCloudLine);

      id = R.id.textViewCloudVersion;
      TextView textViewCloudVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloudVersion == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      // findChildViewById returns the requested type through an unchecked cast, so a view with
      // this id that is not an AppCompatTextView fails here with ClassCastException, not a
      // NullPointerException.
      AppCompatTextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileNoteInfoCount;
      TextView textViewFileNoteInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileNoteInfoCount == null) {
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

      id = R.id.textViewFileUploader;
      AppCompatTextView textViewFileUploader = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileUploader == null) {
        break missingId;
      }

      id = R.id.textViewLocalLayout;
      LinearLayout textViewLocalLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocalLayout == null) {
        break missingId;
      }

      id = R.id.textViewLocalLine;
      View textViewLocalLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocalLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_textViewLocalLine = ViewLineHorizontalBinding.bind(textViewLocalLine);

      id = R.id.textViewLocalVersion;
      TextView textViewLocalVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocalVersion == null) {
        break missingId;
      }

      // The lookup uses the snake_case id time_layout, and time_line_view below is also
      // snake_case; renaming either id in the layout means changing the lookup too.
      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_line_view;
      View timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the line binding is never built for a
      // missing view.
      ViewLineHorizontalBinding binding_timeLineView = ViewLineHorizontalBinding.bind(timeLineView);

      id = R.id.viewFileNoteInfoCount;
      LinearLayout viewFileNoteInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (viewFileNoteInfoCount == null) {
        break missingId;
      }

      id = R.id.viewFileNoteInfoCountLine;
      View viewFileNoteInfoCountLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFileNoteInfoCountLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewFileNoteInfoCountLine = ViewLineHorizontalBinding.bind(viewFileNoteInfoCountLine);

      id = R.id.viewLinearLayoutStatus;
      LinearLayout viewLinearLayoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewLinearLayoutStatus == null) {
        break missingId;
      }

      id = R.id.viewLinearLayoutStatusLine;
      View viewLinearLayoutStatusLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLinearLayoutStatusLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewLinearLayoutStatusLine = ViewLineHorizontalBinding.bind(viewLinearLayoutStatusLine);

      id = R.id.viewLinearLayoutType;
      LinearLayout viewLinearLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (viewLinearLayoutType == null) {
        break missingId;
      }

      id = R.id.viewLinearLayoutTypeLine;
      View viewLinearLayoutTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLinearLayoutTypeLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewLinearLayoutTypeLine = ViewLineHorizontalBinding.bind(viewLinearLayoutTypeLine);

      // rootView is passed twice, once as the root and once as scollViewFileDetail, which is why
      // both fields name one view.
      return new ActivityFileDetailMycloudBinding((ScrollView) rootView, imageViewFileIcon,
          imageViewFileNoteIcon, recyclerViewMenuList, scollViewFileDetail, textViewCloudLayout,
          binding_textViewCloudLine, textViewCloudVersion, textViewFileName,
          textViewFileNoteInfoCount, textViewFilePath, textViewFileSize, textViewFileStatus,
          textViewFileTime, textViewFileType, textViewFileUploader, textViewLocalLayout,
          binding_textViewLocalLine, textViewLocalVersion, timeLayout, binding_timeLineView,
          viewFileNoteInfoCount, binding_viewFileNoteInfoCountLine, viewLinearLayoutStatus,
          binding_viewLinearLayoutStatusLine, viewLinearLayoutType, binding_viewLinearLayoutTypeLine);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a layout missing any required id always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
