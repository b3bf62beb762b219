/*
 * Serializable bean describing one entry of the file lists, and the base class of
 * FileModel_NetworkDisk. Raw values and their display text are held side by side (fileSize with
 * fileSizeShow, fileDate with fileDateShow), and setting one never updates the other, so whoever
 * fills the model must set both. UI selection state (fileSelected) sits in the same object and
 * travels with it through Java serialization and toString.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A local file or folder (or a recent/favourite entry that points at a cloud or chat file), as the file
 * lists show it. fileFrom tells where it came from ("cloud", "chat", ...).
 */
public class FileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileId;
    private String fileName;
    private String filePath;
    /**
     * dir and file are two independent flags. Nothing here keeps them opposite, so an entry can
     * have both set or neither.
     */
    private boolean dir;
    private boolean file;
    private String fileIcon;
    private String fileType;
    private String fileFrom;
    /**
     * Numeric size as a long. Both setFileSize overloads write here, and fileSizeShow is not
     * derived from it.
     */
    private long fileSize;
    private String fileSizeShow;
    /**
     * Numeric date kept apart from its display text fileDateShow; its unit is whatever the caller
     * supplies.
     */
    private long fileDate;
    private String fileDateShow;
    private int transformStatus;
    private String groupId;
    private String groupName;
    private int groupType;
    private String thirdGroupId;
    /**
     * The snake_case name gives the getter pair getUser_id/setUser_id, so the JSON key is user_id.
     */
    private String user_id;
    private String fileContent;
    /**
     * Selection flag for list UIs. It is an ordinary field, so toString output and serialized
     * copies include it.
     */
    private boolean fileSelected;
    private int companyId;
    private String uploader;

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

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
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

    public String getFileFrom() {
        return fileFrom;
    }

    public void setFileFrom(String fileFrom) {
        this.fileFrom = fileFrom;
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

    public int getTransformStatus() {
        return transformStatus;
    }

    public void setTransformStatus(int transformStatus) {
        this.transformStatus = transformStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getThirdGroupId() {
        return thirdGroupId;
    }

    public void setThirdGroupId(String thirdGroupId) {
        this.thirdGroupId = thirdGroupId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public boolean isFileSelected() {
        return fileSelected;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    /**
     * Int overload that widens into the same long field, so a caller holding an int needs no cast;
     * for example, 2048 is stored as 2048L and getFileSize returns it as a long.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        // fastjson walks every getter, so the JSON holds all fields, including fileContent and
        // fileSelected.
        return JSON.toJSONString(this);
    }
}
