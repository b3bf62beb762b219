/*
 * Holds one locally kept friend row as plain fields, each with a getter and setter. Other code
 * fills and reads it; nothing here checks a value or derives one from another.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

/**
 * A friend (or colleague) of the signed-in chat user, kept locally.
 * Stored with ObjectBox; LTFriendEntity_ and LTFriendEntityCursor describe it to the store, whose
 * properties carry the field names.
 */
public class LTFriendEntity {
    /**
     * ObjectBox id: 0 until the entity is first put, then the id the store assigned.
     */
    public long id;

    /**
     * Every row carries the signed-in user's id, so friends of different accounts can share one
     * store and be told apart by this field.
     */
    private String loginUserId;
    private String friendId;
    private String email;
    private String phoneNumber;
    private String userAvatar;
    /**
     * Both names are kept side by side; choosing which one to show is left to whoever reads the
     * row.
     */
    private String remarkName;
    private String nickName;
    /**
     * isFriend and isColleague are separate flags, so one row can be both or neither.
     */
    private boolean isFriend;
    private boolean isColleague;
    private String companyName;
    /**
     * isCompany, companyId, companyName and companyUserName are each set on their own with nothing
     * keeping them consistent; companyId stays 0 when only isCompany is set.
     */
    private boolean isCompany;
    private int companyId;
    private String companyUserName;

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

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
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

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isFriend() {
        return isFriend;
    }

    /**
     * isFriend/setFriend follow the JavaBeans pattern for a boolean property named friend, rather
     * than getIsFriend/setIsFriend.
     */
    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public boolean isColleague() {
        return isColleague;
    }

    public void setColleague(boolean isColleague) {
        this.isColleague = isColleague;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isCompany() {
        return isCompany;
    }

    /**
     * Changes only the flag; the company id, name and user name keep their earlier values.
     */
    public void setCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyUserName() {
        return companyUserName;
    }

    public void setCompanyUserName(String companyUserName) {
        this.companyUserName = companyUserName;
    }
}
