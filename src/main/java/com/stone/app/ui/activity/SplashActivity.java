/*
 * Runs the launch screen. It keeps phones in portrait and goes full screen, clears the guide flag
 * when the version code has grown, seeds a recent file on the first start, sets locale-specific
 * artwork and logs any app-link target. It then takes one of two timed paths. Without the ad
 * conditions it waits two seconds and leaves. Otherwise it refreshes or reuses a cached app
 * setting, requests an ad, loads the ad image, and after two seconds shows a skip countdown. Every
 * exit except an ad click goes through redirectMainActivity. That method runs once, guarded by
 * boolClosed, and opens the guide or the main screen.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.debugTools.debugTool;
import com.facebook.applinks.AppLinkData;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AdModel;
import com.stone.app.model.MyCloudResponse;
import com.stone.app.model.NewAppSettingModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.DateUtils;
import com.stone.tools.DeviceUtils;
import com.stone.tools.ImageUtils;
import com.stone.tools.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SplashActivity extends Activity {

	private static final String TAG = SplashActivity.class.getSimpleName();
	private Context mContext;

	private String mLanguage = Locale.getDefault().getLanguage();
	private String curPackageName = "";

	private ImageView imageViewWelcome;
	private ImageView imageViewWelcomeLogo;

	private TextView textViewAppName;
	private TextView textViewAppNamePRO;

	private TextView textViewAppSlogan;

	private View viewShowAd;
	private Button buttonAppSkip;
	private ImageView imageViewAdShow;

	private NewAppSettingModel m_AppSetting;
	private AdModel m_AdModel;
	/**
	 * Set when no usable ad setting exists or the ad request fails. The two-second timer then
	 * leaves instead of showing the ad area.
	 */
	private boolean boolAdError = false;
	/**
	 * Set once the two-second timer has shown the ad area. After that, an ad request error must
	 * leave at once, because no timer remains to do it.
	 */
	private boolean boolDelayLoadedAD_Finish = false;
	/**
	 * True only after the ad image has finished loading. Ad clicks are ignored before then.
	 */
	private boolean boolAdImageShow = false;

	private static ImageLoader baseImageLoader = ImageLoader.getInstance();
	/**
	 * Stays null until delayLoadedAD builds it, which happens before any path can reach
	 * displayImage.
	 */
	private static DisplayImageOptions options_default = null;

	/**
	 * Set by the first exit. Later calls to redirectMainActivity return early, and the countdown
	 * stops rescheduling itself.
	 */
	private boolean boolClosed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_activity);

		if (DeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		AppManager.getInstance().addActivity(this);
		mContext = this;
		curPackageName = ApplicationStone.getInstance().getPackageName();

		// set configs
		AppSharedPreferences.getInstance().setAppListDataEditMode(false);
		// need new user guide
		if (DeviceUtils.getAppVersionCode(mContext) > AppSharedPreferences.getInstance().getAppVersionCode()) {
			// Example: a stored code of 10 and an installed code of 11 clear the guide flag and
			// store 11. The guide therefore shows once after each upgrade.
			AppSharedPreferences.getInstance().setGuideShow(false);
			AppSharedPreferences.getInstance().setAppVersionCode(DeviceUtils.getAppVersionCode(mContext));
		}

		autoRecentOpenFiles();

		initViews();
		// Must run after initViews, because it writes into the views looked up there.
		changedLanguageResource();

		facebookSDKDeepLink();

		// The ad flow runs only with a network, a Simplified Chinese locale and a package other
		// than "com.brivato.android".
		if (!NetworkUtils.isNetworkAvailable(mContext) || !DeviceUtils.checkSimplifiedChinese() || curPackageName.equalsIgnoreCase("com.brivato.android")) {
			delayLoaded();
		} else {
			delayLoadedAD();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void delayLoaded() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				redirectMainActivity();
			}
		}, 2000);
	}

	// 延时加载AD广告页
	private void delayLoadedAD() {
		baseImageLoader = ImageLoader.getInstance();
		options_default = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		m_AppSetting = AppSharedPreferences.getInstance().getAppSetting();
		// If the cached setting is missing or was cached on a different day, it is fetched, and ad
		// request 105 waits one second to give the fetch time to finish. If the cached setting is
		// current with ad status 1, the ad is requested at once. Otherwise the ad path is marked
		// failed.
		if (checkAppSettingRun()) {
			getAppSetting(mContext);
			handler.sendEmptyMessageDelayed(105, 1000);
		} else {
			if (m_AppSetting != null && m_AppSetting.getAd_setting() != null && m_AppSetting.getAd_setting().getStatus() == 1) {
				handler.sendEmptyMessage(105);
			} else {
				boolAdError = true;
			}
		}

		// After two seconds this either leaves, when an error was flagged, or reveals the ad area
		// and starts the countdown. The countdown starts whether or not the ad image has loaded
		// yet.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (boolAdError) {
					redirectMainActivity();
				} else {
					boolDelayLoadedAD_Finish = true;
					viewShowAd.setVisibility(View.VISIBLE);
					if (m_AppSetting != null && m_AppSetting.getAd_setting() != null && m_AppSetting.getAd_setting().getStatus() == 1) {
						// The ad's showTime replaces the default countdown of 4 only when the
						// setting enables ads.
						intShowTime = m_AppSetting.getAd_setting().getShowTime();
					}
					handler.postDelayed(runnable, 10);
				}
			}
		}, 2000);
	}

	private void redirectMainActivity() {
		try {
			// Checking and setting the flag first stops the timer, skip button, countdown and
			// error callbacks from opening a second screen.
			if (boolClosed) {
				return;
			}
			boolClosed = true;
			if (AppSharedPreferences.getInstance().getGuideShow()) {
				Intent intent = new Intent(mContext, MainActivityQQ6.class);
				startActivity(intent);
			} else {
				Intent in = new Intent(mContext, BeginnerGuideActivity.class);
				startActivity(in);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		try {
			imageViewWelcome = (ImageView) findViewById(R.id.imageViewWelcome);
			imageViewWelcomeLogo = (ImageView) findViewById(R.id.imageViewWelcomeLogo);
			textViewAppName = (TextView) findViewById(R.id.textViewAppName);
			textViewAppNamePRO = (TextView) findViewById(R.id.textViewAppNamePRO);
			textViewAppSlogan = (TextView) findViewById(R.id.textViewAppSlogan);
			viewShowAd = (View) findViewById(R.id.viewShowAd);
			buttonAppSkip = (Button) findViewById(R.id.buttonAppSkip);
			buttonAppSkip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					redirectMainActivity();
				}
			});

			imageViewAdShow = (ImageView) findViewById(R.id.imageViewAdShow);
			imageViewAdShow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Acts only for an ad response with res 1 and a loaded image. Setting
					// boolClosed first stops the pending countdown from redirecting after the ad
					// detail screen opens.
					if (m_AdModel != null && m_AdModel.getRes() == 1 && boolAdImageShow) {
						boolClosed = true;
						JNIMethodCall.setUmengDataAnalysis("AD_CLICK_CHAODING");
						Intent intent = new Intent(mContext, AppBeginnerAdDetailActivity.class);
						intent.putExtra("ad_detail", m_AdModel);
						startActivity(intent);
						finish();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void facebookSDKDeepLink() {
		try {
			// The link in the launching intent is handled at once, and the deferred link is
			// fetched asynchronously. Both are only logged.
			getDeepLinkUrl(AppLinkData.createFromAlApplinkData(getIntent()), false);

			AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
				@Override
				public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
					getDeepLinkUrl(appLinkData, true);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getDeepLinkUrl(AppLinkData appLinkData, boolean isDeferred) {
		try {
			// Null link data, or link data without a target URI, is ignored.
			if (appLinkData != null && appLinkData.getTargetUri() != null) {

				Uri targetUrl = appLinkData.getTargetUri();
				if (isDeferred) {
					Log.d("Activity", "App Link Deferred Target URL: " + targetUrl.toString());
				} else {
					Log.d("Activity", "App Link Now Target URL: " + targetUrl.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 首次启动加载笔记（仅仅1次）
	 */
	private void autoRecentOpenFiles() {
		AppSharedPreferences.getInstance().setAppStartCount(DeviceUtils.getAppVersionCode(ApplicationStone.getInstance()));
		// The start count is keyed by version code. A sample is seeded only when the count reads
		// back as 1 and no recent file exists yet.
		if (AppSharedPreferences.getInstance().getAppStartCount(DeviceUtils.getAppVersionCode(ApplicationStone.getInstance())) == 1) {
			if (ApplicationStone.getInstance().getRecentOpenFile().size() < 1) {
				String sampleFilepath = ApplicationStone.getInstance().getAppSamplePath();
				File fileSample = new File(sampleFilepath);
				// listFiles returns null when the path is not a readable directory, so the check
				// below covers both that case and an empty folder.
				File[] fileList = fileSample.listFiles();
				if (fileList != null && fileList.length > 0) {
					// Sorting by path makes the choice repeatable. A Simplified Chinese locale
					// takes the first file; other locales take the second, or the first when only
					// one exists. For [a, b] a non-Chinese locale gets b.
					Arrays.sort(fileList);
					if (DeviceUtils.checkSimplifiedChinese()) {
						ApplicationStone.getInstance().setRecentOpenFile(fileList[0].getPath(), "local");
					} else {
						ApplicationStone.getInstance().setRecentOpenFile(fileList[fileList.length > 1 ? 1 : 0].getPath(), "local");
					}
				}
			}
		}
	}

	private void changedLanguageResource() {
		try {
			int resId;
			int resIdPro;
			// The package decides whether pro artwork and the PRO label are used, and the locale
			// decides the welcome image. The slogan shows only in a Simplified Chinese locale.
			if (!DeviceUtils.checkSimplifiedChinese()) {
				if (curPackageName.equalsIgnoreCase("com.brivato.android")) {
					resId = R.drawable.welcome_en_pro;
					resIdPro = R.drawable.ic_launcher_pro;
					textViewAppNamePRO.setVisibility(View.VISIBLE);
				} else {
					resId = R.drawable.welcome_en;
					resIdPro = R.drawable.ic_launcher;
					textViewAppNamePRO.setVisibility(View.GONE);
				}

				textViewAppName.setVisibility(View.VISIBLE);
				textViewAppSlogan.setVisibility(View.GONE);
			} else {
				if (curPackageName.equalsIgnoreCase("com.brivato.android")) {
					resId = R.drawable.welcome_zh_pro;
					resIdPro = R.drawable.ic_launcher_pro;
					textViewAppNamePRO.setVisibility(View.VISIBLE);
				} else {
					resId = R.drawable.welcome_zh;
					resIdPro = R.drawable.ic_launcher;
					textViewAppNamePRO.setVisibility(View.GONE);
				}

				textViewAppName.setVisibility(View.VISIBLE);
				textViewAppSlogan.setVisibility(View.VISIBLE);
			}
			imageViewWelcome.setImageBitmap(ImageUtils.getBitmapFromResID(mContext, resId));
			imageViewWelcomeLogo.setImageBitmap(ImageUtils.getBitmapFromResID(mContext, resIdPro));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkAppSettingRun() {
		if (m_AppSetting == null || m_AppSetting.getAd_setting() == null) {
			return true;
		} else if (DateUtils.getDateDifferenceDays(DateUtils.getDateNow(), DateUtils.getTimeStampToDate(m_AppSetting.getAd_setting().getLocalCacheTime())) != 0) {
			return true;
		}
		return false;
	}

	// 获得配置
	private void getAppSetting(Context context) {
		BaseAPI.getAppSetting(context, new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String result) {
				debugTool.d("getAppSetting", result);
				MyCloudResponse myRes = JSON.parseObject(result, MyCloudResponse.class);
				// Only code "0" counts as success. The setting is stamped with the current time
				// before it is saved, so the next checkAppSettingRun measures from this fetch.
				if (myRes.getCode().equalsIgnoreCase("0")) {
					m_AppSetting = JSON.parseObject(myRes.getRs(), NewAppSettingModel.class);
					m_AppSetting.getAd_setting().setLocalCacheTime(System.currentTimeMillis());
					AppSharedPreferences.getInstance().setAppSetting(m_AppSetting);
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				// Errors are only logged, and m_AppSetting keeps its cached value.
				debugTool.e("getAppSetting", throwable.getMessage());
			}
		});
	}

	// 获取app推广信息
	private void getAdList(Context context, String strUrl) {
		BaseAPI.getAdList(context, strUrl, new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String result) {
				debugTool.d("getAdList", result);
				m_AdModel = JSON.parseObject(result, AdModel.class);
				loadData_AdShow();
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				debugTool.e("getAdList", throwable.toString());
				// If the two-second timer has not run yet, it will see this flag and leave. If it
				// has already run, nothing else will leave, so this callback leaves itself.
				boolAdError = true;
				if (boolDelayLoadedAD_Finish) {
					redirectMainActivity();
				}
			}
		});
	}

	// 提交AD es
	private void showAdRequest() {
		// Impression URLs come from key "0" of the first ad's es map. They are parsed as a JSON
		// string array, and each one is reported with its own request.
		if (m_AdModel != null && m_AdModel.getRes() == 1 && m_AdModel.getAd().get(0).getEs() != null && m_AdModel.getAd().get(0).getEs().containsKey("0")) {
			List<String> es = JSON.parseArray(m_AdModel.getAd().get(0).getEs().get("0").toString(), String.class);
			if (es != null && es.size() > 0) {
				for (String url : es) {
					debugTool.i("getAdCount", "getAdCount es:" + url);
					getAdCount(mContext, url);
				}
			}
		}
	}

	// 上报广告展示统计
	private void getAdCount(Context context, final String strUrl) {
		// strUrl is final so the error callback can log it. The success result is ignored.
		BaseAPI.getAdCount(mContext, strUrl, new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String result) {
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				debugTool.e("getAdCount", "getAdCount:" + strUrl + ":" + throwable.getMessage());
			}
		});
	}

	/**
	 * Countdown in seconds. The runnable shows the value and then decrements it, and leaves once
	 * it drops below zero. With 4 the button shows 4, 3, 2, 1, 0, and the screen leaves about five
	 * seconds after the countdown starts.
	 */
	private int intShowTime = 4;
	/**
	 * Handles only message 105, which requests the ad with an empty URL.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 105: {
				getAdList(mContext, "");
				break;
			}
			}
		}
	};

	Runnable runnable = new Runnable() {
		public void run() {
			if (!boolClosed) {
				if (intShowTime < 0) {
					redirectMainActivity();
				} else {
					buttonAppSkip.setText(String.format("%s %d", mContext.getString(R.string.app_start_skip), intShowTime));
					intShowTime--;
					handler.postDelayed(this, 1000);
				}
			}
		}
	};

	private void loadData_AdShow() {
		// The setting is rechecked because the fetch may have replaced it. A disabled ad, a
		// response res other than 1, an empty image URL, a failed image load or any exception,
		// such as an empty ad list, all redirect.
		if (m_AppSetting != null && m_AppSetting.getAd_setting() != null && m_AppSetting.getAd_setting().getStatus() == 1) {
			if (m_AdModel != null && m_AdModel.getRes() == 1) {
				showAdRequest();
				JNIMethodCall.setUmengDataAnalysis("AD_SHOW_CHAODING");
				try {
					// The image URL is the first api entry of the first ad.
					String strImageUrl = m_AdModel.getAd().get(0).getApi().get(0);
					if (TextUtils.isEmpty(strImageUrl)) {
						redirectMainActivity();
					} else {
						baseImageLoader.displayImage(strImageUrl, imageViewAdShow, options_default, new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri, View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								redirectMainActivity();
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								// Enables the ad click handler.
								boolAdImageShow = true;
							}

							@Override
							public void onLoadingCancelled(String imageUri, View view) {
							}
						});
					}
				} catch (Exception e) {
					redirectMainActivity();
				}
			} else {
				redirectMainActivity();
			}
		} else {
			redirectMainActivity();
		}
	}
}
