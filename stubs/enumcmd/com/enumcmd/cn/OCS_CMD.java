/*
 * Replacement for enumcmd (CAD engine enums): the command codes that the older drawing screens
 * pass to the engine (JNIMethodCall.OnClickCommand / OnClickCommandKeyWord). Each code is its
 * own value; the export codes match com.rensabex.cmd.OCS_CMD.
 */
package com.enumcmd.cn;

public enum OCS_CMD {
	CMD_CANCEL(0x0000),
	CMD_LINE(0x0001), CMD_PLINE(0x0002), CMD_CIRCLE(0x0003), CMD_ARC(0x0004), CMD_RECTANGLE(0x0005),
	CMD_CLOUD(0x0006), CMD_SKETCH(0x0007), CMD_TEXT(0x0008), CMD_COMMENT(0x0009), CMD_SMARTPEN(0x000A),
	CMD_ERASE(0x0010), CMD_COPY(0x0011), CMD_MOVE(0x0012), CMD_ROTATE(0x0013), CMD_SCALE(0x0014),
	CMD_UPDATE_TEXT(0x0015), CMD_COLOR(0x0016),
	CMD_UNDO(0x0020), CMD_REDO(0x0021), CMD_LAYER(0x0022), CMD_LAYOUT(0x0023),
	CMD_MEASURE(0x0030), CMD_AREA(0x0031),
	CMD_EXPORTIMAGE(0x0040), CMD_EXPORTPDF(0x0041),
	CMD_EXPORT_SELECT(0x0101), CMD_EXPORT_EXECUTE(0x0102);

	private final int cmdID;

	OCS_CMD(int cmdID) {
		this.cmdID = cmdID;
	}

	public int toInt() {
		return this.cmdID;
	}
}
