/*
 * Lets the user browse OneDrive Business folders and pick the one that receives either local files
 * to upload or network-disk items to move, chosen by the operation name passed in the intent.
 * Folder ids form a stack in currentParentIds, with the open folder at index 0 and the root id ""
 * at the end. Browsing, the breadcrumb bar and the back button push or pop that stack and then
 * call getOneDriveBusinessModel, which reloads the list. Every network call goes through
 * NetdiskOneDriveBusinessUtils, whose replies arrive as numbered messages in handlerFragmentChild,
 * and list replies are reshaped by formatOneDriveBusinessData for the ListView adapter. Upload and
 * move run one item at a time: each reply advances an index and starts the next item, until the
 * activity finishes with a result.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件上传功能页面-OneDriveBusiness
 */
public class FileUploadOneDriveBusinessActivity extends BaseActivity {

	/**
	 * Intent extra key. Its value is compared case-insensitively with the localized upload and
	 * move strings, so any other value leaves the title unset and gives the OK button no task to
	 * start.
	 */
	public static final String FILE_OPERATION_TYPE = "file_operation_type"; //上传、移动

	private Context mContext;
	/**
	 * Copy of the FILE_OPERATION_TYPE extra, read in onCreate and tested again by the header setup
	 * and by the OK button.
	 */
	private String fileOperationName; //上传、移动

	// OneDriveBusiness
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
	private ListView listViewOneDriveBusinessFiles;
	private SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Folder id stack: index 0 is the folder being shown and the last element is the root id ""
	 * seeded in onCreate. The pops in this class always leave at least the root, so get(0) stays
	 * valid.
	 */
	private final List<String> currentParentIds = new ArrayList<>();
	/**
	 * Display names keyed by folder id, filled when a folder is opened. Entries are never removed,
	 * so names of popped folders are still there if those folders are opened again.
	 */
	private final Map<String, String> currentParentName = new HashMap<>();
	/**
	 * Rows shown by the adapter, rebuilt as a new list on each formatOneDriveBusinessData call.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks; // 已格式化最终数据集合
	/**
	 * Raw reply of the last list request or of the offline cache. It is replaced, not merged, on
	 * every load.
	 */
	private List<OneDriveFileModel> listOneDriveBusinessFileModel = new ArrayList<>(); //原始数据集合
	private CustomDialogProgressLoading mCustomDialogLoading;
	/**
	 * Login state read from NetdiskOneDriveBusinessUtils in onCreate and after the login event.
	 * When false, getOneDriveBusinessModel opens the login screen instead of loading.
	 */
	private boolean boolLoggedIn;
	/**
	 * Items to move, deserialized from the listOperationDatas extra. It is null when the extra is
	 * absent, which makes moveFileTask finish as soon as it starts.
	 */
	public List<FileModel_NetworkDisk> listOperationDatas; //选择文件列表，移动时使用

	/**
	 * Local paths from the filePathArray extra. It stays null when the extra is absent, and
	 * uploadFileTask then ends the run right away.
	 */
	private String[] filePathArray = null; //当前要上传的文件路径列表
	// 处理网盘操作结果
	private final Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {// UI
			switch (msg.what) {
			// Generic failure: hide the progress dialog and show an error toast.
			case 404:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 777: // 取消加载
				// Sets the flag checked by the list-reply filter and by uploadFileTask and
				// moveFileTask, so late replies are ignored and running chains stop at their next
				// step.
				boolCancelLoading = true;
				hideDataLoadingProgress();
				break;

			case 110: // 文件列表

				hideDataLoadingProgress();
				try {
					// Starts from an empty list, so a null msg.obj or a failed cast still yields
					// an empty folder rather than the previous folder's contents.
					listOneDriveBusinessFileModel = new ArrayList<>();
					if (msg.obj != null) {
						List<OneDriveFileModel> list = (List<OneDriveFileModel>) msg.obj;
						listOneDriveBusinessFileModel = list;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The reply is cached under whatever folder is on top of the stack when it
				// arrives. getOneDriveBusinessModel reads this same cache back when the network is
				// unavailable.
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessDataToLocal(currentParentIds.get(0), listOneDriveBusinessFileModel);
				formatOneDriveBusinessData();
				break;
			case 120: { // 单个文件上传完成，继续上传下一个
				try {
					// Moves past the file that just finished and starts the next one.
					// uploadFileTask ends the run once the index passes the end of the array.
					uploadIndex++;
					uploadFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			// A failed file shows a toast and the chain continues; the run then ends without the
			// success toast and RESULT_OK.
			case 402: // 上传失败，继续上传下一个
				try {
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
					boolUploadFailed = true;
					uploadIndex++;
					uploadFileTask();

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 130: { // 下载完成
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
						if (fileModel_NetworkDisk != null) {
							String filePath = fileModel_NetworkDisk.getFilePath();
							String fileId = fileModel_NetworkDisk.getFileId();

							// 设置最新的本地下载的文件路径和md5
							FileModel_NetworkDisk model = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(fileId);
							// Only when a model is already cached for this id are the new local
							// path and the MD5 of the downloaded file stored back under the same
							// id.
							if (model != null) {
								model.setFilePath(filePath);
								model.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
								NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileId, model);
							}
							// 下载完成后如果是图片文件清理图片缓存
							clearThumbnailPic(filePath);

							// 刷新列表
							formatOneDriveBusinessData();

							// An arg1 of 100 opens the downloaded file in an app; any other value
							// only confirms the download with a toast.
							if (msg.arg1 == 100) {
								GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
							} else {
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			case 403: // 下载失败
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						// Failure detail is logged and the toast shown only when msg.obj carries
						// something; the dialog is hidden in both cases.
						GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 401:
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 406:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;


			case 150: // 单个文件移动完成，继续移动下一个
				try {
					// Same chaining as uploads: advance the index and request the next move.
					// moveFileTask finishes the activity after the last item.
					moveIndex++;
					moveFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 405: // 移动失败，继续移动下一个
				try {
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));

					// Unlike upload failures, no flag is kept here, and the chain goes straight on
					// to the next item.
					moveIndex++;
					moveFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Codes 140, 160, 170 and 180 share one path: a success toast, then a reload of the
			// open folder so the list reflects the change.
			case 140:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 407:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 160:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 408:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 170:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 180:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

					getOneDriveBusinessModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		};
	};

	private int intFolderCount = 1;
	/**
	 * 加载离线文件列表数据
	 */
	private void formatOneDriveBusinessData() {
		try {

			// The pull-to-refresh spinner is also stopped here, because offline loads reach this
			// method without passing through hideDataLoadingProgress.
			swipeRefreshLayout.setRefreshing(false);

			// A null cache result is treated as an empty folder.
			if (listOneDriveBusinessFileModel == null) {
				listOneDriveBusinessFileModel = new ArrayList<>();
			}

			// 格式化
			m_ListFileModel_NetworkDisks = new ArrayList<>();
			// Each raw entry is examined, but only entries whose isDir() is true reach the add
			// call, so the list shows folders only.
			for (OneDriveFileModel model : listOneDriveBusinessFileModel) {
				String fileId = model.getId();
				String fileName = model.getName();
				String parentId = "";
				String fileIcon = "";
				String filePath = "";
				String fileDateShow = "";
				String fileSizeShow = "";
				int fileState = 0;
				String fileType = "dir";
				boolean isDir = false;
				boolean isDownload = false;
				long fileDate = 0;
				long fileSize = 0;

				// 去掉不支持的所有文件
				if (ApplicationStone.getInstance().isSupportFileType_All(fileName) || model.isDir()) {
					if (model.isDir()) {
						isDir = true;

						if (null != model.getParentReference()) {
							parentId = model.getParentReference().getId();
						}

						// 文件名称
						fileName = model.getName();

						// 文件时间
						fileDate = model.getLastModifiedDateTime().getTime();
						// The modification time in milliseconds is kept both as the raw value and
						// as display text.
						fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);

						// 文件大小
						fileSize = model.getSize();
						// Size is stored raw and as human-readable text; the adapter hides the
						// size for folder rows.
						fileSizeShow = GCFileUtils.formatFileSize(fileSize);

						// 文件状态
						fileState = model.isDir() ? -1 : 0;
						// 文件类型
						fileType = GCFileUtils.getFileExtensionNoPoint(fileName);

						//文件夹数量
						intFolderCount += 1;
						// 文件图标
						fileIcon = "";
						if (isDir == true) { //文件夹

						} else { //文件
							fileIcon = "";
							fileState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(fileId, fileSize);

							// 文件预览图
							filePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(fileId);
							//离线下载
							if (fileState > 0) {
								if (ApplicationStone.getInstance().isSupportFileType_Dwg(filePath)) {
									fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
								}
							}
						}

						//本地是否下载
						isDownload = false;
						filePath = "";
						// Downloaded state is decided by name alone. For example, a folder named
						// Plans is marked downloaded whenever the download path plus "Plans"
						// exists, whatever that entry holds.
						String filePathO = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
						if (GCFileUtils.isFileExist(filePathO)) {
							isDownload = true;
							filePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
						}

						// 建立格式化后的数据类型
						FileModel_NetworkDisk contact = new FileModel_NetworkDisk();
						// The netdisk type is the localized OneDrive Business label, the same
						// string used as the root's display name.
						contact.setNetdiskType(mContext.getString(R.string.networkdisk_onedrivebusiness));
						contact.setParentId(parentId);
						contact.setFileId(fileId);
						contact.setFileName(fileName);
						contact.setFileIcon(fileIcon);
						contact.setFilePath(filePath);
						contact.setFileDate(fileDate);
						contact.setFileDateShow(fileDateShow);
						contact.setFileSize(fileSize);
						contact.setFileSizeShow(fileSizeShow);
						contact.setFileState(fileState);
						contact.setFileType(fileType);
						contact.setDir(isDir);
						contact.setDownload(isDownload);

						m_ListFileModel_NetworkDisks.add(contact);
					}
				}
			}

			//排序展示
			if (m_ListFileModel_NetworkDisks != null) {
				// Sorting by the fileName key reorders the rows, so stored selection positions
				// would no longer point at the same rows. The selection is therefore cleared
				// before the adapter redraws.
				GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);

				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取OneDriveBusiness文件列表
	 */
	private void getOneDriveBusinessModel(String folderId) {

		// 加载文件夹路径
		loadFilePathData();
		// The breadcrumb has already been rebuilt, so it follows the stack even when the load
		// fails or falls back to the cache. Online, each request gets a fresh handler recorded in
		// listRequestHandler; offline, the folder's cached list is shown without any request.
		try {
			if (boolLoggedIn == true) {
				if (checkNetworkAvailable(true)) {
					showDataLoadingProgress();
					final Handler requestHandler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// Only the newest request forwards its reply, and only when loading
							// was not cancelled. A reply for a folder left earlier, or one
							// arriving after the cancel button, is dropped and cannot overwrite
							// the list now shown.
							if (this == listRequestHandler && !boolCancelLoading) {
								handlerFragmentChild.handleMessage(msg);
							}
						}
					};
					listRequestHandler = requestHandler;
					// The request runs asynchronously and its reply message reaches
					// requestHandler.
					new NetdiskOneDriveBusinessUtils(mContext, requestHandler).getFileList(folderId);
				} else {
					// Offline path: the last cached reply for this folder id, possibly null, which
					// formatOneDriveBusinessData treats as empty.
					listOneDriveBusinessFileModel = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(folderId);
					formatOneDriveBusinessData();
				}
			} else {
				loginOneDriveBusiness();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏正在加载对话框
	 */
	private void hideDataLoadingProgress() {
		try {
			// The dialog is built lazily and may not exist yet; the refresh spinner is stopped
			// either way.
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			swipeRefreshLayout.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 显示正在加载对话框
	 */
	private void showDataLoadingProgress() {
		try {
			// Starting any load, upload or move clears an earlier cancel, so a new operation is
			// not blocked by the previous one's cancel.
			boolCancelLoading = false;

			// The dialog is built once with setCancelable(false) and then reused. Its own cancel
			// button hides it and sets the cancel flag, so pending list replies and chains are
			// dropped.
			if (mCustomDialogLoading == null) {
				CustomDialogProgressLoading.Builder customBuilder = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false);
				mCustomDialogLoading = customBuilder.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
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
	 * Sets RESULT_OK or RESULT_CANCELED with no data and closes this activity through AppManager.
	 * The cancel buttons and the end of an upload or move run all finish through here.
	 */
	private void goBackForResult(boolean success) {
		if (success) {
			setResult(RESULT_OK, null);

		} else {
			setResult(RESULT_CANCELED, null);
		}
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * This only defers to the base class. The login started with request code 140 is picked up
	 * through the EventBus event handled in onReceiveEvent, not here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 登录OneDriveBusiness
	 */
	private void loginOneDriveBusiness() {
		// Hides any loading dialog first. With no network, the login screen is not opened and the
		// list stays as it is.
		hideDataLoadingProgress();
		if (checkNetworkAvailable(true) == false) {
			return;
		}
		Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
		// REORDER_TO_FRONT brings an existing login activity forward instead of stacking a second
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		startActivityForResult(intent, 140);
	}

	/**
	 * ListView adapter over m_ListFileModel_NetworkDisks that also keeps a multi-selection: row
	 * positions as strings in one list, and each row's file path in a parallel list.
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter {

		// 当前选择的字段位置(显示选框使用)
		private final List<String> selectPosition = new ArrayList<>();
		// 当前选择的字段地址(进行相关操作使用)
		private final List<String> selectFilePath = new ArrayList<>();

		@Override
		public int getCount() {
			// Returns zero before the first load, while the list is still null.
			if (m_ListFileModel_NetworkDisks != null) {
				return m_ListFileModel_NetworkDisks.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row model; click handlers read
			// m_ListFileModel_NetworkDisks directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// 选择变换
		public void setSelectPosition(int clickTemp, String selectMD5) {
			try {
				// Toggles one row; out-of-range positions are ignored. Both lists are then
				// reversed together, so the newest pick alternates between the ends. For example,
				// selecting 2 gives ["2"], then 5 gives ["5","2"], then 7 gives ["5","2","7"],
				// which is reversed to ["7","2","5"].
				if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > clickTemp && clickTemp >= 0) {
					// Stored as a String so that remove() drops the entry by value; calling remove
					// with an int would remove by index instead.
					String clickStr = String.valueOf(clickTemp);
					if (selectPosition.contains(clickStr)) {
						// 等于已选
						selectPosition.remove(clickStr);
						selectFilePath.remove(selectMD5);
					} else {
						// 等于未选
						selectPosition.add(clickStr);
						selectFilePath.add(selectMD5);
					}
					Collections.reverse(selectPosition);
					Collections.reverse(selectFilePath);
					notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//列表是否包含选择栏位
		public boolean checkSelectPosition(int clickTemp) {
			boolean boolSelect = false;
			// Returns true only when the position's string is in the selection; an empty selection
			// returns false without a lookup.
			if (selectPosition != null && selectPosition.size() > 0) {
				String clickStr = String.valueOf(clickTemp);
				if (selectPosition.contains(clickStr)) {
					// 等于已选
					boolSelect = true;
				} else {
					// 等于未选
					boolSelect = false;
				}
			} else {
				// 等于未选
				boolSelect = false;
			}
			return boolSelect;
		}

		// 清除选择
		public void clearSelect() {
			// Empties both lists without redrawing. formatOneDriveBusinessData notifies the
			// adapter right afterwards.
			selectFilePath.clear();
			selectPosition.clear();
		}

		// 查询选择字段
		public List<String> getSelectPosition() {
			// Returns the live list, so callers see later toggles and can change the selection
			// directly.
			return selectPosition;
		}

		// 查询选择字段
		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		@Override
		public View getView(int position, View converView, ViewGroup viewGroup) {

			try {
				ViewHolder holder;
				// ViewHolder pattern: child views are looked up and the checkbox listener attached
				// once per inflated row, and recycled rows reuse them.
				if (converView == null) {
					converView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
					holder = new ViewHolder();

					//选择框
					holder.checkBoxFileSelect = converView.findViewById(R.id.checkBoxFileSelect);
					//图标
					holder.imageViewFileIcon = converView.findViewById(R.id.imageViewFileIcon);
					//文件名
					holder.textViewFileName = converView.findViewById(R.id.textViewFileName);
					//创建时间
					holder.textViewFileDate = converView.findViewById(R.id.textViewFileDate);
					//文件大小
					holder.textViewFileSize = converView.findViewById(R.id.textViewFileSize);
					//文件状态
					holder.imageViewFileState = converView.findViewById(R.id.imageViewFileState);

					final ViewHolder finalHolder = holder;
					View.OnClickListener listener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							// The listener stays with a recycled row, so the row index is read
							// from the checkbox tag, which each bind rewrites, rather than
							// captured when the row was created.
							if (view == finalHolder.checkBoxFileSelect) {
								int clickTemp = Integer.parseInt(view.getTag().toString());

								// The row's file path is the value added to or removed from
								// selectFilePath.
								String fileMD5 = m_ListFileModel_NetworkDisks.get(clickTemp).getFilePath();

								setSelectPosition(clickTemp, fileMD5);
							}
						}
					};
					holder.checkBoxFileSelect.setOnClickListener(listener);

					converView.setTag(holder);
				} else {
					holder = (ViewHolder) converView.getTag();
				}

				// 文件路径
				String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				//文件图标
				String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				// 文件名称
				String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
				// 文件时间
				String fileDateShow = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				// 文件大小
				String fileSizeShow = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				// 文件状态
				int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				//是否本地已下载
				boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				//是否文件夹
				boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();

				// Downloaded rows choose an icon by type: a DWG file uses its generated icon with
				// the type default as fallback, while fonts, PDFs and PNG/JPG/BMP get fixed icons.
				// Rows that are not downloaded show a folder icon or a network icon.
				if (isDownload) { // 文件已下载
					//文件预览
					String fileType = GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(filePath) ? ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName : filePath);
					//Dwg
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) && isDir == false) {
						int defaultImageID = GCFileUtils.getFileIcon(isDir, fileName);
						defaultLoadImage2View(mContext, fileIcon, holder.imageViewFileIcon, defaultImageID, defaultImageID);

					} else if (ApplicationStone.getInstance().isSupportFileType_Font(fileName)) {//Font
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);

					} else if (fileType.equalsIgnoreCase("pdf")) { //PDF
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);

					} else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) { //JPG
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);

					}

				} else { //文件未下载
					if (isDir) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
					} else {
						holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
					}
				}

				// Tag and checked state are reset on every bind, because a recycled row still
				// carries the previous row's values.
				holder.checkBoxFileSelect.setTag(position);
				holder.checkBoxFileSelect.setChecked(false);
				// 标识选中内容
				if (checkSelectPosition(position)) {
					holder.checkBoxFileSelect.setChecked(true);
				}

				holder.textViewFileName.setText(fileName);
				holder.textViewFileDate.setText(fileDateShow);

				holder.textViewFileSize.setText(fileSizeShow);

				// The state icon is made visible first, since a recycled view may come from a
				// folder row where it was hidden.
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(position);

				if (isDir) {
					holder.textViewFileSize.setVisibility(View.GONE);
					holder.imageViewFileState.setVisibility(View.GONE);
				}

				converView.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return converView;
		}
		/**
		 * Holds a row's child views so that getView skips findViewById for recycled rows.
		 */
		private class ViewHolder {

			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public TextView textViewFileDate;
			public TextView textViewFileSize;
			public ImageView imageViewFileState;
		}
	}

	//当前文件路径
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	/**
	 * Folder names from root to current, rebuilt from the stack by loadFilePathData.
	 */
	private List<String> listFilePathShow = new ArrayList<>();
	/**
	 * 加载文件夹路径数据
	 */
	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<>();
			}
			//获取当前文件夹信息
			listFilePathShow.clear();
			// The stack runs from current to root, and inserting each name at index 0 reverses it.
			// Stack ["B","A",""] yields [root label, name of A, name of B], so the last item is
			// the open folder.
			for (String parentId:currentParentIds) {
				String currentParentFilePath = currentParentName.get(parentId);
				listFilePathShow.add(0, currentParentFilePath);
			}

			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				// replaceAll swaps the adapter's items, and the scroll keeps the deepest folder in
				// view when the bar is wider than the screen.
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				//滚动到最后一级路径
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 *
	 * 文件夹初始化
	 */
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<>();
			//获取RecyclerView控件
			mRecyclerView = findViewById(R.id.RecyclerViewFilePath);
			//设置LinearLayoutManager布局
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //0横向，1竖向
			mRecyclerView.setLayoutManager(linearLayoutManager);
			//设置Adapter数据适配器回调
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, final String item) {
					//全部文件
					int intPosition = helper.getPosition();
					// Position 0 always shows the OneDrive Business label instead of its item
					// text. Other positions show only the name produced by
					// GCFileUtils.getFileName, and the last one uses the same colour selector as
					// the root.
					if (intPosition == 0) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_onedrivebusiness));
						helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));

					} else {
						if (helper.getPosition() == (listFilePathShow.size() - 1)) {
							helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
						} else {
							helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
						}
					}
					//回到根目录
					if (helper.getLayoutPosition() == 0) {
						// Only the first item gets the leading path icon; every item keeps the
						// trailing arrow.
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
					} else {
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
					}
				}
			};
			//getItem点击事件回调
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View v, int position) {
					// Clicking breadcrumb position p keeps the bottom p+1 stack entries. With a
					// stack of three, clicking 0 (root) removes two entries and leaves [""], while
					// clicking 2, the open folder, removes none and reloads it.
					int intRemove = currentParentIds.size() - position - 1;
					for (;intRemove > 0;intRemove--) {
						currentParentIds.remove(0);
					}
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});
			//getItem长按事件回调
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View v, int position) {
					// A long press is consumed with no action.
					return true;
				}
			});
			// RecyclerView滑动监听
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View v, int position, MotionEvent event) {
					int eventAction = event.getAction();
					switch (eventAction) {
					case MotionEvent.ACTION_DOWN:
						// Flag in the application object, raised on touch-down and lowered on
						// touch-up of a breadcrumb item.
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
					//返回为true时父视图无法拖动,为false时父视图可响应

					return false;
				}
			});

			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			// Starts empty; loadFilePathData fills it on the first load.
			mQuickAdapterRecyclerView.addAll(listFilePathShow);

			//回到上级目录按钮
			findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Pops only while something above the root remains; at the root, a tip toast
					// is shown instead.
					if (currentParentIds.size() > 1) {
						currentParentIds.remove(0);
						getOneDriveBusinessModel(currentParentIds.get(0));
					} else {
						GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set by the dialog's cancel button or by message 777, and cleared by showDataLoadingProgress.
	 * While true, list replies are dropped and upload and move chains stop at their next step.
	 */
	private boolean boolCancelLoading = false;
	// 当前文件列表请求的回调（只处理最新且未取消的请求结果）
	private Handler listRequestHandler;

	/**
	 * @Title: initControl
	 * @description: 初始化控件
	 */
	private void initControl() {
		try {
			// header设置
			showBaseHeader();
			// Upload shows its own title, and move reuses the operation name as the title.
			// fileOperationName must already be set when this runs.
			if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_onedrivebusiness));

			} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
				getHeaderTextViewTitle().setText(fileOperationName);
			}

			// 取消按钮（左）
			hideHeaderButtonLeft(false);
			// The left header button cancels the whole operation with RESULT_CANCELED.
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBackForResult(false);
				}
			});
			// 创建文件夹按钮（右）
			hideHeaderButtonRight(false);
			// The right header button becomes an icon-only new-folder button.
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});

			// 文件列表控件
			listViewOneDriveBusinessFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewOneDriveBusinessFiles.setAdapter(m_NetworkFileModelsAdapter);
			listViewOneDriveBusinessFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// Guards against taps before the first load or on an empty folder.
					if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()) {
						return;
					}

					if (m_ListFileModel_NetworkDisks.size() > position) {
						boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
						String itemFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
						String itemFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();

						//文件夹
						if (isDir) {
							// Pushes the folder only when it is not already on top, so repeated
							// taps do not stack the same id twice; either way the folder is
							// reloaded.
							if (currentParentIds.get(0).equalsIgnoreCase(itemFileId) == false) {
								currentParentIds.add(0, itemFileId);
								currentParentName.put(itemFileId, itemFileName);
							}
							getOneDriveBusinessModel(currentParentIds.get(0));
						}
					}
				}
			});
			listViewOneDriveBusinessFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					//文件状态选择选择
					int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					if (fileState > 0) {
						String filePathMD5 = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position, filePathMD5);
					}
					return true;
				}
			});

			swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Starts disabled. The scroll listener below enables it only while the first visible
			// item is 0, so pull-to-refresh cannot fire mid-list.
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayout.setRefreshing(true);
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});
			// 控制刷新和更新
			listViewOneDriveBusinessFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					swipeRefreshLayout.setEnabled(firstVisibleItem == 0);
				}
			});
			// 底部按钮
			findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final View.OnClickListener fileOperateClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// OK shows the dialog and starts the chain from index 0; cancel leaves with
			// RESULT_CANCELED.
			if (v.getId() == R.id.buttonUploadOK) {
				showDataLoadingProgress();
				if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) { //上传
					uploadIndex = 0;
					// The failure flag is reset so that a failure in an earlier run does not
					// suppress this run's success result.
					boolUploadFailed = false;
					uploadFileTask();

				} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) { //移动
					moveIndex = 0;
					moveFileTask();
				}

			} else if (v.getId() == R.id.buttonUploadCancel) {
				goBackForResult(false);
			}
		}
	};

	/**
	 * Stays at -1 until OK is pressed; the bounds check in uploadFileTask treats -1 as past the
	 * end.
	 */
	private int uploadIndex = -1;
	/**
	 * Raised by message 402; it decides the toast and the result code at the end of the run.
	 */
	private boolean boolUploadFailed = false;
	/**
	 * uploadIndex starts at -1, and the OK button sets it to 0. A null or empty filePathArray, or
	 * an index past the end, ends the run, with the success toast and RESULT_OK only when no upload
	 * failed. Each file goes into the folder on top of the stack.
	 */
	private void uploadFileTask() {
		try {
			// A cancelled run stops here without finishing the activity; the dialog was already
			// hidden by the cancel.
			if (boolCancelLoading) {
				return;
			}
			if (checkNetworkAvailable(true)) {
				// 是否上传完所有文件(完成)
				if (filePathArray != null && filePathArray.length > 0) {
					if (filePathArray.length > uploadIndex && uploadIndex >= 0) {
						File file = new File(filePathArray[uploadIndex]);
						// Missing local files are skipped by recursing with the next index, with
						// no toast and without setting the failure flag. For example, with three
						// paths where the second is gone, index 1 moves straight on to index 2.
						if (file.exists()) {
							// The target is read on each step, so it is the folder on top of the
							// stack at that moment. The reply advances the chain through
							// handlerFragmentChild.
							new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpload(currentParentIds.get(0), file);
						} else {
							uploadIndex++;
							uploadFileTask();
						}
						// Returns so that the end-of-run steps below run only when the index is
						// out of range or no paths exist.
						return;
					}
				}
				hideDataLoadingProgress();
				if (!boolUploadFailed) {
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
				}
				goBackForResult(!boolUploadFailed);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stays at -1 until OK is pressed, like uploadIndex.
	 */
	private int moveIndex = -1;
	private void moveFileTask() {
		try {
			// As with uploads, a cancel stops the chain without finishing the activity.
			if (boolCancelLoading) {
				return;
			}
			// 是否移动完所有文件(完成)
			if (listOperationDatas != null && listOperationDatas.size() > 0) {
				if (listOperationDatas.size() > moveIndex && moveIndex >= 0) {
					// Each item moves into the folder on top of the stack, and the reply handler
					// bumps moveIndex and calls back into this method.
					new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
					return;
				}
			}
			// Reached once every item has been requested, or immediately when there is nothing to
			// move.
			hideDataLoadingProgress();
			GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
			goBackForResult(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 添加新文件夹
	 */
	private void showDialogFolderAdd() {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
					// The name is trimmed, and a blank name is rejected with a toast; dismiss is
					// not called on that path.
					String newFolderName = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(newFolderName)) {
						GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
						return;
					}
					// NEW文件是否已经存在
					if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
						for (FileModel_NetworkDisk entry : m_ListFileModel_NetworkDisks) {
							if (entry.isDir() && entry.getFileName().equalsIgnoreCase(newFolderName)) {
								GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
								return;
							}
						}
					}
					// 服务器创建
					showDataLoadingProgress();
					// Creates the folder under the one on top of the stack; the progress dialog
					// stays up until a reply message hides it.
					new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), newFolderName);
					dialog.dismiss();
				}
			}).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().showDialog(builder);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Opts into the base class's EventBus delivery, so onReceiveEvent gets the login event.
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		//登录成功
		if (eventData.getCode() == 6710886) {
			// Re-reads login state after the login screen reports back. On success, the folder on
			// top of the stack is loaded, which after a first login is the root.
			boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
			if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
				getOneDriveBusinessModel(currentParentIds.get(0));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);
		// mContext is this activity, used throughout for strings, dialogs and layout inflation.
		mContext = this;

		//上传、移动
		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);

		//要上传的文件路径
		if (getIntent().hasExtra("filePathArray")) {
			// The extra is optional; without it, an upload run ends as soon as OK is pressed.
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}

		//上传。移动
		if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");

		} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
		}

		//选择文件列表，移动时使用
		if (getIntent().hasExtra("listOperationDatas")) {
			// Unchecked cast of the serializable extra to the list type.
			listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
		} else {
			listOperationDatas = null;
		}

		// Seeds the stack with the root id "" and its display name; every later get(0) relies on
		// this entry.
		currentParentIds.add(0, "");
		currentParentName.put("", mContext.getString(R.string.networkdisk_onedrivebusiness));

		// 初始化布局
		initControl();
		// 初始化文件路径
		initFilePathView();

		// 登录数据
		boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
		// Both init calls run first, because getOneDriveBusinessModel uses the breadcrumb adapter
		// and the list adapter they create.
		if (boolLoggedIn == true) {
			getOneDriveBusinessModel(currentParentIds.get(0));
		} else {
			loginOneDriveBusiness();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}


}
