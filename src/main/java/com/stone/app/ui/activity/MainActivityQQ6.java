/*
 * Hosts the app's main screen. It has a four-tab bottom bar whose tabs are fragments swapped in
 * one shared container, a two-option top bar whose labels follow the chosen bottom tab, and a
 * drag-open side menu with account, storage, VIP and help entries. onCreate builds the views, then
 * schedules work through handlerMainActivity: a storage permission request, a message and login
 * refresh that repeats every 15 minutes, and a VIP expiry tip. Network callbacks and event-bus
 * codes feed back into the same refresh methods, chiefly loadLoginStatus and refreshMessageCount.
 * Top-bar actions reach the current tab only through Handlers that each fragment registers with
 * setHandlerTab0..3. Pending Google Play purchases are resubmitted one at a time through
 * dealWithGooglePlayOrder and getOrderSubmit.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.vending.billing.utils.Purchase;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.special.ResideMenu6.x.DragLayout;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.AppUpdateManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.services.DownloadService;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab2;
import com.stone.app.ui.fragment.FragmentTab3;
import com.stone.app.ui.view.CustomDialogAppPraise;
import com.stone.app.ui.view.PopupWindowsFileAdd;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.DeviceUtils;
import com.stone.tools.EventBusUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.LogUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.ShareUtils;
import com.stone.tools.ViewUtils;
import com.stone.util.GooglePlayUtils;
import com.stone.zxing.client.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @category 主界面
 */
public class MainActivityQQ6 extends BaseActivity implements View.OnClickListener {
    private static final int PERMISSIONS_REQUEST_CODE = 1000;
    /**
     * Set to this in onCreate and read by the handler and the network callbacks; every message is
     * posted from onCreate onward, so it is set before first use.
     */
    private Context mContext;

    /**
     * Back-press exit window: a second press within waitTime milliseconds of the press recorded in
     * touchTime exits the app. touchTime starts at 0, so the first press always falls outside the
     * window and only shows a hint.
     */
    private long waitTime = 2000;
    private long touchTime = 0;

    /*Fragment管理对象*/
    private FragmentManager mFragmentManager;
    /*Fragment的开启一个事务*/
    private FragmentTransaction mFragmentTransaction;

    /**
     * The top bar has two options whose labels depend on the bottom bar; the bottom bar picks one
     * of four tab fragments.
     */
    private RadioGroup radioGroupTopBar, radioGroupBottomBar;
    /*选中项的id与当前索引*/
    private int intRadioGroupBottomBarSelected, intRadioGroupTopBarSelected, intRadioGroupBottomBarCurrentIndex, intRadioGroupTopBarCurrentIndex = 0;

    /**
     * Side-menu container; initDragLayout looks it up again, which onConfigurationChanged relies
     * on when the menu is open.
     */
    private DragLayout dragLayoutMenus;

    /**
     * The user panel in the side menu is shown only when logged in; loadLoginStatus fills it and
     * these views on every refresh.
     */
    private View viewUserInfoShow;
    private ImageView roundImageViewUserHead, imageViewMarkVIP;
    private TextView textViewUserNickName, textViewUserStorage, textViewUserLogin, textViewMessageCount;
    private ProgressBar progressBarStorage;

    /**
     * Fragment回调
     */
    private Handler handlerFragmentTab0, handlerFragmentTab1, handlerFragmentTab2, handlerFragmentTab3;
    /**
     * 回调结果
     */
    private Handler handlerMainActivity = new Handler() {
        // The handler is built as an activity field, so it runs on the thread that creates the
        // activity. It dispatches by what: 100 refreshes the message badge, 333 asks for storage
        // permission, and 444 refreshes messages and login state and reschedules itself. 555
        // refreshes messages and reopens the side menu, 777 shows the VIP expiry tip, 666 and 272
        // drive purchase resubmission, and 1025 only logs.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    try {
                        List<ActivityMessageModel> list = new ArrayList<ActivityMessageModel>();
                        if (msg.obj != null) {
                            list = (List<ActivityMessageModel>) msg.obj;
                        }
                        // The badge count is read from the application object, which getAppMessage
                        // updated before posting this message, rather than from the list.
                        showMessageNewCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 333:
                    requestPermissions();
                    break;

                case 666:
                    dealWithGooglePlayOrder();
                    break;

                case 444:
                    getAppMessage(mContext);
                    loadLoginStatus();
                    // Re-posts itself, so while the activity lives, messages and login state
                    // refresh every 15 * 60 * 1000 = 900,000 ms; onDestroy clears the pending copy
                    // to end the loop.
                    handlerMainActivity.sendEmptyMessageDelayed(444, 15 * 60 * 1000);
                    break;

                case 555:
                    getAppMessage(mContext);
                    // Arrives 200 ms after onConfigurationChanged closes the menu, so the menu
                    // opens again after it has been rebound.
                    dragLayoutMenus.open();
                    break;

                case 777:
                    showUserVIP_ExpireTips(mContext);
                    break;

                case 272:
                    try {
                        LogUtils.d("GooglePlay check Orders return=" + (msg.obj != null));
                        // Resets the queue before taking the new list: with m_Purchase null, the
                        // first dealWithGooglePlayOrder call processes index 0 instead of removing
                        // it. A null obj leaves an empty list, and nothing is submitted.
                        m_PurchaseList = new ArrayList<Purchase>();
                        m_Purchase = null;
                        if (msg.obj != null) {
                            m_PurchaseList = (List<Purchase>) msg.obj;
                            LogUtils.d("getOrderSubmit", "GooglePlay check Orders start=" + m_PurchaseList.size());
                            dealWithGooglePlayOrder();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1025:
                    LogUtils.d("GooglePlay check Orders Error");
                    break;

                default:
                    break;
            }
        }
    };

    private void clearCacheData() {
        try {
            // clearAppBackupFiles hands the sweep to AppThreadManager, so deletion failures are
            // caught inside its runnable; this catch covers only starting it.
            clearAppBackupFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for storage read and write permission. Both outcomes are only logged, so nothing else
     * waits for the result. It is triggered by message 333, two seconds after onCreate.
     */
    private void requestPermissions() {
        // 申请权限
        PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                // 权限允许
                LogUtils.d("用户允许了访问:存储设备读取和写入");
            }

            @Override
            public void permissionDenied(String[] permissions) {
                // 权限拒绝
                LogUtils.d("用户拒绝了访问:存储设备读取和写入");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明导航栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // On KitKat (API 19) and later, the status and navigation bars are drawn translucent
            // over the layout.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The layout must be in place before initDragLayout and initView look up their views.
        // initView must also run before loadLoginStatus, which writes into those views.
        setContentLayout(R.layout.activity_main_qq6);
        mContext = this;
        //drag
        initDragLayout();
        initView();
        //hide header
        hideBaseHeader();

        // Starts the sweep of backup files older than 14 days.
        clearCacheData();

        loadLoginStatus();

        // Staggered startup work: the message and login refresh loop starts after 1 s, the
        // permission request after 2 s, and the VIP expiry tip (message 777 below) after 5 s.
        handlerMainActivity.sendEmptyMessageDelayed(333,  1000 * 2);
        handlerMainActivity.sendEmptyMessageDelayed(444, 1000);

        //check app update
        new AppUpdateManager(mContext).getUpdateInfo(true);
        //check google bill order
        if (GooglePlayUtils.canGooglePlayServices()) {
            // Hands the activity handler to GooglePlayUtils; the handler's 272 case takes a
            // purchase list into the resubmission queue, and its 1025 case logs an error.
            GooglePlayUtils.getInstance(MainActivityQQ6.this.handlerMainActivity);
        }
        // Startup tasks from the base class; startTaskAppUpgrade gets 10 here and 20 after a login
        // event.
        startTaskAuthServerList("");
        startTaskAppFunctionPoint();
        startTaskAppUpgrade(10);
        startTaskUserPermission();
        // Fetches the profile when online and logged in; its callback stores the profile and calls
        // loadLoginStatus again.
        userInfo(mContext);
        handlerMainActivity.sendEmptyMessageDelayed(777, 5 * 1000);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only when the menu is open: it rebinds the layout, closes the menu, and sends 555
        // after 200 ms so the menu reopens once the new configuration is in place.
        if (dragLayoutMenus.isOpened()) {
            initDragLayout();
            dragLayoutMenus.close();
            handlerMainActivity.sendEmptyMessageDelayed(555, 200);
        }

        // Posted on every configuration change, whether or not the menu is open, with code 2236962
        // and data true for event-bus listeners.
        EventBusUtils.sendEvent(new EventBusData<>(2236962, true));
    }

    @Override
    public void onDestroy() {
        try {
            // Drops every pending message, including the self-rescheduling 444 and the delayed
            // 777, so none of them runs against a destroyed activity.
            handlerMainActivity.removeCallbacksAndMessages(null);
            Intent intentDownload = new Intent(MainActivityQQ6.this, DownloadService.class);
            stopService(intentDownload);

            // Called last, after pending messages are dropped and the download service is stopped;
            // an exception earlier in the try block skips this call.
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            //edit mode
            if (AppSharedPreferences.getInstance().getAppListDataEditMode()) {
                // While list edit mode is on, back is turned into event 4473924 for listeners and
                // never counts toward exit.
                EventBusUtils.sendEvent(new EventBusData<>(4473924, true));
            } else {
                long currentTime = System.currentTimeMillis();
                // Example: a press at 10,000 ms records touchTime and shows the hint. A press at
                // 11,500 ms is 1,500 ms later, under waitTime 2,000, so the app exits. A press at
                // 12,500 ms would instead show the hint again and restart the window.
                if ((currentTime - touchTime) >= waitTime) {
                    Toast.makeText(MainActivityQQ6.this, getResources().getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
                    touchTime = currentTime;
                } else {
                    // Stops the download service before AppManager closes the app, as onDestroy
                    // also does.
                    Intent intentDownload = new Intent(MainActivityQQ6.this, DownloadService.class);
                    stopService(intentDownload);

                    AppManager.getInstance().AppExit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDragLayout() {
        dragLayoutMenus = (DragLayout) findViewById(R.id.dragLayoutMenus);
        // All three callbacks are empty, so the activity reacts to no drag state; opening and
        // closing happen through open() and close() calls elsewhere in this class.
        dragLayoutMenus.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onDrag(float percent) {
            }
        });
    }

    private void initView() {
        // Registers this activity as the click handler for the side-menu entries; onClick
        // dispatches by view id.
        findViewById(R.id.viewUserInfoClick).setOnClickListener(this);

        roundImageViewUserHead = (ImageView) findViewById(R.id.roundImageViewUserHead);
        roundImageViewUserHead.setOnClickListener(this);
        // Under this one package name the avatar placeholder becomes the pro launcher icon.
        // loadLoginStatus, called after initView, replaces the avatar image in both login states.
        if ("com.brivato.android".equalsIgnoreCase(ApplicationStone.getInstance().getPackageName())) {
            roundImageViewUserHead.setImageResource(R.drawable.ic_launcher_pro);
        }

        viewUserInfoShow = findViewById(R.id.viewUserInfoShow);
        imageViewMarkVIP = (ImageView) findViewById(R.id.imageViewMarkVIP);
        imageViewMarkVIP.setOnClickListener(this);
        textViewUserNickName = (TextView) findViewById(R.id.textViewUserNickName);
        progressBarStorage = (ProgressBar) findViewById(R.id.progressBarStorage);
        textViewUserStorage = (TextView) findViewById(R.id.textViewUserStorage);

        textViewUserLogin = (TextView) findViewById(R.id.textViewUserLogin);
        textViewUserLogin.setOnClickListener(this);
        findViewById(R.id.viewMessage).setOnClickListener(this);
        textViewMessageCount = (TextView) findViewById(R.id.textViewMessageCount);
        findViewById(R.id.buttonUpgradeVIP).setOnClickListener(this);

        findViewById(R.id.buttonMenusHelp).setOnClickListener(this);
        findViewById(R.id.buttonMenusSocial).setOnClickListener(this);
        findViewById(R.id.buttonMenusFeedBack).setOnClickListener(this);
        findViewById(R.id.buttonMenusAbout).setOnClickListener(this);
        findViewById(R.id.buttonMenusPraise).setOnClickListener(this);
        findViewById(R.id.buttonMenusShare).setOnClickListener(this);
        findViewById(R.id.buttonMenusQRCode).setOnClickListener(this);
        // The QR-scan entry is bound to onClick but set GONE, so its branch there runs only if the
        // view is made visible.
        findViewById(R.id.buttonMenusQRCode).setVisibility(View.GONE);

        findViewById(R.id.viewMenusSetting).setOnClickListener(this);
        findViewById(R.id.viewMenusQQ).setOnClickListener(this);
        findViewById(R.id.viewMiddleNew).setOnClickListener(this);

        // Non-Chinese locales get the social-links entry and Chinese locales get the
        // customer-service entry; exactly one of the two is visible.
        if (!checkLanguageChinese()) {
            findViewById(R.id.buttonMenusSocial).setVisibility(View.VISIBLE);
            findViewById(R.id.viewMenusQQ).setVisibility(View.GONE);
        } else {
            findViewById(R.id.buttonMenusSocial).setVisibility(View.GONE);
            findViewById(R.id.viewMenusQQ).setVisibility(View.VISIBLE);
        }

        //top
        initTopBar();

        //bottom
        radioGroupBottomBar = (RadioGroup) findViewById(R.id.radioGroupBottomBar);
        // Every bottom-bar check change goes through changeUI, which swaps the tab fragment and
        // relabels the top bar.
        radioGroupBottomBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedid) {
                intRadioGroupBottomBarSelected = checkedid;
                changeUI(intRadioGroupBottomBarSelected);
            }
        });
        // Setting the field and calling changeUI directly shows tab 0 at start, without relying on
        // the radio group to fire its listener.
        intRadioGroupBottomBarSelected = R.id.radioButton0;
        changeUI(intRadioGroupBottomBarSelected);

        /**
         * 显示消息数量红点
         */
        refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
    }

    /**
     * 切换顶部导航条上面布局
     *
     * @param boolVisible
     */
    public void setMainHeaderViewVisibility(boolean boolVisible) {
        // Public toggle for the header; initTopBar hides the header at start.
        if (boolVisible) {
            findViewById(R.id.main_header_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.main_header_view).setVisibility(View.GONE);
        }
    }

    /**
     * 切换顶部导航条下面布局
     *
     * @param boolVisible
     */
    public void setMainFooterViewVisibility(boolean boolVisible) {
        if (boolVisible) {
            findViewById(R.id.main_footer_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.main_footer_view).setVisibility(View.GONE);
        }
    }

    private void initTopBar() {
        setMainHeaderViewVisibility(false);

        // The left button opens the side menu; the right button sends the current tab's fragment a
        // what=1 message through sendMessageEdit.
        findViewById(R.id.buttonTopMyCenter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeftMenus();
            }
        });
        findViewById(R.id.buttonTopMyManage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessageEdit();
            }
        });

        radioGroupTopBar = (RadioGroup) findViewById(R.id.radioGroupTopBar);
        // Records the top selection as index 0 when radioButton0 is checked and 1 otherwise. It
        // then relabels the top bar for the current bottom tab and sends the current tab fragment
        // a what=2 message carrying that index.
        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedid) {
                intRadioGroupTopBarSelected = checkedid;
                if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
                    intRadioGroupTopBarCurrentIndex = 0;
                } else {
                    intRadioGroupTopBarCurrentIndex = 1;
                }
                changeTopUI(intRadioGroupTopBarSelected, intRadioGroupBottomBarSelected);
                sendMessageTab();
            }
        });
        // The initial top selection is stored without checking any button;
        // intRadioGroupTopBarCurrentIndex stays at its default of 0.
        intRadioGroupTopBarSelected = R.id.radioButton0;
    }

    public void openLeftMenus() {
        dragLayoutMenus.open();
        JNIMethodCall.setUmengDataAnalysis("CALL_CMD_MENU");
    }

    private void changeTopUI(int checkedIdTop, int checkedIdBottom) {
        // The labels depend only on checkedIdBottom, and tabs 2 and 3 share the same second label.
        // Each case also keeps intRadioGroupBottomBarCurrentIndex in step with the bottom choice;
        // an unknown id changes nothing.
        switch (checkedIdBottom) {
            case R.id.radioButton0:
                intRadioGroupBottomBarCurrentIndex = 0;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab1));
                break;

            case R.id.radioButton1:
                intRadioGroupBottomBarCurrentIndex = 1;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_local_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_local_tab1));
                break;

            case R.id.radioButton2:
                intRadioGroupBottomBarCurrentIndex = 2;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_cloud_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab_download));
                break;

            case R.id.radioButton3:
                intRadioGroupBottomBarCurrentIndex = 3;
                ((RadioButton) radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab0));
                ((RadioButton) radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab_download));
                break;

            default:
                break;
        }
    }

    /**
     * 通过id，让对应的Fragment显示在主界面
     *
     * @param checkedId
     */
    private void changeUI(int checkedId) {
        // All four tab fragments share the main_fragment container, each tagged with its class
        // simple name. A fragment added once is found by findFragmentByTag and reused on every
        // later switch, including after the manager restores it.
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        Fragment fragment = null;
        String tag = null;

        FragmentTab0 fragmentTab0 = (FragmentTab0) mFragmentManager.findFragmentByTag(FragmentTab0.class.getSimpleName());
        FragmentTab1 fragmentTab1 = (FragmentTab1) mFragmentManager.findFragmentByTag(FragmentTab1.class.getSimpleName());
        FragmentTab2 fragmentTab2 = (FragmentTab2) mFragmentManager.findFragmentByTag(FragmentTab2.class.getSimpleName());
        FragmentTab3 fragmentTab3 = (FragmentTab3) mFragmentManager.findFragmentByTag(FragmentTab3.class.getSimpleName());
        // Hides every tab already added. Tabs not yet added get a fresh instance, but only the
        // chosen one is added below and the rest are dropped.
        if (fragmentTab0 != null) {
            mFragmentTransaction.hide(fragmentTab0);
        } else {
            fragmentTab0 = FragmentTab0.newInstance("", 0);
        }
        if (fragmentTab1 != null) {
            mFragmentTransaction.hide(fragmentTab1);
        } else {
            fragmentTab1 = FragmentTab1.newInstance("", 0);
        }
        if (fragmentTab2 != null) {
            mFragmentTransaction.hide(fragmentTab2);
        } else {
            fragmentTab2 = FragmentTab2.newInstance("", 0);
        }
        if (fragmentTab3 != null) {
            mFragmentTransaction.hide(fragmentTab3);
        } else {
            fragmentTab3 = FragmentTab3.newInstance("", 0);
        }

        switch (checkedId) {
            case R.id.radioButton0:
                intRadioGroupBottomBarCurrentIndex = 0;
                fragment = fragmentTab0;
                tag = FragmentTab0.class.getSimpleName();
                break;

            case R.id.radioButton1:
                intRadioGroupBottomBarCurrentIndex = 1;
                fragment = fragmentTab1;
                tag = FragmentTab1.class.getSimpleName();
                break;

            case R.id.radioButton2:
                intRadioGroupBottomBarCurrentIndex = 2;
                fragment = fragmentTab2;
                tag = FragmentTab2.class.getSimpleName();
                break;

            case R.id.radioButton3:
                intRadioGroupBottomBarCurrentIndex = 3;
                fragment = fragmentTab3;
                tag = FragmentTab3.class.getSimpleName();
                break;

            default:
                break;
        }
        // Relabels the top bar for the newly chosen bottom tab.
        changeTopUI(intRadioGroupTopBarSelected, intRadioGroupBottomBarSelected);
        /*把Fragment添加到Activity管理器中*/
        if (fragment != null) {
            // The first visit adds the fragment with its tag; later visits only show it.
            // commitAllowingStateLoss lets the switch go through even after the state has been
            // saved, though the change is then missing from that saved state. An unknown id leaves
            // fragment null and nothing is committed, so the hides above are not applied either.
            if (fragment.isAdded()) {
                mFragmentTransaction.show(fragment);
            } else {
                mFragmentTransaction.add(R.id.main_fragment, fragment, tag);
            }
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar, user panel and VIP mark share one action. When logged in they open the
        // account screen with request code 1, whose result returns through onActivityResult;
        // otherwise they open the login page.
        switch (v.getId()) {
            case R.id.roundImageViewUserHead:
            case R.id.viewUserInfoClick:
            case R.id.imageViewMarkVIP:
                // Setting的个人信息
                if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                    setUmengDataAnalysis("MAIN_MENU_ACCOUNT");
                    startActivityForResult(new Intent(mContext, AccountUserInfoActivity.class), 1);
                } else {
                    setUmengDataAnalysis("MAIN_MENU_LOGIN");
                    gotoLoginPage();
                }
                break;

            case R.id.viewMiddleNew:
                createNewFile(mContext, v);
                break;

            case R.id.textViewUserLogin:
                gotoLoginPage();
                break;

            case R.id.viewMessage:
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE");
                startActivity(new Intent(mContext, AppMessageActivity.class));
                break;

            case R.id.buttonUpgradeVIP:
                setUmengDataAnalysis("MAIN_MENU_UPGRADE");
                // Upgrading needs a login. The product page gets a title and the pay URL from
                // BaseAPI, with FLAG_ACTIVITY_CLEAR_TOP removing activities above an existing
                // instance.
                if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                    Intent intentShowProduct = new Intent(mContext, AccountProductShowActivity.class);
                    intentShowProduct.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                    intentShowProduct.putExtra("url", BaseAPI.getProductPay(mContext));
                    intentShowProduct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentShowProduct);
                } else {
                    gotoLoginPage();
                }
                break;

            case R.id.buttonMenusHelp:
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_HELP");
                Intent intentHtml = new Intent(mContext, AppHelpActivity.class);
                intentHtml.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
                startActivity(intentHtml);
                break;

            case R.id.buttonMenusSocial:
                showSocialView();
                break;

            case R.id.buttonMenusFeedBack:
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_AOUBT_FEEDBACK");
                // Builds a mailto intent to the support address resource, with a subject naming
                // the app and the Android platform, and lets the user choose the mail app.
                Uri uri = Uri.parse("mailto:" + getResources().getString(R.string.app_supportemail));
                Intent intentEmail = new Intent(Intent.ACTION_SENDTO, uri);
                intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Send from " + getResources().getString(R.string.app_name) + "(Android)");
                intentEmail.putExtra(Intent.EXTRA_TEXT, "Feedback");
                startActivity(Intent.createChooser(intentEmail, ""));
                break;

            case R.id.buttonMenusAbout:
                startActivity(new Intent(mContext, AppAboutActivity.class));
                break;

            case R.id.buttonMenusPraise:
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_RATE");
                showPraiseView();
                break;

            case R.id.buttonMenusShare:
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_SHAREAPP");
                String shareText = mContext.getResources().getString(R.string.share_app_explain);
                String strChooseTitle = mContext.getResources().getString(R.string.share_app);
                // Sends the share text through the system share sheet, with the given chooser
                // title.
                new ShareUtils(mContext).shareToSystem(MainActivityQQ6.this, shareText, strChooseTitle);
                break;

            case R.id.buttonMenusQRCode:
                startActivity(new Intent(mContext, CaptureActivity.class));
                break;

            case R.id.viewMenusSetting:
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_SETTINGS");
                startActivity(new Intent(mContext, AppSettingActivity.class).putExtra("extra_screen_mode", false));
                break;

            case R.id.viewMenusQQ:
                // Tablets open a chat with a fixed number through DeviceUtils.openQQ; other
                // devices use DeviceUtils.openQQ_QiDian.
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                // QQ Service
                if (DeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    DeviceUtils.openQQ(mContext, "800000000");
                } else {
                    DeviceUtils.openQQ_QiDian(mContext);
                }

                break;

            default:
                break;
        }
    }

    private void showSocialView() {
        // The dialog's own positive and negative callbacks do nothing. Each social entry dismisses
        // the dialog first and then opens its page through DeviceUtils.gotoSystemWebView.
        final MikyouCommonDialog dialogSocial = new MikyouCommonDialog(MainActivityQQ6.this, R.layout.dialog_custom_social, mContext.getString(R.string.menu_left_social_title), true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
            }

            @Override
            public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
            }
        });
        dialogSocial.getDialogView().findViewById(R.id.viewSocialFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSocial.dismissDialog();
                DeviceUtils.gotoSystemWebView(mContext, "https://social.example/facebook");
            }
        });
        dialogSocial.getDialogView().findViewById(R.id.viewSocialYouTube).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSocial.dismissDialog();
                DeviceUtils.gotoSystemWebView(mContext, "https://social.example/youtube");
            }
        });
        dialogSocial.getDialogView().findViewById(R.id.viewSocialTwitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSocial.dismissDialog();
                DeviceUtils.gotoSystemWebView(mContext, "https://social.example/twitter");
            }
        });

        dialogSocial.showDialog();

    }

    private void showPraiseView() {
        CustomDialogAppPraise dialogEdit;
        CustomDialogAppPraise.Builder builder = null;
        try {
            builder = new CustomDialogAppPraise.Builder(mContext);

            // The positive and neutral buttons both open the market page for this app's own
            // package and differ only in the event name they log; the negative button just
            // dismisses and logs. Any exception while building or showing the dialog is printed,
            // and no dialog appears.
            dialogEdit = builder.setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_ENCOURAGE");
                            DeviceUtils.gotoAppMarketDetail(mContext, DeviceUtils.getAppPackageName(mContext));
                        }
                    }).setNeutralButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_COMMENT");
                            DeviceUtils.gotoAppMarketDetail(mContext, DeviceUtils.getAppPackageName(mContext));
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                            JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_LATER");
                        }
                    }).create();

            dialogEdit.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PopupWindowsFileAdd mPopupWindowsFileAdd;

    private void createNewFile(Context context, View view) {
        JNIMethodCall.setUmengDataAnalysis("CALL_TOOLKIT");
        // A new popup is built on each tap, anchored to the tapped view. Only the Add choice acts:
        // it opens the path from getCreateNewFile as a local file in the app. Close and any other
        // value do nothing.
        mPopupWindowsFileAdd = new PopupWindowsFileAdd(context, view);
        mPopupWindowsFileAdd.setPopupSelectButton(new PopupWindowsFileAdd.PopupSelectButtonInterface() {

            @Override
            public void onPopupSelectButton(View parentView, String arg) {
                if (arg.equalsIgnoreCase("Add")) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_TOOLKIT_NEW");
                    String filePath = ApplicationStone.getInstance().getCreateNewFile();
                    FileUtils.openFileByApp(mContext, "local", filePath, true);
                } else if (arg.equalsIgnoreCase("Close")) {
                }
            }
        });

        mPopupWindowsFileAdd.show();
    }

    /**
     * 加载用户信息
     */
    private void loadLoginStatus() {
        // Resets the storage text colour at the start of every refresh, before any over-quota
        // styling is applied below.
        textViewUserStorage.setTextColor(0xFF8BDCF5);
        // The logged-in branch fills the panel from the stored NewUserInfoAllModel. Each part is
        // skipped when the model or that part is null, which leaves the text it had before.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            roundImageViewUserHead.setImageResource(R.drawable.default_image_head_blue);
            viewUserInfoShow.setVisibility(View.VISIBLE);
            textViewUserLogin.setVisibility(View.GONE);
            NewUserInfoAllModel userInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
            if (userInfoAll != null && userInfoAll.getUserInfo() != null) {
                textViewUserNickName.setText(userInfoAll.getUserInfo().getNickName());
                if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserIcon())) {
                    defaultLoadImage2View(mContext, AppSharedPreferences.getInstance().getUserIcon(), roundImageViewUserHead);
                } else {
                    roundImageViewUserHead.setImageResource(R.drawable.default_image_head_blue);
                }
            }
            if (userInfoAll != null && userInfoAll.getStorage() != null) {
                // Storage values are cut to int for the bar and printed with two decimals. For
                // example, used 12.5 and total 100 put the bar at 12 of 100 and the text at
                // 12.50M/100.00M. Used above total marks the text as an input error.
                progressBarStorage.setMax((int) userInfoAll.getStorage().getTotal());
                progressBarStorage.setProgress((int) userInfoAll.getStorage().getUsed());

                textViewUserStorage.setText(String.format("%.2fM/%.2fM", userInfoAll.getStorage().getUsed(), userInfoAll.getStorage().getTotal()));
                if ((userInfoAll.getStorage().getUsed() > userInfoAll.getStorage().getTotal())) {
                    ViewUtils.setTextViewInputError(mContext, textViewUserStorage);
                }
            }
            // A current VIP who is not on a trial gets the down badge and no upgrade button; trial
            // and non-VIP users get the normal badge and the button.
            if (checkUserVIP_Now() && !checkUserVIP_Try()) {
                imageViewMarkVIP.setImageResource(R.drawable.vip_status_down);
                findViewById(R.id.buttonUpgradeVIP).setVisibility(View.GONE);
            } else {
                imageViewMarkVIP.setImageResource(R.drawable.vip_status_nor);
                findViewById(R.id.buttonUpgradeVIP).setVisibility(View.VISIBLE);
            }
            //token
            if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getCustomerToken())) {
                startTaskAuthServerList("");
            }
        } else {
            roundImageViewUserHead.setImageResource(R.drawable.ic_launcher);
            viewUserInfoShow.setVisibility(View.GONE);
            textViewUserLogin.setVisibility(View.VISIBLE);
            findViewById(R.id.buttonUpgradeVIP).setVisibility(View.VISIBLE);
        }
        // Rules applied after both branches, in order: a trial forces the upgrade button visible,
        // a current non-trial VIP hides it, and when checkChinaPoint is false both badge and
        // button are hidden. The last matching rule wins.
        imageViewMarkVIP.setVisibility(View.VISIBLE);
        if (checkUserVIP_Try()) {
            findViewById(R.id.buttonUpgradeVIP).setVisibility(View.VISIBLE);
        }
        if (checkUserVIP_Now() && !checkUserVIP_Try()) {
            findViewById(R.id.buttonUpgradeVIP).setVisibility(View.GONE);
        }
        if (!checkChinaPoint()) {
            imageViewMarkVIP.setVisibility(View.GONE);
            findViewById(R.id.buttonUpgradeVIP).setVisibility(View.GONE);
        }
    }

    /**
     * 由于fragment里面不会自动调用onActivityResult方法，这里重写。
     */
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        // Maps the current bottom index to the tag used in changeUI. An index outside 0..3 leaves
        // the tag empty, and nothing is forwarded. mFragmentManager is set in changeUI, which
        // initView calls during onCreate.
        String curFragmentTag = "";
        switch (intRadioGroupBottomBarCurrentIndex) {
            case 0:
                curFragmentTag = FragmentTab0.class.getSimpleName();
                break;
            case 1:
                curFragmentTag = FragmentTab1.class.getSimpleName();
                break;
            case 2:
                curFragmentTag = FragmentTab2.class.getSimpleName();
                break;
            case 3:
                curFragmentTag = FragmentTab3.class.getSimpleName();
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(curFragmentTag)) {
            Fragment curFragment = mFragmentManager.findFragmentByTag(curFragmentTag);
            if (curFragment != null) {
                curFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void showMessageNewCount() {
        // Publishes the count as event 3355443. This activity's own onReceiveEvent turns it into
        // refreshMessageCount, and other subscribers receive the same count.
        int intCountRedPoint = ApplicationStone.getInstance().getActivityMessageNewCount();
        try {
            EventBusUtils.sendEvent(new EventBusData<>(3355443, intCountRedPoint));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshMessageCount(int intCountRedPoint) {
        // A zero or negative count hides the badge with INVISIBLE, which keeps its layout space,
        // and resets its text to 0.
        if (intCountRedPoint > 0) {
            textViewMessageCount.setText("" + intCountRedPoint);
            textViewMessageCount.setVisibility(View.VISIBLE);
        } else {
            textViewMessageCount.setText("" + 0);
            textViewMessageCount.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Tab fragments register their handlers here; sendMessageEdit and sendMessageTab look them up
     * by the current bottom index.
     */
    public void setHandlerTab0(Handler handler) {
        handlerFragmentTab0 = handler;
    }

    public void setHandlerTab1(Handler handler) {
        handlerFragmentTab1 = handler;
    }

    public void setHandlerTab2(Handler handler) {
        handlerFragmentTab2 = handler;
    }

    public void setHandlerTab3(Handler handler) {
        handlerFragmentTab3 = handler;
    }

    public void sendMessageEdit() {
        // Picks the handler registered for the current tab, so that tab's fragment must have
        // called its setHandlerTab method first; the handler is used without a null check. It
        // sends what=1 with the top-bar index in arg1.
        Handler handlerSend = null;
        switch (intRadioGroupBottomBarCurrentIndex) {
            case 0:
                handlerSend = handlerFragmentTab0;
                break;
            case 1:
                handlerSend = handlerFragmentTab1;
                break;
            case 2:
                handlerSend = handlerFragmentTab2;
                break;
            case 3:
                handlerSend = handlerFragmentTab3;
                break;
            default:
                break;
        }

        Message msg = new Message();
        msg.arg1 = intRadioGroupTopBarCurrentIndex;
        msg.what = 1;
        handlerSend.sendMessage(msg);
    }

    public void sendMessageTab() {
        // Same lookup as sendMessageEdit, sent with what=2 when the top-bar choice changes.
        Handler handlerSend = null;
        switch (intRadioGroupBottomBarCurrentIndex) {
            case 0:
                handlerSend = handlerFragmentTab0;
                break;
            case 1:
                handlerSend = handlerFragmentTab1;
                break;
            case 2:
                handlerSend = handlerFragmentTab2;
                break;
            case 3:
                handlerSend = handlerFragmentTab3;
                break;
            default:
                break;
        }

        Message msg = new Message();
        msg.arg1 = intRadioGroupTopBarCurrentIndex;
        msg.what = 2;
        handlerSend.sendMessage(msg);
    }

    /**
     * 备份文件保留时长
     */
    private long longTimeInterval = 14 * 24 * 60 * 60 * 1000;//14 day

    /**
     * Deletes entries in the backup root whose last-modified time is older than longTimeInterval.
     * That value is 14 * 24 * 60 * 60 * 1000 = 1,209,600,000 ms, small enough that the int
     * arithmetic does not overflow. A missing or unreadable folder gives a null array, and nothing
     * happens.
     */
    public void clearAppBackupFiles() {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    //清除过期的备份文件
                    String backupFilePath = ApplicationStone.getInstance().getAppBackupPathRoot();
                    File fileBackup = new File(backupFilePath);
                    File[] files = fileBackup.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            long lastModifiedTime = file.lastModified();
                            if ((System.currentTimeMillis() - longTimeInterval) > lastModifiedTime) {
                                file.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取消息列表
     *
     * @param context
     */
    public void getAppMessage(Context context) {
        // Offline calls do nothing. On success the parsed list, or an empty one, is passed to
        // checkActivityMessageStatus, and an empty result first clears the stored messages. The
        // stored list is then read back and posted as message 100, which refreshes the badge.
        if (checkNetworkAvailable(false)) {
            BaseAPI.getAppMessage(context, new xUtilsCallBackCommon<String>() {
                @Override
                public void onSuccess(String result) {
                    List<ActivityMessageModel> listTemp = JSON.parseArray(result, ActivityMessageModel.class);
                    if (listTemp == null) {
                        listTemp = new ArrayList<ActivityMessageModel>();
                    }
                    if (listTemp.size() < 1) {
                        ApplicationStone.getInstance().setActivityMessage(null);
                    }
                    ApplicationStone.getInstance().checkActivityMessageStatus(listTemp);
                    listTemp = ApplicationStone.getInstance().getActivityMessage();
                    Message msg = handlerMainActivity.obtainMessage();
                    msg.what = 100;
                    msg.obj = listTemp;
                    handlerMainActivity.sendMessage(msg);
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    LogUtils.e("getMessageList", arg0.getMessage());
                }
            });
        }
    }

    /**
     * GooglePlay分析
     */
    private List<Purchase> m_PurchaseList;
    /**
     * Resubmission queue: m_PurchaseList holds the purchases still to send and m_Purchase the one
     * whose submission is in flight. The head of the list is removed only while m_Purchase is set.
     */
    private Purchase m_Purchase;

    /**
     * Advances one step per call: if a purchase was in flight, it is removed from the head and the
     * next one is taken. Example with A, B and C, where B has an empty developer payload: the
     * first call (m_Purchase null) submits A. A's callback removes A and takes B, whose empty
     * payload recurses to remove B and submit C. C's callback removes C and logs finish.
     */
    private void dealWithGooglePlayOrder() {
        if (m_PurchaseList != null && m_PurchaseList.size() > 0) {
            if (m_Purchase != null) {
                m_PurchaseList.remove(0);
            }
            if (m_PurchaseList != null && m_PurchaseList.size() > 0) {
                m_Purchase = m_PurchaseList.get(0);
                LogUtils.d("getOrderSubmit", "GooglePlay check Orders orderId=" + m_Purchase.getDeveloperPayload());
                if (!TextUtils.isEmpty(m_Purchase.getDeveloperPayload())) {
                    getOrderSubmit(mContext, true, m_Purchase.getDeveloperPayload(), m_Purchase.getOrderId(), m_Purchase.getPurchaseTime(), m_Purchase.toString());
                } else {
                    dealWithGooglePlayOrder();
                }
            } else {
                LogUtils.d("getOrderSubmit", "GooglePlay check Orders finish.");
            }
        }
    }

    /**
     * 分析异常订单
     *
     * @param context
     * @param boolShowProgress
     * @param orderId
     * @param outsideOrder
     * @param paymentTime
     * @param voucher
     */
    private void getOrderSubmit(Context context, boolean boolShowProgress, String orderId, String outsideOrder, long paymentTime, String voucher) {
        // Sends only when online and logged in; otherwise no callback arrives, and the queue
        // stands still until message 272 or 666 calls dealWithGooglePlayOrder again.
        if (checkNetworkAvailable(false) && checkUserLogin()) {
            BaseAPI.getOrderSubmit(context, orderId, outsideOrder, paymentTime, voucher, new xUtilsCallBackCommon<String>() {
                @Override
                public void onSuccess(String result) {
                    // The next purchase is started whether or not the response parses, and also in
                    // onError below, so one failing order does not stop the rest.
                    dealWithGooglePlayOrder();
                    PublicResponse resp = JSON.parseObject(result, PublicResponse.class);
                    if (resp != null) {
                        LogUtils.d("getOrderSubmit", "GooglePlay check Orders success=" + result);
                    } else {
                        LogUtils.d("getOrderSubmit", "GooglePlay check Orders error=" + result);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.d("getOrderSubmit", "GooglePlay check Orders error=" + ex.getMessage());
                    dealWithGooglePlayOrder();
                }
            });
        }
    }

    /**
     * 用户信息
     *
     * @param context
     */
    private void userInfo(Context context) {
        // Skipped when offline or logged out. On success it stores the parsed user model, runs
        // showAppTryGive and refreshes the side menu through loadLoginStatus; the loading
        // indicator is hidden on both outcomes.
        if (checkNetworkAvailable(false) && checkUserLogin()) {
            //getData
            BaseAPI.userInfo(context, new xUtilsCallBackCommon<String>() {
                @Override
                public void onSuccess(String result) {
                    hideLoadingProgressPublic();

                    PublicResponse resp = JSON.parseObject(result, PublicResponse.class);
                    if (resp != null && resp.isSuccess()) {
                        NewUserInfoAllModel userInfoAll = JSON.parseObject(resp.getRs(), NewUserInfoAllModel.class);
                        if (userInfoAll != null) {
                            AppSharedPreferences.getInstance().setUserInfoAll(userInfoAll);
                            showAppTryGive(mContext);
                            loadLoginStatus();
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hideLoadingProgressPublic();
                    LogUtils.e("userInfo", ex.getMessage());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the current tab's fragment, then refreshes the login panel, which
        // covers returning from the account screen started with request code 1.
        onActivityResultFragment(requestCode, resultCode, data);//由于fragment里面不会自动调用onActivityResult方法，这里重写。

        loadLoginStatus();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity into event-bus delivery, so posted events reach onReceiveEvent.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Event codes: 1118495 reloads permissions and the profile and asks GooglePlayUtils for
        // the purchase list again. 2236975 refreshes the panel and, when its data is true, reruns
        // the post-login tasks. 3355443 carries the message count, and 5592415 carries an upgrade
        // value that is shown unless it equals 30.
        switch (event.getCode()) {
            //检测令牌
            case 1118495:
                startTaskUserPermission();
                userInfo(mContext);
                //check for subscribe
                if (GooglePlayUtils.canGooglePlayServices()) {
                    GooglePlayUtils.getInstance(MainActivityQQ6.this.handlerMainActivity).getSKU_OrderList();
                }
                break;

            //登录或退出
            case 2236975:
                loadLoginStatus();
                // The data must be a Boolean here, and an integer or its string form for the last
                // two codes, or the cast or the parse throws.
                if ((boolean) event.getData()) {
                    //login
                    startTaskAppFunctionPoint();
                    //login
                    startTaskUserPermission();
                    //login
                    showAppTryGive(mContext);
                    //login
                    startTaskAppUpgrade(20);
                    //login
                    startTaskUserPermission();
                    //login
                    userInfo(mContext);
                }
                break;

            case 3355443:
                refreshMessageCount(Integer.parseInt(event.getData().toString()));
                break;

            case 5592415:
                if (Integer.parseInt(event.getData().toString()) != 30) {
                    showAppUpgradeInfo(mContext, Integer.parseInt(event.getData().toString()));
                }
                break;

            default:
                break;
        }
    }
}
