// Replacement for the Dropbox v2, Google Drive v3 and Box web APIs (part of DriveServer): DropboxApi.
package com.caltedex.stubserver.drive;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

/**
 * Part of the drive replacement server: Dropbox API v2 (paths under /dropbox). Items are named by
 * path ("" the top, "/Docs/a.dwg") or by id ("id:..."); the answers carry the metadata fields the
 * app reads (.tag, name, id, path_lower, path_display, size, client_modified, server_modified,
 * rev, content_hash).
 */
final class DropboxApi {

    private static final String DATE = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    final DriveFiles files;
    private final DriveTokens tokens = new DriveTokens("dropbox", false);

    DropboxApi(File root) {
        this.files = new DriveFiles(root, "id:root", "id:dbx");
    }

    void handle(DriveHttp h, String path) throws IOException {
        switch (path) {
            case "/oauth2/authorize":
                h.redirectWithCode(tokens.newCode());
                return;
            case "/oauth2/token": {
                JSONObject granted = tokens.grant(h.form());
                if (granted == null) {
                    JSONObject err = new JSONObject();
                    err.put("error", "invalid_grant");
                    err.put("error_description", "code doesn't exist or has expired");
                    h.sendJson(400, err);
                } else {
                    h.sendJson(200, granted);
                }
                return;
            }
            case "/2/auth/token/revoke": {
                Map<String, String> form = h.form();
                tokens.revoke(h.token() != null ? h.token() : form.getOrDefault("token", form.get("authorization")));
                h.sendJson(200, null);
                return;
            }
            default:
                break;
        }
        if (!tokens.valid(h.token())) {
            error(h, 401, "invalid_access_token/");
            return;
        }
        switch (path) {
            case "/2/users/get_account": {
                JSONObject o = new JSONObject(true);
                o.put("account_id", "dropbox-account-1");
                o.put("email", DriveServer.TEST_ACCOUNT);
                JSONObject name = new JSONObject();
                name.put("display_name", "Tester");
                o.put("name", name);
                h.sendJson(200, o);
                return;
            }
            case "/2/files/list_folder":
                listFolder(h, h.json());
                return;
            case "/2/files/upload":
                upload(h, arg(h));
                return;
            case "/2/files/download":
                download(h, arg(h));
                return;
            case "/2/files/move_v2":
                move(h, h.json());
                return;
            case "/2/files/delete_v2":
                delete(h, h.json());
                return;
            case "/2/files/create_folder_v2":
                createFolder(h, h.json());
                return;
            default:
                h.sendText(404, "text/plain", "Unknown API function: " + path);
        }
    }

    /** The JSON argument of a content endpoint: the "arg" query field or the Dropbox-API-Arg header. */
    private static JSONObject arg(DriveHttp h) {
        String arg = h.query.get("arg");
        if (arg == null) {
            arg = h.ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
        }
        JSONObject o = arg == null ? null : JSON.parseObject(arg);
        return o == null ? new JSONObject() : o;
    }

    /** The relative path an argument names, or null when it names nothing known. */
    private String resolve(String p) {
        if (p == null) {
            return null;
        }
        if (p.startsWith("id:")) {
            return files.pathOf(p);
        }
        return DriveFiles.clean(p);
    }

    private JSONObject metadata(String rel, boolean withTag) throws IOException {
        File f = files.file(rel);
        JSONObject o = new JSONObject(true);
        if (withTag) {
            o.put(".tag", f.isDirectory() ? "folder" : "file");
        }
        o.put("name", DriveFiles.name(rel));
        o.put("path_lower", "/" + rel.toLowerCase());
        o.put("path_display", "/" + rel);
        o.put("id", files.idOf(rel));
        if (!f.isDirectory()) {
            String time = DriveFiles.utc(f.lastModified(), DATE);
            // Both times come from the file's last-modified time. The client_modified an upload
            // sends is not read, unlike Dropbox, which stores that value and returns it.
            o.put("client_modified", time);
            o.put("server_modified", time);
            // The rev here is the file's last-modified time followed by its length, in hex, not a
            // revision the server keeps as in Dropbox, so it changes only when one of those two
            // changes.
            o.put("rev", Long.toHexString(f.lastModified()) + Long.toHexString(f.length()));
            o.put("size", f.length());
            o.put("is_downloadable", true);
            o.put("content_hash", DriveFiles.md5(f));
        }
        return o;
    }

    private static void error(DriveHttp h, int code, String summary) throws IOException {
        JSONObject o = new JSONObject(true);
        o.put("error_summary", summary);
        JSONObject e = new JSONObject();
        e.put(".tag", summary.substring(0, summary.indexOf('/') < 0 ? summary.length() : summary.indexOf('/')));
        o.put("error", e);
        h.sendJson(code, o);
    }

    private void listFolder(DriveHttp h, JSONObject a) throws IOException {
        String rel = resolve(a.getString("path"));
        if (rel == null || !files.file(rel).isDirectory()) {
            error(h, 409, "path/not_found/");
            return;
        }
        JSONArray entries = new JSONArray();
        for (String c : files.children(rel)) {
            entries.add(metadata(c, true));
        }
        JSONObject o = new JSONObject(true);
        o.put("entries", entries);
        // The whole folder comes in one answer with has_more false, and the recursive argument is
        // not read. Dropbox may page a listing through list_folder/continue; this cursor is only a
        // timestamp that no endpoint here accepts.
        o.put("cursor", "cursor-" + System.currentTimeMillis());
        o.put("has_more", false);
        h.sendJson(200, o);
    }

    private void upload(DriveHttp h, JSONObject a) throws IOException {
        String rel = resolve(a.getString("path"));
        if (rel == null || rel.isEmpty()) {
            error(h, 409, "path/malformed_path/");
            return;
        }
        JSONObject mode = a.getJSONObject("mode");
        // Only the overwrite mode replaces an existing file. Dropbox's update mode, which
        // overwrites only a given rev, is treated like add.
        boolean overwrite = mode != null && "overwrite".equals(mode.getString(".tag"));
        if (files.file(rel).exists() && !overwrite) {
            if (!a.getBooleanValue("autorename")) {
                error(h, 409, "path/conflict/file/");
                return;
            }
            String parent = DriveFiles.parent(rel);
            rel = DriveFiles.child(parent, files.freeName(parent, DriveFiles.name(rel)));
        }
        if (files.file(rel).isDirectory()) {
            error(h, 409, "path/conflict/folder/");
            return;
        }
        files.write(rel, h.body());
        h.sendJson(200, metadata(rel, false));
    }

    private void download(DriveHttp h, JSONObject a) throws IOException {
        String rel = resolve(a.getString("path"));
        if (rel == null || !files.file(rel).isFile()) {
            error(h, 409, "path/not_found/");
            return;
        }
        h.ex.getResponseHeaders().set("Dropbox-API-Result", metadata(rel, false).toJSONString());
        h.sendBytes(200, "application/octet-stream", Files.readAllBytes(files.file(rel).toPath()));
    }

    private void move(DriveHttp h, JSONObject a) throws IOException {
        String from = resolve(a.getString("from_path"));
        String to = resolve(a.getString("to_path"));
        if (from == null || from.isEmpty() || !files.file(from).exists()) {
            error(h, 409, "from_lookup/not_found/");
            return;
        }
        if (to == null || to.isEmpty() || to.equals(from) || to.startsWith(from + "/")) {
            error(h, 409, "to/malformed_path/");
            return;
        }
        if (files.file(to).exists()) {
            if (!a.getBooleanValue("autorename")) {
                error(h, 409, "to/conflict/");
                return;
            }
            String parent = DriveFiles.parent(to);
            to = DriveFiles.child(parent, files.freeName(parent, DriveFiles.name(to)));
        }
        if (!files.file(DriveFiles.parent(to)).isDirectory()) {
            error(h, 409, "to/not_found/");
            return;
        }
        files.move(from, to);
        JSONObject o = new JSONObject();
        o.put("metadata", metadata(to, true));
        h.sendJson(200, o);
    }

    private void delete(DriveHttp h, JSONObject a) throws IOException {
        String rel = resolve(a.getString("path"));
        if (rel == null || rel.isEmpty() || !files.file(rel).exists()) {
            error(h, 409, "path_lookup/not_found/");
            return;
        }
        JSONObject o = new JSONObject();
        o.put("metadata", metadata(rel, true));
        files.delete(rel);
        h.sendJson(200, o);
    }

    private void createFolder(DriveHttp h, JSONObject a) throws IOException {
        String rel = resolve(a.getString("path"));
        if (rel == null || rel.isEmpty() || !files.file(DriveFiles.parent(rel)).isDirectory()) {
            error(h, 409, "path/malformed_path/");
            return;
        }
        if (files.file(rel).exists()) {
            error(h, 409, "path/conflict/folder/");
            return;
        }
        files.file(rel).mkdirs();
        JSONObject o = new JSONObject();
        o.put("metadata", metadata(rel, false));
        h.sendJson(200, o);
    }
}
