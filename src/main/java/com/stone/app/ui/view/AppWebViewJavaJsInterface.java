/*
 * Declares the methods that a WebView page's JavaScript may call in the app: navigation, the
 * active-value page, back, reload and two kinds of share.
 */
package com.stone.app.ui.view;

import android.webkit.JavascriptInterface;

public interface AppWebViewJavaJsInterface {
	// 跳转主页面
	@JavascriptInterface
	public void goPage(String strToPage);

	// 激活值
	@JavascriptInterface
	public void gotoActiveValue();

	// 返回
	@JavascriptInterface
	public void back();

	// 刷新数据
	@JavascriptInterface
	public void reload();

	// 分享信息
	@JavascriptInterface
	public void sharePage(String strType, String strParams);

	// 通过userid分享信息
	@JavascriptInterface
	public void sharePageByUserId(String strUserId, String strUrl);

}
