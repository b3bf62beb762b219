/*
 * Runs the length-measurement input panel inside a CADFilesActivity. It shows either one segment's
 * length, angle, X and Y, or a running total when measuring continuously, and it passes panel
 * actions to a CADInputPanelClickListener and keyword codes to the engine's JNI call object. The
 * host pushes results in through getInputPanelData or getInputPanelData1, and both can lead to
 * checkInputPanelData. That method stores the mode and open mode, shows or hides feature buttons
 * by function-point checks, sets the mark checkbox, and sends the mark and color codes. Clicks
 * arrive in onClick, which gates paid features and then toggles the mode or opens the color,
 * scale, accuracy or text-height dialogs. The refresh path, the checkbox listener and the dialogs
 * all read and change the same fields: the mode (256 is single, any other value is continuous),
 * the open mode and the two mark flags.
 */
package com.rensabex.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.rensabex.ColorData;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_COLOR;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppSettingChildAccuracyActivity;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewColor;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

/**
 * Registered as the click listener of every button wired in init, so all button handling goes
 * through onClick below; the Context it is built with must be a CADFilesActivity because init
 * casts it.
 */
public class CADInputPanelMeasureLengthContinue extends LinearLayout implements View.OnClickListener {

    /**
     * Host activity, assigned in init by casting the context; every function-point check, dialog
     * and host panel toggle goes through it, so it stays null until init binds the views.
     */
    private CADFilesActivity m_CADFilesActivity = null;// 上下文

    /**
     * Overwritten with the host's unit value on each call to getInputPanelData or
     * getInputPanelData1.
     */
    private int m_intPanelInch = 3;// 长度单位
    /**
     * Holds the host's own array reference after each data call, with no copy; single mode reads
     * index 0 as length, 1 as an angle in radians, 2 and 3 as X and Y, while continuous mode reads
     * only index 0 as the total.
     */
    private double[] pointData = new double[4];// 用户输入数据

    // 连续测量
    public ImageButton imageButtonInputPanel_Mode;// 更改面板样式
    /**
     * Second mode button; getInputPanelData1 hides it the first time it finds it visible, right
     * after running the full refresh once.
     */
    public ImageButton imageButtonInputPanel_Mode2;// 更改面板样式
    /**
     * Filled from pointData[0] inside viewLengthAll while measuring continuously.
     */
    private AutoResizeTextView textViewInputMeasureLengthAll;// 总长度

    // 非连续测量
    private AutoResizeTextView textViewInputMeasureLength;// 长度
    /**
     * Filled through one of two radian-to-angle formatters, chosen by cmdInAngleMode in
     * getInputPanelData.
     */
    private AutoResizeTextView textViewInputMeasureAngle;// 角度
    private AutoResizeTextView textViewInputMeasureX;// X值
    private AutoResizeTextView textViewInputMeasureY;// Y值

    /**
     * Set by checkInputPanelData to the pay drawable, then swapped to the null drawable when the
     * mark feature for the current mode is free.
     */
    private ImageView imageViewPanelMarkResultVip;// 测量结果VIP

    /**
     * Hidden together with its left spacer when the continuous-measure function point is not
     * shown.
     */
    private FrameLayout frameLayoutInputPanel_Mode;// 输入面板模式
    private View viewInputPanelModeLeftPadding;// 边界
    /**
     * Whole mark row, hidden when its function point is off or the panel runs in chat/OCF mode.
     */
    private LinearLayout linearLayoutCheckMarkResult;// 测量结果
    private View viewCheckMarkResultBottomPadding;// 测量结果底部分割线
    private CheckBox checkBoxPanelMarkResult;// 测量结果
    /**
     * Color swatch button; its solid background is rebuilt from the current ColorData, with the
     * pressed state in the same RGB at alpha 128.
     */
    private ShapeTextView imageViewPanelChangeColor;// 更改颜色
    private FrameLayout viewShowCmd_Measure_scale;// 比例按钮
    private ImageButton imageButtonCmd_Measure_scale;// 比例按钮
    private ImageView imageViewVIP_Measure_scale;// 比例按钮VIP
    private FrameLayout viewShowCmd_Measure_accuracy; // 测量精度按钮
    private ImageButton imageButtonCmd_Measure_accuracy;// 测量精度按钮
    private ImageView imageViewVIP_Measure_accuracy;// 测量精度按钮VIP
    private FrameLayout frameLayoutInputPanelFontSize;// 字号
    private ImageButton imageButtonInputPanelFontSize;// 设置字号
    private ImageView imageViewInputPanelFontSizeVip;// 字号VIP
    private ImageView imageViewInputPanelModeVip;// 输入面板模式VIP

    /**
     * Only one of these two is made visible at a time: getInputPanelData shows viewLengthOne,
     * getInputPanelData1 shows viewLengthAll.
     */
    private View viewLengthAll;// 连续长度
    private View viewLengthOne;// 非连续长度

    /**
     * Every forwarded action checks this for null first; changeInputPanelModel does nothing at all
     * while it is unset.
     */
    public CADInputPanelClickListener onPanelClickListener;// 按钮点击回调接口

    /**
     * Starts at 257, so the panel begins in the continuous style until setModeStyle or a data call
     * changes it; only the value 256 takes the single branches.
     */
    private int intMeasureLengthMode = 257;// 测量模式，256：单次测量，其他：连续测量
    /**
     * 0 makes the mark checkbox and the text-height button show the open-mode prompt instead; the
     * checkbox listener records state only for values above 0, and accepting the prompt sets it to
     * 1.
     */
    private int intCurrentOpenMode;// 记录长度测量命令打开方式
    /**
     * When true, checkInputPanelData hides the mark row and clears the flag of the current mode,
     * overriding the function-point result.
     */
    private boolean isChatOrOcfMode;// 记录长度是否在聊天界面或者打开ocf文件时进入

    /**
     * One shared slot for the tips, accuracy and scale prompts; each of those methods builds a new
     * dialog only when this one is null or no longer showing.
     */
    private MikyouCommonDialog mCurrrentMikyouCommonDialog;// 公共提示框
    /**
     * Kept so closeDialog can dismiss the color picker if it is still open.
     */
    private BasePopupView mXPopup_Public_Current;// 颜色选择弹窗
    /**
     * Kept so close can dismiss it and notifyMatchTextSize can reshow the same instance after a
     * text-height match.
     */
    private BasePopupView xPopupEditFontSize;// 字号编辑弹窗

    /**
     * Base of the color keyword: the code sent is this plus the color index, e.g. index 4 gives
     * 1796.
     */
    private int intMeasureLengthColor = 1792;// 修改颜色
    /**
     * The code sent to the engine when marking is on (768); the field below holds the code for
     * marking off (769).
     */
    private int intMeasureLengthCheckResult = 768;// 设置检测结果
    private int intMeasureLengthNoCheckResult = 769;// 不设置检测结果

    /**
     * Color index used by the swatch and added to 1792; checkInputPanelData reloads it from
     * preferences under "Length_" plus the mode, e.g. "Length_257".
     */
    private int intDefaultInputPanelColor = OCS_COLOR.COLORCYAN.toInt();// 默认面板颜色

    /**
     * init returns at once when attrs is null, so this constructor inflates nothing and leaves
     * m_CADFilesActivity and all views null.
     */
    public CADInputPanelMeasureLengthContinue(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Both names are picked in showEditFontSizePopupWindow: the _LAYOUT_ variants outside model
     * space, the plain ones otherwise; submit writes the engine variables and the preferences
     * under the same names.
     */
    private String mAdaptiveScreen;// 字号自适应屏幕的系统变量名
    private String mTxtHeight;// 测量标记字高的系统变量名
    /**
     * Custom value field of the text-height popup; it is null until that popup is created for the
     * first time.
     */
    private EditText mEditTextFontSizeCustomValue;// 自定义数值

    /**
     * Pending text height, written by the text watcher on each edit and by notifyMatchTextSize for
     * a positive height, and read by the custom submit.
     */
    private double mFontSizeNew = 0;
    /**
     * Visibility of the host's record panel, saved before a text-height match hides it and
     * restored by notifyMatchTextSize; it is GONE until a match has run.
     */
    private int intMeasureRecordSaveShow = View.GONE;// 查看记录窗口原先的状态

    /**
     * Per-mode mark choice; both start true, and checkInputPanelData clears them when the function
     * point is hidden, in chat/OCF mode, or when the feature is no longer usable.
     */
    private boolean isSingleMarkResultChecked = true;// 连续测单个测量标记状态
    private boolean isContinueMarkResultChecked = true;// 连续测连续测量标记状态

    /**
     * The constructor used for XML inflation; with non-null attrs and outside the layout editor,
     * init inflates the layout and wires the panel.
     */
    public CADInputPanelMeasureLengthContinue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Adjusts only black or white picks. When getBackgroundColor() returns 0, a black color is
     * painted white; otherwise a white color is painted black. Any other color keeps the
     * background the caller already set.
     */
    private void changeColor(ColorData colorData, ShapeTextView textView) {
        if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
            if (colorData.isBlack()) {
                textView.getShapeDrawableBuilder().setSolidColor(Color.rgb(255, 255, 255)).setSolidPressedColor(Color.argb(128, 255, 255, 255)).intoBackground();
            }
        } else {
            if (colorData.isWhite()) {
                textView.getShapeDrawableBuilder().setSolidColor(Color.rgb(0, 0, 0)).setSolidPressedColor(Color.argb(128, 0, 0, 0)).intoBackground();
            }
        }
    }

    // 更改绘图模式
    private void changeInputPanelModel() {
        // Toggles between 256 and 257. For example, 256 becomes 257, while 257 or any other value
        // becomes 256. The listener gets code 1 with the new mode, and the refresh forces
        // markDistance to false, which re-enables the checkbox.
        if (onPanelClickListener != null) {
            if (intMeasureLengthMode == 256) {
                intMeasureLengthMode = 257;
            } else {
                intMeasureLengthMode = 256;
            }

            // Icon first, then the listener, then the refresh, so that checkInputPanelData loads
            // the color and mark flag of the new mode.
            setModeStyle(intMeasureLengthMode);
            onPanelClickListener.onOtherClick(1, intMeasureLengthMode);
            checkInputPanelData(intMeasureLengthMode, intCurrentOpenMode, false, isChatOrOcfMode);
        }
    }

    /**
     * Rebuilds the panel state in a fixed order: mark row visibility, the chat/OCF override, the
     * feature buttons, the default mark state sent to the engine, checkbox enabling, and last the
     * color. The default-mark step reads the flags that the earlier steps may have cleared.
     */
    private void checkInputPanelData(int intMeasureLengthMode, int intCurrentOpenMode, boolean markDistance, boolean isChatOrOcfMode) {
        // Stored before any setChecked call below, because those calls fire the checkbox listener
        // whenever the state changes, and that listener reads these three fields.
        this.intMeasureLengthMode = intMeasureLengthMode;// 测量模式，是否连续测量
        this.intCurrentOpenMode = intCurrentOpenMode;// 长度测量命令的打开方式
        this.isChatOrOcfMode = isChatOrOcfMode;// 长度命令是否在聊天中打开或者OCF文件
        // Single mode consults the single-mark function point and any other mode the continuous
        // one; when the point is hidden, clearing the flag makes the default-mark step leave the
        // box unchecked.
        if (intMeasureLengthMode == 256) {
            // 持久化功能：单次测量标记
            if (!m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_single")) {
                // 屏蔽显示
                linearLayoutCheckMarkResult.setVisibility(View.GONE);
                viewCheckMarkResultBottomPadding.setVisibility(View.GONE);
                isSingleMarkResultChecked = false;
            } else {
                // 显示
                linearLayoutCheckMarkResult.setVisibility(View.VISIBLE);
                viewCheckMarkResultBottomPadding.setVisibility(View.VISIBLE);
                // The pay badge is set first and replaced by the null badge only if the function
                // point is free.
                imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_pay);
                // 增加免费
                if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_single")) {
                    imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_null);
                }
            }
        } else {
            // 持久化功能：连续测量标记
            if (!m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_continue")) {
                // 屏蔽显示
                linearLayoutCheckMarkResult.setVisibility(View.GONE);
                viewCheckMarkResultBottomPadding.setVisibility(View.GONE);
                isContinueMarkResultChecked = false;
            } else {
                // 显示
                linearLayoutCheckMarkResult.setVisibility(View.VISIBLE);
                viewCheckMarkResultBottomPadding.setVisibility(View.VISIBLE);
                imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_pay);
                // 增加免费
                if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_continue")) {
                    imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_null);
                }

            }
        }

        // Placed after the function-point step so it always wins: even when the feature is shown,
        // the row is hidden and the current mode's flag is cleared.
        if (isChatOrOcfMode) {// 屏蔽设置测量标记
            linearLayoutCheckMarkResult.setVisibility(View.GONE);
            viewCheckMarkResultBottomPadding.setVisibility(View.GONE);
            if (intMeasureLengthMode == 256) {
                isSingleMarkResultChecked = false;
            } else {
                isContinueMarkResultChecked = false;
            }
        }


        // 持久化功能：连续测量
        if (!m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_continue")) {
            // The mode toggle and its spacer are hidden together so no gap is left in the row.
            frameLayoutInputPanel_Mode.setVisibility(View.GONE);
            viewInputPanelModeLeftPadding.setVisibility(View.GONE);
        } else {
            frameLayoutInputPanel_Mode.setVisibility(View.VISIBLE);
            viewInputPanelModeLeftPadding.setVisibility(View.VISIBLE);
            // 增加免费
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_continue")) {
                imageViewInputPanelModeVip.setImageResource(R.drawable.vip_mark_null);
            }
        }

        // 持久化功能：测量比例
        if (!m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_scale")) {
            // The scale, accuracy and text-height groups follow one pattern: hidden when not
            // shown, otherwise visible with a pay badge that becomes the null badge when free.
            viewShowCmd_Measure_scale.setVisibility(View.GONE);
        } else {
            viewShowCmd_Measure_scale.setVisibility(View.VISIBLE);
            imageViewVIP_Measure_scale.setImageResource(R.drawable.vip_mark_pay);
            // 增加免费
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_scale")) {
                imageViewVIP_Measure_scale.setImageResource(R.drawable.vip_mark_null);
            }
        }

        // 持久化功能：测量精度
        if (!m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_precision_setting")) {
            viewShowCmd_Measure_accuracy.setVisibility(View.GONE);
        } else {
            viewShowCmd_Measure_accuracy.setVisibility(View.VISIBLE);
            imageViewVIP_Measure_accuracy.setImageResource(R.drawable.vip_mark_pay);
            // 增加免费
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_precision_setting")) {
                imageViewVIP_Measure_accuracy.setImageResource(R.drawable.vip_mark_null);
            }
        }

        // 持久化功能：测量/标注标记字高
        if (!m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_text_height")) {
            frameLayoutInputPanelFontSize.setVisibility(View.GONE);
        } else {
            frameLayoutInputPanelFontSize.setVisibility(View.VISIBLE);
            imageViewInputPanelFontSizeVip.setImageResource(R.drawable.vip_mark_pay);
            // 增加免费
            if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_text_height")) {
                imageViewInputPanelFontSizeVip.setImageResource(R.drawable.vip_mark_null);
            }
        }

        // 默认是否勾选上测量标记
        if (intCurrentOpenMode == 0) {
            // Open mode 0 always starts unchecked and sends 769, whatever the stored flags hold.
            checkBoxPanelMarkResult.setChecked(false);
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLengthNoCheckResult);// 不标记
        } else {
            // For other open modes the flag of the current mode is kept only while its function
            // point is still usable; the engine then gets 768 when the box is checked or 769 when
            // not.
            if (intMeasureLengthMode == 256) {
                // 判断是否试用模式
                if (isSingleMarkResultChecked) {
                    if (!AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_mark_single")) {
                        isSingleMarkResultChecked = false;
                    }
                }
                checkBoxPanelMarkResult.setChecked(isSingleMarkResultChecked);
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(isSingleMarkResultChecked ? intMeasureLengthCheckResult : intMeasureLengthNoCheckResult);// 单次测量标记
            } else {
                // 判断是否试用模式
                if (isContinueMarkResultChecked) {
                    if (!AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_mark_continue")) {
                        isContinueMarkResultChecked = false;
                    }
                }
                checkBoxPanelMarkResult.setChecked(isContinueMarkResultChecked);
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(isContinueMarkResultChecked ? intMeasureLengthCheckResult : intMeasureLengthNoCheckResult);// 连续测量标记
            }
        }

        // 按需禁用测量标记勾选
        if (markDistance) {
            // markDistance only greys the box to half alpha and blocks taps; the checked state and
            // the code already sent stay as they are.
            checkBoxPanelMarkResult.setEnabled(false);
            checkBoxPanelMarkResult.setAlpha(0.5f);
        } else {
            checkBoxPanelMarkResult.setEnabled(true);
            checkBoxPanelMarkResult.setAlpha(1);
        }

        // 更新绘图颜色
        intDefaultInputPanelColor = AppSharedPreferences.getInstance().getMeasurePanelColor("Length_" + intMeasureLengthMode);
        // getColor can return null; the swatch then keeps its old look, but the color code below
        // is still sent.
        ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(intDefaultInputPanelColor);
        if (colorData != null) {
            // A saved white or black is matched to the background. With background 0, black
            // becomes white and is saved back; otherwise, white becomes black and is saved back.
            if (colorData.isWhite()) {
                if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
                    colorData.changeToWhite();
                } else {
                    colorData.changeToBlack();// 如果本地保存是白色，改为黑色
                    AppSharedPreferences.getInstance().setMeasurePanelColor(intDefaultInputPanelColor, "Length_" + intMeasureLengthMode);
                }
            } else if (colorData.isBlack()) {
                if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
                    colorData.changeToWhite();// 如果本地保存是黑色，改为白色
                    AppSharedPreferences.getInstance().setMeasurePanelColor(intDefaultInputPanelColor, "Length_" + intMeasureLengthMode);
                } else {
                    colorData.changeToBlack();
                }
            }
            // Pressed state uses the same RGB at alpha 128, so a tap shows a half-transparent
            // swatch.
            imageViewPanelChangeColor.getShapeDrawableBuilder().setSolidPressedColor(Color.argb(128, colorData.mRed, colorData.mGreen, colorData.mBlue)).setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
        }

        // Sent even when colorData is null; for example, index 2 sends 1794.
        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLengthColor + intDefaultInputPanelColor);
    }

    // 获取初始化布局
    private void init(Context context, AttributeSet attrs) {
        // Both early returns leave every view field null, so only a real inflation with
        // attributes, outside the layout editor, reaches the binding below.
        if (attrs == null) {
            return;
        }
        if (isInEditMode()) {
            return;
        }
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_measure_length_continue, this, true);
        // Throws ClassCastException unless the context is a CADFilesActivity.
        m_CADFilesActivity = (CADFilesActivity) context;

        // 连续测量，面板显示的内容
        viewLengthAll = contentView.findViewById(R.id.viewLengthAll);
        textViewInputMeasureLengthAll = contentView.findViewById(R.id.textViewInputMeasureLengthAll);

        // 非连续测量，面板显示的内容
        viewLengthOne = contentView.findViewById(R.id.viewLengthOne);
        textViewInputMeasureLength = contentView.findViewById(R.id.textViewInputMeasureLength);
        textViewInputMeasureAngle = contentView.findViewById(R.id.textViewInputMeasureAngle);
        textViewInputMeasureX = contentView.findViewById(R.id.textViewInputMeasureX);
        textViewInputMeasureY = contentView.findViewById(R.id.textViewInputMeasureY);

        // 更改绘图模式
        imageButtonInputPanel_Mode = contentView.findViewById(R.id.imageButtonInputPanel_Mode);
        imageButtonInputPanel_Mode2 = contentView.findViewById(R.id.imageButtonInputPanel_Mode2);
        // Both mode buttons share this listener, but onClick runs the fast-click and availability
        // checks only for the first one.
        imageButtonInputPanel_Mode.setOnClickListener(this);
        imageButtonInputPanel_Mode2.setOnClickListener(this);

        // Cancel and OK each come as a pair of buttons that onClick handles identically.
        contentView.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
        contentView.findViewById(R.id.imageButtonInputPanel_Cancel2).setOnClickListener(this);

        contentView.findViewById(R.id.imageButtonInputPanel_Ok).setOnClickListener(this);
        contentView.findViewById(R.id.imageButtonInputPanel_Ok2).setOnClickListener(this);

        // The swatch both shows the current color and opens the color picker on click.
        imageViewPanelChangeColor = contentView.findViewById(R.id.imageViewPanelChangeColor);// 画面颜色设置
        imageViewPanelChangeColor.setOnClickListener(this);

        // 比例设置页
        viewShowCmd_Measure_scale = contentView.findViewById(R.id.viewShowCmd_Measure_scale);
        imageButtonCmd_Measure_scale = contentView.findViewById(R.id.imageButtonCmd_Measure_scale);
        imageButtonCmd_Measure_scale.setOnClickListener(this);
        imageViewVIP_Measure_scale = contentView.findViewById(R.id.imageViewVIP_Measure_scale); // 比例VIP

        // 测量精度设置页
        viewShowCmd_Measure_accuracy = contentView.findViewById(R.id.viewShowCmd_Measure_accuracy);
        imageButtonCmd_Measure_accuracy = contentView.findViewById(R.id.imageButtonCmd_Measure_accuracy);
        imageButtonCmd_Measure_accuracy.setOnClickListener(this);
        imageViewVIP_Measure_accuracy = contentView.findViewById(R.id.imageViewVIP_Measure_accuracy); // 精度VIP

        frameLayoutInputPanelFontSize = contentView.findViewById(R.id.frameLayoutInputPanelFontSize);// 字体设置
        imageButtonInputPanelFontSize = contentView.findViewById(R.id.imageButtonInputPanelFontSize);// 字体设置
        imageButtonInputPanelFontSize.setOnClickListener(this);
        imageViewInputPanelFontSizeVip = contentView.findViewById(R.id.imageViewInputPanelFontSizeVip); // 字号VIP

        imageViewPanelMarkResultVip = contentView.findViewById(R.id.imageViewPanelMarkResultVip); // 测量结果VIP
        imageViewInputPanelModeVip = contentView.findViewById(R.id.imageViewInputPanelModeVip); // 连续测量VIP

        frameLayoutInputPanel_Mode = contentView.findViewById(R.id.frameLayoutInputPanel_Mode);// 输入面板模式
        viewInputPanelModeLeftPadding = contentView.findViewById(R.id.viewInputPanelModeLeftPadding);// 输入面板模式

        linearLayoutCheckMarkResult = contentView.findViewById(R.id.linearLayoutCheckMarkResult);// 测量结果
        viewCheckMarkResultBottomPadding = contentView.findViewById(R.id.viewCheckMarkResultBottomPadding);// 测量结果底部分割符
        checkBoxPanelMarkResult = contentView.findViewById(R.id.checkBoxPanelMarkResult);// 测量结果
        // Fires for user taps and for every programmatic setChecked that changes the state,
        // including those in checkInputPanelData and the tips dialog.
        checkBoxPanelMarkResult.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // While open mode is 0, checking only raises the prompt, and the prompt at once
                // unchecks the box and sends 769 unless the user accepts.
                if (intCurrentOpenMode == 0) {// 当前打开方式下先提示切换模式
                    showMarkResultChangeModeTipsDialog(getResources().getString(R.string.cad_cmd_checked_mark_result_mode_tips));
                } else {
                    // Availability is checked again here. When it fails, the flag is cleared and
                    // setChecked(false) re-enters this listener through the unchecked branch, so
                    // 769 is sent from there and then once more from this branch.
                    if (intMeasureLengthMode == 256) {
                        // 判断是否试用模式
                        if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_mark_single")) {
                            isSingleMarkResultChecked = true;
                        } else {
                            isSingleMarkResultChecked = false;
                        }
                        // When available, the box is already checked, so this call changes nothing
                        // and does not re-enter.
                        checkBoxPanelMarkResult.setChecked(isSingleMarkResultChecked);
                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(isSingleMarkResultChecked ? intMeasureLengthCheckResult : intMeasureLengthNoCheckResult);// 单个测量标记
                    } else {
                        // 判断是否试用模式
                        if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_mark_continue")) {
                            isContinueMarkResultChecked = true;
                        } else {
                            isContinueMarkResultChecked = false;
                        }
                        checkBoxPanelMarkResult.setChecked(isContinueMarkResultChecked);
                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(isContinueMarkResultChecked ? intMeasureLengthCheckResult : intMeasureLengthNoCheckResult);// 测量每段标记
                    }
                }
            } else {
                // Only open modes above 0 record the unchecked state; in open mode 0 the stored
                // flags are left as they were.
                if (intCurrentOpenMode > 0) {
                    if (intMeasureLengthMode == 256) {
                        isSingleMarkResultChecked = false;
                    } else {
                        isContinueMarkResultChecked = false;
                    }
                }
                // Called with the box's current state, so it does not fire this listener again.
                checkBoxPanelMarkResult.setChecked(b);
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLengthNoCheckResult);// 不标记
            }
        });
    }

    // 编辑字号弹窗
    private void showEditFontSizePopupWindow() {
        // Each call builds a fresh centered popup and keeps it in xPopupEditFontSize for close and
        // notifyMatchTextSize; any exception while building or showing it is printed and
        // swallowed.
        try {
            mAdaptiveScreen = "ADAPTIVESCREEN_MEASURE";// 调整屏幕
            mTxtHeight = "TXTHEIGHT_MEASURE";// 字号

            // Outside model space the layout variants are used, e.g. TXTHEIGHT_LAYOUT_MEASURE
            // instead of TXTHEIGHT_MEASURE.
            if (!ApplicationStone.getInstance().getJNIMethodCall().isModelSpace()) {
                mAdaptiveScreen = "ADAPTIVESCREEN_LAYOUT_MEASURE";// 调整屏幕
                mTxtHeight = "TXTHEIGHT_LAYOUT_MEASURE";// 字号
            }

            // Back press, outside touch and drag do not close it; only cancel, submit and match
            // dismiss it.
            xPopupEditFontSize = new XPopup.Builder(m_CADFilesActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false).hasShadowBg(true).navigationBarColor(ContextCompat.getColor(m_CADFilesActivity, R.color.app_color_main_black1)).autoFocusEditText(false) // 弹窗内的EditText不自动获取焦点
                    .autoOpenSoftInput(false).hasNavigationBar(true).hasStatusBar(true).asCustom(new CenterPopupView(m_CADFilesActivity) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.cadmain_popupwindow_edit_fontsize;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            // Top padding equal to the status bar height keeps the popup content
                            // below the status bar.
                            getPopupImplView().setPadding(0, GCStatusBarUtils.getStatusBarHeight(m_CADFilesActivity), 0, 0);

                            TextView textViewFontSizeTitle = (TextView) findViewById(R.id.textViewFontSizeTitle);// 标题

                            TextView textViewFontSizeMatch = (TextView) findViewById(R.id.textViewFontSizeMatch);// 匹配
                            RadioButton radioButtonFontSizeFitscreen = (RadioButton) findViewById(R.id.radioButtonFontSizeFitscreen);// 自适应
                            RadioButton radioButtonFontSizeCustomize = (RadioButton) findViewById(R.id.radioButtonFontSizeCustomize);// 自定义
                            mEditTextFontSizeCustomValue = (EditText) findViewById(R.id.editTextFontSizeCustomize_Value);// 自定义值
                            // The initial choice mirrors the engine. An adaptive value of 1
                            // selects fit-screen and disables the match button and the field. Any
                            // other value selects custom, enables both, and loads the current text
                            // height into the field.
                            if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(mAdaptiveScreen) == 1) {
                                radioButtonFontSizeFitscreen.setChecked(true);
                                radioButtonFontSizeCustomize.setChecked(false);
                                GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_white);
                                GCViewUtils.setViewEnabled(textViewFontSizeMatch, false);
                                GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, false, false);
                            } else {
                                radioButtonFontSizeFitscreen.setChecked(false);
                                radioButtonFontSizeCustomize.setChecked(true);
                                GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_blue);
                                GCViewUtils.setViewEnabled(textViewFontSizeMatch, true);
                                GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, true);

                                // Only the custom branch loads mFontSizeNew from the engine; in
                                // fit-screen it keeps its previous value until the field is edited
                                // or a match returns.
                                mFontSizeNew = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarDouble(mTxtHeight);
                                mEditTextFontSizeCustomValue.setText(InputPanelUtils.formatDouble2StringDrawing(mFontSizeNew));
                                mEditTextFontSizeCustomValue.setPressed(true);
                                GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);
                            }

                            textViewFontSizeTitle.setText(m_CADFilesActivity.getString(R.string.cad_font_size_settings));

                            // The shared layout's plain edit row is hidden in favor of the
                            // fit-screen and custom rows.
                            findViewById(R.id.viewFontSizeEdit).setVisibility(GONE);
                            findViewById(R.id.viewFontSizeFitscreen).setVisibility(VISIBLE);
                            findViewById(R.id.viewFontSizeCustomize).setVisibility(VISIBLE);

                            // Added after the initial setText, so loading the value does not pass
                            // through the watcher; every later edit updates mFontSizeNew.
                            mEditTextFontSizeCustomValue.addTextChangedListener(mTextWatcher);

                            // The radio buttons are toggled by hand, and each click also enables
                            // or disables the match button and the value field.
                            radioButtonFontSizeFitscreen.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    radioButtonFontSizeFitscreen.setChecked(true);
                                    radioButtonFontSizeCustomize.setChecked(false);
                                    GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_white);
                                    GCViewUtils.setViewEnabled(textViewFontSizeMatch, false);
                                    GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, false, false);
                                    mEditTextFontSizeCustomValue.setPressed(false);
                                    KeyboardUtils.hideSoftInput(mEditTextFontSizeCustomValue);// 键盘收起
                                }
                            });

                            radioButtonFontSizeCustomize.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    radioButtonFontSizeFitscreen.setChecked(false);
                                    radioButtonFontSizeCustomize.setChecked(true);
                                    GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch, R.color.brivato_bg_color_blue);
                                    GCViewUtils.setViewEnabled(textViewFontSizeMatch, true);
                                    GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, true);
                                    mEditTextFontSizeCustomValue.setPressed(true);
                                    GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);
                                    // The keyboard is requested 200 ms later, after the field has
                                    // been re-enabled and its cursor moved to the end.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 键盘弹出
                                            GCInputKeyBoardUtils.showSoftInputMethod(m_CADFilesActivity, mEditTextFontSizeCustomValue);
                                        }
                                    }, 200);
                                }
                            });

                            // Match starts the engine's text-height match with argument 14, hides
                            // the host input panel, saves and hides the record panel, then
                            // dismisses. notifyMatchTextSize later restores both panels and
                            // reshows this popup.
                            textViewFontSizeMatch.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    KeyboardUtils.hideSoftInput(mEditTextFontSizeCustomValue);// 键盘收起
                                    // 调用匹配文字高度
                                    ApplicationStone.getInstance().getJNIMethodCall().StartMatchTextHeight(14);
                                    if (m_CADFilesActivity.currentViewInputPanle != null) {
                                        m_CADFilesActivity.currentViewInputPanle.setVisibility(GONE);
                                    }

                                    if (m_CADFilesActivity.viewMeasureRecordSave != null) {
                                        // Saved before hiding, so notifyMatchTextSize can restore
                                        // exactly the prior visibility.
                                        intMeasureRecordSaveShow = m_CADFilesActivity.viewMeasureRecordSave.getVisibility();
                                        m_CADFilesActivity.viewMeasureRecordSave.setVisibility(GONE);
                                    }
                                    dismiss();
                                }
                            });

                            findViewById(R.id.textviewFontSizeCancel).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, mEditTextFontSizeCustomValue);// 键盘收起
                                    dismiss();
                                }
                            });

                            findViewById(R.id.textviewFontSizeSubmit).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Fit-screen submit writes adaptive 1 to the engine and the
                                    // preferences and leaves the stored text height unchanged.
                                    if (radioButtonFontSizeFitscreen.isChecked()) {// 自动判断，自适应
                                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, mEditTextFontSizeCustomValue);// 键盘收起
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(mAdaptiveScreen, 1);
                                        AppSharedPreferences.getInstance().setIntValue(mAdaptiveScreen, 1);
                                    } else {
                                        // Custom submit parses the field; any result of 0 or less
                                        // shows a toast and returns without dismissing, so the
                                        // user can correct the value.
                                        double dblValue = InputPanelUtils.formatString2Double(mEditTextFontSizeCustomValue.getText().toString());// 判断是否输入了值
                                        if (dblValue <= 0) {
                                            GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_lateral_area_value_positive_tips));
                                            return;
                                        }
                                        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, mEditTextFontSizeCustomValue);// 键盘收起

                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(mAdaptiveScreen, 0);// 修改尺寸调整为自定义
                                        // The height written is mFontSizeNew, which the watcher or
                                        // a match keeps, not a fresh read of the field; the
                                        // preference copy is narrowed to float.
                                        ApplicationStone.getInstance().getJNIMethodCall().SetSysVarDouble(mTxtHeight, mFontSizeNew);
                                        AppSharedPreferences.getInstance().setIntValue(mAdaptiveScreen, 0);
                                        AppSharedPreferences.getInstance().setFloatValue(mTxtHeight, (float) mFontSizeNew);
                                    }
                                    dismiss();
                                }
                            });
                        }
                    });
            xPopupEditFontSize.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps mFontSizeNew in step with each edit of the custom field; notifyMatchTextSize detaches
     * it around its own setText.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the field itself rather than the Editable argument; both hold the same text at
            // this point.
            mFontSizeNew = InputPanelUtils.formatString2Double(mEditTextFontSizeCustomValue.getText().toString());
        }
    };

    // 提示切换打开方式后才能使用该功能
    private void showMarkResultChangeModeTipsDialog(String strTips) {
        // Only one prompt at a time. Right after showing it, the box is unchecked and 769 is sent,
        // so marking stays off unless the user accepts.
        if (mCurrrentMikyouCommonDialog == null || !mCurrrentMikyouCommonDialog.isShowingDialog()) {
            mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity, getResources().getString(R.string.public_prompt), strTips, getResources().getString(R.string.ok), getResources().getString(R.string.cancel), true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    mCurrrentMikyouCommonDialog.dismissDialog();
                }

                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    // Accepting hides the view tag and toolbar, cancels the running input panel
                    // and keyword command, and asks the host to change the open mode from its
                    // current value. It then sets the open mode to 1 and checks the box again.
                    mCurrrentMikyouCommonDialog.dismissDialog();
                    m_CADFilesActivity.hideViewTag();
                    m_CADFilesActivity.hideToolbar();// 隐藏菜单
                    m_CADFilesActivity.runCommandInputPanelCancel();// 退出
                    m_CADFilesActivity.runCommandKeyWordCancel();// 退出
                    m_CADFilesActivity.changeOpenModeUI(intCurrentOpenMode);
                    // Set only after changeOpenModeUI, so the host receives the old open mode.
                    intCurrentOpenMode = 1;

                    if (intMeasureLengthMode == 256) {
                        isSingleMarkResultChecked = true;
                    } else {
                        isContinueMarkResultChecked = true;
                    }

                    // With the open mode now above 0, this setChecked(true) goes through the
                    // listener's availability check, which decides the final state and code.
                    checkBoxPanelMarkResult.setChecked(true);
                }
            });
            mCurrrentMikyouCommonDialog.showDialog();

            checkBoxPanelMarkResult.setChecked(false);// 默认是不检测的
            ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLengthNoCheckResult);
        }
    }

    // 选择绘图颜色
    private void showPanelChangeColor(View view) {
        // The picker opens on the current index, with no action on cancel. On OK, the index is
        // stored, the swatch redrawn, 1792 plus the index sent, and the choice saved under the
        // current mode's key, e.g. "Length_256".
        mXPopup_Public_Current = new CAD_ViewColor(m_CADFilesActivity).showColorDialog(false, false, intDefaultInputPanelColor, new CAD_ViewColor.ColorSelectResultListener() {
            @Override
            public void onOk(int colorValue) {
                intDefaultInputPanelColor = colorValue;// 最新颜色
                ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(colorValue);
                if (colorData != null) {
                    imageViewPanelChangeColor.getShapeDrawableBuilder().setSolidPressedColor(Color.argb(128, colorData.mRed, colorData.mGreen, colorData.mBlue)).setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                    // Runs after the plain repaint and overrides it only for black or white picks.
                    changeColor(colorData, imageViewPanelChangeColor);
                }

                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLengthColor + colorValue);
                // Saved under the mode current at OK time, so a later mode switch reloads the
                // other mode's color.
                AppSharedPreferences.getInstance().setMeasurePanelColor(colorValue, "Length_" + intMeasureLengthMode);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    // 前往设置精度
    private void skipToMeasureAccuracy() {
        // Confirming cancels the panel through the listener before the accuracy settings screen
        // opens with extra_screen_mode set to true.
        if (mCurrrentMikyouCommonDialog == null || !mCurrrentMikyouCommonDialog.isShowingDialog()) {
            mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity, m_CADFilesActivity.getString(R.string.public_prompt), m_CADFilesActivity.getString(R.string.cad_measure_change_point_tips10), m_CADFilesActivity.getString(R.string.ok), m_CADFilesActivity.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    mCurrrentMikyouCommonDialog.dismissDialog();
                }

                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    mCurrrentMikyouCommonDialog.dismissDialog();
                    if (onPanelClickListener != null) {
                        onPanelClickListener.onCancel();
                    }

                    Intent intent = new Intent(m_CADFilesActivity, AppSettingChildAccuracyActivity.class);
                    intent.putExtra("extra_screen_mode", true);
                    m_CADFilesActivity.startActivity(intent);
                }
            });
            mCurrrentMikyouCommonDialog.showDialog();
        }
    }

    // 前往测量比例设置
    private void skipToMeasureScale() {
        // Same prompt pattern as the accuracy path: confirming cancels the panel, logs an
        // analytics event, then opens the host's measure-scale screen.
        if (mCurrrentMikyouCommonDialog == null || !mCurrrentMikyouCommonDialog.isShowingDialog()) {
            mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity, m_CADFilesActivity.getString(R.string.public_prompt), m_CADFilesActivity.getString(R.string.cad_measure_change_point_tips11), m_CADFilesActivity.getString(R.string.ok), m_CADFilesActivity.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    mCurrrentMikyouCommonDialog.dismissDialog();
                }

                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    mCurrrentMikyouCommonDialog.dismissDialog();
                    if (onPanelClickListener != null) {
                        onPanelClickListener.onCancel();
                    }

                    m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_SCALE");// 统计数据
                    m_CADFilesActivity.openMeasureScale();
                }
            });
            mCurrrentMikyouCommonDialog.showDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Paid features go through checkFunctionPointAvailable first and do
        // nothing when it returns false.
        switch (v.getId()) {
            case R.id.imageButtonInputPanelChange:// 切换面板
                if (onPanelClickListener != null) {
                    onPanelClickListener.onChange();
                }
                break;

            case R.id.imageButtonInputPanel_Mode:// 更改绘图模式
            {
                // Rapid repeat taps on the first mode button are dropped before the availability
                // check.
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }

                if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_continue")) {
                    changeInputPanelModel();
                }
                break;
            }
            case R.id.imageButtonInputPanel_Mode2:// 更改绘图模式
                // The second mode button toggles with no fast-click or availability check.
                changeInputPanelModel();
                break;

            case R.id.imageButtonInputPanel_Cancel:
            case R.id.imageButtonInputPanel_Cancel2:
                if (onPanelClickListener != null) {
                    onPanelClickListener.onCancel();
                }
                break;

            case R.id.imageButtonInputPanel_Done:// 结束长度命令
                if (onPanelClickListener != null) {
                    onPanelClickListener.onDone();
                }
                break;

            case R.id.imageButtonInputPanel_Ok:// 确定
            case R.id.imageButtonInputPanel_Ok2:// 确定
                if (onPanelClickListener != null) {
                    onPanelClickListener.onOk();
                }
                break;

            case R.id.imageViewPanelChangeColor:// 修改绘图颜色
                showPanelChangeColor(v);
                break;

            // 调整比例
            case R.id.imageButtonCmd_Measure_scale:
                if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_scale")) {
                    skipToMeasureScale();
                }
                break;

            // 调整精度
            case R.id.imageButtonCmd_Measure_accuracy:
                if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_precision_setting")) {
                    skipToMeasureAccuracy();
                }
                break;

            // 设置文字高度
            case R.id.imageButtonInputPanelFontSize:
                // The event is logged before the open-mode check, so it counts even when only the
                // prompt appears.
                BaseActivity.setUmengDataAnalysis("Cmd_Measure_Mark_Distance_Text_Height", "连续测");// 统计数据
                // Open mode 0 gets the prompt instead of the popup; any other open mode needs the
                // text-height function point to be available.
                if (intCurrentOpenMode == 0) {
                    showMarkResultChangeModeTipsDialog(getResources().getString(R.string.cad_cmd_measure_font_size_tips));
                } else {
                    if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_mark_text_height")) {
                        showEditFontSizePopupWindow();
                    }
                }
                break;

            default:
                break;
        }
    }

    // 外部调用方法
    public void getInputPanelData(int intPanelInch, double[] pdfInLengthData, int cmdInAccuracyMode, int cmdInAngleMode, int intMeasureLengthMode, int intCurrentOpenMode, boolean markDistance, boolean isChatOrOcfMode) {
        // Single-segment update: switches to the one-segment view and fills length, angle, X and Y
        // from the array; a null array leaves the previous texts in place.
        try {
            viewLengthAll.setVisibility(GONE);
            viewLengthOne.setVisibility(VISIBLE);

            m_intPanelInch = intPanelInch;
            pointData = pdfInLengthData;
            if (pointData != null) {
                textViewInputMeasureLength.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], -1, -1));

                // A positive cmdInAngleMode selects the extended angle formatter and also runs the
                // full checkInputPanelData refresh; zero or a negative value only formats the
                // angle.
                if (cmdInAngleMode > 0) {
                    textViewInputMeasureAngle.setText(InputPanelUtils.showRadianToAngleStringEx(pointData[1], -1, -1, 1));
                    checkInputPanelData(intMeasureLengthMode, intCurrentOpenMode, markDistance, isChatOrOcfMode);
                } else {
                    textViewInputMeasureAngle.setText(InputPanelUtils.showRadianToAngleString(pointData[1], -1, -1));
                }

                textViewInputMeasureX.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[2], -1, -1));
                textViewInputMeasureY.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[3], -1, -1));
            }
        } catch (Exception e) {
            // Any exception, such as an array shorter than four, is printed, and the fields not
            // yet set keep their old text.
            e.printStackTrace();
        }
    }

    public void getInputPanelData1(int intPanelInch, double[] pdfInLengthData, int cmdInAccuracyMode, int cmdInAngleMode, int intMeasureLengthMode, int intCurrentOpenMode, boolean markDistance, boolean isChatOrOcfMode) {
        try {
            // The full refresh runs only while the second mode button is visible, and hiding it
            // right after makes this happen once; later calls only redraw the total and the
            // checkbox enabling.
            if (imageButtonInputPanel_Mode2.getVisibility() == View.VISIBLE) {
                checkInputPanelData(intMeasureLengthMode, intCurrentOpenMode, markDistance, isChatOrOcfMode);
                imageButtonInputPanel_Mode2.setVisibility(View.GONE);
            }

            viewLengthAll.setVisibility(VISIBLE);
            viewLengthOne.setVisibility(GONE);

            m_intPanelInch = intPanelInch;
            pointData = pdfInLengthData;
            // Only index 0, the running total, is shown in continuous mode.
            if (pointData != null) {
                textViewInputMeasureLengthAll.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], -1, -1));
            }

            // Repeats the markDistance rule from checkInputPanelData because this path usually
            // skips that method.
            if (markDistance) {
                checkBoxPanelMarkResult.setEnabled(false);
                checkBoxPanelMarkResult.setAlpha(0.5f);
            } else {
                checkBoxPanelMarkResult.setEnabled(true);
                checkBoxPanelMarkResult.setAlpha(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the mode and sets both mode icons: 256 uses the length2 art and any other value the
     * length1 art. It neither refreshes feature state nor sends codes.
     */
    public void setModeStyle(int intMeasureLengthMode) {
        this.intMeasureLengthMode = intMeasureLengthMode;
        if (intMeasureLengthMode == 256) {
            imageButtonInputPanel_Mode.setImageResource(R.drawable.input_panel_keyboard_length2);
            imageButtonInputPanel_Mode2.setImageResource(R.drawable.input_panel_keyboard_length2);
        } else {
            imageButtonInputPanel_Mode.setImageResource(R.drawable.input_panel_keyboard_length1);
            imageButtonInputPanel_Mode2.setImageResource(R.drawable.input_panel_keyboard_length1);
        }
    }

    /**
     * Until this is called, the mode toggle does nothing and the panel actions are not forwarded.
     */
    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }

    /**
     * Dismisses the color picker only while it is showing; the reference itself is kept.
     */
    public void closeDialog() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
    }

    /**
     * Closes only the text-height popup; the color picker is handled by closeDialog.
     */
    public void close() {
        if (xPopupEditFontSize != null && xPopupEditFontSize.isShow()) {
            xPopupEditFontSize.dismiss();
        }
    }

    // 匹配文字高度回调
    public void notifyMatchTextSize(double fontHeight) {
        // Callback after a text-height match. A positive height replaces mFontSizeNew; zero or a
        // negative value keeps the old one, but the panels and popup are still restored.
        if (fontHeight > 0) {
            mFontSizeNew = fontHeight;
        }

        // The host input panel is made visible again only if the match left it GONE.
        if (m_CADFilesActivity.currentViewInputPanle != null && m_CADFilesActivity.currentViewInputPanle.getVisibility() == View.GONE) {// 显示面板
            m_CADFilesActivity.currentViewInputPanle.setVisibility(View.VISIBLE);
        }

        // Restores the record panel to the visibility saved when Match was tapped.
        if (m_CADFilesActivity.viewMeasureRecordSave != null) {// 恢复保存记录面板原先的状态
            m_CADFilesActivity.viewMeasureRecordSave.setVisibility(intMeasureRecordSaveShow);
        }

        // Reshows the same popup instance that Match dismissed, so its radio state is kept.
        if (xPopupEditFontSize != null && xPopupEditFontSize.isDismiss()) {// 显示编辑弹窗
            xPopupEditFontSize.show();
        }

        if (mEditTextFontSizeCustomValue != null) {
            if (fontHeight > 0) {
                // The watcher is detached around setText so the formatted text does not write back
                // over the matched height held in mFontSizeNew.
                mEditTextFontSizeCustomValue.removeTextChangedListener(mTextWatcher);
                mEditTextFontSizeCustomValue.setText(InputPanelUtils.formatDouble2StringDrawing(mFontSizeNew));
                mEditTextFontSizeCustomValue.addTextChangedListener(mTextWatcher);
            }
            mEditTextFontSizeCustomValue.setPressed(true);
        }
        // 光标位于最后
        GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);
    }
}
