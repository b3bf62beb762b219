// Replacement for the Dropbox v2, Google Drive v3 and Box web APIs (part of DriveServer): DriveFiles.
package com.caltedex.stubserver.drive;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the drive replacement server: one drive's real folder, with the stable ids the drive
 * gives its items (an item keeps its id when it is moved or renamed). Paths are relative to the
 * folder, "/"-separated, "" for the top.
 */
final class DriveFiles {

    final File root;
    private final String rootId;
    private final String idPrefix;
    /**
     * Ids live only in memory and are handed out when a path is first asked for, with the counter
     * starting after 1000 (the first id is the prefix plus "1001"). The same file may therefore
     * get another id after the server restarts, unlike the real drives, whose item ids persist.
     */
    private final AtomicLong next = new AtomicLong(1000);
    private final Map<String, String> idToPath = new ConcurrentHashMap<>();
    private final Map<String, String> pathToId = new ConcurrentHashMap<>();

    DriveFiles(File root, String rootId, String idPrefix) {
        this.root = root;
        this.rootId = rootId;
        this.idPrefix = idPrefix;
        root.mkdirs();
        idToPath.put(rootId, "");
        pathToId.put("", rootId);
    }

    static String clean(String path) {
        if (path == null) {
            return "";
        }
        String p = path.replace('\\', '/');
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        for (String part : p.split("/")) {
            if (part.equals("..") || part.equals(".")) {
                throw new IllegalArgumentException("bad path " + path);
            }
        }
        return p;
    }

    File file(String rel) {
        rel = clean(rel);
        return rel.isEmpty() ? root : new File(root, rel);
    }

    static String parent(String rel) {
        int i = rel.lastIndexOf('/');
        return i < 0 ? "" : rel.substring(0, i);
    }

    static String name(String rel) {
        return rel.substring(rel.lastIndexOf('/') + 1);
    }

    static String child(String parent, String name) {
        return parent.isEmpty() ? name : parent + "/" + name;
    }

    synchronized String idOf(String rel) {
        rel = clean(rel);
        String id = pathToId.get(rel);
        if (id == null) {
            id = idPrefix + next.incrementAndGet();
            pathToId.put(rel, id);
            idToPath.put(id, rel);
        }
        return id;
    }

    /** The path of an id, or null when no such item exists (any more). */
    synchronized String pathOf(String id) {
        if (id == null || id.isEmpty()) {
            id = rootId;
        }
        String rel = idToPath.get(id);
        return rel != null && file(rel).exists() ? rel : null;
    }

    String rootId() {
        return rootId;
    }

    List<String> children(String rel) {
        List<String> out = new ArrayList<>();
        File[] files = file(rel).listFiles();
        if (files != null) {
            java.util.Arrays.sort(files, Comparator.comparing(File::getName));
            for (File f : files) {
                out.add(child(clean(rel), f.getName()));
            }
        }
        return out;
    }

    synchronized void move(String from, String to) throws IOException {
        from = clean(from);
        to = clean(to);
        File target = file(to);
        target.getParentFile().mkdirs();
        Files.move(file(from).toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE);
        for (String p : new ArrayList<>(pathToId.keySet())) {
            if (p.equals(from) || p.startsWith(from + "/")) {
                String id = pathToId.remove(p);
                String np = to + p.substring(from.length());
                pathToId.put(np, id);
                idToPath.put(id, np);
            }
        }
    }

    synchronized void delete(String rel) throws IOException {
        rel = clean(rel);
        deleteTree(file(rel));
        for (String p : new ArrayList<>(pathToId.keySet())) {
            if (p.equals(rel) || p.startsWith(rel + "/")) {
                idToPath.remove(pathToId.remove(p));
            }
        }
    }

    private static void deleteTree(File f) throws IOException {
        File[] kids = f.listFiles();
        if (kids != null) {
            for (File k : kids) {
                deleteTree(k);
            }
        }
        Files.deleteIfExists(f.toPath());
    }

    void write(String rel, byte[] data) throws IOException {
        File f = file(rel);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    /** A free name in a folder: "a.dwg", else "a (1).dwg", "a (2).dwg" ... */
    String freeName(String parent, String name) {
        if (!file(child(parent, name)).exists()) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            String n = base + " (" + i + ")" + ext;
            if (!file(child(parent, n)).exists()) {
                return n;
            }
        }
    }

    static String utc(long time, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    static String md5(File f) throws IOException {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(Files.readAllBytes(f.toPath()))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
