/*
 * Downloads one Dropbox file into a local folder on a background thread. A loading dialog is shown
 * from construction until the task finishes. The constructor builds the local path and shows the
 * dialog. doInBackground streams the remote file into mFos. onPostExecute dismisses the dialog and
 * reports to the caller's Handler: what 201 carries the local path, what 401 carries the error
 * text, and 777 means the user canceled. The dialog's cancel button and the background thread
 * share mCanceled and mFos.
 */
package com.stone.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxParseException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.FileUtils;
import com.stone.tools.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DropboxDownloadFile extends AsyncTask<Void, Integer, Boolean> {

	/**
	 * Set by the cancel button; checked at the start of doInBackground and again in onPostExecute.
	 */
	private boolean					mCanceled		= false;
	private DropboxAPI<?>			mApi			= null;
	private String					mPath			= "";
	private String					mLocalPath		= "";
	private Context					mContext		= null;
	private Handler					mHandler		= null;
	private CustomDialogProgressLoading		mCustomDialogLoading = null;
	private boolean					boolDownloadAndOpen = false;
	private ImageView				mView			= null;
	private Drawable				mDrawable		= null;
	/**
	 * Every failure path sets this before returning false; it becomes the obj of the 401 message.
	 */
	private String					mErrorMsg		= "";
	/**
	 * Kept as a field so the cancel button can close the stream while getFile is still writing to
	 * it.
	 */
	private FileOutputStream		mFos			= null;
	
    public DropboxDownloadFile(Context context, Handler handler, DropboxAPI<?> api
    		                 , FileModel_NetworkDisk model, String type_name, boolean openOrNot, ImageView view) {
        mContext = context;
        mHandler = handler;
        boolDownloadAndOpen = openOrNot;
        mApi = api;
        mView = view;
        mPath = model.getFilePath_network();
        // Each file gets its own folder, named by the MD5 of its remote path, so files with the
        // same name in different remote folders do not overwrite each other. For example, /a/x.pdf
        // becomes <download dir>/<md5 of "/a/x.pdf">/x.pdf.
        mLocalPath = ApplicationStone.getInstance().getAppDropboxPathDownload(type_name) + File.separator + StringUtils.getMD5String(mPath);
        FileUtils.createDir(mLocalPath); //-- 创建以目录来存储文件
        mLocalPath += File.separator + FileUtils.getFileName(mPath);
        // The dialog appears as soon as the task is constructed, before execute is called.
        showDataLoadingProgress();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // If cancel was pressed before the task started, no file is touched, and onPostExecute
            // sends 777.
            if (mCanceled) {
                return false;
            }
            //-- 创建文件
            FileUtils.deleteFile(mLocalPath);
            // Any earlier copy at this path was just deleted, so the stream starts from an empty
            // file.
            try {
                mFos = new FileOutputStream(mLocalPath);
            } catch (FileNotFoundException e) {
                mErrorMsg = "Couldn't create a local file to store the image";  //-- 不能在本地创建一个用来存储图片的文件
                return false;
            }
            // A null revision requests the latest version. The call blocks until the whole file is
            // written or an exception is thrown.
            mApi.getFile(mPath, null, mFos,
                    new ProgressListener() {
                        @Override
                        public long progressInterval() {
                            return 500;
                        }

                        @Override
                        public void onProgress(long progress, long total) {
                        	// Converts bytes to a percentage: 250 of 1000 gives 25. A total of 0
                        	// gives 0 instead of dividing by zero.
                        	publishProgress((int) (total > 0 ? 100 * progress / total : 0));
                        }
                    });
            // Reached only when getFile returns without throwing.
            return true;
        } catch (DropboxUnlinkedException e) {
            mErrorMsg = "Dropbox session unlinked.  Please link your account again.";
        } catch (DropboxPartialFileException e) {
            mErrorMsg = e.getMessage();
        } catch (DropboxServerException e) {
            switch (e.error) {
                case DropboxServerException._304_NOT_MODIFIED:
                    break;
                case DropboxServerException._401_UNAUTHORIZED:
                    break;
                case DropboxServerException._403_FORBIDDEN:
                    break;
                case DropboxServerException._404_NOT_FOUND:
                    break;
                case DropboxServerException._406_NOT_ACCEPTABLE:
                    break;
                case DropboxServerException._415_UNSUPPORTED_MEDIA_TYPE:
                    break;
                case DropboxServerException._507_INSUFFICIENT_STORAGE:
                    break;
            }
            // Prefers the server's user-facing message and falls back to its raw error text.
            mErrorMsg = e.body.userError;
            if (mErrorMsg == null) {
                mErrorMsg = e.body.error;
            }
        } catch (DropboxIOException e) {
            mErrorMsg = "Network error.  Try again.";  //-- 网络故障.  再试一次.
        } catch (DropboxParseException e) {
            mErrorMsg = "Dropbox error.  Try again.";  //-- Dropbox 故障.  再试一次.
        } catch (DropboxException e) {
            mErrorMsg = "Unknown error.  Try again.";  //-- 未知的错误.  再试一次.
        } finally {
            // Runs on success and failure alike; an error while closing is ignored.
            if (mFos != null) {
                try {
                    mFos.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    /**
     * Percentages from the listener arrive here but are not shown.
     */
    @Override
    protected void onProgressUpdate(Integer... progress) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        hideDataLoadingProgress();
        // A cancel takes precedence over the result, so a download that failed because of a cancel
        // reports 777, not 401.
        if (!mCanceled) {
            if (result) {
            	Message msg = mHandler.obtainMessage();
            	msg.what = 201;
            	if (boolDownloadAndOpen) {
            		// arg1 tells the handler whether to open the file (100) or only keep it
            		// (-100).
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
            	msg.obj = mErrorMsg;
            	mHandler.sendMessage(msg);
            }
        } else {
        	mHandler.sendEmptyMessage(777);
        }
    }
    
    /**
     * Builds the dialog once and reuses it. setCancelable(false) leaves its cancel button as the
     * way to stop the download. Errors while showing are printed, not thrown.
     */
    private void showDataLoadingProgress() {
    	try {
			if (mCustomDialogLoading == null) {
				CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
				mCustomDialogLoading = builder.setTitle(mContext.getString(R.string.networkdisk_downloadfile)).setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closing the shared stream here can cause the running getFile to fail,
						// ending the task early.
						hideDataLoadingProgress();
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
	
	/**
	 * Called from both onPostExecute and the cancel button, so the dialog may already be hidden.
	 */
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
