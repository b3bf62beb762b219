/*
 * Describes one Huawei Drive Kit file or folder entry: metadata, download links, recycle flags,
 * and the fullFileSuffix and filePathLocal fields. No folder flag is stored; isDir derives it from
 * mimeType on every call. toString serializes every getter to JSON through fastjson, including the
 * derived dir property.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HuaweiDriveKitFileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String description;
    private String mimeType;
    private String originalFilename;
    /**
     * Both times are java.util.Date, which is mutable; the getters hand out the stored object
     * itself, so changing it changes this model.
     */
    private Date createdTime;
    private Date editedTime;
    private String fileName;
    /**
     * size is a primitive long, so an unset size reads as 0 rather than null.
     */
    private long size;
    private String version;
    /**
     * The getter and setter pass the same list reference, so edits made through either side show
     * up here.
     */
    private List<String> parentFolder;
    private String iconDownloadLink;
    private String contentDownloadLink;
    /**
     * directlyRecycled and recycled are independent flags; nothing here keeps them consistent with
     * each other.
     */
    private boolean directlyRecycled;
    private boolean recycled;
    private String fullFileSuffix;
    private String filePathLocal;

    public String getContentDownloadLink() {
        return contentDownloadLink;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public String getDescription() {
        return description;
    }

    public Date getEditedTime() {
        return editedTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public String getFullFileSuffix() {
        return fullFileSuffix;
    }

    public String getIconDownloadLink() {
        return iconDownloadLink;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns false if mimeType is null. The match against the folder MIME type
     * ignores case.
     */
    public boolean isDir(){
       // fastjson also treats isDir as a boolean getter, so toString calls it. toString therefore
       // reports dir as false while mimeType is null.
       return "application/vnd.huawei-apps.folder".equalsIgnoreCase(mimeType);
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public List<String> getParentFolder() {
        return parentFolder;
    }

    public long getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }

    public boolean isDirectlyRecycled() {
        return directlyRecycled;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void setContentDownloadLink(String contentDownloadLink) {
        this.contentDownloadLink = contentDownloadLink;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectlyRecycled(boolean directlyRecycled) {
        this.directlyRecycled = directlyRecycled;
    }

    public void setEditedTime(Date editedTime) {
        this.editedTime = editedTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    public void setFullFileSuffix(String fullFileSuffix) {
        this.fullFileSuffix = fullFileSuffix;
    }

    public void setIconDownloadLink(String iconDownloadLink) {
        this.iconDownloadLink = iconDownloadLink;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Setting mimeType is the only way to change the result of isDir.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public void setParentFolder(List<String> parentFolder) {
        this.parentFolder = parentFolder;
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // fastjson writes Date fields as epoch milliseconds by default, and it leaves out lists
        // and strings that are null.
        return JSON.toJSONString(this);
    }
}
