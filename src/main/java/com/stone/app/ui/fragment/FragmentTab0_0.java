/*
 * Shows the recently opened files as a list or a grid, and fills the rest of the home tab with ads
 * and a pending-payment reminder. File entries load on a background thread and come back to
 * handlerFragmentChild as message 100. That message replaces the shared m_ListFileModels list,
 * then runs filterFileModelsShow and sortFileModelsShow, which slip flow-ad marker rows in at
 * configured positions. A repeating message 555 rotates the top image ad. The banner slot uses
 * either the app's own ads or an SDK chosen by a persisted polling index. A pending order can be
 * paid again through Google Play billing or Bazaar, and 3D entries that are not on disk are opened
 * by polling a server conversion status with message 888801. initDataFragment creates
 * mQuickAdapter before the first load, because filtering, sorting and ad clearing all call the
 * adapter.
 */
package com.stone.app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.anythink.banner.api.ATBannerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.ad.GoogleAdSDKManager;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.SDKADListener;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.AppConstants;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.NewOrder;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.model.TradPlusModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountProductPayShowActivity;
import com.stone.app.ui.activity.CADFiles3DActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.adapter.RecentFileAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.BazaarSubscriptionManager;
import com.stone.util.GoogleSubscriptionManager;
import com.stx.xhb.androidx.XBanner;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tradplus.ads.open.banner.TPBanner;
import com.youth.banner.loader.ImageLoader;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Besides hosting the list, the fragment is the SDKADListener that the flow-ad managers call back,
 * so onADLoadSuccess receives the native ad objects that sortFileModelsShow places as list rows.
 */
public class FragmentTab0_0 extends BaseFragment
        implements SDKADListener<List<Object>> {

    /**
     * Set to the holding activity in initViewFragment before any view is built. Several callbacks
     * cast it to MainActivityHome, so the fragment expects that activity as its host.
     */
    private Context mContext;
    /**
     * The parent tab fragment, found by the tag "FragmentTab0" in initView. It can be null if no
     * fragment has that tag, which is why the touch listener checks it before showing or hiding
     * the title bar.
     */
    private FragmentTab0 m_FragmentTab0Title;
    private TextView textViewFileFilter, textViewFileSort;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private LinearLayout viewSpaceFreeShow;
    /**
     * Bar that reminds the user of an unpaid order. showWaitPayStatus, the countdown, a successful
     * submitOrder and the close button change whether it is visible.
     */
    private RelativeLayout mWaitPayLayout;
    private ImageView mCloseWaitPayView;
    private LinearLayout removeAdsLayout;

    /**
     * The grid and appDataShow_ListView sit in their own SwipeRefreshLayouts. setDataAdapter shows
     * exactly one of the two at a time and gives it a fresh RecentFileAdapter.
     */
    private GridViewWithHeaderAndFooter appDataShow_GridView;
    /**
     * Rebuilt on each call to setDataAdapter. filterFileModelsShow, sortFileModelsShow and
     * clearADDataBySDK push m_ListFileModels into it with replaceAll, and it also tells ad marker
     * rows apart through isAdDataShow.
     */
    private RecentFileAdapter mQuickAdapter;
    private TextView textViewBackToTopList,textViewBackToTopGrid;
    /**
     * Pull-to-refresh is switched on only while the first row is visible; the onScroll listeners
     * in initView toggle it as the user scrolls.
     */
    private SwipeRefreshLayout swipeRefreshLayoutList,swipeRefreshLayoutGrid;
    private ListView appDataShow_ListView;

    /**
     * At most one countdown runs at a time. Null means no timer is active, and startCountDown
     * tests for null before creating one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Flipped by the show-mode button. In grid mode setDataAdapter strips ad rows, and
     * sortFileModelsShow inserts none, so the grid never shows flow ads.
     */
    private boolean isGridView=false;

    /**
     * The list that is on screen, including ad marker rows. When no filter is chosen it is the
     * very same object as m_ListFileModelsFilterAll, so marker rows added or removed here also
     * appear in or vanish from that list.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * The full result of the last background load, before any type filter. filterFileModelsShow
     * always builds its view from this list.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private ImageView imageViewVipService;

    //Banner广告
    private TPBanner mTempTpBanner = null;
    /**
     * Rotating carousel that shows the app's own banner ads; loadBannerAds fills it from the
     * banner settings as AppAdDetail entries.
     */
    private XBanner mAd_XBanner;//超鼎自己的广告
    private List<AppAdDetail> mAd_BannerDataList;
    private ImageView iconView;
    /**
     * Width of the shorter screen side. initBanner scales the carousel height from it at a ratio
     * of 640 to 160.
     */
    private int bannerAD_Width;
    /**
     * Read from the banner setting in loadBannerData. Every fallback path sets it to false before
     * it switches between the own-ad source and the SDK source, so one load falls back at most
     * once and two failing sources cannot bounce back and forth.
     */
    private boolean isAdTurn;
    private TextView  textViewBannerAD_Cancel;
    private View viewBannerAD;
    private LinearLayout mAdViewContainer;
    private BadgeView badgeView;
    /**
     * Position in the comma-separated polling list for the flow-ad slot. loadHomeFlowDataBySDK
     * reads it from preferences, uses it and saves it back one higher.
     */
    private int pollingStyleIndex;//轮询的index

    //首页顶部广告
    private int intAdHomePlayInterval = 1;//Banner显示间隔
    /**
     * Counts up on each shown swap and is never reduced; the 555 handler takes it modulo the ad
     * count, so the ads cycle in order.
     */
    private int intAdHomePlayPosition = 0;//Banner显示当前位置
    private ImageView imageViewHomeAd;
    private LinearLayout imageViewHomeAdLayout;
    private List<AppSetting_Ad_Public_Our> m_AdHomeList;
    private AppSetting_Ad_Public_Our m_AdHomeCurrent;
    /**
     * Raw screen Y of the last ACTION_DOWN; the touch listener compares later moves against it to
     * decide whether to show or hide the title bar.
     */
    private float startPointY;
    private float lastPointY;

    //信息流广告
    private List<AppAdDetail> mAd_FlowDataList;
    /**
     * Set true once a TradPlus banner has loaded. After that, loadSDKAPIBannerAd skips reloading
     * when the polling picks "T" again, so the banner already shown stays in place.
     */
    private boolean mIsTPBannerADsLoaded = false;
    /**
     * 1-based row numbers where flow ads go, read from the settings on each sort. Entry i applies
     * to the i-th ad object; an entry of 0 or less skips that ad.
     */
    private List<Integer> mAdSettingPositionList;

    /**
     * Goods code of the order being paid again, set in checkWaitPay. showBuySuccessOK reads it
     * only to choose which analytics event to record.
     */
    private String mGoodsCode = "";

    /**
     * Compares raw Y positions, so the result does not depend on which of the attached views got
     * the event. A move more than 100 px down from the press shows the title bar; more than 100 px
     * up hides it. For example, press at 500 and move to 620 and the difference is 120, so the bar
     * shows; move to 380 instead and it hides.
     */
    private final View.OnTouchListener OnViewTouchUp_Down = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_UP does nothing, so the next gesture's ACTION_DOWN sets a fresh start point.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:{
                    startPointY = event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE:{
                    lastPointY = event.getRawY();
                    if(lastPointY - startPointY > 100){
                        if(m_FragmentTab0Title != null){
                            m_FragmentTab0Title.showTitleBar();
                        }
                    }else if(startPointY - lastPointY > 100){
                        if(m_FragmentTab0Title != null){
                            m_FragmentTab0Title.hideTitleBar();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:{
                    break;
                }
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the list still scrolls and the
            // SwipeRefreshLayout still sees the pull.
            return false;
        }
    };

    /**
     * Sends a tapped row to one of four destinations: an ad row goes to its ad detail page, a
     * local file opens, a chat file is checked against the server first, and a 3D entry that is
     * not on disk opens remotely. Any exception is only printed, so a bad row cannot crash the
     * list.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // A tap can land on a position past the end of m_ListFileModels; these checks
                // return early so the get(position) calls below cannot throw.
                if(m_ListFileModels == null || m_ListFileModels.isEmpty()){
                    return;
                }
                if(m_ListFileModels.size() <= position){
                    return;
                }
                // Ad marker rows are FileModels built in sortFileModelsShow. Their fileSize field
                // holds an index into the ad list, not a byte count.
                if(mQuickAdapter.isAdDataShow(m_ListFileModels.get(position))){
                    //信息流广告位点击
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLICK_CHAODING");
                    // For example, the second API ad placed by sortFileModelsShow carries fileSize
                    // 1, so the tap opens mAd_FlowDataList.get(1). A stale index past the list's
                    // end is ignored.
                    int intCurrentPosition = (int) m_ListFileModels.get(position).getFileSize();
                    if (mAd_FlowDataList != null && mAd_FlowDataList.size() > intCurrentPosition) {
                        GCFileUtils.gotoAdDetailNew(getHoldingActivity(), mAd_FlowDataList.get(intCurrentPosition));
                    }
                }else {
                    // The same open event is recorded with a different source value for grid mode
                    // and for list mode.
                    if(isGridView){
                        JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING",
                                "OPEN_INSIDE_FROM", "NEAREST_THUMBNAIL");
                    }else {
                        JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING",
                                "OPEN_INSIDE_FROM", "NEAREST_LIST");
                    }

                    String strFilePath = m_ListFileModels.get(position).getFilePath();
                    String strFileFrom = m_ListFileModels.get(position).getFileFrom();
                    String strFileId = m_ListFileModels.get(position).getFileId();
                    String strGroupId = m_ListFileModels.get(position).getGroupId();
                    int intGroupType = m_ListFileModels.get(position).getGroupType();
                    String strGroupName = m_ListFileModels.get(position).getGroupName();
                    String strThirdGroupId = m_ListFileModels.get(position).getThirdGroupId();
                    // Sample drawings get an extra analytics event, and then open like any other
                    // file.
                    if (ApplicationStone.getInstance().isSampleFile(strFilePath)) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_HOME_SAMPLE_DRAWING");
                    }

                    // When the file exists on disk, its source decides the path: chat files need a
                    // logged-in user and go through the server, and all other sources open
                    // straight from the local path.
                    if (GCFileUtils.isFileExist(strFilePath)) {
                        if ("chat".equalsIgnoreCase(strFileFrom)) {
                            if (BaseActivity.checkUserLogin()) {
                                // Group type 2 first checks whether the user still belongs to the
                                // group; other chat types ask for the drawing info directly.
                                if(intGroupType == 2){
                                    checkUserExistGroup(strFileId, strFilePath, strGroupId, strGroupName, intGroupType, strThirdGroupId);
                                }else {
                                    getChatDrawingInfo(strFileId, strFilePath, strGroupId, strGroupName, intGroupType, strThirdGroupId);
                                }
                            } else {
                                getHoldingActivity().gotoLoginPage();
                            }
                        } else {
                            //打开本地文件
                            GCFileUtils.openFileByApp(mContext, strFileFrom, strFilePath, false);
                        }
                    } else {
                        // A missing file of source "3d" is a server-side entry; its path holds a
                        // share code or cloud id, not a local file, so it still opens through
                        // CADFiles3DActivity. Any other missing file is dropped from the recent
                        // list.
                        if("3d".equalsIgnoreCase(strFileFrom)){
                            //3D文件
                            m_strTransformFileName_Current = m_ListFileModels.get(position).getFileName();
                            open3DFrom_RecentList_Detail(m_ListFileModels.get(position));
                        }else {
                            // Removes the entry from the stored recent list, then reloads without
                            // the loading dialog so the stale row goes away before the toast
                            // appears.
                            ApplicationStone.getInstance().removeRecentOpenFiles(strFilePath);
                            getLocalFileModels(false);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                        }

                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * Opens the operations menu for a file row. It always returns true, so a long press never also
     * fires the click listener.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if(m_ListFileModels == null || m_ListFileModels.isEmpty()){
                    return true;
                }
                if(m_ListFileModels.size() <= position){
                    return true;
                }
                // Ad rows swallow the long press and show no menu.
                if(mQuickAdapter.isAdDataShow(m_ListFileModels.get(position))){
                    return true;
                }
                String strFilePath = m_ListFileModels.get(position).getFilePath();
                String strFileFrom = m_ListFileModels.get(position).getFileFrom();
                // A missing local file gets only a toast, but a missing "3d" entry still gets the
                // menu, because its content lives on the server.
                if(GCFileUtils.isFileExist(strFilePath)){
                    showDialogOperatioMenus_Share(position);
                }else {
                    if("3d".equalsIgnoreCase(strFileFrom)){
                        showDialogOperatioMenus_Share(position);
                    }else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
    };

    /**
     * Set by the loading dialog's cancel button and reset by showDataLoadingProgress. A load
     * started with the dialog throws its result away while this is set, and checkTaskStatus3D
     * ignores its response too.
     */
    private boolean boolCancelLoading = false;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * every case runs there. The cases are: 4 switches off both refresh layouts, 88 shows the
     * guide, 100 applies a finished load, 400 only hides the loading UI, 555 rotates the top ad,
     * and 888801 polls a 3D conversion.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Besides stopping any spinner, this case also switches pull-to-refresh off on
                // both layouts; the onScroll listeners switch it back on the next time the first
                // row is visible.
                case 4: {
                    if (swipeRefreshLayoutList != null) {
                        swipeRefreshLayoutList.setEnabled(false);
                        swipeRefreshLayoutList.setRefreshing(false);
                    }
                    if (swipeRefreshLayoutGrid != null) {
                        swipeRefreshLayoutGrid.setEnabled(false);
                        swipeRefreshLayoutGrid.setRefreshing(false);
                    }
                    break;
                }
                // Sent with a 500 ms delay from initDataFragment, so the guide opens after the
                // first layout pass.
                case 88: {
                    showGuidePage1();
                    break;
                }
                // Result of getLocalFileModels. The order matters: filterFileModelsShow builds the
                // visible list first, then sortFileModelsShow sorts it and inserts ad rows. If it
                // ran the other way round, the filter would overwrite the ad rows.
                case 100: {
                    try {
                        hideDataLoadingProgress();
                        List<FileModel> mData = new ArrayList<>();
                        // A null obj becomes an empty list, so the fields below are never left
                        // null.
                        if (msg.obj != null) {
                            mData = (List<FileModel>) msg.obj;
                        }
                        // The same list object goes into both fields, so with no filter the
                        // visible list and the full list are one list.
                        m_ListFileModelsFilterAll = mData;
                        m_ListFileModels = m_ListFileModelsFilterAll;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                        // Each sample code is fetched only until it has once been stored as a 3D
                        // recent entry; after that openShare_Sample returns at once on its
                        // preference flag.
                        openShare_Sample("GSTARSAMPLEASMUS");
                        openShare_Sample("GSTARSAMPLERVTUS");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                }
                case 400: {
                    try {
                        hideDataLoadingProgress();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
                // One tick of the top-ad rotation. The settings are read again on every tick, so
                // turning the status off stops the loop, because no further 555 is posted. While
                // the status is 1, the next tick is posted even when MainActivityHome is not on
                // top; the image simply stays the same.
                case 555:{
                    try {
                        AppSetting_Ad m_AppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
                        //是否显示广告
                        boolean isShow = m_AppSetting_Ad.getAd_setting_hometop().getStatus() == 1;
                        if(isShow){
                            // Swapping the image only while MainActivityHome is the top activity
                            // keeps the rotation from advancing while the user is elsewhere.
                            if(AppManager.checkActivityRunningTop(mContext, MainActivityHome.class)){
                                imageViewHomeAd.setVisibility(View.VISIBLE);
                                imageViewHomeAdLayout.setVisibility(View.VISIBLE);
                                // For example, with 3 ads and a position of 4, 4 % 3 = 1 selects
                                // the second ad. The position then moves on by one.
                                m_AdHomeCurrent = m_AdHomeList.get(intAdHomePlayPosition % m_AdHomeList.size());
                                Glide.with(mContext).asBitmap().override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).load(m_AdHomeCurrent.getAd_icon()).into(imageViewHomeAd);
                                intAdHomePlayPosition ++;
                            }
                            // An interval of 0 posts the next tick with no delay at all.
                            handlerFragmentChild.sendEmptyMessageDelayed(555, intAdHomePlayInterval * 1000);
                        }else {
                            imageViewHomeAd.setVisibility(View.GONE);
                            imageViewHomeAdLayout.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
                // Each poll runs only while bool_checkTaskStatus3D_888801_Loop is set. The file id
                // and open flag travel in the message Bundle because the handler holds no other
                // copy of them.
                case 888801: {
                    //定时查任务状态
                    if (bool_checkTaskStatus3D_888801_Loop && msg.getData() != null) {
                        Bundle mData = msg.getData();
                        String strFileId = mData.getString("fileId", "");
                        boolean boolIn = mData.getBoolean("boolOpen3D", false);
                        checkTaskStatus3D(strFileId, boolIn, false);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Set to true by transformBatch3D when a conversion reports status 0. While it is true, every
     * status-0 answer in checkTaskStatus3D_Show posts another poll three seconds later.
     */
    private boolean bool_checkTaskStatus3D_888801_Loop = false;

    //信息流广告
    private final List<Object> mAdInformationList = new ArrayList<>();

    /**
     * Stores the two values in the argument Bundle under the keys "param1" and "param2".
     */
    public static FragmentTab0_0 newInstance(String param1, int param2) {
        FragmentTab0_0 fragment = new FragmentTab0_0();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout that BaseFragment inflates for this tab.
     */
    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab0_0;
    }

    /**
     * mContext must be set first, because initView and initAdHome use it to build views and read
     * resources.
     */
    @Override
    protected void initViewFragment(View m_View, Bundle savedInstanceState) {
        mContext = getHoldingActivity();

        //初始化UI
        initView(m_View);

        //初始化首页顶部广告
        initAdHome(m_View);

        // Hands the grid to the activity; the same call is repeated when event 2236962 arrives.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * setDataAdapter comes first so that mQuickAdapter exists before loadHomeFlowDataBySDK clears
     * ads through it, and before the background load posts message 100.
     */
    @Override
    protected void initDataFragment(View m_View) {
        GCLogUtils.d("initDataFragment");
        // isGridView starts false, so this first call takes the list branch, where
        // sortFileModelsShow turns a still-null m_ListFileModels into an empty list.
        setDataAdapter();

        //初始化本地数据
        getLocalFileModels(true);
        // Starts the flow-ad request. Its result arrives later in onADLoadSuccess, which sorts
        // again to place the new ads.
        loadHomeFlowDataBySDK();

        // Delays the guide by 500 ms through message 88.
        handlerFragmentChild.sendEmptyMessageDelayed(88, 500);
        JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_RECENT");
        showWaitPayStatus();
    }

    /**
     * Binds every view, click and scroll listener of the tab. Each failure is caught and printed,
     * so one missing view stops the rest of the setup without crashing the fragment.
     */
    private void initView(View m_View) {
        try {
            imageViewVipService = m_View.findViewById(R.id.imageViewVipService);
            imageViewVipService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JNIMethodCall.setUmengDataAnalysis("VIP_SERVICE");
                    // The button acts only for paying VIP users. When
                    // MainActivityHome.checkChinaPoint() is true it opens the contact given by
                    // getProfessionalCustomerServiceWX; otherwise it opens the customer service
                    // URL in WebViewActivity.
                    if (getHoldingActivity().checkUserVIP_Pay()) {
                        if (MainActivityHome.checkChinaPoint()) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                            GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getProfessionalCustomerServiceWX());
                        } else {
                            Intent intentWebView = new Intent(getHoldingActivity(), WebViewActivity.class);
                            intentWebView.putExtra("title", getResources().getString(R.string.call_center));
                            intentWebView.putExtra("url", AppSharedPreferences.getInstance().getAppParams().getProfessionalCustomerService());
                            startActivity(intentWebView);
                        }
                    }
                }
            });
            // The remove-ads entry shown next to SDK banners. It records which button led to the
            // pay page before it leaves the tab.
            removeAdsLayout = m_View.findViewById(R.id.remove_ads_layout);
            removeAdsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.setUmengDataAnalysisWithADPosition("AD_HOMEBANNER_BLOCKING", "最近Tab");
                    //跳转到购买会员的页面
                    AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("banner会员去广告");
                    // A logged-in user goes to the pay page with product id "ML2" and request code
                    // 170. Otherwise a skip-to-pay flag is saved before the login page opens.
                    if (BaseActivity.checkUserLogin()) {
                        Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
                        intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 170);
                    } else {
                        AppSharedPreferences.getInstance().setSkipToPay(true);
                        ((MainActivityHome) mContext).gotoLoginPage();
                    }
                }
            });

            // Tapping the pending-order bar runs checkWaitPay, which asks the server whether the
            // stored order is still unpaid before it starts a purchase.
            mWaitPayLayout = m_View.findViewById(R.id.wait_pay_layout);
            mWaitPayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getHoldingActivity().setUmengDataAnalysis("Pending_Order_Payment_Reminder_Click");
                    // isNotFastClick returns false for repeated quick taps, which keeps two
                    // payment flows from starting.
                    if (!GCFastClickUtils.isNotFastClick()) {
                        return;
                    }
                    if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
                        getHoldingActivity().gotoLoginPage();
                        return;
                    }
                    checkWaitPay();
                }
            });
            // Closing the bar removes the stored order. That keeps the bar hidden in
            // showWaitPayStatus and makes a running countdown cancel itself on its next tick.
            mCloseWaitPayView = m_View.findViewById(R.id.wait_pay_close_view);
            mCloseWaitPayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getHoldingActivity().setUmengDataAnalysis("Pending_Order_Payment_Reminder_Close");
                    if (!GCFastClickUtils.isNotFastClick()) {
                        return;
                    }
                    AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                    mWaitPayLayout.setVisibility(View.GONE);
                }
            });
            mWaitPayLayout = m_View.findViewById(R.id.wait_pay_layout);

            // The badge is built before showCustomerServiceIcon runs, because that method sets the
            // badge's visibility together with the icon's.
            badgeView = new BadgeView(mContext, imageViewVipService);
            badgeView.setHeight(20);
            badgeView.setWidth(20);
            badgeView.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 2.0F), GCDeviceUtils.dip2px(mContext, 2.0F));
            badgeView.setBackgroundResource(R.drawable.vip_mark_pay);
            badgeView.setBadgePosition(2);
            badgeView.show();

            showCustomerServiceIcon();

            // The folder-add and search buttons are hidden here, but the search button keeps its
            // click listener.
            imageViewFolderAdd = m_View.findViewById(R.id.imageViewFolderAdd);
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch = m_View.findViewById(R.id.imageViewFileSearch);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode = m_View.findViewById(R.id.imageViewFileShowMode);
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FileSearchActivity.class);
                    intent.putExtra("File_search_type", 11);
                    startActivity(intent);
                }
            });
            // Each tap flips the mode and builds a new adapter for the now-visible view; the list
            // is not reloaded.
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isGridView = !isGridView;
                    if(isGridView){
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) m_View.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) m_View.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The default sort label is time. Filter and sort labels are then hidden, so
            // strSelectFilter stays "" (all files) and sorting stays by date unless something else
            // changes them.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            textViewFileFilter.setVisibility(View.GONE);
            textViewFileSort.setVisibility(View.GONE);

            viewSpaceFreeShow = (LinearLayout) m_View.findViewById(R.id.viewSpaceFreeShow);

            // One empty-state widget serves as the empty view for both the list and the grid.
            NoDataTipsWidget mNoDataView = (NoDataTipsWidget) m_View.findViewById(R.id.nodata_tipsview);
            mNoDataView.setText(mContext.getString(R.string.nodata_recent));
            mNoDataView.setImage(R.drawable.nodata_default);

            appDataShow_ListView = (ListView) m_View.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(mNoDataView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridViewWithHeaderAndFooter) m_View.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mNoDataView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // Footers are added here, before setDataAdapter sets any adapter; older ListView
            // versions reject footers added after the adapter.
            addFooterView();

            //初始化列表刷新
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(m_View, R.id.swipeRefreshLayoutList);
            // Starts disabled; onScroll enables it only while the first row is visible.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull on the list also restarts the ad-list task for slot "9", so the
                    // list's flow ads refresh with the files. The grid's refresh below does not do
                    // this.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getHoldingActivity().startTaskAppAdList("9", 1);
                    getLocalFileModels(true);
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Allowing refresh only at the top keeps a downward drag in the middle of the
                    // list from starting a reload.
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                    // The back-to-top footer appears only when some rows are off screen, that is,
                    // when fewer items are visible than exist.
                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopList.setVisibility(View.VISIBLE);
                    } else {
                        textViewBackToTopList.setVisibility(View.GONE);
                    }
                }
            });

            //初始化列表刷新
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(m_View, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getLocalFileModels(true);
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopGrid.setVisibility(View.VISIBLE);
                    } else {
                        textViewBackToTopGrid.setVisibility(View.GONE);
                    }
                }
            });
            // Looked up each time initView runs; the result may be null, and the touch listener
            // checks for that.
            m_FragmentTab0Title = (FragmentTab0)getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab0");

            //监听SwipeRefreshLayout触动--start
            swipeRefreshLayoutList.setOnTouchListener(OnViewTouchUp_Down);
            // The same touch listener sits on the containers, the lists and the empty-state image,
            // so the title bar reacts to drags even when the list is empty.
            appDataShow_ListView.setOnTouchListener(OnViewTouchUp_Down);

            swipeRefreshLayoutGrid.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_GridView.setOnTouchListener(OnViewTouchUp_Down);

            mNoDataView.findViewById(R.id.tipImage).setOnTouchListener(OnViewTouchUp_Down);
            //监听SwipeRefreshLayout触动--end
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Sets up the banner slot with the carousel for own ads and the container for SDK views, and
     * keeps the whole slot hidden until a loader shows it.
     */
    private void initBanner(View m_View){
        bannerAD_Width = GCDeviceUtils.getScreenSizeMin(mContext);
        // Keeps a 640:160 aspect ratio. For example, a width of 1080 gives 1080 / 640 × 160 = 270
        // px.
        int intHeight = (int) (bannerAD_Width * 1.0 / 640 * 160);
        viewBannerAD = m_View.findViewById(R.id.viewBannerAD);
        iconView = m_View.findViewById(R.id.icon_ad_view);
        textViewBannerAD_Cancel = m_View.findViewById(R.id.textViewBannerAD_Cancel);
        textViewBannerAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //广告反馈
                mQuickAdapter.showDialogCloseAd("1");
            }
        });

        mAdViewContainer = m_View.findViewById(R.id.adViewContainer);

        // Rows of the carousel are AppAdDetail objects built in loadBannerAds.
        mAd_XBanner = m_View.findViewById(R.id.bannerAD);
        mAd_XBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each page shows the first image URL in the ad's api list; loadBannerAds puts
                // exactly one URL there.
                BaseActivity.defaultLoadImage2View(mContext, ((AppAdDetail) model).getApi().get(0), view);
            }
        });
        mAd_XBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The same preference check picks both the analytics event here and the URL
                // treatment below, own ads or other ads.
                if(AppSharedPreferences.getInstance().checkAdTypeIsAds("1")){
                    //自己的广告
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_CLICK_INTERNAL");
                }else {
                    //超顶的广告
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_CLICK_CHAODING");
                }

                // The carousel position can outrun mAd_BannerDataList once the list has been
                // replaced, so such taps are dropped.
                if (mAd_BannerDataList == null || mAd_BannerDataList.size() <= position) {
                    return;
                }
                AppAdDetail mAppAdDetail = mAd_BannerDataList.get(position);
                // For own ads flagged with isTagAdd 1, an MD5 of the device's own UUID is appended
                // to http links as device_id.
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("1")) {
                    if (mAppAdDetail.getIsTagAdd() == 1) {
                        String strApi = mAppAdDetail.getAl();
                        String strDevice_id = GCDeviceUtils.getUUID_Self(mContext);
                        strDevice_id = GCStringUtils.getMD5String(strDevice_id);
                        if (strApi.startsWith("http")) {
                            if (strApi.contains("?")) {
                                if (strApi.endsWith("?")) {
                                    strApi = strApi + "device_id=" + strDevice_id;
                                } else {
                                    strApi = strApi + "&device_id=" + strDevice_id;
                                }
                            } else {
                                strApi = strApi + "?device_id=" + strDevice_id;
                            }
                        }
                        // The changed link is written back into the ad object, which the open
                        // steps below read.
                        mAppAdDetail.setAl(strApi);
                    }
                }
                // Open type 2 tries a deep link and falls back to the system browser; every other
                // type goes to the ad detail page.
                if(mAppAdDetail.getOpen_type() == 2){
                    if (!GCFileUtils.openActivityByDeepLink(getHoldingActivity(), mAppAdDetail.getAl())) {
                        GCDeviceUtils.gotoSystemWebView(mContext, mAppAdDetail.getAl());
                    }
                }else {
                    GCFileUtils.gotoAdDetailNew(getHoldingActivity(), mAppAdDetail);
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = mAd_XBanner.getLayoutParams();
        layoutParams.height = intHeight;
        mAd_XBanner.setLayoutParams(layoutParams);
        // The slot stays hidden until loadBannerData, triggered by event 2237183, fills it.
        viewBannerAD.setVisibility(View.GONE);

    }

    /**
     * Sets up the banner slot and the top image ad, then starts the top-ad rotation right away.
     */
    private void initAdHome(View m_View){

        initBanner(m_View);

        imageViewHomeAd = m_View.findViewById(R.id.imageViewHomeAd);
        imageViewHomeAdLayout = m_View.findViewById(R.id.imageViewHomeAdLayout);
        imageViewHomeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("AD_HOME_TOP");
                // An ad without a target URL only records the click.
                if(m_AdHomeCurrent == null || TextUtils.isEmpty(m_AdHomeCurrent.getTarget_url())){
                    return;
                }
                try {
                    String strApi = m_AdHomeCurrent.getTarget_url();
                    String strAdUrl = m_AdHomeCurrent.getAd_url();
                    int intOpenType = m_AdHomeCurrent.getOpen_type();
                    // Same device_id rule as the carousel click, but the result stays local to
                    // this click and the ad object is not changed.
                    if (m_AdHomeCurrent.getIsTagAdd() == 1) {
                        String strDevice_id = GCDeviceUtils.getUUID_Self(mContext);
                        strDevice_id = GCStringUtils.getMD5String(strDevice_id);
                        if (strApi.startsWith("http")) {
                            if (strApi.contains("?")) {
                                if (strApi.endsWith("?")) {
                                    strApi = strApi + "device_id=" + strDevice_id;
                                } else {
                                    strApi = strApi + "&device_id=" + strDevice_id;
                                }
                            } else {
                                strApi = strApi + "?device_id=" + strDevice_id;
                            }
                        }
                    }
                    // A deep link is tried first; the open type is only used when no app handles
                    // the link.
                    if (!GCFileUtils.openActivityByDeepLink(getHoldingActivity(), strApi)) {
                        // Open type 1 opens the in-app WebView with sharing on; any other type
                        // opens the system browser and notes that the app went to the background
                        // because of an ad.
                        if (intOpenType == 1) {
                            //自己的WebView
                            Intent intentWebView = new Intent(mContext, WebViewActivity.class);
                            intentWebView.putExtra("title", "");
                            intentWebView.putExtra("url", strApi);
                            intentWebView.putExtra("share_status", true);
                            intentWebView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intentWebView);
                        } else {
                            //系统浏览器
                            GCDeviceUtils.gotoSystemWebView(mContext, strApi);
                            AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
                        }
                    }
                    // Reports the click to the ad's count URL whether or not the ad opened; the
                    // response is only logged.
                    NewBaseAPI.getAdCount(mContext, strAdUrl, new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            GCLogUtils.e("getAdCount", "getAdCount:" + strAdUrl + ":" + ex.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            GCLogUtils.d("getAdCount", "getAdCount:" + strAdUrl + ":" + result);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        loadAdHomeTop();
    }

    /**
     * Builds a centred "back to top" footer, with 10 dp padding on every side, for each of the two
     * views; a tap smooth-scrolls that view to row 0.
     */
    private void addFooterView() {
        int intPadding = GCDeviceUtils.dip2Px(mContext, 10);
        textViewBackToTopList = new TextView(mContext);
        textViewBackToTopList.setPadding(intPadding,intPadding,intPadding,intPadding);
        textViewBackToTopList.setGravity(Gravity.CENTER);
        textViewBackToTopList.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopList.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));
        appDataShow_ListView.addFooterView(textViewBackToTopList);
        textViewBackToTopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDataShow_ListView.smoothScrollToPosition(0);
            }
        });

        textViewBackToTopGrid = new TextView(mContext);
        textViewBackToTopGrid.setPadding(intPadding,intPadding,intPadding,intPadding);
        textViewBackToTopGrid.setGravity(Gravity.CENTER);
        textViewBackToTopGrid.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopGrid.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));
        appDataShow_GridView.addFooterView(textViewBackToTopGrid);
        textViewBackToTopGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDataShow_GridView.smoothScrollToPosition(0);
            }
        });

    }

    /**
     * The first time the tab becomes visible, the isLoadFirst flag is used up and nothing is
     * reloaded, because initDataFragment has just loaded. Every later reveal reloads the list
     * after a short delay.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            GCLogUtils.d("StoneTest Fragment0_0", "onHiddenChanged隐藏="+System.currentTimeMillis());
        }else {
            GCLogUtils.d("StoneTest Fragment0_0", "onHiddenChanged可见="+System.currentTimeMillis());
            // isLoadFirst is shared with onResume, so whichever of the two first runs while
            // visible uses it up.
            if(!isLoadFirst){
                refreshData();
            }else {
                isLoadFirst = false;
            }
        }
    }

    /**
     * True until the first visible onResume or onHiddenChanged, so the first appearance does not
     * load twice.
     */
    private boolean isLoadFirst=true;

    /**
     * While visible it always restarts the ad tasks for slots "1" and "9". The pending-order bar
     * and the list are refreshed only after the first appearance.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(this.isHidden()){
            GCLogUtils.d("StoneTest Fragment0_0", "onResume隐藏="+System.currentTimeMillis());
        }else {
            GCLogUtils.d("StoneTest Fragment0_0", "onResume可见="+System.currentTimeMillis());
            //刷新广告
            getHoldingActivity().startTaskAppAdList("1",1);
            // These tasks later send event 2237183 with the slot code, which reloads the banner or
            // the flow ads.
            getHoldingActivity().startTaskAppAdList("9",1);

            if(!isLoadFirst){
                showWaitPayStatus();
                refreshData();
            }else {
                isLoadFirst = false;
            }
        }
        // The promote dialog depends only on the parent tab's current position, even when this
        // fragment is hidden.
        if(FragmentTab0.mCurrentPosition == 0){
            getHoldingActivity().showPromoteDialog();
        }
    }

    /**
     * Releases everything that outlives the view: queued handler messages, the countdown, the
     * TradPlus banner and the native ad objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every message stops the 555 rotation and any 888801 poll, which would otherwise
        // keep posting themselves.
        handlerFragmentChild.removeCallbacksAndMessages(null);
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The TradPlus banner is destroyed here, because loadTradPlusBanner keeps it after
        // attaching it.
        if(mTempTpBanner != null){
            mTempTpBanner.onDestroy();
            mTempTpBanner = null;
        }
        // The loop destroys Google native ads and TopOn native ads. The list itself is left as it
        // is, because the fragment is being destroyed.
        if(mAdInformationList != null){
            for (Object object: mAdInformationList){
                if (object instanceof NativeAd) {
                    ((NativeAd) object).destroy();
                }
                if (object instanceof com.anythink.nativead.api.NativeAd) {
                    ((com.anythink.nativead.api.NativeAd) object).destory();
                }
            }
        }
    }

    /**
     * Turns on EventBus delivery to onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Reloads without the loading dialog after 200 ms, using a Handler tied to the calling thread.
     */
    public void refreshData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocalFileModels(false);
            }
        }, 200);
    }

    /**
     * Toggles the favorite flag, which is keyed by file path; the menu offers the same item under
     * the labels favorite and unfavorite.
     */
    private void favoriteFile(FileModel mFileModel){
        if(ApplicationStone.getInstance().checkFavoriteFile(mFileModel.getFilePath())){
            //取消收藏
            ApplicationStone.getInstance().removeFavoriteFile(mFileModel.getFilePath());
        }else {
            //添加收藏
            ApplicationStone.getInstance().setFavoriteFile(mFileModel.getFilePath(), mFileModel.getFileFrom());
        }
    }

    /**
     * Sends a single-path array to FileUploadActivity with the operation set to "upload".
     */
    private void uploadFile(FileModel mFileModel){
        List<String> mlistPath = new ArrayList<>();
        mlistPath.add(mFileModel.getFilePath());

        Intent mIntent = new Intent(mContext, FileUploadActivity.class);
        mIntent.putExtra("fileOperateType", "upload");
        mIntent.putExtra("filePathArray", mlistPath.toArray(new String[]{}));
        startActivity(mIntent);
    }

    /**
     * Shares the local file through the system share sheet, with the share_dwg string as the
     * message; a null model does nothing.
     */
    private void shareFile(FileModel mFileModel){
        if(mFileModel != null){
            String strShareWxShowContent = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), mFileModel.getFilePath(), strShareWxShowContent);
        }
    }

    /**
     * Asks for confirmation, then removes the entry from the stored recent list and from the list
     * on screen. A full reload afterwards rebuilds the list from storage, ad rows included.
     * intPosition refers to the list as it was when the menu opened.
     */
    private void deleteFile(int intPosition){
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.clear))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored list is changed first, so the reload below no longer
                            // contains the entry.
                            ApplicationStone.getInstance().removeRecentOpenFiles(m_ListFileModels.get(intPosition).getFilePath());
                            m_ListFileModels.remove(intPosition);
                            if(mQuickAdapter != null){
                                // If the adapter still holds more items than the list, that one
                                // item is removed; otherwise the adapter is only told that the
                                // data changed.
                                if(mQuickAdapter.getCount() > m_ListFileModels.size()){
                                    mQuickAdapter.remove(intPosition);
                                }else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }

                            }
                            // The reload runs without the loading dialog.
                            getLocalFileModels(false);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the filter or sort popup under the tapped label. The popup passes the anchor view
     * back, and its id tells a filter choice from a sort choice.
     */
    private void showPopupWindowFilterAndSort(View v, List<String> mFilterData, String strSelect) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, mFilterData, strSelect);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View mSlectView, String value) {
                // A filter choice filters first and sorts afterwards, so the ad rows are inserted
                // into the filtered list.
                if (mSlectView.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = value;
                    textViewFileFilter.setText(value);
                    filterFileModelsShow(value);
                    sortFileModelsShow();
                } else if (mSlectView.getId() == R.id.textViewFileSort) {
                    strSelectSort = value;
                    textViewFileSort.setText(value);

                    //排序
                    if (value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Every sort choice flips the direction, even when the key stays the same;
                        // choosing time twice sorts by date one way and then the other.
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    //箭头
                    if (boolSortAsc) {
                        // The left icon shows the current direction, and the right arrow is always
                        // the dropdown marker.
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_asc, 0, R.drawable.filter_arrows_down, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_des, 0, R.drawable.filter_arrows_down, 0);
                    }

                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * Checks the user's group membership before opening a group-type-2 chat file. A count above 0
     * goes on to getChatDrawingInfo; 0 means the user is not a member, and any other value means
     * the group was dissolved. In those two cases the dialog offers to delete the local copy.
     */
    private void checkUserExistGroup(String strFileId, String strFilePath,
                                     String groupId, String groupName, int groupType, String thirdGroupId){
        ((MainActivityHome)mContext).showProgressLoading_Public();
        LTManager.getInstance().checkUserExistGroup(groupId, new LTManager.LTResponseCallback<Integer>() {
            @Override
            public void onFailed() {
                ((MainActivityHome)mContext).hideProgressLoading_Public();
                // When the check itself fails, the user can still choose to open the file without
                // the server step.
                showgetChatDrawInfoErrorDialog(strFileId, strFilePath, groupId, groupName, groupType, thirdGroupId);
            }

            @Override
            public void onSuccess(Integer mLocalChatInfo) {
                ((MainActivityHome)mContext).hideProgressLoading_Public();
                if(mLocalChatInfo > 0){
                    getChatDrawingInfo(strFileId, strFilePath, groupId, groupName, groupType, thirdGroupId);
                }else {
                    //群组已解散或您己经不属于该群成员
                    String strNotInGroupTip = "";
                    // The not-a-member message includes the group name; the dissolved-group
                    // message does not.
                    if(mLocalChatInfo == 0){
                        strNotInGroupTip = String.format(getResources().getString(R.string.chat_not_member_unable_dwg), groupName);
                    }else {
                        strNotInGroupTip = getResources().getString(R.string.chat_group_dismiss_unable_dwg);
                    }
                    MikyouCommonDialog mCommonDialog = new MikyouCommonDialog(mContext,
                            getResources().getString(R.string.chat_tips),
                            strNotInGroupTip,
                            getResources().getString(R.string.ok), false);
                    mCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                        @Override
                        public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Deletes the local file and its view tag, then reloads so the row
                            // disappears.
                            GCFileUtils.deleteFile(strFilePath);
                            AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);
                            refreshData();
                        }
                    });
                    mCommonDialog.showDialog();
                }
            }
        });
    }

    /**
     * Asks the server for the drawing info before opening a chat file. On success the file opens
     * through LTManager with a ChatInfo built from the original ids; a deleted file offers to
     * remove the local copy; a re-login response goes to the login page. A network error only
     * hides the loading UI.
     */
    private void getChatDrawingInfo(String strFileId, String strFilePath,
                                    String groupId, String groupName, int groupType, String thirdGroupId) {
        String strApi_groupId = groupId;
        // For group type 1 the id can have the form "a@b"; the server gets whichever side is not
        // the current user.
        if(groupType == 1){
            if(groupId.contains("@")){
                String strApi_myUid = AppSharedPreferences.getInstance().getUserId();
                String[] strApi_ids = strApi_groupId.split("@", -1);
                // For example, with user id "12", both "12@34" and "34@12" give "34". The limit of
                // -1 keeps a trailing empty part, so "12@" gives "".
                strApi_groupId = strApi_ids[0].equals(strApi_myUid) ? strApi_ids[1] : strApi_ids[0];
            }
        }
        ((MainActivityHome)mContext).showProgressLoading_Public();
        // The ChatInfo built below still uses the unchanged groupId; only this request uses the
        // trimmed id.
        NewBaseAPI.getDrawingInfoNew(strFileId, strApi_groupId, groupType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ((MainActivityHome)mContext).hideProgressLoading_Public();
            }

            @Override
            public void onSuccess(String result) {
                ((MainActivityHome)mContext).hideProgressLoading_Public();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // An empty response is ignored, and a parse failure is caught and printed.
                        PublicResponseJSON mPublicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                        if (mPublicResponseJSON.isSuccess()) {
                            //成功
                            ChatInfo mLocalChatInfo = new ChatInfo();
                            mLocalChatInfo.setId(thirdGroupId);
                            mLocalChatInfo.setGroupId(groupId);
                            mLocalChatInfo.setType(groupType);
                            LTManager.getInstance().openFileByChat(mContext, strFileId, strFilePath, mLocalChatInfo, false);
                        } else {
                            if (mPublicResponseJSON.isFileDelete()) {
                                //文件已删除
                                MikyouCommonDialog mCommonDialog = new MikyouCommonDialog(mContext,
                                        getResources().getString(R.string.chat_tips),
                                        getResources().getString(R.string.chat_dwg_already_delete),
                                        getResources().getString(R.string.ok), false);
                                mCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                    @Override
                                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        GCFileUtils.deleteFile(strFilePath);
                                        AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);
                                        refreshData();
                                    }
                                });
                                mCommonDialog.showDialog();
                            } else if (mPublicResponseJSON.isReLogin()) {
                                ((MainActivityHome)mContext).gotoLoginPage();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Lets the user open a chat file without server confirmation after the membership check
     * failed; unlike getChatDrawingInfo it also sets the chat name.
     */
    private void showgetChatDrawInfoErrorDialog(final String strFileId, final String strFilePath,
                                                final String groupId, final String groupName, final int groupType, final String thirdGroupId){
        MikyouCommonDialog mCommonDialog = new MikyouCommonDialog(mContext,
                getResources().getString(R.string.chat_tips),
                getResources().getString(R.string.chat_get_drawing_info_error_tips),
                getResources().getString(R.string.ok),
                true);
        mCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                dialog.dismiss();
                ChatInfo mLocalChatInfo = new ChatInfo();
                mLocalChatInfo.setId(thirdGroupId);
                mLocalChatInfo.setChatName(groupName);
                mLocalChatInfo.setGroupId(groupId);
                mLocalChatInfo.setType(groupType);
                LTManager.getInstance().openFileByChat(mContext, strFileId, strFilePath, mLocalChatInfo, false);
            }
        });
        mCommonDialog.showDialog();
    }

    /**
     * Builds the visible list from the full list. An empty filter or the "all" label reuses the
     * full list object. Any other label keeps only entries that are files and whose type matches
     * it, ignoring case, so filter "dwg" keeps type "DWG".
     */
    private void filterFileModelsShow(String strFilter) {
        try {
            if (TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                List<FileModel> mlistFileModels = new ArrayList<>();
                for (FileModel item : m_ListFileModelsFilterAll) {
                    // Directories and other non-file entries never pass a type filter.
                    if (!item.isFile()) {
                        continue;
                    }
                    if (item.getFileType().equalsIgnoreCase(strFilter)) {
                        mlistFileModels.add(item);
                    }
                }
                m_ListFileModels = mlistFileModels;
            }
            // Guards against a full list that was never loaded, so replaceAll always gets a list.
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the recent files and their thumbnails on an AppThreadManager thread and delivers the
     * result through message 100. Failures post message 400, which only hides the loading UI. A
     * null activity means the fragment is detached, so nothing starts.
     */
    private void getLocalFileModels(final boolean boolShowLoading) {
        if (getHoldingActivity() == null) {
            return;
        }
        if (boolShowLoading) {
            showDataLoadingProgress();
        }
        // The recent-file read and thumbnail loading stay off the main thread; only the handler
        // message touches views.
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    List<FileModel> mListRecentFiles = ApplicationStone.getInstance().getRecentOpenFileModels();
                    getHoldingActivity().loadLocalThumbnailPic(mListRecentFiles);
                    // Only a load that showed the dialog can be cancelled. A silent reload always
                    // delivers, even when an earlier dialog was cancelled.
                    if (!(boolShowLoading && boolCancelLoading)) {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 100;
                        msg.obj = mListRecentFiles;
                        handlerFragmentChild.sendMessage(msg);
                    }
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
     * Resets the cancel flag, then shows a loading dialog that is built once and reused. Its
     * cancel button hides it and sets boolCancelLoading.
     */
    private void showDataLoadingProgress(){
        try {
            if(getHoldingActivity() == null){
                return;
            }
            boolCancelLoading = false;
            // The dialog is created once with back-press cancel off, so only its own cancel
            // button, or hideDataLoadingProgress, closes it.
            if(mCustomDialogLoading == null){
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(getHoldingActivity()).setTitle("").setCancelable(false).create();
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
     * Also stops the refresh spinner, but only for the layout that matches the current view mode.
     */
    private void hideDataLoadingProgress(){
        try {
            if(mCustomDialogLoading != null){
                mCustomDialogLoading.dismiss();
            }
            if(isGridView) {
                if (swipeRefreshLayoutGrid != null) {
                    swipeRefreshLayoutGrid.setRefreshing(false);
                }
            }else {
                if (swipeRefreshLayoutList != null) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Menu layout picked for the last long press; showDialogOperatioMenus_Share writes it each
     * time.
     */
    private int[] intOperationMenus = null;
    /**
     * Picks a menu array from favorite status and file source (local or other, chat, or anything
     * else), with an archive variant for non-directory ZIP-type files, then overrides it for 3D
     * entries. For example, a favorited local .zip file gets MENUS_TAB0_RECENT3_RAR.
     */
    private void showDialogOperatioMenus_Share(final int intListPosition) {
        if(m_ListFileModels == null || m_ListFileModels.size() <= intListPosition){
            return;
        }
        if(ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(intListPosition).getFilePath())){
            if("local".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileFrom()) ||
                    "other".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileFrom())){
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT3;
                if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(intListPosition).getFileName())
                        && !m_ListFileModels.get(intListPosition).isDir()){
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT3_RAR;
                }
            }else if("chat".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileFrom())){
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT_CHAT;
                if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(intListPosition).getFileName())
                        && !m_ListFileModels.get(intListPosition).isDir()){
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT_CHAT_RAR;
                }
            }else {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT1;
                if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(intListPosition).getFileName())
                        && !m_ListFileModels.get(intListPosition).isDir()){
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT1_RAR;
                }
            }
        }else {
            if("local".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileFrom()) ||
                    "other".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileFrom())){
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT4;
                if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(intListPosition).getFileName())
                        && !m_ListFileModels.get(intListPosition).isDir()){
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT4_RAR;
                }
            }else if("chat".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileFrom())){
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT_CHAT;
                if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(intListPosition).getFileName())
                        && !m_ListFileModels.get(intListPosition).isDir()){
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT_CHAT_RAR;
                }
            }else {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT2;
                if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(intListPosition).getFileName())
                        && !m_ListFileModels.get(intListPosition).isDir()){
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT2_RAR;
                }
            }
        }

        // 3D entries ignore the choice above: cloud entries get the 3D menu, and shared ones get
        // the chat menu.
        if("3d".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileFrom())){

            if("open3DFrom_Cloud".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileContent())){
                //云文件
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT_3D;
            }else {
                //分享的文件
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT_CHAT;
            }

        }

        // The DWG flag passed to the menu is off for directories and for any chat file.
        boolean boolIsDwg = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(intListPosition).getFileName()) && !m_ListFileModels.get(intListPosition).isDir();
        if("chat".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileFrom())){
            boolIsDwg = false;
        }

        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus,
                boolIsDwg, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> adapter, View view,
                                        int position, long arg3, int intId) {
                // Menu items report their string resource id, so labels that share an action share
                // a case.
                switch (intId){
                    case R.string.favorite:
                    case R.string.unfavorite:{
                        favoriteFile(m_ListFileModels.get(intListPosition));
                        break;
                    }
                    case R.string.note_local_share_local:
                    case R.string.share:{
                        // 3D entries have no local file, so sharing goes through the activity's
                        // share dialog without a permission check.
                        if("3d".equalsIgnoreCase(m_ListFileModels.get(intListPosition).getFileFrom())){
                            getHoldingActivity().showShareDialog(m_ListFileModels.get(intListPosition));
                        }else {
                            // The permission check either allows the action or starts a permission
                            // flow; in the second case the menu action stops here.
                            if (!checkFilePermissionStorage(m_ListFileModels.get(intListPosition).getFilePath())) {
                                return;
                            }
                            shareFile(m_ListFileModels.get(intListPosition));
                        }
                        break;
                    }
                    case R.string.upload:{
                        if (!checkFilePermissionStorage(m_ListFileModels.get(intListPosition).getFilePath())) {
                            return;
                        }
                        uploadFile(m_ListFileModels.get(intListPosition));
                        break;
                    }
                    case R.string.clear:{
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CLEAR");
                        deleteFile(intListPosition);
                        break;
                    }
                    case R.string.note_local_share_all:{
                        if(!checkFilePermissionStorage(m_ListFileModels.get(intListPosition).getFilePath())){
                            return;
                        }
                        getHoldingActivity().showShareDialog(m_ListFileModels.get(intListPosition));
                        break;
                    }
                    case R.string.detail:{
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        mQuickAdapter.detailFile(m_ListFileModels.get(intListPosition));
                        break;
                    }
                    case R.string.file_unpack:{
                        if(!checkFilePermissionStorage(m_ListFileModels.get(intListPosition).getFilePath())){
                            return;
                        }
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, m_ListFileModels.get(intListPosition).getFileFrom(), m_ListFileModels.get(intListPosition).getFilePath(), true);
                        break;
                    }
                    // When the 3D function point is available the conversion starts now. Otherwise
                    // the id is stored, and event 16777209 later starts the conversion with it.
                    case R.string.transform:{
                        if(getHoldingActivity().checkFunctionPointAvailable("mcv_3D_models_view")){
                            transformBatch3D(m_ListFileModels.get(intListPosition).getFileId(), true);
                        }else {
                            m_strTransformFileId_Current = m_ListFileModels.get(intListPosition).getFileId();
                            m_boolTransformStatus = true;
                        }
                        break;
                    }
                    case R.string.cancel:{
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    }
                    default:
                        break;
                }
            }

        });
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

    /**
     * Returns true when the path can be read now. Otherwise it starts the right permission request
     * or explanation and returns false, so the caller stops. Google Play builds accept app data
     * paths or paths with their own permission. Other builds ask for all-files access on Android
     * 11 and later, then for storage access, and finally need per-path access.
     */
    private boolean checkFilePermissionStorage(String strFilePath){
        // Which checks apply depends on the distribution channel the app was built for.
        if(GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)){
            //谷歌渠道
            if(GCFileUtils.isAndroidDataFilesPath(strFilePath)){
                return true;
            }else if(GCPermissionUtils.hasPermissionStorage_FilePath(mContext, strFilePath)){
                return true;
            }else {
                if(GCPermissionUtils.hasPermissionStorage(mContext)){
                    //已经授权了
                    getHoldingActivity().requestPermissionsForApp();
                }else {
                    if(AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")){
                        //拒绝
                        getHoldingActivity().requestPermissionsForApp();
                    }else {
                        //未授权
                        getHoldingActivity().beforePermissionsShow();
                    }
                }
                return false;
            }
        }else {
            //其他渠道
            if(GCDeviceUtils.isAndroid11_Above() && !GCPermissionUtils.hasPermissionStorage_All(mContext)
                    && !GCFileUtils.isAndroidDataFilesPath(strFilePath)){
                //Android 11
                getHoldingActivity().requestPermissionsForApp_Storage_All(getHoldingActivity());
                // Returns false after starting the all-files request; the action has to be retried
                // afterwards.
                return false;
            }
            // App data paths skip the storage permission check.
            if(!GCFileUtils.isAndroidDataFilesPath(strFilePath) && !GCPermissionUtils.hasPermissionStorage_Android11(mContext)){
                if(GCPermissionUtils.hasPermissionStorage_Android11(mContext)){
                    //已经授权了
                    getHoldingActivity().requestPermissionsForApp_Storage(getHoldingActivity());
                }else {
                    if(AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")){
                        //拒绝
                        getHoldingActivity().requestPermissionsForApp_Storage(getHoldingActivity());
                    }else {
                        //未授权
                        getHoldingActivity().beforePermissionsShow_Storage(getHoldingActivity());
                    }
                }
                return false;
            }

            // A path still not readable after the checks above gets a toast built from two
            // strings, and the action stops.
            if(GCPermissionUtils.hasPermissionStorage_FilePath(mContext, strFilePath)){
                //已经授权了
            }else {
                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                return false;
            }
        }
        return true;
    }

    /**
     * The VIP service icon and its badge show only for paying VIP users; when
     * MainActivityHome.checkChinaPoint() is false, a customer service URL must also be set.
     */
    private void showCustomerServiceIcon(){
        if (MainActivityHome.checkChinaPoint()) {
            if (getHoldingActivity().checkUserVIP_Pay()) {
                imageViewVipService.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.VISIBLE);
            }else {
                imageViewVipService.setVisibility(View.GONE);
                badgeView.setVisibility(View.GONE);
            }
        } else {
            if (getHoldingActivity().checkUserVIP_Pay() && !TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getProfessionalCustomerService())) {
                imageViewVipService.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.VISIBLE);
            }else {
                imageViewVipService.setVisibility(View.GONE);
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delegates to the parent tab fragment, looked up by tag each time; a missing parent is
     * skipped.
     */
    private void showGuidePage1() {
        try {
            FragmentTab0 mFragment = (FragmentTab0) getHoldingActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab0");
            if (mFragment != null) {
                mFragment.showGuidePage1();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

//本地文件列表显示及刷新-start
    private String strSelectFilter = "";
    /**
     * Label of the current sort choice, kept so the popup can mark it.
     */
    private String strSelectSort = "";
    /**
     * Key passed to GCFileUtils.sortFileModelList: one of fileDate, fileName, fileSize or
     * fileType.
     */
    private String strSortValue = "fileDate";
    /**
     * Starts false, and every sort choice in the popup flips it.
     */
    private boolean boolSortAsc = false;

    /**
     * Builds a new adapter over m_ListFileModels for the current mode. Grid mode removes ad marker
     * rows in place and shows no ads. List mode re-sorts through sortFileModelsShow, which puts
     * the ad rows back.
     */
    private void setDataAdapter() {
        if(isGridView){
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = new RecentFileAdapter(mContext, R.layout.public_item_grid_recent, m_ListFileModels, true);
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);

            // This is the same list object as m_ListFileModels, so removing rows through the
            // iterator also changes the list the adapter and the filter hold.
            List<FileModel> mNativeList = m_ListFileModels;
            Iterator<FileModel> iterator = mNativeList.iterator();
            while (iterator.hasNext()) {
                FileModel nativeFileModel = iterator.next();
                if(mQuickAdapter.isAdDataShow(nativeFileModel)){
                    iterator.remove();
                }
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        }else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = new RecentFileAdapter(mContext, R.layout.public_item_list_recent, m_ListFileModels, false);
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);

            // Besides sorting, this call re-inserts the ad rows that grid mode removed.
            sortFileModelsShow();
        }

    }

    /**
     * Shows the loading dialog, asks the server for a 3D file's conversion status, and passes the
     * status on to checkTaskStatus3D_Show. Error codes lead to re-login, a one-time tips dialog,
     * removal of a deleted file, or the shared account handler.
     */
    private void checkTaskStatus3D(String strFileId, final boolean boolOpen3D, boolean boolLoadingTip) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showDataLoadingProgress();
        NewBaseAPI.checkTaskStatus3D(strFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                GCLogUtils.e("checkTaskStatus3D", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON mPublicResponseJSON) {
                hideDataLoadingProgress();
                GCLogUtils.d("checkTaskStatus3D 请求成功=" + mPublicResponseJSON);
                // If the user cancelled the loading dialog meanwhile, the answer is dropped and no
                // viewer or poll follows.
                if (boolCancelLoading) {
                    return;
                }
                if (mPublicResponseJSON.isSuccess()) {
                    FileModel mFileModel = JSON.parseObject(mPublicResponseJSON.getData(), FileModel.class);
                    if (mFileModel != null) {
                        checkTaskStatus3D_Show(strFileId, boolOpen3D, mFileModel.getTransformStatus());
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }
                } else {
                    if (mPublicResponseJSON.isReLogin(mPublicResponseJSON.getRtnCode())) {
                        getHoldingActivity().clearLoginInfo();
                    } else if ("0202026".equalsIgnoreCase(mPublicResponseJSON.getRtnCode())) {
                        // The tips dialog appears until its click stores true, that is, until a
                        // click reports which == 1; after that only a toast is shown.
                        if(!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips", false)){
                            getHoldingActivity().showDialogIKnow_Public_CallBack(mContext, mContext.getResources().getString(R.string.public_prompt),
                                    mContext.getResources().getString(R.string.cad_3d_main_open_error),
                                    mContext.getString(R.string.guide_view_tips_close), true, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips", which == 1);
                                        }
                                    });
                        }else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
                        }
                    } else if (mPublicResponseJSON.isFileDelete()) {
                        // A deleted file is removed from the recent list by file id, and the list
                        // reloads without the dialog.
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                        ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
                        getLocalFileModels(false);
                    } else {
                        AppException.handleAccountException(mContext, mPublicResponseJSON);
                    }
                }
            }
        });

    }

    /**
     * Acts on a conversion status: 0 polls again in 3 s if polling is on, 1 opens the viewer, 3
     * starts a conversion or stores it for later, 2 shows the error dialog, and any other value
     * shows a toast.
     */
    private void checkTaskStatus3D_Show(String strFileId, boolean boolOpen3D, int intStatus){
        switch (intStatus) {
            case 0: {
                // The loop flag is set only by transformBatch3D, so a status of 0 reached straight
                // from a tap does not start polling.
                if(bool_checkTaskStatus3D_888801_Loop){
                    Message msg = handlerFragmentChild.obtainMessage();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("fileId", strFileId);
                    mBundle.putBoolean("boolOpen3D", boolOpen3D);
                    msg.setData(mBundle);
                    msg.what = 888801;
                    handlerFragmentChild.sendMessageDelayed(msg, 3000);
                }
                break;
            }
            case 1: {
                Intent mIntent = new Intent(mContext, CADFiles3DActivity.class);
                mIntent.putExtra("isAppInOrOut", true);
                mIntent.putExtra("open3DFrom", 1);
                mIntent.putExtra("fileName_Input", m_strTransformFileName_Current);
                // The viewer gets the file id as its input path, with open3DFrom 1, the same value
                // a cloud entry gets in open3DFrom_RecentList_Detail.
                mIntent.putExtra("filePath_Input", strFileId);
                mContext.startActivity(mIntent);
                break;
            }
            // The transform flag is the inverse of boolOpen3D, so a poll that started with
            // boolOpen3D true requests a conversion with false.
            case 3: {
                if (getHoldingActivity().checkFunctionPointAvailable("mcv_3D_models_view")) {
                    transformBatch3D(strFileId, !boolOpen3D);
                }else {
                    m_strTransformFileId_Current = strFileId;
                    m_boolTransformStatus = !boolOpen3D;
                }
                break;
            }
            case 2: {
                transformBatch3D_ShowError();
                break;
            }
            default:{
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                break;
            }
        }
    }
    /**
     * Requests a server conversion. Any stored deferred conversion is cleared first, so event
     * 16777209 cannot start it a second time. Only when boolTransForm is false does the response
     * carry a status to act on; when it is true, a toast is all that follows.
     */
    private void transformBatch3D(final String strFileId, final boolean boolTransForm) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;

        NewBaseAPI.transformBatch3D(strFileId, boolTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("transformBatch3D", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON mPublicResponseJSON) {
                GCLogUtils.d("transformBatch3D 请求成功=" + mPublicResponseJSON);
                if (mPublicResponseJSON.isSuccess()) {
                    if (!boolTransForm) {
                        FileModel mFileModel = JSON.parseObject(mPublicResponseJSON.getData(), FileModel.class);
                        if (mFileModel != null) {
                            int mTransformStatus = mFileModel.getTransformStatus();
                            switch (mTransformStatus) {
                                case 0: {
                                    // Turns on polling. Each 888801 message then calls
                                    // checkTaskStatus3D until a status other than 0 comes back.
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message msg = handlerFragmentChild.obtainMessage();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("fileId", strFileId);
                                    mBundle.putBoolean("boolOpen3D", !boolTransForm);
                                    msg.setData(mBundle);
                                    msg.what = 888801;
                                    handlerFragmentChild.sendMessageDelayed(msg, 3000);
                                    break;
                                }
                                case 1: {
                                    Intent mIntent = new Intent(mContext, CADFiles3DActivity.class);
                                    mIntent.putExtra("isAppInOrOut", true);
                                    mIntent.putExtra("open3DFrom", 1);
                                    mIntent.putExtra("fileName_Input", m_strTransformFileName_Current);
                                    mIntent.putExtra("filePath_Input", strFileId);
                                    mContext.startActivity(mIntent);
                                    break;
                                }
                                // Status 3 and any unknown status show the same toast.
                                case 3: {
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                                    break;
                                }
                                case 2: {
                                    transformBatch3D_ShowError();
                                    break;
                                }
                                default:{
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                                    break;
                                }
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                        }
                    }else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    }

                } else {
                    if (mPublicResponseJSON.isReLogin(mPublicResponseJSON.getRtnCode())) {
                        getHoldingActivity().clearLoginInfo();
                    } else if (mPublicResponseJSON.isFileDelete()) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                        ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
                        getLocalFileModels(false);
                    } else {
                        AppException.handleAccountException(mContext, mPublicResponseJSON);
                    }
                }
            }
        });
    }

    /**
     * Shows the conversion-failed dialog; its positive button opens customer service, by the WX
     * contact when BaseActivity.checkChinaPoint() is true and by openIntelligentContact otherwise.
     */
    private void transformBatch3D_ShowError(){
        new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.open_3d_share_transformStatus2_1),
                mContext.getString(R.string.contact_customer_service),
                mContext.getString(R.string.guide_view_tips_close),
                false, false
        ).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                if(BaseActivity.checkChinaPoint()){
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                    GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }else {
                    BaseActivity.openIntelligentContact(getActivity());
                }
            }
        }).showDialog();
    }

    /**
     * Opens a 3D entry in CADFiles3DActivity and first records it again as a recent 3D file. Cloud
     * entries pass open3DFrom 1 and all others pass 2; the path given is the entry's filePath,
     * which for shares is the share code.
     */
    private void open3DFrom_RecentList_Detail(FileModel mFileModel) {
        JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(mFileModel.getFileName()));
        // The two sample share codes get an extra analytics event.
        if("GSTARSAMPLEASMUS".equalsIgnoreCase(mFileModel.getFilePath())
                || "GSTARSAMPLERVTUS".equalsIgnoreCase(mFileModel.getFilePath())){
            JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D_Sample");
        }
        ApplicationStone.getInstance().setRecentOpenFileFrom3D(mFileModel);

        Intent mIntent = new Intent(mContext, CADFiles3DActivity.class);
        mIntent.putExtra("isAppInOrOut", true);
        if ("open3DFrom_Cloud".equalsIgnoreCase(mFileModel.getFileContent())) {
            mIntent.putExtra("open3DFrom", 1);
        } else {
            mIntent.putExtra("open3DFrom", 2);
        }
        mIntent.putExtra("fileName_Input", mFileModel.getFileName());
        mIntent.putExtra("filePath_Input", mFileModel.getFilePath());
        mContext.startActivity(mIntent);
    }

    /**
     * Fetches a sample 3D share by its code and adds it to the recent list the first time it
     * succeeds. The preference flag is set only after a 3D file has been stored, so failures are
     * tried again on the next load. The reload at the end runs message 100 again, which calls this
     * method once more, but by then the flag makes it return at once.
     */
    private void openShare_Sample(final String strCode){
        if(AppSharedPreferences.getInstance().getBooleanValue("Open_3D_Sample" + strCode, false)){
            return;
        }
        if(!checkNetworkAvailable(true)){
            return;
        }
        NewBaseAPI.openShare(strCode, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("openShare_Sample onError = " + ex.getMessage());
            }

            @Override
            public void onSuccess(PublicResponseJSON mPublicResponseJSON) {
                GCLogUtils.d("openShare_Sample onSuccess = " + mPublicResponseJSON.getData());
                if(mPublicResponseJSON.isSuccess()){
                    ShareInfo mShareInfo = JSON.parseObject(mPublicResponseJSON.getData(), ShareInfo.class);
                    if(mShareInfo != null){
                        mShareInfo.setShareCode(strCode);
                        // Only shares whose file name is a supported 3D type are recorded.
                        if(ApplicationStone.getInstance().isSupportFileType_3D(mShareInfo.getFileName()) && mShareInfo != null){
                            FileModel mFileModel = new FileModel();
                            mFileModel.setUser_id("");
                            mFileModel.setFileContent("open3DFrom_Share");
                            mFileModel.setFileId(mShareInfo.getFileIds());
                            mFileModel.setFileName(mShareInfo.getFileName());
                            mFileModel.setFileIcon(mShareInfo.getThumbkey());
                            // The share code stands in for a local path; the click and long-press
                            // handlers treat such "3d" entries as server files because the path
                            // does not exist on disk.
                            mFileModel.setFilePath(mShareInfo.getShareCode());
                            mFileModel.setFileDateShow(mShareInfo.getShareTime());
                            mFileModel.setFileSize(mShareInfo.getSize());
                            mFileModel.setFileSizeShow(GCFileUtils.formatFileSize(mShareInfo.getSize()));
                            mFileModel.setFileFrom("3d");
                            ApplicationStone.getInstance().setRecentOpenFileFrom3D(mFileModel);
                            AppSharedPreferences.getInstance().setBooleanValue("Open_3D_Sample" + strCode, true);
                            getLocalFileModels(false);
                        }
                    }
                }else {
                    GCLogUtils.d("openShare_Sample onSuccess Error= " + mPublicResponseJSON.getData());
                }
            }
        });
    }
//本地文件列表显示及刷新-end
    
//付款-start

    private void checkWaitPay() {
        // Confirms a stored pending order with the server before paying. A server status of 0
        // means the order is still unpaid, and payment starts through Bazaar or Google Play
        // depending on the build. Any other status clears the stored order and hides the bar.
        NewOrder mOrderInside = AppSharedPreferences.getInstance().getWaitPayOrderInfo();
        if (mOrderInside == null) {
            mWaitPayLayout.setVisibility(View.GONE);
            GCToastUtils.showToastPublic(getResources().getString(R.string.wait_pay_is_over));
        } else {
            getHoldingActivity().showProgressLoading_Public(false,"");
            NewBaseAPI.getOrderDetail(mOrderInside.getId(), mOrderInside.getInsideOrder(), new xUtilsCallBackCommon<String>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    getHoldingActivity().hideProgressLoading_Public();
                    GCLogUtils.e("checkWaitPay", ex.getMessage());
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }

                @Override
                public void onSuccess(String result) {
                    getHoldingActivity().hideProgressLoading_Public();
                    GCLogUtils.d("getOrderDetail Success =" + result);
                    PublicResponseJSON mPublicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (mPublicResponseJSON != null) {
                        if (mPublicResponseJSON.isSuccess()) {
                            // The order details arrive encrypted in bizData and are decoded by
                            // getResponseDataForAES before JSON parsing.
                            String strAppDecodeInfo = NewBaseAPI.getResponseDataForAES(mPublicResponseJSON.getBizData());
                            GCLogUtils.d("getOrderDetail Success 解密后的数据=" + strAppDecodeInfo);
                            NewOrder mOrderInside_New = JSON.parseObject(strAppDecodeInfo, NewOrder.class);
                            if (mOrderInside_New != null && mOrderInside_New.getStatus() == 0) {
                                mGoodsCode = mOrderInside_New.getGoodsCode();
                                // Bazaar builds pay through payOrderByBazaar; every other build
                                // goes through the Google Play check.
                                if (GCDeviceUtils.isAppUmengChannel_Bazaar(getHoldingActivity())) {
                                    payOrderByBazaar(mOrderInside_New);
                                } else {
                                    checkGooglePay(mOrderInside_New);
                                }
                            } else {
                                AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                                mWaitPayLayout.setVisibility(View.GONE);
                                GCToastUtils.showToastPublic(mContext.getString(R.string.wait_pay_is_over));
                            }
                        } else {
                            if (mPublicResponseJSON.isReLogin()) {
                                getHoldingActivity().gotoLoginPage();
                            } else {
                                AppException.handleAccountException(mContext, mPublicResponseJSON);
                            }
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                }
            });
        }
    }

    /**
     * Purchase token that the server returns when an existing subscription may be replaced.
     * checkGooglePay resets it, and gotoPayOrder does nothing while it is empty.
     */
    private String mLastPurchaseToken = null;
    /**
     * Connects to Google Play billing and looks for existing purchases. With none, a normal
     * purchase starts through payByGoogle. With some, the first purchase is sent to the server,
     * which decides whether the user may buy again; if so, its returned token is used to replace
     * that purchase.
     */
    private void checkGooglePay(final NewOrder newOrder) {
        mLastPurchaseToken = null;
        // When the device cannot buy through Play services, nothing happens and no message is
        // shown.
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            getHoldingActivity().mGoogleSubscriptionManager.startConnection(getHoldingActivity(), new GoogleSubscriptionManager.OnConnectListener() {
                @Override
                public void onConnected() {
                    getHoldingActivity().showProgressLoading_Public(false,"");
                    getHoldingActivity().mGoogleSubscriptionManager.queryPurchases(new GoogleSubscriptionManager.LocalPurchaseListener() {
                        @Override
                        public void onEmptyPurchase() {
                            getHoldingActivity().hideProgressLoading_Public();
                            // payByGoogle opens its own billing connection, separate from this
                            // one.
                            payByGoogle(newOrder);
                        }

                        @Override
                        public void onPurchaseFind(List<Purchase> purchases) {
                            // Only the first existing purchase is sent for the server check.
                            Purchase mPurchase = purchases.get(0);
                            String strOriginalJson = mPurchase.getOriginalJson();

                            NewBaseAPI.checkGoogleCanBuy(strOriginalJson, new xUtilsCallBackCommon<String>() {
                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    getHoldingActivity().hideProgressLoading_Public();
                                    super.onError(ex, isOnCallback);
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                }

                                @Override
                                public void onSuccess(String result) {
                                    super.onSuccess(result);
                                    getHoldingActivity().hideProgressLoading_Public();
                                    PublicResponseJSON mPublicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                                    if (mPublicResponseJSON != null && mPublicResponseJSON.isSuccess()) {
                                        String strData = NewBaseAPI.getResponseDataForAES(mPublicResponseJSON.getBizData());
                                        GCLogUtils.d("checkGoogleCanBuy Success");
                                        JSONObject mJsonObject = JSONObject.parseObject(strData);
                                        // canBuy 1 allows a replacement purchase using the
                                        // returned token; any other value shows the already-owned
                                        // dialog.
                                        if (mJsonObject.getIntValue("canBuy") == 1) {
                                            mLastPurchaseToken = mJsonObject.getString("lastPurchaseToken");
                                            gotoPayOrder(newOrder);
                                        } else {
                                            getHoldingActivity().showGoogleHasOwnerDialog();
                                        }
                                    } else {
                                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onConnectedFailure() {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            });
        }
    }
    /**
     * Replacement purchase for a pending order, using mLastPurchaseToken. The order's price code
     * is the product id to look up, through the product-details API when billing supports it and
     * through the older SKU details otherwise. An owned result clears the pending order.
     */
    private void gotoPayOrder(final NewOrder newOrder) {
        if (!TextUtils.isEmpty(mLastPurchaseToken)) {
            List<String> list = new ArrayList<>();
            list.add(newOrder.getPriceCode());
            // Both branches start the same purchase with type 3; they differ only in how product
            // details are fetched.
            if (getHoldingActivity().mGoogleSubscriptionManager.isSupportProductFeatured()) {
                getHoldingActivity().showProgressLoading_Public();
                getHoldingActivity().mGoogleSubscriptionManager.getProductDetails(list, new GoogleSubscriptionManager.OnGetProductDetailsListener() {
                    @Override
                    public void onGetProductDetails(List<ProductDetails> skuDetailsList) {
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            getHoldingActivity().mGoogleSubscriptionManager.startPurchase(3, newOrder.getId(), skuDetailsList.get(0), mLastPurchaseToken, new GoogleSubscriptionManager.OnPurchaseListener() {
                                @Override
                                public void onPurchaseFailed() {
                                    getHoldingActivity().hideProgressLoading_Public();
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                }

                                @Override
                                public void onPurchased(Purchase purchases) {
                                    getHoldingActivity().hideProgressLoading_Public();
                                    if (purchases != null) {
                                        // On the product-details path, the account identifier
                                        // attached to the purchase is submitted as the order id,
                                        // and nothing is submitted without it.
                                        if (purchases.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchases.getAccountIdentifiers().getObfuscatedAccountId())) {
                                            submitOrder(purchases.getAccountIdentifiers().getObfuscatedAccountId(), purchases.getOrderId(), purchases.getPurchaseTime(), purchases.getOriginalJson());
                                        }
                                    }
                                }

                                @Override
                                public void onPurchaseOwned() {
                                    getHoldingActivity().hideProgressLoading_Public();
                                    AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                                    mWaitPayLayout.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            getHoldingActivity().hideProgressLoading_Public();
                            showGoogleGoodsNotFound();
                        }
                    }

                    @Override
                    public void onGetProductDetailsError() {
                        getHoldingActivity().hideProgressLoading_Public();
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                });
            } else {
                getHoldingActivity().showProgressLoading_Public();
                getHoldingActivity().mGoogleSubscriptionManager.getSkuDetails(list, new GoogleSubscriptionManager.OnGetSkuDetailsListener() {
                    @Override
                    public void onGetSkuDetails(List<SkuDetails> skuDetailsList) {
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            getHoldingActivity().mGoogleSubscriptionManager.startPurchase(3, newOrder.getId(), skuDetailsList.get(0), mLastPurchaseToken, new GoogleSubscriptionManager.OnPurchaseListener() {
                                @Override
                                public void onPurchaseFailed() {
                                    getHoldingActivity().hideProgressLoading_Public();
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                }

                                @Override
                                public void onPurchased(Purchase purchases) {
                                    getHoldingActivity().hideProgressLoading_Public();
                                    if (purchases != null) {
                                        // On the SKU path the pending order's own id is submitted.
                                        submitOrder(newOrder.getId(), purchases.getOrderId(), purchases.getPurchaseTime(), purchases.getOriginalJson());
                                    }
                                }

                                @Override
                                public void onPurchaseOwned() {
                                    getHoldingActivity().hideProgressLoading_Public();
                                    AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                                    mWaitPayLayout.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            getHoldingActivity().hideProgressLoading_Public();
                            showGoogleGoodsNotFound();
                        }
                    }

                    @Override
                    public void onGetSkuDetailsError() {
                        getHoldingActivity().hideProgressLoading_Public();
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                });
            }
        }
    }

    /**
     * Normal Google Play purchase for a pending order, without a token to replace. It submits only
     * purchases that carry an account identifier, and an owned result just hides the loading UI.
     */
    private void payByGoogle(final NewOrder newOrder) {
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            getHoldingActivity().showProgressLoading_Public(false,"");
            getHoldingActivity().mGoogleSubscriptionManager.startConnection(getHoldingActivity(), new GoogleSubscriptionManager.OnConnectListener() {
                @Override
                public void onConnected() {
                    List<String> list = new ArrayList<>();
                    list.add(newOrder.getPriceCode());
                    // Product details are used when billing supports them; otherwise the older SKU
                    // details lookup is used.
                    if (getHoldingActivity().mGoogleSubscriptionManager.isSupportProductFeatured()) {
                        getHoldingActivity().mGoogleSubscriptionManager.getProductDetails(list, new GoogleSubscriptionManager.OnGetProductDetailsListener() {
                            @Override
                            public void onGetProductDetails(List<ProductDetails> skuDetailsList) {
                                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                    getHoldingActivity().mGoogleSubscriptionManager.startPurchase(3, newOrder.getId(), skuDetailsList.get(0), new GoogleSubscriptionManager.OnPurchaseListener() {
                                        @Override
                                        public void onPurchaseFailed() {
                                            getHoldingActivity().hideProgressLoading_Public();
                                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                        }

                                        @Override
                                        public void onPurchaseOwned() {
                                            getHoldingActivity().hideProgressLoading_Public();
                                        }

                                        @Override
                                        public void onPurchased(Purchase purchases) {
                                            getHoldingActivity().hideProgressLoading_Public();
                                            if (purchases != null && purchases.getAccountIdentifiers() != null
                                                    && !TextUtils.isEmpty(purchases.getAccountIdentifiers().getObfuscatedAccountId())) {
                                                submitOrder(purchases.getAccountIdentifiers().getObfuscatedAccountId(), purchases.getOrderId(), purchases.getPurchaseTime(), purchases.getOriginalJson());
                                            }
                                        }
                                    });
                                } else {
                                    getHoldingActivity().hideProgressLoading_Public();
                                    showGoogleGoodsNotFound();
                                }
                            }

                            @Override
                            public void onGetProductDetailsError() {
                                getHoldingActivity().hideProgressLoading_Public();
                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            }
                        });
                    } else {
                        getHoldingActivity().mGoogleSubscriptionManager.getSkuDetails(list, new GoogleSubscriptionManager.OnGetSkuDetailsListener() {
                            @Override
                            public void onGetSkuDetails(List<SkuDetails> skuDetailsList) {
                                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                    getHoldingActivity().mGoogleSubscriptionManager.startPurchase(3, newOrder.getId(), skuDetailsList.get(0), new GoogleSubscriptionManager.OnPurchaseListener() {
                                        @Override
                                        public void onPurchaseFailed() {
                                            getHoldingActivity().hideProgressLoading_Public();
                                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                        }

                                        @Override
                                        public void onPurchaseOwned() {
                                            getHoldingActivity().hideProgressLoading_Public();
                                        }

                                        @Override
                                        public void onPurchased(Purchase purchases) {
                                            getHoldingActivity().hideProgressLoading_Public();
                                            if (purchases != null && purchases.getAccountIdentifiers() != null
                                                    && !TextUtils.isEmpty(purchases.getAccountIdentifiers().getObfuscatedAccountId())) {
                                                submitOrder(purchases.getAccountIdentifiers().getObfuscatedAccountId(), purchases.getOrderId(), purchases.getPurchaseTime(), purchases.getOriginalJson());
                                            }
                                        }
                                    });
                                } else {
                                    getHoldingActivity().hideProgressLoading_Public();
                                    showGoogleGoodsNotFound();
                                }
                            }

                            @Override
                            public void onGetSkuDetailsError() {
                                getHoldingActivity().hideProgressLoading_Public();
                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            }
                        });
                    }
                }

                @Override
                public void onConnectedFailure() {
                    getHoldingActivity().hideProgressLoading_Public();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            });
        }
    }

    /**
     * Reports a finished store purchase to the server. On success the order id is saved in a
     * preference list of submitted orders, the success dialog shows, event 1118495 is posted with
     * true, and the pending order is cleared. Failures lead to re-login or the shared account
     * handler.
     */
    private void submitOrder(String orderId, String platformOrderId, long purchaseTime, String orderData) {
        getHoldingActivity().showProgressLoading_Public(false,"");
        NewBaseAPI.submitOrder(orderId, platformOrderId, purchaseTime, orderData, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getHoldingActivity().hideProgressLoading_Public();
                GCLogUtils.e("getOrderSubmit", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
            }

            @Override
            public void onSuccess(String result) {
                getHoldingActivity().hideProgressLoading_Public();
                PublicResponseJSON mPublicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (mPublicResponseJSON != null) {
                    // Two different success checks are both accepted.
                    if (mPublicResponseJSON.isSuccess() || mPublicResponseJSON.isSubmitOrderSuccess()) {
                        try {
                            // The submitted-order list is kept as a JSON string array; a missing
                            // or null value starts a new list, and a parse error only skips the
                            // save.
                            String strListJson = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
                            List<String> mSubmitedOrderId = new ArrayList<>();
                            if (strListJson != null) {
                                mSubmitedOrderId = JSON.parseArray(strListJson, String.class);
                            }
                            if (mSubmitedOrderId == null) {
                                mSubmitedOrderId = new ArrayList<>();
                            }
                            mSubmitedOrderId.add(orderId);
                            AppSharedPreferences.getInstance().setStringValue("submited_order_list", JSON.toJSONString(mSubmitedOrderId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        GCLogUtils.d("showBuySuccessOK submitOrder");
                        showBuySuccessOK(true);
                        // Other screens receive event 1118495 with data true after the purchase.
                        GCEventBusUtils.sendEvent(new EventBusData<>(1118495, true));

                        AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                        mWaitPayLayout.setVisibility(View.GONE);
                    } else {
                        if (mPublicResponseJSON.isReLogin()) {
                            getHoldingActivity().gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, mPublicResponseJSON);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a non-cancelable result dialog with one OK button. On success the goods code picks the
     * analytics event, "ML2" or "ML5", and any other code records none.
     */
    private void showBuySuccessOK(final boolean boolSuccess) {
        try {
            String strTipText;
            if (boolSuccess) {
                strTipText = mContext.getResources().getString(R.string.account_user_pay_type_success);
                if ("ML2".equals(mGoodsCode)) {
                    BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_VipPay", "待支付提醒");
                } else if ("ML5".equals(mGoodsCode)) {
                    BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_VipPay_Sup", "待支付提醒");
                }
            } else {
                strTipText = mContext.getResources().getString(R.string.account_user_pay_type_failed);
            }
            CustomDialog mCustomDialog = new CustomDialog.Builder(mContext)
                    .setTitle(strTipText)
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            mCustomDialog.setCancelable(false);
            mCustomDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pays a pending order through Bazaar. Payment is refused when
     * MainActivityHome.checkChinaPoint() is true. Any existing purchase shows the already-owned
     * dialog instead of a new purchase; otherwise the first SKU for the order's price code is
     * bought as a subscription and submitted.
     */
    private void payOrderByBazaar(final NewOrder newOrder) {
        if (MainActivityHome.checkChinaPoint()) {
            getHoldingActivity().setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "Cn节点不支持付款");
            getHoldingActivity().showBazaarNotUsableDialog(true);
            return;
        }
        getHoldingActivity().showProgressLoading_Public(false,"");
        getHoldingActivity().mBazaarSubscriptionManager.startConnection(getHoldingActivity(), new BazaarSubscriptionManager.OnConnectListener() {
            @Override
            public void onConnected() {
                // A failed history query shows the not-usable dialog.
                getHoldingActivity().mBazaarSubscriptionManager.queryPurchases(new BazaarSubscriptionManager.HistoryPurchaseListener() {
                    @Override
                    public void onPurchaseFailed() {
                        getHoldingActivity().showBazaarNotUsableDialog(false);
                        getHoldingActivity().hideProgressLoading_Public();
                    }

                    @Override
                    public void onPurchaseFind(List<PurchaseInfo> purchases) {
                        // Even one existing purchase stops the flow here.
                        if (purchases.size() > 0) {
                            getHoldingActivity().hideProgressLoading_Public();
                            getHoldingActivity().showBazaarHasOwnerDialog();
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(newOrder.getPriceCode());
                            getHoldingActivity().mBazaarSubscriptionManager.getSkuDetails(list, new BazaarSubscriptionManager.OnGetSkuDetailsListener() {
                                @Override
                                public void onGetSkuDetails(List<ir.cafebazaar.poolakey.entity.SkuDetails> skuDetailsList) {
                                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                        ir.cafebazaar.poolakey.entity.SkuDetails mSkuDetail = skuDetailsList.get(0);
                                        getHoldingActivity().mBazaarSubscriptionManager.startSubscribePurchase(getHoldingActivity(), mSkuDetail.getSku(), newOrder.getId(), new BazaarSubscriptionManager.OnPurchaseListener() {
                                            @Override
                                            public void onPurchaseFailed() {
                                                getHoldingActivity().hideProgressLoading_Public();
                                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                                            }

                                            @Override
                                            public void onPurchased(PurchaseInfo purchase) {
                                                getHoldingActivity().hideProgressLoading_Public();
                                                // The payload returned with the purchase is
                                                // submitted as the order id, and purchases without a
                                                // payload are not submitted.
                                                if (purchase != null && !TextUtils.isEmpty(purchase.getPayload())) {
                                                    if ("subs".equalsIgnoreCase(purchase.getPayload())) {
                                                        JNIMethodCall.setUmengDataAnalysis("bazaar_return_subs");
                                                    }
                                                    submitOrder(purchase.getPayload(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                                                }
                                            }
                                        });
                                    } else {
                                        getHoldingActivity().setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "其他Bazaar问题");
                                        getHoldingActivity().hideProgressLoading_Public();
                                        showGoodsNotFound();
                                    }
                                }

                                @Override
                                public void onGetSkuDetailsError() {
                                    getHoldingActivity().setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "其他Bazaar问题");
                                    getHoldingActivity().hideProgressLoading_Public();
                                    getHoldingActivity().showBazaarNotUsableDialog(false);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onConnectedFailure() {
                getHoldingActivity().setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "Bazaar没有在后台运行");
                getHoldingActivity().hideProgressLoading_Public();
                getHoldingActivity().showBazaarNotUsableDialog(false);
            }
        });
    }

    /**
     * Information dialog for a Bazaar product that was not found; both buttons only close it.
     */
    private void showGoodsNotFound() {
        String strTipText = mContext.getResources().getString(R.string.bazaar_goods_not_found);
        String strKnowText = mContext.getResources().getString(R.string.know);
        new MikyouCommonDialog(mContext, "", strTipText, strKnowText, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {

                    }
                })
                .showDialog();
    }

    /**
     * Same dialog for a Google Play product that was not found, with its own message.
     */
    private void showGoogleGoodsNotFound() {
        String strTipText = mContext.getResources().getString(R.string.account_user_pay_order_error1);
        String strKnowText = mContext.getResources().getString(R.string.know);
        new MikyouCommonDialog(mContext, "", strTipText, strKnowText, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {

                    }
                })
                .showDialog();
    }
//付款-end

    private void loadAdHomeTop() {
        // Removes any queued tick first, so only one 555 rotation runs even when this is called
        // again.
        handlerFragmentChild.removeMessages(555);
        // When ads are blocked, the top ad stays hidden and no tick is posted.
        if(AppSharedPreferences.getInstance().checkAppDisturbAD_Status()){
            //禁止广告推送
            imageViewHomeAd.setVisibility(View.GONE);
            imageViewHomeAdLayout.setVisibility(View.GONE);
        }else {
            AppSetting_Ad m_AppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
            //是否显示广告
            boolean isShow = m_AppSetting_Ad.getAd_setting_hometop().getStatus() == 1;
            // Rotation starts only when the slot status is 1 and its ad list is not empty.
            if(isShow){
                //开启广告数据
                intAdHomePlayInterval = m_AppSetting_Ad.getAd_setting_hometop().getInterval();
                // The list is read again from the settings each time, and the 555 handler indexes
                // into it.
                m_AdHomeList = m_AppSetting_Ad.getAd_setting_hometop().getAds();
                if(m_AdHomeList != null && m_AdHomeList.size() > 0){
                    imageViewHomeAd.setVisibility(View.VISIBLE);
                    imageViewHomeAdLayout.setVisibility(View.VISIBLE);
                    intAdHomePlayPosition = 0;
                    // The first tick runs at once, starting from ad 0.
                    handlerFragmentChild.sendEmptyMessageDelayed(555, 0);
                }else {
                    imageViewHomeAd.setVisibility(View.GONE);
                    imageViewHomeAdLayout.setVisibility(View.GONE);
                }
            }else {
                imageViewHomeAd.setVisibility(View.GONE);
                imageViewHomeAdLayout.setVisibility(View.GONE);
            }
        }
        // The spacer is shown exactly when the top ad is hidden.
        if(imageViewHomeAd.getVisibility() == View.VISIBLE){
            viewSpaceFreeShow.setVisibility(View.GONE);
        }else {
            viewSpaceFreeShow.setVisibility(View.VISIBLE);
        }
    }

    //刷新广告开关等数据
    private void loadBannerData(){
        // Reloads the banner slot from the saved settings: isAdTurn is reset, then own ads or SDK
        // ads load according to the ad-type check. Missing settings hide the slot.
        try {
            AppSetting_Ad m_AppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
            if(m_AppSetting_Ad != null){
                isAdTurn = m_AppSetting_Ad.getAd_setting_homeBanner().isIs_turn();
                if(AppSharedPreferences.getInstance().checkAdTypeIsAds("1")){
                    //自己的广告
                    loadBannerAds(m_AppSetting_Ad);
                }else {
                    //聚合广告
                    loadSDKAPIBannerAd(m_AppSetting_Ad);
                }
            }else {
                viewBannerAD.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadBannerAds(AppSetting_Ad m_AppSetting_Ad) {
        // Fills the carousel with the app's own banner ads while slot "1" is enabled. Each
        // configured ad becomes an AppAdDetail whose link is the target URL and whose api list
        // holds only the icon URL. An empty list falls back to the SDK banner once when isAdTurn
        // allows it.
        if(AppSharedPreferences.getInstance().checkAdSettingStatus("1", 1)){
            mAd_XBanner.setVisibility(View.VISIBLE);
            mAdViewContainer.setVisibility(View.GONE);
            textViewBannerAD_Cancel.setVisibility(View.GONE);
            int intBannerPlayInterval = m_AppSetting_Ad.getAd_setting_homeBanner().getInterval();
            List<AppSetting_Ad_Public_Our> mAd_BannerDataList_Net = m_AppSetting_Ad.getAd_setting_homeBanner().getAds();
            if(mAd_BannerDataList_Net == null || mAd_BannerDataList_Net.isEmpty()){
                if(isAdTurn){
                    //显示其他广告
                    isAdTurn = false;
                    loadSDKAPIBannerAd(m_AppSetting_Ad);
                }else {
                    viewBannerAD.setVisibility(View.GONE);
                }
            }else {
                mAd_BannerDataList = new ArrayList<>();
                for (AppSetting_Ad_Public_Our mNetADDetail: mAd_BannerDataList_Net) {
                    AppAdDetail mLocalADDetail = new AppAdDetail();
                    mLocalADDetail.setAl(mNetADDetail.getTarget_url());
                    List<String> mNetApi = new ArrayList<>();
                    mNetApi.add(mNetADDetail.getAd_icon());
                    mLocalADDetail.setApi(mNetApi);
                    mLocalADDetail.setOpen_type(mNetADDetail.getOpen_type());
                    mLocalADDetail.setIsTagAdd(mNetADDetail.getIsTagAdd());
                    mAd_BannerDataList.add(mLocalADDetail);
                }
                if(mAd_BannerDataList == null || mAd_BannerDataList.isEmpty()){
                    viewBannerAD.setVisibility(View.GONE);
                }else {
                    viewBannerAD.setVisibility(View.VISIBLE);
                    mAd_XBanner.setVisibility(View.VISIBLE);
                    // The interval is in seconds in the settings, and the carousel takes
                    // milliseconds.
                    mAd_XBanner.setAutoPlayTime(intBannerPlayInterval * 1000);
                    mAd_XBanner.setBannerData(mAd_BannerDataList);
                    // The remove-ads bar is hidden for own ads and shown by each SDK loader on
                    // success.
                    removeAdsLayout.setVisibility(View.GONE);
                }
            }
        }else {
            viewBannerAD.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a Google native ad into the banner container. A failure falls back to own ads once; a
     * success after the fragment has lost its context or been detached is ignored.
     */
    private void loadGoogleBannerAd(final AppSetting_Ad mAppSetting_Ad){
        mAd_XBanner.setVisibility(View.GONE);
        GoogleAdSDKManager.getInstance().loadHomeBannerAd(getActivity(), new SDKADAdapter<com.google.android.gms.ads.nativead.NativeAd>() {
            @Override
            public void onADLoadFailed(String strErrorMessage) {
                if(isAdTurn){
                    //显示其他广告
                    isAdTurn = false;
                    loadBannerAds(mAppSetting_Ad);
                }else {
                    viewBannerAD.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADLoadSuccess(com.google.android.gms.ads.nativead.NativeAd mNativeAd) {
                if(!isAdded() || mContext == null){
                    return;
                }
                removeAdsLayout.setVisibility(View.VISIBLE);
                viewBannerAD.setVisibility(View.VISIBLE);
                mAdViewContainer.setVisibility(View.VISIBLE);

                // The ad view is inflated without a parent, and any earlier view is removed from
                // the container before adding it.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.public_banner_list_google_ad, null);
                displayGoogleUnifiedNativeAd(adView, mNativeAd);
                mAdViewContainer.removeAllViews();
                mAdViewContainer.addView(adView);
            }
        });
    }

    /**
     * Loads a TradPlus banner, after destroying the one kept from before. The new banner is kept
     * in mTempTpBanner so onDestroy can release it.
     */
    private void loadTradPlusBanner(final AppSetting_Ad mAppSetting_Ad) {
        mAd_XBanner.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();

        GCLogUtils.d("loadTradPlusBanner " + Thread.currentThread().getName());
        if (mTempTpBanner != null) {
            mTempTpBanner.onDestroy();
            mTempTpBanner = null;
        }
        TradPlusAdManager.getInstance().loadHomeBanner(getActivity(), new SDKADAdapter<TPBanner>() {
            @Override
            public void onADLoadFailed(String strErrorMessage) {
                // Clearing the loaded flag lets a later polling choice of "T" try again.
                mIsTPBannerADsLoaded = false;
                viewBannerAD.setVisibility(View.GONE);
                mAdViewContainer.setVisibility(View.GONE);
                if(isAdTurn){
                    //显示其他广告
                    isAdTurn = false;
                    loadBannerAds(mAppSetting_Ad);
                }else {
                    viewBannerAD.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADLoadSuccess(TPBanner banner) {
                mTempTpBanner = banner;
                mAdViewContainer.setVisibility(View.VISIBLE);
                viewBannerAD.setVisibility(View.VISIBLE);
                removeAdsLayout.setVisibility(View.VISIBLE);
                mIsTPBannerADsLoaded = true;

                // A view can have only one parent, so the banner is taken out of any earlier one
                // before it is added.
                if (banner.getParent() != null) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                mAdViewContainer.removeAllViews();
                mAdViewContainer.addView(banner);
            }
        });
    }

    /**
     * Loads a TopOn banner into the container. A failure hides the slot and falls back to own ads
     * once.
     */
    private void loadTopOnBanner(final AppSetting_Ad mAppSetting_Ad){
        GCLogUtils.d("loadTradPlusBanner " + Thread.currentThread().getName());
        TopOnAdManager.getInstance().loadHomeNativeBanner(getActivity(), new SDKADAdapter<ATBannerView>() {
            @Override
            public void onADLoadFailed(String strErrorMessage) {
                viewBannerAD.setVisibility(View.GONE);
                mAdViewContainer.setVisibility(View.GONE);
                if(isAdTurn){
                    //显示其他广告
                    isAdTurn = false;
                    loadBannerAds(mAppSetting_Ad);
                }else {
                    viewBannerAD.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADLoadSuccess(ATBannerView banner) {
                viewBannerAD.setVisibility(View.VISIBLE);
                mAdViewContainer.setVisibility(View.VISIBLE);
                removeAdsLayout.setVisibility(View.VISIBLE);

                if (banner.getParent() != null) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                // The banner keeps the size that TopOnAdManager and the SDK gave it; the container
                // measures zero while it is hidden or empty.
                mAdViewContainer.removeAllViews();
                mAdViewContainer.addView(banner);
            }
        });
    }

    /**
     * Fills and registers the native ad's views. The first image is used as the icon, or a default
     * image when there are none, with 5 dp rounded corners. The advertiser view is hidden, and a
     * missing call to action hides the button but keeps its space.
     */
    private void displayGoogleUnifiedNativeAd(NativeAdView adView, NativeAd mNativeAd) {
        ImageView imageViewAdIcon = (ImageView) adView.findViewById(R.id.imageViewAdIcon);
        if(mNativeAd.getImages() != null && mNativeAd.getImages().size() > 0){
            GlideUtils.displayWithRound(mContext, imageViewAdIcon, mNativeAd.getImages().get(0).getUri().toString(),
                    GCDeviceUtils.dip2px(5.0F), GlideRoundTransformation.CornerType.ALL);
        }else {

            GlideUtils.displayWithRound(mContext, imageViewAdIcon, R.drawable.ad_default_flow,
                    GCDeviceUtils.dip2px(5.0F), GlideRoundTransformation.CornerType.ALL);
        }
        TextView textViewAdName = (TextView) adView.findViewById(R.id.textViewAdName);
        TextView textViewAdDetail = (TextView) adView.findViewById(R.id.textViewAdSubject);
        Button ad_call_to_action = (Button) adView.findViewById(R.id.ad_call_to_action);
        // setNativeAd comes before the asset views are assigned.
        adView.setNativeAd(mNativeAd);
        if(adView.getAdvertiserView() != null){
            adView.getAdvertiserView().setVisibility(View.GONE);
        }
        if(mNativeAd.getCallToAction() == null){
            ad_call_to_action.setVisibility(View.INVISIBLE);
        }else {
            ad_call_to_action.setVisibility(View.VISIBLE);
            ad_call_to_action.setText(mNativeAd.getCallToAction());
        }
        textViewAdName.setText(mNativeAd.getHeadline());
        textViewAdDetail.setText(mNativeAd.getBody());
        adView.setIconView(imageViewAdIcon);
        adView.setHeadlineView(textViewAdName);
        adView.setBodyView(textViewAdDetail);
    }

    /**
     * Picks the SDK for the banner from the polling string, such as "Z,T,S", using a persisted
     * index that wraps to 0 when it runs past the end. For example, with "Z,T" and a stored index
     * of 2, the index resets to 0, "Z" is chosen and 1 is saved; the next call chooses "T" and
     * saves 2. Codes: Z is Google, T is TradPlus, S is TopOn.
     */
    private void loadSDKAPIBannerAd(final AppSetting_Ad mAppSetting_Ad) {
        // When slot "1" may not show data, own ads are tried once and otherwise the slot is
        // hidden.
        if(AppSharedPreferences.getInstance().checkAdDataShow("1",1)) {
            //获取数据
            if(AppSharedPreferences.getInstance().checkAdDataSDK("1", 1)){
                //获取轮询的SDK
                String strPollingStyle = mAppSetting_Ad.getAd_setting_homeBanner().getAd_source().getPolling_style();
                // An empty polling string counts as no SDK and takes the same single fallback to
                // own ads.
                if(!TextUtils.isEmpty(strPollingStyle)){
                    String[] strStyle = strPollingStyle.split(",");
                    int intStyleIndex = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(1,1);
                    if(intStyleIndex > strStyle.length - 1){
                        intStyleIndex = 0;
                    }
                    String strSDK = strStyle[intStyleIndex];
                    intStyleIndex ++;
                    AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(1,1, intStyleIndex);
                    // Only single-character codes are recognised; anything else hides the slot.
                    if(!TextUtils.isEmpty(strSDK) && strSDK.length() == 1){
                        if("Z".equalsIgnoreCase(strSDK)){
                            iconView.setImageResource(R.drawable.icon_google_ad);
                            loadGoogleBannerAd(mAppSetting_Ad);
                        } else if("T".equalsIgnoreCase(strSDK)){
                            iconView.setImageResource(R.drawable.icon_tradplus_ad);
                            // A TradPlus banner that is already loaded stays in place and is not
                            // requested again.
                            if(!mIsTPBannerADsLoaded){
                                loadTradPlusBanner(mAppSetting_Ad);
                            }
                        }else if("S".equalsIgnoreCase(strSDK)){
                            iconView.setImageResource(R.drawable.icon_topon_ad);
                            loadTopOnBanner(mAppSetting_Ad);
                        }else {
                            viewBannerAD.setVisibility(View.GONE);
                        }
                    }else {
                        viewBannerAD.setVisibility(View.GONE);
                    }

                }else {
                    //轮询
                    if(isAdTurn){
                        //显示其他广告
                        isAdTurn = false;
                        loadBannerAds(mAppSetting_Ad);
                    }else {
                        viewBannerAD.setVisibility(View.GONE);
                    }
                }
            }else {
                viewBannerAD.setVisibility(View.GONE);
            }
        }else {
            if(isAdTurn){
                //显示其他广告
                isAdTurn = false;
                loadBannerAds(mAppSetting_Ad);
            }else {
                viewBannerAD.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Image loader for the banner library: it loads the path's string form, with the default
     * banner image as both placeholder and error image.
     */
    public class GlideImageLoader extends ImageLoader {
        private static final long serialVersionUID = 1L;

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BaseActivity.defaultLoadImage2View(context, path.toString(), imageView, R.drawable.ad_default_banner, R.drawable.ad_default_banner);
        }
    }

    /**
     * Receives flow ads from whichever SDK was polled. It stores the load time as the flow slot's
     * cache time, destroys and clears the earlier ad objects, keeps the new ones, then sorts again
     * to place a row for each ad at its configured position.
     */
    @Override
    public void onADLoadSuccess(List<Object> m_AdsInfo) {
        AppSetting_Ad m_AppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        m_AppSetting_Ad.getAd_setting_homeFlow().setLocalCacheTime(System.currentTimeMillis());
        AppSharedPreferences.getInstance().setAdSetting(m_AppSetting_Ad);
        clearADDataBySDK();
        if(m_AdsInfo != null && !m_AdsInfo.isEmpty()){
            mAdInformationList.addAll(m_AdsInfo);
        }
        sortFileModelsShow();
    }

    /**
     * A failed load leaves the current ad rows unchanged.
     */
    @Override
    public void onADLoadFailed(String strErrorMessage) {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onADClick() {

    }

    /**
     * Requests intCount flow ads from Google, with this fragment as listener.
     */
    private void loadAdMob(int intCount){
        GoogleAdSDKManager.getInstance().loadHomeFlowAds(getHoldingActivity(), intCount, this);
    }

    /**
     * Requests flow ads from TradPlus, with this fragment as listener.
     */
    private void loadTradPlusAd(){
        TradPlusAdManager.getInstance().loadHomeNativeFlowAds(getActivity(), this);
    }

    /**
     * Requests flow ads from TopOn, with this fragment as listener.
     */
    private void loadTopOnAd(int intCount){
        TopOnAdManager.getInstance().loadHomeNativeFlowAds(getActivity(), 1, this);
    }

    /**
     * Destroys every SDK ad object by its type and clears mAdInformationList. It then removes the
     * marker rows, going from the last index down so that removals do not shift the rows still to
     * be checked, and finally pushes the cleaned list and the empty ad list to the adapter.
     */
    private void clearADDataBySDK(){
        try {
            for (Object object: mAdInformationList){
                if (object instanceof NativeAd) {
                    ((NativeAd) object).destroy();
                }
                if (object instanceof com.anythink.nativead.api.NativeAd) {
                    ((com.anythink.nativead.api.NativeAd) object).destory();
                }
                if (object instanceof TPBanner) {
                    ((TPBanner) object).onDestroy();
                }
            }
            // Once this list is cleared, a marker row left anywhere would point at an ad that no
            // longer exists, which is why the rows are removed next.
            mAdInformationList.clear();
            if(mQuickAdapter != null){
                mQuickAdapter.notifyDataSetChanged();
            }
            if (m_ListFileModels != null) {
                for(int i = m_ListFileModels.size() - 1; i >= 0; i--){
                    if (mQuickAdapter.isAdDataShow(m_ListFileModels.get(i))){
                        m_ListFileModels.remove(i);
                    }
                }
            }
            if (mQuickAdapter != null) {
                mQuickAdapter.replaceAll(m_ListFileModels);
                mQuickAdapter.refreshSDKAdData(mAdInformationList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts a flow-ad request when slot "9" is set to SDK ads and may show data. It saves the
     * request time as the flow cache time, then picks the SDK from the polling string with a
     * persisted index that wraps the same way as the banner's. The result arrives in
     * onADLoadSuccess.
     */
    private void loadHomeFlowDataBySDK(){
        try {
            // Earlier ads are cleared before every request, so old rows are gone even if the new
            // request fails.
            clearADDataBySDK();
            AppSetting_Ad mAppSetting_Ad;
            if(AppSharedPreferences.getInstance().checkAdDataSDK("9", 1)){
                //获取配置
                if(AppSharedPreferences.getInstance().checkAdDataShow("9", 1)){
                    mAppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
                    mAppSetting_Ad.getAd_setting_homeFlow().setLocalCacheTime(System.currentTimeMillis());
                    AppSharedPreferences.getInstance().setAdSetting(mAppSetting_Ad);
                    int intCount = mAppSetting_Ad.getAd_setting_homeFlow().getCount();
                    String strPollingStyle = mAppSetting_Ad.getAd_setting_homeFlow().getAd_source().getPolling_style();
                    GCLogUtils.d("信息流广告：SDK有效时间到期,开始加载数据=轮询="+strPollingStyle);
                    if(!TextUtils.isEmpty(strPollingStyle)){
                        String[] strStyle = strPollingStyle.split(",");
                        if(strStyle.length > 0){
                            // For example, with "Z,S" and a stored index of 1, "S" is chosen and 2
                            // is saved; the next call wraps to 0.
                            pollingStyleIndex = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(9,1);
                            if(pollingStyleIndex > strStyle.length - 1){
                                pollingStyleIndex = 0;
                            }
                            String strSDK = strStyle[pollingStyleIndex];
                            pollingStyleIndex ++;
                            AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(9,1, pollingStyleIndex);
                            // A single unknown code moves on to the next entry by calling this
                            // method again while the new index is still inside the list. For "X,Z"
                            // with index 0: "X" is unknown, the index becomes 1, and the repeated
                            // call loads Google. Entries longer than one character stop the
                            // search.
                            if(!TextUtils.isEmpty(strSDK) && strSDK.length() == 1){
                                if("Z".equalsIgnoreCase(strSDK)){
                                    loadAdMob(intCount);
                                } else if("T".equalsIgnoreCase(strSDK)){
                                    loadTradPlusAd();
                                }else if("S".equalsIgnoreCase(strSDK)){
                                    loadTopOnAd(intCount);
                                }else if(pollingStyleIndex < strStyle.length){
                                    //都无法显示，请求下一个
                                    loadHomeFlowDataBySDK();
                                }
                            }
                        }
                    }

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the visible order: ad rows are removed, the files sorted, and ad rows placed again,
     * in list mode only. Ad i goes at 1-based position positions[i]. For example, with 5 files,
     * positions [2, 7] and two ads, the first is inserted at index 1, making 6 rows, and the
     * second is appended as row 7. A position beyond size + 1 is skipped.
     */
    private void sortFileModelsShow() {
        try {
            // The handler's case 100 normally fills the list; this covers calls made before the
            // first load arrives.
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            //先移除广告数据
            for (Iterator<FileModel> iterator = m_ListFileModels.iterator(); iterator.hasNext(); ) {
                // Ad rows are removed before sorting, or their fileSize indexes would be sorted in
                // with the real file sizes.
                FileModel nativeFileModel = iterator.next();
                if (mQuickAdapter != null) {
                    if (mQuickAdapter.isAdDataShow(nativeFileModel)) {
                        iterator.remove();
                    }
                }

            }
            // Sorting happens only once ad rows are gone, so positions count real files.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);

            // 显示广告数据
            if (AppSharedPreferences.getInstance().checkAdDataShow("9", 1)) {
                // The positions are read again on every sort, so a settings change applies at the
                // next sort.
                mAdSettingPositionList = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeFlow().getPositions();
                if (mAdSettingPositionList == null) {
                    mAdSettingPositionList = new ArrayList<>();
                }
                int intCount = mAdSettingPositionList.size();
                if (AppSharedPreferences.getInstance().checkAdDataSDK("9", 1)) {
                    //展示SDK数据
                    if (mAdInformationList.size() > 0 && !isGridView) {

                        // i counts ads and indexes the position list together; the loop ends once
                        // ads or positions run out.
                        int i = 0;
                        for (Object object: mAdInformationList) {
                            if (mAdSettingPositionList.size() <= i) {
                                break;
                            }
                            int intCurrentPosition = mAdSettingPositionList.get(i);
                            // A position of 0 or less means that ad gets no row.
                            if (intCount > i && intCurrentPosition > 0) {
                                if (intCurrentPosition <= m_ListFileModels.size() + 1) {
                                    FileModel m_FileModel = new FileModel();
                                    // The file id marks which SDK the row came from, and fileSize
                                    // keeps the index into mAdInformationList.
                                    if (object instanceof NativeAd){
                                        m_FileModel.setFileId("AD_GLAD");
                                    } else if (object instanceof TradPlusModel){
                                        m_FileModel.setFileId("AD_TPAD");
                                    } else if (object instanceof ATBannerView){
                                        m_FileModel.setFileId("AD_TOAD");
                                    }
                                    m_FileModel.setFileSize(i);
                                    // Rows inserted earlier shift later positions, so each
                                    // position refers to the list as it stands at that moment.
                                    if (intCurrentPosition <= m_ListFileModels.size()) {
                                        m_ListFileModels.add(intCurrentPosition - 1, m_FileModel);
                                    } else if (intCurrentPosition == m_ListFileModels.size() + 1) {
                                        m_ListFileModels.add(m_FileModel);
                                    }
                                }
                            }
                            i++;
                        }
                    }
                    // The adapter gets the ad objects even in grid mode, where no rows point at
                    // them.
                    mQuickAdapter.refreshSDKAdData(mAdInformationList);
                } else {
                    // API ads come from the saved data for slot "9"; missing data counts as an
                    // empty list.
                    AppAdOther m_AppAdOther = AppSharedPreferences.getInstance().getAdData("9");
                    if (m_AppAdOther != null && m_AppAdOther.getAd() != null) {
                        mAd_FlowDataList = m_AppAdOther.getAd();
                    } else {
                        mAd_FlowDataList = new ArrayList<>();
                    }
                    if (mAd_FlowDataList != null && mAd_FlowDataList.size() > 0 && !isGridView) {
                        //展示API数据
                        int i = 0;
                        for (AppAdDetail object: mAd_FlowDataList) {
                            if (mAdSettingPositionList.size() <= i) {
                                break;
                            }
                            int intCurrentPosition = mAdSettingPositionList.get(i);
                            if (intCount > i && intCurrentPosition > 0) {
                                if (intCurrentPosition <= m_ListFileModels.size() + 1) {
                                    FileModel m_FileModel = new FileModel();
                                    // API ad rows all carry the id "AD"; the click handler uses
                                    // their fileSize as the index into mAd_FlowDataList.
                                    m_FileModel.setFileId("AD");
                                    m_FileModel.setFileSize(i);
                                    if (intCurrentPosition <= m_ListFileModels.size()) {
                                        m_ListFileModels.add(intCurrentPosition - 1, m_FileModel);
                                    } else if (intCurrentPosition == m_ListFileModels.size() + 1) {
                                        m_ListFileModels.add(m_FileModel);
                                    }
                                }
                            }
                            i++;
                        }
                    }
                    mQuickAdapter.refreshAPIAdData(mAd_FlowDataList);
                }
            }
            // The adapter gets the list with ad rows in place on every path, including grid mode
            // and disabled ads.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus通讯-start
     **/
    @Override
    protected void onReceiveEvent(EventBusData mEventBusData) {
        // Dispatches app-wide events by code: list reloads, ad refreshes, the VIP icon, the
        // pending-order bar, and deferred 3D conversions.
        GCLogUtils.d("onReceiveEvent " + mEventBusData.getCode());
        switch (mEventBusData.getCode()) {
            // Posts message 99 after 500 ms and passes the grid to the activity again.
            case 2236962:{
                handlerFragmentChild.sendEmptyMessageDelayed(99, 500);
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            }
            // All three codes reload the list without the loading dialog.
            case 273:
            case 546:
            case 1118481:{
                getLocalFileModels(false);
                break;
            }
            // Reloads the top ad and restarts the refresh of ad slots "1" and "9".
            case 1118719:{
                loadAdHomeTop();
                getHoldingActivity().startRefreshAd("1",1);
                getHoldingActivity().startRefreshAd("9",1);
                break;
            }
            // Updates the VIP icon and the top ad, and stops any pending-order countdown.
            case 2236975:{
                showCustomerServiceIcon();
                loadAdHomeTop();
                //移除待支付计时器
                if (countDownTimer != null) {
                    // Setting the timer to null lets the next showWaitPayStatus create a new one.
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                break;
            }
            case 2237183:{
                GCLogUtils.d("FragmentTab0_0 onReceiveEvent " + mEventBusData.getData().toString() + " FragmentTab0.mCurrentPosition=" + FragmentTab0.mCurrentPosition);
                // Slot refreshes are applied only while this tab is the current one. The data
                // names the slot: "1" is the banner, "9" the flow ads, and "0" both the banner and
                // the file list.
                if(FragmentTab0.mCurrentPosition == 0){
                    if(mEventBusData.getData().toString().equalsIgnoreCase("1")){
                        loadBannerData();
                    }else if(mEventBusData.getData().toString().equalsIgnoreCase("9")){
                        loadHomeFlowDataBySDK();
                    }else if(mEventBusData.getData().toString().equalsIgnoreCase("0")){
                        loadBannerData();
                        getLocalFileModels(false);
                    }
                }
                break;
            }
            // Shows or hides the pending-order bar again from the stored order.
            case 3355646:{
                showWaitPayStatus();
                break;
            }
            case 16777209:{
                // Runs a conversion stored earlier because the 3D function point was not yet
                // available; an empty id means none is waiting.
                if(!TextUtils.isEmpty(m_strTransformFileId_Current)){
                    transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
                }
                break;
            }
            // Drops any stored conversion.
            case 15728641:{
                m_strTransformFileId_Current = "";
                m_boolTransformStatus = false;
                break;
            }
        }
    }

    /**
     * Name of the 3D file that was tapped last; it is passed to the viewer when a conversion
     * finishes.
     */
    private String m_strTransformFileName_Current = "";
    /**
     * File id of a conversion that is waiting; "" means none. transformBatch3D clears it when it
     * starts.
     */
    private String m_strTransformFileId_Current = "";
    /**
     * Transform flag to use when the stored conversion finally runs.
     */
    private boolean m_boolTransformStatus = false;

    /**
     * Shows the pending-order bar for a logged-in user when the reminder setting is not 0 and a
     * stored order is less than 900000 ms (15 minutes) old. Expired orders, and orders stamped in
     * the future, are cleared. A visible bar also starts a countdown for the remaining time.
     */
    private void showWaitPayStatus(){
        // Logged-out users never see the bar.
        if(AppSharedPreferences.getInstance().getUserLoginStatus()){
            // 显示未支付订单状态
            if(AppSharedPreferences.getInstance().getAppParams().getNotPaidOrderReminder() == 0){
                mWaitPayLayout.setVisibility(View.GONE);
            }else{
                NewOrder mOrderInside = AppSharedPreferences.getInstance().getWaitPayOrderInfo();
                if (mOrderInside == null) {
                    mWaitPayLayout.setVisibility(View.GONE);
                } else {
                    // More than 900000 ms since the order was placed means it has expired.
                    if ((System.currentTimeMillis() - mOrderInside.getOrderTimeStamp()) > 900000L) {
                        AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                        mWaitPayLayout.setVisibility(View.GONE);
                    } else if (System.currentTimeMillis() < mOrderInside.getOrderTimeStamp()) {
                        // A timestamp later than now also clears the order.
                        AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                        mWaitPayLayout.setVisibility(View.GONE);
                    } else {
                        // For example, an order placed 10 minutes (600000 ms) ago leaves 900000 −
                        // 600000 = 300000 ms.
                        long waitPayDuration = 900000L - (System.currentTimeMillis() - mOrderInside.getOrderTimeStamp());
                        // Zero remains only when exactly 900000 ms have passed.
                        if (waitPayDuration <= 0) {
                            AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                            mWaitPayLayout.setVisibility(View.GONE);
                        } else {
                            // If a timer is already running it keeps its original end, because
                            // startCountDown creates one only when none exists.
                            startCountDown(waitPayDuration);
                            getHoldingActivity().setUmengDataAnalysis("Pending_Order_Payment_Reminder_Show");
                            mWaitPayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }else {
            mWaitPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 倒计时
     */
    private void startCountDown(long waitPayDuration) {
        // A timer that is already running keeps its end time, and later calls are ignored until it
        // is set to null again.
        if (countDownTimer == null) {
            // Ticks once per second until the given time has passed.
            countDownTimer = new CountDownTimer(waitPayDuration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    GCLogUtils.d("待支付订单提醒", "待支付订单提醒 倒计时剩余 " + millisUntilFinished);
                    // The timer cancels itself as soon as the stored order is gone, for example
                    // after the bar is closed or the order is paid.
                    NewOrder mOrderInside = AppSharedPreferences.getInstance().getWaitPayOrderInfo();
                    if (mOrderInside == null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    GCLogUtils.d("待支付订单提醒", "待支付订单提醒 倒计时完成");
                    // Setting the timer to null lets a later pending order start its own
                    // countdown.
                    countDownTimer = null;
                    // At the end the order has expired, so it is cleared and the bar hidden, as
                    // showWaitPayStatus does for an order older than 15 minutes.
                    AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                    mWaitPayLayout.setVisibility(View.GONE);
                }
            }.start();
        }
    }
    /**EventBus通讯-end**/
}
