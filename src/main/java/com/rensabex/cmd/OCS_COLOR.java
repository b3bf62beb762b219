/*
 * Color codes 1 to 8 returned by toInt; no constant has code 0.
 */
package com.rensabex.cmd;

public enum OCS_COLOR {
	COLORRED(1), COLORYELLOW(2), COLORGREEN(3), COLORCYAN(4),
	COLORBLUE(5), COLORPURPLE(6), COLORWHILE(7), COLORBLACK(8);
	private final int colorID;

	OCS_COLOR(int color)
	{
		this.colorID = color;
	}

	public int toInt()
	{
		return colorID;
	}
}
