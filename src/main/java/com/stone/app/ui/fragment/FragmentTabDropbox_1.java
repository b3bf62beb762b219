/*
 * Shows the locally held download folder and its conflict folder as a list or grid, with
 * selection, filtering, sorting and per-file actions. getLocalFileModels lists the current root on
 * a worker Runnable and posts the result to handlerFragmentChild with what=100. The handler then
 * replaces the two list fields and applies the filter, the sort and the selection count, in that
 * order. m_ListFileModelsFilterAll holds every loaded entry and m_ListFileModels holds the rows
 * shown. When no filter is active, both fields point at the same list. boolConflictState picks the
 * root, and boolEditMode switches between opening items and multi-selecting files.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.squareup.picasso.Picasso;
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.FileUtils;
import com.stone.tools.LogUtils;
import com.stone.tools.ShareUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Outside conflict state the download root is listed with one extra directory entry for the
 * conflict folder at the top. Tapping that entry switches to the conflict folder, and the path bar
 * switches back.
 */
public class FragmentTabDropbox_1 extends BaseFragment {

	private Context mContext;
	private View viewOperationToolBarTop, viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;

	private ImageView imageViewFolderAdd, imageViewFileSearch,
			imageViewFileShowMode;
	private TextView textViewFileFilter, textViewFileSort;
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;

	private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;

	private QuickAdapter<FileModel> mQuickAdapter;// 得到文件列表适配器

	private CustomDialogProgressLoading mCustomDialogLoading;// 加载数据动画

	private PopupWindowsFileFilter mPopupWindowsFileFilter;// 筛选与排序

	private CustomDialogOperationMenus mCustomDialogOperationMenus;// 长按显示的菜单

	/**
	 * Toggled by the show-mode button; setDataAdapter and hideDataLoadingProgress read it to pick
	 * the visible layout and its refresh spinner.
	 */
	private boolean isGridView = false; // 文件显示为列表或者网格

	/**
	 * Rows currently shown and bound by mQuickAdapter; positions from item clicks, long clicks and
	 * the detail tag index into this list.
	 */
	private List<FileModel> m_ListFileModels;// 文件列表

	/**
	 * Selection used in edit mode; it only ever receives files, and entries are matched by path
	 * through FileUtils.isCompareFiles rather than by identity.
	 */
	private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();// 已选择的文件列表
	/**
	 * Full result of the last load; filtering rebuilds m_ListFileModels from it, and deletions
	 * drop entries from it by path.
	 */
	private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();// 未过滤的文件列表

	/**
	 * strCurrectPath stays empty until the conflict-folder entry is opened, at which point it
	 * takes that entry's path; the new-folder dialog builds its path from it.
	 */
	private String strNetworkDiskName, strCurrectPath = "";// 网盘名称：当前路径

	private boolean boolEditMode = false;// 默认为非编辑状态

	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;

	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	/**
	 * False lists the download root with the conflict entry prepended; true lists the conflict
	 * folder alone. Searching, the bottom toolbar buttons and the select-all count all depend on
	 * it.
	 */
	private boolean boolConflictState = false;

	/**
	 * Counts how many times the fragment has been hidden; setUserVisibleHint reloads on becoming
	 * visible only once this is above zero.
	 */
	private int intOnResumeCount = 0;

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdropbox_1;
	}

	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		// The views must be found before the paths are read, and the paths must be set before any
		// load, because the listing Runnable reads FOLDERDOWNLOAD_PATH and FOLDERCONFLICT_PATH.
		mContext = getHoldingActivity();
		initView(view);
		initFilePathView(view);
		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance()
				.getAppDropboxPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance()
				.getAppDropboxPathConflict(strNetworkDiskName);

		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	@Override
	protected void initDataFragment(View view) {
		// setDataAdapter needs the views from initViewFragment; showEditMode then sets long-click
		// listeners and the toolbar before the first asynchronous load starts.
		setDataAdapter();
		showEditMode();
		getLocalFileModels(false, "");
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
	}

	public static FragmentTabDropbox_1 newInstance(String param1, int param2) {
		// param1 is stored as a String and param2 as a boxed int under the keys that onCreate
		// reads back.
		FragmentTabDropbox_1 fragment = new FragmentTabDropbox_1();
		Bundle bundle = new Bundle();
		bundle.putSerializable("param1", param1);
		bundle.putSerializable("param2", param2);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String strParam1 = (String) getArguments().getSerializable(
					"param1");
			int intParam2 = getArguments().getInt("param2");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The first load comes from initDataFragment, so becoming visible reloads only after the
		// fragment has been hidden at least once. For example, hide then show gives count 1 and
		// triggers a reload.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (intOnResumeCount > 0) {
				showEditMode();
				getLocalFileModels(false, "");
			}
		} else {
			intOnResumeCount++;
		}
		LogUtils.d(FragmentTabDropbox_1.class.getSimpleName(),
				"intOnResumeCount=" + intOnResumeCount);
	}

	// 初始化界面控件
	private void initView(View view) {

		// Finds and wires every control. Errors here are only printed, so a missing view leaves
		// the later fields null. The bottom toolbar starts hidden and the multi-select header is
		// hidden until edit mode.
		try {

			viewOperationToolBarTop = view
					.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = view
					.findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);

			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)
					.setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop
					.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop
					.findViewById(R.id.textViewSelectCount);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checking selects every file in the shown rows and leaves directories out;
					// unchecking empties the selection. Either path ends by resyncing the bottom
					// toolbar.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModels);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});

			// All four bottom buttons share one listener that dispatches on the view id.
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload)
					.setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove)
					.setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy)
					.setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete)
					.setOnClickListener(FileOperationOnClickListener);

			imageViewFolderAdd = (ImageView) view
					.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) view
					.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) view
					.findViewById(R.id.imageViewFileShowMode);

			// The new-folder button is hidden here and nothing in this file shows it again.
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
					Intent intent = new Intent(mContext,
							FileSearchActivity.class);
					// The search screen gets a type code and a root folder matching the list
					// currently shown. Request code 123 makes onActivityResult reload the list
					// when the search returns.
					if (boolConflictState) {
						intent.putExtra("File_search_type", 38);
						intent.putExtra("File_search_root", FOLDERCONFLICT_PATH);
					} else {
						intent.putExtra("File_search_type", 34);
						intent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
					}
					startActivityForResult(intent, 123);
				}
			});

			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flipping the mode rebuilds the adapter for the other view; the rows come
					// from m_ListFileModels, so no reload is needed.
					isGridView = !isGridView;
					if (isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});

			textViewFileFilter = (TextView) view
					.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,
							AppConstants.getFileFilterData(mContext),
							strSelectFilter);
				}
			});

			textViewFileSort = (TextView) view
					.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,
							AppConstants.getFileSortData(mContext),
							strSelectSort);
				}
			});
			// The sort label starts as the time option, matching the initial strSortValue
			// "fileDate".
			strSelectSort = mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);

			appDataShow_ListView = (ListView) view
					.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView
					.setOnItemLongClickListener(OnItemLongClickListene);

			appDataShow_GridView = (GridView) view
					.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView
					.setOnItemLongClickListener(OnItemLongClickListene);

			swipeRefreshLayoutList = ViewUtils.findSwipeRefreshLayoutById(view,
					R.id.swipeRefreshLayoutList);
			// Pull-to-refresh stays disabled until the scroll listener below sees the first row at
			// the top, so a downward drag in mid-list scrolls instead of refreshing.
			swipeRefreshLayoutList.setEnabled(false);// 在下面控制显示位置
			swipeRefreshLayoutList
					.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

						@Override
						public void onRefresh() {
							// The spinner is turned on here and turned off by
							// hideDataLoadingProgress when the handler receives what=100 or
							// what=400.
							swipeRefreshLayoutList.setRefreshing(true);
							getLocalFileModels(true, "");
						}
					});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {

				}

				@Override
				public void onScroll(AbsListView absListView,
						int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					// firstVisibleItem is 0 only when the first row is on screen; any other value
					// disables refresh.
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});

			swipeRefreshLayoutGrid = ViewUtils.findSwipeRefreshLayoutById(view,
					R.id.swipeRefreshLayoutGrid);
			// Mirrors the list setup for the grid layout, with its own spinner and the same
			// top-only enabling.
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid
					.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

						@Override
						public void onRefresh() {
							swipeRefreshLayoutGrid.setRefreshing(true);
							getLocalFileModels(true, "");
						}
					});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {

				}

				@Override
				public void onScroll(AbsListView absListView,
						int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutGrid.setEnabled(true);
					} else {
						swipeRefreshLayoutGrid.setEnabled(false);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加都已经选择列表中
	 */
	private void addFileModelSelected(List<FileModel> list) {
		// A null list leaves the selection untouched, but the adapter and counter are still
		// refreshed. Clearing first means repeated select-all calls never duplicate entries.
		if (list != null) {
			m_ListFileModelSelected.clear();
			for (FileModel item : list) {
				if (item.isFile()) {
					m_ListFileModelSelected.add(item);
				}
			}
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
	}

	/**
	 * No duplicate check here; the item-click listener calls checkFileModelSelected first and only
	 * adds unselected files.
	 */
	private void addFileModelSelected(FileModel fileModel) {
		m_ListFileModelSelected.add(fileModel);
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}

	/**
	 * 移出添加都已经选择列表中
	 */
	private void removeFileModelSelected(FileModel fileModel) {
		// Walks from the end and removes only the first match by path, then redraws the rows so
		// their checkboxes follow the selection.
		if (m_ListFileModelSelected != null && fileModel != null) {
			for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
				if (FileUtils.isCompareFiles(fileModel.getFilePath(),
						m_ListFileModelSelected.get(i).getFilePath())) {
					m_ListFileModelSelected.remove(i);
					break;
				}
			}
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}

	private void clearFileModelSelected() {
		if (m_ListFileModelSelected != null) {
			m_ListFileModelSelected.clear();
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}

	/**
	 * 刷新已经选择的列表总数显示
	 */
	private void refreshFileModelSelected() {

		// Select-all is checked when the selection covers every selectable row. Outside conflict
		// state the conflict entry is excluded through intFolderCount. For example, 6 rows (1
		// entry plus 5 files) with 5 selected gives 6 - 1 = 5 <= 5, so it is checked. In conflict
		// state, 5 rows need 5 selected. An empty selection always unchecks.
		if (m_ListFileModels == null) {
			m_ListFileModels = new ArrayList<FileModel>();
		}

		if (m_ListFileModelSelected == null) {
			m_ListFileModelSelected = new ArrayList<FileModel>();
		}

		if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0
				&& (m_ListFileModels.size() - (boolConflictState ? 0 : intFolderCount)) <= m_ListFileModelSelected
						.size()) {
			checkBoxSelectAll.setChecked(true);
		} else {
			checkBoxSelectAll.setChecked(false);
		}

		// The counter text has the form "(3)" for three selected files.
		textViewSelectCount.setText(String.format("(%d)",
				m_ListFileModelSelected.size()));

		showEditModeOperitionToolsBar();
	}

	/**
	 * 判断是否是已经选择的
	 */
	private boolean checkFileModelSelected(FileModel fileModel) {
		// Linear scan by path comparison. A null model, or no match, returns false.
		if (m_ListFileModelSelected != null && fileModel != null) {
			for (FileModel item : m_ListFileModelSelected) {
				if (FileUtils.isCompareFiles(fileModel.getFilePath(),
						item.getFilePath())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 显示下载数据加载进度框
	 */
	private void showDataLoadingProgress() {
		// The loading dialog is built once, cancelable and untitled, and then reused for every
		// load.
		try {
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(
						mContext).setTitle("").setCancelable(true).create();
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏下载数据加载进度框
	 */
	private void hideDataLoadingProgress() {
		// Only the spinner of the layout currently shown is stopped, so the mode must not change
		// between starting a refresh and its result.
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}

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

	// 设置文件显示编辑模式
	private void showEditMode() {
		// Edit mode removes the long-press menu from both views, shows the multi-select header and
		// hides the filter and path bars. Leaving edit mode restores them and clears the
		// selection. The mode is saved to shared preferences and the activity footer is hidden
		// while editing.
		try {
			if (boolEditMode) {// 显示编辑
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);// 保存批量状态
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);

				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)
						.setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter)
						.setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow)
						.setVisibility(View.GONE);

			} else {
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);// 保存批量状态
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)
						.setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter)
						.setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow)
						.setVisibility(View.VISIBLE);

				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}

			getHoldingActivity().setMainFooterViewVisibility(
					boolEditMode ? false : true);

			// Rows are redrawn so each row's checkbox and detail icon follow the new mode.
			mQuickAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bottom toolbar appears only in edit mode with at least one selected file. Upload and
	 * Move, with their spacers, appear only in conflict state; Copy and Delete visibility is not
	 * changed here.
	 */
	private void showEditModeOperitionToolsBar() {

		try {
			if (!boolEditMode || m_ListFileModelSelected == null
					|| m_ListFileModelSelected.size() <= 0) {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			} else {
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);

				boolean boolContainsDir = false;
				for (FileModel item : m_ListFileModelSelected) {
					if (item.isDir()) {
						boolContainsDir = true;
						break;
					}
				}

				if (boolConflictState) {
					viewOperationToolBarBottom
							.findViewById(R.id.buttonOperationUpload)
							.setVisibility(View.VISIBLE);
					viewOperationToolBarBottom
							.findViewById(R.id.buttonOperationUploadSpace)
							.setVisibility(View.VISIBLE);
					viewOperationToolBarBottom
							.findViewById(R.id.buttonOperationMove)
							.setVisibility(View.VISIBLE);
					viewOperationToolBarBottom
							.findViewById(R.id.buttonOperationMoveSpace)
							.setVisibility(View.VISIBLE);
				} else {
					viewOperationToolBarBottom
							.findViewById(R.id.buttonOperationUpload)
							.setVisibility(View.GONE);
					viewOperationToolBarBottom
							.findViewById(R.id.buttonOperationUploadSpace)
							.setVisibility(View.GONE);
					viewOperationToolBarBottom
							.findViewById(R.id.buttonOperationMove)
							.setVisibility(View.GONE);
					viewOperationToolBarBottom
							.findViewById(R.id.buttonOperationMoveSpace)
							.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 筛选数据显示PopupWindow
	 */
	private void showPopupWindowFilterAndSort(View view,
			List<String> listData, String strSelectValue) {
		// A new popup is built for each tap. The callback decides between filter and sort by the
		// id of the anchor view that opened it.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view,
				listData, strSelectValue);
		mPopupWindowsFileFilter
				.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

					@Override
					public void onPopupSelectItem(View parentView,
							String selectValue) {

						if (parentView.getId() == R.id.textViewFileFilter) {
							// The chosen label is kept as strSelectFilter, so later loads, sorts
							// and batch deletes reapply the same filter.
							strSelectFilter = selectValue;
							textViewFileFilter.setText(selectValue);
							filterFileModelsShow(selectValue);
							if (selectValue.equalsIgnoreCase(mContext
									.getString(R.string.filter_all))) {
								JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_ALL");
							} else if (selectValue.equalsIgnoreCase("DWG")) {
								JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWG");
							} else if (selectValue.equalsIgnoreCase("OCF")) {
								JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_OCF");
							} else if (selectValue.equalsIgnoreCase("DXF")) {
								JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DXF");
							} else if (selectValue.equalsIgnoreCase("DWS")) {
								JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWS");
							}
						} else if (parentView.getId() == R.id.textViewFileSort) {
							strSelectSort = selectValue;
							textViewFileSort.setText(selectValue);

							if (selectValue.equalsIgnoreCase(mContext
									.getString(R.string.sort_time))) {
								// Every sort choice flips the direction, including a switch to a
								// different key. From the default ascending, picking name gives
								// descending, and picking name again gives ascending.
								boolSortAsc = !boolSortAsc;
								strSortValue = "fileDate";
								sortFileModelsShow();
								JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
							} else if (selectValue.equalsIgnoreCase(mContext
									.getString(R.string.sort_name))) {
								boolSortAsc = !boolSortAsc;
								strSortValue = "fileName";
								sortFileModelsShow();
								JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
							} else if (selectValue.equalsIgnoreCase(mContext
									.getString(R.string.sort_size))) {
								boolSortAsc = !boolSortAsc;
								strSortValue = "fileSize";
								sortFileModelsShow();
								JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
							} else if (selectValue.equalsIgnoreCase(mContext
									.getString(R.string.sort_type))) {
								boolSortAsc = !boolSortAsc;
								strSortValue = "fileType";
								sortFileModelsShow();
								JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
							}

							// The left drawable shows the direction now in effect; the right arrow
							// is the same in both cases.
							if (boolSortAsc) {
								textViewFileSort
										.setCompoundDrawablesWithIntrinsicBounds(
												R.drawable.file_sort_asc, 0,
												R.drawable.filter_arrows_down,
												0);
							} else {
								textViewFileSort
										.setCompoundDrawablesWithIntrinsicBounds(
												R.drawable.file_sort_des, 0,
												R.drawable.filter_arrows_down,
												0);
							}
						}
					}
				});

		mPopupWindowsFileFilter.show();
	}

	/**
	 * 过滤文件列表显示
	 */
	private void filterFileModelsShow(String strFilterValue) {

		// An empty value or the "all" label makes the shown list the same object as the full list.
		// Any other value keeps every directory and the files whose type matches it, ignoring
		// case. For example, the filter "dwg" turns [dir, a.dwg, b.dxf] into [dir, a.dwg].
		try {
			if (!TextUtils.isEmpty(strFilterValue)
					&& !strFilterValue.equalsIgnoreCase(mContext
							.getString(R.string.filter_all))) {
				List<FileModel> tempListFileModels = new ArrayList<FileModel>();
				for (FileModel item : m_ListFileModelsFilterAll) {

					if (item.isDir()) {
						tempListFileModels.add(item);
					} else {
						if (item.getFileType().equalsIgnoreCase(strFilterValue)) {
							tempListFileModels.add(item);
						}
					}
				}

				m_ListFileModels = tempListFileModels;
			} else {
				m_ListFileModels = m_ListFileModelsFilterAll;
			}
			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<FileModel>();
			}
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sorts the full list by strSortValue and boolSortAsc, then rebuilds the shown rows.
	 */
	private void sortFileModelsShow() {
		try {

			// Outside conflict state the full list always starts with the conflict-folder entry.
			// Taking it off here keeps it out of the sort, and re-adding it below puts it back at
			// position 0.
			if (!boolConflictState && m_ListFileModelsFilterAll != null
					&& m_ListFileModelsFilterAll.size() > 0
					&& m_ListFileModelsFilterAll.get(0).isDir()) {
				m_ListFileModelsFilterAll.remove(0);
			}

			// Sorts the full list in place by strSortValue ("fileDate", "fileName", "fileSize" or
			// "fileType") in the direction given by boolSortAsc.
			FileUtils.sortFileModelList(m_ListFileModelsFilterAll, strSortValue,
					boolSortAsc);

			if (!boolConflictState) {
				// A fresh model for the conflict folder is rebuilt from FOLDERCONFLICT_PATH
				// instead of reusing the removed object.
				m_ListFileModelsFilterAll.add(
						0,
						FileUtils.getFileModel(FOLDERCONFLICT_PATH));
			}
			// The filter is applied again, so the shown rows follow the sort.
			filterFileModelsShow(strSelectFilter);

			// filterFileModelsShow already assigns a non-null list and updates the adapter, so
			// this repeat keeps the adapter in step even when filtering ended early on an
			// exception.
			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<FileModel>();
			}
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建新建文件夹
	 */
	private void showDialogFolderAdd() {

		try {

			// Needs folder-operation permission on strCurrectPath. The new folder is
			// strCurrectPath + separator + the trimmed name. An empty or existing name only shows
			// a toast and leaves the dialog open. A failed create shows an error toast and closes
			// the dialog.
			if (!FileUtils.getFilePermissionFolderOperation(strCurrectPath)) {
				ToastUtils
						.showToastPublic(getString(R.string.file_permission_read));
			} else {
				// 创建文件夹
				CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
						mContext);
				CustomDialogEdit dialogEdit = builder
						.setTitle(
								mContext.getResources().getString(
										R.string.folder_add))
						.setPositiveButton(
								getResources().getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
										String strDialogValue = builder
												.getEditText().getText()
												.toString().trim();
										if (TextUtils.isEmpty(strDialogValue)) {
											ToastUtils
													.showToastPublic(mContext
															.getResources()
															.getString(
																	R.string.toast_fileinput));
										} else {
											String strFilePath = strCurrectPath
													+ File.separator
													+ strDialogValue;
											if (FileUtils
													.isFileExist(strFilePath)) {
												ToastUtils
														.showToastPublic(mContext
																.getResources()
																.getString(
																		R.string.toast_fileexist));
											} else {
												if (FileUtils
														.createDir(strFilePath)) {
													// After a successful create, the list reloads
													// without the progress dialog.
													getLocalFileModels(false,
															strCurrectPath);
												} else {
													ToastUtils
															.showToastPublic(mContext
																	.getResources()
																	.getString(
																			R.string.toast_error));
												}
												dialog.dismiss();
											}
										}
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create();
				dialogEdit.showDialog(builder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取本地文件列表
	 */
	private void getLocalFileModels(final boolean isShowProgress,
			final String strPath) {
		// The strPath argument only reaches loadFilePathData. The folder listed is chosen inside
		// the Runnable from boolConflictState as it stands when the Runnable runs. The result is
		// delivered only through the handler, so the list fields are never replaced from the
		// Runnable.
		try {
			if (isShowProgress) {
				showDataLoadingProgress();
			}

			loadFilePathData(new File(strPath));
			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {

					String rootPath = FOLDERDOWNLOAD_PATH;
					if (boolConflictState) {
						rootPath = FOLDERCONFLICT_PATH;
					}

					List<FileModel> listFileModelsTemp = new ArrayList<FileModel>();
					FileUtils.getFileModelListALL(new File(rootPath),
							listFileModelsTemp);
					// In the download view the conflict folder is put first. sortFileModelsShow
					// and the select-all count both rely on it being at index 0.
					if (!boolConflictState) {
						listFileModelsTemp
								.add(0,
										FileUtils
												.getFileModel(FOLDERCONFLICT_PATH));
					}

					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 100;
					msg.obj = listFileModelsTemp;
					handlerFragmentChild.sendMessage(msg);
				}
			});
		} catch (Exception e) {
			// A failure while starting the load posts what=400, which only hides the progress
			// indicators.
			e.printStackTrace();

			Message msg = handlerFragmentChild.obtainMessage();
			msg.what = 400;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/**
	 * 更新适配器显示列表或者网格
	 */
	private void setDataAdapter() {
		// A new adapter is created for each switch and attached to the visible view. mQuickAdapter
		// always refers to the adapter of the visible layout, which every notify, replaceAll, set
		// and remove in this fragment uses.
		if (isGridView) {
			imageViewFileShowMode
					.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		} else {
			imageViewFileShowMode
					.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both layouts bind rows through HelperHolderView and differ only in the item layout; the
	 * adapter starts with whatever m_ListFileModels holds.
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		QuickAdapter<FileModel> quickAdapter = null;
		if (isGridView) {
			quickAdapter = new QuickAdapter<FileModel>(mContext,
					R.layout.public_item_grid_local, m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper,
						final FileModel item) {
					HelperHolderView(helper, item);
				}
			};
		} else {
			quickAdapter = new QuickAdapter<FileModel>(mContext,
					R.layout.public_item_list_local, m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper,
						final FileModel item) {
					HelperHolderView(helper, item);
				}
			};
		}
		return quickAdapter;
	}

	/**
	 * Edit mode shows the checkbox and hides the detail icon; normal mode does the reverse. Any
	 * directory row is drawn as the conflict folder, with its label and icon, no date or size, and
	 * no detail icon. In edit mode its checkbox is INVISIBLE, so it keeps its space.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, final FileModel item) {
		try {
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.setVisible(R.id.imageViewFileDetail, false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.setVisible(R.id.imageViewFileDetail, true);
			}

			if (item != null) {

				if (checkFileModelSelected(item)) {
					helper.setChecked(R.id.checkBoxFileSelect, true);
				} else {
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}

				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				// The type icon is set first, so a missing or failed thumbnail still shows it. For
				// files with a thumbnail path, Picasso loads that file over it, using the same
				// icon as placeholder and error image.
				int intDefaultResId = FileUtils.getFileIcon(item.isDir(),
						item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon,
						intDefaultResId);
				if (item.isFile()
						&& !TextUtils.isEmpty(item.getFileIcon())) {
					Picasso.with(mContext)  //
							.load(new File(item.getFileIcon())) //
							.placeholder(intDefaultResId) //
							.error(intDefaultResId) //
							.into((ImageView) helper
									.getView(R.id.imageViewFileIcon));
				}

				if (item.isDir()) {
					if (boolEditMode) {
						helper.getView(R.id.checkBoxFileSelect).setVisibility(
								View.INVISIBLE);
					} else {
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}
					helper.setVisible(R.id.viewFileDateAndSize, false);
					helper.setVisible(R.id.imageViewFileDetail, false);

					helper.setText(R.id.textViewFileName,
							mContext.getString(R.string.networkdisk_conflict_folder));
					helper.setImageResource(R.id.imageViewFileIcon,
							R.drawable.netdisk_folder_conflict);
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
				// The adapter position is stored as the tag so ListItemClickListener can find the
				// row in m_ListFileModels.
				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileDetail,
						ListItemClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the horizontal path bar. Each label comes from the item's position: 0 is the download
	 * label and any other position is the conflict label, whatever File is stored there.
	 */
	private void initFilePathView(View view) {
		try {
			listFilePathShow = new ArrayList<File>();
			mRecyclerView = (RecyclerView) view
					.findViewById(R.id.RecyclerViewFilePath);

			LinearLayoutManager mLayoutManager = new LinearLayoutManager(
					mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

			mRecyclerView.setLayoutManager(mLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(
					mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper,
						File item) {
					if (helper.getPosition() == 0) {
						helper.setText(
								R.id.textViewValue,
								mContext.getString(R.string.menu_bottom_netdisk_tab_download));
					} else {
						helper.setText(
								R.id.textViewValue,
								mContext.getString(R.string.networkdisk_conflict_folder));
					}
				}
			};
			mQuickAdapterRecyclerView
					.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							// Tapping position 0 returns to the download view and any other
							// position enters conflict state. The reload then lists the root
							// chosen by that flag.
							if (position == 0) {
								boolConflictState = false;
							} else {
								boolConflictState = true;
							}
							String parentFilePath = listFilePathShow.get(
									position).getPath();
							getLocalFileModels(true, parentFilePath);
						}
					});
			mQuickAdapterRecyclerView
					.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(View view, int position) {
							// Long presses on the path bar are consumed, so they do nothing.
							return true;
						}
					});
			mQuickAdapterRecyclerView
					.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
						@Override
						public boolean onItemTouch(View view, int position,
								MotionEvent event) {

							// A shared flag on the application object is true from ACTION_DOWN
							// until ACTION_UP; ACTION_MOVE only logs. Returning false leaves the
							// touch to the normal click handling.
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								ApplicationStone.getInstance().onChildViewTouchScoll = true;
								LogUtils.d("Stone", "child Touch="
										+ ApplicationStone.getInstance().onChildViewTouchScoll);
								break;
							case MotionEvent.ACTION_MOVE:
								LogUtils.d("Stone", "child Touch="
										+ ApplicationStone.getInstance().onChildViewTouchScoll);
								break;
							case MotionEvent.ACTION_UP:
								ApplicationStone.getInstance().onChildViewTouchScoll = false;
								LogUtils.d("Stone", "child Touch="
										+ ApplicationStone.getInstance().onChildViewTouchScoll);
								break;
							}
							return false;
						}
					});

			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Backs the path bar. It holds the download root, preceded by the conflict folder when
	 * boolConflictState is true.
	 */
	private List<File> listFilePathShow = new ArrayList<File>();

	/**
	 * The parentFile argument is not read. Only boolConflictState decides the entries, so in
	 * conflict state the list is [conflict, download] and otherwise it is [download].
	 */
	private void loadFilePathData(File parentFile) {

		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<File>();
			}
			listFilePathShow.clear();
			listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));

			if (boolConflictState) {
				listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
			}

			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 文件列表选择文件操作
	private int[] intOperationMenus = null;// 当前长按菜单项

	/**
	 * 操作文件菜单显示：按文件夹、冲突文件、收藏状态选择菜单项
	 * 
	 * @param index
	 */
	private void showDialogOperatioMenus(final int index) {

		// Picks the menu from the row at index: directories get the net-disk menu, and files get
		// one of four menus depending on whether their path lies in the conflict area and whether
		// it is a favorite. intOperationMenus holds string resource ids, and the clicked position
		// indexes it to find the action.
		final FileModel fileModel = m_ListFileModels.get(index);

		if (fileModel.isDir()) {// 文件夹
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		} else {
			if (ApplicationStone.getInstance().checkConflictFilePath(
					fileModel.getFilePath())) {// 收敛文件
				if (ApplicationStone.getInstance().checkFavoriteFile(
						fileModel.getFilePath())) {
					intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
				} else {
					intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
				}
			} else {// 非收敛文件
				if (ApplicationStone.getInstance().checkFavoriteFile(
						fileModel.getFilePath())) {// 收藏文件
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
				} else {// 文件下载文件
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
				}
			}
		}

		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext,
				intOperationMenus);
		mCustomDialogOperationMenus
				.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
					@Override
					public void onItemMenuClick(AdapterView<?> parent,
							View view, int position, long id) {

						// Actions read the row again through m_ListFileModels.get(index), so the
						// shown list must not change while the menu is open. The dialog is
						// dismissed after every choice.
						switch (intOperationMenus[position]) {
						case R.string.share:
							shareFile(m_ListFileModels.get(index));
							break;
						case R.string.move:
							moveOrcopyFile(m_ListFileModels.get(index),
									"move");
							break;
						case R.string.favorite:// 加入到收藏
						case R.string.unfavorite:// 取消收藏
							favoriteFile(m_ListFileModels.get(index));
							break;
						case R.string.copy:
							moveOrcopyFile(m_ListFileModels.get(index),
									"copy");
							break;
						case R.string.upload:
							uploadFile(m_ListFileModels.get(index));
							break;
						case R.string.detail:
							JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
							detailFile(index);
							break;
						case R.string.rename:
							renameFile(index);
							break;
						case R.string.delete:
							deleteFile(index);
							break;
						case R.string.cancel:
							JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
							mCustomDialogOperationMenus.dismiss();
							break;
						default:
							break;
						}
						mCustomDialogOperationMenus.dismiss();
					}
				});
		mCustomDialogOperationMenus.show();
	}

	/**
	 * 文件分享 分享文件
	 * 
	 * @param fileModel
	 */
	private void shareFile(FileModel fileModel) {
		// Hands the file path to the system share chooser through ShareUtils, titled with the
		// share string.
		String strChooseTitle = mContext.getResources().getString(
				R.string.share_dwg);
		new ShareUtils(mContext).shareToSystem(getHoldingActivity(),
				fileModel.getFilePath(), strChooseTitle);
	}

	/**
	 * Starts the upload screen with a one-element path array; no result is requested, so no reload
	 * follows.
	 */
	private void uploadFile(FileModel fileModel) {
		List<String> listFilePaths = new ArrayList<String>();
		listFilePaths.add(fileModel.getFilePath());

		Intent intent = new Intent(mContext, FileUploadActivity.class);
		intent.putExtra("fileOperateType", "upload");
		intent.putExtra("filePathArray",
				listFilePaths.toArray(new String[listFilePaths.size()]));
		startActivity(intent);
	}

	/**
	 * 加入收藏或取消收藏
	 * 
	 * @param fileModel
	 */
	private void favoriteFile(FileModel fileModel) {
		// Toggles favorite state by path and tags new favorites with "netdisk". The list is not
		// reloaded; the next long-press menu reads the new state.
		if (ApplicationStone.getInstance().checkFavoriteFile(
				fileModel.getFilePath())) {// 存在->删除
			ApplicationStone.getInstance().removeFavoriteFile(
					fileModel.getFilePath());
		} else {
			ApplicationStone.getInstance().setFavoriteFile(
					fileModel.getFilePath(), "netdisk");
		}
	}

	/**
	 * 重命名 重命名文件
	 * 
	 * @param index
	 */
	private void renameFile(final int index) {
		// The edit box is pre-filled without the extension, and files get their original extension
		// appended back. For example, plan.dwg shows "plan", and entering "plan2" renames it to
		// plan2.dwg in the same parent. An existing target or an empty entry keeps the dialog
		// open.
		final FileModel fileModel = m_ListFileModels.get(index);
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
					mContext);
			CustomDialogEdit dialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(
							getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
									String strDialogValue = builder
											.getEditText().getText().toString()
											.trim();
									if (TextUtils.isEmpty(strDialogValue)) {
										ToastUtils
												.showToastPublic(mContext
														.getResources()
														.getString(
																R.string.toast_fileinput));
									} else {
										if (fileModel.isFile()) {
											strDialogValue = strDialogValue
													+ "."
													+ fileModel.getFileType();
										}
										String strFilePath = FileUtils
												.getFilePathOfParent(fileModel
														.getFilePath())
												+ File.separator
												+ strDialogValue;
										if (FileUtils.isFileExist(strFilePath)) {
											ToastUtils
													.showToastPublic(mContext
															.getResources()
															.getString(
																	R.string.toast_fileexist));
										} else {
											String newfilePath = FileUtils
													.renameFile(
															fileModel
																	.getFilePath(),
															strDialogValue);
											// The model is updated in place with the path returned
											// by FileUtils.renameFile and then written back into
											// both the shown list and the adapter at the same
											// index.
											fileModel
													.setFilePath(newfilePath);
											fileModel
													.setFileName(strDialogValue);
											m_ListFileModels.set(index,
													fileModel);
											mQuickAdapter.set(index, fileModel);
											dialog.dismiss();
										}
									}
								}
							})
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			builder.getEditText().setText(
					FileUtils.getFileNameNoExtension(fileModel.getFileName()));
			ViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除 删除文件
	 * 
	 * @param index
	 */
	private void deleteFile(final int index) {

		// Deletes the row at index from disk only if the path still exists. A file and a directory
		// use different delete helpers, and the list is updated either way.
		try {
			CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
			CustomDialog dialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.delete))
					.setPositiveButton(
							getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
									FileModel item = m_ListFileModels.get(index);
									if (FileUtils.isFileExist(item.getFilePath())) {
										if (item.isFile()) {
											FileUtils.deleteFile(item
													.getFilePath());
										} else {
											FileUtils.deleteDir(item
													.getFilePath());
										}
									}

									// 删除数据源
									for (int i = m_ListFileModelsFilterAll
											.size() - 1; i >= 0; i--) {
										String oldFilePath = m_ListFileModelsFilterAll
												.get(i).getFilePath();
										if (item.getFilePath()
												.equalsIgnoreCase(oldFilePath)) {
											m_ListFileModelsFilterAll.remove(i);
										}
									}

									// Every entry with the deleted path is dropped from the full
									// list, matched ignoring case. Then the row at index is
									// removed from the shown list and from the adapter.
									if (m_ListFileModels != m_ListFileModelsFilterAll) {
										// When no filter is active both fields are the same list
										// and the path loop above has already removed the row, so
										// removing by index again would drop a second row.
										m_ListFileModels.remove(index);
									}
									mQuickAdapter.remove(index);

									showEditModeOperitionToolsBar();
								}
							})
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			dialogEdit.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 单个移动复制
	 */
	private void moveOrcopyFile(FileModel fileModel, String strMoveOrCopy) {
		// Move and copy both go to FileMoveActivity with one path and an empty target folder.
		// Request code 112 makes a successful return reload and clear the selection.
		ArrayList<String> list = new ArrayList<String>();
		list.add(fileModel.getFilePath());
		Intent intent = new Intent(mContext, FileMoveActivity.class);
		intent.putExtra("fileOperateType", strMoveOrCopy);
		intent.putExtra("filePathArray",
				list.toArray(new String[list.size()]));
		intent.putExtra("folderPath", "");
		startActivityForResult(intent, 112);
	}

	/**
	 * 查看文件详情
	 * 
	 * @param index
	 */
	private void detailFile(int index) {
		// The row index is passed along with the path; request code 109 reloads the list when the
		// detail screen returns RESULT_OK.
		FileModel fileModel = m_ListFileModels.get(index);
		Intent intent = new Intent(mContext, FileDetailActivity.class);
		intent.putExtra("position", index);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path",
				fileModel.getFilePath());
		startActivityForResult(intent, 109);
	}

	/**
	 * 批量上传
	 */
	private void uploadFileMore() {

		// Sends every selected path to the upload screen in selection order.
		try {
			List<String> listFilePaths = new ArrayList<String>();
			for (FileModel item : m_ListFileModelSelected) {
				listFilePaths.add(item.getFilePath());
			}

			Intent intent = new Intent(mContext, FileUploadActivity.class);
			intent.putExtra("fileOperateType", "upload");
			intent.putExtra("filePathArray",
					listFilePaths.toArray(new String[listFilePaths.size()]));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 批量移动复制
	 */
	private void moveOrcopyFileMore(String strMoveOrCopy) {

		// Same extras as the single-file move or copy, but with every selected path.
		try {
			List<String> listFilePaths = new ArrayList<String>();
			for (FileModel item : m_ListFileModelSelected) {
				listFilePaths.add(item.getFilePath());
			}

			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", strMoveOrCopy);
			intent.putExtra("filePathArray",
					listFilePaths.toArray(new String[listFilePaths.size()]));
			intent.putExtra("folderPath", "");
			startActivityForResult(intent, 112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 批量删除
	 */
	private void deleteFileMore() {

		// After confirmation each selected path is removed from disk if it exists and from the
		// full list by case-insensitive match. The selection is then cleared and the filter
		// reapplied to rebuild the shown rows and adapter.
		try {
			CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
			CustomDialog dialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.delete))
					.setPositiveButton(
							getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
									for (FileModel item : m_ListFileModelSelected) {
										String filePath = item.getFilePath();
										if (FileUtils.isFileExist(filePath)) {
											if (item.isFile()) {
												FileUtils.deleteFile(filePath);
											} else {
												FileUtils.deleteDir(filePath);
											}
										}

										// 删除数据源
										for (int i = m_ListFileModelsFilterAll
												.size() - 1; i >= 0; i--) {
											String oldFilePath = m_ListFileModelsFilterAll
													.get(i).getFilePath();
											if (filePath
													.equalsIgnoreCase(oldFilePath)) {
												m_ListFileModelsFilterAll
														.remove(i);
											}
										}
									}
									clearFileModelSelected();
									showEditModeOperitionToolsBar();
									filterFileModelsShow(strSelectFilter);
								}
							})
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			dialogEdit.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 临时变量参数
	private String strSelectFilter = "";
	/**
	 * Label of the current sort option, compared against the localized sort labels when a new
	 * option is chosen.
	 */
	private String strSelectSort = "";
	/**
	 * Sort key passed to FileUtils.sortFileModelList: "fileDate", "fileName", "fileSize" or
	 * "fileType".
	 */
	private String strSortValue = "fileDate";
	/**
	 * Starts true; since each sort choice flips it first, the first sort the user picks is applied
	 * descending.
	 */
	private boolean boolSortAsc = true;

	/**
	 * Number of rows left out of the select-all comparison outside conflict state; 1 matches the
	 * single conflict-folder entry added at the top.
	 */
	private int intFolderCount = 1;

	// 控件事件注册
	/**
	 * ListView数据事件
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

		// In edit mode a tap toggles selection, but only for files. Otherwise a file opens through
		// FileUtils.openFileByApp with request code 110, and any other entry switches to conflict
		// state and reloads with its path as strCurrectPath. Whether a path is a file is read from
		// disk here, not from the model.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				if (m_ListFileModels != null && m_ListFileModels.size() != 0) {
					if (boolEditMode) {// 编辑状态
						if (m_ListFileModels.get(position).isFile()) {// 只有文件可以选择
							if (checkFileModelSelected(m_ListFileModels.get(position))) {
								removeFileModelSelected(m_ListFileModels.get(position));
							} else {
								addFileModelSelected(m_ListFileModels.get(position));
							}
						}
					} else {

						String strFilePath = m_ListFileModels.get(position)
								.getFilePath();
						File openFile = new File(strFilePath);
						if (openFile.isFile()) {
							FileUtils.openFileByApp(mContext, 
									"netdisk", strFilePath,
									false, 110);
						} else {
							JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
							
							boolConflictState = true;

							strCurrectPath = strFilePath;
							getLocalFileModels(true, strCurrectPath);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The menu opens only for files outside edit mode, and the long press is always consumed so no
	 * click follows it.
	 */
	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) {
			if (!boolEditMode && m_ListFileModels.get(position).isFile()) {
				showDialogOperatioMenus(position);
			}
			return true;
		}
	};

	/**
	 * ListView item显示文件详细
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		// The tag holds the adapter position set in HelperHolderView; it is parsed back to an int
		// to index m_ListFileModels.
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imageViewFileDetail) {// 文件详情
				int index = Integer.valueOf(v.getTag().toString());
				detailFile(index);
			}
		}
	};

	/**
	 * 操作文件事件
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

		// Each toolbar button records its event and then runs the batch action on the current
		// selection.
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonOperationUpload) {// 上传
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
				uploadFileMore();
			} else if (v.getId() == R.id.buttonOperationMove) {// 移动
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveOrcopyFileMore("move");
			} else if (v.getId() == R.id.buttonOperationCopy) {// 复制
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
				moveOrcopyFileMore("copy");
			} else if (v.getId() == R.id.buttonOperationDelete) {// 删除
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				deleteFileMore();
			}
		}
	};

	/**
	 * Request codes 110 (opened file) and 123 (search) reload the list whatever the result code.
	 * Codes 109 and 112 act only on RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 打开文件或搜索返回后刷新数据
		if (requestCode == 110 || requestCode == 123) {
			getLocalFileModels(false, "");
		}

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 109:// 详情返回
				getLocalFileModels(false, "");
				break;
			case 112:// 批量移动复制/单个移动复制返回
				// After a move or copy the spinner of the shown layout and the progress dialog are
				// shown during the reload, and the selection is cleared.
				(isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList)
						.setRefreshing(true);
				getLocalFileModels(true, "");
				clearFileModelSelected();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Created with the no-argument constructor, so messages are handled on the looper of the
	 * thread that built the fragment. what=1 flips edit mode, what=100 delivers a loaded list, and
	 * what=400 ends a failed load.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:// 编辑按钮显示
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			case 100:// 已经获取数据
				try {
					// Progress is hidden before the lists are replaced, so a later error here
					// still leaves no spinner running.
					hideDataLoadingProgress();
					
					List<FileModel> tempListFileModels = new ArrayList<FileModel>();
					if (msg.obj != null) {
						tempListFileModels = (List<FileModel>) msg.obj;
					}
					if (tempListFileModels == null) {
						tempListFileModels = new ArrayList<FileModel>();
					}

					getHoldingActivity().loadLocalThumbnailPic(tempListFileModels);										
					
					// Both fields take the same list. The filter runs first and the sort reapplies
					// it, then refreshFileModelSelected resyncs the select-all box and the count
					// against the new rows.
					m_ListFileModelsFilterAll = tempListFileModels;
					m_ListFileModels = tempListFileModels;
					
					filterFileModelsShow(strSelectFilter);
					sortFileModelsShow();
					refreshFileModelSelected();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
				break;
			case 400:// 获取数据失败
			
				try {
					hideDataLoadingProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returning true has the base class deliver event-bus messages to onReceiveEvent.
	 */
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	/**
	 * Code 2236962 repeats the onScreenChangen call made at setup, passing the grid view again;
	 * other codes are ignored.
	 */
	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
		case 2236962:
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;
		default:
			break;
		}
	}
}
