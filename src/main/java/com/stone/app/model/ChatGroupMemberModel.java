/*
 * Describes one group member with a numeric user id, names, photo, role, join time, permission
 * level and two boolean flags. ChatModelTransfer copies it to and from LTGroupMemberEntity, and
 * that round trip always comes back with both flags false.
 */
package com.stone.app.model;

public class ChatGroupMemberModel {

    /**
     * The accessors are isChat and setChat, so bean-based mappers see this as property chat, not
     * isChat; isOperator maps to operator the same way.
     */
    private boolean isChat;

    /**
     * createDate is a long with no stated unit; it is copied straight to the entity's join time
     * and back.
     */
    private long createDate;
    private String groupUserName;
    private int imgPermission;// 图纸权限
    private String nickName;
    private boolean isOperator;
    private int role;
    /**
     * The id is held as an int here although the entity carries it as a String; converting back
     * from an entity parses that string, so it must be numeric.
     */
    private int userId;
    private String userPhoto;

    public long getCreateDate() {
        return createDate;
    }

    public String getGroupUserName() {
        return groupUserName;
    }

    public int getImgPermission() {
        return imgPermission;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public boolean isChat() {
        return isChat;
    }

    public boolean isOperator() {
        return isOperator;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    public void setImgPermission(int imgPermission) {
        this.imgPermission = imgPermission;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOperator(boolean operator) {
        isOperator = operator;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
