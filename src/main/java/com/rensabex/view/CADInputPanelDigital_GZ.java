/*
 * An on-screen keypad with a single numeric field sends one value to the CAD engine as it is
 * typed. Keys edit the field through InputPanelUtils. setInputPanelData parses the text into
 * m_digital and passes it through the JNI call object, and a rejected value turns the field red.
 * getInputPanelData fills the field from values the engine reports after a drag. In ellipse mode
 * it also saves four values in pointDataBackup, from which each later typed value is turned into a
 * point. Flags on the hosting CADFilesActivity change the behaviour: lateral-area measuring stops
 * sending and disables the minus key, and ellipse mode sends a computed point instead of the raw
 * number.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

public class CADInputPanelDigital_GZ extends LinearLayout implements View.OnClickListener {
	@SuppressWarnings("unused")
	private CADFilesActivity m_CADFilesActivity = null;
	private AutoResizeEditText editTextInputDigital;
	public CADInputPanelClickListener onPanelClickListener;
	/**
	 * Root of the inflated layout, kept so getInputPanelData can reach the minus key and the
	 * keyboard view later.
	 */
	private View viewMain;

	public CADInputPanelDigital_GZ(Context context) {
		super(context);
		init(context, null);
	}

	public CADInputPanelDigital_GZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/** 封装View的监听事件 */
	private final OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// A focus change here only moves the highlight; no empty-field check is made.
			if (hasFocus)
				showHighLightView(v);
		}
	};

	/**
	 * The panel is built only when inflated from XML outside the layout editor; otherwise the
	 * field and viewMain stay null. The context must be a CADFilesActivity because it is cast to
	 * one.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		if (isInEditMode()) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cadmain_input_panel_digital_gz, this, true);
		this.viewMain = view;
		this.m_CADFilesActivity = (CADFilesActivity) context;
		this.editTextInputDigital = (AutoResizeEditText) view.findViewById(R.id.editTextInputDigital);
		this.editTextInputDigital.setOnFocusChangeListener(onEditTextFocusChange);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputDigital);
		cursorEditText = editTextInputDigital;
		view.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
		view.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);
		view.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
		view.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		view.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// onDone runs before the field is reset, so the listener can still read m_digital.
		case R.id.imageButtonInputPanel_Done:
			if (onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
			clearTextAll();
			break;
		// The field is cleared first, so the listener already sees m_digital at 0.
		case R.id.imageButtonInputPanel_Cancel:
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onCancel();
			}
			break;
		case R.id.imageButtonInputPanel_Delete:
			deleteText();
			break;
		case R.id.imageButtonInputPanelChange:
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onChange();
			}
			break;
		case R.id.buttonInputPanel_0:
			insertText("0");
			break;
		case R.id.buttonInputPanel_1:
			insertText("1");
			break;
		case R.id.buttonInputPanel_2:
			insertText("2");
			break;
		case R.id.buttonInputPanel_3:
			insertText("3");
			break;
		case R.id.buttonInputPanel_4:
			insertText("4");
			break;
		case R.id.buttonInputPanel_5:
			insertText("5");
			break;
		case R.id.buttonInputPanel_6:
			insertText("6");
			break;
		case R.id.buttonInputPanel_7:
			insertText("7");
			break;
		case R.id.buttonInputPanel_8:
			insertText("8");
			break;
		case R.id.buttonInputPanel_9:
			insertText("9");
			break;
		case R.id.buttonInputPanel_Point:
			insertText(".");
			break;
		case R.id.buttonInputPanel_Minus:
			insertText("-");
			break;
		case R.id.imageButtonInputPanel_Separator:
			insertText("/");
			break;
		case R.id.imageButtonInputPanel_Space:
			insertText(" ");
			break;
		default:
			break;
		}
	}

	private EditText cursorEditText = null;
	/** 各个输入框的数据 */
	private double[] pointData = new double[4];
	/**
	 * Copy of the first four values received in ellipse mode. setInputPanelData uses entries 0 to
	 * 3 to rebuild the point for each typed value.
	 */
	private double[] pointDataBackup = new double[4];
	/**
	 * Last value parsed or received. setInputPanelData compares against it to skip resending an
	 * unchanged number.
	 */
	public double m_digital = 0;

	private void insertText(String text) {
		try {
			final boolean isSuccess = InputPanelUtils.checkInsertValue(cursorEditText, text);
			if (isSuccess) {
				setInputPanelData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deleteText() {
		try {
			// The value is reparsed after every delete; an emptied field sends nothing.
			InputPanelUtils.deleteEditTextValue(cursorEditText);
			setInputPanelData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clearTextAll() {
		try {
			// Reset to "0" so the field and m_digital agree.
			editTextInputDigital.setText("0");
			m_digital = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 把输入框的数据传递到CAD二次开发 */
	private void setInputPanelData() {
		try {
			showHighLightView(cursorEditText);
			if (editTextInputDigital == null) {
				return;
			}
			String value = editTextInputDigital.getText().toString();
			if (TextUtils.isEmpty(value)) {
				return;
			}
			double new_value = InputPanelUtils.formatString2Double(value);
			// Skips sending when the text parses to the stored number. For example,
			// getInputPanelData stored 2.5 and the field still reads 2.5.
			if (m_digital == new_value) {
				showHighLightView(cursorEditText);
				return;
			}
			// m_digital is updated before the mode checks, so it holds the typed value even when
			// nothing is sent.
			m_digital = new_value;
			boolean isSucc = false;
			double[] doubleValues = { new_value };
			// In lateral-area measuring the value is only stored.
			if (m_CADFilesActivity.mIsMeasureLateralAreaInput) {
				return;
			}
			if (m_CADFilesActivity.mIsCMD_ELLIPSEInput) {
				// Ellipse mode: the angle between the two saved points is rounded by formatDouble
				// to 0 decimals. With the typed value it gives a point from the first saved point,
				// which is sent as two values instead of the single number.
				double ysangle = InputPanelUtils.getAngle(pointDataBackup[0], pointDataBackup[1], pointDataBackup[2], pointDataBackup[3]);
				ysangle = InputPanelUtils.formatDouble(ysangle, 0);
				double[] points = InputPanelUtils.getCirclePoint2(pointDataBackup[0], pointDataBackup[1], new_value, ysangle);
				isSucc = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, points, 2);
			} else {
				isSucc = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, doubleValues, 1);
			}
			// A rejected value paints the field red and skips restoring the normal colour.
			if (!isSucc) {
				cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
				return;
			}
			initEditTextStyleAll();
			showHighLightView(cursorEditText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 获得VIEW拖动后的距离 */
	public void getInputPanelData(double[] valueData, int modeType) {
		// Passes false, so the value is formatted with the LUPREC precision.
		getInputPanelData(valueData, modeType, false);
	}
	
	/** 获得VIEW拖动后的距离 */
	public void getInputPanelData(double[] valueData, int modeType, boolean isZJ_JZB) {
		try {
			initEditTextStyleAll();
			// The minus key is disabled and dimmed to half opacity in these two modes and
			// re-enabled otherwise, so each call sets its state afresh.
			if (m_CADFilesActivity.boolkPanelNoReg || m_CADFilesActivity.mIsMeasureLateralAreaInput) {
				viewMain.findViewById(R.id.buttonInputPanel_Minus).setEnabled(false);
				GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Minus), 0.5f);
			} else {
				viewMain.findViewById(R.id.buttonInputPanel_Minus).setEnabled(true);
				GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Minus), 1f);
			}
			if (m_CADFilesActivity.mIsMeasureLateralAreaInput) {
				// The keyboard view takes the height of the activity's lateral-area panel and sits
				// at the bottom.
				LayoutParams params = (LayoutParams) viewMain.findViewById(R.id.inputPanelKeyboardView).getLayoutParams();
				params.height = m_CADFilesActivity.viewInputPanelMeasureLateralArea.getHeight();
				params.gravity = Gravity.BOTTOM;
				viewMain.findViewById(R.id.inputPanelKeyboardView).setLayoutParams(params);
			}
			if (m_CADFilesActivity.mIsCMD_ELLIPSEInput) {
				// valueData needs at least four entries here. A shorter or null array throws, and
				// the catch only prints the exception.
				System.arraycopy(valueData, 0, pointDataBackup, 0, 4);
				pointData = new double[4];
				System.arraycopy(valueData, 0, pointData, 0, 4);
				// The value shown is the radius from points (0, 1) and (2, 3). It is formatted
				// with LUPREC and parsed back into pointData[0], so the stored number matches the
				// displayed decimals. pointData is a fresh array, so the caller's array is not
				// changed.
				String distance = InputPanelUtils.formatDouble2String(InputPanelUtils.getCircleRadius(pointData[0], pointData[1], pointData[2], pointData[3]),
						InputPanelUtils.getDrawingSystemValue("LUPREC"));
				pointData[0] = InputPanelUtils.formatString2Double(distance);
			} else {
				// Other modes keep the caller's array itself and read only entry 0.
				pointData = valueData;
			}
			if (pointData != null) {
				// isZJ_JZB true fixes 2 decimals; false uses the drawing's LUPREC value.
				String ysdistance = InputPanelUtils.formatDouble2String(pointData[0], isZJ_JZB ? 2 : InputPanelUtils.getDrawingSystemValue("LUPREC"));
				// The check always returns true, so the value is shown whenever pointData is not
				// null.
				final boolean isSucc = checkInputPanelDataChangeJZB(ysdistance, InputPanelUtils.formatDouble2String(pointData[0], !isZJ_JZB ? InputPanelUtils.getDrawingSystemValue("LUPREC") : 2));
				if (isSucc) {
					// m_digital is parsed from the formatted text rather than taken from
					// pointData[0], so an untouched field compares equal in setInputPanelData.
					m_digital = InputPanelUtils.formatString2Double(ysdistance);
					editTextInputDigital.setText(ysdistance);
					GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
					showHighLightView(cursorEditText);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkInputPanelDataChangeJZB(String old_x, String old_y) {
		return true;
	}

	private void initEditTextStyleAll() {
		editTextInputDigital.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}

	/**
	 * 窗口高亮显示
	 */
	private void showHighLightView(View v) {
		//数字面板临时隐藏提示窗口
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 0 }, 1);
		// The single field sends highlight index 1; any other view only gets the initial call with
		// 0.
		int nViewId = v.getId();
		switch (nViewId) {
		case R.id.editTextInputDigital:
			cursorEditText = editTextInputDigital;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 1 }, 1);
			break;
		default:
			break;
		}
	}

	/** 输入面板的事件接口 */
	public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
		this.onPanelClickListener = onPanelClickListener;
	}
}
