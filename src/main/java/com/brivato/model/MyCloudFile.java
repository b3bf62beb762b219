/*
 * Serializable holder for one My Cloud file or folder as returned by the API: id, name, dir flag,
 * type, two size fields, an MD5 string, reference strings, parent id and a modification timestamp.
 * All fields are plain setter-written values, and toString writes fastjson JSON from the getters.
 */
package com.brivato.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A file or folder of My Cloud as the older API returns it.
 */
public class MyCloudFile implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private boolean dir;
    private String type;
    /**
     * size and fileSize are separate longs. Nothing here relates them or picks one over the other.
     */
    private long size;
    private long fileSize;
    /**
     * The MD5 is kept as a string and never computed or checked here.
     */
    private String fileMD5;
    private String refid;
    private String mcounter;
    private String parentId;
    /**
     * A raw long. Its unit is not fixed by this class.
     */
    private long modifyTimestamp;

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

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getMcounter() {
        return mcounter;
    }

    public void setMcounter(String mcounter) {
        this.mcounter = mcounter;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public long getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(long modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
