/*
 * Downloads one remote file through the PCS client into a per-file local cache folder and reports
 * the outcome to the caller's Handler. The constructor works out the local path, creates its
 * folder and shows a loading dialog. doInBackground removes any older copy and streams the file
 * down, and onPostExecute closes the dialog and sends one message. A cancel flag set from the
 * dialog's button decides whether the caller gets the result or a cancel notice.
 */
package com.stone.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.baidu.pcs.BaiduPCSStatusListener;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.FileUtils;
import com.stone.tools.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaiduDownloadFile extends AsyncTask<Void, Integer, Boolean> {
	private final Handler mHandler;
	private final Context mContext;
	private final BaiduPCSClient mApi;
	private final String mFilePath_network;
	private String mLocalPath;
	private FileOutputStream mFos;
	private String mErrorMsg = "";
	private boolean mCanceled = false;
	/**
	 * Passed back in arg1 of the success message: 100 when true, -100 when false.
	 */
	private boolean boolDownloadAndOpen = false;
	private final ImageView mView;
	private Drawable mDrawable;

	public BaiduDownloadFile(Context context, Handler handler, BaiduPCSClient api, FileModel_NetworkDisk fileModel, String savePath, boolean boolOpen, ImageView view) {
		mContext = context;
		mHandler = handler;
		boolDownloadAndOpen = boolOpen;
		mApi = api;
		mView = view;
		
		mFilePath_network = fileModel.getFilePath_network();
		// The folder is named by the MD5 of the full remote path, so same-named files from
		// different remote folders land in separate local folders; a remote a.dwg becomes
		// <download root>/<MD5 of its path>/a.dwg.
		mLocalPath = ApplicationStone.getInstance().getAppBaiduPathDownload(savePath) + File.separator
			+ StringUtils.getMD5String(mFilePath_network);
		FileUtils.createDir(mLocalPath);
		mLocalPath += File.separator + FileUtils.getFileName(mFilePath_network);
		showDataLoadingProgress();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean result = false;
        try {
		    if (mCanceled) {
			return false;
		    }
		
		// Removes any earlier cached copy first, so the local path holds only what this run
		// writes.
		FileUtils.deleteFile(mLocalPath);
		
		BaiduPCSActionInfo.PCSSimplefiedResponse response = mApi.downloadFileFromStream(mFilePath_network, mLocalPath
									     , new BaiduPCSStatusListener() {
			@Override
			public void onProgress(long bytes, long total) {
				// Fraction done as a percentage: 512 of 2048 bytes gives 0.25, which rounds to 25.
				float index = (float) bytes / total;
				int progress = Math.round(index * 100);
				publishProgress(new Integer[] { progress });
			}
		});

		// A null response throws here and is handled by the catch like any other failure.
		if (response.errorCode == 0) {
			result = true;
		} else {
			mErrorMsg = response.message;
			result = false;
		}
        } catch (Exception e) {
            mErrorMsg = e.getMessage();
            result = false;
        }
        
        return result;

    }
    	
    @Override
    protected void onProgressUpdate(Integer... progress) {
    	
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        hideDataLoadingProgress();
		
		// Canceled runs send 777 with no payload; otherwise 201 carries the local path, or 401 the
		// error text.
		if (!mCanceled) {
			if (success) {
				Message msg = mHandler.obtainMessage();
				msg.what = 201;
				if (boolDownloadAndOpen) {
					msg.arg1 = 100;
				} else {
					msg.arg1 = -100;
				}
				msg.obj = mLocalPath;
				mHandler.sendMessage(msg);
				if (mView != null && mDrawable != null) {
					mView.setImageDrawable(mDrawable);
				}
			} else {
				Message msg = mHandler.obtainMessage();
				msg.what = 401;
				msg.obj= mErrorMsg;
				mHandler.sendMessage(msg);
			}
		} else {
			mHandler.sendEmptyMessage(777);
		}
    }
	
	private CustomDialogProgressLoading mCustomDialogLoading = null;
	private void showDataLoadingProgress() {
		try {
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle(mContext.getString(R.string.networkdisk_downloadfile)).setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						// Setting the flag after the download has started does not stop it; it
						// only changes the message sent at the end.
						mCanceled = true;
						mErrorMsg = "Canceled";
						if (mFos != null) {
							try {
								mFos.close();
							} catch (IOException e) {
							}
						}
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void hideDataLoadingProgress()
	{
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
