/*
 * Listens for the system locale-change broadcast; when it arrives, it logs the change and calls
 * AppManager's AppExit.
 */
package com.stone.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.stone.app.AppManager;
import com.stone.tools.GCLogUtils;

/**
 * 多国语言切换
 */
public class LocalChangedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Comparing on the constant means a null action yields false rather than a
		// NullPointerException.
		if (Intent.ACTION_LOCALE_CHANGED.equalsIgnoreCase(action)) {
			GCLogUtils.e("LocalChangedReceiver", "语言切换成功");
			AppManager.getInstance().AppExit();
		}
	}
}
