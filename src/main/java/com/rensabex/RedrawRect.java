package com.rensabex;

import android.graphics.Point;

/**
 * The screen rectangle that the engine asks to redraw, from its left-top to its right-bottom
 * corner. bRedraw says whether a redraw is pending.
 */
public class RedrawRect {
	public boolean bRedraw;
	public Point pntLeftTop;
	public Point pntRightBottom;

	public RedrawRect(boolean bRedraw, int left, int top, int right, int bottom) {
		this.bRedraw = bRedraw;
		this.pntLeftTop = new Point(left, top);
		this.pntRightBottom = new Point(right, bottom);
	}
}
