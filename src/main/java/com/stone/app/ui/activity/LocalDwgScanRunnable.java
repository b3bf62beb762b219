/*
 * Scans for dwg files and caches the list. It first collects files from the app's own root folder,
 * then walks the storage root, adding to the same list. It stores the combined list through
 * setCacheLocalData_DWG. Without storage permission nothing is scanned and the cache is left
 * untouched.
 */
package com.stone.app.ui.activity;

import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCPermissionUtils;

import java.io.File;
import java.util.ArrayList;

class LocalDwgScanRunnable implements Runnable {
    final MainActivityHome activity;

    LocalDwgScanRunnable(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    /**
     * 获取本机的所有dwg文件并且缓存
     */
    @Override
    public void run() {

        // Any exception is printed and swallowed. The cache is written only as the last step, so a
        // failed scan leaves the earlier cached list in place.
        try {
            if (GCPermissionUtils.hasPermissionStorage(activity.mContext)) {

                String rootPath = GCFileUtils.getStorageRoot();
                ArrayList<FileModel> listModels = new ArrayList<FileModel>();
                //内存dwg
                GCFileUtils.getFileModelListDWG(new File(ApplicationStone.getInstance().getAppRootPath()), listModels);
                // Both calls append to listModels, so entries from the app root folder come before
                // those found under the storage root.
                GCFileUtils.getFileModelList_Background(new File(rootPath), listModels);
                //内存所有的dwg文件
                AppSharedPreferences.getInstance().setCacheLocalData_DWG(listModels);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
