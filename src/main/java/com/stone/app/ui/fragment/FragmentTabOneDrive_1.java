/*
 * Lists the files kept offline from the signed-in user's OneDrive: the download folder, plus a
 * conflict folder that the user can open, in a list or grid view with filtering, sorting, a
 * multi-select edit mode and per-file actions. getLocalFileModels scans the chosen folder on a
 * worker thread and posts the result to handlerFragmentChild, which stores it, filters it, sorts
 * it and updates the selection state on the handler's thread. m_ListFileModelsFilterAll holds
 * every scanned entry, m_ListFileModels holds the rows on screen, and m_ListFileModelSelected
 * holds the checked files; the row binder, the toolbars and the select-all box all read these
 * three lists. boolConflictState decides which folder is scanned, whether a conflict-folder entry
 * is added at the top, which buttons the bottom toolbar shows and how select-all is counted.
 * initViewFragment must run before initDataFragment, because the folder paths and views it sets up
 * are used by the first load.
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
import com.stone.util.NetdiskOneDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTabOneDrive_1 extends BaseCloudDownloadFragment {
	
	private Context mContext = null;
	/**
	 * Top bar holds the select-all box, the selection count, the filter and the path strip; the
	 * bottom bar holds the batch actions and starts hidden.
	 */
	private View viewOperationToolBarTop,viewOperationToolBarBottom;
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
	private QuickAdapter<FileModel> mQuickAdapter;
	private TextView textViewSelectCount;
	private CheckBox checkBoxSelectAll;
	private ImageView imageViewFolderAdd,imageViewFileSearch,imageViewFileShowMode;
	private TextView textViewFileFilter,textViewFileSort;
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	private SwipeRefreshLayout swipeRefreshLayoutList,swipeRefreshLayoutGrid;
	/**
	 * Chooses both the row layout used by getQuickAdapter and which SwipeRefreshLayout is shown
	 * and stopped.
	 */
	private boolean isGridView=false;
	/**
	 * m_ListFileModels is the list on screen and may be the very same object as
	 * m_ListFileModelsFilterAll when no filter is active; the selected list only ever receives
	 * file entries when select-all is used.
	 */
	private List<FileModel> m_ListFileModels,m_ListFileModelSelected=new ArrayList<>(),m_ListFileModelsFilterAll=new ArrayList<>();
	
	private String strNetworkDiskName;
	/**
	 * Read by showDialogFolderAdd as the parent folder for a new folder; the item click on a
	 * folder row also writes it.
	 */
	private String strCurrectPath="";
	/**
	 * True while the list shows checkboxes; toggled through handler message 1, and it changes what
	 * a row tap does.
	 */
	private boolean boolEditMode=false;
	/**
	 * Both roots are set in initViewFragment from the signed-in user's id and stay empty until
	 * then.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	/**
	 * When true, the worker scans FOLDERCONFLICT_PATH instead of the download folder, no
	 * conflict-folder entry is put at the top, and upload and move show in the bottom bar.
	 */
	private boolean boolConflictState=false;
	
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;//长按菜单对话框
	private PopupWindowsFileFilter mPopupWindowsFileFilter;//列表筛选框
	private CustomDialogProgressLoading mCustomDialogLoading;//进度对话框
	/**
	 * Number of rows at the head of the download listing that are not selectable files, namely the
	 * conflict-folder entry; select-all subtracts it outside conflict state.
	 */
	private final int intFolderCount=1;//默认文件夹数量
	
	public FragmentTabOneDrive_1(){
		
	}
	
	/**
	 * 网盘数据加载完成之后消息处理
	 */
	public Handler handlerFragmentChild =new Handler() {
		// Runs on the looper of the thread that created the fragment, so list and adapter changes
		// from the worker's results happen there. Message 1 toggles edit mode, message 2 selects
		// or clears all files, message 100 takes a finished scan and message 400 only hides the
		// loading UI.
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					// Flips the mode first, because showEditMode reads boolEditMode to decide what
					// to show or clear.
					boolEditMode=!boolEditMode;
					showEditMode();
					break;
				case 2:
					// msg.obj must be a Boolean here; true checks every file on screen, false
					// clears the selection.
					if((boolean)msg.obj){
						addFileModelSelected(m_ListFileModels);
					}else{
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
					break;
				case 100:
					try {
						hideDataLoadingProgress();
						
						// A null or missing payload becomes an empty list, so the steps below
						// never see null.
						List<FileModel> ListFileModels = new ArrayList<FileModel>();
						if(msg.obj != null){
							ListFileModels=(List<FileModel>) msg.obj;
						}
						if(ListFileModels==null){
							ListFileModels=new ArrayList<FileModel>();
						}
						
						// Lets the holding activity fill in thumbnail data before the rows are
						// bound.
						getHoldingActivity().loadLocalThumbnailPic(ListFileModels);
						
						// Both fields point at the same list for now; filterFileModelsShow then
						// replaces m_ListFileModels with a new list only if a filter other than
						// all is set.
						m_ListFileModelsFilterAll = ListFileModels;
						m_ListFileModels = ListFileModels;
						// Order matters: filter, then sort, which strips and puts back the
						// conflict entry and filters again, then refresh the selection counters
						// against the final row list.
						filterFileModelsShow(strSelectFilter);
						sortFileModelsShow();
						refreshFileModelSelected();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Sent when starting the load fails, so the spinner and pull-to-refresh indicator
				// do not stay up.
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
		}
	};
	
	/**
	 * Packs a String and an int into the arguments bundle under param1 and param2, which onCreate
	 * reads back.
	 */
	public static FragmentTabOneDrive_1 newInstance(String param1, int param2) {
		FragmentTabOneDrive_1 fragment = new FragmentTabOneDrive_1();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive_1;
	}
	
	@Override
	protected void initViewFragment(View viewMainFragment, Bundle savedInstanceState) {
		// mContext must be set first, since initView reads string resources through it and its
		// listeners use it.
		this.mContext=getHoldingActivity();
		
		initView(viewMainFragment);
		initFilePathView(viewMainFragment);
		
		/**网盘路径设置*/
		strNetworkDiskName=NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
		// The download and conflict roots are derived from the OneDrive user id, so each account
		// has its own folders.
		FOLDERDOWNLOAD_PATH=ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH=ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);
		
		// The grid view is passed so the activity can adapt it to the current orientation; the
		// same call is repeated on rotation events.
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
		
	}
	
	@Override
	protected void initDataFragment(View viewMainFragment) {
		
		// The adapter has to exist before showEditMode, which calls
		// mQuickAdapter.notifyDataSetChanged, and before the load result arrives and calls
		// replaceAll on it.
		setDataAdapter();
		
		showEditMode();
		
		/**获取离线文件夹数据*/
		getLocalFileModels(false,"");
		
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE");
	}
	
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
	
	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		// Event codes are compared as plain numbers; any other code is ignored.
		switch(eventBusData.getCode()){
		
		case 2236962://屏幕翻转
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;
		case 1118481://登录成功和注销成功状态
			// The payload is read as a Boolean; only true reloads the list, so a false payload
			// leaves the current rows in place.
			if((boolean) eventBusData.getData()){
				getLocalFileModels(false,"");//重新加载登录用户的网盘数据
			}
			break;
			
		}
	}
	
	/**
	 * Finds the views and wires every listener; any exception is printed and the rest of the
	 * wiring after the failing line is skipped.
	 */
	private void initView(View viewMainFragment){
		try {
			viewOperationToolBarTop = viewMainFragment.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = viewMainFragment.findViewById(R.id.viewOperationToolBarBottom);
			// The bottom bar stays hidden until edit mode has at least one checked file, see
			// showEditModeOperitionToolsBar.
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The checkbox state has already changed when onClick runs, so isChecked gives
					// the new wanted state.
					if(checkBoxSelectAll.isChecked()){
						addFileModelSelected(m_ListFileModels);
					}else{
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});
			
			//底部菜单点击事件
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
			// All four batch buttons share one listener, which tells them apart by view id.
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);
			
			imageViewFolderAdd = (ImageView) viewMainFragment.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) viewMainFragment.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) viewMainFragment.findViewById(R.id.imageViewFileShowMode);
			
			// The add-folder button is hidden from the start, so showDialogFolderAdd is only
			// reachable through its click listener.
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
					Intent mIntent = new Intent(mContext,FileSearchActivity.class);
					// The search screen gets the root that is currently open, conflict or
					// download, with the matching search type code.
					if(boolConflictState){
						mIntent.putExtra("File_search_type", 38);
						mIntent.putExtra("File_search_root", FOLDERCONFLICT_PATH);
					}else{
						mIntent.putExtra("File_search_type", 34);
						mIntent.putExtra("File_search_root", FOLDERDOWNLOAD_PATH);
					}
					// Request code 123 makes onActivityResult reload the list whatever the search
					// screen returns.
					startActivityForResult(mIntent, 123);
				}
			});
			
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggling rebuilds the adapter for the other layout over the same
					// m_ListFileModels, so the selection and filter survive the switch.
					isGridView=!isGridView;
					if(isGridView){
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});
			
			textViewFileFilter = (TextView) viewMainFragment.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,AppConstants.getFileFilterData(mContext),strSelectFilter);//显示List版本的筛选菜单
				}
			});
			
			textViewFileSort = (TextView) viewMainFragment.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,AppConstants.getFileSortData(mContext),strSelectSort);
				}
			});
			// Defaults match strSortValue "fileDate" and boolSortAsc false, so the label starts as
			// time with the descending arrow.
			strSelectSort = mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if(boolSortAsc){
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single,0);
			}else{
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single,0);
			}
			
			appDataShow_ListView = (ListView) viewMainFragment.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			// Long press is attached here and detached again by showEditMode while in edit mode.
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);//长按菜单定义
			appDataShow_GridView = (GridView) viewMainFragment.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
			
			/**设置刷新控件属性*/
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(viewMainFragment, R.id.swipeRefreshLayoutList);
			// Both refresh layouts start disabled and are enabled by the scroll listeners only
			// when the first row is at the top.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener(){
				@Override
				public void onRefresh() {
					swipeRefreshLayoutList.setRefreshing(true);
					getLocalFileModels(true,"");
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
		        
	            public void onScrollStateChanged(AbsListView view, int scrollState) {
	               
	            }
	            
	            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	                // A pull can then only start a refresh when the list is scrolled to its first
	                // item; this keeps a normal upward scroll from triggering it.
	                boolean enable = (firstVisibleItem == 0);
	                swipeRefreshLayoutList.setEnabled(enable);
	            }
	        });
			
			/**设置刷新控件属性*/
			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(viewMainFragment, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener(){
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getLocalFileModels(true,"");
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
		        public void onScrollStateChanged(AbsListView view, int scrollState) {
		               
		        }
		            
		        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		        	boolean enable = (firstVisibleItem == 0);
		            swipeRefreshLayoutGrid.setEnabled(enable);
		        }
		    });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the horizontal path strip at the top; it starts empty and loadFilePathData fills it
	 * on every load.
	 */
	private void initFilePathView(View viewMainFragment){
		try {
			listFilePathShow = new ArrayList<>();
			mRecyclerView=(RecyclerView) viewMainFragment.findViewById(R.id.RecyclerViewFilePath);
			
			LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(layoutManager);
			
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext,R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
					// The label comes only from the position: position 0 is always shown as the
					// download tab, and every later position as the conflict folder.
					if(helper.getPosition()==0){
						helper.setText(R.id.textViewValue, mContext.getString(R.string.menu_bottom_netdisk_tab_download));
					}else{
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_conflict_folder));
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View itemView, int position) {
					// Tapping position 0 leaves conflict state and any later position enters it;
					// the loader then picks its folder from boolConflictState.
					boolConflictState=position==0?false:true;
					String strCurrectPath=listFilePathShow.get(position).getPath();
					getLocalFileModels(true,strCurrectPath);
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
	            @Override
	            public boolean onItemLongClick(View itemView, int position) {
	                return true;
	            }
	        });
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View itemView, int position, MotionEvent event) {
					// Sets the shared onChildViewTouchScoll flag on the application object while a
					// finger is down on the strip and clears it on release, so other code can tell
					// a touch is on this child view.
					final int action = event.getAction();
					switch (action){
					case MotionEvent.ACTION_DOWN:
						ApplicationStone.getInstance().onChildViewTouchScoll = true;
						GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_MOVE:
						GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_UP:
						ApplicationStone.getInstance().onChildViewTouchScoll = false;
						GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					}
					// Returning false leaves the touch unconsumed, so the strip still scrolls and
					// receives clicks.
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
	 * Shared by the list and the grid; the position indexes m_ListFileModels, which is also the
	 * adapter's data.
	 */
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			try {
				// Guards against a tap on a position that no longer has a row after a reload or
				// delete.
				if(m_ListFileModels==null || m_ListFileModels.isEmpty() || m_ListFileModels.size()<=position)return;
				if(boolEditMode){
					// Folders are skipped in edit mode, so only files can be checked one by one.
					if(m_ListFileModels.get(position).isFile()){
						if(checkFileModelSelected(m_ListFileModels.get(position))){
							removeFileModelSelected(m_ListFileModels.get(position));
						}else{
							addFileModelSelected(m_ListFileModels.get(position));
						}
					}
				}else{
					String strFilePath = m_ListFileModels.get(position).getFilePath();
					File mFile = new File(strFilePath);
					// The file may have been removed outside the app; the list is then rescanned
					// instead of opening a missing path.
					if(!mFile.exists()){
						/**如果文件信息不存在，刷新列表数据*/
						getLocalFileModels(false, "");
						return;
					}
					if(mFile.isFile()){
						/**打开文件*/
						GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath,false);
					}else{
						/**打开文件夹*/
						JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_OFFLINE_CONFLICT");
						// The only folder row outside conflict state is the conflict-folder entry,
						// so opening a folder switches into conflict state before reloading.
						boolConflictState=true;
						strCurrectPath=strFilePath;
						getLocalFileModels(true,strCurrectPath);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Shows the action menu for files only, and only outside edit mode with a valid position.
	 */
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
			/**弹出对话框菜单功能*/
			if(!boolEditMode && m_ListFileModels!=null && !m_ListFileModels.isEmpty() && position<m_ListFileModels.size()){
				// Long press on a folder is consumed without a menu.
				if(!m_ListFileModels.get(position).isFile())return true;
				
				showDialogOperatioMenus_Share(position);
			}
			// Always true, so a long press never also fires the item click.
			return true;
		}
	};
	
	/**
	 * Binds one FileModel into a list or grid row: checkbox or detail icon by mode, name, date,
	 * size, note icon, type icon with background, thumbnail, and a folder-specific look.
	 */
	private void HelperHolderView(BaseAdapterHelper helper,FileModel fileModel){
		try {
			if(boolEditMode){
				helper.setVisible(R.id.checkBoxFileSelect,true);
				helper.setVisible(R.id.imageViewFileDetail,false);
			}else{
				helper.setVisible(R.id.checkBoxFileSelect,false);
				helper.setVisible(R.id.imageViewFileDetail,true);
			}
			// The edit-mode visibility above is applied even to a null item, so the row still
			// shows the right controls.
			if(fileModel==null)return;
			
			// Checked state is recomputed on every bind from m_ListFileModelSelected by path, so a
			// recycled row never keeps a stale check.
			helper.setChecked(R.id.checkBoxFileSelect,checkFileModelSelected(fileModel));
			
			helper.setText(R.id.textViewFileName,fileModel.getFileName());
			helper.setText(R.id.textViewFileDate,fileModel.getFileDateShow());
			helper.setText(R.id.textViewFileSize,fileModel.getFileSizeShow());
			
			/**DWG文件存在笔记信息时显示笔记图标*/
			if(CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())){
				helper.setVisible(R.id.imageViewFileNoteIcon,true);
			}else{
				helper.setVisible(R.id.imageViewFileNoteIcon,false);
			}
			
			/**针对DWG,3D加载不同类型的图标*/
			int intIconRes = GCFileUtils.getFileIcon(fileModel.isDir(),fileModel.getFileName());
			helper.setImageResource(R.id.imageViewFileIcon,intIconRes);
			// The grid only marks 3D files with a dark background; the list marks DWG and 3D files
			// with different ones, and directories never get one.
			if(isGridView){
				helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
				if(ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()){
					helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
				}
			}else{
				helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
				if(ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileName()) && !fileModel.isDir()){
					helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
				}else if(ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()){
					helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
				}
			}
			
			// A thumbnail replaces the type icon only for files with a non-empty icon path;
			// intIconRes is used as the placeholder and error image.
			if(fileModel.isFile()){
				if(!TextUtils.isEmpty(fileModel.getFileIcon())){
					/**加载文件缩略图*/
					getHoldingActivity().defaultLoadImage2View(mContext,new File(fileModel.getFileIcon()),helper.getView(R.id.imageViewFileIcon),intIconRes,intIconRes);
				}
			}
			
			/**文件夹不允许勾选和显示详情信息*/
			if(fileModel.isDir()){
				if(boolEditMode){
					// INVISIBLE keeps the checkbox's layout space in edit mode, while outside it
					// the checkbox is removed the same way as on file rows.
					helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
				}else{
					helper.setVisible(R.id.checkBoxFileSelect,false);
				}
				helper.setVisible(R.id.viewFileDateAndSize,false);
				helper.setVisible(R.id.imageViewFileDetail,false);
				// Any directory row is shown with the conflict-folder name and icon, whatever its
				// real name is.
				helper.setText(R.id.textViewFileName,mContext.getString(R.string.networkdisk_conflict_folder));
				helper.setImageResource(R.id.imageViewFileIcon, R.drawable.netdisk_folder_conflict);
			}else{
				if(boolEditMode){
					helper.setVisible(R.id.checkBoxFileSelect,true);
					helper.setVisible(R.id.imageViewFileDetail,false);
				}else{
					helper.setVisible(R.id.checkBoxFileSelect,false);
					helper.setVisible(R.id.imageViewFileDetail,true);
				}
				helper.setVisible(R.id.viewFileDateAndSize,true);
			}
			// The detail icon carries its row position as a tag, which ListItemClickListener
			// parses back into an index.
			helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
			helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 列表视图/网格视图 切换数据加载
	 */
	private void setDataAdapter(){
		// The mode icon shows the layout the button switches to: the list icon while the grid is
		// shown, and the other way round.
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
	 * A new adapter is built on each call over the current m_ListFileModels, using the grid or
	 * list row layout; both bind through HelperHolderView.
	 */
	private QuickAdapter<FileModel> getQuickAdapter(){
		QuickAdapter<FileModel> quickAdapterTemp=null;
		if(isGridView){
			quickAdapterTemp = new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local,m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel item) {
					HelperHolderView(helper,item);
				}
			};
		}else{
			quickAdapterTemp = new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local,m_ListFileModels) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel item) {
					HelperHolderView(helper,item);
				}
			};
		}
		return quickAdapterTemp;
	}
	
	/**
	 * Dispatches the bottom bar buttons; each acts on m_ListFileModelSelected.
	 */
	private final View.OnClickListener FileOperationOnClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.buttonOperationUpload){//上传
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
				uploadFileMore();
			}else if(v.getId()==R.id.buttonOperationMove){//移动
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveOrcopyFileMore("move");
			}else if(v.getId()==R.id.buttonOperationCopy){//复制
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
				moveOrcopyFileMore("copy");
			}else if(v.getId()==R.id.buttonOperationDelete){//删除
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				deleteFileMore();
			}
		}
	};
	
	/**
	 * Path strip data; loadFilePathData refills it with one entry in the download folder and two
	 * in conflict state.
	 */
	private List<File> listFilePathShow = new ArrayList<>();
	
	/**
	 * 文件路径变化刷新列表
	 * @param file 当前文件夹
	 */
	private void loadFilePathData(File file){
		try {
			if(listFilePathShow==null){
				listFilePathShow=new ArrayList<>();
			}
			// Both roots are inserted at index 0, so in conflict state the conflict root ends up
			// first and the download root second.
			listFilePathShow.clear();
			listFilePathShow.add(0, new File(FOLDERDOWNLOAD_PATH));
			if(boolConflictState){
				listFilePathShow.add(0, new File(FOLDERCONFLICT_PATH));
			}
			if(listFilePathShow!=null && listFilePathShow.size()>0){
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加全部列表勾选文件
	 */
	private void addFileModelSelected(List<FileModel> fileModelList) {
		// Replaces the whole selection with the files from the given list, skipping directories.
		// Without an adapter nothing happens, not even the counter update.
		if(mQuickAdapter==null)return;
		if(fileModelList != null){
			m_ListFileModelSelected.clear();
			for (FileModel mFileModel : fileModelList) {
				// Folders never go into the selection this way, which is what the select-all count
				// in refreshFileModelSelected relies on.
				if(mFileModel.isFile()){
					m_ListFileModelSelected.add(mFileModel);
				}
			}
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
		
		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
	}
	
	/**
	 * 添加列表勾选文件
	 * @param fileModel 勾选的文件信息
	 */
	private void addFileModelSelected(FileModel fileModel) {
		// Adds the model without a duplicate check; callers check checkFileModelSelected first.
		if(mQuickAdapter==null)return;
		m_ListFileModelSelected.add(fileModel);
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	
	/**
	 * 清除列表勾选文件
	 */
	private void clearFileModelSelected() {
		// Nothing is cleared while there is no adapter, so clearing before setDataAdapter has run
		// leaves the selection as it was.
		if(mQuickAdapter==null){
			return;
		}
		if(m_ListFileModelSelected!=null){
			m_ListFileModelSelected.clear();
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	
	/**
	 * 删除列表勾选文件
	 * @param fileModel 取消勾选的文件信息
	 */
	private void removeFileModelSelected(FileModel fileModel) {
		if(mQuickAdapter==null)return;
		if(m_ListFileModelSelected!=null && fileModel!=null){
			// Matches by path through GCFileUtils.isCompareFiles, not by object identity, and
			// removes only the last match found from the end.
			for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
				if(GCFileUtils.isCompareFiles(fileModel.getFilePath(),m_ListFileModelSelected.get(i).getFilePath())){
					m_ListFileModelSelected.remove(i);
					break;
				}
			}
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	
	/**
	 * 检查列表勾选文件是否被选中
	 * @param fileModel 文件信息
	 */
	private boolean checkFileModelSelected(FileModel fileModel) {
		// Linear scan by path, so the cost grows with the number of checked files and it runs once
		// per bound row.
		if(m_ListFileModelSelected!=null && fileModel!=null){
			for (FileModel mFileModel : m_ListFileModelSelected) {
				if(GCFileUtils.isCompareFiles(fileModel.getFilePath(),mFileModel.getFilePath())){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 更新多选文件</p>
	 * 判断全选文件数量和列表项的数量对比
	 */
	private void refreshFileModelSelected() {
		// Recreates missing lists so the counts below never dereference null.
		if(m_ListFileModels==null){
			m_ListFileModels = new ArrayList<>();
		}
		if(m_ListFileModelSelected==null){
			m_ListFileModelSelected = new ArrayList<>();
		}
		
		/**全选状态根据列表总数据-1来计算*/
		boolean boolSelectAll=m_ListFileModels!=null && m_ListFileModelSelected.size()>0 && (m_ListFileModels.size()-(boolConflictState?0:intFolderCount) <= m_ListFileModelSelected.size())?true:false;
		// With 5 rows outside conflict state (the conflict entry plus 4 files), 4 checked gives
		// 5-1=4<=4, so the box is checked; in conflict state with 3 files, all 3 must be checked.
		// An empty selection never checks it.
		checkBoxSelectAll.setChecked(boolSelectAll);
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
		
		/**更新顶部和底部工具栏样式*/
		showEditModeOperitionToolsBar();
		getHoldingActivity().refreshFileModelSelected(boolSelectAll,m_ListFileModelSelected.size());
	}
	
	/**
	 * 前往详情界面
	 */
	private void detailFile(int position) {
		// Request code 109 makes onActivityResult rescan after a RESULT_OK return from the detail
		// screen.
		FileModel fileModel = m_ListFileModels.get(position);
		Intent mIntent = new Intent(mContext, FileDetailActivity.class);
		mIntent.putExtra("position", position);
		mIntent.putExtra("extra_file_from_key", "netdisk");
		mIntent.putExtra("extra_file_detail_path", fileModel.getFilePath());
		startActivityForResult(mIntent, 109);
	}
	
	/**
	 * 设置、取消收藏文件
	 */
	private void favoriteFile(FileModel fileModel) {
		// Toggles: a path already in favorites is removed, otherwise it is added under the
		// "netdisk" source.
		if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())){
			ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
		}else{
			ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(),"netdisk");
		}
    }
	
	/**
	 * 单个文件移动（复制）操作
	 * @param fileModel 文件信息
	 * @param fileOperateType 操作类型
	 */
	private void moveOrcopyFile(FileModel fileModel,String fileOperateType) {
		// Sends a one-path array to the move screen with an empty target folder; request code 112
		// reloads and clears the selection on RESULT_OK.
		List<String> filePathListSources = new ArrayList<String>();
		filePathListSources.add(fileModel.getFilePath());
		Intent mIntent = new Intent(mContext, FileMoveActivity.class);
		mIntent.putExtra("fileOperateType", fileOperateType);
		mIntent.putExtra("filePathArray", filePathListSources.toArray(new String[filePathListSources.size()]));
		mIntent.putExtra("folderPath", "");
		startActivityForResult(mIntent, 112);
	}
	
	/**
	 * 条目文件重命名操作
	 * @param position 列表的下标
	 */
	private void renameFile(final int position) {
		// The model is read when the dialog opens, so the position must still point at the same
		// row when OK is pressed.
		final FileModel fileModel = m_ListFileModels.get(position);
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit customDialogRename = builder.setTitle(mContext.getResources().getString(R.string.rename))
				.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
						String fileName = builder.getEditText().getText().toString().trim();
						if(TextUtils.isEmpty(fileName)){
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
							return;
						}
						// Only the base name is edited, so a file keeps its type: "plan.dwg" is
						// shown as "plan", and typing "site" gives "site.dwg". Folders get the
						// typed name as is.
						if(fileModel.isFile()){
							fileName=fileName+"."+fileModel.getFileType();
						}
						String strFilePathDir = GCFileUtils.getFilePathOfParent(fileModel.getFilePath());
						String strFilePathNew = strFilePathDir + File.separator + fileName;
						// An empty name or a name already taken in the same parent folder shows a
						// toast and returns before dismiss, so the dialog stays open for another
						// try.
						if(GCFileUtils.isFileExist(strFilePathNew)){
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
							return;
						}
						
						String strFilePath = GCFileUtils.renameFile(fileModel.getFilePath(),fileName);
						// The stored view tag moves from the old path to the new one, so state
						// saved for the file follows the rename.
						AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(),strFilePath);
						
						// The model is updated in place and written back to both the list and the
						// adapter, so the row shows the new name without a rescan.
						fileModel.setFilePath(strFilePath);
						fileModel.setFileName(fileName);
						m_ListFileModels.set(position, fileModel);
						mQuickAdapter.set(position, fileModel);
						
						dialog.dismiss();
					}
			}).setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
			}).create();
			
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			customDialogRename.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 单个文件删除操作
	 * @param position 列表的下标
	 */
	private void deleteFile(final int position) {
		try {
			// Deletes one row after confirmation: the disk entry, its stored view tag, every entry
			// with that path in the full list, and the row on screen.
			CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.delete))
				.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
						// The position is read again when OK is pressed and indexes
						// m_ListFileModels.
						FileModel m_FileModel = m_ListFileModels.get(position);
						if(GCFileUtils.isFileExist(m_FileModel.getFilePath())){
							if(m_FileModel.isFile()){
								GCFileUtils.deleteFile(m_FileModel.getFilePath());
							}else{
								GCFileUtils.deleteDir(m_FileModel.getFilePath());
							}
						}
						AppSharedPreferences.getInstance().deleteCADViewTag(m_FileModel.getFilePath());
						
						// Walks backwards so removing by index does not skip the next element;
						// paths are compared ignoring case.
						for (int i = m_ListFileModelsFilterAll.size() - 1;i >= 0; i--) {
							if(m_FileModel.getFilePath().equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())){
								m_ListFileModelsFilterAll.remove(i);
							}
						}
						
						// When no filter is active the two fields are the same list, and the loop
						// above has already removed the row, so it must not be removed twice.
						if(m_ListFileModels!=m_ListFileModelsFilterAll && position<m_ListFileModels.size()){
							m_ListFileModels.remove(position);
						}
						
						if(mQuickAdapter!=null){
							// m_ListFileModels has been shortened by this point, so the adapter
							// is one row longer and drops that row. Otherwise only a redraw is
							// requested.
							if(mQuickAdapter.getCount()>m_ListFileModels.size()){
								mQuickAdapter.remove(position);
							}else {
								mQuickAdapter.notifyDataSetChanged();
							}
						}
						
						/**更新顶部和底部工具栏样式*/
						showEditModeOperitionToolsBar();
					}
			}).setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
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
	 * 多选文件删除操作
	 */
	private void deleteFileMore() {
		try {
			// Deletes every checked entry after confirmation, then clears the selection and
			// re-applies the current filter to rebuild the rows from the shortened full list.
			CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.delete))
				.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
						// The selection is iterated while only m_ListFileModelsFilterAll is
						// changed, so the loop's own list stays untouched until
						// clearFileModelSelected.
						for (FileModel mFileModel : m_ListFileModelSelected) {
							String strFilePath = mFileModel.getFilePath();
							if(GCFileUtils.isFileExist(strFilePath)){
								if(mFileModel.isFile()){
									GCFileUtils.deleteFile(strFilePath);
								}else{
									GCFileUtils.deleteDir(strFilePath);
								}
							}
							AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);
							
							for (int i = m_ListFileModelsFilterAll.size() - 1;i >= 0; i--) {
								String strFilePathTemp = m_ListFileModelsFilterAll.get(i).getFilePath();
								if(strFilePath.equalsIgnoreCase(strFilePathTemp)){
									m_ListFileModelsFilterAll.remove(i);
								}
							}
						}
						/**清空勾选的多选任务*/
						clearFileModelSelected();
						/**更新顶部和底部工具栏样式*/
						showEditModeOperitionToolsBar();
						// Re-filtering replaces the adapter data, so the deleted rows disappear
						// without a rescan of the folder.
						filterFileModelsShow(strSelectFilter);
					}
			}).setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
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
	 * 多选文件操作-上传
	 */
	private void uploadFileMore() {
		try {
			// Paths go to the upload screen in selection order; it is started without a result, so
			// the list is not refreshed on return.
			List<String> filePathListSources = new ArrayList<String>();
			for (FileModel mFileModel : m_ListFileModelSelected) {
				filePathListSources.add(mFileModel.getFilePath());
			}
			Intent mIntent = new Intent(mContext, FileUploadActivity.class);
			mIntent.putExtra("fileOperateType", "upload");
			mIntent.putExtra("filePathArray", filePathListSources.toArray(new String[filePathListSources.size()]));
			startActivity(mIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 多选文件操作-多选移动（复制）
	 */
	private void moveOrcopyFileMore(String fileOperateType) {
		try {
			// fileOperateType is "move" or "copy" from the bottom bar; request code 112 reloads
			// and clears the selection on RESULT_OK.
			List<String> filePathListSources = new ArrayList<String>();
			for (FileModel mFileModel : m_ListFileModelSelected) {
				filePathListSources.add(mFileModel.getFilePath());
			}
			Intent mIntent = new Intent(mContext, FileMoveActivity.class);
			mIntent.putExtra("fileOperateType", fileOperateType);
			mIntent.putExtra("filePathArray", filePathListSources.toArray(new String[filePathListSources.size()]));
			mIntent.putExtra("folderPath", "");
			startActivityForResult(mIntent, 112);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载离线文件列表数据
	 */
	private void getLocalFileModels(boolean showProgress,String strFilePath) {
		// Starts a rescan of the current root; the result arrives as message 100 on
		// handlerFragmentChild. The strFilePath argument only reaches loadFilePathData, and the
		// folder to scan comes from boolConflictState.
		try {
			if(showProgress){
				showDataLoadingProgress();
			}
			// The path strip is refreshed at once from boolConflictState, before the scan
			// finishes.
			loadFilePathData(new File(strFilePath));
			
			// The folder walk runs off the calling thread; only the finished list is handed back
			// through the handler.
			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					/**冲突状态下加载冲突文件夹数据*/
					String strFolderPath=FOLDERDOWNLOAD_PATH;
					// boolConflictState is read when the task runs, not when it was queued.
					if(boolConflictState){
						strFolderPath=FOLDERCONFLICT_PATH;
					}
					
					List<FileModel> ListFileModels = new ArrayList<FileModel>();
					GCFileUtils.getFileModelListALL(new File(strFolderPath),ListFileModels);
					
					if(!boolConflictState){//首位添加冲突文件夹
						ListFileModels.add(0,GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));
					}
					
					// The new list goes to the handler instead of touching views or adapter from
					// the worker thread.
					Message msgMessage = handlerFragmentChild.obtainMessage();
					msgMessage.what = 100;
					msgMessage.obj = ListFileModels;
					handlerFragmentChild.sendMessage(msgMessage);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// Only exceptions raised on the calling thread land here; the handler then hides the
			// progress so it cannot stay on screen.
			Message msgMessage = handlerFragmentChild.obtainMessage();
			msgMessage.what = 400;
			handlerFragmentChild.sendMessage(msgMessage);
		}
	}
	
	/**
	 * 进度栏展示
	 */
	private void showDataLoadingProgress() {
		try {
			// The dialog is created on first use and reused on later loads.
			if(mCustomDialogLoading==null)
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).
						setTitle("").
						setCancelable(true).
						create();
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 进度栏隐藏
	 */
	private void hideDataLoadingProgress() {
		try {
			if(mCustomDialogLoading!=null){
				mCustomDialogLoading.dismiss();
			}
			// Only the refresh layout for the current mode is stopped; the other is hidden anyway.
			if(isGridView){
				if(swipeRefreshLayoutGrid!=null){
					swipeRefreshLayoutGrid.setRefreshing(false);
				}
			}else{
				if(swipeRefreshLayoutList!=null){
					swipeRefreshLayoutList.setRefreshing(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 新建文件夹对话框
	 */
	private void showDialogFolderAdd() {
		try {
			// Refuses and shows a toast when folder operations are not allowed on strCurrectPath.
			if(!GCFileUtils.getFilePermissionFolderOperation(strCurrectPath)){
				GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
				return;
			}
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add))
				.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
						String folderName = builder.getEditText().getText().toString().trim();
						if(TextUtils.isEmpty(folderName)){
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
							return;
						}
						// The new folder goes directly under strCurrectPath; after a successful
						// create the list is rescanned.
						String strFolderPathNew = strCurrectPath + File.separator + folderName;
						if(GCFileUtils.isFileExist(strFolderPathNew)){
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
							return;
						}
						if(GCFileUtils.createDir(strFolderPathNew)){
							getLocalFileModels(false,strCurrectPath);
						}else{
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
						}
						// Reached after a create attempt whether it worked or not, while empty or
						// existing names return early and keep the dialog open.
						dialog.dismiss();
					}
			}).setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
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
	 * 显示长按功能菜单
	 */
	private int []intOperationMenus=null;
	/**
	 * Picks the menu set from three tests in order: directory, a path under the conflict area,
	 * then favorite or not, with a ZIP variant of each file menu that adds unpacking.
	 */
	private void showDialogOperatioMenus_Share(int position) {
		final FileModel m_FileModel = m_ListFileModels.get(position);
		if(m_FileModel.isDir()){
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		}else if(ApplicationStone.getInstance().checkConflictFilePath(m_FileModel.getFilePath())){
			if(ApplicationStone.getInstance().checkFavoriteFile(m_FileModel.getFilePath())){
				intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
				if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_FileModel.getFileName()) && !m_FileModel.isDir()){
					intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
				}
			}else{
				intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
				if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_FileModel.getFileName()) && !m_FileModel.isDir()){
					intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
				}
			}
		}else{
			if(ApplicationStone.getInstance().checkFavoriteFile(m_FileModel.getFilePath())){
				intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
				if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_FileModel.getFileName()) && !m_FileModel.isDir()){
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
				}
			}else{
				intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
				if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_FileModel.getFileName()) && !m_FileModel.isDir()){
					intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
				}
			}
		}
		
		// The DWG flag is computed from the file type and passed to the menu dialog with the
		// chosen set.
		boolean isSupportDWG=ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(position).getFileType());
		m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity,intOperationMenus,isSupportDWG,new CustomDialogOperationMenus_Share.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int menuTitle, long id, int menuTitleInt) {
				// Cases switch on the menu item's string resource id; most actions read the row
				// again by position when chosen, while share uses the model captured when the menu
				// opened.
				switch (menuTitleInt) {
				case R.string.move:
					//移动
					moveOrcopyFile(m_ListFileModels.get(position),"move");
					break;
				case R.string.copy:
					//复制
					moveOrcopyFile(m_ListFileModels.get(position),"copy");
					break;
				case R.string.rename:
					//重命名
					renameFile(position);
					break;
				case R.string.share:
				case R.string.note_local_share_local:
					String textShareTitle = mContext.getResources().getString(R.string.share_dwg);
					// Both share entries send the single file path to the system share sheet with
					// the same title.
					new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), m_FileModel.getFilePath(),textShareTitle);
					break;
				case R.string.note_local_share_all:
					getHoldingActivity().showShareDialog(m_ListFileModels.get(position));//分享文件
					break;
				case R.string.file_unpack:
					GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",m_ListFileModels.get(position).getFilePath(),true);//解压文件
					break;
				case R.string.delete:
					//删除
					deleteFile(position);
					break;
				case R.string.favorite:
				case R.string.unfavorite:
					//收藏、取消收藏
					favoriteFile(m_ListFileModels.get(position));
					break;
				case R.string.upload:
					//上传
					uploadFile(m_ListFileModels.get(position));
					break;
				case R.string.detail:
					//详细
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailFile(position);
					break;
				case R.string.cancel:
					//取消
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					break;
				}
			}
		});
		m_CustomDialogOperationMenus_Share.showXPopup(mActivity,m_CustomDialogOperationMenus_Share);
	}
	
	/**
	 * 条目图标点击事件
	 */
	private final View.OnClickListener ListItemClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Only the detail icon carries the position tag set in HelperHolderView; other ids are
			// ignored.
			int id=view.getId();
			if(id == R.id.imageViewFileDetail){
				int position=Integer.valueOf(view.getTag().toString());
				detailFile(position);
			}
		}
	};
	
	/**
	 * 前往文件上传界面
	 */
	private void uploadFile(FileModel fileModel) {
		// Same upload screen as the batch upload, but with a one-path array.
		List<String> filePathListSources = new ArrayList<String>();
		filePathListSources.add(fileModel.getFilePath());
		Intent mIntent = new Intent(mContext, FileUploadActivity.class);
		mIntent.putExtra("fileOperateType", "upload");
		mIntent.putExtra("filePathArray",filePathListSources.toArray(new String[filePathListSources.size()]));
		startActivity(mIntent);
	}
	
	/**
	 * 点击管理按钮后列表刷新
	 */
	private void showEditMode() {
		try {
			// In edit mode long press is detached and the filter and path bars are hidden; leaving
			// edit mode puts them back and clears any selection. The mode is also saved to shared
			// preferences.
			if(boolEditMode){
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			}else{
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
				
				/**清空全选和勾选的多选任务*/
				checkBoxSelectAll.setChecked(false);
				// Leaving edit mode drops every checked file so the next entry into edit mode
				// starts empty.
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			// Rebinds every row so checkboxes and detail icons switch with the mode; this call
			// needs setDataAdapter to have run.
			mQuickAdapter.notifyDataSetChanged();
			getHoldingActivity().showEditMode();//底部管理模块显示
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 不同状态下底部工具栏显示
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			// The bottom bar shows only in edit mode with at least one checked file; upload and
			// move with their spacers show only in conflict state, and copy and delete are not
			// changed here.
			if(boolEditMode){
				if(m_ListFileModelSelected==null || m_ListFileModelSelected.size()<=0){
					viewOperationToolBarBottom.setVisibility(View.GONE);
					return;
				}
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);

				boolean boolContainFolder=false;//是否包含文件夹
				for (FileModel mFileModel : m_ListFileModelSelected) {
					if(mFileModel.isDir()){
						boolContainFolder=true;
						break;
					}
				}
				/**冲突状态下显示上传和移动按钮*/
				if(boolConflictState){
					// Conflict files can be uploaded or moved out, which the bottom bar offers
					// only here.
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
				}else{
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
				}
				return;
			}
			viewOperationToolBarBottom.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 页面返回结果处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The search result is handled before and apart from the result code check, so a rescan
		// happens even when search returns canceled.
		switch (requestCode) {
		case 123:
			/**检索功能返回数据后，需要及时刷新界面*/
			getLocalFileModels(false,"");
			break;
		}
		// Detail and move or copy returns rescan only on RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 109:
				/**文件详情界面返回*/
				getLocalFileModels(false,"");
				break;
			case 112:
				/**移动文件跳转返回*/
				(isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
				// Reload with progress and drop the selection, since moved or copied paths may no
				// longer match the rows.
				getLocalFileModels(true,"");
				clearFileModelSelected();
			break;
			}
		}
	}
	
	/**
	 * 文件筛选显示框
	 */
	private String strSelectFilter="";
	private String strSelectSort="";
	/**
	 * Sort key passed to GCFileUtils.sortFileModelList: "fileDate", "fileName", "fileSize" or
	 * "fileType".
	 */
	private String strSortValue="fileDate";
	/**
	 * Starts false, so the first listing is sorted with boolSortAsc false by date, and each sort
	 * pick flips it.
	 */
	private boolean boolSortAsc=false;
	/**
	 * One popup serves both filter and sort; the callback tells them apart by the id of the anchor
	 * view it was opened from.
	 */
	private void showPopupWindowFilterAndSort(View v,List<String> dataLists,String strSelectValue) {
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, dataLists,strSelectValue,1,boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View v,String strItemShow) {
				// The filter keeps the shown label as the filter value, and filterFileModelsShow
				// compares it with each file type.
				if(v.getId()==R.id.textViewFileFilter){
					strSelectFilter=strItemShow;
					textViewFileFilter.setText(strItemShow);
					filterFileModelsShow(strItemShow);
				}else if(v.getId()==R.id.textViewFileSort){
					strSelectSort=strItemShow;
					textViewFileSort.setText(strItemShow);
					if(strItemShow.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
						// Each sort choice flips the direction, even when a different key is
						// picked: from date descending, choosing name gives name ascending.
						boolSortAsc=!boolSortAsc;
						strSortValue="fileDate";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					}else if(strItemShow.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
						boolSortAsc=!boolSortAsc;
						strSortValue="fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					}else if(strItemShow.equalsIgnoreCase(mContext.getString(R.string.sort_size))){
						boolSortAsc=!boolSortAsc;
						strSortValue="fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					}else if(strItemShow.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
						boolSortAsc=!boolSortAsc;
						strSortValue="fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					
					// The arrow is set after any choice, so it follows boolSortAsc even when the
					// label matched none of the four keys.
					if(boolSortAsc){
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single,0);
					}else{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single,0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}
	
	/**
	 * 文件筛选(文件夹始终保留)
	 * @param filterType 筛选的文件类型
	 */
	private void filterFileModelsShow(String filterType) {
		try {
			List<FileModel> modelListTemp = new ArrayList<>();
			// An empty filter or the all label shows the full list itself; any other value builds
			// a new list of all directories plus files whose type matches, ignoring case.
			if (!TextUtils.isEmpty(filterType) && !filterType.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				for (FileModel mFileModel : m_ListFileModelsFilterAll) {
					// Directories always pass, so the conflict-folder entry stays visible under
					// every filter. With filter "dwg", a.DWG is kept and b.pdf is dropped.
					if(mFileModel.isDir()){
						modelListTemp.add(mFileModel);
					}else{
						String strFileType=mFileModel.getFileType();
						if(strFileType.equalsIgnoreCase(filterType)){
							modelListTemp.add(mFileModel);
						}
					}
				}
				// After this, m_ListFileModels is a different list from m_ListFileModelsFilterAll,
				// which deleteFile checks before removing a row.
				m_ListFileModels = modelListTemp;
			}else{
				m_ListFileModels = m_ListFileModelsFilterAll;
			}
			if(m_ListFileModels==null){
				m_ListFileModels = new ArrayList<>();
			}
			// Needs mQuickAdapter; if it is null the exception is caught and the rows stay as they
			// were.
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 文件排序(不包含冲突文件夹)
	 */
	private void sortFileModelsShow() {
		// Keeps the conflict-folder entry out of the sort when not in conflict state. It is taken
		// off the head of m_ListFileModelsFilterAll, the list is sorted, and a fresh entry is put
		// back at index 0. The filter is then applied again, so the shown rows follow the sort.
		try {
			// Only a directory at index 0 is taken off, so a list whose first entry is a file is
			// left whole.
			if(!boolConflictState){
				if(m_ListFileModelsFilterAll!=null && m_ListFileModelsFilterAll.size()>0 && m_ListFileModelsFilterAll.get(0).isDir()){
					m_ListFileModelsFilterAll.remove(0);//移除首位冲突文件夹
				}
			}
			
			// The full list is sorted in place by the current key and direction; when no filter is
			// active m_ListFileModels is that same list.
			GCFileUtils.sortFileModelList(m_ListFileModelsFilterAll,strSortValue,boolSortAsc);
			
			if(!boolConflictState){
				// A new conflict-folder model is built from the path rather than reusing the
				// removed one.
				m_ListFileModelsFilterAll.add(0,GCFileUtils.getFileModel(FOLDERCONFLICT_PATH));//首位添加冲突文件夹
			}
			// Filtering again rebuilds the shown rows from the sorted full list, so the sort order
			// reaches the screen even when a filter is active.
			filterFileModelsShow(strSelectFilter);
			
			if(m_ListFileModels==null){
				m_ListFileModels = new ArrayList<>();
			}
			mQuickAdapter.replaceAll(m_ListFileModels);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both values are read back but not stored in any field.
		if (getArguments() != null) {
			String param1 = (String) getArguments().getSerializable("param1");
			getArguments().getInt("param2");
		}
	}
}
