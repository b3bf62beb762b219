package com.stone.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索云盘文件
 */
public class FileSearchMyCloudActivity extends BaseActivity {
	private Context mContext;

	//界面参数
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private TextView textViewFileSort;//排序过滤
	private TextView textViewFileFilter;//文件过滤
	private EditText editTextSearchValue;
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

	//下载任务参数
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	private org.xutils.common.Callback.Cancelable mHttpCancelable;//取消下载
	private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;//取消配置文件获取
	private CustomDialogProgressTask mCustomDialogProgressTask;

	//其它
	private int mRelationType;
	private String mRelationId = "0";
	private FileModel_NetworkDisk mSaveAsFileModel;
	private String strSelectFilter = "";
	private String strSelectSort = "";
	/**
	 * Holds one of fileDate, fileName, fileSize or fileType, set by the sort menu.
	 */
	private String strSortValue = "fileName";//fileDate，fileName，fileSize，fileType
	private boolean boolSortAsc = true;
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	private final List<String> currentParentIds = new ArrayList<String>();

	/**
	 * 弹出文件筛选和排序菜单
	 */
	private void showPopupWindowFilterAndSort(View v, List<String> mListFilter, String strSelect) {
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, mListFilter, strSelect, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View v, String strSelectFilterOrSort) {
				// A filter pick changes neither the sort key nor the direction.
				if (v.getId() == R.id.textViewFileFilter) {
					strSelectFilter = strSelectFilterOrSort;
					textViewFileFilter.setText(strSelectFilterOrSort);
				} else if (v.getId() == R.id.textViewFileSort) {
					strSelectSort = strSelectFilterOrSort;
					textViewFileSort.setText(strSelectFilterOrSort);
					// Every pick of a sort item flips the direction, whether it is the same key
					// again or a new one. Starting ascending, picking time gives descending, and
					// then picking name gives ascending.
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
				// With search text the list is fetched again for the first parent id; without it
				// the data already held is only reformatted. currentParentIds must hold at least
				// one id here.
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
		try {
			// Created once and reused, so the cancel listener is attached only once.
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String strMessage) {
						hideProgressTask();
						hideDataLoadingProgress();
						if (mHttpCancelable != null) {
							// The flag is set before cancelling the request, so the step triggered
							// by the cancelled request sees it and stops.
							boolSyncTaskCancel = true;
							mHttpCancelable.cancel();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(strMessageProgress);
			mCustomDialogProgressTask.setMessage(strValueProgress);
			mCustomDialogProgressTask.setFileIcon(strFileIcon);
			// Progress is reset to zero each time the dialog is reused for a new task.
			mCustomDialogProgressTask.setProgress(0L, 0L);
			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressTaskValue(long current, long max) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(current,max);
		}
	}

	/**
	 * 另存为文件存在，提示用户重命名当前文件
	 */
	private void showSaveAsFileExistTipsDialog(String strDirTarget, String strFileName, boolean boolChatFile) {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit mDialog = builder.setTitle(getResources().getString(R.string.file_exist_please_rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String strNewFilenameValue = builder.getEditText().getText().toString().trim();
					// Returning without dismiss keeps the dialog open so the user can enter a
					// name.
					if (TextUtils.isEmpty(strNewFilenameValue)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
						return;
					} else {
						// The user edits the name without extension (prefilled below), and the
						// original extension is appended back.
						if (!TextUtils.isEmpty(GCFileUtils.getFileExtensionPoint(strFileName))) {
							strNewFilenameValue = strNewFilenameValue + GCFileUtils.getFileExtensionPoint(strFileName);
						}
						String strDestFilePathName = strDirTarget + File.separator + strNewFilenameValue;
						// On a name clash only a toast is shown and the dialog stays open for
						// another try.
						if (GCFileUtils.isFileExist(strDestFilePathName)) {
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
						} else {
							// mSaveAsFileModel must be set before this dialog is shown.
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
						// Sends the folder of the saved file, then closes every page except the
						// home activity.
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
			boolean boolUnZipTipsAgain = AppSharedPreferences.getInstance().getBooleanValue("Cloud_UnZip_Tips_Again", false);
			if (boolUnZipTipsAgain) {
				GCToastUtils.showToastPublic(mContext.getString(R.string.task_show_unzip_tips3));
				return;
			}
		}
		// Only one such dialog at a time; a second call while it is showing does nothing.
		if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
			return;
		}
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_cloud_unzip_show, "", false);
		// With a file the action view is shown; without one the info view is shown and the unzip
		// buttons only close the dialog.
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
					// From an item click, the local choice goes back through itemClick_Data
					// instead of unzipping directly.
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
				// If the box is checked, later calls without a file show a toast instead of this
				// dialog.
				boolean boolUnZipTipsAgain = ((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxCloudUnzipShowAgain)).isChecked();
				AppSharedPreferences.getInstance().setBooleanValue("Cloud_UnZip_Tips_Again", boolUnZipTipsAgain);
				m_MikyouCommonDialog_Public_Current.dismissDialog();
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}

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
		// Posts 1101 after 2000 ms only for type 1 (1 % 2 = 1); types 0 and 2 give 0 % 2 = 0 and 2
		// % 2 = 0, so it is posted at once.
		handlerFragmentChild.sendMessageDelayed(mMessage, (configNoteType % 2) * 2000);//同步失败时延迟处理
	}

	private void sortFileModelsShow() {
		try {
			// A null list becomes empty so the adapter is cleared instead of failing.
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
			// Type 1 returns with request code 8 and type 2 with 156; other types start nothing.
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

	private boolean boolSyncTaskCancel = true;//true表示取消同步，false表示继续同步
	private boolean boolSyncTaskRunning = false;//false表示需要开启线程同步，true表示已经开启线程同步

	//文件同步操作
	private void syncFileTask(boolean boolTaskRunningTask) {
		// Note document data is loaded by default.
		syncFileTask(boolTaskRunningTask, true);
	}

	private void syncFileTask(boolean boolTaskRunningTask, boolean boolInitLoadNoteDocumentData) {
		// boolSyncTaskCancel starts true, so no sync step runs until something sets it false. The
		// cancel button sets it back to true, so the next step stops the chain and clears the
		// running flag.
		if (boolSyncTaskCancel) {
			boolSyncTaskRunning = false;
			return;
		}
		if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
			FileModel_NetworkDisk mFileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
			int downloadState = mFileModel_NetworkDisk.getFileState();
			String strFileId = mFileModel_NetworkDisk.getFileId();
			String strFilePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(strFileId);
			//清除封面
			clearThumbnailPic(strFilePath);
			// The head entry is removed before dispatch, so every branch works on an item no
			// longer in the queue. This also holds for the skip branch, so the queue always
			// shrinks unless a branch re-adds.
			syncListFileModel_NetworkDisks.remove(0);
			// File states: 0 download check, 1 skip, 2/21 upload, 3/31 download, 4/41
			// rename-and-upload conflict, 11 upload or note sync. Any other state ends this pass
			// with no further call from here.
			switch (downloadState) {
				case 0: {
					checkDownloadFiles(boolTaskRunningTask, mFileModel_NetworkDisk);
					break;
				}
				case 1: {
					//跳过当前文件，继续同步下一个
					syncFileTask(false);
					break;
				}
				case 2:
				case 21: {
					// DrawType 0 uploads from the model's own path. Other types upload the cached
					// copy looked up by fileId.
					if (mFileModel_NetworkDisk.getDrawType() == 0) {
						getDrawingUploadCheck(boolTaskRunningTask, mFileModel_NetworkDisk, mFileModel_NetworkDisk.getFilePath(), false);
					} else {
						getDrawingUploadCheck(boolTaskRunningTask, mFileModel_NetworkDisk, strFilePath, false);
					}
					break;
				}
				case 3: {
					getDrawingDownload(boolTaskRunningTask, mFileModel_NetworkDisk, boolInitLoadNoteDocumentData);
					break;
				}
				case 4:
				case 41: {
					//本地文件重命名后作为新文件上传，原文件重新加入同步队列
					String strFileExtension = GCFileUtils.getFileExtensionPoint(strFilePath);
					String strFileName = GCFileUtils.getFileNameNoExtension(strFilePath);
					String strFilePathNoFile = GCFileUtils.getFilePathOfParent(strFilePath);
					// A name unused in the same folder is chosen, the file is renamed, and its CAD
					// view tag follows it to the new path.
					String strFileNameUnique = GCFileUtils.chooseUniqueFilename(strFilePathNoFile, strFileName, strFileExtension);
					String strFilePathNew = GCFileUtils.renameFile(strFilePath, strFileNameUnique);
					AppSharedPreferences.getInstance().moveAndRenameCADViewTag(strFilePath, strFilePathNew);
					// Refid, fileId and mcounter are reset to "", "0" and "0". The MD5 is taken
					// from the renamed file, while size, dates and note counts are copied from the
					// original.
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
					// The original goes back to the front with state 0 after the renamed copy's
					// upload is started. The next pass therefore handles it through
					// checkDownloadFiles instead of hitting this conflict branch again.
					mFileModel_NetworkDisk.setFileState(0);
					syncListFileModel_NetworkDisks.add(0, mFileModel_NetworkDisk);
					break;
				}
				case 11: {
					if (mFileModel_NetworkDisk.getDrawType() == 0) {
						getDrawingUploadCheck(boolTaskRunningTask, mFileModel_NetworkDisk, mFileModel_NetworkDisk.getFilePath(), false);
					} else {
						syncNoteInfoCheck(boolTaskRunningTask, mFileModel_NetworkDisk);
					}
					break;
				}
				case 31: {
					getDrawingDownload(boolTaskRunningTask, mFileModel_NetworkDisk, boolInitLoadNoteDocumentData);
					break;
				}
			}
		} else {
			//同步完成，结束进度条
			hideDataLoadingProgress();
			hideProgressTask();
			boolSyncTaskCancel = true;
			boolSyncTaskRunning = false;
			//刷新列表
			getMyCloudFileModels(false, currentParentIds.get(0));
		}
	}

	private void syncNetworkFiles(boolean boolTaskRunningTask, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// Note document data is loaded by default.
		syncNetworkFiles(boolTaskRunningTask, mFileModel_NetworkDisk, true);
	}

}
