package com.stone.app.ui.activity;

/**
 * 账户相关的网页（如管理/取消订阅页面），打开方式与WebViewActivity相同：
 * Intent带 "title"、"url"，以 startActivityForResult(…, 170) 打开。
 */
public class AccountWebViewShowActivity extends WebViewActivity {
}
