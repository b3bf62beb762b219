/*
 * Replacement for Tencent TUIKit: a chat: title bar with its divider line, notice strip, message list and input row.
 * setChatInfo opens the chat (one-to-one or group), loads its messages and marks them read;
 * sent and arriving messages show in the list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * This stub builds its child views in code rather than inflating TUIKit's chat layout resource.
 */
public class ChatLayout extends LinearLayout implements ChatManagerKit.MessageListener {
    private final TitleBarLayout mTitleBar;
    private final NoticeLayout mNoticeLayout;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    private ChatManagerKit mChatManager;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        View line = new View(context);
        line.setId(com.caltedex.android.R.id.view_line);
        mNoticeLayout = new NoticeLayout(context);
        mNoticeLayout.setVisibility(GONE);
        mMessageLayout = new MessageLayout(context);
        mInputLayout = new InputLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        addView(mNoticeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sends the input row's text as a text message. */
    public void initDefault() {
        // In this stub initDefault only wires sending text; TUIKit's initDefault also sets up the
        // title bar and the input panel.
        mInputLayout.setOnSendListener(text -> sendMessage(MessageInfoUtil.buildTextMessage(text), false));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        mTitleBar.setTitle(chatInfo.getChatName());
        ChatManagerKit manager = chatInfo.getType() == V2TIMConversation.V2TIM_GROUP
                ? GroupChatManagerKit.getInstance() : C2CChatManagerKit.getInstance();
        if (mChatManager != null && mChatManager != manager) {
            mChatManager.removeMessageListener(this);
        }
        mChatManager = manager;
        mChatManager.setCurrentChatInfo(chatInfo);
        mChatManager.addMessageListener(this);
        getMessages();
        mChatManager.markMessage();
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    /** Loads the chat's messages into the list again. */
    public void getMessages() {
        if (mChatManager != null) {
            mChatManager.loadChatMessages(null);
        }
    }

    @Override
    public void onMessagesChanged(List<MessageInfo> messages) {
        mMessageLayout.setDataSource(messages);
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        if (mChatManager == null) {
            return;
        }
        // Both callbacks are empty in this stub, so a failed send shows only through the status
        // the manager sets on the message.
        mChatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    public void exitChat() {
        if (mChatManager != null) {
            mChatManager.removeMessageListener(this);
            mChatManager.destroyChat();
            mChatManager = null;
        }
    }

    public ChatManagerKit getChatManager() {
        return mChatManager;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public NoticeLayout getNoticeLayout() {
        return mNoticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }
}
