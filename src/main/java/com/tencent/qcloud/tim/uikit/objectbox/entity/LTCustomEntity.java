package com.tencent.qcloud.tim.uikit.objectbox.entity;

import java.io.Serializable;

/**
 * The custom element of a chat message (the app's own messages, e.g. a shared drawing), as kept in
 * LTMessageEntity.data. data is the custom JSON.
 */
public class LTCustomEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String data;
    private String description;
    private String extension;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
