/*
 * Represents one entry in the chat group list as a fastjson bean, with ids, name, role, member
 * count and state, printed back as JSON by toString.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A chat group in the group list. role 1 is the group owner.
 */
public class ChatGroupModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * groupId is an int while thirdGroupId is a String; the two are kept separately and the class
     * links them in no way.
     */
    private int groupId;
    private String groupName;
    private String thirdGroupId;
    private int role;
    private int userCount;
    /**
     * state, like role and userCount, reads 0 when the key is missing, so 0 cannot be told apart
     * from an absent value.
     */
    private int state;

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

    public String getThirdGroupId() {
        return thirdGroupId;
    }

    public void setThirdGroupId(String thirdGroupId) {
        this.thirdGroupId = thirdGroupId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
