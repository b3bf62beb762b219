/*
 * Reacts to two DownloadManager broadcasts. When a download completes and its id equals the one
 * stored in AppSharedPreferences under "download_id", it passes the downloaded file's content Uri
 * to GCDeviceUtils.installApkByUri and logs that download's row from a DownloadManager query. When
 * the user taps the download notification, it opens the remembered download, but only if this same
 * receiver instance earlier marked a matching completion. The completion branch writes
 * successDownlaod and download_id, and the click branch reads them.
 */
package com.stone.app.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;

import java.io.FileNotFoundException;

/**
 * 下载完成通知接口
 */
public class CompleteReceiver extends BroadcastReceiver{
	/**
	 * State shared between the completion and notification-click branches of onReceive.
	 */
	private DownloadManager downloadManager;
	private boolean successDownlaod = false;
	private long download_id = 0;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)){//下载完成
			// Reset on every completion broadcast, so a completion for some other download leaves
			// successDownlaod false and later notification clicks do nothing.
			successDownlaod = false;
			download_id = 0;
			try {
				System.out.println("下载完成");
				// Falls back to 0 when the extra is absent; the stored value also falls back to
				// 0L, so with neither present the ids match and processing continues.
				long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				// 只处理本应用记录的下载任务
				if(id != AppSharedPreferences.getInstance().getLongValue("download_id", 0L)){
					return;
				}
				download_id = id;
				successDownlaod = true;
				downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				// DownloadManager returns null here when the download did not finish successfully.
				Uri fileUri = downloadManager.getUriForDownloadedFile(download_id);
				GCDeviceUtils.installApkByUri(context, fileUri);
				// Filtering by a single id yields at most one row, and the loop only builds a log
				// string from its columns.
				DownloadManager.Query query=new DownloadManager.Query();
				query.setFilterById(id);
				Cursor cursor = downloadManager.query(query);
				if(cursor!=null){
					if(cursor.getCount()>0){
						while (cursor.moveToNext()) {
							cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
							String log = "下载文件信息";
							log += "\n下载编号＝" + cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
							log += "\n下载地址＝" + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
							log += "\n下载本地＝" + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
							log += "\n下载大小＝" + cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
							log += "\n下载类型＝" + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
							log += "\n下载状态＝" + cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
							GCLogUtils.d(log);
						}
					}
					cursor.close();
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(action.equals(android.app.DownloadManager.ACTION_NOTIFICATION_CLICKED)){
			System.out.println("用户点击了通知");
			if(successDownlaod){
				downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				try {
					// The returned ParcelFileDescriptor is discarded; FileNotFoundException is
					// thrown when the downloaded file no longer exists.
					downloadManager.openDownloadedFile(download_id);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
