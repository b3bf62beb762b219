/*
 * Routes each request by path prefix. Sign-in paths go to signIn. Drive paths must pass authorized
 * and then go to drive, which picks the children, upload or single-item branch by suffix and
 * method; anything else gets a JSON 404. Item ids map to files under the root through id and file,
 * and item builds every driveItem reply. Any exception becomes a 500, and the finally block always
 * closes the exchange.
 */
package com.caltedex.stubserver.graph;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for Microsoft Graph (OneDrive and OneDrive for Business) and its sign-in host: a
 * small local HTTP server on com.sun.net.httpserver over a real folder, answering only what
 * NetdiskOneDriveUtils and NetdiskOneDriveBusinessUtils call.
 *
 * Sign-in (a stand-in): /common/oauth2[/v2.0]/authorize sends the browser straight back to the
 * redirect_uri with a code, and /common/oauth2[/v2.0]/token answers any code or refresh token with
 * the test account's tokens (TEST_ACCESS_TOKEN, TEST_REFRESH_TOKEN).
 *
 * Drive (under /v1.0/me/drive, the Bearer token or ?access_token= must be the test token, else
 * 401 Unauthorized): list children (GET root/children, items/{id}/children), upload or replace
 * (PUT root:/{name}:/content, items/{id}:/{name}:/content), download (GET items/{id}/content),
 * new folder (POST .../children with {"name","folder"}, conflictBehavior "rename"), rename and
 * move (PATCH items/{id} with "name" and/or "parentReference":{"id"}; "root" is the root) and
 * delete (DELETE items/{id}). Items are driveItems with id, name, size, createdDateTime,
 * lastModifiedDateTime, parentReference {id, driveId, path}, and a "folder" or "file" facet.
 * An item's id is its path under the root folder in URL-safe Base64 ("root" for the root), so it
 * changes when the item is renamed or moved.
 *
 * Start with start(port, root) (port 0 picks a free one); point the app at it with the system
 * property "caltedex.graph" = "http://127.0.0.1:" + port (read where the Graph and sign-in
 * addresses are formed, NetdiskOneDriveUtils.getServiceURL).
 */
public final class GraphServer {

    public static final String GRAPH_PROPERTY = "caltedex.graph";
    public static final String TEST_CODE = "test-authorization-code";
    public static final String TEST_ACCESS_TOKEN = "test-graph-access-token";
    public static final String TEST_REFRESH_TOKEN = "test-graph-refresh-token";
    static final String DRIVE_ID = "b!local-test-drive";
    static final String ROOT_ID = "root";

    private static GraphServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final File root;

    private GraphServer(HttpServer http, File root) {
        this.http = http;
        this.root = root;
        this.pool = Executors.newCachedThreadPool();
    }

    /** Starts the server on the port (0: a free one) over the folder root; returns the port. */
    public static synchronized int start(int port, File root) throws IOException {
        stop();
        root.mkdirs();
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        GraphServer server = new GraphServer(http, root);
        http.createContext("/", server::handle);
        http.setExecutor(server.pool);
        http.start();
        running = server;
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/common/oauth2/")) {
                signIn(ex, path);
            } else if (path.startsWith("/v1.0/me/drive/")) {
                if (!authorized(ex)) {
                    send(ex, 401, "{\"error\":{\"code\":\"InvalidAuthenticationToken\",\"message\":\"Unauthorized\"}}");
                } else {
                    drive(ex, path.substring("/v1.0/me/drive/".length()));
                }
            } else {
                send(ex, 404, error("itemNotFound", "No such endpoint"));
            }
        } catch (Exception e) {
            send(ex, 500, error("generalException", String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    // ------------------------------------------------------------------ sign-in (stand-in)

    private void signIn(HttpExchange ex, String path) throws IOException {
        if (path.endsWith("/authorize")) {
            String redirect = query(ex.getRequestURI().getRawQuery(), "redirect_uri");
            if (redirect == null) {
                send(ex, 400, error("invalid_request", "redirect_uri missing"));
                return;
            }
            // The state parameter is not echoed back in the redirect, unlike the Microsoft
            // identity platform, which returns it alongside the code.
            ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + TEST_CODE);
            ex.sendResponseHeaders(302, -1);
        } else if (path.endsWith("/token") && "POST".equals(ex.getRequestMethod())) {
            String form = new String(readBody(ex), StandardCharsets.UTF_8);
            String grant = query(form, "grant_type");
            if (!"authorization_code".equals(grant) && !"refresh_token".equals(grant)) {
                send(ex, 400, "{\"error\":\"unsupported_grant_type\"}");
                return;
            }
            JSONObject token = new JSONObject();
            token.put("token_type", "Bearer");
            token.put("expires_in", 3600);
            token.put("scope", "files.readwrite offline_access");
            token.put("access_token", TEST_ACCESS_TOKEN);
            token.put("refresh_token", TEST_REFRESH_TOKEN);
            send(ex, 200, token.toJSONString());
        } else {
            send(ex, 404, error("invalid_request", "No such endpoint"));
        }
    }

    private static boolean authorized(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.equals("Bearer " + TEST_ACCESS_TOKEN)) {
            return true;
        }
        return TEST_ACCESS_TOKEN.equals(query(ex.getRequestURI().getRawQuery(), "access_token"));
    }

    // ------------------------------------------------------------------ drive

    private void drive(HttpExchange ex, String rest) throws IOException {
        String method = ex.getRequestMethod();
        // root/children, items/{id}/children
        if (rest.equals("root/children") || (rest.startsWith("items/") && rest.endsWith("/children") && !rest.contains(":"))) {
            File folder = rest.startsWith("root") ? root : file(rest.substring(6, rest.length() - "/children".length()));
            if (folder == null || !folder.isDirectory()) {
                send(ex, 404, error("itemNotFound", "Folder not found"));
            } else if ("GET".equals(method)) {
                JSONArray value = new JSONArray();
                // All children come back in one sorted reply with no @odata.nextLink, whereas
                // Graph pages long listings.
                File[] children = folder.listFiles();
                if (children != null) {
                    java.util.Arrays.sort(children);
                    for (File child : children) {
                        value.add(item(child));
                    }
                }
                JSONObject list = new JSONObject();
                list.put("value", value);
                send(ex, 200, list.toJSONString());
            } else if ("POST".equals(method)) {
                JSONObject body = JSON.parseObject(new String(readBody(ex), StandardCharsets.UTF_8));
                String name = body.getString("name");
                if (!validName(name) || !body.containsKey("folder")) {
                    send(ex, 400, error("invalidRequest", "A folder name is needed"));
                    return;
                }
                File made = new File(folder, name);
                if (made.exists()) {
                    if (!"rename".equals(body.getString("@microsoft.graph.conflictBehavior"))) {
                        send(ex, 409, error("nameAlreadyExists", "An item with this name exists"));
                        return;
                    }
                    for (int i = 1; made.exists(); i++) {
                        made = new File(folder, name + " " + i);
                    }
                }
                if (!made.mkdir()) {
                    send(ex, 500, error("generalException", "Could not make the folder"));
                    return;
                }
                send(ex, 201, item(made).toJSONString());
            } else {
                send(ex, 405, error("invalidRequest", "Method not allowed"));
            }
            return;
        }
        // root:/{name}:/content, items/{id}:/{name}:/content
        if (rest.endsWith(":/content") && rest.contains(":/")) {
            int colon = rest.indexOf(":/");
            String parent = rest.substring(0, colon);
            String name = decode(rest.substring(colon + 2, rest.length() - ":/content".length()));
            File folder = parent.equals("root") ? root : (parent.startsWith("items/") ? file(parent.substring(6)) : null);
            if (!"PUT".equals(method)) {
                send(ex, 405, error("invalidRequest", "Method not allowed"));
            } else if (folder == null || !folder.isDirectory() || !validName(name)) {
                send(ex, 404, error("itemNotFound", "Folder not found"));
            } else {
                File target = new File(folder, name);
                boolean existed = target.exists();
                byte[] content = uploadedContent(ex);
                Files.write(target.toPath(), content);
                send(ex, existed ? 200 : 201, item(target).toJSONString());
            }
            return;
        }
        if (rest.startsWith("items/")) {
            String id = rest.substring(6);
            boolean content = id.endsWith("/content");
            if (content) {
                id = id.substring(0, id.length() - "/content".length());
            }
            File target = file(id);
            if (target == null || !target.exists()) {
                send(ex, 404, error("itemNotFound", "Item not found"));
            } else if (content && "GET".equals(method) && target.isFile()) {
                byte[] bytes = Files.readAllBytes(target.toPath());
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                // The bytes are sent straight back with 200, whereas Graph answers a content
                // request with a 302 redirect to a download URL.
                ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            } else if (!content && "GET".equals(method)) {
                send(ex, 200, item(target).toJSONString());
            } else if (!content && "DELETE".equals(method) && !target.equals(root)) {
                // The item is removed for good, whereas OneDrive moves deleted items to its
                // recycle bin.
                deleteAll(target);
                ex.sendResponseHeaders(204, -1);
            } else if (!content && "PATCH".equals(method) && !target.equals(root)) {
                patch(ex, target);
            } else {
                send(ex, 405, error("invalidRequest", "Method not allowed"));
            }
            return;
        }
        send(ex, 404, error("itemNotFound", "No such endpoint"));
    }

    /** Rename ("name") and/or move ("parentReference":{"id"}) in one step. */
    private void patch(HttpExchange ex, File target) throws IOException {
        JSONObject body = JSON.parseObject(new String(readBody(ex), StandardCharsets.UTF_8));
        File folder = target.getParentFile();
        JSONObject parentReference = body.getJSONObject("parentReference");
        if (parentReference != null && parentReference.getString("id") != null) {
            folder = file(parentReference.getString("id"));
        }
        String name = body.containsKey("name") ? body.getString("name") : target.getName();
        if (folder == null || !folder.isDirectory() || !validName(name)) {
            send(ex, 400, error("invalidRequest", "Bad name or target folder"));
            return;
        }
        File moved = new File(folder, name);
        if (moved.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
            send(ex, 400, error("invalidRequest", "A folder cannot go into itself"));
            return;
        }
        if (!moved.equals(target)) {
            if (moved.exists()) {
                send(ex, 409, error("nameAlreadyExists", "An item with this name exists"));
                return;
            }
            Files.move(target.toPath(), moved.toPath(), StandardCopyOption.ATOMIC_MOVE);
        }
        send(ex, 200, item(moved).toJSONString());
    }

    /** The uploaded bytes: the raw body, or the first part of a multipart/form-data body. */
    private static byte[] uploadedContent(HttpExchange ex) throws IOException {
        byte[] body = readBody(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase(Locale.US).startsWith("multipart/form-data") || !type.contains("boundary=")) {
            return body;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] start = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int partStart = indexOf(body, start, 0);
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
        int partEnd = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
        if (partStart < 0 || headersEnd < 0 || partEnd < 0) {
            return body;
        }
        return java.util.Arrays.copyOfRange(body, headersEnd + 4, partEnd);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ items

    private JSONObject item(File f) throws IOException {
        JSONObject item = new JSONObject();
        item.put("id", id(f));
        item.put("name", f.equals(root) ? "root" : f.getName());
        item.put("size", f.isDirectory() ? folderSize(f) : f.length());
        String modified = iso(new Date(f.lastModified()));
        // createdDateTime repeats the last-modified time, unlike Graph, which reports the item's
        // real creation time.
        item.put("createdDateTime", modified);
        item.put("lastModifiedDateTime", modified);
        if (!f.equals(root)) {
            File parent = f.getParentFile();
            JSONObject parentReference = new JSONObject();
            parentReference.put("driveId", DRIVE_ID);
            parentReference.put("id", id(parent));
            parentReference.put("path", "/drive/root:" + (parent.equals(root) ? "" : "/" + relative(parent)));
            item.put("parentReference", parentReference);
        }
        if (f.isDirectory()) {
            JSONObject folder = new JSONObject();
            String[] children = f.list();
            folder.put("childCount", children == null ? 0 : children.length);
            item.put("folder", folder);
        } else {
            JSONObject file = new JSONObject();
            // Every file is reported as application/octet-stream, whereas Graph gives the type it
            // detects for the file.
            file.put("mimeType", "application/octet-stream");
            item.put("file", file);
        }
        return item;
    }

    private String relative(File f) throws IOException {
        String base = root.getCanonicalPath();
        String path = f.getCanonicalPath();
        return path.length() <= base.length() ? "" : path.substring(base.length() + 1).replace(File.separatorChar, '/');
    }

    private String id(File f) throws IOException {
        String rel = relative(f);
        return rel.isEmpty() ? ROOT_ID : Base64.getUrlEncoder().withoutPadding().encodeToString(rel.getBytes(StandardCharsets.UTF_8));
    }

    /** The file an id names, or null when the id is not one of this server's or leaves the root. */
    private File file(String id) throws IOException {
        id = decode(id);
        if (id.isEmpty() || ROOT_ID.equals(id)) {
            return root;
        }
        String rel;
        try {
            rel = new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        File f = new File(root, rel);
        String base = root.getCanonicalPath();
        return f.getCanonicalPath().startsWith(base + File.separator) ? f : null;
    }

    private static long folderSize(File folder) {
        long size = 0;
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? folderSize(child) : child.length();
            }
        }
        return size;
    }

    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        f.delete();
    }

    private static boolean validName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && !name.contains("/") && !name.contains("\\");
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    // ------------------------------------------------------------------ HTTP helpers

    private static String error(String code, String message) {
        JSONObject inner = new JSONObject();
        inner.put("code", code);
        inner.put("message", message);
        JSONObject outer = new JSONObject();
        outer.put("error", inner);
        return outer.toJSONString();
    }

    private static String query(String raw, String key) {
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && decode(pair.substring(0, eq)).equals(key)) {
                return decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
