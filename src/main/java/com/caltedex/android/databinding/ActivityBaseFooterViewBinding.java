/*
 * Builds a typed view holder over the layout activity_base_footer_view, a LinearLayout root
 * holding a RadioGroup of radio buttons plus count labels and frames. The root is exposed both by
 * getRoot and as baseFooter. bind assigns the root first, then looks up eleven children in a fixed
 * order and throws naming the first one absent, so every constructed holder has all fields
 * non-null. Callers obtain it only through inflate or bind.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityBaseFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout baseFooter;

  @NonNull
  public final FrameLayout chatMsgCountLayout;

  /**
   * Two separate count TextViews; each has its own id and must exist for bind to succeed.
   */
  @NonNull
  public final TextView chatMsgCountTextView;

  @NonNull
  public final TextView chatNewFriendRequestCountTextView;

  @NonNull
  public final RadioButton chatRadioButton;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButtonMiddle;

  /**
   * Typed RadioGroup; the radio button fields are found anywhere below the root, and bind does not
   * check they sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupBottomBar;

  @NonNull
  public final FrameLayout viewMiddleNew;

  /**
   * Private so only bind, having checked every lookup, creates instances.
   */
  private ActivityBaseFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseFooter, @NonNull FrameLayout chatMsgCountLayout,
      @NonNull TextView chatMsgCountTextView, @NonNull TextView chatNewFriendRequestCountTextView,
      @NonNull RadioButton chatRadioButton, @NonNull ImageView imageView1,
      @NonNull RadioButton radioButton0, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButtonMiddle,
      @NonNull RadioGroup radioGroupBottomBar, @NonNull FrameLayout viewMiddleNew) {
    this.rootView = rootView;
    this.baseFooter = baseFooter;
    this.chatMsgCountLayout = chatMsgCountLayout;
    this.chatMsgCountTextView = chatMsgCountTextView;
    this.chatNewFriendRequestCountTextView = chatNewFriendRequestCountTextView;
    this.chatRadioButton = chatRadioButton;
    this.imageView1 = imageView1;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButtonMiddle = radioButtonMiddle;
    this.radioGroupBottomBar = radioGroupBottomBar;
    this.viewMiddleNew = viewMiddleNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so bind gets the layout root; attaching is done below only if asked.
    View root = inflater.inflate(R.layout.activity_base_footer_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFooterViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Done before any id is set and outside any check, because findChildViewById searches only
      // below the root; a non-LinearLayout root throws ClassCastException here, before any lookup.
      LinearLayout baseFooter = (LinearLayout) rootView;

      // Ids use the layout's spelling, such as chat_msgCount_layout, which differs from the field
      // name; renaming one side breaks the R reference.
      id = R.id.chat_msgCount_layout;
      FrameLayout chatMsgCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgCountLayout == null) {
        break missingId;
      }

      id = R.id.chat_msgCount_textView;
      TextView chatMsgCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgCountTextView == null) {
        break missingId;
      }

      id = R.id.chat_new_friend_request_count_textView;
      TextView chatNewFriendRequestCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatNewFriendRequestCountTextView == null) {
        break missingId;
      }

      id = R.id.chat_radioButton;
      RadioButton chatRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (chatRadioButton == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButtonMiddle;
      RadioButton radioButtonMiddle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMiddle == null) {
        break missingId;
      }

      // The group is looked up after its buttons; if both a button and the group are absent, the
      // button's id is the one reported.
      id = R.id.radioGroupBottomBar;
      RadioGroup radioGroupBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBottomBar == null) {
        break missingId;
      }

      id = R.id.viewMiddleNew;
      FrameLayout viewMiddleNew = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleNew == null) {
        break missingId;
      }

      // The root cast repeats the one above, so rootView and baseFooter share one object.
      return new ActivityBaseFooterViewBinding((LinearLayout) rootView, baseFooter, chatMsgCountLayout,
          chatMsgCountTextView, chatNewFriendRequestCountTextView, chatRadioButton, imageView1,
          radioButton0, radioButton1, radioButton2, radioButtonMiddle, radioGroupBottomBar,
          viewMiddleNew);
    }
    // Reached only by a break; for example an absent viewMiddleNew leaves id at R.id.viewMiddleNew
    // and the message ends in id/viewMiddleNew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
