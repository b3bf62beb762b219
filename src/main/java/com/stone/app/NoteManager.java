/*
 * Uploads a drawing's note media files one at a time through a chain of asynchronous callbacks and
 * records the storage key returned for each one. uploadNote builds a flat path list and requests
 * an upload config, and a main-looper Handler starts uploadFileToOSSTask when that config arrives.
 * Each step either uploads the entry at m_UploadNoteIndex or skips it if its key is already set.
 * Each success advances the index and re-enters the task. The chain ends by saving the list and
 * reporting 0, or by reporting 1 on a failed upload.
 */
package com.stone.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;

import java.util.ArrayList;
import java.util.List;

public class NoteManager {

    private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList;
    /**
     * Once set by cancel, this flag is checked at the start, at every step and on failure. Only
     * setBoolCancelLoadingNoteInfo sets it back to false.
     */
    private boolean boolCancelLoadingNoteInfo = false;
    public void setBoolCancelLoadingNoteInfo(boolean boolCancelLoadingNoteInfo) {
        this.boolCancelLoadingNoteInfo = boolCancelLoadingNoteInfo;
    }

    public interface UploadCallBack {
        /**
         * Status 0 is reported when the list is finished or nothing needed uploading. Status 1 is
         * reported for message 80404 or a failed upload.
         */
        public void onResult(int status);
    }
    private UploadCallBack mUploadCallBack;
    private String mStrCurrentDWG_Path;
    private List<String> mUploadFilePathList;

    public void uploadNote(String strCurrentDWG_Path, UploadCallBack uploadCallBack) {
        m_UploadNoteIndex = 0;
        mStrCurrentDWG_Path = strCurrentDWG_Path;
        mUploadCallBack = uploadCallBack;
        // If every entry already has its keys, or cancel was set, the callback gets 0 at once and
        // no request is made.
        m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(strCurrentDWG_Path);
        if (!CADNoteInfoUtils.checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList) && !boolCancelLoadingNoteInfo) {
            m_UploadNoteIndex = 0;
            // Bound to the main looper, so the config result and the first upload step run on the
            // main thread.
            Handler UploadNoteInfohandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Only a message that carries an AppOSSConfig starts the chain. With a
                        // null obj, nothing happens and the callback is never called.
                        case 80200: {
                            if (null != msg.obj) {
                                AppOSSConfig appOSSConfigUpload = (AppOSSConfig) msg.obj;
                                uploadFileToOSSTask(appOSSConfigUpload);
                            }
                            break;
                        }
                        case 80404:
                            mUploadCallBack.onResult(1);
                            break;
                        default: {
                            break;
                        }
                    }
                }
            };
            // Order matters, because the same index is used into the config's temp upload URLs.
            // For example, a video note followed by an image note gives [cover, video, image], so
            // the image uses URL entry 2.
            mUploadFilePathList = new ArrayList<>();
            for (CADNoteInfoChildFile childFile : m_CADNoteInfoChildFileList) {
                if (childFile.isVideoNote()) {
                    mUploadFilePathList.add(childFile.getCoverPath());
                }
                mUploadFilePathList.add(childFile.getPath());
            }
            MyCloudFileManager.getInstance().getOSSConfigUpload_New(mUploadFilePathList, UploadNoteInfohandler);
        } else {
            // 完成
            mUploadCallBack.onResult(0);
        }
    }


    int m_UploadNoteIndex = 0;

    private void uploadFileToOSSTask(AppOSSConfig appOSSConfigUpload) {
        // Both a cancel and reaching the end of the list fall into the else branch, so a cancelled
        // chain still saves the list and reports 0.
        if (!boolCancelLoadingNoteInfo && !mUploadFilePathList.isEmpty() && mUploadFilePathList.size() > m_UploadNoteIndex && m_UploadNoteIndex >= 0) {
            String strUploadPath = mUploadFilePathList.get(m_UploadNoteIndex);
            String strUploadNoteInfoPath_DWG = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(mStrCurrentDWG_Path) + strUploadPath;
            CADNoteInfoChildFile uploadCADNoteInfoChildFileBack = CADNoteInfoUtils.getCADNoteInfoChildFileByFileName(m_CADNoteInfoChildFileList, strUploadPath);
            // For a video note, the cover key is filled first and then the file key. Both uploads
            // pass true, and the callback decides which key to set.
            if (uploadCADNoteInfoChildFileBack.isVideoNote()) {
                if (TextUtils.isEmpty(uploadCADNoteInfoChildFileBack.getCoverKey())) {
                    // 上传缩略图
                    uploadFileToOSS(uploadCADNoteInfoChildFileBack, true, strUploadNoteInfoPath_DWG, appOSSConfigUpload);
                } else if (TextUtils.isEmpty(uploadCADNoteInfoChildFileBack.getFileKey())) {
                    // 上传文件
                    uploadFileToOSS(uploadCADNoteInfoChildFileBack, true, strUploadNoteInfoPath_DWG, appOSSConfigUpload);
                } else {
                    // 说明已经上传完毕了
                    ++m_UploadNoteIndex;
                    // Skipping recurses, using one stack frame per entry that is already done.
                    // This lets a rerun resume after the last entry that got a key.
                    uploadFileToOSSTask(appOSSConfigUpload);
                }
            } else {
                if (TextUtils.isEmpty(uploadCADNoteInfoChildFileBack.getFileKey())) {
                    // 上传文件
                    uploadFileToOSS(uploadCADNoteInfoChildFileBack, false, strUploadNoteInfoPath_DWG, appOSSConfigUpload);
                } else {
                    // 说明已经上传完毕了
                    ++m_UploadNoteIndex;
                    uploadFileToOSSTask(appOSSConfigUpload);
                }
            }
        } else {
            // 说明上传完毕了
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(mStrCurrentDWG_Path, m_CADNoteInfoChildFileList);
            // 完成
            mUploadCallBack.onResult(0);
        }
    }


    /**
     * 上传批注信息文件
     */
    private void uploadFileToOSS(final CADNoteInfoChildFile uploadCADNoteInfoChildFileBack, final boolean boolIsCoverFile, final String strUploadNoteInfoPath_DWG, final AppOSSConfig appOSSConfigUpload) {

        final String strFileName = GCFileUtils.getFileName(strUploadNoteInfoPath_DWG);
        // The stored key is the config's upload directory plus the local file name. For example,
        // directory d/ and file a.png give d/a.png.
        final String strUploadFileKey = appOSSConfigUpload.getUploadDir() + strFileName;
        String strUploadUrl = "";
        String strFileName1 = "";
        // The URL and the name are taken only when the config has a temp entry at the current
        // index.
        if (null != appOSSConfigUpload.getTempUploadUrls() && appOSSConfigUpload.getTempUploadUrls().size() > m_UploadNoteIndex) {
            strUploadUrl = appOSSConfigUpload.getTempUploadUrls().get(m_UploadNoteIndex).getUploadUrl();
            strFileName1 = appOSSConfigUpload.getTempUploadUrls().get(m_UploadNoteIndex).getFileName();
        }
        GCLogUtils.d("批注上传开始 strUploadFileKey=" + strUploadFileKey + " strFileName=" + strFileName1);
        final String finalStrFileName = strFileName1;
        // The handle is kept so that cancel can abort this request.
        mHttpCancelableNoteInfo = APIManager.getInstance().uploadFileByOSS_New(strUploadNoteInfoPath_DWG, strUploadUrl, new APIManager.FileUploadCallBack<String>() {
            @Override
            protected void onCall(String strContent, boolean boolIsSucceed) {
                if (boolIsSucceed) {

                    GCLogUtils.d("批注上传结束 strUploadFileKey=" + strUploadFileKey + " strFileName=" + finalStrFileName);

                    GCLogUtils.d("uploadFileByOSS success=" + strContent);
                    if (boolIsCoverFile) {
                        // 说明是视频批注
                        if (GCStringUtils.checkPathIsMP4(finalStrFileName)) {
                            uploadCADNoteInfoChildFileBack.setFileKey(strUploadFileKey);
                        } else {
                            uploadCADNoteInfoChildFileBack.setCoverKey(strUploadFileKey);
                        }
                    } else {
                        // 说明是普通文件
                        uploadCADNoteInfoChildFileBack.setFileKey(strUploadFileKey);
                    }
                    // The chain continues from inside this callback, so the index must advance
                    // before re-entering or the same entry would upload again.
                    ++m_UploadNoteIndex;
                    uploadFileToOSSTask(appOSSConfigUpload);
                } else {
                    GCLogUtils.d("批注上传失败 strUploadFileKey=" + strUploadFileKey + " strFileName=" + finalStrFileName);


                    GCLogUtils.d("uploadFileByOSS error=");

                    // After a cancel, a failure is swallowed and the callback gets nothing.
                    if (boolCancelLoadingNoteInfo) {
                        return;
                    }

                    // 失败
                    mUploadCallBack.onResult(1);
                }
            }
        });
    }

    /**
     * Cancels the running request, if any, and sets the cancel flag. A cancel before any request
     * stops the chain when the upload config arrives.
     */
    public void cancel() {
        if (mHttpCancelableNoteInfo != null) {
            mHttpCancelableNoteInfo.cancel();
        }
        boolCancelLoadingNoteInfo = true;
    }
}
