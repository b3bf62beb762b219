/*
 * Shows a keypad view for typing a circle radius into two text fields. The text is parsed in
 * EngineerData form when m_intPanelInch is 3 and in ArchData form when it is 4. getInputPanelData
 * must run first: it stores the point array, fills both fields from the radius those points give
 * and records the angle. Each key press then edits the field held in cursorEditText and calls
 * setInputPanelData. That method parses both fields, converts them to a double through the native
 * call object and, when the value changed, sends a new point at the same angle to the native side.
 * Text that fails to parse turns a field red, and Cancel, Done and Change reset both fields to "0"
 * before notifying the registered CADInputPanelClickListener.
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
import com.rensabex.ArchData;
import com.rensabex.EngineerData;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

import java.util.Locale;

public class CADInputPanelCircle_YZ extends LinearLayout implements View.OnClickListener {

	private CADFilesActivity m_CADFilesActivity = null;
	/**
	 * Selects the parsing and formatting mode: 3 uses EngineerData and 4 uses ArchData. With any
	 * other value, setInputPanelData leaves radiusTemp at 0.
	 */
	private int m_intPanelInch = 3;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public CADInputPanelCircle_YZ(Context context) {
		super(context);
		// With null attributes init returns at once, so this instance inflates no layout and its
		// field references stay null.
		init(context, null);
	}

	public CADInputPanelCircle_YZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		if (attrs == null) {
			return;
		}

		// The layout editor preview skips inflation and the activity cast below.
		if (this.isInEditMode()) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.cadmain_input_panel_circle_yz, this, true);
		// Requires the inflating context to be a CADFilesActivity; any other context throws here,
		// outside any catch.
		m_CADFilesActivity = (CADFilesActivity) context;

		editTextInputRadius1 = rootView.findViewById(R.id.editTextInputRadius1);
		editTextInputRadius2 = rootView.findViewById(R.id.editTextInputRadius2);

		// Focusing a field moves cursorEditText to it and fills the other field with "0" if that
		// field was left empty.
		editTextInputRadius1.setOnFocusChangeListener(onEditTextFocusChange);
		editTextInputRadius2.setOnFocusChangeListener(onEditTextFocusChange);

		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputRadius1);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputRadius2);
		// The first field receives key input until the other field gains focus.
		cursorEditText = editTextInputRadius1;

		rootView.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
		rootView.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);

		rootView.findViewById(R.id.imageButtonInputPanel_Space).setOnClickListener(this);
		rootView.findViewById(R.id.imageButtonInputPanel_Separator).setOnClickListener(this);
		rootView.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
		rootView.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		rootView.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);

		// Minus stays disabled and dimmed for the life of the panel; no other code here enables
		// it.
		rootView.findViewById(R.id.buttonInputPanel_Minus).setEnabled(false);
		GCViewUtils.setViewAlpha(rootView.findViewById(R.id.buttonInputPanel_Minus), 0.5f);
		// Shown at start; getInputPanelData hides it for mode 3 and keeps it shown for mode 4.
		rootView.findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);

	}

	private final View.OnFocusChangeListener onEditTextFocusChange = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			// Only gaining focus changes cursorEditText; losing focus still runs the empty-field
			// check.
			if (hasFocus) {
				showHighLightView(v);
			}

			dealWithEditTextValue();

		}
	};

	// Fills an empty field that lost focus with "0" and re-applies the input.
	private void dealWithEditTextValue() {
		try {

			// The field cursorEditText points at is skipped, so the field being edited may stay
			// empty. Each fill re-runs setInputPanelData so the zero is parsed and sent.
			if (cursorEditText != editTextInputRadius1 && TextUtils.isEmpty(editTextInputRadius1.getText().toString())) {
				editTextInputRadius1.setText("0");
				setInputPanelData();
			}

			if (cursorEditText != editTextInputRadius2 && TextUtils.isEmpty(editTextInputRadius2.getText().toString())) {
				editTextInputRadius2.setText("0");
				setInputPanelData();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * While null, Done, Cancel and Change only reset the fields.
	 */
	public CADInputPanelClickListener onPanelClickListener;

	public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
		this.onPanelClickListener = onPanelClickListener;
	}

	private void insertText(String strValue) {
		try {

			// Recomputes only when checkInsertValue reports the text was accepted; a rejected key
			// leaves the fields and the drawing unchanged.
			if (InputPanelUtils.checkInsertValue(cursorEditText, strValue)) {
				setInputPanelData();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deleteText() {
		try {
			// Unlike insertText, this recomputes after every delete, even on an empty field, where
			// setInputPanelData returns early.
			InputPanelUtils.deleteEditTextValue(cursorEditText);
			setInputPanelData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AutoResizeEditText editTextInputRadius1;
	private AutoResizeEditText editTextInputRadius2;
	private EditText cursorEditText = null;

	/**
	 * Indices 0 and 1 are the centre passed to getCirclePoint2. getInputPanelData replaces this
	 * array with the caller's reference, which may be null.
	 */
	private double[] pointData = new double[4];
	/**
	 * Kept fixed so that each new radius is sent with the same angle from the centre.
	 */
	private double anglePoint2 = 0;
	/**
	 * Last radius loaded or sent; setInputPanelData sends a point only when the parsed value
	 * differs from it.
	 */
	private double m_radius = 0;

	private void initEditTextStyleAll() {
		editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}

	public void getInputPanelData(int intPanelInch, double[] pointData, int inputPanelStyle) {

		try {
			initEditTextStyleAll();
			m_intPanelInch = intPanelInch;
			// Mode 3 hides viewYZShow and enables the point key. Mode 4 shows viewYZShow and
			// disables and dims the point key, so ArchData text is typed without '.'.
			if (intPanelInch == 3) {
				if (findViewById(R.id.viewYZShow).getVisibility() == View.VISIBLE) {
					findViewById(R.id.viewYZShow).setVisibility(View.GONE);
				}
				findViewById(R.id.buttonInputPanel_Point).setEnabled(true);
				GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 1.0f);
			} else if (intPanelInch == 4) {
				if (findViewById(R.id.viewYZShow).getVisibility() != View.VISIBLE) {
					findViewById(R.id.viewYZShow).setVisibility(View.VISIBLE);
				}
				findViewById(R.id.buttonInputPanel_Point).setEnabled(false);
				GCViewUtils.setViewAlpha(findViewById(R.id.buttonInputPanel_Point), 0.5f);
			}

			// The array itself is kept, not a copy, so later writes by the caller change the
			// centre used by setInputPanelData.
			this.pointData = pointData;
			if (pointData != null) {

				// Rounded to the LUPREC precision and parsed back below, so m_radius holds the
				// displayed value rather than the unrounded result.
				String strLastRadius = InputPanelUtils.formatDouble2String(InputPanelUtils.getCircleRadius(this.pointData[0], this.pointData[1], this.pointData[2], this.pointData[3]), InputPanelUtils.getDrawingSystemValue("LUPREC"));
				// The check returns true for any input, so this block runs whenever pointData is
				// non-null.
				if (checkInputPanelDataChangeJZB(strLastRadius, InputPanelUtils.formatDouble2String(InputPanelUtils.getCircleRadius(this.pointData[0], this.pointData[1], this.pointData[2], this.pointData[3]), InputPanelUtils.getDrawingSystemValue("LUPREC")))) {
					anglePoint2 = InputPanelUtils.getAngle(this.pointData[0], this.pointData[1], this.pointData[2], this.pointData[3]);
					m_radius = InputPanelUtils.formatString2Double(strLastRadius);
					if (m_intPanelInch == 3) {

						EngineerData edInputRawData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToEngineer(InputPanelUtils.formatString2Double(strLastRadius));
						// The minus sign is written by hand in front of the formatted first part
						// when the radius is negative.
						if (m_radius < 0) {
							editTextInputRadius1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatEngineerStringPart1(edInputRawData)));
						} else {
							editTextInputRadius1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatEngineerStringPart1(edInputRawData)));
						}
						editTextInputRadius2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatEngineerStringPart2(edInputRawData)));
					} else if (m_intPanelInch == 4) {
						ArchData edInputRawData = ApplicationStone.getInstance().getJNIMethodCall().DoubleToArch(InputPanelUtils.formatString2Double(strLastRadius));
						editTextInputRadius1.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatInchStringPart1(edInputRawData)));
						if (m_radius < 0) {
							editTextInputRadius1.setText(String.format(Locale.ENGLISH, "-%s", InputPanelUtils.formatInchStringPart1(edInputRawData)));
						} else {
							editTextInputRadius1.setText(String.format(Locale.ENGLISH, "%s", InputPanelUtils.formatInchStringPart1(edInputRawData)));
						}
						editTextInputRadius2.setText(String.format(Locale.ENGLISH, InputPanelUtils.formatInchStringPart2(edInputRawData)));
					}

					// Puts the cursor at the end of the active field and re-highlights it without
					// sending a point.
					GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
					showHighLightView(cursorEditText);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true for any pair of strings.
	 */
	private boolean checkInputPanelDataChangeJZB(String strOne, String strTwo) {

		return true;

	}

	public void onClick(View v) {
		switch (v.getId()) {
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
		case R.id.buttonInputPanel_0:
			insertText("0");
			break;
		case R.id.buttonInputPanel_Point:
			insertText(".");
			break;
		case R.id.buttonInputPanel_Minus:
			insertText("-");
			break;
		case R.id.imageButtonInputPanel_Delete:
			deleteText();
			break;
		case R.id.imageButtonInputPanel_Space:
			insertText(" ");
			break;
		case R.id.imageButtonInputPanel_Separator:
			insertText("/");
			break;
		// Change, Cancel and Done reset both fields before the callback, so the panel shows zeros
		// until getInputPanelData refills it.
		case R.id.imageButtonInputPanelChange:
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onChange();
			}
			break;
		case R.id.imageButtonInputPanel_Cancel:
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onCancel();
			}
			break;
		case R.id.imageButtonInputPanel_Done:
			clearTextAll();
			if (onPanelClickListener != null) {
				onPanelClickListener.onDone();
			}
			break;
		default:
			break;
		}
	}

	private void clearTextAll() {
		try {
			// Setting text here does not call setInputPanelData, so no point is sent for the
			// zeros.
			editTextInputRadius1.setText("0");
			editTextInputRadius2.setText("0");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showHighLightView(View view) {

		// Sends 0.0 first, then 1 only when the view is one of the two radius fields; any other
		// view leaves cursorEditText unchanged.
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 0.0 }, 1);
		switch (view.getId()) {
		case R.id.editTextInputRadius1:
			cursorEditText = editTextInputRadius1;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 1 }, 1);
			break;

		case R.id.editTextInputRadius2:
			cursorEditText = editTextInputRadius2;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[] { 1 }, 1);
			break;

		default:
			break;
		}

	}

	private void setInputPanelData() {
		try {

			showHighLightView(cursorEditText);
			double radiusTemp = 0;
			// Each branch returns without sending when a field is empty or fails to parse, so only
			// a fully parsed pair reaches the comparison below.
			if (m_intPanelInch == 3) {

				EngineerData edInputRawData = new EngineerData();

				// An empty field stops the update with no colour change, so only text that fails
				// to parse turns red.
				if (editTextInputRadius1 == null || TextUtils.isEmpty(editTextInputRadius1.getText().toString())) {
					edInputRawData.mrFeet = 0;
					return;
				}
				// Parses the first field into edInputRawData. The text turns red on failure and
				// returns to the normal colour on success.
				if (!InputPanelUtils.formatString2EngineerDataPart1(editTextInputRadius1.getText().toString(), edInputRawData)) {
					editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				} else {
					editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}

				if (editTextInputRadius2 == null || TextUtils.isEmpty(editTextInputRadius2.getText().toString())) {
					edInputRawData.mrInch = 0;
					return;
				}
				if (!InputPanelUtils.formatString2EngineerDataPart2(editTextInputRadius2.getText().toString(), edInputRawData)) {
					editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				} else {
					editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}

				// Combines the parsed mrFeet and mrInch parts into one radius through the native
				// call.
				radiusTemp = ApplicationStone.getInstance().getJNIMethodCall().EngineerToDouble(edInputRawData.mrFeet, edInputRawData.mrInch);

			} else if (m_intPanelInch == 4) {

				ArchData aiInputRawData = new ArchData();

				if (editTextInputRadius1 == null || TextUtils.isEmpty(editTextInputRadius1.getText().toString())) {
					aiInputRawData.mrFeet = 0;
					return;
				}
				if (!InputPanelUtils.formatString2ArchDataPart1(editTextInputRadius1.getText().toString(), aiInputRawData)) {
					editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				} else {
					editTextInputRadius1.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}

				if (editTextInputRadius2 == null || TextUtils.isEmpty(editTextInputRadius2.getText().toString())) {
					aiInputRawData.mrInch = 0;
					return;
				}
				if (!InputPanelUtils.formatString2ArchDataPart2(editTextInputRadius2.getText().toString(), aiInputRawData)) {
					editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				} else {
					editTextInputRadius2.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
				}

				// The ArchData conversion also takes mrNume and mnDeno, so fractional input in the
				// second field counts toward the radius.
				radiusTemp = ApplicationStone.getInstance().getJNIMethodCall().ArchToDouble(aiInputRawData.mrFeet, aiInputRawData.mrInch, aiInputRawData.mrNume, aiInputRawData.mnDeno);
			}

			// Example: with m_radius 5.0 and fields converting to 5.0, nothing is sent and only
			// the highlight is refreshed. With fields converting to 6.0, m_radius becomes 6.0 and
			// the point at radius 6.0 and angle anglePoint2 from the centre is sent.
			if (m_radius != radiusTemp) {
				// Updated before the send, so a rejected value is not resent until the radius
				// changes again.
				m_radius = radiusTemp;
				double[] pointX = InputPanelUtils.getCirclePoint2(pointData[0], pointData[1], m_radius, anglePoint2);

				// A false return marks the active field red and skips the final highlight.
				if (!ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, pointX, 2)) {
					cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;

				} else {

					// An accepted point sets both fields back to the normal colour.
					initEditTextStyleAll();

				}
			}

			showHighLightView(cursorEditText);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
