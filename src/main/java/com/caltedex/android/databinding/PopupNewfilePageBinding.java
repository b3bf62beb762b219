/*
 * Gives typed access to the popup_newfile_page layout's LinearLayout root, an ImageView and a
 * TextView. The inflate overloads delegate to bind, which resolves both children by id. It builds
 * the binding only when both exist, and otherwise throws a NullPointerException that names the
 * missing id.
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

public final class PopupNewfilePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClosePage;

  @NonNull
  public final TextView textViewFileAdd;

  private PopupNewfilePageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClosePage, @NonNull TextView textViewFileAdd) {
    this.rootView = rootView;
    this.imageViewClosePage = imageViewClosePage;
    this.textViewFileAdd = textViewFileAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNewfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. It decides only whether addView runs next,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_newfile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewfilePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order and id is reset before each, so after a break it names the first absent
    // child. If imageViewClosePage is missing, textViewFileAdd is never searched.
    missingId: {
      id = R.id.imageViewClosePage;
      ImageView imageViewClosePage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClosePage == null) {
        break missingId;
      }

      id = R.id.textViewFileAdd;
      TextView textViewFileAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileAdd == null) {
        break missingId;
      }

      return new PopupNewfilePageBinding((LinearLayout) rootView, imageViewClosePage,
          textViewFileAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
