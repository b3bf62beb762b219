/*
 * Wraps a single list named value of OneDriveFileModel entries so the listing can be handled as
 * one object; the list stays null until set, and toString prints it as JSON via fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * OneDrive 文件列表返回结果
 */
public class OneDriveFileModel_Response implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<OneDriveFileModel> value;

    public List<OneDriveFileModel> getValue() {
        return value;
    }

    public void setValue(List<OneDriveFileModel> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
