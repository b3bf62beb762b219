/*
 * Replacement for enumcmd (CAD engine enums): the input panel types; e_PANEL_INPUT_NONE (0) is
 * "no panel".
 */
package com.enumcmd.cn;

public enum MC_PANEL_INPUT_TYPE {
	e_PANEL_INPUT_NONE(0);

	private final int type;

	MC_PANEL_INPUT_TYPE(int type) {
		this.type = type;
	}

	public int toInt() {
		return type;
	}
}
