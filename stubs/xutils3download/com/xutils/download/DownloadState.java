/*
 * Replacement for the xUtils3 sample download module (com.xutils.download): states of a download.
 */
package com.xutils.download;

public enum DownloadState {
    WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static DownloadState valueOf(int value) {
        for (DownloadState s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return STOPPED;
    }
}
