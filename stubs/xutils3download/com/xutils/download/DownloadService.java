/*
 * Replacement for the xUtils3 sample download module (com.xutils.download): holds the download
 * manager. The downloads run on x.http()'s own threads, so the service need not be started.
 */
package com.xutils.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {

    public static DownloadManager getDownloadManager() {
        return DownloadManager.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        DownloadManager.getInstance().stopAllDownload();
        super.onDestroy();
    }
}
