package com.rensabex;

/**
 * A 3D point, as the engine passes an image origin.
 */
public class GePnt3d {
	public double x;
	public double y;
	public double z;

	public GePnt3d(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
