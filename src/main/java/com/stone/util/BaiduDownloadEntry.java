/*
 * Lists one remote folder through the PCS client on a background thread and reports the outcome to
 * the caller's Handler. The constructor opens a non-cancelable loading dialog at once, before
 * execute is called; doInBackground fetches the listing, and onPostExecute closes the dialog and
 * sends one message. The dialog's cancel button sets a flag that both later steps read.
 */
package com.stone.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.stone.app.ui.view.CustomDialogProgressLoading;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BaiduDownloadEntry extends AsyncTask<Void, Long, Boolean> {
	private final Handler mHandler;
	private final Context mContext;
	private final BaiduPCSClient mApi;
	private final String mPath;
	private FileOutputStream mFos;
	private String mErrorMsg = "";
	/**
	 * Set from the dialog's cancel button on the UI thread, then checked before the request and
	 * again when the final message is chosen.
	 */
	private boolean mCanceled = false;
	/**
	 * Stays null unless the listing succeeds, so message 200 carries a non-null list.
	 */
	private List<BaiduPCSActionInfo.PCSCommonFileInfo> listFiles = null;
	
	public BaiduDownloadEntry(Context context, Handler handler, BaiduPCSClient api, String path) {
		mContext = context;
		mHandler = handler;
		mApi = api;
		mPath = path;
		showDataLoadingProgress();
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		boolean result = false;
		try {
			// A cancel pressed before the task runs skips the request; a later one does not stop
			// it and only changes the final message.
			if (mCanceled) {
				return false;
			}
			
			BaiduPCSActionInfo.PCSListInfoResponse retJson = mApi.list(mPath, "name", "asc");
			// A non-zero error code wins over any list in the same response.
			if (retJson != null && retJson.status != null && retJson.status.errorCode != 0) {
				mErrorMsg = retJson.status.message;
				result = false;
			} else if (retJson != null) {
				if (retJson.list != null) {
					listFiles = retJson.list;
				} else {
					// A response without a list is treated as an empty folder.
					listFiles = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
				}
				publishProgress(new Long[] { (long)listFiles.size() });
				result = true;
			} else {
				mErrorMsg = "It's not a directory, or there's nothing in it";
				result = false;
			}
		} catch (Exception ex) {
			mErrorMsg = ex.getMessage();
			result = false;
		}
		return result;
	}
	
	@Override
    protected void onProgressUpdate(Long... progress) {

    }

	@Override
    protected void onPostExecute(final Boolean success) {
        hideDataLoadingProgress();
		// Canceled runs send 777 with no payload, whatever the result; otherwise 200 carries the
		// file list and 400 the error text.
		if (!mCanceled) {
			if (success) {
				Message msg = mHandler.obtainMessage();
				msg.what = 200;
				msg.obj = listFiles;
				mHandler.sendMessage(msg);
			} else {
				Message msg = mHandler.obtainMessage();
				msg.what = 400;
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
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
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
