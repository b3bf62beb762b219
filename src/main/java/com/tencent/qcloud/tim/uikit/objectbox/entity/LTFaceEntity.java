package com.tencent.qcloud.tim.uikit.objectbox.entity;

import java.io.Serializable;

/**
 * The face (sticker) element of a chat message, as kept in LTMessageEntity.data.
 */
public class LTFaceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int index;
    private String data;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
