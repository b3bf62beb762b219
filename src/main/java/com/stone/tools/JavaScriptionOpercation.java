/*
 * Lets JavaScript call back into the app: returnPublicMethod forwards its type and string
 * parameters to returnMethod, and returnPageBack calls returnBack only when boolFresh is true.
 */
package com.stone.tools;

import android.webkit.JavascriptInterface;

public abstract class JavaScriptionOpercation {
	@JavascriptInterface
	protected abstract void returnBack();
	@JavascriptInterface
	protected abstract void returnMethod(String strType, Object obj);
	@android.webkit.JavascriptInterface
	public void returnPublicMethod(String strMethodType, String strParams) {
		returnMethod(strMethodType, strParams);
	}
	
	@android.webkit.JavascriptInterface
	public void returnPageBack(boolean boolFresh) {
		if(boolFresh){
			returnBack();
		}
	}
}
