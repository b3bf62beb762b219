/*
 * Wraps the cadmain_mapping_common_words_item resource, whose root is a FrameLayout carrying an
 * ImageView and a TextView. inflate creates the tree unattached, attaches it only on request, and
 * hands it to bind. bind finds the two children by id but takes rootCommonWords straight from the
 * root view, so getRoot() and rootCommonWords return the same object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainMappingCommonWordsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageviewWordsBadgeVIP;

  @NonNull
  public final FrameLayout rootCommonWords;

  @NonNull
  public final TextView textCommonWords;

  private CadmainMappingCommonWordsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageviewWordsBadgeVIP, @NonNull FrameLayout rootCommonWords,
      @NonNull TextView textCommonWords) {
    this.rootView = rootView;
    this.imageviewWordsBadgeVIP = imageviewWordsBadgeVIP;
    this.rootCommonWords = rootCommonWords;
    this.textCommonWords = textCommonWords;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainMappingCommonWordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMappingCommonWordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_mapping_common_words_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMappingCommonWordsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageviewWordsBadge_VIP;
      ImageView imageviewWordsBadgeVIP = ViewBindings.findChildViewById(rootView, id);
      if (imageviewWordsBadgeVIP == null) {
        break missingId;
      }

      // No lookup is made for this field, because the root itself fills it; it cannot be missing
      // and id is left unchanged. A root that is not a FrameLayout throws ClassCastException here,
      // before textCommonWords is searched.
      FrameLayout rootCommonWords = (FrameLayout) rootView;

      id = R.id.textCommonWords;
      // If this lookup fails, id has been reassigned to textCommonWords, so the message names that
      // view rather than the badge.
      TextView textCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (textCommonWords == null) {
        break missingId;
      }

      return new CadmainMappingCommonWordsItemBinding((FrameLayout) rootView,
          imageviewWordsBadgeVIP, rootCommonWords, textCommonWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
