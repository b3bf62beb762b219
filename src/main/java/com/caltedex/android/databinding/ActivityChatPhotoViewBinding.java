/*
 * Binds the activity_chat_photo_view layout, whose root is a plain LinearLayout rather than a
 * LinearLayoutCompat, to a ProgressBar, an ImageView and a RelativeLayout. bind resolves the three
 * children by id and throws NullPointerException naming the first missing one. inflate feeds it a
 * freshly inflated tree.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatPhotoViewBinding implements ViewBinding {
  /**
   * Typed LinearLayout, which is also the return type of getRoot and the target of the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar photoGressBar;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final RelativeLayout photoViewBack;

  private ActivityChatPhotoViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar photoGressBar, @NonNull ImageView photoView,
      @NonNull RelativeLayout photoViewBack) {
    this.rootView = rootView;
    this.photoGressBar = photoGressBar;
    this.photoView = photoView;
    this.photoViewBack = photoViewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent happens through addView below, never through the inflater, so a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatPhotoViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If photo_view is absent, photo_gress_bar is found first and the second lookup breaks out
    // with id at R.id.photo_view. photo_view_back is then never searched for.
    missingId: {
      id = R.id.photo_gress_bar;
      ProgressBar photoGressBar = ViewBindings.findChildViewById(rootView, id);
      if (photoGressBar == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.photo_view_back;
      RelativeLayout photoViewBack = ViewBindings.findChildViewById(rootView, id);
      if (photoViewBack == null) {
        break missingId;
      }

      return new ActivityChatPhotoViewBinding((LinearLayout) rootView, photoGressBar, photoView,
          photoViewBack);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
