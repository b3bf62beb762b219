/*
 * Checks a remote endpoint for a newer app version and offers to download it. getUpdateInfo checks
 * connectivity and sends the package name, version code and a fixed store tag through BaseAPI. The
 * response goes to checkUpdateInfo, which parses the JSON into mapUpdateInfo, picks the log text
 * for the device language, and may show a notice dialog. Accepting the dialog calls
 * showDownloadDialog, which hands the update_path URL to the system DownloadManager.
 * boolAutoCheck, reset on every getUpdateInfo call, is the shared flag that keeps automatic checks
 * silent on failures and lets the user ignore a version.
 */
package com.brivato;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.debugTools.debugTool;
import com.brivato.http.BaseAPI;
import com.brivato.http.xUtilsCallBackCommon;
import com.brivato.sharedpreferences.AppSharedPreferences;
import com.caltedex.android.R;
import com.stone.tools.DeviceUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.NetworkUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppUpdateManager {

	private static final String	TAG				= "UpdateManager";
	/**
	 * Sent as the store parameter of the update query.
	 */
	private static final String	UPDATE_Tag		= "all";
	private static final boolean UPDATE_Debug = false;

	private Context				mContext;
	private Dialog				noticeDialog;										// 提示有软件更新的对话框
	private Dialog				downloadDialog;									// 下载对话框
	/**
	 * Parsed update response, filled by checkUpdateInfo and read later by the download methods, so
	 * a download needs an earlier successful check.
	 */
	private Map<String, Object>	mapUpdateInfo	= null;
	private TextView			textViewProgressShow;
	private ProgressBar			progressBarShow;
	/**
	 * Handle of the xUtils transfer started in downloadUpdate; the cancel button of the progress
	 * dialog uses it to stop that transfer.
	 */
	private Callback.Cancelable mCancelable;
	/**
	 * Copied from the last getUpdateInfo argument; true marks a background check, which shows no
	 * error toasts and adds the ignore checkbox to the notice dialog.
	 */
	private boolean				boolAutoCheck	= false;

	public AppUpdateManager(Context context) {
		this.mContext = context;
	}

	/*
	 * 此处获取最新版本信息
	 */
	public void getUpdateInfo(final boolean autoCheck) {
		try {
			boolAutoCheck = autoCheck;
			// Without a network only a manual check tells the user; an automatic check ends
			// without any message.
			if (!NetworkUtils.isNetworkAvailable(mContext)) {
				if (!boolAutoCheck) {
					ApplicationStone.getInstance().showToastPublic(mContext.getString(R.string.toast_network));
				}
			} else {
				String url = mContext.getResources().getString(R.string.UMUpdateURL);
				String strAppstore = UPDATE_Tag;
				// Package name and version code describe the installed build to the update server.
				String strPackage = DeviceUtils.getAppPackageName(ApplicationStone.getInstance());
				String strVersion_code = String
						.valueOf(DeviceUtils.getAppVersionCode(ApplicationStone.getInstance()));

				// The reply arrives asynchronously, and only the success path continues to
				// checkUpdateInfo.
				BaseAPI.getUpdateInfo(mContext, url, strAppstore, strPackage, strVersion_code,
						new xUtilsCallBackCommon<String>() {

							@Override
							public void onSuccess(String result) {
								checkUpdateInfo(result);

							}

							@Override
							public void onError(Throwable ex, boolean isOnCallback) {
								// Request failures are reported only for manual checks.
								if (!boolAutoCheck) {
									ApplicationStone.getInstance().showToastPublic(
											mContext.getResources().getString(R.string.toast_downloadfailed));
								}
							}

							@Override
							public void onCancelled(CancelledException cex) {
							}

							@Override
							public void onFinished() {
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	private void checkUpdateInfo(String strUpdateInfo) {
		try {
			try {
				mapUpdateInfo = JSON.parseObject(strUpdateInfo, new TypeReference<Map<String, Object>>() {
				});
			} catch (Exception jsonError) {
				// 解析失败时清除旧信息并提示
				mapUpdateInfo = null;
				if (!boolAutoCheck) {
					ApplicationStone.getInstance().showToastPublic(
							mContext.getResources().getString(R.string.toast_downloadfailed));
				}
				return;
			}
			// A map with fewer than two entries is treated as no update and nothing is shown, even
			// for a manual check. If any key read below is missing, toString throws and the outer
			// catch only prints the stack trace.
			if (mapUpdateInfo != null && mapUpdateInfo.size() >= 2) {
				// 读取已忽略的版本号
				SharedPreferences shp_rencentFiles = mContext.getSharedPreferences("UpdateVersionCode",
						Context.MODE_APPEND);
				// The saved value is the version code the user chose to ignore; it is "0" when
				// none has been stored.
				String strVersionCode = shp_rencentFiles.getString("UpdateVersionCode", "0");

				String version_show = mapUpdateInfo.get("version_show").toString();
				String version_code = mapUpdateInfo.get("version_code").toString();
				String update_language = mapUpdateInfo.get("update_language").toString();
				String update_log = mapUpdateInfo.get("update_log").toString();
				boolean update_status = Boolean.parseBoolean(mapUpdateInfo.get("update_status").toString());
				boolean test_status = Boolean.parseBoolean(mapUpdateInfo.get("test_status").toString());
				// Prefixing "0" lets an empty size string parse as 0; "2048" becomes "02048",
				// which still parses as 2048.
				long target_size = Long.parseLong("0" + mapUpdateInfo.get("target_size").toString());

				// Dividing by 1024 and appending MB treats target_size as kilobytes: 2048 gives
				// "2.00MB", and because of the "#.00" pattern, 512 gives ".50MB".
				String mSize = (new DecimalFormat("#.00").format(target_size / 1024.0)) + "MB";

				String strLocalLanguage = Locale.getDefault().getLanguage();
				// The messages are separated by "##" and listed in the same order as the
				// "#"-separated language codes. For example, "en#zh" with "New##新" picks "New" on
				// an English locale.
				String[] arrayMessage = update_log.split("##");
				String[] arrayLanguage = update_language.split("#");
				int intSelected = -1;
				// The loop has no break, so if a language code repeats, the last match wins.
				for (int i = 0; i < arrayLanguage.length; i++) {
					if (arrayLanguage[i].trim().equalsIgnoreCase(strLocalLanguage.trim())) {
						intSelected = i;
					}
				}

				String update_log_current = "";
				// The upper bound check covers a language list that is longer than the message
				// list.
				if (intSelected > -1 && intSelected < arrayMessage.length) { // 查询具体语言版本
					update_log_current = arrayMessage[intSelected];
				} else {// 没找到语言对应信息
					// When the device language is not listed, a first message containing "00"
					// means the last message serves as the fallback text. Otherwise the update is
					// handled as if the app were already current.
					if (arrayMessage[0].contains("00")) { // 特殊信息
						update_log_current = arrayMessage[arrayMessage.length - 1];
					} else {
						if (!boolAutoCheck) {
							ApplicationStone.getInstance().showToastPublic(
									mContext.getResources().getString(R.string.UMAlreadyNewVersion));
						}
						return;
					}
				}

				//输入更新信息
				String strUpdateInfoShow = String.format("%s  %s\n%s  %s\n%s  %s",
						mContext.getResources().getString(R.string.UMNewVersion), version_show,
						mContext.getResources().getString(R.string.UMUpdateSize), mSize,
						mContext.getResources().getString(R.string.UMUpdateContent), update_log_current);

				// Only a released build (update_status true, test_status false) is offered. An
				// automatic check also skips the version code saved as ignored, while a manual
				// check always shows the dialog.
				if (update_status && !test_status) {//开放版本
					if (boolAutoCheck) {//自动检查
						if (!strVersionCode.equalsIgnoreCase(version_code)) {//检查过的不提示
							showNoticeDialog(strUpdateInfoShow, version_code);
						}
					} else {
						showNoticeDialog(strUpdateInfoShow, version_code);
					}
				} else {

					if (!boolAutoCheck) {
						ApplicationStone.getInstance()
								.showToastPublic(mContext.getResources().getString(R.string.UMAlreadyNewVersion));
					}
				}
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示版本更新通知对话框
	 */
	private void showNoticeDialog(String strUpdateInfoShow, final String version_code) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getString(R.string.UMUpdateTitle)); //title
			builder.setMessage(strUpdateInfoShow);

			final CheckBox checkBoxShow = new CheckBox(mContext);
			checkBoxShow.setText(mContext.getString(R.string.UMIgnore));
			// The checkbox is added only for automatic checks, and the negative button reads it
			// only in that case.
			if (boolAutoCheck) {
				builder.setView(checkBoxShow);
			}
			builder.setPositiveButton(mContext.getString(R.string.UMUpdateNow), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					showDownloadDialog();
				}
			});
			builder.setNegativeButton(mContext.getString(R.string.UMNotNow), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 判断是否不再提醒
					if (boolAutoCheck) {
						// A checked box means the user ignores this version. Its code is saved,
						// and checkUpdateInfo compares against it on later automatic checks.
						boolean boolShowAgain = checkBoxShow.isChecked();
						if (boolShowAgain) {
							SharedPreferences shp_rencentFiles = mContext
									.getSharedPreferences("UpdateVersionCode", Context.MODE_APPEND);
							shp_rencentFiles.edit().putString("UpdateVersionCode", version_code).commit();
						}
					}
					dialog.dismiss();
				}
			});
			noticeDialog = builder.create();
			noticeDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示软件下载对话框
	 */

	protected void showDownloadDialog() {
		// Does nothing when no update info has been parsed.
		if (mapUpdateInfo != null) {
			String update_path = mapUpdateInfo.get("update_path").toString();
			downloadManagerApk(mContext, update_path);
		}
	}

	//下载更新并显示进度对话框
	protected void showDownloadDialog222() {
		debugTool.i(TAG, "showDownloadDialog");
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.UMUpdateDownload));

		View v = LayoutInflater.from(mContext).inflate(R.layout.update_progress_dialog, null);
		progressBarShow = (ProgressBar) v.findViewById(R.id.progressBarShow);
		textViewProgressShow = (TextView) v.findViewById(R.id.textViewProgressShow);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				debugTool.i(TAG, "showDownloadDialog1");
				dialog.dismiss();
				if (mCancelable != null) {
					mCancelable.cancel();
				}
			}
		});
		downloadDialog = builder.create();
		downloadDialog.show();

		// Unlike showDownloadDialog there is no null check here, so this must run after a
		// successful checkUpdateInfo.
		String update_path = mapUpdateInfo.get("update_path").toString();
		long target_size = Long.parseLong("0" + mapUpdateInfo.get("target_size").toString());
		downloadUpdate(update_path, target_size);
		debugTool.i(TAG, "showDownloadDialog2");
	}


	private void downloadUpdate(String update_path, long update_size) {
		try {
			String update_localpath = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/"
					+ FileUtils.getFileName(update_path);
			// If a file with the same name already sits in the public Downloads folder and has the
			// expected size, it is opened instead of being fetched again.
			if (FileUtils.isFileExist(update_localpath) && FileUtils.getFileSize(update_localpath, false) == update_size) {
				FileUtils.openFileBySystemApp(mContext, update_localpath);
			} else {

				// A partial or size-mismatched file is removed before the fresh download starts.
				FileUtils.deleteFile(update_localpath);
				RequestParams params = new RequestParams(update_path);
				params.setAutoResume(true);
				params.setSaveFilePath(update_localpath);

				// Keeping the returned handle lets the dialog's cancel button stop this transfer.
				mCancelable = x.http().get(params, new Callback.ProgressCallback<File>() {

					@Override
					public void onStarted() {
					}

					@Override
					public void onSuccess(File response) {
						// downloadDialog is set by showDownloadDialog222 before it calls
						// downloadUpdate, so it exists when this callback runs.
						downloadDialog.dismiss();
						ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.toast_downloadsuccess));

						FileUtils.openFileBySystemApp(mContext, response.getPath());
					}

					@Override
					public void onLoading(long total, long current, boolean isDownloading) {
					}

					@Override
					public void onWaiting() {
					}

					@Override
					public void onFinished() {
					}

					@Override
					public void onCancelled(CancelledException cex) {
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						debugTool.e(TAG, ex.getMessage());
						ApplicationStone.getInstance()
								.showToastPublic(mContext.getResources().getString(R.string.toast_downloadfailed));
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 这里的这个URL是我们请求得到的下载的地址，当然也可以自己写一个url
	 *
	 * @param fileUrl
	 */
	public static void downloadManagerApk(Context context, String fileUrl) {
		try {
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(fileUrl);
			DownloadManager.Request request = new DownloadManager.Request(uri);

			//设置允许使用的网络类型，可以选择多种类型的
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE);
			//移动网络情况下是否允许漫游
			request.setAllowedOverRoaming(true);
			request.setTitle(context.getString(R.string.app_name));
			request.setDescription("下载最新升级包");
			// With external storage present, the file is always saved as AcmeView.apk in the
			// public Downloads folder. Without it no destination is set, and DownloadManager uses
			// its own default location.
			if (FileUtils.isSDExist()) {
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "AcmeView.apk");
			}
			request.allowScanningByMediaScanner();
			// The system notification stays visible after the download completes, so the user can
			// open the package from it.
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setVisibleInDownloadsUi(true);
			//指定下载的内容展现的MimeTypeting为Apk的格式
			request.setMimeType("application/vnd.android.package-archive");
			// The saved id overwrites any id stored by an earlier update request.
			long download_id = downloadManager.enqueue(request);
			//把当前下载的ID保存起来
			AppSharedPreferences.getInstance().setLongValue("download_id", download_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
