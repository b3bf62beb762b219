// Replacement for the Dropbox v2, Google Drive v3 and Box web APIs (part of DriveServer): DriveHttp.
package com.caltedex.stubserver.drive;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the drive replacement server: one request (method, query, form, JSON or multipart body,
 * bearer token) and the ways to answer it.
 */
final class DriveHttp {

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final HttpExchange ex;
    final String method;
    final Map<String, String> query;
    private byte[] body;

    DriveHttp(HttpExchange ex) {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        this.query = parseForm(ex.getRequestURI().getRawQuery());
    }

    byte[] body() throws IOException {
        if (body == null) {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                body = out.toByteArray();
            }
        }
        return body;
    }

    String bodyText() throws IOException {
        return new String(body(), StandardCharsets.UTF_8);
    }

    JSONObject json() throws IOException {
        String text = bodyText().trim();
        JSONObject o = text.startsWith("{") ? JSON.parseObject(text) : null;
        return o == null ? new JSONObject() : o;
    }

    /** Form fields of the body, with the query's fields as fallback. */
    Map<String, String> form() throws IOException {
        Map<String, String> m = new LinkedHashMap<>(query);
        m.putAll(parseForm(bodyText()));
        return m;
    }

    /** The token from "Authorization: Bearer ..." or the access_token query field. */
    String token() {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return auth.substring(7).trim();
        }
        return query.get("access_token");
    }

    List<Part> multipart() throws IOException {
        List<Part> parts = new ArrayList<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] data = body();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, delim, headerEnd < 0 ? start : headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attribute(headers, "name");
            p.fileName = attribute(headers, "filename");
            int end = next - 2; // the CRLF before the next delimiter
            p.data = java.util.Arrays.copyOfRange(data, headerEnd + 4, Math.max(headerEnd + 4, end));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 4;
        int e = headers.indexOf('"', s);
        return e < 0 ? null : headers.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    void sendJson(int code, Object value) throws IOException {
        sendText(code, "application/json", value == null ? "null" : JSON.toJSONString(value));
    }

    void sendText(int code, String type, String text) throws IOException {
        sendBytes(code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    void sendBytes(int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (code == 204) {
            ex.sendResponseHeaders(204, -1);
            return;
        }
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    /** The OAuth page's stand-in: approves the test account and sends the browser back with a code. */
    void redirectWithCode(String code) throws IOException {
        // The redirect_uri is taken as given and is not checked, unlike the Dropbox, Google and
        // Box OAuth servers, which send the browser back only to a redirect address registered for
        // the app.
        String redirect = query.getOrDefault("redirect_uri", "");
        StringBuilder to = new StringBuilder(redirect).append(redirect.contains("?") ? '&' : '?').append("code=").append(code);
        if (query.containsKey("state")) {
            to.append("&state=").append(java.net.URLEncoder.encode(query.get("state"), "UTF-8"));
        }
        ex.getResponseHeaders().set("Location", to.toString());
        ex.sendResponseHeaders(302, -1);
    }
}
