/*
 * Shows the user's favorite files in a list or a grid, loading them on a worker thread and binding
 * them on the UI thread through handlerFragmentChild. Each load replaces the unfiltered list
 * m_ListFileModelsFilterAll, then the current filter builds m_ListFileModels and the current sort
 * orders it before the adapter is refilled. The filter and sort popups change strSelectFilter,
 * strSortValue and boolSortAsc and reapply the same two steps without reloading. Item clicks open
 * a file or send a folder event, long clicks open an operations menu, and vertical drags show or
 * hide the parent fragment's title bar. initView must run before initDataFragment, because
 * setDataAdapter and the loaders use the views it finds.
 */
package com.stone.app.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountProductPayShowActivity;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页_我的_收藏文件。
 */
public class FragmentTab0_1 extends BaseFragment {

    /**
     * Chooses which swipe layout is shown, which item layout getQuickAdapter inflates, and which
     * refresh indicator hideDataLoadingProgress stops; false (list) at start.
     */
    private boolean isGridView = false; // list或grid显示控制

    // 我的收藏文件列表
    private List<FileModel> m_ListFileModels;
    // 我的收藏原始文件列表(不过滤)
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();

    /**
     * Header controls found in initView; the add-folder icon is hidden there, and the search and
     * show-mode icons get click handlers.
     */
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    /**
     * List-mode widgets; the text view is a back-to-top footer built in addFooterView, and the
     * swipe layout reloads on pull.
     */
    private ListView appDataShow_ListView;
    private TextView textViewBackToTopList;
    private SwipeRefreshLayout swipeRefreshLayoutList;

    /**
     * Grid-mode counterparts of the list widgets; only the pair that matches isGridView is visible
     * at a time.
     */
    private GridViewWithHeaderAndFooter appDataShow_GridView;
    private TextView textViewBackToTopGrid;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    /**
     * Holds the hosting activity, set in initViewFragment; several places cast it to
     * MainActivityHome.
     */
    private Context mContext;
    /**
     * Replaced by a new adapter on every show-mode switch; filter, sort and favorite toggles all
     * act on whichever instance is current.
     */
    private QuickAdapter<FileModel> mQuickAdapter;

    // 下拉过滤和搜索功能
    private PopupWindowsFileFilter mPopupWindowsFileFilter;//文件过滤
    /**
     * An empty value and the filter_all string both mean no filtering in filterFileModelsShow.
     */
    private String strSelectFilter = "";// 过滤项选中的值
    /**
     * Only the label shown on the sort button; the sort itself is driven by strSortValue and
     * boolSortAsc.
     */
    private String strSelectSort = "";// 排序项选中的值
    /**
     * Key handed to GCFileUtils.sortFileModelList; the popup sets it to fileDate, fileName,
     * fileSize or fileType.
     */
    private String strSortValue = "fileDate";//排序字段项
    /**
     * Flipped every time a sort option is picked, even the same option again, so picking time
     * twice returns to the starting direction.
     */
    private boolean boolSortAsc = true;

    // 上下滑动判断用
    private FragmentTab0 m_FragmentTab0Title;
    /**
     * Raw screen Y of the last ACTION_DOWN and of the latest ACTION_MOVE, compared in
     * OnViewTouchUp_Down against a 100 pixel threshold.
     */
    private float startPointY;
    private float lastPointY;

    // 长按弹出列表对话框
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    /**
     * Chosen per long press in showDialogOperatioMenus_Share from folder/file, favorite state and
     * archive type.
     */
    private int[] intOperationMenus;// 各种文件类型对应的操作菜单

    /**
     * Built lazily on the first showDataLoadingProgress call and reused afterwards.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;//加载等待对话框
    /**
     * Set by the dialog's cancel button and read by the worker thread after loading, which then
     * drops its result. It is reset when each load starts, with or without the dialog.
     */
    private boolean boolCancelLoading = false;//是否取消加载

    private List<Integer> mAdSettingPositionList;//广告设定位置列表

    /**
     * True until the first visible onResume or onHiddenChanged(false); that first call only clears
     * it, because initDataFragment has already started a load, and later visible calls reload.
     */
    private boolean isLoadFirst = true;

    /**
     * Stores both parameters in the fragment arguments under the keys "param1" and "param2".
     */
    public static FragmentTab0_1 newInstance(String param1, int param2) {
        FragmentTab0_1 fragment = new FragmentTab0_1();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutIdFragment() {
        // Layout that must contain every view id looked up in initView.
        return R.layout.activity_main_fragment_tab0_1;
    }

    @Override
    protected void initViewFragment(View rootView, Bundle savedInstanceState) {
        // mContext has to be set before initView, which uses it for strings, intents and the
        // footer views.
        mContext = getHoldingActivity();

        initView(rootView);
        // Hands the grid view to the activity's onScreenChangen; the same call is repeated when
        // event 2236962 arrives.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void initDataFragment(View rootView) {
        // 显示模式数据
        setDataAdapter();
        // 获取收藏文件列表
        getLocalFileModels(true);

        // 样本统计数据
        JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_FAVORITE");
    }

    /**
     * Returning true makes the base class deliver events to onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Codes 273, 546 and 1118481 reload the favorites without the loading dialog; 1118719 asks
        // the activity to refresh ads "1" and "9"; 2236962 reapplies onScreenChangen; any other
        // code is ignored.
        switch (event.getCode()) {
            case 273:
            case 546:
            case 1118481:
                // 获取收藏文件列表
                getLocalFileModels(false);
                break;
            case 1118719:
                getHoldingActivity().startRefreshAd("1", 2);
                getHoldingActivity().startRefreshAd("9", 2);
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only logs; the reload happens when the fragment becomes visible again.
        if (hidden) {// 不在最前端界面显示
            GCLogUtils.d("StoneTest Fragment0_1", "onHiddenChanged隐藏=" + System.currentTimeMillis());
        } else {// 重新显示到最前端中
            GCLogUtils.d("StoneTest Fragment0_1", "onHiddenChanged可见=" + System.currentTimeMillis());
            // Shares isLoadFirst with onResume, so whichever of the two runs first while visible
            // skips the reload.
            if (!isLoadFirst) {
                refreshData();
            } else {
                isLoadFirst = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden, onResume only logs; ad lists and the reload are requested just for the
        // visible fragment.
        if (isHidden()) {
            GCLogUtils.d("StoneTest Fragment0_1", "onResume隐藏=" + System.currentTimeMillis());
        } else {
            GCLogUtils.d("StoneTest Fragment0_1", "onResume可见" + System.currentTimeMillis());
            getHoldingActivity().startTaskAppAdList("1", 2);
            getHoldingActivity().startTaskAppAdList("9", 2);
            if (!isLoadFirst) {
                refreshData();
            } else {
                isLoadFirst = false;
            }

        }
    }

    /**
     * Defers the reload by 200 ms through handlerFragmentChild and shows no loading dialog, so it
     * is used for background refreshes on resume and on re-show.
     */
    public void refreshData() {
        handlerFragmentChild.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取收藏文件列表
                getLocalFileModels(false);
            }
        }, 200);//延时200ms
    }

    private void initView(View mView) {
        // One try covers the whole setup, so an exception stops it part way and leaves the later
        // views and listeners unset.
        try {
            imageViewFolderAdd = (ImageView) mView.findViewById(R.id.imageViewFolderAdd);
            imageViewFolderAdd.setVisibility(View.GONE);

            imageViewFileSearch = (ImageView) mView.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) mView.findViewById(R.id.imageViewFileShowMode);

            // 搜索
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_FAVORITE_SERACH");
                    Intent it = new Intent(mContext, FileSearchActivity.class);
                    // Search type 12 and request code 123 are the values passed to
                    // FileSearchActivity for this tab.
                    it.putExtra("File_search_type", 12);
                    startActivityForResult(it, 123);
                }
            });
            // 选项模式（坚/宫式切换）
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the mode before rebuilding the adapter, because setDataAdapter and
                    // getQuickAdapter read isGridView.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            // 下拉过滤视图初始化
            textViewFileFilter = (TextView) mView.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the popup with the filter choices and the current selection, so the
                    // chosen entry can be marked.
                    showPopupWindowFilterAndSort(v, //
                            AppConstants.getFileFilterData(mContext), //
                            strSelectFilter//
                    );
                }
            });

            // 下拉排序视图初始化
            textViewFileSort = (TextView) mView.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, //
                            AppConstants.getFileSortData(mContext), //
                            strSelectSort);
                }
            });
            // The default label matches the default strSortValue of fileDate.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);

            // 数据内容为空时使用
            NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) mView.findViewById(R.id.nodata_tipsview);
            mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_favorite));
            mNoDataTipsWidget.setImage(R.drawable.nodata_default);

            // list
            appDataShow_ListView = (ListView) mView.findViewById(R.id.appDataShow_ListView);
            // Both views share one empty view, so the no-favorites tip appears in either mode when
            // the adapter is empty.
            appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);// 文件点击事件
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);// 文件收藏

            // grid
            appDataShow_GridView = (GridViewWithHeaderAndFooter) mView.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mNoDataTipsWidget);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);// 文件点击事件
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);// 文件收藏

            // footer
            addFooterView();

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(mView, R.id.swipeRefreshLayoutList);
            // Kept disabled until the scroll listener reports the first item at the top, so a pull
            // in mid-list scrolls instead of refreshing.
            swipeRefreshLayoutList.setEnabled(false);//将下拉刷新基本关闭，除非滑到顶才出现
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pulling the list also asks for ad list "9"; the grid's pull only reloads.
                    // Both reload with showLoading true, which also shows the dialog.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getHoldingActivity().startTaskAppAdList("9", 2);
                    // 获取收藏文件列表
                    getLocalFileModels(true);
                }
            });
            // 监听列表拉动,pinned extend
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Pull-to-refresh is allowed only while item 0 is the first visible item.
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);

                    // totalItemCount includes the footer, so with 5 files there are 6 items; when
                    // all 6 fit on screen the back-to-top footer is hidden, when only 4 fit it is
                    // shown.
                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopList.setVisibility(View.VISIBLE);
                    } else {
                        textViewBackToTopList.setVisibility(View.GONE);
                    }
                }
            });

            // Grid mode mirrors the list setup: disabled until item 0 is the first visible item,
            // and reload on pull.
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(mView, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);  //将下拉刷新基本关闭，除非滑到顶才出现
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    // 获取收藏文件列表
                    getLocalFileModels(true);
                }
            });
            // 监听列表拉动,pinned extend
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Same rule as the list: refresh is enabled only when item 0 is the first
                    // visible item.
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0);

                    // The back-to-top footer shows only when some items lie off screen.
                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopGrid.setVisibility(View.VISIBLE);
                    } else {
                        textViewBackToTopGrid.setVisibility(View.GONE);
                    }
                }
            });

            // The parent fragment is found by the tag "FragmentTab0"; it may be null, which the
            // touch listener checks before using it.
            m_FragmentTab0Title = (FragmentTab0) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab0");
            swipeRefreshLayoutList.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_ListView.setOnTouchListener(OnViewTouchUp_Down);
            swipeRefreshLayoutGrid.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_GridView.setOnTouchListener(OnViewTouchUp_Down);
            // The tip image also gets the drag listener, so the title bar still reacts when the
            // list is empty.
            mNoDataTipsWidget.findViewById(R.id.tipImage).setOnTouchListener(OnViewTouchUp_Down);//没有对背单击背景控件。
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 产生数据的Adapter
     *
     * @return
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        // Builds a new adapter around the current m_ListFileModels each call; only the item layout
        // differs, and both bind rows through HelperHolderView.
        return isGridView ? new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_favorite, m_ListFileModels) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, FileModel item) {
                        HelperHolderView(helper, item);
                    }
                }
                : new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_favorite, m_ListFileModels) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, FileModel item) {
                        HelperHolderView(helper, item);
                    }
                };
    }

    /**
     * 具体界面展示
     *
     * @param helper
     * @param item
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
        // The selection checkbox is hidden but set checked, since favorites are not selected here.
        helper.setVisible(R.id.checkBoxFileSelect, false);//不显示选择框
        // The ad containers exist only in some item layouts, so each is touched only when getView
        // finds it.
        if (helper.getView(R.id.itemADLinearLayout) != null) {
            helper.setVisible(R.id.itemADLinearLayout, true);//显示国内广告框
        }
        if (helper.getView(R.id.google_or_facebook_ad_layout) != null) {
            helper.setVisible(R.id.google_or_facebook_ad_layout, false);//不显示国外广告框
        }
        helper.setChecked(R.id.checkBoxFileSelect, true);

        helper.setText(R.id.textViewFileName, item.getFileName());

        helper.setText(R.id.textViewFileDate, item.getFileDateShow());
        helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
        // The note icon shows only when CADNoteInfoUtils finds note data for the file's path.
        if (CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())) {// 判断是否有注释信息
            helper.setVisible(R.id.imageViewFileNoteIcon, true);
        } else {
            helper.setVisible(R.id.imageViewFileNoteIcon, false);
        }
        // Shows where the file came from as a text string built by AppConstants from getFileFrom.
        helper.setText(R.id.textViewFileFrom, AppConstants.getFileFromString(mContext, item.getFileFrom()));

        helper.setVisible(R.id.imageViewFileFavorite, true);
        // The icon for the file type is set first and is also the placeholder and error image for
        // the preview loaded below.
        int iconID = GCFileUtils.getFileIcon(item.isDir(), item.getFilePath());
        helper.setImageResource(R.id.imageViewFileIcon, iconID);
        // Background is reset to transparent first because rows are recycled; list mode then
        // darkens drawing and 3D files, grid mode only 3D files.
        if (!isGridView) {
            // list
            helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {// 缩略图背景色
                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
            } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {// 缩略图背景色
                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
            }
        } else {
            helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
            if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {// 缩略图背景色
                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
            }
        }

        // A preview image is loaded only for files with a non-empty icon path; folders and files
        // without one keep the type icon.
        if (item.isFile()) {// 预览图
            if (!TextUtils.isEmpty(item.getFileIcon())) {
                ((MainActivityHome) mContext).defaultLoadImage2View(mContext, //
                        new File(item.getFileIcon()), //
                        helper.getView(R.id.imageViewFileIcon),//
                        iconID, //
                        iconID);//
            }
        }

        // Folders hide size and source; known system folders get a fixed localized name, and the
        // app's download folder gets the app name in front of its own name. Other folders keep
        // their file name.
        if (item.isDir()) {// 文件夹名称显示
            helper.setVisible(R.id.textViewFileSize, false);
            helper.setVisible(R.id.textViewFileFrom, false);

            if (GCFileUtils.isCompareFiles(item.getFilePath(), GCFileUtils.getSDCardFilesPath_QQ())) {// QQ文件
                helper.setText(R.id.textViewFileName, mContext.getString(R.string.favorite_folder_qq));
            } else if (GCFileUtils.isCompareFiles(item.getFilePath(), GCFileUtils.getSDCardFilesPath_WeiXin())) {// 微信文件
                helper.setText(R.id.textViewFileName, mContext.getString(R.string.favorite_folder_weixin));
            } else if (GCFileUtils.isCompareFiles(item.getFilePath(), GCFileUtils.getSDCardPath_Download())) {// 下载文件
                helper.setText(R.id.textViewFileName, mContext.getString(R.string.favorite_folder_download));
            } else if (GCFileUtils.isCompareFiles(item.getFilePath(), ApplicationStone.getInstance().getAppDownloadPath())) {// 下载文件
                helper.setText(R.id.textViewFileName, mContext.getString(com.tp.adx.R.string.app_name) + item.getFileName());
            }
        } else {
            // Rows are recycled, so size and source must be made visible again for files.
            helper.setVisible(R.id.textViewFileSize, true);
            helper.setVisible(R.id.textViewFileFrom, true);
        }

        // The star reflects the live favorite state, because a file unfavorited from this screen
        // stays in the list until the next reload.
        if (ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath())) {
            helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_favorite_status_yes);
        } else {
            helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_favorite_status_no);
        }
        // The row position goes into the star's tag so the shared click listener knows which item
        // to toggle.
        helper.setTag(R.id.imageViewFileFavorite, helper.getPosition());
        helper.setOnClickListener(R.id.imageViewFileFavorite, ListItemClickListener);
    }

    /**
     * Handles the favorite star and the remove-ads view. The star's position comes from the tag
     * set in HelperHolderView and indexes m_ListFileModels as it was when the row was bound.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileFavorite) {
                int position = Integer.parseInt(v.getTag().toString());
                favoriteFile(position);
            } else if (v.getId() == R.id.remove_ads_layout) {
                BaseActivity.setUmengDataAnalysisWithADPosition("AD_HOMEFLOW_BLOCKING", "收藏Tab");
                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("banner会员去广告");
                // A logged-in user goes to the pay screen for product "ML2" with request code 170;
                // otherwise a skip-to-pay flag is stored and the login page opens.
                if (BaseActivity.checkUserLogin()) {
                    Intent gopay = new Intent(mContext, AccountProductPayShowActivity.class);
                    gopay.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    gopay.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((MainActivityHome) mContext).startActivityForResult(gopay, 170);
                } else {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    ((MainActivityHome) mContext).gotoLoginPage();
                }
            }
        }
    };

    /**
     * 显示数据Adapter
     */
    private void setDataAdapter() {
        // Picks the swipe layout and adapter for the current mode and hides the other one; the
        // icon shows the mode a tap will switch to.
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

            // Only the list branch runs sortFileModelsShow, which also replaces a null
            // m_ListFileModels with an empty list and refills the new adapter.
            sortFileModelsShow();
        }
    }

    /**
     * 显示加载等待对话框
     */
    private void showDataLoadingProgress() {
        // Quits silently with no activity, since the dialog needs one to attach to.
        try {
            if (getHoldingActivity() == null) {
                return;
            }
            // Clears any earlier cancel so a new load is not dropped by a stale flag.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                // Not cancelable by back or outside touch; the cancel button below is the only way
                // to close it by hand.
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(getHoldingActivity()).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling hides the dialog and sets the flag; the worker keeps running
                        // but drops its result before posting it.
                        hideDataLoadingProgress();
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
     * 隐藏加载等待对话框
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            // Only the refresh indicator of the current mode is stopped; the hidden one is left as
            // it is.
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
     * 获取收藏文件数据
     */
    private void getLocalFileModels(final boolean showLoading) {
        // Returns early with no holding activity, because the worker calls getHoldingActivity for
        // thumbnails.
        if (getHoldingActivity() == null) {
            return;
        }
        // Reset here as well, so background loads without the dialog also clear an earlier cancel.
        boolCancelLoading = false;
        if (showLoading) {
            showDataLoadingProgress();
        }

        // Reading favorites and loading thumbnails run off the UI thread; the cancel flag is
        // checked only after both finish, so a cancel during that time still waits for them.
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取收藏文件列表
                    List<FileModel> tmpListFileModels = ApplicationStone.getInstance().getFavoriteFile();
                    // 加载右侧缩略图预览图
                    getHoldingActivity().loadLocalThumbnailPic(tmpListFileModels);

                    if (boolCancelLoading) {
                        return;
                    }

                    // Success posts what 100 with the list; any exception posts what 400 with no
                    // data, which only closes the dialog and spinner.
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 100;
                    msg.obj = tmpListFileModels;
                    handlerFragmentChild.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 400;
                    handlerFragmentChild.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 绑定数据
     */
    public Handler handlerFragmentChild = new Handler() {
        // Runs on the looper of the thread that created the fragment; besides load results it also
        // runs the delayed task posted by refreshData.
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 100:// 显示数据
                    try {
                        // 隐藏等待加载
                        hideDataLoadingProgress();

                        // A null payload becomes an empty list, so the adapter always gets a
                        // non-null list.
                        List<FileModel> tmpData = new ArrayList<FileModel>();
                        if (msg.obj != null) {
                            tmpData = (List<FileModel>) msg.obj;
                        }
                        if (tmpData == null) {
                            tmpData = new ArrayList<FileModel>();
                        }
                        // The unfiltered result is kept so later filter changes can be reapplied
                        // without reloading; filtering must run before sorting because it rebuilds
                        // m_ListFileModels from this list.
                        m_ListFileModelsFilterAll = tmpData;
                        m_ListFileModels = m_ListFileModelsFilterAll;

                        filterFileModelsShow(strSelectFilter);//过滤
                        sortFileModelsShow();//排序
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 400:// 显示错误
                    try {
                        // 隐藏等待加载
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
     * 过滤文件数据
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            // An empty value or filter_all (any case) keeps every item; any other value keeps only
            // files, never folders, whose type matches ignoring case, so "DWG" keeps "dwg" files
            // and drops every folder.
            if ((!TextUtils.isEmpty(strFilterValue)) && (!strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all)))) {
                List<FileModel> tmpData = new ArrayList<FileModel>();

                FileModel mFileModel;
                for (int i = 0; i < m_ListFileModelsFilterAll.size(); i++) {
                    mFileModel = m_ListFileModelsFilterAll.get(i);
                    if (mFileModel.isFile() && mFileModel.getFileType().equalsIgnoreCase(strFilterValue)) {
                        tmpData.add(mFileModel);
                    }
                }
                m_ListFileModels = tmpData;
            } else {
                m_ListFileModels = m_ListFileModelsFilterAll;
            }
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            // Refills the current adapter; an exception during filtering leaves the old list on
            // screen.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排序文件数据
     */
    private void sortFileModelsShow() {
        try {
            // Guards the first call from setDataAdapter, which can run before any load has filled
            // the list.
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            // Sorts by the field in strSortValue in the direction of boolSortAsc, then pushes the
            // result to the adapter.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 底部添加回到顶部
     */
    private void addFooterView() {
        // 10 dp converted to pixels pads each side of both back-to-top footers.
        int padding = GCDeviceUtils.dip2Px(mContext, 10);
        textViewBackToTopList = new TextView(mContext);
        textViewBackToTopList.setPadding(padding, padding, padding, padding);
        textViewBackToTopList.setGravity(Gravity.CENTER);
        textViewBackToTopList.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopList.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));
        appDataShow_ListView.addFooterView(textViewBackToTopList);
        textViewBackToTopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the footer scrolls smoothly back to the first item.
                appDataShow_ListView.smoothScrollToPosition(0);
            }
        });

        textViewBackToTopGrid = new TextView(mContext);
        textViewBackToTopGrid.setPadding(padding, padding, padding, padding);
        textViewBackToTopGrid.setGravity(Gravity.CENTER);
        textViewBackToTopGrid.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopGrid.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));
        // Grid counterpart of the list footer, using the grid view's own footer support.
        appDataShow_GridView.addFooterView(textViewBackToTopGrid);
        textViewBackToTopGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appDataShow_GridView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * 显示选项菜单
     *
     * @param view     显示位置view
     * @param listData
     * @param strValue
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listData, String strValue) {
        // A new popup is built each time with the current choice and sort direction, so the popup
        // reflects the latest state.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, strValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strValue) {
                // The anchor view's id tells whether the choice came from the filter or the sort
                // button.
                if (view.getId() == R.id.textViewFileFilter) {// 文件过滤项
                    // 保存选中的值
                    strSelectFilter = strValue;
                    // Filter is applied and then the current sort is reapplied to the new subset.
                    textViewFileFilter.setText(strValue);
                    filterFileModelsShow(strValue);//过滤
                    sortFileModelsShow();//排序
                } else if (view.getId() == R.id.textViewFileSort) {// 文件排序项
                    // 保存选中的值
                    strSelectSort = strValue;
                    textViewFileSort.setText(strValue);

                    // 方式切换
                    if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // 坐右图标State改变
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
     * Opens the tapped item; the size check also drops taps on the footer, whose position equals
     * the list size (with 3 items the footer is position 3).
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
            if ((m_ListFileModels != null) //
                    && (!m_ListFileModels.isEmpty()) //
                    && (m_ListFileModels.size() > position)//
            ) {
                String strFilePath = m_ListFileModels.get(position).getFilePath();
                String fromType = m_ListFileModels.get(position).getFileFrom();
                boolean boolIsFile = m_ListFileModels.get(position).isFile();// 判断是文件还是文件件
                // A missing path only shows a not-exist toast; an existing one is logged as an
                // analytics event by view mode before it is opened.
                if (GCFileUtils.isFileExist(strFilePath)) {
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "FAVORITE_ALLFILES_THUMBNAIL");
                    } else {
                        JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "FAVORITE_ALLFILES_LIST");
                    }
                    // Files open through GCFileUtils with their source; folders, with the download
                    // folder getting an extra analytics event, are sent as event 3355647 carrying
                    // the path.
                    if (boolIsFile) {// 打开文件
                        GCFileUtils.openFileByApp(mContext, fromType, strFilePath, false);
                    } else {// 打开文件夹
                        if (GCFileUtils.isCompareFiles(strFilePath, GCFileUtils.getSDCardPath_Download())) {
                            if (isGridView) {
                                JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "FAVORITE_DOWNLOAD_THUMBNAIL");
                            } else {
                                JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "FAVORITE_DOWNLOAD_LIST");
                            }
                        }
                        try {
                            // 用EventBus发送消息
                            GCEventBusUtils.sendEvent(new EventBusData<>(3355647, strFilePath));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                }
            }
        }
    };

    /**
     * Returns true in every case, so a long press never also fires the item click.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long id) {
            try {
                if ((m_ListFileModels != null) //
                        && (!m_ListFileModels.isEmpty()) //
                        && (position < m_ListFileModels.size())//
                ) {
                    // The menu is offered only for paths that still exist; otherwise a toast is
                    // shown.
                    if (GCFileUtils.isFileExist(m_ListFileModels.get(position).getFilePath())) {
                        showDialogOperatioMenus_Share(position);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };

    /**
     * ListView长按显示收藏项
     */
    private void showDialogOperatioMenus_Share(final int index) {
        // Guards against a list that changed since the long press.
        if (m_ListFileModels == null || m_ListFileModels.size() <= index) {
            return;
        }

        // Menu set depends on folder or file, current favorite state and, for files, whether the
        // name is an archive type handled by isSupportFileType_ZIP.
        if (m_ListFileModels.get(index).isDir()) {// 文件夹菜单
            if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(index).getFilePath())) {// 判断文件是否收藏过
                intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE_FOLDER1;
            } else {
                intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE_FOLDER2;
            }
        } else {// 文件菜单
            if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(index).getFilePath())) {// 判断文件是否收藏过
                intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1;

                if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(index).getFileName())//
                        && !m_ListFileModels.get(index).isDir()
                ) {// 解压缩文件类型
                    intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1_RAR;
                }
            } else {
                intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2;
                if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(index).getFileName())//
                        && !m_ListFileModels.get(index).isDir()
                ) {// 解压缩文件类型
                    intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2_RAR;
                }
            }
        }

        // The drawing flag is computed from the file type, not the file name, and passed to the
        // dialog.
        boolean boolIsDwgFile = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(index).getFileType());
        // Share, note share and unpack first pass checkFilePermissionStorage; a false result
        // leaves the callback, so the user must repeat the action after granting access.
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, boolIsDwgFile, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> adapter, View arg1, int index_menu, long id, int menus_item) {
                switch (menus_item) {
                    case R.string.cancel:// 取消
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    case R.string.detail:// 文件详细
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        // The callback uses index as captured at long press, reading
                        // m_ListFileModels at click time.
                        detailFile(m_ListFileModels.get(index));//index
                        break;
                    case R.string.share:// share分享
                    case R.string.note_local_share_local:// 注释Local分享
                        if (!checkFilePermissionStorage(m_ListFileModels.get(index).getFilePath())) {
                            return;
                        }
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.note_local_share_all:// 注释分享
                        if (!checkFilePermissionStorage(m_ListFileModels.get(index).getFilePath())) {
                            return;
                        }
                        getHoldingActivity().showShareDialog(m_ListFileModels.get(index));
                        break;
                    case R.string.favorite:// 收藏
                    case R.string.unfavorite:// 取消收藏
                        favoriteFile(index);
                        break;
                    case R.string.file_unpack:// 文件解压zip,rar,7z功能
                        if (!checkFilePermissionStorage(m_ListFileModels.get(index).getFilePath())) {
                            return;
                        }
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, m_ListFileModels.get(index).getFileFrom(), m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    default:
                        break;
                }
            }
        });

        // Shows the dialog through its own showXPopup helper with the fragment's activity.
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

    /**
     * 检查文件权限
     *
     * @param strfileName
     * @return
     */
    private boolean checkFilePermissionStorage(String strfileName) {
        // Google渠道不使用存储的所有文件权限
        if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
            // On the store channel checked by GCDeviceUtils, app data paths or a path-level
            // permission allow access at once; otherwise a permission request or an explanation
            // screen is started and the method returns false.
            if (GCFileUtils.isAndroidDataFilesPath(strfileName) || GCPermissionUtils.hasPermissionStorage_FilePath(mContext, strfileName)) {
                return true;
            }
            // The direct request is used when storage permission is reported or was refused
            // before; otherwise the explanation screen comes first.
            if (GCPermissionUtils.hasPermissionStorage(mContext) || AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                getHoldingActivity().requestPermissionsForApp();
            } else {
                getHoldingActivity().beforePermissionsShow();
            }
        } else {
            // On Android 11 and above without all-files access, any path outside app data triggers
            // the all-files request and fails at once.
            if (GCDeviceUtils.isAndroid11_Above() && !GCPermissionUtils.hasPermissionStorage_All(mContext) && !GCFileUtils.isAndroidDataFilesPath(strfileName)) {
                getHoldingActivity().requestPermissionsForApp_Storage_All(getHoldingActivity());
                return false;
            }
            // With app data paths or Android 11 storage access, a path-level check decides: true
            // if it passes, otherwise a toast with the two read-permission tips and false.
            if (GCFileUtils.isAndroidDataFilesPath(strfileName) || GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
                if (!GCPermissionUtils.hasPermissionStorage_FilePath(mContext, strfileName)) {
                    GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                } else {
                    return true;
                }
            } else {
                // Without any storage access, the direct storage request or its explanation screen
                // is chosen as in the channel branch.
                if (GCPermissionUtils.hasPermissionStorage_Android11(mContext) || AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    getHoldingActivity().requestPermissionsForApp_Storage(getHoldingActivity());
                } else {
                    getHoldingActivity().beforePermissionsShow_Storage(getHoldingActivity());
                }
            }
        }
        // Every branch that does not grant access ends here with false.
        return false;
    }

    /**
     * 收藏文件
     *
     * @param index
     * @return void
     */
    private void favoriteFile(int index) {
        // Toggles the favorite state for the item's path; the list is not reloaded, so the item
        // stays and notifyDataSetChanged only redraws its star.
        FileModel mFileModel = m_ListFileModels.get(index);
        if (ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())) {// 判断文件是否收藏过
            JNIMethodCall.setUmengDataAnalysis("CALL_HOME_FAVORITE_REMOVE");
            // 已收藏，则取消收藏
            ApplicationStone.getInstance().removeFavoriteFile(mFileModel.getFilePath());
        } else {
            JNIMethodCall.setUmengDataAnalysis("CALL_HOME_FAVORITE_ADD");
            // Adding a favorite stores the path together with its source, which later feeds
            // openFileByApp.
            ApplicationStone.getInstance().setFavoriteFile(mFileModel.getFilePath(), mFileModel.getFileFrom());
        }

        mQuickAdapter.notifyDataSetChanged();
    }

    /**
     * 文件详细显示
     *
     * @param mFileModel
     */
    private void detailFile(FileModel mFileModel) {
        // Opens file details with the source and path under fixed extra keys and request code 109.
        Intent it = new Intent(mContext, FileDetailActivity.class);
        it.putExtra("extra_file_from_key", mFileModel.getFileFrom());
        it.putExtra("extra_file_detail_path", mFileModel.getFilePath());
        startActivityForResult(it, 109);
    }

    private void shareFile(FileModel mFileModel) {
        // Files whose source starts with "cloud" go straight to the system share sheet; local
        // files with note data get the app's share dialog, other local files the system share
        // sheet.
        if (mFileModel.getFileFrom().startsWith("cloud")) {
            String shareTitle = mContext.getResources().getString(R.string.share_dwg);
            GCShareUtils mShareUtils = new GCShareUtils(mContext);
            mShareUtils.shareToSystem(getHoldingActivity(), mFileModel.getFilePath(), shareTitle);
        } else {
            if (CADNoteInfoUtils.checkCADNoteInfoExists(mFileModel.getFilePath())) {// 判断是否有注释信息
                getHoldingActivity().showShareDialog(mFileModel);
            } else {
                String shareTitle = mContext.getResources().getString(R.string.share_dwg);
                GCShareUtils mShareUtils = new GCShareUtils(mContext);
                mShareUtils.shareToSystem(getHoldingActivity(), mFileModel.getFilePath(), shareTitle);
            }
        }
    }

    // 判断上下滑动的一个监听--------------------------------------------
    private final View.OnTouchListener OnViewTouchUp_Down = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            // Tracks vertical drags on the list, grid and empty views to drive the parent title
            // bar; returns false so scrolling and clicks still work.
            switch (arg1.getAction()) {
                case MotionEvent.ACTION_DOWN: // 按下
                    // Only ACTION_DOWN sets the start point, so every move in one gesture is
                    // measured from the press.
                    startPointY = arg1.getRawY();
                    break;
                case MotionEvent.ACTION_UP: // 弹起
                    break;
                case MotionEvent.ACTION_MOVE:// 移动
                    // Dragging from Y 500 to 620 (120 > 100) shows the title bar; from 500 to 380
                    // hides it; moves within 100 pixels do nothing.
                    lastPointY = arg1.getRawY();

                    if (lastPointY - startPointY > 100.0F) {
                        // 下滑动
                        if (m_FragmentTab0Title != null) {
                            m_FragmentTab0Title.showTitleBar();
                        }
                    } else if (startPointY - lastPointY > 100.0F) {
                        // 上滑动
                        if (m_FragmentTab0Title != null) {
                            // Upward drags hide the title bar; the null check covers a missing
                            // parent fragment.
                            m_FragmentTab0Title.hideTitleBar();
                        }
                    }
                    break;
            }
            return false;
        }
    };

}
