/*
 * Binds the seven required views of the public_item_grid_note_video layout to typed final fields
 * under a LinearLayout root. Both inflate overloads end in bind, which checks each id in a fixed
 * order and builds the binding through the private constructor only when all views exist. The
 * first missing view produces a NullPointerException carrying that view's resource name. The
 * fields are final, so a binding keeps referring to the same views for its whole life.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicItemGridNoteVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNoteImageDelete;

  @NonNull
  public final ImageView imageViewNoteImageEdit;

  @NonNull
  public final ImageView imageViewNoteImageShow;

  @NonNull
  public final TextView textViewNoteImageContent;

  /**
   * The field is filled from the id textview_video_time. The resource uses underscores while the
   * field uses camel case.
   */
  @NonNull
  public final TextView textviewVideoTime;

  @NonNull
  public final LinearLayout viewImageContent;

  @NonNull
  public final LinearLayout viewNoteImageEditShow;

  /**
   * The constructor is private and reached only from bind, after each argument has been checked
   * for null.
   */
  private PublicItemGridNoteVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewNoteImageDelete, @NonNull ImageView imageViewNoteImageEdit,
      @NonNull ImageView imageViewNoteImageShow, @NonNull TextView textViewNoteImageContent,
      @NonNull TextView textviewVideoTime, @NonNull LinearLayout viewImageContent,
      @NonNull LinearLayout viewNoteImageEditShow) {
    this.rootView = rootView;
    this.imageViewNoteImageDelete = imageViewNoteImageDelete;
    this.imageViewNoteImageEdit = imageViewNoteImageEdit;
    this.imageViewNoteImageShow = imageViewNoteImageShow;
    this.textViewNoteImageContent = textViewNoteImageContent;
    this.textviewVideoTime = textviewVideoTime;
    this.viewImageContent = viewImageContent;
    this.viewNoteImageEditShow = viewNoteImageEditShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridNoteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridNoteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, and the inflated root is returned. It is
    // added to parent below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.public_item_grid_note_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemGridNoteVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageViewNoteImageDelete;
      ImageView imageViewNoteImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteImageDelete == null) {
        break missingId;
      }

      id = R.id.imageViewNoteImageEdit;
      ImageView imageViewNoteImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteImageEdit == null) {
        break missingId;
      }

      id = R.id.imageViewNoteImageShow;
      ImageView imageViewNoteImageShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteImageShow == null) {
        break missingId;
      }

      id = R.id.textViewNoteImageContent;
      TextView textViewNoteImageContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteImageContent == null) {
        break missingId;
      }

      // Here the id spelling differs from the field name, so a search for textviewVideoTime in the
      // layout will not find it.
      id = R.id.textview_video_time;
      TextView textviewVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewVideoTime == null) {
        break missingId;
      }

      id = R.id.viewImageContent;
      LinearLayout viewImageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewImageContent == null) {
        break missingId;
      }

      id = R.id.viewNoteImageEditShow;
      LinearLayout viewNoteImageEditShow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageEditShow == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout. Otherwise it throws ClassCastException,
      // even though every child was found.
      return new PublicItemGridNoteVideoBinding((LinearLayout) rootView, imageViewNoteImageDelete,
          imageViewNoteImageEdit, imageViewNoteImageShow, textViewNoteImageContent, textviewVideoTime,
          viewImageContent, viewNoteImageEditShow);
    }
    // id still holds the first failing lookup. For example, if only viewImageContent is absent,
    // the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
