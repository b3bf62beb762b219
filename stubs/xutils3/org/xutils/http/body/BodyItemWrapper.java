/*
 * Replacement for xUtils3 (org.xutils:xutils): a body parameter value with its own content type
 * and file name (multipart parts).
 */
package org.xutils.http.body;

public final class BodyItemWrapper {
    private final Object value;
    private final String contentType;
    private final String fileName;

    public BodyItemWrapper(Object value, String contentType) {
        this(value, contentType, null);
    }

    public BodyItemWrapper(Object value, String contentType, String fileName) {
        this.value = value;
        this.contentType = contentType;
        this.fileName = fileName;
    }

    public Object getValue() {
        return value;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
