/*
 * Groups one VIP level's feature points into a mobile list and a Windows list of AppFunctionPoint,
 * filled by fastjson from the back end's JSON and printed back as JSON by toString.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * A VIP product level with the functions it opens on mobile and on Windows.
 */
public class AppFunctionVIP implements Serializable {
    private static final long serialVersionUID = 1L;

    private String codes;
    private String name;
    private String storage;
    /**
     * Read through isShow, so its JSON key is "show"; it is false when the key is missing.
     */
    private boolean show;
    /**
     * Both lists stay null when the JSON lacks them, and fastjson's default output leaves null
     * fields out, so code reading them must check for null before iterating.
     */
    private List<AppFunctionPoint> mobileFuncList;
    private List<AppFunctionPoint> windowsFuncList;

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<AppFunctionPoint> getMobileFuncList() {
        return mobileFuncList;
    }

    public void setMobileFuncList(List<AppFunctionPoint> mobileFuncList) {
        this.mobileFuncList = mobileFuncList;
    }

    public List<AppFunctionPoint> getWindowsFuncList() {
        return windowsFuncList;
    }

    public void setWindowsFuncList(List<AppFunctionPoint> windowsFuncList) {
        this.windowsFuncList = windowsFuncList;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
