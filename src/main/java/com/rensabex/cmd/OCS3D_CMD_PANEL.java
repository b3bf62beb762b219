/*
 * Panel kinds with codes 0, 0x1000 and 0x2000; each constant registers its code so covertEnum maps
 * a code back to its constant, or null if none matches.
 */
package com.rensabex.cmd;

import android.util.SparseArray;

public enum OCS3D_CMD_PANEL {

	kPanelNone(0x0000),
	kPanelSmartDist(0x1000),
	kPanelSmartAngle(0x2000);

	private final int cmdID;
	OCS3D_CMD_PANEL(int cmdID){
		this.cmdID = cmdID;
		Inner.MAP.put(cmdID,this);
	}
	public int toInt(){
		return cmdID;
	}

	public static OCS3D_CMD_PANEL covertEnum(int value)
	{
		return Inner.MAP.get(value);
	}

	private static class Inner{
		static final SparseArray<OCS3D_CMD_PANEL> MAP = new SparseArray<OCS3D_CMD_PANEL>();
	}
}
