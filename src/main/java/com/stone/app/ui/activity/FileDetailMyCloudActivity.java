package com.stone.app.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caltedex.android.R;
import com.lxj.xpopup.core.BasePopupView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDetailMyCloudActivity extends BaseActivity {

	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	
	/*文件详情页面，通过选中的文件绝对路径，传值*/
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";

	private Context mContext;
	
	//文件图标
	private ImageView imageViewFileIcon;
	
	private TextView textViewFileName;
	private TextView textViewFileSize;
	private TextView textViewFileTime;
	private TextView textViewFileUploader;
	private TextView textViewFileType;
	private TextView textViewFileStatus;
	private TextView textViewFilePath;
	private TextView textViewFileNoteInfoCount;
	private View viewFileNoteInfoCount;
	private View viewFileNoteInfoCountLine;
	private TextView cloudTextView;
	private TextView localTextView;
	
	//传入的文件详情信息
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	
	private final static int CHAT_FILE_DOWNLOAD_LOCAL = 100;
	private final static int DOWNLOAD_LOCAL_3D_FILE = 101;
	private final static int HISTORY_VERSION_REQUEST_CODE = 200;
	//传值进来的打开文件的位置 传值key cloud,chat
	private String inputFilePath = "";
	private String openFileFromKey = "";
	private String strParentFileId = "";
	private boolean boolReturnValue = false;
	private String FOLDERDOWNLOAD_PATH = "";
	
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;

	//聊天相关ID
	private String mRelationId = "0";
	private String mThirdGroupId = "";
	private int mRelationType = 0;
	//公司ID
	private int mCompanyId;

	private boolean mGroupChatHasFile;
	private BasePopupView mXPopup_Public_Current;

	//开始聊天
	private boolean mIsStartToChatFile = false;
	//打开文件直接聊
	private boolean mIsOpenFileSync = false;
	//保存为聊天文件
	private boolean mIsSaveAsChatFile = false;
	//判断是不是从Home里打开文件
	private boolean mIsFromHomeOpen = false;

	//上传新版本 云图
	private boolean mIsUploadNewVersion = false;

	//菜单文本信息列表
	private final List<String> mListMenuInfos = new ArrayList<>();
	//菜单文本图标
	private final List<Integer> mListMenuIcons = new ArrayList<>();

	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	private boolean boolCancelLoading = false;
	//菜单按钮列表
	private RecyclerView recyclerViewMenuList;
	private GridLayoutManager gridLayoutManager;
	private QuickAdapterRecyclerView<String> menuListAdapter;

	private MikyouCommonDialog mMikyouCommonDialog;
	/**
	 * Runs on the main looper so background callbacks can post here and the UI work below is
	 * always done on the UI thread. Each success case sets boolReturnValue and each failure case
	 * only hides progress and shows a toast.
	 */
	public Handler handlerFragmentChild = new Handler(Looper.getMainLooper()){//UI Handler
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 300:
					hideDataLoadingProgress();
					hideProgressTask();
					boolReturnValue = true;
					if ("cloud".equalsIgnoreCase(openFileFromKey)) {
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadsuccess));
					}
					formatMyCloudData();
					if (mIsStartToChatFile && mFileModel_NetworkDisk != null) {
						joinGroupChatFile(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFilePath());
						mIsStartToChatFile = false;
					}
					break;
				case 301:
					// Progress is hidden before opening, so the dialogs close even if opening
					// throws. The exception is only logged.
					try {
						hideDataLoadingProgress();
						hideProgressTask();
						formatMyCloudData();
						if (msg.obj instanceof FileModel_NetworkDisk){
							FileModel_NetworkDisk bean = (FileModel_NetworkDisk)msg.obj;
							if (mIsStartToChatFile) {
								joinGroupChatFile(bean.getFileId(), bean.getFilePath());
								mIsStartToChatFile = false;
							} else {
								// Files opened from chat are recorded as recent and opened in-app.
								// All others are handed to openFileByApp as "cloud".
								if (openFileFromKey.equalsIgnoreCase("chat")) {
									//保存最近打开文件记录
									ApplicationStone.getInstance().setRecentOpenFile(bean);
									openFile(bean.getFileId(), bean.getFilePath(), false);
									mIsOpenFileSync = false;
								} else {
									GCFileUtils.openFileByApp(mContext, "cloud", bean.getFilePath(), false);
								}
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 310:
					hideDataLoadingProgress();
					hideProgressTask();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
					break;
				case 400:
					hideDataLoadingProgress();
					hideProgressTask();
					boolReturnValue = true;
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
					formatMyCloudData();
					if (mIsStartToChatFile) {
						if ("cloud".equalsIgnoreCase(openFileFromKey)) {
						}
					}
					break;
				case 410:
					hideDataLoadingProgress();
					hideProgressTask();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
					break;
				case 1101:
					boolReturnValue = true;
					formatMyCloudData();
					if (msg.obj instanceof FileModel_NetworkDisk) {
						FileModel_NetworkDisk bean = (FileModel_NetworkDisk) msg.obj;
						// Only one branch runs per finished note sync, in this order of priority.
						// The chat and save-as flags are cleared once used so a later sync does
						// not repeat the action.
						if (mIsStartToChatFile) {
							if ("chat".equalsIgnoreCase(openFileFromKey)) {
								joinGroupChatFile(bean.getFileId(), bean.getFilePath());
								mIsStartToChatFile = false;
							}
						} else if (mIsSaveAsChatFile) {
							showSaveAsFileSuccessDialog(bean.getFilePath());
							mIsSaveAsChatFile = false;
						} else if (mIsOpenFileSync && "chat".equalsIgnoreCase(openFileFromKey)) {
							//保存最近打开文件记录
							ApplicationStone.getInstance().setRecentOpenFile(bean);
							openFile(bean.getFileId(), bean.getFilePath(), false);
							mIsOpenFileSync = false;
						} else if (mIsUploadNewVersion && "chat".equalsIgnoreCase(openFileFromKey)) {
							getDrawingInfo(false, false, true);
						}
					}
					break;
				case 1288:
					if (msg.obj != null) {
						showSelectUnzipMode(false, null);
					}
					break;
				case 1344://云图文件另存失败
					GCLogUtils.e("downloadCloudFile_To_Local onError =333\u4e91\u56fe\u6587\u4ef6\u53e6\u5b58\u5931\u8d25");
					mIsSaveAsChatFile = false;
					hideDataLoadingProgress();
					hideProgressTask();
					GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_downloadfailed));
					break;
				case 1388://云图文件另存完成
					GCLogUtils.d("downloadCloudFile_To_Local onSuccess =333\u4e91\u56fe\u6587\u4ef6\u53e6\u5b58\u5b8c\u6210");
					mIsSaveAsChatFile = false;
					hideDataLoadingProgress();
					hideProgressTask();
					// The sender must put the saved path in obj, because toString() on null throws
					// here.
					String filePath = msg.obj.toString();
					// With arg1 == 1 the notes are synced onto the saved copy first. Setting
					// mIsSaveAsChatFile again makes case 1101 show the success dialog after that
					// sync, instead of showing it here.
					if (msg.arg1 == 1) {
						mIsSaveAsChatFile = true;
						FileModel_NetworkDisk fileModel_networkDisk = new FileModel_NetworkDisk();
						// This needs mFileModel_NetworkDisk to be set. Only the id and note change
						// count are carried over to the new path.
						fileModel_networkDisk.setFileId(mFileModel_NetworkDisk.getFileId());
						fileModel_networkDisk.setFilePath(filePath);
						fileModel_networkDisk.setNoteChangeCount(mFileModel_NetworkDisk.getNoteChangeCount());
						syncNoteInfoStart(false, fileModel_networkDisk, true);
					} else {
						showSaveAsFileSuccessDialog(filePath);
					}
					break;
				case 888801://查询文件类型是否3D文件
					// Polling goes on only while this flag is true, so clearing it stops any
					// messages still queued from querying again.
					if (bool_checkTaskStatus3D_888801_Loop) {
						if (msg.getData() != null) {
							Bundle mBundle = msg.getData();
							checkTaskStatus3D(mBundle.getString("fileId", ""), mBundle.getBoolean("boolOpen3D", false), false);
						}
					}
					break;
				case 800:
					hideDataLoadingProgress();
					hideProgressTask();
					boolReturnValue = true;
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					formatMyCloudData();
					break;
				case 801:
					hideDataLoadingProgress();
					hideProgressTask();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					break;
				case 900:
					hideDataLoadingProgress();
					hideProgressTask();
					boolReturnValue = true;
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
					goBackForResult();
					break;
				case 901:
					hideDataLoadingProgress();
					hideProgressTask();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
					break;
				case 1200://上传成功
					hideProgressLoading_Public();
					hideDataLoadingProgress();
					hideProgressTask();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
					if (msg.obj instanceof FileModel_NetworkDisk) {
						FileModel_NetworkDisk fileModel_networkDisk = (FileModel_NetworkDisk)msg.obj;
						// Clearing the other flags is what lets the next 1101 reach the
						// new-version branch, since the earlier branches are tested first. That
						// branch only runs when openFileFromKey is "chat".
						mIsStartToChatFile = false;
						mIsSaveAsChatFile = false;
						mIsOpenFileSync = false;
						mIsUploadNewVersion = true;
						syncNoteInfoStart(false, fileModel_networkDisk, false);
					}
					break;
				case 1201:
					hideProgressLoading_Public();
					hideDataLoadingProgress();
					hideProgressTask();
					mIsUploadNewVersion = false;
					break;
			}
			
		}
	};//UI Handler
	//检测任务状态(CAD转三维模型)
	private boolean bool_checkTaskStatus3D_888801_Loop =  false;
	private String strFileName_Old = "";
	private boolean boolFileOpenBack = false;
	private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;
	private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
	private boolean boolCancelLoadingNoteInfo = false;
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
	private int m_UploadNoteIndex =  -1;
	private String defaultValidityTime = "";
	private int defaultNoteIsVisibility = 1;
	private String m_strTransformFileId_Current = "";
	private boolean m_boolTransformStatus = false;

	private void checkChatFolderDrawingIsChatingFile(FileModel_NetworkDisk disk, boolean z) {
		if (disk != null) {
			mIsUploadNewVersion = false;
		}
	}

	private void checkChatFolderDrawingStatus(FileModel_NetworkDisk disk, int i) {
	}

	//本地已有下载文件时直接拷贝，否则从云端下载
	private void checkDownloadFiles(boolean z, FileModel_NetworkDisk obj) {
		try {
			String existPath = GCFileUtils.checkDownloadFilesExists(obj);
			if (GCFileUtils.isFileExist(existPath)) {
				String fileName = obj.getFileName();
				String fileId = obj.getFileId();
				showProgressTask(mContext.getResources().getString(R.string.download), obj.getFileName(), LTManager.getInstance().getFileIcon(obj));
				long fileSize = obj.getFileSize();
				// Copying reports no progress of its own, so the bar jumps to a third and then to
				// full. For a size of 900 it shows 300, then 900.
				showProgressTaskValue(fileSize, fileSize / 3L);
				// Each file id gets its own folder, so two cloud files with the same name cannot
				// overwrite each other.
				String targetDir = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator;
				GCFileUtils.createDir(targetDir);
				GCFileUtils.copyFileTo(existPath, targetDir);
				// copyFileTo keeps the source name, so the copy is renamed to the cloud file name
				// afterwards.
				String newFilePath = GCFileUtils.renameFile(targetDir + GCFileUtils.getFileName(existPath), fileName);
				obj.setFilePath(newFilePath);
				// The MD5 of the fresh copy is kept as the baseline, and the model with its new
				// path is cached under its file id.
				obj.setFileMD5_Old(GCFileUtils.getFileMD5(newFilePath));
				AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(obj.getFileId(), obj.toString());
				showProgressTaskValue(fileSize, fileSize);
				// When z is false, states other than 0, 31 and 41 report the download through 300
				// with the path. Those three states go through a note check first. When z is true
				// the file is being opened: its notes are downloaded if there are any, otherwise
				// 301 opens it.
				if (!z) {
					if (obj.getFileState() != 0 && obj.getFileState() != 31 && obj.getFileState() != 41) {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 300;
						message.obj = newFilePath;
						handlerFragmentChild.sendMessage(message);
					} else {
						syncNoteInfoCheck(false, obj);
					}
				} else if (obj.getNoteCount() > 0) {
					downloadNoteInfo_OpenFile(obj);
				} else {
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 301;
					message.obj = obj;
					handlerFragmentChild.sendMessage(message);
				}
			} else {
				// There is no local copy, so the file is downloaded from the cloud instead.
				getDrawingDownload(false, obj, false, true);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 310;
			handlerFragmentChild.sendMessage(message);
		}
	}

	private void checkFriend(String relationId) {
		// An empty id sends no request, so neither callback and no toast follows.
		if (!TextUtils.isEmpty(relationId)) {
			LTManager.getInstance().checkFriend(relationId, new LTManager.LTResponseCallback<Boolean>() {
				@Override
				public void onFailed() {
					hideProgressLoading_Public();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				}

				@Override
				public void onSuccess(Boolean isFriend) {
					if (isFriend) {
						joinGroupChatFileCheck(mFileModel_NetworkDisk, false);
					} else {
						// relationId must be a decimal integer, or parseInt throws
						// NumberFormatException.
						forceToAddFriend(Integer.parseInt(relationId));
					}
				}
			});
		}
	}

	private void checkGroupUserOperate(int i) {
		if ("chat".equalsIgnoreCase(openFileFromKey)) {
		}
	}
}
