package com.tencent.qcloud.tim.uikit.objectbox.entity;

/**
 * A phone contact checked against the app's users, kept locally.
 * Stored with ObjectBox; LTContactsEntity_ and LTContactsEntityCursor describe it to the store, whose
 * properties carry the field names.
 */
public class LTContactsEntity {
    /**
     * ObjectBox id: 0 until the entity is first put, then the id the store assigned.
     */
    public long id;

    private String loginUserId;
    private String email;
    private String phoneNumber;
    private String username;
    private boolean isCADUser;
    private boolean isFriend;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isCADUser() {
        return isCADUser;
    }

    public void setCADUser(boolean isCADUser) {
        this.isCADUser = isCADUser;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }
}
