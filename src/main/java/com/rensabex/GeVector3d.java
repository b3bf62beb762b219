package com.rensabex;

/**
 * A 3D vector, as the engine passes an image's U and V directions.
 */
public class GeVector3d {
	public double x;
	public double y;
	public double z;

	public GeVector3d(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
