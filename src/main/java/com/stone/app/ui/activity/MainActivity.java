/*
 * Hosts a bottom radio-button bar that switches between tab fragments, and shows or hides a
 * network message bar. Every tab change ends in changeUI, whether it comes from a user tap or from
 * the switch-to-home or switch-to-chat broadcasts. changeUI hides each tab fragment found by its
 * class-name tag, then shows the chosen one, adding it the first time. checkedId records the
 * current tab, and checkNetworkStatus reads it on resume. Receivers are registered in onCreate and
 * unregistered in onDestroy.
 */
package com.stone.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab2;
import com.stone.app.ui.fragment.FragmentTab3;
import com.stone.tools.NetworkUtils;

public class MainActivity extends BaseActivity implements BaseActivity.OnNetworkChanged {
	public static String ACTION_SWITCHTO_HOME = "action_switchto_home";
	public static String ACTION_SWITCHTO_CHAT = "action_switchto_chat";
	public static String ACTION_REFRESH_CHAT = "action_refresh_chat";

	private Context mContext = null;
	private RadioGroup radioGroup;
	/**
	 * Resource id of the selected radio button. It starts at radioButton0, and the group listener
	 * updates it before each changeUI call.
	 */
	private int checkedId;
	private boolean boolNetStatusActive = true;// 标识当前网络是否可用
	private BroadcastReceiver refreshChatBroadcast, switchToHomeBroadcast,switchToChatBroadcast;
	private long waitTime = 2000;
	private long touchTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_main);
		// 初始化控件
		initView();
		// At startup the bar is shown whenever the check fails, whatever tab is selected, unlike
		// in checkNetworkStatus.
		if (!checkNetworkAvailable(false))
			//网络连接出现问题
			showTextViewShowMessageBar(true,this.getResources().getString(R.string.app_exception_network_no));
		// 注册相关广播
		registerBroadCastReceiver();
	}


	/**
	 * 初始化控件
	 */
	private void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.radioGroupBottomBar);
		// 添加选中改变监听事件
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedid) {
				checkedId = checkedid;
				changeUI(checkedId);
			}
		});
		// The first tab is shown by calling changeUI directly, without going through the group
		// listener.
		checkedId = R.id.radioButton0;
		changeUI(checkedId);
	}

	/**
	 * 根据选中的radioid结合fragment的变化
	 * 
	 * @param checkedId
	 *            选中的radioid
	 */
	private void changeUI(int checkedId) {
		Fragment fragment = null;
		String tag = null;

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction tr = fm.beginTransaction();

		// 获取4个fragment实例。
		FragmentTab0 fragmentTab0 = (FragmentTab0) fm.findFragmentByTag(FragmentTab0.class.getSimpleName());
		// Each lookup uses the class simple name, the same tag used when adding below, so existing
		// instances are reused rather than duplicated.
		FragmentTab1 fragmentTab1 = (FragmentTab1) fm.findFragmentByTag(FragmentTab1.class.getSimpleName());
		FragmentTab2 fragmentTab2 = (FragmentTab2) fm.findFragmentByTag(FragmentTab2.class.getSimpleName());
		FragmentTab3 fragmentTab3 = (FragmentTab3) fm.findFragmentByTag(FragmentTab3.class.getSimpleName());
		// 隐藏所有fragment
		if (fragmentTab0 != null)
			tr.hide(fragmentTab0);
		if (fragmentTab1 != null)
			tr.hide(fragmentTab1);
		if (fragmentTab2 != null)
			tr.hide(fragmentTab2);
		if (fragmentTab3 != null)
			tr.hide(fragmentTab3);

		// 根据选中的ID，替换主界面布局
		switch (checkedId) {
		case R.id.radioButton0:
			tag = FragmentTab0.class.getSimpleName();
			Fragment home = fm.findFragmentByTag(tag);
			if (home != null) {
				fragment = home;
			} else {
				fragment = new FragmentTab0();
			}
			break;
		case R.id.radioButton1:
			tag = FragmentTab1.class.getSimpleName();
			Fragment chat = fm.findFragmentByTag(tag);
			if (chat != null) {
				fragment = chat;
			} else {
				fragment = new FragmentTab1();
			}
			break;
		// The third radio button shows FragmentTab3; this method only ever hides FragmentTab2 and
		// never adds it.
		case R.id.radioButton2:
			tag = FragmentTab3.class.getSimpleName();
			Fragment me = fm.findFragmentByTag(tag);
			if (me != null) {
				fragment = me;
			} else {
				fragment = new FragmentTab3();
			}
			break;
		default:
			break;
		}
		// A fragment found by tag is already added and only needs show. A new instance is added
		// into R.id.main_fragment under its tag so that the next call finds it.
		if (fragment != null && fragment.isAdded()) {
			tr.show(fragment);
		} else {
			tr.add(R.id.main_fragment, fragment, tag);
		}
		// commitAllowingStateLoss lets the switch go through even after the activity state is
		// saved, for example when a broadcast arrives in the background, where commit would throw
		// IllegalStateException.
		tr.commitAllowingStateLoss();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// 判断当前网络
		checkNetworkStatus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 反注册服务
		unRegisterBroadCastReceiver();
	}

	/**
	 * 判断当前网络状态
	 */
	private boolean checkNetworkStatus() {
		// 判断当前网络是否可用
		if (!checkNetworkAvailable(false) && checkedId != R.id.radioButton2) {
			showTextViewShowMessageBar(true, getResources().getString(R.string.app_exception_network_no));
			boolNetStatusActive = false;
			return false;
		}
		// Reached when the network is up or the radioButton2 tab is selected; the bar is hidden,
		// but boolNetStatusActive is not set back to true here, as onNetChange does.
		showTextViewShowMessageBar(false, getResources().getString(R.string.app_exception_network_no));
		return true;
	}

	/**
	 * 注册广播
	 */
	private void registerBroadCastReceiver() {
		// 切换到主界面
		switchToHomeBroadcast = new BroadcastReceiver() {
			// Checking the button fires the group's OnCheckedChangeListener, which updates
			// checkedId and calls changeUI; the chat receiver below works the same way.
			@Override
			public void onReceive(Context context, Intent intent) {
				((RadioButton) findViewById(R.id.radioButton0)).setChecked(true);
			}
		};
		IntentFilter gotoHomeBroadcastIntentFilter = new IntentFilter(ACTION_SWITCHTO_HOME);
		registerReceiver(switchToHomeBroadcast, gotoHomeBroadcastIntentFilter);
		
		//跳转到聊天页面
		switchToChatBroadcast = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				((RadioButton) findViewById(R.id.radioButton1)).setChecked(true);
			}
		};
		IntentFilter switchToChatBroadcastIntentFilter = new IntentFilter(ACTION_SWITCHTO_CHAT);
		registerReceiver(switchToChatBroadcast, switchToChatBroadcastIntentFilter);
		
		// 刷新聊天广播（不做处理）
		refreshChatBroadcast = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		IntentFilter refreshChatUnReadCountBroadcastIntentFilter = new IntentFilter(ACTION_REFRESH_CHAT);
		// Priority only orders delivery of ordered broadcasts; this receiver's onReceive is empty.
		refreshChatUnReadCountBroadcastIntentFilter.setPriority(1);
		registerReceiver(refreshChatBroadcast, refreshChatUnReadCountBroadcastIntentFilter);
	}

	/**
	 * 反注册服务
	 */
	private void unRegisterBroadCastReceiver() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; all three calls share one try, so such an exception skips the calls after
		// it.
		try {
			unregisterReceiver(switchToHomeBroadcast);
			unregisterReceiver(refreshChatBroadcast);
			unregisterReceiver(switchToChatBroadcast);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so AppManager's finishActivity replaces the default
		// finish.
		AppManager.getInstance().finishActivity();
	}

	@Override
	public void onNetChange(NetworkUtils.SelfNetState state) {
		// NET_NO shows the bar and clears the flag. Any other state sets the flag and hides the
		// bar, with no tab check.
		if (state == NetworkUtils.SelfNetState.NET_NO) {
			showTextViewShowMessageBar(true, getResources().getString(R.string.app_exception_network_no));
			boolNetStatusActive = false;
		} else {
			boolNetStatusActive = true;
			showTextViewShowMessageBar(false, "");
		}
	}
}
