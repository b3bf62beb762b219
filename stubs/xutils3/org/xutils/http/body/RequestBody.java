/*
 * Replacement for xUtils3 (org.xutils:xutils): a request body to write.
 */
package org.xutils.http.body;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {
    /** Length in bytes, or -1 when unknown. */
    long getContentLength();

    void setContentType(String contentType);

    String getContentType();

    void writeTo(OutputStream out) throws IOException;
}
