/*
 * Builds a keypad panel where the user sizes a circle by typing either its radius or its diameter,
 * with the chosen mode saved in shared preferences under "CircleTypeRadius". Each key press edits
 * the active field (cursorEditText) through InputPanelUtils. setInputPanelData then turns that
 * text into a radius, builds a point from it and the stored pointData and angle, and passes the
 * point to the native side through onPanelInputDouble. getInputPanelData works the other way,
 * filling both fields from four coordinates supplied by the host. Done, Cancel and Change clear
 * the fields before notifying the registered CADInputPanelClickListener.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.tools.GCViewUtils;

/**
 * 圆输入面板（半径/直径）
 */
public class CADInputPanelCircle_GZ extends LinearLayout implements View.OnClickListener{
	
	/**
	 * Root of the inflated layout, used to look up every child view.
	 */
	private View viewMain;
	//定义当前用于输入的EditText
	private EditText cursorEditText;
	/**
	 * True when the radius field is the input and false for the diameter field; init overwrites it
	 * from preferences.
	 */
	private boolean boolCircleTypeRadius = false;
	
	public CADInputPanelCircle_GZ(Context context, AttributeSet attrs){
		super(context, attrs);
		this.init(context, attrs);
	}
	
	public CADInputPanelCircle_GZ(Context context){
		super(context);
		this.init(context, null);
	}
	
	/**
	 * 初始化
	 * @param context 上下文句柄
	 * @param attrs 控件定义属性句柄
	 */
	private void init(Context context, AttributeSet attrs){
        //如果属性句柄为空
        if(attrs == null) return;

        //如果是编辑模式
        if(isInEditMode()) return;

        //从参数属性节点中返回当前自定义控件所使用的配置文件
        viewMain = LayoutInflater.from(context).inflate(R.layout.cadmain_input_panel_circle_gz, this, true);
		// The hosting context must be a CADFilesActivity, or this cast throws; the activity is
		// also used for colour lookups later.
		m_CADFilesActivity = (CADFilesActivity)context;
		editTextInputRadius = viewMain.findViewById(R.id.editTextInputRadius);
		editTextInputRadius.setOnFocusChangeListener(this.onEditTextFocusChange);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputRadius);
		editTextInputDiameter = viewMain.findViewById(R.id.editTextInputDiameter);
		editTextInputDiameter.setOnFocusChangeListener(this.onEditTextFocusChange);
		m_CADFilesActivity.hiddenSoftInputMode(m_CADFilesActivity, editTextInputDiameter);
		((RadioGroup)viewMain.findViewById(R.id.radioGroupCircleType)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId){
					case R.id.radioButtonCircleType0:
						boolCircleTypeRadius = true;
						AppSharedPreferences.getInstance().setBooleanValue("CircleTypeRadius", true);
						cursorEditText = editTextInputRadius;
						viewMain.findViewById(R.id.viewRadiusShow).setVisibility(View.VISIBLE);
						viewMain.findViewById(R.id.viewDiameterShow).setVisibility(View.GONE);
						// Rewrites both fields from the same m_radius, so switching mode keeps the
						// same circle: a radius of 2.5 shows as 2.5 and 5.
						changeCircleType();
						break;
					case R.id.radioButtonCircleType1:
						boolCircleTypeRadius = false;
						AppSharedPreferences.getInstance().setBooleanValue("CircleTypeRadius", false);
						cursorEditText = editTextInputDiameter;
						viewMain.findViewById(R.id.viewRadiusShow).setVisibility(View.GONE);
						viewMain.findViewById(R.id.viewDiameterShow).setVisibility(View.VISIBLE);
						changeCircleType();
						break;
				}
			}
		});

		// Radius mode is the default when no value has been saved yet.
		boolCircleTypeRadius = AppSharedPreferences.getInstance().getBooleanValue("CircleTypeRadius", true);
		if(boolCircleTypeRadius){
			viewMain.findViewById(R.id.viewRadiusShow).setVisibility(View.VISIBLE);
			viewMain.findViewById(R.id.viewDiameterShow).setVisibility(View.GONE);
			((RadioGroup)viewMain.findViewById(R.id.radioGroupCircleType)).check(R.id.radioButtonCircleType0);
			cursorEditText = editTextInputRadius;
		}
		else{
			viewMain.findViewById(R.id.viewRadiusShow).setVisibility(View.GONE);
			viewMain.findViewById(R.id.viewDiameterShow).setVisibility(View.VISIBLE);
			((RadioGroup)viewMain.findViewById(R.id.radioGroupCircleType)).check(R.id.radioButtonCircleType1);
			cursorEditText = editTextInputDiameter;
		}
		
		//添加输入面板按键单击事件回调接口
		viewMain.findViewById(R.id.buttonInputPanel_0).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_1).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_2).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_3).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_4).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_5).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_6).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_7).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_8).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_9).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_Minus).setOnClickListener(this);
		viewMain.findViewById(R.id.buttonInputPanel_Point).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Delete).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Cancel).setOnClickListener(this);
		viewMain.findViewById(R.id.imageButtonInputPanel_Done).setOnClickListener(this);
		
		// The minus key is disabled and dimmed to half opacity, so taps on it do not reach its
		// onClick branch while it stays disabled.
		viewMain.findViewById(R.id.buttonInputPanel_Minus).setEnabled(false);
		GCViewUtils.setViewAlpha(viewMain.findViewById(R.id.buttonInputPanel_Minus), 0.5f);
	}
	
	/**
	 * Restores the normal text colour on both fields, undoing the red set when the native side
	 * rejects a value.
	 */
	private void initEditTextStyleAll(){
		editTextInputRadius.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
		editTextInputDiameter.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.new_input_panel_edittext));
	}
	
	/**
	 * 输入文本
	 */
	private void insertText(String text){
		try{
			// The panel is recomputed only when checkInsertValue accepts the character; any
			// exception is printed and swallowed.
			if(InputPanelUtils.checkInsertValue(cursorEditText, text)){
				this.setInputPanelData();
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除文本
	 */
	private void deleteText() {
		try {
			// A deletion always triggers a recompute, even when the field ends up empty, which
			// setInputPanelData then ignores.
			InputPanelUtils.deleteEditTextValue(cursorEditText);
			this.setInputPanelData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 清空输入框数据
	 */
	private void clearTextAll(){
		try{
			// Both fields show "0" and m_radius is reset, so the next typed value is compared
			// against 0. setText here does not itself send anything to the native side.
			editTextInputRadius.setText("0");
			editTextInputDiameter.setText("0");
			//初始化坐标数据
			m_radius = 0;
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新数据，每执行一次输入，更新一次数据
	 */
	private void setInputPanelData(){
		try{
			// Called first because it also re-points cursorEditText to whichever field it is
			// given.
			this.showHighLightView(cursorEditText);
			//如果当前获取焦点的编辑框为空，或者编辑框中的数据为空
			if(cursorEditText == null || TextUtils.isEmpty(cursorEditText.getText().toString()))
				return;
			
			//获取当前输入面板的半径
			double radius = boolCircleTypeRadius ? InputPanelUtils.formatString2Double(editTextInputRadius.getText().toString()) : InputPanelUtils.formatString2Double(editTextInputDiameter.getText().toString()) / 2;

			// Only a changed radius is sent. In diameter mode the text is halved first, so "10"
			// gives 5. Because getInputPanelData also sets m_radius, retyping the value already
			// shown sends nothing.
			if(m_radius != radius){
				m_radius = radius;

				//根据当前的数据计算结果点
				double[] dataTemp = this.pointData;
				// The first two pointData entries and anglePoint2, both stored by
				// getInputPanelData, are combined with the new radius to build the point handed to
				// the native call.
				double[] resultPoint = InputPanelUtils.getCirclePoint2(dataTemp[0], dataTemp[1], radius, this.anglePoint2);
				boolean bool = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(0, resultPoint, 2);
				// On rejection the field turns red and the method returns early, skipping the
				// colour reset and the second highlight. m_radius already holds the rejected
				// value, so the same value is not resent.
				if (!bool){
					this.cursorEditText.setTextColor(ContextCompat.getColor(m_CADFilesActivity, R.color.red));
					return;
				}

				//正确的值
				this.initEditTextStyleAll();
			}
			
			this.showHighLightView(cursorEditText);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示当前活动编辑框的高亮显示
	 */
	private void showHighLightView(View view){
		// The highlight is first sent as 0 and then as 1 only when the view is one of the two
		// fields; any other view leaves it at 0.
		ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{0}, 1);
		//重置活动编辑框
		switch (view.getId()){
		case R.id.editTextInputRadius:
			cursorEditText = editTextInputRadius;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
			break;
		case R.id.editTextInputDiameter:
			cursorEditText = editTextInputDiameter;
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelHilight.toInt(), new double[]{1}, 1);
			break;
		}
	}
	
	/**
	 * Only gaining focus matters; losing focus is ignored, so the last focused field stays the
	 * active one.
	 */
	private final OnFocusChangeListener onEditTextFocusChange = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(!hasFocus) return;
			showHighLightView(v);
		}
	};
	
	/**
	 * Digit and point keys insert text. Done, Cancel and Change clear both fields before calling
	 * the listener, and with no listener set they only clear.
	 */
	@Override
	public void onClick(View view) {
		//根据不同按键对象做出不同的操作处理
		switch (view.getId()) {
		case R.id.buttonInputPanel_0:
			this.insertText("0");
			break;
		case R.id.buttonInputPanel_1:
			this.insertText("1");
			break;
		case R.id.buttonInputPanel_2:
			this.insertText("2");
			break;
		case R.id.buttonInputPanel_3:
			this.insertText("3");
			break;
		case R.id.buttonInputPanel_4:
			this.insertText("4");
			break;
		case R.id.buttonInputPanel_5:
			this.insertText("5");
			break;
		case R.id.buttonInputPanel_6:
			this.insertText("6");
			break;
		case R.id.buttonInputPanel_7:
			this.insertText("7");
			break;
		case R.id.buttonInputPanel_8:
			this.insertText("8");
			break;
		case R.id.buttonInputPanel_9:
			this.insertText("9");
			break;
		case R.id.buttonInputPanel_Minus:
			this.insertText("-");
			break;
		case R.id.buttonInputPanel_Point:
			this.insertText(".");
			break;
		case R.id.imageButtonInputPanel_Delete:
			this.deleteText();
			break;
		case R.id.imageButtonInputPanel_Done:
			this.clearTextAll();
			if(this.onPanelClickListener != null)
				this.onPanelClickListener.onDone();
			break;
		case R.id.imageButtonInputPanel_Separator:
			this.insertText("/");
			break;
		case R.id.imageButtonInputPanel_Space:
			this.insertText(" ");
			break;
		case R.id.imageButtonInputPanel_Cancel:
			this.clearTextAll();
			if(this.onPanelClickListener != null)
				this.onPanelClickListener.onCancel();
			break;
		case R.id.imageButtonInputPanelChange:
			this.clearTextAll();
			if(this.onPanelClickListener != null)
				this.onPanelClickListener.onChange();
			break;
		}
	}
	
	/**
	 * 设置面板点击回调接口
	 */
	public void setOnPanelClickListener(CADInputPanelClickListener l){
		this.onPanelClickListener = l;
	}
	/**
	 * Public and also set through setOnPanelClickListener; it may be null, which onClick checks.
	 */
	public CADInputPanelClickListener onPanelClickListener;
	
	private CADFilesActivity m_CADFilesActivity = null;
	private AutoResizeEditText editTextInputRadius;
	private AutoResizeEditText editTextInputDiameter;
	/**
	 * Holds two points as x,y pairs in entries 0 to 3. getInputPanelData replaces it with the
	 * caller's array itself, not a copy.
	 */
	private double[] pointData = new double[4];
	/**
	 * Angle between the two points in pointData, recomputed on each getInputPanelData call.
	 */
	private double anglePoint2 = 0;
	/**
	 * Last radius shown or sent, compared in setInputPanelData to avoid resending an unchanged
	 * value.
	 */
	private double m_radius = 0;
	
	public void getInputPanelData(double[] data, int pointCount){
		// Resets the colours, stores the array and, when it is not null, derives radius and angle
		// from its two points; when it is null, pointData also becomes null and the fields stay
		// unchanged.
		try{
			//重置输入框样式
			initEditTextStyleAll();
			
			//更新输入面板的数据
			this.pointData = data;
			if(data != null){
				String radiusData = InputPanelUtils.formatDouble2String(InputPanelUtils.getCircleRadius(pointData[0], pointData[1], pointData[2], pointData[3]), InputPanelUtils.getDrawingSystemValue("LUPREC"));
				String diameterData = InputPanelUtils.formatDouble2String(InputPanelUtils.getCircleRadius(pointData[0], pointData[1], pointData[2], pointData[3]) * 2, InputPanelUtils.getDrawingSystemValue("LUPREC"));
				// The check always returns true, so the refresh below always runs.
				if(!checkInputPanelDataChangeJZB(radiusData, diameterData))
					return;

				this.anglePoint2 = InputPanelUtils.getAngle(pointData[0], pointData[1], pointData[2], pointData[3]);
				// m_radius is parsed back from the formatted text, so it matches the displayed
				// radius rather than the raw distance. The diameter field is then written as twice
				// this value.
				this.m_radius = InputPanelUtils.formatString2Double(radiusData);
				//分别更新半径和直径的数据
				editTextInputRadius.setText(radiusData);
				editTextInputDiameter.setText(InputPanelUtils.formatDouble2String(m_radius * 2, InputPanelUtils.getDrawingSystemValue("LUPREC")));
				// Puts the cursor at the end of the active field and re-sends the highlight for
				// it.
				GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
				showHighLightView(cursorEditText);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否需要刷新圆面板数据（始终刷新）
	 */
	private boolean checkInputPanelDataChangeJZB(String newDataRadius, String newDataDiameter){
		// Returns true for any arguments, so both strings are ignored.
		return true;
	}

	/**
	 * Both fields are refreshed from m_radius at LUPREC precision, with the diameter as m_radius
	 * times 2, before the active field is highlighted again.
	 */
	private void changeCircleType(){
		editTextInputRadius.setText(InputPanelUtils.formatDouble2String(this.m_radius, InputPanelUtils.getDrawingSystemValue("LUPREC")));
		editTextInputDiameter.setText(InputPanelUtils.formatDouble2String(this.m_radius * 2, InputPanelUtils.getDrawingSystemValue("LUPREC")));
		GCViewUtils.setEditTextCursorToLastAll(cursorEditText);
		showHighLightView(cursorEditText);
	}
}
