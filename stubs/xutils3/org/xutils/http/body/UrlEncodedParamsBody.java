/*
 * Replacement for xUtils3 (org.xutils:xutils): a form body (name=value&...).
 */
package org.xutils.http.body;

import org.xutils.common.util.KeyValue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class UrlEncodedParamsBody implements RequestBody {
    private final byte[] content;
    private String contentType;

    /**
     * Always encodes names and values as UTF-8 and takes no charset argument, unlike xUtils3's
     * UrlEncodedParamsBody.
     */
    public UrlEncodedParamsBody(List<KeyValue> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (KeyValue kv : params) {
            if (kv.key == null || kv.value == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(kv.key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv.getValueStrOrEmpty(), "UTF-8"));
        }
        content = sb.toString().getBytes(StandardCharsets.UTF_8);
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
        return contentType == null ? "application/x-www-form-urlencoded;charset=UTF-8" : contentType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
        out.flush();
    }
}
