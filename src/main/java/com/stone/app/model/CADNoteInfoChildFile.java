package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * One media file (picture, voice or video) of a CAD note, kept in the note's "content" array.
 * path is the file name inside the drawing's note folder, filePath_Real the full local path and
 * fileKey the key of the uploaded copy on the server. A video also has a cover picture.
 */
public class CADNoteInfoChildFile implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private String path;
    private String filePath_Real;
    private String fileKey;
    private String comment;
    private String signedUrl;
    private long fileSize;
    private double second;
    private String videoFilePath_Real;
    private String coverPath;
    private String coverKey;
    private boolean videoNote;
    private boolean editImagePath;
    private boolean editImageContent;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilePath_Real() {
        return filePath_Real;
    }

    public void setFilePath_Real(String filePath_Real) {
        this.filePath_Real = filePath_Real;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public double getSecond() {
        return second;
    }

    public void setSecond(double second) {
        this.second = second;
    }

    public String getVideoFilePath_Real() {
        return videoFilePath_Real;
    }

    public void setVideoFilePath_Real(String videoFilePath_Real) {
        this.videoFilePath_Real = videoFilePath_Real;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCoverKey() {
        return coverKey;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public boolean isVideoNote() {
        return videoNote;
    }

    public void setVideoNote(boolean videoNote) {
        this.videoNote = videoNote;
    }

    public boolean isEditImagePath() {
        return editImagePath;
    }

    public void setEditImagePath(boolean editImagePath) {
        this.editImagePath = editImagePath;
    }

    public boolean isEditImageContent() {
        return editImageContent;
    }

    public void setEditImageContent(boolean editImageContent) {
        this.editImageContent = editImageContent;
    }

    /**
     * A field by field copy, so the kept baseline of a note is not changed through the shown list.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
