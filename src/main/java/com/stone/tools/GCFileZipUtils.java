/*
 * Adds one file to a zip by writing a complete new archive to zipPath plus ".tmp" and then
 * swapping it in for the old one. Entries already in the archive are copied across first, skipping
 * any with the source file's name, so adding the same file again replaces its entry rather than
 * duplicating it.
 */
package com.stone.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Adds files to a zip archive; an archive that exists keeps its other entries.
 */
public class GCFileZipUtils {

    /** Adds (or replaces) the file under its own name in the zip; true when written. */
    public static boolean zipFile(String filePath, String zipPath) {
        File source = new File(filePath);
        // A missing path or a directory returns false before any file is created.
        if (!source.isFile())
            return false;
        File zip = new File(zipPath);
        File temp = new File(zipPath + ".tmp");
        try {
            GCFileUtils.checkAndMakeDir(zipPath);
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(temp));
            try {
                if (zip.isFile()) {
                    ZipFile old = new ZipFile(zip);
                    try {
                        List<? extends ZipEntry> entries = new ArrayList<ZipEntry>(java.util.Collections.list(old.entries()));
                        for (ZipEntry entry : entries) {
                            // Names compare exactly, and the source is stored under its bare file
                            // name, e.g. "/sdcard/a/b.dwg" as "b.dwg".
                            if (entry.getName().equals(source.getName()))
                                continue;
                            out.putNextEntry(new ZipEntry(entry.getName()));
                            copy(old.getInputStream(entry), out);
                            out.closeEntry();
                        }
                    } finally {
                        old.close();
                    }
                }
                out.putNextEntry(new ZipEntry(source.getName()));
                copy(new FileInputStream(source), out);
                out.closeEntry();
            } finally {
                out.close();
            }
            // The old archive is removed before the rename; the method's result is whether the
            // rename succeeded.
            zip.delete();
            return temp.renameTo(zip);
        } catch (Exception e) {
            GCLogUtils.e(e);
            // Any failure drops the partial temp file and leaves false as the result.
            temp.delete();
            return false;
        }
    }

    private static void copy(InputStream in, ZipOutputStream out) throws java.io.IOException {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
    }
}
