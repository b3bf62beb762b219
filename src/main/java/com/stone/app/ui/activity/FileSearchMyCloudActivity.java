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

public class FileSearchMyCloudActivity extends BaseActivity {
	private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	private boolean boolEditMode = false;
	private boolean boolSyncTaskCancel = true;
	private boolean boolSyncTaskRunning = false;
	/**
	 * Starts before the first item. Messages 900 and 901 increase it by one before each following
	 * delete call.
	 */
	private int deleteIndex = -1;
	private static final int CHAT_FILE_SAVE_AS_REQUEST = 100;
	private static final int DOWNLOAD_LOCAL_3D_FILE = 101;
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	private static final int HISTORY_VERSION_REQUEST_CODE = 200;
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
	private ImageView imageViewFolderAdd;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	/**
	 * Index 0 is treated as the folder currently on screen by every refresh in the handler.
	 */
	private final List<String> currentParentIds = new ArrayList<>();
	private final Map<String, String> currentParentName = new HashMap<>();
	private MikyouCommonDialog mMikyouCommonDialog;
	private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";
	private int mCompanyId;

	private BasePopupView mXPopup_Public_Current;
	private FileModel_NetworkDisk mCurrentItemFileModel;
	private boolean mIsOpenFileBackAutoSync;
	private boolean mIsUploadNewVersion;
	private FileModel_NetworkDisk mUploadNewVersionMasterFileModel;

	private boolean bool_checkTaskStatus3D_888801_Loop = false;

	private String strSearchFileRoot = "";

	private GridView appDataShow_GridView;
	private ListView appDataShow_ListView;
	private CheckBox checkBoxSelectAll;
	private EditText editTextSearchValue;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	private Context mContext;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;
	private boolean mIsSaveAsChatFile;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private int mRelationType;
	private FileModel_NetworkDisk mSaveAsFileModel;
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	private TextView textViewFileFilter;
	private TextView textViewFileSort;
	private TextView textViewSelectCount;
	private View viewOperationToolBarBottom;
	private View viewOperationToolBarTop;
	private boolean isGridView = false;
	private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
	private String FOLDERDOWNLOAD_PATH = "";
	private String mRelationId = "0";
	private String mGroupName = "";
	private String mThirdGroupId = "";
	private String mCompanyName = "";
	private boolean boolCancelLoading = false;
	
	/**
	 * Created with the no-argument constructor, so messages run on the thread that builds the
	 * activity. The result codes come in pairs: success, and failure one higher or a ten-range
	 * neighbour.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				boolEditMode = !boolEditMode;
				showEditMode();
				break;

			case 100: {

				// Only relevant when the list belongs to a chat group
				if(!TextUtils.isEmpty(mRelationId)&&!"0".equalsIgnoreCase(mRelationId)){
					if(mCurrentItemFileModel!=null){
						if(GCFileUtils.isFileExist(mCurrentItemFileModel.getFilePath())){
							if (mIsOpenFileBackAutoSync) {
								ApplicationStone.getInstance().setRecentOpenFile(mCurrentItemFileModel);
								openFileByChat(mCurrentItemFileModel.getFileId(), mCurrentItemFileModel.getFilePath());
							}
						}
					}
					if (mUploadNewVersionMasterFileModel != null && mIsUploadNewVersion) {
						mIsUploadNewVersion = false;
						for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisks) {
							if (item != null) {
								// Swaps the stored master model for the matching item from the
								// freshly loaded list, so the sync uses current data rather than
								// the copy taken before the upload.
								if (item.getFileId().equalsIgnoreCase(mUploadNewVersionMasterFileModel.getFileId())) {
									mUploadNewVersionMasterFileModel = item;
									break;
								}
							}
						}
						syncNetworkFiles(false, mUploadNewVersionMasterFileModel, false);
						mUploadNewVersionMasterFileModel = null;
						// Returns early because the new-version sync replaces the open-after-sync
						// handling for this message.
						return;
					}
				}

			}
				break;
				
			case 200:

				hideDataLoadingProgress();

				try {
					m_ListMyCloudFiles = new ArrayList<>();
					if (null != msg.obj) {
						// An unchecked cast: the sender must post a List<MyCloudFile>. A null obj
						// or a failed cast leaves the list empty, and formatMyCloudData still
						// runs.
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


			case 1201:

				hideProgressLoading_Public();
				hideDataLoadingProgress();
				hideProgressTask();

				// On upload failure the new-version state is dropped, so no later sync tries to
				// use a stale master model.
				mIsUploadNewVersion = false;
				mUploadNewVersionMasterFileModel = null;

				break;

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
					// Set after the other flags are cleared so that the following 1101 or 100
					// message treats this as a new-version upload.
					mIsUploadNewVersion = true;

					syncNoteInfoStart(false, fileSyncSuccess, false);
				}
				break;

			case 1101:

				// A running sync takes precedence: each step's result drives the next syncFileTask
				// call, and save-as or upload handling waits until the sync finishes.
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
					// currentParentIds must hold at least one id here. Index 0 is the folder being
					// shown, and an empty list throws.
					getMyCloudFileModels(false, currentParentIds.get(0));
				} else {
					getMyCloudFileModels(false, currentParentIds.get(0));
				}
				break;

			case 1100:

				try {
					if (msg.obj != null) {
						uploadNoteInfo((FileModel_NetworkDisk) msg.obj);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
				


			case 1001:
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			case 1288:

				if (msg.obj != null) {
					showSelectUnzipMode(false, null);
				}
				
				break;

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

			case 900:

				hideDataLoadingProgress();
				hideProgressTask();

				try {
					// Deletion runs one file at a time. Success and failure both move on to the
					// next index, so one failed file does not stop the batch.
					deleteIndex++;
					deleteNetworkFilesTask(null);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 901:

				hideDataLoadingProgress();
				hideProgressTask();

				try {
					deleteIndex++;
					deleteNetworkFilesTask(null);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Shown after the next delete starts, so the batch keeps going while the error is
				// reported.
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));

				break;

			case 888801: {

				// Polling continues only while this flag stays true. Clearing it drops any status
				// check that is still queued.
				if (bool_checkTaskStatus3D_888801_Loop) {
					boolean boolOpen3D = false;
					String fileId = "";
					if(msg.getData()!=null){
						Bundle bundle =  msg.getData();
						// Missing keys fall back to an empty id and to not opening the 3D view.
						fileId = bundle.getString("fileId", "");
						boolOpen3D = bundle.getBoolean("boolOpen3D", false);
						checkTaskStatus3D(fileId, boolOpen3D,false);
					}
				}
			}



				break;

			case 400:


				hideDataLoadingProgress();
				hideProgressTask();

				if (boolSyncTaskRunning) {
					syncFileTask(false);
				}else {
					getMyCloudFileModels(false, currentParentIds.get(0));
				}
				break;

			case 401:

				hideDataLoadingProgress();
				hideProgressTask();

				if (msg.obj instanceof FileModel_NetworkDisk) {
					FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;
					String filePath = model.getFilePath();
					String fileId = model.getFileId();
					// An empty or "0" relation id means the file is not tied to a chat group, so
					// it opens in a local app instead of through the chat.
					if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
						GCFileUtils.openFileByApp(mContext, "cloud", filePath, false);
					} else {
						ApplicationStone.getInstance().setRecentOpenFile(model);
						openFileByChat(fileId, filePath);
					}
				}
				break;

			case 410:

				hideDataLoadingProgress();
				hideProgressTask();

				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));

				if (boolSyncTaskRunning) {
					syncFileTask(false);
				}

				break;
			case 210:

				hideDataLoadingProgress();

				// Resets to an empty list so that the empty state is shown rather than stale
				// entries.
				m_ListMyCloudFiles = new ArrayList<>();
				formatMyCloudData();
				break;

			case 310:

				hideDataLoadingProgress();
				hideProgressTask();

				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));

				if (boolSyncTaskRunning) {
					syncFileTask(false);
				}

				break;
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
			case 301:

				try {

					hideDataLoadingProgress();
					hideProgressTask();


					// The list is rebuilt before the file opens, so the view is current when the
					// user comes back.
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

			case 1344:
			{
				GCLogUtils.e("downloadCloudFile_To_Local onError =222云图文件另存失败");
				// Clears the save-as state so a later 1101 does not show a success dialog for this
				// failed save.
				mIsSaveAsChatFile = false;
				mSaveAsFileModel = null;

				hideDataLoadingProgress();
				hideProgressTask();
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_downloadfailed));
			}
				break;
				case 1388:
				{
					GCLogUtils.d("downloadCloudFile_To_Local onSuccess =222云图文件另存完成");
					mIsSaveAsChatFile = false;
					hideDataLoadingProgress();
					hideProgressTask();

					// msg.obj must be non-null for this message. It carries the saved local path.
					String filePath = msg.obj.toString();
					// arg1 == 1 marks a save-as from a chat file. mSaveAsFileModel must then be
					// set. The note sync that follows ends in 1101, which shows the success dialog
					// because mIsSaveAsChatFile is true again.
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

}
