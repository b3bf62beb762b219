/*
 * Routes two kinds of failure. Server responses whose return code is not a success are turned into
 * toasts, dialogs or callbacks on a hosting BaseActivity. When this object is installed as an
 * uncaught exception handler, crashes on the main thread close every activity, show a toast, write
 * app version, Build fields and stack traces to a timestamped crash log, then end the process. The
 * response handlers are static and use the context passed to them, while the crash path uses the
 * static context captured by the lazily created singleton. On that path getDeviceInfo must fill
 * mLogInfo before saveCrashLogToFile reads it.
 */
package com.stone.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.model.PublicResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountBindDeviceActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 异常处理
 *
 */
public class AppException implements java.lang.Thread.UncaughtExceptionHandler {

	/**
	 * App version and Build field values keyed by name, written as key=value lines at the head of
	 * each crash log. The map is never cleared, so later calls overwrite entries by key rather
	 * than adding new ones.
	 */
	private final Map<String, String> mLogInfo = new HashMap<String, String>();
    private static final long serialVersionUID = 1L;  
	/**
	 * Static, so every constructor call replaces it for all instances; handleException and
	 * handleExceptionSelf both read it on the crash path.
	 */
	private static Context mContext; 
	// CrashHandler实例
	private static volatile AppException cauchExceptionHandler;

	/**
	 * 初始化
	 */
	public AppException(Context context) {
		// Calling the constructor directly, rather than through getInstance, still replaces the
		// context that the singleton uses.
		mContext = context;
	}

	/**
	 * 
	 * 获取CrashHandler实例 ,单例模式
	 */
	public static AppException getInstance(Context context) {
		// Double-checked locking: the volatile field lets the unlocked check see a fully built
		// instance. The second check inside the lock stops two racing threads from both creating
		// one. The context matters only on the first call; later callers get the existing handler
		// with its original context.
		if (cauchExceptionHandler == null) {
			synchronized (AppException.class) {
				if (cauchExceptionHandler == null) {
					cauchExceptionHandler = new AppException(context);
				}
			}
		}
		return cauchExceptionHandler;
	}
	/**
	 * Adapts a PublicResponse by copying code, msg and rs into rtnCode, msg and bizData, then
	 * delegates, so both response types share one code table. A null response or null code shows
	 * the generic error toast and returns false without delegating.
	 */
	public static boolean handleAccountException(final Context context, PublicResponse response) {
		if (response == null || response.getCode() == null) {
			GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
			return false;
		}
		PublicResponseJSON publicResponseJSON = new PublicResponseJSON();
		publicResponseJSON.setRtnCode(response.getCode());
		publicResponseJSON.setMsg(response.getMsg());
		publicResponseJSON.setBizData(response.getRs());
		return handleAccountException(context, publicResponseJSON);
	}

	// 返回false表示响应为空，未能处理；其余情况返回true
	public static boolean handleAccountException(final Context context, PublicResponseJSON response) {
		// Without a return code there is nothing to match, so this is the only case that reports
		// the response as unhandled.
		if (response == null || response.getRtnCode() == null) {
			GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
			return false;
		}
		// 成功不处理
		if (response.isSuccess()) {
			// A success only logs the server message; no toast or dialog is shown.
			GCLogUtils.d("0000000", response.getMsg());
			return true;
		}
		// 异常处理
		else if (response.getRtnCode().equalsIgnoreCase("1000005")) {
			// Branches compare with equalsIgnoreCase in order and the first match wins. Moving a
			// branch above another that tests the same code changes which message appears.
			GCToastUtils.showToastPublic(context.getString(R.string.account_username_error));
		} else if (response.getRtnCode().equalsIgnoreCase("1000001")) {
			GCToastUtils.showToastPublic(context.getString(R.string.toast_unknown_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300011")) {
			// 绑定设备大于上限--》提示，跳转到设备列表
			MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(context, context.getString(R.string.account_login_device_count_error_title), context.getString(R.string.account_login_device_count_error_content), context.getString(R.string.account_goto), context.getString(R.string.cancel), false, true);
			// The positive button opens the device-binding screen; the method still returns true
			// as soon as the dialog is shown.
			mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

				@Override
				public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
					// Passes the stored login name, password and the type, openId and unionId
					// values so the binding screen can sign in again. Missing string values
					// default to "".
					Intent intent = new Intent(context, AccountBindDeviceActivity.class);
					intent.putExtra("loginName", AppSharedPreferences.getInstance().getLoginName());
					intent.putExtra("password", AppSharedPreferences.getInstance().getLoginPwd());
					intent.putExtra("type", AppSharedPreferences.getInstance().getStringValue("type", ""));
					intent.putExtra("openId", AppSharedPreferences.getInstance().getStringValue("openId", ""));
					intent.putExtra("unionId", AppSharedPreferences.getInstance().getStringValue("unionId", ""));
					// The context may not be an Activity, and starting an activity from a
					// non-Activity context without FLAG_ACTIVITY_NEW_TASK throws on Android.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

				// Cancel takes no action beyond whatever the dialog itself does on dismissal.
				@Override
				public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {

				}
			});
			mikyouCommonDialog.showDialog();
		} else if (response.getRtnCode().equalsIgnoreCase("0300039")) {
			// 0300039 原密码不正确--》提示密码错误
			GCToastUtils.showToastPublic(context.getString(R.string.account_password_edit_old_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300023")) {
			// Codes 0300023 and 0300025 show the same SMS error string.
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_sms_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300025")) {
			// 0300025 手机短信
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_sms_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300021")) {
			// 0300021 手机号已经注册
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_exist));
		} else if (response.getRtnCode().equalsIgnoreCase("0300022")) {
			// 0300022 邮箱已经注册
			GCToastUtils.showToastPublic(context.getString(R.string.account_email_exist));
		} else if (response.getRtnCode().equalsIgnoreCase("1101016")) {
			// 1101016 邮箱已存在
			GCToastUtils.showToastPublic(context.getString(R.string.account_email_exist_tips));
		} else if (response.getRtnCode().equalsIgnoreCase("0300029")) {
			// 0300029 手机号码不能为空
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_hint));
		} else if (response.getRtnCode().equalsIgnoreCase("0300048")) {
			// 0300048 手机号验证失败
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0601003")) {
			// 0601003 发送过于频繁
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_sms_time_error32));
		} else if (response.getRtnCode().equalsIgnoreCase("0300065")) {
			// 0300065 邮箱不能为空
			GCToastUtils.showToastPublic(context.getString(R.string.account_email_hint));
		} else if (response.getRtnCode().equalsIgnoreCase("0300102")) {
			// 0300102 邮箱验证失败
			GCToastUtils.showToastPublic(context.getString(R.string.account_email_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300057")) {
			// 账号不能为空
			GCToastUtils.showToastPublic(context.getString(R.string.account_username_hint));
		} else if (response.getRtnCode().equalsIgnoreCase("0300058")) {
			// 密码不能为空
			GCToastUtils.showToastPublic(context.getString(R.string.account_password_hint));
		} else if (response.getRtnCode().equalsIgnoreCase("0300008")) {
			// 0300008 用户被冻结
			GCToastUtils.showToastPublic(context.getString(R.string.toast_user_blocked));
		} else if (response.getRtnCode().equalsIgnoreCase("0300062")) {
			// 账号还未激活
			GCToastUtils.showToastPublic(context.getString(R.string.account_username_inactive_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300059")) {
			// 账号或者密码错误
			GCToastUtils.showToastPublic(context.getString(R.string.account_password_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300038")) {
			// 修改密码失败
			GCToastUtils.showToastPublic(context.getString(R.string.account_password_edit_failed));
		} else if (response.getRtnCode().equalsIgnoreCase("0300018")) {
			// 账号未绑定
			GCToastUtils.showToastPublic(context.getString(R.string.account_login_third_party_bind_error2));
		} else if (response.getRtnCode().equalsIgnoreCase("0300009")) {
			// 邮箱未激活
			GCToastUtils.showToastPublic(context.getString(R.string.account_email_send_register_success_email));
		} else if (response.getRtnCode().equalsIgnoreCase("0300017")) {
			// 登录账号已经注册
			GCToastUtils.showToastPublic(context.getString(R.string.account_login_third_party_bind_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0101007")) {
			// 短信验证码发送失败
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_sms_time_error32));
		} else if (response.getRtnCode().equalsIgnoreCase("0101008")) {
			// 服务器异常
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_sms_time_error30));
		} else if (response.getRtnCode().equalsIgnoreCase("0101009")) {
			// 发送过于频繁
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_sms_time_error31));
		} else if (response.getRtnCode().equalsIgnoreCase("0300020")) {
			// 手机短信发送过于频繁
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_sms_time_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300055")) {
			// 账号已经注册
			GCToastUtils.showToastPublic(context.getString(R.string.account_username_exist));
		} else if (response.getRtnCode().equalsIgnoreCase("0101010")) {
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_pay_order_error9));
		} else if (response.getRtnCode().equalsIgnoreCase("0900001")) {
			// 没有数据
			GCToastUtils.showToastPublic(context.getString(R.string.nodata_public));
		} else if (response.getRtnCode().equalsIgnoreCase("0601036")) {
			// 出错不存在的卡券
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error705));
		} else if (response.getRtnCode().equalsIgnoreCase("0601018")) {
			// 卡券已失效
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error706));
		} else if (response.getRtnCode().equalsIgnoreCase("0601038")) {
			// 会员卡券重复赠与
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error707));
		} else if (response.getRtnCode().equalsIgnoreCase("0601004")) {
			// 卡券被使用
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error708));
		} else if (response.getRtnCode().equalsIgnoreCase("0601031")) {
			// 渠道已存在
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error925));
		} else if (response.getRtnCode().equalsIgnoreCase("0601033")) {
			// 不能添加重复渠道
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error926));
		} else if (response.getRtnCode().equalsIgnoreCase("0601039")) {
			// 渠道不能删除
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error928));
		} else if (response.getRtnCode().equalsIgnoreCase("0601040")) {
			// 渠道无效
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error929));
		} else if (response.getRtnCode().equalsIgnoreCase("0601003")) {
			// 手机短信获取不能频繁
			GCToastUtils.showToastPublic(context.getString(R.string.account_mobile_sms_time_error32));
		} else if (response.getRtnCode().equalsIgnoreCase("0201002")) {
			// 新建分享时，没有指定的笔记，文件不存在
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201003));
		} else if (response.getRtnCode().equalsIgnoreCase("0201003")) {
			// 新建分享时，不能为共享给自己
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201003));
		} else if (response.getRtnCode().equalsIgnoreCase("0201004")) {
			// 新建分享时，没有指定共享给的用户
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201003));
		} else if (response.getRtnCode().equalsIgnoreCase("0201005")) {
			// 体验结束没有权限
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201005));
		} else if (response.getRtnCode().equalsIgnoreCase("0201006")) {
			// 您的订单已经过期，请重新订阅
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201006));
		} else if (response.getRtnCode().equalsIgnoreCase("0201008")) {
			// 存在同名的普通文件。操作中断
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201008));
		} else if (response.getRtnCode().equalsIgnoreCase("0201009")) {
			// 存为我的笔记失败
			GCToastUtils.showToastPublic(context.getString(R.string.toast_savefailed));
		} else if (response.getRtnCode().equalsIgnoreCase("0201010")) {
			// 不存在的目标文件
			GCToastUtils.showToastPublic(context.getString(R.string.toast_downloadfailed));
		} else if (response.getRtnCode().equalsIgnoreCase("0201011")) {
			// 取消订阅失败
			GCToastUtils.showToastPublic(context.getString(R.string.toast_downloadfailed));
		} else if (response.getRtnCode().equalsIgnoreCase("0201012")) {
			// 取消订阅，该订阅不是用户申请的
			GCToastUtils.showToastPublic(context.getString(R.string.toast_downloadfailed));
		} else if (response.getRtnCode().equalsIgnoreCase("0201013")) {
			// 文件已自动转存为网盘文件
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201003));
		} else if (response.getRtnCode().equalsIgnoreCase("0201014")) {
			// 非用户订阅或分享，不能取消
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201003));
		} else if (response.getRtnCode().equalsIgnoreCase("0201015")) {
			// 无法把笔记转存至自己的网盘下，同名文件重复。请删除后重新转存或修改名称后重试
			GCToastUtils.showToastPublic(context.getString(R.string.toast_fileexist));
		} else if (response.getRtnCode().equalsIgnoreCase("0201016")) {
			// 分享未生效
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201003));
		} else if (response.getRtnCode().equalsIgnoreCase("1000006")) {
			// RSA解密异常
			GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0601037")) {
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error718));
		} else if (response.getRtnCode().equalsIgnoreCase("0601041")) {
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error721));
		} else if (response.getRtnCode().equalsIgnoreCase("0300006")) {
			GCToastUtils.showToastPublic(context.getString(R.string.coupon_go_to_use_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300019")) {
			// 验证码为空
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_code_error));
		} else if (response.getRtnCode().equalsIgnoreCase("0300030")) {
			// 验证码不存在，或者过期
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_code_timeout));
		} else if (response.getRtnCode().equalsIgnoreCase("9999999")) {
			// Code 9999999 shows a single-button dialog with a title and an empty message. Both
			// listeners are empty, so pressing the button has no effect beyond closing the dialog.
			MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(context, context.getString(R.string.cad_cmd_note_version_title0), "", context.getString(R.string.ok), false, true);
			mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

				@Override
				public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
				}

				@Override
				public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {

				}
			});
			mikyouCommonDialog.showDialog();

		} else if (response.getRtnCode().equalsIgnoreCase("0210001")) {
			// Codes 0210001 to 0210003 and 0212001 to 0212003 each map to their own tips string
			// from resources.
			GCToastUtils.showToastPublic(context.getString(R.string.pdf_show_to_dwg_tips4));
		} else if (response.getRtnCode().equalsIgnoreCase("0210002")) {
			GCToastUtils.showToastPublic(context.getString(R.string.pdf_show_to_dwg_tips5));
		} else if (response.getRtnCode().equalsIgnoreCase("0210003")) {
			GCToastUtils.showToastPublic(context.getString(R.string.pdf_show_to_dwg_tips6));
		} else if (response.getRtnCode().equalsIgnoreCase("0212002")) {
			GCToastUtils.showToastPublic(context.getString(R.string.task_show_unzip_tips6));
		} else if (response.getRtnCode().equalsIgnoreCase("0212001")) {
			GCToastUtils.showToastPublic(context.getString(R.string.task_show_unzip_tips7));
		} else if (response.getRtnCode().equalsIgnoreCase("0212003")) {
			GCToastUtils.showToastPublic(context.getString(R.string.task_show_unzip_tips8));
		} else if ("0202006".equalsIgnoreCase(response.getRtnCode())) {
			// CAD文件类型错误
			GCToastUtils.showToastPublic(context.getString(R.string.cad_filetype_error));
		} else if ("0601041".equalsIgnoreCase(response.getRtnCode())) {
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error721));
		} else if ("0601026".equalsIgnoreCase(response.getRtnCode())) {
			// 无效的出口参数
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_pay_order_error1));
		} else if (response.isCode_1000009()) {
			// Code 1000009 is tested through a helper on the response, not a literal. The toast
			// joins the raw code and server message with no separator: code 1000009 with msg "abc"
			// shows "1000009abc".
			GCToastUtils.showToastPublic(response.getRtnCode() + response.getMsg());
			// 解密出现错误，重新获取RSA密钥
			if (context instanceof BaseActivity) {
				BaseActivity baseActivity = (BaseActivity) context;
				// Only a BaseActivity host can request a fresh key; any other context gets the
				// toast alone.
				baseActivity.startTaskAPI_V5_RSA_KEY();
			}
		} else if ("0202003".equalsIgnoreCase(response.getRtnCode())) {
			// "文件不存在或已被删除"
			GCToastUtils.showToastPublic(context.getString(R.string.note_share_error_0201003));
		}
		else if ("0000019".equalsIgnoreCase(response.getRtnCode()) || "0000020".equalsIgnoreCase(response.getRtnCode()) || "0000021".equalsIgnoreCase(response.getRtnCode())) {
			// "该文件已加入禁止共享文件列表"
			GCToastUtils.showToastPublic(context.getString(R.string.file_is_forbidden));
		} else if (response.isCode_0202004()) {
			// 针实时同步消息的通知，异常提示归异常提示，流程继续走
			if (context instanceof BaseActivity) {
				// For 0202004 a BaseActivity host handles the code through handleSyncResult with
				// the code string. Other contexts fall back to a storage-not-enough toast.
				BaseActivity baseActivity = (BaseActivity) context;
				baseActivity.handleSyncResult("0202004");
			} else {
				GCToastUtils.showToastPublic(context.getString(R.string.account_user_storage_notenough));
			}
		} else if (response.isCode_0202011()) {// 针实时同步消息的通知，异常提示归异常提示，流程继续走
			if (context instanceof BaseActivity) {
				// Same pattern as 0202004: a BaseActivity receives "0202011", and anything else
				// gets the storage-freezing toast.
				BaseActivity baseActivity = (BaseActivity) context;
				baseActivity.handleSyncResult("0202011");
			} else {
				GCToastUtils.showToastPublic(context.getString(R.string.account_user_storage_freezing));
			}
		} else if (response.isCode_0202001()) {
			if (context instanceof BaseActivity) {
				// Passes the server message through so the host can word the over-limit notice.
				// Non-BaseActivity contexts get a fixed storage-overlimit toast instead.
				BaseActivity baseActivity = (BaseActivity) context;
				baseActivity.showFileSizeOverLimitMessage(context, response.getMsg());
			} else {
				GCToastUtils.showToastPublic(context.getString(R.string.account_user_storage_overlimit));
			}
		} else if ("1000014".equals(response.getRtnCode())) {
			// Code 1000014 reuses the dialog_need_login layout as an upgrade prompt. The detail
			// button is relabelled and opens this app's market page, the login button and inner
			// layout are hidden, and the close button dismisses.
			final MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(context, R.layout.dialog_need_login, "", false);
			mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_detail).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses first, then opens the market detail page for this app's own
					// package name.
					mikyouCommonDialog.dismissDialog();
					// 去升级
					GCDeviceUtils.gotoAppMarketDetail(context, context.getPackageName());
				}
			});
			// Same view that received the click listener above. The cast requires the layout to
			// define dialog_detail as a Button, or it throws ClassCastException.
			Button dialog_consumer = (Button) mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_detail);
			dialog_consumer.setText(context.getResources().getString(R.string.app_start_upgrade));
			TextView title = (TextView) mikyouCommonDialog.getDialogView().findViewById(R.id.textViewTitle);
			TextView content = (TextView) mikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessage);
			title.setText(context.getString(R.string.upgrade_tips));
			content.setText(context.getString(R.string.upgrade_content));
			// Hiding these leaves only the title, message, upgrade and close controls visible.
			mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_login).setVisibility(View.GONE);
			mikyouCommonDialog.getDialogView().findViewById(R.id.linearLayoutInner).setVisibility(View.GONE);
			mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					mikyouCommonDialog.dismissDialog();
				}
			});
			// Shown through showDialogForWidth with factor 0.8f, unlike the other dialogs, which
			// use showDialog.
			mikyouCommonDialog.showDialogForWidth(0.8f);
		} else if ("0202023".equals(response.getRtnCode())) {
			// 笔记过期超限
			if (context instanceof BaseActivity) {
				((BaseActivity) context).showFunctionPointTips3(0);
			}
		} else {
			// Unmatched codes prefix the raw code to the generic error text. For example, code
			// 0123456 shows "0123456" followed by the toast_error string.
			GCToastUtils.showToastPublic(response.getRtnCode() + context.getString(R.string.toast_error));
		}
		// Every non-null response with a code returns true, whether it succeeded, matched a branch
		// or fell to the generic toast.
		return true;
	}

	/**
	 * 自定义异常处理 收集错误信息并保存到文件
	 *
	 */
	private boolean handleException(Throwable ex) {
		// A null throwable is reported as not handled and nothing is logged.
		if (ex == null) {
			return false;
		}
		// Device info is gathered first because saveCrashLogToFile writes mLogInfo. A null path
		// from saveCrashLogToFile still counts as handled; only an exception escaping either step
		// yields false.
		try {
			// 获取设备参数信息
			getDeviceInfo(mContext);
			// 保存日志到文件；
			saveCrashLogToFile(ex);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 提示应用出现异常
	 */
	private static void handleExceptionSelf(Context context, String title, String message) {
		// Shows the fixed app_exception_self toast; the title and message parameters are not used.
		GCToastUtils.showToastPublic(context.getString(R.string.app_exception_self));
	}

	/**
	 * 保存日志到指定文件中
	 *
	 * @return 日志文件路径，失败时为null
	 */
	private String saveCrashLogToFile(Throwable ex) {
		// The outer catch keeps any failure here from propagating into uncaughtException; such
		// failures return null. Without storage permission for the crash log path, nothing is
		// written and null is returned.
		try {
			// 获取存储卡目录权限
			if (GCPermissionUtils.hasPermissionStorage_FilePath(ApplicationStone.getInstance(), ApplicationStone.getInstance().getAppCrashLogPath())) {
				StringBuffer sb = new StringBuffer();
				// 首先获取设备信息
				for (Map.Entry<String, String> entry : mLogInfo.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					// Lines end with \r\n. HashMap iteration order is unspecified, so the key
					// order can differ between logs.
					sb.append(key + "=" + value + "\r\n");
				}

				// 接着获取异常信息
				StringWriter writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				// Writes the trace into the buffer for the file, while the next call prints it to
				// standard error.
				ex.printStackTrace(printWriter);
				ex.printStackTrace();
				// Throwable.printStackTrace already includes the cause chain, so each cause's
				// trace appears again below, each followed by a line break.
				Throwable cause = ex.getCause();
				// 循环获取异常信息
				while (cause != null) {
					cause.printStackTrace(printWriter);
					printWriter.append("\r\n");
					cause = cause.getCause();
				}
				// Closing flushes the PrintWriter into the StringWriter before toString reads it.
				printWriter.close();
				String result = writer.toString();
				sb.append(result);
				// 以当前时间创建log文件
				String sbfileName = ("CrashLog_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".txt");
				try {
					// 保存文件
					String strfileName = ApplicationStone.getInstance().getAppCrashLogPath() + sbfileName;
					// When the file exists, the text is passed to GCFileUtils.writeFileSdcardFile
					// prefixed with three newlines to set it apart from earlier content.
					if (GCFileUtils.isFileExist(strfileName)) {
						GCFileUtils.writeFileSdcardFile(strfileName, "\n\n\n" + sb.toString());
					} else {
						// A new file is written with String.getBytes in the platform default
						// charset. The finally block closes the stream even when the write fails.
						FileOutputStream fos = new FileOutputStream(strfileName);
						try {
							fos.write(sb.toString().getBytes());
						} finally {
							fos.close();
						}
					}
					// The path is returned only after a successful write; FileNotFoundException or
					// IOException fall through to the null return.
					return strfileName;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void getDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			// Only versionName and versionCode are read from the package info. A null versionName
			// is stored as the text "null", and versionCode is stored as its decimal string.
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				mLogInfo.put("versionName", versionName);
				mLogInfo.put("versionCode", versionCode);
			}
			try {
				// Records every field declared on Build, private ones included because of
				// setAccessible. Fields of nested classes such as Build.VERSION are not returned
				// by getDeclaredFields. A field that fails to read is skipped with a printed
				// trace, and the loop continues.
				Field[] fields = Build.class.getDeclaredFields();
				for (Field field : fields) {
					try {
						field.setAccessible(true);
						// For a static field, Field.get ignores its object argument. A field
						// that holds null is stored as the text "null".
						mLogInfo.put(field.getName(), String.valueOf(field.get("")));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			} catch (SecurityException ex) {
				ex.printStackTrace();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, both version and Build fields are skipped, because the
			// Build loop sits inside the same try.
			e.printStackTrace();
		}
	}

	/**
	 * 当程序中有未被捕获的异常时，系统将会调用
	 *
	 * @param thread
	 * @param ex
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A TimeoutException on the thread named FinalizerWatchdogDaemon is ignored: the method
		// returns without logging or exiting, so the process keeps running.
		if (thread.getName().equals("FinalizerWatchdogDaemon") && ex instanceof TimeoutException) {
			return;
		}
		// 非主线程崩溃的直接跳过，主线程抛出的才处理
		if (Looper.getMainLooper().getThread() != thread) {
			return;
		}

		// 关闭所有界面后退出应用
		AppManager.getInstance().finishAllActivity();

		// Uses the static context captured by the constructor, not the crashing thread's context.
		handleExceptionSelf(mContext, "", "");

		// Both branches exit with status 1, so the process ends whether or not the crash log was
		// written.
		if (!handleException(ex)) {
			System.exit(1);
		} else {
			System.exit(1);
		}
	}
}
