/*
 * Lets the user search one netdisk folder by file name and act on the matches. A listing of the
 * folder at currentPath index 0 comes from BaiduDownloadEntry or a SharedPreferences cache.
 * formatBaiduData keeps non-folder entries of supported types whose names contain the search text,
 * sets each one's download state from a per-file record, and passes the result through type
 * filtering and sorting to a list or grid adapter. Worker threads and transfer tasks report only
 * through handlerFragmentChild, whose message codes drive refreshes, toasts and a sync queue
 * worked one file at a time. An empty stored token starts an OAuth login first.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.oauth.BaiduOAuth;
import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.DateUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.InputKeyBoardTools;
import com.stone.tools.LogUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.StringUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewHelperUtils;
import com.stone.util.BaiduDownloadEntry;
import com.stone.util.BaiduDownloadFile;
import com.stone.util.BaiduUploadFile;
import com.stone.util.NetdiskBaiduDriveUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索百度网盘
 *
 */
public class FileSearchBaiduActivity extends BaseActivity {
    /**
     * Preferences file and key that hold the access token. Both are static and are rebuilt with
     * the configured disk name appended each time getAccessToken or loadBaiduInfo runs, so the
     * token is stored separately for each disk name.
     */
    public static String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu_";
    public static String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_BAIDU_";
    /**
     * Name of the preferences file used as a cache. It holds folder listings keyed by remote
     * folder path and single-file records keyed by remote file path. loadBaiduInfo appends the
     * disk name to it.
     */
    private String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData_";
    private String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal_";

    public static final String FILE_SEARCH_ROOT = "File_search_root";
    /**
     * Taken from the FILE_SEARCH_ROOT extra when present. loadBaiduInfo makes it the only entry of
     * currentPath, so it is the first folder listed and searched.
     */
    private String strSearchFileRoot = "";// 搜索根目录，"/apps/BrivatoCAD_Android"

    private Context mContext;

    /**
     * Kept in step with the stored token by setAccessToken. The client below receives it only when
     * it is non-empty.
     */
    private String mAccessToken = "";
    private BaiduPCSClient m_BaiduAPI;

    /**
     * isGridView picks which of the two views and refresh layouts is visible and bound to
     * mQuickAdapter. boolCancelLoading is cleared on each showDataLoadingProgress and set by the
     * loading dialog's cancel button. Worker threads read it to skip posting their result.
     */
    private boolean isGridView = false, boolCancelLoading = false, boolLoggedIn;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    private TextView textViewFileFilter, textViewFileSort, textViewSelectCount;

    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private CustomDialogProgressTask mCustomDialogProgressTask;// 进度条提示Dialog

    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private EditText editTextSearchValue;
    private ImageView imageViewFileSearch, imageViewFileShowMode, imageViewFolderAdd;
    private CheckBox checkBoxSelectAll;

    /**
     * Raw entries of the last listed folder, taken from handler case 200 or from the cache when
     * offline. formatBaiduData turns them into the models below.
     */
    private List<BaiduPCSActionInfo.PCSCommonFileInfo> m_ListBaiduFileInfos = new ArrayList<>();
    /**
     * Selection for multi-file actions, matched by remote path ignoring case. Sync, move and
     * delete read it when they are called with a null model.
     */
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();// 选中文件，多选操作
    /**
     * List shown by the adapter. After filterFileModelsShow it is either the very same object as
     * m_ListFileModel_NetworkDisksFilterAll, when there is no type filter, or a new filtered list.
     * In the first case, sorting or clearing it in place also changes the full list.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;// 所有文件，
    /**
     * All search matches before the type filter. formatBaiduData replaces it on each run.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();// 所有文件，

    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private Callback.Cancelable mHttpCancelable;// 取消任务

    /**
     * boolEditMode is flipped by handler message 1 and controls checkboxes, long-press menus and
     * pull-to-refresh. boolSyncTaskRunning stays true from syncNetworkFiles until the queue
     * empties or is cancelled. Every transfer result message checks it before advancing the queue.
     */
    private boolean boolEditMode = false, boolSyncTaskRunning;
    /**
     * Folder stack with the folder being listed at index 0. loadBaiduInfo resets it to the search
     * root, and tapping a folder pushes that folder at the front, so every refresh call reads
     * index 0.
     */
    private final List<String> currentPath = new ArrayList<>();
    /**
     * FOLDERDOWNLOAD_PATH and FOLDERCONFLICT_PATH come from ApplicationStone for the disk name.
     * strSelectFilter and strSelectSort are the labels last chosen in the popup. strSortValue is
     * the field key handed to FileUtils.sortFileModel_NetworkDiskList.
     */
    private String strNetworkDiskName = "", FOLDERDOWNLOAD_PATH = "", FOLDERCONFLICT_PATH = "",
            strSelectFilter = "", strSelectSort = "",
            strSortValue = "fileName";
    /**
     * Flipped on every sort choice, even when the field changes. Starting from true, choosing name
     * once sorts descending and choosing it again sorts ascending.
     */
    private boolean boolSortAsc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);

        mContext = this;
        if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
            strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else {
            strSearchFileRoot = "/apps/BrivatoCAD_Android";// 搜索默认的路径
        }

        // 初始化
        initView();
        // Order matters here. initView looks up the views that setDataAdapter and showEditMode
        // use, and showEditMode calls notifyDataSetChanged on the adapter that setDataAdapter
        // creates.
        setDataAdapter();
        showEditMode();
        // Runs after the views exist, because a missing token makes loginBaidu call
        // hideDataLoadingProgress, which touches the refresh layouts.
        loadBaiduInfo();
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Every name derived here appends NETDISK_BAIDU_NAME, so downloads, conflicts, the token and
     * both caches are kept apart per disk name. The client is created before the token branch
     * because setAccessToken passes the token into it. With no stored token, loginBaidu runs
     * instead, and setAccessToken is reached later from the OAuth callback.
     */
    private void loadBaiduInfo() {
        strNetworkDiskName = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBaiduPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBaiduPathConflict(strNetworkDiskName);
        ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + strNetworkDiskName;
        ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + strNetworkDiskName;
        CACHE_KEY_BAIDU_DATA = ApplicationStone.getInstance().CACHE_KEY_BAIDU_DATA + strNetworkDiskName;
        CACHE_KEY_BAIDU_LOCAL = ApplicationStone.getInstance().CACHE_KEY_BAIDU_LOCAL + strNetworkDiskName;

        // 初始化文件路径
        currentPath.clear();
        currentPath.add(0, strSearchFileRoot);// 百度网盘，调用路径，这里只有一个值

        mAccessToken = getAccessToken(mContext);

        m_BaiduAPI = new BaiduPCSClient();
        if (TextUtils.isEmpty(mAccessToken)) {
            loginBaidu();
        } else {
            // The stored token is written back unchanged and handed to the client.
            setAccessToken(mContext, mAccessToken);
        }
    }

    /**
     * Static, so it needs only a Context. It rebuilds the static preference names from the disk
     * name and tells NetdiskBaiduDriveUtils whether a token exists. It returns an empty string
     * when none is stored.
     */
    public static String getAccessToken(Context context) {
        ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        final SharedPreferences pref = context.getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, Context.MODE_PRIVATE);
        String strAccessToken = pref.getString(ACCESS_KEY_NAME_BAIDU, "");
        NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(!TextUtils.isEmpty(strAccessToken));
        return strAccessToken;
    }

    /**
     * Writes the token with commit, which blocks until it is saved, even when the token is
     * unchanged. A non-empty token marks the session logged in and is passed to the client. An
     * empty one clears the login flags and calls checkNetworkAvailable(true) instead, leaving the
     * client without a token.
     */
    private void setAccessToken(Context context, String accessToken) {
        context.getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, Context.MODE_PRIVATE).edit()
                .putString(ACCESS_KEY_NAME_BAIDU, accessToken).commit();
        mAccessToken = accessToken;
        boolLoggedIn = false;
        if (!TextUtils.isEmpty(accessToken)) {
            boolLoggedIn = true;
            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(true);
            m_BaiduAPI.setAccessToken(mAccessToken);
        } else {
            NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
            checkNetworkAvailable(true);
        }
    }

    /**
     * Needs a network: without one it returns right after hiding the loading UI. The OAuth flow
     * asks for the basic and netdisk scopes. An error or a cancelled login shows a toast and
     * closes this screen. A completed login with a null response changes nothing, so the token
     * stays empty.
     */
    private void loginBaidu() {
        hideDataLoadingProgress();
        // 这里判断网络，没有网络，没必要去处理
        if (!checkNetworkAvailable(true)) {
            return;
        }

        try {
            BaiduOAuth oauthClient = new BaiduOAuth();
            String clientId = "YOUR_BAIDU_CLIENT_ID";

            oauthClient.startOAuth(mContext, clientId, new String[]{"basic", "netdisk"}, new BaiduOAuth.OAuthListener() {
                @Override
                public void onException(String msg) {
                    showToast(mContext.getResources().getString(R.string.toast_error));
                    goBackForResult();
                }

                @Override
                public void onComplete(BaiduOAuth.BaiduOAuthResponse response) {
                    if (null != response) {
                        mAccessToken = response.getAccessToken();
                        setAccessToken(mContext, mAccessToken);
                    }
                }

                @Override
                public void onCancel() {
                    showToast(mContext.getResources().getString(R.string.toast_error));
                    goBackForResult();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting OAuth are only logged, so the screen stays open
            // without a token.
            e.printStackTrace();
        }
    }

    private void showToast(String text) {
        ToastUtils.showToastPublic(text);
    }

    /**
     * The dialog is built once and reused. Each show resets boolCancelLoading, so a cancel from an
     * earlier operation does not suppress the next result.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel hides both dialogs and then raises boolCancelLoading. Worker
                        // threads that finish afterwards send no message, so no success or error
                        // toast appears.
                        hideDataLoadingProgress();
                        hideProgressTask();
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
     * Only the refresh layout of the current view mode is stopped. formatBaiduData stops both when
     * a listing is shown.
     */
    private void hideDataLoadingProgress() {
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

    /**
     * 文件上传下载，进度显示
     *
     * @param strMessage 信息
     */
    private void showProgressTask(String title, String strMessage) {
        // The dialog and its cancel handler are created once. Every call resets the bar to 0 of 0
        // and shows the dialog only if it is not already showing, so consecutive files of a sync
        // reuse one dialog.
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String strContent) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        // The sync flag is set on every cancel, so syncFileTask stops at its
                        // next call.
                        boolSyncTaskCancel = true;
                        // mHttpCancelable is cancelled only when it is set. The sync flag above is
                        // raised either way.
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();// 这里一定要加上这句，避免，开着转动框，任务没停止
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(strMessage);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments reach setProgress as the current value first, then the maximum. Nothing happens
     * before showProgressTask has created the dialog.
     */
    private void showProgressTaskValue(long currentValue, long maxValue) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(currentValue, maxValue);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * 创建文件夹
     */
    private void createFolder(final String createFolderPath) {
        // Runs makeDir on a worker thread and reports on handlerFragmentChild: 1000 on success,
        // 1001 when makeDir throws. Both messages are dropped if the loading dialog was cancelled.
        // The 1000 handler lists the current folder again.
        showDataLoadingProgress();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    m_BaiduAPI.makeDir(createFolderPath);
                    if (!boolCancelLoading) {
                        // obtainMessage hands back a pooled Message already targeted at this
                        // handler, which delivers it on the main thread.
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 1000;
                        handlerFragmentChild.sendMessage(message);
                    }
                } catch (Exception e) {
                    if (!boolCancelLoading) {
                        e.printStackTrace();
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 1001;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }
        });

    }

    /**
     * Entering edit mode removes long-press menus, turns off pull-to-refresh and shows the
     * multi-select bar in place of the filter bar. Leaving it reverses that, unticks select-all,
     * empties the selection, then hides the bottom toolbar through showEditModeOperitionToolsBar.
     * notifyDataSetChanged makes rows redraw their checkbox visibility.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);

                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);

                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);

                checkBoxSelectAll.setChecked(false);// 全部选择
                clearFileModelSelected();// 清除选中数据
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom toolbar is shown only in edit mode, with at least one selection and no folder
     * among the selected entries. Selecting two files shows it; adding one folder to them hides
     * it, since the loop stops at the first folder it finds.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null
                    && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                // 检查是否有文件夹，如果有文件夹，隐藏操作栏
                boolean boolMore = false;
                for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                    if (mFileModel_NetworkDisk.isDir()) {// 第一个文件夹出现，就停止遍历
                        boolMore = true;
                        break;
                    }
                }
                if (boolMore) {
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                } else {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                }
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new popup is built on each open and given the current choice and sort direction. The
     * listener tells filter and sort apart by the id of the view the popup was anchored to, so
     * view must be textViewFileFilter or textViewFileSort.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listData, String strCheckValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strCheckValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strCheckValue) {
                if (view.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strCheckValue;// 设置默认值
                    textViewFileFilter.setText(strCheckValue);
                    // Filtering replaces the shown list but does not sort it again. With no
                    // filter, the shown list is the full list, which keeps the order left by
                    // earlier in-place sorts.
                    filterFileModelsShow(strCheckValue);

                    // Each recognised filter label records a fixed event name through
                    // JNIMethodCall; other labels record nothing.
                    if (strCheckValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_ALL");
                    } else if (strCheckValue.equalsIgnoreCase("DWG")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWG");
                    } else if (strCheckValue.equalsIgnoreCase("OCF")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_OCF");
                    } else if (strCheckValue.equalsIgnoreCase("DXF")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DXF");
                    } else if (strCheckValue.equalsIgnoreCase("DWS")) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWS");
                    }
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = strCheckValue;// 设置默认值
                    textViewFileSort.setText(strCheckValue);
                    // Every sort choice flips boolSortAsc before sorting. Starting from ascending,
                    // choosing time sorts descending, and then choosing size sorts ascending, so
                    // the direction is not tied to the field.
                    if (strCheckValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strCheckValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strCheckValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strCheckValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The arrow icon follows boolSortAsc after the choice. It is updated even when
                    // the label matched no sort option.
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
     * 本地文件集合筛选和显示
     */
    private void filterFileModelsShow(String strFileType) {
        // An empty type or the "all" label makes the shown list the very same object as the full
        // list. Any other type builds a new list of non-folder entries whose type equals it
        // ignoring case, so "dwg" keeps entries typed "DWG". Any type filter drops folders. The
        // adapter then receives the shown list.
        try {
            if (TextUtils.isEmpty(strFileType) || strFileType.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> m_FileModels = new ArrayList<>();
                for (FileModel_NetworkDisk m_FileModel : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!m_FileModel.isDir() && m_FileModel.getFileType().equalsIgnoreCase(strFileType)) {
                        m_FileModels.add(m_FileModel);
                    }
                }
                m_ListFileModel_NetworkDisks = m_FileModels;
            }

            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件集合排序和显示
     */
    private void sortFileModelsShow() {
        // Sorts the shown list in place by strSortValue and boolSortAsc, then rebinds it. A null
        // shown list is first replaced by an empty one.
        try {
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }

            FileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions here are only logged, so a view that fails to resolve leaves the rest of the
     * set-up undone. Listeners read fields only when they fire, so the lists and adapter can still
     * be unset while they are installed.
     */
    private void initView() {
        try {
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBackForResult();
                }
            });
            hideHeaderButtonRight(true);

            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text is passed through FileUtils.getFileNameFilterSearch and written
                    // back only when that changes it. The check stops endless recursion, because
                    // setText fires onTextChanged again; on the second pass the text is already
                    // filtered and is left alone.
                    String strContent = editTextSearchValue.getText().toString();
                    String strContentNew = FileUtils.getFileNameFilterSearch(strContent);
                    if (!strContent.equals(strContentNew)) {
                        editTextSearchValue.setText(strContentNew);
                        ViewHelperUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable t) {
                }
            });

            // 监听回撤监听
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean boolFlag = false;
                    // With non-blank text, the search action lists the current folder again.
                    // Online, handler case 200 formats the new listing with the text; offline,
                    // getBaiduEntryNetwork formats the cached one. Blank text goes straight to
                    // formatBaiduData, which shows nothing for an empty key. The listener returns
                    // true only for the search action, so other actions keep their default
                    // handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputKeyBoardTools.hideSoftInput(mContext, editTextSearchValue);
                        if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                            getBaiduEntryNetwork(currentPath.get(0));
                        } else {
                            // 获取列表数据，显示
                            formatBaiduData();
                        }
                        boolFlag = true;
                    }
                    return boolFlag;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing empties the shown list in place and the adapter's data. When no
                    // type filter is active, the shown list is also the full list, so that empties
                    // too.
                    editTextSearchValue.setText("");
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });
            // Follows the same rule as the keyboard search action.
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                        getBaiduEntryNetwork(currentPath.get(0));
                    } else {
                        // 获取列表数据，显示
                        formatBaiduData();
                    }
                }
            });

            viewOperationToolBarTop = (View) findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = (View) findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

            // Selecting all copies the shown list, so under a type filter only the visible entries
            // are selected.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }

                    showEditModeOperitionToolsBar();
                }
            });

            // All three actions pass a null model, which makes them act on
            // m_ListFileModel_NetworkDisksSelected.
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching mode builds a new adapter for the other view over the current
                    // shown list.
                    isGridView = !isGridView;
                    if (isGridView) {// 只有打开的时候，才需要打点统计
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
            // The initial label matches the starting strSortValue "fileName" with ascending order,
            // so the first formatted list is sorted by name ascending.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            // NoDataTipsWidget
            NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            // One empty-state widget serves both views.
            mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_search));
            mNoDataTipsWidget.setImage(R.drawable.nodata_search);
            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mNoDataTipsWidget);// 数据为空，显示另外一种View
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = (SwipeRefreshLayout) ViewHelperUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener below turns it on only while
            // the first row is at the top and edit mode is off; showEditMode also changes it.
            swipeRefreshLayoutList.setEnabled(false);// 默认关闭下拉刷新
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    // A refresh always lists currentPath index 0, the folder currently shown.
                    getBaiduEntryNetwork(currentPath.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {// 添加滑动监听器
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });
            swipeRefreshLayoutGrid = (SwipeRefreshLayout) ViewHelperUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);// 默认关闭下拉刷新
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getBaiduEntryNetwork(currentPath.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {// 添加滑动监听器
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole selection with the given list; a null list leaves the selection as it
     * was. The count label then reads, for example, "(3)" after three entries. Nothing happens
     * before an adapter exists.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisks != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(m_ListFileModel_NetworkDisks);
            }
            mQuickAdapter.notifyDataSetChanged();// 刷新适配器，避免item数据不对应
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Appends without a duplicate check, so callers test checkFileModelSelected first. When the
     * selection count reaches the shown count, select-all is ticked: with 5 entries shown, the
     * fifth selection ticks it.
     */
    private void addFileModelSelected(FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(m_FileModel_NetworkDisk);
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }

            mQuickAdapter.notifyDataSetChanged();// 刷新适配器，避免item数据不对应
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Removes the last selection whose remote path matches ignoring case, at most one entry.
     * Select-all is unticked whenever the counts then differ, for example 4 selected of 5 shown.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && m_FileModel_NetworkDisk != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (m_FileModel_NetworkDisk.getFilePath_network().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFilePath_network())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }

            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }

            mQuickAdapter.notifyDataSetChanged();// 刷新适配器，避免item数据不对应
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();// 刷新适配器，避免item数据不对应
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Linear search by remote path ignoring case. Row binding calls it once per row, so drawing n
     * rows with m selected takes about n times m comparisons. A null model is never reported as
     * selected.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        boolean boolSelected = false;
        if (m_ListFileModel_NetworkDisksSelected != null && m_FileModel_NetworkDisk != null) {
            for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                if (m_FileModel_NetworkDisk.getFilePath_network().equalsIgnoreCase(mFileModel_NetworkDisk.getFilePath_network())) {
                    boolSelected = true;
                    break;
                }
            }
        }
        return boolSelected;
    }

    /**
     * 获取设备上的内容
     */
    private void getBaiduEntryNetwork(final String strPathBaidu) {
        // Online, a BaiduDownloadEntry task lists the given folder and reports to
        // handlerFragmentChild, whose case 200 caches and formats the listing. Offline, the
        // listing last cached for that path is formatted, or an empty one if none was stored.
        try {
            if (checkNetworkAvailable(true)) {
                new BaiduDownloadEntry(mContext, handlerFragmentChild, m_BaiduAPI, strPathBaidu).execute();
            } else {
                m_ListBaiduFileInfos = getCacheBaiduDataToLocal(strPathBaidu);
                formatBaiduData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 缓存文件列表
    private List<BaiduPCSActionInfo.PCSCommonFileInfo> getCacheBaiduDataToLocal(String key) {
        // Reads a listing stored under a folder path. A missing value, or one without both braces,
        // gives a new empty list without parsing, so a stored "[]" also comes back empty. Parse
        // errors are not caught here.
        SharedPreferences mPrefs = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
        String json = mPrefs.getString(key, "");
        List<BaiduPCSActionInfo.PCSCommonFileInfo> tasks;
        if (TextUtils.isEmpty(json) || !json.contains("{") || !json.contains("}")) {
            tasks = new ArrayList<>();
        } else {
            tasks = JSON.parseObject(json, new TypeReference<List<BaiduPCSActionInfo.PCSCommonFileInfo>>() {
            });
        }
        return tasks;
    }

    // 缓存文件列表
    private void setCacheBaiduDataToLocal(String key, List<BaiduPCSActionInfo.PCSCommonFileInfo> list) {
        // A null list is stored as an empty JSON array. commit writes synchronously on the calling
        // thread, which is the main thread when called from handler case 200.
        String json = JSON.toJSONString(list == null ? new ArrayList<>() : list);
        SharedPreferences mPrefs = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
        mPrefs.edit().putString(key, json).commit();
    }

    /**
     * Stores one file's record under its remote path. A null record writes nothing, so any
     * existing record for that key stays. Serialization errors are only logged.
     */
    private void setCacheBaiduNetworkModelOne(String key, FileModel_NetworkDisk mTask) {
        if (mTask != null) {
            try {
                String json = JSON.toJSONString(mTask);
                SharedPreferences mPrefs = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
                mPrefs.edit().putString(key, json).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the record for a remote path. It returns null when none is stored, when the value
     * does not look like an object, or when parsing throws.
     */
    private FileModel_NetworkDisk getCacheBaiduNetworkModelOne(String key) {
        try {
            SharedPreferences mPrefs = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
            String json = mPrefs.getString(key, "");
            FileModel_NetworkDisk tasks;
            if (TextUtils.isEmpty(json) || !json.contains("{") || !json.contains("}")) {
                tasks = null;
            } else {
                tasks = JSON.parseObject(json, FileModel_NetworkDisk.class);
            }
            return tasks;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the local path from the record, or an empty string when no record exists.
     */
    private String getCacheBaiduFilePathOne(final String strFilePathNetwork) {
        try {
            FileModel_NetworkDisk m_FileModel_NetworkDisk = getCacheBaiduNetworkModelOne(strFilePathNetwork);
            if (m_FileModel_NetworkDisk != null) {
                return m_FileModel_NetworkDisk.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * State codes: 0 means no record or a missing local copy, 1 unchanged, 2 local edit, 3 server
     * changed, 4 both changed. The MD5 saved at download is compared with the local file's current
     * MD5, and the size in the record with the remote size. For a record of size 1000: remote 1200
     * with the MD5 changed gives 4; remote 1200 with the MD5 unchanged gives 3; remote 1000, MD5
     * unchanged and a 1000-byte local file gives 1; remote 1000 with the MD5 changed gives 2.
     */
    private int getBaiduFileState(final String strFilePathNetwork, final long fileSizeNetwork) {
        int intFileState = 0;// 默认，未下载
        try {
            FileModel_NetworkDisk m_FileModel_NetworkDisk = getCacheBaiduNetworkModelOne(strFilePathNetwork);
            if (m_FileModel_NetworkDisk != null) {
                String localFilePath = m_FileModel_NetworkDisk.getFilePath();
                if (FileUtils.isFileExist(localFilePath)) {
                    // A record without a stored MD5 throws on the comparison below, and the catch
                    // returns the state still at 0.
                    String fileMD5Local_Old = m_FileModel_NetworkDisk.getFileMD5_Old();// 上次下载后的文件MD5
                    String fileMD5Local = FileUtils.getFileMD5(localFilePath);// 当前下载文件MD5
                    long fileSizeNetwork_Old = m_FileModel_NetworkDisk.getFileSize();// 上次下载后的文件大小
                    long fileSizeLocal = FileUtils.getFileSize(localFilePath, false);// 当前下载文件大小
                    if (!fileMD5Local_Old.equalsIgnoreCase(fileMD5Local) && fileSizeNetwork_Old != fileSizeNetwork) {// 网络文件大小变化，本地文件也被编辑过，这里是冲突
                        intFileState = 4;
                    } else if (fileMD5Local_Old.equalsIgnoreCase(fileMD5Local) && fileSizeNetwork_Old != fileSizeNetwork) {// 网络文件大小变化，本地文件没变化，服务端文件被编辑过
                        intFileState = 3;
                    } else if (fileMD5Local_Old.equalsIgnoreCase(fileMD5Local) && fileSizeLocal == fileSizeNetwork) {// 网络文件大小没变化，本地文件没变化
                        intFileState = 1;
                    } else {
                        intFileState = 2;// 本地编辑过，网络文件没变，需要上传
                    }
                    // The record is written back on every call, so formatting n downloaded files
                    // costs n MD5 computations and n commits.
                    m_FileModel_NetworkDisk.setFilePath(localFilePath);
                    setCacheBaiduNetworkModelOne(strFilePathNetwork, m_FileModel_NetworkDisk);
                } else {
                    // 本地下载文件已不存在
                    setCacheBaiduNetworkModelOne(strFilePathNetwork, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intFileState;
    }

    /**
     * Builds the shown models from m_ListBaiduFileInfos and the search box. The key is trimmed and
     * every "*" removed, so " *plan* " searches for "plan", and an empty key yields no entries.
     * Only non-folder entries of supported types whose file name contains the key, ignoring case,
     * are kept. Each one gets its state and local path from the per-file record, and the result
     * then goes through the current type filter and sort.
     */
    private void formatBaiduData() {
        try {
            String fileSearchKey = editTextSearchValue.getText().toString().trim().replace("*", "");

            swipeRefreshLayoutList.setRefreshing(false);// 停止刷新，避免显示刷新
            swipeRefreshLayoutGrid.setRefreshing(false);// 停止刷新，避免显示刷新

            if (m_ListBaiduFileInfos == null) {
                m_ListBaiduFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> m_ListNetworkDisks = new ArrayList<>();
            if (!TextUtils.isEmpty(fileSearchKey)) {
                for (BaiduPCSActionInfo.PCSCommonFileInfo m_PCSFileInfo : m_ListBaiduFileInfos) {
                    String strFilePath = m_PCSFileInfo.path == null ? "" : m_PCSFileInfo.path;
                    String strFileName = FileUtils.getFileName(strFilePath);
                    if (!m_PCSFileInfo.isDir && ApplicationStone.getInstance().isSupportFileType_All(strFileName) && strFileName.toLowerCase().contains(fileSearchKey.toLowerCase())) {
                        String strFilePathLocal = m_PCSFileInfo.path == null ? "" : m_PCSFileInfo.path;
                        long mFileDate = m_PCSFileInfo.mTime;
                        String mFileDateShow = DateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileDate);
                        long mFileSize = m_PCSFileInfo.size;
                        String mFileSizeShow = FileUtils.formatFileSize(mFileSize);
                        int intFileState = m_PCSFileInfo.isDir ? -1 : 0;// -1：目录，0：未下载
                        String strFileType = FileUtils.getFileExtensionNoPoint(strFilePath);

                        String strThumpnailPath = "";
                        boolean boolDown = false;
                        if (!m_PCSFileInfo.isDir) {
                            // 设定状态，读取本地路径，显示状态
                            intFileState = getBaiduFileState(strFilePath, mFileSize);
                            strFilePathLocal = getCacheBaiduFilePathOne(strFilePath);

                            // Every state above 0 counts as downloaded, including states 2 to 4
                            // that need a sync, so a tap on such an entry opens the local copy
                            // instead of downloading.
                            boolDown = intFileState > 0;
                            if (boolDown) {// 已下载，就直接获取本地图片，走缓存
                                // Only downloaded DWG files get a thumbnail path, generated from
                                // the local copy through ApplicationStone. Other types keep an
                                // empty icon path.
                                if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)) {
                                    strThumpnailPath = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePathLocal);
                                }
                            }
                        }

                        FileModel_NetworkDisk m_FileModel_NetworkDisk = new FileModel_NetworkDisk();
                        m_FileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_baidu));
                        m_FileModel_NetworkDisk.setFileName(strFileName);
                        m_FileModel_NetworkDisk.setFileIcon(strThumpnailPath);
                        m_FileModel_NetworkDisk.setFilePath(strFilePathLocal);
                        m_FileModel_NetworkDisk.setFilePath_network(strFilePath);
                        m_FileModel_NetworkDisk.setFileDate(mFileDate);
                        m_FileModel_NetworkDisk.setFileDateShow(mFileDateShow);
                        m_FileModel_NetworkDisk.setFileSize(mFileSize);
                        m_FileModel_NetworkDisk.setFileSizeShow(mFileSizeShow);
                        m_FileModel_NetworkDisk.setFileState(intFileState);
                        m_FileModel_NetworkDisk.setFileType(strFileType);
                        m_FileModel_NetworkDisk.setDir(m_PCSFileInfo.isDir);
                        m_FileModel_NetworkDisk.setDownload(boolDown);
                        m_ListNetworkDisks.add(m_FileModel_NetworkDisk);
                    }
                }
            }

            // 加载云盘的缩略图
            loadNetdiskThumbnailPic(m_ListNetworkDisks);

            // Both fields point to the one new list. filterFileModelsShow therefore starts from
            // all matches and, with no type filter, leaves the two fields as one object.
            m_ListFileModel_NetworkDisks = m_ListNetworkDisks;
            m_ListFileModel_NetworkDisksFilterAll = m_ListNetworkDisks;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置适配器，加载数据显示
     */
    private void setDataAdapter() {
        // A new adapter is built on each call and attached only to the visible view, and
        // mQuickAdapter is replaced. Every later replaceAll or notify therefore targets the
        // visible view. The adapter starts from m_ListFileModel_NetworkDisks as it stands at this
        // moment.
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
     * Only the row layout differs between the two modes; both bind rows through HelperHolderView.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> mQuickAdapterAll;
        if (isGridView) {
            mQuickAdapterAll = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk mNote) {
                    HelperHolderView(helper, mNote);
                }
            };
        } else {
            mQuickAdapterAll = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk mNote) {
                    HelperHolderView(helper, mNote);
                }
            };
        }
        return mQuickAdapterAll;
    }

    /**
     * Rows are recycled, so checkbox visibility, state-icon enablement and the icon images are set
     * again on each bind. In edit mode the state icon is made unclickable, so a tap reaches the
     * item click and toggles selection.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk mNote) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }

            if (mNote != null) {
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(mNote));
                helper.setText(R.id.textViewFileName, mNote.getFileName());
                helper.setText(R.id.textViewFileDate, mNote.getFileDateShow());
                helper.setText(R.id.textViewFileSize, mNote.getFileSizeShow());
                if (mNote.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }

                // The adapter position is stored as the tag. ListItemClickListener parses it back
                // to index the shown list.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int intFileState = mNote.getFileState();
                boolean boolDown = mNote.isDownload();

                // The type icon is set first and stays for any entry without a thumbnail. It also
                // serves as the placeholder and failure image for the thumbnail load below.
                int imageResources = FileUtils.getFileIcon(mNote.isDir(), mNote.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, imageResources);
                if (!isGridView) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }

                // A downloaded DWG with a thumbnail path loads that image file. In list mode the
                // icon then gets the dark rounded background in place of the transparent one set
                // above.
                if (boolDown) {// 已下载
                    // 如果是dwg文件，需要使用独立的图标
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(mNote.getFileType()) && !TextUtils.isEmpty(mNote.getFileIcon())) {
                        // 需要设置默认图片显示、加载失败图片显示
                        File fileIcon = new File(mNote.getFileIcon());
                        defaultLoadImage2View(mContext, fileIcon, helper.getView(R.id.imageViewFileIcon), imageResources, imageResources);
                        if (!isGridView) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else {
                    if (mNote.isDir()) {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }

                // States 2 and 3 share the sync icon. Any other value, such as -1, hides the state
                // icon.
                switch (intFileState) {
                    case 0:// 未下载
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:// 已下载
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:// 本地编辑
                    case 3:// 服务器编辑
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:// 冲突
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
     * Positions beyond the shown list are ignored. In edit mode a tap toggles selection. Otherwise
     * a downloaded entry opens its local copy, a folder is pushed onto currentPath and listed, and
     * any other file is downloaded with the item-click flag set when a network is available.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position) {
                if (boolEditMode) {
                    if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                        removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    } else {
                        addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    }
                    showEditModeOperitionToolsBar();
                } else {
                    boolean boolDown = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    if (boolDown) {// 已下载，直接打开
                        String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        FileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
                    } else {
                        String strPathBaidu = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                        if (boolDir) {// 只有目录，才能进入功能
                            // The folder goes to the front, making it index 0 for every later
                            // refresh, search, upload and detail request.
                            currentPath.add(0, strPathBaidu);// 根目录路径
                            getBaiduEntryNetwork(currentPath.get(0));
                        } else {// 文件，先下载
                            if (checkNetworkAvailable(true)) {
                                // Passing true marks the download as coming from a tap, and that
                                // flag is handed on to BaiduDownloadFile.
                                downloadBaiduFiles(true, m_ListFileModel_NetworkDisks.get(position));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * 文件的长时间操作dialog
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        // Always returns true, consuming the long press so no item click follows. This holds even
        // in edit mode, where the long press does nothing else.
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode) {// 不是编辑模式，才能开放长按功能
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                    showDialogOperatioMenus(position);
                }
            }
            return true;
        }
    };

    /**
     * Handles taps on a row's state icon. Each case passes false: state 0 asks before downloading,
     * state 1 only shows a toast, and states 2 to 4 ask for a sync with a message that names the
     * situation.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // 获取位置
                int position = Integer.parseInt(v.getTag().toString());
                // The position comes from the tag set during binding and indexes the shown list as
                // it is at tap time.
                int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String strFilePathNetwork = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                switch (intFileState) {
                    case 0:// 未下载
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:// 已下载
                        showDialogState2(false, strFilePathNetwork);
                        break;
                    case 2:// 本地编辑
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:// 服务器编辑
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:// 冲突
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.buttonOperationSync) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (view.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveBaiduFiles(null);
            } else if (view.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    /**
     * Holds string resource ids in menu order. The listener below reads it by the tapped position
     * and switches on the id. It is a field so the anonymous listener can read the array chosen in
     * showDialogOperatioMenus.
     */
    private int[] intOperationMenus = null;

    private void showDialogOperatioMenus(final int intPosition) {
        // Folders open no menu at all. For files, names ending in .zip or .rar in any letter case,
        // such as "plans.Zip", get the menu set that includes the unpack entry.
        if (m_ListFileModel_NetworkDisks.get(intPosition).isDir()) {// 目录不显示操作菜单
        } else {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
            if (m_ListFileModel_NetworkDisks.get(intPosition).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModel_NetworkDisks.get(intPosition).getFileName().toUpperCase().endsWith(".RAR")) {
                intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
            }

            mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
            mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
                @Override
                public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (intOperationMenus[position]) {
                        case R.string.detail:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                            detailNetworkFiles(m_ListFileModel_NetworkDisks.get(intPosition));
                            break;

                        case R.string.rename:
                            renameNetworkFiles(m_ListFileModel_NetworkDisks.get(intPosition));
                            break;
                        case R.string.sync:
                            syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(intPosition));
                            break;
                        case R.string.move:
                            moveBaiduFiles(m_ListFileModel_NetworkDisks.get(intPosition));
                            break;
                        case R.string.delete:
                            showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(intPosition));
                            break;
                        case R.string.file_unpack:
                            // An archive that is not yet downloaded is fetched straight away,
                            // without a prompt, by showDialogState1 with its flag set. Any other
                            // state opens the local copy through the archive opener.
                            int fileState = m_ListFileModel_NetworkDisks.get(intPosition).getFileState();
                            if (fileState == 0) {//未下载成功，先下载成功后，在打开
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(intPosition));
                            } else {
                                // 已下载，直接打开本地文件
                                FileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(intPosition).getFilePath(), true);
                            }
                            break;
                        case R.string.cancel:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                            mCustomDialogOperationMenus.dismiss();
                            break;
                        default:
                            break;
                    }
                    // Every choice dismisses the menu after its action starts.
                    mCustomDialogOperationMenus.dismiss();
                }
            });
            mCustomDialogOperationMenus.show();
        }
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * The model is saved as the record under its remote path before the download starts, so the
     * 201 handler can find it and add the local path and MD5. Both branches do the same thing and
     * pass the flag's own value.
     */
    private void downloadBaiduFiles(boolean boolItemClick, FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        try {
            if (boolItemClick) {// 点击item的时候，才需要打开
                // 网盘下载下来后，需要标记，和本地文件建立绑定
                setCacheBaiduNetworkModelOne(m_FileModel_NetworkDisk.getFilePath_network(), m_FileModel_NetworkDisk);
                new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, m_FileModel_NetworkDisk, strNetworkDiskName, boolItemClick, null).execute();
            } else {
                setCacheBaiduNetworkModelOne(m_FileModel_NetworkDisk.getFilePath_network(), m_FileModel_NetworkDisk);
                new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, m_FileModel_NetworkDisk, strNetworkDiskName, false, null).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads into the current folder. Without a network connection or when the local file is
     * missing, nothing is uploaded and the sync moves on to the next file.
     */
    private void uploadBaiduFiles(boolean boolItemClick, FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        try {
            if (checkNetworkAvailable(true)) {
                File file = new File(m_FileModel_NetworkDisk.getFilePath());
                if (file.exists()) {
                    // The method returns here so the queue waits for handler case 202 or 402 to
                    // call syncFileTask. The call below advances the queue at once when nothing
                    // was uploaded.
                    new BaiduUploadFile(mContext, handlerFragmentChild, m_BaiduAPI, currentPath.get(0), file).execute();
                    return;
                }
            }
            syncFileTask(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network nothing happens. With the flag set the file is fetched at once; otherwise
     * a confirm dialog asks first and passes the same flag on.
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        try {
            boolean boolOK = checkNetworkAvailable(true);
            if (!boolOK) {
                return;
            }

            if (boolOnItemClick) {// 直接下载
                checkDownloadFiles(boolOnItemClick, m_FileModel_NetworkDisk);
            } else {// 询问下载
                MikyouCommonDialog dialog_normal = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
                dialog_normal.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        checkDownloadFiles(boolOnItemClick, m_FileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }
                });
                dialog_normal.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the flag set, the cached local copy is opened; otherwise a toast describes the
     * downloaded state.
     */
    private void showDialogState2(boolean boolOnItemClick, String filePathNetwork) {
        try {
            if (boolOnItemClick) {
                String filePath = getCacheBaiduFilePathOne(filePathNetwork);
                FileUtils.openFileByApp(mContext, "netdisk", filePath, false);
            } else {
                ToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, a direct request opens the local copy and a status-icon request does nothing.
     * Online, both show a confirmation whose positive button syncs just this file.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk m_FileModel_NetworkDisk, String msg) {
        if (boolOnItemClick) {// 直接同步
            boolean boolOK = checkNetworkAvailable(true);
            if (!boolOK) {
                showDialogState2(boolOnItemClick, m_FileModel_NetworkDisk.getFilePath_network());
                return;
            }
        } else {
            boolean boolOK = checkNetworkAvailable(true);
            if (!boolOK) {
                return;
            }
        }

        MikyouCommonDialog dialog_normal = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), msg, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
        dialog_normal.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                syncNetworkFiles(boolOnItemClick, m_FileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
            }
        });
        dialog_normal.showDialog();
    }

    /**
     * Queue of files left to sync; syncFileTask consumes it from the front.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * true means no sync is active. syncNetworkFiles clears it, the progress dialog's cancel and
     * an emptied queue set it, and syncFileTask stops on its next call while it is true.
     */
    private boolean boolSyncTaskCancel = true;

    /**
     * 同步更新文件
     */
    private void syncNetworkFiles(final boolean boolItemClick, FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        // With no model, the selection is copied into a new queue, so later selection changes do
        // not alter a running sync. Otherwise only the given model is queued.
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (m_FileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk m_FileModel : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(m_FileModel);
            }
        } else {
            syncListFileModel_NetworkDisks.add(m_FileModel_NetworkDisk);
        }
        // Cleared before the first call, because syncFileTask returns at once while the flag keeps
        // its starting value of true.
        boolSyncTaskCancel = false;
        boolSyncTaskRunning = true;

        syncFileTask(boolItemClick);
    }

    /**
     * Takes the head of the queue, removes it before dispatching, and picks an action by its
     * state. Transfers end in a handler message that calls this method again, while up-to-date
     * files recurse directly: three files in state 1 give three nested calls before the
     * empty-queue branch runs. An empty queue closes both dialogs, clears the running flags and
     * lists the current folder again.
     */
    private void syncFileTask(final boolean boolItemClick) {
        if (boolSyncTaskCancel) {
            boolSyncTaskRunning = false;
            return;
        }
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk mFileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);// 从第一个开始
            int intFileState = mFileModel_NetworkDisk.getFileState();
            // The local path comes from the stored record rather than the model, and is empty when
            // no record exists.
            String strFilePath = getCacheBaiduFilePathOne(mFileModel_NetworkDisk.getFilePath_network());
            // Thumbnails for the local copy are cleared before any transfer, even for state 1
            // files that are skipped.
            clearThumbnailPic(strFilePath);// 同步开始后，必须清空图片
            syncListFileModel_NetworkDisks.remove(0);
            switch (intFileState) {
                case 0:// 未下载
                    checkDownloadFiles(boolItemClick, mFileModel_NetworkDisk);
                    break;
                case 1:// 已是最新，处理下一个
                    syncFileTask(false);
                    break;
                case 2:
                    // 本地修改过，需要上传
                    uploadBaiduFiles(boolItemClick, mFileModel_NetworkDisk);
                    break;
                case 3:
                    // 服务器编辑过，重新下载
                    downloadBaiduFiles(boolItemClick, mFileModel_NetworkDisk);
                    break;
                // The local copy is kept before the fresh download replaces it. For a local
                // "Plan.dwg", the base name "Plan" plus "_" and the conflict label, with ".dwg"
                // kept, goes to FileUtils.chooseUniqueFilename for the conflict folder. The file
                // is renamed to the returned name in its own folder, then moved to the conflict
                // folder.
                case 4: {// 冲突
                    String fileExtensionPoint = FileUtils.getFileExtensionPoint(strFilePath);
                    String fileNameCor = FileUtils.getFileNameNoExtension(strFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String fileNameNoExistsCor = FileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameCor, fileExtensionPoint);
                    // 重命名，备份备用
                    FileUtils.renameFile(strFilePath, fileNameNoExistsCor);
                    // 将冲突文件移动冲突文件夹
                    FileUtils.moveFileTo(FileUtils.getFilePathOfParent(strFilePath) + fileNameNoExistsCor, FOLDERCONFLICT_PATH);
                    // 下载最新的文件
                    downloadBaiduFiles(boolItemClick, mFileModel_NetworkDisk);
                }
                break;
                default:
                    break;
            }
        } else {
            hideDataLoadingProgress();
            hideProgressTask();// 进度条关闭
            boolSyncTaskCancel = true;
            boolSyncTaskRunning = false;

            getBaiduEntryNetwork(currentPath.get(0));
        }
    }

    /**
     * 下载文件，检查是否存在文件夹，如果有，可以直接复制刷新
     */
    private void checkDownloadFiles(boolean boolItemClick, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // FileUtils.checkDownloadFilesExists gives a path that may already hold the file. If a
        // file exists there, it is copied into a per-file folder under FOLDERDOWNLOAD_PATH,
        // renamed to the model's name and recorded with its new path and MD5, with no network
        // transfer. Otherwise a real download starts. Only Resources.NotFoundException becomes
        // message 310; other exceptions reach the caller.
        try {
            String filePathTemp = FileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);
            if (FileUtils.isFileExist(filePathTemp)) {
                String fileName = mFileModel_NetworkDisk.getFileName();
                String strFilePath_network = mFileModel_NetworkDisk.getFilePath_network();

                showProgressTask(mContext.getResources().getString(R.string.download), mFileModel_NetworkDisk.getFileName());
                long maxValue = mFileModel_NetworkDisk.getFileSize();
                showProgressTaskValue(maxValue, (maxValue / 3L) * 1L);

                // 需要移动到文件夹
                String folderPath = FOLDERDOWNLOAD_PATH + File.separator + StringUtils.getMD5String(strFilePath_network) + File.separator;
                // For the remote path "/apps/a/Plan.dwg", the folder is FOLDERDOWNLOAD_PATH, a
                // separator, the MD5 of that path and a trailing separator, so equal names in
                // different remote folders do not share a folder.
                FileUtils.createDir(folderPath);
                FileUtils.copyFileTo(filePathTemp, folderPath);
                String newPath = folderPath + FileUtils.getFileName(filePathTemp);
                // The copy keeps the temp file's name until it is renamed to the model's file
                // name. The returned path is the one recorded and sent in the message.
                String filePathNew = FileUtils.renameFile(newPath, fileName);

                mFileModel_NetworkDisk.setFilePath(filePathNew);
                mFileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePathNew));
                // 需要更新本地数据库
                setCacheBaiduNetworkModelOne(mFileModel_NetworkDisk.getFilePath_network(), mFileModel_NetworkDisk);

                showProgressTaskValue(maxValue, maxValue);
                // Message 300 reports success with a toast; 301, used for taps, opens the copied
                // file. Both continue a running sync.
                if (!boolItemClick) {
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 300;
                    message.obj = filePathNew;
                    handlerFragmentChild.sendMessage(message);
                } else {
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 301;
                    message.obj = filePathNew;
                    handlerFragmentChild.sendMessage(message);
                }
            } else {
                downloadBaiduFiles(boolItemClick, mFileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message message = new Message();
            message.what = 310;
            handlerFragmentChild.sendMessage(message);
        }
    }

    /**
     * Opens the detail screen with the current folder and the model. Request 109 makes
     * onActivityResult list the folder again on RESULT_OK.
     */
    private void detailNetworkFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        Intent mIntent = new Intent(mContext, FileDetailBaiduActivity.class);
        mIntent.putExtra("extra_file_from_key", "netdisk");
        mIntent.putExtra("extra_file_detail_path", currentPath.get(0));
        mIntent.putExtra("extra_file_netdisk_model", mFileModel_NetworkDisk);
        startActivityForResult(mIntent, 109);
    }

    /**
     * The typed name gets the original extension added back and is placed in the remote file's
     * parent folder, so typing "Site" for "Plan.dwg" renames it to "Site.dwg" there. Blank input
     * shows a toast and returns before dismissing, so the dialog stays open. The remote rename
     * runs in renameBaiduFiles.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                                    String strNewFileName = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strNewFileName)) {
                                        ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }

                                    strNewFileName = strNewFileName + "." + mFileModel_NetworkDisk.getFileType();
                                    String strFilePathOld = mFileModel_NetworkDisk.getFilePath_network();
                                    String strFilePathNew = FileUtils.getFilePathOfParent(mFileModel_NetworkDisk.getFilePath_network()) + File.separator + strNewFileName;
                                    renameBaiduFiles(strFilePathOld, strFilePathNew);

                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create();
            // The field is prefilled without the extension because the positive button appends it
            // again.
            builder.getEditText().setText(FileUtils.getFileNameNoExtension(mFileModel_NetworkDisk.getFileName()));
            ViewHelperUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects remote paths from the given model or, for null, from the selection. They go to
     * FileUploadBaiduActivity with the move label, and request 121 refreshes the list and clears
     * the selection on RESULT_OK.
     */
    private void moveBaiduFiles(FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        try {
            List<String> listFilePath = new ArrayList<>();
            if (m_FileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected) {
                    listFilePath.add(mFileModel.getFilePath_network());
                }
            } else {
                listFilePath.add(m_FileModel_NetworkDisk.getFilePath_network());
            }

            Intent mIntent = new Intent(mContext, FileUploadBaiduActivity.class);
            mIntent.putExtra("file_operation_type", mContext.getString(R.string.move));
            mIntent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The confirmation has an empty message. On OK the loading UI is hidden before
     * deleteBaiduFiles shows it again, and a null model again means the selection.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        MikyouCommonDialog customDeleteDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);
        customDeleteDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                hideDataLoadingProgress();
                deleteBaiduFiles(m_FileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
            }
        });
        customDeleteDialog.showDialog();
    }

    /**
     * Renames on a worker thread and reports 800 or 801 unless the loading dialog was cancelled.
     * On 800 the handler lists the folder again.
     */
    private void renameBaiduFiles(final String strFilePathOld, final String strFilePathNew) {
        showDataLoadingProgress();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    m_BaiduAPI.rename(strFilePathOld, strFilePathNew);
                    if (!boolCancelLoading) {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 800;
                        handlerFragmentChild.sendMessage(message);
                    }
                } catch (Exception e) {
                    if (!boolCancelLoading) {
                        e.printStackTrace();
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 801;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }
        });

    }

    /**
     * With no model, all selected remote paths go to one deleteFiles call; otherwise one file is
     * deleted. The selection is read on the worker thread. Results come back as 900 or 901 unless
     * loading was cancelled, and 900 refreshes the listing and clears the selection.
     */
    private void deleteBaiduFiles(final FileModel_NetworkDisk m_FileModel_NetworkDisk) {
        showDataLoadingProgress();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    if (m_FileModel_NetworkDisk == null) {
                        List<String> listPath = new ArrayList<>();
                        for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected) {
                            listPath.add(mFileModel.getFilePath_network());
                        }
                        m_BaiduAPI.deleteFiles(listPath);
                    } else {
                        m_BaiduAPI.deleteFile(m_FileModel_NetworkDisk.getFilePath_network());
                    }
                    if (!boolCancelLoading) {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 900;
                        handlerFragmentChild.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!boolCancelLoading) {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 901;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread and lets worker threads reach the UI. Codes: 1 toggles edit mode, 777 hides loading,
     * 1000/1001 folder creation, 800/801 rename, 900/901 delete, 200/400 listing, 201/401
     * download, 202/402 upload, 300/301/310 local copy. Every transfer result, success or failure,
     * calls syncFileTask while a sync is running, so one failed file does not stop the queue.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 777:
                    hideDataLoadingProgress();
                    break;
                case 1000:// 创建文件夹成功
                    hideDataLoadingProgress();
                    try {
                        ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBaiduEntryNetwork(currentPath.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001:// 创建文件夹失败
                    hideDataLoadingProgress();
                    try {
                        ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 800:// 重命名成功
                    hideDataLoadingProgress();
                    try {
                        ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBaiduEntryNetwork(currentPath.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 801:// 重命名失败
                    hideDataLoadingProgress();
                    try {
                        ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 900:// 删除成功
                    hideDataLoadingProgress();
                    try {
                        ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBaiduEntryNetwork(currentPath.get(0));

                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 901:// 删除失败
                    hideDataLoadingProgress();
                    try {
                        ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 200: {// 文件列表获取成功
                    hideDataLoadingProgress();
                    try {
                        // A null payload leaves an empty listing. It is still cached under the
                        // current folder and formatted, which clears the shown results.
                        m_ListBaiduFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            m_ListBaiduFileInfos = (List<BaiduPCSActionInfo.PCSCommonFileInfo>) msg.obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listing is cached under the folder path before formatting, so the
                    // offline branch of getBaiduEntryNetwork can show it later.
                    setCacheBaiduDataToLocal(currentPath.get(0), m_ListBaiduFileInfos);
                    formatBaiduData();
                }
                break;
                case 400:// 获取失败
                    hideDataLoadingProgress();
                    try {
                        // The error is logged and shown only when the message carries a payload.
                        if (msg.obj != null) {
                            LogUtils.e("Baidu", msg.obj.toString());
                            ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 401:// 下载失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            LogUtils.e("Baidu", msg.obj.toString());
                            ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                    break;
                case 300:// 已存在文件复制成功
                case 301:
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            // The list is rebuilt so the updated record shows the file as
                            // downloaded before it is opened or announced.
                            formatBaiduData();
                            if (msg.what == 301) {
                                FileUtils.openFileByApp(mContext, "netdisk", msg.obj.toString(), false);
                            } else {
                                ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                    break;
                case 310:// 复制失败
                    hideProgressTask();
                    hideDataLoadingProgress();
                    try {
                        ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                    break;
                case 201: {// 下载成功
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String filePath = msg.obj.toString();
                            // The cache key is rebuilt as the current folder plus the downloaded
                            // file name, with a "/" added when missing. "/apps/BrivatoCAD_Android"
                            // and Plan.dwg give "/apps/BrivatoCAD_Android/Plan.dwg". The record is
                            // found only when the remote file sits directly in that folder.
                            String fileListPathNetwork = (currentPath.get(0).endsWith("/") ? currentPath.get(0) : currentPath.get(0) + "/") + FileUtils.getFileName(filePath);
                            FileModel_NetworkDisk mFileModel_NetworkDisk = getCacheBaiduNetworkModelOne(fileListPathNetwork);
                            if (mFileModel_NetworkDisk != null) {
                                // The downloaded path and its MD5 become the record's baseline, so
                                // getBaiduFileState reports 1 until either side changes.
                                mFileModel_NetworkDisk.setFilePath(filePath);
                                mFileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePath));
                                setCacheBaiduNetworkModelOne(fileListPathNetwork, mFileModel_NetworkDisk);
                            }

                            clearThumbnailPic(filePath);// 下载成功，清除原先生成的缩略图

                            formatBaiduData();

                            // 点击item触发的下载，完成后直接打开
                            if (msg.arg1 == 100) {
                                FileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                            } else {
                                ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                }
                break;
                case 402:// 上传失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            LogUtils.e("Baidu", msg.obj.toString());
                            ToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                    break;
                case 202: {// 上传成功
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            ToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));

                            String filePath = msg.obj.toString();
                            // 需要操作列表缓存数据
                            String fileListPathNetwork = (currentPath.get(0).endsWith("/") ? currentPath.get(0) : currentPath.get(0) + "/") + FileUtils.getFileName(filePath);
                            // Uses the same folder-plus-name key as case 201, so only files
                            // uploaded into the current folder update their record.
                            FileModel_NetworkDisk mFileModel_NetworkDisk_Old = getCacheBaiduNetworkModelOne(fileListPathNetwork);
                            if (mFileModel_NetworkDisk_Old != null) {
                                // After an upload the remote copy matches the local file. The
                                // record therefore takes the local size as its remote size and the
                                // new MD5 as its baseline, and the next getBaiduFileState gives 1
                                // when the remote size agrees.
                                mFileModel_NetworkDisk_Old.setFileSize(FileUtils.getFileSize(filePath, false));
                                mFileModel_NetworkDisk_Old.setFileSize_local(FileUtils.getFileSize(filePath, false));

                                mFileModel_NetworkDisk_Old.setFilePath(filePath);
                                mFileModel_NetworkDisk_Old.setFileMD5_Old(FileUtils.getFileMD5(filePath));
                                setCacheBaiduNetworkModelOne(fileListPathNetwork, mFileModel_NetworkDisk_Old);
                            }

                            clearThumbnailPic(filePath);// 上传成功后，删除原先的预览图

                            // 上传完成后，刷新界面
                            getBaiduEntryNetwork(currentPath.get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listing requested above and the next sync step both run asynchronously,
                    // so their results can reach this handler in either order.
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Only RESULT_OK results act. Request 109 from the detail screen lists the folder again, and
     * 121 from the move screen also clears the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 109:// 文件详情更改
                        getBaiduEntryNetwork(currentPath.get(0));
                        break;
                    case 121:// 文件剪贴粘贴
                        getBaiduEntryNetwork(currentPath.get(0));
                        clearFileModelSelected();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onReceiveEvent(EventBusData event) {
        // An event with this code and a true payload rebuilds the shown list from the last
        // listing, re-reading each file's cached record; false is ignored.
        switch (event.getCode()) {
            case 1118481:// 网盘缓存更新
                boolean boolSuccessful = (Boolean) event.getData();
                if (boolSuccessful) {
                    formatBaiduData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returning true opts this activity into event delivery, so onReceiveEvent can receive the
     * cache-update event.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
