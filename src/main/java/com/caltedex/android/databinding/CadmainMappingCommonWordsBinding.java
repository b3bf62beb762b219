/*
 * Gives typed access to the six views in the cadmain_mapping_common_words resource: a header
 * CheckBox and FrameLayout, two ImageViews, a RecyclerView and an inner LinearLayout, all under a
 * LinearLayout root. The inflate overloads produce the view tree and feed it to bind, which is
 * also the entry point for a tree inflated by other code. bind resolves each child by id in field
 * order and constructs the holder only after all six are found, so any holder that exists has
 * every field non-null. The RecyclerView field gives callers the list view, but no adapter or
 * layout manager is set here.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainMappingCommonWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxMappingCommonWordsHead;

  @NonNull
  public final FrameLayout frameLayoutCommonWordsHead;

  @NonNull
  public final ImageView imageViewCommonWordsSetting;

  @NonNull
  public final ImageView imageViewCommonWordsVip;

  @NonNull
  public final RecyclerView recyclerviewCommonWords;

  @NonNull
  public final LinearLayout viewCommonWordsChild;

  /**
   * Arguments arrive in the same order bind looks them up, and each is stored in a final field, so
   * the references never change for the life of the holder.
   */
  private CadmainMappingCommonWordsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxMappingCommonWordsHead,
      @NonNull FrameLayout frameLayoutCommonWordsHead,
      @NonNull ImageView imageViewCommonWordsSetting, @NonNull ImageView imageViewCommonWordsVip,
      @NonNull RecyclerView recyclerviewCommonWords, @NonNull LinearLayout viewCommonWordsChild) {
    this.rootView = rootView;
    this.checkBoxMappingCommonWordsHead = checkBoxMappingCommonWordsHead;
    this.frameLayoutCommonWordsHead = frameLayoutCommonWordsHead;
    this.imageViewCommonWordsSetting = imageViewCommonWordsSetting;
    this.imageViewCommonWordsVip = imageViewCommonWordsVip;
    this.recyclerviewCommonWords = recyclerviewCommonWords;
    this.viewCommonWordsChild = viewCommonWordsChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainMappingCommonWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMappingCommonWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever the flag says, so inflate returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.cadmain_mapping_common_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMappingCommonWordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The six lookups run in sequence and the first null stops the search. With both image views
    // absent, for example, only imageView_CommonWords_Setting is reported, since it is tried
    // before imageView_CommonWords_vip.
    missingId: {
      id = R.id.checkBoxMapping_CommonWordsHead;
      CheckBox checkBoxMappingCommonWordsHead = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMappingCommonWordsHead == null) {
        break missingId;
      }

      id = R.id.frameLayoutCommonWordsHead;
      FrameLayout frameLayoutCommonWordsHead = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutCommonWordsHead == null) {
        break missingId;
      }

      id = R.id.imageView_CommonWords_Setting;
      ImageView imageViewCommonWordsSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommonWordsSetting == null) {
        break missingId;
      }

      id = R.id.imageView_CommonWords_vip;
      ImageView imageViewCommonWordsVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommonWordsVip == null) {
        break missingId;
      }

      id = R.id.recyclerviewCommonWords;
      RecyclerView recyclerviewCommonWords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCommonWords == null) {
        break missingId;
      }

      id = R.id.viewCommonWordsChild;
      LinearLayout viewCommonWordsChild = ViewBindings.findChildViewById(rootView, id);
      if (viewCommonWordsChild == null) {
        break missingId;
      }

      return new CadmainMappingCommonWordsBinding((LinearLayout) rootView,
          checkBoxMappingCommonWordsHead, frameLayoutCommonWordsHead, imageViewCommonWordsSetting,
          imageViewCommonWordsVip, recyclerviewCommonWords, viewCommonWordsChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
