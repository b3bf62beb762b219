package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A phone contact, with whether the number belongs to an app user and whether that user is already a friend.
 */
public class ChatMobileContactModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String phone;
    private boolean CADUser;
    private boolean friend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isCADUser() {
        return CADUser;
    }

    public void setCADUser(boolean CADUser) {
        this.CADUser = CADUser;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
