/*
 * Binds the chat_contact_list view tree to fields of one object: a FrameLayout root holding an
 * IndexBar, a ProgressBar, a RecyclerView and a TextView. Inflation always goes through bind,
 * which resolves each child by id in field order and throws a NullPointerException naming the
 * first missing id. The root needs no lookup because it also serves as contactListLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar;

public final class ChatContactListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndexBar contactIndexBar;

  /**
   * Same object as the private root that getRoot returns, exposed under its own field name.
   */
  @NonNull
  public final FrameLayout contactListLayout;

  @NonNull
  public final ProgressBar contactLoadingBar;

  @NonNull
  public final RecyclerView contactMemberList;

  @NonNull
  public final TextView contactTvSideBarHint;

  private ChatContactListBinding(@NonNull FrameLayout rootView,
      @NonNull IndexBar contactIndexBar, @NonNull FrameLayout contactListLayout,
      @NonNull ProgressBar contactLoadingBar, @NonNull RecyclerView contactMemberList,
      @NonNull TextView contactTvSideBarHint) {
    this.rootView = rootView;
    this.contactIndexBar = contactIndexBar;
    this.contactListLayout = contactListLayout;
    this.contactLoadingBar = contactLoadingBar;
    this.contactMemberList = contactMemberList;
    this.contactTvSideBarHint = contactTvSideBarHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContactListBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.contact_indexBar;
      IndexBar contactIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (contactIndexBar == null) {
        break missingId;
      }

      // Taken directly from rootView, with no lookup and no change to id, so this field can never
      // trigger the missing-view exception; the cast needs a FrameLayout root.
      FrameLayout contactListLayout = (FrameLayout) rootView;

      id = R.id.contact_loading_bar;
      ProgressBar contactLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (contactLoadingBar == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      RecyclerView contactMemberList = ViewBindings.findChildViewById(rootView, id);
      if (contactMemberList == null) {
        break missingId;
      }

      // Last check; if only contact_tvSideBarHint is absent, the three earlier children were
      // found, yet the call still throws and no binding is built.
      id = R.id.contact_tvSideBarHint;
      TextView contactTvSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (contactTvSideBarHint == null) {
        break missingId;
      }

      return new ChatContactListBinding((FrameLayout) rootView, contactIndexBar, contactListLayout,
          contactLoadingBar, contactMemberList, contactTvSideBarHint);
    }
    // Runs only after a break; a successful bind has already returned from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
