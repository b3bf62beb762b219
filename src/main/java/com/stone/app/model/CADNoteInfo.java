package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One note (mark-up) of a drawing, as the CAD engine and the back end keep it (note.a holds a JSON
 * array of them). state: 0 unchanged, 1 added, 2 changed, 3 deleted. intNoteType is the engine bit
 * value (1 line, 2 arrow, 4 rectangle, 8 ellipse, 16 hand drawing, 32 cloud, 64 text, 128 leader,
 * 256 picture, 512 voice, 1024 video); picture, voice and video notes are media notes whose
 * content holds a "content" array of CADNoteInfoChildFile.
 */
public class CADNoteInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int NOTE_TYPE_PICTURE = 256;
    public static final int NOTE_TYPE_VOICE = 512;
    public static final int NOTE_TYPE_VIDEO = 1024;

    private long id;
    private String localId;
    private long fileId;
    private int state;
    private long creator;
    private String userName;
    private long localTime;
    private int intNoteType;
    private String noteType;
    private String noteTypeValue;
    /**
     * The note's content as JSON text (for media notes an object with a "content" array).
     */
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public int getIntNoteType() {
        return intNoteType;
    }

    public void setIntNoteType(int intNoteType) {
        this.intNoteType = intNoteType;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public String getNoteTypeValue() {
        return noteTypeValue;
    }

    public void setNoteTypeValue(String noteTypeValue) {
        this.noteTypeValue = noteTypeValue;
    }

    public JSONObject getContent() {
        return JSON.parseObject(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Picture, voice and video notes carry media files in content.
     */
    @JSONField(serialize = false)
    public boolean isMediaType() {
        return (intNoteType & (NOTE_TYPE_PICTURE | NOTE_TYPE_VOICE | NOTE_TYPE_VIDEO)) != 0;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
