package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.ad.SDKADListener;
import com.stone.ad.TTAdSDKManager;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;

/**
 * Splash screen of the main version (launched by AppLaunchActivity, by notifications and when the
 * app comes back to the front). It shows the splash, runs the splash ad when the ad settings allow
 * one, then opens MainActivityHome, or the beginner guide while the guide has not been shown.
 * Started with "isBackToFore" true, it only shows the ad and closes, because the home already runs.
 */
public class AppSplashActivity extends Activity {

	private static final String TAG = AppSplashActivity.class.getSimpleName();
	/**
	 * Time the plain splash stays up, and how long an ad SDK may take to answer.
	 */
	private static final int SPLASH_DELAY_TIME = 2000;
	private static final int SPLASH_AD_TIMEOUT = 3000;

	private Context mContext;
	private boolean isBackToFore = false;

	private ImageView imageViewWelcome;
	private ImageView imageViewWelcomeLogo;
	private TextView textViewAppName;
	private TextView textViewAppCopyRight;
	private Button buttonAD_Skip;
	private RelativeLayout frameLayoutAD;
	private View viewAD_Operation;

	/**
	 * boolClosed keeps the redirect to one run: the timer, the skip button and the ad callbacks
	 * can all lead here.
	 */
	private boolean boolClosed = false;
	private final Handler handlerSplash = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_app_splash);

		if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		AppManager.getInstance().addActivity(this);
		mContext = this;
		isBackToFore = getIntent().getBooleanExtra("isBackToFore", false);

		if (!isBackToFore) {
			// set configs
			AppSharedPreferences.getInstance().setAppListDataEditMode(false);
			// need new user guide: a higher installed version code shows the guide once more.
			if (GCDeviceUtils.getAppVersionCode(mContext) > AppSharedPreferences.getInstance().getAppVersionCode()) {
				AppSharedPreferences.getInstance().setGuideShow(false);
				AppSharedPreferences.getInstance().setAppVersionCode(GCDeviceUtils.getAppVersionCode(mContext));
			}
			autoRecentOpenFiles();
		}

		initViews();

		// The splash ad runs only with a network and when the ad settings enable slot "2" (splash).
		if (GCNetworkUtils.isNetworkAvailable(mContext) && AppSharedPreferences.getInstance().checkAdDataShow("2")) {
			loadSplashAd();
		} else {
			delayLoaded();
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
	protected void onDestroy() {
		handlerSplash.removeCallbacksAndMessages(null);
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Keys are ignored while the splash shows, as in the older welcome screens.
	 */
	@Override
	public void onBackPressed() {
	}

	private void initViews() {
		try {
			imageViewWelcome = (ImageView) findViewById(R.id.imageViewWelcome);
			imageViewWelcomeLogo = (ImageView) findViewById(R.id.imageViewWelcomeLogo);
			textViewAppName = (TextView) findViewById(R.id.textViewAppName);
			textViewAppCopyRight = (TextView) findViewById(R.id.textViewAppCopyRight);
			frameLayoutAD = (RelativeLayout) findViewById(R.id.frameLayoutAD);
			viewAD_Operation = findViewById(R.id.viewAD_Operation);
			viewAD_Operation.setVisibility(View.GONE);
			buttonAD_Skip = (Button) findViewById(R.id.buttonAD_Skip);
			buttonAD_Skip.setOnClickListener(v -> redirectMainActivity());
			findViewById(R.id.buttonSplashAD_Cancel).setOnClickListener(v -> redirectMainActivity());

			textViewAppName.setText(getString(R.string.app_name));
			imageViewWelcomeLogo.setImageResource(R.drawable.ic_launcher);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void delayLoaded() {
		handlerSplash.postDelayed(this::redirectMainActivity, SPLASH_DELAY_TIME);
	}

	/**
	 * The splash ad comes from the Pangle (TT) SDK, which adds its view to frameLayoutAD. The
	 * splash leaves when the ad fails, closes or does not answer within SPLASH_AD_TIMEOUT.
	 */
	private void loadSplashAd() {
		handlerSplash.postDelayed(() -> {
			if (!boolAdShow) {
				redirectMainActivity();
			}
		}, SPLASH_AD_TIMEOUT + SPLASH_DELAY_TIME);
		TTAdSDKManager.getInstance().loadSplashAd(this, frameLayoutAD, SPLASH_AD_TIMEOUT, new SDKADListener<Object>() {
			@Override
			public void onADLoadSuccess(Object data) {
				boolAdShow = true;
			}

			@Override
			public void onADLoadFailed(String msg) {
				GCLogUtils.d(TAG, "loadSplashAd failed " + msg);
				redirectMainActivity();
			}

			@Override
			public void onADClose() {
				redirectMainActivity();
			}

			@Override
			public void onADClick() {
			}
		});
	}

	private boolean boolAdShow = false;

	/**
	 * Back to the front (isBackToFore): the home is running, so the splash only closes. Otherwise
	 * the guide opens until it has been shown once, then the home.
	 */
	private void redirectMainActivity() {
		if (boolClosed) {
			return;
		}
		try {
			boolClosed = true;
			if (!isBackToFore) {
				if (AppSharedPreferences.getInstance().getGuideShow()) {
					Intent intent = new Intent(mContext, MainActivityHome.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else {
					startActivity(new Intent(mContext, AppBeginnerGuideActivity.class));
				}
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 首次启动加载示例图纸（仅仅1次）
	 */
	private void autoRecentOpenFiles() {
		// The sample file is put in the recent list only when this version's start count reads 1
		// and the recent list is empty.
		AppSharedPreferences.getInstance().setAppStartCount(GCDeviceUtils.getAppVersionCode(ApplicationStone.getInstance()));
		if (AppSharedPreferences.getInstance().getAppStartCount(GCDeviceUtils.getAppVersionCode(ApplicationStone.getInstance())) == 1) {
			if (ApplicationStone.getInstance().getRecentOpenFile().size() < 1) {
				File fileSample = new File(ApplicationStone.getInstance().getAppSamplePath());
				File[] fileList = fileSample.listFiles();
				if (fileList != null && fileList.length > 0) {
					Arrays.sort(fileList);
					// The first sample is the Chinese one, the second the English one.
					int index = (GCDeviceUtils.checkLanguageChinese() || fileList.length < 2) ? 0 : 1;
					ApplicationStone.getInstance().setRecentOpenFile(fileList[index].getPath(), "local");
				}
			}
		}
	}
}
