/*
 * Runs the app's start screen: three tabs (home, support, settings) chosen by radio buttons that
 * show one of three container views, plus login state, cloud-disk rows and remote promo items.
 * onCreate wires every tab once through initControl, starts an update check, registers a locale
 * receiver, asks for storage permission and fires two lookups whose callbacks write into
 * AppSharedPreferences. onResume fetches the home and support promo lists again, redraws the disk
 * list, re-reads settings and refreshes the login button each time the screen returns. Promo lists
 * are parsed, handed to ApplicationStone, read back from it and drawn as rows tagged with their
 * list index, so the click handlers can find the item. The disk list is one "&&"-joined string in
 * ApplicationStone's cache, and every add, delete and redraw goes through that string.
 */
package com.brivato.android;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.debugTools.debugTool;
import com.brivato.AppUpdateManager;
import com.brivato.ApplicationStone;
import com.brivato.http.BaseAPI;
import com.brivato.http.xUtilsCallBackCommon;
import com.brivato.model.ModelActivityData;
import com.brivato.model.MyCloudCustomer;
import com.brivato.model.MyCloudLookup;
import com.brivato.model.MyCloudResponse;
import com.brivato.receiver.LocalChangedReceiver;
import com.brivato.sharedpreferences.AppSharedPreferences;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.stone.tools.DeviceUtils;
import com.stone.tools.NetworkUtils;
import com.stone.ui.view.CustomDialog;
import com.stone.util.CloudDrawingShareAPI;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Members used here but not declared here, such as imageLoader, options_default, mLanguage and
 * showNetworkState, come from BaseActivity or above.
 */
public class StartActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate before anything else uses it; listeners, dialogs, intents
     * and inflation all take it as their Context.
     */
    private Context mContext;

    private static final String TAG = StartActivity.class.getSimpleName();
    /**
     * Request codes for startActivityForResult. onActivityResult branches on these values, so they
     * must stay distinct from each other and from PERMISSIONS_REQUEST_CODE.
     */
    private final static int LOGIN_PAGE = 101;
    private final static int NETDISK_ADD_NEW = 102;
    //菜单键点击次数判断
    private static int count = 0;

    /**
     * 权限请求常量，在弹出权限申请对话框时作为返回该请求的参数。
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1000;

    /**
     * Device language, read once in onCreate. "zh" decides whether the login button and the cloud
     * tile appear and how the feedback row behaves; the value is also the key for fetching and
     * storing both promo lists.
     */
    private String language;
    /**
     * Back-press window in milliseconds. touchTime holds the time of the last press that showed
     * the toast and starts at 0, so the first press always falls outside the window.
     */
    private long waitTime = 2000;
    private long touchTime = 0;
    /**
     * Setting groups bound in initSetting. loadSettingData treats each stored integer as a child
     * index into its group, so the button order in each group must match the stored values.
     */
    private RadioGroup radioGroupOpenMode, radioGroupBackgroundColor, radioGroupMaxModel;
    private RadioGroup radioGroupZoomPosition, radioGroupZoomSize, radioGroupDwgVersion, radioGroupSingleMove, radioGroupFontsShow;
    /**
     * Bound last in initSetting, so onResume uses it as the sign that every group above was bound.
     */
    private RadioGroup radioGroupKeepScreenOn; //屏幕常亮处理
    /**
     * Tab buttons, page containers and header widgets found in initControl; the tab handlers and
     * showSupportPage or showSettingPage toggle them.
     */
    private RadioButton radioButtonHomePage = null;
    private RadioButton radioButtonSupportPage = null;
    private RadioButton radioButtonSettingPage = null;
    private View viewHomeShow = null;
    private View viewSupportShow = null;
    private View viewSettingShow = null;
    private TextView textViewHomeTitle = null;
    private ImageView imageViewLogo = null;
    private ImageView imageViewIndicatorSupport = null;
    private Button buttonLogin = null;
    private TextView textViewAppVersion = null;
    /**
     * Containers that are emptied and refilled on each redraw of the disk list and the two promo
     * lists.
     */
    private LinearLayout linearLayoutNetworkDiskList = null;
    private LinearLayout linearLayoutActivityDataHome = null;
    private LinearLayout linearLayoutActivityDataSupport = null;
    /**
     * Promo items for the home and support pages. They are replaced whole by the fetch callbacks,
     * and click handlers read them by the index stored in each row's tag.
     */
    private List<ModelActivityData> listActivityDataHome;
    private List<ModelActivityData> listActivityDataSupport;

    /**
     * True once the support tab has been entered, or is showing when the screen pauses.
     * clearSupportDataNew acts only while it is true and resets it only on a refreshing call.
     */
    private boolean boolEnterSupport = false; //是否进入了支持页面
    /**
     * Built in onCreate and reused by the version-update row on the support page.
     */
    private AppUpdateManager mUpdateManager = null;
    private WebView webviewMobile = null;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private LocalChangedReceiver localChangedReceiver = new LocalChangedReceiver(); //注册语言变更事件

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initControl, because every findViewById below depends on
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        mContext = this;
        // Read before initControl, because the visibility of the login button and the cloud tile
        // depends on it.
        language = DeviceUtils.getLanguage();

        // Wires all three tabs. An exception inside is printed, and the fields it had not reached
        // stay null, which later code guards with null checks or its own try blocks.
        initControl();
        //检查自动更新
        mUpdateManager = new AppUpdateManager(mContext);
        // Startup passes true and the version-update row passes false; the flag goes to
        // AppUpdateManager unchanged.
        mUpdateManager.getUpdateInfo(true);

        // 语言变更事件
        register();

        //获取权限
        requestPermissions();
        //获取地址
        getLookupURL(this);
        // Both requests run asynchronously; their callbacks write to AppSharedPreferences later,
        // and nothing in onCreate waits for them.
        getCustomerInfo(this);

        //清空图片缓存
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        //清理一次应用内置文件
        clearAppBackupFiles();
    }

    //连续按菜单键10次打开调试页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // count is static, so presses add up across instances of this activity. Presses 1 to 9
        // only count; the tenth resets count to 0 and opens the debug screen. The event still goes
        // to super, so the menu key keeps its normal handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            count++;
            if (count == 10) {
                count = 0;
                Intent intent = new Intent(StartActivity.this, AndroidDebugSDCardActivity.class);
                startActivity(intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求存储写入权限。
     */
    private void requestPermissions() {
        // Asks only when write access to external storage is not yet granted. The answer comes
        // back in onRequestPermissionsResult tagged with PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 如果权限没有被允许，请求权限，结果回调到onRequestPermissionsResult方法中
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 获取权限结果。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
    }

    // 注册语言变更事件
    private void register() {
        // A runtime filter for ACTION_LOCALE_CHANGED, so LocalChangedReceiver only gets the
        // broadcast while this activity holds the registration.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter1.setPriority(Integer.MAX_VALUE);
        registerReceiver(localChangedReceiver, filter1);
    }

    // 注销语言变更事件
    private void unregister() {
        unregisterReceiver(localChangedReceiver);
    }

    //配置一些在onResume才会运行的代码
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The analytics resume call pairs with the pause call in onPause.
            MobclickAgent.onResume(this);

            // Each return to the screen requests both promo lists again. The rows drawn now from
            // stored data are replaced when the callbacks arrive.
            getActivityDataHome(mContext, language);
            getActivityDataSupport(mContext, language);
            getNetworkDiskListShow();

            // 已经初始化过了就执行
            if (radioGroupKeepScreenOn != null) {
                loadSettingData();
            }
            changeLoginStatus();// 每次从别的页面回到此处时检查登录状态，修改按钮状态
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(this);

            // If the support tab is the checked one, the flag is set and the support view drawn
            // again, so the next tab switch marks the support items as seen.
            if (radioButtonSupportPage != null && radioButtonSupportPage.isChecked()) {
                boolEnterSupport = true;
                showSupportPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and balances register() from onCreate.
        unregister();
    }

    @Override
    public void onBackPressed() {
        try {
            // Exit needs two presses within waitTime. A press at 10 000 ms shows the toast and
            // stores touchTime. A press at 11 500 ms gives 1 500 < 2 000 and calls
            // ApplicationStone's exit; one at 12 500 ms gives 2 500 and only shows the toast
            // again. super.onBackPressed is never called.
            long currentTime = System.currentTimeMillis();
            if ((currentTime - touchTime) >= waitTime) {
                Toast.makeText(this, getResources().getString(R.string.clickagain), Toast.LENGTH_SHORT).show();
                touchTime = currentTime;
            } else {
                ApplicationStone.getInstance().exit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the login button background from the stored login flag. It runs from onResume, after
     * the login screen returns and after logout, so the button keeps up with the flag.
     */
    private void changeLoginStatus() {
        try {
            if (AppSharedPreferences.getInstance().getLoginStatus()) {
                buttonLogin.setBackgroundResource(R.drawable.cloud_user_login_down);
            } else {
                buttonLogin.setBackgroundResource(R.drawable.selector_user_login);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initControl() {
        try {
            // All three tab buttons share MainToolBarClick, which branches on the view id.
            radioButtonHomePage = (RadioButton) findViewById(R.id.radioButtonHomePage);
            radioButtonSupportPage = (RadioButton) findViewById(R.id.radioButtonSupportPage);
            radioButtonSettingPage = (RadioButton) findViewById(R.id.radioButtonSettingPage);
            radioButtonHomePage.setOnClickListener(MainToolBarClick);
            radioButtonSupportPage.setOnClickListener(MainToolBarClick);
            radioButtonSettingPage.setOnClickListener(MainToolBarClick);

            textViewHomeTitle = (TextView) findViewById(R.id.textViewHomeTitle);
            imageViewLogo = (ImageView) findViewById(R.id.imageViewLogo);
            buttonLogin = (Button) findViewById(R.id.buttonLogin);
            // Logged in: offer logout. Logged out: open the login screen for a LOGIN_PAGE result
            // if a network is available, otherwise show a network toast.
            buttonLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppSharedPreferences.getInstance().getLoginStatus()) {
                        showDialogLogout();
                    } else {
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            Intent intent = new Intent(mContext, AccountLoginActivity.class);
                            intent.putExtra("htmlpath", getResources().getString(R.string.helphtml));
                            startActivityForResult(intent, LOGIN_PAGE);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_network));
                        }
                    }
                }
            });
            buttonLogin.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View listView) {
                    // Shows the stored user id, name and token in a toast for 2000 ms. Returning
                    // true consumes the long press, so the plain click handler does not also fire.
                    String userId = AppSharedPreferences.getInstance().getUserId();
                    String userName = AppSharedPreferences.getInstance().getUserName();
                    String userToken = AppSharedPreferences.getInstance().getUserToken();
                    String userInfo = String.format(Locale.getDefault(), "当前登录用户ID=%s  用户名=%s  userToken=%s",
                            userId, userName, userToken);
                    ApplicationStone.getInstance().showToastPublic(userInfo, 2000);
                    return true;
                }
            });

            // Shows the login button only for "zh". INVISIBLE keeps its space in the header, so
            // the layout does not shift; the home tab handler repeats this rule.
            if (!"zh".equalsIgnoreCase(language)) {
                buttonLogin.setVisibility(View.INVISIBLE);
            } else {
                buttonLogin.setVisibility(View.VISIBLE);
            }

            viewHomeShow = findViewById(R.id.viewHomeShow);
            viewSupportShow = findViewById(R.id.viewSupportShow);
            viewSettingShow = findViewById(R.id.viewSettingShow);
            // The home page starts visible and checked; support and settings start GONE until
            // their tabs are clicked.
            viewHomeShow.setVisibility(View.VISIBLE);
            viewSupportShow.setVisibility(View.GONE);
            viewSettingShow.setVisibility(View.GONE);
            radioButtonHomePage.setChecked(true);

            // Each page is wired once here. Later tab clicks only toggle visibility, and data
            // refreshes come from onResume and the fetch callbacks.
            initHome();
            initSupport();
            initSetting(viewSettingShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the home tiles to HomePageClick, then draws the disk list and the stored home promo
     * items.
     */
    private void initHome() {
        try {
            ((LinearLayout) findViewById(R.id.linearLayoutLocalFiles)).setOnClickListener(HomePageClick);
            ((LinearLayout) findViewById(R.id.linearLayoutSampleFiles)).setOnClickListener(HomePageClick);
            ((LinearLayout) findViewById(R.id.linearLayoutRecentFiles)).setOnClickListener(HomePageClick);
            ((LinearLayout) findViewById(R.id.linearLayoutFontsManager)).setOnClickListener(HomePageClick);

            ((LinearLayout) findViewById(R.id.linearLayoutMyCloud)).setOnClickListener(HomePageClick);
            ((LinearLayout) findViewById(R.id.linearLayoutNetworkDisk)).setOnClickListener(HomePageClick);
            // The cloud tile is removed from the layout for any language other than "zh".
            if (!"zh".equalsIgnoreCase(language)) {
                findViewById(R.id.linearLayoutMyCloud).setVisibility(View.GONE);
            }

            linearLayoutNetworkDiskList = (LinearLayout) findViewById(R.id.linearLayoutNetworkDiskList);
            // First draw of the disk rows from the cached string; onResume and onActivityResult
            // draw them again.
            getNetworkDiskListShow();

            linearLayoutActivityDataHome = (LinearLayout) findViewById(R.id.linearLayoutActivityDataHome);
            // Draws the stored home items right away; the network refresh started in onResume
            // replaces them later.
            listActivityDataHome = ApplicationStone.getInstance().getActivityDataHome(language);
            loadActivityDataHome();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the home promo rows from listActivityDataHome. The container is emptied first, so
     * repeated calls never stack rows. A null list hides the container, while an empty list leaves
     * it visible with no rows.
     */
    private void loadActivityDataHome() {
        try {
            // Every rebuild also sends one show event per item, including the rebuild done by the
            // fetch callback.
            countActivityHomeShow();
            if (linearLayoutActivityDataHome != null) {
                linearLayoutActivityDataHome.removeAllViews();
                linearLayoutActivityDataHome.setVisibility(View.VISIBLE);
                if (listActivityDataHome != null) {
                    int intCount = listActivityDataHome.size();
                    for (int i = 0; i < intCount; i++) {
                        final String strTitle = listActivityDataHome.get(i).getColumn_name();
                        final String strName = listActivityDataHome.get(i).getColumn_content();
                        int intFlag = listActivityDataHome.get(i).getColumn_flag();
                        String strBuffer = listActivityDataHome.get(i).getColumn_buffer();
                        String type = listActivityDataHome.get(i).getType();
                        String pic_url = listActivityDataHome.get(i).getPic_url();
                        final String pic_background = listActivityDataHome.get(i).getPic_background();
                        listActivityDataHome.get(i).getActivityNewStatus();
                        // One row per item, inflated from the support row layout with its logo
                        // hidden.
                        final View viewActivityShow = View.inflate(mContext, R.layout.start_support_item, null);
                        final ImageView imageViewActivityPic = (ImageView) viewActivityShow.findViewById(R.id.imageViewActivityPic);
                        final View viewActivityText = viewActivityShow.findViewById(R.id.viewActivityText);

                        //隐藏不用的控件
                        viewActivityShow.findViewById(R.id.imageViewSupportLogo).setVisibility(View.GONE);
                        ((TextView) viewActivityShow.findViewById(R.id.textViewSupportTitle)).setText(strTitle);
                        ((TextView) viewActivityShow.findViewById(R.id.textViewSupportName)).setText(strName);
                        // Flag 0 gives a gray title and shows the buffer text; any other flag
                        // gives a white title and hides the buffer. Only items with flag 1 open a
                        // link when tapped.
                        if (intFlag == 0) {
                            ((TextView) viewActivityShow.findViewById(R.id.textViewSupportTitle)).setTextColor(getResources().getColor(R.color.gray));
                            ((TextView) viewActivityShow.findViewById(R.id.textViewSupportBuffer)).setText(strBuffer);
                        } else {
                            ((TextView) viewActivityShow.findViewById(R.id.textViewSupportTitle)).setTextColor(getResources().getColor(R.color.white));
                            viewActivityShow.findViewById(R.id.textViewSupportBuffer).setVisibility(View.GONE);
                        }
                        // Type "0" stays text only. Any other type keeps the text block until the
                        // picture finishes loading. On completion, the row background is taken
                        // from getActivityBackgroundColor and the picture replaces the text.
                        // Failure and cancel change nothing, so the text row stays.
                        if ("0".equals(type)) {// 文本
                            imageViewActivityPic.setVisibility(View.GONE);
                            viewActivityText.setVisibility(View.VISIBLE);
                        } else {// 图片
                            imageViewActivityPic.setVisibility(View.GONE);
                            viewActivityText.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(pic_url, imageViewActivityPic, options_default, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    if (loadedImage != null) {
                                        // The pixel at (5, 5) of the loaded bitmap becomes the
                                        // background when pic_background is empty or cannot be
                                        // parsed.
                                        int pixel = loadedImage.getPixel(5, 5);
                                        viewActivityShow.setBackgroundColor(getActivityBackgroundColor(pic_background, pixel));
                                        imageViewActivityPic.setVisibility(View.VISIBLE);
                                        viewActivityText.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                        }
                        // The tag is the item's list index; the click handler parses it back and
                        // reads the list as it is at click time.
                        viewActivityShow.setTag(i);
                        viewActivityShow.setOnClickListener(onActivityDataHomeClick);
                        linearLayoutActivityDataHome.addView(viewActivityShow);
                    }
                } else {
                    // Null list, meaning nothing has been loaded: hide the whole block.
                    linearLayoutActivityDataHome.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns pic_background parsed by Color.parseColor, or the sampled pixel when the string is
     * empty or parseColor throws. "#FF0000" gives opaque red; "red" parses as a named color; "abc"
     * throws and falls back to the pixel. Rebuilding with argb keeps all four channels, so the
     * fallback equals pixel. White comes back only if the outer block throws.
     */
    private int getActivityBackgroundColor(String strBackgroundColor, int pixel) {
        int backgroundColor = Color.WHITE;
        try {
            if (!TextUtils.isEmpty(strBackgroundColor)) {
                try {
                    backgroundColor = Color.parseColor(strBackgroundColor);
                } catch (Exception e) {
                    backgroundColor = Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel));
                }
            } else {
                backgroundColor = Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.blue(pixel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backgroundColor;
    }

    /**
     * Sends one count per item through JNIMethodCall.DataAnalysis, named "ActivityShow_" plus the
     * id; id 7 gives "ActivityShow_7". A null list sends nothing. It runs on each home rebuild and
     * each home tab click, so repeat visits count again.
     */
    private void countActivityHomeShow() {
        try {
            if (listActivityDataHome != null) {
                int intCount = listActivityDataHome.size();
                for (int i = 0; i < intCount; i++) {
                    String strID = listActivityDataHome.get(i).getId();
                    JNIMethodCall.DataAnalysis("ActivityShow_" + strID, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the four support rows to SupportPageClick, fills the version label and draws the
     * stored support items.
     */
    private void initSupport() {
        try {
            ((LinearLayout) findViewById(R.id.linearLayoutSendEmail)).setOnClickListener(SupportPageClick);
            ((LinearLayout) findViewById(R.id.linearLayoutVersionUpdate)).setOnClickListener(SupportPageClick);
            ((LinearLayout) findViewById(R.id.linearLayoutHelperShow)).setOnClickListener(SupportPageClick);
            ((LinearLayout) findViewById(R.id.linearLayoutShareApp)).setOnClickListener(SupportPageClick);
            textViewAppVersion = (TextView) findViewById(R.id.textViewAppVersion);
            // Joins the version label text, the app name and, after a space, the version name
            // inside parentheses.
            String strVersion = String.format(Locale.getDefault(), "(%s%s %s)", getResources().getString(R.string.UMCurrentVersion), getResources().getString(R.string.app_name), DeviceUtils.getAppVersionName(mContext));
            textViewAppVersion.setText(strVersion);
            ((LinearLayout) findViewById(R.id.linearLayoutVersionUpdate)).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showAboutUs();
                    return true;
                }
            });

            imageViewIndicatorSupport = (ImageView) findViewById(R.id.imageViewIndicatorSupport);
            linearLayoutActivityDataSupport = (LinearLayout) findViewById(R.id.linearLayoutActivityDataSupport);
            listActivityDataSupport = ApplicationStone.getInstance().getActivityDataSupport(language);
            // Drawn from stored data first; the fetch started in onResume replaces it later.
            loadActivityDataSupport();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the info text one line per fact, each as label, two tabs and value. The native build
     * time comes from ApplicationStone's JNIMethodCall instance. The device model is cut to its
     * first 25 characters.
     */
    private void showAboutUs() {
        try {
            String strMessageInfo = "";
            strMessageInfo += "软件名称：\t\t" + mContext.getResources().getString(R.string.app_name);
            strMessageInfo += "\n软件渠道：\t\t" + DeviceUtils.getAppMetaData(mContext, "UMENG_CHANNEL");
            strMessageInfo += "\n软件包名：\t\t" + DeviceUtils.getAppPackageName(mContext);
            strMessageInfo += "\n软件版本：\t\t" + DeviceUtils.getAppVersionName(mContext);
            strMessageInfo += "\n版本编号：\t\t" + DeviceUtils.getAppVersionCode(mContext);
            strMessageInfo += "\n底层版本：\t\t" + ApplicationStone.getInstance().getJNIMethodCall().GetCompiledTime();
            strMessageInfo += "\n设备名称：\t\t" + (DeviceUtils.getDeviceModel().length() > 25 ? DeviceUtils.getDeviceModel().substring(0, 25) : DeviceUtils.getDeviceModel());
            strMessageInfo += "\n设备版本：\t\t" + DeviceUtils.getOS();
            strMessageInfo += "\n屏幕尺寸：\t\t" + DeviceUtils.getResolution_px(mContext);
            strMessageInfo += "\n屏幕密度：\t\t" + DeviceUtils.getDensity(mContext);

            // A cancelable dialog with one OK button that only dismisses it.
            CustomDialog dialog = new CustomDialog.Builder(mContext)
                    .setTitle("软件设备信息")
                    .setMessage(strMessageInfo)
                    .setMessageTextSize(14)
                    .setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds rows the same way as the home list and adds new-item markers. The tab indicator is
     * hidden first and made visible by any item whose status is below 1, so it ends visible
     * exactly when at least one item is unseen. No show events are sent here; the support tab
     * click sends them instead.
     */
    private void loadActivityDataSupport() {
        try {
            imageViewIndicatorSupport.setVisibility(View.INVISIBLE);

            if (linearLayoutActivityDataSupport != null) {
                linearLayoutActivityDataSupport.removeAllViews();
                linearLayoutActivityDataSupport.setVisibility(View.VISIBLE);
                if (listActivityDataSupport != null) {
                    int intCount = listActivityDataSupport.size();
                    for (int i = 0; i < intCount; i++) {
                        final String strTitle = listActivityDataSupport.get(i).getColumn_name();
                        final String strName = listActivityDataSupport.get(i).getColumn_content();
                        int intFlag = listActivityDataSupport.get(i).getColumn_flag();
                        String strBuffer = listActivityDataSupport.get(i).getColumn_buffer();
                        String type = listActivityDataSupport.get(i).getType();
                        String pic_url = listActivityDataSupport.get(i).getPic_url();
                        final String pic_background = listActivityDataSupport.get(i).getPic_background();
                        int intActivityNewStatus = listActivityDataSupport.get(i).getActivityNewStatus(); //是否是新状态

                        final View viewActivityShow = View.inflate(mContext, R.layout.start_support_item, null);
                        final ImageView imageViewActivityPic = (ImageView) viewActivityShow.findViewById(R.id.imageViewActivityPic);
                        final View viewActivityText = viewActivityShow.findViewById(R.id.viewActivityText);
                        //隐藏不用的控件
                        viewActivityShow.findViewById(R.id.imageViewSupportLogo).setVisibility(View.GONE);
                        ((TextView) viewActivityShow.findViewById(R.id.textViewSupportTitle)).setText(strTitle);
                        ((TextView) viewActivityShow.findViewById(R.id.textViewSupportName)).setText(strName);
                        if (intFlag == 0) {
                            ((TextView) viewActivityShow.findViewById(R.id.textViewSupportTitle)).setTextColor(getResources().getColor(R.color.gray));
                            ((TextView) viewActivityShow.findViewById(R.id.textViewSupportBuffer)).setText(strBuffer);
                        } else {
                            ((TextView) viewActivityShow.findViewById(R.id.textViewSupportTitle)).setTextColor(getResources().getColor(R.color.white));
                            viewActivityShow.findViewById(R.id.textViewSupportBuffer).setVisibility(View.GONE);
                        }
                        // Status below 1 means not yet seen; clearSupportDataNew sets every item
                        // to 1.
                        if (intActivityNewStatus < 1) {
                            viewActivityShow.findViewById(R.id.imageViewIndicatorActivity).setVisibility(View.VISIBLE);
                            imageViewIndicatorSupport.setVisibility(View.VISIBLE);
                        }

                        if ("0".equals(type)) {// 文本
                            imageViewActivityPic.setVisibility(View.GONE);
                            viewActivityText.setVisibility(View.VISIBLE);
                        } else {// 图片
                            imageViewActivityPic.setVisibility(View.GONE);
                            viewActivityText.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(pic_url, imageViewActivityPic, options_default, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    if (loadedImage != null) {
                                        int pixel = loadedImage.getPixel(5, 5);
                                        viewActivityShow.setBackgroundColor(getActivityBackgroundColor(pic_background, pixel));
                                        imageViewActivityPic.setVisibility(View.VISIBLE);
                                        viewActivityText.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                        }
                        // The index tag is read back by onActivityDataSupportClick against the
                        // list as it is at click time.
                        viewActivityShow.setTag(i);
                        viewActivityShow.setOnClickListener(onActivityDataSupportClick);
                        linearLayoutActivityDataSupport.addView(viewActivityShow);
                    }
                } else {
                    // Null list: hide the block. An empty list keeps it visible with no rows.
                    linearLayoutActivityDataSupport.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same counting as the home list, with the same "ActivityShow_" prefix. It runs only when the
     * support tab is clicked.
     */
    private void countActivitySupportShow() {
        try {
            if (listActivityDataSupport != null) {
                int intCount = listActivityDataSupport.size();
                for (int i = 0; i < intCount; i++) {
                    String strID = listActivityDataSupport.get(i).getId();
                    JNIMethodCall.DataAnalysis("ActivityShow_" + strID, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counts use the "ActivityClick_" prefix plus the item id. They are sent just before the
     * link opens.
     */
    private void countActivityClick(String strID) {
        JNIMethodCall.DataAnalysis("ActivityClick_" + strID, 0, 1);
    }

    /**
     * Binds each setting group to a listener that stores the chosen value. Checked ids outside the
     * listed cases store nothing. The method ends with loadSettingData, so the groups show the
     * stored values as soon as they are bound.
     */
    private void initSetting(View viewParent) {
        try {
            // 打开文件模式设置 start
            radioGroupOpenMode = (RadioGroup) viewParent.findViewById(R.id.radioGroupOpenMode);
            // When a check() call from loadSettingData changes the selection, these listeners fire
            // and write the same value back to storage.
            radioGroupOpenMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonOpenFileMode0:
                            // Open mode is kept in AppSharedPreferences; every other setting below
                            // goes through ApplicationStone.
                            AppSharedPreferences.getInstance().setOpenFileMode(0);
                            break;
                        case R.id.radioButtonOpenFileMode1:
                            AppSharedPreferences.getInstance().setOpenFileMode(1);
                            break;
                    }
                }
            });
            // 打开文件模式设置 end

            // 背景色设置 start
            radioGroupBackgroundColor = (RadioGroup) viewParent.findViewById(R.id.radioGroupBackgroundColor);
            radioGroupBackgroundColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonBgColor0:
                            ApplicationStone.getInstance().setBackGroundColor(0);
                            break;
                        case R.id.radioButtonBgColor1:
                            ApplicationStone.getInstance().setBackGroundColor(1);
                            break;
                        case R.id.radioButtonBgColor2:
                            ApplicationStone.getInstance().setBackGroundColor(2);
                            break;
                    }
                }
            });
            // 背景色设置 end

            // 解冻option start
            radioGroupMaxModel = (RadioGroup) viewParent.findViewById(R.id.radioGroupMaxModel);
            radioGroupMaxModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonMaxModel0:
                            ApplicationStone.getInstance().setMaxEntityNum(0);
                            break;
                        case R.id.radioButtonMaxModel1:
                            ApplicationStone.getInstance().setMaxEntityNum(1);
                            break;
                        case R.id.radioButtonMaxModel2:
                            ApplicationStone.getInstance().setMaxEntityNum(2);
                            break;
                    }
                }
            });
            // 解冻option end

            // 放大镜位置设置 start
            radioGroupZoomPosition = (RadioGroup) viewParent.findViewById(R.id.radioGroupZoomPosition);
            radioGroupZoomPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonZoomPos0:
                            ApplicationStone.getInstance().setMagnifierPosition(0);
                            break;
                        case R.id.radioButtonZoomPos1:
                            ApplicationStone.getInstance().setMagnifierPosition(1);
                            break;
                        case R.id.radioButtonZoomPos2:
                            // The third position button stores 4, not 2. loadSettingData folds any
                            // stored value above 1 back to child index 2.
                            ApplicationStone.getInstance().setMagnifierPosition(4);
                            break;
                    }
                }
            });
            // 放大镜位置设置 end

            // 放大镜大小设置 start
            radioGroupZoomSize = (RadioGroup) viewParent.findViewById(R.id.radioGroupZoomSize);
            radioGroupZoomSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonZoomSize0:
                            ApplicationStone.getInstance().setMagnifierSize(0);
                            break;
                        case R.id.radioButtonZoomSize1:
                            ApplicationStone.getInstance().setMagnifierSize(1);
                            break;
                        case R.id.radioButtonZoomSize2:
                            ApplicationStone.getInstance().setMagnifierSize(2);
                            break;
                    }
                }
            });
            // 放大镜大小设置 end

            // 打开版本设置 start
            radioGroupDwgVersion = (RadioGroup) viewParent.findViewById(R.id.radioGroupDwgVersion);
            radioGroupDwgVersion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonDwgVersion0:
                            // The five version buttons store 0 to 4 in child order, which
                            // loadSettingData relies on when it uses the value as an index.
                            ApplicationStone.getInstance().setVersions(0);
                            break;
                        case R.id.radioButtonDwgVersion1:
                            ApplicationStone.getInstance().setVersions(1);
                            break;
                        case R.id.radioButtonDwgVersion2:
                            ApplicationStone.getInstance().setVersions(2);
                            break;
                        case R.id.radioButtonDwgVersion3:
                            ApplicationStone.getInstance().setVersions(3);
                            break;
                        case R.id.radioButtonDwgVersion4:
                            ApplicationStone.getInstance().setVersions(4);
                            break;
                    }
                }
            });
            // 打开版本设置 end

            // 单击选中图元设置 start
            radioGroupSingleMove = (RadioGroup) viewParent.findViewById(R.id.radioGroupSingleMove);
            radioGroupSingleMove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonSingleMove0:
                            ApplicationStone.getInstance().setSingleMove(0);
                            break;
                        case R.id.radioButtonSingleMove1:
                            ApplicationStone.getInstance().setSingleMove(1);
                            break;
                    }
                }
            });
            // 单击选中图元设置 end

            // 显示字库设置 start
            radioGroupFontsShow = (RadioGroup) viewParent.findViewById(R.id.radioGroupFontsShow);
            radioGroupFontsShow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonFontsShow0:
                            ApplicationStone.getInstance().setFontsShow(0);
                            break;
                        case R.id.radioButtonFontsShow1:
                            ApplicationStone.getInstance().setFontsShow(1);
                            break;
                    }
                }
            });
            // 显示字库设置 end

            // 屏幕常亮处理 start
            radioGroupKeepScreenOn = (RadioGroup) viewParent.findViewById(R.id.radioGroupKeepScreenOn);
            radioGroupKeepScreenOn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonKeepScreenOn0:
                            ApplicationStone.getInstance().setKeepScreenOn(0);
                            break;
                        case R.id.radioButtonKeepScreenOn1:
                            ApplicationStone.getInstance().setKeepScreenOn(1);
                            break;
                    }
                }
            });
            // 屏幕常亮处理 end

            loadSettingData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks, in each group, the child whose index equals the stored value; a stored open mode of
     * 1 checks the second child. A value past the last child makes getChildAt return null and
     * getId throw, and the catch then skips every group after it.
     */
    private void loadSettingData() {
        try {
            // 打开文件模式设置 start
            int openmode = AppSharedPreferences.getInstance().getOpenFileMode();
            radioGroupOpenMode.check(radioGroupOpenMode.getChildAt(openmode).getId());
            // 打开文件模式设置 end

            // 背景色设置 start
            int color = ApplicationStone.getInstance().getBackgroundColor();
            radioGroupBackgroundColor.check(radioGroupBackgroundColor.getChildAt(color).getId());
            // 背景色设置 end

            // 解冻option start
            int entity = ApplicationStone.getInstance().getMaxEntityNum();
            radioGroupMaxModel.check(radioGroupMaxModel.getChildAt(entity).getId());
            // 解冻option end

            // 放大镜位置设置 start
            int position = ApplicationStone.getInstance().getMagnifierPosition();
            // Stored 4, from the third position button, becomes index 2; values 0 and 1 map
            // directly.
            if (position > 1) {
                position = 2;
            }
            radioGroupZoomPosition.check(radioGroupZoomPosition.getChildAt(position).getId());
            // 放大镜位置设置 end

            // 放大镜大小设置 start
            int size = ApplicationStone.getInstance().getMagnifierSize();
            radioGroupZoomSize.check(radioGroupZoomSize.getChildAt(size).getId());
            // 放大镜大小设置 end

            // 打开版本设置 start
            int version = ApplicationStone.getInstance().getVersions();
            radioGroupDwgVersion.check(radioGroupDwgVersion.getChildAt(version).getId());
            // 打开版本设置 end

            // 单击选中图元设置 start
            int move = ApplicationStone.getInstance().getSingleMove();
            radioGroupSingleMove.check(radioGroupSingleMove.getChildAt(move).getId());
            // 单击选中图元设置 end

            // 显示字库设置 start
            int fonts = ApplicationStone.getInstance().getFontsShow();
            radioGroupFontsShow.check(radioGroupFontsShow.getChildAt(fonts).getId());
            // 显示字库设置 end

            // 屏幕常亮处理 start
            int keepScreenOn = ApplicationStone.getInstance().getKeepScreenOn();
            radioGroupKeepScreenOn.check(radioGroupKeepScreenOn.getChildAt(keepScreenOn).getId());
            // 屏幕常亮处理 end
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled login or disk add changes nothing
        // here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOGIN_PAGE:
                    try {
                        // Refreshes the button. If the login succeeded, it goes straight on to the
                        // cloud screen.
                        changeLoginStatus();
                        if (AppSharedPreferences.getInstance().getLoginStatus()) {
                            Intent intent = new Intent(mContext, NetworkDiskMyCloudActivity.class);
                            intent.putExtra("strNetworkDiskName", mContext.getString(R.string.networkdisk_mycloud));
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case NETDISK_ADD_NEW:
                    try {
                        // The list is redrawn first so the new disk shows when the user comes
                        // back. The returned type 0 or 1 then opens its screen with the returned
                        // name; other types only refresh.
                        getNetworkDiskListShow();
                        int networkDiskType = data.getExtras().getInt("NetworkDiskType");
                        String networkDiskName = data.getExtras().getString("NetworkDiskName");
                        switch (networkDiskType) {  //0dropbox
                            case 0:
                                Intent intent4True = new Intent(mContext, NetworkDiskDropboxActivity.class);
                                intent4True.putExtra("strNetworkDiskName", networkDiskName);
                                startActivity(intent4True);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                break;
                            case 1:
                                Intent intent4False = new Intent(mContext, NetworkDiskBaiduActivity.class);
                                intent4False.putExtra("strNetworkDiskName", networkDiskName);
                                startActivity(intent4False);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Redraws the disk rows from the cached string. Its entries are joined by "&&", and each
     * starts with a one-digit type followed by the name. "&&0Work&&1Docs" splits into "", "0Work"
     * and "1Docs"; the empty part is skipped and two rows follow.
     */
    private void getNetworkDiskListShow() {
        try {
            if (linearLayoutNetworkDiskList != null) {
                linearLayoutNetworkDiskList.removeAllViews();
                linearLayoutNetworkDiskList.setVisibility(View.VISIBLE);
                String NetworkDiskList = ApplicationStone.getInstance().getCacheNetworkDisk("NetworkDiskList");
                // An empty cache leaves the container visible with no rows. A value made only of
                // "&&" splits to an empty array and hides the container.
                if (!"".equals(NetworkDiskList)) {
                    String[] arrayNetdiskList = NetworkDiskList.split("&&");
                    if (arrayNetdiskList != null && arrayNetdiskList.length > 0) {
                        for (String str : arrayNetdiskList) {
                            if (!TextUtils.isEmpty(str)) {
                                // Slashes become underscores first, so the row tags and displayed
                                // names hold that form; showDialogDelete matches against it.
                                str = str.replace("/", "_");
                                // A first character that is not a digit throws
                                // NumberFormatException, which ends the loop; rows built before it
                                // remain. Types other than 0 and 1 get the type-0 label.
                                int intDiskType = Integer.parseInt(str.substring(0, 1));
                                final String strDiskName = str.substring(1);
                                String strTypeName;
                                switch (intDiskType) {
                                    case 0:
                                        strTypeName = mContext.getString(R.string.networkdisk_dropbox);
                                        break;
                                    case 1:
                                        strTypeName = mContext.getString(R.string.networkdisk_baidu);
                                        break;
                                    default:
                                        strTypeName = mContext.getString(R.string.networkdisk_dropbox);
                                        break;
                                }

                                //判断是否显示百度
                                if ("zh".equalsIgnoreCase(mLanguage) || 1 != intDiskType) {
                                    View viewNetworkDisk = View.inflate(mContext, R.layout.networkdisk_view, null);
                                    viewNetworkDisk.setTag(str);
                                    ((TextView) viewNetworkDisk.findViewById(R.id.textViewNetworkDiskName)).setText(strDiskName);
                                    ((TextView) viewNetworkDisk.findViewById(R.id.textViewNetworkDiskType)).setText(strTypeName);
                                    viewNetworkDisk.setOnClickListener(onNetworkDiskListShow);
                                    // A tap on the row opens the disk. A long press, or a tap on
                                    // the delete button, opens the delete dialog;
                                    // onNetworkDiskListShow tells the two apart by the button's
                                    // id.
                                    viewNetworkDisk.setOnLongClickListener(onNetworkDiskListDelete);
                                    viewNetworkDisk.findViewById(R.id.buttonDelete).setOnClickListener(onNetworkDiskListShow);
                                    viewNetworkDisk.findViewById(R.id.buttonDelete).setTag(str);
                                    linearLayoutNetworkDiskList.addView(viewNetworkDisk);
                                }
                            }
                        }
                    } else {
                        linearLayoutNetworkDiskList.setVisibility(View.GONE);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * On confirm, clears the stored login name, password, status, user id, name, icon and token,
     * then refreshes the button. The dialog is not cancelable, so only its two buttons close it.
     */
    private void showDialogLogout() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.account_logout));
            builder.setMessage(mContext.getString(R.string.account_logout_toast));
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    AppSharedPreferences.getInstance().setLoginName("");
                    AppSharedPreferences.getInstance().setLoginPwd("");
                    AppSharedPreferences.getInstance().setLoginStatus(false);
                    AppSharedPreferences.getInstance().setUserId("");
                    AppSharedPreferences.getInstance().setUserName("");
                    AppSharedPreferences.getInstance().setUserIcon("");
                    AppSharedPreferences.getInstance().setUserToken("");//删除用户信息
                    changeLoginStatus();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes from the cached string every entry matching the given tag, saves it, redraws the
     * list and clears stored data for the removed entry.
     */
    private void showDialogDelete(final String strNetworkDiskName) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(getResources().getString(R.string.delete));
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String mNetworkDiskList = ApplicationStone.getInstance().getCacheNetworkDisk("NetworkDiskList");
                    if (!"".equals(mNetworkDiskList)) {
                        // Each stored entry, with slashes turned to underscores and case ignored,
                        // is compared to the tag. Matches are dropped and remembered; the rest are
                        // joined again, each with a leading "&&". Stored "&&0a/b&&1Docs" with tag
                        // "0a_b" gives "&&1Docs" and strStoredEntry "0a/b". If several entries
                        // match, all are dropped and the last is remembered.
                        String[] aa = mNetworkDiskList.split("&&");
                        mNetworkDiskList = "";
                        String strStoredEntry = strNetworkDiskName;
                        if (aa != null && aa.length > 0) {
                            for (String s : aa) {
                                if (!TextUtils.isEmpty(s) && strNetworkDiskName.equalsIgnoreCase(s.replace("/", "_"))) {
                                    strStoredEntry = s;
                                } else if (!TextUtils.isEmpty(s)) {
                                    mNetworkDiskList += "&&" + s;
                                }
                            }
                        }
                        // Saved before the redraw, because getNetworkDiskListShow reads the cache
                        // rather than this local string.
                        ApplicationStone.getInstance().setCacheNetworkDisk("NetworkDiskList", mNetworkDiskList);
                        getNetworkDiskListShow();
                        // The first character of the stored entry picks the type, and the remainder is the
                        // name handed to the matching clear call. Other types only leave the list.
                        if (strStoredEntry.startsWith("0")) {
                            ApplicationStone.getInstance().clearDropbox(strStoredEntry.substring(1));
                        } else if (strStoredEntry.startsWith("1")) {
                            ApplicationStone.getInstance().clearBaidu(strStoredEntry.substring(1));
                        }
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the header to the support title and shows only the support view. The login button
     * goes INVISIBLE whatever the language.
     */
    private void showSupportPage() {
        try {
            imageViewLogo.setVisibility(View.GONE);
            buttonLogin.setVisibility(View.INVISIBLE);
            textViewHomeTitle.setVisibility(View.VISIBLE);
            textViewHomeTitle.setText(getString(R.string.home_support));
            viewHomeShow.setVisibility(View.GONE);
            viewSupportShow.setVisibility(View.VISIBLE);
            viewSettingShow.setVisibility(View.GONE);

            //中文系统语言下，延迟后滚动到页面顶部
            if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ScrollView aa = (ScrollView) findViewById(R.id.scrollViewMain);
                        aa.scrollTo(0, 0);
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the settings view under the settings title, hiding the logo and the login button.
     */
    private void showSettingPage() {
        try {
            imageViewLogo.setVisibility(View.GONE);
            buttonLogin.setVisibility(View.INVISIBLE);
            textViewHomeTitle.setVisibility(View.VISIBLE);
            textViewHomeTitle.setText(getString(R.string.home_setting));
            viewHomeShow.setVisibility(View.GONE);
            viewSupportShow.setVisibility(View.GONE);
            viewSettingShow.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the url to whichever app handles ACTION_VIEW. If none does, startActivity throws, and
     * the catch only prints the error.
     */
    private void showSystemWebView(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every support item as seen and saves the list under the language. It needs the flag
     * set and at least one item.
     */
    private void clearSupportDataNew(boolean isRefreshUI) {
        try {
            if (boolEnterSupport && listActivityDataSupport != null && listActivityDataSupport.size() >= 1) {
                for (ModelActivityData data : listActivityDataSupport) {
                    data.setActivityNewStatus(1);
                }
                ApplicationStone.getInstance().setActivityDataSupport(language, listActivityDataSupport);
                // With false, used on entering support, the items are saved as seen but the
                // markers stay on screen. The next switch to home or settings passes true, which
                // clears the flag, hides the tab indicator and redraws without markers.
                if (isRefreshUI) {
                    boolEnterSupport = false;
                    imageViewIndicatorSupport.setVisibility(View.INVISIBLE);
                    loadActivityDataSupport();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener onActivityDataHomeClick = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View view) {
            try {
                // The tag is the index set in loadActivityDataSupport or loadActivityDataHome; it
                // is read against the current list, which a refresh may have replaced.
                String itemPosition = view.getTag().toString();
                int index = Integer.parseInt(itemPosition);
                if (listActivityDataHome != null && listActivityDataHome.size() > 0) {
                    String strLink = listActivityDataHome.get(index).getColumn_link();
                    String strID = listActivityDataHome.get(index).getId();
                    // Only flag-1 items open links, and only when showNetworkState returns true
                    // and the link is not empty. The click is counted just before the link opens.
                    if (1 == listActivityDataHome.get(index).getColumn_flag()) {
                        if (showNetworkState() && !TextUtils.isEmpty(strLink)) {
                            countActivityClick(strID);
                            showSystemWebView(strLink);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener onActivityDataSupportClick = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View view) {
            try {
                String itemPosition = view.getTag().toString();
                int index = Integer.parseInt(itemPosition);
                if (listActivityDataSupport != null && listActivityDataSupport.size() > 0) {
                    String strLink = listActivityDataSupport.get(index).getColumn_link();
                    String strID = listActivityDataSupport.get(index).getId();
                    if (1 == listActivityDataSupport.get(index).getColumn_flag()) {
                        // Same gate as the home handler: flag 1, network check and a link that is
                        // not empty.
                        if (showNetworkState() && !TextUtils.isEmpty(strLink)) {
                            countActivityClick(strID);
                            showSystemWebView(strLink);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener onNetworkDiskListShow = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View view) {
            try {
                String ss = view.getTag().toString();
                // The row and its delete button carry the same tag; the view id tells them apart.
                if (view.getId() == R.id.buttonDelete) {
                    showDialogDelete(ss);
                } else {
                    // The first character is the type and the rest is the name in underscore form.
                    // Types other than 0 and 1 open nothing.
                    int intDiskType = Integer.parseInt(ss.substring(0, 1));
                    String strDiskName = ss.substring(1);
                    switch (intDiskType) { //0dropbox
                        case 0:
                            Intent intent0 = new Intent(mContext, NetworkDiskDropboxActivity.class);
                            intent0.putExtra("strNetworkDiskName", strDiskName);
                            startActivity(intent0);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            break;
                        case 1:
                            Intent intent1 = new Intent(mContext, NetworkDiskBaiduActivity.class);
                            intent1.putExtra("strNetworkDiskName", strDiskName);
                            startActivity(intent1);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            break;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnLongClickListener onNetworkDiskListDelete = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // A long press on a row leads to the same delete dialog as the delete button;
            // returning true consumes the press.
            String ss = view.getTag().toString();
            showDialogDelete(ss);
            return true;
        }
    };

    private View.OnClickListener MainToolBarClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Each branch sets header and page visibility itself, because the three views are
                // plain containers toggled in code rather than a pager.
                switch (view.getId()) {
                    case R.id.radioButtonHomePage:
                        imageViewLogo.setVisibility(View.VISIBLE);
                        // Restores the logo and the language rule for the login button, hides the
                        // title, then saves support items as seen with a redraw and counts home
                        // shows.
                        if (!"zh".equalsIgnoreCase(language)) {
                            buttonLogin.setVisibility(View.INVISIBLE);
                        } else {
                            buttonLogin.setVisibility(View.VISIBLE);
                        }
                        textViewHomeTitle.setVisibility(View.GONE);
                        textViewHomeTitle.setText(getString(R.string.home_drawing));
                        viewHomeShow.setVisibility(View.VISIBLE);
                        viewSupportShow.setVisibility(View.GONE);
                        viewSettingShow.setVisibility(View.GONE);
                        clearSupportDataNew(true);
                        countActivityHomeShow();
                        break;
                    case R.id.radioButtonSupportPage:
                        // The flag is set before clearSupportDataNew(false) so that call runs;
                        // markers stay until the user leaves the tab.
                        boolEnterSupport = true;
                        JNIMethodCall.DataAnalysis("CLICK_TAB_SUPPORT", 0, 1);
                        showSupportPage();
                        countActivitySupportShow();
                        clearSupportDataNew(false);
                        break;
                    case R.id.radioButtonSettingPage:
                        // Leaving support for settings marks items seen and redraws before the
                        // page changes.
                        clearSupportDataNew(true);
                        JNIMethodCall.DataAnalysis("CLICK_TAB_SETTING", 0, 1);
                        showSettingPage();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    boolean isAutoClose = true;
    private View.OnClickListener HomePageClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each home tile opens its screen with the same slide-in animation. No try block here,
            // so an exception from startActivity is not caught.
            switch (view.getId()) {
                case R.id.linearLayoutLocalFiles:
                    Intent i1 = new Intent(mContext, LocalFilesActivity.class);
                    startActivity(i1);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                case R.id.linearLayoutSampleFiles:
                    Intent i2 = new Intent(mContext, ExampleFilesActivity.class);
                    startActivity(i2);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                case R.id.linearLayoutRecentFiles:
                    Intent i3 = new Intent(mContext, RecentFilesActivity.class);
                    startActivity(i3);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                case R.id.linearLayoutFontsManager:
                    Intent i4 = new Intent(mContext, FontsActivity.class);
                    startActivity(i4);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                case R.id.linearLayoutMyCloud:

                    // The cloud screen opens when the user is logged in or a network is available;
                    // only the case with neither shows the toast.
                    if (!AppSharedPreferences.getInstance().getLoginStatus() && !NetworkUtils.isNetworkAvailable(mContext)) {
                        ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_network));
                    } else {
                        Intent intent5 = new Intent(mContext, NetworkDiskMyCloudActivity.class);
                        intent5.putExtra("strNetworkDiskName", mContext.getString(R.string.networkdisk_mycloud));
                        startActivity(intent5);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                    break;
                case R.id.linearLayoutNetworkDisk:
                    Intent intent4 = new Intent(mContext, NetworkDiskActivity.class);
                    // Opened for a result, so onActivityResult can redraw the list and open the
                    // disk just added.
                    startActivityForResult(intent4, NETDISK_ADD_NEW);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
            }
        }
    };

    private View.OnClickListener SupportPageClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.linearLayoutSendEmail:
                        // For "zh" a help screen opens on a fixed page. Otherwise a mailto chooser
                        // opens with a subject built from the app name and a preset body.
                        if ("zh".equalsIgnoreCase(language)) {
                            Intent intent = new Intent(mContext, HelpActivity.class);
                            intent.putExtra("htmlpath", "http://wap.cadvendor.example/fw/");
                            startActivity(intent);
                        } else {
                            Uri uri = Uri.parse("mailto:" + getResources().getString(R.string.brivato_supportemail));
                            Intent intentEmail = new Intent(Intent.ACTION_SENDTO, uri);
                            intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Send from " + getResources().getString(R.string.app_name) + "(Android)");
                            intentEmail.putExtra(Intent.EXTRA_TEXT, "Feedback");
                            startActivity(Intent.createChooser(intentEmail, ""));
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                        break;
                    case R.id.linearLayoutVersionUpdate:
                        // Passes false, where startup passes true; the manager decides what the
                        // flag changes.
                        mUpdateManager.getUpdateInfo(false);
                        break;
                    case R.id.linearLayoutHelperShow:
                        Intent intent = new Intent(mContext, HelpActivity.class);
                        intent.putExtra("htmlpath", getResources().getString(R.string.helphtml));
                        startActivity(intent);
                        break;
                    case R.id.linearLayoutShareApp:
                        String shareText = mContext.getResources().getString(R.string.share_app_explain);
                        String strChooseTitle = mContext.getResources().getString(R.string.share_app);
                        // Shares a preset text through a chooser titled by share_app.
                        new CloudDrawingShareAPI(mContext).shareToPublicString(StartActivity.this, shareText, strChooseTitle);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Grid adapter of square ImageViews, each showing the BitmapDrawable stored under key "icon"
     * in its map.
     */
    public class ImageAdapter extends BaseAdapter {
        /**
         * Side length in pixels, fixed once in the constructor and used for every newly made view.
         */
        private int intItemSize = 0;
        private List<Map<String, Object>> list;

        public ImageAdapter(List<Map<String, Object>> listData, Context context, int w, int h) {
            list = listData;

            // A sixth of the width minus 10, capped by half the height minus 10. With w 720 and h
            // 200, 110 exceeds 90, so the side is 90; with h 400, the cap is 190 and 110 stays.
            intItemSize = w / 6 - 10;
            int height = h / 2 - 10;
            if (intItemSize > height) {
                intItemSize = height;
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageViewAdvertisment;
            try {
                // Size and scale type are set only on newly made views; recycled ones keep what
                // they got when made. A side of 0 or less sets no layout params.
                if (convertView == null) {
                    imageViewAdvertisment = new ImageView(mContext);
                    if (intItemSize > 0) {
                        imageViewAdvertisment.setLayoutParams(new AbsListView.LayoutParams(intItemSize, intItemSize));
                        imageViewAdvertisment.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                } else {
                    imageViewAdvertisment = (ImageView) convertView;
                }
                // The map's "icon" value must be a BitmapDrawable, or the cast throws and the
                // catch returns convertView.
                imageViewAdvertisment.setImageDrawable((BitmapDrawable) list.get(position).get("icon"));
                return imageViewAdvertisment;
            } catch (Exception e) {
                e.printStackTrace();
                return convertView;
            }
        }
    }

    // 获取登录网址和交易网址
    public void getLookupURL(Context context) {
        // Fetches two page addresses and stores them under "Login_Page_URL" and "Trade_Page_URL"
        // for other screens to read.
        BaseAPI.getLookupURL(context, new xUtilsCallBackCommon<String>() {
            public void onSuccess(String result) {
                MyCloudResponse myRes = (MyCloudResponse) JSON.parseObject(result, MyCloudResponse.class);
                // Code "0" marks success; rs holds a JSON object parsed into the lookup model.
                // Other codes store nothing.
                if (myRes.getCode().equalsIgnoreCase("0")) {
                    MyCloudLookup myCloudLookup = JSON.parseObject(myRes.getRs(), MyCloudLookup.class);
                    if (myCloudLookup != null) {
                        AppSharedPreferences.getInstance().setStringValue("Login_Page_URL", myCloudLookup.getUser_login());
                        AppSharedPreferences.getInstance().setStringValue("Trade_Page_URL", myCloudLookup.getTrade_url());
                    }
                }
            }

            public void onError(Throwable arg0, boolean arg1) {
                debugTool.e("getLookupURL", arg0.getMessage());
            }
        });
    }

    // 拿到cb版的customerID和customerToken
    public void getCustomerInfo(Context context) {
        // Fetches the customer record and stores its id and token for later requests.
        BaseAPI.getCustomerInfo(context, new xUtilsCallBackCommon<String>() {
            public void onSuccess(String result) {
                MyCloudResponse myRes = (MyCloudResponse) JSON.parseObject(result, MyCloudResponse.class);
                if (myRes.getCode().equalsIgnoreCase("0")) {
                    MyCloudCustomer myCloudCustomer = JSON.parseObject(myRes.getRs(), MyCloudCustomer.class);
                    if (myCloudCustomer != null) {
                        AppSharedPreferences.getInstance().setCustomerId(myCloudCustomer.getId());
                        // The token is stored with "@" and the id appended: token abc and id 42
                        // give "abc@42".
                        AppSharedPreferences.getInstance().setCustomerToken(myCloudCustomer.getToken() + "@" + myCloudCustomer.getId());
                    }
                }
            }

            public void onError(Throwable arg0, boolean arg1) {
                debugTool.e("getCustomerInfo", arg0.getMessage());
            }
        });
    }

    // 获取首页的数据-activity
    public void getActivityDataHome(Context context, String language) {
        // Category "1" fetches home items; getActivityDataSupport uses "2" for the support page.
        BaseAPI.getSupportData(context, language, "1", new xUtilsCallBackCommon<String>() {
            public void onSuccess(String result) {
                // 默认为空
                listActivityDataHome = null;

                // 转实体类
                try {
                    if (!TextUtils.isEmpty(result)) {
                        listActivityDataHome = JSON.parseArray(result, ModelActivityData.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    debugTool.e("getActivityDataHome", "Data parsing errors");
                }
                // An empty list is passed on instead of null, so the stored copy is updated to no
                // items.
                if (listActivityDataHome == null) {
                    listActivityDataHome = new ArrayList<ModelActivityData>();
                }
                // The parsed list goes to ApplicationStone for the language. The list drawn is
                // whatever it returns afterwards, so rows come from its stored copy rather than
                // straight from the response.
                ApplicationStone.getInstance().checkActivityDataStatusHome(language, listActivityDataHome);

                //重新刷新
                listActivityDataHome = ApplicationStone.getInstance().getActivityDataHome(language);
                loadActivityDataHome();
            }

            public void onError(Throwable arg0, boolean arg1) {
                debugTool.e("getActivityDataHome", arg0.getMessage());
            }
        });
    }

    // 获取支持的数据-activity
    public void getActivityDataSupport(Context context, String language) {
        // Same flow as the home fetch with category "2". The stored copy read back carries the
        // new-item status that loadActivityDataSupport shows as markers.
        BaseAPI.getSupportData(context, language, "2", new xUtilsCallBackCommon<String>() {
            public void onSuccess(String result) {
                // 默认为空
                listActivityDataSupport = null;

                // 转实体类
                try {
                    if (!TextUtils.isEmpty(result)) {
                        listActivityDataSupport = JSON.parseArray(result, ModelActivityData.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    debugTool.e("getActivityDataSupport", "Data parsing errors");
                }
                if (listActivityDataSupport == null) {
                    listActivityDataSupport = new ArrayList<ModelActivityData>();
                }
                // ApplicationStone receives the parsed list, and the rows come from what it
                // returns for the language afterwards.
                ApplicationStone.getInstance().checkActivityDataStatusSupport(language, listActivityDataSupport);

                //重新刷新
                listActivityDataSupport = ApplicationStone.getInstance().getActivityDataSupport(language);
                loadActivityDataSupport();
            }

            public void onError(Throwable arg0, boolean arg1) {
                debugTool.e("getActivityDataSupport", arg0.getMessage());
            }
        });
    }
}
