/*
 * Replacement for Tencent TUIKit: loads the logged-in user's conversations from the IM client into
 * one ConversationProvider (newest first, then the help items unless turned off or deleted) and
 * tells the unread watchers the total unread count.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    /** Told the total unread count of the logged-in user whenever the conversations load. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private static final String[][] CUSTOM_ITEMS = {
            {"video", "Video guide"},
            {"image", "Chat help"},
            {"rengong", "Customer service"},
    };

    private final ConversationProvider mProvider = new ConversationProvider();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new CopyOnWriteArrayList<>();
    private boolean mIsAddCustomItem = true;
    private int mUnreadTotal;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public ConversationProvider getProvider() {
        return mProvider;
    }

    public void setIsAddCustomItem(boolean isAddCustomItem) {
        mIsAddCustomItem = isAddCustomItem;
    }

    public void loadConversation(final IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> list = new ArrayList<>();
                int unread = 0;
                for (V2TIMConversation conversation : result.getConversationList()) {
                    ConversationInfo info = convert(conversation);
                    unread += info.getUnRead();
                    list.add(info);
                }
                if (mIsAddCustomItem) {
                    String userId = SharedPreferenceUtils.getCurrentLoginUserId();
                    for (String[] item : CUSTOM_ITEMS) {
                        if (!SharedPreferenceUtils.getBooleanValue(userId + "conversation_" + item[0] + "_is_deleted", false)) {
                            ConversationInfo info = new ConversationInfo();
                            info.setType(ConversationInfo.TYPE_CUSTOM);
                            info.setId(item[0]);
                            info.setConversationId(item[0]);
                            info.setTitle(item[1]);
                            list.add(info);
                        }
                    }
                }
                mProvider.setDataSource(list);
                mUnreadTotal = unread;
                for (MessageUnreadWatcher watcher : mUnreadWatchers) {
                    watcher.updateUnread(unread);
                }
                if (callBack != null) {
                    callBack.onSuccess(mProvider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ConversationManagerKit", code, desc);
                }
            }
        });
    }

    private static ConversationInfo convert(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setType(ConversationInfo.TYPE_COMMON);
        info.setGroup(group);
        info.setConversationId(conversation.getConversationID());
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        info.setTitle(conversation.getShowName());
        info.setUnRead(conversation.getUnreadCount());
        List<Object> icons = new ArrayList<>();
        if (conversation.getFaceUrl() != null && !conversation.getFaceUrl().isEmpty()) {
            icons.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(icons);
        MessageInfo last = MessageInfoUtil.convertTIMMessage2MessageInfo(conversation.getLastMessage());
        info.setLastMessage(last);
        if (last != null) {
            info.setLastMessageTime(last.getMsgTime());
        }
        if (group) {
            LTGroupInfoEntity entity = LocalRepository.getGroupInfoEntityByThirdId(conversation.getGroupID());
            if (entity != null) {
                info.setHcGroupId(entity.getGroupId());
                info.setMemberCount(entity.getMemberCount());
                if (entity.getGroupName() != null && !entity.getGroupName().isEmpty()) {
                    info.setTitle(entity.getGroupName());
                }
            }
        }
        return info;
    }

    public void deleteConversation(int index, ConversationInfo conversation) {
        if (conversation == null) {
            return;
        }
        if (conversation.getType() == ConversationInfo.TYPE_COMMON && conversation.getConversationId() != null) {
            V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationId(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
        mProvider.deleteConversation(conversation.getId());
    }

    public int getUnreadTotal() {
        return mUnreadTotal;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    /** Forgets the rows (after logout). */
    public void destroyConversation() {
        mProvider.setDataSource(null);
        mUnreadTotal = 0;
    }
}
