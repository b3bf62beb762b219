/*
 * Runs a picker screen that lets the user browse storage folders or a recent-files list, choose
 * one or more files and hand them back to the caller through setResult. onCreate reads the intent
 * extras, builds the header, list and breadcrumb bar, and then either loads at once or first goes
 * through the storage-permission prompts. getLocalFileModels rebuilds the breadcrumb and lists the
 * folder on a background thread, and handlerMain receives the result on the main thread, then
 * counts, sorts and shows the rows. The selection lives in m_ListFileModelSelected and is matched
 * by path. refreshFileModelSelected keeps the select-all box, count and title in step with it, and
 * goBackForResult packs it into the result intent.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class FileSelectActivity extends BaseActivity {

	/**
	 * Keys for the intent extras read in onCreate. EXTRA_FILE_SELECT_TYPE is also put back into
	 * the result intent, so the caller can tell which mode answered.
	 */
	public static final String EXTRA_FILE_COUNT_MAX = "extra_file_count_max";
	public static final String EXTRA_FILE_SELECT_TYPE = "extra_file_select_type";
	public static final String EXTRA_FILE_SELECT_ROOT = "extra_file_select_root";
	public static final String EXTRA_FILE_CHECKBOX_SHOW = "extra_file_checkbox_show";
	public static final String EXTRA_FROM_CHAT_FILE_SHOW = "extra_from_chat_file_show";
	public static final String EXTRA_OCF_FILE_SHOW = "EXTRA_OCF_FILE_SHOW";
	public static final String EXTRA_UPLOAD_NEW_VERSION_FILE_TYPE = "EXTRA_UPLOAD_NEW_VERSION_FILE_TYPE";
	private Context mContext;
	private MikyouCommonDialog beforPermissionsDialog;
	private int mSelectFileCountMAX = 1000;
	/**
	 * Rows now shown, in the order the adapter shows them. formatFileModels replaces the whole
	 * list with each sorted load result, so a ListView position indexes straight into it.
	 */
	private List<FileModel> m_ListFileModels = null;
	/**
	 * Current selection. Membership is tested by file path through GCFileUtils.isCompareFiles, not
	 * by object identity. A reload builds new FileModel objects, and rows that were picked before
	 * still show as checked.
	 */
	private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
	private ListView listViewFolders;
	private QuickAdapter<FileModel> mQuickAdapter;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private String strPageTitle = "";
	/**
	 * Mode string taken from EXTRA_FILE_SELECT_TYPE, and never null after onCreate. It picks the
	 * page title, the lister and filter in getLocalFileModels, the sort order, the header layout
	 * and the shape of the result intent.
	 */
	private String fileOperateType = "";
	/**
	 * Folder being listed. It starts from EXTRA_FILE_SELECT_ROOT or the storage root. Folder-row
	 * taps, breadcrumb taps and the back arrow change it, and new folders are created inside it.
	 */
	private String strFolderPathSelected = "";
	private LinearLayout radioGroupFileOperation;
	private TextView textViewSelectCount;
	private CheckBox checkBoxSelectAll;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private ImageView imageViewFolderBack;

	/**
	 * Set from EXTRA_FILE_CHECKBOX_SHOW, default true, and forced to false in "lin" mode. When it
	 * is false, tapping a file returns that one file at once.
	 */
	private boolean isShowCheckBoxSelect;
	/**
	 * Edit mode, switched by the manage button, or by the right header button in non-recent
	 * checkbox modes. Outside the recent modes, row checkboxes only show while this is true.
	 */
	private boolean isShowEditMode;
	private boolean isShowFromChatFile;
	private boolean isShowOcfFile;

	private RecyclerView mRecyclerView;
	private final String strOpenFilePath = "";
	private String strNewSaveFilePath = "";
	/**
	 * The first onResume follows onCreate, which has already loaded or asked for permission.
	 * Skipping it stops a second load on start.
	 */
	private boolean isLoadFirst = true;
	/**
	 * Row tap handler. The bounds check drops taps on a position past the current list. A path
	 * that is not a regular file on disk, a deleted one included, is treated as a folder and
	 * navigated into.
	 */
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && m_ListFileModels.size() > position) {
				String strFilePath = m_ListFileModels.get(position).getFilePath();
				if (new File(strFilePath).isFile()) {
					final File f = new File(strFilePath);
					// In "lin" mode a file whose name ends in ".lin" replaces the selection and
					// returns at once. Other files in that mode fall through to the general
					// branch.
					if ("lin".equals(fileOperateType)
							&& f.getName().endsWith(".lin")) {
						m_ListFileModelSelected.clear();
						m_ListFileModelSelected.add(m_ListFileModels.get(position));
						goBackForResult(m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0);
					} else {
						// Taps toggle membership only when checkboxes are enabled and either a
						// recent mode or edit mode is active. Otherwise the tapped file alone
						// becomes the result.
						if (isShowCheckBoxSelect && ("recent".equalsIgnoreCase(fileOperateType) || "recent_pdf".equalsIgnoreCase(fileOperateType) || isShowEditMode)) {
							if (checkFileModelSelected(m_ListFileModels.get(position))) {
								removeFileModelSelected(m_ListFileModels.get(position));
							} else {
								addFileModelSelected(m_ListFileModels.get(position));
							}
						} else {
							m_ListFileModelSelected.clear();
							m_ListFileModelSelected.add(m_ListFileModels.get(position));
							goBackForResult(m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0);
						}
					}
				} else {
					strFolderPathSelected = strFilePath;
					getLocalFileModels(true, strFolderPathSelected);
				}
			}
		}
	};
	/**
	 * OK returns a result only when something is selected. With an empty selection it closes as
	 * cancelled, the same as the Cancel button.
	 */
	private final View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonSelectFileOK) {
				goBackForResult(m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0);
			} else if (v.getId() == R.id.buttonSelectFileCancel) {
				goBackForResult(false);
			}
		}
	};
	/**
	 * Number of folder rows in the last loaded list. For example, 3 folders and 5 files make 8
	 * rows, and refreshFileModelSelected ticks select-all once 8 - 3 = 5 files are selected.
	 */
	private int intFolderCount=0;
	/**
	 * Set by the loading dialog's cancel button. The background lister checks it before posting,
	 * so a cancelled load's result is dropped. It is reset whenever showDataLoadingProgress runs.
	 */
	private boolean boolCancelLoading = false;
	/**
	 * Main-thread receiver. Message 100 carries a finished listing in obj, and 400 closes the
	 * loading dialog when starting a load threw. 200 and 201 report a save result, and for 200 obj
	 * holds the saved path.
	 */
	private final Handler handlerMain = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				try {
					hideDataLoadingProgress();
					List<FileModel> m_ListFileModels_Temp = new ArrayList<FileModel>();
					if (msg.obj != null) {
						// obj is the List<FileModel> built in getLocalFileModels, so this
						// unchecked cast holds for messages sent from there.
						m_ListFileModels_Temp = ((List<FileModel>) msg.obj);
					}
					// folders are counted so that "select all" only compares files
					intFolderCount = 0;
					for (FileModel item : m_ListFileModels_Temp) {
						if (item.isDir()) {
							intFolderCount++;
						}
					}
					// Thumbnail loading is handed the list before formatFileModels sorts it and
					// passes it to the adapter.
					loadLocalThumbnailPic(m_ListFileModels_Temp);
					formatFileModels(m_ListFileModels_Temp);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 400:
				try {
					hideDataLoadingProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 200:
				try{
					hideProgressLoadingWhite_Public();
					GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));
					// msg.obj carries the saved file's path, passed to the media-database scan
					// before the screen closes with RESULT_OK.
					GCFileUtils.scanMediaFileDataBase(mContext, msg.obj.toString());
					goBackForResult(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 201:
				try {
					hideProgressLoadingWhite_Public();
					GCToastUtils.showToastPublic(getString(R.string.toast_savefailed));
					goBackForResult(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * The adapter is created over the list object held at this moment. Later loads reach it
	 * through replaceAll in formatFileModels, not by reassigning the field alone.
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel item) {
				HelperHolderView(helper, item);
			}
		};
	}

	/**
	 * Binds one row. Checkbox rule: in checkbox mode, recent modes always show it and other modes
	 * show it only in edit mode, and it is hidden when checkboxes are off. Folder rows then hide
	 * the checkbox and size. File rows apply the rule again, because a recycled view may still
	 * carry a folder row's hidden state.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
		try {
			if (isShowCheckBoxSelect) {
				if ("recent".equalsIgnoreCase(fileOperateType)
						|| "recent_pdf".equalsIgnoreCase(fileOperateType)) {
					helper.setVisible(R.id.checkBoxFileSelect, true);
				} else {
					helper.setVisible(R.id.checkBoxFileSelect, isShowEditMode);
				}
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
			}
			helper.setVisible(R.id.imageViewFileDetail, false);
			if (item != null) {
				// The checked state is worked out from the selection by path on every bind, not
				// stored on the item.
				helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());

				if (CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())) {
					helper.setVisible(R.id.imageViewFileNoteIcon, true);
				} else {
					helper.setVisible(R.id.imageViewFileNoteIcon, false);
				}

				int resId = GCFileUtils.getFileIcon(item.isDir(), item.getFilePath());
				int fileIconSize = resId;
				helper.setImageResource(R.id.imageViewFileIcon, resId);
				// Reset to transparent first, so a recycled row does not keep the dark backdrop of
				// a previous dwg or 3D row.
				helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);

				// A dark rounded backdrop goes behind dwg-type files that have a thumbnail path,
				// and a separate backdrop behind 3D-type files. Folders never get either.
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName())
						&& !TextUtils.isEmpty(item.getFileIcon())
						&& !item.isDir()) {
					helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
				} else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName())
						&& !item.isDir()) {
					helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
				}

				// When a file has a thumbnail path, the image is loaded into the icon view over
				// the type icon set above.
				if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
					final File fileIcon = new File(item.getFileIcon());
					defaultLoadImage2View(mContext, fileIcon, helper.getView(R.id.imageViewFileIcon), fileIconSize, fileIconSize);
				}
				if (item.isDir()) {
					helper.setVisible(R.id.checkBoxFileSelect, false);
					helper.setVisible(R.id.textViewFileSize, false);
				}else{
					if (isShowCheckBoxSelect) {
						if ("recent".equalsIgnoreCase(fileOperateType)
								|| "recent_pdf".equalsIgnoreCase(fileOperateType)) {
							helper.setVisible(R.id.checkBoxFileSelect, true);
						} else {
							helper.setVisible(R.id.checkBoxFileSelect, isShowEditMode);
						}
					} else {
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}
					helper.setVisible(R.id.textViewFileSize, true);
				}

				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the header, select-all box, list, pull-to-refresh and OK/Cancel buttons, then creates
	 * the adapter. It must run before refreshFileModelSelected or any load, because those touch
	 * checkBoxSelectAll, textViewSelectCount, radioGroupFileOperation and swipeRefreshLayoutList.
	 */
	private void initControl() {
		try {
			showBaseHeader();
			getHeaderTextViewTitle().setText(strPageTitle);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBackForResult(false);
				}
			});
			getHeaderButtonRight().setText(getResources().getText(R.string.cancel));
			// The right header button has three roles. In recent checkbox modes it closes as
			// cancelled, and in other checkbox modes it switches edit mode. Without checkboxes it
			// opens the new-folder dialog after the storage-permission checks.
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isShowCheckBoxSelect) {
						if ("recent".equalsIgnoreCase(fileOperateType)
								|| "recent_pdf".equalsIgnoreCase(fileOperateType)) {
							goBackForResult(false);
						}else{
							isShowEditMode = !isShowEditMode;
							showEditMode();
						}
					}else{
						// Two permission routes. When the channel check passes, only the classic
						// storage permission is checked. Otherwise Android 11 and above first need
						// all-files access, and then hasPermissionStorage_Android11 decides. Until
						// a refusal is recorded, an explanation dialog comes before the system
						// request.
						if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
							if (GCPermissionUtils.hasPermissionStorage(mContext)) {
								// Even with permission, a new folder is offered only when the
								// current folder passes getFilePermissionFolderOperation;
								// otherwise a read-permission toast is shown.
								if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
									showDialogFolderNew();
								}else{
									GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
								}
							} else {
								if (!GCPermissionUtils.hasPermissionStorage(mContext)
										&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
									beforPermissionsShow();
								} else {
									requestPermissionsForApp();
								}
							}
						}else{
							if (GCDeviceUtils.isAndroid11_Above() && !GCPermissionUtils.hasPermissionStorage_All(mContext)) {
								requestPermissionsForApp_Storage_All(FileSelectActivity.this);
							}else{
								if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
									if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
										showDialogFolderNew();
									}else{
										GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
									}
								} else {
									if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
											&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
										beforePermissionsShow_Storage(FileSelectActivity.this);
									} else {
										requestPermissionsForApp_Storage(FileSelectActivity.this);
									}
								}
							}
						}
					}
				}
			});
			getHeaderImageButtonRight2().setImageResource(R.drawable.selector_button_manage);
			getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isShowEditMode = !isShowEditMode;
					showEditMode();
				}
			});

			checkBoxSelectAll = (CheckBox) base_header.findViewById(R.id.checkBoxSelectAll);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ticking select-all replaces the selection with every file row, folders left
					// out. Unticking empties it.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModels);
					} else {
						clearFileModelSelected();
					}
				}
			});

			// Initial header layout. Recent checkbox modes show select-all and the cancel button,
			// other checkbox modes show back and the manage button, and modes without checkboxes
			// show only back.
			if (isShowCheckBoxSelect) {
				if ("recent".equalsIgnoreCase(fileOperateType)
						|| "recent_pdf".equalsIgnoreCase(fileOperateType)) {
					checkBoxSelectAll.setVisibility(View.VISIBLE);
					getHeaderButtonLeft().setVisibility(View.GONE);
					getHeaderButtonRight().setVisibility(View.VISIBLE);
					getHeaderImageButtonRight2().setVisibility(View.GONE);
				}else{
					checkBoxSelectAll.setVisibility(View.GONE);
					getHeaderButtonLeft().setVisibility(View.VISIBLE);
					getHeaderButtonRight().setVisibility(View.GONE);
					getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
				}
			} else {
				checkBoxSelectAll.setVisibility(View.GONE);
				getHeaderButtonLeft().setVisibility(View.VISIBLE);
				getHeaderButtonRight().setVisibility(View.GONE);
				getHeaderImageButtonRight2().setVisibility(View.INVISIBLE);
			}

			textViewSelectCount = (TextView) findViewById(R.id.textViewSelectCount);

			listViewFolders = (ListView) findViewById(R.id.listViewFolders);
			listViewFolders.setOnItemClickListener(OnItemClickListener);
			swipeRefreshLayoutList= GCViewUtils.findSwipeRefreshLayoutById(FileSelectActivity.this,R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled. The scroll listener below enables it only while the
			// first row is at the top, so pulling down mid-list scrolls instead of refreshing.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Recent modes reload without a permission check. Folder modes check
					// permission again, and they load with the pull spinner instead of the dialog
					// because that spinner is already showing.
					if ("recent".equalsIgnoreCase(fileOperateType)
							|| "recent_pdf".equalsIgnoreCase(fileOperateType)) {
						getLocalFileModels(true, strFolderPathSelected);
					}else{
						if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
							if (GCPermissionUtils.hasPermissionStorage(mContext)) {
								swipeRefreshLayoutList.setRefreshing(true);
								getLocalFileModels(false, strFolderPathSelected);
							} else {
								swipeRefreshLayoutList.setRefreshing(false);
								if (!GCPermissionUtils.hasPermissionStorage(mContext)
										&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
									beforPermissionsShow();
								} else {
									requestPermissionsForApp();
								}
							}
						}else{
							if (GCDeviceUtils.isAndroid11_Above() && !GCPermissionUtils.hasPermissionStorage_All(mContext)) {
								swipeRefreshLayoutList.setRefreshing(false);
								requestPermissionsForApp_Storage_All(FileSelectActivity.this);
							}else{
								if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
									swipeRefreshLayoutList.setRefreshing(true);
									getLocalFileModels(false, strFolderPathSelected);
								} else {
									swipeRefreshLayoutList.setRefreshing(false);
									if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
											&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
										beforePermissionsShow_Storage(FileSelectActivity.this);
									} else {
										requestPermissionsForApp_Storage(FileSelectActivity.this);
									}
								}
							}
						}
					}
				}
			});
			listViewFolders.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Only when the first visible index is 0 can a pull gesture mean refresh.
					boolean enable = (firstVisibleItem ==0);
					swipeRefreshLayoutList.setEnabled(enable);
				}
			});

			findViewById(R.id.buttonSelectFileOK).setOnClickListener(myClickListener);
			findViewById(R.id.buttonSelectFileCancel).setOnClickListener(myClickListener);

			radioGroupFileOperation = (LinearLayout) findViewById(R.id.radioGroupFileOperation);

			// The first refresh shows a count of 0, hides the operation bar and sets the page
			// title, before any data arrives.
			setDataAdapter();

			refreshFileModelSelected();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the horizontal breadcrumb bar over listFilePathShow. A storage-root entry is labelled
	 * with the root string, the last entry (the current folder) gets its own colour, and the first
	 * entry gets a folder icon. Tapping an entry lists that folder, and the back arrow steps up
	 * one level.
	 */
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);

			LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
			layoutManager.setOrientation(RecyclerView.HORIZONTAL);
			mRecyclerView.setLayoutManager(layoutManager);

			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>
					(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
					if (GCFileUtils.isStorageRoot(item.getPath())) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
						helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_black2blue));
					} else {
						helper.setText(R.id.textViewValue, item.getName());
						// The last position is the folder being listed, so it is coloured apart
						// from its ancestors.
						if (helper.getLayoutPosition() == listFilePathShow.size() - 1) {
							helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_blue2black));
						}else{
							helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_gray2blue));
						}
					}

					if (helper.getLayoutPosition() == 0) {
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
					} else {
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
					}
				}
			};

			mQuickAdapterRecyclerView
					.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
						@Override
						public void onItemClick(View view, int adapterPosition) {
							if (listFilePathShow != null && listFilePathShow.size() > 0 && listFilePathShow.size() > adapterPosition) {
								strFolderPathSelected = listFilePathShow.get(adapterPosition).getPath();
								getLocalFileModels(true, strFolderPathSelected);
							}
						}
					});

			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int adapterPosition) {
					// Returning true consumes long presses, so they do nothing.
					return true;
				}
			});

			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);

			imageViewFolderBack=(ImageView)findViewById(R.id.imageViewFolderBack);

			// Stays hidden until loadFilePathData first fills the bar.
			imageViewFolderBack.setVisibility(View.GONE);
			imageViewFolderBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: with [root, Download, a], "a" is removed and Download is listed.
					// loadFilePathData then rebuilds [root, Download] from that path. With only
					// one entry left there is nothing above it, so a tip is shown instead.
					if (listFilePathShow.size()>1) {
						listFilePathShow.remove(listFilePathShow.size()-1);
						strFolderPathSelected=listFilePathShow.get(listFilePathShow.size()-1).getPath();
						if (!TextUtils.isEmpty(strFolderPathSelected)) {
							getLocalFileModels(true, strFolderPathSelected);
						}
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
	 * Ancestor chain of the current folder, outermost first, with the folder itself as the last
	 * element.
	 */
	private List<File> listFilePathShow = new ArrayList<File>();
	/**
	 * Walks up from roof, putting each ancestor at index 0 until isStorageRoot accepts one.
	 * Missing folders and any folder named "emulated" are skipped. Example: if /storage/emulated/0
	 * is accepted as root, roof /storage/emulated/0/Download/a gives [/storage/emulated/0,
	 * Download, a]. If no root is found, the walk ends at the filesystem root.
	 */
	private void loadFilePathData(File roof) {
		try {
			if (listFilePathShow==null) {
				listFilePathShow =new ArrayList<>();
			}
			listFilePathShow.clear();
			listFilePathShow.add(0,roof);
			if (!GCFileUtils.isStorageRoot(roof.getPath())) {
				File file=roof;
				while (file!=null&&file.getParentFile()!=null) {
					file=file.getParentFile();
					if (file.exists()&&!file.getName().equalsIgnoreCase("emulated")) {
						if (GCFileUtils.isStorageRoot(file.getPath())) {
							listFilePathShow.add(0,file);
							break;
						}else{
							listFilePathShow.add(0,file);
						}
					}
				}
			}
			// roof was added above, so this block always runs. It pushes the chain to the bar,
			// scrolls so the current folder is visible and shows the back arrow.
			if (listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size()-1);
				imageViewFolderBack.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is built once and reused. setCancelable(false) blocks back and outside taps, so
	 * only its cancel button can close it, and that button also marks the running load as
	 * cancelled.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading =false;
			if (mCustomDialogLoading == null) {
				CustomDialogProgressLoading.Builder loadingBuilder = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(false);
				mCustomDialogLoading = loadingBuilder.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						boolCancelLoading =true;
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Also stops the pull-to-refresh spinner, so both kinds of load end here.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			swipeRefreshLayoutList.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing until the adapter exists. Callers check membership first, so no duplicate is
	 * added. The select-all state set here is overwritten right after by refreshFileModelSelected.
	 */
	private void addFileModelSelected(FileModel fileModel) {
		if (mQuickAdapter != null) {
			m_ListFileModelSelected.add(fileModel);
			if(m_ListFileModels.size()==m_ListFileModelSelected.size()){
				checkBoxSelectAll.setChecked(true);
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Removes the first entry whose path matches, scanning from the end; removal is safe during a
	 * backward index walk.
	 */
	private void removeFileModelSelected(FileModel fileModel) {
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null
					&& fileModel != null) {
				for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
					if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
						m_ListFileModelSelected.remove(i);
						break;
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Replaces the selection with every non-folder row of the given list and records an analytics
	 * event. A null list leaves the selection as it was.
	 */
	private void addFileModelSelected(List<FileModel> listFileModelSelected) {
		if (mQuickAdapter != null) {
			if (listFileModelSelected != null) {
				m_ListFileModelSelected.clear();
				for (FileModel item : listFileModelSelected) {
					if (!item.isDir()) {
						m_ListFileModelSelected.add(item);
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	private void clearFileModelSelected() {
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null) {
				m_ListFileModelSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Linear scan by path. Rows call it on every bind, so its cost grows with the selection size.
	 */
	private boolean checkFileModelSelected(FileModel fileModel) {
		boolean isExists = false;
		if (m_ListFileModelSelected != null && fileModel != null) {
			for (FileModel item : m_ListFileModelSelected) {
				if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), item.getFilePath())) {
					isExists = true;
					break;
				}
			}
		}
		return isExists;
	}

	/**
	 * Brings the header and bottom bar in line with the selection. Select-all needs a non-empty
	 * selection equal to the file count, which is rows minus intFolderCount. The title shows the
	 * count with a suffix string, the "none selected" string in edit mode, or else the page title.
	 */
	private void refreshFileModelSelected() {
		if (m_ListFileModels == null) {
			m_ListFileModels = new ArrayList<FileModel>();
		}
		if (m_ListFileModelSelected == null) {
			m_ListFileModelSelected = new ArrayList<FileModel>();
		}
		boolean isCheckAll = m_ListFileModels != null
				&& m_ListFileModelSelected.size() > 0
				&& m_ListFileModels.size()-intFolderCount == m_ListFileModelSelected.size() ;
		checkBoxSelectAll.setChecked(isCheckAll);
		radioGroupFileOperation.setVisibility(m_ListFileModelSelected.isEmpty() ? View.GONE : View.VISIBLE);
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));

		if (m_ListFileModelSelected.size()>0) {
			getHeaderTextViewTitle().setText(m_ListFileModelSelected.size()+getResources().getString(R.string.already_select_items));
		}else{
			if (isShowEditMode) {
				getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
			}else{
				getHeaderTextViewTitle().setText(strPageTitle);
			}
		}
	}

	/**
	 * Entering edit mode shows cancel and select-all, hides the manage button and redraws the rows
	 * so their checkboxes appear. Leaving it restores the header and clears the selection, which
	 * also redraws and refreshes the header.
	 */
	private void showEditMode() {
		if (isShowEditMode) {
			hideHeaderButtonLeft(true);
			getHeaderButtonRight().setVisibility(View.VISIBLE);
			getHeaderButtonRight().setText(getResources().getText(R.string.cancel));
			getHeaderImageButtonRight2().setVisibility(View.GONE);
			getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
			checkBoxSelectAll.setVisibility(View.VISIBLE);
			if (mQuickAdapter != null) {
				mQuickAdapter.notifyDataSetChanged();
			}
		} else {
			hideHeaderButtonLeft(false);
			getHeaderButtonRight().setVisibility(View.GONE);
			getHeaderButtonRight().setText("");
			getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
			getHeaderImageButtonRight2().setImageResource(R.drawable.selector_button_manage);
			getHeaderTextViewTitle().setText(strPageTitle);
			checkBoxSelectAll.setVisibility(View.GONE);
			clearFileModelSelected();
		}
	}

	/**
	 * Sorts recent modes by fileDate with flag false, and every other mode by fileName with flag
	 * true. At the SD card root with more than 5 rows, in non-recent modes, an existing app-root
	 * row is taken out and a fresh one, labelled with the app name, goes to the top. Nothing
	 * reaches the screen until the adapter exists.
	 */
	private void formatFileModels(List<FileModel> m_ListFileModels_Temp) {
		try {
			if (m_ListFileModels_Temp == null) {
				m_ListFileModels_Temp = new ArrayList<FileModel>();
			}
			if ("recent".equalsIgnoreCase(fileOperateType)
					|| "recent_pdf".equalsIgnoreCase(fileOperateType)) {
				GCFileUtils.sortFileModelList(m_ListFileModels_Temp, "fileDate", false);
			} else {
				GCFileUtils.sortFileModelList(m_ListFileModels_Temp, "fileName", true);
			}
			if (mQuickAdapter != null) {
				if (m_ListFileModels == null) {
					m_ListFileModels = new ArrayList<FileModel>();
				}
				m_ListFileModels=m_ListFileModels_Temp;
				if (GCFileUtils.isSDCardRootPath(strFolderPathSelected)
						&& m_ListFileModels.size() > 5
						&& !"recent".equalsIgnoreCase(fileOperateType)
						&& !"recent_pdf".equalsIgnoreCase(fileOperateType)) {
					// move the app folder to the top of the storage root list
					for (FileModel item : m_ListFileModels) {
						if (GCFileUtils.isAppRootPath(item.getFilePath())) {
							// The break right after the remove ends the for-each at once, so the
							// list is not walked again after it changed.
							m_ListFileModels.remove(item);
							break;
						}
					}
					FileModel fileModel =GCFileUtils.getFileModel(ApplicationStone.getInstance().getAppRootPath());
					fileModel.setFileName(ApplicationStone.getInstance().getString(com.tp.adx.R.string.app_name));
					m_ListFileModels.add(0, fileModel);
				}
				mQuickAdapter.replaceAll(m_ListFileModels);
				mQuickAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after listViewFolders and swipeRefreshLayoutList are found, which initControl
	 * ensures.
	 */
	private void setDataAdapter() {
		mQuickAdapter = getQuickAdapter();
		listViewFolders.setAdapter(mQuickAdapter);
		swipeRefreshLayoutList.setVisibility(View.VISIBLE);
	}

	/**
	 * Shown after an earlier refusal. Cancel closes the picker. Grant opens the app settings when
	 * "don't ask again" was recorded, and sets boolPermissionSetting so onResume reloads on
	 * return. Otherwise it clears the refusal flag and asks again.
	 */
	private void refusePermissions(final boolean isReOpenApp) {
		new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
				mContext.getString(R.string.account_user_permission_storage),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel), false, false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
						goBackForResult(false);
					}

					@Override
					public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {
							AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", true);
							PermissionsUtil.gotoSetting(FileSelectActivity.this);
						}else{
							AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
							requestPermissionsForApp();
						}
					}
				}).showDialog();
	}

	/**
	 * Explanation shown before the first system prompt. The guard stops a second dialog stacking
	 * on a visible one. Cancel records both refusal flags and closes the picker, so later attempts
	 * go through refusePermissions.
	 */
	public void beforPermissionsShow() {
		if (beforPermissionsDialog != null && beforPermissionsDialog.isShowingDialog()) {
			return;
		}
		beforPermissionsDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.account_user_permission_storage_title),
				mContext.getString(R.string.account_user_permission_storage_content),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel), false, false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
						beforPermissionsDialog = null;
						AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
						AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
						goBackForResult(false);
					}

					@Override
					public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						beforPermissionsDialog = null;
						requestPermissionsForApp();
					}
				});
		beforPermissionsDialog.showDialog();
	}

	/**
	 * If storage access is missing and a refusal is on record, the refusal dialog is shown instead
	 * of the system prompt. On grant the current folder loads. A denial with "don't ask again"
	 * records both flags and stays open, while a plain denial records the refusal and closes as
	 * cancelled.
	 */
	private void requestPermissionsForApp() {
		if (!GCPermissionUtils.hasPermissionStorage(mContext) && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			refusePermissions(false);
			return;
		}
		GCPermissionUtils.requestPermission(FileSelectActivity.this, new GCPermissionUtils.PermissionCallback() {
			@Override
			public void onGranted(String[] permissionsGranted) {
				GCLogUtils.d("\u7528\u6237\u5141\u8bb8\u4e86\u8bbf\u95ee:\u5b58\u50a8\u8bbe\u5907\u8bfb\u53d6\u548c\u5199\u5165");
				getLocalFileModels(true, strFolderPathSelected);
			}

			@Override
			public void onDenied(String[] permissionsDeniedForever, boolean isNotAsk) {
				if (isNotAsk) {
					AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					GCLogUtils.d("\u7528\u6237\u62d2\u7edd\u4e86\u8bbf\u95ee:\u5b58\u50a8\u8bbe\u5907\u8bfb\u53d6\u548c\u5199\u5165\uff01\u4e0d\u518d\u63d0\u793a\u6388\u6743\u6846");
				}else{
					AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					GCLogUtils.d("\u7528\u6237\u62d2\u7edd\u4e86\u8bbf\u95ee:\u5b58\u50a8\u8bbe\u5907\u8bfb\u53d6\u548c\u5199\u5165");
					goBackForResult(false);
				}
			}
		},Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * On the calling thread it optionally shows the dialog and rebuilds the breadcrumb from
	 * strPath. On a background thread it lists by mode and posts message 100 unless cancelled.
	 * Recent modes ignore strPath and filter the app's recent-file list. "pdf" and "lin" keep all
	 * folders but only files of that type.
	 */
	private void getLocalFileModels(final boolean isShowProgress, final String strPath) {
		try {
			if (isShowProgress) {
				showDataLoadingProgress();
			}
			loadFilePathData(new File(strPath));

			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					List<FileModel> listFileModel = new ArrayList<>();
					if ("dwg".equals(fileOperateType)) {
						GCFileUtils.getFileModelListCurrentDwg(new File(strPath), listFileModel,true,isShowCheckBoxSelect);
					} else if ("font".equals(fileOperateType)) {
						GCFileUtils.getFileModelListCurrentFont(new File(strPath), listFileModel,true);
					} else if ("recent".equals(fileOperateType)
							|| "recent_pdf".equals(fileOperateType)) {
						listFileModel = ApplicationStone.getInstance().getRecentOpenFileModels();
						// Walks backwards, so removing index i never shifts an entry that has not
						// been checked yet.
						for (int i = listFileModel.size() - 1; i >= 0; i--) {
							if ("recent_pdf".equals(fileOperateType)) {
								if (!"pdf".equalsIgnoreCase(listFileModel.get(i).getFileType())) {
									listFileModel.remove(i);
								}
							} else {
								// In "recent" mode an entry is dropped when it came from chat and
								// chat files are hidden, when its name is not a supported dwg
								// type, or when it is "ocf" and ocf files are hidden.
								if ("chat".equalsIgnoreCase(listFileModel.get(i).getFileFrom())
										&& !isShowFromChatFile) {
									listFileModel.remove(i);
								}else if (!ApplicationStone.getInstance().isSupportFileType_Dwg(listFileModel.get(i).getFileName())) {
									listFileModel.remove(i);
								}else if ("ocf".equalsIgnoreCase(listFileModel.get(i).getFileType())
										&& !isShowOcfFile) {
									listFileModel.remove(i);
								}
							}
						}
					} else if ("pdf".equals(fileOperateType)) {
						GCFileUtils.getFileModelListCurrent(new File(strPath), listFileModel);
						for (int i = listFileModel.size() - 1; i >= 0; i--) {
							FileModel item =  listFileModel.get(i);
							if (item.isFile() && !"pdf".equalsIgnoreCase(item.getFileType())) {
								listFileModel.remove(i);
							}
						}
					} else if ("lin".equals(fileOperateType)) {
						GCFileUtils.getFileModelListCurrent(new File(strPath), listFileModel);
						for (int i = listFileModel.size() - 1; i >= 0; i--) {
							FileModel item = listFileModel.get(i);
							if (item.isFile() && !"lin".equalsIgnoreCase(item.getFileType())) {
								listFileModel.remove(i);
							}
						}
					} else {
						GCFileUtils.getFileModelListCurrent(new File(strPath), listFileModel);
					}

					// Checked once the listing has finished, so a cancel pressed during the
					// listing throws the whole result away.
					if (!boolCancelLoading) {
						final Message msg = handlerMain.obtainMessage();
						msg.what = 100;
						msg.obj = listFileModel;
						handlerMain.sendMessage(msg);
					}
				}
			});
		} catch (Exception e) {
			// Reached when setting up the load throws on the calling thread; message 400 closes
			// the loading dialog.
			if (!boolCancelLoading) {
				e.printStackTrace();
				final Message msg = handlerMain.obtainMessage();
				msg.what = 400;
				handlerMain.sendMessage(msg);
			}
		}
	}

	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	/**
	 * On cancel it sends RESULT_CANCELED with no intent. On OK, recent checkbox modes send the
	 * selected models as "fileModelList" and recent single-pick sends the first under "fileModel".
	 * Every other mode sends the paths as the String[] "filePathArray", and the mode is echoed in
	 * every OK result.
	 */
	private void goBackForResult(boolean isSetResultOK) {
		try {
			Intent intent = null;
			int resultCode = Activity.RESULT_CANCELED;
			if (isSetResultOK) {
				intent = new Intent();
				if ("recent".equalsIgnoreCase(fileOperateType) || "recent_pdf".equalsIgnoreCase(fileOperateType)) {
					if (isShowCheckBoxSelect) {
						intent.putExtra("fileModelList", (Serializable) m_ListFileModelSelected);
					} else {
						intent.putExtra("fileModel", m_ListFileModelSelected.get(0));
					}
				} else {
					List<String> listFilePath = new ArrayList<String>();
					for(FileModel item : m_ListFileModelSelected) {
						listFilePath.add(item.getFilePath());
					}
					String[] filePathArray = listFilePath.toArray(new String[listFilePath.size()]);
					intent.putExtra("filePathArray", filePathArray);
				}
				intent.putExtra(EXTRA_FILE_SELECT_TYPE, fileOperateType);
				resultCode = Activity.RESULT_OK;
			}
			setResult(resultCode, intent);
			AppManager.getInstance().finishActivity(FileSelectActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for a folder name, trimmed, inside the current folder. For an empty or existing name it
	 * shows a toast and returns before dismiss, so the dialog stays open for another try. After a
	 * create attempt it dismisses, reloading on success and showing an error toast on failure.
	 */
	private void showDialogFolderNew() {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
							String strNewFolderName = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(strNewFolderName)) {
								GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
								return;
							}
							// Example: current folder /storage/x and name "plans" give
							// /storage/x/plans.
							String filePathNew = strFolderPathSelected + File.separator + strNewFolderName;
							if (GCFileUtils.isFileExist(filePathNew)) {
								GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
								return;
							}
							if (GCFileUtils.createDir(filePathNew)) {
								getLocalFileModels(true, strFolderPathSelected);
							} else {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
							}
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the target path from the current folder, the typed name and the extension of
	 * strOpenFilePath, and refuses names that already exist. It then runs SaveFileAsyncTask with
	 * handlerMain, whose 200 and 201 cases handle the outcome.
	 */
	private void showDialogSave() {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.save))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String fileNewName = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(fileNewName)) {
								GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
								return;
							}
							strNewSaveFilePath = strFolderPathSelected + File.separator + fileNewName + GCFileUtils.getFileExtensionPoint(strOpenFilePath);
							if (GCFileUtils.isFileExist(strNewSaveFilePath)) {
								GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
								return;
							}
							new SaveFileAsyncTask(mContext, ApplicationStone.getInstance().getVersions(), getResources().getString(R.string.cad_cmd_save_tips), handlerMain, true).
									executeOnExecutor(Executors.newCachedThreadPool(), strNewSaveFilePath);
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			// The name field is prefilled with the open file's base name and the cursor moved to
			// the end, except when that file's name is ".new.dwg".
			if (!".new.dwg".equalsIgnoreCase(
					GCFileUtils.getFileName(strOpenFilePath))) {
				builder.getEditText().setHint(ApplicationStone.getInstance().getResources().getString(R.string.toast_fileinput));
				builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(strOpenFilePath));
				GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			}
			dialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_select);
		mContext = this;
		// Both settings-return flags are cleared, so a flag left from an earlier screen cannot
		// make onResume reload.
		AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
		AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);
		try {
			mSelectFileCountMAX = getIntent().getIntExtra(EXTRA_FILE_COUNT_MAX, 1000);
			if (getIntent().hasExtra(EXTRA_FILE_SELECT_TYPE)) {
				fileOperateType = getIntent().getStringExtra(EXTRA_FILE_SELECT_TYPE);
			}
			if (getIntent().hasExtra(EXTRA_FILE_SELECT_ROOT)) {
				strFolderPathSelected = getIntent().getStringExtra(EXTRA_FILE_SELECT_ROOT);
			}
			isShowCheckBoxSelect = getIntent().getBooleanExtra(EXTRA_FILE_CHECKBOX_SHOW, true);
			isShowFromChatFile = getIntent().getBooleanExtra(EXTRA_FROM_CHAT_FILE_SHOW, true);
			isShowOcfFile = getIntent().getBooleanExtra(EXTRA_OCF_FILE_SHOW, true);

			if (TextUtils.isEmpty(fileOperateType)) {
				fileOperateType = "";
			}
			// With no root in the intent, listing starts at the storage root.
			if (TextUtils.isEmpty(strFolderPathSelected)) {
				strFolderPathSelected = GCFileUtils.getStorageRoot();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Titles are chosen per mode. Recent modes also hide the breadcrumb bar since they do not
		// browse folders, and "lin" turns checkboxes off, which makes it single-pick.
		if ("all".equals(fileOperateType)) {
			strPageTitle = mContext.getString(R.string.select_file);
		} else if ("dwg".equals(fileOperateType)
				|| "recent".equals(fileOperateType)) {
			strPageTitle = mContext.getString(R.string.select_file_dwg);
			if ("recent".equals(fileOperateType)) {
				findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			}
		} else if ("font".equals(fileOperateType)) {
			strPageTitle = mContext.getString(R.string.select_file_font);
		} else if ("pdf".equals(fileOperateType)
				|| "recent_pdf".equals(fileOperateType)) {
			strPageTitle = mContext.getString(R.string.pdf_show_to_dwg_select_file);
			if ("recent_pdf".equals(fileOperateType)) {
				findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			}
		} else if ("lin".equals(fileOperateType)) {
			strPageTitle = mContext.getString(R.string.setting_line_type_select_file);
			isShowCheckBoxSelect = false;
		} else {
			strPageTitle = mContext.getString(R.string.select_file);
		}

		// Order matters: getLocalFileModels touches the breadcrumb adapter and back arrow made in
		// initFilePathView, and the list views made in initControl.
		initControl();

		initFilePathView();

		// Recent modes load at once. Folder modes take the same permission route as the right
		// header button and load only once access is held.
		if ("recent".equals(fileOperateType)
				|| "recent_pdf".equals(fileOperateType)) {
			getLocalFileModels(true, strFolderPathSelected);
		} else {
			if (GCDeviceUtils.isAppUmengChannel_GooglePlay(this)) {
				if (GCPermissionUtils.hasPermissionStorage(mContext)) {
					getLocalFileModels(true, strFolderPathSelected);
				} else {
					if (!GCPermissionUtils.hasPermissionStorage(mContext)
							&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
						beforPermissionsShow();
					} else {
						requestPermissionsForApp();
					}
				}
			} else {
				if (GCDeviceUtils.isAndroid11_Above() && !GCPermissionUtils.hasPermissionStorage_All(mContext)) {
					requestPermissionsForApp_Storage_All(FileSelectActivity.this);
				}else{
					if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
						getLocalFileModels(true, strFolderPathSelected);
					} else {
						if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
								&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
							beforePermissionsShow_Storage(FileSelectActivity.this);
						} else {
							requestPermissionsForApp_Storage(FileSelectActivity.this);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 111 the result code is ignored, and only the current storage permission
		// decides whether to reload.
		if (requestCode == 111) {
			if (GCPermissionUtils.hasPermissionStorage(this)) {
				getLocalFileModels(true, strFolderPathSelected);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Later resumes reload only when a flag shows the user went to a settings screen. Each
		// flag is cleared before the check, so one trip causes at most one reload, and only if the
		// permission is now held.
		if (isLoadFirst) {
			isLoadFirst = false;
		}else{
			if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
				if (AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting", false)) {
					AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
					if (GCPermissionUtils.hasPermissionStorage(mContext)) {
						getLocalFileModels(true, strFolderPathSelected);
					}
				}
			}else{
				// On Android 11 and above, when boolAndroid11PermissionAll is set, the all-files
				// check decides whether to reload.
				if (GCDeviceUtils.isAndroid11_Above() && AppSharedPreferences.getInstance().getBooleanValue("boolAndroid11PermissionAll", false)) {
					AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);
					if (GCPermissionUtils.hasPermissionStorage_All(mContext)) {
						getLocalFileModels(true, strFolderPathSelected);
					}
				}
				if (AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting", false)) {
					AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
					if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
						getLocalFileModels(true, strFolderPathSelected);
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Events are addressed by simple class name in their data, and events for other screens
		// are ignored. Code 5592562 closes this picker as cancelled, and code 5592561 reloads the
		// current folder.
		switch (event.getCode()) {
		case 5592562:
			if (this.getClass().getSimpleName().equalsIgnoreCase(event.getData().toString())) {
				goBackForResult(false);
			}
			break;
		case 5592561:
			if (this.getClass().getSimpleName().equalsIgnoreCase(event.getData().toString())) {
				getLocalFileModels(true, strFolderPathSelected);
			}
			break;
		default:
			break;
		}
	}
}
