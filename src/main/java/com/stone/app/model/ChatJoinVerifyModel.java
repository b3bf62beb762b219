/*
 * Holds a state code, a group type, a group id and a virtual group id as a Serializable bean with
 * a hand-written toString.
 */
package com.stone.app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * members stops older serialized copies from being read.
 */
public class ChatJoinVerifyModel implements Serializable {

    private int state;
    private int groupType;
    private String virtualGroupId;
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getState() {
        return state;
    }

    public String getVirtualGroupId() {
        return virtualGroupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVirtualGroupId(String virtualGroupId) {
        this.virtualGroupId = virtualGroupId;
    }

    @Override
    public String toString() {
        // Prints under the label LTJoinVerifyModel; string ids appear quoted, and a null id prints
        // as 'null'.
        return "LTJoinVerifyModel{" +
                "state=" + state +
                ", groupType=" + groupType +
                ", virtualGroupId='" + virtualGroupId + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
