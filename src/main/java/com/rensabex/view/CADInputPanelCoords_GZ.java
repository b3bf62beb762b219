/*
 * A custom on-screen keypad with two coordinate fields, X and Y, sends a typed point to the CAD
 * engine as the user types. Each key edits the field holding the cursor. setInputPanelData then
 * reparses that field into m_x or m_y and passes the pair {m_x, m_y} through the JNI call object.
 * A rejected pair turns the field red. getInputPanelData works the other way, filling both fields
 * from a point the engine reports after a drag. showHighLightView both moves cursorEditText to the
 * given field and tells the engine which field is highlighted, so it runs before cursorEditText is
 * used.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

public class CADInputPanelCoords_GZ extends LinearLayout implements View.OnClickListener {
	@SuppressWarnings("unused")
	private CADFilesActivity m_CADFilesActivity = null;
	private AutoResizeEditText editTextInputX;
	private AutoResizeEditText editTextInputY;
	public CADInputPanelClickListener onPanelClickListener;

	public CADInputPanelCoords_GZ(Context context) {
		super(context);
		init(context, null);
	}

	public CADInputPanelCoords_GZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/** 封装View的监听事件 */
	private final OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Runs on both focus gain and loss. On gain, showHighLightView moves cursorEditText
			// first, so dealWithEditTextValue skips the field just focused and fills only the
			// other one with 0 when it is empty.
			if (hasFocus)
				showHighLightView(v);
			dealWithEditTextValue();
		}
	};

	/**
	 * Skips the field that holds the cursor, so the user can keep it empty while typing. Any other
	 * empty field becomes "0", its cached value is set to 0, and the point is sent again.
	 */
	private void dealWithEditTextValue() {
		try {
			if (cursorEditText != editTextInputX) {
				String valueX = editTextInputX.getText().toString();
				if (TextUtils.isEmpty(valueX)) {
					editTextInputX.setText("0");
					m_x = 0;
					setInputPanelData();
				}
			}
			if (cursorEditText != editTextInputY) {
				String valueY = editTextInputY.getText().toString();
				if (TextUtils.isEmpty(valueY)) {
					editTextInputY.setText("0");
					m_y = 0;
					setInputPanelData();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The layout is built only when the view is inflated from XML outside the layout editor. With
	 * null attrs, from the one-argument constructor, nothing is inflated and the edit-text fields
	 * stay null. The context is cast to CADFilesActivity, so the view must live in that activity.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		if (isInEditMode()) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cadmain_input_panel_coords_gz, this, true);
		this.m_CADFilesActivity = (CADFilesActivity) context;
		this.editTextInputX = (AutoResizeEditText) view.findViewById(R.id.editTextInputX);
		this.editTextInputY = (AutoResizeEditText) view.findViewById(R.id.editTextInputY);
		this.editTextInputX.setOnFocusChangeListener(onEditTextFocusChange);
		this.editTextInputY.setOnFocusChangeListener(onEditTextFocusChange);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY);
		// X holds the cursor until a focus change or getInputPanelData moves it.
		cursorEditText = editTextInputX;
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
		// The listener is told before the fields are cleared, so it can still read m_x and m_y;
		// clearTextAll resets both to 0 afterwards.
		case R.id.imageButtonInputPanel_Done:
			if (onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
			clearTextAll();
			break;
		// Here the fields are cleared first, so the listener already sees m_x and m_y at 0.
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
		// Each key only asks insertText to add its character; a value reaches the engine only when
		// InputPanelUtils accepts the insertion.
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

	/**
	 * The field the keys edit. setInputPanelData reparses only this field and uses the cached
	 * value for the other coordinate.
	 */
	private EditText cursorEditText = null;
	/** 各个输入框的数据 */
	private double[] pointData = new double[4];
	/**
	 * Cached coordinates sent as the point. clearTextAll sets both to 0 together with the fields,
	 * and getInputPanelData overwrites them with the reported point.
	 */
	public double m_x = 0, m_y = 0;

	private void insertText(String text) {
		try {
			// When the insertion is refused, nothing is reparsed or sent.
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
			// The point is resent after every delete. If the field ends up empty,
			// setInputPanelData returns without sending.
			InputPanelUtils.deleteEditTextValue(cursorEditText);
			setInputPanelData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clearTextAll() {
		try {
			// Fields are cleared to "0", not to empty text, so each shows the number its cached
			// value holds.
			editTextInputX.setText("0");
			editTextInputY.setText("0");
			m_x = 0;
			m_y = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 把输入框的数据传递到CAD二次开发 */
	private void setInputPanelData() {
		try {
			showHighLightView(cursorEditText);
			// Example: the cursor is on Y, X shows "3" with m_x = 3, and the user types 4 into Y.
			// m_y becomes 4 and {3, 4} is sent with count 2.
			if (cursorEditText == editTextInputX) {
				// An empty field, such as one whose last digit was just deleted, stops here: the
				// old cached value is kept and nothing is sent.
				if (editTextInputX == null || TextUtils.isEmpty(editTextInputX.getText().toString())) {
					return;
				}
				m_x = InputPanelUtils.formatString2Double(editTextInputX.getText().toString());
			}
			if (cursorEditText == editTextInputY) {
				if (editTextInputY == null || TextUtils.isEmpty(editTextInputY.getText().toString())) {
					return;
				}
				m_y = InputPanelUtils.formatString2Double(editTextInputY.getText().toString());
			}
			double[] doubleValues = { m_x, m_y };
			// In coordinate-mark mode the parsed values stay in m_x and m_y but are not sent to
			// the engine.
			if (m_CADFilesActivity.mIsCoordMarkModeInput) {
				return;
			}
			final boolean isSucc = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, doubleValues, 2);
			// A rejected pair paints only the edited field red. The next accepted value restores
			// both colours through initEditTextStyleAll.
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

	/** 获得VIEW拖动后的坐标数据 */
	public void getInputPanelData(double[] valueData, int modeType, boolean toX) {
		try {
			initEditTextStyleAll();			
			// Keeps the caller's array itself, not a copy, and reads only its first two entries.
			pointData = valueData;
			if (pointData != null) {
				// Both texts are first formatted with the drawing's LUPREC value as the number of
				// decimals.
				String old_x = InputPanelUtils.formatDouble2String(pointData[0], InputPanelUtils.getDrawingSystemValue("LUPREC"));
				String old_y = InputPanelUtils.formatDouble2String(pointData[1], InputPanelUtils.getDrawingSystemValue("LUPREC"));
				// checkInputPanelDataChangeJZB always returns true, so every non-null point is
				// shown.
				final boolean isSucc = checkInputPanelDataChangeJZB(old_x, old_y);
				if (isSucc) {
					m_x = pointData[0];
					m_y = pointData[1];
					// Decimals come from the stored preference, which defaults to 3 and is capped
					// at 3. A stored 5 gives 3 decimals, 2 gives 2, and 0 or below keeps the
					// LUPREC text.
					final int value1 = Math.min(AppSharedPreferences.getInstance().getIntValue("show_labelcoord_real_value", 3), 3);
					if (value1 > 0) {
						old_x = InputPanelUtils.formatDouble2String(pointData[0], value1);
						old_y = InputPanelUtils.formatDouble2String(pointData[1], value1);
					}
					editTextInputX.setText(old_x);
					editTextInputY.setText(old_y);
					if (!editTextInputX.isFocused() && !editTextInputY.isFocused()) {
						cursorEditText = editTextInputX;
					}
					// toX picks which field gets the cursor, and the cursor is then placed after
					// that field's last character.
					if (toX) {
						cursorEditText = editTextInputX;
					} else {
						cursorEditText = editTextInputY;
					}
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
		// Restores the normal text colour on both fields, clearing any red left by a rejected
		// pair.
		editTextInputX.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputY.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}

	/**
	 * 窗口高亮显示
	 */
	private void showHighLightView(View v) {
		//数字面板临时隐藏提示窗口
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 0 }, 1);
		// After the first call with 0, only the two coordinate fields move the cursor and send a
		// highlight index: 1 for X and 2 for Y. Any other view leaves cursorEditText unchanged.
		int nViewId = v.getId();
		switch (nViewId) {
		case R.id.editTextInputX:
			cursorEditText = editTextInputX;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 1 }, 1);
			break;
		case R.id.editTextInputY:
			cursorEditText = editTextInputY;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 2 }, 1);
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
