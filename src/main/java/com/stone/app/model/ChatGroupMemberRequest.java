package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * Request body that adds or removes members of a chat group.
 */
public class ChatGroupMemberRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupId;
    private List<ChatAddGroupMemberModel> addMemberList;
    private List<ChatDeleteGroupMemberModel> deleteMemberList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<ChatAddGroupMemberModel> getAddMemberList() {
        return addMemberList;
    }

    public void setAddMemberList(List<ChatAddGroupMemberModel> addMemberList) {
        this.addMemberList = addMemberList;
    }

    public List<ChatDeleteGroupMemberModel> getDeleteMemberList() {
        return deleteMemberList;
    }

    public void setDeleteMemberList(List<ChatDeleteGroupMemberModel> deleteMemberList) {
        this.deleteMemberList = deleteMemberList;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
