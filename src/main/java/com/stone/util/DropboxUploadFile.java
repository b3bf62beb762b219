package com.stone.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.DropboxAPI.UploadRequest;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxFileSizeException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxParseException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;
import com.caltedex.android.R;
import com.stone.app.ui.view.CustomDialogProgressLoading;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Uploads one local file into a Dropbox folder, overwriting any file of the same name. Reports to
 * the Handler: 202 with the local path, 402 with an error string, or 777 after a cancel.
 */
public class DropboxUploadFile extends AsyncTask<Void, Integer, Boolean> {

	private CustomDialogProgressLoading mCustomDialogLoading;

	private DropboxAPI<?> mApi;

	private String mErrorMsg;

	private boolean mCanceled = false;

	private Handler mHandler;

	private Context mContext;

	private UploadRequest mRequest;
	
	private String mUploadFilePath;
	
	private File mFile;

	public DropboxUploadFile(Context context, Handler handler,
			DropboxAPI<?> api, String dropboxPath, File file) {
		mContext = context;

		mHandler = handler;

		mApi = api;
		
		// Folder "/docs" and file report.pdf give "/docs/report.pdf".
		mUploadFilePath = dropboxPath + File.separator + file.getName();
		
		mFile = file;

		showDataLoadingProgress();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// By creating a request, we get a handle to the putFile operation,
			// so we can cancel it later if we want to
			FileInputStream fis = new FileInputStream(mFile);

			ProgressListener listener = new UploadProgressListener();

			// The request is kept in a field so the cancel button on the UI thread can abort it
			// while upload() blocks here.
			mRequest = mApi.putFileOverwriteRequest(mUploadFilePath, fis,
					mFile.length(), listener);

			// Only a non-null request counts as success. A null one falls through to false.
			if (mRequest != null) {
				mRequest.upload();
				return true;
			}

		} catch (DropboxUnlinkedException e) {
			// This session wasn't authenticated properly or user unlinked
			mErrorMsg = "This app wasn't authenticated properly.";
		} catch (DropboxFileSizeException e) {
			// File size too big to upload via the API
			mErrorMsg = "This file is too big to upload";
		} catch (DropboxPartialFileException e) {
			// We canceled the operation
			mErrorMsg = "Upload canceled";
		} catch (DropboxServerException e) {
			// Server-side exception. These are examples of what could happen,
			// but we don't do anything special with them here.
			if (e.error == DropboxServerException._401_UNAUTHORIZED) {
				// Unauthorized
			} else if (e.error == DropboxServerException._403_FORBIDDEN) {
				// Not allowed to access this
			} else if (e.error == DropboxServerException._404_NOT_FOUND) {
				// path not found
			} else if (e.error == DropboxServerException._507_INSUFFICIENT_STORAGE) {
				// user is over quota
			} else {
				// Something else
			}
			// This gets the Dropbox error, translated into the user's language
			mErrorMsg = e.body.userError;
			if (mErrorMsg == null) {
				mErrorMsg = e.body.error;
			}
		} catch (DropboxIOException e) {
			mErrorMsg = "Network error.  Try again.";
		} catch (DropboxParseException e) {
			mErrorMsg = "Dropbox error.  Try again.";
		} catch (DropboxException e) {
			// Unknown error
			mErrorMsg = "Unknown error.  Try again.";
		} catch (FileNotFoundException e) {
			// Local file missing or unreadable
			mErrorMsg = "This file could not be read.";
		}

		// Reached on a null request or any caught exception. A null request leaves mErrorMsg
		// null, so the 402 message then carries null.
		return false;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onPostExecute(Boolean result) {
		hideDataLoadingProgress();

		// After a cancel only 777 is sent, whatever the upload's outcome.
		if (!mCanceled) {
			if (result) {
				Message message = mHandler.obtainMessage();
				message.what = 202;
				message.obj = mFile.getPath();
				mHandler.sendMessage(message);
			} else {
				// Couldn't upload it, so show an error
				Message message = mHandler.obtainMessage();
				message.what = 402;
				message.obj = mErrorMsg;
				mHandler.sendMessage(message);
			}
		} else {
			mHandler.sendEmptyMessage(777);
		}
	}

	private void showDataLoadingProgress() {
		try {
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(
						mContext).setTitle(mContext.getString(R.string.networkdisk_uploadfile))
						.setCancelable(false).create();

				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								hideDataLoadingProgress();
								mCanceled = true;
								mErrorMsg = "Canceled";
								// mRequest is null until doInBackground creates it. A cancel
								// before then throws here and is swallowed, and the flag alone
								// suppresses the result.
								try {
									mRequest.abort();
								} catch (Exception e) {
								}
							}
						});
			}
			mCustomDialogLoading.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class UploadProgressListener implements ProgressListener {
		@Override
		public long progressInterval() {
			return 500; // Report progress every half-second
		}

		@Override
		public void onProgress(long bytes, long total) {
			// Gives the percent sent, e.g. 512 of 2048 bytes gives 25. The long multiply avoids
			// int overflow on large files, and a zero total maps to 0 instead of dividing by zero.
			publishProgress(total > 0 ? (int) (100L * bytes / total) : 0);
		}
	}

}
