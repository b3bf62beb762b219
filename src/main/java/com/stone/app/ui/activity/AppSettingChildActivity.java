/*
 * Lets the user turn CAD object snap modes on or off, one SwitchButton per OCS_CMD_MASK flag. Each
 * switch's listener logs an analytics event and writes its flag through
 * InputPanelUtils.setObjectSnapMode. The switches are first set from getObjectSnapMode while
 * mLoadingState is true, so that setup is neither logged nor written back. Leaving by the header
 * button or the back key returns RESULT_OK and finishes through AppManager. onResume and onPause
 * forward to the Umeng MobclickAgent.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_MASK;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AppSettingChildActivity extends BaseActivity {

    /**
     * An optional boolean extra. When it is true the activity lifts its orientation lock; when it
     * is false or absent the orientation is left as it is.
     */
    public static final String EXTRA_SCREEN_MODE = "extra_screen_mode";

    private Context mContext;

    private View viewSettingShow = null;

    private SwitchButton customSwitchButtonEndpoint;
    private SwitchButton customSwitchButtonMidpoint;
    private SwitchButton customSwitchButtonCenter;
    private SwitchButton customSwitchButtonNode;
    private SwitchButton customSwitchButtonQuadrant;
    private SwitchButton customSwitchButtonIntersection;
    private SwitchButton customSwitchButtonInsertion;
    private SwitchButton customSwitchButtonPerpendicular;
    private SwitchButton customSwitchButtonTangent;
    private SwitchButton customSwitchButtonNearest;

    /**
     * True only while initControl copies the current flags into the switches. Each listener
     * returns at once while it is set.
     */
    private boolean mLoadingState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks each step because an activity started without extras has no Bundle to query.
        if (null != getIntent() && null != getIntent().getExtras()
                && getIntent().getExtras().containsKey(EXTRA_SCREEN_MODE)) {
            boolean screen_mode = getIntent().getExtras().getBoolean(EXTRA_SCREEN_MODE);
            if (screen_mode) {
                // Unspecified lets the system choose the orientation; nothing here sets any other
                // orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

        }

        // Laid out after the orientation request, so the content is built for whichever
        // orientation applies.
        setContentLayout(R.layout.activity_app_setting_child);
        mContext = this;

        initControl();
    }

    private void initControl() {

        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.setting_new_objectsnapmode));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backResult();
            }
        });

        // Every switch is looked up inside this container view, not the whole window.
        viewSettingShow = findViewById(R.id.viewSettingShow);

        customSwitchButtonEndpoint = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonEndpoint);
        customSwitchButtonEndpoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Returns during initial loading so that setChecked calls made from stored values
                // are not reported or written back. Only real user toggles get past it.
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_ENDPOINT");
                // Writes only this switch's flag with the new checked state; the other snap flags
                // are left as they are.
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskEnd, b);
            }
        });
        // Same pattern as the endpoint switch, bound to kOsMaskMid. Each switch must keep its
        // event name and mask paired, or toggles would change the wrong snap flag.
        customSwitchButtonMidpoint = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonMidpoint);
        customSwitchButtonMidpoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_MIDPOINT");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskMid, b);
            }
        });
        customSwitchButtonCenter = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonCenter);
        customSwitchButtonCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_CENTER");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskCen, b);
            }
        });
        customSwitchButtonNode = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonNode);
        customSwitchButtonNode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_NODE");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskNode, b);
            }
        });
        // Quadrant switch, bound to kOsMaskQuad, with the same loading guard.
        customSwitchButtonQuadrant = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonQuadrant);
        customSwitchButtonQuadrant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_QUADRANT");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskQuad, b);
            }
        });
        customSwitchButtonIntersection = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonIntersection);
        customSwitchButtonIntersection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_INTERSECTION");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskInt, b);
            }
        });
        // The insertion switch logs the event named INSERT and writes kOsMaskIns.
        customSwitchButtonInsertion = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonInsertion);
        customSwitchButtonInsertion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_INSERT");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskIns, b);
            }
        });
        customSwitchButtonPerpendicular = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonPerpendicular);
        customSwitchButtonPerpendicular.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_PERPENDICULAR");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskPerp, b);
            }
        });
        customSwitchButtonTangent = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonTangent);
        customSwitchButtonTangent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_TANGENT");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskTan, b);
            }
        });
        // The nearest switch is the last of the ten; the loading block below sets the switches in
        // the same order.
        customSwitchButtonNearest = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonNearest);
        customSwitchButtonNearest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoadingState) return;
                JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_NEAREST");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskNear, b);
            }
        });

        //=init data
        mLoadingState = true;
        // Each switch takes its starting state from the mask its listener writes, so reading and
        // writing use the same flag per control.
        customSwitchButtonEndpoint.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskEnd));
        // The listeners are already attached at this point, but while mLoadingState is set they
        // ignore these calls: no analytics event is logged and nothing is written back.
        customSwitchButtonMidpoint.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskMid));
        customSwitchButtonCenter.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskCen));
        customSwitchButtonNode.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskNode));
        customSwitchButtonQuadrant.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskQuad));
        customSwitchButtonIntersection.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskInt));
        customSwitchButtonInsertion.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskIns));
        customSwitchButtonPerpendicular.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskPerp));
        customSwitchButtonTangent.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskTan));
        customSwitchButtonNearest.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskNear));
        // Cleared only after all ten switches are set, so the first user toggle afterwards reaches
        // the listeners normally.
        mLoadingState = false;
    }

    private void backResult() {
        // The result is RESULT_OK on every exit, whether or not any switch changed; changes were
        // already written as each toggle happened.
        setResult(RESULT_OK);

        AppManager.getInstance().finishActivity(AppSettingChildActivity.this);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the header back button, so the caller always
        // receives the result.
        backResult();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so the analytics agent can measure time on
        // this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
