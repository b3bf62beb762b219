/*
 * Carries a cloud file listing result: files, a separate cloudDwgList, subfolders and a count, and
 * toString renders them all as JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class MyCloudFileRS implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MyCloudFile> files;
    private List<MyCloudFile> cloudDwgList;
    /**
     * count is set independently of the lists, so it need not equal the size of any of them, and
     * it stays 0 when never set.
     */
    private int count;
    private List<MyCloudFile> subFolders;

    public List<MyCloudFile> getCloudDwgList() {
        return cloudDwgList;
    }

    public int getCount() {
        return count;
    }

    public List<MyCloudFile> getFiles() {
        return files;
    }

    public List<MyCloudFile> getSubFolders() {
        return subFolders;
    }

    public void setCloudDwgList(List<MyCloudFile> cloudDwgList) {
        this.cloudDwgList = cloudDwgList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFiles(List<MyCloudFile> files) {
        this.files = files;
    }

    public void setSubFolders(List<MyCloudFile> subFolders) {
        this.subFolders = subFolders;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
