/*
 * Serializable holder for one local file or folder row: name, path, icon, display-ready size and
 * date strings, and two type flags. toString writes fastjson JSON from the getters. There is no
 * logic beyond storing what the setters receive.
 */
package com.brivato.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A local file or folder in the older file lists.
 */
public class FileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileName;
    private String filePath;
    private String fileIcon;
    /**
     * fileSizeShow and fileDateShow are already formatted display text. No raw size or date is
     * kept alongside them here.
     */
    private String fileSizeShow;
    private String fileDateShow;
    /**
     * file and directory are separate booleans with separate setters. Nothing here keeps them
     * exclusive, so both or neither can be true.
     */
    private boolean file;
    private boolean directory;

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

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public String getFileSizeShow() {
        return fileSizeShow;
    }

    public void setFileSizeShow(String fileSizeShow) {
        this.fileSizeShow = fileSizeShow;
    }

    public String getFileDateShow() {
        return fileDateShow;
    }

    public void setFileDateShow(String fileDateShow) {
        this.fileDateShow = fileDateShow;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    /**
     * fastjson builds the property names from the getters. isFile and isDirectory therefore appear
     * under the keys file and directory.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
