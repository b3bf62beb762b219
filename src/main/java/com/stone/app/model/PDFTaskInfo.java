/*
 * Bean of one back-end task as a JSON reply reports it: identity and status, the source file's
 * name and size, page and result counts, two creation times, a target folder with a FolderInfo
 * list, and a list of output names. It only stores values; no method here checks or derives any of
 * them. toString writes every field, including the lists, as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * A PDF-to-CAD or unzip task of the back end. status / taskStatus: 0 waiting, 1 running, 2 done, 3 failed ...
 */
public class PDFTaskInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * taskId is a long, so ids beyond the int range survive parsing.
     */
    private long taskId;
    /**
     * taskStatus and status are separate fields that both default to 0, which is also the waiting
     * code, so a reply missing either one reads as waiting.
     */
    private int taskStatus;
    private int status;
    private String fileName;
    private long fileSize;
    private int pdfPageSize;
    /**
     * successNumber and failNumber are plain counts. For example, 10 pages with 7 successes and 3
     * failures are stored as given, and nothing checks that they add up to pdfPageSize.
     */
    private int successNumber;
    private int failNumber;
    private long taskCreateTime;
    private long createTime;
    private String folderId;
    /**
     * Both lists default to null, not empty, so a reply without folderList or dwgArr leaves their
     * getters returning null.
     */
    private List<FolderInfo> folderList;
    private List<String> dwgArr;
    private boolean showPath;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getPdfPageSize() {
        return pdfPageSize;
    }

    public void setPdfPageSize(int pdfPageSize) {
        this.pdfPageSize = pdfPageSize;
    }

    public int getSuccessNumber() {
        return successNumber;
    }

    public void setSuccessNumber(int successNumber) {
        this.successNumber = successNumber;
    }

    public int getFailNumber() {
        return failNumber;
    }

    public void setFailNumber(int failNumber) {
        this.failNumber = failNumber;
    }

    public long getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(long taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public List<FolderInfo> getFolderList() {
        return folderList;
    }

    public void setFolderList(List<FolderInfo> folderList) {
        this.folderList = folderList;
    }

    public List<String> getDwgArr() {
        return dwgArr;
    }

    public void setDwgArr(List<String> dwgArr) {
        this.dwgArr = dwgArr;
    }

    public boolean isShowPath() {
        return showPath;
    }

    public void setShowPath(boolean showPath) {
        this.showPath = showPath;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
