/*
 * Chat settings screen with three switches (do-not-disturb, ring and shake), each saved to shared
 * preferences under its own key. onCreate sets the layout, then initViews finds the views,
 * restores each switch from storage and attaches listeners that write every later toggle back.
 * While do-not-disturb is on, the ring and shake group is hidden. The header back button closes
 * the screen through the app manager.
 */
package com.stone.app.chat.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.caltedex.android.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

/**
 * 聊天设置页面
 */
public class ChatSettingsActivity extends BaseActivity implements View.OnClickListener {

    private SwitchButton mDisturbView; //开启免打扰;
    private SwitchButton mBellView; //响铃;
    private SwitchButton mShakeView; //摇一摇;
    private LinearLayoutCompat mBellAndShakeView; //响铃和摇一摇

    private void initViews() {
        showBaseHeader();
        hideHeaderButtonRight(true);
        setHeaderTextViewTitle(getResources().getString(R.string.chat_settings));
        mDisturbView = findViewById(R.id.setting_disturb_view);
        mBellView = findViewById(R.id.setting_bell_view);
        mShakeView = findViewById(R.id.setting_shake_view);
        mBellAndShakeView = findViewById(R.id.setting_bell_and_shake_view);
        // Reads the same key as the disturb switch with the same false default, so on first run
        // the ring and shake group is visible.
        mBellAndShakeView.setVisibility(SharedPreferenceUtils.getBooleanValue("setting_disturb_status", false) ? View.GONE : View.VISIBLE);

        mDisturbView.setChecked(SharedPreferenceUtils.getBooleanValue("setting_disturb_status", false));
        mShakeView.setChecked(SharedPreferenceUtils.getBooleanValue("setting_shake_status", false));
        // Ring defaults to true while the other two default to false, so a fresh install starts
        // with ringing on and shake off.
        mBellView.setChecked(SharedPreferenceUtils.getBooleanValue("setting_bell_status", true));


        // Listeners are attached only after the setChecked calls above, so restoring stored values
        // does not fire them and rewrite or log the same values.
        mDisturbView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                GCLogUtils.d("disturb disturb b=" + b);
                SharedPreferenceUtils.setBooleanValue("setting_disturb_status", b);
                // Matches the rule used at startup: disturb on hides the group, disturb off shows
                // it.
                if (b) {
                    mBellAndShakeView.setVisibility(View.GONE);
                } else {
                    mBellAndShakeView.setVisibility(View.VISIBLE);
                }
            }
        });
        mBellView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                GCLogUtils.d("disturb  bell b=" + b);
                SharedPreferenceUtils.setBooleanValue("setting_bell_status", b);
            }
        });
        mShakeView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                GCLogUtils.d("disturb shake b=" + b);
                SharedPreferenceUtils.setBooleanValue("setting_shake_status", b);
            }
        });
        // Sends back-button taps to this activity's onClick below.
        getHeaderButtonLeft().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == getHeaderButtonLeft()) {
            // Skips taps that arrive too soon after the last one, so a double tap does not try to
            // finish the activity twice.
            if (GCFastClickUtils.isNotFastClick()) {
                AppManager.getInstance().finishActivity(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls need the
        // inflated views.
        setContentLayout(R.layout.activity_chat_settings);
        initViews();
    }
}
