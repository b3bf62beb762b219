/*
 * Replacement for sardine-android (de.aflx.sardine): one resource of a PROPFIND reply (a
 * multistatus response element) with the properties the app reads.
 */
package de.aflx.sardine;

import java.net.URI;
import java.util.Date;

public class DavResource {

    /** Content type sardine gives a collection. */
    public static final String HTTPD_UNIX_DIRECTORY_CONTENT_TYPE = "httpd/unix-directory";

    private final URI href;
    private final Date creation;
    private final Date modified;
    private final String contentType;
    private final String etag;
    private final Long contentLength;

    public DavResource(URI href, Date creation, Date modified, String contentType, String etag, Long contentLength) {
        this.href = href;
        this.creation = creation;
        this.modified = modified;
        this.contentType = contentType;
        this.etag = etag;
        this.contentLength = contentLength;
    }

    /** The href as the server sent it (percent-encoded); getHref().getPath() decodes it. */
    public URI getHref() {
        return href;
    }

    public Date getCreation() {
        return creation;
    }

    public Date getModified() {
        return modified;
    }

    public String getContentType() {
        return contentType;
    }

    public Long getContentLength() {
        return contentLength;
    }

    public String getEtag() {
        return etag;
    }

    public boolean isDirectory() {
        return HTTPD_UNIX_DIRECTORY_CONTENT_TYPE.equals(contentType);
    }

    /** The decoded path of the href, e.g. "/dav/a b/c.dwg". */
    public String getPath() {
        return href.getPath();
    }

    /** The last segment of the path, without a collection's trailing slash. */
    public String getName() {
        String path = getPath();
        if (path == null) {
            return "";
        }
        if (path.endsWith("/") && path.length() > 1) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public String toString() {
        return getPath();
    }
}
