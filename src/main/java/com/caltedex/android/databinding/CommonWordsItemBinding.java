/*
 * Binds one row of the common words list: a text view plus delete and sort icons on a LinearLayout
 * root. inflate produces the row, optionally attaching it to a parent. bind resolves the three
 * children by id before building an immutable holder, and throws with the missing id's resource
 * name if any is absent.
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

public final class CommonWordsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCommonWordsDelete;

  @NonNull
  public final ImageView imageViewCommonWordsSort;

  @NonNull
  public final TextView textViewCommonWords;

  private CommonWordsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCommonWordsDelete,
      @NonNull ImageView imageViewCommonWordsSort, @NonNull TextView textViewCommonWords) {
    this.rootView = rootView;
    this.imageViewCommonWordsDelete = imageViewCommonWordsDelete;
    this.imageViewCommonWordsSort = imageViewCommonWordsSort;
    this.textViewCommonWords = textViewCommonWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached so that the row root comes back; attachment, when
    // requested, happens next, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.common_words_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWordsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The layout ids contain underscores while the field names do not; each id constant here
      // must be present in the layout, or bind throws.
      id = R.id.imageViewCommonWords_Delete;
      ImageView imageViewCommonWordsDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommonWordsDelete == null) {
        break missingId;
      }

      id = R.id.imageViewCommonWords_Sort;
      ImageView imageViewCommonWordsSort = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommonWordsSort == null) {
        break missingId;
      }

      id = R.id.textViewCommonWords;
      TextView textViewCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommonWords == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new CommonWordsItemBinding((LinearLayout) rootView, imageViewCommonWordsDelete,
          imageViewCommonWordsSort, textViewCommonWords);
    }
    // If the delete icon and the text are both missing, the message names
    // imageViewCommonWords_Delete, the first id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
