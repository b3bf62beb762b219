package com.stone.app.ui.activity;

import android.view.View;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.rensabex.view.CADInputPanelAngle_GZ;
import com.rensabex.view.CADInputPanelBlock;
import com.rensabex.view.CADInputPanelCircle_GZ;
import com.rensabex.view.CADInputPanelCircle_YZ;
import com.rensabex.view.CADInputPanelCoords_GZ;
import com.rensabex.view.CADInputPanelCoords_YZ;
import com.rensabex.view.CADInputPanelDigital_GZ;
import com.rensabex.view.CADInputPanelDigital_YZ;
import com.rensabex.view.CADInputPanelLine_GZ;
import com.rensabex.view.CADInputPanelLine_YZ;
import com.rensabex.view.CADInputPanelMeasureAngle;
import com.rensabex.view.CADInputPanelMeasureArc;
import com.rensabex.view.CADInputPanelMeasureArea;
import com.rensabex.view.CADInputPanelMeasureCircle;
import com.rensabex.view.CADInputPanelMeasureCoord;
import com.rensabex.view.CADInputPanelMeasureLateralArea;
import com.rensabex.view.CADInputPanelMeasureLength;
import com.rensabex.view.CADInputPanelMeasureLengthContinue;
import com.rensabex.view.CADInputPanelMeasureLine;
import com.rensabex.view.CADInputPanelMeasurePLine;
import com.rensabex.view.CADInputPanelPolyline_GZ;
import com.rensabex.view.CADInputPanelPolyline_YZ;
import com.rensabex.view.CADInputPanelRectangle_GZ;
import com.rensabex.view.CADInputPanelRectangle_YZ;
import com.rensabex.view.CADInputPanelTextIncrease;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import java.util.ArrayList;

@SuppressWarnings("all")
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    /**
     * This is true only after the most recent call chose kPanelDist.
     */
    public boolean mIsCMD_ELLIPSEInput;
    public boolean mIsCoordMarkModeInput;//是否是快速标注模式下的坐标输入法面板（点（坐标），单点（坐标），点/单点相对（坐标），圆（圆心），圆弧（圆心），圆环（中心点），矩形（第一角点）的坐标输入）
    public boolean mIsMeasureLateralAreaInput;
    /**
     * The panel chosen by the last showInputPanelStatus call, or null when none was chosen.
     */
    public View currentViewInputPanle;
    private View viewInputPanelShow;
    private CADInputPanelLine_GZ viewInputPanelLine_GZ;
    private CADInputPanelLine_YZ viewInputPanelLine_YZ;
    private CADInputPanelPolyline_GZ viewInputPanelPolyline_GZ;
    private CADInputPanelPolyline_YZ viewInputPanelPolyline_YZ;
    private CADInputPanelRectangle_GZ viewInputPanelRectangle_GZ;
    private CADInputPanelRectangle_YZ viewInputPanelRectangle_YZ;
    private CADInputPanelCircle_GZ viewInputPanelCircle_GZ;
    private CADInputPanelCircle_YZ viewInputPanelCircle_YZ;
    private CADInputPanelCoords_GZ viewInputPanelCoords_GZ;
    private CADInputPanelCoords_YZ viewInputPanelCoords_YZ;
    private CADInputPanelDigital_GZ viewInputPanelDigital_GZ;
    private CADInputPanelDigital_YZ viewInputPanelDigital_YZ;
    private CADInputPanelAngle_GZ viewInputPanelAngle_GZ;
    private CADInputPanelTextIncrease viewInputPanelTextIncrease;
    private CADInputPanelMeasureCoord viewInputPanelMeasureCoord;
    private CADInputPanelMeasureLength viewInputPanelMeasureLength;
    private CADInputPanelMeasureArea viewInputPanelMeasureArea;
    public CADInputPanelMeasureLateralArea viewInputPanelMeasureLateralArea;
    private CADInputPanelBlock viewInputPanelBlock;
    private CADInputPanelMeasureLine viewInputPanelMeasureLine;
    private CADInputPanelMeasureCircle viewInputPanelMeasureCircle;
    private CADInputPanelMeasureArc viewInputPanelMeasureArc;
    private CADInputPanelMeasurePLine viewInputPanelMeasurePLine;
    private CADInputPanelMeasureAngle viewInputPanelMeasureAngle;
    private CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue;
    public View viewMeasureRecordSave;
    public String openFileFromKey = "";
    public boolean isOcfFile = false;
    public int intCurrentOpenModeValue = 1;
    private boolean m_boolEditMenusShow;
    /**
     * The mode passed to the length panel for kPanelLength and kPanelLength1.
     */
    private int intMeasureLengthMode;
    public int intPanelFormat;//显示格式
    public int intPanelInch;//长度单位
    public boolean booleanPannelTypeYZ;//是否隐藏一组输入框
    public boolean boolkPanelNoReg;//量测信息是否需要注册
    public boolean boolkPanelPending;
    public boolean boolkPanelDecimal;
    public boolean boolkPanelNoSupportResult;
    /**
     * This grows with each panel shown. showInputPanelStatus never removes entries.
     */
    private final ArrayList<View> listViewInputPanle;
    private int flagsPanel;
    /**
     * X focus applies to the next coordinate panel fill only. It is reset to true afterwards.
     */
    private boolean mIsFocusedInputCoordX = true;
    private boolean boolNoteVoicePlaying;
    public boolean mIsChatFileMode;

    /**
     * This routes a native panel request to one input view, fills it from m_dblListExtra (or
     * strEditTexts for text increase), and then shows it or hides all panels for kPanelNone.
     */
    public void showInputPanelStatus(int m_intPanelType, double[] m_dblListExtra, int m_intPanelExtraLen, boolean mIsCoordMarkModeInput, String[] strEditTexts) {
        // The low bits select the panel type. The high bits are independent flags (NoBaseAng,
        // NoReg, Pending, Decimal, NoSupportResult) that are tested separately below.
        int currentPanel = m_intPanelType & OCS_CMD_PANEL.kPanelTypeMask.toInt();
        // flagsPanel holds only the masked type, never the flag bits. The range check before
        // getInputPanelSize2SO relies on that.
        flagsPanel = currentPanel;
        // This keeps the raw masked bit, not 0/1. Panels receive it as an int, so any nonzero
        // value means the flag is set.
        int anBool = m_intPanelType & OCS_CMD_PANEL.kPanelNoBaseAng.toInt();
        OCS_CMD_PANEL ocsCmdPanel = OCS_CMD_PANEL.covertEnum(currentPanel);
        //获取CAD显示格式设置
        intPanelFormat = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("DYNPIFORMAT");
        //获取CAD长度单位设置
        intPanelInch = InputPanelUtils.getDrawingSystemValue("LUNITS");
        //设置是否隐藏二级输入框（长度单位为 3 或 4 时使用 YZ 面板）
        booleanPannelTypeYZ = intPanelInch == 3 || intPanelInch == 4;
        // This is cleared on every call so a panel from the previous call is not shown again.
        // Unknown types and kPanelNone leave it null.
        currentViewInputPanle = null;
        boolkPanelNoReg = (m_intPanelType & OCS_CMD_PANEL.kPanelNoReg.toInt()) != 0 ? true : false;
        boolkPanelPending = (m_intPanelType & OCS_CMD_PANEL.kPanelPending.toInt()) != 0 ? true : false;
        // When kPanelDecimal is set, this is true. Otherwise it is false only for LUNITS 3 or 4,
        // so for every other unit it is always true.
        boolkPanelDecimal = (m_intPanelType & OCS_CMD_PANEL.kPanelDecimal.toInt()) != 0 ? true : !(intPanelInch == 3 || intPanelInch == 4);
        boolkPanelNoSupportResult = (m_intPanelType & OCS_CMD_PANEL.kPanelNoSupportResult.toInt()) != 0 ? true : false;
        if (!mIsCoordMarkModeInput) {//不在快速标注命令内
            // This is only ever hidden here. It is left untouched inside the coord-mark command.
            viewMeasureRecordSave.setVisibility(View.GONE);
        }
        // The ellipse command clears all panels before the new one is chosen. Other commands keep
        // earlier panels visible unless they are hidden below.
        if ("CMD_ELLIPSE".equalsIgnoreCase(JNIMethodCall.getCurCommandName())) {
            hideInputPanelAll();
        }
        // This is reset on every call. Only kPanelDist sets it back to true.
        mIsCMD_ELLIPSEInput = false;
        if (ocsCmdPanel != null) {
            // kPanelLength and kPanelLength1 never set a description, so this default is their log
            // label.
            String currentViewInputDescribe = "测量长度功能面板";
            // Only kPanelNone sets this, so every other type, including unknown ones, takes the
            // show path.
            int hide = 0;
            switch (ocsCmdPanel) {
                case kPanelNone:
                    currentViewInputDescribe = "隐藏面板";
                    hide = 1;
                    break;
                case kPanelLine:
                    // The same rule picks the panel for each drawing type: use GZ unless LUNITS is
                    // 3 or 4 and the decimal flag is clear. Only the YZ variant also receives
                    // intPanelInch.
                    if (!(intPanelInch == 3 || intPanelInch == 4)) {
                        currentViewInputPanle = viewInputPanelLine_GZ;
                        viewInputPanelLine_GZ.getInputPanelData(intPanelFormat, m_dblListExtra, m_intPanelExtraLen, anBool);
                    } else {
                        if (boolkPanelDecimal) {
                            currentViewInputPanle = viewInputPanelLine_GZ;
                            viewInputPanelLine_GZ.getInputPanelData(intPanelFormat, m_dblListExtra, m_intPanelExtraLen, anBool);
                        } else {
                            currentViewInputPanle = viewInputPanelLine_YZ;
                            viewInputPanelLine_YZ.getInputPanelData(intPanelFormat, intPanelInch, m_dblListExtra, m_intPanelExtraLen, anBool);
                        }
                    }
                    currentViewInputDescribe = "直线面板";
                    break;
                case kPanelPLine:
                    if (!(intPanelInch == 3 || intPanelInch == 4)) {
                        currentViewInputPanle = viewInputPanelPolyline_GZ;
                        viewInputPanelPolyline_GZ.getInputPanelData(intPanelFormat, m_dblListExtra, m_intPanelExtraLen, anBool);
                    } else {
                        if (boolkPanelDecimal) {
                            currentViewInputPanle = viewInputPanelPolyline_GZ;
                            viewInputPanelPolyline_GZ.getInputPanelData(intPanelFormat, m_dblListExtra, m_intPanelExtraLen, anBool);
                        } else {
                            currentViewInputPanle = viewInputPanelPolyline_YZ;
                            viewInputPanelPolyline_YZ.getInputPanelData(intPanelFormat, intPanelInch, m_dblListExtra, m_intPanelExtraLen, anBool);
                        }
                    }
                    currentViewInputDescribe = "多段线面板";
                    break;
                // The block panel and its arguments are the same for every unit and decimal
                // combination.
                case kPanelInsert:
                    if (!(intPanelInch == 3 || intPanelInch == 4)) {
                        currentViewInputPanle = viewInputPanelBlock;
                        viewInputPanelBlock.getInputPanelData(intPanelFormat, m_dblListExtra, m_intPanelExtraLen);
                    } else {
                        if (boolkPanelDecimal) {
                            currentViewInputPanle = viewInputPanelBlock;
                            viewInputPanelBlock.getInputPanelData(intPanelFormat, m_dblListExtra, m_intPanelExtraLen);
                        } else {
                            currentViewInputPanle = viewInputPanelBlock;
                            viewInputPanelBlock.getInputPanelData(intPanelFormat, m_dblListExtra, m_intPanelExtraLen);
                        }
                    }
                    currentViewInputDescribe = "图块插入设置";
                    break;
                case kPanelDist:
                    // The distance panel is the only case that marks ellipse input.
                    mIsCMD_ELLIPSEInput = true;
                    mIsMeasureLateralAreaInput = false;
                    if (!(intPanelInch == 3 || intPanelInch == 4)) {
                        currentViewInputPanle = viewInputPanelDigital_GZ;
                        viewInputPanelDigital_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen);
                    } else {
                        if (boolkPanelDecimal) {
                            currentViewInputPanle = viewInputPanelDigital_GZ;//(布局变化)需要切换成小数输入框
                            viewInputPanelDigital_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen);
                        } else {
                            currentViewInputPanle = viewInputPanelDigital_YZ;
                            viewInputPanelDigital_YZ.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen);
                        }
                    }
                    currentViewInputDescribe = "距离面板";
                    break;
                case kPanelCircle:
                    if (!(intPanelInch == 3 || intPanelInch == 4)) {
                        currentViewInputPanle = viewInputPanelCircle_GZ;
                        viewInputPanelCircle_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen);
                    } else {
                        if (boolkPanelDecimal) {
                            currentViewInputPanle = viewInputPanelCircle_GZ;//(布局变化)需要切换成小数输入框
                            viewInputPanelCircle_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen);
                        } else {
                            currentViewInputPanle = viewInputPanelCircle_YZ;
                            viewInputPanelCircle_YZ.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen);
                        }
                    }
                    currentViewInputDescribe = "圆面板";
                    break;
                case kPanelPoint:
                    // Before the coordinate panel is filled, native code is sent kPanelHilight
                    // with a single value of 0 (count 1).
                    ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0},
                            1);
                    // The parameter shadows the field, and only the point panel copies it into the
                    // field.
                    this.mIsCoordMarkModeInput = mIsCoordMarkModeInput;
                    if (!(intPanelInch == 3 || intPanelInch == 4)) {
                        currentViewInputPanle = viewInputPanelCoords_GZ;
                        viewInputPanelCoords_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen, mIsFocusedInputCoordX);
                    } else {
                        if (boolkPanelDecimal) {
                            currentViewInputPanle = viewInputPanelCoords_GZ;//(布局变化)需要切换成小数输入框
                            viewInputPanelCoords_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen, mIsFocusedInputCoordX);
                        } else {
                            currentViewInputPanle = viewInputPanelCoords_YZ;
                            viewInputPanelCoords_YZ.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen, mIsFocusedInputCoordX);
                        }
                    }
                    // X focus applies for a single call and reverts to true afterwards, so a
                    // caller that wants another focus must set it before each call.
                    mIsFocusedInputCoordX = true;
                    currentViewInputDescribe = "坐标修改面板";
                    break;
                case kPanelRect:
                    if (!(intPanelInch == 3 || intPanelInch == 4)) {
                        currentViewInputPanle = viewInputPanelRectangle_GZ;
                        viewInputPanelRectangle_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen);
                    } else {
                        if (boolkPanelDecimal) {
                            currentViewInputPanle = viewInputPanelRectangle_GZ;//(布局变化)需要切换成小数输入框
                            viewInputPanelRectangle_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen);
                        } else {
                            currentViewInputPanle = viewInputPanelRectangle_YZ;
                            viewInputPanelRectangle_YZ.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen);
                        }
                    }
                    currentViewInputDescribe = "矩形面板";
                    break;
                case kPanelDigit:
                    // kPanelDigit and kPanelScale copy the coord-mark parameter into the
                    // lateral-area flag. kPanelDist clears that flag instead.
                    mIsMeasureLateralAreaInput = mIsCoordMarkModeInput;
                    if (!(intPanelInch == 3 || intPanelInch == 4)) {
                        currentViewInputPanle = viewInputPanelDigital_GZ;
                        viewInputPanelDigital_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen);
                        currentViewInputDescribe = "纯数字面板";
                        // Every branch of this case breaks on its own, so nothing falls through
                        // into kPanelScale.
                        break;
                    } else {
                        if (boolkPanelDecimal) {
                            currentViewInputPanle = viewInputPanelDigital_GZ;//(布局变化)需要切换成小数输入框
                            viewInputPanelDigital_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen);
                            currentViewInputDescribe = "纯数字面板";
                            break;
                        } else {
                            currentViewInputPanle = viewInputPanelDigital_YZ;
                            viewInputPanelDigital_YZ.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen);
                            currentViewInputDescribe = "纯数字面板";
                            break;
                        }
                    }
                // Unlike kPanelDigit, the GZ panel here is called with the decimal argument forced
                // to true.
                case kPanelScale:
                    mIsMeasureLateralAreaInput = mIsCoordMarkModeInput;
                    if (!(intPanelInch == 3 || intPanelInch == 4)) {
                        currentViewInputPanle = viewInputPanelDigital_GZ;
                        viewInputPanelDigital_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen, true);//true 小数 false 分数
                        currentViewInputDescribe = "纯数字面板";
                        break;
                    } else {
                        if (boolkPanelDecimal) {
                            currentViewInputPanle = viewInputPanelDigital_GZ;//(布局变化)需要切换成小数输入框
                            viewInputPanelDigital_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen, true);//true 小数 false 分数
                            currentViewInputDescribe = "纯数字面板";
                            break;
                        } else {
                            currentViewInputPanle = viewInputPanelDigital_YZ;
                            viewInputPanelDigital_YZ.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen);
                            currentViewInputDescribe = "纯数字面板";
                            break;
                        }
                    }
                // The last argument is true when the file is in chat mode, was opened with the
                // "chat" key, or is an OCF file.
                case kPanelLength://测量长度功能面板
                    currentViewInputPanle = viewInputPanelMeasureLength;
                    viewInputPanelMeasureLength.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen, anBool,
                            intMeasureLengthMode, intCurrentOpenModeValue, boolkPanelNoSupportResult, mIsChatFileMode || "chat".equalsIgnoreCase(openFileFromKey)
                                    || isOcfFile);
                    viewInputPanelMeasureLength.setModeStyle(intMeasureLengthMode);
                    break;
                case kPanelLengthContinue://连续测量长度功能面板
                    currentViewInputPanle = viewInputPanelMeasureLengthContinue;
                    // 257 is passed both as the mode here and to setModeStyle below. Keep the two
                    // values the same.
                    viewInputPanelMeasureLengthContinue.getInputPanelData1(intPanelInch, m_dblListExtra, m_intPanelExtraLen, anBool,
                            257, intCurrentOpenModeValue, boolkPanelNoSupportResult, mIsChatFileMode || "chat".equalsIgnoreCase(openFileFromKey)
                                    || isOcfFile);
                    viewInputPanelMeasureLengthContinue.setModeStyle(257);
                    currentViewInputDescribe = "连续测量长度功能面板";
                    break;
                // This uses the same length panel as kPanelLength but fills it through
                // getInputPanelData1, without mode or file-source arguments.
                case kPanelLength1://测量长度功能面板1
                    currentViewInputPanle = viewInputPanelMeasureLength;
                    viewInputPanelMeasureLength.getInputPanelData1(intPanelInch, m_dblListExtra, m_intPanelExtraLen, anBool, boolkPanelNoSupportResult);
                    viewInputPanelMeasureLength.setModeStyle(intMeasureLengthMode);
                    break;
                case kPanelAngle:
                    currentViewInputPanle = viewInputPanelAngle_GZ;
                    viewInputPanelAngle_GZ.getInputPanelData(m_dblListExtra, m_intPanelExtraLen, anBool);
                    currentViewInputDescribe = "角度面板";
                    break;
                case kPanelArea1://测量面积功能面板
                    currentViewInputPanle = viewInputPanelMeasureArea;
                    // The three area cases share one panel and differ only in this trailing 1/2/3
                    // argument.
                    viewInputPanelMeasureArea.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen, 1);
                    currentViewInputDescribe = "测量面积功能面板1";
                    break;
                case kPanelArea2://测量面积功能面板2
                    currentViewInputPanle = viewInputPanelMeasureArea;
                    viewInputPanelMeasureArea.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen, 2);
                    currentViewInputDescribe = "测量面积功能面板2";
                    break;
                case kPanelArea3://测量面积功能面板3
                    currentViewInputPanle = viewInputPanelMeasureArea;
                    viewInputPanelMeasureArea.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen, 3);
                    currentViewInputDescribe = "测量面积功能面板3";
                    break;
                case kPanelLateralArea1: //测立面功能面板1
                    currentViewInputPanle = viewInputPanelMeasureLateralArea;
                    // Unlike the other measure panels, no extra-length argument is passed, and the
                    // value -1.0 is fixed.
                    viewInputPanelMeasureLateralArea.getInputPanelData(intPanelInch, m_dblListExtra, -1.0, intCurrentOpenModeValue,
                            mIsChatFileMode || "chat".equalsIgnoreCase(openFileFromKey)
                                    || isOcfFile);
                    // If a digital panel is still on screen, every panel is hidden and the
                    // lateral-area flag is cleared. The lateral-area panel chosen above is made
                    // visible again further down.
                    if (viewInputPanelDigital_GZ.getVisibility() == View.VISIBLE || viewInputPanelDigital_YZ.getVisibility() == View.VISIBLE) {
                        hideInputPanelAll();
                        mIsMeasureLateralAreaInput = false;
                    }
                    currentViewInputDescribe = "测立面功能面板1";
                    break;
                case kPanelMeasureLine:
                    currentViewInputPanle = viewInputPanelMeasureLine;
                    viewInputPanelMeasureLine.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen, anBool);
                    currentViewInputDescribe = "测直线功能面板";
                    break;
                case kPanelMeasureArc:
                    currentViewInputPanle = viewInputPanelMeasureArc;
                    viewInputPanelMeasureArc.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen, anBool);
                    currentViewInputDescribe = "测圆弧功能面板";
                    break;
                case kPanelMeasureCircle:
                    currentViewInputPanle = viewInputPanelMeasureCircle;
                    viewInputPanelMeasureCircle.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen);
                    currentViewInputDescribe = "测圆功能面板";
                    break;
                case kPanelMeasurePline:
                    currentViewInputPanle = viewInputPanelMeasurePLine;
                    viewInputPanelMeasurePLine.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen);
                    currentViewInputDescribe = "测多段线功能面板";
                    break;
                case kPanelMeasureAngle:
                    currentViewInputPanle = viewInputPanelMeasureAngle;
                    viewInputPanelMeasureAngle.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen);
                    currentViewInputDescribe = "测角度功能面板";
                    break;
                case kPanelTextIncrease:
                    currentViewInputPanle = viewInputPanelTextIncrease;
                    viewInputPanelTextIncrease.getInputPanelData(intPanelInch, strEditTexts, m_intPanelExtraLen);
                    currentViewInputDescribe = "文字递增功能面板";
                    break;
                case kPanelCoord://测量单点坐标功能面板
                    currentViewInputPanle = viewInputPanelMeasureCoord;
                    viewInputPanelMeasureCoord.getInputPanelData(intPanelInch, m_dblListExtra, m_intPanelExtraLen);
                    currentViewInputDescribe = "测量单点坐标功能面板";
                    break;
                default:
                    currentViewInputDescribe = "面板信息";
                    break;
            }
            // m_dblListExtra is dereferenced here for every panel type, including kPanelNone, so
            // callers must never pass null.
            GCLogUtils.d("", "InputPanel=" + flagsPanel + currentViewInputDescribe + m_dblListExtra.toString());
            // Hiding restores the edit menus and tools. If lateral-area input was active, the
            // panels are hidden again and its flag is cleared.
            if (hide == 1) {//隐藏面板
                hideInputPanelAll();
                showTableEditMenus(m_boolEditMenusShow);
                dealWithInputPanelTools(true);
                boolNoteVoicePlaying = false;
                if (mIsMeasureLateralAreaInput) {
                    hideInputPanelAll();
                    mIsMeasureLateralAreaInput = false;
                }
                // For CMD_MEASURE_ENTITY the tools are turned back off after the call above
                // enabled them. The later call wins.
                if ("CMD_MEASURE_ENTITY".equalsIgnoreCase(JNIMethodCall.getCurCommandName())) {
                    dealWithInputPanelTools(false);
                }
            } else {//走面板布局输入
                // The container is shown even when no panel was chosen, for example for an unknown
                // type.
                viewInputPanelShow.setVisibility(View.VISIBLE); //使整个画布容器显示
                viewInputPanelShow.bringToFront();
                if (currentViewInputPanle != null) {
                    dealWithInputPanelTools(false);
                    // Visibility and the slide-in run only when the panel was hidden, so repeated
                    // updates to a visible panel do not replay the animation.
                    if (currentViewInputPanle.getVisibility() != View.VISIBLE) {
                        // Only measurement panels slide in, and only when the masked panel type is
                        // nonzero.
                        if ((currentViewInputPanle == viewInputPanelMeasureCoord || currentViewInputPanle == viewInputPanelMeasureLength
                                || currentViewInputPanle == viewInputPanelMeasureLengthContinue
                                || currentViewInputPanle == viewInputPanelMeasureArea || currentViewInputPanle == viewInputPanelMeasureLateralArea
                                || currentViewInputPanle == viewInputPanelMeasureLine || currentViewInputPanle == viewInputPanelMeasureArc
                                || currentViewInputPanle == viewInputPanelMeasureCircle || currentViewInputPanle == viewInputPanelMeasurePLine
                                || currentViewInputPanle == viewInputPanelMeasureAngle) && flagsPanel != 0) {
                            GCAnimationsUtils.startTranslationYAnimation(currentViewInputPanle, 1, 0, null);
                        }
                        currentViewInputPanle.setVisibility(View.VISIBLE);
                    }
                    // Only the two coordinate panels are hidden explicitly when another panel
                    // takes over. Other earlier panels keep their current visibility.
                    if (!(currentViewInputPanle instanceof CADInputPanelCoords_GZ)) {
                        viewInputPanelCoords_GZ.setVisibility(View.GONE);
                    }
                    if (!(currentViewInputPanle instanceof CADInputPanelCoords_YZ)) {
                        viewInputPanelCoords_YZ.setVisibility(View.GONE);
                    }
                    // A panel is appended on every call that shows it, so the same view can appear
                    // more than once.
                    listViewInputPanle.add(currentViewInputPanle);
                    currentViewInputPanle.bringToFront();
                    // Only panel types outside the range kPanelLength..kPanelCoord report their
                    // size to native code. This depends on the enum's integer order, so adding a
                    // type between those two moves it into or out of the range.
                    if (flagsPanel < OCS_CMD_PANEL.kPanelLength.toInt() || flagsPanel > OCS_CMD_PANEL.kPanelCoord.toInt()) {
                        getInputPanelSize2SO(currentViewInputPanle);
                    }
                }
            }
        }
    }
}
