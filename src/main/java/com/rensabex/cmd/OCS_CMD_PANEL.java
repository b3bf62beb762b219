/*
 * Panel codes split into three fields: a type in the low byte (kPanelTypeMask), an action in the
 * next byte (kPanelActionMask) and option bits in the high half (kPanelFlagMask). covertEnum
 * matches exact values only, so a combined code must be masked first: 0x0110 gives null, while
 * 0x0110 & 0x00FF = 0x0010 gives kPanelLine and 0x0110 & 0xFF00 = 0x0100 gives kPanelFinish.
 */
package com.rensabex.cmd;

import android.util.SparseArray;

public enum OCS_CMD_PANEL {

	kPanelNone(0x0000),
	kPanelPoint(0x0001),
	kPanelAngle(0x0002),
	kPanelDigit(0x0003),
	kPanelScale(0x0004),
	kPanelLine(0x0010),
	kPanelCircle(0x0020),
	kPanelDist(0x0025),
	kPanelRect(0x0030),
	kPanelPLine(0x0040),
	kPanelLength(0x0050),
	kPanelLength1(0x0051),
	kPanelLengthContinue(0x0052),
	kPanelMeasureAngle(0x0054),
	kPanelArea1(0x0060),
	kPanelArea2(0x0061),
	kPanelArea3(0x0062),
	kPanelLateralArea1(0x0065),
	kPanelCoord(0x0070),
	kPanelMeasureLine(0x0055),
	kPanelMeasureArc(0x0056),
	kPanelMeasureCircle(0x0057),
	kPanelMeasurePline(0x0058),
	kPanelText(0x0080),
	kPanelTextIncrease(0x0085),
	kPanelMText(0x0090),
	kPanelMTextWithHeightSet(0x0095),
	kPanelInsert(0x00A0),
	kPanelTypeMask(0x00FF),
	kPanelFinish(0x0100),
	kPanelCancel(0x0200),
	kPanelButton1(0x0300),
	kPanelButton2(0x0400),
	kPanelButton3(0x0500),
	kPanelPopup(0x0600),
	kPanelHilight(0x0700),
	kPanelActionMask(0xFF00),
	kPanelNoZero(0x00010000),
	kPanelNoReg(0x00020000),
	kPanelOnlyInteger(0x00040000),
	kPanelLimit(0x00080000),
	kPanelPending(0x00100000),
	kPanelDecimal(0x00200000),
	kPanelNoBaseAng(0x00400000),
	kPanelNoSupportResult(0x00800000),
	/**
	 * 0xFFFF0000 is negative as an int, so covertEnum(-65536) returns this constant.
	 */
	kPanelFlagMask(0xFFFF0000);

	private final int cmdID;
	OCS_CMD_PANEL(int cmdID){
		this.cmdID = cmdID;
		Inner.MAP.put(cmdID,this);
	}
	public int toInt(){
		return cmdID;
	}

	public static OCS_CMD_PANEL covertEnum(int value)
	{
		return Inner.MAP.get(value);
	}

	private static class Inner{
		static final SparseArray<OCS_CMD_PANEL> MAP = new SparseArray<OCS_CMD_PANEL>();
	}
}
