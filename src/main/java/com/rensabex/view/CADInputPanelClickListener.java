/*
 * Callbacks a host registers; the circle panel calls only onChange, onCancel and onDone.
 */
package com.rensabex.view;

public interface CADInputPanelClickListener {
	
	 void onChange();
	 
	 void onSetting();
	 
	 void onDone();
	 
	 void onCancel();
	 
	 void onOk();
	     
     void onOtherClick(int panelInch, int pointNum);
     
}
