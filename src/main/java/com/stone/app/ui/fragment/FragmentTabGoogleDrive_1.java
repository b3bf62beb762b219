/*
 * Lists the files under one of two local folders, a download folder or a conflict folder, whose
 * paths ApplicationStone builds from the user ID that NetdiskGoogleDriveUtils returns, and lets
 * the user open, select, filter, sort, rename, delete, move, copy and upload them.
 * getLocalFileModels scans the active folder on an AppThreadManager thread and posts message 100
 * to handlerFragmentChild, which stores the result as the full list, filters it into the shown
 * list, sorts it and refreshes the selection. boolConflictState picks the folder, and outside it a
 * conflict-folder entry is pinned first. Edit mode, toggled by handler message 1, turns rows into
 * checkboxes whose selection drives both toolbars.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseCloudDownloadFragment;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the hooks of BaseCloudDownloadFragment (layout id, view setup, data setup, event bus
 * flag and onReceiveEvent) and uses its getHoldingActivity, mActivity and setViewTouchEvent.
 */
public class  FragmentTabGoogleDrive_1 extends BaseCloudDownloadFragment {

    /**
     * Bundle keys written by newInstance and read back under the same names in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set to the holding activity in initViewFragment; most dialogs, string lookups and intents in
     * this class use it, so none of them may run before that.
     */
    private Context mContext;

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    private TextView textViewSelectCount;
    private CheckBox checkBoxSelectAll;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;

    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    /**
     * Chooses which of the two adapter views is visible and which refresh layout
     * hideDataLoadingProgress stops; flipped by the show-mode button, after which setDataAdapter
     * builds a new adapter.
     */
    private boolean isGridView = false;

    /**
     * The list the adapter shows, and the list that every position from a tap, long press or tag
     * indexes into. It is either the very same object as m_ListFileModelsFilterAll (no filter set)
     * or a separate filtered list, and deleteFile tells those two cases apart by identity.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Current selection in edit mode. Entries are matched by path through
     * GCFileUtils.isCompareFiles, not by object, so a selection survives a reload that builds new
     * FileModel objects. The tap and select-all paths add only files.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    /**
     * Everything found by the last scan, sorted in place; filterFileModelsShow derives
     * m_ListFileModels from it, and both delete paths prune it directly.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
    private QuickAdapter<FileModel> mQuickAdapter;
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Folder last entered by tapping a folder row; showDialogFolderAdd checks permissions on it
     * and creates new folders inside it.
     */
    private String strCurrectPath = "";
    /**
     * Flipped only by handler message 1; showEditMode then applies it to listeners, toolbars and
     * row layout.
     */
    private boolean boolEditMode = false;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private String strNetworkDiskName;
    /**
     * Download and conflict folder roots for the current user, filled in initViewFragment; the
     * scan, the search screen and the path bar all read them.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * True while the conflict folder is listed. It picks the scan root, decides whether the
     * conflict entry is pinned at index 0, shows or hides upload and move, and shifts the
     * select-all threshold by one.
     */
    private boolean boolConflictState = false;

    /**
     * Shared by list and grid. In edit mode a tap toggles selection, and only for files, so the
     * conflict folder entry can never be selected; outside edit mode a tap opens a file or enters
     * a folder.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                long id) {
            try {
                // A reload can shrink the list between drawing and tapping, so positions past the
                // end are ignored.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return;
                }

                if (boolEditMode) {
                    if (m_ListFileModels.get(position).isFile()) {
                        if (checkFileModelSelected(m_ListFileModels.get(position))) {
                            removeFileModelSelected(m_ListFileModels.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModels.get(position));
                        }
                    }
                } else {
                    String strPathSelect = m_ListFileModels.get(position).getFilePath();
                    File fPathSelect = new File(strPathSelect);
                    // The file may be gone from disk since the scan; rescanning without the
                    // loading dialog drops it from the list instead of opening a missing path.
                    if (!fPathSelect.exists()) {
                        getLocalFileModels(false, "");
                        return;
                    }

                    if (fPathSelect.isFile()) {
                        // Files are handed to GCFileUtils.openFileByApp with the source tag
                        // netdisk.
                        GCFileUtils.openFileByApp(mContext, "netdisk", strPathSelect,false);
                    } else {
                        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
                        // Entering a folder switches to conflict state. The rescan root comes from
                        // boolConflictState, not from the path passed in, which only reaches
                        // loadFilePathData.
                        boolConflictState = true;
                        strCurrectPath = strPathSelect;
                        getLocalFileModels(true,strCurrectPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Long press on a file opens the operation menu. Returning true in every case consumes the
     * press, so a long press never also fires the item tap. showEditMode removes this listener in
     * edit mode, so the inner edit check is a second guard.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
                                       long id) {
            if (!boolEditMode) {
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || position >= m_ListFileModels.size()) {
                    return true;
                }

                // Folders get no menu.
                if (m_ListFileModels.get(position).isFile()) {
                    showDialogOperatioMenus_Share(position);
                }
            }
            return true;
        }
    };

    private final int intFolderCount = 1;

    public FragmentTabGoogleDrive_1() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentTabGoogleDrive_1.
     */
    public static FragmentTabGoogleDrive_1 newInstance(String param1, int param2) {
        // Both values go in as Serializable; onCreate reads them back under the same keys.
        FragmentTabGoogleDrive_1 fragment = new FragmentTabGoogleDrive_1();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
    }

    @Override
    protected void initDataFragment(View mView) {
        // Order matters: the adapter must exist before showEditMode, which notifies it and whose
        // selection clearing returns early without one, and before the first scan result reaches
        // filterFileModelsShow. All three calls rely on the views, mContext and folder paths set
        // in initViewFragment.
        setDataAdapter();
        showEditMode();
        getLocalFileModels(false, "");

        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");

    }

    @Override
    protected void initViewFragment(View mView, Bundle saveInstanceState) {
        // mContext must be set before initView, whose click handlers and string lookups use it.
        mContext = getHoldingActivity();
        initView(mView);
        // The path bar adapter is created here with no rows; the first getLocalFileModels call
        // fills it.
        initFilePathView(mView);
        // The user ID keys both folder paths, so a different user lists a different download and
        // conflict folder.
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected boolean isRegisterEventBus(){
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Event codes are compared as raw numbers; any other code is ignored.
        switch (event.getCode()) {
            // For this code the data must be a Boolean; true reloads the list without the loading
            // dialog, false does nothing.
            case 1118481:
                //刷新当前列表
                if ((Boolean) event.getData()) {
                    getLocalFileModels(false, "");
                }
                break;

            // Passes the grid view to the holding activity again, as initViewFragment does at
            // startup.
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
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
            String param1 = (String) getArguments().getSerializable(ARG_PARAM1);
            getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The search result (request 123) is handled before the RESULT_OK check, so returning from
        // search reloads the list whatever the result code.
        if (requestCode == 123) {
            // 搜索返回列表，刷新数据。。。。
            getLocalFileModels(false, "");
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Back from the detail screen (request 109) with RESULT_OK: reload without the loading
            // dialog.
            case 109:
                getLocalFileModels(false, "");
                break;
            // Back from FileMoveActivity (request 112) with RESULT_OK: start the pull spinner of
            // the visible layout, rescan with the loading dialog, and drop the selection the
            // operation was started with.
            case 112:
                (isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
                getLocalFileModels(true, "");
                clearFileModelSelected();
                break;
        }
    }

    /***********************************************
     * 初始化界面元素
     **************************************************/
    private void initView(View v) {
        // Wires the headers, both toolbars, the list and grid views and their pull-to-refresh
        // layouts; any exception is only printed, leaving later views unwired.
        try {
            // 顶部与底部编辑状态工具条
            viewOperationToolBarTop = v.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = v.findViewById(R.id.viewOperationToolBarBottom);
            // Starts hidden; showEditModeOperitionToolsBar shows it only when edit mode has a
            // non-empty selection.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);  // 针对底部操作栏设置屏蔽点击选择文件

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);

            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // Checking selects every file in the shown list, folders skipped, replacing any
            // earlier selection; unchecking clears it. If the shown list holds only the conflict
            // entry, the selection stays empty and refreshFileModelSelected unchecks the box
            // again.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload)
                    .setOnClickListener(FileOperationOnClickListener);

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove)
                    .setOnClickListener(FileOperationOnClickListener);

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy)
                    .setOnClickListener(FileOperationOnClickListener);

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete)
                    .setOnClickListener(FileOperationOnClickListener);

            // 文件列表
            imageViewFolderAdd = (ImageView) v.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) v.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) v.findViewById(R.id.imageViewFileShowMode);
            // 文件夹添加按钮隐藏
            imageViewFolderAdd.setVisibility(View.GONE);
            // The listener stays attached, so making the button visible is all it takes to offer
            // folder creation.
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            // Search runs over whichever root is active; request 123 makes onActivityResult reload
            // on return.
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");
                    Intent sIntent = new Intent(mContext, FileSearchActivity.class);
                    // Each root is sent with its own search type value, 38 for the conflict root
                    // and 34 for the download root.
                    if (boolConflictState) {
                        sIntent.putExtra("File_search_type", 38);     // 设置搜索源，离线缓存目录、web下载目录、云端搜索等。。。
                        sIntent.putExtra("File_search_root", FOLDERCONFLICT_PATH);                                   // 设置搜索根目录
                    } else {
                        sIntent.putExtra("File_search_type", 34);     // 设置搜索源，离线缓存目录、web下载目录、云端搜索等。。。
                        sIntent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);                                   // 设置搜索根目录
                    }
                    startActivityForResult(sIntent, 123);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling builds a new adapter around the current m_ListFileModels, so the
                    // other view shows the same filtered and sorted rows without a rescan.
                    isGridView = !isGridView;
                    if(isGridView){
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) v.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup lists the filter labels from AppConstants and marks
                    // strSelectFilter as current.
                    List<String> listData = AppConstants.getFileFilterData(mContext);
                    showPopupWindowFilterAndSort(v, listData, strSelectFilter);
                }
            });

            textViewFileSort = (TextView) v.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> listData = AppConstants.getFileSortData(mContext);
                    showPopupWindowFilterAndSort(v, listData, strSelectSort);
                }
            });
            // Initial header state is sort by time, and since boolSortAsc starts false the
            // descending icon shows, matching strSortValue fileDate.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }
            // 初始化数据适配展示
            appDataShow_ListView = (ListView) v.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridView) v.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // Pull-to-refresh starts disabled; the scroll listener below turns it on once the
            // first row is visible.
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(v, R.id.swipeRefreshLayoutList);
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {  // 刷新触发的方法，也就是刷新时执行的方法
                    // A pull shows both the spinner and the loading dialog;
                    // hideDataLoadingProgress stops them when the scan result or failure message
                    // arrives.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getLocalFileModels(true, "");
                }
            });
            // Only with the first row visible can a pull start a refresh; further down, pulling
            // just scrolls the list.
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener () {
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                public void onScroll(AbsListView view, int firstVisibleItem, int
                        visibleItemCount, int totalItemCount) {
                    // 首项可见时下拉控件生效
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);
                }
            });

            // Same setup for the grid; each layout is GONE while the other mode is active, so only
            // the visible one can be pulled.
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(v, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {  // 刷新触发的方法，也就是刷新时执行的方法
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener () {
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                public void onScroll(AbsListView view, int firstVisibleItem, int
                        visibleItemCount, int totalItemCount) {
                    // 首项可见时下拉控件生效
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the active folder: rebuilds the path bar on the calling thread, then scans on an
     * AppThreadManager thread and posts the result as message 100, so list fields and the adapter
     * change only on the handler's thread. needProgress only decides whether the loading dialog
     * appears.
     */
    private void getLocalFileModels(boolean needProgress, final String folderPath) {
        try {
            if (needProgress) {
                showDataLoadingProgress();
            }

            // folderPath reaches only the path bar; which folder is scanned depends on
            // boolConflictState.
            loadFilePathData(new File(folderPath));

            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    // boolConflictState is read when the task runs, not when it is queued, so a
                    // state change in between scans the newer folder.
                    String strFolderPath = FOLDERDOWNLOAD_PATH;
                    if (boolConflictState) {
                        strFolderPath = FOLDERCONFLICT_PATH;
                    }

                    List<FileModel> m_ListFileModelsFilter = new ArrayList<>();
                    GCFileUtils.getFileModelListALL(new File(strFolderPath), m_ListFileModelsFilter);
                    // Outside conflict state a model for the conflict folder is inserted before
                    // the scanned entries, so the user can tap into it; sortFileModelsShow keeps
                    // it first.
                    if(!boolConflictState){
                        m_ListFileModelsFilter.add( 0,GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                    }

                    // Each scan fills its own new list, so the handler never receives a list
                    // another task is still writing.
                    Message localMessage = handlerFragmentChild.obtainMessage();
                    localMessage.what = 100;
                    localMessage.obj = m_ListFileModelsFilter;
                    handlerFragmentChild.sendMessage(localMessage);
                }
            });
        } catch (Exception e) {
            // An exception before the task is queued sends 400, which only stops the loading
            // dialog and spinners.
            e.printStackTrace();
            Message localMessage = handlerFragmentChild.obtainMessage();
            localMessage.what = 400;
            handlerFragmentChild.sendMessage(localMessage);
        }
    }

    /**
     * Created without a Looper argument, so messages run on the looper of the thread that builds
     * the fragment. Message 1 toggles edit mode, 2 selects all files or clears (obj is a Boolean),
     * 100 installs a scan result, and 400 only stops the loading indicators.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    // obj must be a Boolean; true replaces the selection with every file shown,
                    // false clears it.
                    boolean boolUpdateViewSelect = (Boolean) msg.obj;
                    if (boolUpdateViewSelect) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case 400: {
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 100: {
                    try {
                        hideDataLoadingProgress();
                        List<FileModel> listShow = new ArrayList<FileModel>();
                        // A null result becomes an empty list, so the steps below never see null.
                        if (msg.obj != null) {
                            listShow = (List<FileModel>) msg.obj;
                        }
                        if (listShow == null) {
                            listShow = new ArrayList<FileModel>();
                        }

                        getHoldingActivity().loadLocalThumbnailPic(listShow);

                        // Both fields point at the same list until filterFileModelsShow, called
                        // next, replaces m_ListFileModels with a separate list when a filter is
                        // set.
                        m_ListFileModelsFilterAll = listShow;
                        m_ListFileModels = listShow;

                        // Filter first so the current filter applies; sortFileModelsShow then
                        // sorts the full list and filters again, and refreshFileModelSelected
                        // recomputes the count and select-all box against the new rows. The
                        // selection itself is kept, matched by path.
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        refreshFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    private void showDataLoadingProgress() {
        try {
            // Built once and reused by later loads; it is cancelable, so the user can dismiss it
            // before the scan ends.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(true)
                        .create();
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
            // Only the refresh layout of the current mode is told to stop.
            if (isGridView) {
                if (swipeRefreshLayoutGrid != null)
                    swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                if (swipeRefreshLayoutList != null)
                    swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************************* 底部操作部分 ***********************************************/
    private void showEditModeOperitionToolsBar() {
        // Shows the bottom toolbar only in edit mode with at least one selected entry and hides it
        // otherwise. In conflict state the upload and move buttons and their spacers are shown,
        // elsewhere they are hidden; copy and delete keep whatever visibility the layout gives
        // them.
        try {
            if (boolEditMode) {
                if (m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                    boolean boolFileSelectFullType = false;
                    for (FileModel item : m_ListFileModelSelected) {
                        if (item.isDir()) {
                            break;
                        }
                        boolFileSelectFullType = true;
                    }
                    if(boolConflictState){
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);

                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
                    }else {
                        // 非冲突目录下隐藏上传与移动
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);

                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
                    }

                    return;
                }
            }

            viewOperationToolBarBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the bottom toolbar buttons by view id; each multi-file operation works on
     * m_ListFileModelSelected.
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationUpload) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
                uploadFileMore();
            } else if (v.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveOrcopyFileMore("move");
            } else if (v.getId() == R.id.buttonOperationCopy) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
                moveOrcopyFileMore("copy");
            } else if (v.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                deleteFileMore();
            }
        }
    };

    /******************************************* 筛选排序部分 ***********************************************/

    private String strSelectFilter = "";
    private String strSelectSort = "";
    private boolean boolSortAsc = false; // T：升序； F:降序
    /**
     * One of fileDate, fileName, fileSize or fileType, handed with boolSortAsc to
     * GCFileUtils.sortFileModelList.
     */
    private String strSortValue = "fileDate"; // 排序值

    /**
     * One popup serves both headers, and the anchor view id in the callback tells filter from
     * sort. Any sort pick flips the direction, even when the key changes. Example: from the start
     * state of time descending, picking name gives name ascending, and picking name again gives
     * name descending.
     */
    private void showPopupWindowFilterAndSort(View mView, List<String> listData, String value) {
        // 侦听选择事件
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, mView, listData, value, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View v, String text) {
                if (v.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = text;
                    textViewFileFilter.setText(strSelectFilter);
                    // Filtering derives the shown list from the full list again, with no rescan
                    // and no resort.
                    filterFileModelsShow(text);
                } else if (v.getId() == R.id.textViewFileSort) {
                    strSelectSort = text;
                    textViewFileSort.setText(strSelectSort);
                    if (text.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (text.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (text.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (text.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The icon shows the direction after the flip; a sort text matching none of
                    // the four labels changes only the header text.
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
     * Builds m_ListFileModels from m_ListFileModelsFilterAll and hands it to the adapter. An empty
     * filter, or the all label, makes the shown list the full list object itself. Any other filter
     * builds a new list with every folder plus the files whose getFileType equals it ignoring
     * case. Example: filter dwg over conflict folder, a with type DWG and b with type pdf gives
     * conflict folder and a.
     */
    private void filterFileModelsShow(String strFileFilter) {
        try {
            if (TextUtils.isEmpty(strFileFilter) || strFileFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                List<FileModel> listTempFileModels = new ArrayList<FileModel>();
                for (FileModel itemFileModel : m_ListFileModelsFilterAll) {
                    if (itemFileModel.isDir()) {
                        listTempFileModels.add(itemFileModel);
                        continue;
                    }

                    if (itemFileModel.getFileType().equalsIgnoreCase(strFileFilter)) {
                        listTempFileModels.add(itemFileModel);
                    }
                }
                m_ListFileModels = listTempFileModels;
            }

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }

            // replaceAll makes the adapter show the new list, so positions from later taps line up
            // with m_ListFileModels.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sortFileModelsShow() {
        try {
            // The full list is sorted and the filter applied again. Removing the leading
            // folder here keeps the conflict entry out of the sort, and the add below puts it back
            // first. Example: [conflict, b.dwg, a.dwg] sorted by name ascending gives [conflict,
            // a.dwg, b.dwg]. In conflict state nothing is removed or added.
            if (!boolConflictState && m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0 && m_ListFileModelsFilterAll.get(0).isDir()) {
                m_ListFileModelsFilterAll.remove(0);
            }

            // Sorts m_ListFileModelsFilterAll in place by strSortValue and boolSortAsc; with no
            // filter set this is also the list on screen.
            GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);

            if(!boolConflictState)
                m_ListFileModelsFilterAll.add( 0,GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
            // Filtering again makes a filtered view pick up the new order.
            filterFileModelsShow(strSelectFilter);

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }

            mQuickAdapter.replaceAll((m_ListFileModels));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************************* 选中文件部分 ***********************************************/

    private void clearFileModelSelected() {
        // Empties the selection and redraws the checkboxes; does nothing before setDataAdapter has
        // created an adapter.
        if (mQuickAdapter == null) {
            return;
        }

        if (m_ListFileModelSelected != null) {
            m_ListFileModelSelected.clear();
        }

        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * Replaces the selection with every file in list, skipping folders such as the conflict entry;
     * a null list leaves the selection as it was but still redraws and refreshes the count.
     */
    private void addFileModelSelected(List<FileModel> list) {
        if (mQuickAdapter == null) {
            return;
        }

        if (list != null) {
            m_ListFileModelSelected.clear();
            for (FileModel item : list) {
                if (item.isFile()) {
                    m_ListFileModelSelected.add(item);
                }
            }
        }
        mQuickAdapter.notifyDataSetChanged();

        refreshFileModelSelected();
        JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
    }

    /**
     * Removes at most one entry whose path matches, scanning from the end; any further entry with
     * the same path stays.
     */
    private void removeFileModelSelected(FileModel itemFileModel) {
        if (mQuickAdapter == null) {
            return;
        }

        if (m_ListFileModelSelected != null && itemFileModel != null) {
            for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                if (GCFileUtils.isCompareFiles(itemFileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
                    m_ListFileModelSelected.remove(i);
                    break;
                }
            }
        }

        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * Appends without a duplicate check; the item tap calls checkFileModelSelected first, so
     * repeated taps toggle instead of stacking.
     */
    private void addFileModelSelected(FileModel itemFileModel) {
        if (mQuickAdapter == null) {
            return;
        }

        m_ListFileModelSelected.add(itemFileModel);
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * True when any selected entry has the same path according to GCFileUtils.isCompareFiles; a
     * null item or an empty selection gives false.
     */
    private boolean checkFileModelSelected(FileModel itemFileModel) {
        boolean boolFPathCompare = false;
        if (m_ListFileModelSelected != null && itemFileModel != null) {
            for (FileModel fileModelItem : m_ListFileModelSelected) {
                boolFPathCompare = GCFileUtils.isCompareFiles(itemFileModel.getFilePath(),fileModelItem.getFilePath());
                if (boolFPathCompare) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Recomputes everything derived from the selection: the select-all box, the count text such as
     * (3) for three files, the bottom toolbar, and the box state and count passed to the holding
     * activity.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<FileModel>();
        }

        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }

        // The box counts as checked once the selection reaches the row count, less one outside
        // conflict state to leave room for the pinned conflict folder, which cannot be selected.
        // Example: the conflict entry plus 4 files is 5 rows, so 4 selected files check it. An
        // empty selection never checks it.
        checkBoxSelectAll
                .setChecked(m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && m_ListFileModels.size() - (boolConflictState ? 0 : 1) <= m_ListFileModelSelected.size());
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));

        showEditModeOperitionToolsBar();

        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /*****************************************************************************
     ************************************ 文件展示区 ***********************************
     ****************************************************************************/
    private void setDataAdapter() {
        // Called at startup and on each mode toggle; it swaps the show-mode icon, shows the
        // matching refresh layout and gives its view a new adapter, which mQuickAdapter then
        // points at.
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
     * Grid and list adapters differ only in item layout; both bind rows through HelperHolderView
     * and start from whatever m_ListFileModels holds at that moment.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        QuickAdapter<FileModel> mAdapterApp = null;
        if (isGridView) {
            mAdapterApp = new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            mAdapterApp = new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }
            };
        }

        return mAdapterApp;
    }

    /**
     * The detail icon carries its row position as a tag set in HelperHolderView; it is parsed back
     * from its string form and used as an index into m_ListFileModels.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickView) {
            if (clickView.getId() == R.id.imageViewFileDetail) {
                int index = Integer.valueOf(clickView.getTag().toString());
                // 文件详情
                detailFile(index);
            }
        }
    };

    /**
     * Binds one row: edit-mode visibility first, then name, date, size, note badge, icon and icon
     * background, then the folder overrides, and last the position tag for the detail icon.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.setVisible(R.id.imageViewFileDetail, false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setVisible(R.id.imageViewFileDetail, true);
            }

            // A null item keeps only the visibility set above.
            if (item == null) {
                // 空白栏目占位
                return;
            }

            // CheckBox 选中底部工具条相关变化
            helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));

            helper.setText(R.id.textViewFileName, item.getFileName());
            helper.setText(R.id.textViewFileDate, item.getFileDateShow());
            helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
            // The note badge shows when CADNoteInfoUtils finds note data for the path.
            if(CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())){
                helper.setVisible(R.id.imageViewFileNoteIcon, true);
            } else {
                helper.setVisible(R.id.imageViewFileNoteIcon, false);
            }

            // Icon picked from the directory flag and the file name; it is also the fallback for
            // the cover load below.
            int intFileIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
            helper.setImageResource(R.id.imageViewFileIcon, intFileIcon);
            // List rows and grid cells can be reused, so the icon background is cleared before the
            // per-type background is set. In grid mode only the 3D background is set.
            if (!isGridView) {
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                // Only files get a colored background: dwg types one drawable, 3D types another,
                // and the dwg check wins when both match.
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !item.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black);
                } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black_3d);
                }
            } else {
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black_3d_grid);
                }
            }

            //判断是否存在本地封面。
            if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                // A stored cover path replaces the default icon, with intFileIcon used as both
                // placeholder and error image.
                getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon),
                        intFileIcon, intFileIcon);
            }

            // 文件夹图标转换操作
            if (item.isDir()) {
                // Every directory row is drawn as the conflict folder: its name and icon become
                // the conflict label and icon, and date, size and detail icon are hidden.
                // INVISIBLE keeps the checkbox space in edit mode, so the folder row lines up with
                // file rows while offering no box to tick.
                if (boolEditMode) {
                    helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect, false);
                }
                helper.setVisible(R.id.viewFileDateAndSize, false);
                helper.setVisible(R.id.imageViewFileDetail, false);
                helper.setText(R.id.textViewFileName, mContext.getString(R.string.networkdisk_conflict_folder));
                helper.setImageResource(R.id.imageViewFileIcon, R.drawable.netdisk_folder_conflict);
            } else {
                // File rows set the checkbox and detail visibility again because a reused view may
                // last have shown a folder.
                if (boolEditMode) {
                    helper.setVisible(R.id.checkBoxFileSelect, true);
                    helper.setVisible(R.id.imageViewFileDetail, false);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect, false);
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
                helper.setVisible(R.id.viewFileDateAndSize, true);
            }

            // Stores the adapter position for ListItemClickListener.
            helper.setTag(R.id.imageViewFileDetail, helper.getPosition()); // 设置文件详情图标值，传递点击位置
            // 统一设置动态区域点击事件
            helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************************************************
     ************************************ 操作区 ***********************************
     ****************************************************************************/
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    private int[] intOperationMenus = null;

    /**
     * Picks the menu ids for a long-pressed entry, shows the dialog and runs the chosen action on
     * the entry at index. Directories get one set; files whose path ApplicationStone treats as a
     * conflict file get the TAB1 sets and other files the download sets; within each, favorites
     * and non-favorites differ, and names that pass the ZIP check switch to the RAR variant.
     */
    private void showDialogOperatioMenus_Share(final int index) {
        final FileModel tempFileModel = m_ListFileModels.get(index);

        if (tempFileModel.isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        } else if(ApplicationStone.getInstance().checkConflictFilePath(tempFileModel.getFilePath())){
            if (ApplicationStone.getInstance().checkFavoriteFile(tempFileModel.getFilePath())) {
                intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                if (ApplicationStone.getInstance().isSupportFileType_ZIP(tempFileModel.getFileName()) && !tempFileModel.isDir()) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                }
            } else {
                intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                if (ApplicationStone.getInstance().isSupportFileType_ZIP(tempFileModel.getFileName()) && !tempFileModel.isDir()) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                }
            }
        } else{
            if (ApplicationStone.getInstance().checkFavoriteFile(tempFileModel.getFilePath())) {
                intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
                if (ApplicationStone.getInstance().isSupportFileType_ZIP(tempFileModel.getFileName()) && !tempFileModel.isDir()) {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
                }
            } else {
                intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
                if (ApplicationStone.getInstance().isSupportFileType_ZIP(tempFileModel.getFileName()) && !tempFileModel.isDir()) {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
                }
            }
        }

        // Whether the entry's type is a supported dwg type is passed to the dialog along with the
        // menu ids.
        boolean boolFylePathDwg = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(index).getFileType());
        // 长按显示操作方式
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, boolFylePathDwg, new CustomDialogOperationMenus_Share.OperationInterface() {

            @Override
            public void onItemMenuClick(AdapterView<?> arg0, View arg1, int arg2, long arg3, int text) {
                // text is the string resource id of the tapped menu entry, so each case matches
                // one label.
                switch (text) {
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    // Both plain share entries share the file through the system with
                    // GCShareUtils; the share-all entry goes to the holding activity's share
                    // dialog instead.
                    case R.string.share:
                    case R.string.note_local_share_local:
                        String titlePop = mContext.getResources().getString(R.string.share_dwg);
                        new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), tempFileModel.getFilePath(), titlePop);
                        break;
                    case R.string.note_local_share_all:
                        getHoldingActivity().showShareDialog(m_ListFileModels.get(index));
                        break;
                    case R.string.rename:
                        renameFile(index);
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        break;
                    case R.string.delete:
                        deleteFile(index);
                        break;
                    case R.string.detail:
                        // 文件详情
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(index);
                        break;
                    // Favorite and unfavorite both call favoriteFile, which toggles based on the
                    // current state.
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    case R.string.file_unpack:
                        // 文件格式解压
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    default:
                        break;
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity,m_CustomDialogOperationMenus_Share);
    }

    /**
     * Sets up the horizontal path bar. Tapping row 0 leaves conflict state and any other row
     * enters it, then the list reloads with the loading dialog.
     */
    private void initFilePathView(View view){
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            // 设置RecyclerView 样式 =线性布局、表格布局和交错表格
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);//创建线性布局
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向
            mRecyclerView.setLayoutManager(layoutManager);

            // 设置适配器。RecyclerView 适配器
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    // Labels depend only on position, not on the File in the row: 0 shows the
                    // download tab label, any other row the conflict folder label.
                    if(helper.getPosition() == 0){
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
                    } else {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    boolConflictState = position != 0;
                    String strFolderPath = listFilePathShow.get(position).getPath();
                    getLocalFileModels(true, strFolderPath);
                }
            });

            // Long press on the path bar is consumed and does nothing.
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });

            // 解决与Viewpager 横向滑动的冲突
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    // Down sets the shared onChildViewTouchScoll flag in ApplicationStone and up
                    // clears it; returning false leaves normal touch handling and the row taps
                    // working.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll );
                            break;

                        case MotionEvent.ACTION_UP:
                            if(ApplicationStone.getInstance().onChildViewTouchScoll) { ApplicationStone.getInstance().onChildViewTouchScoll = false; }
                            GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll );
                            break;

                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll );
                            break;
                    }

                    return false;
                }
            });

            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // The list is empty at this point; loadFilePathData fills it on each reload.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<File> listFilePathShow = new ArrayList<>();
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    private RecyclerView mRecyclerView;
    /**
     * Rebuilds the path bar from state: one row for the download folder, plus a second inserted
     * before it in conflict state.
     */
    private void loadFilePathData(File fFolderPathTag){
        try {
            if(listFilePathShow == null){
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();

            // In conflict state the list ends as conflict folder then download folder; since
            // labels follow position, row 0 still reads as the download tab and tapping it returns
            // there.
            listFilePathShow.add(0,new File(FOLDERDOWNLOAD_PATH));
            if(boolConflictState){
                listFilePathShow.add(0,new File(FOLDERCONFLICT_PATH));
            }

            if(listFilePathShow != null && listFilePathShow.size() > 0){
                mQuickAdapterRecyclerView.replaceAll((listFilePathShow));
                mQuickAdapterRecyclerView.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the entry at index after confirmation: removes it from disk as a file or folder,
     * drops its CAD view tag, removes every full-list entry with the same path ignoring case, then
     * updates the shown list and the adapter.
     */
    private void deleteFile(final int index) {
        try {
            // 提示框
            new CustomDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.delete))

                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                            // index is resolved when the user confirms, against the list as it is
                            // then.
                            FileModel fileModelItem = m_ListFileModels.get(index);

                            // 刪除文件
                            String strFilePath = fileModelItem.getFilePath();
                            if (GCFileUtils.isFileExist(strFilePath)) {
                                if (fileModelItem.isFile()) {
                                    GCFileUtils.deleteFile(strFilePath);
                                } else {
                                    GCFileUtils.deleteDir(strFilePath);
                                }
                            }
                            AppSharedPreferences.getInstance().deleteCADViewTag(fileModelItem.getFilePath());

                            //刷新删除后的数据列表显示
                            for(int i= m_ListFileModelsFilterAll.size()-1;i>=0;i--){
                                String strTemp = m_ListFileModelsFilterAll.get(i).getFilePath();
                                if (fileModelItem.getFilePath().equalsIgnoreCase(strTemp)) {
                                    m_ListFileModelsFilterAll.remove(i);
                                }
                            }
                            // With no filter the shown list is the full list, already pruned
                            // above, so nothing more is removed; with a filter, the separate shown
                            // list loses the row at index.
                            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                                m_ListFileModels.remove(index);
                            }
                            if(mQuickAdapter != null){
                                // If the adapter still counts more rows than the shown list it
                                // still holds the deleted one and removes it, otherwise a redraw
                                // is enough. Example: 5 rows, delete index 2, shown list now 4,
                                // adapter 5, so the adapter removes row 2.
                                if(mQuickAdapter.getCount() > m_ListFileModels.size()){
                                    mQuickAdapter.remove(index);
                                } else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }
                            showEditModeOperitionToolsBar();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every selected entry after confirmation, pruning the full list by path as it goes,
     * then clears the selection and filters again, which rebuilds the shown list and the adapter
     * in the existing order.
     */
    private void deleteFileMore() {
        try {
            // 提示框
            new CustomDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                            String strFilePath = "";
                            for (FileModel item : m_ListFileModelSelected) {
                                // 刪除文件
                                strFilePath = item.getFilePath();
                                if (GCFileUtils.isFileExist(strFilePath)) {
                                    if (item.isFile()) {
                                        GCFileUtils.deleteFile(strFilePath);
                                    } else {
                                        GCFileUtils.deleteDir(strFilePath);
                                    }
                                }
                                AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);
                                for(int i= m_ListFileModelsFilterAll.size()-1;i>=0;i--){
                                    String strTemp = m_ListFileModelsFilterAll.get(i).getFilePath();
                                    if (strFilePath.equalsIgnoreCase(strTemp)) {
                                        m_ListFileModelsFilterAll.remove(i);
                                    }
                                }
                            }

                            clearFileModelSelected();
                            showEditModeOperitionToolsBar();

                            // 刷新显示
                            filterFileModelsShow(strSelectFilter);
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the entry at index within its folder. For files the old getFileType is appended, so
     * input plan with type dwg becomes plan.dwg. Empty input or a name already taken shows a toast
     * and leaves the dialog open, since dismiss runs only on success.
     */
    private void renameFile(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        try {
            // 提示框
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))

                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String filename = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(filename)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            if(fileModel.isFile()){
                                filename = filename + "." + fileModel.getFileType();
                            }

                            String filePathCompare = GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + filename;
                            if (GCFileUtils.isFileExist(filePathCompare)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            String strFilePathNew = GCFileUtils.renameFile(fileModel.getFilePath(), filename);
                            // The CAD view tag follows the file to its new path.
                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(),strFilePathNew);

                            // The same FileModel is updated and written back to both list and
                            // adapter, so no rescan is needed; the sort is not applied again.
                            fileModel.setFilePath(strFilePathNew);
                            fileModel.setFileName(filename);
                            m_ListFileModels.set(index, fileModel);
                            mQuickAdapter.set(index, fileModel);

                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // The edit box starts with the name without its extension and the cursor at the end.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts FileUploadActivity with a one-element path array; it is not started for a result, so
     * the list is not reloaded afterwards.
     */
    private void uploadFile(FileModel fileModelTag) {
        List<String> listPath = new ArrayList<>();
        listPath.add(fileModelTag.getFilePath());

        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
        startActivity(intent);
    }

    /**
     * Same as uploadFile with every selected path; the button is visible only in conflict state
     * with a non-empty selection in edit mode.
     */
    private void uploadFileMore() {
        try {
            List<String> listPath = new ArrayList<>();
            for (FileModel item : m_ListFileModelSelected) {
                listPath.add(item.getFilePath());
            }

            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail screen for the entry at index with request 109; onActivityResult reloads
     * the list on RESULT_OK.
     */
    private void detailFile(int index) {
        FileModel itemFileModel = m_ListFileModels.get(index);
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", itemFileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    /**
     * Files with note data go to the holding activity's share dialog; others are shared through
     * the system with the share_dwg title.
     */
    private void shareFile(FileModel fileModelTag) {
        if (CADNoteInfoUtils.checkCADNoteInfoExists(fileModelTag.getFilePath())) {
            getHoldingActivity().showShareDialog(fileModelTag);
        } else {
            String titlePop = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), fileModelTag.getFilePath(), titlePop);
        }
    }

    /**
     * Toggles favorite state, tagging new favorites with the source netdisk; the result decides
     * which menu set the next long press shows.
     */
    private void favoriteFile(FileModel fileModelTag) {
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModelTag.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(fileModelTag.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModelTag.getFilePath(), "netdisk");
        }
    }

    /**
     * Starts FileMoveActivity for one path with an empty folderPath and request 112; on RESULT_OK
     * onActivityResult rescans and clears the selection.
     */
    private void moveOrcopyFile(FileModel fileModelTag, String fileOperateType) {
        List<String> listPath = new ArrayList<>();
        listPath.add(fileModelTag.getFilePath());

        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", fileOperateType);
        intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    /**
     * Same with every selected path; move is offered only in conflict state, copy in both states.
     */
    private void moveOrcopyFileMore(String fileOperateType) {
        try {
            List<String> listPath = new ArrayList<>();
            for (FileModel item : m_ListFileModelSelected) {
                listPath.add(item.getFilePath());
            }

            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", fileOperateType);
            intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a folder under strCurrectPath after a permission check, then reloads the list.
     */
    private void showDialogFolderAdd() {
        try {
            // 检测当前目录是否可以读写
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }

            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))

                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String folderName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(folderName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            // 文件夹是否存在
                            String folderPath = strCurrectPath + File.separator + folderName;
                            // An empty or existing name shows a toast and keeps the dialog open;
                            // once creation is tried, successful or not, the dialog closes.
                            if (GCFileUtils.isFileExist(folderPath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            // 创建文件夹
                            boolean boolCreate = GCFileUtils.createDir(folderPath);
                            if (boolCreate) {
                                getLocalFileModels(false,strCurrectPath);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示是否切换编辑模式
    private void showEditMode() {
        // Applies boolEditMode. Entering saves the flag, removes long-press handling so the menu
        // cannot open, and hides the filter and path bars. Leaving restores them, unchecks
        // select-all and clears the selection, which also hides the bottom toolbar.
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);

                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);

            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);

                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected(); // 清理已选择文件
                showEditModeOperitionToolsBar(); // 操作底部工具栏及内容
            }

            // Redraw so every row switches between checkbox and detail icon, then tell the holding
            // activity about the mode.
            mQuickAdapter.notifyDataSetChanged();
            getHoldingActivity().showEditMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
