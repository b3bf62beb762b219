/*
 * Bean of one recorded video: cover picture path, video file path, the fromType text and a long
 * duration. The four-argument constructor fills everything at once; the no-argument one leaves the
 * strings null and duration 0 for JSON binding or the setters to fill. toString writes all four
 * values as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A video taken with the watermark camera: cover picture, video file, where the recording was started from, and its duration.
 */
public class VideoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String coverPath;
    private String videoPath;
    private String fromType;
    /**
     * duration is a long with no unit fixed here; callers must agree on it.
     */
    private long duration;

    public VideoModel() {
    }

    public VideoModel(String coverPath, String videoPath, String fromType, long duration) {
        this.coverPath = coverPath;
        this.videoPath = videoPath;
        this.fromType = fromType;
        this.duration = duration;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
