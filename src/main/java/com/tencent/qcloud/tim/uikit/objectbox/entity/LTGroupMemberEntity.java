package com.tencent.qcloud.tim.uikit.objectbox.entity;

/**
 * A member of a chat group, kept locally. groupRole 1 is the owner; cadPermissionRole grants drawing edits.
 * Stored with ObjectBox; LTGroupMemberEntity_ and LTGroupMemberEntityCursor describe it to the store, whose
 * properties carry the field names.
 */
public class LTGroupMemberEntity {
    /**
     * ObjectBox id: 0 until the entity is first put, then the id the store assigned.
     */
    public long id;

    private String loginUserId;
    private String groupId;
    private String thirdGroupId;
    private String memberUserId;
    private String nickName;
    private String userAvatar;
    private String groupRemarkName;
    private long cadPermissionRole;
    private long groupRole;
    private long joinTime;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getThirdGroupId() {
        return thirdGroupId;
    }

    public void setThirdGroupId(String thirdGroupId) {
        this.thirdGroupId = thirdGroupId;
    }

    public String getMemberUserId() {
        return memberUserId;
    }

    public void setMemberUserId(String memberUserId) {
        this.memberUserId = memberUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getGroupRemarkName() {
        return groupRemarkName;
    }

    public void setGroupRemarkName(String groupRemarkName) {
        this.groupRemarkName = groupRemarkName;
    }

    public long getCadPermissionRole() {
        return cadPermissionRole;
    }

    public void setCadPermissionRole(long cadPermissionRole) {
        this.cadPermissionRole = cadPermissionRole;
    }

    public long getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(long groupRole) {
        this.groupRole = groupRole;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }
}
