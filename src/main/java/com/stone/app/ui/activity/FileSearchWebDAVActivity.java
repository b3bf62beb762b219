/*
 * Searches one WebDAV remote folder for supported files whose names contain a typed keyword and
 * shows them in a list or grid. From there the user can download, open, sync, rename, move,
 * delete, share or inspect them. Remote calls go through NetdiskWebDAVUtils, which reports back
 * with numbered messages to handlerFragmentChild; the handler updates the local cache and then
 * either continues the sync queue or reloads the listing. formatWebDAVData turns the raw WebDAV
 * entries into display models, and filterFileModelsShow and sortFileModelsShow then narrow and
 * order them before the adapter is refreshed. Every remote fetch uses currentParentIds.get(0), so
 * loadWebDAVInfo must seed that list before any fetch. Selection and edit-mode state are fields
 * shared by the click listeners, the row binder and the toolbars.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc:搜索文件
 */
public class FileSearchWebDAVActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate. The first gives the remote path to search, which is
     * stored in strSearchFileRoot and seeded into currentParentIds; the second gives a display
     * path that is only forwarded to the detail screen.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";

    private Context mContext;
    /**
     * Cached login flag from NetdiskWebDAVUtils. It is read in loadWebDAVInfo, read again whenever
     * the login screen returns, and checked by getWebDAVModel before every fetch.
     */
    private boolean boolLoggedIn;
    /**
     * Adapter for whichever view is visible. setDataAdapter replaces it on each view switch, and
     * the selection, filter and sort methods refresh it, so it must exist before any of them run.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private EditText editTextSearchValue;
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount, textViewFileFilter, textViewFileSort;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    /**
     * Raw entries of the last fetched or cached listing. formatWebDAVData rebuilds both display
     * lists from this, so an empty-keyword search re-filters it without a network call.
     */
    private List<WebDAVFileModel> m_ListWebDAVFileInfos = new ArrayList<>();
    /**
     * Visible list and unfiltered list of display models. The first is null until formatWebDAVData
     * runs, which is why the click handlers check it for null. With no type filter active both
     * fields refer to the same list object, so sorting or clearing one also changes the other.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks, m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    /**
     * Files picked in edit mode, matched by file id ignoring case. The bulk sync, move and delete
     * actions take their targets from here when they are given null.
     */
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    private boolean boolEditMode = false;
    /**
     * False means the list view is shown; the mode button toggles it. HelperHolderView,
     * setDataAdapter and hideDataLoadingProgress all branch on it.
     */
    private boolean isGridView = false;
    /**
     * Stack of remote paths with the current one at index 0. loadWebDAVInfo seeds it with the
     * search root, and opening a folder pushes that folder's network path in front. Every fetch,
     * and the cache write for message 110, reads index 0, so the stack must not be empty when
     * those run.
     */
    private final List<String> currentParentIds = new ArrayList<>();
    /**
     * Local folders for the current WebDAV user, set in loadWebDAVInfo. The conflict folder
     * receives renamed local copies before a conflicting file is downloaded again.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * strNetworkDiskName holds the WebDAV user id used to build the local folder paths.
     * strSearchFileRoot is the remote path being searched, and strSearchFilePathShow is only
     * passed on to the detail screen.
     */
    private String strNetworkDiskName, strSearchFileRoot = "", strSearchFilePathShow = "";
    /**
     * Set when the user taps cancel on the progress dialog, and reset each time the dialog is
     * shown.
     */
    private boolean boolCancelLoading = false;

    /**
     * Receives results from NetdiskWebDAVUtils through the Looper of the thread that created the
     * activity. Success codes refresh cache entries or reload the listing. Failure codes hide the
     * progress and usually show a toast; 401 to 403 toast only when the message carries an object.
     * Upload, download and rename outcomes also drive the sync queue: while
     * boolSyncTaskCancelStutas is false they call syncFileTask(false) for the next file.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Toggles edit mode. showEditMode then switches the toolbars, long-press menus and
                // pull-to-refresh to match.
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 777://进度取消
                    hideDataLoadingProgress();
                    break;
                case 110:
                    //获取网盘文件列表 成功
                    hideDataLoadingProgress();
                    try {
                        // The list is reset first, so a missing obj, or one that fails the cast,
                        // leaves an empty listing instead of the previous one.
                        m_ListWebDAVFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            List<WebDAVFileModel> list = (List<WebDAVFileModel>) msg.obj;
                            m_ListWebDAVFileInfos = list;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The result is cached under the current path before formatting. This lets
                    // getWebDAVModel show the same folder from cache when the network is
                    // unavailable.
                    NetdiskWebDAVUtils.setCacheWebDAVDataToLocal(currentParentIds.get(0), m_ListWebDAVFileInfos);
                    formatWebDAVData();
                    break;
                case 120:
                    //上传成功
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            WebDAVFileModel obj = (WebDAVFileModel) msg.obj;
                            if (obj != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String filePath = obj.getFilePathLocal();
                                String fileId = obj.getId();
                                //同步上传成功后Local Path和MD5重新设置下
                                FileModel_NetworkDisk fileInfo_NetworkDisk = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileId);
                                if (fileInfo_NetworkDisk != null) {
                                    // Both sizes, the local path and the MD5 baseline are
                                    // recomputed from the local file that was just uploaded. They
                                    // are then written back into the cache record found by the
                                    // uploaded entry's id.
                                    fileInfo_NetworkDisk.setFileSize(GCFileUtils.getFileSize(filePath, false));
                                    fileInfo_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                                    fileInfo_NetworkDisk.setFilePath(filePath);
                                    fileInfo_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    //同步上传文件成功后保存文件信息
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileId, fileInfo_NetworkDisk);
                                }
                                //同步或与上传成功下一步继续同步下个文件
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    // When no sync run is active, a lone upload result reloads the
                                    // current remote folder instead of continuing a queue.
                                    getWebDAVModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130:
                    //下载成功
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileInfo_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileInfo_NetworkDisk != null) {
                                String filePath = fileInfo_NetworkDisk.getFilePath();
                                //备份下载文件
                                GCFileUtils.backupDownloadFiles(filePath);
                                String fileId = fileInfo_NetworkDisk.getFileId();
                                //同步下载成功后Local Path和MD5重新设置下
                                fileInfo_NetworkDisk = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileId);
                                if (fileInfo_NetworkDisk != null) {
                                    fileInfo_NetworkDisk.setFilePath(filePath);
                                    fileInfo_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileId, fileInfo_NetworkDisk);
                                }
                                //同步或与上传成功下一步继续同步下个文件
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    // arg1 of 100 marks a download requested for opening, as
                                    // checkDownloadFiles sets it when boolOpen is true. The next
                                    // queued file is started before this one is opened.
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                    }
                                } else {
                                    //格式化webdav数据
                                    formatWebDAVData();
                                    // With no sync run active, only the display models are rebuilt
                                    // from the held listing, without a network fetch. The file is
                                    // then opened, or a download toast is shown.
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                    } else {
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 140:
                    //重命名 成功
                    hideDataLoadingProgress();
                    try {
                        // The success toast is shown before obj is checked, and the sync step
                        // below runs even when obj is null.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileInfo_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileInfo_NetworkDisk != null) {
                                String filePath = fileInfo_NetworkDisk.getFilePath();
                                String fileId = fileInfo_NetworkDisk.getFileId();
                                //重命名后Local Path和MD5重新设置下，防止出现重命名后又提示重新下载文件
                                fileInfo_NetworkDisk = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileId);
                                if (fileInfo_NetworkDisk != null) {
                                    fileInfo_NetworkDisk.setFileSize(GCFileUtils.getFileSize(filePath, false));
                                    fileInfo_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                                    fileInfo_NetworkDisk.setFilePath(filePath);
                                    fileInfo_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileId, fileInfo_NetworkDisk);
                                }
                                clearThumbnailPic(filePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //同步或与上传成功下一步继续同步下个文件
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getWebDAVModel(currentParentIds.get(0));
                    }
                    break;
                case 160:
                    //删除 成功
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // A multi-delete sends one request per selected file, so this reload and
                        // selection clear run once for each successful delete.
                        getWebDAVModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    //创建文件夹成功
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    //更新文件成功
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 401://获取网盘文件列表 失败
                    hideDataLoadingProgress();
                    try {
                        // With a null obj the error is neither logged nor toasted; only the
                        // progress is hidden.
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402://上传失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            //同步或与上传成功下一步继续同步下个文件
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403://下载失败
                    hideDataLoadingProgress();
                    try {
                        // When obj is null, as in the message checkDownloadFiles sends after a
                        // resource lookup failure, no toast is shown and the sync queue is not
                        // advanced.
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            //同步或与上传成功下一步继续同步下个文件
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404://重命名 失败
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        //同步或与上传成功下一步继续同步下个文件
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // These three failures only hide the progress and toast. They do not touch the
                // sync queue or the listing.
                case 406://删除 失败
                case 407://创建文件夹 失败
                case 408://更新文件 失败
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Item tap handler shared by the list and the grid. The position is first checked against the
     * visible list's size. In edit mode a tap toggles that item's selection and updates the bottom
     * toolbar. Otherwise a downloaded file opens from its local path, a folder becomes the current
     * path and is fetched, and any other file is downloaded with the open flag.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position) {
                if (boolEditMode) {
                    if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                        removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    } else {
                        addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    }
                    //展示操作底部Tab
                    showEditModeOperitionToolsBar();
                } else {
                    boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolFolders = m_ListFileModel_NetworkDisks.get(position).isDir();
                    if (boolDownload) {
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                    } else {
                        String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        String filePathNetwork = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                        if (boolFolders) {
                            // Pushing at index 0 makes this folder the current path for every
                            // later fetch and cache write.
                            currentParentIds.add(0, filePathNetwork);
                            getWebDAVModel(currentParentIds.get(0));
                        } else {
                            // A download started here passes true, so message 130 opens the file
                            // when it arrives. If the network check fails, nothing starts.
                            if (checkNetworkAvailable(true)) {
                                downloadWebDAVFiles(true, m_ListFileModel_NetworkDisks.get(position));
                            }
                        }
                    }
                }
            }
        }
    };

    //非编辑模式下长按弹出操作菜单
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long id) {
            // Returning true consumes the long press, so the item click listener does not also
            // fire for the same gesture.
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                    showDialogOperatioMenus_Share(position);
                }
            }

            return true;
        }
    };

    private int intFolderCount = 1;

    /**
     * Binds one list row or grid cell. Edit-mode visuals are applied before the null check, so a
     * recycled view drops stale checkbox and icon state even for a null item. The row position is
     * stored as the status icon's tag, and ListItemClickListener parses it back to index the
     * visible list. Folders hide their size and status icon.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            //根据编辑模式设置选择框和状态图标
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (item == null) {
                return;
            }
            helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
            helper.setText(R.id.textViewFileName, item.getFileName());
            helper.setText(R.id.textViewFileDate, item.getFileDateShow());
            helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
            if (item.isDir()) {
                helper.setVisible(R.id.textViewFileSize, false);
                helper.setVisible(R.id.imageViewFileState, false);
            } else {
                helper.setVisible(R.id.textViewFileSize, true);
                helper.setVisible(R.id.imageViewFileState, true);
            }
            helper.setTag(R.id.imageViewFileState, helper.getPosition());
            helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
            int fileState = item.getFileState();//文件同步状态 0，未下载，1，已下载，2，已下载，已修改，3，已下载，被更新，4，已下载，冲突
            boolean boolDownload = item.isDownload();

            //设置文件图标
            int intRndosourceId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
            // List mode gives DWG and 3D files a dark rounded background, while grid mode does so
            // only for 3D. A downloaded DWG with a non-empty icon path then loads that image over
            // the type icon, which also serves as placeholder and error image. Folders finally get
            // the folder icon, overriding everything above.
            helper.setImageResource(R.id.imageViewFileIcon, intRndosourceId);
            if (!isGridView) {
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                }
            } else {
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                }
            }
            if (boolDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName())) {
                if (!TextUtils.isEmpty(item.getFileIcon())) {
                    defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intRndosourceId, intRndosourceId);
                }
            }
            if (item.isDir()) {
                helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
            }

            // State 0 shows the remote-only icon, 1 the downloaded icon, 2 and 3 the sync icon,
            // and 4 the conflict icon. Any other value hides the status icon.
            switch (fileState) {
                case 0:
                    helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                    break;
                case 1:
                    helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                    break;
                case 2://已下载，已修改
                case 3://网盘文件有更新
                    helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                    break;
                case 4://冲突
                    helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                    break;
                default:
                    helper.setVisible(R.id.imageViewFileState, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {//图标状态
                // The tag holds the adapter position set by HelperHolderView. Every dialog here
                // gets boolOnItemClick false: state 0 asks before downloading, state 1 only shows
                // a tip, and states 2 to 4 ask to sync with a state-specific message.
                int intSelectPosition1 = Integer.parseInt(v.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(intSelectPosition1).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(intSelectPosition1).getFileId();
                switch (fileState) {
                    case 0://未下载
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(intSelectPosition1));
                        break;
                    case 1://已下载
                        showDialogState2(false, fileId);
                        break;
                    case 2://已下载，已修改
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intSelectPosition1), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3://网盘文件有更新
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intSelectPosition1), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4://冲突
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intSelectPosition1), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                    default:
                        //网盘文件夹条目默认无图标
                        break;
                }
            }
        }
    };
    //底部按钮监听（同步、移动、删除）
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each toolbar action passes null, which tells the target method to act on the current
            // selection instead of a single file.
            if (v.getId() == R.id.buttonOperationSync) {//同步
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {//移动
                moveWebDAVFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {//删除
                showDialogDeleteNetwork(null);
            }
        }
    };

    // CustomDialog操作选项
    private int[] intOperationMenus = null;

    private void shareFile(FileModel data) {
        // A null model is ignored. Otherwise the model's local path is handed to the system share
        // sheet with the DWG share title.
        if (null != data) {
            String strTitle = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(FileSearchWebDAVActivity.this, data.getFilePath(), strTitle);
        }
    }

    //显示操作对应菜单按钮
    private void showDialogOperatioMenus_Share(final int index) {
        // Folders get no menu. The full network-disk menu is used, or its archive variant when the
        // name is a supported ZIP type. The captured index is read again when an entry is chosen,
        // so it refers to whatever the visible list holds at that moment.
        if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
            return;
        }
        //同步界面菜单
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        //压缩文件菜单
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(index).getFileName())) {
            if (!m_ListFileModel_NetworkDisks.get(index).isDir()) {
                intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
            }
        }
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext,
                intOperationMenus,
                false, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int menuTitleId) {
                switch (menuTitleId) {
                    case R.string.file_unpack://解压
                        // A state 0 archive goes through showDialogState1 with true, which
                        // downloads at once and opens the file when done. Any other state passes
                        // the local copy to openFileByApp_RAR_ZIP directly.
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {//未下载，先下载再解压
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    case R.string.rename://重命名
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.move://移动
                        moveWebDAVFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.sync://同步
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.delete://删除
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.detail://详情
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.note_local_share_local://分享
                        shareFile(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.note_local_share_all://分享
                        showShareDialog((FileModel) m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.cancel://取消
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    default:
                        break;
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
    }


    //设置QuickAdapter
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
        // Builds a new adapter over the current visible list with the grid or list row layout;
        // both variants bind through HelperHolderView. The local variable hides the field, so the
        // caller must store the result, as setDataAdapter does.
        if (isGridView) {
            // Init QuickAdapter
            mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        }

        return mQuickAdapter;
    }

    //设置列表和菜单显示
    private void setDataAdapter() {
        // Switches which refresh layout is visible and gives the shown view a fresh adapter, since
        // the two views use different row layouts. The mode button icon shows the mode a tap would
        // switch to.
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            //隐藏ListView
            swipeRefreshLayoutList.setVisibility(View.GONE);
            //设置网格视图
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            //隐藏GridView
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            //设置列表视图
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    //同步选中文件或单个文件
    private void syncNetworkFiles(boolean boolOpen, FileModel_NetworkDisk fileInfo_NetworkDisk) {

        //接口同步文件list
        syncListFileModel_NetworkDisks = new ArrayList<>();
        // Queues a copy of the current selection when fileInfo_NetworkDisk is null, or only the
        // given file otherwise. Only the first file processed receives boolOpen; every later step
        // passes false.
        if (fileInfo_NetworkDisk == null) {
            for (FileModel_NetworkDisk file : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(file);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileInfo_NetworkDisk);
        }
        // Clearing the cancel flag is what makes the handler's upload, download and rename cases
        // call syncFileTask again instead of reloading.
        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOpen);
    }
    //同步任务取消标志
    private boolean boolSyncTaskCancelStutas = false;
    //同步list
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    //同步任务执行中标志位
    private boolean boolSyncTaskRunning;

    //同步任务实现，每次处理列表中的第一个文件
    private void syncFileTask(final boolean boolOpen) {

        // Handles the head of the queue and returns; the next step comes from the handler when the
        // async result arrives. Example: a queue [A in state 1, B in state 0] removes A and
        // recurses at once, then removes B and calls checkDownloadFiles. An empty queue ends the
        // run: progress is hidden, the cancel flag is set so later results reload instead of
        // continuing, and the current folder is fetched again.
        if (boolSyncTaskCancelStutas) {
            boolSyncTaskRunning = false;
            return;
        }
        if (syncListFileModel_NetworkDisks == null || syncListFileModel_NetworkDisks.size() <= 0) {
            hideDataLoadingProgress();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            //同步结束刷新页面数据
            getWebDAVModel(currentParentIds.get(0));
            return;
        }
        FileModel_NetworkDisk fileInfo_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
        final int fileState = fileInfo_NetworkDisk.getFileState();
        // The cached local path is read before the item is removed from the queue. Only the
        // conflict branch uses it.
        String filePath_cache = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileInfo_NetworkDisk.getFileId());
        syncListFileModel_NetworkDisks.remove(0);
        switch (fileState) {
            case 0://未下载
                //检查网络文件
                checkDownloadFiles(boolOpen, fileInfo_NetworkDisk);
                break;
            case 1://已下载，进行下一个
                syncFileTask(false);
                break;
            case 2://已下载，已修改，需要上传
                // The result returns as 120 or 402. If updateWebDAVFiles sends no request, it
                // moves on to the next file itself.
                updateWebDAVFiles(fileInfo_NetworkDisk);
                break;
            case 3://已下载，有更新，重新下载
                downloadWebDAVFiles(boolOpen, fileInfo_NetworkDisk);
                break;
            case 4://冲突
                // The conflict name is the cached local file's base name plus an underscore and
                // the localized conflict label. It is made unique against FOLDERCONFLICT_PATH so
                // earlier conflict copies in that folder are kept.
                String strExtension = GCFileUtils.getFileExtensionPoint(filePath_cache);
                //重命名逻辑是：1、先重命名文件并移动至冲突文件夹，2、在重新下载文件到对应目录下
                String fileName = GCFileUtils.getFileNameNoExtension(filePath_cache);
                fileName = fileName + "_" + mContext.getString(R.string.networkdisk_conflict);
                //防止conflict文件夹下文件名称相同
                fileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileName, strExtension);
                GCFileUtils.renameFile(filePath_cache, fileName);
                //移动文件到冲突文件夹
                String oldPath = GCFileUtils.getFilePathOfParent(filePath_cache) + fileName;
                GCFileUtils.moveFileTo(oldPath, FOLDERCONFLICT_PATH);
                //重新下载
                downloadWebDAVFiles(boolOpen, fileInfo_NetworkDisk);
                break;
            default:
                break;
        }
    }

    private void checkDownloadFiles(final boolean boolOpen, FileModel_NetworkDisk fileInfo_NetworkDisk) {
        // Looks for an existing local file for this entry via checkDownloadFilesExists. If one is
        // found, it is copied into the user's download folder under a subfolder named by the file
        // id, renamed to the remote name and stored in the cache with a fresh MD5 baseline. A 130
        // message is then posted so the handler treats it exactly like a finished download.
        // Otherwise a real download starts.
        try {
            //检查本地是否已存在该文件，存在则直接拷贝到对应目录，不存在就下载
            String strPathDownload = GCFileUtils.checkDownloadFilesExists(fileInfo_NetworkDisk);
            if (GCFileUtils.isFileExist(strPathDownload)) {
                String fileName = fileInfo_NetworkDisk.getFileName();
                String fileID = fileInfo_NetworkDisk.getFileId();
                String refid = fileInfo_NetworkDisk.getRefid();
                //拷贝文件到网盘目录，下次拷贝会覆盖
                String newPath = ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID());
                newPath = newPath + File.separator + fileID + File.separator;
                GCFileUtils.createDir(newPath);
                GCFileUtils.copyFileTo(strPathDownload, newPath);

                // Example: for id abc, a found file x.dwg and remote name plan.dwg, the copy lands
                // at the download root plus abc/x.dwg and is renamed to plan.dwg. The path
                // returned by renameFile becomes the model's local path.
                newPath = newPath + GCFileUtils.getFileName(strPathDownload);
                //重命名本地文件
                newPath = GCFileUtils.renameFile(newPath, fileName);
                fileInfo_NetworkDisk.setFilePath(newPath);
                fileInfo_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(newPath));
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileInfo_NetworkDisk.getFileId(), fileInfo_NetworkDisk);

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileInfo_NetworkDisk;
                // arg1 100 tells the handler to open the file after continuing the queue; -100
                // means no open.
                if (boolOpen) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadWebDAVFiles(boolOpen, fileInfo_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here. The 403 message carries no obj, so the
            // handler just hides the progress.
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    //下载WebDAV文件
    private void downloadWebDAVFiles(boolean boolOpen, FileModel_NetworkDisk fileInfo_NetworkDisk) {
        try {
            // Both branches store the model in the cache before requesting the download and differ
            // only in the open flag passed on. The result returns as message 130 or 403.
            showDataLoadingProgress();
            if (boolOpen) {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileInfo_NetworkDisk.getFileId(), fileInfo_NetworkDisk);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(fileInfo_NetworkDisk, true);
            } else {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileInfo_NetworkDisk.getFileId(), fileInfo_NetworkDisk);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(fileInfo_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新WebDAV文件，上传本地已修改的文件
    private void updateWebDAVFiles(FileModel_NetworkDisk fileInfo_NetworkDisk) {
        try {
            // Uploads only when the network check passes and the local file exists. Any other
            // case, including an exception, reaches syncFileTask(false), so the queue moves on
            // instead of waiting for a result that will not come.
            if (checkNetworkAvailable(true)) {
                File file = new File(fileInfo_NetworkDisk.getFilePath());
                if (file.exists()) {
                    showDataLoadingProgress();
                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileUpdate(fileInfo_NetworkDisk, file);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        syncFileTask(false);
    }

    //把WebDAV数据转换为列表数据，只保留匹配搜索关键字的支持文件
    private void formatWebDAVData() {
        try {
            //获取查询内容搜索
            String searchKeyword = editTextSearchValue.getText().toString().trim().replace("*", "");
            // Both refresh spinners are stopped here, whichever view is visible.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            //容错处理
            if (m_ListWebDAVFileInfos == null) {
                m_ListWebDAVFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> fileInfo_NetworkDisk_List = new ArrayList<>();
            for (WebDAVFileModel fileInfo : m_ListWebDAVFileInfos) {
                String fileID = fileInfo.getId();
                String fileName = fileInfo.getName();
                if (fileInfo.isDirectory()) {
                    continue;
                } else {
                    //支持文件类型过滤
                    if (!ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                        continue;
                    }
                }
                if (!fileName.toLowerCase().contains(searchKeyword.toLowerCase())) {
                    continue;
                }
                String filePath_Dir = fileInfo.getParentPath();
                String filePath_Net = fileInfo.getPath();  //最后不带/
                // This loop sits inside the try, so an exception on any entry skips the rest of
                // the rebuild. In that case the previous display lists stay in place.
                long fileDate = fileInfo.getModified().getTime();
                String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                long fileSize = fileInfo.getContentLength();
                String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                boolean boolFolders = fileInfo.isDirectory();
                int intTemp = boolFolders ? -1 : 0;
                String strExtension = GCFileUtils.getFileExtensionNoPoint(fileName);
                int fileState = intTemp;
                String filePathLocal = "";
                boolean boolDownloadCache = false;
                if (boolFolders) {
                    intFolderCount = intFolderCount + 1;
                } else {
                    // For files the state comes from the cache, keyed by id and remote size. Any
                    // state above 0 marks the model as having a local copy, which the tap handler
                    // then opens directly.
                    fileState = NetdiskWebDAVUtils.getWebDAVFileState(fileID, fileSize);
                    filePathLocal = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileID);
                    if (fileState > 0) {
                        boolDownloadCache = true;
                    }
                }
                FileModel_NetworkDisk fileInfo_NetworkDisk = new FileModel_NetworkDisk();
                fileInfo_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_webdav));
                fileInfo_NetworkDisk.setParentId(filePath_Dir);
                fileInfo_NetworkDisk.setFilePath_network(filePath_Net);
                fileInfo_NetworkDisk.setFileId(fileID);
                fileInfo_NetworkDisk.setFileName(fileName);
                fileInfo_NetworkDisk.setFileIcon("");
                fileInfo_NetworkDisk.setFilePath(filePathLocal);
                fileInfo_NetworkDisk.setFileDate(fileDate);
                fileInfo_NetworkDisk.setFileDateShow(fileDateShow);
                fileInfo_NetworkDisk.setFileSize(fileSize);
                fileInfo_NetworkDisk.setFileSizeShow(fileSizeShow);
                fileInfo_NetworkDisk.setFileState(fileState);
                fileInfo_NetworkDisk.setFileType(strExtension);
                fileInfo_NetworkDisk.setDir(boolFolders);
                fileInfo_NetworkDisk.setDownload(boolDownloadCache);

                fileInfo_NetworkDisk_List.add(fileInfo_NetworkDisk);
            }
            // loadNetdiskThumbnailPic receives the new models before they replace both display
            // lists. Filtering and sorting then run against that same list object with the current
            // filter label and sort settings.
            loadNetdiskThumbnailPic(fileInfo_NetworkDisk_List);
            m_ListFileModel_NetworkDisks = fileInfo_NetworkDisk_List;
            m_ListFileModel_NetworkDisksFilterAll = fileInfo_NetworkDisk_List;
            //过滤文件
            filterFileModelsShow(strSelectFilter);
            //排序
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //先进行文件过滤
    private String strSelectFilter = "";
    private String strSelectSort = "";
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;

    private void filterFileModelsShow(String filterValue) {
        try {
            // An empty value, or the localized 'all' label, restores the unfiltered list. Any
            // other value keeps the non-folder models whose stored type equals it, ignoring case.
            // The adapter is refreshed in both cases, so mQuickAdapter must already exist.
            if (TextUtils.isEmpty(filterValue) || filterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> listFileModel_NetworkDisks = new ArrayList<>();
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!model.isDir() && model.getFileType().equalsIgnoreCase(filterValue)) {
                        listFileModel_NetworkDisks.add(model);
                    }
                }
                m_ListFileModel_NetworkDisks = listFileModel_NetworkDisks;
            }
            if (m_ListFileModel_NetworkDisks == null) m_ListFileModel_NetworkDisks = new ArrayList<>();
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按当前排序字段和顺序排序
    private void sortFileModelsShow() {
        try {
            // Sorts the visible list in place by strSortValue and boolSortAsc. With no filter
            // active this also reorders the unfiltered list, since both fields hold one object.
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // add selected item
    private void addFileModelSelected(final FileModel_NetworkDisk selected) {
        // Appends without a duplicate check; the tap handler tests checkFileModelSelected first.
        // Once the selected count equals the visible count, the select-all box is ticked, and the
        // count label reads (n).
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(selected);
            //全选设置点击状态
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    // add FileModel Selected List
    private void addFileModelSelected(final List<FileModel_NetworkDisk> selectAll_list) {
        // Select-all replaces the selection with every visible item. A null list leaves the
        // selection unchanged, but the view and count are still refreshed.
        if (mQuickAdapter != null) {
            if (selectAll_list != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(selectAll_list);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    // remove selected item
    private void removeFileModelSelected(final FileModel_NetworkDisk selected) {
        // Scans from the end and removes only the first entry whose file id matches. Select-all is
        // then unticked whenever the counts differ, for example 5 visible and 4 selected.
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && selected != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (selected.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            //全选设置点击状态
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    //检查文件是否已选中
    private boolean checkFileModelSelected(final FileModel_NetworkDisk selected) {
        // Membership is by file id ignoring case, not by object identity. A model rebuilt by
        // formatWebDAVData therefore still shows as selected if its id was picked earlier.
        if (m_ListFileModel_NetworkDisksSelected != null && selected != null) {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                if (selected.getFileId().equalsIgnoreCase(fileModel.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    //clear all selected Item
    private void clearFileModelSelected() {
        // Empties the selection without touching the select-all box; showEditMode unticks that box
        // itself before calling this.
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    // 初始化设置
    private void initView() {
        //设置Header
        try {
            // Wires the header, search box, toolbars, both views and their refresh layouts. Both
            // views share the click listeners and the empty-state widget. Pull-to-refresh starts
            // disabled until the scroll listeners see the top row outside edit mode.
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult();
                }
            });
            hideHeaderButtonRight(true);
	
            editTextSearchValue = findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Characters rejected by getFileNameFilterSearch are removed by writing the
                    // filtered text back and moving the cursor to the end. The equality check
                    // stops the change event caused by that write from rewriting again.
                    final String strValue = editTextSearchValue.getText().toString();
                    //过滤搜索内容中不允许的字符
                    String filter = GCFileUtils.getFileNameFilterSearch(strValue);

                    if (!strValue.equals(filter)) {
                        editTextSearchValue.setText(filter);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //键盘搜索键执行搜索
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        // An empty keyword re-formats the listing already held, which shows every
                        // supported file. Otherwise the current remote folder is fetched, and the
                        // keyword is applied when message 110 formats the result.
                        if (TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                            formatWebDAVData();
                        } else {
                            getWebDAVModel(currentParentIds.get(0));
                        }
                        return true;
                    }
                    return false;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text also empties the visible list and the adapter but not
                    // m_ListWebDAVFileInfos. A later empty search can therefore show those entries
                    // again.
                    editTextSearchValue.setText("");
                    //清除原有文件列表数据
                    if (m_ListFileModel_NetworkDisks != null) {
                        if (mQuickAdapter != null) {
                            m_ListFileModel_NetworkDisks.clear();
                            mQuickAdapter.clear();
                        }
                    }
                }
            });
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                        formatWebDAVData();
                    } else {
                        getWebDAVModel(currentParentIds.get(0));
                    }
                }
            });
            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled by the time its click listener runs. A
                    // ticked box therefore means select every visible item, and an unticked one
                    // means clear the selection.
                    if (checkBoxSelectAll.isChecked()) {// full select
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {  // full cancel
                        clearFileModelSelected();
                    }
                    //展示操作底部Tab
                    showEditModeOperitionToolsBar();
                }
            });
            //底部同步按钮监听
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);

            //隐藏新建文件夹和搜索按钮
            imageViewFolderAdd = findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching view mode only rebuilds the adapter through setDataAdapter. The
                    // data, selection, filter and sort live in fields and carry over.
                    isGridView = !isGridView;
                    if (isGridView) {//缩略图
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }

                    setDataAdapter();
                }
            });

            //过滤
            textViewFileFilter = findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            //排序
            textViewFileSort = findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The sort label starts as the name option, matching the default fileName key.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            //nodata_tipsview
            NoDataTipsWidget nodata_tipsview = findViewById(R.id.nodata_tipsview);
            nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
            nodata_tipsview.setImage(R.drawable.nodata_search);
            //Create ListView
            appDataShow_ListView = findViewById(R.id.appDataShow_ListView);
            // The same empty-state widget is attached to both views; each shows it while its
            // adapter has no rows.
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            //交互
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            //Create GridView
            appDataShow_GridView = findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // A refresh here fetches the current remote folder; the spinner stops when the handler
            // hides the progress or formatWebDAVData runs.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    getWebDAVModel(currentParentIds.get(0));
                }
            });//列表滚动到顶部时才允许下拉刷新
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Enables the pull only when the first visible row is the top one and edit
                    // mode is off. This stops a scroll-up inside the list from starting a refresh.
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            //网格滚动到顶部时才允许下拉刷新
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始获取网盘文件信息
    private void getWebDAVModel(String remotePath) {
        try {

            // When not logged in, the login screen opens. When logged in and online, progress is
            // shown and remotePath is fetched, with the result arriving as message 110 or 401.
            // When offline, the listing cached under that path is formatted at once.
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileList(remotePath);
                } else {
                    m_ListWebDAVFileInfos = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(remotePath);
                    formatWebDAVData();
                }
            } else {
                loginWebDAV();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置RootPath
    private void loadWebDAVInfo() {
        // Derives the per-user download and conflict folders, resets the path stack to the search
        // root and reads the login flag, opening the login screen if it is false. Nothing is
        // fetched here; the first listing comes from a search or a refresh.
        strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppWebDAVPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppWebDAVPathConflict(strNetworkDiskName);
        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);
        boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
        if (!boolLoggedIn) {
            loginWebDAV();
        }
    }

    //显示WebDAV登录界面
    private void loginWebDAV() {
        //取消进度框
        hideDataLoadingProgress();
        // Progress is hidden first so a fetch indicator does not stay up behind the login screen.
        // With no network nothing starts; otherwise the result returns with request code 153.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent loginIntent = new Intent(mContext, LoginWebDAVActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        loginIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(loginIntent, 153);
    }

    //移动数据文件
    private void moveWebDAVFiles(FileModel_NetworkDisk fileInfo_NetworkDisk) {
        try {
            //接口同步文件list
            ArrayList<FileModel_NetworkDisk> selectedFileList = new ArrayList<>();
            if (fileInfo_NetworkDisk == null) {
                for (FileModel_NetworkDisk file : m_ListFileModel_NetworkDisksSelected) {
                    selectedFileList.add(file);
                }
            } else {
                selectedFileList.add(fileInfo_NetworkDisk);
            }

            Intent intentFileUpload = new Intent(mContext, FileUploadWebDAVActivity.class);
            Bundle bundleCopy = new Bundle();
            bundleCopy.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundleCopy.putSerializable("listOperationDatas", selectedFileList);
            intentFileUpload.putExtras(bundleCopy);
            startActivityForResult(intentFileUpload, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重命名数据文件
    private void renameNetworkFiles(final FileModel_NetworkDisk fileInfo_NetworkDisk) {
        try {
            // The input is prefilled with the name without its extension, and the stored type is
            // appended back after a dot. With type dwg, typing site requests site.dwg. Empty input
            // shows a toast and keeps the dialog open; the result arrives as 140 or 404.
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String newName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(newName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                String strNewFileName = newName + "." + fileInfo_NetworkDisk.getFileType();
                                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileRename(fileInfo_NetworkDisk, strNewFileName);
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileInfo_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除数据文件
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileInfo_NetworkDisk) {
        new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false
        ).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                // After confirmation, a null argument deletes every selected file by its network
                // path, one request each; otherwise only the given file is deleted. Each success,
                // message 160, reloads the folder and clears the selection.
                showDataLoadingProgress();
                if (fileInfo_NetworkDisk == null) {
                    for (FileModel_NetworkDisk selected : m_ListFileModel_NetworkDisksSelected) {
                        new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDelete(selected.getFilePath_network());
                    }
                } else {
                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDelete(fileInfo_NetworkDisk.getFilePath_network());
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        }).showDialog();

    }

    //详情数据文件
    private void detailNetworkFiles(FileModel_NetworkDisk fileInfo_NetworkDisk) {
        // Opens the detail screen with the display path from the launching intent and the model
        // itself. A RESULT_OK return reloads the folder.
        Intent detailIntent = new Intent(mContext, FileDetailWebDAVActivity.class);
        detailIntent.putExtra("extra_file_from_key", "netdisk");
        detailIntent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        detailIntent.putExtra("extra_file_netdisk_model", fileInfo_NetworkDisk);
        startActivityForResult(detailIntent, 109);
    }

    //过滤、排序
    private void showPopupWindowFilterAndSort(View view, List<String> listData, String strDefaultValue) {
        // A filter pick stores the label and re-filters without re-sorting. Every sort pick flips
        // the direction, even when the key changes: starting ascending, picking time gives
        // descending by date, and then picking name gives ascending by name. The arrow icon
        // follows boolSortAsc whether or not the value matched a known key.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strDefaultValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String value) {
                if (view.getId() == R.id.textViewFileFilter) {//过滤选中
                    //过滤单独处理
                    strSelectFilter = value;
                    textViewFileFilter.setText(value);
                    filterFileModelsShow(value);
                } else if (view.getId() == R.id.textViewFileSort) {//排序选中
                    strSelectSort = value;
                    textViewFileSort.setText(value);
                    //排序支持升序或者降序
                    if (value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                    }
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

    //切换操作模式
    private void showEditMode() {
        try {
            // Entering edit mode removes the long-press menus and pull-to-refresh, and shows the
            // multi-select bar in place of filter and sort. Leaving it restores both, unticks
            // select-all, clears the selection and hides the bottom toolbar. onCreate calls this
            // with edit mode off, which relies on setDataAdapter having created mQuickAdapter.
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
                clearFileModelSelected();
                //展示操作底部Tab
                showEditModeOperitionToolsBar();
            }
            //布局更新
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选中文件时显示底部工具条，选中项含文件夹时隐藏
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) { //编辑模式
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    for (FileModel_NetworkDisk fileInfo_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                        if (fileInfo_NetworkDisk.isDir()) {//如果是文件夹不显示底部工具栏
                            viewOperationToolBarBottom.setVisibility(View.GONE);
                            return;
                        }
                    }
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    return;
                }
            }
            viewOperationToolBarBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //未下载文件：直接下载或弹框确认后下载
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileInfo_NetworkDisk) {
        try {
            // The network is checked first on both paths. With true, the download starts at once
            // and the handler opens the file afterwards. Otherwise a confirmation dialog makes the
            // same call with false, so the file is only downloaded.
            if (!checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {//直接打开未下载文件
                checkDownloadFiles(boolOnItemClick, fileInfo_NetworkDisk);
            } else {
                new MikyouCommonDialog(mContext,
                        mContext.getString(R.string.download),
                        mContext.getString(R.string.networkdisk_operation_gray),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel),
                        false, true
                ).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                        checkDownloadFiles(boolOnItemClick, fileInfo_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }
                }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示已经下载的数据文件
    private void showDialogState2(boolean boolOnItemClick, String fileID) {
        try {
            // With true, the cached local path for the id is opened. With false, only a bottom
            // toast explains the downloaded state; the status-icon tap uses false.
            if (boolOnItemClick) {//打开文件
                String filePath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileID);
                GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示同步确认弹框
    private void showDialogState3(boolean boolOnItemClick, final FileModel_NetworkDisk fileInfo_NetworkDisk, String message) {
        if (boolOnItemClick && !checkNetworkAvailable(true)) {//网络不可用，直接打开文件
            showDialogState2(true, fileInfo_NetworkDisk.getFileId());
            return;
        }

        final boolean finalBoolOnItemClick = boolOnItemClick;
        // From the status icon, where the flag is false, an offline device just returns. Online,
        // the dialog shows the state-specific message, and confirming syncs only this file,
        // passing the flag on as the open flag.
        if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }
        new MikyouCommonDialog(mContext,
                mContext.getString(R.string.networkdisk_sync),
                message,
                mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel),
                false, true
        ).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                syncNetworkFiles(finalBoolOnItemClick, fileInfo_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        }).showDialog();
    }

    //展示进度对话框
    private void showDataLoadingProgress() {
        try {
            // The dialog is built once with setCancelable(false) and reused. Its cancel button
            // hides it and sets boolCancelLoading, which the next show resets.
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

    //隐藏进度对话框
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }

            // Stops only the spinner of the layout for the current view mode; formatWebDAVData
            // stops both.
            if (isGridView) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描    述：返回页面
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(FileSearchWebDAVActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initView finds the views, setDataAdapter creates the mQuickAdapter
        // that showEditMode and the filter and sort steps refresh, and loadWebDAVInfo seeds
        // currentParentIds, which every fetch reads at index 0. A missing extra gives an empty
        // search root.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);

        mContext = this;
        if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
            strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else {
            strSearchFileRoot = "";
        }
        if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)) {
            strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        } else {
            strSearchFilePathShow = "";
        }
        initView();
        setDataAdapter();
        showEditMode();
        loadWebDAVInfo();

        //设置自适应
        onScreenChangen(appDataShow_GridView);
    }

    // 接收EventBus事件
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    //接收EventBus事件，需要时重新加载列表
    @Override
    protected void onReceiveEvent(EventBusData event) {
        // For this event code, a true payload re-runs formatWebDAVData on the held listing with
        // the current keyword, filter and sort; no fetch is made.
        switch (event.getCode()) {
            case 1118481:
                if ((Boolean) event.getData()) {//重新获取文件列表
                    formatWebDAVData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //设置自适应
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login state is re-read after the login screen. Otherwise only RESULT_OK is handled,
        // so a cancelled move or detail screen leaves the list as it is.
        if (requestCode == 153) boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 121: //移动文件返回
                // A completed move can change the current folder's contents, so the folder is
                // fetched again and the old selection is dropped.
                getWebDAVModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            case 109: //刷新列表
                getWebDAVModel(currentParentIds.get(0));
                break;
        }
    }
}
