/*
 * Find target kinds as single-bit flags from 0x0001 to 0x0200; covertEnum reads the map filled by
 * the constructors and returns null for any combined or unknown value.
 */
package com.rensabex.cmd;

import android.util.SparseArray;

public enum OCS_CMD_FIND_TYPE {
	kFindTypeAttribute(0x0001), kFindTypeDim(0x0002), kFindTypeText(0x0004),
	kFindTypeTable(0x0008), kFindTypeLinkExplain(0x0010), kFindTypeLink(0x0020),
	KFindTypeMLeader(0x0040), kFindTypeMtext(0x0080), kFindTypeBlock(0x0100),
	kFindTypeExtent(0x0200);

	private final int cmdID;

	OCS_CMD_FIND_TYPE(int cmdID){
		this.cmdID = cmdID;
		Inner.MAP.put(cmdID,this);
	}
	public int toInt(){
		return cmdID;
	}

	public static OCS_CMD_FIND_TYPE covertEnum(int value){
		return Inner.MAP.get(value);
	}

	private static class Inner {
		static final SparseArray<OCS_CMD_FIND_TYPE> MAP = new SparseArray<OCS_CMD_FIND_TYPE>();
	}
}
