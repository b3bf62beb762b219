/*
 * Turns JavaScript calls from a WebView into protocol strings and passes them to a single abstract
 * goToOperation, which subclasses implement to act on them. Navigation calls pass null as the
 * object, while both share calls pass a two-item list of their string arguments. AppProtocol holds
 * the protocol strings used as the type.
 */
package com.stone.app.ui.view;

import android.webkit.JavascriptInterface;

import java.util.ArrayList;

public abstract class AppWebViewJavaJsOpercation implements
		AppWebViewJavaJsInterface {
	public class AppProtocol {
		// 发表说说
		public static final String GO_SEND_MESSAGE_ACTIVITY = "sendMe://";
		// 激活值页面
		public static final String GO_ACTIVE_VALUE_ACTIVITY = "myCredit://";
		// cicada页面
		public static final String GO_XIAOZHILIAO = "cicada://";
		// 意见反馈页面
		public static final String GO_FEEDBACK_ACTIVITY = "feedback://";
		// cicadastore页面
		public static final String GO_CICADASTORE_ACTIVITY = "cicadaStore://";
		// detail页面
		public static final String GO_DETAIL_ACTIVITY = "detail://";
		// home页面
		public static final String GO_MAIN_ACTIVITY = "home://";
		// back页面
		public static final String GO_BACK = "back://";
		// reload页面
		public static final String GO_RELOAD = "reload://";
		//share页面
		public static final String GO_SHARE = "share://";
		//通过userid分享
		public static final String GO_SHARE_BY_USERID = "shareByUserId://";
	}

	/**
	 * Every call in this class ends here, with strType set to one of the AppProtocol constants.
	 */
	@JavascriptInterface
	protected abstract void goToOperation(String strType, Object object);

	/**
	 * 由js判断实现跳转那一页面
	 * 
	 * @param strToPage
	 *            跳转至某一页面
	 */
	@Override
	@JavascriptInterface
	public void goPage(String strToPage) {
		if (strToPage != null && strToPage.equalsIgnoreCase("publish")) {
			goToOperation(AppProtocol.GO_SEND_MESSAGE_ACTIVITY, null);
		} else if (strToPage != null
				&& strToPage.equalsIgnoreCase("myCredit")) {
			goToOperation(AppProtocol.GO_ACTIVE_VALUE_ACTIVITY, null);
		} else if (strToPage != null && strToPage.equalsIgnoreCase("cicada")) {
			goToOperation(AppProtocol.GO_XIAOZHILIAO, null);
		} else if (strToPage != null && strToPage.equalsIgnoreCase("feedback")) {
			goToOperation(AppProtocol.GO_FEEDBACK_ACTIVITY, null);
		} else if (strToPage != null && strToPage.equalsIgnoreCase("store")) {
			goToOperation(AppProtocol.GO_CICADASTORE_ACTIVITY, null);
		} 
	}

	/**
	 * 跳至我的激活值页面
	 */
	@Override
	@JavascriptInterface
	public void gotoActiveValue() {
		goToOperation(AppProtocol.GO_ACTIVE_VALUE_ACTIVITY, null);
	}
	
	/*
	 *关键字
	 * {home,detail,cicada,myCredit,sendMe,
	 * 					feedback,cicadaStore,reload,back}
	 * 可用的方法有
	 * 	{
	 *  		返回：back,
	 *  		刷新:reload,
	 *  		跳至某一页面：goPage(key),
	 *  		分享:sharePage,
	 *  }
	 */
	@Override
	@JavascriptInterface
	public void back() {
		goToOperation(AppProtocol.GO_BACK, null);
	}
	
	@Override
	@JavascriptInterface
	public void reload() {
		goToOperation(AppProtocol.GO_RELOAD, null);
	}
	
	@Override
	@JavascriptInterface
	public void sharePage(String strType, String strParams) {	
		// List order is [strType, strParams], so the implementation of goToOperation must read the
		// list by index.
		ArrayList<Object> objects = new ArrayList<Object>();
		objects.add(strType);
		objects.add(strParams);
		goToOperation(AppProtocol.GO_SHARE, objects);
	}
	@Override
	@JavascriptInterface
	public void sharePageByUserId(String strUserId, String strUrl) {
		// List order is [strUserId, strUrl], read by index as with sharePage.
		ArrayList<Object> objects = new ArrayList<Object>();
		objects.add(strUserId);
		objects.add(strUrl);
		goToOperation(AppProtocol.GO_SHARE_BY_USERID, objects);
	}

}
