/*
 * Searches the files of one cloud-drive folder listing by name and shows the matching files in a
 * list or a grid, with actions to sync, move, rename, delete, share, unpack and view details.
 * onCreate reads the root path from the intent. loadDropBoxDriveInfo places that path at index 0
 * of currentParentIds, and every later fetch reads the folder from there. A search calls
 * getDropBoxDriveModel, which either sends a request whose reply arrives at handlerFragmentChild,
 * or reads the cache when offline. formatDropBoxDriveData then turns the raw listing into rows,
 * and filterFileModelsShow and sortFileModelsShow push those rows into mQuickAdapter. Syncing
 * works as a queue in syncListFileModel_NetworkDisks: syncFileTask takes one item per call, and
 * the handler calls it again after each reply.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import com.stone.app.ApplicationStone;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskDropBoxDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 云盘数据搜索
 * */
public class FileSearchDropBoxDriveActivity extends BaseActivity {

	/**网盘的根目录*/
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	/**显示的文件路径*/
	public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";

	/**
	 * Holds the activity itself; it is used for strings, dialogs, the adapters and every
	 * NetdiskDropBoxDriveUtils instance.
	 */
	private Context mContext;
	/**
	 * Only handler message 1 flips this flag. It decides whether rows show checkboxes, whether
	 * pull-to-refresh works and whether a long press opens the menu.
	 */
	private boolean boolEditMode=false; //true 是编辑状态   false 不是编辑状态
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	/**
	 * Picks which of the two views, and which of their swipe layouts, is visible. setDataAdapter
	 * builds a new adapter on every switch.
	 */
	private boolean isGridView = false;
	private SwipeRefreshLayout swipeRefreshLayoutList,swipeRefreshLayoutGrid;

	/**
	 * Built lazily on first use, then reused by every call that shows the loading dialog.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
	// 界面
	private View viewOperationToolBarTop,viewOperationToolBarBottom;
	private TextView  textViewSelectCount,textViewFileFilter,textViewFileSort;
	private CheckBox checkBoxSelectAll;
	private ImageView imageViewFolderAdd,imageViewFileSearch,imageViewFileShowMode;
	private EditText editTextSearchValue;


	/**
	 * Read again before every listing request, so a login finished on another screen takes effect
	 * on the next fetch.
	 */
	private boolean boolLoggedIn;
	private String strNetworkDiskName;
	/**
	 * The raw listing for the folder at currentParentIds index 0, from the server or the cache.
	 * formatDropBoxDriveData rebuilds the rows from it, so a new keyword needs no new request.
	 */
	private List<DropBoxDriveFileModel> m_ListDropBoxDriveFileInfos = new ArrayList<>();

	/**
	 * The rows now shown, after the keyword, filter and sort have been applied. It stays null
	 * until formatDropBoxDriveData first runs, which is why the helpers check for null.
	 */
	private List<FileModel_NetworkDisk>  m_ListFileModel_NetworkDisks;
	/**
	 * Every row that matched the keyword, before the type filter. When the filter is "all", the
	 * shown list is this same object, so sorting the shown list in place also reorders this one.
	 */
	private List<FileModel_NetworkDisk>  m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
	/**
	 * The selection, matched by file id rather than by object. It is final and never null; only
	 * its contents change.
	 */
	private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	/**
	 * Index 0 always holds the folder path that refreshes, searches and caching use.
	 * loadDropBoxDriveInfo seeds it in onCreate, and it must stay seeded because every get(0) in
	 * this class would throw on an empty list.
	 */
	private final List<String> currentParentIds = new ArrayList<>();
	/**
	 * Both paths are built from the user ID in loadDropBoxDriveInfo. The conflict folder receives
	 * renamed local copies when a file in state 4 is synced.
	 */
	private String FOLDERDOWNLOAD_PATH="",FOLDERCONFLICT_PATH="";

	/**
	 * When the extras are missing, both values are empty strings. The display path is only
	 * forwarded to the detail screen.
	 */
	private String strSearchFileRoot="",strSearchFilePathShow="";
	private boolean boolCancelLoading = false;



	@Override
	protected boolean isRegisterEventBus(){
		return true;
	}
	/**
	 * The call order matters here. initView must create the views before setDataAdapter uses them,
	 * showEditMode needs mQuickAdapter, and loadDropBoxDriveInfo seeds currentParentIds before any
	 * search handler can read it. Nothing is fetched at this point, so the list stays empty until
	 * the user searches, refreshes or an event arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_search_netdisk);
		mContext = this;
		if(getIntent().hasExtra(FILE_SEARCH_ROOT)){
			strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
		}else{
			strSearchFileRoot = "";
		}

		if(getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)){
			strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
		}else{
			strSearchFilePathShow = "";
		}
		initView();
		setDataAdapter();
		showEditMode();
		loadDropBoxDriveInfo();
		onScreenChangen(appDataShow_GridView);
	}

	/**
	 * The whole body sits in one try block. If any lookup or listener call throws, wiring stops at
	 * that point and every field assigned after it stays null.
	 */
	private void initView(){
		try {
			// 顶部header
			showBaseHeader();
			getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBackForResult();
				}
			});
			hideHeaderButtonRight(true);

			//------------搜索------------//
			editTextSearchValue = findViewById(R.id.editTextSearchValue);
			editTextSearchValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String str = editTextSearchValue.getText().toString();
					String fileName = GCFileUtils.getFileNameFilterSearch(str);
					if (!str.equals(fileName)) {
						editTextSearchValue.setText(fileName);
						GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
					}
				}
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// A non-blank keyword fetches the current folder again, and the reply is
					// formatted with that keyword. A blank keyword only reformats the last
					// listing; because every name contains "", each supported file reappears. In
					// both cases the event is consumed.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						//搜索功能
						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
						if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
							getDropBoxDriveModel(currentParentIds.get(0));
						}else{
							formatDropBoxDriveData();
						}
						return true;
					}
					return false;
				}
			});
			// Clears the keyword (the watcher passes empty text unchanged) and empties both the
			// shown rows and the adapter. The raw listing is kept, so a blank search brings the
			// rows back without a request.
			findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					editTextSearchValue.setText("");
					if(m_ListFileModel_NetworkDisks != null && mQuickAdapter != null){
						m_ListFileModel_NetworkDisks.clear();
						mQuickAdapter.clear();
					}

				}
			});
			// Does the same as the keyboard search action, so both ways of searching behave alike.
			findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
						getDropBoxDriveModel(currentParentIds.get(0));
					}else{
						formatDropBoxDriveData();
					}
				}
			});
			//-----------搜索完成--------------//

			viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
			// The bottom operation bar stays hidden until showEditModeOperitionToolsBar finds a
			// selection that contains no folder. The multi-select header stays hidden until edit
			// mode.
			viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			// Checking the box replaces the selection with every shown row, and unchecking it
			// empties the selection. After either, the bottom bar's visibility is worked out
			// again.
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(checkBoxSelectAll.isChecked()){
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					}else{
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});
			// All three bottom buttons share one listener, which acts on the current selection by
			// passing a null model.
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			// 文件分类和排序
			imageViewFolderAdd = findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = findViewById(R.id.imageViewFileShowMode);
			// Creating folders and searching again are not offered on this screen.
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFileSearch.setVisibility(View.GONE);
			// Flips the display mode and rebuilds the adapter for the other view. The analytics
			// call fires only when switching to the grid.
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isGridView = !isGridView;
					if(isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});

			//------------筛选和排序------------//
			textViewFileFilter = findViewById(R.id.textViewFileFilter);
			// Each tap opens a popup that marks the current choice. The callback tells filter from
			// sort by the anchor view's id.
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});
			textViewFileSort = findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});
			// The default label is the name sort, which matches the initial strSortValue
			// "fileName".
			strSelectSort = mContext.getString(R.string.sort_name);
			textViewFileSort.setText(strSelectSort);
			//------------筛选和排序完成------------//

			// 数据显示
			String str = mContext.getString(R.string.nodata_search);
			// One empty-state widget serves as the empty view for both the list and the grid; only
			// the visible mode's swipe layout is shown at a time.
			NoDataTipsWidget noDataTipsWidget=findViewById(R.id.nodata_tipsview);
			noDataTipsWidget.setText(str);
			noDataTipsWidget.setImage(R.drawable.nodata_search);

			appDataShow_ListView=findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setEmptyView(noDataTipsWidget);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

			appDataShow_GridView=findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setEmptyView(noDataTipsWidget);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

			// 下拉刷新
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
			// Disabled at first. showEditMode, which runs right after initView in onCreate,
			// enables both layouts outside edit mode, and after that the scroll listener keeps
			// them in step.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// The spinner is started by hand and stopped in hideDataLoadingProgress or
					// formatDropBoxDriveData, whichever runs first after the reply or the cache
					// read.
					swipeRefreshLayoutList.setRefreshing(true);
					getDropBoxDriveModel(currentParentIds.get(0));
				}
			});
			// 监听 appDataShow_ListView 滑动事件，创建自定义 ScrollListener
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged( AbsListView view, int scrollState) {
				}
				// Allows the pull-down only while the first row is at the top and edit mode is
				// off, so scrolling up through a long list does not start a refresh.
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// 当滚动到顶部时更新 SwipeRefreshLayout 状态
					swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
				}
			});

			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
			// The grid has the same refresh and top-of-list rules as the list.
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getDropBoxDriveModel(currentParentIds.get(0));
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged( AbsListView view, int scrollState) {
				}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// 当滚动到顶部时更新 SwipeRefreshLayout 状态
					swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
				}
			});

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Code 1118481 with a true payload reformats the last listing using the current keyword,
	 * filter and sort, without sending a request.
	 */
	@Override
	protected void onReceiveEvent(EventBusData event){
		if(event.getCode() == 1118481){ //通知刷新数据
			boolean refresh=(boolean) event.getData();
			if(refresh){
				formatDropBoxDriveData();
			}
		}
	}
	/**
	 * Runs the same grid adjustment as onCreate whenever the configuration changes while the
	 * activity stays alive.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onScreenChangen(appDataShow_GridView);
	}
	/**
	 * Only RESULT_OK results are handled. Code 109 comes back from detailNetworkFiles and 121 from
	 * moveDropBoxDriveFiles; code 152 from loginDropBoxDrive has no case here. Both handled codes
	 * fetch the current folder again, and 121 also drops the selection.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode!=Activity.RESULT_OK){
			return;
		}
		switch(requestCode) {
			case 109: //更新页面
				getDropBoxDriveModel(currentParentIds.get(0));
				break;
			case 121: //修改完成，刷新数据
				getDropBoxDriveModel(currentParentIds.get(0));
				clearFileModelSelected();
				break;
		}
	}
	/**
	 * Finishes through AppManager without setting a result.
	 */
	private void goBackForResult() {
		AppManager.getInstance().finishActivity(this);
	}


	/**
	 * 遍历数据选择列表显示效果
	 */
	private void setDataAdapter(){
		// Creates a new adapter bound to the current row list and attaches it to the visible view
		// only, so mQuickAdapter always refers to what is on screen. The mode button shows the
		// icon of the other mode: grid mode shows the list icon.
		if(isGridView) {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		}else{
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Both layouts bind rows through HelperHolderView. The list handed in may still be null before
	 * the first search.
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter(){
		QuickAdapter<FileModel_NetworkDisk> quickAdapter;
		if(isGridView) {
			//网格列表
			quickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk fileModel) {
					HelperHolderView(helper,fileModel);
				}
			};
		}else{
			//普通列表
			quickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk fileModel) {
					HelperHolderView(helper,fileModel);
				}
			};
		}
		return quickAdapter;
	}
	/**
	 * In edit mode the state indicator is disabled, so a tap falls through to row selection.
	 * Because rows are recycled, every visible state and background is set on each bind rather
	 * than only when it changes.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk fileModel){
		try {
			if(boolEditMode){
				helper.setVisible(R.id.checkBoxFileSelect,true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			}else{
				helper.setVisible(R.id.checkBoxFileSelect,false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}

			if (fileModel != null) {
				// The checkbox follows the selection by file id, so a row rebuilt from a fresh
				// listing keeps its tick.
				helper.setChecked(R.id.checkBoxFileSelect,checkFileModelSelected(fileModel));
				helper.setText(R.id.textViewFileName, fileModel.getFileName());
				helper.setText(R.id.textViewFileDate, fileModel.getFileDateShow());
				helper.setText(R.id.textViewFileSize, fileModel.getFileSizeShow());
				// Folders hide both the size and the sync indicator.
				if (fileModel.isDir()) {
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
				} else {
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}

				// The adapter position is stored as the tag. ListItemClickListener uses it to
				// index m_ListFileModel_NetworkDisks, which works because filter and sort always
				// pass that same list to replaceAll.
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
				int FILE_STATE = fileModel.getFileState();
				boolean boolTrue = fileModel.isDownload();
				int fileIcon = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, fileIcon);
				// The background is first reset to transparent, because a recycled row may carry a
				// previous file's background. List mode darkens DWG and 3D icons; grid mode
				// darkens only 3D icons.
				if (!isGridView) {
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileName()) && !fileModel.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black);
					} else if (ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black_3d);
					}
				}else{
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if (ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black_3d_grid);
					}
				}
				// Loads a rendered thumbnail only for a downloaded DWG file whose icon path was
				// filled in by formatDropBoxDriveData. The type icon resource is passed as both
				// fallback arguments.
				if (boolTrue && ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileName())
						&& !TextUtils.isEmpty(fileModel.getFileIcon())) {
					defaultLoadImage2View(mContext, new File(fileModel.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileIcon, fileIcon);
				}

				// Set after the type icon, so a folder always shows the folder image.
				if (fileModel.isDir()) {
					helper.setImageResource(R.id.imageViewFileIcon,R.drawable.file_icon_folder);
				}
				// States 2 and 3 share the sync image. Any other value, such as the -1 given to
				// folders, hides the indicator even though the branch above made it visible.
				switch(FILE_STATE){
					case 0:
						helper.setImageResource(R.id.imageViewFileState,R.drawable.netdisk_state_network);
						break;
					case 1:
						helper.setImageResource(R.id.imageViewFileState,R.drawable.netdisk_state_download);
						break;
					case 2:
					case 3:
						helper.setImageResource(R.id.imageViewFileState,R.drawable.netdisk_state_sync);
						break;
					case 4:
						helper.setImageResource(R.id.imageViewFileState,R.drawable.netdisk_state_conflict);
						break;
					default:
						helper.setVisible(R.id.imageViewFileState, false);
						break;
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * listview 子项按钮监听
	 */
	private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		// Reads the row position from the tag set in HelperHolderView and dispatches on the file
		// state. Every call passes false, so state 1 only shows a toast, and showDialogState3 does
		// nothing while offline.
		@Override
		public void onClick(View v){
			if (v.getId() == R.id.imageViewFileState) {
				int OperationTag = Integer.parseInt(v.getTag().toString());
				int STATE=m_ListFileModel_NetworkDisks.get(OperationTag).getFileState();
				String fileId=m_ListFileModel_NetworkDisks.get(OperationTag).getFileId();
				switch(STATE){
					case 0:  //从网络下载
						showDialogState1(false,m_ListFileModel_NetworkDisks.get(OperationTag));
						break;
					case 1:
						showDialogState2(false,fileId);
						break;
					case 2:  //本地比网络新
						showDialogState3(false,m_ListFileModel_NetworkDisks.get(OperationTag),
								mContext.getResources().getString(R.string.networkdisk_operation_sync1));
						break;
					case 3:  //网络比本地新
						showDialogState3(false,m_ListFileModel_NetworkDisks.get(OperationTag),
								mContext.getResources().getString(R.string.networkdisk_operation_sync2));
						break;
					case 4:  //有冲突的情况
						showDialogState3(false,m_ListFileModel_NetworkDisks.get(OperationTag),
								mContext.getResources().getString(R.string.networkdisk_operation_sync3));
						break;

				}
			}
		}
	};
	/**
	 * Each button passes a null model, which makes sync, move and delete act on the whole
	 * selection.
	 */
	private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.buttonOperationSync){ //同步
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
				syncNetworkFiles(false,null);
			}else if(v.getId()==R.id.buttonOperationMove){ //移动
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveDropBoxDriveFiles(null);
			}else if(v.getId()==R.id.buttonOperationDelete){ //删除
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				showDialogDeleteNetwork(null);
			}
		}
	};
	/***
	 * listview 列表子项点击监听
	 */
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		// The range check guards against a tap that arrives after the rows were replaced. Outside
		// edit mode, a downloaded file opens locally before the folder check is reached. A folder
		// has its network path pushed to index 0 and fetched. Any other file is downloaded with
		// openFile true.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(m_ListFileModel_NetworkDisks==null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size()<=position){
				return;
			}
			if(boolEditMode){
				if(checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))){
					//已经选择了，在界面中移除
					removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
				}else{
					//没有选择，那么就在界面上添加
					addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
				}
				showEditModeOperitionToolsBar();
			}else{
				boolean boolDownloadTrue= m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean boolIsDir= m_ListFileModel_NetworkDisks.get(position).isDir();
				if(boolDownloadTrue){
					String strOpenPath= m_ListFileModel_NetworkDisks.get(position).getFilePath();
					GCFileUtils.openFileByApp(mContext, "netdisk",strOpenPath,false);
				}else if(boolIsDir){  //如果是文件夹
					String strPath= m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
					currentParentIds.add(0, strPath);
					getDropBoxDriveModel(currentParentIds.get(0));
				}else{  //文件选择下载

					if(checkNetworkAvailable(true)){ //网络可用
						downloadDropBoxDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
					}
				}
			}
		}
	};
	/**
	 * Returning true consumes the long press, so onItemClick does not also fire. In edit mode the
	 * long press is swallowed without opening a menu.
	 */
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if(boolEditMode){
				return true;
			}
			if(m_ListFileModel_NetworkDisks==null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size()<=position){
				return true;
			}
			showDialogOperatioMenus_Share(position);
			return true;
		}
	};

	/**
	 * Resets the cancel flag on each show. The cancel button only dismisses the dialog and raises
	 * that flag.
	 */
	private void showDataLoadingProgress(){
		try {
			boolCancelLoading = false;
			if(mCustomDialogLoading == null){
				mCustomDialogLoading = new CustomDialogProgressLoading.
						Builder(mContext).setTitle("").setCancelable(false).create();

				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						boolCancelLoading = true;

					}
				});
			}
			mCustomDialogLoading.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Also stops the spinner of the visible swipe layout, which is why every handler reply case
	 * starts by calling this method.
	 */
	private void hideDataLoadingProgress(){
		try {
			if(mCustomDialogLoading != null){
				mCustomDialogLoading.dismiss();
			}
			if(isGridView) {
				swipeRefreshLayoutGrid.setRefreshing(false);
			}else{
				swipeRefreshLayoutList.setRefreshing(false);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}



	/**
	 * 查询配置信息 加载配置信息
	 */
	private void loadDropBoxDriveInfo(){
		// The user ID sets both the download folder and the conflict folder. currentParentIds is
		// reset to just the search root. Login is started only when it is missing, and nothing is
		// fetched here.
		strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(strNetworkDiskName);
		currentParentIds.clear();
		currentParentIds.add(0, strSearchFileRoot);

		//查询登录状态
		boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
		if(!boolLoggedIn){
			loginDropBoxDrive();
		}
	}

	/**
	 * 网络可用时跳转登录界面
	 */
	private void loginDropBoxDrive(){
		// Hides any progress first so the dialog does not stay over the login screen. Offline,
		// nothing opens. REORDER_TO_FRONT brings an existing login activity forward instead of
		// stacking a new one.
		hideDataLoadingProgress();
		if(!checkNetworkAvailable(true)){
			return;
		}
		// 登录
		Intent intent = new Intent(mContext, LoginDropBoxDriveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		startActivityForResult(intent, 152);
	}

	/**
	 * 查询云盘指定路径的文件
	 * */
	private void getDropBoxDriveModel(String strPath){
		// Online, a request is sent, and the reply reaches handlerFragmentChild, where case 110
		// caches and formats it. Offline, the listing that case 110 cached for the same path is
		// read and formatted at once. A missing login redirects to the login screen instead.
		try {
			boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
			if(boolLoggedIn){ //已经登录
				if(checkNetworkAvailable(true)){ //网络是否可用
					showDataLoadingProgress();
					//向服务器请求数据
					new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileList(strPath);
				}else{ //加载缓存数据
					m_ListDropBoxDriveFileInfos = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveDataToLocal(strPath);
					formatDropBoxDriveData();
				}
			}else{  //没有登录
				loginDropBoxDrive();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**格式化显示数据*/
	private void formatDropBoxDriveData(){
		// The keyword is trimmed, has "*" removed and is matched case-insensitively as a
		// substring. For example, "Plan*" becomes "plan", which matches "FloorPlan_A.dwg". Only
		// non-folder entries of a supported type become rows.
		try {
			String keyword = editTextSearchValue.getText().toString().trim().replace("*","");
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			// A listing that was never fetched, such as after a blank search right after opening,
			// is treated as empty, so the loop below runs zero times.
			if(m_ListDropBoxDriveFileInfos == null){
				m_ListDropBoxDriveFileInfos = new ArrayList<>();
			}
			FileModel_NetworkDisk fileModel;
			String id,name,parentPath,path_display,timeStampToStringYYYY_MM_DD_HH_MM_SS_EN,sizeShow,fileType,state_Icon,pathCache="";
			long time,size;
			int state;
			boolean download;
			List<FileModel_NetworkDisk> list = new ArrayList<>();
			for (DropBoxDriveFileModel model:m_ListDropBoxDriveFileInfos) {
				id = model.getId();
				name = model.getName();
				if(!model.isDir() && ApplicationStone.getInstance().isSupportFileType_All(name)){
					if (name.toLowerCase().contains(keyword.toLowerCase())){
						//查询
						parentPath = model.getParentPath();
						path_display = model.getPath_display();
						time = model.getServer_modified().getTime();
						timeStampToStringYYYY_MM_DD_HH_MM_SS_EN = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(time);
						size = model.getSize();
						sizeShow = GCFileUtils.formatFileSize(size);
						state = model.isDir()?-1 : 0;
						fileType = GCFileUtils.getFileExtensionNoPoint(name);
						download = false;
						state_Icon = "";
						if (!model.isDir()) { //显示效果
							// The local state comes from the file id and the server size. download
							// is true for every state above 0, so states 1 to 4 all count as
							// having a local copy. A thumbnail icon path is produced only when the
							// cached copy is a DWG file.
							state = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(id,size);
							pathCache = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(id);
							download = state > 0;
							if(download && ApplicationStone.getInstance().isSupportFileType_Dwg(pathCache)){
								state_Icon = ApplicationStone.getInstance().getJNIDWGFileIcon(pathCache);
							}
						}else{
							intFolderCount++;
						}

						fileModel =new FileModel_NetworkDisk();
						fileModel.setNetdiskType(mContext.getString(R.string.networkdisk_dropbox)); //网盘类型
						fileModel.setParentId(parentPath);
						fileModel.setFilePath_network(path_display);
						fileModel.setFileId(id);  //文件id
						fileModel.setFileName(name); //文件名字
						fileModel.setFileIcon(state_Icon);
						fileModel.setFilePath(pathCache); //本地路径
						fileModel.setFileDate(time);//原始时间
						fileModel.setFileDateShow(timeStampToStringYYYY_MM_DD_HH_MM_SS_EN);
						fileModel.setFileSize(size);  //文件大小
						fileModel.setFileSizeShow(sizeShow); //文件大小 显示的
						fileModel.setFileState(state); //文件状态
						fileModel.setFileType(fileType);  //文件类型
						fileModel.setDir(model.isDir());  //是不是文件夹
						fileModel.setDownload(download);  //是不是已经下载了
						list.add(fileModel);
					}
				}
			}

			loadNetdiskThumbnailPic(list); //加载缩略图标
			// The new rows replace both the shown list and the unfiltered list. The filter then
			// runs before the sort, so the rows the filter produces end up ordered by the current
			// sort key.
			m_ListFileModel_NetworkDisks = list;
			m_ListFileModel_NetworkDisksFilterAll = list;
			//筛选
			filterFileModelsShow(strSelectFilter);
			//排序
			sortFileModelsShow();
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * 格式化文件的显示格式
	 * */
	private String strSelectFilter="";
	/**
	 * The label chosen in the sort popup. It is compared with the four sort strings to pick
	 * strSortValue.
	 */
	private String strSelectSort="";
	/**
	 * The key given to GCFileUtils.sortFileModel_NetworkDiskList. It is one of "fileName",
	 * "fileDate", "fileSize" or "fileType".
	 */
	private String strSortValue = "fileName";
	/**
	 * Picking any sort option flips this flag, even when a different key is chosen. For example,
	 * starting ascending by name, picking time gives descending by time, and picking time again
	 * gives ascending.
	 */
	private boolean boolSortAsc = true;
	private int intFolderCount=1;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	//显示筛选和排序
	private void showPopupWindowFilterAndSort(View view, List<String> strDatas, String strSelectName){
		// A new popup is built on every tap, starting from the current direction. A label that
		// matches none of the four sort strings changes neither the key nor the direction, but the
		// arrow is still redrawn from boolSortAsc.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, strDatas, strSelectName,
				1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View v, String strSelect) {
				if(v.getId() == R.id.textViewFileFilter){ //过滤

					strSelectFilter=strSelect;
					textViewFileFilter.setText(strSelect);
					filterFileModelsShow(strSelect);
				}else if(v.getId() == R.id.textViewFileSort){ //排序

					strSelectSort=strSelect;
					textViewFileSort.setText(strSelect);

					if(strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					}else if(strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					}else if(strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					}else if(strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					if(boolSortAsc){
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
					}else{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}
	/**排序*/
	private void sortFileModelsShow(){
		// Sorts the shown list in place and hands it to the adapter. A null list becomes empty
		// first, so replaceAll always gets a list. mQuickAdapter must already exist, which
		// onCreate ensures.
		try {
			if(m_ListFileModel_NetworkDisks==null){
				m_ListFileModel_NetworkDisks = new ArrayList<>();
			}

			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	//筛选
	private void filterFileModelsShow(String strFilter){
		// An empty filter, or the "all" label, makes the shown list the same object as the
		// unfiltered list. Any other label keeps non-folder rows whose extension equals the label
		// ignoring case; for example, the label "DWG" keeps a file whose type is "dwg". No sort
		// runs here.
		try {
			if(TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			}else{
				List<FileModel_NetworkDisk> list=new ArrayList<>();
				for (FileModel_NetworkDisk fileModel:m_ListFileModel_NetworkDisksFilterAll) {
					if(!fileModel.isDir() && fileModel.getFileType().equalsIgnoreCase(strFilter)){
						list.add(fileModel);
					}
				}
				m_ListFileModel_NetworkDisks = list;
			}
			//筛选之后，判断筛选的数据是否有
			if(m_ListFileModel_NetworkDisks == null){
				m_ListFileModel_NetworkDisks = new ArrayList<>();
			}
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	private void showEditMode(){
		// Entering edit mode removes the long-press handler, blocks pull-to-refresh and swaps the
		// filter bar for the selection bar. Leaving it restores all three, unticks select-all,
		// empties the selection and hides the bottom bar. The final notify redraws every row to
		// show or hide its checkbox.
		try {
			if(boolEditMode){ //如果是编辑状态
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
			}else{  //不是编辑状态
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			//遍历数据
			mQuickAdapter.notifyDataSetChanged();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	private void showEditModeOperitionToolsBar(){
		try {
			// The bottom bar is shown only in edit mode with at least one item selected and no
			// folder among them. Two selected files show it; a file plus a folder hides it.
			if(boolEditMode && m_ListFileModel_NetworkDisksSelected!=null && m_ListFileModel_NetworkDisksSelected.size()>0){
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				//判断如果文件中存在了文件夹，那么底部的工具栏就隐藏
				for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
					if (fileModel.isDir()) {
						viewOperationToolBarBottom.setVisibility(View.GONE);
						return;
					}
				}
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
			}else{
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	//添加数据
	private void addFileModelSelected(List<FileModel_NetworkDisk> list ){
		// Replaces the whole selection with the given list, which is used by select-all. A null
		// list leaves the selection as it is but still refreshes the rows and the count, for
		// example "(5)".
		if(mQuickAdapter == null) {
			return ;
		}
		if(list != null){
			m_ListFileModel_NetworkDisksSelected.clear();
			m_ListFileModel_NetworkDisksSelected.addAll(list);
		}
		//应该要立即刷新界面
		mQuickAdapter.notifyDataSetChanged();
		textViewSelectCount.setText(String.format("(%d)",m_ListFileModel_NetworkDisksSelected.size()));
		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
	}
	private void addFileModelSelected(FileModel_NetworkDisk fileModel){
		// Appends without checking for duplicates; the only caller adds only after
		// checkFileModelSelected returned false. Select-all is ticked once the counts match, for
		// example on the third pick out of 3 shown rows.
		if(mQuickAdapter == null) {
			return ;
		}
		m_ListFileModel_NetworkDisksSelected.add(fileModel);
		if(m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()){
			checkBoxSelectAll.setChecked(true);
		}
		//应该要立即刷新界面
		mQuickAdapter.notifyDataSetChanged();
		textViewSelectCount.setText(String.format("(%d)",m_ListFileModel_NetworkDisksSelected.size()));
	}

	//移除数据
	private void removeFileModelSelected(FileModel_NetworkDisk fileModel){
		// Scans from the end and removes one entry whose id matches ignoring case. Select-all is
		// unticked as soon as the selection no longer covers every shown row.
		if(mQuickAdapter == null) {
			return ;
		}
		if(m_ListFileModel_NetworkDisksSelected!=null && fileModel!=null){
			for (int i=m_ListFileModel_NetworkDisksSelected.size()-1; i>=0; i--) {
				if (fileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
					m_ListFileModel_NetworkDisksSelected.remove(i);
					break;
				}
			}
		}

		//应该要立即刷新界面
		if(m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()){
			checkBoxSelectAll.setChecked(false);
		}
		mQuickAdapter.notifyDataSetChanged();
		textViewSelectCount.setText(String.format("(%d)",m_ListFileModel_NetworkDisksSelected.size()));
	}

	//查询是否已经被选择的了
	private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel){
		// Matching is by file id ignoring case, not by object identity. Rows rebuilt from a new
		// listing therefore stay selected while their ids are unchanged.
		if(m_ListFileModel_NetworkDisksSelected==null || fileModel==null){
			return false;
		}
		for(FileModel_NetworkDisk selectParent:m_ListFileModel_NetworkDisksSelected){
			if(fileModel.getFileId().equalsIgnoreCase(selectParent.getFileId())){
				return true;
			}
		}
		return false;
	}

	//清空数据选择
	private void clearFileModelSelected(){
		// Empties the selection and resets the count to "(0)". It returns early if the adapter has
		// not been created yet.
		if(mQuickAdapter == null) {
			return ;
		}
		if(m_ListFileModel_NetworkDisksSelected!=null){
			m_ListFileModel_NetworkDisksSelected.clear();
		}

		//应该要立即刷新界面
		mQuickAdapter.notifyDataSetChanged();
		textViewSelectCount.setText(String.format("(%d)",m_ListFileModel_NetworkDisksSelected.size()));
	}

	//同步
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	/**
	 * A null model takes a copy of the current selection, so later selection changes do not change
	 * the queue; otherwise only the given file is queued. The cancel flag is cleared before the
	 * first item starts, so the handler keeps advancing the queue.
	 */
	private void syncNetworkFiles(boolean openFile, FileModel_NetworkDisk fileModel1){
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		syncListFileModel_NetworkDisks = new ArrayList<>();
		if(fileModel1 == null) {
			for (FileModel_NetworkDisk fileModel2 : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(fileModel2);
			}
		}else{
			syncListFileModel_NetworkDisks.add(fileModel1);
		}
		boolSyncTaskCancelStutas = false;
		boolSyncTaskRunning = true;
		syncFileTask(openFile);
	}
	//循环同步文件
	private boolean boolSyncTaskCancelStutas = false;
	/**
	 * The cancel flag is raised when the queue empties. Reply cases in the handler advance the
	 * queue only while it is false. A direct download that happens before any sync runs has a null
	 * queue, so its reply ends in the completion branch and refreshes the folder either way.
	 */
	private boolean boolSyncTaskRunning = false;
	/**
	 * Each call takes the head item and removes it before dispatching, so a call made from a reply
	 * moves on to the next file. Only the first item can use openFile, because later calls pass
	 * false. Consecutive state-1 items are skipped through direct recursion, one stack frame each.
	 */
	private void syncFileTask(boolean openFile){
		//判断是否停止同步
		if(boolSyncTaskCancelStutas){
			boolSyncTaskRunning = false;
			return;
		}

		//通过循环网络执行同步
		if(syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0){
			FileModel_NetworkDisk fileModel;
			fileModel = syncListFileModel_NetworkDisks.get(0);
			int FILE_STATE = fileModel.getFileState();
			String oldPath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileModel.getFileId());
			// The thumbnail of the current local copy is dropped before any change, because every
			// branch below may replace that file.
			clearThumbnailPic(oldPath);
			syncListFileModel_NetworkDisks.remove(0);
			switch(FILE_STATE){
				case 0:
					checkDownloadFiles(openFile, fileModel);
					break;
				case 1:
					syncFileTask(false);
					break;
				case 2:
					updateDropBoxDriveFiles(fileModel);
					break;
				case 3:
					downloadDropBoxDriveFiles(openFile,fileModel);
					break;
				case 4:
					// For a conflict, the local copy is renamed to its base name plus "_" and the
					// conflict label, made unique against the conflict folder. It is then moved
					// from its parent folder into the conflict folder, and the server copy is
					// downloaded in its place.
					String extension = GCFileUtils.getFileExtensionPoint(oldPath);
					String newName1 = GCFileUtils.getFileNameNoExtension(oldPath) + "_"
							+ mContext.getString(R.string.networkdisk_conflict);
					String newName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH,newName1,extension);
					GCFileUtils.renameFile(oldPath, newName);
					String newPath = GCFileUtils.getFilePathOfParent(oldPath) + newName;
					GCFileUtils.moveFileTo(newPath, FOLDERCONFLICT_PATH);
					downloadDropBoxDriveFiles(openFile, fileModel);
					break;
			}
		}else{
			//循环结束
			hideDataLoadingProgress();
			boolSyncTaskCancelStutas = true;
			boolSyncTaskRunning = false;
			getDropBoxDriveModel(currentParentIds.get(0)); //刷新界面

		}

	}

	//弹出的分享和操作界面
	private int[] intOperationMenus=null;
	/**
	 * Folders get no menu. Archive types get the menu with unpack. The callback reads the row by
	 * the long-pressed position when a menu item is clicked, so the row list must not be replaced
	 * while the menu is open.
	 */
	private void showDialogOperatioMenus_Share(int position){
		if(m_ListFileModel_NetworkDisks.get(position).isDir()){ //文件夹不处理
			return;
		}
		intOperationMenus=AppConstants.MENUS_TAB_NETDISK_ALL;
		if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(position).getFileName()) && !m_ListFileModel_NetworkDisks.get(position).isDir()){
			intOperationMenus=AppConstants.MENUS_TAB_NETDISK_ALL_RAR; //压缩包
		}
		m_CustomDialogOperationMenus_Share=new CustomDialogOperationMenus_Share(mContext,intOperationMenus,false, new CustomDialogOperationMenus_Share.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int menuPosition, long id, int intMenuBut) {
				switch (intMenuBut){
					case R.string.sync://同步
						syncNetworkFiles(false,m_ListFileModel_NetworkDisks.get(position));
						break;
					case R.string.rename: //重命名
						renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
						break;
					case R.string.move: //移动
						moveDropBoxDriveFiles(m_ListFileModel_NetworkDisks.get(position));
						break;
					case R.string.delete: //删除
						showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
						break;
					// A file not yet downloaded goes through showDialogState1 with true, which
					// skips the prompt and downloads with openFile true. Otherwise the local copy
					// is opened as an archive.
					case R.string.file_unpack: //解压缩文件
						if(m_ListFileModel_NetworkDisks.get(position).getFileState() == 0){ //通知没有下载
							showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
						}else{
							GCFileUtils.openFileByApp_RAR_ZIP(mContext,"netdisk",m_ListFileModel_NetworkDisks.get(position).getFilePath(),true);
						}
						break;
					case R.string.detail: //详细信息
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
						break;
					case R.string.note_local_share_all://分享全部
						showShareDialog(m_ListFileModel_NetworkDisks.get(position));
						break;
					case R.string.note_local_share_local:
						shareFile(m_ListFileModel_NetworkDisks.get(position));
						break;
					case R.string.cancel:
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						break;

				}
			}
		});
		m_CustomDialogOperationMenus_Share.showXPopup(mContext,m_CustomDialogOperationMenus_Share);
	}

	/**
	 * Shares the local path through the system share sheet. FileModel_NetworkDisk rows are passed
	 * in, so they must be assignable to FileModel.
	 */
	private void shareFile(FileModel fileFileListModel){
		if(fileFileListModel != null){
			String strShareTitle= mContext.getResources().getString(R.string.share_dwg);
			GCShareUtils shareUtils=new GCShareUtils(mContext);
			shareUtils.shareToSystem(this, fileFileListModel.getFilePath(),strShareTitle);
		}
	}

	/**
	 * 从网络下载文件
	 * */
	private void downloadDropBoxDriveFiles(boolean openFile, FileModel_NetworkDisk fileModel){
		// The model is cached by file id before the request. The reply cases look it up there to
		// record the new path, size and MD5. The two branches differ only in the openFile flag
		// passed along.
		try {
			showDataLoadingProgress();
			if(openFile){
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel.getFileId(),fileModel);
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel,true);
			}else{
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel.getFileId(),fileModel);
				new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(fileModel,false);
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * If GCFileUtils reports an existing local copy, the copy is put in the download folder under
	 * "<download root>/<fileId>/" and renamed to the network name, then its path and MD5 are
	 * cached. Message 130 is posted with arg1 100 to open the file or -100 not to. Because the
	 * message is queued, the handler runs only after this method returns. Without a local copy,
	 * the file is downloaded from the network.
	 */
	private void checkDownloadFiles(boolean openFile, FileModel_NetworkDisk fileModel){
		try {
			//copy文件
			String strPathNetdiskConflict = GCFileUtils.checkDownloadFilesExists(fileModel);
			if(GCFileUtils.isFileExist(strPathNetdiskConflict)){ //如果存在
				String strNetName = fileModel.getFileName();
				String fileId = fileModel.getFileId();
				String strPathNetdiskDownload = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID()) + File.separator +
						fileId + File.separator;
				GCFileUtils.createDir(strPathNetdiskDownload);
				//拷贝到下载文件
				GCFileUtils.copyFileTo(strPathNetdiskConflict, strPathNetdiskDownload);
				String strPathFileNew = strPathNetdiskDownload + GCFileUtils.getFileName(strPathNetdiskConflict);
				String strReturn = GCFileUtils.renameFile(strPathFileNew, strNetName);
				//更换文件路径和MD5信息
				fileModel.setFilePath(strReturn);
				fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strReturn));
				NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel.getFileId(),fileModel);
				//发送成功
				Message m = handlerFragmentChild.obtainMessage();
				m.what = 130;
				m.obj = fileModel;
				if(openFile){
					m.arg1 = 100;
				}else{
					m.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(m);

			}else{
				downloadDropBoxDriveFiles(openFile, fileModel);
			}
		}catch (Resources.NotFoundException e){
			e.printStackTrace();
			Message m = new Message();
			m.what = 403;
			handlerFragmentChild.sendMessage(m);
		}
	}

	/**
	 * 重命名文件 弹出
	 * */
	private void renameNetworkFiles(FileModel_NetworkDisk fileModel){
		// The edit box starts with the name minus its extension. The new name is the input plus
		// "." plus the stored type, so "plan" with type "dwg" becomes "plan.dwg" and the extension
		// cannot change. Blank input shows a toast and returns before dismiss, leaving the dialog
		// open.
		try {
			String fileName="";
			CustomDialogEdit.Builder builder =new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit customDialogEdit= builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
							String editTextFileName=builder.getEditText().getText().toString().trim();
							if(TextUtils.isEmpty(editTextFileName)){
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
								return;
							}
							String strRename = editTextFileName + "." + fileModel.getFileType();
							new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileRename(fileModel.getFilePath_network(),strRename);
							dialog.dismiss();

						}
					}).setNegativeButton(this.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			fileName= GCFileUtils.getFileNameNoExtension(fileModel.getFileName());
			builder.getEditText().setText(fileName);
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			customDialogEdit.showDialog(builder);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * dropbox drive详细信息
	 * */
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel){
		// Sends the row model and the search display path. A RESULT_OK reply with code 109 makes
		// onActivityResult fetch the folder again.
		Intent intent = new Intent(mContext, FileDetailDropBoxDriveActivity.class);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
		intent.putExtra("extra_file_netdisk_model", fileModel);
		startActivityForResult(intent,109);
	}

	/**
	 * dropbox drive移动
	 * */
	private void moveDropBoxDriveFiles(FileModel_NetworkDisk fileModel){
		// A null model moves a copy of the selection, otherwise just the one file. The ArrayList
		// is passed as Serializable, so its elements must be serializable too. A RESULT_OK reply
		// with code 121 fetches again and clears the selection.
		try {
			List<FileModel_NetworkDisk> operationFileIds = new ArrayList<>();
			if(fileModel == null) {
				for (FileModel_NetworkDisk fileModel1 : m_ListFileModel_NetworkDisksSelected) {
					operationFileIds.add(fileModel1);
				}
			}else{
				operationFileIds.add(fileModel);
			}
			Intent intent = new Intent(mContext, FileUploadDropBoxDriveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable) operationFileIds);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * dropbox drive删除弹出框
	 * */
	private void showDialogDeleteNetwork(FileModel_NetworkDisk fileModel){
		// After confirmation, one delete request goes out for each selected id, or for the single
		// given file. Each reply reaches the handler on its own.
		MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext,
				mContext.getResources().getString(R.string.delete),"",
				mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel),
				false);

		mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				//删除代码
				showDataLoadingProgress();
				if(fileModel == null){
					for (FileModel_NetworkDisk fileModel1 : m_ListFileModel_NetworkDisksSelected) {
						new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel1.getFileId());
					}
				}else{
					new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel.getFileId());
				}
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
			}
		});
		mDialog.showDialog();
	}

	/**
	 * 从网络下载文件的提示
	 * */
	private void showDialogState1(boolean boolOnItemClick,FileModel_NetworkDisk fileModel){
		// Offline, nothing happens. With true, which comes from the unpack menu, the prompt is
		// skipped and the file is fetched and opened. With false, the user confirms first and the
		// file is fetched without opening.
		try {
			if(!checkNetworkAvailable(true)){
				return;
			}
			if(boolOnItemClick){
				checkDownloadFiles(boolOnItemClick, fileModel);
			}else{
				MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext,
						mContext.getString(R.string.download),
						mContext.getString(R.string.networkdisk_operation_gray),
						mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel),
						false,true);
				mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
						checkDownloadFiles(boolOnItemClick, fileModel);
					}

					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
					}
				});
				mDialog.showDialog();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * With true, opens the cached local copy for the id. With false, only shows a toast.
	 */
	private void showDialogState2(boolean boolOnItemClick,String fileId){
		try {
			if(boolOnItemClick){
				String strOpenPath= NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileId);
				GCFileUtils.openFileByApp(mContext, "netdisk",strOpenPath,false);
			}else{
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Offline, a call with true opens the local copy instead of syncing, and a call with false
	 * does nothing. Online, after confirmation, only this file is synced, and openFile is set to
	 * the flag passed in.
	 */
	private void showDialogState3(boolean boolOnItemClick,FileModel_NetworkDisk fileModel,String alertTitle){
		if(boolOnItemClick && !checkNetworkAvailable(true)){
			showDialogState2(true, fileModel.getFileId());
			return;
		}
		if(!boolOnItemClick && !checkNetworkAvailable(true)){
			return;
		}
		MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext,
				mContext.getString(R.string.networkdisk_sync),
				alertTitle,
				mContext.getString(R.string.ok),
				mContext.getString(R.string.cancel),
				false,true);
		mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				syncNetworkFiles(boolOnItemClick,fileModel);
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
			}
		});
		mDialog.showDialog();
	}

	/**
	 * 更新文件
	 * */
	private void updateDropBoxDriveFiles(FileModel_NetworkDisk fileModel){
		try {
			if(checkNetworkAvailable(true)){
				String path = fileModel.getFilePath();
				File file = new File(path);
				// Upload needs the local file. If the network is down, no request is sent and no
				// handler message follows. A missing file is skipped and the queue moves on.
				if(file.exists()) {
					showDataLoadingProgress();
					// Both the model and the local File go with the request. The upload reply
					// cases update the cache and advance the sync queue.
					new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileUpdate(fileModel, file);
				}else{
					syncFileTask(false);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Built with the no-argument Handler constructor while the activity is created, so it runs on
	 * the main thread and may touch views. Every NetdiskDropBoxDriveUtils call in this class
	 * reports back here, and almost every case starts by hiding the progress dialog.
	 */
	public Handler handlerFragmentChild= new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 777:
					hideDataLoadingProgress();
					break;
				// This is the only place that changes boolEditMode; showEditMode then updates the
				// views to match.
				case 1: //编辑模式
					boolEditMode = !boolEditMode;
					showEditMode();
					break;
				case 110: //获得返回数据
					hideDataLoadingProgress();
					try {
						// The list is reset to empty first, so a null payload clears the rows
						// instead of showing the previous listing. The result is cached under the
						// current folder path before formatting, which is where
						// getDropBoxDriveModel reads it when offline.
						m_ListDropBoxDriveFileInfos = new ArrayList<>();
						if (msg.obj != null) {
							List<DropBoxDriveFileModel> message = (List<DropBoxDriveFileModel>) msg.obj;
							m_ListDropBoxDriveFileInfos = message;
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					//设置数据到缓存
					NetdiskDropBoxDriveUtils.setCacheDropBoxDriveDataToLocal(currentParentIds.get(0), m_ListDropBoxDriveFileInfos);
					formatDropBoxDriveData();
					break;
				case 401: //获得返回数据失败
					hideDataLoadingProgress();
					try {
						// The payload is logged and a toast shown only when a payload is present;
						// nothing else changes.
						if(msg.obj!=null){
							String message = msg.obj.toString();
							GCLogUtils.e("DropBoxDrive",message);
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				// These cases, like 408, show a generic error and leave the sync queue as it is.
				case 406:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case 407:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				// A success toast is followed by a fresh fetch of the current folder. Case 160
				// also clears the selection.
				case 170:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						//刷新界面
						getDropBoxDriveModel(currentParentIds.get(0));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case 180:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						//刷新界面
						getDropBoxDriveModel(currentParentIds.get(0));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case 160:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						//刷新界面
						getDropBoxDriveModel(currentParentIds.get(0));
						clearFileModelSelected();
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case 120: //上传文件 成功
					hideDataLoadingProgress();
					try {
						if(msg.obj!=null){
							// After an upload, the cached model takes its size, local size, path
							// and MD5 from the local file. The queue then continues, or, once the
							// sync has ended, the folder is fetched again.
							DropBoxDriveFileModel uploadModel=(DropBoxDriveFileModel) msg.obj;
							if(uploadModel != null){
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
								String strPath = uploadModel.getFilePathLocal();
								String fileId = uploadModel.getId();
								//改变数据库
								FileModel_NetworkDisk fileModel=NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(fileId);
								if(fileModel != null){
									fileModel.setFileSize(GCFileUtils.getFileSize(strPath,false));
									fileModel.setFileSize_local(GCFileUtils.getFileSize(strPath,false));
									fileModel.setFilePath(strPath);
									fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
									//保存到缓存中
									NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileId,fileModel);
								}
								clearThumbnailPic(strPath);

								//判断是否需要继续同步还是结束同步
								if(!boolSyncTaskCancelStutas) {
									syncFileTask(false);
								}else{
									getDropBoxDriveModel(currentParentIds.get(0));
								}
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case 140: //下载文件 成功
					hideDataLoadingProgress();
					try {

						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						// The same cache update is made with the downloaded path. The queue step
						// sits outside the try block, so it runs even if this update throws.
						FileModel_NetworkDisk dwwownModel=(FileModel_NetworkDisk) msg.obj;
						if(dwwownModel != null){
							String strPath = dwwownModel.getFilePath();
							String fileId = dwwownModel.getFileId();
							//改变数据库
							FileModel_NetworkDisk fileModel=NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(fileId);
							if(fileModel != null){
								fileModel.setFileSize(GCFileUtils.getFileSize(strPath,false));
								fileModel.setFileSize_local(GCFileUtils.getFileSize(strPath,false));
								fileModel.setFilePath(strPath);
								fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
								//保存到缓存中
								NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileId,fileModel);
							}
							clearThumbnailPic(strPath);

						}
					}catch (Exception e){
						e.printStackTrace();
					}

					//判断是否需要继续同步还是结束同步
					if(!boolSyncTaskCancelStutas) {
						syncFileTask(false);
					}else{
						getDropBoxDriveModel(currentParentIds.get(0));
					}
					break;
				case 408:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case 130: //本地已有文件，拷贝完成
					hideDataLoadingProgress();
					try {
						if(msg.obj!=null){
							// Backs up the copied file, updates the cache and drops its old
							// thumbnail. While a sync is running, the next item is started before
							// the file opens. Otherwise the rows are reformatted locally, and the
							// file either opens or a download toast is shown.
							FileModel_NetworkDisk downloadModel=(FileModel_NetworkDisk) msg.obj;
							if(downloadModel != null){
								String strPath = downloadModel.getFilePath();
								GCFileUtils.backupDownloadFiles(strPath);
								String fileId = downloadModel.getFileId();
								//改变数据库
								FileModel_NetworkDisk fileModel=NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(fileId);
								if(fileModel != null){
									fileModel.setFilePath(strPath);
									fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
									//保存到缓存中
									NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileId,fileModel);
								}
								clearThumbnailPic(strPath);

								//判断是否需要继续同步还是结束同步
								if(!boolSyncTaskCancelStutas){
									syncFileTask(false);
									if(msg.arg1 == 100){ //自动打开
										GCFileUtils.openFileByApp(mContext,"netdisk",strPath,false);
									}
								}else{
									formatDropBoxDriveData();
									if(msg.arg1 == 100){ //自动打开
										GCFileUtils.openFileByApp(mContext,"netdisk",strPath,false);
									}else{
										GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
									}
								}
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case 402: //上传文件 失败
					hideDataLoadingProgress();
					try {
						// The queue advances only when a payload is present. A failure message
						// without one, like the 403 from checkDownloadFiles, stops the sync at
						// that item.
						if(msg.obj!=null){
							String message = msg.obj.toString();
							GCLogUtils.e("DropBoxDrive",message);
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
							//判断是否需要继续同步还是结束同步
							if(!boolSyncTaskCancelStutas) {
								syncFileTask(false);
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					break;

				case 403: //下载文件 失败
					hideDataLoadingProgress();
					try {
						if(msg.obj!=null){
							String message = msg.obj.toString();
							GCLogUtils.e("DropBoxDrive",message);
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
							//判断是否需要继续同步还是结束同步
							if(!boolSyncTaskCancelStutas) {
								syncFileTask(false);
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				// Unlike 402 and 403, this case advances the queue whether or not a payload is
				// present.
				case 404:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						//判断是否需要继续同步还是结束同步
						if(!boolSyncTaskCancelStutas) {
							syncFileTask(false);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};

}
