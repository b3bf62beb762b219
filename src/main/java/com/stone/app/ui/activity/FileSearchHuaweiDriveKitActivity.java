/*
 * Searches one Google Drive folder listing for supported files whose names contain the typed text,
 * and lets the user open, download, sync, rename, move, delete or share the matches. onCreate
 * reads the start folder id and display path from the intent, builds the views and the shared
 * adapter, then loadGoogleDriveInfo seeds currentParentIds and starts Google sign-in when no login
 * is stored. getGoogleDriveModel fetches a listing through NetdiskGoogleDriveUtils, which is
 * handed handlerFragmentChild, or reads the local cache when offline. formatGoogleDriveData turns
 * the raw listing into FileModel_NetworkDisk rows, which filterFileModelsShow and
 * sortFileModelsShow narrow and order for the list or grid. Syncing drains the
 * syncListFileModel_NetworkDisks queue one file at a time, resumed by handler messages after each
 * transfer.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 网盘查找模块（Google Drive 数据）
 */
public class FileSearchHuaweiDriveKitActivity extends BaseActivity {
    /**
     * Intent extra key for the Drive folder id the search starts from. onCreate copies it into
     * strSearchFileRoot, and loadGoogleDriveInfo makes it the only entry of currentParentIds. A
     * missing extra leaves the root as "".
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    /**
     * Intent extra key for the path text shown to the user. It is not used for lookups;
     * detailNetworkFiles only forwards it to the detail screen as "extra_file_detail_path".
     */
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";

    private Context mContext;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private TextView textViewSelectCount, textViewFileFilter, textViewFileSort;
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;
    /**
     * Decides which of the two views owns the adapter and whose SwipeRefreshLayout is visible.
     * hideDataLoadingProgress also reads it to know which refresh spinner to stop. It starts
     * false, so the list is shown first, and the show-mode button flips it.
     */
    private boolean isGridView = false;

    private EditText editTextSearchValue;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private String strNetworkDiskName;
    /**
     * Gates every fetch in getGoogleDriveModel: while false, a fetch turns into a sign-in attempt.
     * It starts from the stored login flag and becomes true in onTokenSet once a token is loaded.
     */
    private boolean boolLoggedIn;
    /**
     * Raw listing last received, either from handler case 110 or from the offline cache.
     * formatGoogleDriveData rebuilds all rows from this list, so search and refresh events can
     * re-run without a network call.
     */
    private List<GoogleDriveFileModel> m_ListGoogleDriveFileInfos = new ArrayList<>();
    /**
     * Rows picked in edit mode. Lookups and removals compare getFileId with equalsIgnoreCase
     * rather than object identity, so a row rebuilt by formatGoogleDriveData still counts as
     * selected when its id matches. Bulk sync, move and delete read this list when called with a
     * null model.
     */
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>(); //选择的元素集合
    /**
     * Rows the adapter shows after filtering and sorting. It is null until the first
     * formatGoogleDriveData run. With no filter it is the same list object as
     * m_ListFileModel_NetworkDisksFilterAll, so the in-place sort reorders both.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks; //显示的列表
    /**
     * Every matching row from the last formatGoogleDriveData run, before the type filter.
     * filterFileModelsShow always starts from this list, so switching filters never loses rows.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>(); //所有的数据集合
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    /**
     * Edit mode shows row checkboxes and the selection toolbar, and turns off long-press menus,
     * pull-to-refresh and the row status icon clicks. Handler case 1 toggles it and then calls
     * showEditMode.
     */
    private boolean boolEditMode = false; //True 编辑模式 multi check
    /**
     * Stack of Drive folder ids with the current folder at index 0. Every reload reads get(0), so
     * the stack must not be empty; loadGoogleDriveInfo seeds it in onCreate before any listener
     * can fire, and a folder tap pushes the folder's id.
     */
    private final List<String> currentParentIds = new ArrayList<>();
    /**
     * Local download folder for the signed-in Drive user, filled in by loadGoogleDriveInfo.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    //Conflict
    private final String FOLDERCONFLICT_PATH = "";
    //下拉刷新
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    //查找的节点Root
    private String strSearchFileRoot = "";
    //查找的路径，从此路径开始查找
    private String strSearchFilePathShow = "";
    /**
     * Set when the user taps the loading dialog's cancel button, and reset each time
     * showDataLoadingProgress opens the dialog.
     */
    private boolean boolCancelLoading = false;

    /**
     * Returning true makes the base activity register for event-bus events, which are delivered to
     * onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData data) {
        // Code 1118481 carries a Boolean. True rebuilds the rows from the cached raw listing with
        // the current search text, without a network call. The payload must be a non-null Boolean,
        // because the cast and unboxing throw otherwise.
        switch (data.getCode()) {
            case 1118481: {
                boolean boolRefresh = (Boolean) data.getData();
                if (boolRefresh) {
                    formatGoogleDriveData();
                }
            }
            break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    public Handler handlerFragmentChild = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 777 only ends the loading dialog and the refresh spinner; no data changes.
                case 777:
                    hideDataLoadingProgress();
                    break;
                case 1: {
                    // Case 1 flips edit mode, and showEditMode then applies the new mode to the
                    // toolbars, listeners and rows.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                }
                break;
                case 110:
                    hideDataLoadingProgress();
                    try {
                        // A fresh empty list is assigned first, so a null payload, or one that is
                        // not a List and fails the cast, ends as an empty listing rather than
                        // stale data.
                        m_ListGoogleDriveFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            m_ListGoogleDriveFileInfos = (List<GoogleDriveFileModel>) msg.obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Save Google Cache
                    NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), m_ListGoogleDriveFileInfos);
                    formatGoogleDriveData();
                    break;
                // Case 130 carries a FileModel_NetworkDisk whose local copy is ready, either after
                // a download or from checkDownloadFiles reusing an existing file. arg1 is +100
                // when the user tapped the row and should see the file opened, and -100 otherwise.
                case 130: {
                    hideDataLoadingProgress();
                    try {
                        FileModel_NetworkDisk mFileModel = null;
                        if (msg.obj != null) {
                            mFileModel = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModel != null) {
                                //Save filePath
                                String path = mFileModel.getFilePath();
                                GCFileUtils.backupDownloadFiles(path);
                                String id = mFileModel.getFileId();
                                FileModel_NetworkDisk networkDiskModel;
                                //Google GoogleDrive
                                networkDiskModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(id);
                                if (networkDiskModel != null) {
                                    networkDiskModel.setFilePath(path);
                                    networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(path));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(id, networkDiskModel);
                                }
                                clearThumbnailPic(path);
                                // While a sync queue is active (cancel flag false), the next
                                // queued file starts, and the file still opens for a +100 click.
                                // Once the queue has finished or none was started, the rows are
                                // rebuilt and the user gets either the opened file or a success
                                // toast.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    if (msg.arg1 == +100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", path, false);
                                    }
                                } else {
                                    formatGoogleDriveData();
                                    if (msg.arg1 == +100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", path, false);
                                    } else {
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Case 120 carries a GoogleDriveFileModel after an upload. Its local path and id
                // are used to refresh the cached size, local size, path and MD5, so the file no
                // longer looks modified; then the sync queue continues or, with no active queue,
                // the folder is fetched again.
                case 120: //File uploadFiles
                    hideDataLoadingProgress();
                    try {
                        GoogleDriveFileModel fileModel = null;
                        if (msg.obj != null) {
                            fileModel = (GoogleDriveFileModel) msg.obj;
                            if (fileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String path = fileModel.getFilePathLocal();
                                String id = fileModel.getId();
                                FileModel_NetworkDisk networkDiskModel;
                                //Google GoogleDrive
                                networkDiskModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(id);
                                if (networkDiskModel != null) {
                                    networkDiskModel.setFileSize(GCFileUtils.getFileSize(path, false));
                                    networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(path, false));
                                    networkDiskModel.setFilePath(path);
                                    networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(path));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(id, networkDiskModel);
                                }

                                clearThumbnailPic(path);
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getGoogleDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Case 140 follows a file update. Unlike case 120, the sync continuation or
                // refetch at the end runs even when the payload is null or the cache update
                // throws, so the queue always moves on.
                case 140: //File update
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        FileModel_NetworkDisk fileModel = null;
                        if (msg.obj != null) {
                            fileModel = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel != null) {
                                //Save filePath
                                String path = fileModel.getFilePath();
                                String id = fileModel.getFileId();
                                FileModel_NetworkDisk networkDiskModel;
                                //Google GoogleDrive
                                networkDiskModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(id);
                                if (networkDiskModel != null) {
                                    networkDiskModel.setFileSize(GCFileUtils.getFileSize(path, false));
                                    networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(path, false));
                                    networkDiskModel.setFilePath(path);
                                    networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(path));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(id, networkDiskModel);
                                }

                                clearThumbnailPic(path);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getGoogleDriveModel(currentParentIds.get(0));
                    }
                    break;
                // Cases 160, 170 and 180 toast success and fetch the current folder again; 160
                // also clears the edit-mode selection, because rows it referred to may be gone
                // after the refetch.
                case 160: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 401 only logs the payload and shows an error toast, and only when a payload
                // exists; it does not touch the sync queue.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //Upload Failed
                case 402:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //DownLoad Failed
                case 403:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 404 is sent by updateGoogleDriveFiles when the local file is missing. It has no
                // payload check, so the sync queue always advances past that file.
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 406, 407 and 408 share one path: hide the spinner and show a generic error
                // toast, with no data or queue change.
                case 406:
                case 407:
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters here: initView must find the views before setDataAdapter attaches the adapter,
     * and the adapter must exist before showEditMode calls notifyDataSetChanged and
     * clearFileModelSelected. loadGoogleDriveInfo then seeds currentParentIds, which every refresh
     * and search handler reads at index 0. When a login is already stored, no listing is fetched
     * until a search, refresh or event asks for one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);

        mContext = this;
        if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
            strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else {
            strSearchFileRoot = "";
        }
        if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)) {
            strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        } else {
            strSearchFilePathShow = "";
        }

        this.initView();
        setDataAdapter();
        showEditMode();

        loadGoogleDriveInfo();

        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Reapplies the grid layout adjustment from onScreenChangen whenever a configuration change is
     * delivered to this activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * A new adapter is built on every mode switch because the list and grid use different item
     * layouts. The mode icon shows the mode the user can switch to: the list icon while the grid
     * is shown. The hidden view keeps its old adapter, but only the visible one is refreshed
     * afterwards.
     */
    private void setDataAdapter() {
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both variants wrap m_ListFileModel_NetworkDisks as the list exists when the adapter is
     * built, and both bind rows through HelperHolderView; only the row layout differs. Later data
     * changes reach the adapter through replaceAll.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> adapter;
        if (isGridView) {
            adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        }
        return adapter;
    }

    /**
     * 设置列表item的文件数据信息显示
     *
     * @param helper     BaseAdapterHelper
     * @param mFileModel FileModel_NetworkDisk
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk mFileModel) {
        // Rows are recycled, so every visual property is set in both branches, for example
        // visibility, enabled state, background and icon. Skipping one would leak the look of an
        // earlier row into a reused view. Any exception is caught so one bad row does not break
        // the list.
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                //禁止点击
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                //允许点击
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }

            if (mFileModel != null) {
                // The checkbox state comes from the selection list by file id, which is why a
                // rebuilt row stays checked.
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(mFileModel));
                helper.setText(R.id.textViewFileName, mFileModel.getFileName());
                helper.setText(R.id.textViewFileDate, mFileModel.getFileDateShow());
                helper.setText(R.id.textViewFileSize, mFileModel.getFileSizeShow());

                if (mFileModel.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                //Google wangpan
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
                int state = mFileModel.getFileState();
                boolean boolExist = mFileModel.isDownload();

                int resIconID = GCFileUtils.getFileIcon(mFileModel.isDir(), mFileModel.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, resIconID);

                // The background is reset to transparent before the type checks, so a recycled row
                // that once held a DWG or 3D file does not keep its dark frame. In the list, DWG
                // files get the frame only when a thumbnail path exists; the grid frames only 3D
                // files.
                if (!isGridView) {
                    //List
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel.getFileName()) && !TextUtils.isEmpty(mFileModel.getFileIcon()) && !mFileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel.getFileName()) && !mFileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else {
                    //Grid
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel.getFileName()) && !mFileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }

                // The thumbnail replaces the type icon only for downloaded DWG files with a
                // non-empty icon path; the type icon is the fallback on load failure.
                if (boolExist && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel.getFileName()) && !TextUtils.isEmpty(mFileModel.getFileIcon())) {
                    defaultLoadImage2View(mContext, new File(mFileModel.getFileIcon()), helper.getView(R.id.imageViewFileIcon), resIconID, resIconID);
                }

                // Folders always end with the folder icon, overriding any thumbnail set above.
                if (mFileModel.isDir()) {
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }

                //根据图示的数据
                switch (state) {
                    case 0:
                        //From Network
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        //From Download
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                        //From Outdata
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 3:
                        //From Outdata_Replace_Download
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:
                        //From Conflict
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    default:
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initialization View
     */
    private void initView() {
        // Wires up the header, search box, edit toolbars, filter and sort labels, both data views
        // and their pull-to-refresh. Everything sits in one try block, so an exception part way
        // leaves later fields null.
        try {
            this.showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
            this.hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult();
                }
            });
            this.hideHeaderButtonRight(true);

            //Search type
            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            // Calling setText inside the watcher calls this watcher again. The equality check ends
            // that loop once getFileNameFilterSearch leaves the text unchanged, and the cursor is
            // moved to the end because setText resets it.
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String strText = editTextSearchValue.getText().toString();
                    String strNoMarksText = GCFileUtils.getFileNameFilterSearch(strText);
                    if (!strText.equals(strNoMarksText)) {
                        editTextSearchValue.setText(strNoMarksText);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // A non-empty query fetches the current folder again from the network. An
                    // empty query only rebuilds rows from the cached listing, where the empty
                    // string matches every supported file.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //获取编辑框中值执行文件搜索
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                            getGoogleDriveModel(currentParentIds.get(0));
                        } else {
                            formatGoogleDriveData();
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Clears the query and the shown rows only; the raw listing and
            // m_ListFileModel_NetworkDisksFilterAll stay, so a later empty search brings the rows
            // back without a fetch.
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editTextSearchValue.setText("");
                    //清空所有列表
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                        getGoogleDriveModel(currentParentIds.get(0));
                    } else {
                        formatGoogleDriveData();
                    }
                }
            });

            //EditMode toolsBar    R.id.viewOperationToolBarTop   R.id.viewOperationToolBarBottom
            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            // The bottom operation bar stays hidden until showEditModeOperitionToolsBar finds at
            // least one selected file; the multi-select header is shown only in edit mode.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // Checking copies every shown row into the selection; unchecking clears it. The bottom
            // bar is then re-evaluated for the new selection.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            //ToolsBar Operation
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            //MainToolBar
            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
            // Folder creation and the separate search button are hidden on this screen, which
            // keeps only the inline search box.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isGridView = !isGridView;
                    if (isGridView) {
                        //统计分析>> 总模式 >> 缩略图
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // Name is the default sort label, matching strSortValue "fileName" and ascending
            // order.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            //List    ListView | NoData
            NoDataTipsWidget tipsWidget = (NoDataTipsWidget) this.findViewById(R.id.nodata_tipsview);
            tipsWidget.setText(mContext.getString(R.string.nodata_search));
            tipsWidget.setImage(R.drawable.nodata_search);
            appDataShow_ListView = (ListView) this.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(tipsWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            //Grid    GridView
            appDataShow_GridView = (GridView) this.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(tipsWidget);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            //ListView SwipeRefreshLayout
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts off. Each scroll callback turns it on only when the first row
            // is at the top and edit mode is off, so an upward swipe inside the list scrolls
            // instead of refreshing. A refresh shows the spinner and fetches index 0 of
            // currentParentIds.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    getGoogleDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });
            //GridView SwipeRefreshLayout
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            // The grid's refresh layout follows the same rules as the list's: off at start, on
            // only at the top and outside edit mode.
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getGoogleDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * add fileModel
     *
     * @param fileModel fileModel
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel) {
        // Appends without checking for duplicates; callers check with checkFileModelSelected
        // first. When the counts become equal, for example 3 rows shown and 3 selected, select-all
        // is ticked.
        if (mQuickAdapter == null) {
            return;
        }
        m_ListFileModel_NetworkDisksSelected.add(fileModel);
        if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
    }

    /**
     * add fileModels
     *
     * @param fileModelList fileModels
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> fileModelList) {
        // Replaces the selection with every row of the given list. A null list keeps the old
        // selection but still refreshes the rows and the count label.
        if (mQuickAdapter == null) {
            return;
        }
        if (fileModelList != null) {
            m_ListFileModel_NetworkDisksSelected.clear();
            m_ListFileModel_NetworkDisksSelected.addAll(fileModelList);
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        //统计分析>> 编辑模式>> 全选
        JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
    }

    /**
     * 从列表里面重新移除选择
     *
     * @param fileModel fileModel
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
        // Scans from the end and removes only the first entry whose id matches, ignoring case.
        // Select-all is unticked whenever the counts then differ, for example 3 shown and 2
        // selected.
        if (mQuickAdapter == null) {
            return;
        }
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                if (fileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                    m_ListFileModel_NetworkDisksSelected.remove(i);
                    break;
                }
            }
        }
        if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(false);
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
    }

    /**
     * 检查选择的文件是否在列表中保存起来，保存起来，后面显示选择的
     *
     * @param fileModel fileModel
     * @return is or no
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        // Returns true when any selected row has the same file id, ignoring case; null input
        // returns false.
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.getFileId().equalsIgnoreCase(mFileModel.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing until the adapter exists. Otherwise it empties the selection, redraws the rows
     * to uncheck them and resets the count label to "(0)".
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter == null) {
            return;
        }
        if (m_ListFileModel_NetworkDisksSelected != null) {
            m_ListFileModel_NetworkDisksSelected.clear();
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
    }

    /**
     * False while a sync queue is active and true once it is done. It starts false, so the first
     * transfer result before any sync calls syncFileTask, finds no queue, sets the flag true and
     * refetches the folder. boolSyncTaskRunning mirrors whether syncFileTask is still working
     * through the queue.
     */
    private boolean boolSyncTaskCancelStutas = false;
    private boolean boolSyncTaskRunning = false;


    /**
     * Update File
     *
     * @param fileModel FileModel_NetworkDisk
     */
    private void updateGoogleDriveFiles(FileModel_NetworkDisk fileModel) {
        // Uploads the local copy to replace the remote file. A missing local file posts 404 so the
        // sync queue moves on. With no network it returns without posting anything, and the result
        // otherwise arrives as handler case 140.
        try {
            if (checkNetworkAvailable(true)) {
                //文件选中是否存在
                File file = new File(fileModel.getFilePath());
                if (file.exists()) {
                    showDataLoadingProgress();
                    new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpdate(fileModel, file);
                } else {
                    handlerFragmentChild.sendEmptyMessage(404);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载框
     */
    private void showDataLoadingProgress() {
        // The dialog is built once and reused; later calls only reset the cancel flag and show it
        // again. Its cancel button hides the dialog and marks the load as cancelled.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载框
     */
    private void hideDataLoadingProgress() {
        // Also stops the refresh spinner of whichever view is active, so every handler case that
        // calls this ends both the dialog and the pull-to-refresh state.
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int[] intOperationMenus = null;

    /**
     * 根据文件后缀和编辑模式，是否显示菜单操作栏列表
     *
     * @param position 位置
     */
    private void showDialogOperatioMenus_Share(int position) {
        // Folders get no menu. ZIP-type files get the RAR menu set, which includes unpack. The
        // menu actions read m_ListFileModel_NetworkDisks at this captured position when an item is
        // tapped, so the list must not be replaced while the menu is open.
        if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(position).getFileName()) && !m_ListFileModel_NetworkDisks.get(position).isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        //DWG
        ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModel_NetworkDisks.get(position).getFileType());
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int posi, long id, int menuId) {
                switch (menuId) {
                    case R.string.detail:
                        //统计分析>> 编辑模式>> 详情
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    // A file that has not been downloaded (state 0) is fetched first through the
                    // item-click path, which opens it after download. Any other state unpacks the
                    // existing local copy at once.
                    case R.string.file_unpack:
                        //检查文件是否[下载\未下载]  为R.string.file_unpack
                        int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                        if (fileState == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            String localFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                            //Unpack
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", localFilePath, true);
                        }
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.move:
                        moveHuaweiDriveFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    // The row is passed as a FileModel, the base type that showShareDialog
                    // accepts.
                    case R.string.note_local_share_all:
                        //Share File
                        showShareDialog((FileModel) m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.note_local_share_local:
                        shareFile(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.cancel:
                        //统计分析>> 编辑模式>> 取消
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    default:
                        break;
                }
            }

        });
        m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
    }

    /**
     * 详情
     *
     * @param fileModel fileModel
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
        // Opens the Drive detail screen for one file with request code 109; onActivityResult
        // refetches the folder when that screen returns RESULT_OK.
        Intent intent = new Intent(mContext, FileDetailGoogleDriveActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        intent.putExtra("extra_file_netdisk_model", fileModel);
        startActivityForResult(intent, 109);
    }

    /**
     * Rename File
     *
     * @param fileModel FileModel_NetworkDisk
     */
    private void renameNetworkFiles(FileModel_NetworkDisk fileModel) {
        // The edit box starts with the name without its extension, and the file type is added back
        // on OK. Example: "plan.dwg" edited to "plan2" is sent as "plan2.dwg". An empty entry
        // shows a toast and keeps the dialog open; the rename result arrives through the handler.
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit myDializ = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //统计分析>> 编辑模式>> 重命名
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                                    String strValue = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strValue)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                    } else {
                                        strValue = strValue + "." + fileModel.getFileType();
                                        //Update fileName and FilePath
                                        new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileRename(fileModel.getFileId(), strValue);
                                        dialog.dismiss();
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            myDializ.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the row's local file path through the system share sheet; a null model does nothing.
     */
    private void shareFile(FileModel fileModel) {
        if (fileModel != null) {
            String strFrom = mContext.getResources().getString(R.string.share_dwg);
            GCShareUtils mShareUtils = new GCShareUtils(mContext);
            mShareUtils.shareToSystem(this, fileModel.getFilePath(), strFrom);
        }
    }

    /**
     * 删除网盘上面的文件
     *
     * @param fileModel FileModel_NetworkDisk
     */
    private void showDialogDeleteNetwork(FileModel_NetworkDisk fileModel) {
        // A null model means delete every selected row: one delete request per file id, each given
        // the same handler. The loading dialog opens before the requests so the handler's result
        // cases can close it.
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                //统计分析>> 编辑模式>> 删除
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                if (fileModel == null) {
                    for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected) {
                        new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(mFileModel.getFileId());
                    }
                } else {
                    new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel.getFileId());
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        dialog.showDialog();
    }

    /**
     * Move folder
     *
     * @param fileModel FileModel_NetworkDisk
     */
    private void moveHuaweiDriveFiles(FileModel_NetworkDisk fileModel) {
        // A null model moves the whole selection, otherwise just the one row. The list goes to the
        // upload picker screen as a Serializable extra with a move operation label, and request
        // code 121 refetches the folder and clears the selection on RESULT_OK.
        try {
            List<FileModel_NetworkDisk> listData = new ArrayList<>();
            if (fileModel == null) {
                for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected) {
                    listData.add(mFileModel);
                }
            } else {
                listData.add(fileModel);
            }
            Intent intent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listData);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击ListItem执行此方法[没有下载]，根据 boolForceDownload 更新ITEM状态
     *
     * @param boolOnItemClick From OnItemClick | ListItem
     * @param mFileModel      FileModel_NetworkDisk
     */
    private void showDialogState1(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel) {
        // Nothing happens without network. A row tap (true) downloads at once and opens the file
        // afterwards; the status icon (false) asks for confirmation first and downloads without
        // opening.
        try {
            if (!checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, mFileModel);
                return;
            }
            MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
            dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    //下载文件
                    checkDownloadFiles(boolOnItemClick, mFileModel);
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }
            });
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查文件是否已经下载  from [自动勾选]
     *
     * @param boolOnItemClick From OnItemClick | ListItem
     * @param mFileModel      FileModel_NetworkDisk
     */
    private void checkDownloadFiles(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel) {
        // When checkDownloadFiles finds an existing local copy, it is copied into <download
        // folder>/<fileId>/ and renamed to the Drive name rather than downloaded again. Example:
        // id "abc" and name "a.dwg" give ".../abc/a.dwg". Path and MD5 go into the cache and
        // message 130 finishes the flow as after a real download. Only Resources.NotFoundException
        // is caught and turned into a 403 failure.
        try {
            String mLocalFolder = "";
            String strOutData = GCFileUtils.checkDownloadFilesExists(mFileModel);
            //已经下载过
            if (GCFileUtils.isFileExist(strOutData)) {
                //更新数据
                String networkDiskName = mFileModel.getFileName(); //保持原来的文件名
                String id = mFileModel.getFileId();
                mFileModel.getRefid();
                mLocalFolder = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID()) + File.separator + id + File.separator;
                GCFileUtils.createDir(mLocalFolder);
                GCFileUtils.copyFileTo(strOutData, mLocalFolder);
                strOutData = mLocalFolder + GCFileUtils.getFileName(strOutData);
                strOutData = GCFileUtils.renameFile(strOutData, networkDiskName);
                //Keep FilePath
                mFileModel.setFilePath(strOutData);
                mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strOutData));
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = mFileModel;
                if (boolOnItemClick) {
                    msg.arg1 = +100;
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                //下载文件Google GoogleDrive
                downloadGoogleDriveFiles(boolOnItemClick, mFileModel);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * download files
     *
     * @param boolOnItemClick From OnItemClick | ListItem
     * @param mFileModel      FileModel_NetworkDisk
     */
    private void downloadGoogleDriveFiles(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel) {
        // Both branches cache the model by file id before the request, which is what lets handler
        // case 130 find and update the cache entry later. They differ only in the flag passed to
        // getFileDownload.
        try {
            //显示加载对话框
            showDataLoadingProgress();
            if (boolOnItemClick) {
                //点击列表支持缓存
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel, true);
            } else {
                //同步数据过程中，下载支持缓存
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 待同步的文件列表
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    /**
     * 同步
     * [编辑模式 | ListItem ]
     *
     * @param boolOnItemClick From OnItemClick | ListItem
     * @param mFileModel      FileModel_NetworkDisk
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel) {
        //统计分析>> 编辑模式>> 同步
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // The sync queue is a new list holding a snapshot of the selection (null model) or the
        // single row, so later selection changes do not alter a running sync. Clearing the cancel
        // flag marks the queue active before the first step runs.
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (mFileModel == null) {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel);
            }
        } else {
            syncListFileModel_NetworkDisks.add(mFileModel);
        }

        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;

        syncFileTask(boolOnItemClick);
    }

    /**
     * Sync File Task
     *
     * @param boolOnItemClick From OnItemClick | ListItem
     */
    private void syncFileTask(boolean boolOnItemClick) {
        // Takes the head of the queue and removes it before dispatching, so whichever handler
        // message resumes the queue continues with the next file. State 0 reuses or downloads, 1
        // skips straight on by recursion, 2 uploads the local edit, 3 downloads over the local
        // copy, and 4 keeps the local copy under a new name and then downloads. An empty queue
        // ends the sync.
        if (boolSyncTaskCancelStutas) {
            boolSyncTaskRunning = false;
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk mFileModel = syncListFileModel_NetworkDisks.get(0);
            //文件[下载\未下载\同步\覆盖\冲突]
            int state = mFileModel.getFileState();
            // The cached local path is read before the state switch so the old thumbnail is
            // cleared and, for a conflict, the existing local file can be renamed.
            String strOldPath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel.getFileId());
            clearThumbnailPic(strOldPath);
            //移除列表中正在执行的子项
            syncListFileModel_NetworkDisks.remove(0);

            switch (state) {
                case 0:
                    //检查文件是否已经本地存储文件，如果存在，关联关系 returnFromApp ---检查文件是否存在
                    checkDownloadFiles(boolOnItemClick, mFileModel);
                    break;
                case 1:
                    //已经下载，继续下一个
                    syncFileTask(false);
                    break;
                case 2:
                    //更新同步文件Google GoogleDrive
                    updateGoogleDriveFiles(mFileModel);
                    break;
                case 3:
                    //下载文件Google GoogleDrive
                    downloadGoogleDriveFiles(boolOnItemClick, mFileModel);
                    break;
                case 4:
                    //冲突：本地文件改名保留，再重新下载
                    String strExtension = GCFileUtils.getFileExtensionPoint(strOldPath);
                    String strNewFileName = GCFileUtils.chooseUniqueFilename("", GCFileUtils.getFileNameNoExtension(strOldPath) + "_" + mContext.getString(R.string.networkdisk_conflict), strExtension);
                    GCFileUtils.renameFile(strOldPath, strNewFileName);
                    //拷贝文件至FOLDERCONFLICT_PATH
                    String PathFrom = GCFileUtils.getFilePathOfParent(strOldPath);
                    GCFileUtils.moveFileTo(PathFrom + strNewFileName, FOLDERCONFLICT_PATH);
                    downloadGoogleDriveFiles(boolOnItemClick, mFileModel);
                    break;
                default:
                    break;
            }
        } else {
            // Once the queue is empty, the flag goes back to true so later transfer results act as
            // single operations, and the folder is fetched again to show the final states.
            hideDataLoadingProgress();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            getGoogleDriveModel(currentParentIds.get(0));
        }
    }

    /**
     * show Dialog State3
     *
     * @param boolOnItemClick    From OnItemClick | ListItem
     * @param mFileModel         FileModel_NetworkDisk
     * @param strSyncInformation Sync Information
     */
    private void showDialogState3(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel, String strSyncInformation) {
        //当同步同步时，onItemClick,如果为没有网络，强制转换为本地数据
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            // Offline, a row tap falls back to opening the cached local copy, while a status-icon
            // tap just returns. Online, the user confirms with the given message and
            // syncNetworkFiles queues this one file.
            showDialogState2(true, mFileModel.getFileId());
            return;
        }
        //非ItemClick,没有网络，直接返回
        if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }

        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strSyncInformation, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                syncNetworkFiles(boolOnItemClick, mFileModel);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        dialog.showDialog();
    }

    /**
     * 点击ListItem执行此方法[已经下载]，根据 state 更新ITEM状态
     *
     * @param boolOnItemClick From OnItemClick | ListItem
     * @param id              fileId
     */
    private void showDialogState2(boolean boolOnItemClick, String id) {
        // A row tap opens the cached local copy of the file id; the status icon only shows a hint
        // that the file is already downloaded.
        try {
            if (boolOnItemClick) {
                String strFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(id);
                GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * GoogleDrive Data format
     */
    private void formatGoogleDriveData() {
        // Rebuilds rows from the raw listing: the query is trimmed and "*" removed, then only
        // supported, non-folder files whose names contain it, ignoring case, are kept. Example:
        // "*Plan*" becomes "plan" and keeps "SitePlan.dwg". Any exception abandons the rebuild and
        // leaves the previous rows showing. The new rows then pass through the current type filter
        // and sort.
        try {
            //当前查询的字符串
            String strSearchValue = editTextSearchValue.getText().toString().trim();
            strSearchValue = strSearchValue.replace("*", "");
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListGoogleDriveFileInfos == null) {
                m_ListGoogleDriveFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> listData = new ArrayList<>();
            for (GoogleDriveFileModel mGoogleDriveFileModel : m_ListGoogleDriveFileInfos) {
                //查证是否存在父节点
                String fileId = mGoogleDriveFileModel.getId();
                String fileName = mGoogleDriveFileModel.getName();
                //文件、文件夹
                boolean boolFolder = mGoogleDriveFileModel.isDir();
                //文件夹或不支持的文件类型，跳过
                if (boolFolder || !ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                    continue;
                }
                //文件名不匹配查询字符串，跳过
                if (!fileName.toLowerCase().contains(strSearchValue.toLowerCase())) {
                    continue;
                }
                // Parent ids are joined with commas and the leading comma is removed. Example:
                // ["a","b"] gives ",a,b", then "a,b". A null parents list leaves "".
                String strParentID = "";
                if (mGoogleDriveFileModel.getParents() != null) {
                    int all = mGoogleDriveFileModel.getParents().size();
                    for (int i = 0; i < all; i++) {
                        strParentID = strParentID + "," + mGoogleDriveFileModel.getParents().get(i);
                    }
                    strParentID = strParentID.replaceFirst(",", "");
                }
                // The shared RootID is filled once, from the parents of the first kept file, while
                // it is still empty.
                if (TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID)) {
                    NetdiskGoogleDriveUtils.RootID = strParentID;
                }
                // A null modified time throws here and ends the whole rebuild in the catch block.
                long modifiedTimeStamp = mGoogleDriveFileModel.getModifiedTime().getTime();
                String fileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(modifiedTimeStamp);
                long size = mGoogleDriveFileModel.getSize();
                String sizeShow = GCFileUtils.formatFileSize(size);
                int state = boolFolder ? -1 : 0;
                String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                String filePath = "";
                String fileIcon = "";
                boolean boolExist = false;

                if (!boolFolder) {
                    // The state comes from the file id and remote size; any state above 0 counts
                    // as having a local copy, which enables the cached DWG thumbnail lookup.
                    state = NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileId, size);
                    //数据是文件格式的，有文件路径，没有路径，下载不了
                    filePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileId);
                    boolExist = state > 0 ? true : false;
                    if (boolExist && ApplicationStone.getInstance().isSupportFileType_Dwg(filePath)) {
                        //对于下载了的文件，显示图标缓存
                        fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                    }
                } else {
                    // folder FileIcon
                    intFolderCount++;
                }

                FileModel_NetworkDisk mFileModel = new FileModel_NetworkDisk();
                mFileModel.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
                mFileModel.setFileMD5_Old(mGoogleDriveFileModel.getMd5Checksum() == null ? "" : mGoogleDriveFileModel.getMd5Checksum());
                mFileModel.setParentId(strParentID);
                mFileModel.setFileId(fileId);
                mFileModel.setFileName(fileName);
                mFileModel.setFileIcon(fileIcon);
                mFileModel.setFilePath(filePath);
                mFileModel.setFileDate(modifiedTimeStamp);
                mFileModel.setFileDateShow(fileDate);
                mFileModel.setFileSize(size);
                mFileModel.setFileSizeShow(sizeShow);
                mFileModel.setFileState(state);
                mFileModel.setFileType(fileType);
                mFileModel.setDir(boolFolder);
                mFileModel.setDownload(boolExist);

                listData.add(mFileModel);
            }
            // Thumbnails are loaded for the new rows before they replace the shown lists.
            loadNetdiskThumbnailPic(listData);
            m_ListFileModel_NetworkDisks = listData;
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * filter Google GoogleDrive
     *
     * @param strFilter String
     */
    private void filterFileModelsShow(String strFilter) {
        // An empty filter or the "all" label shows every row. Otherwise only files whose extension
        // equals the filter, ignoring case, are kept; for example "DWG" keeps "a.dwg". The adapter
        // is then refilled, and a null result becomes an empty list so replaceAll never gets null.
        try {
            if (TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> fileModel_NetworkDisks = new ArrayList<>();
                for (FileModel_NetworkDisk model_networkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!model_networkDisk.isDir() && model_networkDisk.getFileType().equalsIgnoreCase(strFilter)) {
                        fileModel_NetworkDisks.add(model_networkDisk);
                    }
                }
                m_ListFileModel_NetworkDisks = fileModel_NetworkDisks;
            }
            //forbid Null
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the folder stack to just the search root and loads the per-user download folder. When
     * no login is stored, Google sign-in starts here and the first listing follows from
     * onTokenSet.
     */
    private void loadGoogleDriveInfo() {
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
        //files and temp files download
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);

        boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
        if (!boolLoggedIn) {
            signInWithGoogle();
        }
    }

    /**
     * Signin
     */
    private static final int RC_SIGN_IN = 1001;

    /**
     * Needs network first. It requests the Drive file scope plus the email address and starts the
     * sign-in screen; the result comes back to onActivityResult under RC_SIGN_IN.
     */
    private void signInWithGoogle() {
        //检查网络    返回数据
        if (!checkNetworkAvailable(true)) {
            return;
        }
        // Configure sign-in to request the Drive file scope and email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(new Scope("https://www.googleapis.com/auth/drive.file")).requestEmail().build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * The sign-in result is handled whatever the resultCode, because a failed sign-in still needs
     * its ApiException turned into a toast. Every other request acts only on RESULT_OK: 1002
     * retries the token with the last signed-in account, 109 refetches the folder, and 121
     * refetches and clears the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1002:
                handleSignInResult(Tasks.forResult(GoogleSignIn.getLastSignedInAccount(mContext)));
                break;
            case 109:
                getGoogleDriveModel(currentParentIds.get(0));
                break;
            case 121:
                //刷新列表数据
                getGoogleDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            default:
                break;
        }
    }

    /**
     * Get Token
     *
     * @param completedTask Task<GoogleSignInAccount>
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // getResult rethrows a failed sign-in as ApiException, which becomes an error toast. On
        // success an event with code 5592405 is sent, then a token is loaded. A
        // UserRecoverableAuthException opens its consent screen with request 1002, and onTokenSet
        // marks the user logged in and fetches the current folder.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                //Received Google Account SignIN Success,Send refresh event
                GCEventBusUtils.sendEvent(new EventBusData<Integer>(5592405));
                //token.. Load Data..
                NetdiskGoogleDriveUtils.loadGoogleToken(this, new NetdiskGoogleDriveUtils.TokenCallBackListener() {
                    @Override
                    public void onTokenError(Exception e) {
                        if (e instanceof UserRecoverableAuthException) {
                            UserRecoverableAuthException tokenError = (UserRecoverableAuthException) e;
                            startActivityForResult(tokenError.getIntent(), 1002);
                        }
                    }

                    @Override
                    public void onTokenSet() {
                        boolLoggedIn = true;
                        getGoogleDriveModel(currentParentIds.get(0));
                    }
                });
            }
        } catch (ApiException e) {
            e.printStackTrace();
            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
        }
    }

    /**
     * get Google GoogleDrive Model
     */
    private void getGoogleDriveModel(String parentId) {
        // Three paths: not logged in starts sign-in; online shows the loading dialog and requests
        // the listing, which arrives as handler case 110; offline rebuilds rows from the listing
        // cached for this folder id.
        try {
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    //显示加载对话框
                    showDataLoadingProgress();
                    new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileList(parentId);
                } else {
                    //No Network: use cached data
                    m_ListGoogleDriveFileInfos = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(parentId);
                    formatGoogleDriveData();
                }
            } else {
                signInWithGoogle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消操作
    private void goBackForResult() {
        // Closes this screen through AppManager, the path the header back button takes.
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 显示编辑模式[UI] MultiSelect ColorTint
     */
    private void showEditMode() {
        // Entering edit mode removes long-press menus and pull-to-refresh and swaps the filter bar
        // for the multi-select bar. Leaving restores them, unticks select-all, clears the
        // selection and hides the bottom bar. The rows are redrawn so their checkboxes appear or
        // disappear.
        try {
            //编辑模式
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                //禁止刷新
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);

                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                //开启刷新
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);

                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);

                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                //Show or Hide ToolsBar_bottom
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show Operition ToolsBar
     */
    private void showEditModeOperitionToolsBar() {
        // The bottom bar shows only in edit mode with at least one selected row and no folder
        // among the selection; a single folder hides it.
        try {
            if (!boolEditMode || m_ListFileModel_NetworkDisksSelected == null || m_ListFileModel_NetworkDisksSelected.size() <= 0) {
                viewOperationToolBarBottom.setVisibility(View.GONE);
                return;
            }
            viewOperationToolBarBottom.setVisibility(View.VISIBLE);
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.isDir()) {
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                    return;
                }
            }
            viewOperationToolBarBottom.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show popupWindow Filter||Sort
     *
     * @param view           View
     * @param listData       List<String>
     * @param strDefaultFlag Filter default
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listData, String strDefaultFlag) {
        // One popup serves both the filter and the sort label, and the anchor view's id decides
        // which one was picked. Choosing any sort option flips the direction, so choosing "name"
        // twice goes from ascending to descending. The sort arrow is redrawn from boolSortAsc
        // afterwards, even for an option that matches no branch.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strDefaultFlag, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strFilterOrSort) {
                //Return data
                if (view.getId() == R.id.textViewFileFilter) {
                    //Filter
                    strSelectFilter = strFilterOrSort;
                    textViewFileFilter.setText(strFilterOrSort);
                    //format the fileType
                    filterFileModelsShow(strFilterOrSort);
                } else if (view.getId() == R.id.textViewFileSort) {
                    //Sort
                    strSelectSort = strFilterOrSort;
                    textViewFileSort.setText(strFilterOrSort);
                    if (strFilterOrSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        //Order_Time    ***ByModifiedTime***
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        //统计分析>> 总模式>> 排序 >> 时间
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strFilterOrSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        //Order_Name
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        //统计分析>> 总模式>> 排序 >> 名字
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strFilterOrSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        //Order_Size
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        //统计分析>> 总模式>> 排序 >> 大小
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strFilterOrSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        //Order_Type
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        //统计分析>> 总模式>> 排序 >> 类型
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * An empty strSelectFilter means no type filter, the same as the "all" label.
     */
    private String strSelectFilter = "", strSelectSort = "";
    //File sort value Default name
    private String strSortValue = "fileName";
    //File sort mode True Asc,False Des
    private boolean boolSortAsc = true;

    /**
     * Format data Sort
     */
    private void sortFileModelsShow() {
        // Sorts the shown list in place by strSortValue and direction, then refills the adapter.
        // With no filter active this also reorders m_ListFileModel_NetworkDisksFilterAll, which is
        // the same list.
        try {
            //forbid Null
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击Item事件，更新Holder view
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        // Positions outside the shown list are ignored. In edit mode a tap toggles selection.
        // Otherwise a downloaded file opens locally, a folder pushes its id and is fetched, and
        // any other file downloads with the item-click flag so it opens when done.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            //Limit
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                return;
            }
            if (boolEditMode) {
                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                } else {
                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                }
                //Check Show or Hide Bottom Operition ToolsBar
                showEditModeOperitionToolsBar();
            } else {
                boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                //Folder
                boolean boolFolder = m_ListFileModel_NetworkDisks.get(position).isDir();
                if (isDownload) {
                    //Open File
                    String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                    GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                } else {
                    //未下载：文件夹则进入，文件则下载
                    String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    if (boolFolder) {
                        currentParentIds.add(0, strFileId);
                        getGoogleDriveModel(currentParentIds.get(0));
                    } else if (checkNetworkAvailable(true)) {
                        downloadGoogleDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
                    }
                }
            }
        }
    };

    /**
     * 长按弹出菜单
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        // Always returns true so the long press is consumed and no item click follows it. In edit
        // mode, or for an invalid position, nothing else happens.
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
            //Limit
            if (boolEditMode || m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || position >= m_ListFileModel_NetworkDisks.size()) {
                return true;
            }
            showDialogOperatioMenus_Share(position);
            return true;
        }
    };

    //文件夹计数
    private int intFolderCount = 1;

    /**
     * 只执行列表状态图标点击
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        // The status icon's tag holds the row position set in HelperHolderView. State 0 offers a
        // download, 1 shows the downloaded hint, and 2, 3 and 4 all open the sync dialog with a
        // message for that state.
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.imageViewFileState) {
                int tag = Integer.parseInt(view.getTag().toString());
                //根据图示的数据
                int state = m_ListFileModel_NetworkDisks.get(tag).getFileState();
                String id = m_ListFileModel_NetworkDisks.get(tag).getFileId();
                //更新数据
                switch (state) {
                    case 0: //未下载
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(tag));
                        break;
                    case 1: //已经下载
                        showDialogState2(false, id);
                        break;
                    case 2: //同步
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(tag), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3: //覆盖
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(tag), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4: //冲突
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(tag), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * ToolsBar Operation Listener
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        // Each toolbar button passes null so the operation applies to the whole edit-mode
        // selection rather than to one row.
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.buttonOperationSync) {
                //同步
                //统计分析>> 编辑模式>> 同步
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (view.getId() == R.id.buttonOperationMove) {
                //移动
                //统计分析>> 编辑模式>> 移动
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveHuaweiDriveFiles(null);
            } else if (view.getId() == R.id.buttonOperationDelete) {
                //删除
                //统计分析>> 编辑模式>> 删除
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };
}
