/*
 * Geometry kinds as single-bit codes plus kAllGeom, whose 0xFFFFFFFF is -1 as an int. covertEnum
 * maps a code back to its constant and returns null for unknown or combined values.
 */
package com.rensabex.cmd;

import android.util.SparseArray;

public enum OCS3D_CMD_FIND_TYPE {
	kInvalidGeomType(0x0008), kPoint(0x0010), kMidPoint(0x0020), kCenter(0x0040),
	kStraight(0x0080), kCurve(0x0100), kArc(0x0200), kEArc(0x0400),
	kPlane(0x0800), kCone(0x1000), kCylinder(0x2000), kSphere(0x4000),
	kSpline(0x8000),FeaturePoint(0x10000),FeatureLine(0x20000),
	kAllGeom(0xFFFFFFFF);

	private final int cmdID;
	OCS3D_CMD_FIND_TYPE(int cmdID){
		this.cmdID = cmdID;
		// Java forbids an enum constructor from reading the enum's own static fields, so the map
		// lives in a holder class loaded on first use.
		Inner.MAP.put(cmdID,this);
	}
	public int toInt(){
		return this.cmdID;
	}

	private static class Inner {
		static final SparseArray<OCS3D_CMD_FIND_TYPE> MAP = new SparseArray<OCS3D_CMD_FIND_TYPE>();
	}

	public static OCS3D_CMD_FIND_TYPE covertEnum(int value){
		return Inner.MAP.get(value);
	}
}
