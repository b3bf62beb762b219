/*
 * Binds the activity_chat_record layout to typed fields. Both inflate overloads build the view
 * tree from that layout and pass its root to bind, which resolves six child views by ID and stores
 * them with the root in an immutable holder. Callers that already have a root view can call bind
 * directly. Either way, a layout missing a required child fails in bind with an exception rather
 * than leaving a null field, and the root must be a LinearLayoutCompat because bind casts it.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * and assigned once.
 */
public final class ActivityChatRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout addContactSearchLayout;

  @NonNull
  public final RecyclerView chatRecordRecyclerView;

  @NonNull
  public final SearchView chatRecordSearchView;

  @NonNull
  public final AppCompatTextView emptySearchHintView;

  @NonNull
  public final LinearLayout emptySearchLayout;

  @NonNull
  public final AppCompatTextView searchCancelView;

  private ActivityChatRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout addContactSearchLayout,
      @NonNull RecyclerView chatRecordRecyclerView, @NonNull SearchView chatRecordSearchView,
      @NonNull AppCompatTextView emptySearchHintView, @NonNull LinearLayout emptySearchLayout,
      @NonNull AppCompatTextView searchCancelView) {
    this.rootView = rootView;
    this.addContactSearchLayout = addContactSearchLayout;
    this.chatRecordRecyclerView = chatRecordRecyclerView;
    this.chatRecordSearchView = chatRecordSearchView;
    this.emptySearchHintView = emptySearchHintView;
    this.emptySearchLayout = emptySearchLayout;
    this.searchCancelView = searchCancelView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is forced to false, so the inflater can derive the root's
    // layout params from the parent without adding it. Adding happens below only when asked, and
    // then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block is a single error exit: a failed lookup breaks out with id still holding
    // the ID that was not found, so the code after the block knows which view to name.
    missingId: {
      id = R.id.add_contact_search_layout;
      ConstraintLayout addContactSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContactSearchLayout == null) {
        break missingId;
      }

      id = R.id.chat_record_recycler_view;
      RecyclerView chatRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_record_search_view;
      SearchView chatRecordSearchView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecordSearchView == null) {
        break missingId;
      }

      id = R.id.empty_search_hint_view;
      AppCompatTextView emptySearchHintView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchHintView == null) {
        break missingId;
      }

      id = R.id.empty_search_layout;
      LinearLayout emptySearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchLayout == null) {
        break missingId;
      }

      id = R.id.search_cancel_view;
      AppCompatTextView searchCancelView = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelView == null) {
        break missingId;
      }

      // If bind was given a root of another view type, this cast throws ClassCastException.
      return new ActivityChatRecordBinding((LinearLayoutCompat) rootView, addContactSearchLayout,
          chatRecordRecyclerView, chatRecordSearchView, emptySearchHintView, emptySearchLayout,
          searchCancelView);
    }
    // getResourceName turns the numeric ID into a full name of the form package:id/entry, for
    // example com.caltedex.android:id/search_cancel_view, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
