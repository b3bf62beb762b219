/*
 * Wraps the view tree of the chat_cadmain_operator_view layout in one object whose fields hold the
 * root and its six required child views, so callers reach them without repeated id lookups. Either
 * inflate overload builds the tree and passes it to bind. bind can also be called directly on a
 * tree inflated elsewhere. bind resolves every child by id and creates the instance only when all
 * are found; otherwise it throws a NullPointerException naming the missing id, so every field of a
 * returned binding is non-null.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatCadmainOperatorViewBinding implements ViewBinding {
  /**
   * Root LinearLayoutCompat, private and reached only through getRoot; it is the same object bind
   * received.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView autonomyTextView;

  @NonNull
  public final AppCompatTextView chatMemberCountTextView;

  @NonNull
  public final LinearLayoutCompat chatMemberLayout;

  @NonNull
  public final AppCompatTextView chatMemberStatusTextView;

  @NonNull
  public final AppCompatTextView operatorTextView;

  @NonNull
  public final AppCompatTextView sharedTextView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ChatCadmainOperatorViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView autonomyTextView,
      @NonNull AppCompatTextView chatMemberCountTextView,
      @NonNull LinearLayoutCompat chatMemberLayout,
      @NonNull AppCompatTextView chatMemberStatusTextView,
      @NonNull AppCompatTextView operatorTextView, @NonNull AppCompatTextView sharedTextView) {
    this.rootView = rootView;
    this.autonomyTextView = autonomyTextView;
    this.chatMemberCountTextView = chatMemberCountTextView;
    this.chatMemberLayout = chatMemberLayout;
    this.chatMemberStatusTextView = chatMemberStatusTextView;
    this.operatorTextView = operatorTextView;
    this.sharedTextView = sharedTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout parameters are not
   * resolved against any container; the caller must add it somewhere.
   */
  @NonNull
  public static ChatCadmainOperatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Inflates the layout and optionally attaches the new view as a child of parent.
  @NonNull
  public static ChatCadmainOperatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets parent supply matching layout parameters
    // while attachment follows attachToParent alone; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_cadmain_operator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCadmainOperatorViewBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then names the missing one.
    int id;
    missingId: {
      // Lookups run in field order, so with several children missing the exception names the first
      // one; with both autonomy_text_view and shared_text_view absent, for example, it reports
      // autonomy_text_view.
      id = R.id.autonomy_text_view;
      AppCompatTextView autonomyTextView = ViewBindings.findChildViewById(rootView, id);
      if (autonomyTextView == null) {
        break missingId;
      }

      id = R.id.chat_member_count_text_view;
      AppCompatTextView chatMemberCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMemberCountTextView == null) {
        break missingId;
      }

      id = R.id.chat_member_layout;
      LinearLayoutCompat chatMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMemberLayout == null) {
        break missingId;
      }

      id = R.id.chat_member_status_text_view;
      AppCompatTextView chatMemberStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMemberStatusTextView == null) {
        break missingId;
      }

      id = R.id.operator_text_view;
      AppCompatTextView operatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (operatorTextView == null) {
        break missingId;
      }

      id = R.id.shared_text_view;
      AppCompatTextView sharedTextView = ViewBindings.findChildViewById(rootView, id);
      if (sharedTextView == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayoutCompat; any other root type
      // throws ClassCastException here, even after all children were found.
      return new ChatCadmainOperatorViewBinding((LinearLayoutCompat) rootView, autonomyTextView,
          chatMemberCountTextView, chatMemberLayout, chatMemberStatusTextView, operatorTextView,
          sharedTextView);
    }
    // Gives the package:type/entry form, for example com.caltedex.android:id/shared_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
