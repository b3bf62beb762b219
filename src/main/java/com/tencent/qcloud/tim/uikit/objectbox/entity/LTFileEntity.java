/*
 * A plain Serializable bean with one getter and setter per field and no logic of its own.
 */
package com.tencent.qcloud.tim.uikit.objectbox.entity;

import java.io.Serializable;

/**
 * The file element of a chat message, as kept in LTMessageEntity.data.
 */
public class LTFileEntity implements Serializable {
    /**
     * Fixed at 1 so stored serialised copies stay readable while the class stays compatible;
     * changing it makes earlier bytes fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String fileName;
    private String path;
    /**
     * A long, so sizes past 2 GB fit; stays 0 when never set.
     */
    private long fileSize;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
