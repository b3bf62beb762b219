/*
 * Names one user to add to a chat group, by numeric id and display name, and prints itself as
 * JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A member to add to a chat group.
 */
public class ChatAddGroupMemberModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An int id, unlike the String userId in ChatUserInfoModel.UserInfo, so values taken from
     * there need converting.
     */
    private int userId;
    private String userName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
