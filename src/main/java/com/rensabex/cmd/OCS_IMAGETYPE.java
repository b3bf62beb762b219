/*
 * Image format codes 0 to 2, read through toInt.
 */
package com.rensabex.cmd;

public enum OCS_IMAGETYPE {
	eBmp(0), ePng(1), eJPg(2);
	private final int imageType;

	OCS_IMAGETYPE(int imageType){
		this.imageType = imageType;
	}

	public int toInt(){
		return imageType;
	}
}
