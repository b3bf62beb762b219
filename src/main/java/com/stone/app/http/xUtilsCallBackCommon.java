/*
 * No-op base for the xUtils CommonCallback, so a subclass overrides only the events it needs. It
 * also implements RequestInterceptListener, and its beforeRequest hook logs the request parameters
 * before each send. The other callbacks and afterRequest do nothing.
 */
package com.stone.app.http;

import com.stone.tools.GCLogUtils;

import org.xutils.common.Callback;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;

/**
 * xUtils3 HTTP调用返回
 */

public class xUtilsCallBackCommon<ResultType> implements Callback.CommonCallback<ResultType>,
        RequestInterceptListener {

    @Override
    public void onSuccess(ResultType result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void afterRequest(UriRequest request) throws Throwable {

    }

    @Override
    public void beforeRequest(UriRequest request) throws Throwable {
        // Logs the params' toString form at debug level; an override that does not call super
        // loses this log.
        GCLogUtils.d("请求参数:" + request.getParams().toString());
    }

}
