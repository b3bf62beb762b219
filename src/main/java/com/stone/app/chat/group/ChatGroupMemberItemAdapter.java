/*
 * Binds group-member rows from the chat_item_group_member layout, each showing a rounded avatar
 * and a display name. convert runs for each bound row and picks what to show from two mode flags.
 * In search mode every row is a member. Otherwise the last one or two positions become add or
 * delete buttons instead of members. Every click goes to a single GroupMemberItemListener set by
 * the owner. The flags and the listener are plain fields read at bind time, so they should be set
 * before rows are bound, or followed by a refresh.
 */
package com.stone.app.chat.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltedex.android.R;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.model.ChatGroupMemberModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCFastClickUtils;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class ChatGroupMemberItemAdapter extends QuickAdapterRecyclerView<ChatGroupMemberModel> {

    /**
     * Receives all row clicks; while it is null, every click is dropped without error.
     */
    private GroupMemberItemListener mGroupMemberItemListener;

    /**
     * When true and search mode is off, the last two positions become add and delete buttons
     * instead of a single add button.
     */
    private boolean mIsAdmin = false;

    /**
     * When true, every position is a member row and no action button appears; convert checks this
     * flag before mIsAdmin.
     */
    private boolean mIsSearch = false;

    public ChatGroupMemberItemAdapter(Context context) {
        super(context, R.layout.chat_item_group_member);
    }

    /**
     * Every branch sets the icon, the name text and a new click listener, because a recycled row
     * view still carries whatever its previous binding left. Dropping any of these in one branch
     * would show a stale avatar or name, or fire the wrong callback.
     */
    @Override
    protected void convert(BaseAdapterHelperRecyclerView helper, ChatGroupMemberModel item) {
        AppCompatImageView item_group_member_icon_view = helper.getConvertView().findViewById(R.id.item_group_member_icon_view);
        AppCompatTextView item_group_member_name_view = helper.getConvertView().findViewById(R.id.item_group_member_name_view);
        Context context = helper.getConvertView().getContext();

        if (mIsSearch) {
            // A null or empty photo URL falls back to the launcher drawable. Both paths round all
            // corners by 5dp, converted to pixels for the screen density.
            if (TextUtils.isEmpty(item.getUserPhoto())) {
                GlideUtils.displayWithRound(context, item_group_member_icon_view, R.drawable.ic_launcher
                        , ScreenUtil.getPxByDp(5), GlideRoundTransformation.CornerType.ALL);
            } else {
                GlideUtils.displayWithRoundHasDefault(context, item_group_member_icon_view, item.getUserPhoto()
                        , ScreenUtil.getPxByDp(5), GlideRoundTransformation.CornerType.ALL);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs only when GCFastClickUtils.isNotFastClick() returns true
                    // and a listener has been registered.
                    if (GCFastClickUtils.isNotFastClick()) {
                        if (mGroupMemberItemListener != null) {
                            mGroupMemberItemListener.onMemberClick(item);
                        }
                    }
                }
            });
            // The signed-in user's row shows their group nickname, or else the nickname stored in
            // AppSharedPreferences. The stored id is a string, so the member id goes through
            // String.valueOf before the comparison.
            if (AppSharedPreferences.getInstance().getUserId().equals(String.valueOf(item.getUserId()))) {
                if (TextUtils.isEmpty(item.getGroupUserName())) {
                    item_group_member_name_view.setText(AppSharedPreferences.getInstance().getUserNickName());
                } else {
                    item_group_member_name_view.setText(item.getGroupUserName());
                }
            } else {
                // For other members a local friend record decides. Its remark name wins over
                // everything; without one, the group nickname comes next and then the friend's
                // nickname. Example: remark "R" and group name "G" show "R"; an empty remark with
                // "G" shows "G".
                LTFriendEntity friendEntity = LocalRepository.getFriendEntity(String.valueOf(item.getUserId()));

                if (friendEntity != null) {
                    if (TextUtils.isEmpty(friendEntity.getRemarkName())) {
                        if (TextUtils.isEmpty(item.getGroupUserName())) {
                            item_group_member_name_view.setText(friendEntity.getNickName());
                        } else {
                            item_group_member_name_view.setText(item.getGroupUserName());
                        }
                    } else {
                        item_group_member_name_view.setText(friendEntity.getRemarkName());
                    }
                } else {
                    // For a member with no friend record, the group nickname is shown, or else the
                    // nickname carried by the member model.
                    if (TextUtils.isEmpty(item.getGroupUserName())) {
                        item_group_member_name_view.setText(item.getNickName());
                    } else {
                        item_group_member_name_view.setText(item.getGroupUserName());
                    }
                }
            }
        } else {
            // Admin layout, traced with 5 items: positions 0 to 2 are members, 3 is the add button
            // and 4 is the delete button. The model bound at the last two positions is never read,
            // so whatever sits there is not shown as a member.
            if (mIsAdmin) {
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    item_group_member_icon_view.setImageResource(R.drawable.chat_icon_lt_group_member_delete);
                    // Clearing the text stops a recycled member row's name from showing under the
                    // button; the add button below does the same.
                    item_group_member_name_view.setText("");

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (GCFastClickUtils.isNotFastClick()) {
                                if (mGroupMemberItemListener != null) {
                                    mGroupMemberItemListener.onMemberDeleteClick();
                                }
                            }
                        }
                    });
                } else if (helper.getAdapterPosition() == getItemCount() - 2) {
                    item_group_member_icon_view.setImageResource(R.drawable.chat_icon_lt_group_member_add);
                    item_group_member_name_view.setText("");
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (GCFastClickUtils.isNotFastClick()) {
                                if (mGroupMemberItemListener != null) {
                                    mGroupMemberItemListener.onMemberAddClick();
                                }
                            }
                        }
                    });
                } else {
                    // Member rows in admin mode follow the same avatar, click and name rules as in
                    // search mode.
                    if (TextUtils.isEmpty(item.getUserPhoto())) {
                        GlideUtils.displayWithRound(context, item_group_member_icon_view, R.drawable.ic_launcher
                                , ScreenUtil.getPxByDp(5), GlideRoundTransformation.CornerType.ALL);
                    } else {
                        GlideUtils.displayWithRoundHasDefault(context, item_group_member_icon_view, item.getUserPhoto()
                                , ScreenUtil.getPxByDp(5), GlideRoundTransformation.CornerType.ALL);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (GCFastClickUtils.isNotFastClick()) {
                                if (mGroupMemberItemListener != null) {
                                    mGroupMemberItemListener.onMemberClick(item);
                                }
                            }
                        }
                    });
                    if (AppSharedPreferences.getInstance().getUserId().equals(String.valueOf(item.getUserId()))) {
                        if (TextUtils.isEmpty(item.getGroupUserName())) {
                            item_group_member_name_view.setText(AppSharedPreferences.getInstance().getUserNickName());
                        } else {
                            item_group_member_name_view.setText(item.getGroupUserName());
                        }
                    } else {
                        LTFriendEntity friendEntity = LocalRepository.getFriendEntity(String.valueOf(item.getUserId()));

                        if (friendEntity != null) {
                            if (TextUtils.isEmpty(friendEntity.getRemarkName())) {
                                if (TextUtils.isEmpty(item.getGroupUserName())) {
                                    item_group_member_name_view.setText(friendEntity.getNickName());
                                } else {
                                    item_group_member_name_view.setText(item.getGroupUserName());
                                }
                            } else {
                                item_group_member_name_view.setText(friendEntity.getRemarkName());
                            }
                        } else {
                            if (TextUtils.isEmpty(item.getGroupUserName())) {
                                item_group_member_name_view.setText(item.getNickName());
                            } else {
                                item_group_member_name_view.setText(item.getGroupUserName());
                            }
                        }
                    }
                }
            } else {
                // Non-admin layout has no delete entry and only the last position is an add
                // button. With 5 items, positions 0 to 3 are members and 4 is the add button.
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    item_group_member_icon_view.setImageResource(R.drawable.chat_icon_lt_group_member_add);
                    item_group_member_name_view.setText("");
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (GCFastClickUtils.isNotFastClick()) {
                                if (mGroupMemberItemListener != null) {
                                    mGroupMemberItemListener.onMemberAddClick();
                                }
                            }
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(item.getUserPhoto())) {
                        GlideUtils.displayWithRound(context, item_group_member_icon_view, R.drawable.ic_launcher
                                , ScreenUtil.getPxByDp(5), GlideRoundTransformation.CornerType.ALL);
                    } else {
                        GlideUtils.displayWithRoundHasDefault(context, item_group_member_icon_view, item.getUserPhoto()
                                , ScreenUtil.getPxByDp(5), GlideRoundTransformation.CornerType.ALL);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (GCFastClickUtils.isNotFastClick()) {
                                if (mGroupMemberItemListener != null) {
                                    mGroupMemberItemListener.onMemberClick(item);
                                }
                            }
                        }
                    });
                    if (AppSharedPreferences.getInstance().getUserId().equals(String.valueOf(item.getUserId()))) {
                        if (TextUtils.isEmpty(item.getGroupUserName())) {
                            item_group_member_name_view.setText(AppSharedPreferences.getInstance().getUserNickName());
                        } else {
                            item_group_member_name_view.setText(item.getGroupUserName());
                        }
                    } else {
                        LTFriendEntity friendEntity = LocalRepository.getFriendEntity(String.valueOf(item.getUserId()));

                        if (friendEntity != null) {
                            if (TextUtils.isEmpty(friendEntity.getRemarkName())) {
                                if (TextUtils.isEmpty(item.getGroupUserName())) {
                                    item_group_member_name_view.setText(friendEntity.getNickName());
                                } else {
                                    item_group_member_name_view.setText(item.getGroupUserName());
                                }
                            } else {
                                item_group_member_name_view.setText(friendEntity.getRemarkName());
                            }
                        } else {
                            if (TextUtils.isEmpty(item.getGroupUserName())) {
                                item_group_member_name_view.setText(item.getNickName());
                            } else {
                                item_group_member_name_view.setText(item.getGroupUserName());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only rows bound after this call see the change. No refresh is triggered here, so the caller
     * has to notify the adapter before visible rows change.
     */
    public void setSearch(boolean search) {
        mIsSearch = search;
    }

    /**
     * Read only in convert and ignored while search mode is on; like setSearch, it needs a refresh
     * to affect rows already on screen.
     */
    public void setAdmin(boolean admin) {
        mIsAdmin = admin;
    }

    /**
     * Replaces any earlier listener; passing null drops all later clicks.
     */
    public void setGroupMemberItemListener(GroupMemberItemListener groupMemberItemListener) {
        mGroupMemberItemListener = groupMemberItemListener;
    }

    /**
     * Package-private, so only classes in this package can implement it. onMemberClick receives
     * the bound model, while the add and delete callbacks take no argument because those rows
     * stand for actions, not members.
     */
    interface GroupMemberItemListener {
        void onMemberClick(ChatGroupMemberModel model);

        void onMemberDeleteClick();

        void onMemberAddClick();
    }
}
