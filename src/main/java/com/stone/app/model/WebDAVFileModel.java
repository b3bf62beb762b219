/*
 * Bean of one entry of a WebDAV listing: its href and path text, name and parent path, a directory
 * flag, content type, etag, creation and modification dates, length, and a local file path. It
 * holds values only, and no method derives one field from another. So id, href and path stay
 * consistent only as far as the code that fills them makes them. toString writes all twelve fields
 * as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Date;

/**
 * A file or folder on a WebDAV server. id and href are the path of its href, path the decoded path.
 */
public class WebDAVFileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String href;
    private String name;
    private String path;
    private String parentPath;
    /**
     * directory is a stored boolean, unlike OneDriveFileModel, where the presence of the folder
     * facet decides; it is false until set.
     */
    private boolean directory;
    private String contentType;
    /**
     * etag is kept as opaque text; comparing two etags of the same href tells whether the content
     * changed between listings.
     */
    private String etag;
    private Date creation;
    private Date modified;
    /**
     * contentLength is a long, so large files fit; it stays 0 when never set.
     */
    private long contentLength;
    private String filePathLocal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public Date getCreation() {
        return creation;
    }

    public void setCreation(Date creation) {
        this.creation = creation;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
