/*
 * Snap mask flags, one bit each from 0x0001 to 0x0200; covertEnum resolves a single bit to its
 * constant and gives null for combinations such as kOsMaskEnd | kOsMaskMid = 0x0003.
 */
package com.rensabex.cmd;

import android.util.SparseArray;

public enum OCS_CMD_MASK {

	kOsMaskEnd(0x0001),
	kOsMaskMid(0x0002),
	kOsMaskCen(0x0004),
	kOsMaskNode(0x0008),
	kOsMaskQuad(0x0010),
	kOsMaskInt(0x0020),
	kOsMaskIns(0x0040),
	kOsMaskPerp(0x0080),
	kOsMaskTan(0x0100),
	kOsMaskNear(0x0200);

	private final int cmdID;

	OCS_CMD_MASK(int cmdID){
		this.cmdID =cmdID;
		Inner.MAP.put(cmdID,this);

	}
	public int toInt()
	{
		return cmdID;
	}

	private static class Inner {
		static final SparseArray<OCS_CMD_MASK> MAP = new SparseArray<OCS_CMD_MASK>();
	}
	public static OCS_CMD_MASK covertEnum(int value){
		return Inner.MAP.get(value);
	}
}
