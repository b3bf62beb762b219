/*
 * Exposes two JavaScript-callable methods to a web page and routes each to an abstract hook that
 * subclasses implement. A back request reaches returnBack only when its flag is true.
 */
package com.stone.app.ui.view;

import android.webkit.JavascriptInterface;

/**
 * Function: 私有协议X5JavaScription设计
 *
 * 1. returnPageBack:返回
 * 2. returnPublicMethod,实现各个协议交互，然后触发方法
 */

public abstract class AppX5JavaScriptionMethod {
	@JavascriptInterface
	public void returnPageBack(boolean isReturn){
		if (isReturn){
			returnBack();
		}
	}

	@JavascriptInterface
	public void returnPublicMethod(String publicMethodType, String publicMethodExtra){
		// The string extra is passed on as an Object, so subclasses cast it back to String.
		returnMethod(publicMethodType, publicMethodExtra);
	}

	@JavascriptInterface
	protected abstract void returnMethod(String type, Object extra);

	@JavascriptInterface
	protected abstract void returnBack();
}
