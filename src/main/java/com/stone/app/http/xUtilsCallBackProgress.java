/*
 * Empty ProgressCallback adapter, so callers override only the events they need, such as onLoading
 * for upload or download progress. onPermission and onReLogin are not part of the callback
 * interface, so they run only when code calls them directly.
 */
package com.stone.app.http;

import org.xutils.common.Callback;

public class xUtilsCallBackProgress<ResultType> implements
        Callback.ProgressCallback<ResultType> {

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
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    public void onPermission() {

    }

    public void onReLogin() {

    }

}
