/*
 * Shows the X and Y of a measured point and lets the user pick which coordinate system the measure
 * command uses. The host supplies the system names through setInputPanelCoordUCSList, sets the
 * starting choice with setInputPanelCoordCurrent, and pushes point values with getInputPanelData.
 * A checkbox slides a list of the names in and out. Tapping a name records selectedIndex, shows
 * the name, redraws the list so its check marks match, and passes the index to the native
 * SetMeasureCoordCmdCoordinateSystem. Taps on the cancel and setting buttons go to a
 * CADInputPanelClickListener.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.tools.GCAnimationsUtils;

import java.util.ArrayList;
import java.util.List;

public class CADInputPanelMeasureCoord extends LinearLayout implements View.OnClickListener{
	private CADFilesActivity m_CADFilesActivity = null;
	public CADInputPanelClickListener onPanelClickListener;
	private AutoResizeTextView textViewInputMeasureX;
	private AutoResizeTextView textViewInputMeasureY;
	
	private int m_intPanelInch = 3; //当前模式
	private double [] pointData = new double[4];
	private ListView listViewClassListMeasureCoord;
	private List<String> listDataShowMeasureCoord = new ArrayList<String>();
	private QuickAdapter<String> mQuickAdapterMeasureCoord;
	/**
	 * Index into listDataShowMeasureCoord of the chosen system; it stays -1 until a choice is made
	 * or adopted.
	 */
	private int selectedIndex = -1;	
	private View viewMeasureCoordSetting,viewMeasureCoordCoordShow;
	private CheckBox checkBoxMeasureCoordCoordSet;
	private TextView textViewMeasureCoordCoord;
	private ImageButton settingMeasureCoord;
	
	public CADInputPanelMeasureCoord(Context context) {
		super(context);
		init(context,null);
	}

	public CADInputPanelMeasureCoord(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	
	/**
	 * Returns before inflating when attrs is null (the one-argument constructor) or in the layout
	 * editor, which leaves every view field null. The context must be a CADFilesActivity, because
	 * initMeasureCoord builds the adapter with it.
	 */
	private void init(Context context, AttributeSet attrs) 
	{
		if(attrs == null) return;
		if(isInEditMode()) return;	
		
		LayoutInflater inflater=LayoutInflater.from(context);
		View view  = inflater.inflate(R.layout.cadmain_input_panel_measure_coord, this, true);
		m_CADFilesActivity = (CADFilesActivity) context;
		initMeasureCoord(view);
		textViewInputMeasureX = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureX);
		textViewInputMeasureY = (AutoResizeTextView) view.findViewById(R.id.textViewInputMeasureY);
		
		View imageButtonCancel = view.findViewById(R.id.imageButtonInputPanel_Cancel);
		imageButtonCancel.setOnClickListener(this);
	}

	private void initMeasureCoord(View view) 
	{				
		viewMeasureCoordSetting = view.findViewById(R.id.viewMeasureCoordSetting);
		viewMeasureCoordCoordShow = view.findViewById(R.id.viewMeasureCoordCoordShow);
		textViewMeasureCoordCoord = (TextView) view.findViewById(R.id.textViewMeasureCoordCoord);
		settingMeasureCoord = (ImageButton)view.findViewById(R.id.imageButtonMeasureCoordSetting);
		settingMeasureCoord.setOnClickListener(this);
		checkBoxMeasureCoordCoordSet = (CheckBox)view.findViewById(R.id.checkBoxMeasureCoordCoordSet);
		checkBoxMeasureCoordCoordSet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{		
				// When the settings list is not visible, it slides in while the checkbox rotates
				// from 0 to 180. Otherwise both animations play in reverse.
				if(viewMeasureCoordSetting.getVisibility() != View.VISIBLE)
				{
					GCAnimationsUtils.startRotateAnimation(checkBoxMeasureCoordCoordSet,
							0, 180);		
							
					GCAnimationsUtils.startTranslationYAnimation(viewMeasureCoordSetting,
							1,
							0,
							null);
					viewMeasureCoordSetting.setVisibility(View.VISIBLE);		
				}
				else
				{
					GCAnimationsUtils.startRotateAnimation(checkBoxMeasureCoordCoordSet,
							180, 0);					
					
					// On hiding, GONE is set only when the slide ends, so the list stays on screen
					// while it animates out.
					GCAnimationsUtils.startTranslationYAnimation(viewMeasureCoordSetting,
							0,
							1,
							new GCAnimationsUtils.AnimationListenerAdapter() {
								@Override
								public void onAnimationEnd() {
									viewMeasureCoordSetting.setVisibility(View.GONE);
								}
							});
				}
			}
		});
		
		listViewClassListMeasureCoord = (ListView)view.findViewById(R.id.listViewClassListMeasureCoord);
		listViewClassListMeasureCoord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
			{
				// Closes the list, then marks the tapped row as checked and calls replaceAll so
				// that convert runs again and each row's icon reflects isItemChecked. The native
				// call comes last, after the panel already shows the new choice.
				viewMeasureCoordSetting.setVisibility(View.GONE);
				selectedIndex = position;
				textViewMeasureCoordCoord.setText(listDataShowMeasureCoord.get(selectedIndex));
				listViewClassListMeasureCoord.setItemChecked(position, true);
				mQuickAdapterMeasureCoord.replaceAll(listDataShowMeasureCoord);
				
				ApplicationStone.getInstance().getJNIMethodCall().SetMeasureCoordCmdCoordinateSystem(selectedIndex);
			}
		});
		mQuickAdapterMeasureCoord = new QuickAdapter<String>(m_CADFilesActivity,R.layout.public_file_filter_item,listDataShowMeasureCoord) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {	
					helper.setText(R.id.textViewValue, item);	
					helper.setTextColor(R.id.textViewValue, getResources().getColor(sg.bigo.ads.R.color.white));
					
					helper.setVisible(R.id.imageViewSelect, false);
					helper.setVisible(R.id.imageViewSelectRight, true);
					
					if (listViewClassListMeasureCoord.isItemChecked(helper.getPosition()))
					{
						helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_yes);
					}
					else
					{
						helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_no);
					}
			}
		};
		listViewClassListMeasureCoord.setAdapter(mQuickAdapterMeasureCoord);
		listViewClassListMeasureCoord.setItemChecked(selectedIndex, true);
		checkBoxMeasureCoordCoordSet.setChecked(false);
		
		// Both the settings list and the system row start hidden; setInputPanelCoordUCSList shows
		// the row when there is more than one system.
		viewMeasureCoordSetting.setVisibility(View.GONE);
		viewMeasureCoordCoordShow.setVisibility(View.GONE);
	}	
	
	
	public void getInputPanelData(int intPanelInch, double [] a_pointData, int inch)
	{
		try {
			// Pushes the current choice to the native side on every refresh, including -1 when
			// nothing has been chosen yet.
			ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdCoordinateSystem(selectedIndex);

			
			m_intPanelInch = intPanelInch;
			pointData = a_pointData;
			if(a_pointData != null)
			{
				// Modes 3 and 4 pass -1 as the third formatting argument. Any other mode passes
				// the show_real_value preference (default 3) capped at 3, so a stored 5 gives 3
				// and a stored 2 gives 2.
				if(m_intPanelInch == 4 || m_intPanelInch == 3)
				{
					textViewInputMeasureX.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], -1,-1));
					textViewInputMeasureY.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[1], -1,-1));
				}
				else
				{
					textViewInputMeasureX.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[0], -1,Math.min(AppSharedPreferences.getInstance().getIntValue("show_real_value", 3), 3)));
					textViewInputMeasureY.setText(ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(pointData[1], -1,Math.min(AppSharedPreferences.getInstance().getIntValue("show_real_value", 3), 3)));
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
		{
			if(onPanelClickListener != null)
			{
				onPanelClickListener.onChange();
			}
		}
			break;
		case R.id.imageButtonInputPanel_Done:
		{
			if(onPanelClickListener != null)
			{
				onPanelClickListener.onDone();
			}		
		}
			break;
		case R.id.imageButtonInputPanel_Cancel:
		{
			if(onPanelClickListener != null)
			{
				onPanelClickListener.onCancel();	
			}	
		}
			break;
		case R.id.imageButtonMeasureCoordSetting:
		{
			if(onPanelClickListener != null)
			{
				onPanelClickListener.onSetting();	
			}	
		}break;

		default:
			break;
		}
	}
	
	/**
	 * Needs setInputPanelCoordUCSList to have supplied more than one name first; otherwise nothing
	 * changes. While the label is empty, currentCoord is adopted without telling the native side:
	 * for example, 1 with three names selects the second name. Once a label exists, currentCoord
	 * is ignored, and the kept selectedIndex is shown again and resent. An index past the end of
	 * the list throws and is logged by the catch.
	 */
	public void setInputPanelCoordCurrent(int currentCoord)
	{ 
		try {
			viewMeasureCoordSetting.setVisibility(View.GONE);
			if(TextUtils.isEmpty(textViewMeasureCoordCoord.getText().toString().trim()))
			{
				if(listDataShowMeasureCoord != null && listDataShowMeasureCoord.size() > 1 && currentCoord >= 0)
				{
					selectedIndex = currentCoord;
					
					textViewMeasureCoordCoord.setText(listDataShowMeasureCoord.get(selectedIndex));
					listViewClassListMeasureCoord.setItemChecked(selectedIndex, true);
					mQuickAdapterMeasureCoord.replaceAll(listDataShowMeasureCoord);
				}
			}
			else
			{
				if(listDataShowMeasureCoord != null && listDataShowMeasureCoord.size() > 1 && selectedIndex >= 0)
				{
					textViewMeasureCoordCoord.setText(listDataShowMeasureCoord.get(selectedIndex));
					listViewClassListMeasureCoord.setItemChecked(selectedIndex, true);
					mQuickAdapterMeasureCoord.replaceAll(listDataShowMeasureCoord);					
					
					ApplicationStone.getInstance().getJNIMethodCall().SetMeasureCoordCmdCoordinateSystem(selectedIndex);
				}			
			}					
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the given list and shows the system row only when it has more than one entry. With a
	 * null, empty or one-entry list, the row is hidden and the adapter is not refreshed.
	 */
	public void setInputPanelCoordUCSList(List<String> a_ucsList)
	{ 
		try {
			viewMeasureCoordSetting.setVisibility(View.GONE);
			listDataShowMeasureCoord = a_ucsList;
			if(listDataShowMeasureCoord != null && listDataShowMeasureCoord.size() > 1)
			{

				viewMeasureCoordCoordShow.setVisibility(View.VISIBLE);
				mQuickAdapterMeasureCoord.replaceAll(listDataShowMeasureCoord);
			}
			else
			{
				viewMeasureCoordCoordShow.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setOnPanelClickListener(CADInputPanelClickListener a_onPanelClickListener) {
		this.onPanelClickListener = a_onPanelClickListener;
	}
	
	@Override
	public void setVisibility(int visibility) 
	{
		super.setVisibility(visibility);
		if(visibility == View.GONE)
		{
			if(checkBoxMeasureCoordCoordSet.getAnimation() != null)
			{
				checkBoxMeasureCoordCoordSet.getAnimation().cancel();
				checkBoxMeasureCoordCoordSet.setBackgroundResource(R.drawable.cad_top_btn_menus_arrows_up);
			}
		}
	}

}
