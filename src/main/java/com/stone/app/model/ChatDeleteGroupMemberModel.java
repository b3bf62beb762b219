/*
 * Identifies one user to remove from a chat group by numeric id alone and prints itself as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A member to remove from a chat group.
 */
public class ChatDeleteGroupMemberModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Reads 0 when the JSON omits it.
     */
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
