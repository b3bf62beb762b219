/*
 * Binds the chat_fragment_face layout: it inflates the layout or takes an existing root view,
 * looks up a GridView and an ImageView beneath it, and keeps them with the FrameLayout root in
 * final fields. Both inflate overloads end in bind, so every instance has all three views
 * non-null. A missing child stops construction with a NullPointerException naming that child's id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatFragmentFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView chartFaceGv;

  @NonNull
  public final ImageView faceDeleteView;

  private ChatFragmentFaceBinding(@NonNull FrameLayout rootView, @NonNull GridView chartFaceGv,
      @NonNull ImageView faceDeleteView) {
    this.rootView = rootView;
    this.chartFaceGv = chartFaceGv;
    this.faceDeleteView = faceDeleteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater uses parent only for layout
    // params and the addView below does the attaching; with attachToParent true and a null parent,
    // that addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.chat_fragment_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentFaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chart_face_gv;
      GridView chartFaceGv = ViewBindings.findChildViewById(rootView, id);
      if (chartFaceGv == null) {
        break missingId;
      }

      id = R.id.face_delete_view;
      ImageView faceDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (faceDeleteView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; another root type fails here with a
      // ClassCastException.
      return new ChatFragmentFaceBinding((FrameLayout) rootView, chartFaceGv, faceDeleteView);
    }
    // Turns the numeric id left by the break into its resource name, e.g. R.id.face_delete_view
    // when the grid was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
