/*
 * Groups several user sections into one object: user and VIP info, storage figures, company, a
 * token string, a server code, a chat section and an isNative flag kept as text. isCrossNode turns
 * that text into a boolean; everything else is plain getters and setters that store and return
 * references as given. UserStorage is a non-static inner class, so code that constructs one needs
 * an enclosing instance, while Chat is static and stands alone. toString serializes through
 * fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 新版本登录接口UserInfoAllModel
 */
public class NewUserInfoAllModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private NewUserInfoModel userInfo;

    private NewUserVipInfo vipInfo;

    private UserStorage storage;

    private NewUserCompany company;

    private String utoken;

    /**
     * Kept as text, not a boolean; within this class only isCrossNode interprets it.
     */
    private String isNative;

    private String serverCode;

    private Chat chat;

    public Chat getChat() {
        return chat;
    }

    public NewUserCompany getCompany() {
        return company;
    }

    public String getIsNative() {
        return isNative;
    }

    public String getServerCode() {
        return serverCode;
    }

    public UserStorage getStorage() {
        return storage;
    }

    public NewUserInfoModel getUserInfo() {
        return userInfo;
    }

    public String getUtoken() {
        return utoken;
    }

    public NewUserVipInfo getVipInfo() {
        return vipInfo;
    }

    /**
     * 是否跨节点
     */
    public boolean isCrossNode() {
        // True only for the text false in any letter case, e.g. "False" gives true. Null, empty,
        // "true" or any other text gives false, and the constant-first equalsIgnoreCase call
        // cannot throw on null.
        return "false".equalsIgnoreCase(isNative);
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public void setCompany(NewUserCompany company) {
        this.company = company;
    }

    public void setIsNative(String isNative) {
        this.isNative = isNative;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setStorage(UserStorage storage) {
        this.storage = storage;
    }

    public void setUserInfo(NewUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public void setVipInfo(NewUserVipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * 用户储存信息
     */
    public class UserStorage implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * All four amounts are doubles that default to 0.0 and are set independently; nothing here
         * keeps total equal to used plus free or surplus.
         */
        private double free;

        private double surplus;

        private double total;

        private double used;

        public double getFree() {
            return free;
        }

        public double getSurplus() {
            return surplus;
        }

        public double getTotal() {
            return total;
        }

        public double getUsed() {
            return used;
        }

        public void setFree(double free) {
            this.free = free;
        }

        public void setSurplus(double surplus) {
            this.surplus = surplus;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setUsed(double used) {
            this.used = used;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    public static class Chat implements Serializable {
        private String userSig;
        /**
         * Defaults to 1, so a Chat built without a call to setProjectSync reports 1.
         */
        private int projectSync = 1;

        public int getProjectSync() {
            return projectSync;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setProjectSync(int projectSync) {
            this.projectSync = projectSync;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }
    }
}
