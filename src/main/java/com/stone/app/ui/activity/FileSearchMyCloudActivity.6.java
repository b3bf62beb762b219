package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Searches the user's cloud files, or a group's shared files when a non-"0" relation id is set.
 * Files can be shown as a list or a grid, and several can be selected for sync, move or delete.
 */
public class FileSearchMyCloudActivity extends BaseActivity {

    private Context mContext;

    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private boolean isGridView = false;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;

    private EditText editTextSearchValue;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private String m_strTransformFileName_Current = "";

    private final List<String> currentParentIds = new ArrayList<>();
    private final Map<String, String> currentParentName = new HashMap<>();
    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";
    private String FOLDERDOWNLOAD_PATH = "";
    private String strSearchFileRoot = "";

    private String mRelationId = "0";
    private int mRelationType, mCompanyId;
    private String mThirdGroupId = "";

    private FileModel_NetworkDisk mCurrentItemFileModel;
    private String strSelectFilter = "";
    private String strSelectSort = "";


    private void initView() {
        try {
            showBaseHeader();
            // An empty id or "0" (the field default) means the user's own cloud; any other id
            // means group chat files.
            if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_mycloud));
            } else {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.chat_search_group_chat_file));
            }
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult();
                }
            });
            hideHeaderButtonRight(true);

            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    // Calling setText here fires this listener again. The second pass sees text
                    // that already equals its filtered form and stops, so the filter must return
                    // its input unchanged once applied.
                    String strCurrent = editTextSearchValue.getText().toString();
                    String strFilter = GCFileUtils.getFileNameFilterSearch(strCurrent);
                    if (!strCurrent.equals(strFilter)) {
                        editTextSearchValue.setText(strFilter);
                        // setText puts the cursor back at the start, so it is moved to the end to
                        // let typing continue where it was.
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void afterTextChanged(Editable arg0) {

                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning true consumes the search action. Any other editor action returns
                    // false so the default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        String strInput = editTextSearchValue.getText().toString().trim();
                        if (!TextUtils.isEmpty(strInput)) {
                            // currentParentIds is only filled by loadCloudInfo when the user is
                            // logged in. If that has not run, get(0) throws here, outside
                            // initView's try block.
                            getMyCloudFileModels(true, currentParentIds.get(0), strInput);
                        }else{
                            formatMyCloudData();
                        }
                        return true;
                    }
                    return false;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTextSearchValue.setText("");
                    // Both the backing list and the adapter are cleared so the view and the data
                    // stay in step. The null checks cover a clear before any search has loaded.
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strInput = "";
                    if (editTextSearchValue != null) {
                        strInput = editTextSearchValue.getText().toString().trim();
                    }
                    if (!TextUtils.isEmpty(strInput)) {
                        getMyCloudFileModels(true, currentParentIds.get(0), strInput);
                    }else{
                        formatMyCloudData();
                    }
                }
            });

            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            // The bottom operation bar and the multi-select entry start hidden on this screen.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        // Select-all adds every listed item. Unchecking it empties the selection.
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    // The toolbar is refreshed after either branch so the count and buttons match
                    // the new selection.
                    showEditModeOperitionToolsBar();
                }
            });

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
                public void onClick(View v) {
                    // The mode flag is flipped before setDataAdapter so it attaches the adapter to
                    // the newly chosen view.
                    isGridView = !isGridView;
                    if (isGridView) {
                        // The analytics event fires only when switching into grid mode, not when
                        // switching back.
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // Name sorting is the initial selection shown in the sort label.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
            nodata_tipsview.setImage(R.drawable.nodata_search);

            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            // The list and the grid share one empty-state view, so whichever is showing displays
            // the same "no results" tip.
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            //Pull-to-refresh
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. onScroll turns it on only while the first visible
            // item is index 0, so a downward swipe scrolls the list until it reaches the top.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    // A refresh reloads the root folder through the two-argument call, without
                    // passing the typed search text.
                    getMyCloudFileModels(false, currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 判断当前第一个可见条目索引值是否为0，如果是，才允许下拉刷新
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            // The grid follows the same rule as the list: refresh starts off and is enabled only
            // at the top.
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getMyCloudFileModels(false, currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 判断当前第一个可见条目索引值是否为0，如果是，才允许下拉刷新
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on one file. Group files are opened through the chat path, and other files are
     * routed by their file state.
     */
    private void itemClick_Data(FileModel_NetworkDisk item) {
        //如果是群共享进来的也直接打开.就直接新任务去下载打开.不管是什么状态
        if (!TextUtils.isEmpty(mRelationId) && !"0".equalsIgnoreCase(mRelationId)) {
            // The item is stored before the type check, so relation type 2 only records it and
            // opens nothing.
            mCurrentItemFileModel = item;
            if (mRelationType != 2) {
                getChatDrawingInfo(item, getGroupId(), mRelationType, true);
            }
            return;
        }

        int fileState = item.getFileState();
        switch (fileState) {
            case 0://打开
                //如果是3D文件。则更新首页最近文件夹数据排到第一位使用，然后跳转3D渲染。
                if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName())) {
                    if (!item.isDir()) {
                        JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(item.getFileName()));

                        FileModel fileModel = new FileModel();
                        fileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                        fileModel.setFileContent("open3DFrom_Cloud");
                        fileModel.setFileId(item.getFileId());
                        fileModel.setFileName(item.getFileName());
                        fileModel.setFileIcon(item.getFileIcon());
                        // For a cloud 3D file the path field holds the file id, not a local path.
                        fileModel.setFilePath(item.getFileId());
                        fileModel.setFileDateShow(item.getFileDateShow());
                        fileModel.setFileSize(item.getFileSize());
                        fileModel.setFileSizeShow(item.getFileSizeShow());
                        fileModel.setFileFrom("3d");
                        ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModel);
                        m_strTransformFileName_Current = item.getFileName();
                        // This break leaves the switch and skips showDialogState1. Directories and
                        // non-3D files fall through to that dialog instead.
                        checkTaskStatus3D(item, true, true);
                        break;
                    }
                }
                showDialogState1(true, item);
                break;

            case 1://重新下载
            case 2:
                showDialogState2(true, item, false);
                break;
            case 3://重新上传
                showDialogState3(true, item, mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
                break;
            case 4:
                showDialogState3(true, item, mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
                break;

            case 11://老数据没有经过转换的数据文件。是已经下载到本地的，先转换
                showDialogState2(true, item, true);
                break;

            case 21:
                showDialogState2(true, item, true);
                break;
            case 31://不支持转换格式的文件
                showDialogState3(true, item, mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
                break;

            case 41://文件正在转换中
                showDialogState3(true, item, mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the upload/move screen for one item, or for the current selection when item is null.
     */
    private void moveNetworkFiles(FileModel_NetworkDisk item) {
        try {
            List<FileModel_NetworkDisk> fileModel_NetworkDisks = new ArrayList<>();
            if (item == null) {
                // A null item means the whole current selection is acted on. The selection is
                // copied into a new ArrayList, which is what makes the Serializable cast below
                // succeed.
                for (FileModel_NetworkDisk mfile : this.m_ListFileModel_NetworkDisksSelected) {
                    fileModel_NetworkDisks.add(mfile);
                }
            } else {
                fileModel_NetworkDisks.add(item);
            }

            Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) fileModel_NetworkDisks);
            intent.putExtras(bundle);
            // The request code 0x79 (121 in decimal) must match the value checked when the result
            // comes back.
            startActivityForResult(intent, 0x79);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void openFileBackAutoSync(boolean isFirst, FileModel_NetworkDisk item) {
        //群共享群文件,直接同步就行了。
        if (mRelationType == 2 && mCompanyId > 0) {
            syncNetworkFiles(false, item);
            return;
        }

        int fileState = item.getFileState();
        //根据状态判断操作。如果是0代表直接打开。
        if (fileState != 0) {
            NewUserInfoAllModel userInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
            if (userInfoAll != null) {
                userInfoAll.getChat();
            }
        } else {
            //点击了打开就跳转到同步本地版本。
            syncNetworkFiles(false, item);
        }
    }

    private void openFileByChat(String fileServerParameter, String isSync) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(mRelationType);
        chatInfo.setGroupId(getGroupId());
        chatInfo.setId(mThirdGroupId);
        LTManager.getInstance().openFileByChat(mContext, fileServerParameter, isSync, chatInfo, false);
    }

    /**
     * Resets the folder stack, root names and per-user paths. Nothing happens when no user is
     * logged in.
     */
    private void loadCloudInfo() {
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            // This resets the folder stack. Index 0 always holds the search root, and every search
            // and pull-to-refresh reads it with get(0).
            currentParentIds.clear();
            currentParentName.clear();
            currentParentIds.add(0, strSearchFileRoot);

            if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));
            } else {
                currentParentName.put("0", mContext.getResources().getString(R.string.chat_cooperation));
            }
            // Preference names are kept per user, for example "prefs_MyCloud_" followed by the
            // user id.
            ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
            FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());

            // Group chat files download to the chat path, replacing the cloud download path set
            // just above.
            if (!TextUtils.isEmpty(mRelationId) && !"0".equalsIgnoreCase(mRelationId)) {
                FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppChatFilePathDownload(AppSharedPreferences.getInstance().getUserId());
            }

            String strInput = "";
            if (editTextSearchValue != null) {
                strInput = editTextSearchValue.getText().toString().trim();
            }
            // If text is already typed, its folder list is loaded. An empty box shows the
            // unfiltered data instead.
            if (!TextUtils.isEmpty(strInput)) {
                getFolderDrawingList(currentParentIds.get(0));
            }else{
                formatMyCloudData();
            }
        }
    }

    private void refreshData_All() {
        // This needs initView to have run first, because editTextSearchValue is used without a
        // null check.
        getFolderDrawingList(currentParentIds.get(0), editTextSearchValue.getText().toString().trim());
    }

    private void removeFileModelSelected(FileModel_NetworkDisk item) {
        if (mQuickAdapter != null && m_ListFileModel_NetworkDisksSelected != null) {
            if (item != null) {
                // The loop matches by file id, ignoring case, and removes only the first match.
                // Walking backwards keeps the indexes valid if the break is ever removed.
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (item.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            // Select-all is cleared as soon as the counts differ. It is never set back to checked
            // here.
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();

            // Locale.ENGLISH keeps the digits ASCII, so three selected items show as "(3)".
            textViewSelectCount.setText(String.format(Locale.ENGLISH, "(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    private void renameChatNetworkFiles(FileModel_NetworkDisk item) {
    }
}
