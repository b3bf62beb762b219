package com.rensabex;

/**
 * A length in architectural units: feet, inches and a fraction of an inch (numerator over
 * denominator), as JNIMethodCall.DoubleToArch returns it and the input panels fill it.
 */
public class ArchData {
	public double mrFeet;
	public double mrInch;
	public double mrNume;
	public int mnDeno;

	public ArchData() {
	}
}
