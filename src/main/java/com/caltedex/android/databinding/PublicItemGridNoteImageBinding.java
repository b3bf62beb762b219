/*
 * Binds public_item_grid_note_image, whose LinearLayout root holds three image views and an inner
 * LinearLayout, to final fields. inflate builds the tree and passes its root to bind. bind looks
 * up the four children in order and either builds the instance or throws NullPointerException
 * naming the first id it could not find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicItemGridNoteImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNoteImageDelete;

  @NonNull
  public final ImageView imageViewNoteImageEdit;

  @NonNull
  public final ImageView imageViewNoteImageShow;

  @NonNull
  public final LinearLayout viewNoteImageEditShow;

  private PublicItemGridNoteImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewNoteImageDelete, @NonNull ImageView imageViewNoteImageEdit,
      @NonNull ImageView imageViewNoteImageShow, @NonNull LinearLayout viewNoteImageEditShow) {
    this.rootView = rootView;
    this.imageViewNoteImageDelete = imageViewNoteImageDelete;
    this.imageViewNoteImageEdit = imageViewNoteImageEdit;
    this.imageViewNoteImageShow = imageViewNoteImageShow;
    this.viewNoteImageEditShow = viewNoteImageEditShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridNoteImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridNoteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only lends layout params and the layout's own root is
    // returned. Attaching happens in the next step when attachToParent is true.
    View root = inflater.inflate(R.layout.public_item_grid_note_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemGridNoteImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When any lookup returns null, control leaves this block with id set to the id just searched,
    // and the code after the block turns it into the exception message. When all four are found,
    // the return inside the block runs instead.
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

      id = R.id.viewNoteImageEditShow;
      LinearLayout viewNoteImageEditShow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageEditShow == null) {
        break missingId;
      }

      return new PublicItemGridNoteImageBinding((LinearLayout) rootView,
          imageViewNoteImageDelete, imageViewNoteImageEdit, imageViewNoteImageShow,
          viewNoteImageEditShow);
    }
    // The message carries the resource name of the missing view, such as the entry
    // imageViewNoteImageShow, rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
