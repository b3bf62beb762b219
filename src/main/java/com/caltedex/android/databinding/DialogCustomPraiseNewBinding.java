/*
 * Wraps the dialog_custom_praise_new layout, rooted at an RCView_LinearLayout, and exposes an
 * image view, a ScaleRatingBar and a text view. Both inflate overloads hand the inflated root to
 * bind, which finds the three children or throws a NullPointerException naming the first one
 * missing.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_LinearLayout;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogCustomPraiseNewBinding implements ViewBinding {
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final ImageView imageViewPraiseClose;

  /**
   * Typed as ScaleRatingBar, so the view with this id must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar ratingBarShow;

  @NonNull
  public final TextView textViewPraiseContent;

  private DialogCustomPraiseNewBinding(@NonNull RCView_LinearLayout rootView,
      @NonNull ImageView imageViewPraiseClose, @NonNull ScaleRatingBar ratingBarShow,
      @NonNull TextView textViewPraiseContent) {
    this.rootView = rootView;
    this.imageViewPraiseClose = imageViewPraiseClose;
    this.ratingBarShow = ratingBarShow;
    this.textViewPraiseContent = textViewPraiseContent;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPraiseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPraiseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_praise_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPraiseNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With three lookups in order, a layout missing only ratingBarShow passes the first check and
    // breaks at the second with id equal to R.id.ratingBarShow.
    missingId: {
      id = R.id.imageViewPraiseClose;
      ImageView imageViewPraiseClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPraiseClose == null) {
        break missingId;
      }

      id = R.id.ratingBarShow;
      ScaleRatingBar ratingBarShow = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarShow == null) {
        break missingId;
      }

      id = R.id.textViewPraiseContent;
      TextView textViewPraiseContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewPraiseContent == null) {
        break missingId;
      }

      return new DialogCustomPraiseNewBinding((RCView_LinearLayout) rootView,
          imageViewPraiseClose, ratingBarShow, textViewPraiseContent);
    }
    // Reached only through a break, so id always holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
