/*
 * Replacement for xUtils 2 (com.lidroid.xutils): sends requests and downloads files.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpUtils {

    private int timeout = 15 * 1000;
    private long currentHttpCacheExpiry;

    public HttpUtils() {
    }

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    /** Kept for callers; answers are not cached. */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        this.currentHttpCacheExpiry = currRequestExpiry;
        return this;
    }

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack) {
        return start(new HttpHandler<>(method, url, params, callBack, null, false, false, timeout));
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, false, callback);
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume,
            RequestCallBack<File> callback) {
        return download(url, target, autoResume, false, callback);
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume,
            boolean autoRename, RequestCallBack<File> callback) {
        return start(new HttpHandler<>(HttpRequest.HttpMethod.GET, url, null, callback, target,
                autoResume, autoRename, timeout));
    }

    private static <T> HttpHandler<T> start(HttpHandler<T> handler) {
        handler.start();
        return handler;
    }
}
