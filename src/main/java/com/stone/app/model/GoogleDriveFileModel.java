/*
 * Bean whose field names mirror the keys of Drive file resources, so fastjson can fill it from a
 * listing. It also holds filePathLocal, which no Drive key matches, so only app code sets it.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A Google Drive file (Drive API v3). Folders are told apart by their mimeType.
 */
public class GoogleDriveFileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String mimeType;
    /**
     * Drive returns size as a string; fastjson converts it to this long. Folders, which carry no
     * size, leave 0.
     */
    private long size;
    private Date modifiedTime;
    private String md5Checksum;
    /**
     * Ids of parent folders; null when the reply omits the key.
     */
    private List<String> parents;
    private String filePathLocal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getMd5Checksum() {
        return md5Checksum;
    }

    public void setMd5Checksum(String md5Checksum) {
        this.md5Checksum = md5Checksum;
    }

    public List<String> getParents() {
        return parents;
    }

    public void setParents(List<String> parents) {
        this.parents = parents;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    /**
     * Excluded from serialization so toString does not add a derived dir key. The constant sits to
     * the left of equalsIgnoreCase, so a null mimeType gives false rather than an exception, and
     * differences in case are ignored.
     */
    @JSONField(serialize = false)
    public boolean isDir() {
        return "application/vnd.google-apps.folder".equalsIgnoreCase(mimeType);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
