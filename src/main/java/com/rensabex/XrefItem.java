/*
 * Plain data holder with public name, path and integer flag fields and no behaviour.
 */
package com.rensabex;

public class XrefItem {
	public String mName;
	public String mPath;
	public int mFlag;
}
