/*
 * Shows one WebDAV folder at a time as a list or grid with a breadcrumb path, and runs download,
 * upload, sync, move, rename, delete and folder creation against the server. Navigation is a stack
 * in currentParentIds whose index 0 is the folder on screen. getWebDAVModel fetches that folder
 * through NetdiskWebDAVUtils, or reads the cached listing when offline; the reply lands in
 * handlerFragmentChild, which caches it and calls formatWebDAVData. That method turns raw
 * WebDAVFileModel entries into FileModel_NetworkDisk rows with a sync state, which
 * filterFileModelsShow and sortFileModelsShow then narrow and order into the adapter. Batch sync
 * and delete advance one file per handler reply, and edit mode and selection are mirrored to the
 * FragmentTab1 found by tag.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailWebDAVActivity;
import com.stone.app.ui.activity.FileSearchWebDAVActivity;
import com.stone.app.ui.activity.FileUploadWebDAVActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTabWebDAV_0 extends BaseFragment {

	private Context mContext;
	private View viewOperationToolBarTop, viewOperationToolBarBottom;
	private TextView textViewSelectCount;
	private TextView textViewFileFilter, textViewFileSort;
	private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	private CheckBox checkBoxSelectAll;
	private boolean isGridView = false;
	/**
	 * Raw entries of the current folder as last received from the server or the offline cache;
	 * formatWebDAVData rebuilds every display row from this list, so it must always describe the
	 * folder at currentParentIds.get(0).
	 */
	private List<WebDAVFileModel> m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
	/**
	 * Rows currently on screen after filtering and sorting. The adapter is built from it, and
	 * every position-based lookup in the click, long-click and state-icon listeners indexes into
	 * it, so its order must match the adapter's. It stays null until the first rebuild, and
	 * several methods replace a null with an empty list.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Files chosen in edit mode, matched by file id ignoring case. Row clicks and select-all never
	 * add folders, and batch sync, move and delete read this list directly.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
	/**
	 * Unfiltered rows of the latest listing; filterFileModelsShow derives the visible list from
	 * it, and the new-folder dialog checks for a duplicate name against it.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	private boolean boolEditMode = false;
	/**
	 * Navigation stack of server paths: index 0 is the open folder and the last entry is the root
	 * key "" seeded by loadWebDAVInfo. Every refresh reads get(0), so the stack must hold at least
	 * one entry.
	 */
	private List<String> currentParentIds = new ArrayList<String>();
	/**
	 * Label for each path pushed on the stack, used for the breadcrumb and the display path sent
	 * to the search and detail screens. Entries are added when a folder is opened and are not
	 * removed when it is popped.
	 */
	private final Map<String, String> currentParentName = new HashMap<String, String>();
	private String strNetworkDiskName;
	/**
	 * Both folders are derived from the WebDAV user id in loadWebDAVInfo; the conflict folder
	 * receives renamed local copies when syncFileTask meets state 4.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	/**
	 * Cached login flag, refreshed in loadWebDAVInfo and on the login event in onReceiveEvent;
	 * while false, getWebDAVModel opens the login screen instead of fetching.
	 */
	private boolean boolLoggedIn;

	private RecyclerView mRecyclerView;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

	/**
	 * One-shot switch: when false, the next getWebDAVModel skips the loading dialog, then resets
	 * it to true. Handler case 130 clears it while a sync run is in progress.
	 */
	private boolean mIsShowLoadingDialog = true;

	/**
	 * Set when the user taps cancel on the loading dialog and reset each time the dialog is shown.
	 */
	private boolean boolCancelLoading = false;
	private CustomDialogProgressLoading mCustomDialogLoading;
	/**
	 * Counts how often the fragment became hidden; setUserVisibleHint refreshes on becoming
	 * visible only once this exceeds 1.
	 */
	private int intOnResumeCount = 0;

	/**
	 * Stores both arguments as serializables; the int is boxed, which is why onCreate can read it
	 * back with getInt.
	 */
	public static FragmentTabWebDAV_0 newInstance(String param1, int param2) {
		FragmentTabWebDAV_0 fragment = new FragmentTabWebDAV_0();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive_0;
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String param1 = (String) getArguments().getSerializable("param1");
			int param2 = getArguments().getInt("param2");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * mContext must be set first, because initView and initFilePathView use it for strings, layout
	 * managers and adapters.
	 */
	@Override
	protected void initViewFragment(View mRootView, Bundle mSavedInstanceState) {
		mContext = getHoldingActivity();
		initView(mRootView);
		initFilePathView(mRootView);
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	/**
	 * Order matters: setDataAdapter creates mQuickAdapter, which showEditMode notifies and which
	 * filter and sort push rows into. loadWebDAVInfo runs last because it may rebuild the rows
	 * synchronously from the cached listing.
	 */
	@Override
	protected void initDataFragment(View mRootView) {
		setDataAdapter();
		showEditMode();
		loadFilePathData();
		loadWebDAVInfo();
	}

	/**
	 * Handles three event codes and ignores the rest: one rebuilds rows from the current raw
	 * listing when its Boolean payload is true, one re-applies the activity's screen handling to
	 * the grid, and one re-reads the login flag and, when logged in, refetches the open folder.
	 */
	@Override
	protected void onReceiveEvent(EventBusData data) {
		int code = data.getCode();
		if (code == 1118481) {
			if ((Boolean) data.getData()) {
				formatWebDAVData();
			}
		} else if (code == 2236962) {
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
		} else if (code == 7829375) {
			boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
			if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
				// Relies on loadWebDAVInfo having seeded the root entry; on an empty stack get(0)
				// throws.
				getWebDAVModel(currentParentIds.get(0));
			}
		}
	}

	/**
	 * Binds the toolbars, filter and sort labels, list, grid and pull-to-refresh views and
	 * attaches their listeners. Any exception, such as a missing view, is logged and leaves the
	 * fields after it unset.
	 */
	private void initView(View view) {
		try {
			viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The checkbox's state after the click decides: checked replaces the selection
					// with every non-folder row of the visible list, unchecked empties it.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);
			imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});
			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Each stack entry is prepended, and the stack runs from the current folder to
					// the root, so the path reads root first. Example: stack ["/a/b", "/a", ""]
					// with labels "b", "a", "R" yields "b/", then "a/b/", then "R/a/b/".
					String showPath = "";
					for (String key : currentParentIds) {
						showPath = currentParentName.get(key) + "/" + showPath;
					}
					Intent intent = new Intent(mContext, FileSearchWebDAVActivity.class);
					intent.putExtra("File_search_root", currentParentIds.get(0));
					intent.putExtra("file_search_show_path", showPath);
					// Request code 122 makes onActivityResult refetch the open folder whatever the
					// result code is.
					startActivityForResult(intent, 122);
				}
			});
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flipping the mode rebuilds the adapter for the other layout from the current
					// visible list; the selection list itself is left untouched.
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
			// The sort label starts at time, and the arrow follows boolSortAsc, which starts
			// false, so the descending icon shows first; strSortValue defaults to "fileDate" to
			// match.
			strSelectSort = mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if (boolSortAsc) {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
			} else {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
			}
			appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled; the scroll listener below and showEditMode turn it
			// on.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutList.setRefreshing(true);
					// Refetches the folder on top of the stack; the spinner is stopped again in
					// hideDataLoadingProgress or at the start of formatWebDAVData.
					getWebDAVModel(currentParentIds.get(0));
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Allows the pull gesture only when the first row is at the top and edit mode
					// is off, so a downward swipe mid-list scrolls instead of refreshing.
					swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
				}
			});
			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getWebDAVModel(currentParentIds.get(0));
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows only the container for the current mode and sets the toggle icon to the other mode.
	 * Each call creates a fresh adapter, so mQuickAdapter always refers to the one attached to the
	 * visible view.
	 */
	private void setDataAdapter() {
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
	 * Row taps. The bounds check drops taps on positions the current list no longer has. In edit
	 * mode folders are ignored and files toggle their selection. Otherwise a folder is pushed and
	 * loaded, and a file acts by its state: 0 downloads and opens it, 1 or 2 open the local copy,
	 * 3 and 4 ask to sync with different messages.
	 */
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
					return;
				}
				if (boolEditMode) {
					if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
						return;
					}
					if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
						removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
					} else {
						addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
					}
				} else {
					boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
					boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
					int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
					String fileId_webdav = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
					String filePath = m_ListFileModel_NetworkDisks.get(position).getFileName();
					if (isDir) {
						// Skips the push when the tapped path already equals the open folder, so
						// the top of the stack is not repeated.
						if (!currentParentIds.get(0).equalsIgnoreCase(fileId_webdav)) {
							currentParentIds.add(0, fileId_webdav);
							currentParentName.put(fileId_webdav, filePath);
						}
						getWebDAVModel(currentParentIds.get(0));
					} else {
						switch (fileState) {
							case 0:
								showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
								break;
							case 1:
							case 2:
								// Passes the file id; showDialogState2 resolves the cached local
								// path from it.
								showDialogState2(true, fileId);
								break;
							case 3:
								showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
								break;
							case 4:
								showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
								break;
						}
					}
				}
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Opens the per-file menu only outside edit mode, for a valid position, and when the network
	 * check passes. Returning true in every case consumes the long press, so no ordinary click
	 * follows.
	 */
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size() && getHoldingActivity().checkNetworkAvailable(true)) {
				showDialogOperatioMenus_Share(position);
			}
			return true;
		}
	};

	/**
	 * Builds the horizontal breadcrumb. Position 0 shows its own entry in black, position 1 always
	 * shows the WebDAV label whatever its entry holds, and later positions show the file-name part
	 * of their entry. The last of these uses the black-to-blue selector and the others
	 * blue-to-gray.
	 */
	private void initFilePathView(View view) {
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(layoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, item);
						helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_black_title);
					} else if (helper.getPosition() == 1) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_webdav));
						helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_blue);
					} else {
						String file_name = GCFileUtils.getFileName(item);
						helper.setText(R.id.textViewValue, file_name);
						if (helper.getPosition() == (listFilePathShow.size() - 1)) {
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
						} else {
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
						}
					}
					// Only the first crumb gets the folder icon on the left; every crumb gets the
					// arrow on the right.
					if (helper.getLayoutPosition() == 0) {
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
					} else {
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Crumb 0 leaves the WebDAV browser. Other crumbs pop the stack down to that
					// depth. Example: stack ["/a/b", "/a", ""] shows crumbs [choose, root, a, b];
					// tapping position 1 pops 3 - 1 = 2 entries, leaving [""], and tapping
					// position 3 pops none and just refetches.
					if (position == 0) {
						backToNetdiskMain();
					} else {
						int popCount = currentParentIds.size() - position;
						for (; popCount > 0; --popCount) {
							currentParentIds.remove(0);
						}
						getWebDAVModel(currentParentIds.get(0));
					}
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					return true;
				}
			});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				// Raises the application-wide child-touch flag on ACTION_DOWN and clears it on
				// ACTION_UP; returning false lets the touch continue to normal handling.
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent me) {
					switch (me.getAction()) {
						case MotionEvent.ACTION_DOWN:
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch=" + (ApplicationStone.getInstance().onChildViewTouchScoll));
							break;
						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch=" + (ApplicationStone.getInstance().onChildViewTouchScoll));
							break;
						case MotionEvent.ACTION_UP:
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch=" + (ApplicationStone.getInstance().onChildViewTouchScoll));
							break;
					}
					return false;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
			view.findViewById(R.id.imageViewFolderIcon).setVisibility(View.GONE);
			view.findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Pops one level unless the stack is down to the root entry, where only a
					// toast is shown.
					if (currentParentIds.size() > 1) {
						currentParentIds.remove(0);
						getWebDAVModel(currentParentIds.get(0));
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
	 * Breadcrumb entries: the choose label first, then the labels of the stack from root to
	 * current folder.
	 */
	private List<String> listFilePathShow = new ArrayList<String>();

	/**
	 * Rebuilds the breadcrumb from the stack by prepending each label, which reverses it to
	 * root-first, then prepends the choose label and scrolls to the end so the current folder is
	 * visible. Example: stack ["/a", ""] gives ["a"], then [root, "a"], then [choose, root, "a"].
	 */
	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<String>();
			}
			listFilePathShow.clear();
			for (String key : currentParentIds) {
				listFilePathShow.add(0, currentParentName.get(key));
			}
			listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands control back to the FragmentTab1 found by tag by sending message 12 to its handler; if
	 * that fragment is absent nothing happens.
	 */
	private void backToNetdiskMain() {
		try {
			FragmentTab1 fragmeng = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
			if (fragmeng != null) {
				fragmeng.handlerFragmentTab1.sendEmptyMessage(12);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends without a duplicate check; the row-click path calls checkFileModelSelected first.
	 * Does nothing until the adapter exists.
	 */
	private void addFileModelSelected(FileModel_NetworkDisk mFileModelSelected) {
		if (mQuickAdapter != null) {
			m_ListFileModel_NetworkDisksSelected.add(mFileModelSelected);
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Removes the first entry found scanning from the end whose file id equals the given one
	 * ignoring case, then redraws the rows and the selection state.
	 */
	private void removeFileModelSelected(FileModel_NetworkDisk mFileModelSelected) {
		if (mQuickAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null && mFileModelSelected != null) {
				for (int index = m_ListFileModel_NetworkDisksSelected.size() - 1; index >= 0; --index) {
					if (mFileModelSelected.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(index).getFileId())) {
						m_ListFileModel_NetworkDisksSelected.remove(index);
						break;
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Re-derives everything shown about the selection: the select-all box, the count text, the
	 * bottom toolbar, and the same state passed to FragmentTab1. Null lists are replaced with
	 * empty ones so the counts below work.
	 */
	private void refreshFileModelSelected() {
		if (m_ListFileModel_NetworkDisks == null) {
			m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		}
		if (m_ListFileModel_NetworkDisksSelected == null) {
			m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
		}
		// Checked when at least one item is selected and the selection covers every listed item
		// except folders. Example: 10 visible rows with 3 folders need 7 selected.
		int intShownFileCount = 0;
		for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisks) {
			if (!mFileModel.isDir()) {
				intShownFileCount++;
			}
		}
		checkBoxSelectAll.setChecked(m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0 && intShownFileCount <= m_ListFileModel_NetworkDisksSelected.size());
		// Shows the selection size in parentheses, for example "(3)".
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		showEditModeOperitionToolsBar();
		// Mirrors the select-all state and count to the FragmentTab1 found by tag.
		FragmentTab1 fragment = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
		if (fragment != null) {
			fragment.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
		}
	}

	/**
	 * Linear scan comparing file ids ignoring case; returns false for a null list or model.
	 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk mFileModelSelected) {
		boolean boolSelected = false;
		if (m_ListFileModel_NetworkDisksSelected == null || mFileModelSelected == null) {
			return boolSelected;
		}
		for (FileModel_NetworkDisk mFileNetworkDisk : m_ListFileModel_NetworkDisksSelected) {
			if (mFileModelSelected.getFileId().equalsIgnoreCase(mFileNetworkDisk.getFileId())) {
				boolSelected = true;
				break;
			}
		}
		return boolSelected;
	}

	/**
	 * Clears the selection before adding, so repeated select-all does not duplicate entries;
	 * folders are skipped. A null list leaves the selection unchanged but still refreshes the
	 * views.
	 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> listData) {
		if (mQuickAdapter != null) {
			if (listData != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
				for (FileModel_NetworkDisk mfileModel : listData) {
					if (!mfileModel.isDir()) {
						m_ListFileModel_NetworkDisksSelected.add(mfileModel);
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Empties the selection and refreshes rows and counters; does nothing until the adapter
	 * exists.
	 */
	private void clearFileModelSelected() {
		if (mQuickAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**
	 * Counts hides, and on becoming visible re-applies edit mode and rebuilds rows from the raw
	 * listing, but only when logged in and after more than one hide. Example: first hide sets 1
	 * and the next show does nothing; the second hide sets 2 and the next show refreshes.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (boolLoggedIn && intOnResumeCount > 1) {
				showEditMode();
				formatWebDAVData();
			}
		} else {
			intOnResumeCount++;
		}
		GCLogUtils.d("FragmentTabWebDAV_0", "intOnResumeCount=" + intOnResumeCount);
	}

	/**
	 * Applies boolEditMode to the screen. Entering stores the flag in shared preferences, removes
	 * the long-press menus, disables pull-to-refresh and hides the filter and path bars. Leaving
	 * restores them and empties the selection. Both paths toggle the main footer, redraw the rows
	 * so checkboxes appear or vanish, and tell FragmentTab1. A null adapter throws, which is
	 * caught after the earlier steps have been applied.
	 */
	private void showEditMode() {
		try {
			if (boolEditMode) {
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			} else {
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
			mQuickAdapter.notifyDataSetChanged();
			FragmentTab1 fragment = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
			if (fragment != null) {
				fragment.showEditMode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bottom operation bar shows only in edit mode with a non-empty selection that contains no
	 * folder; every other case hides it.
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			if (boolEditMode) {
				if (m_ListFileModel_NetworkDisksSelected == null || m_ListFileModel_NetworkDisksSelected.size() <= 0) {
					viewOperationToolBarBottom.setVisibility(View.GONE);
					return;
				}
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				boolean boolIsDir = false;
				for (FileModel_NetworkDisk mFileModelSelected : m_ListFileModel_NetworkDisksSelected) {
					if (mFileModelSelected.isDir()) {
						boolIsDir = true;
						break;
					}
				}
				if (boolIsDir) {
					viewOperationToolBarBottom.setVisibility(View.GONE);
				} else {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				}
			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Grid and list use different item layouts but bind rows through the same HelperHolderView.
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
		QuickAdapter<FileModel_NetworkDisk> mAdapter = null;
		if (isGridView) {
			mAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		} else {
			mAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		}
		return mAdapter;
	}

	/**
	 * Binds one row. Checkboxes are visible only for files in edit mode, and in edit mode a
	 * folder's checkbox is INVISIBLE, which keeps its space, rather than hidden. The state icon is
	 * disabled and unclickable in edit mode.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
		try {
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			if (item != null) {
				helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				if (item.isDir()) {
					if (boolEditMode) {
						helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
					} else {
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
				} else {
					helper.setVisible(R.id.checkBoxFileSelect, boolEditMode);
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}
				// The tag holds the row position so ListItemClickListener can find the model; it
				// indexes the visible list, so adapter order and list order must match.
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
				int fileState = item.getFileState();
				boolean boolDownload = item.isDownload();
				int fileIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, fileIcon);
				// In list mode DWG files get a black rounded background and 3D files a 3D one; in
				// grid mode only 3D files get a background. Folders get none in either mode.
				if (!isGridView) {
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !item.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
					} else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
					}
				} else {
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
					}
				}
				// Loads the preview from the local icon file only for downloaded DWG files whose
				// icon path is set, which checkDownloadLocalFile does when it finds a local copy.
				if (boolDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())) {
					getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileIcon, fileIcon);
				}
				// Folders are forced to the folder icon after the generic icon has been set.
				if (item.isDir()) {
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
				}
				// State icon: 0 network, 1 downloaded, 2 and 3 sync, 4 conflict; any other value,
				// such as the -1 given to folders, hides the icon.
				switch (fileState) {
					case 0:
						helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
						break;
					case 1:
						helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
						break;
					case 2:
					case 3:
						helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
						break;
					case 4:
						helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
						break;
					default:
						helper.setVisible(R.id.imageViewFileState, false);
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * State-icon taps, which pass false to the dialogs, unlike row taps. State 0 asks before
	 * downloading, 1 only shows a hint toast, and 2, 3 and 4 ask to sync with a message per state.
	 * State 2 therefore syncs from the icon but opens the local copy from a row tap.
	 */
	private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int mId = view.getId();
			if (mId == R.id.imageViewFileState) {
				// The tag is the Integer position stored in HelperHolderView, read back through
				// its string form.
				int position = Integer.parseInt(view.getTag().toString());
				int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
				switch (fileState) {
					case 0:
						showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
						break;
					case 1:
						showDialogState2(false, fileId);
						break;
					case 2:
						showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
						break;
					case 3:
						showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
						break;
					case 4:
						showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
						break;
				}
			}
		}
	};

	private int intFolderCount = 1;

	private void formatWebDAVData() {
		try {
			// Counts folders in the full listing. The select-all checkbox counts the files of the
			// visible list itself when deciding whether every file is selected.
			intFolderCount = 0;
			// Both spinners stop here, so any path that rebuilds the rows also ends a
			// pull-to-refresh.
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			if (m_ListWebDAVFileInfos == null) {
				m_ListWebDAVFileInfos = new ArrayList<>();
			}
			List<FileModel_NetworkDisk> listFileModel_Local = new ArrayList<FileModel_NetworkDisk>();
			String id = "";
			String name = "";
			String parentId = "";
			String displayPath = "";
			long fileDate_long = 0;
			String fileDate = "";
			long fileSize_long = 0;
			String fileSize = "";
			int fileState = 0;
			String fileType = "";
			boolean fileIsDir = false;
			String filePathLocal = "";
			boolean boolDownload = false;
			for (WebDAVFileModel mWebDAVModel : m_ListWebDAVFileInfos) {
				id = mWebDAVModel.getId();
				name = mWebDAVModel.getName();
				// Files of unsupported types are left out entirely; folders are always kept.
				if (!mWebDAVModel.isDirectory() && !ApplicationStone.getInstance().isSupportFileType_All(name)) {
					continue;
				}
				parentId = mWebDAVModel.getParentPath();
				displayPath = mWebDAVModel.getPath();
				// A null modification date throws here, and the catch then skips the whole
				// rebuild, leaving the previous rows on screen.
				fileDate_long = mWebDAVModel.getModified().getTime();
				fileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate_long);
				fileSize_long = mWebDAVModel.getContentLength();
				fileSize = GCFileUtils.formatFileSize(fileSize_long);
				// Folders get state -1; for files it is replaced just below by the state computed
				// from the id and remote size.
				fileState = mWebDAVModel.isDirectory() ? -1 : 0;
				fileType = GCFileUtils.getFileExtensionNoPoint(name);
				fileIsDir = mWebDAVModel.isDirectory();
				if (!fileIsDir) {
					fileState = NetdiskWebDAVUtils.getWebDAVFileState(id, fileSize_long);
					filePathLocal = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(id);
					// Any state above 0 counts as downloaded. Example: state 1 gives true, state 0
					// gives false.
					boolDownload = fileState > 0 ? true : false;
				} else {
					intFolderCount += 1;
					filePathLocal = "";
					boolDownload = false;
				}
				FileModel_NetworkDisk mFileModel = new FileModel_NetworkDisk();
				mFileModel.setNetdiskType(mContext.getString(R.string.networkdisk_webdav));
				mFileModel.setParentId(parentId);
				mFileModel.setFilePath_network(displayPath);
				mFileModel.setFileId(id);
				mFileModel.setFileName(name);
				mFileModel.setFileIcon("");
				mFileModel.setFilePath(filePathLocal);
				mFileModel.setFileDate(fileDate_long);
				mFileModel.setFileDateShow(fileDate);
				mFileModel.setFileSize(fileSize_long);
				mFileModel.setFileSizeShow(fileSize);
				mFileModel.setFileState(fileState);
				mFileModel.setFileType(fileType);
				mFileModel.setDir(fileIsDir);
				mFileModel.setDownload(boolDownload);
				listFileModel_Local.add(mFileModel);
			}
			getHoldingActivity().loadNetdiskThumbnailPic(listFileModel_Local);
			// Files whose recorded local path is missing may be relinked to a copy in the download
			// folder before the rows are shown.
			m_ListFileModel_NetworkDisks = checkDownloadLocalFile(listFileModel_Local);
			// The unfiltered list and the visible list are the same object here; the current
			// filter then either keeps that or swaps in a narrower list, and the current sort is
			// re-applied.
			m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
			filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each file whose recorded local path does not exist, looks for a copy at the standard
	 * download path. When found, it records size, path and MD5 in the cached model, or stores this
	 * row when none is cached, and derives the DWG preview. It then sets state 2 when the remote
	 * size differs from the local one and 1 otherwise, and marks the row downloaded. Output keeps
	 * input order and length.
	 */
	private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> listData) {
		List<FileModel_NetworkDisk> downloadList = new ArrayList<FileModel_NetworkDisk>();
		int dataSize = listData.size();
		FileModel_NetworkDisk mFileModel;
		String fileId = "";
		for (int index = 0; index < dataSize; ++index) {
			mFileModel = listData.get(index);
			String filePathLocal_old = mFileModel.getFilePath();
			if (!mFileModel.isDir() && !GCFileUtils.isFileExist(filePathLocal_old)) {
				String filePathLocal_new = NetdiskWebDAVUtils.getFileDownloadLocalPath(mFileModel);
				if (GCFileUtils.isFileExist(filePathLocal_new)) {

					long fileSize_old = mFileModel.getFileSize();
					long fileSize_new = GCFileUtils.getFileSize(filePathLocal_new, false);
					GCFileUtils.backupDownloadFiles(filePathLocal_new);
					fileId = mFileModel.getFileId();
					FileModel_NetworkDisk mWebDAVFileModel = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileId);
					if (mWebDAVFileModel != null) {
						mWebDAVFileModel.setFileSize_local(fileSize_new);
						mWebDAVFileModel.setFilePath(filePathLocal_new);
						mWebDAVFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal_new));
						// Updating the cached model keeps its other stored fields; the row itself
						// is cached only when no entry exists for this id.
						NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileId, mWebDAVFileModel);
					} else {
						mFileModel.setFileSize_local(fileSize_new);
						mFileModel.setFilePath(filePathLocal_new);
						mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal_new));
						NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileId, mFileModel);
					}
					String fileIcon = ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel.getFileType()) ? ApplicationStone.getInstance().getJNIDWGFileIcon(filePathLocal_new) : "";
					// Example: a remote size of 1000 bytes against a local size of 1200 gives
					// state 2, and equal sizes give 1.
					int fileState = fileSize_old != fileSize_new ? 2 : 1;
					mFileModel.setFileIcon(fileIcon);
					mFileModel.setFilePath(filePathLocal_new);
					mFileModel.setFileState(fileState);
					mFileModel.setDownload(true);
					downloadList.add(mFileModel);
				} else {
					downloadList.add(mFileModel);
				}
			} else {
				downloadList.add(mFileModel);
			}
		}
		return downloadList;
	}

	/**
	 * Current filter label; empty means no filter, the same as the "all" label.
	 */
	private String strSelectFilter = "";

	/**
	 * An empty filter or the "all" label shows the unfiltered list as is. Any other value keeps
	 * only files whose extension without the dot equals it ignoring case, so folders vanish.
	 * Example: filter "dwg" keeps "plan.DWG" and hides every folder. Callers re-sort afterwards.
	 */
	private void filterFileModelsShow(String fileFilter) {
		try {
			if (TextUtils.isEmpty(fileFilter) || fileFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			} else {
				List<FileModel_NetworkDisk> listData = new ArrayList<FileModel_NetworkDisk>();
				for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksFilterAll) {
					if (!mFileModel.isDir() && mFileModel.getFileType().equalsIgnoreCase(fileFilter)) {
						listData.add(mFileModel);
					}
				}
				m_ListFileModel_NetworkDisks = listData;
			}
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sort state: the label shown, the key passed to the sort helper ("fileDate", "fileName",
	 * "fileSize" or "fileType"), and the direction.
	 */
	private String strSelectSort = "";
	private String strSortValue = "fileDate";
	private boolean boolSortAsc = false;

	/**
	 * Updates the breadcrumb first, even if nothing is fetched. When logged in and online, it
	 * starts an asynchronous listing whose reply reaches handler case 110; offline, it rebuilds
	 * synchronously from the cached listing; when logged out, it opens the login screen. Every
	 * caller passes currentParentIds.get(0).
	 */
	private void getWebDAVModel(String datapath) {
		loadFilePathData();
		try {
			if (boolLoggedIn) {
				if (getHoldingActivity().checkNetworkAvailable(true)) {
					if (mIsShowLoadingDialog) {
						showDataLoadingProgress();
					}
					new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileList(datapath);
					// Resets the one-shot skip so later loads show the dialog again.
					mIsShowLoadingDialog = true;
				} else {
					m_ListWebDAVFileInfos = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(datapath);
					formatWebDAVData();
				}
			} else {
				loginWebDAV();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears any loading UI, then opens the login screen only when the network check passes, with
	 * request code 153.
	 */
	private void loginWebDAV() {
		hideDataLoadingProgress();
		if (!getHoldingActivity().checkNetworkAvailable(true)) {
			return;
		}
		Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		startActivityForResult(intent, 153);
	}

	/**
	 * Receives every reply from the NetdiskWebDAVUtils calls made here, plus messages this class
	 * posts to itself, and applies them to the UI. Batch sync continues from here through
	 * syncFileTask while boolSyncTaskCancelStutas is false, and batch delete through
	 * deleteNetworkFilesTask.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// toggle edit mode
				case 1:
					// Flips the flag, then lets showEditMode update views, selection and
					// FragmentTab1.
					boolEditMode = !boolEditMode;
					showEditMode();
					break;
				// select or clear all
				case 2:
					// The payload is a Boolean: true selects every file of the visible list, false
					// empties the selection.
					if ((Boolean) msg.obj) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
					break;
				// folder listing received
				case 110:
					hideDataLoadingProgress();
					try {
						// Starts from an empty list, so a null payload or a failed cast shows an
						// empty folder rather than the previous one.
						m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
						if (msg.obj != null) {
							m_ListWebDAVFileInfos = (List<WebDAVFileModel>) msg.obj;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Caches the listing under whichever folder is current when the reply arrives,
					// for offline use by getWebDAVModel and loadWebDAVInfo.
					NetdiskWebDAVUtils.setCacheWebDAVDataToLocal(currentParentIds.get(0), m_ListWebDAVFileInfos);
					formatWebDAVData();
					break;
				// upload finished
				case 120:
					// On a non-null result, toasts success and updates the cached model's remote
					// and local size, path and MD5 from the local file. It then continues the sync
					// queue, or refetches the folder when no sync is running.
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							WebDAVFileModel mSyncModel_Child = (WebDAVFileModel) msg.obj;
							if (mSyncModel_Child != null) {
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
								String filePathLocal_new = mSyncModel_Child.getFilePathLocal();
								String fileId = mSyncModel_Child.getId();
								FileModel_NetworkDisk mWebDAVFileModel = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileId);
								if (mWebDAVFileModel != null) {
									long fileSize_new = GCFileUtils.getFileSize(filePathLocal_new, false);
									mWebDAVFileModel.setFileSize(fileSize_new);
									mWebDAVFileModel.setFileSize_local(fileSize_new);
									mWebDAVFileModel.setFilePath(filePathLocal_new);
									mWebDAVFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal_new));
									NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileId, mWebDAVFileModel);
								}
								if (!boolSyncTaskCancelStutas) {
									syncFileTask(false);
								} else {
									getWebDAVModel(currentParentIds.get(0));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// download finished
				case 130:
					// arg1 100 means open the file afterwards, as set by checkDownloadFiles for
					// row taps. During a sync it suppresses the loading dialog for the next folder
					// load and moves to the next queued file. Otherwise it rebuilds the rows from
					// the current raw listing and opens the file or toasts success.
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							FileModel_NetworkDisk mSyncModel = (FileModel_NetworkDisk) msg.obj;
							if (mSyncModel != null) {
								String filePathLocal_new = mSyncModel.getFilePath();
								GCFileUtils.backupDownloadFiles(filePathLocal_new);
								String fileId = mSyncModel.getFileId();
								FileModel_NetworkDisk mWebDAVFileModel = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileId);
								if (mWebDAVFileModel != null) {
									mWebDAVFileModel.setFilePath(filePathLocal_new);
									mWebDAVFileModel.setFileSize_local(GCFileUtils.getFileSize(filePathLocal_new, true));
									mWebDAVFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal_new));
									NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileId, mWebDAVFileModel);
								}
								if (!boolSyncTaskCancelStutas) {
									// Makes the next getWebDAVModel call, such as the one at the
									// end of the queue, skip the loading dialog.
									mIsShowLoadingDialog = false;
									syncFileTask(false);
									if (msg.arg1 == 100) {
										GCFileUtils.openFileByApp(mContext, "netdisk", filePathLocal_new, false);
									}
								} else {
									formatWebDAVData();
									if (msg.arg1 == 100) {
										GCFileUtils.openFileByApp(mContext, "netdisk", filePathLocal_new, false);
									} else {
										GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// sync upload finished
				case 140:
					// Toasts success, sets both remote and local size in the cached model to the
					// local file's size, updates path and MD5, and drops the file's cached
					// thumbnail. The queue continues, or the folder is refetched, even when the
					// payload is null.
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						if (msg.obj != null) {
							FileModel_NetworkDisk mSyncModel = (FileModel_NetworkDisk) msg.obj;
							if (mSyncModel != null) {
								String filePathLocal_new = mSyncModel.getFilePath();
								String fileId = mSyncModel.getFileId();
								FileModel_NetworkDisk mWebDAVFileModel = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileId);
								if (mWebDAVFileModel != null) {
									mWebDAVFileModel.setFileSize(GCFileUtils.getFileSize(filePathLocal_new, false));
									mWebDAVFileModel.setFileSize_local(GCFileUtils.getFileSize(filePathLocal_new, false));
									mWebDAVFileModel.setFilePath(filePathLocal_new);
									mWebDAVFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal_new));
									NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileId, mWebDAVFileModel);
								}
								getHoldingActivity().clearThumbnailPic(filePathLocal_new);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!boolSyncTaskCancelStutas) {
						syncFileTask(false);
					} else {
						getWebDAVModel(currentParentIds.get(0));
					}
					break;
				// one file deleted, continue with the next one
				case 160:
					// Passing null makes the next step rebuild its list from the current
					// selection; with an empty selection that step goes straight to the finish
					// branch.
					try {
						deleteIndex += 1;
						deleteNetworkFilesTask(null);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Both codes end with a success toast and a refetch of the open folder.
				case 170:
				case 180:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getWebDAVModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Only dismisses the loading UI.
				case 777:
					hideDataLoadingProgress();
					break;
				// Logs the payload text and toasts an error; without a payload only the loading UI
				// is cleared.
				case 401:
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							GCLogUtils.e("WebDAV", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// The upload-failure toast and the next sync step both require a non-null payload.
				case 402:
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							GCLogUtils.e("WebDAV", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
							if (!boolSyncTaskCancelStutas) {
								syncFileTask(false);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// As with uploads, the toast and the next sync step require a payload; the 403
				// posted by checkDownloadFiles carries none, so it only clears the loading UI.
				case 403:
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							GCLogUtils.e("WebDAV", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
							if (!boolSyncTaskCancelStutas) {
								syncFileTask(false);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Needs no payload, so the 404 posted by updateWebDAVFiles still lets the sync
				// queue move on.
				case 404:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						if (!boolSyncTaskCancelStutas) {
							syncFileTask(false);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// delete failed, continue with the next one
				case 406:
					// Counts the failed file as done and moves to the next one; the loading dialog
					// stays up.
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						deleteIndex += 1;
						deleteNetworkFilesTask(null);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Error toast only; neither code continues a sync or delete run.
				case 407:
				case 408:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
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
	 * Resets navigation to the root: derives the download and conflict folders from the user id,
	 * seeds the stack with "", labels it, and redraws the breadcrumb. When logged in, it shows the
	 * cached root listing if it has entries and fetches otherwise; when logged out, it opens the
	 * login screen.
	 */
	private void loadWebDAVInfo() {
		strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppWebDAVPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppWebDAVPathConflict(strNetworkDiskName);
		if (currentParentIds == null) {
			currentParentIds = new ArrayList<String>();
		}
		currentParentIds.clear();
		currentParentIds.add(0, "");
		currentParentName.put("", mContext.getString(R.string.networkdisk_webdav));
		loadFilePathData();
		boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
		if (boolLoggedIn) {
			m_ListWebDAVFileInfos = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(currentParentIds.get(0));
			if (m_ListWebDAVFileInfos != null && m_ListWebDAVFileInfos.size() > 0) {
				formatWebDAVData();
			} else {
				getWebDAVModel(currentParentIds.get(0));
			}
		} else {
			loginWebDAV();
		}
	}

	/**
	 * Builds the same root-first display path as the search button and opens the detail screen
	 * with request code 109; an OK result refetches the folder.
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
		String showPath = "";
		for (String key : currentParentIds) {
			showPath = currentParentName.get(key) + "/" + showPath;
		}
		Intent intent = new Intent(mContext, FileDetailWebDAVActivity.class);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", showPath);
		intent.putExtra("extra_file_netdisk_model", fileModel);
		startActivityForResult(intent, 109);
	}

	/**
	 * Lazily creates one non-cancelable dialog and reuses it. Its cancel button hides the UI and
	 * stops the sync queue, but the pending server call is not aborted: its reply still reaches
	 * the handler, where the stopped flag turns it into a folder refresh instead of the next
	 * queued file.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						hideDataLoadingProgress();
						boolCancelLoading = true;
						boolSyncTaskCancelStutas = true;
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses the dialog and stops only the spinner of the visible layout; null checks cover
	 * calls before initView has run.
	 */
	private void hideDataLoadingProgress() {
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

	/**
	 * Request 122 refetches whatever the result. After that, only RESULT_OK (-1) continues: 109
	 * refetches, and 121 refetches and empties the selection.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 122) {
			getWebDAVModel(currentParentIds.get(0));
		}
		if (resultCode != -1) {
			return;
		}
		switch (requestCode) {
			case 109:
				getWebDAVModel(currentParentIds.get(0));
				break;
			case 121:
				getWebDAVModel(currentParentIds.get(0));
				clearFileModelSelected();
				break;
			default:
				break;
		}
	}

	/**
	 * Caches the row by file id before the download starts, so handler case 130 can find and
	 * update it; the flag is passed through unchanged.
	 */
	private void downloadWebDAVFiles(boolean isThumbnail, FileModel_NetworkDisk mFileModel) {
		try {
			showDataLoadingProgress();
			if (isThumbnail) {
				NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(mFileModel.getFileId(), mFileModel);
				new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel, true);
			} else {
				NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(mFileModel.getFileId(), mFileModel);
				new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when no sync run is active, either because none started or because it finished or was
	 * cancelled. syncNetworkFiles clears it, and the end of the queue or the dialog's cancel
	 * button sets it; handler cases read it to choose between the next file and a refresh.
	 */
	private boolean boolSyncTaskCancelStutas = true;

	/**
	 * Queues the given row, or a copy of the current selection when it is null, marks a run active
	 * and starts it.
	 */
	private void syncNetworkFiles(boolean isThumbnail, FileModel_NetworkDisk fileModel) {
		syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if (fileModel == null) {
			for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(mFileModel);
			}
		} else {
			syncListFileModel_NetworkDisks.add(fileModel);
		}
		boolSyncTaskCancelStutas = false;
		syncFileTask(isThumbnail);
	}

	/**
	 * Files still to sync, taken from the head one per step.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

	/**
	 * Removes the head before dispatching, so a re-entrant call moves on. State 0 downloads,
	 * reusing a local copy if one exists; 1 is already in sync, so the next file starts at once; 2
	 * uploads local changes; 3 downloads the newer server copy; 4 sets the local copy aside and
	 * downloads. The caller's flag reaches only the first file, since handler replies call with
	 * false. An empty queue ends the run and refetches.
	 */
	private void syncFileTask(boolean isThumbnail) {
		if (boolSyncTaskCancelStutas) {
			return;
		}
		if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
			FileModel_NetworkDisk mSyncModel = syncListFileModel_NetworkDisks.get(0);
			int fileState = mSyncModel.getFileState();
			String strFilePath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(mSyncModel.getFileId());
			syncListFileModel_NetworkDisks.remove(0);
			switch (fileState) {
				case 0:
					checkDownloadFiles(isThumbnail, mSyncModel);
					break;
				case 1:
					syncFileTask(false);
					break;
				case 2:
					updateWebDAVFiles(mSyncModel);
					break;
				case 3:
					downloadWebDAVFiles(isThumbnail, mSyncModel);
					break;
				case 4:
					// keep the conflicting local copy in the conflict folder, then download again
					String strExtension = GCFileUtils.getFileExtensionPoint(strFilePath);
					// The conflict name is the local file's base name plus an underscore and the
					// localized conflict label, made unique within the conflict folder; the file
					// is renamed in place, then moved there.
					String strFileName = GCFileUtils.getFileNameNoExtension(strFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
					strFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strFileName, strExtension);
					GCFileUtils.renameFile(strFilePath, strFileName);
					GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strFilePath) + strFileName, FOLDERCONFLICT_PATH);
					downloadWebDAVFiles(isThumbnail, mSyncModel);
					break;
				default:
					break;
			}
		} else {
			hideDataLoadingProgress();
			boolSyncTaskCancelStutas = true;
			getWebDAVModel(currentParentIds.get(0));
		}
	}

	/**
	 * Null deletes the current selection. OK reports an analytics event, shows the loading dialog
	 * and restarts the index at 0 before the first delete.
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel) {
		new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				showDataLoadingProgress();
				deleteIndex = 0;
				deleteNetworkFilesTask(mFileModel);
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
			}
		}).showDialog();
	}

	/**
	 * Position in the list of paths being deleted: -1 before any run, reset to 0 at the start, and
	 * advanced by handler cases 160 and 406.
	 */
	private int deleteIndex = -1;

	/**
	 * Each step rebuilds the list of server paths from the argument or the current selection, so
	 * the selection must not change during a run. It deletes the path at deleteIndex; once the
	 * index passes the end, it clears the loading UI, toasts, refetches and empties the selection.
	 * Example: three selected files are deleted at indexes 0, 1 and 2, and index 3 finishes.
	 */
	private void deleteNetworkFilesTask(FileModel_NetworkDisk mFileModel) {
		try {
			List<String> listDeleteId = new ArrayList<String>();
			if (mFileModel == null) {
				for (FileModel_NetworkDisk mFileModelSelected : m_ListFileModel_NetworkDisksSelected) {
					listDeleteId.add(mFileModelSelected.getFilePath_network());
				}
			} else {
				listDeleteId.add(mFileModel.getFilePath_network());
			}
			if (listDeleteId.size() > 0 && listDeleteId.size() > deleteIndex && deleteIndex >= 0) {
				new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDelete(listDeleteId.get(deleteIndex));
			} else {
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				getWebDAVModel(currentParentIds.get(0));
				clearFileModelSelected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads the local file at the model's path; a missing file or no network posts 404, which
	 * toasts and lets the sync queue continue.
	 */
	private void updateWebDAVFiles(FileModel_NetworkDisk mFileModel) {
		try {
			if (getHoldingActivity().checkNetworkAvailable(true)) {
				File mFile = new File(mFileModel.getFilePath());
				if (mFile.exists()) {
					showDataLoadingProgress();
					new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileUpdate(mFileModel, mFile);
				} else {
					handlerFragmentChild.sendEmptyMessage(404);
				}
			} else {
				handlerFragmentChild.sendEmptyMessage(404);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bottom toolbar actions on the current selection, each requiring the network check to pass.
	 */
	private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (getHoldingActivity().checkNetworkAvailable(true)) {
				if (view.getId() == R.id.buttonOperationSync) {
					syncNetworkFiles(false, null);
				} else if (view.getId() == R.id.buttonOperationMove) {
					moveWebDAVFiles(null);
				} else if (view.getId() == R.id.buttonOperationDelete) {
					showDialogDeleteNetwork(null);
				}
			}
		}
	};

	/**
	 * Null moves the current selection. The list is copied into an ArrayList so it can travel as a
	 * Serializable extra; request 121 refetches and empties the selection on OK.
	 */
	private void moveWebDAVFiles(FileModel_NetworkDisk mFileModelLocal) {
		try {
			List<FileModel_NetworkDisk> mFileModelMoves = new ArrayList<FileModel_NetworkDisk>();
			if (mFileModelLocal == null) {
				for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected) {
					mFileModelMoves.add(mFileModel);
				}
			} else {
				mFileModelMoves.add(mFileModelLocal);
			}
			Intent intent = new Intent(mContext, FileUploadWebDAVActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable) mFileModelMoves);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The name is trimmed. Empty input, or a name equal ignoring case to an existing folder in the
	 * unfiltered list, only shows a toast. Otherwise the folder is created inside the open folder
	 * and the dialog is dismissed.
	 */
	private void showDialogFolderAdd() {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String strFolderName = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(strFolderName)) {
						GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
						return;
					}
					for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksFilterAll) {
						if (mFileModel.isDir() && mFileModel.getFileName().equalsIgnoreCase(strFolderName)) {
							GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
							return;
						}
					}
					showDataLoadingProgress();
					new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), strFolderName);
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

	/**
	 * For not-yet-downloaded files, requires the network. A row tap downloads at once and opens
	 * the file; an icon tap asks first and then downloads without opening it.
	 */
	private void showDialogState1(final boolean boolClick, final FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			if (!getHoldingActivity().checkNetworkAvailable(true)) {
				return;
			}
			if (boolClick) {
				checkDownloadFiles(boolClick, mFileModel_NetworkDisk);
				return;
			}
			new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					checkDownloadFiles(boolClick, mFileModel_NetworkDisk);
				}

				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
				}
			}).showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If another local copy exists, it is copied into a subfolder named by file id under the
	 * download folder, renamed to the server name, recorded with its MD5, and announced with a 130
	 * message as if a download had finished. arg1 100 opens it afterwards and -100 does not.
	 * Example: download root D and id x give D/x/ holding the renamed file. Otherwise the file is
	 * downloaded.
	 */
	private void checkDownloadFiles(boolean boolClick, FileModel_NetworkDisk mFileModel_NetworkDisk) {
		try {
			String filePath = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);
			if (GCFileUtils.isFileExist(filePath)) {
				// reuse an already downloaded copy instead of downloading again
				String strFileName = mFileModel_NetworkDisk.getFileName();
				String strFileId = mFileModel_NetworkDisk.getFileId();
				String strFileRefid = mFileModel_NetworkDisk.getRefid();
				String strDownloadPath = ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID()) + File.separator + strFileId + File.separator;
				GCFileUtils.createDir(strDownloadPath);
				GCFileUtils.copyFileTo(filePath, strDownloadPath);
				String filePathNew = strDownloadPath + GCFileUtils.getFileName(filePath);
				filePathNew = GCFileUtils.renameFile(filePathNew, strFileName);
				mFileModel_NetworkDisk.setFilePath(filePathNew);
				mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew));
				NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;
				msg.obj = mFileModel_NetworkDisk;
				if (boolClick) {
					msg.arg1 = 100;
				} else {
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
			} else {
				downloadWebDAVFiles(boolClick, mFileModel_NetworkDisk);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 403;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/**
	 * Every caller passes a file id. On a row tap it is swapped for the cached local path, which
	 * is then opened; an icon tap only shows a hint toast.
	 */
	private void showDialogState2(final boolean boolClick, String strFilePathLocal) {
		try {
			if (boolClick) {
				strFilePathLocal = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(strFilePathLocal);
				GCFileUtils.openFileByApp(mContext, "netdisk", strFilePathLocal, false);
			} else {
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offline, a row tap falls back to opening the local copy and an icon tap does nothing.
	 * Online, both ask for confirmation and then sync just this row.
	 */
	private void showDialogState3(final boolean boolClick, final FileModel_NetworkDisk mFileModel_NetworkDisk, final String strDialogMessage) {
		if (boolClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			showDialogState2(true, mFileModel_NetworkDisk.getFileId());
			return;
		}
		if (!boolClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			return;
		}
		new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strDialogMessage, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
				syncNetworkFiles(boolClick, mFileModel_NetworkDisk);
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
			}
		}).showDialog();
	}

	/**
	 * Shares the row's local path through the system share sheet; does nothing for null.
	 */
	private void shareFile(FileModel mFileModel) {
		if (mFileModel != null) {
			String desStr = mContext.getResources().getString(R.string.share_dwg);
			new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), mFileModel.getFilePath(), desStr);
		}
	}

	private int[] intOperationMenus = null;

	/**
	 * Folders get no menu, and ZIP-type files get the archive menu set. Actions look the row up by
	 * index when the item is tapped, so the visible list must not change while the menu is open.
	 * Unpack opens a downloaded archive, or downloads and opens a file still in state 0.
	 */
	private void showDialogOperatioMenus_Share(final int index) {
		if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
			return;
		}
		intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(index).getFileName()) && !m_ListFileModel_NetworkDisks.get(index).isDir()) {
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
		}
		m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {

			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int value) {
				switch (value) {
					case R.string.sync:
						syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.move:
						moveWebDAVFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.rename:
						renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.detail:
						detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.delete:
						showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.file_unpack:
						if (m_ListFileModel_NetworkDisks.get(index).getFileState() != 0) {
							GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
						} else {
							showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
						}
						break;
					case R.string.note_local_share_local:
						shareFile(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.note_local_share_all:
						getHoldingActivity().showShareDialog(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.cancel:
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						break;
				}
			}
		});
		m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
	}

	/**
	 * One popup class serves both labels, and the anchor view's id routes the choice. A filter
	 * choice is stored, shown, applied and re-sorted. Any of the four sort choices flips the
	 * direction, even when switching keys: descending by time, then choosing name, gives ascending
	 * by name. A label matching none of them changes only the text.
	 */
	private void showPopupWindowFilterAndSort(View view, List<String> listFilterData, String strSelectType) {
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listFilterData, strSelectType, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

			@Override
			public void onPopupSelectItem(View view, String strSelect) {
				if (view.getId() == R.id.textViewFileFilter) {
					strSelectFilter = strSelect;
					textViewFileFilter.setText(strSelectFilter);
					filterFileModelsShow(strSelect);
					sortFileModelsShow();
				} else if (view.getId() == R.id.textViewFileSort) {
					strSelectSort = strSelect;
					textViewFileSort.setText(strSelectSort);
					if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
					} else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
					} else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
					} else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
					}
					if (boolSortAsc) {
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
	 * Sorts the visible list by the current key and direction through the helper, then pushes it
	 * into the adapter; the filter is not re-applied here.
	 */
	private void sortFileModelsShow() {
		try {
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The field is prefilled with the name without its extension, and "." plus the file type is
	 * appended to the input, so the extension cannot be changed here. Example: "plan.dwg" with
	 * input "site" becomes "site.dwg". Empty input only shows a toast; the rename result arrives
	 * through the handler.
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk mFileModelLocal) {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String strFilePath = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty(strFilePath)) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
						return;
					}
					strFilePath = strFilePath + "." + mFileModelLocal.getFileType();
					new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileRename(mFileModelLocal, strFilePath);
					dialog.dismiss();
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(mFileModelLocal.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
