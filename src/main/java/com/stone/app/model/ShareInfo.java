/*
 * Carries one shared item: sharer id and name, file ids, file name, size, share code and time, and
 * thumbnail key. Two more strings hold a download URL and a local file path. Getters and setters
 * store values as given. fileCate and transformStatus start with non-zero defaults, and toString
 * serializes through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 通用分享页面返回实体
 */
public class ShareInfo implements Serializable {

    private long shareUId; //分享人id
    private String fileIds; //分享文件id，多个用","隔开
    private String shareUName; //分享人员姓名
    private String refId; //文件id(file表的id)
    private String fileName; //文件名称
    /**
     * A long, so sizes above 2 GB fit without overflow.
     */
    private long size; //文件大小（字节）
    private String shareCode; //分享码
    /**
     * Kept as the text received, not parsed into a date or epoch value here.
     */
    private String shareTime; //分享时间
    private String thumbkey; //缩略图key
    /**
     * A separate numeric id, distinct from refId, which is held as a string.
     */
    private long id;

    /**
     * A new instance counts as CAD (1) until setFileCate(0) marks it as a folder.
     */
    private int fileCate = 1; //文件/文件夹: 0.文件夹，1.CAD
    private String downloadUrl; //文件下载地址
    private String filePath_Local; //本地文件地址

    /**
     * Starts at 3, not 0, so an object whose status was never set still reports 3.
     */
    private int transformStatus = 3; //转换状态
    /**
     * Defaults to 0, the not-included case.
     */
    private int isContainNote; //是否包含批注，1-包含、0-不包含

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getFileCate() {
        return fileCate;
    }

    public String getFileIds() {
        return fileIds;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath_Local() {
        return filePath_Local;
    }

    public long getId() {
        return id;
    }

    public int getIsContainNote() {
        return isContainNote;
    }

    public String getRefId() {
        return refId;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareTime() {
        return shareTime;
    }

    public long getShareUId() {
        return shareUId;
    }

    public String getShareUName() {
        return shareUName;
    }

    public long getSize() {
        return size;
    }

    public String getThumbkey() {
        return thumbkey;
    }

    public int getTransformStatus() {
        return transformStatus;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileCate(int fileCate) {
        this.fileCate = fileCate;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath_Local(String filePath_Local) {
        this.filePath_Local = filePath_Local;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsContainNote(int isContainNote) {
        this.isContainNote = isContainNote;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public void setShareUId(long shareUId) {
        this.shareUId = shareUId;
    }

    public void setShareUName(String shareUName) {
        this.shareUName = shareUName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbkey(String thumbkey) {
        this.thumbkey = thumbkey;
    }

    public void setTransformStatus(int transformStatus) {
        this.transformStatus = transformStatus;
    }

    @Override
    public String toString() {
        // The JSON includes the local path and download URL along with the other fields whenever
        // they are non-null.
        return JSON.toJSONString(this);
    }
}
