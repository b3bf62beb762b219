/*
 * Describes one chat group in detail, with its id, names, type, space and member list; fastjson
 * reads it from the back end's JSON and toString writes it back.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a chat group with its members. type 2 is a company group.
 */
public class ChatGroupInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private int groupId;
    private String groupName;
    private String groupUserName;
    private int type;
    /**
     * A double that reads 0.0 when the key is absent; the class applies no unit or rounding to it.
     */
    private double groupSpace;
    /**
     * Null when the JSON has no member list, so check before iterating; an empty list and a
     * missing one are different cases here.
     */
    private List<ChatGroupMemberModel> memberList;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupUserName() {
        return groupUserName;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getGroupSpace() {
        return groupSpace;
    }

    public void setGroupSpace(double groupSpace) {
        this.groupSpace = groupSpace;
    }

    public List<ChatGroupMemberModel> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<ChatGroupMemberModel> memberList) {
        this.memberList = memberList;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
