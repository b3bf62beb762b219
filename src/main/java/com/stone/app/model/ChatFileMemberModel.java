/*
 * Carries one member's id, photo, group display name, chat type and operator flag as a plain
 * Serializable bean; each field is set and read only through its own setter and getter.
 */
package com.stone.app.model;

import java.io.Serializable;

public class ChatFileMemberModel implements Serializable {

    private String userId;
    private String userPhoto;
    private String groupUserName;
    private int chatType;
    /**
     * isOperator and chatType are ints with no range check, so any value a caller sets is kept as
     * is.
     */
    private int isOperator;

    public int getChatType() {
        return chatType;
    }

    public String getGroupUserName() {
        return groupUserName;
    }

    public int getIsOperator() {
        return isOperator;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    public void setIsOperator(int isOperator) {
        this.isOperator = isOperator;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
