/*
 * Replacement for xUtils3 (org.xutils:xutils): what a request sends (url, headers, query and
 * body parameters, JSON or text body, multipart files) and how (timeouts, save path for
 * downloads, resume, rename, proxy, cookies).
 */
package org.xutils.http;

import android.text.TextUtils;

import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.body.BodyItemWrapper;
import org.xutils.http.body.FileBody;
import org.xutils.http.body.MultipartBody;
import org.xutils.http.body.RequestBody;
import org.xutils.http.body.StringBody;
import org.xutils.http.body.UrlEncodedParamsBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RequestParams {

    /** A header; replace = set (one value) rather than add. */
    public static final class Header extends KeyValue {
        public final boolean setHeader;

        public Header(String key, String value, boolean setHeader) {
            super(key, value);
            this.setHeader = setHeader;
        }
    }

    private String uri;
    private HttpMethod method;
    private final List<Header> headers = new ArrayList<>();
    private final List<KeyValue> queryStringParams = new ArrayList<>();
    private final List<KeyValue> bodyParams = new ArrayList<>();
    private final List<KeyValue> generalParams = new ArrayList<>();
    private String bodyContent;
    private boolean asJsonContent;
    private boolean multipart;
    private RequestBody requestBody;

    private int connectTimeout = 15 * 1000;
    private int readTimeout = 15 * 1000;
    private String saveFilePath;
    private boolean autoResume = true;
    private boolean autoRename;
    private boolean cancelFast;
    private boolean useCookie = true;
    private long cacheMaxAge;
    private Proxy proxy;

    public RequestParams() {
        this(null);
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    // ---- headers ----

    public void setHeader(String name, String value) {
        for (Iterator<Header> it = headers.iterator(); it.hasNext(); ) {
            if (it.next().key.equalsIgnoreCase(name)) {
                it.remove();
            }
        }
        headers.add(new Header(name, value, true));
    }

    public void addHeader(String name, String value) {
        headers.add(new Header(name, value, false));
    }

    public List<Header> getHeaders() {
        return new ArrayList<>(headers);
    }

    // ---- parameters ----

    public void addQueryStringParameter(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            queryStringParams.add(new KeyValue(name, value));
        }
    }

    /** Goes to the body for POST/PUT/PATCH/DELETE and to the query string otherwise. */
    public void addParameter(String name, Object value) {
        if (value == null) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            bodyContent = value.toString();
        } else if (value instanceof File || value instanceof InputStream || value instanceof byte[]) {
            bodyParams.add(new KeyValue(name, value));
        } else {
            generalParams.add(new KeyValue(name, value));
        }
        requestBody = null;
    }

    public void addBodyParameter(String name, Object value) {
        addBodyParameter(name, value, null, null);
    }

    public void addBodyParameter(String name, Object value, String contentType) {
        addBodyParameter(name, value, contentType, null);
    }

    public void addBodyParameter(String name, Object value, String contentType, String fileName) {
        if (TextUtils.isEmpty(name) && value != null && !(value instanceof File)) {
            bodyContent = value.toString();
        } else if (TextUtils.isEmpty(contentType) && TextUtils.isEmpty(fileName)) {
            bodyParams.add(new KeyValue(name, value));
        } else {
            bodyParams.add(new KeyValue(name, new BodyItemWrapper(value, contentType, fileName)));
        }
        requestBody = null;
    }

    public void removeParameter(String name) {
        removeKey(queryStringParams, name);
        removeKey(bodyParams, name);
        removeKey(generalParams, name);
        requestBody = null;
    }

    private static void removeKey(List<KeyValue> list, String name) {
        for (Iterator<KeyValue> it = list.iterator(); it.hasNext(); ) {
            KeyValue kv = it.next();
            if (kv.key != null && kv.key.equals(name)) {
                it.remove();
            }
        }
    }

    public void clearParams() {
        queryStringParams.clear();
        bodyParams.clear();
        generalParams.clear();
        bodyContent = null;
        requestBody = null;
    }

    /** Body parameters (those added with addBodyParameter, then addParameter's). */
    public List<KeyValue> getBodyParams() {
        List<KeyValue> list = new ArrayList<>(bodyParams);
        if (HttpMethod.permitsRequestBody(method) || method == null) {
            list.addAll(generalParams);
        }
        return list;
    }

    public List<KeyValue> getQueryStringParams() {
        List<KeyValue> list = new ArrayList<>(queryStringParams);
        if (method != null && !HttpMethod.permitsRequestBody(method)) {
            list.addAll(generalParams);
            list.addAll(stringsOnly(bodyParams));
        }
        return list;
    }

    private static List<KeyValue> stringsOnly(List<KeyValue> list) {
        List<KeyValue> out = new ArrayList<>();
        for (KeyValue kv : list) {
            Object v = kv.value;
            if (!(v instanceof File || v instanceof InputStream || v instanceof byte[]
                    || v instanceof BodyItemWrapper)) {
                out.add(kv);
            }
        }
        return out;
    }

    public void setBodyContent(String content) {
        this.bodyContent = content;
        requestBody = null;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
        requestBody = null;
    }

    public boolean isAsJsonContent() {
        return asJsonContent;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
        requestBody = null;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * The body this request sends (kept, so that a change made to it, such as
     * setContentType("related") on a multipart body, is what goes out).
     */
    public RequestBody getRequestBody() throws IOException {
        if (requestBody != null) {
            return requestBody;
        }
        List<KeyValue> body = getBodyParams();
        boolean hasFile = false;
        for (KeyValue kv : body) {
            Object v = kv.value instanceof BodyItemWrapper ? ((BodyItemWrapper) kv.value).getValue() : kv.value;
            if (v instanceof File || v instanceof InputStream || v instanceof byte[]) {
                hasFile = true;
            }
        }
        RequestBody result;
        if (!TextUtils.isEmpty(bodyContent)) {
            result = new StringBody(bodyContent);
        } else if (multipart || (hasFile && body.size() > 1)) {
            result = new MultipartBody(body);
        } else if (hasFile) {
            KeyValue kv = body.get(0);
            if (kv.value instanceof BodyItemWrapper) {
                BodyItemWrapper w = (BodyItemWrapper) kv.value;
                result = new FileBody(w.getValue(), w.getContentType());
            } else {
                result = new FileBody(kv.value, null);
            }
        } else if (asJsonContent && !body.isEmpty()) {
            JSONObject json = new JSONObject();
            try {
                for (KeyValue kv : body) {
                    json.put(kv.key, kv.value);
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
            result = new StringBody(json.toString());
        } else if (!body.isEmpty()) {
            result = new UrlEncodedParamsBody(body);
        } else {
            return null;
        }
        requestBody = result;
        return result;
    }

    /** The uri with the query string parameters appended. */
    public String buildQueryUrl() {
        StringBuilder sb = new StringBuilder(uri == null ? "" : uri);
        List<KeyValue> query = getQueryStringParams();
        if (!query.isEmpty()) {
            sb.append(sb.indexOf("?") < 0 ? "?" : (sb.charAt(sb.length() - 1) == '?' || sb.charAt(sb.length() - 1) == '&' ? "" : "&"));
            boolean first = true;
            for (KeyValue kv : query) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                sb.append(encode(kv.key)).append('=').append(encode(kv.getValueStrOrEmpty()));
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // Query keys and values are always encoded as UTF-8 here, and this stub has no charset
            // setting, whereas xUtils3's RequestParams has a settable charset with UTF-8 as its
            // default.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    // ---- settings ----

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeout = connectTimeout;
        }
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        if (readTimeout > 0) {
            this.readTimeout = readTimeout;
        }
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public boolean isCancelFast() {
        return cancelFast;
    }

    public void setCancelFast(boolean cancelFast) {
        this.cancelFast = cancelFast;
    }

    public boolean isUseCookie() {
        return useCookie;
    }

    public void setUseCookie(boolean useCookie) {
        this.useCookie = useCookie;
    }

    public long getCacheMaxAge() {
        return cacheMaxAge;
    }

    public void setCacheMaxAge(long cacheMaxAge) {
        this.cacheMaxAge = cacheMaxAge;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(buildQueryUrl());
        List<KeyValue> body = getBodyParams();
        if (!body.isEmpty()) {
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append("<");
            for (int i = 0; i < body.size(); i++) {
                if (i > 0) {
                    sb.append('&');
                }
                sb.append(body.get(i).key).append('=').append(body.get(i).getValueStrOrEmpty());
            }
            sb.append(">");
        }
        if (!TextUtils.isEmpty(bodyContent)) {
            sb.append("<").append(bodyContent).append(">");
        }
        return sb.toString();
    }
}
