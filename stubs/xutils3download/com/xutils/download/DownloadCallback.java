/*
 * Replacement for the xUtils3 sample download module (com.xutils.download): carries the HTTP
 * progress of one download into its DownloadInfo and its row.
 */
package com.xutils.download;

import org.xutils.common.Callback;

import java.io.File;

public class DownloadCallback implements Callback.ProgressCallback<File>, Callback.Cancelable {

    private DownloadInfo downloadInfo;
    private DownloadViewHolder viewHolder;
    private DownloadManager downloadManager;
    private Callback.Cancelable cancelable;
    private boolean cancelled;

    public DownloadCallback(DownloadViewHolder viewHolder) {
        switchViewHolder(viewHolder);
    }

    /** Points the running download at another row; false if it is no longer running. */
    public boolean switchViewHolder(DownloadViewHolder viewHolder) {
        if (viewHolder == null) {
            return false;
        }
        synchronized (DownloadCallback.class) {
            if (downloadInfo != null && isStopped()) {
                return false;
            }
            this.downloadInfo = viewHolder.getDownloadInfo();
            this.viewHolder = viewHolder;
        }
        return true;
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    private boolean isStopped() {
        DownloadState state = downloadInfo.getState();
        return cancelled || state.value() > DownloadState.STARTED.value();
    }

    /**
     * Changes here stay in memory only. The sample module's callback also saves the DownloadInfo
     * through its DownloadManager on each state change and progress update.
     */
    @Override
    public void onWaiting() {
        downloadInfo.setState(DownloadState.WAITING);
        if (viewHolder != null) {
            viewHolder.onWaiting();
        }
    }

    @Override
    public void onStarted() {
        downloadInfo.setState(DownloadState.STARTED);
        if (viewHolder != null) {
            viewHolder.onStarted();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        if (!isDownloading) {
            return;
        }
        downloadInfo.setState(DownloadState.STARTED);
        downloadInfo.setFileLength(total);
        downloadInfo.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
        if (viewHolder != null) {
            viewHolder.onLoading(total, current);
        }
    }

    @Override
    public void onSuccess(File result) {
        synchronized (DownloadCallback.class) {
            downloadInfo.setState(DownloadState.FINISHED);
            downloadInfo.setProgress(100);
            if (result != null) {
                downloadInfo.setFileSavePath(result.getAbsolutePath());
                if (downloadInfo.getFileLength() <= 0) {
                    downloadInfo.setFileLength(result.length());
                }
            }
        }
        if (viewHolder != null) {
            viewHolder.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        synchronized (DownloadCallback.class) {
            downloadInfo.setState(DownloadState.ERROR);
        }
        if (viewHolder != null) {
            viewHolder.onError(ex, isOnCallback);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        synchronized (DownloadCallback.class) {
            downloadInfo.setState(DownloadState.STOPPED);
        }
        if (viewHolder != null) {
            viewHolder.onCancelled(cex);
        }
    }

    @Override
    public void onFinished() {
        cancelled = false;
        if (downloadManager != null) {
            downloadManager.removeCallback(downloadInfo);
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
