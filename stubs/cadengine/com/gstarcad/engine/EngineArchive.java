/*
 * Stand-in for the CAD engine (native library gstarcadvisualize): the archive part. The C code of
 * the engine stand-in (native/gstarcad_engine.c) hands JNIMethodCall.McP7ZipList, McP7ZipHasPassword,
 * McP7ZipExtract, McP7ZipExtractItem and McP7ZipAddFileToZip to these methods, which work on zip
 * files with java.util.zip. Other archives (7z, rar, tar...) are listed and extracted by unpacking
 * them whole into a scratch folder with the p7zip replacement (com.hzy.libp7zip.P7ZipApi).
 * Encrypted zip entries answer as failures.
 */
package com.gstarcad.engine;

import com.hzy.libp7zip.P7ZipApi;
import com.rensabex.FileListItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class EngineArchive {

    private EngineArchive() {
    }

    /** Names are UTF-8 when the archive says so; older Windows archives use GBK. */
    private static ZipFile open(String zipPath) throws IOException {
        try {
            ZipFile zip = new ZipFile(zipPath, StandardCharsets.UTF_8);
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                e.nextElement();
            }
            return zip;
        } catch (IllegalArgumentException malformedName) {
            return new ZipFile(zipPath, Charset.forName("GBK"));
        }
    }

    private static boolean isZip(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return in.read() == 0x50 && in.read() == 0x4b;
        } catch (IOException e) {
            return false;
        }
    }

    /** Unpacks a non-zip archive whole into a new scratch folder (7-Zip's exit code 2 or more fails). */
    private static File unpack(String archivePath, String password) throws IOException {
        File dir = Files.createTempDirectory("archive").toFile();
        // inside quotes an apostrophe is written \', as the p7zip library's command parser reads it
        String pass = password == null || password.isEmpty() ? "" : " '-p" + password.replace("'", "\\'") + "'";
        if (P7ZipApi.executeCommand("7z x '" + archivePath.replace("'", "\\'") + "'" + pass + " '-o" + dir.getPath() + "' -aoa") > 1) {
            delete(dir);
            throw new IOException("cannot unpack " + archivePath);
        }
        return dir;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /** The relative paths under dir, parents first, with '/' between names. */
    private static void walk(File dir, String prefix, List<String> names) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File c : children) {
            names.add(prefix + c.getName());
            if (c.isDirectory()) {
                walk(c, prefix + c.getName() + "/", names);
            }
        }
    }

    private static String trimSlash(String name) {
        return name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
    }

    private static final class Folder {
        final FileListItem item = new FileListItem();
        final List<FileListItem> files = new ArrayList<>();
        final List<Folder> folders = new ArrayList<>();
    }

    private static Folder folder(Map<String, Folder> folders, String path, String date) {
        Folder f = folders.get(path);
        if (f == null) {
            f = new Folder();
            f.item.mIsDir = true;
            f.item.mFilePath = path;
            f.item.mDate = date;
            folders.put(path, f);
            int slash = path.lastIndexOf('/');
            folder(folders, slash < 0 ? "" : path.substring(0, slash), date).folders.add(f);
        }
        return f;
    }

    private static void close(Folder f) {
        f.item.mChildFile = f.files.toArray(new FileListItem[0]);
        f.item.mChildFold = new FileListItem[f.folders.size()];
        for (int i = 0; i < f.folders.size(); i++) {
            close(f.folders.get(i));
            f.item.mChildFold[i] = f.folders.get(i).item;
        }
    }

    /** The archive as a tree: the root holds its files and folders, each folder its own. */
    public static FileListItem list(String zipPath) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        Map<String, Folder> folders = new LinkedHashMap<>();
        Folder root = new Folder();
        root.item.mIsDir = true;
        root.item.mFilePath = "";
        root.item.mDate = "";
        folders.put("", root);
        if (!isZip(zipPath)) {
            File dir;
            try {
                dir = unpack(zipPath, null);
            } catch (IOException e) {
                return null;
            }
            try {
                List<String> names = new ArrayList<>();
                walk(dir, "", names);
                for (String name : names) {
                    File f = new File(dir, name);
                    String date = format.format(new Date(f.lastModified()));
                    if (f.isDirectory()) {
                        folder(folders, name, date);
                        continue;
                    }
                    FileListItem item = new FileListItem();
                    item.mFilePath = name;
                    item.mSize = f.length();
                    item.mDate = date;
                    int slash = name.lastIndexOf('/');
                    folder(folders, slash < 0 ? "" : name.substring(0, slash), date).files.add(item);
                }
            } finally {
                delete(dir);
            }
            close(root);
            return root.item;
        }
        try (ZipFile zip = open(zipPath)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String name = trimSlash(entry.getName().replace('\\', '/'));
                if (name.isEmpty()) {
                    continue;
                }
                String date = entry.getTime() > 0 ? format.format(new Date(entry.getTime())) : "";
                if (entry.isDirectory()) {
                    folder(folders, name, date);
                    continue;
                }
                FileListItem item = new FileListItem();
                item.mFilePath = name;
                item.mSize = Math.max(entry.getSize(), 0);
                item.mDate = date;
                int slash = name.lastIndexOf('/');
                folder(folders, slash < 0 ? "" : name.substring(0, slash), date).files.add(item);
            }
        } catch (IOException e) {
            return null;
        }
        close(root);
        return root.item;
    }

    /** True when an entry is encrypted (bit 0 of its flags in the central directory). */
    public static boolean hasPassword(String zipPath) {
        try (RandomAccessFile raf = new RandomAccessFile(zipPath, "r")) {
            long length = raf.length();
            int tail = (int) Math.min(length, 65557);
            byte[] buf = new byte[tail];
            raf.seek(length - tail);
            raf.readFully(buf);
            int eocd = -1;
            for (int i = tail - 22; i >= 0; i--) {
                if (buf[i] == 0x50 && buf[i + 1] == 0x4b && buf[i + 2] == 5 && buf[i + 3] == 6) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return false;
            }
            int entries = u16(buf, eocd + 10);
            long offset = u32(buf, eocd + 16);
            byte[] header = new byte[46];
            for (int i = 0; i < entries; i++) {
                raf.seek(offset);
                raf.readFully(header);
                if (u32(header, 0) != 0x02014b50L) {
                    return false;
                }
                if ((u16(header, 8) & 1) != 0) {
                    return true;
                }
                offset += 46 + u16(header, 28) + u16(header, 30) + u16(header, 32);
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }

    private static long u32(byte[] b, int i) {
        return (u16(b, i) | (long) u16(b, i + 2) << 16) & 0xffffffffL;
    }

    /**
     * Extracts the named entries (all when items is null) under outputPath. Returns 0, or -1 when
     * the archive can't be read, is encrypted, or an entry would land outside outputPath.
     */
    public static int extract(String zipPath, String outputPath, String[] items, String password) {
        if (hasPassword(zipPath)) {
            return -1;
        }
        List<String> wanted = null;
        if (items != null) {
            wanted = new ArrayList<>();
            for (String item : items) {
                if (item != null) {
                    wanted.add(trimSlash(item.replace('\\', '/')));
                }
            }
        }
        if (!isZip(zipPath)) {
            try {
                File dir = unpack(zipPath, password);
                try {
                    List<String> names = new ArrayList<>();
                    walk(dir, "", names);
                    File out = new File(outputPath).getCanonicalFile();
                    int found = 0;
                    for (String name : names) {
                        if (wanted != null && !wanted.contains(name)) {
                            continue;
                        }
                        found++;
                        File source = new File(dir, name);
                        File target = new File(out, name);
                        if (source.isDirectory()) {
                            target.mkdirs();
                            continue;
                        }
                        target.getParentFile().mkdirs();
                        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    return wanted != null && found == 0 ? -1 : 0;
                } finally {
                    delete(dir);
                }
            } catch (IOException e) {
                return -1;
            }
        }
        try (ZipFile zip = open(zipPath)) {
            File out = new File(outputPath).getCanonicalFile();
            int found = 0;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String name = trimSlash(entry.getName().replace('\\', '/'));
                if (name.isEmpty() || (wanted != null && !wanted.contains(name))) {
                    continue;
                }
                File target = new File(out, name).getCanonicalFile();
                if (!target.getPath().startsWith(out.getPath() + File.separator)) {
                    return -1;
                }
                found++;
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(target)) {
                    copy(in, os);
                }
            }
            return wanted != null && found == 0 ? -1 : 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Writes the files into zipPath (kept entries of an existing archive come first). */
    public static int add(String zipPath, String[] filePaths) {
        File zipFile = new File(zipPath);
        File temp = new File(zipPath + ".tmp");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            List<String> names = new ArrayList<>();
            if (filePaths != null) {
                for (String path : filePaths) {
                    if (path != null) {
                        names.add(new File(path).getName());
                    }
                }
            }
            if (zipFile.isFile()) {
                try (ZipFile old = open(zipPath)) {
                    for (Enumeration<? extends ZipEntry> e = old.entries(); e.hasMoreElements(); ) {
                        ZipEntry entry = e.nextElement();
                        if (names.contains(entry.getName())) {
                            continue;
                        }
                        zos.putNextEntry(new ZipEntry(entry.getName()));
                        try (InputStream in = old.getInputStream(entry)) {
                            copy(in, zos);
                        }
                        zos.closeEntry();
                    }
                }
            }
            if (filePaths != null) {
                for (String path : filePaths) {
                    if (path == null) {
                        continue;
                    }
                    File f = new File(path);
                    ZipEntry entry = new ZipEntry(f.getName());
                    entry.setTime(f.lastModified());
                    zos.putNextEntry(entry);
                    try (InputStream in = new FileInputStream(f)) {
                        copy(in, zos);
                    }
                    zos.closeEntry();
                }
            }
        } catch (IOException e) {
            temp.delete();
            return -1;
        }
        zipFile.delete();
        return temp.renameTo(zipFile) ? 0 : -1;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
