/*
 * Binds the chat_input_layout_actoin layout, whose root is a LinearLayout, to four named children:
 * a nested LinearLayout, an ImageView, an AppCompatImageView and a TextView. inflate builds the
 * view tree and hands its root to bind. bind finds each child by id and either returns a binding
 * holding all of them or throws. A renamed or removed id in the layout therefore fails here at
 * bind time.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatInputLayoutActoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child LinearLayout under R.id.actionLayout, a different object from the root LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView mImageViewDwgMore;

  @NonNull
  public final TextView textView;

  private ChatInputLayoutActoinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull ImageView imageView,
      @NonNull AppCompatImageView mImageViewDwgMore, @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.imageView = imageView;
    this.mImageViewDwgMore = mImageViewDwgMore;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent; the returned root is detached and
    // carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_input_layout_actoin, parent, false);
    // Only reached when attachToParent is true, so parent must be non-null in that case despite
    // its @Nullable mark.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutActoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so the break leaves the failing id in id; e.g. if only
      // textView is missing, the first three lookups succeed and id ends as R.id.textView.
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mImageViewDwgMore;
      AppCompatImageView mImageViewDwgMore = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewDwgMore == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ChatInputLayoutActoinBinding((LinearLayout) rootView, actionLayout, imageView,
          mImageViewDwgMore, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
