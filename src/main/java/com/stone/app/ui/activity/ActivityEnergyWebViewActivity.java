package com.stone.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.stone.app.sharedpreferences.AppSharedPreferences;

/**
 * The energy ("talent") activity page, opened from a push that names Talent_Activity. It is the
 * web page screen on the activity address the app parameters carry (darenActivityUrl); opening it
 * marks the activity as seen, which clears the red dot the home tabs show for it.
 */
public class ActivityEnergyWebViewActivity extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (TextUtils.isEmpty(intent.getStringExtra(URL))) {
			intent.putExtra(URL, AppSharedPreferences.getInstance().getAppParams().getDarenActivityUrl());
		}
		AppSharedPreferences.getInstance().setAppActivityEnergyOpened(true);
		super.onCreate(savedInstanceState);
	}
}
