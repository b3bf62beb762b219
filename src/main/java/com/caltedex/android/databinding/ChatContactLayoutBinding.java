/*
 * Binds the chat_contact_layout view tree to one object holding its root LinearLayout, a
 * ContactListView and a TitleBarLayout. The inflate overloads create the tree and hand it to bind,
 * which looks up both children by id. If either is not found, bind throws a NullPointerException
 * naming the first one, so a returned binding always has every field set.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

public final class ChatContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactListView contactListview;

  @NonNull
  public final TitleBarLayout contactTitlebar;

  private ChatContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView contactListview, @NonNull TitleBarLayout contactTitlebar) {
    this.rootView = rootView;
    this.contactListview = contactListview;
    this.contactTitlebar = contactTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built without being attached; when attachment is asked for, addView does it, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContactLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then names the missing one.
    int id;
    missingId: {
      // contact_listview is checked first, so when both children are missing the message names
      // contact_listview rather than contact_titlebar.
      id = R.id.contact_listview;
      ContactListView contactListview = ViewBindings.findChildViewById(rootView, id);
      if (contactListview == null) {
        break missingId;
      }

      id = R.id.contact_titlebar;
      TitleBarLayout contactTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (contactTitlebar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChatContactLayoutBinding((LinearLayout) rootView, contactListview,
          contactTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
