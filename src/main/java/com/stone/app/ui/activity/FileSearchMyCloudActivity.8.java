package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.util.ArrayList;
import java.util.List;

public class FileSearchMyCloudActivity extends BaseActivity {
    /**
     * Set by the cancel button of the note loading dialog and cleared each time that dialog is
     * shown.
     */
    private boolean boolCancelLoadingNoteInfo = false;
    private boolean boolEditMode = false;
    private int[] intOperationMenus = null;
    private boolean m_boolTransformStatus = false;
    private CheckBox checkBoxSelectAll;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private FileModel_NetworkDisk mCurrentItemFileModel;
    private GridView appDataShow_GridView;
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;

    private Context mContext;

    private View viewOperationToolBarBottom;

    private View viewOperationToolBarTop;

    /**
     * 存储选中的文件列表数据集合
     */
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    private ListView appDataShow_ListView;


    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private SwipeRefreshLayout swipeRefreshLayoutList;




    /**
     * 操作菜单
     */
    private void showDialogOperatioMenus_Share(final int i) {
        // Each later check overwrites the earlier one, so the 3D check wins over everything, even
        // for a folder whose name passes it; the ZIP menu applies to files only.
        this.intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL;
        if (this.m_ListFileModel_NetworkDisks.get(i).isDir()) {
            this.intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_DIR;
        }
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(this.m_ListFileModel_NetworkDisks.get(i).getFileName()) && !this.m_ListFileModel_NetworkDisks.get(i).isDir()) {
            this.intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_RAR;
        }

        if (ApplicationStone.getInstance().isSupportFileType_3D(this.m_ListFileModel_NetworkDisks.get(i).getFileName())) {
            this.intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_3D;
        }
        ApplicationStone.getInstance().isSupportFileType_Dwg(this.m_ListFileModel_NetworkDisks.get(i).getFileName());


        // The item is fetched by index i when a menu entry is clicked, not when the menu opens, so
        // the list must keep its order while the popup is shown.
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int strResourceId) {
                switch (strResourceId) {
                    case R.string.share:
                        FileSearchMyCloudActivity.this.shareFiles(FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.transform:
                        // Without the "mcv_3D_models_view" function point no transform starts
                        // here; only the file id and the status flag are recorded.
                        if (FileSearchMyCloudActivity.this.checkFunctionPointAvailable("mcv_3D_models_view")) {
                            transformBatch3D(FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i).getFileId(), true);
                        } else {
                            FileSearchMyCloudActivity.this.m_strTransformFileId_Current = FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i).getFileId();
                            FileSearchMyCloudActivity.this.m_boolTransformStatus = true;
                        }
                        break;
                    case R.string.group_permission_html_save_dwg:
                        FileSearchMyCloudActivity.this.download3Dfile_SaveAs_Local(FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.sync:
                        FileSearchMyCloudActivity.this.syncNetworkFiles(false, FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.rename:
                        FileSearchMyCloudActivity.this.renameNetworkFiles(FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.move:
                        FileSearchMyCloudActivity.this.moveNetworkFiles(FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.delete:
                        FileSearchMyCloudActivity.this.showDialogDeleteNetwork(FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.note_local_share_local:
                        shareFileLocal(m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.note_local_share_all:
                        showShareDialog(m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        FileSearchMyCloudActivity.this.detailNetworkFiles(FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.file_unpack:
                        FileSearchMyCloudActivity.this.showSelectUnzipMode(false, FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i));
                        break;
                    // Cancel drops the current item reference as well as logging the event.
                    case R.string.cancel:
                        FileSearchMyCloudActivity.this.mCurrentItemFileModel = null;
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
    }

    /**
     * 下载文件对话框
     */
    private void showDialogState1(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // Nothing is downloaded when the network check fails, on either path.
            if (!checkNetworkAvailable(true)) {
                return;
            }
            // A tap downloads at once; other entry points must confirm in a dialog first.
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else {
                new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View anchor, DialogInterface dialog,
                                                       int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View anchor, DialogInterface dialog,
                                                       int which) {
                        checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                    }
                }).showDialog();
            }
        } catch (Exception e) {
            // Any failure here is only logged, so the user sees no dialog at all.
            e.printStackTrace();
        }
    }

    /**
     * 打开文件
     */
    private void showDialogState2(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, boolean finalBoolFileDownloadPathIsExsits) {
        try {
            boolean boolFileDownloadPathIsExsits = finalBoolFileDownloadPathIsExsits;
            String fileId = fileModel_NetworkDisk.getFileId();
            // On a tap the cached path is opened whether or not the download flag is set; the flag
            // only matters for the other path.
            if (boolOnItemClick) {
                String fileMyCloudPath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "cloud", fileMyCloudPath, false);
            } else {
                // If there is no local copy, show a hint instead of syncing.
                if (!boolFileDownloadPathIsExsits) {
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
                } else {
                    syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步文件提示对话框
     */
    private void showDialogState3(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, String versionProgram, boolean finalBoolFileDownloadPathIsExsits) {
        // When offline, a tap falls back to opening the cached copy as if it exists; any other
        // entry point just returns.
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk, finalBoolFileDownloadPathIsExsits);
            return;
        } else if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }
        String strButton1 = mContext.getString(R.string.ok);

        String strButton2 = null;
        // Only states 21 and 31 with a local copy present get this second label.
        if (finalBoolFileDownloadPathIsExsits && (fileModel_NetworkDisk.getFileState() == 21 || fileModel_NetworkDisk.getFileState() == 31)) {
            strButton2 = mContext.getString(R.string.all);
        }
        // State 21 gets a three-button dialog (sync all, sync notes only, cancel); every other
        // state gets a plain OK/Cancel confirm.
        if (fileModel_NetworkDisk.getFileState() == 21) {
            MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, mContext.getString(R.string.networkdisk_sync), false);
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
            ((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(versionProgram);

            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.all));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button dismisses the dialog before acting, so a follow-up dialog does
                    // not stack on top of this one.
                    m_MikyouCommonDialog_Current.dismissDialog();
                    syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                }
            });

            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2)).setText(mContext.getString(R.string.cloud_file_share_sync_note));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Current.dismissDialog();
                    syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
                }
            });


            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cancel));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Current.dismissDialog();
                }
            });
            m_MikyouCommonDialog_Current.showDialog();
        } else {
            new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), versionProgram, mContext.getString(R.string.ok),
                    mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View anchor, DialogInterface dialog,
                                                   int which) {
                }

                @Override
                public void dialogPositiveListener(View anchor, DialogInterface dialog,
                                                   int which) {
                    syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                }
            }).showDialog();
        }
    }

    /**
     * Empty until a transform is requested without the function point.
     */
    private String m_strTransformFileId_Current = "";

    /**
     * 切换编辑模式显示
     */
    private void showEditMode() {
        try {
            // In edit mode, long-press and pull-to-refresh are turned off so they cannot fire
            // while items are being selected.
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                // The selection must be cleared before the toolbar refresh, so the toolbar sees an
                // empty list and hides.
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            // Redraw rows so the per-item selection state matches the new mode.
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "0" until a relation is set; passed as is to the chat group name lookup.
     */
    private String mRelationId = "0";
    private int mRelationType;
    private String mThirdGroupId = "";

    private void showGetChatDrawInfoErrorDialog(FileModel_NetworkDisk fileModel, boolean isOpenFile) {
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips),
                getResources().getString(R.string.chat_get_drawing_info_error_tips), getResources().getString(R.string.ok), true);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View anchor, DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            @Override
            public void dialogPositiveListener(View anchor, DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opening by chat needs both the flag and a non-null model; otherwise OK only
                // closes the dialog.
                if (isOpenFile && fileModel != null) {
                    // The file is recorded as recently opened before the chat open is started.
                    ApplicationStone.getInstance().setRecentOpenFile(fileModel);
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(mRelationType);
                    chatInfo.setGroupId(getGroupId());
                    chatInfo.setId(mThirdGroupId);
                    String chatName = LTManager.getInstance().getChatGroupName(mRelationId, mRelationType);
                    chatInfo.setChatName(chatName);
                    LTManager.getInstance().openFileByChat(mContext, fileModel.getFileId(), fileModel.getFilePath(), chatInfo, false);
                }
            }
        });
        dialog.showDialog();
    }

    private void showNoSaveAsPermissionDialog() {
    }


    private void showNoteInfoLoadingProgress(String titleInfo) {

        try {
            // Reset on every show so a cancel from an earlier load does not stop this one.
            boolCancelLoadingNoteInfo = false;
            // The dialog is built once and reused, so the title passed on later calls is ignored;
            // the first title stays.
            if (null == mCustomDialogLoadingNoteInfo) {
                // Not cancelable, so the back key cannot close it; only the cancel button ends the
                // wait.
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext).setTitle(titleInfo).setCancelable(false).create();
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set the flag that the running note load reads, then show the tip.
                        boolCancelLoadingNoteInfo = true;
                        showUploadNoteInfoTips(2);
                    }
                });
            }
            mCustomDialogLoadingNoteInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示编辑状态下操作工具栏
     */
    private void showEditModeOperitionToolsBar() {
        try {
            // With edit mode off or nothing selected, the bottom toolbar is hidden and no button
            // state is touched.
            if (!boolEditMode || null == m_ListFileModel_NetworkDisksSelected || m_ListFileModel_NetworkDisksSelected.size() <= 0) {
                viewOperationToolBarBottom.setVisibility(View.GONE);
                return;
            }
            viewOperationToolBarBottom.setVisibility(View.VISIBLE);
            boolean boolDirSelect = false;
            boolean boolDir3DSelect = false;
            for (FileModel_NetworkDisk itemFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                // Folders skip the 3D check, so a folder never counts as a 3D selection.
                if (itemFileModel_NetworkDisk.isDir()) {
                    boolDirSelect = true;
                    continue;
                }
                if (ApplicationStone.getInstance().isSupportFileType_3D(itemFileModel_NetworkDisk.getFileName()) && !itemFileModel_NetworkDisk.isDir()) {
                    boolDir3DSelect = true;
                }
            }

            // Sync is offered only when no folder is selected.
            if (boolDirSelect) {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);
            } else {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.VISIBLE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.VISIBLE);
            }

            // Any 3D file also hides sync, overriding the folder result above.
            if (boolDir3DSelect) {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);

                // Transform needs exactly one selected item that is a 3D file; for example one 3D
                // file shows it, while a 3D file plus a folder (size 2) hides it.
                if (m_ListFileModel_NetworkDisksSelected.size() <= 1) {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransform).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransformSpace).setVisibility(View.VISIBLE);
                } else {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransform).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransformSpace).setVisibility(View.GONE);
                }
            } else {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransform).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransformSpace).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Failures are only logged, so the toolbar can stay in its previous state.
            e.printStackTrace();
        }
    }

}
