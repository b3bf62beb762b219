package com.stone.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.window.embedding.SplitInfo;

import com.android.billingclient.api.ProductDetails;
import com.anythink.nativead.api.NativeAd;
import com.special.ResideMenu6.x.DragLayout;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewOrder;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsFileAdd;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.BazaarSubscriptionManager;
import com.stone.util.GoogleSubscriptionManager;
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

	public native void setMainFooterViewVisibility(boolean boolVisible);

	public native void setMainHeaderViewVisibility(boolean boolVisible);

	public native void setDragDistanceValue(int value);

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
	protected native void onCreate(Bundle savedInstanceState);

	Handler handlerFragmentTab0;
	public native void setHandlerTab0(Handler handlerTab0);

	private Handler handlerFragmentTab1;
	public native void setHandlerTab1(Handler handlerTab1);

	private Handler handlerFragmentTab2;
	public native void setHandlerTab2(Handler handlerTab2);

	private Handler handlerFragmentTabChat;
	public native void setHandlerTab3(Handler handlerTabChat);

	private FragmentTransaction mFragmentTransaction;
	private FragmentManager mFragmentManager;
	private native void initView();

	private RadioGroup radioGroupTopBar;
	private native void initTopBar();

	private native void initDragLayout();

	//初始化是否登录状态
	final native void loadLoginStatus();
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
	public native void startRefreshAd(String appScenePopName, int sourceIndex);
	public native void beforePermissionsShow();
	public native void requestPermissionsForApp();

	private native void autoRecentOpenFiles();
	public String favarateFolder = "";
	private native void getLocalFileDWG_Background();

	private native void refreshMessageCount(int messageCount);
	private TextView textViewMessageCount;
    private native void loadDragLayoutData();
	private ImageView imageViewTopMyCenter;

	@Override
	public native void onClick(View v);

	private native void autoLogin();

	@Override
	protected native void onResume();

	public native void getAppMessage(Context mContext);

	final native void receiveShareFileUI(ShareInfo shareInfo);

    private native void receiveShareCode();

	@Override
	public native void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig);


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
	public native void openLeftMenus();

	/**
	 * This index is separate from FragmentTab1's static intRadioGroupTopBarCurrentIndex, which is
	 * the one BottomBarCheckedListener reads.
	 */
	int intRadioGroupTopBarCurrentIndex = 0;


	boolean mIsPraiseShow = false;
	private native void showPraiseView();

	private native void showMenuInviteFriendsAds();

	public native void showPraiseViewNew();//点赞、评论新模式

	public native void sendMessageTab();

	public native void sendMessageEdit();

	private native void receiveAllowUserAgreement_After();

	@Override
	public native void updateUnread(int count);

	public native void onActivityResultFragment(int requestCode, int resultCode, Intent data);

    private native void initChat();

	private native void createNewFile(Context mContext, View anchor);

	@Override
	public native void onBackPressed();

	@Override
	protected native boolean isRegisterEventBus();

	@Subscribe(threadMode = ThreadMode.MAIN)
	public native void onChatEvent(ChatEvent chatEvent);

	@Override
	protected native void onReceiveEvent(EventBusData mEventBusData);

	private native void refusePermissions(boolean allow);

	private native void showSocialView();

	/**
	 * @param requestCode 请求码
	 * @param resultCode  结果码
	 * @param data        意图对象：动作 + 数据 + 分类
	 */
	@Override
	protected native void onActivityResult(int requestCode, int resultCode, Intent data);

	private native void refreshUserHead();
	private long touchTime = 0;
	private final long waitTime = 0;
	private MikyouCommonDialog mMikyouCommonDialog;

	@Override
	public native void onConfigurationChanged(Configuration newConfig);

	@Override
	protected native void onStop();

	@Override
	public native void onDestroy();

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

	final native void changeTopUI(int topIndex, int bottomIndex);

	final native void changeUI(int checkedId);

	private native void createOrder(com.android.billingclient.api.SkuDetails googleSkuDetails, ProductDetails googleProductDetails, boolean isFreeTrial);

	/**
	 * The Google SkuDetails and ProductDetails are both passed, and either one may be the source
	 * for the order.
	 */
	final native void createOrder(String goodsCode, double price, String currency, String productName, boolean isSubscription, boolean isFreeTrial,
			com.android.billingclient.api.SkuDetails googleSkuDetails, ProductDetails googleProductDetails);

	private native void createOrderWithBazaar(SkuDetails bazaarSkuDetails);

	private native void getGooglePlaySubscriptionState();

	private native void getNewFriendRequest();

	private native void getOrderPaymentLast(Context context);

	final native void getOrderSubmit(String orderId, String purchaseToken, long purchaseTime, String productId);

	final native void godoMainPageTab_CloseOther(int tabIndex);

	final native void gotoPay();

	final native boolean hasFreeTrailWithProductDetails(ProductDetails googleProductDetails);

	private native boolean hasFreeTrailWithSkuDetails(com.android.billingclient.api.SkuDetails googleSkuDetails);

	final native void loadExitAppAds();

	private native void openShare(String shareCode);

	final native void payByBazaar();

	final native void payByGoogle();

	final native void payOrderByBazaar(String orderId);

	final native void payOrderByGoogle(String orderId, com.android.billingclient.api.SkuDetails googleSkuDetails, ProductDetails googleProductDetails);

	private native void querySku();

	private native void resetDragLayout();

	private native void showBottomChatTips();

	final native void showBuySuccessOK(boolean isSubscription);

	private native void showExitAds();

	final native void showGoodsNotFound();

	final native void showGoogleGoodsNotFound();

	final native void showGoogleServiceUnavailable();

	private native void showMessageNewCount();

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

	public native void runMoveData();

	public native void saveFeedBack(Context context, String content, int type, String contact);

	public native void showBazaarHasOwnerDialog();

	public native void showBazaarNotUsableDialog(boolean isInstalled);

	public native void showGoogleHasOwnerDialog();

	public native void showPromoteDialog();

	public static MainActivityHome mInstance;
}
