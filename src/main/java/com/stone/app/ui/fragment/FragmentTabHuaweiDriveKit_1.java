/*
 * Shows the files a drive account keeps on the device, in a list or a grid, plus a second view of
 * a conflict folder, and lets the user open, filter, sort, select, delete, rename, move, copy,
 * upload and share them. getLocalFileModels scans either the download folder or the conflict
 * folder on a worker thread and posts the result to handlerFragmentChild. The handler stores it as
 * the full list, then filters and sorts it into m_ListFileModels, which the current QuickAdapter
 * draws. Outside the conflict state a model of the conflict folder sits at index 0 of the full
 * list, and boolConflictState decides which folder is scanned, which breadcrumb rows appear and
 * which edit-toolbar buttons show. Edit mode is toggled by handler message 1 and swaps long-press
 * menus for checkboxes, with m_ListFileModelSelected holding the picked files. Move, copy, detail
 * and search screens are started for a result, and their request codes decide how the listing
 * reloads on return.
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
import com.stone.util.NetdiskHuaweiDriveKitUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass. Use the
 * {@link FragmentTabHuaweiDriveKit_1#newInstance} factory method to create an
 * instance of this fragment.
 */
public class FragmentTabHuaweiDriveKit_1 extends BaseCloudDownloadFragment {
    /**
     * True while the grid is shown. It picks the row layout in getQuickAdapter, decides which
     * swipe layout setDataAdapter makes visible, and decides which spinner hideDataLoadingProgress
     * stops.
     */
    private boolean isGridView = false;
    private Context mContext;
    /**
     * Rows the adapter currently draws. With no filter this is the very same object as
     * m_ListFileModelsFilterAll; with a filter it is a new list built by filterFileModelsShow. It
     * stays null until the first scan result arrives, which is why several methods swap null for
     * an empty list before using it.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Files picked in edit mode. Entries are only added for rows whose isFile() is true, so the
     * conflict folder row never gets in. Membership is tested by path through
     * GCFileUtils.isCompareFiles, not by object identity.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    /**
     * Every model from the last scan, sorted, before type filtering. Outside the conflict state
     * its index 0 holds the conflict folder model. Deletes remove entries from here by a path
     * match that ignores case.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private QuickAdapter<FileModel> mQuickAdapter;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    /**
     * Built lazily on the first forced reload and then reused for every later one.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Folder last opened from the list. The new-folder dialog checks permission on it and builds
     * the new path under it. It stays empty until a folder row is tapped.
     */
    private String strCurrectPath = "";
    /**
     * Flipped only by handler message 1. It decides whether rows show checkboxes, whether
     * long-press opens a menu, and whether the bottom toolbar can appear.
     */
    private boolean boolEditMode = false;
    /**
     * Resolved from the netdisk user ID in initViewFragment. This folder is scanned while
     * boolConflictState is false, and it is also the search root in that state.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Scanned while boolConflictState is true. Outside that state its model is prepended to the
     * listing as a folder row.
     */
    private String FOLDERCONFLICT_PATH = "";

    private final int intFolderCount = 1;
    private String strNetworkDiskName;
    /**
     * False lists the download folder with the conflict folder row in front, shows only copy and
     * delete in the edit toolbar, and lowers the select-all threshold by one. True lists the
     * conflict folder alone and adds upload and move. A folder-row tap sets it; breadcrumb taps
     * set or clear it.
     */
    private boolean boolConflictState = false;

    private RecyclerView mRecyclerView;
    /**
     * Breadcrumb entries drawn by mQuickAdapterRecyclerView. loadFilePathData rebuilds it on every
     * load.
     */
    private List<File> listFilePathShow;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

    public FragmentTabHuaweiDriveKit_1() {
        listFilePathShow = new ArrayList<>();
    }

    /**
     * Packs both values into the argument Bundle under the keys param1 and param2, which onCreate
     * reads back.
     */
    public static FragmentTabHuaweiDriveKit_1 newInstance(String param1, int param2) {
        FragmentTabHuaweiDriveKit_1 fragment = new FragmentTabHuaweiDriveKit_1();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String strData = (String) getArguments().getSerializable("param1");
            int intIndex = (int) getArguments().getInt("param2");
        }
    }

    /**
     * Event code 1118481 reloads the listing without the loading dialog, but only when its data is
     * Boolean true. Event code 2236962 hands the grid view to the host activity's onScreenChangen,
     * as initViewFragment also does on creation. Any other code is ignored.
     */
    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        switch (eventBusData.getCode()) {
            case 1118481:
                if ((boolean) eventBusData.getData()) {
                    getLocalFileModels(false, "");
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
    }

    /**
     * mContext must be set before initView, which reads strings through it. The two folder paths
     * are resolved after the views exist but before any scan, because getLocalFileModels and
     * loadFilePathData read them.
     */
    @Override
    protected void initViewFragment(View fragment, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(fragment);
        initFilePathView(fragment);

        strNetworkDiskName = NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppHuaweiDriveKitPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppHuaweiDriveKitPathConflict(strNetworkDiskName);

        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * setDataAdapter runs first because showEditMode calls notifyDataSetChanged on mQuickAdapter.
     * With edit mode off, showEditMode also clears any selection and hides the bottom toolbar.
     * Only then is the first quiet scan started and the fixed event key passed to JNIMethodCall.
     */
    @Override
    protected void initDataFragment(View fragment) {
        setDataAdapter();
        showEditMode();
        getLocalFileModels(false, "");

        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Request code 123 (search) reloads whatever the result code, so changes made on the search
     * screen show even when it is backed out of. The other codes act only on RESULT_OK: 109 (file
     * detail) reloads quietly, and 112 (move or copy) shows the visible layout's pull-to-refresh
     * spinner, reloads with the loading dialog and drops the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 搜索
        if (requestCode == 123) {
            getLocalFileModels(false, "");
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 109:
                getLocalFileModels(false, "");
                break;
            case 112:
                //显示下拉刷新
                (isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
                //执行刷新方法
                getLocalFileModels(true, "");
                clearFileModelSelected();
                break;
        }
    }

    /**
     * Appends without a duplicate check. OnItemClickListener calls checkFileModelSelected first
     * and uses removeFileModelSelected instead when the file is already picked. Nothing happens
     * before an adapter exists, since the redraw needs it.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(fileModel);
            mQuickAdapter.notifyDataSetChanged();

            refreshFileModelSelected();
        }
    }

    /**
     * Select-all replaces the previous selection with every file row of the given list and skips
     * directories such as the conflict folder. With a null list the selection is left as it was,
     * but the redraw and the count refresh still run.
     */
    private void addFileModelSelected(List<FileModel> listFileModel) {
        if (mQuickAdapter != null) {
            if (listFileModel != null) {
                m_ListFileModelSelected.clear();
                for (FileModel fileModel : listFileModel) {
                    if (fileModel.isFile()) {
                        m_ListFileModelSelected.add(fileModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();

            refreshFileModelSelected();

            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * A linear scan that HelperHolderView runs for every row it draws, so drawing costs one
     * comparison per picked file per row. It returns false for a null selection or a null model.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        if (m_ListFileModelSelected == null) return false;
        if (fileModel == null) return false;

        for (FileModel f : m_ListFileModelSelected) {
            if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), f.getFilePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the selection and redraws rows so their checkboxes clear. refreshFileModelSelected
     * then unchecks select-all and hides the bottom toolbar, because the count is zero.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null) m_ListFileModelSelected.clear();
            mQuickAdapter.notifyDataSetChanged();

            refreshFileModelSelected();
        }
    }

    /**
     * Deletes the row at index after the user confirms. The model is looked up only when OK is
     * tapped, so index must still point at that row then. The file or folder is removed from disk
     * only if it still exists, its saved CAD view tag is dropped either way, and every full-list
     * entry whose path matches, ignoring case, is taken out.
     */
    private void deleteFile(final int index) {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                                    FileModel fileModel = m_ListFileModels.get(index);
                                    // 删除文件
                                    String strFilePath = fileModel.getFilePath();
                                    if (GCFileUtils.isFileExist(strFilePath)) {
                                        if (fileModel.isFile()) {
                                            GCFileUtils.deleteFile(strFilePath); // 删除文件
                                        } else {
                                            GCFileUtils.deleteDir(strFilePath); // 删除文件夹
                                        }
                                    }
                                    AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());

                                    // 更新界面视图
                                    for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                        String strPath = m_ListFileModelsFilterAll.get(i).getFilePath();
                                        if (fileModel.getFilePath().equalsIgnoreCase(strPath)) {
                                            m_ListFileModelsFilterAll.remove(i);
                                        }
                                    }
                                    // With a filter active the shown list is a separate object and
                                    // must lose the model too. With no filter it is the full list
                                    // itself, which the loop above already cleaned.
                                    if (m_ListFileModels != m_ListFileModelsFilterAll) {
                                        m_ListFileModels.remove(fileModel);
                                    }
                                    if (mQuickAdapter != null) {
                                        // If the adapter still holds more rows than the model
                                        // list, only the row at index is dropped from the adapter.
                                        // Otherwise the adapter is just redrawn from its data.
                                        if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                            mQuickAdapter.remove(index);
                                        } else {
                                            mQuickAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    showEditModeOperitionToolsBar();
                                }
                            });
            builder.setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every selected file after a single confirmation. Unlike deleteFile, the shown list
     * is not edited row by row. After the full list is cleaned, the selection is cleared and
     * filterFileModelsShow rebuilds the shown list and the adapter with the current filter.
     */
    private void deleteFileMore() {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                                    // The loop only reads the selection. clearFileModelSelected
                                    // empties it after the loop, so the list is never changed
                                    // while it is being iterated.
                                    for (FileModel fileModel : m_ListFileModelSelected) {
                                        // 删除文件
                                        String strFilePath = fileModel.getFilePath();
                                        if (GCFileUtils.isFileExist(strFilePath)) {
                                            if (fileModel.isFile()) {
                                                GCFileUtils.deleteFile(strFilePath); // 删除文件
                                            } else {
                                                GCFileUtils.deleteDir(strFilePath); // 删除文件夹
                                            }
                                        }
                                        AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());


                                        // 更新界面视图
                                        for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                            String strPath = m_ListFileModelsFilterAll.get(i).getFilePath();
                                            if (fileModel.getFilePath().equalsIgnoreCase(strPath)) {
                                                m_ListFileModelsFilterAll.remove(i);
                                            }
                                        }
                                    }
                                    clearFileModelSelected();

                                    showEditModeOperitionToolsBar();

                                    filterFileModelsShow(strSelectFilter);
                                }
                            });
            builder.setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail screen for the row at index with the source key netdisk and request code
     * 109. onActivityResult reloads the listing when that screen returns RESULT_OK.
     */
    private void detailFile(int index) {
        FileModel fileModel = m_ListFileModels.get(index);
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    /**
     * Toggles the favorite. A path already in the favorites is removed; otherwise it is added with
     * the source tag netdisk, the same tag passed to the detail screen and the file openers.
     */
    private void favoriteFile(FileModel fileModel) {
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "netdisk");
        }
    }

    /**
     * Label picked in the filter popup; empty means no filter. It is reapplied after every scan,
     * every sort and every multi-delete, so a filter survives reloads.
     */
    private String strSelectFilter = "";
    /**
     * Label picked in the sort popup. initView sets it to the time label and the popup marks it as
     * selected.
     */
    private String strSelectSort = "";

    /**
     * Builds m_ListFileModels from the full list and pushes it into the adapter. An empty value or
     * the localized "all" label shares the full list object itself. Any other value keeps every
     * directory plus the files whose type equals the label, ignoring case. Example: a full list of
     * one folder, two files of the chosen type and one other file gives three rows.
     */
    private void filterFileModelsShow(String strFileType) {
        try {
            if (TextUtils.isEmpty(strFileType) || strFileType.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                // 更新界面视图
                List<FileModel> listFileModelFilter = new ArrayList<>();
                for (FileModel fileModel : m_ListFileModelsFilterAll) {
                    if (fileModel.isDir()) {
                        /** 强制显示文件夹 **/
                        listFileModelFilter.add(fileModel);
                    } else if (fileModel.getFileType().equalsIgnoreCase(strFileType)) {
                        /** 筛选文件 **/
                        listFileModelFilter.add(fileModel);
                    }
                }
                m_ListFileModels = listFileModelFilter;
            }

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            // Runs in both branches, so after this call the adapter draws exactly the new
            // m_ListFileModels.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a reload. boolForceRefresh only decides whether the loading dialog shows, and
     * strDirectoryPath is handed to loadFilePathData. The folder actually scanned is picked from
     * boolConflictState on the worker thread. Results reach the views only through
     * handlerFragmentChild: message 100 carries the new list, and message 400 is sent if starting
     * the load throws, so the dialog and spinner are hidden again.
     */
    private void getLocalFileModels(final boolean boolForceRefresh, final String strDirectoryPath) {
        try {
            if (boolForceRefresh) {
                showDataLoadingProgress();
            }
            // The breadcrumb is rebuilt on the calling thread before the scan starts, so it
            // already shows the new conflict state while the list loads.
            loadFilePathData(new File(strDirectoryPath));

            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    // Fields are read when the runnable runs, not when it is queued. A tap that
                    // changes boolConflictState in between changes which folder is scanned.
                    String path = FOLDERDOWNLOAD_PATH;

                    if (boolConflictState) {
                        path = FOLDERCONFLICT_PATH;
                    }

                    List<FileModel> list = new ArrayList<>();
                    GCFileUtils.getFileModelListALL(new File(path), list);

                    // 添加冲突文件夹
                    if (!boolConflictState) {
                        // Outside the conflict state the conflict folder model goes to index 0.
                        // sortFileModelsShow expects it there, and HelperHolderView draws any
                        // directory row as that folder.
                        FileModel fileModelConflict = GCFileUtils.getFileModel(FOLDERCONFLICT_PATH);
                        list.add(0, fileModelConflict);
                    }

                    // The list is handed to the handler instead of being applied here, because the
                    // views and adapters must only be changed on the thread that owns the
                    // handler's looper.
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 100;
                    msg.obj = list;
                    handlerFragmentChild.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Returns a fresh adapter over the current m_ListFileModels. Only the row layout differs
     * between grid and list; both bind their rows through HelperHolderView.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        return isGridView ? new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        } : new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        };
    }

    /**
     * Dismisses the loading dialog if it was ever created, and stops the pull-to-refresh spinner
     * of the layout that matches isGridView. Called at the end of every load, whether it worked or
     * not.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null)
                mCustomDialogLoading.dismiss();
            if (isGridView) {
                if (swipeRefreshLayoutGrid != null) {
                    swipeRefreshLayoutGrid.setRefreshing(false);
                }
            } else {
                if (swipeRefreshLayoutList != null) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the horizontal breadcrumb. Labels come from the row position, not from the File: row
     * 0 reads as the download tab and any later row as the conflict folder. A tap on any row
     * except the first sets boolConflictState, a tap on the first clears it, and either way the
     * listing reloads with the loading dialog.
     */
    private void initFilePathView(View view) {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
                    } else {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
                    }
                }
            };

            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    boolConflictState = !(position == 0);
                    File fileModel = listFilePathShow.get(position);
                    getLocalFileModels(true, fileModel.getPath());
                }
            });
            // Consumes long presses on breadcrumb rows so that nothing else reacts to them.
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View v, int position) {
                    return true;
                }
            });
            // While a finger is down on the breadcrumb, the app-wide onChildViewTouchScoll flag is
            // true; it returns to false when the finger lifts. Returning false leaves the touch to
            // normal click handling.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // The list is still empty at this point. loadFilePathData fills the breadcrumb on
            // every load.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the toolbars, mode and filter buttons and both list views. The bottom toolbar, the
     * multi-select view and the new-folder button start hidden. Both swipe layouts start disabled
     * and are only enabled by their scroll listeners while the first item is visible.
     */
    private void initView(View view) {
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // Reads the box's state after the click: checked selects every file of the shown list,
            // unchecked clears the selection. refreshFileModelSelected then sets the box again
            // from the counts, so it may flip back.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);


            imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);

            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            // The search screen receives a type value and a root folder that match the current
            // state, either the conflict folder or the download folder. Request code 123 makes
            // onActivityResult reload on return.
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");
                    Intent intent = new Intent(mContext, FileSearchActivity.class);
                    if (boolConflictState) {
                        intent.putExtra("File_search_type", 38);
                        intent.putExtra("File_search_root", FOLDERCONFLICT_PATH);
                    } else {
                        intent.putExtra("File_search_type", 34);
                        intent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
                    }
                    startActivityForResult(intent, 123);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new adapter is built over the current m_ListFileModels, so the filtered
                    // and sorted rows and the selection carry over to the other layout.
                    isGridView = !isGridView;
                    if (isGridView)
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The sort label starts as time. Its arrow follows boolSortAsc, which starts false,
            // matching the fileDate default of strSortValue.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            // ListView
            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            // GridView
            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // Starts disabled so a pull only refreshes once the scroll listener below sees the
            // first row at the top.
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //显示下拉刷新
                    swipeRefreshLayoutList.setRefreshing(true);
                    //执行刷新方法
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // pull-to-refresh only while the first item is visible
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);
                }
            });


            // Mirrors the list-mode setup for the grid, with its own spinner and its own scroll
            // check.
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //显示下拉刷新
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    //执行刷新方法
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // pull-to-refresh only while the first item is visible
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside the conflict state the breadcrumb holds only the download folder. Inside it, the
     * conflict folder is inserted in front, giving two rows. Because the adapter labels rows by
     * position, the two-row case still shows the download label first and the conflict label
     * second.
     */
    private void loadFilePathData(File fileCurrent) {
        try {
            if (listFilePathShow == null) listFilePathShow = new ArrayList<>();
            listFilePathShow.clear();

            listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
            if (boolConflictState) {
                listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the move/copy screen for one path, with an empty target folder and request code 112.
     * operateType is move or copy, as passed by the menu handler.
     */
    private void moveOrcopyFile(FileModel fileModel, final String operateType) {
        List<String> listFilePath = new ArrayList<>();
        listFilePath.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", operateType);
        intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    /**
     * Same as moveOrcopyFile, but for every selected path at once; it is started from the bottom
     * toolbar.
     */
    private void moveOrcopyFileMore(final String operateType) {
        try {
            List<String> listFilePath = new ArrayList<>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listFilePath.add(fileModel.getFilePath());
            }

            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", operateType);
            intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the select-all box and the count label, then shows or hides the bottom toolbar and
     * reports the box state and count to the host activity. It runs after every selection change
     * and after each load, so the box follows row-count changes as well.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) m_ListFileModels = new ArrayList<>();
        if (m_ListFileModelSelected == null) m_ListFileModelSelected = new ArrayList<>();

        // Outside the conflict state select-all counts as checked once the selection reaches one
        // less than the row count, and inside it once the selection reaches the row count. The
        // conflict folder row at index 0 is a directory and can never be selected. Example: 1
        // folder row plus 5 files gives 6 rows, and 5 selected files satisfy 6 - 1 <= 5. An empty
        // selection never checks it.
        checkBoxSelectAll.setChecked(m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && (m_ListFileModels.size() - (boolConflictState ? 0 : 1)) <= m_ListFileModelSelected.size());
        // The count is shown in brackets, for example (3) with three files picked.
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();

        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * Scans from the end and removes only the first entry whose path matches, then stops. The
     * redraw and count refresh run even when nothing matched.
     */
    private void removeFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && fileModel != null) {
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
                        m_ListFileModelSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();

            refreshFileModelSelected();
        }
    }

    /**
     * Renames the row at index. The edit box starts with the name minus its extension. On OK the
     * old extension is put back for files, the new name is checked for a clash in the same folder,
     * the file is renamed on disk, and the saved CAD view tag follows it.
     */
    private void renameFile(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit customDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                                    String strInput = builder.getEditText().getText().toString().trim();
                                    // A blank name shows a toast and returns before dismiss, so
                                    // the dialog stays open for another try.
                                    if (TextUtils.isEmpty(strInput)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }
                                    // The extension cannot be edited: for a file of type dwg,
                                    // typing site gives site.dwg. Directories take the typed name
                                    // as it is.
                                    if (fileModel.isFile()) {
                                        strInput += ("." + fileModel.getFileType());
                                    }
                                    // The clash check uses the final name, extension included,
                                    // inside the same parent folder.
                                    if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strInput)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        return;
                                    }
                                    String strNewFilePath = GCFileUtils.renameFile(fileModel.getFilePath(), strInput);
                                    // The CAD view tag is moved from the old path to the new one
                                    // before the model's path is overwritten, while the old path
                                    // is still known.
                                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strNewFilePath);
                                    fileModel.setFilePath(strNewFilePath);
                                    fileModel.setFileName(strInput);
                                    // The model object is edited in place, then stored back at
                                    // index in both the shown list and the adapter so the row
                                    // redraws with the new name.
                                    m_ListFileModels.set(index, fileModel);
                                    mQuickAdapter.set(index, fileModel);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            // Prefills the edit box with the name minus its extension and moves the cursor to the
            // end.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            customDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sort key passed to GCFileUtils.sortFileModelList: fileDate, fileName, fileSize or fileType,
     * as set by the sort popup.
     */
    private String strSortValue = "fileDate";
    /**
     * Flipped every time any sort option is picked, even a different key than before. It starts
     * false, and the popup also receives it.
     */
    private boolean boolSortAsc = false;

    /**
     * 设置模式
     */
    private void setDataAdapter() {
        // Only one swipe layout is visible at a time. Each call builds a new adapter for the
        // chosen view, and the mode button shows the icon of the other mode.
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
     * Files that have CAD note info go to the host activity's share dialog. All others go through
     * GCShareUtils.shareToSystem with the share_dwg hint text.
     */
    private void shareFile(FileModel fileModel) {
        if (CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
            getHoldingActivity().showShareDialog(fileModel);
            return;
        }
        String strMyAppHint = mContext.getResources().getString(R.string.share_dwg);
        new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strMyAppHint);
    }

    /**
     * Created once as cancelable with an empty title and reused on later calls; each call just
     * shows it again.
     */
    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext) //
                        .setTitle("") //
                        .setCancelable(true) //
                        .create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a folder under strCurrectPath, after a folder-operation permission check on it. A
     * blank name or an existing path shows a toast and keeps the dialog open. A failed create
     * shows an error toast and closes the dialog. Success reloads the listing quietly and closes
     * it.
     */
    private void showDialogFolderAdd() {
        try {
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }

            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                                    String strInput = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strInput)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        return;
                                    }
                                    String strNewFolderPath = strCurrectPath + File.separator + strInput;
                                    if (GCFileUtils.isFileExist(strNewFolderPath)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        return;
                                    }
                                    if (GCFileUtils.createDir(strNewFolderPath)) {
                                        getLocalFileModels(false, strCurrectPath);
                                    } else {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                                    }
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menu set chosen by showDialogOperatioMenus_Share. It is rebuilt on every call before the
     * dialog is made.
     */
    private int[] intOperationMenus = null;

    /**
     * Picks a menu set. Directories get the full netdisk set. Files are split first on
     * checkConflictFilePath and then on favorite status, and archives that pass
     * isSupportFileType_ZIP get the _RAR variant of each set. Example: a favorite archive that
     * fails the conflict check gets MENUS_TAB_NETDISK_DONWLOAD1_RAR.
     */
    private void showDialogOperatioMenus_Share(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        if (fileModel.isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        } else {
            if (ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())) {
                if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                    }
                }
            } else {
                if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
                    }
                }
            }
        }
        // Whether the row's file type counts as a supported drawing is passed to the menu dialog
        // together with the chosen set.
        boolean boolSupport = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(index).getFileType());
        // Dispatches on the string resource ID of the tapped label. Favorite and unfavorite both
        // toggle, and each case looks the row up again by index at tap time.
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, boolSupport, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int intMenuStringID) {
                switch (intMenuStringID) {
                    case R.string.delete:
                        deleteFile(index);
                        break;
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(index), "move");
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        break;
                    case R.string.rename:
                        renameFile(index);
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    case R.string.share:
                    case R.string.note_local_share_local:
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(index);
                        break;
                    case R.string.file_unpack:
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    case R.string.note_local_share_all:
                        getHoldingActivity().showShareDialog(m_ListFileModels.get(index));
                        break;
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

    /**
     * Entering edit mode removes the long-press menus and hides the filter bar and the breadcrumb.
     * Leaving it restores them and drops the selection. Either way every row is redrawn so
     * HelperHolderView shows or hides the checkboxes, the mode is saved to shared preferences, and
     * the host activity's showEditMode is called.
     */
    private void showEditMode() {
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

                // Unchecked before clearFileModelSelected, which then sets the box again from the
                // now-empty selection.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();

            getHoldingActivity().showEditMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom toolbar shows only in edit mode with at least one file picked; otherwise it is
     * hidden, for example right after a clear or a delete.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                boolean isDirChild = false;
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (fileModel.isDir()) {
                        isDirChild = true;
                        break;
                    }
                }

                // Upload and move, with their spacers, appear only in the conflict state. Copy and
                // delete are not changed here and keep their layout visibility.
                if (boolConflictState) {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
                } else {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
                }
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the filter or sort popup anchored on v; the callback tells the two apart by the
     * anchor's ID. A filter pick stores the label and refilters. A sort pick stores the label,
     * flips boolSortAsc whatever key was picked, resorts and updates the arrow. Example: the list
     * starts date descending; picking name sorts names ascending, and picking name again sorts
     * them descending.
     */
    private void showPopupWindowFilterAndSort(View v, List<String> listData, String strSelectedDefalutValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, listData, strSelectedDefalutValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View anchor, String strSelectedValue) {
                // 类型过滤
                if (anchor.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strSelectedValue;
                    textViewFileFilter.setText(strSelectedValue);
                    filterFileModelsShow(strSelectedValue);
                } else if (anchor.getId() == R.id.textViewFileSort) {
                    strSelectSort = strSelectedValue;
                    textViewFileSort.setText(strSelectedValue);

                    if (strSelectedValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelectedValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelectedValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelectedValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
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
     * Sorts the full list, applies the filter again and keeps the conflict folder at the top. The
     * folder is taken out of the full list before sorting and put back at index 0 afterwards,
     * which stops it being sorted in among the files.
     */
    private void sortFileModelsShow() {
        try {
            // Only a directory at the head of the full list is removed, since that is where
            // getLocalFileModels puts the conflict folder model. In the conflict state nothing is
            // removed and every row is sorted.
            if (!boolConflictState) {
                //移除文件夹
                if (m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0) {
                    if (m_ListFileModelsFilterAll.get(0).isDir()) {
                        m_ListFileModelsFilterAll.remove(0);
                    }
                }
            }

            // 更新界面视图
            GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);

            if (!boolConflictState) {
                // 添加冲突文件夹
                FileModel fileModelConflict = GCFileUtils.getFileModel(FOLDERCONFLICT_PATH);
                // A fresh model is read from the conflict path rather than reusing the removed
                // entry.
                m_ListFileModelsFilterAll.add(0, fileModelConflict);
            }
            // Refiltering rebuilds m_ListFileModels from the newly sorted full list; when no
            // filter is set, it is the full list itself.
            filterFileModelsShow(strSelectFilter);

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the upload screen for one path without a request code, so the listing is not reloaded
     * when that screen closes.
     */
    private void uploadFile(FileModel fileModel) {
        List<String> listFilePath = new ArrayList<>();
        listFilePath.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
        startActivity(intent);
    }

    /**
     * Same as uploadFile, but for every selected path; it is started from the bottom toolbar.
     */
    private void uploadFileMore() {
        try {
            List<String> listFilePath = new ArrayList<>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listFilePath.add(fileModel.getFilePath());
            }
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one row for both layouts. The checkbox and detail-button visibility set at the top is
     * set again below for each row kind. A directory row is always drawn as the conflict folder:
     * its name, icon and hidden date and size are replaced, and in edit mode its checkbox is
     * invisible but still takes up space.
     */
    private void HelperHolderView(BaseAdapterHelper holder, FileModel item) {
        try {
            if (boolEditMode) {
                holder.setVisible(R.id.checkBoxFileSelect, true);
                holder.setVisible(R.id.imageViewFileDetail, false);
            } else {
                holder.setVisible(R.id.checkBoxFileSelect, false);
                holder.setVisible(R.id.imageViewFileDetail, true);
            }

            if (item != null) {
                // The checkbox state comes from the selection list on each bind, not from the
                // view, so reused row views never carry an old check.
                holder.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));

                holder.setText(R.id.textViewFileName, item.getFileName());
                holder.setText(R.id.textViewFileDate, item.getFileDateShow());
                holder.setText(R.id.textViewFileSize, item.getFileSizeShow());

                // The note icon shows only for files with CAD note info, and it is reset on every
                // bind because row views are reused.
                if (CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())) {
                    holder.setVisible(R.id.imageViewFileNoteIcon, true);
                } else {
                    holder.setVisible(R.id.imageViewFileNoteIcon, false);
                }

                int intResIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                holder.setImageResource(R.id.imageViewFileIcon, intResIcon);
                // The background is reset to transparent first because row views are reused. In
                // list mode, a supported drawing with a thumbnail path gets a black rounded
                // background and a 3D file gets the 3D one. In grid mode only 3D files get a
                // background.
                if (!isGridView) {/**非网格模式**/
                    holder.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !TextUtils.isEmpty(item.getFileIcon()) && !item.isDir()) {
                        holder.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        holder.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else {/**网格模式**/
                    holder.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        holder.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }
                // When the model has a thumbnail path, the host activity loads it into the icon
                // view, with the type icon passed as both fallback images.
                if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                    /** 支持的文件类型 */
                    getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), holder.getView(R.id.imageViewFileIcon), intResIcon, intResIcon);
                }
                if (item.isDir()) {
                    if (boolEditMode) {
                        holder.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                    } else {
                        holder.setVisible(R.id.checkBoxFileSelect, false);
                    }
                    holder.setVisible(R.id.viewFileDateAndSize, false);
                    holder.setVisible(R.id.imageViewFileDetail, false);
                    holder.setText(R.id.textViewFileName, mContext.getString(R.string.networkdisk_conflict_folder));
                    holder.setImageResource(R.id.imageViewFileIcon, R.drawable.netdisk_folder_conflict);
                } else {
                    if (boolEditMode) {
                        holder.setVisible(R.id.checkBoxFileSelect, true);
                        holder.setVisible(R.id.imageViewFileDetail, false);
                    } else {
                        holder.setVisible(R.id.checkBoxFileSelect, false);
                        holder.setVisible(R.id.imageViewFileDetail, true);
                    }
                    holder.setVisible(R.id.viewFileDateAndSize, true);
                }
                // The detail button carries the row position as its tag, which
                // ListItemClickListener parses to find the row.
                holder.setTag(R.id.imageViewFileDetail, holder.getPosition());
                holder.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the position back from the tag and opens the detail screen for that row of
     * m_ListFileModels.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int intPosition = Integer.valueOf(v.getTag().toString());
                detailFile(intPosition);
            }
        }
    };

    /**
     * Bottom toolbar buttons. Each passes its own event key to JNIMethodCall and then acts on the
     * whole selection.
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

    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Ignores taps while the list is null or empty and any position past its end.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return;
                }

                // In edit mode only file rows toggle selection; a tap on the conflict folder row
                // does nothing.
                if (boolEditMode) {
                    if (m_ListFileModels.get(position).isFile()) {
                        if (checkFileModelSelected(m_ListFileModels.get(position))) {
                            removeFileModelSelected(m_ListFileModels.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModels.get(position));
                        }
                    }
                } else {
                    final String strFilePath = m_ListFileModels.get(position).getFilePath();
                    File fileO = new File(strFilePath);
                    // If the path is gone from disk, the tap reloads the listing quietly instead
                    // of opening anything.
                    if (!fileO.exists()) {
                        getLocalFileModels(false, "");
                        return;
                    }

                    if (fileO.isFile()) {
                        // 打开文件
                        GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
                    } else {
                        // 打开文件夹
                        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
                        // Opening a folder sets the conflict state, remembers the folder in
                        // strCurrectPath and reloads with the loading dialog.
                        boolConflictState = true;
                        strCurrectPath = strFilePath;
                        getLocalFileModels(true, strCurrectPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Always returns true, so the press is consumed and no item click follows. In edit mode, on an
     * empty list or on an out-of-range position nothing else happens, and folder rows get no menu.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (boolEditMode || m_ListFileModels == null || m_ListFileModels.isEmpty() || position >= m_ListFileModels.size()) {
                return true;
            }
            if (m_ListFileModels.get(position).isFile()) {
                showDialogOperatioMenus_Share(position);
            }
            return true;
        }
    };

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the fragment,
     * and the worker in getLocalFileModels reaches the views only through it. Codes 100 and 400
     * end a load; code 1 toggles edit mode; code 2 applies select-all from a Boolean in obj.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 100:
                    try {
                        hideDataLoadingProgress();

                        List<FileModel> listSearchResult = new ArrayList<>();
                        if (message.obj != null) {
                            listSearchResult = (List<FileModel>) message.obj;
                        }
                        if (listSearchResult == null)
                            listSearchResult = new ArrayList<>();
                        // 加载本地缩略图
                        getHoldingActivity().loadLocalThumbnailPic(listSearchResult);
                        // Both fields take the same list object. filterFileModelsShow then splits
                        // them if a filter is set, and sortFileModelsShow sorts the full list and
                        // filters again.
                        m_ListFileModelsFilterAll = listSearchResult;
                        m_ListFileModels = listSearchResult;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        // The selection is kept across reloads. This call recomputes the
                        // select-all box and the count against the new row count.
                        refreshFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 400:
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    // obj must be a Boolean. True selects every file of the shown list; false
                    // clears the selection.
                    boolean boolAll = (boolean) message.obj;
                    if (boolAll) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
            }
        }
    };
}
