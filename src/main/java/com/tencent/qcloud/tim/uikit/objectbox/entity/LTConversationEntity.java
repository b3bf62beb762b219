/*
 * Holds one locally kept conversation row as plain fields, each with a getter and setter. No value
 * is checked or derived here; whoever fills the row sets what each field means.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

/**
 * A conversation (single or group chat) of the signed-in user, with its last message, kept locally.
 * Stored with ObjectBox; LTConversationEntity_ and LTConversationEntityCursor describe it to the store, whose
 * properties carry the field names.
 */
public class LTConversationEntity {
    /**
     * ObjectBox id: 0 until the entity is first put, then the id the store assigned.
     */
    public long id;

    /**
     * Every row carries the signed-in user's id, so rows of different accounts can share one store
     * and be told apart by this field.
     */
    private String loginUserId;
    private String conversationId;
    /**
     * Kept next to conversationId as a separate value; nothing here ties the two together, so each
     * must be set on its own.
     */
    private String chatId;
    private String senderId;
    private String senderName;
    private String senderAvatar;
    private String lastMsgId;
    private String lastMsgContent;
    /**
     * Stays 0 until set, so a row never given a time sorts as the oldest when rows are ordered by
     * this field.
     */
    private long lastSendTime;
    private int conversationType;
    private String conversationName;
    private String groupCardName;
    /**
     * Starts at 0 and changes only through setUnreadCount; with no increment helper, callers read
     * the value, change it and write it back.
     */
    private int unreadCount;
    /**
     * Stored apart from conversationType; setGroup changes only this flag, so the two must be kept
     * in step by whoever sets them.
     */
    private boolean isGroup;

    public long getId() {
        return id;
    }

    /**
     * The store sets this id on first put; giving a new row a non-zero id here makes it address
     * that existing id instead.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public long getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public String getGroupCardName() {
        return groupCardName;
    }

    public void setGroupCardName(String groupCardName) {
        this.groupCardName = groupCardName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }
}
