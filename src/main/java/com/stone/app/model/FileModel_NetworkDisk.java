/*
 * Extends FileModel, so one object carries the inherited local-file fields plus the drive-side
 * fields declared here, and any variable typed as FileModel can hold it. Sizes exist twice, as the
 * inherited fileSize and as fileSize_local, and nothing here derives one from the other. The
 * download flag and fileState are separate fields that no code here keeps in step, so code that
 * changes one has to update the other itself. toString reaches the inherited getters as well, so
 * its JSON holds both field sets.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A file or folder of a network disk (My Cloud, chat files, Dropbox, Google Drive, OneDrive, WebDAV ...)
 * as the lists and detail screens show it; the FileModel part holds what a local file has too.
 * filePath is the local copy, filePath_network the path or id on the drive. fileState: 0 not
 * downloaded, 1 downloaded, 2 downloaded and changed locally, 3 downloaded and updated on the
 * server, 4 downloaded with a conflict.
 */
public class FileModel_NetworkDisk extends FileModel implements Serializable {
    /**
     * Declared again because each Serializable class has its own. Java serialization compares it
     * on read, so changing it makes objects written earlier fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String filePath_network;
    private boolean download;
    /**
     * The expected range is 0 to 4, as the class comment lists, but the setter stores any int
     * unchecked; a value such as 5 is kept as is.
     */
    private int fileState;
    /**
     * Independent of the inherited fileSize; neither setter touches the other field.
     */
    private long fileSize_local;
    private String parentId;
    private String refid;
    private String mcounter;
    /**
     * A free-form string; no set of allowed values is enforced here.
     */
    private String netdiskType;
    /**
     * noteCount and noteChangeCount are separate counters; neither is derived from the other or
     * from noteSize.
     */
    private int noteChangeCount;
    private int noteCount;
    private long noteSize;
    /**
     * A stored hash string. Nothing here computes or compares it; that is left to the code that
     * sets it.
     */
    private String fileMD5_Old;
    private int drawType;
    private int xrefFlag;
    private int fileFreeze;
    private String relativePath;
    private String companyName;
    private String chatFileParentPath;
    private long createtime;
    private int fileCate;

    public String getFilePath_network() {
        return filePath_network;
    }

    public void setFilePath_network(String filePath_network) {
        this.filePath_network = filePath_network;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public int getFileState() {
        return fileState;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
    }

    public long getFileSize_local() {
        return fileSize_local;
    }

    public void setFileSize_local(long fileSize_local) {
        this.fileSize_local = fileSize_local;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getNetdiskType() {
        return netdiskType;
    }

    public void setNetdiskType(String netdiskType) {
        this.netdiskType = netdiskType;
    }

    public int getNoteChangeCount() {
        return noteChangeCount;
    }

    public void setNoteChangeCount(int noteChangeCount) {
        this.noteChangeCount = noteChangeCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public long getNoteSize() {
        return noteSize;
    }

    public void setNoteSize(long noteSize) {
        this.noteSize = noteSize;
    }

    public String getFileMD5_Old() {
        return fileMD5_Old;
    }

    public void setFileMD5_Old(String fileMD5_Old) {
        this.fileMD5_Old = fileMD5_Old;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public int getXrefFlag() {
        return xrefFlag;
    }

    public void setXrefFlag(int xrefFlag) {
        this.xrefFlag = xrefFlag;
    }

    public int getFileFreeze() {
        return fileFreeze;
    }

    public void setFileFreeze(int fileFreeze) {
        this.fileFreeze = fileFreeze;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getChatFileParentPath() {
        return chatFileParentPath;
    }

    public void setChatFileParentPath(String chatFileParentPath) {
        this.chatFileParentPath = chatFileParentPath;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getFileCate() {
        return fileCate;
    }

    public void setFileCate(int fileCate) {
        this.fileCate = fileCate;
    }

    @Override
    public String toString() {
        // Serializes inherited and declared getters alike into one flat JSON object.
        return JSON.toJSONString(this);
    }
}
