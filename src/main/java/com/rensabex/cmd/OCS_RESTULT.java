/*
 * Result codes: 0 for success and negative values for the failure kinds.
 */
package com.rensabex.cmd;

public enum OCS_RESTULT {
	OCS_OK(0), OCS_FAIL(-1), OCS_ERROR(-2);
	private final int retV;

	OCS_RESTULT(int val){
		this.retV =val;
	}

	public int toInt(){
		return this.retV;
	}
}
