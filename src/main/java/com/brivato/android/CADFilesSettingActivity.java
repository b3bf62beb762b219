/*
 * Shows a settings screen of radio groups for viewing CAD drawings and stores each choice as soon
 * as it is selected. On creation the layout is set, the two header buttons and every radio group
 * are looked up, and each group gets a listener that maps its checked button to an integer code.
 * Only after that are the stored values read back to check the matching buttons. Open-file mode is
 * stored through AppSharedPreferences, and the other eight settings go through the
 * ApplicationStone singleton. Leaving by the on-screen or system back button sets RESULT_OK and
 * plays a slide-out animation.
 */
package com.brivato.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.brivato.ApplicationStone;
import com.brivato.sharedpreferences.AppSharedPreferences;
import com.caltedex.android.R;
import com.umeng.analytics.MobclickAgent;

public class CADFilesSettingActivity extends BaseActivity {
	private Context mContext = null;
	private Button buttonBack = null;
	private Button buttonSubmit = null;
	private RadioGroup radioGroupOpenMode = null;
	private RadioGroup radioGroupBackgroundColor = null;
	private RadioGroup radioGroupMaxModel = null;
	private RadioGroup radioGroupZoomPosition = null;
	private RadioGroup radioGroupZoomSize = null;
	private RadioGroup radioGroupDwgVersion = null;
	private RadioGroup radioGroupSingleMove = null;
	private RadioGroup radioGroupFontsShow = null;
	private RadioGroup radioGroupKeepScreenOn = null;
	private View viewSettingShow = null;
	
	/**
	 * One listener serves both header buttons and tells them apart by view id.
	 */
	private View.OnClickListener myClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonBack) {
				backResult();
			}
			else if (v.getId() == R.id.buttonSubmit) {
				
			}
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initControl, because every findViewById lookup there
        // searches it and would return null without it.
        setContentView(R.layout.cadmain_setting_activity);
        mContext = this;
        initControl();
    }

    @Override
	protected void onResume() {
		super.onResume();
		// Reports this screen becoming visible to the Umeng analytics agent, and must stay paired
		// with the onPause report below so each visit is tracked as a session.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 初始化控件
	 */
	private void initControl() {
		buttonBack = (Button)findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(myClickListener);
		buttonSubmit = (Button)findViewById(R.id.buttonSubmit);
		buttonSubmit.setOnClickListener(myClickListener);
		// The radio groups are looked up inside this container view rather than on the whole
		// window.
		viewSettingShow = findViewById(R.id.viewSettingShow);
		// Listeners are attached before the saved values are loaded, so each check() call in
		// loadSettingData fires its listener and writes the loaded value straight back through the
		// same setter.
		initSetting(viewSettingShow);
		loadSettingData();
	}
	
	/**
	 * Does not call super, so the system back key takes the same path as the on-screen back
	 * button: result code, finish, and the custom exit animation.
	 */
	@Override
	public void onBackPressed() {
		backResult();
	}
	
	/**
	 * 返回结果并关闭界面
	 */
	private void backResult() {
		// The result is set before finishing so that the launching activity receives RESULT_OK.
		setResult(RESULT_OK);
		ApplicationStone.getInstance().finishActivity();
		// Called right after finishing to replace the default exit transition with a left-to-right
		// slide.
		overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
	}
	
	/**
	 * Each listener turns the checked button id into an integer code. A checked id that no switch
	 * lists, such as -1 when a group is cleared, matches no case, so nothing is stored.
	 */
	private void initSetting(View viewParent) {
		radioGroupOpenMode = (RadioGroup)viewParent.findViewById(R.id.radioGroupOpenMode);
		radioGroupOpenMode.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButtonOpenFileMode0:
					AppSharedPreferences.getInstance().setOpenFileMode(0);
					break;
				case R.id.radioButtonOpenFileMode1:
					AppSharedPreferences.getInstance().setOpenFileMode(1);
					break;
				}
			}
		});
		
		radioGroupBackgroundColor = (RadioGroup)viewParent.findViewById(R.id.radioGroupBackgroundColor);
		radioGroupBackgroundColor.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButtonBgColor0:
					ApplicationStone.getInstance().setBackGroundColor(0);
					break;
				case R.id.radioButtonBgColor1:
					ApplicationStone.getInstance().setBackGroundColor(1);
					break;
				case R.id.radioButtonBgColor2:
					ApplicationStone.getInstance().setBackGroundColor(2);
					break;
				}
			}
		});
		
		radioGroupMaxModel = (RadioGroup)viewParent.findViewById(R.id.radioGroupMaxModel);
		radioGroupMaxModel.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButtonMaxModel0:
					// The three maximum-model buttons store their position index 0, 1 or 2, which
					// matches the index that loadSettingData reads back with getChildAt.
					ApplicationStone.getInstance().setMaxEntityNum(0);
					break;
				case R.id.radioButtonMaxModel1:
					ApplicationStone.getInstance().setMaxEntityNum(1);
					break;
				case R.id.radioButtonMaxModel2:
					ApplicationStone.getInstance().setMaxEntityNum(2);
					break;
				}
			}
		});
		
		radioGroupZoomPosition = (RadioGroup)viewParent.findViewById(R.id.radioGroupZoomPosition);
		radioGroupZoomPosition.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButtonZoomPos0:
					ApplicationStone.getInstance().setMagnifierPosition(0);
					break;
				case R.id.radioButtonZoomPos1:
					ApplicationStone.getInstance().setMagnifierPosition(1);
					break;
				case R.id.radioButtonZoomPos2:
					// The third position button stores 4, not 2, and loadSettingData folds every
					// stored value above 1 back onto this button.
					ApplicationStone.getInstance().setMagnifierPosition(4);
					break;
				}
			}
		});
		
		radioGroupZoomSize = (RadioGroup)viewParent.findViewById(R.id.radioGroupZoomSize);
		radioGroupZoomSize.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButtonZoomSize0:
					ApplicationStone.getInstance().setMagnifierSize(0);
					break;
				case R.id.radioButtonZoomSize1:
					ApplicationStone.getInstance().setMagnifierSize(1);
					break;
				case R.id.radioButtonZoomSize2:
					ApplicationStone.getInstance().setMagnifierSize(2);
					break;
				}
			}
		});
		
		radioGroupDwgVersion = (RadioGroup)viewParent.findViewById(R.id.radioGroupDwgVersion);
		radioGroupDwgVersion.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButtonDwgVersion0:
					// The five version buttons map one-to-one onto codes 0 to 4, in the same order
					// as the group's children.
					ApplicationStone.getInstance().setVersions(0);
					break;
				case R.id.radioButtonDwgVersion1:
					ApplicationStone.getInstance().setVersions(1);
					break;
				case R.id.radioButtonDwgVersion2:
					ApplicationStone.getInstance().setVersions(2);
					break;
				case R.id.radioButtonDwgVersion3:
					ApplicationStone.getInstance().setVersions(3);
					break;
				case R.id.radioButtonDwgVersion4:
					ApplicationStone.getInstance().setVersions(4);
					break;
				}
			}
		});
		
		radioGroupSingleMove = (RadioGroup)viewParent.findViewById(R.id.radioGroupSingleMove);
		radioGroupSingleMove.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButtonSingleMove0:
					ApplicationStone.getInstance().setSingleMove(0);
					break;
				case R.id.radioButtonSingleMove1:
					ApplicationStone.getInstance().setSingleMove(1);
					break;
				}
			}
		});
		
		radioGroupFontsShow = (RadioGroup)viewParent.findViewById(R.id.radioGroupFontsShow);
		radioGroupFontsShow.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButtonFontsShow0:
					ApplicationStone.getInstance().setFontsShow(0);
					break;
				case R.id.radioButtonFontsShow1:
					ApplicationStone.getInstance().setFontsShow(1);
					break;
				}
			}
		});
		
		radioGroupKeepScreenOn = (RadioGroup)viewParent.findViewById(R.id.radioGroupKeepScreenOn);
		radioGroupKeepScreenOn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButtonKeepScreenOn0:
					ApplicationStone.getInstance().setKeepScreenOn(0);
					break;
				case R.id.radioButtonKeepScreenOn1:
					ApplicationStone.getInstance().setKeepScreenOn(1);
					break;
				}
			}
		});
	}
	
	/**
	 * Restores the screen by treating each stored integer as the child index within its group, so
	 * a value of 2 checks the third child view. Each value must lie between 0 and the group's
	 * child count minus one, and the children must be the radio buttons in code order. Otherwise
	 * getChildAt returns null and getId throws.
	 */
	private void loadSettingData() {
		int openmode = AppSharedPreferences.getInstance().getOpenFileMode();
		radioGroupOpenMode.check(radioGroupOpenMode.getChildAt(openmode).getId());
		int color = ApplicationStone.getInstance().getBackgroundColor();
		radioGroupBackgroundColor.check(radioGroupBackgroundColor.getChildAt(color).getId());
		int entity = ApplicationStone.getInstance().getMaxEntityNum();
		radioGroupMaxModel.check(radioGroupMaxModel.getChildAt(entity).getId());
		int position = ApplicationStone.getInstance().getMagnifierPosition();
		// any position above 1 maps to the third radio button
		if (position > 1) {
			position = 2;
		}
		// Example: a stored position of 4 becomes index 2 and checks radioButtonZoomPos2, whose
		// listener then stores 4 again.
		radioGroupZoomPosition.check(radioGroupZoomPosition.getChildAt(position).getId());
		int size = ApplicationStone.getInstance().getMagnifierSize();
		radioGroupZoomSize.check(radioGroupZoomSize.getChildAt(size).getId());
		int version = ApplicationStone.getInstance().getVersions();
		radioGroupDwgVersion.check(radioGroupDwgVersion.getChildAt(version).getId());
		int move = ApplicationStone.getInstance().getSingleMove();
		radioGroupSingleMove.check(radioGroupSingleMove.getChildAt(move).getId());
		int fonts = ApplicationStone.getInstance().getFontsShow();
		radioGroupFontsShow.check(radioGroupFontsShow.getChildAt(fonts).getId());
		int keepScreenOn = ApplicationStone.getInstance().getKeepScreenOn();
		// Keep-screen-on is restored last. Like the other groups, its check() call runs the
		// listener registered in initSetting, which stores the same code again.
		radioGroupKeepScreenOn.check(radioGroupKeepScreenOn.getChildAt(keepScreenOn).getId());
	}
}
