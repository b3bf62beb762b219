/*
 * Replacement for sardine-android (de.aflx.sardine): a WebDAV client. This interface holds the
 * calls the app makes; SardineImpl speaks WebDAV over HTTP for them.
 */
package de.aflx.sardine;

import de.aflx.sardine.impl.io.ConsumingInputStream;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface Sardine {

    /** PROPFIND with Depth 1: the resource at url first, then its members. */
    List<DavResource> list(String url) throws IOException;

    /** GET: the body of the resource; close it when read. */
    ConsumingInputStream get(String url) throws IOException;

    /** PUT: stores the file's content at url, replacing what is there. */
    void put(String url, File file) throws IOException;

    /** DELETE: removes the resource (a collection with all it holds). */
    void delete(String url) throws IOException;

    /** MKCOL: makes a collection at url. */
    void createDirectory(String url) throws IOException;

    /** MOVE: moves (renames) the resource at sourceUrl to destinationUrl, overwriting. */
    void move(String sourceUrl, String destinationUrl) throws IOException;
}
