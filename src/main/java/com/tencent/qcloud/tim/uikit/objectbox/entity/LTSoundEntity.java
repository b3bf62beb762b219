/*
 * Holds one sound clip's identifier, path, duration and data size as a plain mutable bean with
 * unchecked setters. Unset fields stay null or 0.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import java.io.Serializable;

/**
 * The sound element of a chat message, as kept in LTMessageEntity.data.
 */
public class LTSoundEntity implements Serializable {
    /**
     * Fixed at 1 so Java serialization still reads forms written earlier while the fields stay
     * compatible; changing it breaks reading them.
     */
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String path;
    private int duration;
    private long dataSize;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }
}
