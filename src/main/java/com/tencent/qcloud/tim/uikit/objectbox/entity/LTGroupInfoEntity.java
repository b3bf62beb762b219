package com.tencent.qcloud.tim.uikit.objectbox.entity;

/**
 * A chat group of the signed-in user, kept locally. groupSpace is the group's cloud space in MB.
 * Stored with ObjectBox; LTGroupInfoEntity_ and LTGroupInfoEntityCursor describe it to the store, whose
 * properties carry the field names.
 */
public class LTGroupInfoEntity {
    /**
     * ObjectBox id: 0 until the entity is first put, then the id the store assigned.
     */
    public long id;

    private String loginUserId;
    private String thirdGroupId;
    private String groupId;
    private String groupName;
    private String groupAvatar;
    private long groupRole;
    private String notice;
    private int memberCount;
    private String groupRemarkName;
    private double groupSpace;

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

    public String getThirdGroupId() {
        return thirdGroupId;
    }

    public void setThirdGroupId(String thirdGroupId) {
        this.thirdGroupId = thirdGroupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public long getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(long groupRole) {
        this.groupRole = groupRole;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getGroupRemarkName() {
        return groupRemarkName;
    }

    public void setGroupRemarkName(String groupRemarkName) {
        this.groupRemarkName = groupRemarkName;
    }

    public double getGroupSpace() {
        return groupSpace;
    }

    public void setGroupSpace(double groupSpace) {
        this.groupSpace = groupSpace;
    }
}
