/*
 * Builds absolute request URLs by joining a relative path with one of the server bases in the
 * MyCloudLookup held by AppSharedPreferences, and holds the relative path constants for those
 * requests. The builders that read the stored link return an empty string when none is stored, and
 * treat an unset base as empty, which yields just the path. The gateway builders append the user
 * token as a utoken query parameter. The 3D-view builders append a Base64-encoded JSON key built
 * from client info instead. getRequestURL_Folder and getRequestURL_File simply delegate to the
 * Global and H5 builders.
 */
package com.stone.app.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.stone.app.model.MyCloudLookup;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCBase64Utils;

/**
 * BaseURL
 *
 * @useFor http地址管理
 */

public class BaseURL {

    /**
     * Strips one trailing slash from the global base before appending url, so a path that starts
     * with '/' joins with exactly one slash. Example: base "srv/" and "/api/v2/exchange" give
     * "srv/api/v2/exchange"; a base ending in "//" keeps one slash.
     */
    public static String getRequestURL_Global(String url) {
        String aglurl = "";

        MyCloudLookup cloudLookup = AppSharedPreferences.getInstance().getServerLink();
        if (cloudLookup != null) {
            aglurl = AppSharedPreferences.getInstance().getServerLink().getGlobal_server();

            // An unset base becomes "" so that endsWith below cannot throw and the result is the
            // bare path rather than text starting with "null".
            if (TextUtils.isEmpty(aglurl)) {
                aglurl = "";
            }

            if (aglurl.endsWith("/")) {
                aglurl = aglurl.substring(0, aglurl.length() - 1);
            }

            aglurl = aglurl + url;
        }

        return aglurl;
    }

    /**
     * Unlike the global builder, this does not trim a trailing slash from the gateway base. The
     * path gets '?' unless it already ends with one, then "utoken=" and the current user token
     * follow. Example: OSS_UPLOAD_CONFIG already ends in '?', giving base +
     * "/file/getUploadConfig.json?utoken=" + token. A null url throws NullPointerException at
     * endsWith.
     */
    public static String getRequestURL_ZUUL(String url) {
        String aglurl = "";
        MyCloudLookup cloudLookup = AppSharedPreferences.getInstance().getServerLink();
        if (cloudLookup != null) {
            aglurl = AppSharedPreferences.getInstance().getServerLink().getGateway_server();
            if (TextUtils.isEmpty(aglurl)) {
                aglurl = "";
            }

            if (!url.endsWith("?")) {
                url += "?";
            }

            aglurl = aglurl + url + "utoken=" + AppSharedPreferences.getInstance().getUserToken();
        }
        return aglurl;
    }

    /**
     * Takes the gateway from the caller instead of the stored server link, so it has no
     * empty-result case for a missing link. The path gets the same '?' and utoken treatment as in
     * getRequestURL_ZUUL.
     */
    public static String getRequestURL_ZUULWithDefaultGateway(String gateway, String url) {
        // The system property "caltedex.server" (e.g. http://127.0.0.1:8080) replaces the built-in
        // gateway, so runs and tests talk to the local server; its server list points the rest there.
        gateway = System.getProperty("caltedex.server", gateway);
        if (!url.endsWith("?")) {
            url += "?";
        }

        String aglurl = gateway + url + "utoken=" + AppSharedPreferences.getInstance().getUserToken();

        return aglurl;
    }

    /**
     * Same join rule as getRequestURL_Global, but with the yuntu server base.
     */
    public static String getRequestURL_H5(String url) {
        String aglurl = "";

        MyCloudLookup cloudLookup = AppSharedPreferences.getInstance().getServerLink();
        if (cloudLookup != null) {
            aglurl = AppSharedPreferences.getInstance().getServerLink().getYuntu_server();

            if (TextUtils.isEmpty(aglurl)) {
                aglurl = "";
            }

            if (aglurl.endsWith("/")) {
                aglurl = aglurl.substring(0, aglurl.length() - 1);
            }

            aglurl = aglurl + url;
        }

        return aglurl;
    }

    /**
     * Builds the native 3D-view address from the base, a '?' if one is missing, then "key="
     * followed by the Base64 of a JSON object. The JSON starts from NewBaseAPI.getClientInfoJson()
     * and adds a fixed from value, the file id and the share flag.
     */
    public static String getView3DUrl(String fileId, int isSharePike) {
        String aglurl = "";

        MyCloudLookup cloudLookup = AppSharedPreferences.getInstance().getServerLink();
        if (cloudLookup != null) {
            aglurl = AppSharedPreferences.getInstance().getServerLink().getView3DUrl();
            if (TextUtils.isEmpty(aglurl)) {
                aglurl = "";
            }

            if (!aglurl.endsWith("?")) {
                aglurl += "?";
            }

            // put replaces any same-named field already in the client-info object, so these three
            // values are the ones encoded.
            JSONObject jsonKey = NewBaseAPI.getClientInfoJson();
            jsonKey.put("from", "8");
            jsonKey.put("fileId", fileId);
            jsonKey.put("isShare", isSharePike);

            String sKey = "key=" + GCBase64Utils.strToBase64(jsonKey.toJSONString());
            aglurl = aglurl + sKey;
        }
        return aglurl;
    }

    /**
     * Builds the web 3D-view address the same way, but from the getView3DUrl_H5 base and with a
     * length check that decides between this base and a rewritten native URL.
     */
    public static String getView3DUrl_H5(String fileId, int isShare) {
        String aglurl = "";

        MyCloudLookup cloudLookup = AppSharedPreferences.getInstance().getServerLink();
        if (cloudLookup != null) {
            aglurl = AppSharedPreferences.getInstance().getServerLink().getView3DUrl_H5();
            if (TextUtils.isEmpty(aglurl)) {
                aglurl = "";
            }

            if (!aglurl.endsWith("?")) {
                aglurl += "?";
            }

            JSONObject jsonKey = NewBaseAPI.getClientInfoJson();
            jsonKey.put("from", "8");
            jsonKey.put("fileId", fileId);
            jsonKey.put("isShare", isShare);

            String sKey = "key=" + GCBase64Utils.strToBase64(jsonKey.toJSONString());
            // A base of 20 characters or fewer, counting the added '?', falls back to the native
            // URL. An unset base becomes "?", length 1, so it takes the fallback every time.
            if (aglurl.length() > 20) {
                aglurl = aglurl + sKey;
            } else {
                // replace rewrites every "/webview3d?" in the native URL, and leaves it unchanged
                // if that text is absent.
                aglurl = getView3DUrl(fileId, isShare).replace("/webview3d?", "/view3d?");
            }
        }
        return aglurl;
    }

    /** Builds URLs of the older API server (the former folder base) on the global server. */
    public static String getRequestURL_Folder(String url) {
        return getRequestURL_Global(url);
    }

    /** Builds URLs of the older cloud server (the former file base) on the yuntu server. */
    public static String getRequestURL_File(String url) {
        return getRequestURL_H5(url);
    }

    /**
     * Same join rule as getRequestURL_Global, but with the user server base.
     */
    public static String getRequestURL_User(String url) {
        String aglurl = "";

        MyCloudLookup cloudLookup = AppSharedPreferences.getInstance().getServerLink();
        if (cloudLookup != null) {
            aglurl = AppSharedPreferences.getInstance().getServerLink().getUser_server();

            if (TextUtils.isEmpty(aglurl)) {
                aglurl = "";
            }

            if (aglurl.endsWith("/")) {
                aglurl = aglurl.substring(0, aglurl.length() - 1);
            }

            aglurl = aglurl + url;
        }

        return aglurl;
    }

    public static final String DATA_REPORTING = "/api/v3/dataReporting";


    /**
     * The H5 paths carry their own utm_medium query. The slash-trimming builders append them
     * unchanged, while getRequestURL_ZUUL would add a '?' after them, since none of them ends in
     * '?'.
     */
    public static final String H5_PRODUCT_SHOW = "/h5/pricing?utm_medium=app_setting";

    public static final String H5_PRODUCT_SHOW_TRY = "/h5/try/info?utm_medium=app_setting";

    public static final String H5_PRODUCT_UPGRADE = "/h5/upgrade?utm_medium=app_setting";

    public static final String H5_PRODUCT_UPGRADE_EXPLAIN = "/h5/upgrade/descp?utm_medium=app_setting";
    public static final String H5_PRODUCT_PAY = "/h5/pricing?utm_medium=app_buy";

    public static final String ACTION_ACCOUNT_USER_FREEZING = "/h5/freeze/descp?utm_medium=app_pricing";

    // 取消自动续费
    public static final String ACTION_ACCOUNT_USER_SUBSCRIBE_CANCEL = "/h5/cancel/renewal?utm_medium=app_pricing";

    public static final String ACTION_APP_UPGRADE_CHECK = "/api/v2/appUpgradeCheck";

    public static final String ACTION_ACCOUNT_AGREEMENT_USERGRANT = "/api/v2/userGrant";

    /**
     * This path and the email one end in "?utoken=" with no value, so they only form a complete
     * parameter once a token is placed directly after them.
     */
    public static final String ACTION_ACCOUNT_VERIFICATIONCODE_PHONE = "/notify/sms/sendTextSms.json?utoken=";

    public static final String ACTION_ACCOUNT_VERIFICATIONCODE_EMAIL = "/notify/email/sendSimpleEmail.json?utoken=";

    public static final String ACTION_ACCOUNT_ACTIVITY_batchUploadActions = "/activity/energy/batchUploadActions.json";

    public static final String ACTION_ORDER_EXCHANGE_CODE = "/api/v2/exchange";

    // pdf转换为cad后 删除任务
    public static final String V5_FILE_PDF_TO_CAD_REMOVE = "/cloud/v5/file/task/remove";

    /**
     * Ends in '?', so getRequestURL_ZUUL adds no second '?' before utoken.
     */
    public static final String OSS_UPLOAD_CONFIG = "/file/getUploadConfig.json?";

    /**
     * Has no '?', so getRequestURL_ZUUL appends one before utoken.
     */
    public static final String OSS_DOWNLOAD_CONFIG = "/file/getSignedUrl.json";

    public static final String MY_CLOUD_NOTE_UPLOAD = "/cloud/note/postNotes.json";

    public static final String MY_CLOUD_NOTE_DOWNLOAD = "/cloud/note/getNotes.json";

    public static final String MY_CLOUD_NOTE_SYNC_FINISH = "/cloud/note/callBackServer.json";

    public static final String MY_CLOUD_NOTE_SHARE_GET = "/cloud/note/getShareNotes.json";

    public static final String MY_CLOUD_NOTE_SHARE_TIME = "/cloud/share/getPeriods.json";

    public static final String MY_CLOUD_NOTE_SHARE_SAVE = "/cloud/share/transferShare.json";

    public static final String MY_CLOUD_NOTE_DOWNLOAD_SHARE = "/cloud/share/downloadShareFile.json";

    public static final String MY_CLOUD_NOTE_SHARE_CREATE = "/cloud/share/createShare.json";

    public static final String MY_CLOUD_NOTE_SHARE_OPEN = "/cloud/share/openShare.json";

    /* chat */
    public static final String CHAT_BASE_API = "/chat/v1/";

    /**
     * Each chat path is CHAT_BASE_API plus a relative segment; this one is "/chat/v1/friend/info".
     * Changing the base moves all of them together.
     */
    public static final String CHAT_FRIEND_INFO = CHAT_BASE_API + "friend/info";

    public static final String CHAT_RECOMMEND_FRIEND_BATCH = CHAT_BASE_API + "friend/info/batch";

    public static final String CHAT_CREATE_GROUP = CHAT_BASE_API + "group/create";

    public static final String CHAT_CREATE_GROUP_VERIFY = CHAT_BASE_API + "group/create/verify";

    public static final String CHAT_SEARCH_FRIEND_INFO = CHAT_BASE_API + "friend/info/search";

    public static final String CHAT_GROUP_LIST = CHAT_BASE_API + "group/list";

    public static final String CHAT_GROUP_INFO = CHAT_BASE_API + "group/info";

    public static final String CHAT_CURRENT_GROUP_INFO = CHAT_BASE_API + "group/curr/info";

    public static final String CHAT_DISSOLVE_GROUP = CHAT_BASE_API + "group/dis";

    public static final String CHAT_TRANSFER_GROUP = CHAT_BASE_API + "group/transfer";

    public static final String CHAT_TRANSFER_GROUP_VERIFY = CHAT_BASE_API + "group/transfer/verify";

    public static final String CHAT_MEMBER_LIST = CHAT_BASE_API + "group/share/userList";

    public static final String CHAT_DELETE_FRIEND = CHAT_BASE_API + "friend/file/remove";

    public static final String CHAT_REMOVE_GROUP_MEMBER = CHAT_BASE_API + "group/exit";

    public static final String CHAT_INVITE_NOT_USER = CHAT_BASE_API + "friend/notUserInvite";

    public static final String CHAT_INVITE_RECORD_SAVE = CHAT_BASE_API + "friend/inviteRecord/save";

    public static final String CHAT_ADD_GROUP_MEMBER = CHAT_BASE_API + "group/user/join";

    public static final String CHAT_CHANGE_GROUP_NAME = CHAT_BASE_API + "group/changeName";

    public static final String CHAT_CHANGE_USER_GROUP_NAME = CHAT_BASE_API + "group/user/changeName";

    public static final String GROUP_HAS_DRAW = CHAT_BASE_API + "group/isDraw";

    /* 组分享 */
    public static final String CHAT_CHECK_HAS_JOIN_SHARE = CHAT_BASE_API + "group/share/join/verify";

    /**
     * This path, the one above it and the rest through CHAT_CHECK_FILE_IS_GROUP_FILE sit under
     * "group/share/"; USER_EXIST_GROUP is under "group/user/" instead.
     */
    public static final String CHAT_CHECK_GROUP_HAS_FILE = CHAT_BASE_API + "group/share/queryChatFile";

    public static final String CHAT_CHANGE_FILE = CHAT_BASE_API + "group/share/changeFile";

    public static final String CHAT_GROUP_SHARE_FILE_EXIST = CHAT_BASE_API + "group/share/file/exist";

    public static final String CHAT_GROUP_SET_MODE = CHAT_BASE_API + "group/share/setMode";

    public static final String CHAT_GROUP_EXIT = CHAT_BASE_API + "group/share/exit";

    public static final String CHAT_GROUP_COUNT_OPERATOR = CHAT_BASE_API + "group/share/info";

    public static final String CHAT_GROUP_JOIN = CHAT_BASE_API + "group/share/join";

    public static final String CHAT_CHANGE_OPERATION = CHAT_BASE_API + "group/share/changeOperation";

    public static final String CHAT_CHECK_FILE_IS_GROUP_FILE = CHAT_BASE_API + "group/share/verifyFile";

    public static final String USER_EXIST_GROUP = CHAT_BASE_API + "group/user/exists";
}
