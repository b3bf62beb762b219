// Replacement for the Dropbox v2, Google Drive v3 and Box web APIs (part of DriveServer): GoogleDriveApi.
package com.caltedex.stubserver.drive;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the drive replacement server: Google Drive API v3 (paths under /googledrive). Items
 * are named by id ("root" is the top folder's alias); the answers carry the file fields the app
 * reads (id, name, mimeType, parents, size, modifiedTime, md5Checksum ...). Any token is taken:
 * the app gets it from Google Sign-In, whose stand-in hands one out for the test account.
 */
final class GoogleDriveApi {

    static final String FOLDER = "application/vnd.google-apps.folder";
    private static final String DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final Pattern IN_PARENTS = Pattern.compile("'([^']*)'\\s+in\\s+parents");

    final DriveFiles files;
    private final DriveTokens tokens = new DriveTokens("google", false);

    GoogleDriveApi(File root) {
        this.files = new DriveFiles(root, "0AGoogleDriveRoot", "1gdr");
    }

    void handle(DriveHttp h, String path) throws IOException {
        switch (path) {
            case "/o/oauth2/auth":
                h.redirectWithCode(tokens.newCode());
                return;
            case "/o/oauth2/token": {
                JSONObject granted = tokens.grant(h.form());
                if (granted == null) {
                    JSONObject err = new JSONObject();
                    err.put("error", "invalid_grant");
                    h.sendJson(400, err);
                } else {
                    h.sendJson(200, granted);
                }
                return;
            }
            case "/o/oauth2/revoke":
                // This answers success without ending any token, unlike Google, which invalidates
                // the token it is given; tokens.revoke is not called in this class.
                h.sendJson(200, new JSONObject());
                return;
            default:
                break;
        }
        String token = h.token();
        if (token == null || token.isEmpty()) {
            error(h, 401, "Login Required.");
            return;
        }
        if (path.equals("/drive/v3/files")) {
            if (h.method.equals("GET")) {
                list(h);
            } else {
                create(h, h.json(), null);
            }
        } else if (path.equals("/upload/drive/v3/files")) {
            upload(h, null);
        } else if (path.startsWith("/upload/drive/v3/files/")) {
            upload(h, id(path, "/upload/drive/v3/files/"));
        } else if (path.startsWith("/drive/v3/files/")) {
            String id = id(path, "/drive/v3/files/");
            String rel = pathOf(id);
            if (rel == null) {
                error(h, 404, "File not found: " + id + ".");
            } else if (h.method.equals("DELETE")) {
                files.delete(rel);
                h.sendBytes(204, "application/json", new byte[0]);
            } else if (h.method.equals("PATCH")) {
                patch(h, rel);
            } else if ("media".equals(h.query.get("alt"))) {
                h.sendBytes(200, "application/octet-stream", Files.readAllBytes(files.file(rel).toPath()));
            } else {
                h.sendJson(200, metadata(rel));
            }
        } else {
            error(h, 404, "Not Found");
        }
    }

    private static String id(String path, String prefix) {
        return path.substring(prefix.length());
    }

    private String pathOf(String id) {
        return files.pathOf("root".equals(id) ? files.rootId() : id);
    }

    private static void error(DriveHttp h, int code, String message) throws IOException {
        JSONObject e = new JSONObject(true);
        e.put("code", code);
        e.put("message", message);
        JSONObject o = new JSONObject();
        o.put("error", e);
        h.sendJson(code, o);
    }

    private JSONObject metadata(String rel) throws IOException {
        File f = files.file(rel);
        JSONObject o = new JSONObject(true);
        o.put("kind", "drive#file");
        o.put("id", files.idOf(rel));
        o.put("name", DriveFiles.name(rel));
        // A file's type is guessed from its name on each read, so a mimeType sent at creation is
        // kept only for folders, unlike Drive, which stores the type it was given.
        o.put("mimeType", f.isDirectory() ? FOLDER : mimeType(f.getName()));
        o.put("trashed", false);
        o.put("explicitlyTrashed", false);
        JSONArray parents = new JSONArray();
        parents.add(files.idOf(DriveFiles.parent(rel)));
        o.put("parents", parents);
        String time = DriveFiles.utc(f.lastModified(), DATE);
        o.put("createdTime", time);
        o.put("modifiedTime", time);
        if (!f.isDirectory()) {
            o.put("originalFilename", f.getName());
            int dot = f.getName().lastIndexOf('.');
            o.put("fileExtension", dot < 0 ? "" : f.getName().substring(dot + 1));
            o.put("md5Checksum", DriveFiles.md5(f));
            o.put("size", String.valueOf(f.length()));
        }
        return o;
    }

    private static String mimeType(String name) {
        String t = java.net.URLConnection.guessContentTypeFromName(name);
        return t == null ? "application/octet-stream" : t;
    }

    private void list(DriveHttp h) throws IOException {
        String q = h.query.getOrDefault("q", "");
        Matcher m = IN_PARENTS.matcher(q);
        // Only the first 'id' in parents clause of q is read, and other terms such as trashed or
        // name filters are ignored. With no such clause the top folder is listed, where Drive
        // searches all files, and no nextPageToken is ever returned.
        String parent = m.find() ? pathOf(m.group(1)) : "";
        JSONArray out = new JSONArray();
        if (parent != null && files.file(parent).isDirectory()) {
            for (String c : files.children(parent)) {
                out.add(metadata(c));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("kind", "drive#fileList");
        o.put("files", out);
        h.sendJson(200, o);
    }

    /** A new item from its metadata (a folder, or a file with the given content). */
    private void create(DriveHttp h, JSONObject meta, byte[] content) throws IOException {
        String parent = "";
        JSONArray parents = meta.getJSONArray("parents");
        if (parents != null && !parents.isEmpty()) {
            parent = pathOf(parents.getString(0));
            if (parent == null) {
                error(h, 404, "File not found: " + parents.getString(0) + ".");
                return;
            }
        }
        String name = meta.getString("name");
        if (name == null || name.isEmpty() || name.contains("/")) {
            error(h, 400, "Invalid name.");
            return;
        }
        // Drive allows two items of one name in a folder; a folder on disk does not, so the new one gets a free name.
        String rel = DriveFiles.child(parent, files.freeName(parent, name));
        if (FOLDER.equals(meta.getString("mimeType"))) {
            files.file(rel).mkdirs();
        } else {
            files.write(rel, content == null ? new byte[0] : content);
        }
        h.sendJson(200, metadata(rel));
    }

    /** Multipart upload: the metadata part, then the content part; with an id, new content for that file. */
    private void upload(DriveHttp h, String id) throws IOException {
        List<DriveHttp.Part> parts = h.multipart();
        JSONObject meta = new JSONObject();
        byte[] content = new byte[0];
        if (parts.size() >= 2) {
            String text = parts.get(0).text().trim();
            meta = text.startsWith("{") ? JSONObject.parseObject(text) : meta;
            content = parts.get(1).data;
        } else if (parts.size() == 1) {
            content = parts.get(0).data;
        } else {
            content = h.body();
        }
        if (id == null) {
            create(h, meta, content);
            return;
        }
        String rel = pathOf(id);
        if (rel == null || files.file(rel).isDirectory()) {
            error(h, 404, "File not found: " + id + ".");
            return;
        }
        files.write(rel, content);
        h.sendJson(200, metadata(rel));
    }

    /** Move (addParents / removeParents) and rename (a body with a new name). */
    private void patch(DriveHttp h, String rel) throws IOException {
        JSONObject meta = h.json();
        String target = rel;
        // removeParents is not read: addParents alone moves the item away from its old parent,
        // whereas Drive uses removeParents to decide which parents to drop.
        String add = h.query.get("addParents");
        if (add != null && !add.isEmpty()) {
            String parent = pathOf(add);
            if (parent == null || !files.file(parent).isDirectory()) {
                error(h, 404, "File not found: " + add + ".");
                return;
            }
            target = DriveFiles.child(parent, DriveFiles.name(rel));
        }
        String name = meta.getString("name");
        if (name != null && !name.isEmpty() && !name.contains("/")) {
            target = DriveFiles.child(DriveFiles.parent(target), name);
        }
        if (!target.equals(rel)) {
            if (target.startsWith(rel + "/")) {
                error(h, 400, "A folder cannot be moved into itself.");
                return;
            }
            if (files.file(target).exists()) {
                String parent = DriveFiles.parent(target);
                target = DriveFiles.child(parent, files.freeName(parent, DriveFiles.name(target)));
            }
            files.move(rel, target);
        }
        h.sendJson(200, metadata(target));
    }
}
