/*
 * Replacement for xUtils3 (org.xutils:xutils): request methods.
 */
package org.xutils.http;

public enum HttpMethod {
    GET("GET"), POST("POST"), PUT("PUT"), PATCH("PATCH"), HEAD("HEAD"), MOVE("MOVE"),
    COPY("COPY"), DELETE("DELETE"), OPTIONS("OPTIONS"), TRACE("TRACE"), CONNECT("CONNECT");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    public static boolean permitsRequestBody(HttpMethod method) {
        return method != null && (method == POST || method == PUT || method == PATCH
                || method == DELETE);
    }

    @Override
    public String toString() {
        return value;
    }
}
