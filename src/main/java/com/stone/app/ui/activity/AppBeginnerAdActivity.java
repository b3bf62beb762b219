/*
 * Shows a start-up ad screen with a skip countdown, then forwards to the main or guide screen.
 * onCreate either moves straight on or starts a countdown Runnable on the Handler and requests the
 * ad list. A response with res 1 loads the first ad's image, and tapping it opens the detail
 * screen with the whole model. The boolClosed flag is shared by the countdown, the network
 * callbacks and the click and back handlers, so that once one of them leaves the screen the others
 * stop acting.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.debugTools.debugTool;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AdModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.DeviceUtils;
import com.stone.tools.NetworkUtils;

public class AppBeginnerAdActivity extends BaseActivity {
	
	private Context mContext;
	
	private Button buttonAppSkip;
	private ImageView imageViewAdShow;
	private View viewWaiting;
	
	/**
	 * Set to true by every path that leaves the screen; once it is true the countdown stops
	 * rescheduling itself.
	 */
	private boolean boolClosed = false;
	/**
	 * Counts down from 4 to 0 on the skip button, one step per second; the redirect happens on the
	 * tick after 0 is shown.
	 */
	private int intShowTime = 4; //显示时间
	
	private AdModel m_AdModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_app_beginner_ad);
		this.mContext = this;
		
		initViews();
		// 判断网络是否可用
		if (NetworkUtils.isNetworkAvailable(mContext) && DeviceUtils.checkSimplifiedChinese() && !DeviceUtils.getPackageNameClass(mContext).equalsIgnoreCase("com.brivato.android")) {
			//获取广告开始
			handler.postDelayed(runnable, 500);
			// The countdown starts before the request, so the user is sent on when it ends even if
			// the ad never arrives.
			getAdList(this);
		} else {
			// The ad is skipped when there is no network, when the device is not Simplified
			// Chinese, or when the package is com.brivato.android.
			redirectMainActivity();
		}
	}
	
	/**
	 * initViews
	 */
	private void initViews() {
		try {
			hideBaseHeader();
			
			buttonAppSkip = (Button) findViewById(R.id.buttonAppSkip);
			buttonAppSkip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					redirectMainActivity();
				}
			});
			
			//等待
			viewWaiting = (View) findViewById(R.id.viewWaiting);
			viewWaiting.setVisibility(View.VISIBLE);
			
			//显示广告图片
			imageViewAdShow = (ImageView) findViewById(R.id.imageViewAdShow);
			imageViewAdShow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Taps before an ad has loaded with res 1 do nothing, and the countdown keeps
					// running.
					if (m_AdModel != null && m_AdModel.getRes() == 1) {// 1:成功
						// Set before leaving so that a pending countdown tick or network callback
						// does not redirect a second time.
						boolClosed = true;
						JNIMethodCall.setUmengDataAnalysis("AD_CLICK_CHAODING");
						Intent intent = new Intent(mContext, AppBeginnerAdDetailActivity.class);
						intent.putExtra(AppBeginnerAdDetailActivity.AD_DETAIL, m_AdModel);
						startActivity(intent);
						
						AppBeginnerAdActivity.this.finish();
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 跳转主界面
	 */
	private void redirectMainActivity() {
		try {
			boolClosed = true;
			if (AppSharedPreferences.getInstance().getGuideShow()) {
				Intent intent = new Intent(mContext, MainActivityQQ6.class);
				startActivity(intent);
			} else {
				Intent in = new Intent(mContext, BeginnerGuideActivity.class);
				startActivity(in);
			}
			AppBeginnerAdActivity.this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	Handler handler = new Handler();
	
	/**
	 * Trace: the first run at 500 ms shows 4, then 3, 2, 1 and 0 follow one second apart; the
	 * sixth run, about 5.5 s after the start, finds -1 and redirects.
	 */
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			if (!boolClosed) {
				if (intShowTime < 0) {
					redirectMainActivity();
				} else {
					buttonAppSkip
							.setText(String.format("%s %d", mContext.getString(R.string.app_start_skip), intShowTime));
					intShowTime--;
					handler.postDelayed(this, 1000);
				}
			}
		}
	};
	
	@Override
	public void onBackPressed() {
		// Closes without opening the next screen; marking the screen closed keeps the countdown
		// from redirecting afterwards.
		boolClosed = true;
		this.finish();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * 获取广告列表
	 * 
	 * @param context
	 */
	private void getAdList(Context context) {
		BaseAPI.getAdList(context, "", new xUtilsCallBackCommon<String>() {
			
			@Override
			public void onSuccess(String result) {
				debugTool.d("getAdList", result);
				// A body that fastjson parses to null, or a res other than 1, leads on to the next
				// screen unless the user has already left.
				m_AdModel = JSON.parseObject(result, AdModel.class);
				if (m_AdModel != null && m_AdModel.getRes() == 1) {// 1 成功
					loadDataAndHttpRequest();
				} else if (!boolClosed) {
					redirectMainActivity();
				}
			}
			
			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				if (!boolClosed) {
					redirectMainActivity();
				}
			}
			
		});
	}
	
	/**
	 * 加载显示数据
	 */
	private void loadDataAndHttpRequest() {
		if (m_AdModel != null && m_AdModel.getRes() == 1) {// 1 成功
			viewWaiting.setVisibility(View.GONE);
			// This needs at least one ad with at least one api URL; otherwise nothing is shown and
			// the countdown redirects.
			if (m_AdModel.getAd() != null && !m_AdModel.getAd().isEmpty() && m_AdModel.getAd().get(0).getApi() != null
					&& !m_AdModel.getAd().get(0).getApi().isEmpty()) {
				baseImageLoader.displayImage(m_AdModel.getAd().get(0).getApi().get(0), imageViewAdShow, options_default);
				JNIMethodCall.setUmengDataAnalysis("AD_SHOW_CHAODING");
			}
		} else {
			redirectMainActivity();
		}
		
	}
}
