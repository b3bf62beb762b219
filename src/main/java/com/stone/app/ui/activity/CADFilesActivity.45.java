package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.caltedex.android.R;
import com.melririo.MelriRio;
import com.melririo.MelriRioManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;

public class CADFilesActivity extends BaseActivity
		implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
	private MelriRioManager mMelriRioManager;

	private View viewGuidePageNoteInfo = null;		//新手引导页 - 批注

	public int intCurrentOpenModeValue = 1;	// 打开模式，为 0 时引导新建批注按钮

	public void showGuidePageDimAlign() {	// 新手引导 - 测量/对齐
		if (mMelriRioManager != null) {
			mMelriRioManager.close();
		}
	
		// Guide 7 is shown only once; the already-shown check skips it after that.
		if (!MelriRioManager.isAlreadyShowed(this, 7)) {
			final View viewGuidePageDimAlign = findViewById(R.id.viewShowCmd_Measure_dim_aligned);
			viewGuidePageDimAlign.setBackgroundResource(R.drawable.oval_background_blue);
			mMelriRioManager = new MelriRioManager(this, 7).addView(viewGuidePageDimAlign, 2);
			mMelriRioManager.showWithListener(0, new MelriRio.OnGuideChangedListener() {
				@Override
				public void onShowed() {
					intGuideManager = 7;
					setRequestedOrientation(-1);
				}

				@Override
				public void onRemoved() {
					intGuideManager = -1;
					// Puts back the button's normal selector in place of the blue oval highlight.
					viewGuidePageDimAlign.setBackgroundResource(R.drawable.selector_cad_cmd);
					setRequestedOrientation(-1);
				}
			});
		}
	}
	public void showGuidePageLayer() {
	}
	public void showGuidePageNoteInfo() {	// 新手引导 - 批注
		// No note guide in chat file mode.
		if(mIsChatFileMode) {
			return;
		}
	
		if(findViewById(R.id.viewShowCmd_new_note).getVisibility() == View.VISIBLE
				|| findViewById(R.id.viewShowCmd_note).getVisibility() == View.VISIBLE) {
				// Only one guide may be open at a time, so the current one is closed before
				// another is built.
				if (mMelriRioManager != null) {
					mMelriRioManager.close();
				}

				if (!MelriRioManager.isAlreadyShowed(CADFilesActivity.this, 8)) {
					if (intCurrentOpenModeValue == 0)
						viewGuidePageNoteInfo = findViewById(R.id.imageButtonCmd_new_note);
					else
						viewGuidePageNoteInfo = findViewById(R.id.imageButtonCmd_note);

					viewGuidePageNoteInfo.setBackgroundResource(R.drawable.oval_background_blue);
					mMelriRioManager = new MelriRioManager(CADFilesActivity.this, 8).addView(viewGuidePageNoteInfo, 0);
					mMelriRioManager.showWithListener(0, new MelriRio.OnGuideChangedListener() {
						@Override
						public void onShowed() {
							intGuideManager = 8;
							// While the note guide is up the screen is held in portrait (1);
							// onRemoved sets -1 so it can rotate again.
							setRequestedOrientation(1);
						}

						@Override
						public void onRemoved() {
							intGuideManager = -1;
							// The field still holds the button that was highlighted above, so its
							// background is cleared here.
							viewGuidePageNoteInfo.setBackgroundResource(0);
							setRequestedOrientation(-1);
						}
					});
				}
		}
	}

	private Context mContext;
	private String strHelpUrl = "";
	private boolean boolHelpSelf = false;
	public void showHelpHtmlBySO(final String strHtmlUrl){

		boolHelpSelf = false;
		strHelpUrl = strHtmlUrl;

		Intent i = new Intent(mContext, AppHelpActivity.class);
		i.putExtra("htmlpath", strHelpUrl);
		startActivity(i);
	}

	/**
	 * Id of the guide on screen (7 or 8), or -1 when none is showing.
	 */
	private int intGuideManager = -1;
	public void showInputPanelStatus(int intSelectedIndex, double[] arrayDouble, int intBoxNumber) {
		showInputPanelStatus(intSelectedIndex, arrayDouble, intBoxNumber, false);
	}
	public void showInputPanelStatus(int intSelectedIndex, double[] arrayDouble, int intBoxNumber, boolean mIsCoordMarkModeInput) {
		// Defaults to no coordinate-mark input and an empty string array.
		showInputPanelStatus(intSelectedIndex, arrayDouble, intBoxNumber, mIsCoordMarkModeInput, new String[0]);
	}
	public boolean mIsChatFileMode;

}
