/*
 * Exposes the activity_chat_mobile_contacts layout as a ViewBinding holding the root
 * LinearLayoutCompat and seven required children. These are an empty-search layout, a search hint,
 * a SearchView, a MobileContactListView, a no-permission layout, a button and a search
 * ConstraintLayout. inflate creates the tree without attaching it through the inflater and passes
 * it to bind. bind looks each child up by id in a fixed order and throws NullPointerException
 * naming the first absent one. The finished binding holds only final references, fixed at
 * construction.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.tencent.qcloud.tim.uikit.modules.contact.MobileContactListView;

public final class ActivityChatMobileContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout emptySearchLayout;

  @NonNull
  public final AppCompatTextView groupSearchHintView;

  @NonNull
  public final SearchView groupSearchView;

  @NonNull
  public final MobileContactListView mobileContactLayout;

  /**
   * Typed as LinearLayoutCompat, so the value returned by findChildViewById for
   * mobile_no_permission_layout must be of that type or a subclass. Otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat mobileNoPermissionLayout;

  @NonNull
  public final AppCompatButton mobileRightNowButton;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null views, matching the
   * NonNull annotation on each field.
   */
  private ActivityChatMobileContactsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout emptySearchLayout, @NonNull AppCompatTextView groupSearchHintView,
      @NonNull SearchView groupSearchView, @NonNull MobileContactListView mobileContactLayout,
      @NonNull LinearLayoutCompat mobileNoPermissionLayout,
      @NonNull AppCompatButton mobileRightNowButton, @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.emptySearchLayout = emptySearchLayout;
    this.groupSearchHintView = groupSearchHintView;
    this.groupSearchView = groupSearchView;
    this.mobileContactLayout = mobileContactLayout;
    this.mobileNoPermissionLayout = mobileNoPermissionLayout;
    this.mobileRightNowButton = mobileRightNowButton;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMobileContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMobileContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the root take layout parameters
    // from parent, while leaving attachment to the addView call.
    View root = inflater.inflate(R.layout.activity_chat_mobile_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMobileContactsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step records its id before looking it up, so whichever lookup fails leaves id pointing
    // at itself. For example, with search_layout missing, six lookups succeed, the seventh breaks
    // out and the message names search_layout.
    missingId: {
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

      id = R.id.mobile_contact_layout;
      MobileContactListView mobileContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileContactLayout == null) {
        break missingId;
      }

      id = R.id.mobile_no_permission_layout;
      LinearLayoutCompat mobileNoPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoPermissionLayout == null) {
        break missingId;
      }

      id = R.id.mobile_right_now_button;
      AppCompatButton mobileRightNowButton = ViewBindings.findChildViewById(rootView, id);
      if (mobileRightNowButton == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the root cast throws ClassCastException if
      // the passed view is not a LinearLayoutCompat.
      return new ActivityChatMobileContactsBinding((LinearLayoutCompat) rootView, emptySearchLayout,
          groupSearchHintView, groupSearchView, mobileContactLayout, mobileNoPermissionLayout,
          mobileRightNowButton, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
