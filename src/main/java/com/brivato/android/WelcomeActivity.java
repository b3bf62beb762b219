/*
 * Shows a welcome image chosen by orientation, language and package name, then after 3000 ms opens
 * StartActivity or BeginnerGuideActivity and finishes itself. When the installed version code is
 * above the stored one, the stored guide flag is reset to false and the new code saved, so the
 * guide is shown again after an upgrade. onDestroy drops the pending redirect so it cannot fire
 * after the screen is gone.
 */
package com.brivato.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.brivato.ApplicationStone;
import com.brivato.sharedpreferences.AppSharedPreferences;
import com.caltedex.android.R;
import com.stone.tools.DeviceUtils;
import com.stone.tools.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * ClassName: WelcomeActivity Description: 欢迎界面Activity。
 */
public class WelcomeActivity extends Activity {
	private static final String TAG = WelcomeActivity.class.getSimpleName();

	private Context mContext;
	private final Handler mHandler = new Handler();
	private ImageView imageViewWelcome;
	private ImageView imageViewWelcomeMarkPro;
	/**
	 * Read once when the activity is created, so a language change while it is open does not
	 * switch the image set.
	 */
	private String mLanguage = Locale.getDefault().getLanguage();
	//是否是有Pro版本标识的APP包
	private String curPackageName = "";
	/**
	 * A case-insensitive match with curPackageName shows the Pro mark and selects the _pro images.
	 */
	private String checkPackageName = "com.brivato.android";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationStone.getInstance().addActivity(this);
		setContentView(R.layout.welcome_activity);
		mContext = this;

		// 获取当前应用程序包名
		curPackageName = ApplicationStone.getInstance().getPackageName();
		
		// Reset only when the installed code is strictly greater, so a reinstall of the same
		// version keeps the stored flag.
		if (DeviceUtils.getAppVersionCode(mContext) > AppSharedPreferences
				.getInstance().getAppVersionCode()) {
			AppSharedPreferences.getInstance().setGuideShow(false);
			AppSharedPreferences.getInstance().setAppVersionCode(
					DeviceUtils.getAppVersionCode(mContext));
		}

		imageViewWelcome = (ImageView) findViewById(R.id.imageViewWelcome);
		imageViewWelcomeMarkPro = (ImageView) findViewById(R.id.imageViewWelcomeMarkPro);

		if (curPackageName.equalsIgnoreCase(checkPackageName)) {
			imageViewWelcomeMarkPro.setVisibility(View.VISIBLE);
		} else {
			imageViewWelcomeMarkPro.setVisibility(View.GONE);
		}

		cpuJudge();
	}

	/**
	 * cpuJudge:延迟3秒后跳转，并显示欢迎图片。
	 */
	private void cpuJudge() {
		// One-shot redirect; onDestroy removes it if the activity closes first.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				redirectMainActivity();
			}
		}, 3000);
		// The image is set right away, while the redirect waits on the handler.
		this.changedDo();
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
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * redirectMainActivity:跳转到启动页或新手引导页。
	 */
	private void redirectMainActivity() {
		// 跳转到主界面程序
		if (AppSharedPreferences.getInstance().getGuideShow()) {
			// A stored flag of true leads to StartActivity, and false, as written after an
			// upgrade, leads to BeginnerGuideActivity.
			Intent intent = new Intent(this, StartActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			ApplicationStone.getInstance().finishActivity();
		} else{
			Intent in = new Intent(mContext, BeginnerGuideActivity.class);
			startActivity(in);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			ApplicationStone.getInstance().finishActivity();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reloads the welcome image for the new orientation without restarting the delay.
		changedDo();
	}

	private void changedDo() {
		try {
			// Stays 0 when the orientation is neither landscape nor portrait; any exception from
			// loading or setting the bitmap is caught and printed.
			int id = 0;

			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// A "zh" language picks the _zh variants; every other language uses the default
				// images.
				if (!"zh".equalsIgnoreCase(mLanguage)) {
					if (curPackageName.equalsIgnoreCase(checkPackageName)) {
						id = R.drawable.welcome_l_pro;
					} else {
						id = R.drawable.welcome_l;
					}
				} else {
					if (curPackageName.equalsIgnoreCase(checkPackageName)) {
						id = R.drawable.welcome_l_zh_pro;
					} else {
						id = R.drawable.welcome_l_zh;
					}
				}
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (!"zh".equalsIgnoreCase(mLanguage)) {
					if (curPackageName.equalsIgnoreCase(checkPackageName)) {
						id = R.drawable.welcome_p_pro;
					} else {
						id = R.drawable.welcome_p;
					}
				} else {
					if (curPackageName.equalsIgnoreCase(checkPackageName)) {
						id = R.drawable.welcome_p_zh_pro;
					} else {
						id = R.drawable.welcome_p_zh;
					}
				}
			}

			Bitmap bitmap = ImageUtils.getBitmapFromResID(mContext, id);
			imageViewWelcome.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
