/*
 * Lists a local folder in a list or grid, lets the user enter folders by tapping rows and go back
 * up through a path bar, and searches by name either across folders or for DWG files only, chosen
 * by the intent's search type. Each load runs through getLocalFileModels. The path bar is rebuilt
 * on the UI thread, the scan runs on a worker thread, and results return as message 100 to
 * handlerFragmentChild, which filters, sorts and shows them. Click, menu and delete handlers index
 * m_ListFileModels, the filtered list. Long press opens a per-item menu, while edit mode turns
 * taps into selection for batch operations.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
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
import com.stone.app.ui.view.CustomDialogOperationMenus_Share.OperationInterface;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.app.ui.view.PopupWindowsFileFilter.PopupSelectInterface;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCommonDialog.OnDialogListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
* @Description: 本地搜索 (dwg文件全部搜索)
 */
public class FileLocalShowActivity extends BaseActivity{

	/**
	 * Intent extra keys read in onCreate. FILE_SEARCH_TYPE carries one of the FILE_SEARCH_LOCAL_*
	 * codes, and FILE_SEARCH_ROOT carries an optional starting folder that is used only when it
	 * exists on disk.
	 */
	public static final String FILE_SEARCH_TYPE = "File_search_type";
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	/**
	 * Search-type codes. The search path and the loading-cancel handling branch only on
	 * FILE_SEARCH_LOCAL_DWG, so any other value searches the way FILE_SEARCH_LOCAL_ALL does.
	 */
	public static final int FILE_SEARCH_LOCAL_ALL = 21;//本地内置空间
	public static final int FILE_SEARCH_LOCAL_DWG = 22;//本地内存卡搜索DWG
	private Context mContext;
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	private TextView textViewFileFilter;
	private TextView textViewFileSort;
	/**
	 * Chooses grid (true) or list (false). setDataAdapter, hideDataLoadingProgress,
	 * getQuickAdapter and the row binder all branch on it, so it must be flipped before
	 * setDataAdapter runs.
	 */
	private boolean isGridView = false;
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;
	private EditText editTextSearchValue;
	private View viewOperationToolBarTop;
	private View viewOperationToolBarBottom;
	/**
	 * Row adapter for whichever of the list or grid is visible. setDataAdapter replaces it on
	 * every mode switch with a new one bound to the current m_ListFileModels.
	 */
	private QuickAdapter<FileModel> mQuickAdapter;
	/**
	 * Filtered and sorted rows on screen. Adapter positions map straight onto its indices, so
	 * every position-based handler reads from it. Loads and filterFileModelsShow reassign this
	 * reference rather than editing the old list.
	 */
	private List<FileModel> m_ListFileModels;

	/**
	 * Each view mode has its own swipe layout, and only the one for the current mode is visible;
	 * refresh spinners are stopped on that one alone.
	 */
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	//dialog
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
	
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private CustomDialogProgressLoading mCustomDialogLoading;
	
	/**
	 * Set from the intent in onCreate, and defaults to FILE_SEARCH_LOCAL_ALL when the extra is
	 * absent.
	 */
	private int intFileSearchType = 0;
	/**
	 * Root from the intent. onCreate starts there only if it exists, and searchLocalAll uses it as
	 * the folder to scan.
	 */
	private String strSearchFileRoot = "";
	private String strSearchTitle = "";
	private String openFileFromKey = "";//打开CAD的入口地点
	/**
	 * Edit-mode selection. Membership is tested by file path through GCFileUtils.isCompareFiles,
	 * not by object identity, so a reloaded entry for the same path still shows as checked.
	 */
	private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
	/**
	 * Unfiltered result of the latest load. filterFileModelsShow rebuilds m_ListFileModels from
	 * it, so the type filter can change without rescanning the disk.
	 */
	private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();
	/**
	 * Folder currently listed, and the last entry of the path bar. It is set in onCreate and
	 * replaced by folder taps and path-bar taps.
	 */
	private String strCurrectPath = "";
	
	private boolean boolEditMode = false;//是否处于编辑模式
	private final int intFolderCount = 0;//目录文件数量
	/**
	 * Set by the loading dialog's cancel button and reset at the start of every load. Worker code
	 * checks it just before posting results, so a load cancelled before that point delivers
	 * nothing.
	 */
	private boolean boolCancelLoading = false;
	
	/**
	 * Path-bar entries ordered from the outermost shown ancestor to the current folder.
	 * loadFilePathData rebuilds it and path-bar clicks index into it.
	 */
	private List<File> listFilePathShow;
	/**
	 * Menu set for the long-press dialog. It is assigned only for the two known search types, so
	 * any other type passes along whatever the previous call left here, null at first.
	 */
	private int[] intOperationMenus = null;
	
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
	/**
	 * 处理EventBus发送的消息
	 * @param eventBusData
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {		
		// Only this event code is handled. The payload must be a Boolean because the cast unboxes
		// it, and only true reloads the current folder, without the loading dialog.
		if(eventBusData.getCode() == 1118481){
			boolean boolRefresh = (boolean) eventBusData.getData();
			if(boolRefresh){
				getLocalFileModels(false,"");
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onScreenChangen(appDataShow_GridView);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_local_show);
		mContext = this;

		// Reading the extras is wrapped so that a malformed intent keeps the field defaults
		// instead of stopping the screen.
		try{
			intFileSearchType = getIntent().getIntExtra(FILE_SEARCH_TYPE, FILE_SEARCH_LOCAL_ALL);
			if(getIntent().hasExtra(FILE_SEARCH_ROOT)){
				strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Order matters here. getFileFrom sets the title that initViews puts in the header.
		// initFilePathView creates the path-bar adapter that the first load fills. setDataAdapter
		// needs the views and swipe layouts that initViews looks up.
		getFileFrom();
		initViews();
		initFilePathView();
		
		setDataAdapter();
		onScreenChangen(appDataShow_GridView);
		// Start folder falls back in three steps: the root extra if it exists, else the last
		// folder remembered by loadFilePathData, else GCFileUtils.getStorageRoot(). A missing root
		// plus a deleted last folder therefore opens the storage root.
		if(GCFileUtils.isFileExist(strSearchFileRoot)){
			strCurrectPath = strSearchFileRoot;
		}else{
			strCurrectPath = ApplicationStone.getInstance().getLocalFilePathLast();
			if(!GCFileUtils.isFileExist(strCurrectPath)){
				strCurrectPath = GCFileUtils.getStorageRoot();
			}
		}
		
		// The first load shows the loading dialog and passes a path, so it lists that folder
		// rather than searching, even if the query field held text.
		getLocalFileModels(true,strCurrectPath);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is paired across onResume and onPause so each visible period
		// is recorded.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		/**
		 * headerView init
		 */
		showBaseHeader();
		// Title comes from getFileFrom. An unknown search type leaves it empty.
		getHeaderTextViewTitle().setText(strSearchTitle);
		
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		hideHeaderButtonRight(false);
		getHeaderButtonRight().setText(null);
		getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.selector_button_manage, 0);
		// Right header button flips edit mode. showEditMode then applies the new state to the
		// toolbars, long-press handling, refresh and rows.
		getHeaderButtonRight().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolEditMode = !boolEditMode;
				showEditMode();
			}
		});
		/**
		 * 搜索初始化
		 */
		editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);		
		editTextSearchValue.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the whole field rather than the callback arguments. Calling setText
				// re-enters this watcher, and the recursion stops on the pass where the filter
				// leaves the text unchanged.
				String strContent = editTextSearchValue.getText().toString();
				String strContentNew = GCFileUtils.getFileNameFilterSearch(strContent);
				//过滤掉特殊字符
				if(!strContent.equals(strContentNew)){
					editTextSearchValue.setText(strContentNew);
					//非法字符都被过滤掉，光标移到最后
					GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
				}
				// The search-now icon is shown only while the filtered query is non-empty, so it
				// cannot start a search with an empty query.
				if(TextUtils.isEmpty(strContentNew)){
					if(findViewById(R.id.imageViewFileSearchNow).getVisibility() == View.VISIBLE){
						findViewById(R.id.imageViewFileSearchNow).setVisibility(View.GONE);
					}
				}else{
					if(findViewById(R.id.imageViewFileSearchNow).getVisibility() != View.VISIBLE){
						findViewById(R.id.imageViewFileSearchNow).setVisibility(View.VISIBLE);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		findViewById(R.id.imageViewClearValue).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the query also empties the shown rows instead of relisting the folder.
				// A later refresh or path-bar tap lists it again.
				editTextSearchValue.setText("");
				if(m_ListFileModels != null && mQuickAdapter != null){
					m_ListFileModels.clear();
					mQuickAdapter.clear();
				}
			}
		});
		findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty path, together with the query this button needs in order to be visible,
				// makes getLocalFileModels run a search instead of a folder listing.
				getLocalFileModels(true,"");
			}
		});

		//编辑模式
		viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
		viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
		// Bottom action bar and multi-select header start hidden. showEditMode and
		// showEditModeOperitionToolsBar reveal them once edit mode is on and a selection exists.
		viewOperationToolBarBottom.setVisibility(View.GONE);
		viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
		checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
		textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
		checkBoxSelectAll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Select-all copies every row of the current filtered list into the selection, and
				// unchecking empties it. The bottom bar is re-evaluated either way.
				if(checkBoxSelectAll.isChecked()){
					addFileModelSelected(m_ListFileModels);
				}else{
					clearFileModelSelected();
				}
				showEditModeOperitionToolsBar();
			}
		});
		
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
		viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);
		
		/**
		 * dataView top init
		 */
		imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
		imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
		imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
		// Folder-creation and search icons are not offered on this screen.
		imageViewFolderAdd.setVisibility(View.GONE);
		imageViewFileSearch.setVisibility(View.GONE);
		imageViewFileShowMode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flip first, then rebuild, because setDataAdapter and getQuickAdapter both read
				// isGridView to choose layout and view.
				isGridView = !isGridView;
				if(isGridView){
					//set UmengDataAnalysis start
					JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					//set UmengDataAnalysis end
				}
				setDataAdapter();
			}
		});
		textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
		textViewFileFilter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup gets the filter choices and the current filter label. Its selection is
				// handled in showPopupWindowFilterAndSort.
				showPopupWindowFilterAndSort(v,AppConstants.getFileFilterData(mContext),strSelectFilter);
			}
		});
		textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
		textViewFileSort.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopupWindowFilterAndSort(v,AppConstants.getFileSortData(mContext),strSelectSort);
			}
		});
		// Default sort label is name, which matches the initial strSortValue of fileName and the
		// ascending direction.
		strSelectSort = mContext.getString(R.string.sort_name);
		textViewFileSort.setText(strSelectSort);
		
		/**
		 * dataView content init
		 */
		//listview init
		NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
		nodata_tipsview.setText(mContext.getString(R.string.nodata_public));
		nodata_tipsview.setImage(R.drawable.nodata_default);
		appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
		// List and grid share one empty-state widget, so the tip shows whenever the visible
		// adapter has no rows.
		appDataShow_ListView.setEmptyView(nodata_tipsview);
		appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
		appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
		appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
		appDataShow_GridView.setEmptyView(nodata_tipsview);
		appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
		appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this,R.id.swipeRefreshLayoutList);
		// Refresh starts disabled. onScroll enables it once the list reports its first row at the
		// top.
		swipeRefreshLayoutList.setEnabled(false);
		swipeRefreshLayoutList.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is forced on because the load also shows the dialog.
				// hideDataLoadingProgress later stops both.
				swipeRefreshLayoutList.setRefreshing(true);
				getLocalFileModels(true,"");
			}
		});
		appDataShow_ListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			// Pull-to-refresh is allowed only while the first row leads and edit mode is off. For
			// example, once row 5 is the first visible row, a downward drag scrolls the list
			// instead of refreshing.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// enabling or disabling the refresh layout
				swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
			}
		});
		swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this,R.id.swipeRefreshLayoutGrid);
		swipeRefreshLayoutGrid.setEnabled(false);
		swipeRefreshLayoutGrid.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeRefreshLayoutGrid.setRefreshing(true);
				getLocalFileModels(true,"");
			}
		});
		appDataShow_GridView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			// Same rule as the list: refresh only from the top and never in edit mode.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// enabling or disabling the refresh layout
				swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
			}
		});
	}
	/**
	 * 初始化文件路径列表
	 */
	private void initFilePathView() {
		try{
			// Starts empty. loadFilePathData fills it on every load.
			listFilePathShow = new ArrayList<File>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
			mRecyclerView.setLayoutManager(mLayoutManager);
			
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
					// The storage root is labelled with a fixed string instead of its folder name.
					// Deeper entries show their own name.
					if(GCFileUtils.isStorageRoot(item.getPath())){
						helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
					}else{
						helper.setText(R.id.textViewValue, item.getName());
					}
				}
			};
			
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				
				@Override
				public void onItemClick(View view,int position) {
					// Guards against a tap on a position that a rebuild has already removed.
					if(listFilePathShow == null || 
							listFilePathShow.size() <= 0 || 
							listFilePathShow.size() <= position){
						return;
					}						
					String filePathClick = listFilePathShow.get(position).getPath();
					// Jumps to that ancestor with the loading dialog. Because the path is
					// non-empty, this lists a folder and never searches, even when query text is
					// present.
					getLocalFileModels(true,filePathClick);
				}
			});
			
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(View view, int position) {
					// Long presses on path entries are consumed and have no action.
					return true;
				}
			});
			
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
			
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					// Raises the app-wide onChildViewTouchScoll flag on press and lowers it on
					// release. Other actions only log and leave it unchanged.
					switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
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
					return false;
				}
			});
			
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * adapter set list or grid
	 */
	private void setDataAdapter() {
		// Each switch builds a fresh adapter for the chosen layout and binds it to the visible
		// view while the other swipe layout is hidden. The icon shows the mode the button would
		// switch to next.
		if(isGridView){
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
	 * get File From
	 */
	private void getFileFrom() {
		// Both known types share the same open-from key and differ only in header title. Any other
		// type leaves both empty.
		switch(intFileSearchType){
		case FILE_SEARCH_LOCAL_ALL:
			openFileFromKey = "local";
			strSearchTitle = mContext.getString(R.string.search_in_files);
			break;
		case FILE_SEARCH_LOCAL_DWG:
			openFileFromKey = "local";
			strSearchTitle = mContext.getString(R.string.search_in_drawings);
			break;
		default:
			break;
		}
	}
	/**
	 * deal with handler
	 */
	private String strSelectFilter = "";
	private String strSelectSort = "";
	private String strSortValue = "fileName";//fileName、fileDate、fileType
	private boolean boolSortAsc = true;//正序
	/**
	 * Created with the activity on the UI thread, so results posted from worker threads are
	 * applied there. Codes: 100 delivers a loaded list, 400 reports a failed load, and 1 toggles
	 * edit mode.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			List<FileModel> mDatasList = null;
			switch (msg.what) {
			case 100:
				try{
					mDatasList = new ArrayList<FileModel>();
					// A null payload becomes an empty list, so the view is cleared rather than
					// left showing the previous folder.
					if(msg.obj != null){
						mDatasList = (List<FileModel>) msg.obj;
					}
					//加载本地缩略图
					loadLocalThumbnailPic(mDatasList);
					//数据来源
					m_ListFileModelsFilterAll = mDatasList;
					// Both fields point at the same list until a filter applies. Filtering has to
					// run before sorting because it reassigns m_ListFileModels, which sorting then
					// orders.
					m_ListFileModels = m_ListFileModelsFilterAll;
					//排序
					filterFileModelsShow(strSelectFilter);
					sortFileModelsShow();
				}catch(Exception e){
					e.printStackTrace();
				}
				// Runs after the try block, so the dialog and spinner are dismissed even when
				// processing the payload throws.
				hideDataLoadingProgress();
				break;
			case 400:
				hideDataLoadingProgress();
				break;
			case 1:
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 排序
	 */
	private void sortFileModelsShow() {
		// Orders m_ListFileModels by strSortValue and boolSortAsc and pushes it into the adapter.
		// A null list becomes empty, so the adapter is cleared instead of failing.
		try{
			if(m_ListFileModels == null){
				m_ListFileModels = new ArrayList<FileModel>();
			}
			//按照大小、时间、名称
			GCFileUtils.sortFileModelList(m_ListFileModels,strSortValue,boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModels);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 过滤文件
	 * @param strFilterNew
	 * 修改过滤
	 */
	private void filterFileModelsShow(String strFilterNew) {
		// With an active filter, only files whose getFileType() equals the label ignoring case are
		// kept, and folders are dropped. For example, if x has type dwg and y has type pdf, filter
		// dwg on [folder A, x, y] leaves [x]. Otherwise the full loaded set is restored.
		try{
			if(!TextUtils.isEmpty(strFilterNew) && 
					!(strFilterNew.equalsIgnoreCase(mContext.getString(R.string.filter_all)))){
				List<FileModel> m_ListFileModelGuoLv = new ArrayList<FileModel>();
				for(FileModel mFileModel : m_ListFileModelsFilterAll){
					if(mFileModel.isFile()){
						if(mFileModel.getFileType().equalsIgnoreCase(strFilterNew)){
							m_ListFileModelGuoLv.add(mFileModel);
						}							
					}
				}
				m_ListFileModels = m_ListFileModelGuoLv;
			}else{
				m_ListFileModels = m_ListFileModelsFilterAll;
			}
			if(m_ListFileModels == null){
				m_ListFileModels = new ArrayList<FileModel>();
			}
			mQuickAdapter.replaceAll(m_ListFileModels);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * onItemClick
	 */
	private final OnItemClickListener OnItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Rejects positions past the current list, which can happen if the list shrank after
			// the row was drawn.
			if(m_ListFileModels == null || 
					m_ListFileModels.isEmpty() ||
					m_ListFileModels.size() <= position){
				return;
			}
			// In edit mode a tap toggles selection by path and opens nothing.
			if(boolEditMode){//编辑模式
				if(checkFileModelSelected(m_ListFileModels.get(position))){
					removeFileModelSelected(m_ListFileModels.get(position));
				}else{
					addFileModelSelected(m_ListFileModels.get(position));
				}
			}else{				
				String openFilePath = m_ListFileModels.get(position).getFilePath();
				File checkFile = new File(openFilePath);		
				// A row whose path has vanished since loading only shows a toast. An existing file
				// opens with the "local" source key, and a folder becomes the current path and is
				// listed with the dialog.
				if(!checkFile.exists()){
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_file_notexist));
					return;
				}
				if(checkFile.isFile()){
					GCFileUtils.openFileByApp(mContext,"local",openFilePath,false);
				}else{
					strCurrectPath = openFilePath;
					getLocalFileModels(true,strCurrectPath);
				}
			}
		}
	};
	/**
	 * onItemLongClick
	 */
	private final OnItemLongClickListener OnItemLongClickListene = new OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
			// Ignored in edit mode and for out-of-range positions. It returns true in every case,
			// so a long press never also counts as a normal item click.
			if(boolEditMode || m_ListFileModels == null || 
					m_ListFileModels.isEmpty() ||
					position >= m_ListFileModels.size()){
				return true;
			}
			showDialogOperatioMenus_Share(position);
			return true;
		}
	};
	/**
	 * show DialogOperationMenus_Share
	 */
	private void showDialogOperatioMenus_Share(final int intPosition) {
		// Menu choice: a folder gets FOLDER1 if favorited and FOLDER2 if not. A file gets FILE1 or
		// FILE2 the same way, switched to the _RAR variant when its name is a supported archive
		// type.
		if(m_ListFileModels != null && m_ListFileModels.size() > intPosition){
			FileModel mFileModel = m_ListFileModels.get(intPosition);
			if(this.intFileSearchType==FILE_SEARCH_LOCAL_ALL||
					intFileSearchType== FILE_SEARCH_LOCAL_DWG){
				//判断是目录还是文件
				if(mFileModel.isDir()){
					//判断是否已收藏
					if(ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())){
						
						intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
					}else{
						intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
					}
				}else{
					if(ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())){
						intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
						String fileName = m_ListFileModels.get(intPosition).getFileName();
	                	if(ApplicationStone.getInstance().isSupportFileType_ZIP(fileName)&&
	                			!m_ListFileModels.get(intPosition).isDir() ){
							intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
	                	}
					}else{
						intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
						String fileName = m_ListFileModels.get(intPosition).getFileName();
	                	if(ApplicationStone.getInstance().isSupportFileType_ZIP(fileName)&&
	                			!m_ListFileModels.get(intPosition).isDir() ){
							intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
	                	}
					}
				}
			}
			// Flags supported DWG files, never folders, for the share dialog.
			boolean isDwgFile = false;
			String fileName = m_ListFileModels.get(intPosition).getFileName();
			if(ApplicationStone.getInstance().isSupportFileType_Dwg(fileName)&&
					!m_ListFileModels.get(intPosition).isDir() ){
				isDwgFile = true;
			}
			// Entries whose source is "chat" are never treated as DWG here, whatever their name.
			if("chat".equalsIgnoreCase(m_ListFileModels.get(intPosition).getFileFrom())){
				isDwgFile = false;
			}
			// intPosition is fixed now, but each handler reads m_ListFileModels only when a menu
			// item is tapped.
			m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext,intOperationMenus,isDwgFile, new OperationInterface() {
				
				@Override
				public void onItemMenuClick(AdapterView<?> parent, View view,int position,long id ,int intMenuResourceId) {
					switch(intMenuResourceId){
					case R.string.note_local_share_local://分享
						shareFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.note_local_share_all://分享
						showShareDialog(m_ListFileModels.get(intPosition));
						break;
					case R.string.favorite://收藏
					case R.string.unfavorite://取消收藏
						favoriteFile( m_ListFileModels.get(intPosition));
						break;
					case R.string.rename://重命名
                        // Rename, move and delete first check file-operation permission on the
                        // path. On failure they toast and stop. Copy, share, upload, unpack and
                        // detail are not gated.
                        if(!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(intPosition).getFilePath())){
                        	GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+getString(R.string.file_permission_read_tip1));
                         	return;
                        }
						renameFile(intPosition);
						break;
					case R.string.upload://上传
						uploadFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.file_unpack://解包
						// Unpacking goes to the archive handler with the "local" source key.
						GCFileUtils.openFileByApp_RAR_ZIP(FileLocalShowActivity.this,"local", m_ListFileModels.get(intPosition).getFilePath(),true);
						break;
					case R.string.share://分享
						shareFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.detail://属性
						//set UmengDataAnalysis start
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						//set UmengDataAnalysis end
						detailFile(m_ListFileModels.get(intPosition));
						break;
					case R.string.move://移动
                        if(!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(intPosition).getFilePath())){
                        	GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+getString(R.string.file_permission_read_tip1));
                        	return;
                        }
						moveOrcopyFile(m_ListFileModels.get(intPosition),"move");
						break;
					case R.string.copy://复制
						moveOrcopyFile(m_ListFileModels.get(intPosition),"copy");
						break;
					case R.string.delete://删除
                        if(!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(intPosition).getFilePath())){
                        	GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+getString(R.string.file_permission_read_tip1));
                        	return;
                        }
						deleteFile(intPosition);
						break;
					case R.string.cancel://取消
						//set UmengDataAnalysis start
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						//set UmengDataAnalysis end
						break;
					default:
						break;
					}
				}
			});
            m_CustomDialogOperationMenus_Share.showXPopup(mContext,m_CustomDialogOperationMenus_Share);
		}
	}
	/**
	 * 获取本地文件路径
	 */
	private void getLocalFileModels(boolean boolShowLoading,String shlFilePath) {
		try{
			boolCancelLoading = false;
			// The query is trimmed and stripped of every "*", so " a*b " becomes "ab". A search
			// runs only when no path is given and this cleaned query is non-empty.
			final String strSearchValue = editTextSearchValue.getText().toString().trim().replace("*", "");
			final boolean boolSearch = TextUtils.isEmpty(shlFilePath) && !TextUtils.isEmpty(strSearchValue);
			if(boolShowLoading){
				showDataLoadingProgress();
			}			
			//显示本地路径
			if(!TextUtils.isEmpty(shlFilePath)){
				// An empty path keeps strCurrectPath, and searches instead when search text is set.
				// Refresh, search, event and activity-result callers rely on this.
				strCurrectPath = shlFilePath;
			}
			// The path bar is rebuilt from strCurrectPath before the scan starts, so it updates
			// even if the scan later fails or is cancelled.
			loadFilePathData(new File(strCurrectPath));
			//加载当前目录
			AppThreadManager.getInstance().start(new Runnable() {
				
				@Override
				public void run() {
					try{						
						ArrayList<FileModel> localList = new ArrayList<FileModel>();	
						// The search methods post their own message 100 and return here, skipping
						// the folder listing.
						if(boolSearch){
							if(intFileSearchType == FILE_SEARCH_LOCAL_DWG){
								searchLocalDWG(strSearchValue);
							}else{
								searchLocalAll(strSearchValue);
							}
							return;
						}
						// Folder listing fills localList from strCurrectPath, read when the worker
						// runs.
						GCFileUtils.getFileModelListCurrent(new File(strCurrectPath), localList);
						// A cancel pressed during the scan suppresses delivery, so the screen
						// keeps its previous rows.
						if(!boolCancelLoading){
							//发送数据
							Message msg = handlerFragmentChild.obtainMessage();
							msg.what = 100;
							msg.obj = localList;
							handlerFragmentChild.sendMessage(msg);
						}
					}catch(Exception e){
						e.printStackTrace();
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 400;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
			// Failures before the worker starts also post 400, so a dialog already shown is still
			// dismissed.
			Message msg = handlerFragmentChild.obtainMessage();
			msg.what = 400;
			handlerFragmentChild.sendMessage(msg);
		}
		
	}
	/**
	 * 加载缓存的数据
	 * @return
	 */
	private List<FileModel> getCacheLocalData() {
		// Reads cached rows stored under "ListData_LocalALL". The brace check skips parsing empty
		// or non-object text and returns an empty list instead.
		List<FileModel> datalist = new ArrayList<FileModel>();
		String strCacheData = AppSharedPreferences.getInstance().getStringValue("ListData_LocalALL", "");
		if(!TextUtils.isEmpty(strCacheData) && strCacheData.contains("{") && strCacheData.contains("}")){
			datalist = JSON.parseObject(strCacheData,new TypeReference<List<FileModel>>(){});
		}
		return datalist;
	}
	/**
	 * 缓存的数据
	 * @param listCache
	 */
	private void setCacheLocalData(List<FileModel> listCache) {
		// Null is replaced with an empty list before serializing, so the stored value is always a
		// JSON array string.
		if(listCache == null){
			listCache = new ArrayList<FileModel>();
		}		
		String strCacheData = JSON.toJSONString(listCache);
		AppSharedPreferences.getInstance().setStringValue("ListData_LocalALL", strCacheData);
	}
	/**
	 * 显示进度条
	 */
	private void showDataLoadingProgress() {
		try{
			boolCancelLoading = false;
			// Built once with setCancelable(false) and reused for later loads. Its cancel button
			// is the exit wired here.
			if(mCustomDialogLoading == null){
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
				.setTitle("")
				.setCancelable(false)
				.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Cancel hides the dialog and sets boolCancelLoading. A DWG search also
						// sets the shared GCFileUtils cancel flag, which each search method resets
						// to false before it scans.
						hideDataLoadingProgress();
						boolCancelLoading = true;
						if(intFileSearchType == FILE_SEARCH_LOCAL_DWG){
							GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = true;
						}
					}
				});
			}
			mCustomDialogLoading.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 隐藏进度条
	 */
	private void hideDataLoadingProgress() {
		try{
			if(mCustomDialogLoading != null){
				mCustomDialogLoading.dismiss();
			}
			// Only the visible mode's spinner is stopped, matching the layout that setDataAdapter
			// made visible.
			if(isGridView){
				swipeRefreshLayoutGrid.setRefreshing(false);
			}else{
				swipeRefreshLayoutList.setRefreshing(false);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * quick adapter
	 * @return
	 */
	private QuickAdapter<FileModel> getQuickAdapter(){
		// Layout follows isGridView at creation time, so the adapter must be rebuilt after a mode
		// switch. Rows come from the current m_ListFileModels.
		int intAdapterLayout = R.layout.public_item_list_local;
		if(isGridView){
			intAdapterLayout = R.layout.public_item_grid_local;
		}
		return new QuickAdapter<FileModel>(mContext, intAdapterLayout, m_ListFileModels) {
			@Override
			protected void convert(BaseAdapterHelper helper,FileModel item) {
				HelperHolderView(helper,item);			
			}
		};
	}
	/**
	 * deal with holder view
	 * @param helper
	 * @param item
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
		try{
			//编辑模式
			if(boolEditMode){
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.setVisible(R.id.imageViewFileDetail, false);
				if(isGridView){
					helper.setVisible(R.id.imageViewFileDetail, false);
				}
			}else{
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.setVisible(R.id.imageViewFileDetail, true);
				if(isGridView){
					helper.setVisible(R.id.imageViewFileDetail, true);
				}
			}
			
			if(item != null){				
				// The checkbox state comes from path matching against the selection, so it
				// survives adapter rebuilds and reloads.
				helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
										
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				// A note badge shows when CAD note info exists for the file's path.
				if(CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())) {
					helper.setVisible(R.id.imageViewFileNoteIcon, true);
				}else {
					helper.setVisible(R.id.imageViewFileNoteIcon, false);
				}

				
				int fileIccon=GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, fileIccon);
                  
				//添加背景色
				if(ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName())&&
						!TextUtils.isEmpty(item.getFileIcon())&&!item.isDir()) {
					 helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
				}else if(ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName())&&!item.isDir()){
					 helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
				}else{
					 helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
				}
				// Files with a thumbnail path load it into the icon view. The type icon is passed
				// for both fallback arguments.
				if(item.isFile() && !TextUtils.isEmpty(item.getFileIcon())){
					defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileIccon, fileIccon);
				}				
				// Folders show no size.
				helper.setVisible(R.id.textViewFileSize, !item.isDir());
				// The row position is stored as the tag on the detail button so the shared
				// ListItemClickListener can find the row.
				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * adapter item  click
	 */
	private final OnClickListener ListItemClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.imageViewFileDetail){
				// Parses the position from the tag that HelperHolderView set and reads that row of
				// m_ListFileModels.
				int position = Integer.parseInt(v.getTag().toString());
				detailFile(m_ListFileModels.get(position));
			}else if(v.getId()==R.id.imageViewFileFavorite){
				int position = Integer.parseInt(v.getTag().toString());
				favoriteFile(m_ListFileModels.get(position));
			}
		}
	};
	/**
	 * back
	 */
	private void goBackForResult(){
		// Header back and system back both finish this screen through AppManager.
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * 文件详情
	 * @param mFileModel
	 */
	private void detailFile(FileModel mFileModel) {
		Intent intent = new Intent(mContext, FileDetailActivity.class);
		intent.putExtra("extra_file_from_key", openFileFromKey);
		intent.putExtra("extra_file_detail_path", mFileModel.getFilePath());
		// Request code 109. A RESULT_OK return relists the current folder without the dialog.
		startActivityForResult(intent, 109);
	}

	/**
	 * favorite file or folder
	 */
	private void favoriteFile(FileModel mFileModel) {
		// Toggles the favorite state by path, storing the open-from key when adding. A redraw
		// follows so the row reflects the change.
		if(ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())){
			ApplicationStone.getInstance().removeFavoriteFile(mFileModel.getFilePath());
		}else{
			ApplicationStone.getInstance().setFavoriteFile(mFileModel.getFilePath(), openFileFromKey);
		}

		mQuickAdapter.notifyDataSetChanged();
	}
	/**
	 * 上传本地文件
	 * @param mFileModel
	 */
	private void uploadFile(FileModel mFileModel) {
		// Upload takes an array of paths. Here it holds just this one, and no result is awaited.
		List<String> uploadFilePathList = new ArrayList<String>();
		uploadFilePathList.add(mFileModel.getFilePath());
		Intent intent = new Intent(this, FileUploadActivity.class);
		intent.putExtra("fileOperateType", "upload");
		intent.putExtra("filePathArray", uploadFilePathList.toArray(new String[uploadFilePathList.size()]));
		startActivity(intent);
	}
	/**
	 * 上传本地文件,更多
	 */
	private void uploadFileMore() {
		try{			
			// Sends every selected path in selection order as one upload request.
			List<String> uploadFilePathList = new ArrayList<String>();
			for(FileModel mFileModel : m_ListFileModelSelected){
				uploadFilePathList.add(mFileModel.getFilePath());
			}
			Intent intent = new Intent(this, FileUploadActivity.class);
			intent.putExtra("fileOperateType", "upload");
			intent.putExtra("filePathArray", uploadFilePathList.toArray(new String[uploadFilePathList.size()]));
			startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 移动、复制文件
	 * @param mFileModel
	 * @param opreateType
	 */
	private void moveOrcopyFile(FileModel mFileModel,String opreateType) {
						
		List<String> uploadFilePathList = new ArrayList<String>();
		uploadFilePathList.add(mFileModel.getFilePath());
		
		Intent intent = new Intent(mContext, FileMoveActivity.class);
		intent.putExtra("fileOperateType", opreateType);
		intent.putExtra("filePathArray", uploadFilePathList.toArray(new String[uploadFilePathList.size()]));
		// An empty target folder is passed, and request code 112 makes a RESULT_OK return refresh
		// with the spinner.
		intent.putExtra("folderPath", "");
		startActivityForResult(intent,112);
	}
	
	/**
	 * 复制/移动多个文件到目标文件夹
	 * @param opreateType
	 */
	private void moveOrcopyFileMore(String opreateType) {
		try{
			// Same request as the single-item version but with every selected path.
			List<String> filePathList = new ArrayList<String>();
			for(FileModel mFileModel : m_ListFileModelSelected){
				filePathList.add(mFileModel.getFilePath());
			}
			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", opreateType);
			intent.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
			intent.putExtra("folderPath", "");
			startActivityForResult(intent,112);
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	/**
	 * 删除文件
	 * @param intPosition
	 */
	private void deleteFile(final int intPosition) {
		try{
			MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext,
					mContext.getString(R.string.delete_local_file_tips),
					"",
					mContext.getString(R.string.ok),
					mContext.getString(R.string.cancel),
					true);
			mMikyouCommonDialog.setOnDiaLogListener(new OnDialogListener() {

				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					//set UmengDataAnalysis start
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					//set UmengDataAnalysis end
					String deleteFilePath = m_ListFileModels.get(intPosition).getFilePath();
					// Files and folders are removed through different helpers. If the path is
					// already gone, only the stored view tag and the row are cleaned up.
					if(GCFileUtils.isFileExist(deleteFilePath)){
						File mFile = new File(deleteFilePath);
						if(mFile.isFile()){
							GCFileUtils.deleteFile(deleteFilePath);
						}else{
							//删除目录
							GCFileUtils.deleteDir(deleteFilePath);
						}
					}
					
					//删除CADViewTag
					AppSharedPreferences.getInstance().deleteCADViewTag(deleteFilePath);
					//delete
					m_ListFileModels.remove(intPosition);
					if(mQuickAdapter != null){
						// If the adapter still reports more rows than the list now holds, the row
						// is removed from the adapter too. Otherwise only a redraw is requested.
						if(mQuickAdapter.getCount() > m_ListFileModels.size()){
							mQuickAdapter.remove(intPosition);
						}else{
							mQuickAdapter.notifyDataSetChanged();
						}
					}
					showEditModeOperitionToolsBar();
					// Event 273 with true is broadcast after the delete so other listeners can
					// refresh.
					GCEventBusUtils.sendEvent(new EventBusData(273, true));
				}
				
				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
				}
			});
			mMikyouCommonDialog.showDialog();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 删除文件,更多
	 */
	private void deleteFileMore() {
		try{
			MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext,
					mContext.getString(R.string.delete_local_file_tips),
					"",
					mContext.getString(R.string.ok),
					mContext.getString(R.string.cancel),
					true);
			mMikyouCommonDialog.setOnDiaLogListener(new OnDialogListener() {

				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					//set UmengDataAnalysis start
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					//set UmengDataAnalysis end
					for(FileModel mFileModel : m_ListFileModelSelected){
						// Each selected path is deleted from disk and its stored CAD view tag is
						// removed.
						String deleteFilePath = mFileModel.getFilePath();
						if(GCFileUtils.isFileExist(deleteFilePath)){
							if(mFileModel.isFile()){
								GCFileUtils.deleteFile(deleteFilePath);
							}else{
								//删除目录
								GCFileUtils.deleteDir(deleteFilePath);
							}
						}
						
						//删除CADViewTag
						AppSharedPreferences.getInstance().deleteCADViewTag(deleteFilePath);
						//delete
						for(int i=m_ListFileModels.size()-1;i>=0;i--){
							if(deleteFilePath.equalsIgnoreCase(m_ListFileModels.get(i).getFilePath())){
								m_ListFileModels.remove(i);
							}
						}
					}
					// The selection is cleared before the adapter is refreshed, so the count label
					// and bar reflect the deletions.
					clearFileModelSelected();
					mQuickAdapter.replaceAll(m_ListFileModels);
					showEditModeOperitionToolsBar();
					GCEventBusUtils.sendEvent(new EventBusData(273, true));
				}
				
				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
				}
			});
			mMikyouCommonDialog.showDialog();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * share local file
	 */
	private void shareFile(FileModel mFileModel) {
		// Shares the file path through the system share sheet with a fixed title.
		String strTitle = mContext.getResources().getString(R.string.share_dwg);
		GCShareUtils mShareUtils = new GCShareUtils(mContext);
		mShareUtils.shareToSystem(this, mFileModel.getFilePath(), strTitle);
	}
	/**
	 * 重命名文件
	 */
	private void renameFile(final int intPosition) {
        final FileModel mFileModel = m_ListFileModels.get(intPosition);
		try{
			// The old name without extension is both the dialog's prefilled text and the value
			// compared for a no-op.
			final String strFileName_Old = GCFileUtils.getFileNameNoExtension(mFileModel.getFileName());
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit mDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
                            //set UmengDataAnalysis start
		                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            //set UmengDataAnalysis end
							String strNewName = builder.getEditText().getText().toString().trim();
							// An empty name only toasts and keeps the dialog open for correction.
							if(TextUtils.isEmpty(strNewName)){
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
								return;
							}
							// A name equal to the old one, ignoring case, closes the dialog
							// without touching the disk.
							if(strFileName_Old.equalsIgnoreCase(strNewName)){
								dialog.dismiss();
								return;
							}
							// Files keep their type as the extension. A file of type dwg renamed
							// to "site" becomes "site.dwg", while folders take the name as typed.
							if(mFileModel.isFile()){
								strNewName = strNewName+"."+mFileModel.getFileType();
							}
							//检查重命名的文件是否存在
							String strFolderParentPath = GCFileUtils.getFilePathOfParent(mFileModel.getFilePath());
							String strFilePathNew = strFolderParentPath+File.separator+strNewName;
							// Refuses a name that already exists in the same parent folder.
							if(GCFileUtils.isFileExist(strFilePathNew)){
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
								return;
							}
							
							// On success, recent files, favorites and the stored CAD view tag are
							// moved to the new path before the model itself is updated.
							String renameFilePath_New = GCFileUtils.renameFile(mFileModel.getFilePath(), strNewName);
							if(!TextUtils.isEmpty(renameFilePath_New)){
								//更新最近打开文件：移动到新目录下面
								ApplicationStone.getInstance().updateRecentOpenFiles(mFileModel.getFilePath(), renameFilePath_New);
								//更新收藏文件
								ApplicationStone.getInstance().updateFavoriteFile(mFileModel.getFilePath(), renameFilePath_New);
								//移动CADViewTag
								AppSharedPreferences.getInstance().moveAndRenameCADViewTag(mFileModel.getFilePath(), renameFilePath_New);
								mFileModel.setFilePath(renameFilePath_New);
								mFileModel.setFileName(strNewName);
							}
							// The row is written back and event 273 is sent even when renameFile
							// returned an empty path.
							m_ListFileModels.set(intPosition,mFileModel);
							mQuickAdapter.set(intPosition, mFileModel);
							
							GCEventBusUtils.sendEvent(new EventBusData(273, true));
							dialog.dismiss();
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(mFileModel.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			
			mDialog.showDialog(builder);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * operation show 编辑模式
	 */
	private void showEditMode(){
		try{
			// Entering edit mode drops long press and refresh and shows the multi-select header in
			// place of the filter bar.
			if(boolEditMode){	
				//set ListView GridView LongClick Null
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				//disable Refresh 
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				
			}else{
				//set ListView GridView LongClick Have
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				//enable Refresh
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				// Leaving edit mode unchecks select-all and clears the selection, which also hides
				// the bottom bar.
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			mQuickAdapter.notifyDataSetChanged();
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	/**
	 * 显示编辑操作栏
	 */
	private void showEditModeOperitionToolsBar() {
		try{
			// The bottom bar shows only in edit mode with at least one selection. Each time it is
			// shown, upload, move and their spacers are hidden again.
			if(boolEditMode && 
					m_ListFileModelSelected != null && 
					m_ListFileModelSelected.size() > 0){
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				//判断是否包含目录
				boolean boolContainFolder = false;
				for(FileModel mFileModelTemp : m_ListFileModelSelected){
					if(mFileModelTemp.isDir()){
						boolContainFolder = true;
						break;
					}
				}
				//隐藏上传、移动按钮
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
				viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
			}else{
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * operation bottum tools bar  click
	 */
	private final OnClickListener FileOperationOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Dispatches by button id to the batch operation for the current selection.
			if(v.getId() == R.id.buttonOperationUpload){
				//set UmengDataAnalysis start
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
				//set UmengDataAnalysis end
				uploadFileMore();
			}else if(v.getId() == R.id.buttonOperationMove){
				//set UmengDataAnalysis start
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				//set UmengDataAnalysis end
				moveOrcopyFileMore("move");
			}else if(v.getId() == R.id.buttonOperationCopy){
				//set UmengDataAnalysis start
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
				//set UmengDataAnalysis end
				moveOrcopyFileMore("copy");
			}else if(v.getId() == R.id.buttonOperationDelete){
				//set UmengDataAnalysis start
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				//set UmengDataAnalysis end
				deleteFileMore();
			}
		}
	};
	/**
	 * 显示过滤UI
	 */
	private void showPopupWindowFilterAndSort(View textViewFilter,List<String> listFilterShow, String strFilterType) {
		// One popup serves both filter and sort. The clicked anchor's id tells which one was
		// chosen.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(this, textViewFilter,listFilterShow, strFilterType);
		mPopupWindowsFileFilter.setPopupSelect(new PopupSelectInterface() {
			
			@Override
			public void onPopupSelectItem(View v, String strValue) {
				// A new filter is stored and applied, then the list is re-sorted, because
				// filtering reassigns m_ListFileModels.
				if (v.getId() == R.id.textViewFileFilter) {//过滤
					strSelectFilter = strValue;
					textViewFileFilter.setText(strValue);
					//刷新界面
					filterFileModelsShow(strValue);
					sortFileModelsShow();
				} else if (v.getId() == R.id.textViewFileSort) {//排序
					// Picking any sort item flips the direction, even when switching keys.
					// Starting ascending, choosing time gives descending, then choosing name gives
					// ascending again.
					strSelectSort = strValue;
					textViewFileSort.setText(strValue);
					//刷新界面
					if(strValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))){//时间
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						//set UmengDataAnalysis start
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
						//set UmengDataAnalysis end 
					}else if(strValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))){//名称
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						//set UmengDataAnalysis start
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
						//set UmengDataAnalysis end 
					}else if(strValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))){//大小
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						//set UmengDataAnalysis start
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
						//set UmengDataAnalysis end 
					}else if(strValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))){//类型
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						//set UmengDataAnalysis start
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
						//set UmengDataAnalysis end 
					}
					
					// The left icon mirrors boolSortAsc after the flip.
					if(boolSortAsc){
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.file_sort_asc, 
								0, 
								R.drawable.filter_arrows_down, 
								0);
					}else{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.file_sort_des, 
								0, 
								R.drawable.filter_arrows_down, 
								0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	@Override
	public void onBackPressed() {
		goBackForResult();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored.
		switch (resultCode) {
		case RESULT_OK:
			switch(requestCode){
			case 109://文件详情
				// Back from details: relist quietly, since a rename or delete there may have
				// changed the folder.
				getLocalFileModels(false,"");
				break;
			case 112://移动、复制
				(isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
				// After move or copy the refresh spinner is forced on for the visible mode, and
				// the folder is relisted with the dialog.
				getLocalFileModels(true,"");
				break;
			default:
				break;
			} 					
			break;
		default:
			break;
		}
	}
	
	
	/**=======================编辑模式=======================**/

	/**
	 * 添加选择选择 
	 * @param mFileModelAdd
	 */
	private void addFileModelSelected(FileModel mFileModelAdd) {
		if(mQuickAdapter != null){		
			// No duplicate check is made here. The tap handler calls this only after
			// checkFileModelSelected returned false.
			m_ListFileModelSelected.add(mFileModelAdd);
			// Ticks select-all once the selection count reaches the row count.
			if(m_ListFileModels.size() == m_ListFileModelSelected.size()){
				checkBoxSelectAll.setChecked(true);
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}
	/**
	 * 选择全部
	 * @param listFileModelAddAll
	 */
	private void addFileModelSelected(List<FileModel> listFileModelAddAll) {
		if(mQuickAdapter != null){
			if(listFileModelAddAll != null){
				// Replaces the selection with the given rows. A null list leaves the selection
				// unchanged but still refreshes.
				m_ListFileModelSelected.clear();
				m_ListFileModelSelected.addAll(listFileModelAddAll);
			}			
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
            //set UmengDataAnalysis start
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
            //set UmengDataAnalysis end
		}
	}

	/**
	 * 移除选择选择 
	 * @param mFileModelRemove
	 */
	private void removeFileModelSelected(FileModel mFileModelRemove) {
		if(mQuickAdapter != null){
			if(m_ListFileModelSelected != null && mFileModelRemove != null){
				// Removes only the first entry, found scanning backward, whose path matches.
				for(int i=m_ListFileModelSelected.size()-1;i>=0;i--){
					if(GCFileUtils.isCompareFiles(mFileModelRemove.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())){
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
	 * 检查文件是否被选中
	 * @param mFileModelRemove
	 */
	private boolean checkFileModelSelected(FileModel mFileModelRemove) {
		boolean boolSelected = false;
		// Linear scan by path. A null model or selection gives false.
		if(m_ListFileModelSelected != null && mFileModelRemove != null){
			for(FileModel mFileModelTemp : m_ListFileModelSelected){
				if(GCFileUtils.isCompareFiles(mFileModelRemove.getFilePath(), mFileModelTemp.getFilePath())){
					boolSelected = true;
					break;
				}
			}
		}			
		return boolSelected;
	}
	/**
	 * 清理所有选择的
	 */
	private void clearFileModelSelected() {
		// All these selection helpers do nothing until the row adapter exists.
		if(mQuickAdapter != null){
			if(m_ListFileModelSelected != null){
				m_ListFileModelSelected.clear();				
			}	
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}
	/**
	 * 刷新选择
	 */
	private void refreshFileModelSelected() {
		if(m_ListFileModels == null){
			m_ListFileModels = new ArrayList<FileModel>();
		}
		if(m_ListFileModelSelected == null){
			m_ListFileModelSelected = new ArrayList<FileModel>();
		}
		boolean checkSelectAll = false;
		// Select-all is checked only when the counts are equal and non-zero. Three selected of
		// three rows checks it, and zero of zero does not.
		if(m_ListFileModels != null && m_ListFileModelSelected.size() > 0  &&
				m_ListFileModels.size() == m_ListFileModelSelected.size()){
			checkSelectAll = true;
		}
		checkBoxSelectAll.setChecked(checkSelectAll);
		// Shows the count in parentheses, for example "(3)".
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));	
		showEditModeOperitionToolsBar();
	}	

	/**
	 * 遍历显示当前的路径文件列表
	 * @param fileShow
	 */
	private void loadFilePathData(File fileShow) {
		try{
			// This local copy shadows the field, so building the bar never changes strCurrectPath.
			// The path is also saved as the app's last local folder.
			String strCurrectPath = fileShow.getPath();
			//最近打开目录
			ApplicationStone.getInstance().setLocalFilePathLast(strCurrectPath);
						
	        if(listFilePathShow == null){
	        	listFilePathShow = new ArrayList<File>();
	        }
	        listFilePathShow.clear();
	        listFilePathShow.add(0, fileShow);
	        // When the current folder is the storage root, the bar holds just that entry.
	        boolean boolReachStorageRoot = GCFileUtils.isStorageRoot(fileShow.getPath());
			if(!boolReachStorageRoot){
		        // Walks up parent by parent, prepending each existing ancestor except one named
		        // "emulated", and stops after adding the storage root or at the filesystem top.
		        // For current X/Y/Z with X as storage root, the bar becomes [X, X/Y, X/Y/Z].
		        while (fileShow != null) {
		        	if(fileShow.getParentFile() != null){
		        		fileShow = fileShow.getParentFile();
		        	}else{
		        		break;
		        	}
		        	if(fileShow.exists()){
		        		if(!fileShow.getName().equalsIgnoreCase("emulated")){//根路线排除
		        			if(GCFileUtils.isStorageRoot(fileShow.getPath())){
					        	listFilePathShow.add(0, fileShow);
					        	break;
					        }else{
					        	listFilePathShow.add(0, fileShow);
					        }
		        		}
			        }
		        }
			}
			if(listFilePathShow != null && listFilePathShow.size() > 0){
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				// After the rebuild the bar scrolls to its last entry, the current folder.
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				 //滑动到指定位置  
		        mRecyclerView.smoothScrollToPosition(listFilePathShow.size()-1);
			}						
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	//==============================================================================================================
	/**
	 * 搜索本机所有文件
	 * @param strSearch
	 */
	private void searchLocalAll(String strSearch) {
		// Runs on the worker thread. The cancel flag is reset first so an earlier DWG cancel does
		// not stop this scan.
		String strSearchRoot = strSearchFileRoot;
		//搜索文件目录
		ArrayList<FileModel> listAll = new ArrayList<FileModel>();
		// DWG matches under the app root path are collected first, then all name matches under the
		// search root are appended to the same list.
		GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;
		//获取匹配的DWG
		GCFileUtils.getFileModelListSearch_DWG(new File(ApplicationStone.getInstance().getAppRootPath()), listAll, strSearch);
		//获取全部的目录以及所有文件
		GCFileUtils.getFileModelListSearch_ALL(new File(strSearchRoot),listAll,strSearch);
		// A cancelled search posts nothing, so the previous rows stay on screen.
		if(boolCancelLoading){
			return;
		}

		//发送数据
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = listAll;
		handlerFragmentChild.sendMessage(msg);
	}
	/**
	 * 搜索DWG文件
	 * @param strSearch
	 */
	private void searchLocalDWG(String strSearch) {
		// Searches DWG files from the storage root, not from the intent's root extra.
		String strSearchRoot = GCFileUtils.getStorageRoot();
		//搜索文件目录
		ArrayList<FileModel> listDWG = new ArrayList<FileModel>();
		GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;
		// The shared cancel flag reset above lets the loading dialog's cancel button stop this
		// scan.
		GCFileUtils.getFileModelListSearch_DWG(new File(strSearchRoot),listDWG,strSearch);
		// Results are sent as message 100 only if the user has not cancelled. The handler then
		// filters and sorts them like a folder listing.
		if(boolCancelLoading){
			return;
		}

		//发送数据
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 100;
		msg.obj = listDWG;
		handlerFragmentChild.sendMessage(msg);
	}	
}
