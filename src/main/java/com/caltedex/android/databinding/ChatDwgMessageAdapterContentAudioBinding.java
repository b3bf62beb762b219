/*
 * Binds chat_dwg_message_adapter_content_audio, whose RelativeLayout root holds a LinearLayout, an
 * ImageView, a TextView and two plain View children, to public final fields. inflate builds the
 * tree and passes it to bind. bind resolves the five children by id in the order the fields are
 * declared and builds the binding only when every one is present.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatDwgMessageAdapterContentAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioContentLl;

  @NonNull
  public final ImageView audioPlayIv;

  @NonNull
  public final TextView audioTimeTv;

  /**
   * Typed as View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View leftSpaceView;

  @NonNull
  public final View rightSpaceView;

  private ChatDwgMessageAdapterContentAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioContentLl, @NonNull ImageView audioPlayIv,
      @NonNull TextView audioTimeTv, @NonNull View leftSpaceView, @NonNull View rightSpaceView) {
    this.rootView = rootView;
    this.audioContentLl = audioContentLl;
    this.audioPlayIv = audioPlayIv;
    this.audioTimeTv = audioTimeTv;
    this.leftSpaceView = leftSpaceView;
    this.rightSpaceView = rightSpaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDwgMessageAdapterContentAudioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDwgMessageAdapterContentAudioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's RelativeLayout rather than parent, which is
    // what bind and its cast expect.
    View root = inflater.inflate(R.layout.chat_dwg_message_adapter_content_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDwgMessageAdapterContentAudioBinding bind(@NonNull View rootView) {
    // Any missing child view jumps past the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audio_content_ll;
      LinearLayout audioContentLl = ViewBindings.findChildViewById(rootView, id);
      if (audioContentLl == null) {
        break missingId;
      }

      id = R.id.audio_play_iv;
      ImageView audioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayIv == null) {
        break missingId;
      }

      id = R.id.audio_time_tv;
      TextView audioTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeTv == null) {
        break missingId;
      }

      // Plain View children are required like the others, so a layout lacking left_space_view
      // fails here even after audio_content_ll, audio_play_iv and audio_time_tv were found.
      id = R.id.left_space_view;
      View leftSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (leftSpaceView == null) {
        break missingId;
      }

      id = R.id.right_space_view;
      View rightSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (rightSpaceView == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ChatDwgMessageAdapterContentAudioBinding((RelativeLayout) rootView,
          audioContentLl, audioPlayIv, audioTimeTv, leftSpaceView, rightSpaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
