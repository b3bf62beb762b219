package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.APIManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDetailMyCloudActivity extends BaseActivity {
	private boolean boolCancelLoading = false;
	private boolean boolCancelLoadingNoteInfo = false;

	private int mCompanyId;
	private Context mContext;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	private Callback.Cancelable mHttpCancelable;
	private boolean mIsUploadNewVersion;
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
	private Callback.Cancelable mHttpCancelableNoteInfo;
	/**
	 * -1 means no attachment walk is in progress. uploadNoteInfo sets it to 0 before a walk
	 * begins.
	 */
	private int m_UploadNoteIndex = -1;
	private String inputFilePath = "";
	private String openFileFromKey = "";
	private String strParentFileId = "";
	private boolean boolReturnValue = false;
	private String FOLDERDOWNLOAD_PATH = "";
	private String mRelationId = "0";
	private String mThirdGroupId = "";
	private int mRelationType = 0;
	private boolean mIsFromHomeOpen = false;
	private boolean boolFileOpenBack = false;
	private String m_strTransformFileId_Current = "";
	private boolean m_boolTransformStatus = false;

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		switch (eventData.getCode()) {
		case 1118481:
			boolean boolRefresh = (Boolean) eventData.getData();
			if (boolRefresh) {
				boolReturnValue = true;
				// Files opened from chat do not rebuild the cloud listing. Only the return flag is
				// set.
				if (!"chat".equalsIgnoreCase(openFileFromKey)) {
					formatMyCloudData();
				}
			}
			break;
		case 690563583:
			hideProgressLoading_Public();
			break;
		case 16777209:
			// The 3D transform is retried only while a file id is recorded. The case below clears
			// that record.
			if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
				transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
			}
			break;
		case 15728641:
			m_strTransformFileId_Current = "";
			m_boolTransformStatus = false;
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onScreenChangenOrPADMenus();
	}

	@Override
	public void onBackPressed() {
		goBackForResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_mycloud);
		mContext = this;

		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());

		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = intent.getExtras().getString("extra_file_from_key");
			}
			if (intent.getExtras().containsKey("extra_file_detail_path")) {
				inputFilePath = intent.getExtras().getString("extra_file_detail_path");
			}
			if (intent.getExtras().containsKey("extra_file_netdisk_model")) {
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable("extra_file_netdisk_model");
			}
			if (intent.getExtras().containsKey("relationId")) {
				mRelationId = intent.getExtras().getString("relationId");
			}
			if (intent.getExtras().containsKey("relationType")) {
				mRelationType = intent.getExtras().getInt("relationType");
			}
			if (intent.getExtras().containsKey("thirdGroupId")) {
				mThirdGroupId = intent.getExtras().getString("thirdGroupId");
			}
			if (intent.getExtras().containsKey("isFromHomeOpen")) {
				mIsFromHomeOpen = intent.getExtras().getBoolean("isFromHomeOpen");
			}
			if (intent.getExtras().containsKey("companyId")) {
				mCompanyId = intent.getExtras().getInt("companyId");
			}
		}

		// An absent source defaults to "cloud". Chat files use the chat download folder and reload
		// drawing info, and relation type 2 first checks group membership.
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "cloud";
		}
		if (openFileFromKey.equalsIgnoreCase("chat")) {
			FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppChatFilePathDownload(AppSharedPreferences.getInstance().getUserId());
			if (mRelationType == 2) {
				checkUserExistGroup(false, false);
			} else {
				getDrawingInfo(false, false, true);
			}
		}

		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

		// Without a file model the screen closes at once. The chat requests above have already
		// been started by this point.
		if (mFileModel_NetworkDisk == null) {
			goBackForResult();
			return;
		}

		strParentFileId = mFileModel_NetworkDisk.getParentId();

		initViews();
		initMenuList();
		onScreenChangenOrPADMenus();

		loadData();

		// 滑动定位到顶部
		ScrollView scollViewFileDetail = (ScrollView) findViewById(R.id.scollViewFileDetail);
		setScollViewTop(scollViewFileDetail);

		// Folder details are fetched only after the views exist and the base data is loaded.
		if (mFileModel_NetworkDisk.isDir()) {
			getFolderInfo();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 8:
			// 选择本地文件作为新版本
			if (data != null) {
				String[] filePathArray = data.getStringArrayExtra("filePathArray");
				if (filePathArray != null && filePathArray.length > 0) {
					// Only the first selected path is used, and only if that file exists on disk.
					String filePath = filePathArray[0];
					if (!TextUtils.isEmpty(filePath) && GCFileUtils.isFileExist(filePath)) {
						uploadNewVersionFromLocal(filePath);
					}
				}
			}
			break;
		case 19:
			if ("chat".equalsIgnoreCase(openFileFromKey) && checkNetworkAvailable(true)) {
				boolFileOpenBack = true;
				mIsUploadNewVersion = false;
				if (mRelationType == 2) {
					checkUserExistGroup(false, false);
				} else {
					getDrawingInfo(false, false, true);
				}
			}
			break;
		case 121:
			boolReturnValue = true;
			goBackForResult();
			break;
		case 156:
			// 选择云端文件作为新版本
			if (data != null) {
				List<?> fileModelList = (List<?>) data.getSerializableExtra("fileModelList");
				if (fileModelList != null && fileModelList.size() > 0) {
					// Only the first selected cloud file is used.
					FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) fileModelList.get(0);
					if (fileModel != null) {
						uploadNewVersionFromCloud(fileModel.getFileId(), fileModel.getFilePath());
					}
				}
			}
			break;
		case 200:
			if ("chat".equalsIgnoreCase(openFileFromKey)) {
				boolReturnValue = true;
				boolFileOpenBack = false;
				mIsUploadNewVersion = false;
				if (mRelationType == 2) {
					checkUserExistGroup(false, false);
				} else {
					getDrawingInfo(false, false, true);
				}
			}
			break;
		case 100: {
			String folderPath = data.getStringExtra("FolderPathNew");
			String downloadFilePath = folderPath + File.separator + mFileModel_NetworkDisk.getFileName();
			// An existing file at the target path triggers a confirmation dialog instead of
			// downloading. Cases 100 and 101 differ only in the boolean passed on.
			if (GCFileUtils.isFileExist(downloadFilePath)) {
				showDownloadFileExistTipsDialog(folderPath, downloadFilePath, true);
			} else {
				MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext, mFileModel_NetworkDisk.getRefid(), downloadFilePath, true, mRelationId,
						mRelationType, handlerFragmentChild);
			}
			break;
		}
		case 101: {
			String folderPath = data.getStringExtra("FolderPathNew");
			String downloadFilePath = folderPath + File.separator + mFileModel_NetworkDisk.getFileName();
			if (GCFileUtils.isFileExist(downloadFilePath)) {
				showDownloadFileExistTipsDialog(folderPath, downloadFilePath, false);
			} else {
				MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext, mFileModel_NetworkDisk.getRefid(), downloadFilePath, false, mRelationId,
						mRelationType, handlerFragmentChild);
			}
			break;
		}
		default:
			break;
		}
	}

	private void uploadFileTo_OSS_Server(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel, final String fileName,
			final String strUniqueServer, final String fileUploadSerialId) {
		// The cancel flag is reset before each new upload so an earlier cancel does not stop it.
		boolCancelLoading = false;
		mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(strUniqueServer, fileName, new APIManager.FileUploadCallBack<String>() {
			@Override
			public void onCall(String result, boolean success) {
				if (success) {
					GCLogUtils.d(TAG, "uploadFileTo_OSS_Server onSuccess = " + result);
					uploadFileStart_OSS_Submit(boolOnItemClick, fileModel, fileName, true, fileUploadSerialId);
				} else {
					GCLogUtils.e(TAG, "uploadFileTo_OSS_Server onError = ");
					// A failed upload is reported through handlerFragmentChild with message 410
					// rather than handled here.
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 410;
					handlerFragmentChild.sendMessage(msg);
				}
			}

			@Override
			public void onLoading(long totalSize, long uploadSize, boolean isUploading) {
				GCLogUtils.d(TAG, "uploadFileTo_OSS_Server onLoading = " + uploadSize + "/" + totalSize);
				// Progress updates assume mCustomDialogProgressTask has been created before the
				// upload starts.
				mCustomDialogProgressTask.setProgress(totalSize, uploadSize);
			}
		});
	}

	/**
	 * 点击选择新的本地文件为新版本文件
	 * 
	 * @param filePath
	 *            本地文件绝对路径
	 */
	private void uploadNewVersionFromLocal(String filePath) {
		if (checkNetworkAvailable(true)) {
			mIsUploadNewVersion = true;
			showProgressLoading_Public();
		}
	}

	/**
	 * 点击选择云端文件为新版本文件
	 * 
	 * @param fileId
	 *            云端文件ID
	 * @param fileName
	 *            云端文件路径
	 */
	private void uploadNewVersionFromCloud(String fileId, String fileName) {
		if (checkNetworkAvailable(true)) {
			showProgressLoading_Public();
		} else {
			mIsUploadNewVersion = false;
		}
	}

	private void uploadFileToOSSTask(FileModel_NetworkDisk fileModel, AppOSSConfig appOSSConfig) {
		String fileName = fileModel.getFilePath();
		// Uploads one note attachment at a time, walking m_UploadNoteIndex through
		// m_CADNoteInfoChildFileList. Once the index leaves the range 0 to size-1, or loading is
		// cancelled, the media list is written into the drawing's note data and the note info
		// itself is sent.
		if (!boolCancelLoadingNoteInfo && m_CADNoteInfoChildFileList.size() > 0 && m_CADNoteInfoChildFileList.size() > m_UploadNoteIndex && m_UploadNoteIndex >= 0) {
			String strFileName = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
			// The attachment's local path is the note folder derived from the DWG path, followed
			// by the entry's relative path.
			fileName = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(fileName) + strFileName;
			if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
				uploadFileToOSS(fileModel, fileName, appOSSConfig);
			} else {
				// Entries that already have a file key are skipped without another request. For
				// three entries where only index 0 has a key, index 0 moves to 1 and entry 1 is
				// uploaded. The recursion is at most as deep as the list is long.
				m_UploadNoteIndex++;
				uploadFileToOSSTask(fileModel, appOSSConfig);
			}
		} else {
			CADNoteInfoUtils.setCADFileNoteInfoMediaFile(fileName, m_CADNoteInfoChildFileList);
			uploadNoteInfo(fileModel);
		}
	}

	private void uploadNoteInfo(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		final String strFileId = fileModel_NetworkDisk.getFileId();
		final String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
		// While any attachment is still unfinished, an OSS upload config is requested first and
		// the walk restarts at index 0. Only when all attachments are done, or loading was
		// cancelled, does control reach the note-info request below.
		if (!checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList) && !boolCancelLoadingNoteInfo) {
			m_UploadNoteIndex = 0;
			// Bound to the main looper so the OSS config reply and the upload chain it starts run
			// on the UI thread.
			Handler handler = new Handler(Looper.getMainLooper()) {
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
						showUploadNoteInfoTips(1, fileModel_NetworkDisk);
						break;
					default:
						break;
					}
				}
			};
			// Names are added in list order, so position i matches m_CADNoteInfoChildFileList
			// entry i.
			List<String> mNamePathList = new ArrayList<String>();
			for (CADNoteInfoChildFile item : m_CADNoteInfoChildFileList) {
				mNamePathList.add(item.getPath());
			}

			MyCloudFileManager.getInstance().getOSSConfigUpload_New(mNamePathList, handler);
		} else {
			if (boolCancelLoadingNoteInfo) {
				return;
			}
			List<CADNoteInfo> mCADNoteInfoList_New = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
			// A new version replaces the modified-only list with the full local list, and every
			// note is then marked with state 1.
			if (mIsUploadNewVersion) {
				mCADNoteInfoList_New = CADNoteInfoUtils.getCADNoteInfoListAll_UploadLocal(strFilePathDwg);
			}
			for (CADNoteInfo cadNoteInfo : mCADNoteInfoList_New) {
				if (mIsUploadNewVersion) {
					cadNoteInfo.setState(1);
				}
				// Long.parseLong throws NumberFormatException if the file id is not numeric.
				cadNoteInfo.setFileId(Long.parseLong(strFileId));
			}

			mHttpCancelableNoteInfo = NewBaseAPI.uploadNoteInfo(strFileId, mCADNoteInfoList_New, new xUtilsCallBackCommon<PublicResponseJSON>() {
				@Override
				public void onSuccess(PublicResponseJSON result) {
					if (result.isSuccess()) {
						final JSONObject mJSONObject = JSON.parseObject(result.getData());
						if (mJSONObject != null && mJSONObject.containsKey("noteList")) {
							List<CADNoteInfo> mCADNoteInfoList = JSON.parseArray(mJSONObject.getString("noteList"), CADNoteInfo.class);
							if (mCADNoteInfoList != null) {
								for (CADNoteInfo cadNoteInfo : mCADNoteInfoList) {
									cadNoteInfo.setFileId(Long.parseLong(strFileId));
								}
							} else {
								// A missing "noteList" array becomes an empty list, so the local
								// sync still runs.
								mCADNoteInfoList = new ArrayList<CADNoteInfo>();
							}

							// For a new version, notes are synced against this screen's own file
							// path rather than the model passed in.
							if (mIsUploadNewVersion && mFileModel_NetworkDisk != null) {
								CADNoteInfoUtils.syncCADNoteInfoByUpload(mFileModel_NetworkDisk.getFilePath(), mCADNoteInfoList);
							} else {
								CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, mCADNoteInfoList);
							}
						}
						if (mJSONObject != null && mJSONObject.containsKey("fileInfo")) {
							final FileModel_NetworkDisk fileModelUpate = JSON.parseObject(mJSONObject.getString("fileInfo"), FileModel_NetworkDisk.class);
							if (fileModelUpate != null) {
								fileModel_NetworkDisk.setNoteChangeCount(fileModelUpate.getNoteChangeCount());
								fileModel_NetworkDisk.setNoteCount(fileModelUpate.getNoteCount());
								fileModel_NetworkDisk.setNoteSize(fileModelUpate.getNoteSize());
								// The refreshed note counters are stored in the cached copy of
								// this file's model.
								AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
							}
						}
					}

					// Cancellation is checked only after the local sync and cache update, so a
					// cancelled upload still keeps the server result but shows no tip.
					if (boolCancelLoadingNoteInfo) {
						return;
					}

					showUploadNoteInfoTips(0, fileModel_NetworkDisk);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());
					if (boolCancelLoadingNoteInfo) {
						return;
					}

					showUploadNoteInfoTips(1, fileModel_NetworkDisk);
				}
			});
		}
	}

	public void showFreezeMessage() {
		setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
		new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_user_storage_freezing), "", mContext.getResources().getString(R.string.detail),
				mContext.getResources().getString(R.string.ok), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("title", getString(R.string.account_user_storage_freezing));
				intent.putExtra("url", NewBaseAPI.userFreezing(mContext));
				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing WebViewActivity in the task instead
				// of stacking another one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
			}
		}).showDialog();
	}
}
