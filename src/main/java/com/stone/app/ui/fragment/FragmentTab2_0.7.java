package com.stone.app.ui.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab2_0 extends BaseFragment {

    private Context mContext;

    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

    private GCLoadMoreAdapter mGCLoadMoreAdapter;//普通适配器
    private LinearLayoutManager m_LinearLayoutManager;//列表

    private MikyouCommonDialog m_MikyouCommonDialog_Public_Current;//当前共通弹出窗口

    private EmptyRecyclerView recyclerView_DataShow;
    private QuickAdapterHelper mHelper;
    private SwipeRefreshLayout swipeRefreshLayout;

    private View viewFreezeBanner;

    private ImageView imageViewFileShowMode;

    private QuickGridLayoutManager m_QuickGridLayoutManager;//格子列表
    private boolean isGridView = false;

    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();//当前选择的记录

    private int deleteIndex;

    private CustomDialogEdit dialogFolderAdd;

    /**
     * Page number of the next request. It is reset to 1 before a reload from the start.
     */
    private int mCurrentPageNo;//当前要请求的页码号

    private String defaultValidityTime;
    private int defaultNoteIsVisibility;

    /**
     * true:取消加载
     */
    private boolean boolCancelLoading;
    private CustomDialogProgressLoading mCustomDialogLoading;

    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();//当前文件夹下的所有文件夹和文件且未删除的数据
    /**
     * Index 0 is used as the folder currently shown, both for reloads and for creating new
     * folders.
     */
    private List<String> currentParentIds = new ArrayList<>();//前当父文件夹ID

    public Handler handlerFragmentChild;

    private BaseQuickAdapter.OnItemClickListener OnItemClickListener;

    //文件列表长按
    private final BaseQuickAdapter.OnItemLongClickListener OnItemLongClickListene;

    private void renameNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            String fileName;
            // Folders are edited by their full name. Files are edited without the extension, which
            // is put back on confirm.
            if (fileModel_NetworkDisk.isDir()) {
                fileName = GCFileUtils.getFileName(fileModel_NetworkDisk.getFileName());
            } else {
                fileName = GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName());
            }
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            String strFileName_Old = fileName;
            CustomDialogEdit dialogRename = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String newName = builder.getEditText().getText().toString().trim();
                            // An empty or all-space name shows a toast and returns before dismiss.
                            if (TextUtils.isEmpty(newName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // Compared ignoring case, so a rename that only changes letter case
                            // closes the dialog without sending a request.
                            if (strFileName_Old.equalsIgnoreCase(newName)) {
                                dialog.dismiss();
                                return;
                            }
                            // 文件重命名时保留原扩展名
                            if (!fileModel_NetworkDisk.isDir() && !TextUtils.isEmpty(fileModel_NetworkDisk.getFileType())) {
                                newName = newName + "." + fileModel_NetworkDisk.getFileType();
                            }
                            if (fileModel_NetworkDisk.isDir()) {
                                MyCloudFileManager.getInstance().renameCloudFolder(mContext, fileModel_NetworkDisk, newName, handlerFragmentChild);
                            } else {
                                MyCloudFileManager.getInstance().renameCloudFile(mContext, fileModel_NetworkDisk, newName, handlerFragmentChild);
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // Filled in after create(), then the cursor is moved to the end so typing continues
            // the old name.
            builder.getEditText().setText(fileName);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialogRename.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the layout manager and a new adapter on every call, so switching between list and
     * grid starts from a fresh adapter over the same backing list. The icon shows the mode the
     * user can switch to, not the current one.
     */
    private void setDataAdapter() {
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            m_QuickGridLayoutManager = new QuickGridLayoutManager(mContext, 2);
            recyclerView_DataShow.setLayoutManager(m_QuickGridLayoutManager);
            getHoldingActivity().onScreenChangen(recyclerView_DataShow, m_QuickGridLayoutManager);
        } else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            m_LinearLayoutManager = new LinearLayoutManager(mContext);
            m_LinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_DataShow.setLayoutManager(m_LinearLayoutManager);
        }

        mGCLoadMoreAdapter = new GCLoadMoreAdapter();
        mHelper = new QuickAdapterHelper.Builder(mGCLoadMoreAdapter)
                .setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {
                    @Override
                    public boolean isAllowLoading() {
                        // Blocks load-more while a pull-to-refresh is running, so the two requests
                        // never run together and never fight over the page number.
                        return !swipeRefreshLayout.isRefreshing();
                    }

                    @Override
                    public void onFailRetry() {
                        loadMoreData();
                    }

                    @Override
                    public void onLoad() {
                        loadMoreData();
                    }
                })
                .build();
        // With auto load-more off, reaching the end of the list does not fetch the next page by
        // itself.
        mHelper.getTrailingLoadStateAdapter().setAutoLoadMore(false);
        recyclerView_DataShow.setAdapter(mHelper.getAdapter());
        // No item animator, so items are not animated when the list is replaced after a refresh or
        // a page load.
        recyclerView_DataShow.setItemAnimator(null);
        // 空数据的提示语
        NoDataTipsWidget tipsWidget = new NoDataTipsWidget(mContext);
        tipsWidget.setText(mContext.getString(R.string.nodata_public));
        tipsWidget.setImage(R.drawable.nodata_default);
        tipsWidget.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
            @Override
            public void OnClick() {
                // Retrying from the empty view starts again at page 1 of the folder at index 0 of
                // currentParentIds. This throws if that list is empty.
                mCurrentPageNo = 1;
                getMyCloudFileModels(currentParentIds.get(0));
            }
        });
        mGCLoadMoreAdapter.setStateViewEnable(true);
        mGCLoadMoreAdapter.setStateView(tipsWidget);
        mGCLoadMoreAdapter.submitList(m_ListFileModel_NetworkDisks);
        mGCLoadMoreAdapter.setOnItemClickListener(OnItemClickListener);
        mGCLoadMoreAdapter.setOnItemLongClickListener(OnItemLongClickListene);
        checkLoadMore(true);
    }

    /**
     * 根据标识显示或隐藏冻结提示横幅
     *
     * @param show_state true.显示/false.隐藏
     */
    private void setFreezeBannerView(boolean show_state) {
        if (show_state) {
            viewFreezeBanner.setVisibility(View.VISIBLE);
        } else {
            // GONE instead of INVISIBLE, so a hidden banner takes no layout space.
            viewFreezeBanner.setVisibility(View.GONE);
        }
    }

    private void shareFileLocal(FileModel fileModel) {
        // Does nothing for a null model.
        if (fileModel != null) {
            String uploadName = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), fileModel.getFilePath(), uploadName);
        }
    }

    private void shareFiles(FileModel_NetworkDisk fileModel) {
        // Reset on every share so an earlier mini-program share does not carry over into this one.
        MyCloudFileManager.getInstance().setIsShareWxMiniProgram(false);
        // Only files whose state is above 1 get a dialog first. One choice syncs the file, the
        // other goes straight to the validity-time list. Every other case, including a null model,
        // goes straight to the validity-time list.
        if (fileModel != null && fileModel.getFileState() > 1) {
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips), getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                            MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel);
                        }

                        @Override
                        public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                            syncNetworkFiles(false, fileModel);
                        }
                    });
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog, null, false);
            m_MikyouCommonDialog_Public_Current.setDialogView(view);
            m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
        } else {
            MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel);
        }
    }

    private void shareFilesDialog(FileModel_NetworkDisk fileModel, List<String> listShareTimeSetting) {
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);
        RadioGroup radioGroup = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.validityTimeRadioGroup);
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            // The button id is its index in listShareTimeSetting, which lets the change listener
            // read the chosen value back as listShareTimeSetting.get(checkedId).
            radioButton.setId(i);
            // The entry "-1" is shown as the "forever" label. Any other entry is shown as that
            // number plus the day label, e.g. "7" shows as 7 followed by the day text.
            if ("-1".equals(listShareTimeSetting.get(i))) {
                radioButton.setText(getString(R.string.forever));
            } else {
                radioButton.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
            }
            // The second entry is the preselected default. With fewer than two entries nothing is
            // checked, and defaultValidityTime keeps whatever value it had before.
            if (i == 1) {
                defaultValidityTime = listShareTimeSetting.get(i);
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // The first button gets the left-edge background, the last the right-edge one, and the
            // rest the middle one. A single entry only gets the left background.
            if (i == 0) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
            } else if (i == listShareTimeSetting.size() - 1) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            } else {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            radioButton.setTextSize(16.0f);
            radioButton.setGravity(Gravity.CENTER);
            int dim10 = GCDeviceUtils.dip2Px(mContext, 10);
            radioButton.setPadding(dim10, dim10, dim10, dim10);
            radioGroup.addView(radioButton);
            // Read after addView, because the group fills in RadioGroup.LayoutParams as it adds
            // the child. Weight 1 makes every option the same width.
            RadioGroup.LayoutParams clp = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            clp.weight = 1.0f;
            radioButton.setLayoutParams(clp);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                defaultValidityTime = listShareTimeSetting.get(checkedId);
            }
        });

        RadioGroup radioGroupNoteInfoState = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
        // 1 means notes are visible. Any other value selects the hidden option.
        if (defaultNoteIsVisibility == 1) {
            radioGroupNoteInfoState.check(R.id.radioButtonVisible);
        } else {
            radioGroupNoteInfoState.check(R.id.radioButtonGone);
        }
        radioGroupNoteInfoState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButtonGone) {
                    defaultNoteIsVisibility = 0;
                } else if (checkedId == R.id.radioButtonVisible) {
                    defaultNoteIsVisibility = 1;
                }
            }
        });

        //判断当前打开的文件是否原生支持批注
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(fileModel.getFileName())) {//原生文件支持批注
            GCViewUtils.setViewEnabled(radioGroupNoteInfoState, true);
            GCViewUtils.setViewEnabled(m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.radioButtonVisible), true);
            GCViewUtils.setViewEnabled(m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.radioButtonGone), true);
            GCViewUtils.setViewEnabled(m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewNoteSetting), true);
        } else {
            GCViewUtils.setViewEnabled(radioGroupNoteInfoState, false);
            GCViewUtils.setViewEnabled(m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.radioButtonVisible), false);
            GCViewUtils.setViewEnabled(m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.radioButtonGone), false);
            GCViewUtils.setViewEnabled(m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewNoteSetting), false);
        }
        //取消按钮
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });
        //确定按钮
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonShareOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                createShare(fileModel, defaultValidityTime, defaultNoteIsVisibility);
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
    }

    /**
     * 显示数据加载中
     */
    private void showDataLoadingProgress() {
        try {
            // Cleared on every show. The cancel button sets it to true after hiding the dialogs,
            // so work that finishes later can see the user cancelled.
            boolCancelLoading = false;
            // The loading dialog is built once and reused by later calls. It cannot be cancelled
            // by back or an outside touch, only by its cancel button.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

    private void showDialogDeleteNetwork(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // The tip stays empty unless the single target or any selected entry is a folder. In that
        // case the folder warning is shown.
        String textTips = "";

        if (fileModel_NetworkDisk != null && fileModel_NetworkDisk.isDir()) {
            textTips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
        }

        for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
            if (fileModel.isDir()) {
                textTips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
                break;
            }
        }

        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete),
                textTips, mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel), false
        ).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                hideDataLoadingProgress();
                // The delete counter restarts at 0 before every delete run.
                deleteIndex = 0;
                deleteNetworkFilesTask(fileModel_NetworkDisk);
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    private void showDialogFolderAdd() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            dialogFolderAdd = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String folderName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(folderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }

                            // The duplicate check only looks at folders in the current folder's
                            // list and ignores case. A file with the same name does not block the
                            // new folder.
                            for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                                if (fileModel_NetworkDisk.isDir() && fileModel_NetworkDisk.getFileName().equalsIgnoreCase(folderName)) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    return;
                                }
                            }

                            // The new folder is created under the folder at index 0 of
                            // currentParentIds. This throws if that list is empty.
                            getFolderNew(currentParentIds.get(0), folderName);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialogFolderAdd.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
