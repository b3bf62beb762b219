/*
 * Binds the chat_create_group_vip_tips_view layout, an RCView_LinearLayout root with two
 * AppCompatTextView children and one AppCompatButton, to public final fields. Callers either
 * inflate a fresh tree through one of the inflate overloads or pass an existing root to bind. Both
 * paths end in bind, which is the only caller of the private constructor.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class ChatCreateGroupVipTipsViewBinding implements ViewBinding {
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTextView;

  @NonNull
  public final AppCompatTextView createGroupVipHintView;

  @NonNull
  public final AppCompatButton vipUpdateButton;

  private ChatCreateGroupVipTipsViewBinding(@NonNull RCView_LinearLayout rootView,
      @NonNull AppCompatTextView cancelTextView,
      @NonNull AppCompatTextView createGroupVipHintView,
      @NonNull AppCompatButton vipUpdateButton) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.createGroupVipHintView = createGroupVipHintView;
    this.vipUpdateButton = vipUpdateButton;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCreateGroupVipTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes are not turned into layout params, so
    // the returned root has none until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCreateGroupVipTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent resolve the root's layout params,
    // while inflate still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.chat_create_group_vip_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCreateGroupVipTipsViewBinding bind(@NonNull View rootView) {
    // Any missing child view jumps past the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several children are absent only the first is named. For
    // example, with cancel_text_view present but create_group_vip_hint_view absent, id holds the
    // latter when the break happens and vip_update_button is never searched.
    missingId: {
      id = R.id.cancel_text_view;
      AppCompatTextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.create_group_vip_hint_view;
      AppCompatTextView createGroupVipHintView = ViewBindings.findChildViewById(rootView, id);
      if (createGroupVipHintView == null) {
        break missingId;
      }

      id = R.id.vip_update_button;
      AppCompatButton vipUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (vipUpdateButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be an RCView_LinearLayout.
      return new ChatCreateGroupVipTipsViewBinding((RCView_LinearLayout) rootView, cancelTextView,
          createGroupVipHintView, vipUpdateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
