package com.rensabex;

/**
 * A length in engineering units: feet and decimal inches, as JNIMethodCall.DoubleToEngineer
 * returns it and the input panels fill it.
 */
public class EngineerData {
	public double mrFeet;
	public double mrInch;

	public EngineerData() {
	}
}
