/*
 * Replacement for enumcmd (CAD engine enums): engine result codes. OCS_OK comes first, so its
 * ordinal, which the callers compare with, is 0 like the engine's success value.
 */
package com.enumcmd.cn;

public enum OCS_RESTULT {
	OCS_OK(0), OCS_FAIL(-1), OCS_ERROR(-2);

	private final int retV;

	OCS_RESTULT(int val) {
		this.retV = val;
	}

	public int toInt() {
		return this.retV;
	}
}
