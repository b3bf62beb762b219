/*
 * Wraps a chat user's relation type and a nested UserInfo profile; fastjson builds both levels
 * from one JSON object, and toString writes the whole tree back, so the nested profile round-trips
 * through the outer object's JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A chat user's profile as the back end returns it (and as the chat screens pass it on as JSON).
 * type tells how the user relates to the signed-in one (friend, colleague, stranger ...).
 */
public class ChatUserInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Reads 0 when the key is missing; the class attaches no meaning to the values.
     */
    private int type;
    /**
     * Null when the JSON has no userInfo object, so callers must check it before reading the
     * profile fields.
     */
    private UserInfo userInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Declared static so fastjson and Java serialization can create it without an outer instance;
     * it has its own serialVersionUID and no toString override, so printing it alone gives the
     * default Object text rather than JSON.
     */
    public static class UserInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * userId is a String here but an int in the group member models, so passing it between
         * them needs a parse that can fail on non-numeric text.
         */
        private String userId;
        private String userName;
        private String nickName;
        /**
         * The name fields sit side by side, and nothing in this class picks one for display or
         * falls back between them.
         */
        private String remarkName;
        private String userIcon;
        private String favicon;
        private String userPhone;
        private String userEmail;
        private String note;
        private String userLevel;
        /**
         * Read through isDestroy and isMapping, so their JSON keys are "destroy" and "mapping";
         * both read false when absent.
         */
        private boolean destroy;
        private boolean mapping;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public boolean isDestroy() {
            return destroy;
        }

        public void setDestroy(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean isMapping() {
            return mapping;
        }

        public void setMapping(boolean mapping) {
            this.mapping = mapping;
        }
    }
}
