/*
 * Replacement for xUtils3 (org.xutils:xutils): a text body (JSON by default).
 */
package org.xutils.http.body;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StringBody implements RequestBody {
    private final byte[] content;
    private String contentType;

    /**
     * Always encodes as UTF-8 and takes no charset argument, unlike xUtils3's StringBody.
     */
    public StringBody(String str) {
        this.content = str.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public long getContentLength() {
        return content.length;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getContentType() {
        return contentType == null ? "application/json;charset=UTF-8" : contentType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
        out.flush();
    }
}
