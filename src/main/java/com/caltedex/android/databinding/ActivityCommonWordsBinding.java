/*
 * Gives typed access to the activity_common_words layout, a LinearLayout root with two
 * ImageButtons, a RecyclerView and a TextView. Both inflate methods create the tree and pass it to
 * bind, which checks the four children in order and either returns a binding or throws, naming the
 * first absent ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityCommonWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonCommonWordsADD;

  @NonNull
  public final ImageButton imageButtonCommonWordsClose;

  @NonNull
  public final RecyclerView recyclerViewCommonWords;

  @NonNull
  public final TextView textViewTitle;

  private ActivityCommonWordsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonCommonWordsADD,
      @NonNull ImageButton imageButtonCommonWordsClose,
      @NonNull RecyclerView recyclerViewCommonWords, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageButtonCommonWordsADD = imageButtonCommonWordsADD;
    this.imageButtonCommonWordsClose = imageButtonCommonWordsClose;
    this.recyclerViewCommonWords = recyclerViewCommonWords;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the inflated LinearLayout. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWordsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break leaves the failed ID for the message
    // after the block.
    missingId: {
      id = R.id.imageButtonCommonWordsADD;
      ImageButton imageButtonCommonWordsADD = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCommonWordsADD == null) {
        break missingId;
      }

      id = R.id.imageButtonCommonWordsClose;
      ImageButton imageButtonCommonWordsClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCommonWordsClose == null) {
        break missingId;
      }

      // Only located here; no adapter or layout manager is set on it, so it shows no items until a
      // caller supplies them.
      id = R.id.recyclerViewCommonWords;
      RecyclerView recyclerViewCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommonWords == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all four children were found.
      return new ActivityCommonWordsBinding((LinearLayout) rootView, imageButtonCommonWordsADD,
          imageButtonCommonWordsClose, recyclerViewCommonWords, textViewTitle);
    }
    // getResourceName converts the failed integer ID into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
