package com.stone.app.ui.activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.MyCADView;
import com.rensabex.view.CADInputPanelMeasureCoord;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CAD_ViewColor;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import java.util.Date;

/**
 * Drawing screen that toggles the tool panels, the quick command list and the coordinate and mouse
 * hint dialogs. It implements the soft keyboard change listener.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    private Context mContext;
    //所有 view Menus
    public static View layoutMenusNew = null;

    //用于记录当前用户打开的工程文件
    public String m_OpenFilePath_Current = "";
    /**
     * When true, the quick command list is never shown.
     */
    public boolean isOcfFile = false;
    public MyCADView m_MyCADView;
    private RecyclerView quickCommendRecyclerView;
    //用于记录当前用户打开模式
    public int intCurrentOpenModeValue = 1;

    private NB_DragView m_NB_DragView_Layout = null;

    private String strHelpUrl = "";
    private boolean boolHelpSelf = false;

    /**
     * When true, the coordinate settings dialog hides its result section.
     */
    public boolean booleanPannelTypeYZ;
    public View currentViewInputPanle;

    private void showQuickCommend(){
        if (AppSharedPreferences.getInstance().getQuickCommandStatus()) {
            quickCommendRecyclerView.setVisibility(View.VISIBLE);
            // The list is made visible first, and each later check can hide it again. Order counts
            // only for readability, since any match ends with GONE.
            if (isOcfFile || findViewById(R.id.imageButtonCmd_view3d_mode).getVisibility() == View.VISIBLE
                    || findViewById(R.id.imageButtonCmd_new_view3d_mode).getVisibility() == View.VISIBLE) {//3D视图不展示快捷命令
                quickCommendRecyclerView.setVisibility(View.GONE);
            } else if (!AppSharedPreferences.getInstance().checkQuickCommendListShow(intCurrentOpenModeValue,mContext)){
                quickCommendRecyclerView.setVisibility(View.GONE);
            }else if ((cmdTableMainMenus.getVisibility() == View.GONE || cmdTableMainMenus.getVisibility() == View.INVISIBLE) && (layoutMenusNew.getVisibility() == View.GONE || layoutMenusNew.getVisibility() == View.INVISIBLE)) {//菜单未显示时不展示快捷命令
                quickCommendRecyclerView.setVisibility(View.GONE);
            }else if (findViewById(R.id.layoutViewNoteSetting).getVisibility() == View.VISIBLE){//设置中不展示快捷命令
                quickCommendRecyclerView.setVisibility(View.GONE);
            } else if (findViewById(R.id.linearLayoutParentToolsBar).getVisibility() == View.GONE){
                quickCommendRecyclerView.setVisibility(View.GONE);
            }
        } else {
            quickCommendRecyclerView.setVisibility(View.GONE);
        }
    }

    //图形坐标弹出框选择
    private void showSettingDialog() {
        View contentview = (View) this.getLayoutInflater().inflate(R.layout.dialog_cad_coord_settings, null);
        MikyouCustomDialog mikyouCustomDialog = new MikyouCustomDialog.Builder(this)
                .setContentView(contentview).setTransparent(true).setStokeWidth(0).create();
        mikyouCustomDialog.show();

        RadioGroup RadioGroupResult = (RadioGroup) contentview.findViewById(R.id.radioGroupResult);

        String showRealValue;
        String realXYValue;
        // The measure coordinate panel and the other coordinate panel keep separate stored
        // settings, so the same dialog edits different keys.
        if (currentViewInputPanle instanceof CADInputPanelMeasureCoord) {
            showRealValue = "show_real_value";
            realXYValue = "change_real_x_y_value";
        } else {
            showRealValue = "show_labelcoord_real_value";
            realXYValue = "change_labelcoord_real_x_y_value";
        }

        //初始化坐标结果显示
        if (AppSharedPreferences.getInstance().getIntValue(showRealValue, 3) == -1) {
            //显示实际值
            RadioGroupResult.check(R.id.radioButtonShowRealValue);
        } else if (AppSharedPreferences.getInstance().getIntValue(showRealValue, 3) == 3) {
            //显示小数点后3位数
            RadioGroupResult.check(R.id.radioButtonShowDecimalPointValue);
        } else {
            //显示毫米,英尺,英尺与英寸
            RadioGroupResult.check(R.id.radioButtonMeasureCoordUnit3);
        }

        //初始化坐标XY互换
        RadioGroup radioGroupXY = (RadioGroup) contentview.findViewById(R.id.radioGroupXY);
        if (AppSharedPreferences.getInstance().getBooleanValue(realXYValue, false)) {
            //互换
            radioGroupXY.check(R.id.radioButtonCoordChange);
        } else {
            //不换
            radioGroupXY.check(R.id.radioButtonCoordNoChange);
        }
        //根据笛卡尔坐标系类型来隐藏不同的结果呈现部分
        if (booleanPannelTypeYZ) {
            contentview.findViewById(R.id.textViewResultTitle).setVisibility(View.GONE);
            contentview.findViewById(R.id.radioGroupResult).setVisibility(View.GONE);
        } else {
            contentview.findViewById(R.id.textViewResultTitle).setVisibility(View.VISIBLE);
            contentview.findViewById(R.id.radioGroupResult).setVisibility(View.VISIBLE);
        }
        //设置
        contentview.findViewById(R.id.buttonCoordSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a repeated tap inside the fast click window, so the native calls and
                // saves run once per press.
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }

                //结果显示以及小数点位数设置
                if (RadioGroupResult.getCheckedRadioButtonId() == R.id.radioButtonShowDecimalPointValue) {
                    //取消毫米输出
                    ApplicationStone.getInstance().getJNIMethodCall().SetMeasureConvetMode(0);
                    //显示小数点后三位
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdSetLuprec(3);
                    AppSharedPreferences.getInstance().setIntValue(showRealValue, 3);
                    setUmengDataAnalysisCoord("设置-显示小数点后3位点击次数");
                } else if (RadioGroupResult.getCheckedRadioButtonId() == R.id.radioButtonShowRealValue) {
                    //显示实际值
                    ApplicationStone.getInstance().getJNIMethodCall().SetMeasureConvetMode(0);
                    //显示小数点后-1位
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdSetLuprec(-1);
                    AppSharedPreferences.getInstance().setIntValue(showRealValue, -1);
                    setUmengDataAnalysisCoord("设置-显示实际值点击次数");
                } else {
                    //显示毫米/英尺/英尺与英寸
                    ApplicationStone.getInstance().getJNIMethodCall().SetMeasureConvetMode(1);
                    //显示小数点后3位
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdSetLuprec(3);
                    // Saved as 30 so that reopening the dialog falls into the unit option branch.
                    AppSharedPreferences.getInstance().setIntValue(showRealValue, 30);
                }

                //固定X坐标Y坐标位置
                if (radioGroupXY.getCheckedRadioButtonId() == R.id.radioButtonCoordNoChange) {
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdSwapXY(false);
                    AppSharedPreferences.getInstance().setBooleanValue(realXYValue, false);
                    setUmengDataAnalysisCoord("设置-X坐标和Y坐标位置-不互换");
                } else {
                    ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdSwapXY(true);
                    AppSharedPreferences.getInstance().setBooleanValue(realXYValue, true);
                    setUmengDataAnalysisCoord("设置-X坐标和Y坐标位置-互换");
                }

                // The dialog closes only after both groups have been applied and saved.
                mikyouCustomDialog.dismissDialogCustom();

            }
        });

        contentview.findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }
                mikyouCustomDialog.dismissDialogCustom();
            }
        });
    }


    //模拟鼠标操作提示
    private void showSimulatedMouse() {
        //是否今日已经无需再次展示
        if (AppSharedPreferences.getInstance().getStringValue("AppSimulatedMouseShow_Today", "").equalsIgnoreCase(GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date()))) {
            return;
        }
        //是否设置无需再次展示
        if (AppSharedPreferences.getInstance().getBooleanValue("AppSimulatedMouseShow",false)) {
            return;
        }
        // Keeps a second hint from opening over a dialog that is already showing.
        if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
            return;
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_cad_mouse, "", false);
        GlideUtils.displayWithRound(mContext, (ImageView)m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageViewSwitchShow),R.drawable.simulate_mouse_show,GCDeviceUtils.dip2Px(mContext, 5), GlideRoundTransformation.CornerType.ALL);
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_MikyouCommonDialog_Public_Current != null) {
                    if (m_MikyouCommonDialog_Public_Current.getDialogView() != null) {
                        if (m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxSimulatedMouseShowToday) != null) {
                            // The today flag is written only when checked, and unchecking never
                            // clears an earlier date.
                            if (((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxSimulatedMouseShowToday)).isChecked()) {
                                AppSharedPreferences.getInstance().setStringValue("AppSimulatedMouseShow_Today", GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date()));
                            }
                        }
                        if (m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxSimulatedMouseShow) != null) {
                            // The permanent flag is overwritten with the checkbox state, so an
                            // unchecked box clears an earlier opt-out.
                            AppSharedPreferences.getInstance().setBooleanValue("AppSimulatedMouseShow",((CheckBox) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxSimulatedMouseShow)).isChecked());
                        }
                    }
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                }
            }
        });
        m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_MikyouCommonDialog_Public_Current != null) {
                    // Cancel closes the dialog without saving either checkbox.
                    m_MikyouCommonDialog_Public_Current.dismissDialog();
                }
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
    }

    private void showTools2D_3D() {
        if (cmdTableView3D.getVisibility() == View.VISIBLE) {
            // Closing slides the panel out and sets GONE only when the animation ends, so the
            // slide stays visible. Opening sets VISIBLE right after starting the slide in.
            GCAnimationsUtils.startTranslationYAnimation(cmdTableView3D, 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd() {
                    cmdTableView3D.setVisibility(View.GONE);
                }
            });
            m_MyCADView.setDowmPoint(false);
            // Closing the 3D panel also cancels the running command keyword.
            runCommandKeyWordCancel();
        } else {
            checkTools2D_3D();
            hideToolbar();
            GCAnimationsUtils.startTranslationYAnimation(cmdTableView3D, 1, 0, null);
            cmdTableView3D.setVisibility(View.VISIBLE);
        }
    }

    private void showToolsBox() {//工具箱
        JNIMethodCall.setUmengDataAnalysis("CMD_TOOLBOX");
        // Called on every tap, whether the toolbox opens or closes.
        hideToolsBoxCount();
        if (cmdTableToolBoxItem.getVisibility() == View.VISIBLE) {
            //动画
            GCAnimationsUtils.startTranslationYAnimation(cmdTableToolBoxItem, 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd() {
                    cmdTableToolBoxItem.setVisibility(View.GONE);
                }
            });
            if (m_MyCADView != null) {
                m_MyCADView.setDowmPoint(false);
            }
        } else {
            checkToolsBoxShow();
            hideToolbar();
            //动画
            GCAnimationsUtils.startTranslationYAnimation(cmdTableToolBoxItem, 1, 0, null);
            cmdTableToolBoxItem.setVisibility(View.VISIBLE);
        }
    }

    private void showToolsColor() {
        String ToolsActionName = "mcv_drawing_color";
        if (!checkFunctionPointAvailable(ToolsActionName)) {
            return;
        }
        CAD_setUmengDataAnalysis("CALL_CMD_COLOR");
        hideToolbar();

        strHelpUrl = getResources().getString(R.string.CAD_Help_Color);
        boolHelpSelf = true;

        // The values true, false and -100 are passed as they stand. The help link and self help
        // flag stay set until cancel clears the flag.
        m_XPopup_Public_Current = new CAD_ViewColor(CADFilesActivity.this).showColorDialog(true, false, -100, new CAD_ViewColor.ColorSelectResultListener() {
            @Override
            public void onOk(int intColor) {
                // The colour command starts before the colour is passed, so the value goes to the
                // running command.
                ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_COLOR");
                ApplicationStone.getInstance().getJNIMethodCall().onSetColor(intColor);
            }

            @Override
            public void onCancel() {
                m_MyCADView.setDowmPoint(false);
                boolHelpSelf = false;
            }
        });
    }

    private void showToolsDimShow() {//标注
        if (cmdTableDim.getVisibility() == View.VISIBLE) {
            GCAnimationsUtils.startTranslationYAnimation(cmdTableDim, 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd() {
                    cmdTableDim.setVisibility(View.GONE);
                }
            });
            // This does not null check the CAD view as the toolbox does, so it must exist before
            // the dimension panel is closed.
            m_MyCADView.setDowmPoint(false);
        } else {
            hideToolbar();
            GCAnimationsUtils.startTranslationYAnimation(cmdTableDim, 1, 0, null);
            cmdTableDim.setVisibility(View.VISIBLE);
            checkToolsDimShow();

            // The aligned dimension guide appears only while that entry is visible at this point.
            // The 500 ms delay on this thread's looper lets the panel start sliding in first.
            if (findViewById(R.id.viewShowCmd_Measure_dim_aligned).getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuidePageDimAlign();
                    }
                }, 500);
            }
        }
    }

    private void showToolsDraw() {//绘图
        if (cmdTableDrawItemList.getVisibility() == View.VISIBLE) {
            //动画
            GCAnimationsUtils.startTranslationYAnimation(cmdTableDrawItemList, 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd() {
                    cmdTableDrawItemList.setVisibility(View.GONE);
                }
            });
            m_MyCADView.setDowmPoint(false);
        } else {
            checkToolsDraw();
            hideToolbar();

            //动画
            GCAnimationsUtils.startTranslationYAnimation(cmdTableDrawItemList, 1, 0, null);
            cmdTableDrawItemList.setVisibility(View.VISIBLE);
        }
    }

    private void showToolsLayout() {//布局
        //控制权限
        String ToolsActionName = "mcv_drawing_layout";
        // The layout panel opens only when this function point is allowed. A refusal leaves every
        // panel as it is.
        if (!checkFunctionPointAvailable(ToolsActionName)) {
            return;
        }
        if (cmdTableLayoutItem.getVisibility() == View.VISIBLE) {
            // The layout panel hides at once with no slide, then the running command is cancelled.
            cmdTableLayoutItem.setVisibility(View.GONE);
            m_MyCADView.setDowmPoint(false);

            //完成并关闭
            runCommandKeyWordCancel();
        } else {

            CAD_setUmengDataAnalysis("CALL_CMD_LAYOUT");

            checkToolsLayoutShow();
            hideToolbar();
            GCAnimationsUtils.startTranslationYAnimation(cmdTableLayoutItem, 1, 0, null);
            cmdTableLayoutItem.setVisibility(View.VISIBLE);

            // The drag panel opens to 30% before CMD_LAYOUT starts.
            m_NB_DragView_Layout.openPanelWithRatio(0.3f);
            ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_LAYOUT");
        }
    }

    private void showToolsMeasure() {//测量
        if (cmdTableMeasure.getVisibility() == View.VISIBLE) {
            GCAnimationsUtils.startTranslationYAnimation(cmdTableMeasure, 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd() {
                    cmdTableMeasure.setVisibility(View.GONE);
                }
            });
            m_MyCADView.setDowmPoint(false);
            runCommandKeyWordCancel();
        } else {
            hideToolbar();
            GCAnimationsUtils.startTranslationYAnimation(cmdTableMeasure, 1, 0, null);
            cmdTableMeasure.setVisibility(View.VISIBLE);
            checkToolsMeasure();

            //设置当前校正量的值
            m_CADMeasureScaleDefault = ApplicationStone.getInstance().getMeasureScaleDefault(m_OpenFilePath_Current);
            // Pushes the scale value into the drawing variable MEASURESCALE before any measurement
            // is taken.
            InputPanelUtils.setDrawingSystemValueDouble("MEASURESCALE", m_CADMeasureScaleDefault.getScaleValue());
        }
    }

    //所有 cmdTable
    private View cmdTableMainMenus = null;
    private View cmdTableDrawItemList = null;
    private View cmdTableToolBoxItem = null;
    private View cmdTableMeasure = null;
    private View cmdTableDim = null;
    private View cmdTableView3D = null;
    private View cmdTableLayoutItem = null;
    private CADMeasureScale m_CADMeasureScaleDefault;


}
