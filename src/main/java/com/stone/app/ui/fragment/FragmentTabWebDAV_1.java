/*
 * Lists files from this account's local download folder for a WebDAV disk, or from its conflict
 * subfolder. The user can filter, sort, multi-select, open, share, rename, delete, move, copy or
 * upload them. getLocalFileModels scans the folder on a worker thread and posts the result as
 * message 100 to handlerFragmentChild. The handler stores the list in m_ListFileModelsFilterAll
 * (the full list) and m_ListFileModels (the visible list the adapter shows), then filters, sorts
 * and recounts the selection held in m_ListFileModelSelected. boolConflictState decides which
 * folder is scanned, what the breadcrumb shows and which toolbar buttons appear. initViewFragment
 * must set the folder paths and views before initDataFragment attaches the adapter and starts the
 * first load.
 */
package com.stone.app.ui.fragment;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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
import com.stone.app.ui.activity.FileUploadWebDAVActivity;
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
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All work runs on the main thread except the folder scan, whose result comes back through
 * handlerFragmentChild. Positions received from list clicks and menus always index into
 * m_ListFileModels, not into the full list.
 */
public class FragmentTabWebDAV_1 extends BaseCloudDownloadFragment {

    private final boolean isGridView = false;
    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;
    private Context mContext;
    /**
     * Either the same object as m_ListFileModelsFilterAll when no filter is active, or a separate
     * filtered list. Deletion code checks which case applies before removing from it.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Selected entries are matched by file path through GCFileUtils.isCompareFiles, not by object
     * identity. Selected models therefore still count after a reload recreates them.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
    /**
     * Holds every entry of the scanned folder. It is sorted in place, and deletions remove entries
     * from it; the visible list is always rebuilt from it.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private RecyclerView mRecyclerView;
    private QuickAdapter<FileModel> mQuickAdapter;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * An empty value and the filter_all label both mean no filter in filterFileModelsShow.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Key handed to GCFileUtils.sortFileModelList. The sort popup sets it to one of fileDate,
     * fileName, fileSize or fileType.
     */
    private String strSortValue = "fileDate";
    /**
     * Starts false, matching the descending icon set in initView. Every pick of a sort option
     * flips it.
     */
    private boolean boolSortAsc = false;

    /**
     * Toggled by handler message 1. It switches rows between the checkbox and the detail icon, and
     * decides whether a tap selects a row or opens it.
     */
    private boolean boolEditMode = false;

    /**
     * Starts empty and is set only when a directory row is tapped. showDialogFolderAdd uses it as
     * the parent for a new folder.
     */
    private String strCurrectPath = "";
    private String strNetworkDiskName;
    /**
     * Both folder paths stay empty until initViewFragment derives them from the WebDAV user ID. A
     * load started before that would scan an empty path.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * True while the conflict folder is shown. It picks the scanned folder, the search root and
     * the breadcrumb entries. It also decides whether the conflict folder entry is prepended and
     * kept on top, and whether the upload and move buttons appear.
     */
    private boolean boolConflictState = false;
    private final int intFolderCount = 1;

    /**
     * Fires for the detail icon inside a row. HelperHolderView stores the row position as that
     * view's tag, and the tag is parsed back through toString, so it must be set before any click.
     */
    private final OnClickListener ListItemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int position = Integer.valueOf(v.getTag().toString());
                detailFile(position);
            }
        }
    };

    /**
     * Bottom toolbar buttons all act on the current selection in m_ListFileModelSelected, not on a
     * single row.
     */
    private final OnClickListener FileOperationOnClickListener = new OnClickListener() {


        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationUpload) {
                uploadFileMore();
            } else if (v.getId() == R.id.buttonOperationMove) {
                moveOrcopyFileMore("move");
            } else if (v.getId() == R.id.buttonOperationCopy) {
                moveOrcopyFileMore("copy");
            } else if (v.getId() == R.id.buttonOperationDelete) {
                deleteFileMore();
            }
        }
    };

    /**
     * Shared by the list and the grid, so position always refers to m_ListFileModels.
     */
    private final OnItemClickListener OnItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            try {

                // Drops taps whose position no longer fits the visible list, for example right
                // after a reload shrank it.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return;
                }

                // In edit mode a tap toggles selection. Directories are ignored, so the conflict
                // folder entry can never be selected.
                if (boolEditMode) {
                    if (m_ListFileModels.get(position).isFile()) {
                        if (checkFileModelSelected(m_ListFileModels.get(position))) {
                            removeFileModelSelected(m_ListFileModels.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModels.get(position));
                        }
                    }
                } else {
                    String strPath = m_ListFileModels.get(position).getFilePath();
                    File file = new File(strPath);
                    // A file deleted outside the app is not opened; the folder is reloaded
                    // instead. The empty path does not change which folder is scanned, because
                    // that choice comes from boolConflictState.
                    if (!file.exists()) {
                        getLocalFileModels(false, "");
                        return;
                    } else {
                        if (file.isFile()) {
                            GCFileUtils.openFileByApp(mContext, "netdisk", strPath, false);
                        } else {
                            // The only directory row is the conflict folder entry. Setting the
                            // state before reloading makes the worker scan FOLDERCONFLICT_PATH and
                            // the breadcrumb gain a second entry.
                            boolConflictState = true;
                            strCurrectPath = strPath;
                            getLocalFileModels(true, strCurrectPath);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Opens the per-file menu only outside edit mode and only for files. Returning true consumes
     * the long press, so the list does not also deliver a normal click for it.
     */
    private final OnItemLongClickListener OnItemLongClickListene = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

            if (!boolEditMode) {
                if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size()) {
                    if (m_ListFileModels.get(position).isFile()) {
                        showDialogOperatioMenus_Share(position);
                    }
                }
            }

            return true;
        }
    };

    /**
     * Created when the fragment is constructed, so it handles messages on that thread's looper,
     * normally the main thread, where views may be touched. Message 1 toggles edit mode, 2 selects
     * all or none, 100 delivers a scan result and 400 ends a failed load.
     */
    @SuppressLint("HandlerLeak")
    public Handler handlerFragmentChild = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    // msg.obj must be a non-null Boolean here, because the cast unboxes it. True
                    // selects every file of the visible list, false clears the selection.
                    boolean selected = (Boolean) msg.obj;
                    if (selected) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    // The toolbar is refreshed here as well, although both selection helpers
                    // already refresh it through refreshFileModelSelected.
                    showEditModeOperitionToolsBar();
                    break;
                case 100:
                    try {
                        hideDataLoadingProgress();
                        // A missing payload and a null list both become an empty list, so an empty
                        // folder and a failed scan display the same way.
                        List<FileModel> mAppFileListsData = new ArrayList<FileModel>();
                        if (msg.obj != null) {
                            mAppFileListsData = (List<FileModel>) msg.obj;
                        }
                        if (mAppFileListsData == null) {
                            mAppFileListsData = new ArrayList<FileModel>();
                        }

                        // Thumbnail paths are loaded into the models before they are shown, so
                        // HelperHolderView can read getFileIcon when rows bind.
                        getHoldingActivity().loadLocalThumbnailPic(mAppFileListsData);
                        // Order matters. Both lists start as the same object, the filter may then
                        // replace the visible list, the sort runs on the full list and filters it
                        // again, and the selection state is recounted last against the new list.
                        m_ListFileModelsFilterAll = mAppFileListsData;
                        m_ListFileModels = mAppFileListsData;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        refreshFileModelSelected();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 400:
                    try {
                        // Only the dialog and the list spinner are stopped; the lists and the
                        // adapter keep their previous content.
                        hideDataLoadingProgress();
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
     * The framework re-creates fragments through a public no-argument constructor, so it must
     * remain.
     */
    public FragmentTabWebDAV_1() {

    }

    /**
     * Both values are stored as serializable extras. onCreate reads param2 with getInt, which
     * works because the int was boxed to an Integer when stored.
     */
    public static FragmentTabWebDAV_1 newInstance(String param1, int param2) {
        FragmentTabWebDAV_1 fragment = new FragmentTabWebDAV_1();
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
        // Arguments are optional; a fragment created without newInstance skips this block.
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            int mParam2 = getArguments().getInt("param2");
        }

    }

    /**
     * Wires the top and bottom toolbars, the filter and sort buttons, the list and grid views and
     * their pull-to-refresh containers. Any exception is caught here, so a missing view id leaves
     * the later fields null instead of crashing.
     */
    private void initView(View view) {
        try {

            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom toolbar stays hidden until edit mode has at least one selected file;
            // showEditModeOperitionToolsBar is the only code that shows it.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);

            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // Reads the checkbox after it has toggled. Checked replaces the selection with every
            // file in the visible list, with directories skipped; unchecked clears it.
            checkBoxSelectAll.setOnClickListener(new OnClickListener() {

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
            // The add-folder button is hidden, but its listener stays attached in case it is
            // shown.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFolderAdd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            // The search root follows the current state, and the two type values differ only by
            // state. Request code 123 makes onActivityResult reload whatever result comes back.
            imageViewFileSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(mContext, FileSearchActivity.class);
                    if (boolConflictState) {
                        myIntent.putExtra("File_search_type", 38);
                        myIntent.putExtra("File_search_root", FOLDERCONFLICT_PATH);
                    } else {
                        myIntent.putExtra("File_search_type", 34);
                        myIntent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
                    }
                    startActivityForResult(myIntent, 123);
                }
            });

            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The initial label and arrow match the defaults strSortValue fileDate and boolSortAsc
            // false, so the first sort runs newest-first by date, if the helper treats false as
            // descending.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // Starts disabled. The scroll listener below enables it only while the first visible
            // row index is 0, so a pull starts a refresh only at the top of the list.
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads the current folder with the loading dialog.
                    // hideDataLoadingProgress stops this spinner when the result arrives.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    // i is the index of the first visible item. Any scroll away from the top
                    // disables the pull so it cannot clash with scrolling back up.
                    if (i == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The grid reloads the same way. hideDataLoadingProgress resets only the list
                    // spinner, and setDataAdapter keeps the grid container hidden.
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getLocalFileModels(true, "");
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    if (i == 0) {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the horizontal breadcrumb. It holds one entry for the download folder and a second
     * one while the conflict folder is shown.
     */
    private void initFilePathView(View view) {
        try {

            listFilePathShow = new ArrayList<File>();

            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {

                    // Labels depend on the position, not on the File: position 0 always shows the
                    // download label and any later position shows the conflict label.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
                    } else {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
                    }
                }
            };

            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping position 0 returns to the download folder and any other position
                    // enters the conflict folder. The worker in getLocalFileModels reads this flag
                    // to pick the folder to scan.
                    boolConflictState = position != 0;
                    String filePath = listFilePathShow.get(position).getPath();
                    getLocalFileModels(true, filePath);
                }
            });

            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View v, int position) {
                    return true;
                }
            });

            // Sets the application-wide onChildViewTouchScoll flag while a finger is down on a
            // breadcrumb item and clears it on release. Returning false leaves the event to normal
            // handling, so item clicks still work.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View v, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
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
                    }
                    return false;
                }
            });

            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // The list is empty at this point; loadFilePathData fills it on every load.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the grid container and gives only the list an adapter, so the grid never shows data
     * here. This must run before any load, because filterFileModelsShow and the selection helpers
     * call into mQuickAdapter.
     */
    private void setDataAdapter() {
        swipeRefreshLayoutGrid.setVisibility(View.GONE);
        mQuickAdapter = getQuickAdapter();
        appDataShow_ListView.setAdapter(mQuickAdapter);
        swipeRefreshLayoutList.setVisibility(View.VISIBLE);
    }

    private QuickAdapter<FileModel> getQuickAdapter() {

        // Built over m_ListFileModels as it is at this moment. Later loads swap the content
        // through replaceAll, so the adapter object itself is kept.
        return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {

            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        };
    }

    /**
     * Binds one recycled row. Because rows are reused, every visibility and background is set on
     * both branches; otherwise a row could keep the checkbox or dark background of the item it
     * showed before.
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

            // A null item leaves the row with only the edit-mode visibility applied.
            if (item == null) {
                return;
            }

            // The checkbox reflects selection by path, so a row stays checked after a reload
            // recreates its model.
            helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));

            helper.setText(R.id.textViewFileName, item.getFileName());
            helper.setText(R.id.textViewFileDate, item.getFileDateShow());
            helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
            // Shows the note marker when CAD note data exists for this exact file path.
            if (CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())) {
                helper.setVisible(R.id.imageViewFileNoteIcon, true);
            } else {
                helper.setVisible(R.id.imageViewFileNoteIcon, false);
            }
            int iResId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
            helper.setImageResource(R.id.imageViewFileIcon, iResId);
            // The transparent background resets recycled rows. Drawing files, and then 3D files,
            // get a dark rounded background behind their icon.
            helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);

            if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !item.isDir()) {
                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
            } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
            }

            // Files with a stored thumbnail path get the image loaded over the type icon. The same
            // icon serves as placeholder and error image.
            if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), iResId, iResId);
            }

            // The only folder listed here is the conflict folder
            if (item.isDir()) {
                if (boolEditMode) {
                    // INVISIBLE keeps the checkbox space, so the folder row lines up with file
                    // rows that show checkboxes in edit mode.
                    helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect, false);
                }
                helper.setVisible(R.id.viewFileDateAndSize, false);
                helper.setVisible(R.id.imageViewFileDetail, false);
                // The folder name on disk is replaced with the conflict folder label, and date and
                // size are hidden for it.
                helper.setText(R.id.textViewFileName, mContext.getString(R.string.networkdisk_conflict_folder));
                helper.setImageResource(R.id.imageViewFileIcon, R.drawable.netdisk_folder_conflict);
            } else {
                if (boolEditMode) {
                    helper.setVisible(R.id.checkBoxFileSelect, true);
                    helper.setVisible(R.id.imageViewFileDetail, false);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect, false);
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
                helper.setVisible(R.id.viewFileDateAndSize, true);
            }

            // Stores the adapter position for ListItemClickListener. It matches m_ListFileModels
            // because the adapter always shows that list.
            helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
            helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Files that have CAD note data go to the activity's share dialog. Other files go to the
     * system share sheet with the generic share title.
     */
    private void shareFile(FileModel item) {
        if (CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())) {
            getHoldingActivity().showShareDialog(item);
        } else {
            String strTitle = mContext.getResources().getString(R.string.share);
            GCShareUtils gcShareUtils = new GCShareUtils(mContext);
            gcShareUtils.shareToSystem(getHoldingActivity(), item.getFilePath(), strTitle);
        }
    }

    /**
     * Toggles the favorite mark for this path. A new favorite is recorded with the source key
     * netdisk.
     */
    private void favoriteFile(FileModel item) {
        if (ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(item.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(item.getFilePath(), "netdisk");
        }
    }

    /**
     * Request code 109 makes onActivityResult reload the folder when the detail screen returns
     * RESULT_OK, since a rename or delete there may have changed it.
     */
    private void detailFile(int position) {
        FileModel item = m_ListFileModels.get(position);
        Intent myIntent = new Intent(mContext, FileDetailActivity.class);
        myIntent.putExtra("position", position);
        myIntent.putExtra("extra_file_from_key", "netdisk");
        myIntent.putExtra("extra_file_detail_path", item.getFilePath());
        startActivityForResult(myIntent, 109);
    }

    /**
     * The field is prefilled with the name without extension. The original extension is added back
     * for files, so the user cannot change it: for plan.dwg the field shows plan, and typing site
     * renames it to site.dwg. An empty name or a name already present in the same parent folder
     * keeps the dialog open with a toast.
     */
    private void renameFile(final int position) {
        final FileModel item = m_ListFileModels.get(position);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mCustomDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String strNewFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strNewFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            if (item.isFile()) {
                                strNewFileName += "." + item.getFileType();
                            }

                            String strParentDir = GCFileUtils.getFilePathOfParent(item.getFilePath());
                            if (GCFileUtils.isFileExist(strParentDir + File.separator + strNewFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            // The stored view tag is moved from the old path to the new one, so
                            // per-file settings follow the rename.
                            String strNewPath = GCFileUtils.renameFile(item.getFilePath(), strNewFileName);

                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(item.getFilePath(), strNewPath);

                            // The same model object is updated in place. The set calls store it
                            // back into the visible list and redraw the row through the adapter,
                            // without a rescan.
                            item.setFilePath(strNewPath);
                            item.setFileName(strNewFileName);

                            m_ListFileModels.set(position, item);
                            mQuickAdapter.set(position, item);

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            String strFileNoExtension = GCFileUtils.getFileNameNoExtension(item.getFileName());
            builder.getEditText().setText(strFileNoExtension);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialog.showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After confirmation, each selected path is deleted from disk as a file or a whole folder, and
     * its stored view tag is dropped. Every entry with that path is removed from the full list.
     * The selection is then cleared and the filter re-applied, which rebuilds the visible list and
     * the adapter from the full list.
     */
    private void deleteFileMore() {
        try {
            CustomDialog mDialog = new CustomDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {@Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        for (FileModel item : m_ListFileModelSelected) {
                            String strPathDelete = item.getFilePath();
                            if (GCFileUtils.isFileExist(strPathDelete)) {
                                if (item.isFile()) {
                                    GCFileUtils.deleteFile(strPathDelete);
                                } else {
                                    GCFileUtils.deleteDir(strPathDelete);
                                }
                            }

                            AppSharedPreferences.getInstance().deleteCADViewTag(strPathDelete);

                            // Walks backwards, so removing index i does not shift entries that
                            // have not been checked yet. Paths are compared ignoring case, so
                            // entries whose paths differ only in letter case are removed as well.
                            for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                                String strFilePathDelete = m_ListFileModelsFilterAll.get(i).getFilePath();
                                if (strPathDelete.equalsIgnoreCase(strFilePathDelete)) {
                                    m_ListFileModelsFilterAll.remove(i);
                                }
                            }
                        }

                        clearFileModelSelected();
                        showEditModeOperitionToolsBar();
                        filterFileModelsShow(strSelectFilter);
                    }
                })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * position indexes m_ListFileModels as it was when the menu opened. Unlike deleteFileMore, the
     * adapter is updated directly here instead of re-filtering.
     */
    private void deleteFile(final int position) {
        try {
            CustomDialog mDialog = new CustomDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {@Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        FileModel item = m_ListFileModels.get(position);
                        String strPathDelete = item.getFilePath();
                        if (GCFileUtils.isFileExist(strPathDelete)) {
                            if (item.isFile()) {
                                GCFileUtils.deleteFile(strPathDelete);
                            } else {
                                GCFileUtils.deleteDir(strPathDelete);
                            }
                        }

                        AppSharedPreferences.getInstance().deleteCADViewTag(item.getFilePath());

                        for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                            String strFilePathDelete = m_ListFileModelsFilterAll.get(i).getFilePath();
                            if (item.getFilePath().equalsIgnoreCase(strFilePathDelete)) {
                                m_ListFileModelsFilterAll.remove(i);
                            }

                        }

                        // With no filter both fields point to the same list, and the loop above
                        // has already removed the entry. Removing by position again would drop a
                        // second, unrelated entry. With a filter such as dwg, the visible list is
                        // a separate object and needs its own removal.
                        if (m_ListFileModels != m_ListFileModelsFilterAll) {
                            m_ListFileModels.remove(position);
                        }

                        if (mQuickAdapter != null) {
                            // The row is removed from the adapter only when the adapter holds more
                            // entries than the visible list. This happens when the visible list
                            // has just lost the entry. Otherwise the rows are only redrawn.
                            if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                mQuickAdapter.remove(position);
                            } else {
                                mQuickAdapter.notifyDataSetChanged();
                            }
                        }


                        // The selection is not touched here, because single deletes only happen
                        // outside edit mode.
                        showEditModeOperitionToolsBar();
                    }
                })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the selected paths with the move or copy type and an empty folderPath. Request code
     * 112 makes onActivityResult reload with progress and clear the selection on RESULT_OK.
     */
    private void moveOrcopyFileMore(String operateType) {
        try {
            List<String> listPath = new ArrayList<String>();
            for (FileModel item : m_ListFileModelSelected) {
                listPath.add(item.getFilePath());
            }
            Intent myIntent = new Intent(mContext, FileMoveActivity.class);
            myIntent.putExtra("fileOperateType", operateType);
            myIntent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            myIntent.putExtra("folderPath", "");
            startActivityForResult(myIntent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-file form of moveOrcopyFileMore, started from the long-press menu with the same
     * request code 112.
     */
    private void moveOrcopyFile(FileModel item, String operateType) {
        List<String> listPath = new ArrayList<String>();
        listPath.add(item.getFilePath());
        Intent myIntent = new Intent(mContext, FileMoveActivity.class);
        myIntent.putExtra("fileOperateType", operateType);
        myIntent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
        myIntent.putExtra("folderPath", "");
        startActivityForResult(myIntent, 112);
    }

    /**
     * Passes the selected paths to the WebDAV upload screen, with the localized upload label as
     * the operation type, under request code 200. onActivityResult has no case for 200, so
     * returning from it leaves the list as it is.
     */
    private void uploadFileMore() {
        try {
            List<String> listPath = new ArrayList<String>();
            for (FileModel item : m_ListFileModelSelected) {
                listPath.add(item.getFilePath());
            }
            Intent myIntent = new Intent(mContext, FileUploadWebDAVActivity.class);
            myIntent.putExtra("file_operation_type", mContext.getString(R.string.upload));
            myIntent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            startActivityForResult(myIntent, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-file form of uploadFileMore, started from the long-press menu.
     */
    private void uploadFile(FileModel item) {
        List<String> listPath = new ArrayList<String>();
        listPath.add(item.getFilePath());

        Intent myIntent = new Intent(mContext, FileUploadWebDAVActivity.class);
        myIntent.putExtra("file_operation_type", mContext.getString(R.string.upload));
        myIntent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
        startActivityForResult(myIntent, 200);
    }

    /**
     * With no filter, the visible list becomes the full list object itself. Otherwise a new list
     * keeps every directory plus the files whose type matches, ignoring case: filter dwg keeps the
     * conflict folder and a.DWG but drops b.pdf. mQuickAdapter must already exist, or the
     * exception is caught and the adapter keeps its old rows.
     */
    private void filterFileModelsShow(String filterFileType) {
        try {
            if (TextUtils.isEmpty(filterFileType) || filterFileType.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                List<FileModel> mFilterFileModels = new ArrayList<FileModel>();
                for (FileModel item : m_ListFileModelsFilterAll) {
                    if (item.isDir()) {
                        mFilterFileModels.add(item);
                    } else {
                        if (item.getFileType().equalsIgnoreCase(filterFileType)) {
                            mFilterFileModels.add(item);
                        }
                    }
                }
                m_ListFileModels = mFilterFileModels;
            }
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same popup serves the filter and the sort button. It reports the tapped view, so the
     * callback tells them apart by the view id.
     */
    private void showPopupWindowFilterAndSort(View v, List<String> listFilterPath, String strFileFilter) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, listFilterPath, strFileFilter, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

            @Override
            public void onPopupSelectItem(View view, String value) {
                if (view.getId() == R.id.textViewFileFilter) {
                    // A filter pick only re-filters; it does not change the sort direction or
                    // order.
                    strSelectFilter = value;
                    textViewFileFilter.setText(strSelectFilter);
                    filterFileModelsShow(strSelectFilter);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = value;
                    textViewFileSort.setText(strSelectSort);
                    if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Each sort pick flips the direction, even when it changes the key.
                        // Starting from descending by date, picking name sorts ascending by name,
                        // and picking name again sorts descending. A label that matches none of
                        // the four options changes the text but triggers no sort.
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                    }
                    // The arrow is updated after the branches, so it always shows the direction
                    // now in effect.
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
     * Sorts the full list in place, applies the filter again and refreshes the adapter.
     */
    private void sortFileModelsShow() {
        try {
            // Keep the conflict folder entry at the top, outside of sorting
            if (!boolConflictState) {
                // In the download view the first entry is the conflict folder added by the scan.
                // It is taken out before sorting and re-added at index 0 afterwards, so sorting
                // never moves it. In the conflict view no such entry exists and nothing is
                // removed.
                if (m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0 && m_ListFileModelsFilterAll.get(0).isDir()) {
                    m_ListFileModelsFilterAll.remove(0);
                }
            }
            // The sort runs on the full list in place, so the filter applied next sees the new
            // order.
            GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
            if (!boolConflictState) {
                // A fresh model for the conflict folder is inserted rather than the removed one,
                // so it reflects the folder's current state on disk.
                m_ListFileModelsFilterAll.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
            }
            filterFileModelsShow(strSelectFilter);

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the menu set from the item. Directories get the netdisk-all set. Files get a
     * different set depending on whether the path is inside the conflict folder and whether it is
     * a favorite, and on whether it is a zip-type archive. The menu reports each entry by its
     * string resource id.
     */
    private void showDialogOperatioMenus_Share(final int position) {
        final FileModel item = m_ListFileModels.get(position);

        if (item.isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        } else {
            if (ApplicationStone.getInstance().checkConflictFilePath(item.getFilePath())) {
                if (ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(item.getFileName()) && !item.isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(item.getFileName()) && !item.isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                    }
                }
            } else {
                if (ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(item.getFileName()) && !item.isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(item.getFileName()) && !item.isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
                    }
                }
            }
        }

        // Drawing files get menu entries for sharing with or without notes.
        boolean isNoteCAD = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(position).getFileType());

        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, isNoteCAD, new CustomDialogOperationMenus_Share.OperationInterface() {

            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position_menus, long id, int menuID) {
                // Each case uses position and item as captured when the menu opened. A reload
                // before the pick would make position refer to whatever row now has that index.
                switch (menuID) {
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(position), "copy");
                        break;
                    case R.string.delete:
                        deleteFile(position);
                        break;
                    case R.string.detail:
                        detailFile(position);
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(position));
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(position));
                        break;
                    case R.string.move:
                        moveOrcopyFile(m_ListFileModels.get(position), "move");
                        break;
                    case R.string.file_unpack:
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(position).getFilePath(), true);
                        break;
                    case R.string.rename:
                        renameFile(position);
                        break;
                    // Both share entries send the captured item's file through the system share
                    // sheet with the drawing share title.
                    case R.string.note_local_share_local:
                    case R.string.share:
                        String strTitle = mContext.getResources().getString(R.string.share_dwg);
                        GCShareUtils gcShareUtils = new GCShareUtils(mContext);
                        gcShareUtils.shareToSystem(getHoldingActivity(), item.getFilePath(), strTitle);
                        break;
                    // Sharing with notes hands the model to the activity's share dialog.
                    case R.string.note_local_share_all:
                        getHoldingActivity().showShareDialog(m_ListFileModels.get(position));
                        break;
                    default:
                        break;
                }
            }
        });
        // The popup is shown against mActivity from the base class, not against mContext.
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

    /**
     * Shows the loading dialog only when asked, then rebuilds the breadcrumb at once and scans on
     * a worker. The scanned folder is chosen from boolConflictState when the worker runs, not from
     * strFilePathIn. If starting the load throws, message 400 still hides the progress.
     */
    private void getLocalFileModels(final boolean showProgress, String strFilePathIn) {

        try {

            if (showProgress) {
                showDataLoadingProgress();
            }

            loadFilePathData(new File(strFilePathIn));

            Runnable network = new Runnable() {
                @Override
                public void run() {

                    String strPath = FOLDERDOWNLOAD_PATH;
                    if (boolConflictState) {
                        strPath = FOLDERCONFLICT_PATH;
                    }

                    List<FileModel> list = new ArrayList<FileModel>();
                    // The contents of the scanned folder are collected into list by the helper;
                    // this code only prepends the folder entry.
                    GCFileUtils.getFileModelListALL(new File(strPath), list);
                    // Only the download view gets the conflict folder entry, and always at index
                    // 0; sortFileModelsShow relies on it being first.
                    if (!boolConflictState) {
                        list.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                    }

                    // Views may only be touched on the handler's thread, so the result is posted
                    // as message 100 instead of being applied here.
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 100;
                    msg.obj = list;
                    handlerFragmentChild.sendMessage(msg);
                }
            };

            AppThreadManager.getInstance().start(network);

        } catch (Exception e) {
            e.printStackTrace();
            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * The bottom bar shows only in edit mode with at least one selected entry. Upload and move,
     * with their spacers, show only in the conflict view; in the download view only copy and
     * delete remain.
     */
    private void showEditModeOperitionToolsBar() {
        try {

            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                boolean isUploadFolder = false;
                for (FileModel item : m_ListFileModelSelected) {
                    if (item.isDir()) {
                        isUploadFolder = true;
                        break;
                    }
                }

                // Hides or shows each button together with its spacer, so the remaining buttons
                // keep even gaps.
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
     * Replaces the whole selection with every file of the given list; directories are skipped.
     * Nothing happens before the adapter exists. A null list keeps the current selection but still
     * redraws and recounts.
     */
    private void addFileModelSelected(List<FileModel> fileModels_All) {
        if (mQuickAdapter != null) {
            if (fileModels_All != null) {
                m_ListFileModelSelected.clear();
                for (FileModel item : fileModels_All) {
                    if (item.isFile()) {
                        m_ListFileModelSelected.add(item);
                    }
                }
            }

            mQuickAdapter.notifyDataSetChanged();

            refreshFileModelSelected();
        }
    }

    /**
     * Does not check for duplicates. onItemClick calls it only after checkFileModelSelected has
     * returned false.
     */
    private void addFileModelSelected(FileModel item) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(item);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Removes only the first match found from the end, compared by path. A single path therefore
     * needs a single call.
     */
    private void removeFileModelSelected(FileModel item) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && item != null) {
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    if (GCFileUtils.isCompareFiles(item.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
                        m_ListFileModelSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null) {
                m_ListFileModelSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Path comparison lets a reloaded model match a selected model for the same file, even though
     * they are different objects.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        if (m_ListFileModelSelected != null && fileModel != null) {
            for (FileModel item : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), item.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Recounts the selection against the visible list, then updates the select-all box, the "(n)"
     * counter, the bottom toolbar and the holding activity. It is called after every selection
     * change and after every load.
     */
    private void refreshFileModelSelected() {

        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<FileModel>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }

        // Only files are counted, as the conflict folder cannot be selected
        int intFileCount = 0;
        for (FileModel item : m_ListFileModels) {
            if (item.isFile()) {
                intFileCount++;
            }
        }
        boolean isCheckedAll = false;
        // Select-all counts as checked when the selection is non-empty and at least as large as
        // the number of visible files. With 3 files and 3 selected it is checked. With 0 files and
        // 0 selected it stays unchecked, because the selection must be non-empty.
        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && intFileCount <= m_ListFileModelSelected.size()) {
            isCheckedAll = true;
        }
        checkBoxSelectAll.setChecked(isCheckedAll);
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();
        // The activity receives the same checked state and count, so any controls it shows for
        // selection stay in step with this fragment.
        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * Persists the mode and updates the chrome. Entering edit mode removes the long-press menu and
     * hides the filter and breadcrumb rows. Leaving restores them and clears the selection. The
     * final redraw switches every row between checkbox and detail icon, so mQuickAdapter must
     * exist before the first call.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                // Removing the long-press listener keeps the per-file menu from opening while rows
                // are being selected.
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
     * Refuses to continue when strCurrectPath lacks folder permission. Otherwise it asks for a
     * name, rejects an empty or already existing name, creates the folder under strCurrectPath and
     * reloads without the dialog. The dialog closes even when creation fails, after an error
     * toast.
     */
    private void showDialogFolderAdd() {
        try {

            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }

            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            String strNewFolderName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strNewFolderName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            String newFolderPath = strCurrectPath + File.separator + strNewFolderName;
                            if (GCFileUtils.isFileExist(newFolderPath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            if (GCFileUtils.createDir(newFolderPath)) {
                                getLocalFileModels(false, strCurrectPath);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            }
                            dialog.dismiss();

                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataLoadingProgress() {
        try {
            // The loading dialog is created once on first use and reused. It can be cancelled,
            // which hides it while the scan continues and its result still arrives.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("").setCancelable(true).create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stops the list's pull-to-refresh spinner, which is why the list refresh and move/copy
     * returns can switch it on before loading.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (swipeRefreshLayoutList != null) {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Breadcrumb entries shown by mQuickAdapterRecyclerView. The entries are the folder Files in
     * the order loadFilePathData puts them.
     */
    private List<File> listFilePathShow = new ArrayList<File>();

    /**
     * Rebuilds the breadcrumb from scratch on every load. The download folder is always present,
     * and the conflict folder is inserted at index 0 while the conflict view is active. The
     * entries depend only on boolConflictState.
     */
    private void loadFilePathData(File selectFolderPathAdd) {

        try {

            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<File>();
            }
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
     * Set by showDialogOperatioMenus_Share just before the menu dialog is built. The arrays come
     * from AppConstants.
     */
    private int[] intOperationMenus = null;

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
    }

    /**
     * The holding activity serves as context. The download and conflict paths are derived from the
     * WebDAV user ID, so they must be set before any scan. The grid is passed to the activity for
     * its screen setup.
     */
    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getHoldingActivity();

        initView(view);

        initFilePathView(view);

        strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppWebDAVPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppWebDAVPathConflict(strNetworkDiskName);

        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * The order matters. The adapter must exist before showEditMode redraws it, and before the
     * load's filter calls replaceAll on it. The first load runs without the loading dialog.
     */
    @Override
    protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();
        getLocalFileModels(false, "");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * One event carries a Boolean in its data and reloads the current folder only when it is true.
     * The other re-applies the activity's screen setup to the grid.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 1118481:
                boolean isNeedRefresh = (boolean) event.getData();
                if (isNeedRefresh) {
                    getLocalFileModels(false, "");
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The search screen can change files, so its return reloads before the result code is
        // checked, whatever the result.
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
                // After a move or copy, the list spinner runs until hideDataLoadingProgress
                // handles the reload result. The selection is cleared because moved paths may no
                // longer exist here.
                swipeRefreshLayoutList.setRefreshing(true);
                getLocalFileModels(true, "");
                clearFileModelSelected();
                break;
            default:
                break;
        }
    }
}
