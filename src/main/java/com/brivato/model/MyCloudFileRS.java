/*
 * Serializable result of a cloud folder listing: a count plus separate lists of sub-folders and
 * files, both holding MyCloudFile. toString renders the object as JSON through fastjson, which
 * reads it via the public getters.
 */
package com.brivato.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class MyCloudFileRS implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;
    private List<MyCloudFile> subFolders;
    private List<MyCloudFile> files;

    public MyCloudFileRS() {

    }

    @Override
    public String toString() {

        // With fastjson's default settings, null lists are left out of the JSON text rather than
        // written as null.
        return JSON.toJSONString(this);
    }


    public int getCount() {
        return count;
    }


    public void setCount(int count) {
        this.count = count;
    }


    public List<MyCloudFile> getSubFolders() {
        return subFolders;
    }


    public void setSubFolders(List<MyCloudFile> subFolders) {
        this.subFolders = subFolders;
    }


    public List<MyCloudFile> getFiles() {
        return files;
    }


    public void setFiles(List<MyCloudFile> files) {
        this.files = files;
    }


}
