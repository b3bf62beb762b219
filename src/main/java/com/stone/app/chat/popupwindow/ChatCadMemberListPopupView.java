/*
 * Bottom sheet listing the members of a CAD file. The constructor copies the given members into
 * its own list. onCreate then attaches a RecyclerView whose adapter binds each member's display
 * name, status text and photo. Display names come from the local friend and group-member records,
 * falling back to the name carried in the model. The sheet is limited to 90% of app height and
 * full app width, and it closes itself on a configuration change.
 */
package com.stone.app.chat.popupwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.model.ChatFileMemberModel;
import com.stone.app.ui.base.GlideUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * CAD文件 成员列表
 */
public class ChatCadMemberListPopupView extends BottomPopupView {

    private Context mContext;
    /**
     * Filled once in the constructor by copying, so later changes to the caller's list are not
     * shown. The one-argument constructor leaves it empty, and also leaves mContext and mChatInfo
     * null.
     */
    private final List<ChatFileMemberModel> mMemberList = new ArrayList<>();

    private ChatInfo mChatInfo;

    public ChatCadMemberListPopupView(Context context) {
        super(context);
    }

    public ChatCadMemberListPopupView(Context context, List<ChatFileMemberModel> memberList, ChatInfo chatInfo) {
        super(context);
        mContext = context;
        mChatInfo = chatInfo;
        mMemberList.clear();
        mMemberList.addAll(memberList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.chat_cadmain_member_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    protected int getMaxHeight() {
        // The cap is 90% of the app height, truncated to an int. For example, 2000 px gives 1800
        // px.
        return (int) (XPopupUtils.getAppHeight(mContext) * 0.9f);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getAppWidth(mContext);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The sheet is dismissed rather than laid out again after a configuration change such as
        // rotation.
        dismiss();
    }


    private void initView() {

        //关闭按钮
        ImageView mCloseImageView = findViewById(R.id.close_image_view);
        // 成员列表
        RecyclerView memberRecyclerView = findViewById(R.id.member_recycler_view);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ChatMemberAdapter memberAdapter = new ChatMemberAdapter(mContext, mMemberList, mChatInfo);
        memberRecyclerView.setAdapter(memberAdapter);

        // 关闭文件成员列表
        mCloseImageView.setOnClickListener(view -> dismiss());
    }

    /**
     * The adapter shares the popup's member list and the chat info. The group lookups in
     * getMemberName use mChatInfo.getId(), so mChatInfo must be non-null for members with a
     * non-empty userId when chat type is 2 and no friend record has a remark name.
     */
    private static class ChatMemberAdapter extends QuickAdapterRecyclerView<ChatFileMemberModel> {

        private final Context mContext;
        private final ChatInfo mChatInfo;

        public ChatMemberAdapter(Context context, List<ChatFileMemberModel> data, ChatInfo chatInfo) {
            super(context, R.layout.chat_item_member, data);
            mContext = context;
            mChatInfo = chatInfo;
        }

        /**
         * Chooses the displayed name in this order. With an empty userId, the model's group user
         * name is used. With chat type 2, it tries the friend remark, then the group remark name,
         * then the group nickname, then the model's group user name; the friend's own nickname is
         * never used here. With any other chat type, it tries the friend remark, then the friend
         * nickname, then the model's group user name.
         */
        private String getMemberName(ChatFileMemberModel member) {
            String userId = member.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                if (member.getChatType() == 2) {
                    LTFriendEntity ltFriendEntity = LocalRepository.getFriendEntity(userId);
                    if (ltFriendEntity != null) {
                        if (!TextUtils.isEmpty(ltFriendEntity.getRemarkName())) {
                            return ltFriendEntity.getRemarkName();
                        } else {
                            // This is reached when a friend record exists but its remark is empty.
                            // The lookup then moves to the member's group record instead of using
                            // the friend nickname.
                            LTGroupMemberEntity groupMemberEntity = LocalRepository.getGroupMemberEntityWithThirdId(userId, mChatInfo.getId());
                            if (groupMemberEntity != null) {
                                if (!TextUtils.isEmpty(groupMemberEntity.getGroupRemarkName())) {
                                    return groupMemberEntity.getGroupRemarkName();
                                } else {
                                    return groupMemberEntity.getNickName();
                                }
                            } else {
                                return member.getGroupUserName();
                            }
                        }
                    } else {
                        LTGroupMemberEntity groupMemberEntity = LocalRepository.getGroupMemberEntityWithThirdId(userId, mChatInfo.getId());
                        if (groupMemberEntity != null) {
                            if (!TextUtils.isEmpty(groupMemberEntity.getGroupRemarkName())) {
                                return groupMemberEntity.getGroupRemarkName();
                            } else {
                                return groupMemberEntity.getNickName();
                            }
                        } else {
                            return member.getGroupUserName();
                        }
                    }
                } else {

                    LTFriendEntity ltFriendEntity = LocalRepository.getFriendEntity(userId);
                    if (ltFriendEntity != null) {
                        if (!TextUtils.isEmpty(ltFriendEntity.getRemarkName())) {
                            return ltFriendEntity.getRemarkName();
                        } else {
                            return ltFriendEntity.getNickName();
                        }
                    } else {
                        return member.getGroupUserName();
                    }
                }
            } else {
                return member.getGroupUserName();
            }
        }

        @Override
        protected void convert(BaseAdapterHelperRecyclerView holder, ChatFileMemberModel item) {

            holder.setText(R.id.item_member_name_view, getMemberName(item));

            // The operator flag takes priority. Only members whose isOperator is not 1 get a
            // status based on chat type: 1 gives chat_look_cad_shared, and any other value gives
            // chat_look_cad_autonomy.
            if (item.getIsOperator() == 1) {
                //操作员
                holder.setText(R.id.item_member_status_view, mContext.getResources().getString(R.string.chat_cad_operator));
            } else {
                if (item.getChatType() == 1) {
                    holder.setText(R.id.item_member_status_view, mContext.getResources().getString(R.string.chat_look_cad_shared));
                } else {
                    holder.setText(R.id.item_member_status_view, mContext.getResources().getString(R.string.chat_look_cad_autonomy));
                }
            }
            // The launcher icon is passed twice to GlideUtils.display, for the placeholder and
            // error images, whenever the member photo cannot be shown.
            GlideUtils.display(mContext, holder.getImageView(R.id.item_member_icon_view), item.getUserPhoto(),
                    R.drawable.ic_launcher, R.drawable.ic_launcher);
        }
    }
}
