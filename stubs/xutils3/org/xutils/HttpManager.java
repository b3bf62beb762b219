/*
 * Replacement for xUtils3 (org.xutils:xutils): x.http(), starts requests. Each request is an
 * org.xutils.http.HttpTask run on a background thread.
 */
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.HttpTask;
import org.xutils.http.RequestParams;

public final class HttpManager {

    HttpManager() {
    }

    public <T> Callback.Cancelable get(RequestParams entity, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.GET, entity, callback);
    }

    public <T> Callback.Cancelable post(RequestParams entity, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.POST, entity, callback);
    }

    public <T> Callback.Cancelable request(HttpMethod method, RequestParams entity,
            Callback.CommonCallback<T> callback) {
        HttpTask<T> task = new HttpTask<T>(method, entity, callback);
        task.start();
        return task;
    }
}
