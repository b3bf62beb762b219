/*
 * Shows the local download folder of a cloud-drive account and its conflict folder as a list or
 * grid, with type filtering, sorting, a path bar, and an edit mode for selecting several files and
 * uploading, moving, copying or deleting them. A load scans the folder on a background thread and
 * posts the result to handlerFragmentChild as message 100. The handler stores that list as both
 * the full list and the shown list, then filters, sorts and refreshes the selection controls.
 * boolConflictState decides which root is scanned: when false the download root is scanned and a
 * conflict-folder row is inserted at index 0, and when true the conflict folder itself is scanned.
 * The host activity switches edit mode and select-all by sending messages 1 and 2.
 * initViewFragment must run before initDataFragment, because the adapter that filtering and
 * sorting write to is first built there.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseCloudDownloadFragment;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all list, selection and mode state for one drive tab and talks back to the host through
 * getHoldingActivity for thumbnails, sharing and selection counts.
 */
public class FragmentTabBoxDrive_1 extends BaseCloudDownloadFragment {

	private Context mContext;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;

	private View viewOperationToolBarTop, viewOperationToolBarBottom;
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

	// 展示文件信息相关控件
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	/**
	 * Chooses the row layout in getQuickAdapter, which view gets the adapter, and which
	 * pull-to-refresh spinner is stopped; toggled by the show-mode icon.
	 */
	private boolean isGridView = false;
	private QuickAdapter<FileModel> mQuickAdapter;
	/**
	 * Rows currently shown, indexed by every click position. It is either the very same list
	 * object as m_ListFileModelsFilterAll (no filter) or a separate filtered copy, and deleteFile
	 * depends on telling these apart.
	 */
	private List<FileModel> m_ListFileModels;
	// 选中的文件列表
	private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
	/**
	 * Full result of the last load; in the download view its first row is the conflict-folder
	 * entry that sortFileModelsShow strips and re-adds around each sort.
	 */
	private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();

	// 当前路径
	private String strNetworkDiskName;
	/**
	 * Set to a folder's path when that folder is opened; showDialogFolderAdd builds the new folder
	 * path from it.
	 */
	private String strCurrectPath = "";
	private boolean boolEditMode = false;
	// 文件夹个数
	private final int intFolderCount = 1;

	// 类型筛选与排序属性
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	private TextView textViewFileFilter;
	private TextView textViewFileSort;
	/**
	 * Empty means no type filter; otherwise compared case-insensitively with each file's type in
	 * filterFileModelsShow.
	 */
	private String strSelectFilter = "";
	private String strSelectSort = "";
	/**
	 * Key handed to GCFileUtils.sortFileModelList; the popup sets it to fileDate, fileName,
	 * fileSize or fileType.
	 */
	private String strSortValue = "fileDate";
	/**
	 * Flipped every time a sort option is picked, so it starts descending and the first pick gives
	 * ascending.
	 */
	private boolean boolSortAsc = false;

	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	// CheckBox
	private CheckBox checkBoxSelectAll;
	// TextView
	private TextView textViewSelectCount;
	private CustomDialogProgressLoading mCustomDialogLoading;

	// 网络磁盘下载文件夹与冲突文件夹路径
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	/**
	 * True while the conflict folder is being browsed; it picks the scanned root, the path-bar
	 * length, the search root and which bottom buttons are visible.
	 */
	private boolean boolConflictState = false;

	/***
	 * 列表项点击事件
	 */
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			// A stale position, left over after the list was replaced while the touch was in
			// flight, is ignored by the size check below.
			try {
				if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
					return;
				}
				// In edit mode a tap only toggles a file's selection; folder rows do nothing, so
				// the selection never holds a folder from here.
				if (boolEditMode) {
					if (m_ListFileModels.get(position).isFile()) {
						if (checkFileModelSelected(m_ListFileModels.get(position))) {
							removeFileModelSelected(m_ListFileModels.get(position));
						} else {
							addFileModelSelected(m_ListFileModels.get(position));
						}
					}
				} else {
					final String strFilePath = m_ListFileModels.get(position).getFilePath();
					File fileSelected = new File(strFilePath);
					// 文件是否存在，不存在刷新
					if (!fileSelected.exists()) {
						getLocalFileModels(false, "");
						return;
					}
					// Files are opened in another app; a directory switches to conflict mode, and
					// the flag must be set before getLocalFileModels because the background scan
					// reads it to pick its root.
					if (fileSelected.isFile()) {
						GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
					} else {
						JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
						boolConflictState = true;
						strCurrectPath = strFilePath;
						getLocalFileModels(true, strCurrectPath);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/***
	 * 列表项长按事件
	 */
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Returning true consumes the long press, so no item click follows it, even when the
			// press is ignored in edit mode or for a stale position.
			if (boolEditMode || m_ListFileModels == null || m_ListFileModels.isEmpty() || position >= m_ListFileModels.size()) {
				return true;
			}
			if (m_ListFileModels.get(position).isFile()) {
				showDialogOperatioMenus_Share(position);
			}
			return true;
		}
	};

	/**
	 * 列表item点击事件
	 */
	private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imageViewFileDetail) {
				// The tag holds the adapter position that HelperHolderView stored as an Integer,
				// read back through its string form.
				int intIndex = Integer.valueOf(v.getTag().toString());
				detailFile(intIndex);
			}
		}
	};

	/***
	 * 底部操作栏事件
	 */
	private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonOperationUpload) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
				uploadFileMore();
			} else if (v.getId() == R.id.buttonOperationMove) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveOrcopyFileMore("move");
			} else if (v.getId() == R.id.buttonOperationCopy) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
				moveOrcopyFileMore("copy");
			} else if (v.getId() == R.id.buttonOperationDelete) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				deleteFileMore();
			}
		}
	};

	/**
	 * Built without an explicit looper, so it runs on the looper of the thread that constructs the
	 * fragment and list updates leave the loader thread. Codes: 1 toggles edit mode, 2 selects all
	 * or none from a Boolean in obj, 100 delivers a loaded list, 400 reports a failed load.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			case 2:
				// obj must be a Boolean here; a null obj would fail on unboxing and the exception
				// is not caught in this case.
				boolean boolAllSelect = (Boolean) msg.obj;
				if (boolAllSelect) {
					addFileModelSelected(m_ListFileModels);
				} else {
					clearFileModelSelected();
				}
				showEditModeOperitionToolsBar();
				break;
			case 100:// 加载本地文件列表
				try {
					hideDataLoadingProgress();
					// A null payload becomes an empty list, so the rest of this case never sees
					// null.
					List<FileModel> listFileModels = new ArrayList<FileModel>();
					if (msg.obj != null) {
						listFileModels = (List<FileModel>) msg.obj;
					}
					if (listFileModels == null) {
						listFileModels = new ArrayList<FileModel>();
					}
					getHoldingActivity().loadLocalThumbnailPic(listFileModels);
					// Both fields now share one list object; with no filter set, filtering keeps
					// them shared, and the selection refresh runs last so the select-all check
					// compares against the final shown rows.
					m_ListFileModelsFilterAll = listFileModels;
					m_ListFileModels = listFileModels;
					filterFileModelsShow(strSelectFilter);
					sortFileModelsShow();
					refreshFileModelSelected();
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
			default:
				break;
			}
		};
	};

	/**
	 * Binds one row for both the list and grid layouts. Visibility is first set from edit mode and
	 * then overridden for folder rows, so the order of the steps below matters.
	 */
	private void HelperHolderView(final BaseAdapterHelper helper, final FileModel data) {
		try {
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.setVisible(R.id.imageViewFileDetail, false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.setVisible(R.id.imageViewFileDetail, true);
			}
			if (data != null) {
				helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(data));
				helper.setText(R.id.textViewFileName, data.getFileName());
				helper.setText(R.id.textViewFileDate, data.getFileDateShow());
				helper.setText(R.id.textViewFileSize, data.getFileSizeShow());
				// 有批注图标
				if (CADNoteInfoUtils.checkCADNoteInfoExists(data.getFilePath())) {
					helper.setVisible(R.id.imageViewFileNoteIcon, true);
				} else {
					helper.setVisible(R.id.imageViewFileNoteIcon, false);
				}
				// This icon is both the base image and the placeholder and error image for a
				// thumbnail load further down.
				int intIcon = GCFileUtils.getFileIcon(data.isDir(), data.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, intIcon);
				// 列表展示
				if (!isGridView) {
					// The background is reset before any type check because rows are recycled;
					// without it a reused row would keep the dark DWG or 3D background of an
					// earlier file.
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(data.getFileName()) && !data.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
					} else if (ApplicationStone.getInstance().isSupportFileType_3D(data.getFileName()) && !data.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
					}
				} else {
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if (ApplicationStone.getInstance().isSupportFileType_3D(data.getFileName()) && !data.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
					}
				}
				// 图片展示
				if (data.isFile() && !TextUtils.isEmpty(data.getFileIcon())) {
					getHoldingActivity().defaultLoadImage2View(mContext, new File(data.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intIcon, intIcon);
				}
				// 重置文件夹显示方式
				if (data.isDir()) {
					if (boolEditMode) {
						// INVISIBLE rather than GONE keeps the checkbox space in edit mode, so
						// folder names line up with the file rows that show a checkbox.
						helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
					} else {
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}
					helper.setVisible(R.id.viewFileDateAndSize, false);
					helper.setVisible(R.id.imageViewFileDetail, false);
					helper.setText(R.id.textViewFileName, mContext.getString(R.string.networkdisk_conflict_folder));
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.netdisk_folder_conflict);
				} else {
					if (boolEditMode) {
						helper.setVisible(R.id.checkBoxFileSelect, true);
						helper.setVisible(R.id.imageViewFileDetail, false);
					} else {
						helper.setVisible(R.id.checkBoxFileSelect, false);
						helper.setVisible(R.id.imageViewFileDetail, true);
					}
					helper.setVisible(R.id.viewFileDateAndSize, true);
				}
				// The position stored here is what ListItemClickListener parses to open the detail
				// screen.
				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新选中状态
	 */
	private void refreshFileModelSelected() {
		if (m_ListFileModels == null) {
			m_ListFileModels = new ArrayList<FileModel>();
		}
		if (m_ListFileModelSelected == null) {
			m_ListFileModelSelected = new ArrayList<FileModel>();
		}
		// Select-all counts as checked when the selection has at least one entry and covers every
		// row but the download root's intFolderCount. Folder rows can't be selected, so 5 rows (1
		// conflict folder + 4 files) with 4 selected gives 5 - 1 <= 4, which is checked.
		checkBoxSelectAll.setChecked(m_ListFileModels != null && (m_ListFileModelSelected.size() > 0)
				&& (m_ListFileModels.size() - (boolConflictState ? 0 : intFolderCount)) <= m_ListFileModelSelected.size());
		// Shows the count in parentheses, for example (3) for three selected files.
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
		showEditModeOperitionToolsBar();
		// The host gets the same checked state and count so its own edit controls stay in step.
		getHoldingActivity().refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
	}

	/***
	 * 加载文件列表数据
	 */
	private void getLocalFileModels(final boolean showLoading, final String strPath) {
		try {
			if (showLoading) {
				// The loading dialog is dismissed when message 100 or 400 arrives.
				showDataLoadingProgress();
			}
			// The path bar is rebuilt on the calling thread before the scan starts, so it changes
			// before the new rows arrive.
			loadFilePathData(new File(strPath));

			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					String strRootPath = FOLDERDOWNLOAD_PATH;
					if (boolConflictState) {
						strRootPath = FOLDERCONFLICT_PATH;
					}
					List<FileModel> listFileModels = new ArrayList<FileModel>();
					File myFile = new File(strRootPath);
					// 获取列表
					GCFileUtils.getFileModelListALL(myFile, listFileModels);
					// 插入冲突文件夹
					if (!boolConflictState) {
						// The conflict row always goes at index 0; sortFileModelsShow relies on
						// that position to lift it out before sorting and put it back after.
						listFileModels.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
					}
					// 刷新列表
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 100;
					message.obj = listFileModels;
					handlerFragmentChild.sendMessage(message);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// On failure only message 400 is sent, which hides the progress and leaves the current
			// rows as they are.
			Message message = handlerFragmentChild.obtainMessage();
			message.what = 400;
			handlerFragmentChild.sendMessage(message);
		}
	}

	/***
	 * 获取列表展示的Adapter
	 * 
	 * @return
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		// Each call builds a fresh adapter over the current m_ListFileModels; both layouts share
		// the same binding code.
		if (isGridView) {
			return new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel data) {
					HelperHolderView(helper, data);
				}
			};
		} else {
			return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel data) {
					HelperHolderView(helper, data);
				}
			};
		}
	}

	private void showDataLoadingProgress() {
		try {
			// The dialog is built once, reused for later loads, and can be cancelled by the user.
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(true).create();
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// Only the spinner of the visible layout is stopped, matching the one a pull gesture
			// could have started.
			if (isGridView) {
				if (swipeRefreshLayoutGrid != null) {
					swipeRefreshLayoutGrid.setRefreshing(false);
				}
			} else {
				if (swipeRefreshLayoutList != null) {
					swipeRefreshLayoutList.setRefreshing(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化路径
	 * 
	 * @param view
	 */
	private void initFilePathView(View view) {
		try {
			// Entries of the horizontal path bar; filled by loadFilePathData.
			listFilePathShow = new ArrayList<File>();
			mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
					// Labels depend only on position: index 0 gets the download label and any
					// later index the conflict-folder label; the File itself is not read here.
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
					} else {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
					}
				}
			};
			// 点击事件
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// The tapped index alone decides the mode; the path is passed only for the
					// path-bar rebuild.
					if (position == 0) {
						boolConflictState = false;
					} else {
						boolConflictState = true;
					}
					String strPath = listFilePathShow.get(position).getPath();
					getLocalFileModels(true, strPath);
				}
			});
			// 长按事件
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					// Long presses on the path bar are consumed with no action.
					return true;
				}
			});
			// 触摸时记录子控件滑动状态
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View v, int position, MotionEvent event) {
					int intEvent = event.getAction();
					switch (intEvent) {
					case MotionEvent.ACTION_DOWN:
						// The application-wide flag is set when a finger goes down on the path bar
						// and cleared when it lifts.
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
					}
					// Returning false leaves the touch unconsumed, so normal item clicks still
					// happen.
					return false;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);

			// 刷新
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化控件
	 * 
	 * @param view
	 */
	private void initView(View view) {
		try {
			viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
			// The bottom bar stays hidden until showEditModeOperitionToolsBar finds at least one
			// selected file in edit mode.
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);

			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// A checkbox has already toggled its own state when onClick runs, so isChecked
					// is the new state.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModels);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});

			// 底部菜单上传/移动/复制/删除
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			// 筛选与排序
			imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});
			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_SEARCH");
					Intent intentSearch = new Intent(mContext, FileSearchActivity.class);
					// Search is rooted at the folder being viewed, with a different search type
					// for the conflict folder; request 123 reloads the list whatever the result.
					if (boolConflictState) {
						intentSearch.putExtra("File_search_type", 38);
						intentSearch.putExtra("File_search_root", FOLDERCONFLICT_PATH);
					} else {
						intentSearch.putExtra("File_search_type", 34);
						intentSearch.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
					}
					startActivityForResult(intentSearch, 123);
				}
			});
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Switching modes rebuilds the adapter for the other layout; the rows and
					// selection stay as they are.
					isGridView = !isGridView;
					if (isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});
			textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showPopupWindowFilterAndSort(view, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});

			textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showPopupWindowFilterAndSort(view, AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});
			// The starting label is the time option, matching the initial fileDate key and
			// descending order.
			strSelectSort = mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if (boolSortAsc) {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
			} else {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
			}

			// 展示列表
			appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
			// 事件
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

			appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

			// List显示与下拉刷新控件
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
			// 禁用触摸刷新
			swipeRefreshLayoutList.setEnabled(false);
			// 刷新事件
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutList.setRefreshing(true);
					// Pulling reloads whichever folder is current, since the scan root comes from
					// boolConflictState.
					getLocalFileModels(true, "");
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// 仅在列表顶部时允许下拉刷新
					swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 ? true : false);
				}
			});

			// Grid显示与下拉刷新控件
			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
			// 禁用触摸刷新
			swipeRefreshLayoutGrid.setEnabled(false);
			// 刷新事件
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					// Same reload as the list layout's pull handler, for the grid.
					getLocalFileModels(true, "");
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// 仅在列表顶部时允许下拉刷新
					swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 ? true : false);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Path-bar entries; one entry in the download view, two in the conflict view.
	 */
	private List<File> listFilePathShow = new ArrayList<File>();

	/**
	 * The argument is not read; the entries come from the mode alone. Download view gives
	 * [download]; conflict view adds the download root and then inserts the conflict folder at
	 * index 0, giving [conflict, download].
	 */
	private void loadFilePathData(File myFile) {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<File>();
			}
			listFilePathShow.clear();
			listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
			if (boolConflictState) {
				listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
			}
			// 刷新
			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				// Needs the path adapter from initFilePathView; before that the call throws and
				// the catch only logs it.
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private PopupWindowsFileFilter.PopupSelectInterface popupSelect = new PopupWindowsFileFilter.PopupSelectInterface() {
		@Override
		public void onPopupSelectItem(View view, String value) {
			// The popup reports back the view it was anchored to, and that id tells a filter pick
			// from a sort pick.
			if (view.getId() == R.id.textViewFileFilter) {
				strSelectFilter = value;
				textViewFileFilter.setText(strSelectFilter);
				filterFileModelsShow(strSelectFilter);
			} else if (view.getId() == R.id.textViewFileSort) {
				strSelectSort = value;
				textViewFileSort.setText(strSelectSort);
				// Picking any sort option flips the direction, so picking time twice from the
				// starting descending order gives ascending and then descending again.
				if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileDate";
					sortFileModelsShow();
					JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
				} else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileName";
					sortFileModelsShow();
					JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
				} else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileSize";
					sortFileModelsShow();
					JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
				} else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileType";
					sortFileModelsShow();
					JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
				}
				// The arrow is redrawn after every sort pick to show the direction now in use.
				if (boolSortAsc) {
					textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
				} else {
					textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
				}
			}
		}
	};

	/**
	 * 显示下拉筛选菜单
	 * 
	 * @param view
	 * @param listValue
	 * @param value
	 */
	private void showPopupWindowFilterAndSort(View view, List<String> listValue, String value) {
		// The popup is built fresh each time with the current selection and direction so it can
		// mark them.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listValue, value, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(popupSelect);
		mPopupWindowsFileFilter.show();
	}

	private void filterFileModelsShow(String strFilterKey) {
		try {
			// An empty key or the all-types label shares the full list object instead of copying
			// it.
			if (TextUtils.isEmpty(strFilterKey) || strFilterKey.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				m_ListFileModels = m_ListFileModelsFilterAll;
			} else {
				List<FileModel> listFileModels = new ArrayList<FileModel>();
				for (FileModel fileModel : m_ListFileModelsFilterAll) {
					// 文件夹始终保留
					if (fileModel.isDir()) {
						listFileModels.add(fileModel);
						continue;
					}
					String strType = fileModel.getFileType();
					if (strType.equalsIgnoreCase(strFilterKey)) {
						listFileModels.add(fileModel);
					}
				}
				m_ListFileModels = listFileModels;
			}
			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<FileModel>();
			}
			// mQuickAdapter must exist; setDataAdapter builds it before the first load.
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 对文件重新排序
	private void sortFileModelsShow() {
		try {
			// In the download view the conflict row sits at index 0 and is lifted out here, so
			// sorting never moves it; a fresh row is added back at index 0 afterwards.
			if (!boolConflictState && m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0) {
				if (m_ListFileModelsFilterAll.get(0).isDir()) {
					m_ListFileModelsFilterAll.remove(0);
				}
			}
			// The full list is sorted and the filter applied again, so the shown rows follow the
			// sort with the folder kept first.
			GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue, boolSortAsc);
			if (!boolConflictState) {
				m_ListFileModelsFilterAll.add(0, GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
			}
			filterFileModelsShow(strSelectFilter);
			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<FileModel>();
			}
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 添加选中的文件
	private void addFileModelSelected(FileModel selectFileModel) {
		// No duplicate check is made here; the item click checks membership before calling.
		// Nothing happens before the adapter exists.
		if (mQuickAdapter != null) {
			m_ListFileModelSelected.add(selectFileModel);
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	// 添加选中文件
	private void addFileModelSelected(List<FileModel> listFileModels) {
		// Replaces the whole selection with every file row of the given list, skipping folders;
		// passing the shown list means only rows that pass the filter are selected.
		if (mQuickAdapter != null) {
			if (listFileModels != null) {
				m_ListFileModelSelected.clear();
				for (FileModel fileModel : listFileModels) {
					if (fileModel.isFile()) {
						m_ListFileModelSelected.add(fileModel);
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	// 移除选中的文件
	private void removeFileModelSelected(FileModel selectFileModel) {
		// Scans from the end and drops the first path match only, then redraws and refreshes
		// counts.
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null && selectFileModel != null) {
				for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
					if (GCFileUtils.isCompareFiles(selectFileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
						m_ListFileModelSelected.remove(i);
						break;
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	// 清除已选中的文件列表
	private void clearFileModelSelected() {
		// Clearing always ends with a redraw and a count refresh, so checkboxes and the select-all
		// box update together.
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null) {
				m_ListFileModelSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	// 检查文件是否被选中
	private boolean checkFileModelSelected(FileModel selectFileModel) {
		// Linear scan by path, run once per bound row, so binding costs grow with the selection
		// size.
		if (m_ListFileModelSelected != null && selectFileModel != null) {
			for (FileModel temFileModel : m_ListFileModelSelected) {
				if (GCFileUtils.isCompareFiles(selectFileModel.getFilePath(), temFileModel.getFilePath())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 跳转到文件详情页
	 * 
	 * @param index
	 */
	private void detailFile(int index) {
		// The index refers to the shown list; request 109 reloads the list when the detail screen
		// returns RESULT_OK.
		FileModel fileModel = m_ListFileModels.get(index);
		Intent intent = new Intent(mContext, FileDetailActivity.class);
		intent.putExtra("position", index);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
		startActivityForResult(intent, 109);
	}

	/**
	 * 收藏与取消收藏文件
	 * 
	 * @param fileModel
	 */
	private void favoriteFile(FileModel fileModel) {
		// Toggles the favorite state of the path, tagging a new favorite with the netdisk source.
		boolean boolFavorite = ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath());
		if (boolFavorite) {
			ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
		} else {
			ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "netdisk");
		}
	}

	/**
	 * 移动复制文件
	 * 
	 * @param fileModel
	 */
	private void moveOrcopyFile(FileModel fileModel, String strOperateType) {
		// Single-file form of moveOrcopyFileMore; request 112 reloads and clears the selection on
		// RESULT_OK.
		List<String> listFilePath = new ArrayList<String>();
		listFilePath.add(fileModel.getFilePath());
		Intent intent = new Intent(mContext, FileMoveActivity.class);
		intent.putExtra("fileOperateType", strOperateType);// 操作类型
		intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
		intent.putExtra("folderPath", "");
		startActivityForResult(intent, 112);
	}

	/**
	 * 移动复制多个文件
	 */
	private void moveOrcopyFileMore(String strOperateType) {
		try {
			// Only selected paths are sent, and these are files only; an empty folder path is
			// passed so the target is chosen on the next screen.
			List<String> listFilePath = new ArrayList<String>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				listFilePath.add(fileModel.getFilePath());
			}
			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", strOperateType);// 操作类型
			intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
			intent.putExtra("folderPath", "");
			startActivityForResult(intent, 112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传文件
	 */
	private void uploadFile(FileModel fileModel) {
		// Started without a result request, so the list is not reloaded when the upload screen
		// closes.
		List<String> listFilePath = new ArrayList<String>();
		listFilePath.add(fileModel.getFilePath());
		Intent intent = new Intent(mContext, FileUploadActivity.class);
		intent.putExtra("fileOperateType", "upload");// 操作类型
		intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
		startActivity(intent);
	}

	/**
	 * 上传多个文件
	 */
	private void uploadFileMore() {
		try {
			List<String> listFilePath = new ArrayList<String>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				listFilePath.add(fileModel.getFilePath());
			}
			Intent intent = new Intent(mContext, FileUploadActivity.class);
			intent.putExtra("fileOperateType", "upload");// 操作类型
			intent.putExtra("filePathArray", listFilePath.toArray(new String[listFilePath.size()]));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param index
	 */
	private void deleteFile(final int index) {
		// After confirmation the entry is deleted from disk if present (file or whole directory),
		// its CAD view tag is removed, and it is dropped from the lists and the adapter.
		try {
			new CustomDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.delete)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

					FileModel fileModel = m_ListFileModels.get(index);
					String strDeleteFilePath = fileModel.getFilePath();
					if (GCFileUtils.isFileExist(strDeleteFilePath)) {
						if (fileModel.isFile()) {
							GCFileUtils.deleteFile(strDeleteFilePath);
						} else {
							GCFileUtils.deleteDir(strDeleteFilePath);
						}
					}

					// 删除批注信息
					AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());

					// 移除列表
					for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
						String strFilePath = m_ListFileModelsFilterAll.get(i).getFilePath();
						if (fileModel.getFilePath().equalsIgnoreCase(strFilePath)) {
							m_ListFileModelsFilterAll.remove(i);
						}
					}
					// With no filter the two names point to one list, which was already shortened
					// above; removing again would drop a second row.
					if (m_ListFileModels != m_ListFileModelsFilterAll) {
						m_ListFileModels.remove(index);
					}
					// 更新界面
					if(mQuickAdapter != null){
						// If the adapter still reports more rows than the shown list, the row is
						// removed from the adapter too; otherwise a redraw is enough.
						if(mQuickAdapter.getCount() > m_ListFileModels.size()){
							mQuickAdapter.remove(index);
						}else{
							mQuickAdapter.notifyDataSetChanged();
						}
					}
					showEditModeOperitionToolsBar();
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除多个文件
	 */
	private void deleteFileMore() {
		// After confirmation each selected entry is deleted from disk with its CAD view tag and
		// removed from the full list; the shown list is then rebuilt by filtering again.
		try {
			new CustomDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.delete)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

					for (FileModel fileModel : m_ListFileModelSelected) {
						String strDeleteFilePath = fileModel.getFilePath();
						if (GCFileUtils.isFileExist(strDeleteFilePath)) {
							if (fileModel.isFile()) {
								GCFileUtils.deleteFile(strDeleteFilePath);
							} else {
								GCFileUtils.deleteDir(strDeleteFilePath);
							}
						}

						// 删除批注信息
						AppSharedPreferences.getInstance().deleteCADViewTag(fileModel.getFilePath());
						for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
							String strFilePath = m_ListFileModelsFilterAll.get(i).getFilePath();
							if (strDeleteFilePath.equalsIgnoreCase(strFilePath)) {
								// 移除列表
								m_ListFileModelsFilterAll.remove(i);
							}
						}
					}

					// The selection is cleared only after the loop, because the loop iterates over
					// it.
					clearFileModelSelected();
					showEditModeOperitionToolsBar();

					filterFileModelsShow(strSelectFilter);
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 编辑模式的展现
	 */
	private void showEditMode() {
		// Entering edit mode saves the flag, removes the long-press menu and hides the filter and
		// path bars; leaving it restores them and clears the selection.
		try {
			if (boolEditMode) {// 编辑模式
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			} else {
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			// The redraw lets HelperHolderView switch between checkboxes and detail buttons;
			// mQuickAdapter must already exist, which initDataFragment ensures.
			mQuickAdapter.notifyDataSetChanged();
			getHoldingActivity().showEditMode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 选中文件后展示下方操作按钮
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			// The bar shows only in edit mode with at least one selected file; copy and delete
			// stay visible, while upload and move with their spacers appear only in the conflict
			// view.
			if (boolEditMode && (m_ListFileModelSelected != null) && m_ListFileModelSelected.size() > 0) {
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				boolean boolFileSelect = false;
				for (FileModel fileModel : m_ListFileModelSelected) {
					if (fileModel.isDir()) {
						boolFileSelect = false;
						break;
					} else {
						boolFileSelect = true;
					}
				}
				if (boolConflictState) {
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
				} else {
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
				}
			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置数据展示方式
	 */
	private void setDataAdapter() {
		// A new adapter is built for the chosen layout and the other layout's refresh container is
		// hidden, so only one view is shown at a time.
		if (isGridView) {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		} else {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 批注文件分享到当前应用
	 *
	 * @param fileModel
	 */
	private void shareFile(FileModel fileModel) {
		// Files with CAD note info go through the host's share dialog; others go straight to the
		// system share sheet with the DWG share title.
		if (CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
			getHoldingActivity().showShareDialog(fileModel);
		} else {
			String strShareTtile = mContext.getResources().getString(R.string.share_dwg);
			new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strShareTtile);
		}
	}

	/***
	 * 创建菜单与分享窗口
	 *
	 * @param index
	 */
	private void showDialogOperatioMenus_Share(final int index) {
		// The menu set depends on the row: directories get one fixed set; conflict-folder files
		// and download files each have a favorite and a non-favorite set, and archive names switch
		// to the matching archive variant.
		final FileModel fileModelIndex = m_ListFileModels.get(index);
		if (fileModelIndex.isDir()) {
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		} else if (ApplicationStone.getInstance().checkConflictFilePath(fileModelIndex.getFilePath())) {
			if (ApplicationStone.getInstance().checkFavoriteFile(fileModelIndex.getFilePath())) {
				intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
				if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModelIndex.getFileName()) && !fileModelIndex.isDir()) {
					intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
				}
			} else {
				intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
				if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModelIndex.getFileName()) && !fileModelIndex.isDir()) {
					intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
				}
			}
		} else {
			if (ApplicationStone.getInstance().checkFavoriteFile(fileModelIndex.getFilePath())) {
				intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
				if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModelIndex.getFileName()) && !fileModelIndex.isDir()) {
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
				}
			} else {
				intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
				if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModelIndex.getFileName()) && !fileModelIndex.isDir()) {
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
				}
			}
		}
		// The DWG flag is checked against the file type and passed to the dialog with the chosen
		// menu set.
		boolean boolIsDwg = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(index).getFileType());
		m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, boolIsDwg, new CustomDialogOperationMenus_Share.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int menuId) {
				// Menu ids are string resource ids, so each case matches the label shown on the
				// menu entry.
				switch (menuId) {
				case R.string.cancel:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					break;
				case R.string.delete:
					deleteFile(index);
					break;
				case R.string.detail:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailFile(index);
					break;
				case R.string.move:
					moveOrcopyFile(m_ListFileModels.get(index), "move");
					break;
				case R.string.copy:
					moveOrcopyFile(m_ListFileModels.get(index), "copy");
					break;
				case R.string.rename:
					renameFile(index);
					break;
				case R.string.note_local_share_local:
				// Both share labels send the file to the system share sheet.
				case R.string.share:
					String strShareTtile = mContext.getResources().getString(R.string.share_dwg);
					new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), fileModelIndex.getFilePath(), strShareTtile);
					break;
				case R.string.note_local_share_all:
					getHoldingActivity().showShareDialog(m_ListFileModels.get(index));
					break;
				case R.string.upload:
					uploadFile(m_ListFileModels.get(index));
					break;
				case R.string.favorite:
				case R.string.unfavorite:
					favoriteFile(m_ListFileModels.get(index));
					break;
				case R.string.file_unpack:
					GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModels.get(index).getFilePath(), true);
					break;
				default:
					break;
				}
			}
		});
		m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
	}

	/***
	 * 重命名文件
	 * 
	 * @param index
	 */
	private void renameFile(final int index) {
		// The user edits the name without extension and files get their original extension back:
		// input plan for a dwg file becomes plan.dwg. The dialog stays open for an empty or
		// already existing name.
		final FileModel fileModel = m_ListFileModels.get(index);
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit mCustomDialogBusiness = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
					String strFileNewName = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(strFileNewName)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
					} else {
						if (fileModel.isFile()) {
							strFileNewName = strFileNewName + "." + fileModel.getFileType();
						}
						// 判断文件是否存在
						String strFileNewPath = GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strFileNewName;
						if (GCFileUtils.isFileExist(strFileNewPath)) {
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
						} else {
							// The path returned by the rename is used for the CAD view tag move
							// and for the row, which is updated in place.
							strFileNewPath = GCFileUtils.renameFile(fileModel.getFilePath(), strFileNewName);
							// 修改批注信息
							AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strFileNewPath);
							// 修改列表信息
							fileModel.setFilePath(strFileNewPath);
							fileModel.setFileName(strFileNewName);
							m_ListFileModels.set(index, fileModel);
							mQuickAdapter.set(index, fileModel);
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
			// Prefilled with the current name minus extension and the cursor at the end.
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mCustomDialogBusiness.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加文件夹对话框
	 */
	private void showDialogFolderAdd() {
		try {
			// Aborts with a toast when the current folder does not allow folder operations.
			if (!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
				GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
				return;
			}
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
					String strFolderNewName = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(strFolderNewName)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
					} else {
						// 判断文件是否存在
						String strFolderNewPath = strCurrectPath + File.separator + strFolderNewName;
						if (GCFileUtils.isFileExist(strFolderNewPath)) {
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
						} else {
							if (GCFileUtils.createDir(strFolderNewPath)) {
								// A successful create reloads the list; the dialog closes whether
								// creation succeeded or not, but stays open for empty or existing
								// names.
								getLocalFileModels(false, strCurrectPath);
							} else {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
							}
							dialog.dismiss();
						}
					}
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建fragment实例
	 *
	 * @param param1
	 * @param param2
	 * @return
	 */
	public static FragmentTabBoxDrive_1 newInstance(String param1, int param2) {
		// Stores the two arguments in the bundle that onCreate reads back.
		FragmentTabBoxDrive_1 fragment = new FragmentTabBoxDrive_1();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Menu set chosen in showDialogOperatioMenus_Share just before the menu dialog is built.
	 */
	private int[] intOperationMenus = null;

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive_1;
	}

	@Override
    protected boolean isRegisterEventBus() {
		return true;
	}

    /**
     * 列表刷新与屏幕旋转监听
     */
	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Event 1118481 with true reloads the current folder without the loading dialog; event
		// 2236962 passes the grid to the host's screen-change handling.
		switch (event.getCode()) {
		case 1118481:
			boolean boolPagingLoading = ((Boolean)event.getData()).booleanValue();
			if (boolPagingLoading) {
				getLocalFileModels(false, "");
			}
			break;
		case 2236962:
            getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;
		}
	}

	@Override
	protected void initViewFragment(View view,Bundle savedInstanceState) {
		// mContext must be set first because initView reads strings through it; the roots are
		// resolved before initDataFragment starts the first load.
		mContext = getHoldingActivity();
		initView(view);
		initFilePathView(view);
		strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	@Override
	protected void initDataFragment(View view) {
		// The adapter is built before showEditMode redraws it and before the first load writes
		// rows into it.
		setDataAdapter();
		showEditMode();
		getLocalFileModels(false, "");
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Search results reload the list whatever the result code; the other requests reload only
		// on RESULT_OK.
		if (requestCode == 123) {
			getLocalFileModels(false, "");
		}
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 109:// FileDetailActivity 返回
			getLocalFileModels(false, "");
			break;
		case 112:// FileMoveActivity 返回
			(isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
			getLocalFileModels(true, "");
			clearFileModelSelected();
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both arguments are read into locals only; no field keeps them.
		if (getArguments() != null) {
			String mParam1 = (String) getArguments().getSerializable("param1");
			int mParam2 = getArguments().getInt("param2");
		}
	}
}
