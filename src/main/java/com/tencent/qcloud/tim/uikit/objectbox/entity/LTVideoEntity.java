/*
 * Holds a video's identifier, path, byte size and duration, together with a separate snapshot
 * identifier, path and pixel size, as a plain mutable bean. Each setter stores its value
 * unchecked, so callers decide which fields to fill, and unset ones stay null or 0.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import java.io.Serializable;

/**
 * The video element of a chat message, as kept in LTMessageEntity.data.
 */
public class LTVideoEntity implements Serializable {
    /**
     * Fixed at 1 so Java serialization still reads forms written earlier while the fields stay
     * compatible; changing it breaks reading them.
     */
    private static final long serialVersionUID = 1L;

    private String videoUUID;
    private String videoPath;
    private long videoSize;
    /**
     * duration is an int while videoSize is a long, so only the size can go beyond int range.
     */
    private int duration;
    /**
     * The snapshot fields are set independently of the video fields; nothing here links a snapshot
     * to its video or requires both to be present.
     */
    private String snapshotUUID;
    private String snapshotPath;
    private int snapshotWidth;
    private int snapshotHeight;

    public String getVideoUUID() {
        return videoUUID;
    }

    public void setVideoUUID(String videoUUID) {
        this.videoUUID = videoUUID;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public void setSnapshotUUID(String snapshotUUID) {
        this.snapshotUUID = snapshotUUID;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public void setSnapshotWidth(int snapshotWidth) {
        this.snapshotWidth = snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void setSnapshotHeight(int snapshotHeight) {
        this.snapshotHeight = snapshotHeight;
    }
}
