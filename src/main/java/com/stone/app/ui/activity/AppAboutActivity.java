/*
 * Shows the about screen: the app version, links to policy, terms and website pages, and contact
 * rows, with every tap routed through one shared click listener. onCreate sets the layout, wires
 * each view in initViews and starts an asynchronous Firebase token fetch. The token is kept only
 * in a field that the hidden device-info dialog prints. That dialog, built by showAppInfo from
 * build, device and preference values, opens after repeated taps on the logo. A long press on the
 * contact value sets a flag that turns the next tap or scroll-view touch into a back key, and
 * upgrade results arrive through onReceiveEvent.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppUpdateInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.umeng.commonsdk.UMConfigure;

public class AppAboutActivity extends BaseActivity {
	private Context mContext = null;
	private ImageView imageViewAppLogo;//应用程序LOGO图标
	private TextView textViewVersion;//应用程序版本号
	/**
	 * Stays empty until the token task succeeds; showAppInfo prints whatever it holds at that
	 * moment, so a dialog opened before the task finishes shows it blank.
	 */
	private String mFirebaseCloudMessageToken = "";

	/**
	 * Set by a long press on the contact value. While true, the next click in myOnClickListener or
	 * touch on the scroll view clears it and sends a back key instead of doing its normal action.
	 */
	private boolean boolShowCopyMenus = false;

	private AppUpdateInfo mAppUpdateInfo;

	/**
	 * Static, so the tap count is shared by all instances of this screen and survives the activity
	 * being recreated; showAppInfo puts it back to zero once it reaches the maximum.
	 */
	private static int intCountAppInfo = 0;//连续点击的次数，用以显示设备版本信息
	private static final int intCountAppInfo_MAX = 10;//显示设备版本信息所需的连续点击次数

	/**
	 * Dispatches on the clicked view's id. The copy-menu flag is tested first, so closing that
	 * menu takes priority over every other action.
	 */
	View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (boolShowCopyMenus) {
				//隐藏Menus菜单
				boolShowCopyMenus = false;
                // The simulated back key closes the menu shown after the long press, and the click
                // itself performs nothing else.
                GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);

			} else if (v.getId() == R.id.imageViewAppLogo) {
				//显示程序信息
				showAppInfo();
			} else if (v.getId() == R.id.textViewAppName) {
				
			} else if (v.getId() == R.id.textViewVersionCheck) {
				//检查最新版本
				addUpush_Tag("CLICK_MENU_ABOUT_CHECKUPGRADE");
				JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_CHECKNEWVERSION");
				// The value 30 passed here is the same value onReceiveEvent checks for, so the two
				// must be kept in step.
				startTaskAppUpgrade(30);
			} else if (v.getId() == R.id.viewAppAboutPrivacyPolicy) {
				//打开网站
				Intent intent = new Intent(AppAboutActivity.this.mContext, WebViewActivity.class);
				intent.putExtra("title", getString(R.string.app_privacy_policy));
				// The URL is read back from the TextView that initViews filled, so the page opened
				// always matches the text on screen.
				intent.putExtra("url", ((TextView)findViewById(R.id.textViewPrivacyPolicyURL)).getText().toString());
				// With CLEAR_TOP, if a WebViewActivity is already in the task, the activities
				// above it are closed rather than another copy being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else if (v.getId() == R.id.viewAppAboutTermOfUse) {
				//打开网站
				Intent intent = new Intent(AppAboutActivity.this.mContext, WebViewActivity.class);
				intent.putExtra("title", getString(R.string.app_terms_of_use));
				intent.putExtra("url", ((TextView)findViewById(R.id.textViewTermsOfUseURL)).getText().toString());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else if (v.getId() == R.id.viewAppAboutOfficial) {
				//打开网站
				JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_OFFICIALWEBSITE");
				Intent intent = new Intent(AppAboutActivity.this.mContext, WebViewActivity.class);
				intent.putExtra("title", getString(R.string.app_about_official));
				intent.putExtra("url", ((TextView)findViewById(R.id.textViewOfficialWebsiteURL)).getText().toString());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else if (v.getId() == R.id.viewAppAboutCloud) {
				//打开网站
				JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_DWGFASTVIEWWEBSITE");
				Intent intent = new Intent(AppAboutActivity.this.mContext, WebViewActivity.class);
				intent.putExtra("title", getString(R.string.app_about_cloud));
				intent.putExtra("url", ((TextView)findViewById(R.id.textViewCloudWebsiteURL)).getText().toString());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else if (v.getId() == R.id.viewAppAboutQQ) {
				//OpenQQ
				GCDeviceUtils.openQQ(AppAboutActivity.this.mContext, getString(R.string.app_about_qq_value));
			} else if (v.getId() == R.id.viewAppAboutWX) {
				//打开微信公众号
				GCDeviceUtils.openWX(AppAboutActivity.this.mContext, getString(R.string.app_about_wx_value));
				
			} else if (v.getId() == R.id.textViewWeiXinValue) {
				//打开微信公众号
				GCDeviceUtils.openWX(AppAboutActivity.this.mContext, getString(R.string.app_about_wx_value));
			} else if (v.getId() == R.id.viewAppAboutEmail) {
				//EMAIL
				Uri uri = Uri.parse("mailto:" + ((TextView)findViewById(R.id.textViewSupportEmail)).getText().toString());
				// ACTION_SENDTO with a mailto URI limits the choice to apps that handle that
				// scheme. The address comes from the TextView set in initViews.
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				// For an app name N, the subject reads "Send from N(Android)".
				intent.putExtra(Intent.EXTRA_SUBJECT, "Send from " + AppAboutActivity.this.getResources().getString(com.tp.adx.R.string.app_name) + "(Android)");
				intent.putExtra(Intent.EXTRA_TEXT, "Feedback");
				// Wrapping the intent in a chooser with an empty title makes the user pick the
				// mail app each time.
				startActivity(Intent.createChooser(intent, ""));
			}
		}
	};

    /**
     * Asks AppManager to finish this activity and prints any exception, so nothing escapes the
     * header button's click handler.
     */
    private void goBackForResult(boolean isSuccess) {
        try {
			//返回上一页面
			AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
			e.printStackTrace();
        }
    }


	private void getFirebaseCloudMessageToken() {
		// The task completes asynchronously, so the token arrives some time after onCreate has
		// returned.
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(Task<String> task) {
						// On failure the field keeps its previous value, which is empty at start,
						// and only the exception is logged.
						if (!task.isSuccessful()) {
							GCLogUtils.d("Fetching FCM registration token failed", task.getException());
							return;
						}

						// Get new FCM registration token
						mFirebaseCloudMessageToken = task.getResult();

						// Log
						GCLogUtils.d(TAG, "token =" + mFirebaseCloudMessageToken);

					}
				});
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Returns true so the base class treats this activity as an event bus subscriber;
		// onReceiveEvent relies on that.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_app_about);
		// mContext must be set before initViews runs, because initViews reads its title string
		// through it.
		mContext = this;

		this.initViews();

		//初始化Firebase CloudMessageToken
		this.getFirebaseCloudMessageToken();

	}

	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		// Only events with this code and a payload equal to 30 are handled. The payload's toString
		// must parse as an int, otherwise parseInt throws NumberFormatException.
		if (eventData.getCode() == 5592415) {
			if (Integer.parseInt(eventData.getData().toString()) == 30) {
				showAppUpgradeInfo(this.mContext, Integer.parseInt(eventData.getData().toString()));
			}
		}
	}

	private void initViews() {
		this.showBaseHeader();
		this.getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_about));
		this.hideHeaderButtonLeft(false);
		this.getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		this.hideHeaderButtonRight(true);

		this.imageViewAppLogo = (ImageView)findViewById(R.id.imageViewAppLogo);
    	this.textViewVersion = (TextView)findViewById(R.id.textViewVersion);
		// Prefixes V to the version name, so for example 3.2.1 is shown as V3.2.1.
		String app_version_name = String.format("V%s", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
    	this.textViewVersion.setText(app_version_name);

		findViewById(R.id.imageViewAppLogo).setOnClickListener(myOnClickListener);
    	findViewById(R.id.textViewAppName).setOnClickListener(myOnClickListener);
		findViewById(R.id.textViewVersionCheck).setOnClickListener(myOnClickListener);
		findViewById(R.id.viewAppAboutPrivacyPolicy).setOnClickListener(myOnClickListener);
    	findViewById(R.id.viewAppAboutTermOfUse).setOnClickListener(myOnClickListener);
    	findViewById(R.id.viewAppAboutOfficial).setOnClickListener(myOnClickListener);
		findViewById(R.id.viewAppAboutCloud).setOnClickListener(myOnClickListener);
    	findViewById(R.id.viewAppAboutQQ).setOnClickListener(myOnClickListener);
    	// The listener stays attached, but the row is hidden and so cannot be tapped.
    	findViewById(R.id.viewAppAboutQQ).setVisibility(View.GONE);
		findViewById(R.id.viewAppAboutEmail).setOnClickListener(myOnClickListener);
		findViewById(R.id.viewAppAboutWX).setOnClickListener(myOnClickListener);
		findViewById(R.id.textViewWeiXinValue).setOnClickListener(myOnClickListener);

		((TextView)findViewById(R.id.textViewPrivacyPolicyURL)).setText(getAppPrivacyPolucy_URL());
		((TextView)findViewById(R.id.textViewTermsOfUseURL)).setText(getAppTermOfUse_URL());
		((TextView)findViewById(R.id.textViewOfficialWebsiteURL)).setText(getAppOfficialWebsite_URL());
		((TextView)findViewById(R.id.textViewCloudWebsiteURL)).setText(getAppCloudWebsite_URL());
		((TextView)findViewById(R.id.textViewSupportEmail)).setText(getAppSupportEmail_URL());

		// Exactly one contact row is shown: the email row when checkChinaPoint returns false, and
		// the other row when it returns true.
		if (!checkChinaPoint()) {
			/**国际版移除微信公众号模块*/
			findViewById(R.id.viewAppAboutWX).setVisibility(View.GONE);
			findViewById(R.id.viewAppAboutEmail).setVisibility(View.VISIBLE);
		} else {
			/**中国版移除邮箱联系模块*/
			findViewById(R.id.viewAppAboutWX).setVisibility(View.VISIBLE);
			findViewById(R.id.viewAppAboutEmail).setVisibility(View.GONE);
			((TextView)findViewById(R.id.textViewWeiXin)).setText("微信公众号");
			((TextView)findViewById(R.id.textViewWeiXinValue)).setText("示例公众号");
		}

        this.initCopyMenus();
	}

	private void initCopyMenus() {
		findViewById(R.id.textViewWeiXinValue).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
                boolShowCopyMenus = true;
				// Returning false leaves the long press unconsumed, so the view's default
				// long-press handling still runs after the flag is set.
				return false;
			}
		});

		//ScrollViewTouchEvent监听
		findViewById(R.id.scrollViewCopyMenus).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (boolShowCopyMenus) {
                    boolShowCopyMenus = false;
                    GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
					// Consuming the touch stops the gesture that closes the menu from also
					// scrolling or reaching child views.
					return true;
				}
				return false;
			}
		});

	}



	/**
     * 显示程序信息
     */
    private void showAppInfo() {
    	// The dialog appears on every tenth call: calls one to nine return early, and the tenth
    	// resets the counter to zero and falls through.
    	intCountAppInfo ++;
    	if (intCountAppInfo < intCountAppInfo_MAX) {
    		return;
    	} else {
    		intCountAppInfo = 0;
    	}
        try {
			String strAppInfo = "";
			if (GCDeviceUtils.isApkDebug(mContext)) {
				strAppInfo = strAppInfo + "Debug版本";
			} else {
				strAppInfo = strAppInfo + "Release版本";
			}
			// A missing default server entry is shown as not fetched rather than being
			// dereferenced.
			if (AppSharedPreferences.getInstance().getServerListDefault() == null) {
				strAppInfo = strAppInfo + ".当前节点=未获取";
			}else{
				strAppInfo = strAppInfo + ".当前节点=" + AppSharedPreferences.getInstance().getServerListDefault().getCode();
			}
			strAppInfo = strAppInfo + ".国家=" + GCDeviceUtils.getCountry();
			strAppInfo = strAppInfo + ".语言=" + GCDeviceUtils.getLanguage();
			strAppInfo = strAppInfo + ".uid=" + AppSharedPreferences.getInstance().getUserId();
			strAppInfo = strAppInfo + "\n";
			strAppInfo = strAppInfo + "\n软件名称：\t\t" + this.mContext.getResources().getString(com.tp.adx.R.string.app_name);
			strAppInfo = strAppInfo + "\n软件包名：\t\t" + GCDeviceUtils.getAppPackageName(this.mContext);
			strAppInfo = strAppInfo + "\n软件版本：\t\t" + GCDeviceUtils.getAppVersionName(this.mContext);
			strAppInfo = strAppInfo + "\n版本编号：\t\t" + GCDeviceUtils.getAppVersionCode(this.mContext);
			strAppInfo = strAppInfo + "\n友盟渠道：\t\t" + GCDeviceUtils.getAppUmengChannelName(this.mContext);
			strAppInfo = strAppInfo + "\n编译时间：\t\t" + "20250408134657";
			strAppInfo = strAppInfo + "\n底层版本：\t\t" + ApplicationStone.getInstance().getJNIMethodCall().getCompiledTime();
			// Model names longer than 25 characters are cut to their first 25; a 30-character
			// model shows only 25.
			strAppInfo = strAppInfo + "\n设备名称：\t\t" + (GCDeviceUtils.getDeviceModel().length() > 25 ? GCDeviceUtils.getDeviceModel().substring(0, 25) : GCDeviceUtils.getDeviceModel());
			strAppInfo = strAppInfo + "\n设备版本：\t\t" + GCDeviceUtils.getDeviceVersion();
			strAppInfo = strAppInfo + "\n设备IMEI_Real：\t\t" + GCDeviceUtils.getIMEI_Real(this.mContext);
			strAppInfo = strAppInfo + "\n设备IMEI_App：\t\t" + GCDeviceUtils.getIMEI_Self(this.mContext);
			strAppInfo = strAppInfo + "\n设备IMEI_AD：\t\t" + GCDeviceUtils.getIMEI_AD(this.mContext);
			strAppInfo = strAppInfo + "\nAndroidID：\t\t" + GCDeviceUtils.getANDROID_ID(this.mContext);
			strAppInfo = strAppInfo + "\n设备MAC：\t\t" + GCDeviceUtils.getMacAddress(this.mContext);
			strAppInfo = strAppInfo + "\n设备IP：\t\t    " + GCDeviceUtils.getIPAddress(this.mContext);
			strAppInfo = strAppInfo + "\n屏幕尺寸：\t\t" + GCDeviceUtils.getResolution_px(this.mContext);
			strAppInfo = strAppInfo + "\n屏幕密度：\t\t" + GCDeviceUtils.getDensity(this.mContext);
			strAppInfo = strAppInfo + "\n设备CPU：\t\t" + GCDeviceUtils.getCPU_Type();
			strAppInfo = strAppInfo + "\n设备CPU底层库：\t\t" + GCDeviceUtils.getCPU_Type_SO() + ">>" + GCDeviceUtils.getCPU_Type_SO_Folder();
			strAppInfo = strAppInfo + "\nDeviceToken：\t\t" + AppSharedPreferences.getInstance().getStringValue("DeviceToken", "");

			strAppInfo = strAppInfo + "\n友盟错误排查UMID：  " + UMConfigure.getUMIDString(this.mContext);
			strAppInfo = strAppInfo + "\nFirebase Cloud Message Token：  " + this.mFirebaseCloudMessageToken;
            // Any exception thrown while gathering these values is caught below, and the dialog is
            // then simply not shown.
            CustomDialog alertDialog = new CustomDialog.Builder(this.mContext)
                    .setTitle("软件设备信息")
                    .setMessage(strAppInfo)
					.setMessageTextSize(14.0F)
                    .setPositiveButton(this.mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // The dialog cannot be cancelled, so only the OK button dismisses it.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
			e.printStackTrace();
        }
    }

}
