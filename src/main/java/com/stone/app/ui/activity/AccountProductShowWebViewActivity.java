package com.stone.app.ui.activity;

/**
 * 会员商品的网页版展示页面（如"立即升级"页面），打开方式与WebViewActivity相同：
 * Intent带 "title"、"url"，以 startActivityForResult(…, 170) 打开。
 */
public class AccountProductShowWebViewActivity extends WebViewActivity {
}
