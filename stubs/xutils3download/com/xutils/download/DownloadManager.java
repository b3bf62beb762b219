/*
 * Replacement for the xUtils3 sample download module (com.xutils.download): the list of
 * downloads (kept in memory) and starting, stopping and removing them through x.http().
 */
package com.xutils.download;

import android.view.View;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadManager {

    private static DownloadManager instance;

    private final List<DownloadInfo> downloadInfoList = new ArrayList<>();
    private final Map<DownloadInfo, DownloadCallback> callbackMap = new IdentityHashMap<>();
    private long nextId = 1;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    void removeCallback(DownloadInfo info) {
        synchronized (this) {
            callbackMap.remove(info);
        }
    }

    public synchronized int getDownloadListCount() {
        return downloadInfoList.size();
    }

    public synchronized DownloadInfo getDownloadInfo(int index) {
        return downloadInfoList.get(index);
    }

    public synchronized void startDownload(String url, String label, String savePath,
            boolean autoResume, boolean autoRename, DownloadViewHolder viewHolder) throws DbException {
        String fileSavePath = new File(savePath).getAbsolutePath();
        DownloadInfo downloadInfo = null;
        for (DownloadInfo info : downloadInfoList) {
            if (info.getLabel() != null && info.getLabel().equals(label)
                    && fileSavePath.equals(info.getFileSavePath())) {
                downloadInfo = info;
                break;
            }
        }
        if (downloadInfo != null) {
            DownloadCallback running = callbackMap.get(downloadInfo);
            if (running != null) {
                if (viewHolder == null) {
                    viewHolder = new DefaultViewHolder(downloadInfo);
                }
                if (running.switchViewHolder(viewHolder)) {
                    return;
                }
                running.cancel();
            }
        }
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.setId(nextId++);
            downloadInfo.setUrl(url);
            downloadInfo.setAutoRename(autoRename);
            downloadInfo.setAutoResume(autoResume);
            downloadInfo.setLabel(label);
            downloadInfo.setFileSavePath(fileSavePath);
        }
        if (viewHolder == null) {
            viewHolder = new DefaultViewHolder(downloadInfo);
        } else {
            viewHolder.update(downloadInfo);
        }
        DownloadCallback callback = new DownloadCallback(viewHolder);
        callback.setDownloadManager(this);
        RequestParams params = new RequestParams(url);
        params.setAutoResume(downloadInfo.isAutoResume());
        params.setAutoRename(downloadInfo.isAutoRename());
        params.setSaveFilePath(downloadInfo.getFileSavePath());
        params.setCancelFast(true);
        downloadInfo.setState(DownloadState.WAITING);
        Callback.Cancelable cancelable = x.http().get(params, callback);
        callback.setCancelable(cancelable);
        callbackMap.put(downloadInfo, callback);
        if (!downloadInfoList.contains(downloadInfo)) {
            downloadInfoList.add(downloadInfo);
        }
    }

    public void stopDownload(int index) {
        stopDownload(getDownloadInfo(index));
    }

    public synchronized void stopDownload(DownloadInfo downloadInfo) {
        DownloadCallback callback = callbackMap.get(downloadInfo);
        if (callback != null) {
            callback.cancel();
        }
    }

    public synchronized void stopAllDownload() {
        for (DownloadInfo info : new ArrayList<>(downloadInfoList)) {
            stopDownload(info);
        }
    }

    public synchronized void startAllDownload() throws DbException {
        for (DownloadInfo info : new ArrayList<>(downloadInfoList)) {
            if (info.getState() != DownloadState.FINISHED && callbackMap.get(info) == null) {
                startDownload(info.getUrl(), info.getLabel(), info.getFileSavePath(),
                        info.isAutoResume(), info.isAutoRename(), null);
            }
        }
    }

    public void removeDownload(int index) throws DbException {
        removeDownload(getDownloadInfo(index));
    }

    /**
     * Never throws DbException here, since nothing is stored. The sample module's DownloadManager
     * also deletes the record from its database.
     */
    public synchronized void removeDownload(DownloadInfo downloadInfo) throws DbException {
        stopDownload(downloadInfo);
        downloadInfoList.remove(downloadInfo);
    }

    public synchronized void removeAllDownload() throws DbException {
        stopAllDownload();
        downloadInfoList.clear();
    }

    /** The row used when the caller gives none: it does nothing. */
    private static final class DefaultViewHolder extends DownloadViewHolder {
        DefaultViewHolder(DownloadInfo downloadInfo) {
            super((View) null, downloadInfo);
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current) {
        }

        @Override
        public void onSuccess(File result) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }
    }
}
