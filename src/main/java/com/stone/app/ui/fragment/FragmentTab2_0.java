/*
 * Shows one cloud-disk folder as a paged list or grid and runs the file actions on it: open,
 * download, two-way sync, note sync, share, move, rename, delete, unzip prompts and 3D model
 * transform. Network replies and worker-thread results become numbered messages on
 * handlerFragmentChild, which runs on the main looper and is where most list updates, dialog
 * hiding and multi-step continuations happen. Navigation lives in currentParentIds (current folder
 * first) and currentParentName, paging in mCurrentPageNo, and the edit-mode selection in
 * m_ListFileModel_NetworkDisksSelected; most actions reset the page to 1 before reloading. A
 * folder load flows getMyCloudFileModels → getFolderDrawingList → message 200 → formatMyCloudData
 * → message 100 → adapter. A sync drains syncListFileModel_NetworkDisks one file per round, and
 * each round's callback or handler message calls syncFileTask again until the queue is empty or
 * cancelled.
 */
package com.stone.app.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager;
import com.lxj.xpopup.core.BasePopupView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter4.loadState.LoadState;
import com.stone.app.AppException;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.activity.CADFiles3DActivity;
import com.stone.app.ui.activity.FileDetailMyCloudActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.tools.GCShareUtils;
import java.io.File;
import com.stone.app.AppThreadManager;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.MyCloudFileRS;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCXrefManager;
import android.text.util.Linkify;
import android.view.MotionEvent;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.stone.app.ui.activity.WebViewActivity;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.stone.app.AppConstants;
import com.stone.app.ui.activity.FileSearchMyCloudActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.tools.GCViewUtils;
import java.io.Serializable;
import java.util.Locale;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDeviceUtils;
import android.widget.AdapterView;
import android.widget.Button;
import com.stone.app.AppManager;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.tools.GCEventBusUtils;
import androidx.appcompat.widget.AppCompatImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.ui.base.GlideUtils;
import android.app.Activity;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.APIManager;
import android.view.ViewGroup;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

/**
 * File list screen of the network disk tab. Holds the shared state
 * (views, dialogs, adapters, listeners, paging and sort/filter settings).
 */
public class FragmentTab2_0 extends BaseFragment {

    /**
     * Set to the holding activity in initViewFragment; every dialog, resource lookup and Intent in
     * this class goes through it, so nothing that touches it may run before that call.
     */
    private  Context mContext;


    //加载进度
    private CustomDialogProgressLoading mCustomDialogLoading;

    //加载进度
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;

    //任务进度
    private CustomDialogProgressTask mCustomDialogProgressTask;

    //对话框-新建文件夹
    private CustomDialogEdit dialogFolderAdd;

    //对话框-文件操作菜单
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;


    /**
     * Recreated on every tap of the filter or sort label by showPopupWindowFilterAndSort; only the
     * latest popup is referenced here.
     */
    private  PopupWindowsFileFilter mPopupWindowsFileFilter;

    /**
     * Breadcrumb adapter for the folder path; its items are listFilePathShow in root-first order,
     * replaced as a whole by loadFilePathData.
     */
    private QuickAdapterRecyclerView<String>		mQuickAdapterRecyclerView;


    /**
     * The 3D transform waiting popup built by transformBatch3D_Waiting_Show;
     * transformBatch3D_Waiting_Close dismisses it only while it is showing.
     */
    private BasePopupView mXPopup_Public_Current;

  //进度对话框

    private org.xutils.common.Callback.Cancelable mHttpCancelable=null;

    /**
     * Handle of the running note upload or note media upload; showUploadNoteInfoTips(2) cancels it
     * when the user aborts a note sync from the note loading dialog.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;

 //加载便签Loading对话框

    private MikyouCommonDialog m_MikyouCommonDialog_Public_Current=null;



    //视图控件



    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;


    /**
     * Select-all box in the top tool bar; refreshFileModelSelected derives its checked state from
     * the selection size after every change.
     */
    private   CheckBox  checkBoxSelectAll ;

    /**
     * Filter and sort labels; tapping either opens PopupWindowsFileFilter anchored on that label,
     * and the picked text is written back onto it.
     */
    private TextView textViewFileFilter, textViewFileSort;


    /**
     * Shows the selection size as "(n)"; the English locale keeps the digits in plain ASCII form
     * whatever the device language.
     */
    private TextView textViewSelectCount;


    /**
     * Main file list; setDataAdapter swaps both its layout manager and its adapter whenever the
     * list/grid mode changes.
     */
    private EmptyRecyclerView recyclerView_DataShow;

    /**
     * Horizontal breadcrumb list built in initFilePathView.
     */
    private RecyclerView							mRecyclerView;

    /**
     * Pull-to-refresh container. Scrolling enables it only while the first row is visible, edit
     * mode turns it off, and its refreshing flag also blocks load-more through isAllowLoading.
     */
    private SwipeRefreshLayout						swipeRefreshLayout;

    /**
     * Banner shown when the account storage is frozen; setFreezeBannerView toggles it.
     */
    private View									viewFreezeBanner;

  //正序


    private View viewOperationToolBarTop, viewOperationToolBarBottom;

    /**
     * List layout manager; setDataAdapter creates a fresh one each time the view switches back to
     * list mode.
     */
    private LinearLayoutManager m_LinearLayoutManager;

    /**
     * Two-column grid layout created by setDataAdapter in grid mode; it stays null until grid mode
     * is first chosen and is passed to onScreenChangen as it is.
     */
    private QuickGridLayoutManager m_QuickGridLayoutManager;

    /**
     * Row adapter; setDataAdapter makes a new instance on every mode switch, so listeners, the
     * empty view and the current rows are attached again each time.
     */
    private GCLoadMoreAdapter mGCLoadMoreAdapter;

    /**
     * Wraps mGCLoadMoreAdapter with the trailing load-more footer; checkLoadMore, loadMoreData and
     * loadMoreError set its state.
     */
    private QuickAdapterHelper mHelper;


    //数据展示
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

    /**
     * Raw server records of every page fetched for the current folder; message 200 starts a new
     * list for page 1 and appends later pages to it.
     */
    private List<MyCloudFile>						m_ListMyCloudFiles				= new ArrayList<MyCloudFile>();

	
	/**
	 * Rows picked in edit mode. Membership is decided by file id ignoring case, not by object
	 * identity, so a reloaded row still counts as selected.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected=new ArrayList<FileModel_NetworkDisk>();

    /**
     * After message 100 this refers to the same list object as m_ListFileModel_NetworkDisks;
     * showDialogFolderAdd scans it for an existing folder of the same name.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();


    //  列表类型（线性、网格）
    private boolean isGridView = false;


    private final String mRelationId = "0";

    private final int mRelationType = 0;

    private final int mCompanyId = 0;

    //  存储读缓存
    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";

    /**
     * 1-based page of the current folder. Each fresh load sets it to 1 first, loadMoreData adds
     * one, and getFolderDrawingList compares it with its own snapshot to drop replies for other
     * pages.
     */
    private int mCurrentPageNo = 1;

    /**
     * Message 200 treats a page shorter than this as the last one; getFolderDrawingList asks the
     * server for pages of 80.
     */
    private final int mCurrentPageSize = 80;

    //验证 页面第一次进来显示
    private boolean boolFirstShow = true;

    /**
     * Root directory of the downloaded cloud files
     */
    public static String				FOLDERDOWNLOAD_PATH					= "";


    /**
     * Counts how often the fragment was hidden; setUserVisibleHint uses it to tell the first
     * showing after one hide apart from later showings.
     */
    private int intOnResumeCount = 0;

    /**
     * Request code of the folder picker used by save-as; onActivityResult then downloads
     * mSaveAsFileModel into the picked folder.
     */
    private static final int DOWNLOAD_LOCAL_3D_FILE = 101;


    /*-----------------------------------------------*/
    //是否取消加载中
    private boolean boolCancelLoading = false;




    /**
     * Keeps the 3D transform status poll alive. transformBatch3D sets it when the server reports a
     * running transform; closing the waiting popup or pressing its button clears it, and a queued
     * message 888801 does nothing once it is false.
     */
    private boolean bool_checkTaskStatus3D_888801_Loop = false;




    /**
     * Filter text and sort label sent with every folder page request; initView sets strSelectSort
     * to the time-sort label before the first load.
     */
    private String strSelectFilter = "", strSelectSort;

    /**
     * Sort field key set by the sort popup: fileDate, fileName, fileSize or fileType.
     */
    private String strSortValue = "fileDate";

    /**
     * Sort direction sent to the server; each pick of one of the four sort labels flips it, so
     * picking the same label twice returns to the first order.
     */
    private boolean boolSortAsc = false;





    /**
     * Row tap: in edit mode it toggles the row's selection, otherwise it opens a folder or acts on
     * a file according to its sync state.
     */
    private BaseQuickAdapter.OnItemClickListener OnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onClick(BaseQuickAdapter adapter, View view, int i) {
            // A tap whose position lies past the end of the current list is ignored.
            if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
                if (m_ListFileModel_NetworkDisks.size() > i) {
                    // Refreshes the breadcrumb first so it matches currentParentIds before any
                    // navigation below.
                    loadFilePathData();
                    // In edit mode a tap only flips the row's membership in the selection; nothing
                    // is opened or downloaded.
                    if (boolEditMode) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(i))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(i));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(i));
                        }
                    } else {
                        boolean boolIsDir = m_ListFileModel_NetworkDisks.get(i).isDir();
                        String strFileId = m_ListFileModel_NetworkDisks.get(i).getFileId();
                        String strName = m_ListFileModel_NetworkDisks.get(i).getFileName();

                        // Opening a folder pushes its id to the front of currentParentIds and
                        // remembers its name; a tap on the folder that is already current does not
                        // push it a second time. The page is reset to 1 before the reload.
                        if (boolIsDir) {
                            // open the folder
                            if (!currentParentIds.get(0).equalsIgnoreCase(strFileId)) {
                                currentParentIds.add(0, strFileId);
                                currentParentName.put(strFileId, strName);
                            }
                            mCurrentPageNo = 1;
                            getMyCloudFileModels(currentParentIds.get(0));
                        } else {
                            // Archives (judged by file name) first get the cloud/local unzip
                            // choice; choosing local unzip from there comes back to itemClick_Data
                            // for this row.
                            if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(i).getFileName()) && !m_ListFileModel_NetworkDisks.get(i).isDir()) {
                                showSelectUnzipMode(true, m_ListFileModel_NetworkDisks.get(i));
                            } else {
                                itemClick_Data(m_ListFileModel_NetworkDisks.get(i));
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * Long press opens the operation menu for one row, only outside edit mode and only when the
     * network check passes. Returning true consumes the press so no tap follows.
     */
    private final BaseQuickAdapter.OnItemLongClickListener OnItemLongClickListene = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onLongClick(BaseQuickAdapter adapter, View view, int i) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
                    if (i < m_ListFileModel_NetworkDisks.size()) {
                        if (getHoldingActivity().checkNetworkAvailable(true)) {
                            showDialogOperatioMenus_Share(i);
                        }
                    }
                }
            }
            return true;
        }
    };




    /**
     * Tap on a row's state icon. The icon's tag holds the adapter position set in
     * onBindViewHolder, and the switch picks the dialog for that sync state as computed by
     * getMyCloudFileState, passing false so every dialog asks before acting.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // Repeated taps inside the fast-click window are dropped.
                if (GCFastClickUtils.isNotFastClick()) {
                    // the tag holds the item position
                    int position = Integer.parseInt(v.getTag().toString());
                    int state = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();

                    // States 1 and 11 go to showDialogState2 (only 11 may sync); 2, 3, 4, 21, 31
                    // and 41 go to showDialogState3 with the matching message text; 0 goes to the
                    // download prompt. Any other value shows nothing.
                    switch (state) {
                        case 0: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7070\u8272\u7403");
                            showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                            break;
                        }
                        case 1: {
                            showDialogState2(false, m_ListFileModel_NetworkDisks.get(position), false);
                            break;
                        }
                        case 2: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1), false);
                            break;
                        }
                        case 3: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
                            break;
                        }
                        case 4: {
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
                            break;
                        }
                        case 11: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState2(false, m_ListFileModel_NetworkDisks.get(position), true);
                            break;
                        }
                        case 21: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync11), true);
                            break;
                        }
                        case 31: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
                            break;
                        }
                        case 41: {
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
                            break;
                        }
                    }

                    // Every state above 1, that is any changed or conflicting file, also logs one
                    // extra analytics event.
                    if (state > 1) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES_RED");
                    }
                }
            }
        }
    };


    // click handler of the edit mode tool bar
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Edit tool bar buttons act on m_ListFileModel_NetworkDisksSelected; with no network
            // nothing happens.
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (v.getId() == R.id.buttonOperationTransform) {
                    // 3D transform
                    if (getHoldingActivity().checkFunctionPointAvailable("mcv_3D_models_view")) {
                        // Transform uses only the first selected item; the tool bar shows this
                        // button only when at most one 3D model is selected.
                        transformBatch3D(m_ListFileModel_NetworkDisksSelected.get(0).getFileId(), true);
                    } else {
                        // Without the 3D view function point the request is parked here; event
                        // 16777209 in onReceiveEvent later starts transformBatch3D with these
                        // values.
                        m_strTransformFileId_Current = m_ListFileModel_NetworkDisksSelected.get(0).getFileId();
                        m_boolTransformStatus = true;
                    }
                } else if (v.getId() == R.id.buttonOperationSync) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                    // A null file means sync every selected file in turn.
                    syncNetworkFiles(false, null);
                } else if (v.getId() == R.id.buttonOperationMove) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                    // A null item means move the whole selection.
                    moveNetworkFiles(null);
                } else if (v.getId() == R.id.buttonOperationDelete) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                    // A null model means delete the whole selection, one round per file.
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };



    /**
     * Breadcrumb texts in root-first order; rebuilt from currentParentIds by loadFilePathData and
     * also handed to GCXrefManager when formatMyCloudData makes each row's network path.
     */
    private List<String> listFilePathShow = new ArrayList<>();


    /**
     * Menu id set for the long-press menu; showDialogOperatioMenus_Share picks one set by file
     * kind each time it opens.
     */
    private int[] intOperationMenus = null;

    //是否 选择相关操作启用
    private boolean boolEditMode = false;

  //Http请求取消



    // 对话框-公共弹框
    private boolean boolSyncTaskCancel, boolSyncTaskRunning;





    /**
     * Position in the current delete batch. It is -1 before any delete, the confirm button sets it
     * to 0, and messages 900 and 901 add one before starting the next round.
     */
    private int deleteIndex = -1;


    //是否取消提取标注信息
    private boolean boolCancelLoadingNoteInfo = false;

    /**
     * Media files attached to the notes of the file being synced; each gets a file key once
     * uploaded, and checkUploadNoteInfoFileFinish tests whether every one has a key.
     */
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();

    /**
     * Index of the next media file to upload in m_CADNoteInfoChildFileList; the upload URL at the
     * same index of the OSS config is used for it.
     */
    private int m_UploadNoteIndex = -1;


    /**
     * Share validity value chosen in shareFilesDialog; that dialog preselects the second option
     * and stores its value here.
     */
    private String defaultValidityTime = "";

    /**
     * Note visibility choice for sharing, 1 visible and 0 hidden; it keeps the last choice between
     * dialogs.
     */
    private int defaultNoteIsVisibility = 1;



    /**--------------同步工具区--------------*/
    //树形结构加载总量
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;


    /**
     * Folder ids of the current path, the current folder first
     */
    private List<String>				currentParentIds	= new ArrayList<String>();

    /**
     * Folder names by folder id
     */
    private Map<String, String>	currentParentName	= new HashMap<String, String>();

    /**
     * Flag parked with m_strTransformFileId_Current when the 3D view function point was missing;
     * event 16777209 replays both.
     */
    private boolean m_boolTransformStatus = false;


    /**
     * File id of a transform waiting for event 16777209, empty when none; transformBatch3D and
     * event 15728641 clear it.
     */
    private String m_strTransformFileId_Current = "";



    /**
     * Display name handed to CADFiles3DActivity when a transformed model is opened; set when a 3D
     * row is tapped.
     */
    private String m_strTransformFileName_Current = "";


    //保存为功能 文件对象
    private FileModel_NetworkDisk mSaveAsFileModel;



    /**
     * Folder to open once it appears among the loaded records in message 200; cleared after the
     * jump so it happens once.
     */
    String strSkipFolderId = "";

    /**
     * File to scroll to after the rows are shown in message 100; cleared once found.
     */
    String strSkipFileId = "";

    /**
     * Main-looper handler receiving every numbered message of this screen; created in the
     * constructor so it exists before any view or request does.
     */
    public  Handler handlerFragmentChild;

    /**
     * Folder id read from getPdf2CadDwgFolderId, opened by message 200 when no strSkipFolderId is
     * pending; the stored preference is cleared once used.
     */
    String strSkipChildFolderId = "";


    /*---------------同步区---------------*/
    private boolean p_boolFileFreeze = false;


    public FragmentTab2_0() {
        // Bound to the main looper, so callbacks running on other threads can post here and all UI
        // work in the cases below runs on the main thread.
        handlerFragmentChild = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 flips edit mode and redraws the tool bars and rows.
                    case 1:
                        // toggle edit mode
                        boolEditMode = !boolEditMode;
                        showEditMode();
                        break;
                    // Message 2 carries a Boolean: true selects every row, false clears the
                    // selection.
                    case 2:
                        // select all / clear selection
                        if ((Boolean) msg.obj) {
                            addFileModelSelected(m_ListFileModel_NetworkDisks);
                        } else {
                            clearFileModelSelected();
                        }
                        showEditModeOperitionToolsBar();
                        break;
                    // Message 77 is sent once by firstLoadData and loads the root folder with the
                    // loading dialog shown.
                    case 77:
                        loadCloudInfo(true);
                        break;
                    // Message 100 carries the row models built by formatMyCloudData; a null obj,
                    // posted when formatting failed, shows an empty list.
                    case 100:
                        try {
                            List<FileModel_NetworkDisk> fileModels = new ArrayList<>();
                            if (msg.obj != null) {
                                fileModels = (List<FileModel_NetworkDisk>) msg.obj;
                            }
                            if (fileModels == null) {
                                fileModels = new ArrayList<>();
                            }

                            // A non-empty list shows the banner according to p_boolFileFreeze set
                            // while formatting; an empty list has no records to judge, so the
                            // banner is hidden and getDrawingUploadCheckFreeze asks the server
                            // instead.
                            if (fileModels.size() > 0) {
                                setFreezeBannerView(p_boolFileFreeze);
                            } else {
                                setFreezeBannerView(false);
                                getDrawingUploadCheckFreeze();
                            }

                            // Both fields now refer to one list object, so the folder-name check
                            // in showDialogFolderAdd sees exactly what is displayed.
                            m_ListFileModel_NetworkDisks = fileModels;
                            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;

                            // The adapter receives the new list object as a whole.
                            mGCLoadMoreAdapter.submitList(m_ListFileModel_NetworkDisks);

                            // scroll to the file that is to be shown
                            if (!TextUtils.isEmpty(strSkipFileId)) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int cnt = m_ListFileModel_NetworkDisks.size();
                                        for (int i = 0; i < cnt; i++) {
                                            if (m_ListFileModel_NetworkDisks.get(i).getFileId().equalsIgnoreCase(strSkipFileId)) {
                                                strSkipFileId = "";
                                                boolCancelLoading = true;
                                                recyclerView_DataShow.smoothScrollToPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }, 50);
                            } else {
                                // boolCancelLoading stays false while a folder jump is pending and
                                // becomes true otherwise; while true, the replies of
                                // getDrawingUploadCheck and getFolderNew are ignored until
                                // showDataLoadingProgress resets it.
                                if (TextUtils.isEmpty(strSkipFolderId)) {
                                    boolCancelLoading = true;
                                } else {
                                    boolCancelLoading = false;
                                }
                            }

                            // Re-syncs the select-all box, the count text and the bottom tool bar
                            // with the new rows.
                            refreshFileModelSelected();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Runs after both success and failure so the loading dialog never outlives
                        // the format step.
                        hideDataLoadingProgress();
                        break;
                    // Message 200 carries one page of raw records from getFolderDrawingList; the
                    // block is synchronized on the handler object.
                    case 200:
                        synchronized (this) {
                            try {
                                // Page 1 starts a fresh accumulation; any later page appends to
                                // what is already loaded.
                                if (m_ListMyCloudFiles == null || mCurrentPageNo == 1) {
                                    m_ListMyCloudFiles = new ArrayList<>();
                                }

                                MyCloudFile findFile = null;

                                boolean boolFindOpenFolder = false;
                                boolean boolFindOpenFile = false;
                                if (msg.obj != null) {
                                    List<MyCloudFile> folderDrawings = (List<MyCloudFile>) msg.obj;
                                    m_ListMyCloudFiles.addAll(folderDrawings);

                                    // a short page means there is nothing more to load
                                    boolean boolCancleLoadMore = false;
                                    // Example: with a page size of 80, a full page of 80 leaves
                                    // load-more available, while a page of 37 marks the end of the
                                    // folder.
                                    if (folderDrawings != null && folderDrawings.size() < mCurrentPageSize) {
                                        boolCancleLoadMore = true;
                                    }
                                    FragmentTab2_0.this.checkLoadMore(!boolCancleLoadMore);
                                }

                                // A pending folder jump takes priority over a pending child-folder
                                // jump; both search every record loaded so far, not only the
                                // newest page.
                                if (!TextUtils.isEmpty(strSkipFolderId)) {
                                    for (MyCloudFile file : m_ListMyCloudFiles) {
                                        if (file.getId().equalsIgnoreCase(strSkipFolderId)) {
                                            boolFindOpenFolder = true;
                                            findFile = file;
                                            break;
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(strSkipChildFolderId)) {
                                    for (MyCloudFile file : m_ListMyCloudFiles) {
                                        if (file.getId().equalsIgnoreCase(strSkipChildFolderId)) {
                                            boolFindOpenFile = true;
                                            findFile = file;
                                            break;
                                        }
                                    }
                                }

                                // Found: the folder is pushed as current and loaded from page 1,
                                // and the skip id is cleared so the jump is taken only once.
                                if (boolFindOpenFolder) {
                                    // open the folder that is to be shown
                                    currentParentIds.add(0, strSkipFolderId);
                                    currentParentName.put(strSkipFolderId, findFile.getName());
                                    strSkipFolderId = "";
                                    mCurrentPageNo = 1;
                                    getMyCloudFileModels(currentParentIds.get(0));
                                } else if (boolFindOpenFile) {
                                    // Same for the child folder; the preference is cleared too, so
                                    // initDataFragment and event 892679679 do not pick the id up
                                    // again.
                                    currentParentIds.add(0, strSkipChildFolderId);
                                    currentParentName.put(strSkipChildFolderId, findFile.getName());
                                    strSkipChildFolderId = "";
                                    AppSharedPreferences.getInstance().setPdf2CadDwgFolderId("");
                                    mCurrentPageNo = 1;
                                    getMyCloudFileModels(currentParentIds.get(0));
                                } else {
                                    // No jump: the accumulated records are cached under this
                                    // folder id, which getMyCloudFileModels reads when offline,
                                    // and then formatted.
                                    AppSharedPreferences.getInstance().setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                                    formatMyCloudData();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        break;
                    // Message 300: a download in the sync flow finished; a running sync continues
                    // with its next file, otherwise the list is rebuilt from the records already
                    // loaded.
                    case 300:
                        try {
                            hideDataLoadingProgress();
                            hideProgressTask();

                            if (boolSyncTaskRunning) {
                                syncFileTask(false);
                            } else {
                                formatMyCloudData();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    // Message 301: a download for opening finished; msg.obj is the local path
                    // opened with the app's viewer.
                    case 301:
                        try {
                            hideDataLoadingProgress();
                            hideProgressTask();
                            formatMyCloudData();

                            if (msg.obj != null) {
                                String strVal = msg.obj.toString();
                                GCFileUtils.openFileByApp(mContext, "cloud", strVal, false);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    // Message 310: a download failed or its path was refused; a running sync moves
                    // on to its next file.
                    case 310:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        }
                        break;
                    // Message 400: an upload in the sync flow finished; the sync continues, or the
                    // current folder is reloaded.
                    case 400:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        } else {
                            getMyCloudFileModels(currentParentIds.get(0));
                        }
                        break;
                    // Message 401: an upload started by a row tap finished; msg.obj is the local
                    // file, which is opened.
                    case 401:
                        hideDataLoadingProgress();
                        hideProgressTask();

                        if (msg.obj != null) {
                            String strVal = msg.obj.toString();
                            GCFileUtils.openFileByApp(mContext, "cloud", strVal, false);
                        }
                        break;
                    // Messages 410 to 412 report a failed upload; a running sync skips to its next
                    // file.
                    case 410:
                    case 411:
                    case 412:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));

                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        }
                        break;
                    // Messages 800 and 1000 end a successful change to the folder (getFolderNew
                    // posts 1000); the folder is reloaded from page 1 with the loading dialog.
                    case 800:
                    case 1000:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        mCurrentPageNo = 1;
                        getFolderDrawingList(currentParentIds.get(0), true);
                        break;
                    // Message 801 shows an error without reloading.
                    case 801:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        break;
                    // Message 900: one delete finished; deleteIndex advances and the next round
                    // starts.
                    case 900:
                        hideDataLoadingProgress();
                        hideProgressTask();

                        // continue with the next file to delete
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                        break;
                    // Message 901: one delete failed; the batch still advances, so one failure
                    // does not stop the remaining files.
                    case 901:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        break;
                    // Message 902 clears the selection and reloads the current folder.
                    case 902:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        clearFileModelSelected();
                        getMyCloudFileModels(currentParentIds.get(0));
                        break;
                    // Message 1001 only closes the progress dialogs; getFolderNew posts it when
                    // creating a folder failed.
                    case 1001:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        break;
                    // Message 1100 starts the note upload for the file model carried in msg.obj.
                    case 1100:
                        try {
                            if (msg.obj != null) {
                                uploadNoteInfo((FileModel_NetworkDisk) msg.obj);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    // Message 1101 ends a note sync step and is posted by showUploadNoteInfoTips:
                    // a running sync continues, otherwise page 1 of the folder is reloaded.
                    case 1101:
                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        } else {
                            mCurrentPageNo = 1;
                            getFolderDrawingList(currentParentIds.get(0), true);
                        }
                        break;
                    // Message 1288 shows the unzip tips dialog without a file when obj is set.
                    case 1288:
                        if (msg.obj != null) {
                            showSelectUnzipMode(false, null);
                        }
                        break;
                    // Message 1344: the save-as download failed.
                    case 1344:
                        GCLogUtils.e("downloadCloudFile_To_Local onError =111\u4e91\u56fe\u6587\u4ef6\u53e6\u5b58\u5931\u8d25");

                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_downloadfailed));
                        break;
                    // Message 1388: the save-as download finished; msg.obj is the saved path,
                    // offered for opening its folder.
                    case 1388:
                        GCLogUtils.d("downloadCloudFile_To_Local onSuccess =111\u4e91\u56fe\u6587\u4ef6\u53e6\u5b58\u5b8c\u6210");

                        hideDataLoadingProgress();
                        hideProgressTask();

                        showSaveAsFileSuccessDialog(msg.obj.toString());
                        break;
                    // Message 888801 is one 3D status poll whose bundle carries the file id and
                    // the open flag; a poll arriving after the loop flag was cleared is dropped.
                    case 888801:
                        // polling of the 3D transform task status
                        if (bool_checkTaskStatus3D_888801_Loop) {
                            if (msg.getData() != null) {
                                Bundle bundle = msg.getData();
                                String strFileId = bundle.getString("fileId", "");
                                boolean boolOpen3D = bundle.getBoolean("boolOpen3D");
                                checkTaskStatus3D(strFileId, boolOpen3D, false);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        };
    }

	
	
	/** 手动勾选 文件夹 */
	private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk){
		// No duplicate check here; the row tap path tests checkFileModelSelected before calling.
		// notifyDataSetChanged redraws every row's checkbox.
		if(mGCLoadMoreAdapter==null || fileModel_NetworkDisk==null 
				|| m_ListFileModel_NetworkDisksSelected==null){
			return;
		}
		m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
		mGCLoadMoreAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}

	/** 全选 文件夹 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> localFileModels) {
		if (mGCLoadMoreAdapter == null || localFileModels == null
				|| m_ListFileModel_NetworkDisksSelected == null) {
			return;
		}

		// Select all replaces the selection with every row of the given list, so repeating
		// select-all does not add entries twice.
		m_ListFileModel_NetworkDisksSelected.clear();
		for (FileModel_NetworkDisk localFileModel : localFileModels) {
			m_ListFileModel_NetworkDisksSelected.add(localFileModel);
		}
		mGCLoadMoreAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
		
		// Logged only for select-all, not for single picks.
		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
	}

	/** 文件夹 是否已经被选择 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Linear scan by file id ignoring case; a null list or model gives false. The adapter
		// calls this for every bound row, so its cost grows with selection size.
		if (m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null) {
			for (FileModel_NetworkDisk mCloudFile : m_ListFileModel_NetworkDisksSelected) {
				if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(mCloudFile.getFileId())) {
					return true;
				}
			}
		}
		return false;
	}

	/** 清空 文件夹选择 */
	private void clearFileModelSelected() {
		// Nothing is cleared until setDataAdapter has created the adapter.
		if (mGCLoadMoreAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
			}
			mGCLoadMoreAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}


	/**
	 * The argument of LoadState.NotLoading marks whether the end of the list has been reached:
	 * with more pages the footer can still load, otherwise it shows the end state.
	 */
	private void checkLoadMore(boolean boolHasMore){
		if(boolHasMore){
			mHelper.setTrailingLoadState(new LoadState.NotLoading(false));
		}else{
			mHelper.setTrailingLoadState(new LoadState.NotLoading(true));
		}
	}

	
	/**
	 * Gets a file onto the device. If GCFileUtils finds an earlier downloaded copy, it is copied
	 * into FOLDERDOWNLOAD_PATH/<fileId>/ and renamed to the cloud name instead of being
	 * downloaded; otherwise getDrawingDownload fetches it. Either way the same continuation runs
	 * afterwards.
	 */
	private void checkDownloadFiles(boolean boolOnItemClick,FileModel_NetworkDisk fileModel_NetworkDisk){
		try {
			String filePathLocal=GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
			if((GCFileUtils.isFileExist(filePathLocal))){
        		String fileName=fileModel_NetworkDisk.getFileName();
				String fileId=fileModel_NetworkDisk.getFileId();

		        showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName(),
						LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
		        long lngRangeEnd=fileModel_NetworkDisk.getFileSize();
		        // The progress dialog takes the total first and the amount done second; e.g. a
		        // 900-byte file shows 300 of 900 here and 900 of 900 once the copy is in place.
		        showProgressTaskValue(lngRangeEnd,lngRangeEnd/3);
				String folderDownload=FOLDERDOWNLOAD_PATH+File.separator+fileId+File.separator;

				GCFileUtils.createDir(folderDownload);
				GCFileUtils.copyFileTo(filePathLocal,folderDownload);
				// The copy keeps the cached file name until renamed here to the cloud name; the
				// returned path is the one stored and opened.
				filePathLocal=GCFileUtils.renameFile(folderDownload+ GCFileUtils.getFileName(filePathLocal), fileName);
				
				fileModel_NetworkDisk.setFilePath(filePathLocal);
				// The MD5 saved now is the baseline getMyCloudFileState compares with later to
				// detect local edits.
				fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
				AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),fileModel_NetworkDisk.toString());
				showProgressTaskValue(lngRangeEnd,lngRangeEnd);
		        
				if(!boolOnItemClick){
					// In the sync flow, states 0, 31 and 41 go through note sync next; any other
					// state continues the queue through message 300.
					if(fileModel_NetworkDisk.getFileState()==0 ||
							fileModel_NetworkDisk.getFileState()==31 ||
							fileModel_NetworkDisk.getFileState()==41){
						syncNoteInfoCheck(boolOnItemClick,fileModel_NetworkDisk);
					}else{
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 300;
						msg.obj=filePathLocal;
						handlerFragmentChild.sendMessage(msg);
					}
				}else{
					// Opened by a tap: a file with notes fetches them before message 301 opens it.
					if(fileModel_NetworkDisk.getNoteCount()>0){
						downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
					}else{
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 301;
						msg.obj=filePathLocal;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}else{
				getDrawingDownload(boolOnItemClick,fileModel_NetworkDisk);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 310;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	
	/** 创建文件夹 分享 */
	private void createShare(FileModel_NetworkDisk fileModel_NetworkDisk, String password, int expireDays) {
		// Creates a share link on the server and hands the returned text to the system share
		// sheet.
		showDataLoadingProgress();
		NewBaseAPI.createShare(fileModel_NetworkDisk.getFileId(), password, expireDays, new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onError(Throwable throwable, boolean b) {
				super.onError(throwable, b);
				hideDataLoadingProgress();

				Log.e("Ren", "Create Share onError = " + throwable.getMessage());
				GCToastUtils.showToastPublic(getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(PublicResponseJSON result) {
				hideDataLoadingProgress();
				try {
					if (result.isSuccess()) {
						// The share text is the content field of the data JSON; a missing field
						// becomes an empty string before sharing.
						String shareContent = JSON.parseObject(result.getData()).getString("content");
						if (TextUtils.isEmpty(shareContent)) {
							shareContent = "";
						}

						AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
						GCShareUtils gcShareUtils = new GCShareUtils(mContext);
						gcShareUtils.shareToSystem(
								getHoldingActivity(),
								shareContent,
								mContext.getResources().getString(R.string.share_dwg)
						);
					} else {
						// Failure responses go to the shared account error handler.
						AppException.handleAccountException(mContext, result);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					GCToastUtils.showToastPublic(getString(R.string.toast_error));
				}
			}
		});
	}


	/** 按 deleteIndex 删除选中的（或指定的）云盘文件，全部删完后刷新列表 */
	private void deleteNetworkFilesTask(FileModel_NetworkDisk mFileModel_NetworkDisk){
		// Deletes one file or folder per round, the one at deleteIndex. The batch is rebuilt at
		// each call from the argument or from the selection; the follow-up calls made by messages
		// 900 and 901 pass null, so those rounds read the selection list.
		try {
			List<FileModel_NetworkDisk> fileModel_NetworkDisks = new ArrayList<>();
			if(mFileModel_NetworkDisk==null){
				for(FileModel_NetworkDisk fileModel_NetworkDisk:m_ListFileModel_NetworkDisksSelected) {
					fileModel_NetworkDisks.add(fileModel_NetworkDisk);
				}
			}else {
				fileModel_NetworkDisks.add(mFileModel_NetworkDisk);
			}
			// An index outside the batch means the batch is done. Example: with two selected
			// items, indexes 0 and 1 are deleted, and the call with index 2 shows success, reloads
			// page 1 and clears the selection.
			if(fileModel_NetworkDisks.size()>0 && fileModel_NetworkDisks.size()>deleteIndex && deleteIndex>=0){
				if(fileModel_NetworkDisks.get(deleteIndex)!=null &&fileModel_NetworkDisks.get(deleteIndex).isDir()){
					// Folders and files use different delete calls; both report back through
					// handlerFragmentChild.
					MyCloudFileManager.getInstance().deleteCloudFolder(mContext,fileModel_NetworkDisks.get(deleteIndex).getFileId(),"0",0,0,
							handlerFragmentChild);
				}else{
					MyCloudFileManager.getInstance().deleteCloudFile(mContext,fileModel_NetworkDisks.get(deleteIndex).getFileId(),"0",0,0,
							handlerFragmentChild);
				}
			}else{
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				mCurrentPageNo=1;
				getMyCloudFileModels(currentParentIds.get(0));
				clearFileModelSelected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Opens the detail screen with a readable folder path; it is started with request 109, which
	 * reloads the folder on return with OK.
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk){
		String folderPath="";
		if(fileModel_NetworkDisk.isDir()){
			BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹详情");
		}else{
			BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "详情");
		}
		// currentParentIds runs from the current folder to the root and each name is prepended, so
		// ids [B, A, 0] named Docs, Plans and Cloud give "Cloud/Plans/Docs/".
		for(String currentParentId : currentParentIds){
			folderPath=currentParentName.get(currentParentId) + "/" + folderPath;
		}
		// The model gets the current folder as its parent before it is passed on.
		fileModel_NetworkDisk.setParentId(currentParentIds.get(0));

		Intent mIntent = new Intent(mContext, FileDetailMyCloudActivity.class);
		mIntent.putExtra("extra_file_from_key", "cloud");
		mIntent.putExtra("extra_file_detail_path", folderPath);
		mIntent.putExtra("extra_file_netdisk_model",fileModel_NetworkDisk);
		startActivityForResult(mIntent,109);
	}


	/** download 3D file to Local  */
	private void download3Dfile_SaveAs_Local(FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// Kept until the folder picked for request DOWNLOAD_LOCAL_3D_FILE comes back.
		mSaveAsFileModel = mFileModel_NetworkDisk;
		// The picker opens in select mode with no starting folder.
		Intent intent = new Intent(mContext, FileMoveActivity.class);
		intent.putExtra("fileOperateType", "select");
		intent.putExtra("folderPath", "");
		startActivityForResult(intent, DOWNLOAD_LOCAL_3D_FILE);
	}


	/** 下载线上图纸批注信息 */
	private void downloadNoteInfo(FileModel_NetworkDisk fileModel_NetworkDisk,boolean boolFirstDownload) {
		// Fetches the server notes of the drawing and merges them into the local note store of its
		// file path.
		final String strFileId = fileModel_NetworkDisk.getFileId();
		final String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
		NewBaseAPI.downloadNoteInfo(strFileId,strFilePathDwg,
				new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onSuccess(PublicResponseJSON result) {
				if (result.isSuccess()) {
					GCLogUtils.d("downloadNoteInfo success="+result.getData());
					// The merge uses the path captured when the call started, not whatever the
					// model holds when the reply arrives.
					List<CADNoteInfo> lstCADNoteInfo = JSON.parseArray(result.getData(), CADNoteInfo.class);
					CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, lstCADNoteInfo);

					// Tells the server the merge is done; that reply is ignored.
					NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
					// When this is not the first download, local note changes are uploaded right
					// after the merge through uploadNoteInfo.
					if(!boolFirstDownload){
						uploadNoteInfo(fileModel_NetworkDisk);
					}
				}else {
					GCLogUtils.d("downloadNoteInfo error="+result.getData());
				}

				// After a user cancel no tip and no next step is started from here.
				if(boolCancelLoadingNoteInfo){
					return;
				}
				// A first download ends the step with showUploadNoteInfoTips(0), which posts
				// message 1101 without delay; an error uses code 1, which delays it by 2000 ms.
				if(boolFirstDownload){
					showUploadNoteInfoTips(0);
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				GCLogUtils.d("downloadNoteInfo error="+throwable.getMessage());
				if(boolCancelLoadingNoteInfo){
					return;
				}
				if(boolFirstDownload){
					showUploadNoteInfoTips(1);
				}
			}
		});
	}


	/**
	 * Asks the server for the transform status of a 3D file and hands it to
	 * checkTaskStatus3D_Show; boolFirstCheck is true for a row tap and false for the timed polls.
	 */
	private void checkTaskStatus3D(FileModel_NetworkDisk fileModel_NetworkDisk,final boolean boolOpen3D,final boolean boolFirstCheck){
		if(!checkNetworkAvailable(true)){
			return;
		}
		String fileId=fileModel_NetworkDisk.getFileId();
		showDataLoadingProgress();
		NewBaseAPI.checkTaskStatus3D(fileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onSuccess(PublicResponseJSON result) {
				hideDataLoadingProgress();
				GCLogUtils.d("checkTaskStatus3D 请求成功=" + result);
				if(result.isSuccess()){
					FileModel fileModel = JSON.parseObject(result.getData(), FileModel.class);
					if(fileModel!=null){
						checkTaskStatus3D_Show(fileId, boolOpen3D, fileModel.getTransformStatus(), boolFirstCheck);
					}else{
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
					}
				}else{
					// Expired login: the stored login info is cleared.
					if(result.isReLogin(result.getRtnCode())){
						getHoldingActivity().clearLoginInfo();
					}else if("0202026".equalsIgnoreCase(result.getRtnCode())){
						fileModel_NetworkDisk.setTransformStatus(0);
						mGCLoadMoreAdapter.notifyDataSetChanged();
						if(!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips",false)){
							getHoldingActivity().showDialogIKnow_Public_CallBack(mContext,
									mContext.getResources().getString(R.string.public_prompt),
									mContext.getResources().getString(R.string.cad_3d_main_open_error),
									mContext.getString(R.string.guide_view_tips_close),
									true,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {
											// The preference is stored as whether the dialog
											// returned button index 1.
											AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips",i==1);
										}
									});
						}else{
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
						}
					}else if(result.isFileDelete()){
						// A deleted file is also removed from the recent-files list.
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
						ApplicationStone.getInstance().removeRecentOpenFiles(fileId);
					}else{
						AppException.handleAccountException(mContext,result);
					}
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				hideDataLoadingProgress();
				GCLogUtils.e("checkTaskStatus3D", throwable.getMessage());
				GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
			}
		});
	}


	/**
	 * Builds a bare model holding only the id, used by the poll message where no row model is
	 * available.
	 */
	private void checkTaskStatus3D(String fileId,final boolean boolOpen3D,final boolean boolFirstCheck){
		FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
		fileModel_NetworkDisk.setFileId(fileId);
		checkTaskStatus3D(fileModel_NetworkDisk,boolOpen3D,boolFirstCheck);
	}


	/**
	 * Acts on a transform status; the branches treat 0 as running, 1 as done, 2 as failed and 3 as
	 * not yet started, and any other value as an error.
	 */
	private void checkTaskStatus3D_Show(final String fileId,final boolean boolOpen3D,final int transformStatus,final boolean boolFirstCheck){
		switch (transformStatus){
			case 0:
				// Status 0 on the first check only tells the user and refreshes; on a poll, the
				// next poll is scheduled 3000 ms later while the loop flag is still set.
				if(boolFirstCheck){
					GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
					refreshData_All(false);
				}else{
					if(bool_checkTaskStatus3D_888801_Loop){
						Message msg = handlerFragmentChild.obtainMessage();
						Bundle bundle=new Bundle();
						bundle.putString("fileId",fileId);
						bundle.putBoolean("boolOpen3D",boolOpen3D);
						msg.setData(bundle);
						msg.what = 888801;
						handlerFragmentChild.sendMessageDelayed(msg, 3000);
					}
				}
				break;
			// Status 1 closes the waiting popup and opens the 3D viewer, passing the file id as
			// its input path.
			case 1:
				transformBatch3D_Waiting_Close();
				Intent intent = new Intent(mContext, CADFiles3DActivity.class);
				intent.putExtra("isAppInOrOut", true);
				intent.putExtra("open3DFrom", 1);
				intent.putExtra("fileName_Input", m_strTransformFileName_Current);
				intent.putExtra("filePath_Input", fileId);
				mContext.startActivity(intent);
				refreshData_All(false);
				break;
			// Status 2 closes the popup, shows the failure dialog and refreshes the list.
			case 2:
				transformBatch3D_Waiting_Close();
				transformBatch3D_Error_Show();
				refreshData_All(false);
				break;
			// Status 3 starts a transform with the open flag inverted: a row tap (true) becomes
			// transformBatch3D(id, false), which shows the waiting popup and polls. Without the
			// function point the request is parked for event 16777209.
			case 3:
				boolean valid_3D_models_view = getHoldingActivity().checkFunctionPointAvailable("mcv_3D_models_view");
				if (valid_3D_models_view) {
					transformBatch3D(fileId,!boolOpen3D);
				} else {
					m_strTransformFileId_Current=fileId;
					m_boolTransformStatus=!boolOpen3D;
				}
				break;
			default:
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				break;
		}
	}


	/**
	 * True when every media file has an OSS key; a null or empty list counts as finished, so files
	 * without media go straight to the note upload.
	 */
	private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> list_CADNoteInfoChildFile){
		if(list_CADNoteInfoChildFile!=null && list_CADNoteInfoChildFile.size()>0){
			for(CADNoteInfoChildFile cadNoteInfoChildFile:list_CADNoteInfoChildFile){
				if(TextUtils.isEmpty(cadNoteInfoChildFile.getFileKey())){
					return false;
				}
			}
		}
		return true;
	}


    //从服务器获取笔记信息并打开文件
    private void downloadNoteInfo_OpenFile(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Like downloadNoteInfo, but it always ends with message 301, so the file opens whether
        // the note fetch worked or not.
        String strFileId = fileModel_NetworkDisk.getFileId();
        String strFilePathDwgOpen = fileModel_NetworkDisk.getFilePath();
        NewBaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error=" + ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success=" + result.getData());
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, JSON.parseArray(result.getData(), CADNoteInfo.class));
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
                    });
                } else {
                    // A failure response still opens the file, after a note sync error toast.
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }


    //第一次加载
    private void firstLoadData() {
        // Runs the first load once per fragment instance, 50 ms later through message 77.
        if (boolFirstShow) {
            boolFirstShow = false;
            handlerFragmentChild.sendEmptyMessageDelayed(77, 50);
        }
    }


    //格式化列表数据
    private void formatMyCloudData() {
        // Turns m_ListMyCloudFiles into row models on a worker thread and posts them as message
        // 100. The freeze flag is reset here and set again by any frozen record.
        p_boolFileFreeze = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The worker reads a copy taken here, so pages appended on the main thread meanwhile do
        // not disturb the loop.
        final List<MyCloudFile> listMyCloudFilesFormat = m_ListMyCloudFiles == null ? new ArrayList<MyCloudFile>() : new ArrayList<MyCloudFile>(m_ListMyCloudFiles);
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only keeps the field non-null for later appends; the loop below reads the
                    // snapshot.
                    if (m_ListMyCloudFiles == null) {
                        m_ListMyCloudFiles = new ArrayList<>();
                    }
                    List<FileModel_NetworkDisk> listFiles = new ArrayList<>();
                    for (MyCloudFile file : listMyCloudFilesFormat) {
                        // Type "0" marks a folder and "1" a file; other values leave isDir as the
                        // record had it.
                        if ("0".equalsIgnoreCase(file.getType())) {
                            file.setDir(true);
                        } else if ("1".equalsIgnoreCase(file.getType())) {
                            file.setDir(false);
                        }
                        int freeze = file.getFreeze();
                        // One frozen record is enough to turn on the freeze banner for the whole
                        // list in message 100.
                        if (freeze == 1) {
                            p_boolFileFreeze = true;
                        }
                        String parentId = file.getParentId() == null ? "" : file.getParentId();
                        String fileId = file.getId() == null ? "" : file.getId();
                        String fileName = file.getName() == null ? "" : file.getName();
                        String refId = file.getRefid() == null ? "" : file.getRefid();
                        String fileMD5 = file.getFileMD5() == null ? "" : file.getFileMD5();
                        long noteSize = file.getNoteSize();
                        int noteCount = file.getNoteCount();
                        int noteChangeCount = file.getNoteChangeCount();
                        int drawType = file.getDrawType();
                        long fileDateTime = file.getModifyTimestamp();
                        String fileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDateTime);
                        // The size comes from getFileSize when it is positive, otherwise from
                        // getSize.
                        long fileSize = file.getFileSize() > 0 ? file.getFileSize() : file.getSize();
                        String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                        String fileType = "";
                        if (!TextUtils.isEmpty(file.getFileType())) {
                            fileType = file.getFileType();
                        }
                        // A missing change counter is stored as "0" so getMyCloudFileState always
                        // has a value to compare.
                        String mcounter = TextUtils.isEmpty(file.getMcounter()) ? "0" : file.getMcounter();
                        int myNoteChangeCount = file.getNoteChangeCount();
                        boolean isDir = file.isDir();
                        // Folders get state -1, which the adapter's state switch hides.
                        int isFileState = 0;
                        if (isDir) {
                            isFileState = -1;
                        }
                        String fileIcon = "";
                        boolean isFileDownloaded = false;
                        String cacheMyCloudFilePath = "";
                        if (!isDir) {
                            // 3D files skip the local state check and use the server thumbnail key
                            // as their icon.
                            if (ApplicationStone.getInstance().isSupportFileType_3D(fileName)) {//3D文件特殊处理
                                fileIcon = file.getThumbkey();
                            } else {
                                //文件下载记录判定
                                isFileState = getMyCloudFileState(fileId, refId, fileName, mcounter, myNoteChangeCount, noteCount);
                                if (isFileState > 0) {
                                    isFileDownloaded = true;
                                }
                                cacheMyCloudFilePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(fileId);
                                // A downloaded drawing uses the icon made from its local copy,
                                // otherwise the server thumbnail key.
                                if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) && !isDir) {
                                    fileIcon = "";
                                    if (isFileDownloaded) {
                                        fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(cacheMyCloudFilePath);
                                    } else {
                                        fileIcon = file.getThumbkey();
                                    }
                                }
                            }
                        }
                        FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
                        fileModel_NetworkDisk.setDrawType(drawType);
                        fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                        fileModel_NetworkDisk.setParentId(parentId);
                        fileModel_NetworkDisk.setRefid(refId);
                        fileModel_NetworkDisk.setFileId(fileId);
                        fileModel_NetworkDisk.setFileName(fileName);
                        fileModel_NetworkDisk.setFileIcon(fileIcon);
                        fileModel_NetworkDisk.setFilePath(cacheMyCloudFilePath);
                        // Network path built from the file name and the current breadcrumb texts.
                        fileModel_NetworkDisk.setFilePath_network(GCXrefManager.getInstance().getNetworkPath(mContext, fileName, listFilePathShow));
                        fileModel_NetworkDisk.setFileDate(fileDateTime);
                        fileModel_NetworkDisk.setFileDateShow(fileDate);
                        fileModel_NetworkDisk.setFileSize(fileSize);
                        fileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
                        fileModel_NetworkDisk.setFileType(fileType);
                        fileModel_NetworkDisk.setFileState(isFileState);
                        fileModel_NetworkDisk.setDir(isDir);
                        fileModel_NetworkDisk.setDownload(isFileDownloaded);
                        fileModel_NetworkDisk.setFileMD5_Old(fileMD5);
                        fileModel_NetworkDisk.setMcounter(mcounter);
                        fileModel_NetworkDisk.setFileFreeze(freeze);
                        fileModel_NetworkDisk.setNoteSize(noteSize);
                        fileModel_NetworkDisk.setNoteCount(noteCount);
                        fileModel_NetworkDisk.setNoteChangeCount(noteChangeCount);
                        fileModel_NetworkDisk.setFileCate(file.getFileCate());

                        // 3D files are forced to state 0 and not downloaded; their transform
                        // status drives the row icon instead.
                        if (ApplicationStone.getInstance().isSupportFileType_3D(fileName) && !fileModel_NetworkDisk.isDir()) {//3D文件特殊处理
                            fileModel_NetworkDisk.setTransformStatus(file.getTransformStatus());
                            fileModel_NetworkDisk.setFileState(0);
                            fileModel_NetworkDisk.setDir(false);
                            fileModel_NetworkDisk.setDownload(false);
                        }

                        fileModel_NetworkDisk.setFileFrom("cloud");
                        listFiles.add(fileModel_NetworkDisk);
                    }
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 100;
                    message.obj = listFiles;
                    handlerFragmentChild.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 100;
                    message.obj = null;
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }


    //大图下载
    private void getDrawingDownload(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Downloads the drawing to FOLDERDOWNLOAD_PATH/<fileId>/<fileName>, replacing any old
        // copy, then continues exactly like checkDownloadFiles after its copy.
        String refid = fileModel_NetworkDisk.getRefid();
        String fileId = fileModel_NetworkDisk.getFileId();
        String fileName = fileModel_NetworkDisk.getFileName();
        // Id and name become path parts, so values with separators, ".", "..", NUL or nothing at
        // all are refused and reported as message 310 before anything is deleted or written.
        if (!isPlainPathName(fileId) || !isPlainPathName(fileName)) {
            Message message = handlerFragmentChild.obtainMessage();
            message.what = 310;
            message.obj = "";
            handlerFragmentChild.sendMessage(message);
            return;
        }
        String strFilePath = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator + fileName;
        // An old copy and its cached thumbnail are removed before the new download starts.
        if (GCFileUtils.isFileExist(strFilePath)) {
            GCFileUtils.deleteFile(strFilePath);
            getHoldingActivity().clearThumbnailPic(strFilePath);
        }

        showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
        // The handle is kept so the progress dialog's cancel button can abort this download.
        mHttpCancelable = MyCloudFileManager.getInstance().getDrawingDownloadNew(refid, "0", 0, strFilePath, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 310;
                message.obj = "";
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d("getDrawingDownload......", "=============" + current + "/" + total);
                showProgressTaskValue(total, current);
            }

            @Override
            public void onSuccess(File result) {
                // A success without a file on disk is treated as a failed download.
                if (result == null || !result.exists()) {
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 310;
                    message.obj = "";
                    handlerFragmentChild.sendMessage(message);
                    return;
                }
                fileModel_NetworkDisk.setFilePath(result.getPath());
                // New MD5 baseline and cache record, as in checkDownloadFiles.
                String fileMD5 = GCFileUtils.getFileMD5(result);
                fileModel_NetworkDisk.setFileMD5_Old(fileMD5);
                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                // A backup of the fresh download is made through GCFileUtils.backupDownloadFiles.
                GCFileUtils.backupDownloadFiles(result.getPath());

                if (!boolOnItemClick) {
                    if (fileModel_NetworkDisk.getFileState() == 0 || fileModel_NetworkDisk.getFileState() == 31 || fileModel_NetworkDisk.getFileState() == 41) {
                        syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 300;
                        message.obj = result.getPath();
                        handlerFragmentChild.sendMessage(message);
                    }
                } else {
                    if (fileModel_NetworkDisk.getNoteCount() > 0) {//有笔记，下载笔记记录
                        downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 301;
                        message.obj = result.getPath();
                        handlerFragmentChild.sendMessage(message);
                    }

                }
            }
        });
    }



    //单级路径名判定
    private static boolean isPlainPathName(String name) {
        // Accepts one plain path part: "plan.dwg" passes, while "", ".", "..", "a/b", "a\b" and
        // any name holding a NUL character fail.
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0 && name.indexOf('\0') < 0;
    }


    //大图上传check
    private void getDrawingUploadCheck(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, String strFilePath, boolean boolSyncNoteInfo) {
        // Asks the server whether the file may be uploaded. On success it either syncs notes only
        // (boolSyncNoteInfo), uploads the bytes before submitting, or submits at once, as the
        // returned config says.
        showDataLoadingProgress();
        NewBaseAPI.uploadFileCheck(strFilePath, fileModel_NetworkDisk.getFileId(), "0", 0, 0, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                hideProgressTask();
                GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                // After the user pressed cancel on the loading dialog the reply is ignored and
                // only the dialogs are hidden.
                if (!boolCancelLoading) {
                    if (result.isSuccess()) {
                        setFreezeBannerView(false);
                        // Note-only sync: the check acts as permission, and the note step starts
                        // with boolFirstDownload false so local notes are uploaded after the
                        // download merge.
                        if (boolSyncNoteInfo) {
                            syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, false);
                            return;
                        } else {
                            AppOSSConfig appOSSConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);
                            showProgressTask(mContext.getResources().getString(R.string.upload), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
                            // When isUploadFile is set, the bytes go to the returned upload URL
                            // first and the submit follows in its callback; otherwise the submit
                            // is sent directly with isUploadFile false.
                            if (appOSSConfig.isUploadFile()) {//上传文件到OSS服务器
                                uploadFileTo_OSS_Server(boolOnItemClick, fileModel_NetworkDisk, strFilePath, appOSSConfig.getUploadUrl(), appOSSConfig.getFileUploadSerialId());
                            } else {//提交OSS上传
                                uploadFileStart_OSS_Submit(boolOnItemClick, fileModel_NetworkDisk, strFilePath, false, appOSSConfig.getFileUploadSerialId());
                            }
                            // Returns without hiding the dialogs because the next step owns them.
                            return;
                        }
                    } else {
                        // On login expiry the sync flags are set to running and not cancelled
                        // before the login info is cleared.
                        if (result.isReLogin()) {
                            boolSyncTaskCancel = false;
                            boolSyncTaskRunning = true;
                            getHoldingActivity().clearLoginInfo();
                        } else if (result.isCode_0202001()) {//超过文件上传大小上限
                            getHoldingActivity().showFileSizeOverLimitMessage(mContext, result.getMsg());
                        } else {
                            AppException.handleAccountException(mContext, result);
                        }
                    }
                }
                hideDataLoadingProgress();
                hideProgressTask();
            }
        });
    }


    /**
     * Calls the upload check with an empty path and id only to learn whether the account is
     * frozen; the banner is shown for the code tested by isCode_0202011, and errors are ignored.
     */
    private void getDrawingUploadCheckFreeze() {
        NewBaseAPI.uploadFileCheck("", "", "0", 0, 0, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (!result.isSuccess()) {
                    if (result.isCode_0202011()) {//冻结
                        setFreezeBannerView(true);
                    }
                }
            }
        });
    }


    //获取云文件夹工程图列表
    private void getFolderDrawingList(String menuId, boolean boolShowLoading) {
        // Offline: the dialog is hidden, the footer shows an error and nothing is requested.
        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            hideDataLoadingProgress();
            loadMoreError();
            return;
        }
        // The page number is clamped to at least 1.
        mCurrentPageNo = Math.max(mCurrentPageNo, 1);
        // Snapshot of the page this request is for; replies are dropped once mCurrentPageNo has
        // moved. Example: page 2 is loading when a refresh sets page 1, so the late reply for page
        // 2 is ignored.
        final int requestPageNo = mCurrentPageNo;

        if (boolShowLoading) {
            showDataLoadingProgress();
        }
        // Requests one page of 80 items with the current filter, sort label and direction.
        NewBaseAPI.getFolderDrawingListNew(mContext, menuId, "0", 0, strSelectFilter, strSelectSort, boolSortAsc, mCurrentPageNo, 80, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A reply for a page other than the current one is outdated and is dropped.
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                hideDataLoadingProgress();
                swipeRefreshLayout.setRefreshing(false);
                loadMoreError();
                GCLogUtils.e("getFolderDrawingListNew", ex.getMessage());
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                if (requestPageNo != mCurrentPageNo) {
                    return;
                }
                hideDataLoadingProgress();
                swipeRefreshLayout.setRefreshing(false);

                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON != null) {
                    if (publicResponseJSON.isSuccess()) {
                        // bizData is decoded through NewBaseAPI.getResponseDataForAES before being
                        // parsed into the page.
                        MyCloudFileRS numberRS = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), MyCloudFileRS.class);
                        if (numberRS != null && numberRS.getCloudDwgList() != null) {
                            // A parsed page goes to message 200; every other outcome falls through
                            // to loadMoreError.
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 200;
                            message.obj = numberRS.getCloudDwgList();
                            handlerFragmentChild.sendMessage(message);
                            return;
                        }
                    } else {
                        if (publicResponseJSON.isReLogin()) {
                            getHoldingActivity().clearLoginInfo();
                        } else {
                            AppException.handleAccountException(mContext, publicResponseJSON);
                        }
                    }
                }

                // Reached for failure responses, unparsable replies and pages without a list.
                loadMoreError();
            }
        });
    }


    /**
     * Local state of a cloud drawing:
     * 0 not downloaded
     * 1 up to date
     * 2 local file changed
     * 3 cloud file changed
     * 4 both local and cloud file changed
     * 11, 21, 31, 41: the same states with changed notes
     */
    private int getMyCloudFileState(String fileid, String ReferenceId, String filename, String Mcounter,int GUID_LogicModel,int GUID_LogicModelDatabaseVersion) {
        // Derives the state from the download folder, the cached model and the note store: the
        // file MD5 against the saved one reveals a local edit, Mcounter against the cached one a
        // cloud change, and the note counters choose the note variants.
        int state = 0;

        try {
            // A file stored under its reference id is moved to the folder named by its file id
            String filePathOld = FOLDERDOWNLOAD_PATH + File.separator + ReferenceId + File.separator + filename;
            if (GCFileUtils.isFileExist(filePathOld)) {
                FileModel_NetworkDisk tempFileModel = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileid);
                if (tempFileModel != null) {
                    String filePathNew = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(filePathOld), fileid) + File.separator + filename;
                    tempFileModel.setFilePath(filePathNew);
                    tempFileModel.setNoteChangeCount(0);
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileid, tempFileModel.toString());
                } else {
                    GCFileUtils.deleteFile(filePathOld);
                }

            }

            // The state stays 0 when no copy exists at the id-based path.
            String filePath = FOLDERDOWNLOAD_PATH + File.separator + fileid + File.separator + filename;
            if (GCFileUtils.isFileExist(filePath)) {
                FileModel_NetworkDisk tempFileModel = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileid);
                if (tempFileModel != null) {
                    if (GCFileUtils.isFileExist(tempFileModel.getFilePath())) {
                        // The cached path is renamed to the current cloud name first, so a rename
                        // done in the cloud keeps the local copy.
                        String filePathRenamed = GCFileUtils.renameFile(tempFileModel.getFilePath(), filename);

                        String filemd5 = tempFileModel.getFileMD5_Old();
                        String filemd5Now = GCFileUtils.getFileMD5(filePathRenamed);
                        String Mcounter_Old = tempFileModel.getMcounter();
                        // True when the note change counter from the server differs from the
                        // cached one.
                        boolean boolChangeCount = GUID_LogicModel != tempFileModel.getNoteChangeCount();
                        boolean boolModified 		= CADNoteInfoUtils.checkCADNoteInfoModified(filePath);
                        boolean boolNoteInfoExist 	= CADNoteInfoUtils.checkCADNoteInfoExists(filePath);

                        // Content and counter both changed give 4, only the counter 3, only the
                        // content 2; a note change raises these to 41, 31 or 21. Example: a local
                        // edit with the same counter and no note change gives 2.
                        if (!filemd5.equalsIgnoreCase(filemd5Now) && !Mcounter_Old.equalsIgnoreCase(Mcounter)) {
                            if (!boolModified && !boolChangeCount) {
                                state = 4;
                            }else {
                                state = 41;
                            }
                        }else if (!Mcounter_Old.equalsIgnoreCase(Mcounter)) {
                            if (!boolModified && !boolChangeCount) {
                                state = 3;
                            }else {
                                state = 31;
                            }
                        }else if (!filemd5.equalsIgnoreCase(filemd5Now)) {
                            if (!boolModified && !boolChangeCount) {
                                state = 2;
                            }else {
                                state = 21;
                            }
                        }else {
                            // No file change: 11 when notes changed, or when the server holds
                            // notes (GUID_LogicModelDatabaseVersion above 0) but none exist
                            // locally; otherwise 1.
                            if (boolModified || boolChangeCount || (GUID_LogicModelDatabaseVersion > 0 && !boolNoteInfoExist))  {
                                state = 11;
                            }else {
                                state = 1;
                            }

                        }

                        // The renamed path is saved back so the cache follows the rename.
                        tempFileModel.setFilePath(filePathRenamed);
                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileid, tempFileModel.toString());
                    }
                } else {
                    // A copy without a cache record is adopted: a record is built from the current
                    // values and the file's MD5, and the state becomes 1.
                    tempFileModel = new FileModel_NetworkDisk();
                    tempFileModel.setMcounter(Mcounter);
                    tempFileModel.setRefid(ReferenceId);
                    tempFileModel.setFileId(fileid);
                    tempFileModel.setFileName(filename);
                    tempFileModel.setFilePath(filePath);
                    tempFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileid, tempFileModel.toString());
                    state = 1;
                }
            }

            return state;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception returns whatever state was reached so far, 0 if none.
        return state;
    }


    /**
     * Moves a local drawing to the folder of its cloud file id and updates its cache and notes
     */
    private void handleDrawingConflict(MyCloudFile myCloudFile, FileModel_NetworkDisk localFileModel, FileModel_NetworkDisk newFileModel) {
        // Runs only when the cloud id differs from the local one or the local id is empty.
        if (!myCloudFile.getFileId().equalsIgnoreCase(localFileModel.getFileId()) || TextUtils.isEmpty(localFileModel.getFileId())) {
            String fileId = myCloudFile.getFileId();
            String refid = myCloudFile.getRefid();
            String mcounter = myCloudFile.getMcounter();
            String fileName = myCloudFile.getFileName();
            // Renames the file to the cloud name, then its folder to the cloud id. Example:
            // .../0/old.dwg with id 123 and name new.dwg ends as .../123/new.dwg.
            String filePathNew = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(localFileModel.getFilePath(), fileName)), fileId) + File.separator + fileName;
            // View tags stored for the old path are moved to the new path.
            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(localFileModel.getFilePath(), filePathNew);
            newFileModel.setMcounter(mcounter);
            newFileModel.setRefid(refid);
            newFileModel.setFileId(fileId);
            newFileModel.setFileName(fileName);
            newFileModel.setFilePath(filePathNew);
            newFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew));
            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(newFileModel.getFileId(), newFileModel.toString());
            List<CADNoteInfo> listNoteInfo = CADNoteInfoUtils.getCADNoteInfoListAll(filePathNew);
            for (CADNoteInfo noteInfo : listNoteInfo) {
                // Notes in state 3 are left untouched; every other note is set to state 1 and
                // given the new file id.
                if (noteInfo.getState() != 3) {
                    noteInfo.setState(1);
                    noteInfo.setFileId(Long.parseLong(fileId));
                }
            }
            CADNoteInfoUtils.setCADNoteInfoList(filePathNew, listNoteInfo);
        }
    }


    /**
     * Also stops the pull-to-refresh spinner, so it serves both the dialog and the swipe path.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null) {
                mCustomDialogLoadingNoteInfo.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }


    /**
     * Resets the path to the root and reloads; message 200 then follows strSkipFolderId or
     * strSkipChildFolderId to the target folder.
     */
    private void gotoFolderAndPositionFile() {
        if (currentParentIds == null) {
            currentParentIds = new ArrayList<String>();
        }
        if (currentParentName == null) {
            currentParentName = new HashMap<String, String>();
        }
        currentParentIds.clear();
        currentParentName.clear();
        currentParentIds.add(0, "0");
        currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));

        mCurrentPageNo = 1;
        getMyCloudFileModels(currentParentIds.get(0));
    }


    /**
     * Builds the breadcrumb bar with its tap, touch and back handling.
     */
    private void initFilePathView(View view) {
        try {
            listFilePathShow	= new ArrayList<String>();
            mRecyclerView		= view.findViewById(R.id.RecyclerViewFilePath);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    helper.setText(R.id.textViewValue, item);
                    // Root and last entry share one color selector and the entries between use
                    // another; only the root gets the folder icon.
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else if (helper.getLayoutPosition() == listFilePathShow.size() - 1) {
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
                    }
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
                    } else {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (currentParentIds != null && currentParentIds.size() > 0) {
                        if (currentParentIds.size() > position) {
                            // Pops entries until the tapped one is current. Example: ids [C, B, A,
                            // 0] show as 0, A, B, C; tapping A at position 1 removes 4 - 1 - 1 = 2
                            // entries, leaving [A, 0].
                            int makeReducePosition = currentParentIds.size() - position - 1;
                            for (int i = makeReducePosition; i > 0; i--) {
                                currentParentIds.remove(0);
                            }
                            mCurrentPageNo = 1;
                            getMyCloudFileModels(currentParentIds.get(0));
                        }
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View v, int position) {

                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The global touch flag is set on press and cleared on release;
                            // returning false lets the touch continue to normal handling.
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
            view.findViewById(R.id.imageViewFolderIcon).setVisibility(View.GONE);
            view.findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Back pops one level unless only the root is left.
                    if (currentParentIds.size() > 1) {
                        currentParentIds.remove(0);
                        mCurrentPageNo = 1;
                        getMyCloudFileModels(currentParentIds.get(0));
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initFreezeBannerView(View view) {
        try {
            // The link text is underlined (paint flag 8 is the underline flag) and tapping it
            // opens the freeze info page.
            viewFreezeBanner = view.findViewById(R.id.viewFreezeBanner);
            ((TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink)).setAutoLinkMask(Linkify.ALL);
            ((TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink)).getPaint().setFlags(8);
            ((TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink)).getPaint().setAntiAlias(true);
            viewFreezeBanner.findViewById(R.id.textViewFreezeLink).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getHoldingActivity().setUmengDataAnalysis("DF_CLOUD_FREEZE_BANNER_DETAIL");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.account_user_storage_freezing_title));
                    intent.putExtra("url", NewBaseAPI.userFreezing(mContext));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Creates a folder under fileid; showDialogFolderAdd passes the new folder name as
     * ReferenceID, which is sent in two parameters.
     */
    private void getFolderNew(final String fileid,final String ReferenceID) {
        showDataLoadingProgress();
        NewBaseAPI.getFolderNew(fileid, ReferenceID,ReferenceID, "0", 0, 0, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                GCLogUtils.e("getFolderNew", "onError: " + ex.getMessage());
                // After a cancelled loading dialog no toast or message follows.
                if (!boolCancelLoading) {
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                Message msgUpdateData2Web	= handlerFragmentChild.obtainMessage();
                msgUpdateData2Web.what 		= 1001;
                msgUpdateData2Web.obj 		= "";
                    handlerFragmentChild.sendMessage(msgUpdateData2Web);
                }
            }

            @Override
            public void onSuccess(PublicResponseJSON publicMyCloudGetFolderOrFileJSON) {
                GCLogUtils.d("getFolderNew", "onSuccess: " + publicMyCloudGetFolderOrFileJSON);
                boolean isOk = false;
                try {
                    if (publicMyCloudGetFolderOrFileJSON != null) {
                        if (publicMyCloudGetFolderOrFileJSON.isSuccess()) {
                            isOk = true;
                        } else if (publicMyCloudGetFolderOrFileJSON.isReLogin()) {
                            getHoldingActivity().clearLoginInfo();
                        } else {
                            AppException.handleAccountException(getHoldingActivity(), publicMyCloudGetFolderOrFileJSON);
                        }
                    }


                } catch (Exception e) {
                    GCLogUtils.e("getFolderNew", "exception: " + publicMyCloudGetFolderOrFileJSON);
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_error));
                }
                // Success posts 1000, which reloads; anything else posts 1001, which only closes
                // the dialogs.
                if (!boolCancelLoading) {
                    if (isOk) {
                        Message msgUpdateData2Web	= handlerFragmentChild.obtainMessage();
                        msgUpdateData2Web.what 		= 1000;
                        msgUpdateData2Web.obj 		= "";
                        handlerFragmentChild.sendMessage(msgUpdateData2Web);
                    } else {
                        Message msgUpdateData2Web	= handlerFragmentChild.obtainMessage();
                        msgUpdateData2Web.what 		= 1001;
                        msgUpdateData2Web.obj 		= "";
                        handlerFragmentChild.sendMessage(msgUpdateData2Web);
                    }
                }
            }

        });
    }


    /**
     * Loads the current folder: from the server with the loading dialog when online, otherwise
     * from the per-folder cache written in message 200.
     */
    private void getMyCloudFileModels(String folderId) {
        loadFilePathData();
        try {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                getFolderDrawingList(currentParentIds.get(0), true);
            } else {
                // A null cache still works, since formatMyCloudData formats it into an empty list.
                m_ListMyCloudFiles = AppSharedPreferences.getInstance().getCacheMyCloudDataToLocal(currentParentIds.get(0));
                formatMyCloudData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the allowed share durations and opens shareFilesDialog with them; a null list
     * becomes empty.
     */
    private void getShareValidityTimeList(FileModel_NetworkDisk fileModel_networkDisk){
        showDataLoadingProgress();
        NewBaseAPI.getPeriods(new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("Ren","Validity Time onError = "+ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON publicResponseJSON) {
                hideDataLoadingProgress();

                if(publicResponseJSON.isSuccess()){
                    List<String> list = JSON.parseArray(publicResponseJSON.getData(), String.class);
                    if(list == null){
                        list = new ArrayList<>();
                    }
                    shareFilesDialog(fileModel_networkDisk,list);
                }else{
                    AppException.handleAccountException(mContext, publicResponseJSON);
                }

            }

        });
    }


    /**
     * Finds the views and wires the tool bars, sort and filter labels, main list and
     * pull-to-refresh; initViewFragment calls it after mContext is set.
     */
    private void initView(View view) {

        try {

            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom tool bar starts hidden; showEditModeOperitionToolsBar shows it for a
            // selection in edit mode.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The box's new checked state decides between selecting all rows and clearing.
                    if (checkBoxSelectAll.isChecked()) {

                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {

                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            viewOperationToolBarBottom.findViewById(R.id.buttonOperationTransform).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = view.findViewById(R.id.imageViewFileShowMode);

            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "新建文件夹");

                    showDialogFolderAdd();
                }
            });

            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Search starts at the current folder; request 122 reloads the folder on
                    // return whatever the result.
                    if (GCFastClickUtils.isNotFastClick()) {

                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "搜索");
                        JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES_SEARCH");

                        Intent intent = new Intent(mContext, FileSearchMyCloudActivity.class);
                        intent.putExtra("File_search_root", currentParentIds.get(0));
                        startActivityForResult(intent, 122);
                    }
                }
            });

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Switches between list and grid and rebuilds the adapter, which picks the row
                    // layout from isGridView.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "缩略图模式");
                    } else {
                        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "列表模式");
                    }

                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });

            // The initial sort label is time, with the arrow for the current direction.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_asc, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_des, 0);
            }

            recyclerView_DataShow = view.findViewById(R.id.recyclerView_DataShow);

            m_LinearLayoutManager = new LinearLayoutManager(mContext);
            m_LinearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            Drawable drawableDivider = ContextCompat.getDrawable(mContext, R.drawable.divider_bg_black);
            dividerItemDecoration.setDrawable(drawableDivider);
            recyclerView_DataShow.addItemDecoration(dividerItemDecoration);

            recyclerView_DataShow.setLayoutManager(m_LinearLayoutManager);

            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayout);
            // Disabled at first; scrolling enables it whenever row 0 is visible.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh reloads page 1 of the current folder.
                    swipeRefreshLayout.setRefreshing(true);
                    mCurrentPageNo = 1;
                    String strParentId = currentParentIds.get(0);
                    getMyCloudFileModels(strParentId);
                }
            });

            // Pull-to-refresh is allowed only while the first row is visible.
            recyclerView_DataShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    // pull-to-refresh only when the list is scrolled to the top
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int nFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    swipeRefreshLayout.setEnabled((nFirstVisiblePosition == 0));
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Acts on a tapped file by its sync state: 0 downloads (3D files check the transform status
     * instead), 1, 2, 11 and 21 open the local copy, and 3, 31, 4 and 41 ask whether to sync
     * first.
     */
    private void itemClick_Data(FileModel_NetworkDisk item_data) {

        int nOperationStatus = item_data.getFileState();
        item_data.getFileId();
        String strFileName = item_data.getFileName();

        if (nOperationStatus == 0) {

            if (ApplicationStone.getInstance().isSupportFileType_3D(strFileName) && !item_data.isDir()) {

                JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(strFileName));

                FileModel fileModel = new FileModel();

                fileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                fileModel.setFileContent("open3DFrom_Cloud");

                fileModel.setFileId(item_data.getFileId());
                fileModel.setFileName(item_data.getFileName());
                fileModel.setFileIcon(item_data.getFileIcon());
                // The file id is stored as the path, matching the 3D viewer intent, which also
                // passes the id as its input path.
                fileModel.setFilePath(item_data.getFileId());

                fileModel.setFileDateShow(item_data.getFileDateShow());

                fileModel.setFileSize(item_data.getFileSize());
                fileModel.setFileSizeShow(item_data.getFileSizeShow());
                fileModel.setFileFrom("3d");
                // Recorded as a recent 3D file before the status check starts.
                ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModel);

                m_strTransformFileName_Current = item_data.getFileName();

                // Open after transform, and this is the first check.
                checkTaskStatus3D(item_data, true, true);
            } else {

                showDialogState1(true, item_data);
            }
        } else if (nOperationStatus == 11) {

            showDialogState2(true, item_data, true);
        } else if (nOperationStatus == 1 || nOperationStatus == 2) {

            showDialogState2(true, item_data, false);
        } else if (nOperationStatus == 21) {

            showDialogState2(true, item_data, true);
        } else if (nOperationStatus == 3) {

            String strTips = mContext.getResources().getString(R.string.networkdisk_operation_sync2);

            showDialogState3(true, item_data, strTips, false);
        } else if (nOperationStatus == 31) {

            String strTips = mContext.getResources().getString(R.string.networkdisk_operation_sync21);

            showDialogState3(true, item_data, strTips, true);
        } else if (nOperationStatus == 4) {

            String strTips = mContext.getResources().getString(R.string.networkdisk_operation_sync4);

            showDialogState3(true, item_data, strTips, false);
        } else if (nOperationStatus == 41) {

            String strTips = mContext.getResources().getString(R.string.networkdisk_operation_sync4);

            showDialogState3(true, item_data, strTips, true);
        }
    }


    private void loadCloudInfo() {

        loadCloudInfo(false);
    }


    /**
     * Resets navigation to the root for the logged-in user and loads it: cached records are shown
     * first and refreshed quietly, otherwise they are fetched with the loading dialog. Nothing
     * happens when logged out.
     */
    private void loadCloudInfo(final boolean boolShowDialog) {

        try {

            if (AppSharedPreferences.getInstance().getUserLoginStatus()) {

                if (boolShowDialog) {

                    showDataLoadingProgress();
                }

                if (currentParentIds == null) {

                    currentParentIds = new ArrayList<>();
                }

                if (currentParentName == null) {

                    currentParentName = new HashMap<>();
                }

                currentParentIds.clear();
                currentParentName.clear();
                currentParentIds.add(0, "0");
                currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));

                // The preference name and the download root depend on the user id, so each account
                // keeps its own cache and files.
                ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
                FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());

                loadFilePathData();

                m_ListMyCloudFiles = AppSharedPreferences.getInstance().getCacheMyCloudDataToLocal(currentParentIds.get(0));
                if (m_ListMyCloudFiles != null && m_ListMyCloudFiles.size() > 0) {

                    formatMyCloudData();

                    // Cached rows are already on screen, so the refresh runs without a dialog.
                    getFolderDrawingList(currentParentIds.get(0), false);
                } else {

                    // When the caller already showed the dialog it is not shown again.
                    getFolderDrawingList(currentParentIds.get(0), !boolShowDialog);
                }
            }
        } catch (Resources.NotFoundException e) {

            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the breadcrumb texts from currentParentIds. Inserting each name at the front
     * reverses the order: ids [B, A, 0] give the names of 0, A, B.
     */
    private void loadFilePathData() {

        try {

            if (listFilePathShow == null) {

                listFilePathShow = new ArrayList<>();
            }

            listFilePathShow.clear();
            for (String item : currentParentIds) {

                listFilePathShow.add(0, currentParentName.get(item));
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0) {

                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls the breadcrumb so the current folder at its end is visible.
                mRecyclerView.smoothScrollToPosition((listFilePathShow.size() - 1));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    private void loadMoreData() {

        // Shows the loading footer, then asks for the next page without the dialog.
        mHelper.setTrailingLoadState(LoadState.Loading.INSTANCE);
        mCurrentPageNo++;
        getFolderDrawingList(currentParentIds.get(0), false);
    }


    private void loadMoreError() {

        // Footer error state; its retry goes to onFailRetry in setDataAdapter.
        mHelper.setTrailingLoadState(new LoadState.Error(new Exception()));
    }


    /**
     * Opens the move screen with one file or the whole selection; request 121 reloads and clears
     * the selection on OK.
     */
    private void moveNetworkFiles(final FileModel_NetworkDisk item_data) {

        try {

            List<FileModel_NetworkDisk> listFileModel_NetworkDisks = new ArrayList<>();

            if (item_data == null) {

                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {

                    listFileModel_NetworkDisks.add(fileModel_NetworkDisk);
                }
            } else {

                listFileModel_NetworkDisks.add(item_data);
            }

            Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listFileModel_NetworkDisks);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 使用 Fragment 中的 newInstance 方法，接收参数并创建 Fragment 示例
     */
    public static FragmentTab2_0 newInstance(String param1, int param2) {

        // The arguments are read back in onCreate.
        FragmentTab2_0 fragment = new FragmentTab2_0();

        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Reloads page 1 of the current folder, with or without the dialog.
     */
    private void refreshData_All(boolean isDialog) {

        mCurrentPageNo = 1;

        getFolderDrawingList(currentParentIds.get(0), isDialog);
    }


    /**
     * Updates the select-all box, the count and the bottom tool bar from the selection, then tells
     * the parent FragmentTab2.
     */
    private void refreshFileModelSelected() {

        if (m_ListFileModel_NetworkDisks == null) {

            m_ListFileModel_NetworkDisks = new ArrayList<>();
        }

        if (m_ListFileModel_NetworkDisksSelected == null) {

            m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
        }

        if (checkBoxSelectAll != null) {

            if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                int itemsCount = m_ListFileModel_NetworkDisks.size();

                // Checked when the selection holds at least as many items as the list: 5 of 5
                // checks it, 4 of 5 does not.
                checkBoxSelectAll.setChecked((m_ListFileModel_NetworkDisksSelected.size() >= itemsCount));
            } else {

                checkBoxSelectAll.setChecked(false);
            }
        }

        if (textViewSelectCount != null) {
            textViewSelectCount.setText(String.format(Locale.ENGLISH, "(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }

        showEditModeOperitionToolsBar();

        if(getActivity() != null) {

            FragmentTab2 fragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab2");
            if(fragmentTab2 != null) {

                // The parent tab receives the box state and the selection size.
                fragmentTab2.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
            }
        }
    }


    /**
     * Removes the last selection entry whose id matches ignoring case, then redraws the rows.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel_networkDisk) {

        if (mGCLoadMoreAdapter != null) {

            if (m_ListFileModel_NetworkDisksSelected != null && fileModel_networkDisk != null) {

                int nFindIndex = -1;
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (fileModel_networkDisk.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {

                        nFindIndex = i;
                        break;
                    }
                }

                if (nFindIndex != -1) {

                    m_ListFileModel_NetworkDisksSelected.remove(nFindIndex);
                }
            }

            mGCLoadMoreAdapter.notifyDataSetChanged();

            refreshFileModelSelected();
        }
    }


    /**
     * Opens a rename dialog prefilled with the current name, without its extension for files.
     */
    private void renameNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            String fileName;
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
                            if (TextUtils.isEmpty(newName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // An unchanged name, compared ignoring case, just closes the dialog.
                            if (strFileName_Old.equalsIgnoreCase(newName)) {
                                dialog.dismiss();
                                return;
                            }
                            // 文件重命名时保留原扩展名
                            if (!fileModel_NetworkDisk.isDir() && !TextUtils.isEmpty(fileModel_NetworkDisk.getFileType())) {
                                newName = newName + "." + fileModel_NetworkDisk.getFileType();
                            }
                            if (fileModel_NetworkDisk.isDir()) {
                                // The result comes back through handlerFragmentChild.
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
            builder.getEditText().setText(fileName);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialogRename.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the view mode: a new layout manager, a new adapter with load-more helper and empty
     * view, then the current rows again.
     */
    private void setDataAdapter() {
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            // Two columns in grid mode; the activity fits the grid to the screen through
            // onScreenChangen.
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
                        // No load-more while a pull-to-refresh is running.
                        return !swipeRefreshLayout.isRefreshing();
                    }

                    @Override
                    public void onFailRetry() {
                        // A retry asks again for the page that failed, without advancing.
                        mHelper.setTrailingLoadState(LoadState.Loading.INSTANCE);
                        getFolderDrawingList(currentParentIds.get(0), false);
                    }

                    @Override
                    public void onLoad() {
                        loadMoreData();
                    }
                })
                .build();
        mHelper.getTrailingLoadStateAdapter().setAutoLoadMore(false);
        recyclerView_DataShow.setAdapter(mHelper.getAdapter());
        recyclerView_DataShow.setItemAnimator(null);
        // 空数据的提示语
        NoDataTipsWidget tipsWidget = new NoDataTipsWidget(mContext);
        tipsWidget.setText(mContext.getString(R.string.nodata_public));
        tipsWidget.setImage(R.drawable.nodata_default);
        tipsWidget.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
            @Override
            public void OnClick() {
                // Tapping the empty view reloads page 1.
                mCurrentPageNo = 1;
                getMyCloudFileModels(currentParentIds.get(0));
            }
        });
        mGCLoadMoreAdapter.setStateViewEnable(true);
        mGCLoadMoreAdapter.setStateView(tipsWidget);
        // Rows already loaded survive a mode switch.
        mGCLoadMoreAdapter.submitList(m_ListFileModel_NetworkDisks);
        mGCLoadMoreAdapter.setOnItemClickListener(OnItemClickListener);
        mGCLoadMoreAdapter.setOnItemLongClickListener(OnItemLongClickListene);
        // The new footer starts in the state that allows loading more.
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
            viewFreezeBanner.setVisibility(View.GONE);
        }
    }


    /**
     * Shares the local file at the model's path through the system share sheet.
     */
    private void shareFileLocal(FileModel fileModel) {
        if (fileModel != null) {
            String uploadName = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), fileModel.getFilePath(), uploadName);
        }
    }


    /**
     * Files with local or cloud changes (state above 1) first get a choice between syncing and
     * sharing now; others go straight to the share duration list.
     */
    private void shareFiles(FileModel_NetworkDisk fileModel) {
        MyCloudFileManager.getInstance().setIsShareWxMiniProgram(false);
        if (fileModel != null && fileModel.getFileState() > 1) {
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips), getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                            // The negative button shares at once.
                            MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel);
                        }

                        @Override
                        public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                            // The positive button syncs this file instead of sharing.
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


    /**
     * Builds the share dialog with one radio button per duration; each button id is its list
     * index, so the change listener reads the value by id.
     */
    private void shareFilesDialog(FileModel_NetworkDisk fileModel, List<String> listShareTimeSetting) {
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);
        RadioGroup radioGroup = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.validityTimeRadioGroup);
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setId(i);
            // "-1" is shown as forever, other values as a number of days.
            if ("-1".equals(listShareTimeSetting.get(i))) {
                radioButton.setText(getString(R.string.forever));
            } else {
                radioButton.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
            }
            // Index 1 is preselected and its value stored; with fewer than two options nothing is
            // preselected and defaultValidityTime keeps its last value.
            if (i == 1) {
                defaultValidityTime = listShareTimeSetting.get(i);
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // The first and last buttons get the rounded end backgrounds, the rest the middle one.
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
            RadioGroup.LayoutParams clp = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            // Equal weight spreads the buttons evenly across the group.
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
                // The dialog closes before the request; the chosen duration and visibility are
                // passed to createShare.
                createShare(fileModel, defaultValidityTime, defaultNoteIsVisibility);
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
    }


    /**
     * 显示数据加载中
     */
    private void showDataLoadingProgress() {
        // Shows the shared loading dialog, built once, and clears boolCancelLoading so replies are
        // acted on again.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel hides both dialogs and sets boolCancelLoading, so pending replies
                        // that check it are dropped.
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


    /**
     * Confirms deletion of one item or of the selection; the warning text appears when a folder is
     * involved.
     */
    private void showDialogDeleteNetwork(FileModel_NetworkDisk fileModel_NetworkDisk) {
        String textTips = "";

        if (fileModel_NetworkDisk != null && fileModel_NetworkDisk.isDir()) {
            textTips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
        }

        // Any folder in the selection also triggers the folder warning.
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
                // The batch starts at index 0.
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
                            // Empty names are refused, as is a name already used by a folder in
                            // the loaded list, ignoring case.
                            String folderName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(folderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }

                            for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                                if (fileModel_NetworkDisk.isDir() && fileModel_NetworkDisk.getFileName().equalsIgnoreCase(folderName)) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    return;
                                }
                            }

                            // Created under the current folder; the dialog closes once the request
                            // has started.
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


    /**
     * Builds the long-press menu for one row. Later checks override earlier ones: folder, then
     * archive, then 3D model.
     */
    private void showDialogOperatioMenus_Share(final int index) {
        if (m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisks.size() > index) {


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
                    // The action is chosen by the string id of the tapped menu entry.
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
                            if (GCFastClickUtils.isNotFastClick()) {
                                // Save-as is guarded against double taps.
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
                            if (getHoldingActivity().checkFunctionPointAvailable("mcv_3D_models_view")) {
                                // Parked the same way as the tool bar transform when the function
                                // point is missing.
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
        // Not-downloaded file: a row tap downloads at once, the state icon asks first; nothing
        // happens offline.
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


            String fileID = fileModel_NetworkDisk.getFileId();

            // A downloaded file opens its cached path; on the icon path it syncs when canSync,
            // else it only reports the file as current.
            if (isOpenLocal) {// 如果已经下载完毕，则不需要提示是否下载，直接打开即可
                String savePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(fileID);
                GCFileUtils.openFileByApp(mContext, "cloud", savePath, false);

            } else if (!canSync) {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            } else {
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

        // Offline, a row tap still opens the local copy, while the icon path just returns.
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

        // State 21 offers three buttons: sync all, sync notes only, or cancel.
        if (fileModel_NetworkDisk.getFileState() == 21) {
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, mContext.getString(R.string.networkdisk_sync), false);

            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
            ((TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(message);
            // 三个按钮
            ((Button) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.all));
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Any other state confirms one full sync.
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
        // Asks for another name when the save-as target exists, keeps the original extension and
        // downloads into the same folder.
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialogEdit = builder
                    .setTitle(getResources().getString(R.string.file_exist_please_rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String inputFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(inputFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                String strFileName = inputFileName;
                                if (!TextUtils.isEmpty(GCFileUtils.getFileExtensionPoint(downloadFilePath))) {
                                    // Example: input "copy" for the target "model.step" saves as
                                    // "copy.step".
                                    strFileName = inputFileName + GCFileUtils.getFileExtensionPoint(downloadFilePath);
                                } else {
                                    strFileName = inputFileName;
                                }

                                String savePath = cacheFolderPath + File.separator + strFileName;
                                // A name that also exists is refused and the dialog stays open.
                                if (GCFileUtils.isFileExist(savePath)) {
                                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                } else {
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
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(downloadFilePath));
            // 设置鼠标到文字之后
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());

            dialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies boolEditMode to the rows, the swipe, the tool bars, the main footer and the parent
     * tab.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                if (mGCLoadMoreAdapter != null) {
                    // Long press does nothing in edit mode.
                    mGCLoadMoreAdapter.setOnItemLongClickListener((adapter, view, position) -> false );

                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                }
                if (viewOperationToolBarTop != null) {
                    viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                    viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
                }
            } else {
                // Leaving edit mode restores long press, swipe and the filter and path bars, and
                // clears the selection.
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                if (mGCLoadMoreAdapter != null) {
                    mGCLoadMoreAdapter.setOnItemLongClickListener(OnItemLongClickListene);

                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }
                if (viewOperationToolBarTop != null) {
                    viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                    viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                }
                if (checkBoxSelectAll != null) {
                    checkBoxSelectAll.setChecked(false);
                }
                //清空选择的列表
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            if (getHoldingActivity() != null) {
                // The activity's bottom navigation is hidden while editing.
                getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            }
            if (mGCLoadMoreAdapter != null) {
                mGCLoadMoreAdapter.notifyDataSetChanged();
            }
            if (getActivity() != null) {
                FragmentTab2 mFragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab2");
                if (mFragmentTab2 != null) {
                    mFragmentTab2.showEditMode();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //可用于编辑模式显示及数据操作
    private void showEditModeOperitionToolsBar() {
        // Shows the bottom bar only in edit mode with a selection; sync appears only without
        // folders and 3D models, transform only when at most one item is selected and it includes
        // a 3D model.
        try {
            if (viewOperationToolBarBottom == null) {
                return;
            }
            if (boolEditMode &&  m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
                return;
            }
            boolean boolIsFolder = false;
            boolean boolHadSupport3DModel = false;
            for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                if (mFileModel_NetworkDisk.isDir()) {
                    boolIsFolder = true;
                    // Folders are skipped for the 3D type check.
                    continue;
                }
                if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName())) {
                    boolHadSupport3DModel = true;
                }
            }
            //有文件夹时
            if (boolIsFolder) {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);
            } else {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.VISIBLE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.VISIBLE);
            }
            // 包含可查看的3D模型
            if (boolHadSupport3DModel) {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);
                //只选择了一个 3D模型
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Asks the parent FragmentTab2 to show its login view.
     */
    private void showMyCloudLogin() {
        try {
            FragmentTab2 mFragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab2");
            if (mFragmentTab2 != null) {
                mFragmentTab2.showMyCloudLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //加载便签数据进度
    private void showNoteInfoLoadingProgress(String strProgressMessage) {
        // The title is set only when the dialog is first built; later calls reuse it with its
        // first title.
        try {
            boolCancelLoadingNoteInfo = false;
            if (mCustomDialogLoadingNoteInfo == null) {
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle(strProgressMessage)
                        .setCancelable(false)
                        .create();
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel marks the note sync as cancelled and ends the step through tips
                        // code 2.
                        boolCancelLoadingNoteInfo = true;
                        showUploadNoteInfoTips(2);
                    }
                });
            }
            mCustomDialogLoadingNoteInfo.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void showPopupWindowFilterAndSort( View mView, List<String>  strSelectFilters,String selectValue) {
        // A new popup each time; the anchor view tells the listener whether filter or sort was
        // picked.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext,mView ,strSelectFilters ,selectValue ,1,boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View mView, String selectValue) {
                if (mView.getId() == R.id.textViewFileFilter) {
                    strSelectFilter=selectValue;
                    textViewFileFilter.setText(strSelectFilter);
                } else if (mView.getId() == R.id.textViewFileSort) {
                    strSelectSort=selectValue;
                    textViewFileSort.setText(strSelectSort);
                    // Each pick of a sort label flips the direction and sets the sort field.
                    if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
                        boolSortAsc=!boolSortAsc;
                        strSortValue="fileDate";
                        //友盟统计
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
                        boolSortAsc=!boolSortAsc;
                        strSortValue="fileName";
                        //友盟统计
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))){
                        boolSortAsc=!boolSortAsc;
                        strSortValue="fileSize";
                        //友盟统计
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (selectValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
                        boolSortAsc=!boolSortAsc;
                        strSortValue="fileType";
                        //友盟统计
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_asc, 0);
                    }else{
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_des, 0);
                    }
                }
                // Any pick reloads page 1 with the dialog.
                mCurrentPageNo=1;
                getFolderDrawingList(currentParentIds.get(0),true);
            }
        });
        mPopupWindowsFileFilter.show();
    }

    //进度对话框
    private void showProgressTask(String strProgressTitle, String strProgressMessage, String strIconPath) {
        // Shows the transfer progress dialog, built once; title, text and icon are replaced for
        // each file and the bar starts at 0.
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                // 取消按钮监听
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String message) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        // Cancel aborts the running request and marks the sync cancelled, so
                        // syncFileTask stops at its next round.
                        if (mHttpCancelable != null) {
                            boolSyncTaskCancel = true;
                            mHttpCancelable.cancel();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strProgressTitle);
            mCustomDialogProgressTask.setMessage(strProgressMessage);
            mCustomDialogProgressTask.setFileIcon(strIconPath);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void showProgressTaskValue(long value, long maxValue) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(value, maxValue);
        }
    }


    /**
     * Offers to open the folder of the saved file.
     */
    private void showSaveAsFileSuccessDialog(String strSavePath) {
        new MikyouCommonDialog(mContext,
                getResources().getString(R.string.chat_tips),
                getResources().getString(R.string.download_save_as_success),
                mContext.getString(R.string.open_file_path),
                mContext.getString(R.string.ok),
                false,
                true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int id) {
                        dialog.dismiss();
                        //发送打开指定目录
                        File openPath = new File(strSavePath);
                        if (openPath.exists() && openPath.getParentFile() != null) {
                            // Posts the parent folder with event code 3355647 and closes every
                            // activity but MainActivityHome.
                            GCEventBusUtils.sendEvent(new EventBusData<>(3355647, openPath.getParentFile().getAbsolutePath()));
                            AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
                        }
                    }
                }).showDialog();
    }


    //压缩提示
    private void showSelectUnzipMode(boolean boolForItemClick,FileModel_NetworkDisk entity) {
        // Without a file only the tips are shown, and not at all once the user chose to hide them.
        if(entity==null) {
            boolean boolUzipShowAgain = AppSharedPreferences.getInstance().getBooleanValue("Cloud_UnZip_Tips_Again", false);
            if (boolUzipShowAgain) {
                GCToastUtils.showToastPublic(mContext.getString(R.string.task_show_unzip_tips3));
                return;
            }
        }
        // Only one shared dialog is shown at a time.
        if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
            return;
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_cloud_unzip_show, "", false);
        //显示步骤
        if(entity!=null){
            // With a file the choice buttons are shown, without one the tips step.
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.VISIBLE);
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.GONE);
        }else{
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.GONE);
            m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.VISIBLE);
        }
        //云解压
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.button_unZip_Cloud).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.setUmengDataAnalysis("DF_Cloud_Click_Compressed_Package", "云解压");
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                // Cloud unzip runs on the server and reports to handlerFragmentChild.
                if (entity != null) {
                        MyCloudFileManager.getInstance().startTask_ZIP(mContext, entity.getFileId(), handlerFragmentChild);
                }
            }
        });
        //本地解压
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.button_unZip_Local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.setUmengDataAnalysis("DF_Cloud_Click_Compressed_Package", "本地解压");
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                if (entity != null) {
                    // Local unzip from a row tap goes back to itemClick_Data; from the menu it
                    // goes to unzip_Local.
                    if (boolForItemClick) {
                        itemClick_Data(entity);
                    } else {
                        unzip_Local(entity);
                    }
                }
            }
        });
        //关闭
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageView_unZip_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.setUmengDataAnalysis("DF_Cloud_Click_Compressed_Package", "取消");
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });
        //知道了
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is saved as the preference read at the top of this method.
                boolean boolUzipHide = ((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxCloudUnzipShowAgain)).isChecked();
                AppSharedPreferences.getInstance().setBooleanValue("Cloud_UnZip_Tips_Again", boolUzipHide);
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });

        m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
    }


    /**
     * 显示上传文件说明信息时的提示
     *
     * @param intNumber
     */
    private void showUploadNoteInfoTips(int intNumber) {
        // Closes the note loading dialog, shows a tip for cancel (2) or error (1), and posts
        // message 1101 to continue.
        hideNoteInfoLoadingProgress();

        final String strTips;
        switch (intNumber) {
            case 2:// 取消
                if (mHttpCancelableNoteInfo != null) {
                    mHttpCancelableNoteInfo.cancel();
                }
                strTips = mContext.getString(R.string.cad_cmd_note_sync_cancel);
                break;
            case 1:// 错误
                strTips = mContext.getString(R.string.cad_cmd_note_sync_error);
                break;
            default:
                strTips = "";
                break;
        }

        if (!TextUtils.isEmpty(strTips)) {
            GCToastUtils.showToastPublic(strTips);
        }

        // 继续下个任务
        Message msg = handlerFragmentChild.obtainMessage();
        msg.what = 1101;
        // The delay is intNumber % 2 * 2000 ms: 0 ms for 0 and 2, 2000 ms for 1.
        handlerFragmentChild.sendMessageDelayed(msg, intNumber % 2 * 2000);
    }


    /**
     * 同步文件列表,循环不断的同步、上传操作
     */
    private void syncFileTask(boolean boolOnItemClick) {
        // Runs one file of the sync queue per call; its callbacks and handler messages call back
        // in until the queue is empty or cancelled.
        if (boolSyncTaskCancel) {
            boolSyncTaskRunning = false;
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            final FileModel_NetworkDisk fM = syncListFileModel_NetworkDisks.get(0);
            int fS = fM.getFileState();
            final String fId = fM.getFileId();
            // The local path comes from the cache, not from the row model.
            final String fP = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(fId);

            // 清除封面
            getHoldingActivity().clearThumbnailPic(fP);

            // The head is removed before dispatch, so a callback calling back in gets the next
            // file.
            syncListFileModel_NetworkDisks.remove(0);
            switch (fS) {
                case 0:
                    // 开启检测下载列表任务
                    checkDownloadFiles(boolOnItemClick, fM);
                    break;
                case 1:
                    // 跳过当前文件,继续下个任务
                    syncFileTask(false);
                    break;
                // State 11: a draw type 0 file is uploaded; others sync notes only.
                case 11:
                    if (fM.getDrawType() == 0) {
                        getDrawingUploadCheck(boolOnItemClick, fM, fM.getFilePath(), false);
                    } else {
                        // CAD说明信息
                        syncNoteInfoCheck(boolOnItemClick, fM);
                    }
                    break;
                case 31:
                    // 下载本地文件
                    getDrawingDownload(boolOnItemClick, fM);
                    break;
                // States 2 and 21 upload; draw type 0 uses the row's path, other types the cached
                // path.
                case 2:
                case 21:
                    // 重新上传文件
                    if (fM.getDrawType() == 0) {
                        getDrawingUploadCheck(boolOnItemClick, fM, fM.getFilePath(), false);
                    } else {
                        getDrawingUploadCheck(boolOnItemClick, fM, fP, false);
                    }
                    break;
                case 3:
                    // 下载文件,覆盖本地文件
                    getDrawingDownload(boolOnItemClick, fM);
                    break;
                // States 4 and 41: the local copy is renamed to a unique name and uploaded as a
                // new cloud file with id "0", and the original is put back at the head with state
                // 0 so the next round downloads the cloud version.
                case 41:
                case 4:
                    // 备份本地文件信息,然后上传新的备份文件至服务器后进行同步覆盖操作
                    String strName = GCFileUtils.getFileExtensionPoint(fP);
                    String strNewNameNoExt = GCFileUtils.getFileNameNoExtension(fP);
                    // The unique name is chosen against the cached records of the current folder.
                    String strNewName = GCFileUtils.chooseUniqueFilenameCloud(AppSharedPreferences.getInstance().getCacheMyCloudDataToLocal(currentParentIds.get(0)), strNewNameNoExt, strName);
                    String strNewPath = GCFileUtils.renameFile(fP, strNewName);
                    // View tags follow the renamed file.
                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fP, strNewPath);

                    FileModel_NetworkDisk fNew = new FileModel_NetworkDisk();
                    fNew.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                    fNew.setParentId(fM.getParentId());
                    fNew.setRefid("");
                    fNew.setFileId("0");
                    fNew.setFileName(strNewName);
                    fNew.setFileIcon("");
                    fNew.setFilePath(strNewPath);
                    fNew.setFilePath_network("");
                    fNew.setFileDate(fM.getFileDate());
                    fNew.setFileDateShow(fM.getFileDateShow());
                    fNew.setFileSize(fM.getFileSize());
                    fNew.setFileSizeShow(fM.getFileSizeShow());
                    fNew.setFileType(fM.getFileType());
                    fNew.setFileState(fM.getFileState());
                    fNew.setDir(fM.isDir());
                    fNew.setDownload(fM.isDownload());
                    fNew.setFileMD5_Old(GCFileUtils.getFileMD5(strNewPath));
                    fNew.setMcounter("0");
                    fNew.setFileFreeze(0);
                    fNew.setNoteSize(fM.getNoteSize());
                    fNew.setNoteCount(fM.getNoteCount());
                    fNew.setNoteChangeCount(fM.getNoteChangeCount());

                    // 上传备份文件
                    getDrawingUploadCheck(false, fNew, strNewPath, false);
                    // 将之前的原文件状态修改为0,并重新放回同步队列
                    fM.setFileState(0);
                    syncListFileModel_NetworkDisks.add(0, fM);
                    break;
            }
        } else {
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancel = true;
            boolSyncTaskRunning = false;
            // 同步完成,刷新当前界面
            mCurrentPageNo = 1;
            getMyCloudFileModels(currentParentIds.get(0));
        }
    }


    /**
     * 同步操作,同步下载、上传
     *
     * @param boolOnItemClick true:表示item点击后自动开始上传下载同步,false:表示手动点击确认按钮后开始上传下载同步
     * @param fM              同步的文件对象
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fM) {
        // Starts a sync of one file, or of the whole selection when fM is null.
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fM == null) {
            for (FileModel_NetworkDisk fM_U : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fM_U);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fM);
        }
        boolSyncTaskCancel = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }


    /**
     * 说明信息：判定是否支持上传文件说明功能，不支持或者没有文件说明信息，则直接进入上传流程，否则进入上传文件说明逻辑，最后上传文件说明信息
     *
     * @param boolOnItemClick 判定是否是点击修改后直接上传还是弹出对话框确认后再次上传,true:点击项目直接上传,false：弹出对话框并提示确认上传修改后的文件
     * @param fM_Update       修改后的网络模型对象
     */
    private void syncNoteInfoCheck(boolean boolOnItemClick, FileModel_NetworkDisk fM_Update) {
        // A row tap or a not-downloaded file starts the note step directly; otherwise an upload
        // check runs first with boolSyncNoteInfo set, and it starts the note step.
        if (boolOnItemClick || fM_Update.getFileState() <= 0) {
            syncNoteInfoStart(boolOnItemClick, fM_Update, true);
        } else {
            getDrawingUploadCheck(boolOnItemClick, fM_Update, fM_Update.getFilePath(), true);
        }
    }


    /**
     * 开始同步说明信息 获取最新说明数据上传至服务器
     *
     * @param fM_U 同步的文件对象
     */
    private void syncNoteInfoStart(boolean boolOnItemClick, FileModel_NetworkDisk fM_U, boolean boolFirstDownload) {
        // Counts note changes, adding one when a local note store exists. Example: change count 0
        // with local notes gives 1, so the sync runs; 0 without local notes skips to the tips.
        hideDataLoadingProgress();
        hideProgressTask();
        String fPath = fM_U.getFilePath();
        int intCount = fM_U.getNoteChangeCount();
        if (CADNoteInfoUtils.checkCADNoteInfoExists(fPath)) {
            intCount++;
        }
        // Unsupported types or nothing to sync end the step at once.
        if (!CADNoteInfoUtils.isSupportFileType_NoteInfo(fPath) || intCount <= 0) {
            showUploadNoteInfoTips(0);
        } else {
            if (!boolOnItemClick) {
                showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));
            }
            // The media upload restarts at index 0 with this file's media list; the server notes
            // are downloaded and merged first.
            m_UploadNoteIndex = 0;
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(fPath);
            downloadNoteInfo(fM_U, boolFirstDownload);
        }
    }


    /**
     * 模型格式转换
     *
     * @param boolOpen3D true:仅转换模型,不显示等待框,false:转换并打开模型,显示等待框
     */
    private void transformBatch3D(final String strFilePath, final boolean boolOpen3D) {
        // Starts a server transform. With boolOpen3D false the waiting popup is shown and the
        // status is polled; with true only a toast and a refresh follow.
        if (!checkNetworkAvailable(true)) {
            return;
        }

        if (!boolOpen3D) {
            // 转换中
            transformBatch3D_Waiting_Show();
        }

        // Clears any parked transform before the request.
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;
        NewBaseAPI.transformBatch3D(strFilePath, boolOpen3D, new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("transformBatch3D", ex.getMessage());
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON response) {
                GCLogUtils.d("transformBatch3D 请求成功=" + response);
                if (response.isSuccess()) {
                    if (!boolOpen3D) {
                        // 开启检测模型转换状态
                        FileModel fileModelTransferReturn = JSON.parseObject(response.getData(), FileModel.class);
                        if (fileModelTransferReturn != null) {
                            switch (fileModelTransferReturn.getTransformStatus()) {
                                case 0:// 转换中-延时循环检测转换状态
                                    // Polling starts every 3000 ms with the open flag inverted in
                                    // the bundle.
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message msg = handlerFragmentChild.obtainMessage();
                                    Bundle boolbundle = new Bundle();
                                    boolbundle.putString("fileId", strFilePath);
                                    boolbundle.putBoolean("boolOpen3D", !boolOpen3D);
                                    msg.setData(boolbundle);
                                    msg.what = 888801;
                                    handlerFragmentChild.sendMessageDelayed(msg, 3000);
                                    break;
                                case 1:// 转换成功-跳转至3D打开模型界面
                                case 2:// 转换失败-提示失败
                                    transformBatch3D_Waiting_Close();
                                    if (fileModelTransferReturn.getTransformStatus() == 1) {
                                        Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                                        intent.putExtra("isAppInOrOut", true);
                                        intent.putExtra("open3DFrom", 1);
                                        intent.putExtra("fileName_Input", m_strTransformFileName_Current);
                                        intent.putExtra("filePath_Input", strFilePath);
                                        mContext.startActivity(intent);
                                        // 更新当前文件数据
                                        refreshData_All(false);
                                    } else {
                                        // 模型转换失败,提示用户
                                        transformBatch3D_Error_Show();
                                        // 更新当前文件数据
                                        refreshData_All(false);
                                    }
                                    break;
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                        }
                    } else {
                        // 用于分享文件转换,设置完成后
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                        // 更新当前状态
                        refreshData_All(true);
                    }
                } else {
                    // On an account error the popup and polling stop.
                    if (AppException.handleAccountException(mContext, response)) {
                        // 账户异常时关闭等待框和循环检测
                        transformBatch3D_Waiting_Close();
                    }
                }
            }
        });
    }


    /**
     * 模型转换加载中-关闭
     */
    private void transformBatch3D_Waiting_Close() {
        // Polling stops even when the popup is not showing.
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
        bool_checkTaskStatus3D_888801_Loop = false;
    }


    /**
     * 模型转换加载中-开启
     */
    private void transformBatch3D_Waiting_Show() {
        // Builds the waiting popup; back and outside taps do not close it.
        XPopup.Builder builder_public = new XPopup.Builder(mContext);
        mXPopup_Public_Current = builder_public.dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .hasShadowBg(true).popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new CenterPopupView(mContext) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_progress_open3d;
                    }

                    @Override
                    protected PopupAnimator getPopupAnimator() {
                        return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        final View progressBarWaiting = findViewById(R.id.progressBarWaiting);
                        final TextView textViewWaitingTitle = (TextView) findViewById(R.id.textViewWaitingTitle);
                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));
                        final String strButton1 = mContext.getResources().getString(R.string.open_3d_transform_background);
                        final Button buttonWaitingCancel = (Button) findViewById(R.id.buttonWaitingCancel);
                        buttonWaitingCancel.setText(strButton1);

                        AppCompatImageView imageViewProgress = (AppCompatImageView) findViewById(R.id.imageViewWaitingProgress);
                        GlideUtils.display(mContext, imageViewProgress, R.drawable.open3d_progress);

                        buttonWaitingCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first press switches the popup to the background message
                                // with a close button and stops polling; the second press closes
                                // it.
                                if (GCFastClickUtils.isFastClick()) {
                                    return;
                                }
                                bool_checkTaskStatus3D_888801_Loop = false;
                                String strButton = buttonWaitingCancel.getText().toString();
                                if (strButton.equalsIgnoreCase(strButton1)) {
                                    progressBarWaiting.setVisibility(View.GONE);
                                    textViewWaitingTitle.setGravity(Gravity.LEFT);
                                    textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4));
                                    buttonWaitingCancel.setText(mContext.getResources().getString(R.string.guide_view_tips_close));
                                } else {
                                    mXPopup_Public_Current.dismiss();
                                }
                            }
                        });
                    }
                });
        mXPopup_Public_Current.show();
    }


    /**
     * 模型转换失败-提示
     */
    private void transformBatch3D_Error_Show() {
        // Skipped while another shared dialog is showing.
        if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
            return;
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.open_3d_share_transformStatus2_1),
                mContext.getString(R.string.contact_customer_service),
                mContext.getString(R.string.guide_view_tips_close), false, false);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // The contact route depends on the region check.
                if (BaseActivity.checkChinaPoint()) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                    GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface mDialog, int which) {
                        }
                    });
                } else {
                    BaseActivity.openIntelligentContact(getActivity());
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();

    }


    /**
     * 压缩包文件：状态为0时弹出状态对话框，否则直接用应用打开
     */
    private void unzip_Local(FileModel_NetworkDisk fM) {
        // Not-downloaded archives download first; others open with the archive viewer.
        if (fM.getFileState() == 0) {
            showDialogState1(true, fM);
        } else {
            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "cloud", fM.getFilePath(), true);
        }
    }


    /**
     * Submits the upload, after the bytes were sent or when none are needed, and picks the next
     * step from the returned record.
     */
    private void uploadFileStart_OSS_Submit(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String strLocalPath,
                                            final boolean isUploadFile, final String fileUploadSnInResumeTask) {

        boolCancelLoading = false;

        String strDrawingID = fileModel_NetworkDisk.getRefid();
        // Draw type 0 sends "0" as the drawing id.
        boolean isSampleDrawing = (fileModel_NetworkDisk.getDrawType() == 0);

        if (isSampleDrawing) {
            strDrawingID = "0";
        }

        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit13(fileModel_NetworkDisk.getParentId(), strLocalPath, fileModel_NetworkDisk.getFileName(),
                fileModel_NetworkDisk.getFileId(), strDrawingID, fileModel_NetworkDisk.getFileId(), "0",
                0, 0, false, 0, isUploadFile, fileUploadSnInResumeTask, new APIManager.FileUploadCallBack<PublicResponseJSON>() {

                    @Override
                    public void onCall(PublicResponseJSON responseObj, boolean isSuccess) {

                        boolean boolSuccess = false;

                        try {
                            if (responseObj.isSuccess()) {
                                boolSuccess = true;

                                MyCloudFile myCloudFile = JSON.parseObject(responseObj.getData(), MyCloudFile.class);

                                if (myCloudFile == null) {
                                    boolSuccess = false;
                                } else {

                                    fileModel_NetworkDisk.setRefid(myCloudFile.getRefid());

                                    // 此处出错只记录日志，提交仍视为成功
                                    try {
                                        String mcounter = myCloudFile.getMcounter();

                                        if (!TextUtils.isEmpty(mcounter)) {

                                            // A new file (id "0") or a draw type 0 file goes to
                                            // MyCloudFileManager.handleDrawingConflict with the
                                            // returned record; others update path, MD5 and counter
                                            // in the cache.
                                            if ("0".equalsIgnoreCase(fileModel_NetworkDisk.getFileId())) {
                                                MyCloudFileManager.getInstance().handleDrawingConflict(myCloudFile, fileModel_NetworkDisk);
                                            } else if (isSampleDrawing) {
                                                MyCloudFileManager.getInstance().handleDrawingConflict(myCloudFile, fileModel_NetworkDisk);
                                            } else {
                                                fileModel_NetworkDisk.setFilePath(strLocalPath);
                                                fileModel_NetworkDisk.setFileMD5_Old(myCloudFile.getFileMD5());
                                                fileModel_NetworkDisk.setMcounter(myCloudFile.getMcounter());
                                                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                                            }
                                        }
                                    } catch (Exception e) {
                                        GCLogUtils.e("getDrawingUpload1 exception: " + e.getMessage());
                                    }
                                }
                            } else {
                                boolSuccess = false;
                                if (responseObj.isReLogin()) {
                                    boolCancelLoading = true;
                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                    getHoldingActivity().clearLoginInfo();
                                } else if (responseObj.isCode_0202004()) {
                                    boolCancelLoading = true;
                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                    getHoldingActivity().handleSyncResult("0202004");
                                } else {
                                    if (AppException.handleAccountException(mContext, responseObj)) {
                                        boolCancelLoading = true;
                                        hideDataLoadingProgress();
                                        hideProgressTask();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            boolSuccess = false;
                            GCLogUtils.e("getDrawingUpload1 exception: " + e.getMessage());
                        }

                        // Relogin, the 0202004 code and account errors set boolCancelLoading,
                        // which stops here.
                        if (boolCancelLoading)
                            return;

                        if (boolSuccess) {

                            // Next: note sync for an empty id, draw type 0, or state 21 in the
                            // sync flow; otherwise message 400 continues the sync and a row tap
                            // opens the file with 401. Failure posts 410.
                            if ("".equalsIgnoreCase(fileModel_NetworkDisk.getFileId())) {
                                syncNoteInfoCheck(false, fileModel_NetworkDisk);
                            } else if (isSampleDrawing) {
                                syncNoteInfoCheck(false, fileModel_NetworkDisk);
                            } else if (!boolOnItemClick) {

                                if (fileModel_NetworkDisk.getFileState() == 21) {
                                    syncNoteInfoCheck(false, fileModel_NetworkDisk);
                                } else {
                                    Message msg_x = handlerFragmentChild.obtainMessage();
                                    msg_x.what = 400;
                                    handlerFragmentChild.sendMessage(msg_x);
                                }
                            } else {
                                Message msg_x = handlerFragmentChild.obtainMessage();
                                msg_x.what = 401;
                                msg_x.obj = strLocalPath;
                                handlerFragmentChild.sendMessage(msg_x);
                            }
                        } else {
                            Message msg_x = handlerFragmentChild.obtainMessage();
                            msg_x.what = 410;
                            handlerFragmentChild.sendMessage(msg_x);
                        }

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // Without a byte upload the bar is set to full.
                        if (!isUploadFile) {
                            mCustomDialogProgressTask.setProgress(fileModel_NetworkDisk.getFileSize(), fileModel_NetworkDisk.getFileSize());
                        }
                    }
                });
    }


    /**
     * 上传文件到OSS对象存储
     */
    private void uploadFileToOSS(final FileModel_NetworkDisk fileModel_NetworkDisk, String strUploadFilePath, final AppOSSConfig appOSSConfig) {

        // The OSS key is the upload directory plus the file name; the URL is the temporary one at
        // m_UploadNoteIndex, empty if there is none.
        final String strUploadFileName = GCFileUtils.getFileName(strUploadFilePath);
        final String strUploadFileKey = appOSSConfig.getUploadDir() + strUploadFileName;

        String strUploadURL = "";
        List<AppOSSConfig.UploadUrlModel> lstUploadURLs = appOSSConfig.getTempUploadUrls();
        if (lstUploadURLs != null) {
            if (lstUploadURLs.size() > m_UploadNoteIndex) {
                strUploadURL = lstUploadURLs.get(m_UploadNoteIndex).getUploadUrl();
            }
        }

        mHttpCancelableNoteInfo = NewBaseAPI.uploadFileByOSS_New(strUploadFilePath, strUploadURL, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
                // Errors after a cancel are silent.
                if (!boolCancelLoadingNoteInfo)
                    showUploadNoteInfoTips(1);
            }

            @Override
            public void onSuccess(String sResult) {
                GCLogUtils.d("uploadFileByOSS success=" + sResult);
                //记录OSS的Key
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);
                m_UploadNoteIndex++;
                uploadFileToOSSTask(fileModel_NetworkDisk, appOSSConfig);
            }
        });
    }


    /**
     * 上传文件到OSS服务区
     */
    private void uploadFileToOSSTask(FileModel_NetworkDisk fileModel_NetworkDisk, AppOSSConfig appOSSConfig) {
        String strDwgPath = fileModel_NetworkDisk.getFilePath();
        // Ends on cancel, an empty list or an index past the end; the keys are then saved with the
        // notes and the notes are uploaded.
        if (boolCancelLoadingNoteInfo || m_CADNoteInfoChildFileList.isEmpty() || m_CADNoteInfoChildFileList.size() <= m_UploadNoteIndex
                || m_UploadNoteIndex < 0) {
            //媒体文件已处理完毕，上传批注
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strDwgPath, m_CADNoteInfoChildFileList);
            uploadNoteInfo(fileModel_NetworkDisk);
            return;
        }

        String strNoteInfoFileName = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
        String strUploadFilePath = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(strDwgPath) + strNoteInfoFileName;

        //检测是否已经上传到OSS服务器
        if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
            // Only files without a key are uploaded; those with one are skipped.
            uploadFileToOSS(fileModel_NetworkDisk, strUploadFilePath, appOSSConfig);
        } else {
            m_UploadNoteIndex++;
            uploadFileToOSSTask(fileModel_NetworkDisk, appOSSConfig);
        }
    }


    /**
     * Uploads the bytes with progress; success continues to the submit with isUploadFile true,
     * failure posts message 410.
     */
    private void uploadFileTo_OSS_Server(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String strFilePath, String drawingID, String fileUploadSnInResumeTask) {

        boolCancelLoading = false;

        mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(drawingID, strFilePath, new APIManager.FileUploadCallBack<String>() {

            @Override
            public void onCall(String responseObj, boolean isSuccess) {
                if (isSuccess) {
                    GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = " + responseObj);
                    uploadFileStart_OSS_Submit(boolOnItemClick, fileModel_NetworkDisk, strFilePath, true, fileUploadSnInResumeTask);
                } else {
                    GCLogUtils.e("uploadFileTo_OSS_Server onError");
                    Message msg_x = handlerFragmentChild.obtainMessage();
                    msg_x.what = 410;
                    handlerFragmentChild.sendMessage(msg_x);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                GCLogUtils.d("uploadFileTo_OSS_Server onLoading = " + current + "/" + total);
                mCustomDialogProgressTask.setProgress(total, current);
            }
        });
    }


    /**
     * 上传批注信息
     */
    private void uploadNoteInfo(final FileModel_NetworkDisk fileModel_NetworkDisk) {

        // Two phases: while any media file lacks a key, an upload config is fetched and the media
        // are uploaded, ending back here; then the modified notes are sent.
        final String strDrawingId = fileModel_NetworkDisk.getFileId();
        String strDwgPath = fileModel_NetworkDisk.getFilePath();

        //检测是否已经上传媒体文件到OSS
        boolean isAllMediaUpload = checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList);
        if (!isAllMediaUpload && !boolCancelLoadingNoteInfo) {
            //媒体文件尚未全部上传，先获取OSS上传配置
            m_UploadNoteIndex = 0;
            // Local handler for the config reply: 80200 carries the config, 80404 ends the step
            // with an error.
            final Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 80200:
                            if (msg.obj != null) {
                                AppOSSConfig appOSSConfig = (AppOSSConfig) msg.obj;
                                uploadFileToOSSTask(fileModel_NetworkDisk, appOSSConfig);
                            }
                            break;
                        case 80404:
                            showUploadNoteInfoTips(1);
                            break;
                        default:
                            break;
                    }

                }
            };

            // The config is requested for the paths of all media files.
            List<String> strChildFileKeys = new ArrayList<>();
            for (CADNoteInfoChildFile item : m_CADNoteInfoChildFileList) {
                strChildFileKeys.add(item.getPath());
            }

            MyCloudFileManager.getInstance().getOSSConfigUpload_New(strChildFileKeys, handler);

        } else {

            // A cancelled sync stops before the note upload.
            if (boolCancelLoadingNoteInfo)
                return;

            List<CADNoteInfo> lstNoteInfoUpload = CADNoteInfoUtils.getCADNoteInfoListAllModified(strDwgPath);

            for (CADNoteInfo noteInfo : lstNoteInfoUpload) {
                // Every note is tagged with the drawing id; Long.parseLong throws for an id that
                // is not numeric.
                noteInfo.setFileId(Long.parseLong(strDrawingId));
            }

            mHttpCancelableNoteInfo = NewBaseAPI.uploadNoteInfo(strDrawingId, lstNoteInfoUpload, new xUtilsCallBackCommon<PublicResponseJSON>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());

                    if (boolCancelLoadingNoteInfo)
                        return;

                    showUploadNoteInfoTips(1);
                }

                @Override
                public void onSuccess(PublicResponseJSON netResult) {

                    if (netResult.isSuccess()) {
                        JSONObject jsonObject = JSON.parseObject(netResult.getData());

                        // Returned notes, tagged with the drawing id, are merged back into the
                        // local store.
                        if (jsonObject != null && jsonObject.containsKey("noteList")) {
                            List<CADNoteInfo> lstNoteNew = JSON.parseArray(jsonObject.getString("noteList"), CADNoteInfo.class);
                            if (lstNoteNew != null) {
                                for (CADNoteInfo noteInfo : lstNoteNew) {
                                    noteInfo.setFileId(Long.parseLong(strDrawingId));
                                }
                            } else {
                                lstNoteNew = new ArrayList<>();
                            }

                            CADNoteInfoUtils.syncCADNoteInfoByUpload(strDwgPath, lstNoteNew);
                        }

                        // Returned note counters are cached, so the next state check compares with
                        // them.
                        if (jsonObject != null && jsonObject.containsKey("fileInfo")) {
                            FileModel_NetworkDisk fileInfo = JSON.parseObject(jsonObject.getString("fileInfo"), FileModel_NetworkDisk.class);
                            if (fileInfo != null) {
                                fileModel_NetworkDisk.setNoteChangeCount(fileInfo.getNoteChangeCount());
                                fileModel_NetworkDisk.setNoteCount(fileInfo.getNoteCount());
                                fileModel_NetworkDisk.setNoteSize(fileInfo.getNoteSize());
                                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),
                                        fileModel_NetworkDisk.toString());
                            }
                        }
                    }

                    if (boolCancelLoadingNoteInfo)
                        return;

                    // Ends with message 1101 at once.
                    showUploadNoteInfoTips(0);
                }
            });
        }
    }


    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab2_0;
    }


    @Override
    protected void initDataFragment(View view) {
        // Builds the adapter, applies edit mode and reads pending jump targets from the activity
        // and preferences.
        setDataAdapter();
        showEditMode();

        if (!TextUtils.isEmpty(getHoldingActivity().m_strSkipFolderID_Cloud)) {
            strSkipFolderId = getHoldingActivity().m_strSkipFolderID_Cloud;
        }
        if (!TextUtils.isEmpty(getHoldingActivity().m_strSkipFileID_Cloud)) {
            strSkipFileId = getHoldingActivity().m_strSkipFileID_Cloud;
        }
        strSkipChildFolderId = AppSharedPreferences.getInstance().getPdf2CadDwgFolderId();

        JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES");
    }


    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // mContext must be set before the views, dialogs and adapters use it.
        mContext = getHoldingActivity();
        initView(view);
        initFreezeBannerView(view);
        initFilePathView(view);
        getHoldingActivity().onScreenChangen(recyclerView_DataShow, m_QuickGridLayoutManager);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The search screen reloads the folder on return even when cancelled.
        if (requestCode == 122) {
            mCurrentPageNo = 1;
            getMyCloudFileModels(currentParentIds.get(0));
        }

        // Other requests act only on OK.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case DOWNLOAD_LOCAL_3D_FILE:
                //另存为：目标文件已存在时提示，否则直接下载
                if (mSaveAsFileModel != null) {
                    String strFolderPathNew = data.getStringExtra("FolderPathNew");
                    String strDownloadFilePath = strFolderPathNew + File.separator + mSaveAsFileModel.getFileName();
                    if (GCFileUtils.isFileExist(strDownloadFilePath)) {
                        showDownload3DFileExistTipsDialog(strFolderPathNew, strDownloadFilePath);
                    } else {
                        MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext, mSaveAsFileModel.getRefid(), strDownloadFilePath,
                                false, "0", 0, handlerFragmentChild);
                    }
                }
                break;
            case 109:
                mCurrentPageNo = 1;
                getMyCloudFileModels(currentParentIds.get(0));
                break;
            case 121:
                mCurrentPageNo = 1;
                getMyCloudFileModels(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            default:
                break;
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String strParam1 = (String) getArguments().getSerializable("param1");
            getArguments().getInt("param2");
        }
    }



    @Override
    protected void onReceiveEvent(EventBusData data) {
        // Handles app events by numeric code.
        switch (data.getCode()) {
            // 2236975: the records and selection are reset; logged in, the login view is updated
            // and the root reloaded, logged out, the lists are emptied.
            case 2236975:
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
                // 16777209 replays a parked transform; 15728641 discards it.
                if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
                    transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
                }
                break;
            case 15728641:
                m_strTransformFileId_Current = "";
                m_boolTransformStatus = false;
                break;
            // 1092: a selected file whose id equals the record's old sample id is moved to the new
            // id folder and name, and its cache record is re-stored under the new id.
            case 1092:
                try {
                    Object obj = data.getData();
                    if (obj != null) {
                        if (obj instanceof MyCloudFile) {
                            MyCloudFile myCloudFile = (MyCloudFile) obj;
                            for (FileModel_NetworkDisk fileModelNetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                                if (fileModelNetworkDisk.getFileId().equalsIgnoreCase(myCloudFile.getOldSampleId())) {
                                    String strFileId = myCloudFile.getId();
                                    String strRefid = myCloudFile.getRefid();
                                    String strOldSampleId = myCloudFile.getOldSampleId();
                                    String strMcounter = myCloudFile.getMcounter();
                                    String strFileName = myCloudFile.getFileName();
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
                // 1118481: on true the loaded records are formatted again behind the loading
                // dialog.
                boolean boolSuccess = (boolean) data.getData();
                if (boolSuccess) {
                    showDataLoadingProgress();
                    formatMyCloudData();
                }
                break;
            // 892680447 rebuilds the path from ">"-separated ids (getParentId) and names
            // (getFileId); index 0 is the root and skipped. Example: "0>12>34" gives
            // currentParentIds [34, 12, 0].
            case 892680447:
                if (data.getData() != null && data.getData() instanceof FileModel_NetworkDisk) {
                    FileModel_NetworkDisk fileModelNetworkDisk = (FileModel_NetworkDisk) data.getData();
                    if (fileModelNetworkDisk != null) {
                        String strParentId = fileModelNetworkDisk.getParentId();
                        String strParentName = fileModelNetworkDisk.getFileId();
                        String[] parentIds = strParentId.split(">");
                        String[] parentNames = strParentName.split(">");
                        int IntLeng = parentIds.length;
                        currentParentIds.clear();
                        currentParentName.clear();
                        currentParentIds.add(0, "0");
                        currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));
                        for (int i = 1; i < IntLeng; i++) {
                            currentParentIds.add(0, parentIds[i]);
                            currentParentName.put(parentIds[i], parentNames[i]);
                        }
                        loadFilePathData();
                        mCurrentPageNo = 1;
                        getMyCloudFileModels(currentParentIds.get(0));
                    }
                }
                break;
            // 892679679 leaves edit mode, closes open dialogs and jumps to the file's parent
            // folder and then the file.
            case 892679679:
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
        // intOnResumeCount grows each time the fragment is hidden. Showing after exactly one hide
        // does the first load; later showings reapply edit mode and post message 88 after 1000 ms.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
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
        // Freeze notice; both buttons show the banner, and the detail button also opens the info
        // page.
        getHoldingActivity().setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.account_user_storage_freezing), "",
                mContext.getResources().getString(R.string.detail),
                mContext.getResources().getString(R.string.ok), false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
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
     * Binds rows for list and grid; the layout is chosen from isGridView when a holder is created.
     */
    public class GCLoadMoreAdapter extends BaseQuickAdapter<FileModel_NetworkDisk, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, FileModel_NetworkDisk item) {
            // Edit mode shows the checkbox and disables the state icon so taps go to selection.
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
                // The shown size includes the notes.
                holder.setText(R.id.textViewFileSize, GCFileUtils.formatFileSize(item.getFileSize() + item.getNoteSize()));
                if (item.getNoteCount() > 0) {
                    holder.setGone(R.id.imageViewFileNoteIcon, false);
                } else {
                    holder.setGone(R.id.imageViewFileNoteIcon, true);
                }
                // Folders show the checkbox only in edit mode and the detail arrow otherwise, with
                // no size and no state icon.
                if (item.isDir()) {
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
                    holder.setGone(R.id.checkBoxFileSelect, !boolEditMode);
                    holder.setGone(R.id.textViewFileSize, false);
                    holder.setGone(R.id.imageViewFileState, false);
                    holder.setGone(R.id.imageViewFolderDetail, true);
                }
                // The position tag is read by ListItemClickListener.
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
                // List mode gives drawings and 3D files a dark rounded background; grid mode does
                // so only for 3D files.
                if (!isGridView) {
                    holder.setBackgroundResource(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {
                        holder.setBackgroundResource(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        holder.setBackgroundResource(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else {
                    holder.setBackgroundResource(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        holder.setBackgroundResource(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }
                // Downloaded drawings load their icon from the local file; not-downloaded drawings
                // and 3D files load the server thumbnail. The resource icon serves as placeholder
                // and error image.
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
                // Folders show the folder icon, overriding anything set above.
                if (item.isDir()) {
                    holder.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }
                // State icon: 0 network, 1 downloaded, 2, 3, 11, 21 and 31 sync, 4 and 41
                // conflict; any other state, such as a folder's -1, hides it.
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

                // 3D files show their transform status instead and lose the state icon tap.
                if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                    holder.getView(R.id.imageViewFileState).setOnClickListener(null);
                    int intDrawable;
                    int intTransformStatus = item.getTransformStatus();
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
                    // Status 0 is loaded through GlideUtils, the others set directly.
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
            // Holders use the grid or list row layout; setDataAdapter makes a new adapter on each
            // switch, so holders of one layout are not reused for the other.
            if (isGridView) {
                return new QuickViewHolder(R.layout.public_item_grid_netdisk, parent);
            } else {
                return new QuickViewHolder(R.layout.public_item_list_netdisk, parent);
            }
        }
    }
}
