/*
 * Lets the user pick a OneDrive destination folder and then either uploads the local files passed
 * in "filePathArray" or moves the netdisk items passed in "listOperationDatas" into it.
 * currentParentIds is a folder stack whose head is the folder being shown. Every listing request
 * goes through getOneDriveModel, which first rebuilds the breadcrumb from that stack.
 * NetdiskOneDriveUtils calls report back as message codes to handlerFragmentChild. Batch work is
 * chained: each reply advances uploadIndex or moveIndex and calls the task again, and the activity
 * finishes once the index passes the end of its list.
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
import com.stone.util.NetdiskOneDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploadOneDriveActivity extends BaseActivity {

	/**
	 * Intent extra key whose value must equal the localized "upload" or "move" string; onCreate
	 * and initControl call equalsIgnoreCase on it directly, so a missing extra throws.
	 */
	public static final String FILE_OPERATION_TYPE = "file_operation_type";

	private Context mContext;

	/**
	 * Folder stack with the current folder at index 0 and the root id "" at the bottom; it is
	 * pushed and popped at the front, so get(0) is always the folder that listings, uploads, moves
	 * and new folders target.
	 */
	private final List<String> currentParentIds = new ArrayList<>();
	/**
	 * Display name for each folder id in the stack, read by loadFilePathData; the root "" maps to
	 * the OneDrive label.
	 */
	private final Map<String, String> currentParentName = new HashMap<>();

	/**
	 * Raw listing of the current folder as returned by the service or the local cache, before
	 * formatOneDriveData converts it.
	 */
	private List<OneDriveFileModel> listOneDriveFileModel = new ArrayList<>();

	private ListView listViewOneDriveFiles;
	/**
	 * Rows shown by NetworkFileModelsAdapter, rebuilt from scratch on every formatOneDriveData
	 * call; adapter positions index into this list.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks = new ArrayList<>();
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
	private SwipeRefreshLayout swipeRefreshLayout;

	private CustomDialogProgressLoading mCustomDialogLoading;
	private String fileOperationName;
	/**
	 * Local paths to upload, used only in upload mode; null when the extra is absent, which makes
	 * the upload chain finish at once.
	 */
	private String[] filePathArray = null;
	/**
	 * Netdisk items to move, used only in move mode; null when the extra is absent.
	 */
	public List<FileModel_NetworkDisk> listOperationDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = this;

		// Read before initControl, which needs the operation name to pick the header title.
		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
		if(getIntent().hasExtra("filePathArray")){
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}

		if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))){
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
		} else if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))){
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
		}
		if(getIntent().hasExtra("listOperationDatas")){
			listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
		}else{
			listOperationDatas = null;
		}

		// The root id "" is pushed first, so the stack is never empty and the back button stops at
		// size 1.
		currentParentIds.add(0, "");
		currentParentName.put("",mContext.getString(R.string.networkdisk_onedrive));

		// initFilePathView must run before the first getOneDriveModel call, because
		// loadFilePathData uses the breadcrumb adapter it creates.
		initControl();
		initFilePathView();

		// Cached login state; getOneDriveModel checks it on every reload and falls back to
		// loginOneDrive when it is false.
		boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
		if (boolLoggedIn) {
			getOneDriveModel(currentParentIds.get(0));
		} else {
			loginOneDrive();
		}
	}
	/**
	 * Receives every NetdiskOneDriveUtils reply on the main thread. Listing replies arrive only
	 * through the request-filtering wrapper in getOneDriveModel; folder-creation, upload and move
	 * replies arrive here directly.
	 */
	private final Handler handlerFragmentChild = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 110:
					hideDataLoadingProgress();
					try {
						// Starts from an empty list, so a null payload or a failed cast shows an
						// empty folder instead of the previous folder's contents.
						listOneDriveFileModel = new ArrayList<>();
						if(msg.obj!= null ) {
							@SuppressWarnings("unchecked")
							List<OneDriveFileModel> oneDriveFileModel = (List<OneDriveFileModel>) msg.obj;
							listOneDriveFileModel = oneDriveFileModel;
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// Saved under the current folder id so getOneDriveModel can show it offline;
					// stale listings were already dropped by the request id check, so the key
					// matches the data.
					NetdiskOneDriveUtils.setCacheOneDriveDataToLocal(currentParentIds.get(0),listOneDriveFileModel);
					formatOneDriveData();
					break;

				case 120:
					try {
						// One upload finished: step to the next path and send it, which gives a
						// strictly one-at-a-time upload in array order.
						uploadIndex++;
						uploadFileTask();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;

				case 130:
					hideDataLoadingProgress();
					try {
						if(msg.obj!= null ) {
							// A finished download: the cached model for that file id gets the
							// local path and an MD5 of the file, and the list is reformatted. An
							// arg1 of 100 opens the file instead of showing a toast.
							FileModel_NetworkDisk netdiskFileDownload = (FileModel_NetworkDisk) msg.obj;
							if(netdiskFileDownload!=null){
								String fileDownloadPath = netdiskFileDownload.getFilePath();
								String fileDownloadId = netdiskFileDownload.getFileId();
								FileModel_NetworkDisk tmpOneDriveFileModel = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileDownloadId);
								if(tmpOneDriveFileModel!=null){
									tmpOneDriveFileModel.setFilePath(fileDownloadPath);
									tmpOneDriveFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(fileDownloadPath));
									NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileDownloadId,tmpOneDriveFileModel);
								}
								clearThumbnailPic(fileDownloadPath);
								formatOneDriveData();
								if(msg.arg1 == 100){
									GCFileUtils.openFileByApp(mContext,"netdisk",fileDownloadPath,false);
								}else{
									GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
								}
							}
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					break;

				case 140:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						// This and the three cases below share the same handling: hide the loading
						// dialog, show success and reload the current folder so the change shows
						// up.
						getOneDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 150:
					try {
						moveIndex++;
						moveFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 160:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getOneDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 170:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getOneDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 180:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getOneDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;


				// Logs and toasts only when a payload is present. This case, like the other error
				// cases that hide the dialog, does not advance uploadIndex or moveIndex, so a
				// chain waiting on it stops here.
				case 401:
					hideDataLoadingProgress();
					try {
						if(msg.obj!= null ) {
							String str = msg.obj.toString();
							GCLogUtils.e("OneDrive",str);
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;

				case 402:
					try {
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
						// An upload failure is recorded and the chain goes on to the next file;
						// the flag makes the finish step skip the success toast and return
						// RESULT_CANCELED.
						boolUploadFailed = true;
						uploadIndex++;
						uploadFileTask();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;

				case 403:
					hideDataLoadingProgress();
					try {
						if(msg.obj!= null ) {
							String str = msg.obj.toString();
							GCLogUtils.e("OneDrive",str);
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
						}
					}catch (Exception e1) {
						e1.printStackTrace();
					}
					break;

				case 404:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}catch (Exception e1) {
						e1.printStackTrace();
					}
					break;

				// A failed move only toasts and then goes on to the next item; no failure state is
				// kept for moves.
				case 405:
					try {
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
						moveIndex++;
						moveFileTask();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;

				case 406:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}catch (Exception e1) {
						e1.printStackTrace();
					}
					break;

				case 407:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}catch (Exception e1) {
						e1.printStackTrace();
					}
					break;

				case 408:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}catch (Exception e1) {
						e1.printStackTrace();
					}
					break;

				case 777:
					// Sets the cancel flag, so uploadFileTask and moveFileTask return without
					// sending further requests.
					boolCancelLoading = true;
					hideDataLoadingProgress();
					break;
			}
		}
	};

	/**
	 * Converts listOneDriveFileModel into display rows, sorts them by name, clears the selection
	 * because positions have changed, and refreshes the list. A null listing is treated as empty.
	 */
	private void formatOneDriveData() {
		try {
			swipeRefreshLayout.setRefreshing(false);
			if(listOneDriveFileModel ==null){
				listOneDriveFileModel = new ArrayList<>();
			}
			m_ListFileModel_NetworkDisks = new ArrayList<>();
			for (OneDriveFileModel fileModel : listOneDriveFileModel) {
				String fileId = fileModel.getId();
				String fileName = fileModel.getName();
				// The trailing "|| !isDir()" alone skips every non-folder, so only folders reach
				// the rest of the loop, matching the picker's purpose of choosing a destination.
				if (!fileModel.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(fileName) || !fileModel.isDir()) {//只显示文件夹
					continue;
				}
				String parentId = "";
				if (fileModel.getParentReference() != null) {
					parentId = fileModel.getParentReference().getId();
				}
				long fileDate = fileModel.getLastModifiedDateTime().getTime();
				String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
				long fileSize = fileModel.getSize();
				String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                // -1 marks a folder; for files, getOneDriveFileState would replace it, and only a
                // positive state loads a DWG icon from the downloaded copy.
                int fileState = fileModel.isDir() ? -1 : 0;

				String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
				String fileIcon = "";
				boolean isDir = fileModel.isDir();
				if(!isDir){
					fileState = NetdiskOneDriveUtils.getOneDriveFileState(fileId, fileSize);
					String tmpFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileId);
					if (fileState > 0 && ApplicationStone.getInstance().isSupportFileType_Dwg(tmpFilePath)) {
						//有下载成功的模型才去读交图吧的icon
						fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(tmpFilePath);
					} else {
						fileIcon = "";
					}
				}else{
					intFolderCount++;
				}
				String filePath = "";
				boolean boolDownload = false;
				// A row counts as downloaded when a file with the same name exists directly in the
				// app download folder, regardless of which cloud folder it came from.
				if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
					filePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
					boolDownload = true;
				}
				FileModel_NetworkDisk m_FileModel_NetworkDisk = new FileModel_NetworkDisk();
				m_FileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_onedrive));
				m_FileModel_NetworkDisk.setParentId(parentId);
				m_FileModel_NetworkDisk.setFileId(fileId);
				m_FileModel_NetworkDisk.setFileName(fileName);
				m_FileModel_NetworkDisk.setFileIcon(fileIcon);
				m_FileModel_NetworkDisk.setFilePath(filePath);
				m_FileModel_NetworkDisk.setFileDate(fileDate);
				m_FileModel_NetworkDisk.setFileDateShow(fileDateShow);
				m_FileModel_NetworkDisk.setFileSize(fileSize);
				m_FileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
				m_FileModel_NetworkDisk.setFileState(fileState);
				m_FileModel_NetworkDisk.setFileType(fileType);
				m_FileModel_NetworkDisk.setDir(isDir);
				m_FileModel_NetworkDisk.setDownload(boolDownload);

				m_ListFileModel_NetworkDisks.add(m_FileModel_NetworkDisk);
			}
			if (m_ListFileModel_NetworkDisks != null) {
				// Clearing the selection matters: selections are stored as positions, and after a
				// rebuild and sort those positions would point at different rows.
				GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the given folder: rebuilds the breadcrumb, then fetches online when logged in and
	 * the network is up, reads the local cache when offline, or starts login otherwise.
	 */
	private void getOneDriveModel(String parentId) {
		loadFilePathData();
		try {
			// Each call takes a new id. The wrapper handler captures it, so if the user taps
			// folder A and then B, A's late reply sees listRequestId changed and is discarded.
			final int requestId = ++listRequestId;
			if (boolLoggedIn) {
				if (checkNetworkAvailable(true)) {
					showDataLoadingProgress();
					new NetdiskOneDriveUtils(mContext, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// Replies to a superseded listing request are dropped.
							if (requestId == listRequestId) {
								handlerFragmentChild.handleMessage(msg);
							}
						}
					}).getFileList(parentId);
				} else {
					// Offline path: shows the last listing cached for this folder id by case 110,
					// with no loading dialog.
					listOneDriveFileModel = NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(parentId);
					formatOneDriveData();
				}
			} else {
				loginOneDrive();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the result first, then finishes through AppManager; the caller gets RESULT_OK only for
	 * a completed batch.
	 */
	private void goBackForResult(boolean result_ok) {
		if (result_ok) {
			setResult(RESULT_OK, null);
		} else {
			setResult(RESULT_CANCELED, null);
		}
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * Also stops the pull-to-refresh spinner, since listings can be started from either the dialog
	 * or a swipe.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			swipeRefreshLayout.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the header, the folder list and the bottom buttons. All listeners read
	 * currentParentIds.get(0) at click time, so they always act on the folder currently shown.
	 */
	private void initControl() {
		try {
			showBaseHeader();
			if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_onedrive));
			} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
				getHeaderTextViewTitle().setText(fileOperationName);
			}

			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					goBackForResult(false);
				}
			});

			hideHeaderButtonRight(false);//加号
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});

			listViewOneDriveFiles = findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewOneDriveFiles.setAdapter(m_NetworkFileModelsAdapter);

			listViewOneDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()
							|| m_ListFileModel_NetworkDisks.size() <= position) {
						return;
					}
					boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
					String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
					String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();

					if (isDir) {
						// Skips the push when the tapped folder is already on top, so a repeated
						// tap reloads instead of stacking the same id twice.
						if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
							currentParentIds.add(0, fileId);
							currentParentName.put(fileId,fileName);
						}
						getOneDriveModel(currentParentIds.get(0));
					}
				}
			});

			listViewOneDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

					// Only rows with a positive file state can be selected; folders carry -1 and
					// are not selectable this way.
					if (m_ListFileModel_NetworkDisks.get(position).getFileState() > 0) {//只有已下载的文件才能选中
						String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
					}
					return true;
				}
			});

			swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Starts disabled; the scroll listener below enables it only while the first row is
			// visible, so swipe-down refreshes only from the top of the list.
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayout.setRefreshing(true);
					getOneDriveModel(currentParentIds.get(0));
				}
			});
			listViewOneDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					swipeRefreshLayout.setEnabled((firstVisibleItem == 0));
				}
			});

			findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	private List<String> listFilePathShow = new ArrayList<>();

	/**
	 * Builds the horizontal breadcrumb. Entry 0 is the root, and later entries are stack folders
	 * from oldest to newest, so the last entry is the current folder.
	 */
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String filePath) {
					// The root entry and the last (current) entry use the black-to-blue colour,
					// intermediate entries use blue-to-gray; only the root gets the leading folder
					// icon.
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_onedrive));
						helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
					}else{
						helper.setText(R.id.textViewValue, GCFileUtils.getFileName(filePath));
						if (helper.getPosition() == (listFilePathShow.size() - 1)) {
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
						} else {
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
						}
					}

					if (helper.getLayoutPosition() == 0){
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon,0,R.drawable.icon_arrow_2,0);
					}else{
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_arrow_2,0);
					}
				}
			};

			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Pops until the tapped entry is on top. With stack [c,b,a,""] the breadcrumb
					// is root,a,b,c; tapping position 1 (a) gives 4-1-1 = 2 pops, leaving [a,""].
					// Tapping the last entry pops nothing and just reloads.
					int size = currentParentIds.size() - position - 1;
					for(int i = size; i > 0; i--){
						currentParentIds.remove(0);
					}
					getOneDriveModel(currentParentIds.get(0));
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					return true;
				}
			});


			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					//父view会拦截scroll事件
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// Raises a global flag while a finger is down on the breadcrumb and
							// lowers it on release; returning false lets the touch continue to the
							// item.
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_UP:
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
					}
					return false;
				}
			});

			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);

			findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Goes up one level, but never pops the root; at the root only a hint toast is
					// shown.
					if(currentParentIds.size()>1){
						currentParentIds.remove(0);
						getOneDriveModel(currentParentIds.get(0));
					}else{
						GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the breadcrumb labels from the folder stack and scrolls to the last one.
	 */
	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<>();
			}
			listFilePathShow.clear();
			for(String item : currentParentIds){
				// Inserting each name at the front reverses the stack, so stack [b,a,""] yields
				// labels root, a, b.
				listFilePathShow.add(0,currentParentName.get(item));
			}
			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class NetworkFileModelsAdapter extends BaseAdapter {

		/**
		 * Selection is kept as position strings plus a parallel list of file paths; a toggle adds
		 * or removes one entry from each list.
		 */
		private final List<String> selectPosition = new ArrayList<>();
		private final List<String> selectFilePath = new ArrayList<>();

		@Override
		public int getCount() {
			if (m_ListFileModel_NetworkDisks != null) {
				return m_ListFileModel_NetworkDisks.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public boolean checkSelectPosition(int intPosition) {
			if (selectPosition != null && selectPosition.size()>0) {
				String strPosition = String.valueOf(intPosition);
				return selectPosition.contains(strPosition);
			}
			return false;
		}

		/**
		 * Toggles one row if the position is in range; out-of-range or negative positions are
		 * ignored.
		 */
		public void setSelectPosition(int position, String path) {
			try {
				if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {
					String strPosition = String.valueOf(position);
					if (selectPosition.contains(strPosition)) {
						selectPosition.remove(strPosition);
						selectFilePath.remove(path);
					} else {
						selectPosition.add(strPosition);
						selectFilePath.add(path);
					}
					// Both lists are reversed together after each toggle. For example ["2","5"]
					// plus 7 becomes ["7","5","2"], and the paths flip in the same way.
					Collections.reverse(selectPosition);
					Collections.reverse(selectFilePath);
					notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			try {
				ViewHolder holder;
				if (view == null) {
					//避免重复加载 提高效率
					view = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
					holder = new ViewHolder();
					holder.checkBoxFileSelect = view.findViewById(R.id.checkBoxFileSelect);
					holder.imageViewFileIcon = view.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = view.findViewById(R.id.textViewFileName);
					holder.textViewFileDate = view.findViewById(R.id.textViewFileDate);
					holder.textViewFileSize = view.findViewById(R.id.textViewFileSize);
					holder.imageViewFileState = view.findViewById(R.id.imageViewFileState);

					// The listener is made once per inflated view, but it reads the position from
					// the checkbox tag, which is reset on every bind below, so a recycled view
					// reports its current row.
					final ViewHolder createdHolder = holder;
					View.OnClickListener clickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v == createdHolder.checkBoxFileSelect) {
								Object objPosition = v.getTag();
								int intPosition = Integer.parseInt(objPosition.toString());
								String filePath = m_ListFileModel_NetworkDisks.get(intPosition).getFilePath();
								setSelectPosition(intPosition,filePath);
							}
						}
					};
					holder.checkBoxFileSelect.setOnClickListener(clickListener);
					view.setTag(holder);
				} else {
					holder = (ViewHolder) view.getTag();
				}

				String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
				String fileDate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String fileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				m_ListFileModel_NetworkDisks.get(position).getFileState();
				boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();

				if (boolDownload){
					// When no local path is stored, the extension is taken from a download-folder
					// path built from the name, which still yields the name's extension.
					String fileType = GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(filePath)?(ApplicationStone.getInstance().getAppDownloadPath()+"/"+fileName):filePath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) && !isDir) {
						int drawable = GCFileUtils.getFileIcon(isDir,fileName);
						defaultLoadImage2View(mContext, fileIcon, holder.imageViewFileIcon, drawable, drawable);
					}else if(ApplicationStone.getInstance().isSupportFileType_Font(fileName)){//包括字体
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
					}else if(fileType.equalsIgnoreCase("pdf")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					}else if(fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
					}
				}else{
					if (isDir) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
					}else{
						holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
					}
				}

				holder.checkBoxFileSelect.setTag(position);
				// Reset first because views are recycled; otherwise a reused checkbox would keep
				// the previous row's checked state.
				holder.checkBoxFileSelect.setChecked(false);
				if (checkSelectPosition(position)){
					holder.checkBoxFileSelect.setChecked(true);
				}
				holder.textViewFileName.setText(fileName);
				holder.textViewFileDate.setText(fileDate);
				holder.textViewFileSize.setText(fileSize);
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(position);
				// Folder rows hide both size and state; the state icon is made visible again above
				// on every bind, so recycled views show it for file rows.
				if (isDir){
					holder.textViewFileSize.setVisibility(View.GONE);
					holder.imageViewFileState.setVisibility(View.GONE);
				}
				view.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		public List<String> getSelectPosition() {
			return selectPosition;
		}

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		public void clearSelect() {
			selectPosition.clear();
			selectFilePath.clear();
		}

		private class ViewHolder {
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public TextView textViewFileDate;
			public TextView textViewFileSize;
			public ImageView imageViewFileState;
		}
	}

	private int intFolderCount = 1;

	/**
	 * Asks for a folder name and creates it in the current folder; the creation reply goes to
	 * handlerFragmentChild directly, not through the listing request filter.
	 */
	private void showDialogFolderAdd() {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add));
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

					String folderNameInput = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(folderNameInput)) {
						GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
						return;
					}
					for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisks) {
						boolean isDir = item.isDir();
						String itemFileName = item.getFileName();
						// Duplicate check is case-insensitive and only against folders in the
						// current listing. It returns before dismiss, so the dialog stays open for
						// another try.
						if (isDir && itemFileName.equalsIgnoreCase(folderNameInput)) {
							GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
							return;
						}
					}
					showDataLoadingProgress();
					new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), folderNameInput);

					dialog.dismiss();
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * OK resets the index and starts the chain that matches the operation; Cancel leaves with
	 * RESULT_CANCELED.
	 */
	private final View.OnClickListener fileOperateClick = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.buttonUploadOK) {
				showDataLoadingProgress();
				if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
					uploadIndex = 0;
					boolUploadFailed = false;
					uploadFileTask();
				} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
					moveIndex = 0;
					moveFileTask();
				}
			} else if (v.getId() == R.id.buttonUploadCancel) {
				goBackForResult(false);
			}
		}
	};

	/**
	 * Index into filePathArray for the running upload chain, set to 0 when OK is pressed and
	 * advanced by handler cases 120 and 402.
	 */
	private int uploadIndex = -1;
	/**
	 * Set by any failed upload in the batch; it decides between the success toast with RESULT_OK
	 * and a quiet RESULT_CANCELED.
	 */
	private boolean boolUploadFailed = false;
	/**
	 * Index into listOperationDatas for the running move chain, advanced by handler cases 150 and
	 * 405.
	 */
	private int moveIndex = -1;
	/**
	 * Set by the loading dialog's cancel button or message 777; checked at the start of each task
	 * step and cleared whenever the loading dialog is shown again.
	 */
	private boolean boolCancelLoading = false;
	/**
	 * Id of the latest listing request; replies carrying an older id are ignored.
	 */
	private int listRequestId = 0;
	private boolean boolLoggedIn;

	/**
	 * Uploads filePathArray[uploadIndex] into the current folder. Files that no longer exist are
	 * skipped at once. A null or empty array, or an index past the end, finishes the batch, with
	 * the success toast and RESULT_OK only when no upload failed.
	 */
	private void uploadFileTask(){
		try {
			if (boolCancelLoading) {
				return;
			}
			// When the network check fails, the step does nothing and the index stays where it is.
			if (checkNetworkAvailable(true)) {
				if(filePathArray!=null && filePathArray.length>0 && filePathArray.length>uploadIndex && uploadIndex >=0) {
					File fileToUpload = new File(filePathArray[uploadIndex]);
					if(fileToUpload.exists()){
						// Only one request is outstanding at a time; its reply advances the index
						// and re-enters this method.
						new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileUpload(currentParentIds.get(0), fileToUpload);
					}else{
						uploadIndex++;
						uploadFileTask();
					}
				}else{
					hideDataLoadingProgress();
					if (!boolUploadFailed) {
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
					}
					goBackForResult(!boolUploadFailed);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves listOperationDatas[moveIndex] into the current folder, one item per call, and finishes
	 * once the index passes the end or the list is null or empty.
	 */
	private void moveFileTask(){
		try {
			if (boolCancelLoading) {
				return;
			}
			if(listOperationDatas !=null  && listOperationDatas.size()>0 && listOperationDatas.size()>moveIndex &&moveIndex >=0){
				new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileMove(listOperationDatas.get(moveIndex),currentParentIds.get(0));
			}else{
				// No failure flag is kept for moves, so reaching the end always shows success and
				// returns RESULT_OK.
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				goBackForResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the dialog once and reuses it. Clearing the cancel flag here means a cancel from an
	 * earlier operation cannot block a new one.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
				// Not cancelable by back or outside touch; the dialog's own cancel button is the
				// only way out, and it also sets the cancel flag.
				builder.setTitle("").setCancelable(false);
				mCustomDialogLoading = builder.create();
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
	 * Hides any loading UI, then opens the login screen only when the network is available.
	 */
	private void loginOneDrive(){
		hideDataLoadingProgress();
		if (!checkNetworkAvailable(true)){
			return;
		}
		Intent intent = new Intent(mContext, LoginOneDriveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath",getResources().getString(R.string.CAD_Help_Help));
		// Request code 140 is not read in onActivityResult; the listing reloads after login
		// through the event handled in onReceiveEvent.
		startActivityForResult(intent, 140);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		final int code = event.getCode();
		// On this event code the login state is re-read, and the current folder is reloaded only
		// if the user is now logged in.
		if (code == 6710886) {
			boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
			if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
				getOneDriveModel(currentParentIds.get(0));
			}
		}
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
