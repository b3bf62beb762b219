/*
 * Replacement for Tencent TUIKit: a list of contacts read from the local store: the logged-in
 * user's friends (data sources 1 and 4), the members of a group (3, by the app's group id), or
 * the friends not yet in that group (5, to add). The contacts list (4) starts with two fixed rows, new friends and group chats. Friends are
 * first brought into the store from the IM client's friend list when chat is logged in. It can
 * be searched, and rows can be picked (many, or one in single-select mode).
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity_;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity_;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.query.QueryBuilder;

/**
 * Reads the logged-in user's contacts from the local ObjectBox store and shows them in a
 * RecyclerView next to an index bar. loadDataSource shows the stored rows at once. For sources 1,
 * 4 and 5, when chat is logged in, it also copies the IM friend list into the store and shows the
 * rows again. mData holds every loaded row and mShown holds the rows drawn, so a search changes
 * only mShown. setGroupId and setSelectUserId must be called before loading, because the rows are
 * built from them.
 */
public class ContactListView extends LinearLayout {
    public static final int FRIEND_LIST = 1;
    public static final int GROUP_LIST = 3;
    public static final int CONTACT_LIST = 4;
    public static final int GROUP_MEMBER_LIST = 5;
    /** Ids of the two fixed rows of the contacts list. */
    private static final String FIXED_NEW_FRIENDS = "new_friends";
    private static final String FIXED_GROUP_CHATS = "group_chats";

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contact, boolean selected);
    }

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private final List<ContactItemBean> mData = new ArrayList<>();
    private final List<ContactItemBean> mShown = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnSelectChangedListener mOnSelectChangedListener;
    private View mEmptySearchLayout;
    private View mEmptyFriendsLayout;
    private int mGroupId;
    private String mSelectUserId;
    private boolean mSingleSelectMode;
    private ContactItemBean mSelected;
    private int mDataSource;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        mIndexBar = new IndexBar(context);
        addView(mRecyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The index bar is a narrow strip at the end; a plain View asked to wrap takes all the width.
        addView(mIndexBar, new LayoutParams((int) (24 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RowHolder>() {
            @NonNull
            @Override
            public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RowHolder(parent.getContext());
            }

            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int position) {
                holder.bind(mShown.get(position), position);
            }

            @Override
            public int getItemCount() {
                return mShown.size();
            }
        });
    }

    public void loadDataSource(int dataSource) {
        mDataSource = dataSource;
        showFromStore(dataSource);
        if ((dataSource == FRIEND_LIST || dataSource == CONTACT_LIST || dataSource == GROUP_MEMBER_LIST)
                && V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                @Override
                public void onSuccess(List<V2TIMFriendInfo> friends) {
                    for (V2TIMFriendInfo friend : friends) {
                        LTFriendEntity entity = LocalRepository.getFriendEntity(friend.getUserID());
                        if (entity == null) {
                            entity = new LTFriendEntity();
                            entity.setFriendId(friend.getUserID());
                        }
                        entity.setFriend(true);
                        entity.setRemarkName(friend.getFriendRemark());
                        if (friend.getUserProfile() != null) {
                            entity.setNickName(friend.getUserProfile().getNickName());
                            entity.setUserAvatar(friend.getUserProfile().getFaceUrl());
                        }
                        LocalRepository.putFriend(entity);
                    }
                    // The store is shown again only if no other source was loaded while the
                    // request ran; a failed request leaves the rows as they are.
                    if (mDataSource == dataSource) {
                        showFromStore(dataSource);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    private void showFromStore(int dataSource) {
        String me = SharedPreferenceUtils.getCurrentLoginUserId();
        List<ContactItemBean> list = new ArrayList<>();
        List<String> inGroup = new ArrayList<>();
        if (dataSource == GROUP_LIST || dataSource == GROUP_MEMBER_LIST) {
            List<LTGroupMemberEntity> members = ObjectBox.get().boxFor(LTGroupMemberEntity.class).query()
                    .equal(LTGroupMemberEntity_.loginUserId, me, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(LTGroupMemberEntity_.groupId, String.valueOf(mGroupId), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().find();
            for (LTGroupMemberEntity m : members) {
                inGroup.add(m.getMemberUserId());
                if (dataSource == GROUP_MEMBER_LIST) {
                    continue;
                }
                ContactItemBean bean = new ContactItemBean(m.getMemberUserId());
                bean.setNickname(m.getNickName());
                bean.setRemark(m.getGroupRemarkName());
                bean.setAvatarurl(m.getUserAvatar());
                list.add(bean);
            }
        }
        if (dataSource != GROUP_LIST) {
            List<LTFriendEntity> friends = ObjectBox.get().boxFor(LTFriendEntity.class).query()
                    .equal(LTFriendEntity_.loginUserId, me, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().find();
            for (LTFriendEntity f : friends) {
                // Friends already in the group are skipped, so source 5 lists only friends who can
                // still be added; for sources 1 and 4, inGroup stays empty.
                if (!f.isFriend() || inGroup.contains(f.getFriendId())) {
                    continue;
                }
                ContactItemBean bean = new ContactItemBean(f.getFriendId());
                bean.setNickname(f.getNickName());
                bean.setRemark(f.getRemarkName());
                bean.setAvatarurl(f.getUserAvatar());
                bean.setPhone(f.getPhoneNumber());
                bean.setSelected(f.getFriendId() != null && f.getFriendId().equals(mSelectUserId));
                list.add(bean);
            }
        }
        if (mEmptyFriendsLayout != null) {
            mEmptyFriendsLayout.setVisibility(list.isEmpty() ? VISIBLE : GONE);
        }
        // The fixed rows are added after the empty check, so they never hide the empty-friends
        // view.
        if (dataSource == CONTACT_LIST) {
            list.add(0, fixedRow(FIXED_NEW_FRIENDS, "New friends"));
            list.add(1, fixedRow(FIXED_GROUP_CHATS, "Group chats"));
        }
        mData.clear();
        mData.addAll(list);
        mIndexBar.setSourceDatas(mData);
        showNormal();
    }

    private static ContactItemBean fixedRow(String id, String title) {
        ContactItemBean bean = new ContactItemBean(id).setTop(true);
        bean.setNickname(title);
        return bean;
    }

    public void refreshData() {
        loadDataSource(mDataSource);
    }

    public List<ContactItemBean> getDataSource() {
        return mData;
    }

    private void show(List<ContactItemBean> list) {
        mShown.clear();
        mShown.addAll(list);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showNormal() {
        show(mData);
        if (mEmptySearchLayout != null) {
            mEmptySearchLayout.setVisibility(GONE);
        }
        mRecyclerView.setVisibility(VISIBLE);
    }

    /** Shows the friends whose remark, nickname or id holds key. */
    public void searchFriedList(String key) {
        List<ContactItemBean> result = new ArrayList<>();
        for (ContactItemBean bean : mData) {
            if (bean.isTop()) {
                continue;
            }
            if (contains(bean.getRemark(), key) || contains(bean.getNickname(), key) || contains(bean.getId(), key)) {
                result.add(bean);
            }
        }
        show(result);
        if (mEmptySearchLayout != null) {
            mEmptySearchLayout.setVisibility(result.isEmpty() ? VISIBLE : GONE);
        }
    }

    private static boolean contains(String text, String key) {
        return text != null && key != null && text.toLowerCase().contains(key.toLowerCase());
    }

    public void setHideIndexBar(boolean hide) {
        mIndexBar.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    public void setSelectUserId(String userId) {
        mSelectUserId = userId;
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        mSingleSelectMode = singleSelectMode;
    }

    public String getSelectedUserId() {
        return mSelected == null ? "" : mSelected.getId();
    }

    public String getSelectedUserName() {
        if (mSelected == null) {
            return "";
        }
        return mSelected.getRemark() != null && !mSelected.getRemark().isEmpty() ? mSelected.getRemark() : mSelected.getNickname();
    }

    public void setEmptySearchLayout(View emptySearchLayout) {
        mEmptySearchLayout = emptySearchLayout;
    }

    /** The views shown instead of the list when there are no friends. */
    public void setEmptyFriendsLayout(View searchLayout, View emptyFriendsLayout, String type, TextView tipsView) {
        // Only the empty-friends view is kept; this stub ignores the search view, the type and the
        // tips view.
        mEmptyFriendsLayout = emptyFriendsLayout;
    }

    public void setContactLayoutBackgroundColor(int color) {
        mRecyclerView.setBackgroundColor(color);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final CheckBox select;
        final TextView name;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            select = new CheckBox(context);
            name = new TextView(context);
            row.addView(select);
            row.addView(name);
        }

        void bind(ContactItemBean bean, int position) {
            name.setText(bean.getRemark() != null && !bean.getRemark().isEmpty() ? bean.getRemark()
                    : bean.getNickname() != null ? bean.getNickname() : bean.getId());
            select.setVisibility(mOnSelectChangedListener != null && !bean.isTop() ? VISIBLE : GONE);
            select.setOnCheckedChangeListener(null);
            select.setChecked(bean.isSelected());
            select.setOnCheckedChangeListener((b, checked) -> {
                // In single-select mode, checking a row clears the flag on every other row and
                // redraws the list after the current event.
                if (mSingleSelectMode && checked) {
                    for (ContactItemBean other : mData) {
                        if (other != bean) {
                            other.setSelected(false);
                        }
                    }
                    mRecyclerView.post(() -> mRecyclerView.getAdapter().notifyDataSetChanged());
                }
                bean.setSelected(checked);
                // Unchecking a row clears mSelected only if mSelected was that row.
                mSelected = checked ? bean : (mSelected == bean ? null : mSelected);
                if (mOnSelectChangedListener != null) {
                    mOnSelectChangedListener.onSelectChanged(bean, checked);
                }
            });
            itemView.setOnClickListener(v -> {
                if (mOnSelectChangedListener != null) {
                    select.setChecked(!select.isChecked());
                } else if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, bean);
                }
            });
        }
    }
}
