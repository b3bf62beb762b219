package com.stone.app.ui.fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileSearchMyCloudActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCViewUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FragmentTab2_0 extends BaseFragment {

    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    static public String FOLDERDOWNLOAD_PATH = "";

    private Context mContext;

    // assigned by the constructor
    private final View.OnClickListener FileOperationOnClickListener;

    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";

    private RecyclerView mRecyclerView;
    private LinearLayoutManager m_LinearLayoutManager;

    private EmptyRecyclerView recyclerView_DataShow;

    private SwipeRefreshLayout swipeRefreshLayout;
    private int mCurrentPageNo;

    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private List<String> listFilePathShow;

    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();

    private String m_strTransformFileName_Current;
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();

    private GCLoadMoreAdapter mGCLoadMoreAdapter;
    private QuickAdapterHelper mHelper;

    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;
    private boolean isGridView = false;

    private List<String> currentParentIds = new ArrayList<>();
    private Map<String, String> currentParentName = new HashMap<>();

    private String strSelectFilter, strSelectSort;
    private boolean boolSortAsc;

    /**
     * All setup runs in one try block, so a failed lookup skips the remaining steps and leaves
     * later fields null.
     */
    private void initView(View view) {

        try {

            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom toolbar stays hidden until a selection exists.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // isChecked already reflects the state after this click. Checking selects
                    // every loaded item, and unchecking clears the selection.
                    if (checkBoxSelectAll.isChecked()) {

                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {

                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransform).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = view.findViewById(R.id.imageViewFileShowMode);

            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "新建文件夹");

                    showDialogFolderAdd();
                }
            });

            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Debounces taps so repeated clicks do not open several search screens.
                    if (GCFastClickUtils.isNotFastClick()) {

                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "搜索");
                        JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES_SEARCH");

                        Intent intent = new Intent(mContext, FileSearchMyCloudActivity.class);
                        // The search is rooted at the current folder, index 0 of the path.
                        intent.putExtra("File_search_root", currentParentIds.get(0));
                        startActivityForResult(intent, 122);
                    }
                }
            });

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The mode flips first, then the adapter is rebuilt for the new mode.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "缩略图模式");
                    } else {
                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "列表模式");
                    }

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

            // Sorting by time is the default. The arrow shows descending unless boolSortAsc is
            // set, and it defaults to false.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_asc, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_des, 0);
            }

            recyclerView_DataShow = view.findViewById(R.id.recyclerView_DataShow);

            m_LinearLayoutManager = new LinearLayoutManager(mContext);
            m_LinearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            Drawable drawableDivider = ContextCompat.getDrawable(mContext, R.drawable.divider_bg_black);
            dividerItemDecoration.setDrawable(drawableDivider);
            recyclerView_DataShow.addItemDecoration(dividerItemDecoration);

            recyclerView_DataShow.setLayoutManager(m_LinearLayoutManager);

            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayout);
            // Pull-to-refresh starts disabled. The scroll listener below enables it only while the
            // first item is at the top.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    // A refresh restarts paging, so the next page request asks for page 1 of the
                    // current folder.
                    mCurrentPageNo = 1;
                    String strParentId = currentParentIds.get(0);
                    getMyCloudFileModels(strParentId);
                }
            });

            recyclerView_DataShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    // pull-to-refresh only when the list is scrolled to the top
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int nFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition returns NO_POSITION (-1) when there are no
                    // items, so refresh also stays disabled on an empty list.
                    swipeRefreshLayout.setEnabled((nFirstVisiblePosition == 0));
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void itemClick_Data(FileModel_NetworkDisk item_data) {

        int nOperationStatus = item_data.getFileState();
        item_data.getFileId();
        String strFileName = item_data.getFileName();

        // Only state 0 opens the file or a state-1 dialog. States 11 and 21 share the same dialog
        // call, as do 1 and 2. States 4 and 41 share one tip and differ only in the last flag. Any
        // other state does nothing.
        if (nOperationStatus == 0) {

            // The 3D path applies only to files, never to directories, even when the name has a
            // supported 3D type.
            if (ApplicationStone.getInstance().isSupportFileType_3D(strFileName) && !item_data.isDir()) {

                JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(strFileName));

                FileModel fileModel = new FileModel();

                fileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                fileModel.setFileContent("open3DFrom_Cloud");

                fileModel.setFileId(item_data.getFileId());
                fileModel.setFileName(item_data.getFileName());
                fileModel.setFileIcon(item_data.getFileIcon());
                // The path holds the cloud file id, not a local file path.
                fileModel.setFilePath(item_data.getFileId());

                fileModel.setFileDateShow(item_data.getFileDateShow());

                fileModel.setFileSize(item_data.getFileSize());
                fileModel.setFileSizeShow(item_data.getFileSizeShow());
                fileModel.setFileFrom("3d");
                ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModel);

                m_strTransformFileName_Current = item_data.getFileName();

                checkTaskStatus3D(item_data, true, true);
            } else {

                showDialogState1(true, item_data);
            }
        } else if (nOperationStatus == 11) {

            showDialogState2(true, item_data, true);
        } else if (nOperationStatus == 1 || nOperationStatus == 2) {

            showDialogState2(true, item_data, false);
        } else if (nOperationStatus == 21) {

            showDialogState2(true, item_data, true);
        } else if (nOperationStatus == 3) {

            String strTips = mContext.getResources().getString(R.string.networkdisk_operation_sync2);

            showDialogState3(true, item_data, strTips, false);
        } else if (nOperationStatus == 31) {

            String strTips = mContext.getResources().getString(R.string.networkdisk_operation_sync21);

            showDialogState3(true, item_data, strTips, true);
        } else if (nOperationStatus == 4) {

            String strTips = mContext.getResources().getString(R.string.networkdisk_operation_sync4);

            showDialogState3(true, item_data, strTips, false);
        } else if (nOperationStatus == 41) {

            String strTips = mContext.getResources().getString(R.string.networkdisk_operation_sync4);

            showDialogState3(true, item_data, strTips, true);
        }
    }

    private void loadCloudInfo() {

        loadCloudInfo(false);
    }

    private void loadCloudInfo(final boolean boolShowDialog) {

        try {

            // When logged out, nothing is reset and currentParentIds keeps its previous contents.
            if (AppSharedPreferences.getInstance().getUserLoginStatus()) {

                if (boolShowDialog) {

                    showDataLoadingProgress();
                }

                // These lists may have been cleared to null, so they are recreated before reuse.
                if (currentParentIds == null) {

                    currentParentIds = new ArrayList<>();
                }

                if (currentParentName == null) {

                    currentParentName = new HashMap<>();
                }

                currentParentIds.clear();
                currentParentName.clear();
                // currentParentIds keeps the folder path newest first, so index 0 is always the
                // current folder and the root "0" sits last. Every later get(0) depends on this
                // list being non-empty, and it is filled only here, for a logged-in user.
                currentParentIds.add(0, "0");
                currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));

                // The preference name and the static download path are rebuilt per user id on each
                // load. FOLDERDOWNLOAD_PATH is shared by all instances and is empty until this
                // runs.
                ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
                FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());

                loadFilePathData();

                // A cached listing for the current folder is shown at once, and the server list is
                // then fetched without a progress dialog.
                m_ListMyCloudFiles = AppSharedPreferences.getInstance().getCacheMyCloudDataToLocal(currentParentIds.get(0));
                if (m_ListMyCloudFiles != null && m_ListMyCloudFiles.size() > 0) {

                    formatMyCloudData();

                    getFolderDrawingList(currentParentIds.get(0), false);
                } else {

                    // With no cache, the request shows its own dialog only when the caller has not
                    // already shown one, so only one loading indicator appears.
                    getFolderDrawingList(currentParentIds.get(0), !boolShowDialog);
                }
            }
        } catch (Resources.NotFoundException e) {

            e.printStackTrace();
        }
    }

    private void loadFilePathData() {

        try {

            if (listFilePathShow == null) {

                listFilePathShow = new ArrayList<>();
            }

            listFilePathShow.clear();
            // Each name is inserted at the front, which reverses the id order so the breadcrumb
            // reads root first and current folder last. For example, ids ["B","A","0"] give
            // [name(0), name(A), name(B)].
            for (String item : currentParentIds) {

                listFilePathShow.add(0, currentParentName.get(item));
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0) {

                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // The last entry is the current folder, so this keeps the deepest breadcrumb
                // visible.
                mRecyclerView.smoothScrollToPosition((listFilePathShow.size() - 1));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The footer shows the loading state before the next page is requested.
     */
    private void loadMoreData() {

        mHelper.setTrailingLoadState(LoadState.Loading.INSTANCE);
        // The page number advances before the request, so the request fetches the next page.
        mCurrentPageNo++;
        getFolderDrawingList(currentParentIds.get(0), false);
    }

    private void loadMoreError() {

        // The footer shows an error state. The page counter is not changed here.
        mHelper.setTrailingLoadState(new LoadState.Error(new Exception()));
    }

    private void moveNetworkFiles(final FileModel_NetworkDisk item_data) {

        try {

            List<FileModel_NetworkDisk> listFileModel_NetworkDisks = new ArrayList<>();

            // A null item means "move everything selected". The selection is copied into a new
            // list, so later changes to the selection do not alter the list passed on.
            if (item_data == null) {

                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {

                    listFileModel_NetworkDisks.add(fileModel_NetworkDisk);
                }
            } else {

                listFileModel_NetworkDisks.add(item_data);
            }

            Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            // ArrayList implements Serializable, so this cast holds for both branches.
            bundle.putSerializable("listOperationDatas", (Serializable) listFileModel_NetworkDisks);
            intent.putExtras(bundle);
            // Request code 121 marks the move result, separate from the search request (122).
            startActivityForResult(intent, 121);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 使用 Fragment 中的 newInstance 方法，接收参数并创建 Fragment 示例
     */
    public static FragmentTab2_0 newInstance(String param1, int param2) {

        FragmentTab2_0 fragment = new FragmentTab2_0();

        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        // The int is boxed to Integer, and both values are stored under the keys "param1" and
        // "param2".
        args.putSerializable("param2", param2);
        fragment.setArguments(args);

        return fragment;
    }

    private void refreshData_All(boolean isDialog) {

        mCurrentPageNo = 1;

        getFolderDrawingList(currentParentIds.get(0), isDialog);
    }

    private void refreshFileModelSelected() {

        // The lists are recreated when null so the counts below never dereference null.
        if (m_ListFileModel_NetworkDisks == null) {

            m_ListFileModel_NetworkDisks = new ArrayList<>();
        }

        if (m_ListFileModel_NetworkDisksSelected == null) {

            m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
        }

        if (checkBoxSelectAll != null) {

            // An empty selection always unchecks select-all, so an empty list never shows it
            // checked. Otherwise it is checked once the selected count reaches the item count, for
            // example 5 of 5.
            if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                int itemsCount = m_ListFileModel_NetworkDisks.size();

                checkBoxSelectAll.setChecked((m_ListFileModel_NetworkDisksSelected.size() >= itemsCount));
            } else {

                checkBoxSelectAll.setChecked(false);
            }
        }

        if (textViewSelectCount != null) {
            // Locale.ENGLISH keeps ASCII digits whatever the device locale, for example "(3)".
            textViewSelectCount.setText(String.format(Locale.ENGLISH, "(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }

        showEditModeOperitionToolsBar();

        if(getActivity() != null) {

            // The parent fragment is found by the tag "FragmentTab2" and is told the select-all
            // state and the selected count. It is skipped when detached or not found.
            FragmentTab2 fragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab2");
            if(fragmentTab2 != null) {

                fragmentTab2.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
            }
        }
    }

    private void removeFileModelSelected(FileModel_NetworkDisk fileModel_networkDisk) {

        // Without an adapter nothing is removed and the selection UI is not refreshed.
        if (mGCLoadMoreAdapter != null) {

            if (m_ListFileModel_NetworkDisksSelected != null && fileModel_networkDisk != null) {

                int nFindIndex = -1;
                // The search runs from the end and stops at the first match, so only one entry
                // with that file id is removed. Ids are compared ignoring case.
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (fileModel_networkDisk.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {

                        nFindIndex = i;
                        break;
                    }
                }

                if (nFindIndex != -1) {

                    m_ListFileModel_NetworkDisksSelected.remove(nFindIndex);
                }
            }

            // The whole list is redrawn even when no matching entry was found.
            mGCLoadMoreAdapter.notifyDataSetChanged();

            refreshFileModelSelected();
        }
    }
}
