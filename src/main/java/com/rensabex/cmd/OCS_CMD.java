/*
 * Export command codes 0x0101 and 0x0102, read through toInt.
 */
package com.rensabex.cmd;

public enum OCS_CMD {
	CMD_EXPORT_SELECT(0x0101), CMD_EXPORT_EXECUTE(0x0102);
	private final int cmdID;
	private OCS_CMD(int cmdID){
		this.cmdID = cmdID;
	}
	public int toInt(){
		return this.cmdID;
	}
}
