/*
 * Replacement for xUtils3 (org.xutils:xutils): a multipart body (form-data, or another subtype
 * set with setContentType("related")).
 */
package org.xutils.http.body;

import org.xutils.common.util.KeyValue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

public class MultipartBody implements RequestBody {
    private final List<KeyValue> parts;
    private final String boundary = "--------7da3d81520810" + UUID.randomUUID().toString().replace("-", "");
    private String subType = "form-data";

    public MultipartBody(List<KeyValue> parts) {
        this.parts = parts;
    }

    /** Takes a subtype ("related") or a full "multipart/..." type. */
    @Override
    public void setContentType(String contentType) {
        if (contentType == null) {
            return;
        }
        int i = contentType.indexOf(';');
        String t = i >= 0 ? contentType.substring(0, i) : contentType;
        subType = t.startsWith("multipart/") ? t.substring("multipart/".length()) : t;
    }

    @Override
    public String getContentType() {
        return "multipart/" + subType + "; boundary=" + boundary;
    }

    @Override
    public long getContentLength() {
        long total = 0;
        for (KeyValue kv : parts) {
            long len = valueLength(unwrap(kv.value));
            if (len < 0) {
                return -1;
            }
            total += header(kv).length + len + 2;
        }
        return total + ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (KeyValue kv : parts) {
            out.write(header(kv));
            writeValue(unwrap(kv.value), out);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private byte[] header(KeyValue kv) {
        Object value = unwrap(kv.value);
        String contentType = null;
        String fileName = null;
        if (kv.value instanceof BodyItemWrapper) {
            contentType = ((BodyItemWrapper) kv.value).getContentType();
            fileName = ((BodyItemWrapper) kv.value).getFileName();
        }
        if (fileName == null && value instanceof File) {
            fileName = ((File) value).getName();
        }
        boolean binary = value instanceof File || value instanceof byte[] || value instanceof InputStream;
        if (contentType == null || contentType.length() == 0) {
            contentType = binary ? new FileBody(value, null).getContentType() : "text/plain; charset=UTF-8";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append(kv.key.replace("\"", "\\\"")).append('"');
        if (fileName != null) {
            sb.append("; filename=\"").append(fileName.replace("\"", "\\\"")).append('"');
        }
        sb.append("\r\nContent-Type: ").append(contentType).append("\r\n\r\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Object unwrap(Object v) {
        return v instanceof BodyItemWrapper ? ((BodyItemWrapper) v).getValue() : v;
    }

    private static long valueLength(Object v) {
        if (v instanceof File) {
            return ((File) v).length();
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).length;
        }
        if (v instanceof InputStream) {
            return -1;
        }
        return String.valueOf(v).getBytes(StandardCharsets.UTF_8).length;
    }

    static void writeValue(Object v, OutputStream out) throws IOException {
        v = unwrap(v);
        if (v instanceof File || v instanceof InputStream) {
            try (InputStream in = FileBody.open(v)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        } else if (v instanceof byte[]) {
            out.write((byte[]) v);
        } else {
            out.write(String.valueOf(v).getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public String toString() {
        return getContentType() + " (" + parts.size() + " parts)";
    }
}
