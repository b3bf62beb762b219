package com.rensabex;

/**
 * A 2D point in screen pixels, as the engine passes it for image clipping.
 */
public class GePnt2d {
	public float x;
	public float y;

	public GePnt2d(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(GePnt2d pnt) {
		this.x = pnt.x;
		this.y = pnt.y;
	}
}
