/*
 * Replacement for xUtils3 (org.xutils:xutils): a body made of one file's (or byte array's)
 * bytes.
 */
package org.xutils.http.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Setting no progress callback is possible while writing, unlike xUtils3, whose FileBody reports
 * upload progress as a ProgressBody.
 */
public class FileBody implements RequestBody {
    private final Object source;
    private String contentType;

    public FileBody(Object source, String contentType) {
        this.source = source;
        this.contentType = contentType;
    }

    @Override
    public long getContentLength() {
        if (source instanceof File) {
            return ((File) source).length();
        }
        if (source instanceof byte[]) {
            return ((byte[]) source).length;
        }
        return -1;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getContentType() {
        if (contentType != null && contentType.length() > 0) {
            return contentType;
        }
        if (source instanceof File) {
            String guess = URLConnection.guessContentTypeFromName(((File) source).getName());
            if (guess != null) {
                return guess;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        MultipartBody.writeValue(source, out);
        out.flush();
    }

    static InputStream open(Object source) throws IOException {
        if (source instanceof File) {
            return new FileInputStream((File) source);
        }
        return (InputStream) source;
    }
}
