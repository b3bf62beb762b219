/*
 * Shows the signed-in user's cloud drive as a browsable list and keeps a per-user
 * SharedPreferences cache of folder listings and of each downloaded file. It also offers two local
 * views, the download folder and the conflict folder, whose files can be copied, moved, mailed,
 * renamed, uploaded or deleted. Request outcomes from the BaseAPI callbacks reach handlerMain as
 * numbered Messages, and the handler updates state and chains the next step. Loading a folder
 * therefore runs as a folder request, then a file request, then a list rebuild. Each file gets a
 * sync state from 0 to 4 by comparing its cached MD5 and mcounter with the local file and the
 * server listing, and that state decides what taps and batch sync do. Batch sync and batch delete
 * advance one item per handler message through the shared queue, deleteIndex and the two sync
 * flags, while intToolBarType selects which list, adapter and toolbar every other method works on.
 */
package com.brivato.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.debugTools.debugTool;
import com.brivato.ApplicationStone;
import com.brivato.http.BaseAPI;
import com.brivato.http.xUtilsCallBackCommon;
import com.brivato.http.xUtilsCallBackProgress;
import com.brivato.model.FileModel;
import com.brivato.model.FileModel_NetworkDisk;
import com.brivato.model.MyCloudFile;
import com.brivato.model.MyCloudFileRS;
import com.brivato.model.MyCloudResponse;
import com.brivato.sharedpreferences.AppSharedPreferences;
import com.brivato.widget.MarqueeTextView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.tools.DateUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.NetworkUtils;
import com.stone.tools.ViewUtils;
import com.stone.ui.view.CustomDialogEdit;
import com.stone.ui.view.CustomDialogProgressLoading;
import com.stone.ui.view.CustomDialogProgressTask;
import com.stone.util.CloudDrawingShareAPI;
import com.umeng.analytics.MobclickAgent;
import com.xutils.download.DownloadService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.xutils.ex.DbException;

public class NetworkDiskMyCloudActivity extends BaseActivity {
    private final static String TAG = NetworkDiskMyCloudActivity.class
            .getSimpleName();
    private Context mContext;
    private TextView textViewHomeTitle;
    private String strNetworkDiskName;
    private String strCurrectPath = "";
    /**
     * Folder navigation stack of server folder ids, with the current folder at index 0 and the
     * root id "0" at the end. Every listing request and cache key reads element 0, so goBackPath
     * never pops the last entry.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Display name for each folder id that has been pushed, read by showCurrentPath. Entries are
     * added on entry and are not removed when going back.
     */
    private Map<String, String> currentParentName = new HashMap<>();
    private EditText editTextSearchValue;
    private ImageView imageViewClearValue;
    private ListView listViewMyCloudFiles;
    /**
     * Raw listing for the current folder. Folders come from getFolderList and files are appended
     * by handler case 220, or the cached copy is used when offline. formatMyCloudData filters and
     * converts it into display rows.
     */
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();
    /**
     * Rows shown in cloud mode, which ListView positions index. formatMyCloudData rebuilds it as a
     * new list, and sorting reorders it in place.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    /**
     * Rows for the download or conflict folder view, filled by formatFileModels. It is null until
     * a local view is first opened, so the local handlers rely on intToolBarType being 1 or 2.
     */
    private List<FileModel> m_ListFileModels = null;
    private LocalFileModelsAdapter m_LocalFileModelsAdapter = null;
    /**
     * True while checkboxes and the bottom toolbar of the current view are shown. Only editMode
     * changes it.
     */
    private boolean boolEditState = false;
    private int intToolBarType = 0; //0 : network disk , 1 : download manager , 2 : conflict manager;
    /**
     * Name of the SharedPreferences file for the cache, with the user id appended. It is
     * recomputed in onCreate, onResume and after login, so cached listings and file records stay
     * separate per user.
     */
    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";

    private View viewToolBar_Network;
    private View viewToolBar_Download;
    private View viewToolBar_Conflict;
    private MarqueeTextView textViewPath;
    private View viewFolderDownload;
    private View viewFolderConflict;
    private SwipeRefreshLayout swipeRefreshLayout;


    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private Button buttonBack;
    private Button buttonEdit;
    private Button buttonRefresh;
    private ImageView imageViewNetDiskHelp;
    private ImageView imageViewFileSort;
    private ImageView imageViewDownloader;

    /**
     * Per-user local roots for downloaded files and for conflict copies. A download is stored in a
     * subfolder named by the file's refid under FOLDERDOWNLOAD_PATH.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";

    /**
     * Request codes matched in onActivityResult.
     */
    private final static int LOGIN_PAGE = 101;
    private final static int FILE_OPEN = 102;
    private final static int FILE_MOVE = 103;

    /**
     * Handles header clicks and the folder-entry clicks. Refresh in cloud mode re-requests the
     * current folder, while in the local views it rescans the folder on disk. Tapping the download
     * or conflict entry only sets intToolBarType and redraws. That is how the user moves from the
     * cloud list to the download folder and from there to the conflict folder.
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {
        public void onClick(final View v) {
            int id = v.getId();
            switch (id) {
                case R.id.buttonBack:
                    goBackPath();
                    break;
                case R.id.buttonEdit:
                    JNIMethodCall.DataAnalysis("MyCloud_Select_Menu", 0, 1);
                    editMode();
                    break;
                case R.id.imageViewClearValue:
                    editTextSearchValue.setText("");
                    getCurrentDataShow();
                    break;
                case R.id.buttonRefresh:
                    switch (intToolBarType) {
                        case 0:
                            JNIMethodCall.DataAnalysis("MyCloud_Refresh", 0, 1);
                            getMyCloudEntry(currentParentIds.get(0));
                            break;
                        default:
                            getCurrentDataShow();
                            break;
                    }
                    break;
                case R.id.imageViewNetDiskHelp:
                    showHelper();
                    break;
                case R.id.imageViewFileSort:
                    showPopWindowSort(v);
                    break;
                case R.id.imageViewDownloader:
                    downloadManager();
                    break;
                case R.id.viewFolderDownload:
                    intToolBarType = 1;
                    getCurrentDataShow();
                    break;
                case R.id.viewFolderConflict:
                    intToolBarType = 2;
                    getCurrentDataShow();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dispatches the edit-mode toolbar buttons. The three cloud actions need a connection and only
     * toast when offline. The local actions work on files already on disk and skip that check.
     */
    private View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonNetwork_Sync) {
                JNIMethodCall.DataAnalysis("MyCloud_Sync_Menu", 0, 1);
                if (showNetworkState()) {
                    syncNetworkFiles(false, null);
                }
            } else if (v.getId() == R.id.buttonNetwork_Move) {
                if (showNetworkState()) {
                    moveNetworkFiles();
                }
            } else if (v.getId() == R.id.buttonNetwork_Delete) {
                if (showNetworkState()) {
                    showDialogDeleteNetwork();
                }
            } else if (v.getId() == R.id.buttonDownload_Copy) {
                JNIMethodCall.DataAnalysis("MyCloud_Downloaded_Copy", 0, 1);
                copyFiles();
            } else if (v.getId() == R.id.buttonDownload_Email) {
                JNIMethodCall.DataAnalysis("MyCloud_Downloaded_Email", 0, 1);
                sendEmail();
            } else if (v.getId() == R.id.buttonDownload_Delete) {
                JNIMethodCall.DataAnalysis("MyCloud_Downloaded_Delete", 0, 1);
                deleteFiles();
            } else if (v.getId() == R.id.buttonConflict_Upload) {
                JNIMethodCall.DataAnalysis("MyCloud_Conflict_Upload", 0, 1);
                uploadFiles();
            } else if (v.getId() == R.id.buttonConflict_Copy) {
                JNIMethodCall.DataAnalysis("MyCloud_Conflict_Copy", 0, 1);
                copyFiles();
            } else if (v.getId() == R.id.buttonConflict_Move) {
                JNIMethodCall.DataAnalysis("MyCloud_Conflict_Move", 0, 1);
                moveFiles();
            } else if (v.getId() == R.id.buttonConflict_Email) {
                JNIMethodCall.DataAnalysis("MyCloud_Conflict_Email", 0, 1);
                sendEmail();
            } else if (v.getId() == R.id.buttonConflict_Delete) {
                JNIMethodCall.DataAnalysis("MyCloud_Conflict_Delete", 0, 1);
                deleteFiles();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.networkdiskmycloud_activity);
        mContext = this;
        strNetworkDiskName = getIntent().getStringExtra("strNetworkDiskName");
        // Seeds the stack with the root id so that currentParentIds.get(0) is valid before any
        // request. The first showCurrentPath then shows only the root name.
        currentParentIds.add(0, "0");
        currentParentName.put("0", mContext.getResources().getString(R.string.networkdisk_mycloud));
        initControl();
        showCurrentPath();

        // When already signed in, derives the per-user cache and folder names and then loads the
        // root. Otherwise login() opens the sign-in screen, and loading resumes in
        // onActivityResult under LOGIN_PAGE.
        if (AppSharedPreferences.getInstance().getLoginStatus()) {
            ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();

            FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId(), mContext.getString(R.string.networkdisk_folder_download));
            FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppMyCloudPathConflict(AppSharedPreferences.getInstance().getUserId(), mContext.getString(R.string.networkdisk_folder_conflict));

            getMyCloudEntry(currentParentIds.get(0));
        } else {
            login();
        }
    }

    /**
     * Opens the sign-in screen with LOGIN_PAGE, but only when online. When offline, the toast from
     * showNetworkState is the only feedback and the list stays empty.
     */
    private void login() {
        if (showNetworkState()) {
            Intent intent = new Intent(mContext, AccountLoginActivity.class);
            intent.putExtra("htmlpath", getResources().getString(R.string.helphtml));
            startActivityForResult(intent, LOGIN_PAGE);
        }
    }

    /**
     * Returns false and shows a bottom toast when no network is available. Callers use it both as
     * a check and as the user-facing message, so a path that calls it twice can toast twice.
     */
    @Override
    public boolean showNetworkState() {
        boolean boolNetWork = true;
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            boolNetWork = false;
            ApplicationStone.getInstance().showToastPublicBottom(getString(R.string.toast_network));
        }
        return boolNetWork;
    }

    /**
     * Recomputes the per-user names on every resume, so the cache file and both folder paths
     * follow whatever user id AppSharedPreferences holds at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId(), mContext.getString(R.string.networkdisk_folder_download));
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppMyCloudPathConflict(AppSharedPreferences.getInstance().getUserId(), mContext.getString(R.string.networkdisk_folder_conflict));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds views and listeners once. The three toolbars and the download-manager icon start
     * hidden. All setup runs inside one try, so a missing view stops the rest of the setup with
     * only a stack trace.
     */
    private void initControl() {
        try {

            buttonBack = (Button) findViewById(R.id.buttonBack);
            buttonBack.setOnClickListener(myClickListener);

            buttonRefresh = (Button) findViewById(R.id.buttonRefresh);
            buttonRefresh.setOnClickListener(myClickListener);

            buttonEdit = (Button) findViewById(R.id.buttonEdit);
            buttonEdit.setOnClickListener(myClickListener);

            textViewHomeTitle = (TextView) findViewById(R.id.textViewHomeTitle);
            textViewHomeTitle.setText(strNetworkDiskName);

            textViewPath = (MarqueeTextView) findViewById(R.id.textViewPath);
            textViewPath.setText(strCurrectPath);

            imageViewClearValue = (ImageView) findViewById(R.id.imageViewClearValue);
            imageViewClearValue.setOnClickListener(myClickListener);

            imageViewNetDiskHelp = (ImageView) findViewById(R.id.imageViewNetDiskHelp);
            imageViewNetDiskHelp.setOnClickListener(myClickListener);

            imageViewFileSort = (ImageView) findViewById(R.id.imageViewFileSort);
            imageViewFileSort.setOnClickListener(myClickListener);

            imageViewDownloader = (ImageView) findViewById(R.id.imageViewDownloader);
            imageViewDownloader.setOnClickListener(myClickListener);
            imageViewDownloader.setVisibility(View.GONE);

            viewFolderDownload = findViewById(R.id.viewFolderDownload);
            viewFolderDownload.setOnClickListener(myClickListener);
            viewFolderConflict = findViewById(R.id.viewFolderConflict);
            viewFolderConflict.setOnClickListener(myClickListener);
            viewToolBar_Network = findViewById(R.id.viewToolBar_Network);
            viewToolBar_Network.setVisibility(View.GONE);
            viewToolBar_Download = findViewById(R.id.viewToolBar_Download);
            viewToolBar_Download.setVisibility(View.GONE);
            viewToolBar_Conflict = findViewById(R.id.viewToolBar_Conflict);
            viewToolBar_Conflict.setVisibility(View.GONE);
            findViewById(R.id.buttonNetwork_Sync).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonNetwork_Move).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonNetwork_Delete).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonDownload_Copy).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonDownload_Email).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonDownload_Delete).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonConflict_Upload).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonConflict_Copy).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonConflict_Move).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonConflict_Email).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonConflict_Delete).setOnClickListener(fileOperateClick);

            listViewMyCloudFiles = (ListView) findViewById(R.id.listViewMyCloudFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewMyCloudFiles.setAdapter(m_NetworkFileModelsAdapter);
            // In cloud mode the position indexes m_ListFileModel_NetworkDisks, and otherwise
            // m_ListFileModels. This matches whichever adapter formatMyCloudData or
            // formatFileModels last installed.
            listViewMyCloudFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (intToolBarType == 0) {
                        int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                        boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                        String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                        // Opening a folder pushes its id and records its name before the request,
                        // so both the path label and the request already see the new folder.
                        if (isDir) {
                            currentParentIds.add(0, fileId);
                            currentParentName.put(fileId, fileName);
                            showCurrentPath();
                            getMyCloudEntry(currentParentIds.get(0));
                        } else {
                            // File taps choose by sync state. State 0 downloads and then opens,
                            // states 1 and 2 open the local copy, and states 3 and 4 ask before
                            // syncing. Folders take the branch above and never reach this switch.
                            switch (fileState) {
                                case 0:
                                    JNIMethodCall.DataAnalysis("MyCloud_Sync_Download", 0, 1);
                                    showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                    break;
                                case 1:
                                    showDialogState2(true, fileId);
                                    break;
                                case 2:
                                    showDialogState2(true, fileId);
                                    break;
                                case 3:
                                    showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                    break;
                                case 4:
                                    showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                                    break;
                            }
                        }
                    } else {
                        String filePath = m_ListFileModels.get(position).getFilePath();
                        FileUtils.openFileByApp(mContext, filePath, false, FILE_OPEN);
                    }
                }
            });
            // A long press outside edit mode first calls editMode, which clears any old selection,
            // and then toggles the pressed row. That row ends up as the only one selected. Inside
            // edit mode it just toggles the row.
            listViewMyCloudFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    JNIMethodCall.DataAnalysis("MyCloud_Select_LongPress", 0, 1);
                    if (!boolEditState) {
                        editMode();
                    }
                    if (intToolBarType == 0) {
                        String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, fileId);
                    } else {
                        String filePath = m_ListFileModels.get(position).getFilePath();
                        m_LocalFileModelsAdapter.setSelectPosition(position, filePath);
                    }
                    return true;
                }
            });

            // Pull-to-refresh starts disabled. The scroll listener below enables it only while the
            // first row is visible, so a pull inside a scrolled list scrolls instead of
            // refreshing.
            swipeRefreshLayout = ViewUtils.findSwipeRefreshLayoutById(this,
                    R.id.swipeRefreshLayout);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    switch (intToolBarType) {
                        case 0:
                            JNIMethodCall.DataAnalysis("MyCloud_Refresh", 0, 1);
                            getMyCloudEntry(currentParentIds.get(0));
                            break;
                        default:
                            getCurrentDataShow();
                            break;
                    }
                }
            });

            listViewMyCloudFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });
            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    // Strips characters rejected by FileUtils.getFileNameFilter. The setText call
                    // fires this watcher again, but the second pass finds the text already
                    // filtered and stops. The cursor is moved to the end because setText places it
                    // at the start.
                    String editable = editTextSearchValue.getText().toString();
                    String str = FileUtils.getFileNameFilter(editable.toString());
                    if (!editable.equals(str)) {
                        editTextSearchValue.setText(str);
                        ViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every change, including programmatic ones from the clear button
                    // and goBackPath. It redraws the current view using the new filter text.
                    JNIMethodCall.DataAnalysis("MyCloud_Search", 0, 1);
                    getCurrentDataShow();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the base name and the counter in chooseUniqueFilename, as in 'name_3.dwg'.
     */
    private static final String FILENAME_SEQUENCE_SEPARATOR = "_";
    // constants for random picking filenames
    private static Random sRandom = new Random(SystemClock.uptimeMillis());

    /**
     * Returns the next available name for storing the file.
     * <p/>
     * If a file with the same name already exists, it will return a modified name with an underscore and a sequential
     * number at the end.<br> For example, when if "a.txt" already exists, the result will be "a_1.txt".<br>
     * When "a_1.txt" also already exists, the result will be "a_2.txt".
     *
     * @return suggested filename
     */
    private String chooseUniqueFilename(String folderPath, String filename, String extension) {
        // folderPath is concatenated directly with the name, so it must already end with a
        // separator for these existence checks to look inside the folder.
        String fullFilename = filename + extension;
        if (new File(folderPath + fullFilename).exists()) {
            // a file with the original extension exists, assume a counter is needed
            int magnitude = 1;
            // Search order: at magnitude 1, sRandom.nextInt(1) returns 0, so the first nine tries
            // are _1 to _9 in order. From magnitude 10 upward, each try jumps ahead by a random 1
            // to magnitude. Example: with _1 to _9 taken, the tenth try is _10, and later tries
            // advance by 1 to 10. Magnitudes 1 to 10^8 allow at most 81 tries.
            int sequence = 1;
            String s = filename + FILENAME_SEQUENCE_SEPARATOR;
            for (; magnitude < 1000000000; magnitude *= 10) {
                for (int iteration = 0; iteration < 9; ++iteration) {
                    fullFilename = s + sequence + extension;
                    if (!FileUtils.isFileExist(folderPath + fullFilename)) {
                        return fullFilename;
                    }
                    sequence += sRandom.nextInt(magnitude) + 1;
                }
            }
        }
        // A free original name is returned unchanged. If all 81 tries are taken, the last
        // candidate is returned as is.
        return fullFilename;
    }

    /**
     * Batch sync flags. Cancel is set by the task dialog's cancel button and checked first in
     * syncFileTask. Running tells the handler whether a finished download or upload should pull
     * the next queued item.
     */
    private boolean boolSyncTaskCancel = true;
    private boolean boolSyncTaskRunning = false;

    /**
     * True only for a plain name with no directory part that is not "..". For example, 'a.dwg'
     * passes, while 'x/a.dwg' and '..' fail. Callers check refid and file name with it before
     * joining them into paths under FOLDERDOWNLOAD_PATH.
     */
    private static boolean isSinglePathSegment(String name) {
        return name != null && !"..".equals(name) && new File(name).getName().equals(name);
    }

    /**
     * Copies a fresh download into the backup root and renames the copy to its MD5 plus '.bak'.
     * checkDownloadFiles searches this pool by content hash to avoid a network download.
     */
    private void backupDownloadFiles(String filePath) {
        String fileName = FileUtils.getFileName(filePath);
        String fileMD5 = FileUtils.getFileMD5(filePath);
        String strAppBackupRoot = ApplicationStone.getInstance().getAppBackupPathRoot();
        FileUtils.copyFileTo(filePath, strAppBackupRoot);
        FileUtils.renameFile(strAppBackupRoot + fileName, fileMD5 + ".bak");
    }

    /**
     * Tries to serve a download from the backup pool by hashing every file in the backup root and
     * comparing each hash, ignoring case, with the model's stored MD5. On a match with plain
     * names, it copies that file into FOLDERDOWNLOAD_PATH/refid/, renames it to the cloud name and
     * caches the new path and MD5. It then posts 300 for a batch or 301 to open after a tap. A
     * match with unsafe names posts 310, and no stored MD5 or no match falls back to
     * getDrawingDownload.
     */
    private void checkDownloadFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        boolean bool_check = false;
        try {
            String filePathCheck = "";
            if (fileModel_NetworkDisk != null && !TextUtils.isEmpty(fileModel_NetworkDisk.getFileMD5_Old())) {
                String fileMD5_Old = fileModel_NetworkDisk.getFileMD5_Old();
                File folderDownload = new File(ApplicationStone.getInstance().getAppBackupPathRoot());
                File[] listDownloadFiles = folderDownload.listFiles();
                if (listDownloadFiles != null && listDownloadFiles.length > 0) {
                    for (File item : listDownloadFiles) {
                        String strMD5 = FileUtils.getFileMD5(item.getPath());
                        if (fileMD5_Old.equalsIgnoreCase(strMD5)) {
                            filePathCheck = item.getPath();
                            bool_check = true;
                            break;
                        }
                    }
                }
            }

            if (bool_check && (!isSinglePathSegment(fileModel_NetworkDisk.getRefid())
                    || !isSinglePathSegment(fileModel_NetworkDisk.getFileName()))) {
                Message message = handlerMain.obtainMessage();
                message.what = 310;
                message.obj = "";
                handlerMain.sendMessage(message);
            } else if (bool_check) {
                JNIMethodCall.DataAnalysis("MyCloud_QuickDownload", 0, 1);

                showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName());
                long fileSize = fileModel_NetworkDisk.getFileSize();
                // The progress bar jumps to one third and then to full after the copy, so the user
                // sees the same dialog as for a real download. For example, a 900-byte file shows
                // 300/900 and then 900/900.
                showProgressTaskValue(fileSize, (fileSize / 3) * 1);

                String refid = fileModel_NetworkDisk.getRefid();
                String fileName = fileModel_NetworkDisk.getFileName();

                String strSaveLocalFolder = FOLDERDOWNLOAD_PATH + File.separator + refid + File.separator;

                FileUtils.createDir(strSaveLocalFolder);
                FileUtils.copyFileTo(filePathCheck, strSaveLocalFolder);
                // renameFile returns the resulting path, and that path is cached, so later state
                // checks find the file under its cloud name.
                String strFilePathNew = FileUtils.renameFile(strSaveLocalFolder + FileUtils.getFileName(filePathCheck), fileName);

                fileModel_NetworkDisk.setFilePath(strFilePathNew);
                fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(strFilePathNew));
                setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                showProgressTaskValue(fileSize, fileSize);
                if (!boolOnItemClick) {
                    Message message = handlerMain.obtainMessage();
                    message.what = 300;
                    message.obj = strFilePathNew;
                    handlerMain.sendMessage(message);
                } else {
                    Message message = handlerMain.obtainMessage();
                    message.what = 301;
                    message.obj = strFilePathNew;
                    handlerMain.sendMessage(message);
                }
            } else {
                getDrawingDownload(boolOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();

            Message message = new Message();
            message.what = 310;
            handlerMain.sendMessage(message);
        }
    }

    /**
     * Handles state 0, a file with no local copy. A row tap downloads at once, while the state
     * icon asks for confirmation first. Both need a connection.
     */
    private void showDialogState1(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            if (showNetworkState()) {
                if (boolOnItemClick) {
                    checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage(getResources().getString(R.string.networkdisk_operation_gray));
                    builder.setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
                                }
                            });
                    builder.setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a row tap (states 1 and 2) it opens the cached local path with FILE_OPEN, so an edit
     * reported back triggers a redraw in onActivityResult. From the state icon (state 1) it only
     * shows a toast.
     */
    private void showDialogState2(boolean boolOnItemClick, String fileId) {
        try {
            if (boolOnItemClick) {
                JNIMethodCall.DataAnalysis("MyCloud_Open", 0, 1);
                String filePath = getCacheMyCloudFilePathOne(fileId);
                FileUtils.openFileByApp(mContext, filePath, false, FILE_OPEN);
            } else {
                String msg = mContext.getResources().getString(R.string.networkdisk_operation_green);
                ApplicationStone.getInstance().showToastPublicBottom(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Confirms a sync for a changed file. Offline, a row tap falls back to opening the local copy,
     * while from the state icon the toast from showNetworkState is the only result. When allowed,
     * OK sends this single model through syncNetworkFiles.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String syncMsg) {
        if (boolOnItemClick && !showNetworkState()) {
            showDialogState2(true, fileModel_NetworkDisk.getFileId());
        } else if (boolOnItemClick || showNetworkState()) {
            JNIMethodCall.DataAnalysis("MyCloud_Sync_Single", 0, 1);
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(syncMsg);
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The loop runs once, with i equal to 0. It enqueues one download from the fixed URL into the
     * app download folder, under a label made from the index and System.nanoTime, and then opens
     * DownloadManagerActivity. The icon that calls this is hidden in initControl.
     */
    private void downloadManager() {
        for (int i = 0; i < 1; i++) {
            String url = "http://cloud.example/download.do?ctoken=YOUR_CTOKEN&fileId=1745";
            String label = i + "StoneTest_" + System.nanoTime();
            String savePath = ApplicationStone.getInstance().getAppDownloadPath() + label + ".dwg";
            try {
                DownloadService.getDownloadManager().startDownload(
                        url,
                        label,
                        savePath,
                        true,  // 如果文件已存在, 是否强制重新下载
                        false, // 是否在下载完成后自动安装
                        null); // 下载回调
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        startActivity(new Intent(mContext, DownloadManagerActivity.class));
    }

    /**
     * Back steps out of the current scope: conflict view to download view, download view to cloud
     * list, and in the cloud list one folder up, closing the screen at the root. Clearing the
     * search box fires the text watcher, which redraws once before the pop and the new request.
     */
    private void goBackPath() {
        try {
            if (intToolBarType == 0) {
                if (currentParentIds == null || currentParentIds.size() <= 1) {
                    ApplicationStone.getInstance().finishActivity();
                    overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
                } else {
                    editTextSearchValue.setText("");
                    if (currentParentIds.size() > 1) {
                        currentParentIds.remove(0);
                        showCurrentPath();
                        getMyCloudEntry(currentParentIds.get(0));
                    }
                }
            } else if (intToolBarType == 1) {
                intToolBarType = 0;
                getCurrentDataShow();
            } else if (intToolBarType == 2) {
                intToolBarType = 1;
                getCurrentDataShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the label by prepending each name while walking the stack from the current folder to
     * the root. Example: stack [B, A, 0] gives 'B/', then 'A/B/', then the root name plus '/A/B/'.
     * The local views show their folder path instead.
     */
    private void showCurrentPath() {
        try {
            String showPath = "";
            switch (intToolBarType) {
                case 0:
                    for (String key : currentParentIds) {
                        showPath = currentParentName.get(key) + "/" + showPath;
                    }
                    break;
                case 1:
                    showPath = FOLDERDOWNLOAD_PATH;
                    break;
                case 2:
                    showPath = FOLDERCONFLICT_PATH;
                    break;
                default:
                    break;
            }
            textViewPath.setText(showPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles edit mode and shows only the toolbar that matches intToolBarType. Both adapters lose
     * their selection on every toggle, so re-entering edit mode always starts with nothing
     * selected.
     */
    private void editMode() {
        try {
            if (!boolEditState) {
                boolEditState = true;
                viewToolBar_Network.setVisibility(View.GONE);
                viewToolBar_Download.setVisibility(View.GONE);
                viewToolBar_Conflict.setVisibility(View.GONE);
                switch (intToolBarType) {
                    case 0:
                        viewToolBar_Network.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        viewToolBar_Download.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        viewToolBar_Conflict.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                boolEditState = false;
                viewToolBar_Network.setVisibility(View.GONE);
                viewToolBar_Download.setVisibility(View.GONE);
                viewToolBar_Conflict.setVisibility(View.GONE);
            }
            if (m_NetworkFileModelsAdapter != null) {
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
            if (m_LocalFileModelsAdapter != null) {
                m_LocalFileModelsAdapter.clearSelect();
                m_LocalFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any result while signed out closes this screen, and the checks below still run afterwards.
     * After login it derives the per-user names and loads the current folder. A file opened with
     * FILE_OPEN redraws only when EditStatus comes back true, and a finished move reloads the
     * folder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!AppSharedPreferences.getInstance().getLoginStatus()) {
            ApplicationStone.getInstance().finishActivity();
            overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == LOGIN_PAGE) {
                ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
                FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId(), mContext.getString(R.string.networkdisk_folder_download));
                FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppMyCloudPathConflict(AppSharedPreferences.getInstance().getUserId(), mContext.getString(R.string.networkdisk_folder_conflict));
                getMyCloudEntry(currentParentIds.get(0));
            } else if (requestCode == FILE_OPEN) {
                if (data != null && data.getBooleanExtra("EditStatus", false)) {
                    getCurrentDataShow();
                }
            } else if (requestCode == FILE_MOVE) {
                getMyCloudEntry(currentParentIds.get(0));
            }
        }
    }

    /**
     * The loading dialog is created once and reused, so repeated calls only show it again.
     */
    private void showLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(true)
                        .create();
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only when the dialog is showing, so the many paths that call this together with
     * hideProgressTask can do so more than once.
     */
    private void hideLoadingProgress() {
        try {
            if (mCustomDialogLoading != null && mCustomDialogLoading.isShowing()) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the task dialog once and resets its title, message and progress on each use. Its
     * cancel button closes both dialogs. When a request handle exists, it also cancels that
     * request and sets boolSyncTaskCancel, so the next syncFileTask call ends the batch.
     */
    private void showProgressTask(String title, String message) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String messageAll) {
                        hideProgressTask();
                        hideLoadingProgress();
                        if (mHttpCancelable != null) {
                            boolSyncTaskCancel = true;
                            mHttpCancelable.cancel();
                            hideLoadingProgress();
                        }
                    }
                });
            }

            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            mCustomDialogProgressTask.setProgress(0l, 0l);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressTaskValue(long total, long current) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    /**
     * Dismisses the task dialog but keeps the instance for reuse by showProgressTask.
     */
    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    ////////////////////////////////Network Disk///////////////////////////////

    private void getMyCloudEntry(String strNetworkDir) {
        // Loads the folder at currentParentIds.get(0). Online and signed in, it starts the
        // two-step request. Offline, it shows the last cached listing for that folder, or an empty
        // list if nothing was cached.
        try {
            if (showNetworkState()) {
                if (AppSharedPreferences.getInstance().getLoginStatus()) {
                    getFolderList(currentParentIds.get(0));
                } else {
                    login();
                }
            } else {
                m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0));
                getCurrentDataShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First of the two requests for a folder. A response counts only with code '0', and its rs
     * field is a JSON string parsed again into MyCloudFileRS. Subfolders are taken only when count
     * is above zero. Success posts 200 with the list, while empty, unparsable or failed responses
     * post 210. Both messages continue with getDrawingList.
     */
    private void getFolderList(String parentId) {
        showLoadingProgress();
        BaseAPI.getFolderList(parentId, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                List<MyCloudFile> listFiles = null;
                try {
                    MyCloudResponse myCloudResp = JSON.parseObject(result, MyCloudResponse.class);
                    if (myCloudResp != null && myCloudResp.getCode().equalsIgnoreCase("0")) {
                        MyCloudFileRS rs = JSON.parseObject(myCloudResp.getRs(), MyCloudFileRS.class);
                        if (rs != null && rs.getCount() > 0) {
                            listFiles = rs.getSubFolders();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listFiles != null && listFiles.size() > 0) {
                    Message message = handlerMain.obtainMessage();
                    message.what = 200;
                    message.obj = listFiles;
                    handlerMain.sendMessage(message);
                } else {
                    Message message = handlerMain.obtainMessage();
                    message.what = 210;
                    message.obj = "";
                    handlerMain.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean arg1) {
                debugTool.e("getFolderList", throwable.getMessage());
                ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                Message message = handlerMain.obtainMessage();
                message.what = 210;
                message.obj = "";
                handlerMain.sendMessage(message);
            }
        });
    }

    /**
     * Second request: it fetches the files of the same folder and posts 220 with them, or 230 when
     * the response is empty or failed. It shows no dialog itself, and the loading dialog opened by
     * getFolderList stays up until 220 or 230 hides it.
     */
    private void getDrawingList(String parentId) {
        BaseAPI.getDrawingList(parentId, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                List<MyCloudFile> listFiles = null;
                try {
                    MyCloudResponse myCloudResp = JSON.parseObject(result, MyCloudResponse.class);
                    if (myCloudResp != null && myCloudResp.getCode().equalsIgnoreCase("0")) {
                        MyCloudFileRS rs = JSON.parseObject(myCloudResp.getRs(), MyCloudFileRS.class);
                        if (rs != null && rs.getCount() > 0) {
                            listFiles = rs.getFiles();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (listFiles != null && listFiles.size() > 0) {
                    Message message = handlerMain.obtainMessage();
                    message.what = 220;
                    message.obj = listFiles;
                    handlerMain.sendMessage(message);
                } else {
                    Message message = handlerMain.obtainMessage();
                    message.what = 230;
                    message.obj = "";
                    handlerMain.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean arg1) {
                debugTool.e("getFolderList", throwable.getMessage());
                ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                Message message = handlerMain.obtainMessage();
                message.what = 230;
                message.obj = "";
                handlerMain.sendMessage(message);
            }
        });
    }

    /**
     * Downloads a file into FOLDERDOWNLOAD_PATH/refid/name after checking that refid and name are
     * plain names, and posts 310 otherwise. Any existing copy at that path is deleted first,
     * together with its thumbnail.
     */
    private void getDrawingDownload(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        JNIMethodCall.DataAnalysis("MyCloud_Download", 0, 1);
        String refid = fileModel_NetworkDisk.getRefid();
        String fileName = fileModel_NetworkDisk.getFileName();
        if (!isSinglePathSegment(refid) || !isSinglePathSegment(fileName)) {
            Message message = handlerMain.obtainMessage();
            message.what = 310;
            message.obj = "";
            handlerMain.sendMessage(message);
            return;
        }
        String strSaveLocalPath = FOLDERDOWNLOAD_PATH + File.separator + refid + File.separator + fileName;
        if (FileUtils.isFileExist(strSaveLocalPath)) {
            FileUtils.deleteFile(strSaveLocalPath);
            clearThumbnailPic(strSaveLocalPath);
        }
        // The task dialog's cancel button acts on this request through mHttpCancelable, which is
        // assigned just below.
        showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName());
        mHttpCancelable = BaseAPI.getDrawingDownload(refid, strSaveLocalPath, new xUtilsCallBackProgress<File>() {

            @Override
            public void onSuccess(File result) {
                // A download counts only if the file exists and is at least the size the listing
                // reported. For example, 10,240 bytes received for a 12,000-byte listing are
                // deleted and reported as 310. On success, the path and MD5 are cached and a .bak
                // copy joins the backup pool.
                if (result != null && result.exists() && result.length() >= fileModel_NetworkDisk.getFileSize()) {
                    fileModel_NetworkDisk.setFilePath(result.getPath());
                    fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(result));
                    setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                    backupDownloadFiles(result.getPath());
                    if (!boolOnItemClick) {
                        Message message = handlerMain.obtainMessage();
                        message.what = 300;
                        message.obj = result.getPath();
                        handlerMain.sendMessage(message);
                    } else {
                        Message message = handlerMain.obtainMessage();
                        message.what = 301;
                        message.obj = result.getPath();
                        handlerMain.sendMessage(message);
                    }
                } else {
                    if (result != null && result.exists()) {
                        result.delete();
                    }
                    Message message = handlerMain.obtainMessage();
                    message.what = 310;
                    message.obj = "";
                    handlerMain.sendMessage(message);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                debugTool.d("getDrawingDownload......", "=============" + current + "/" + total);
                showProgressTaskValue(total, current);
            }

            @Override
            public void onError(Throwable throwable, boolean arg1) {
                Message message = handlerMain.obtainMessage();
                message.what = 310;
                message.obj = "";
                handlerMain.sendMessage(message);
            }
        });
    }

    /**
     * Uploads the local file as the new cloud version. Success needs code '0' and a non-empty
     * mcounter in the returned record. The cache then stores the new MD5 and mcounter, so
     * getMyCloudFileState reports state 1 until either side changes again. It posts 400 for a
     * batch, 401 to open after a tap, or 410 on failure.
     */
    private void getDrawingEdit(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String filePath) {
        showLoadingProgress();
        String fileId = fileModel_NetworkDisk.getFileId();
        String fileName = fileModel_NetworkDisk.getFileName();
        // Both the loading dialog and the task dialog are shown, and each of the 400, 401 and 410
        // handlers hides both.
        showProgressTask(mContext.getResources().getString(R.string.networkdisk_sync), fileName);
        mHttpCancelable = BaseAPI.getDrawingEdit(fileId, fileName, filePath, new xUtilsCallBackProgress<String>() {

            @Override
            public void onSuccess(String result) {
                boolean success = false;
                try {
                    MyCloudResponse myCloudResp = JSON.parseObject(result, MyCloudResponse.class);
                    if (myCloudResp != null && myCloudResp.getCode().equalsIgnoreCase("0")) {
                        MyCloudFile myCloudFile = JSON.parseObject(myCloudResp.getRs(), MyCloudFile.class);
                        if (myCloudFile != null && !TextUtils.isEmpty(myCloudFile.getMcounter())) {
                            success = true;

                            fileModel_NetworkDisk.setFilePath(filePath);
                            fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePath));
                            fileModel_NetworkDisk.setMcounter(myCloudFile.getMcounter());
                            setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (success) {
                    if (!boolOnItemClick) {
                        Message message = handlerMain.obtainMessage();
                        message.what = 400;
                        handlerMain.sendMessage(message);
                    } else {
                        Message message = handlerMain.obtainMessage();
                        message.what = 401;
                        message.obj = filePath;
                        handlerMain.sendMessage(message);
                    }
                } else {
                    Message message = handlerMain.obtainMessage();
                    message.what = 410;
                    handlerMain.sendMessage(message);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                debugTool.d("getDrawingEdit......", "=============" + current + "/" + total);
                showProgressTaskValue(total, current);
            }

            @Override
            public void onError(Throwable throwable, boolean arg1) {
                debugTool.e("getDrawingEdit", throwable.getMessage());
                Message message = handlerMain.obtainMessage();
                message.what = 410;
                handlerMain.sendMessage(message);
            }
        });
    }

    /**
     * Deletes one cloud file by id and posts 500 or 510. deleteNetworkFilesTask takes the next id
     * when the handler calls it back.
     */
    private void getDrawingDelete(final String fileId) {
        showLoadingProgress();
        BaseAPI.getDrawingDelete(fileId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                boolean success = false;
                try {
                    MyCloudResponse myCloudResp = JSON.parseObject(result, MyCloudResponse.class);
                    if (myCloudResp != null && myCloudResp.getCode().equalsIgnoreCase("0")) {
                        success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (success) {
                    Message message = handlerMain.obtainMessage();
                    message.what = 500;
                    handlerMain.sendMessage(message);
                } else {
                    Message message = handlerMain.obtainMessage();
                    message.what = 510;
                    handlerMain.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean arg1) {
                debugTool.e("getDrawingDelete", throwable.getMessage());
                Message message = handlerMain.obtainMessage();
                message.what = 510;
                handlerMain.sendMessage(message);
            }
        });
    }

    /**
     * Redraws for intToolBarType. It sets toolbar visibility from boolEditState, the title, and
     * the entry that leads one level deeper: the download entry in the cloud list, the conflict
     * entry in the download view, and none in the conflict view. It then rebuilds the list from
     * memory for the cloud or from disk for the local folders.
     */
    private void getCurrentDataShow() {
        switch (intToolBarType) {
            case 0:
                if (boolEditState) {
                    viewToolBar_Network.setVisibility(View.VISIBLE);
                } else {
                    viewToolBar_Network.setVisibility(View.GONE);
                }
                viewToolBar_Download.setVisibility(View.GONE);
                viewToolBar_Conflict.setVisibility(View.GONE);
                textViewHomeTitle.setText(strNetworkDiskName);
                viewFolderDownload.setVisibility(View.VISIBLE);
                viewFolderConflict.setVisibility(View.GONE);
                formatMyCloudData();
                break;
            case 1:
                viewToolBar_Network.setVisibility(View.GONE);
                if (boolEditState) {
                    viewToolBar_Download.setVisibility(View.VISIBLE);
                } else {
                    viewToolBar_Download.setVisibility(View.GONE);
                }
                viewToolBar_Conflict.setVisibility(View.GONE);
                textViewHomeTitle.setText(mContext.getString(R.string.networkdisk_folder_download));
                viewFolderDownload.setVisibility(View.GONE);
                viewFolderConflict.setVisibility(View.VISIBLE);
                getLocalFileModels(true, FOLDERDOWNLOAD_PATH);
                break;
            case 2:
                viewToolBar_Network.setVisibility(View.GONE);
                viewToolBar_Download.setVisibility(View.GONE);
                if (boolEditState) {
                    viewToolBar_Conflict.setVisibility(View.VISIBLE);
                } else {
                    viewToolBar_Conflict.setVisibility(View.GONE);
                }
                textViewHomeTitle.setText(mContext.getString(R.string.networkdisk_folder_conflict));
                viewFolderDownload.setVisibility(View.GONE);
                viewFolderConflict.setVisibility(View.GONE);
                getLocalFileModels(true, FOLDERCONFLICT_PATH);
                break;
        }
        showCurrentPath();
    }

    /**
     * Turns m_ListMyCloudFiles into display rows and installs a new adapter, which also drops any
     * current selection.
     */
    private void formatMyCloudData() {
        try {
            swipeRefreshLayout.setRefreshing(false);
            String strSearchValue = editTextSearchValue.getText().toString();
            if (m_ListMyCloudFiles == null) {
                m_ListMyCloudFiles = new ArrayList<>();
            }
            m_ListFileModel_NetworkDisks = new ArrayList<>();
            for (MyCloudFile ent : m_ListMyCloudFiles) {

                // Because && binds tighter than ||, a row is skipped when it is a folder with that
                // exact name (any case), a file of an unsupported type, or a name that does not
                // contain the trimmed search text in lower case.
                if (ent.isDir() && ent.getName().equalsIgnoreCase("图纸交易") ||
                        (!ent.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(ent.getName())) ||
                        (!TextUtils.isEmpty(strSearchValue) &&
                                !ent.getName().toLowerCase().contains(strSearchValue.toLowerCase().trim()))) {
                    continue;
                }
                String parentId = ent.getParentId() == null ? "" : ent.getParentId();
                String fileId = ent.getId() == null ? "" : ent.getId();
                String fileName = ent.getName() == null ? "" : ent.getName();
                String refid = ent.getRefid() == null ? "" : ent.getRefid();
                String fileMD5_Old = ent.getFileMD5() == null ? "" : ent.getFileMD5();
                String filePath = "";
                String fileIcon = "";
                long fileDate = ent.getModifyTimestamp();
                String fileDateShow = DateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                // The size prefers fileSize and falls back to size when fileSize is zero or
                // negative.
                long fileSize = ent.getFileSize() > 0 ? ent.getFileSize() : ent.getSize();
                String fileSizeShow = FileUtils.formatFileSize(fileSize);
                String fileType = TextUtils.isEmpty(ent.getType()) ? "" : ent.getType();
                // A missing mcounter becomes '0', so getMyCloudFileState always has a server value
                // to compare.
                String mcounter = TextUtils.isEmpty(ent.getMcounter()) ? "0" : ent.getMcounter();

                boolean isDir = ent.isDir();

                boolean isDownload = false;
                int fileState = ent.isDir() ? -1 : 0; // -1 文件夹， 0 未打开， 1未编辑， 2手机端编辑， 3云端编辑， 4手机/云端编辑


                if (!isDir) {
                    // For files, the state and cached local path come from the per-file cache. Any
                    // state above 0 means a local copy exists, so a DWG icon comes from that file,
                    // and otherwise from the server thumbnail URL for the refid.
                    fileState = getMyCloudFileState(fileId, refid, fileName, mcounter);
                    filePath = getCacheMyCloudFilePathOne(fileId);
                    isDownload = fileState > 0 ? true : false;
                    if (isDownload) {
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                            fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                        }
                    } else {
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                            fileIcon = BaseAPI.getDrawingThumbUrl(refid);
                        }
                    }
                }

                FileModel_NetworkDisk fileData = new FileModel_NetworkDisk();
                fileData.setParentId(parentId);
                fileData.setRefid(refid);
                fileData.setFileId(fileId);
                fileData.setFileName(fileName);
                fileData.setFileIcon(fileIcon);
                fileData.setFilePath(filePath);
                fileData.setFilePath_network("");
                fileData.setFileDate(fileDate);
                fileData.setFileDateShow(fileDateShow);
                fileData.setFileSize(fileSize);
                fileData.setFileSizeShow(fileSizeShow);
                fileData.setFileType(fileType);
                fileData.setFileState(fileState);
                fileData.setDir(isDir);
                fileData.setDownload(isDownload);
                fileData.setFileMD5_Old(fileMD5_Old);
                fileData.setMcounter(mcounter);

                m_ListFileModel_NetworkDisks.add(fileData);
            }
            // Sorted with the current popup choice, so a reload keeps the user's order.
            FileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewMyCloudFiles.setAdapter(m_NetworkFileModelsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sort popup, built on first use and reused. The key and direction are shared by both list
     * types, and formatFileModels resets them to date, newest first.
     */
    private PopupWindow popupWindow = null;
    private View contentView = null;
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;


    /**
     * Each sort label toggles the single shared direction flag before choosing its key, so
     * switching from date to name also flips the direction. The chosen label gets an up or down
     * arrow and the others a neutral icon. Listeners are re-attached each time the popup is shown.
     */
    private void showPopWindowSort(View view) {
        try {
            if (popupWindow == null) {
                contentView = View.inflate(mContext, R.layout.popupwindow_sort, null);
                contentView.setBackgroundResource(R.drawable.popupwindow_bg1);
                popupWindow = new PopupWindow(mContext);
                popupWindow.setContentView(contentView);
                popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            contentView.findViewById(R.id.textViewSortType).setVisibility(View.GONE);
            contentView.findViewById(R.id.textViewSortDate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolSortAsc = !boolSortAsc;
                    strSortValue = "fileDate";
                    ((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    sortFileModelsShow();
                }
            });

            contentView.findViewById(R.id.textViewSortName).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolSortAsc = !boolSortAsc;
                    strSortValue = "fileName";
                    ((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    sortFileModelsShow();
                }
            });

            contentView.findViewById(R.id.textViewSortSize).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolSortAsc = !boolSortAsc;
                    strSortValue = "fileSize";
                    ((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    sortFileModelsShow();
                }
            });

            contentView.findViewById(R.id.textViewSortState).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolSortAsc = !boolSortAsc;
                    strSortValue = "fileState";
                    ((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.popupwindow_sort, 0, 0, 0);
                    ((TextView) contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup : R.drawable.popupwindow_sortdown, 0, 0, 0);
                    sortFileModelsShow();
                }
            });

            popupWindow.showAsDropDown(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-sorts the active list in place, then rebuilds the selected-position list from the
     * selected ids or paths. Positions change with the order, while ids and paths do not.
     */
    private void sortFileModelsShow() {
        try {
            if (intToolBarType == 0) {
                FileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
                List<String> listPositions = m_NetworkFileModelsAdapter.getSelectPosition();
                listPositions.clear();
                for (int i = 0; i < m_ListFileModel_NetworkDisks.size(); i++) {
                    if (m_NetworkFileModelsAdapter.getSelectFileID().contains(m_ListFileModel_NetworkDisks.get(i).getFileId())) {
                        listPositions.add(String.valueOf(i));
                    }
                }
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            } else {
                FileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
                List<String> listPositions = m_LocalFileModelsAdapter.getSelectPosition();
                listPositions.clear();
                for (int i = 0; i < m_ListFileModels.size(); i++) {
                    if (m_LocalFileModelsAdapter.getSelectFilePath().contains(m_ListFileModels.get(i).getFilePath())) {
                        listPositions.add(String.valueOf(i));
                    }
                }
                m_LocalFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the listing cached under 'ListData_' plus the folder id. Text without both braces,
     * such as an empty JSON array, yields a new empty list instead of being parsed.
     */
    private List<MyCloudFile> getCacheMyCloudDataToLocal(String cacheKey) {
        SharedPreferences shp_rencentFiles = getCacheMyCloudBase();
        String json = shp_rencentFiles.getString("ListData_" + cacheKey, "");
        List<MyCloudFile> listData = null;
        if (TextUtils.isEmpty(json) || !json.contains("{") || !json.contains("}")) {
            listData = new ArrayList<>();
        } else {
            listData = JSON.parseObject(json, new TypeReference<List<MyCloudFile>>() {
            });
        }
        return listData;
    }

    /**
     * Stores the listing as JSON under the same key, writing null as an empty array so a later
     * read gives an empty list. commit() writes synchronously and returns whether it succeeded.
     */
    private boolean setCacheMyCloudDataToLocal(String cacheKey, List<MyCloudFile> listMyCloudInfo) {
        SharedPreferences shp_rencentFiles = getCacheMyCloudBase();
        String json = JSON.toJSONString(listMyCloudInfo == null ? new ArrayList<MyCloudFile>() : listMyCloudInfo);
        boolean boolReturn = shp_rencentFiles.edit().putString("ListData_" + cacheKey, json).commit();
        return boolReturn;
    }

    /**
     * Guards the cloud batch actions: with no selected rows it toasts and returns false.
     */
    private boolean checkNetworkFilesSelect() {
        boolean boolSelect = true;
        if (m_NetworkFileModelsAdapter.getSelectPosition().size() < 1) {
            boolSelect = false;
            ApplicationStone.getInstance().showToastPublicBottom(getString(R.string.toast_selectfiles));
        }
        return boolSelect;
    }

    /**
     * Queue of models still to sync. syncFileTask always works on index 0 and removes it once that
     * item is started.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    /**
     * Builds the queue from the selected ids in selection-list order, or from the single model
     * given. It then clears the cancel flag, marks the batch as running and starts the first item.
     * boolOnItemClick applies only to that first item, and later items run with false.
     */
    private void syncNetworkFiles(final boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel_NetworkDisk == null) {
            if (!checkNetworkFilesSelect()) {
                return;
            }
            for (String fileId : m_NetworkFileModelsAdapter.getSelectFileID()) {
                for (FileModel_NetworkDisk data : m_ListFileModel_NetworkDisks) {
                    if (data.getFileId().equalsIgnoreCase(fileId)) {
                        syncListFileModel_NetworkDisks.add(data);
                    }
                }
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }
        boolSyncTaskCancel = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * Processes the queue head by its state, after clearing the head's thumbnail. State 0
     * downloads, through the backup pool when possible. State 2 uploads the local edit, state 3
     * fetches the cloud version again, and state 4 first moves the local copy into the conflict
     * folder and then downloads.
     */
    private void syncFileTask(boolean boolOnItemClick) {
        if (boolSyncTaskCancel) {
            boolSyncTaskRunning = false;
        } else {
            if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
                FileModel_NetworkDisk itemData = syncListFileModel_NetworkDisks.get(0);
                int fileState = itemData.getFileState();

                String fileId = itemData.getFileId();
                String filePath = getCacheMyCloudFilePathOne(fileId);
                clearThumbnailPic(filePath);
                switch (fileState) {
                    case 0:
                        checkDownloadFiles(boolOnItemClick, itemData);
                        break;
                    case 2:
                        JNIMethodCall.DataAnalysis("MyCloud_Sync_Local", 0, 1);
                        getDrawingEdit(boolOnItemClick, itemData, filePath);
                        break;
                    case 3:
                        JNIMethodCall.DataAnalysis("MyCloud_Sync_Cloud", 0, 1);
                        getDrawingDownload(boolOnItemClick, itemData);
                        break;
                    case 4:
                        JNIMethodCall.DataAnalysis("MyCloud_Sync_All", 0, 1);
                        // Example: a local 'plan.dwg' becomes 'plan_' plus the conflict string,
                        // made unique against the conflict folder, renamed in place and then moved
                        // there. This leaves the download path free for the new cloud copy.
                        String fileExtension = FileUtils.getFileExtensionPoint(filePath);
                        String fileNameNew = FileUtils.getFileNameNoExtension(filePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                        fileNameNew = chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameNew, fileExtension);
                        FileUtils.renameFile(filePath, fileNameNew);
                        FileUtils.moveFileTo(FileUtils.getFilePathOfParent(filePath) + fileNameNew, FOLDERCONFLICT_PATH);
                        getDrawingDownload(boolOnItemClick, itemData);
                        break;
                    default:
                        break;
                }
                // The head is removed as soon as its work starts. State 1 starts no request, so
                // the next item is taken at once. States 0, 2, 3 and 4 continue when the handler
                // receives 300, 310, 400 or 410 while boolSyncTaskRunning is still true.
                syncListFileModel_NetworkDisks.remove(0);
                if(fileState == 1){
                    syncFileTask(false);
                }
            } else {
                // Empty queue: closes both dialogs, resets both flags and reloads the folder so
                // the rows show their new states.
                hideLoadingProgress();
                hideProgressTask();
                boolSyncTaskCancel = true;
                boolSyncTaskRunning = false;
                getMyCloudEntry(currentParentIds.get(0));
            }
        }
    }

    /**
     * Collects the selected models and passes them to NetworkDiskFolderActivity as a Serializable
     * list, so each FileModel_NetworkDisk must be serializable. A RESULT_OK under FILE_MOVE
     * reloads the folder.
     */
    private void moveNetworkFiles() {
        try {
            if (checkNetworkFilesSelect()) {
                List<FileModel_NetworkDisk> listTemp = new ArrayList<>();
                for (String fileId : m_NetworkFileModelsAdapter.getSelectFileID()) {
                    for (FileModel_NetworkDisk data : m_ListFileModel_NetworkDisks) {
                        if (data.getFileId().equalsIgnoreCase(fileId)) {
                            listTemp.add(data);
                        }
                    }
                }
                Intent intent = new Intent(mContext, NetworkDiskFolderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("strNetworkDiskName", mContext.getString(R.string.move));
                bundle.putSerializable("listOperationDatas", (Serializable) listTemp);
                intent.putExtras(bundle);
                startActivityForResult(intent, FILE_MOVE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index into the selected ids for the running batch delete. It starts at -1 and is set to 0
     * when the user confirms.
     */
    private int deleteIndex = -1;

    private void showDialogDeleteNetwork() {
        try {
            if (checkNetworkFilesSelect()) {
                new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.delete))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showLoadingProgress();
                                deleteIndex = 0;
                                deleteNetworkFilesTask();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the id at deleteIndex, and each 500 or 510 message increments the index and calls
     * back here. Example with three ids: indexes 0, 1 and 2 are requested, and index 3 ends the
     * batch with a success toast and a reload. A failed delete toasts an error and still moves on.
     */
    private void deleteNetworkFilesTask() {
        try {
            List<String> lisFileIDs = m_NetworkFileModelsAdapter.getSelectFileID();
            if (lisFileIDs == null || lisFileIDs.size() <= 0 || lisFileIDs.size() <= deleteIndex || deleteIndex < 0) {
                hideLoadingProgress();
                ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.toast_success));
                getMyCloudEntry(currentParentIds.get(0));
            } else {
                getDrawingDelete(lisFileIDs.get(deleteIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////Local///////////////////////////////////
    private boolean checkLocalFilesSelect() {
        // Same guard as checkNetworkFilesSelect, applied to the local adapter's selection.
        boolean boolSelect = true;
        if (m_LocalFileModelsAdapter.getSelectPosition().size() < 1) {
            boolSelect = false;
            ApplicationStone.getInstance().showToastPublicBottom(getString(R.string.toast_selectfiles));
        }
        return boolSelect;
    }


    /**
     * Passes every selected path to LocalFilesUploadActivity. Unlike copy, move and mail, it has
     * no selection check, so it can open with an empty array.
     */
    private void uploadFiles() {
        try {
            List<File> list = new ArrayList<File>();
            for (String filePath : m_LocalFileModelsAdapter.getSelectFilePath()) {
                File temp = new File(filePath);
                if (temp.isFile()) {
                    list.add(temp);
                }
            }
            Intent intent = new Intent(mContext, LocalFilesUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", m_LocalFileModelsAdapter.getSelectFilePath().toArray(
                    new String[m_LocalFileModelsAdapter.getSelectFilePath().size()]));
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy and move both open MoveOrCopyActivity with the selected paths and differ only in
     * fileOperateType.
     */
    private void copyFiles() {
        try {
            if (checkLocalFilesSelect()) {
                Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
                intent.putExtra("filePathArray", m_LocalFileModelsAdapter.getSelectFilePath().toArray(
                        new String[m_LocalFileModelsAdapter.getSelectFilePath().size()]));
                intent.putExtra("fileOperateType", "copy");
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveFiles() {
        try {
            if (checkLocalFilesSelect()) {
                Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
                intent.putExtra("filePathArray", m_LocalFileModelsAdapter.getSelectFilePath().toArray(
                        new String[m_LocalFileModelsAdapter.getSelectFilePath().size()]));
                intent.putExtra("fileOperateType", "move");
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendEmail() {
        try {
            if (checkLocalFilesSelect()) {
                List<File> list = new ArrayList<File>();
                for (String filePath : m_LocalFileModelsAdapter.getSelectFilePath()) {
                    File temp = new File(filePath);
                    if (temp.isFile()) {
                        list.add(temp);
                    }
                }
                String mimeType = "*/*";
                ArrayList<Uri> uris = new ArrayList<>();
                for (File sendFile : list) {
                    mimeType = FileUtils.getFileMimeTypeFromExtension(FileUtils.getFileExtensionNoPoint(sendFile));
                    uris.add(Uri.parse("file://" + sendFile.getPath()));
                }
                boolean multiple = uris.size() > 1;
                Uri uri = Uri.parse("mailto:xxx@gmail.com");
                Intent intentEmail = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND, uri);
                intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Send from " + getResources().getString(R.string.app_name) + "(Android)");
                intentEmail.putExtra(Intent.EXTRA_TEXT, "Share Files ");
                if (multiple) {
                    intentEmail.setType("*/*");
                    intentEmail.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                } else {
                    intentEmail.setType(mimeType);
                    intentEmail.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                }
                startActivity(Intent.createChooser(intentEmail, ""));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After confirmation, deletes each selected path from disk, removing files singly and
     * directories whole. It then drops the matching rows and clears the selection.
     */
    private void deleteFiles() {
        try {
            JNIMethodCall.DataAnalysis("MyCloud_Delete", 0, 1);
            if (checkLocalFilesSelect()) {
                new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.delete))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                    List<String> mSelectList = m_LocalFileModelsAdapter.getSelectFilePath();
                                    for (String filePath : mSelectList) {
                                        File f = new File(filePath);
                                        if (FileUtils.isFileExist(f)) {
                                            if (f.isFile()) {
                                                FileUtils.deleteFile(f);
                                            } else if (f.isDirectory()) {
                                                FileUtils.deleteDir(f);
                                            }
                                        }
                                    }
                                    final int size = m_ListFileModels.size();
                                    // Walks backwards so that removing row i does not shift rows
                                    // not yet checked. Paths are compared ignoring case.
                                    for (int i = size - 1; i >= 0; i--) {
                                        String mFilePath = m_ListFileModels.get(i).getFilePath();
                                        for (String mSelectFilePath : mSelectList) {
                                            if (!TextUtils.isEmpty(mSelectFilePath)
                                                    && !TextUtils.isEmpty(mFilePath)
                                                    && mSelectFilePath.equalsIgnoreCase(mFilePath)) {
                                                m_ListFileModels.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                    m_LocalFileModelsAdapter.clearSelect();
                                    m_LocalFileModelsAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHelper() {
        try {
            Intent intent = new Intent(mContext, HelpActivity.class);
            intent.putExtra("htmlpath", getResources().getString(R.string.MY_COUND));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every request outcome as a message code. It is bound to the main thread that
     * constructs the activity, so list and dialog updates happen here. Codes: 200/210 folders
     * loaded or not; 220/230 files loaded or not; 300/301/310 download done in a batch, done after
     * a tap, or failed; 400/401/410 the same for uploads; 500/510 delete succeeded or failed.
     */
    private Handler handlerMain = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    try {
                        m_ListMyCloudFiles = new ArrayList<>();
                        if (msg.obj != null) {
                            List<MyCloudFile> listTemp = (List<MyCloudFile>) msg.obj;
                            m_ListMyCloudFiles = listTemp;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Folders are cached at once and the file request follows. Case 210 skips the
                    // cache write and starts the file request with an empty list.
                    setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    getDrawingList(currentParentIds.get(0));
                    break;
                case 210:
                    m_ListMyCloudFiles = new ArrayList<>();
                    getDrawingList(currentParentIds.get(0));
                    break;
                case 220:
                    try {
                        if (m_ListMyCloudFiles == null) {
                            m_ListMyCloudFiles = new ArrayList<>();
                        }
                        if (msg.obj != null) {
                            List<MyCloudFile> listTemp = (List<MyCloudFile>) msg.obj;
                            // Server file records are marked as non-folders and appended after the
                            // folders. The combined list then replaces the cached listing for this
                            // folder.
                            if (listTemp != null && listTemp.size() > 0) {
                                for (MyCloudFile file : listTemp) {
                                    file.setDir(false);
                                }
                                m_ListMyCloudFiles.addAll(listTemp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    getCurrentDataShow();
                    hideLoadingProgress();
                    break;
                case 230:
                    hideLoadingProgress();
                    getCurrentDataShow();
                    break;
                case 300:
                    try {
                        hideLoadingProgress();
                        hideProgressTask();
                        // During a batch the handler advances the queue. Otherwise a single
                        // download only rebuilds the rows, so the new state icon appears.
                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        } else {
                            formatMyCloudData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 301:
                    try {
                        hideLoadingProgress();
                        hideProgressTask();
                        // Rebuilds the rows first and then opens the file that was just fetched.
                        formatMyCloudData();
                        if (msg.obj != null) {
                            String filePath = msg.obj.toString();
                            FileUtils.openFileByApp(mContext, filePath, false, FILE_OPEN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 310:
                    hideLoadingProgress();
                    hideProgressTask();
                    ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
                    // A failure still advances a running batch, so one bad file does not stop the
                    // rest.
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                    break;
                case 400:
                    hideLoadingProgress();
                    hideProgressTask();
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    } else {
                        // A single upload outside a batch reloads the folder, so the server's new
                        // mcounter is shown.
                        getMyCloudEntry(currentParentIds.get(0));
                    }
                    break;
                case 401:
                    hideLoadingProgress();
                    hideProgressTask();
                    if (msg.obj != null) {
                        String filePath = msg.obj.toString();
                        FileUtils.openFileByApp(mContext, filePath, false, FILE_OPEN);
                    }
                    break;
                case 410:
                    hideLoadingProgress();
                    hideProgressTask();
                    ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.toast_error));
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                    break;
                case 500:
                    hideLoadingProgress();
                    try {
                        deleteIndex++;
                        deleteNetworkFilesTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 510:
                    hideLoadingProgress();
                    try {
                        deleteIndex++;
                        deleteNetworkFilesTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.toast_error));
                    break;
            }
        }
    };

    /**
     * Lists the folder on disk through FileUtils.getFileModelListBySearch using the search text,
     * then formats and installs the rows. This runs on the calling thread, so the loading dialog
     * is shown and hidden around synchronous work.
     */
    private void getLocalFileModels(boolean isShowProgress, String strPath) {
        try {
            if (isShowProgress) {
                showLoadingProgress();
            }
            String strSearchValue = editTextSearchValue.getText().toString();
            List<FileModel> listFileModelsTemp = new ArrayList<>();
            FileUtils.getFileModelListBySearch(new File(strPath), listFileModelsTemp, strSearchValue);
            formatFileModels(listFileModelsTemp);
            hideLoadingProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops directories, walking backwards so removal does not skip entries, and asks for a DWG
     * preview icon for each DWG file. It resets the shared sort to date, newest first, and
     * installs a new adapter, which clears the local selection.
     */
    private void formatFileModels(List<FileModel> listFileModels) {
        try {
            swipeRefreshLayout.setRefreshing(false);
            if (listFileModels != null && listFileModels.size() > 0) {
                final int size = listFileModels.size();
                for (int i = size - 1; i >= 0; i--) {
                    if (listFileModels.get(i).isDirectory()) {
                        listFileModels.remove(i);
                    } else {
                        String filePath = listFileModels.get(i).getFilePath();
                        String fileType = FileUtils.getFileExtensionNoPoint(filePath);
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                            String fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                            listFileModels.get(i).setFileIcon(fileIcon);
                        }
                    }
                }
                strSortValue = "fileDate";
                boolSortAsc = false;
                if (listFileModels != null && listFileModels.size() > 1) {
                    FileUtils.sortFileModelList(listFileModels, strSortValue, boolSortAsc);
                }
            }
            if (listFileModels == null) {
                listFileModels = new ArrayList<>();
            }
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            m_ListFileModels = listFileModels;
            m_LocalFileModelsAdapter = new LocalFileModelsAdapter();
            listViewMyCloudFiles.setAdapter(m_LocalFileModelsAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over m_ListFileModels that holds the selection as two lists: row positions as
     * strings and the matching file paths. Positions drive the checkboxes, and paths drive copy,
     * move, mail, upload and delete.
     */
    public class LocalFileModelsAdapter extends BaseAdapter {
        private List<String> selectFilePath = new ArrayList<>();
        /**
         * Positions are stored as strings so that remove(strPosition) removes by value. A List of
         * Integer called with an int would remove by index instead.
         */
        private List<String> selectPosition = new ArrayList<>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        public boolean checkSelectPosition(int position) {
            boolean contains = false;
            if (selectPosition != null && selectPosition.size() > 0) {
                String strPosition = String.valueOf(position);
                contains = selectPosition.contains(strPosition);
            }
            return contains;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Toggles one row after a bounds check. Both lists are reversed after every toggle.
         * Lookups use contains, so checkboxes are unaffected, but the path order changes. Example:
         * selecting A, B and C gives [A], then [B, A], then [C, A, B].
         */
        public void setSelectPosition(int position, String filePath) {
            try {
                if (m_ListFileModels.size() > 0 && m_ListFileModels.size() > position && position >= 0) {
                    String strPosition = String.valueOf(position);
                    if (selectPosition.contains(strPosition)) {
                        selectPosition.remove(strPosition);
                        selectFilePath.remove(filePath);
                    } else {
                        selectPosition.add(strPosition);
                        selectFilePath.add(filePath);
                    }
                    Collections.reverse(selectPosition);
                    Collections.reverse(selectFilePath);
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Removes a row's entries without toggling. showDialogRename calls it with the old path
         * before selecting the row again under its new path.
         */
        public void removeSelectPosition(int position, String filePath) {
            try {
                if (m_ListFileModels.size() > 0 && m_ListFileModels.size() > position && position >= 0) {
                    String strPosition = String.valueOf(position);
                    selectPosition.remove(strPosition);
                    selectFilePath.remove(filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            return m_ListFileModels != null ? m_ListFileModels.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return m_ListFileModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through ViewHolder. The click listener is attached once per recycled view
         * and reads the row from the view tag, which is reset to the current position on every
         * bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            try {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.networkdiskmycloud_listitems, null);
                    holder = new ViewHolder();
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFilePath = (TextView) convertView.findViewById(R.id.textViewFilePath);
                    holder.imageViewFileShare = (ImageView) convertView.findViewById(R.id.imageViewFileShare);
                    holder.imageViewFileEdit = (ImageView) convertView.findViewById(R.id.imageViewFileEdit);
                    holder.imageViewFileEdit.setImageResource(R.drawable.selector_button_rename);
                    holder.viewFileSizeAndTime = convertView.findViewById(R.id.viewFileSizeAndTime);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.textViewFileLastModifiedTime = (TextView) convertView.findViewById(R.id.textViewFileLastModifiedTime);

                    final ViewHolder holder1 = holder;
                    View.OnClickListener myLocalOnClickListener = new View.OnClickListener() {
                        public void onClick(final View v) {
                            try {
                                if (v == holder1.checkBoxFileSelect) {
                                    int pos = Integer.parseInt(v.getTag().toString());
                                    String filePath = m_ListFileModels.get(pos).getFilePath();
                                    setSelectPosition(pos, filePath);
                                } else if (v == holder1.imageViewFileEdit) {
                                    final int pos = Integer.parseInt(v.getTag().toString());
                                    String filePath = m_ListFileModels.get(pos).getFilePath();
                                    String fileName = FileUtils.getFileNameNoExtension(filePath);
                                    showDialogRename(filePath, fileName, pos);
                                } else if (v == holder1.imageViewFileShare) {
                                    final int pos = Integer.parseInt(v.getTag().toString());
                                    String filePath = m_ListFileModels.get(pos).getFilePath();
                                    String strChooseTitle = mContext.getResources().getString(R.string.share_dwg);
                                    new CloudDrawingShareAPI(mContext).shareToSystem(NetworkDiskMyCloudActivity.this, filePath, strChooseTitle);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    holder.checkBoxFileSelect.setOnClickListener(myLocalOnClickListener);
                    holder.imageViewFileEdit.setOnClickListener(myLocalOnClickListener);
                    holder.imageViewFileShare.setOnClickListener(myLocalOnClickListener);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.viewFileSizeAndTime.setVisibility(View.GONE);
                final FileModel fileModel = m_ListFileModels.get(position);
                String fileName = fileModel.getFileName();
                String filePath = fileModel.getFilePath();
                String fileIcon = fileModel.getFileIcon();
                String fileSizeShow = fileModel.getFileSizeShow();
                String fileDate = fileModel.getFileDateShow();
                boolean isFile = fileModel.isFile();
                if (isFile) {
                    holder.imageViewFileShare.setVisibility(View.VISIBLE);
                    holder.viewFileSizeAndTime.setVisibility(View.VISIBLE);
                    holder.textViewFileSize.setText(fileSizeShow);
                    holder.textViewFileLastModifiedTime.setText(fileDate);
                    // A default DWG icon is set first and replaced by type: the cached preview
                    // image for a DWG when that image file exists, or the font, PDF or image icon.
                    holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
                    String fileType = FileUtils.getFileExtensionNoPoint(filePath);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                        if (FileUtils.isFileExist(fileIcon)) {
                            String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
                            BaseActivity.imageLoader.displayImage(mPath, holder.imageViewFileIcon,
                                    options_dwg);
                        }
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.icon_font);
                    } else if (fileType.equalsIgnoreCase("pdf")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    } else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_image);
                    }

                } else {
                    holder.imageViewFileShare.setVisibility(View.GONE);
                    holder.viewFileSizeAndTime.setVisibility(View.GONE);
                    holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
                }
                holder.textViewFileName.setText(fileName);
                holder.textViewFilePath.setText(filePath);
                holder.imageViewFileEdit.setTag(position);
                holder.imageViewFileShare.setTag(position);
                holder.checkBoxFileSelect.setTag(position);

                // The checked state is reset before the selection is applied, because a recycled
                // row keeps the previous row's state.
                holder.checkBoxFileSelect.setChecked(false);
                if (checkSelectPosition(position)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }

                // Edit mode shows the checkbox and rename icon and hides share. Outside edit mode,
                // share is shown only for regular files.
                if (boolEditState) {
                    holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
                    holder.imageViewFileEdit.setVisibility(View.VISIBLE);
                    holder.imageViewFileShare.setVisibility(View.GONE);
                } else {
                    holder.checkBoxFileSelect.setVisibility(View.GONE);
                    holder.imageViewFileEdit.setVisibility(View.GONE);
                    if (new File(filePath).isFile()) {
                        holder.imageViewFileShare.setVisibility(View.VISIBLE);
                    }
                }
                convertView.setTag(holder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            public ImageView imageViewFileIcon;
            public CheckBox checkBoxFileSelect;
            public TextView textViewFileName;
            public TextView textViewFilePath;
            public ImageView imageViewFileEdit;
            public ImageView imageViewFileShare;
            public View viewFileSizeAndTime;
            public TextView textViewFileSize;
            public TextView textViewFileLastModifiedTime;
        }
    }

    /**
     * Renames a local file or folder within the same parent, and a file keeps its extension. For
     * example, 'plan.dwg' renamed to 'site' becomes 'site.dwg'. An empty name or an existing
     * target keeps the dialog open with a toast. On success the row's path and name are updated,
     * and the row is selected under the new path.
     */
    private void showDialogRename(final String strFilePath, String strFileName, final int pos) {
        try {
            JNIMethodCall.DataAnalysis("MyCloud_Downloaded_Rename", 0, 1);
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
                    mContext);
            final CustomDialogEdit dialogEdit = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    String strDialogValue = builder.getEditText()
                                            .getText().toString().trim();
                                    if (TextUtils.isEmpty(strDialogValue)) {
                                        ApplicationStone
                                                .getInstance()
                                                .showToastPublicBottom(
                                                        mContext.getResources()
                                                                .getString(
                                                                        R.string.toast_fileinput));
                                        builder.getEditText()
                                                .setError(
                                                        mContext.getResources()
                                                                .getString(
                                                                        R.string.toast_fileinput));
                                    } else {
                                        File fileOld = new File(strFilePath);
                                        String strRenameFilePath;
                                        if (fileOld.isDirectory()) {
                                            strRenameFilePath = fileOld.getParent()
                                                    + File.separator
                                                    + strDialogValue;
                                        } else {
                                            strRenameFilePath = fileOld.getParent()
                                                    + File.separator
                                                    + strDialogValue
                                                    + FileUtils
                                                    .getFileExtensionPoint(strFilePath);
                                        }
                                        if (FileUtils.isFileExist(strRenameFilePath)) {
                                            ApplicationStone
                                                    .getInstance()
                                                    .showToastPublicBottom(
                                                            getString(R.string.toast_fileexist));
                                        } else {
                                            // When renameTo fails, the dialog stays open and the
                                            // list is untouched.
                                            if (!fileOld.renameTo(new File(strRenameFilePath))) {
                                                ApplicationStone.getInstance().showToastPublicBottom(
                                                        getString(R.string.toast_error));
                                                return;
                                            }
                                            m_ListFileModels.get(pos).setFilePath(strRenameFilePath);
                                            m_ListFileModels.get(pos).setFileName(FileUtils.getFileName(strRenameFilePath));
                                            m_LocalFileModelsAdapter.removeSelectPosition(pos, strFilePath);
                                            m_LocalFileModelsAdapter.setSelectPosition(pos, strRenameFilePath);
                                            m_LocalFileModelsAdapter.notifyDataSetChanged();
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create();

            builder.getEditText().setHint(
                    ApplicationStone.getInstance().getResources()
                            .getString(R.string.toast_fileinput));
            builder.getEditText().setText(strFileName);
            ViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialogEdit.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adapter over m_ListFileModel_NetworkDisks that keeps the selection as position strings plus
     * file ids. The ids feed sync, move and delete and survive re-sorting, after which the
     * positions are rebuilt.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        private List<String> selectFileID = new ArrayList<>();
        private List<String> selectPosition = new ArrayList<>();

        public List<String> getSelectFileID() {
            return selectFileID;
        }

        public boolean checkSelectPosition(int position) {
            boolean contains = false;
            if (selectPosition != null && selectPosition.size() > 0) {
                String strPosition = String.valueOf(position);
                contains = selectPosition.contains(strPosition);
            }
            return contains;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Uses the same toggle-and-reverse scheme as the local adapter. As a result, the order of
         * getSelectFileID, and with it the order of batch sync and delete, is not simply the tap
         * order.
         */
        public void setSelectPosition(int position, String fileId) {
            try {
                if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {
                    String strPosition = String.valueOf(position);
                    if (selectPosition.contains(strPosition)) {
                        selectPosition.remove(strPosition);
                        selectFileID.remove(fileId);
                    } else {
                        selectPosition.add(strPosition);
                        selectFileID.add(fileId);
                    }
                    Collections.reverse(selectPosition);
                    Collections.reverse(selectFileID);
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void clearSelect() {
            selectFileID.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            return m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the model. The listeners in this class index
            // m_ListFileModel_NetworkDisks directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            try {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.networkdisk_listitem, null);
                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);
                    final ViewHolder holder1 = holder;
                    // The state icon leads to confirmation rather than direct action. State 0 asks
                    // before downloading and state 1 only shows a toast. States 2 to 4 ask before
                    // syncing, each with its own message, and state 2 here asks where a row tap
                    // would open the file.
                    View.OnClickListener myNetworkOnClickListener = new View.OnClickListener() {
                        public void onClick(final View v) {
                            if (v == holder1.checkBoxFileSelect) {
                                int pos = Integer.parseInt(v.getTag().toString());
                                String fileId = m_ListFileModel_NetworkDisks.get(pos).getFileId();
                                setSelectPosition(pos, fileId);
                            } else if (v == holder1.imageViewFileState) {
                                int pos = Integer.parseInt(v.getTag().toString());
                                int fileState = m_ListFileModel_NetworkDisks.get(pos).getFileState();
                                String fileId = m_ListFileModel_NetworkDisks.get(pos).getFileId();
                                switch (fileState) {
                                    case 0:
                                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(pos));
                                        break;
                                    case 1:
                                        showDialogState2(false, fileId);
                                        break;
                                    case 2:
                                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(pos), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                                        break;
                                    case 3:
                                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(pos), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                        break;
                                    case 4:
                                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(pos), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                                        break;
                                }
                            }
                        }
                    };
                    holder.checkBoxFileSelect.setOnClickListener(myNetworkOnClickListener);
                    holder.imageViewFileState.setOnClickListener(myNetworkOnClickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String fileDateShow = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String fileSizeShow = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                String fileType = FileUtils.getFileExtensionNoPoint(fileName);
                // Downloaded rows use the local preview for a DWG. Other rows show the folder
                // icon, or for a file the server thumbnail URL set in formatMyCloudData, loaded
                // only when the extension is exactly dwg.
                if (isDownload) {
                    if (TextUtils.isEmpty(filePath)) {
                        filePath = ApplicationStone.getInstance().getAppDownloadPath() + filePath + "/" + fileName;
                    }
                    holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                        if (FileUtils.isFileExist(fileIcon)) {
                            String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
                            BaseActivity.imageLoader.displayImage(mPath, holder.imageViewFileIcon,
                                    options_dwg);
                        }
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.icon_font);
                    } else if (fileType.equalsIgnoreCase("pdf")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    } else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_image);
                    }
                } else {
                    if (isDir) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
                    } else {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                            if (fileType.equalsIgnoreCase("dwg")) {
                                BaseActivity.imageLoader.displayImage(fileIcon, holder.imageViewFileIcon,
                                        options_dwg);
                            }
                        } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
                            holder.imageViewFileIcon.setImageResource(R.drawable.icon_font);
                        } else if (fileType.equalsIgnoreCase("pdf")) {
                            holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                        } else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
                            holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_image);
                        }
                    }
                }

                holder.checkBoxFileSelect.setTag(position);
                holder.checkBoxFileSelect.setChecked(false);
                if (checkSelectPosition(position)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }
                // Folders never show a checkbox, so the box can only select files.
                if (boolEditState && !isDir) {
                    holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBoxFileSelect.setVisibility(View.GONE);
                    holder.checkBoxFileSelect.setChecked(false);
                }

                holder.textViewFileName.setText(fileName);
                holder.textViewFileDate.setText(fileDateShow);
                holder.textViewFileSize.setText(fileSizeShow);

                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(position);
                if (isDir) {
                    holder.textViewFileSize.setText("");
                    holder.imageViewFileState.setVisibility(View.GONE);
                }
                // State 0 marks a file with no local copy, 1 a downloaded unchanged file, and 2 to
                // 4 a file that needs sync. Folders (state -1) hide the icon and the size.
                switch (fileState) {
                    case 0:
                        holder.imageViewFileState.setImageResource(R.drawable.network_state_network);
                        break;
                    case 1:
                        holder.imageViewFileState.setImageResource(R.drawable.network_state_download);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        holder.imageViewFileState.setImageResource(R.drawable.network_state_sync);
                        break;
                    default:
                        holder.textViewFileSize.setText("");
                        holder.imageViewFileState.setVisibility(View.GONE);
                        break;
                }
                convertView.setTag(holder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            public ImageView imageViewFileIcon;
            public ImageView imageViewFileState;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
            public CheckBox checkBoxFileSelect;
        }
    }

    /**
     * Opens the preferences file named by ACCOUNT_PREFS_NAME_MYCLOUD, so which user's cache is
     * read depends on that field being current.
     */
    private SharedPreferences getCacheMyCloudBase() {
        SharedPreferences shp_rencentFiles = getSharedPreferences(ACCOUNT_PREFS_NAME_MYCLOUD,
                Context.MODE_APPEND);
        return shp_rencentFiles;
    }

    /**
     * Returns the per-file record cached under 'OneData_' plus the file id, or an empty string
     * when there is none.
     */
    private String getCacheMyCloudNetworkModelOne(String fileId) {
        String json = getCacheMyCloudBase().getString("OneData_" + fileId, "");
        return json;
    }

    /**
     * Stores a per-file record from the model's toString() output, which is later read back with
     * JSON.parseObject and so must be JSON. Empty text is not written, and false is returned.
     */
    private boolean setCacheMyCloudNetworkModelOne(String fileId, String json) {
        boolean boolReturn = false;
        if (!TextUtils.isEmpty(json)) {
            boolReturn = getCacheMyCloudBase().edit().putString("OneData_" + fileId, json)
                    .commit();
        }
        return boolReturn;
    }

    /**
     * Reads a file's cached local path, giving an empty string when there is no record or it fails
     * to parse.
     */
    private String getCacheMyCloudFilePathOne(String fileId) {
        String strFilePath = "";
        try {
            String json = getCacheMyCloudNetworkModelOne(fileId);
            if (!TextUtils.isEmpty(json)) {
                FileModel_NetworkDisk fileModel_NetworkDisk_Old = JSON.parseObject(json,
                        FileModel_NetworkDisk.class);
                if (fileModel_NetworkDisk_Old != null) {
                    strFilePath = fileModel_NetworkDisk_Old.getFilePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strFilePath;
    }

    /**
     * Derives a file's state from its cache record, giving 0 for names that are not plain. When
     * the record's file still exists, it is renamed to the current cloud name and two changes are
     * tested. A local edit means the MD5 differs from the stored one, and a cloud edit means the
     * server mcounter differs from the stored one. Both changes give 4, cloud only 3, local only 2
     * and neither 1. A record whose file is gone gives 0.
     */
    private int getMyCloudFileState(String fileId, String refid, String fileName, String mcounter) {
        int intStatus = 0;
        if (!isSinglePathSegment(refid) || !isSinglePathSegment(fileName)) {
            return intStatus;
        }
        try {
            String strSaveLocalPath = FOLDERDOWNLOAD_PATH + File.separator + refid + File.separator + fileName;
            String json = getCacheMyCloudNetworkModelOne(fileId);
            if (!TextUtils.isEmpty(json)) {
                FileModel_NetworkDisk fileModel_NetworkDisk_Old = JSON.parseObject(json,
                        FileModel_NetworkDisk.class);
                if (fileModel_NetworkDisk_Old != null) {
                    String filePath = fileModel_NetworkDisk_Old.getFilePath();
                    if (FileUtils.isFileExist(filePath)) {
                        filePath = FileUtils.renameFile(filePath, fileName);
                        String strFileMD5_Old = fileModel_NetworkDisk_Old.getFileMD5_Old();
                        String strFileMD5_Now = FileUtils.getFileMD5(filePath);
                        String mcounter_Old = fileModel_NetworkDisk_Old.getMcounter();
                        // Example: the stored and current MD5 match, and the stored mcounter is
                        // '5' while the server has '6'. Only the cloud changed, so the state is 3.
                        if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now)
                                && !mcounter_Old.equalsIgnoreCase(mcounter)) {
                            intStatus = 4;
                        } else if (!mcounter_Old.equalsIgnoreCase(mcounter)) {
                            intStatus = 3;
                        } else if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now)) {
                            intStatus = 2;
                        } else {
                            intStatus = 1;
                        }
                        // The possibly renamed path is written back, so the record keeps pointing
                        // at the file.
                        fileModel_NetworkDisk_Old.setFilePath(filePath);
                        setCacheMyCloudNetworkModelOne(fileId, fileModel_NetworkDisk_Old.toString());
                    }
                }
            } else {
                // No record yet but a file at the standard download path: a record is created from
                // it with its current MD5 and the server mcounter, and the file counts as
                // downloaded and unchanged (state 1).
                if (FileUtils.isFileExist(strSaveLocalPath)) {
                    FileModel_NetworkDisk fileModel_NetworkDisk_New = new FileModel_NetworkDisk();
                    fileModel_NetworkDisk_New.setMcounter(mcounter);
                    fileModel_NetworkDisk_New.setRefid(refid);
                    fileModel_NetworkDisk_New.setFileId(fileId);
                    fileModel_NetworkDisk_New.setFileName(fileName);
                    fileModel_NetworkDisk_New.setFilePath(strSaveLocalPath);
                    fileModel_NetworkDisk_New.setFileMD5_Old(FileUtils.getFileMD5(strSaveLocalPath));
                    setCacheMyCloudNetworkModelOne(fileId, fileModel_NetworkDisk_New.toString());
                    intStatus = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intStatus;
    }

}
