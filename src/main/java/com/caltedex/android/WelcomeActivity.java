/*
 * Shows a splash image picked by screen orientation and moves on to StartActivity after a
 * five-second delay. The delayed redirect is one shared Runnable: onStart clears and re-posts it,
 * and onStop removes it, so leaving the screen cancels the jump and returning restarts the full
 * five seconds. Key presses are swallowed while the screen is up.
 */
package com.caltedex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends Activity {
	
	private static final String TAG = "WelcomeActivity";
		
	// 启动页面显示
	private Context mContext;//上下文
	private ImageView imagev;
	private final Handler mHandler = new Handler();
	/**
	 * A single instance is kept so removeCallbacks can cancel exactly the pending redirect.
	 */
	private final Runnable mRedirect = new Runnable(){
		@Override
		public void run() {
			//直接跳转至主界面
			redirectMainActivity();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		debugTool.i(TAG, "onCreate start");
		//Activity加入管理器
		ApplicationStone.getInstance().addActivity(this);
		debugTool.i(TAG, "setContentView start");
		setContentView(R.layout.welcome_activity);
		debugTool.i(TAG, "setContentView end");
		mContext=this;
		imagev=(ImageView) findViewById(R.id.wc);
		cpuJudge();
	
		debugTool.i(TAG, "onCreate end");
	}
	
	
	
	//延时跳转主界面并加载启动图
	private void cpuJudge() {
		
		debugTool.i(TAG, "cpuJudge start");
		//Cpu类型
		debugTool.i(TAG, "cpuJudge Cpu:ARM");
		// This post is replaced at once by onStart, which removes it and posts again, so only one
		// redirect is pending.
		mHandler.postDelayed(mRedirect, 5000);
		changedDo();
		debugTool.i(TAG, "cpuJudge stop");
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
	protected void onStart() {
		super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
		mHandler.removeCallbacks(mRedirect);
		mHandler.postDelayed(mRedirect, 5000);
	}

	@Override
	protected void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
		// Without this removal, the redirect would still fire after the activity had stopped.
		mHandler.removeCallbacks(mRedirect);
	}

	/**
	 * 跳转到主界面
	 * 跳转主界面
	 */
	private void redirectMainActivity() {
		
		debugTool.i(TAG, "credirectMainActivity start");
		Intent intent=new Intent(this, StartActivity.class);
		startActivity(intent);
		
		//关闭Activity管理器
		ApplicationStone.getInstance().finishActivity();
		debugTool.i(TAG, "credirectMainActivity end");
	}
	
	//横竖屏重载加载资源
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//横竖屏重载加载资源
		super.onConfigurationChanged(newConfig);
		changedDo();
	}

	
	/**
	 * Only landscape and portrait change the image; any other orientation leaves the current
	 * background in place.
	 */
	private void changedDo() {
		
		debugTool.i(TAG, "changedDo start");
		//判断横竖布局
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {  
			//横向
			imagev.setBackgroundResource(R.drawable.welcome_l);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {  
			//纵向
			imagev.setBackgroundResource(R.drawable.welcome_p);
		}
		debugTool.i(TAG, "changedDo end");
	}
	
	//欢迎界面禁止按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key, including Back, so the splash cannot be left by a key
		// press.
		return true;
    }

}
