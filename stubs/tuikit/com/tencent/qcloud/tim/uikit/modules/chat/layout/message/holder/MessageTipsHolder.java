/*
 * Replacement for Tencent TUIKit: the holder of group tips rows; TipsUser names one user a tips
 * message is about (the app sends them as JSON).
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import java.io.Serializable;

public class MessageTipsHolder {
    public static class TipsUser implements Serializable {
        private String userId;
        private String userName;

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
    }
}
