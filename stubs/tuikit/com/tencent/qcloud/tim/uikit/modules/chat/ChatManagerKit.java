/*
 * Replacement for Tencent TUIKit: the messages of the chat open now: loads them from the IM
 * client, sends new ones, adds the ones that arrive, marks them read, and keeps each one in the
 * local store (LTMessageEntity) for the record search.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTMessageEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ChatManagerKit {
    /** Told when the message list of the open chat changes. */
    public interface MessageListener {
        void onMessagesChanged(List<MessageInfo> messages);
    }

    protected ChatInfo mCurrentChatInfo;
    private final List<MessageInfo> mMessages = new CopyOnWriteArrayList<>();
    private final List<MessageListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mListening;

    /**
     * This stub handles only new messages; unlike TUIKit's kit, a recalled message or a read
     * receipt does not change the list.
     */
    private final IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onNewMessage(V2TIMMessage msg) {
            if (isCurrent(msg)) {
                MessageInfo info = MessageInfoUtil.convertTIMMessage2MessageInfo(msg);
                keep(info);
                mMessages.add(info);
                notifyChanged();
            }
        }
    };

    protected boolean isGroup() {
        return mCurrentChatInfo != null && mCurrentChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean isCurrent(V2TIMMessage msg) {
        if (mCurrentChatInfo == null || mCurrentChatInfo.getId() == null) {
            return false;
        }
        return isGroup() ? mCurrentChatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && mCurrentChatInfo.getId().equals(msg.getUserID());
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        if (mCurrentChatInfo == null || chatInfo == null || !String.valueOf(chatInfo.getId()).equals(mCurrentChatInfo.getId())) {
            mMessages.clear();
        }
        mCurrentChatInfo = chatInfo;
        if (!mListening) {
            mListening = true;
            TUIKitImpl.addIMEventListener(mIMEventListener);
        }
    }

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    public List<MessageInfo> getMessages() {
        return mMessages;
    }

    public void addMessageListener(MessageListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        mListeners.remove(listener);
    }

    /** Tells the listeners on the main thread (a drawing message is sent from a background task). */
    private void notifyChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::notifyChanged);
            return;
        }
        for (MessageListener l : mListeners) {
            l.onMessagesChanged(mMessages);
        }
    }

    /** Loads the newest 20 messages of the chat (oldest first). */
    public void loadChatMessages(final IUIKitCallBack callBack) {
        if (mCurrentChatInfo == null) {
            return;
        }
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                List<MessageInfo> infos = new ArrayList<>();
                for (V2TIMMessage m : list) {
                    infos.add(MessageInfoUtil.convertTIMMessage2MessageInfo(m));
                }
                Collections.reverse(infos);
                mMessages.clear();
                mMessages.addAll(infos);
                notifyChanged();
                if (callBack != null) {
                    callBack.onSuccess(infos);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ChatManagerKit", code, desc);
                }
            }
        };
        // This stub always fetches from the newest message, because the last-message argument is
        // null, so it has no paging; TUIKit's kit loads older pages from the oldest shown message.
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(mCurrentChatInfo.getId(), 20, null, cb);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(mCurrentChatInfo.getId(), 20, null, cb);
        }
    }

    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (mCurrentChatInfo == null || message == null || message.getTimMessage() == null) {
            if (callBack != null) {
                callBack.onError("ChatManagerKit", -1, "no chat or no message");
            }
            return;
        }
        if (!retry) {
            mMessages.add(message);
            notifyChanged();
        }
        message.setGroup(isGroup());
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (message.getTimMessage().getCustomElem() != null && message.getExtra() != null) {
            // the label the sender sees (a drawing's) goes with the message for the receiver
            message.getTimMessage().getCustomElem().setDescription(message.getExtra().toString());
        }
        String id = mCurrentChatInfo.getId();
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), isGroup() ? null : id, isGroup() ? id : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setId(v2TIMMessage.getMsgID());
                        message.setMsgTime(v2TIMMessage.getTimestamp());
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        keep(message);
                        notifyChanged();
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        notifyChanged();
                        if (callBack != null) {
                            callBack.onError("ChatManagerKit", code, desc);
                        }
                    }
                });
    }

    /** Marks every message of the chat read. */
    public void markMessage() {
        if (mCurrentChatInfo == null) {
            return;
        }
        V2TIMCallback cb = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(mCurrentChatInfo.getId(), cb);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(mCurrentChatInfo.getId(), cb);
        }
    }

    public void destroyChat() {
        mCurrentChatInfo = null;
        mMessages.clear();
    }

    private void keep(MessageInfo info) {
        if (info == null || info.getId() == null || mCurrentChatInfo == null) {
            return;
        }
        LTMessageEntity entity = new LTMessageEntity();
        entity.setChatId(mCurrentChatInfo.getId());
        entity.setGroupId(isGroup() ? mCurrentChatInfo.getId() : null);
        entity.setGroup(isGroup());
        entity.setMsgId(info.getId());
        entity.setSenderId(info.getFromUser());
        entity.setSenderNickName(info.getNickName());
        // a user without a face URL has "" as one (the record search shows it as the row's icon)
        entity.setSenderAvatar(info.getAvatar() == null ? "" : info.getAvatar());
        entity.setMsgType(info.getMsgType());
        entity.setContent(info.getExtra() == null ? "" : info.getExtra().toString());
        entity.setSelf(info.isSelf());
        entity.setMsgStatus(info.getStatus());
        entity.setMsgTime(info.getMsgTime());
        entity.setDataPath(info.getDataPath());
        if (info.getLtCustomEntity() != null) {
            entity.setData(com.alibaba.fastjson.JSON.toJSONString(info.getLtCustomEntity()));
        } else if (info.getLtFileEntity() != null) {
            entity.setData(com.alibaba.fastjson.JSON.toJSONString(info.getLtFileEntity()));
        }
        LocalRepository.putMessage(entity);
    }
}
