package com.stone.app.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.core.content.ContextCompat;
import com.caltedex.android.R;
import com.rensabex.ArchData;
import com.rensabex.EngineerData;
import com.rensabex.InputPanelUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.GCXrefManager;

/**
 * Activity for an open CAD file. It holds the edit panel used for offset, fillet and chamfer
 * values, and reports changes to the open file's state over the event bus.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    private Context mContext;

    //目前打开的文件路径
    public String m_OpenFilePath_Current = "";

    //文件备注信息是否编辑了
    public boolean boolFileNoteInfoEdit = false;

    //编辑VIP类型
    private int intEditVIPType = 0;
    //倒角类型
    private int intEditVIPChamferType = 0;

    //工程样式
    public int intPanelInch; //面板单位类型(3->英制,4->美制)
    /**
     * When true, distances are typed as two fields that are converted by the engine according to
     * intPanelInch. When false, a single text field is read as typed.
     */
    public boolean booleanPannelTypeYZ; //面板类型风格

    /**
     * When set, every open-file change event reports true, whatever flag the caller passes.
     */
    public boolean mIsChatFileMode;

    /**
     * 获取当前编辑的VIP控件值
     *
     * @param intChamferType 1->距离, 2->距离距离, 3->高度, 4->角度
     */
    private String setEditVIP_ChamferValue(int intChamferType) {
        // An empty string is the "no usable value" result. Callers get it for an unknown type, an
        // empty field or a failed parse.
        String strValue = "";

        // The split-field branch converts and reformats the number. The single-field branch
        // returns the trimmed text unchanged, with no parsing or validation.
        if (booleanPannelTypeYZ) {
            AutoResizeEditText editText_01 = null;
            AutoResizeEditText editText_02 = null;
            switch (intChamferType) {
                case 1: {
                    //距离
                    editText_01 = editTextEditVipChamferDistance1_1;
                    editText_02 = editTextEditVipChamferDistance1_2;
                }
                break;
                case 2: {
                    //距离距离
                    editText_01 = editTextEditVipChamferDistance2_1;
                    editText_02 = editTextEditVipChamferDistance2_2;
                }
                break;
                case 3: {
                    //高度
                    editText_01 = editTextEditVipChamferLength1_1;
                    editText_02 = editTextEditVipChamferLength1_2;
                }
                break;
                // The angle is never unit-converted. It is returned as trimmed text even in
                // split-field mode.
                case 4: {
                    //角度
                    return editTextEditVipChamferAngle1_1.getText().toString().trim();
                }
                // An unknown chamfer type returns "" before any field is read, so no error color
                // is changed.
                default:
                    return strValue;
            }

            // If intPanelInch is neither 3 nor 4, this stays 0 and the result is 0 formatted to
            // LUPREC, not "".
            double rValue = 0.0f;
            if (intPanelInch == 3) {
                //英制
                double rFeet = 0.0f, rInch = 0.0f;

                //格式数据
                EngineerData structEngineerData = new EngineerData();
                // An empty first field aborts with "" rather than treating the feet as 0. The
                // assignment here does not reach the result.
                if (editText_01 == null || TextUtils.isEmpty(editText_01.getText().toString())) {
                    structEngineerData.mrFeet = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2EngineerDataPart1(editText_01.getText().toString(), structEngineerData)) {
                    editText_01.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    // Resetting the color on success clears any red left by an earlier failed
                    // attempt.
                    editText_01.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                // Both fields are required. An empty inch field also yields "", not a feet-only
                // value.
                if (editText_02 == null || TextUtils.isEmpty(editText_02.getText().toString())) {
                    structEngineerData.mrInch = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2EngineerDataPart2(editText_02.getText().toString(), structEngineerData)) {
                    editText_02.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editText_02.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                //格式转换(英尺&英寸---->一般数据)
                rFeet = structEngineerData.mrFeet;
                rInch = structEngineerData.mrInch;
                //值转换
                rValue = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(rFeet, rInch);
                // The sign is taken only from the first field's text: any "-" in it negates the
                // engine result. A "-" typed only in the second field has no effect on the sign.
                if (editText_01.getText().toString().contains("-")) {
                    rValue = 0.0f - rValue;
                }
            } else if (intPanelInch == 4) {
                //美制
                double rFeet = 0.0f, rInch = 0.0f, rNume = 0.0f;
                int nDeno = 0;

                //格式数据
                ArchData structArchData = new ArchData();
                // These are the same empty, invalid and valid rules as the imperial branch, but
                // the parse also fills the fraction numerator and denominator.
                if (editText_01 == null || TextUtils.isEmpty(editText_01.getText().toString())) {
                    structArchData.mrFeet = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2ArchDataPart1(editText_01.getText().toString(), structArchData)) {
                    editText_01.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editText_01.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                if (editText_02 == null || TextUtils.isEmpty(editText_02.getText().toString())) {
                    structArchData.mrInch = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2ArchDataPart2(editText_02.getText().toString(), structArchData)) {
                    editText_02.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editText_02.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                //格式转换(英尺&英寸&分数---->一般数据)
                rFeet = structArchData.mrFeet;
                rInch = structArchData.mrInch;
                rNume = structArchData.mrNume;
                // The numerator and denominator come from the second field's parse and are passed
                // to the engine together with feet and inches.
                nDeno = structArchData.mnDeno;
                //值转换
                rValue = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(rFeet, rInch, rNume, nDeno);
                // Negation again depends only on a "-" in the feet field.
                if (editText_01.getText().toString().contains("-")) {
                    rValue = 0.0f - rValue;
                }
            }

            //格式数据
            strValue = InputPanelUtils.formatDouble2String(rValue, InputPanelUtils.getDrawingSystemValue("LUPREC"));
        } else {
            // No default case is needed here: strValue keeps "" for any type outside 1 to 4.
            switch (intChamferType) {
                case 1: {
                    //距离
                    strValue = editTextEditVipChamferDistance1.getText().toString().trim();
                }
                break;
                case 2: {
                    //距离距离
                    strValue = editTextEditVipChamferDistance2.getText().toString().trim();
                }
                break;
                case 3: {
                    //高度
                    strValue = editTextEditVipChamferLength.getText().toString().trim();
                }
                break;
                case 4: {
                    //角度
                    strValue = editTextEditVipChamferAngle.getText().toString().trim();
                }
                break;
            }
        }

        return strValue;
    }

    /**
     * 获取当前编辑的VIP控件值--Fillet
     */
    private String setEditVIP_FilletValue() {
        // This method follows the chamfer rules exactly, using the two fillet radius fields. An
        // empty or invalid field gives "", and only the first field decides the sign.
        String strValue = "";

        if (booleanPannelTypeYZ) {
            double rValue = 0.0f;
            if (intPanelInch == 3) {
                //英制
                double rFeet = 0.0f, rInch = 0.0f;

                //格式数据
                EngineerData structEngineerData = new EngineerData();
                // An empty first field returns "" before the second field is looked at.
                if (editTextEditVipFilletRadius1 == null || TextUtils.isEmpty(editTextEditVipFilletRadius1.getText().toString())) {
                    structEngineerData.mrFeet = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2EngineerDataPart1(editTextEditVipFilletRadius1.getText().toString(), structEngineerData)) {
                    editTextEditVipFilletRadius1.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editTextEditVipFilletRadius1.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                if (editTextEditVipFilletRadius2 == null || TextUtils.isEmpty(editTextEditVipFilletRadius2.getText().toString())) {
                    structEngineerData.mrInch = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2EngineerDataPart2(editTextEditVipFilletRadius2.getText().toString(), structEngineerData)) {
                    editTextEditVipFilletRadius2.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editTextEditVipFilletRadius2.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }
                //格式转换(英尺&英寸---->一般数据)
                rFeet = structEngineerData.mrFeet;
                rInch = structEngineerData.mrInch;
                //值转换
                rValue = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(rFeet, rInch);
                // A negative radius can come out of this step if the feet field contains "-".
                if (editTextEditVipFilletRadius1.getText().toString().contains("-")) {
                    rValue = 0.0f - rValue;
                }
            } else if (intPanelInch == 4) {
                //美制
                double rFeet = 0.0f, rInch = 0.0f, rNume = 0.0f;
                int nDeno = 0;

                //格式数据
                ArchData structArchData = new ArchData();
                if (editTextEditVipFilletRadius1 == null || TextUtils.isEmpty(editTextEditVipFilletRadius1.getText().toString())) {
                    structArchData.mrFeet = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2ArchDataPart1(editTextEditVipFilletRadius1.getText().toString(), structArchData)) {
                    editTextEditVipFilletRadius1.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editTextEditVipFilletRadius1.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                if (editTextEditVipFilletRadius2 == null || TextUtils.isEmpty(editTextEditVipFilletRadius2.getText().toString())) {
                    structArchData.mrInch = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2ArchDataPart2(editTextEditVipFilletRadius2.getText().toString(), structArchData)) {
                    editTextEditVipFilletRadius2.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editTextEditVipFilletRadius2.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }
                //格式转换(英尺&英寸&分数---->一般数据)
                rFeet = structArchData.mrFeet;
                rInch = structArchData.mrInch;
                rNume = structArchData.mrNume;
                nDeno = structArchData.mnDeno;
                //值转换
                rValue = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(rFeet, rInch, rNume, nDeno);
                if (editTextEditVipFilletRadius1.getText().toString().contains("-")) {
                    rValue = 0.0f - rValue;
                }
            }

            //格式数据
            strValue = InputPanelUtils.formatDouble2String(rValue, InputPanelUtils.getDrawingSystemValue("LUPREC"));
        } else {
            // In single-field mode the radius text is passed on as typed, trimmed only.
            strValue = editTextEditVipFilletRadius.getText().toString().trim();
        }

        return strValue;
    }

    /**
     * 获取当前编辑的VIP控件值--Offset
     */
    private String setEditVIP_OffsetValue() {
        // This method uses the same rules as the chamfer and fillet getters, applied to the two
        // offset distance fields.
        String strValue = "";

        if (booleanPannelTypeYZ) {
            //offset
            double rValue = 0.0f;
            if (intPanelInch == 3) {
                //英制
                double rFeet = 0.0f, rInch = 0.0f;

                //格式数据
                EngineerData structEngineerData = new EngineerData();
                if (editTextEditVipOffsetDistance1 == null || TextUtils.isEmpty(editTextEditVipOffsetDistance1.getText().toString())) {
                    structEngineerData.mrFeet = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2EngineerDataPart1(editTextEditVipOffsetDistance1.getText().toString(), structEngineerData)) {
                    editTextEditVipOffsetDistance1.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editTextEditVipOffsetDistance1.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                if (editTextEditVipOffsetDistance2 == null || TextUtils.isEmpty(editTextEditVipOffsetDistance2.getText().toString())) {
                    structEngineerData.mrInch = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2EngineerDataPart2(editTextEditVipOffsetDistance2.getText().toString(), structEngineerData)) {
                    editTextEditVipOffsetDistance2.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editTextEditVipOffsetDistance2.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                //格式转换(英尺&英寸---->一般数据)
                rFeet = structEngineerData.mrFeet;
                rInch = structEngineerData.mrInch;
                //值转换
                rValue = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(rFeet, rInch);
                // The offset may be negative. The sign comes from the first field only.
                if (editTextEditVipOffsetDistance1.getText().toString().contains("-")) {
                    rValue = 0.0f - rValue;
                }
            } else if (intPanelInch == 4) {
                //美制
                double rFeet = 0.0f, rInch = 0.0f, rNume = 0.0f;
                int nDeno = 0;

                //格式数据
                ArchData structArchData = new ArchData();
                if (editTextEditVipOffsetDistance1 == null || TextUtils.isEmpty(editTextEditVipOffsetDistance1.getText().toString())) {
                    structArchData.mrFeet = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2ArchDataPart1(editTextEditVipOffsetDistance1.getText().toString(), structArchData)) {
                    editTextEditVipOffsetDistance1.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editTextEditVipOffsetDistance1.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                if (editTextEditVipOffsetDistance2 == null || TextUtils.isEmpty(editTextEditVipOffsetDistance2.getText().toString())) {
                    structArchData.mrInch = 0.0f;
                    return strValue;
                } else if (!InputPanelUtils.formatString2ArchDataPart2(editTextEditVipOffsetDistance2.getText().toString(), structArchData)) {
                    editTextEditVipOffsetDistance2.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    return strValue;
                } else {
                    editTextEditVipOffsetDistance2.setTextColor(ContextCompat.getColor(mContext, R.color.new_input_panel_edittext));
                }

                //格式转换(英尺&英寸&分数---->一般数据)
                rFeet = structArchData.mrFeet;
                rInch = structArchData.mrInch;
                rNume = structArchData.mrNume;
                nDeno = structArchData.mnDeno;
                //值转换
                rValue = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(rFeet, rInch, rNume, nDeno);
                if (editTextEditVipOffsetDistance1.getText().toString().contains("-")) {
                    rValue = 0.0f - rValue;
                }
            }

            //格式数据
            strValue = InputPanelUtils.formatDouble2String(rValue, InputPanelUtils.getDrawingSystemValue("LUPREC"));
        } else {
            // In single-field mode the distance is returned as typed, with no parsing.
            strValue = editTextEditVipOffsetDistance.getText().toString().trim();
        }

        return strValue;
    }

    /**
     * 控件状态
     */
    private View layoutEditVIPPanelView;

    /**
     * The enable step always switches this button on, along with the three offset inputs, whatever
     * edit type is active.
     */
    private ImageButton imageButtonEditVipOffsetDistance;

    private AutoResizeEditText editTextEditVipChamferDistance1, editTextEditVipChamferDistance2;
    private AutoResizeEditText editTextEditVipChamferDistance1_1, editTextEditVipChamferDistance1_2;
    private AutoResizeEditText editTextEditVipChamferDistance2_1, editTextEditVipChamferDistance2_2;

    private AutoResizeEditText editTextEditVipChamferLength, editTextEditVipChamferAngle;
    private AutoResizeEditText editTextEditVipChamferLength1_1, editTextEditVipChamferLength1_2, editTextEditVipChamferAngle1_1;

    private AutoResizeEditText editTextEditVipOffsetDistance1, editTextEditVipOffsetDistance2;

    private AutoResizeEditText editTextEditVipFilletRadius1, editTextEditVipFilletRadius2;

    private EditText editTextEditVipFilletRadius, editTextEditVipOffsetDistance;

    /**
     * VIP编辑状态切换,包括编辑Offset、Fillet和Chamfer状态
     */
    private void setEditVIP_View_YZ() {
        //输入面板
        GCViewUtils.setViewEnabled(editTextEditVipOffsetDistance, true);
        // The offset inputs are re-enabled on every call, even when fillet or chamfer is shown.
        // This undoes any disabling done elsewhere.
        GCViewUtils.setViewEnabled(editTextEditVipOffsetDistance1, true);
        GCViewUtils.setViewEnabled(editTextEditVipOffsetDistance2, true);
        GCViewUtils.setViewEnabled(imageButtonEditVipOffsetDistance, true);

        if (booleanPannelTypeYZ) {
            // Type 3 is offset, 4 is fillet and 5 is chamfer. Any other value changes no
            // visibility, so the previous panel stays shown.
            switch (intEditVIPType) {
                case 3: {
                    //offset
                    layoutEditVIPPanelView.findViewById(R.id.viewEditVipOffset_YZ).setVisibility(View.VISIBLE);
                    layoutEditVIPPanelView.findViewById(R.id.editTextEditVipOffsetDistance).setVisibility(View.GONE);
                }
                break;
                case 4: {
                    //fillet
                    layoutEditVIPPanelView.findViewById(R.id.viewEditVipFillet_YZ).setVisibility(View.VISIBLE);
                    layoutEditVIPPanelView.findViewById(R.id.editTextEditVipFilletRadius).setVisibility(View.GONE);
                }
                break;
                case 5: {
                    //chamfer
                    if (intEditVIPChamferType == 0) {
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_DISTANCE).setVisibility(View.GONE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_DISTANCE_YZ).setVisibility(View.VISIBLE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_ANGLE).setVisibility(View.GONE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_ANGLE_YZ).setVisibility(View.GONE);
                    } else {
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_DISTANCE).setVisibility(View.GONE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_DISTANCE_YZ).setVisibility(View.GONE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_ANGLE).setVisibility(View.GONE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_ANGLE_YZ).setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        } else {
            // This mirrors the branch above: the split-field views are hidden and the single-field
            // views are shown.
            switch (intEditVIPType) {
                case 3: {
                    //offset
                    layoutEditVIPPanelView.findViewById(R.id.viewEditVipOffset_YZ).setVisibility(View.GONE);
                    layoutEditVIPPanelView.findViewById(R.id.editTextEditVipOffsetDistance).setVisibility(View.VISIBLE);
                }
                break;
                case 4: {
                    //fillet
                    layoutEditVIPPanelView.findViewById(R.id.viewEditVipFillet_YZ).setVisibility(View.GONE);
                    layoutEditVIPPanelView.findViewById(R.id.editTextEditVipFilletRadius).setVisibility(View.VISIBLE);
                }
                break;
                case 5: {
                    //chamfer
                    if (intEditVIPChamferType == 0) {
                        // Each of the four panels is set explicitly, so switching modes cannot
                        // leave two chamfer panels visible.
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_DISTANCE).setVisibility(View.VISIBLE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_DISTANCE_YZ).setVisibility(View.GONE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_ANGLE).setVisibility(View.GONE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_ANGLE_YZ).setVisibility(View.GONE);
                    } else {
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_DISTANCE).setVisibility(View.GONE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_DISTANCE_YZ).setVisibility(View.GONE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_ANGLE).setVisibility(View.VISIBLE);
                        layoutEditVIPPanelView.findViewById(R.id.viewPanel_ANGLE_YZ).setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    /**
     * 通知打开文件状态是否发生变化
     */
    private void setEvnetOpenFileChange(boolean bool) {
        try {
            // A one-element array is used as a mutable flag. It starts from the caller's value,
            // and each check below can only raise it to true, never reset it to false.
            final boolean[] isCommit = {bool};

            //文件备注信息发生变化
            if (CADNoteInfoUtils.checkCADNoteInfoModified(m_OpenFilePath_Current)) {
                isCommit[0] = true;
            }

            if (mIsChatFileMode) {
                isCommit[0] = true;
            }

            //文件的备注信息当前编辑过
            if (boolFileNoteInfoEdit) {
                isCommit[0] = true;
            }

            //文件外部参照list列表刷的有更新数据了
            if (GCXrefManager.getInstance().isXrefDownloadRefreshCloudList()) {
                isCommit[0] = true;
            }

            //发送消息-->打开文件状态变化
            GCEventBusUtils.sendEvent(new EventBusData<>(1118481, isCommit[0]));
        } catch (Exception e) {
            // Any exception from the checks or from sending is printed and swallowed. In that case
            // no event is sent.
            e.printStackTrace();
        }
    }

    /**
     * 设置查找结果集合索引位置
     */
    private static int intFindResultPosition = -1;

    /**
     * The value is stored without range checks, so callers must pass a valid index or -1.
     */
    public static void setFindResultListViewPostion(int intPosition) {
        intFindResultPosition = intPosition;
    }

}
