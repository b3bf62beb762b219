/*
 * Lets the user pick a destination folder in a cloud file listing, then either uploads a batch of
 * local files into it or moves a batch of cloud files into it, chosen by the operation name passed
 * in the launching Intent. Folder navigation keeps a stack of folder ids in currentParentIds whose
 * head, index 0, is the folder on screen. Each listing request goes through BaseAPI, and its
 * callback posts a numbered message to handlerMain, which rebuilds the display list through
 * formatMyCloudData and swaps in a fresh adapter. Uploads and moves run one item at a time: each
 * callback posts a success or failure code, the handler advances uploadIndex or moveIndex and
 * calls the task method again, and once the index passes the end the activity finishes with
 * RESULT_OK.
 */
package com.brivato.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.debugTools.debugTool;
import com.brivato.ApplicationStone;
import com.brivato.http.BaseAPI;
import com.brivato.http.xUtilsCallBackCommon;
import com.brivato.http.xUtilsCallBackProgress;
import com.brivato.model.FileModel_NetworkDisk;
import com.brivato.model.MyCloudFile;
import com.brivato.model.MyCloudFileRS;
import com.brivato.model.MyCloudResponse;
import com.brivato.sharedpreferences.AppSharedPreferences;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.tools.DateUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.NetworkUtils;
import com.stone.tools.ViewUtils;
import com.stone.ui.view.CustomDialogEdit;
import com.stone.ui.view.CustomDialogProgressLoading;
import com.stone.ui.view.CustomDialogProgressTask;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback.Cancelable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The result code tells the caller whether a batch ran through to its end (RESULT_OK) or the
 * screen was left with Back or Cancel (RESULT_CANCELED).
 */
public class NetworkDiskFolderActivity extends BaseActivity {
	private final static String				TAG			= NetworkDiskFolderActivity.class.getSimpleName();

	/**
	 * Request codes matched in onActivityResult against the requestCode of a returning activity.
	 */
	private static final int				LOGIN_PAGE	= 101;
	private static final int				FILE_OPEN	= 102;
	private static final int				FILE_COPY	= 103;

	private Context							mContext;
	private SwipeRefreshLayout				swipeRefreshLayout;
	private ListView						listViewMyCloudFiles;
	private NetworkFileModelsAdapter		m_NetworkFileModelsAdapter;

	/**
	 * Stack of cloud folder ids with the current folder at index 0; "0" is pushed in onCreate as
	 * the root, and opening a folder pushes its id at the front.
	 */
	private List<String>					currentParentIds			= new ArrayList<String>();
	/**
	 * Raw entries of the last listing; formatMyCloudData turns them into
	 * listFileModel_NetworkDisks, so the list can be rebuilt without a new request.
	 */
	private List<MyCloudFile>				m_ListMyCloudFiles			= new ArrayList<MyCloudFile>();

	private Button							buttonBack;
	private Button							buttonFolderNew;
	private TextView						textViewHomeTitle;

	/**
	 * Shown as the title and also compared with the localized "upload" and "move" strings to
	 * decide what the toolbar's action button does.
	 */
	private String							fileOperationName;

	/**
	 * Local file paths to upload, walked in order by uploadFilesTask; null when the Intent has no
	 * "filePathArray" extra.
	 */
	private String[]						filePathArray				= null;
	/**
	 * Display models built by formatMyCloudData; the adapter, the item click listener and
	 * isFolderNameExist all index into this same list, so their positions line up.
	 */
	public List<FileModel_NetworkDisk>		listFileModel_NetworkDisks;
	/**
	 * Cloud files to move into the chosen folder, read from the Intent; moveNetworkFilesTask picks
	 * item moveIndex from it.
	 */
	public List<FileModel_NetworkDisk>		listOperationDatas;

	// loading
	private CustomDialogProgressLoading		mCustomDialogProgressLoading;
	// progress
	private CustomDialogProgressTask		mCustomDialogProgressTask;

	private View							viewToolBar_Local;

	// httpcancelable
	private Cancelable						mHttpCancelable;

	// Handler
	private Handler							handlerMain					= new Handler() {
																			@Override
																			public void handleMessage(Message msg) {
																				switch (msg.what) {
																					case 200:
																					{
																						try {
																							// Reset first, so that if the cast throws the screen
																							// still shows an empty list instead of the previous
																							// folder's entries.
																							m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
																							if (msg.obj != null) {
																								List<MyCloudFile> listTemp = (List<MyCloudFile>) msg.obj;
																								m_ListMyCloudFiles = listTemp;
																							}
																						} catch (Exception e) {
																							e.printStackTrace();
																						}
																						formatMyCloudData();
																						hideLoadingProgress();

																						// The bottom toolbar is shown once a listing has been
																						// handled; the 210 path shows it too, so an empty
																						// folder still offers upload and move.
																						viewToolBar_Local.setVisibility(View.VISIBLE);
																					}
																						break;
																					// Posted both for an empty folder and for a failed
																					// request, so either way the list is cleared and the
																					// toolbar appears.
																					case 210:
																					{
																						m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
																						formatMyCloudData();
																						hideLoadingProgress();
																						viewToolBar_Local.setVisibility(View.VISIBLE);
																					}
																						break;
								
																					// After a folder is created, the current folder is
																					// listed again so the new folder shows up.
																					case 220:
																						hideLoadingProgress();
																						getFolderList(currentParentIds.get(0));
																						break;
																					// A failed creation only closes the loading dialog;
																					// the listing is left as it was.
																					case 230:
																						hideLoadingProgress();
																						break;
																					case 300:
																					{
																						try {
																							uploadIndex++;

																							// The success toast fires only once the index has
																							// reached the end. Example: with 2 paths, the second
																							// success raises uploadIndex to 2, 2 <= 2 holds, the
																							// toast shows, and uploadFilesTask then takes its
																							// finishing branch.
																							if (filePathArray != null && filePathArray.length > 0 && filePathArray.length <= uploadIndex && uploadIndex >= 0) {
																								ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.toast_success));
																							}

																							uploadFilesTask();
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																					}
																						break;
																					// A failed upload still advances the index, so one
																					// bad file does not stop the rest of the batch.
																					case 310:
																					{
																						try {
																							ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));

																							uploadIndex++;
																							uploadFilesTask();
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																					}
																						break;
																					// 移动
																					case 500:
																					{
																						try {
																							moveIndex++;

																							// Same end check as for uploads, against the number
																							// of files to move.
																							if (listOperationDatas != null && listOperationDatas.size() > 0 && listOperationDatas.size() <= moveIndex && moveIndex >= 0) {
																								ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.toast_success));
																							}

																							moveNetworkFilesTask();
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																					}
																						break;
																					// A failed move shows an error toast and still goes
																					// on to the next file.
																					case 510:
																					{
																						try {
																							ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.toast_error));

																							moveIndex++;
																							moveNetworkFilesTask();
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																					}
																						break;
																					default:
																						break;
																				}
																			}
																		};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.networkdiskfolder_activity);

		mContext = this;
		// This extra becomes the title and selects the batch action; the toolbar handler calls
		// equalsIgnoreCase on it, so the activity expects the extra to be present.
		fileOperationName = getIntent().getStringExtra("strNetworkDiskName");
		if (getIntent().hasExtra("filePathArray")) {
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		} else {
			filePathArray = null;
		}

		if (getIntent().hasExtra("listOperationDatas")) {
			listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
		} else {
			listOperationDatas = null;
		}

		// Seeds the stack with the root id so currentParentIds.get(0) always has a value and Back
		// can tell when it is at the root.
		currentParentIds.add(0, "0");

		initControl();

		// Without a network only a toast shows; no listing is requested, so the toolbar stays
		// hidden.
		if (showNetworkState()) {
			// 获取当前账号的网络归档列表
			if (AppSharedPreferences.getInstance().getLoginStatus()) {
				getMyCloudEntry(currentParentIds.get(0));
			} else {
				login();
			}
		}
	}

	/**
	 * Opens the login screen for a result; onActivityResult reloads the listing when it returns
	 * RESULT_OK.
	 */
	private void login() {
		Intent intent = new Intent(mContext, AccountLoginActivity.class);
		intent.putExtra("htmlpath", getResources().getString(R.string.helphtml));
		startActivityForResult(intent, LOGIN_PAGE);
	}

	@Override
	public boolean showNetworkState() {
		boolean result = true;
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ApplicationStone.getInstance().showToastPublicBottom(getString(R.string.toast_network));
			result = false;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards lifecycle events to the analytics library, paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Wires the views and listeners; any exception is printed and the rest of the wiring in the
	 * try block is skipped.
	 */
	private void initControl() {
		try {
			buttonBack = (Button) findViewById(R.id.buttonBack);
			buttonBack.setOnClickListener(myClickListener);
			buttonFolderNew = (Button) findViewById(R.id.buttonFolderNew);
			buttonFolderNew.setOnClickListener(myClickListener);
			textViewHomeTitle = (TextView) findViewById(R.id.textViewHomeTitle);
			textViewHomeTitle.setText(fileOperationName);

			listViewMyCloudFiles = (ListView) findViewById(R.id.listViewMyCloudFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewMyCloudFiles.setAdapter(m_NetworkFileModelsAdapter);
			listViewMyCloudFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only folders react to a tap; tapping a file does nothing here.
					boolean isDir = listFileModel_NetworkDisks.get(position).isDir();
					if (isDir) {
						String fileId = listFileModel_NetworkDisks.get(position).getFileId();
						// Pushing the folder id makes it the new head, and the listing call below
						// loads it.
						currentParentIds.add(0, fileId);
						getMyCloudEntry(currentParentIds.get(0));
					}
				}
			});

			// 下拉刷新
			swipeRefreshLayout = (SwipeRefreshLayout) ViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Pull-to-refresh starts disabled; the scroll listener turns it on only while the
			// first row is visible, so pulling down mid-list scrolls the list instead of
			// refreshing.
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayout.setRefreshing(true);
					// Refreshes the folder at the head of the stack.
					getMyCloudEntry(currentParentIds.get(0));
				}
			});
			// 监听滑动
			listViewMyCloudFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayout.setEnabled(true);
					} else {
						swipeRefreshLayout.setEnabled(false);
					}
				}
			});

			// 底部工具栏
			viewToolBar_Local = findViewById(R.id.viewToolBar_Local);
			// Hidden until handlerMain handles the first listing result (code 200 or 210).
			viewToolBar_Local.setVisibility(View.GONE);
			viewToolBar_Local.findViewById(R.id.buttonLocal_Upload).setOnClickListener(fileOperateClick);
			viewToolBar_Local.findViewById(R.id.buttonLocal_Cancel).setOnClickListener(fileOperateClick);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private View.OnClickListener	myClickListener	= new View.OnClickListener() {
												public void onClick(View v) {
													int id = v.getId();
													switch (id) {
														case R.id.buttonBack:
															try {
																// At the root the stack holds only "0", so Back
																// leaves with RESULT_CANCELED. Otherwise it pops one
																// level. Example: [b, a, 0] becomes [a, 0] and
																// folder a is listed.
																if (currentParentIds == null || currentParentIds.size() <= 1) {
																	backResult(false);
																} else {
																	if (currentParentIds.size() > 1) {
																		currentParentIds.remove(0);
																		getFolderList(currentParentIds.get(0));
																	}
																}
															} catch (Exception ex) {
																ex.printStackTrace();
															}
															break;
														case R.id.buttonFolderNew:
															showDialogFolderNew();
															break;
														default:
															break;
													}
												}
											};

	/**
	 * Sets the result code, then finishes through the application singleton and plays the
	 * slide-back animation.
	 */
	private void backResult(boolean boolSuccess) {
		if (boolSuccess) {
			setResult(RESULT_OK, null);
		} else {
			setResult(RESULT_CANCELED, null);
		}

		ApplicationStone.getInstance().finishActivity();
		overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
	}

	private void showDialogFolderNew() {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.newfolder)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Trimmed, so input made only of spaces counts as empty and is rejected with a
					// toast.
					String strDialogValue = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(strDialogValue)) {
						ApplicationStone.getInstance().showToastPublicBottom(getString(R.string.toast_fileinput));
					} else {
						// Checks only folders in the current listing, with a case-sensitive match;
						// a file of the same name does not block creation.
						if (isFolderNameExist(strDialogValue)) {
							ApplicationStone.getInstance().showToastPublicBottom(getString(R.string.toast_fileexist));
						} else {
							// 创建新文件夹
							getFolderNew(currentParentIds.get(0), strDialogValue);

							// Only a valid, new name dismisses the dialog here; the two toast
							// branches do not call dismiss.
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
			dialogEdit.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Linear scan of the displayed models; returns false when no listing has been built yet.
	 */
	private boolean isFolderNameExist(String folderName) {
		if (listFileModel_NetworkDisks != null) {
			for (FileModel_NetworkDisk fileData : listFileModel_NetworkDisks) {
				if (fileData.isDir() && folderName.equals(fileData.getFileName())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored, so a cancelled login leaves the list empty.
		if (resultCode == RESULT_OK) {
			if (requestCode == LOGIN_PAGE) {
				getMyCloudEntry(currentParentIds.get(0));
			} else if (requestCode == FILE_OPEN) {
				if (data != null) {
					boolean boolOpenOrSaveAs = data.getBooleanExtra("EditStatus", false);
					if (boolOpenOrSaveAs) {
						formatMyCloudData();
					}
				}
			}
		}
	}

	/**
	 * The loading dialog is built once and reused; it is cancelable, so the user can dismiss it
	 * while a request is still running.
	 */
	private void showLoadingProgress() {
		try {
			if (mCustomDialogProgressLoading == null) {
				mCustomDialogProgressLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(true).create();
			}
			mCustomDialogProgressLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideLoadingProgress() {
		if (mCustomDialogProgressLoading != null) {
			mCustomDialogProgressLoading.dismiss();
		}
	}

	/**
	 * 显示进度条
	 */
	private void showProgressTask(String title, String message) {
		// Built once; the cancel listener attached here stays in place for every later upload.
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String messageAll) {
						hideProgressTask();
						hideLoadingProgress();

						if (mHttpCancelable != null) {
							// An index far past any array length means that when a later 300/310
							// message raises it again, uploadFilesTask takes its finishing branch
							// instead of starting the next file.
							uploadIndex = 1000;// 上传中断
							mHttpCancelable.cancel();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(message);
			mCustomDialogProgressTask.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * 获取网络归档列表、文件列表
	 * 
	 * @param strNetworkDir
	 */
	private void getMyCloudEntry(String strNetworkDir) {
		// Lists the folder at the head of currentParentIds when logged in, or opens login
		// otherwise; callers pass that same head id.
		try {
			if (AppSharedPreferences.getInstance().getLoginStatus()) {
				getFolderList(currentParentIds.get(0));
			} else {
				login();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 格式化网络数据 把网络数据转化成本地数据
	 */
	private void formatMyCloudData() {
		try {
			// Stops the pull-to-refresh spinner whatever started the reload.
			swipeRefreshLayout.setRefreshing(false);
			if (m_ListMyCloudFiles == null) {
				m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
			}

			listFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			// Each MyCloudFile becomes one FileModel_NetworkDisk in server order; nothing is
			// sorted.
			for (MyCloudFile ent : m_ListMyCloudFiles) {
				// 跳过该名称的文件夹
				if (ent.getName().equalsIgnoreCase("\u56fe\u7eb8\u4ea4\u6613") && ent.isDir()) {
					continue;
				}

				String parentId = ent.getParentId();
				String fileId = ent.getId();
				String fileName = ent.getName();
				String filePath = "";
				String fileIcon = "";
				// The date shown for each entry is the moment this list is built, not a value read
				// from the entry.
				long fileDate = System.currentTimeMillis();
				Date date = new Date(fileDate);
				String fileDateShow = DateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(date);
				// Prefers getFileSize when positive and otherwise falls back to getSize. Example:
				// fileSize 0 and size 2048 gives 2048.
				long fileSize = ent.getFileSize() > 0 ? ent.getFileSize() : ent.getSize();
				String fileSizeShow = FileUtils.formatFileSize(fileSize);
				String fileType = TextUtils.isEmpty(ent.getType()) ? "" : ent.getType();
				// A non-empty type is appended as an extension. Example: name "plan" with type
				// "dwg" is displayed as "plan.dwg".
				if (!TextUtils.isEmpty(fileType)) {
					fileName = fileName + "." + fileType;
				}

				boolean isDir = ent.isDir();

				// Every entry gets state 0 and isDownload false, so getView always takes its
				// folder/network icon branch and the not-downloaded state icon.
				int fileState = 0;
				boolean isDownload = false;
				if (isDownload) {
					fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
				}

				FileModel_NetworkDisk fileData = new FileModel_NetworkDisk();
				fileData.setParentId(parentId);
				fileData.setFileId(fileId);
				fileData.setFileName(fileName);
				fileData.setFileIcon(fileIcon);
				fileData.setFilePath(filePath);
				// No local or network path is stored, so selections in the adapter record empty
				// strings as paths.
				fileData.setFilePath_network("");
				fileData.setFileDate(fileDate);
				fileData.setFileDateShow(fileDateShow);
				fileData.setFileSize(fileSize);
				fileData.setFileSizeShow(fileSizeShow);
				fileData.setFileType(fileType);
				fileData.setFileState(fileState);
				fileData.setDir(isDir);
				fileData.setDownload(isDownload);
				listFileModel_NetworkDisks.add(fileData);
			}

			// A new adapter is created for every rebuild, which also clears its checkbox selection
			// lists.
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewMyCloudFiles.setAdapter(m_NetworkFileModelsAdapter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 创建新文件夹
	 * 
	 * @param parentId
	 * @param folderName
	 */
	private void getFolderNew(String parentId, String folderName) {
		// 记录数据
		JNIMethodCall.DataAnalysis("MyCloud_CreateFolder", 0, 1);

		// The loading dialog is closed by the handler on code 220 or 230.
		showLoadingProgress();
		BaseAPI.getFolderNew(parentId, folderName, folderName, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				boolean success = false;
				try {
					MyCloudResponse myCloudResp = JSON.parseObject(result, MyCloudResponse.class);
					// A response counts as success only when its code is the string "0"; anything
					// else, or a null parse, posts 230.
					if (myCloudResp != null && myCloudResp.getCode().equalsIgnoreCase("0")) {
						success = true;
					}
				} catch (Exception ex) {
					// A parse failure shows an error toast and still posts 230, so the loading
					// dialog is closed.
					ApplicationStone.getInstance().showToastPublicBottom(mContext.getResources().getString(R.string.toast_error));
				}

				if (success) {
					Message message = handlerMain.obtainMessage();
					message.what = 220;
					message.obj = "";
					handlerMain.sendMessage(message);
				} else {
					Message message = handlerMain.obtainMessage();
					message.what = 230;
					message.obj = "";
					handlerMain.sendMessage(message);
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				debugTool.e("getFolderNew", throwable.getMessage());
				ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
				Message message = handlerMain.obtainMessage();
				message.what = 230;
				message.obj = "";
				handlerMain.sendMessage(message);
			}
		});
	}

	/**
	 * 获取文件夹列表
	 * 
	 * @param parentId
	 */
	private void getFolderList(String parentId) {
		// Shows the loading dialog; the handler closes it on code 200 or 210.
		showLoadingProgress();
		BaseAPI.getFolderList(parentId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				List<MyCloudFile> listFiles = null;
				try {
					MyCloudResponse myCloudResp = JSON.parseObject(result, MyCloudResponse.class);
					if (myCloudResp != null && myCloudResp.getCode().equalsIgnoreCase("0")) {
						MyCloudFileRS rs = JSON.parseObject(myCloudResp.getRs(), MyCloudFileRS.class);
						// A zero count is treated like an empty folder even if subfolders were
						// returned, so code 210 is posted.
						if (rs != null && rs.getCount() > 0) {
							listFiles = rs.getSubFolders();
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Only a non-empty list is sent as code 200 with the list as msg.obj; every other
				// outcome sends 210.
				if (listFiles != null && listFiles.size() > 0) {
					Message message = handlerMain.obtainMessage();
					message.what = 200;
					message.obj = listFiles;
					handlerMain.sendMessage(message);
				} else {
					Message message = handlerMain.obtainMessage();
					message.what = 210;
					message.obj = "";
					handlerMain.sendMessage(message);
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				debugTool.e("getFolderList", throwable.getMessage());
				// A request error also ends as code 210, so the user sees an empty folder after
				// the toast.
				ApplicationStone.getInstance().showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
				Message message = handlerMain.obtainMessage();
				message.what = 210;
				message.obj = "";
				handlerMain.sendMessage(message);
			}
		});
	}

	// ================== 底部菜单 ==================
	private View.OnClickListener	fileOperateClick	= new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														int id = v.getId();
														if (id == R.id.buttonLocal_Upload) {
															if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
																// Starting from 0 is what lets uploadFilesTask pass
																// its index >= 0 check.
																uploadIndex = 0;
																uploadFilesTask();
															} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
																moveIndex = 0;
																moveNetworkFilesTask();
															}
														} else if (id == R.id.buttonLocal_Cancel) {
															backResult(false);
														}
													}
												};

	/**
	 * Both indexes stay -1 until a batch starts, and the task methods need them to be at least 0.
	 */
	private int	uploadIndex	= -1;
	private int	moveIndex	= -1;

	/**
	 * 批量上传
	 */
	private void uploadFilesTask() {
		try {
			if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
				File file = new File(filePathArray[uploadIndex]);
				// A missing file is skipped at once by recursion. Example: [a (missing), b] at
				// index 0 skips to index 1 and uploads b.
				if (file.exists()) {
					getDrawingNew(currentParentIds.get(0), file.getName(), file.getPath());
				} else {
					// 文件不存在时跳过，继续下一个
					uploadIndex++;
					uploadFilesTask();
				}
			} else {
				// Reached after the last file, after a cancel, or when there was nothing to
				// upload; in every case the activity finishes with RESULT_OK.
				hideProgressTask();
				backResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传文件
	 * 
	 * @param parentId
	 * @param fileName
	 * @param filePath
	 */
	private void getDrawingNew(String parentId, String fileName, final String filePath) {
		// 记录数据
		JNIMethodCall.DataAnalysis("MyCloud_Upload", 0, 1);

		// Shows the horizontal progress dialog titled with the file name; onLoading updates it
		// while the upload runs.
		showProgressTask(mContext.getResources().getString(R.string.upload), fileName);
		// The handle is kept so the progress dialog's cancel button can abort this upload.
		mHttpCancelable = BaseAPI.getDrawingNew(parentId, fileName, filePath, new xUtilsCallBackProgress<String>() {
			@Override
			public void onSuccess(String result) {
				boolean success = false;
				try {
					MyCloudResponse myCloudResp = JSON.parseObject(result, MyCloudResponse.class);
					if (myCloudResp != null && myCloudResp.getCode().equalsIgnoreCase("0")) {
						success = true;
						// A local backup is made only after the server reports success, and before
						// code 300 is posted.
						backupDownloadFiles(filePath);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (success) {
					Message message = handlerMain.obtainMessage();
					message.what = 300;
					handlerMain.sendMessage(message);
				} else {
					Message message = handlerMain.obtainMessage();
					message.what = 310;
					handlerMain.sendMessage(message);
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				debugTool.d("getDrawingNew......", "=============" + current + "/" + total);
				// Forwards byte counts to the progress dialog, which showProgressTask created just
				// before this request.
				mCustomDialogProgressTask.setProgress(total, current);// 更新进度
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				debugTool.e("getDrawingNew", throwable.getMessage());
				Message message = handlerMain.obtainMessage();
				message.what = 310;
				handlerMain.sendMessage(message);
			}
		});
	}

	/**
	 * 备份已上传的文件
	 * 
	 * @param filePath
	 */
	private void backupDownloadFiles(String filePath) {
		// Copies the uploaded file into the app backup root, then renames the copy to its MD5 plus
		// ".bak". Example: /sd/a.dwg is copied as backupRoot + "a.dwg" and renamed to the MD5 of
		// that file followed by ".bak". The MD5 is taken from the original path before copying.
		String fileName = FileUtils.getFileName(filePath);
		String fileMD5 = FileUtils.getFileMD5(filePath);
		String strAppBackupRoot = ApplicationStone.getInstance().getAppBackupPathRoot();
		FileUtils.copyFileTo(filePath, strAppBackupRoot);
		FileUtils.renameFile(strAppBackupRoot + fileName, fileMD5 + ".bak");
	}

	/**
	 * 批量移动
	 */
	private void moveNetworkFilesTask() {
		try {
			// Moves file moveIndex into the folder now on screen; past the end, or with no list,
			// it closes the loading dialog and finishes with RESULT_OK.
			if (listOperationDatas != null && listOperationDatas.size() > 0 && listOperationDatas.size() > moveIndex && moveIndex >= 0) {
				getDrawingMove(listOperationDatas.get(moveIndex).getFileId(), currentParentIds.get(0));
			} else {
				hideLoadingProgress();
				backResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动
	 * 
	 * @param fileId
	 * @param movetoId
	 */
	private void getDrawingMove(String fileId, String movetoId) {
		// 记录数据
		JNIMethodCall.DataAnalysis("MyCloud_Move", 0, 1);

		// Each move reuses the loading dialog rather than the progress dialog, which is why the
		// finishing branch hides the loading dialog.
		showLoadingProgress();
		BaseAPI.getDrawingMove(fileId, movetoId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				boolean success = false;
				try {
					MyCloudResponse myCloudResp = JSON.parseObject(result, MyCloudResponse.class);
					// Same success rule as the other requests: only code "0" posts 500, everything
					// else posts 510.
					if (myCloudResp != null && myCloudResp.getCode().equalsIgnoreCase("0")) {
						success = true;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (success) {
					Message message = handlerMain.obtainMessage();
					message.what = 500;
					handlerMain.sendMessage(message);
				} else {
					Message message = handlerMain.obtainMessage();
					message.what = 510;
					handlerMain.sendMessage(message);
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				debugTool.e("getDrawingDelete", throwable.getMessage());
				Message message = handlerMain.obtainMessage();
				message.what = 510;
				handlerMain.sendMessage(message);
			}
		});
	}

	/**
	 * Reads the activity's listFileModel_NetworkDisks directly, so the list shown changes whenever
	 * that field is replaced and the adapter is reset.
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter {
		/**
		 * Checkbox selections kept as matching positions and file paths; a new adapter starts with
		 * both empty.
		 */
		private List<String>	selectFilePath	= new ArrayList<String>();
		private List<Integer>	selectPosition	= new ArrayList<Integer>();

		public NetworkFileModelsAdapter() {
			super();
		}

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		public List<Integer> getSelectPosition() {
			return selectPosition;
		}

		public void clearSelect() {
			selectFilePath.clear();
			selectPosition.clear();
		}

		@Override
		public int getCount() {
			return listFileModel_NetworkDisks != null ? listFileModel_NetworkDisks.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a model; callers read
			// listFileModel_NetworkDisks by position instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			public CheckBox		checkBoxFileSelect;
			public ImageView	imageViewFileIcon;
			public TextView		textViewFileName;
			public TextView		textViewFileDate;
			public TextView		textViewFileSize;
			public ImageView	imageViewFileState;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder = null;
				// Views are inflated and listeners attached only for new rows; recycled rows reuse
				// the ViewHolder stored in the tag.
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.networkdisk_listitem, null);
					holder = new ViewHolder();
					holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

					final ViewHolder viewHolder = holder;

					View.OnClickListener clickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v == viewHolder.checkBoxFileSelect) {
								// The tag holds the row's current position, set again on every
								// getView call, so a recycled row toggles the right entry.
								int pos = Integer.parseInt(v.getTag().toString());
								String filePath = listFileModel_NetworkDisks.get(pos).getFilePath();
								// The tag is the Integer set in getView, so contains and
								// remove(Object) match the value rather than treating it as an
								// index.
								if (selectPosition.contains(v.getTag())) {
									selectPosition.remove(v.getTag());
									selectFilePath.remove(filePath);
								} else {
									selectPosition.add(pos);
									selectFilePath.add(filePath);
								}
								Collections.reverse(selectPosition);
								Collections.reverse(selectFilePath);
							} else if (v == viewHolder.imageViewFileState) {
								// The tag holds the row's int state; its text is matched against
								// "0" to "5" to append the explanation text.
								String fileState = v.getTag().toString();
								String msg = getString(R.string.networkdiskstate_explain);
								if (fileState.equalsIgnoreCase("0")) {
									msg += getString(R.string.networkdiskstate_0);
								} else if (fileState.equalsIgnoreCase("1")) {
									msg += getString(R.string.networkdiskstate_1);
								} else if (fileState.equalsIgnoreCase("2")) {
									msg += getString(R.string.networkdiskstate_2);
								} else if (fileState.equalsIgnoreCase("3")) {
									msg += getString(R.string.networkdiskstate_3);
								} else if (fileState.equalsIgnoreCase("4")) {
									msg += getString(R.string.networkdiskstate_4);
								} else if (fileState.equalsIgnoreCase("5")) {
									msg += getString(R.string.networkdiskstate_5);
								}
								ApplicationStone.getInstance().showToastPublicBottom(msg);
							}
						}
					};

					holder.checkBoxFileSelect.setOnClickListener(clickListener);
					holder.imageViewFileState.setOnClickListener(clickListener);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// 显示数据
				String filePath = listFileModel_NetworkDisks.get(position).getFilePath();
				String fileIcon = listFileModel_NetworkDisks.get(position).getFileIcon();
				String fileName = listFileModel_NetworkDisks.get(position).getFileName();
				String fileDateShow = listFileModel_NetworkDisks.get(position).getFileDateShow();
				String fileSizeShow = listFileModel_NetworkDisks.get(position).getFileSizeShow();
				int fileState = listFileModel_NetworkDisks.get(position).getFileState();
				boolean isDownload = listFileModel_NetworkDisks.get(position).isDownload();
				boolean isDir = listFileModel_NetworkDisks.get(position).isDir();

				// 下载过的文件显示文件图标
				if (isDownload) {
					if (TextUtils.isEmpty(filePath)) {
						filePath = ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName;
					}
					String fileType = FileUtils.getFileExtensionNoPoint(filePath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
						if (FileUtils.isFileExist(fileIcon)) {
							String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
							imageLoader.displayImage(mPath, holder.imageViewFileIcon, options_dwg);
						} else {
							holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
						}
					} else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
						holder.imageViewFileIcon.setImageResource(R.drawable.icon_font);
					} else {

						if (fileType.equalsIgnoreCase("pdf")) {
							holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
						} else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
							holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_image);
						}
					}
				} else {
					if (isDir) {
						holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
					} else {
						holder.imageViewFileIcon.setImageResource(R.drawable.network_files);
					}
				}

				// The checkbox is always hidden here, but its checked state is still restored from
				// selectPosition for recycled rows.
				holder.checkBoxFileSelect.setVisibility(View.GONE);
				holder.checkBoxFileSelect.setTag(position);
				holder.checkBoxFileSelect.setChecked(false);
				if (selectPosition.contains(position)) {
					holder.checkBoxFileSelect.setChecked(true);
				}
				holder.textViewFileName.setText(fileName);
				holder.textViewFileDate.setText(fileDateShow);
				holder.textViewFileSize.setText(fileSizeShow);
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(fileState);
				// Folders show neither a size nor a state icon.
				if (isDir) {
					holder.textViewFileSize.setText("");
					holder.imageViewFileState.setVisibility(View.GONE);
				} else {
					// 根据文件状态显示对应的图标
					switch (fileState) {
						case 0: // 未下载
							holder.imageViewFileState.setImageResource(R.drawable.network_state_network);
							break;
						case 1: // 已下载
							holder.imageViewFileState.setImageResource(R.drawable.network_state_download);
							break;
						default:
							holder.imageViewFileState.setImageResource(R.drawable.network_state_sync);
							break;
					}
				}

				convertView.setTag(holder);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return convertView;
		}
	}
}
