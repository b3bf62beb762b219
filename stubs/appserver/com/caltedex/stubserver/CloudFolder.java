package com.caltedex.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Replacement for the app's own back end, part My Cloud: the user's cloud storage kept as a real
 * folder on disk. Folders and files get numeric ids ("0" is the root): those already there when the
 * server starts in path order, so a file opened by its id (a recent model) is known before any
 * listing, later ones on first sight; the ids stay with an entry through renames and moves. Entries
 * are answered with the fields the app reads from its MyCloudFile model.
 */
final class CloudFolder {

    private final File root;
    private final Map<String, String> idToPath = new HashMap<>();
    private final Map<String, String> pathToId = new HashMap<>();
    private long nextId = 1000;

    CloudFolder(File root) {
        this.root = root;
        root.mkdirs();
        idToPath.put("0", "");
        pathToId.put("", "0");
        try (Stream<Path> all = Files.walk(root.toPath())) {
            all.sorted().forEach(p -> idOf(p.toFile()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    File root() {
        return root;
    }

    synchronized String idOf(File f) {
        String rel = rel(f);
        String id = pathToId.get(rel);
        if (id == null) {
            id = String.valueOf(nextId++);
            pathToId.put(rel, id);
            idToPath.put(id, rel);
        }
        return id;
    }

    /** The entry with this id, or null when the id is unknown or its file is gone. */
    synchronized File fileOf(String id) {
        if (id == null || id.isEmpty() || "-1".equals(id) || "-2".equals(id)) {
            id = "0";
        }
        String rel = idToPath.get(id);
        if (rel == null) {
            return null;
        }
        File f = rel.isEmpty() ? root : new File(root, rel);
        return f.exists() ? f : null;
    }

    /** The folder with this id; unknown ids and files fall back to the root. */
    File folderOf(String id) {
        File f = fileOf(id);
        return f != null && f.isDirectory() ? f : root;
    }

    private String rel(File f) {
        String r = root.getAbsoluteFile().toPath().relativize(f.getAbsoluteFile().toPath()).toString();
        return r.replace(File.separatorChar, '/');
    }

    private synchronized void remap(String oldRel, String newRel) {
        Map<String, String> moved = new HashMap<>();
        for (Map.Entry<String, String> e : pathToId.entrySet()) {
            String p = e.getKey();
            if (p.equals(oldRel) || p.startsWith(oldRel + "/")) {
                moved.put(newRel + p.substring(oldRel.length()), e.getValue());
            }
        }
        for (String id : moved.values()) {
            pathToId.remove(idToPath.get(id));
        }
        for (Map.Entry<String, String> e : moved.entrySet()) {
            pathToId.put(e.getKey(), e.getValue());
            idToPath.put(e.getValue(), e.getKey());
        }
    }

    JSONObject entry(File f) {
        boolean dir = f.isDirectory();
        String id = idOf(f);
        File parent = f.equals(root) ? root : f.getParentFile();
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("fileId", id);
        o.put("refid", id);
        o.put("name", f.getName());
        o.put("fileName", f.getName());
        o.put("parentId", f.equals(root) ? "-1" : idOf(parent));
        o.put("parentPath", "/" + (f.equals(root) ? "" : rel(parent)));
        o.put("relativePath", "/" + rel(f));
        o.put("type", dir ? "0" : "1");
        o.put("dir", dir);
        long size = dir ? 0 : f.length();
        o.put("size", size);
        o.put("fileSize", size);
        o.put("fileType", dir ? "" : extension(f.getName()));
        o.put("fileMD5", dir ? "" : md5(f));
        o.put("modifyTimestamp", f.lastModified());
        o.put("createtime", f.lastModified());
        o.put("mcounter", String.valueOf(f.lastModified()));
        o.put("thumbkey", "");
        o.put("freeze", 0);
        o.put("drawType", 0);
        o.put("relationId", "0");
        o.put("relationType", 0);
        o.put("companyId", 0);
        o.put("uid", AppServer.TEST_USER_ID);
        return o;
    }

    static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String md5(File f) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(Files.readAllBytes(f.toPath()));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lists one folder (or, with recursive, its whole tree) filtered by a name part and a format
     * ("all", "dwg", "pdf"... as extensions), folders first, sorted by name, size, time or type.
     */
    List<JSONObject> list(String parentId, String query, String format, boolean recursive,
                          String sort, boolean asc) {
        List<File> found = new ArrayList<>();
        collect(folderOf(parentId), recursive, found);
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        String fmt = format == null ? "all" : format.trim().toLowerCase(Locale.ROOT);
        List<File> kept = new ArrayList<>();
        for (File f : found) {
            if (!q.isEmpty() && !f.getName().toLowerCase(Locale.ROOT).contains(q)) {
                continue;
            }
            if (!fmt.isEmpty() && !"all".equals(fmt) && !f.isDirectory()
                    && !fmt.contains(extension(f.getName()))) {
                continue;
            }
            if (!fmt.isEmpty() && !"all".equals(fmt) && f.isDirectory() && !q.isEmpty()) {
                continue;
            }
            kept.add(f);
        }
        Comparator<File> by;
        if ("size".equals(sort)) {
            by = Comparator.comparingLong(File::length);
        } else if ("time".equals(sort)) {
            by = Comparator.comparingLong(File::lastModified);
        } else if ("type".equals(sort)) {
            by = Comparator.comparing(f -> extension(f.getName()));
        } else {
            by = Comparator.comparing(f -> f.getName().toLowerCase(Locale.ROOT));
        }
        if (!asc) {
            by = by.reversed();
        }
        kept.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(by));
        List<JSONObject> out = new ArrayList<>();
        for (File f : kept) {
            out.add(entry(f));
        }
        return out;
    }

    private void collect(File dir, boolean recursive, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File c : children) {
            if (c.isHidden()) {
                continue;
            }
            out.add(c);
            if (recursive && c.isDirectory()) {
                collect(c, true, out);
            }
        }
    }

    /** A free name in the folder: "a.dwg", then "a(1).dwg", "a(2).dwg"... */
    static File freeName(File folder, String name) {
        File f = new File(folder, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; f.exists(); i++) {
            f = new File(folder, base + "(" + i + ")" + ext);
        }
        return f;
    }

    static String safeName(String name) {
        String n = name == null ? "" : name.replace('/', '_').replace('\\', '_').trim();
        return n.isEmpty() || n.equals(".") || n.equals("..") ? "unnamed" : n;
    }

    File mkdir(String parentId, String name) throws IOException {
        File f = freeName(folderOf(parentId), safeName(name));
        if (!f.mkdirs()) {
            throw new IOException("cannot create " + f);
        }
        return f;
    }

    /** Writes an uploaded file: over the entry fileId when it exists, else as a new file. */
    File store(String parentId, String fileId, String name, byte[] content) throws IOException {
        File old = fileId == null || "0".equals(fileId) ? null : fileOf(fileId);
        File target = old != null && old.isFile() ? old : freeName(folderOf(parentId), safeName(name));
        Files.write(target.toPath(), content);
        return target;
    }

    File rename(String id, String newName) throws IOException {
        File f = fileOf(id);
        if (f == null || f.equals(root)) {
            throw new IOException("no entry " + id);
        }
        String name = safeName(newName);
        if (f.isFile() && extension(name).isEmpty() && !extension(f.getName()).isEmpty()) {
            name = name + "." + extension(f.getName());
        }
        if (name.equals(f.getName())) {
            return f;
        }
        File to = freeName(f.getParentFile(), name);
        return moveTo(f, to);
    }

    File move(String id, String folderId) throws IOException {
        File f = fileOf(id);
        File folder = folderOf(folderId);
        if (f == null || f.equals(root)) {
            throw new IOException("no entry " + id);
        }
        if (folder.getAbsolutePath().startsWith(f.getAbsolutePath() + File.separator) || folder.equals(f)) {
            throw new IOException("cannot move a folder into itself");
        }
        if (folder.equals(f.getParentFile())) {
            return f;
        }
        return moveTo(f, freeName(folder, f.getName()));
    }

    private File moveTo(File f, File to) throws IOException {
        String oldRel = rel(f);
        Files.move(f.toPath(), to.toPath(), StandardCopyOption.ATOMIC_MOVE);
        remap(oldRel, rel(to));
        return to;
    }

    File copy(String id, String folderId) throws IOException {
        File f = fileOf(id);
        if (f == null || !f.isFile()) {
            throw new IOException("no file " + id);
        }
        File to = freeName(folderOf(folderId), f.getName());
        Files.copy(f.toPath(), to.toPath());
        return to;
    }

    boolean delete(String id) {
        File f = fileOf(id);
        if (f == null || f.equals(root)) {
            return false;
        }
        deleteTree(f);
        return !f.exists();
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /** The folders from the root down to this entry (included when it is a folder). */
    List<JSONObject> pathOf(String id, boolean appendCurrent) {
        List<JSONObject> out = new ArrayList<>();
        File f = fileOf(id);
        if (f == null) {
            return out;
        }
        File p = f.isDirectory() && appendCurrent ? f : f.getParentFile();
        while (p != null && !p.equals(root) && p.getAbsolutePath().startsWith(root.getAbsolutePath())) {
            JSONObject o = new JSONObject();
            o.put("folderId", idOf(p));
            o.put("id", idOf(p));
            o.put("name", p.getName());
            o.put("folderName", p.getName());
            out.add(0, o);
            p = p.getParentFile();
        }
        return out;
    }

    long usedBytes() {
        List<File> all = new ArrayList<>();
        collect(root, true, all);
        long n = 0;
        for (File f : all) {
            n += f.isFile() ? f.length() : 0;
        }
        return n;
    }
}
