/*
 * Initializes Bootstrap only on the first start call, and later calls do nothing.
 */
package com.cc.bird;

import android.content.Context;

public class XkAndroid {
	private static boolean isInit = false;

	public static void start(Context context, int rawResId) {
		if(!isInit){
			isInit = true;
			Bootstrap.getInstance().init(context, rawResId);
		}
		
	}
}
