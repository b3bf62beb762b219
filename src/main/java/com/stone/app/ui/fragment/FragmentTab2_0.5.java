package com.stone.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.caltedex.android.R;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTab2_0 extends BaseFragment {

    private Context	mContext;
    private List<MyCloudFile>						m_ListMyCloudFiles				= new ArrayList<MyCloudFile>();
    private QuickAdapterRecyclerView<String>		mQuickAdapterRecyclerView;
    private SwipeRefreshLayout						swipeRefreshLayout;
    private RecyclerView							mRecyclerView;
    private List<String> listFilePathShow;
    private View									viewFreezeBanner;

    /**
     * Folder ids of the current path, the current folder first
     */
    private List<String>				currentParentIds	= new ArrayList<String>();
    /**
     * Folder names by folder id
     */
    private Map<String, String>	currentParentName	= new HashMap<String, String>();
    private int mCurrentPageNo;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
    /**
     * Receives 1000 for folder success and 1001 for folder failure.
     */
    public  Handler handlerFragmentChild;
    /**
     * Root directory of the downloaded cloud files
     */
    public static String				FOLDERDOWNLOAD_PATH					= "";
    private CustomDialogProgressTask	mCustomDialogProgressTask;

    private boolean boolCancelLoading;
    private BaseQuickAdapter.OnItemClickListener OnItemClickListener;

    /**
     * Local state of a cloud drawing:
     * 0 not downloaded
     * 1 up to date
     * 2 local file changed
     * 3 cloud file changed
     * 4 both local and cloud file changed
     * 11, 21, 31, 41: the same states with changed notes
     */
    private int getMyCloudFileState(String fileid, String ReferenceId, String filename, String Mcounter,int GUID_LogicModel,int GUID_LogicModelDatabaseVersion) {
        // Precedence runs both changed, then cloud changed, then local changed, then unchanged.
        // The first matching branch wins, so a drawing changed on both sides never reports 2 or 3.
        int state = 0;

        // Any exception returns the state reached so far. That is usually 0, so a drawing that
        // fails here shows as not downloaded.
        try {
            // A file stored under its reference id is moved to the folder named by its file id
            String filePathOld = FOLDERDOWNLOAD_PATH + File.separator + ReferenceId + File.separator + filename;
            // This move must run before the check below. Otherwise a drawing kept under its
            // reference id would be missed and reported as 0.
            if (GCFileUtils.isFileExist(filePathOld)) {
                FileModel_NetworkDisk tempFileModel = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileid);
                if (tempFileModel != null) {
                    // This renames the folder, not the file, from the reference id to the file id.
                    // The note change count restarts at 0 in the new location.
                    String filePathNew = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(filePathOld), fileid) + File.separator + filename;
                    tempFileModel.setFilePath(filePathNew);
                    tempFileModel.setNoteChangeCount(0);
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileid, tempFileModel.toString());
                } else {
                    // A file under the reference id with no cache record is deleted and not moved.
                    // It then reports 0 unless a copy already exists under the file id.
                    GCFileUtils.deleteFile(filePathOld);
                }

            }

            String filePath = FOLDERDOWNLOAD_PATH + File.separator + fileid + File.separator + filename;
            if (GCFileUtils.isFileExist(filePath)) {
                FileModel_NetworkDisk tempFileModel = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileid);
                if (tempFileModel != null) {
                    // If the cached path no longer exists, the state stays 0 and the cache record
                    // is left unchanged.
                    if (GCFileUtils.isFileExist(tempFileModel.getFilePath())) {
                        // The cached file takes the current cloud file name first, so the MD5 and
                        // the stored path below refer to the renamed file.
                        String filePathRenamed = GCFileUtils.renameFile(tempFileModel.getFilePath(), filename);

                        String filemd5 = tempFileModel.getFileMD5_Old();
                        String filemd5Now = GCFileUtils.getFileMD5(filePathRenamed);
                        String Mcounter_Old = tempFileModel.getMcounter();
                        // The notes count as changed when the cloud note count differs from the
                        // count cached for this file.
                        boolean boolChangeCount = GUID_LogicModel != tempFileModel.getNoteChangeCount();
                        boolean boolModified 		= CADNoteInfoUtils.checkCADNoteInfoModified(filePath);
                        boolean boolNoteInfoExist 	= CADNoteInfoUtils.checkCADNoteInfoExists(filePath);

                        if (!filemd5.equalsIgnoreCase(filemd5Now) && !Mcounter_Old.equalsIgnoreCase(Mcounter)) {
                            if (!boolModified && !boolChangeCount) {
                                state = 4;
                            }else {
                                state = 41;
                            }
                        }else if (!Mcounter_Old.equalsIgnoreCase(Mcounter)) {
                            if (!boolModified && !boolChangeCount) {
                                state = 3;
                            }else {
                                state = 31;
                            }
                        }else if (!filemd5.equalsIgnoreCase(filemd5Now)) {
                            if (!boolModified && !boolChangeCount) {
                                state = 2;
                            }else {
                                state = 21;
                            }
                        }else {
                            // A drawing can be unchanged and still report 11 when note data is
                            // expected, with a database version above 0, but none exists locally.
                            if (boolModified || boolChangeCount || (GUID_LogicModelDatabaseVersion > 0 && !boolNoteInfoExist))  {
                                state = 11;
                            }else {
                                state = 1;
                            }

                        }

                        tempFileModel.setFilePath(filePathRenamed);
                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileid, tempFileModel.toString());
                    }
                } else {
                    // A file found with no cache record becomes the new baseline. Its current MD5
                    // and the cloud counter are stored, and it reports up to date.
                    tempFileModel = new FileModel_NetworkDisk();
                    tempFileModel.setMcounter(Mcounter);
                    tempFileModel.setRefid(ReferenceId);
                    tempFileModel.setFileId(fileid);
                    tempFileModel.setFileName(filename);
                    tempFileModel.setFilePath(filePath);
                    tempFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileid, tempFileModel.toString());
                    state = 1;
                }
            }

            return state;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return state;
    }

    /**
     * Moves a local drawing to the folder of its cloud file id and updates its cache and notes
     */
    private void handleDrawingConflict(MyCloudFile myCloudFile, FileModel_NetworkDisk localFileModel, FileModel_NetworkDisk newFileModel) {
        // This runs only when the cloud id differs from the local id or the local id is empty.
        if (!myCloudFile.getFileId().equalsIgnoreCase(localFileModel.getFileId()) || TextUtils.isEmpty(localFileModel.getFileId())) {
            String fileId = myCloudFile.getFileId();
            String refid = myCloudFile.getRefid();
            String mcounter = myCloudFile.getMcounter();
            String fileName = myCloudFile.getFileName();
            // The file is first renamed to the cloud name, then its parent folder is renamed to
            // the cloud file id. The result is <download root>/<fileId>/<fileName>.
            String filePathNew = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(localFileModel.getFilePath(), fileName)), fileId) + File.separator + fileName;
            // localFileModel still holds the old path here, which is the key the tag is moved
            // from.
            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(localFileModel.getFilePath(), filePathNew);
            newFileModel.setMcounter(mcounter);
            newFileModel.setRefid(refid);
            newFileModel.setFileId(fileId);
            newFileModel.setFileName(fileName);
            newFileModel.setFilePath(filePathNew);
            // The MD5 is taken after the move, so this copy becomes the unchanged baseline.
            newFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew));
            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(newFileModel.getFileId(), newFileModel.toString());
            List<CADNoteInfo> listNoteInfo = CADNoteInfoUtils.getCADNoteInfoListAll(filePathNew);
            for (CADNoteInfo noteInfo : listNoteInfo) {
                // Notes in state 3 are left as they are. All others get state 1 and the cloud file
                // id. A non-numeric file id throws from parseLong.
                if (noteInfo.getState() != 3) {
                    noteInfo.setState(1);
                    noteInfo.setFileId(Long.parseLong(fileId));
                }
            }
            CADNoteInfoUtils.setCADNoteInfoList(filePathNew, listNoteInfo);
        }
    }

    private void hideDataLoadingProgress() {
        try {
            // A dismiss can fail once the window is gone. The error is swallowed so the refresh
            // indicator is still handled.
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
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

    private void gotoFolderAndPositionFile() {
        if (currentParentIds == null) {
            currentParentIds = new ArrayList<String>();
        }
        if (currentParentName == null) {
            currentParentName = new HashMap<String, String>();
        }
        currentParentIds.clear();
        currentParentName.clear();
        // The path is reset to the cloud root, id "0", named by the menu string, and reloading
        // starts from page 1.
        currentParentIds.add(0, "0");
        currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));

        mCurrentPageNo = 1;
        getMyCloudFileModels(currentParentIds.get(0));
    }

    private void initFilePathView(View view) {
        try {
            listFilePathShow	= new ArrayList<String>();
            mRecyclerView		= view.findViewById(R.id.RecyclerViewFilePath);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    helper.setText(R.id.textViewValue, item);
                    // The root and the current folder use the black-to-blue colours, and the
                    // middle items use blue-to-gray. Only the root gets the folder icon, and every
                    // item ends with an arrow.
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else if (helper.getLayoutPosition() == listFilePathShow.size() - 1) {
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
                    }
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
                    } else {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (currentParentIds != null && currentParentIds.size() > 0) {
                        if (currentParentIds.size() > position) {
                            // The breadcrumb counts from the root, while currentParentIds holds
                            // the current folder first. With ids [c, b, a, 0] and position 1, two
                            // entries are removed and a becomes current. Tapping the last item
                            // removes nothing and reloads. currentParentName is not trimmed.
                            int makeReducePosition = currentParentIds.size() - position - 1;
                            for (int i = makeReducePosition; i > 0; i--) {
                                currentParentIds.remove(0);
                            }
                            mCurrentPageNo = 1;
                            getMyCloudFileModels(currentParentIds.get(0));
                        }
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View v, int position) {

                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // This app-wide flag is set while a finger is down on the breadcrumb
                            // and cleared on ACTION_UP. Returning false leaves the event for the
                            // list itself.
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
            view.findViewById(R.id.imageViewFolderIcon).setVisibility(View.GONE);
            view.findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The root entry "0" is never removed. Going back from the root only shows a
                    // tip.
                    if (currentParentIds.size() > 1) {
                        currentParentIds.remove(0);
                        getMyCloudFileModels(currentParentIds.get(0));
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFreezeBannerView(View view) {
        try {
            // setFlags(8) replaces all paint flags with underline only. Anti-aliasing has to be
            // switched on again afterwards.
            viewFreezeBanner = view.findViewById(R.id.viewFreezeBanner);
            ((TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink)).setAutoLinkMask(Linkify.ALL);
            ((TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink)).getPaint().setFlags(8);
            ((TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink)).getPaint().setAntiAlias(true);
            viewFreezeBanner.findViewById(R.id.textViewFreezeLink).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getHoldingActivity().setUmengDataAnalysis("DF_CLOUD_FREEZE_BANNER_DETAIL");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.account_user_storage_freezing_title));
                    intent.putExtra("url", NewBaseAPI.userFreezing(mContext));
                    // CLEAR_TOP reuses a WebViewActivity already in the task, along with the
                    // activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getFolderNew(final String fileid,final String ReferenceID) {
        showDataLoadingProgress();
        NewBaseAPI.getFolderNew(fileid, ReferenceID,ReferenceID, "0", 0, 0, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                GCLogUtils.e("getFolderNew", "onError: " + ex.getMessage());
                // A cancelled load sends no message. Otherwise 1001 tells handlerFragmentChild
                // that the request failed.
                if (!boolCancelLoading) {
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                Message msgUpdateData2Web	= handlerFragmentChild.obtainMessage();
                msgUpdateData2Web.what 		= 1001;
                msgUpdateData2Web.obj 		= "";
                    handlerFragmentChild.sendMessage(msgUpdateData2Web);
                }
            }

            @Override
            public void onSuccess(PublicResponseJSON publicMyCloudGetFolderOrFileJSON) {
                GCLogUtils.d("getFolderNew", "onSuccess: " + publicMyCloudGetFolderOrFileJSON);
                boolean isOk = false;
                try {
                    if (publicMyCloudGetFolderOrFileJSON != null) {
                        if (publicMyCloudGetFolderOrFileJSON.isSuccess()) {
                            isOk = true;
                        } else if (publicMyCloudGetFolderOrFileJSON.isReLogin()) {
                            getHoldingActivity().clearLoginInfo();
                        } else {
                            AppException.handleAccountException(getHoldingActivity(), publicMyCloudGetFolderOrFileJSON);
                        }
                    }


                } catch (Exception e) {
                    GCLogUtils.e("getFolderNew", "exception: " + publicMyCloudGetFolderOrFileJSON);
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_error));
                }
                if (!boolCancelLoading) {
                    if (isOk) {
                        // 1000 means the folder request succeeded.
                        Message msgUpdateData2Web	= handlerFragmentChild.obtainMessage();
                        msgUpdateData2Web.what 		= 1000;
                        msgUpdateData2Web.obj 		= "";
                        handlerFragmentChild.sendMessage(msgUpdateData2Web);
                    } else {
                        Message msgUpdateData2Web	= handlerFragmentChild.obtainMessage();
                        msgUpdateData2Web.what 		= 1001;
                        msgUpdateData2Web.obj 		= "";
                        handlerFragmentChild.sendMessage(msgUpdateData2Web);
                    }
                }
            }

        });
    }

    private void getMyCloudFileModels(String folderId) {
        loadFilePathData();
        try {
            // The folder id argument is not used. The current folder, currentParentIds.get(0), is
            // loaded. When offline, the cached list for that folder is shown instead.
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                getFolderDrawingList(currentParentIds.get(0), true);
            } else {
                m_ListMyCloudFiles = AppSharedPreferences.getInstance().getCacheMyCloudDataToLocal(currentParentIds.get(0));
                formatMyCloudData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getShareValidityTimeList(FileModel_NetworkDisk fileModel_networkDisk){
        showDataLoadingProgress();
        NewBaseAPI.getPeriods(new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("Ren","Validity Time onError = "+ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON publicResponseJSON) {
                hideDataLoadingProgress();

                if(publicResponseJSON.isSuccess()){
                    List<String> list = JSON.parseArray(publicResponseJSON.getData(), String.class);
                    // An empty or unparsable period list becomes an empty list, so the share
                    // dialog still opens.
                    if(list == null){
                        list = new ArrayList<>();
                    }
                    shareFilesDialog(fileModel_networkDisk,list);
                }else{
                    AppException.handleAccountException(mContext, publicResponseJSON);
                }

            }

        });
    }

}
