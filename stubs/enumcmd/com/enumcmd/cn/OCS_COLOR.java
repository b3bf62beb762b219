/*
 * Replacement for enumcmd (CAD engine enums): the colour codes of the older colour buttons, 1 to
 * 8 as in com.rensabex.cmd.OCS_COLOR.
 */
package com.enumcmd.cn;

public enum OCS_COLOR {
	COLORRED(1), COLORYELLOW(2), COLORGREEN(3), COLORCYAN(4),
	COLORBLUE(5), COLORPURPLE(6), COLORWHILE(7), COLORBLACK(8);

	private final int colorID;

	OCS_COLOR(int color) {
		this.colorID = color;
	}

	public int toInt() {
		return colorID;
	}
}
