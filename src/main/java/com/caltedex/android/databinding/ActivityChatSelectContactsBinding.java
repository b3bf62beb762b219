/*
 * Binds the activity_chat_select_contacts layout, whose root is a LinearLayoutCompat, to nine
 * typed child views, among them a ContactListView from the chat UI kit. Both inflate overloads
 * create the view tree and delegate to bind. bind resolves each child in field order and either
 * returns a fully populated holder or throws naming the first ID it could not find. The fields are
 * final and set only in the private constructor, so a binding never changes after bind returns.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

/**
 * The public fields give callers direct access to the views. getRoot returns the
 * LinearLayoutCompat that contains them.
 */
public final class ActivityChatSelectContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonToAddFriend;

  @NonNull
  public final ContactListView contactListView;

  @NonNull
  public final ConstraintLayout contactsSearchLayout;

  @NonNull
  public final LinearLayout emptySearchLayout;

  @NonNull
  public final AppCompatTextView groupSearchHintView;

  @NonNull
  public final SearchView groupSearchView;

  @NonNull
  public final LinearLayoutCompat linearLayoutEmptyFriends;

  @NonNull
  public final AppCompatTextView selectGroupView;

  @NonNull
  public final TextView textViewEmptyTips;

  private ActivityChatSelectContactsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonToAddFriend, @NonNull ContactListView contactListView,
      @NonNull ConstraintLayout contactsSearchLayout, @NonNull LinearLayout emptySearchLayout,
      @NonNull AppCompatTextView groupSearchHintView, @NonNull SearchView groupSearchView,
      @NonNull LinearLayoutCompat linearLayoutEmptyFriends,
      @NonNull AppCompatTextView selectGroupView, @NonNull TextView textViewEmptyTips) {
    this.rootView = rootView;
    this.buttonToAddFriend = buttonToAddFriend;
    this.contactListView = contactListView;
    this.contactsSearchLayout = contactsSearchLayout;
    this.emptySearchLayout = emptySearchLayout;
    this.groupSearchHintView = groupSearchHintView;
    this.groupSearchView = groupSearchView;
    this.linearLayoutEmptyFriends = linearLayoutEmptyFriends;
    this.selectGroupView = selectGroupView;
    this.textViewEmptyTips = textViewEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only uses the parent for layout params. The
    // manual addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_select_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSelectContactsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of checks sets which ID is reported. If, say, both contact_listView and
    // textViewEmptyTips are absent, the break happens at contact_listView, and the lookup for
    // textViewEmptyTips is never reached.
    missingId: {
      // Resource IDs here mix camelCase and snake_case entry names. The exception reports
      // whichever name the layout declares, unchanged.
      id = R.id.buttonToAddFriend;
      AppCompatButton buttonToAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (buttonToAddFriend == null) {
        break missingId;
      }

      id = R.id.contact_listView;
      ContactListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.contacts_search_layout;
      ConstraintLayout contactsSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsSearchLayout == null) {
        break missingId;
      }

      id = R.id.empty_search_layout;
      LinearLayout emptySearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchLayout == null) {
        break missingId;
      }

      id = R.id.group_search_hint_view;
      AppCompatTextView groupSearchHintView = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchHintView == null) {
        break missingId;
      }

      id = R.id.group_search_view;
      SearchView groupSearchView = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchView == null) {
        break missingId;
      }

      id = R.id.linearLayoutEmptyFriends;
      LinearLayoutCompat linearLayoutEmptyFriends = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmptyFriends == null) {
        break missingId;
      }

      id = R.id.select_group_view;
      AppCompatTextView selectGroupView = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupView == null) {
        break missingId;
      }

      id = R.id.textViewEmptyTips;
      TextView textViewEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyTips == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat and throws ClassCastException otherwise.
      // That only surfaces after all nine lookups have succeeded.
      return new ActivityChatSelectContactsBinding((LinearLayoutCompat) rootView,
          buttonToAddFriend, contactListView, contactsSearchLayout, emptySearchLayout,
          groupSearchHintView, groupSearchView, linearLayoutEmptyFriends, selectGroupView,
          textViewEmptyTips);
    }
    // The code here is reached only through a break, so id is the ID that was not found. Its full
    // resource name goes into a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
