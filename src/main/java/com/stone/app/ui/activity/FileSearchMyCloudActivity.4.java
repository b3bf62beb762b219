package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.MyCloudFileRS;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen over My Cloud files. Results come from filtering m_ListMyCloudFiles on the device
 * and are reported through handlerFragmentChild messages.
 */
public class FileSearchMyCloudActivity extends BaseActivity
{

    private Context mContext;
    private String FOLDERDOWNLOAD_PATH = "";
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Starts empty. After each formatMyCloudData call it is the same list as
     * m_ListFileModel_NetworkDisks.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList();
    /**
     * Source for the local search. formatMyCloudData replaces null with an empty list.
     */
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList();
    private EditText editTextSearchValue;

    /**
     * The default "0" means no chat relation, so results are tagged "cloud".
     */
    private String mRelationId = "0";
    private int mRelationType;
    private String mThirdGroupId = "";
    private int mCompanyId;
    private FileModel_NetworkDisk mCurrentItemFileModel;
    private Callback.Cancelable mHttpCancelable;

    private boolean boolCancelLoading = false;

    private boolean mIsOpenFileBackAutoSync;

    private String strSelectFilter = "", strSelectSort = "";
    private boolean boolSortAsc = true;

    private boolean boolSyncTaskCancel = true;
    private boolean boolSyncTaskRunning = false;


    /**
     * Builds the search results from m_ListMyCloudFiles, keeping only supported non-folder files
     * whose name holds the query. It stops both refresh spinners first, and any exception is
     * printed and dropped.
     */
    private void formatMyCloudData()
    {
        try
        {
            String queryStr = editTextSearchValue.getText().toString().trim().replace("*", "");

            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListMyCloudFiles == null)
            {
                m_ListMyCloudFiles = new ArrayList();
            }

            List<FileModel_NetworkDisk> listNetworkDisks = new ArrayList();
            FileModel_NetworkDisk mEntity = null;


            String id = null;
            String parentId = "";
            String refId = "";
            String name = "";
            String size = "";
            boolean isDir = false;
            String fileMD5 = "";
            int fileFreeze = 0;
            String mCounter = "";
            String thumbkey = "";
            String fileType = "";
            String cacheNetwordFilePath = "";
            int fileNoteCount = 0;
            int fileNoteChangeCount = 0;
            long fileNoteSize = 0;
            long fileSize = 0;

            int drawType = 0;

            long modifyTimestamp = 0;
            String modifyDate = "";

            boolean boolDownload = false;
            int state = 0;

            // An empty query, after trimming and removing "*", yields an empty result list, and
            // message 100 is still sent.
            if (!TextUtils.isEmpty(queryStr))
            {
                for (MyCloudFile entityMC : m_ListMyCloudFiles)
                {
                    name = entityMC.getName() == null ? "" : entityMC.getName();

                    if ("0.".equalsIgnoreCase(entityMC.getType()))
                    {
                        entityMC.setDir(true);
                    }
                    else if ("1".equalsIgnoreCase(entityMC.getType()))
                    {
                        entityMC.setDir(false);
                    }

                    if (entityMC.isDir())
                    {
                        continue;
                    }

                    if (!ApplicationStone.getInstance().isSupportFileType_All(name))
                    {
                        continue;
                    }

                    // Case-insensitive substring match on the file name. Folders and unsupported
                    // types have already been skipped above.
                    if (name.toLowerCase().contains(queryStr.toLowerCase()))
                    {
                        parentId = entityMC.getParentId() == null ? "" : entityMC.getParentId();
                        id = entityMC.getId() == null ? "" : entityMC.getId();
                        refId = entityMC.getRefid() == null ? "" : entityMC.getRefid();

                        fileMD5 = entityMC.getFileMD5() == null ? "" : entityMC.getFileMD5();
                        fileFreeze = entityMC.getFreeze();

                        fileNoteSize = entityMC.getNoteSize();
                        fileNoteCount = entityMC.getNoteCount();
                        fileNoteChangeCount = entityMC.getNoteChangeCount();

                        drawType = entityMC.getDrawType();

                        modifyTimestamp = entityMC.getModifyTimestamp();

                        modifyDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(modifyTimestamp);

                        // Prefers fileSize and falls back to size when fileSize is zero or
                        // negative. For example, fileSize 0 and size 2048 give 2048.
                        fileSize = entityMC.getFileSize() > 0 ? entityMC.getFileSize() : entityMC.getSize();
                        size = GCFileUtils.formatFileSize(fileSize);

                        fileType = TextUtils.isEmpty(entityMC.getFileType()) ? "" : entityMC.getFileType();

                        mCounter = TextUtils.isEmpty(entityMC.getMcounter()) ? "0" : entityMC.getMcounter();

                        isDir = entityMC.isDir();

                        state = isDir ? -1 : 0;
                        // These locals live outside the loop, so per-file values are reset here.
                        // Otherwise a file with no thumbnail or cache entry would inherit the
                        // previous match's values.
                        thumbkey = "";
                        cacheNetwordFilePath = "";
                        boolDownload = false;

                        if (!isDir)
                        {
                            if (ApplicationStone.getInstance().isSupportFileType_3D(name))
                            {
                                thumbkey = entityMC.getThumbkey();
                            }
                            else
                            {
                                // A positive state means a local copy exists. Only then is the
                                // cached path marked downloaded, and a DWG takes its icon from the
                                // local file instead of the server thumbkey.
                                state = getMyCloudFileState(id, refId, name, mCounter, fileNoteChangeCount);

                                cacheNetwordFilePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(id);

                                boolDownload = state > 0 ? true : false;
                                if (ApplicationStone.getInstance().isSupportFileType_Dwg(name))
                                {
                                    thumbkey = boolDownload ? ApplicationStone.getInstance().getJNIDWGFileIcon(cacheNetwordFilePath) : entityMC.getThumbkey();
                                }
                            }
                        }


                        mEntity = new FileModel_NetworkDisk();

                        mEntity.setDrawType(drawType);
                        mEntity.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                        mEntity.setParentId(parentId);
                        mEntity.setRefid(refId);
                        mEntity.setFileId(id);
                        mEntity.setFileName(name);

                        mEntity.setFileIcon(thumbkey);

                        mEntity.setFilePath(cacheNetwordFilePath);
                        mEntity.setFilePath_network("");

                        mEntity.setFileDate(modifyTimestamp);
                        mEntity.setFileDateShow(modifyDate);
                        mEntity.setFileSize(fileSize);
                        mEntity.setFileSizeShow(size);
                        mEntity.setFileType(fileType);
                        mEntity.setFileState(state);
                        mEntity.setDir(isDir);
                        mEntity.setDownload(boolDownload);
                        mEntity.setFileMD5_Old(fileMD5);
                        mEntity.setMcounter(mCounter);
                        mEntity.setFileFreeze(fileFreeze);

                        mEntity.setNoteSize(fileNoteSize);
                        mEntity.setNoteCount(fileNoteCount);
                        mEntity.setNoteChangeCount(fileNoteChangeCount);

                        mEntity.setFileCate(entityMC.getFileCate());

                        // 3D files are never downloaded locally; they keep their server-side transform status
                        if (ApplicationStone.getInstance().isSupportFileType_3D(name) && !isDir)
                        {
                            mEntity.setTransformStatus(entityMC.getTransformStatus());

                            mEntity.setFileState(0);
                            mEntity.setDir(false);
                            mEntity.setDownload(false);
                        }

                        // An mRelationId of "0" or empty means the plain cloud; any other value
                        // means a chat relation.
                        if (!TextUtils.isEmpty(this.mRelationId) && !"0".equalsIgnoreCase(this.mRelationId))
                        {
                            mEntity.setFileFrom("chat");
                        }
                        else
                        {
                            mEntity.setFileFrom("cloud");
                        }

                        entityMC.getLastVersionInfo();

                        listNetworkDisks.add(mEntity);

                    }
                }
            }

            m_ListFileModel_NetworkDisks = listNetworkDisks;

            // Both fields now hold the same list object, so a change made through either one is
            // seen through the other.
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;

            sortFileModelsShow();

            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 100;
            handlerFragmentChild.sendMessage(msg);


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void getChatDrawingDelete(final FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        if (fileModel_NetworkDisk == null || TextUtils.isEmpty(this.mRelationId) || "0".equalsIgnoreCase(this.mRelationId))
        {
            return;
        }

        showDataLoadingProgress();

        boolCancelLoading = false;

    }

    /**
     * Fetches fresh drawing info, then either opens the file or runs the auto-sync path. An empty
     * or unparsable reply does nothing after the progress display is hidden.
     */
    private void getChatDrawingInfo(final FileModel_NetworkDisk fileModel_NetworkDisk, String strUserId, int strRelationType, final boolean isOpenFile)
    {
        if (fileModel_NetworkDisk == null)
        {
            return;
        }

        // for relation type 1 the id combines both users with "@"; keep only the other user's part
        if (strRelationType == 1 && strUserId.contains("@"))
        {
            // For example, strUserId "123@456" with own user id "123" becomes "456". strUserId
            // must not be null when the type is 1.
            strUserId = strUserId.replace(AppSharedPreferences.getInstance().getUserId(), "").replace("@", "");
        }

        showProgressLoading_Public();

        NewBaseAPI.getDrawingInfoNew(fileModel_NetworkDisk.getFileId(), strUserId, strRelationType, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                hideProgressLoading_Public();

                // A file with a local copy (state above 0) gets an error dialog; any other file
                // only gets a connection toast.
                if (fileModel_NetworkDisk.getFileState() > 0)
                {
                    showGetChatDrawInfoErrorDialog(fileModel_NetworkDisk, true);
                }
                else
                {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.app_exception_connect_no));
                }

            }

            @Override
            public void onSuccess(String result)
            {
                hideProgressLoading_Public();

                if (!TextUtils.isEmpty(result))
                {
                    try
                    {
                        PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                        if (responseJSON != null)
                        {
                            if (responseJSON.isSuccess())
                            {
                                String responseDataString = responseJSON.getBizData();

                                responseDataString = NewBaseAPI.getResponseDataForAES(responseDataString);

                                MyCloudFile entity = JSON.parseObject(responseDataString, MyCloudFile.class);

                                if (entity != null)
                                {
                                    // The drawing returned here is always treated as a file, never
                                    // a folder.
                                    entity.setType("1");
                                    entity.setDir(false);

                                    FileModel_NetworkDisk mFileModel_NetworkDiskRefresh = LTManager.getInstance().convertToChatFileModel(mContext, entity, true);
                                    if (mFileModel_NetworkDiskRefresh != null)
                                    {
                                        if (TextUtils.isEmpty(mFileModel_NetworkDiskRefresh.getThirdGroupId()))
                                        {
                                            mFileModel_NetworkDiskRefresh.setThirdGroupId(mThirdGroupId);
                                        }

                                        mIsOpenFileBackAutoSync = isOpenFile;

                                        // Only a file in state 1 opens at once; any other state
                                        // goes through openFileBackAutoSync first.
                                        // mCurrentItemFileModel is cleared only when the file is
                                        // not being opened.
                                        if (isOpenFile)
                                        {
                                            if (mFileModel_NetworkDiskRefresh.getFileState() == 1)
                                            {
                                                ApplicationStone.getInstance().setRecentOpenFile(mFileModel_NetworkDiskRefresh);
                                                openFileByChat(mFileModel_NetworkDiskRefresh.getFileId(), mFileModel_NetworkDiskRefresh.getFilePath());
                                            }
                                            else
                                            {
                                                openFileBackAutoSync(isOpenFile, mFileModel_NetworkDiskRefresh);
                                            }
                                        }
                                        else
                                        {
                                            openFileBackAutoSync(isOpenFile, mFileModel_NetworkDiskRefresh);

                                            mCurrentItemFileModel = null;
                                        }
                                    }
                                }
                            }
                            else
                            {
                                if (responseJSON.isFileDelete())
                                {
                                    showChatFileDeleteDialog(fileModel_NetworkDisk, false);
                                }
                                else if (responseJSON.isReLogin())
                                {
                                    gotoLoginPage();
                                }
                                else if (fileModel_NetworkDisk.getFileState() > 0)
                                {
                                    showGetChatDrawInfoErrorDialog(fileModel_NetworkDisk, true);
                                }
                                else
                                {
                                    AppException.handleAccountException(mContext, responseJSON);

                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

        });
    }


    /**
     * Downloads the drawing into a per-file folder and stores its path and MD5 on the model. Then
     * it continues by click mode and file state.
     */
    private void getDrawingDownload(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, boolean boolShowDataLoading)
    {
        // The server request uses the refid, while the local folder is keyed by the file id.
        // fileModel_NetworkDisk must not be null here.
        String fileId = fileModel_NetworkDisk.getRefid();
        String fileKey = fileModel_NetworkDisk.getFileId();
        String fileName = fileModel_NetworkDisk.getFileName();

        String filePathDownload = FOLDERDOWNLOAD_PATH + File.separator + fileKey + File.separator + fileName;
        if (!isPathInsideFolder(FOLDERDOWNLOAD_PATH, filePathDownload))
        {
            GCLogUtils.e("getDrawingDownload", "invalid download path");

            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 310;
            msg.obj = "";
            handlerFragmentChild.sendMessage(msg);
            return;
        }

        // Any earlier copy and its thumbnail are removed first, so the old preview is not kept for
        // the new download.
        if (GCFileUtils.isFileExist(filePathDownload))
        {
            GCFileUtils.deleteFile(filePathDownload);

            clearThumbnailPic(filePathDownload);
        }

        if (boolShowDataLoading)
        {
            showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
        }
        else
        {
            showDataLoadingProgress();
        }


        // The handle is kept so the running download can be cancelled.
        mHttpCancelable = MyCloudFileManager.getInstance().getDrawingDownloadNew(fileId, mRelationId, mRelationType, filePathDownload, new xUtilsCallBackProgress<File>()
        {
            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                GCLogUtils.e("getDrawingDownload", "onError = " + ex.getMessage());

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 310;
                msg.obj = "";
                handlerFragmentChild.sendMessage(msg);

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading)
            {
                GCLogUtils.d("getDrawingDownload......", "=============" + current + "/" + total);

                showProgressTaskValue(total, current);


            }

            @Override
            public void onSuccess(File result)
            {
                if (result != null && result.exists())
                {
                    fileModel_NetworkDisk.setFilePath(result.getPath());
                    fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(result));

                    // The current item is updated as well, so it carries the new path and MD5 even
                    // when it is a separate object.
                    if (mCurrentItemFileModel != null)
                    {
                        mCurrentItemFileModel.setFilePath(result.getPath());
                        mCurrentItemFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(result));
                    }
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());

                    GCFileUtils.backupDownloadFiles(result.getPath());

                    if (!boolOnItemClick)
                    {

                        // Without an item click, states 0, 31 and 41 go on to the note check, and
                        // other states post the local path with message 300.
                        if (fileModel_NetworkDisk.getFileState() == 0 || fileModel_NetworkDisk.getFileState() == 31 || fileModel_NetworkDisk.getFileState() == 41)
                        {
                            syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
                        }
                        else
                        {
                            Message msg = handlerFragmentChild.obtainMessage();
                            msg.what = 300;
                            msg.obj = result.getPath();
                            handlerFragmentChild.sendMessage(msg);
                        }
                    }
                    else
                    {
                        // On an item click, notes are fetched before opening when there are any.
                        // Otherwise the model is posted with message 301.
                        if (fileModel_NetworkDisk.getNoteCount() > 0)
                        {
                            downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
                        }
                        else
                        {
                            Message msg = handlerFragmentChild.obtainMessage();
                            msg.what = 301;
                            msg.obj = fileModel_NetworkDisk;
                            handlerFragmentChild.sendMessage(msg);
                        }
                    }
                }
                else
                {
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 310;
                    msg.obj = "";
                    handlerFragmentChild.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Accepts path only if, once "..", "." and links are resolved, it lies below folder. The
     * separator appended to base stops a sibling such as "/data/dlx/a" from matching base
     * "/data/dl". For example, folder "/data/dl" with path "/data/dl/42/../../x.dwg" resolves to
     * "/data/x.dwg" and is refused. Any IOException during resolution counts as outside.
     */
    private static boolean isPathInsideFolder(String folder, String path)
    {
        try
        {
            String base = new File(folder + File.separator).getCanonicalPath();
            if (!base.endsWith(File.separator))
            {
                base = base + File.separator;
            }
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Asks the server whether an upload or note sync may proceed. On success the started task owns
     * the progress display; on any other outcome the displays are hidden.
     */
    private void getDrawingUploadCheck(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String filePath, final boolean boolSyncNoteInfo)
    {

        // chat files only syncing notes are checked without a file path
        final String relationId;
        if (!TextUtils.isEmpty(this.mRelationId) && !"0".equalsIgnoreCase(this.mRelationId))
        {
            relationId = boolSyncNoteInfo ? "" : filePath;
        }
        else
        {
            relationId = filePath;
        }

        showDataLoadingProgress();

        NewBaseAPI.uploadFileCheck(relationId, fileModel_NetworkDisk.getFileId(), mRelationId, mRelationType, mCompanyId, new xUtilsCallBackCommon<PublicResponseJSON>()
        {
            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                hideDataLoadingProgress();

                hideProgressTask();

                GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());

                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON responseJSON)
            {
                GCLogUtils.d("getDrawingUploadCheck", "onSuccess = " + responseJSON);

                // When loading was cancelled the reply is ignored, but the progress displays are
                // still hidden below.
                if (!boolCancelLoading)
                {
                    if (responseJSON.isSuccess())
                    {

                        if (boolSyncNoteInfo)
                        {
                            syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, false);
                        }
                        else
                        {

                            // responseJSON.getData() must hold an AppOSSConfig, since OSSConfig is
                            // used without a null check.
                            AppOSSConfig OSSConfig = JSON.parseObject(responseJSON.getData(), AppOSSConfig.class);


                            showProgressTask(mContext.getResources().getString(R.string.upload), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));

                            // When isUploadFile is true, the file is sent to the given upload URL
                            // first. Otherwise the upload is submitted directly with the serial
                            // id.
                            if (OSSConfig.isUploadFile())
                            {
                                uploadFileTo_OSS_Server(boolOnItemClick, fileModel_NetworkDisk, filePath, OSSConfig.getUploadUrl(), OSSConfig.getFileUploadSerialId());
                            }
                            else
                            {
                                uploadFileStart_OSS_Submit(boolOnItemClick, fileModel_NetworkDisk, filePath, false, OSSConfig.getFileUploadSerialId());
                            }
                        }

                        // the started task keeps its own progress display
                        return;
                    }
                    else
                    {
                        if (responseJSON.isReLogin())
                        {
                            boolSyncTaskCancel = false;
                            boolSyncTaskRunning = true;

                            clearLoginInfo();

                        }
                        else if (responseJSON.isCode_0202004())
                        {
                            // In a chat relation a not-enough-space dialog is shown; in the plain
                            // cloud the code is passed to handleSyncResult.
                            if (!TextUtils.isEmpty(mRelationId) && !"0".equalsIgnoreCase(mRelationId))
                            {
                                LTManager.getInstance().showNotEnoughSpaceDialog(FileSearchMyCloudActivity.this, mRelationType, mRelationId, mCompanyId, fileModel_NetworkDisk);
                            }
                            else
                            {
                                handleSyncResult("0202004");
                            }
                        }
                        else if (responseJSON.isCode_0202001())
                        {
                            showFileSizeOverLimitMessage(mContext, responseJSON.getMsg());
                        }
                        else
                        {
                            AppException.handleAccountException(mContext, responseJSON);

                        }
                    }


                }

                hideDataLoadingProgress();

                hideProgressTask();

            }
        });
    }

    private void getFolderDrawingList(String folderId)
    {
        // Unlike the local filter, this query keeps any "*" characters.
        String queryName = editTextSearchValue.getText().toString().trim();
        getFolderDrawingList(folderId, queryName);
    }

    /**
     * Loads a folder listing from the server using the current filter and sort settings. It posts
     * message 200 with the list or 210 when nothing is found.
     */
    private void getFolderDrawingList(String folderId, String queryName)
    {
        showDataLoadingProgress();

        boolean isNetWork = checkNetworkAvailable(true);
        if (!isNetWork)
        {
            return;
        }

        NewBaseAPI.getFolderDrawingListNew(mContext, folderId, mRelationId, mRelationType, queryName, strSelectFilter, strSelectSort, boolSortAsc, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {

                GCLogUtils.e("getFolderList", ex.getMessage());

                // After a cancel, errors are neither shown nor reported.
                if (!boolCancelLoading)
                {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));

                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 210;
                    msg.obj = "";
                    handlerFragmentChild.sendMessage(msg);
                }



            }

            @Override
            public void onSuccess(String result)
            {
                List<MyCloudFile> listEntity = null;

                try
                {
                    PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON != null && responseJSON.isSuccess())
                    {
                        String responseDataString = responseJSON.getBizData();

                        responseDataString = NewBaseAPI.getResponseDataForAES(responseDataString);

                        MyCloudFileRS myCloudFileRS = JSON.parseObject(responseDataString, MyCloudFileRS.class);
                        // A list is taken only when count is positive. Otherwise, and on a parse
                        // error, message 210 is sent.
                        if (myCloudFileRS != null && myCloudFileRS.getCount() > 0)
                        {
                            listEntity = myCloudFileRS.getCloudDwgList();
                        }

                    }


                    // A re-login reply clears login info even if it is not marked as success.
                    if (responseJSON != null && responseJSON.isReLogin())
                    {
                        clearLoginInfo();
                    }


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // A cancel suppresses both result messages.
                if (!boolCancelLoading)
                {
                    if (listEntity != null && listEntity.size() > 0)
                    {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 200;
                        msg.obj = listEntity;
                        handlerFragmentChild.sendMessage(msg);
                    }
                    else
                    {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 210;
                        msg.obj = "";
                        handlerFragmentChild.sendMessage(msg);
                    }
                }


            }

        });
    }
}
