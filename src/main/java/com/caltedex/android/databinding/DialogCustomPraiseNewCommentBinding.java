/*
 * Wraps the views of the dialog_custom_praise_new_comment layout in typed fields: an
 * RCView_LinearLayout root holding a submit Button, a comment EditText, a close ImageView and a
 * ScaleRatingBar. Callers can use inflate, which builds the layout and passes the new root to
 * bind, or they can call bind on a root that is already inflated. bind looks up each child by id
 * and either returns a complete binding or throws, so an instance never holds a null view.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_LinearLayout;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogCustomPraiseNewCommentBinding implements ViewBinding {
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final Button buttonPraiseCommentSubmit;

  @NonNull
  public final EditText editTextPraiseComment;

  @NonNull
  public final ImageView imageViewPraiseCommentClose;

  @NonNull
  public final ScaleRatingBar ratingBarShowComment;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind checks each
   * view for null first.
   */
  private DialogCustomPraiseNewCommentBinding(@NonNull RCView_LinearLayout rootView,
      @NonNull Button buttonPraiseCommentSubmit, @NonNull EditText editTextPraiseComment,
      @NonNull ImageView imageViewPraiseCommentClose, @NonNull ScaleRatingBar ratingBarShowComment) {
    this.rootView = rootView;
    this.buttonPraiseCommentSubmit = buttonPraiseCommentSubmit;
    this.editTextPraiseComment = editTextPraiseComment;
    this.imageViewPraiseCommentClose = imageViewPraiseCommentClose;
    this.ratingBarShowComment = ratingBarShowComment;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPraiseNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPraiseNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only to work out layout
    // params. Attaching happens below, so both cases share one path. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_custom_praise_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPraiseNewCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before it searches. A break therefore leaves id naming the
    // view that failed. For example, if the EditText is absent, id holds
    // R.id.editTextPraiseComment, the close ImageView and rating bar are never searched, and the
    // exception names that id.
    missingId: {
      id = R.id.buttonPraiseCommentSubmit;
      Button buttonPraiseCommentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonPraiseCommentSubmit == null) {
        break missingId;
      }

      id = R.id.editTextPraiseComment;
      EditText editTextPraiseComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextPraiseComment == null) {
        break missingId;
      }

      id = R.id.imageViewPraiseCommentClose;
      ImageView imageViewPraiseCommentClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPraiseCommentClose == null) {
        break missingId;
      }

      id = R.id.ratingBarShowComment;
      ScaleRatingBar ratingBarShowComment = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarShowComment == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root of another type fails here with
      // a ClassCastException, not with the missing-view exception.
      return new DialogCustomPraiseNewCommentBinding((RCView_LinearLayout) rootView,
          buttonPraiseCommentSubmit, editTextPraiseComment, imageViewPraiseCommentClose,
          ratingBarShowComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
