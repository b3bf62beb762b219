/*
 * Holds one point's X, Y and Z coordinates as strings.
 */
package com.rensabex;

public class Measure3D_pointMsg {

    public String pntX;
    public String pntY;
    public String pntZ;

    public Measure3D_pointMsg(String x, String y, String z){

        this.pntX = x;
        this.pntY = y;
        this.pntZ = z;
    }
}
