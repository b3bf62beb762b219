/*
 * Browses one folder of a Baidu network disk, shows its entries in a list or grid under a
 * breadcrumb bar, and keeps downloaded copies in step with the remote files. initViewFragment
 * builds the views, then initDataFragment installs the adapter and calls loadBaiduInfo, which
 * reads the saved token, shows the cached listing of the root folder and either starts OAuth or
 * fetches the live listing. Background tasks and worker threads report through
 * handlerFragmentChild, whose cases cache listings, rebuild the rows in formatBaiduData and move
 * the sync queue on. Shared state is currentPath (its head is the folder shown), the raw,
 * unfiltered, shown and selected lists, and the flags boolEditMode, boolCancelLoading and
 * boolSyncTaskCancelStutas.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.oauth.BaiduOAuth;
import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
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
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailBaiduActivity;
import com.stone.app.ui.activity.FileSearchBaiduActivity;
import com.stone.app.ui.activity.FileUploadBaiduActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.DateUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.LogUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.StringUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewHelperUtils;
import com.stone.util.BaiduDownloadEntry;
import com.stone.util.BaiduDownloadFile;
import com.stone.util.BaiduUploadFile;
import com.stone.util.NetdiskBaiduDriveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTabBaidu_0 extends BaseFragment
{
	/**
	 * Name of the SharedPreferences file for both caches: whole folder listings keyed by folder
	 * path, and single file models keyed by remote file path. loadBaiduInfo appends the disk name,
	 * so each disk has its own file.
	 */
	private String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData_";
	private String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal_";

	/**
	 * Static, so every instance shares them; getAccessToken and loadBaiduInfo overwrite them with
	 * the application prefix plus the disk name, and the literal values hold only until the first
	 * of those calls.
	 */
	public static String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu_";
	public static String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_BAIDU_";
	/**
	 * Empty string means logged out; setUserVisibleHint skips its refresh while it is empty.
	 */
	private String mAccessToken = "";

	private Context mContext;
	private BaiduPCSClient m_BaiduAPI;
	private boolean isGridView = false;
	/**
	 * Set only by setAccessToken; while false, getBaiduEntryNetwork starts a login instead of a
	 * listing.
	 */
	private boolean boolLoggedIn;
	/**
	 * The filtered and sorted rows that are on screen; adapter positions, state-icon tags and menu
	 * indexes all index into this list. When the filter is All it is the same list object as the
	 * unfiltered list.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Raw entries of the folder shown, as delivered by the network listing or read back from the
	 * cache.
	 */
	private List<BaiduPCSActionInfo.PCSCommonFileInfo> m_ListBaiduFileInfos = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
	/**
	 * Selected rows, matched by remote path ignoring case; the add paths put only files here,
	 * never folders.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
	/**
	 * Every row built for the folder shown before filtering; the filter and the duplicate-folder
	 * check read it.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
	private boolean boolEditMode = false;

	/**
	 * Stack of remote folder paths with the newest at index 0; index 0 is the folder shown and the
	 * target for uploads and new folders, and the last element is the root set in loadBaiduInfo.
	 */
	private List<String> currentPath = new ArrayList<String>();
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;

	private View viewOperationToolBarTop;
	private View viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;
	private TextView appTipsShow_TextView;
	private TextView textViewFileSort;
	private TextView textViewFileFilter;
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	private GridView appDataShow_GridView;
	private ListView appDataShow_ListView;
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	/**
	 * Breadcrumb entries: three fixed labels followed by currentPath reversed, root first. With
	 * currentPath [/r/a/b, /r/a, /r] it holds [label0, label1, label2, /r, /r/a, /r/a/b].
	 */
	private List<String> listFilePathShow = new ArrayList<String>();

	private String strNetworkDiskName;

	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private CustomDialogOperationMenus mCustomDialogOperationMenus;
	/**
	 * Cancelled from the progress task dialog's cancel button when it is set.
	 */
	private org.xutils.common.Callback.Cancelable mHttpCancelable;

	/**
	 * putSerializable boxes param2 as an Integer, and Bundle.getInt reads such an entry back,
	 * which is why onCreate can use getInt for it.
	 */
	public static FragmentTabBaidu_0 newInstance(String param1, int param2) {
		FragmentTabBaidu_0 fragment = new FragmentTabBaidu_0();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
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

	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		// mContext must be set before initView and initFilePathView, because both read strings and
		// build adapters from it.
		mContext = getHoldingActivity();
		initView(view);
		initFilePathView(view);
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	/**
	 * Resets to the root folder and loads per-disk names, then either logs in (no token) or shows
	 * the cached root listing at once and fetches the live one through setAccessToken.
	 */
	private void loadBaiduInfo() {

		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;

		// Download and conflict folders are per disk; syncFileTask and checkDownloadFiles build
		// paths from them, so they stay empty until this runs.
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBaiduPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBaiduPathConflict(strNetworkDiskName);
		ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + strNetworkDiskName;
		ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + strNetworkDiskName;
		CACHE_KEY_BAIDU_DATA = ApplicationStone.getInstance().CACHE_KEY_BAIDU_DATA + strNetworkDiskName;
		CACHE_KEY_BAIDU_LOCAL = ApplicationStone.getInstance().CACHE_KEY_BAIDU_LOCAL + strNetworkDiskName;

		// currentPath is cleared so every reload starts again at the root folder.
		if (currentPath == null) {
			currentPath = new ArrayList<String>();
		}
		currentPath.clear();
		currentPath.add(0, "/apps/BrivatoCAD_Android");
		loadFilePathData();
		mAccessToken = getAccessToken(mContext);
		m_BaiduAPI = new BaiduPCSClient();
		if (TextUtils.isEmpty(mAccessToken)) {
			loginBaidu();
		} else {
			// An empty list comes back when nothing is cached, so the size test below skips
			// building rows from nothing.
			m_ListBaiduFileInfos = getCacheBaiduDataToLocal(currentPath.get(0));

			if (m_ListBaiduFileInfos != null && m_ListBaiduFileInfos.size() > 0) {
				formatBaiduData();
			}

			// Must follow the creation of m_BaiduAPI above, because setAccessToken hands the token
			// to it, sets boolLoggedIn and then requests the live listing of the root.
			setAccessToken(mContext, mAccessToken);
		}
	}

	/**
	 * 读取保存的access token并更新登录状态.
	 *
	 * @return access token, 未登录时为空字符串
	 */
	public static String getAccessToken(Context context) {
		// Rebuilds the static preference names before reading, so it gives the right token even if
		// no fragment has run loadBaiduInfo yet; it also sets the shared login flag from whether
		// the token is empty and returns an empty string when nothing is saved.
		ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU
				+ ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU
				+ ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, Context.MODE_PRIVATE);
		String strAccessToken = preferences.getString(ACCESS_KEY_NAME_BAIDU, "");

		NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(!TextUtils.isEmpty(strAccessToken) ? true : false);

		return strAccessToken;
	}

	/**
	 * 保存access token并更新登录状态.
	 */
	private void setAccessToken(Context context, String accessToken) {
		// commit writes synchronously. An empty token is stored as empty, so the next
		// getAccessToken reports logged out.
		SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU, Context.MODE_PRIVATE);
		preferences.edit().putString(ACCESS_KEY_NAME_BAIDU, accessToken).commit();
		this.mAccessToken = accessToken;
		this.boolLoggedIn = false;

		if (!TextUtils.isEmpty(mAccessToken)) {

			this.boolLoggedIn = true;
			NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(true);

			// 设置BaiduPCSClient使用的access token
			m_BaiduAPI.setAccessToken(mAccessToken);
			// boolLoggedIn has to be true before this call; otherwise getBaiduEntryNetwork would
			// start a login again instead of a listing.
			getBaiduEntryNetwork(currentPath.get(0));
		} else {
			NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
			getHoldingActivity().checkNetworkAvailable(true);
		}

	}

	/** 请求用户登录. */
	private void loginBaidu() {

		// The loading dialog and spinners are closed first so none stays up during the OAuth
		// screen; when offline the method returns without starting a login.
		hideDataLoadingProgress();

		if (!getHoldingActivity().checkNetworkAvailable(true)) {
			return;
		}

		BaiduOAuth oauthClient = new BaiduOAuth();
		try {
			// Failure or cancel shows a toast and sends the user back to the disk chooser; success
			// stores the token through setAccessToken, which also fetches the listing, and a null
			// response does nothing.
			oauthClient.startOAuth(mContext, "YOUR_BAIDU_API_KEY", new String[] { "basic", "netdisk" },
					new BaiduOAuth.OAuthListener() {

						@Override
						public void onException(String msg) {
							ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_login_failed));
							backToNetdiskMain();
						}

						@Override
						public void onComplete(BaiduOAuth.BaiduOAuthResponse response) {
							if (response != null) {
								mAccessToken = response.getAccessToken();
								setAccessToken(mContext, mAccessToken);
								JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BAIDULOGINSUCCESS");
							}
						}

						@Override
						public void onCancel() {
							ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_login_failed));
							backToNetdiskMain();
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initDataFragment(View view) {
		// setDataAdapter must run first so mQuickAdapter exists when showEditMode calls
		// notifyDataSetChanged.
		setDataAdapter();
		showEditMode();
		loadFilePathData();
		loadBaiduInfo();

		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");			

	}

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabbaidu_0;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// intOnResumeCount grows each time the fragment becomes hidden; it starts at 0, so after
		// one hide it is 1 and becoming visible does nothing, and only from the second hide
		// onwards (2 > 1) does becoming visible refresh the edit mode and rebuild rows from the
		// raw entries already held, without network.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (!TextUtils.isEmpty(mAccessToken)) {
				if (intOnResumeCount > 1) {
					showEditMode();
					formatBaiduData();
				}
			}

		} else {
			intOnResumeCount++;
		}

		LogUtils.d(FragmentTabBaidu_0.class.getSimpleName(), "intOnResumeCount=" + intOnResumeCount);
	}

	/**
	 * The dialog is built once and reused. Clearing boolCancelLoading lets threads started after
	 * this report back; its cancel button sets the flag so running folder, rename and delete
	 * threads drop their result message.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if (null == mCustomDialogLoading) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						hideDataLoadingProgress();
						hideProgressTask();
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
	 * Also stops whichever swipe spinner belongs to the view mode shown.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (null != mCustomDialogLoading) {
				mCustomDialogLoading.dismiss();
			}

			if (isGridView) {
				if (null != swipeRefreshLayoutGrid) {
					swipeRefreshLayoutGrid.setRefreshing(false);
				}
			} else {
				if (null != swipeRefreshLayoutList) {
					swipeRefreshLayoutList.setRefreshing(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built once; its cancel button sets boolSyncTaskCancelStutas so syncFileTask stops at its
	 * next step, and cancels mHttpCancelable when set. Each call resets progress to 0 of 0 and
	 * shows the dialog only if hidden, so the per-file steps of one sync run reuse a single
	 * dialog.
	 */
	private void showProgressTask(String strTitle, String strMessage) {

		try {

			if (null == mCustomDialogProgressTask) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(1);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String ID) {
						hideProgressTask();
						hideDataLoadingProgress();
						boolSyncTaskCancelStutas = true;
						if (null != mHttpCancelable) {
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});

			}

			mCustomDialogProgressTask.setTitle(strTitle);
			mCustomDialogProgressTask.setMessage(strMessage);
			mCustomDialogProgressTask.setProgress(0, 0);

			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Does nothing until showProgressTask has created the dialog.
	 */
	private void showProgressTaskValue(long curent, long max) {
		if (null != mCustomDialogProgressTask) {
			mCustomDialogProgressTask.setProgress(curent, max);
		}
	}

	private void hideProgressTask() {
		if (null != mCustomDialogProgressTask) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * makeDir runs on a worker thread; success posts 1000, which reloads the folder, and an
	 * exception posts 1001, unless the loading dialog was cancelled in the meantime, in which case
	 * nothing is posted.
	 */
	private void createFolder(final String createFolderPath) {

		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					m_BaiduAPI.makeDir(createFolderPath);

					if (!boolCancelLoading) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 1000;
						handlerFragmentChild.sendMessage(msg);
					}

				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 1001;
						handlerFragmentChild.sendMessage(msg);
					}
				}

			}
		});

	}

	/**
	 * Edit mode turns off long-press menus and pull-to-refresh and hides the filter and breadcrumb
	 * bars; leaving it restores them, unchecks select-all, clears the selection and hides the
	 * bottom bar. The mode is also saved to app preferences, the main footer is hidden while
	 * editing, rows are redrawn so HelperHolderView shows or hides checkboxes, and FragmentTab1
	 * updates its own edit controls.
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

			getHoldingActivity().setMainFooterViewVisibility(boolEditMode ? false : true);
			mQuickAdapter.notifyDataSetChanged();

			// 更新FragmentTab1的EditMode模式
			FragmentTab1 fragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager()
					.findFragmentByTag(FragmentTab1.class.getSimpleName());
			if (null != fragmentTab1) {
				fragmentTab1.showEditMode();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The bottom bar is visible only in edit mode with a non-empty selection that holds no folder.
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			if (boolEditMode) {
				if (null == m_ListFileModel_NetworkDisksSelected || m_ListFileModel_NetworkDisksSelected.size() <= 0) {
					viewOperationToolBarBottom.setVisibility(View.GONE);
					return;
				} else {
					boolean boolSelectFolder = false;
					for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
						if (fileModel_NetworkDisk.isDir()) {
							boolSelectFolder = true;
							break;
						}
					}
					if (boolSelectFolder) {
						viewOperationToolBarBottom.setVisibility(View.GONE);
						return;
					} else {
						viewOperationToolBarBottom.setVisibility(View.VISIBLE);
						return;
					}
				}

			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One popup serves both filter and sort; the id of the view it reports decides which. Every
	 * sort pick flips boolSortAsc, so choosing the same sort twice reverses the order, and the
	 * arrow icon follows the new direction.
	 */
	private void showPopupWindowFilterAndSort(View anchor, List<String> values, String select) {

		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, anchor, values, select,
				1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

			@Override
			public void onPopupSelectItem(View v, String s) {
				if (v.getId() == R.id.textViewFileFilter) {
					strSelectFilter = s;
					textViewFileFilter.setText(s);
					// Filtering builds the shown list again from the unfiltered list, so sorting
					// must run after it.
					filterFileModelsShow(s);
					sortFileModelsShow();

					if (s.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_ALL");
					} else if (s.equalsIgnoreCase("DWG")) {
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWG");
					} else if (s.equalsIgnoreCase("OCF")) {
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_OCF");
					} else if (s.equalsIgnoreCase("DXF")) {
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DXF");
					} else if (s.equalsIgnoreCase("DWS")) {
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWS");
					} 
				}

				if (v.getId() == R.id.textViewFileSort) {
					strSelectSort = s;
					textViewFileSort.setText(s);
					if (s.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");

					} else if (s.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					} else if (s.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					} else if (s.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}

					if (boolSortAsc) {
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.file_sort_asc_single, 0);
					} else {
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.file_sort_des_single, 0);
					}

				}

			}
		});
		mPopupWindowsFileFilter.show();
	}

	/**
	 * All or empty reuses the unfiltered list object itself, so an in-place sort also reorders it.
	 * Any other value keeps only files whose extension equals it ignoring case, and folders are
	 * dropped: with DWG, a.dwg stays while folder x and b.dxf go.
	 */
	private void filterFileModelsShow(String strFilter) {
		try {
			if (TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			} else {
				List<FileModel_NetworkDisk> listNonDirs = new ArrayList<FileModel_NetworkDisk>();
				for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
					if (!fileModel_NetworkDisk.isDir()) {
						if (fileModel_NetworkDisk.getFileType().equalsIgnoreCase(strFilter)) {
							listNonDirs.add(fileModel_NetworkDisk);
						}
					}
				}
				m_ListFileModel_NetworkDisks = listNonDirs;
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
	 * Sorts the shown list in place. The tip shows only for an empty list while the breadcrumb has
	 * at most 4 entries, meaning the three labels plus the root, so an empty subfolder shows no
	 * tip.
	 */
	private void sortFileModelsShow() {
		try {
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			FileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
			if (m_ListFileModel_NetworkDisks.isEmpty() && listFilePathShow.size() <= 4) {
				appTipsShow_TextView.setVisibility(View.VISIBLE);
			} else {
				appTipsShow_TextView.setVisibility(View.GONE);
			}

			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bottom bar and multi-select view start hidden, and the sort label starts at time,
	 * matching the default strSortValue of fileDate.
	 */
	private void initView(View view) {

		try {

			viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = (View) view.findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);

			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			// Checking adds every visible file to the selection, and unchecking clears it.
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}

					showEditModeOperitionToolsBar();
				}
			});

			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync)
					.setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove)
					.setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete)
					.setOnClickListener(FileOperationOnClickListener);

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
				public void onClick(View v) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
					
					Intent searchIntent = new Intent(mContext, FileSearchBaiduActivity.class);
					searchIntent.putExtra("File_search_root", currentPath.get(0));
					// Request 122 reloads the folder when the search screen returns, whatever its
					// result.
					FragmentTabBaidu_0.this.startActivityForResult(searchIntent, 122);
				}
			});

			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Switching mode builds a fresh adapter for the other view over the same shown
					// list.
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
				public void onClick(View v) {
					List<String> filterValue = AppConstants.getFileFilterData(mContext);
					showPopupWindowFilterAndSort(v, filterValue, strSelectFilter);
					

				}
			});
			textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					List<String> filterValue = AppConstants.getFileSortData(mContext);
					showPopupWindowFilterAndSort(v, filterValue, strSelectSort);
					
				}
			});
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

			swipeRefreshLayoutList = ViewHelperUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled; the scroll listener below turns it on only while
			// the first visible row is row 0, so a pull works only at the top.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				public void onRefresh() {
					swipeRefreshLayoutList.setRefreshing(true);
					getBaiduEntryNetwork(currentPath.get(0));
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView arg0, int arg1) {

				}

				@Override
				public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}

			});

			swipeRefreshLayoutGrid = ViewHelperUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getBaiduEntryNetwork(currentPath.get(0));
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView arg0, int arg1) {

				}

				@Override
				public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutGrid.setEnabled(true);
					} else {
						swipeRefreshLayoutGrid.setEnabled(false);
					}
				}

			});

			appTipsShow_TextView = (TextView) view.findViewById(R.id.appTipsShow_TextView);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Replaces the selection with every non-folder entry of listSrc; a null list leaves the
	 * selection unchanged. Nothing happens before an adapter exists.
	 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> listSrc) {

		if (null == mQuickAdapter) {
			return;
		}

		if (null != listSrc) {
			m_ListFileModel_NetworkDisksSelected.clear();
			for (FileModel_NetworkDisk fileModel_NetworkDisk : listSrc) {
				if (!fileModel_NetworkDisk.isDir()) {
					m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
				}
			}
		}

		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();

		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");		
	}

	/**
	 * Appends without a duplicate check; the item click calls checkFileModelSelected first.
	 */
	private void addFileModelSelected(FileModel_NetworkDisk src) {
		if (null == mQuickAdapter) {
			return;
		}

		m_ListFileModel_NetworkDisksSelected.add(src);
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();

	}

	/**
	 * Scans from the end and removes the first entry whose remote path matches ignoring case, so
	 * at most one entry goes.
	 */
	private void removeFileModelSelected(FileModel_NetworkDisk src) {
		if (null == mQuickAdapter) {
			return;
		}

		if (null != m_ListFileModel_NetworkDisksSelected && null != src) {
			for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
				if (src.getFilePath_network()
						.equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFilePath_network())) {
					m_ListFileModel_NetworkDisksSelected.remove(i);
					break;
				}
			}
		}

		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();

	}

	private void clearFileModelSelected() {
		if (null == mQuickAdapter) {
			return;
		}
		if (null != m_ListFileModel_NetworkDisksSelected) {
			m_ListFileModel_NetworkDisksSelected.clear();
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}

	/**
	 * Select-all is checked when the selection is non-empty and at least as large as the shown
	 * files (shown rows minus folders): 5 rows with 2 folders and 3 selected gives 5 - 2 = 3 <= 3,
	 * checked; 2 selected leaves it unchecked. The count reads "(3)", then the bottom bar and
	 * FragmentTab1 are updated.
	 */
	private void refreshFileModelSelected() {

		if (null == m_ListFileModel_NetworkDisks) {
			m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		}

		if (null == m_ListFileModel_NetworkDisksSelected) {
			m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
		}

		int intShownFolderCount = 0;
		for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisks) {
			if (fileModel_NetworkDisk.isDir()) {
				intShownFolderCount++;
			}
		}
		checkBoxSelectAll.setChecked(null != m_ListFileModel_NetworkDisks
				&& m_ListFileModel_NetworkDisksSelected.size() > 0
				&& m_ListFileModel_NetworkDisks.size() - intShownFolderCount <= m_ListFileModel_NetworkDisksSelected.size()
						? true
						: false);
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

		showEditModeOperitionToolsBar();

		// 更新FragmentTab1的选择状态
		FragmentTab1 fragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager()
				.findFragmentByTag(FragmentTab1.class.getSimpleName());
		if (null != fragmentTab1) {
			fragmentTab1.refreshFileModelSelected(checkBoxSelectAll.isChecked(),
					m_ListFileModel_NetworkDisksSelected.size());
		}
	}

	/**
	 * Matching by remote path ignoring case, not by object, lets rows rebuilt by formatBaiduData
	 * still match entries selected earlier.
	 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk src) {
		boolean boolResule = false;
		if (null != m_ListFileModel_NetworkDisksSelected && null != src) {
			for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
				if (src.getFilePath_network().equalsIgnoreCase(fileModel_NetworkDisk.getFilePath_network())) {
					boolResule = true;
					break;
				}
			}
		}
		return boolResule;
	}

	/**
	 * The breadcrumb is refreshed first. Logged in and online starts BaiduDownloadEntry, whose
	 * listing comes back through the handler; logged in and offline shows the cached listing of
	 * path; logged out starts a login.
	 */
	private void getBaiduEntryNetwork(String path) {
		loadFilePathData();
		try {
			if (boolLoggedIn) {
				if (getHoldingActivity().checkNetworkAvailable(true)) {
					new BaiduDownloadEntry(mContext, handlerFragmentChild, m_BaiduAPI, path).execute();
				} else {
					m_ListBaiduFileInfos = getCacheBaiduDataToLocal(path);
					formatBaiduData();
				}
			} else {
				loginBaidu();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only data holding both braces is parsed, so an empty or missing entry, or a stored "[]" from
	 * an empty listing, yields a new empty list.
	 */
	private List<BaiduPCSActionInfo.PCSCommonFileInfo> getCacheBaiduDataToLocal(String key) {

		SharedPreferences preferences = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
		String data = preferences.getString(key, "");
		if (!TextUtils.isEmpty(data) && data.contains("{") && data.contains("}")) {
			List<BaiduPCSActionInfo.PCSCommonFileInfo> m_Data = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
			m_Data = JSON.parseObject(data, new TypeReference<List<BaiduPCSActionInfo.PCSCommonFileInfo>>() {
			});
			return m_Data;
		} else {
			return new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
		}
	}

	/**
	 * A null list is stored as "[]"; commit writes synchronously.
	 */
	private void setCacheBaiduDataToLocal(String key, List<BaiduPCSActionInfo.PCSCommonFileInfo> dataList) {

		if (null == dataList) {
			dataList = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
		}

		String strData = JSON.toJSONString(dataList);
		SharedPreferences preferences = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
		preferences.edit().putString(key, strData).commit();

	}

	/**
	 * A null value writes nothing and leaves any existing entry in place.
	 */
	private void setCacheBaiduNetworkModelOne(String key, FileModel_NetworkDisk value) {
		if (value != null) {
			try {
				String strData = JSON.toJSONString(value);
				SharedPreferences preferences = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
				preferences.edit().putString(key, strData).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Returns null when no entry exists, the data lacks braces, or parsing throws.
	 */
	private FileModel_NetworkDisk getCacheBaiduNetworkModelOne(String key) {

		FileModel_NetworkDisk fileModel_NetworkDisk = null;
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, Context.MODE_PRIVATE);
			String data = preferences.getString(key, "");

			if (!TextUtils.isEmpty(data) && data.contains("{") && data.contains("}")) {
				fileModel_NetworkDisk = JSON.parseObject(data, FileModel_NetworkDisk.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileModel_NetworkDisk;

	}

	/**
	 * Returns an empty string when no model is cached for the key.
	 */
	private String getCacheBaiduFilePathOne(String key) {

		String strFilePath = "";
		try {
			FileModel_NetworkDisk fileModel_NetworkDisk = getCacheBaiduNetworkModelOne(key);
			if (null != fileModel_NetworkDisk) {
				strFilePath = fileModel_NetworkDisk.getFilePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strFilePath;

	}

	/**
	 * getBaiduFileState 百度云同步状态.
	 * 
	 * @param key
	 * @param fileSizeNetwork
	 * @return 0:未下载;1:已下载;2:上传中;3:下载中;4:其他设备有更新.
	 */
	private int getBaiduFileState(String key, long fileSizeNetwork) {

		int intState = 0;
		try {
			FileModel_NetworkDisk fileModel_NetworkDisk = getCacheBaiduNetworkModelOne(key);
			if (null != fileModel_NetworkDisk) {
				String strFilePath = fileModel_NetworkDisk.getFilePath();
				if (FileUtils.isFileExist(strFilePath)) {

					String fileMD5_local_save = fileModel_NetworkDisk.getFileMD5_Old();
					String fileMD5_localNew = FileUtils.getFileMD5(strFilePath);

					long fileSizeSave = fileModel_NetworkDisk.getFileSize();
					long fileSizeLocal = FileUtils.getFileSize(strFilePath, false);

					// 0:未下载;1:已下载;2:上传中;3:下载中;4:其他设备有更新.
					if (!fileMD5_local_save.equalsIgnoreCase(fileMD5_localNew) && fileSizeSave != fileSizeNetwork) {
						intState = 4;
					} else if (fileMD5_local_save.equalsIgnoreCase(fileMD5_localNew) && fileSizeSave != fileSizeNetwork) {
						intState = 3;
					} else if (fileMD5_local_save.equalsIgnoreCase(fileMD5_localNew)
							&& fileSizeLocal == fileSizeNetwork) {
						intState = 1;
					} else {
						intState = 2;
					}

					// Each check writes the model back under the same key.
					fileModel_NetworkDisk.setFilePath(strFilePath);
					setCacheBaiduNetworkModelOne(key, fileModel_NetworkDisk);
				} else {
					setCacheBaiduNetworkModelOne(key, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return intState;
	}

	/**
	 * Turns the raw entries into rows, keeping folders and supported file types; files get their
	 * state and local path from the cache, and downloaded DWG files get a thumbnail. The rows then
	 * pass through checkDownloadLocalFile, become both the unfiltered and the shown list, and the
	 * current filter and sort are applied again.
	 */
	private void formatBaiduData() {

		try {
			// The folder count of the full list restarts for each build.
			intFolderCount = 0;
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			if (null == m_ListBaiduFileInfos) {
				m_ListBaiduFileInfos = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
			}

			List<FileModel_NetworkDisk> listFileModelNetworkDisk = new ArrayList<FileModel_NetworkDisk>();
			for (BaiduPCSActionInfo.PCSCommonFileInfo fileInfo : m_ListBaiduFileInfos) {

				// A null path becomes an empty string, so name and type derive from an empty path.
				String strFilePath_Network = fileInfo.path != null ? fileInfo.path : "";
				String strFileName = FileUtils.getFileName(strFilePath_Network);

				if (fileInfo.isDir || ApplicationStone.getInstance().isSupportFileType_All(strFilePath_Network)) {
					boolean boolDir = fileInfo.isDir;
					String strFileIcon = "";
					String strFilePath = fileInfo.path != null ? fileInfo.path : "";
					long longFileDate = fileInfo.mTime;
					String strFileDate = DateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(longFileDate);
					long longFileSize = fileInfo.size;
					String strFileSize = FileUtils.formatFileSize(longFileSize);
					// Folders keep -1, which reaches the default case in HelperHolderView and
					// hides the state icon.
					int intFileState = boolDir ? -1 : 0;
					String strFileType = FileUtils.getFileExtensionNoPoint(strFilePath_Network);

					boolean boolDownLoaded = false;

					if (boolDir) {
						intFolderCount++;
					} else {

						intFileState = getBaiduFileState(strFilePath_Network, longFileSize);
						// Replaced by the cached local path, which is empty for a file never
						// downloaded.
						strFilePath = getCacheBaiduFilePathOne(strFilePath_Network);

						// Any state above 0 counts as having a local copy.
						boolDownLoaded = intFileState > 0 ? true : false;

						if (boolDownLoaded && ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)) {
							strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
						}
					}

					FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
					fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_baidu));
					fileModel_NetworkDisk.setFileName(strFileName);
					fileModel_NetworkDisk.setFileIcon(strFileIcon);
					fileModel_NetworkDisk.setFilePath(strFilePath);
					fileModel_NetworkDisk.setFilePath_network(strFilePath_Network);
					fileModel_NetworkDisk.setFileDate(longFileDate);
					fileModel_NetworkDisk.setFileDateShow(strFileDate);
					fileModel_NetworkDisk.setFileSize(longFileSize);
					fileModel_NetworkDisk.setFileSizeShow(strFileSize);
					fileModel_NetworkDisk.setFileState(intFileState);
					fileModel_NetworkDisk.setFileType(strFileType);
					fileModel_NetworkDisk.setDir(boolDir);
					fileModel_NetworkDisk.setDownload(boolDownLoaded);
					listFileModelNetworkDisk.add(fileModel_NetworkDisk);
				}

			}

			getHoldingActivity().loadNetdiskThumbnailPic( listFileModelNetworkDisk);

			m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks = checkDownloadLocalFile(
					listFileModelNetworkDisk);
			filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Folders and files whose recorded local path exists pass through unchanged. For the rest, a
	 * file found at the expected download path is adopted: its size, path and MD5 go into the
	 * cached model, or this model seeds the cache when none exists, and then state, icon and
	 * downloaded flag are set. Output keeps input order and length.
	 */
	private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> src) {
		List<FileModel_NetworkDisk> xListFilePathSource_new = new ArrayList<FileModel_NetworkDisk>();
		FileModel_NetworkDisk fileModel_NetworkDisk;
		for (int i = 0, n = src.size(); i < n; i++) {

			fileModel_NetworkDisk = src.get(i);

			if (fileModel_NetworkDisk.isDir() || FileUtils.isFileExist(fileModel_NetworkDisk.getFilePath())) {
				xListFilePathSource_new.add(fileModel_NetworkDisk);
				continue;
			}

			String strLocalPath = NetdiskBaiduDriveUtils.getFileDownloadLocalPath(fileModel_NetworkDisk);
			if (FileUtils.isFileExist(strLocalPath)) {

				FileUtils.backupDownloadFiles(strLocalPath);

				String strFilePath_Network = fileModel_NetworkDisk.getFilePath_network();
				FileModel_NetworkDisk fileModel_Cache = getCacheBaiduNetworkModelOne(strFilePath_Network);
				if (null != fileModel_Cache) {
					fileModel_Cache.setFileSize_local(FileUtils.getFileSize(strLocalPath, false));
					fileModel_Cache.setFilePath(strLocalPath);
					fileModel_Cache.setFileMD5_Old(FileUtils.getFileMD5(strLocalPath));
					setCacheBaiduNetworkModelOne(strFilePath_Network, fileModel_Cache);

				} else {

					fileModel_NetworkDisk.setFileSize_local(FileUtils.getFileSize(strLocalPath, false));
					fileModel_NetworkDisk.setFilePath(strLocalPath);
					fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(strLocalPath));
					setCacheBaiduNetworkModelOne(strFilePath_Network, fileModel_NetworkDisk);
				}

				// Computed after the cache write so the comparison uses the MD5 just saved; an
				// adopted file then depends only on the sizes.
				int intState = getBaiduFileState(strFilePath_Network, fileModel_NetworkDisk.getFileSize());

				String strFileIcon = ApplicationStone.getInstance()
						.isSupportFileType_Dwg(fileModel_NetworkDisk.getFileType())
								? ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalPath) : "";

				fileModel_NetworkDisk.setFileIcon(strFileIcon);
				fileModel_NetworkDisk.setFilePath(strLocalPath);
				fileModel_NetworkDisk.setFileState(intState);
				fileModel_NetworkDisk.setDownload(true);
			}
			xListFilePathSource_new.add(fileModel_NetworkDisk);
		}

		return xListFilePathSource_new;

	}

	/**
	 * Each call makes a new adapter for the visible view only; mQuickAdapter always points at that
	 * one, which filter, sort and selection code refresh.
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
	 * Both branches bind rows with HelperHolderView and differ only in row layout.
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {

		return isGridView
				? new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk,
						m_ListFileModel_NetworkDisks) {
					@Override
					protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
						HelperHolderView(helper, item);
					}
				}
				: new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk,
						m_ListFileModel_NetworkDisks) {
					@Override
					protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
						HelperHolderView(helper, item);

					}
				};
	}

	/**
	 * Binds one row: checkboxes for files only in edit mode, with folders set INVISIBLE while
	 * editing so the space stays. The state icon is tagged with the row position for
	 * ListItemClickListener and shows 0 remote, 1 downloaded, 2 or 3 sync, 4 conflict; any other
	 * value hides it.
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

			if (null != item) {

				boolean boolSelectThisItem = checkFileModelSelected(item);

				helper.setChecked(R.id.checkBoxFileSelect, boolSelectThisItem);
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
					helper.setVisible(R.id.checkBoxFileSelect, boolEditMode ? true : false);
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}

				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

				int intFileState = item.getFileState();
				boolean boolDownLoaded = item.isDownload();

				int intFileIcon = FileUtils.getFileIcon(item.isDir(), item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, intFileIcon);
				if (!isGridView) {
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
				}
				
				// Only downloaded DWG files with a thumbnail path load it over the type icon; list
				// mode adds a black rounded background behind it.
				if(boolDownLoaded) {					

					if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())
							&& !TextUtils.isEmpty(item.getFileIcon())) {
	
						getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intFileIcon,intFileIcon);
						if (!isGridView) {
							helper.setBackgroundRes(R.id.imageViewFileIcon,
									R.drawable.roundcorner_background_color_black);
						}
					}
				}else{
					
					if(item.isDir()) {
						helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
					}
					
				}

				switch (intFileState) {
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
	 * The breadcrumb runs horizontally. Positions 0 to 2 show fixed labels (0 in title colour, 1
	 * and 2 gray); from 3 on only the last path segment shows, and the last entry gets the blue
	 * selector.
	 */
	private void initFilePathView(View view) {

		try {

			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearManager = new LinearLayoutManager(mContext);
			linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearManager);

			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String s) {
					if (helper.getLayoutPosition() <= 2) {
						helper.setText(R.id.textViewValue, s);
						if (helper.getLayoutPosition() == 0) {
							helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_black_title);
						}

						if (helper.getLayoutPosition() == 1 || helper.getLayoutPosition() == 2) {
							helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_gray);
						}
					} else {
						helper.setText(R.id.textViewValue, FileUtils.getFileName(s));

						if (helper.getLayoutPosition() == listFilePathShow.size() - 1) {
							helper.getTextView(R.id.textViewValue).setTextColor(
									getResources().getColorStateList(R.color.selector_text_blue2black));
						} else {
							helper.getTextView(R.id.textViewValue).setTextColor(
									getResources().getColorStateList(R.color.selector_text_gray2blue));
						}
					}

				}
			};
			// Position 0 returns to the disk chooser and 1 or 2 do nothing. From 3 on, entries are
			// popped until the clicked folder is the head: with currentPath [/r/a/b, /r/a, /r],
			// clicking /r at 3 removes 3 - (3 - 2) = 2, leaving [/r]; clicking /r/a at 4 removes
			// 1.
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View v, int position) {
					if (position == 0) {
						backToNetdiskMain();
					} else if (position == 1 || position == 2) {
						return;
					} else {

						for (int i = currentPath.size() - (position - 2); i > 0; i--) {
							currentPath.remove(0);
						}

						getBaiduEntryNetwork(listFilePathShow.get(position));
					}
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View v, int position) {
					return true;
				}
			});
			// The shared flag is true from ACTION_DOWN until ACTION_UP; returning false leaves the
			// touch to normal handling.
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View v, int position, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						ApplicationStone.getInstance().onChildViewTouchScoll = true;
						LogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_MOVE:
						LogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_UP:
						ApplicationStone.getInstance().onChildViewTouchScoll = false;
						LogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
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
	 * Reversing currentPath puts the root first, after which the three labels are inserted in
	 * front; the bar then scrolls to its last entry so the folder shown stays in view.
	 */
	private void loadFilePathData() {
		try {

			if (null == listFilePathShow) {
				listFilePathShow = new ArrayList<String>();
			}
			listFilePathShow.clear();

			for (int i = currentPath.size() - 1; i >= 0; i--) {
				listFilePathShow.add(currentPath.get(i));
			}

			listFilePathShow.add(0, getString(R.string.networkdisk_choose));
			listFilePathShow.add(1, getString(R.string.networkdisk_baidu));
			listFilePathShow.add(2, getString(R.string.networkdisk_mydata));

			mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
			mQuickAdapterRecyclerView.notifyDataSetChanged();
			mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Folders get no menu, and .zip or .rar names get the archive menu. The menu array holds
	 * string resource ids, so the clicked position maps through intOperationMenus to an id for the
	 * switch.
	 */
	private void showDialogOperatioMenus(final int index) {

		if(m_ListFileModel_NetworkDisks.get(index).isDir())
			return;
		
		intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		if(m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP")
				||
				m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR")){
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR ;
		}
		
		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
		mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {

				switch (intOperationMenus[position]) {
				case R.string.sync:
					syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
					break;

				case R.string.rename:
					renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
					break;

				case R.string.move:
					moveBaiduFiles(m_ListFileModel_NetworkDisks.get(index));
					break;

				case R.string.delete:
					showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
					break;

				case R.string.detail:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
					break;

				case R.string.file_unpack:
				    
					// A file not yet downloaded is fetched first and opened afterwards; a
					// downloaded one opens in the archive handler.
					if(m_ListFileModel_NetworkDisks.get(index).getFileState() == 0){//解压文件没下载
						showDialogState1(true,  m_ListFileModel_NetworkDisks.get(index));
					}
					else{
						
						FileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",  m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
						
					}
					
					break;
					
				case R.string.cancel:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					mCustomDialogOperationMenus.dismiss();
					break;

				default:
					break;
				}
				// Every choice closes the menu.
				mCustomDialogOperationMenus.dismiss();
			}
		});
		mCustomDialogOperationMenus.show();

		
		
	}

	

	/**
	 * Sends message 12 to FragmentTab1's handler; nothing happens when that fragment is not found
	 * by its tag.
	 */
	private void backToNetdiskMain() {

		try {
			FragmentTab1 fragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager()
					.findFragmentByTag(FragmentTab1.class.getSimpleName());
			if (null != fragmentTab1) {
				fragmentTab1.handlerFragmentTab1.sendEmptyMessage(12);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

		/**
		 * An empty name or one matching an existing folder in the unfiltered list (ignoring case)
		 * shows a toast and returns before dismiss, so the dialog stays open. Otherwise the folder
		 * is made under the current folder: /r/a plus plans gives /r/a/plans.
		 */
		private void showDialogFolderAdd() {
		
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, int which) {
									JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
									String strInputName = builder.getEditText().getText().toString().trim();
									if (TextUtils.isEmpty(strInputName)) {
					
										ToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
										return;
									} else {
					
										for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
											if (fileModel_NetworkDisk.isDir()
													&& fileModel_NetworkDisk.getFileName().equalsIgnoreCase(strInputName)) {
												ToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
												return;
											}
										}
					
										String workpath = currentPath.get(0) + "/" + strInputName;
										createFolder(workpath);
									}
									dialog.dismiss();
								}
							});
					builder.setNegativeButton(getResources().getString(R.string.cad_cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
				}).create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The model is cached under its remote path before the download starts, so the completion in
	 * case 201 can find and update it.
	 */
	private void downloadBaiduFiles(boolean openFileNow, FileModel_NetworkDisk path) {

		try {

			if (openFileNow) {
				setCacheBaiduNetworkModelOne(path.getFilePath_network(), path);
				new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, path, strNetworkDiskName, openFileNow,
						null).execute();
			} else {
				setCacheBaiduNetworkModelOne(path.getFilePath_network(), path);
				new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, path, strNetworkDiskName, false, null)
						.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void uploadBaiduFiles(boolean openFileNow, FileModel_NetworkDisk fileModel_NetworkDisk) {

		try {
			// Uploads go into the current folder; when offline or the local file is missing,
			// nothing is started and an upload failure is reported.
			if (getHoldingActivity().checkNetworkAvailable(true)) {

				final File fileModel = new File(fileModel_NetworkDisk.getFilePath());
				if (fileModel.exists()) {
					new BaiduUploadFile(mContext, handlerFragmentChild, m_BaiduAPI, currentPath.get(0), fileModel)
							.execute();
					return;
				}

			}
			// Case 402 logs this remote path and, during a sync run, moves to the next file.
			Message msg = handlerFragmentChild.obtainMessage();
			msg.what = 402;
			msg.obj = String.valueOf(fileModel_NetworkDisk.getFilePath_network());
			handlerFragmentChild.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Offline does nothing. A row tap downloads and opens straight away; a state-icon tap asks for
	 * confirmation first and then downloads without opening.
	 */
	private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {

			if (!getHoldingActivity().checkNetworkAvailable(true)) {
				return;
			}

			if (boolOnItemClick) {
				checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
				return;
			} else {
				new MikyouCommonDialog(mContext, mContext.getString(R.string.download),
						mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

							@Override
							public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
								checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
							}

							@Override
							public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
							}
						}).showDialog();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * fileName is a remote path used as the cache key; a row tap opens the cached local copy, an
	 * icon tap only shows a hint toast.
	 */
	private void showDialogState2(boolean boolOnItemClick, String fileName) {
		try {
			if (boolOnItemClick) {
				String strLocalFilePath = getCacheBaiduFilePathOne(fileName);
				FileUtils.openFileByApp(mContext, "netdisk", strLocalFilePath, false);
			} else {
				ToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offline, a row tap falls back to opening the local copy and an icon tap does nothing;
	 * online, a confirm dialog leads to syncing this single file.
	 */
	private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk,
			String strTips) {

		if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			showDialogState2(boolOnItemClick, fileModel_NetworkDisk.getFilePath_network());
			return;
		} else if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			return;
		} else {
			new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strTips,
					mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
							.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

								@Override
								public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
									syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
								}

								@Override
								public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
								}
							}).showDialog();
		}

	}

	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	/**
	 * Queue of files for the running sync, consumed from index 0.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	private int intOnResumeCount = 0;

	/**
	 * A null model queues a copy of the current selection, so later selection changes do not alter
	 * the run; otherwise just that file is queued. The cancel flag is cleared before the first
	 * step.
	 */
	private void syncNetworkFiles(final boolean openFileNow, final FileModel_NetworkDisk fileModel_NetworkDisk) {
		
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		
		syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if (fileModel_NetworkDisk == null) {

			for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(model);
			}
		} else {
			syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
		}

		boolSyncTaskCancelStutas = false;
		syncFileTask(openFileNow);
	}

	/**
	 * True means no sync run is active; it starts true so completions in cases 201, 202, 401 and
	 * 402 are treated as standalone.
	 */
	private boolean boolSyncTaskCancelStutas = true;

	/**
	 * Works through the queue one file at a time from the head. Handlers 201, 401, 202 and 402
	 * call back in with false, so openFileNow applies to the first file only. State 1 needs no
	 * work and moves straight on. An empty queue ends the run: dialogs close, the flag marks
	 * no sync running and the listing reloads.
	 */
	private void syncFileTask(boolean openFileNow) {

		if (boolSyncTaskCancelStutas) {
			return;
		}

		if (null != syncListFileModel_NetworkDisks && syncListFileModel_NetworkDisks.size() > 0) {
			FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
			int intCase = fileModel_NetworkDisk.getFileState();
			// The thumbnail of the local copy is cleared before the file can change.
			String strLocalFilePath=getCacheBaiduFilePathOne(fileModel_NetworkDisk.getFilePath_network());
		      getHoldingActivity().clearThumbnailPic(strLocalFilePath); 
			
			// Removed before dispatch so a callback that re-enters takes the next file.
			syncListFileModel_NetworkDisks.remove(0);
			switch (intCase) {
			case 0:
				// 0 = 未下载
				checkDownloadFiles(openFileNow,fileModel_NetworkDisk);
				break;
			case 1:
				// 1 = 已下载
				syncFileTask(false);
				break;
			case 2:
				// 2 = 上传中
				uploadBaiduFiles(openFileNow, fileModel_NetworkDisk);
				break;
			case 3:
				// 3 = 下载中
				downloadBaiduFiles(openFileNow, fileModel_NetworkDisk);
				break;
			case 4:
				// 4 = 其他设备有更新
				String strFilePathConflict = strLocalFilePath;
				
				String strFileName= FileUtils.getFileNameNoExtension(strFilePathConflict);
				String strFileExtension= FileUtils.getFileExtensionPoint(strFilePathConflict);
				strFileName= strFileName+"_"+mContext.getString(R.string.networkdisk_conflict);
				strFileName = FileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH,strFileName,strFileExtension);
				FileUtils.renameFile(strFilePathConflict, strFileName);
				FileUtils.moveFileTo(
						FileUtils.getFilePathOfParent(strFilePathConflict) + strFileName,
						FOLDERCONFLICT_PATH);
				downloadBaiduFiles(openFileNow, fileModel_NetworkDisk);
				break;

			default:
				break;
			}

		} else {
			hideDataLoadingProgress();
			hideProgressTask();
			boolSyncTaskCancelStutas = true;
			getBaiduEntryNetwork(currentPath.get(0));
		}
	}

	/**
	 * When checkDownloadFilesExists yields an existing local file, it is copied into a folder
	 * named by the MD5 of the remote path under the download folder, renamed to the remote file
	 * name, recorded in the cache, and reported as message 201 as if just downloaded; arg1 100
	 * asks for opening. Otherwise a real download starts.
	 */
	private void checkDownloadFiles(final boolean openFileNow, final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {

			String strLocalFilePathFormat = FileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
			if (FileUtils.isFileExist(strLocalFilePathFormat)) {
				String strFileName = fileModel_NetworkDisk.getFileName();
				String strFilePath_Network = fileModel_NetworkDisk.getFilePath_network();
				showProgressTask(mContext.getResources().getString(R.string.download),
						fileModel_NetworkDisk.getFileName());
				long longCount = fileModel_NetworkDisk.getFileSize();
				showProgressTaskValue(longCount, (longCount / 3) * 1);
				String DECOMPRESS_PATH = FOLDERDOWNLOAD_PATH + File.separator
						+ StringUtils.getMD5String(strFilePath_Network) + File.separator;
				FileUtils.createDir(DECOMPRESS_PATH);
				FileUtils.copyFileTo(strLocalFilePathFormat, DECOMPRESS_PATH);
				strFileName = FileUtils.getFileName(strLocalFilePathFormat);
				strLocalFilePathFormat = FileUtils.renameFile(DECOMPRESS_PATH + strFileName,
						fileModel_NetworkDisk.getFileName());

				fileModel_NetworkDisk.setFilePath(strLocalFilePathFormat);
				fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(strLocalFilePathFormat));
				setCacheBaiduNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);

				showProgressTaskValue(longCount, longCount);

				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 201;
				msg.obj = strLocalFilePathFormat;
				if (openFileNow) {
					msg.arg1 = 100;
				} else {
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
			} else {

				downloadBaiduFiles(openFileNow, fileModel_NetworkDisk);
			}

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();

			Message msg = new Message();
			msg.what = 310;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/**
	 * Request 109 reloads the folder when the detail screen returns RESULT_OK.
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		Intent detailIntent = new Intent(mContext, FileDetailBaiduActivity.class);
		detailIntent.putExtra("extra_file_from_key", "netdisk");
		detailIntent.putExtra("extra_file_detail_path", currentPath.get(0));
		detailIntent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
		startActivityForResult(detailIntent, 109);
	}

	/**
	 * The original extension is kept: typing plan2 for plan.dwg targets the source's parent
	 * folder, a separator and plan2.dwg. An empty name shows a toast and keeps the dialog open;
	 * the field is prefilled with the name without extension and the cursor placed at the end.
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {

			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit customDialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
				              public void onClick(final DialogInterface dialog, int which) {
				                  JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
					              String strInputName = builder.getEditText().getText().toString().trim();
					              if (TextUtils.isEmpty(strInputName)) {
						                ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
						                return;
				              } else {
					              String strFileName = strInputName + "." + fileModel_NetworkDisk.getFileType();
					              String strFilePath_source = fileModel_NetworkDisk.getFilePath_network();
					              String strFilePath_target = FileUtils.getFilePathOfParent(fileModel_NetworkDisk.getFilePath_network()) + File.separator + strFileName;
					              renameBaiduFiles(strFilePath_source, strFilePath_target);
			                  }
				                    dialog.dismiss();
			                }
			}).setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
				          public void onClick(DialogInterface dialog, int which) {
					             dialog.dismiss();
			                  }
		        }).create();
			builder.getEditText().setText(FileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
			ViewHelperUtils.setEditTextCursorToLast(builder.getEditText());
			customDialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null model moves every selected remote path. Request 121 reloads and clears the selection
	 * when RESULT_OK comes back.
	 */
	private void moveBaiduFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {

		try {
			List<String> filePathArray = new ArrayList<String>();
			if (fileModel_NetworkDisk == null) {
				for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
					filePathArray.add(model.getFilePath_network());
				}
			} else {
				filePathArray.add(fileModel_NetworkDisk.getFilePath_network());
			}

			Intent fileUpload = new Intent(mContext, FileUploadBaiduActivity.class);
			fileUpload.putExtra("file_operation_type", mContext.getString(R.string.move));
			fileUpload.putExtra("filePathArray", filePathArray.toArray(new String[filePathArray.size()]));
			startActivityForResult(fileUpload, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null model deletes the whole selection.
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		(new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "",
				mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel),
				false)).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
						hideDataLoadingProgress();
						deleteBaiduFiles(fileModel_NetworkDisk);
					}

					@Override
					public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
					}
				}).showDialog();
	}

	/**
	 * rename runs on a worker thread; 800 reloads the folder, 801 shows an error, and neither is
	 * posted after the loading dialog was cancelled.
	 */
	private void renameBaiduFiles(final String source, final String target) {
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					m_BaiduAPI.rename(source, target);

					if (!boolCancelLoading) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 800;
						handlerFragmentChild.sendMessage(msg);
					}

				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 801;
						handlerFragmentChild.sendMessage(msg);
					}
				}

			}
		});

	}

	/**
	 * The selection is read on the worker thread; a null model deletes it in one batch call,
	 * otherwise a single file. 900 reloads and clears the selection, 901 shows an error, and
	 * nothing is posted after a cancel.
	 */
	private void deleteBaiduFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					if (fileModel_NetworkDisk == null) {
						List<String> filePathArray = new ArrayList<String>();
						for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
							filePathArray.add(model.getFilePath_network());
						}

						m_BaiduAPI.deleteFiles(filePathArray);
					} else {
						m_BaiduAPI.deleteFile(fileModel_NetworkDisk.getFilePath_network());
					}

					if (!boolCancelLoading) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 900;
						handlerFragmentChild.sendMessage(msg);
					}

				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 901;
						handlerFragmentChild.sendMessage(msg);
					}
				}

			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// File Search
		if (requestCode == 122) {
			getBaiduEntryNetwork(currentPath.get(0));
		}

		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 109:
			getBaiduEntryNetwork(currentPath.get(0));
			break;
		case 121:
            getBaiduEntryNetwork(currentPath.get(0));
            clearFileModelSelected();
			break;

		default:
			break;
		}

	}

	/**
	 * Set by the loading dialog's cancel button and cleared by showDataLoadingProgress.
	 */
	private boolean boolCancelLoading = false;

	/**
	 * 处理子Handler
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Toggles edit mode; case 2 takes a Boolean in obj to select all shown files or clear
			// the selection.
			case 1:
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			case 2:
				if ((Boolean) msg.obj) {
					addFileModelSelected(m_ListFileModel_NetworkDisks);
				} else {
					clearFileModelSelected();
				}
				showEditModeOperitionToolsBar();
				break;
			case 200: {
				hideDataLoadingProgress();
				try {
					// A null obj yields an empty listing; the result is cached under the folder at
					// the head of currentPath before rows are rebuilt.
					m_ListBaiduFileInfos = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
					if (msg.obj != null) {
						List<BaiduPCSActionInfo.PCSCommonFileInfo> fileInfoList = (List<BaiduPCSActionInfo.PCSCommonFileInfo>) msg.obj;
						m_ListBaiduFileInfos = fileInfoList;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				setCacheBaiduDataToLocal(currentPath.get(0), m_ListBaiduFileInfos);
				formatBaiduData();
				break;
			}
			case 400: {
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						LogUtils.e("Baidu", msg.obj.toString());
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			case 201: {
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {

						String strDownloadLocalPath=msg.obj.toString();
						FileUtils.backupDownloadFiles(strDownloadLocalPath);
						
						 // The cache key is the current folder plus the downloaded file name: /r/a
						 // with plan.dwg gives /r/a/plan.dwg, which matches the remote key only
						 // for a file in the folder shown whose local name equals the remote one.
						 String strLocalFilePathKey=(currentPath.get(0).endsWith("/")?currentPath.get(0):(currentPath.get(0)+"/"));
						 strLocalFilePathKey=strLocalFilePathKey+FileUtils.getFileName(strDownloadLocalPath);
						 FileModel_NetworkDisk fileModel_NetworkDisk = getCacheBaiduNetworkModelOne(strLocalFilePathKey);
						 if(fileModel_NetworkDisk !=null){
							 fileModel_NetworkDisk.setFileSize_local(FileUtils.getFileSize(strDownloadLocalPath, false));
							 fileModel_NetworkDisk.setFilePath(strDownloadLocalPath);
							 fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(strDownloadLocalPath));
							 setCacheBaiduNetworkModelOne(strLocalFilePathKey, fileModel_NetworkDisk); 
							 
						 }

						
						 getHoldingActivity().clearThumbnailPic(strDownloadLocalPath);
						
      					 // During a sync run the queue moves on and the break leaves the switch,
      					 // so rows are not rebuilt here; the listing reloads when the queue
      					 // empties.
      					 if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
							if (msg.arg1 == 100) {
								FileUtils.openFileByApp(mContext, "netdisk",
										strDownloadLocalPath, false);
							}
							 break;
						}
						// Outside a sync run the rows are rebuilt; arg1 100 opens the file,
						// otherwise a toast reports success.
						formatBaiduData();
						if (msg.arg1 == 100) {
							FileUtils.openFileByApp(mContext, "netdisk",
									strDownloadLocalPath, false);
						} else {
							ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			case 401: {
				hideDataLoadingProgress();
				try {
					// Only a non-null obj shows the failure toast and moves a sync run to the next
					// file.
					if (msg.obj != null) {
						LogUtils.e("Baidu", msg.obj.toString());
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			case 202: {

				hideDataLoadingProgress();

				try {
					if (msg.obj != null) {
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
						String strLocalFilePath=msg.obj.toString();
						 String strLocalFilePathKey=(currentPath.get(0).endsWith("/")?currentPath.get(0):(currentPath.get(0)+"/"));
						 strLocalFilePathKey=strLocalFilePathKey+FileUtils.getFileName(strLocalFilePath);
						FileModel_NetworkDisk fileModel_NetworkDisk = getCacheBaiduNetworkModelOne(strLocalFilePathKey);
						if(fileModel_NetworkDisk !=null){
							 // Remote and local sizes are both set to the uploaded file's size and
							 // the MD5 is refreshed, so the next state check sees the copy as in
							 // step when the remote size matches.
							 fileModel_NetworkDisk.setFileSize(FileUtils.getFileSize(strLocalFilePath, false));
							 fileModel_NetworkDisk.setFileSize_local(FileUtils.getFileSize(strLocalFilePath, false));
							 fileModel_NetworkDisk.setFilePath(strLocalFilePath);
							 fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(strLocalFilePath));
							 setCacheBaiduNetworkModelOne(strLocalFilePathKey, fileModel_NetworkDisk); 
							 
						 }

						
						
						 getHoldingActivity().clearThumbnailPic(strLocalFilePath);
						 
						 // During a sync run the queue moves on; outside one, the folder is
						 // reloaded.
						 if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}else{
							getBaiduEntryNetwork(currentPath.get(0));
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 402: {
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						LogUtils.e("Baidu", msg.obj.toString());
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 777: {
				hideDataLoadingProgress();
				break;
			}
			case 900: {
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getBaiduEntryNetwork(currentPath.get(0));
					clearFileModelSelected();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 901: {
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 800: {
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getBaiduEntryNetwork(currentPath.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			case 801: {
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			case 1000: {

				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getBaiduEntryNetwork(currentPath.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			case 1001: {
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}

			default:
				break;
			}

		}
	};

	private String strSelectFilter = "";
	private String strSelectSort = "";
	private String strSortValue = "fileDate";
	private boolean boolSortAsc = false;

	/**
	 * Resource ids of the menu shown, indexed by the clicked menu position.
	 */
	private int[] intOperationMenus = null;

	private int intFolderCount = 1;

	/**
	 * A stale position beyond the shown list is ignored. In edit mode a tap toggles a file's
	 * selection and folders are ignored; otherwise a folder is pushed onto currentPath and loaded,
	 * and a file is handled by state: 0 downloads and opens, 1 or 2 open the local copy, 3 or 4
	 * ask to sync.
	 */
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			try {

				if (null == m_ListFileModel_NetworkDisks || m_ListFileModel_NetworkDisks.isEmpty()
						|| m_ListFileModel_NetworkDisks.size() <= position) {
					return;
				}

				if (boolEditMode) {
					if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {
						if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
							removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
						} else {
							addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
						}
					}

				} else {

					int intState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					boolean boolDownLoaded = m_ListFileModel_NetworkDisks.get(position).isDownload();
					boolean boolFolder = m_ListFileModel_NetworkDisks.get(position).isDir();
					String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();

					if (boolFolder) {
						currentPath.add(0, strFilePath);
						getBaiduEntryNetwork(currentPath.get(0));
					} else {
						// 0 = 未下载
						// 1 = 已下载
						// 2 = 上传中
						// 3 = 下载中
						// 4 = 其他设备有更新
						switch (intState) {
						case 0:
							showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
							break;
						case 1:
						case 2:
							showDialogState2(true, strFilePath);
							break;
						case 3:
							showDialogState3(true, m_ListFileModel_NetworkDisks.get(position),
									mContext.getResources().getString(R.string.networkdisk_operation_sync2));
							break;
						case 4:
							showDialogState3(true, m_ListFileModel_NetworkDisks.get(position),
									mContext.getResources().getString(R.string.networkdisk_operation_sync3));
							break;
						default:
							break;
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Always consumes the long press; the menu opens only outside edit mode, for a valid position
	 * and while online.
	 */
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

			if (boolEditMode || null == m_ListFileModel_NetworkDisks || m_ListFileModel_NetworkDisks.isEmpty()
					|| m_ListFileModel_NetworkDisks.size() <= position) {
				return true;
			}

			if (getHoldingActivity().checkNetworkAvailable(true)) {

				showDialogOperatioMenus(position);

			}

			return true;
		}
	};

	/**
	 * The position comes from the tag HelperHolderView set on the state icon; states above 1 also
	 * report an event code.
	 */
	private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imageViewFileState) {
				int position = Integer.parseInt(v.getTag().toString());
				int intState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
				switch (intState) {
				case 0:
					showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
					break;
				case 1:
					showDialogState2(false, strFilePath);
					break;
				case 2:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
							mContext.getResources().getString(R.string.networkdisk_operation_sync1));
					break;
				case 3:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
							mContext.getResources().getString(R.string.networkdisk_operation_sync2));
					break;
				case 4:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
							mContext.getResources().getString(R.string.networkdisk_operation_sync3));
					break;

				default:
					break;
				}

				if(intState >1){
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
				}
				
			}
		}
	};

	/**
	 * Each bottom-bar button acts on the whole selection by passing a null model, and only while
	 * online.
	 */
	private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (getHoldingActivity().checkNetworkAvailable(true)) {
				if (v.getId() == R.id.buttonOperationSync) {
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");						
					syncNetworkFiles(false, null);
				} else if (v.getId() == R.id.buttonOperationMove) {
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
					moveBaiduFiles(null);
				} else if (v.getId() == R.id.buttonOperationDelete) {
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
					showDialogDeleteNetwork(null);
				}
			}

		}
	};

	/**
	 * One event code re-runs onScreenChangen on the grid; the other, with true data, rebuilds the
	 * rows from the raw entries already held, without network.
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		switch (eventBusData.getCode()) {
		case 2236962:
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;
		case 1118481:
			if ((Boolean) eventBusData.getData()) {
				formatBaiduData();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

}
