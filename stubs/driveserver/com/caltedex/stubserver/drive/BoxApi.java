// Replacement for the Dropbox v2, Google Drive v3 and Box web APIs (part of DriveServer): BoxApi.
package com.caltedex.stubserver.drive;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Part of the drive replacement server: Box API 2.0 (paths under /box). Items are named by id
 * ("0" the top folder); the answers carry the item fields the app reads (type, id, name, size,
 * created_at, modified_at, extension, etag, item_status, parent, owned_by).
 */
final class BoxApi {

    private static final String DATE = "yyyy-MM-dd'T'HH:mm:ssXXX";

    final DriveFiles files;
    private final DriveTokens tokens = new DriveTokens("box", true);

    BoxApi(File root) {
        this.files = new DriveFiles(root, "0", "");
    }

    void handle(DriveHttp h, String path) throws IOException {
        switch (path) {
            case "/api/oauth2/authorize":
                // Box shows a sign-in and consent page at this address, but this stub skips it and
                // at once redirects with a new code for the test account.
                h.redirectWithCode(tokens.newCode());
                return;
            case "/oauth2/token": {
                JSONObject granted = tokens.grant(h.form());
                if (granted == null) {
                    JSONObject err = new JSONObject();
                    err.put("error", "invalid_grant");
                    err.put("error_description", "Auth code doesn't exist or is invalid for the client");
                    h.sendJson(400, err);
                } else {
                    granted.remove("account_id");
                    h.sendJson(200, granted);
                }
                return;
            }
            case "/oauth2/revoke":
                tokens.revoke(h.form().get("token"));
                h.sendBytes(200, "application/json", new byte[0]);
                return;
            default:
                break;
        }
        if (!tokens.valid(h.token())) {
            h.sendBytes(401, "application/json", new byte[0]);
            return;
        }
        String[] p = path.split("/");
        // "/2.0/folders", "/2.0/folders/{id}[/items]", "/2.0/files/{id}[/content]",
        // "/api/2.0/files/content", "/api/2.0/files/{id}/content"
        boolean upload = path.startsWith("/api/2.0/files/");
        String kind = upload ? "files" : p.length > 2 ? p[2] : "";
        String id = upload ? (p.length > 5 ? p[4] : null) : (p.length > 3 ? p[3] : null);
        String tail = upload ? "content" : (p.length > 4 ? p[4] : "");
        if (upload) {
            upload(h, id);
            return;
        }
        if (kind.equals("folders") && id == null && h.method.equals("POST")) {
            createFolder(h, h.json());
            return;
        }
        String rel = id == null ? null : files.pathOf(id);
        boolean folder = kind.equals("folders");
        if (rel == null || (folder != files.file(rel).isDirectory()) || !(folder || kind.equals("files"))) {
            error(h, 404, "not_found", "Not Found");
            return;
        }
        if (folder && tail.equals("items")) {
            items(h, rel);
        } else if (!folder && tail.equals("content")) {
            h.sendBytes(200, "application/octet-stream", Files.readAllBytes(files.file(rel).toPath()));
        } else if (h.method.equals("DELETE")) {
            if (rel.isEmpty() || (folder && files.children(rel).size() > 0 && !"true".equals(h.query.get("recursive")))) {
                error(h, 400, "folder_not_empty", "Folder is not empty");
                return;
            }
            files.delete(rel);
            h.sendBytes(204, "application/json", new byte[0]);
        } else if (h.method.equals("PUT")) {
            update(h, rel, h.json());
        } else {
            h.sendJson(200, item(rel));
        }
    }

    private static void error(DriveHttp h, int status, String code, String message) throws IOException {
        JSONObject o = new JSONObject(true);
        o.put("type", "error");
        o.put("status", status);
        o.put("code", code);
        o.put("message", message);
        h.sendJson(status, o);
    }

    private JSONObject mini(String rel) {
        JSONObject o = new JSONObject(true);
        o.put("type", "folder");
        o.put("id", files.idOf(rel));
        // The parent's sequence_id and etag are always "0" here, while Box reports the folder's
        // own values.
        o.put("sequence_id", "0");
        o.put("etag", "0");
        o.put("name", rel.isEmpty() ? "All Files" : DriveFiles.name(rel));
        return o;
    }

    private JSONObject item(String rel) throws IOException {
        File f = files.file(rel);
        JSONObject o = new JSONObject(true);
        o.put("type", f.isDirectory() ? "folder" : "file");
        o.put("id", files.idOf(rel));
        o.put("etag", Long.toString(f.lastModified() % 100000));
        o.put("name", rel.isEmpty() ? "All Files" : DriveFiles.name(rel));
        String time = DriveFiles.utc(f.lastModified(), DATE);
        // created_at takes the file's last-modified time, so it moves on every write, unlike Box,
        // which keeps an item's creation time.
        o.put("created_at", time);
        o.put("modified_at", time);
        o.put("size", f.isDirectory() ? 0 : f.length());
        int dot = f.getName().lastIndexOf('.');
        o.put("extension", f.isDirectory() || dot < 0 ? "" : f.getName().substring(dot + 1));
        o.put("item_status", "active");
        if (!rel.isEmpty()) {
            o.put("parent", mini(DriveFiles.parent(rel)));
        }
        // owned_by is always the same fixed test user here, while Box reports each item's real
        // owner.
        JSONObject owner = new JSONObject(true);
        owner.put("type", "user");
        owner.put("id", "1");
        owner.put("name", "Tester");
        owner.put("login", DriveServer.TEST_ACCOUNT);
        o.put("owned_by", owner);
        return o;
    }

    private void items(DriveHttp h, String rel) throws IOException {
        JSONArray entries = new JSONArray();
        for (String c : files.children(rel)) {
            entries.add(item(c));
        }
        JSONObject o = new JSONObject(true);
        o.put("total_count", entries.size());
        o.put("entries", entries);
        // Offset and limit query fields are ignored, so every child comes back in one answer with
        // offset 0 and limit 1000, unlike Box, which pages the list by those fields.
        o.put("offset", 0);
        o.put("limit", 1000);
        h.sendJson(200, o);
    }

    private void createFolder(DriveHttp h, JSONObject a) throws IOException {
        JSONObject parent = a.getJSONObject("parent");
        String parentRel = files.pathOf(parent == null ? null : parent.getString("id"));
        String name = a.getString("name");
        if (parentRel == null || !files.file(parentRel).isDirectory()) {
            error(h, 404, "not_found", "Not Found");
            return;
        }
        if (name == null || name.isEmpty() || name.contains("/")) {
            error(h, 400, "bad_request", "Bad name");
            return;
        }
        String rel = DriveFiles.child(parentRel, name);
        if (files.file(rel).exists()) {
            error(h, 409, "item_name_in_use", "Item with the same name already exists");
            return;
        }
        files.file(rel).mkdirs();
        h.sendJson(201, item(rel));
    }

    /** A new file (attributes: name, parent.id) or, with an id, a new version of that file. */
    private void upload(DriveHttp h, String id) throws IOException {
        JSONObject attributes = new JSONObject();
        byte[] content = null;
        List<DriveHttp.Part> parts = h.multipart();
        for (DriveHttp.Part part : parts) {
            if ("attributes".equals(part.name)) {
                String text = part.text().trim();
                attributes = text.startsWith("{") ? JSONObject.parseObject(text) : attributes;
            } else {
                content = part.data;
            }
        }
        if (content == null) {
            error(h, 400, "bad_request", "No file");
            return;
        }
        String rel;
        if (id != null) {
            rel = files.pathOf(id);
            if (rel == null || files.file(rel).isDirectory()) {
                error(h, 404, "not_found", "Not Found");
                return;
            }
        } else {
            JSONObject parent = attributes.getJSONObject("parent");
            String parentRel = files.pathOf(parent == null ? null : parent.getString("id"));
            String name = attributes.getString("name");
            if (parentRel == null || !files.file(parentRel).isDirectory() || name == null || name.isEmpty() || name.contains("/")) {
                error(h, 404, "not_found", "Not Found");
                return;
            }
            rel = DriveFiles.child(parentRel, name);
            if (files.file(rel).exists()) {
                error(h, 409, "item_name_in_use", "Item with the same name already exists");
                return;
            }
        }
        files.write(rel, content);
        JSONArray entries = new JSONArray();
        entries.add(item(rel));
        JSONObject o = new JSONObject(true);
        o.put("total_count", 1);
        o.put("entries", entries);
        h.sendJson(201, o);
    }

    /** Move (parent.id) and rename (name). */
    private void update(DriveHttp h, String rel, JSONObject a) throws IOException {
        if (rel.isEmpty()) {
            error(h, 403, "access_denied", "The top folder can't be changed");
            return;
        }
        String target = rel;
        JSONObject parent = a.getJSONObject("parent");
        if (parent != null) {
            String parentRel = files.pathOf(parent.getString("id"));
            if (parentRel == null || !files.file(parentRel).isDirectory()) {
                error(h, 404, "not_found", "Not Found");
                return;
            }
            target = DriveFiles.child(parentRel, DriveFiles.name(target));
        }
        String name = a.getString("name");
        if (name != null && !name.isEmpty() && !name.contains("/")) {
            target = DriveFiles.child(DriveFiles.parent(target), name);
        }
        if (!target.equals(rel)) {
            if (target.startsWith(rel + "/")) {
                error(h, 400, "bad_request", "A folder can't be moved into itself");
                return;
            }
            if (files.file(target).exists()) {
                error(h, 409, "item_name_in_use", "Item with the same name already exists");
                return;
            }
            files.move(rel, target);
        }
        h.sendJson(200, item(target));
    }
}
