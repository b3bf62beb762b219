/*
 * Serializable holder for one network-disk entry. It carries a local path and a network path, a
 * downloaded flag plus a numeric fileState, and both raw and display forms of size and date. It
 * also holds parent and identity strings. Every field is a plain value written by its setter;
 * nothing here validates or derives one field from another. toString writes fastjson JSON from the
 * getters.
 */
package com.brivato.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A file or folder of a network disk in the older screens. fileState: 0 not downloaded, 1 downloaded,
 * 2 changed locally, 3 updated on the server, 4 conflict.
 */
public class FileModel_NetworkDisk implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileId;
    private String fileName;
    private String filePath;
    /**
     * The location on the disk service, kept apart from filePath, the local copy's path.
     */
    private String filePath_network;
    private boolean dir;
    /**
     * The download flag and fileState are set independently. Nothing here makes them agree, for
     * example a state of 1 with download false.
     */
    private boolean download;
    /**
     * A plain int with no range check. Any value, including codes outside 0 to 4, is stored as
     * given.
     */
    private int fileState;
    private String fileIcon;
    private String fileType;
    /**
     * The raw size sits next to fileSizeShow. Setting one does not update the other, so both must
     * be set for them to match.
     */
    private long fileSize;
    private String fileSizeShow;
    /**
     * The raw date sits next to fileDateShow. As with size, the setters do not keep the two in
     * step.
     */
    private long fileDate;
    private String fileDateShow;
    private String parentId;
    /**
     * refid, mcounter and fileMD5_Old are stored as opaque strings. No format is checked here.
     */
    private String refid;
    private String mcounter;
    private String fileMD5_Old;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath_network() {
        return filePath_network;
    }

    public void setFilePath_network(String filePath_network) {
        this.filePath_network = filePath_network;
    }

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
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

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSizeShow() {
        return fileSizeShow;
    }

    public void setFileSizeShow(String fileSizeShow) {
        this.fileSizeShow = fileSizeShow;
    }

    public long getFileDate() {
        return fileDate;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }

    public String getFileDateShow() {
        return fileDateShow;
    }

    public void setFileDateShow(String fileDateShow) {
        this.fileDateShow = fileDateShow;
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

    public String getFileMD5_Old() {
        return fileMD5_Old;
    }

    public void setFileMD5_Old(String fileMD5_Old) {
        this.fileMD5_Old = fileMD5_Old;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
