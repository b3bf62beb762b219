/*
 * Replacement for xUtils3 (org.xutils:xutils): a callback that also implements this is told
 * before the request is sent and after the answer arrives (on the worker thread).
 */
package org.xutils.http.app;

import org.xutils.http.request.UriRequest;

public interface RequestInterceptListener {
    void beforeRequest(UriRequest request) throws Throwable;

    void afterRequest(UriRequest request) throws Throwable;
}
