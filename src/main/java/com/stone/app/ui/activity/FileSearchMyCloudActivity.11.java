package com.stone.app.ui.activity;

import android.app.Activity;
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
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.stone.app.APIManager;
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

import org.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的云盘，搜索
 */

public class FileSearchMyCloudActivity extends BaseActivity {

	private Context mContext;

	/**
	 * 当前父ID
	 */
	private final List<String> currentParentIds = new ArrayList<String>();

	private GridView appDataShow_GridView;

	/**
	 * 搜索文件根路径（0：表示根目录，其他为真实路径）
	 */
	private String strSearchFileRoot = "";

	/**
	 * 关联ID
	 */
	private String mRelationId = "0";

	private int mRelationType;

	private String mGroupName = "";
	private String mThirdGroupId = "";
	private int mCompanyId;
	private String mCompanyName = "";

	/**
	 * 记录被打开文件的同步状态，先同步后，再打开文件
	 */
	private boolean mIsOpenFileBackAutoSync;

	/**
	 * 记录档云盘前选中的文件信息前，准备打开
	 */
	private FileModel_NetworkDisk mCurrentItemFileModel;

	/**
	 * 加载进度
	 */
	private CustomDialogProgressTask mCustomDialogProgressTask;

	private Callback.Cancelable mHttpCancelable;
	private Callback.Cancelable mHttpCancelableNoteInfo;
	private boolean mIsUploadNewVersion;
	private FileModel_NetworkDisk mSaveAsFileModel;
	private FileModel_NetworkDisk mUploadNewVersionMasterFileModel;
	private boolean boolCancelLoading = false;
	private boolean boolCancelLoadingNoteInfo = false;
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
	private int m_UploadNoteIndex = -1;
	private String m_strTransformFileId_Current = "";
	private boolean m_boolTransformStatus = false;

	/**
	 * 上传文件到OSS服务器，成功后提交
	 */
	private void uploadFileTo_OSS_Server(final boolean boolOnItemClick,
			final FileModel_NetworkDisk fileModel_NetworkDisk, final String filePath, String strUploadConfig,
			final String fileUploadSerialId) {
		// Cleared before each upload so an earlier cancel does not stop this one.
		boolCancelLoading = false;
		mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(strUploadConfig, filePath,
				new APIManager.FileUploadCallBack<String>() {
					@Override
					public void onCall(String result, boolean isSuccess) {
						if (isSuccess) {
							GCLogUtils.d("eTo_OSS_Server onSuccess = " + result);
							// Only a successful OSS upload is followed by the submit step. A
							// failure posts message 410 instead.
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
						// Called repeatedly during upload, so the progress dialog must already
						// exist.
						mCustomDialogProgressTask.setProgress(total, current);
					}
				});
	}

	private void uploadNewVersionFromCloud(String fileId, String filePath) {
		if (checkNetworkAvailable(true)) {
			showProgressLoading_Public();
		} else {
			// Without network the new-version state is cleared, so a later note upload is not
			// treated as a new version.
			mIsUploadNewVersion = false;
			mUploadNewVersionMasterFileModel = null;
		}
	}

	private void uploadNewVersionFromLocal(String filePath) {
		if (checkNetworkAvailable(true)) {
			mIsUploadNewVersion = true;
			// A local new version turns off open-after-sync, so the upload does not reopen the
			// file.
			mIsOpenFileBackAutoSync = false;
			showProgressLoading_Public();
		}
	}

	/**
	 * 上传备注信息：先上传备注附件，全部完成后提交备注列表
	 */
	private void uploadNoteInfo(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		final String strFileId = fileModel_NetworkDisk.getFileId();
		final String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
		// Upload runs in two passes. While attachments remain and nothing is cancelled, this pass
		// only resets the attachment index to 0, asks for an OSS config for every attachment path,
		// and returns. The note list is submitted only once attachments are finished.
		if (!checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList) && !boolCancelLoadingNoteInfo) {
			m_UploadNoteIndex = 0;
			// Bound to the main looper so the config result is handled on the UI thread. Code
			// 80200 with a non-null AppOSSConfig starts the attachment upload, 80404 shows the
			// failure tip, and any other code is ignored.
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
		// A cancel raised during the attachment phase stops the list from being submitted.
		if (boolCancelLoadingNoteInfo) {
			return;
		}
		List<CADNoteInfo> cadNoteInfoListAllModified = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
		// A new version sends every local note, not just the modified ones, and marks each with
		// state 1.
		if (mIsUploadNewVersion) {
			cadNoteInfoListAllModified = CADNoteInfoUtils.getCADNoteInfoListAll_UploadLocal(strFilePathDwg);
		}
		for (CADNoteInfo noteInfo : cadNoteInfoListAllModified) {
			if (mIsUploadNewVersion) {
				noteInfo.setState(1);
			}
			// fileId must parse as a decimal long, otherwise parseLong throws
			// NumberFormatException.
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
									// A missing or unparsable note list becomes empty, so the sync
									// below still runs.
									noteInfoList = new ArrayList<CADNoteInfo>();
								}
								// For a new version, returned notes are stored against the master
								// file's path instead of this drawing's path.
								if (mIsUploadNewVersion && mUploadNewVersionMasterFileModel != null) {
									CADNoteInfoUtils.syncCADNoteInfoByUpload(
											mUploadNewVersionMasterFileModel.getFilePath(), noteInfoList);
								} else {
									CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, noteInfoList);
								}
							}
							if (jsonObject != null && jsonObject.containsKey("fileInfo")) {
								FileModel_NetworkDisk fileInfo = JSON.parseObject(jsonObject.getString("fileInfo"),
										FileModel_NetworkDisk.class);
								if (fileInfo != null) {
									fileModel_NetworkDisk.setNoteChangeCount(fileInfo.getNoteChangeCount());
									fileModel_NetworkDisk.setNoteCount(fileInfo.getNoteCount());
									fileModel_NetworkDisk.setNoteSize(fileInfo.getNoteSize());
									// The cached model for this file id is rewritten so the
									// updated note counts survive.
									AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(
											fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
								}
							}
						}
						// A cancel that arrives while the request is in flight suppresses the
						// result tip.
						if (boolCancelLoadingNoteInfo) {
							return;
						}
						showUploadNoteInfoTips(0);
					}
				});
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Re-lays out the grid for the new orientation.
		onScreenChangen(appDataShow_GridView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_file_search_mycloud);

		mContext = this;

		// Without a root extra the search starts at "0", the root directory.
		if (getIntent().hasExtra("File_search_root")) {
			strSearchFileRoot = getIntent().getStringExtra("File_search_root");
		} else {
			strSearchFileRoot = "0";
		}

		// If the extra is absent, relationId stays "0". Several branches test for "0".
		if (getIntent().hasExtra("relationId")) {
			this.mRelationId = getIntent().getStringExtra("relationId");
		}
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

		// Views must exist before the adapter is set and data loads. onScreenChangen needs the
		// grid view.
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

		// Cancelled or failed results are ignored for every request code.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {

			case 109:
				// Assumes currentParentIds holds at least one id, otherwise get(0) throws.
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
			case 200:
				// 打开文件，同步本地后操作,针对那些需要同步到本地的文件
				if (!TextUtils.isEmpty(mRelationId)
						&& !"0".equalsIgnoreCase(mRelationId)) {
					mIsOpenFileBackAutoSync = false;

					mCurrentItemFileModel = null;
					getMyCloudFileModels(true, currentParentIds.get(0));

				}
				break;
			case 101:
				// 另存为下载
				if (mSaveAsFileModel != null) {
					String targetFolderPath = data
							.getStringExtra("FolderPathNew");
					String strLocalDownFilePath = targetFolderPath
							+ File.separator + mSaveAsFileModel.getFileName();

					// An existing target asks the user via a dialog first. Otherwise the download
					// starts at once.
					if (GCFileUtils.isFileExist(strLocalDownFilePath)) {
						this.showSaveAsFileExistTipsDialog(targetFolderPath,
								strLocalDownFilePath, false);
					} else {
						// Code 101 passes false and code 100 passes true for the same flag.
						// Everything else is identical.
						MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext,
								mSaveAsFileModel.getRefid(),
								strLocalDownFilePath, false, mRelationId,
										mRelationType,
										handlerFragmentChild);
					}
				}
				break;
			case 100:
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

	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
			case 2236975:
				loadCloudInfo();
			break;

			case 1118481:
				// The event data is unboxed to boolean, so it must be a non-null Boolean. Only
				// relation id "0" reformats.
				if ((boolean) event.getData() && "0".equalsIgnoreCase(mRelationId)) {

					formatMyCloudData();
				}
			break;
			case 15728641:
				// Clears the pending transform, so the retry event below does nothing until a new
				// id is set.
				m_strTransformFileId_Current = "";
				m_boolTransformStatus = false;
				break;
			case 16777209:
				// Retries only when a transform id is still pending, reusing its saved status.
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
				// CLEAR_TOP reuses an existing WebViewActivity in the task and closes the
				// activities above it.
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
