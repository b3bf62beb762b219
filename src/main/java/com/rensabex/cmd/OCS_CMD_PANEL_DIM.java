/*
 * Dimension panel kinds with sequential codes 0 to 5, read through toInt.
 */
package com.rensabex.cmd;

public enum OCS_CMD_PANEL_DIM {
	kPanelDimStyle(0), kPanelDimAligned(1), kPanelDim3PointAngular(2),
	kPanelDimRadial(3), kPanelDimDiametric(4), kPanelDimArc(5);
	private final int val;

	OCS_CMD_PANEL_DIM(int val){
		this.val = val;
	}

	public int toInt() {
		return val;
	}
}
