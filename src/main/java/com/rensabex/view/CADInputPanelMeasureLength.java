/*
 * Drives the measure-length input panel. It inflates its layout inside the hosting
 * CADFilesActivity, shows the length, angle and X/Y values the caller pushes in, and turns button
 * and checkbox actions into command keywords sent via getJNIMethodCall() or into callbacks on a
 * CADInputPanelClickListener. Callers feed data through getInputPanelData for a single segment or
 * getInputPanelData1 for the whole length. The single-segment path runs checkInputPanelData when
 * the angle mode is positive; that method shows or hides each optional control by function-point
 * checks and re-sends the mark-result and colour keywords. The measure mode, the open mode and one
 * mark-result flag per measure mode are fields shared by the mode toggle, the checkbox listener
 * and the prompt dialog. The font-size popup edits text-height system variables, and its match
 * button hides the panel until notifyMatchTextSize restores it.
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

// 测长度内部面板绑定了点击事件
public class CADInputPanelMeasureLength extends LinearLayout implements View.OnClickListener {

	/**
	 * Both mode buttons always carry the same icon, set together by setModeStyle, and init wires
	 * both to onClick.
	 */
	private ImageButton imageButtonInputPanel_Mode; // 铅笔图标
	private ImageButton imageButtonInputPanel_Mode2; // 铅笔图标

	/**
	 * Host activity, taken by casting the constructor's context in init. Every function-point
	 * check, dialog, popup and activity view used here goes through it, so it must be set before
	 * any click or data call.
	 */
	private CADFilesActivity m_CADFilesActivity = null;

	/**
	 * These are the single-segment readouts, with Y held in its own field below.
	 * textViewInputMeasureLengthAll is the whole-length readout that only getInputPanelData1
	 * fills.
	 */
	private AutoResizeTextView textViewInputMeasureLength, textViewInputMeasureAngle, textViewInputMeasureX,
			textViewInputMeasureLengthAll;

	/**
	 * Switched as a pair: getInputPanelData shows viewLengthOne and hides viewLengthAll, and
	 * getInputPanelData1 does the opposite.
	 */
	private View viewLengthAll, viewLengthOne;

	private AutoResizeTextView textViewInputMeasureY;

	/** 测长度内部面板绑定了点击事件 */
	public CADInputPanelClickListener onPanelClickListener;

	/**
	 * Overwritten by each data call; the default of 3 holds only until the first one.
	 */
	private int m_intPanelInch = 3;

	/**
	 * 256 is single mode and any other value is handled as continuous. changeInputPanelModel flips
	 * it between 256 and 257. It is also part of the preference key "Length_" + mode, so each mode
	 * keeps its own saved colour.
	 */
	private int intMeasureLengthMode = 256; // 测长度单次模式
	/**
	 * Base of the colour keyword: the value sent is this base plus the colour index, so index 4
	 * gives 1796.
	 */
	private int intMeasureLengthColor = 1792;
	/**
	 * Keyword pair for marking or not marking the measured result. The checkbox paths send one of
	 * these two after each state decision.
	 */
	private int intMeasureLengthCheckResult = 768;
	private int intMeasureLengthNoCheckResult = 769;

	/**
	 * Colour index used for the mark and the swatch. It starts at the cyan index, is replaced from
	 * the saved preference in checkInputPanelData, and is replaced again by the picker's onOk.
	 */
	private int intDefaultInputPanelColor = OCS_COLOR.COLORCYAN.toInt();

	/**
	 * Each measure mode remembers its own checkbox state, so flipping modes restores the other
	 * mode's choice. A flag is cleared when its row is hidden, when the feature is not usable, or
	 * in chat mode.
	 */
	private boolean isSingleMarkResultChecked = true;
	private boolean isContinueMarkResultChecked = true;

	private CheckBox checkBoxPanelMarkResult;
	private LinearLayout linearLayoutCheckMarkResult;
	/**
	 * Badge images. checkInputPanelData first sets the paid drawable and swaps in the empty one
	 * when the function point is free.
	 */
	private ImageView imageViewVIP_Measure_scale, imageViewVIP_Measure_accuracy;
	private ImageView imageViewPanelMarkResultVip, imageViewInputPanelModeVip, imageViewInputPanelFontSizeVip;
	/**
	 * Containers that checkInputPanelData shows or hides by function point; the mode frame is
	 * paired with its left padding view.
	 */
	private FrameLayout frameLayoutInputPanel_Mode, frameLayoutInputPanelFontSize;
	private View viewCheckMarkResultBottomPadding;

	private View viewInputPanelModeLeftPadding;
	/**
	 * Colour swatch. Its background gets a solid colour and a half-alpha pressed colour built from
	 * the current colour's RGB.
	 */
	private ShapeTextView imageViewPanelChangeColor;

	private ImageButton imageButtonCmd_Measure_scale, imageButtonCmd_Measure_accuracy, imageButtonInputPanelFontSize;
	private FrameLayout viewShowCmd_Measure_scale, viewShowCmd_Measure_accuracy;

	/**
	 * Colour picker popup from showPanelChangeColor, kept so that closeDialog can dismiss it.
	 */
	private BasePopupView mXPopup_Public_Current;

	/**
	 * 0 means marking is not allowed. The checkbox is then forced off, and the mark and font-size
	 * actions show a prompt instead; the prompt's OK sets this to 1.
	 */
	private int intCurrentOpenMode;
	/**
	 * When true, the mark-result row is hidden and the current mode's flag is cleared.
	 */
	private boolean isChatOrOcfMode;

	/**
	 * Shared by the scale, accuracy and mode-change prompts. Each of them returns early while this
	 * one is still showing, so at most one of the three is on screen.
	 */
	private MikyouCommonDialog mCurrrentMikyouCommonDialog;

	/**
	 * A panel built in code gets a null attrs, so init returns at once: no layout is inflated and
	 * every view field stays null.
	 */
	public CADInputPanelMeasureLength(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * Constructor used for layout inflation. The context must be a CADFilesActivity, because init
	 * casts it.
	 */
	public CADInputPanelMeasureLength(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Called only after a picker choice, once the caller has already set the swatch fill. With
	 * background value 0 a black colour is refilled white; otherwise a white colour is refilled
	 * black. Any other colour keeps the fill the caller set.
	 */
	private void changeColor(ColorData m_ColorData, ShapeTextView mTextView) {
		if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
			if (m_ColorData.isBlack()) {
				mTextView.getShapeDrawableBuilder().setSolidColor(Color.rgb(255, 255, 255))
						.setSolidPressedColor(Color.argb(128, 255, 255, 255)).intoBackground();
			}
		} else {
			if (m_ColorData.isWhite()) {
				mTextView.getShapeDrawableBuilder().setSolidColor(Color.rgb(0, 0, 0))
						.setSolidPressedColor(Color.argb(128, 0, 0, 0)).intoBackground();
			}
		}
	}

	// 测长度输入面板切换模式
	private void changeInputPanelModel() {
		// The whole toggle is skipped when no listener is registered. Example: mode 256 becomes
		// 257, the icon changes, the listener gets onOtherClick(1, 257), and checkInputPanelData
		// re-evaluates the controls with preview off and the stored open and chat modes.
		if (null != onPanelClickListener) {

			if (intMeasureLengthMode == 256)
				intMeasureLengthMode = 257;
			else
				intMeasureLengthMode = 256;

			setModeStyle(intMeasureLengthMode);
			onPanelClickListener.onOtherClick(1, intMeasureLengthMode);// 监听切换模式事件
			checkInputPanelData(intMeasureLengthMode, intCurrentOpenMode, false, isChatOrOcfMode);
		}
	}

	/**
	 * 根据数据检测控件是否显示
	 */
	private void checkInputPanelData(int intMeasureMode, int intOpenMode, boolean isPreview, boolean isChatOrOcfMode) {

		// Stored first because the rest of this method, the checkbox listener and the prompt
		// dialog all read these fields.
		this.intMeasureLengthMode = intMeasureMode;
		this.intCurrentOpenMode = intOpenMode;
		this.isChatOrOcfMode = isChatOrOcfMode;

		// Each optional control follows the same pattern: checkFunctionPointShow decides whether
		// it is visible, and checkFunctionPointShowFree picks the badge drawable.
		if (intMeasureLengthMode == 256) {
			// 单次模式
			if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_single")) {
				linearLayoutCheckMarkResult.setVisibility(VISIBLE);
				viewCheckMarkResultBottomPadding.setVisibility(VISIBLE);

				imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_pay);
				if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_single")) {
					imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_null);
				}

			} else {
				linearLayoutCheckMarkResult.setVisibility(GONE);
				viewCheckMarkResultBottomPadding.setVisibility(GONE);
				// Hiding the row also clears the remembered flag, so the checkbox is set off
				// further down.
				isSingleMarkResultChecked = false;
			}
		} else {
			// 连续模式
			if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_continue")) {
				linearLayoutCheckMarkResult.setVisibility(VISIBLE);
				viewCheckMarkResultBottomPadding.setVisibility(VISIBLE);

				imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_pay);
				if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_continue")) {
					imageViewPanelMarkResultVip.setImageResource(R.drawable.vip_mark_null);
				}

			} else {
				linearLayoutCheckMarkResult.setVisibility(GONE);
				viewCheckMarkResultBottomPadding.setVisibility(GONE);
				isContinueMarkResultChecked = false;
			}
		}

		// 聊天和无编辑模式下隐藏
		if (isChatOrOcfMode) {
			linearLayoutCheckMarkResult.setVisibility(GONE);
			viewCheckMarkResultBottomPadding.setVisibility(GONE);

			if (intMeasureLengthMode == 256) {
				isSingleMarkResultChecked = false;
			} else {
				isContinueMarkResultChecked = false;
			}
		}

		// 切换模式
		if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_continue")) {
			frameLayoutInputPanel_Mode.setVisibility(VISIBLE);
			viewInputPanelModeLeftPadding.setVisibility(VISIBLE);

			if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_continue")) {
				imageViewInputPanelModeVip.setImageResource(R.drawable.vip_mark_null);
			}

		} else {
			frameLayoutInputPanel_Mode.setVisibility(GONE);
			viewInputPanelModeLeftPadding.setVisibility(GONE);
		}

		// 比例
		if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_scale")) {
			viewShowCmd_Measure_scale.setVisibility(VISIBLE);

			imageViewVIP_Measure_scale.setImageResource(R.drawable.vip_mark_pay);
			if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_scale")) {
				imageViewVIP_Measure_scale.setImageResource(R.drawable.vip_mark_null);
			}

		} else {
			viewShowCmd_Measure_scale.setVisibility(GONE);
		}

		// 精度
		if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_precision_setting")) {
			viewShowCmd_Measure_accuracy.setVisibility(VISIBLE);

			imageViewVIP_Measure_accuracy.setImageResource(R.drawable.vip_mark_pay);
			if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_precision_setting")) {
				imageViewVIP_Measure_accuracy.setImageResource(R.drawable.vip_mark_null);
			}

		} else {
			viewShowCmd_Measure_accuracy.setVisibility(GONE);
		}

		// 标注文字高度
		if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_mark_text_height")) {
			frameLayoutInputPanelFontSize.setVisibility(VISIBLE);

			imageViewInputPanelFontSizeVip.setImageResource(R.drawable.vip_mark_pay);
			if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_mark_text_height")) {
				imageViewInputPanelFontSizeVip.setImageResource(R.drawable.vip_mark_null);
			}

		} else {
			frameLayoutInputPanelFontSize.setVisibility(GONE);
		}

		// Open mode 0 forces the box off and sends the no-mark keyword. Otherwise the current
		// mode's flag decides, after being cleared if the function point is not usable. setChecked
		// also fires the checkbox listener whenever the value actually changes, so such a change
		// sends a keyword from there as well.
		if (intCurrentOpenMode == 0) {
			checkBoxPanelMarkResult.setChecked(false);
			ApplicationStone.getInstance().getJNIMethodCall()
					.OnClickCommandKeyWord(intMeasureLengthNoCheckResult); // 不标注测量结果
		} else {
			if (intMeasureLengthMode == 256) {

				if (isSingleMarkResultChecked) {
					// Only a flag that is still true is rechecked; a false flag is never turned
					// back on here.
					if (!AppSharedPreferences.getInstance()
							.checkFunctionPointUseable("mcv_drawing_measure_mark_single")) {
						isSingleMarkResultChecked = false;
					}
				}

				checkBoxPanelMarkResult.setChecked(isSingleMarkResultChecked);
				ApplicationStone.getInstance().getJNIMethodCall()
						.OnClickCommandKeyWord(isSingleMarkResultChecked ? intMeasureLengthCheckResult
								: intMeasureLengthNoCheckResult); // 标注测量结果
			} else {
				if (isContinueMarkResultChecked) {
					if (!AppSharedPreferences.getInstance()
							.checkFunctionPointUseable("mcv_drawing_measure_mark_continue")) {
						isContinueMarkResultChecked = false;
					}
				}

				checkBoxPanelMarkResult.setChecked(isContinueMarkResultChecked);
				ApplicationStone.getInstance().getJNIMethodCall()
						.OnClickCommandKeyWord(isContinueMarkResultChecked ? intMeasureLengthCheckResult
								: intMeasureLengthNoCheckResult); // 标注测量结果
			}
		}

		// In preview the checkbox is disabled and dimmed to half alpha; otherwise it is re-enabled
		// at full alpha.
		if (isPreview) {
			checkBoxPanelMarkResult.setEnabled(false);
			checkBoxPanelMarkResult.setAlpha(0.5f);
		} else {
			checkBoxPanelMarkResult.setEnabled(true);
			checkBoxPanelMarkResult.setAlpha(1f);
		}

		// 测长度背景颜色
		intDefaultInputPanelColor = AppSharedPreferences.getInstance()
				.getMeasurePanelColor("Length_" + intMeasureLengthMode);

		// The saved index is read under the mode key, for example "Length_257" in continuous mode,
		// and resolved to RGB by getColor. A null ColorData leaves the swatch as it was, but the
		// colour keyword is still sent.
		ColorData mColorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(intDefaultInputPanelColor);

		// With background value 0, both white and black go through changeToWhite; otherwise both
		// go through changeToBlack. The preference is rewritten with the same index only when the
		// stored colour is the opposite of the one drawn.
		if (mColorData != null) {
			if (mColorData.isWhite()) {
				if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
					mColorData.changeToWhite();
				} else {
					mColorData.changeToBlack();
					AppSharedPreferences.getInstance().setMeasurePanelColor(intDefaultInputPanelColor,
							"Length_" + intMeasureLengthMode);
				}
			} else if (mColorData.isBlack()) {
				if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
					mColorData.changeToWhite();
					AppSharedPreferences.getInstance().setMeasurePanelColor(intDefaultInputPanelColor,
							"Length_" + intMeasureLengthMode);
				} else {
					mColorData.changeToBlack();
				}
			}
			imageViewPanelChangeColor.getShapeDrawableBuilder()
					.setSolidPressedColor(Color.argb(128, mColorData.mRed, mColorData.mGreen, mColorData.mBlue))
					.setSolidColor(Color.rgb(mColorData.mRed, mColorData.mGreen, mColorData.mBlue)).intoBackground();
		}

		// Example: a saved index of 4 sends 1792 + 4 = 1796.
		ApplicationStone.getInstance().getJNIMethodCall()
				.OnClickCommandKeyWord(intMeasureLengthColor + intDefaultInputPanelColor); // 测量标注颜色

	}

	/**
	 * 初始化，赋值
	 */
	private void init(Context context, AttributeSet attrs) {

		// Both early returns leave the panel empty. In the layout editor, nothing is inflated and
		// the activity cast is skipped.
		if (attrs == null)
			return;

		if (isInEditMode()) {
			return;
		}

		// Inflated with attachToRoot true, so the returned view is this panel and every lookup
		// below searches its children.
		View view = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_measure_length, this, true);

		// 得到打开当前界面的activity，以便于和Activity方法交互
		m_CADFilesActivity = ((CADFilesActivity) context);

		viewLengthAll = view.findViewById(R.id.viewLengthAll);
		textViewInputMeasureLengthAll = (AutoResizeTextView) view
				.findViewById(R.id.textViewInputMeasureLengthAll); // 测长度
		viewLengthOne = view.findViewById(R.id.viewLengthOne);
		textViewInputMeasureLength = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureLength); // 测长度
		textViewInputMeasureAngle = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureAngle); // 角度/方位角
		textViewInputMeasureX = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureX); // X
		textViewInputMeasureY = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureY); // Y
		imageButtonInputPanel_Mode = (ImageButton) view.findViewById(R.id.imageButtonInputPanel_Mode); // 铅笔图标
		imageButtonInputPanel_Mode2 = (ImageButton) view.findViewById(R.id.imageButtonInputPanel_Mode2); // 铅笔图标
		imageButtonInputPanel_Mode.setOnClickListener(this);
		imageButtonInputPanel_Mode2.setOnClickListener(this);

		view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		view.findViewById(R.id.imageButtonInputPanel_Cancel2).setOnClickListener(this);
		view.findViewById(R.id.imageButtonInputPanel_Ok).setOnClickListener(this);
		view.findViewById(R.id.imageButtonInputPanel_Ok2).setOnClickListener(this);

		imageViewPanelChangeColor = (ShapeTextView) view.findViewById(R.id.imageViewPanelChangeColor);
		imageViewPanelChangeColor.setOnClickListener(this);

		viewShowCmd_Measure_scale = (FrameLayout) view.findViewById(R.id.viewShowCmd_Measure_scale);
		imageButtonCmd_Measure_scale = (ImageButton) view.findViewById(R.id.imageButtonCmd_Measure_scale);
		imageButtonCmd_Measure_scale.setOnClickListener(this);
		imageViewVIP_Measure_scale = (ImageView) view.findViewById(R.id.imageViewVIP_Measure_scale);

		viewShowCmd_Measure_accuracy = (FrameLayout) view.findViewById(R.id.viewShowCmd_Measure_accuracy);
		imageButtonCmd_Measure_accuracy = (ImageButton) view.findViewById(R.id.imageButtonCmd_Measure_accuracy);
		imageButtonCmd_Measure_accuracy.setOnClickListener(this);
		imageViewVIP_Measure_accuracy = (ImageView) view.findViewById(R.id.imageViewVIP_Measure_accuracy);

		frameLayoutInputPanelFontSize = (FrameLayout) view.findViewById(R.id.frameLayoutInputPanelFontSize);
		imageButtonInputPanelFontSize = (ImageButton) view.findViewById(R.id.imageButtonInputPanelFontSize);
		imageButtonInputPanelFontSize.setOnClickListener(this);
		imageViewInputPanelFontSizeVip = (ImageView) view.findViewById(R.id.imageViewInputPanelFontSizeVip);

		imageViewPanelMarkResultVip = (ImageView) view.findViewById(R.id.imageViewPanelMarkResultVip);

		imageViewInputPanelModeVip = (ImageView) view.findViewById(R.id.imageViewInputPanelModeVip);
		frameLayoutInputPanel_Mode = (FrameLayout) view.findViewById(R.id.frameLayoutInputPanel_Mode);
		viewInputPanelModeLeftPadding = view.findViewById(R.id.viewInputPanelModeLeftPadding);

		linearLayoutCheckMarkResult = (LinearLayout) view.findViewById(R.id.linearLayoutCheckMarkResult);
		viewCheckMarkResultBottomPadding = view.findViewById(R.id.viewCheckMarkResultBottomPadding);

		checkBoxPanelMarkResult = (CheckBox) view.findViewById(R.id.checkBoxPanelMarkResult);
		// Also fired by this class's own setChecked calls whenever the value changes, including
		// the calls made inside this listener.
		checkBoxPanelMarkResult.setOnCheckedChangeListener((buttonView, isChecked) -> {

			if (isChecked) {
				// When checked in open mode 0, the prompt is shown. The prompt unchecks the box as
				// it opens, which re-enters this listener on the unchecked branch.
				if (intCurrentOpenMode == 0) {
					showMarkResultChangeModeTipsDialog(
							getResources().getString(R.string.cad_cmd_checked_mark_result_mode_tips));
				} else {
					if (intMeasureLengthMode == 256) {
						// If the function point is not available, the flag becomes false and
						// setChecked(false) re-enters this listener, which sends the no-mark
						// keyword. If it is available, setChecked(true) changes nothing and does
						// not re-enter.
						if (m_CADFilesActivity
								.checkFunctionPointAvailable("mcv_drawing_measure_mark_single")) {
							isSingleMarkResultChecked = true;
						} else {
							isSingleMarkResultChecked = false;
						}
						checkBoxPanelMarkResult.setChecked(isSingleMarkResultChecked);
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnClickCommandKeyWord(isSingleMarkResultChecked ? intMeasureLengthCheckResult
										: intMeasureLengthNoCheckResult); // 标注测量结果
					} else {
						if (m_CADFilesActivity
								.checkFunctionPointAvailable("mcv_drawing_measure_mark_continue")) {
							isContinueMarkResultChecked = true;
						} else {
							isContinueMarkResultChecked = false;
						}
						checkBoxPanelMarkResult.setChecked(isContinueMarkResultChecked);
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnClickCommandKeyWord(isContinueMarkResultChecked ? intMeasureLengthCheckResult
										: intMeasureLengthNoCheckResult); // 标注测量结果
					}
				}
			} else {

				// The flag is cleared only when marking is allowed, so an uncheck forced by open
				// mode 0 keeps the remembered choice.
				if (intCurrentOpenMode > 0) {
					if (intMeasureLengthMode == 256) {
						isSingleMarkResultChecked = false;
					} else {
						isContinueMarkResultChecked = false;
					}
				}

				checkBoxPanelMarkResult.setChecked(false);
				ApplicationStone.getInstance().getJNIMethodCall()
						.OnClickCommandKeyWord(intMeasureLengthNoCheckResult); // 不标注测量结果
			}
		});

	}

	/**
	 * Kept so that close() can dismiss it and notifyMatchTextSize can show it again after a match.
	 */
	private BasePopupView xPopupEditFontSize;

	private EditText mEditTextFontSizeCustomValue;
	private String mAdaptiveScreen;
	private String mTxtHeight;

	/**
	 * Custom text height. mTextWatcher keeps it in step with the field, a match can replace it,
	 * and submit writes it to the system variable.
	 */
	private double mFontSizeNew = 0;

	/**
	 * The whole body sits in a try block, so any failure while building or showing the popup is
	 * only printed.
	 */
	private void showEditFontSizePopupWindow() {
		try {
			// Model space uses the _MEASURE names and any other space uses the _LAYOUT_MEASURE
			// names. The same strings serve as preference keys on submit.
			mAdaptiveScreen = "ADAPTIVESCREEN_MEASURE";
			mTxtHeight = "TXTHEIGHT_MEASURE";

			if (!ApplicationStone.getInstance().getJNIMethodCall().isModelSpace()) {
				mAdaptiveScreen = "ADAPTIVESCREEN_LAYOUT_MEASURE";
				mTxtHeight = "TXTHEIGHT_LAYOUT_MEASURE";
			}

			// Back press, outside touch and drag are all disabled, so the popup closes only
			// through its cancel, submit or match buttons, or through close().
			BasePopupView xPopup = new XPopup.Builder(m_CADFilesActivity).dismissOnBackPressed(false)
					.dismissOnTouchOutside(false).enableDrag(false).hasShadowBg(true)
					.navigationBarColor(ContextCompat.getColor(m_CADFilesActivity, R.color.app_color_main_black1))
					.autoFocusEditText(false).autoOpenSoftInput(false).hasNavigationBar(true).hasStatusBar(true)
					.asCustom(new CenterPopupView(m_CADFilesActivity) {

						@Override
						protected int getImplLayoutId() {
							return R.layout.cadmain_popupwindow_edit_fontsize; // 布局文件
						}

						@Override
						protected void onCreate() {
							super.onCreate();

							getPopupImplView().setPadding(0,
									GCStatusBarUtils.getStatusBarHeight(m_CADFilesActivity), 0, 0);

							final TextView textViewFontSizeTitle1 = (TextView) findViewById(R.id.textViewFontSizeTitle);
							final TextView textViewFontSizeMatch1 = (TextView) findViewById(R.id.textViewFontSizeMatch);
							final RadioButton radioButtonFontSizeFitscreen = (RadioButton) findViewById(
									R.id.radioButtonFontSizeFitscreen);
							final RadioButton radioButtonFontSizeCustomize = (RadioButton) findViewById(
									R.id.radioButtonFontSizeCustomize);
							mEditTextFontSizeCustomValue = (EditText) findViewById(
									R.id.editTextFontSizeCustomize_Value);

							// A value of 1 opens in fit-screen state, with the match button greyed
							// and the field disabled. Any other value opens in custom state, with
							// the current text height loaded into the field.
							int adaptiveScreenMode = ApplicationStone.getInstance().getJNIMethodCall()
									.GetSysVarInt(mAdaptiveScreen);

							if (adaptiveScreenMode == 1) {
								radioButtonFontSizeFitscreen.setChecked(true);
								radioButtonFontSizeCustomize.setChecked(false);

								GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch1,
										R.color.brivato_bg_color_white);
								GCViewUtils.setViewEnabled(textViewFontSizeMatch1, false);

								GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, false, false);

							} else {
								radioButtonFontSizeFitscreen.setChecked(false);
								radioButtonFontSizeCustomize.setChecked(true);

								GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch1,
										R.color.brivato_bg_color_blue);
								GCViewUtils.setViewEnabled(textViewFontSizeMatch1, true);
								GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, true);

								// Loaded only in the custom branch. In fit-screen state the field
								// keeps its previous value until the user types or matches.
								mFontSizeNew = ApplicationStone.getInstance().getJNIMethodCall()
										.GetSysVarDouble(mTxtHeight);

								mEditTextFontSizeCustomValue
										.setText(InputPanelUtils.formatDouble2StringDrawing(mFontSizeNew));

								mEditTextFontSizeCustomValue.setPressed(true);

								GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);
							}

							textViewFontSizeTitle1
									.setText(m_CADFilesActivity.getString(R.string.cad_font_size_settings));

							findViewById(R.id.viewFontSizeEdit).setVisibility(View.GONE);
							findViewById(R.id.viewFontSizeFitscreen).setVisibility(View.VISIBLE);
							findViewById(R.id.viewFontSizeCustomize).setVisibility(View.VISIBLE);

							// Attached after the initial setText, so the loaded value is not
							// parsed back into mFontSizeNew.
							mEditTextFontSizeCustomValue.addTextChangedListener(mTextWatcher);

							radioButtonFontSizeFitscreen.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									radioButtonFontSizeFitscreen.setChecked(true);
									radioButtonFontSizeCustomize.setChecked(false);

									GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch1,
											R.color.brivato_bg_color_white);
									GCViewUtils.setViewEnabled(textViewFontSizeMatch1, false);

									GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, false, false);

									mEditTextFontSizeCustomValue.setPressed(false);

									KeyboardUtils.hideSoftInput(mEditTextFontSizeCustomValue);
								}
							});

							radioButtonFontSizeCustomize.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									radioButtonFontSizeFitscreen.setChecked(false);
									radioButtonFontSizeCustomize.setChecked(true);

									GCViewUtils.setTextViewColor(m_CADFilesActivity, textViewFontSizeMatch1,
											R.color.brivato_bg_color_blue);
									GCViewUtils.setViewEnabled(textViewFontSizeMatch1, true);
									GCViewUtils.setViewEnabled(mEditTextFontSizeCustomValue, true);

									mEditTextFontSizeCustomValue.setPressed(true);

									GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);

									// The keyboard request is posted 200 ms later on a Handler for
									// the calling thread, so it runs after this click has enabled
									// the field and moved the cursor.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											GCInputKeyBoardUtils.showSoftInputMethod(m_CADFilesActivity,
													mEditTextFontSizeCustomValue);
										}
									}, 200);
								}
							});

							textViewFontSizeMatch1.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Hides the keyboard, starts a text-height match with code 13,
									// hides the input panel and the record-save view, and
									// remembers that view's visibility. notifyMatchTextSize later
									// undoes these steps and shows this popup again.
									KeyboardUtils.hideSoftInput(mEditTextFontSizeCustomValue);

									// 测量：标注文字高度(13)
									ApplicationStone.getInstance().getJNIMethodCall().StartMatchTextHeight(13);

									if (m_CADFilesActivity.currentViewInputPanle != null) {
										m_CADFilesActivity.currentViewInputPanle.setVisibility(GONE);
									}

									if (m_CADFilesActivity.viewMeasureRecordSave != null) {
										intMeasureRecordSaveShow = m_CADFilesActivity.viewMeasureRecordSave
												.getVisibility();
										m_CADFilesActivity.viewMeasureRecordSave.setVisibility(GONE);
									}

									dismiss();
								}
							});

							findViewById(R.id.textviewFontSizeCancel).setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity,
											mEditTextFontSizeCustomValue);
									dismiss();
								}
							});

							findViewById(R.id.textviewFontSizeSubmit).setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									// Fit-screen writes 1 to both the system variable and the
									// preference, and ignores whatever is typed in the field.
									if (radioButtonFontSizeFitscreen.isChecked()) {

										GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity,
												mEditTextFontSizeCustomValue);

										ApplicationStone.getInstance().getJNIMethodCall()
												.SetSysVarInt(mAdaptiveScreen, 1);

										AppSharedPreferences.getInstance().setIntValue(mAdaptiveScreen, 1);

									} else {

										// A parsed value of zero or less shows a toast and returns
										// before dismiss, so the popup stays open. For example,
										// "0" keeps it open, while "2.5" stores adaptive mode 0
										// and a text height of 2.5.
										if (InputPanelUtils.formatString2Double(mEditTextFontSizeCustomValue.getText()
												.toString()) <= 0) {
											GCToastUtils.showToastPublic(getResources()
													.getString(R.string.cad_cmd_lateral_area_value_positive_tips));
											return;
										}

										GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity,
												mEditTextFontSizeCustomValue);

										ApplicationStone.getInstance().getJNIMethodCall()
												.SetSysVarInt(mAdaptiveScreen, 0);

										ApplicationStone.getInstance().getJNIMethodCall()
												.SetSysVarDouble(mTxtHeight, mFontSizeNew);

										AppSharedPreferences.getInstance().setIntValue(mAdaptiveScreen, 0);

										// The preference stores a float, so the double height is
										// narrowed here.
										AppSharedPreferences.getInstance().setFloatValue(mTxtHeight,
												(float) mFontSizeNew);

									}

									dismiss();

								}
							});
						}
					});

			// Assigned after building, so close() and notifyMatchTextSize reach the newest popup.
			xPopupEditFontSize = xPopup;

			xPopup.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Reads the field itself rather than s; both hold the same text.
			mFontSizeNew = InputPanelUtils.formatString2Double(mEditTextFontSizeCustomValue.getText().toString());
		}

	};

	/**
	 * Visibility the record-save view had before a match hid it. The GONE default means a restore
	 * without a previous match hides that view.
	 */
	private int intMeasureRecordSaveShow = View.GONE;

	/**
	 * 测长度输入面板，获取单个长度输入面板上控件的数据
	 */
	public void getInputPanelData(int m_intPanelInch, double[] pointData, int intInputMode, int intAngleMode,
			int intMeasureMode, int intCurrentOpenMode, boolean isPreview, boolean isChatOrOcfMode) {
		// When pointData is non-null it must hold at least four values: length, angle in radians,
		// X and Y.
		try {
			viewLengthAll.setVisibility(View.GONE);

			viewLengthOne.setVisibility(View.VISIBLE);

			this.m_intPanelInch = m_intPanelInch;

			// The caller's array is kept by reference and replaces the four-element default.
			this.pointData = pointData;

			if (null != this.pointData) {
				// 设置测量长度数据
				textViewInputMeasureLength
						.setText(ApplicationStone.getInstance().getJNIMethodCall()
								.McdbDoubleToString(this.pointData[0], -1, -1));

				// A positive angle mode formats the angle with the Ex variant and refreshes the
				// controls through checkInputPanelData. Otherwise the value uses the plain
				// formatter and no refresh runs.
				if (intAngleMode > 0) {

					// 设置测量角度数据
					textViewInputMeasureAngle
							.setText(InputPanelUtils.showRadianToAngleStringEx(this.pointData[1], -1, -1, 1));

					this.checkInputPanelData(intMeasureMode, intCurrentOpenMode, isPreview, isChatOrOcfMode);

				} else {
					// 设置测量方位角数据
					textViewInputMeasureAngle
							.setText(InputPanelUtils.showRadianToAngleString(this.pointData[1], -1, -1));
				}

				// 设置测量X数据
				textViewInputMeasureX.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(this.pointData[2], -1, -1));

				// 设置测量Y数据
				textViewInputMeasureY.setText(ApplicationStone.getInstance().getJNIMethodCall()
						.McdbDoubleToString(this.pointData[3], -1, -1));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 测长度输入面板，获取整体长度输入面板上控件的数据
	 */
	public void getInputPanelData1(int m_intPanelInch, double[] pointData, int intInputMode, int intProjectionMode,
			boolean isPreview) {
		// Only pointData[0] is read here. Apart from the view switch, this call changes only the
		// checkbox's preview state; the mode and open-mode controls are not refreshed.
		try {

			viewLengthAll.setVisibility(View.VISIBLE);

			viewLengthOne.setVisibility(View.GONE);

			this.m_intPanelInch = m_intPanelInch;
			this.pointData = pointData;

			if (null != this.pointData) {

				// 设置测量长度数据
				textViewInputMeasureLengthAll
						.setText(ApplicationStone.getInstance().getJNIMethodCall()
								.McdbDoubleToString(this.pointData[0], -1, -1));

			}

			if (isPreview) {
				checkBoxPanelMarkResult.setEnabled(false);
				checkBoxPanelMarkResult.setAlpha(0.5f);
			} else {
				checkBoxPanelMarkResult.setEnabled(true);
				checkBoxPanelMarkResult.setAlpha(1f);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Default buffer, replaced by the caller's array on each data call.
	 */
	private double pointData[] = new double[4]; // 点数据

	/**
	 * 测长度输入面板，切换长度模式
	 */
	public void setModeStyle(int intMeasureLengthMode) {// 测长度输入面板，切换长度模式

		// Storing the mode also changes which flag the checkbox listener and the prompt dialog
		// treat as current.
		this.intMeasureLengthMode = intMeasureLengthMode;
		if (intMeasureLengthMode == 256) {
			imageButtonInputPanel_Mode.setImageResource(R.drawable.input_panel_keyboard_length2); // 铅笔图标
			imageButtonInputPanel_Mode2.setImageResource(R.drawable.input_panel_keyboard_length2); // 铅笔图标
		} else {
			imageButtonInputPanel_Mode.setImageResource(R.drawable.input_panel_keyboard_length1); // 铅笔图标
			imageButtonInputPanel_Mode2.setImageResource(R.drawable.input_panel_keyboard_length1); // 铅笔图标
		}

	}

	/**
	 * 测量 比例
	 */
	private void skipToMeasureScale() {
		// Returns early while any prompt from this panel is showing. On OK, the panel is cancelled
		// through the listener before the scale screen opens.
		if (mCurrrentMikyouCommonDialog != null && mCurrrentMikyouCommonDialog.isShowingDialog()) {
			return;
		}
		mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity,
				m_CADFilesActivity.getString(R.string.public_prompt),
				m_CADFilesActivity.getString(R.string.cad_measure_change_point_tips11),
				m_CADFilesActivity.getString(R.string.ok), m_CADFilesActivity.getString(R.string.cancel), false, false)
						.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
							@Override
							public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
								mCurrrentMikyouCommonDialog.dismissDialog();
								if (onPanelClickListener != null) {
									onPanelClickListener.onCancel();
								}
								m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_SCALE");
								m_CADFilesActivity.openMeasureScale();
							}

							@Override
							public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
								mCurrrentMikyouCommonDialog.dismissDialog();
							}
						});
		mCurrrentMikyouCommonDialog.showDialog();
	}

	/**
	 * 测量 设置精度
	 */
	private void skipToMeasureAccuracy() {
		if (mCurrrentMikyouCommonDialog != null && mCurrrentMikyouCommonDialog.isShowingDialog()) {
			return;
		}
		mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity,
				m_CADFilesActivity.getString(R.string.public_prompt),
				m_CADFilesActivity.getString(R.string.cad_measure_change_point_tips10),
				m_CADFilesActivity.getString(R.string.ok), m_CADFilesActivity.getString(R.string.cancel), false, false)
						.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
							@Override
							public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
								// On OK, the listener's onCancel runs first. Then the accuracy
								// settings activity starts with extra_screen_mode set to true.
								mCurrrentMikyouCommonDialog.dismissDialog();
								if (onPanelClickListener != null) {
									onPanelClickListener.onCancel();
								}
								Intent intent = new Intent(m_CADFilesActivity, AppSettingChildAccuracyActivity.class);
								intent.putExtra("extra_screen_mode", true);
								m_CADFilesActivity.startActivity(intent);
							}

							@Override
							public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
								mCurrrentMikyouCommonDialog.dismissDialog();
							}
						});
		mCurrrentMikyouCommonDialog.showDialog();

	}

	@Override
	public void onClick(final View v) {// 弹出输入框点击监听
		// Dispatches by view ID. A case runs only for views whose click listener is this panel.
		switch (v.getId()) {
		case R.id.imageButtonInputPanel_Ok: // 对号
		case R.id.imageButtonInputPanel_Ok2: // 对号
			if (null != onPanelClickListener) {
				// 监听点击事件
				onPanelClickListener.onOk();
			}
			break;
		case R.id.imageButtonInputPanel_Cancel: // 错叉
		case R.id.imageButtonInputPanel_Cancel2: // 错叉
			if (null != onPanelClickListener) {
				// 监听点击事件
				onPanelClickListener.onCancel();
			}
			break;
		case R.id.imageButtonInputPanel_Done: // 回车
			if (null != onPanelClickListener) {
				// 监听点击事件
				onPanelClickListener.onDone();
			}
			break;
		case R.id.imageButtonCmd_Measure_scale:
			if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_scale")) {
				skipToMeasureScale();
			}
			break;
		case R.id.imageButtonCmd_Measure_accuracy:
			if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_precision_setting")) {
				skipToMeasureAccuracy();
			}
			break;
		case R.id.imageViewPanelChangeColor:

			showPanelChangeColor(v);

			break;
		case R.id.imageButtonInputPanel_Mode:

			// A fast repeat click returns at once. Otherwise the toggle runs only if the
			// continuous-measure function point is available.
			if (GCFastClickUtils.isFastClick())
				return;

			if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_continue")) {
				changeInputPanelModel();
			}

			break;
		case R.id.imageButtonInputPanel_Mode2:
			changeInputPanelModel();
			break;
		case R.id.imageButtonInputPanelFontSize:
			// 标注文字高度
			BaseActivity.setUmengDataAnalysis("Cmd_Measure_Mark_Distance_Text_Height", "测长度");
			// Open mode 0 shows the mark prompt with the font-size message instead of opening the
			// popup.
			if (intCurrentOpenMode == 0) {
				showMarkResultChangeModeTipsDialog(
						getResources().getString(R.string.cad_cmd_measure_font_size_tips));
			} else {
				if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_mark_text_height")) {
					showEditFontSizePopupWindow();
				}
			}
			break;
		case R.id.imageButtonInputPanelChange: // 切换
			if (null != onPanelClickListener) {
				// 监听点击事件
				onPanelClickListener.onChange();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Dismisses the font-size popup, and only if it is showing. The colour picker is closed
	 * separately by closeDialog.
	 */
	public void close() {
		if (xPopupEditFontSize != null) {
			if (xPopupEditFontSize.isShow()) {
				xPopupEditFontSize.dismiss();
			}
		}
	}

	public void setOnPanelClickListener(CADInputPanelClickListener listener) {
		onPanelClickListener = listener;
	}

	/**
	 * If a prompt is already showing, nothing below runs. Otherwise the box is unchecked and the
	 * no-mark keyword is sent right after the dialog shows, so the box stays off unless OK is
	 * pressed.
	 */
	private void showMarkResultChangeModeTipsDialog(String message) {
		if (mCurrrentMikyouCommonDialog != null && mCurrrentMikyouCommonDialog.isShowingDialog()) {
			return;
		}

		mCurrrentMikyouCommonDialog = new MikyouCommonDialog(m_CADFilesActivity,
				getResources().getString(R.string.public_prompt), message,
				getResources().getString(R.string.ok), getResources().getString(R.string.cancel), true)
						.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

							@Override
							public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
								mCurrrentMikyouCommonDialog.dismissDialog();

								// Hides tags and the toolbar, closes the input panel, cancels the
								// command, and asks the activity to change UI with the old open
								// mode before the local field becomes 1.
								m_CADFilesActivity.hideViewTag();
								m_CADFilesActivity.hideToolbar();

								m_CADFilesActivity.runCommandInputPanelCancel(); // 关闭输入面板

								m_CADFilesActivity.runCommandKeyWordCancel(); // 取消命令

								m_CADFilesActivity.changeOpenModeUI(intCurrentOpenMode); // 切换模式

								intCurrentOpenMode = 1; // 设置为开模式

								if (intMeasureLengthMode == 256) { // 测量:单次

									isSingleMarkResultChecked = true;

								} else {// 测量:连续

									isContinueMarkResultChecked = true;

								}
								// Set after the open mode became 1, so the checkbox listener takes
								// the allowed path, checks availability and sends the keyword.
								checkBoxPanelMarkResult.setChecked(true);
							}

							@Override
							public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
								mCurrrentMikyouCommonDialog.dismissDialog();
							}
						});
		mCurrrentMikyouCommonDialog.showDialog();

		checkBoxPanelMarkResult.setChecked(false);
		ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLengthNoCheckResult);
	}

	public void closeDialog() {

		if (mXPopup_Public_Current != null) {
			if (mXPopup_Public_Current.isShow()) {
				mXPopup_Public_Current.dismiss();
			}
		}
	}

	private void showPanelChangeColor(View v) {

		// The picker opens with the current index preselected. Cancel changes nothing.
		mXPopup_Public_Current = new CAD_ViewColor(m_CADFilesActivity).showColorDialog(false,
				false, intDefaultInputPanelColor, new CAD_ViewColor.ColorSelectResultListener() {

					@Override
					public void onOk(int color) {
						// On OK the index is stored and the swatch refilled, then adjusted by
						// changeColor. The colour keyword is sent (for example 1792 + 4 = 1796),
						// and the index is saved under the current mode's key.
						intDefaultInputPanelColor = color;

						ColorData mColorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(color);
						if (mColorData != null) {
							imageViewPanelChangeColor.getShapeDrawableBuilder().setSolidPressedColor(Color.argb(128,
									mColorData.mRed, mColorData.mGreen, mColorData.mBlue)).setSolidColor
									(Color.rgb(mColorData.mRed, mColorData.mGreen, mColorData.mBlue))
									.intoBackground();
							changeColor(mColorData, imageViewPanelChangeColor);
						}

						ApplicationStone.getInstance().getJNIMethodCall()
								.OnClickCommandKeyWord(intMeasureLengthColor + color); // 测量标注颜色
						AppSharedPreferences.getInstance().setMeasurePanelColor(color,
								"Length_" + intMeasureLengthMode);
					}

					@Override
					public void onCancel() {

					}
				});

	}

	/**
	 * Callback after a text-height match. A positive size replaces mFontSizeNew; zero or less
	 * keeps the old value and leaves the field text alone.
	 */
	public void notifyMatchTextSize(double fontSize) {
		if (fontSize > 0) {
			mFontSizeNew = fontSize;
		}

		// Restores the input panel and the record-save view that the match button hid.
		if (m_CADFilesActivity.currentViewInputPanle != null) {
			if (m_CADFilesActivity.currentViewInputPanle.getVisibility() == View.GONE) {
				m_CADFilesActivity.currentViewInputPanle.setVisibility(VISIBLE);
			}
		}

		if (m_CADFilesActivity.viewMeasureRecordSave != null) {
			m_CADFilesActivity.viewMeasureRecordSave.setVisibility(intMeasureRecordSaveShow);
		}

		// Shows the font-size popup again only if it was built and is now dismissed.
		if (xPopupEditFontSize != null) {
			if (xPopupEditFontSize.isDismiss()) {
				xPopupEditFontSize.show();
			}
		}

		if (mEditTextFontSizeCustomValue != null) {
			if (fontSize > 0) {
				// The watcher is removed around setText, so the formatted text is not parsed back
				// over the exact matched value.
				mEditTextFontSizeCustomValue.removeTextChangedListener(mTextWatcher);

				mEditTextFontSizeCustomValue.setText(InputPanelUtils.formatDouble2StringDrawing(mFontSizeNew));

				mEditTextFontSizeCustomValue.addTextChangedListener(mTextWatcher);
			}

			mEditTextFontSizeCustomValue.setPressed(true);
		}

		GCViewUtils.setEditTextCursorToLast(mEditTextFontSizeCustomValue);
	}
}
