/*
 * Wraps the HuaweiDriveKitFileModel entries of a file list reply; toString renders them as JSON
 * through fastjson, so each entry also shows its derived dir property.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class HuaweiDriveKitFileModel_Response implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<HuaweiDriveKitFileModel> files;

    public List<HuaweiDriveKitFileModel> getFiles() {
        return files;
    }

    public void setFiles(List<HuaweiDriveKitFileModel> files) {
        this.files = files;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
