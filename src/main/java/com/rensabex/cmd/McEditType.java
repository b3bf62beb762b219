/*
 * Edit codes read through toInt; 0x100 sits above codes 0 to 5, so editText | editFlagExplode =
 * 0x101.
 */
package com.rensabex.cmd;

public enum McEditType {
	editNone(0),editText(1), editMText(2), editOnlyErase(3), editModifyHeight(4), editBlockHasAttribute(5), editFlagExplode(0x100);
	private final int cmdCode;
	private McEditType(int code){
		this.cmdCode = code;
	}

	public int toInt(){
		return this.cmdCode;
	}
}
