/*
 * Holds one image's identifier, path, URL, pixel size and byte-size fields as a plain mutable bean
 * with a getter and setter per field. Setters store whatever they get without checks, so unset
 * strings stay null and unset numbers stay 0.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import java.io.Serializable;

/**
 * The image element of a chat message, as kept in LTMessageEntity.data.
 */
public class LTImageEntity implements Serializable {
    /**
     * Fixed at 1 so Java serialization still reads forms written earlier while the fields stay
     * compatible; changing it makes those forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String path;
    private String url;
    private int width;
    private int height;
    private long size;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
