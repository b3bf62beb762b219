/*
 * Models a drawing measurement scale as a numerator and a denominator, with their quotient stored
 * as scaleValue and a display name. Two constructors build either a single-value scale or a ratio
 * scale. A static helper compares scale values at a fixed precision of 1E-8. toString renders the
 * scale as JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.rensabex.InputPanelUtils;

import java.io.Serializable;
import java.util.Locale;

public class CADMeasureScale implements Serializable{
	private static final long serialVersionUID = 1L;
	private int defaultStyle;	//默认1，表示与FZ1:FZ2:FZ3风格保持一致
	private int id;
	private String name;
	private double scaleFM;
	private double scaleFZ;
	private double scaleValue;
	
	/**
	 * Leaves every field at its default: id, the numbers and defaultStyle are 0, and name is null.
	 */
	public CADMeasureScale(){
		
	}
	
	/**
	 * Treats the value as value:1, for example 2 gives scaleFZ 2, scaleFM 1 and scaleValue 2, and
	 * it marks the scale with defaultStyle 1.
	 */
	public CADMeasureScale(double value){
		name = InputPanelUtils.formatDouble2StringReal(value);
		scaleFZ = value;
		scaleFM = 1;
		scaleValue = value;
		defaultStyle = 1;
		// This is an exact double comparison, so only a value of exactly 1 replaces the formatted
		// name with "1:1".
		if(value == 1){
			name = "1:1";
		}
	}
	
	public CADMeasureScale(double fz, double fm){
		// %.0f rounds each part to a whole number with Locale.ENGLISH digits, so 1 and 100 give
		// "1:100" while 2.5 and 1 give "3:1".
		name = String.format(Locale.ENGLISH,"%.0f:%.0f", fz, fm);
		scaleFZ = fz;
		scaleFM = fm;
		// This is double division, so fm 0 yields Infinity or NaN instead of an exception, and fz
		// 1 with fm 100 gives 0.01.
		scaleValue = fz/fm;
		defaultStyle = 0;
	}
	
	/**
	 * 比较比例尺是否相等
	 * */
	public static boolean compareScaleValue(double value1, double value2){
		// Both values are scaled by 1E8 and floored, and then the whole-number results must match.
		// For example, 0.5 and 0.500000001 both floor to 50000000 and compare equal, while 0.5 and
		// 0.5000001 do not.
		double value = 1E8;
		double valueInt1 = Math.floor(value1 * value);
		double valueInt2 = Math.floor(value2 * value);
		double deltaValue = valueInt2 - valueInt1;
		if(Math.abs(deltaValue) <= 1E-6){
			return true;
		}
		return false;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public double getScaleFM() {
		return scaleFM;
	}

	public double getScaleFZ() {
		return scaleFZ;
	}
	
	public double getScaleValue() {
		return scaleValue;
	}

	/**
	 * @return the defaultStyle
	 */
	public int isDefaultStyle() {
		return defaultStyle;
	}

	/**
	 * @param defaultStyle the defaultStyle to set
	 */
	public void setDefaultStyle(int defaultStyle) {
		this.defaultStyle = defaultStyle;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScaleFM(double scaleFM) {
		this.scaleFM = scaleFM;
	}

	public void setScaleFZ(double scaleFZ) {
		this.scaleFZ = scaleFZ;
	}

	public void setScaleValue(double scaleValue) {
		this.scaleValue = scaleValue;
	}
	
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
