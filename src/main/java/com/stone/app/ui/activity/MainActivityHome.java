package com.stone.app.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.window.embedding.SplitInfo;

import com.android.billingclient.api.ProductDetails;
import com.anythink.nativead.api.NativeAd;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.special.ResideMenu6.x.DragLayout;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.chat.LTManager;
import com.stone.app.model.AppParamsFav;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.NewOrder;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab2;
import com.stone.app.ui.fragment.FragmentTabChat;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.PopupWindowsFileAdd;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.tools.GCClipboardManagerUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.stone.util.BazaarSubscriptionManager;
import com.stone.util.GoogleSubscriptionManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.willy.ratingbar.ScaleRatingBar;

import ir.cafebazaar.poolakey.entity.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import np.dcc.protect.EntryPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面/首页
 */
public class MainActivityHome extends BaseActivity implements View.OnClickListener, ConversationManagerKit.MessageUnreadWatcher {
	//注册本类受保护的本地方法实现
	static {
		// The code protector's entry point is still called once when the class loads; no method of
		// this class is native any more.
		EntryPoint.stub(20);
	}

	Context mContext;
	public boolean boolFirstHasStoragePermission = false;
	DragLayout dragLayoutMenus;
    private RCView_ImageView roundImageViewUserHead;
    private TextView textViewUserNickName;
	private TextView textViewUserStorage;
	private ImageView imageViewEmail_Check;
	private View viewUserInfoShow;//用户信息显示、点击区域
	private View viewUpgradeVIP;//升级VIP
	private ProgressBar progressBarStorage;
	int mNewsCount = 0;
	public void changeAllDialog_Main(boolean noVisibleline) {
		// The home's own framed dialogs drop their border line when asked (noVisibleline), as the
		// promotion and exit-ad dialogs do.
		for (MikyouCommonDialog dialog : new MikyouCommonDialog[]{m_MikyouCommonDialog_Public_Current, mPromoteCommonDialog, mPromoteTipsCommonDialog, m_ADMikyouCommonDialog}) {
			if (dialog != null && noVisibleline) {
				dialog.setStokeWidth(0f);
			}
		}
	}

	public String m_strSkipFolderID_Local = "";
	public String m_strSkipFolderID_Cloud = "";
	public String m_strSkipFileID_Cloud = "";
	TextView textViewUserLogin;
	public boolean boolLeftMenusOpenStatus = false;

	public void setMainFooterViewVisibility(boolean boolVisible) {
		// Edit modes of the list fragments hide the bottom bar while they run.
		findViewById(R.id.main_footer_view).setVisibility(boolVisible ? View.VISIBLE : View.GONE);
	}

	public void setMainHeaderViewVisibility(boolean boolVisible) {
		findViewById(R.id.main_header_view).setVisibility(boolVisible ? View.VISIBLE : View.GONE);
	}

	public void setDragDistanceValue(int value) {
		// FragmentTab0 widens the drag area to the whole screen on its first page and narrows it
		// to the left edge (50) on the others, so the pager keeps its swipes.
		GCLogUtils.d("MainActivityHome setDragDistanceValue=" + value);
		dragLayoutMenus.setDragDistance(value);
	}

	RadioGroup radioGroupBottomBar;         //底部导航栏
	public int intRadioGroupBottomBarCurrentIndex;//当前选择的
	int intRadioGroupBottomBarSelected;     //RadioGroup1选中的值（RadioButton的ＩＤ）
	int intRadioGroupTopBarSelected;

	/**
	 * Both store managers are created with the activity, whichever store channel the app is
	 * running under.
	 */
	public GoogleSubscriptionManager mGoogleSubscriptionManager = new GoogleSubscriptionManager();
	public BazaarSubscriptionManager mBazaarSubscriptionManager = new BazaarSubscriptionManager();
	NewOrder m_orderInfo;

	private FrameLayout mChatFrameLayout;
	TextView mChatMessageCountTextView;
	TextView mChatNewFriendCountTextView;
	boolean isShowPromoteDialog = true;//启动App,是否显示增值营销服务
	String intOrderPaymentType = "-1";
	String mGoodsCode = "";
	/**
	 * Both ad holders start null. CancelExitClickListener resets mTpCustomNativeAd to null before
	 * it loads the exit ads again.
	 */
	TPCustomNativeAd mTpCustomNativeAd = null;
	NativeAd mTopNativeAd = null;
	/**
	 * Only ExitAppClickListener sets this, and it does so just before the app exits.
	 */
	boolean mIsExit = false;
	private boolean isLoadFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstance = this;
		mContext = this;
		oldConfig = new Configuration(getResources().getConfiguration());
		// The layout has to be set before initDragLayout and initView, because both look up views
		// from it. loadDragLayoutData needs the fields that initView fills.
		setContentLayout(R.layout.activity_main_qq6);
		hideBaseHeader();
		initDragLayout();
		initView();
		initChat();
		loadDragLayoutData();

		// Intent extras: the folder to open (SkipFolderRunnable), the tab to show or the left menu
		// (OpenTabRunnable), and the menu after a purchase in the guide.
		handlerMainActivity.post(new SkipFolderRunnable(this));
		handlerMainActivity.post(new OpenTabRunnable(this));
		if (getIntent().getBooleanExtra("isNeedOpenLeftMenu", false)) {
			handlerMainActivity.postDelayed(new OpenLeftMenusRunnable(this), 500);
		}

		// Message 444 (messages and login state) runs after 1 s, the storage permission flow
		// (333) after 2 s, the local DWG scan (777) after 3 s and the VIP expiry tips (999) after 5 s.
		handlerMainActivity.sendEmptyMessageDelayed(444, 1000);
		handlerMainActivity.sendEmptyMessageDelayed(333, 2000);
		handlerMainActivity.sendEmptyMessageDelayed(777, 3000);
		handlerMainActivity.sendEmptyMessageDelayed(999, 5000);

		// The update check waits for the server list (event 3355455), whose links it asks.
		startTaskAuthServerList("");
		startTaskAppFunctionPoint();
		startTaskUserPermission();
		loadExitAppAds();
		querySku();
		autoLogin();
		showNotificationPermission();
		if (checkUserLogin()) {
			getGooglePlaySubscriptionState();
			getOrderPaymentLast(mContext);
		}
	}

	Handler handlerFragmentTab0;
	public void setHandlerTab0(Handler handlerTab0) {
		// Each tab fragment registers its handler here. sendMessageEdit and sendMessageTab send
		// only to the handler of the current bottom tab.
		handlerFragmentTab0 = handlerTab0;
	}

	private Handler handlerFragmentTab1;
	public void setHandlerTab1(Handler handlerTab1) {
		handlerFragmentTab1 = handlerTab1;
	}

	private Handler handlerFragmentTab2;
	public void setHandlerTab2(Handler handlerTab2) {
		handlerFragmentTab2 = handlerTab2;
	}

	private Handler handlerFragmentTabChat;
	public void setHandlerTab3(Handler handlerTabChat) {
		handlerFragmentTabChat = handlerTabChat;
	}

	private FragmentTransaction mFragmentTransaction;
	private FragmentManager mFragmentManager;
	private void initView() {
		// left menus
		findViewById(R.id.viewUserInfoClick).setOnClickListener(this);
		viewUserInfoShow = findViewById(R.id.viewUserInfoShow);
		roundImageViewUserHead = (RCView_ImageView) findViewById(R.id.roundImageViewUserHead);
		roundImageViewUserHead.setOnClickListener(this);
		textViewUserNickName = (TextView) findViewById(R.id.textViewUserNickName);
		textViewUserStorage = (TextView) findViewById(R.id.textViewUserStorage);
		progressBarStorage = (ProgressBar) findViewById(R.id.progressBarStorage);
		imageViewEmail_Check = (ImageView) findViewById(R.id.imageViewEmail_Check);
		textViewUserLogin = (TextView) findViewById(R.id.textViewUserLogin);
		textViewUserLogin.setOnClickListener(this);
		findViewById(R.id.viewMessage).setOnClickListener(this);
		textViewMessageCount = (TextView) findViewById(R.id.textViewMessageCount);
		viewUpgradeVIP = findViewById(R.id.viewUpgradeVIP);
		viewUpgradeVIP.setOnClickListener(this);
		findViewById(R.id.buttonUpgradeVIP2).setOnClickListener(this);
		textViewAD_Show = (TextView) findViewById(R.id.textViewAD_Show);
		textViewAD_Show.setOnClickListener(this);

		findViewById(R.id.buttonMenusHelp).setOnClickListener(this);
		findViewById(R.id.buttonMenusCAD_Skills).setOnClickListener(this);
		findViewById(R.id.buttonMenusSocial).setOnClickListener(this);
		findViewById(R.id.buttonMenusFeedBack).setOnClickListener(this);
		findViewById(R.id.buttonMenusAbout).setOnClickListener(this);
		findViewById(R.id.buttonMenusPraise).setOnClickListener(this);
		findViewById(R.id.buttonMenusShare).setOnClickListener(this);
		// The QR-code entry keeps its click listener but is hidden from the menu.
		findViewById(R.id.buttonMenusQRCode).setOnClickListener(this);
		findViewById(R.id.buttonMenusQRCode).setVisibility(View.GONE);
		findViewById(R.id.viewMenusSetting).setOnClickListener(this);
		findViewById(R.id.viewMenusQQ).setOnClickListener(this);
		// The invite and contribution entries are filled by the activity settings; hidden until then.
		findViewById(R.id.viewInviteFriends).setVisibility(View.GONE);
		findViewById(R.id.viewActivityContribution).setVisibility(View.GONE);

		// Non-Chinese locales show the social-media entry. Chinese locales show the
		// customer-service entry in its place.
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
		findViewById(R.id.viewMiddleNew).setOnClickListener(this);
		mChatFrameLayout = (FrameLayout) findViewById(R.id.chat_msgCount_layout);
		mChatMessageCountTextView = (TextView) findViewById(R.id.chat_msgCount_textView);
		mChatNewFriendCountTextView = (TextView) findViewById(R.id.chat_new_friend_request_count_textView);
		radioGroupBottomBar = (RadioGroup) findViewById(R.id.radioGroupBottomBar);
		radioGroupBottomBar.setOnCheckedChangeListener(new BottomBarCheckedListener(this));
		// Calling changeUI directly selects the first tab at startup without waiting for a check
		// event.
		intRadioGroupBottomBarSelected = R.id.radioButton0;
		((RadioButton) radioGroupBottomBar.findViewById(R.id.radioButton0)).setChecked(true);
		changeUI(intRadioGroupBottomBarSelected);

		// 显示消息数量红点
		refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
	}

	private RadioGroup radioGroupTopBar;
	private void initTopBar() {
		// The tabs draw their own headers; the shared top bar stays hidden.
		setMainHeaderViewVisibility(false);
		imageViewTopMyCenter = (ImageView) findViewById(R.id.imageViewTopMyCenter);
		imageViewTopMyCenter.setOnClickListener(new OpenMenusClickListener(this));
		findViewById(R.id.buttonTopMyManage).setOnClickListener(new EditClickListener(this));
		radioGroupTopBar = (RadioGroup) findViewById(R.id.radioGroupTopBar);
		radioGroupTopBar.setOnCheckedChangeListener(new TopBarCheckedListener(this));
		intRadioGroupTopBarSelected = R.id.radioButton0;
	}

	private void initDragLayout() {
		// Looked up again on each call, because onConfigurationChanged calls this a second time to
		// rebind the listener.
		dragLayoutMenus = (DragLayout) findViewById(R.id.dragLayoutMenus);
		dragLayoutMenus.setDragListener(new DragLayoutListener(this));
	}

	//初始化是否登录状态
	final void loadLoginStatus() {
		try {
			if (checkUserLogin()) {
				NewUserInfoAllModel userInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
				viewUserInfoShow.setVisibility(View.VISIBLE);
				textViewUserLogin.setVisibility(View.GONE);
				textViewUserNickName.setText(AppSharedPreferences.getInstance().getUserNickName());
				if (userInfoAll != null && userInfoAll.getStorage() != null) {
					NewUserInfoAllModel.UserStorage storage = userInfoAll.getStorage();
					long used = (long) storage.getUsed();
					long total = (long) storage.getTotal();
					textViewUserStorage.setText(GCFileUtils.formatFileSize(used) + "/" + GCFileUtils.formatFileSize(total));
					progressBarStorage.setMax(100);
					progressBarStorage.setProgress(total > 0 ? (int) (used * 100 / total) : 0);
				}
				if (userInfoAll != null && userInfoAll.getUserInfo() != null) {
					imageViewEmail_Check.setVisibility(userInfoAll.getUserInfo().getIsActivate() == 1 ? View.GONE : View.VISIBLE);
				}
			} else {
				viewUserInfoShow.setVisibility(View.GONE);
				textViewUserLogin.setVisibility(View.VISIBLE);
				textViewUserNickName.setText("");
				textViewUserStorage.setText("");
				progressBarStorage.setProgress(0);
				imageViewEmail_Check.setVisibility(View.GONE);
			}
			// Paid VIP users see no upgrade entry.
			viewUpgradeVIP.setVisibility(checkUserVIP_Pay() ? View.GONE : View.VISIBLE);
			refreshUserHead();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The handler is bound to the main looper, so its cases can touch views whatever thread posts
	 * the message. The message codes are also sent from outside this handler
	 * (BottomBarCheckedListener sends 333), so any change to a code must also change its senders.
	 */
	public final Handler handlerMainActivity = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 999 shows the VIP expiry tips.
				case 999: {
					showUserVIP_ExpireTips(mContext);
				}
				break;
				case 888:
					receiveShareCode();
					break;
				case 777: {
					getLocalFileDWG_Background();
				}
				break;

				// 555 refreshes the message count first and then opens the left menu.
				case 555: {
					getAppMessage(mContext);
					dragLayoutMenus.open();
				}
				break;
				// 444 reposts itself after 15 * 60 * 1000 = 900000 ms (15 minutes), so the refresh
				// keeps repeating. Sending another 444 while one is pending starts a second,
				// parallel chain.
				case 444: {
					//显示消息累计数
					getAppMessage(mContext);
					loadLoginStatus();
					handlerMainActivity.sendEmptyMessageDelayed(444, 15 * 60 * 1000);
				}
				break;

				// 333 runs the storage permission flow. The store channel only needs the regular
				// storage permission.
				case 333:
					if (GCDeviceUtils.isAppUmengChannel_GooglePlay(MainActivityHome.this)) {
						//Google商店，优先进行文件读写权限授权获取
						if (!GCPermissionUtils.hasPermissionStorage(mContext)) {
							// When a refusal is already recorded, requestPermissionsForApp asks
							// through refusePermissions. Otherwise the explanation dialog is shown first.
							if (GCPermissionUtils.hasPermissionStorage(mContext) || AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE))
								requestPermissionsForApp();
							else
								beforePermissionsShow();
						}
					} else {
						// On Android 11 and above, all-files access is checked first. If it is
						// missing, that request is made and the method returns, so the regular
						// storage check waits for a later 333.
						if (GCDeviceUtils.isAndroid11_Above()) {
							if (!GCPermissionUtils.hasPermissionStorage_All(mContext)) {
								requestPermissionsForApp_Storage_All(MainActivityHome.this);
								return;
							}
						}
						if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
							if (GCPermissionUtils.hasPermissionStorage_Android11(mContext) || AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE))
								requestPermissionsForApp_Storage(MainActivityHome.this);
							else
								beforePermissionsShow_Storage(MainActivityHome.this);
						}
					}
					break;

				// If obj is not a List, the cast throws and the exception is caught.
				// showMessageNewCount is then skipped for that message.
				case 100: {
					try {
						List<?> conversationList = new ArrayList<>();
						if (msg.obj != null)
							conversationList = (List<?>) msg.obj;
						showMessageNewCount();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			}
		}
	};
	public void startRefreshAd(String appScenePopName, int sourceIndex) {
		// The list fragments ask for their banner ("1") and flow ("9") ads again; sourceIndex is
		// the home list (1 recent, 2 favourites, 3 all drawings).
		startTaskAppAdList(appScenePopName, sourceIndex);
	}
	public void beforePermissionsShow() {
		// Explains the storage permission before the system asks. Declining is stored as a refusal.
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", getString(R.string.account_user_permission_storage_content), getString(R.string.ok), getString(R.string.cancel), false);
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new PermissionRequestDialogListener(this));
		m_MikyouCommonDialog_Public_Current.showDialog();
	}
	public void requestPermissionsForApp() {
		// After a refusal, refusePermissions asks first (grant asks the system again, or opens the app's settings).
		if (AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			refusePermissions(false);
			return;
		}
		GCPermissionUtils.requestPermission(this, new StoragePermissionCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private void autoRecentOpenFiles() {
		// The last drawing opened (the head of the recent list) opens again when it still exists.
		List<FileModel> recent = ApplicationStone.getInstance().getRecentOpenFile();
		if (recent != null && !recent.isEmpty() && new java.io.File(recent.get(0).getFilePath()).exists()) {
			GCFileUtils.openFileByApp(mContext, "local", recent.get(0).getFilePath(), false);
		}
	}
	public String favarateFolder = "";
	private void getLocalFileDWG_Background() {
		// The scan runs off the main thread; LocalDwgScanRunnable checks the permission itself.
		AppThreadManager.getInstance().start(new LocalDwgScanRunnable(this));
	}

	private void refreshMessageCount(int messageCount) {
		// Zero or a negative count hides the badge. INVISIBLE keeps its layout space, so the menu
		// row does not shift.
		if (messageCount > 0) {
			textViewMessageCount.setText("" + messageCount);
			textViewMessageCount.setVisibility(View.VISIBLE);
		} else {
			textViewMessageCount.setText("" + 0);
			textViewMessageCount.setVisibility(View.INVISIBLE);
		}
	}
	private TextView textViewMessageCount;
    private void loadDragLayoutData() {
		// The drawer shows the user and the invite entry; the contribution entry stays hidden.
		loadLoginStatus();
		showMenuInviteFriendsAds();
	}
	private ImageView imageViewTopMyCenter;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.roundImageViewUserHead || id == R.id.viewUserInfoClick) {
			if (checkUserLogin()) {
				setUmengDataAnalysis("MAIN_MENU_ACCOUNT");
				// Request code 1: onActivityResult refreshes the login display whatever the result.
				startActivityForResult(new Intent(mContext, AccountUserInfoActivity.class), 1);
			} else {
				setUmengDataAnalysis("MAIN_MENU_LOGIN");
				gotoLoginPage();
			}
		} else if (id == R.id.textViewUserLogin) {
			gotoLoginPage();
		} else if (id == R.id.viewMiddleNew) {
			createNewFile(mContext, v);
		} else if (id == R.id.viewMessage) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE");
			startActivity(new Intent(mContext, AppMessageActivity.class));
		} else if (id == R.id.viewUpgradeVIP || id == R.id.buttonUpgradeVIP2 || id == R.id.textViewAD_Show) {
			setUmengDataAnalysis("MAIN_MENU_UPGRADE");
			if (checkUserLogin()) {
				Intent intentShowProduct = new Intent(mContext, AccountProductPayShowActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP stops a second product page from stacking on an open one.
				intentShowProduct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intentShowProduct, 170);
			} else {
				AppSharedPreferences.getInstance().setSkipToPay(true);
				gotoLoginPage();
			}
		} else if (id == R.id.buttonMenusHelp) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_HELP");
			startActivity(new Intent(mContext, AppHelpHomeActivity.class));
		} else if (id == R.id.buttonMenusCAD_Skills) {
			Intent intentHtml = new Intent(mContext, AppHelpActivity.class);
			intentHtml.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
			startActivity(intentHtml);
		} else if (id == R.id.buttonMenusSocial) {
			showSocialView();
		} else if (id == R.id.buttonMenusFeedBack) {
			// Item 1 of the chooser sends the feedback mail (FeedbackClickListener).
			new AlertDialog.Builder(mContext).setItems(new String[]{getString(R.string.cancel), getString(R.string.app_supportemail)}, new FeedbackClickListener(this)).show();
		} else if (id == R.id.buttonMenusAbout) {
			startActivity(new Intent(mContext, AppAboutActivity.class));
		} else if (id == R.id.buttonMenusPraise) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_RATE");
			showPraiseView();
		} else if (id == R.id.viewInviteFriends) {
			clickMenuInviteFriendsAds();
		} else if (id == R.id.buttonMenusShare) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_SHAREAPP");
			String shareText = getString(R.string.share_app_explain);
			String strChooseTitle = getString(R.string.share_app);
			new GCShareUtils(mContext).shareToSystem(this, shareText, strChooseTitle);
		} else if (id == R.id.viewMenusSetting) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_SETTINGS");
			startActivity(new Intent(mContext, AppSettingActivity.class).putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, false));
		}
	}

	private void autoLogin() {
		// Chat logs in with the app's account ("首页": the home module, for the login statistics).
		if (checkUserLogin() && checkNetworkAvailable(false)) {
			LTManager.getInstance().autoLogin("首页", "");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadDragLayoutData();
		showMessageNewCount();
		// A share code copied elsewhere opens once the home has the focus (only then may it read the clipboard).
		handlerMainActivity.sendEmptyMessageDelayed(888, 500);
	}

	public void getAppMessage(Context mContext) {
		if (checkNetworkAvailable(false)) {
			// AppMessageCallback stores the list and posts message 100 for the badge.
			NewBaseAPI.getAppMessage(mContext, new AppMessageCallback(this));
		}
	}

	final void receiveShareFileUI(ShareInfo shareInfo) {
		// The received share shows over the home: its file, and open or save.
		Intent intent = new Intent(mContext, AppTransparentDialogActivity.class);
		intent.putExtra("ShareInfo", shareInfo);
		startActivity(intent);
	}

    private void receiveShareCode() {
		// A share code (or the share link holding it) copied to the clipboard is opened once.
		String shareCode = GCClipboardManagerUtils.getText().toString().trim();
		if (!TextUtils.isEmpty(shareCode)) {
			GCClipboardManagerUtils.removeText();
			openShare(shareCode);
		}
	}

	@Override
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
		super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
		GCLogUtils.d("MainActivityHome onMultiWindowModeChanged=" + isInMultiWindowMode);
	}


	/**
	 * Only logs. A non-empty list means the activity is in a split, and an empty list means it has
	 * left one.
	 */
	class SplitInfoChangeCallback implements Consumer<List<SplitInfo>> {
		@Override
		public void accept(List<SplitInfo> splitInfos) {
			GCLogUtils.d(!splitInfos.isEmpty() ? "MainActivityHome 进入分屏状态" : "MainActivityHome 退出分屏状态");
		}
	}


	private void clickMenuInviteFriendsAds() {
		// Inviting friends shares the app, as the menu's share entry does.
		JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_INVITE_FRIENDS");
		new GCShareUtils(mContext).shareToSystem(this, getString(R.string.share_app_explain), getString(R.string.share_app));
	}
	public void openLeftMenus() {
		dragLayoutMenus.open();
		JNIMethodCall.setUmengDataAnalysis("CALL_CMD_MENU");
	}

	/**
	 * This index is separate from FragmentTab1's static intRadioGroupTopBarCurrentIndex, which is
	 * the one BottomBarCheckedListener reads.
	 */
	int intRadioGroupTopBarCurrentIndex = 0;


	boolean mIsPraiseShow = false;
	private void showPraiseView() {
		// Three buttons: rate now, later and write a review.
		mIsPraiseShow = true;
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_praise, "", false);
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new PraiseDialogListener(this));
		View dialogView = m_MikyouCommonDialog_Public_Current.getDialogView();
		dialogView.findViewById(R.id.buttonDialogPraiseDone).setOnClickListener(new PraiseRateClickListener(this));
		dialogView.findViewById(R.id.buttonDialogPraiseCancel).setOnClickListener(new PraiseLaterClickListener(this));
		dialogView.findViewById(R.id.buttonDialogPraiseComment).setOnClickListener(new PraiseReviewClickListener(this));
		m_MikyouCommonDialog_Public_Current.showDialog();
	}

	private void showMenuInviteFriendsAds() {
		// The invite entry shows for logged-in users only.
		View viewInviteFriends = findViewById(R.id.viewInviteFriends);
		viewInviteFriends.setVisibility(checkUserLogin() ? View.VISIBLE : View.GONE);
		viewInviteFriends.setOnClickListener(this);
	}

	public void showPraiseViewNew() {//点赞、评论新模式
		// Stars: five open the store page, fewer ask for a comment; the close view has its own listener.
		AppParamsFav fav = AppSharedPreferences.getInstance().getAppParams().getFav();
		mIsPraiseShow = true;
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_praise_new, "", false);
		View dialogView = m_MikyouCommonDialog_Public_Current.getDialogView();
		TextView textViewPraiseContent = dialogView.findViewById(R.id.textViewPraiseContent);
		dialogView.findViewById(R.id.imageViewPraiseClose).setOnClickListener(new PraiseCloseClickListener(this, fav));
		((ScaleRatingBar) dialogView.findViewById(R.id.ratingBarShow)).setOnRatingChangeListener(new PraiseRatingChangeListener(this, textViewPraiseContent, fav));
		m_MikyouCommonDialog_Public_Current.showDialog();
		JNIMethodCall.setUmengDataAnalysisParams("GUIDE_COMMENT", "POPUP_WINDOW", "SHOW");
	}

	public void sendMessageTab() {
		Handler handlerSend = getHandlerCurrentTab();
		if (handlerSend != null) {
			// what = 2: the top tab changed; arg1 carries the new top position.
			Message msg = handlerSend.obtainMessage(2);
			msg.arg1 = intRadioGroupTopBarCurrentIndex;
			handlerSend.sendMessage(msg);
		}
	}

	/**
	 * The handler registered by the fragment of the selected bottom tab, or null.
	 */
	private Handler getHandlerCurrentTab() {
		switch (intRadioGroupBottomBarCurrentIndex) {
			case 0:
				return handlerFragmentTab0;
			case 1:
				return handlerFragmentTab1;
			case 2:
				return handlerFragmentTab2;
			case 3:
				return handlerFragmentTabChat;
			default:
				return null;
		}
	}

	public void sendMessageEdit() {
		Handler handlerSend = getHandlerCurrentTab();
		if (handlerSend != null) {
			// what = 1: an edit request; arg1 carries the top position.
			Message msg = handlerSend.obtainMessage(1);
			msg.arg1 = intRadioGroupTopBarCurrentIndex;
			handlerSend.sendMessage(msg);
		}
	}

	private void receiveAllowUserAgreement_After() {
		// Once the agreement is accepted the home loads what needs the SDKs: ads and the user.
		startTaskAppAdSetting(true);
		startTaskAppParams();
		startTaskUserPermission();
		loadExitAppAds();
	}

	@Override
	public void updateUnread(int count) {
		mNewsCount = count;
		showBottomChatTips();
	}

	public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
		// The result goes only to the fragment of the bottom tab that is selected now, found by
		// the tag changeUI used when adding it.
		String curFragmentTag = null;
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
				curFragmentTag = FragmentTabChat.class.getSimpleName();
				break;
			default:
				break;
		}
		if (curFragmentTag != null && mFragmentManager != null) {
			Fragment curFragment = mFragmentManager.findFragmentByTag(curFragmentTag);
			if (curFragment != null) {
				curFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

    private void initChat() {
		// The chat badges start hidden; updateUnread and getNewFriendRequest show them.
		mChatMessageCountTextView.setVisibility(View.GONE);
		mChatNewFriendCountTextView.setVisibility(View.GONE);
		if (checkUserLogin()) {
			getNewFriendRequest();
		}
	}

	private void createNewFile(Context mContext, View anchor) {
		// "Add" opens a newly created local drawing (NewFileSelectListener).
		if (mPopupWindowsFileAdd == null) {
			mPopupWindowsFileAdd = new PopupWindowsFileAdd(mContext, anchor);
			mPopupWindowsFileAdd.setPopupSelectButton(new NewFileSelectListener(this));
		}
		mPopupWindowsFileAdd.show();
	}

	@Override
	public void onBackPressed() {
		try {
			// An open left menu closes first.
			if (dragLayoutMenus.isOpened()) {
				dragLayoutMenus.close();
				return;
			}
			// While a list is in edit mode, Back leaves edit mode through an event.
			if (AppSharedPreferences.getInstance().getAppListDataEditMode()) {
				GCEventBusUtils.sendEvent(new EventBusData(4473924, true));
				return;
			}
			long currentTime = System.currentTimeMillis();
			// waitTime is 0, so every press asks through the exit dialog before leaving.
			if ((currentTime - touchTime) >= waitTime) {
				touchTime = currentTime;
				showExitAds();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Turns on event bus delivery, so onReceiveEvent is called for the codes handled below.
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChatEvent(ChatEvent chatEvent) {
		// Any chat event may change the unread and friend-request badges.
		showBottomChatTips();
	}

	@Override
	protected void onReceiveEvent(EventBusData mEventBusData) {
		switch (mEventBusData.getCode()) {
			//检测令牌
			case 1118495:
				startTaskUserPermission();
				loadLoginStatus();
				break;
			// The user's info arrived (startTaskUserPermission): after a purchase the drawer drops its upgrade row.
			case 35791601:
				loadDragLayoutData();
				break;
			//登录或退出
			case 2236975:
				resetDragLayout();
				if (Boolean.TRUE.equals(mEventBusData.getData())) {
					startTaskAppFunctionPoint();
					startTaskUserPermission();
					startTaskAppUpgrade(20);
					getNewFriendRequest();
					autoLogin();
					getGooglePlaySubscriptionState();
					getOrderPaymentLast(mContext);
					// "Upgrade" from the drawer while logged out: the pay screen follows the login.
					if (AppSharedPreferences.getInstance().isSkipToPay() && !checkUserVIP_Pay()) {
						startActivityForResult(new Intent(mContext, AccountProductPayShowActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 170);
					}
				}
				AppSharedPreferences.getInstance().setSkipToPay(false);
				break;
			// The server list arrived (or failed): the start's update check runs once, with its links.
			case 3355455:
				if (isLoadFirst) {
					isLoadFirst = false;
					startTaskAppUpgrade(10);
				}
				break;
			// The agreement is accepted on a screen above (the SDKs start): the home loads what needs them.
			case 69904:
				receiveAllowUserAgreement_After();
				break;
			// The update check's result (startTaskAppUpgrade); 30 is a check that shows nothing here.
			case 5592415:
				if (Integer.parseInt(mEventBusData.getData().toString()) != 30) {
					showAppUpgradeInfo(mContext, Integer.parseInt(mEventBusData.getData().toString()));
				}
				break;
			// The app's parameters arrived: the rating prompt shows once for each new fav id.
			case 10066335: {
				AppParamsFav fav = AppSharedPreferences.getInstance().getAppParams().getFav();
				if (fav.isShowFavNow() && !fav.getFavId().equals(AppSharedPreferences.getInstance().getAppParamsFavID()) && !mIsPraiseShow) {
					showPraiseViewNew();
				}
			}
				break;
			case 3355443:
				// The payload is read through its string form, so any numeric type works.
				refreshMessageCount(Integer.parseInt(mEventBusData.getData().toString()));
				break;
			default:
				break;
		}
	}

	private void refusePermissions(boolean boolFirst) {
		// After a refusal: grant asks again, or opens the app's settings when the system won't ask
		// any more (PermissionSettingDialogListener).
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, getString(R.string.public_prompt), getString(R.string.account_user_permission_storage),
				getString(R.string.account_user_permission_grant), getString(R.string.cancel), false, false);
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new PermissionSettingDialogListener(this));
		m_MikyouCommonDialog_Public_Current.showDialog();
	}

	private void showSocialView() {
		// Each social link closes the dialog itself before opening its page (the Facebook, Twitter and YouTube click listeners).
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_social, mContext.getString(R.string.menu_left_social_title), true);
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new SocialDialogListener(this));
		View dialogView = m_MikyouCommonDialog_Public_Current.getDialogView();
		dialogView.findViewById(R.id.viewSocialFacebook).setOnClickListener(new FacebookClickListener(this));
		dialogView.findViewById(R.id.viewSocialTwitter).setOnClickListener(new TwitterClickListener(this));
		dialogView.findViewById(R.id.viewSocialYouTube).setOnClickListener(new YouTubeClickListener(this));
		m_MikyouCommonDialog_Public_Current.showDialog();
	}

	/**
	 * @param requestCode 请求码
	 * @param resultCode  结果码
	 * @param data        意图对象：动作 + 数据 + 分类
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The current tab's fragment gets the result first. Then the login display is refreshed,
		// since request 1 comes back from the account screen.
		onActivityResultFragment(requestCode, resultCode, data);
		loadLoginStatus();
	}

	private void refreshUserHead() {
		NewUserInfoAllModel userInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
		if (checkUserLogin() && userInfoAll != null && userInfoAll.getUserInfo() != null && !TextUtils.isEmpty(userInfoAll.getUserInfo().getFavicon())) {
			defaultLoadImage2View(mContext, userInfoAll.getUserInfo().getFavicon(), roundImageViewUserHead);
		} else {
			roundImageViewUserHead.setImageResource(R.drawable.ic_launcher);
		}
	}
	private long touchTime = 0;
	private final long waitTime = 0;
	private MikyouCommonDialog mMikyouCommonDialog;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// An open menu is rebound, closed, and reopened 200 ms later through message 555, so it
		// lays out again for the new configuration.
		if (dragLayoutMenus.isOpened()) {
			initDragLayout();
			dragLayoutMenus.close();
			handlerMainActivity.sendEmptyMessageDelayed(555, 200);
		}
		oldConfig = new Configuration(newConfig);
		GCEventBusUtils.sendEvent(new EventBusData(2236962, true));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		mIsExit = true;
		handlerMainActivity.removeCallbacksAndMessages(null);
		if (mInstance == this) {
			mInstance = null;
		}
		super.onDestroy();
	}

	List<SkuDetails> mListBazaarSkuDetails;
	private PopupWindowsFileAdd mPopupWindowsFileAdd;
	MikyouCommonDialog m_ADMikyouCommonDialog;
	private Configuration oldConfig;
	private TextView textViewAD_Show;
	/**
	 * These are final one-element holders. The reference never changes, but slot 0 starts null and
	 * can be filled later, including from inner classes.
	 */
	final ProductDetails[] productDetails = new ProductDetails[1];
	final com.android.billingclient.api.SkuDetails[] skuDetails = new com.android.billingclient.api.SkuDetails[1];
	MikyouCommonDialog mPromoteCommonDialog = null;
	private MikyouCommonDialog mPromoteTipsCommonDialog = null;
	int m_isAgree = 0;

	final void changeTopUI(int topIndex, int bottomIndex) {
		// The labels depend only on the bottom tab.
		int tab0 = 0;
		int tab1 = 0;
		if (bottomIndex == R.id.radioButton0) {
			tab0 = R.string.menu_bottom_home_tab0;
			tab1 = R.string.menu_bottom_home_tab1;
		} else if (bottomIndex == R.id.radioButton1) {
			tab0 = R.string.menu_bottom_local_tab0;
			tab1 = R.string.menu_bottom_local_tab1;
		} else if (bottomIndex == R.id.radioButton2) {
			tab0 = R.string.menu_bottom_cloud_tab0;
			tab1 = R.string.menu_bottom_netdisk_tab_download;
		}
		if (tab0 != 0 && radioGroupTopBar != null) {
			((RadioButton) radioGroupTopBar.getChildAt(0)).setText(getString(tab0));
			((RadioButton) radioGroupTopBar.getChildAt(1)).setText(getString(tab1));
		}
	}

	final void changeUI(int checkedId) {
		// Each switch hides every tab fragment already attached, then shows or adds only the
		// chosen one. Fragments are found by their simple class name.
		mFragmentManager = getSupportFragmentManager();
		mFragmentTransaction = mFragmentManager.beginTransaction();
		Fragment fragment = null;
		String tag = null;
		if (checkedId == R.id.radioButton0) {
			intRadioGroupBottomBarCurrentIndex = 0;
			tag = FragmentTab0.class.getSimpleName();
		} else if (checkedId == R.id.radioButton1) {
			intRadioGroupBottomBarCurrentIndex = 1;
			tag = FragmentTab1.class.getSimpleName();
		} else if (checkedId == R.id.radioButton2) {
			intRadioGroupBottomBarCurrentIndex = 2;
			tag = FragmentTab2.class.getSimpleName();
		} else if (checkedId == R.id.chat_radioButton) {
			intRadioGroupBottomBarCurrentIndex = 3;
			tag = FragmentTabChat.class.getSimpleName();
		} else {
			// The middle button only opens the new-file popup; the tab stays as it is.
			return;
		}
		for (String tagOther : new String[]{FragmentTab0.class.getSimpleName(), FragmentTab1.class.getSimpleName(), FragmentTab2.class.getSimpleName(), FragmentTabChat.class.getSimpleName()}) {
			Fragment fragmentOther = mFragmentManager.findFragmentByTag(tagOther);
			if (fragmentOther != null) {
				if (tagOther.equals(tag)) {
					fragment = fragmentOther;
				} else {
					mFragmentTransaction.hide(fragmentOther);
				}
			}
		}
		if (fragment == null) {
			switch (intRadioGroupBottomBarCurrentIndex) {
				case 0:
					fragment = FragmentTab0.newInstance("", 0);
					break;
				case 1:
					fragment = FragmentTab1.newInstance("", 0);
					break;
				case 2:
					fragment = FragmentTab2.newInstance("", 0);
					break;
				default:
					fragment = FragmentTabChat.newInstance("", 0);
					break;
			}
		}
		changeTopUI(intRadioGroupTopBarSelected, checkedId);
		if (fragment.isAdded()) {
			mFragmentTransaction.show(fragment);
		} else {
			mFragmentTransaction.add(R.id.main_fragment, fragment, tag);
		}
		// commitAllowingStateLoss does not throw when the switch happens after the state is saved.
		mFragmentTransaction.commitAllowingStateLoss();
	}

	private void createOrder(com.android.billingclient.api.SkuDetails googleSkuDetails, ProductDetails googleProductDetails, boolean isFreeTrial) {
		// A free trial is priced by the offer's second phase (the paid one after the trial).
		if (mGoogleSubscriptionManager.isSupportProductFeatured() && googleProductDetails != null && googleProductDetails.getSubscriptionOfferDetails() != null && !googleProductDetails.getSubscriptionOfferDetails().isEmpty()) {
			ProductDetails.PricingPhase phase = googleProductDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(isFreeTrial ? 1 : 0);
			createOrder(googleProductDetails.getProductId(), (double) phase.getPriceAmountMicros() / 1000000, "1", phase.getPriceCurrencyCode(), false, isFreeTrial, null, googleProductDetails);
		} else if (googleSkuDetails != null) {
			createOrder(googleSkuDetails.getSku(), (double) googleSkuDetails.getOriginalPriceAmountMicros() / 1000000, "1", googleSkuDetails.getPriceCurrencyCode(), false, isFreeTrial, googleSkuDetails, null);
		}
	}

	/**
	 * The Google SkuDetails and ProductDetails are both passed, and either one may be the source
	 * for the order.
	 */
	final void createOrder(String productCode, double orderMoney, String payChannel, String currency, boolean isAgain, boolean isFreeTrial,
			com.android.billingclient.api.SkuDetails googleSkuDetails, ProductDetails googleProductDetails) {
		// payChannel: "1" Google Play, "8" Bazaar. $60 pays the created order in the channel's store.
		showProgressLoading_Public(false, "");
		NewBaseAPI.createOrder(isFreeTrial, productCode, orderMoney, payChannel, currency, isAgain, m_isAgree,
				new MainActivityHome$60(this, googleSkuDetails, googleProductDetails, productCode, orderMoney, currency, isFreeTrial));
	}

	private void createOrderWithBazaar(SkuDetails bazaarSkuDetails) {
		// Bazaar's price reads like "125,000 Rial": the number before the space, in ASCII digits.
		String price = GCFileUtils.arabicToDecimal(bazaarSkuDetails.getPrice().split(" ")[0]).replace(",", "");
		createOrder(bazaarSkuDetails.getSku(), Double.parseDouble(price), "8", "IRR", false, false, null, null);
	}

	private void getGooglePlaySubscriptionState() {
		NewBaseAPI.getGooglePlaySubscriptionState(new MainActivityHome$43(this));
	}

	private void getNewFriendRequest() {
		V2TIMManager.getFriendshipManager().getFriendApplicationList(new FriendRequestCallback(this));
	}

	private void getOrderPaymentLast(Context context) {
		NewBaseAPI.getActiveOrderPayment(new LastPaymentCallback(this));
	}

	final void getOrderSubmit(String orderId, String storeOrderId, long purchaseTime, String originalJson) {
		// A purchase found at start is submitted quietly for its order ($40).
		NewBaseAPI.submitOrder(orderId, storeOrderId, purchaseTime, originalJson, new MainActivityHome$40(this, orderId, purchaseTime));
	}

	final void godoMainPageTab_CloseOther(int tabIndex) {
		// Every screen above the home closes, then the tab of that index (0..3) is checked.
		AppManager.getInstance().finishActivityTopOther(MainActivityHome.class);
		int[] tabIds = {R.id.radioButton0, R.id.radioButton1, R.id.radioButton2, R.id.chat_radioButton};
		if (tabIndex >= 0 && tabIndex < tabIds.length) {
			((RadioButton) radioGroupBottomBar.findViewById(tabIds[tabIndex])).setChecked(true);
		}
	}

	final void gotoPay() {
		// Google Play when its services can buy, else Bazaar (refused on a China node). Each store
		// first checks with the back end that an earlier purchase doesn't already own the plan.
		if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
			showProgressLoading_Public();
			mGoogleSubscriptionManager.startConnection(this, new MainActivityHome$53(this));
		} else if (checkChinaPoint()) {
			setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "Cn节点不支持付款");
			showBazaarNotUsableDialog(true);
		} else {
			showProgressLoading_Public();
			mBazaarSubscriptionManager.startConnection(this, new MainActivityHome$54(this));
		}
	}

	final boolean hasFreeTrailWithProductDetails(ProductDetails googleProductDetails) {
		// A trial is a first pricing phase that costs nothing.
		return googleProductDetails != null && googleProductDetails.getSubscriptionOfferDetails() != null && !googleProductDetails.getSubscriptionOfferDetails().isEmpty()
				&& googleProductDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() == 0L;
	}

	private boolean hasFreeTrailWithSkuDetails(com.android.billingclient.api.SkuDetails googleSkuDetails) {
		return googleSkuDetails != null && !TextUtils.isEmpty(googleSkuDetails.getFreeTrialPeriod());
	}

	final void loadExitAppAds() {
		// The exit ad is loaded ahead, so the exit dialog can show it at once. "S" is TopOn,
		// "T" TradPlus, as in the other ad slots.
		if (!AppSharedPreferences.getInstance().checkExitAdDataShow()) {
			return;
		}
		String platform = getExitAdPlatform();
		if ("S".equalsIgnoreCase(platform)) {
			if (mTopNativeAd == null) {
				TopOnAdManager.getInstance().loadExitAppNativeAd(this, new TopOnExitAdListener(this));
			}
		} else if ("T".equalsIgnoreCase(platform)) {
			if (mTpCustomNativeAd == null) {
				TradPlusAdManager.getInstance().loadExitAppNativeAd(this, new TradPlusExitAdListener(this));
			}
		}
	}

	/** The exit slot's first ad platform: "S" TopOn, "T" TradPlus, "" when none is set. */
	private String getExitAdPlatform() {
		try {
			String adPollingStyle = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_exit().getAd_source().getPolling_style();
			if (!TextUtils.isEmpty(adPollingStyle)) {
				return adPollingStyle.split(",")[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private void openShare(String shareCode) {
		NewBaseAPI.openShare(shareCode, new OpenShareCallback(this, shareCode));
	}

	final void payByBazaar() {
		// The plan is the one whose price the promotion shows (mListBazaarSkuDetails, $58).
		if (mListBazaarSkuDetails != null && !mListBazaarSkuDetails.isEmpty()) {
			createOrderWithBazaar(mListBazaarSkuDetails.get(0));
		} else {
			showGoodsNotFound();
		}
	}

	final void payByGoogle() {
		// The plan is the one whose price the promotion shows ($55 or $56 keep its details).
		if (productDetails[0] != null) {
			createOrder(null, productDetails[0], hasFreeTrailWithProductDetails(productDetails[0]));
		} else if (skuDetails[0] != null) {
			createOrder(skuDetails[0], null, hasFreeTrailWithSkuDetails(skuDetails[0]));
		} else {
			showGoogleGoodsNotFound();
		}
	}

	final void payOrderByBazaar(String orderId) {
		// The order id goes to the store as the payload and comes back with the purchase ($63).
		if (mListBazaarSkuDetails != null && !mListBazaarSkuDetails.isEmpty()) {
			showProgressLoading_Public(false, "");
			mBazaarSubscriptionManager.startSubscribePurchase(this, mListBazaarSkuDetails.get(0).getSku(), orderId, new MainActivityHome$63(this));
		}
	}

	final void payOrderByGoogle(String orderId, com.android.billingclient.api.SkuDetails googleSkuDetails, ProductDetails googleProductDetails) {
		// The order id goes to the store as the obfuscated account id; 0: a subscription.
		showProgressLoading_Public(false, "");
		if (googleProductDetails != null) {
			mGoogleSubscriptionManager.startPurchase(0, orderId, googleProductDetails, new MainActivityHome$61(this));
		} else {
			mGoogleSubscriptionManager.startPurchase(0, orderId, googleSkuDetails, new MainActivityHome$62(this));
		}
	}

	private void querySku() {
		// Connects the channel's store; purchases it holds that the back end may not have had are
		// submitted again ($47 Bazaar, $48 Google Play).
		if (GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
			mBazaarSubscriptionManager.startConnection(this, new MainActivityHome$47(this));
		} else if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
			mGoogleSubscriptionManager.startConnection(this, new MainActivityHome$48(this));
		}
	}

	private void resetDragLayout() {
		// The drawer closes and is bound again with fresh data.
		dragLayoutMenus.close();
		initDragLayout();
		loadDragLayoutData();
	}

	private void showBottomChatTips() {
		// Unread messages show their count on the chat tab; without any, the friend-request
		// badge may show (FriendRequestCallback).
		if (mNewsCount > 0) {
			mChatMessageCountTextView.setText(mNewsCount > 99 ? "99+" : String.valueOf(mNewsCount));
			mChatMessageCountTextView.setVisibility(View.VISIBLE);
			mChatNewFriendCountTextView.setVisibility(View.GONE);
		} else {
			mChatMessageCountTextView.setVisibility(View.GONE);
			if (checkUserLogin()) {
				getNewFriendRequest();
			}
		}
	}

	final void showBuySuccessOK(boolean isSuccess) {
		setUmengDataAnalysis("Gstarcad_Statistics_VipPay", "首页推广购买入口");
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setTitle(getString(isSuccess ? R.string.account_user_pay_type_success : R.string.account_user_pay_type_failed));
		builder.setPositiveButton(getString(R.string.ok), new BuyResultClickListener(this));
		CustomDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
	}

	private void showExitAds() {
		if (m_ADMikyouCommonDialog != null && m_ADMikyouCommonDialog.isShowingDialog()) {
			return;
		}
		// Exit (ExitAppClickListener) leaves the app, cancel reloads the exit ad, and the
		// remove-ads entry opens the VIP page.
		m_ADMikyouCommonDialog = new MikyouCommonDialog(this, R.layout.dialog_custom_exit_app, "", false);
		m_ADMikyouCommonDialog.setOnDiaLogListener(new ExitDialogListener(this));
		m_ADMikyouCommonDialog.setTransparent(true);
		m_ADMikyouCommonDialog.setStokeWidth(0f);
		View dialogView = m_ADMikyouCommonDialog.getDialogView();
		dialogView.findViewById(R.id.buttonDialogExit).setOnClickListener(new ExitAppClickListener(this));
		dialogView.findViewById(R.id.buttonDialogCancel).setOnClickListener(new CancelExitClickListener(this));
		View remove_ads_layout = dialogView.findViewById(R.id.remove_ads_layout);
		remove_ads_layout.setOnClickListener(new VipPayClickListener(this));
		FrameLayout viewDrawingAD = (FrameLayout) dialogView.findViewById(R.id.viewDrawingAD);
		FrameLayout viewADLayout = (FrameLayout) dialogView.findViewById(R.id.viewADLayout);
		dialogView.findViewById(R.id.progressbar_ad_dialog).setVisibility(View.GONE);
		dialogView.findViewById(R.id.buttonDrawingAD_Cancel).setVisibility(View.GONE);
		dialogView.findViewById(R.id.imageViewDrawingAD).setVisibility(View.GONE);
		// The ad area shows a loaded exit ad; with none loaded yet it loads now and shows when it
		// comes (the TopOn show listener renders it into its own view, the TradPlus one into the ad area).
		remove_ads_layout.setVisibility(View.GONE);
		viewDrawingAD.setVisibility(View.GONE);
		if (AppSharedPreferences.getInstance().checkExitAdDataShow()) {
			if ("S".equalsIgnoreCase(getExitAdPlatform())) {
				View view_top = LayoutInflater.from(this).inflate(R.layout.dialog_topon_ad, null);
				TopOnExitAdShowListener topOnShow = new TopOnExitAdShowListener(this, (LinearLayout) remove_ads_layout, viewDrawingAD,
						view_top.findViewById(R.id.atnativeView), view_top.findViewById(com.tp.adx.R.id.native_outer_view), view_top, viewADLayout);
				if (mTopNativeAd != null) {
					topOnShow.onADLoadSuccess(mTopNativeAd);
				} else {
					TopOnAdManager.getInstance().loadExitAppNativeAd(this, topOnShow);
				}
			} else if ("T".equalsIgnoreCase(getExitAdPlatform())) {
				remove_ads_layout.setVisibility(View.VISIBLE);
				viewDrawingAD.setVisibility(View.VISIBLE);
				if (mTpCustomNativeAd != null) {
					mTpCustomNativeAd.showAd(viewADLayout, R.layout.dialog_tradplus_ad, "");
				} else {
					TradPlusAdManager.getInstance().loadExitAppNativeAd(this, new TradPlusExitAdShowListener(this, viewADLayout));
				}
			}
		}
		m_ADMikyouCommonDialog.showDialog();
		BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Exit_App_Popup", "展示次数");
	}

	final void showGoodsNotFound() {
		showTips(getString(R.string.bazaar_goods_not_found), getString(R.string.know), new GoodsNotFoundDialogListener(this));
	}

	final void showGoogleGoodsNotFound() {
		showTips(getString(R.string.account_user_pay_order_error1), getString(R.string.know), new GoogleGoodsNotFoundDialogListener(this));
	}

	final void showGoogleServiceUnavailable() {
		showTips(getString(R.string.account_user_pay_order_error7), getString(R.string.ok), new GoogleServiceUnavailableDialogListener(this));
	}

	private void showMessageNewCount() {
		int intCountRedPoint = ApplicationStone.getInstance().getActivityMessageNewCount();
		// The count goes out on the event bus under code 3355443; onReceiveEvent updates the badge.
		GCEventBusUtils.sendEvent(new EventBusData(3355443, intCountRedPoint));
	}

	private void showNotificationPermission() {
		// Asked once, on Android 13 and above, before the system's notification request (NotificationDialogListener).
		if (!GCDeviceUtils.isAndroid13_Above() || GCPermissionUtils.hasPermissionNotification(mContext) || AppSharedPreferences.getInstance().isNotificationPermissionShowed()) {
			return;
		}
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", getString(R.string.app_notification_permission_content), getString(R.string.ok), getString(R.string.cancel), false);
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new NotificationDialogListener(this));
		m_MikyouCommonDialog_Public_Current.showDialog();
	}

	final void showOrderValidityPeriodTips(String productCode, double orderMoney, String currency, boolean isFreeTrial) {
		// The plan still runs: continuing ($66) orders again with the user's agreement.
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, getString(R.string.public_prompt),
				getString(R.string.account_user_pay_order_error11) + "\n\n" + getString(R.string.account_user_pay_order_error12),
				getString(R.string.operation_continue), getString(R.string.cancel), true, false)
				.setOnDiaLogListener(new MainActivityHome$66(this, productCode, orderMoney, currency, isFreeTrial));
		m_MikyouCommonDialog_Public_Current.showDialog();
	}

	final void showPraiseViewNewComment(float rating, String strFavID) {
		// Fewer than five stars ask for a comment: close, send; the keyboard opens.
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_praise_new_comment, "", false);
		View dialogView = m_MikyouCommonDialog_Public_Current.getDialogView();
		((ScaleRatingBar) dialogView.findViewById(R.id.ratingBarShowComment)).setRating(rating);
		EditText editTextPraiseComment = dialogView.findViewById(R.id.editTextPraiseComment);
		dialogView.findViewById(R.id.imageViewPraiseCommentClose).setOnClickListener(new PraiseCommentCloseClickListener(this, strFavID));
		dialogView.findViewById(R.id.buttonPraiseCommentSubmit).setOnClickListener(new PraiseCommentSubmitClickListener(this, strFavID, editTextPraiseComment));
		m_MikyouCommonDialog_Public_Current.showDialog();
		handlerMainActivity.postDelayed(new PraiseCommentKeyboardRunnable(this, editTextPraiseComment), 200);
	}

	final void showPromoteWithBazaar(String goodsCode, AutoResizeTextView textViewPrice) {
		// The store's price of the promoted plan ($58), from the connection made at start.
		showProgressLoading_Public();
		List<String> skus = new ArrayList<>();
		skus.add(goodsCode);
		mBazaarSubscriptionManager.getSkuDetails(skus, new MainActivityHome$58(this, textViewPrice));
	}

	final void showPromoteWithGoogle(String goodsCode, AutoResizeTextView textViewPrice) {
		// The store's price of the promoted plan ($55, or $56 on older billing), from the
		// connection querySku made at start.
		if (!mGoogleSubscriptionManager.isSetupSuccess()) {
			showGoogleServiceUnavailable();
			return;
		}
		showProgressLoading_Public();
		List<String> products = new ArrayList<>();
		products.add(goodsCode);
		if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
			mGoogleSubscriptionManager.getProductDetails(products, new MainActivityHome$55(this, textViewPrice));
		} else {
			mGoogleSubscriptionManager.getSkuDetails(products, new MainActivityHome$56(this, textViewPrice));
		}
	}

	final void showTipsDialog() {
		// The plan is owned already: nothing to buy again.
		new MikyouCustomDialog.Builder(this).setMessage(getString(R.string.coupon_not_need_buy_again)).setCancelable(true)
				.setPositiveButton(getString(R.string.know), new BuyAgainTipsClickListener(this)).create().show();
	}

	final void showUpgradeDialog() {
		// A higher plan is bought as an upgrade (UpgradeClickListener opens its page).
		new MikyouCustomDialog.Builder(this).setMessage(getString(R.string.coupon_tips_upgrade)).setCancelable(true)
				.setNegativeButton(getString(R.string.cancel), new UpgradeCancelClickListener(this))
				.setPositiveButton(getString(R.string.coupon_goto_upgrade), new UpgradeClickListener(this)).create().show();
	}

	final void submitOrder(String orderId, String storeOrderId, long purchaseTime, String originalJson) {
		// The store's purchase is reported for the order; $64 shows the success and the rights.
		showProgressLoading_Public(false, "");
		NewBaseAPI.submitOrder(orderId, storeOrderId, purchaseTime, originalJson, new MainActivityHome$64(this, orderId));
	}

	final void submitOrderWithBazaar(String storeOrderId, long purchaseTime, String originalJson) {
		NewBaseAPI.submitOrderWithBazaar(storeOrderId, originalJson, new MainActivityHome$42(this, purchaseTime));
	}

	final void submitOrderWithGoogleNoOrderId(String storeOrderId, long purchaseTime, String originalJson) {
		NewBaseAPI.submitGoogleOrderForNoOrderId(originalJson, storeOrderId, new MainActivityHome$41(this, purchaseTime));
	}

	public void runMoveData() {
		// Files of the old app folder move to the app's own data folder, off the main thread.
		AppThreadManager.getInstance().start(new MoveDataRunnable(this));
	}

	public void saveFeedBack(Context context, String strFavID, int score, String content) {
		// The rating and its comment go to the back end; FeedbackSaveCallback closes the dialog on success.
		showProgressLoading_Public();
		NewBaseAPI.saveFeedBackNew(strFavID, score, content, new FeedbackSaveCallback(this, strFavID));
	}

	public void showBazaarHasOwnerDialog() {
		setUmengDataAnalysis("Popup_Bazaar_Repeat_Purchase_Show");
		showTips(getString(R.string.bazaar_vip_has_owned), getString(R.string.guide_view_tips_close), new BazaarTipsDialogListener(this));
	}

	public void showBazaarNotUsableDialog(boolean isChinaPoint) {
		// On a China node payment is not offered at all; otherwise Bazaar can't be used here.
		showTips(getString(isChinaPoint ? R.string.bazaar_pay_not_usable : R.string.bazaar_cannot_used),
				getString(isChinaPoint ? R.string.ok : R.string.know), new BazaarTipsDialogListener(this));
	}

	/** A message with one button, in place of the dialog shown now. */
	private void showTips(String message, String button, MikyouCommonDialog.OnDialogListener listener) {
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", message, button, false).setOnDiaLogListener(listener);
		m_MikyouCommonDialog_Public_Current.showDialog();
	}

	public void showGoogleHasOwnerDialog() {
		setUmengDataAnalysis("Popup_Bazaar_Repeat_Purchase_Show");
		showTips(getString(R.string.google_vip_has_owned), getString(R.string.guide_view_tips_close), new GoogleOwnedDialogListener(this));
	}

	public void showPromoteDialog() {
		// PromoteRunnable decides whether the promotion shows now.
		handlerMainActivity.post(new PromoteRunnable(this));
	}

	public static MainActivityHome mInstance;
}
