/*
 * Lists the files in the current user's cloud download folder, or in its conflict folder, as a
 * list or a grid with filtering, sorting, multi-select and per-file actions. getLocalFileModels
 * resolves both folder paths through ApplicationStone and lists the chosen folder on an
 * AppThreadManager worker, then posts the result to handlerFragmentChild. That handler stores the
 * result in m_ListFileModelsFilterAll, narrows it into m_ListFileModels by the active filter,
 * sorts it and pushes it into the one live mQuickAdapter. boolConflictState decides which folder
 * is read and which toolbar buttons appear, and boolEditMode switches taps, long presses and the
 * bottom toolbar between browsing and selecting. Every change to the selection in
 * m_ListFileModelSelected ends in refreshFileModelSelected, which updates the counters and the
 * holding activity.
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
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab2_1 extends BaseCloudDownloadFragment {
    /**
     * Both views exist at the same time. setDataAdapter shows one of them through its
     * SwipeRefreshLayout parent and binds it to a freshly built adapter, so only the visible view
     * is fed the current rows.
     */
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    /**
     * Cleared by firstLoadData, so the delayed reload it posts is sent at most once per fragment
     * instance.
     */
    private boolean boolFirstShow = true;
    /**
     * Chooses the row layout, which refresh container is visible, and which refresh indicator
     * hideDataLoadingProgress stops. The show-mode button flips it.
     */
    private boolean isGridView = false;
    // 显示的文件列表
    private List<FileModel> m_ListFileModels;
    /**
     * Holds the files ticked in edit mode. Entries are matched by path rather than by object, so
     * after a reload the old FileModel objects still mark the new rows that have the same path as
     * checked. Only file rows are ever added, either one by one from a tap or all at once from
     * select-all.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
    /**
     * Holds the full sorted listing of the current folder, with the conflict folder row on top
     * when it applies. When no filter is active, m_ListFileModels is this same list object, so an
     * entry removed here also disappears from the shown rows.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();
    /**
     * Set to the conflict folder path when that row is opened. showDialogFolderAdd checks
     * permission on it and uses it as the parent of new folders. It starts empty.
     */
    private String strCurrectPath = "";
    // 是否处于编辑状态
    private boolean boolEditMode = false;
    /**
     * setDataAdapter replaces it whenever the view mode changes. The selection helpers do nothing
     * at all, not even redraw, while it is null.
     */
    private QuickAdapter<FileModel> mQuickAdapter;
    private Context mContext;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;// 筛选弹窗
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    /**
     * Like the conflict path below, this is recomputed from the current user id on every load and
     * before each search, so the next refresh picks up a change of user. It stays empty until
     * initDataFragment runs.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * True while the conflict folder is being listed. It selects the folder the loader reads and
     * stops the conflict folder row from being added. It also shows the upload and move buttons in
     * the bottom toolbar.
     */
    private boolean boolConflictState = false;
    /**
     * Re-read from disk on each load. While it is set and the fragment is outside the conflict
     * folder, sortFileModelsShow puts the conflict folder row back on top, and
     * refreshFileModelSelected leaves that row out of the select-all count.
     */
    private boolean boolConflictHasFiles = false; // 冲突文件夹中是否有文件

    private TextView textViewSelectCount;

    // 列表点击事件
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long arg3) {
            try {
                // Guards against a tap that lands after the rows shrank, for example right after a
                // reload or a delete.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty()
                        || m_ListFileModels.size() <= position)
                    return;
                // In edit mode only file rows toggle. A directory row, such as the conflict
                // folder, ignores the tap.
                if (boolEditMode) {// 当前处于编辑状态----多选模式
                    if (m_ListFileModels.get(position).isFile()) {
                        if (checkFileModelSelected(m_ListFileModels
                                .get(position))) {// 已选中状态
                            removeFileModelSelected(m_ListFileModels
                                    .get(position));
                        } else {// 选中状态
                            addFileModelSelected(m_ListFileModels.get(position));
                        }
                    }
                } else {
                    // The path is checked on disk before opening, because the file may have been
                    // removed since the last listing. In that case the list is reloaded quietly
                    // instead of opening anything.
                    String strFilePathOfModel = m_ListFileModels.get(position)
                            .getFilePath();
                    // 判断文件是否被删除了，如果被删除就进行刷新
                    File file = new File(strFilePathOfModel);
                    if (!file.exists()) {
                        getLocalFileModels(false, "");
                        return;
                    }
                    // 打开相应的文件
                    if (file.isFile()) {
                        // The "cloud" tag tells GCFileUtils.openFileByApp which source the file
                        // belongs to.
                        GCFileUtils.openFileByApp(mContext, "cloud",
                                strFilePathOfModel, false);
                    } else {
                        // A directory row switches into conflict state. The flag must be set
                        // before getLocalFileModels, because the loader chooses its folder from
                        // boolConflictState and not from the path argument. The reload shows the
                        // loading dialog.
                        JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_OFFLINE_CONFLICT");
                        boolConflictState = true;
                        strCurrectPath = strFilePathOfModel;
                        getLocalFileModels(true, strCurrectPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 列表长按事件
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
            try {
                if (!boolEditMode) {
                    if (m_ListFileModels != null && !m_ListFileModels.isEmpty()
                            && position < m_ListFileModels.size() &&
                            m_ListFileModels.get(position).isFile()) {
                        showDialogOperatioMenus_Share(position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true in every case consumes the long press, so the item click listener
            // does not also fire for the same gesture.
            return true;
        }
    };

    /**
     * Counts the rows that cannot be selected and so are left out of the select-all comparison.
     * refreshFileModelSelected resets it to 1 or 0 before each use.
     */
    private int intFolderCount = 1;

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the fragment. The loader's worker reaches the views only through messages 100 and 400.
     * Messages 1 and 2 drive edit mode and select-all from outside the fragment. Messages 77 and
     * 88 request a reload with and without the loading dialog.
     */
    public Handler handlerFragmentChild = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 切换为编辑模式
                    // The mode is flipped first, so showEditMode applies listeners, toolbars and
                    // row redraws for the new value.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:// 全选/全不选-----多选框
                    // msg.obj must be a Boolean, otherwise the cast throws. True selects every
                    // file row in the shown list, and false empties the selection.
                    if ((Boolean) msg.obj) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case 77:
                    getLocalFileModels(true, "");
                    break;
                case 88:
                    getLocalFileModels(false, "");
                    break;
                case 100://-----加载缩略图并关联显示
                    try {
                        // The spinner and refresh indicators are cleared before anything else, so
                        // a failure in the steps below still leaves the screen usable.
                        hideDataLoadingProgress();
                        List<FileModel> list = new ArrayList<FileModel>();
                        // A missing payload becomes an empty list, so the adapter empties and the
                        // no-data widget appears.
                        if (msg.obj != null)
                            list = (List<FileModel>) msg.obj;
                        if (list == null)
                            list = new ArrayList<FileModel>();
                        //后台进行缩略图加载
                        getHoldingActivity().loadLocalThumbnailPic(list);
                        // The order matters. Both fields are first pointed at the new listing, and
                        // filterFileModelsShow narrows it. sortFileModelsShow then sorts the full
                        // list, fixes the conflict row and filters again. Only after that is the
                        // selection state recomputed against the final rows.
                        m_ListFileModelsFilterAll = list;
                        m_ListFileModels = list;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        // 根据文件列表显示数量，判断是否全选，以及是否能点击操作按钮等
                        refreshFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sent by the loader when listing throws. Only the loading indicators are cleared,
                // and the previous rows stay on screen.
                case 400:
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Recomputes the select-all box and the count label from the current rows. intFolderCount is
     * the number of rows that can never be selected, which is the conflict folder row while
     * boolConflictHasFiles is set outside the conflict folder. Example: 6 rows with the folder on
     * top and 5 files selected gives 6 - 1 = 5 <= 5, so the box is checked; with 4 selected it is
     * not. An empty selection never checks the box, even on an empty list.
     */
    private void refreshFileModelSelected() { // 根据文件列表显示数量，判断是否全选，以及是否能点击操作按钮等
        if (boolConflictHasFiles && !boolConflictState) {
            intFolderCount = 1;
        } else {
            intFolderCount = 0;
        }
        // Null fields are replaced with empty lists so the size arithmetic below cannot throw.
        if (null == m_ListFileModels)
            m_ListFileModels = new ArrayList<FileModel>();
        if (null == m_ListFileModelSelected)
            m_ListFileModelSelected = new ArrayList<FileModel>();
        checkBoxSelectAll.setChecked(m_ListFileModels != null
                && (m_ListFileModelSelected.size() > 0)
                && ((m_ListFileModels.size() - intFolderCount) <= m_ListFileModelSelected
                .size()));
        textViewSelectCount.setText(String.format("(%d)",
                m_ListFileModelSelected.size()));
        // The bottom toolbar is updated from the new selection size before the activity receives
        // the select-all state and count.
        showEditModeOperitionToolsBar();
        // 通知Activity---FragmentChild
        getHoldingActivity().refreshFileModelSelected(
                checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
    }

    /**
     * The bottom toolbar appears only in edit mode with at least one file selected. Upload and
     * move, with their spacer views, are visible only inside the conflict folder. Copy and delete
     * are never touched here, so they keep whatever visibility the layout gives them.
     */
    private void showEditModeOperitionToolsBar() {// 根据选中的个数以及选择的按钮等，进行相应的显示
        try {
            if (boolEditMode && null != m_ListFileModelSelected
                    && m_ListFileModelSelected.size() > 0) {
                // The toolbar is made visible before the buttons inside it are configured. If a
                // lookup below throws, the exception is printed and the toolbar stays shown.
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean boolConflictFileExist = false;
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (fileModel.isDir()) {
                        boolConflictFileExist = true;
                        break;
                    }
                }
                if (boolConflictState) {
                    viewOperationToolBarBottom.findViewById(
                            R.id.buttonOperationUpload)
                            .setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(
                            R.id.buttonOperationUploadSpace).setVisibility(
                            View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(
                            R.id.buttonOperationMove).setVisibility(
                            View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(
                            R.id.buttonOperationMoveSpace).setVisibility(
                            View.VISIBLE);
                } else {
                    viewOperationToolBarBottom.findViewById(
                            R.id.buttonOperationUpload).setVisibility(
                            View.GONE);
                    viewOperationToolBarBottom.findViewById(
                            R.id.buttonOperationUploadSpace).setVisibility(
                            View.GONE);
                    viewOperationToolBarBottom.findViewById(
                            R.id.buttonOperationMove).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(
                            R.id.buttonOperationMoveSpace).setVisibility(
                            View.GONE);
                }

            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Both arguments are stored as Serializable values under the keys "param1" and "param2".
     */
    public static FragmentTab2_1 newInstance(String param1, int param2) {
        FragmentTab2_1 fragment = new FragmentTab2_1();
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
            String strParam1 = (String) getArguments().getSerializable("param1");
            int intParam2 = getArguments().getInt("param2");
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab2_1;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Appends without checking for duplicates, so the tap handler calls checkFileModelSelected
     * first. The model is added, the rows redraw to show the tick, and the counters update.
     */
    private void addFileModelSelected(FileModel m_FileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(m_FileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Replaces the whole selection with every non-null file row of the given list, so the conflict
     * folder row is never selected. For rows [conflict folder, a.dwg, b.pdf] the selection becomes
     * a.dwg and b.pdf. A null or empty list leaves the old selection in place but still redraws
     * and refreshes the counters. The parameter hides the field of the same name.
     */
    private void addFileModelSelected(List<FileModel> m_ListFileModels) {
        if (mQuickAdapter != null) {
            if (null != m_ListFileModels && !m_ListFileModels.isEmpty()) {
                m_ListFileModelSelected.clear();
                for (FileModel fileModel : m_ListFileModels) {
                    if (null != fileModel && fileModel.isFile()) {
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
     * Runs a linear scan that compares paths with GCFileUtils.isCompareFiles. It returns false for
     * a null model. HelperHolderView calls it for every drawn row, so the cost grows with rows
     * times selected files.
     */
    private boolean checkFileModelSelected(FileModel m_FileModel) {
        boolean boolFlag = false;
        if (m_ListFileModelSelected != null && null != m_FileModel) {
            for (FileModel Model : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(m_FileModel.getFilePath(),
                        Model.getFilePath())) {
                    boolFlag = true;
                    break;
                }
            }
        }
        return boolFlag;
    }

    /**
     * Empties the selection, then redraws the rows so their checkboxes clear, then updates the
     * counters and the toolbar.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null)
                m_ListFileModelSelected.clear();
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Walks the list from the end and removes only the first match found. Entries are added only
     * after checkFileModelSelected fails or after a full clear, so each path appears at most once.
     */
    private void removeFileModelSelected(FileModel m_FileModel) {
        if (mQuickAdapter != null) {
            if (null != m_ListFileModelSelected && null != m_FileModel) {
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    if (GCFileUtils.isCompareFiles(m_FileModel.getFilePath(),
                            m_ListFileModelSelected.get(i).getFilePath())) {
                        m_ListFileModelSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // mContext must be set before initView and initFilePathView, which build adapters and read
        // strings through it.
        mContext = getHoldingActivity();
        initView(view);
        initFilePathView(view);//初始化文件路径条
        // The grid is also handed to the activity's onScreenChangen, the same call one of the
        // event bus codes triggers later.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void initDataFragment(View view) {
        // 初始化文件显示方式
        setDataAdapter();
        // setDataAdapter must run first, because showEditMode ends with notifyDataSetChanged on
        // the adapter that setDataAdapter creates.
        showEditMode();//处理控件编辑按钮显示状态
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance()
                .getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance()
                .getAppMyCloudPathConflict(AppSharedPreferences.getInstance().getUserId());
        //判断conflict中是否有文件
        if (GCFileUtils.isFolderHasFiles(FOLDERCONFLICT_PATH)) {
            boolConflictHasFiles = true;
        }
        // The first load runs without the loading dialog. The rows appear when message 100
        // arrives.
        getLocalFileModels(false, "");
        JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_OFFLINE");//参考友盟统计
    }

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;

    /**
     * Finds every toolbar control and both data views and wires their listeners. All of it sits in
     * one try block, so if one view is missing, every control after it stays unwired and the
     * exception is only printed.
     */
    private void initView(View view) {
        try {
            viewOperationToolBarTop = view
                    .findViewById(R.id.viewOperationToolBarTop);//左上一级工具条
            viewOperationToolBarBottom = view
                    .findViewById(R.id.viewOperationToolBarBottom);//底部工具条
            // The bottom toolbar stays hidden until showEditModeOperitionToolsBar finds a
            // selection in edit mode.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)
                    .setVisibility(View.GONE);//隐藏左上角多选入口
            // 设置全选框
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop
                    .findViewById(R.id.checkBoxSelectAll);//工具条左上，复选框，全选
            textViewSelectCount = (TextView) viewOperationToolBarTop
                    .findViewById(R.id.textViewSelectCount);//右边的选中个数显示
            // The checkbox has already toggled by the time onClick runs, so its checked state
            // decides between selecting all file rows and clearing the selection.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {//工具条，左上编辑状态下的全选逻辑处理===常规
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
            // 底部文件操作相关事件
            viewOperationToolBarBottom.findViewById(
                    R.id.buttonOperationUpload)
                    .setOnClickListener(FileOperationOnClickListener);//云端上传
            viewOperationToolBarBottom.findViewById(
                    R.id.buttonOperationMove)
                    .setOnClickListener(FileOperationOnClickListener);//移动
            viewOperationToolBarBottom.findViewById(
                    R.id.buttonOperationCopy)
                    .setOnClickListener(FileOperationOnClickListener);//复制
            viewOperationToolBarBottom.findViewById(
                    R.id.buttonOperationDelete)//删除
                    .setOnClickListener(FileOperationOnClickListener);
            imageViewFolderAdd = (ImageView) view
                    .findViewById(R.id.imageViewFolderAdd);//工具条右，创建文件夹
            imageViewFileSearch = (ImageView) view
                    .findViewById(R.id.imageViewFileSearch);//工具条右，搜索
            imageViewFileShowMode = (ImageView) view
                    .findViewById(R.id.imageViewFileShowMode);//工具条右，列表展示
            imageViewFolderAdd.setVisibility(View.GONE); //隐藏创建文件夹
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {// 搜索常规
                @Override
                public void onClick(View arg0) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_OFFLINE_SEARCH");
                    // The paths are re-read so the search root belongs to the current user. Inside
                    // the conflict folder the search uses type 36 rooted at the conflict folder;
                    // otherwise it uses type 32 rooted at the download folder. Request code 123
                    // makes onActivityResult reload the list whatever the result.
                    FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance()
                            .getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());
                    FOLDERCONFLICT_PATH = ApplicationStone.getInstance()
                            .getAppMyCloudPathConflict(AppSharedPreferences.getInstance().getUserId());
                    Intent it = new Intent(mContext, FileSearchActivity.class);
                    if (boolConflictState) {
                        it.putExtra("File_search_type", 36);
                        it.putExtra("File_search_root", FOLDERCONFLICT_PATH);
                    } else {
                        it.putExtra("File_search_type", 32);
                        it.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
                    }
                    startActivityForResult(it, 123);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the mode rebuilds the adapter for the other view. The rows and the
                    // selection fields are kept, so the selection carries over.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");//参考友盟统计
                    }
                    setDataAdapter();
                }
            });
            //右上方的页状态条右侧有筛选以及排序箭头等内容
            textViewFileFilter = (TextView) view
                    .findViewById(R.id.textViewFileFilter);//点击弹出筛选窗口
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup receives the current filter so it can mark the active choice. The
                    // choice comes back through onPopupSelectItem, which tells filter from sort by
                    // the id of the anchor view.
                    showPopupWindowFilterAndSort(
                            v,
                            AppConstants.getFileFilterData(mContext),
                            strSelectFilter);
                }
            });
            textViewFileSort = (TextView) view
                    .findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v,
                            AppConstants.getFileSortData(mContext),
                            strSelectSort);
                }
            });
            // The default sort is time, and the arrow follows boolSortAsc, which is false at this
            // point. So the descending arrow is drawn, matching the default strSortValue
            // "fileDate".
            strSelectSort = mContext.getString(R.string.sort_time);//默认排序方式，时间
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {//加载右侧排序箭头图片，升序降序等
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.file_sort_des_single, 0);
            }
            // 初始化提示数据
            NoDataTipsWidget nodataTips = (NoDataTipsWidget) view.findViewById(R.id.nodata_tipsview);
            // One empty-state widget is the empty view for both the list and the grid. Tapping it
            // reloads with the loading dialog, so an empty folder can still be refreshed.
            nodataTips.setText(mContext.getString(R.string.nodata_public));
            nodataTips.setImage(R.drawable.nodata_default);
            nodataTips.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {// 无数据也能刷新
                @Override
                public void OnClick() {
                    getLocalFileModels(true, "");
                }
            });
            // 列表显示共通--横纵展示，允许展示文件列表
            appDataShow_ListView = (ListView) view
                    .findViewById(R.id.appDataShow_ListView);//获取控件
            appDataShow_ListView.setEmptyView(nodataTips);//，加载是否展示"无文件"页面
            // 设置监听事件
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);//响应点击事件
            appDataShow_ListView
                    .setOnItemLongClickListener(OnItemLongClickListene);//响应长按事件
            // 网格显示
            appDataShow_GridView = (GridView) view
                    .findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodataTips);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView
                    .setOnItemLongClickListener(OnItemLongClickListene);
            //云盘列表重载
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(
                    view, R.id.swipeRefreshLayoutList);//父控件
            // Pull-to-refresh starts disabled. The scroll listener below enables it only while the
            // first visible item is row 0, so pulling down in the middle of the list scrolls
            // instead of refreshing.
            swipeRefreshLayoutList.setEnabled(false);//下拉是否可用-----下拉刷新
            swipeRefreshLayoutList//添加一个刷新监听器
                    .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The indicator stays on until hideDataLoadingProgress clears it,
                            // after the loader answers with message 100 or 400.
                            swipeRefreshLayoutList.setRefreshing(true);
                            getLocalFileModels(true, "");
                        }
                    });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutList
                            .setEnabled(firstVisibleItem == 0);
                }
            });//云盘网格重载
            // The grid's refresh container follows the same rules as the list's: it starts
            // disabled, is enabled at the top only, and a pull triggers a reload with the loading
            // dialog.
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(
                    view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid
                    .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            swipeRefreshLayoutGrid.setRefreshing(true);
                            getLocalFileModels(true, "");
                        }
                    });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view,
                                                 int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutGrid
                            .setEnabled(firstVisibleItem == 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private void firstLoadData() {
        if (boolFirstShow) {
            boolFirstShow = false;
            // Message 77 arrives 50 ms later and reloads with the loading dialog.
            handlerFragmentChild.sendEmptyMessageDelayed(77, 50);//延迟发送，是指 在一段时间后 再发送 消息
        }
    }

    /**
     * The folder paths and boolConflictHasFiles are refreshed on the calling thread, the path bar
     * is rebuilt, and the listing then runs on AppThreadManager. The worker reads
     * boolConflictState when it runs to choose the folder. Outside conflict state it puts the
     * conflict folder model at index 0 even when that folder is empty; sortFileModelsShow later
     * drops the row unless boolConflictHasFiles is set. Either way the handler hides the loading
     * dialog.
     */
    private void getLocalFileModels(final boolean showLoading,
                                    final String strFolderPath) {
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance()
                .getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance()
                .getAppMyCloudPathConflict(AppSharedPreferences.getInstance().getUserId());
        boolConflictHasFiles = GCFileUtils.isFolderHasFiles(FOLDERCONFLICT_PATH);
        if (showLoading)
            showDataLoadingProgress();
        loadFilePathData(new File(strFolderPath));//加载路径
        /**
         * 去执行一个匿名内部类的 Runnable.目前采用单例线程池
         */
        AppThreadManager.getInstance().start(new Runnable() {//开启一个线程，采用线程池嵌套new Runnable 关联线程start
            @Override
            public void run() {
                try {
                    // The local list below hides the field of the same name. The shown lists
                    // change only on the handler thread when message 100 is processed, never on
                    // the worker.
                    String strFolder = FOLDERDOWNLOAD_PATH;
                    if (boolConflictState) {
                        strFolder = FOLDERCONFLICT_PATH;
                    }
                    List<FileModel> m_ListFileModels = new ArrayList<FileModel>();
                    GCFileUtils.getFileModelListALL(new File(strFolder),
                            m_ListFileModels);
                    // The conflict folder row is added only outside the conflict folder, because
                    // inside it the row would point at the folder being listed.
                    if (!boolConflictState) {// 非冲突目录时，在首位添加冲突文件夹
                        m_ListFileModels.add(0, GCFileUtils
                                .getFileModel(FOLDERCONFLICT_PATH));
                    }
                    Message message = handlerFragmentChild
                            .obtainMessage();
                    message.what = 100;
                    message.obj = m_ListFileModels;
                    handlerFragmentChild.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during listing is turned into message 400, so the loading
                    // dialog and refresh indicators do not stay on screen.
                    Message message = handlerFragmentChild
                            .obtainMessage();
                    message.what = 400;
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }

    /**
     * The dialog is created lazily once and reused for every later load. It is cancelable, so the
     * user can dismiss it while the worker keeps running.
     */
    private void showDataLoadingProgress() {
        try {// 显示loading
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(
                        mContext).setTitle("").setCancelable(true).create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {// 关闭loading
            if (mCustomDialogLoading != null)
                mCustomDialogLoading.dismiss();
            // Only the refresh indicator of the current display mode is stopped, chosen by
            // isGridView.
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

    /**
     * Shows one refresh container, hides the other, and sets the show-mode icon to the mode a tap
     * would switch to. Each call wraps m_ListFileModels in a new adapter for the visible view.
     */
    private void setDataAdapter() {
        if (isGridView) {
            imageViewFileShowMode
                    .setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {
            imageViewFileShowMode
                    .setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list and grid adapters differ only in row layout. Both fill their rows through
     * HelperHolderView.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        if (isGridView) {
            return new QuickAdapter<FileModel>(mContext,
                    R.layout.public_item_grid_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }

            };
        } else {
            return new QuickAdapter<FileModel>(mContext,
                    R.layout.public_item_list_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel item) {
                    HelperHolderView(helper, item);
                }
            };
        }
    }

    /**
     * The detail icon's tag holds the row position set in HelperHolderView. It is parsed back into
     * an index into m_ListFileModels.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {// 详情
                int intPosition = Integer.valueOf(v.getTag().toString());
                detailFile(intPosition);
            }
        }
    };

    /**
     * Opens FileDetailActivity with the "cloud" source key and the boolMyCloudDownload flag.
     * Request 109 causes a quiet reload on RESULT_OK. The list access throws if intPosition is out
     * of range for the current rows.
     */
    private void detailFile(int intPosition) {
        FileModel Model = m_ListFileModels.get(intPosition);
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("position", intPosition);
        intent.putExtra("extra_file_from_key", "cloud");//表示来源是云端
        intent.putExtra("extra_file_detail_path", Model.getFilePath());
        intent.putExtra("boolMyCloudDownload", true);
        startActivityForResult(intent, 109);
    }

    /**
     * Toggles the favourite state by path. A favourite is removed, otherwise the file is
     * registered with the "cloud" source.
     */
    private void favoriteFile(FileModel m_ListFileModel) {
        if (ApplicationStone.getInstance().checkFavoriteFile(
                m_ListFileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(
                    m_ListFileModel.getFilePath());// 取消收藏
        } else {
            ApplicationStone.getInstance().setFavoriteFile(
                    m_ListFileModel.getFilePath(), "cloud");//表示收藏了
        }
    }

    /**
     * Called for every row the adapter draws. Row views are recycled, so each visible state is set
     * explicitly rather than assumed. It first applies edit-mode visibility, then the texts, icon,
     * background and optional thumbnail, and finally overrides directory rows. Those rows get the
     * conflict folder name and icon, with no date, size or detail button.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel Model) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect,true);
                helper.setVisible(R.id.imageViewFileDetail, false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect,false);
                helper.setVisible(R.id.imageViewFileDetail, true);
            }
            // A null model keeps only the mode-dependent visibility set above.
            if (null == Model)
                return;
            // The checkbox state is recomputed by path on each bind, so it stays correct when rows
            // are reloaded or recycled.
            helper.setChecked(
                            R.id.checkBoxFileSelect,
                            checkFileModelSelected(Model));
            helper.setText(R.id.textViewFileName, Model.getFileName());
            helper.setText(R.id.textViewFileDate, Model.getFileDateShow());
            helper.setText(R.id.textViewFileSize, Model.getFileSizeShow());
            // The note marker appears only when CADNoteInfoUtils finds note data stored for this
            // path.
            if (CADNoteInfoUtils.checkCADNoteInfoExists(Model.getFilePath())) {//获取笔记信息
                helper.setVisible(R.id.imageViewFileNoteIcon, true);
            } else {
                helper.setVisible(R.id.imageViewFileNoteIcon, false);
            }
            // The type icon doubles as placeholder and error image for the thumbnail load below,
            // so a missing thumbnail still shows a sensible icon.
            int ic_icon_local = GCFileUtils.getFileIcon(Model.isDir(),
                    Model.getFileName());
            // 设置默认图标
            helper.setImageResource(R.id.imageViewFileIcon, ic_icon_local);
            // The background is reset to transparent first so a recycled row does not keep a
            // previous row's frame. In list mode DWG and 3D files get dark frames; in grid mode
            // only 3D files get one.
            if (!isGridView) {
                helper.setBackgroundRes(R.id.imageViewFileIcon,
                        android.R.color.transparent);
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(
                        Model.getFileName()) && !Model.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon,
                            R.drawable.roundcorner_background_color_black);
                } else if (ApplicationStone.getInstance()
                        .isSupportFileType_3D(Model.getFileName())
                        && !Model.isDir()) {
                    helper.setBackgroundRes(
                            R.id.imageViewFileIcon,
                            R.drawable.roundcorner_background_color_black_3d);
                }
            } else {
                helper.setBackgroundRes(R.id.imageViewFileIcon,
                        android.R.color.transparent);
                if (ApplicationStone.getInstance().isSupportFileType_3D(
                        Model.getFileName()) && !Model.isDir()) {
                    helper.setBackgroundRes(
                            R.id.imageViewFileIcon,
                            R.drawable.roundcorner_background_color_black_3d_grid);
                }
            }
            // Thumbnails load only for files with a non-empty icon path. Directories and files
            // without one keep the type icon.
            if (Model.isFile() && !TextUtils.isEmpty(Model.getFileIcon())) {
                getHoldingActivity().defaultLoadImage2View(
                        mContext,
                        new File(Model.getFileIcon()),
                        helper.getView(R.id.imageViewFileIcon),
                        ic_icon_local, ic_icon_local);
            }

            // 是否显示冲突本地文件夹
            if (Model.isDir()) {
                // INVISIBLE keeps the checkbox's space in the row, while setVisible(false) hides
                // it as GONE. In edit mode the folder row therefore stays aligned with file rows
                // but cannot be ticked.
                if (boolEditMode) {
                    helper.getView(
                            R.id.checkBoxFileSelect)
                            .setVisibility(View.INVISIBLE);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect,false);
                }
                helper.setVisible(R.id.viewFileDateAndSize,false);
                helper.setVisible(R.id.imageViewFileDetail,false);
                helper.setText(R.id.textViewFileName, mContext
                        .getString(R.string.networkdisk_conflict_folder));
                helper.setImageResource(R.id.imageViewFileIcon,
                        R.drawable.netdisk_folder_conflict);
            } else {
                if (boolEditMode) {
                    helper.setVisible(R.id.checkBoxFileSelect,true);
                    helper.setVisible(R.id.imageViewFileDetail, false);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect,false);
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
                helper.setVisible(R.id.viewFileDateAndSize,true);
            }
            // The position tag and click listener are set on every bind, because recycled views
            // would otherwise carry another row's position.
            helper.setTag(R.id.imageViewFileDetail,helper.getPosition());
            helper.setOnClickListener(R.id.imageViewFileDetail,ListItemClickListener);//list 列表点击事件的监听
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CheckBox checkBoxSelectAll;
    private TextView textViewFileFilter;// 文件排序筛选
    private TextView textViewFileSort;
    /**
     * Holds the folders shown in the path bar. loadFilePathData rebuilds it on each load, and a
     * path-bar click reads the entry at the clicked position.
     */
    private List<File> listFilePathShow = new ArrayList<File>();
    private ImageView imageViewFolderAdd;// 创建文件夹
    private ImageView imageViewFileSearch;// 文件搜索
    private ImageView imageViewFileShowMode;// 文件显示方式
    // 文件路径条
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

    /**
     * Creating a folder requires write permission on strCurrectPath. An empty name or an existing
     * path shows a toast and returns before dismiss, so the dialog stays open for another try. On
     * success the list reloads quietly. For a parent folder "/d/c" and the name "a", the new path
     * is "/d/c/a".
     */
    private void showDialogFolderAdd() {// 新建文件夹弹窗
        try {
            if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read));//没有可写权限
                return;
            }
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
                    mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall
                                            .setUmengDataAnalysis("CALL_NEWFOLDER");
                                    String strFileName = builder.getEditText()
                                            .getText().toString().trim();
                                    if (TextUtils.isEmpty(strFileName)) {
                                        GCToastUtils.showToastPublic(mContext
                                                .getResources().getString(
                                                        R.string.toast_fileinput));
                                        return;
                                    } else {
                                        String strFilePath = strCurrectPath
                                                + File.separator + strFileName;
                                        if (GCFileUtils.isFileExist(strFilePath)) {
                                            GCToastUtils
                                                    .showToastPublic(mContext
                                                            .getResources()
                                                            .getString(
                                                                    R.string.toast_fileexist));
                                            return;
                                        }
                                        if (GCFileUtils.createDir(strFilePath)) {
                                            getLocalFileModels(false,
                                                    strCurrectPath);
                                        } else {
                                            GCToastUtils
                                                    .showToastPublic(mContext
                                                            .getResources()
                                                            .getString(
                                                                    R.string.toast_error));
                                        }
                                    }
                                    dialog.dismiss();
                                }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the horizontal path bar. Each entry's label depends only on its position: 0 shows the
     * download tab title and every other position shows the conflict folder name.
     */
    private void initFilePathView(View view) {//初始化文件路径
        try {
            listFilePathShow = new ArrayList<File>();
            // 列表显示
            mRecyclerView = (RecyclerView) view
                    .findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(
                    mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(
                    mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper,
                                       File item) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext
                                .getString(R.string.menu_bottom_netdisk_tab_download));
                    } else {
                        helper.setText(R.id.textViewValue, mContext
                                .getString(R.string.networkdisk_conflict_folder));
                    }
                }

            };
            mQuickAdapterRecyclerView
                    .setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position 0 leaves conflict state and any other position enters it.
                            // The flag is set before the reload because the loader reads it to
                            // choose the folder.
                            boolConflictState = position == 0 ? false : true;
                            String strFolderPath = listFilePathShow.get(position)
                                    .getPath();
                            getLocalFileModels(true, strFolderPath);
                        }
                    });
            mQuickAdapterRecyclerView
                    .setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(View view, int position) {
                            // Consumes long presses so they do nothing.
                            return true;
                        }
                    });
            // 拦截touch事件
            mQuickAdapterRecyclerView
                    .setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                        @Override
                        public boolean onItemTouch(View view, int position,
                                                   MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    ApplicationStone.getInstance().onChildViewTouchScoll = true;
                                    GCLogUtils.d("child Touch="
                                            + ApplicationStone
                                            .getInstance().onChildViewTouchScoll);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    GCLogUtils.d("child Touch="
                                            + ApplicationStone
                                            .getInstance().onChildViewTouchScoll);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    ApplicationStone.getInstance().onChildViewTouchScoll = false;
                                    GCLogUtils.d("child Touch="
                                            + ApplicationStone
                                            .getInstance().onChildViewTouchScoll);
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
     * Rebuilds the path bar entries from the current folder paths and conflict state. The download
     * folder is always present, and the conflict folder is inserted at index 0 while in conflict
     * state.
     */
    private void loadFilePathData(File filePath) {
        try {
            if (listFilePathShow == null)
                listFilePathShow = new ArrayList<File>();
            listFilePathShow.clear();
            listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
            if (boolConflictState) {
                listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
            }
            if (null != listFilePathShow && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPopupWindowFilterAndSort(View mView,
                                              List<String> mListFilter, String strFilterValue) {
        // A new popup is built on each call. It is given the current choice and boolSortAsc so it
        // can draw them.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, mView,
                mListFilter, strFilterValue, 1, boolSortAsc);
        mPopupWindowsFileFilter
                .setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
                    @Override
                    public void onPopupSelectItem(View anchor, String item) {
                        // The anchor view id tells a filter choice from a sort choice. A filter
                        // choice is stored, shown and applied at once; the sort order is left as
                        // it is.
                        if (anchor.getId() == R.id.textViewFileFilter) {
                            strSelectFilter = item;
                            textViewFileFilter.setText(item);
                            filterFileModelsShow(item);
                        } else if (anchor.getId() == R.id.textViewFileSort) {
                            strSelectSort = item;
                            textViewFileSort.setText(item);
                            // Every recognised sort entry flips boolSortAsc, including the one
                            // already active, so picking the same entry again reverses the order.
                            // For example, starting descending by time, choosing name sorts
                            // ascending by name, and choosing time next sorts descending by time.
                            // An unrecognised item only changes the label.
                            if (item.equalsIgnoreCase(mContext
                                    .getString(R.string.sort_time))) {
                                boolSortAsc = !boolSortAsc;
                                strSortValue = "fileDate";
                                sortFileModelsShow();
                                JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                            } else if (item.equalsIgnoreCase(mContext
                                    .getString(R.string.sort_name))) {
                                boolSortAsc = !boolSortAsc;
                                strSortValue = "fileName";
                                sortFileModelsShow();
                                JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                            } else if (item.equalsIgnoreCase(mContext
                                    .getString(R.string.sort_size))) {
                                boolSortAsc = !boolSortAsc;
                                strSortValue = "fileSize";
                                sortFileModelsShow();
                                JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                            } else if (item.equalsIgnoreCase(mContext
                                    .getString(R.string.sort_type))) {
                                boolSortAsc = !boolSortAsc;
                                strSortValue = "fileType";
                                sortFileModelsShow();
                                JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                            }
                            // The arrow icon is set after the branches, so it always shows the
                            // direction just applied.
                            if (boolSortAsc) {
                                textViewFileSort
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                0, 0,
                                                R.drawable.file_sort_asc_single, 0);
                            } else {
                                textViewFileSort
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                0, 0,
                                                R.drawable.file_sort_des_single, 0);
                            }
                        }
                    }
                });
        mPopupWindowsFileFilter.show();
    }

    /**
     * An empty value means no filter. The filter-all label has the same effect in
     * filterFileModelsShow.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Holds the key GCFileUtils.sortFileModelList sorts by: "fileDate", "fileName", "fileSize" or
     * "fileType".
     */
    private String strSortValue = "fileDate";// 默认按时间排序
    private boolean boolSortAsc = false;

    /**
     * Sorts the full list, keeps the conflict folder row pinned on top, then filters and refreshes
     * the adapter. Both the handler and the sort popup call it, after m_ListFileModelsFilterAll
     * has been set.
     */
    private void sortFileModelsShow() {
        try {
            // Outside conflict state a non-file first entry is taken to be the conflict folder
            // row. It is removed so it is not sorted among the files.
            if (!boolConflictState) {
                // 移除之前的冲突文件夹
                if (null != m_ListFileModelsFilterAll
                        && m_ListFileModelsFilterAll.size() > 0
                        && null != m_ListFileModelsFilterAll.get(0)
                        && !m_ListFileModelsFilterAll.get(0).isFile()) {
                    m_ListFileModelsFilterAll.remove(0);
                }
            }
            GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue,
                    boolSortAsc);
            // The row goes back on top only while the conflict folder holds files. An empty
            // conflict folder therefore has no row, even though the loader always adds one.
            if (boolConflictHasFiles && !boolConflictState) {
                m_ListFileModelsFilterAll.add(0,
                        GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
            }
            filterFileModelsShow(strSelectFilter);
            if (null == m_ListFileModels) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            // filterFileModelsShow has already replaced the adapter contents. This second
            // replaceAll applies the same list again.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds m_ListFileModels from m_ListFileModelsFilterAll and hands it to the adapter.
     */
    private void filterFileModelsShow(String filter) {
        try {
            // A non-empty filter other than the filter-all label builds a new list. Otherwise the
            // full list object itself is shown.
            if (!TextUtils.isEmpty(filter)
                    && !filter.equalsIgnoreCase(mContext
                    .getString(R.string.filter_all))) {
                List<FileModel> List = new ArrayList<FileModel>();
                for (FileModel Model : m_ListFileModelsFilterAll) {
                    // Directories always pass, so the conflict folder row survives any filter.
                    // File types are compared with the label ignoring case: the filter "dwg" keeps
                    // a.DWG and drops b.pdf.
                    if (Model.isDir()) {
                        List.add(Model);// 文件夹不进行过滤
                    } else {
                        if (Model.getFileType().equalsIgnoreCase(filter))
                            List.add(Model);
                    }
                }
                m_ListFileModels = List;
            } else {
                // This shares the list object rather than copying it, so later removals from
                // m_ListFileModelsFilterAll show up in the displayed list too.
                m_ListFileModels = m_ListFileModelsFilterAll;
            }
            if (null == m_ListFileModels) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's return triggers a quiet reload before the result code is checked, so
        // it reloads even when the search was cancelled.
        switch (requestCode) {
            case 123:
                getLocalFileModels(false, "");
                break;
        }
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // Returning from the detail screen with RESULT_OK reloads quietly.
            case 109:
                getLocalFileModels(false, "");
                break;
            // After a move or copy, the visible refresh indicator is shown, the list reloads with
            // the loading dialog, and the stale selection is cleared.
            case 112:// 移动或复制文件返回
                (isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
                getLocalFileModels(true, "");
                clearFileModelSelected();//清除已选个数的记录
                break;
        }
    }

    /**
     * Dispatches the bottom toolbar buttons to the batch operations. Each works on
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

    /**
     * Deletes the row at index after confirmation. The index is read when OK is pressed, not when
     * the dialog opens.
     */
    private void deleteFile(final int index) {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(
                            mContext.getResources().getString(
                                    R.string.delete))
                    .setPositiveButton(
                            getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    JNIMethodCall
                                            .setUmengDataAnalysis("OPEN_DELETE");
                                    FileModel Model = m_ListFileModels
                                            .get(index);
                                    // The disk delete is skipped when the path is already gone,
                                    // but the stored view tag and the list entries are still
                                    // removed.
                                    if (GCFileUtils.isFileExist(Model
                                            .getFilePath())) {
                                        if (Model.isFile()) {
                                            GCFileUtils.deleteFile(Model
                                                    .getFilePath());
                                        } else {
                                            GCFileUtils.deleteDir(Model
                                                    .getFilePath());
                                        }
                                    }
                                    AppSharedPreferences.getInstance()
                                            .deleteCADViewTag(
                                                    Model.getFilePath());
                                    // 再将全局列表中的数据删除掉
                                    for (int k = m_ListFileModelsFilterAll
                                            .size() - 1; k >= 0; k--) {
                                        String strFilePath = m_ListFileModelsFilterAll
                                                .get(k).getFilePath();
                                        if (Model.getFilePath()
                                                .equalsIgnoreCase(strFilePath)) {
                                            m_ListFileModelsFilterAll.remove(k);
                                        }
                                    }
                                    filterFileModelsShow(strSelectFilter);
                                    // filterFileModelsShow has already given the adapter the new
                                    // rows. The count check removes the row from the adapter only
                                    // if it still holds more rows than the list; otherwise it
                                    // redraws.
                                    if (mQuickAdapter != null) {
                                        if (mQuickAdapter.getCount() > m_ListFileModels
                                                .size()) {
                                            mQuickAdapter.remove(index);
                                        } else {
                                            mQuickAdapter
                                                    .notifyDataSetChanged();
                                        }
                                    }
                                    showEditModeOperitionToolsBar();
                                }
                            })
                    .setNegativeButton(
                            getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every selected entry from disk, its stored view tag, and its matching entries in the
     * full list. It then clears the selection, updates the toolbar and refilters the shown rows.
     */
    private void deleteFileMore() {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(
                            mContext.getResources().getString(
                                    R.string.delete))
                    .setPositiveButton(
                            getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    JNIMethodCall
                                            .setUmengDataAnalysis("OPEN_DELETE");
                                    FileModel Model = null;
                                    for (int i = 0; i < m_ListFileModelSelected
                                            .size(); i++) {
                                        Model = m_ListFileModelSelected.get(i);
                                        String filePath = Model.getFilePath();
                                        if (GCFileUtils.isFileExist(filePath)) {
                                            if (Model.isFile()) {
                                                GCFileUtils.deleteFile(filePath);
                                            } else {
                                                GCFileUtils.deleteDir(filePath);
                                            }
                                        }
                                        AppSharedPreferences.getInstance()
                                                .deleteCADViewTag(filePath);
                                        for (int k = m_ListFileModelsFilterAll
                                                .size() - 1; k >= 0; k--) {
                                            String strFilePath = m_ListFileModelsFilterAll
                                                    .get(k).getFilePath();
                                            if (filePath
                                                    .equalsIgnoreCase(strFilePath)) {
                                                m_ListFileModelsFilterAll
                                                        .remove(k);
                                            }
                                        }
                                    }
                                    // Clearing the selection also hides the bottom toolbar,
                                    // because showEditModeOperitionToolsBar needs at least one
                                    // selected file to show it.
                                    clearFileModelSelected();
                                    showEditModeOperitionToolsBar();
                                    filterFileModelsShow(strSelectFilter);
                                }
                            })
                    .setNegativeButton(
                            getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single path to FileMoveActivity with an empty folderPath. Request 112 reloads the
     * list and clears the selection on RESULT_OK.
     */
    private void moveOrcopyFile(FileModel m_ListFileModel,
                                String strFileOperateType) {
        List<String> List = new ArrayList<String>();
        List.add(m_ListFileModel.getFilePath());
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", strFileOperateType);
        intent.putExtra("filePathArray",
                List.toArray(new String[List.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    /**
     * Passes every selected path in selection order. Because request 112 is used, the selection is
     * cleared only when the screen returns RESULT_OK.
     */
    private void moveOrcopyFileMore(String strFileOperateType) {
        List<String> List = null;
        try {
            List = new ArrayList<String>();
            for (FileModel Model : m_ListFileModelSelected) {
                List.add(Model.getFilePath());
            }
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType",
                    strFileOperateType);
            intent.putExtra("filePathArray",
                    List.toArray(new String[List.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The upload screen is started without a request code, so returning from it does not reload
     * this list.
     */
    private void uploadFile(FileModel Model) {
        List<String> List = new ArrayList<String>();
        List.add(Model.getFilePath());
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray",
                List.toArray(new String[List.size()]));
        startActivity(intent);
    }

    /**
     * Passes every selected path to FileUploadActivity. Like the single-file upload, it causes no
     * reload on return.
     */
    private void uploadFileMore() {
        try {
            List<String> List = new ArrayList<String>();
            for (FileModel Model : m_ListFileModelSelected) {
                List.add(Model.getFilePath());
            }
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray",
                    List.toArray(new String[List.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The edit field is prefilled with the name without its extension, and an extension is added
     * back only for files. For "plan.dwg" renamed to "site", the target is "site.dwg" in the same
     * parent folder. An empty name or an existing target keeps the dialog open.
     */
    private void renameFile(final int index) {
        final FileModel Model = m_ListFileModels.get(index);
        try {
            final String strFileName_Old;
            strFileName_Old = GCFileUtils.getFileNameNoExtension(Model
                    .getFileName());
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
                    mContext);
            final CustomDialogEdit CustomDialog = builder
                    .setTitle(
                            mContext.getResources().getString(
                                    R.string.rename))
                    .setPositiveButton(
                            getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    JNIMethodCall
                                            .setUmengDataAnalysis("OPEN_RENAME");
                                    String strFileName_New = builder
                                            .getEditText().getText()
                                            .toString().trim();
                                    if (TextUtils.isEmpty(strFileName_New)) {
                                        GCToastUtils
                                                .showToastPublic(mContext
                                                        .getResources()
                                                        .getString(
                                                                R.string.toast_fileinput));
                                        return;
                                    } else {
                                        // The comparison ignores case, so a name that differs from
                                        // the old one only by letter case closes the dialog
                                        // without renaming.
                                        if (strFileName_Old
                                                .equalsIgnoreCase(strFileName_New)) {
                                            dialog.dismiss();
                                            return;
                                        }
                                        if (Model.isFile()) {
                                            strFileName_New = strFileName_New
                                                    + "."
                                                    + Model.getFileType();
                                        }
                                        if (GCFileUtils
                                                .isFileExist(GCFileUtils
                                                        .getFilePathOfParent(Model
                                                                .getFilePath())
                                                        + File.separator
                                                        + strFileName_New)) {
                                            GCToastUtils
                                                    .showToastPublic(mContext
                                                            .getResources()
                                                            .getString(
                                                                    R.string.toast_fileexist));
                                            return;
                                        }
                                        // After the rename, the stored view tag moves to the new
                                        // path and the same FileModel is updated in place. Both
                                        // the list and the adapter then show the new name without
                                        // a reload.
                                        String strNewFilePath = GCFileUtils
                                                .renameFile(
                                                        Model.getFilePath(),
                                                        strFileName_New);
                                        AppSharedPreferences
                                                .getInstance()
                                                .moveAndRenameCADViewTag(
                                                        Model.getFilePath(),
                                                        strNewFilePath);
                                        Model.setFilePath(strNewFilePath);
                                        Model.setFileName(strFileName_New);
                                        m_ListFileModels.set(index, Model);
                                        mQuickAdapter.set(index, Model);
                                    }
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(
                            getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            // 默认填入原文件名（不含扩展名）
            builder.getEditText().setText(
                    GCFileUtils.getFileNameNoExtension(Model
                            .getFileName()));
            // 默认将焦点定位在文本最后面
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            CustomDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the menu chosen by the most recent showDialogOperatioMenus_Share call.
     */
    private int[] intOperationMenus = null;

    /**
     * Chooses a menu set from three facts: whether the row is a directory, whether
     * ApplicationStone places its path in the conflict folder, and whether it is a favourite.
     * Archive types get the variant with an unpack entry. Menu clicks are dispatched by the string
     * id of the chosen item.
     */
    private void showDialogOperatioMenus_Share(final int index) {
        // 显示文件操作弹窗
        if (m_ListFileModels != null && m_ListFileModels.size() > index) {
            FileModel m_ListFileModel = m_ListFileModels.get(index);
            if (m_ListFileModel.isDir()) {// 文件夹
                intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL;
            } else if (ApplicationStone.getInstance()
                    .checkConflictFilePath(m_ListFileModel.getFilePath())) {// 判断是否来自于冲突文件夹
                if (ApplicationStone.getInstance().checkFavoriteFile(
                        m_ListFileModel.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1;// 已收藏
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(
                            m_ListFileModel.getFileName())
                            && !m_ListFileModel.isDir()) {// 支持解压缩类型
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2;// 未收藏
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(
                            m_ListFileModel.getFileName())
                            && !m_ListFileModel.isDir()) {// 支持解压缩类型
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                    }
                }

            } else {
                if (ApplicationStone.getInstance().checkFavoriteFile(
                        m_ListFileModel.getFilePath())) {// 已收藏
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(
                            m_ListFileModel.getFileName())
                            && !m_ListFileModel.isDir()) {// 支持解压缩类型
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;// 未收藏
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(
                            m_ListFileModel.getFileName())
                            && !m_ListFileModel.isDir()) {// 支持解压缩类型
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
                    }
                }
            }
            // Only DWG types allow sharing to local. The check uses the file type rather than the
            // file name.
            boolean boolShareToLocal = true;
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(
                    m_ListFileModels.get(index).getFileType())) {
                boolShareToLocal = true;
            } else {
                boolShareToLocal = false;
            }
            m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(
                    mActivity, intOperationMenus, boolShareToLocal,
                    new CustomDialogOperationMenus_Share.OperationInterface() {
                        @Override
                        public void onItemMenuClick(AdapterView<?> arg0, View arg2,
                                                    int arg3, long arg4, int OperationTextId) {
                            // Each case is keyed by the string resource of the menu item, so menu
                            // text and action stay tied. Most actions read m_ListFileModels at
                            // index when clicked; the two sharing items below use the model
                            // captured when the menu opened.
                            switch (OperationTextId) {
                                case R.string.delete://删除，删除文件系统中的指定路径（直接从子控件item中取出）中的文件，然后删除缓存，实时更新列表控件
                                    deleteFile(index);
                                    break;
                                case R.string.rename:
                                    renameFile(index);
                                    break;
                                case R.string.copy:
                                    moveOrcopyFile(m_ListFileModels.get(index),
                                            "copy");
                                    break;
                                case R.string.move:
                                    moveOrcopyFile(m_ListFileModels.get(index),
                                            "move");
                                    break;
                                case R.string.detail:
                                    JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                                    detailFile(index);
                                    break;
                                case R.string.upload:
                                    uploadFile(m_ListFileModels.get(index));
                                    break;
                                case R.string.favorite:
                                case R.string.unfavorite:
                                    favoriteFile(m_ListFileModels.get(index));
                                    break;
                                case R.string.file_unpack:
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext,
                                            "cloud",
                                            m_ListFileModels.get(index)
                                                    .getFilePath(), true);
                                    break;
                                case R.string.cancel:// 取消
                                    JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                                    break;
                                case R.string.note_local_share_all:// 分享
                                    if (null != m_ListFileModel) {
                                        getHoldingActivity().showShareDialog(m_ListFileModel);
                                    }
                                    break;
                                case R.string.note_local_share_local:// 分享
                                    if (null != m_ListFileModel) {
                                        shareFile(m_ListFileModel);
                                    }
                                    break;
                                case R.string.share:// 分享
                                    shareFile(m_ListFileModels.get(index));
                                    break;
                            }
                        }
                    });
            m_CustomDialogOperationMenus_Share.showXPopup(mActivity,m_CustomDialogOperationMenus_Share);
        }
    }

    private void shareFile(FileModel Model) {// 文件分享
        String strShareTitle = mContext.getResources().getString(
                R.string.share_dwg);
        new GCShareUtils(mContext).shareToSystem(getHoldingActivity(),
                Model.getFilePath(), strShareTitle);
    }

    /**
     * Applies boolEditMode to the views. Edit mode stores the flag in preferences, detaches long
     * presses, and hides the filter and path bars. Normal mode restores them and drops the whole
     * selection.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {// 编辑模式
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter)
                        .setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow)
                        .setVisibility(View.GONE);
            } else {//常规模式
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView
                        .setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView
                        .setOnItemLongClickListener(OnItemLongClickListene);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter)
                        .setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow)
                        .setVisibility(View.VISIBLE);
                // 取消全选
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            // Every row is redrawn so HelperHolderView can switch checkboxes and detail icons, and
            // then the activity is told the mode changed.
            mQuickAdapter.notifyDataSetChanged();
            getHoldingActivity().showEditMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One code reloads only when its Boolean payload is true, one reloads and clears the
     * selection, and one hands the grid to onScreenChangen again.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        int eventCode = event.getCode();
        switch (eventCode) {
            case 1118481:
                boolean boolFileOperate = (Boolean) event.getData();
                if (boolFileOperate) {
                    getLocalFileModels(false, "");
                }
                break;
            case 2236975:
                getLocalFileModels(false, "");
                clearFileModelSelected();
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
        }
    }
}
