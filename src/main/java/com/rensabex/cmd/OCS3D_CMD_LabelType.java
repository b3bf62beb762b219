/*
 * Measurement label kinds with codes 1 to 5, read through toInt.
 */
package com.rensabex.cmd;

public enum OCS3D_CMD_LabelType {
	kMeasureDistance(1), kMeasureAngle(2), kMeasureRadius(3),
	kMeasureDiameter(4), kMeasureGirth(5);
	private final int typeID;

	OCS3D_CMD_LabelType(int typeID) {
		this.typeID = typeID;
	}

	public int toInt() {
		return typeID;
	}
}
