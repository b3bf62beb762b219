/*
 * Runs a keyword search over the user's cloud drive, or over a chat group's shared files when a
 * relation id is passed in, and lets the user open, download, sync, move, delete, rename, share,
 * unzip and 3D-convert the matches. Network callbacks and helper managers report back by posting
 * numbered messages to handlerFragmentChild, and its cases choose the next step, so most actions
 * are chains of request, message and follow-up request. A sync takes files one at a time from
 * syncListFileModel_NetworkDisks and branches on each file's cached state code until the queue is
 * empty or cancelled. Note records and their media attachments are merged down from the server and
 * pushed back up around each file transfer.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.caltedex.android.R;
import com.joanzapata.android.QuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.ui.base.GlideUtils;
import java.io.File;
import java.util.Locale;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.AppException;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCShareUtils;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.MyCloudFileRS;
import com.stone.tools.GCDateUtils;
import org.xutils.common.Callback;
import java.io.IOException;
import android.util.Log;
import com.stone.app.AppManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import com.stone.app.AppConstants;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.io.Serializable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.tools.GCDeviceUtils;
import android.widget.Button;
import android.app.ProgressDialog;
import com.stone.app.model.EventBusData;
import com.stone.tools.GCEventBusUtils;
import androidx.appcompat.widget.AppCompatImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.APIManager;
import com.stone.tools.GCFastClickUtils;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;

/**
 * Activity state lives in the fields below and is shared by the message handler, the view
 * listeners and the network callbacks. From BaseActivity it uses the header views,
 * checkNetworkAvailable, clearLoginInfo, the public progress dialog and the event-bus hooks
 * overridden near the end.
 */
public class FileSearchMyCloudActivity extends BaseActivity {
	/**
	 * Raw server records from the last folder query. Messages 200 and 210 replace the list rather
	 * than append to it, formatMyCloudData filters it into rows, and showChatFileDeleteDialog
	 * removes entries by id before re-querying.
	 */
	private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();
	/**
	 * Rebuilt by setDataAdapter on every list/grid switch and bound to the current row list.
	 * sortFileModelsShow, showEditMode and the selection helpers all use it, which is why onCreate
	 * runs setDataAdapter before showEditMode and loadCloudInfo.
	 */
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	/**
	 * Only message 1 flips this flag. While it is true, row taps toggle selection, long press and
	 * pull-to-refresh are off, and rows show checkboxes instead of an active state icon.
	 */
	private boolean boolEditMode = false;
	/**
	 * The sync loop's two flags. syncNetworkFiles sets cancel to false and running to true;
	 * syncFileTask clears running and returns as soon as cancel is true; messages 300, 310, 400,
	 * 410 and 1101 call syncFileTask again only while running is true. The progress dialog's
	 * cancel button sets cancel to true, so the loop stops at its next step.
	 */
	private boolean boolSyncTaskCancel = true;
	private boolean boolSyncTaskRunning = false;
	/**
	 * Position in the list of files being deleted. showDialogDeleteNetwork sets it to 0, messages
	 * 900 and 901 each add one and call deleteNetworkFilesTask again, and the run ends once it
	 * reaches the list size. Example: three selected files use indexes 0, 1 and 2, and the fourth
	 * call, at index 3, ends the run.
	 */
	private int deleteIndex = -1;
	/**
	 * Request codes for startActivityForResult. onActivityResult also handles the literal codes 8,
	 * 109, 121, 156 and 200, and it ignores any result other than RESULT_OK for all of them.
	 */
	private static final int CHAT_FILE_SAVE_AS_REQUEST = 100;
	private static final int DOWNLOAD_LOCAL_3D_FILE = 101;
	/**
	 * Intent extra key naming the folder id whose contents are searched. onCreate reads it with
	 * the same literal string and falls back to "0" when it is absent.
	 */
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	private static final int HISTORY_VERSION_REQUEST_CODE = 200;
	/**
	 * Long-press menu, recreated for each press with the menu set that matches the pressed row.
	 */
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    /**
     * 上级目录
     */
    private final List<String> currentParentIds = new ArrayList<String>();
    /**
     * currentParentIds works as a stack with the current folder at index 0. loadCloudInfo resets
     * it to the search root, folder taps insert at 0, and every refresh queries
     * currentParentIds.get(0), so it must not be empty once loadCloudInfo has run. This map gives
     * the display name of each id on the stack, and the root's name is stored under "0" for
     * detailNetworkFiles.
     */
    private final Map<String, String> currentParentName = new HashMap<String, String>();
	/**
	 * Shared by showChatFileDeleteDialog and transformBatch3D_Error_Show. Both return early while
	 * it is showing, so those two prompts never stack on top of each other.
	 */
	private MikyouCommonDialog mMikyouCommonDialog;
	private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";

	/**
	 * Waiting popup shown during a 3D conversion. transformBatch3D_Waiting_Close dismisses it and
	 * stops the status poll in the same step.
	 */
	private BasePopupView mXPopup_Public_Current;
	/**
	 * Item being opened from a chat group. checkDownloadFiles and getDrawingDownload keep its path
	 * and MD5 in step with the downloaded copy, so message 100 can reopen it once the file exists
	 * locally.
	 */
	private FileModel_NetworkDisk mCurrentItemFileModel;
	/**
	 * Copied from isOpenFile in getChatDrawingInfo. Message 100 reopens mCurrentItemFileModel only
	 * while this is true, and the upload result (1200), the 1101 upload branch and the code-200
	 * activity result set it back to false.
	 */
	private boolean mIsOpenFileBackAutoSync;

    // 是否更新新版本
    private boolean mIsUploadNewVersion = false;
    /**
     * While mIsUploadNewVersion is true and this model is set, downloadNoteInfo and uploadNoteInfo
     * read and write the note data at this model's path instead of the model they were given.
     * During such an upload uploadNoteInfo also sends every local note with state 1, not just the
     * modified ones. Message 100 swaps this model for the refreshed row with the same fileId and
     * then clears it.
     */
    private FileModel_NetworkDisk mUploadNewVersionMasterFileModel = null;

	/**
	 * Keeps the 3D status poll alive. transformBatch3D sets it when the server reports a
	 * conversion in progress, message 888801 re-checks only while it is true, and closing or
	 * cancelling the waiting popup clears it, so a poll message already queued then does nothing.
	 */
	private boolean bool_checkTaskStatus3D_888801_Loop = false;

	/**
	 * Folder id searched under. It is "0" unless the intent supplies File_search_root.
	 */
	private String strSearchFileRoot = "";

	/**
	 * Both views get the same click and long-click listeners. setDataAdapter attaches the adapter
	 * to one of them and hides the other one's refresh container, depending on isGridView.
	 */
	private GridView appDataShow_GridView;
	private ListView appDataShow_ListView;
	private CheckBox checkBoxSelectAll;
	/**
	 * Its trimmed text is both the keyword sent to the server and the filter applied locally in
	 * formatMyCloudData, so the server query and the shown rows use the same search text.
	 */
	private EditText editTextSearchValue;
	private Context mContext;
	/**
	 * Created on first use by showDataLoadingProgress and then reused. Its cancel button sets
	 * boolCancelLoading so that network callbacks arriving later drop their results.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;
	/**
	 * Note sync dialog, created once by showNoteInfoLoadingProgress, so its title is the one given
	 * by the first caller.
	 */
	private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
	/**
	 * Transfer dialog with a horizontal bar, created once by showProgressTask. Cancelling it also
	 * cancels mHttpCancelable.
	 */
	private CustomDialogProgressTask mCustomDialogProgressTask;
	/**
	 * Handle of the latest file download or upload started here. Only the progress dialog's cancel
	 * button cancels it.
	 */
	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	/**
	 * Handle of the latest note upload or attachment upload. showUploadNoteInfoTips(2) cancels it
	 * when the user stops a note sync.
	 */
	private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;
	/**
	 * Set by message 1388 for a chat save-as. Message 1101, posted when the note sync that follows
	 * ends, then shows the save-as success dialog and clears this flag and mSaveAsFileModel.
	 */
	private boolean mIsSaveAsChatFile;
	/**
	 * Rebuilt each time the filter label or the sort label is tapped.
	 */
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	/**
	 * File picked for save-as. onActivityResult and the rename dialog read its refid and name, and
	 * messages 1344 and 1101 clear it.
	 */
	private FileModel_NetworkDisk mSaveAsFileModel;
	/**
	 * Rows shown in the list or grid. Listener positions index straight into it, so every listener
	 * checks the position against its size first. formatMyCloudData replaces the reference and
	 * hands the new list to the adapter.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Sync queue. syncNetworkFiles fills it, syncFileTask removes the head before dispatching, and
	 * the conflict branch puts the original file back at the head.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	/**
	 * Shows the selection count as "(n)", formatted with Locale.ENGLISH so the digits do not
	 * depend on the device locale.
	 */
	private TextView textViewSelectCount;
	/**
	 * Bottom bar with the sync, move, delete and transform buttons. It is visible only in edit
	 * mode with at least one row selected.
	 */
	private View viewOperationToolBarBottom;
	private View viewOperationToolBarTop;
	/**
	 * True shows the grid. The same flag picks the row layout in getQuickAdapter, the refresh
	 * container that hideDataLoadingProgress stops, and the thumbnail background rules in
	 * HelperHolderView.
	 */
	private boolean isGridView = false;

    /**
     * 文件选择
     */
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
	/**
	 * Root folder for local copies, set by loadCloudInfo to the chat download root when a relation
	 * is given and to the cloud root otherwise. It stays empty until then; copies live at
	 * <root>/<fileId>/<fileName>.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	/**
	 * Chat relation id. Empty or "0" means the user's own cloud drive, and many branches test
	 * exactly that pair; any other value switches titles, download folder, open paths and delete
	 * paths to their chat variants.
	 */
	private String mRelationId = "0";
	/**
	 * Group and company names from the intent. They are used only to build the location text in
	 * detailNetworkFiles.
	 */
	private String mGroupName = "";
	/**
	 * Group id from the intent. It is passed on to chat file opening and to the detail page, and
	 * it fills in chat row models that arrive without one.
	 */
	private String mThirdGroupId = "";
	private String mCompanyName = "";
	/**
	 * Set when the user cancels the loading dialog. List, upload-check and upload callbacks check
	 * it and return without posting results. showDataLoadingProgress and the start of each upload
	 * reset it.
	 */
	private boolean boolCancelLoading = false;
	
	/**
	 * Central dispatcher. Network callbacks and helper managers post numbered messages here, and
	 * each case picks the next step of its chain. It is created in a field initializer with no
	 * Looper argument, so it uses the looper of the thread that builds the activity. Cases 300,
	 * 310, 400, 410 and 1101 are where a running sync queue continues.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Toggles edit mode; showEditMode then swaps listeners, toolbars and row checkboxes to
			// match.
			case 1:
				boolEditMode = !boolEditMode;
				showEditMode();
				break;

			// Posted at the end of every formatMyCloudData run, after the rows are rebuilt, so the
			// branches below work on fresh models.
			case 100: {

				// Only relevant when the list belongs to a chat group
				if(!TextUtils.isEmpty(mRelationId)&&!"0".equalsIgnoreCase(mRelationId)){
					// Reopens the chat item the user tapped once a local copy exists. It does so
					// only when getChatDrawingInfo marked the open as one that had to sync first.
					if(mCurrentItemFileModel!=null){
						// An existing file at the model's path means the download or copy has
						// landed.
						if(GCFileUtils.isFileExist(mCurrentItemFileModel.getFilePath())){
							if (mIsOpenFileBackAutoSync) {
								ApplicationStone.getInstance().setRecentOpenFile(mCurrentItemFileModel);
								openFileByChat(mCurrentItemFileModel.getFileId(), mCurrentItemFileModel.getFilePath());
							}
						}
					}
					// After a new version upload the master is replaced by the refreshed row with
					// the same fileId, compared case-insensitively, and that row is synced. The
					// flag is cleared before the call and the master after it, so the next 100
					// message does not repeat this. The third argument only decides which dialog
					// is shown if a download turns out to be needed.
					if (mUploadNewVersionMasterFileModel != null && mIsUploadNewVersion) {
						mIsUploadNewVersion = false;
						for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisks) {
							if (item != null) {
								if (item.getFileId().equalsIgnoreCase(mUploadNewVersionMasterFileModel.getFileId())) {
									mUploadNewVersionMasterFileModel = item;
									break;
								}
							}
						}
						syncNetworkFiles(false, mUploadNewVersionMasterFileModel, false);
						mUploadNewVersionMasterFileModel = null;
						return;
					}
				}

			}
				break;
				
			// The list query succeeded. The server list is copied into a fresh list, so later
			// removals by id touch only this activity's copy. An object that is not a list is
			// caught and leaves the list empty; formatMyCloudData then filters and shows it.
			case 200:

				hideDataLoadingProgress();

				try {
					m_ListMyCloudFiles = new ArrayList<>();
					if (null != msg.obj) {
						List<MyCloudFile> listOk = (List<MyCloudFile>) msg.obj;
						if (listOk.size() > 0) {
							m_ListMyCloudFiles.addAll(listOk);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				formatMyCloudData();
				break;


			// Abandons a pending new version upload: every progress dialog is hidden and both
			// new-version fields are cleared.
			case 1201:

				hideProgressLoading_Public();
				hideDataLoadingProgress();
				hideProgressTask();

				mIsUploadNewVersion = false;
				mUploadNewVersionMasterFileModel = null;

				break;

			// A file sync finished and reported its model. These flag values steer the 1101
			// message posted when the following note sync ends: running and save-as are false and
			// mIsUploadNewVersion is true, so 1101 shows the upload toast and refreshes the list.
			// The refresh's 100 message can then handle a pending master model.
			case 1200:

				hideProgressLoading_Public();
				hideDataLoadingProgress();
				hideProgressTask();


				if (msg.obj instanceof FileModel_NetworkDisk) {
					FileModel_NetworkDisk fileSyncSuccess = (FileModel_NetworkDisk) msg.obj;
					mIsSaveAsChatFile = false;
					mIsOpenFileBackAutoSync = false;
					boolSyncTaskRunning = false;
					boolSyncTaskCancel = true;
					mIsUploadNewVersion = true;

					syncNoteInfoStart(false, fileSyncSuccess, false);
				}
				break;

			// Posted by showUploadNoteInfoTips when a note sync ends, after a delay when it
			// failed. The first matching branch wins: continue the sync queue, finish a chat
			// save-as, announce an upload and refresh, or just refresh the current folder.
			case 1101:

				if (boolSyncTaskRunning) {
					syncFileTask(false);
				} else if (mIsSaveAsChatFile && mSaveAsFileModel != null) {
					showSaveAsFileSuccessDialog(mSaveAsFileModel.getFilePath());
					mIsSaveAsChatFile = false;
					mSaveAsFileModel = null;
				} else if (mIsUploadNewVersion) {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
					mIsUploadNewVersion = true;
					mIsOpenFileBackAutoSync = false;
					getMyCloudFileModels(false, currentParentIds.get(0));
				} else {
					getMyCloudFileModels(false, currentParentIds.get(0));
				}
				break;

			// Runs a note upload for the model carried in the message. An object of the wrong type
			// is caught and only logged.
			case 1100:

				try {
					if (msg.obj != null) {
						uploadNoteInfo((FileModel_NetworkDisk) msg.obj);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
				


			// Failure of a folder-level request: dialogs are hidden and a generic error toast is
			// shown.
			case 1001:
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			// Any non-null object opens the unzip dialog in its notice layout with no file model,
			// so its unzip buttons only close it. showSelectUnzipMode shows a toast instead when
			// the user has ticked not to be told again.
			case 1288:

				if (msg.obj != null) {
					showSelectUnzipMode(false, null);
				}
				
				break;

			// Success of a folder-level request: re-queries the current folder with the current
			// search text.
			case 1000:
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getFolderDrawingList(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;



			// Generic failure report: dialogs are hidden and an error toast is shown.
			case 801: {

				hideDataLoadingProgress();
				hideProgressTask();

				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;

			// Generic success report followed by a re-query of the current folder with the search
			// text.
			case 800: {

				hideDataLoadingProgress();
				hideProgressTask();

				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getFolderDrawingList(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;

			// One delete finished. deleteIndex is advanced before re-entering
			// deleteNetworkFilesTask with null, so that call deletes the next file of the current
			// selection.
			case 900:

				hideDataLoadingProgress();
				hideProgressTask();

				try {
					deleteIndex++;
					deleteNetworkFilesTask(null);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			// One delete failed. The run still advances to the next file, so a single failure does
			// not stop the rest, and an error toast is shown at the bottom.
			case 901:

				hideDataLoadingProgress();
				hideProgressTask();

				try {
					deleteIndex++;
					deleteNetworkFilesTask(null);
				} catch (Exception e) {
					e.printStackTrace();
				}

				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));

				break;

			// Delayed status poll for a 3D conversion. It re-checks only while the poll flag is
			// set, so a message already queued does nothing after the popup is cancelled. The file
			// id and the open flag travel in the bundle because the message carries no row.
			case 888801: {

				if (bool_checkTaskStatus3D_888801_Loop) {
					boolean boolOpen3D = false;
					String fileId = "";
					if(msg.getData()!=null){
						Bundle bundle =  msg.getData();
						fileId = bundle.getString("fileId", "");
						boolOpen3D = bundle.getBoolean("boolOpen3D", false);
						checkTaskStatus3D(fileId, boolOpen3D,false);
					}
				}
			}



				break;

			// Upload submitted during a sync run: continue the queue, or refresh the list when no
			// run is active.
			case 400:


				hideDataLoadingProgress();
				hideProgressTask();

				if (boolSyncTaskRunning) {
					syncFileTask(false);
				}else {
					getMyCloudFileModels(false, currentParentIds.get(0));
				}
				break;

			// Upload submitted after a row tap: open the file. Files from the user's own drive
			// open through the app by local path; chat files are recorded as recent and opened in
			// chat context.
			case 401:

				hideDataLoadingProgress();
				hideProgressTask();

				if (msg.obj instanceof FileModel_NetworkDisk) {
					FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;
					String filePath = model.getFilePath();
					String fileId = model.getFileId();
					if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
						GCFileUtils.openFileByApp(mContext, "cloud", filePath, false);
					} else {
						ApplicationStone.getInstance().setRecentOpenFile(model);
						openFileByChat(fileId, filePath);
					}
				}
				break;

			// An upload check or upload failed. The queue still moves on, so the other files in
			// the run are synced.
			case 410:

				hideDataLoadingProgress();
				hideProgressTask();

				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));

				if (boolSyncTaskRunning) {
					syncFileTask(false);
				}

				break;
			// The list query failed or returned nothing. An empty source list makes
			// formatMyCloudData show the empty view.
			case 210:

				hideDataLoadingProgress();

				m_ListMyCloudFiles = new ArrayList<>();
				formatMyCloudData();
				break;

			// A download failed. The queue continues, and if the cancel flag is set syncFileTask
			// stops there.
			case 310:

				hideDataLoadingProgress();
				hideProgressTask();

				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));

				if (boolSyncTaskRunning) {
					syncFileTask(false);
				}

				break;
			// Download finished during sync. Inside a run the queue continues; outside one the
			// rows are rebuilt so the state icon reflects the new cached copy.
			case 300:

				try {

					hideDataLoadingProgress();
					hideProgressTask();

					if (boolSyncTaskRunning) {
						syncFileTask(false);
					}else {
						formatMyCloudData();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// Download finished for opening. Rows are rebuilt first so the tapped row shows its
			// new state, then the file opens the same way as in case 401.
			case 301:

				try {

					hideDataLoadingProgress();
					hideProgressTask();


					formatMyCloudData();

					if (msg.obj instanceof FileModel_NetworkDisk) {
						FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;
						String filePath = model.getFilePath();
						String fileId = model.getFileId();
						if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
							GCFileUtils.openFileByApp(mContext, "cloud", filePath, false);
						} else {
							ApplicationStone.getInstance().setRecentOpenFile(model);
							openFileByChat(fileId, filePath);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			// Save-as download failed. The pending save-as is cleared so a later 1101 message does
			// not show the success dialog.
			case 1344:
			{
				GCLogUtils.e("downloadCloudFile_To_Local onError =222云图文件另存失败");
				mIsSaveAsChatFile = false;
				mSaveAsFileModel = null;

				hideDataLoadingProgress();
				hideProgressTask();
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_downloadfailed));
			}
				break;
				// Save-as download finished; the message object is the written path. arg1 equal to
				// 1 marks the chat variant: a copy of the model with the new path is note-synced
				// with mIsSaveAsChatFile set, and the 1101 that ends that sync shows the success
				// dialog. Any other arg1 shows the dialog at once.
				case 1388:
				{
					GCLogUtils.d("downloadCloudFile_To_Local onSuccess =222云图文件另存完成");
					mIsSaveAsChatFile = false;
					hideDataLoadingProgress();
					hideProgressTask();

					String filePath = msg.obj.toString();
					if(msg.arg1==1){
						mIsSaveAsChatFile = true;
						mSaveAsFileModel.setFilePath(filePath);
						FileModel_NetworkDisk item = new FileModel_NetworkDisk();
						item.setFileId(mSaveAsFileModel.getFileId());
						item.setFilePath(filePath);
						item.setNoteChangeCount(mSaveAsFileModel.getNoteChangeCount());

						syncNoteInfoStart(false, item, true);
					}else {
						showSaveAsFileSuccessDialog(filePath);
					}
					}
					break;
			default:
				break;
			}

		}
	};

    /**
     * Sort state. boolSortAsc goes to the server with each list query and is flipped every time a
     * sort entry is picked, so picking the same entry twice reverses the order.
     */
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;


    /**
     * Row tap. In edit mode it toggles selection; otherwise folders are entered, archives get the
     * unzip choice, and other files go to itemClick_Data.
     */
    private final OnItemClickListener OnItemClickListener = new OnItemClickListener() {

        public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
            // A tap can arrive after the list was replaced, so empty lists and out-of-range
            // positions are ignored.
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty())
                return;

            if (m_ListFileModel_NetworkDisks.size() <= postion)
                return;

            // Selection is matched by fileId, so toggling works even when the row object was
            // rebuilt by a refresh.
            if (boolEditMode) {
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

                // Entering a folder pushes its id unless it is already the current folder (a
                // repeated tap), then queries that folder with the current keyword.
                if (boolIsFolder) {
                    if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
                        currentParentIds.add(0, fileId);
                        currentParentName.put(fileId, fileName);
                    }
                    getMyCloudFileModels(false, currentParentIds.get(0));
                } else {
                    // Archives open the unzip dialog with the tapped row; because
                    // isUnzipFileShowItemClick is true, its local button sends the row through
                    // itemClick_Data.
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

    /**
     * Long press opens the operations menu only outside edit mode. It returns true in every case
     * so that no click follows the long press.
     */
    private final OnItemLongClickListener OnItemLongClickListene = new OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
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

    /**
     * Tap on a row's state icon. The position comes from the tag HelperHolderView sets, and the
     * cached state picks the prompt: 0 asks to download, 1 and 11 go to showDialogState2 with
     * false and true, and the changed states open a sync prompt whose text depends on the state.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // The tag is the adapter position from the last bind, so it indexes the list the
                // adapter currently shows.
                int position = Integer.parseInt(v.getTag().toString());
                int fileModelState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();

                switch (fileModelState) {
                    // State 1 passes false, so showDialogState2 only shows a toast; state 11
                    // passes true and starts a sync.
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

    /**
     * Bottom toolbar actions on the selection. Transform reads only the first selected item, and
     * showEditModeOperitionToolsBar shows that button only when a single 3D file is selected.
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.buttonOperationTransform) {
                // Without the 3D function point the id and flag are kept, and onReceiveEvent
                // starts the conversion later when its retry event arrives.
                if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                    transformBatch3D(m_ListFileModel_NetworkDisksSelected.get(0).getFileId(), true);
                } else {
                    m_strTransformFileId_Current = m_ListFileModel_NetworkDisksSelected.get(0).getFileId();
                    m_boolTransformStatus = true;
                }
            } else if (v.getId() == R.id.buttonOperationSync) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                // A null model tells syncNetworkFiles, moveNetworkFiles and
                // showDialogDeleteNetwork to act on the whole selection.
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

    /**
     * Menu ids chosen for the pressed row in showDialogOperatioMenus_Share.
     */
    private int[] intOperationMenus = null;

    /**
     * ================= 标注点图片备注 ========================
     */
    // 是否取消读取标注点
    private boolean boolCancelLoadingNoteInfo = false;

    /**
     * Attachment entries of the current file's notes, loaded by syncNoteInfoStart. An entry with
     * an empty file key still has to be uploaded; uploads fill in the keys, and the list is
     * written back to the note data when all are done.
     */
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
    // 选择图纸选项
    private int m_UploadNoteIndex = -1;
    // 备注有效期
    private String defaultValidityTime = "";
    // 是否锁定备注
    private int defaultNoteIsVisibility = 1;

    /**
     * Name and id of the 3D file being converted. The name is passed to the 3D viewer; the id,
     * together with m_boolTransformStatus, is a pending conversion kept for a later retry and
     * cleared when transformBatch3D starts.
     */
    private String m_strTransformFileName_Current = "";
    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;

    /**
     * Binds one row for either layout. Rows are recycled, so every bind resets visibility,
     * backgrounds and the position tag the state-icon listener reads. Icon order matters: the type
     * icon is set first, a thumbnail may then load over it, and folders finally force the folder
     * icon.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk mCurrentItemFileModel) {
        try {
            // In edit mode the state icon is disabled and not clickable, so a tap on it selects
            // the row instead of opening a prompt.
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }

            // The checkbox shows selection by fileId; notifyDataSetChanged rebinds the rows to
            // make selection changes visible.
            if (mCurrentItemFileModel != null) {
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(mCurrentItemFileModel));
                helper.setText(R.id.textViewFileName, mCurrentItemFileModel.getFileName());
                helper.setText(R.id.textViewFileDate, mCurrentItemFileModel.getFileDateShow());
                helper.setText(R.id.textViewFileSize, mCurrentItemFileModel.getFileSizeShow());

                // The note marker shows only when the server reports at least one note.
                if (mCurrentItemFileModel.getNoteCount() > 0) {
                    helper.setVisible(R.id.imageViewFileNoteIcon, true);
                } else {
                    helper.setVisible(R.id.imageViewFileNoteIcon, false);
                }

                // Folders have no size or sync state, so both views are hidden for them.
                if (mCurrentItemFileModel.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }

                // The detail button is offered only inside a chat group; in the user's own drive
                // details come from the long-press menu.
                if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                    helper.setVisible(R.id.imageViewFolderDetail, false);
                } else {
                    helper.setVisible(R.id.imageViewFolderDetail, true);
                }

                // Each bind stores the current position, so a tap on a recycled row always indexes
                // the row now shown.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());

                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
                helper.setOnClickListener(R.id.imageViewFolderDetail, new View.OnClickListener() {
                    public void onClick(View arg0) {
                        detailNetworkFiles(mCurrentItemFileModel);
                    }
                });

                int fileModelState = mCurrentItemFileModel.getFileState();
                boolean boolIsDownload = mCurrentItemFileModel.isDownload();

                final int fileIcon = GCFileUtils.getFileIcon(mCurrentItemFileModel.isDir(), mCurrentItemFileModel.getFileName());
                // 文件图标
                helper.setImageResource(R.id.imageViewFileIcon, fileIcon);
                // Grid rows give 3D files a dark rounded background; list rows do that for DWG and
                // 3D files with different drawables. The transparent reset comes first so a
                // recycled row does not keep an old background.
                if (isGridView) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_3D(mCurrentItemFileModel.getFileName()) && !mCurrentItemFileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                } else {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(mCurrentItemFileModel.getFileName()) && !mCurrentItemFileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(mCurrentItemFileModel.getFileName()) && !mCurrentItemFileModel.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                }

                // Downloaded DWG rows load their thumbnail from the local icon file. Rows that are
                // not downloaded load the server thumbnail for DWG and 3D files, with the type
                // icon as placeholder and fallback.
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
                    // Folders always end with the folder icon, whatever was loaded above.
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }

                // 文件状态
                switch (fileModelState) {
                    // State icon per cached state: 0 not cached, 1 unchanged copy, the sync icon
                    // for the changed states, and the conflict icon for 4 and 41. Any other value,
                    // such as -1, hides the icon.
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
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }

                // 转图状态
                if (ApplicationStone.getInstance().isSupportFileType_3D(mCurrentItemFileModel.getFileName())) {
                    // 3D rows show conversion status instead of sync state, and the click listener
                    // is removed, so tapping the icon does nothing for them.
                    helper.getView(R.id.imageViewFileState).setOnClickListener(null);

                    int drawableId;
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
                    // Status 0 loads its drawable through GlideUtils, the others set it directly;
                    // any status other than 0, 1 or 2 uses the status-3 drawable.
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
        // Adds one row to the selection without looking for duplicates, so callers check
        // checkFileModelSelected first. Select-all becomes checked when the counts match, for
        // example 4 of 4.
        if (mQuickAdapter == null) {
            return;
        }
        m_ListFileModel_NetworkDisksSelected.add(sFileModel);
        if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format(Locale.ENGLISH, "(%d)", m_ListFileModel_NetworkDisksSelected.size()));
    }

    /**
     * Replaces the selection with the given list for select-all. A null list keeps the current
     * selection but still refreshes the rows and the count.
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

    private void checkChatFolderDrawingIsChatingFile(FileModel_NetworkDisk item, boolean mUpload) {
        if (item != null) {
            mIsUploadNewVersion = false;
            mUploadNewVersionMasterFileModel = null;
        } else {
            mIsUploadNewVersion = false;
            mUploadNewVersionMasterFileModel = null;
        }
    }


    /**
     * 文件校验下载
     */
    private void checkDownloadFiles(final boolean boolOpenFile, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Gets a local copy of a cloud file. When GCFileUtils finds an earlier download, it is
        // copied into <root>/<fileId>/ and renamed to the cloud name, and the cache entry is
        // updated; otherwise the file is downloaded. boolOpenFile then decides whether the file is
        // opened or the sync continues.
        try {
            String strFilePath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(strFilePath)) {
                String strFileName = fileModel_NetworkDisk.getFileName();
                String strFileIdOrigin = fileModel_NetworkDisk.getFileId();
                showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName(),
                        LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
                long fileSize = fileModel_NetworkDisk.getFileSize();
                // The copy has no real progress, so the bar jumps to a third and then to full.
                // Example: for 9000 bytes the calls are (9000, 3000) and then (9000, 9000), with
                // the total first.
                showProgressTaskValue(fileSize, fileSize / 3);

                // 拷贝文件到下载目录
                final String saveFilePath = FOLDERDOWNLOAD_PATH + File.separator + strFileIdOrigin + File.separator;
                // The copy is renamed to the cloud file name; the renamed path becomes the model's
                // path and its MD5 the baseline that getMyCloudFileState compares against later.
                GCFileUtils.createDir(saveFilePath);
                GCFileUtils.copyFileTo(strFilePath, saveFilePath);
                // 恢复原文件名称
                String fileNameOld = GCFileUtils.getFileName(strFilePath);
                String fileNameNew = strFileName;
                String strNewPath = saveFilePath + fileNameOld;
                strNewPath = GCFileUtils.renameFile(strNewPath, fileNameNew);
                fileModel_NetworkDisk.setFilePath(strNewPath);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strNewPath));
                // The tapped chat item is updated too, so message 100 can find the copy.
                if (mCurrentItemFileModel != null) {
                    mCurrentItemFileModel.setFilePath(strNewPath);
                    mCurrentItemFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strNewPath));
                }
                // 更新缓存
                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),
                        fileModel_NetworkDisk.toString());
                showProgressTaskValue(fileSize, fileSize);
                // In a sync run, states 0, 31 and 41 go on to note sync; every other state
                // continues the queue through message 300.
                if (!boolOpenFile) {
                    if (fileModel_NetworkDisk.getFileState() != 0
                            && fileModel_NetworkDisk.getFileState() != 31
                            && fileModel_NetworkDisk.getFileState() != 41) {
                        Message msgTemp = handlerFragmentChild.obtainMessage();
                        msgTemp.what = 300;
                        msgTemp.obj = strNewPath;
                        handlerFragmentChild.sendMessage(msgTemp);
                    } else {
                        // 开始同步批注\曲线\标记等信息
                        syncNoteInfoCheck(false, fileModel_NetworkDisk);
                    }
                } else {
                    // For opening, the server's notes are first merged into the local note data
                    // when it reports any; both paths end in message 301.
                    if (fileModel_NetworkDisk.getNoteCount() > 0) {
                        downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
                    } else {
                        // 开始打开文件
                        Message msgTemp = handlerFragmentChild.obtainMessage();
                        msgTemp.what = 301;
                        msgTemp.obj = fileModel_NetworkDisk;
                        handlerFragmentChild.sendMessage(msgTemp);
                    }
                }
            } else {
                // 没有文件时，进行下载
                getDrawingDownload(boolOpenFile, fileModel_NetworkDisk, true);
            }
        } catch (Resources.NotFoundException e) {
            // A resource lookup failure ends this step with message 310, so the queue still
            // continues.
            e.printStackTrace();
            Message msg = new Message();
            // 310, 文件加载异常;
            msg.what = 310;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Matches on fileId, ignoring case; a null model is never reported as selected.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModelCheck) {
        if (m_ListFileModel_NetworkDisksSelected != null && fileModelCheck != null) {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                if (fileModelCheck.getFileId().equalsIgnoreCase(fileModel.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkGroupUserOperate(FileModel_NetworkDisk fileModel_NetworkDisk, int iOperateType, boolean boolCheck) {
        if (!TextUtils.isEmpty(mRelationId)) {
            "0".equalsIgnoreCase(mRelationId);
        }
    }

    /**
     * Asks the server for a 3D file's conversion status and passes it to checkTaskStatus3D_Show.
     * boolFirstCheck is true for the tap that starts the flow and false for the 3-second polls. On
     * failure replies, a re-login code clears the login, the rtnCode tested below marks the row as
     * converting and shows a tip, and a deleted file is also removed from the recent files.
     */
    private void checkTaskStatus3D(FileModel_NetworkDisk fileModel, boolean boolOpen3D, boolean boolFirstCheck) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        final String strFileId = fileModel.getFileId();
        showDataLoadingProgress();
        NewBaseAPI.checkTaskStatus3D(strFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                hideProgressTask();
                GCLogUtils.e("checkTaskStatus3D", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                hideProgressTask();
                GCLogUtils.d("checkTaskStatus3D 请求成功=" + result);
                if (result.isSuccess()) {
                    FileModel fileModelResult = JSON.parseObject(result.getData(), FileModel.class);
                    if (fileModelResult != null) {
                        checkTaskStatus3D_Show(strFileId, boolOpen3D, fileModelResult.getTransformStatus(), boolFirstCheck);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }
                } else if (result.isReLogin(result.getRtnCode())) {
                    clearLoginInfo();
                } else if ("0202026".equalsIgnoreCase(result.getRtnCode())){
                    // 无法进行3D文件查看
                    fileModel.setTransformStatus(0);
                    // The row is redrawn with conversion status 0. The tip dialog's answer is
                    // stored, which == 1 saving true, and once true later cases only show a toast.
                    mQuickAdapter.notifyDataSetChanged();
                    if(!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips", false)){
                        showDialogIKnow_Public_CallBack(mContext,
                                mContext.getResources().getString(R.string.public_prompt),
                                mContext.getResources().getString(R.string.cad_3d_main_open_error),
                                mContext.getString(R.string.guide_view_tips_close), true, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips", which == 1);
                                    }
                                });
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
                    }
                } else if (result.isFileDelete()) {
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                    // The file no longer exists on the server, so it is also removed from the
                    // recent-files list.
                    ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
                } else {
                    AppException.handleAccountException(mContext, result);
                }
            }
        });
    }

    /**
     * Poll entry point: builds a model that carries only the id, because the handler message has
     * no row.
     */
    private void checkTaskStatus3D(String strFileId, boolean boolOpen3D, boolean boolFirstCheck) {
        FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
        fileModel_NetworkDisk.setFileId(strFileId);
        checkTaskStatus3D(fileModel_NetworkDisk, boolOpen3D, boolFirstCheck);
    }

    /**
     * Acts on a conversion status: 0 converting, 1 done, 2 failed, 3 never converted. Example: a
     * first tap on a 3D row calls this with boolOpen3D and boolFirstCheck true; status 3 then
     * calls transformBatch3D(id, false), which shows the waiting popup and starts polling, and a
     * later status 1 opens the viewer.
     */
    private void checkTaskStatus3D_Show(String strFileId, boolean boolOpen3D,int transformStatus, boolean boolFirstCheck) {
        switch (transformStatus) {
            case 0:
                // On the first check a conversion already running is only announced and the list
                // refreshed; later checks schedule another poll in 3000 ms while the poll flag is
                // set.
                if(boolFirstCheck){
                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    refreshData_All();
                } else {
                    if(bool_checkTaskStatus3D_888801_Loop){
                        // 延时再次查询转换状态
                        Message msg = handlerFragmentChild.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("fileId", strFileId);
                        bundle.putBoolean("boolOpen3D", boolOpen3D);
                        msg.setData(bundle);
                        msg.what = 888801;
                        handlerFragmentChild.sendMessageDelayed(msg, 3000);
                    }
                }
                break;
            case 1:
                // Done: the waiting popup closes, which also stops polling, the viewer opens with
                // the file id as its path input, and the list is refreshed to show the new status.
                transformBatch3D_Waiting_Close();
                Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                intent.putExtra("isAppInOrOut", true);
                intent.putExtra("open3DFrom", 1);
                intent.putExtra("fileName_Input", m_strTransformFileName_Current);
                intent.putExtra("filePath_Input", strFileId);
                mContext.startActivity(intent);
                refreshData_All();
                break;
            case 2:
                transformBatch3D_Waiting_Close();
                transformBatch3D_Error_Show();
                refreshData_All();
                break;
            case 3:
                // 未进行3D转化，进行处理
                if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                    // Not converted yet: boolOpen3D is negated, so a tap that wants to open the
                    // file asks transformBatch3D for its wait-and-poll mode.
                    transformBatch3D(strFileId, !boolOpen3D);
                } else {
                    m_strTransformFileId_Current = strFileId;
                    m_boolTransformStatus = !boolOpen3D;
                }
                break;
            default:
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                break;
        }
    }

    /**
     * 校验是否上传过批注等相关文件
     */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> files) {
        // Returns true for a null or empty list or when every entry already has a file key; one
        // empty key makes it false. Example: keys "k1" and "" give false.
        boolean isUploadFinish = true;
        if (files != null && files.size() > 0) {
            for (CADNoteInfoChildFile noteInfoChildFile : files) {
                if (TextUtils.isEmpty(noteInfoChildFile.getFileKey())) {
                    isUploadFinish = false;
                    break;
                }
            }
        }
        return isUploadFinish;
    }

    /**
     * Empties the selection and refreshes rows and count; it does nothing before the adapter
     * exists.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format(Locale.ENGLISH, "(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    private void createShare(FileModel_NetworkDisk fileModel_NetworkDisk, String fileCode, int codeTime) {
        showDataLoadingProgress();
        NewBaseAPI.createShare(fileModel_NetworkDisk.getFileId(), fileCode, codeTime, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideDataLoadingProgress();
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                try {
                    if (result.isSuccess()) {
                        JSONObject obj = JSON.parseObject(result.getData());
                        String strContent = obj.getString("content");
                        strContent = TextUtils.isEmpty(strContent) ? "" : strContent;
                        AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
                        GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
                        mGCShareUtils.shareToSystem(FileSearchMyCloudActivity.this, strContent,
                                mContext.getResources().getString(R.string.share_dwg));
                    } else {
                        AppException.handleAccountException(mContext, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * 删除网络文件
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk deleteFileModel) {
        // Deletes one file per call, the one at deleteIndex, taken from the given model or, when
        // that is null, from a snapshot of the current selection. Files of the user's own drive
        // are deleted through MyCloudFileManager, which gets this handler for the result; messages
        // 900 and 901 then advance the index and call again with null.
        try {
            List<FileModel_NetworkDisk> listFileModels = new ArrayList<>();
            if (deleteFileModel == null) {
                for (FileModel_NetworkDisk disk : m_ListFileModel_NetworkDisksSelected) {
                    listFileModels.add(disk);
                }
            } else {
                listFileModels.add(deleteFileModel);
            }
            // An index outside the list ends the run with a success toast, an empty selection and
            // a refresh. Example: with two files, index 2 ends it.
            if (listFileModels.size() > 0 && listFileModels.size() > deleteIndex && deleteIndex >= 0) {
                if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                    MyCloudFileManager.getInstance().deleteCloudFile(mContext,
                            listFileModels.get(deleteIndex).getFileId(), mRelationId, mRelationType, mCompanyId, handlerFragmentChild);
                } else {
                    getChatDrawingDelete(listFileModels.get(deleteIndex));
                }
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                clearFileModelSelected();
                getMyCloudFileModels(false, currentParentIds.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络文件详情
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModle) {
        // Builds a location text from the folder stack with the root first, then adds the chat
        // context. Example: stack [B, A, "0"] with names "Cloud", "A", "B" gives "Cloud/A/B/"; in
        // a company group (type 2 with a company id) the text is replaced by "Company/Group".
        String strDetail = "";
        int listSize = currentParentIds.size();
        for (int i = 0; i < listSize; i++) {
            // Each step puts the name in front, so index 0, the current folder, ends up last.
            strDetail = currentParentName.get(currentParentIds.get(i)) + File.separator + strDetail;
        }
        if (mRelationType == 2) {
            if (!TextUtils.isEmpty(mGroupName)) {
                if (mCompanyId != 0) {
                    strDetail = mCompanyName + File.separator + mGroupName;
                } else {
                    strDetail += mGroupName;
                }
            }
        } else {
            if (!TextUtils.isEmpty(mGroupName)) {
                strDetail += String.format(Locale.ENGLISH, getResources().getString(R.string.chat_and_friend), mGroupName);
            }
        }
        // The detail page gets the current folder as the file's parent. Its request code 109 makes
        // onActivityResult re-query on return.
        fileModle.setParentId(currentParentIds.get(0));

        Intent intent = new Intent(mContext, FileDetailMyCloudActivity.class);
        if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
            intent.putExtra("extra_file_from_key", "cloud");
        } else {
            intent.putExtra("relationId", mRelationId);
            intent.putExtra("relationType", mRelationType);
            intent.putExtra("extra_file_from_key", "chat");
            intent.putExtra("thirdGroupId", mThirdGroupId);
            intent.putExtra("companyId", mCompanyId);
        }
        intent.putExtra("extra_file_detail_path", strDetail);
        intent.putExtra("extra_file_netdisk_model", fileModle);
        startActivityForResult(intent, 109);
    }

    /**
     * Save-as for a 3D file: keeps the model and opens a folder picker; onActivityResult then
     * starts the download under DOWNLOAD_LOCAL_3D_FILE.
     */
    private void download3Dfile_SaveAs_Local(FileModel_NetworkDisk fileModel_networkDisk) {
        mSaveAsFileModel = fileModel_networkDisk;
        Intent mIntent = new Intent(mContext, FileMoveActivity.class);
        mIntent.putExtra("fileOperateType", "select");
        mIntent.putExtra("folderPath", "");
        startActivityForResult(mIntent, DOWNLOAD_LOCAL_3D_FILE);
    }

    /**
     * 获取当前文件的图纸标记等信息
     */
    private void downloadNoteInfo(FileModel_NetworkDisk fileModel_networkDisk, boolean boolFirstDownload) {
        // Fetches the server's notes for a file, merges them into the local note data of the
        // chosen path, and tells the server the sync finished. With boolFirstDownload true it
        // stops after the merge and reports through showUploadNoteInfoTips; with false it goes on
        // to uploadNoteInfo, which reports when it ends.
        String strFileId = fileModel_networkDisk.getFileId();
        final String finalStrFilePathDwg;
        // During a new version upload the notes belong to the master file's local copy, not to the
        // model passed in.
        if (mIsUploadNewVersion && mUploadNewVersionMasterFileModel != null) {
            finalStrFilePathDwg = mUploadNewVersionMasterFileModel.getFilePath();
        } else {
            finalStrFilePathDwg = fileModel_networkDisk.getFilePath();
        }
        NewBaseAPI.downloadNoteInfo(strFileId, finalStrFilePathDwg, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo success=" + result.getData());
                    // 同步图纸标记信息到批注文件中
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(finalStrFilePathDwg,
                            JSON.parseArray(result.getData(), CADNoteInfo.class));
                    // 同步备份文件成功完成
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
                    if (!boolFirstDownload){
                        uploadNoteInfo(fileModel_networkDisk);
                    }
                } else {
                    GCLogUtils.d("downloadNoteInfo error=" + result.getData());
                }
                // After a cancel, showUploadNoteInfoTips(2) has already closed the dialog and
                // posted 1101, so nothing more is reported.
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    showUploadNoteInfoTips(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo error=" + ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                // Only a first download reports failure here. The tips call posts 1101 after 2
                // seconds so the error toast can be read first.
                if (boolFirstDownload) {
                    showUploadNoteInfoTips(1);
                }
            }
        });

    }

    /**
     * 获取当前文件的图纸标记等信息， 点击打开文件的时候
     */
    private void downloadNoteInfo_OpenFile(FileModel_NetworkDisk fileModel_networkDisk) {
        // Same note merge as downloadNoteInfo, but for opening. Success or failure, message 301
        // follows, so the file always opens, with a toast when the notes could not be synced.
        String strFileId = fileModel_networkDisk.getFileId();
        final String strFilePathDwgOpen = fileModel_networkDisk.getFilePath();
        NewBaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success=" + result.getData());
                    // 同步图纸标记信息到批注文件中
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen,
                            JSON.parseArray(result.getData(), CADNoteInfo.class));
                    // 同步备份文件成功完成
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                // 开始打开文件
                Message msgTemp = handlerFragmentChild.obtainMessage();
                msgTemp.what = 301;
                msgTemp.obj = fileModel_networkDisk;
                handlerFragmentChild.sendMessage(msgTemp);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error=" + ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                // 开始打开文件
                Message msgTemp = handlerFragmentChild.obtainMessage();
                msgTemp.what = 301;
                msgTemp.obj = fileModel_networkDisk;
                handlerFragmentChild.sendMessage(msgTemp);
            }
        });

    }
    /**
     * Pull-to-refresh containers for the two views; only one is visible at a time.
     */
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;

    /**
     * Current filter and sort labels, sent with each list query.
     */
    private String strSelectFilter = "", strSelectSort = "";


    /**
     * Turns m_ListMyCloudFiles into rows, keeping only non-folder files of a supported type whose
     * name contains the search text, ignoring case. An empty search text gives an empty list,
     * which is how clearing the search empties the view. Each kept file gets its local state from
     * getMyCloudFileState; the rows go to the adapter and message 100 is posted.
     */
    private void formatMyCloudData()
    {
        try
        {
            // Asterisks are removed before matching, so "pl*an" searches for "plan".
            String queryStr = editTextSearchValue.getText().toString().trim().replace("*", "");

            // Any refresh spinner is stopped here because every list load ends in this method.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListMyCloudFiles == null)
            {
                m_ListMyCloudFiles = new ArrayList();
            }

            List<FileModel_NetworkDisk> listNetworkDisks = new ArrayList();
            FileModel_NetworkDisk mEntity = null;


            String id = null;
            String parentId = "";
            String refId = "";
            String name = "";
            String size = "";
            boolean isDir = false;
            String fileMD5 = "";
            int fileFreeze = 0;
            String mCounter = "";
            String thumbkey = "";
            String fileType = "";
            String cacheNetwordFilePath = "";
            int fileNoteCount = 0;
            int fileNoteChangeCount = 0;
            long fileNoteSize = 0;
            long fileSize = 0;

            int drawType = 0;

            long modifyTimestamp = 0;
            String modifyDate = "";

            boolean boolDownload = false;
            int state = 0;

            if (!TextUtils.isEmpty(queryStr))
            {
                for (MyCloudFile entityMC : m_ListMyCloudFiles)
                {
                    name = entityMC.getName() == null ? "" : entityMC.getName();

                    // Type "0" marks a folder and "1" a file; any other value keeps the record's
                    // own flag.
                    if ("0".equalsIgnoreCase(entityMC.getType()))
                    {
                        entityMC.setDir(true);
                    }
                    else if ("1".equalsIgnoreCase(entityMC.getType()))
                    {
                        entityMC.setDir(false);
                    }

                    if (entityMC.isDir())
                    {
                        continue;
                    }

                    if (!ApplicationStone.getInstance().isSupportFileType_All(name))
                    {
                        continue;
                    }

                    if (name.toLowerCase().contains(queryStr.toLowerCase()))
                    {
                        parentId = entityMC.getParentId() == null ? "" : entityMC.getParentId();
                        id = entityMC.getId() == null ? "" : entityMC.getId();
                        refId = entityMC.getRefid() == null ? "" : entityMC.getRefid();

                        fileMD5 = entityMC.getFileMD5() == null ? "" : entityMC.getFileMD5();
                        fileFreeze = entityMC.getFreeze();

                        fileNoteSize = entityMC.getNoteSize();
                        fileNoteCount = entityMC.getNoteCount();
                        fileNoteChangeCount = entityMC.getNoteChangeCount();

                        drawType = entityMC.getDrawType();

                        modifyTimestamp = entityMC.getModifyTimestamp();

                        modifyDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(modifyTimestamp);

                        // Size prefers fileSize and falls back to size when fileSize is zero or
                        // negative.
                        fileSize = entityMC.getFileSize() > 0 ? entityMC.getFileSize() : entityMC.getSize();
                        size = GCFileUtils.formatFileSize(fileSize);

                        fileType = TextUtils.isEmpty(entityMC.getFileType()) ? "" : entityMC.getFileType();

                        // A missing version counter becomes "0", so getMyCloudFileState never
                        // compares against null.
                        mCounter = TextUtils.isEmpty(entityMC.getMcounter()) ? "0" : entityMC.getMcounter();

                        isDir = entityMC.isDir();

                        state = isDir ? -1 : 0;
                        thumbkey = "";
                        cacheNetwordFilePath = "";
                        boolDownload = false;

                        if (!isDir)
                        {
                            // 3D files keep the server thumbnail and are never checked for a local
                            // copy. Other files get their cached state and cached path, and DWG
                            // thumbnails come from the local file when a copy exists and from the
                            // server key otherwise.
                            if (ApplicationStone.getInstance().isSupportFileType_3D(name))
                            {
                                thumbkey = entityMC.getThumbkey();
                            }
                            else
                            {
                                state = getMyCloudFileState(id, refId, name, mCounter, fileNoteChangeCount);

                                cacheNetwordFilePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(id);

                                // A state above 0 means getMyCloudFileState found a cached copy.
                                boolDownload = state > 0 ? true : false;
                                if (ApplicationStone.getInstance().isSupportFileType_Dwg(name))
                                {
                                    thumbkey = boolDownload ? ApplicationStone.getInstance().getJNIDWGFileIcon(cacheNetwordFilePath) : entityMC.getThumbkey();
                                }
                            }
                        }


                        mEntity = new FileModel_NetworkDisk();

                        mEntity.setDrawType(drawType);
                        mEntity.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                        mEntity.setParentId(parentId);
                        mEntity.setRefid(refId);
                        mEntity.setFileId(id);
                        mEntity.setFileName(name);

                        mEntity.setFileIcon(thumbkey);

                        mEntity.setFilePath(cacheNetwordFilePath);
                        mEntity.setFilePath_network("");

                        mEntity.setFileDate(modifyTimestamp);
                        mEntity.setFileDateShow(modifyDate);
                        mEntity.setFileSize(fileSize);
                        mEntity.setFileSizeShow(size);
                        mEntity.setFileType(fileType);
                        mEntity.setFileState(state);
                        mEntity.setDir(isDir);
                        mEntity.setDownload(boolDownload);
                        mEntity.setFileMD5_Old(fileMD5);
                        mEntity.setMcounter(mCounter);
                        mEntity.setFileFreeze(fileFreeze);

                        mEntity.setNoteSize(fileNoteSize);
                        mEntity.setNoteCount(fileNoteCount);
                        mEntity.setNoteChangeCount(fileNoteChangeCount);

                        mEntity.setFileCate(entityMC.getFileCate());

                        // 3D files are never downloaded locally; they keep their server-side transform status
                        if (ApplicationStone.getInstance().isSupportFileType_3D(name) && !isDir)
                        {
                            mEntity.setTransformStatus(entityMC.getTransformStatus());

                            mEntity.setFileState(0);
                            mEntity.setDir(false);
                            mEntity.setDownload(false);
                        }

                        // The source tag travels with the model to the open and detail paths.
                        if (!TextUtils.isEmpty(this.mRelationId) && !"0".equalsIgnoreCase(this.mRelationId))
                        {
                            mEntity.setFileFrom("chat");
                        }
                        else
                        {
                            mEntity.setFileFrom("cloud");
                        }

                        entityMC.getLastVersionInfo();

                        listNetworkDisks.add(mEntity);

                    }
                }
            }

            // The filter-all field points at the same list, not a copy.
            m_ListFileModel_NetworkDisks = listNetworkDisks;

            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;

            sortFileModelsShow();

            // Message 100 is posted only after the rows are in place.
            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 100;
            handlerFragmentChild.sendMessage(msg);


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void getChatDrawingDelete(final FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        if (fileModel_NetworkDisk == null || TextUtils.isEmpty(this.mRelationId) || "0".equalsIgnoreCase(this.mRelationId))
        {
            return;
        }

        showDataLoadingProgress();

        boolCancelLoading = false;

    }

    /**
     * Fetches the latest record of a chat file, converts it to a row model, and then opens or
     * syncs it. The reply's business data is decrypted by NewBaseAPI.getResponseDataForAES before
     * parsing. When the request fails, a file with a local copy (state above 0) offers to open
     * that copy; otherwise a connection error is shown.
     */
    private void getChatDrawingInfo(final FileModel_NetworkDisk fileModel_NetworkDisk, String strUserId, int strRelationType, final boolean isOpenFile)
    {
        if (fileModel_NetworkDisk == null)
        {
            return;
        }

        // for relation type 1 the id combines both users with "@"; keep only the other user's part
        if (strRelationType == 1 && strUserId.contains("@"))
        {
            // Example: with own id 15, "15@7" and "7@15" both leave "7". Split limit -1 keeps
            // empty parts, so the array always has at least the two sides when "@" is present.
            String[] ids = strUserId.split("@", -1);
            strUserId = ids[0].equals(AppSharedPreferences.getInstance().getUserId()) ? ids[1] : ids[0];
        }

        showProgressLoading_Public();

        NewBaseAPI.getDrawingInfoNew(fileModel_NetworkDisk.getFileId(), strUserId, strRelationType, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                hideProgressLoading_Public();

                if (fileModel_NetworkDisk.getFileState() > 0)
                {
                    showGetChatDrawInfoErrorDialog(fileModel_NetworkDisk, true);
                }
                else
                {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.app_exception_connect_no));
                }

            }

            @Override
            public void onSuccess(String result)
            {
                hideProgressLoading_Public();

                if (!TextUtils.isEmpty(result))
                {
                    try
                    {
                        PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                        if (responseJSON != null)
                        {
                            if (responseJSON.isSuccess())
                            {
                                String responseDataString = responseJSON.getBizData();

                                responseDataString = NewBaseAPI.getResponseDataForAES(responseDataString);

                                MyCloudFile entity = JSON.parseObject(responseDataString, MyCloudFile.class);

                                if (entity != null)
                                {
                                    // The record is forced to be a file, so the converter never
                                    // treats it as a folder.
                                    entity.setType("1");
                                    entity.setDir(false);

                                    FileModel_NetworkDisk mFileModel_NetworkDiskRefresh = LTManager.getInstance().convertToChatFileModel(mContext, entity, true);
                                    if (mFileModel_NetworkDiskRefresh != null)
                                    {
                                        // A model without a group id takes the one from the
                                        // intent.
                                        if (TextUtils.isEmpty(mFileModel_NetworkDiskRefresh.getThirdGroupId()))
                                        {
                                            mFileModel_NetworkDiskRefresh.setThirdGroupId(mThirdGroupId);
                                        }

                                        mIsOpenFileBackAutoSync = isOpenFile;

                                        if (isOpenFile)
                                        {
                                            // When opening, state 1 (an unchanged local copy)
                                            // opens at once; other states go through
                                            // openFileBackAutoSync, and because the auto-sync flag
                                            // was set above, message 100 can open the file once
                                            // its copy exists.
                                            if (mFileModel_NetworkDiskRefresh.getFileState() == 1)
                                            {
                                                ApplicationStone.getInstance().setRecentOpenFile(mFileModel_NetworkDiskRefresh);
                                                openFileByChat(mFileModel_NetworkDiskRefresh.getFileId(), mFileModel_NetworkDiskRefresh.getFilePath());
                                            }
                                            else
                                            {
                                                openFileBackAutoSync(isOpenFile, mFileModel_NetworkDiskRefresh);
                                            }
                                        }
                                        else
                                        {
                                            // Not opening: the model still goes to
                                            // openFileBackAutoSync, and the remembered item is
                                            // dropped so message 100 has nothing to open.
                                            openFileBackAutoSync(isOpenFile, mFileModel_NetworkDiskRefresh);

                                            mCurrentItemFileModel = null;
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // Failure replies: a deleted file prompts its removal, a re-login
                                // code goes to the login page, a file with a local copy offers to
                                // open it, and the rest go to the account error handler.
                                if (responseJSON.isFileDelete())
                                {
                                    showChatFileDeleteDialog(fileModel_NetworkDisk, false);
                                }
                                else if (responseJSON.isReLogin())
                                {
                                    gotoLoginPage();
                                }
                                else if (fileModel_NetworkDisk.getFileState() > 0)
                                {
                                    showGetChatDrawInfoErrorDialog(fileModel_NetworkDisk, true);
                                }
                                else
                                {
                                    AppException.handleAccountException(mContext, responseJSON);

                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

        });
    }


    /**
     * Downloads a cloud file to <root>/<fileId>/<fileName>, replacing any older copy, and then
     * reports through message 300, 301 or 310 or continues into note sync. The request uses the
     * refid while the folder name uses the fileId. boolShowDataLoading picks the progress dialog
     * (true) or the plain loading dialog (false).
     */
    private void getDrawingDownload(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, boolean boolShowDataLoading)
    {
        String fileId = fileModel_NetworkDisk.getRefid();
        String fileKey = fileModel_NetworkDisk.getFileId();
        String fileName = fileModel_NetworkDisk.getFileName();

        String filePathDownload = FOLDERDOWNLOAD_PATH + File.separator + fileKey + File.separator + fileName;
        // The name comes from the server, so the joined path must resolve inside the download
        // root. Example: root /data/dl, fileId 5 and name "../../x.dwg" resolve to /data/x.dwg,
        // outside the root, and the download is reported as failed.
        if (!isPathInsideFolder(FOLDERDOWNLOAD_PATH, filePathDownload))
        {
            GCLogUtils.e("getDrawingDownload", "invalid download path");

            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 310;
            msg.obj = "";
            handlerFragmentChild.sendMessage(msg);
            return;
        }

        // An old copy and its thumbnail are removed first, so the fresh download and its new
        // thumbnail take their place.
        if (GCFileUtils.isFileExist(filePathDownload))
        {
            GCFileUtils.deleteFile(filePathDownload);

            clearThumbnailPic(filePathDownload);
        }

        if (boolShowDataLoading)
        {
            showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
        }
        else
        {
            showDataLoadingProgress();
        }


        mHttpCancelable = MyCloudFileManager.getInstance().getDrawingDownloadNew(fileId, mRelationId, mRelationType, filePathDownload, new xUtilsCallBackProgress<File>()
        {
            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                GCLogUtils.e("getDrawingDownload", "onError = " + ex.getMessage());

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 310;
                msg.obj = "";
                handlerFragmentChild.sendMessage(msg);

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading)
            {
                GCLogUtils.d("getDrawingDownload......", "=============" + current + "/" + total);

                // The total goes first, as in every showProgressTaskValue call.
                showProgressTaskValue(total, current);


            }

            @Override
            public void onSuccess(File result)
            {
                if (result != null && result.exists())
                {
                    // The downloaded file becomes the new baseline: its path and MD5 go into the
                    // model and the cache, which later state checks compare against.
                    fileModel_NetworkDisk.setFilePath(result.getPath());
                    fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(result));

                    if (mCurrentItemFileModel != null)
                    {
                        mCurrentItemFileModel.setFilePath(result.getPath());
                        mCurrentItemFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(result));
                    }
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());

                    GCFileUtils.backupDownloadFiles(result.getPath());

                    if (!boolOnItemClick)
                    {

                        // In a sync run, states 0, 31 and 41 continue with note sync and the
                        // others go to message 300. For opening, notes are fetched first when the
                        // server has some, then message 301 opens the file.
                        if (fileModel_NetworkDisk.getFileState() == 0 || fileModel_NetworkDisk.getFileState() == 31 || fileModel_NetworkDisk.getFileState() == 41)
                        {
                            syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
                        }
                        else
                        {
                            Message msg = handlerFragmentChild.obtainMessage();
                            msg.what = 300;
                            msg.obj = result.getPath();
                            handlerFragmentChild.sendMessage(msg);
                        }
                    }
                    else
                    {
                        if (fileModel_NetworkDisk.getNoteCount() > 0)
                        {
                            downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
                        }
                        else
                        {
                            Message msg = handlerFragmentChild.obtainMessage();
                            msg.what = 301;
                            msg.obj = fileModel_NetworkDisk;
                            handlerFragmentChild.sendMessage(msg);
                        }
                    }
                }
                else
                {
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 310;
                    msg.obj = "";
                    handlerFragmentChild.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Returns true only when path, after "." and ".." and links are resolved, lies under folder. A
     * separator is appended to the base so that a sibling such as /data/dl2 is not taken to be
     * inside /data/dl. An IOException while resolving counts as outside.
     */
    private static boolean isPathInsideFolder(String folder, String path)
    {
        try
        {
            String base = new File(folder + File.separator).getCanonicalPath();
            if (!base.endsWith(File.separator))
            {
                base = base + File.separator;
            }
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Asks the server whether a file may be uploaded, then runs either a note-only sync or an
     * upload. When the reply asks for the content, the file goes to the storage URL first and is
     * submitted afterwards; otherwise it is submitted straight away. The failure codes checked
     * below show the quota dialog or handleSyncResult, and the size-limit message.
     */
    private void getDrawingUploadCheck(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String filePath, final boolean boolSyncNoteInfo)
    {

        // chat files only syncing notes are checked without a file path
        final String relationId;
        if (!TextUtils.isEmpty(this.mRelationId) && !"0".equalsIgnoreCase(this.mRelationId))
        {
            relationId = boolSyncNoteInfo ? "" : filePath;
        }
        else
        {
            relationId = filePath;
        }

        showDataLoadingProgress();

        NewBaseAPI.uploadFileCheck(relationId, fileModel_NetworkDisk.getFileId(), mRelationId, mRelationType, mCompanyId, new xUtilsCallBackCommon<PublicResponseJSON>()
        {
            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                hideDataLoadingProgress();

                hideProgressTask();

                GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());

                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON responseJSON)
            {
                GCLogUtils.d("getDrawingUploadCheck", "onSuccess = " + responseJSON);

                // When the loading dialog was cancelled, the result is dropped and only the
                // dialogs are closed.
                if (!boolCancelLoading)
                {
                    if (responseJSON.isSuccess())
                    {

                        // Note-only checks go to syncNoteInfoStart with boolFirstDownload false,
                        // so server notes are merged first and the local notes are then uploaded.
                        if (boolSyncNoteInfo)
                        {
                            syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, false);
                        }
                        else
                        {

                            AppOSSConfig OSSConfig = JSON.parseObject(responseJSON.getData(), AppOSSConfig.class);


                            showProgressTask(mContext.getResources().getString(R.string.upload), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));

                            // isUploadFile decides whether the bytes go to the storage URL before
                            // submission; the serial id from this check goes with the submission.
                            if (OSSConfig.isUploadFile())
                            {
                                uploadFileTo_OSS_Server(boolOnItemClick, fileModel_NetworkDisk, filePath, OSSConfig.getUploadUrl(), OSSConfig.getFileUploadSerialId());
                            }
                            else
                            {
                                uploadFileStart_OSS_Submit(boolOnItemClick, fileModel_NetworkDisk, filePath, false, OSSConfig.getFileUploadSerialId());
                            }
                        }

                        // the started task keeps its own progress display
                        return;
                    }
                    else
                    {
                        // Failure replies: re-login clears the login; the quota code shows the
                        // chat space dialog inside a group and goes to handleSyncResult for the
                        // user's own drive; the size-limit code shows the server message.
                        if (responseJSON.isReLogin())
                        {
                            boolSyncTaskCancel = false;
                            boolSyncTaskRunning = true;

                            clearLoginInfo();

                        }
                        else if (responseJSON.isCode_0202004())
                        {
                            if (!TextUtils.isEmpty(mRelationId) && !"0".equalsIgnoreCase(mRelationId))
                            {
                                LTManager.getInstance().showNotEnoughSpaceDialog(FileSearchMyCloudActivity.this, mRelationType, mRelationId, mCompanyId, fileModel_NetworkDisk);
                            }
                            else
                            {
                                handleSyncResult("0202004");
                            }
                        }
                        else if (responseJSON.isCode_0202001())
                        {
                            showFileSizeOverLimitMessage(mContext, responseJSON.getMsg());
                        }
                        else
                        {
                            AppException.handleAccountException(mContext, responseJSON);

                        }
                    }


                }

                // Reached on every path except a started upload or note sync, which keep their own
                // dialogs open.
                hideDataLoadingProgress();

                hideProgressTask();

            }
        });
    }

    /**
     * Queries the given folder with the current search text.
     */
    private void getFolderDrawingList(String folderId)
    {
        String queryName = editTextSearchValue.getText().toString().trim();
        getFolderDrawingList(folderId, queryName);
    }

    /**
     * Searches a folder on the server with the keyword, filter and sort order. Results come back
     * as message 200 with the record list, or as 210 when the list is empty, the reply failed or
     * parsing threw; nothing is posted once the user has cancelled loading.
     */
    private void getFolderDrawingList(String folderId, String queryName)
    {
        showDataLoadingProgress();

        // Without network the dialog is closed and nothing is requested or posted, so the rows
        // stay as they were.
        boolean isNetWork = checkNetworkAvailable(true);
        if (!isNetWork)
        {
            hideDataLoadingProgress();
            return;
        }

        NewBaseAPI.getFolderDrawingListNew(mContext, folderId, mRelationId, mRelationType, queryName, strSelectFilter, strSelectSort, boolSortAsc, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {

                GCLogUtils.e("getFolderList", ex.getMessage());

                if (!boolCancelLoading)
                {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));

                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 210;
                    msg.obj = "";
                    handlerFragmentChild.sendMessage(msg);
                }



            }

            @Override
            public void onSuccess(String result)
            {
                List<MyCloudFile> listEntity = null;

                try
                {
                    PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON != null && responseJSON.isSuccess())
                    {
                        String responseDataString = responseJSON.getBizData();

                        // The business data is decrypted before parsing, and a count of 0 gives no
                        // list even if the reply contains one.
                        responseDataString = NewBaseAPI.getResponseDataForAES(responseDataString);

                        MyCloudFileRS myCloudFileRS = JSON.parseObject(responseDataString, MyCloudFileRS.class);
                        if (myCloudFileRS != null && myCloudFileRS.getCount() > 0)
                        {
                            listEntity = myCloudFileRS.getCloudDwgList();
                        }

                    }


                    // A re-login reply clears the login; message 210 still follows because no list
                    // was read.
                    if (responseJSON != null && responseJSON.isReLogin())
                    {
                        clearLoginInfo();
                    }


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (!boolCancelLoading)
                {
                    if (listEntity != null && listEntity.size() > 0)
                    {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 200;
                        msg.obj = listEntity;
                        handlerFragmentChild.sendMessage(msg);
                    }
                    else
                    {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 210;
                        msg.obj = "";
                        handlerFragmentChild.sendMessage(msg);
                    }
                }


            }

        });
    }

    /**
     * 请求服务器获取文件夹，结果通过handlerFragmentChild通知
     */
    private void getFolderNew(String folderPath, String userToken) {
        showDataLoadingProgress();
        NewBaseAPI.getFolderNew(folderPath, userToken, userToken, mRelationId, mRelationType, mCompanyId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderNew", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 1001;
                    msg.obj = "";
                    handlerFragmentChild.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(PublicResponseJSON response) {
                boolean isSuccess = false;
                try {
                    isSuccess = response.isSuccess();
                    if (response.isReLogin()) {
                        clearLoginInfo();
                    }
                } catch (Exception e) {
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_error));
                }
                if (!boolCancelLoading) {
                    if (isSuccess) {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 1000;
                        msg.obj = "";
                        handlerFragmentChild.sendMessage(msg);
                    } else {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 1001;
                        msg.obj = "";
                        handlerFragmentChild.sendMessage(msg);
                    }
                }
            }
        });
    }

    // 获取当前GroupId
    private String getGroupId() {
        // Builds the group id for chat calls. One-to-one chats (type 1) join both user ids with
        // "@", larger first, so both sides compute the same id; example: own id 15 and relation 7
        // give "15@7", and own id 7 with relation 15 gives the same. Both ids must parse as int,
        // or parseInt throws. Other types use the relation id as it is.
        String GroupId;
        if (mRelationType == 1) {
            int userId = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
            int UserId = Integer.parseInt(mRelationId);
            if (userId > UserId) {
                GroupId = userId + "@" + UserId;
            } else {
                GroupId = UserId + "@" + userId;
            }
        } else {
            GroupId = mRelationId;
        }
        return GroupId;
    }

    /**
     * 使用搜索框中的关键词查询
     */
    private void getMyCloudFileModels(boolean showCustomDialog, String sortOrder) {
        // Refreshes with the keyword from the search box; callers pass the current folder id as
        // the second argument.
        final String keyword = editTextSearchValue.getText().toString().trim();
        getMyCloudFileModels(showCustomDialog, sortOrder, keyword);
    }

    /**
     * 根据keyword
     */
    private void getMyCloudFileModels(boolean showCustomDialog, String sortOrder, String keyword) {
        // The query always runs on the current folder, currentParentIds.get(0), with the given
        // keyword.
        getFolderDrawingList(currentParentIds.get(0), keyword);
    }

    // 判断本地是否缓存该云盘文件及其修改状态：0未缓存；1无修改；2文件MD5变化；3MCounter变化；4两者均变化；注释有修改或注释数变化时为11/21/31/41
    private int getMyCloudFileState(String FileId, String RefId, String FileName, String MCounter, int TagCount) {
        // Works in two passes over the download root. A copy still filed under the refid folder is
        // moved to the fileId folder, with its note counter reset, when a cache entry exists, or
        // deleted when none does. The copy under the fileId folder is then compared with its cache
        // entry. Any exception leaves the result at 0.
        int isModified = 0;
        try {
            /** 1.处理FileId发生变化的项目 */
            String filePath = FOLDERDOWNLOAD_PATH + File.separator + RefId + File.separator + FileName;
            if (GCFileUtils.isFileExist(filePath)) {
                FileModel_NetworkDisk modelTwo = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(FileId);
                if (modelTwo != null) {
                    // FileId发生变化
                    String filenameNew_11 = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(filePath), FileId);
                    String filePathNew = filenameNew_11 + File.separator + FileName;
                    modelTwo.setFilePath(filePathNew);
                    modelTwo.setNoteChangeCount(0);// 初始化注释Count值
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(FileId, modelTwo.toString());
                } else {
                    // 注：该文件不再需要缓存
                    GCFileUtils.deleteFile(filePath);
                }
            }
            /** 2.处理FileId没有发生变化的常规项目 */
            String filePathNew = FOLDERDOWNLOAD_PATH + File.separator + FileId + File.separator + FileName;
            // A copy with no cache entry becomes the new baseline: an entry is written with its
            // current MD5 and the state is 1.
            if (GCFileUtils.isFileExist(filePathNew)) {
                FileModel_NetworkDisk modelTwo = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(FileId);
                if (modelTwo != null) {
                    String filePath_One = modelTwo.getFilePath();
                    if (GCFileUtils.isFileExist(filePath_One)) {
                        // The cached copy is renamed to the current cloud name before it is
                        // hashed, and the cache then records the path renameFile returned.
                        String filenameNew_11 = GCFileUtils.renameFile(filePath_One, FileName);
                        String filenameMD5One = modelTwo.getFileMD5_Old();         // 之前云盘中的DWG文件MD5值
                        String filenameMD5Two = GCFileUtils.getFileMD5(filenameNew_11);// 本地当前DWG文件MD5值
                        String mcounterOne = modelTwo.getMcounter();
                        // Notes count as changed when the server's note change count differs from
                        // the cached one or the local note data reports edits.
                        boolean isModifyUntil = TagCount != modelTwo.getNoteChangeCount();
                        boolean hasChanged_State11 = CADNoteInfoUtils.checkCADNoteInfoModified(filePathNew);
                        // The MD5 check compares local content with the baseline; the mcounter
                        // check compares the server version with the cached one.
                        boolean hasChanged_State2 = !filenameMD5One.equalsIgnoreCase(filenameMD5Two);
                        boolean hasChanged_State3 = !mcounterOne.equalsIgnoreCase(MCounter);
                        boolean hasNoteChanged = hasChanged_State11 || isModifyUntil;
                        // Example: local MD5 differs, server counter unchanged and notes unchanged
                        // gives 2, and 21 if the notes also changed; when both MD5 and counter
                        // changed the result is 4, or 41 with note changes.
                        if (hasChanged_State2 && hasChanged_State3) {
                            isModified = hasNoteChanged ? 41 : 4;
                        } else if (hasChanged_State3) {
                            isModified = hasNoteChanged ? 31 : 3;
                        } else if (hasChanged_State2) {
                            isModified = hasNoteChanged ? 21 : 2;
                        } else {
                            isModified = hasNoteChanged ? 11 : 1;
                        }
                        // FilePath保持一致
                        modelTwo.setFilePath(filenameNew_11);
                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(FileId, modelTwo.toString());
                    }
                } else {
                    // 注：该文件需要缓存
                    FileModel_NetworkDisk modelOne = new FileModel_NetworkDisk();
                    modelOne.setMcounter(MCounter);
                    modelOne.setRefid(RefId);
                    modelOne.setFileId(FileId);
                    modelOne.setFileName(FileName);
                    modelOne.setFilePath(filePathNew);
                    String filenameMD5 = GCFileUtils.getFileMD5(filePathNew);
                    modelOne.setFileMD5_Old(filenameMD5);
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(FileId, modelOne.toString());
                    isModified = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isModified;
    }

    /**
     * 根据显示方式，不同的Adapter
     *
     * @return Adapter
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        // Creates an adapter over the current row list with the grid or list row layout; both
        // layouts bind through HelperHolderView.
        QuickAdapter<FileModel_NetworkDisk> adapter;
        if (isGridView) {
            adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    FileSearchMyCloudActivity.this.HelperHolderView(helper, item);
                }
            };
        } else {
            adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    FileSearchMyCloudActivity.this.HelperHolderView(helper, item);
                }
            };
        }
        return adapter;
    }

    private void getShareValidityTimeList(FileModel_NetworkDisk fileModelNetworkDisk) {
        showDataLoadingProgress();
        NewBaseAPI.getPeriods(new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("Ren", "Validity Time onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON response) {
                hideDataLoadingProgress();
                if (response.isSuccess()) {
                    List<String> listShareTimeSetting = JSON.parseArray(response.getData(), String.class);
                    if (listShareTimeSetting == null) {
                        listShareTimeSetting = new ArrayList<>();
                    }
                    /** 此处显示分享的窗口 */
                    shareFilesDialog(fileModelNetworkDisk, listShareTimeSetting);
                } else {
                    AppException.handleAccountException(mContext, response);
                }
            }
        });
    }

    /**
     * 返回，跳出该Activity
     */
    private void goBackForResult() {
        // Finishes this activity through AppManager; no result is set for the caller.
        AppManager.getInstance().finishActivity(this);
    }

    // 云盘文件ID变更后，同步本地缓存文件路径、缓存记录及注释
    private void handleDrawingConflict(MyCloudFile myCloudFile, FileModel_NetworkDisk fileModelNetworkDisk_ONE, FileModel_NetworkDisk fileModelNetworkDisk_TWO) {
        // 1.ID不一致，则直接更新
        if (!myCloudFile.getId().equalsIgnoreCase(fileModelNetworkDisk_ONE.getFileId()) || TextUtils.isEmpty(fileModelNetworkDisk_ONE.getFileId())) {
            String fileId = myCloudFile.getId();
            String fileRefid = myCloudFile.getRefid();
            String fileMcounter = myCloudFile.getMcounter();
            String fileName = myCloudFile.getFileName();
            String filePath_ONE = fileModelNetworkDisk_ONE.getFilePath();
            String filePathNew_TWO = GCFileUtils.renameFile(filePath_ONE, fileName);
            String filePathNew_THREE = GCFileUtils.getFilePathOfParent(filePathNew_TWO);
            String filePathNew_FOUR_11 = GCFileUtils.renameFile(filePathNew_THREE, fileId);
            String filePathNew_FOUR = filePathNew_FOUR_11 + File.separator + fileName;
            // 同步更新本地文件记录
            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModelNetworkDisk_ONE.getFilePath(), filePathNew_FOUR);
            // 更新缓存的本地数据
            fileModelNetworkDisk_TWO.setMcounter(fileMcounter);
            fileModelNetworkDisk_TWO.setRefid(fileRefid);
            fileModelNetworkDisk_TWO.setFileId(fileId);
            fileModelNetworkDisk_TWO.setFileName(fileName);
            fileModelNetworkDisk_TWO.setFilePath(filePathNew_FOUR);
            fileModelNetworkDisk_TWO.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew_FOUR));
            // Cache
            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModelNetworkDisk_TWO.getFileId(), fileModelNetworkDisk_TWO.toString());
            List<CADNoteInfo> modelList = CADNoteInfoUtils.getCADNoteInfoListAll(filePathNew_FOUR);
            for (CADNoteInfo modelOne : modelList) {
                if (modelOne.getState() != 3) {   // 状态不为3的注释，重置状态为1并关联新的FileId
                    modelOne.setState(1);
                    modelOne.setFileId(Long.parseLong(fileId));
                }
            }
            CADNoteInfoUtils.setCADNoteInfoList(filePathNew_FOUR, modelList);
        }
    }

    /**
     * Closes the loading dialog and stops the refresh spinner of the visible view; any exception
     * from dismissing is caught and logged.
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
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;
    /**
     * Relation type and company id from the intent, both 0 when absent. getGroupId treats type 1
     * as a one-to-one chat; type 2 with a company id marks a company group in detailNetworkFiles
     * and openFileBackAutoSync.
     */
    private int mRelationType, mCompanyId;


    /**
     * Wires the header, search box, toolbars, both views and pull-to-refresh. A search runs only
     * on the keyboard's search action or the search button, not while typing; the text watcher
     * only strips characters that GCFileUtils filters out.
     */
    private void initView() {
        try {
            showBaseHeader();
            if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_mycloud));
            } else {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.chat_search_group_chat_file));
            }
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult();
                }
            });
            hideHeaderButtonRight(true);

            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    // When the filter removes characters the text is rewritten and the cursor
                    // moved to the end. setText runs this watcher again, but the second pass finds
                    // nothing to change, so it does not loop.
                    String strCurrent = editTextSearchValue.getText().toString();
                    String strFilter = GCFileUtils.getFileNameFilterSearch(strCurrent);
                    if (!strCurrent.equals(strFilter)) {
                        editTextSearchValue.setText(strFilter);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void afterTextChanged(Editable arg0) {

                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        String strInput = editTextSearchValue.getText().toString().trim();
                        // An empty query just rebuilds rows from the last records, which gives an
                        // empty list.
                        if (!TextUtils.isEmpty(strInput)) {
                            getMyCloudFileModels(true, currentParentIds.get(0), strInput);
                        }else{
                            formatMyCloudData();
                        }
                        return true;
                    }
                    return false;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing empties both the row list and the adapter without sending a
                    // request.
                    editTextSearchValue.setText("");
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strInput = "";
                    if (editTextSearchValue != null) {
                        strInput = editTextSearchValue.getText().toString().trim();
                    }
                    if (!TextUtils.isEmpty(strInput)) {
                        getMyCloudFileModels(true, currentParentIds.get(0), strInput);
                    }else{
                        formatMyCloudData();
                    }
                }
            });

            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            // Multi-select controls stay hidden until edit mode.
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select-all copies the visible rows into the selection and unchecking clears
                    // it; both then update the bottom bar.
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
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
            // Folder creation and the header search button are hidden on this page.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching view mode builds a new adapter for the other view; the row list
                    // and the selection are kept.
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
            // Sort starts as by-name, the same as strSortValue's default.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
            nodata_tipsview.setImage(R.drawable.nodata_search);

            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            // Both views share one no-data tip, shown while the adapter is empty.
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            //Pull-to-refresh
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled; the scroll listener enables it only while the first
            // row is visible and edit mode is off.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    getMyCloudFileModels(false, currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 判断当前第一个可见条目索引值是否为0，如果是，才允许下拉刷新
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getMyCloudFileModels(false, currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 判断当前第一个可见条目索引值是否为0，如果是，才允许下拉刷新
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a tapped file according to its cached state. Chat groups take a separate path: the
     * item is remembered and, for relation types other than 2, its latest record is fetched and
     * then opened or synced.
     */
    private void itemClick_Data(FileModel_NetworkDisk item) {
        //如果是群共享进来的也直接打开.就直接新任务去下载打开.不管是什么状态
        if (!TextUtils.isEmpty(mRelationId) && !"0".equalsIgnoreCase(mRelationId)) {
            mCurrentItemFileModel = item;
            if (mRelationType != 2) {
                getChatDrawingInfo(item, getGroupId(), mRelationType, true);
            }
            return;
        }

        int fileState = item.getFileState();
        switch (fileState) {
            // Not cached. 3D files skip downloading: they are recorded as a recent 3D file with
            // the id as path and go to the conversion check with boolFirstCheck true. Other files
            // download and open through showDialogState1.
            case 0://打开
                //如果是3D文件。则更新首页最近文件夹数据排到第一位使用，然后跳转3D渲染。
                if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName())) {
                    if (!item.isDir()) {
                        JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(item.getFileName()));

                        FileModel fileModel = new FileModel();
                        fileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                        fileModel.setFileContent("open3DFrom_Cloud");
                        fileModel.setFileId(item.getFileId());
                        fileModel.setFileName(item.getFileName());
                        fileModel.setFileIcon(item.getFileIcon());
                        fileModel.setFilePath(item.getFileId());
                        fileModel.setFileDateShow(item.getFileDateShow());
                        fileModel.setFileSize(item.getFileSize());
                        fileModel.setFileSizeShow(item.getFileSizeShow());
                        fileModel.setFileFrom("3d");
                        ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModel);
                        m_strTransformFileName_Current = item.getFileName();
                        checkTaskStatus3D(item, true, true);
                        break;
                    }
                }
                showDialogState1(true, item);
                break;

            // Unchanged or locally changed copies (1, 2) open the cached file directly through
            // showDialogState2.
            case 1://重新下载
            case 2:
                showDialogState2(true, item, false);
                break;
            // Server-side changes (3, 4) ask to sync first. Without network, showDialogState3
            // opens the cached copy instead, because this is a row tap.
            case 3://重新上传
                showDialogState3(true, item, mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
                break;
            case 4:
                showDialogState3(true, item, mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
                break;

            case 11://老数据没有经过转换的数据文件。是已经下载到本地的，先转换
                showDialogState2(true, item, true);
                break;

            // 11 and 21 open the cached copy like 1 and 2; 31 and 41 ask to sync with a note-aware
            // message.
            case 21:
                showDialogState2(true, item, true);
                break;
            case 31://不支持转换格式的文件
                showDialogState3(true, item, mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
                break;

            case 41://文件正在转换中
                showDialogState3(true, item, mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
                break;

            default:
                break;
        }
    }

    /**
     * Sends the given file, or a snapshot of the selection when null, to the move page as a
     * serializable list. Request code 0x79 is 121, whose result re-queries the folder and clears
     * the selection.
     */
    private void moveNetworkFiles(FileModel_NetworkDisk item) {
        try {
            List<FileModel_NetworkDisk> fileModel_NetworkDisks = new ArrayList<>();
            if (item == null) {
                for (FileModel_NetworkDisk mfile : this.m_ListFileModel_NetworkDisksSelected) {
                    fileModel_NetworkDisks.add(mfile);
                }
            } else {
                fileModel_NetworkDisks.add(item);
            }

            Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) fileModel_NetworkDisks);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0x79);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Company group files (type 2 with a company id) are always synced; for other chat files only
     * state 0 starts a sync here.
     */
    private void openFileBackAutoSync(boolean isFirst, FileModel_NetworkDisk item) {
        //群共享群文件,直接同步就行了。
        if (mRelationType == 2 && mCompanyId > 0) {
            syncNetworkFiles(false, item);
            return;
        }

        int fileState = item.getFileState();
        //根据状态判断操作。如果是0代表直接打开。
        if (fileState != 0) {
            NewUserInfoAllModel userInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
            if (userInfoAll != null) {
                userInfoAll.getChat();
            }
        } else {
            //点击了打开就跳转到同步本地版本。
            syncNetworkFiles(false, item);
        }
    }

    /**
     * Opens a file in chat context. The chat info carries the relation type, the group id from
     * getGroupId and the group id from the intent; every caller here passes the local file path as
     * the second argument.
     */
    private void openFileByChat(String fileServerParameter, String isSync) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(mRelationType);
        chatInfo.setGroupId(getGroupId());
        chatInfo.setId(mThirdGroupId);
        LTManager.getInstance().openFileByChat(mContext, fileServerParameter, isSync, chatInfo, false);
    }

    /**
     * Resets the folder stack to the search root and sets the per-user download root, then
     * re-queries when there is search text or rebuilds an empty list when not. It runs only for a
     * logged-in user, so FOLDERDOWNLOAD_PATH stays empty otherwise; onReceiveEvent calls it again
     * on its reload event.
     */
    private void loadCloudInfo() {
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            currentParentIds.clear();
            currentParentName.clear();
            currentParentIds.add(0, strSearchFileRoot);

            if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));
            } else {
                currentParentName.put("0", mContext.getResources().getString(R.string.chat_cooperation));
            }
            ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
            FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());

            if (!TextUtils.isEmpty(mRelationId) && !"0".equalsIgnoreCase(mRelationId)) {
                FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppChatFilePathDownload(AppSharedPreferences.getInstance().getUserId());
            }

            String strInput = "";
            if (editTextSearchValue != null) {
                strInput = editTextSearchValue.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(strInput)) {
                getFolderDrawingList(currentParentIds.get(0));
            }else{
                formatMyCloudData();
            }
        }
    }

    /**
     * Re-queries the current folder with the current search text.
     */
    private void refreshData_All() {
        getFolderDrawingList(currentParentIds.get(0), editTextSearchValue.getText().toString().trim());
    }

    /**
     * Removes the one selected entry with the same fileId, scanning from the end. Select-all is
     * unchecked as soon as the counts differ, e.g. 3 of 4.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk item) {
        if (mQuickAdapter != null && m_ListFileModel_NetworkDisksSelected != null) {
            if (item != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (item.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();

            textViewSelectCount.setText(String.format(Locale.ENGLISH, "(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    private void renameChatNetworkFiles(FileModel_NetworkDisk item) {
    }

    /**
     * 重命名 - 云盘文件
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel) {
        // Asks for a new base name and renames through MyCloudFileManager, which reports to this
        // handler. The extension stays out of the edit box and is added back from fileType.
        // Example: "plan.dwg" shows "plan"; entering "site" renames to "site.dwg", and entering
        // "PLAN" only closes the dialog because the match ignores case.
        try {
            final String strFileName_Old = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strFileTypeDwg = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileTypeDwg)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                // An empty name keeps the dialog open and shows a prompt.
                                return;
                            } else {
                                if (strFileName_Old.equalsIgnoreCase(strFileTypeDwg)) {
                                    dialog.dismiss();
                                    return;
                                }

                                if (!TextUtils.isEmpty(fileModel.getFileType())) {
                                    strFileTypeDwg = strFileTypeDwg + "." + fileModel.getFileType();
                                }
                                MyCloudFileManager.getInstance().renameCloudFile(mContext, fileModel, strFileTypeDwg, handlerFragmentChild);
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            builder.getEditText().setText(strFileName_Old);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 另存为选项 操作验证
     */
    private void saveAsChatFileCheck(final FileModel_NetworkDisk fileModel) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading_Public();
        NewBaseAPI.downloadVerify(fileModel.getRefid(), mRelationId, mRelationType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e(TAG, "downloadVerify ex: " + ex.getMessage());
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 310;
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                GCLogUtils.d(TAG, "downloadVerify result: " + result);
                if (!TextUtils.isEmpty(result)) {
                    PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON != null) {
                        if (responseJSON.isSuccess()) {//验证成功，可以另存为
                            mSaveAsFileModel = fileModel;
                            //跳转到选择存放路径界面
                            Intent intent = new Intent(mContext, FileMoveActivity.class);
                            intent.putExtra("fileOperateType", "select");
                            intent.putExtra("folderPath", "");
                            startActivityForResult(intent, CHAT_FILE_SAVE_AS_REQUEST);
                        } else {
                            if (responseJSON.isNoDownloadPermission()) {
                                showNoSaveAsPermissionDialog();
                            } else if (responseJSON.isReLogin()) {
                                clearLoginInfo();
                            } else {
                                Message message = handlerFragmentChild.obtainMessage();
                                message.what = 310;
                                handlerFragmentChild.sendMessage(message);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置列表数据适配器
     */
    private void setDataAdapter() {
        // Shows one view, gives it a fresh adapter, and sets the mode button's icon to the other
        // mode.
        if (isGridView) {// 显示网格视图
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {// 显示列表视图
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 分享本地文件到系统
     */
    private void shareFileLocal(FileModel fileModel) {
        // Shares the file at the model's local path through the system share sheet.
        if (fileModel != null) {
            String strContent = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(this, fileModel.getFilePath(), strContent);
        }
    }

    /**
     * 分享云盘文件，未同步的文件先提示同步
     */
    private void shareFiles(final FileModel_NetworkDisk fileModel) {
        // States above 1 mean the cached copy differs from the cloud, so the user chooses between
        // syncing first and sharing the cloud version as it is; states 0 and 1 go straight to
        // sharing.
        MyCloudFileManager.getInstance().setIsShareWxMiniProgram(false);
        if (fileModel != null && fileModel.getFileState() > 1) {
            MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips), getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true);
            dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                    //直接分享
                    MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel);
                }

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    //执行同步操作
                    syncNetworkFiles(false, fileModel);
                }
            });
            dialog.setDialogView(LayoutInflater.from(mContext).inflate(R.layout.dialog, null, false));
            dialog.showDialogForWidth(0.8f);
        } else {
            MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel);
        }
    }

    /**
     * 显示分享设置对话框
     */
    private void shareFilesDialog(final FileModel_NetworkDisk fileModel_networkDisk, final List<String> listShareTimeSetting) {
        final MikyouCommonDialog shareDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);
        RadioGroup radioGroup = shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            RadioButton rb = new RadioButton(mContext);
            rb.setId(i);
            if ("-1".equals(listShareTimeSetting.get(i))) {
                rb.setText(getString(R.string.forever));//永久有效
            } else {
                rb.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
            }

            if (i == 1) {
                defaultValidityTime = listShareTimeSetting.get(i);
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
            if (i == 0) {//第一个
                rb.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);//这里特别要注意
            } else if (i == listShareTimeSetting.size() - 1) {//最后一个
                rb.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            } else {
                rb.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            rb.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            rb.setTextSize(16);
            rb.setGravity(Gravity.CENTER);
            int margin = GCDeviceUtils.dip2Px(mContext, 10);
            rb.setPadding(margin, margin, margin, margin);
            radioGroup.addView(rb);
            //要将RadioButton的宽度通过weight设置，沾满全组
            RadioGroup.LayoutParams radioButtonParams = (RadioGroup.LayoutParams) rb.getLayoutParams();
            radioButtonParams.weight = 1;
            rb.setLayoutParams(radioButtonParams);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                defaultValidityTime = listShareTimeSetting.get(checkedId);
            }
        });

        //笔记设置事件
        RadioGroup rgb = shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
        if (defaultNoteIsVisibility == 1) {
            rgb.check(R.id.radioButtonVisible);
        } else {
            rgb.check(R.id.radioButtonGone);
        }
        rgb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButtonGone) {
                    defaultNoteIsVisibility = 0;
                } else if (checkedId == R.id.radioButtonVisible) {
                    defaultNoteIsVisibility = 1;
                }
            }
        });
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(fileModel_networkDisk.getFileName())) {
            GCViewUtils.setViewEnabled(rgb, true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), true);
        } else {
            GCViewUtils.setViewEnabled(rgb, false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), false);
        }

        // 取消按钮
        shareDialog.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
            }
        });

        // 确定按钮
        shareDialog.getDialogView().findViewById(R.id.buttonShareOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
                createShare(fileModel_networkDisk, defaultValidityTime, defaultNoteIsVisibility);
            }
        });
        shareDialog.showDialogForWidth(0.8f);
    }

    /**
     * 删除聊天文件
     *
     * @param isFileExist=false时，提示：文件不存在。isFileExist=true时，提示：文件夹已被删除
     */
    private void showChatFileDeleteDialog(final FileModel_NetworkDisk fileModel, boolean isFileExist) {
        // Reports that a chat file is gone. After OK, an existing local copy and its view tag are
        // removed, records with that id are dropped, and the folder is re-queried; nothing happens
        // if the shared dialog is already showing.
        if (mMikyouCommonDialog != null && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        String content;
        if (isFileExist) {
            content = getResources().getString(R.string.chat_folder_already_delete);
        } else {
            content = getResources().getString(R.string.chat_file_not_exist);
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), content, getResources().getString(R.string.ok), false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                if (fileModel.getFileState() > 0) {//存在才删除文件
                    if (GCFileUtils.isFileExist(fileModel.getFilePath())) {//文件
                        GCFileUtils.deleteFile(fileModel.getFilePath());
                        AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());//删除视图标记
                    }
                }
                // Walking backwards keeps the indexes valid while every record with the id is
                // removed.
                for (int i = m_ListMyCloudFiles.size() - 1; i >= 0; i--) {
                    if (fileModel.getFileId().equalsIgnoreCase(m_ListMyCloudFiles.get(i).getId())) {
                        m_ListMyCloudFiles.remove(i);
                    }
                }
                getMyCloudFileModels(false, currentParentIds.get(0));
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 显示数据加载框
     */
    private void showDataLoadingProgress() {
        // Shows the shared loading dialog, creating it once. Each show clears boolCancelLoading so
        // a new request is not dropped because of an earlier cancel, and nothing is shown while
        // the activity is finishing.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                mCustomDialogLoading = builder.setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel closes both dialogs and marks loading cancelled; the request is
                        // left to finish and its callback drops the result.
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                    }
                });
            }
            if (!this.isFinishing() && !mCustomDialogLoading.isShowing()) {
                mCustomDialogLoading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除 - 云盘文件
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel) {
        // Confirms deleting one file, or the selection when null; group files get an extra warning
        // text. OK starts the delete run at index 0.
        String title = mContext.getResources().getString(R.string.delete);
        String msg = "";
        //删除企业或者群组的云盘文件时另外提示
        if (!TextUtils.isEmpty(mRelationId) && !"0".equalsIgnoreCase(mRelationId)) {
            msg = mContext.getResources().getString(R.string.chat_delete_group_file_title);
        }
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext,
                title,
                msg,
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                dialog.dismiss();
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                hideDataLoadingProgress();
                hideProgressLoading_Public();
                deleteIndex = 0;
                deleteNetworkFilesTask(fileModel);
            }
        });
        mikyouCommonDialog.showDialog();
    }




    /**
     * 操作菜单
     */
    private void showDialogOperatioMenus_Share(final int i) {
        // Picks the menu set for the pressed row. Folder, archive and 3D checks each override the
        // default, with 3D last, so a 3D name wins. Menu taps dispatch on the chosen string
        // resource and act on row i of the current list.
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


        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int strResourceId) {
                switch (strResourceId) {
                    case R.string.share:
                        FileSearchMyCloudActivity.this.shareFiles(FileSearchMyCloudActivity.this.m_ListFileModel_NetworkDisks.get(i));
                        break;
                    case R.string.transform:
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
                    // Cancel also forgets the remembered item.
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
        // Download for a file that is not cached. A row tap downloads and opens at once, while the
        // state icon asks for confirmation first; both need network.
        try {
            if (!checkNetworkAvailable(true)) {
                return;
            }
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
            e.printStackTrace();
        }
    }

    /**
     * 打开文件
     */
    private void showDialogState2(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, boolean finalBoolFileDownloadPathIsExsits) {
        // A row tap opens the cached path stored for the fileId. From the state icon the flag
        // decides: false only explains by toast, true starts a sync.
        try {
            boolean boolFileDownloadPathIsExsits = finalBoolFileDownloadPathIsExsits;
            String fileId = fileModel_NetworkDisk.getFileId();
            if (boolOnItemClick) {
                String fileMyCloudPath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "cloud", fileMyCloudPath, false);
            } else {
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
        // Sync prompt. Without network a row tap falls back to opening the cached copy, and a
        // state-icon tap does nothing. State 21 gets a three-button dialog (sync everything, sync
        // notes only, cancel); other states get an OK/cancel prompt whose OK syncs.
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk, finalBoolFileDownloadPathIsExsits);
            return;
        } else if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }
        String strButton1 = mContext.getString(R.string.ok);

        String strButton2 = null;
        if (finalBoolFileDownloadPathIsExsits && (fileModel_NetworkDisk.getFileState() == 21 || fileModel_NetworkDisk.getFileState() == 31)) {
            strButton2 = mContext.getString(R.string.all);
        }
        if (fileModel_NetworkDisk.getFileState() == 21) {
            MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, mContext.getString(R.string.networkdisk_sync), false);
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
            ((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(versionProgram);

            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.all));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * 切换编辑模式显示
     */
    private void showEditMode() {
        // Applies boolEditMode. Entering turns off long press and pull-to-refresh and puts the
        // multi-select bar in place of the filter bar; leaving restores them, clears the
        // selection, unticks select-all and hides the bottom bar. Rows are redrawn to show or hide
        // their checkboxes.
        try {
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
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The latest record could not be read but a local copy exists. OK opens that copy in chat
     * context, with the chat name looked up from the relation.
     */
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
                if (isOpenFile && fileModel != null) {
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


    /**
     * Shows the note sync dialog and clears the note cancel flag. Its cancel button sets the flag
     * and reports through showUploadNoteInfoTips(2), which cancels the running note request.
     */
    private void showNoteInfoLoadingProgress(String titleInfo) {

        try {
            boolCancelLoadingNoteInfo = false;
            if (null == mCustomDialogLoadingNoteInfo) {
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext).setTitle(titleInfo).setCancelable(false).create();
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        // Shows the bottom bar only in edit mode with a selection. A folder in the selection hides
        // sync; a 3D file hides sync as well and shows transform only when exactly one item is
        // selected.
        try {
            if (!boolEditMode || null == m_ListFileModel_NetworkDisksSelected || m_ListFileModel_NetworkDisksSelected.size() <= 0) {
                viewOperationToolBarBottom.setVisibility(View.GONE);
                return;
            }
            viewOperationToolBarBottom.setVisibility(View.VISIBLE);
            boolean boolDirSelect = false;
            boolean boolDir3DSelect = false;
            for (FileModel_NetworkDisk itemFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                if (itemFileModel_NetworkDisk.isDir()) {
                    boolDirSelect = true;
                    continue;
                }
                if (ApplicationStone.getInstance().isSupportFileType_3D(itemFileModel_NetworkDisk.getFileName()) && !itemFileModel_NetworkDisk.isDir()) {
                    boolDir3DSelect = true;
                }
            }

            if (boolDirSelect) {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);
            } else {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.VISIBLE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.VISIBLE);
            }

            if (boolDir3DSelect) {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationSyncSpace).setVisibility(View.GONE);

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
            e.printStackTrace();
        }
    }

	/**
	 * 弹出文件筛选和排序菜单
	 */
	private void showPopupWindowFilterAndSort(View v, List<String> mListFilter, String strSelect) {
		// Opens the filter or sort list under the tapped label. For sort entries boolSortAsc flips
		// on each pick, so picking time first gives descending and picking it again ascending. The
		// search then runs again, or the rows are rebuilt (empty) when there is no search text.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, mListFilter, strSelect, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View v, String strSelectFilterOrSort) {
				if (v.getId() == R.id.textViewFileFilter) {
					strSelectFilter = strSelectFilterOrSort;
					textViewFileFilter.setText(strSelectFilterOrSort);
				} else if (v.getId() == R.id.textViewFileSort) {
					strSelectSort = strSelectFilterOrSort;
					textViewFileSort.setText(strSelectFilterOrSort);
					if (strSelectFilterOrSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					} else if (strSelectFilterOrSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					} else if (strSelectFilterOrSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					} else if (strSelectFilterOrSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					if (boolSortAsc) {
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_asc, 0);
					} else {
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_single_des, 0);
					}
				}
				String strSearchValue = "";
				if (editTextSearchValue != null) {
					strSearchValue = editTextSearchValue.getText().toString().trim();
				}
				if (!TextUtils.isEmpty(strSearchValue)) {
					getFolderDrawingList(currentParentIds.get(0));
				} else {
					formatMyCloudData();
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	/**
	 * 显示进度对话框
	 */
	private void showProgressTask(String strMessageProgress, String strValueProgress, String strFileIcon) {
		// Shows the transfer dialog with title, file name and icon, with the bar reset to 0; it is
		// created once and reused. Its cancel hides both dialogs, marks the sync cancelled and
		// cancels the running transfer.
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String strMessage) {
						hideProgressTask();
						hideDataLoadingProgress();
						if (mHttpCancelable != null) {
							boolSyncTaskCancel = true;
							mHttpCancelable.cancel();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(strMessageProgress);
			mCustomDialogProgressTask.setMessage(strValueProgress);
			mCustomDialogProgressTask.setFileIcon(strFileIcon);
			mCustomDialogProgressTask.setProgress(0L, 0L);
			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The arguments go to setProgress in the order given; every caller passes the total first and
	 * the amount done second.
	 */
	private void showProgressTaskValue(long current, long max) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(current,max);
		}
	}

	/**
	 * 另存为文件存在，提示用户重命名当前文件
	 */
	private void showSaveAsFileExistTipsDialog(String strDirTarget, String strFileName, boolean boolChatFile) {
		// The chosen target already exists: asks for another name, keeps the original extension,
		// and starts the download only when the new path is free. Example: folder /a, file
		// plan.dwg and input "plan2" give /a/plan2.dwg; if that exists too, a toast asks again.
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit mDialog = builder.setTitle(getResources().getString(R.string.file_exist_please_rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String strNewFilenameValue = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(strNewFilenameValue)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
						return;
					} else {
						if (!TextUtils.isEmpty(GCFileUtils.getFileExtensionPoint(strFileName))) {
							strNewFilenameValue = strNewFilenameValue + GCFileUtils.getFileExtensionPoint(strFileName);
						}
						String strDestFilePathName = strDirTarget + File.separator + strNewFilenameValue;
						if (GCFileUtils.isFileExist(strDestFilePathName)) {
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
						} else {
							MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext, mSaveAsFileModel.getRefid(), strDestFilePathName, boolChatFile, mRelationId, mRelationType, handlerFragmentChild);
							dialog.dismiss();
						}
					}
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(strFileName));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mDialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 另存为成功
	 */
	private void showSaveAsFileSuccessDialog(String strFilePathAndName) {
		// Save-as finished. The positive button, if the file still exists, sends its parent folder
		// over the event bus and closes other pages through AppManager.
		MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), getResources().getString(R.string.download_save_as_success), mContext.getString(R.string.open_file_path), mContext.getString(R.string.ok), false, true);
		mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
				dialog.dismiss();
			}

			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
				dialog.dismiss();
				File mFile = new File(strFilePathAndName);
				if (mFile.exists()) {
					if (mFile.getParentFile() != null) {
						GCEventBusUtils.sendEvent(new EventBusData<String>(3355647, mFile.getParentFile().getAbsolutePath()));
						//关闭其他页面
						AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
					}
				}
			}
		});
		mDialog.showDialog();
	}

	//上传文件菜单
	private void showUploadFileBottomDialog() {
	}

	/**
	 * 选择解压模式：云端解压或本地解压
	 */
	private void showSelectUnzipMode(final boolean isUnzipFileShowItemClick, final FileModel_NetworkDisk fileModel) {
		//不再提示判断
		if (fileModel == null) {
			// Without a file model the dialog is only a notice, and the stored don't-show-again
			// choice turns it into a toast.
			boolean boolUnZipTipsAgain = AppSharedPreferences.getInstance().getBooleanValue("Cloud_UnZip_Tips_Again", false);
			if (boolUnZipTipsAgain) {
				GCToastUtils.showToastPublic(mContext.getString(R.string.task_show_unzip_tips3));
				return;
			}
		}
		// A dialog already showing blocks a second one.
		if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
			return;
		}
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_cloud_unzip_show, "", false);
		// With a model the choice layout is shown; without one, the notice layout.
		if (fileModel != null) {
			m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.VISIBLE);
			m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.GONE);
		} else {
			m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.GONE);
			m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.VISIBLE);
		}
		//云端解压
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.button_unZip_Cloud).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Public_Current.dismissDialog();
				if (fileModel != null) {
					MyCloudFileManager.getInstance().startTask_ZIP(mContext, fileModel.getFileId(), handlerFragmentChild);
				}
			}
		});
		//本地解压
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.button_unZip_Local).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Public_Current.dismissDialog();
				if (fileModel != null) {
					// Local unzip: from a row tap the file takes the normal open path, from the
					// menu it goes to unzip_Local.
					if (isUnzipFileShowItemClick) {
						itemClick_Data(fileModel);
					} else {
						unzip_Local(fileModel);
					}
				}
			}
		});
		//关闭
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageView_unZip_Close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Public_Current.dismissDialog();
			}
		});
		//了解
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogKnow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkbox value is saved as the don't-show-again choice used at the top of
				// this method.
				boolean boolUnZipTipsAgain = ((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxCloudUnzipShowAgain)).isChecked();
				AppSharedPreferences.getInstance().setBooleanValue("Cloud_UnZip_Tips_Again", boolUnZipTipsAgain);
				m_MikyouCommonDialog_Public_Current.dismissDialog();
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}

	/**
	 * Ends a note sync: closes its dialog, shows a toast for failure (1) or cancel (2, which also
	 * cancels the note request), and posts 1101 to move on. The delay is (type % 2) × 2000 ms:
	 * type 0 gives 0 ms, type 1 gives 2000 ms, type 2 gives 0 ms.
	 */
	private void showUploadNoteInfoTips(int configNoteType) {
		hideNoteInfoLoadingProgress();
		String strMsg = "";
		switch (configNoteType) {
			case 0: {
				break;
			}
			case 1: {
				//配置文件同步失败
				strMsg = mContext.getString(R.string.cad_cmd_note_sync_error);
				break;
			}
			case 2: {
				//取消配置文件同步
				if (mHttpCancelableNoteInfo != null) {
					mHttpCancelableNoteInfo.cancel();
				}
				strMsg = mContext.getString(R.string.cad_cmd_note_sync_cancel);
				break;
			}
		}
		if (!TextUtils.isEmpty(strMsg)) {
			GCToastUtils.showToastPublic(strMsg);
		}
		Message mMessage = handlerFragmentChild.obtainMessage();
		mMessage.what = 1101;
		handlerFragmentChild.sendMessageDelayed(mMessage, (configNoteType % 2) * 2000);//同步失败时延迟处理
	}

	/**
	 * Hands the current rows to the adapter, creating an empty list when there is none. No
	 * ordering happens here; the sort settings are only sent with list queries.
	 */
	private void sortFileModelsShow() {
		try {
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<>();
			}
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startChooseFile(int type) {
		Intent mIntent;
		if (type == 0) {
			//最近文件
			mIntent = new Intent(mContext, FileSelectActivity.class);
			mIntent.putExtra("extra_file_select_type", "recent");
			mIntent.putExtra("extra_file_select_root", "");
			mIntent.putExtra("extra_from_chat_file_show", false);
			mIntent.putExtra("extra_file_checkbox_show", false);
		} else if (type == 1) {
			//dwg文件
			mIntent = new Intent(mContext, FileSelectActivity.class);
			mIntent.putExtra("extra_file_select_type", "dwg");
			mIntent.putExtra("extra_file_select_root", "");
			mIntent.putExtra("extra_from_chat_file_show", false);
			mIntent.putExtra("extra_file_checkbox_show", false);
			startActivityForResult(mIntent, 8);
		} else if (type == 2) {
			//项目文件
			mIntent = new Intent(mContext, FileUploadMyCloudActivity.class);
			mIntent.putExtra("file_operation_type", getString(R.string.select_file));
			mIntent.putExtra("extra_file_select_type", "dwg");
			mIntent.putExtra("extra_project_file_type_show", true);
			mIntent.putExtra("extra_file_show_edit_mode_button", false);
			startActivityForResult(mIntent, 156);
		}
	}

	//文件同步操作
	private void syncFileTask(boolean boolTaskRunningTask) {
		// Sync step that uses the progress dialog if the file has to be downloaded.
		syncFileTask(boolTaskRunningTask, true);
	}

	/**
	 * Processes the head of the sync queue once, branching on its cached state. Each branch ends
	 * in a handler message or a nested call that comes back here, until the queue is empty. The
	 * head is removed before dispatch, so a file is handled once unless the conflict branch puts
	 * it back.
	 */
	private void syncFileTask(boolean boolTaskRunningTask, boolean boolInitLoadNoteDocumentData) {
		// Cancel stops the loop here without touching the dialogs or refreshing the list.
		if (boolSyncTaskCancel) {
			boolSyncTaskRunning = false;
			return;
		}
		if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
			FileModel_NetworkDisk mFileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
			int downloadState = mFileModel_NetworkDisk.getFileState();
			String strFileId = mFileModel_NetworkDisk.getFileId();
			// Cached local path of the file; its thumbnail is cleared first because the copy may
			// change.
			String strFilePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(strFileId);
			//清除封面
			clearThumbnailPic(strFilePath);
			syncListFileModel_NetworkDisks.remove(0);
			switch (downloadState) {
				// Not cached: download it, or copy an earlier download found elsewhere.
				case 0: {
					checkDownloadFiles(boolTaskRunningTask, mFileModel_NetworkDisk);
					break;
				}
				case 1: {
					//跳过当前文件，继续同步下一个
					syncFileTask(false);
					break;
				}
				// Local content changed: upload check. drawType 0 uploads from the model's path,
				// other types from the cached path.
				case 2:
				case 21: {
					if (mFileModel_NetworkDisk.getDrawType() == 0) {
						getDrawingUploadCheck(boolTaskRunningTask, mFileModel_NetworkDisk, mFileModel_NetworkDisk.getFilePath(), false);
					} else {
						getDrawingUploadCheck(boolTaskRunningTask, mFileModel_NetworkDisk, strFilePath, false);
					}
					break;
				}
				// Server version changed: download it; the second flag picks the dialog.
				case 3: {
					getDrawingDownload(boolTaskRunningTask, mFileModel_NetworkDisk, boolInitLoadNoteDocumentData);
					break;
				}
				// Both sides changed. The local copy gets a unique name and is uploaded as a new
				// file (fileId "0", empty refid, counter "0"). The original goes back to the head
				// with state 0, so the next step downloads the server version under the old name.
				case 4:
				case 41: {
					//本地文件重命名后作为新文件上传，原文件重新加入同步队列
					String strFileExtension = GCFileUtils.getFileExtensionPoint(strFilePath);
					String strFileName = GCFileUtils.getFileNameNoExtension(strFilePath);
					String strFilePathNoFile = GCFileUtils.getFilePathOfParent(strFilePath);
					String strFileNameUnique = GCFileUtils.chooseUniqueFilename(strFilePathNoFile, strFileName, strFileExtension);
					String strFilePathNew = GCFileUtils.renameFile(strFilePath, strFileNameUnique);
					// View tags follow the renamed file.
					AppSharedPreferences.getInstance().moveAndRenameCADViewTag(strFilePath, strFilePathNew);
					FileModel_NetworkDisk mFileModelNew = new FileModel_NetworkDisk();
					mFileModelNew.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
					mFileModelNew.setParentId(mFileModel_NetworkDisk.getParentId());
					mFileModelNew.setRefid("");
					mFileModelNew.setFileId("0");
					mFileModelNew.setFileName(strFileNameUnique);
					mFileModelNew.setFileIcon("");
					mFileModelNew.setFilePath(strFilePathNew);
					mFileModelNew.setFilePath_network("");
					mFileModelNew.setFileDate(mFileModel_NetworkDisk.getFileDate());
					mFileModelNew.setFileDateShow(mFileModel_NetworkDisk.getFileDateShow());
					mFileModelNew.setFileSize(mFileModel_NetworkDisk.getFileSize());
					mFileModelNew.setFileSizeShow(mFileModel_NetworkDisk.getFileSizeShow());
					mFileModelNew.setFileType(mFileModel_NetworkDisk.getFileType());
					mFileModelNew.setFileState(mFileModel_NetworkDisk.getFileState());
					mFileModelNew.setDir(mFileModel_NetworkDisk.isDir());
					mFileModelNew.setDownload(mFileModel_NetworkDisk.isDownload());
					mFileModelNew.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePathNew));
					mFileModelNew.setMcounter("0");
					mFileModelNew.setFileFreeze(0);
					mFileModelNew.setNoteSize(mFileModel_NetworkDisk.getNoteSize());
					mFileModelNew.setNoteCount(mFileModel_NetworkDisk.getNoteCount());
					mFileModelNew.setNoteChangeCount(mFileModel_NetworkDisk.getNoteChangeCount());
					getDrawingUploadCheck(boolTaskRunningTask, mFileModelNew, strFilePathNew, false);
					mFileModel_NetworkDisk.setFileState(0);
					syncListFileModel_NetworkDisks.add(0, mFileModel_NetworkDisk);
					break;
				}
				// Only notes changed: drawType 0 still runs a full upload check, other types sync
				// notes only.
				case 11: {
					if (mFileModel_NetworkDisk.getDrawType() == 0) {
						getDrawingUploadCheck(boolTaskRunningTask, mFileModel_NetworkDisk, mFileModel_NetworkDisk.getFilePath(), false);
					} else {
						syncNoteInfoCheck(boolTaskRunningTask, mFileModel_NetworkDisk);
					}
					break;
				}
				// Server change with note changes: download; getDrawingDownload's success path
				// then runs the note sync.
				case 31: {
					getDrawingDownload(boolTaskRunningTask, mFileModel_NetworkDisk, boolInitLoadNoteDocumentData);
					break;
				}
			}
		} else {
			//同步完成，结束进度条
			hideDataLoadingProgress();
			// Queue empty: dialogs closed, both flags reset, and the list refreshed.
			hideProgressTask();
			boolSyncTaskCancel = true;
			boolSyncTaskRunning = false;
			//刷新列表
			getMyCloudFileModels(false, currentParentIds.get(0));
		}
	}

	/**
	 * Starts a sync of one file, or of the selection when null, using the progress dialog for
	 * downloads.
	 */
	private void syncNetworkFiles(boolean boolTaskRunningTask, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		syncNetworkFiles(boolTaskRunningTask, mFileModel_NetworkDisk, true);
	}

    /**
     * Builds a new queue, replacing any previous one, then starts the loop. The third argument
     * only reaches the dialog choice for downloads.
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, boolean boolFirstDownload) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel_NetworkDisk == null) {
            //批量下载
            for (FileModel_NetworkDisk fileModel_NetworkDiskTmp : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel_NetworkDiskTmp);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }
        boolSyncTaskCancel = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick, boolFirstDownload);
    }

    //注释同步
    private void syncNoteInfoCheck(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Changed files outside a row tap get an upload check in note-only mode first; everything
        // else goes straight to syncNoteInfoStart with boolFirstDownload true.
        if (!boolOnItemClick && fileModel_NetworkDisk.getFileState() > 0) {
            //已变更状态，先上传检查
            getDrawingUploadCheck(boolOnItemClick, fileModel_NetworkDisk, fileModel_NetworkDisk.getFilePath(), true);
        } else {
            //其他状态
            syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, true);
        }
    }

    //开始下载与上传注释文件
    private void syncNoteInfoStart(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, boolean boolFirstDownload) {
        // Starts a note sync when the file type supports notes and there is something to sync: the
        // server change count, plus one if local note data exists. Example: server count 0 with a
        // local note file gives 1, so the sync runs; count 0 with no local notes skips to
        // showUploadNoteInfoTips(0).
        hideDataLoadingProgress();
        hideProgressTask();
        fileModel_NetworkDisk.getFileId();
        String filePath = fileModel_NetworkDisk.getFilePath();
        int noteChangeCount = fileModel_NetworkDisk.getNoteChangeCount();
        if (CADNoteInfoUtils.checkCADNoteInfoExists(filePath)) {
            //增量注释文件数+1
            noteChangeCount += 1;
        }
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(filePath) && noteChangeCount > 0) {
            if (!boolOnItemClick) {
                // The note dialog is shown during sync runs but not for row taps.
                showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));
            }
            // The attachment list and index are reset before the download because uploadNoteInfo
            // reads them after the merge.
            m_UploadNoteIndex = 0;
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(filePath);
            downloadNoteInfo(fileModel_NetworkDisk, boolFirstDownload);
        } else {
            showUploadNoteInfoTips(0);
        }
    }

    /**
     * Asks the server to convert a 3D file. isTransForm true is a background request that is only
     * announced and refreshed; false shows the waiting popup and, from the returned status, polls,
     * opens the viewer or shows the failure dialog. Any pending retry is cleared first.
     */
    private void transformBatch3D(String fileId, boolean isTransForm) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        if (!isTransForm) {
            transformBatch3D_Waiting_Show();
        }
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;
        NewBaseAPI.transformBatch3D(fileId, isTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                GCLogUtils.e("transformBatch3D", arg0.getMessage());
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON arg0) {
                GCLogUtils.d("transformBatch3D 请求成功=" + arg0);
                if (arg0.isSuccess()) {
                    if (!isTransForm) {
                        FileModel model = com.alibaba.fastjson.JSON.parseObject(arg0.getData(), FileModel.class);
                        if (model != null) {
                            //0，开始转换,1转换成功,2转换失败
                            int transformStatus = model.getTransformStatus();
                            switch (transformStatus) {
                                case 0:
                                    // Converting: the poll flag is set and the first 888801 check
                                    // is scheduled in 3 seconds; checkTaskStatus3D_Show schedules
                                    // the following ones.
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message message = handlerFragmentChild.obtainMessage();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("fileId", fileId);
                                    bundle.putBoolean("boolOpen3D", !isTransForm);
                                    message.setData(bundle);
                                    message.what = 888801;
                                    handlerFragmentChild.sendMessageDelayed(message, 3 * 1000);
                                    break;
                                case 1:
                                    transformBatch3D_Waiting_Close();
                                    Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                                    intent.putExtra("isAppInOrOut", true);
                                    intent.putExtra("open3DFrom", 1);
                                    intent.putExtra("fileName_Input", m_strTransformFileName_Current);
                                    intent.putExtra("filePath_Input", fileId);
                                    mContext.startActivity(intent);
                                    refreshData_All();
                                    break;
                                case 2:
                                    transformBatch3D_Waiting_Close();
                                    transformBatch3D_Error_Show();
                                    refreshData_All();
                                    break;
                            }

                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                        refreshData_All();
                    }
                } else {
                    // The waiting popup is closed only when handleAccountException returns true.
                    if (AppException.handleAccountException(mContext, arg0)) {
                        transformBatch3D_Waiting_Close();
                    }

                }
            }
        });
    }

    /**
     * Conversion failed: offers customer service. When BaseActivity.checkChinaPoint is true the
     * link comes from the app parameters, otherwise the contact page opens; the shared dialog
     * field blocks a second copy.
     */
    private void transformBatch3D_Error_Show() {
        if (mMikyouCommonDialog != null && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.open_3d_share_transformStatus2_1), mContext.getString(R.string.contact_customer_service), mContext.getString(R.string.guide_view_tips_close), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {


            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }


            @Override

            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                if (BaseActivity.checkChinaPoint()) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                    String urlCustomerService = AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX();
                    GCDeviceUtils.openWX_CustomerService(mContext, urlCustomerService, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                } else {
                    BaseActivity.openIntelligentContact(FileSearchMyCloudActivity.this);
                }

            }

        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * Dismisses the waiting popup if it is showing, and always stops polling.
     */
    private void transformBatch3D_Waiting_Close() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
        bool_checkTaskStatus3D_888801_Loop = false;
    }

    /**
     * Builds a modal popup that ignores back and outside taps, with an animated progress image.
     * Its cancel button stops polling and dismisses, ignoring rapid repeat taps.
     */
    private void transformBatch3D_Waiting_Show() {
        mXPopup_Public_Current = new XPopup.Builder(mContext).dismissOnBackPressed(false).dismissOnTouchOutside(false).hasShadowBg(true).popupAnimation(PopupAnimation.NoAnimation).asCustom(new CenterPopupView(mContext) {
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
                TextView textViewWaitingTitle = findViewById(R.id.textViewWaitingTitle);
                textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));
                AppCompatImageView imageViewWaitingProgress = findViewById(R.id.imageViewWaitingProgress);
                GlideUtils.display(mContext, imageViewWaitingProgress, R.drawable.open3d_progress);
                findViewById(R.id.buttonWaitingCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GCFastClickUtils.isFastClick()) {
                            return;
                        }
                        bool_checkTaskStatus3D_888801_Loop = false;
                        mXPopup_Public_Current.dismiss();
                    }
                });

            }


        });
        mXPopup_Public_Current.show();
    }

    /**
     * 压缩文件 解压到本地
     */
    private void unzip_Local(FileModel_NetworkDisk model_NetworkDisk) {
        // An archive that is not cached is downloaded and opened first; a cached one opens in the
        // archive viewer by its local path.
        if (model_NetworkDisk.getFileState() == 0) {
            showDialogState1(true, model_NetworkDisk);
        } else {
            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "cloud", model_NetworkDisk.getFilePath(), true);
        }
    }


    /**
     * Submits an upload to the cloud record, either after the bytes went to storage (isUploadFile
     * true) or as a submission without content. The reply gives the new refid; new files (id "0")
     * and drawType 0 files then go through MyCloudFileManager.handleDrawingConflict, others store
     * the returned MD5 and counter as the new baseline. Success continues with note sync or
     * message 400 or 401; failure posts 410.
     */
    private void uploadFileStart_OSS_Submit(final boolean boolOnItemClick, final FileModel_NetworkDisk model_NetworkDisk, final String filePath, final boolean isUploadFile, final String strExtra) {
        boolCancelLoading = false;
        String refid = model_NetworkDisk.getRefid();
        boolean boolDrawType = model_NetworkDisk.getDrawType() == 0;
        // drawType 0 submits an empty refid; other types send the existing one.
        String refIdValue = boolDrawType ? "" : refid;
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit13(currentParentIds.get(0), filePath, model_NetworkDisk.getFileName(), model_NetworkDisk.getFileId(), refIdValue, model_NetworkDisk.getFileId(), mRelationId, mRelationType, mCompanyId, false, 0, isUploadFile, strExtra, new APIManager.FileUploadCallBack<PublicResponseJSON>() {

            @Override
            public void onLoading(long total, long current, boolean isUploadCompleted) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit onLoading = " + current + "/" + total);
                // Without a content transfer the bar is set to full at once.
                if (!isUploadFile) {
                    mCustomDialogProgressTask.setProgress(model_NetworkDisk.getFileSize(), model_NetworkDisk.getFileSize());
                }
            }

            @Override
            public void onCall(PublicResponseJSON result, boolean isCancelled) {
                boolean boolUpSuccess = false;
                try {
                    GCLogUtils.d(TAG, "getDrawingUpload1 onSuccess = " + result);
                    if (result.isSuccess()) {
                        MyCloudFile myCloudFile = com.alibaba.fastjson.JSON.parseObject(result.getData(), MyCloudFile.class);
                        if (myCloudFile != null) {
                            model_NetworkDisk.setRefid(myCloudFile.getRefid());
                            boolUpSuccess = true;
                            if ("0".equalsIgnoreCase(model_NetworkDisk.getFileId())) {
                                MyCloudFileManager.getInstance().handleDrawingConflict(myCloudFile, model_NetworkDisk);
                            } else {
                                if (boolDrawType) {
                                    MyCloudFileManager.getInstance().handleDrawingConflict(myCloudFile, model_NetworkDisk);
                                } else {
                                    model_NetworkDisk.setFilePath(filePath);
                                    model_NetworkDisk.setFileMD5_Old(myCloudFile.getFileMD5());
                                    //记录云文件版本号
                                    model_NetworkDisk.setMcounter(myCloudFile.getMcounter());
                                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(model_NetworkDisk.getFileId(), model_NetworkDisk.toString());
                                }
                            }
                        }
                    } else if (result.isReLogin()) {
                        boolCancelLoading = true;
                        //同步异常标记
                        boolSyncTaskCancel = false;
                        boolSyncTaskRunning = true;
                        hideDataLoadingProgress();
                        hideProgressTask();
                        clearLoginInfo();
                        boolUpSuccess = false;
                    } else if (result.isCode_0202004()) {
                        boolCancelLoading = true;
                        hideDataLoadingProgress();
                        hideProgressTask();

                        if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                            handleSyncResult("0202004");
                        } else {
                            LTManager.getInstance().showNotEnoughSpaceDialog(FileSearchMyCloudActivity.this, mRelationType, mRelationId, 0, model_NetworkDisk);
                        }
                    } else {
                        if (AppException.handleAccountException(mContext, result)) {
                            boolCancelLoading = true;
                            hideDataLoadingProgress();
                            hideProgressTask();
                        }
                    }
                } catch (Exception ex) {
                    GCLogUtils.e(TAG, "getDrawingUpload1 exception: " + ex.getMessage());
                }
                // Failures handled by a dialog (re-login, quota, account errors) set
                // boolCancelLoading, so nothing further is posted.
                if (!boolCancelLoading) {
                    if (boolUpSuccess) {
                        if ("0".equalsIgnoreCase(model_NetworkDisk.getFileId())) {
                            syncNoteInfoCheck(false, model_NetworkDisk);
                        } else {
                            if (boolDrawType) {
                                syncNoteInfoCheck(false, model_NetworkDisk);
                            } else {
                                // Inside a sync run, state 21 still has notes to sync and the
                                // other states continue the queue through 400; a row tap opens the
                                // file through 401.
                                if (!boolOnItemClick) {
                                    if (model_NetworkDisk.getFileState() == 21) {
                                        syncNoteInfoCheck(boolOnItemClick, model_NetworkDisk);
                                    } else {
                                        Message message = handlerFragmentChild.obtainMessage();
                                        message.what = 400;
                                        handlerFragmentChild.sendMessage(message);
                                    }
                                } else {
                                    Message message = handlerFragmentChild.obtainMessage();
                                    message.what = 401;
                                    message.obj = model_NetworkDisk;
                                    handlerFragmentChild.sendMessage(message);
                                }
                            }
                        }
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 410;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Uploads note attachments one at a time from m_UploadNoteIndex, skipping entries that already
     * have a key. When the index passes the end, or the sync was cancelled, the list with its keys
     * is saved to the note data and uploadNoteInfo submits the notes. Example: keys "", "k", ""
     * upload index 0, skip 1, upload 2, then submit.
     */
    private void uploadFileToOSSTask(FileModel_NetworkDisk model_NetworkDisk, AppOSSConfig ossConfig) {
        List<CADNoteInfoChildFile> mediaFileList = m_CADNoteInfoChildFileList;
        String filePath = model_NetworkDisk.getFilePath();
        if (!boolCancelLoadingNoteInfo && mediaFileList.size() > 0 && mediaFileList.size() > m_UploadNoteIndex && m_UploadNoteIndex >= 0) {
            String filePathChild = mediaFileList.get(m_UploadNoteIndex).getPath();
            String cadNoteInfoSavePath_DWG = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(filePath);
            // Attachment paths are stored relative to the file's note folder.
            filePathChild = cadNoteInfoSavePath_DWG + filePathChild;
            if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
                uploadFileToOSS(model_NetworkDisk, filePathChild, ossConfig);
            } else {
                m_UploadNoteIndex++;
                uploadFileToOSSTask(model_NetworkDisk, ossConfig);
            }
        } else {
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(filePath, mediaFileList);
            uploadNoteInfo(model_NetworkDisk);
        }
    }

    /**
     * Uploads one attachment to the URL at the same index in the config, or to an empty URL when
     * the config lists fewer, and records its key as upload dir plus file name. Success advances
     * the index and goes back to the loop; failure ends the note sync with an error unless it was
     * cancelled.
     */
    private void uploadFileToOSS(FileModel_NetworkDisk model_NetworkDisk, String filePathChild, AppOSSConfig ossConfig) {
        String fileName = GCFileUtils.getFileName(filePathChild);
        final String strUploadFileKey = ossConfig.getUploadDir() + fileName;
        List<AppOSSConfig.UploadUrlModel> tempUploadUrls = ossConfig.getTempUploadUrls();
        String strUploadUrl = "";
        if (tempUploadUrls != null && tempUploadUrls.size() > m_UploadNoteIndex) {
            strUploadUrl = tempUploadUrls.get(m_UploadNoteIndex).getUploadUrl();
        }
        mHttpCancelableNoteInfo = NewBaseAPI.uploadFileByOSS_New(filePathChild, strUploadUrl, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                GCLogUtils.d("uploadFileByOSS error=" + arg0.getMessage());
                if (boolCancelLoadingNoteInfo) return;
                showUploadNoteInfoTips(1);
            }

            @Override
            public void onSuccess(String arg0) {
                GCLogUtils.d("uploadFileByOSS success=" + arg0);
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);
                m_UploadNoteIndex++;
                uploadFileToOSSTask(model_NetworkDisk, ossConfig);
            }

        });
    }

	/**
	 * 上传文件到OSS服务器，成功后提交
	 */
	private void uploadFileTo_OSS_Server(final boolean boolOnItemClick,
			final FileModel_NetworkDisk fileModel_NetworkDisk, final String filePath, String strUploadConfig,
			final String fileUploadSerialId) {
		// Sends the file bytes to the storage URL from the upload check, with progress on the
		// transfer dialog. Success moves on to the submission with isUploadFile true and the
		// check's serial id; failure posts 410.
		boolCancelLoading = false;
		mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(strUploadConfig, filePath,
				new APIManager.FileUploadCallBack<String>() {
					@Override
					public void onCall(String result, boolean isSuccess) {
						if (isSuccess) {
							GCLogUtils.d("eTo_OSS_Server onSuccess = " + result);
							uploadFileStart_OSS_Submit(boolOnItemClick, fileModel_NetworkDisk, filePath, true,
									fileUploadSerialId);
						} else {
							GCLogUtils.e("uploadFileTo_OSS_Server onError = ");
							Message message = handlerFragmentChild.obtainMessage();
							message.what = 410;
							handlerFragmentChild.sendMessage(message);
						}
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						GCLogUtils.d("uploadFileTo_OSS_Server onLoading=============" + current + "/" + total);
						mCustomDialogProgressTask.setProgress(total, current);
					}
				});
	}

	private void uploadNewVersionFromCloud(String fileId, String filePath) {
		if (checkNetworkAvailable(true)) {
			showProgressLoading_Public();
		} else {
			mIsUploadNewVersion = false;
			mUploadNewVersionMasterFileModel = null;
		}
	}

	private void uploadNewVersionFromLocal(String filePath) {
		if (checkNetworkAvailable(true)) {
			mIsUploadNewVersion = true;
			mIsOpenFileBackAutoSync = false;
			showProgressLoading_Public();
		}
	}

	/**
	 * 上传备注信息：先上传备注附件，全部完成后提交备注列表
	 */
	private void uploadNoteInfo(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Works in two phases. While any attachment lacks a key, an upload config is requested for
		// all attachment paths and the upload loop runs, coming back here at the end. Then the
		// notes are stamped with the file id and submitted; the server's note list is merged back
		// and the new note counts are cached. Each path ends in showUploadNoteInfoTips.
		final String strFileId = fileModel_NetworkDisk.getFileId();
		final String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
		if (!checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList) && !boolCancelLoadingNoteInfo) {
			m_UploadNoteIndex = 0;
			// Config replies arrive on a main-looper handler: 80200 carries the config and starts
			// the uploads, 80404 ends the sync with an error, and other codes are ignored.
			Handler handlerOSSConfig = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					int what = msg.what;
					if (what != 80200) {
						if (what == 80404) {
							showUploadNoteInfoTips(1);
						}
					} else if (msg.obj != null) {
						AppOSSConfig appOSSConfig = (AppOSSConfig) msg.obj;
						uploadFileToOSSTask(fileModel_NetworkDisk, appOSSConfig);
					}
				}
			};
			List<String> pathList = new ArrayList<String>();
			for (CADNoteInfoChildFile childFile : m_CADNoteInfoChildFileList) {
				pathList.add(childFile.getPath());
			}
			MyCloudFileManager.getInstance().getOSSConfigUpload_New(pathList, handlerOSSConfig);
			return;
		}
		if (boolCancelLoadingNoteInfo) {
			return;
		}
		// Normally only modified notes are sent; a new version upload sends all local notes and
		// marks each with state 1.
		List<CADNoteInfo> cadNoteInfoListAllModified = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
		if (mIsUploadNewVersion) {
			cadNoteInfoListAllModified = CADNoteInfoUtils.getCADNoteInfoListAll_UploadLocal(strFilePathDwg);
		}
		for (CADNoteInfo noteInfo : cadNoteInfoListAllModified) {
			if (mIsUploadNewVersion) {
				noteInfo.setState(1);
			}
			// Every note is tied to this file id, which must parse as a long.
			noteInfo.setFileId(Long.parseLong(strFileId));
		}
		mHttpCancelableNoteInfo = NewBaseAPI.uploadNoteInfo(strFileId, cadNoteInfoListAllModified,
				new xUtilsCallBackCommon<PublicResponseJSON>() {
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());
						if (boolCancelLoadingNoteInfo) {
							return;
						}
						showUploadNoteInfoTips(1);
					}

					@Override
					public void onSuccess(PublicResponseJSON result) {
						if (result.isSuccess()) {
							JSONObject jsonObject = JSON.parseObject(result.getData());
							if (jsonObject != null && jsonObject.containsKey("noteList")) {
								List<CADNoteInfo> noteInfoList = JSON.parseArray(jsonObject.getString("noteList"),
										CADNoteInfo.class);
								if (noteInfoList != null) {
									for (CADNoteInfo noteInfo : noteInfoList) {
										noteInfo.setFileId(Long.parseLong(strFileId));
									}
								} else {
									noteInfoList = new ArrayList<CADNoteInfo>();
								}
								// Returned notes are merged into the master copy during a new
								// version upload, otherwise into this file's note data.
								if (mIsUploadNewVersion && mUploadNewVersionMasterFileModel != null) {
									CADNoteInfoUtils.syncCADNoteInfoByUpload(
											mUploadNewVersionMasterFileModel.getFilePath(), noteInfoList);
								} else {
									CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, noteInfoList);
								}
							}
							// The file info's note counts are cached, so the next state check
							// compares against the server's latest note change count.
							if (jsonObject != null && jsonObject.containsKey("fileInfo")) {
								FileModel_NetworkDisk fileInfo = JSON.parseObject(jsonObject.getString("fileInfo"),
										FileModel_NetworkDisk.class);
								if (fileInfo != null) {
									fileModel_NetworkDisk.setNoteChangeCount(fileInfo.getNoteChangeCount());
									fileModel_NetworkDisk.setNoteCount(fileInfo.getNoteCount());
									fileModel_NetworkDisk.setNoteSize(fileInfo.getNoteSize());
									AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(
											fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
								}
							}
						}
						if (boolCancelLoadingNoteInfo) {
							return;
						}
						showUploadNoteInfoTips(0);
					}
				});
	}

	/**
	 * Opts into the event bus so onReceiveEvent is called.
	 */
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	/**
	 * Re-lays out the grid after a configuration change through BaseActivity's onScreenChangen.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		onScreenChangen(appDataShow_GridView);
	}

	/**
	 * Reads the search root and chat context from the intent, then builds the views, the adapter
	 * and the edit state before loadCloudInfo starts the first load; the order matters because
	 * loading writes into the adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_file_search_mycloud);

		mContext = this;

		if (getIntent().hasExtra("File_search_root")) {
			strSearchFileRoot = getIntent().getStringExtra("File_search_root");
		} else {
			strSearchFileRoot = "0";
		}

		if (getIntent().hasExtra("relationId")) {
			this.mRelationId = getIntent().getStringExtra("relationId");
		}
		// Absent int extras default to 0, meaning no relation type and no company.
		mRelationType = getIntent().getIntExtra("relationType", 0);
		if (getIntent().hasExtra("groupName")) {
			this.mGroupName = getIntent().getStringExtra("groupName");
		}
		if (getIntent().hasExtra("thirdGroupId")) {
			mThirdGroupId = getIntent().getStringExtra("thirdGroupId");
		}
		mCompanyId = getIntent().getIntExtra("companyId", 0);
		if (getIntent().hasExtra("companyName")) {
			this.mCompanyName = getIntent().getStringExtra("companyName");
		}

		initView();
		setDataAdapter();
		showEditMode();
		loadCloudInfo();
		onScreenChangen(appDataShow_GridView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result other than RESULT_OK is ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {

			// Detail page (109) and move page (121) results re-query the current folder; a move
			// also clears the selection.
			case 109:
				getMyCloudFileModels(true, currentParentIds.get(0));

				break;
			case 156:
				if (data != null) {
					List<FileModel_NetworkDisk> fileModelList;
					fileModelList = (List<FileModel_NetworkDisk>) data.getSerializableExtra("fileModelList");
					if (fileModelList != null && fileModelList.size() > 0) {
						FileModel_NetworkDisk fileModel_NetworkDisk = fileModelList.get(0);
						if (fileModel_NetworkDisk != null) {
							// 同步
							uploadNewVersionFromCloud(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.getFilePath());
						}
					}
				}
				break;
			case 121:
				getMyCloudFileModels(true, currentParentIds.get(0));

				clearFileModelSelected();
				break;
			// Code 8 returns local file paths; the first one, if it exists, goes to
			// uploadNewVersionFromLocal.
			case 8:
				if (data != null) {
					String[] resultNewFilePathArray = data
							.getStringArrayExtra("filePathArray");
					if (resultNewFilePathArray != null
							&& resultNewFilePathArray.length > 0) {
						String strNewFilePath = resultNewFilePathArray[0];
						if (!TextUtils.isEmpty(strNewFilePath)
								&& GCFileUtils.isFileExist(strNewFilePath)) {
							// 本地同步
							uploadNewVersionFromLocal(strNewFilePath);
						}
					}
				}
				break;
			// Code 200 after opening a chat file: the auto-open is dropped and the folder
			// re-queried.
			case 200:
				// 打开文件，同步本地后操作,针对那些需要同步到本地的文件
				if (!TextUtils.isEmpty(mRelationId)
						&& !"0".equalsIgnoreCase(mRelationId)) {
					mIsOpenFileBackAutoSync = false;

					mCurrentItemFileModel = null;
					getMyCloudFileModels(true, currentParentIds.get(0));

				}
				break;
			// Save-as target: the file name is appended to the picked folder. An existing file
			// asks for a new name; otherwise the download starts, with the chat flag false here
			// and true in the chat save-as case.
			case DOWNLOAD_LOCAL_3D_FILE:
				// 另存为下载
				if (mSaveAsFileModel != null) {
					String targetFolderPath = data
							.getStringExtra("FolderPathNew");
					String strLocalDownFilePath = targetFolderPath
							+ File.separator + mSaveAsFileModel.getFileName();

					if (GCFileUtils.isFileExist(strLocalDownFilePath)) {
						this.showSaveAsFileExistTipsDialog(targetFolderPath,
								strLocalDownFilePath, false);
					} else {
						MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext,
								mSaveAsFileModel.getRefid(),
								strLocalDownFilePath, false, mRelationId,
										mRelationType,
										handlerFragmentChild);
					}
				}
				break;
			case CHAT_FILE_SAVE_AS_REQUEST:
				// 另存为下载
				if (mSaveAsFileModel != null) {
					String strTargetFolderPath = data
							.getStringExtra("FolderPathNew");
					String strLocalDownFilePath = strTargetFolderPath
							+ File.separator + mSaveAsFileModel.getFileName();

					if (GCFileUtils.isFileExist(strLocalDownFilePath)) {
						this.showSaveAsFileExistTipsDialog(
								strTargetFolderPath, strLocalDownFilePath,
								true);
					} else {
						MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext,
								mSaveAsFileModel.getRefid(),
								strLocalDownFilePath, true, mRelationId,
										mRelationType,
										handlerFragmentChild);
					}
				}
				break;
		}

	}

	/**
	 * Event codes: one reloads through loadCloudInfo, one rebuilds rows when its boolean data is
	 * true and mRelationId is exactly "0", one clears the pending 3D retry, and the last starts
	 * that retry when an id is pending.
	 */
	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
			case 2236975:
				loadCloudInfo();
			break;

			case 1118481:
				if ((boolean) event.getData() && "0".equalsIgnoreCase(mRelationId)) {

					formatMyCloudData();
				}
			break;
			case 15728641:
				m_strTransformFileId_Current = "";
				m_boolTransformStatus = false;
				break;
			case 16777209:
				if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
					transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * 显示用户存储被冻结提示框
	 */
	public void showFreezeMessage() {
		// Storage-frozen notice. The detail button opens the freeze info page in a web view with
		// CLEAR_TOP; showing the notice and pressing detail are each logged as analytics events.
		this.setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
		MikyouCommonDialog commonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_user_storage_freezing),
				"", mContext.getResources().getString(R.string.detail),
				mContext.getResources().getString(R.string.ok), false);
		commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
				setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");

				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("title", getString(R.string.account_user_storage_freezing));
				intent.putExtra("url", NewBaseAPI.userFreezing(mContext));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

			}
		});
		commonDialog.showDialog();
	}
}
