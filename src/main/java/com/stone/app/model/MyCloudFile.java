/*
 * Flat bean that fastjson fills from My Cloud replies of different kinds, so it carries
 * overlapping fields: id and fileId, name and fileName, type and fileType, size and fileSize.
 * Nothing here copies one field of a pair into the other, so a reply that sets only one leaves its
 * partner null or 0, and readers have to check which one holds the value. Every field is plain
 * state with no validation, and toString emits them all as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A file or folder of My Cloud as the back end returns it (folder listings, file info, upload results).
 */
public class MyCloudFile implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String fileId;
    private String name;
    private String fileName;
    /**
     * The only folder marker here; it is false unless the reply sets it.
     */
    private boolean dir;
    /**
     * type and fileType are both free strings, with no check that they agree.
     */
    private String type;
    private String fileType;
    private int fileCate;
    /**
     * size and fileSize are independent longs; for a reply that sends only fileSize, getSize
     * returns 0.
     */
    private long size;
    private long fileSize;
    /**
     * Hash text as the server sends it; nothing here computes it from file content.
     */
    private String fileMD5;
    private String refid;
    private String mcounter;
    /**
     * parentId and parentPath are stored separately, with no consistency check between them.
     */
    private String parentId;
    private String parentPath;
    private String relativePath;
    private String thumbkey;
    /**
     * modifyTimestamp and createtime are raw longs; this class does not fix their unit.
     */
    private long modifyTimestamp;
    private long createtime;
    private String uid;
    /**
     * An int flag, left 0 when the reply omits it.
     */
    private int freeze;
    /**
     * noteCount, noteChangeCount and noteSize are three separate values; none is derived from the
     * others here.
     */
    private int noteCount;
    private int noteChangeCount;
    private long noteSize;
    private String oldSampleId;
    private String relationId;
    /**
     * relationId and relationType are kept apart; setting one does not clear or check the other.
     */
    private int relationType;
    private int drawType;
    private int transformStatus;
    /**
     * Typed as Object, so fastjson keeps a nested JSON object as a JSONObject and an array as a
     * JSONArray. Callers cast or convert it themselves.
     */
    private Object lastVersionInfo;
    /**
     * A missing companyId key leaves 0, which this class does not tell apart from a real id of 0.
     */
    private int companyId;
    private String companyName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getFileCate() {
        return fileCate;
    }

    public void setFileCate(int fileCate) {
        this.fileCate = fileCate;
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

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getThumbkey() {
        return thumbkey;
    }

    public void setThumbkey(String thumbkey) {
        this.thumbkey = thumbkey;
    }

    public long getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(long modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public int getNoteChangeCount() {
        return noteChangeCount;
    }

    public void setNoteChangeCount(int noteChangeCount) {
        this.noteChangeCount = noteChangeCount;
    }

    public long getNoteSize() {
        return noteSize;
    }

    public void setNoteSize(long noteSize) {
        this.noteSize = noteSize;
    }

    public String getOldSampleId() {
        return oldSampleId;
    }

    public void setOldSampleId(String oldSampleId) {
        this.oldSampleId = oldSampleId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public int getTransformStatus() {
        return transformStatus;
    }

    public void setTransformStatus(int transformStatus) {
        this.transformStatus = transformStatus;
    }

    /**
     * Returns the stored object unchanged; its runtime type depends on what was parsed or set.
     */
    public Object getLastVersionInfo() {
        return lastVersionInfo;
    }

    public void setLastVersionInfo(Object lastVersionInfo) {
        this.lastVersionInfo = lastVersionInfo;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String toString() {
        // Includes lastVersionInfo, which fastjson writes out as whatever structure it holds.
        return JSON.toJSONString(this);
    }
}
