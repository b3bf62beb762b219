/*
 * Replacement for xUtils3 (org.xutils:xutils): the request being sent, as seen by
 * RequestInterceptListener.
 */
package org.xutils.http.request;

import org.xutils.http.RequestParams;

import java.util.List;
import java.util.Map;

public class UriRequest {
    private final RequestParams params;
    private final String queryUrl;
    private int responseCode;
    private Map<String, List<String>> responseHeaders;

    public UriRequest(RequestParams params, String queryUrl) {
        this.params = params;
        this.queryUrl = queryUrl;
    }

    public RequestParams getParams() {
        return params;
    }

    public String getRequestUri() {
        return queryUrl;
    }

    /**
     * Gives 0 until setResponse has been called and throws nothing, unlike xUtils3's UriRequest,
     * whose getResponseCode can throw IOException.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseHeader(String name) {
        if (responseHeaders == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> e : responseHeaders.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public void setResponse(int code, Map<String, List<String>> headers) {
        this.responseCode = code;
        this.responseHeaders = headers;
    }

    @Override
    public String toString() {
        return queryUrl;
    }
}
