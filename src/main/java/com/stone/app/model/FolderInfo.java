/*
 * Bean holding a folder's id and display name, filled and printed as JSON by fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A folder on the cloud path of a task result.
 */
public class FolderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both fields start null and stay null when the source JSON lacks their keys.
     */
    private String folderId;
    private String folderName;

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
