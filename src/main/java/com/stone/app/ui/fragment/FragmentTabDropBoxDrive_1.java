/*
 * Shows the files stored locally for a net-disk account: either its download folder or its
 * conflict folder, chosen by boolConflictState. getLocalFileModels reads the folder on a
 * background thread and posts the result to handlerFragmentChild as code 100. The handler then
 * stores the full list, derives the shown list through the type filter, sorts it with the
 * conflict-folder row pinned first, and refreshes the selection state. boolEditMode switches a tap
 * between opening an entry and toggling it in m_ListFileModelSelected, which feeds the bulk
 * upload, move, copy and delete buttons. Detail, search and move screens started from here trigger
 * a reload when they return.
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
import com.stone.util.NetdiskDropBoxDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTabDropBoxDrive_1 extends BaseCloudDownloadFragment {
    /**
     * Runs on the looper of the thread that created the fragment, so list and view updates posted
     * from the loader thread land here. Within this class only codes 100 and 400 are posted, both
     * by getLocalFileModels; codes 1 and 2 arrive through the public field from outside the class.
     */
    public Handler handlerFragmentChild = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                // msg.obj must be a Boolean: true selects every file in the shown list
                // (directories are skipped by addFileModelSelected), and false empties the
                // selection. The bottom toolbar is then updated to match.
                case 2:
                    boolean checked = (boolean) msg.obj;
                    if(checked) {
                        addFileModelSelected(m_ListFileModels);
                    }else{
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                // Code 100 carries the listing built by the loader thread. The spinner or
                // pull-refresh indicator is closed first, so it still goes away if any later step
                // throws and the catch swallows the error.
                case 100:
                    try {
                        hideDataLoadingProgress();
                        // A missing or null payload becomes an empty list, so the filter, sort and
                        // selection steps below always get a non-null list.
                        List<FileModel> listFileModel = new ArrayList<>();
                        if(msg.obj != null){
                            listFileModel = (List<FileModel>) msg.obj;
                        }
                        if(listFileModel == null){
                            listFileModel = new ArrayList<>();
                        }
                        // Thumbnails are loaded for the models before they are stored and drawn,
                        // so the adapter can pick up each item's icon path in HelperHolderView.
                        getHoldingActivity().loadLocalThumbnailPic(listFileModel);
                        // Both fields point to the same list here. Filtering must run before
                        // sorting because it reassigns m_ListFileModels, and sortFileModelsShow
                        // then sorts the full list and shows it filtered again.
                        m_ListFileModelsFilterAll = listFileModel;
                        m_ListFileModels = listFileModel;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        refreshFileModelSelected();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Code 400 is posted only when starting the loader fails. Its sole job is to close
                // the progress UI that getLocalFileModels may have opened.
                case 400:
                    try {
                        hideDataLoadingProgress();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;
    private TextView textViewSelectCount;
    private CheckBox checkBoxSelectAll;
    private Context mContext;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    private QuickAdapter<FileModel> mQuickAdapter;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * The rows the adapter shows. With no filter set this is the same list object as
     * m_ListFileModelsFilterAll, and deleteFile relies on that identity check.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Files picked in edit mode, matched by path rather than by object identity, so they survive a
     * reload that builds new models.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    /**
     * The full, unfiltered listing of the current folder, sorted. Outside conflict state its index
     * 0 holds the conflict-folder row.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * Empty, or the "all" filter string, means no filtering. Any other value is matched
     * case-insensitively against each file's type.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";

    private boolean isGridView = false;
    /**
     * Sort key handed to GCFileUtils.sortFileModelList. The popup only ever sets it to "fileDate",
     * "fileName", "fileSize" or "fileType".
     */
    private String strSortValue = "fileDate";
    /**
     * Starts false, so the first listing is newest-first by date, and the sort label shows the
     * descending arrow.
     */
    private boolean boolSortAsc = false;
    private String strNetworkDiskName;
    /**
     * Set only when a directory row is tapped. It is used as the parent folder for new-folder
     * creation and its permission check.
     */
    private String strCurrectPath = "";
    private boolean boolEditMode = false;
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * Selects which folder the loader reads: false reads FOLDERDOWNLOAD_PATH and prepends a
     * conflict-folder row, true reads FOLDERCONFLICT_PATH with no extra row.
     */
    private boolean boolConflictState = false;
    /**
     * The number of rows that cannot be selected outside conflict state: the single pinned
     * conflict-folder row.
     */
    private final int intFolderCount = 1;
    /**
     * Backs the horizontal path bar. It holds one File in download state and two in conflict
     * state.
     */
    private List<File> listFilePathShow;
    /**
     * Shared by the list and the grid, so both modes behave the same. Positions index
     * m_ListFileModels, which the adapter shows in the same order.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String strFilePath;
            File mFile;
            try {
                // Guards against a tap that lands while the list is empty or is being replaced by
                // a shorter one.
                if(m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position){
                    return;
                }
                // In edit mode only files toggle selection. The conflict-folder row is a
                // directory, so tapping it does nothing here.
                if(boolEditMode){
                    if(m_ListFileModels.get(position).isFile()){
                        if(checkFileModelSelected(m_ListFileModels.get(position))){
                            removeFileModelSelected(m_ListFileModels.get(position));
                        }else{
                            addFileModelSelected(m_ListFileModels.get(position));
                        }
                    }
                }else {
                    strFilePath = m_ListFileModels.get(position).getFilePath();
                    mFile = new File(strFilePath);
                    // The entry no longer exists on disk, for example after being deleted
                    // elsewhere, so the list is reloaded quietly instead of opening it.
                    if (!mFile.exists()) {
                        getLocalFileModels(false,"");
                    } else {
                        if (mFile.isFile()) {
                            //open file
                            GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
                        } else {
                            //open folder
                            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
                            // Entering a directory switches to conflict state. The folder that
                            // gets listed comes from that flag alone, because the path argument
                            // only reaches loadFilePathData, which does not read it.
                            boolConflictState = true;
                            strCurrectPath = strFilePath;
                            getLocalFileModels(true, strCurrectPath);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Opens the operation menu for a file. It is detached in edit mode by showEditMode, and the
     * isFile check keeps it from opening on the conflict-folder row.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode) {
                if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size() && m_ListFileModels.get(position).isFile()) {
                    showDialogOperatioMenus_Share(position);
                }
            }
            // Returning true consumes the long press, so the item click listener does not also
            // fire and open the file.
            return true;
        }
    };

    public FragmentTabDropBoxDrive_1() {
        // Required empty public constructor
    }

    /**
     * Both values are stored as Serializable. onCreate reads param2 back with getInt, which works
     * because the int is boxed as an Integer.
     */
    public static FragmentTabDropBoxDrive_1 newInstance(String param1, int param2) {
        FragmentTabDropBoxDrive_1 fragment = new FragmentTabDropBoxDrive_1();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_1;
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // mContext must be set first, because initView and initFilePathView build adapters,
        // listeners and strings from it.
        mContext = getHoldingActivity();
        initView(view);
        initFilePathView(view);
        strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
        // Both folder paths derive from the net-disk user ID, so they are fixed for the fragment's
        // lifetime. Every later load reads one of them.
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(strNetworkDiskName);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void initDataFragment(View view) {
        // The adapter must exist before showEditMode, which calls
        // mQuickAdapter.notifyDataSetChanged. The first load runs without the loading dialog.
        setDataAdapter();
        showEditMode();
        getLocalFileModels(false,"");
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
    }


    private void initView(View view) {
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom operation bar stays hidden until edit mode has at least one selection.
            // showEditModeOperitionToolsBar decides when it appears.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // By the time onClick runs, the checkbox has already toggled, so isChecked gives the
            // new state. Checked selects every file in the shown rows, unchecked clears the
            // selection.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModels);
                    }else{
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
            // The add-folder button starts hidden, and nothing in this class makes it visible
            // again.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            // The search screen is rooted at the folder currently listed, with a type extra that
            // matches the state. Its result code 123 makes onActivityResult reload in every case,
            // even when the search was cancelled.
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");
                    Intent tagIntent = new Intent(mContext, FileSearchActivity.class);
                    if(boolConflictState) {
                        tagIntent.putExtra("File_search_type", 38);
                        tagIntent.putExtra("File_search_root", FOLDERCONFLICT_PATH);
                    }else {
                        tagIntent.putExtra("File_search_type", 34);
                        tagIntent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
                    }
                    FragmentTabDropBoxDrive_1.this.startActivityForResult(tagIntent, 123);
                }
            });
            // Each mode uses its own row layout, so switching rebuilds the adapter instead of just
            // swapping containers.
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isGridView = !isGridView;
                    if(isGridView){
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> listSelect = AppConstants.getFileFilterData(mContext);
                    showPopupWindowFilterAndSort(v, listSelect, strSelectFilter);
                }
            });
            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> listSelect = AppConstants.getFileSortData(mContext);
                    showPopupWindowFilterAndSort(v, listSelect, strSelectSort);
                }
            });
            // The sort label starts on "time" to match strSortValue "fileDate". The arrow reflects
            // boolSortAsc, which starts descending.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if(boolSortAsc){
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.file_sort_asc_single,0);
            }else{
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_des_single,0);
            }

            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // pull to refresh for the list view
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener enables it only while the first
            // visible row is index 0, so a downward drag in the middle of the list scrolls instead
            // of refreshing.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The indicator is turned on explicitly, and the reload also opens the dialog.
                    // hideDataLoadingProgress later stops only the indicator of the current
                    // display mode.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getLocalFileModels(true,"");
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);
                }
            });

            // pull to refresh for the grid view
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getLocalFileModels(true,"");
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initFilePathView(View view) {
        try {
            // The path bar starts empty and is filled by loadFilePathData on every load.
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    // The label comes from position alone, not from the File held: position 0 gets
                    // the download-tab string, and any later position gets the conflict-folder
                    // string.
                    if(helper.getPosition() == 0){
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
                    }else{
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
                    }
                }
            };
            // Position 0 leaves conflict state and any other position enters it. The reload then
            // lists the folder matching that flag.
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    if(i == 0){
                        boolConflictState = false;
                    }else{
                        boolConflictState = true;
                    }
                    String strFilePathClick = listFilePathShow.get(i).getPath();
                    getLocalFileModels(true, strFilePathClick);
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int i) {
                    return true;
                }
            });
            // Keeps the app-wide onChildViewTouchScoll flag true from finger down to finger up, so
            // other code can tell that this horizontal bar is being touched.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int i, MotionEvent event) {
                    switch (event.getAction()){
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
                    // Returning false leaves the event to the bar's normal handling, so scrolling
                    // and clicks keep working.
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One popup serves both the filter and the sort labels. The callback tells them apart by the
     * id of the anchor view passed back as v.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> list, String currentSelect) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, list, currentSelect, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View v, String selectValue) {
                if(v.getId() == R.id.textViewFileFilter){
                    // A new filter is applied to the already-sorted full list, so the shown rows
                    // keep their sort order without sorting again.
                    strSelectFilter = selectValue;
                    textViewFileFilter.setText(strSelectFilter);
                    filterFileModelsShow(strSelectFilter);
                }else if(v.getId() == R.id.textViewFileSort){
                    strSelectSort = selectValue;
                    textViewFileSort.setText(strSelectSort);
                    // Every pick of a sort option flips the direction, including picking the same
                    // one again. For example, from the initial descending date order, choosing
                    // "time" gives ascending date, and choosing it again gives descending. An
                    // option that matches no branch changes only the label.
                    if(selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    }else if(selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    }else if(selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    }else if(selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow is redrawn after any sort pick so it matches boolSortAsc.
                    if(boolSortAsc){
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.file_sort_asc_single,0);
                    }else{
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_des_single,0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }


    /**
     * Rebuilds the path bar: the download folder, plus the conflict folder when it is open.
     */
    private void loadFilePathData(File mFile) {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            // The order matters: the download path goes in first, and in conflict state the
            // conflict path is inserted ahead of it. That gives [conflict, download] versus
            // [download].
            listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
            if(boolConflictState) {
                listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                // The adapter is given the rebuilt list and redrawn, so the bar always matches the
                // current state.
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Opens the dialog only when asked, refreshes the path bar at once, then reads the folder off
     * the main thread. The UI changes only when the handler receives code 100.
     */
    private void getLocalFileModels(boolean showLoading, final String strCurrectPath) {
        try {
            if(showLoading) {
                showDataLoadingProgress();
            }
            loadFilePathData(new File(strCurrectPath));
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    // The folder is chosen inside the worker from boolConflictState as it is when
                    // the thread runs, not as it was when getLocalFileModels was called.
                    String FOLDERPATH = FOLDERDOWNLOAD_PATH;
                    if(boolConflictState){
                        FOLDERPATH = FOLDERCONFLICT_PATH;
                    }else{
                        FOLDERPATH = FOLDERDOWNLOAD_PATH;
                    }
                    File mFolder = new File(FOLDERPATH);
                    List<FileModel> list = new ArrayList<>();
                    GCFileUtils.getFileModelListALL(mFolder, list);
                    // In download state the conflict folder is prepended as a row, so it shows
                    // first before any sorting. sortFileModelsShow keeps it there afterwards.
                    if(!boolConflictState){
                        //add Conflict Folder
                        list.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
                    }

                    // Only the handler touches views and the shared lists. The worker hands over
                    // its new list and does not keep using it.
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 100;
                    msg.obj = list;
                    handlerFragmentChild.sendMessage(msg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // If starting the load throws, code 400 is posted so the dialog opened above is still
            // closed.
            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            // Only the refresh layout of the current mode is stopped. That is the one whose pull,
            // or the code 112 result, turned it on.
            if(isGridView){
                if (swipeRefreshLayoutGrid != null) {
                    swipeRefreshLayoutGrid.setRefreshing(false);
                }
            }else {
                if (swipeRefreshLayoutList != null) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built lazily once and reused for every later load.
     */
    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(true).create();
            }
            mCustomDialogLoading.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both variants bind rows through HelperHolderView. They differ only in row layout, and both
     * are built from the current m_ListFileModels.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        if (isGridView) {
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }
            };
        }
    }

    /**
     * Binds one row: edit-mode checkbox, name, date, size, note badge, type icon and thumbnail.
     * Directory rows are then overridden as the conflict folder. Every exception is caught, so one
     * bad row cannot break the whole list.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
        try {
            if(boolEditMode){
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.setVisible(R.id.imageViewFileDetail, false);
            }else{
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setVisible(R.id.imageViewFileDetail, true);
            }

            // The visibility defaults above are applied first, so even a null item leaves a row in
            // a consistent edit or normal layout.
            if(item == null){
                return;
            }
            // The checkbox is driven from the selection list, not from the view, so recycled rows
            // show the right state.
            helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
            helper.setText(R.id.textViewFileName, item.getFileName());
            helper.setText(R.id.textViewFileDate, item.getFileDateShow());
            helper.setText(R.id.textViewFileSize, item.getFileSizeShow());

            if(CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())){
                helper.setVisible(R.id.imageViewFileNoteIcon, true);
            }else{
                helper.setVisible(R.id.imageViewFileNoteIcon, false);
            }
            int IconId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
            helper.setImageResource(R.id.imageViewFileIcon, IconId);
            // In list mode DWG and 3D files get distinct rounded backgrounds behind the icon. In
            // grid mode only 3D files do. The background is first reset to transparent because
            // rows are recycled.
            if(!isGridView){
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                if(ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()){
                    helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                }else if(ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()){
                    helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                }
            }else{
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                if(ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()){
                    helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                }
            }
            // When the file has a thumbnail path, it is loaded into the icon view, with the type
            // icon used as both placeholder and error image.
            if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), IconId, IconId);
            }

            // Every directory row is drawn as the conflict folder, using its fixed name and icon
            // whatever the real folder name is. No date, size or detail button is shown for it.
            if(item.isDir()){
                if(boolEditMode){
                    // In edit mode the checkbox is made INVISIBLE, which keeps its space in the
                    // row, so the folder row lines up with the file rows.
                    helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                }else{
                    helper.setVisible(R.id.checkBoxFileSelect, false);
                }
                helper.setVisible(R.id.viewFileDateAndSize, false);
                helper.setVisible(R.id.imageViewFileDetail, false);
                helper.setText(R.id.textViewFileName, mContext.getString(R.string.networkdisk_conflict_folder));
                helper.setImageResource(R.id.imageViewFileIcon, R.drawable.netdisk_folder_conflict);
            }else{
                if(boolEditMode){
                    helper.setVisible(R.id.checkBoxFileSelect, true);
                    helper.setVisible(R.id.imageViewFileDetail, false);
                }else{
                    helper.setVisible(R.id.checkBoxFileSelect, false);
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
                helper.setVisible(R.id.viewFileDateAndSize, true);
            }

            // The row position is stored as a tag so ListItemClickListener knows which entry the
            // detail button belongs to.
            helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
            helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * ItemListener
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index;
            if(v.getId() == R.id.imageViewFileDetail) {
                // The tag holds the position set in HelperHolderView, which indexes
                // m_ListFileModels.
                index = Integer.valueOf(v.getTag().toString());
                detailFile(index);
            }
        }
    };

    /**
     * Example: with the full list [conflict, a.dwg 2KB, b.dwg 5KB] and key "fileSize" ascending,
     * the conflict row is taken out, [a, b] is sorted, and then a fresh conflict model goes back
     * at index 0, giving [conflict, a, b]. Descending gives [conflict, b, a]. In conflict state
     * nothing is removed or added. mQuickAdapter must already exist.
     */
    private void sortFileModelsShow() {
        try {
            // The conflict-folder row at index 0 of the full list is taken out before sorting and
            // put back at index 0 afterwards. This keeps it pinned first whatever the sort key or
            // direction.
            if(!boolConflictState && m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0){
                // The row is removed only if index 0 is a directory. That keeps a file from being
                // dropped if the list somehow lacks the conflict row.
                if(m_ListFileModelsFilterAll.get(0).isDir()){
                    m_ListFileModelsFilterAll.remove(0);
                }
            }
            GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
            if(!boolConflictState) {
                //add Conflict Folder
                m_ListFileModelsFilterAll.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
            }
            // The filter is applied again, so the shown rows follow the sort.
            filterFileModelsShow(strSelectFilter);
            if(m_ListFileModels == null){
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds m_ListFileModels from the full list and pushes it to the adapter. With no filter,
     * the shown list becomes the full list itself, not a copy.
     */
    private void filterFileModelsShow(String strSelectFilter) {
        try {
            List<FileModel> listFileModel = null;
            // A real filter builds a new list. Directories always pass, so the conflict row
            // survives any filter. Files pass when their type equals the filter ignoring case.
            // Example: filter "dwg" on [conflict, a.DWG, b.pdf] gives [conflict, a.DWG].
            if(!TextUtils.isEmpty(strSelectFilter) && !strSelectFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                listFileModel = new ArrayList<>();
                for (FileModel mFileModel : m_ListFileModelsFilterAll){
                    if(mFileModel.isDir()){
                        listFileModel.add(mFileModel);
                    }else {
                        if (mFileModel.getFileType().equalsIgnoreCase(strSelectFilter)) {
                            listFileModel.add(mFileModel);
                        }
                    }
                }
                m_ListFileModels = listFileModel;
            }else{
                // Aliasing the two lists means any change to the full list, such as a delete, also
                // shows here without another copy.
                listFileModel = m_ListFileModelsFilterAll;
                m_ListFileModels = listFileModel;
            }
            if(m_ListFileModels == null){
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A linear scan comparing paths with GCFileUtils.isCompareFiles. It runs once per bound row,
     * so the cost grows with the size of the selection.
     */
    private boolean checkFileModelSelected(FileModel item) {
        if (m_ListFileModelSelected != null && item != null) {
            for (FileModel mFileModel : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(item.getFilePath(), mFileModel.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removeFileModelSelected(FileModel item) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && item != null) {
                // Walks from the end and removes only the first match found, which is enough
                // because a path is added once per toggle.
                for (int k = m_ListFileModelSelected.size()-1; k >= 0; k--) {
                    if(GCFileUtils.isCompareFiles(item.getFilePath(), m_ListFileModelSelected.get(k).getFilePath())){
                        m_ListFileModelSelected.remove(k);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Recomputes the select-all checkbox, the count label and the toolbar from the two lists, then
     * passes the same state to the holding activity. It needs checkBoxSelectAll to be initialised.
     */
    private void refreshFileModelSelected() {
        if(m_ListFileModels == null){
            m_ListFileModels = new ArrayList<>();
        }
        if(m_ListFileModelSelected == null){
            m_ListFileModelSelected = new ArrayList<>();
        }
        // the conflict folder entry is not selectable, so it is left out of the "all selected" count
        checkBoxSelectAll.setChecked(((m_ListFileModels != null) && (m_ListFileModelSelected.size() > 0) && (((m_ListFileModels.size() - (boolConflictState ? 0 : intFolderCount)) <= m_ListFileModelSelected.size()))));
        textViewSelectCount.setText(String.format("(%d)",m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();
        getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * Adds without checking for duplicates. The item click listener checks checkFileModelSelected
     * first, so each path goes in once.
     */
    private void addFileModelSelected(FileModel item) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(item);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Replaces the selection with every file in listFile, skipping directories. A null list keeps
     * the current selection but still refreshes the views.
     */
    private void addFileModelSelected(List<FileModel> listFile) {
        if (mQuickAdapter != null) {
            if(listFile != null) {
                m_ListFileModelSelected.clear();
                for (FileModel mFileModel : listFile){
                    if(mFileModel.isFile()){
                        m_ListFileModelSelected.add(mFileModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Empties the selection and redraws, so every row checkbox clears. Like the other selection
     * methods, it does nothing until an adapter exists.
     */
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
     * Builds a fresh adapter for the chosen mode, attaches it to that container, and hides the
     * other one. mQuickAdapter is reassigned, so later calls always reach the visible view.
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
     * Opens the detail screen for one row, passing its index and path. A RESULT_OK for request 109
     * reloads the list.
     */
    private void detailFile(int index) {
        FileModel item = m_ListFileModels.get(index);
        Intent tagIntent = new Intent(mContext, FileDetailActivity.class);
        tagIntent.putExtra("position", index);
        tagIntent.putExtra("extra_file_from_key", "netdisk");
        tagIntent.putExtra("extra_file_detail_path", item.getFilePath());
        FragmentTabDropBoxDrive_1.this.startActivityForResult(tagIntent, 109);
    }

    /**
     * Files with a CAD note use the activity's share dialog. Other files go straight to the system
     * share sheet with the share_dwg text.
     */
    private void shareFile(FileModel item) {
        if(CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())){
            getHoldingActivity().showShareDialog(item);
        }else{
            String strShareContent = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), item.getFilePath(), strShareContent);
        }
    }

    /**
     * Sends a one-element path array to the upload screen. No result is awaited, so the list is
     * not reloaded afterwards.
     */
    private void uploadFile(FileModel item) {
        List<String> listFilePathArray = new ArrayList<>();
        listFilePathArray.add(item.getFilePath());
        Intent tagIntent = new Intent(mContext, FileUploadActivity.class);
        tagIntent.putExtra("fileOperateType", "upload");
        tagIntent.putExtra("filePathArray", listFilePathArray.toArray(new String[listFilePathArray.size()]));
        FragmentTabDropBoxDrive_1.this.startActivity(tagIntent);
    }

    /**
     * Sends every selected path in one array, so a single upload screen handles the whole batch.
     */
    private void uploadFileMore() {
        try {
            List<String> listFilePathArray = new ArrayList<>();
            for (FileModel mFileModel : m_ListFileModelSelected){
                listFilePathArray.add(mFileModel.getFilePath());
            }
            Intent tagIntent = new Intent(mContext, FileUploadActivity.class);
            tagIntent.putExtra("fileOperateType", "upload");
            tagIntent.putExtra("filePathArray", listFilePathArray.toArray(new String[listFilePathArray.size()]));
            FragmentTabDropBoxDrive_1.this.startActivity(tagIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Toggles the favorite mark by path, recording "netdisk" as the source when adding it.
     */
    private void favoriteFile(FileModel item) {
        if(ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath())){
            ApplicationStone.getInstance().removeFavoriteFile(item.getFilePath());
        }else{
            ApplicationStone.getInstance().setFavoriteFile(item.getFilePath(), "netdisk");
        }
    }
    /**
     * Renames the file or folder at index and updates that row in place, without a reload.
     */
    private void renameFile(int index) {
        final FileModel item = m_ListFileModels.get(index);
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strNewFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strNewFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // For files the extension is added back, so the user edits only the
                            // base name. Example: "plan" for site.dwg of type "dwg" becomes
                            // "plan.dwg".
                            if (item.isFile()) {
                                strNewFileName = strNewFileName + "." + item.getFileType();
                            }
                            // The clash check uses the same parent folder as the rename, so an
                            // existing sibling with that name stops it with a toast.
                            String strNewFilePath = GCFileUtils.getFilePathOfParent(item.getFilePath()) + File.separator + strNewFileName;
                            if (GCFileUtils.isFileExist(strNewFilePath)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }
                            strNewFilePath = GCFileUtils.renameFile(item.getFilePath(), strNewFileName);
                            // The stored view tag is moved from the old path key to the new one,
                            // so it follows the file.
                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(item.getFilePath(), strNewFilePath);

                            // The same model object is updated and then set back at its index in
                            // both the list and the adapter, so the row redraws with the new name.
                            item.setFilePath(strNewFilePath);
                            item.setFileName(strNewFileName);
                            m_ListFileModels.set(index, item);
                            mQuickAdapter.set(index, item);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(item.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mCustomDialogEdit.showDialog(builder);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts the move or copy screen with one path and an empty folderPath. Its result code 112
     * reloads the list and clears the selection.
     */
    private void moveOrcopyFile(FileModel item, String operateType) {
        List<String> listFilePathArray = new ArrayList<>();
        listFilePathArray.add(item.getFilePath());
        Intent tagIntent = new Intent(mContext, FileMoveActivity.class);
        tagIntent.putExtra("fileOperateType", operateType);
        tagIntent.putExtra("filePathArray", listFilePathArray.toArray(new String[listFilePathArray.size()]));
        tagIntent.putExtra("folderPath", "");
        FragmentTabDropBoxDrive_1.this.startActivityForResult(tagIntent, 112);
    }

    private void moveOrcopyFileMore(String operateType) {
        try {
            List<String> listFilePathArray = new ArrayList<>();
            for (FileModel mFileModel : m_ListFileModelSelected){
                listFilePathArray.add(mFileModel.getFilePath());
            }
            Intent tagIntent = new Intent(mContext, FileMoveActivity.class);
            tagIntent.putExtra("fileOperateType", operateType);
            tagIntent.putExtra("filePathArray", listFilePathArray.toArray(new String[listFilePathArray.size()]));
            tagIntent.putExtra("folderPath", "");
            FragmentTabDropBoxDrive_1.this.startActivityForResult(tagIntent, 112);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The menu set chosen for the most recent long press.
     */
    private int[] intOperationMenus = null;
    /**
     * Picks the menu set from four facts: directory or file, inside the conflict path or not,
     * favorite or not, and archive type or not. Then shows the menu. index is read from
     * m_ListFileModels when an entry is tapped, so the list must not change while the menu is
     * open.
     */
    private void showDialogOperatioMenus_Share(final int index){
        FileModel mFile = m_ListFileModels.get(index);
        if(mFile.isDir()){
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        }else {
            if (ApplicationStone.getInstance().checkConflictFilePath(mFile.getFilePath())) {
                if (ApplicationStone.getInstance().checkFavoriteFile(mFile.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                    // Archive files get the variant of each set with the unpack entry. The !isDir
                    // check always holds here, because this branch handles files only.
                    if(ApplicationStone.getInstance().isSupportFileType_ZIP(mFile.getFileName()) && !mFile.isDir()){
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                    if(ApplicationStone.getInstance().isSupportFileType_ZIP(mFile.getFileName()) && !mFile.isDir()){
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                    }
                }
            } else {
                if (ApplicationStone.getInstance().checkFavoriteFile(mFile.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
                    if(ApplicationStone.getInstance().isSupportFileType_ZIP(mFile.getFileName()) && !mFile.isDir()){
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
                    if(ApplicationStone.getInstance().isSupportFileType_ZIP(mFile.getFileName()) && !mFile.isDir()){
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
                    }
                }
            }
        }
        // The file type string, not the file name, is passed to the DWG check to decide the menu's
        // support flag.
        final boolean isFileSupport = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(index).getFileType());
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, isFileSupport, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int stringId) {
                // Entries are told apart by their label string id. Each branch works on the row at
                // index.
                switch (stringId) {
                    case R.string.file_unpack:
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(index);
                        break;
                    case R.string.rename:
                        renameFile(index);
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
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    // Both plain share and local note share send the file path to the system share
                    // sheet with the share_dwg text. The all-notes share goes through the
                    // activity's dialog.
                    case R.string.share:
                        String strShareContent = mContext.getResources().getString(R.string.share_dwg);
                        new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), mFile.getFilePath(), strShareContent);
                        break;
                    case R.string.note_local_share_local:
                        String strNoteDrawingShareContent = mContext.getResources().getString(R.string.share_dwg);
                        new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), mFile.getFilePath(), strNoteDrawingShareContent);
                        break;
                    case R.string.note_local_share_all:
                        getHoldingActivity().showShareDialog(m_ListFileModels.get(index));
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

    /**
     * Deletes one row after confirmation, removing it from disk, from saved preferences, and from
     * both lists without a reload.
     */
    private void deleteFile(final int index) {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            FileModel item = m_ListFileModels.get(index);
                            // Files and folders are deleted with different helpers. If the path is
                            // already gone, only the in-memory cleanup runs.
                            if(GCFileUtils.isFileExist(item.getFilePath())) {
                                if (item.isFile()) {
                                    GCFileUtils.deleteFile(item.getFilePath());
                                } else {
                                    GCFileUtils.deleteDir(item.getFilePath());
                                }
                            }
                            AppSharedPreferences.getInstance().deleteCADViewTag(item.getFilePath());
                            // Walks backwards so removing does not shift the rows still to be
                            // checked. Every row whose path matches, ignoring case, is removed.
                            for (int k = m_ListFileModelsFilterAll.size()-1;k >= 0;k--){
                                String strFilterPath = m_ListFileModelsFilterAll.get(k).getFilePath();
                                if(item.getFilePath().equalsIgnoreCase(strFilterPath)){
                                    m_ListFileModelsFilterAll.remove(k);
                                }
                            }
                            // When the shown list is the full list itself, the loop above has
                            // already removed the row. Removing again by index would drop a second
                            // entry.
                            if (m_ListFileModels != m_ListFileModelsFilterAll) {
                                m_ListFileModels.remove(index);
                            }
                            if (mQuickAdapter != null) {
                                // A row count above the shown list's size means the adapter still
                                // holds the deleted row, so it is removed by index. Otherwise a
                                // redraw is enough.
                                if(mQuickAdapter.getCount() > m_ListFileModels.size()){
                                    mQuickAdapter.remove(index);
                                }else{
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }
                            showEditModeOperitionToolsBar();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes every selected path after one confirmation, then rebuilds the shown rows from the
     * pruned full list through the current filter.
     */
    private void deleteFileMore() {
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.delete))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            for (FileModel mFileModel : m_ListFileModelSelected){
                                    String strFilePath = mFileModel.getFilePath();
                                    if(GCFileUtils.isFileExist(strFilePath)) {
                                        if (mFileModel.isFile()) {
                                            GCFileUtils.deleteFile(strFilePath);
                                        } else {
                                            GCFileUtils.deleteDir(strFilePath);
                                        }
                                    }
                                    AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);
                                    // The same backward path removal as deleteFile, run once for
                                    // each selected entry.
                                    for (int k = m_ListFileModelsFilterAll.size()-1;k >= 0;k--){
                                        String strFilterPath = m_ListFileModelsFilterAll.get(k).getFilePath();
                                        if(strFilePath.equalsIgnoreCase(strFilterPath)){
                                            m_ListFileModelsFilterAll.remove(k);
                                        }
                                    }
                            }

                            // The selection is cleared before the rows are rebuilt, so no deleted
                            // path stays selected or counted.
                            clearFileModelSelected();
                            showEditModeOperitionToolsBar();
                            filterFileModelsShow(strSelectFilter);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies boolEditMode to the views, saves it in preferences, and tells the holding activity.
     * mQuickAdapter must exist, because every row's checkbox is redrawn.
     */
    private void showEditMode() {
        try {
            if(boolEditMode){
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                // Long press is detached in edit mode, so holding a row cannot open the operation
                // menu while selecting.
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);

                // The filter bar and the path bar are hidden, so the folder and filter cannot
                // change while a selection is in progress.
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            }else{
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                // Leaving edit mode drops every selection and hides the bottom bar, so the next
                // edit session starts empty.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
            getHoldingActivity().showEditMode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The bottom bar shows only in edit mode with at least one selection.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if(boolEditMode){
                if(m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    for (FileModel mFileModel : m_ListFileModelSelected) {
                        if (mFileModel.isDir()) {
                            break;
                        }
                    }
                    // Upload and move, with their spacers, appear only in conflict state. Copy and
                    // delete are always available in the bar.
                    if(boolConflictState) {
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
                    }else{
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
                    }
                }else{
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                }
            }else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates a subfolder of strCurrectPath after a permission check on it, then reloads on
     * success. Empty names and names already in use are refused with a toast and keep the dialog
     * open.
     */
    private void showDialogFolderAdd() {
        try {
            if(!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)){
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String strFolderName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFolderName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // The new path is built by joining strCurrectPath and the trimmed name
                            // with the platform separator.
                            String strNewFolderPath = strCurrectPath + File.separator + strFolderName;
                            if(GCFileUtils.isFileExist(strNewFolderPath)){
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }
                            if (GCFileUtils.createDir(strNewFolderPath)) {
                                getLocalFileModels(false,strCurrectPath);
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
                    }).create();
            mCustomDialogEdit.showDialog(builder);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Routes the bottom-bar buttons to the bulk operations, which all act on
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


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values stored by newInstance. Without arguments, nothing is read.
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            int mParam2 = getArguments().getInt("param2");
        }
    }

    /**
     * Returning true has the base fragment deliver events to onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // One code makes the activity run onScreenChangen again on the grid. The other reloads the
        // listing, but only when its Boolean payload is true.
        switch (event.getCode()) {
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 1118481:
                boolean data = (boolean) event.getData();
                if(data) {
                    getLocalFileModels(false,"");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent tagIntent) {
        super.onActivityResult(requestCode, resultCode, tagIntent);
        // Search results reload the list whatever the result code. The other requests need
        // RESULT_OK, which the check below enforces.
        if(requestCode == 123){
            getLocalFileModels(false,"");
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 109:
                getLocalFileModels(false,"");
                break;
            // After a move or copy, the current mode's refresh indicator and the dialog show while
            // reloading, and the selection is cleared because the moved paths may no longer be
            // listed.
            case 112:
                (isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
                getLocalFileModels(true,"");
                clearFileModelSelected();
                break;
            default:
                break;
        }
    }

}
