/*
 * Uploads one local file through the PCS client into a remote folder and reports the outcome to
 * the caller's Handler. The constructor builds the remote path and shows a loading dialog.
 * doInBackground deletes any remote file at that path and then uploads, and onPostExecute closes
 * the dialog and sends one message. A cancel flag set from the dialog's button replaces the result
 * message with a cancel notice.
 */
package com.stone.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.baidu.pcs.BaiduPCSStatusListener;
import com.caltedex.android.R;
import com.stone.app.ui.view.CustomDialogProgressLoading;

import java.io.File;

public class BaiduUploadFile extends AsyncTask<Void, Integer, Boolean> {
	private final Handler mHandler;
	private final Context mContext;
	private final BaiduPCSClient mApi;
	private final String mLocalPath;
	private final String mUploadFilePath;
	private String mErrorMsg = "";
	private boolean mCanceled = false;

	public BaiduUploadFile(Context context, Handler handler, BaiduPCSClient api, String uploadFilePath, File localFile) {
		mContext = context;
		mHandler = handler;
		mApi = api;
		// The remote file keeps the local name: folder F and local file a.dwg give F/a.dwg.
		mUploadFilePath = uploadFilePath + File.separator + localFile.getName();
		mLocalPath = localFile.getPath();
		showDataLoadingProgress();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			if (mCanceled) {
				return false;
			}
			
			// Clears the target path first so the upload takes the place of an existing file with
			// that name; the delete's own result is not checked.
			mApi.deleteFile(mUploadFilePath);
			BaiduPCSActionInfo.PCSFileInfoResponse response = mApi.uploadFile(mLocalPath, mUploadFilePath
    					, new BaiduPCSStatusListener() {
    							
    							@Override
    							public void onProgress(long bytes, long total) {
    								// Percentage done: 512 of 2048 bytes gives 0.25, which rounds
    								// to 25.
    								float index = (float) bytes / total;
                                    int progress = Math.round(index * 100);
                                    publishProgress(new Integer[] { progress });
    							}
    						});

			// A null response or status throws here and falls into the catch, ending in false.
			if (response.status.errorCode == 0) {
				return true;
			} else {
				mErrorMsg = response.status.message;
			}
		} catch (Exception ex) {
			mErrorMsg = ex.getMessage();
		}
		return false;
	}
    	
    @Override
    protected void onProgressUpdate(Integer... progress) {
    	
    }

    @Override
    protected void onPostExecute(final Boolean success) {
		hideDataLoadingProgress();
		// Canceled runs send 777; otherwise 202 carries the local path, not the remote one, or 402
		// carries the error text.
		if (!mCanceled) {
			if (success) {
				Message msg = mHandler.obtainMessage();
				msg.what = 202;
				msg.obj = mLocalPath;
				mHandler.sendMessage(msg);
			} else {
				Message msg = mHandler.obtainMessage();
    			msg.what = 402;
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
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle(mContext.getString(R.string.networkdisk_uploadfile)).setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						mCanceled = true;
						mErrorMsg = "Canceled";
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
