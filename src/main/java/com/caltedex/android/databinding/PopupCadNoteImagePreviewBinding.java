/*
 * Gives typed access to the popup_cad_note_image_preview layout: a LinearLayout root and eight
 * required descendants. These are a PhotoView from the uk.co.senab.photoview library, an
 * ImageButton, a Button, two TextViews, an ImageView and two LinearLayouts. Inflate builds the
 * tree and hands it to bind, which checks the ids one after another and throws at the first absent
 * view. Otherwise bind wraps all eight with the root in one binding whose fields are final.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

import uk.co.senab.photoview.PhotoView;

public final class PopupCadNoteImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNoteImageContent;

  @NonNull
  public final LinearLayout linearlayoutNoteImageHeader;

  /**
   * Holds the PhotoView library's view type, so bind's cast fails with ClassCastException if the
   * view with this id is a plain ImageView.
   */
  @NonNull
  public final PhotoView photoViewNoteImageShow;

  @NonNull
  public final TextView textViewNoteImageContent;

  @NonNull
  public final TextView textViewNoteImageTitle;

  @NonNull
  public final LinearLayout viewImageContent;

  /**
   * An ImageButton, unlike viewNoteImageBack, which is a Button; bind casts each to exactly these
   * types.
   */
  @NonNull
  public final ImageButton viewNoteImageAdd;

  @NonNull
  public final Button viewNoteImageBack;

  private PopupCadNoteImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewNoteImageContent,
      @NonNull LinearLayout linearlayoutNoteImageHeader, @NonNull PhotoView photoViewNoteImageShow,
      @NonNull TextView textViewNoteImageContent, @NonNull TextView textViewNoteImageTitle,
      @NonNull LinearLayout viewImageContent, @NonNull ImageButton viewNoteImageAdd,
      @NonNull Button viewNoteImageBack) {
    this.rootView = rootView;
    this.imageViewNoteImageContent = imageViewNoteImageContent;
    this.linearlayoutNoteImageHeader = linearlayoutNoteImageHeader;
    this.photoViewNoteImageShow = photoViewNoteImageShow;
    this.textViewNoteImageContent = textViewNoteImageContent;
    this.textViewNoteImageTitle = textViewNoteImageTitle;
    this.viewImageContent = viewImageContent;
    this.viewNoteImageAdd = viewNoteImageAdd;
    this.viewNoteImageBack = viewNoteImageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadNoteImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadNoteImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attachToParent false here, the root gets layout params for parent.
    // Whether it is added is decided only by the flag, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_cad_note_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadNoteImagePreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The eight lookups run in field order and the first null ends the search. So if both
      // textViewNoteImageContent and viewNoteImageBack are missing, only the first, checked
      // fourth, is reported.
      id = R.id.imageViewNoteImageContent;
      ImageView imageViewNoteImageContent = (ImageView) rootView.findViewById(id);
      if (imageViewNoteImageContent == null) {
        break missingId;
      }

      id = R.id.linearlayoutNoteImageHeader;
      LinearLayout linearlayoutNoteImageHeader = (LinearLayout) rootView.findViewById(id);
      if (linearlayoutNoteImageHeader == null) {
        break missingId;
      }

      id = R.id.photoViewNoteImageShow;
      PhotoView photoViewNoteImageShow = (PhotoView) rootView.findViewById(id);
      if (photoViewNoteImageShow == null) {
        break missingId;
      }

      id = R.id.textViewNoteImageContent;
      TextView textViewNoteImageContent = (TextView) rootView.findViewById(id);
      if (textViewNoteImageContent == null) {
        break missingId;
      }

      id = R.id.textViewNoteImageTitle;
      TextView textViewNoteImageTitle = (TextView) rootView.findViewById(id);
      if (textViewNoteImageTitle == null) {
        break missingId;
      }

      id = R.id.viewImageContent;
      LinearLayout viewImageContent = (LinearLayout) rootView.findViewById(id);
      if (viewImageContent == null) {
        break missingId;
      }

      id = R.id.viewNoteImageAdd;
      ImageButton viewNoteImageAdd = (ImageButton) rootView.findViewById(id);
      if (viewNoteImageAdd == null) {
        break missingId;
      }

      id = R.id.viewNoteImageBack;
      Button viewNoteImageBack = (Button) rootView.findViewById(id);
      if (viewNoteImageBack == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast fails if the given view is
      // not a LinearLayout.
      return new PopupCadNoteImagePreviewBinding((LinearLayout) rootView, imageViewNoteImageContent,
          linearlayoutNoteImageHeader, photoViewNoteImageShow, textViewNoteImageContent,
          textViewNoteImageTitle, viewImageContent, viewNoteImageAdd, viewNoteImageBack);
    }
    // Turns the id left by the failed step into a full resource name such as
    // package:id/viewNoteImageAdd for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
