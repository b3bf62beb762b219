package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;

import org.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*********************
 *
 * 文件-备份-同步-显示界面
 *
 ********************/

public class FileDetailMyCloudActivity extends BaseActivity {
	private Context mContext;

	private CustomDialogProgressTask mCustomDialogProgressTask;

	private MikyouCommonDialog mMikyouCommonDialog;

	private String strParentFileId = "";
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	private boolean mIsStartToChatFile;
	private Callback.Cancelable mHttpCancelable;

	private String mRelationId = "0";
	private int mRelationType = 0;

	private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
	private Callback.Cancelable mHttpCancelableNoteInfo;
	private boolean boolCancelLoadingNoteInfo = false;
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
	private int m_UploadNoteIndex = -1;

	private void showNoteInfoLoadingProgress(String strTips, FileModel_NetworkDisk fileModel) {
		try {
			// This is reset on every show, so a cancel from an earlier run does not carry over.
			boolCancelLoadingNoteInfo = false;
			// The dialog is built only once. Later calls keep the first title, and the cancel
			// button stays bound to the fileModel of the first call, whatever strTips and
			// fileModel later calls pass.
			if (mCustomDialogLoadingNoteInfo == null) {
				mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle(strTips)
						.setCancelable(false)
						.create();

				mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolCancelLoadingNoteInfo = true;
						showUploadNoteInfoTips(2, fileModel);
					}
				});

			}
			mCustomDialogLoadingNoteInfo.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressTask(String strTitle, String strMessage, String strIconPath) {
		try {
			// The dialog and its cancel handler are created once. Title, message, icon and
			// progress (0 of 0) are reset on every call.
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(1);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View iView, String strTips) {
						hideProgressTask();
						hideDataLoadingProgress();

						// Dialogs are hidden first, then the running HTTP request is cancelled if
						// there is one.
						if (mHttpCancelable != null) {
							mHttpCancelable.cancel();
						}
					}
				});
			}

			mCustomDialogProgressTask.setTitle(strTitle);
			mCustomDialogProgressTask.setMessage(strMessage);
			mCustomDialogProgressTask.setFileIcon(strIconPath);
			mCustomDialogProgressTask.setProgress(0L, 0L);
			if (mCustomDialogProgressTask != null && (!mCustomDialogProgressTask.isShowing())) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressTaskValue(long value, long max) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(value, max);
		}
	}

	private void showSaveAsFileSuccessDialog(String strFilePath) {
		// Only one save-as dialog is shown at a time.
		if (mMikyouCommonDialog != null && mMikyouCommonDialog.isShowingDialog()) {
			return;
		}

		mMikyouCommonDialog = new MikyouCommonDialog(mContext,
				getResources().getString(R.string.chat_tips),
				getResources().getString(R.string.download_save_as_success),
				mContext.getString(R.string.open_file_path),
				mContext.getString(R.string.ok),
				false, true);

		mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				mMikyouCommonDialog.dismissDialog();

				File aFile = new File(strFilePath);
				// The event and the activity cleanup happen only when the saved file exists and
				// has a parent folder. The event carries that folder's absolute path, then every
				// activity except MainActivityHome is finished.
				if (aFile.exists()) {
					if (aFile.getParentFile() != null) {
						GCEventBusUtils.sendEvent(new EventBusData<>(3355647, aFile.getParentFile().getAbsolutePath()));

						AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
					}
				}
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
				mMikyouCommonDialog.dismissDialog();
			}
		});

		mMikyouCommonDialog.showDialog();
	}

	private void showUploadNoteInfoTips(int type, FileModel_NetworkDisk fileModel) {
		// The loading dialog is hidden first for every type, including the silent type 0.
		hideNoteInfoLoadingProgress();

		String strTips = "";
		switch (type) {
			case 0:
				break;

			case 1:
				strTips = mContext.getString(R.string.cad_cmd_note_sync_error);
				break;

			case 2:
				// Type 2 (user cancel) also aborts the pending note-info request.
				if (mHttpCancelableNoteInfo != null) {
					mHttpCancelableNoteInfo.cancel();
				}
				strTips = mContext.getString(R.string.cad_cmd_note_sync_cancel);
				break;
		}

		if (!TextUtils.isEmpty(strTips)) {
			GCToastUtils.showToastPublic(strTips);
		}

		Message message = handlerFragmentChild.obtainMessage();
		message.what = 1101;
		message.obj = fileModel;
		// The delay is (type % 2) * 2000 ms: 0 for types 0 and 2, 2000 for type 1. The sync-error
		// toast stays up for two seconds before message 1101 carries fileModel on. Every type
		// posts this message, so the flow always continues.
		handlerFragmentChild.sendMessageDelayed(message, (type % 2) * 2000);
	}

	private void showVersionInfo() {
		// Version rows are hidden for folders and for files whose relation type is not 2. So they
		// show only for files with relation type 2.
		if (mFileModel_NetworkDisk.isDir()) {
			findViewById(R.id.textViewLocalLine).setVisibility(View.GONE);
			findViewById(R.id.textViewCloudLine).setVisibility(View.GONE);

			findViewById(R.id.textViewLocalLayout).setVisibility(View.GONE);
			findViewById(R.id.textViewCloudLayout).setVisibility(View.GONE);
		} else {
			if (mRelationType != 2) {
				findViewById(R.id.textViewLocalLine).setVisibility(View.GONE);
				findViewById(R.id.textViewCloudLine).setVisibility(View.GONE);

				findViewById(R.id.textViewLocalLayout).setVisibility(View.GONE);
				findViewById(R.id.textViewCloudLayout).setVisibility(View.GONE);
			}
		}
	}

	private void startChooseFile(int chooserType) {
		if (chooserType == 0) {
			//最近打开
			Intent intent = new Intent(mContext, FileSelectActivity.class);
			intent.putExtra("extra_file_select_type", "recent");
			intent.putExtra("extra_file_select_root", "");
			intent.putExtra("extra_from_chat_file_show", false);
			intent.putExtra("extra_file_checkbox_show", false);//checkBox 列表选择多个文件
			if (mFileModel_NetworkDisk != null) {
				intent.putExtra("EXTRA_UPLOAD_NEW_VERSION_FILE_TYPE", mFileModel_NetworkDisk.getFileType());
			}
		}

		// The result returns with request code 8.
		if (chooserType == 1) {
			//本地磁盘
			Intent intent = new Intent(mContext, FileSelectActivity.class);
			intent.putExtra("extra_file_select_type", "dwg");
			intent.putExtra("extra_file_select_root", "");
			intent.putExtra("extra_from_chat_file_show", false);
			intent.putExtra("extra_file_checkbox_show", false);//checkBox 列表选择多个文件
			if (mFileModel_NetworkDisk != null) {
				intent.putExtra("EXTRA_UPLOAD_NEW_VERSION_FILE_TYPE", mFileModel_NetworkDisk.getFileType());
			}
			startActivityForResult(intent, 8);
		}

		// The result returns with request code 156. Other chooser types do nothing.
		if (chooserType == 2) {
			//从资料库（项目）
			Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
			intent.putExtra("file_operation_type", getString(R.string.select_file));
			intent.putExtra("extra_file_select_type", "dwg");
			intent.putExtra("extra_project_file_type_show", true);
			intent.putExtra("extra_file_show_edit_mode_button", false);
			if (mFileModel_NetworkDisk != null) {
				intent.putExtra("EXTRA_UPLOAD_NEW_VERSION_FILE_TYPE", mFileModel_NetworkDisk.getFileType());
			}
			startActivityForResult(intent, 156);
		}
	}

	private void startToChatFileCheck() {
		/**
		 * 发送文件到好友或者群 （文件权限判断）
		 */
		if (mRelationType == 1) {
			LocalRepository.getFriendEntity(mRelationId);
		} else {
			joinGroupChatFileCheck(mFileModel_NetworkDisk, false);
		}
	}

	/**
	 * Same as the three-argument form, with boolFirstDownload set to true.
	 */
	private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		syncNetworkFiles(boolOnItemClick, mFileModel_NetworkDisk, true);
	}

	private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel_NetworkDisk, boolean boolFirstDownload) {
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");//友盟统计，同步申请
		// The thumbnail of the cached copy is cleared for every state before dispatching. States
		// not matched below do nothing else.
		int fileState = mFileModel_NetworkDisk.getFileState();
		String strFileId = mFileModel_NetworkDisk.getFileId();
		String strDownloadFilePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(strFileId);
		clearThumbnailPic(strDownloadFilePath);
		// 按文件同步状态分别处理
		if (fileState == 0) {
			checkDownloadFiles(boolOnItemClick, mFileModel_NetworkDisk);
			return;
		}

		// 判断文件状态
		if (fileState == 1) {
			hideDataLoadingProgress();
			hideProgressTask();

			/**
			 * 正在发送文件到聊天时，发送已下载的文件
			 */
			if (mIsStartToChatFile) {
				joinGroupChatFile(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFilePath());
			}
			return;
		}

		// Drawings of type 0 upload their own path; others upload the cached copy path.
		if (fileState == 2 || fileState == 21) {
			if (mFileModel_NetworkDisk.getDrawType() == 0) {
				getDrawingUploadCheck(false, mFileModel_NetworkDisk, mFileModel_NetworkDisk.getFilePath(), false);
			} else {
				getDrawingUploadCheck(false, mFileModel_NetworkDisk, strDownloadFilePath, false);
			}
			return;
		}

		if (fileState == 3 || fileState == 31) {
			getDrawingDownload(false, mFileModel_NetworkDisk, false, boolFirstDownload);
			return;
		}

		// Type 0 drawings upload as in states 2/21. The others go on to note sync.
		if (fileState == 11) {
			hideDataLoadingProgress();
			hideProgressTask();
			if (mFileModel_NetworkDisk.getDrawType() == 0) {
				getDrawingUploadCheck(false, mFileModel_NetworkDisk, mFileModel_NetworkDisk.getFilePath(), false);
				return;
			}
			syncNoteInfoCheck(false, mFileModel_NetworkDisk);
			return;
		}

		if (fileState == 4 || fileState == 41) {
			// The cached copy is renamed to a name unique in the parent's local data folder.
			final String strSuffix = GCFileUtils.getFileExtensionPoint(strDownloadFilePath);
			final String strFileName = GCFileUtils.getFileNameNoExtension(strDownloadFilePath);
			final String strFileNameSuffix = GCFileUtils.chooseUniqueFilenameCloud(AppSharedPreferences.getInstance().getCacheMyCloudDataToLocal(strParentFileId), strFileName, strSuffix);
			final String strReNamePath = GCFileUtils.renameFile(strDownloadFilePath, strFileNameSuffix);

			//备份文件移动到本地:：移动CAD配置信息Tag内容
			AppSharedPreferences.getInstance().moveAndRenameCADViewTag(strDownloadFilePath, strReNamePath);

			// This is a new model for the renamed file. Its file id is "0" and its refid and
			// network path are empty; the rest is copied from the current model. The MD5 is taken
			// from the renamed file.
			FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
			fileModel.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
			fileModel.setParentId(mFileModel_NetworkDisk.getParentId());
			fileModel.setRefid("");
			fileModel.setFileId("0");
			fileModel.setFileName(strFileNameSuffix);
			fileModel.setFileIcon("");
			fileModel.setFilePath(strReNamePath);
			fileModel.setFilePath_network("");
			fileModel.setFileDate(mFileModel_NetworkDisk.getFileDate());
			fileModel.setFileDateShow(mFileModel_NetworkDisk.getFileDateShow());
			fileModel.setFileSize(mFileModel_NetworkDisk.getFileSize());
			fileModel.setFileSizeShow(mFileModel_NetworkDisk.getFileSizeShow());
			fileModel.setFileType(mFileModel_NetworkDisk.getFileType());
			fileModel.setFileState(mFileModel_NetworkDisk.getFileState());
			fileModel.setDir(mFileModel_NetworkDisk.isDir());
			fileModel.setDownload(mFileModel_NetworkDisk.isDownload());

			fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strReNamePath));
			fileModel.setMcounter("0");
			fileModel.setFileFreeze(0);
			fileModel.setNoteSize(mFileModel_NetworkDisk.getNoteSize());
			fileModel.setNoteCount(mFileModel_NetworkDisk.getNoteCount());
			fileModel.setNoteChangeCount(mFileModel_NetworkDisk.getNoteChangeCount());

			getDrawingUploadCheck(false, fileModel, strReNamePath, false);
		}
	}

	// 是否需要同步
	private void syncNoteInfoCheck(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// On an item click, or when the state is 0 or below, notes sync at once. Otherwise the
		// drawing is uploaded first, and the trailing true on that call marks the upload as part
		// of this sync.
		if (boolOnItemClick || mFileModel_NetworkDisk.getFileState() <= 0) {
			syncNoteInfoStart(boolOnItemClick, mFileModel_NetworkDisk, true);
			return;
		}

		// 同步前文件备份到云盘
		getDrawingUploadCheck(boolOnItemClick, mFileModel_NetworkDisk, mFileModel_NetworkDisk.getFilePath(), true);
	}

	private void syncNoteInfoStart(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel_NetworkDisk, boolean boolFirstDownload) {
		hideDataLoadingProgress();
		hideProgressTask();

		mFileModel_NetworkDisk.getFileId();
		String strDownloadFilePath = mFileModel_NetworkDisk.getFilePath();
		// A local note-info file counts as one more change. For example, a server count of 0 with
		// a local file gives 1 and syncs. Without the file it stays 0 and ends at type 0 with no
		// toast.
		int noteChangeCount = mFileModel_NetworkDisk.getNoteChangeCount();
		boolean boolHasNoteInfo = CADNoteInfoUtils.checkCADNoteInfoExists(strDownloadFilePath);//本地有笔记信息文件
		if (boolHasNoteInfo) {
			noteChangeCount = noteChangeCount + 1;
		}

		if (!CADNoteInfoUtils.isSupportFileType_NoteInfo(strDownloadFilePath)
				|| noteChangeCount <= 0) {
			showUploadNoteInfoTips(0, mFileModel_NetworkDisk);
			return;
		}

		showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading), mFileModel_NetworkDisk);

		// The index is reset before the media list is replaced, so the download starts from the
		// first child file.
		m_UploadNoteIndex = 0;
		m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(strDownloadFilePath);
		downloadNoteInfo(mFileModel_NetworkDisk, boolFirstDownload);
	}

	private void showSelectUnzipMode(boolean boolOnItemClick, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// When there is no file and the "don't show again" preference is set, only a toast is
		// shown instead of the dialog.
		if (mFileModel_NetworkDisk == null && AppSharedPreferences.getInstance().getBooleanValue("Cloud_UnZip_Tips_Again", false)) {
			GCToastUtils.showToastPublic(mContext.getString(R.string.task_show_unzip_tips3));
			return;
		}
		// One shared dialog field; a second request while it is showing is ignored.
		if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
			return;
		}

		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_cloud_unzip_show, "", false);

		// With a file, the choice view (viewShow001) is shown; without one, the tips view
		// (viewShow002) is shown.
		if (mFileModel_NetworkDisk != null) {
			m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.VISIBLE);
			m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.GONE);
		} else {
			m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow001).setVisibility(View.GONE);
			m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewShow002).setVisibility(View.VISIBLE);
		}

		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.button_unZip_Cloud).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				m_MikyouCommonDialog_Public_Current.dismissDialog();
				MyCloudFileManager.getInstance().startTask_ZIP(mContext, mFileModel_NetworkDisk.getFileId(), handlerFragmentChild);//云端解压
			}
		});
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.button_unZip_Local).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				m_MikyouCommonDialog_Public_Current.dismissDialog();
				// Local unzip runs only when the dialog did not come from an item click.
				if (!boolOnItemClick) {
					unzip_Local(mFileModel_NetworkDisk);
				}
			}
		});
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageView_unZip_Close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				m_MikyouCommonDialog_Public_Current.dismissDialog();
			}
		});

		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogKnow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The checkbox state becomes the "Cloud_UnZip_Tips_Again" preference checked at
				// the top of this method.
				AppSharedPreferences.getInstance().setBooleanValue("Cloud_UnZip_Tips_Again", ((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxCloudUnzipShowAgain)).isChecked());

				m_MikyouCommonDialog_Public_Current.dismissDialog();
			}
		});

		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}

}
