/*
 * Lets the user browse, add, rename and delete font files in the app's font folder, shown as
 * either a list or a grid. onCreate builds the views, reads the folder from ApplicationStone and
 * calls getLocalFileModels, which scans that folder on a worker thread and posts the result to
 * handlerFragmentChild. The handler stores the result in m_ListFileModelsFilterAll and
 * m_ListFileModels, then reapplies the current filter and sort to the shared QuickAdapter. Edit
 * mode, driven by boolEditMode, turns rows into checkboxes that fill m_ListFileModelSelected and
 * the bottom toolbar. Adding fonts returns the picked paths through onActivityResult, and
 * copyFilesTask copies them one by one, asking what to do about name clashes.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontsManageActivity extends BaseActivity {

    private Context mContext;
    /**
     * Chooses both the row layout in getQuickAdapter and which of the two swipe layouts is
     * visible. It is toggled by the show-mode icon, after which setDataAdapter builds a new
     * adapter for the new layout.
     */
    private boolean isGridView = false;
    /**
     * Rebuilt on every view-mode switch, so code that touches it must read the field afresh. Most
     * methods null-check it or rely on setDataAdapter having run in onCreate before the first
     * load.
     */
    private QuickAdapter<FileModel> mQuickAdapter;
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    /**
     * Rows currently shown. It is either the same object as m_ListFileModelsFilterAll (no filter,
     * or the "all" filter) or a new list holding only files of the chosen type, so removals check
     * identity before touching both lists.
     */
    private java.util.List<FileModel> m_ListFileModels;
    private final String openFileFromKey = "";

    /**
     * Rows selected in edit mode. Membership is tested by comparing paths through
     * GCFileUtils.isCompareFiles, not by object identity, so a reloaded model with the same path
     * still counts as selected.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    /**
     * Full result of the last folder scan. Every filter is taken from it, and checkFontsExist
     * searches it for name clashes.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();

    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;

    /**
     * Folder being shown and the target for copied fonts. It is set from ApplicationStone in
     * onCreate, from the folder picker in onActivityResult, or by a non-empty path passed to
     * getLocalFileModels.
     */
    private String strCurrectPath = "";
    //==============================加载====================================
    private CustomDialogProgressLoading mCustomDialogLoading;

    //==============================popmenu=================================
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    /**
     * Menu entries for the long-press popup, filled in showDialogOperatioMenus_Share with string
     * resource ids that the click switch also uses as its keys.
     */
    private int[] intOperationMenus = null;
    //============================多选======================================
    private boolean boolEditMode = false;
    /**
     * Header checkbox that is visible only in edit mode; refreshFileModelSelected keeps it ticked
     * exactly when every shown row is selected.
     */
    private CheckBox checkBoxSelectAll;
    //============================底部工具栏================================
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private TextView textViewSelectCount;
    //====================================筛选、排序==================================

    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;
    /**
     * Paths returned by the file picker under request 114, walked by copyFilesTask using
     * copyIndex.
     */
    private String[] copyFilePathArray;
    private RecyclerView mRecyclerView;
    /**
     * Breadcrumb chain from the storage root down to strCurrectPath, rebuilt by loadFilePathData.
     */
    private List<File> listFilePathShow = new ArrayList<>();
    /**
     * Clash dialog for the copy in progress; a new one is created for each clash.
     */
    private MikyouCommonDialog showCopyFontsTips;
    private TextView textViewCopyTips;
    private CheckBox checkBoxCopyType;

    /**
     * Binds one row for the QuickAdapter. The checkbox and the trailing icon swap visibility with
     * boolEditMode, so a notifyDataSetChanged after a mode change is what updates the rows. The
     * trailing icon is drawn as a delete button and tagged with the row position, and
     * ListItemClickListener reads that tag back to know which row to delete. Exceptions are
     * printed and the row is left as far as binding got.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel fileModel) {
        try {

            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true).
                        setVisible(R.id.imageViewFileDetail, false);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, false);

                }
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false).
                        setVisible(R.id.imageViewFileDetail, true);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
            }

            if (fileModel != null) {

                // The checked state comes from the selection list on every bind, because recycled
                // row views would otherwise keep the previous row's state.
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(fileModel));

                helper.setText(R.id.textViewFileName, fileModel.getFileName()).
                        setText(R.id.textViewFileDate, fileModel.getFileDateShow()).
                        setText(R.id.textViewFileSize, fileModel.getFileSizeShow());

                // The type icon is set first so the row shows something even when there is no
                // preview image or it fails to load; the same id serves as placeholder and error
                // image below.
                int default_resId = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFileName());

                helper.setImageResource(R.id.imageViewFileIcon, default_resId);

                // Only files with a non-empty icon path get a preview image; folders keep the type
                // icon.
                if (fileModel.isFile() && !TextUtils.isEmpty(fileModel.getFileIcon())) {
                    defaultLoadImage2View(mContext, new File(fileModel.getFileIcon()),
                            helper.getView(R.id.imageViewFileIcon),
                            default_resId,
                            default_resId);
                }


                // Folders show no size.
                helper.setVisible(R.id.textViewFileSize, !fileModel.isDir());

                // The position is stored as a boxed Integer tag; ListItemClickListener parses it
                // back through toString and Integer.valueOf.
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setImageResource(R.id.imageViewFileDetail, R.drawable.selector_fonts_delete);
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one row to the selection when it is tapped in edit mode. The select-all box is ticked
     * once the selection count equals the shown row count; for example, with 4 shown rows, the 4th
     * pick ticks it. Nothing happens until the adapter exists.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(fileModel);
            if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            // Updates the title, the counter and the toolbar to match the new count.
            refreshFileModelSelected();
        }
    }

    /**
     * 全选
     */
    private void addFileModelSelected(List<FileModel> fileList) {
        // Replaces the selection with the whole given list rather than appending to it, so a
        // second select-all cannot create duplicates. A null list leaves the selection as it is
        // but still refreshes the views.
        if (mQuickAdapter != null) {
            if (fileList != null) {
                m_ListFileModelSelected.clear();
                m_ListFileModelSelected.addAll(fileList);
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();

            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Linear scan that returns true at the first entry whose path matches; with null input or a
     * null list it returns false.
     */
    private boolean checkFileModelSelected(final FileModel fileModel) {
        boolean flag = false;
        if (m_ListFileModelSelected != null && fileModel != null) {
            for (FileModel fileModel_old : m_ListFileModelSelected) {

                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), fileModel_old.getFilePath())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 查看字体是否已经存在
     *
     * @param filePath
     * @return
     */
    private boolean checkFontsExist(String filePath) {

        // A clash means an existing font with the same file name, compared case-insensitively. For
        // example, picking Arial.TTF clashes with an arial.ttf already listed. Only the last
        // scan's list is searched, so fonts copied earlier in the same batch are not in it until
        // the reload at the end of the batch.
        boolean isExist = false;

        if (m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0) {

            for (FileModel fileModel : m_ListFileModelsFilterAll) {
                if (GCFileUtils.getFileName(filePath).equalsIgnoreCase(fileModel.getFileName())) {
                    isExist = true;
                    break;
                }
            }

        }

        return isExist;

    }

    /**
     * Empties the selection and refreshes the rows and header. It is used when leaving edit mode,
     * after a batch delete and when select-all is unticked.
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
     * Index of the next path in copyFilePathArray. It is -1 before any batch starts and is reset
     * to 0 when a pick returns.
     */
    private int copyIndex = -1;
    /**
     * Clash policy for the current batch: -1 asks at each clash, 0 skips every later clash, 1
     * overwrites every later clash. It is set only from the clash dialog's checkbox and reset to
     * -1 for each new batch.
     */
    private int copyTypeValue = -1;

    /**
     * Copies the picked fonts into strCurrectPath one at a time, recursing after each step. A
     * clash under policy -1 stops the chain and shows the clash dialog, whose buttons advance
     * copyIndex and call back in, so the batch waits on the user. Example with three paths where
     * the second clashes: index 0 is copied; index 1 opens the dialog; Skip with the box ticked
     * sets policy 0 and moves to index 2, which is copied; index 3 is past the end, so the success
     * toast shows and the folder reloads.
     */
    private void copyFilesTask() {

        try {
            // The batch ends here when there is no array, when the index has passed the end, or
            // when the index was never set; a null pick result also reaches the success branch.
            if (copyFilePathArray != null && copyFilePathArray.length > 0 && copyFilePathArray.length > copyIndex && copyIndex >= 0) {

                String copyPath = copyFilePathArray[copyIndex];

                if (!checkFontsExist(copyPath)) {
                    //拷贝
                    GCFileUtils.copyFileTo(copyPath, strCurrectPath);
                    copyIndex++;
                    copyFilesTask();
                } else {

                    // Under policy -1 the chain stops here; only the dialog's buttons resume it.
                    if (copyTypeValue == -1) {
                        showDialogCopyFontsTips(copyPath);
                    } else {
                        // Skip: advance without copying.
                        if (copyTypeValue == 0) {
                            copyIndex++;
                            copyFilesTask();
                        } else if (copyTypeValue == 1) {
                            GCFileUtils.copyFileTo(copyPath, strCurrectPath);
                            copyIndex++;
                            copyFilesTask();
                        }
                    }
                }
            } else {
                // Reloads with the loading dialog so the copied fonts appear and join the list
                // that clashes are checked against.
                GCToastUtils.showToastPublic(getString(R.string.toast_success));
                getLocalFileModels(true, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then deletes one row's file or folder from disk and from both lists.
     * The position is read when the user confirms, so it must still point at the same row by then.
     * Event code 273 is broadcast on the bus afterwards.
     */
    private void deleteFile(final int position) {
        try {
            new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true).
                    setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                        @Override
                        public void dialogPositiveListener(View dialog, DialogInterface dialogList, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            String strFilePath = m_ListFileModels.get(position).getFilePath();
                            if (GCFileUtils.isFileExist(strFilePath)) {

                                // Plain files and directories need different delete calls; here
                                // the disk decides which one applies.
                                if (new File(strFilePath).isFile()) {
                                    GCFileUtils.deleteFile(strFilePath);
                                } else {
                                    GCFileUtils.deleteDir(strFilePath);
                                }
                            }
                            FileModel removedModel = m_ListFileModels.remove(position);
                            // When no type filter is active, both fields hold the same list, so
                            // the removal above has already covered it.
                            if (m_ListFileModelsFilterAll != m_ListFileModels) {
                                m_ListFileModelsFilterAll.remove(removedModel);
                            }
                            if (mQuickAdapter != null) {
                                // If the adapter still reports more rows than the list holds, it
                                // keeps its own data and the row is removed from it directly;
                                // otherwise it shares the list and only needs a redraw.
                                if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                    mQuickAdapter.remove(position);
                                } else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }
                            // Hides the bottom toolbar if the selection no longer justifies
                            // showing it.
                            showEditModeOperitionToolsBar();

                            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
                        }

                        @Override
                        public void dialogNegativeListener(View dialog, DialogInterface dialogList, int which) {

                        }

                    }).showDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量删除
     */
    private void deleteFileMore() {
        // Confirms, then deletes every selected path from disk and removes every row with that
        // path, compared case-insensitively, from the shown list and the full list. Both lists are
        // walked backwards so that removing an entry does not shift the indexes still to be
        // checked. Afterwards the selection is cleared, the adapter is reloaded from the shown
        // list and event 273 is posted.
        try {
            new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true).
                    setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                        @Override
                        public void dialogPositiveListener(View dialog, DialogInterface dialogList, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            for (FileModel fileModel : m_ListFileModelSelected) {

                                String strFilePath = fileModel.getFilePath();
                                if (GCFileUtils.isFileExist(strFilePath)) {

                                    // Here the model's own flag decides between file and folder
                                    // deletion, unlike the single delete, which asks the disk.
                                    if (fileModel.isFile()) {
                                        GCFileUtils.deleteFile(strFilePath);
                                    } else {
                                        GCFileUtils.deleteDir(strFilePath);
                                    }
                                }
                                for (int index = m_ListFileModels.size() - 1; index >= 0; index--) {
                                    if (strFilePath.equalsIgnoreCase(m_ListFileModels.get(index).getFilePath())) {
                                        m_ListFileModels.remove(index);
                                    }
                                }
                                // The same identity check as the single delete keeps an aliased
                                // list from being scanned twice.
                                if (m_ListFileModelsFilterAll != m_ListFileModels) {
                                    for (int index = m_ListFileModelsFilterAll.size() - 1; index >= 0; index--) {
                                        if (strFilePath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(index).getFilePath())) {
                                            m_ListFileModelsFilterAll.remove(index);
                                        }
                                    }
                                }
                            }

                            clearFileModelSelected();
                            mQuickAdapter.replaceAll(m_ListFileModels);
                            showEditModeOperitionToolsBar();

                            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));

                        }

                        @Override
                        public void dialogNegativeListener(View dialog, DialogInterface dialogList, int which) {

                        }

                    }).showDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件详情
     *
     * @param fileModel
     */
    private void detailFile(FileModel fileModel) {

        // Opens the detail screen for one path. Returning with RESULT_OK under request 109
        // triggers a quiet reload.
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("extra_file_from_key", openFileFromKey);
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    /**
     * 收藏操作
     *
     * @param item
     */
    private void favoriteFile(final FileModel item) {
        // Toggles the path in the application's favourites, then redraws the rows.
        if (ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(item.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(item.getFilePath(), "");
        }
        mQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the shown list from the full scan. An empty filter or the localized "all" label
     * shares the full list itself; any other value keeps only files whose type equals it, ignoring
     * case, so folders are dropped. For example, filter "ttf" keeps a.TTF and drops b.otf. The
     * adapter is then reloaded; sorting is not reapplied here.
     */
    private void filterFileModelsShow(String filterValue) {

        try {
            if (!TextUtils.isEmpty(filterValue) && !filterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                java.util.List<FileModel> filterList = new java.util.ArrayList<FileModel>();
                for (FileModel fileModel : m_ListFileModelsFilterAll) {
                    if (fileModel.isFile() && fileModel.getFileType().equalsIgnoreCase(filterValue)) {
                        filterList.add(fileModel);
                    }
                }
                m_ListFileModels = filterList;
            } else {
                m_ListFileModels = m_ListFileModelsFilterAll;
            }
            if (m_ListFileModels == null) {
                m_ListFileModels = new java.util.ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans strCurrectPath for fonts off the main thread. A non-empty filePathTemp first replaces
     * the current folder; an empty one rescans the same folder. The breadcrumb updates at once.
     * The worker posts 100 with the list, or 400 on an exception, to handlerFragmentChild, which
     * applies it on the main thread. If the user cancelled the loading dialog in the meantime, the
     * success message is not sent.
     */
    private void getLocalFileModels(boolean isLoading, String filePathTemp) {

        try {
            // Clears any earlier cancel so that this scan's result gets delivered.
            boolCancelLoading = false;
            if (isLoading) {
                showDataLoadingProgress();
            }
            if (!TextUtils.isEmpty(filePathTemp)) {
                strCurrectPath = filePathTemp;
            }

            loadFilePathData(new File(strCurrectPath));

            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    try {
                        java.util.ArrayList<FileModel> fileModels = new java.util.ArrayList<FileModel>();
                        // The worker reads the field when it runs, so it scans whatever folder is
                        // current at that moment.
                        GCFileUtils.getFileModelListCurrentFont(new File(strCurrectPath), fileModels, false);
                        if (!boolCancelLoading) {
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

        } catch (Exception e) {
            e.printStackTrace();
            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Creates an adapter over m_ListFileModels with the grid or list row layout, handing each bind
     * to HelperHolderView.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {

        int resId;

        if (isGridView) {
            resId = R.layout.public_item_grid_local;
        } else {
            resId = R.layout.public_item_list_local;
        }

        return new QuickAdapter<FileModel>(mContext, resId, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        };
    }

    /**
     * Closes this screen through AppManager; both the header back button and the system back key
     * come here.
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(FontsManageActivity.this);
    }

    /**
     * Dismisses the loading dialog and stops the refresh spinner of whichever layout is visible.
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

    //===========================================文件路径====================================================
    private void initFilePathView() {

        // Sets up the breadcrumb bar: a horizontal RecyclerView whose items are the folders from
        // the storage root to the current folder, and a custom-path button that opens the folder
        // picker in select mode under request 113. It must run before the first
        // getLocalFileModels, because loadFilePathData writes into the adapter created here.
        try {
            listFilePathShow = new ArrayList<>();

            findViewById(R.id.textViewCustom).setVisibility(View.VISIBLE);

            findViewById(R.id.textViewCustom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS_PATH");

                    //选择目录
                    Intent FolderIntent = new Intent(mContext, FileMoveActivity.class);
                    FolderIntent.putExtra("fileOperateType", "select");//upload|move|copy|select
                    FolderIntent.putExtra("folderPath", strCurrectPath);
                    startActivityForResult(FolderIntent, 113);
                }
            });
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {

                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {

                    // The storage root is labelled with the localized "root" string instead of its
                    // directory name.
                    if (GCFileUtils.isStorageRoot(item.getPath())) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
                    } else {
                        helper.setText(R.id.textViewValue, item.getName());
                    }
                    helper.getTextView(R.id.textViewValue).setTextColor(ContextCompat.getColor(mContext, R.color.brivato_text_color_gray));
                }
            };
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);

            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires the header buttons, the edit-mode toolbars, the filter, sort and view-mode controls,
     * and both the list and the grid view. It must run before setDataAdapter, which uses the swipe
     * layouts and the show-mode icon found here. The manage icon and the Cancel text button both
     * flip boolEditMode; in edit mode the text button takes the icon's place.
     */
    private void initViews() {

        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.setting_fonts_manage));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBackForResult();
            }
        });

        // Hidden until edit mode, where it acts as the exit button.
        getHeaderButtonRight().setVisibility(View.GONE);
        getHeaderButtonRight().setText(getResources().getString(R.string.cancel));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolEditMode = !boolEditMode;
                showEditMode();
            }
        });

        hideHeaderImageButtonRight1(false);
        getHeaderImageButtonRight1().setImageResource(R.drawable.selector_button_manage);
        getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolEditMode = !boolEditMode;
                showEditMode();
            }
        });

        hideHeaderImageButtonRight2(false);
        getHeaderImageButtonRight2().setImageResource(R.drawable.selector_button_add);
        getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS_ADD");

                //选择文件
                Intent FolderIntent = new Intent(mContext, FileSelectActivity.class);
                FolderIntent.putExtra("extra_file_select_type", "font");
                FolderIntent.putExtra("extra_file_select_root", "");
                // The picked paths come back in onActivityResult under request 114 and start a
                // copy batch.
                startActivityForResult(FolderIntent, 114);
            }
        });

        //编辑模式工具栏
        viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
        viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
        viewOperationToolBarBottom.setVisibility(View.GONE);

        viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
        viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
        //多选全选
        checkBoxSelectAll = (CheckBox) base_header.findViewById(R.id.checkBoxSelectAll);
        textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
        checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's new checked state decides whether every shown row is selected or the
                // selection is cleared.
                if (checkBoxSelectAll.isChecked()) {
                    addFileModelSelected(m_ListFileModels);
                } else {
                    clearFileModelSelected();
                }
                showEditModeOperitionToolsBar();
            }
        });

        //编辑模式底部工具栏
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

        //================================================筛选、排序、显示方式======================================================
        imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
        imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
        imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);

        // Folder creation and search are not offered on this screen.
        imageViewFolderAdd.setVisibility(View.GONE);
        imageViewFileSearch.setVisibility(View.GONE);


        imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isGridView = !isGridView;
                if (isGridView) {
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
        // Default sort label; the sort key itself starts as "fileName", ascending.
        strSelectSort = mContext.getString(R.string.sort_name);
        textViewFileSort.setText(strSelectSort);


        findViewById(R.id.imageViewFolderBack).setVisibility(View.GONE);

        //================================================数据展示====================================================
        NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
        nodata_tipsview.setText(mContext.getString(R.string.nodata_public));
        nodata_tipsview.setImage(R.drawable.nodata_fonts);

        appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
        // The list and the grid share one empty-state view.
        appDataShow_ListView.setEmptyView(nodata_tipsview);
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
        appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

        appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
        appDataShow_GridView.setEmptyView(nodata_tipsview);
        appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
        appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        // Pull-to-refresh starts disabled. The scroll listener enables it only while the first
        // visible item is at index 0, so pulling down in mid-list scrolls instead of refreshing.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                swipeRefreshLayoutList.setEnabled(i == 0);
            }
        });

        swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
        swipeRefreshLayoutGrid.setEnabled(false);
        swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                swipeRefreshLayoutGrid.setEnabled(i == 0);
            }
        });
    }

    /**
     * Builds the breadcrumb by walking up the given folder's parents, inserting each one at the
     * front and stopping after the storage root. Parents that don't exist or are named "emulated"
     * are skipped, but the walk goes on. Example: for folder c under b under root r, the list
     * grows [c], [b, c], [r, b, c] and the walk stops. The bar then scrolls to its last entry, the
     * current folder.
     */
    private void loadFilePathData(File file) {

        try {
            String strPath = file.getPath();
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();

            listFilePathShow.add(0, file);

            // If the folder is itself the root, the chain is just that folder.
            if (!GCFileUtils.isStorageRoot(file.getPath())) {
                while (file != null && file.getParentFile() != null) {

                    file = file.getParentFile();

                    if (file.exists() && !"emulated".equalsIgnoreCase(file.getName())) {

                        if (GCFileUtils.isStorageRoot(file.getPath())) {//是虚拟根目录，则跳出循环
                            listFilePathShow.add(0, file);
                            break;
                        }
                        listFilePathShow.add(0, file);
                    }
                }
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolling to the last index keeps the deepest folder in view when the path is
                // longer than the bar.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one path to the folder picker in the given mode; the result, under request 112,
     * triggers a reload.
     */
    private void moveOrcopyFile(final FileModel item, final String operateType) {

        java.util.List<String> filePathArray = new java.util.ArrayList<String>();
        filePathArray.add(item.getFilePath());

        Intent FolderIntent = new Intent(mContext, FileMoveActivity.class);
        FolderIntent.putExtra("fileOperateType", operateType);//copy|move|select
        FolderIntent.putExtra("filePathArray", filePathArray.toArray(new String[filePathArray.size()]));
        FolderIntent.putExtra("folderPath", "");
        startActivityForResult(FolderIntent, 112);
    }

    /**
     * 批量移动、复制
     */
    private void moveOrcopyFileMore(String fileOperateType) {
        // Same as the single move or copy, but with every selected path; an empty selection sends
        // an empty array.
        try {

            java.util.List<String> filePathArray = new java.util.ArrayList<String>();
            for (FileModel item : m_ListFileModelSelected) {
                filePathArray.add(item.getFilePath());
            }

            Intent FolderIntent = new Intent(mContext, FileMoveActivity.class);
            FolderIntent.putExtra("fileOperateType", fileOperateType);//copy|move|select
            FolderIntent.putExtra("filePathArray", filePathArray.toArray(new String[filePathArray.size()]));
            FolderIntent.putExtra("folderPath", "");
            startActivityForResult(FolderIntent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the header with the selection. The select-all box is ticked only when at least one row
     * is selected and the count equals the shown count, so 3 of 3 ticks it while 0 of 0 does not.
     * The counter shows the count as "(n)", and the title shows the count in edit mode or the
     * screen name otherwise. It ends by updating the bottom toolbar.
     */
    private void refreshFileModelSelected() {

        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<>();
        }

        boolean flag = false;
        flag = m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && m_ListFileModels.size() == m_ListFileModelSelected.size();
        checkBoxSelectAll.setChecked(flag);

        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));

        if (boolEditMode) {
            if (m_ListFileModelSelected.size() > 0) {
                getHeaderTextViewTitle().setText(m_ListFileModelSelected.size() + getResources().getString(R.string.already_select_items));
            } else {
                getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
            }
        } else {
            getHeaderTextViewTitle().setText(getResources().getString(R.string.setting_fonts_manage));
        }

        showEditModeOperitionToolsBar();
    }

    /**
     * Removes the selected entry with a matching path; the backward scan stops at the first match,
     * so only one entry is removed.
     */
    private void removeFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && fileModel != null) {
                for (int index = m_ListFileModelSelected.size() - 1; index >= 0; index--) {
                    if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(index).getFilePath())) {
                        m_ListFileModelSelected.remove(index);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Shows an edit dialog pre-filled with the name minus its extension. On OK, an empty name
     * shows a toast and keeps the dialog open; a name equal to the old one, ignoring case, just
     * closes it. Files get their old extension appended back, so "Serif" typed for "Sans.ttf"
     * becomes "Serif.ttf". If that name already exists in the same folder, a toast is shown and
     * the dialog stays; otherwise the file is renamed, and recent files, favourites and saved view
     * tags are moved to the new path.
     */
    private void renameFile(int position) {
        final FileModel fileModel = m_ListFileModels.get(position);
        final int index = position;
        try {

            final String strFileName_Old = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());

            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);

            final CustomDialogEdit customDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                if (strFileName_Old.equalsIgnoreCase(strFileName)) {
                                    dialog.dismiss();
                                    return;
                                }
                                if (fileModel.isFile()) {
                                    strFileName += "." + fileModel.getFileType();
                                }

                                if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strFileName)) {
                                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                } else {

                                    String strNewFilePath = GCFileUtils.renameFile(fileModel.getFilePath(), strFileName);
                                    // An empty result means the rename produced no path, so the
                                    // model keeps its old path and name; the row is still re-set
                                    // and the event still posted.
                                    if (!TextUtils.isEmpty(strNewFilePath)) {

                                        ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), strNewFilePath);
                                        ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(), strNewFilePath);

                                        AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strNewFilePath);

                                        fileModel.setFilePath(strNewFilePath);
                                        fileModel.setFileName(strFileName);

                                    }

                                    // The list and the adapter are both updated at the same index,
                                    // which covers an adapter that keeps its own copy.
                                    m_ListFileModels.set(index, fileModel);
                                    mQuickAdapter.set(index, fileModel);

                                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));

                                    dialog.dismiss();
                                }
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {//点击取消按钮啊
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            customDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the swipe layout for the current mode, hides the other one and attaches a fresh
     * adapter built for that mode's row layout; the show-mode icon gets the drawable named for the
     * other mode. The new adapter starts from m_ListFileModels as it stands, so the selection and
     * the sort order carry over.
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
     * 文件分享
     *
     * @param fileModel
     */
    private void shareFile(final FileModel fileModel) {
        // Hands the path to the system share sheet along with a localized share text.
        String shareText = mContext.getResources().getString(R.string.share_dwg);
        GCShareUtils shareUtils = new GCShareUtils(mContext);
        shareUtils.shareToSystem(this, fileModel.getFilePath(), shareText);
    }

    //======================================加载============================================
    private boolean boolCancelLoading = false;

    /**
     * Creates the non-cancelable loading dialog once and reuses it afterwards. Its cancel button
     * hides it and sets boolCancelLoading, which makes a running scan drop its result instead of
     * posting it.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false).create();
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
     * Asks what to do with one clashing font. Replace copies it over and Skip leaves it; both
     * advance copyIndex and resume copyFilesTask. With the checkbox ticked, the choice becomes the
     * batch policy (1 for replace, 0 for skip); otherwise the policy stays -1 and the next clash
     * asks again. The dialog's own positive and negative callbacks do nothing, so only these two
     * buttons continue the batch.
     */
    private void showDialogCopyFontsTips(String copyPath) {
        showCopyFontsTips = new MikyouCommonDialog(FontsManageActivity.this, R.layout.dialog_copy, getString(R.string.copy), false).
                setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View dialog, DialogInterface dialogList, int which) {

                    }

                    @Override
                    public void dialogNegativeListener(View dialog, DialogInterface dialogList, int which) {

                    }

                });
        textViewCopyTips = (TextView) showCopyFontsTips.getDialogView().findViewById(R.id.textViewCopyTips);
        checkBoxCopyType = (CheckBox) showCopyFontsTips.getDialogView().findViewById(R.id.checkBoxCopyType);

        // The clashing file's name heads the message so the user knows which font is meant.
        textViewCopyTips.setText(GCFileUtils.getFileName(copyPath) + "\n" + mContext.getString(R.string.file_copy_tips1));

        showCopyFontsTips.getDialogView().findViewById(R.id.buttonDialog_Replace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyFontsTips.dismissDialog();

                if (checkBoxCopyType.isChecked()) {
                    copyTypeValue = 1;//替换
                } else {
                    copyTypeValue = -1;
                }

                //拷贝
                GCFileUtils.copyFileTo(copyPath, strCurrectPath);
                copyIndex++;
                copyFilesTask();
            }
        });
        showCopyFontsTips.getDialogView().findViewById(R.id.buttonDialog_Skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyFontsTips.dismissDialog();

                if (checkBoxCopyType.isChecked()) {
                    copyTypeValue = 0;//跳过
                } else {
                    copyTypeValue = -1;
                }
                copyIndex++;
                copyFilesTask();
            }
        });

        showCopyFontsTips.showDialogForWidth(0.8f);
    }


    //====================================同步回调================================================
    /**
     * fragment子handler
     */
    public Handler handlerFragmentChild = new Handler() {
        // Applies worker results on the main thread. Message 100 carries the scanned list, which
        // becomes both the full list and the shown list before the current filter and sort are
        // reapplied. Message 400 only hides the loading UI. Message 1 toggles edit mode.
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 100:
                    try {
                        java.util.List<FileModel> fileList = new java.util.ArrayList<FileModel>();
                        if (msg.obj != null) {
                            // A missing payload leaves an empty list, so the screen shows its
                            // empty state.
                            fileList = (java.util.List<FileModel>) msg.obj;
                        }

                        loadLocalThumbnailPic(fileList);
                        m_ListFileModelsFilterAll = fileList;
                        m_ListFileModels = fileList;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Runs after both a successful and a failed apply, so the spinner is hidden
                    // either way.
                    hideDataLoadingProgress();
                    break;
                case 400:
                    hideDataLoadingProgress();
                    break;
                case 1:
                    JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS_EDIT");
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                default:
                    break;
            }
        }
    };

    //==============================更多平口中=====================================
    /**
     * 显示更多选项
     */
    private void showDialogOperatioMenus_Share(final int position) {

        // Builds the long-press menu for one row and ignores positions past the end. Sharing is
        // offered only for non-folder files that the application reports as supported, and never
        // for rows whose source is "chat". Menu values are string resource ids; actions that
        // change the file first check file permission and show a toast instead when it is missing.
        if (m_ListFileModels != null && m_ListFileModels.size() > position) {
            final FileModel item = m_ListFileModels.get(position);

            // The menu array lists delete and cancel.
            int intOperationMenusTemp[] = {R.string.delete, R.string.cancel};
            intOperationMenus = intOperationMenusTemp;

            boolean isEnabledShare = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(position).getFileName())
                    && !m_ListFileModels.get(position).isDir();

            if ("chat".equalsIgnoreCase(m_ListFileModels.get(position).getFileFrom())) {
                isEnabledShare = false;
            }
            m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, isEnabledShare, new CustomDialogOperationMenus_Share.OperationInterface() {

                @Override
                public void onItemMenuClick(AdapterView<?> parent, View view, int operationPosition, long id, int operationMenuValue) {

                    switch (operationMenuValue) {
                        case R.string.delete:
                            if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                                return;
                            }
                            deleteFile(position);
                            break;
                        case R.string.move:
                            if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                                return;
                            }
                            moveOrcopyFile(m_ListFileModels.get(position), "move");
                            break;
                        case R.string.copy:
                            if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                                return;
                            }
                            moveOrcopyFile(m_ListFileModels.get(position), "copy");
                            break;
                        case R.string.detail:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                            detailFile(m_ListFileModels.get(position));
                            break;
                        case R.string.share:
                            shareFile(m_ListFileModels.get(position));
                            break;
                        case R.string.upload:
                            uploadFile(m_ListFileModels.get(position));
                            break;
                        case R.string.rename:
                            if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                                return;
                            }
                            renameFile(position);
                            break;
                        case R.string.cancel:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                            break;
                        case R.string.favorite:
                        case R.string.unfavorite:
                            favoriteFile(m_ListFileModels.get(position));
                            break;
                        case R.string.note_local_share_local:
                            shareFile(m_ListFileModels.get(position));
                            break;
                        case R.string.note_local_share_all:
                            showShareDialog(m_ListFileModels.get(position));
                            break;
                    }

                }
            });
            m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
        }
    }

    /**
     * Applies boolEditMode to the screen. Entering edit mode disables long-press and
     * pull-to-refresh, swaps the header to select-all, Cancel and a "none selected" title, and
     * hides the breadcrumb. Leaving restores those, unticks select-all and clears the selection.
     * The rows are redrawn at the end so their checkboxes appear or disappear.
     */
    private void showEditMode() {

        try {
            if (boolEditMode) {
                //处于编辑模式
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);

                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);

                checkBoxSelectAll.setVisibility(View.VISIBLE);
                getHeaderButtonLeft().setVisibility(View.GONE);
                getHeaderButtonRight().setVisibility(View.VISIBLE);
                getHeaderImageButtonRight1().setVisibility(View.GONE);
                getHeaderImageButtonRight2().setVisibility(View.GONE);
                getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);

                checkBoxSelectAll.setVisibility(View.GONE);
                checkBoxSelectAll.setChecked(false);
                getHeaderButtonLeft().setVisibility(View.VISIBLE);
                getHeaderButtonRight().setVisibility(View.GONE);
                getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
                getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
                getHeaderTextViewTitle().setText(getResources().getString(R.string.setting_fonts_manage));
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();

            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bottom toolbar only in edit mode with at least one row selected. The upload, copy
     * and move buttons and their spacers are hidden each time, which leaves the remaining actions
     * such as delete.
     */
    private void showEditModeOperitionToolsBar() {

        try {
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                boolean isUploadEnabled = true;

                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (fileModel.isDir()) {
                        isUploadEnabled = false;
                        break;
                    }
                }

                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);

                viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopySpace).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);

            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=======================================================================================
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        // Handles the trailing row icon, which HelperHolderView draws as a delete button; the row
        // position comes from the view's tag.
        public void onClick(View v) {

            int position;

            if (v.getId() == R.id.imageViewFileDetail) {
                position = Integer.valueOf(v.getTag().toString());
                deleteFile(position);
            }
        }
    };

    //==================================文件操作======================================================
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

        // Routes the bottom toolbar buttons to the batch actions, all of which act on
        // m_ListFileModelSelected.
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
     * Opens the shared filter/sort popup anchored at the tapped label; the anchor's id tells the
     * callback which setting was picked. A filter pick stores the value and refilters. A sort pick
     * maps the label to a sort key and flips the direction every time, even for the same key:
     * starting ascending, the first pick of "name" sorts descending and a second pick sorts
     * ascending again. The label's left icon then shows the direction.
     */
    private void showPopupWindowFilterAndSort(View anchorView, List<String> filterData, String selectFlag) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, anchorView, filterData, selectFlag);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

            @Override
            public void onPopupSelectItem(View anchorView, String selectFlag) {
                if (anchorView.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = selectFlag;
                    textViewFileFilter.setText(strSelectFilter);

                    filterFileModelsShow(strSelectFilter);
                } else if (anchorView.getId() == R.id.textViewFileSort) {
                    strSelectSort = selectFlag;
                    textViewFileSort.setText(strSelectSort);

                    if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";

                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";

                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";

                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";

                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_asc, 0, R.drawable.filter_arrows_down, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_des, 0, R.drawable.filter_arrows_down, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * 文件排序
     */
    private String strSelectFilter = "", strSelectSort = "", strSortValue = "fileName";
    private boolean boolSortAsc = true;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    /**
     * Sorts the shown list by strSortValue and boolSortAsc, then reloads the adapter; a null list
     * is first replaced with an empty one.
     */
    private void sortFileModelsShow() {

        try {
            if (m_ListFileModels == null) {
                m_ListFileModels = new java.util.ArrayList<FileModel>();
            }
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);

            mQuickAdapter.replaceAll(m_ListFileModels);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the upload screen with one path; unlike move and copy, it is started without waiting
     * for a result.
     */
    private void uploadFile(final FileModel item) {

        List<String> fileArray = new ArrayList<String>();
        fileArray.add(item.getFilePath());

        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", fileArray.toArray(new String[fileArray.size()]));
        startActivity(intent);
    }

    /**
     * 批量上传
     */
    private void uploadFileMore() {
        // Same as the single upload, but with every selected path.
        try {
            List<String> fileArray = new ArrayList<String>();
            for (FileModel item : m_ListFileModelSelected) {
                fileArray.add(item.getFilePath());
            }
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", fileArray.toArray(new String[fileArray.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opts this screen into the event bus so that onReceiveEvent is called.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Code 1118481 with a true payload triggers a reload without the loading dialog.
        if (eventBusData.getCode() == 1118481) {
            boolean isDataChange = (Boolean) eventBusData.getData();
            if (isDataChange) {
                getLocalFileModels(false, "");
            }
        }
    }

    //=======================================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens change nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Back from the detail screen: reload quietly.
            case 109:
                getLocalFileModels(false, "");
                break;
            case 112:
                // Back from move or copy: reload with the loading dialog and the list spinner.
                swipeRefreshLayoutList.setRefreshing(true);
                getLocalFileModels(true, "");
                break;
            case 113:
                // Back from the folder picker: the new folder is saved as the app's font path and
                // then scanned.
                Bundle bundleList = data.getExtras();
                strCurrectPath = bundleList.getString("FolderPathNew");
                ApplicationStone.getInstance().setAppFontsPath(strCurrectPath);
                getLocalFileModels(true, "");
                break;
            case 114:
                // Back from the file picker: start a new copy batch at the first path with the
                // ask-on-clash policy.
                copyFilePathArray = data.getStringArrayExtra("filePathArray");

                copyTypeValue = -1;

                copyIndex = 0;

                copyFilesTask();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are found first, then the breadcrumb and list adapters are
        // created, and only then is the saved font folder loaded, because loading writes to both
        // adapters.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fonts_manage);
        mContext = FontsManageActivity.this;
        initViews();
        initFilePathView();
        setDataAdapter();
        onScreenChangen(appDataShow_GridView);
        strCurrectPath = ApplicationStone.getInstance().getAppFontsPath();
        getLocalFileModels(true, strCurrectPath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports screen pause and resume to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

            // Taps only matter in edit mode, where they toggle the row's selection; positions past
            // the end are ignored.
            if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && m_ListFileModels.size() > position &&
                    boolEditMode) {
                if (checkFileModelSelected(m_ListFileModels.get(position))) {
                    removeFileModelSelected(m_ListFileModels.get(position));
                } else {
                    addFileModelSelected(m_ListFileModels.get(position));
                }
            }
        }
    };
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
            // Consumes long presses so they trigger nothing else; in edit mode this listener is
            // detached entirely.
            return true;
        }
    };

    //===========================================下拉刷新====================================================

    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private final int intFolderCount = 0;

    //=======================================================================================
}
