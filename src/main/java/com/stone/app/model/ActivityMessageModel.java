/*
 * Serializable bean for an activity or banner entry. Snake_case fields (id, type, the column_*
 * texts and link, picture URLs, sort, is_index) sit beside a separate activityNewStatus int.
 * Accessors are plain, and toString serializes the bean with fastjson, so the getter-derived names
 * such as column_name become the JSON keys.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ActivityMessageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int activityNewStatus = 0;

    /*FIELDS*/
    private String id;
    private String type;//banner类别
    private String column_name;//名字
    private String column_link;//链接
    private String column_content;//内容
    private String column_buffer;
    /**
     * The only numeric field in the block; it stays 0 when never set.
     */
    private int column_flag;
    private String pic_url;
    private String pic_background;//背景URL
    /**
     * sort and is_index are held as strings, so ordering must parse them first; compared as text,
     * "10" sorts before "9".
     */
    private String sort;
    private String is_index;

    public int getActivityNewStatus() {
        return activityNewStatus;
    }

    public String getColumn_buffer() {
        return column_buffer;
    }

    public String getColumn_content() {
        return column_content;
    }

    public int getColumn_flag() {
        return column_flag;
    }

    public String getColumn_link() {
        return column_link;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getId() {
        return id;
    }

    public String getIs_index() {
        return is_index;
    }

    public String getPic_background() {
        return pic_background;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public void setActivityNewStatus(int activityNewStatus) {
        this.activityNewStatus = activityNewStatus;
    }

    public void setColumn_buffer(String column_buffer) {
        this.column_buffer = column_buffer;
    }

    public void setColumn_content(String column_content) {
        this.column_content = column_content;
    }

    public void setColumn_flag(int column_flag) {
        this.column_flag = column_flag;
    }

    public void setColumn_link(String column_link) {
        this.column_link = column_link;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

    public void setPic_background(String pic_background) {
        this.pic_background = pic_background;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
