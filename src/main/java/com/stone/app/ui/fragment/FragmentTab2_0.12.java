package com.stone.app.ui.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTab2_0 extends BaseFragment {

    private boolean isGridView = false;
    private EmptyRecyclerView recyclerView_DataShow;


    private GCLoadMoreAdapter mGCLoadMoreAdapter;

    private Context mContext;

    private CustomDialogEdit dialogFolderAdd;
    private MikyouCommonDialog m_MikyouCommonDialog_Public_Current;
    private QuickGridLayoutManager m_QuickGridLayoutManager;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();

    /**
     * The adapter reads this flag during binding, so rows change only when they are rebound after
     * a toggle.
     */
    private boolean boolEditMode = false;
    /**
     * This holds the folder path with the current folder at index 0 and the root "0" last.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * This maps a folder id to the name shown in the path bar. The root "0" uses the localized
     * cloud title.
     */
    private Map<String, String> currentParentName = new HashMap<>();
    private String m_strTransformFileId_Current;
    private boolean m_boolTransformStatus;

    private int mCurrentPageNo;

    /**
     * This counts hide transitions and is read by setUserVisibleHint.
     */
    private int intOnResumeCount = 0;

    public Handler handlerFragmentChild;
    private final View.OnClickListener ListItemClickListener;

    String strSkipFolderId;
    String strSkipFileId;
    String strSkipChildFolderId;


    @Override
    protected void onReceiveEvent(EventBusData data) {
        switch (data.getCode()) {
            case 2236975:
                // Cached cloud files and the selection are cleared before login is checked. When
                // logged out, all three disk lists are replaced with empty ones and shown empty. A
                // failure is only logged, and the login view is still shown.
                m_ListMyCloudFiles = new ArrayList<>();
                clearFileModelSelected();
                boolean boolNetStatus = AppSharedPreferences.getInstance().getUserLoginStatus();
                if (boolNetStatus) {
                    showMyCloudLogin();
                    loadCloudInfo();
                } else {
                    try {
                        m_ListFileModel_NetworkDisks = new ArrayList<>();
                        m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
                        m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
                        mGCLoadMoreAdapter.submitList(m_ListFileModel_NetworkDisks);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showMyCloudLogin();
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(recyclerView_DataShow, m_QuickGridLayoutManager);
                break;
            case 16777209:
                // The transform is retried only if an id was stored, and case 15728641 clears that
                // id.
                if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
                    transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
                }
                break;
            case 15728641:
                m_strTransformFileId_Current = "";
                m_boolTransformStatus = false;
                break;
            case 1092:
                try {
                    Object obj = data.getData();
                    if (obj != null) {
                        if (obj instanceof MyCloudFile) {
                            MyCloudFile myCloudFile = (MyCloudFile) obj;
                            // Only entries in the selected list are updated, and they are matched
                            // to getOldSampleId case-insensitively. Any exception, such as a null
                            // getFileId, is caught outside the loop and skips all remaining
                            // entries.
                            for (FileModel_NetworkDisk fileModelNetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                                if (fileModelNetworkDisk.getFileId().equalsIgnoreCase(myCloudFile.getOldSampleId())) {
                                    String strFileId = myCloudFile.getId();
                                    String strRefid = myCloudFile.getRefid();
                                    String strOldSampleId = myCloudFile.getOldSampleId();
                                    String strMcounter = myCloudFile.getMcounter();
                                    String strFileName = myCloudFile.getFileName();
                                    // The new local path is built in steps: the file is renamed to
                                    // the new name, the parent is taken and renamed with the new
                                    // file id, and then separator plus file name is appended. The
                                    // final path always ends with File.separator and strFileName.
                                    String strFolderId = GCFileUtils.renameFile(fileModelNetworkDisk.getFilePath(), strFileName);
                                    strFolderId = GCFileUtils.getFilePathOfParent(strFolderId);
                                    strFolderId = GCFileUtils.renameFile(strFolderId, strFileId);
                                    strFolderId += File.separator + strFileName;
                                    //重命名CADView里面的真实路径
                                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModelNetworkDisk.getFilePath(), strFolderId);
                                    //刷新内部FileId（替换新的）；
                                    FileModel_NetworkDisk fileModelNetworkDiskLocal = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(strOldSampleId);
                                    if (fileModelNetworkDiskLocal != null) {
                                        fileModelNetworkDiskLocal.setMcounter(strMcounter);
                                        fileModelNetworkDiskLocal.setRefid(strRefid);
                                        fileModelNetworkDiskLocal.setFileId(strFileId);
                                        fileModelNetworkDiskLocal.setFileName(strFileName);
                                        fileModelNetworkDiskLocal.setFilePath(strFolderId);
                                        // The lookup above used the old sample id, but this write
                                        // is keyed by the new file id set just before it, so later
                                        // reads must use the new id.
                                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModelNetworkDiskLocal.getFileId(), fileModelNetworkDiskLocal.toString());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1118481:
                // getData must be a non-null Boolean here. Null or any other type throws from the
                // cast and unboxing, and nothing in this case catches it.
                boolean boolSuccess = (boolean) data.getData();
                if (boolSuccess) {
                    showDataLoadingProgress();
                    formatMyCloudData();
                }
                break;
            case 892680447:
                if (data.getData() != null && data.getData() instanceof FileModel_NetworkDisk) {
                    FileModel_NetworkDisk fileModelNetworkDisk = (FileModel_NetworkDisk) data.getData();
                    if (fileModelNetworkDisk != null) {
                        String strParentId = fileModelNetworkDisk.getParentId();
                        String strParentName = fileModelNetworkDisk.getFileId();
                        // The parent ids come from getParentId and the display names from
                        // getFileId, both split on ">". Segment 0 is skipped because the root is
                        // added separately as "0". parentNames must have at least as many segments
                        // as parentIds, or the loop throws.
                        String[] parentIds = strParentId.split(">");
                        String[] parentNames = strParentName.split(">");
                        int IntLeng = parentIds.length;
                        currentParentIds.clear();
                        currentParentName.clear();
                        currentParentIds.add(0, "0");
                        currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));
                        // Each id is inserted at index 0, so the list ends with the deepest folder
                        // first and the root "0" last. For example, "x>a>b" gives [b, a, 0], and
                        // get(0) below loads folder b.
                        for (int i = 1; i < IntLeng; i++) {
                            currentParentIds.add(0, parentIds[i]);
                            currentParentName.put(parentIds[i], parentNames[i]);
                        }
                        loadFilePathData();
                        // The page number is reset to 1 before the first page of the deepest
                        // folder is requested.
                        mCurrentPageNo = 1;
                        getMyCloudFileModels(currentParentIds.get(0));
                    }
                }
                break;
            case 892679679:
                // Edit mode is left and open dialogs are dismissed before jumping to the folder
                // and file recorded in the strSkip fields.
                boolEditMode = false;
                showEditMode();
                if (dialogFolderAdd != null) {
                    dialogFolderAdd.dismiss();
                }
                if (m_CustomDialogOperationMenus_Share != null) {
                    m_CustomDialogOperationMenus_Share.dismiss();
                }
                if (data.getData() != null && data.getData() instanceof FileModel_NetworkDisk) {
                    FileModel_NetworkDisk fileModelNetworkDisk = (FileModel_NetworkDisk) data.getData();
                    if (fileModelNetworkDisk != null) {
                        strSkipFolderId = fileModelNetworkDisk.getParentId();
                        strSkipFileId = fileModelNetworkDisk.getFileId();
                        strSkipChildFolderId = AppSharedPreferences.getInstance().getPdf2CadDwgFolderId();
                        gotoFolderAndPositionFile();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // intOnResumeCount only grows when the tab is hidden. The first load therefore runs on
            // the first showing after one hide, and later showings only refresh edit mode and post
            // message 88 after 1000 ms. At count 0 nothing runs.
            if (intOnResumeCount == 1) {
                firstLoadData();
            }
            if (intOnResumeCount > 1) {
                showEditMode();
                handlerFragmentChild.sendEmptyMessageDelayed(88, 1000L);
            }
        } else {
            intOnResumeCount++;
        }
        GCLogUtils.d("FragmentTab2_0", "intOnResumeCount=" + intOnResumeCount);
    }

    public void showFreezeMessage() {
        getHoldingActivity().setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.account_user_storage_freezing), "",
                mContext.getResources().getString(R.string.detail),
                mContext.getResources().getString(R.string.ok), false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                        // Both buttons show the freeze banner. Only the positive button also opens
                        // the freeze details page.
                        setFreezeBannerView(true);
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                        setFreezeBannerView(true);
                        getHoldingActivity().setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", getString(R.string.account_user_storage_freezing_title));
                        intent.putExtra("url", NewBaseAPI.userFreezing(mContext));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * This adapter binds cloud disk items in either list or grid layout, depending on isGridView.
     */
    public class GCLoadMoreAdapter extends BaseQuickAdapter<FileModel_NetworkDisk, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, FileModel_NetworkDisk item) {
            // In edit mode the state icon is disabled and not clickable, so a tap only affects
            // selection.
            if (boolEditMode) {
                holder.setGone(R.id.checkBoxFileSelect, false);
                holder.getView(R.id.imageViewFileState).setEnabled(false);
                holder.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                holder.setGone(R.id.checkBoxFileSelect, true);
                holder.getView(R.id.imageViewFileState).setEnabled(true);
                holder.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (item != null) {
                ((CheckBox) holder.getView(R.id.checkBoxFileSelect)).setChecked(checkFileModelSelected(item));
                holder.setText(R.id.textViewFileName, item.getFileName());
                holder.setGone(R.id.textViewFileDate, false);
                holder.setText(R.id.textViewFileDate, item.getFileDateShow());
                // The shown size is the file size plus the note size.
                holder.setText(R.id.textViewFileSize, GCFileUtils.formatFileSize(item.getFileSize() + item.getNoteSize()));
                if (item.getNoteCount() > 0) {
                    holder.setGone(R.id.imageViewFileNoteIcon, false);
                } else {
                    holder.setGone(R.id.imageViewFileNoteIcon, true);
                }
                if (item.isDir()) {
                    // In edit mode a folder shows its checkbox instead of the detail arrow.
                    // Outside edit mode it shows the reverse.
                    if (boolEditMode) {
                        holder.setGone(R.id.checkBoxFileSelect, false);
                        holder.setGone(R.id.imageViewFolderDetail, true);
                    } else {
                        holder.setGone(R.id.checkBoxFileSelect, true);
                        holder.setGone(R.id.imageViewFolderDetail, false);
                    }
                    holder.setGone(R.id.textViewFileSize, true);
                    holder.setGone(R.id.imageViewFileState, true);
                } else {
                    // Files show the checkbox only in edit mode, which overrides the visibility
                    // set at the top of this method.
                    holder.setGone(R.id.checkBoxFileSelect, !boolEditMode);
                    holder.setGone(R.id.textViewFileSize, false);
                    holder.setGone(R.id.imageViewFileState, false);
                    holder.setGone(R.id.imageViewFolderDetail, true);
                }
                // The tag stores the layout position at bind time so the shared
                // ListItemClickListener can find the row's item.
                holder.getView(R.id.imageViewFileState).setTag(holder.getLayoutPosition());
                holder.getView(R.id.imageViewFileState).setOnClickListener(ListItemClickListener);
                holder.getView(R.id.imageViewFolderDetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detailNetworkFiles(item);
                    }
                });

                int intFileState = item.getFileState();
                boolean isDownload = item.isDownload();
                int drawableId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                holder.setImageResource(R.id.imageViewFileIcon, drawableId);
                if (!isGridView) {
                    // The list layout resets the background to transparent first because recycled
                    // holders keep the previous item's background.
                    holder.setBackgroundResource(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {
                        holder.setBackgroundResource(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        holder.setBackgroundResource(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else {
                    if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        holder.setBackgroundResource(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }
                // A downloaded DWG loads its thumbnail from a local File. Files that are not
                // downloaded load getFileIcon as a string, but only for DWG or 3D types.
                if (isDownload) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName())) {
                        if (!TextUtils.isEmpty(item.getFileIcon())) {
                            getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), holder.getView(R.id.imageViewFileIcon), drawableId, drawableId);
                        }
                    }
                } else {
                    if (!item.isDir()) {
                        if (!TextUtils.isEmpty(item.getFileIcon())) {
                            if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) || ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName())) {
                                BaseActivity.defaultLoadImage2View(mContext, item.getFileIcon(), holder.getView(R.id.imageViewFileIcon), drawableId, drawableId);
                            }
                        }
                    }
                }
                // The folder icon is set after the thumbnail branches, so it replaces the generic
                // icon chosen from the file name.
                if (item.isDir()) {
                    holder.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }
                // States 2, 3, 11, 21 and 31 share the sync icon, and 4 and 41 share the conflict
                // icon. Any other state hides the icon.
                switch (intFileState) {
                    case 0:
                        //服务器未下载
                        holder.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        holder.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                        holder.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 3:
                        holder.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    //有冲突
                    case 4:
                        holder.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    case 11:
                        holder.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 21:
                        holder.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 31:
                        holder.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 41:
                        holder.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    default:
                        holder.setGone(R.id.imageViewFileState, true);
                        break;
                }

                // For 3D files, the sync-state icon is replaced by the transform status and the
                // click listener set above is removed. Tapping it then never reaches
                // ListItemClickListener.
                if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                    holder.getView(R.id.imageViewFileState).setOnClickListener(null);
                    int intDrawable;
                    int intTransformStatus = item.getTransformStatus();
                    // Any transform status other than 0, 1 or 2, including negatives, shows
                    // open_3d_transform_3.
                    switch (intTransformStatus) {
                        case 0:
                            intDrawable = R.drawable.open_3d_transform_0;
                            break;
                        case 1:
                            intDrawable = R.drawable.open_3d_transform_1;
                            break;
                        case 2:
                            intDrawable = R.drawable.open_3d_transform_2;
                            break;
                        default:
                            intDrawable = R.drawable.open_3d_transform_3;
                            break;
                    }
                    // Status 0 is drawn through GlideUtils, and every other status through
                    // setImageResource.
                    if (item.getTransformStatus() == 0) {
                        GlideUtils.display(mContext, (ImageView) holder.getView(R.id.imageViewFileState), intDrawable);
                    } else {
                        holder.setImageResource(R.id.imageViewFileState, intDrawable);
                    }
                }
            }
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            // The layout is chosen when the holder is created. Holders that already exist keep
            // their layout until they are recreated after isGridView changes.
            if (isGridView) {
                return new QuickViewHolder(R.layout.public_item_grid_netdisk, parent);
            } else {
                return new QuickViewHolder(R.layout.public_item_list_netdisk, parent);
            }
        }
    }


}
