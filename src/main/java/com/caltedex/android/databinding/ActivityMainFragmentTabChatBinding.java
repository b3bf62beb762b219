/*
 * Gives typed access to the views of the activity_main_fragment_tab_chat layout, whose root is a
 * LinearLayoutCompat. The inflate overloads turn that layout into a view tree and pass it to bind.
 * Bind looks up eleven children by id in a fixed order, then calls the private constructor with
 * the root and every found view. Each field is final and set once, and the class holds no state
 * beyond these references. If any id is absent, bind throws a NullPointerException naming the
 * first missing one instead of returning a partial binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public final class ActivityMainFragmentTabChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayoutCompat only after all lookups
   * succeed, so a root of another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView addMenuImageView;

  @NonNull
  public final AppCompatImageView contactNewImageView;

  @NonNull
  public final AppCompatImageView contactsImageView;

  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final FrameLayout leftMenuFrameLayout;

  @NonNull
  public final AppCompatImageView leftMenuImageView;

  @NonNull
  public final FrameLayout networkFailedLayout;

  @NonNull
  public final AppCompatTextView networkFailedTextView;

  @NonNull
  public final NoDataTipsWidget noDataTipsWidget;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewMessageCount2;

  /**
   * Private, so callers obtain instances only through bind or inflate, which never pass a null
   * view.
   */
  private ActivityMainFragmentTabChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView addMenuImageView,
      @NonNull AppCompatImageView contactNewImageView,
      @NonNull AppCompatImageView contactsImageView,
      @NonNull ConversationLayout conversationLayout, @NonNull FrameLayout leftMenuFrameLayout,
      @NonNull AppCompatImageView leftMenuImageView, @NonNull FrameLayout networkFailedLayout,
      @NonNull AppCompatTextView networkFailedTextView, @NonNull NoDataTipsWidget noDataTipsWidget,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textViewMessageCount2) {
    this.rootView = rootView;
    this.addMenuImageView = addMenuImageView;
    this.contactNewImageView = contactNewImageView;
    this.contactsImageView = contactsImageView;
    this.conversationLayout = conversationLayout;
    this.leftMenuFrameLayout = leftMenuFrameLayout;
    this.leftMenuImageView = leftMenuImageView;
    this.networkFailedLayout = networkFailedLayout;
    this.networkFailedTextView = networkFailedTextView;
    this.noDataTipsWidget = noDataTipsWidget;
    this.refreshLayout = refreshLayout;
    this.textViewMessageCount2 = textViewMessageCount2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTabChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached and attachment is done by hand. A parent passed with
    // attachToParent false still supplies LayoutParams, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step records the id before looking it up, so on an early exit id names the view that
    // was not found.
    missingId: {
      id = R.id.addMenu_imageView;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when nothing matches.
      AppCompatImageView addMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (addMenuImageView == null) {
        break missingId;
      }

      id = R.id.contact_new_imageView;
      AppCompatImageView contactNewImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactNewImageView == null) {
        break missingId;
      }

      id = R.id.contacts_imageView;
      AppCompatImageView contactsImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactsImageView == null) {
        break missingId;
      }

      id = R.id.conversation_layout;
      // The type comes from the declared local; if the view under this id is of another class, the
      // assignment fails with ClassCastException rather than a missing-view error.
      ConversationLayout conversationLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.leftMenu_frameLayout;
      FrameLayout leftMenuFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuFrameLayout == null) {
        break missingId;
      }

      id = R.id.leftMenu_imageView;
      AppCompatImageView leftMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuImageView == null) {
        break missingId;
      }

      id = R.id.networkFailed_layout;
      FrameLayout networkFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkFailedLayout == null) {
        break missingId;
      }

      id = R.id.networkFailed_text_view;
      AppCompatTextView networkFailedTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkFailedTextView == null) {
        break missingId;
      }

      id = R.id.noDataTips_widget;
      NoDataTipsWidget noDataTipsWidget = ViewBindings.findChildViewById(rootView, id);
      if (noDataTipsWidget == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewMessageCount2;
      TextView textViewMessageCount2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageCount2 == null) {
        break missingId;
      }

      // Only reached when all eleven lookups found a view.
      return new ActivityMainFragmentTabChatBinding((LinearLayoutCompat) rootView, addMenuImageView,
          contactNewImageView, contactsImageView, conversationLayout, leftMenuFrameLayout,
          leftMenuImageView, networkFailedLayout, networkFailedTextView, noDataTipsWidget,
          refreshLayout, textViewMessageCount2);
    }
    // Example: with every view present except noDataTips_widget, the ninth check breaks out and
    // refresh_layout and textViewMessageCount2 are never checked. The message then ends with the
    // noDataTips_widget resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
