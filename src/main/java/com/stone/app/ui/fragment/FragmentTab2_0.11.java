package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.APIManager;
import com.stone.app.AppException;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab2_0 extends BaseFragment {

    private Context mContext;
    private EmptyRecyclerView recyclerView_DataShow;
    private QuickGridLayoutManager m_QuickGridLayoutManager;
    /**
     * Element 0 is the folder that every refresh reloads from.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * 是否已取消加载
     */
    private boolean boolCancelLoading;
    /**
     * Each handle holds the latest request, so starting a new one replaces the old handle.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    public Handler handlerFragmentChild;

    private void uploadFileStart_OSS_Submit(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String strLocalPath,
                                            final boolean isUploadFile, final String fileUploadSnInResumeTask) {

        boolCancelLoading = false;

        String strDrawingID = fileModel_NetworkDisk.getRefid();
        // A draw type of 0 marks a sample drawing. It is submitted with drawing ID "0" instead of
        // its refid.
        boolean isSampleDrawing = (fileModel_NetworkDisk.getDrawType() == 0);

        if (isSampleDrawing) {
            strDrawingID = "0";
        }

        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit13(fileModel_NetworkDisk.getParentId(), strLocalPath, fileModel_NetworkDisk.getFileName(),
                fileModel_NetworkDisk.getFileId(), strDrawingID, fileModel_NetworkDisk.getFileId(), "0",
                0, 0, false, 0, isUploadFile, fileUploadSnInResumeTask, new APIManager.FileUploadCallBack<PublicResponseJSON>() {

                    @Override
                    public void onCall(PublicResponseJSON responseObj, boolean isSuccess) {

                        boolean boolSuccess = false;

                        try {
                            if (responseObj.isSuccess()) {
                                boolSuccess = true;

                                MyCloudFile myCloudFile = JSON.parseObject(responseObj.getData(), MyCloudFile.class);

                                if (myCloudFile == null) {
                                    boolSuccess = false;
                                } else {

                                    // The server refid is stored on the model before any conflict
                                    // handling, so later steps use the new reference.
                                    fileModel_NetworkDisk.setRefid(myCloudFile.getRefid());

                                    // 此处出错只记录日志，提交仍视为成功
                                    try {
                                        String mcounter = myCloudFile.getMcounter();

                                        if (!TextUtils.isEmpty(mcounter)) {

                                            if ("0".equalsIgnoreCase(fileModel_NetworkDisk.getFileId())) {
                                                MyCloudFileManager.getInstance().handleDrawingConflict(myCloudFile, fileModel_NetworkDisk);
                                            } else if (isSampleDrawing) {
                                                MyCloudFileManager.getInstance().handleDrawingConflict(myCloudFile, fileModel_NetworkDisk);
                                            } else {
                                                fileModel_NetworkDisk.setFilePath(strLocalPath);
                                                fileModel_NetworkDisk.setFileMD5_Old(myCloudFile.getFileMD5());
                                                fileModel_NetworkDisk.setMcounter(myCloudFile.getMcounter());
                                                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                                            }
                                        }
                                    } catch (Exception e2) {
                                        GCLogUtils.e("getDrawingUpload1 exception: " + e2.getMessage());
                                    }
                                }
                            } else {
                                boolSuccess = false;
                                // Re-login, code 0202004 and handled account errors set
                                // boolCancelLoading. The return below then sends no result
                                // message, because these paths already closed the progress UI and
                                // took over the flow.
                                if (responseObj.isReLogin()) {
                                    boolCancelLoading = true;
                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                    getHoldingActivity().clearLoginInfo();
                                } else if (responseObj.isCode_0202004()) {
                                    boolCancelLoading = true;
                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                    getHoldingActivity().handleSyncResult("0202004");
                                } else {
                                    if (AppException.handleAccountException(mContext, responseObj)) {
                                        boolCancelLoading = true;
                                        hideDataLoadingProgress();
                                        hideProgressTask();
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            boolSuccess = false;
                            GCLogUtils.e("getDrawingUpload1 exception: " + e1.getMessage());
                        }

                        if (boolCancelLoading)
                            return;

                        if (boolSuccess) {

                            // New (empty fileId) and sample drawings always go on to the note sync
                            // check. The others depend on how the upload started.
                            if ("".equalsIgnoreCase(fileModel_NetworkDisk.getFileId())) {
                                syncNoteInfoCheck(false, fileModel_NetworkDisk);
                            } else if (isSampleDrawing) {
                                syncNoteInfoCheck(false, fileModel_NetworkDisk);
                            } else if (!boolOnItemClick) {

                                // File state 21 still goes to the note sync. Other states report
                                // message 400.
                                if (fileModel_NetworkDisk.getFileState() == 21) {
                                    syncNoteInfoCheck(false, fileModel_NetworkDisk);
                                } else {
                                    Message msg_x = handlerFragmentChild.obtainMessage();
                                    msg_x.what = 400;
                                    handlerFragmentChild.sendMessage(msg_x);
                                }
                            } else {
                                // Message 401 carries the local path for the item that was tapped.
                                Message msg_x = handlerFragmentChild.obtainMessage();
                                msg_x.what = 401;
                                msg_x.obj = strLocalPath;
                                handlerFragmentChild.sendMessage(msg_x);
                            }
                        } else {
                            // Message 410 reports the upload as failed to handlerFragmentChild.
                            Message msg_x = handlerFragmentChild.obtainMessage();
                            msg_x.what = 410;
                            handlerFragmentChild.sendMessage(msg_x);
                        }

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // With no file transfer, the dialog is set to complete right away using
                        // the file size as both total and current.
                        if (!isUploadFile) {
                            mCustomDialogProgressTask.setProgress(fileModel_NetworkDisk.getFileSize(), fileModel_NetworkDisk.getFileSize());
                        }
                    }
                });
    }

    /**
     * 上传文件到OSS对象存储
     */
    private void uploadFileToOSS(final FileModel_NetworkDisk fileModel_NetworkDisk, String strUploadFilePath, final AppOSSConfig appOSSConfig) {

        final String strUploadFileName = GCFileUtils.getFileName(strUploadFilePath);
        // This key is saved on the child file after a successful upload. It marks the file as done
        // for uploadFileToOSSTask.
        final String strUploadFileKey = appOSSConfig.getUploadDir() + strUploadFileName;

        String strUploadURL = "";
        List<AppOSSConfig.UploadUrlModel> lstUploadURLs = appOSSConfig.getTempUploadUrls();
        if (lstUploadURLs != null) {
            // Picks the temporary URL with the same index as the child file. If the list is
            // shorter, the URL stays "".
            if (lstUploadURLs.size() > m_UploadNoteIndex) {
                strUploadURL = lstUploadURLs.get(m_UploadNoteIndex).getUploadUrl();
            }
        }

        mHttpCancelableNoteInfo = NewBaseAPI.uploadFileByOSS_New(strUploadFilePath, strUploadURL, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error ends the chain: the index is not advanced and uploadNoteInfo is not
                // reached.
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
                if (!boolCancelLoadingNoteInfo)
                    showUploadNoteInfoTips(1);
            }

            @Override
            public void onSuccess(String sResult) {
                GCLogUtils.d("uploadFileByOSS success=" + sResult);
                //记录OSS的Key
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);
                // Advance only after the key is stored, so a failure leaves this entry to be
                // retried.
                m_UploadNoteIndex++;
                uploadFileToOSSTask(fileModel_NetworkDisk, appOSSConfig);
            }
        });
    }

    /**
     * 上传文件到OSS服务区
     */
    private void uploadFileToOSSTask(FileModel_NetworkDisk fileModel_NetworkDisk, AppOSSConfig appOSSConfig) {
        // Walks m_CADNoteInfoChildFileList one entry per call, starting at m_UploadNoteIndex. It
        // recurses through itself or through an upload success until the index passes the end.
        // Then it writes the list, with its OSS keys, into the drawing's note data and hands over
        // to uploadNoteInfo.
        String strDwgPath = fileModel_NetworkDisk.getFilePath();
        // This also ends the chain when the list is empty, when the user cancelled, or when the
        // index is out of range, so get(m_UploadNoteIndex) below always has a valid index.
        if (boolCancelLoadingNoteInfo || m_CADNoteInfoChildFileList.isEmpty() || m_CADNoteInfoChildFileList.size() <= m_UploadNoteIndex
                || m_UploadNoteIndex < 0) {
            //媒体文件已处理完毕，上传批注
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strDwgPath, m_CADNoteInfoChildFileList);
            uploadNoteInfo(fileModel_NetworkDisk);
            return;
        }

        String strNoteInfoFileName = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
        String strUploadFilePath = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(strDwgPath) + strNoteInfoFileName;

        //检测是否已经上传到OSS服务器
        if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
            uploadFileToOSS(fileModel_NetworkDisk, strUploadFilePath, appOSSConfig);
        } else {
            m_UploadNoteIndex++;
            uploadFileToOSSTask(fileModel_NetworkDisk, appOSSConfig);
        }
    }

    private void uploadFileTo_OSS_Server(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String strFilePath, String drawingID, String fileUploadSnInResumeTask) {

        boolCancelLoading = false;

        mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(drawingID, strFilePath, new APIManager.FileUploadCallBack<String>() {

            @Override
            public void onCall(String responseObj, boolean isSuccess) {
                if (isSuccess) {
                    GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = " + responseObj);
                    // The object-storage upload only moves the bytes. The submit call records the
                    // file, so isUploadFile is passed as true here.
                    uploadFileStart_OSS_Submit(boolOnItemClick, fileModel_NetworkDisk, strFilePath, true, fileUploadSnInResumeTask);
                } else {
                    GCLogUtils.e("uploadFileTo_OSS_Server onError");
                    Message msg_x = handlerFragmentChild.obtainMessage();
                    msg_x.what = 410;
                    handlerFragmentChild.sendMessage(msg_x);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                GCLogUtils.d("uploadFileTo_OSS_Server onLoading = " + current + "/" + total);
                // Transfer progress goes straight to the dialog. The submit step's onLoading
                // leaves it unchanged when isUploadFile is true.
                mCustomDialogProgressTask.setProgress(total, current);
            }
        });
    }

    /**
     * 上传批注信息
     */
    private void uploadNoteInfo(final FileModel_NetworkDisk fileModel_NetworkDisk) {

        final String strDrawingId = fileModel_NetworkDisk.getFileId();
        String strDwgPath = fileModel_NetworkDisk.getFilePath();

        //检测是否已经上传媒体文件到OSS
        boolean isAllMediaUpload = checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList);
        // If any media file still lacks an OSS key, the upload config is fetched first.
        // uploadFileToOSSTask then calls back into this method, and the notes are sent only once
        // every key is set.
        if (!isAllMediaUpload && !boolCancelLoadingNoteInfo) {
            //媒体文件尚未全部上传，先获取OSS上传配置
            m_UploadNoteIndex = 0;
            // The callback runs on the main looper so the tip dialog and the next upload step
            // start on the UI thread. 80200 carries the AppOSSConfig, and 80404 means the config
            // request failed.
            final Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 80200:
                            if (msg.obj != null) {
                                AppOSSConfig appOSSConfig = (AppOSSConfig) msg.obj;
                                uploadFileToOSSTask(fileModel_NetworkDisk, appOSSConfig);
                            }
                            break;
                        case 80404:
                            showUploadNoteInfoTips(1);
                            break;
                        default:
                            break;
                    }

                }
            };

            // One key per child file path, in list order. This lets the config's temporary upload
            // URLs line up with m_UploadNoteIndex.
            List<String> strChildFileKeys = new ArrayList<>();
            for (CADNoteInfoChildFile item : m_CADNoteInfoChildFileList) {
                strChildFileKeys.add(item.getPath());
            }

            MyCloudFileManager.getInstance().getOSSConfigUpload_New(strChildFileKeys, handler);

        } else {

            if (boolCancelLoadingNoteInfo)
                return;

            List<CADNoteInfo> lstNoteInfoUpload = CADNoteInfoUtils.getCADNoteInfoListAllModified(strDwgPath);

            for (CADNoteInfo noteInfo : lstNoteInfoUpload) {
                // The drawing's fileId must be numeric text, because Long.parseLong throws
                // NumberFormatException on anything else, including an empty string.
                noteInfo.setFileId(Long.parseLong(strDrawingId));
            }

            mHttpCancelableNoteInfo = NewBaseAPI.uploadNoteInfo(strDrawingId, lstNoteInfoUpload, new xUtilsCallBackCommon<PublicResponseJSON>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());

                    if (boolCancelLoadingNoteInfo)
                        return;

                    showUploadNoteInfoTips(1);
                }

                @Override
                public void onSuccess(PublicResponseJSON netResult) {

                    if (netResult.isSuccess()) {
                        JSONObject jsonObject = JSON.parseObject(netResult.getData());

                        if (jsonObject != null && jsonObject.containsKey("noteList")) {
                            List<CADNoteInfo> lstNoteNew = JSON.parseArray(jsonObject.getString("noteList"), CADNoteInfo.class);
                            if (lstNoteNew != null) {
                                for (CADNoteInfo noteInfo : lstNoteNew) {
                                    noteInfo.setFileId(Long.parseLong(strDrawingId));
                                }
                            } else {
                                // A missing noteList is still synced as an empty list rather than
                                // skipped.
                                lstNoteNew = new ArrayList<>();
                            }

                            CADNoteInfoUtils.syncCADNoteInfoByUpload(strDwgPath, lstNoteNew);
                        }

                        if (jsonObject != null && jsonObject.containsKey("fileInfo")) {
                            FileModel_NetworkDisk fileInfo = JSON.parseObject(jsonObject.getString("fileInfo"), FileModel_NetworkDisk.class);
                            if (fileInfo != null) {
                                fileModel_NetworkDisk.setNoteChangeCount(fileInfo.getNoteChangeCount());
                                fileModel_NetworkDisk.setNoteCount(fileInfo.getNoteCount());
                                fileModel_NetworkDisk.setNoteSize(fileInfo.getNoteSize());
                                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),
                                        fileModel_NetworkDisk.toString());
                            }
                        }
                    }

                    if (boolCancelLoadingNoteInfo)
                        return;

                    showUploadNoteInfoTips(0);
                }
            });
        }
    }

    private FileModel_NetworkDisk mSaveAsFileModel;

    private int mCurrentPageNo;
    String strSkipFolderId;
    String strSkipFileId;
    String strSkipChildFolderId;

    /**
     * Checked at each note-upload step. Once set, it stops further tips and ends the media chain.
     */
    private boolean boolCancelLoadingNoteInfo;

    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList;
    /**
     * Index of the next child file to upload to OSS. It is reset to 0 before each config request.
     */
    private int m_UploadNoteIndex;

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab2_0;
    }

    @Override
    protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();

        // The skip IDs are copied only when the activity holds non-empty values, so a blank value
        // does not clear an earlier one.
        if (!TextUtils.isEmpty(getHoldingActivity().m_strSkipFolderID_Cloud)) {
            strSkipFolderId = getHoldingActivity().m_strSkipFolderID_Cloud;
        }
        if (!TextUtils.isEmpty(getHoldingActivity().m_strSkipFileID_Cloud)) {
            strSkipFileId = getHoldingActivity().m_strSkipFileID_Cloud;
        }
        strSkipChildFolderId = AppSharedPreferences.getInstance().getPdf2CadDwgFolderId();

        JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES");
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(view);
        initFreezeBannerView(view);
        initFilePathView(view);
        getHoldingActivity().onScreenChangen(recyclerView_DataShow, m_QuickGridLayoutManager);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 122 reloads page 1 whatever the result code, so this check sits before the
        // RESULT_OK return. currentParentIds must not be empty, or get(0) throws.
        if (requestCode == 122) {
            mCurrentPageNo = 1;
            getMyCloudFileModels(currentParentIds.get(0));
        }

        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 101:
                //另存为：目标文件已存在时提示，否则直接下载
                if (mSaveAsFileModel != null) {
                    String strFolderPathNew = data.getStringExtra("FolderPathNew");
                    // The target is the chosen folder plus the cloud file name. An existing file
                    // prompts the user instead of being overwritten silently.
                    String strDownloadFilePath = strFolderPathNew + File.separator + mSaveAsFileModel.getFileName();
                    if (GCFileUtils.isFileExist(strDownloadFilePath)) {
                        showDownload3DFileExistTipsDialog(strFolderPathNew, strDownloadFilePath);
                    } else {
                        MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext, mSaveAsFileModel.getRefid(), strDownloadFilePath,
                                false, "0", 0, handlerFragmentChild);
                    }
                }
                break;
            case 109:
                mCurrentPageNo = 1;
                getMyCloudFileModels(currentParentIds.get(0));
                break;
            case 121:
                mCurrentPageNo = 1;
                getMyCloudFileModels(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String strParam1 = (String) getArguments().getSerializable("param1");
            getArguments().getInt("param2");
        }
    }

}
