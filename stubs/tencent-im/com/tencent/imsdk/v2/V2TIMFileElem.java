/*
 * Replacement for the Tencent IM SDK: a file element (also used for images and videos): the local path of the file, which every
 * local user can read.
 */
package com.tencent.imsdk.v2;

import java.io.File;

public class V2TIMFileElem extends V2TIMElem {
    private final String path;
    private final String fileName;
    private final String snapshotPath;
    private final int duration;

    V2TIMFileElem(String path, String fileName, String snapshotPath, int duration) {
        this.path = path;
        this.fileName = fileName != null ? fileName : (path == null ? "" : new File(path).getName());
        this.snapshotPath = snapshotPath;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return path == null ? 0 : (int) new File(path).length();
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public int getDuration() {
        return duration;
    }
}
