/*
 * Downloads one task's URL over HTTP into an .apk file named after the task id in the app download
 * directory, on a new thread started by start(). The worker writes the save path, length, byte
 * count and percent onto the shared DownloaderTask. It calls the listener once after the headers
 * arrive, after each chunk, and with onFinished when the stream ends. The volatile runFlag and
 * completedFlag let other threads see whether the worker is running and whether it finished a full
 * copy.
 */
package com.brivato.model;

import android.content.Context;
import android.util.Log;

import com.brivato.ApplicationStone;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
	private ProgressListener mListener = null;
	private DownloaderTask mTask = null;
	private Context mContext = null;

	/**
	 * 回调传输进度接口.
	 */
	public interface ProgressListener {
		/** 进度发生变化. */
		public void onProgressChanged(DownloaderTask task);

		/** 下载完成. */
		public void onFinished(DownloaderTask task);
	}

	/**
	 * 构造方法.
	 * 
	 * @param task
	 *            任务.
	 * @param listener
	 *            进度观察者.
	 */
	public Downloader(Context context, DownloaderTask task,
			ProgressListener listener) {
		mTask = task;
		mListener = listener;
		mContext = context;
		runFlag = false;
		completedFlag = false;
	}

	final Runnable mExecutor = new Runnable() {
		@Override
		public void run() {
			runFlag = true;
			long hasDownloadLen = 0;
			File rootDir = new File(ApplicationStone.getInstance()
					.getAppDownloadPath());
			// For a task whose id is 42 the file is 42.apk. The path is stored on the task before
			// connecting, so it is set even when the request later fails.
			File mApkFile = new File(rootDir, mTask.getId() + ".apk");
			mTask.setSavePath(mApkFile.getAbsolutePath());
			/**
			 * 建立一个新的下载请求，请求APK
			 * 
			 */
			HttpURLConnection mConnection = null;
			InputStream downloadStream = null;
			FileOutputStream foutStream = null;
			try {
				URL mURL = new URL(mTask.getUrl());
				mConnection = (HttpURLConnection) mURL.openConnection();
				// Connecting may take up to 5 s and each read may wait up to 50 s; a 200 response
				// raises the read wait to 80 s below.
				mConnection.setConnectTimeout(5 * 1000);
				mConnection.setReadTimeout(50 * 1000);

				// Asking for an uncompressed body keeps the bytes read equal to the file bytes
				// that the reported length counts.
				mConnection.setRequestProperty("Accept-Encoding", "identity");
				mConnection.connect();

				int responseCode = mConnection.getResponseCode();
				System.out.println("response code : " + responseCode);

				if (responseCode == HttpURLConnection.HTTP_OK) {

					String strRedirectUrl = mConnection.getURL().toString();
					Log.d("test", "redirect url : " + strRedirectUrl);
					// 200 already carries the body of the final URL, so it is read from this connection
					mConnection.setReadTimeout(80 * 1000);
				}

				responseCode = mConnection.getResponseCode();

				// getContentLength gives -1 when the server sends no length; that value is stored
				// on the task and turns off the percentage in the loop.
				long fileLength = mConnection.getContentLength();

				final InputStream mInputStream = mConnection
						.getInputStream();

				Log.d("test", "length : " + fileLength);
				mTask.setLength(fileLength);
				if (mListener != null) {
					mListener.onProgressChanged(mTask);
				}

				downloadStream = mInputStream;

				File apkFile = null;
				// 文件存储路径
				String apkPath = mTask.getSavePath();
				File sftemp = new File(apkPath);
				apkFile = sftemp;
				apkFile.deleteOnExit();
				foutStream = new FileOutputStream(apkFile);
				// 此循环下载apk
				byte[] buf = new byte[1024];
				while (true) {
					int tmp = downloadStream.read(buf);
					// read returns -1 at end of stream; a zero count also ends the copy.
					if (tmp <= 0)
						break;
					hasDownloadLen += tmp;
					// 长度未知时不计算百分比
					int d = fileLength > 0 ? (int) (hasDownloadLen * 100 / fileLength) : 0;
					foutStream.write(buf, 0, tmp);
					mTask.setCompleted(hasDownloadLen);
					mTask.setPercent(d);
					if (mListener != null) {
						mListener.onProgressChanged(mTask);
					}
				}

				foutStream.flush();
				downloadStream.close();
				foutStream.close();

				// 通知下载完成
				if (mListener != null) {
					mListener.onFinished(mTask);
				}
				
				// completedFlag is set only after onFinished returns. On any exception the catch
				// leaves it false and sets runFlag false, so DownloaderManager starts the download
				// again.
				completedFlag = true;
				runFlag = false;
			} catch (Exception e) {
				e.printStackTrace();
				runFlag = false;
			} finally {
				closeQuietly(downloadStream);
				closeQuietly(foutStream);
				if (mConnection != null) {
					mConnection.disconnect();
				}
			}

		}
	};

	public volatile boolean runFlag = false;
	public volatile boolean completedFlag = false;	
	/**
	 * 启动任务.
	 */
	public void start() {
		// Each call starts another thread on the same runnable and does not check whether one is
		// already running.
		new Thread(mExecutor).start();
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
