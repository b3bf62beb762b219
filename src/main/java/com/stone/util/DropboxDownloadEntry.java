package com.stone.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.DropboxAPI.Entry;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxParseException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;
import com.stone.app.ui.view.CustomDialogProgressLoading;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the children of one Dropbox folder in the background and reports to the given Handler:
 * what 200 with a List of Entry, 400 with an error string, or 777 after the user cancels.
 */
public class DropboxDownloadEntry extends AsyncTask<Void, Long, Boolean> {

	private CustomDialogProgressLoading mCustomDialogLoading;

	private DropboxAPI<?> mApi;

	private String mPath;

	private String mErrorMsg = "";

	private FileOutputStream mFos;

	private boolean mCanceled = false;

	private Handler mHandler;

	private Context mContext;
	
	private List<Entry> listFiles;

	public DropboxDownloadEntry(Context context, Handler handler,
			DropboxAPI<?> api, String dropboxPath) {
		mContext = context;

		mHandler = handler;

		mApi = api;
		mPath = dropboxPath;
		
		// The dialog is shown from the constructor, so the task must be created on the UI thread.
		// It stays up until onPostExecute or the cancel button hides it.
		showDataLoadingProgress();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// A cancel pressed before the background work starts skips the network call entirely.
			if (mCanceled) {
				return false;
			}
			// Get the metadata for a directory
			Entry existingEntry = mApi.metadata(mPath, 1000, null, true, null);
			if (existingEntry != null) {
				// Null contents become an empty list, so the 200 message never carries null.
				if(existingEntry.contents != null) {
					listFiles = existingEntry.contents;	
				} else {
					listFiles = new ArrayList<Entry>();
				}				
			} else {
				mErrorMsg = "It's not a directory, or there's nothing in it";
				return false;
			}
			return true;
		} catch (DropboxUnlinkedException e) {
			// The AuthSession wasn't properly authenticated or user unlinked.
			mErrorMsg = "Dropbox session unlinked.  Please link your account again.";
		} catch (DropboxPartialFileException e) {
			// We canceled the operation
			mErrorMsg = "Download canceled";
		} catch (DropboxServerException e) {
			// Server-side exception. These are examples of what could happen,
			// but we don't do anything special with them here.
			if (e.error == DropboxServerException._304_NOT_MODIFIED) {
				// not modified
			} else if (e.error == DropboxServerException._401_UNAUTHORIZED) {
				// Unauthorized
			} else if (e.error == DropboxServerException._403_FORBIDDEN) {
				// Not allowed to access this
			} else if (e.error == DropboxServerException._404_NOT_FOUND) {
				// path not found
			} else if (e.error == DropboxServerException._406_NOT_ACCEPTABLE) {
				// too many entries to return
			} else if (e.error == DropboxServerException._415_UNSUPPORTED_MEDIA) {
				// unsupported media
			} else if (e.error == DropboxServerException._507_INSUFFICIENT_STORAGE) {
				// user is over quota
			} else {
				// Something else
			}
			// This gets the Dropbox error, translated into the user's language
			mErrorMsg = e.body.userError;
			// Fall back to the untranslated error text when no user-facing message is present.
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
		}
		// Every caught exception ends here, and onPostExecute sends whatever mErrorMsg holds.
		return false;
	}

	@Override
	protected void onProgressUpdate(Long... progress) {
	}

	@Override
	protected void onPostExecute(Boolean result) {
		hideDataLoadingProgress();
		
		// Once canceled, only 777 is sent and the result is dropped, even if the listing
		// succeeded.
		if (!mCanceled) {
			if (result) {
				Message message = mHandler.obtainMessage();
				message.what = 200;
				message.obj = listFiles;
				mHandler.sendMessage(message);
			} else {
				// Couldn't get the listing, so report an error
				Message message = mHandler.obtainMessage();
				message.what = 400;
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
						mContext)	
						.setTitle("")
						.setCancelable(false).create();
				
				// Cancel only sets the flag. A metadata call already running keeps going, and its
				// outcome is ignored in onPostExecute.
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {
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
	
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
