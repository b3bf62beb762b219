/*
 * Replacement for the Tencent IM SDK: a pending friend request, seen by its receiver (come in) or its sender (send out).
 */
package com.tencent.imsdk.v2;

public class V2TIMFriendApplication {
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;
    public static final int V2TIM_FRIEND_APPLICATION_BOTH = 3;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE = V2TIMFriendshipManager.V2TIM_FRIEND_ACCEPT_AGREE;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = V2TIMFriendshipManager.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD;

    String userID;
    String nickname;
    String faceUrl;
    long addTime;
    String addSource;
    String addWording;
    String friendRemark;
    int type;
    int addType;

    V2TIMFriendApplication() {
    }

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Seconds since 1970. */
    public long getAddTime() {
        return addTime;
    }

    public String getAddSource() {
        return addSource;
    }

    public String getAddWording() {
        return addWording;
    }

    public int getType() {
        return type;
    }
}
