/*
 * Plain data holder for one linetype entry's name, display value, current and selected flags.
 */
package com.rensabex;

public class LinetypeData {
	public  boolean mIsCurrent;                 // 是否为当前线型
	public  String  mName;                      // 线型名称
	public  String  mShow;                      // 显示值
	//在设线型窗口运用哪个单选框
	public boolean boolSelected;

}
