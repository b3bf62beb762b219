/*
 * Shows a read-only, scrollable text screen titled as the command history, filled from the
 * "HistoryMessage" string extra of the launching intent. onCreate sets the layout and mContext
 * before initView, which needs the context for the title. Both the header back button and the
 * system back key finish the activity through AppManager.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AppHistoryActivity extends BaseActivity {

	private static final String	TAG	= "AppHistoryActivity";

	private Context	            mContext;
	private String	            strHistoryMessage;
	private TextView	        textViewHistory;

	private void goBackForResult(boolean isCheck) {
		try {
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.cad_cmd_menus_history));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		hideHeaderButtonRight(true);

		textViewHistory = (TextView) findViewById(R.id.textViewHistory);
		// This movement method lets the TextView scroll long text by itself, without a surrounding
		// ScrollView.
		textViewHistory.setMovementMethod(ScrollingMovementMethod.getInstance());
		// isTablet comes from the base activity; text is 20 sp on tablets and 16 sp otherwise.
		if (isTablet) {
			textViewHistory.setTextSize(20);
		} else {
			textViewHistory.setTextSize(16);
		}
		
		// Without the extra this is null, and the TextView then shows empty text.
		strHistoryMessage = getIntent().getStringExtra("HistoryMessage");
		textViewHistory.setText(strHistoryMessage);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_app_history);

		mContext = this;
		
		initView();
	}
	
}
