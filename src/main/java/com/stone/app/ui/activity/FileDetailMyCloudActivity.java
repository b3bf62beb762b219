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
import android.content.DialogInterface;
import android.content.Intent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.AppException;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.chat.chat.ChatSelectFriendGroupActivity;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.tools.GCShareUtils;
import org.xutils.common.Callback;
import java.util.Locale;
import android.util.Log;
import com.stone.app.AppManager;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.MyCloudFile;
import android.widget.LinearLayout;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.stone.tools.GCFastClickUtils;
import android.content.res.Configuration;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCViewUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.io.Serializable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import com.stone.app.model.EventBusData;
import com.stone.tools.GCEventBusUtils;
import android.widget.CheckBox;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import android.widget.Button;
import androidx.appcompat.widget.AppCompatImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.APIManager;
import com.stone.app.ui.base.GlideUtils;
import com.umeng.analytics.MobclickAgent;

public class FileDetailMyCloudActivity extends BaseActivity {

	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	
	/*文件详情页面，通过选中的文件绝对路径，传值*/
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";

	private Context mContext = null;
	
	//文件图标
	private ImageView imageViewFileIcon;
	private TextView textViewFileUploader;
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
	private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;
	private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
	private boolean boolCancelLoadingNoteInfo = false;
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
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
	private void checkDownloadFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel) {
		try {
			String existPath = GCFileUtils.checkDownloadFilesExists(fileModel);
			if (GCFileUtils.isFileExist(existPath)) {
				String fileName = fileModel.getFileName();
				String fileId = fileModel.getFileId();
				showProgressTask(mContext.getResources().getString(R.string.download), fileModel.getFileName(), LTManager.getInstance().getFileIcon(fileModel));
				long fileSize = fileModel.getFileSize();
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
				fileModel.setFilePath(newFilePath);
				// The MD5 of the fresh copy is kept as the baseline, and the model with its new
				// path is cached under its file id.
				fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(newFilePath));
				AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
				showProgressTaskValue(fileSize, fileSize);
				// When boolOnItemClick is false, states other than 0, 31 and 41 report the download through 300
				// with the path. Those three states go through a note check first. When boolOnItemClick is true
				// the file is being opened: its notes are downloaded if there are any, otherwise
				// 301 opens it.
				if (!boolOnItemClick) {
					if (fileModel.getFileState() != 0 && fileModel.getFileState() != 31 && fileModel.getFileState() != 41) {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 300;
						message.obj = newFilePath;
						handlerFragmentChild.sendMessage(message);
					} else {
						syncNoteInfoCheck(false, fileModel);
					}
				} else if (fileModel.getNoteCount() > 0) {
					downloadNoteInfo_OpenFile(fileModel);
				} else {
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 301;
					message.obj = fileModel;
					handlerFragmentChild.sendMessage(message);
				}
			} else {
				// There is no local copy, so the file is downloaded from the cloud instead.
				getDrawingDownload(boolOnItemClick, fileModel, false, true);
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


    //Check the status of the generated 3D file
    private void checkTaskStatus3D(String strFileId, boolean boolOpen3D, boolean boolFirstCheck) {
        // With no network, it returns before showing any progress, so no hide call is needed.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showDataLoadingProgress();
        NewBaseAPI.checkTaskStatus3D(strFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both the loading indicator and the task progress are hidden, because either one
                // may be showing when the check fails.
                hideDataLoadingProgress();
                hideProgressTask();
                GCLogUtils.e("checkTaskStatus3D", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                GCLogUtils.d("checkTaskStatus3D 请求成功=" + result.getData());
                if (result.isSuccess()) {
                    FileModel fileModel = JSON.parseObject(result.getData(), FileModel.class);
                    if (fileModel != null) {
                        checkTaskStatus3D_Show(strFileId, boolOpen3D, fileModel.getTransformStatus(), boolFirstCheck);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }
                } else {
                    if (result.isReLogin(result.getRtnCode())) {
                        //重新登录
                        clearLoginInfo();
                    } else if ("0202026".equalsIgnoreCase(result.getRtnCode())) {
                        //转换失败，可以重新打开生成
                        mFileModel_NetworkDisk.setTransformStatus(0);
                        loadData();
                        // The explanatory dialog is shown only until the user answers it with
                        // which == 1. After that, only the short toast appears.
                        if (!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips", false)) {
                            showDialogIKnow_Public_CallBack(mContext, mContext.getResources().getString(R.string.public_prompt),
                                    mContext.getResources().getString(R.string.cad_3d_main_open_error),
                                    mContext.getString(R.string.guide_view_tips_close), true,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The tip is turned off only when the dialog reports
                                            // which == 1. Any other answer keeps it on.
                                            AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips", which == 1);
                                        }
                                    });
                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
                        }
                    } else if (result.isFileDelete()) {
                        //文件已被删除
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                        // The deleted file is also removed from the recent-open list, so it cannot
                        // be reopened from there.
                        ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
                    } else {
                        AppException.handleAccountException(mContext, result);
                    }
                }
            }
        });
    }


    //显示 检查3D文件状态的提示框
    private void checkTaskStatus3D_Show(String fileId, boolean boolOpen3D, int transformStatus, boolean boolFirstCheck) {
        // Status 0 is not generated yet, 1 is ready, 2 is failed, and 3 needs a transform. Any
        // other value only shows the generic error toast.
        switch (transformStatus) {
            case 0:
                if (boolFirstCheck) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    mFileModel_NetworkDisk.setTransformStatus(0);
                    loadData();
                } else if (bool_checkTaskStatus3D_888801_Loop) {
                    Message message = handlerFragmentChild.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("fileId", fileId);
                    bundle.putBoolean("boolOpen3D", boolOpen3D);
                    message.setData(bundle);
                    message.what = 888801;
                    //延迟3秒，再次发送handler信息
                    handlerFragmentChild.sendMessageDelayed(message, 3000);
                }
                break;
            case 1:
                //打开3D文件
                transformBatch3D_Waiting_Close();
                Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                intent.putExtra("isAppInOrOut", true);
                intent.putExtra("open3DFrom", 1);
                intent.putExtra("fileName_Input", mFileModel_NetworkDisk.getFileName());
                // The cloud fileId, not a local path, is passed as filePath_Input.
                intent.putExtra("filePath_Input", fileId);
                mContext.startActivity(intent);
                break;
            case 2:
                //文件转换失败，可以重新打开生成
                transformBatch3D_Waiting_Close();
                transformBatch3D_Error_Show();
                break;
            case 3:
                if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                    transformBatch3D(fileId, !boolOpen3D);
                } else {
                    // Without the mcv_3D_models_view function point, the request is only
                    // remembered here, with the same inverted boolOpen3D that transformBatch3D
                    // would have received.
                    m_strTransformFileId_Current = fileId;
                    m_boolTransformStatus = !boolOpen3D;
                }
                break;
            default:
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                break;
        }
    }


    /**
     * 检查 批注附件是否都已上传完成
     */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> childFileList) {
        // A null or empty list counts as finished. Any attachment without a fileKey is still
        // uploading.
        if (childFileList != null && childFileList.size() > 0) {
            for (CADNoteInfoChildFile childFile : childFileList) {
                if (TextUtils.isEmpty(childFile.getFileKey())) {
                    //存在未上传完成的文件
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查用户是否存在群里
     */
    private void checkUserExistGroup(boolean isStartToChat, boolean isOpenFile) {
        if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId) || mFileModel_NetworkDisk == null) {

        } else {
            showProgressLoading_Public();
            LTManager.getInstance().checkUserExistGroup(mRelationId, new LTManager.LTResponseCallback<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    // A positive response means the user is in the group. 0 means not a member,
                    // and a negative value means the group was dismissed.
                    if (response > 0) {
                        getDrawingInfo(isStartToChat, isOpenFile, false);
                    } else {
                        String groupTip;
                        if (response == 0) {
                            //群里没有我
                            groupTip = String.format(Locale.ENGLISH, getResources().
                                    getString(R.string.chat_not_member_unable_dwg), mFileModel_NetworkDisk.getGroupName());
                        } else {
                            //群解散
                            groupTip = getResources().getString(R.string.chat_group_dismiss_unable_dwg);
                        }
                        showChatFileDeleteDialog(groupTip);
                    }
                    // For a positive response, the loading indicator is left showing while
                    // getDrawingInfo continues.
                    if (response <= 0) {
                        hideProgressLoading_Public();
                    }
                }

                @Override
                public void onFailed() {
                    hideProgressLoading_Public();
                    //设置为当前状态
                    formatMyCloudData();
                    // mFileModel_NetworkDisk is non-null here because the outer check already
                    // returned for null.
                    if (!mFileModel_NetworkDisk.isDir()) {
                        showGetChatDrawInfoErrorDialog(isOpenFile);
                    }
                }
            });
        }
    }


    private void createShare(FileModel_NetworkDisk fileModel_networkDisk, String duringDate, int shareType) {
        showDataLoadingProgress();
        NewBaseAPI.createShare(fileModel_networkDisk.getFileId(), duringDate, shareType,
                new xUtilsCallBackCommon<PublicResponseJSON>() {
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
                                JSONObject jb = JSON.parseObject(result.getData());
                                String url = jb.getString("content");
                                // A missing content value is shared as an empty string rather than
                                // null.
                                if (TextUtils.isEmpty(url)) {
                                    url = "";
                                }
                                //增加活跃度
                                AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);

                                GCShareUtils gc = new GCShareUtils(mContext);
                                gc.shareToSystem(FileDetailMyCloudActivity.this, url,
                                        mContext.getResources().getString(R.string.share_dwg));
                            } else {
                                AppException.handleAccountException(mContext, result);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            GCToastUtils.showToastPublic(getString(R.string.toast_error));
                        }
                    }
                });
    }

    private void deleteChatNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Only files opened from chat are handled here.
        if (fileModel_NetworkDisk == null || !"chat".equalsIgnoreCase(openFileFromKey)) {
            return;
        }
        showDataLoadingProgress();
        boolCancelLoading = false;
    }


    /**
     * 删除文件，或者文件夹
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_networkDisk) {
        try {
            // Folders and files use different delete calls. Both report their result through
            // handlerFragmentChild, and exceptions thrown here are only logged.
            if (fileModel_networkDisk.isDir()) {
                MyCloudFileManager.getInstance().deleteCloudFolder(mContext, fileModel_networkDisk.getFileId(),
                        mRelationId, mRelationType, mCompanyId, handlerFragmentChild);
            } else {
                MyCloudFileManager.getInstance().deleteCloudFile(mContext, fileModel_networkDisk.getFileId(),
                        mRelationId, mRelationType, mCompanyId, handlerFragmentChild);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void download3Dfile_SaveAs_Local() {
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        // FileMoveActivity is opened in select mode from the root folder, and the result comes
        // back with request code 101.
        intent.putExtra("fileOperateType", "select");
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, DOWNLOAD_LOCAL_3D_FILE);
    }


    /**
     * 下载批注数据 boolFirstDownload 是否是首次下载
     */
    private void downloadNoteInfo(FileModel_NetworkDisk fileModel, boolean boolFirstDownload) {
        String strFileId = fileModel.getFileId();

        String strFilePathDwg = fileModel.getFilePath();
        //如果是上传新版本用的是旧版本下载的dwg
        if (mIsUploadNewVersion && mFileModel_NetworkDisk != null) {
            strFilePathDwg = mFileModel_NetworkDisk.getFilePath();
        }
        final String finalStrFilePathDwg = strFilePathDwg;
        NewBaseAPI.downloadNoteInfo(strFileId, finalStrFilePathDwg, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo success=" + result.getData());
                    List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(result.getData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(finalStrFilePathDwg, cadNoteInfoList);
                    //后台同步远程服务器
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {

                    });
                    // On a successful non-first download, the merged notes are uploaded straight
                    // away and no tip is shown.
                    if (!boolFirstDownload) {
                        uploadNoteInfo(fileModel);
                        return;
                    }
                } else {
                    GCLogUtils.d("downloadNoteInfo error=" + result.getData());
                }
                // Once note loading is cancelled, late callbacks must not pop up the tips dialog.
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    // On a first download, tip 0 covers both a synced download and a failed server
                    // response. Otherwise a failed response gives tip 1, as does a network error.
                    showUploadNoteInfoTips(0, fileModel);
                } else {
                    showUploadNoteInfoTips(1, fileModel);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo error=" + ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1, fileModel);
            }
        });
    }


    /**
     * 下载批注数据
     */

    private void downloadNoteInfo_OpenFile(FileModel_NetworkDisk fileModel) {
        String strFileId = fileModel.getFileId();
        String strFilePathDwgOpen = fileModel.getFilePath();
        NewBaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success=" + result.getData());
                    List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(result.getData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, cadNoteInfoList);
                    //后台同步远程服务器
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {

                    });
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                // Message 301 is sent on success, on a failed response and on error alike, so the
                // file still opens when the note sync fails and only a toast reports it.
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = fileModel;
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error=" + ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = fileModel;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }


    private void forceToAddFriend(int type) {
    }


    /**
     * 格式化云盘器数据，显示普通图纸状态
     */
    private void formatMyCloudData() {
        try {
            String strFileIconPath = "";
            int fileState = getMyCloudFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getRefid(),
                    mFileModel_NetworkDisk.getFileName(),
                    mFileModel_NetworkDisk.getMcounter(), mFileModel_NetworkDisk.getNoteChangeCount());
            String strFilePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(
                    mFileModel_NetworkDisk.getFileId()
            );
            boolean fileDownload = false;
            // A positive state from getMyCloudFileState counts as downloaded.
            if (fileState > 0) {
                //文件已下载
                fileDownload = true;
            }
            //本地是否下载
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && fileDownload) {
                //如果是dwg，获取dwg的缩略图
                strFileIconPath = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
            }
            if (!TextUtils.isEmpty(strFileIconPath)) {
                mFileModel_NetworkDisk.setFileIcon(strFileIconPath);
            }
            // The cached local path and state are written back even when the file is not
            // downloaded, then the view is refreshed.
            mFileModel_NetworkDisk.setFilePath(strFilePath);
            mFileModel_NetworkDisk.setFileState(fileState);
            mFileModel_NetworkDisk.setDownload(fileDownload);
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 下载云盘图纸文件
     */
    private void getDrawingDownload(
            boolean boolOnItemClick, FileModel_NetworkDisk fileModel, boolean isSilent, boolean isFromChat) {
        String strRefid = fileModel.getRefid();
        String strFileId = fileModel.getFileId();
        String strFileName = fileModel.getFileName();
        // Downloads are keyed by fileId, for example FOLDERDOWNLOAD_PATH/123/a.dwg, so two cloud
        // files with the same name do not collide.
        String downloadPath = FOLDERDOWNLOAD_PATH + File.separator + strFileId + File.separator + strFileName;

        // A leftover copy and its cached thumbnail are removed first, so a partial or outdated
        // file is never shown as the download.
        if (GCFileUtils.isFileExist(downloadPath)) {
            GCFileUtils.deleteFile(downloadPath);
            clearThumbnailPic(downloadPath);
        }
        // Chat downloads use the task progress dialog, or nothing when silent. Other downloads use
        // the plain loading indicator.
        if (isFromChat) {
            if (!isSilent) {
                showProgressTask(mContext.getResources().getString(R.string.download), fileModel.getFileName(),
                        LTManager.getInstance().getFileIcon(fileModel));
            }
        } else {
            showDataLoadingProgress();
        }
        mHttpCancelable = MyCloudFileManager.getInstance().getDrawingDownloadNew(
                strRefid, mRelationId, mRelationType, downloadPath, new xUtilsCallBackProgress<File>() {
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
                    public void onSuccess(File file) {
                        if (file != null && file.exists()) {
                            fileModel.setFilePath(file.getPath());
                            // The MD5 of the freshly downloaded file is stored as the old MD5,
                            // giving a baseline for later change checks, and the model is cached
                            // under its fileId.
                            fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file));
                            AppSharedPreferences.getInstance().
                                    setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
                            GCFileUtils.backupDownloadFiles(file.getPath());

                            if (!boolOnItemClick) {
                                //只有下载，还没有进行打开
                                if (fileModel.getFileState() == 0 || fileModel.getFileState() == 31
                                        || fileModel.getFileState() == 41) {
                                    syncNoteInfoCheck(boolOnItemClick, fileModel);
                                } else {
                                    Message message = handlerFragmentChild.obtainMessage();
                                    message.what = 300;
                                    message.obj = file.getPath();
                                    handlerFragmentChild.sendMessage(message);
                                }
                            } else {
                                //有批注时先下载批注数据
                                if (fileModel.getNoteCount() > 0) {
                                    downloadNoteInfo_OpenFile(fileModel);
                                } else {
                                    Message message = handlerFragmentChild.obtainMessage();
                                    message.what = 301;
                                    message.obj = fileModel;
                                    handlerFragmentChild.sendMessage(message);
                                }
                            }
                        } else {
                            // A null or missing file is reported like a network error, with
                            // message 310 and an empty obj.
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 310;
                            message.obj = "";
                            handlerFragmentChild.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * boolFileOpenBack marks a refresh that follows returning from an opened file. getDrawingInfo
     * clears it once handled.
     */
    private boolean boolReturnValue = false, boolFileOpenBack;


    /**
     * 获取图纸信息
     */
    private void getDrawingInfo(final boolean isStartToChat, final boolean isOpenFile, boolean boolShowLoading) {
        // Only non-folder files of a supported drawing type are queried. The loading dialog is
        // still hidden so one shown by the caller does not stay up.
        if (mFileModel_NetworkDisk == null || !ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())
                || mFileModel_NetworkDisk.isDir()) {
            hideProgressLoading_Public();
            return;
        }
        if (boolShowLoading)
            showProgressLoading_Public();
        NewBaseAPI.getDrawingInfoNew(mFileModel_NetworkDisk.getFileId(), mRelationId, mRelationType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // Stays true except when the chat check takes over. In that case the loading
                // dialog is left open for it to close.
                boolean boolHide = true;
                try {
                    PublicResponseJSON responseJSONRoot = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSONRoot.isSuccess()) {
                        MyCloudFile model = JSON.parseObject(NewBaseAPI.getResponseDataForAES(responseJSONRoot.getBizData()), MyCloudFile.class);
                        if (isStartToChat) {
                            mIsStartToChatFile = true;
                            if ("chat".equalsIgnoreCase(openFileFromKey)) {
                                boolHide = false;
                                startToChatFileCheck();
                            } else if (mFileModel_NetworkDisk.getFileState() > 1) {
                                mIsSaveAsChatFile = false;
                                mIsOpenFileSync = false;
                                mIsUploadNewVersion = false;
                                syncNetworkFiles(false, mFileModel_NetworkDisk);
                            }
                        } else if ("chat".equalsIgnoreCase(openFileFromKey) && model != null) {
                            model.setType("1");
                            model.setDir(false);
                            // The detail model is replaced by the chat model built from the
                            // response. The group id falls back to the one this screen was opened
                            // with.
                            mFileModel_NetworkDisk = LTManager.getInstance().convertToChatFileModel(mContext, model, openFileFromKey.equalsIgnoreCase("chat"));
                            if (TextUtils.isEmpty(mFileModel_NetworkDisk.getThirdGroupId()))
                                mFileModel_NetworkDisk.setThirdGroupId(mThirdGroupId);
                            if (!(isOpenFile || boolFileOpenBack)) {
                                if (mIsUploadNewVersion) {
                                    mIsUploadNewVersion = false;
                                    // The chained assignment clears the three flags and passes
                                    // false as the first argument.
                                    syncNetworkFiles(mIsStartToChatFile = mIsSaveAsChatFile = mIsOpenFileSync = false, mFileModel_NetworkDisk, false);
                                } else {
                                    textViewFileUploader.setVisibility(View.VISIBLE);
                                    formatMyCloudData();
                                }
                            } else {
                                mIsStartToChatFile = false;
                                if (isOpenFile) {
                                    // Only state 1 opens directly. Every other state, including
                                    // 11, goes through the auto-sync first.
                                    if (mFileModel_NetworkDisk.getFileState() == 1) {
                                        ApplicationStone.getInstance().setRecentOpenFile(mFileModel_NetworkDisk);
                                        openFile(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFilePath(), false);
                                        mIsOpenFileSync = false;
                                    } else openFileBackAutoSync(true, mFileModel_NetworkDisk);
                                } else openFileBackAutoSync(false, mFileModel_NetworkDisk);
                                // Reset so a later refresh is not treated as a return from an
                                // opened file.
                                boolFileOpenBack = false;
                            }
                        } else textViewFileUploader.setVisibility(View.GONE);
                    } else if (responseJSONRoot.isFileDelete())
                        showChatFileDeleteDialog(getResources().getString(R.string.chat_file_not_exist));
                    else if (responseJSONRoot.isReLogin())
                        gotoLoginPage();
                    else {
                        formatMyCloudData();
                        showGetChatDrawInfoErrorDialog(isOpenFile);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged. The loading dialog is still hidden below
                    // unless the chat check owns it.
                    e.printStackTrace();
                }
                if (boolHide) hideProgressLoading_Public();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                formatMyCloudData();
                showGetChatDrawInfoErrorDialog(isOpenFile);
            }
        });
    }

    /**
     * 图纸上传检测
     */
    private void getDrawingUploadCheck(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String filePath, final boolean boolSyncNoteInfo) {
        showDataLoadingProgress();
        // A note-info-only sync sends an empty path, so no file content is checked.
        NewBaseAPI.uploadFileCheck(boolSyncNoteInfo ? "" : filePath, fileModel_NetworkDisk.getFileId(), mRelationId, mRelationType, mCompanyId,
                new xUtilsCallBackCommon<PublicResponseJSON>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }

                    @Override
                    public void onSuccess(PublicResponseJSON result) {
                        // After the user cancels, the result is ignored and only the dialogs are
                        // closed.
                        if (!boolCancelLoading) {
                            if (result.isSuccess()) {
                                if (boolSyncNoteInfo)
                                    syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, false);
                                else {
                                    final AppOSSConfig ossConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);
                                    showProgressTask(mContext.getResources().getString(R.string.upload), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
                                    // When the server asks for the file, it is uploaded to the
                                    // given URL first. Otherwise only the submit step runs with
                                    // the serial id.
                                    if (ossConfig.isUploadFile())
                                        uploadFileTo_OSS_Server(boolOnItemClick, fileModel_NetworkDisk, filePath, ossConfig.getUploadUrl(), ossConfig.getFileUploadSerialId());
                                    else
                                        uploadFileStart_OSS_Submit(boolOnItemClick, fileModel_NetworkDisk, filePath, false, ossConfig.getFileUploadSerialId());
                                }
                                // the loading dialogs stay open while the sync or upload goes on
                                return;
                            } else if (result.isReLogin())
                                clearLoginInfo();
                            else if (result.isCode_0202004()) {
                                // From chat, the not-enough-space dialog is shown with the
                                // relation details. Elsewhere the code goes through the shared
                                // sync result handling.
                                if ("chat".equalsIgnoreCase(openFileFromKey))
                                    LTManager.getInstance().showNotEnoughSpaceDialog(FileDetailMyCloudActivity.this, mRelationType, mRelationId, mCompanyId, fileModel_NetworkDisk);
                                else handleSyncResult("0202004");
                            } else if (result.isCode_0202001())
                                showFileSizeOverLimitMessage(mContext, result.getMsg());
                            else AppException.handleAccountException(mContext, result);
                        }
                        // Reached on every path except success, so no dialog is left open after an
                        // error or a cancel.
                        hideDataLoadingProgress();
                        hideProgressTask();
                    }
                });
    }

    /**
     * 获取文件夹信息
     */
    private void getFolderInfo() {
        if (checkNetworkAvailable(true)) {
            // A placeholder is shown until the size arrives. The view may not be set up yet, hence
            // the null check.
            if (textViewFileSize != null)
                textViewFileSize.setText(getResources().getString(R.string.folder_size_compute_now));
            showProgressLoading_Public();
            NewBaseAPI.getFolderInfoNew(mFileModel_NetworkDisk.getFileId(), new xUtilsCallBackCommon<String>() {
                @Override
                public void onSuccess(String result) {
                    hideProgressLoading_Public();
                    GCLogUtils.d(TAG, "getFolderInfo onSuccess: " + result);
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            PublicResponseJSON responseJSONRoot = JSON.parseObject(result, PublicResponseJSON.class);
                            if (responseJSONRoot != null) {
                                if (responseJSONRoot.isSuccess()) {
                                    MyCloudFile myCloudFile = JSON.parseObject(NewBaseAPI.getResponseDataForAES(responseJSONRoot.getBizData()), MyCloudFile.class);
                                    if (myCloudFile != null) {
                                        // Some responses fill fileSize and others size. A
                                        // non-positive fileSize falls back to size.
                                        long fileSize = myCloudFile.getFileSize() > 0 ? myCloudFile.getFileSize() : myCloudFile.getSize();
                                        String formatFileSize = GCFileUtils.formatFileSize(fileSize);
                                        if (mFileModel_NetworkDisk != null) {
                                            mFileModel_NetworkDisk.setFileSize(fileSize);
                                            mFileModel_NetworkDisk.setFileSizeShow(formatFileSize);
                                        }
                                    }
                                    // Called even when the parsed folder is null, so the view
                                    // shows the values it already has.
                                    formatMyCloudData();
                                } else if (responseJSONRoot.isFileDelete())
                                    showChatFileDeleteDialog(getResources().getString(R.string.chat_folder_already_delete));
                                else if (responseJSONRoot.isReLogin())
                                    clearLoginInfo();
                                else formatMyCloudData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hideProgressLoading_Public();
                    GCLogUtils.e(TAG, "getFolderInfo onError: " + ex.getMessage());
                    formatMyCloudData();
                }
            });
        }
    }

    private String getGroupId() {
        String groupId = mRelationId;
        if (mRelationType == 1) {
            // Both ids must parse as decimal integers, or this throws. The larger id always comes
            // first, so both sides of a one-to-one chat get the same id, e.g. users 12 and 7 both
            // give "12@7".
            int myFriendId = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
            int friendId = Integer.parseInt(mRelationId);
            groupId = myFriendId > friendId ? (myFriendId + "@" + friendId) : (friendId + "@" + myFriendId);
        }
        return groupId;
    }

    /**
     * Open state of the local copy: 0 no usable copy, 1 unchanged, 2 changed locally,
     * 3 changed in the cloud, 4 changed on both sides; 11/21/31/41 also mark changed notes.
     */
    private int getMyCloudFileState(String fileId, String refId, String fileName, String mcounter, int noteChangeCount) {
        // Starts at 0 (no usable copy), so an exception or a missing cached file both report 0.
        int boolOpenFile = 0;
        try {
            // A copy may still sit in a folder named by refId. With a cache entry, that folder is
            // renamed to fileId and the note count reset. Without one, the file is deleted so it
            // cannot be mistaken for a synced copy.
            String mDownloadDIRPathOld = FOLDERDOWNLOAD_PATH + File.separator + refId + File.separator + fileName;
            if (GCFileUtils.isFileExist(mDownloadDIRPathOld)) {
                FileModel_NetworkDisk myCloudFile = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileId);
                if (myCloudFile != null) {
                    String newDownloadDIRPaht = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(mDownloadDIRPathOld), fileId) + File.separator + fileName;
                    myCloudFile.setFilePath(newDownloadDIRPaht);
                    myCloudFile.setNoteChangeCount(0);
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, myCloudFile.toString());
                } else GCFileUtils.deleteFile(mDownloadDIRPathOld);
            }
            String mDownloadDIRPath = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator + fileName;
            if (GCFileUtils.isFileExist(mDownloadDIRPath)) {
                FileModel_NetworkDisk myCloudFile = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileId);
                if (myCloudFile != null) {
                    String filePathOld = myCloudFile.getFilePath();
                    if (GCFileUtils.isFileExist(filePathOld)) {
                        // The cached path is renamed to the current name, so a file renamed in the
                        // cloud keeps its local copy. The renamed path is written back below.
                        filePathOld = GCFileUtils.renameFile(filePathOld, fileName);
                        String mcounterOld = myCloudFile.getFileMD5_Old();
                        String mcounterByFilePathOld = GCFileUtils.getFileMD5(filePathOld);
                        String mcounterNew = myCloudFile.getMcounter();
                        // Despite its name, this compares the caller's note change count with the
                        // cached one, not mcounters.
                        boolean boolMcounterEqual = (noteChangeCount == myCloudFile.getNoteChangeCount());
                        boolean boolCADNoteInfoFileModify = CADNoteInfoUtils.checkCADNoteInfoModified(mDownloadDIRPath);
                        // A local change shows as the file's current MD5 differing from the MD5
                        // stored at download. A cloud change shows as the cached mcounter
                        // differing from the caller's mcounter. Both together give 4.
                        if (!mcounterOld.equalsIgnoreCase(mcounterByFilePathOld) && !mcounterNew.equalsIgnoreCase(mcounter)) {
                            // Any note change adds the "1" suffix, e.g. state 3 with a modified
                            // note file becomes 31.
                            boolOpenFile = (boolCADNoteInfoFileModify || !boolMcounterEqual) ? 41 : 4;
                        } else if (!mcounterNew.equalsIgnoreCase(mcounter)) {
                            boolOpenFile = (boolCADNoteInfoFileModify || !boolMcounterEqual) ? 31 : 3;
                        } else if (!mcounterOld.equalsIgnoreCase(mcounterByFilePathOld)) {
                            boolOpenFile = (boolCADNoteInfoFileModify || !boolMcounterEqual) ? 21 : 2;
                        } else
                            boolOpenFile = (boolCADNoteInfoFileModify || !boolMcounterEqual) ? 11 : 1;
                        myCloudFile.setFilePath(filePathOld);
                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, myCloudFile.toString());
                    }
                } else {
                    // A file under the fileId folder with no cache entry is taken as unchanged.
                    // Its current MD5 becomes the baseline for later change checks.
                    myCloudFile = new FileModel_NetworkDisk();
                    myCloudFile.setMcounter(mcounter);
                    myCloudFile.setRefid(refId);
                    myCloudFile.setFileId(fileId);
                    myCloudFile.setFileName(fileName);
                    myCloudFile.setFilePath(mDownloadDIRPath);
                    myCloudFile.setFileMD5_Old(GCFileUtils.getFileMD5(mDownloadDIRPath));
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, myCloudFile.toString());
                    boolOpenFile = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boolOpenFile;
    }

    /**
     * 获取分享的有效期列表
     */
    private void getShareValidityTimeList(final FileModel_NetworkDisk fileModel_networkDisk) {
        showDataLoadingProgress();
        NewBaseAPI.getPeriods(new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("ShareTime", "Validity Time onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                if (result.isSuccess()) {
                    List<String> listShareTimeSetting = JSON.parseArray(result.getData(), String.class);
                    // A null parse result becomes an empty list, so the share dialog always gets a
                    // list.
                    if (listShareTimeSetting == null) listShareTimeSetting = new ArrayList<>();
                    shareFilesDialog(fileModel_networkDisk, listShareTimeSetting);
                } else AppException.handleAccountException(mContext, result);
            }
        });
    }

    private void goBackForResult() {
        try {
            // On OK the incoming intent is returned as the result data. On cancel no data is
            // returned.
            if (boolReturnValue) setResult(RESULT_OK, getIntent());
            else setResult(RESULT_CANCELED, null);
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            // Errors from dismiss are logged and ignored, so callbacks may call this after the
            // window is gone.
            if (mCustomDialogLoading != null)
                mCustomDialogLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null)
                mCustomDialogLoadingNoteInfo.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	//-------------- E of 3D Transform ----------

	private void hideProgressTask() {
		// The dialog may never have been created, so it is checked before being dismissed.
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	// 菜单列表
	private void initMenuList() {
		recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);
		recyclerViewMenuList.setVisibility(View.VISIBLE);
		// The menu is a grid with five items per row.
		gridLayoutManager = new GridLayoutManager(mContext, 5);
		recyclerViewMenuList.setLayoutManager(gridLayoutManager);
		// The adapter starts with an empty list, so no menu items appear until items are set.
		menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_detail_operation_item, new ArrayList<String>()) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, String strItem) {
				helper.setText(R.id.textViewMenusItem, strItem);

				// This guards against the icon list being shorter than the label list. An item
				// past the end keeps its label but gets no icon.
				if (!mListMenuIcons.isEmpty()
						&& mListMenuIcons.size() > helper.getPosition()) {
					helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
				}
			}
		};
		recyclerViewMenuList.setAdapter(menuListAdapter);
		menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// A click past the end of the icon list does nothing.
				if (!mListMenuIcons.isEmpty()
						&& mListMenuIcons.size() > position) {
					// The action is chosen by icon resource, not by label. The icon list and the
					// label list must therefore stay in the same order, one entry per position.
					switch (mListMenuIcons.get(position)) {
						case R.drawable.selector_button_file_sync:
							if (!"chat".equalsIgnoreCase(openFileFromKey)) {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "同步");
							}
							// Both flags are cleared so the sync runs as a plain sync, not a chat
							// start or a new version upload.
							mIsStartToChatFile = false;
							mIsUploadNewVersion = false;
							syncNetworkFiles(false, mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_rename:
							if (mFileModel_NetworkDisk.isDir()) {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹重命名");
							} else {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "重命名");
							}
							renameNetworkFiles(mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_move:
							if (mFileModel_NetworkDisk.isDir()) {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹移动");
							} else {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "移动");
							}
							moveNetworkFiles(mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_chat:
							// 添加至聊天: the chat picker sends this drawing to the chat chosen there.
							Intent intentChat = new Intent(mContext, ChatSelectFriendGroupActivity.class);
							intentChat.putExtra("fileId", mFileModel_NetworkDisk.getFileId());
							intentChat.putExtra("filePath", mFileModel_NetworkDisk.getFilePath());
							intentChat.putExtra("fileName", mFileModel_NetworkDisk.getFileName());
							startActivity(intentChat);
							break;
						case R.drawable.selector_button_file_share:
							setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "分享");
							shareFiles(mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_unzip:
							showSelectUnzipMode(false, mFileModel_NetworkDisk);
							break;
						case R.drawable.selector_button_file_transform:

							// Without the function point, nothing is converted here. Only the file
							// id and a pending flag are recorded.
							if (checkFunctionPointAvailable("mcv_3D_models_view")) {
								transformBatch3D(mFileModel_NetworkDisk.getFileId(), true);
							} else {
								// 无转换权限时记录待转换的文件
								m_strTransformFileId_Current = mFileModel_NetworkDisk.getFileId();
								m_boolTransformStatus = true;
							}
							break;
						case R.drawable.selector_button_file_download:
							// 下载到本地
							if (!GCFastClickUtils.isNotFastClick()) {
								break;
							}
							// Files opened from chat are never downloaded from this menu.
							if (!"chat".equalsIgnoreCase(openFileFromKey)) {
								download3Dfile_SaveAs_Local();
							}
							break;
						case R.drawable.selector_button_file_delete:
							if (mFileModel_NetworkDisk.isDir()) {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹删除");
							} else {
								setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "删除");
							}
							showDialogDeleteNetwork(mFileModel_NetworkDisk);
							break;
					}
				}
			}
		});
	}

	private void initViews() {
		showBaseHeader();

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				goBackForResult();
			}
		});

		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");

				// The 3D check comes first, so a 3D file opens as 3D even when it came from chat.
				// Folders never take this branch.
				if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName())
						&& !mFileModel_NetworkDisk.isDir()) {
					JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(mFileModel_NetworkDisk.getFileName()));

					// 放到最近使用中
					FileModel_NetworkDisk _mFileModel_NetworkDisk = mFileModel_NetworkDisk;

					final FileModel data = new FileModel();

					data.setUser_id(AppSharedPreferences.getInstance().getUserId());
					data.setFileContent("open3DFrom_Cloud");
					data.setFileId(_mFileModel_NetworkDisk.getFileId());
					data.setFileName(_mFileModel_NetworkDisk.getFileName());
					data.setFileIcon(_mFileModel_NetworkDisk.getFileIcon());
					// The recent-list entry stores the cloud file id as its path.
					data.setFilePath(_mFileModel_NetworkDisk.getFileId());
					data.setFileDateShow(_mFileModel_NetworkDisk.getFileDateShow());
					data.setFileSize(_mFileModel_NetworkDisk.getFileSize());
					data.setFileSizeShow(_mFileModel_NetworkDisk.getFileSizeShow());

					data.setFileFrom("3d");

					ApplicationStone.getInstance().setRecentOpenFileFrom3D(data);

					checkTaskStatus3D(mFileModel_NetworkDisk.getFileId(), true, true);
				} else if ("chat".equalsIgnoreCase(openFileFromKey)) {
					JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "协作图纸管理中开图");
					// Relation type 2 is a group chat.
					if (mRelationType == 2) {
						checkUserExistGroup(false, true);
					} else {
						// 进入聊天文件
						getDrawingInfo(false, true, true);
					}
				} else {
					GCFileUtils.openFileByApp(mContext, openFileFromKey, mFileModel_NetworkDisk.getFilePath(), false);
				}
			}
		});

		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);

		textViewFileName = (TextView) findViewById(R.id.textViewFileName);
		textViewFileUploader = (TextView) findViewById(R.id.textViewFileUploader);
		// The uploader row is always hidden on this screen.
		textViewFileUploader.setVisibility(View.GONE);
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
		textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);
		textViewFileNoteInfoCount = (TextView) findViewById(R.id.textViewFileNoteInfoCount);
		viewFileNoteInfoCount = findViewById(R.id.viewFileNoteInfoCount);
		viewFileNoteInfoCountLine = findViewById(R.id.viewFileNoteInfoCountLine);

		String title;
		if (mFileModel_NetworkDisk.isDir()) {
			title = mContext.getString(R.string.folder_detail);
			getHeaderTextViewTitle().setText(title);

			findViewById(R.id.viewLinearLayoutType).setVisibility(View.GONE);
			findViewById(R.id.viewLinearLayoutTypeLine).setVisibility(View.GONE);
			findViewById(R.id.viewLinearLayoutStatus).setVisibility(View.GONE);
			findViewById(R.id.viewLinearLayoutStatusLine).setVisibility(View.GONE);
		} else {
			title = mContext.getString(R.string.file_detail);
			getHeaderTextViewTitle().setText(title);

			findViewById(R.id.viewLinearLayoutType).setVisibility(View.VISIBLE);
			findViewById(R.id.viewLinearLayoutTypeLine).setVisibility(View.VISIBLE);
			
			// When opened from chat, the status rows are not touched and keep the visibility set
			// by the layout.
			if (!"chat".equalsIgnoreCase(openFileFromKey)) {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())
						|| ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName())) {
					findViewById(R.id.viewLinearLayoutStatus).setVisibility(View.VISIBLE);
					findViewById(R.id.viewLinearLayoutStatusLine).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.viewLinearLayoutStatus).setVisibility(View.GONE);
					findViewById(R.id.viewLinearLayoutStatusLine).setVisibility(View.GONE);
				}
			}
		}

		findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

		// 协作相关的文件不显示时间，文件夹除外
		LinearLayout time_layout = (LinearLayout) findViewById(R.id.time_layout);
		View time_line_view = findViewById(R.id.time_line_view);
		// Time is hidden for chat files, whether the chat origin comes from the open key or from
		// the file itself. Folders still show it.
		if ("chat".equalsIgnoreCase(openFileFromKey) || "chat".equalsIgnoreCase(mFileModel_NetworkDisk.getFileFrom())) {
			if (mFileModel_NetworkDisk.isDir()) {// 文件夹保持原样
				time_layout.setVisibility(View.VISIBLE);
				time_line_view.setVisibility(View.VISIBLE);
			} else {
				time_layout.setVisibility(View.GONE);
				time_line_view.setVisibility(View.GONE);
			}
		} else {
			time_layout.setVisibility(View.VISIBLE);
			time_line_view.setVisibility(View.VISIBLE);
		}

	}

	private void joinGroupChatFile(final String fileId, final String filePath) {
		showProgressLoading_Public();

		// fileId is still used to open the file on success, even when "0" is sent for the join.
		LTManager.getInstance().joinGroupChatFile(
				mContext,
				getGroupId(),
				mRelationType,
				// 协作中已有文件时传 "0"
				mGroupChatHasFile ? "0" : fileId,
				new LTManager.LTResponseCallback<String>() {

					@Override
					public void onFailed() {
						hideProgressLoading_Public();
					}

					@Override
					public void onSuccess(String data) {
						// The file is opened before the progress is hidden. On failure, the
						// progress is only hidden and nothing is opened.
						openFile(fileId, filePath, true);
						hideProgressLoading_Public();
					}
				});
	}

	/**
	 * 检查协作中是否已经用户上传
	 */
	private void joinGroupChatFileCheck(final FileModel_NetworkDisk fileModel, boolean isStartToChatFile) {
		// Progress is shown only on request, but both callbacks hide it either way.
		if (isStartToChatFile) {
			showProgressLoading_Public();
		}

		String relationId;
		if (mRelationType == 2) {
			// 群聊
			relationId = mRelationId;
		} else {
			// 单聊
			int userId = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
			// For a one-to-one chat the key puts the larger user id first, so both sides build the
			// same key. For example, user 12 with peer 7 gives "12@7", and user 7 with peer 12
			// also gives "12@7". Both ids must be numeric strings, or Integer.parseInt throws
			// NumberFormatException.
			int otherUserId = Integer.parseInt(mRelationId);
			if (userId > otherUserId) {
				relationId = userId + "@" + otherUserId;
			} else {
				relationId = otherUserId + "@" + userId;
			}
		}
		LTManager.getInstance().joinGroupChatFileCheck(
				mContext,
				relationId,
				mRelationType,
				new LTManager.LTResponseCallback<MyCloudFile>() {

					@Override
					public void onFailed() {
						hideProgressLoading_Public();
					}

					@Override
					public void onSuccess(MyCloudFile myCloudFile) {
						hideProgressLoading_Public();
						// A non-null result means the chat already holds a file. Setting
						// mGroupChatHasFile makes joinGroupChatFile send "0" instead of a file id.
						// After the user confirms, the chat's existing file is synced in place of
						// fileModel.
						if (myCloudFile != null) {
							mGroupChatHasFile = true;
							MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(
									mContext,
									getResources().getString(R.string.chat_on_going_not_user_cad),
									"",
									getResources().getString(R.string.ok),
									getResources().getString(R.string.cancel),
									true);
							mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
								@Override
								public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
									dialog.dismiss();
									// openFileFromKey must not be null here, because
									// equalsIgnoreCase is called on it. Its initial value is "".
									FileModel_NetworkDisk _fileModel = LTManager.getInstance().convertToChatFileModel(mContext, myCloudFile, openFileFromKey.equalsIgnoreCase("chat"));
									_fileModel.setThirdGroupId(mThirdGroupId);
									mIsUploadNewVersion = false;
									syncNetworkFiles(false, _fileModel);
								}

								@Override
								public void dialogNegativeListener(View v, DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
							mikyouCommonDialog.showDialog();

						} else {
							mGroupChatHasFile = false;
							mIsUploadNewVersion = false;
							syncNetworkFiles(false, fileModel);
						}
					}
				});
	}

	private TextView textViewFileName, textViewFileType, textViewFileStatus, textViewFileTime, textViewFilePath, textViewFileSize,
			textViewFileNoteInfoCount;
	private View viewFileNoteInfoCount, viewFileNoteInfoCountLine;

	private void loadData() {
    	loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		String strTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel_NetworkDisk.getFileDate());
		textViewFileTime.setText(strTime);
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		//-显示是否有筆記
		if(mFileModel_NetworkDisk.getNoteCount() > 0) {
			findViewById(R.id.imageViewFileNoteIcon).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.imageViewFileNoteIcon).setVisibility(View.GONE);
		}
		// The path is written only when not opened from chat; otherwise the view keeps its layout
		// text.
		if(!"chat".equalsIgnoreCase(openFileFromKey)) {
        	textViewFilePath.setText(inputFilePath);
		}

		//-显示筆記大小
		if(mFileModel_NetworkDisk.getNoteCount() > 0) {
			viewFileNoteInfoCount.setVisibility(View.VISIBLE);
			viewFileNoteInfoCountLine.setVisibility(View.VISIBLE);
			// Concatenating with "" passes a String, because setText(int) would treat the count as
			// a string resource id.
			textViewFileNoteInfoCount.setText(""+mFileModel_NetworkDisk.getNoteCount());
			// Total size is file plus notes; for example 1,000,000 + 24,000 gives 1,024,000 bytes
			// before formatFileSize.
			long mLongNoteDwgSize = mFileModel_NetworkDisk.getFileSize() + mFileModel_NetworkDisk.getNoteSize();
			String mStrNoteSize = String.format(Locale.ENGLISH,"DWG: %s\n", mFileModel_NetworkDisk.getFileSizeShow());
			mStrNoteSize += String.format(Locale.ENGLISH,"%s: %s\n", mContext.getString(R.string.cad_cmd_note), GCFileUtils.formatFileSize(mFileModel_NetworkDisk.getNoteSize()));
			mStrNoteSize += String.format(Locale.ENGLISH,"%s: %s", mContext.getString(R.string.cad_cmd_note_size), GCFileUtils.formatFileSize(mLongNoteDwgSize));
			textViewFileSize.setText(mStrNoteSize);
		}else {
			viewFileNoteInfoCount.setVisibility(View.GONE);
			viewFileNoteInfoCountLine.setVisibility(View.GONE);
		}

		// These defaults apply when the file state matches no case below: status0 text, network
		// icon, gray.
		String strFileState = mContext.getString(R.string.networkdisk_file_status0);
		int colorBg = R.color.brivato_text_color_gray;
		int drawableIcon = R.drawable.netdisk_state_network;
		// States 2, 3, 11, 21 and 31 all show the sync look; 4 and 41 both show the conflict look.
		switch (mFileModel_NetworkDisk.getFileState()){
			case 0:
				strFileState = mContext.getString(R.string.networkdisk_file_status0);
				drawableIcon = R.drawable.netdisk_state_network;
				colorBg = R.color.brivato_text_color_gray;
				break;
			case 1:
				strFileState = mContext.getString(R.string.networkdisk_file_status1);
				drawableIcon = R.drawable.netdisk_state_download;
				colorBg = R.color.brivato_text_color_blue;
				break;
			case 2:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 3:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 4:
				strFileState = mContext.getString(R.string.networkdisk_file_status3);
				drawableIcon = R.drawable.netdisk_state_conflict;
				colorBg = R.color.brivato_text_color_yellow2;
				break;
			case 11:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 21:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 31:
				strFileState = mContext.getString(R.string.networkdisk_file_status2);
				drawableIcon = R.drawable.netdisk_state_sync;
				colorBg = R.color.brivato_text_color_red;
				break;
			case 41:
				strFileState = mContext.getString(R.string.networkdisk_file_status3);
				drawableIcon = R.drawable.netdisk_state_conflict;
				colorBg = R.color.brivato_text_color_yellow2;
				break;
		}

		// For 3D files that are not folders, the status colour is always gray. Transform status 0
		// to 3 replaces the sync text and icon chosen above, while -1 or any other value keeps
		// them.
		if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
			//3D文件的状态文字始终为灰色
			colorBg = R.color.brivato_text_color_gray;
			switch (mFileModel_NetworkDisk.getTransformStatus()) {
				case -1:
					break;
				case 0:
					strFileState = mContext.getString(R.string.open_3d_file_status_0);
					drawableIcon = R.drawable.open_3d_transform_0;
					colorBg = R.color.brivato_text_color_gray;
					break;
				case 1:
					strFileState = mContext.getString(R.string.open_3d_file_status_1);
					drawableIcon = R.drawable.open_3d_transform_1;
					colorBg = R.color.brivato_text_color_gray;
					break;
				case 2:
					strFileState = mContext.getString(R.string.open_3d_file_status_2);
					drawableIcon = R.drawable.open_3d_transform_2;
					colorBg = R.color.brivato_text_color_gray;
					break;
				case 3:
					strFileState = mContext.getString(R.string.open_3d_file_status_3);
					drawableIcon = R.drawable.open_3d_transform_3;
					colorBg = R.color.brivato_text_color_gray;
					break;
				default:
					break;
			}
		}

		textViewFileStatus.setText(strFileState);
		textViewFileStatus.setTextColor(getResources().getColor(colorBg));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(drawableIcon,0,0,0);
		hideHeaderButtonRight(!mFileModel_NetworkDisk.isDownload());


		// The generic type icon is set first and is also passed as placeholder and error image, so
		// it stays when there is no thumbnail.
		int default_image = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(),mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(default_image);
		if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())
				&& !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())
				&& !mFileModel_NetworkDisk.isDir()) {
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
			// Downloaded files are loaded from the icon path as a File; the others pass the icon
			// string straight to the loader.
			if(mFileModel_NetworkDisk.isDownload()) {
				defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()),imageViewFileIcon, default_image, default_image);
			}else {
				defaultLoadImage2View(mContext, mFileModel_NetworkDisk.getFileIcon(),imageViewFileIcon, default_image, default_image);
			}
		}else if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName())
				&& !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())
				&& !mFileModel_NetworkDisk.isDir()){
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
			defaultLoadImage2View(mContext, mFileModel_NetworkDisk.getFileIcon(),imageViewFileIcon, default_image, default_image);
		}
		// This runs after the download-based call above, so 3D files get
		// hideHeaderButtonRight(false) even when not downloaded. For ZIP files, the menu builder
		// called below runs later and hides the button again.
		if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()){
			hideHeaderButtonRight(false);
		}

		showVersionInfo();

		loadDataMenuList();
    }

	private void loadDataMenuList() {
		final String strChat = mContext.getString(R.string.chat_cad_shared);
		final String strShare = mContext.getString(R.string.share);
		final String strSync = mContext.getString(R.string.sync);
		final String strRename = mContext.getString(R.string.rename);
		final String strMove = mContext.getString(R.string.move);
		final String strDelete = mContext.getString(R.string.delete);
		final String strDownload = mContext.getString(R.string.group_permission_html_save_dwg);
		final String strUnZip = mContext.getString(R.string.file_unpack);
		mListMenuInfos.clear();
		// mListMenuInfos and mListMenuIcons must stay index-aligned, so every add or remove on one
		// list is mirrored on the other. checkChinaPoint is called once per list and must give the
		// same answer both times.
		if(checkChinaPoint()) mListMenuInfos.add(strChat);
		mListMenuInfos.add(strShare);
		mListMenuInfos.add(strSync);
		mListMenuInfos.add(strRename);
		mListMenuInfos.add(strMove);
		mListMenuInfos.add(strDelete);
		mListMenuInfos.add(strDownload);

		mListMenuIcons.clear();
		if(checkChinaPoint()) mListMenuIcons.add(R.drawable.selector_button_file_chat);//添加至聊天
		mListMenuIcons.add(R.drawable.selector_button_file_share);//分享
		mListMenuIcons.add(R.drawable.selector_button_file_sync);//同步
		mListMenuIcons.add(R.drawable.selector_button_file_rename);// 重命名
		mListMenuIcons.add(R.drawable.selector_button_file_move);// 移动
		mListMenuIcons.add(R.drawable.selector_button_file_delete);// 删除
		mListMenuIcons.add(R.drawable.selector_button_file_download);//下载

		if(!ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())) {
			//隐藏 添加至聊天
			mListMenuInfos.remove(strChat);
			// The icon is boxed with Integer.valueOf so List.remove(Object) removes by value. A
			// bare int would call remove(int) and drop whatever sits at that index.
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_chat));//添加至聊天
			if(ApplicationStone.getInstance().isSupportFileType_ZIP(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
				mListMenuInfos.add(strUnZip);
				mListMenuIcons.add(R.drawable.selector_button_file_unzip);//解压缩
				hideHeaderButtonRight(true);
			}
		}

		// Folders end with only rename, move and delete. The unzip and transform entries are never
		// added for folders because their checks require !isDir().
		if(mFileModel_NetworkDisk.isDir()) {
			//文件夹只显示 重命名、移动、删除
			mListMenuInfos.remove(strSync);//同步
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_sync));
			mListMenuInfos.remove(strShare);//分享
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_share));
			mListMenuInfos.remove(strChat);//添加至聊天
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_chat));

			mListMenuInfos.remove(strDownload);//下载
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_download));
		}


		openFileFromKey.equalsIgnoreCase("chat");

		if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()){
			mListMenuInfos.remove(strSync);//同步
			mListMenuIcons.remove(Integer.valueOf(R.drawable.selector_button_file_sync));

			String strTransform = mContext.getString(R.string.transform);
			// Transform is inserted at index 0 in both lists, so it shows first and the two lists
			// stay aligned.
			mListMenuInfos.add(0,strTransform);//转换
			mListMenuIcons.add(0,Integer.valueOf(R.drawable.selector_button_file_transform));
		}

		// On the first call the adapter may not exist yet; the lists are still rebuilt, and the
		// adapter gets them only when present.
		if(menuListAdapter != null)menuListAdapter.replaceAll(mListMenuInfos);
	}

	private void moveNetworkFiles(FileModel_NetworkDisk mFileModel) {
		try {
			List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
			listOperationDatas.add(mFileModel);

			Intent itent = new Intent(mContext, FileUploadMyCloudActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("file_operation_type", mContext.getString(R.string.move));
			b.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
			itent.putExtras(b);
			// Request code 121 tags this move request when its result comes back.
			startActivityForResult(itent, 121);
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * Span counts are 8 landscape and 7 portrait on tablets, 6 and 5 on phones. Any other
	 * orientation leaves the current span count unchanged.
	 */
	private void onScreenChangenOrPADMenus() {
		try {
			if (recyclerViewMenuList != null) {
				int orientation = this.getResources().getConfiguration().orientation;
				boolean isTablet = GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance());
				if (isTablet) {
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						if (gridLayoutManager != null) {
							gridLayoutManager.setSpanCount(8);
						}
					} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						if (gridLayoutManager != null) {
							gridLayoutManager.setSpanCount(7);
						}
					}
				} else {
					if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
						if (gridLayoutManager != null) {
							gridLayoutManager.setSpanCount(6);
						}
					} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						if (gridLayoutManager != null) {
							gridLayoutManager.setSpanCount(5);
						}
					}
				}
			}
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * The chat context is built from the relation type, the group id and mThirdGroupId before the
	 * file is handed to LTManager.
	 */
	private void openFile(String mStrFilePath, String mStrFileName, boolean isGroupPermissionOpen){
		ChatInfo mChatInfo = new ChatInfo();
		mChatInfo.setType(mRelationType);
		mChatInfo.setGroupId(getGroupId());
		mChatInfo.setId(mThirdGroupId);
		LTManager.getInstance().openFileByChat(mContext, mStrFilePath, mStrFileName, mChatInfo, isGroupPermissionOpen);
	}

	/**
	 * Records whether the file should sync on return and clears the upload-new-version flag.
	 */
	private void openFileBackAutoSync(boolean autoSync, FileModel_NetworkDisk mFileModel_Old){
		mIsOpenFileSync = autoSync;
		mIsUploadNewVersion = false;
	}

	private void renameChatNetworkFiles(FileModel_NetworkDisk mFileModel) {
		if(mFileModel != null &&  "chat".equalsIgnoreCase(openFileFromKey)){
			boolCancelLoading = false;
		}
	}
	/**
	 * Files are edited without their extension, which is added back on confirm; folders keep their
	 * full name. For example, "plan.dwg" with file type dwg is shown as "plan", and "plan2" is
	 * sent as "plan2.dwg".
	 */
	private void renameNetworkFiles(FileModel_NetworkDisk mFileModel) {
		try {
			//获取文件名称
			strFileName_Old = GCFileUtils.getFileNameNoExtension(mFileModel.getFileName());
			//获取文件夹名称
			if(mFileModel.isDir())strFileName_Old = mFileModel.getFileName();
			//创建对话框
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
							String mStrInput = builder.getEditText().getText().toString().trim();
							// Empty or blank input shows a toast and returns before any rename
							// request is made.
							if(TextUtils.isEmpty(mStrInput)) {
								String strTip = mContext.getResources().getString(R.string.toast_fileinput);
								GCToastUtils.showToastPublic(strTip);
								return;
							}else if(strFileName_Old.equalsIgnoreCase(mStrInput)) {
								dialog.dismiss();
								return;
							}

							// The extension is appended only for files with a non-empty file type;
							// folders and typeless files are sent as typed.
							if(!mFileModel.isDir() && !TextUtils.isEmpty(mFileModel.getFileType())) mStrInput = mStrInput + "." + mFileModel.getFileType();
							if(mFileModel.isDir()){
								MyCloudFileManager.getInstance().renameCloudFolder(mContext, mFileModel, mStrInput,handlerFragmentChild);
							}else{
								MyCloudFileManager.getInstance().renameCloudFile(mContext, mFileModel, mStrInput,handlerFragmentChild);
							}
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			// The old name is pre-filled with the cursor at the end so the user can edit it in
			// place.
			builder.getEditText().setText(strFileName_Old);
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialogEdit.showDialog(builder);
		}catch (Exception e){e.printStackTrace();}
	}

    private void showDataLoadingProgress() {
        try {
            // Each show resets the cancel flag. The cancel button sets it only after both progress
            // views have been hidden.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();

                // The dialog is built once and reused, so this listener is attached only on the
                // first call.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                    }
                });
            }
            // Nothing is shown while the activity is finishing or the dialog is already up, so
            // repeated calls do not open a second dialog.
            if (!FileDetailMyCloudActivity.this.isFinishing() && !mCustomDialogLoading.isShowing()) {
                mCustomDialogLoading.show();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void saveAsChatFileCheck(final FileModel_NetworkDisk fileModel) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading_Public();
        // Download permission is checked on the server before the folder picker opens. Saving goes
        // ahead only if this check succeeds.
        NewBaseAPI.downloadVerify(fileModel.getRefid(), mRelationId, mRelationType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // The public loading indicator is hidden first, so every outcome below, including
                // an empty or unparsable result, leaves it closed.
                hideProgressLoading_Public();
                GCLogUtils.d(TAG, "downloadVerify result: " + result);
                if (!TextUtils.isEmpty(result)) {
                    PublicResponseJSON jsonResult = JSON.parseObject(result, PublicResponseJSON.class);
                    if (jsonResult != null) {
                        if (jsonResult.isSuccess()) {
                            Intent intentMove = new Intent(mContext, FileMoveActivity.class);
                            intentMove.putExtra("fileOperateType", "select");
                            intentMove.putExtra("folderPath", "");
                            // Request code 100 marks the result as this save-as folder pick.
                            startActivityForResult(intentMove, 100);
                        } else {
                            // With no download permission, only the progress views are closed. Any
                            // other failure that is not a re-login is sent to the handler as
                            // message 310.
                            if (jsonResult.isNoDownloadPermission()) {
                                hideDataLoadingProgress();
                                hideProgressTask();
                            } else {
                                if (jsonResult.isReLogin()) {
                                    gotoLoginPage();
                                } else {
                                    Message message = handlerFragmentChild.obtainMessage();
                                    message.what = 310;
                                    handlerFragmentChild.sendMessage(message);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e(TAG, "downloadVerify ex: " + ex.getMessage());
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 310;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    private void setScollViewTop(final ScrollView scrollView) {

        // The scroll is posted to the main looper after 300 ms, so callers on any thread can use
        // this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        }, 300);
    }

    /**
     * 分享 (发送文件和放入网盘)
     */
    private void shareFiles(final FileModel_NetworkDisk fileModel_networkDisk) {
        // Clears the mini-program flag so this path runs as an ordinary share.
        MyCloudFileManager.getInstance().setIsShareWxMiniProgram(false);
        // A null model or a file state of 1 or less skips the sync question and goes straight to
        // choosing a validity period.
        if (null == fileModel_networkDisk || fileModel_networkDisk.getFileState() <= 1) {
            MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel_networkDisk);
            return;
        }
        final MikyouCommonDialog dialogFileExist = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips),
                getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true);
        dialogFileExist.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // Sync is started as a plain sync, not as a new-version upload.
                mIsUploadNewVersion = false;
                syncNetworkFiles(false, fileModel_networkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                MyCloudFileManager.getInstance().getShareValidityTimeList(mContext, fileModel_networkDisk);
            }
        });
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog, null, false);
        dialogFileExist.setDialogView(viewDialog);
        dialogFileExist.showDialogForWidth(0.8f);
    }

    /**
     * 分享, 选择有效天数
     */
    private void shareFilesDialog(final FileModel_NetworkDisk fileModel_networkDisk, final List<String> listShareTimeSetting) {
        final MikyouCommonDialog shareDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);

        //有效期设置
        RadioGroup validityTimeRadioGroup = shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);

        RadioButton radioButton;
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            radioButton = new RadioButton(mContext);
            //id根据自定义
            radioButton.setId(i);
            // "-1" is shown as forever. Any other entry is shown as its number followed by the day
            // unit.
            if ("-1".equals(listShareTimeSetting.get(i))) {
                radioButton.setText(getString(R.string.forever));//永久
            } else {
                radioButton.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
            }
            // The second entry is preselected and becomes the initial validity. With a one-entry
            // list, no button starts checked and defaultValidityTime keeps whatever it held
            // before.
            if (i == 1) {
                defaultValidityTime = listShareTimeSetting.get(i);
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            // The first button gets the left-rounded background and the last gets the right one. A
            // single entry gets only the left background because the index 0 test comes first.
            if (i == 0) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
            } else if (i == listShareTimeSetting.size() - 1) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            } else {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }

            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去除底部小圆圈
            radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            radioButton.setTextSize(16);
            radioButton.setGravity(Gravity.CENTER);
            int dpSize = GCDeviceUtils.dip2Px(mContext, 10);
            radioButton.setPadding(dpSize, dpSize, dpSize, dpSize);
            validityTimeRadioGroup.addView(radioButton);
            // The layout params are read only after addView, because the RadioGroup assigns its
            // own RadioGroup.LayoutParams when the child is added. Weight 1 gives every option an
            // equal share of the row.
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            layoutParams.weight = 1.0f;
            radioButton.setLayoutParams(layoutParams);
        }

        validityTimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioBtnId) {
                // The checked id doubles as the list index, which works only because each button's
                // id was set to its position in listShareTimeSetting.
                defaultValidityTime = listShareTimeSetting.get(radioBtnId);
            }
        });

        //笔记的显示隐藏
        RadioGroup rgNoteInfo;
        rgNoteInfo = shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
        // The note choice lives in a field, so reopening the dialog in this activity restores the
        // last choice instead of the default of 1.
        if (defaultNoteIsVisibility == 1) {
            rgNoteInfo.check(R.id.radioButtonVisible);
        } else {
            rgNoteInfo.check(R.id.radioButtonGone);
        }
        rgNoteInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radioButtonGone) {
                    defaultNoteIsVisibility = 0;
                } else if (checkedId == R.id.radioButtonVisible) {
                    defaultNoteIsVisibility = 1;
                }
            }
        });
        //如果文件类型不支持笔记,不允许设置
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(fileModel_networkDisk.getFileName())) {
            GCViewUtils.setViewEnabled(rgNoteInfo, true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), true);
        } else {
            GCViewUtils.setViewEnabled(rgNoteInfo, false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), false);
        }

        shareDialog.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismissDialog();
            }
        });

        shareDialog.getDialogView().findViewById(R.id.buttonShareOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the share request starts, using the values chosen at
                // that moment.
                shareDialog.dismissDialog();
                createShare(fileModel_networkDisk, defaultValidityTime, defaultNoteIsVisibility);
            }
        });

        shareDialog.showDialogForWidth(0.8f);
    }

    /**
     * 删除本地聊天文件的Dialog
     *
     * @param dialogTips
     */
    private void showChatFileDeleteDialog(String dialogTips) {
        // mMikyouCommonDialog is shared by several confirmation dialogs. While one is showing, a
        // new request is dropped rather than stacked.
        if (null != mMikyouCommonDialog && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), dialogTips,
                getResources().getString(R.string.ok), false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                // The local copy is removed only for a downloaded file. Its CAD view tag is
                // cleared even when the file itself is already gone.
                if (mFileModel_NetworkDisk.isDownload()) {
                    String downloadFilePath = mFileModel_NetworkDisk.getFilePath();
                    if (GCFileUtils.isFileExist(downloadFilePath)) {
                        GCFileUtils.deleteFile(downloadFilePath);
                    }
                    AppSharedPreferences.getInstance().deleteCADViewTag(downloadFilePath);
                }
                // Event 546 is sent before leaving, so listeners see the deletion before this
                // screen returns its result.
                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(546, true));
                goBackForResult();
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 网络删除确认Dialog
     *
     * @param fileModel_NetworkDisk
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (null != mMikyouCommonDialog && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        String title = mContext.getResources().getString(R.string.delete);
        // A plain file outside chat gets no tip text. Folders get the folder warning, and files
        // opened from chat always use the chat text.
        String tips = "";
        if (fileModel_NetworkDisk.isDir()) {
            tips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
        }
        if ("chat".equalsIgnoreCase(openFileFromKey)) {
            tips = getResources().getString(R.string.chat_delete_group_file_title);
            if (fileModel_NetworkDisk.isDir()) {

            }
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, title, tips,
                mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                // Any loading views are closed before the delete task starts.
                hideDataLoadingProgress();
                hideProgressLoading_Public();
                // The chat check ignores case and must match the one used above for the tip text.
                if ("chat".equalsIgnoreCase(openFileFromKey)) {//从聊天窗口打开文件
                    deleteChatNetworkFilesTask(fileModel_NetworkDisk);
                } else {
                    deleteNetworkFilesTask(fileModel_NetworkDisk);
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 下载单个文件,文件名已存在的情况
     *
     * @param localPath
     * @param downloadFilePath
     * @param isChatFile
     */
    private void showDownloadFileExistTipsDialog(final String localPath, final String downloadFilePath, final boolean isChatFile) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit customDialogEdit = builder.setTitle(getResources().getString(R.string.file_exist_please_rename)).
                    setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty name shows a toast and returns without dismissing, so the
                            // user can try again.
                            String fileNewName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(fileNewName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // The extension of downloadFilePath is added back to the typed name.
                            // The field is prefilled without it, so the user edits only the base
                            // name.
                            if (!TextUtils.isEmpty(GCFileUtils.getFileExtensionPoint(downloadFilePath))) {
                                fileNewName += GCFileUtils.getFileExtensionPoint(downloadFilePath);
                            }
                            String filePathNew = localPath + File.separator + fileNewName;
                            // An existing target shows a toast and keeps the dialog open. Only a
                            // free name starts the download and closes the dialog.
                            if (GCFileUtils.isFileExist(filePathNew)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                            } else {
                                // The download uses the refid of this screen's file, not anything
                                // taken from the arguments.
                                MyCloudFileManager.getInstance().downloadCloudFile_To_Local(mContext, mFileModel_NetworkDisk.getRefid(), filePathNew, isChatFile, mRelationId, mRelationType, handlerFragmentChild);
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // The field is prefilled with the current name minus its extension, and the cursor
            // goes to the end.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(downloadFilePath));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            customDialogEdit.showDialog(builder);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 聊天文件的 获取网盘文件详细失败的Dialog
     */
    private void showGetChatDrawInfoErrorDialog(final boolean openFile) {
        if (null != mMikyouCommonDialog && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.chat_tips), getResources().getString(R.string.chat_get_drawing_info_error_tips),
                getResources().getString(R.string.ok), true);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                // Confirming opens the file only when asked to. The file is recorded as recently
                // opened first, and then opened from its local path.
                if (openFile) {
                    ApplicationStone.getInstance().setRecentOpenFile(mFileModel_NetworkDisk);
                    openFile(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFilePath(), false);
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }
        });
        mMikyouCommonDialog.showDialog();
    }

	private void showNoteInfoLoadingProgress(String strTips, FileModel_NetworkDisk fileModel) {
		try {
			// This is reset on every show, so a cancel from an earlier run does not carry over.
			boolCancelLoadingNoteInfo = false;
			// The dialog is built only once. Later calls keep the first title, whatever strTips
			// later calls pass. The cancel button is bound to the fileModel of each call.
			if (mCustomDialogLoadingNoteInfo == null) {
				mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle(strTips)
						.setCancelable(false)
						.create();
			}

			mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolCancelLoadingNoteInfo = true;
					showUploadNoteInfoTips(2, fileModel);
				}
			});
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

    /**
     * Two modes: when isTransForm is false the file is being opened and the 3D status is checked;
     * when true a conversion is requested. Each mode shows a different waiting indicator.
     */
    private void transformBatch3D(final String fileId, boolean isTransForm) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        boolReturnValue = true;
        if(!isTransForm) {
            transformBatch3D_Waiting_Show();
        } else {
            showDataLoadingProgress();
        }
        // Clear the current-transform state before each request so a new result is not mixed with
        // an earlier file's.
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;
        NewBaseAPI.transformBatch3D(fileId, isTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                GCLogUtils.d("transformBatch3D 请求成功="+result);
                if (result.isSuccess()) {
                    // Open path: the response data holds a FileModel whose transformStatus decides
                    // what happens next.
                    if(!isTransForm) {
                        FileModel fileModel = JSON.parseObject(result.getData(), FileModel.class);
                        if (fileModel != null) {
                            int transformStatus = fileModel.getTransformStatus();
                            switch (transformStatus) {
                                // Status 0 is still converting: set the loop flag and ask the
                                // handler to recheck the same fileId after 3000 ms. The flag is
                                // cleared by transformBatch3D_Waiting_Close and by the popup's
                                // button.
                                case 0:
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message msgTransformStatus_000_0 = handlerFragmentChild.obtainMessage();
                                    Bundle bundle000 = new Bundle();
                                    bundle000.putString("fileId", fileId);
                                    bundle000.putBoolean("boolOpen3D", !isTransForm);
                                    msgTransformStatus_000_0.setData(bundle000);
                                    msgTransformStatus_000_0.what = 888801;
                                    handlerFragmentChild.sendMessageDelayed(msgTransformStatus_000_0, 3000);
                                    break;
                                // Status 1 is converted: close the waiting popup and open the 3D
                                // viewer, passing the fileId as the input path.
                                case 1:
                                    transformBatch3D_Waiting_Close();
                                    Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                                    intent.putExtra("isAppInOrOut", true);
                                    intent.putExtra("open3DFrom", 1);
                                    intent.putExtra("fileName_Input", mFileModel_NetworkDisk.getFileName());
                                    intent.putExtra("filePath_Input", fileId);
                                    mContext.startActivity(intent);
                                    break;
                                // Status 2 is failed: close the waiting popup and offer the
                                // customer service dialog.
                                case 2:
                                    transformBatch3D_Waiting_Close();
                                    transformBatch3D_Error_Show();
                                    break;
                                // Any other status only shows a toast and leaves the waiting popup
                                // open.
                                default:
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                                    break;
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                        }
                    } else {
                        // Conversion path: once the request is accepted, mark the file as status 0
                        // locally and reload so the page shows it as converting.
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                        mFileModel_NetworkDisk.setTransformStatus(0);
                        loadData();
                    }
                } else {
                    // The waiting popup is closed only when handleAccountException returns true;
                    // otherwise it stays up.
                    if (AppException.handleAccountException(mContext, result)) {
                        transformBatch3D_Waiting_Close();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error both indicators are closed, whichever mode was used.
                GCLogUtils.e("transformBatch3D", ex.getMessage());
                hideDataLoadingProgress();
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }
        });
    }

    private void transformBatch3D_Error_Show() {
        // Return early if this dialog is already showing, so a second failure does not stack
        // another one.
        if (mMikyouCommonDialog != null && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.open_3d_share_transformStatus2_1),
                mContext.getString(R.string.contact_customer_service),
                mContext.getString(R.string.guide_view_tips_close), false, false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                // When checkChinaPoint() is true, WeChat customer service is opened; otherwise the
                // intelligent contact page is used.
                if (checkChinaPoint()) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                    GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else {
                    openIntelligentContact(FileDetailMyCloudActivity.this);
                }
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * Closing the popup always ends polling, even if the popup was never shown.
     */
    private void transformBatch3D_Waiting_Close() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
        bool_checkTaskStatus3D_888801_Loop = false;
    }

    /**
     * The popup ignores back presses and outside touches, so the button is the only way to leave
     * it.
     */
    private void transformBatch3D_Waiting_Show() {
        mXPopup_Public_Current = new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.NoAnimation)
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
                        final AppCompatImageView progressImage = findViewById(R.id.imageViewWaitingProgress);
                        GlideUtils.display(mContext, progressImage, R.drawable.open3d_progress);
                        buttonWaitingCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ignore rapid repeat taps so one double tap does not both switch
                                // the popup and dismiss it.
                                if (GCFastClickUtils.isFastClick()) {
                                    return;
                                }
                                // Any tap stops polling. The first tap turns the popup into a
                                // notice and relabels the button to close. The second tap, which
                                // sees the new label, dismisses it.
                                bool_checkTaskStatus3D_888801_Loop = false;
                                if (buttonWaitingCancel.getText().toString().equalsIgnoreCase(strButton1)) {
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
     * A fileState of 0 means there is no local copy, so the file is downloaded first; otherwise
     * the cached archive is opened directly.
     */
    private void unzip_Local(final FileModel_NetworkDisk networkDisk) {
        // 判断是不是已经有下载缓存
        if (mFileModel_NetworkDisk.getFileState() == 0) {
            // 下载
            checkDownloadFiles(true, mFileModel_NetworkDisk);
        } else {
            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "cloud", mFileModel_NetworkDisk.getFilePath(), true);
        }
    }

    /**
     * 直接通过oss上传接口上传
     */
    private void uploadFileStart_OSS_Submit(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel, final String filePath, final boolean boolUpLoadOriginFile, String notesInfoJson) {
        // Reset per submit. Error handling below sets this flag to suppress every follow-up
        // handler message.
        boolCancelLoading = false;
        String refid = fileModel.getRefid();
        // A drawType of 0 is an unsynced sample drawing, which is uploaded with refid "0".
        boolean sampleDrawing = fileModel.getDrawType() == 0;
        if (sampleDrawing) {
            // 未同步的样图
            refid = "0";
        }
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit13(fileModel.getParentId(), filePath, fileModel.getFileName(), fileModel.getFileId(), refid, fileModel.getFileId(), mRelationId, mRelationType, mCompanyId,
                false, 0, boolUpLoadOriginFile, notesInfoJson, new APIManager.FileUploadCallBack<PublicResponseJSON>() {
                    @Override
                    public void onCall(PublicResponseJSON result, boolean boolCallOSSMethod) {
                        boolean synSuccess = false;
                        try {
                            if (result.isSuccess()) {
                                //同步成功
                                MyCloudFile cloudFile = JSON.parseObject(result.getData(), MyCloudFile.class);
                                if (cloudFile != null) {
                                    fileModel.setRefid(cloudFile.getRefid());
                                    synSuccess = true;
                                    // Version data is handled only when the server returns a
                                    // non-empty mcounter. A fileId of "0" or a sample drawing goes
                                    // through conflict handling. Any other file stores the new
                                    // path, MD5 and mcounter and rewrites its cache entry.
                                    if (!TextUtils.isEmpty(cloudFile.getMcounter())) {
                                        if ("0".equalsIgnoreCase(fileModel.getFileId())) {
                                            //说明是需要同步的 云盘标图文件 ，首先检查下本地与需要标图的 是否有版本冲突问题
                                            MyCloudFileManager.getInstance().handleDrawingConflict(cloudFile, fileModel);
                                        } else if (sampleDrawing) {
                                            //说明是需要同步的 云盘标图文件 ，首先检查下本地与需要标图的 是否有版本冲突问题
                                            MyCloudFileManager.getInstance().handleDrawingConflict(cloudFile, fileModel);
                                        } else {
                                            fileModel.setFilePath(filePath);
                                            fileModel.setFileMD5_Old(cloudFile.getFileMD5());
                                            //保存新的 文件属性， 成功后更新数据
                                            fileModel.setMcounter(cloudFile.getMcounter());
                                            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
                                        }
                                    }
                                }
                            } else {
                                // A re-login response stops loading, hides both progress views and
                                // clears the stored login.
                                if (result.isReLogin()) {
                                    //取消数据加载
                                    boolCancelLoading = true;
                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                    clearLoginInfo();
                                } else if (result.isCode_0202004()) {
                                    //取消数据加载
                                    boolCancelLoading = true;
                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                    if ("chat".equalsIgnoreCase(openFileFromKey)) {
                                        LTManager.getInstance().showNotEnoughSpaceDialog(FileDetailMyCloudActivity.this, mRelationType, mRelationId, 0, mFileModel_NetworkDisk);
                                    } else {
                                        handleSyncResult("0202004");
                                    }
                                } else {
                                    if (AppException.handleAccountException(mContext, result)) {
                                        //取消数据加载
                                        boolCancelLoading = true;
                                        hideDataLoadingProgress();
                                        hideProgressTask();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            GCLogUtils.e(TAG, "getDrawingUpload1 exception: " + e.getMessage());
                        }
                        // Routing after a successful sync: an empty fileId, a sample drawing, or a
                        // non-click upload with fileState 21 continues to note sync. Other
                        // non-click uploads send 400. Click uploads send 401 with the local path.
                        // Any failure sends 410.
                        if (!boolCancelLoading) {//主动取消数据加载的一律不处理
                            if (synSuccess) {
                                if ("".equalsIgnoreCase(fileModel.getFileId())) {
                                    syncNoteInfoCheck(false, fileModel);
                                } else if (sampleDrawing) {
                                    syncNoteInfoCheck(false, fileModel);
                                } else if (!boolOnItemClick) {
                                    if (fileModel.getFileState() == 21) {
                                        syncNoteInfoCheck(false, fileModel);
                                    } else {
                                        Message messageLoadSuccess = handlerFragmentChild.obtainMessage();
                                        messageLoadSuccess.what = 400;
                                        handlerFragmentChild.sendMessage(messageLoadSuccess);
                                    }
                                } else {
                                    Message messageLoadSuccess = handlerFragmentChild.obtainMessage();
                                    messageLoadSuccess.what = 401;
                                    messageLoadSuccess.obj = filePath;
                                    handlerFragmentChild.sendMessage(messageLoadSuccess);
                                }
                            } else {
                                Message messageLoadSuccess = handlerFragmentChild.obtainMessage();
                                messageLoadSuccess.what = 410;
                                handlerFragmentChild.sendMessage(messageLoadSuccess);
                            }
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // When the original file is not being uploaded, the file size is passed as
                        // both values, so the bar shows full instead of following the total and
                        // current bytes.
                        if (!boolUpLoadOriginFile) {
                            mCustomDialogProgressTask.setProgress(fileModel.getFileSize(), fileModel.getFileSize());
                        }
                    }
                });
    }

    /**
     * Uploads one note file per call, using m_UploadNoteIndex to pick both the upload URL and the
     * list entry.
     */
    private void uploadFileToOSS(final FileModel_NetworkDisk fileModel_NetworkDisk, String strUploadFileLocal, AppOSSConfig appOSSConfig) {
        String sFileName = GCFileUtils.getFileName(strUploadFileLocal);
        String strUploadFileKey = appOSSConfig.getUploadDir() + sFileName;
        String strConfigUrl_Upload = "";
        List<AppOSSConfig.UploadUrlModel> tempUploadUrlsList = appOSSConfig.getTempUploadUrls();
        // If the URL list is null or too short for the current index, an empty URL is passed on.
        if (tempUploadUrlsList != null && tempUploadUrlsList.size() > m_UploadNoteIndex) {
            strConfigUrl_Upload = tempUploadUrlsList.get(m_UploadNoteIndex).getUploadUrl();
        }
        mHttpCancelableNoteInfo = NewBaseAPI.uploadFileByOSS_New(strUploadFileLocal, strConfigUrl_Upload, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success=" + result);
                // Record the key under the same index, then advance it and start the next file, so
                // uploads run one after another in list order.
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);
                m_UploadNoteIndex++;
                uploadFileToOSSTask(fileModel_NetworkDisk, appOSSConfig);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
                // Errors caused by cancelling note loading show no tips.
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1, fileModel_NetworkDisk);
            }
        });
    }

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
		case DOWNLOAD_LOCAL_3D_FILE: {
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
