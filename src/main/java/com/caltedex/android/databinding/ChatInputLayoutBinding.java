/*
 * Binds the chat_input_layout layout, a LinearLayout root with twelve named children: an EditText,
 * two Buttons, three ImageViews, two AppCompatImageViews, two AppCompatTextViews, a
 * LinearLayoutCompat and a nested LinearLayout. The two inflate overloads create the tree and pass
 * the root to bind, which looks the children up one by one and returns a binding only when all
 * twelve exist. The fields are final and public, so callers read the views directly. An absent id
 * surfaces as a NullPointerException that names it.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText chatMessageInput;

  @NonNull
  public final Button chatVoiceInput;

  @NonNull
  public final ImageView faceBtn;

  /**
   * Looked up under R.id.inputChatLayout, a camelCase id unlike the snake_case ids of most other
   * children here.
   */
  @NonNull
  public final LinearLayoutCompat inputChatLayout;

  /**
   * Nested LinearLayout under R.id.input_layout_bg; not the same object as the root held in
   * rootView.
   */
  @NonNull
  public final LinearLayout inputLayoutBg;

  @NonNull
  public final AppCompatTextView inputLiaotuView;

  @NonNull
  public final AppCompatTextView inputTuzhiView;

  /**
   * Found under R.id.mImageViewMore, a separate id and view from moreBtn below.
   */
  @NonNull
  public final AppCompatImageView mImageViewMore;

  @NonNull
  public final ImageView moreBtn;

  /**
   * Found under R.id.retract_input_image_view; like every field here it is non-null once bind
   * returns.
   */
  @NonNull
  public final AppCompatImageView retractInputImageView;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final ImageView voiceInputSwitch;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first;
   * the argument order matches the field order.
   */
  private ChatInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText chatMessageInput, @NonNull Button chatVoiceInput,
      @NonNull ImageView faceBtn, @NonNull LinearLayoutCompat inputChatLayout,
      @NonNull LinearLayout inputLayoutBg, @NonNull AppCompatTextView inputLiaotuView,
      @NonNull AppCompatTextView inputTuzhiView, @NonNull AppCompatImageView mImageViewMore,
      @NonNull ImageView moreBtn, @NonNull AppCompatImageView retractInputImageView,
      @NonNull Button sendBtn, @NonNull ImageView voiceInputSwitch) {
    this.rootView = rootView;
    this.chatMessageInput = chatMessageInput;
    this.chatVoiceInput = chatVoiceInput;
    this.faceBtn = faceBtn;
    this.inputChatLayout = inputChatLayout;
    this.inputLayoutBg = inputLayoutBg;
    this.inputLiaotuView = inputLiaotuView;
    this.inputTuzhiView = inputTuzhiView;
    this.mImageViewMore = mImageViewMore;
    this.moreBtn = moreBtn;
    this.retractInputImageView = retractInputImageView;
    this.sendBtn = sendBtn;
    this.voiceInputSwitch = voiceInputSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the false flag keeps the inflater from attaching, and
    // the addView below does it when asked.
    View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twelve lookups run top to bottom and stop at the first null; e.g. with send_btn absent, the
    // first ten succeed, the eleventh fails, voice_input_switch is never searched, and the message
    // names send_btn.
    missingId: {
      id = R.id.chat_message_input;
      EditText chatMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.chat_voice_input;
      Button chatVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInput == null) {
        break missingId;
      }

      id = R.id.face_btn;
      ImageView faceBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.inputChatLayout;
      LinearLayoutCompat inputChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputChatLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_bg;
      LinearLayout inputLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBg == null) {
        break missingId;
      }

      id = R.id.input_liaotu_view;
      AppCompatTextView inputLiaotuView = ViewBindings.findChildViewById(rootView, id);
      if (inputLiaotuView == null) {
        break missingId;
      }

      id = R.id.input_tuzhi_view;
      AppCompatTextView inputTuzhiView = ViewBindings.findChildViewById(rootView, id);
      if (inputTuzhiView == null) {
        break missingId;
      }

      id = R.id.mImageViewMore;
      AppCompatImageView mImageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewMore == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.retract_input_image_view;
      AppCompatImageView retractInputImageView = ViewBindings.findChildViewById(rootView, id);
      if (retractInputImageView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.voice_input_switch;
      ImageView voiceInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputSwitch == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a layout whose root is another type fails with
      // ClassCastException even after every child was found.
      return new ChatInputLayoutBinding((LinearLayout) rootView, chatMessageInput, chatVoiceInput,
          faceBtn, inputChatLayout, inputLayoutBg, inputLiaotuView, inputTuzhiView, mImageViewMore,
          moreBtn, retractInputImageView, sendBtn, voiceInputSwitch);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
