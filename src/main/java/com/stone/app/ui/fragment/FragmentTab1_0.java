/*
 * Browses one folder of local storage at a time, showing its entries in a list or a grid under a
 * breadcrumb bar of parent folders. getLocalFileModels checks storage permission, rebuilds the
 * breadcrumb, scans the folder on a worker thread and posts the result to handlerFragmentChild.
 * That handler stores the result in m_ListFileModelsFilterAll and m_ListFileModels, then filters
 * and sorts it into the adapter. Edit mode adds multi-select through m_ListFileModelSelected and a
 * bottom toolbar for upload, move, copy and delete. A long press outside edit mode opens a
 * per-item menu, and selection and edit-mode changes are pushed to the FragmentTab1 found by tag.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.melririo.MelriRioManager;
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
import com.stone.app.ui.activity.AppTransparentDistributeActivity;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class FragmentTab1_0 extends BaseFragment {
    /**
     * Set to the holding activity in initViewFragment before initView runs, because
     * getDefaultSortValue inside initView already needs it for string lookups.
     */
    private Context mContext;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode, imageViewFolderBack;
    private TextView textViewFileFilter, textViewSelectCount, textViewFileSort;
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    private CheckBox checkBoxSelectAll;
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    private final int intFolderCount = 0;
    /**
     * Set to 1 when select-all skipped the app's own root folder, and back to 0 when the selection
     * is cleared. refreshFileModelSelected subtracts it from the row count, so the select-all box
     * can be ticked even though that folder can never be selected.
     */
    private int appRootCount = 0;
    /**
     * Rebuilt on each tap of the filter or sort label, so only the latest popup is held here.
     */
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * Created lazily on the first load that shows a dialog and reused afterwards, so its cancel
     * listener is wired only once.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Held so showGuidePage2 can close the previous instance before it decides whether to open a
     * new one.
     */
    private MelriRioManager mMelriRioManager;

    /**
     * One adapter serves whichever of the list or grid is visible. setDataAdapter replaces it on
     * every mode switch, and all selection and data methods notify this instance.
     */
    private QuickAdapter<FileModel> mQuickAdapter;
    /**
     * False shows the ListView inside swipeRefreshLayoutList and true shows the GridView inside
     * swipeRefreshLayoutGrid. It also picks the item layout in getQuickAdapter and decides which
     * spinner hideDataLoadingProgress stops.
     */
    private boolean isGridView = false;
    /**
     * m_ListFileModels is what the adapter shows, and it stays null until the first load or sort.
     * With the filter set to all it is the very same list object as m_ListFileModelsFilterAll,
     * which deleteFile tests by reference. m_ListFileModelSelected holds the ticked rows, matched
     * by path rather than by object.
     */
    private List<FileModel> m_ListFileModels, m_ListFileModelSelected = new ArrayList<>();
    /**
     * The unfiltered result of the last folder scan; each filter change rebuilds m_ListFileModels
     * from this list, so switching filters needs no rescan.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
    // 记录当前加载数据的路径
    private String strCurrectPath = "";
    // 用于记录编辑&&选择模式
    private boolean boolEditMode = false;
    // 用于记录第一次加载数据
    private boolean isLoadFirst = true, boolCancelLoading = false;
    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that builds the fragment; the scan thread in getLocalFileModels uses it to hand
     * results back to the views. Message 77 reloads strCurrectPath with the loading dialog, 88 and
     * 99 show guide pages, 100 delivers a scan result, 400 only hides the progress, 1 toggles edit
     * mode and 2 selects or clears all rows.
     */
    public Handler handlerFragmentChild = new Handler() {

        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 77:
                    getLocalFileModels(true, strCurrectPath);
                    break;
                case 88:
                    showGuidePage1();
                    break;
                case 99:
                    showGuidePage2();
                    break;
                case 100:
                    try {
                        // A null obj or a null list both become an empty list, so the empty list
                        // posted on a permission failure clears the view instead of throwing.
                        List<FileModel> arrayList = new ArrayList<FileModel>();
                        if (msg.obj != null) {
                            arrayList = (List<FileModel>) msg.obj;
                        }
                        if (arrayList == null) {
                            arrayList = new ArrayList<FileModel>();
                        }
                        // Every scanned entry is tagged with source "local" before display, the
                        // same source string this class passes to openFileByApp and
                        // FileDetailActivity.
                        for (FileModel fileModel : arrayList) {
                            fileModel.setFileFrom("local");
                        }
                        // Both fields point to one list here. The current filter may then replace
                        // m_ListFileModels with a narrower copy, and the sort orders whatever ends
                        // up displayed. Filtering has to come first, because sortFileModelsShow
                        // only touches m_ListFileModels.
                        m_ListFileModelsFilterAll = arrayList;
                        m_ListFileModels = arrayList;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when the update above throws, so the dialog and the
                    // pull-to-refresh spinner are not left showing.
                    hideDataLoadingProgress();
                    break;
                case 400:
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Flips edit mode and lets showEditMode redo the toolbars, the listeners and the
                // parent's state; leaving edit mode also clears the selection there.
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    // msg.obj must be a Boolean here: true selects every row except the app root
                    // folder and false clears the selection. A null obj fails on unboxing, and
                    // that failure is not caught.
                    if ((Boolean) msg.obj) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                default:
                    break;
            }
        }
    };

    // 选择文件返回后交给中转界面打开
    private ActivityResultLauncher<Intent> mGetContentResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result carrying an Intent is forwarded, and its data URI is
                    // handed to AppTransparentDistributeActivity as an ACTION_VIEW request. The
                    // launcher is registered in a field initializer because
                    // registerForActivityResult has to be called before the fragment is created.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Intent intent = new Intent(getActivity(), AppTransparentDistributeActivity.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(result.getData().getData());
                        startActivity(intent);
                    }
                }
            });

    public FragmentTab1_0() {
        // 必需的无参数的 public 构造函数
    }

    /**
     * Both arguments are stored with putSerializable under "param1" and "param2", and onCreate
     * reads them back from the same keys.
     */
    public static FragmentTab1_0 newInstance(String param1, int param2) {
        FragmentTab1_0 fragment = new FragmentTab1_0();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            int mParam2 = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Codes 546 and 1118481 reload the current folder without the loading dialog, and only when
     * their data is Boolean true. Code 3355647 switches to the folder carried in its data when
     * that text is non-empty, then reloads 50 ms later through message 77, this time with the
     * dialog. Code 2236962 schedules guide page 2 and reapplies onScreenChangen to the grid. Data
     * for the first three codes must not be null.
     */
    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        switch (eventBusData.getCode()) {
            case 546:
            case 1118481:
                if ((Boolean) eventBusData.getData()) {
                    getLocalFileModels(false, strCurrectPath);
                }
                break;
            case 3355647:
                if (!TextUtils.isEmpty(eventBusData.getData().toString())) {
                    strCurrectPath = eventBusData.getData().toString();
                }
                // The delayed message reads strCurrectPath only when it runs, so it picks up the
                // path set just above.
                handlerFragmentChild.sendEmptyMessageDelayed(77, 50);
                break;
            case 2236962:
                handlerFragmentChild.sendEmptyMessageDelayed(99, 500);
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab1_0;
    }

    @Override
    protected void initViewFragment(View view, @Nullable Bundle savedInstanceState) {
        // mContext must be set before initView, whose getDefaultSortValue call reads strings
        // through it. initFilePathView must also create the breadcrumb adapter before any load
        // reaches loadFilePathData.
        mContext = getHoldingActivity();
        initView(view);
        initFilePathView(view);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    private void initView(View view) {
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom toolbar starts hidden; showEditModeOperitionToolsBar shows it once edit
            // mode has at least one selected row.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // The listener runs after the click has already toggled the box, so isChecked is the
            // new state. Checked selects every row except the app root folder, and unchecked
            // clears the selection.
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

            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two permission paths follow the channel check. One uses hasPermissionStorage
                    // and either shows the activity's pre-permission prompt, when
                    // READ_EXTERNAL_STORAGE has not been recorded as refused, or requests
                    // permissions. The other uses hasPermissionStorage_Android11 and posts message
                    // 333 to the main activity's handler. The new-folder dialog opens only when
                    // permission is present, and the pull-to-refresh listeners follow the same
                    // branches.
                    if (GCDeviceUtils.isAppUmengChannel_GooglePlay(getHoldingActivity())) {
                        if (!GCPermissionUtils.hasPermissionStorage(getHoldingActivity())) {
                            // 提示去开启权限
                            if (!GCPermissionUtils.hasPermissionStorage(getHoldingActivity()) && AppSharedPreferences.getInstance().getAppPermissionsRefused(android.Manifest.permission.READ_EXTERNAL_STORAGE) == false) {
                                getHoldingActivity().beforePermissionsShow();
                            } else {
                                getHoldingActivity().requestPermissionsForApp();
                            }
                        } else {
                            showDialogFolderAdd();
                        }
                    } else {
                        if (!GCPermissionUtils.hasPermissionStorage_Android11(getHoldingActivity())) {
                            getHoldingActivity().handlerMainActivity.sendEmptyMessageDelayed(333, 0);
                        } else {
                            showDialogFolderAdd();
                        }
                    }

                }
            });

            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current folder is passed as the search root. Request code 123 makes
                    // onActivityResult reload the folder without a dialog, whatever result comes
                    // back.
                    JNIMethodCall.setUmengDataAnalysis("CALL_FILE_FILELIST_SEARCH");
                    Intent intent = new Intent(mContext, FileSearchActivity.class);
                    intent.putExtra("File_search_type", 21);
                    intent.putExtra("File_search_root", strCurrectPath);
                    startActivityForResult(intent, 123);
                }
            });

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching modes builds a new adapter for the other layout; the event is
                    // reported only when switching to the grid.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both labels open the same popup with their own options and current choice;
                    // the popup's callback tells them apart by the id of the anchor view.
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
            // Must run after textViewFileSort is found, since it writes the stored sort label and
            // direction arrow into that view.
            getDefaultSortValue();
            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            // 监听下拉-列表
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Both refresh layouts start disabled. The scroll listeners below enable
            // pull-to-refresh only while the first row is at the top, so a downward drag elsewhere
            // scrolls the list instead of reloading.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (GCDeviceUtils.isAppUmengChannel_GooglePlay(getHoldingActivity())) {
                        if (!GCPermissionUtils.hasPermissionStorage(getHoldingActivity())) {
                            swipeRefreshLayoutList.setRefreshing(false);
                            // 提示去开启权限
                            if (!GCPermissionUtils.hasPermissionStorage(getHoldingActivity()) && AppSharedPreferences.getInstance().getAppPermissionsRefused(android.Manifest.permission.READ_EXTERNAL_STORAGE) == false) {
                                getHoldingActivity().beforePermissionsShow();
                            } else {
                                getHoldingActivity().requestPermissionsForApp();
                            }
                        } else {
                            // The spinner is left running here, and hideDataLoadingProgress stops
                            // it when the load's message 100 or 400 is handled. Without permission
                            // it is stopped at once, because no load will come back to stop it.
                            swipeRefreshLayoutList.setRefreshing(true);
                            getLocalFileModels(true, strCurrectPath);
                        }
                    } else {
                        if (!GCPermissionUtils.hasPermissionStorage_Android11(getHoldingActivity())) {
                            swipeRefreshLayoutList.setRefreshing(false);
                            getHoldingActivity().handlerMainActivity.sendEmptyMessageDelayed(333, 0);
                        } else {
                            swipeRefreshLayoutList.setRefreshing(true);
                            getLocalFileModels(true, strCurrectPath);
                        }
                    }

                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount,
                                     int totalItemCount) {
                    // firstVisibleItem is 0 only when the first row is on screen, so the refresh
                    // gesture is offered only there.
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });
            // 监听下拉-网格
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            // The grid repeats the list's refresh rules against swipeRefreshLayoutGrid, so
            // whichever mode is visible reloads strCurrectPath the same way.
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (GCDeviceUtils.isAppUmengChannel_GooglePlay(getHoldingActivity())) {
                        if (!GCPermissionUtils.hasPermissionStorage(getHoldingActivity())) {
                            swipeRefreshLayoutGrid.setRefreshing(false);
                            // 提示去开启权限
                            if (!GCPermissionUtils.hasPermissionStorage(getHoldingActivity()) && AppSharedPreferences.getInstance().getAppPermissionsRefused(android.Manifest.permission.READ_EXTERNAL_STORAGE) == false) {
                                getHoldingActivity().beforePermissionsShow();
                            } else {
                                getHoldingActivity().requestPermissionsForApp();
                            }
                        } else {
                            swipeRefreshLayoutGrid.setRefreshing(true);
                            getLocalFileModels(true, strCurrectPath);
                        }
                    } else {
                        if (!GCPermissionUtils.hasPermissionStorage_Android11(getHoldingActivity())) {
                            swipeRefreshLayoutGrid.setRefreshing(false);
                            getHoldingActivity().handlerMainActivity.sendEmptyMessageDelayed(333, 0);
                        } else {
                            swipeRefreshLayoutGrid.setRefreshing(true);
                            getLocalFileModels(true, strCurrectPath);
                        }
                    }

                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount,
                                     int totalItemCount) {
                    if (firstVisibleItem == 0) {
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
     * Restores the sort key and direction saved by the sort popup. The stored key is compared,
     * ignoring case, against the four known keys. An unknown value such as "fileOwner" falls back
     * to fileName with the name label. The arrow drawable shows the direction: asc_single for
     * ascending and des_single for descending.
     */
    private void getDefaultSortValue() {
        strSortValue = AppSharedPreferences.getInstance().getStringValue("strSortValue", "fileName");
        boolSortAsc = AppSharedPreferences.getInstance().getBooleanValue("boolSortAsc", true);
        if (strSortValue.equalsIgnoreCase("fileDate")) {
            strSelectSort = mContext.getString(R.string.sort_time);
        } else if (strSortValue.equalsIgnoreCase("fileName")) {
            strSelectSort = mContext.getString(R.string.sort_name);
        } else if (strSortValue.equalsIgnoreCase("fileSize")) {
            strSelectSort = mContext.getString(R.string.sort_size);
        } else if (strSortValue.equalsIgnoreCase("fileType")) {
            strSelectSort = mContext.getString(R.string.sort_type);
        } else {
            strSortValue = "fileName";
            strSelectSort = mContext.getString(R.string.sort_name);
        }
        textViewFileSort.setText(strSelectSort);
        if (boolSortAsc) {
            textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
        } else {
            textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
        }
    }

    @Override
    protected void initDataFragment(View view) {
        // setDataAdapter must run before showEditMode, which calls notifyDataSetChanged on
        // mQuickAdapter. No listing is loaded here: strCurrectPath is only chosen, and the first
        // scan starts from onResume through firstLoadData and message 77.
        setDataAdapter();
        showEditMode();
        // 初始化路径
        strCurrectPath = ApplicationStone.getInstance().getLocalFilePathLast();
        // The last browsed folder is used unless it no longer exists, in which case the storage
        // root is used; a non-empty m_strSkipFolderID_Local on the activity then overrides both.
        if (!GCFileUtils.isFileExist(strCurrectPath)) {
            strCurrectPath = GCFileUtils.getStorageRoot();
        }
        if (!TextUtils.isEmpty(getHoldingActivity().m_strSkipFolderID_Local)) {
            strCurrectPath = getHoldingActivity().m_strSkipFolderID_Local;
        }
        JNIMethodCall.setUmengDataAnalysis("OPEN_FILE_FILELIST");
    }

    private void setDataAdapter() {
        // The list and grid use different item layouts, so a new adapter is built on every switch,
        // as in the scanned-drawings tab. The other mode's layout is hidden first.
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
            mQuickAdapter.replaceAll(m_ListFileModels);
        } else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
            // The grid branch above hands m_ListFileModels to the adapter as it stands. This
            // branch goes through sortFileModelsShow, which replaces a null list with an empty one
            // and re-sorts before replaceAll.
            sortFileModelsShow();
        }
    }

    /**
     * An empty filter or the "all" label shows the full scan, sorted again. Any other value keeps
     * only files whose type matches it ignoring case, so folders disappear under a type filter.
     * For example, filter "dwg" on the scan [Docs/, a.dwg, b.PDF, c.DWG] shows [a.dwg, c.DWG]. The
     * filtered copy is not re-sorted here and keeps the order of m_ListFileModelsFilterAll.
     */
    private void filterFileModelsShow(String strFilter) {
        try {
            if (!TextUtils.isEmpty(strFilter) && !strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel> fileModels = new ArrayList<>();
                for (FileModel fileModel : m_ListFileModelsFilterAll) {
                    if (fileModel.isFile() && fileModel.getFileType().equalsIgnoreCase(strFilter)) {
                        fileModels.add(fileModel);
                    }
                }
                m_ListFileModels = fileModels;
            } else {
                m_ListFileModels = m_ListFileModelsFilterAll;
                sortFileModelsShow();
            }
            if (null == m_ListFileModels) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前路径下的本地文件列表
     */
    private void getLocalFileModels(boolean isToast, final String strPath) {
        // Nothing happens without a holding activity. Without storage permission, an empty list is
        // posted as message 100, which clears the view while strCurrectPath and the breadcrumb
        // stay as they were. Otherwise strCurrectPath and the breadcrumb move to strPath at once
        // on the calling thread. Only the folder scan and the loadLocalThumbnailPic call run on
        // AppThreadManager's thread, whose result returns as message 100, or as 400 if it throws.
        if (null == getHoldingActivity()) {
            return;
        }
        if (GCDeviceUtils.isAppUmengChannel_GooglePlay(getHoldingActivity())) {
            if (!GCPermissionUtils.hasPermissionStorage(getHoldingActivity())) {
                // 没有存储权限，清空界面
                Message message2 = handlerFragmentChild.obtainMessage();
                message2.what = 100;
                message2.obj = new ArrayList<FileModel>();
                handlerFragmentChild.sendMessage(message2);
                return;
            }
        } else {
            if (!GCPermissionUtils.hasPermissionStorage_Android11(getHoldingActivity())) {
                // 没有存储权限，清空界面
                Message message2 = handlerFragmentChild.obtainMessage();
                message2.what = 100;
                message2.obj = new ArrayList<FileModel>();
                handlerFragmentChild.sendMessage(message2);
                return;
            }
        }

        // isToast controls whether the loading dialog appears, and whether its cancel button can
        // drop this load's result.
        if (isToast) {
            showDataLoadingProgress();
        }
        // Captured into a final local for the worker. A load started without the dialog, such as
        // the refresh after creating a folder, is delivered even if an earlier dialog was
        // cancelled.
        final boolean boolDropOnCancel = isToast;
        strCurrectPath = strPath;
        // The breadcrumb is rebuilt before the scan finishes, so it already shows strPath while
        // the list still shows the previous folder.
        loadFilePathData(new File(strCurrectPath));//文件夹路径
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<FileModel> fileModels = new ArrayList<>();
                    GCFileUtils.getFileModelListCurrent(new File(strPath), fileModels);//获取文件的状态大小类型 文件名等

                    //加载缩略图
                    getHoldingActivity().loadLocalThumbnailPic(fileModels);

                    // Once the loading dialog's cancel button has set boolCancelLoading, a load
                    // started with the dialog has its result dropped and the list keeps its
                    // previous contents.
                    if (!(boolDropOnCancel && boolCancelLoading)) {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 100;
                        msg.obj = fileModels;
                        handlerFragmentChild.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 400;
                    handlerFragmentChild.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Taps on an empty list or on positions past its end are ignored. In edit mode a tap toggles
     * the row's selection, except for the app root folder. Outside edit mode, an entry gone from
     * disk gives a toast, a file is opened with source "local", and a folder becomes the new
     * current path and is loaded with the dialog.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position,
                                long id) {
            try {
                if (m_ListFileModels == null || m_ListFileModels.isEmpty()) {
                    return;
                }
                if (m_ListFileModels.size() <= position) {
                    return;
                }
                if (boolEditMode) {
                    if (GCFileUtils.isAppRootPath(m_ListFileModels.get(position).getFilePath())) {
                        return;
                    }
                    if (checkFileModelSelected(m_ListFileModels.get(position))) {
                        removeFileModelSelected(m_ListFileModels.get(position));
                    } else {
                        addFileModelSelected(m_ListFileModels.get(position));
                    }
                } else {
                    String strFilePath = m_ListFileModels.get(position).getFilePath();
                    File f = new File(strFilePath);
                    //需要检测是否存在
                    if (!f.exists()) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_file_notexist));
                        return;
                    }
                    // 判断是否是文件夹
                    if (f.isFile()) {// 点击真实文件处理方法
                        GCFileUtils.openFileByApp(mContext, "local", strFilePath, false);
                    } else {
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
     * Returns true in every path, so the press is consumed and no item click follows it. The app
     * root folder gets no menu. Other rows get the menu only outside edit mode and only when
     * getPermissionFileOperation allows the entry.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
            try {
                if (GCFileUtils.isAppRootPath(m_ListFileModels.get(position).getFilePath())) {
                    return true;
                }
                if (!boolEditMode) {
                    if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size()) {
                        if (GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                            showDialogOperatioMenus_Share(position);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };
    /**
     * The two adapters differ only in item layout; both bind rows through HelperHolderView and
     * start from the current m_ListFileModels.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        if (isGridView) {
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper holder, FileModel fileModel) {
                    HelperHolderView(holder, fileModel);
                }
            };
        } else {
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper holder, FileModel fileModel) {
                    HelperHolderView(holder, fileModel);
                }
            };
        }
    }

    /**
     * Helper holder view.
     *
     * @param helper    the helper
     * @param fileModel the fileModel
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel fileModel) {
        // The checkbox appears only in edit mode and never for the app root folder, while the
        // detail button shows only outside edit mode. The checked state comes from
        // checkFileModelSelected, a path comparison against every selected entry, so binding each
        // row costs one pass over the selection.
        try {
            if (boolEditMode) {
                if (!GCFileUtils.isAppRootPath(fileModel.getFilePath())) {
                    helper.setVisible(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect, false);
                }
                helper.setVisible(R.id.imageViewFileDetail, false);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, false);
                }
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setVisible(R.id.imageViewFileDetail, true);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
            }
            if (fileModel != null) {
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(fileModel));
                helper.setText(R.id.textViewFileName, fileModel.getFileName());
                helper.setText(R.id.textViewFileDate, fileModel.getFileDateShow());
                helper.setText(R.id.textViewFileSize, fileModel.getFileSizeShow());
                // 判断是否显示CAD视图标识
                if (CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
                    helper.setVisible(R.id.imageViewFileNoteIcon, true);
                } else {
                    helper.setVisible(R.id.imageViewFileNoteIcon, false);
                }

                // The type icon is set first and stays as the fallback; for a file with a
                // thumbnail path, defaultLoadImage2View receives the same resource for both of its
                // last two arguments. In the list, DWG and 3D files get a dark rounded background
                // behind the icon, while in the grid only 3D files do. Every row resets the
                // background first because adapter views are reused between rows.
                int resid = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFilePath());
                helper.setImageResource(R.id.imageViewFileIcon, resid);
                if (!isGridView) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileName()) && !fileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }
                if (fileModel.isFile()) {
                    if (!TextUtils.isEmpty(fileModel.getFileIcon())) {
                        // 显示缩略图
                        getHoldingActivity().defaultLoadImage2View(mContext, new File(fileModel.getFileIcon()), helper.getView(R.id.imageViewFileIcon), resid, resid);
                    }
                }
                // Folders show no size. The row position is stored as the detail button's tag, so
                // the shared ListItemClickListener knows which entry was tapped.
                helper.setVisible(R.id.textViewFileSize, !fileModel.isDir());
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the row position back from the tag set in HelperHolderView. It opens the detail screen
     * unless the entry lacks operation permission or is the app root folder.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        public void onClick(View item) {
            if (item.getId() == R.id.imageViewFileDetail) {
                int position = Integer.valueOf(item.getTag().toString());
                if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                    return;
                }
                if (!GCFileUtils.isAppRootPath(m_ListFileModels.get(position).getFilePath())) {
                    detailFile(position);
                }
            }
        }
    };

    /**
     * Move, copy and delete first check getPermissionFileOperation on every selected entry. They
     * stop at the first failure with a toast naming that file, so none of the batch is processed.
     * Upload goes straight on.
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == R.id.buttonOperationUpload) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
                uploadFileMore();
            } else if (view.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                        GCToastUtils.showToastPublic(String.format("%s\"%s\" %s", getString(R.string.file_permission_read_tip3), fileModel.getFileName(), getString(R.string.file_permission_read_tip2)));
                        return;
                    }
                }
                moveOrcopyFileMore("move");
            } else if (view.getId() == R.id.buttonOperationCopy) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                        GCToastUtils.showToastPublic(String.format("%s\"%s\" %s", getString(R.string.file_permission_read_tip3), fileModel.getFileName(), getString(R.string.file_permission_read_tip2)));
                        return;
                    }
                }
                moveOrcopyFileMore("copy");
            } else if (view.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                        GCToastUtils.showToastPublic(String.format("%s\"%s\" %s", getString(R.string.file_permission_read_tip3), fileModel.getFileName(), getString(R.string.file_permission_read_tip2)));
                        return;
                    }
                }
                deleteFileMore();
            }
        }
    };

    /**
     * Single-row add from a tap in edit mode. It ticks select-all when the selection count reaches
     * the row count, and refreshFileModelSelected then recomputes the box with the app root
     * allowance. Without an adapter nothing is recorded.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(fileModel);
            // 全部选中时勾选全选
            if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Replaces the selection with every row except the app root folder, noting in appRootCount
     * that it was skipped. For 7 rows including that folder the selection becomes 6, and
     * refreshFileModelSelected then sees 7 - 1 ≤ 6 and ticks select-all. A null list leaves the
     * selection as it was.
     */
    private void addFileModelSelected(List<FileModel> fileModels) {
        if (mQuickAdapter != null) {
            if (fileModels != null) {
                m_ListFileModelSelected.clear();
                for (FileModel fileModel : fileModels) {
                    if (!GCFileUtils.isAppRootPath(fileModel.getFilePath())) {
                        m_ListFileModelSelected.add(fileModel);
                    } else {
                        appRootCount = 1;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Matches by path through GCFileUtils.isCompareFiles, not by object, so a selection still
     * matches rows after a rescan has created new FileModel objects. A null selection or a null
     * argument counts as not selected.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        boolean isCheck = false;
        if (m_ListFileModelSelected == null || fileModel == null) {
            return isCheck;
        }
        for (FileModel fileModelChild : m_ListFileModelSelected) {
            if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), fileModelChild.getFilePath())) {
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }

    /**
     * Walks from the end and removes only the first match found by path, so one tap undoes one
     * entry.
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
     * Also resets appRootCount, so the next select-all decides afresh whether the app root folder
     * was skipped.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null) {
                m_ListFileModelSelected.clear();
            }
            appRootCount = 0;
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Recomputes the top bar from the selection. Select-all is ticked when at least one entry is
     * selected and the selection covers every row minus appRootCount. For example, with 5 rows, no
     * app folder and 5 selected, 5 ≤ 5 gives a tick, while 4 selected leaves it clear. The count
     * text becomes "(5)", the bottom toolbar is refreshed and the same state is passed to
     * FragmentTab1.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<FileModel>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }
        for (FileModel fileModeltemp : m_ListFileModels) {
            if (GCFileUtils.isAppRootPath(fileModeltemp.getFilePath())) {
                break;
            }
        }
        checkBoxSelectAll.setChecked((m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && (m_ListFileModels.size() - appRootCount) <= m_ListFileModelSelected.size()));
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();
        FragmentTab1 fragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
        if (fragmentTab1 != null) {
            fragmentTab1.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
        }
    }

    /**
     * The bottom toolbar shows only in edit mode with a non-empty selection. When any selected
     * entry is a folder, the upload button and its spacer are hidden and move, copy and delete
     * remain; a selection of files alone shows all four.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean isDir = false;
                for (FileModel tempModel : m_ListFileModelSelected) {
                    if (tempModel.isDir()) {
                        isDir = true;
                        break;
                    }
                }
                if (isDir) {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setVisibility(View.VISIBLE);
                } else {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setVisibility(View.VISIBLE);
                }
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化文件路径选择界面
     */
    private void initFilePathView(View rootView) {
        // Builds the horizontal breadcrumb bar, whose crumbs run from the root at index 0 to the
        // current folder last. loadFilePathData rebuilds the crumbs on every load, and the back
        // button stays hidden until the first load.
        try {
            listFilePathShow = new ArrayList<File>();
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerViewFilePath);
            rootView.findViewById(R.id.imageViewFolderIcon).setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageViewFolderBack = (ImageView) rootView.findViewById(R.id.imageViewFolderBack);
            imageViewFolderBack.setVisibility(View.GONE);
            imageViewFolderBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back drops the current crumb and loads its parent crumb with the dialog,
                    // after which loadFilePathData rebuilds the whole list from that path. With
                    // one crumb left there is no parent to go to, and a toast is shown instead.
                    if (listFilePathShow.size() > 1) {
                        listFilePathShow.remove(listFilePathShow.size() - 1);
                        String strPath = listFilePathShow.get(listFilePathShow.size() - 1).getPath();
                        if (!TextUtils.isEmpty(strPath)) {
                            getLocalFileModels(true, strPath);
                        }
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
                    }
                }
            });
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(final BaseAdapterHelperRecyclerView helper, File item) {
                    // The storage root crumb is labelled with the root string rather than its
                    // folder name. Among the other crumbs, the last one, the current folder, gets
                    // its own text color.
                    if (GCFileUtils.isStorageRoot(item.getPath())) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow, 0);
                    } else {
                        helper.setText(R.id.textViewValue, item.getName());
                        if (helper.getLayoutPosition() == listFilePathShow.size() - 1) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
                        }
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
                    }
                    // These drawables replace the ones set just above on every crumb: position 0
                    // carries file_path_icon, and each crumb ends with icon_arrow_2.
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
                    } else {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
                    }
                }
            };
            // Tapping a crumb reloads that folder with the dialog; positions outside
            // listFilePathShow are ignored.
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (listFilePathShow == null || listFilePathShow.size() <= 0 || listFilePathShow.size() <= position) {
                        return;
                    }
                    String strPath = listFilePathShow.get(position).getPath();
                    getLocalFileModels(true, strPath);
                }
            });
            // Long presses on crumbs are consumed so that they trigger nothing.
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            // Sets ApplicationStone's onChildViewTouchScoll to true on ACTION_DOWN and false on
            // ACTION_UP, and logs each move. Returning false leaves the event to the normal touch
            // handling.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        // 按下
                        case MotionEvent.ACTION_DOWN:
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        // 移动
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        // 抬起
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initFilePathView replaces this list, and loadFilePathData clears and refills it in place;
     * the crumb binder compares positions against its current size to color the last crumb.
     */
    private List<File> listFilePathShow = new ArrayList<File>();

    /**
     * Saves the path as the last local folder, then walks up the parent folders. Each one that
     * exists and is not named "emulated" (ignoring case) is prepended, and the walk stops after
     * the first one GCFileUtils.isStorageRoot accepts. If /storage/emulated/0 is that root,
     * /storage/emulated/0/Download/CAD gives [0, Download, CAD]. For a path outside the root, the
     * walk continues up to the top of the file system.
     */
    private void loadFilePathData(File pathShow) {
        try {
            String strPath = pathShow.getPath();
            ApplicationStone.getInstance().setLocalFilePathLast(strPath);
            if (null == listFilePathShow) {
                listFilePathShow = new ArrayList<File>();
            }
            listFilePathShow.clear();
            File f = pathShow;
            listFilePathShow.add(0, pathShow);
            if (!GCFileUtils.isStorageRoot(pathShow.getPath())) {
                while (f != null && f.getParentFile() != null) {
                    f = f.getParentFile();
                    if (f.exists() && !f.getName().equalsIgnoreCase("emulated")) {
                        if (GCFileUtils.isStorageRoot(f.getPath())) {
                            listFilePathShow.add(0, f);
                            break;
                        } else {
                            listFilePathShow.add(0, f);
                        }
                    }
                }
            }
            // The bar scrolls to the current folder, the back button becomes visible, and guide
            // page 2 is scheduled 500 ms later through message 99.
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
                imageViewFolderBack.setVisibility(View.VISIBLE);
                // 显示新手引导
                handlerFragmentChild.sendEmptyMessageDelayed(99, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示loading进度
     */
    private void showDataLoadingProgress() {
        // Each dialog load starts with boolCancelLoading false. The cancel button hides the dialog
        // and sets the flag, after which any running load started with the dialog drops its result
        // when it finishes.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * 隐藏loading进度
     */
    private void hideDataLoadingProgress() {
        // Stops only the spinner of the visible mode, the layout whose refresh listener started
        // it.
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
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

    /*--------------------------------------新手引导-----------------------------------------------------*/
    private void showGuidePage1() {
        // Guide page 1 is shown by FragmentTab1, looked up by tag in the activity's fragment
        // manager; nothing happens when it is absent.
        try {
            // 显示新手引导
            FragmentTab1 fragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if (fragmentTab1 != null) {
                fragmentTab1.showGuidePage1();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes any open guide first. If FragmentTab1 exists, the method stops there unless the
     * activity's bottom bar index is 1 and FragmentTab1's top bar index is 0. Otherwise a new
     * guide for 3 is anchored on the first breadcrumb, but only when the bar has at least two
     * crumbs and MelriRioManager.isAlreadyShowed reports true for 2 and false for 3. An exception
     * in the first check falls through to the rest.
     */
    private void showGuidePage2() {
        try {
            FragmentTab1 fragmentTab1 = (FragmentTab1) getHoldingActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if (fragmentTab1 != null && (getHoldingActivity().intRadioGroupBottomBarCurrentIndex != 1 || FragmentTab1.intRadioGroupTopBarCurrentIndex != 0)) {
                if (mMelriRioManager != null) {
                    mMelriRioManager.close();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mMelriRioManager != null) {
            mMelriRioManager.close();
        }
        if (listFilePathShow != null && listFilePathShow.size() >= 2 && MelriRioManager.isAlreadyShowed(getHoldingActivity(), 2) == true) {
            if (mMelriRioManager != null) {
                mMelriRioManager.close();
            }
            if (!MelriRioManager.isAlreadyShowed(getHoldingActivity(), 3)) {
                mMelriRioManager = new MelriRioManager(getHoldingActivity(), 3).addView(mRecyclerView.getChildAt(0), 2);
                mMelriRioManager.show();
            }
        }
    }

    /**
     * 检测是否第一次加载加载数据，用于切换界面时不加载文件
     */
    public void firstLoadData() {
        // Runs the first load only once per isLoadFirst reset. Message 77 scans strCurrectPath
        // with the dialog after 50 ms, and message 88 shows guide page 1 after 500 ms.
        FragmentTab1 fragmentTab1 = (FragmentTab1) getParentFragment();
        if (isLoadFirst) {
            // 显示新手引导
            isLoadFirst = false;
            handlerFragmentChild.sendEmptyMessageDelayed(77, 50);
            handlerFragmentChild.sendEmptyMessageDelayed(88, 500);
        }
    }

    /**
     * 显示编辑模式
     */
    private void showEditMode() {
        // Entering edit mode persists the flag, removes the long-press menus and pull-to-refresh,
        // and hides the filter and path bars; leaving restores them and empties the selection. The
        // activity footer is hidden while editing, every row is rebound so checkboxes appear or
        // vanish, and FragmentTab1 mirrors the mode. mQuickAdapter must already exist, which is
        // why initDataFragment calls setDataAdapter first.
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode( false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            mQuickAdapter.notifyDataSetChanged();
            FragmentTab1 fragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if (fragmentTab1 != null) {
                fragmentTab1.showEditMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示文件详情信息
     */
    private void detailFile(int position) {
        // Opens the detail screen for the row with source "local" and request code 109. An OK
        // result reloads the folder without the dialog and clears the selection.
        try {
            FileModel fileModel = m_ListFileModels.get(position);
            // 显示文件详情信息界面
            Intent intentA = new Intent(mContext, FileDetailActivity.class);
            intentA.putExtra("position", position);
            intentA.putExtra("extra_file_from_key", "local");
            intentA.putExtra("extra_file_detail_path", fileModel.getFilePath());
            startActivityForResult(intentA, 109);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享文件
     */
    private void shareFile(FileModel fileModel) {
        // 有CAD视图信息时显示分享对话框，否则调用系统分享
        if (CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
            getHoldingActivity().showShareDialog(fileModel);
        } else {
            String title = mContext.getResources().getString(R.string.share_dwg);
            GCShareUtils share = new GCShareUtils(mContext);
            share.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), title);
        }
    }

    /**
     * 删除文件
     */
    private void deleteFile(final int position) {
        // After confirmation, the entry is deleted from disk if it still exists, files through
        // deleteFile and folders through deleteDir, and its CAD view tag is dropped in any case.
        // Every entry with the same path, compared ignoring case, leaves the full list. The
        // adapter loses the row if it still counts more rows than the displayed list; otherwise it
        // is just notified. Event 273 with true is sent afterwards.
        try {
            new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                    // position is read when OK is pressed, not when the menu opened, so it refers
                    // to whatever row m_ListFileModels holds at that index by then.
                    FileModel fileModel = m_ListFileModels.get(position);
                    String strPath = fileModel.getFilePath();
                    if (GCFileUtils.isFileExist(strPath)) {
                        if (fileModel.isFile()) {
                            GCFileUtils.deleteFile(strPath);
                        } else {
                            GCFileUtils.deleteDir(strPath);
                        }
                    }
                    // 删除其配置信息
                    AppSharedPreferences.getInstance().deleteCADViewTag(strPath);
                    for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                        if (strPath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
                            m_ListFileModelsFilterAll.remove(i);
                        }
                    }
                    // This is a reference test. With no filter, both fields are the same list and
                    // the entry already left it above, so removing by position again would drop a
                    // second row.
                    if (m_ListFileModels != m_ListFileModelsFilterAll) {
                        m_ListFileModels.remove(position);
                    }
                    if (mQuickAdapter != null) {
                        if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                            mQuickAdapter.remove(position);
                        } else {
                            mQuickAdapter.notifyDataSetChanged();
                        }
                    }
                    showEditModeOperitionToolsBar();
                    GCEventBusUtils.sendEvent(new EventBusData(273, true));
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }
            }).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除选中的文件
     */
    private void deleteFileMore() {
        // Deletes every selected entry the same way as deleteFile, then clears the selection. It
        // rebuilds the displayed list from the trimmed full list under the current filter instead
        // of removing rows one by one.
        try {
            new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                    for (FileModel fileModel : m_ListFileModelSelected) {
                        String strPath = fileModel.getFilePath();
                        if (GCFileUtils.isFileExist(strPath)) {
                            if (fileModel.isFile()) {
                                GCFileUtils.deleteFile(strPath);
                            } else {
                                GCFileUtils.deleteDir(strPath);
                            }
                        }
                        // 删除其配置信息
                        AppSharedPreferences.getInstance().deleteCADViewTag(strPath);
                        for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                            if (strPath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
                                m_ListFileModelsFilterAll.remove(i);
                            }
                        }
                    }
                    clearFileModelSelected();
                    showEditModeOperitionToolsBar();
                    // 刷新列表显示
                    filterFileModelsShow(strSelectFilter);
                    GCEventBusUtils.sendEvent(new EventBusData(273, true));
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }
            }).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重命名文件
     */
    private void renameFile(final int position) {
        // The model is taken when the dialog opens, and OK edits that object. Names are compared
        // without extension: an empty entry keeps the dialog open with a toast, and the same name
        // ignoring case just closes it. A file gets its type appended, so "plan.dwg" renamed to
        // "site" becomes "site.dwg" when getFileType returns "dwg". A clash with an existing
        // sibling keeps the dialog open. Recent files, favorites and the CAD view tag follow the
        // new path, and event 273 is sent whether or not a new path came back.
        final FileModel fileModel = m_ListFileModels.get(position);
        try {
            final String strFileName_Old = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            } else if (strFileName_Old.equalsIgnoreCase(strFileName)) {
                                dialog.dismiss();
                                return;
                            }
                            if (fileModel.isFile()) {
                                strFileName += "." + fileModel.getFileType();
                            }
                            if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            } else {
                                String strFilePathNewRename = GCFileUtils.renameFile(fileModel.getFilePath(), strFileName);
                                if (!TextUtils.isEmpty(strFilePathNewRename)) {
                                    ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), strFilePathNewRename);
                                    // 刷新收藏列表
                                    ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(), strFilePathNewRename);

                                    // 重命名其配置信息
                                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strFilePathNewRename);

                                    fileModel.setFilePath(strFilePathNewRename);
                                    fileModel.setFileName(strFileName);
                                    m_ListFileModels.set(position, fileModel);
                                    mQuickAdapter.set(position, fileModel);
                                }
                                GCEventBusUtils.sendEvent(new EventBusData(273, true));
                            }

                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // 默认填入原文件名
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传文件
     */
    private void uploadFile(FileModel fileModel) {
        // Sends a one-element path array to FileUploadActivity under operation type "upload";
        // uploadFileMore builds the same extras from the whole selection.
        List<String> filePathList = new ArrayList<String>();
        filePathList.add(fileModel.getFilePath());
        Intent intentA = new Intent(mContext, FileUploadActivity.class);
        intentA.putExtra("fileOperateType", "upload");
        intentA.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
        startActivity(intentA);
    }

    /**
     * 上传选中的文件
     */
    private void uploadFileMore() {
        try {
            List<String> filePathList = new ArrayList<String>();
            for (FileModel fileModel1 : m_ListFileModelSelected) {
                filePathList.add(fileModel1.getFilePath());
            }
            Intent intentA = new Intent(mContext, FileUploadActivity.class);
            intentA.putExtra("fileOperateType", "upload");
            intentA.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
            startActivity(intentA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新建文件夹
     */
    private void showDialogFolderAdd() {
        // Requires folder-operation permission on strCurrectPath. Empty names and names already
        // present keep the dialog open with a toast. A created folder triggers a reload without
        // the dialog and a failed create shows an error toast; both of these outcomes close the
        // dialog.
        try {
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
                return;
            }
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            String strPathNew = strCurrectPath + File.separator + strFileName;
                            if (GCFileUtils.isFileExist(strPathNew)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            } else {
                                if (GCFileUtils.createDir(strPathNew)) {
                                    getLocalFileModels(false, strCurrectPath);
                                } else {
                                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                                }
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动或复制文件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void moveOrcopyFile(FileModel fileModel, String type) {
        // Move and copy share FileMoveActivity and are told apart by fileOperateType. folderPath
        // is sent empty, and request code 112 makes an OK result reload the folder with the dialog
        // and clear the selection.
        try {
            List<String> filePathList = new ArrayList<String>();
            filePathList.add(fileModel.getFilePath());
            Intent intentA = new Intent(mContext, FileMoveActivity.class);
            intentA.putExtra("fileOperateType", type);
            intentA.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
            intentA.putExtra("folderPath", "");
            startActivityForResult(intentA, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动或复制选中的文件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void moveOrcopyFileMore(String type) {
        // Same extras and request code as moveOrcopyFile, built from every selected path in
        // selection order.
        try {
            List<String> filePathList = new ArrayList<String>();
            for (FileModel fileModel1 : m_ListFileModelSelected) {
                filePathList.add(fileModel1.getFilePath());
            }
            Intent intentA = new Intent(mContext, FileMoveActivity.class);
            intentA.putExtra("fileOperateType", type);
            intentA.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
            intentA.putExtra("folderPath", "");
            startActivityForResult(intentA, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏或取消收藏
     */
    private void favoriteFile(FileModel fileModel) {
        // Toggles the favorite state by path, registering new favorites with source "local"; the
        // menu's favorite and unfavorite items both call this.
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "local");
        }
    }

    /**
     * Rebuilt for each long press; intOperationMenus holds the item set chosen for that row.
     */
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private int[] intOperationMenus = null;

    /**
     * 显示对话框操作菜单_分享
     */
    private void showDialogOperatioMenus_Share(final int index) {
        // The item set depends on whether the row is a folder and whether it is already a
        // favorite. For files it also depends on whether the row is an archive, which swaps in the
        // _RAR variant; a non-favorite archive, for example, gets MENUS_TAB1_FILE2_RAR. isDWG is
        // true only for a DWG file. index is captured when the menu opens, and each action reads
        // m_ListFileModels at that index when the item is picked.
        if (m_ListFileModels != null && m_ListFileModels.size() > index) {
            if (m_ListFileModels.get(index).isDir()) {
                if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(index).getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
                }
            } else {
                if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(index).getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(index).getFileName()) && !m_ListFileModels.get(index).isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(index).getFileName()) && !m_ListFileModels.get(index).isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                    }
                }
            }
            boolean isDWG = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(index).getFileName()) && !m_ListFileModels.get(index).isDir();
            m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, isDWG, new CustomDialogOperationMenus_Share.OperationInterface() {
                @Override
                public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int strID) {
                    // Items are identified by their string resource id. Rename, move, copy and
                    // delete recheck operation permission first and stop with a toast if it is
                    // missing. Favorite and unfavorite both toggle through favoriteFile, and
                    // cancel only reports its event.
                    switch (strID) {
                        case R.string.share:
                            shareFile(m_ListFileModels.get(index));
                            break;
                        case R.string.detail:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                            detailFile(index);
                            break;
                        case R.string.rename:
                            if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                                return;
                            }
                            renameFile(index);
                            break;
                        case R.string.upload:
                            uploadFile(m_ListFileModels.get(index));
                            break;
                        case R.string.move:
                            if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                                return;
                            }
                            moveOrcopyFile(m_ListFileModels.get(index), "move");
                            break;
                        case R.string.copy:
                            if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                                return;
                            }
                            moveOrcopyFile(m_ListFileModels.get(index), "copy");
                            break;
                        case R.string.cancel:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                            break;
                        case R.string.delete:
                            if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                                return;
                            }
                            deleteFile(index);
                            break;
                        case R.string.file_unpack:
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "local", m_ListFileModels.get(index).getFilePath(), true);
                            break;
                        case R.string.favorite:
                            favoriteFile(m_ListFileModels.get(index));
                            break;
                        case R.string.unfavorite:
                            favoriteFile(m_ListFileModels.get(index));
                            break;
                        case R.string.note_local_share_all: {
                            getHoldingActivity().showShareDialog(m_ListFileModels.get(index));
                            break;
                        }
                        case R.string.note_local_share_local:
                            shareFile(m_ListFileModels.get(index));
                            break;
                    }
                }
            });
            m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
        }
    }
    /*--------------------------------------文件筛选-----------------------------------------------------*/

    private String strSelectFilter = "";
    /**
     * Label of the chosen sort, shown on textViewFileSort. strSortValue holds the matching key for
     * GCFileUtils.sortFileModelList and boolSortAsc holds its direction; both are persisted after
     * each pick. strSelectFilter above stays empty, meaning no filter, until a filter is chosen.
     */
    private String strSelectSort = "";
    // 文件排序类型
    private String strSortValue = "fileName";
    // 文件排序方式
    private boolean boolSortAsc = true;

    /**
     * A new popup is made for each tap, given the options, the current choice and boolSortAsc. A
     * filter choice is stored and applied at once. For the sort, any of the four known labels
     * flips boolSortAsc, even when it names a different key: from name ascending, picking Name
     * gives name descending, and picking Size next gives size ascending. The key and direction are
     * then saved and the arrow updated, even when the label matched none of the four.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> sorts, String select) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, sorts, select, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

            @Override
            public void onPopupSelectItem(View view, String select_value) {
                if (view.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = select_value;
                    textViewFileFilter.setText(select_value);
                    filterFileModelsShow(select_value);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = select_value;
                    textViewFileSort.setText(select_value);
                    if (select_value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // 执行排序
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (select_value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (select_value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (select_value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    AppSharedPreferences.getInstance().setStringValue("strSortValue", strSortValue);
                    AppSharedPreferences.getInstance().setBooleanValue("boolSortAsc", boolSortAsc);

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
     * 排序本地的文件
     */
    private void sortFileModelsShow() {
        // Sorts m_ListFileModels in place by strSortValue and boolSortAsc, replacing a null list
        // with an empty one. In a folder that GCFileUtils.isSDCardRootPath accepts and that has
        // more than 5 rows, the app root folder is taken out of its sorted place, and a fresh
        // model for it named with app_name is put first. If it was not in the list, the row count
        // grows by one. Breaking right after remove keeps the for-each iterator from running on
        // the changed list.
        try {
            // 展示排序之后的信息
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            // 根目录下将App文件夹置顶
            if (GCFileUtils.isSDCardRootPath(strCurrectPath) && m_ListFileModels.size() > 5) {
                for (FileModel fileModel : m_ListFileModels) {
                    if (GCFileUtils.isAppRootPath(fileModel.getFilePath())) {
                        m_ListFileModels.remove(fileModel);
                        break;
                    }
                }
                FileModel fileModel = GCFileUtils.getFileModel(ApplicationStone.getInstance().getAppRootPath());
                fileModel.setFileName(ApplicationStone.getInstance().getString(com.tp.adx.R.string.app_name));
                m_ListFileModels.add(0, fileModel);
            }

            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads on the first resume, and again on any resume that finds no rows. It resets isLoadFirst
     * so that firstLoadData reposts both the load and guide page 1, which means a truly empty
     * folder is rescanned on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoadFirst) {
            firstLoadData();
        } else {
            if (null == m_ListFileModels || m_ListFileModels.size() < 1) {
                isLoadFirst = true;
                firstLoadData();
            }
        }
    }

    @SuppressLint("Override")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 123, from search, reloads regardless of the result code, while the other codes
        // act only on RESULT_OK. The reload is asynchronous but clearFileModelSelected runs at
        // once, so the selection is already empty before the new rows arrive.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {// 搜索界面返回刷新
            getLocalFileModels(false, strCurrectPath);
        }

        if (resultCode != getHoldingActivity().RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 移动或复制文件返回
            case 112:
                getLocalFileModels(true, strCurrectPath);
                clearFileModelSelected();
                break;
            // 查看文件详情返回
            case 109:
                getLocalFileModels(false, strCurrectPath);
                clearFileModelSelected();
                break;
            default:
                // 其他的界面返回--暂无
                break;
        }
    }
}
