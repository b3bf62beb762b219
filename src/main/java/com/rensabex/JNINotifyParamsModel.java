/*
 * Stores each field as given and returns it as stored: every setter assigns one field and every
 * getter reads one, with no checks, copies or conversions. It is Serializable, so all these
 * non-transient fields, arrays included, go through Java serialization together.
 */
package com.rensabex;

import java.io.Serializable;

/**
 * The parameters of one engine notification, carried to the screens in an EventBusData. Each
 * notification fills only the fields it needs: a flag set, a variable name with its value, up to
 * three ints and strings, arrays, and the view-tag data (name, space, offset and scale) that is
 * also kept as JSON in the CAD cache.
 */
public class JNINotifyParamsModel implements Serializable {
	/**
	 * Fixed, so the stream class id does not come from the class's shape. A field added or removed
	 * under the same value still reads older streams, and new fields are left at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A notification that skips a field leaves Java's default (0, 0L, 0.0, false or null), so a
	 * receiver cannot tell an unset number from a real zero.
	 */
	private int flags;
	private String varName;
	private int valueInt;
	private long valueLong;
	private double valueDouble;
	private String valueString;
	private int parmInt1;
	private int parmInt2;
	private int parmInt3;
	private String parmString1;
	private String parmString2;
	private String parmString3;
	private boolean parmBoolean1;
	/**
	 * Held by reference, and neither setter nor getter copies, so later writes to the caller's
	 * array show through this model; either array may be null.
	 */
	private int[] arrayInt1;
	private String[] arrayString1;
	private boolean regen;
	private boolean modelSpace;
	private int intCustom;
	private String viewTagName;
	private String strSpace;
	/**
	 * These doubles are read and written as they are; a scale left unset reads 0.0, not 1.
	 */
	private double dOffsetX;
	private double dOffsetY;
	private double dScale;
	private int noteImageEditStatus;

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Null until setVarName runs; the same holds for every String and array getter here.
	 */
	public String getVarName() {
		return varName;
	}

	public void setVarName(String varName) {
		this.varName = varName;
	}

	public int getValueInt() {
		return valueInt;
	}

	public void setValueInt(int valueInt) {
		this.valueInt = valueInt;
	}

	public long getValueLong() {
		return valueLong;
	}

	public void setValueLong(long valueLong) {
		this.valueLong = valueLong;
	}

	public double getValueDouble() {
		return valueDouble;
	}

	public void setValueDouble(double valueDouble) {
		this.valueDouble = valueDouble;
	}

	public String getValueString() {
		return valueString;
	}

	public void setValueString(String valueString) {
		this.valueString = valueString;
	}

	public int getParmInt1() {
		return parmInt1;
	}

	public void setParmInt1(int parmInt1) {
		this.parmInt1 = parmInt1;
	}

	public int getParmInt2() {
		return parmInt2;
	}

	public void setParmInt2(int parmInt2) {
		this.parmInt2 = parmInt2;
	}

	public int getParmInt3() {
		return parmInt3;
	}

	public void setParmInt3(int parmInt3) {
		this.parmInt3 = parmInt3;
	}

	public String getParmString1() {
		return parmString1;
	}

	public void setParmString1(String parmString1) {
		this.parmString1 = parmString1;
	}

	public String getParmString2() {
		return parmString2;
	}

	public void setParmString2(String parmString2) {
		this.parmString2 = parmString2;
	}

	public String getParmString3() {
		return parmString3;
	}

	public void setParmString3(String parmString3) {
		this.parmString3 = parmString3;
	}

	public boolean isParmBoolean1() {
		return parmBoolean1;
	}

	public void setParmBoolean1(boolean parmBoolean1) {
		this.parmBoolean1 = parmBoolean1;
	}

	/**
	 * Returns the stored array itself, or null if setArrayInt1 was never called.
	 */
	public int[] getArrayInt1() {
		return arrayInt1;
	}

	public void setArrayInt1(int[] arrayInt1) {
		this.arrayInt1 = arrayInt1;
	}

	public String[] getArrayString1() {
		return arrayString1;
	}

	public void setArrayString1(String[] arrayString1) {
		this.arrayString1 = arrayString1;
	}

	public boolean isRegen() {
		return regen;
	}

	public void setRegen(boolean regen) {
		this.regen = regen;
	}

	public boolean isModelSpace() {
		return modelSpace;
	}

	public void setModelSpace(boolean modelSpace) {
		this.modelSpace = modelSpace;
	}

	public int getIntCustom() {
		return intCustom;
	}

	public void setIntCustom(int intCustom) {
		this.intCustom = intCustom;
	}

	public String getViewTagName() {
		return viewTagName;
	}

	public void setViewTagName(String viewTagName) {
		this.viewTagName = viewTagName;
	}

	public String getStrSpace() {
		return strSpace;
	}

	public void setStrSpace(String strSpace) {
		this.strSpace = strSpace;
	}

	public double getdOffsetX() {
		return dOffsetX;
	}

	public void setdOffsetX(double dOffsetX) {
		this.dOffsetX = dOffsetX;
	}

	public double getdOffsetY() {
		return dOffsetY;
	}

	public void setdOffsetY(double dOffsetY) {
		this.dOffsetY = dOffsetY;
	}

	public double getdScale() {
		return dScale;
	}

	public void setdScale(double dScale) {
		this.dScale = dScale;
	}

	public int getNoteImageEditStatus() {
		return noteImageEditStatus;
	}

	/**
	 * Stores any int; no range of edit states is checked here.
	 */
	public void setNoteImageEditStatus(int noteImageEditStatus) {
		this.noteImageEditStatus = noteImageEditStatus;
	}
}
