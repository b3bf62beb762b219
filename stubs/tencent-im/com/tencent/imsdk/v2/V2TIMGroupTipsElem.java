/*
 * Replacement for the Tencent IM SDK: a group tips element (members joined or left, group info changed).
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupTipsElem extends V2TIMElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1;
    public static final int V2TIM_GROUP_TIPS_TYPE_INVITE = 2;
    public static final int V2TIM_GROUP_TIPS_TYPE_QUIT = 3;
    public static final int V2TIM_GROUP_TIPS_TYPE_KICKED = 4;
    public static final int V2TIM_GROUP_TIPS_TYPE_SET_ADMIN = 5;
    public static final int V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN = 6;
    public static final int V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE = 7;

    private final String groupID;
    private final int type;
    private final List<String> memberList;
    private final List<V2TIMGroupChangeInfo> groupChangeInfoList;

    V2TIMGroupTipsElem(String groupID, int type, List<String> memberList, List<V2TIMGroupChangeInfo> groupChangeInfoList) {
        this.groupID = groupID;
        this.type = type;
        this.memberList = memberList == null ? new ArrayList<>() : memberList;
        this.groupChangeInfoList = groupChangeInfoList == null ? new ArrayList<>() : groupChangeInfoList;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getType() {
        return type;
    }

    /**
     * The members here are user id strings, while the SDK's getMemberList gives
     * V2TIMGroupMemberInfo objects.
     */
    public List<String> getMemberList() {
        return memberList;
    }

    public List<V2TIMGroupChangeInfo> getGroupChangeInfoList() {
        return groupChangeInfoList;
    }
}
