/*
 * An on-screen keypad for entering the next polyline point, either as a length and angle or as X/Y
 * deltas from a base point. A caller passes the base point and end point through
 * getInputPanelData, which fills the visible pair of fields and resets the change flags. Keypad
 * clicks edit the field held in cursorEditText, then setInputPanelData rebuilds the end point and
 * sends it through onPanelInputDouble; if the point is rejected, that field turns red. Focus
 * changes move cursorEditText, re-send the highlight index and refill blank fields with "0".
 */
package com.rensabex.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

/**
 * Every keypad button registered in init routes to onClick, which dispatches on the view id.
 */
public class CADInputPanelPolyline_GZ extends LinearLayout implements View.OnClickListener {

	private CADFilesActivity m_CADFilesActivity = null;

	/**
	 * Only the change button toggles this between 0 and 1, but getInputPanelData stores any caller
	 * value, and setInputPanelData treats every non-zero value as delta mode.
	 */
	private int m_intPanelFormat = 0; // 0:距离角度 1:直角坐标
	/**
	 * A positive value makes the angle field use showRadianToAngleStringEx; zero or negative uses
	 * showRadianToAngleString.
	 */
	private int m_flags_panel_angle;

	private View viewPanel_JZB;
	private View viewPanel_XDZB;
	private AutoResizeEditText editTextInputLength;
	private AutoResizeEditText editTextInputAngle;
	private AutoResizeEditText editTextInputX;
	private AutoResizeEditText editTextInputY;
	
	public CADInputPanelClickListener 	onPanelClickListener;

	/**
	 * The field that keypad input goes to; it starts as the length field and is reassigned only by
	 * showHighLightView and getInputPanelData.
	 */
	private EditText cursorEditText = null;
	/**
	 * Slots 0 and 1 hold the base point and slots 2 and 3 the current end point; every length,
	 * angle and delta is measured from slot 0/1.
	 */
	private double[] pointData = new double[4];
	
	/**
	 * Values derived from pointData in getInputPanelData; setInputPanelData uses them in place of
	 * the formatted field text for any field not edited since the last refresh.
	 */
	private double m_length = 0;
	private double m_angle = 0;
	private double m_DeltaX = 0;
	private double m_DeltaY = 0;

	/**
	 * Set by myEditTextWatcher and cleared at the end of each getInputPanelData refresh.
	 */
	private boolean isChanged_m_length = false;
	private boolean isChanged_m_angle = false;
	private boolean isChanged_m_DeltaX = false;
	private boolean isChanged_m_DeltaY = false;
	
	public CADInputPanelPolyline_GZ(Context context) {
		super(context);
		init(context, null);
	}

	public CADInputPanelPolyline_GZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * With a null AttributeSet or in edit mode, nothing is inflated and every view field stays
	 * null, so only the XML-inflation constructor yields a working panel. The context must be a
	 * CADFilesActivity or the cast throws.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		if (isInEditMode()) {
			return;
		}

		View v = LayoutInflater.from(context).inflate(
				R.layout.cadmain_input_panel_polyline_gz, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;

		viewPanel_JZB = v.findViewById(R.id.viewPanel_JZB);

		editTextInputLength = (AutoResizeEditText) v.findViewById(R.id.editTextInputLength);
		editTextInputAngle = (AutoResizeEditText) v.findViewById(R.id.editTextInputAngle);
		editTextInputLength.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputAngle.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputLength.addTextChangedListener(new myEditTextWatcher(editTextInputLength));
		editTextInputAngle.addTextChangedListener(new myEditTextWatcher(editTextInputAngle));

		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputLength);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputAngle);

		viewPanel_XDZB = v.findViewById(R.id.viewPanel_XDZB);

		editTextInputX = (AutoResizeEditText) v.findViewById(R.id.editTextInputX);
		editTextInputY = (AutoResizeEditText) v.findViewById(R.id.editTextInputY);
		editTextInputX.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputY.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputX.addTextChangedListener(new myEditTextWatcher(editTextInputX));
		editTextInputY.addTextChangedListener(new myEditTextWatcher(editTextInputY));

		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputX);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputY);

		// Keypad input goes to the length field until focus or a refresh picks another field.
		cursorEditText = editTextInputLength;

		v.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
		v.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);
		
		v.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
		v.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		v.findViewById(R.id.imageButtonInputPanel_Add).setOnClickListener(this);
		v.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
		v.findViewById(R.id.imageButtonInputPanelChange).setOnClickListener(this);
		
		v.findViewById(R.id.imageButtonInputPanel_Add).setVisibility(VISIBLE);
	}

	/**
	 * On gaining focus the view becomes the cursor and its highlight is sent; on both gain and
	 * loss, blank non-cursor fields are refilled.
	 */
	private final OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				showHighLightView(v);
			}
			
			dealWithEditTextValue();
		}
	};
	
	// 初始化edittext值
	private void clearTextAll() {
		try {
			editTextInputLength.setText("0");
			editTextInputAngle.setText("0");
			editTextInputX.setText("0");
			editTextInputY.setText("0");
			
			m_length = 0;
			m_angle = 0;
			m_DeltaX = 0;
			m_DeltaY = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 以下数据框数据弱智判断
	private void dealWithEditTextValue() {
		try {
			if (cursorEditText != editTextInputLength && TextUtils.isEmpty(editTextInputLength.getText().toString())) {
				editTextInputLength.setText("0");
				
				setInputPanelData();
			}

			if (cursorEditText != editTextInputAngle && TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
				editTextInputAngle.setText("0");
				
				setInputPanelData();
			}
			
			if (cursorEditText != editTextInputX && TextUtils.isEmpty(editTextInputX.getText().toString())) {
				editTextInputX.setText("0");
				
				setInputPanelData();
			}

			if (cursorEditText != editTextInputY && TextUtils.isEmpty(editTextInputY.getText().toString())) {
				editTextInputY.setText("0");
				
				setInputPanelData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Marks a field as user-changed by its id. Any setText, including the panel's own refreshes,
	 * also lands here, which is why getInputPanelData clears the flags after writing its text.
	 */
	private class myEditTextWatcher implements TextWatcher {
		
		private final EditText view;
		
		public myEditTextWatcher(EditText view) {
			this.view = view;
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			switch (view.getId()) {
				case R.id.editTextInputLength:
					isChanged_m_length = true;
					break;
				case R.id.editTextInputAngle:
					isChanged_m_angle = true;
					break;
				case R.id.editTextInputX:
					isChanged_m_DeltaX = true;
					break;
				case R.id.editTextInputY:
					isChanged_m_DeltaY = true;
					break;
			}
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

	}

	/**
	 * Restores the normal text colour on all four fields, undoing the red set after a rejected
	 * point.
	 */
	private void initEditTextStyleAll() {
		editTextInputLength.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputAngle.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputX.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputY.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}

	// 数据插入 栓中光标点
	private void insertText(String paramString) {
		try {
			if (InputPanelUtils.checkInsertValue(cursorEditText, paramString)) {
				setInputPanelData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The recompute runs even if nothing was removed; an emptied field then makes
	 * setInputPanelData return early.
	 */
	private void deleteText() {
		try {
			InputPanelUtils.deleteEditTextValue(cursorEditText);
			setInputPanelData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 开始赋值
	private void setInputPanelData() {
		try {
			double[] tmpOutDatas;
			
			showHighLightView(cursorEditText);
			
			if (m_intPanelFormat == 0) {
				if (editTextInputLength != null && !TextUtils.isEmpty(editTextInputLength.getText().toString())) {
					double len = InputPanelUtils.formatString2Double(editTextInputLength.getText().toString());
					double alpha = 0;
					if (editTextInputAngle != null && !TextUtils.isEmpty(editTextInputAngle.getText().toString())) {
						alpha = InputPanelUtils.formatString2Double(editTextInputAngle.getText().toString());
						// Java's remainder keeps the sign, so 450 becomes 90 and -30 stays -30.
						alpha = alpha % 360;
					}else {
						return;
					}

					// A field not edited since the last refresh contributes its cached exact value
					// rather than its formatted text.
					if(isChanged_m_length == false){
						len = m_length;
					}
					
					if(isChanged_m_angle == false){
						alpha = m_angle;
					}
					
					// Returns the new end point from the base point in slots 0 and 1 plus the
					// length and angle.
					tmpOutDatas = InputPanelUtils.getLineJPoint2(pointData[0], pointData[1], len, alpha);
					
					// Only a changed end point is stored and sent. The store comes before the
					// send, so a rejected point is kept, and typing the same value again does not
					// resend it.
					if(pointData[2] != tmpOutDatas[0] || pointData[3] != tmpOutDatas[1]){
						pointData[2] = tmpOutDatas[0];
						pointData[3] = tmpOutDatas[1];
						
						// A false result leaves the field red and skips initEditTextStyleAll, so
						// the red stays until a later accepted point or refresh.
						if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, tmpOutDatas, 2)) {
							cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
							return;
						}
						
						initEditTextStyleAll();
					}
				}else {
					return;
				}
			} else {
				if (editTextInputX != null && !TextUtils.isEmpty(editTextInputX.getText().toString())) {
					double deltaX = InputPanelUtils.formatString2Double(editTextInputX.getText().toString());
					double deltaY = 0;
					if (editTextInputY != null && !TextUtils.isEmpty(editTextInputY.getText().toString())) {
						deltaY = InputPanelUtils.formatString2Double(editTextInputY.getText().toString());
					}else {
						return;
					}

					if(isChanged_m_DeltaX == false){
						deltaX = m_DeltaX;
					}
					
					if(isChanged_m_DeltaY == false){
						deltaY = m_DeltaY;
					}
					
					// Same flow as length/angle mode, with the end point taken as the base point
					// offset by the two deltas.
					tmpOutDatas = InputPanelUtils.getLineXPoint2(pointData[0], pointData[1], deltaX, deltaY);

					if(pointData[2] != tmpOutDatas[0] || pointData[3] != tmpOutDatas[1]){
						pointData[2] = tmpOutDatas[0];
						pointData[3] = tmpOutDatas[1];
						
						if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, tmpOutDatas, 2)) {
							cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
							return;
						}
						
						initEditTextStyleAll();
					}
				}else {
					return;
				}
			}

			showHighLightView(cursorEditText);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Index 0 is sent first to clear any highlight, then 1 for the first field of either mode
	 * (length or X) or 2 for the second (angle or Y). For an unrecognised id, only the clear is
	 * sent and the cursor stays unchanged.
	 */
	private void showHighLightView(View v){
		//清掉原先高亮
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 0 }, 1);
		
		switch (v.getId()) {
			case R.id.editTextInputLength:
				cursorEditText = editTextInputLength;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 1 }, 1);
				break;
			case R.id.editTextInputAngle:
				cursorEditText = editTextInputAngle;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 2 }, 1);
				break;
			case R.id.editTextInputX:
				cursorEditText = editTextInputX;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 1 }, 1);
				break;
			case R.id.editTextInputY:
				cursorEditText = editTextInputY;
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 2 }, 1);
				break;
		}
	}
	
	/**
	 * paramInt selects the mode, and lenBytes counts doubles rather than bytes. With 4, pointData
	 * takes the caller's array itself; with 2, only the end point is replaced; with 0, the stored
	 * points are reused, as the change button does. Any other count is ignored.
	 */
	public void getInputPanelData(int paramInt, double[] paramArrayOfdouble, int lenBytes, int flag) {
		// 0:距离角度 1:直角坐标
		try {
			String parameter = "";
			
			initEditTextStyleAll();
			
			m_intPanelFormat = paramInt;
			m_flags_panel_angle = flag;
			
			if(lenBytes > 0){
				if(lenBytes == 4){
					pointData = paramArrayOfdouble;
				}else if(lenBytes == 2){
					pointData[2] = paramArrayOfdouble[0];
					pointData[3] = paramArrayOfdouble[1];
				}
			}
			
			// pointData can be null only if a caller passes a null array together with lenBytes 4.
			if (pointData != null) {
				if (paramInt == 0) {
					viewPanel_XDZB.setVisibility(View.GONE);
					viewPanel_JZB.setVisibility(View.VISIBLE);

					// The length and angle are taken from the base point to the end point; m_angle
					// passes through toRadians before formatting, and the length is formatted with
					// the drawing's LUPREC precision.
					m_length = InputPanelUtils.getLength(pointData[0], pointData[1], pointData[2], pointData[3]);
					m_angle = InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3]);
					
					parameter = InputPanelUtils.formatDouble2String(m_length, InputPanelUtils.getDrawingSystemValue("LUPREC"));

					String tempAngle = "";
					if (m_flags_panel_angle >0){
						tempAngle = InputPanelUtils.showRadianToAngleStringEx(InputPanelUtils.toRadians(m_angle), 0, -1, 1);
					}else{
						tempAngle = InputPanelUtils.showRadianToAngleString(InputPanelUtils.toRadians(m_angle), 0, -1);
					}

					// When exactly one field contains a minus sign, that field keeps its text and
					// only the other is refreshed. Otherwise both are refreshed.
					if (editTextInputLength.getText().toString().contains("-") && !editTextInputAngle.getText().toString().contains("-")) {
						editTextInputAngle.setText(tempAngle);
					} else if (!editTextInputLength.getText().toString().contains("-") && editTextInputAngle.getText().toString().contains("-")) {
						editTextInputLength.setText(parameter);
					} else {
						editTextInputLength.setText(parameter);
						editTextInputAngle.setText(tempAngle);
				}

					// If neither field of this mode has focus, keypad input returns to the first
					// field.
					if (!editTextInputLength.isFocused() && !editTextInputAngle.isFocused()) {
						cursorEditText = editTextInputLength;
					}
					
					GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
					
					showHighLightView(cursorEditText);
					
					// Cleared only after setText, because the refresh's own setText calls set
					// these flags through the watchers.
					isChanged_m_length = false;
					isChanged_m_angle = false;
					isChanged_m_DeltaX = false;
					isChanged_m_DeltaY = false;
				}else{
					viewPanel_JZB.setVisibility(View.GONE);
					viewPanel_XDZB.setVisibility(View.VISIBLE);

					m_DeltaX = InputPanelUtils.getDeltaX(pointData[0], pointData[1], pointData[2], pointData[3]);
					m_DeltaY = InputPanelUtils.getDeltaY(pointData[0], pointData[1], pointData[2], pointData[3]);
					
					String tempX = InputPanelUtils.formatDouble2String(m_DeltaX, InputPanelUtils.getDrawingSystemValue("LUPREC"));
					String tempY = InputPanelUtils.formatDouble2String(m_DeltaY, InputPanelUtils.getDrawingSystemValue("LUPREC"));
					
					editTextInputX.setText(tempX);
					editTextInputY.setText(tempY);

					// Unlike length/angle mode, both delta fields are always overwritten, even one
					// holding a minus sign.
					if (!editTextInputX.isFocused() && !editTextInputY.isFocused()) {
						cursorEditText = editTextInputX;
					}
					
					GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
					
					showHighLightView(cursorEditText);
					
					isChanged_m_length = false;
					isChanged_m_angle = false;
					isChanged_m_DeltaX = false;
					isChanged_m_DeltaY = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageButtonInputPanelChange:
				clearTextAll();
				
				if(onPanelClickListener != null)
					onPanelClickListener.onChange();
				
				// Toggles 0 to 1 and 1 to 0. The refill passes no data and reuses the stored
				// points, recomputing the cached values that clearTextAll zeroed.
				m_intPanelFormat = (m_intPanelFormat + 1) % 2;
				getInputPanelData(m_intPanelFormat, null, 0, m_flags_panel_angle);
				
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
			// These two ids have no listener set in init, so only a caller that routes such a
			// click here reaches these cases.
			case R.id.imageButtonInputPanel_Space:
				insertText(" ");
				break;
			case R.id.imageButtonInputPanel_Separator:
				insertText("/");
				break;
			case R.id.imageButtonInputPanel_Delete:
				deleteText();
				break;
			// Fields are reset before the listener is told, so the listener sees a cleared panel.
			case R.id.imageButtonInputPanel_Cancel:
				clearTextAll();
				if(onPanelClickListener != null)
					onPanelClickListener.onCancel();
				break;
			case R.id.imageButtonInputPanel_Done:
				clearTextAll();
				if(onPanelClickListener != null)
					onPanelClickListener.onDone();
				break;
			// Logs the event, clears the fields, then sends the kPanelButton1 command with no
			// data; no listener is notified.
			case R.id.imageButtonInputPanel_Add:
				JNIMethodCall.setUmengDataAnalysis("CALL_KEYPAD_ADD");
				
				clearTextAll();
				
				ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelButton1.toInt(), null, 0);
				
				break;
		}
	}

	public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
		this.onPanelClickListener = onPanelClickListener;
	}
}
