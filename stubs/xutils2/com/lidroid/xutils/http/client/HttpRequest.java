/*
 * Replacement for xUtils 2 (com.lidroid.xutils): request methods.
 */
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST, PUT, HEAD, DELETE, OPTIONS, TRACE
    }
}
