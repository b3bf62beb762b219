/*
 * Find options as single-bit flags; each constant registers itself so covertEnum resolves a single
 * flag, while a combined mask such as 0x0003 gives null.
 */
package com.rensabex.cmd;

import android.util.SparseArray;

public enum OCS_CMD_FIND_OPTION {

	kFindOptionCase(0x0001), kFindOptionWholeWorld(0x0002),
	kFindOptionWildCards(0x0004),kFindOptionExtend(0x0008),
	kFindOptionBlock(0x0010),kFindOptionFrozen(0x0020),
	kFindOptionDiacritic(0x0040),kFindOptionFullHalf(0x0080);

	private final int cmdID;

	OCS_CMD_FIND_OPTION(int cmdID){
		this.cmdID = cmdID;
		Inner.MAP.put(cmdID,this);
	}
	public int toInt(){
		return cmdID;
	}

	public static OCS_CMD_FIND_OPTION covertEnum(int value){
		return Inner.MAP.get(value);
	}

	private static class Inner {
		static final SparseArray<OCS_CMD_FIND_OPTION> MAP = new SparseArray<OCS_CMD_FIND_OPTION>();
	}
}
