/*
 * Bean of one drive item as a Graph-style JSON reply describes it, with a nested ParentReference
 * for the containing folder. The folder and file facets are kept as untyped objects because only
 * their presence matters: isDir reports a folder whenever the folder facet is non-null.
 * filePathLocal is not a reply key and stays null until set.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

/**
 * A OneDrive / OneDrive for Business item (Microsoft Graph driveItem). A folder has a "folder" facet.
 */
public class OneDriveFileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * size is a long, so item sizes past 2 GB fit; it stays 0 when the key is missing.
     */
    private long size;
    private Date lastModifiedDateTime;
    private ParentReference parentReference;
    /**
     * Any JSON value under folder, even an empty object, makes isDir true; a null or absent folder
     * makes it false.
     */
    private Object folder;
    private Object file;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(Date lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public ParentReference getParentReference() {
        return parentReference;
    }

    public void setParentReference(ParentReference parentReference) {
        this.parentReference = parentReference;
    }

    public Object getFolder() {
        return folder;
    }

    public void setFolder(Object folder) {
        this.folder = folder;
    }

    public Object getFile() {
        return file;
    }

    public void setFile(Object file) {
        this.file = file;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    /**
     * serialize = false keeps toString from writing a derived dir key that matches no field.
     */
    @JSONField(serialize = false)
    public boolean isDir() {
        return folder != null;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Static nested, so an instance needs no enclosing OneDriveFileModel; its id, driveId and path
     * point at the item's container.
     */
    public static class ParentReference implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String driveId;
        private String path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDriveId() {
            return driveId;
        }

        public void setDriveId(String driveId) {
            this.driveId = driveId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
