/*
 * Searches files by name inside one source picked by an intent extra, such as recent files,
 * favorites, a local folder tree, cached drawings or downloaded cloud and netdisk folders, and
 * shows the matches in a list or a grid with filter, sort, multi-select and per-file actions. A
 * search starts from the keyboard search action, the search button, pull-to-refresh, a returning
 * activity or a bus event, and the local sources first pass storage-permission checks.
 * getLocalFileModels runs the matching search method on a worker thread, which posts the list to
 * handlerFragmentChild. There it becomes the full set m_ListFileModelsFilterAll and the shown list
 * m_ListFileModels, and the current filter and sort are applied. Selection, delete, rename and row
 * binding all index or search m_ListFileModels, and setDataAdapter recreates mQuickAdapter each
 * time the display mode changes.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @describe 文件搜索Activity
 */
public class FileSearchActivity extends BaseActivity {
	// 是否是网格模式
	private boolean isGridView = false;
	// 首页最近打开
	public static final int FILE_SEARCH_HOME_RECENT = 11;
	// 首页我的收藏
	public static final int FILE_SEARCH_HOME_FAVORITE = 12;
	// 手机文件夹搜索
	public static final int FILE_SEARCH_LOCAL_ALL = 21;
	// 手机图纸文件夹搜索
	public static final int FILE_SEARCH_LOCAL_DWG = 22;
	// 我的网盘下载的文件搜索
	public static final int FILE_SEARCH_NETDISK_DOWNLOAD = 34;
	// 网盘冲突的文件搜索
	public static final int FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT = 38;
	// 我的云盘下载的文件搜索
	public static final int FILE_SEARCH_CLOUD_DOWNLOAD = 32;
	// 云盘冲突的文件搜索
	public static final int FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT = 36;

	/**
	 * Intent extra key for the search source. onCreate reads it with FILE_SEARCH_LOCAL_ALL as the
	 * default, and getFileFrom, getQuickAdapter, the menu builder and the search dispatch all
	 * branch on the value.
	 */
	public static final String FILE_SEARCH_TYPE = "File_search_type";
	/**
	 * Intent extra key for the folder that searchLocalAll, searchCloudDownload and
	 * searchNetdiskDownload walk; without it strSearchFileRoot keeps its initializer. The drawing
	 * search ignores it and starts at the storage root.
	 */
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	// 当前操作文件类型
	private int intFileSearchType = 0;
	// 搜索项根目录
	private String strSearchFileRoot = "";
	// 搜索标题
	private String strSearchTitle = "";

	/**
	 * Set to this activity at the start of onCreate, before getFileFrom and initViews need it for
	 * strings and views.
	 */
	private Context mContext;
	// 操作文件来源
	private String openFileFromKey = "";

	// 正在加载数据
	private CustomDialogProgressLoading mCustomDialogLoading;
	// 当前显示文件夹的路径名
	private final String strCurrectPath = "";
	// 文件夹总数
	private final int intFolderCount = 0;
	// 是否是编辑模式(文件操作状态)
	private boolean boolEditMode = false;
	// 取消加载数据
	private boolean boolCancelLoading = false;
	// 是否是第一次进入界面
	private boolean isLoadFirst = true;
	// 扩展视图控件
	private TextView textViewFileFilter;
	private TextView textViewFileSort;
	// 弹出窗口
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	// 当前数据适配器
	private QuickAdapter<FileModel> mQuickAdapter;
	// 扩展视图控件
	// 列表模式视图
	private ListView appDataShow_ListView;
	// 网格模式视图
	private GridView appDataShow_GridView;
	// 下拉刷新
	private SwipeRefreshLayout swipeRefreshLayoutList;
	// 下拉刷新
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	// 权限不足提示框
	private MikyouCommonDialog beforPermissionsDialog;
	// 文件数据集合
	private List<FileModel> m_ListFileModels;
	// 扩展视图控件
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	private EditText editTextSearchValue;
	private View viewOperationToolBarTop;
	private View viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;
	// 编辑模式下被选中的文件列表
	private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
	// 用于过滤数据展示的原始数据
	private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
	// 文件操作菜单
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

	// 初始化Activity头部
	private void initViews() {
		// Runs once from onCreate, after getFileFrom has filled strSearchTitle and before
		// setDataAdapter creates the first adapter, so the listeners attached here must cope with
		// mQuickAdapter and m_ListFileModels still being null.
		showBaseHeader();
		getHeaderTextViewTitle().setText(strSearchTitle);

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the header back button and the system back key close through
				// goBackForResult; no path in this class calls setResult.
				goBackForResult();
			}
		});

		hideHeaderButtonRight(true);

		editTextSearchValue = findViewById(R.id.editTextSearchValue);
		// 搜索框输入内容更新监听
		editTextSearchValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 对输入文字进行替换处理
				String strSearchValue_Input = editTextSearchValue.getText().toString();
				// Cleans the editor's whole current text, read just above instead of taken from s,
				// and writes it back only when the cleaning changed something.
				String strSearchValue_Replace = GCFileUtils.getFileNameFilterSearch(strSearchValue_Input);
				// 替换字符
				if (!strSearchValue_Input.equals(strSearchValue_Replace)) {
					// setText fires onTextChanged again; that second call sees text already equal
					// to its cleaned form and stops, provided the cleaner returns the same string
					// for its own output.
					editTextSearchValue.setText(strSearchValue_Replace);
					// setText moves the cursor, so it is put back at the end to keep typing
					// natural.
					GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 软键盘回车键按下，搜索关键字
		editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action starts a search and consumes the event; any other
				// action returns false and keeps its default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 隐藏软键盘
					GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
					// 开始搜索
					startSearch();
					return true;
				}
				return false;
			}
		});

		// 清空编辑框内容
		findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editTextSearchValue.setText("");
				// m_ListFileModels stays null until a result, sort or filter creates it, so
				// nothing is cleared before then. When it is the same object as
				// m_ListFileModelsFilterAll, as after an unfiltered result, clearing it empties
				// the full set as well.
				if (m_ListFileModels != null && mQuickAdapter != null) {
					m_ListFileModels.clear();
					mQuickAdapter.clear();
				}
			}
		});

		// 点击搜索按钮，搜索关键字
		findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same entry point as the keyboard search action, including the permission checks
				// for local sources.
				startSearch();
			}
		});

		// The top bar holds two alternative panels: the filter/sort panel, and the multi-select
		// panel with select-all and a count. showEditMode swaps them. The bottom bar holds the
		// batch actions, and showEditModeOperitionToolsBar shows it only while something is
		// selected in edit mode.
		viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
		viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
		// 底部工具栏不可见
		viewOperationToolBarBottom.setVisibility(View.GONE);
		// 编辑多选模式不显示
		viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
		// 编辑多选模式全部选择复选框
		checkBoxSelectAll = viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
		textViewSelectCount = viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
		// Select-all copies every shown file into the selection or empties it. The box state comes
		// from the tap, and refreshFileModelSelected then recomputes it from the counts.
		checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 全选状态检测
				if (checkBoxSelectAll.isChecked()) {
					addFileModelSelected(m_ListFileModels);
				} else {
					clearFileModelSelected();
				}
				// refreshFileModelSelected also makes this call, but when mQuickAdapter is null
				// neither add nor clear reaches it, so this call still updates the bottom bar.
				showEditModeOperitionToolsBar();
			}
		});

		// 上传或移动或复制或删除
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
		// Upload, move, copy and delete share FileOperationOnClickListener, which tells the
		// buttons apart by view id.
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);


		// 创建新的文件夹
		imageViewFolderAdd = findViewById(R.id.imageViewFolderAdd);
		// 文件内容检索
		imageViewFileSearch = findViewById(R.id.imageViewFileSearch);
		// 当前文件展示模式（列表模式，网格模式）
		imageViewFileShowMode = findViewById(R.id.imageViewFileShowMode);
		// Creating folders and searching inside file content are not offered on this screen.
		imageViewFolderAdd.setVisibility(View.GONE);
		imageViewFileSearch.setVisibility(View.GONE);
		imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flipping the mode rebuilds the adapter for the other view through
				// setDataAdapter, and the rows then pick the grid or list layout in
				// getQuickAdapter. The analytics event is sent only when switching into grid mode.
				isGridView = !isGridView;
				if (isGridView) {
					JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
				}
				setDataAdapter();
			}
		});

		// 筛选文件类型
		textViewFileFilter = findViewById(R.id.textViewFileFilter);
		textViewFileFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup marks the current filter label; strSelectFilter stays empty until a
				// filter is picked.
				showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
			}
		});

		textViewFileSort = findViewById(R.id.textViewFileSort);
		textViewFileSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
			}
		});
		// The initial label matches the initial sort key "fileName" and ascending order, though no
		// sort runs until the first result arrives.
		strSelectSort = mContext.getString(R.string.sort_name);
		textViewFileSort.setText(strSelectSort);
		// 空视图
		NoDataTipsWidget view = findViewById(R.id.nodata_tipsview);
		// 设置nodata的显示内容
		view.setText(mContext.getString(R.string.nodata_search));
		view.setImage(R.drawable.nodata_search);

		// 列表模式视图
		appDataShow_ListView = findViewById(R.id.appDataShow_ListView);
		// Both views share one empty-state widget; only the view inside the visible refresh layout
		// is on screen.
		appDataShow_ListView.setEmptyView(view);
		appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
		appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

		// 网格模式视图
		appDataShow_GridView = findViewById(R.id.appDataShow_GridView);
		appDataShow_GridView.setEmptyView(view);
		appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
		appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

		// 下拉刷新
		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
		// Pull-to-refresh starts disabled. The scroll listener below enables it only while the
		// first row is the top visible one and edit mode is off, and showEditMode also switches it
		// directly.
		swipeRefreshLayoutList.setEnabled(false);// 默认false，首次进入加载不执行刷新事件
		// Re-runs the search with the progress dialog; with an empty search box getLocalFileModels
		// instead clears the list and stops both spinners.
		swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				//下拉刷新数据
				swipeRefreshLayoutList.setRefreshing(true);
				// 重新搜索文件列表
				getLocalFileModels(true, "");
			}
		});

		appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override//AbsListView view：当前正在被滚动的ListView
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//滚动大于0时，直接禁用下拉刷新
				if (firstVisibleItem == 0 && !boolEditMode) {
					// firstVisibleItem is the index of the topmost visible row, so refresh is
					// allowed only while row 0 is showing. Edit mode keeps refresh off, so a pull
					// cannot reload the list under a selection.
					swipeRefreshLayoutList.setEnabled(true);
				} else {
					swipeRefreshLayoutList.setEnabled(false);
				}
			}
		});

		// 下拉刷新
		swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
		// Grid counterpart of the list refresh setup; both run the same search, and the grid
		// scroll listener below applies the same row-0 and edit-mode rule.
		swipeRefreshLayoutGrid.setEnabled(false);// 默认false，首次进入加载不执行刷新事件
		swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				//下拉刷新数据
				swipeRefreshLayoutGrid.setRefreshing(true);
				// 重新搜索文件列表
				getLocalFileModels(true, "");
			}
		});

		appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override//AbsListView view：当前正在被滚动的GridView
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//滚动大于0时，直接禁用下拉刷新
				if (firstVisibleItem == 0 && !boolEditMode) {
					swipeRefreshLayoutGrid.setEnabled(true);
				} else {
					swipeRefreshLayoutGrid.setEnabled(false);
				}
			}
		});
	}

	// 弹出窗口筛选和排序条件
	private String strSelectFilter = "";
	/**
	 * Label of the chosen sort entry. The sort key field below takes "fileName", "fileDate",
	 * "fileSize" or "fileType", and GCFileUtils.sortFileModelList receives it together with
	 * boolSortAsc.
	 */
	private String strSelectSort = "";
	// 文件排序属性
	private String strSortValue = "fileName";
	// 文件排序是否升序
	private boolean boolSortAsc = true;

	// 弹出筛选条件选择框
	private void showPopupWindowFilterAndSort(View v, List<String> filters, String selectString) {
		// A new popup is built for each click. Its callback compares the id of the view it
		// receives with the two text views to decide whether a filter or a sort was chosen.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v,
				filters, selectString, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View appId, String menuString) {
				if (appId.getId() == R.id.textViewFileFilter) {
					// The label is kept so that the handler filters every later search result the
					// same way. The filtered list keeps the full set's current order, and no sort
					// is reapplied here.
					strSelectFilter = menuString;
					textViewFileFilter.setText(menuString);
					filterFileModelsShow(menuString);
				} else if (appId.getId() == R.id.textViewFileSort) {
					strSelectSort = menuString;
					textViewFileSort.setText(menuString);
					if (menuString.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
						// Every recognised sort choice flips the direction, even when the key
						// changes. Example: from ascending by name, choosing time sorts by date
						// descending, and choosing time again sorts ascending.
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					} else if (menuString.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					} else if (menuString.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					} else if (menuString.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					// 设置排序按钮图片显示
					if (boolSortAsc) {
						// The arrow follows boolSortAsc after the flip. A label matching none of
						// the four sort strings leaves order and direction unchanged but still
						// resets the icon.
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
					} else {
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	/**
	 * 作用：快速重新排序显示文件列表
	 */
	private void sortFileModelsShow() {
		// Sorts m_ListFileModels in place, so when it is the same object as
		// m_ListFileModelsFilterAll the full set is reordered too, then pushes the list into the
		// adapter. Any exception, including one from a missing adapter, is printed and ignored.
		try {
			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<>();
			}
			// 文件数据排序
			GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
			// 刷新数据
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 作用：快速过滤模式显示文件列表
	 */
	private void filterFileModelsShow(String filterType) {
		try {
			// An empty label or the localized "all" label shows the full set itself, not a copy,
			// so later in-place changes to m_ListFileModels also change m_ListFileModelsFilterAll.
			if (TextUtils.isEmpty(filterType)) {
				m_ListFileModels = m_ListFileModelsFilterAll;
			} else if (filterType.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				m_ListFileModels = m_ListFileModelsFilterAll;
			} else {
				// Any other label keeps only files whose getFileType() equals it ignoring case,
				// and folders never pass. Example: the label "DWG" keeps a file whose type is
				// "dwg" and drops every folder and every file of another type.
				List<FileModel> fileModelsFilter = new ArrayList<>();
				for (FileModel item : m_ListFileModelsFilterAll) {
					if (item.isFile() && item.getFileType().equalsIgnoreCase(filterType)) {
						fileModelsFilter.add(item);
					}
				}
				m_ListFileModels = fileModelsFilter;
			}
			// 如果为空数据，构造列表对象
			if (m_ListFileModels == null) {
				m_ListFileModels = new ArrayList<>();
			}
			// 刷新数据
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 作用：获取搜索标题栏和文件来源
	 */
	private void getFileFrom() {
		// Recent and favorite searches leave openFileFromKey untouched because those screens take
		// the source from each file in favoriteFile, detailFile and the item click. The cloud and
		// netdisk conflict types share one title string.
		switch (intFileSearchType) {
			case FILE_SEARCH_HOME_RECENT:
				strSearchTitle = mContext.getString(R.string.search_in_recent);
				break;
			case FILE_SEARCH_HOME_FAVORITE:
				strSearchTitle = mContext.getString(R.string.search_in_favorite);
				break;
			case FILE_SEARCH_LOCAL_ALL:
				openFileFromKey = "local";
				strSearchTitle = mContext.getString(R.string.search_in_files);
				break;
			case FILE_SEARCH_LOCAL_DWG:
				openFileFromKey = "local";
				strSearchTitle = mContext.getString(R.string.search_in_drawings);
				break;
			case FILE_SEARCH_CLOUD_DOWNLOAD:
				openFileFromKey = "cloud";
				strSearchTitle = mContext.getString(R.string.search_in_mycloud_downloaded);
				break;
			case FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT:
				openFileFromKey = "cloud";
				strSearchTitle = mContext.getString(R.string.search_in_conflicted);
				break;
			case FILE_SEARCH_NETDISK_DOWNLOAD:
				openFileFromKey = "netdisk";
				strSearchTitle = mContext.getString(R.string.search_in_netdisk_downloaded);
				break;
			case FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT:
				openFileFromKey = "netdisk";
				strSearchTitle = mContext.getString(R.string.search_in_conflicted);
				break;
		}
	}

	/**
	 * 作用：获取列表或网格适配器
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		// Favorites use their own row layouts, which carry the source label and the favorite star
		// that HelperHolderView fills in; every other type uses the local layouts.
		int intResourceID;
		if (isGridView) {
			if (intFileSearchType == FILE_SEARCH_HOME_FAVORITE) {
				intResourceID = R.layout.public_item_grid_favorite;
			} else {
				intResourceID = R.layout.public_item_grid_local;
			}
		} else {
			if (intFileSearchType == FILE_SEARCH_HOME_FAVORITE) {
				intResourceID = R.layout.public_item_list_favorite;
			} else {
				intResourceID = R.layout.public_item_list_local;
			}
		}
		// The adapter is built over whatever m_ListFileModels holds at this moment, which is null
		// before the first result. HelperHolderView binds each row.
		QuickAdapter<FileModel> adapter = new QuickAdapter<FileModel>(mContext, intResourceID, m_ListFileModels) {
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel fileModel) {
				HelperHolderView(helper, fileModel);
			}
		};

		return adapter;
	}

	/**
	 * 作用：列表模式/网格模式数据更新
	 */
	private void setDataAdapter() {
		// A fresh adapter is made for the view being shown and stored in mQuickAdapter, so later
		// replaceAll and notify calls reach only that view. The mode icon shows the mode that a
		// tap will switch to.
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

	// 重新布局列表数据和网格数据视图
	private void HelperHolderView(BaseAdapterHelper helper, FileModel fileModel) {
		try {
			// 编辑模式状态
			if (boolEditMode) {
				// In edit mode the selection check box replaces the detail button. Rows are
				// rebound when showEditMode calls notifyDataSetChanged after a toggle.
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.setVisible(R.id.imageViewFileDetail, false);
				if (isGridView) {
					helper.setVisible(R.id.imageViewFileDetail, false);
				}
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.setVisible(R.id.imageViewFileDetail, true);
				if (isGridView) {
					helper.setVisible(R.id.imageViewFileDetail, true);
				}
			}

			// The check box state is found by comparing file paths, not objects, so a selection
			// still matches its rows after a reload builds new FileModel objects for the same
			// paths.
			if (fileModel != null) {
				// 多选模式
				helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(fileModel));
				helper.setText(R.id.textViewFileName, fileModel.getFileName());
				helper.setText(R.id.textViewFileDate, fileModel.getFileDateShow());
				helper.setText(R.id.textViewFileSize, fileModel.getFileSizeShow());
				// 判断文件是否有批注数据
				if (CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
					// The note badge shows when CADNoteInfoUtils reports note data for the path;
					// this lookup runs on every bind.
					helper.setVisible(R.id.imageViewFileNoteIcon, true);
				} else {
					helper.setVisible(R.id.imageViewFileNoteIcon, false);
				}
				// 获取文件或文件夹对应的图标
				int intTempFileIconResourceId = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, intTempFileIconResourceId);
				if (!isGridView) {
					// Rows are recycled, so the icon background is reset to transparent before a
					// drawing or 3D file gets its dark rounded background. In list mode both
					// drawing and 3D files get one; in grid mode only 3D files do.
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					// 如果是DWG图纸类型（显示ICON为黑色）
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileName()) && !fileModel.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
					} else if (ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
					}
				} else {
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					// 如果是3D文件类型
					if (ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
					}
				}
				// 设置本地文件展示缩略图
				if (TextUtils.isEmpty(fileModel.getFileIcon())) {
					loadLocalThumbnailPic(fileModel);
				}
				// 异步读取缩略图显示
				if (!TextUtils.isEmpty(fileModel.getFileIcon())) {
					defaultLoadImage2View(mContext, new File(fileModel.getFileIcon()),
							helper.getView(R.id.imageViewFileIcon), intTempFileIconResourceId,
							intTempFileIconResourceId);
				}

				// 视图按钮显示设置
				// 显示文件大小
				helper.setVisible(R.id.textViewFileSize, !fileModel.isDir());
				// 显示查看文件详细按钮
				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				// The row position stored as the tag is parsed back by ListItemClickListener and
				// used to index m_ListFileModels, which relies on adapter rows and
				// m_ListFileModels having the same order.
				helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
				// 从首页我的收藏进入
				if (intFileSearchType == FILE_SEARCH_HOME_FAVORITE) {
					// 不显示查看文件详细按钮
					helper.setVisible(R.id.imageViewFileDetail, false);
					// 显示文件原始出处
					helper.setText(R.id.textViewFileFrom, AppConstants.getFileFromString(mContext, fileModel.getFileFrom()));
					// 文件收藏状态检测
					if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
						// Favorites rows also hide the detail button and show the source label.
						// The star shows the current state, and tapping it toggles the state
						// through favoriteFile.
						helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_favorite_status_yes);
					} else {
						helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_favorite_status_no);
					}
					// 显示收藏文件按钮
					helper.setTag(R.id.imageViewFileFavorite, helper.getPosition());
					helper.setOnClickListener(R.id.imageViewFileFavorite, ListItemClickListener);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 显示加载进度条
	private void showDataLoadingProgress() {
		try {
			// Clears the cancel flag for the new load. The dialog is created once, reused, and
			// built non-cancelable, which leaves its cancel button as the way to close it early.
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						boolCancelLoading = true;
						// For the drawing search, the static flag
						// GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL is raised, and searchLocalDWG
						// lowers it again at the start of each run. Other searches keep running,
						// and their result still arrives and is shown.
						if (intFileSearchType == FILE_SEARCH_LOCAL_DWG) {
							GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = true;
						}
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 取消加载进度条
	private void hideDataLoadingProgress() {
		// Dismisses the dialog and stops only the spinner of the layout for the current mode; the
		// empty-search path in getLocalFileModels stops both spinners itself.
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			if (isGridView) {
				swipeRefreshLayoutGrid.setRefreshing(false);
			} else {
				swipeRefreshLayoutList.setRefreshing(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 返回键处理
	private void goBackForResult() {
		// Closes through AppManager instead of calling finish directly.
		AppManager.getInstance().finishActivity(FileSearchActivity.this);
	}

	// 消息处理
	public Handler handlerFragmentChild = new Handler() {
		// This Handler is created while the activity is constructed on the main thread, so it uses
		// the main looper and its messages run on the UI thread. Code 1 toggles edit mode, code
		// 100 carries a search result in obj, and code 400 reports a failed search.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// 切换编辑模式
					boolEditMode = !boolEditMode;
					showEditMode();
					break;
				case 100:
					// 数据加载成功
					try {
						// A null payload counts as an empty result, which clears the list.
						List<FileModel> fileModelList = new ArrayList<>();
						if (msg.obj != null) {
							fileModelList = (List<FileModel>) msg.obj;
						}
						// 文件数据集合初始化
						m_ListFileModelsFilterAll = fileModelList;
						// The full set and the shown list start as one list object.
						// filterFileModelsShow then keeps that same object when no filter or "all"
						// is chosen, and only makes a new list for a type filter, so deletes
						// remove from the full set as well when the two differ.
						m_ListFileModels = fileModelList;
						// 根据筛选条件显示筛选结果
						filterFileModelsShow(strSelectFilter);
						// 刷新列表显示数据
						sortFileModelsShow();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs after the try, so the dialog and spinner stop even when applying the
					// result threw.
					hideDataLoadingProgress();
					break;
				case 400:
					// 数据加载失败
					try {
						// A failed search only stops the progress; the list already shown stays.
						hideDataLoadingProgress();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};

	// 刷新批量文件选择状态
	private void refreshFileModelSelected() {
		// 如果数据为空
		if (m_ListFileModels == null) {
			m_ListFileModels = new ArrayList<>();
		}
		if (m_ListFileModelSelected == null) {
			m_ListFileModelSelected = new ArrayList<>();
		}
		// Select-all is checked only when the selection is non-empty and its size equals the shown
		// list's size, comparing counts and not contents. Example: 3 shown and 3 selected checks
		// it, and the label reads "(3)"; 0 and 0 leaves it unchecked.
		boolean boolModelSelectedAll = m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && m_ListFileModels.size() == m_ListFileModelSelected.size();
		checkBoxSelectAll.setChecked(boolModelSelectedAll);
		// 右上角显示选中的文件数
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
		// 刷新底部导航栏的显隐
		showEditModeOperitionToolsBar();
	}

	// 添加文件选择
	private void addFileModelSelected(FileModel fileModel) {
		if (mQuickAdapter != null) {
			// Appends with no duplicate check; the item click calls this only after
			// checkFileModelSelected found no match. Does nothing before an adapter exists.
			m_ListFileModelSelected.add(fileModel);
			if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
				checkBoxSelectAll.setChecked(true);
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	// 全部添加文件选择
	private void addFileModelSelected(List<FileModel> fileModels) {
		if (mQuickAdapter != null) {
			if (fileModels != null) {
				// Replaces the whole selection with the given list; with null the old selection is
				// kept and only the views refresh.
				m_ListFileModelSelected.clear();
				m_ListFileModelSelected.addAll(fileModels);
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
			// 日志文件记录
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	// 移除文件选择
	private void removeFileModelSelected(FileModel fileModel) {
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null && fileModel != null) {
				// Scans from the end and removes only the first path match, so one tap drops one
				// entry.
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

	// 清除文件选择
	private void clearFileModelSelected() {
		if (mQuickAdapter != null) {
			if (m_ListFileModelSelected != null) {
				m_ListFileModelSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	// 检查文件选择
	private boolean checkFileModelSelected(FileModel fileModel) {
		// Linear scan by path that runs for every bound row, so the cost grows with the selection
		// size times the rows drawn.
		if (m_ListFileModelSelected != null && fileModel != null) {
			for (FileModel item : m_ListFileModelSelected) {
				if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), item.getFilePath())) {
					return true;
				}
			}
		}
		return false;
	}

	// 收藏状态进行反转处理
	private void favoriteFile(FileModel fileModel) {
		// On the favorites screen, each file's own source key replaces openFileFromKey and stays
		// set for later actions. The favorites list is not reloaded, so an unfavorited entry stays
		// shown with an empty star until the next search.
		if (intFileSearchType == FILE_SEARCH_HOME_FAVORITE) {
			openFileFromKey = fileModel.getFileFrom();
		}
		// 如果是已收藏文件，进行取消收藏
		if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
			ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
		} else {
			// 如果没有收藏的文件，进行收藏
			ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), openFileFromKey);
		}
		// 刷新数据
		mQuickAdapter.notifyDataSetChanged();
	}

	// 查看文件详细
	private void detailFile(FileModel fileModel) {
		// 修改我的收藏文件来源
		if (intFileSearchType == FILE_SEARCH_HOME_FAVORITE) {
			// Same source fix-up as in favoriteFile, done before the detail screen opens.
			openFileFromKey = fileModel.getFileFrom();
		}
		Intent intent = new Intent(mContext, FileDetailActivity.class);
		intent.putExtra("extra_file_from_key", openFileFromKey);
		intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
		// 来自我的云盘下载
		if (intFileSearchType == FILE_SEARCH_CLOUD_DOWNLOAD) {
			// Only the cloud download type adds this flag; the cloud conflict type does not.
			intent.putExtra("boolMyCloudDownload", true);
		}
		// Request code 109; a RESULT_OK return re-runs the search without the progress dialog.
		startActivityForResult(intent, 109);
	}

	// 列表项按钮点击事件
	private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 查看文件详细
			if (v.getId() == R.id.imageViewFileDetail) {
				// The tag holds the row position set in HelperHolderView and is used as an index
				// into the current m_ListFileModels.
				int intPosition = Integer.parseInt(v.getTag().toString());
				detailFile(m_ListFileModels.get(intPosition));
			} else if (v.getId() == R.id.imageViewFileFavorite) {
				int intPosition = Integer.parseInt(v.getTag().toString());
				favoriteFile(m_ListFileModels.get(intPosition));
			}
		}
	};

	// 批量文件操作事件
	private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each batch button logs its analytics event and then acts on m_ListFileModelSelected;
			// delete asks for confirmation first.
			if (v.getId() == R.id.buttonOperationUpload) {
				// 日志文件记录
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
				// 批量上传
				uploadFileMore();
			} else if (v.getId() == R.id.buttonOperationMove) {
				// 日志文件记录
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				// 移动文件
				moveOrcopyFileMore("move");
			} else if (v.getId() == R.id.buttonOperationCopy) {
				// 日志文件记录
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
				// 复制文件
				moveOrcopyFileMore("copy");
			} else if (v.getId() == R.id.buttonOperationDelete) {
				// 日志文件记录
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				// 批量删除
				deleteFileMore();
			}
		}
	};

	// 列表项简单点击、长按事件
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions outside the shown list are ignored. In edit mode a tap toggles the row's
			// selection; otherwise only a path that is a regular file on disk is opened, so taps
			// on folders or missing files do nothing.
			if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && m_ListFileModels.size() > position) {
				if (boolEditMode) {
					// 编辑模式切换选中状态
					if(checkFileModelSelected(m_ListFileModels.get(position))){
						removeFileModelSelected(m_ListFileModels.get(position));
					}else {
						addFileModelSelected(m_ListFileModels.get(position));
					}
				} else {
					String strFilePath = m_ListFileModels.get(position).getFilePath();
					// 修改我的收藏文件来源
					if (intFileSearchType == FILE_SEARCH_HOME_FAVORITE) {
						// Favorites take the source from the tapped file before opening it.
						openFileFromKey = m_ListFileModels.get(position).getFileFrom();
					}
					// 打开文件
					File file = new File(strFilePath);
					if (file.isFile()) {
						GCFileUtils.openFileByApp(mContext, openFileFromKey, strFilePath, false);
					}
				}
			}
		}
	};

	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// 查看详细的同时，也要能弹出重命名，删除等选项
			if (boolEditMode) {//编辑模式
			} else if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size()) {
				showDialogOperatioMenus_Share(position);
			}
			// Returning true consumes the long press in every case, including edit mode, where no
			// menu is shown.
			return true;
		}
	};


	// 展示文件操作菜单
	private void showDialogOperatioMenus_Share(int intPosition) {
		// Picks a menu id array from the search type, whether the path is a favorite, whether it
		// is a folder, and whether the name is a supported archive. Example: a local file with an
		// archive name gets MENUS_TAB1_FILE2_RAR, or MENUS_TAB1_FILE1_RAR when it is a favorite.
		// Types outside the switch leave the array null.
		CustomDialogOperationMenus_Share.OperationInterface operationInterface;
		int[] intOperationMenus = null;
		// 列表权限
		FileModel fileModel = m_ListFileModels.get(intPosition);
		switch (intFileSearchType) {
			case FILE_SEARCH_HOME_RECENT:
				// 是否收藏
				if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
					// The archive variant replaces the base menu, and the !isDir test keeps
					// folders with archive-like names on the base menu.
					intOperationMenus = AppConstants.MENUS_TAB0_RECENT1;
					// 解压缩文件权限
					if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
						intOperationMenus = AppConstants.MENUS_TAB0_RECENT1_RAR;
					}
				} else {
					intOperationMenus = AppConstants.MENUS_TAB0_RECENT2;
					// 解压缩文件权限
					if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
						intOperationMenus = AppConstants.MENUS_TAB0_RECENT2_RAR;
					}
				}
				break;
			case FILE_SEARCH_HOME_FAVORITE:
				// 文件夹才会有文件夹特权限
				if (m_ListFileModels.get(intPosition).isDir()) {
					// 是否收藏
					if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(intPosition).getFilePath())) {
						intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE_FOLDER1;
					} else {
						intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE_FOLDER2;
					}
				} else {
					// 是否收藏
					if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(intPosition).getFilePath())) {
						intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1;
						// 解压缩文件权限
						if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(intPosition).getFileName()) && !m_ListFileModels.get(intPosition).isDir()) {
							intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1_RAR;
						}
					} else {
						intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2;
						// 解压缩文件权限
						if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(intPosition).getFileName()) && !m_ListFileModels.get(intPosition).isDir()) {
							intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2_RAR;
						}
					}
				}
				break;
			case FILE_SEARCH_LOCAL_ALL:
			case FILE_SEARCH_LOCAL_DWG:
				if (fileModel.isDir()) {
					if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
						intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
					} else {
						intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
					}
				} else {
					// 如果已经收藏
					if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
						intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
						// 解压缩文件权限
						if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
							intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
						}
					} else {
						intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
						// 解压缩文件权限
						if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
							intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
						}
					}
				}
				break;
			// The download types reuse the local file menus for paths that ApplicationStone
			// reports as conflicts and use the download menus for all other paths.
			case FILE_SEARCH_NETDISK_DOWNLOAD:
			case FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT:
			case FILE_SEARCH_CLOUD_DOWNLOAD:
			case FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT:
				// 冲突文件
				if (ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())) {
					if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
						intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
						// 解压缩文件权限
						if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
							intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
						}
					} else {
						intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
						// 解压缩文件权限
						if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
							intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
						}
					}
				} else {
					if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
						intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
						// 解压缩文件权限
						if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
							intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
						}
					} else {
						intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
						// 解压缩文件权限
						if (ApplicationStone.getInstance().isSupportFileType_ZIP(fileModel.getFileName()) && !fileModel.isDir()) {
							intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
						}
					}
				}
				break;
			default:
				break;
		}

		// Tells the menu dialog whether the name is a supported drawing type.
		boolean boolSupportAllDWGFile = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(intPosition).getFileName());
		operationInterface = new CustomDialogOperationMenus_Share.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> adapterView, View view, int intBussinessType, long id, int intMenuId) {
				// Menu entries are identified by string resource ids, and favorite and unfavorite
				// both call the same toggle. intPosition is the row pressed when the menu opened,
				// and each action reads that index from m_ListFileModels again at click time.
				switch (intMenuId) {
					case R.string.file_unpack:
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, openFileFromKey, m_ListFileModels.get(intPosition).getFilePath(), true);
						break;
					case R.string.favorite:
						favoriteFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.unfavorite:
						favoriteFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.copy:
						// Copy, rename, delete and move first check
						// GCFileUtils.getPermissionFileOperation on the path. When it returns
						// false, a toast built from two message strings is shown and the action is
						// skipped.
						if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(intPosition).getFilePath())) {
							String filePermissionDeniedTips = getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1);
							GCToastUtils.showToastPublic(filePermissionDeniedTips);
							return;
						}
						moveOrcopyFile(m_ListFileModels.get(intPosition), "copy");
						break;
					case R.string.rename:
						if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(intPosition).getFilePath())) {
							String filePermissionDeniedTips = getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1);
							GCToastUtils.showToastPublic(filePermissionDeniedTips);
							return;
						}
						renameFile(intPosition);
						break;
					case R.string.delete:
						if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(intPosition).getFilePath())) {
							String filePermissionDeniedTips = getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1);
							GCToastUtils.showToastPublic(filePermissionDeniedTips);
							return;
						}
						deleteFile(intPosition);
						break;
					case R.string.share:
						shareFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.upload:
						uploadFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.move:
						if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(intPosition).getFilePath())) {
							String filePermissionDeniedTips = getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1);
							GCToastUtils.showToastPublic(filePermissionDeniedTips);
							return;
						}
						moveOrcopyFile(m_ListFileModels.get(intPosition), "move");
						break;
					case R.string.note_local_share_all:
						// One share entry opens showShareDialog, and the other hands only the file
						// to shareFile.
						showShareDialog(m_ListFileModels.get(intPosition));
						break;
					case R.string.note_local_share_local:
						shareFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.detail:
						// 日志文件记录
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						// 查看文件详细
						detailFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.cancel:
						// 日志文件记录
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						break;
				}
			}
		};

		// 弹出操作菜单对话框
		m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, boolSupportAllDWGFile, operationInterface);
		m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
	}

	// 上传文件
	private void uploadFile(FileModel fileModel) {
		// Starts the upload screen for one path without asking for a result, so no reload follows
		// here.
		List<String> filePathArray = new ArrayList<>();
		filePathArray.add(fileModel.getFilePath());
		Intent intent = new Intent(mContext, FileUploadActivity.class);
		intent.putExtra("fileOperateType", "upload");
		intent.putExtra("filePathArray", filePathArray.toArray(new String[filePathArray.size()]));
		startActivity(intent);
	}

	// 批量上传文件
	private void uploadFileMore() {
		// Same extras as uploadFile, but with every selected path in selection order.
		try {
			List<String> filePathArray = new ArrayList<>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				filePathArray.add(fileModel.getFilePath());
			}
			Intent intent = new Intent(mContext, FileUploadActivity.class);
			intent.putExtra("fileOperateType", "upload");
			intent.putExtra("filePathArray", filePathArray.toArray(new String[filePathArray.size()]));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 分享文件
	private void shareFile(FileModel fileModel) {
		// Uses the drawing share title for every file type.
		String dialogTitle = mContext.getResources().getString(R.string.share_dwg);
		new GCShareUtils(mContext).shareToSystem(this, fileModel.getFilePath(), dialogTitle);
	}

	// 批量复制或移动文件到目标文件夹
	private void moveOrcopyFileMore(String fileOperateType) {
		try {
			// Sends the selected paths with "move" or "copy" and an empty folderPath. Request code
			// 112 makes onActivityResult reload the search on RESULT_OK.
			List<String> filePathArray = new ArrayList<>();
			for (FileModel fileModel : m_ListFileModelSelected) {
				filePathArray.add(fileModel.getFilePath());
			}
			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", fileOperateType);
			intent.putExtra("filePathArray", filePathArray.toArray(new String[filePathArray.size()]));
			intent.putExtra("folderPath","");
			startActivityForResult(intent, 112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 复制或移动文件到目标文件夹
	private void moveOrcopyFile(FileModel fileModel, String fileOperateType) {
		// Single-file form of moveOrcopyFileMore, with the same extras and request code.
		List<String> filePathArray = new ArrayList<>();
		filePathArray.add(fileModel.getFilePath());
		Intent intent = new Intent(mContext, FileMoveActivity.class);
		intent.putExtra("fileOperateType", fileOperateType);
		intent.putExtra("filePathArray", filePathArray.toArray(new String[filePathArray.size()]));
		intent.putExtra("folderPath","");
		startActivityForResult(intent, 112);
	}

	// 删除本地文件
	private void deleteFile(final int intPosition) {
		try {
			// Asks for confirmation first; nothing changes on cancel.
			MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
			//设置回调
			mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					// 日志文件记录
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

					// intPosition was fixed when the long-press menu opened and is read again here
					// on confirm.
					final String strFilePath = m_ListFileModels.get(intPosition).getFilePath();
					// An existing regular file is deleted and any other existing path is removed
					// as a folder. A missing path is skipped on disk, but its view tag and list
					// row are still removed.
					if (GCFileUtils.isFileExist(strFilePath)) {
						if (new File(strFilePath).isFile()) {
							GCFileUtils.deleteFile(strFilePath);
						} else {
							GCFileUtils.deleteDir(strFilePath);
						}
					}
					// The saved view tag is dropped for the path whether or not anything was
					// deleted on disk.
					AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);
					FileModel fileModelRemoved = m_ListFileModels.remove(intPosition);
					if (m_ListFileModelsFilterAll != m_ListFileModels) {
						m_ListFileModelsFilterAll.remove(fileModelRemoved);
					}
					if (mQuickAdapter != null) {
						// If the adapter still counts more rows than the list now holds, its row
						// at the same index is removed; otherwise notifyDataSetChanged alone
						// redraws.
						if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
							mQuickAdapter.remove(intPosition);
						} else {
							mQuickAdapter.notifyDataSetChanged();
						}
					}
					// 刷新底部展示状态
					showEditModeOperitionToolsBar();
					// 通知发生变化
					GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
				}

				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
				}
			});
			mikyouCommonDialog.showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 批量删除本地文件
	private void deleteFileMore() {
		try {
			MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
			//设置回调
			mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					// 日志文件记录
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					// 遍历文件列表，删除指定的文件
					for (FileModel item : m_ListFileModelSelected) {
						// Each selected path is deleted on disk and its view tag dropped. Every
						// row with that path, compared ignoring case, is removed from the shown
						// list, and also from the full set when that is a separate object. Unlike
						// deleteFile, the file-or-folder choice here uses the model's isFile flag.
						String strFilePath = item.getFilePath();
						if (GCFileUtils.isFileExist(strFilePath)) {
							if (item.isFile()) {
								GCFileUtils.deleteFile(strFilePath);
							} else {
								GCFileUtils.deleteDir(strFilePath);
							}
						}
						AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);
						// 从集合列表中移除指定的文件
						for (int i = m_ListFileModels.size() - 1; i >= 0; i--) {
							if (strFilePath.equalsIgnoreCase(m_ListFileModels.get(i).getFilePath())) {
								m_ListFileModels.remove(i);
							}
						}
						if (m_ListFileModelsFilterAll != m_ListFileModels) {
							for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
								if (strFilePath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
									m_ListFileModelsFilterAll.remove(i);
								}
							}
						}
					}

					// 清空选中的文件列表
					clearFileModelSelected();
					// 刷新列表数据
					mQuickAdapter.replaceAll(m_ListFileModels);
					// 刷新底部展示状态
					showEditModeOperitionToolsBar();
					// 通知发生变化
					GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
				}

				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
				}
			});
			mikyouCommonDialog.showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 文件重命名
	private void renameFile(int intPosition) {
		// Row position from the long-press menu; on success the model object is edited in place.
		final FileModel fileModel = m_ListFileModels.get(intPosition);
		// 使用自定义dialog
		try {
			// The editor shows the name without its extension, and the extension is added back for
			// files only.
			final String strFileName_Old = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 日志文件记录
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
							// Surrounding whitespace is trimmed. An empty name shows a toast and
							// keeps the dialog open, and a name equal to the old one ignoring case
							// just closes it.
							String strFileName_New = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(strFileName_New)) {
								String strMsg = mContext.getResources().getString(R.string.toast_fileinput);
								GCToastUtils.showToastPublic(strMsg);
								return;
							}
							if (strFileName_Old.equalsIgnoreCase(strFileName_New)) {
								dialog.dismiss();
								return;
							}

							// 文件需要补全扩展名
							if (fileModel.isFile()) {
								// Example: for "site.dwg" with getFileType() returning "dwg",
								// entering "plan" gives "plan.dwg"; folders keep the name as
								// typed.
								strFileName_New = strFileName_New + "." + fileModel.getFileType();
							}
							// Looks for the new name in the same parent folder and, if it exists,
							// shows a toast and returns with the dialog still open.
							if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strFileName_New)) {
								// 提示已经存在
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
								return;
							}

							// A non-empty returned path marks success. Recent files, favorites and
							// the saved view tag then move to the new path before the model is
							// updated.
							String strNewFilePath = GCFileUtils.renameFile(fileModel.getFilePath(), strFileName_New);
							if (!TextUtils.isEmpty(strNewFilePath)) {
								// 批量修改收藏夹和打开文件记录信息
								ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), strNewFilePath);
								ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(), strNewFilePath);
								AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strNewFilePath);
								fileModel.setFilePath(strNewFilePath);
								fileModel.setFileName(strFileName_New);
							}
							// Runs even when GCFileUtils.renameFile returned an empty path; the
							// unchanged model is then written back, the event is sent and the
							// dialog closes.
							m_ListFileModels.set(intPosition, fileModel);
							mQuickAdapter.set(intPosition, fileModel);
							// 通知发生变化
							GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();

			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 显示编辑模式
	private void showEditMode() {
		// Entering edit mode turns off long press and pull-to-refresh and swaps the filter panel
		// for the multi-select panel. Leaving restores both, re-enables refresh (the next scroll
		// callback turns it off again if row 0 is not on top), unchecks select-all, clears the
		// selection and hides the bottom bar. The final notify redraws the rows so the check boxes
		// appear or vanish.
		try {
			if (boolEditMode) {
				// 禁用长按事件
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				// 禁止下拉刷新
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				// 编辑多选模式显示
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
				// 编辑过滤查找模式不显示
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
			} else {
				// 恢复长按事件
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				// 开启下拉刷新
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				// 编辑多选模式不显示
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
				// 编辑过滤查找模式显示
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				// 编辑多选模式全部选择复选框
				checkBoxSelectAll.setChecked(false);
				// 清空被选中的文件列表
				clearFileModelSelected();
				// 刷新底部展示状态
				showEditModeOperitionToolsBar();
			}
			// 通知数据更新
			mQuickAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 显示编辑模式下工具栏
	private void showEditModeOperitionToolsBar() {
		try {
			// The bottom bar shows only in edit mode with at least one file selected.
			if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				// 遍历选中的文件，遇到文件夹时停止
				Iterator<FileModel> iterator = m_ListFileModelSelected.iterator();
				while (iterator.hasNext() && !iterator.next().isDir()) {
				}
				// 冲突文件显示上传和移动按钮
				if (null != m_ListFileModels && m_ListFileModels.size() > 0 && ApplicationStone.getInstance().checkConflictFilePath(m_ListFileModels.get(0).getFilePath())) {
					// Upload and move, with their spacers, show only when the first shown row's
					// path is a conflict path; the choice looks at row 0, not at the selected
					// files.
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

	// 申请权限浮框显式
	public void beforPermissionsShow() {
		// Builds a new explanation dialog unless one is already showing. Granting leads to the
		// permission request. Declining saves the refused and do-not-ask flags under the
		// read-storage key, so the next attempt goes through requestPermissionsForApp straight to
		// refusePermissions.
		if (beforPermissionsDialog == null || !beforPermissionsDialog.isShowingDialog()) {
			beforPermissionsDialog = new MikyouCommonDialog(mContext,
					mContext.getString(R.string.account_user_permission_storage_title),
					mContext.getString(R.string.account_user_permission_storage_content),
					mContext.getString(R.string.account_user_permission_grant),
					mContext.getString(R.string.cancel), false, false).
					setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
						@Override
						public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
							beforPermissionsDialog = null;
							// 申请应用权限
							requestPermissionsForApp();
						}

						@Override
						public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
							beforPermissionsDialog = null;
							// 保存拒绝访问存储设备读取和写入权限状态
							AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
							AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE", true);
						}
					});
			beforPermissionsDialog.showDialog();
		}
	}

	// 申请存储权限
	private void requestPermissionsForApp() {
		// 是否已经设置为权限拒绝，否则重新提示用户可以重新进行授权（打开手机应用权限对话框）
		if (!GCPermissionUtils.hasPermissionStorage(mContext) && AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")) {
			// Once a refusal was saved, the system request is not repeated directly;
			// refusePermissions asks the user again first.
			refusePermissions(false);
			return;
		}
		// Granting re-runs the search with the progress dialog.
		final GCPermissionUtils.PermissionCallback permissionCallback = new GCPermissionUtils.PermissionCallback() {
			@Override
			public void onGranted(String[] permissions) {
				GCLogUtils.d("用户允许了访问:存储设备读取和写入");
				// 刷新默认列表文件
				getLocalFileModels(true, "");
			}

			@Override
			public void onDenied(String[] permissions, boolean doNotAskAgain) {
				// Both kinds of denial set the refused flag; only do-not-ask-again also sets the
				// flag that refusePermissions uses to send the user to settings.
				if (doNotAskAgain) {
					// 保存拒绝访问存储设备读取和写入权限状态
					AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
					AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE", true);
					GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
				} else {
					// 保存拒绝访问存储设备读取和写入权限状态
					AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
					GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
				}
			}
		};
		// The request names READ_MEDIA_IMAGES and WRITE_EXTERNAL_STORAGE, while the saved refusal
		// flags use the READ_EXTERNAL_STORAGE key.
		GCPermissionUtils.requestPermission(this, permissionCallback, "android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE");
	}

	/**
	 * 申请权限失败，是否进入设置后的跳转逻辑
	 */
	private void refusePermissions(boolean boolFlag) {
		// The confirm button opens the app's settings page when do-not-ask was saved, and marks
		// boolPermissionSetting so that onResume reloads on return. Otherwise it clears the
		// refused flag and calls requestPermissionsForApp, which then goes to the system request
		// instead of back here.
		MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
				mContext.getString(R.string.account_user_permission_storage), mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel), false, false);
		mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
				// 判断：用户不再提示并且已经拒绝授权，则直接进入设置中心
				if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE")) {
					// 标记从权限设置页面返回
					AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", true);
					// 如果用户不再提醒权限申请，则进入设置权限中心，而不再进入申请后的逻辑
					PermissionsUtil.gotoSetting(FileSearchActivity.this);
				} else {
					// 保存拒绝访问存储设备读取和写入权限状态
					AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", false);
					requestPermissionsForApp();
				}
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
			}
		});
		mikyouCommonDialog.showDialog();
	}

	// 搜索文件内容
	private void getLocalFileModels(boolean boolShowProgress, String _strFolderPath) {
		// With an empty search box, the list and adapter are emptied, both spinners stop and no
		// worker starts. Otherwise the search runs on AppThreadManager's worker and reports back
		// only through handlerFragmentChild with code 100 or 400.
		try {
			// 搜索内容为空，直接结束掉
			if (TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
				m_ListFileModels.clear();
				mQuickAdapter.clear();
				swipeRefreshLayoutList.setRefreshing(false);
				swipeRefreshLayoutGrid.setRefreshing(false);
				return;
			}
			// 去除潜在的*符号（可能导致异常）
			final String searchValue = editTextSearchValue.getText().toString().trim().replace("*", "");
			if (boolShowProgress) {
				// Quiet reloads after request code 109 and after bus event 1118481 pass false and
				// show no dialog.
				showDataLoadingProgress();
			}
			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					try {
						// 文件检索
						switch (intFileSearchType) {
							case FILE_SEARCH_HOME_RECENT:
								searchHomeRecent(searchValue);
								break;
							case FILE_SEARCH_HOME_FAVORITE:
								searchHomeFavorite(searchValue);
								break;
							// 手机文件夹搜索
							case FILE_SEARCH_LOCAL_ALL:
								searchLocalAll(searchValue);
								break;
							// 手机图纸夹搜索
							case FILE_SEARCH_LOCAL_DWG:
								searchLocalDWG(searchValue);
								break;
							// 我的云盘下载搜索
							case FILE_SEARCH_CLOUD_DOWNLOAD:
								searchCloudDownload(searchValue);
								break;
							// 云盘冲突文件搜索
							case FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT:
								// The cloud conflict type uses the netdisk search, which walks
								// strSearchFileRoot exactly as searchCloudDownload does.
								searchNetdiskDownload(searchValue);
								break;
							// 我的网盘下载搜索
							case FILE_SEARCH_NETDISK_DOWNLOAD:
								searchNetdiskDownload(searchValue);
								break;
							// 网盘冲突文件搜索
							case FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT:
								searchNetdiskDownload(searchValue);
								break;
						}
					} catch (Exception e) {
						e.printStackTrace();
						// 构造要传递数据
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 400;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			});
		} catch (Exception e) {
			// Failures before the worker starts, including in the empty-box path, also post 400 so
			// that progress stops.
			e.printStackTrace();
			// 构造要传递数据
			Message msg = handlerFragmentChild.obtainMessage();
			msg.what = 400;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	// 文件检索_首页_最近打开
	private void searchHomeRecent(String searchValue) {
		// 读取最近打开文件列表
		List<FileModel> fileModels = ApplicationStone.getInstance().getRecentOpenFileModels();
		// 过滤数据
		for (int i = fileModels.size() - 1; i >= 0; i--) {
			// 小写比较
			if (!fileModels.get(i).getFileName().toLowerCase().contains(searchValue.toLowerCase())) {
				// Case-insensitive substring match on the name. Misses are removed from the end so
				// unvisited indexes do not shift. Example: "PLAN" keeps "site_plan.dwg" and drops
				// "notes.txt".
				fileModels.remove(i);
			}
		}
		loadLocalThumbnailPic(fileModels);
		// 构造要传递数据
		Message msg = handlerFragmentChild.obtainMessage();
		// Handled on the main thread, where case 100 makes this list both the full set and the
		// shown list.
		msg.what = 100;
		msg.obj = fileModels;
		handlerFragmentChild.sendMessage(msg);
	}

	// 文件检索_首页_我的收藏
	private void searchHomeFavorite(String searchValue) {
		// 读取本地缓存数据
		List<FileModel> fileModels = ApplicationStone.getInstance().getFavoriteFile();
		// 过滤数据
		for (int i = fileModels.size() - 1; i >= 0; i--) {
			// 小写比较
			if (!fileModels.get(i).getFileName().toLowerCase().contains(searchValue.toLowerCase())) {
				// Same name match as the recent search, applied to the stored favorites.
				fileModels.remove(i);
			}
		}
		loadLocalThumbnailPic(fileModels);
		// 构造要传递数据
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = fileModels;
		handlerFragmentChild.sendMessage(msg);
	}

	// 文件检索_本地文件
	private void searchLocalAll(String searchValue) {
		// 读取文件夹内容
		String strFolderPath = strSearchFileRoot;
		// GCFileUtils.getFileModelListSearch_ALL fills this list with matches under
		// strSearchFileRoot, and thumbnails are resolved on the worker thread before the list is
		// posted.
		List<FileModel> fileModels = new ArrayList<FileModel>();
		GCFileUtils.getFileModelListSearch_ALL(new File(strFolderPath), fileModels, searchValue);
		// 解析缓存数据
		loadLocalThumbnailPic(fileModels);
		// 构造要传递数据
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = fileModels;
		handlerFragmentChild.sendMessage(msg);
	}

	// 文件检索_本地图纸
	private void searchLocalDWG(String searchValue) {
		// 读取文件夹内容
		String strFolderPath = GCFileUtils.getStorageRoot();
		// Searches from the storage root instead of strSearchFileRoot. The cancel flag is lowered
		// first so that an earlier cancel does not stop this run.
		List<FileModel> fileModels = new ArrayList<>();
		// 消除之前的标记的取消搜索状态
		GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;
		// 是否存在缓存数据
		List<FileModel> fileModels_Cache = AppSharedPreferences.getInstance().getCacheLocalData_DWG();
		// A non-empty cached drawing list is filtered by name instead of walking storage;
		// otherwise the walk fills the cached list object and thumbnails are resolved for it.
		if (fileModels_Cache == null || fileModels_Cache.size() < 1) {
			GCFileUtils.getFileModelListSearch_DWG(new File(strFolderPath), fileModels_Cache, searchValue);
			// 解析缓存数据
			loadLocalThumbnailPic(fileModels_Cache);
			fileModels = fileModels_Cache;
		} else {
			// Cached entries get no thumbnail pass here; HelperHolderView still tries
			// loadLocalThumbnailPic for each row it binds.
			fileModels = fileModels_Cache;
			// 过滤数据
			for (int i = fileModels.size() - 1; i >= 0; i--) {
				// 小写比较
				if (!fileModels.get(i).getFileName().toLowerCase().contains(searchValue.toLowerCase())) {
					fileModels.remove(i);
				}
			}
		}
		// 构造要传递数据
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = fileModels;
		handlerFragmentChild.sendMessage(msg);
	}

	// 文件检索_网盘
	private void searchNetdiskDownload(String searchValue) {
		// 读取文件夹内容
		String strFolderPath = strSearchFileRoot;
		// Same walk and reporting as searchLocalAll, used for netdisk downloads and for both
		// conflict types.
		List<FileModel> fileModels = new ArrayList<FileModel>();
		GCFileUtils.getFileModelListSearch_ALL(new File(strFolderPath), fileModels, searchValue);
		// 解析缓存数据
		loadLocalThumbnailPic(fileModels);
		// 构造要传递数据
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = fileModels;
		handlerFragmentChild.sendMessage(msg);
	}

	// 文件检索_云盘
	private void searchCloudDownload(String searchValue) {
		// 读取文件夹内容
		String strFolderPath = strSearchFileRoot;
		// Same walk as searchLocalAll, applied to the cloud download folder.
		List<FileModel> fileModels = new ArrayList<FileModel>();
		GCFileUtils.getFileModelListSearch_ALL(new File(strFolderPath), fileModels, searchValue);
		// 解析缓存数据
		loadLocalThumbnailPic(fileModels);
		// 构造要传递数据
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = fileModels;
		handlerFragmentChild.sendMessage(msg);
	}

	// 监听新窗口返回消息
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK leaves the list as it is.
		if (resultCode != RESULT_OK) {
			return;
		} else {
			switch (requestCode) {
				// 文件详细返回
				case 109: {
					// After the detail screen returns OK, the search re-runs without the dialog.
					getLocalFileModels(false, "");
				}
				break;
				// 复制或移动文件返回
				case 112: {
					// 刷新默认列表文件
					swipeRefreshLayoutList.setRefreshing(true);
					// Shows the list spinner and the dialog while the search re-runs after a copy
					// or move.
					getLocalFileModels(true, "");
				}
				break;
			}
		}
	}

	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		// Bus event 1118481 with true data re-runs the search quietly. Event 5592561 re-runs it
		// with progress only when its data equals this class's simple name, "FileSearchActivity".
		// No other codes are handled.
		switch (eventData.getCode()) {
			// 业务更新重置页面数据
			case 1118481:
				if ((boolean) eventData.getData() == true) {
					getLocalFileModels(false, "");
				}
				break;
			// 自我重新加载数据
			case 5592561:
				// 判断是否是发送给当前页面的数据
				if (getClass().getSimpleName().equalsIgnoreCase(eventData.getData().toString())) {
					getLocalFileModels(true, "");
				}
				break;
		}
	}

	// 返回系统按键
	@Override
	public void onBackPressed() {
		// 返回系统调用
		goBackForResult();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to the analytics agent; onResume reports the matching resume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// The first resume, right after onCreate, is skipped, so the screen opens empty until the
		// user searches.
		super.onResume();
		MobclickAgent.onResume(this);
		// 第一次加载隐藏，不进行数据的刷新
		if (isLoadFirst) {
			isLoadFirst = false;
		} else {
			// 开始加载页面数据
			switch (intFileSearchType) {
				// Local types reload only when returning from a permission flow that left a mark
				// in preferences. Each mark is cleared before the permission is checked, so a
				// return without the grant does not retry.
				case FILE_SEARCH_LOCAL_ALL:
				case FILE_SEARCH_LOCAL_DWG:
					// When the channel check is true, only the settings mark set by
					// refusePermissions is checked. The other branch checks the all-files mark and
					// the settings mark separately, and both can trigger a reload on the same
					// resume.
					if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
						if (AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting", false)) {
							AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
							if (GCPermissionUtils.hasPermissionStorage(mContext)) {
								getLocalFileModels(true, "");
							}
						}
					} else {
						// 适配Android11 ，申请MANAGE_ALL_FILES_ACCESS_PERMISSION_ALL权限后的回退刷新处理
						if (GCDeviceUtils.isAndroid11_Above() && AppSharedPreferences.getInstance().getBooleanValue("boolAndroid11PermissionAll", false)) {
							AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);
							if (GCPermissionUtils.hasPermissionStorage_All(mContext)) {
								getLocalFileModels(true, "");
							}
						}
						// 适配Android11，从权限设置页面返回后的刷新处理
						if (AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting", false)) {
							AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
							if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
								getLocalFileModels(true, "");
							}
						}
					}
					break;
				// Every other type re-runs the search with progress on each later resume; with an
				// empty search box this just keeps the list empty.
				default:
					// 其他直接进行加载操作
					getLocalFileModels(true, "");
					break;
			}
		}
	}

	// 设置是否注册EventBus
	@Override
	protected boolean isRegisterEventBus() {
		// Turns on bus delivery to onReceiveEvent.
		return true;
	}

	// 配置变化时刷新网格视图
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Lets the base class adapt the grid to the new configuration; onCreate makes the same
		// call for the first layout.
		onScreenChangen(appDataShow_GridView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the layout must exist before initViews finds views, getFileFrom must
		// run before initViews shows the title, and setDataAdapter needs the views that initViews
		// found.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_search);
		mContext = this;

		// 重置权限设置返回标记
		AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
		// Clears marks left by earlier permission flows so that onResume does not reload on stale
		// state.
		AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);

		// A missing extra falls back to the local all-files search, and a failure while reading
		// the extras is printed with the defaults kept.
		try {
			// 获取不同的入口搜索类型
			intFileSearchType = getIntent().getIntExtra(FILE_SEARCH_TYPE, FILE_SEARCH_LOCAL_ALL);
			if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
				strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		getFileFrom();
		initViews();
		setDataAdapter();
		onScreenChangen(appDataShow_GridView);
	}

	// 开始搜索
	private void startSearch() {
		// 根据不同的搜索类型进行内容刷新
		switch (intFileSearchType) {
			// Local searches pass storage-permission checks before loading, and every other type
			// loads directly. When the channel check is true, basic storage permission is enough;
			// without it, the explanation dialog shows if no refusal was saved, and the request
			// path runs otherwise.
			case FILE_SEARCH_LOCAL_ALL:
			case FILE_SEARCH_LOCAL_DWG:
				// 判断当前渠道是否是GooglePlay
				if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
					// 判断存储权限是否有，若有则直接刷新
					if (GCPermissionUtils.hasPermissionStorage(mContext)) {
						getLocalFileModels(true, "");
					} else {
						// 未授予权限且未拒绝过，则提示权限框，否则直接申请权限
						if (!GCPermissionUtils.hasPermissionStorage(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")) {
							beforPermissionsShow();
						} else {
							requestPermissionsForApp();
						}
					}
				} else {
					// Android11 Above，进入MANAGE_ALL_FILES_ACCESS_PERMISSION权限申请流程
					if (GCDeviceUtils.isAndroid11_Above() && !GCPermissionUtils.hasPermissionStorage_All(mContext)) {
						// On isAndroid11_Above devices without all-files access, the base class
						// starts that request, and onResume reloads if the
						// boolAndroid11PermissionAll mark is set on return. In the remaining
						// cases, hasPermissionStorage_Android11 decides, with the same
						// explain-or-request choice made through base-class helpers.
						requestPermissionsForApp_Storage_All(this);
					} else {
						// 已授予存储权限，直接刷新
						if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
							getLocalFileModels(true, "");
						} else {
							// 未授予权限且未拒绝过，则提示权限框，否则直接申请权限
							if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")) {
								beforePermissionsShow_Storage(this);
							} else {
								requestPermissionsForApp_Storage(this);
							}
						}
					}
				}
				break;
			default:
				getLocalFileModels(true, "");
				break;
		}
	}
}
