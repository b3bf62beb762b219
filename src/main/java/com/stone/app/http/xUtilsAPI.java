/*
 * Static helpers that build xUtils RequestParams for a URL and send download, GET, POST and upload
 * requests through x.http(), passing results to the caller's CommonCallback. Download and Post
 * start from getRequestParamsCommon, which sets 60-second connect and read timeouts. Get builds
 * bare params, and the two upload methods set the same timeouts themselves. The parameter maps are
 * optional: a null map just sends no extra parameters. Get, Post and both uploads return the
 * Cancelable that the library hands back, while the download methods return nothing.
 */
package com.stone.app.http;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils封装的Http请求
 */

public class xUtilsAPI {

    /**
     * Download with auto-rename turned on; like the full overload, it does not return the
     * Cancelable, so the download cannot be cancelled through this helper.
     */
    public static <T> void DownloadFile(String url, String filePath,
            Callback.CommonCallback<T> commonCallback) {
        DownloadFile(url, filePath, true, commonCallback);
    }

    public static <T> void DownloadFile(String url, String filePath,
            boolean isAotuRename, Callback.CommonCallback<T> commonCallback) {
        // Starts from the shared 60-second timeouts before the save path and rename flag are
        // added.
        RequestParams requestParams = getRequestParamsCommon(url);
        // 保存文件路径
        requestParams.setSaveFilePath(filePath);
        // 是否自动重命名
        requestParams.setAutoRename(isAotuRename);
        // 请求
        x.http().get(requestParams, commonCallback);
    }

    public static <T> Callback.Cancelable Get(String url, Map<String, String> Params,
            Callback.CommonCallback<T> commonCallback) {
        // Bare RequestParams: the 60-second timeouts from getRequestParamsCommon are not applied
        // here, so the xUtils defaults hold.
        RequestParams requestParams = new RequestParams(url);
        //非空
        if (null != Params) {
            for (Map.Entry<String, String> entry : Params.entrySet()) {
                // Each entry goes into the URL query string, so {page=1} on /list is sent as
                // /list?page=1.
                requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        return x.http().get(requestParams, commonCallback);
    }

    public static <T> Callback.Cancelable Post(String url, Map<String, Object> Params,
            Callback.CommonCallback<T> commonCallback) {
        RequestParams requestParams = getRequestParamsCommon(url);
        //非空
        if (null != Params) {
            for (Map.Entry<String, Object> entry : Params.entrySet()) {
                // addParameter leaves xUtils to decide where each value goes for this method, and
                // Object values are passed without conversion.
                requestParams.addParameter(entry.getKey(), entry.getValue());
            }
        }
        return x.http().post(requestParams, commonCallback);
    }

    /**
     * post//文件name固定为“file”
     */
    public static <T> Callback.Cancelable UploadFile(String url,
            Map<String, Object> Params, File file, Callback.CommonCallback<T> commonCallback) {
        RequestParams params = new RequestParams(url);
        // Multipart encoding lets the file part and the other parameters travel as separate form
        // parts.
        params.setMultipart(true);
        params.setAutoRename(true);

        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);

        //非空
        if (null != Params) {
            for (Map.Entry<String, Object> entry : Params.entrySet()) {
                params.addParameter(entry.getKey(), entry.getValue());
            }
        }

        // The file part is always named "file", so the server must read that field name.
        params.addBodyParameter("file", file, "binary/octet-stream");

        return x.http().post(params, commonCallback);
    }

    /**
     * put//文件name固定为“file”
     */
    public static <T> Callback.Cancelable UploadFile_Put(String url,
            Map<String, Object> Params, File file, Callback.CommonCallback<T> commonCallback) {
        RequestParams params = new RequestParams(url);
        params.setAutoRename(true);

        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);

        // The body is the file itself, so the parameters go in the query string.
        //非空
        if (null != Params) {
            for (Map.Entry<String, Object> entry : Params.entrySet()) {
                // String.valueOf turns a null value into the text "null" rather than dropping the
                // parameter.
                params.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        // Uses the same fixed field name "file" as the POST upload, but without multipart encoding
        // and with the application/octet-stream type.
        params.addBodyParameter("file", file, "application/octet-stream");

        return x.http().request(HttpMethod.PUT, params, commonCallback);
    }

    /**
     * Shared starting point for Download and Post: a RequestParams for url with connect and read
     * timeouts of 60 * 1000 = 60000 ms.
     */
    public static RequestParams getRequestParamsCommon(String url) {
        RequestParams requestParams = new RequestParams(url);

        requestParams.setConnectTimeout(60 * 1000);
        requestParams.setReadTimeout(60 * 1000);

        return requestParams;
    }

}
