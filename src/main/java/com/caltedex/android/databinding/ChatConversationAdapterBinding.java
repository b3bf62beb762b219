/*
 * Binds the chat_conversation_adapter view tree to the fields of one object: a LinearLayout root
 * with an image, four text views, a RelativeLayout and a plain View. Both inflate overloads end in
 * bind, which fetches the seven children by id one after another. It either builds the binding or,
 * at the first miss, throws a NullPointerException carrying that id's resource name. Fields are
 * final and set once in the private constructor, so a binding always matches the tree it was built
 * from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatConversationAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  /**
   * A plain TextView here, whereas ChatConversationCustomAdapterBinding binds the same id as
   * UnreadCountTextView; each class checks only its own layout.
   */
  @NonNull
  public final TextView conversationUnread;

  @NonNull
  public final RelativeLayout itemLeft;

  /**
   * Bound as a plain View, so any view type with id view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private ChatConversationAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView conversationIcon, @NonNull TextView conversationLastMsg,
      @NonNull TextView conversationTime, @NonNull TextView conversationTitle,
      @NonNull TextView conversationUnread, @NonNull RelativeLayout itemLeft,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.itemLeft = itemLeft;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatConversationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatConversationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, leaving attachment to addView so that it follows
    // attachToParent alone.
    View root = inflater.inflate(R.layout.chat_conversation_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConversationAdapterBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then names the missing one.
    int id;
    missingId: {
      // Seven lookups run in a fixed order; with conversation_time and view_line both missing, for
      // example, the block exits at conversation_time, so that is the id reported.
      id = R.id.conversation_icon;
      AppCompatImageView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      TextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.item_left;
      RelativeLayout itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChatConversationAdapterBinding((LinearLayout) rootView, conversationIcon,
          conversationLastMsg, conversationTime, conversationTitle, conversationUnread, itemLeft,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
