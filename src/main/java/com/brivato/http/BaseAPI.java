/*
 * Builds and sends the app's HTTP requests to the cloud folder and file service and related
 * endpoints through xUtils. Most calls start from getRequestParams, which adds shared body fields
 * (device string, client type, user token) to the common xUtils params, then add endpoint-specific
 * fields and post or get through x.http(), delivering the result to the passed callback. Folder
 * and file operations also send the customer token and user id read from AppSharedPreferences at
 * call time, so those must be stored before calling. Upload and download return a
 * Callback.Cancelable so the caller can stop the transfer.
 */
package com.brivato.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brivato.sharedpreferences.AppSharedPreferences;
import com.stone.tools.DateUtils;
import com.stone.tools.DeviceUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.LogUtils;
import com.stone.tools.StringUtils;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseAPI {

	/**
	 * Common xUtils params plus four fixed body fields; the user token is read from preferences on
	 * each call, so it reflects whatever login is stored at that moment.
	 */
	public static RequestParams getRequestParams(String url) {
		RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
		params.addBodyParameter("fromAndroid", "1");
		params.addBodyParameter("device", getDeviceInfo());
		params.addBodyParameter("clientType", "DF_Android");
		params.addBodyParameter("utoken", AppSharedPreferences.getInstance().getUserToken());
		return params;
	}

	public static String getToken() {
		return "";
	}

	/**
	 * Example: model X1, release 12 and locale country DE give Android-X1-12-DE; a locale with an
	 * empty country leaves a trailing dash.
	 */
	public static String getDeviceInfo() {
		String model = Build.MODEL;
		String version = Build.VERSION.RELEASE;
		String country = Locale.getDefault().getCountry();
		String info = String.format("Android-%s-%s-%s", model, version, country);
		return info;
	}

	/**
	 * 云 接口
	 */
	public static String getRequestURL_Folder(String strAction) {
		// Plain concatenation, so an action with a leading slash appended to a base ending in a
		// slash yields two slashes between host and path.
		return BaseURL.BASE_URL_FOLDER + strAction;
	}

	public static String getRequestURL_File(String strAction) {
		return BaseURL.BASE_URL_FILE + strAction;
	}

	public static void getUpdateInfo(Context context
			, String url
			, String strAppstore
			, String strPackage
			, String strVersion_code
			, final xUtilsCallBackCommon<String> callback) {
		// The app store, package and version code go in the query string, while the shared fields
		// from getRequestParams go in the body.
		RequestParams params = getRequestParams(url);
		params.addQueryStringParameter("appstore", strAppstore);
		params.addQueryStringParameter("package", strPackage);
		params.addQueryStringParameter("version_code", strVersion_code);
		// post returns a Cancelable that the void methods here discard, so only the upload and
		// download calls give the caller a handle to cancel.
		x.http().post(params, callback);
	}

	public static void getSupportData(Context context
			, String language
			, String is_index
			, xUtilsCallBackCommon<String> callback) {
		String url = null;
		// The language match ignores case: zh with country CN uses the update host, while zh with
		// TW or HK, or any other language, uses the survey host.
		if ("zh".equalsIgnoreCase(language)
				&& !DeviceUtils.getCountry().equalsIgnoreCase("TW")
				&& !DeviceUtils.getCountry().equalsIgnoreCase("HK")) {
			url = "http://update.vendor.example/SupportData.php";
		} else {
			url = "http://survey.vendor.example/SupportData.php";
		}
		RequestParams params = getRequestParams(url);
		params.addBodyParameter("c_timezone", DeviceUtils.getTimeZoneName());
		params.addBodyParameter("c_version", DeviceUtils.getAppVersionName(context));
		params.addBodyParameter("c_ip", DeviceUtils.getIPAddress(context));
		params.addBodyParameter("c_country", DeviceUtils.getCountry());
		params.addBodyParameter("c_language", DeviceUtils.getLanguage());
		params.addBodyParameter("c_device", "Android");
		// TextUtils.isEmpty covers both null and length zero, so is_index is left out of the
		// request entirely in those cases.
		if (!TextUtils.isEmpty(is_index)) {
			params.addBodyParameter("is_index", is_index);
		}
		x.http().post(params, callback);
	}

	public static String getSignature(String userId, String uuid) {
		// MD5 of userId, uuid and the date formatted by DateUtils; getLoginInfo sends the same
		// three values beside it, so the receiver can recompute the signature.
		String temp = String.format("userId=%s&uuid=%s&date=%s", userId, uuid, DateUtils.getDateToString_YYYY_MM_DD_EN(new Date()));
		return StringUtils.getMD5String(temp);
	}

	/**
	 * 取得服务链接
	 *
	 * @param context
	 * @param callback
	 */
	public static void getLookupURL(Context context, final xUtilsCallBackCommon<String> callback) {
		String url = BaseURL.MY_CLOUD_LOOKUP;
		// Uses only the common params, without the shared body fields, and sends a GET.
		RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
		x.http().get(params, callback);
	}

	/**
	 * 取得登录用户信息
	 *
	 * @param context
	 * @param userId
	 * @param callback
	 */
	public static void getLoginInfo(Context context, String userId, final xUtilsCallBackCommon<String> callback) {
		String url = BaseURL.MY_CLOUD_USERINFO;
		String uuid = DeviceUtils.getUUID(context);
		RequestParams params = getRequestParams(url);
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("uuid", uuid);
		params.addBodyParameter("date", DateUtils.getDateToString_YYYY_MM_DD_EN(new Date()));
		params.addBodyParameter("signature", getSignature(userId, uuid));
		x.http().post(params, callback);
	}

	/**
	 * 取得客户信息
	 *
	 * @param context
	 * @param callback
	 */
	public static void getCustomerInfo(Context context, final xUtilsCallBackCommon<String> callback) {
		String url = BaseURL.MY_CLOUD_CUSTOMER;
		RequestParams params = getRequestParams(url);
		params.addBodyParameter("name", "<CUSTOMER_NAME>");
		params.addBodyParameter("pwd", "<CUSTOMER_PASSWORD>");
		params.addBodyParameter("updatetoken", "false");
		x.http().post(params, callback);
	}

	/**
	 * 目录
	 */

	public static void getFolderList(String parentId, final xUtilsCallBackCommon<String> callback) {
		// Asks for page 0 with up to 10000 entries under parentId, with sub set to false.
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FOLDER_LIST));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("page", "0");
		params.addBodyParameter("pageSize", "10000");
		params.addBodyParameter("parentId", parentId);
		params.addBodyParameter("sub", "false");
		x.http().post(params, callback);
	}


	public static void getFolderNew(String parentId, String name, String descp,
	                                final xUtilsCallBackCommon<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FOLDER_NEW));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("parentId", parentId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descp", descp);
		x.http().post(params, callback);
	}


	public static void getFolderEdit(String folderId, String name, String descp,
	                                 final xUtilsCallBackCommon<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FOLDER_EDIT));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("folderId", folderId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descp", descp);
		x.http().post(params, callback);
	}


	public static void getFolderMove(String folderId, String movetoId,
	                                 final xUtilsCallBackCommon<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FOLDER_MOVE));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("folderId", folderId);
		params.addBodyParameter("movetoId", movetoId);
		x.http().post(params, callback);
	}

	public static void getFolderDelete(String folderId,
	                                   final xUtilsCallBackCommon<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FOLDER_DELETE));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("folderId", folderId);
		// getDrawingDelete sends the same fixed delete value.
		params.addBodyParameter("delete", "2");
		x.http().post(params, callback);
	}

	public static void getFolderInfo(String folderId,
	                                 final xUtilsCallBackCommon<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FOLDER_INFO));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("folderId", folderId);
		x.http().post(params, callback);
	}


	/**
	 * 文件
	 */

	public static void getDrawingList(String folderId, final xUtilsCallBackCommon<String> callback) {
		// File operations post to the folder base URL; only download and thumbnail use the file
		// base URL.
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FILE_LIST));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("page", "0");
		params.addBodyParameter("pageSize", "10000");
		params.addBodyParameter("folderId", folderId);
		x.http().post(params, callback);
	}


	/**
	 * Uploads the file at filePath as a binary part, with its MD5 from FileUtils computed before
	 * the request is sent; name doubles as the description, and refid 0 and autorename true are
	 * fixed.
	 */
	public static Callback.Cancelable getDrawingNew(String parentId, String name, String filePath,
	                                       xUtilsCallBackProgress<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FILE_NEW));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("parentId", parentId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descp", name);
		params.addBodyParameter("refid", "0");
		params.addBodyParameter("autorename", "true");
		params.addBodyParameter("filedata", new File(filePath), "binary/octet-stream");
		params.addBodyParameter("fileMD5", FileUtils.getFileMD5(filePath));
		return x.http().post(params, callback);
	}


	/**
	 * Same upload shape as getDrawingNew, but for an existing fileId, with checkref true in place
	 * of refid and autorename.
	 */
	public static Callback.Cancelable getDrawingEdit(String fileId, String name, String filePath,
	                                        final xUtilsCallBackProgress<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FILE_EDIT));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("fileId", fileId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("descp", name);
		params.addBodyParameter("checkref", "true");
		params.addBodyParameter("filedata", new File(filePath), "binary/octet-stream");
		params.addBodyParameter("fileMD5", FileUtils.getFileMD5(filePath));
		return x.http().post(params, callback);
	}


	public static void getDrawingCopy(String fileId, String copytoId,
	                                  final xUtilsCallBackCommon<String> callback) {
		// Posts to the move endpoint with the target in both copytoId and movetoId, so it differs
		// from getDrawingMove only by the extra copytoId field.
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FILE_MOVE));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("fileId", fileId);
		params.addBodyParameter("copytoId", copytoId);
		params.addBodyParameter("movetoId", copytoId);
		x.http().post(params, callback);
	}


	public static void getDrawingMove(String fileId, String movetoId,
	                                  final xUtilsCallBackCommon<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FILE_MOVE));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("fileId", fileId);
		params.addBodyParameter("movetoId", movetoId);
		x.http().post(params, callback);
	}

	public static void getDrawingDelete(String fileId,
	                                    final xUtilsCallBackCommon<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FILE_DELETE));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("fileId", fileId);
		params.addBodyParameter("delete", "2");
		x.http().post(params, callback);
	}

	public static void getDrawingInfo(String fileId,
	                                  final xUtilsCallBackCommon<String> callback) {
		RequestParams params = getRequestParams(getRequestURL_Folder(BaseURL.MY_CLOUD_FILE_INFO));
		params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
		params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
		params.addBodyParameter("fileId", fileId);
		x.http().post(params, callback);
	}

	public static Callback.Cancelable getDrawingDownload(String fileId, String saveLocalPath,
	                                            xUtilsCallBackProgress<File> callback) {
		String url = getRequestURL_File(BaseURL.MY_CLOUD_FILE_DOWNLOAD_DRAWING);
		// The check avoids a doubled separator if the action already ends with a question mark.
		// Example: /download.do becomes /download.do?ctoken=T&fileId=F, with the token and id in
		// the query string rather than the body.
		if (!url.endsWith("?")) {
			url = url + "?";
		}
		url = url + "ctoken=" + AppSharedPreferences.getInstance().getCustomerToken();
		url = url + "&fileId=" + fileId;

		// 日志中不输出 ctoken
		LogUtils.d("BaseAPI", "download fileId="+fileId);
		// The shared fields from getRequestParams are added to this GET as well.
		RequestParams params = getRequestParams(url);
		// Resume and rename behaviour is delegated to xUtils through these flags, and the result
		// is written to saveLocalPath.
		params.setAutoResume(true);
		params.setAutoRename(true);
		params.setSaveFilePath(saveLocalPath);
		return x.http().get(params, callback);
	}

	/**
	 * Only builds the thumbnail URL, in the same shape as the download URL and with the customer
	 * token embedded; nothing is sent from here.
	 */
	public static String getDrawingThumbUrl(String fileId) {
		String url = getRequestURL_File(BaseURL.MY_CLOUD_FILE_DOWNLOAD_THUMB);
		if (!url.endsWith("?")) {
			url = url + "?";
		}
		url = url + "ctoken=" + AppSharedPreferences.getInstance().getCustomerToken();
		url = url + "&fileId=" + fileId;
		return url;
	}
}
