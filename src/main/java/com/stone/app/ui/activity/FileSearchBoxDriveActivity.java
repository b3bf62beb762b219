/*
 * Lets the user search one network-disk folder by file name and then open, download, sync, rename,
 * move, share, inspect or delete the files it finds. A search fetches the folder listing through
 * NetdiskBoxDriveUtils, or reads the local cache when offline. formatBoxDriveData then turns the
 * raw BoxDriveFileModel entries into FileModel_NetworkDisk rows that match the search text, and
 * the type filter and sort produce the list that the QuickAdapter shows in a ListView or GridView.
 * Network helpers are given handlerFragmentChild, and the what-code of each Message decides
 * whether to refresh the listing, update the per-file cache or move the sync queue on.
 * currentParentIds must hold at least one id before any fetch, and loadBoxDriveInfo sets that up
 * during onCreate.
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
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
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
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索网盘
 */
public class FileSearchBoxDriveActivity extends BaseActivity
{
    /**
     * Intent extra holding the parent id the search starts from. loadBoxDriveInfo puts it into
     * currentParentIds, and an absent extra leaves an empty string there.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    /**
     * Intent extra holding a path string that is only passed on to the detail screen as
     * extra_file_detail_path. An absent extra gives an empty string.
     */
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";

    private Context mContext;
    /**
     * Created the first time showDataLoadingProgress runs and reused after that, so its
     * cancel-button listener is attached only once.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Replaced by a new instance on every list/grid toggle in setDataAdapter. The selection
     * helpers do nothing while it is null.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private EditText editTextSearchValue;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;

    private TextView textViewFileFilter, textViewFileSort;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    /**
     * Only the second declarator has an initializer, so the display list starts null and the
     * unfiltered list starts empty. With no type filter set, both fields point at the same list
     * object, so sorting or clearing the display list in place also changes the unfiltered one.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks, m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Current multi-selection. Entries are matched by file id, ignoring case. The field is final,
     * so the same object is cleared and refilled rather than replaced.
     */
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Queue of files still to sync. syncNetworkFiles rebuilds it and syncFileTask consumes it from
     * index 0.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    private boolean isGridView = false, boolEditMode = false;
    /**
     * Raw listing of the last fetched or cached folder and the only input to formatBoxDriveData,
     * which lets an empty search or a sync event rebuild rows without a network call.
     */
    private List<BoxDriveFileModel> m_ListBoxDriveFileInfos = new ArrayList<BoxDriveFileModel>();
    /**
     * Stack of folder ids with the current folder at index 0. Fetches, cache writes and refreshes
     * all read get(0), so it must not be empty once loadBoxDriveInfo has run.
     */
    private final List<String> currentParentIds = new ArrayList<>();
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    private String strSearchFileRoot = "", strSearchFilePathShow = "";
    /**
     * Holds the value of getNetdiskBoxDriveUserID, which builds the per-user download and conflict
     * folder paths.
     */
    private String strNetworkDiskName;
    private boolean boolLoggedIn;
    /**
     * Set true when the loading dialog's cancel button is pressed, and reset to false each time
     * the dialog is shown.
     */
    private boolean boolCancelLoading = false;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the activity and handleMessage runs there, which lets every case touch
     * views. It receives replies from NetdiskBoxDriveUtils and also the 130, 403 and 404 messages
     * this class posts itself. Every case except 1 and default starts by hiding the loading dialog
     * and refresh spinners.
     */
    public Handler handlerFragmentChild = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Toggles edit mode. showEditMode then swaps toolbars and listeners and redraws
                // the rows so their checkboxes appear or hide.
                case 1://编辑、取消编辑
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;

                case 110://获取列表
                    hideDataLoadingProgress();
                    try
                    {
                        // Starts from an empty list so that a null obj or a failed cast leaves an
                        // empty listing rather than the previous folder's entries.
                        m_ListBoxDriveFileInfos = new ArrayList<BoxDriveFileModel>();
                        if (msg.obj != null)
                        {
                            List<BoxDriveFileModel> list = (List<BoxDriveFileModel>) msg.obj;
                            m_ListBoxDriveFileInfos = list;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Caches the listing under currentParentIds.get(0), the id the fetch was made
                    // for because every caller passes get(0). When offline, getBoxDriveModel reads
                    // it back from this cache.
                    NetdiskBoxDriveUtils.setCacheBoxDriveDataToLocal(currentParentIds.get(0), m_ListBoxDriveFileInfos);
                    formatBoxDriveData();
                    break;

                // Success reply carrying a FileModel_NetworkDisk. The cached model with the same
                // id gets its size, local size, path and MD5 recomputed from the local file, so
                // the cache matches what is on disk. The thumbnail for that path is cleared so it
                // is rebuilt.
                case 140:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null)
                        {
                            FileModel_NetworkDisk fileModelNetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModelNetworkDisk != null)
                            {
                                String strFilePath = fileModelNetworkDisk.getFilePath();
                                String fileID = fileModelNetworkDisk.getFileId();
                                FileModel_NetworkDisk fileModelNetworkDisk_old = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileID);
                                if (fileModelNetworkDisk_old != null)
                                {
                                    fileModelNetworkDisk_old.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
                                    fileModelNetworkDisk_old.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
                                    fileModelNetworkDisk_old.setFilePath(strFilePath);
                                    fileModelNetworkDisk_old.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileID, fileModelNetworkDisk_old);
                                }
                                clearThumbnailPic(strFilePath);
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // A false flag means a sync chain may be running, so the next queued file is
                    // processed. If no sync was ever started the flag is still false: syncFileTask
                    // then finds a null or empty queue, sets the flag true and reloads the folder,
                    // which ends the same way as the else branch.
                    if (!boolSyncTaskCancelStutas)
                    {
                        syncFileTask(false);
                    } else
                    {
                        getBoxDriveModel(currentParentIds.get(0));
                    }
                    break;

                // Success that also clears the selection, because the operation acted on selected
                // files. The folder is then fetched again so the removed or changed entries
                // disappear.
                case 160:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Success toast followed by a fresh fetch of the current folder. No cache entry is
                // touched here.
                case 170:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                case 180:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Upload success carrying a BoxDriveFileModel. Its local path comes from
                // getFilePathLocal. The cache refresh matches case 140, but both the toast and the
                // sync continuation run only when obj is a non-null model.
                case 120://上传文件
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            BoxDriveFileModel boxDriveFileInfo = (BoxDriveFileModel) msg.obj;
                            if (boxDriveFileInfo != null)
                            {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));

                                String strFilePath = boxDriveFileInfo.getFilePathLocal();
                                String fileID = boxDriveFileInfo.getId();
                                FileModel_NetworkDisk fileModelNetworkDisk = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileID);
                                if (fileModelNetworkDisk != null)
                                {
                                    fileModelNetworkDisk.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
                                    fileModelNetworkDisk.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
                                    fileModelNetworkDisk.setFilePath(strFilePath);
                                    fileModelNetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileID, fileModelNetworkDisk);
                                }
                                clearThumbnailPic(strFilePath);

                                if (!boolSyncTaskCancelStutas)
                                {
                                    syncFileTask(false);
                                } else
                                {
                                    getBoxDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Download finished. The downloaded file is backed up first, then the cached model
                // gets the new path and MD5 (its size is left unchanged), and the stale thumbnail
                // is cleared.
                case 130://下载文件
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            FileModel_NetworkDisk fileModelNetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModelNetworkDisk != null)
                            {
                                String strFilePath = fileModelNetworkDisk.getFilePath();
                                GCFileUtils.backupDownloadFiles(strFilePath);

                                String fileID = fileModelNetworkDisk.getFileId();
                                FileModel_NetworkDisk fileModelNetworkDisk_old = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileID);
                                if (fileModelNetworkDisk_old != null)
                                {
                                    fileModelNetworkDisk_old.setFilePath(strFilePath);
                                    fileModelNetworkDisk_old.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileID, fileModelNetworkDisk_old);
                                }
                                clearThumbnailPic(strFilePath);

                                if (!boolSyncTaskCancelStutas)
                                {
                                    syncFileTask(false);
                                    // arg1 100 marks a download started by tapping the row (set in
                                    // checkDownloadFiles), so the file is opened. syncFileTask
                                    // runs first, so with no active queue the folder reload is
                                    // requested before the file opens.
                                    if (msg.arg1 == 100)//点击item打开文件
                                    {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
                                    }
                                } else
                                {
                                    // With the sync flag set, rows are rebuilt from the existing
                                    // raw listing without a fetch, so the state icon changes to
                                    // downloaded. A background download gets a toast instead of
                                    // being opened.
                                    formatBoxDriveData();
                                    if (msg.arg1 == 100)
                                    {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
                                    } else
                                    {
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Logs the error payload and toasts only when obj is present. Otherwise the case
                // only hides the progress.
                case 401:
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Upload failure. The sync chain moves on only when obj is non-null; without obj
                // the queue stops here until another reply arrives.
                case 402:
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas)
                            {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Download failure. The 403 that checkDownloadFiles posts carries no obj, so for
                // that message the case only hides the progress.
                case 403:
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas)
                            {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Posted by updateBoxDriveFiles when nothing could be uploaded. Unlike 402 and
                // 403, it needs no obj and always toasts and moves the sync chain on.
                case 404:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas)
                        {
                            syncFileTask(false);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Cases 406 to 408 only toast. They neither refetch nor touch the sync queue.
                case 406:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                case 407:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                case 408:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Only closes the loading dialog and spinners.
                case 777:
                    hideDataLoadingProgress();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Last type-filter label picked in the popup. An empty value or the localized "all" label
     * shows every row.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Sort key passed to sortFileModel_NetworkDiskList. The popup sets it to fileName, fileDate,
     * fileSize or fileType.
     */
    private String strSortValue = "fileName";
    /**
     * Flipped on every sort pick, even when the key changes, so the first pick after the screen
     * opens passes false.
     */
    private boolean boolSortAsc = true;
    /**
     * Taps on a stale position are ignored. In edit mode a tap toggles the row's selection.
     * Otherwise a downloaded file opens from its local path, a folder becomes the current folder
     * and is fetched, and any other file is downloaded with boolOnItemClick true so that case 130
     * opens it afterwards.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id)
        {
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position)
            {
                return;
            }

            if (boolEditMode)
            {
                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position)))
                {
                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                } else
                {
                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                }
                showEditModeOperitionToolsBar();
                return;
            }

            boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
            // isFile holds isDir(), so true here means a folder.
            boolean isFile = m_ListFileModel_NetworkDisks.get(position).isDir();
            if (isDownload)
            {
                String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
            } else
            {
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                if (isFile)
                {
                    // Inserting at index 0 makes this folder the current one for every later
                    // currentParentIds.get(0).
                    currentParentIds.add(0, fileId);
                    getBoxDriveModel(currentParentIds.get(0));
                } else
                {
                    if (checkNetworkAvailable(true))
                    {
                        downloadBoxDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
                    }
                }
            }
        }
    };
    /**
     * Returning true consumes the long press, so no click follows it. The menu is offered only
     * outside edit mode and for a valid position.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener()
    {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long id)
        {
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size())
            {
                showDialogOperatioMenus_Share(position);
            }
            return true;
        }
    };
    private int intFolderCount = 1;
    /**
     * Click on a row's state icon. The position comes from the tag that HelperHolderView sets.
     * State 0 offers a download, 1 shows a toast, and 2 to 4 open a sync dialog with a message for
     * each state. Any other state does nothing.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view.getId() == R.id.imageViewFileState)
            {
                int position = Integer.parseInt(view.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileID = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (fileState)
                {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, fileID);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                }
            }
        }
    };
    /**
     * The bottom toolbar buttons pass a null model, which makes sync, move and delete act on the
     * whole selection.
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view.getId() == R.id.buttonOperationSync)
            {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (view.getId() == R.id.buttonOperationMove)
            {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveBoxDriveFiles(null);
            } else if (view.getId() == R.id.buttonOperationDelete)
            {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };
    /**
     * Menu id set for the file last long-pressed, chosen in showDialogOperatioMenus_Share.
     */
    private int[] intOperationMenus = null;
    /**
     * True means no sync chain is active. syncNetworkFiles resets it to false and syncFileTask
     * sets it true once the queue is empty. Handler replies continue the chain only while it is
     * false.
     */
    private boolean boolSyncTaskCancelStutas = false;
    private boolean boolSyncTaskRunning = false;

    /**
     * The call order matters: initView finds the views that setDataAdapter and showEditMode use,
     * and showEditMode needs the adapter to exist. loadBoxDriveInfo only sets up currentParentIds
     * and the login state, so no listing is requested here; the first fetch comes from a search, a
     * refresh or a tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);

        mContext = this;

        // Missing extras fall back to empty strings, so the search root can be an empty id.
        if (getIntent().hasExtra(FILE_SEARCH_ROOT))
        {
            strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else
        {
            strSearchFileRoot = "";
        }
        if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH))
        {
            strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        } else
        {
            strSearchFilePathShow = "";
        }

        initView();
        setDataAdapter();
        showEditMode();

        loadBoxDriveInfo();

        onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected boolean isRegisterEventBus()
    {
        return true;
    }

    /**
     * For event code 1118481 the data must be a non-null Boolean, since it is unboxed. When it is
     * true, rows are rebuilt from the current raw listing so state icons update without a network
     * call.
     */
    @Override
    protected void onReceiveEvent(EventBusData event)
    {
        if (event.getCode() == 1118481)
        {
            boolean isSyncStatus = (Boolean) event.getData();
            if (isSyncStatus)
            {
                formatBoxDriveData();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Only RESULT_OK replies are handled. 109 comes back from the detail screen and 121 from the
     * move screen, which also clears the selection. Other codes, including the login request 151,
     * fall to default, so nothing is fetched after login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
        {
            return;
        }

        switch (requestCode)
        {
            case 109:
                getBoxDriveModel(currentParentIds.get(0));
                break;

            case 121:
                getBoxDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;

            default:
                break;
        }
    }

    /**
     * Closes the screen through AppManager without setting a result.
     */
    private void goBackForResult()
    {
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Builds the display list from m_ListFileModel_NetworkDisksFilterAll. A non-empty label other
     * than the "all" label keeps only non-folder entries whose fileType matches it ignoring case,
     * in the full list's order: with filter "dwg", an entry typed "DWG" stays and folders never
     * do. Otherwise the display list becomes the same object as the full list. The adapter is
     * refilled in both cases.
     */
    private void filterFileModelsShow(String strFilter)
    {
        try
        {
            if (!TextUtils.isEmpty(strFilter) && !strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all)))
            {
                List<FileModel_NetworkDisk> listNew = new ArrayList<>();
                for (int i = 0; i < m_ListFileModel_NetworkDisksFilterAll.size(); i++)
                {
                    if (!m_ListFileModel_NetworkDisksFilterAll.get(i).isDir() && m_ListFileModel_NetworkDisksFilterAll.get(i).getFileType().equalsIgnoreCase(strFilter))
                    {
                        listNew.add(m_ListFileModel_NetworkDisksFilterAll.get(i));
                    }
                }
                m_ListFileModel_NetworkDisks = listNew;
            } else
            {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }

            if (m_ListFileModel_NetworkDisks == null)
            {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the display list in place, and then refills the adapter. When no filter is set this
     * list is the same object as the full list, so the full list is reordered too.
     */
    private void sortFileModelsShow()
    {
        try
        {
            if (m_ListFileModel_NetworkDisks == null)
            {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Everything runs inside one try block, so an exception part way through leaves the later
     * views unset and their listeners unattached.
     */
    private void initView()
    {
        try
        {
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    goBackForResult();
                }
            });
            hideHeaderButtonRight(true);

            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3)
                {
                    // Reads the field's current text rather than s. When the filtered text
                    // differs, setText replaces it and fires this listener again; the repeat stops
                    // once filtering no longer changes the text. The cursor is moved to the end so
                    // typing continues there.
                    String strUserInput = editTextSearchValue.getText().toString();
                    String strFilterSearch = GCFileUtils.getFileNameFilterSearch(strUserInput);
                    if (!strUserInput.equals(strFilterSearch))
                    {
                        editTextSearchValue.setText(strFilterSearch);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
                {
                }

                @Override
                public void afterTextChanged(Editable arg0)
                {

                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    // The keyboard's search action mirrors the search button: a non-blank query
                    // fetches the current folder, and a blank one rebuilds rows from the cached
                    // raw listing.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim()))
                        {
                            getBoxDriveModel(currentParentIds.get(0));
                        } else
                        {
                            formatBoxDriveData();
                        }
                        return true;
                    }
                    return false;
                }
            });

            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Clearing the text fires the watcher. Clearing the display list also empties
                    // the full list when both fields share one object. The raw listing is kept, so
                    // a later blank search brings the rows back.
                    editTextSearchValue.setText("");
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null)
                    {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });

            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim()))
                    {
                        getBoxDriveModel(currentParentIds.get(0));
                    } else
                    {
                        formatBoxDriveData();
                    }
                }
            });

            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);

            // The multi-select section starts hidden; showEditMode swaps it with the filter
            // section.
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Checking copies the whole display list into the selection, and unchecking
                    // empties it. The bottom toolbar is then re-evaluated.
                    if (checkBoxSelectAll.isChecked())
                    {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else
                    {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
            // The folder-add and search buttons of the shared toolbar do not apply to this screen.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Each toggle builds a new adapter for the now-visible view from the current
                    // display list.
                    isGridView = !isGridView;
                    if (isGridView)
                    {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The initial label is the name sort, matching strSortValue's starting value fileName.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            NoDataTipsWidget noDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            noDataTipsWidget.setText(mContext.getString(R.string.nodata_search));
            noDataTipsWidget.setImage(R.drawable.nodata_search);

            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            // Both views share one empty-state widget, which shows the no-results tip.
            appDataShow_ListView.setEmptyView(noDataTipsWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(noDataTipsWidget);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener below enables it only when the
            // first row is visible and edit mode is off.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    // Pulling down re-fetches the current folder, and hideDataLoadingProgress
                    // stops the spinner when the reply arrives.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState)
                {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
                {
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState)
                {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
                {
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only one of the two refresh layouts is visible at a time. The adapter is rebuilt from
     * m_ListFileModel_NetworkDisks, which is still null when onCreate first calls this.
     */
    private void setDataAdapter()
    {
        if (isGridView)
        {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);

            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else
        {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);

            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two adapters differ only in row layout; both bind rows through HelperHolderView.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter()
    {
        QuickAdapter<FileModel_NetworkDisk> quickAdapter;
        if (isGridView)
        {
            quickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks)
            {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
                {
                    HelperHolderView(helper, item);
                }
            };
        } else
        {
            quickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks)
            {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
                {
                    HelperHolderView(helper, item);
                }
            };
        }
        return quickAdapter;
    }

    /**
     * Binds one row. Edit mode shows the selection checkbox and disables the state icon so a tap
     * reaches the row's item listener. Folders hide size and state.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item)
    {
        try
        {
            if (boolEditMode)
            {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else
            {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (item != null)
            {
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());

                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                if (item.isDir())
                {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else
                {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                // Stores the row position as the tag so ListItemClickListener can look the model
                // up with Integer.parseInt.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int fileState = item.getFileState();
                boolean isDownload = item.isDownload();
                int drawableIdIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, drawableIdIcon);
                // In list mode, non-folder DWG and 3D files get different dark rounded
                // backgrounds. In grid mode only 3D files get one. Every other case resets the
                // background to transparent, because recycled views keep the old one.
                if (!isGridView)
                {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir())
                    {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir())
                    {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else
                {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir())
                    {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }
                // A downloaded DWG with a known icon path loads that image file over the default
                // type icon, which stays as the placeholder and error image.
                if (isDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !TextUtils.isEmpty(item.getFileIcon()))
                {
                    defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), drawableIdIcon, drawableIdIcon);
                }
                // Set after the type icon, so folders always show the folder image.
                if (item.isDir())
                {
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }

                // 0 shows the network icon, 1 downloaded, 2 and 3 sync, 4 conflict. Any other
                // value, such as -1, hides the state icon.
                switch (fileState)
                {
                    case 0:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                    case 3:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    default:
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Matches by file id, ignoring case, so "AbC" matches "abc". A null model is never selected.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk model)
    {
        if (m_ListFileModel_NetworkDisksSelected != null && model != null)
        {
            for (FileModel_NetworkDisk modelSelected : m_ListFileModel_NetworkDisksSelected)
            {
                if (model.getFileId().equalsIgnoreCase(modelSelected.getFileId()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds without a duplicate check; the item click calls checkFileModelSelected first. Example:
     * with 4 rows shown, adding the 4th checks select-all and shows "(4)".
     */
    private void addFileModelSelected(FileModel_NetworkDisk model)
    {
        if (mQuickAdapter != null)
        {
            m_ListFileModel_NetworkDisksSelected.add(model);
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size())
            {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Replaces the selection with a copy of list. A null list leaves the selection as it is but
     * still redraws and updates the count.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> list)
    {
        if (mQuickAdapter != null)
        {
            if (list != null)
            {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(list);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Scans from the end and removes at most one entry with the same id. Select-all is unchecked
     * whenever the counts no longer match.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk model)
    {
        if (mQuickAdapter != null)
        {
            if (m_ListFileModel_NetworkDisksSelected != null && model != null)
            {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; --i)
                {
                    if (model.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId()))
                    {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size())
            {
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Empties the selection, redraws rows and resets the count to "(0)". It does nothing while the
     * adapter is null.
     */
    private void clearFileModelSelected()
    {
        if (mQuickAdapter != null)
        {
            if (m_ListFileModel_NetworkDisksSelected != null)
            {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Resets the cancel flag before each show. The dialog itself cannot be dismissed by back
     * press, only by its cancel button or hideDataLoadingProgress.
     */
    private void showDataLoadingProgress()
    {
        try
        {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null)
            {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stops only the spinner of the layout currently in use.
     */
    private void hideDataLoadingProgress()
    {
        try
        {
            if (mCustomDialogLoading != null)
            {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView)
            {
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else
            {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Works out the per-user download and conflict folders, then makes the search root the only
     * entry in currentParentIds. If the user is not logged in, the login screen opens; no listing
     * is fetched here.
     */
    private void loadBoxDriveInfo()
    {
        strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);

        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);
        boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
        if (!boolLoggedIn)
        {
            loginBoxDrive();
        }
    }

    /**
     * Does nothing when offline. Otherwise it starts the login screen with request code 151, which
     * onActivityResult does not handle.
     */
    private void loginBoxDrive()
    {
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true))
        {
            return;
        }
        Intent intent = new Intent(mContext, LoginBoxDriveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 151);
    }

    /**
     * Three paths. Logged in and online: show progress and request the listing, with the reply
     * going to the handler. Logged in but offline: read the cached listing for parentId and
     * rebuild rows at once. Not logged in: open the login screen.
     */
    private void getBoxDriveModel(String parentId)
    {
        try
        {
            boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
            if (boolLoggedIn)
            {
                if (checkNetworkAvailable(true))
                {
                    showDataLoadingProgress();
                    new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileList(parentId);
                } else
                {
                    m_ListBoxDriveFileInfos = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(parentId);
                    formatBoxDriveData();
                }
            } else
            {
                loginBoxDrive();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Turns the raw listing into display rows. A raw entry becomes a row only if it is not a
     * folder, its name is a supported type, and its name contains the search text ignoring case.
     * The rows are then filtered by type and sorted.
     */
    private void formatBoxDriveData()
    {
        try
        {
            // Stars are stripped, so "*plan*" becomes "plan" and "FloorPlan.dwg" matches through
            // its lowercase form. A blank field gives "", which every name contains, so all
            // supported files are shown.
            String strFilterKeyValue = editTextSearchValue.getText().toString().trim().replace("*", "");

            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListBoxDriveFileInfos == null)
            {
                m_ListBoxDriveFileInfos = new ArrayList<BoxDriveFileModel>();
            }
            List<FileModel_NetworkDisk> ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            for (BoxDriveFileModel model : m_ListBoxDriveFileInfos)
            {
                String fileID = model.getId();
                String strFileName = model.getName();
                if (!model.isDir() && ApplicationStone.getInstance().isSupportFileType_All(strFileName) && strFileName.toLowerCase().contains(strFilterKeyValue.toLowerCase()))
                {
                    String parentID;
                    if (model.getParent() != null)
                    {
                        parentID = model.getParent().getId();
                    } else
                    {
                        parentID = "";
                    }
                    // getModified_at must be non-null. Otherwise the exception is caught below and
                    // the whole rebuild is abandoned, leaving the old rows on screen.
                    long fileDate = model.getModified_at().getTime();
                    String fileDate_Show = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                    long fileSize = model.getSize();
                    String fileSize_Show = GCFileUtils.formatFileSize(fileSize);

                    int fileState = model.isDir() ? -1 : 0;
                    String fileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
                    String strFileIconPath = "", strFilePath = "";
                    boolean isFile = model.isDir();
                    boolean isDownload = false;
                    if (!isFile)
                    {
                        // The state comes from the local cache by id and size. Any state above 0
                        // counts as downloaded, and only then is a DWG icon made from the local
                        // file path.
                        fileState = NetdiskBoxDriveUtils.getBoxDriveFileState(fileID, fileSize);
                        strFilePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileID);
                        isDownload = fileState > 0 ? true : false;
                        if (isDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(strFileName))
                        {
                            strFileIconPath = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
                        }
                    } else
                    {
                        intFolderCount++;
                    }

                    FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                    fileModel.setNetdiskType(mContext.getString(R.string.networkdisk_boxdrive));
                    fileModel.setParentId(parentID);
                    fileModel.setFileId(fileID);
                    fileModel.setFileName(strFileName);
                    fileModel.setFileIcon(strFileIconPath);
                    fileModel.setFilePath(strFilePath);
                    fileModel.setFileDate(fileDate);
                    fileModel.setFileDateShow(fileDate_Show);
                    fileModel.setFileSize(fileSize);
                    fileModel.setFileSizeShow(fileSize_Show);
                    fileModel.setFileState(fileState);
                    fileModel.setFileType(fileType);
                    fileModel.setDir(isFile);
                    fileModel.setDownload(isDownload);
                    ListFileModel_NetworkDisks.add(fileModel);
                }
            }

            // Thumbnails are requested for the new rows before they are published.
            loadNetdiskThumbnailPic(ListFileModel_NetworkDisks);//加载缩略图

            // Both fields get the same new list. filterFileModelsShow then either keeps that
            // sharing or gives the display field a filtered copy.
            m_ListFileModel_NetworkDisks = ListFileModel_NetworkDisks;
            m_ListFileModel_NetworkDisksFilterAll = ListFileModel_NetworkDisks;

            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The field shows the name without extension, and the original extension is put back on OK:
     * for "Plan.dwg" the user sees "Plan", and typing "Site" sends "Site.dwg". A blank name only
     * shows a toast and leaves the dialog open. No loading dialog is shown; the reply goes to the
     * handler.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk model)
    {
        try
        {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                    String strNewName = builder.getEditText().getText().toString().trim();
                    if (!TextUtils.isEmpty(strNewName))
                    {
                        strNewName = strNewName + "." + model.getFileType();
                        new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileRename(model.getFileId(), strNewName);
                        dialog.dismiss();
                    } else
                    {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                    }
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }).create();

            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(model.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 列表记录长点击菜单；文件夹不显示
     *
     * @param position 列表位置
     */
    private void showDialogOperatioMenus_Share(final int position)
    {
        // Folders get no menu.
        if (m_ListFileModel_NetworkDisks.get(position).isDir())
        {
            return;
        }

        // Archive files get the menu variant that includes unpacking.
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(position).getFileName()) && !m_ListFileModel_NetworkDisks.get(position).isDir())
        {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface()
        {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position02, long id, int menuId)
            {
                // Uses the long-pressed position captured by the outer method, not position02, the
                // index inside the menu.
                switch (menuId)
                {
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.move:
                        moveBoxDriveFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.file_unpack:
                        // A file still in state 0 must be downloaded first. showDialogState1 with
                        // true skips the confirmation and downloads, then case 130 opens it.
                        // Otherwise the archive is opened from its local path.
                        if (m_ListFileModel_NetworkDisks.get(position).getFileState() == 0)
                        {//需要下载打开，才能操作
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                        } else
                        {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(position).getFilePath(), true);
                        }
                        break;

                    case R.string.note_local_share_local:
                        shareFile(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.note_local_share_all:
                        showShareDialog(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;

                    default:
                        break;
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
    }

    private void showDialogDeleteNetwork(final FileModel_NetworkDisk model)
    {
        // Asks for confirmation only. On OK, shows the loading dialog and requests the delete for
        // model's id, or for each selected file when model is null.
        MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);
        mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
        {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which)
            {
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which)
            {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                // One delete request is sent per selected file, each with its own helper. Every
                // handler case hides progress, so the dialog closes on the first reply, not the
                // last.
                showDataLoadingProgress();
                if (model == null)
                {
                    for (FileModel_NetworkDisk selected : m_ListFileModel_NetworkDisksSelected)
                    {
                        new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(selected.getFileId());
                    }
                } else
                {
                    new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(model.getFileId());
                }
            }
        });
        mDialog.showDialog();
    }

    /**
     * Checks the network first. A call from a row tap downloads at once; an icon tap asks for
     * confirmation first. Both paths go through checkDownloadFiles, which reuses a local copy if
     * one exists.
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk model)
    {
        try
        {
            if (!checkNetworkAvailable(true))
            {
                return;
            }
            if (boolOnItemClick)
            {
                checkDownloadFiles(boolOnItemClick, model);
                return;
            }

            MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
            mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
            {
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which)
                {
                }

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which)
                {
                    checkDownloadFiles(boolOnItemClick, model);
                }
            });
            mDialog.showDialog();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With true, the cached local copy is opened by file id. With false, only a bottom toast is
     * shown.
     */
    private void showDialogState2(final boolean boolOnItemClick, final String fileID)
    {
        try
        {
            if (boolOnItemClick)
            {
                String strFilePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileID);
                GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
            } else
            {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A row tap while offline falls back to opening the cached local copy. An icon tap while
     * offline does nothing. Online, the user confirms before the file is queued for sync.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk model, String strMessage)
    {
        if (boolOnItemClick && !checkNetworkAvailable(true))
        {
            showDialogState2(true, model.getFileId());
            return;
        }
        if (!boolOnItemClick && !checkNetworkAvailable(true))
        {
            return;
        }
        MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strMessage, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
        mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
        {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which)
            {
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which)
            {
                syncNetworkFiles(boolOnItemClick, model);
            }
        });
        mDialog.showDialog();
    }

    /**
     * Passes the file model and the display path. A RESULT_OK reply (request 109) re-fetches the
     * folder.
     */
    private void detailNetworkFiles(FileModel_NetworkDisk model)
    {
        Intent intent = new Intent(mContext, FileDetailBoxDriveActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        intent.putExtra("extra_file_netdisk_model", model);
        startActivityForResult(intent, 109);
    }

    /**
     * The queue is a copy of the selection, or the single item, so later selection changes do not
     * alter a running sync. Resetting the flag to false lets handler replies continue the chain.
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk item)
    {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        if (item == null)
        {
            for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected)
            {
                syncListFileModel_NetworkDisks.add(model);
            }
        } else
        {
            syncListFileModel_NetworkDisks.add(item);
        }
        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * 依次处理同步列表中的文件，处理完后刷新列表。
     */
    private void syncFileTask(boolean boolOnItemClick)
    {
        if (boolSyncTaskCancelStutas)
        {
            boolSyncTaskRunning = false;
            return;
        }

        // Takes one file per call. Each branch either recurses, or starts a request whose handler
        // reply calls this method again while the flag stays false.
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0)
        {
            FileModel_NetworkDisk model = syncListFileModel_NetworkDisks.get(0);
            int fileState = model.getFileState();
            String strFilePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(model.getFileId());
            clearThumbnailPic(strFilePath);
            // The head is removed before dispatch, so a recursive call or a handler reply always
            // sees the next file.
            syncListFileModel_NetworkDisks.remove(0);
            switch (fileState)
            {
                // State 1 needs no work, so the method recurses straight to the next file.
                case 1:
                    syncFileTask(false);
                    break;
                case 0:
                    checkDownloadFiles(boolOnItemClick, model);
                    break;
                case 2:
                    updateBoxDriveFiles(model);
                    break;
                case 3:
                    downloadBoxDriveFiles(boolOnItemClick, model);
                    break;
                // Conflict: the local copy is renamed in place to its base name plus "_" and the
                // localized conflict label, made unique within FOLDERCONFLICT_PATH. The path is
                // rebuilt from the parent folder and the new name, the file is moved into the
                // conflict folder, and the server version is then downloaded.
                case 4:
                    String strExtension = GCFileUtils.getFileExtensionPoint(strFilePath);
                    String strNewFileName = GCFileUtils.getFileNameNoExtension(strFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    strNewFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strNewFileName, strExtension);
                    GCFileUtils.renameFile(strFilePath, strNewFileName);
                    strFilePath = GCFileUtils.getFilePathOfParent(strFilePath) + strNewFileName;
                    GCFileUtils.moveFileTo(strFilePath, FOLDERCONFLICT_PATH);
                    downloadBoxDriveFiles(boolOnItemClick, model);
                    break;
            }
        } else
        {
            // Empty or null queue: the flag is set to true to end the chain, and the current
            // folder is re-fetched so the rows show the new states.
            hideDataLoadingProgress();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            getBoxDriveModel(currentParentIds.get(0));
        }
    }

    /**
     * A null item moves the whole selection. The list is sent as a Serializable extra, so its
     * elements must be serializable too. A RESULT_OK reply (request 121) re-fetches the folder and
     * clears the selection.
     */
    private void moveBoxDriveFiles(FileModel_NetworkDisk item)
    {
        try
        {
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<FileModel_NetworkDisk>();
            if (item == null)
            {
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected)
                {
                    listOperationDatas.add(model);
                }
            } else
            {
                listOperationDatas.add(item);
            }
            Intent startIntent = new Intent(mContext, FileUploadBoxDriveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            startIntent.putExtras(bundle);
            startActivityForResult(startIntent, 121);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes the model into the per-id cache before the request, so the lookup by file id in case
     * 130 finds an entry to update. The flag is forwarded to getFileDownload; both branches are
     * the same apart from it.
     */
    private void downloadBoxDriveFiles(boolean boolOnItemClick, FileModel_NetworkDisk model)
    {
        try
        {
            showDataLoadingProgress();
            if (boolOnItemClick)
            {
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(model.getFileId(), model);//覆盖之前旧数据。
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(model, true);
            } else
            {
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(model.getFileId(), model);//覆盖之前旧数据。
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(model, false);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void updateBoxDriveFiles(FileModel_NetworkDisk model)
    {
        try
        {
            // No request is sent when offline or when the local file does not exist; message 404
            // is posted instead so the sync chain moves on.
            if (checkNetworkAvailable(true))
            {
                // Only a local file that exists is uploaded.
                File file = new File(model.getFilePath());
                if (file.exists())
                {
                    showDataLoadingProgress();
                    new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileUpdate(model, file);
                    return;
                }
            }
            handlerFragmentChild.sendEmptyMessage(404);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 分享已下载文件
     */
    private void shareFile(FileModel model)
    {
        // Shares the file at the model's local path, with a fixed text, through the system share
        // sheet.
        if (model != null)
        {
            String shareText = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(this, model.getFilePath(), shareText);
        }
    }

    /**
     * 检测本地缓存，已有则复制使用本地数据，否则下载。
     *
     * @param boolOnItemClick 是否点击item触发的下载打开，属于用户下载，其它属于同步多余文件
     */
    private void checkDownloadFiles(boolean boolOnItemClick, FileModel_NetworkDisk model)
    {
        try
        {
            // If another local copy of this file is found, it is copied into the per-user download
            // folder under download/<fileId>/ and renamed to the model's file name. Its path and
            // MD5 are cached, and case 130 is posted as if a download had finished, with arg1 100
            // for a row tap and -100 otherwise. If no copy is found, a real download starts.
            String strDownloadFilePath = GCFileUtils.checkDownloadFilesExists(model);
            if (GCFileUtils.isFileExist(strDownloadFilePath))
            {
                String fileName = model.getFileName();
                String fileID = model.getFileId();
                model.getRefid();
                String sPath = ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID()) + File.separator + fileID + File.separator;
                GCFileUtils.createDir(sPath);
                GCFileUtils.copyFileTo(strDownloadFilePath, sPath);
                final String strFileNameResult = GCFileUtils.renameFile(sPath + GCFileUtils.getFileName(strDownloadFilePath), fileName);

                model.setFilePath(strFileNameResult);
                model.setFileMD5_Old(GCFileUtils.getFileMD5(strFileNameResult));
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(model.getFileId(), model);

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = model;
                if (boolOnItemClick)
                {
                    msg.arg1 = 100;
                } else
                {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else
            {
                downloadBoxDriveFiles(boolOnItemClick, model);
            }
        } catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
            // Only Resources.NotFoundException is caught here. The 403 it posts carries no obj, so
            // the handler only hides the progress.
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * One popup serves both filter and sort. The anchor view's id tells which one was picked, and
     * boolSortAsc sets the popup's arrow state.
     */
    private void showPopupWindowFilterAndSort(final View view, List<String> list, String strCurrentSelect)
    {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, list, strCurrentSelect, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface()
        {
            @Override
            public void onPopupSelectItem(View view, String strValue)
            {
                if (view.getId() == R.id.textViewFileFilter)
                {
                    strSelectFilter = strValue;
                    textViewFileFilter.setText(strValue);
                    filterFileModelsShow(strValue);
                } else if (view.getId() == R.id.textViewFileSort)
                {
                    strSelectSort = strValue;
                    textViewFileSort.setText(strValue);
                    // Any sort pick flips the direction and sets the key. Starting from ascending,
                    // picking time sorts by fileDate with false, and picking name next sorts by
                    // fileName with true.
                    if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_time)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_name)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_size)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_type)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow icon follows the new direction even when the value matched none of
                    // the four sort labels and the flag did not change.
                    if (boolSortAsc)
                    {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else
                    {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * Edit mode removes long-click menus and pull-to-refresh and shows the multi-select bar.
     * Leaving it restores both, unchecks select-all, clears the selection and hides the bottom
     * toolbar. The final redraw shows or hides each row's checkbox.
     */
    private void showEditMode()
    {
        try
        {
            if (boolEditMode)
            {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else
            {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showEditModeOperitionToolsBar()
    {
        try
        {
            // The bottom toolbar is shown only in edit mode with at least one selected entry.
            if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0)
            {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                // 选中项包含文件夹时隐藏底部操作栏
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected)
                {
                    if (model.isDir())
                    {
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                        break;
                    }
                }
            } else
            {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
