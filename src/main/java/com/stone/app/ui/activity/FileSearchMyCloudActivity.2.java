package com.stone.app.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FileSearchMyCloudActivity extends BaseActivity {

    private Context mContext;
    /**
     * 文件显示视图
     */
    private boolean isGridView = false;

    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    /**
     * 文件列表
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * 文件列表适配器
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

    /**
     * 文件选择
     */
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();

    /**
     * 编辑模式
     */
    private boolean boolEditMode = false;

    /**
     * 上级目录
     */
    private final List<String> currentParentIds = new ArrayList<String>();
    /**
     * Maps a folder id on the stack to its display name.
     */
    private final Map<String, String> currentParentName = new HashMap<String, String>();

    /**
     * 关联ID
     */
    private String mRelationId = "0";

    private String strSelectFilter = "";
    private String strSelectSort = "";

    /**
     * Lists start sorted by fileName, ascending.
     */
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;


    private final OnItemClickListener OnItemClickListener = new OnItemClickListener() {

        public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
            // Guards against a click arriving after the list was cleared or shrunk.
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty())
                return;

            if (m_ListFileModel_NetworkDisks.size() <= postion)
                return;

            if (boolEditMode) {
                // Selection is a toggle, which keeps each item in the selected list at most once.
                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(postion))) {
                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(postion));
                } else {
                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(postion));
                }

                showEditModeOperitionToolsBar();
            } else {
                int fileModelState = m_ListFileModel_NetworkDisks.get(postion).getFileState();
                boolean boolIsFolder = m_ListFileModel_NetworkDisks.get(postion).isDir();
                String fileId = m_ListFileModel_NetworkDisks.get(postion).getFileId();
                String fileName = m_ListFileModel_NetworkDisks.get(postion).getFileName();
                String filePath = m_ListFileModel_NetworkDisks.get(postion).getFilePath();

                if (boolIsFolder) {
                    // currentParentIds is a stack of folder ids with the current folder at index
                    // 0, so it must hold at least one id before any folder is tapped. Tapping the
                    // folder already on top does not push it again, so repeated taps can't stack
                    // duplicates.
                    if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
                        currentParentIds.add(0, fileId);
                        // The name is keyed by folder id so the title for any id on the stack can
                        // be looked up later.
                        currentParentName.put(fileId, fileName);
                    }
                    // Always reloads from the top of the stack, whether or not a new id was
                    // pushed.
                    getMyCloudFileModels(false, currentParentIds.get(0));
                } else {
                    if ((ApplicationStone.getInstance().isSupportFileType_ZIP(
                            m_ListFileModel_NetworkDisks.get(postion)
                                    .getFileName()) && !m_ListFileModel_NetworkDisks
                            .get(postion).isDir())) {
                        showSelectUnzipMode(true,
                                m_ListFileModel_NetworkDisks.get(postion));
                    } else
                        itemClick_Data(m_ListFileModel_NetworkDisks.get(postion));
                }
            }
        }
    };

    private final OnItemLongClickListener OnItemLongClickListene = new OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
            // In edit mode the long press is ignored but still consumed by returning true, so no
            // item click follows it.
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty())
                    return true;

                if (postion >= m_ListFileModel_NetworkDisks.size())
                    return true;

                showDialogOperatioMenus_Share(postion);
            }

            return true;
        }
    };

    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // The tag is the adapter position stored by HelperHolderView, so it indexes the
                // same list as the row. A tag from a stale row points at whatever item now sits at
                // that position.
                int position = Integer.parseInt(v.getTag().toString());
                int fileModelState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();

                // The two-digit states (11, 21, 31, 41) reuse the dialogs of their one-digit
                // partners but pass true as the last flag. Any state not listed here does nothing,
                // which matches the binder hiding the icon for those states.
                switch (fileModelState) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, m_ListFileModel_NetworkDisks.get(position), false);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync1), false);
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
                        break;
                    case 11:
                        showDialogState2(false, m_ListFileModel_NetworkDisks.get(position), true);
                        break;
                    case 21:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync11), true);
                        break;
                    case 31:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
                        break;
                    case 41:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
                        break;
                }
            }
        }
    };

    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Only the first selected file is used, so at least one item must be selected before
            // this button can be pressed.
            if (v.getId() == R.id.buttonOperationTransform) {
                if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                    transformBatch3D(m_ListFileModel_NetworkDisksSelected.get(0).getFileId(), true);
                } else {
                    // Without the "mcv_3D_models_view" function point, nothing is transformed
                    // here. Only the file id is recorded and the status flag is set.
                    m_strTransformFileId_Current = m_ListFileModel_NetworkDisksSelected.get(0).getFileId();
                    m_boolTransformStatus = true;
                }
            } else if (v.getId() == R.id.buttonOperationSync) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveNetworkFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    private int[] intOperationMenus = null;

    private boolean boolSyncTaskCancel = true;
    private boolean boolSyncTaskRunning = false;

    /**
     * ============ 按钮功能 ====================
     */
    // 删除
    private int deleteIndex = -1;

    /**
     * ================= 标注点图片备注 ========================
     */
    // 是否取消读取标注点
    private boolean boolCancelLoadingNoteInfo = false;

    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
    // 选择图纸选项
    private int m_UploadNoteIndex = -1;
    // 备注有效期
    private String defaultValidityTime = "";
    // 是否锁定备注
    private int defaultNoteIsVisibility = 1;

    private String m_strTransformFileName_Current = "";
    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;

    // 是否更新新版本
    private boolean mIsUploadNewVersion = false;
    private FileModel_NetworkDisk mUploadNewVersionMasterFileModel = null;

    /**
     * Binds one row. The whole body is inside a try block, so a failure in one row is printed and
     * that row is left partly bound instead of breaking the list.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk mCurrentItemFileModel) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                // In edit mode the state icon is disabled, so a tap on it falls through to the row
                // and toggles selection.
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }

            if (mCurrentItemFileModel != null) {
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(mCurrentItemFileModel));
                helper.setText(R.id.textViewFileName, mCurrentItemFileModel.getFileName());
                helper.setText(R.id.textViewFileDate, mCurrentItemFileModel.getFileDateShow());
                helper.setText(R.id.textViewFileSize, mCurrentItemFileModel.getFileSizeShow());

                if (mCurrentItemFileModel.getNoteCount() > 0) {
                    helper.setVisible(R.id.imageViewFileNoteIcon, true);
                } else {
                    helper.setVisible(R.id.imageViewFileNoteIcon, false);
                }

                if (mCurrentItemFileModel.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }

                // The folder-detail button shows only when mRelationId is non-empty and not "0",
                // which is the default value.
                if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                    helper.setVisible(R.id.imageViewFolderDetail, false);
                } else {
                    helper.setVisible(R.id.imageViewFolderDetail, true);
                }

                // Read back by ListItemClickListener to find the item, so it must stay the adapter
                // position.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());

                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
                helper.setOnClickListener(R.id.imageViewFolderDetail, new View.OnClickListener() {
                    public void onClick(View arg0) {
                        detailNetworkFiles(mCurrentItemFileModel);
                    }
                });

                int fileModelState = mCurrentItemFileModel.getFileState();
                boolean boolIsDownload = mCurrentItemFileModel.isDownload();

                // The type icon is set first and is also passed as the placeholder and error image
                // for the thumbnail loads below. A missing or failed thumbnail therefore still
                // shows the type icon.
                final int fileIcon = GCFileUtils.getFileIcon(mCurrentItemFileModel.isDir(), mCurrentItemFileModel.getFileName());
                // 文件图标
                helper.setImageResource(R.id.imageViewFileIcon, fileIcon);
                if (isGridView) {
                    if (ApplicationStone.getInstance().isSupportFileType_3D(mCurrentItemFileModel.getFileName()) && !mCurrentItemFileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                } else {
                    // Rows are recycled, so list mode clears any rounded background left from a
                    // previous item before choosing a new one.
                    helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(mCurrentItemFileModel.getFileName()) && !mCurrentItemFileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(mCurrentItemFileModel.getFileName()) && !mCurrentItemFileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                }

                // For downloaded files, getFileIcon is treated as a local file path, and only Dwg
                // files load it. For other files it is treated as a remote source for Dwg and 3D
                // files.
                if (boolIsDownload) { // 本地图片
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(mCurrentItemFileModel.getFileName())
                            && !TextUtils.isEmpty(mCurrentItemFileModel.getFileIcon())) {
                        defaultLoadImage2View(mContext, new File(mCurrentItemFileModel.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileIcon, fileIcon);
                    }
                } else { // 服务器图片
                    if (!mCurrentItemFileModel.isDir()) {
                        if (!TextUtils.isEmpty(mCurrentItemFileModel.getFileIcon())
                                && (ApplicationStone.getInstance().isSupportFileType_Dwg(mCurrentItemFileModel.getFileName()) || ApplicationStone.getInstance().isSupportFileType_3D(mCurrentItemFileModel.getFileName()))) {
                            defaultLoadImage2View(mContext, mCurrentItemFileModel.getFileIcon(),
                                    helper.getView(R.id.imageViewFileIcon),
                                    fileIcon, fileIcon);
                        }
                    }
                }

                // 文件夹图标
                if (mCurrentItemFileModel.isDir()) {
                    // Folders always end with the folder icon, whatever was set or loaded above.
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }

                // 文件状态
                switch (fileModelState) {
                    case 0:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 3:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    case 11:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 21:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 31:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 41:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    default:
                        // Unknown states hide the state icon, even for files made visible above.
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }

                // 转图状态
                if (ApplicationStone.getInstance().isSupportFileType_3D(mCurrentItemFileModel.getFileName())) {
                    // This runs after the listener set earlier in this method, so for 3D files
                    // taps on the state icon are dropped. That also holds outside edit mode. The
                    // icon shows transform status instead of sync state.
                    helper.getView(R.id.imageViewFileState).setOnClickListener(null);

                    int drawableId;
                    // Status 0, 1 and 2 have their own drawables; any other value, including
                    // negative ones, uses the transform_3 drawable.
                    switch (mCurrentItemFileModel.getTransformStatus()) {
                        case 0:
                            drawableId = R.drawable.open_3d_transform_0;
                            break;
                        case 1:
                            drawableId = R.drawable.open_3d_transform_1;
                            break;
                        case 2:
                            drawableId = R.drawable.open_3d_transform_2;
                            break;
                        default:
                            drawableId = R.drawable.open_3d_transform_3;
                            break;
                    }
                    // Only status 0 goes through GlideUtils; the other statuses set the resource
                    // directly.
                    if (mCurrentItemFileModel.getTransformStatus() == 0) {
                        GlideUtils.display(mContext,
                                (ImageView) helper.getView(R.id.imageViewFileState), drawableId);
                    } else {
                        helper.setImageResource(R.id.imageViewFileState,
                                drawableId);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已选文件信息
     */
    private void addFileModelSelected(FileModel_NetworkDisk sFileModel) {
        // Selection changes are ignored until the adapter exists.
        if (mQuickAdapter == null) {
            return;
        }
        m_ListFileModel_NetworkDisksSelected.add(sFileModel);
        // The select-all box is ticked only when the counts match exactly. Callers must not add an
        // item that is already selected, which onItemClick ensures by checking first.
        if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        }
        mQuickAdapter.notifyDataSetChanged();
        // Locale.ENGLISH keeps the digits ASCII, e.g. three selected files show as "(3)".
        textViewSelectCount.setText(String.format(Locale.ENGLISH, "(%d)", m_ListFileModel_NetworkDisksSelected.size()));
    }

    /**
     * Replaces the whole selection with the given list. A null list keeps the current selection
     * but still refreshes the rows and logs CALL_EDIT_ALL. The select-all box is not changed here.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> sFileModelList) {
        if (mQuickAdapter == null) {
            return;
        }

        if (sFileModelList != null) {
            m_ListFileModel_NetworkDisksSelected.clear();
            m_ListFileModel_NetworkDisksSelected.addAll(sFileModelList);
        }

        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format(Locale.ENGLISH, "(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
    }

    private void checkChatFolderDrawingStatus(FileModel_NetworkDisk item, int operation) {
    }

    /**
     * Both branches clear the new-version upload state, so item and mUpload do not change the
     * result.
     */
    private void checkChatFolderDrawingIsChatingFile(FileModel_NetworkDisk item, boolean mUpload) {
        if (item != null) {
            mIsUploadNewVersion = false;
            mUploadNewVersionMasterFileModel = null;
        } else {
            mIsUploadNewVersion = false;
            mUploadNewVersionMasterFileModel = null;
        }
    }

}
