/*
 * Bean that fastjson fills from one list_folder reply, keeping the snake_case name has_more so the
 * key maps straight onto the field.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Dropbox list_folder: the entries, the cursor and whether more follow.
 */
public class DropBoxDriveFileModel_Response implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the reply has no entries key; a reply with an empty array gives an empty
     * list instead.
     */
    private List<DropBoxDriveFileModel> entries;
    private String cursor;
    private boolean has_more;

    public List<DropBoxDriveFileModel> getEntries() {
        return entries;
    }

    public void setEntries(List<DropBoxDriveFileModel> entries) {
        this.entries = entries;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * fastjson derives the property name has_more from this is-prefixed getter.
     */
    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
