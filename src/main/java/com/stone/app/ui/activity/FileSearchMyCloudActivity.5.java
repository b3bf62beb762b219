package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 云盘文件查询
 */
public class FileSearchMyCloudActivity extends BaseActivity {

    // 文件模型
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    // 是否为GridView，是，则GridView，否，则ListView
    private boolean isGridView = false;

    // 当前父级目录的Id
    private final List<String> currentParentIds = new ArrayList<>();
    // 关联类型（为1时GroupId由两个用户Id组成）
    private int mRelationType;
    // 关联Id
    private String mRelationId = "0";
    // 当前相关公司Id
    private int mCompanyId;

    // 网络请求异步操作对话框
    private CustomDialogProgressLoading mCustomDialogLoading;
    // 注释加载异步操作对话框
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;

    private EditText editTextSearchValue;

    // 是否正在取消加载状态
    private boolean boolCancelLoading = false;

    // 云盘文件下载路径
    private String FOLDERDOWNLOAD_PATH = "";

    private CustomDialogProgressTask mCustomDialogProgressTask;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private Context mContext;

    /**
     * 请求服务器获取文件夹，结果通过handlerFragmentChild通知
     */
    private void getFolderNew(String folderPath, String userToken) {
        showDataLoadingProgress();
        NewBaseAPI.getFolderNew(folderPath, userToken, userToken, mRelationId, mRelationType, mCompanyId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderNew", ex.getMessage());
                // Once loading is cancelled, no result is posted. What 1000 reports success to
                // handlerFragmentChild and 1001 reports failure.
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 1001;
                    msg.obj = "";
                    handlerFragmentChild.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(PublicResponseJSON response) {
                boolean isSuccess = false;
                // If reading the response throws, isSuccess stays false and the handler gets 1001.
                // A relogin response clears the stored login but still posts a result.
                try {
                    isSuccess = response.isSuccess();
                    if (response.isReLogin()) {
                        clearLoginInfo();
                    }
                } catch (Exception e) {
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_error));
                }
                if (!boolCancelLoading) {
                    if (isSuccess) {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 1000;
                        msg.obj = "";
                        handlerFragmentChild.sendMessage(msg);
                    } else {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 1001;
                        msg.obj = "";
                        handlerFragmentChild.sendMessage(msg);
                    }
                }
            }
        });
    }

    // 获取当前GroupId
    private String getGroupId() {
        // For relation type 1 the larger user id goes first, so both users of a pair get the same
        // id. User 12 with relation 7 gives "12@7", and user 7 with relation 12 also gives "12@7".
        // Both ids must parse as ints or NumberFormatException escapes.
        String GroupId;
        if (mRelationType == 1) {
            int userId = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
            int UserId = Integer.parseInt(mRelationId);
            if (userId > UserId) {
                GroupId = userId + "@" + UserId;
            } else {
                GroupId = UserId + "@" + userId;
            }
        } else {
            GroupId = mRelationId;
        }
        return GroupId;
    }

    /**
     * 使用搜索框中的关键词查询
     */
    private void getMyCloudFileModels(boolean showCustomDialog, String sortOrder) {
        final String keyword = editTextSearchValue.getText().toString().trim();
        getMyCloudFileModels(showCustomDialog, sortOrder, keyword);
    }

    /**
     * 根据keyword
     */
    private void getMyCloudFileModels(boolean showCustomDialog, String sortOrder, String keyword) {
        // The search always starts from the first entry of currentParentIds, so the list must hold
        // at least one id.
        getFolderDrawingList(currentParentIds.get(0), keyword);
    }

    // 判断本地是否缓存该云盘文件及其修改状态：0未缓存；1无修改；2文件MD5变化；3MCounter变化；4两者均变化；注释有修改或注释数变化时为11/21/31/41
    private int getMyCloudFileState(String FileId, String RefId, String FileName, String MCounter, int TagCount) {
        // Stays 0 when no local copy exists, when the cached record's path no longer exists, or
        // when any step throws.
        int isModified = 0;
        try {
            /** 1.处理FileId发生变化的项目 */
            String filePath = FOLDERDOWNLOAD_PATH + File.separator + RefId + File.separator + FileName;
            // Step 1 moves a file still stored under its RefId folder into a folder named by
            // FileId, but only when a cache record for that FileId exists. Otherwise the copy is
            // deleted. This must run before step 2 so the moved file is found at the FileId path.
            if (GCFileUtils.isFileExist(filePath)) {
                FileModel_NetworkDisk modelTwo = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(FileId);
                if (modelTwo != null) {
                    // FileId发生变化
                    String filenameNew_11 = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(filePath), FileId);
                    String filePathNew = filenameNew_11 + File.separator + FileName;
                    modelTwo.setFilePath(filePathNew);
                    modelTwo.setNoteChangeCount(0);// 初始化注释Count值
                    // With the note count reset to 0, step 2 reports a note change whenever
                    // TagCount is nonzero.
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(FileId, modelTwo.toString());
                } else {
                    // 注：该文件不再需要缓存
                    GCFileUtils.deleteFile(filePath);
                }
            }
            /** 2.处理FileId没有发生变化的常规项目 */
            String filePathNew = FOLDERDOWNLOAD_PATH + File.separator + FileId + File.separator + FileName;
            if (GCFileUtils.isFileExist(filePathNew)) {
                FileModel_NetworkDisk modelTwo = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(FileId);
                if (modelTwo != null) {
                    String filePath_One = modelTwo.getFilePath();
                    if (GCFileUtils.isFileExist(filePath_One)) {
                        // The cached file is renamed to the current server name before hashing, so
                        // the MD5 and the stored FilePath refer to the same file.
                        String filenameNew_11 = GCFileUtils.renameFile(filePath_One, FileName);
                        String filenameMD5One = modelTwo.getFileMD5_Old();         // 之前云盘中的DWG文件MD5值
                        String filenameMD5Two = GCFileUtils.getFileMD5(filenameNew_11);// 本地当前DWG文件MD5值
                        String mcounterOne = modelTwo.getMcounter();
                        boolean isModifyUntil = TagCount != modelTwo.getNoteChangeCount();
                        boolean hasChanged_State11 = CADNoteInfoUtils.checkCADNoteInfoModified(filePathNew);
                        boolean hasChanged_State2 = !filenameMD5One.equalsIgnoreCase(filenameMD5Two);
                        boolean hasChanged_State3 = !mcounterOne.equalsIgnoreCase(MCounter);
                        boolean hasNoteChanged = hasChanged_State11 || isModifyUntil;
                        // The case where both changed is tested first, because the single-change
                        // branches would otherwise catch it. A trailing 1 marks note changes: MD5
                        // and MCounter both changed plus an edited note gives 41.
                        if (hasChanged_State2 && hasChanged_State3) {
                            isModified = hasNoteChanged ? 41 : 4;
                        } else if (hasChanged_State3) {
                            isModified = hasNoteChanged ? 31 : 3;
                        } else if (hasChanged_State2) {
                            isModified = hasNoteChanged ? 21 : 2;
                        } else {
                            isModified = hasNoteChanged ? 11 : 1;
                        }
                        // FilePath保持一致
                        modelTwo.setFilePath(filenameNew_11);
                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(FileId, modelTwo.toString());
                    }
                } else {
                    // 注：该文件需要缓存
                    FileModel_NetworkDisk modelOne = new FileModel_NetworkDisk();
                    modelOne.setMcounter(MCounter);
                    modelOne.setRefid(RefId);
                    modelOne.setFileId(FileId);
                    modelOne.setFileName(FileName);
                    modelOne.setFilePath(filePathNew);
                    String filenameMD5 = GCFileUtils.getFileMD5(filePathNew);
                    modelOne.setFileMD5_Old(filenameMD5);
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(FileId, modelOne.toString());
                    // A newly recorded file counts as unmodified. Its current MD5 becomes the
                    // baseline for later comparisons.
                    isModified = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isModified;
    }

    /**
     * 根据显示方式，不同的Adapter
     *
     * @return Adapter
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> adapter;
        if (isGridView) {
            // The grid and list adapters share the same data list and row binding. Only the item
            // layout differs.
            adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    FileSearchMyCloudActivity.this.HelperHolderView(helper, item);
                }
            };
        } else {
            adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    FileSearchMyCloudActivity.this.HelperHolderView(helper, item);
                }
            };
        }
        return adapter;
    }

    private void getShareValidityTimeList(FileModel_NetworkDisk fileModelNetworkDisk) {
        showDataLoadingProgress();
        NewBaseAPI.getPeriods(new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("Ren", "Validity Time onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON response) {
                hideDataLoadingProgress();
                if (response.isSuccess()) {
                    List<String> listShareTimeSetting = JSON.parseArray(response.getData(), String.class);
                    // parseArray may return null. An empty list keeps shareFilesDialog from
                    // receiving null.
                    if (listShareTimeSetting == null) {
                        listShareTimeSetting = new ArrayList<>();
                    }
                    /** 此处显示分享的窗口 */
                    shareFilesDialog(fileModelNetworkDisk, listShareTimeSetting);
                } else {
                    AppException.handleAccountException(mContext, response);
                }
            }
        });
    }

    /**
     * 返回，跳出该Activity
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    // 云盘文件ID变更后，同步本地缓存文件路径、缓存记录及注释
    private void handleDrawingConflict(MyCloudFile myCloudFile, FileModel_NetworkDisk fileModelNetworkDisk_ONE, FileModel_NetworkDisk fileModelNetworkDisk_TWO) {
        // 1.ID不一致，则直接更新
        if (!myCloudFile.getId().equalsIgnoreCase(fileModelNetworkDisk_ONE.getFileId()) || TextUtils.isEmpty(fileModelNetworkDisk_ONE.getFileId())) {
            // This runs when the server id differs from the cached one or the cached id is empty.
            // The file is renamed to the server name, then its parent folder is renamed to the new
            // id, giving <parent>/<fileId>/<fileName>.
            String fileId = myCloudFile.getId();
            String fileRefid = myCloudFile.getRefid();
            String fileMcounter = myCloudFile.getMcounter();
            String fileName = myCloudFile.getFileName();
            String filePath_ONE = fileModelNetworkDisk_ONE.getFilePath();
            String filePathNew_TWO = GCFileUtils.renameFile(filePath_ONE, fileName);
            String filePathNew_THREE = GCFileUtils.getFilePathOfParent(filePathNew_TWO);
            String filePathNew_FOUR_11 = GCFileUtils.renameFile(filePathNew_THREE, fileId);
            String filePathNew_FOUR = filePathNew_FOUR_11 + File.separator + fileName;
            // 同步更新本地文件记录
            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModelNetworkDisk_ONE.getFilePath(), filePathNew_FOUR);
            // 更新缓存的本地数据
            fileModelNetworkDisk_TWO.setMcounter(fileMcounter);
            fileModelNetworkDisk_TWO.setRefid(fileRefid);
            fileModelNetworkDisk_TWO.setFileId(fileId);
            fileModelNetworkDisk_TWO.setFileName(fileName);
            fileModelNetworkDisk_TWO.setFilePath(filePathNew_FOUR);
            // The MD5 is read from the renamed file, so the new baseline matches the path just
            // stored.
            fileModelNetworkDisk_TWO.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew_FOUR));
            // Cache
            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModelNetworkDisk_TWO.getFileId(), fileModelNetworkDisk_TWO.toString());
            List<CADNoteInfo> modelList = CADNoteInfoUtils.getCADNoteInfoListAll(filePathNew_FOUR);
            for (CADNoteInfo modelOne : modelList) {
                if (modelOne.getState() != 3) {   // 状态不为3的注释，重置状态为1并关联新的FileId
                    modelOne.setState(1);
                    // fileId must be numeric. Long.parseLong throws otherwise, after the file,
                    // folder and cache record have already been changed.
                    modelOne.setFileId(Long.parseLong(fileId));
                }
            }
            CADNoteInfoUtils.setCADNoteInfoList(filePathNew_FOUR, modelList);
        }
    }

    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            // Only the refresh indicator of the current view mode is stopped. Errors while
            // dismissing are swallowed so they don't propagate into network callbacks.
            if (isGridView) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null) {
                mCustomDialogLoadingNoteInfo.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

}
