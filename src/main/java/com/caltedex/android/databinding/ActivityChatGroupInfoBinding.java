/*
 * Binds R.layout.activity_chat_group_info to typed fields: a LinearLayoutCompat root, four
 * RelativeLayout rows, five AppCompatTextView labels, a RecyclerView and a plain View. Unlike the
 * other children, groupInfoLayout is not found by id; bind takes it from the root itself, so it
 * and getRoot() return the same object. inflate inflates the layout and hands the root to bind,
 * which checks eleven child ids in a fixed order before calling the private constructor. The first
 * absent id ends bind with a NullPointerException that names it.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout groupAdminTransferView;

  @NonNull
  public final AppCompatTextView groupInfoExitGroupView;

  /**
   * Same object as rootView; bind fills it from the root, not from an id lookup, so replacing or
   * re-parenting the root changes both.
   */
  @NonNull
  public final LinearLayoutCompat groupInfoLayout;

  @NonNull
  public final AppCompatTextView groupInfoLookMoreView;

  @NonNull
  public final RelativeLayout groupInfoMyGroupNameLayout;

  @NonNull
  public final AppCompatTextView groupInfoMynameView;

  @NonNull
  public final RelativeLayout groupInfoNameLayout;

  @NonNull
  public final AppCompatTextView groupInfoNameView;

  @NonNull
  public final RecyclerView groupInfoRecyclerView;

  @NonNull
  public final AppCompatTextView groupInfoSpaceView;

  @NonNull
  public final RelativeLayout groupSearchMessageLayout;

  @NonNull
  public final View transferView;

  /**
   * Receives the root twice, as rootView and as groupInfoLayout, both taken from the same rootView
   * argument of bind.
   */
  private ActivityChatGroupInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout groupAdminTransferView,
      @NonNull AppCompatTextView groupInfoExitGroupView,
      @NonNull LinearLayoutCompat groupInfoLayout, @NonNull AppCompatTextView groupInfoLookMoreView,
      @NonNull RelativeLayout groupInfoMyGroupNameLayout,
      @NonNull AppCompatTextView groupInfoMynameView,
      @NonNull RelativeLayout groupInfoNameLayout, @NonNull AppCompatTextView groupInfoNameView,
      @NonNull RecyclerView groupInfoRecyclerView, @NonNull AppCompatTextView groupInfoSpaceView,
      @NonNull RelativeLayout groupSearchMessageLayout, @NonNull View transferView) {
    this.rootView = rootView;
    this.groupAdminTransferView = groupAdminTransferView;
    this.groupInfoExitGroupView = groupInfoExitGroupView;
    this.groupInfoLayout = groupInfoLayout;
    this.groupInfoLookMoreView = groupInfoLookMoreView;
    this.groupInfoMyGroupNameLayout = groupInfoMyGroupNameLayout;
    this.groupInfoMynameView = groupInfoMynameView;
    this.groupInfoNameLayout = groupInfoNameLayout;
    this.groupInfoNameView = groupInfoNameView;
    this.groupInfoRecyclerView = groupInfoRecyclerView;
    this.groupInfoSpaceView = groupInfoSpaceView;
    this.groupSearchMessageLayout = groupSearchMessageLayout;
    this.transferView = transferView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent,
    // which bind needs; the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.activity_chat_group_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.group_admin_transfer_view;
      RelativeLayout groupAdminTransferView = ViewBindings.findChildViewById(rootView, id);
      if (groupAdminTransferView == null) {
        break missingId;
      }

      id = R.id.group_info_exit_group_view;
      AppCompatTextView groupInfoExitGroupView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoExitGroupView == null) {
        break missingId;
      }

      // The cast here runs before the remaining nine lookups, so a root that is not a
      // LinearLayoutCompat throws ClassCastException even if later views are missing, while a
      // missing group_admin_transfer_view or group_info_exit_group_view is still reported first as
      // a missing view.
      LinearLayoutCompat groupInfoLayout = (LinearLayoutCompat) rootView;

      id = R.id.group_info_look_more_view;
      AppCompatTextView groupInfoLookMoreView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLookMoreView == null) {
        break missingId;
      }

      id = R.id.group_info_my_group_name_layout;
      RelativeLayout groupInfoMyGroupNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoMyGroupNameLayout == null) {
        break missingId;
      }

      id = R.id.group_info_myname_view;
      AppCompatTextView groupInfoMynameView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoMynameView == null) {
        break missingId;
      }

      id = R.id.group_info_name_layout;
      RelativeLayout groupInfoNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoNameLayout == null) {
        break missingId;
      }

      id = R.id.group_info_name_view;
      AppCompatTextView groupInfoNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoNameView == null) {
        break missingId;
      }

      id = R.id.group_info_recycler_view;
      RecyclerView groupInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_info_space_view;
      AppCompatTextView groupInfoSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoSpaceView == null) {
        break missingId;
      }

      id = R.id.group_search_message_layout;
      RelativeLayout groupSearchMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchMessageLayout == null) {
        break missingId;
      }

      id = R.id.transfer_view;
      View transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }

      // This second cast of the same rootView cannot fail once the one above has passed.
      return new ActivityChatGroupInfoBinding((LinearLayoutCompat) rootView,
          groupAdminTransferView, groupInfoExitGroupView, groupInfoLayout, groupInfoLookMoreView,
          groupInfoMyGroupNameLayout, groupInfoMynameView, groupInfoNameLayout, groupInfoNameView,
          groupInfoRecyclerView, groupInfoSpaceView, groupSearchMessageLayout, transferView);
    }
    // id holds the last id tried; for example, if transfer_view is the only absent id, the ten
    // lookups before it succeed and the message ends in ":id/transfer_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
