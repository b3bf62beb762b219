/*
 * Replacement for Tencent TUIKit: the chat a screen shows: a one-to-one chat (type V2TIM_C2C, id = the other user's id) or a
 * group chat (type V2TIM_GROUP, id = the IM group id; groupId = the app's own group id).
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String groupId;
    private boolean isTopChat;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isTopChat() {
        return isTopChat;
    }

    public void setTopChat(boolean topChat) {
        isTopChat = topChat;
    }
}
