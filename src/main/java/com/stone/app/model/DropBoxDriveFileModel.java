/*
 * Models one entry of a cloud-drive listing, either a file or a folder, as a serializable bean
 * that fastjson can read and write. The type field maps to the ".tag" JSON key. The two
 * modification-time getters fill in the current time when their field is null. getParentPath
 * derives the folder part of path_display, and isDir tests the type.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

/**
 * DropBox 云文件列表Model
 */
public class DropBoxDriveFileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 类型：folder file 转码后是 .tag
     */
    @JSONField(name = ".tag")
    private String type;
    /**
     * 本地路径
     */
    private String filePathLocal;

    /**
     * 文件名称，大小
     */
    private String id, name, path_lower, path_display, rev, content_hash;
    private long size;

    /**
     * 客户端修改时间，服务端修改时间
     */
    private Date client_modified, server_modified;

    /**
     * On the first read of a null value, stores and returns the current time, so later reads
     * return that same instant rather than null. getServer_modified follows the same rule.
     */
    public Date getClient_modified() {
        if (client_modified == null) {
            client_modified = new Date();
        }
        return client_modified;
    }

    public String getContent_hash() {
        return content_hash;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 父盘符
     */
    public String getParentPath() {
        String parentPath;

        // A non-empty path_display must contain "/". The text before the last slash is kept, so
        // "/Docs/a.dwg" gives "/Docs" and "/a.dwg" gives "". With no slash, lastIndexOf returns -1
        // and substring throws.
        if (!TextUtils.isEmpty(path_display)) {
            parentPath = path_display.substring(0, path_display.lastIndexOf("/"));
        } else {
            parentPath = "";
        }

        // A result of exactly "/", as from "//a.dwg", is also turned into "", so a null, empty or
        // root-level path all report an empty parent.
        if (parentPath.equalsIgnoreCase("/")) {
            parentPath = "";
        }
        return parentPath;
    }

    public String getPath_display() {
        return path_display;
    }

    public String getPath_lower() {
        return path_lower;
    }

    public String getRev() {
        return rev;
    }

    public Date getServer_modified() {
        if (server_modified == null) {
            server_modified = new Date();
        }
        return server_modified;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    /**
     * 是否文件夹
     */
    public boolean isDir() {
        // Compares the type without regard to case: "folder" in any letter case gives true, while
        // a null or any other type gives false.
        if (type != null && type.equalsIgnoreCase("folder")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建时间
     */
    public void setClient_modified(Date client_modified) {
        this.client_modified = client_modified;
    }

    public void setContent_hash(String content_hash) {
        this.content_hash = content_hash;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath_display(String path_display) {
        this.path_display = path_display;
    }

    public void setPath_lower(String path_lower) {
        this.path_lower = path_lower;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public void setServer_modified(Date server_modified) {
        this.server_modified = server_modified;
    }


    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String toString(){
        return JSON.toJSONString(this);
    }

}
