/*
 * Checks a remote update service, shows an update notice and downloads and opens the new
 * installer, and separately posts a saved crash log to a report endpoint. getUpdateInfo sends the
 * app's package and version code; the reply goes to checkUpdateInfo, which parses it into
 * mapUpdateInfo, picks the log text for the device language and may call showNoticeDialog.
 * Choosing to update there leads to showDownloadDialog and then downloadUpdate, which reads the
 * same map and reports progress into the dialog's views. The boolAutoCheck flag set by
 * getUpdateInfo decides, at every step, whether to stay silent or show toasts and the ignore
 * checkbox.
 */
package com.caltedex.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.brivato.ApplicationStone;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.stone.util.StoneFileUtil;
import com.stone.util.StoneFunctions;
import com.stone.util.StoneJSONDataUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class UpdateManager {

	private static final String TAG = "UpdateManager";

	private Context mContext;

	private static final boolean UPDATE_Debug = false;


	/**
	 * Sent as the "appstore" query parameter on every update query.
	 */
	private static final String UPDATE_Tag = "all";

	//Dialog 
	private Dialog noticeDialog;
	private Dialog downloadDialog;
	//progress
	private TextView textViewProgressShow;
	private ProgressBar progressBarShow;
	//Http
	private HttpUtils mHttpUtils;
	/**
	 * Handle of the latest download started by downloadUpdate; the cancel button of the download
	 * dialog stops it.
	 */
	private HttpHandler mHttpHandler;
	//参数
	private Map<String, Object> mapUpdateInfo=null;
	/**
	 * Set on each getUpdateInfo call and read later by the callbacks and dialogs: true means an
	 * automatic check that shows no network or "already latest" toasts and offers the ignore
	 * checkbox.
	 */
	private boolean boolAutoCheck = false;


	/**
	 * 构造函数
	 * @param context
	 */
	public UpdateManager (Context context) {
		this.mContext = context;
	}


	/**
	 * 错误检测及上传
	 */
	public void check2UploadErrorLog() {

		debugTool.i(TAG, "check2UploadErrorLog");

		// The crash log is looked for in a fixed subfolder of the app's available files path; with
		// no file there, nothing is sent.
		String strFileErrorLog = StoneFileUtil.getAvailableFilesPath()+"/BrivatoCAD/CrashLog.log";

		if (!StoneFileUtil.isFileExist(strFileErrorLog)) {//判断错误报告文件是否存在
			debugTool.i(TAG, "check2UploadErrorLog1");
			return;
		}

		String ErrorLog = StoneFileUtil.readSystemFile(mContext, strFileErrorLog);//读取文件以供上传

		String ReportURL = "http://update.vendor.example/Mcreport/?Action=index";//错误上报接口

		// The file is read before the network check, so an offline device reads the log but sends
		// nothing.
		if (!StoneFunctions.isNetworkAvailable(mContext)) {//先查看网络连接，没有则跳过
			debugTool.i(TAG, "check2UploadErrorLog2");
			return;
		}

		RequestParams params = new RequestParams();//参数初始化
		params.addBodyParameter("uploaddate", StoneFunctions.getDateToTimeStamp(new Date()));
		params.addBodyParameter("errlog", ErrorLog);
		params.addBodyParameter("package", StoneFileUtil.getAppPackageName(ApplicationStone.getInstance()));
		params.addBodyParameter("app_name", mContext.getResources().getString(R.string.app_name));
		params.addBodyParameter("version_show", StoneFileUtil.getAppVersionName(ApplicationStone.getInstance()));
		params.addBodyParameter("device_type", "Android");

		HttpUtils http = new HttpUtils();//start

		// Cache expiry is set in milliseconds, 10 * 1000 = 10 seconds.
		http.configCurrentHttpCacheExpiry(10*1000);//10s
		http.send(HttpRequest.HttpMethod.POST,
				ReportURL,
				params,
				new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String errorInfo = responseInfo.result;
				// Both sides are lowercased, so the reply counts as a success when it contains the
				// marker in any letter case; either way the outcome is only logged.
				if (errorInfo.toLowerCase().contains("\uFEFFok".toLowerCase())) {//判断是否上传成功
					debugTool.e("check2UploadErrorLog", "Success!");
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				debugTool.e("check2UploadErrorLog", msg);
			}
		});
		debugTool.i(TAG, "check2UploadErrorLog3");
	}

	/**
	 * 外部调用的方法
	 * 功能：外部调用的方法
	 * @param boolAutoCheck1
	 */
	public void getUpdateInfo(boolean boolAutoCheck1) {

		debugTool.i(TAG, "getUpdateInfo");

		// Kept in the field because the HTTP callback and the dialogs run later and read it from
		// there.
		this.boolAutoCheck = boolAutoCheck1;

		if (!StoneFunctions.isNetworkAvailable(mContext)) {//先查看网络连接
			if (boolAutoCheck) {
				debugTool.i(TAG, "getUpdateInfo1");
			}else {
				ApplicationStone.getInstance().showToastPublic(mContext.getString(R.string.toast_network));
				debugTool.i(TAG, "getUpdateInfo2");
			}
			return;
		}

		//get request
		RequestParams params = new RequestParams();//参数初始化
		// The version code, not the display version name, is what the service compares against.
		params.addQueryStringParameter("appstore", UPDATE_Tag);
		params.addQueryStringParameter("package", StoneFileUtil.getAppPackageName(ApplicationStone.getInstance()));
		//version_code could not be StoneFileUtil.getAppVersionName()
		params.addQueryStringParameter("version_code", String.valueOf(StoneFileUtil.getAppVersionCode(ApplicationStone.getInstance())));

		HttpUtils http = new HttpUtils();//start
		http.configCurrentHttpCacheExpiry(10*1000);//cache time

		String url = mContext.getResources().getString(R.string.UMUpdateURL);
		http.send(HttpRequest.HttpMethod.GET,
				url,
				params,
				new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				debugTool.i(TAG, "getUpdateInfo3");
				// The raw reply text goes straight to the parser; a failed request only toasts in
				// manual mode.
				checkUpdateInfo(responseInfo.result);//检查更新回调
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				debugTool.i(TAG, "getUpdateInfo4");
				debugTool.e("updateInfo", msg);
				if (!boolAutoCheck) {
					ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.toast_downloadfailed));
				}
			}
		});
		debugTool.i(TAG, "getUpdateInfo5");
	}

	/**
	 * UpdateInfo接口回调，检测数据并弹对话框
	 * @param strUpdateInfo
	 */
	private void checkUpdateInfo(String strUpdateInfo) {

		debugTool.i(TAG, "checkUpdateInfo");

		mapUpdateInfo = StoneJSONDataUtil.getJsonString2Map(strUpdateInfo);

		// A reply that cannot be parsed, or has fewer than two entries, ends the check silently,
		// even for a manual check.
		if (mapUpdateInfo==null || mapUpdateInfo.size()<2) {
			debugTool.i(TAG, "checkUpdateInfo1");
			return;
		}

		//取信息显示用
		SharedPreferences shp_rencentFiles = mContext.getSharedPreferences("UpdateVersionCode", Context.MODE_APPEND);
		// Version code the user chose to ignore; "0" when nothing has been ignored yet.
		String strVersionCode = shp_rencentFiles.getString("UpdateVersionCode", "0");

		String version_show = mapUpdateInfo.get("version_show").toString();
		String version_code = mapUpdateInfo.get("version_code").toString();
		String update_language = mapUpdateInfo.get("update_language").toString();
		String update_log = mapUpdateInfo.get("update_log").toString();
		boolean update_status = Boolean.parseBoolean(mapUpdateInfo.get("update_status").toString());
		boolean test_status = Boolean.parseBoolean(mapUpdateInfo.get("test_status").toString());
		// Prefixing "0" lets an empty size parse as 0; for example "2048" becomes "02048", which
		// parses to 2048.
		long target_size = Long.parseLong("0"+mapUpdateInfo.get("target_size").toString());
		// The size is divided by 1024 once and given two decimals, so 2048 shows as "2.00MB" and
		// 512 as ".50MB".
		String mSize = new DecimalFormat("#.00").format((double)target_size/(double)1024)+"MB";

		//取当前设备系统语言
		String strLocalLanguage = Locale.getDefault().getLanguage();
		String[] arrayMessage=update_log.split("##");
		String[] arrayLanguage = update_language.split("#");
		int intSelected = -1;
		// Languages are '#'-separated and log entries '##'-separated at matching positions; with
		// "zh#en", "A##B" and device language "en", index 1 gives "B". If a language appears
		// twice, the last match wins.
		for (int i=0; i<arrayLanguage.length; i++) {
			if (arrayLanguage[i].trim().equalsIgnoreCase(strLocalLanguage.trim())) {
				intSelected = i;
			}
		}
		String update_log_current = "";
		// A match is used only if the log has an entry at that index.
		if (intSelected > -1 && intSelected < arrayMessage.length) {//选中此语言信息
			update_log_current = arrayMessage[intSelected];
		} else {
			// With no usable match, the last entry is shown only when the first entry contains
			// "00"; otherwise the check stops and, in manual mode, reports that the app is already
			// up to date.
			if (arrayMessage[0].contains("00")) {//未匹配到语言时取最后一条信息
				update_log_current = arrayMessage[arrayMessage.length-1];
			} else {//此语言不支持
				if (!boolAutoCheck) {
					ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.UMAlreadyNewVersion));
				}
				debugTool.i(TAG, "checkUpdateInfo2");
				return;
			}
		}

		String strUpdateInfoShow = String.format("%s  %s\n%s  %s\n%s  %s",
				mContext.getResources().getString(R.string.UMNewVersion), version_show,
				mContext.getResources().getString(R.string.UMUpdateSize), mSize,
				mContext.getResources().getString(R.string.UMUpdateContent), update_log_current);

		//显示更新提示
		//判断签发版本和试使用版本
		if (update_status && !test_status) {
			// Only a released, non-test version reaches here; an automatic check skips the dialog
			// when the version code equals the ignored one, compared case-insensitively, while a
			// manual check always shows it.
			if (boolAutoCheck) {
				//与已忽略的版本号不同则加以提示
				if (!strVersionCode.equalsIgnoreCase(version_code)) {
					showNoticeDialog(strUpdateInfoShow, version_code);
				}
			} else {
				showNoticeDialog(strUpdateInfoShow, version_code);
			}
		} else {
			//无新版本通知
			if (!boolAutoCheck) {
				ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.UMAlreadyNewVersion));
				debugTool.i(TAG, "checkUpdateInfo3");
				return;
			}
		}

		debugTool.i(TAG, "checkUpdateInfo4");
	}

	/**
	 * 对话框
	 * @param strUpdateInfoShow
	 * @param version_code
	 */
	private void showNoticeDialog(String strUpdateInfoShow, final String version_code) {

		debugTool.i(TAG, "showNoticeDialog");

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.UMUpdateTitle));
		builder.setMessage(strUpdateInfoShow);
		final CheckBox checkBoxShow = new CheckBox(mContext);
		checkBoxShow.setText(mContext.getString(R.string.UMIgnore));
		// The ignore checkbox is only attached for automatic checks, so its state is only read in
		// that mode.
		if (boolAutoCheck) {//自动检测显示不再提示，手动不显示
			builder.setView(checkBoxShow);
		}
		//立即更新
		builder.setPositiveButton(
				mContext.getString(R.string.UMUpdateNow),
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						debugTool.i(TAG, "showNoticeDialog1");
						dialog.dismiss();
						//弹出下载框及调用下载
						showDownloadDialog();
					}
				});
		//暂不更新
		builder.setNegativeButton(
				mContext.getString(R.string.UMNotNow),
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						debugTool.i(TAG, "showNoticeDialog2");
						//记录更新版本号
						//是否不再提示
						if (boolAutoCheck) {
							// Storing the server's version code makes later automatic checks skip
							// this version until the server sends a different code.
							boolean boolShowAgain = checkBoxShow.isChecked();
							if (boolShowAgain) {
								SharedPreferences shp_rencentFiles = mContext.getSharedPreferences("UpdateVersionCode", Context.MODE_APPEND);
								shp_rencentFiles.edit().putString("UpdateVersionCode", version_code).commit();
							}
						}
						dialog.dismiss();
					}
				});
		// The dialog is kept in a field but only shown here; each button dismisses it itself.
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * 更新下载提示框
	 */
	protected void showDownloadDialog() {

		debugTool.i(TAG, "showDownloadDialog");

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.UMUpdateDownload));

		// The progress views are stored in fields before the download starts, because the download
		// callback updates them.
		final View v = LayoutInflater.from(mContext).inflate(R.layout.update_progress_dialog, null);
		progressBarShow = (ProgressBar)v.findViewById(R.id.progressBarShow);
		textViewProgressShow = (TextView)v.findViewById(R.id.textViewProgressShow);
		builder.setView(v);//显示对话框
		//button
		builder.setNegativeButton(
				mContext.getString(R.string.cancel),
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dismissing does not cancel by itself; the download is stopped through
						// the stored handler when one exists.
						debugTool.i(TAG, "showDownloadDialog1");
						//隐藏当前对话框
						dialog.dismiss();
						//已有安装包时未启动下载
						if (mHttpHandler != null) {
							mHttpHandler.stop();
						}
					}
				});
		downloadDialog = builder.create();
		downloadDialog.show();
		//调用下载程序
		String update_path = mapUpdateInfo.get("update_path").toString();
		// Reads the map filled by checkUpdateInfo, so this dialog must only be opened after a
		// successful check.
		long target_size = Long.parseLong("0"+mapUpdateInfo.get("target_size").toString());
		downloadUpdate(update_path, target_size);

		debugTool.i(TAG, "showDownloadDialog2");
	}

	/**
	 * 调用下载
	 * @param update_path
	 * @param update_size
	 */
	private void downloadUpdate(final String update_path, final long update_size) {

		debugTool.i(TAG, "downloadUpdate1");

		// The target is the public Downloads folder plus the file name taken from the update path.
		String update_localpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()+"/"+StoneFileUtil.getFileName(update_path);

		// An existing file is reused only if its size equals the announced size and its package
		// and signatures match this app; otherwise it is deleted and downloaded again.
		if (StoneFileUtil.isFileExist(update_localpath)
				&& StoneFileUtil.getFileSize(update_localpath, false) == update_size
				&& isSignedLikeThisApp(update_localpath)) {
			//文件存在就不下载了
			downloadDialog.dismiss();
			StoneFileUtil.openFileBySystemApp(mContext, update_localpath);
			debugTool.i(TAG, "downloadUpdate2");
			return;
		}
		//如果文件不正确就删除文件
		StoneFileUtil.deleteFile(update_localpath);

		//real download
		mHttpUtils = new HttpUtils();
		// The two flags ask for resuming a partial download and for renaming to the server's file
		// name, so the final path may differ from the one passed in.
		mHttpHandler = mHttpUtils.download(update_path, update_localpath, true, true, new RequestCallBack<File>() {
			//是否断点续传；是否按服务器返回的文件名重命名
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				debugTool.i(TAG, "downloadUpdate3");
				// Percentage is rounded down and then raised by one, e.g. 512 of 2048 bytes gives
				// 25 and the bar shows 26.
				long intProgress = (current*100)/total;
				progressBarShow.setProgress((int)intProgress+1);
				textViewProgressShow.setText(
						String.format(
								"%s/%s", 
								StoneFileUtil.formatFileSize(current),
								StoneFileUtil.formatFileSize(total)));
			}
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				debugTool.i(TAG, "downloadUpdate4");
				downloadDialog.dismiss();
				// The returned file's path is checked rather than the requested path, because the
				// download may have been renamed.
				String downloadedPath = responseInfo.result.getAbsolutePath();
				if (!isSignedLikeThisApp(downloadedPath)) {
					StoneFileUtil.deleteFile(downloadedPath);
					ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.toast_downloadfailed));
					return;
				}
				ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.toast_downloadsuccess));
				StoneFileUtil.openFileBySystemApp(mContext, responseInfo.result);
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				debugTool.i(TAG, "downloadUpdate5");
				downloadDialog.dismiss();
				debugTool.e(TAG, msg);
				ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.toast_downloadfailed));
			}
		});
		debugTool.i(TAG, "downloadUpdate6");
	}

	/**
	 * 安装包的包名及签名须与当前应用一致
	 * @param apkPath
	 */
	private boolean isSignedLikeThisApp(String apkPath) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// True only when the archive can be parsed, carries at least one signature, has this
			// app's package name and its signature array equals the installed app's element by
			// element.
			return archive != null && archive.signatures != null && archive.signatures.length > 0
					&& mContext.getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// If the installed package cannot be looked up, the archive is treated as not
			// matching.
			return false;
		}
	}

}
