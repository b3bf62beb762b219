package com.stone.app.ui.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;
import java.util.ArrayList;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    public static CADFilesActivity m_instance = null;

    private Context					mContext;

    //1.命令按钮
    private RadioGroup radioGroupCommandInputPanel_First = null;
    private RadioButton m_rb0_First = null;
    private RadioGroup radioGroupCommandInputPanel_Second = null;
    private RadioButton m_rb0_Second = null;
    private int intCommandInputPanelCount = 0;

    /**
     * Rebuilds both command panels from cmdList and ids, one button per command in each group.
     * When any buttons are shown, the fit-screen and full-screen views are hidden.
     */
    public void setCommandButton(boolean m_supportShowExplode, ArrayList<String> cmdList, ArrayList<Integer> ids) {
        try {
            //1.设置命令按钮种类个数
            intCommandInputPanelCount = 0;
            // The count was reset to 0 above, so it reads 0 whenever the method returns early.
            if (this.radioGroupCommandInputPanel_First == null || this.radioGroupCommandInputPanel_Second == null) {
                //4.1,显示全屏和适应屏幕按钮
                m_instance.findViewById(R.id.viewTopFitScreen).setVisibility(View.VISIBLE);
                m_instance.findViewById(R.id.viewTopFullScreen).setVisibility(View.VISIBLE);
                //4.2,隐藏已存在的自定义命令面板
                if (radioGroupCommandInputPanel_First != null) {
                    radioGroupCommandInputPanel_First.setVisibility(View.GONE);
                }
                if (radioGroupCommandInputPanel_Second != null) {
                    radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
                }
                return;
            }
            // If the flag is off or either list is null, the panels are hidden the same way as for
            // an empty list.
            if (!m_supportShowExplode || cmdList == null || ids == null) {
                //4.1,显示全屏和适应屏幕按钮
                m_instance.findViewById(R.id.viewTopFitScreen).setVisibility(View.VISIBLE);
                m_instance.findViewById(R.id.viewTopFullScreen).setVisibility(View.VISIBLE);
                //4.2,隐藏自定义命令面板
                radioGroupCommandInputPanel_First.setVisibility(View.GONE);
                radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
                return;
            }
            intCommandInputPanelCount = cmdList.size();
            // With an empty list the panels are hidden, but the method still strips the extra
            // buttons and recomputes the layout. The template keeps its previous icon and tags
            // because the loop does not run.
            if (intCommandInputPanelCount < 1) {
                //4.1,显示全屏和适应屏幕按钮
                m_instance.findViewById(R.id.viewTopFitScreen).setVisibility(View.VISIBLE);
                m_instance.findViewById(R.id.viewTopFullScreen).setVisibility(View.VISIBLE);
                //4.2,隐藏自定义命令面板
                radioGroupCommandInputPanel_First.setVisibility(View.GONE);
                radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
            } else {
                //4.1,隐藏全屏和适应屏幕按钮
                m_instance.findViewById(R.id.viewTopFitScreen).setVisibility(View.GONE);
                m_instance.findViewById(R.id.viewTopFullScreen).setVisibility(View.GONE);
                //4.2,显示自定义命令面板，将第一个作为模板，再添加对应个数
                radioGroupCommandInputPanel_First.setVisibility(View.VISIBLE);
                radioGroupCommandInputPanel_Second.setVisibility(View.VISIBLE);
            }
            // 两组都按第一组的子控件个数移除模板之外的按钮
            int intRadioButtonCount_First = radioGroupCommandInputPanel_First.getChildCount() - 1;
            // Removal runs from the highest index down to 1, so indexes stay valid and the
            // template button at index 0 is kept.
            for (int i = intRadioButtonCount_First; i > 0; i--) {
                radioGroupCommandInputPanel_First.removeViewAt(i);
            }
            // This loop reuses the first group's count, so both groups must always hold the same
            // number of children. The add loop below keeps that true by adding one button to each
            // group per command.
            for (int i = intRadioButtonCount_First; i > 0; i--) {
                radioGroupCommandInputPanel_Second.removeViewAt(i);
            }
            String strCommand = "";
            int intBackResourceId = 0;
            // ids must have at least as many entries as cmdList. A shorter ids list throws here,
            // and the catch below leaves the panel partly rebuilt.
            for (int i = 0; i < intCommandInputPanelCount; i++) {
                // The checks below match on suffix, and the first match wins, so their order
                // decides the icon. A null entry in cmdList throws at endsWith.
                strCommand = cmdList.get(i);
                int intTempID = ids.get(i);

                //b.设置图标
                if (strCommand.endsWith(InputPanelUtils.Finish)) {//完成
                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_done;
                } else if (strCommand.endsWith(InputPanelUtils.Cancel)
                        || strCommand.endsWith(InputPanelUtils.CMD_MEASURE_LATERALAREA_Cancel)) {//取消

                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_cancel;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_AREA_New)
                        || strCommand.endsWith(InputPanelUtils.CMD_MEASURE_LATERALAREA_New)) {//新建

                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_new;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_AREA_Arc)
                        || strCommand.endsWith(InputPanelUtils.CMD_MEASURE_LATERALAREA_Arc)) {//弧线

                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_arc;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_AREA_Line)
                        || strCommand.endsWith(InputPanelUtils.CMD_MEASURE_LATERALAREA_Line)) {//直线

                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_line;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_PLINE_Close)) {//闭合

                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_closed;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_PLINE_Line)) {//直线

                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_line;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_PLINE_Arc)) {//弧线

                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_arc;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_SMARTPEN_Multi)) {//连续

                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_continuous;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_SMARTPEN_Single)) {//单选

                    intBackResourceId = R.drawable.selector_cad_input_panel_cmd_single;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_AREA_Undo)
                        || strCommand.endsWith(InputPanelUtils.CMD_MEASURE_LATERALAREA_Undo)
                        || strCommand.endsWith(InputPanelUtils.CMD_MEASURE_CONTINUE_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_PLINE_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_TRIM_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_EXTEND_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_OFFSET_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_FILLET_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_CHAMFER_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_MEASURE_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_LAYOFF_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_COUNTPATTERN_Undo)

                        || strCommand.endsWith(InputPanelUtils.CMD_INSERT_Undo)) {//撤销

                    intBackResourceId = R.drawable.selector_cad_top_btn_undo;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_ROTATE_CopyLight)) {//复制(亮)

                    intBackResourceId = R.drawable.selector_cad_top_btn_copy_light;
                } else if (strCommand.endsWith(InputPanelUtils.CMD_ROTATE_CopyDark)) {//复制(灰)

                    intBackResourceId = R.drawable.selector_cad_top_btn_copy_dark;
                } else {//无图标
                    // A resource id of 0 means no top drawable, so the button shows only its
                    // background.
                    intBackResourceId = 0;
                }

                //第一个命令单独处理
                if (i > 0) {//多增加一个radiobutton
                    RadioButton rbIndex = new RadioButton(mContext);
                    rbIndex.setLayoutParams(m_rb0_First.getLayoutParams());
                    rbIndex.setButtonDrawable(android.R.color.transparent);
                    rbIndex.setBackgroundResource(R.drawable.selector_cad_input_panel_cmd);
                    rbIndex.setCompoundDrawablesWithIntrinsicBounds(0 , intBackResourceId , 0, 0);
                    rbIndex.setPadding(m_rb0_First.getPaddingLeft() , m_rb0_First.getPaddingTop(), m_rb0_First.getPaddingRight() , m_rb0_First.getPaddingBottom());
                    // Each button carries its numeric id under the first group's key and its
                    // command string under the second group's key. Buttons in both groups get the
                    // same tags.
                    rbIndex.setTag(R.id.radioGroupCommandInputPanel_First, intTempID);
                    rbIndex.setTag(R.id.radioGroupCommandInputPanel_Second, strCommand);
                    rbIndex.setGravity(Gravity.CENTER);
                    radioGroupCommandInputPanel_First.addView(rbIndex);
                } else {
                    // The first command reuses the template button instead of adding one. The
                    // template keeps its own layout params and padding, and new buttons copy them.
                    m_rb0_First.setButtonDrawable(android.R.color.transparent);
                    m_rb0_First.setBackgroundResource(R.drawable.selector_cad_input_panel_cmd);
                    m_rb0_First.setCompoundDrawablesWithIntrinsicBounds(0 , intBackResourceId , 0, 0);
                    m_rb0_First.setTag(R.id.radioGroupCommandInputPanel_First, intTempID);
                    m_rb0_First.setTag(R.id.radioGroupCommandInputPanel_Second, strCommand);
                    m_rb0_First.setGravity(Gravity.CENTER);
                }

                //第二组的处理方式与第一组一样，背景为透明
                if (i > 0) {//多增加一个radiobutton
                    RadioButton rbIndex = new RadioButton(mContext);
                    rbIndex.setLayoutParams(m_rb0_Second.getLayoutParams());
                    rbIndex.setButtonDrawable(android.R.color.transparent);
                    // The second group uses a transparent background in place of the first group's
                    // command selector.
                    rbIndex.setBackgroundResource(R.drawable.roundcorner_color_transparent);
                    rbIndex.setCompoundDrawablesWithIntrinsicBounds(0 , intBackResourceId , 0, 0);
                    rbIndex.setPadding(m_rb0_Second.getPaddingLeft() , m_rb0_Second.getPaddingTop(), m_rb0_Second.getPaddingRight() , m_rb0_Second.getPaddingBottom());
                    rbIndex.setTag(R.id.radioGroupCommandInputPanel_First, intTempID);
                    rbIndex.setTag(R.id.radioGroupCommandInputPanel_Second, strCommand);
                    rbIndex.setGravity(Gravity.CENTER);
                    radioGroupCommandInputPanel_Second.addView(rbIndex);
                } else {
                    m_rb0_Second.setButtonDrawable(android.R.color.transparent);
                    m_rb0_Second.setBackgroundResource(R.drawable.roundcorner_color_transparent);
                    m_rb0_Second.setCompoundDrawablesWithIntrinsicBounds(0 , intBackResourceId , 0, 0);
                    m_rb0_Second.setTag(R.id.radioGroupCommandInputPanel_First, intTempID);
                    m_rb0_Second.setTag(R.id.radioGroupCommandInputPanel_Second, strCommand);
                    m_rb0_Second.setGravity(Gravity.CENTER);
                }
            }

            //2.调整消息提示和命令按钮的紧凑位置
            countMessageTipsAndCommandButton();
        } catch (Exception e) {
            // Any failure is only logged. Views already changed in this call stay as they are.
            e.printStackTrace();
        }
    }

    public boolean isModelSpace = true;
    /**
     * Changing the space also refreshes the 2D/3D view type display.
     */
    public void setModelSpace(boolean isModelSpace){
        this.isModelSpace = isModelSpace;
        showViewType2D_3D();
    }

    public void setTableEditMenusTypeShow(int EditMenusType){
        // The single-argument form always passes false as the second argument.
        this.setTableEditMenusTypeShow(EditMenusType,false);
    }

}
