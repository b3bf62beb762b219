package com.stone.app.ui.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.List;

public class FragmentTab2_0 extends BaseFragment {
    private MikyouCommonDialog m_MikyouCommonDialog_Public_Current;


    /**
     * Cloud file used by the rename-and-save-as dialog. Its refid is what gets downloaded.
     */
    private FileModel_NetworkDisk mSaveAsFileModel;
    /**
     * Passed to cloud download calls to receive their results.
     */
    public Handler handlerFragmentChild;

    /**
     * 获取更多操作选项（网盘文件）
     */
    private int[] intOperationMenus;
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private Context mContext;
    /**
     * Set together with the flag below when a transform is requested without the required function
     * point.
     */
    private String m_strTransformFileId_Current;
    private boolean m_boolTransformStatus;

    /**
     * Builds the long-press menu for one cloud item. An index at or past the list size shows
     * nothing. Each menu listener reads the list again by index when clicked, so it acts on
     * whatever item sits at that position then.
     */
    private void showDialogOperatioMenus_Share(final int index) {
        if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisks.size() > index) {


            // Order matters: each later check overrides the earlier one. A file that matches both
            // ZIP and 3D gets the 3D menu. Directories keep the directory menu because both
            // file-type checks require isDir() to be false.
            intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL;

            if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
                intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_DIR;
            }

            if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(index).getFileName()) && !m_ListFileModel_NetworkDisks.get(index).isDir()) {
                intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_RAR;
            }

            if (ApplicationStone.getInstance().isSupportFileType_3D(m_ListFileModel_NetworkDisks.get(index).getFileName()) && !m_ListFileModel_NetworkDisks.get(index).isDir()) {
                intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_3D;
            }

            m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {
                @Override
                public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int strID) {
                    switch (strID) {
                        case R.string.sync:
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "同步");
                            syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                            break;
                        case R.string.share:
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "分享");
                            shareFiles(m_ListFileModel_NetworkDisks.get(index));
                            break;
                        case R.string.note_local_share_all:
                            getHoldingActivity().showShareDialog(m_ListFileModel_NetworkDisks.get(index));
                            break;
                        case R.string.group_permission_html_save_dwg:
                            // Guards against repeated taps starting several save-as downloads of
                            // the same file.
                            if (GCFastClickUtils.isNotFastClick()) {
                                download3Dfile_SaveAs_Local(m_ListFileModel_NetworkDisks.get(index));
                            }
                            break;
                        case R.string.note_local_share_local:
                            shareFileLocal(m_ListFileModel_NetworkDisks.get(index));
                            break;
                        case R.string.file_unpack:
                            showSelectUnzipMode(false, m_ListFileModel_NetworkDisks.get(index));
                            break;
                        case R.string.transform:
                            // Without the mcv_3D_models_view function point, nothing is
                            // transformed here. Only the file id and a flag are stored in the two
                            // fields below.
                            if (getHoldingActivity().checkFunctionPointAvailable("mcv_3D_models_view")) {
                                transformBatch3D(m_ListFileModel_NetworkDisks.get(index).getFileId(), true);
                            } else {
                                m_strTransformFileId_Current = m_ListFileModel_NetworkDisks.get(index).getFileId();
                                m_boolTransformStatus = true;
                            }
                            break;
                        case R.string.move:
                            if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
                                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹移动");
                            } else {
                                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "移动");
                            }
                            moveNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                            break;
                        case R.string.detail:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                            detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                            break;
                        case R.string.rename:
                            if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
                                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹重命名");
                            } else {
                                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "重命名");
                            }

                            renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                            break;
                        case R.string.delete:
                            if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
                                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹删除");
                            } else {
                                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "删除");
                            }

                            showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                            break;
                        case R.string.cancel:
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "取消");
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                            break;
                        default:
                            break;
                    }
                }
            });
            m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
        }
    }

    /**
     * 检查是否需要下载
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }

            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
            } else {
                m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.download),
                        mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).
                        setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int position) {
                                checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                            }

                            @Override
                            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int position) {

                            }
                        });
                m_MikyouCommonDialog_Public_Current.showDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开或者同步
     */
    private void showDialogState2(final boolean isOpenLocal, final FileModel_NetworkDisk fileModel_NetworkDisk, final boolean canSync) {
        try {


            // Reads the id before branching, so a null model throws here and is swallowed by the
            // catch below.
            String fileID = fileModel_NetworkDisk.getFileId();

            // A downloaded file opens from the path cached in preferences under its file id. No
            // network access is needed on this path.
            if (isOpenLocal) {// 如果已经下载完毕，则不需要提示是否下载，直接打开即可
                String savePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(fileID);
                GCFileUtils.openFileByApp(mContext, "cloud", savePath, false);

            } else if (!canSync) {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            } else {
                // Only reached when isOpenLocal is false, so the sync call always receives false
                // here.
                syncNetworkFiles(isOpenLocal, fileModel_NetworkDisk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示是否同步
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String message, boolean canSync) {

        // Offline behaviour depends on the entry point. A tap on the item falls back to opening
        // the cached copy through showDialogState2 with isOpenLocal true. Other callers just stop
        // after the network check.
        if (boolOnItemClick) {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                showDialogState2(true, fileModel_NetworkDisk, canSync);
                return;
            }
        } else {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
        }

        String okString = mContext.getString(R.string.ok);

        // Items in state 21 get a three-button dialog (all, notes only, cancel) instead of the
        // plain OK/cancel sync prompt.
        if (fileModel_NetworkDisk.getFileState() == 21) {
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, mContext.getString(R.string.networkdisk_sync), false);

            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
            ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(message);
            // 三个按钮
            ((Button) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.all));
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button dismisses the dialog itself before acting, since this
                    // vertical-button layout has no built-in positive or negative handling.
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                    syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                }
            });
            //仅同步笔记
            ((Button) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2)).setText(mContext.getString(R.string.cloud_file_share_sync_note));
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                    syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
                }
            });
            ((Button) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cancel));
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                }
            });
            m_MikyouCommonDialog_Public_Current.showDialog();

        } else {
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync),
                    message, okString, mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialogInterface, int position) {
                    syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialogInterface, int position) {

                }
            });
            m_MikyouCommonDialog_Public_Current.showDialog();
        }

    }

    /**
     * 文件已存在时提示重新输入文件名后另存下载
     */
    private void showDownload3DFileExistTipsDialog(final String cacheFolderPath, final String downloadFilePath) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialogEdit = builder
                    .setTitle(getResources().getString(R.string.file_exist_please_rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String inputFileName = builder.getEditText().getText().toString().trim();
                            // An empty or blank name only shows a toast. The dialog stays open
                            // because dismiss is called only after a download starts.
                            if (TextUtils.isEmpty(inputFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                String strFileName = inputFileName;
                                // The returned extension already includes its point, so it is
                                // appended without adding one. A path with no extension keeps the
                                // typed name unchanged.
                                if (!TextUtils.isEmpty(GCFileUtils.getFileExtensionPoint(downloadFilePath))) {
                                    strFileName = inputFileName + GCFileUtils.getFileExtensionPoint(downloadFilePath);
                                } else {
                                    strFileName = inputFileName;
                                }

                                String savePath = cacheFolderPath + File.separator + strFileName;
                                // A second name that also exists is refused with a toast, and
                                // nothing is overwritten.
                                if (GCFileUtils.isFileExist(savePath)) {
                                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                } else {
                                    // mSaveAsFileModel must be set before OK is pressed. This
                                    // click runs outside the surrounding try, so a null model
                                    // would throw. Download results are delivered to
                                    // handlerFragmentChild.
                                    MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext, mSaveAsFileModel.getRefid(), savePath, false, "0", 0, handlerFragmentChild);
                                    dialog.dismiss();
                                }
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            // Pre-fills the name without its extension, so that appending the extension above does
            // not double it.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(downloadFilePath));
            // 设置鼠标到文字之后
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());

            dialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






}
