/*
 * Serializable holder for one promotion column on a start screen: id, type, name, content, buffer
 * text, link, an int flag, a picture URL and background, and an int new-status. The fields have
 * plain getters and setters, and toString writes fastjson JSON from those getters. The snake_case
 * field names carry over into the accessor names, such as getColumn_name.
 */
package com.brivato.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * An activity (promotion column) of the older start screen.
 */
public class ModelActivityData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String type;
    private String column_name;
    private String column_content;
    private String column_buffer;
    private String column_link;
    /**
     * column_flag is an unchecked int. Its values are not defined or limited here.
     */
    private int column_flag;
    /**
     * pic_url and pic_background are kept as strings. Nothing here loads or checks them.
     */
    private String pic_url;
    private String pic_background;
    /**
     * activityNewStatus is an unchecked int, stored as given.
     */
    private int activityNewStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getColumn_content() {
        return column_content;
    }

    public void setColumn_content(String column_content) {
        this.column_content = column_content;
    }

    public String getColumn_buffer() {
        return column_buffer;
    }

    public void setColumn_buffer(String column_buffer) {
        this.column_buffer = column_buffer;
    }

    public String getColumn_link() {
        return column_link;
    }

    public void setColumn_link(String column_link) {
        this.column_link = column_link;
    }

    public int getColumn_flag() {
        return column_flag;
    }

    public void setColumn_flag(int column_flag) {
        this.column_flag = column_flag;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_background() {
        return pic_background;
    }

    public void setPic_background(String pic_background) {
        this.pic_background = pic_background;
    }

    public int getActivityNewStatus() {
        return activityNewStatus;
    }

    public void setActivityNewStatus(int activityNewStatus) {
        this.activityNewStatus = activityNewStatus;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
