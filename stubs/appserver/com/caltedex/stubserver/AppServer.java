package com.caltedex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement for the app's own back end (the server behind com.stone.app.http.NewBaseAPI,
 * BaseAPI and AppHttpTaskRun): a small local HTTP server on com.sun.net.httpserver.
 *
 * It answers only the endpoints the app calls for: start-up (key, server list, app parameters,
 * functions, ads, customer, rights, update check), the account (log in with the test account or
 * one registered while the server runs, user info, profile name, log out; registration, SMS and
 * e-mail codes and their check, codes which go nowhere and are always TEST_CODE (123456), password change and reset,
 * mobile/e-mail change, bound devices, third-party bindings, account deletion; no trial is
 * granted), VIP products and orders (an order is paid only when its submitted purchase is one the
 * Play Billing stand-in's store recorded, which it does only when test code set it to pay; then
 * the user has the product's rights; redeem codes are never valid), My Cloud over a real folder (list, search, new folder,
 * rename, move, copy, delete, info, path, upload through an upload URL, download through a signed
 * URL, shares), notes sync, PDF-to-CAD tasks (recorded; the conversion engine is not rebuilt, so
 * they end failed), 3D model conversion (the converter is not rebuilt: a model of My Cloud counts
 * as converted, the file itself being its one viewable part), cloud unzip (real, for zip files), messages, and chat users and groups
 * (groups are also made in the IM replacement's service, LocalIMService, as the real back end
 * makes them through Tencent's REST API).
 *
 * Every answer is {"rtnCode","msg","data","bizData"}: "0000000" is success; "data" holds the plain
 * value; "bizData" holds it too, encrypted as {"sign","key"} when the request came encrypted
 * ({"sign","key"} body), plain otherwise. State is kept in memory, except My Cloud's files.
 *
 * Start with start(port, root) (port 0 picks a free one); point the app at it with the system
 * property "caltedex.server" = "http://127.0.0.1:" + port (read where the default gateway is
 * combined in BaseURL/NewBaseURL); the server list it answers then points every other base there.
 */
public final class AppServer {

    public static final String SERVER_PROPERTY = "caltedex.server";
    /** The region code the server list answers ("LOCAL" unless set; a code holding "CN" is the app's China server). */
    public static final String REGION_PROPERTY = "caltedex.server.region";
    /** How many devices an account may be bound to; a login from one more answers CODE_DEVICE_LIMIT. */
    public static final int DEVICE_LIMIT = 2;
    public static final String TEST_LOGIN = "tester@example.com";
    public static final String TEST_PASSWORD = "test1234";
    public static final String TEST_USER_ID = "10001";
    public static final String TEST_MOBILE = "13800000001";
    public static final String FRIEND_USER_ID = "10002";
    public static final String FRIEND_MOBILE = "13800000002";
    /** The second test account (log in with TEST_PASSWORD), the test account's chat friend. */
    public static final String FRIEND_LOGIN = "friend@example.com";
    /** The third test account (log in with TEST_PASSWORD), a chat user who is nobody's friend yet. */
    public static final String COLLEAGUE_LOGIN = "colleague@example.com";
    public static final String COLLEAGUE_USER_ID = "10003";
    public static final String COLLEAGUE_MOBILE = "13800000003";
    /** The redeem codes the server issued, each good once: a MONTH code gives the monthly plan, a YEAR code the yearly. */
    public static final List<String> REDEEM_CODES = Collections.unmodifiableList(java.util.Arrays.asList(
            "CX-MONTH-0001", "CX-MONTH-0002", "CX-YEAR-0001"));

    static final String OK = "0000000";
    /** Answered when the request's utoken is missing or no longer valid (log in again). */
    public static final String CODE_NOT_LOGGED_IN = "1000002";
    static final String CODE_BAD_LOGIN = "1000005";
    static final String CODE_NOT_PAID = "0601003";
    static final String CODE_ACCOUNT_EXISTS = "0300055";
    static final String CODE_BAD_CODE = "0300023";
    static final String CODE_DEVICE_LIMIT = "0300011";
    static final String CODE_NOT_BOUND = "0300015";
    static final String CODE_BAD_OLD_PASSWORD = "0300039";
    static final String CODE_NOT_FOUND = "0202003";
    static final String CODE_FAILED = "9999999";

    /** Given to the app as aesSecretKey; with an empty salt the cipher key is its chars 0-3 and 10-21. */
    static final String AES_SECRET_KEY = "Cx01pad000LocalAppKey1";

    private static AppServer running;
    private static volatile String offeredVersionName;
    private static volatile int offeredVersionCode;
    private static volatile String ratingFavId;
    private static final List<JSONObject> feedbacks = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer http;
    private final ExecutorService pool;
    private final CloudFolder cloud;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> staged = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> notes = new ConcurrentHashMap<>();
    private final Map<Long, JSONObject> shares = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> measureScales = new ConcurrentHashMap<>();
    private final Map<Long, JSONObject> pdfTasks = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<Long, JSONObject> zipTasks = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, JSONObject> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The users' paid rights: user id to the paid order, given when its purchase is verified with the store. */
    private final Map<String, JSONObject> rights = new ConcurrentHashMap<>();
    /** The redeem codes used so far: code to the user who redeemed it. */
    private final Map<String, String> usedCodes = new ConcurrentHashMap<>();
    private final Map<Integer, JSONObject> groups = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Files put in conversations, by file id: the conversation (relationId, relationType) and who put it (uid). */
    private final Map<String, JSONObject> chatFiles = new ConcurrentHashMap<>();
    /** Drawings co-viewed in conversations, by group id (virtualGroupId for one-to-one chats). */
    private final Map<String, JSONObject> coViews = new ConcurrentHashMap<>();
    private final List<JSONObject> messages = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong ids = new AtomicLong(500);
    /** The users' head images: user id to the address of the picture they uploaded. */
    private final Map<String, String> favicons = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    private AppServer(HttpServer http, File root) {
        this.http = http;
        this.cloud = new CloudFolder(root);
        this.pool = Executors.newCachedThreadPool();
        JSONObject welcome = new JSONObject();
        welcome.put("id", "1");
        welcome.put("type", "1");
        welcome.put("column_name", "Welcome");
        welcome.put("column_content", "Welcome to the CAD viewer.");
        welcome.put("column_link", "");
        welcome.put("pic_url", "");
        welcome.put("sort", "1");
        welcome.put("is_index", "2");
        messages.add(welcome);
        accounts.put(TEST_USER_ID, new Account(TEST_USER_ID, TEST_LOGIN, TEST_PASSWORD, TEST_MOBILE, TEST_LOGIN));
        accounts.get(TEST_USER_ID).nickName = "Tester";
        accounts.put(FRIEND_USER_ID, new Account(FRIEND_USER_ID, "Friend", TEST_PASSWORD, FRIEND_MOBILE, FRIEND_LOGIN));
        // the two test accounts are chat users and friends (the real back end imports them to IM)
        com.tencent.imsdk.v2.LocalIMService.setNickname(TEST_USER_ID, "Tester");
        com.tencent.imsdk.v2.LocalIMService.setNickname(FRIEND_USER_ID, "Friend");
        com.tencent.imsdk.v2.LocalIMService.makeFriends(TEST_USER_ID, FRIEND_USER_ID);
        accounts.put(COLLEAGUE_USER_ID, new Account(COLLEAGUE_USER_ID, "Colleague", TEST_PASSWORD, COLLEAGUE_MOBILE, COLLEAGUE_LOGIN));
        com.tencent.imsdk.v2.LocalIMService.setNickname(COLLEAGUE_USER_ID, "Colleague");
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port) over the folder root; returns the port. */
    public static synchronized int start(int port, File root) throws IOException {
        stop();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        running = new AppServer(http, root);
        http.start();
        return http.getAddress().getPort();
    }

    /**
     * The last verification code "sent" (by SMS or e-mail) to a mobile number or e-mail address,
     * or null. No message leaves this machine; a test reads the code here as a user would read it
     * on the phone.
     */
    /** The verification code every SMS or e-mail "sends": sign-in by code is a stand-in. */
    public static final String TEST_CODE = "123456";

    public static synchronized String lastCode(String mobileOrEmail) {
        return running == null || mobileOrEmail == null ? null : running.sentCodes.get(mobileOrEmail.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * Makes the update check (/version/v5/appUpgradeCheck) offer a newer version, as AppUpgradeInfo
     * rows; versionName null offers none again (the default; stop() resets it too).
     */
    public static synchronized void offerUpdate(String versionName, int versionCode) {
        offeredVersionName = versionName;
        offeredVersionCode = versionCode;
    }

    /**
     * Makes the app parameters ask for the rating prompt under this fav id (each new id is asked
     * once); null asks for none again (the default; stop() resets it too).
     */
    public static synchronized void askForRating(String favId) {
        ratingFavId = favId;
    }

    /** The ratings sent to /cloud/v5/advice/saveFeedBack (favId, score, content), oldest first. */
    public static List<JSONObject> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    /** The notes the back end holds for a My Cloud file (by its id), as the app last sent them; empty when none. */
    public static synchronized List<JSONObject> notesOf(String fileId) {
        return running == null ? new ArrayList<>() : new ArrayList<>(running.notes.getOrDefault(fileId, Collections.emptyList()));
    }

    /**
     * Who co-views a drawing in a conversation (its key: the group id, or "larger@smaller" user ids
     * for a one-to-one chat): user id to 1 for the operator, 0 for the others; empty when nobody.
     */
    public static synchronized Map<String, Integer> coViewers(String conversation) {
        Map<String, Integer> out = new LinkedHashMap<>();
        JSONObject v = running == null ? null : running.coViews.get(conversation);
        if (v != null) {
            for (Map.Entry<String, Object> e : v.getJSONObject("members").entrySet()) {
                out.put(e.getKey(), ((JSONObject) e.getValue()).getIntValue("isOperator"));
            }
        }
        return out;
    }

    public static synchronized void stop() {
        offeredVersionName = null;
        ratingFavId = null;
        feedbacks.clear();
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    // ---------------------------------------------------------------- requests and answers

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Part {
        String fileName;
        byte[] bytes;
    }

    static final class Req {
        String method;
        String path;
        String base;
        String salt = "";
        boolean encrypted;
        byte[] body = new byte[0];
        String user;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JSONObject data = new JSONObject();
        JSONObject clientInfo = new JSONObject();

        String s(String key) {
            Object v = data.get(key);
            if (v == null) {
                v = form.get(key);
            }
            if (v == null) {
                v = query.get(key);
            }
            return v == null ? "" : v.toString();
        }

        long l(String key, long def) {
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list sent as a JSON array, or as text split on '_' and ','. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            Object v = data.get(key);
            if (v instanceof JSONArray) {
                for (Object o : (JSONArray) v) {
                    out.add(String.valueOf(o));
                }
                return out;
            }
            for (String p : s(key).split("[_,]")) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
            return out;
        }
    }

    /** A raw answer: bytes with a content type and status. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        Object answer;
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
            String salt = ex.getRequestHeaders().getFirst("Request-Salt");
            r.salt = salt == null ? "" : salt;
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            r.body = readAll(ex.getRequestBody());
            if (!r.path.startsWith("/oss/")) { // uploads to /oss/ are raw file bytes
                parseBody(r, ex.getRequestHeaders().getFirst("Content-Type"));
            }
            String token = r.query.get("utoken");
            r.user = token == null ? null : tokens.get(token);
            Handler h = routes.get(r.path);
            if (h == null && r.path.startsWith("/chat/v1/")) {
                h = routes.get("/chat/v5/" + r.path.substring("/chat/v1/".length()));
            }
            if (h == null && r.path.endsWith(".json")) { // older paths: /cloud/note/getNotes.json -> /cloud/v5/note/getNotes
                String p = r.path.substring(0, r.path.length() - 5);
                int at = p.indexOf('/', 1);
                h = at < 0 ? null : routes.get(p.substring(0, at) + "/v5" + p.substring(at));
            }
            if (h == null) {
                h = prefixRoute(r.path);
            }
            if (h == null) {
                answer = new Raw(404, "text/plain", ("no endpoint " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object out = h.handle(r);
                answer = out instanceof Raw ? out : envelope(r, OK, "success", out);
            }
        } catch (Fail f) {
            answer = envelope(r, f.code, f.getMessage(), null);
        } catch (Exception e) {
            answer = envelope(r, CODE_FAILED, String.valueOf(e.getMessage()), null);
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(200, "application/json;charset=utf-8",
                JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean head = "HEAD".equalsIgnoreCase(r.method);
        ex.sendResponseHeaders(raw.status, head || raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) {
                os.write(raw.bytes);
            }
        }
    }

    private Handler prefixRoute(String path) {
        for (String prefix : new String[]{"/oss/upload/", "/oss/object/", "/oss/file/", "/oss/3d/"}) {
            if (path.startsWith(prefix)) {
                return routes.get(prefix);
            }
        }
        return null;
    }

    private JSONObject envelope(Req r, String code, String msg, Object data) {
        JSONObject e = new JSONObject(true);
        e.put("rtnCode", code);
        e.put("msg", msg);
        if (data != null) {
            e.put("data", data);
            e.put("bizData", r.encrypted ? sealed(r, data) : data);
        }
        return e;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("[&?]")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            String key = URLDecoder.decode(k, StandardCharsets.UTF_8);
            String value = URLDecoder.decode(v, StandardCharsets.UTF_8);
            if (!value.isEmpty() || !into.containsKey(key)) {
                into.put(key, value);
            }
        }
    }

    private void parseBody(Req r, String contentType) throws Exception {
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            parseMultipart(r, contentType);
            return;
        }
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(text, r.form);
            }
            return;
        }
        JSONObject body;
        try {
            body = JSON.parseObject(text);
        } catch (RuntimeException e) {
            return;
        }
        if (body.containsKey("key") && body.containsKey("sign") && body.get("key") instanceof String) {
            r.encrypted = true;
            String plain = decrypt(body.getString("key"), cipherKey(r.salt));
            plain = plain.trim().startsWith("{") ? plain : urlDecode(plain);
            body = JSON.parseObject(plain);
        }
        Object data = body == null ? null : body.get("data");
        r.data = data instanceof JSONObject ? (JSONObject) data : (body == null ? new JSONObject() : body);
        Object clientInfo = body == null ? null : body.get("clientInfo");
        if (clientInfo instanceof JSONObject) {
            r.clientInfo = (JSONObject) clientInfo;
        }
    }

    private static void parseMultipart(Req r, String contentType) {
        int at = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] content = java.util.Arrays.copyOfRange(b, dataStart, dataEnd);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    Part p = new Part();
                    p.fileName = fileName;
                    p.bytes = content;
                    r.files.put(name, p);
                } else {
                    r.form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String param) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                String t = piece.trim();
                if (t.startsWith(param + "=")) {
                    return t.substring(param.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- the cipher the app uses

    /** The app's key rule: chars 0-3 of the secret, then the request salt, then chars 10 on. */
    static String cipherKey(String salt) {
        return AES_SECRET_KEY.substring(0, 4) + (salt == null ? "" : salt) + AES_SECRET_KEY.substring(10);
    }

    private JSONObject sealed(Req r, Object data) {
        String json = data instanceof String ? (String) data
                : JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect);
        String key = encrypt(urlEncode(json), cipherKey(r.salt));
        JSONObject o = new JSONObject();
        o.put("sign", md5(key));
        o.put("key", key);
        return o;
    }

    /**
     * Encrypts and decrypts as the app does: through its own com.stone.tools.GCEncryptAESUtils when
     * that class is on the classpath (both sides then always agree), else AES/ECB/PKCS5Padding
     * with the key's UTF-8 bytes and Base64 text.
     */
    static String encrypt(String text, String key) {
        Object viaApp = appCall("com.stone.tools.GCEncryptAESUtils", "encrypt", text, key);
        if (viaApp != null) {
            return viaApp.toString();
        }
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, aesKey(key));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text, String key) {
        Object viaApp = appCall("com.stone.tools.GCEncryptAESUtils", "decrypt", text, key);
        if (viaApp != null) {
            return viaApp.toString();
        }
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, aesKey(key));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec aesKey(String key) {
        byte[] k = java.util.Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        return new SecretKeySpec(k, "AES");
    }

    static String urlEncode(String s) {
        Object viaApp = appCall("com.stone.tools.GCStringUtils", "getURLEncoder_String", s);
        return viaApp != null ? viaApp.toString() : URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** An object key as a URL path: each segment percent-encoded, the slashes kept. */
    static String urlEncodePath(String key) {
        StringBuilder out = new StringBuilder();
        for (String segment : key.split("/", -1)) {
            if (out.length() > 0 || key.startsWith("/")) {
                out.append('/');
            }
            out.append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return out.toString();
    }

    static String urlDecode(String s) {
        Object viaApp = appCall("com.stone.tools.GCStringUtils", "getURLDecoder_String", s);
        return viaApp != null ? viaApp.toString() : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Object appCall(String className, String method, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method m = Class.forName(className, true, AppServer.class.getClassLoader()).getMethod(method, types);
            return m.invoke(null, (Object[]) args);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- routes

    /**
     * The update check: empty (no update) unless offerUpdate set a version above the app's
     * (the version_code it sends).
     */
    private static Object upgradeCheck(Req r) {
        JSONArray list = new JSONArray();
        String name = offeredVersionName;
        if (name != null && offeredVersionCode > r.l("version_code", 0)) {
            JSONObject o = new JSONObject(true);
            o.put("channel_id", "1");
            o.put("package_name", "com.caltedex.android");
            o.put("version_name", name);
            o.put("version_code", String.valueOf(offeredVersionCode));
            o.put("download_type", "2");
            o.put("download_url", "");
            o.put("forced_type", "2");
            o.put("upgrade_type", "2");
            o.put("upgrade_desc", "Version " + name);
            o.put("upgrade_size", "0");
            o.put("upgrage_date", "");
            o.put("test_status", false);
            list.add(o);
        }
        return list;
    }

    private void route(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(p, h);
        }
    }

    private void routes() {
        // start-up
        route(r -> {
            JSONObject o = new JSONObject();
            o.put("aesSecretKey", AES_SECRET_KEY);
            return o;
        }, "/global/v5/common/getRsaKey");
        route(this::serverList, "/auth/v5/serverList");
        route(AppServer::appParams, "/global/v5/getAppParams");
        for (String[] page : PAGES) {
            byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h1>"
                    + page[1] + "</h1><p>" + page[2] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            route(r -> new Raw(200, "text/html;charset=utf-8", html), "/pages/" + page[0] + ".html");
        }
        route(this::checkRefer, "/cloud/v5/file/checkRefer");
        // the functions this app version offers (the drawing screen shows only listed ones)
        route(r -> functionList(), "/global/v5/getFunctionSupport");
        route(AppServer::upgradeCheck, "/version/v5/appUpgradeCheck");
        route(r -> adSetting(), "/ad/v5/adSetting");
        route(r -> new ArrayList<>(messages), "/ad/v5/getUserMsg");
        route(r -> {
            JSONObject o = new JSONObject();
            o.put("id", "1");
            o.put("token", "local-customer");
            return o;
        }, "/cloud/v5/customer/getInfo");
        route(r -> functionPoints(user(r)), "/goods/v5/privilege/list");
        route(r -> {
            feedbacks.add(new JSONObject(r.data));
            return new JSONObject();
        }, "/cloud/v5/advice/saveFeedBack");
        route(r -> new JSONObject(), "/user/v5/sysuser/userGrant", "/user/v5/profile/dataReporting",
                "/activity/energy/batchUploadActions.json",
                "/ad/v5/updateRecommendSwitch");

        // account
        route(this::login, "/user/v5/login/login");
        route(this::thirdLogin, "/user/v5/third/loginByThirdParty", "/user/v5/third/authLogin");
        accountRoutes();
        route(r -> {
            user(r);
            return userAll(r.query.get("utoken"));
        }, "/user/v5/sysuser/userInfo");
        route(r -> {
            Account a = accounts.get(user(r));
            String name = r.s("name");
            if (!name.isEmpty() && a != null) {
                a.nickName = name;
                // the chat service's profile follows, as the back end keeps it in step
                com.tencent.imsdk.v2.LocalIMService.setNickname(a.id, name);
            }
            return userAll(r.query.get("utoken"));
        }, "/user/v5/sysuser/profile");
        route(r -> {
            user(r);
            tokens.remove(r.query.get("utoken"));
            return new JSONObject();
        }, "/user/v5/sysuser/logout");
        route(r -> {
            user(r);
            JSONObject o = new JSONObject();
            o.put("videoTrial", videoTrial());
            return o;
        }, "/user/v5/trial/getActiveInfo");
        route(r -> {
            user(r);
            return videoTrial();
        }, "/user/v5/trial/getTrialInfo");
        route(r -> {
            JSONArray out = new JSONArray();
            for (String id : r.list("userIds")) {
                JSONObject o = new JSONObject();
                o.put("userId", id);
                Account a = accounts.get(id);
                o.put("userName", a == null ? "" : a.nickName);
                out.add(o);
            }
            return out;
        }, "/user/v5/sysuser/queryUserNameList");

        // VIP products and orders: paid only for a purchase the store stand-in recorded
        route(this::pricing, "/goods/v5/goods/pricing");
        route(r -> {
            JSONObject o = product();
            o.put("priceList", priceList());
            return o;
        }, "/goods/v5/goods/getProductItemById");
        route(r -> {
            JSONObject o = new JSONObject();
            o.put("goodsCode", r.s("priceCode"));
            o.put("goodsName", product().getString("name"));
            o.put("descs", r.s("priceCode").endsWith("yearly") ? "Yearly" : "Monthly");
            return o;
        }, "/goods/v5/goods/getPriceByCode");
        route(r -> new JSONObject(), "/goods/v5/privilege/tryInfo");
        route(r -> {
            JSONObject o = new JSONObject();
            o.put("subscriptionDescr", "");
            o.put("privacyPolicyUrl", r.base + "/pages/privacy.html");
            o.put("termsOfUseUrl", r.base + "/pages/agreement.html");
            return o;
        }, "/goods/v5/goods/subscriptionDescr");
        route(this::createOrder, "/order/v5/orderService/createOrder");
        route(this::submitOrder, "/order/v5/orderService/submitOrder");
        route(r -> {
            user(r);
            throw new Fail(CODE_NOT_PAID, "payment not received");
        }, "/order/v5/orderService/submitGoogleOrderForNoOrderId",
                "/order/v5/orderService/submitBazaarOrderForNoOrderId");
        route(this::redeem, "/order/v5/orderService/exchangeOrder");
        route(r -> {
            user(r);
            return new JSONObject();
        }, "/order/v5/orderService/checkGoogleCanBuy", "/order/v5/orderService/checkBazaarCanBuy",
                "/order/v5/orderService/getActiveOrderPayment", "/order/v5/orderService/getGoogleSubState");
        route(r -> {
            String userId = user(r);
            List<JSONObject> rows = new ArrayList<>();
            synchronized (orders) {
                for (JSONObject order : orders.values()) {
                    if (userId.equals(order.getString("userId"))) {
                        rows.add(order);
                    }
                }
            }
            JSONObject o = new JSONObject();
            o.put("rows", rows);
            o.put("total", rows.size());
            return o;
        }, "/order/v5/orderService/getUserOrderList");
        route(r -> {
            user(r);
            JSONObject o = orders.get(r.s("orderId"));
            if (o == null) {
                throw new Fail(CODE_NOT_FOUND, "no such order");
            }
            return o;
        }, "/order/v5/orderService/getOrderDetailById");

        // My Cloud
        route(this::unionList, "/cloud/v5/file/union/list");
        route(this::folderList, "/cloud/v5/folder/list");
        route(r -> {
            user(r);
            return fileJson(cloud.mkdir(r.s("parentId"), r.s("name")));
        }, "/cloud/v5/folder/new");
        route(r -> {
            user(r);
            return fileJson(cloud.rename(r.s("folderId"), r.s("name")));
        }, "/cloud/v5/folder/edit");
        route(r -> {
            user(r);
            return fileJson(cloud.rename(r.s("fileId"), r.s("name")));
        }, "/cloud/v5/file/edit");
        route(r -> {
            user(r);
            return fileJson(cloud.move(r.s("folderId"), r.s("movetoId")));
        }, "/cloud/v5/folder/move");
        route(r -> {
            user(r);
            return fileJson(cloud.move(r.s("fileId"), r.s("movetoId")));
        }, "/cloud/v5/file/move");
        route(r -> {
            user(r);
            File chat = chatFolder(r);
            if (chat != null) {
                return inChat(r, fileJson(cloud.copy(r.s("fileId"), folderIn(r.s("folderId"), chat))), true);
            }
            return fileJson(cloud.copy(r.s("fileId"), r.s("folderId")));
        }, "/cloud/v5/file/copy");
        route(r -> {
            user(r);
            if (!cloud.delete(r.s("folderId"))) {
                throw new Fail(CODE_NOT_FOUND, "no such folder");
            }
            return new JSONObject();
        }, "/cloud/v5/folder/delete");
        route(r -> {
            user(r);
            String id = r.s("fileId");
            notes.remove(id);
            if (!cloud.delete(id)) {
                throw new Fail(CODE_NOT_FOUND, "no such file");
            }
            return new JSONObject();
        }, "/cloud/v5/file/delete");
        route(r -> {
            user(r);
            for (String id : r.list("fileIds")) {
                notes.remove(id);
                cloud.delete(id);
            }
            return new JSONObject();
        }, "/cloud/v5/file/deleteBatch");
        route(r -> {
            user(r);
            return fileJson(existing(r.s("fileId")));
        }, "/cloud/v5/file/getinfo");
        route(r -> {
            user(r);
            return fileJson(existing(r.s("folderId")));
        }, "/cloud/v5/folder/getinfo");
        route(r -> {
            user(r);
            boolean folder = !r.s("folderId").isEmpty();
            return cloud.pathOf(folder ? r.s("folderId") : r.s("fileId"), folder);
        }, "/cloud/v5/file/getPathByFileIdOrFolderId");
        route(this::folderId, "/cloud/v5/folder/getFolderId");
        route(r -> {
            user(r);
            JSONObject o = new JSONObject();
            long used = cloud.usedBytes();
            o.put("usedSize", used);
            o.put("used", used);
            o.put("totalSize", 1L << 30);
            o.put("total", 1L << 30);
            return o;
        }, "/cloud/v5/capacity/info");
        route(this::download, "/cloud/v5/file/download");
        route(r -> {
            user(r);
            return new JSONObject();
        }, "/cloud/v5/file/download/verify");
        route(this::detectUpload, "/cloud/v5/file/detectUpload");
        route(r -> {
            user(r);
            JSONObject o = new JSONObject();
            o.put("isUpload", true);
            return o;
        }, "/cloud/v5/file/detectUploadBatch");
        route(this::upload, "/cloud/v5/file/upload");
        route(this::uploadConfig, "/file/v5/getUploadConfig");
        route(this::signedUrls, "/file/v5/getSignedUrl");
        route(this::ossUpload, "/oss/upload/");
        route(this::ossObject, "/oss/object/");
        route(this::ossFile, "/oss/file/");

        // shares
        route(r -> JSONArray.parseArray("[\"1\",\"7\",\"30\",\"0\"]"), "/cloud/v5/share/getPeriods");
        route(this::createShare, "/cloud/v5/share/createShare");
        route(this::openShare, "/cloud/v5/share/openShare");
        route(r -> {
            user(r);
            JSONObject o = new JSONObject();
            List<JSONObject> all = new ArrayList<>(shares.values());
            o.put("count", all.size());
            o.put("list", all);
            o.put("rows", all);
            return o;
        }, "/cloud/v5/share/getShareList");
        route(this::transferShare, "/cloud/v5/share/transferShare");
        route(this::downloadShareFile, "/cloud/v5/share/downloadShareFile");

        // notes
        route(this::postNotes, "/cloud/v5/note/postNotes");
        route(r -> {
            user(r);
            JSONArray out = new JSONArray();
            for (String id : r.list("fileIds")) {
                out.addAll(notes.getOrDefault(id, Collections.emptyList()));
            }
            return out;
        }, "/cloud/v5/note/getNotes");
        route(r -> new ArrayList<>(notes.getOrDefault(r.s("fileId"), Collections.emptyList())),
                "/cloud/v5/note/getShareNotes");
        route(r -> {
            user(r);
            return new JSONObject();
        }, "/cloud/v5/note/callBackServer");

        // measure scales: the user's list after the app's pending additions and deletions
        route(r -> {
            List<JSONObject> list = measureScales.computeIfAbsent(user(r), k -> Collections.synchronizedList(new ArrayList<>()));
            synchronized (list) {
                JSONArray del = JSON.parseArray(r.s("deljson").isEmpty() ? "[]" : r.s("deljson"));
                for (Object o : del) {
                    double v = ((JSONObject) o).getDoubleValue("scaleValue");
                    list.removeIf(m -> m.getDoubleValue("scaleValue") == v);
                }
                JSONArray add = JSON.parseArray(r.s("addjson").isEmpty() ? "[]" : r.s("addjson"));
                for (Object o : add) {
                    JSONObject m = (JSONObject) o;
                    if (list.stream().noneMatch(e -> e.getDoubleValue("scaleValue") == m.getDoubleValue("scaleValue"))) {
                        m.put("id", list.size() + 1);
                        list.add(m);
                    }
                }
                return new ArrayList<>(list);
            }
        }, "/cloud/v5/measure/getMeasuringRulerList");

        // 3D models (see transferInfo3D)
        route(this::checkStatus3D, "/cloud/v5/file/transform/checkStatus");
        route(this::transform3D, "/cloud/v5/file/task/transformBatch3D", "/cloud/v5/file/task/checkTaskStatus3D");
        route(this::transferInfo3D, "/cloud/v5/file/task/get3DFileTransferInfo");
        route(this::viewable3D, "/oss/3d/");
        route(this::viewer3D, "/webview3d", "/view3d");

        // PDF-to-CAD and unzip tasks
        route(this::transformPdf, "/cloud/v5/file/task/transformBatchPdf");
        route(r -> taskPage(r, pdfTasks, r.l("page", 1)), "/cloud/v5/file/task/list");
        route(r -> removeTasks(r, pdfTasks), "/cloud/v5/file/task/remove");
        route(r -> {
            user(r);
            JSONArray list = new JSONArray();
            for (String id : r.list("taskIds")) {
                JSONObject t = pdfTasks.get(Long.parseLong(id));
                if (t != null) {
                    list.add(t);
                }
            }
            return list;
        }, "/cloud/v5/file/task/taskStatus");
        route(this::unzip, "/cloud/v5/file/unzip");
        route(r -> {
            user(r);
            JSONObject t = zipTasks.get(r.l("taskId", -1));
            if (t == null) {
                throw new Fail(CODE_NOT_FOUND, "no such task");
            }
            t.put("status", 4);
            t.put("taskStatus", 4);
            JSONObject o = new JSONObject();
            o.put("taskId", t.getLongValue("taskId"));
            return o;
        }, "/cloud/v5/file/unzipHasPassword");
        route(r -> taskPage(r, zipTasks, r.l("pageNo", 1)), "/cloud/v5/zip/task/pageList");
        route(r -> {
            user(r);
            JSONArray list = new JSONArray();
            for (String id : r.list("taskIds")) {
                JSONObject t = zipTasks.get(Long.parseLong(id));
                if (t != null) {
                    list.add(t);
                }
            }
            JSONObject o = new JSONObject();
            o.put("list", list);
            return o;
        }, "/cloud/v5/zip/task/taskStatus");
        route(r -> removeTasks(r, zipTasks), "/cloud/v5/zip/task/remove");

        // chat users and groups (v5 encrypted; /chat/v1/... falls back to the same handlers)
        route(r -> {
            JSONObject o = new JSONObject();
            o.put("userSig", "local-" + user(r));
            o.put("userId", r.user);
            return o;
        }, "/chat/v5/account/userSig");
        route(r -> {
            user(r);
            JSONObject o = new JSONObject();
            o.put("isLogin", true);
            return o;
        }, "/chat/v5/im/isLogin");
        route(this::createGroup, "/chat/v5/group/create");
        route(r -> {
            user(r);
            return new JSONObject();
        }, "/chat/v5/group/create/verify", "/chat/v5/friend/request", "/chat/v5/friend/receive",
                "/chat/v5/friend/invite/confirm", "/chat/v5/friend/force/join", "/chat/v5/friend/file/remove",
                "/chat/v5/friend/notUserInvite", "/chat/v5/friend/inviteRecord/save",
                "/chat/v5/group/share/file/exist");
        coViewRoutes();
        route(r -> {
            user(r);
            List<JSONObject> all = new ArrayList<>();
            synchronized (groups) {
                for (JSONObject g : groups.values()) {
                    if (member(g, r.user) != null) {
                        all.add(g);
                    }
                }
            }
            if (r.path.endsWith("/pageList")) {
                JSONObject o = new JSONObject();
                o.put("count", all.size());
                o.put("list", all);
                o.put("rows", all);
                return o;
            }
            return all;
        }, "/chat/v5/group/list", "/chat/v5/group/pageList");
        route(r -> {
            user(r);
            JSONArray out = new JSONArray();
            synchronized (groups) {
                for (JSONObject g : groups.values()) {
                    if (r.list("groupIds").isEmpty() || r.list("groupIds").contains(g.getString("thirdGroupId"))
                            || r.list("groupIds").contains(g.getString("groupId"))) {
                        out.add(g);
                    }
                }
            }
            return out;
        }, "/chat/v5/group/curr/info");
        route(r -> {
            user(r);
            JSONArray out = new JSONArray();
            synchronized (groups) {
                for (JSONObject g : groups.values()) {
                    if (member(g, r.user) != null) {
                        out.add(g.getString("thirdGroupId"));
                    }
                }
            }
            return out;
        }, "/chat/v5/group/allGroupId");
        route(r -> {
            // type 1: the one asking owns the group (may rename it, remove members, dissolve it)
            JSONObject g = group(r).clone();
            JSONObject mine = member(g, r.user);
            g.put("type", mine != null && mine.getIntValue("role") == 1 ? 1 : 0);
            g.put("groupUserName", mine == null ? "" : mine.getString("groupUserName"));
            return g;
        }, "/chat/v5/group/info");
        route(r -> {
            JSONObject g = group(r);
            g.put("groupName", r.s("groupName"));
            com.tencent.imsdk.v2.LocalIMService.setGroupName(g.getString("thirdGroupId"), r.s("groupName"));
            return g;
        }, "/chat/v5/group/changeName");
        route(r -> {
            JSONObject g = group(r);
            JSONObject mine = member(g, r.user);
            if (mine == null) {
                throw new Fail("0803005", "no such member");
            }
            mine.put("groupUserName", r.s("groupUserName"));
            return g;
        }, "/chat/v5/group/user/changeName");
        route(r -> {
            JSONObject g = group(r);
            groups.remove(g.getIntValue("groupId"));
            com.tencent.imsdk.v2.LocalIMService.dismissGroup(g.getString("thirdGroupId"));
            return new JSONObject();
        }, "/chat/v5/group/dis");
        // handing the group to another member: verify that the owner asks and the member exists, then swap roles
        route(r -> transferMember(r, false), "/chat/v5/group/transfer/verify");
        route(r -> transferMember(r, true), "/chat/v5/group/transfer");
        route(r -> {
            JSONObject g = group(r);
            JSONArray members = g.getJSONArray("memberList");
            Object sent = r.data.get("memberList");
            if (sent instanceof JSONArray) {
                for (Object m : (JSONArray) sent) {
                    if (m instanceof JSONObject) {
                        members.add(member(((JSONObject) m).getString("userId"), 0));
                        com.tencent.imsdk.v2.LocalIMService.addGroupMembers(g.getString("thirdGroupId"),
                                Collections.singletonList(((JSONObject) m).getString("userId")));
                    }
                }
            }
            g.put("userCount", members.size());
            return g;
        }, "/chat/v5/group/user/join");
        route(r -> {
            JSONObject g = group(r);
            JSONArray members = g.getJSONArray("memberList");
            Object sent = r.data.get("memberList");
            List<String> gone = new ArrayList<>();
            if (sent instanceof JSONArray) {
                for (Object m : (JSONArray) sent) {
                    if (m instanceof JSONObject) {
                        gone.add(((JSONObject) m).getString("userId"));
                    }
                }
            } else {
                gone.add(r.user);
            }
            members.removeIf(m -> gone.contains(((JSONObject) m).getString("userId")));
            com.tencent.imsdk.v2.LocalIMService.removeGroupMembers(g.getString("thirdGroupId"), gone);
            g.put("userCount", members.size());
            return g;
        }, "/chat/v5/group/exit");
        route(r -> {
            JSONObject g = group(r);
            JSONObject o = new JSONObject();
            o.put("exists", g != null);
            return o;
        }, "/chat/v5/group/user/exists");
        route(r -> {
            user(r);
            return chatUser(r.s("friendId"));
        }, "/chat/v5/friend/info");
        route(r -> {
            user(r);
            String number = r.s("contactNumber").isEmpty() ? r.s("userCode") : r.s("contactNumber");
            for (Account a : accounts.values()) {
                if (number.equals(a.mobile) || number.equals(a.id) || number.equalsIgnoreCase(a.email)) {
                    return chatUser(a.id);
                }
            }
            throw new Fail(CODE_NOT_FOUND, "no such user");
        }, "/chat/v5/friend/info/search");
        route(r -> {
            user(r);
            // each number of a user: {"userId": id, "<number>": whether that user is a friend already}
            JSONArray out = new JSONArray();
            for (String phone : r.list(r.data.containsKey("phones") ? "phones" : "numberList")) {
                for (Account a : accounts.values()) {
                    if (phone.equals(a.mobile) && !a.id.equals(r.user)) {
                        JSONObject o = new JSONObject(true);
                        o.put("userId", a.id);
                        o.put(phone, com.tencent.imsdk.v2.LocalIMService.areFriends(r.user, a.id));
                        out.add(o);
                    }
                }
            }
            return out;
        }, "/chat/v5/friend/info/batch");
    }

    // ---------------------------------------------------------------- start-up and account

    private String user(Req r) throws Fail {
        if (r.user == null) {
            throw new Fail(CODE_NOT_LOGGED_IN, "please log in");
        }
        return r.user;
    }

    private Object serverList(Req r) {
        JSONObject link = new JSONObject();
        for (String k : new String[]{"gateway_server", "global_server", "user_server", "yuntu_server",
                "trade_url", "socket_server", "metrical_server", "user_login", "user_profile"}) {
            link.put(k, r.base);
        }
        link.put("view3DUrl", r.base + "/webview3d");
        link.put("view3DUrl_app", r.base + "/webview3d");
        link.put("view3DUrl_H5", r.base + "/view3d");
        JSONObject server = new JSONObject();
        server.put("code", region());
        server.put("name", "Local");
        server.put("serverDefault", true);
        server.put("cloudSever", r.base);
        server.put("serverLink", link);
        JSONObject o = new JSONObject();
        o.put("servers", Collections.singletonList(server));
        return o;
    }

    /**
     * The ad setting: each slot the app fills from an ad SDK is on, with that SDK as its source
     * (code 2; polling_style "S" TopOn, "T" TradPlus for the rewarded video, the splash is
     * Pangle's), so each asks its SDK; the table-screen slot carries the home's VIP promotion of
     * the yearly plan.
     */
    private static Object adSetting() {
        JSONObject o = new JSONObject();
        for (String name : new String[]{"ad_setting_splash", "ad_setting_homeBanner", "ad_setting_homeFlow",
                "ad_setting_drawing", "ad_setting_exit", "ad_incentive_video"}) {
            JSONObject source = new JSONObject();
            source.put("code", 2);
            source.put("polling_style", "ad_incentive_video".equals(name) ? "T" : "S");
            JSONObject slot = new JSONObject();
            slot.put("status", 1);
            slot.put("ad_type", 2);
            slot.put("ad_source", source);
            slot.put("count", 1);
            slot.put("show_nums", 1);
            slot.put("positions", Collections.singletonList(1));
            o.put(name, slot);
        }
        JSONObject ad = new JSONObject();
        ad.put("showFrequency", 1);
        ad.put("priceCodeList", Collections.singletonList("premium_yearly"));
        JSONObject slot = new JSONObject();
        slot.put("status", 1);
        slot.put("ads", Collections.singletonList(ad));
        o.put("ad_setting_tableScreen", slot);
        return o;
    }

    /** The plain pages the app opens (under /pages/): file name, title, text. */
    private static final String[][] PAGES = {
            {"agreement", "Terms of use", "The CAD viewer is provided as it is, to view and edit your own drawings."},
            {"privacy", "Privacy policy", "Your account and your drawings are kept by this server only and shared with nobody."},
            {"help-video", "Help videos", "Videos on opening, measuring and marking up drawings."},
            {"help", "Help", "Open a drawing from your files or My Cloud; then measure, mark up, annotate and share it."}};

    private static Object appParams(Req r) {
        JSONObject o = new JSONObject();
        if (ratingFavId != null) {
            JSONObject fav = new JSONObject();
            fav.put("isShowFav", 1);
            fav.put("favId", ratingFavId);
            o.put("fav", fav);
        }
        o.put("showRegisteButton", 1);
        o.put("agreementVersion", 1);
        o.put("agreementUrl", r.base + "/pages/agreement.html");
        o.put("privacyUrl", r.base + "/pages/privacy.html");
        o.put("helpVideoUrl", r.base + "/pages/help-video.html");
        o.put("chatHelpVideoUrl", r.base + "/pages/help-video.html");
        o.put("newestUrl", r.base + "/pages/help.html");
        return o;
    }

    /** The trial offered to a free user: VIP time for watching a rewarded video (receiveTrial is granted only on its reward). */
    private static JSONObject videoTrial() {
        JSONObject t = new JSONObject();
        t.put("name", "Video trial");
        t.put("title", "Watch a video");
        t.put("descp", "Watch a short video to try VIP for 30 minutes.");
        t.put("show", true);
        t.put("usable", true);
        return t;
    }

    private Object login(Req r) throws Fail {
        String name = r.s("loginName").isEmpty() ? r.s("userName") : r.s("loginName");
        String pwd = r.s("password").isEmpty() ? r.s("pwd") : r.s("password");
        Account a = checkedAccount(name, pwd);
        bindDevice(a, r);
        return newSession(a.id);
    }

    private static String region() {
        return System.getProperty(REGION_PROPERTY, "LOCAL");
    }

    /**
     * Third-party sign-in: the account bound to the identity the app sends (type, openId). The
     * sign-in screen's request (authLogin) makes one on the first sign-in; loginByThirdParty
     * answers CODE_NOT_BOUND, on which the app offers to bind or create an account.
     */
    private Object thirdLogin(Req r) throws Fail {
        Account a = boundAccount(r.s("type"), r.s("openId"));
        if (a == null && r.path.endsWith("/loginByThirdParty")) {
            throw new Fail(CODE_NOT_BOUND, "no account is bound to this identity");
        }
        if (a == null) {
            String email = r.s("account").contains("@") && accountByName(r.s("account")) == null ? r.s("account") : "";
            a = new Account(String.valueOf(ids.incrementAndGet()), r.s("name"), UUID.randomUUID().toString(), "", email);
            accounts.put(a.id, a);
            bind(a, r);
        }
        bindDevice(a, r);
        return newSession(a.id);
    }

    private Account boundAccount(String type, String openId) {
        for (Account a : accounts.values()) {
            JSONObject b = a.bindings.get(type);
            if (!openId.isEmpty() && b != null && openId.equals(b.getString("openId"))) {
                return a;
            }
        }
        return null;
    }

    private Object newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return userAll(token);
    }

    private JSONObject userAll(String token) {
        String userId = token == null ? null : tokens.get(token);
        Account account = accounts.get(userId == null ? TEST_USER_ID : userId);
        if (account == null) {
            account = accounts.get(TEST_USER_ID);
        }
        JSONObject info = new JSONObject();
        info.put("id", account.id);
        info.put("name", account.name);
        info.put("nickName", account.nickName);
        info.put("email", account.email);
        info.put("mobile", account.mobile);
        info.put("favicon", favicons.getOrDefault(account.id, ""));
        info.put("firstName", "");
        info.put("lastName", "");
        JSONObject paid = rights.get(account.id);
        info.put("vipType", paid == null ? 0 : 1);
        info.put("trialType", 0);
        info.put("isActivate", 1);
        JSONObject vip = new JSONObject();
        vip.put("name", paid == null ? "Free" : product().getString("name"));
        vip.put("goodId", paid == null ? "" : paid.getString("productCode"));
        vip.put("goodsCodes", paid == null ? "" : product().getString("codes"));
        vip.put("canBuy", true);
        vip.put("canUpgrade", false);
        vip.put("appTryStatus", false);
        vip.put("serverEndTimeStamp", paid == null ? 0 : paid.getLongValue("endDate"));
        JSONObject storage = new JSONObject();
        storage.put("total", 1L << 30);
        storage.put("used", cloud.usedBytes());
        JSONObject chat = new JSONObject();
        chat.put("userSig", "local-" + account.id);
        chat.put("projectSync", 1);
        JSONObject all = new JSONObject(true);
        all.put("userInfo", info);
        all.put("vipInfo", vip);
        all.put("storage", storage);
        all.put("company", new JSONObject());
        all.put("utoken", token);
        all.put("isNative", "true");
        all.put("serverCode", region());
        all.put("chat", chat);
        return all;
    }

    // ---------------------------------------------------------------- registration, codes, devices, bindings

    /** A user of this server: the test account and any account registered while it runs. */
    static final class Account {
        final String id;
        volatile String name;
        volatile String password;
        volatile String mobile;
        volatile String email;
        /** The name the account shows (its profile's nickname), at first its name. */
        volatile String nickName;
        final Map<String, JSONObject> devices = Collections.synchronizedMap(new LinkedHashMap<>());
        final Map<String, JSONObject> bindings = Collections.synchronizedMap(new LinkedHashMap<>());

        Account(String id, String name, String password, String mobile, String email) {
            this.id = id;
            this.name = name;
            this.password = password;
            this.mobile = mobile;
            this.email = email;
            this.nickName = name;
        }
    }

    private void accountRoutes() {
        route(r -> sendCode(r.s("mobile")), "/user/v5/profile/sendSmsCode");
        route(r -> sendCode(r.s("email")), "/user/v5/profile/sendEmailCode", "/user/v5/sysuser/sendActivateEmail",
                "/notify/email/sendSimpleEmail.json");
        route(r -> sendCode(r.s("phone")), "/notify/sms/sendTextSms.json");
        route(r -> {
            // checked, not used up: the step that needs the code may be left and taken again
            if (!r.s("code").trim().equals(sentCodes.get(r.s("loginName").trim().toLowerCase(Locale.ROOT)))) {
                throw new Fail(CODE_BAD_CODE, "wrong verification code");
            }
            return new JSONObject();
        }, "/api/v2/checkVerificationCode");
        route(r -> {
            if (accountByName(r.s("loginName")) != null) {
                throw new Fail(CODE_ACCOUNT_EXISTS, "this account is already registered");
            }
            return new JSONObject();
        }, "/user/v5/profile/checkLoginNameExist");
        route(r -> {
            Account a = register(r.s("userName"), r.s("password"), r.s("mobile"), r.s("email"));
            bindDevice(a, r);
            return newSession(a.id);
        }, "/user/v5/profile/register");
        route(r -> {
            Account a = accountByName(r.s("mobile"));
            if (a == null) {
                throw new Fail(CODE_NOT_FOUND, "no such account");
            }
            a.password = r.s("password");
            return new JSONObject();
        }, "/user/v5/profile/update4Findpwd");
        route(r -> {
            Account a = account(r);
            if (!passwordMatches(a, r.s("oldPassword"))) {
                throw new Fail(CODE_BAD_OLD_PASSWORD, "wrong password");
            }
            a.password = r.s("password");
            return new JSONObject();
        }, "/user/v5/sysuser/updatePassword");
        route(r -> {
            if (!passwordMatches(account(r), r.s("password"))) {
                throw new Fail(CODE_BAD_LOGIN, "wrong password");
            }
            return new JSONObject();
        }, "/user/v5/sysuser/checkVerificationPwd");
        route(r -> {
            Account a = account(r);
            String value = r.s("value").trim();
            checkCode(value, r.s("smsCode"));
            if (accountByName(value) != null) {
                throw new Fail(CODE_ACCOUNT_EXISTS, "this account is already registered");
            }
            if ("1".equals(r.s("type"))) {
                a.mobile = value;
            } else {
                a.email = value;
            }
            return userAll(r.query.get("utoken"));
        }, "/user/v5/sysuser/updateMobileOrEmail");
        route(r -> {
            Account a = account(r);
            Part picture = r.files.get("file");
            if (picture == null) {
                throw new Fail(CODE_FAILED, "no picture");
            }
            // kept as an object and served from /oss/object/ under the address the user info gives
            String key = "favicon/" + a.id + "/" + ids.incrementAndGet() + "/" + CloudFolder.safeName(new File(picture.fileName).getName());
            objects.put(key, picture.bytes);
            favicons.put(a.id, r.base + "/oss/object/" + urlEncodePath(key));
            JSONObject o = userAll(r.query.get("utoken"));
            o.put("favicon", favicons.get(a.id));
            return o;
        }, "/user/v5/sysuser/uploadFavicon");
        route(r -> {
            Account a = account(r);
            if (region().contains("CN")) { // elsewhere the app asks for no code (codeType 2, code "")
                checkCode("1".equals(r.s("codeType")) ? a.mobile : a.email, r.s("code"));
            }
            accounts.remove(a.id);
            tokens.values().removeIf(a.id::equals);
            return new JSONObject();
        }, "/user/v5/sysuser/userCancelAccount");
        route(r -> {
            JSONObject o = new JSONObject();
            Account a = deviceOwner(r);
            synchronized (a.devices) {
                o.put("deviceList", new ArrayList<>(a.devices.values()));
            }
            return o;
        }, "/user/v5/profile/loadBindDeviceInfo");
        route(r -> {
            deviceOwner(r).devices.remove(r.s("deviceId"));
            return new JSONObject();
        }, "/user/v5/profile/unBindDevice");
        route(r -> {
            Account a = account(r);
            synchronized (a.bindings) {
                return new ArrayList<>(a.bindings.values());
            }
        }, "/user/v5/third/bindThirdPartyList");
        route(r -> {
            bind(account(r), r);
            return new JSONObject();
        }, "/user/v5/third/bindThirdParty");
        route(r -> {
            account(r).bindings.remove(r.s("type"));
            return new JSONObject();
        }, "/user/v5/third/unBindThirdParty");
        route(r -> {
            Account a = register(r.s("userName"), r.s("password"), r.s("mobile"), r.s("email"));
            bind(a, r);
            bindDevice(a, r);
            return newSession(a.id);
        }, "/user/v5/third/createUserByThirdParty");
        route(r -> {
            Account a = checkedAccount(r.s("loginName"), r.s("password"));
            bind(a, r);
            bindDevice(a, r);
            return newSession(a.id);
        }, "/user/v5/third/bindThirdPartyByLogin");
        route(r -> {
            account(r);
            throw new Fail(CODE_FAILED, "no trial is available");
        }, "/user/v5/trial/receiveTrial");
    }

    private Account account(Req r) throws Fail {
        Account a = accounts.get(user(r));
        if (a == null) {
            throw new Fail(CODE_NOT_LOGGED_IN, "please log in");
        }
        return a;
    }

    private Account accountByName(String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (n.equalsIgnoreCase(a.name) || n.equalsIgnoreCase(a.email) || n.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    private static boolean passwordMatches(Account a, String pwd) {
        return pwd != null && !pwd.isEmpty() && (a.password.equals(pwd) || md5(a.password).equalsIgnoreCase(pwd));
    }

    private Account checkedAccount(String name, String pwd) throws Fail {
        Account a = accountByName(name);
        if (a == null || !passwordMatches(a, pwd)) {
            throw new Fail(CODE_BAD_LOGIN, "wrong account name or password");
        }
        return a;
    }

    private synchronized Account register(String name, String password, String mobile, String email) throws Fail {
        if (name.trim().isEmpty() || password.isEmpty()) {
            throw new Fail(CODE_FAILED, "user name and password are required");
        }
        for (String n : new String[]{name, mobile, email}) {
            if (accountByName(n) != null) {
                throw new Fail(CODE_ACCOUNT_EXISTS, "this account is already registered");
            }
        }
        Account a = new Account(String.valueOf(ids.incrementAndGet()), name.trim(), password, mobile.trim(), email.trim());
        accounts.put(a.id, a);
        return a;
    }

    private Object sendCode(String target) throws Fail {
        String t = target == null ? "" : target.trim().toLowerCase(Locale.ROOT);
        if (t.isEmpty()) {
            throw new Fail(CODE_FAILED, "no mobile number or e-mail address");
        }
        sentCodes.put(t, TEST_CODE);
        return new JSONObject();
    }

    private void checkCode(String target, String code) throws Fail {
        String sent = target == null ? null : sentCodes.get(target.trim().toLowerCase(Locale.ROOT));
        if (sent == null || !sent.equals(code == null ? "" : code.trim())) {
            throw new Fail(CODE_BAD_CODE, "wrong verification code");
        }
        sentCodes.remove(target.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * The device list belongs to the signed-in user, or to the account named by loginName and
     * password, or to the one bound to the third-party identity (type, openId).
     */
    private Account deviceOwner(Req r) throws Fail {
        if (r.user != null && accounts.containsKey(r.user)) {
            return accounts.get(r.user);
        }
        Account bound = boundAccount(r.s("type"), r.s("openId"));
        return bound != null ? bound : checkedAccount(r.s("loginName"), r.s("password"));
    }

    /** Binds the device the request comes from; a new one past DEVICE_LIMIT is refused. */
    private void bindDevice(Account a, Req r) throws Fail {
        String deviceId = r.s("deviceId");
        if (deviceId.isEmpty()) {
            deviceId = r.clientInfo.getString("deviceId") == null ? "" : r.clientInfo.getString("deviceId");
        }
        if (deviceId.isEmpty()) {
            return;
        }
        if (!a.devices.containsKey(deviceId) && a.devices.size() >= DEVICE_LIMIT) {
            throw new Fail(CODE_DEVICE_LIMIT, "this account is bound to too many devices");
        }
        JSONObject d = new JSONObject();
        d.put("id", deviceId);
        d.put("deviceId", deviceId);
        d.put("uniqCode", deviceId);
        d.put("deviceUuid", deviceId);
        d.put("name", "Android");
        d.put("deviceName", "Android");
        d.put("latestDate", System.currentTimeMillis());
        d.put("latestLoginTime", System.currentTimeMillis());
        a.devices.put(deviceId, d);
    }

    private static void bind(Account a, Req r) {
        JSONObject b = new JSONObject();
        b.put("type", r.s("type"));
        b.put("name", r.s("nickName"));
        b.put("openId", r.s("openId"));
        b.put("unionId", r.s("unionId"));
        a.bindings.put(r.s("type"), b);
    }

    // ---------------------------------------------------------------- products and orders

    private static JSONObject product() {
        JSONObject p = new JSONObject();
        p.put("codes", "premium");
        p.put("name", "Premium");
        p.put("storage", "10GB");
        p.put("show", true);
        p.put("mobileFuncList", functionList());
        p.put("windowsFuncList", new JSONArray());
        return p;
    }

    /** An order's title: the product and its plan. */
    private static String planTitle(String plan) {
        return product().getString("name") + (String.valueOf(plan).endsWith("yearly") ? " Yearly" : " Monthly");
    }

    /** The plans of the one product: their codes are the store's subscription ids. */
    private static JSONArray priceList() {
        JSONArray list = new JSONArray();
        for (String code : new String[]{"premium_monthly", "premium_yearly"}) {
            JSONObject p = new JSONObject();
            p.put("codes", code);
            p.put("isDefautSelected", code.endsWith("yearly") ? 1 : 0);
            p.put("googlePromotionFlag", false);
            list.add(p);
        }
        return list;
    }

    private Object pricing(Req r) {
        JSONObject o = new JSONObject();
        o.put("glist", Collections.singletonList(product()));
        o.put("interMap", new JSONObject());
        return o;
    }

    private Object createOrder(Req r) throws Fail {
        String userId = user(r);
        JSONObject base = r.data.getJSONObject("orderBaseInfo");
        return base == null ? newOrder(userId, "", 0, "", "")
                : newOrder(userId, base.getString("productCode"), base.getDoubleValue("orderMoney"), base.getString("currency"), base.getString("payment"));
    }

    /** A new unpaid order of the user for a plan, kept under its id. */
    private JSONObject newOrder(String userId, String productCode, double money, String currency, Object payment) {
        JSONObject o = new JSONObject();
        String id = String.valueOf(ids.incrementAndGet());
        o.put("userId", userId);
        o.put("orderId", id);
        o.put("id", id);
        o.put("insideOrder", "LOCAL" + id);
        o.put("productCode", productCode);
        o.put("title", planTitle(productCode));
        o.put("orderMoney", money);
        o.put("orderMoneyCurrency", currency);
        o.put("payment", payment);
        o.put("status", 0);
        o.put("payStatus", 0);
        o.put("orderTimeStamp", System.currentTimeMillis());
        orders.put(id, o);
        return o;
    }

    /** Pays an order from start: its user has the plan's rights until the plan ends. */
    private JSONObject pay(JSONObject order, long start) {
        long days = String.valueOf(order.getString("productCode")).endsWith("yearly") ? 366 : 31;
        order.put("status", 1);
        order.put("payStatus", 1);
        order.put("payTime", start);
        order.put("startDate", start);
        order.put("endDate", start + days * 24 * 3600 * 1000L);
        rights.put(order.getString("userId"), order);
        return order;
    }

    /**
     * An order's purchase, as the app submits it after the store's flow (receipt: the purchase's
     * original JSON). As a real back end does, the purchase is verified with the store: its token
     * must be one the store (the Play Billing stand-in's ledger) issued, for this order and its
     * product. Then the order is paid and the user has the product's rights until its plan ends.
     */
    private Object submitOrder(Req r) throws Fail {
        String userId = user(r);
        JSONObject order = orders.get(r.s("orderId"));
        if (order == null || !userId.equals(order.getString("userId"))) {
            throw new Fail(CODE_NOT_FOUND, "no such order");
        }
        JSONObject receipt;
        try {
            receipt = JSON.parseObject(r.s("receipt"));
        } catch (RuntimeException e) {
            receipt = null;
        }
        JSONObject bought = receipt == null ? null : storePurchase(receipt.getString("purchaseToken"));
        if (bought == null || !order.getString("orderId").equals(bought.getString("obfuscatedAccountId"))
                || !String.valueOf(order.getString("productCode")).equals(bought.getString("productId"))) {
            throw new Fail(CODE_NOT_PAID, "payment not received");
        }
        order.put("outsideOrder", bought.getString("orderId"));
        return pay(order, bought.getLongValue("purchaseTime"));
    }

    /**
     * A redeem code: one of REDEEM_CODES, not used before, gives the user its plan's rights as a
     * paid order (payment 4, the app's redeem); a used code answers 0601004, an unknown one 0601036.
     */
    private Object redeem(Req r) throws Fail {
        String userId = user(r);
        String code = r.s("exchangeCode").trim().toUpperCase(Locale.ROOT);
        if (!REDEEM_CODES.contains(code)) {
            throw new Fail("0601036", "no such redeem code");
        }
        if (usedCodes.putIfAbsent(code, userId) != null) {
            throw new Fail("0601004", "this code was used");
        }
        String plan = code.contains("YEAR") ? "premium_yearly" : "premium_monthly";
        return pay(newOrder(userId, plan, 0, "", 4), System.currentTimeMillis());
    }

    /**
     * The purchase the store recorded under this token (the Play Billing stand-in's ledger,
     * com.android.billingclient.api.StandInStore, in this process), or null when the store is not
     * here or never issued the token.
     */
    private static JSONObject storePurchase(String purchaseToken) {
        try {
            Method lookUp = Class.forName("com.android.billingclient.api.StandInStore", true, AppServer.class.getClassLoader())
                    .getMethod("purchaseJson", String.class);
            Object json = lookUp.invoke(null, purchaseToken);
            return json == null ? null : JSON.parseObject(json.toString());
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The function points of the one product: every VIP function code the app checks. */
    private static final String[] FUNCTIONS = {
            "mcv_ad_close", "mcv_file_save_save", "mcv_file_save_save_as", "mcv_pdf_to_cad", "mcv_share_miniapps",
            "mcv_3D_models_view", "mcv_drawing_precision_setting", "mcv_drawing_new_block", "mcv_drawing_insert_block",
            "mcv_drawing_block_number", "mcv_drawing_entity_number", "mcv_drawing_bookmark", "mcv_drawing_layout",
            "mcv_drawing_export_pdf", "mcv_drawing_export_image", "mcv_drawing_find_replace_text",
            "mcv_drawing_incremental_copy_text", "mcv_drawing_useful_words", "mcv_drawing_view_regen",
            "mcv_drawing_copy_crossdrawing", "mcv_drawing_paste_crossdrawing", "mcv_drawing_divide", "mcv_drawing_color",
            "mcv_drawing_settings_linetype", "mcv_drawing_tool_label_coordinates",
            "mcv_drawing_measure_scale", "mcv_drawing_measure_scale_sync", "mcv_drawing_measure_result",
            "mcv_drawing_measure_result_export", "mcv_drawing_measure_continue", "mcv_drawing_measure_hide_result",
            "mcv_drawing_measure_distance", "mcv_drawing_measure_angle", "mcv_drawing_measure_arc",
            "mcv_drawing_measure_area", "mcv_drawing_measure_lateral_area", "mcv_drawing_measure_entity",
            "mcv_drawing_measure_id_point", "mcv_drawing_measure_mark_single", "mcv_drawing_measure_mark_continue",
            "mcv_drawing_measure_mark_area", "mcv_drawing_measure_mark_lateral_area", "mcv_drawing_measure_mark_statistic",
            "mcv_drawing_measure_mark_export", "mcv_drawing_measure_mark_text_height",
            "mcv_drawing_measure_mark_area_text_height", "mcv_drawing_measure_mark_facade_text_height",
            "mcv_drawing_note_text", "mcv_drawing_note_line", "mcv_drawing_note_arrow", "mcv_drawing_note_rect",
            "mcv_drawing_note_ellipse", "mcv_drawing_note_cloud", "mcv_drawing_note_leader", "mcv_drawing_note_handdrawline",
            "mcv_drawing_note_picture", "mcv_drawing_note_voice", "mcv_drawing_note_find", "mcv_drawing_note_copy",
            "mcv_drawing_note_delete", "mcv_drawing_note_edit_text", "mcv_drawing_note_edit_text_color",
            "mcv_drawing_note_edit_color", "mcv_drawing_note_line_weight", "mcv_drawing_note_hide_annotation",
            "mcv_drawing_draw_line", "mcv_drawing_draw_polyline", "mcv_drawing_draw_rectangle", "mcv_drawing_draw_circle",
            "mcv_drawing_draw_arc", "mcv_drawing_draw_ellipse", "mcv_drawing_draw_revcloud", "mcv_drawing_draw_sketch",
            "mcv_drawing_draw_smart_pen", "mcv_drawing_draw_multileader", "mcv_drawing_draw_text",
            "mcv_drawing_draw_text_height", "mcv_drawing_modify_move", "mcv_drawing_modify_move_icon",
            "mcv_drawing_modify_copy", "mcv_drawing_modify_rotate", "mcv_drawing_modify_rotate_icon",
            "mcv_drawing_modify_scale", "mcv_drawing_modify_scale_icon", "mcv_drawing_modify_mirror",
            "mcv_drawing_modify_offset", "mcv_drawing_modify_trim", "mcv_drawing_modify_extend",
            "mcv_drawing_modify_fillet", "mcv_drawing_modify_chamfer", "mcv_drawing_modify_explode",
            "mcv_drawing_modify_delete", "mcv_drawing_modify_edit_text", "mcv_drawing_modify_edit_text_height",
            "mcv_drawing_modify_edit_color", "mcv_drawing_modify_edit_linetype", "mcv_drawing_modify_edit_block",
            "mcv_drawing_dimension_linear", "mcv_drawing_dimension_aligned", "mcv_drawing_dimension_angular",
            "mcv_drawing_dimension_arc", "mcv_drawing_dimension_radius", "mcv_drawing_dimension_diameter",
            "mcv_drawing_dimension_settings", "mcv_drawing_layer_layer_list", "mcv_drawing_layer_new_layer",
            "mcv_drawing_layer_layer_off", "mcv_drawing_layer_off_other_layer", "mcv_drawing_layer_turn_all_layer_on",
            "mcv_drawing_layer_make_layer_current", "mcv_drawing_layer_layer_previous",
            "mcv_drawing_visual_style_2D", "mcv_drawing_visual_style_3D_wireframe", "mcv_drawing_visual_style_hide",
            "mcv_drawing_visual_style_realistic", "mcv_3D_models_measurement_intelligent",
            "mcv_3D_models_measurement_point_to_point", "mcv_3D_models_measurement_point_to_line",
            "mcv_3D_models_measurement_point_to_plane", "mcv_3D_models_measurement_line_to_line",
            "mcv_3D_models_measurement_line_to_plane", "mcv_3D_models_measurement_plane_to_plane",
            "mcv_3D_models_measurement_radius", "mcv_3D_models_measurement_diameter",
            "mcv_3D_models_measurement_arc_length", "mcv_3D_models_measurement_Property_point",
            "mcv_3D_models_measurement_Property_line", "mcv_3D_models_measurement_Property_surface",
            "mcv_3D_models_measurement_Property_model"};

    /** The product's functions as listed with it: code, a name made from the code, a description. */
    private static JSONArray functionList() {
        JSONArray list = new JSONArray();
        for (String code : FUNCTIONS) {
            String words = code.substring("mcv_".length()).replace('_', ' ');
            JSONObject f = new JSONObject();
            f.put("codes", code);
            f.put("name", Character.toUpperCase(words.charAt(0)) + words.substring(1));
            f.put("descs", "Included with Premium");
            f.put("exist", true);
            list.add(f);
        }
        return list;
    }

    /**
     * The user's function points: none, or when paid the product's functions with the rights'
     * start and end and the time of this answer (requestDate, and localDate a second before it,
     * which the app compares with its own clock).
     */
    private JSONArray functionPoints(String userId) {
        JSONObject paid = rights.get(userId);
        JSONArray list = new JSONArray();
        if (paid == null) {
            return list;
        }
        long now = System.currentTimeMillis();
        for (Object o : functionList()) {
            JSONObject f = (JSONObject) o;
            f.put("startDate", paid.getLongValue("startDate") - 1000);
            f.put("endDate", paid.getLongValue("endDate"));
            f.put("requestDate", now);
            f.put("localDate", now - 1000);
            list.add(f);
        }
        return list;
    }

    // ---------------------------------------------------------------- My Cloud

    private File existing(String id) throws Fail {
        File f = cloud.fileOf(id);
        if (f == null) {
            throw new Fail(CODE_NOT_FOUND, "no such file or folder");
        }
        return f;
    }

    private JSONObject fileJson(File f) {
        JSONObject o = cloud.entry(f);
        List<JSONObject> n = notes.getOrDefault(o.getString("id"), Collections.emptyList());
        o.put("noteCount", n.size());
        o.put("noteChangeCount", 0);
        o.put("noteSize", n.isEmpty() ? 0 : JSON.toJSONString(n).length());
        return o;
    }

    /** A drawing's xrefs found in My Cloud: each file name resolved from the drawing's folder. */
    private Object checkRefer(Req r) throws Fail {
        user(r);
        List<JSONObject> found = new ArrayList<>();
        for (String name : r.list("fileNames")) {
            File f = new File(cloud.folderOf(r.s("sourceFolderId")), name.replace('\\', '/'));
            if (f.isFile()) {
                JSONObject o = fileJson(f);
                o.put("relativePath", name);
                found.add(o);
            }
        }
        JSONObject o = new JSONObject();
        o.put("fileList", found);
        return o;
    }

    private List<JSONObject> withNotes(List<JSONObject> entries) {
        for (JSONObject o : entries) {
            List<JSONObject> n = notes.getOrDefault(o.getString("id"), Collections.emptyList());
            o.put("noteCount", n.size());
            o.put("noteChangeCount", 0);
            o.put("noteSize", n.isEmpty() ? 0 : JSON.toJSONString(n).length());
        }
        return entries;
    }

    private Object unionList(Req r) throws Fail {
        user(r);
        String q = r.s("q");
        File chat = chatFolder(r);
        List<JSONObject> all = withNotes(cloud.list(folderIn(r.s("parentId"), chat), q, r.s("format"), !q.trim().isEmpty(),
                r.s("sort"), "asc".equalsIgnoreCase(r.s("sortType"))));
        if (chat != null) {
            all.forEach(o -> inChat(r, o, false));
        }
        int page = (int) Math.max(1, r.l("page", 1));
        int size = (int) Math.max(1, r.l("pageSize", 10000));
        List<JSONObject> slice = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        List<JSONObject> folders = new ArrayList<>();
        List<JSONObject> files = new ArrayList<>();
        for (JSONObject o : slice) {
            (o.getBooleanValue("dir") ? folders : files).add(o);
        }
        JSONObject o = new JSONObject();
        o.put("cloudDwgList", new ArrayList<>(slice));
        o.put("files", files);
        o.put("subFolders", folders);
        o.put("count", all.size());
        return o;
    }

    private Object folderList(Req r) throws Fail {
        user(r);
        List<JSONObject> folders = new ArrayList<>();
        File chat = chatFolder(r);
        for (JSONObject o : cloud.list(folderIn(r.s("parentId"), chat), "", "all", false, "name", true)) {
            if (o.getBooleanValue("dir")) {
                folders.add(chat == null ? o : inChat(r, o, false));
            }
        }
        JSONObject o = new JSONObject();
        o.put("subFolders", folders);
        o.put("cloudDwgList", folders);
        o.put("count", folders.size());
        return o;
    }

    /** The folder that PDF-to-CAD (type 11) or other tasks write into, made on first use. */
    private Object folderId(Req r) throws Exception {
        user(r);
        String name = r.l("type", 0) == 11 ? "PDF to CAD" : "Task results";
        File folder = new File(cloud.root(), name);
        folder.mkdirs();
        JSONObject o = new JSONObject();
        o.put("folderId", cloud.idOf(folder));
        o.put("dwgFolderId", cloud.idOf(folder));
        return o;
    }

    private Object download(Req r) throws Fail {
        user(r);
        File f = existing(r.s("fileId"));
        JSONObject o = new JSONObject();
        o.put("signedUrl", r.base + "/oss/file/" + cloud.idOf(f));
        o.put("fileId", cloud.idOf(f));
        o.put("fileName", f.getName());
        return o;
    }

    private Object detectUpload(Req r) throws Fail {
        user(r);
        String serial = "up" + ids.incrementAndGet();
        JSONObject o = new JSONObject();
        o.put("uploadFile", true);
        o.put("uploadUrl", r.base + "/oss/upload/" + serial);
        o.put("fileUploadSerialId", serial);
        o.put("uploadDir", "");
        return o;
    }

    /** The raw bytes of a file sent by PUT: the body itself, or the first file of a multipart body. */
    private static byte[] putBytes(Req r) {
        return r.files.isEmpty() ? r.body : r.files.values().iterator().next().bytes;
    }

    private Object ossUpload(Req r) {
        if (!"PUT".equalsIgnoreCase(r.method) && !"POST".equalsIgnoreCase(r.method)) {
            return new Raw(405, "text/plain", new byte[0]);
        }
        staged.put(r.path.substring("/oss/upload/".length()), putBytes(r));
        return new Raw(200, "text/plain", new byte[0]);
    }

    private Object ossObject(Req r) {
        String key = urlDecode(r.path.substring("/oss/object/".length()));
        if ("PUT".equalsIgnoreCase(r.method) || "POST".equalsIgnoreCase(r.method)) {
            objects.put(key, putBytes(r));
            return new Raw(200, "text/plain", new byte[0]);
        }
        byte[] b = objects.get(key);
        return b == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "application/octet-stream", b);
    }

    private Object ossFile(Req r) throws IOException {
        File f = cloud.fileOf(r.path.substring("/oss/file/".length()));
        if (f == null || !f.isFile()) {
            return new Raw(404, "text/plain", new byte[0]);
        }
        return new Raw(200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    /** Submits an upload: the bytes staged under fileUploadSerialId, or sent as "filedata". */
    private Object upload(Req r) throws Exception {
        user(r);
        byte[] content;
        String name = r.s("fileName");
        Part part = r.files.get("filedata");
        if (part != null) {
            content = part.bytes;
            if (name.isEmpty()) {
                name = part.fileName;
            }
        } else {
            content = staged.remove(r.s("fileUploadSerialId"));
        }
        if (content == null) {
            throw new Fail(CODE_NOT_FOUND, "nothing uploaded");
        }
        if ("2".equals(r.s("uploadType"))) {
            // A PDF sent for PDF-to-CAD: kept in the tasks' folder, with its task recorded.
            File folder = new File(cloud.root(), "PDF to CAD");
            folder.mkdirs();
            File pdf = cloud.store(cloud.idOf(folder), "0", name, content);
            pdfTask(pdf);
            return fileJson(pdf);
        }
        File chat = chatFolder(r);
        if (chat != null) {
            return inChat(r, fileJson(cloud.store(folderIn(r.s("parentId"), chat), r.s("fileId"), name, content)), true);
        }
        return fileJson(cloud.store(r.s("parentId"), r.s("fileId"), name, content));
    }

    /**
     * The folder of the conversation a request names by relationId and relationType (1: one-to-one,
     * relationId the other user; 2: group, relationId its group id), kept hidden in the cloud folder
     * so that My Cloud does not list it; null for a request about My Cloud itself.
     */
    private File chatFolder(Req r) throws Fail {
        String me = user(r);
        long type = r.l("relationType", 0);
        String id = r.s("relationId");
        if (type == 0 || id.isEmpty() || "0".equals(id)) {
            return null;
        }
        String key = type == 2 ? "group-" + id : "c2c-" + (me.compareTo(id) < 0 ? me + "-" + id : id + "-" + me);
        File folder = new File(cloud.root(), ".chat/" + key);
        folder.mkdirs();
        return folder;
    }

    /** The folder id meant: the conversation's own folder for its root ("0"), else the id itself. */
    private String folderIn(String id, File chat) {
        return chat != null && (id.isEmpty() || "0".equals(id) || "-1".equals(id)) ? cloud.idOf(chat) : id;
    }

    /** An entry of a conversation with its conversation and uploader (put: recorded now, by the one asking). */
    private JSONObject inChat(Req r, JSONObject entry, boolean put) {
        String id = entry.getString("id");
        JSONObject c = chatFiles.get(id);
        if (c == null || put) {
            c = new JSONObject();
            c.put("relationId", r.s("relationId"));
            c.put("relationType", (int) r.l("relationType", 0));
            c.put("uid", r.user);
            if (put) {
                chatFiles.put(id, c);
            }
        }
        entry.putAll(c);
        return entry;
    }

    private Object uploadConfig(Req r) throws Fail {
        user(r);
        JSONArray urls = new JSONArray();
        for (String name : r.list("fileNames")) {
            String key = r.s("bizType") + "/" + ids.incrementAndGet() + "/" + CloudFolder.safeName(new File(name).getName());
            JSONObject u = new JSONObject();
            u.put("uploadUrl", r.base + "/oss/object/" + urlEncodePath(key));
            u.put("fileKey", key);
            u.put("fileName", name);
            urls.add(u);
        }
        JSONObject o = new JSONObject();
        o.put("uploadFile", true);
        o.put("tempUploadUrls", urls);
        o.put("uploadUrl", urls.isEmpty() ? "" : urls.getJSONObject(0).getString("uploadUrl"));
        o.put("fileUploadSerialId", "");
        o.put("uploadDir", r.s("bizType"));
        return o;
    }

    private Object signedUrls(Req r) throws Fail {
        user(r);
        JSONArray out = new JSONArray();
        for (String key : r.list("fileKey")) {
            JSONObject o = new JSONObject();
            o.put("fileKey", key);
            o.put("signedUrl", r.base + "/oss/object/" + urlEncodePath(key));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- shares

    private Object createShare(Req r) throws Fail {
        String userId = user(r);
        List<String> fileIds = r.list("fileIds");
        for (String id : fileIds) {
            existing(id);
        }
        long id = ids.incrementAndGet();
        String code = Long.toString(id, 36) + UUID.randomUUID().toString().substring(0, 4);
        JSONObject s = new JSONObject();
        s.put("shareId", id);
        s.put("id", id);
        s.put("code", code);
        s.put("fileIds", String.join("_", fileIds));
        s.put("expireDay", r.s("expireDay"));
        s.put("isContainNote", r.l("isContainNote", 0));
        s.put("url", r.base + "/s/" + code);
        s.put("content", "Shared drawing: " + r.base + "/s/" + code);
        s.put("createTime", System.currentTimeMillis());
        s.put("userId", userId);
        shares.put(id, s);
        return s;
    }

    private JSONObject shareByCode(String code) throws Fail {
        String c = code.substring(code.lastIndexOf('/') + 1);
        for (JSONObject s : shares.values()) {
            if (s.getString("code").equals(c)) {
                return s;
            }
        }
        throw new Fail(CODE_NOT_FOUND, "no such share");
    }

    private Object openShare(Req r) throws Fail {
        JSONObject s = shareByCode(r.s("code"));
        JSONObject o = new JSONObject(s);
        List<JSONObject> files = new ArrayList<>();
        for (String id : s.getString("fileIds").split("_")) {
            File f = cloud.fileOf(id);
            if (f != null) {
                files.add(fileJson(f));
            }
        }
        o.put("files", files);
        o.put("fileList", files);
        if (!files.isEmpty()) { // the shared file, as ShareInfo reads it
            o.put("fileName", files.get(0).getString("name"));
            o.put("size", files.get(0).getLongValue("size"));
            o.put("refId", files.get(0).getString("id"));
            Account owner = accounts.get(s.getString("userId"));
            o.put("shareUName", owner == null ? "" : owner.nickName);
        }
        return o;
    }

    private Object transferShare(Req r) throws Exception {
        user(r);
        JSONObject s = shares.get(r.l("shareId", -1));
        if (s == null) {
            throw new Fail(CODE_NOT_FOUND, "no such share");
        }
        List<JSONObject> copied = new ArrayList<>();
        for (String id : s.getString("fileIds").split("_")) {
            if (cloud.fileOf(id) != null) {
                copied.add(fileJson(cloud.copy(id, r.s("folderId"))));
            }
        }
        return copied;
    }

    private Object downloadShareFile(Req r) throws IOException {
        JSONObject s = shares.get(r.l("shareId", -1));
        String fileId = r.s("fileId");
        File f = cloud.fileOf(fileId);
        if (s == null || f == null || !f.isFile() || !("_" + s.getString("fileIds") + "_").contains("_" + fileId + "_")) {
            return new Raw(404, "text/plain", new byte[0]);
        }
        return new Raw(200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    // ---------------------------------------------------------------- notes

    private Object postNotes(Req r) throws Fail {
        String user = user(r);
        String fileId = r.s("fileId");
        File f = existing(fileId);
        List<JSONObject> list = notes.computeIfAbsent(fileId, k -> Collections.synchronizedList(new ArrayList<>()));
        Object sent = r.data.get("notes");
        if (sent instanceof JSONArray) {
            for (Object n : (JSONArray) sent) {
                if (!(n instanceof JSONObject)) {
                    continue;
                }
                JSONObject note = (JSONObject) n;
                String localId = note.getString("localId");
                list.removeIf(old -> localId != null && localId.equals(old.getString("localId"))
                        || note.getLongValue("id") > 0 && note.getLongValue("id") == old.getLongValue("id"));
                if (note.getIntValue("state") == 3) {
                    continue; // a deleted note
                }
                if (note.getLongValue("id") <= 0) {
                    note.put("id", ids.incrementAndGet());
                }
                note.put("fileId", Long.parseLong(fileId));
                if (note.getLongValue("creator") <= 0) {
                    note.put("creator", Long.parseLong(user));
                }
                note.put("state", 0);
                list.add(note);
            }
        }
        JSONObject o = new JSONObject();
        o.put("noteList", new ArrayList<>(list));
        o.put("fileInfo", fileJson(f));
        return o;
    }

    // ---------------------------------------------------------------- 3D models

    /**
     * Whether a local model (fileName, fileMd5) is already in My Cloud: fileStatus 1 with its
     * fileInfo and transformStatus 1 (converted) when a file of that name and content is there,
     * fileStatus 0 otherwise (the app then uploads it).
     */
    private Object checkStatus3D(Req r) throws Fail {
        user(r);
        JSONObject o = new JSONObject();
        o.put("fileStatus", 0);
        for (JSONObject e : cloud.list("0", r.s("fileName"), "all", true, "name", true)) {
            if (!e.getBooleanValue("dir") && e.getString("name").equals(r.s("fileName"))
                    && e.getString("fileMD5").equalsIgnoreCase(r.s("fileMd5"))) {
                o.put("fileStatus", 1);
                o.put("transformStatus", 1);
                o.put("fileInfo", fileJson(existing(e.getString("id"))));
                break;
            }
        }
        return o;
    }

    /** Conversion asked for (transformBatch3D) or its state (checkTaskStatus3D): done (1). */
    private Object transform3D(Req r) throws Fail {
        user(r);
        List<String> fileIds = r.list("fileIds");
        if (fileIds.isEmpty()) {
            fileIds = r.list("fileId");
        }
        JSONObject o = new JSONObject();
        for (String id : fileIds) {
            o = fileJson(existing(id));
            o.put("transformStatus", 1);
        }
        return o;
    }

    /** The B-rep formats of the app's 3D types: their models have geometry for measuring. */
    private static final List<String> BREP_FORMATS = List.of("stp", "step", "igs", "iges", "x_t", "x_b",
            "sldprt", "sldasm", "prt", "asm", "catpart", "catproduct", "3dm");

    /**
     * The viewable parts of a converted model: the converter is not rebuilt, so its one part
     * (vsfUrlSplitList) is the model file itself, downloaded like any My Cloud file. A B-rep model
     * (brep, measure) also has one geometry piece (geoSplitList.geoUrls: url and hash), the model
     * file again under NAME.geo, which the app hands to the engine for measuring; other models have
     * none (the app then tells that they cannot be measured). fileId is the share code when isShare
     * is true and it names no file.
     */
    private Object transferInfo3D(Req r) throws Fail {
        File f = cloud.fileOf(r.s("fileId"));
        if (f == null && Boolean.parseBoolean(r.s("isShare"))) {
            f = existing(shareByCode(r.s("fileId")).getString("fileIds").split("_")[0]);
        } else if (!Boolean.parseBoolean(r.s("isShare"))) {
            user(r);
        }
        if (f == null || !f.isFile()) {
            throw new Fail(CODE_NOT_FOUND, "no such file");
        }
        String url = r.base + "/oss/3d/" + cloud.idOf(f) + "/" + URLEncoder.encode(f.getName(), StandardCharsets.UTF_8).replace("+", "%20");
        JSONObject o = new JSONObject();
        o.put("user_id", r.user == null ? "" : r.user);
        o.put("fileId", cloud.idOf(f));
        o.put("fileName", f.getName());
        o.put("thumbkey", "");
        o.put("size", f.length());
        o.put("vsfUrl", url);
        o.put("vsfUrlSplitList", Collections.singletonList(url));
        o.put("vsfHashCodeList", Collections.singletonList(CloudFolder.md5(f)));
        boolean brep = BREP_FORMATS.contains(CloudFolder.extension(f.getName()));
        JSONObject geo = new JSONObject();
        if (brep) {
            JSONObject piece = new JSONObject();
            piece.put("url", url + ".geo");
            piece.put("hash", CloudFolder.md5(f));
            geo.put("geoUrls", Collections.singletonList(piece));
        }
        o.put("geoSplitList", geo);
        o.put("transformStatus", 1);
        o.put("transformVersion", 1);
        o.put("transformFinalTime", f.lastModified());
        o.put("version", "1");
        o.put("measure", true);
        o.put("brep", brep);
        return o;
    }

    /**
     * The 3D viewer page of the server list's links (/webview3d?key=..., /view3d?key=...; the key
     * is the app's Base64 JSON with fileId and isShare). The HOOPS web viewer is not rebuilt: the
     * page names the model and tells the app's bridge (Brivato) that it has loaded.
     */
    private Object viewer3D(Req r) throws Fail {
        JSONObject key = JSON.parseObject(new String(Base64.getDecoder().decode(r.s("key").replace(' ', '+')), StandardCharsets.UTF_8));
        File f = cloud.fileOf(key.getString("fileId"));
        if (f == null && key.getIntValue("isShare") == 1) {
            f = cloud.fileOf(shareByCode(key.getString("fileId")).getString("fileIds").split("_")[0]);
        }
        if (f == null || !f.isFile()) {
            return new Raw(404, "text/plain", new byte[0]);
        }
        String name = f.getName().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                + "</h1><script>if (window.Brivato) Brivato.returnPublicMethod('hoops-closeLoading', '');</script></body></html>";
        return new Raw(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A viewable part or geometry piece: /oss/3d/ID/NAME or /oss/3d/ID/NAME.geo, the model file ID. */
    private Object viewable3D(Req r) throws IOException {
        String rest = r.path.substring("/oss/3d/".length());
        File f = cloud.fileOf(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
        if (f == null || !f.isFile()) {
            return new Raw(404, "text/plain", new byte[0]);
        }
        return new Raw(200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    // ---------------------------------------------------------------- tasks

    private JSONObject task(File f) {
        long id = ids.incrementAndGet();
        long now = System.currentTimeMillis();
        JSONObject t = new JSONObject();
        t.put("taskId", id);
        t.put("fileId", cloud.idOf(f));
        t.put("fileName", f.getName());
        t.put("fileSize", f.length());
        t.put("createTime", now);
        t.put("taskCreateTime", now);
        t.put("folderList", new JSONArray());
        t.put("dwgArr", new JSONArray());
        t.put("showPath", false);
        return t;
    }

    /** PDF-to-CAD: the task is recorded, but the conversion engine is not rebuilt: it ends failed. */
    private Object transformPdf(Req r) throws Fail {
        user(r);
        for (String id : r.list("fileIds")) {
            pdfTask(existing(id));
        }
        return new JSONObject();
    }

    private void pdfTask(File pdf) {
        JSONObject t = task(pdf);
        t.put("taskStatus", 3);
        t.put("status", 3);
        t.put("pdfPageSize", 1);
        t.put("successNumber", 0);
        t.put("failNumber", 1);
        pdfTasks.put(t.getLongValue("taskId"), t);
    }

    private Object taskPage(Req r, Map<Long, JSONObject> tasks, long page) throws Fail {
        user(r);
        List<JSONObject> all;
        synchronized (tasks) {
            all = new ArrayList<>(tasks.values());
        }
        Collections.reverse(all);
        int size = (int) Math.max(1, r.l("pageSize", 20));
        int from = (int) Math.min(all.size(), (Math.max(1, page) - 1) * size);
        JSONObject o = new JSONObject();
        o.put("count", all.size());
        o.put("taskList", all.subList(from, Math.min(all.size(), from + size)));
        return o;
    }

    private Object removeTasks(Req r, Map<Long, JSONObject> tasks) throws Fail {
        user(r);
        List<String> idList = r.list("taskIds");
        if (idList.isEmpty()) {
            idList = r.list("taskId");
        }
        JSONArray ok = new JSONArray();
        JSONArray failed = new JSONArray();
        for (String id : idList) {
            (tasks.remove(Long.parseLong(id)) != null ? ok : failed).add(Long.parseLong(id));
        }
        JSONObject o = new JSONObject();
        o.put("successList", ok);
        o.put("failedList", failed);
        return o;
    }

    /**
     * Unzips a zip file of My Cloud into a new folder beside it (status 2, with that folder in
     * folderList). Encrypted zips end with status 5 (needs a password), other archives with 3.
     */
    private Object unzip(Req r) throws Exception {
        user(r);
        File archive = existing(r.s("fileId"));
        JSONObject t = task(archive);
        int status;
        if (!"zip".equals(CloudFolder.extension(archive.getName()))) {
            status = 3;
        } else {
            String base = archive.getName().substring(0, archive.getName().length() - 4);
            File target = CloudFolder.freeName(archive.getParentFile(), base);
            try {
                extract(archive, target);
                status = 2;
                JSONObject folder = new JSONObject();
                folder.put("folderId", cloud.idOf(target));
                folder.put("folderName", target.getName());
                t.getJSONArray("folderList").add(folder);
                t.put("folderId", cloud.idOf(target));
            } catch (java.util.zip.ZipException e) {
                deleteQuietly(target);
                status = e.getMessage() != null && e.getMessage().contains("encrypt") ? 5 : 3;
            }
        }
        t.put("status", status);
        t.put("taskStatus", status);
        zipTasks.put(t.getLongValue("taskId"), t);
        JSONObject o = new JSONObject();
        o.put("taskId", t.getLongValue("taskId"));
        return o;
    }

    private static void extract(File archive, File target) throws IOException {
        target.mkdirs();
        String top = target.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(archive.toPath()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(target, e.getName());
                if (!out.getCanonicalPath().startsWith(top)) {
                    throw new java.util.zip.ZipException("entry outside the folder: " + e.getName());
                }
                if (e.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.write(out.toPath(), readAll(in));
                }
            }
        }
    }

    private static void deleteQuietly(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteQuietly(c);
            }
        }
        f.delete();
    }

    // ---------------------------------------------------------------- chat users and groups

    private JSONObject chatUser(String id) {
        Account a = accounts.getOrDefault(id, accounts.get(FRIEND_USER_ID));
        JSONObject info = new JSONObject();
        info.put("userId", a.id);
        info.put("userCode", a.id);
        info.put("userName", chatName(a.id));
        info.put("nickName", chatName(a.id));
        info.put("remarkName", "");
        info.put("userPhone", a.mobile);
        info.put("email", a.email);
        info.put("favicon", favicons.getOrDefault(a.id, ""));
        info.put("userLevel", rights.containsKey(a.id) ? "2" : "1");
        JSONObject o = new JSONObject();
        o.put("type", 1);
        o.put("userInfo", info);
        return o;
    }

    /** The name a user shows in chat: the account's nickname. */
    private String chatName(String userId) {
        Account a = accounts.get(userId);
        return a != null ? a.nickName : userId;
    }

    private JSONObject transferMember(Req r, boolean apply) throws Fail {
        JSONObject g = group(r);
        JSONObject me = null;
        JSONObject to = null;
        for (Object o : g.getJSONArray("memberList")) {
            JSONObject m = (JSONObject) o;
            if (r.user.equals(m.getString("userId"))) {
                me = m;
            } else if (r.s("userId").equals(m.getString("userId"))) {
                to = m;
            }
        }
        if (me == null || me.getIntValue("role") != 1) {
            throw new Fail("0803010", "only the owner can hand the group on");
        }
        if (to == null) {
            throw new Fail("0803005", "no such member");
        }
        if (apply) {
            me.put("role", 0);
            to.put("role", 1);
        }
        return new JSONObject();
    }

    private JSONObject member(String userId, int role) {
        JSONObject m = new JSONObject();
        m.put("userId", userId);
        m.put("role", role);
        m.put("nickName", chatName(userId));
        m.put("groupUserName", "");
        return m;
    }

    /** The member entry of a user in a group, or null. */
    private static JSONObject member(JSONObject group, String userId) {
        for (Object o : group.getJSONArray("memberList")) {
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The conversation a co-viewing request names: groupId, or virtualGroupId for one-to-one chats. */
    private static String coViewKey(Req r) {
        return r.s("groupId").isEmpty() ? r.s("virtualGroupId") : r.s("groupId");
    }

    /**
     * Co-viewing a drawing in a conversation: the drawing (a My Cloud file id), the members in it
     * with their mode (chatType) and which one operates (the first to join, until another takes it).
     */
    private void coViewRoutes() {
        route(r -> {
            user(r);
            JSONObject v = coViews.get(coViewKey(r));
            return v == null ? null : fileJson(existing(v.getString("fileId")));
        }, "/chat/v5/group/share/queryChatFile");
        route(r -> {
            user(r);
            File chat = chatFolder(r);
            return coViews.containsKey(r.s("relationId")) || chat != null
                    && cloud.list(cloud.idOf(chat), "", "dwg", true, "name", true).stream().anyMatch(o -> !o.getBooleanValue("dir"));
        }, "/chat/v5/group/isDraw");
        route(r -> {
            String me = user(r);
            for (JSONObject v : coViews.values()) {
                if (v.getJSONObject("members").containsKey(me) && v.getString("fileId").equals(r.s("fileId"))) {
                    return true;
                }
            }
            return false;
        }, "/chat/v5/group/share/verifyFile");
        route(r -> {
            String me = user(r);
            JSONObject o = new JSONObject();
            o.put("state", 0);
            for (JSONObject v : coViews.values()) {
                if (v.getJSONObject("members").containsKey(me)) {
                    o.put("state", 1);
                    o.put("groupType", v.getIntValue("groupType"));
                    o.put("groupId", v.getString("key"));
                    o.put("virtualGroupId", v.getString("key"));
                }
            }
            return o;
        }, "/chat/v5/group/share/join/verify");
        route(r -> {
            String me = user(r);
            String key = coViewKey(r);
            JSONObject v = coViews.get(key);
            if (v == null) {
                if ("0".equals(r.s("fileId")) || r.s("fileId").isEmpty()) {
                    throw new Fail(CODE_NOT_FOUND, "no drawing in this conversation");
                }
                v = new JSONObject();
                v.put("key", key);
                v.put("groupType", (int) r.l("groupType", 1));
                v.put("members", new JSONObject(true));
                coViews.put(key, v);
            }
            if (!"0".equals(r.s("fileId")) && !r.s("fileId").isEmpty()) {
                v.put("fileId", r.s("fileId"));
            }
            JSONObject m = member(me, 0);
            m.put("groupUserName", m.getString("nickName"));
            m.put("chatType", r.l("chatType", 1));
            m.put("isOperator", v.getJSONObject("members").isEmpty() ? 1 : 0);
            v.getJSONObject("members").putIfAbsent(me, m);
            return new JSONObject();
        }, "/chat/v5/group/share/join");
        route(r -> {
            String me = user(r);
            JSONObject v = coViews.get(coViewKey(r));
            if (v != null) {
                v.getJSONObject("members").remove(me);
                if (v.getJSONObject("members").isEmpty()) {
                    coViews.remove(coViewKey(r));
                }
            }
            return new JSONObject();
        }, "/chat/v5/group/share/exit");
        route(r -> {
            user(r);
            coView(r).put("fileId", r.s("fileId"));
            return new JSONObject();
        }, "/chat/v5/group/share/changeFile");
        route(r -> {
            String me = user(r);
            JSONObject mine = coView(r).getJSONObject("members").getJSONObject(me);
            if (mine != null) {
                mine.put("chatType", r.l("chatType", 1));
            }
            return new JSONObject();
        }, "/chat/v5/group/share/setMode");
        route(r -> {
            String me = user(r);
            for (Map.Entry<String, Object> e : coView(r).getJSONObject("members").entrySet()) {
                ((JSONObject) e.getValue()).put("isOperator", e.getKey().equals(me) ? 1 : 0);
            }
            return new JSONObject();
        }, "/chat/v5/group/share/changeOperation");
        route(r -> {
            user(r);
            JSONObject v = coViews.get(coViewKey(r));
            return v == null ? new JSONArray() : new ArrayList<>(v.getJSONObject("members").values());
        }, "/chat/v5/group/share/userList");
        route(r -> {
            user(r);
            JSONObject v = coViews.get(coViewKey(r));
            JSONObject o = new JSONObject();
            o.put("userCount", v == null ? 0 : v.getJSONObject("members").size());
            return o;
        }, "/chat/v5/group/share/info");
    }

    private JSONObject coView(Req r) throws Fail {
        JSONObject v = coViews.get(coViewKey(r));
        if (v == null) {
            throw new Fail(CODE_NOT_FOUND, "no drawing co-viewed in this conversation");
        }
        return v;
    }

    private Object createGroup(Req r) throws Fail {
        String me = user(r);
        int id = (int) ids.incrementAndGet();
        JSONArray members = new JSONArray();
        members.add(member(me, 1));
        Object sent = r.data.get("memberList");
        if (sent instanceof JSONArray) {
            for (Object m : (JSONArray) sent) {
                String uid = m instanceof JSONObject ? ((JSONObject) m).getString("userId") : null;
                if (uid != null && !uid.equals(me)) {
                    members.add(member(uid, 0));
                }
            }
        }
        JSONObject g = new JSONObject();
        g.put("groupId", id);
        g.put("thirdGroupId", "group" + id);
        g.put("groupName", r.s("groupName").isEmpty() ? "Group " + id : r.s("groupName"));
        g.put("groupUserName", "");
        g.put("groupSpace", 0);
        g.put("role", 1);
        g.put("type", 0);
        g.put("state", 0);
        g.put("userCount", members.size());
        g.put("memberList", members);
        groups.put(id, g);
        // the real back end creates the IM group too (Tencent REST API)
        List<String> memberIds = new ArrayList<>();
        for (Object m : members) {
            memberIds.add(((JSONObject) m).getString("userId"));
        }
        com.tencent.imsdk.v2.LocalIMService.createGroup(g.getString("thirdGroupId"), g.getString("groupName"), me, memberIds);
        return g;
    }

    /** The group named by groupId (number) or by its IM id, from any of the names the app sends. */
    private JSONObject group(Req r) throws Fail {
        user(r);
        String key = r.s("groupId").isEmpty() ? r.s("virtualGroupId") : r.s("groupId");
        synchronized (groups) {
            for (JSONObject g : groups.values()) {
                if (key.equals(g.getString("groupId")) || key.equals(g.getString("thirdGroupId"))) {
                    return g;
                }
            }
        }
        throw new Fail(CODE_NOT_FOUND, "no such group");
    }
}
