package com.tencent.qcloud.tim.uikit.objectbox.entity;

/**
 * A message the user deleted locally, so it stays hidden when the history is loaded again.
 * Stored with ObjectBox; LTDeleteMessageEntity_ and LTDeleteMessageEntityCursor describe it to the store, whose
 * properties carry the field names.
 */
public class LTDeleteMessageEntity {
    /**
     * ObjectBox id: 0 until the entity is first put, then the id the store assigned.
     */
    public long id;

    private String loginUserId;
    private String chatId;
    private String msgId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
