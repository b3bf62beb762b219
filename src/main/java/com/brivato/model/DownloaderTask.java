/*
 * Serializable holder for one download: id, source url, savePath, total length, completed amount
 * and percent. toString writes the object as fastjson JSON built from its getters. No method here
 * ties the fields together.
 */
package com.brivato.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A download of the older downloader: where from, where to, and its progress.
 */
public class DownloaderTask implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String url;
    private String savePath;
    private long length;
    private long completed;
    /**
     * Stored as given. Nothing derives it from completed and length; for 512 completed of 1024 it
     * reads 50 only if a caller sets 50.
     */
    private int percent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getCompleted() {
        return completed;
    }

    public void setCompleted(long completed) {
        this.completed = completed;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
