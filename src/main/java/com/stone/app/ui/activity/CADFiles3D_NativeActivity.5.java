package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.JNIVisualize;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFastClickUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unused"})
public class CADFiles3D_NativeActivity extends BaseActivity {
    private void gotoMainPage(String szSelectFolderID,String szSelectFileID){
        Intent intent = new Intent(mContext, MainActivityHome.class);
        // If MainActivityHome is already in the task, it is brought to the front rather than
        // stacked again. In that case the folder and file IDs arrive through the new intent, not
        // at creation.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("SkipFolderID_Cloud", szSelectFolderID);
        intent.putExtra("SkipFileID_Cloud", szSelectFileID);
        startActivity(intent);
    }
    private Context mContext;
    private void incrementAdShowNumber(){
        String szDateID = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        // The counter key includes the current date, so each day gets its own count. A day with no
        // stored value starts from 0.
        int mAdShowNumber = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+szDateID,0);
        AppSharedPreferences.getInstance().setIntValue("exit_cad_"+szDateID,mAdShowNumber+1);
    }
    //创建工具菜单
    private void initToolsMenus_Main(){
        // A missing view throws and ends the rest of this setup silently. Any menu initialised
        // after the failing line stays without listeners.
        try {
            final View viewToolsBar_Bottom = findViewById(R.id.viewToolsBar_Bottom);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_view_style).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_view_direction).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_structure_tree).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.checkBoxCmd_pmi).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_measure_3d).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_section).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_explosion).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_background_color).setOnClickListener(myClickMenus_Main);
            // This is the same view that got the click listener above, now kept so its checked
            // state can be read later.
            checkBoxCmd_pmi = viewToolsBar_Bottom.findViewById(R.id.checkBoxCmd_pmi);
            imageButtonCmd_measure_3d = viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_measure_3d);
            imageButtonCmd_measure_3d_padding = viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_measure_3d_padding);
            initToolsMenus_ViewStyle(findViewById(R.id.viewMenusChild_view_style));
            initToolsMenus_ViewDirection(findViewById(R.id.viewMenusChild_view_direction));
            initToolsMenus_BackgroundColor(findViewById(R.id.viewMenusChild_background_color));
            viewMenusChild_measure3D = findViewById(R.id.viewMenusChild_measure3D);
            initToolsMenus_Measure3D(viewMenusChild_measure3D);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private CheckBox checkBoxCmd_pmi;
    private View imageButtonCmd_measure_3d;
    private View imageButtonCmd_measure_3d_padding;
    //加载背景颜色
    public int intBackgroundColorIndex = 4;
    private void initToolsMenus_BackgroundColor(View view){
        try {
            view.findViewById(R.id.buttonBackgroundColor_1).setOnClickListener(myClickBackgroundColor);
            view.findViewById(R.id.buttonBackgroundColor_2).setOnClickListener(myClickBackgroundColor);
            view.findViewById(R.id.buttonBackgroundColor_3).setOnClickListener(myClickBackgroundColor);
            view.findViewById(R.id.buttonBackgroundColor_4).setOnClickListener(myClickBackgroundColor);
            view.findViewById(R.id.buttonBackgroundColor_5).setOnClickListener(myClickBackgroundColor);
            //加载默认颜色
            switch (intBackgroundColorIndex){
                case 0:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_1)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_2)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_3)).setChecked(true);
                    break;
                case 3:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_4)).setChecked(true);
                    break;
                case 4:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_5)).setChecked(true);
                    break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private View viewMenusChild_measure3D;
    private View viewMeasureSmartSettingShow;
    private CheckBox checkBoxMeasureSwitch;
    private CheckBox checkBoxPoint1;
    private CheckBox checkBoxPoint2;
    private CheckBox checkBoxPoint3;
    private CheckBox checkBoxLine1;
    private CheckBox checkBoxLine2;
    private CheckBox checkBoxLine3;
    private CheckBox checkBoxPlane1;
    private CheckBox checkBoxPlane2;
    // This listener is shared by all eight smart-measure checkboxes, so any one of them re-reads
    // the whole set.
    private final View.OnClickListener onMeasureSmartSettingChange = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks inside the fast-click window return here, before the settings are read.
            if (GCFastClickUtils.isFastClick()){
                return;
            }
            getMeasuretSmart_Data();
        }
    };
    private View viewMeasuret3DPanelShow;
    private View viewMeasuret3DPanelShow_Smart;
    private View viewMeasurePoint;
    private View viewMeasureLine;
    private View viewMeasureArc;
    private View viewMeasurePlane;
    private View viewMeasureModel;
    private TextView textViewMeasurePoint_X;
    private TextView textViewMeasurePoint_Y;
    private TextView textViewMeasurePoint_Z;
    private TextView textViewMeasureLine_Length;
    private TextView textViewMeasureArc_Radius;
    private TextView textViewMeasureArc_Center;
    private TextView textViewMeasureArc_Length;
    private TextView textViewMeasurePlane_Perimeter;
    private TextView textViewMeasurePlane_Area;
    private TextView textViewMeasureModel_Name;
    private TextView textViewMeasureModel_ID;
    private TextView textViewMeasureModel_Area;
    private void initMeasurePanelView(){
        viewMeasuret3DPanelShow = findViewById(R.id.viewMeasuret3DPanelShow);
        viewMeasurePoint = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasurePoint);
        textViewMeasurePoint_X = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePoint_X);
        textViewMeasurePoint_Y = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePoint_Y);
        textViewMeasurePoint_Z = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePoint_Z);
        viewMeasureLine = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasureLine);
        textViewMeasureLine_Length = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureLine_Length);
        viewMeasureArc = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasureArc);
        textViewMeasureArc_Radius = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureArc_Radius);
        textViewMeasureArc_Center = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureArc_Center);
        textViewMeasureArc_Length = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureArc_Length);
        viewMeasurePlane = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasurePlane);
        textViewMeasurePlane_Perimeter = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePlane_Perimeter);
        textViewMeasurePlane_Area = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePlane_Area);
        viewMeasureModel = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasureModel);
        textViewMeasureModel_Name = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureModel_Name);
        textViewMeasureModel_ID = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureModel_ID);
        textViewMeasureModel_Area = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureModel_Area);
        viewMeasuret3DPanelShow.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener(){
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself on the first pass, so sizing runs once after
                        // layout instead of on every frame. Returning true lets that first draw go
                        // ahead.
                        viewMeasuret3DPanelShow.getViewTreeObserver().removeOnPreDrawListener(this);
                        //初始化编辑位置
                        setMeasurePanelViewSize(viewMeasuret3DPanelShow);
                        return true;
                    }
                });
        showMeasurePanelView(null);
    }
    private void initMeasuretPanelView_Smart(){
        viewMeasuret3DPanelShow_Smart = findViewById(R.id.viewMeasuret3DPanelShow_Smart);
        viewMeasureSmartSettingShow = viewMeasuret3DPanelShow_Smart.findViewById(R.id.viewMeasureSmartSettingShow);
        viewMeasuret3DPanelShow_Smart.findViewById(R.id.textViewMeasureSelectClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing and selecting all act on the same eight checkboxes through one helper.
                setMeasuretSmart_CheckBox(false);
            }
        });
        viewMeasuret3DPanelShow_Smart.findViewById(R.id.textViewMeasureSelectAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMeasuretSmart_CheckBox(true);
            }
        });
        checkBoxMeasureSwitch = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxMeasureSwitch);
        checkBoxMeasureSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings block is shown only while the switch is on.
                if(checkBoxMeasureSwitch.isChecked()){
                    viewMeasureSmartSettingShow.setVisibility(View.VISIBLE);
                }
                else{
                    viewMeasureSmartSettingShow.setVisibility(View.GONE);
                }
            }
        });
        checkBoxPoint1 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPoint1);
        checkBoxPoint2 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPoint2);
        checkBoxPoint3 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPoint3);
        checkBoxLine1 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxLine1);
        checkBoxLine2 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxLine2);
        checkBoxLine3 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxLine3);
        checkBoxPlane1 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPlane1);
        checkBoxPlane2 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPlane2);
        checkBoxPoint1.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxPoint2.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxPoint3.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxLine1.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxLine2.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxLine3.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxPlane1.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxPlane2.setOnClickListener(onMeasureSmartSettingChange);
        // Each option is checked when no preference has been stored yet.
        checkBoxPoint1.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPoint1",true));
        checkBoxPoint2.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPoint2",true));
        checkBoxPoint3.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPoint3",true));
        checkBoxLine1.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxLine1",true));
        checkBoxLine2.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxLine2",true));
        checkBoxLine3.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxLine3",true));
        checkBoxPlane1.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPlane1",true));
        checkBoxPlane2.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPlane2",true));
        viewMeasuret3DPanelShow_Smart.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener(){
                    @Override
                    public boolean onPreDraw() {
                        // Same one-shot pre-draw sizing as the plain measure panel.
                        viewMeasuret3DPanelShow_Smart.getViewTreeObserver().removeOnPreDrawListener(this);
                        //初始化编辑位置
                        setMeasurePanelViewSize(viewMeasuret3DPanelShow_Smart);
                        return true;
                    }
                });
    }
    private CustomDialogProgressTask mProgressTask_Self;
    private CustomDialogProgressLoading mProgressLoading_Self;
    private void hideProgressTask_Self(){
        // The dialog is created elsewhere, so it may still be null here.
        if(mProgressTask_Self!=null){
            mProgressTask_Self.dismiss();
        }
    }
    private void hideProgressLoading_Self(){
        // Exceptions from dismiss are printed and ignored, so hiding never throws to the caller.
        try {
            if (mProgressLoading_Self != null) {
                mProgressLoading_Self.dismiss();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private RadioGroup radioGroupExplosionMode;
    private SeekBar seekBarExplosionValue;
    private TextView textViewExplosionValue;
    private TextView textViewExplosionDepth;
    //爆炸视图
    private int m_ExplosionMode = 2;
    private int m_ExplosionDepth = 1;
    private float m_ExplosionValue = 1.0f;
    private List<String> m_ExplodeDepthDataList = new ArrayList<>();
    private void initToolsMenus_Explosion(final View view){
        try {
            radioGroupExplosionMode = view.findViewById(R.id.radioGroupExplosionMode);
            seekBarExplosionValue = view.findViewById(R.id.seekBarExplosionValue);
            textViewExplosionValue = view.findViewById(R.id.textViewExplosionLevel);
            textViewExplosionDepth = view.findViewById(R.id.textViewExplosionDepth);
            // This runs before the listeners below are attached. Any widget values it sets
            // therefore do not trigger a native explode call.
            loadExplosionData_Default();
            //设置事件用于更新组件值
            radioGroupExplosionMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // An id not listed here leaves the previous mode in place, but the native call
                    // below still runs.
                    switch (checkedId) {
                        case R.id.radioButtonExplosionX:
                            m_ExplosionMode = 0;
                            break;
                        case R.id.radioButtonExplosionY:
                            m_ExplosionMode = 1;
                            break;
                        case R.id.radioButtonExplosionZ:
                            m_ExplosionMode = 2;
                            break;
                        case R.id.radioButtonExplosionC:
                            m_ExplosionMode = 3;
                            break;
                    }
                    //特殊指令处理
                    startRunningCommand_Special();
                    // Every change in mode, depth or value resends all three current values
                    // together. The native side always gets a consistent set, whichever control
                    // changed.
                    JNIVisualize.ExplodeValue(m_ExplosionMode, m_ExplosionDepth, m_ExplosionValue);
                }
            });
            seekBarExplosionValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    textViewExplosionValue.setText(progress+"%");
                    // Progress is scaled to an explode factor of 0 to 5, so 20 gives 1.0 and 100
                    // gives 5.0. The label still shows the raw progress with a percent sign.
                    m_ExplosionValue = 5.0f*progress/100.0f;
                    //特殊指令处理
                    startRunningCommand_Special();
                    JNIVisualize.ExplodeValue(m_ExplosionMode, m_ExplosionDepth, m_ExplosionValue);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            view.findViewById(R.id.viewExplosionDepthSelect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built anew on each click from the current depth list and depth.
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .isDarkTheme(false)
                            .asCenterList("", m_ExplodeDepthDataList.toArray(new String[m_ExplodeDepthDataList.size()])
                                    , null
                                    , m_ExplosionDepth-1
                                    , new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            textViewExplosionDepth.setText(text);
                                            // The list is zero-based but the depth is one-based,
                                            // so position 0 means depth 1. The popup preselects
                                            // with m_ExplosionDepth-1 for the same reason.
                                            m_ExplosionDepth = position+1;
                                            //特殊指令处理
                                            startRunningCommand_Special();
                                            JNIVisualize.ExplodeValue(m_ExplosionMode, m_ExplosionDepth, m_ExplosionValue);
                                        }
                                    })
                            .show();
                }
            });
            view.findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //特殊指令处理
                    startRunningCommand_Special();
                    // The explosion is reset on the native side before the menu is hidden, so
                    // closing the menu also restores the model.
                    JNIVisualize.ResetExplode();
                    showToolsMenus_Explosion(false);
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
