/*
 * Flat bean of one user's account fields: identifiers and names, contact details, a picture
 * address and three integer flags. It has no logic of its own; fastjson binds a JSON object to it
 * by matching keys to the setter names, and toString goes the other way through the getters.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The signed-in user's account data of the new login API.
 */
public class NewUserInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id is text here, while NewUserCompany keeps its id as an int.
     */
    private String id;
    private String name;
    private String nickName;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String favicon;
    /**
     * trialType, vipType and isActivate are ints, so a key missing from the JSON leaves them at 0
     * rather than null, and callers cannot tell an absent value from a zero.
     */
    private int trialType;
    private int vipType;
    private int isActivate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public int getTrialType() {
        return trialType;
    }

    public void setTrialType(int trialType) {
        this.trialType = trialType;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /**
     * isActivate is an int flag, not a boolean, so fastjson takes the property name isActivate
     * from getIsActivate, keeping the prefix.
     */
    public int getIsActivate() {
        return isActivate;
    }

    public void setIsActivate(int isActivate) {
        this.isActivate = isActivate;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
