package com.tencent.qcloud.tim.uikit.objectbox.entity;

/**
 * A friend request received by the signed-in user. agree: 0 pending, 1 accepted, 2 refused.
 * Stored with ObjectBox; LTFriendRequestEntity_ and LTFriendRequestEntityCursor describe it to the store, whose
 * properties carry the field names.
 */
public class LTFriendRequestEntity {
    /**
     * ObjectBox id: 0 until the entity is first put, then the id the store assigned.
     */
    public long id;

    private String loginUserId;
    private String nickName;
    private String userId;
    private String userAvatar;
    private String note;
    private long agree;
    private long addTime;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getAgree() {
        return agree;
    }

    public void setAgree(long agree) {
        this.agree = agree;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
