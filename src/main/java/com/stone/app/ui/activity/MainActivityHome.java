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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewOrder;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab2;
import com.stone.app.ui.fragment.FragmentTabChat;
import com.stone.app.ui.view.PopupWindowsFileAdd;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.BazaarSubscriptionManager;
import com.stone.util.GoogleSubscriptionManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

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
		// Runs once when the class loads, so every native method below is bound before onCreate or
		// any other call can reach it.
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
	public native void changeAllDialog_Main(boolean noVisibleline);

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
		// to the left edge (50) on the others, so the pager keeps its swipes. The DragLayout in
		// stubs/residemenu takes no edge width, so only the value is logged.
		GCLogUtils.d("MainActivityHome setDragDistanceValue=" + value);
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
		// from it. loadLoginStatus needs the fields that initView fills.
		setContentLayout(R.layout.activity_main_qq6);
		hideBaseHeader();
		initDragLayout();
		initView();
		initChat();
		loadLoginStatus();

		// Intent extras: the folder to open (MainActivityHome$2), the tab to show or the left menu
		// (OpenTabRunnable), and the menu after a purchase in the guide.
		handlerMainActivity.post(new MainActivityHome$2(this));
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

		startTaskAuthServerList("");
		startTaskAppFunctionPoint();
		startTaskAppUpgrade(10);
		startTaskUserPermission();
		loadExitAppAds();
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
		imageViewTopMyCenter.setOnClickListener(new MainActivityHome$20(this));
		findViewById(R.id.buttonTopMyManage).setOnClickListener(new MainActivityHome$21(this));
		radioGroupTopBar = (RadioGroup) findViewById(R.id.radioGroupTopBar);
		radioGroupTopBar.setOnCheckedChangeListener(new MainActivityHome$22(this));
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
							// When a refusal is already recorded, the system request is made
							// straight away. Otherwise the explanation dialog is shown first.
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
		GCPermissionUtils.requestPermission(this, new StoragePermissionCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private native void autoRecentOpenFiles();
	public String favarateFolder = "";
	private void getLocalFileDWG_Background() {
		// The scan runs off the main thread; MainActivityHome$44 checks the permission itself.
		AppThreadManager.getInstance().start(new MainActivityHome$44(this));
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
    private native void loadDragLayoutData();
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
			// Item 1 of the chooser sends the feedback mail (MainActivityHome$23).
			new AlertDialog.Builder(mContext).setItems(new String[]{getString(R.string.cancel), getString(R.string.app_supportemail)}, new MainActivityHome$23(this)).show();
		} else if (id == R.id.buttonMenusAbout) {
			startActivity(new Intent(mContext, AppAboutActivity.class));
		} else if (id == R.id.buttonMenusPraise) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_RATE");
			showPraiseView();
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

	private native void autoLogin();

	@Override
	protected void onResume() {
		super.onResume();
		loadLoginStatus();
		showMessageNewCount();
	}

	public void getAppMessage(Context mContext) {
		if (checkNetworkAvailable(false)) {
			// MainActivityHome$38 stores the list and posts message 100 for the badge.
			NewBaseAPI.getAppMessage(mContext, new MainActivityHome$38(this));
		}
	}

	final native void receiveShareFileUI(ShareInfo shareInfo);

    private native void receiveShareCode();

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


	private native void clickMenuInviteFriendsAds();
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
		// Three buttons: rate now ($28), later ($29) and write a review ($30).
		mIsPraiseShow = true;
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_praise, "", false);
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MainActivityHome$24(this));
		View dialogView = m_MikyouCommonDialog_Public_Current.getDialogView();
		dialogView.findViewById(R.id.buttonDialogPraiseDone).setOnClickListener(new MainActivityHome$28(this));
		dialogView.findViewById(R.id.buttonDialogPraiseCancel).setOnClickListener(new MainActivityHome$29(this));
		dialogView.findViewById(R.id.buttonDialogPraiseComment).setOnClickListener(new MainActivityHome$30(this));
		m_MikyouCommonDialog_Public_Current.showDialog();
	}

	private native void showMenuInviteFriendsAds();

	public native void showPraiseViewNew();//点赞、评论新模式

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

	private native void receiveAllowUserAgreement_After();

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
		// "Add" opens a newly created local drawing (MainActivityHome$36).
		if (mPopupWindowsFileAdd == null) {
			mPopupWindowsFileAdd = new PopupWindowsFileAdd(mContext, anchor);
			mPopupWindowsFileAdd.setPopupSelectButton(new MainActivityHome$36(this));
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
			//登录或退出
			case 2236975:
				loadLoginStatus();
				if (Boolean.TRUE.equals(mEventBusData.getData())) {
					startTaskAppFunctionPoint();
					startTaskUserPermission();
					startTaskAppUpgrade(20);
					getNewFriendRequest();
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

	private native void refusePermissions(boolean allow);

	private void showSocialView() {
		// Each social link closes the dialog itself before opening its page ($25-$27).
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_social, mContext.getString(R.string.menu_left_social_title), true);
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MainActivityHome$3(this));
		View dialogView = m_MikyouCommonDialog_Public_Current.getDialogView();
		dialogView.findViewById(R.id.viewSocialFacebook).setOnClickListener(new MainActivityHome$25(this));
		dialogView.findViewById(R.id.viewSocialTwitter).setOnClickListener(new MainActivityHome$26(this));
		dialogView.findViewById(R.id.viewSocialYouTube).setOnClickListener(new MainActivityHome$27(this));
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

	private native void createOrder(com.android.billingclient.api.SkuDetails googleSkuDetails, ProductDetails googleProductDetails, boolean isFreeTrial);

	/**
	 * The Google SkuDetails and ProductDetails are both passed, and either one may be the source
	 * for the order.
	 */
	final native void createOrder(String goodsCode, double price, String currency, String productName, boolean isSubscription, boolean isFreeTrial,
			com.android.billingclient.api.SkuDetails googleSkuDetails, ProductDetails googleProductDetails);

	private native void createOrderWithBazaar(SkuDetails bazaarSkuDetails);

	private native void getGooglePlaySubscriptionState();

	private void getNewFriendRequest() {
		V2TIMManager.getFriendshipManager().getFriendApplicationList(new MainActivityHome$50(this));
	}

	private native void getOrderPaymentLast(Context context);

	final native void getOrderSubmit(String orderId, String purchaseToken, long purchaseTime, String productId);

	final void godoMainPageTab_CloseOther(int tabIndex) {
		// Every screen above the home closes, then the tab of that index (0..3) is checked.
		AppManager.getInstance().finishActivityTopOther(MainActivityHome.class);
		int[] tabIds = {R.id.radioButton0, R.id.radioButton1, R.id.radioButton2, R.id.chat_radioButton};
		if (tabIndex >= 0 && tabIndex < tabIds.length) {
			((RadioButton) radioGroupBottomBar.findViewById(tabIds[tabIndex])).setChecked(true);
		}
	}

	final native void gotoPay();

	final native boolean hasFreeTrailWithProductDetails(ProductDetails googleProductDetails);

	private native boolean hasFreeTrailWithSkuDetails(com.android.billingclient.api.SkuDetails googleSkuDetails);

	final void loadExitAppAds() {
		// The exit ad is loaded ahead, so the exit dialog can show it at once. "S" is TopOn,
		// "T" TradPlus, as in the other ad slots.
		if (!AppSharedPreferences.getInstance().checkExitAdDataShow()) {
			return;
		}
		String platform = "";
		try {
			AppSetting_Ad mAppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
			String adPollingStyle = mAppSetting_Ad.getAd_setting_exit().getAd_source().getPolling_style();
			if (!TextUtils.isEmpty(adPollingStyle)) {
				platform = adPollingStyle.split(",")[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ("S".equalsIgnoreCase(platform)) {
			if (mTopNativeAd == null) {
				TopOnAdManager.getInstance().loadExitAppNativeAd(this, new MainActivityHome$5(this));
			}
		} else if ("T".equalsIgnoreCase(platform)) {
			if (mTpCustomNativeAd == null) {
				TradPlusAdManager.getInstance().loadExitAppNativeAd(this, new MainActivityHome$6(this));
			}
		}
	}

	private native void openShare(String shareCode);

	final native void payByBazaar();

	final native void payByGoogle();

	final native void payOrderByBazaar(String orderId);

	final native void payOrderByGoogle(String orderId, com.android.billingclient.api.SkuDetails googleSkuDetails, ProductDetails googleProductDetails);

	private native void querySku();

	private native void resetDragLayout();

	private void showBottomChatTips() {
		// Unread messages show their count on the chat tab; without any, the friend-request
		// badge may show (MainActivityHome$50).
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

	final native void showBuySuccessOK(boolean isSubscription);

	private void showExitAds() {
		if (m_ADMikyouCommonDialog != null && m_ADMikyouCommonDialog.isShowingDialog()) {
			return;
		}
		// Exit ($ExitAppClickListener) leaves the app, cancel reloads the exit ad, and the
		// remove-ads entry opens the VIP page.
		m_ADMikyouCommonDialog = new MikyouCommonDialog(this, R.layout.dialog_custom_exit_app, "", false);
		m_ADMikyouCommonDialog.setOnDiaLogListener(new MainActivityHome$7(this));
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
		// The ad area shows only when an exit ad is already loaded.
		if (AppSharedPreferences.getInstance().checkExitAdDataShow() && mTpCustomNativeAd != null) {
			remove_ads_layout.setVisibility(View.VISIBLE);
			viewDrawingAD.setVisibility(View.VISIBLE);
			mTpCustomNativeAd.showAd(viewADLayout, R.layout.dialog_tradplus_ad, "");
		} else {
			remove_ads_layout.setVisibility(View.GONE);
			viewDrawingAD.setVisibility(View.GONE);
		}
		m_ADMikyouCommonDialog.showDialog();
		BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Exit_App_Popup", "展示次数");
	}

	final native void showGoodsNotFound();

	final native void showGoogleGoodsNotFound();

	final native void showGoogleServiceUnavailable();

	private void showMessageNewCount() {
		int intCountRedPoint = ApplicationStone.getInstance().getActivityMessageNewCount();
		// The count goes out on the event bus under code 3355443; onReceiveEvent updates the badge.
		GCEventBusUtils.sendEvent(new EventBusData(3355443, intCountRedPoint));
	}

	private native void showNotificationPermission();

	final native void showOrderValidityPeriodTips(String goodsCode, double price, String currency, boolean isFreeTrial);

	final native void showPraiseViewNewComment(float rating, String comment);

	final native void showPromoteWithBazaar(String goodsCode, AutoResizeTextView textViewPrice);

	final native void showPromoteWithGoogle(String goodsCode, AutoResizeTextView textViewPrice);

	final native void showTipsDialog();

	final native void showUpgradeDialog();

	final native void submitOrder(String orderId, String purchaseToken, long purchaseTime, String productId);

	final native void submitOrderWithBazaar(String purchaseToken, long purchaseTime, String productId);

	final native void submitOrderWithGoogleNoOrderId(String purchaseToken, long purchaseTime, String productId);

	public void runMoveData() {
		// Files of the old app folder move to the app's own data folder, off the main thread.
		AppThreadManager.getInstance().start(new MoveDataRunnable(this));
	}

	public native void saveFeedBack(Context context, String content, int type, String contact);

	public native void showBazaarHasOwnerDialog();

	public native void showBazaarNotUsableDialog(boolean isInstalled);

	public native void showGoogleHasOwnerDialog();

	public void showPromoteDialog() {
		// MainActivityHome$52 decides whether the promotion shows now.
		handlerMainActivity.post(new MainActivityHome$52(this));
	}

	public static MainActivityHome mInstance;
}
