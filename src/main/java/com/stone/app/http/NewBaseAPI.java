/*
 * Builds and sends the app's HTTP requests with the xUtils client: calls to the gateway endpoints,
 * multipart and raw uploads, file downloads, and H5 page URLs for a web view. Most endpoint
 * methods follow one chain: getBizDataJson, clear, put their own fields, then
 * getRequestParamsForAES, then x.http().post with the caller's callback. getRequestParamsForAES
 * wraps the data in the getRequestParamsJSON envelope, URL-encodes it, AES-encrypts it with a key
 * derived from the stored aesSecretKey and RequestSalt preferences, and signs it.
 * getResponseDataForAES reverses this for a reply by reading those same preferences, so they must
 * not change between sending a request and decoding its reply. A smaller group posts the envelope
 * unencrypted, uploads use form fields or a PUT to a storage URL, and the getProduct-style methods
 * only return URL strings.
 */
package com.stone.app.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.ActivityContributionModel;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.ChatGroupMemberModel;
import com.stone.app.model.FileModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEncryptAESUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.GoogleSubscriptionManager;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds static helpers only, apart from the instance method testProxyRequestAPI, and keeps no
 * request state of its own. Each call reads the user id, tokens, salt and key from
 * AppSharedPreferences and the device details from GCDeviceUtils at the moment it runs, so a value
 * changed in preferences shows up in the next request built here.
 */
public class NewBaseAPI {
    // 请求超时时间
    public static final int CONNECT_TIME = 60000;

    /**
     * Client type string sent as clientType in the envelope's clientInfo, in the form fields of
     * the upload calls, in every H5 URL, and inside the Hc-User-Agent header. It is not final, so
     * a value assigned at runtime changes every request built after that point.
     */
    public static String App_ClientType = "DF_Android";

    // 获取requestParamJSON
    public static String getRequestParamsJSON(JSONObject objData){
        // Builds the outer request body: clientInfo holds a fresh device description, style and
        // secret are fixed at 0, and data is the caller's object. The unencrypted endpoints send
        // this string as it is, and getRequestParamsForAES encrypts it. objData is placed by
        // reference, so what gets sent is its contents at the moment toString runs below.
        try {
            JSONObject wholeDataObject = new JSONObject();
            wholeDataObject.put("clientInfo", getClientInfoJson());
            wholeDataObject.put("style", 0);
            wholeDataObject.put("secret", 0);
            wholeDataObject.put("data", objData);
            // Only the length is logged. The body can hold passwords from the login and
            // registration calls, and with this line their contents stay out of the log while the
            // payload size is still visible.
            GCLogUtils.d("requestParamJSON:", "length=" + wholeDataObject.toString().length());
            // The object is serialized again for the return value. Nothing changes it between the
            // two calls, so the logged length matches the returned string.
            return wholeDataObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when building or serializing the envelope throws. The caller then sends an
        // empty body, or getRequestParamsForAES encrypts the encoding of an empty string.
        return "";
    }

    // 返回数据DataJson
    public static JSONObject getBizDataJson(){
        // Returns the shared business fields: userId from preferences, the app's own UUID as
        // deviceId, ANDROID_ID as packageCode, and the current time in milliseconds as a string.
        // Most callers clear this object at once and keep only their own fields. getRsaKey,
        // getAppMessage, getAppFunctionSupport, both sendVerificationCode methods,
        // activityyBatchUploadActions and downloadShareFile send these fields along with their
        // own.
        try {
            JSONObject objBizData = new JSONObject();
            objBizData.put("userId", AppSharedPreferences.getInstance().getUserId());
            objBizData.put("deviceId", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
            objBizData.put("packageCode", GCDeviceUtils.getANDROID_ID(ApplicationStone.getInstance()));
            objBizData.put("ts", String.valueOf(System.currentTimeMillis()));
            return objBizData;
        }catch (Exception e){
            e.printStackTrace();
            // Returns an empty object on failure, so callers that go on to put and clear fields
            // still get a usable JSONObject and never see the exception.
            return new JSONObject();
        }
    }

    // 返回数据ClientInfoJson
    public static JSONObject getClientInfoJson(){
        // Returns the device and app description that getRequestParamsJSON places under
        // clientInfo, so a request whose business data was cleared still carries it. uuid and
        // deviceId both come from getUUID_Self and hold the same value. ts is read here separately
        // from the one in getBizDataJson, so the two timestamps can differ slightly.
        try {
            JSONObject objClientInfo = new JSONObject();
            objClientInfo.put("country", GCDeviceUtils.getCountry());
            objClientInfo.put("language", GCDeviceUtils.getLanguageBrivato());
            objClientInfo.put("clientType", App_ClientType);
            objClientInfo.put("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
            objClientInfo.put("oaid", AppSharedPreferences.getInstance().getDevice_OAID());
            objClientInfo.put("uuid", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
            objClientInfo.put("mac", GCDeviceUtils.getMacAddress(ApplicationStone.getInstance()));
            objClientInfo.put("deviceId", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
            objClientInfo.put("deviceName", GCDeviceUtils.getDeviceName());
            objClientInfo.put("deviceModel", GCDeviceUtils.getDeviceModel());
            objClientInfo.put("deviceVersion", GCDeviceUtils.getDeviceVersion());
            objClientInfo.put("deviceSource", "android");
            objClientInfo.put("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
            objClientInfo.put("ts", String.valueOf(System.currentTimeMillis()));
            return objClientInfo;
        }catch (Exception e){
            e.printStackTrace();
            // An empty object still yields a valid envelope, just with an empty clientInfo.
            return new JSONObject();
        }
    }



    /**
     * Returns form-style parameters: the device fields of getClientInfoJson added as separate body
     * parameters, plus 60-second connect and read timeouts. The upload methods call this and then
     * clearParams right away, so those device fields do not reach their requests.
     */
    public static RequestParams getRequestParams(String url) {
        // Starts from xUtilsAPI's shared parameters for the URL; everything below is added on top
        // of them.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        // TextUtils.isEmpty treats null and "" alike, so no userId field is sent when no user is
        // logged in.
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId())) {
            // 用户id
            params.addBodyParameter("userId", AppSharedPreferences.getInstance().getUserId());
        }
        // 国家码
        params.addBodyParameter("country", GCDeviceUtils.getCountry());
        // 语言
        params.addBodyParameter("language", GCDeviceUtils.getLanguageBrivato());
        // 客户端类型
        params.addBodyParameter("clientType", App_ClientType);
        // 客户端版本
        params.addBodyParameter("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
        // 终端oaid
        params.addBodyParameter("oaid", AppSharedPreferences.getInstance().getDevice_OAID());
        // 设备uuid
        params.addBodyParameter("uuid", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
        // 设备mac
        params.addBodyParameter("mac", GCDeviceUtils.getMacAddress(ApplicationStone.getInstance()));
        // 设备id
        params.addBodyParameter("deviceId", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
        // 设备名称
        params.addBodyParameter("deviceName", GCDeviceUtils.getDeviceName());
        // 设备型号
        params.addBodyParameter("deviceModel", GCDeviceUtils.getDeviceModel());
        // 设备系统
        params.addBodyParameter("deviceVersion", GCDeviceUtils.getDeviceVersion());
        // 设备来源 android
        params.addBodyParameter("deviceSource", "android");
        // 渠道
        params.addBodyParameter("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
        // 时间戳
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
        // 访问超时
        params.setConnectTimeout(CONNECT_TIME);
        // 读取超时
        params.setReadTimeout(CONNECT_TIME);
        return params;
    }


    // 加密请求参数并生成签名
    public static RequestParams getRequestParamsForAES(String url, JSONObject objBizData){
        // Turns business data into a signed and encrypted JSON POST. The full envelope is
        // URL-encoded and AES-encrypted, and a signature is computed over the ciphertext, the
        // date, the request id and the user token. The caller's objBizData is then cleared and
        // refilled with just sign and key, so the caller must not reuse that object afterwards.
        RequestParams params = new RequestParams(url);

        // The envelope is URL-encoded before encryption. getResponseDataForAES URL-decodes after
        // decrypting, so both directions apply the same pair of steps in mirror order.
        String json = GCStringUtils.getURLEncoder_String(getRequestParamsJSON(objBizData));
        // Missing preference entries read as empty strings. The salt read here is also sent in the
        // Request-Salt header, so the header and the key derived below always use the same salt.
        String RequestSalt = AppSharedPreferences.getInstance().getStringValue("RequestSalt", "");
        String aesSecretKey = AppSharedPreferences.getInstance().getStringValue("aesSecretKey", "");

        String new_AES_SECRET_KEY = aesSecretKey;
        // Derives the key for this salt: the first 4 characters, then the salt, then everything
        // from index 10 on, so characters 4 to 9 are replaced. A 16-character key ABCDEFGHIJKLMNOP
        // with salt xy gives ABCDxyKLMNOP. A stored key of 10 characters or fewer, including an
        // empty one, is used unchanged with no salt. getResponseDataForAES repeats this rule
        // exactly, and the two copies must stay the same.
        if (aesSecretKey.length() > 10){
            String frontString = aesSecretKey.substring(0, 4);
            String backString = aesSecretKey.substring(10);
            new_AES_SECRET_KEY = frontString + RequestSalt + backString;
        }
        // This method only passes the derived key string; how it becomes cipher settings is
        // decided inside GCEncryptAESUtils.
        String encJson = GCEncryptAESUtils.encrypt(json, new_AES_SECRET_KEY);

        // GMT
        String Request_Date = GCDateUtils.getLocal_To_GMT_String();
        // A new random UUID for each request. It is sent as Request-Id and goes into the
        // signature, so two requests with the same body still get different signatures.
        String Request_ID = UUID.randomUUID().toString();
        // The signature is the lowercase MD5 hex of ciphertext + date + request id + user token,
        // joined in that order. The date and id travel as headers, so a receiver can rebuild this
        // string only if the order and these exact values are kept. Locale.ROOT keeps the
        // lowercasing free of the device language's case rules.
        String sign = GCStringUtils.getMD5String(encJson + Request_Date + Request_ID + AppSharedPreferences.getInstance().getUserToken()).toLowerCase(Locale.ROOT);

        // Clearing has to come after the envelope was serialized above; if it came earlier, the
        // encrypted data would be an empty object. The caller's object is then reused as the outer
        // body.
        objBizData.clear();
        objBizData.put("sign", sign);
        objBizData.put("key", encJson);

        // Sent as JSON content, so the request body is the string set below and not form
        // parameters.
        params.setAsJsonContent(true);
        // The body holds only sign and key. Everything else travels inside the ciphertext or in
        // the Request-Date, Request-Id and Request-Salt headers.
        params.setBodyContent(JSON.toJSONString(objBizData));

        params.setReadTimeout(CONNECT_TIME);
        params.setConnectTimeout(CONNECT_TIME);

        // Head   Request-Date：GMT日期
        params.setHeader("Request-Date", Request_Date);
        // Head   Request-Id：请求ID（Uuid）
        params.setHeader("Request-Id", Request_ID);
        // Head   Request-Salt：本次加密盐
        params.setHeader("Request-Salt", RequestSalt);


        // Head   Hc-User-Agent：DWGFastView-客户端类型-包名-系统版本-系统版本-时间戳
        Locale locale = Locale.ENGLISH;
        // The header joins five values with hyphens after a fixed prefix, in argument order, and
        // ends with the current time in milliseconds. That time is read separately from the
        // Request-Date value used in the signature.
        String Hc_User_Agent = String.format(locale,
                "DWGFastView-%s-%s-%s-%s-%s",
                App_ClientType,
                GCDeviceUtils.getAppPackageName(ApplicationStone.getInstance()),
                GCDeviceUtils.getDeviceVersion(),
                GCDeviceUtils.getDeviceVersion(),
                "" + System.currentTimeMillis()
        );
        params.setHeader("Hc-User-Agent", Hc_User_Agent);
        // Timeouts, body and headers are all set here; the caller only posts it.
        return params;
    }

    /**
     * Decodes an encrypted reply: it reads key from a JSON object that has both sign and key,
     * decrypts it with the key derived from the current stored aesSecretKey and RequestSalt, and
     * URL-decodes the result. Null or empty text, and objects missing either field, return an
     * empty string.
     */
    public static String getResponseDataForAES(String resultText){

        JSONObject json = JSON.parseObject(resultText);
        // Both fields must be present before anything is decrypted; a reply in the plain envelope
        // format falls through to the empty string.
        if (json != null && json.containsKey("sign") && json.containsKey("key")){

            json.getString("sign");
            String key = json.getString("key");

            // The salt comes from preferences when the reply is decoded, not from the reply
            // itself. It must still be the salt that was stored when the matching request was
            // built.
            String RequestSalt = AppSharedPreferences.getInstance().getStringValue("RequestSalt", "");
            String aesSecretKey = AppSharedPreferences.getInstance().getStringValue("aesSecretKey", "");
            GCLogUtils.d("NewBaseAPI RequestSalt="+RequestSalt);
            String new_AES_SECRET_KEY = aesSecretKey;
            // Same key rule as the request side: the first 4 characters, then the salt, then
            // everything from index 10. Keys of 10 characters or fewer are used unchanged.
            if (aesSecretKey.length() > 10){
                String frontString = aesSecretKey.substring(0, 4);
                String backString = aesSecretKey.substring(10);
                new_AES_SECRET_KEY = frontString + RequestSalt + backString;
            }
            // Decryption uses the ciphertext in key. The sign value read above plays no part in
            // what is returned.
            String reslutData = GCEncryptAESUtils.decrypt(key, new_AES_SECRET_KEY);
            GCLogUtils.d("解密状态 RequestSalt=" + RequestSalt + " key=" + key);
            // URL-decoding undoes the encoding that getRequestParamsForAES applied before
            // encrypting.
            return GCStringUtils.getURLDecoder_String(reslutData);
        }
        return "";
    }

    // 获取帮助
    public static String getCADNote_Help(){
        // Builds a URL for the H5 help page and sends nothing. The path already carries a query,
        // so each added parameter starts with an ampersand, giving
        // ...type=1&language=..&clientVersion=..&clientType=...
        String tempURL = NewBaseURL.getRequestURL_H5("/h5/notesInstructions?type=1");
        tempURL = tempURL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        tempURL = tempURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        tempURL = tempURL + "&clientType=" + App_ClientType;
        GCLogUtils.d("getCADNote_Help()=" + tempURL);
        return tempURL;
    }

    // 获取优惠卷说明
    public static String getCouponDescription(){
        // Same three parameters as getCADNote_Help, added to the coupon description page path.
        String tempURL = NewBaseURL.getRequestURL_H5("/h5/coupon/descp?");
        tempURL = tempURL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        tempURL = tempURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        tempURL = tempURL + "&clientType=" + App_ClientType;
        GCLogUtils.d("getCouponDescription()=" + tempURL);
        return tempURL;
    }


    // 获取密钥
    public static void getRsaKey(final xUtilsCallBackCommon<String> myCallBack) {
        // Posts the plain envelope and keeps the common business fields. Because the plain
        // envelope reads neither aesSecretKey nor RequestSalt, this request does not depend on
        // either being stored.
        String url = NewBaseURL.getRequestURL_ZUUL("/global/v5/common/getRsaKey");
        RequestParams params = new RequestParams(url);
        JSONObject objBizData = getBizDataJson();
        params.setAsJsonContent(true);
        params.setBodyContent(NewBaseAPI.getRequestParamsJSON(objBizData));
        x.http().post(params, myCallBack);
    }
    public static void getRsaKeyWithDefaultGateway(String gateway, final xUtilsCallBackCommon<String> myCallBack) {
        // Same request as getRsaKey, but the gateway is the caller's choice, resolved through
        // getRequestURL_ZUULWithDefaultGateway.
        String url = NewBaseURL.getRequestURL_ZUULWithDefaultGateway(gateway, "/global/v5/common/getRsaKey");
        RequestParams params = new RequestParams(url);
        JSONObject objBizData = getBizDataJson();
        params.setAsJsonContent(true);
        params.setBodyContent(NewBaseAPI.getRequestParamsJSON(objBizData));
        x.http().post(params, myCallBack);
    }

    /**
     * Encrypted request for the server list, sent to the given gateway. The RequestSalt argument
     * only fills the code field; the key used inside getRequestParamsForAES is derived from the
     * salt stored in preferences, not from this argument.
     */
    public static void getServerList(String RequestSalt, String defaultGateway, final xUtilsCallBackCommon<PublicResponseJSON> myCallBack){
        String url = NewBaseURL.getRequestURL_ZUULWithDefaultGateway(defaultGateway, "/auth/v5/serverList");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("code", RequestSalt);
        // The debug flag is turned into a string by adding an empty string, so it is sent as text
        // and not as a JSON boolean or number.
        objBizData.put("debug", AppSharedPreferences.getInstance().getAppServerDebug() + "");
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  myCallBack);
    }


    public static void getAppMessage(Context context, final xUtilsCallBackCommon<String> callBack){
        // Unlike most callers, this one keeps the common business fields and adds timezone, IP
        // address, version and two fixed flags, fromAndroid 1 and is_index 2, all before
        // encryption.
        String url = NewBaseURL.getRequestURL_ZUUL("/ad/v5/getUserMsg");
        JSONObject objBizData = getBizDataJson();
        objBizData.put("c_timezone", GCDeviceUtils.getTimeZoneName());
        objBizData.put("c_ip", GCDeviceUtils.getIPAddress(context));
        objBizData.put("c_version", GCDeviceUtils.getAppVersionName(context));
        objBizData.put("fromAndroid", "1");
        objBizData.put("is_index", "2");

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }


    public static void getAppParams(final xUtilsCallBackCommon<String> callBack){
        // After clearing, the data object is empty, so the server receives only clientInfo inside
        // the ciphertext plus the signed headers.
        String url = NewBaseURL.getRequestURL_ZUUL("/global/v5/getAppParams");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }


    public static void getAppFunctionSupport(String code, final xUtilsCallBackCommon<String> callBack){
        // Keeps the common business fields and adds code next to them.
        String url = NewBaseURL.getRequestURL_ZUUL("/global/v5/getFunctionSupport");
        JSONObject objBizData = getBizDataJson();
        objBizData.put("code", code);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }


    public static void checkUserExistGroup(String groupId, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Clearing drops the common fields, so groupId is the only business field sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/user/exists");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupId", groupId);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }


    public static void getGroupChatCountOperator(String relationId, int relationType, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // relationType decides which key carries relationId. 1 sends it as virtualGroupId, and any
        // other value, 0 or 2 for example, sends it as groupId. groupType always carries the type
        // itself.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/info");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupType", relationType);

        if (relationType == 1){
            objBizData.put("virtualGroupId", relationId);
        }else{
            objBizData.put("groupId", relationId);
        }

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }


    public static void changeGroupOperation(String relationId, int relationType, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Same choice of id key as getGroupChatCountOperator: 1 selects virtualGroupId, anything
        // else selects groupId.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/changeOperation");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupType", relationType);

        if (relationType == 1){
            objBizData.put("virtualGroupId", relationId);
        }else{
            objBizData.put("groupId", relationId);
        }

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }


    public static void checkGroupHasDraw(String relationId, int relationType, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // This endpoint takes relationId and relationType under their own names, so no id key is
        // chosen here.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/isDraw");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }

    // 群主解散群组
    public static void dissolveGroup(int relationId, int isBak, String access_token, final xUtilsCallBackCommon<PublicResponseJSON> callBack){

        // The access_token argument is sent in the folderPrefix field, and isBak is passed through
        // unchanged.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/dis");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupId", relationId);
        objBizData.put("isBak", isBak);
        objBizData.put("folderPrefix", access_token);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }



    public static void getFriendInfo(String inviteId, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // The inviteId argument is sent under the key friendId.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/info");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("friendId", inviteId);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void createGroup(String groupName, List<ChatGroupMemberModel> memberList, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // The group type is fixed at Private. memberList is serialized by fastjson from the model
        // objects when the envelope is turned into a string.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/create");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("type", "Private");
        objBizData.put("groupName", groupName);
        objBizData.put("memberList", memberList);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void companyGroupDissolve(String groupId,  final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Company group dissolve: only groupId is sent, with no isBak or folderPrefix fields.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/company/group/dis");

        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupId", groupId);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void sendInviteNotUser(String phone, int type, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // The phone number goes in contactNumber and type goes in mode.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/notUserInvite");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("contactNumber", phone);
        objBizData.put("mode", type);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }


    public static void changeGroupName(String groupName, int groupId, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Sends the numeric group id and the new name.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/changeName");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupId", groupId);
        objBizData.put("groupName", groupName);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void addGroupMember(int groupId, List<ChatGroupMemberModel> memberList, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // memberList is serialized the same way as in createGroup.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/user/join");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupId", groupId);
        objBizData.put("memberList", memberList);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }


    public static void checkBazaarCanBuy(String purchase_token, final xUtilsCallBackCommon<String> myCallBack) {
        // The purchase token is wrapped in a one-element array because the server field is the
        // list receiptList.
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/checkBazaarCanBuy");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        String[] receiptList = new String[1];
        receiptList[0] = purchase_token;
        objBizData.put("receiptList", receiptList);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, myCallBack);
    }

    public static void checkGoogleCanBuy(String orderId, final xUtilsCallBackCommon<String> myCallBack) {
        // Same one-element receiptList shape as checkBazaarCanBuy, but it holds the order id.
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/checkGoogleCanBuy");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        String[] orderList = new String[1];
        orderList[0] = orderId;
        objBizData.put("receiptList", orderList);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, myCallBack);
    }


    public static void loadGroupChatFileExist(final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // No business fields are sent; the data object stays empty.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/file/exist");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void checkFileIsChatingFile(String filePath, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // The filePath argument is sent unchanged under the key fileId.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/verifyFile");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fileId", filePath);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void joinGroupChatFile(String virtualGroupId, int groupType,
                                         String fileId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // groupType 1 puts the id under virtualGroupId, and any other value puts it under groupId.
        // chatType is fixed at 1, and joinNewChat is read from preferences at call time.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/join");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("groupType", groupType);
        if (groupType == 1){
            objBizData.put("virtualGroupId", virtualGroupId);
        }else{
            objBizData.put("groupId", virtualGroupId);
        }
        objBizData.put("fileId", fileId);
        objBizData.put("chatType", 1);
        objBizData.put("joinNewChat", AppSharedPreferences.getInstance().getJoinNewChat());

        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void checkUserHasJoinChat(String virtualGroupId, String fileId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // The arguments are sent under other names: virtualGroupId as friendUserId and fileId as
        // groupId.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/join/verify");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("friendUserId", virtualGroupId);
        objBizData.put("groupId", fileId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void exitGroupChatFile(String virtualGroupId, int groupType, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Same groupType-based key choice as joinGroupChatFile; no file id is sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/exit");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("groupType", groupType);
        if (groupType == 1){
            objBizData.put("virtualGroupId", virtualGroupId);
        }else{
            objBizData.put("groupId", virtualGroupId);
        }

        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void changeGroupChatFile(String fileId, String virtualGroupId, int groupType, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Sends fileId plus the id under the key chosen by groupType.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/changeFile");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupType", groupType);
        objBizData.put("fileId", fileId);

        if (groupType == 1){
            objBizData.put("virtualGroupId", virtualGroupId);
        }else{
            objBizData.put("groupId", virtualGroupId);
        }

        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void changeUserGroupName(String groupUserName, int groupId, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Sends the group id and the user's name for that group.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/user/changeName");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupId", groupId);
        objBizData.put("groupUserName", groupUserName);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void transferGroup(int groupId, int userId, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Group and user ids are ints here, while many other chat calls take string ids.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/transfer");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupId", groupId);
        objBizData.put("userId", userId);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void transferGroupVerify(int groupId, int userId, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Same fields as transferGroup, sent to the verify endpoint.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/transfer/verify");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupId", groupId);
        objBizData.put("userId", userId);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void getUserSign(final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Empty data object; only the envelope and headers are sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/account/userSig");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void getLoginIM(final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // When the URL builder returns an empty string, nothing is posted and the callback is
        // never called, so a caller waiting on it gets no answer.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/im/isLogin");
        if (!TextUtils.isEmpty(url)){
            JSONObject objBizData = getBizDataJson();
            objBizData.clear();
            RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
            x.http().post(params, callBack);
        }

    }


    public static void getChatMemberList(String virtualGroupId, int groupType, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // groupType 1 sends virtualGroupId, and any other value sends groupId.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/userList");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupType", groupType);

        if (groupType == 1){
            objBizData.put("virtualGroupId", virtualGroupId);
        }else{
            objBizData.put("groupId", virtualGroupId);
        }

        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }

    public static void setGroupChatMode(String virtualGroupId, int groupType, int chatMode, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // chatMode is sent under chatType, after the id chosen by groupType.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/setMode");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupType", groupType);

        if (groupType == 1){
            objBizData.put("virtualGroupId", virtualGroupId);
        }else{
            objBizData.put("groupId", virtualGroupId);
        }
        objBizData.put("chatType", chatMode);

        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void checkGroupHasChatFile(String virtualGroupId, int groupType, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Same id key choice as getChatMemberList, with no other fields.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/share/queryChatFile");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupType", groupType);

        if (groupType == 1){
            objBizData.put("virtualGroupId", virtualGroupId);
        }else{
            objBizData.put("groupId", virtualGroupId);
        }

        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }

    /**
     * memberList is sent only when type is 1. For any other type only groupId and type go out, and
     * the list argument is not used.
     */
    public static void removeGroupMember(int groupId, List<ChatGroupMemberModel> memberList, int type, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/exit");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("groupId", groupId);
        objBizData.put("type", type);
        if (type == 1){
            objBizData.put("memberList", memberList);
        }

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }
    public static void getPriceByCode(String priceCode, final xUtilsCallBackCommon<String> callBack) {
        // Only priceCode is sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/goods/v5/goods/getPriceByCode");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("priceCode", priceCode);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }


    /**
     * 推荐列表数据
     * @param myCallBack
     */
    public static void getRecommendFriends(List<String> phones, final xUtilsCallBackCommon<PublicResponseJSON> myCallBack){
        // The phones list becomes a JSON array inside data.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/info/batch");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("phones", phones);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, myCallBack);
    }

    public static void getAllGroupId(final xUtilsCallBackCommon<PublicResponseJSON> myCallBack) {
        // companyId is sent as an empty string.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/allGroupId");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("companyId", "");

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, myCallBack);
    }

    // 我的群聊列表
    public static void getGroupList(final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Asks for page 1 with a page size of 10000, so one call returns the whole list unless
        // there are more than 10000 groups.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/pageList");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("page", 1);
        objBizData.put("pageSize", 10000);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void getGroupInfo(String groupId, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Only groupId is sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/info");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupId", groupId);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 直接删除好友
    public static void deleteFriend(int friendId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // The friend id is an int in this call.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/file/remove");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("friendId", friendId);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 批量上传前检测文件
    public static void checkUploadFileBatch(long fileSize, String parentId, final String relationId, int relationType, int companyId, List<FileModel> fileNameList, final xUtilsCallBackCommon<String> callBack) {
        // Any exception while building the request is caught and printed. In that case nothing is
        // posted and callBack is never invoked.
        try {
            String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/detectUploadBatch");
            JSONObject objBizData = getBizDataJson();
            objBizData.clear();

            // privateType is fixed at "1". fileNameList is serialized from the FileModel objects
            // when the envelope is built.
            objBizData.put("fileSize", fileSize);
            objBizData.put("privateType", "1");
            objBizData.put("relationId", relationId);
            objBizData.put("relationType", relationType);
            objBizData.put("parentId", parentId);
            objBizData.put("companyId", companyId);

            objBizData.put("fileNameList", fileNameList);

            RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
            x.http().post(params, callBack);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 完成注册
    public static Callback.Cancelable userRegister(String userName, String password, String mobile, String email, final xUtilsCallBackCommon<String> callBack){
        // regCountry is fixed. mobile and appInstallTime are added together only when a mobile is
        // given, and email only when given, so a call with neither sends just the name, password,
        // country and source.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/profile/register");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("userName", userName);
        objBizData.put("password", password);
        objBizData.put("regCountry", "China");
        if (!TextUtils.isEmpty(mobile)){
            objBizData.put("mobile", mobile);
            objBizData.put("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());
        }
        if (!TextUtils.isEmpty(email)){
            objBizData.put("email", email);
        }

        // Stored business source values of zero or below are sent as 0. A stored -1 goes out as 0,
        // while a stored 5 goes out as 5.
        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0){
            objBizData.put("businessSource", 0);
        }else{
            objBizData.put("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }

        RequestParams params = getRequestParamsForAES(url, objBizData);
        // Returns the Cancelable, so the caller can stop the registration while it is in flight.
        return x.http().post(params, callBack);
    }

    // 通过手机或者邮箱登录
    public static Callback.Cancelable userLogin(String userName, String password, xUtilsCallBackCommon<String> callBack){
        // appInstallTime is sent with each login. The password travels inside the ciphertext in
        // whatever form the caller passed.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/login/login");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());
        objBizData.put("loginName", userName);
        objBizData.put("password", password);

        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 第三方登陆
    public static Callback.Cancelable userLoginThird(String openPlatformType, String openId, String unionId, xUtilsCallBackCommon<String> callBack){
        // unionId is added only when non-empty, so platforms without one send only type and openId
        // beside the install time.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/third/loginByThirdParty");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());
        objBizData.put("type", openPlatformType);
        objBizData.put("openId", openId);
        if (!TextUtils.isEmpty(unionId)){
            objBizData.put("unionId", unionId);
        }

        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 修改密码(修改登录密码)
    public static void userPasswordEdit(String password, String oldPassword, xUtilsCallBackCommon<String> callBack){
        // Both passwords are sent exactly as the caller passed them.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/updatePassword");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("password", password);
        objBizData.put("oldPassword", oldPassword);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 密码找回
    public static void userPasswordFind(String mobile, String password, xUtilsCallBackCommon<String> callBack){
        // Only the mobile number and the new password are sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/profile/update4Findpwd");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("mobile", mobile);
        objBizData.put("password", password);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 绑定第三方登录
    public static void userLoginThird_Bind(String openPlatformType, String openId, String nickName, String photo, String unionId, final xUtilsCallBackCommon<String> callBack){
        // photo is sent as favicon, and unionId only when non-empty.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/third/bindThirdParty");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("type", openPlatformType);
        objBizData.put("openId", openId);
        objBizData.put("nickName", nickName);
        objBizData.put("favicon", photo);
        if (!TextUtils.isEmpty(unionId)){
            objBizData.put("unionId", unionId);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 解绑定第三方登录
    public static void userLoginThird_unBind(String openPlatformType, String openId, String unionId, final xUtilsCallBackCommon<String> callBack){
        // Sends type, openId and, when non-empty, unionId.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/third/unBindThirdParty");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("type", openPlatformType);
        objBizData.put("openId", openId);
        if (!TextUtils.isEmpty(unionId)){
            objBizData.put("unionId", unionId);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 第三方注册登录
    public static Callback.Cancelable  userLoginThirdRegister(String openPlatformType, String openId,
                                String nickName, String photo, String unionId, String userName, String password, String mobile, xUtilsCallBackCommon<String> callBack){
        // mobile is sent even when empty, unlike unionId. businessSource uses the same rule as
        // userRegister, where values of 0 or below become 0.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/third/createUserByThirdParty");
        JSONObject objBizData = getBizDataJson();

        objBizData.clear();
        objBizData.put("type", openPlatformType);
        objBizData.put("openId", openId);
        objBizData.put("nickName", nickName);
        objBizData.put("favicon", photo);
        objBizData.put("userName", userName);
        objBizData.put("password", password);
        objBizData.put("mobile", mobile);

        if (!TextUtils.isEmpty(unionId)){
            objBizData.put("unionId", unionId);
        }

        objBizData.put("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());

        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0){
            objBizData.put("businessSource", 0);
        }else{
            objBizData.put("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }

        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 给第三方登陆用户提供的内部用户登陆接口
    public static Callback.Cancelable userLoginThirdBindLogin(String openPlatformType, String openId, String nickName, String photo, String unionId, String userName, String password, xUtilsCallBackCommon<String> callBack){
        // The user name goes under loginName here, not userName as in the registration calls.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/third/bindThirdPartyByLogin");
        JSONObject objBizData = getBizDataJson();

        objBizData.clear();
        objBizData.put("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());
        objBizData.put("type", openPlatformType);
        objBizData.put("openId", openId);
        objBizData.put("nickName", nickName);
        objBizData.put("favicon", photo);
        objBizData.put("loginName", userName);
        objBizData.put("password", password);
        if (!TextUtils.isEmpty(unionId)){
            objBizData.put("unionId", unionId);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 海外注册
    public static Callback.Cancelable  userRegisterForeign(String userName, String email, String password, String regCountry, xUtilsCallBackCommon<String> callBack){
        // Same endpoint as userRegister. regCountry comes from the caller, givenName and
        // familyName are sent empty, and email is sent even when blank.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/profile/register");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());
        objBizData.put("userName", userName);
        objBizData.put("password", password);
        objBizData.put("regCountry", regCountry);
        objBizData.put("givenName", "");
        objBizData.put("familyName", "");
        objBizData.put("email", email);

        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0){
            objBizData.put("businessSource", 0);
        }else{
            objBizData.put("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }

        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }
    // 海外第三方注册登录
    public static Callback.Cancelable  userLoginThirdRegisterForeign(String openPlatformType, String openId, String nickName, String photo,
                                 String userName, String password, String email, String givenName, String familyName, String regCountry, String isReWirteEmail, xUtilsCallBackCommon<String> callBack){
        // Compared with userLoginThirdRegister, this call sends no unionId and no businessSource,
        // but does send email, the names, regCountry and isReWirteEmail unchanged.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/third/createUserByThirdParty");
        JSONObject objBizData = getBizDataJson();

        objBizData.clear();
        objBizData.put("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());
        objBizData.put("type", openPlatformType);
        objBizData.put("openId", openId);
        objBizData.put("nickName", nickName);
        objBizData.put("favicon", photo);
        objBizData.put("userName", userName);
        objBizData.put("password", password);
        objBizData.put("email", email);
        objBizData.put("givenName", givenName);
        objBizData.put("familyName", familyName);
        objBizData.put("regCountry", regCountry);
        objBizData.put("isReWirteEmail", isReWirteEmail);

        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 判断手机号或邮箱注册是否存在
    public static Callback.Cancelable  userCheckMobileOrEmail(String mobileOrEmail, xUtilsCallBackCommon<String> callBack){
        // The mobile or email is sent under loginName.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/profile/checkLoginNameExist");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("loginName", mobileOrEmail);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 发送短信验证码
    public static Callback.Cancelable userSendSMS_Mobile(String mobile, String type, xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // kaptchaValidate is fixed at 0.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/profile/sendSmsCode");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("mobile", mobile);
        objBizData.put("type", type);
        objBizData.put("kaptchaValidate", 0);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }
    // 发送邮箱验证码
    public static Callback.Cancelable userSendSMS_Email(String email, String type, xUtilsCallBackCommon<String> callBack){
        // Same fields as userSendSMS_Mobile but with email. The callback receives the raw String
        // here, not PublicResponseJSON.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/profile/sendEmailCode");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("email", email);
        objBizData.put("type", type);
        objBizData.put("kaptchaValidate", 0);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 发送激活邮件
    public static void userSendLink_Email(xUtilsCallBackCommon<String> callBack){
        // No business fields are sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/sendActivateEmail");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 发送短信验证码
    public static Callback.Cancelable sendVerificationCode_Phone(Context context, String phone, String bizCode, final xUtilsCallBackCommon<String> requestCallback){
        // Posts the plain envelope to a /notify path and keeps the common business fields. The
        // utoken query parameter in the URL is left empty.
        String url = NewBaseURL.getRequestURL_ZUUL("/notify/sms/sendTextSms.json?utoken=");
        RequestParams params = new RequestParams(url);
        JSONObject objData = getBizDataJson();
        try {
            objData.put("phone", phone);
            objData.put("bizCode", bizCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(objData));
        return x.http().post(params, requestCallback);
    }
    // 发送邮箱验证码
    public static Callback.Cancelable  sendVerificationCode_Email(Context context, String email, String bizCode, final xUtilsCallBackCommon<String> requestCallback){
        // Same plain shape as sendVerificationCode_Phone, with email in place of phone.
        String url = NewBaseURL.getRequestURL_ZUUL("/notify/email/sendSimpleEmail.json?utoken=");
        RequestParams params=new RequestParams(url);

        JSONObject objData = getBizDataJson();
        try {
            objData.put("email", email);
            objData.put("bizCode", bizCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(objData));
        return x.http().post(params, requestCallback);
    }

    // 用户注销(注销账号)
    public static Callback.Cancelable userCancel(int codeType, String code, xUtilsCallBackCommon<String> callBack){
        // codeType is turned into a string before it is sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/userCancelAccount");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("codeType", codeType + "");
        objBizData.put("code", code);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 用户信息
    public static Callback.Cancelable userInfo(final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Empty data object.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/userInfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 用户信息编辑更新
    public static Callback.Cancelable userInfoEdit(String userName, final xUtilsCallBackCommon<String> callBack){
        // type is fixed at 1 and id comes from preferences, so the name change targets the stored
        // user id.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/profile");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("type", 1);
        objBizData.put("id", AppSharedPreferences.getInstance().getUserId());
        objBizData.put("name", userName);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 用户退出登录
    public static Callback.Cancelable userLogout(final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Empty data object.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/logout");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 更换头像
    public static void userInfoHead(String path, final xUtilsCallBackCommon<String> callBack) {
        // Multipart upload of the file at path, with only clientType beside it. It uses neither
        // the envelope nor the signature, and no user id is added here.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/uploadFavicon");
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("clientType", App_ClientType);
        params.addBodyParameter("file",new File(path));
        params.setMultipart(true);
        params.setConnectTimeout(CONNECT_TIME);
        params.setReadTimeout(CONNECT_TIME);
        x.http().post(params, callBack);
    }

    // 修改手机号或者邮箱
    public static void userInfoMobileOrEmail(String type, String mobileOrEmail, String code, xUtilsCallBackCommon<String> callBack){
        // type, value and smsCode are all passed through unchanged.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/updateMobileOrEmail");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("type", type);
        objBizData.put("value", mobileOrEmail);
        objBizData.put("smsCode", code);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 用户取消绑定设备
    public static void unBindDevice(String loginName,String pwd,
                                    String openPlatformType,
                                    String openId,
                                    String unionId,
                                    String deviceId,
                                    String code,
                                    xUtilsCallBackCommon<String> callBack){
        // Each identity field is added only when non-empty, so a password account and a
        // third-party account can both use this call. deviceId and uniqCode are put even when
        // empty.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/profile/unBindDevice");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        if (!TextUtils.isEmpty(loginName)){
            objBizData.put("loginName",loginName);
        }
        if (!TextUtils.isEmpty(pwd)){
            objBizData.put("password",pwd);
        }
        if (!TextUtils.isEmpty(openPlatformType)){
            objBizData.put("type", openPlatformType);
        }
        if (!TextUtils.isEmpty(openId)){
            objBizData.put("openId", openId);
        }
        if (!TextUtils.isEmpty(unionId)){
            objBizData.put("unionId",unionId);
        }
        objBizData.put("deviceId",deviceId);
        objBizData.put("uniqCode",code);

        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * 到premium地址
     * @param context
     */
    public static String getProductPay(Context context, String priceCode){
        // Builds the pricing page URL with the user id and token as plain query parameters.
        // priceCode is added as default_id even when empty.
        String tempURL = NewBaseURL.getRequestURL_H5("/h5/pricing?utm_medium=app_buy");
        tempURL = tempURL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        tempURL = tempURL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        tempURL = tempURL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        tempURL = tempURL + "&default_id=" + priceCode;
        tempURL = tempURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        tempURL = tempURL + "&clientType=" + App_ClientType;

        GCLogUtils.d("getProductPay()=" + tempURL);
        return tempURL;
    }

    /**
     * 到premium升级地址
     * @param context
     */
    public static String getProductUpgrade(Context context){
        // Delegates with an empty price code, so the URL holds default_id= with no value.
        return getProductUpgrade(context, "");
    }

    /**
     * 到premium升级地址
     * @param context
     */
    public static String getProductUpgrade(Context context, String priceCode){
        // Same parameters as getProductPay, on the upgrade page.
        String tempURL = NewBaseURL.getRequestURL_H5("/h5/upgrade?utm_medium=app_setting");
        tempURL = tempURL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        tempURL = tempURL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        tempURL = tempURL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        tempURL = tempURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        tempURL = tempURL + "&default_id=" + priceCode;
        tempURL = tempURL + "&clientType=" + App_ClientType;
        GCLogUtils.d("getProductUpgrade()=" + tempURL);
        return tempURL;
    }

    /**
     * 到premiumShow地址
     * @param context
     */
    public static String getProductShow(Context context, String showId){
        // Pricing page with showid in place of default_id.
        String tempURL = NewBaseURL.getRequestURL_H5("/h5/pricing?utm_medium=app_setting");
        tempURL = tempURL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        tempURL = tempURL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        tempURL = tempURL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        tempURL = tempURL + "&showid=" + showId;
        tempURL = tempURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        tempURL = tempURL + "&clientType=" + App_ClientType;
        GCLogUtils.d("getProductShow()=" + tempURL);
        return tempURL;
    }

    /**
     * 到premium试用地址
     * @param context
     */
    public static String getProductShowTry(Context context, String showId){
        // Trial page with the same parameters as getProductShow.
        String tempURL = NewBaseURL.getRequestURL_H5("/h5/try/info?utm_medium=app_setting");
        tempURL = tempURL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        tempURL = tempURL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        tempURL = tempURL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        tempURL = tempURL + "&showid=" + showId;
        tempURL = tempURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        tempURL = tempURL + "&clientType=" + App_ClientType;
        GCLogUtils.d("getProductShowTry()=" + tempURL);
        return tempURL;
    }

    // 账号冻结说明
    public static String userFreezing(Context context){
        // Freeze explanation page: the user parameters without any product id.
        String tempURL = NewBaseURL.getRequestURL_H5("/h5/freeze/descp?utm_medium=app_pricing");
        tempURL = tempURL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        tempURL = tempURL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        tempURL = tempURL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        tempURL = tempURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        tempURL = tempURL + "&clientType=" + App_ClientType;
        GCLogUtils.d("userFreezing()=" + tempURL);
        return tempURL;
    }

    // 取消续订说明
    public static String getProductSubscribeCancel(Context context){
        // Renewal cancel page with the same parameters as userFreezing.
        String tempURL = NewBaseURL.getRequestURL_H5("/h5/cancel/renewal?utm_medium=app_pricing");
        tempURL = tempURL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        tempURL = tempURL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        tempURL = tempURL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        tempURL = tempURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        tempURL = tempURL + "&clientType=" + App_ClientType;
        GCLogUtils.d("getProductSubscribeCancel()=" + tempURL);
        return tempURL;
    }

    /**
     * 到premium升级说明地址
     * @param context
     */
    public static String getProductUpgradeExplain(Context context){
        // Upgrade explanation page with the same parameters as userFreezing.
        String tempURL = NewBaseURL.getRequestURL_H5("/h5/upgrade/descp?utm_medium=app_setting");
        tempURL = tempURL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        tempURL = tempURL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        tempURL = tempURL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        tempURL = tempURL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        tempURL = tempURL + "&clientType=" + App_ClientType;
        GCLogUtils.d("getProductUpgradeExplain()=" + tempURL);
        return tempURL;
    }


    /**
     * Sends fixed name and pwd strings, with getkey and updatetoken both set to the string false.
     */
    public static void getCustomerInfo(final xUtilsCallBackCommon<String> callBack){
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/customer/getInfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("name", "BrivaToCAD");
        objBizData.put("pwd", "CUSTOMER_PASSWORD_PLACEHOLDER");
        objBizData.put("getkey", "false");
        objBizData.put("updatetoken", "false");
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Same as getCustomerInfo but without the getkey field.
     */
    public static void getCustomerInfoNew(final xUtilsCallBackCommon<String> callBack){
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/customer/getInfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("name", "BrivaToCAD");
        objBizData.put("pwd", "CUSTOMER_PASSWORD_PLACEHOLDER");
        objBizData.put("updatetoken", "false");
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Defaults: no keyword, type all, sort by time, isOrderByDesc false, page 1 with size 10000,
     * subfolders on, content search off.
     */
    public static void getFolderDrawingListNew(Context context, String parentId, String relationId, int relationType, final xUtilsCallBackCommon<String> callBack){
        getFolderDrawingListNew(context, parentId, relationId, relationType, "", "all", "time", false, 1, 10000, "on", "off", callBack);
    }
    /**
     * Keyword form: page 1 with size 10000, with both subfolders and content search off.
     */
    public static void getFolderDrawingListNew(Context context, String parentId, String relationId, int relationType, String keyword, String type, String orderBy, boolean isOrderByDesc, final xUtilsCallBackCommon<String> callBack){
        getFolderDrawingListNew(context, parentId, relationId, relationType, keyword, type, orderBy, isOrderByDesc, 1, 10000, "off", "off", callBack);
    }
    /**
     * Paged form with no keyword, subfolders on and content search off.
     */
    public static void getFolderDrawingListNew(Context context, String parentId, String relationId, int relationType, String type, String orderBy, boolean isOrderByDesc, int pageNo, int pageSize, final xUtilsCallBackCommon<String> callBack){
        getFolderDrawingListNew(context, parentId, relationId, relationType, "", type, orderBy, isOrderByDesc, pageNo, pageSize, "on", "off", callBack);
    }
    /**
     * Main file list request. The caller's sort and filter labels are mapped to server values,
     * then the paging and search options go into the encrypted body. orderBy and context must not
     * be null, because equalsIgnoreCase and getString are called on them.
     */
    public static void getFolderDrawingListNew(Context context, String parentId, String relationId, int relationType, String keyword, String type, String orderBy, boolean isOrderByDesc, int pageNo, int pageSize, String isShowSub, String searchInsideContent, final xUtilsCallBackCommon<String> callBack){
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/union/list");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        // 排序字段
        String orderBy_DWG = "time";
        // Labels are compared with the app's own localized strings, ignoring case. A label equal
        // to R.string.sort_size sends size, and a label matching none of them keeps the default
        // time.
        if (orderBy.equalsIgnoreCase(context.getString(R.string.sort_name))){
            orderBy_DWG = "name";
        }else if (orderBy.equalsIgnoreCase(context.getString(R.string.sort_size))){
            orderBy_DWG = "size";
        }else if (orderBy.equalsIgnoreCase(context.getString(R.string.sort_time))){
            orderBy_DWG = "time";
        }else if (orderBy.equalsIgnoreCase(context.getString(R.string.sort_type))){
            orderBy_DWG = "type";
        }

        // A null or empty type sends all. The localized all label also sends all. Any other value
        // is sent unchanged as the format filter.
        String filter = "all";
        if (!TextUtils.isEmpty(type)){
            filter = type;
            if (type.equalsIgnoreCase(context.getString(R.string.filter_all))){
                filter = "all";
            }
        }
        String sortType = "asc";
        if (isOrderByDesc){
            sortType = "asc";
        }else{
            sortType = "desc";
        }
        // ctoken is the stored customer token. sub is fixed at false, while isSubFolder carries
        // isShowSub and isGlobal carries searchInsideContent.
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("page", pageNo);
        objBizData.put("pageSize", pageSize);
        objBizData.put("parentId", parentId);
        objBizData.put("sub", "false");
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        objBizData.put("q", keyword);
        objBizData.put("format", filter);
        objBizData.put("sort", orderBy_DWG);
        objBizData.put("sortType", sortType);
        objBizData.put("isSubFolder", isShowSub);
        objBizData.put("isGlobal", searchInsideContent);

        RequestParams params = getRequestParamsForAES(url, objBizData);

        x.http().post(params,  callBack);
    }

    public static Callback.Cancelable downloadShareFile(String fileId, long shareId, String targetFilePath, xUtilsCallBackProgress<File> callback){
        // Downloads a shared file. The body is the plain envelope, fileId and shareId go in the
        // query string, and the request is a GET whose result is written to targetFilePath.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/share/downloadShareFile");
        RequestParams params = new RequestParams(url);
        JSONObject objBizData = getBizDataJson();
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(objBizData));
        params.addQueryStringParameter("fileId", fileId);
        params.addQueryStringParameter("shareId", String.valueOf(shareId));
        // Auto resume continues a partial file already at targetFilePath. With auto rename off,
        // that exact path is used. Cancel-fast lets the returned Cancelable stop the transfer
        // quickly.
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setCancelFast(true);
        params.setConnectTimeout(CONNECT_TIME);
        params.setReadTimeout(CONNECT_TIME);
        params.setSaveFilePath(targetFilePath);

        return x.http().get(params, callback);
    }

    public static Callback.Cancelable getVoiceToken(String voiceChannelId, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // Only voiceChannelId is sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/voice/drtc/token");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("voiceChannelId", voiceChannelId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params,  callBack);
    }

    public static void exchangePrize(String exchangeCode, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Only exchangeCode is sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/exchangeOrder");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("exchangeCode", exchangeCode);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    public static void getActiveOrderPayment(final xUtilsCallBackCommon<String> callBack){
        // Empty data object.
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/getActiveOrderPayment");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }

    public static void getVideoTrailInfo(final xUtilsCallBackCommon<String> callBack) {
        // userId is put back after clearing, so it is sent inside data.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/trial/getTrialInfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("userId", AppSharedPreferences.getInstance().getUserId());
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);

    }

    /**
     * Same endpoint and field as userAppTryGet.
     */
    public static void receiveVideoTrail(int trailType, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/trial/receiveTrial");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("trialType", trailType);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }


    public static void userAppTryInfo(final xUtilsCallBackCommon<String> callBack){
        // Empty data object.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/trial/getActiveInfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }
    /**
     * Same endpoint and trialType field as receiveVideoTrail.
     */
    public static void userAppTryGet(int shiYongType, final xUtilsCallBackCommon<String> callBack){
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/trial/receiveTrial");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("trialType", shiYongType);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }

    /**
     * userId is sent as memberId and level as authorityTag.
     */
    public static void userPermissionSetting(String groupId, String userId, int level, final xUtilsCallBackCommon<String> callBack){
        // 权限设置
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/user/authority");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("groupId", groupId);
        objBizData.put("memberId", userId);
        objBizData.put("authorityTag", level);

        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }


    // 获取用户权限
    public static void getPermissionList(final xUtilsCallBackCommon<String> callBack){
        // Empty data object.
        String url = NewBaseURL.getRequestURL_ZUUL("/goods/v5/privilege/list");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }

    public static void getVIPFunctionList_ShowTry(String showId, final xUtilsCallBackCommon<String> callBack){
        // Only showId is sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/goods/v5/privilege/tryInfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("showId", showId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params,  callBack);
    }

    // 主动邀请好友
    public static void inviteFriend(int friendId, long time, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // The friendId argument is sent under userId, together with the invite time.
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/invite/confirm");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("userId", friendId);
        objBizData.put("inviteTime", time);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 上传前检测文件
    public static Callback.Cancelable uploadFileCheck(String file, xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Defaults: fileId "0", type 0, relationId "0", relationType 0, companyId 0. Further down
        // the chain, parentId becomes "0".
        return uploadFileCheck(file, "0", 0, "0", 0, 0,  callBack);
    }
    public static Callback.Cancelable uploadFileCheck(String file, String fileId, String relationId, int relationType, int companyId, xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Fills in type 0.
        return uploadFileCheck(file, fileId, 0, relationId, relationType, companyId, callBack);
    }
    public static Callback.Cancelable uploadFileCheck(String file, String fileId, xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Fills in type 0, relationId "0", relationType 0 and companyId 0.
        return NewBaseAPI.uploadFileCheck(file, fileId, 0, "0", 0, 0, callBack);
    }

    public static Callback.Cancelable uploadFileCheck(String file, int type, xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Keeps the caller's upload type and uses "0" or 0 for everything else.
        return NewBaseAPI.uploadFileCheck(file, "0", type, "0", 0, 0, callBack);
    }

    public static Callback.Cancelable uploadFileCheck(String filePath, String fileId, int type, String relationId, int relationType, int companyId, xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Fills in parentId "0".
        return uploadFileCheck(filePath, fileId, type, relationId, relationType, companyId, "0", callBack);
    }

    public static Callback.Cancelable uploadFileCheck(String filePath, String fileId, int type, String relationId, int relationType, int companyId, String parentId, xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Pre-upload check. For an existing file, the size is the file's size plus the size
        // CADNoteInfoUtils gives for that file's note media, so a 1000-byte drawing with 250 bytes
        // of media reports 1250. A missing file sends an empty name and size 0.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/detectUpload");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        if (GCFileUtils.isFileExist(filePath)) {
            objBizData.put("fileName", GCFileUtils.getFileName(filePath));
            objBizData.put("fileSize", GCFileUtils.getFileSize(filePath, true)
                    + CADNoteInfoUtils.getCADFileNoteInfoMediaFileUploadSize(filePath));
        } else {
            objBizData.put("fileName", "");
            objBizData.put("fileSize", 0);
        }
        // An empty MD5, as for a missing file, is sent as "1".
        objBizData.put("fileMd5",
                TextUtils.isEmpty(GCFileUtils.getFileMD5(filePath)) ? "1" : GCFileUtils.getFileMD5(filePath));


        // A null or empty fileId is sent as "0".
        if (!TextUtils.isEmpty(fileId)) {
            objBizData.put("fileId", fileId);
        } else {
            objBizData.put("fileId", "0");
        }
        objBizData.put("privateType", "1");
        objBizData.put("uploadType", type);
        // hasUploadUrl is fixed at true.
        objBizData.put("hasUploadUrl", true);
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        objBizData.put("companyId", companyId);
        objBizData.put("parentId", parentId);

        // Logs the business data in clear before it is encrypted.
        GCLogUtils.d(objBizData.toJSONString());

        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }


    // 新建文件-上传
    public static Callback.Cancelable uploadFileStart(String parentId, String filePath, String fileId,
                                                 String refId, String sampleId, int sorceFlag, boolean isUploadFile, xUtilsCallBackProgress<PublicResponseJSON> myCallBack) {
        // Uses the file's own name, with relationId "0", relationType 0, companyId 0 and isSource
        // false.
        return uploadFileStart(parentId, filePath,
                GCFileUtils.getFileName(filePath),
                fileId, refId, sampleId, "0", 0, 0, false, sorceFlag, isUploadFile, myCallBack);
    }

    // 新建文件-上传
    public static Callback.Cancelable uploadFileStart(String parentId, String filePath, String fileName, String fileId,
                                                 String refId, String sampleId, String relationId, int relationType, int companyId, boolean isSource, int sorceFlag, boolean isUploadFile, xUtilsCallBackProgress<PublicResponseJSON> myCallBack) {
        // Multipart upload. It is neither encrypted nor signed; the body is the form fields added
        // below.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/upload");
        RequestParams params = getRequestParams(url);
        // clearParams removes the parameters getRequestParams just added, so the device fields are
        // not part of this upload.
        params.clearParams();
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("sampleId", sampleId);
        params.addBodyParameter("refId", refId);
        params.addBodyParameter("fileId", fileId);

        params.addBodyParameter("fileName", fileName);
        params.addBodyParameter("fileDescp", fileName);


        // 当前文件的大小
        params.addBodyParameter("fileSize", GCFileUtils.getFileSize(filePath, true));
        params.addBodyParameter("fileMd5", GCFileUtils.getFileMD5(filePath));
        params.addBodyParameter("attribute", "0");
        // 自动重命名
        params.addBodyParameter("autoRename", "on");

        params.addBodyParameter("privateType", "1");
        params.addBodyParameter("clientType", App_ClientType);

        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("uploadType", sorceFlag);
        // source is 1 for relationType 0. For any other relationType it is 2 when isSource is set
        // and 3 when not.
        if (relationType == 0) {
            params.addBodyParameter("source", 1);
        } else {
            if (isSource) {
                params.addBodyParameter("source", 2);
            } else {
                params.addBodyParameter("source", 3);
            }
        }
        params.addBodyParameter("relationId", relationId);
        params.addBodyParameter("relationType", relationType);
        params.addBodyParameter("companyId", companyId);

        // The file content is attached only when isUploadFile is set; otherwise only the metadata
        // fields are posted.
        if (isUploadFile) {
            params.addBodyParameter("filedata", new File(filePath), "binary/octet-stream");
        }

        // Multipart is required so the form fields and an attached file can go in one request.
        params.setMultipart(true);

        return x.http().post(params, myCallBack);
    }

    /**
     * Fixed parentId -2, zero ids, relationType 0 and isSource false; the serial id is passed
     * through.
     */
    public static Callback.Cancelable uploadFileStart_Special_OSS_Submit(String filePath, int sorceFlag, boolean isUploadFile,  String serialId, xUtilsCallBackProgress<PublicResponseJSON> myCallBack) {
        return NewBaseAPI.uploadFileStart_OSS_Submit("-2",
                filePath, GCFileUtils.getFileName(filePath), "0", "0",
                "0", "0", 0, 0,
                false,
                sorceFlag, isUploadFile, serialId, myCallBack);
    }

    // 提交已上传到OSS的文件
    public static Callback.Cancelable uploadFileStart_OSS_Submit(String parentId, String filePath, String relationId, int relationType, int companyId, int sorceFlag, boolean isUploadFile, String serialId, xUtilsCallBackProgress<PublicResponseJSON> myCallBack) {
        // Uses the file's own name, with fileId, refId and sampleId set to "0".
        return NewBaseAPI.uploadFileStart_OSS_Submit(parentId,
                filePath, GCFileUtils.getFileName(filePath), "0", "0",
                "0", relationId, relationType, companyId,
                false, sorceFlag, isUploadFile, serialId, myCallBack);
    }

    public static Callback.Cancelable uploadFileStart_OSS_Submit(String parentId, String filePath, String fileName, String fileId,
                                                         String refId, String sampleId, String relationId, int relationType, int companyId, boolean isSource, int sorceFlag, boolean isUploadFile, String serialId, xUtilsCallBackProgress<PublicResponseJSON> myCallBack) {
        // Same form as uploadFileStart, but when isUploadFile is set it sends fileUploadSerialId
        // in place of file content, for a file already placed in storage.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/upload");
        RequestParams params = getRequestParams(url);
        // As in uploadFileStart, this removes the parameters getRequestParams added.
        params.clearParams();
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("sampleId", sampleId);
        params.addBodyParameter("refId", refId);
        params.addBodyParameter("fileId", fileId);

        params.addBodyParameter("fileName", fileName);
        params.addBodyParameter("fileDescp", fileName);


        // 当前文件的大小
        params.addBodyParameter("fileSize", GCFileUtils.getFileSize(filePath, true));
        params.addBodyParameter("fileMd5", GCFileUtils.getFileMD5(filePath));
        params.addBodyParameter("attribute", "0");
        // 自动重命名
        params.addBodyParameter("autoRename", "on");

        params.addBodyParameter("privateType", "1");
        params.addBodyParameter("clientType", App_ClientType);

        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("uploadType", sorceFlag);
        if (relationType == 0) {
            params.addBodyParameter("source", 1);
        } else {
            if (isSource) {
                params.addBodyParameter("source", 2);
            } else {
                params.addBodyParameter("source", 3);
            }
        }
        params.addBodyParameter("relationId", relationId);
        params.addBodyParameter("relationType", relationType);
        params.addBodyParameter("companyId", companyId);

        if (isUploadFile) {
            // Without isUploadFile, no serial id is sent, and the request carries metadata only.
            params.addBodyParameter("fileUploadSerialId", serialId);
        }

        params.setMultipart(true);

        return x.http().post(params, myCallBack);
    }

    // 将文件上传到OSS服务器
    public static Callback.Cancelable uploadFileTo_OSS_Server(String domain, String filePath, xUtilsCallBackProgress<String> callback) {
        // Raw PUT of the file content to the given URL. The file's MD5 goes in two metadata
        // headers, and no envelope or signature is added.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(domain);
        String md5 = GCFileUtils.getFileMD5(filePath);
        params.setHeader("Content-Type", "application/octet-stream");
        params.setHeader("x-oss-meta-md5", md5);
        params.setHeader("x-amz-meta-md5", md5);
        params.addBodyParameter("File", new File(filePath), "application/octet-stream");
        // PUT is sent through request() because xUtils has no shortcut method for it.
        return x.http().request(HttpMethod.PUT, params, callback);
    }


    // 批量删除文件
    public static void getDrawingDeleteBatchNew(List<String> fileIdList, String relationId, int relationType, int companyId, final xUtilsCallBackCommon<String> callBack){
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/deleteBatch");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        // Each id is followed by an underscore, so [a, b] becomes a_b_ with a trailing separator.
        // A null or empty list sends an empty string.
        if (fileIdList != null && !fileIdList.isEmpty()){
            StringBuilder tempFileIds = new StringBuilder();
            for (String tempFileId : fileIdList){
                tempFileIds.append(tempFileId).append("_");
            }
            objBizData.put("fileIds", tempFileIds.toString());
        }else{
            objBizData.put("fileIds", "");
        }
        // delete is "1" for relationType 0 and "2" for any other value.
        if (relationType == 0){
            objBizData.put("delete", "1");
        }else{
            objBizData.put("delete", "2");
        }
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        objBizData.put("companyId", companyId);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 删除文件
    public static void getDrawingDeleteNew(String fileId, String relationId, int relationType, int companyId, final xUtilsCallBackCommon<String> callBack){
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/delete");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("fileId", fileId);
        if (relationType == 0){
            objBizData.put("delete", "1");
        }else{
            objBizData.put("delete", "2");
        }
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        objBizData.put("companyId", companyId);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 编辑文件
    public static Callback.Cancelable getDrawingEditNew(String fileId, String descriptiveName, String filePath, xUtilsCallBackProgress<String> callback){

        // The name and the description get the same text. The MD5 of the local file at filePath is
        // sent as fileMD5, but the file itself is not uploaded.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/edit");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("fileId", fileId);
        objBizData.put("attribute", "0");

        objBizData.put("name", descriptiveName);
        objBizData.put("descp", descriptiveName);

        objBizData.put("fileMD5", GCFileUtils.getFileMD5(filePath));

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callback);
    }

    // 文件详情
    public static void getDrawingInfoNew(String fileId, final xUtilsCallBackCommon<String> callBack){
        // Fills in relationId "0" and relationType 0.
        NewBaseAPI.getDrawingInfoNew(fileId, "0", 0, callBack);
    }
    public static void getDrawingInfoNew(String fileId, String relationId, int relationType, final xUtilsCallBackCommon<String> callBack){
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/getinfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("fileId", fileId);
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 移动文件
    public static void getDrawingMoveNew(String fileId, String folderId, final xUtilsCallBackCommon<String> callBack){
        // The target folder id is sent as movetoId.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/move");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("fileId", fileId);
        objBizData.put("movetoId", folderId);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 文件下载
    public static Callback.Cancelable getDrawingDownloadNew(String fileId, String relationId, int relationType, int isForce, int sourceTag, final xUtilsCallBackCommon<String> callBack){
        // companyId is fixed at 0. isForce and sourceTag are passed through unchanged.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/download");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());

        objBizData.put("fileId", fileId);
        objBizData.put("relationType", relationType);
        objBizData.put("relationId", relationId);
        objBizData.put("companyId", 0);
        objBizData.put("isForce", isForce);
        objBizData.put("sourceTag", sourceTag);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }


    // 文件夹删除
    public static void getFolderDeleteNew(String folderId, String relationId, int relationType, final xUtilsCallBackCommon<String> callBack){
        // folderId is sent in both branches; only delete differs, "1" for relationType 0 and "2"
        // otherwise.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/folder/delete");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        if (relationType == 0){
            objBizData.put("folderId", folderId);
            objBizData.put("delete", "1");
        }else{
            objBizData.put("folderId", folderId);
            objBizData.put("delete", "2");
        }
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 新建文件夹
    public static void getFolderNew(String parentId, String name, String desc, String relationId, int relationType, int companyId, final xUtilsCallBackCommon<PublicResponseJSON> callBack){
        // companyId is added only when it is positive and relationType is 2.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/folder/new");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("parentId", parentId);
        objBizData.put("name", name);
        objBizData.put("descp", desc);
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        if (companyId > 0 && relationType == 2){
            objBizData.put("companyId", companyId);
        }

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 文件夹编辑
    public static Callback.Cancelable getFolderEditNew(String folderId, String descriptiveName, String desc, final xUtilsCallBackCommon<String> callBack){
        // Sends the folder id, the new name and the description.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/folder/edit");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("folderId", folderId);

        objBizData.put("name", descriptiveName);
        objBizData.put("descp", desc);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }


    // 移动文件夹
    public static void getFolderMoveNew(String folderId, String movetoId, final xUtilsCallBackCommon<String> callBack){
        // The target folder id is sent as movetoId.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/folder/move");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();

        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("folderId", folderId);
        objBizData.put("movetoId", movetoId);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * A null params is replaced by shared parameters built with filePath as the URL. A non-null
     * params is used as given, and filePath is then ignored.
     */
    public static Callback.Cancelable downloadFile(String filePath, RequestParams params, xUtilsCallBackProgress<File> callBack) {
        if (params == null){
            params = xUtilsAPI.getRequestParamsCommon(filePath);
        }
        return x.http().get(params, callBack);
    }

    public static Callback.Cancelable downloadFile(String url, String savePath, xUtilsCallBackProgress<File> callBack) {
        // Resumes a partial file at savePath and keeps that exact name.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setSaveFilePath(savePath);
        return x.http().get(params, callBack);
    }


    public static void queryUserNameList(List<String> userIds, final xUtilsCallBackCommon<String> myCallBack) {
        // The user ids go into data as a JSON array.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/queryUserNameList");
        JSONObject objBizData = getBizDataJson();

        objBizData.clear();
        objBizData.put("userIds", userIds);
        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params,  myCallBack);
    }

    // 意见反馈
    public static void saveFeedBackNew(String favId, int score, String content, final xUtilsCallBackCommon<String> callBack) {
        // Sends favId, score and the feedback text.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/advice/saveFeedBack");

        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("favId", favId);
        objBizData.put("score", score);
        objBizData.put("content", content);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Posts the plain envelope to a .json path and keeps the common business fields beside rules.
     */
    public static void activityyBatchUploadActions(Context context, List<ActivityContributionModel> rules, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/activity/energy/batchUploadActions.json");
        RequestParams params = new RequestParams(url);
        JSONObject objBizData = getBizDataJson();
        try {
            objBizData.put("rules", rules);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(objBizData));
        x.http().post(params, callBack);
    }

    // 用户协议授权
    public static void agreementUserGrant(float agreementVersion, long requestDate, final xUtilsCallBackCommon<String> callBack) {
        // deviceId is put on each call. uid is added as an empty string only when no user id is
        // stored, and is left out otherwise.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/userGrant");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("agreementVersion", agreementVersion);
        objBizData.put("requestDate", requestDate);
        objBizData.put("deviceId", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
        if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId())) {
            objBizData.put("uid", "");
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Same file fields as uploadFileCheck. For a missing file the MD5 is the fixed "1"; for an
     * existing file it is the computed hash.
     */
    public static void checkStatus(String filePath, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/transform/checkStatus");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        if (GCFileUtils.isFileExist(filePath)) {
            objBizData.put("fileName", GCFileUtils.getFileName(filePath));
            objBizData.put("fileSize", GCFileUtils.getFileSize(filePath, true)
                    + CADNoteInfoUtils.getCADFileNoteInfoMediaFileUploadSize(filePath));
            objBizData.put("fileMd5", GCFileUtils.getFileMD5(filePath));
        } else {
            objBizData.put("fileName", "");
            objBizData.put("fileSize", 0);
            objBizData.put("fileMd5", "1");
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * hoops is fixed at 1, and ctoken is the stored customer token.
     */
    public static void checkTaskStatus3D(String fileId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/task/checkTaskStatus3D");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("hoops", 1);
        objBizData.put("fileId", fileId);
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Empty data object.
     */
    public static void checkTransformSuplus3D(final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/task/checkTransformSuplus3D");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * The fileIds list becomes a JSON array, sent with the customer token.
     */
    public static void cloudFileTransformBatchPdf(List<String> fileIds, final xUtilsCallBackCommon<?> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/task/transformBatchPdf");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fileIds", fileIds);
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Only type is sent.
     */
    public static void createGroupVerify(int type, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/create/verify");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("type", type);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 创建订单
    public static void createOrder(boolean isPromotion, String productCode, double orderMoney, String payment, String currency,
                                   boolean isRenew, int isAgree, final xUtilsCallBackCommon<String> callBack) {
        // The order fields go in a nested orderBaseInfo object. isRenew becomes 1 or 0, and
        // orderSource and orderSubSource are read from stored preference values at call time.
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/createOrder");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        JSONObject orderBaseInfo = new JSONObject();
        orderBaseInfo.put("productCode", productCode);
        orderBaseInfo.put("payment", payment);
        orderBaseInfo.put("renew", isRenew ? 1 : 0);
        orderBaseInfo.put("orderMoney", orderMoney);
        orderBaseInfo.put("currency", currency);
        orderBaseInfo.put("isAgree", isAgree);
        orderBaseInfo.put("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());
        orderBaseInfo.put("orderSource", AppSharedPreferences.getInstance().getUmengKeyVipPayButtonName());
        orderBaseInfo.put("orderSubSource", AppSharedPreferences.getInstance().getUmengKeyVipFeatures());
        objBizData.put("orderBaseInfo", orderBaseInfo);
        // The promotion object, with fixed promotionType and promotionDetailType, is added only
        // when isPromotion is set.
        if (isPromotion) {
            JSONObject orderPromotionInfo = new JSONObject();
            orderPromotionInfo.put("promotionType", "3");
            orderPromotionInfo.put("promotionDetailType", "2");
            objBizData.put("orderPromotionInfo", orderPromotionInfo);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * fileIds is a single string here, and expireDay is sent as a string.
     */
    public static Callback.Cancelable createShare(String fileIds, String expireDay, int isContainNote, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/share/createShare");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fileIds", fileIds);
        objBizData.put("expireDay", expireDay);
        objBizData.put("isContainNote", isContainNote);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    /**
     * Only fileUrl is sent.
     */
    public static void dataReporting(String fileUrl, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/profile/dataReporting");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fileUrl", fileUrl);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 下载批注信息，本地已有批注时只取增量
    public static Callback.Cancelable downloadNoteInfo(String fileIds, String filePath, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // fileIds is sent as a single string.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/note/getNotes");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fileIds", fileIds);
        // isTotal is 0 when CADNoteInfoUtils finds note info for filePath, and 1 when it does not.
        if (CADNoteInfoUtils.checkCADNoteInfoExists(filePath)) {
            objBizData.put("isTotal", 0);
        } else {
            objBizData.put("isTotal", 1);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    /**
     * Sends refId and the relation pair.
     */
    public static void downloadVerify(String refId, String relationId, int relationType, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/download/verify");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("refId", refId);
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 检查外部参照
    public static void findCloudXref(String sourceFileId, String sourceFolderId, String relationId, int relationType, int companyId,
                                     List<String> fileNames, final xUtilsCallBackCommon<String> callBack) {
        // The file names go into data as a JSON array, beside the source ids and the relation
        // fields.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/checkRefer");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("sourceFileId", sourceFileId);
        objBizData.put("sourceFolderId", sourceFolderId);
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        objBizData.put("companyId", companyId);
        objBizData.put("fileNames", fileNames);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Only friendId is sent.
     */
    public static void forceToAddFriend(int friendId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/force/join");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("friendId", friendId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * shareType is fixed at 1, and isShare is sent as a JSON boolean.
     */
    public static void get3DFileTransferInfo(String fileId, boolean isShare, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/task/get3DFileTransferInfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fileId", fileId);
        objBizData.put("isShare", isShare);
        objBizData.put("shareType", 1);
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Plain GET to a URL the caller gives, with a fixed browser User-Agent header. No envelope or
     * business fields are added.
     */
    public static void getAdCount(Context context, String url, final xUtilsCallBackCommon<String> callBack) {
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.addHeader("User-Agent",
                "Mozilla/5.0 (Linux; Android 9.0; Null Build/null; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/44.0.2403.119 Mobile Safari/537.36");
        x.http().get(params, callBack);
    }

    /**
     * ver is fixed at "3".
     */
    public static void getAdSetting(final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/ad/v5/adSetting");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ver", "3");
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 检查版本升级
    public static void getAppUpgradeCheck(Context context, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // Channel, package name, version code and version name are read from the given context.
        // version_code is turned into a string.
        String url = NewBaseURL.getRequestURL_ZUUL("/version/v5/appUpgradeCheck");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("channel_id", GCDeviceUtils.getAppUmengChannelName(context));
        objBizData.put("package_name", GCDeviceUtils.getAppPackageName(context));
        objBizData.put("uid", AppSharedPreferences.getInstance().getUserId());
        objBizData.put("version_code", "" + GCDeviceUtils.getAppVersionCode(context));
        objBizData.put("version_name", GCDeviceUtils.getAppVersionName(context));
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Empty data object.
     */
    public static void getAudioTime(final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/voice/surplus");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Empty data object.
     */
    public static void getCapacityInfo(final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/capacity/info");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * limit is fixed at 1000, and offset comes from the caller.
     */
    public static void getCompanyColleagues(int companyId, int offset, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/company/member/list");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("companyId", companyId);
        objBizData.put("offset", offset);
        objBizData.put("limit", 1000);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * The group ids go into data as a JSON array.
     */
    public static void getCurrentGroupInfo(List<String> groupIds, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/group/curr/info");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("groupIds", groupIds);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 复制文件
    public static void getDrawingCopyNew(String fileId, String relationId, int relationType, int source, int companyId,
                                         final xUtilsCallBackCommon<String> callBack) {
        // Fills in folderId "0".
        getDrawingCopyNew(fileId, "0", relationId, relationType, source, companyId, callBack);
    }

    public static void getDrawingCopyNew(String fileId, String folderId, String relationId, int relationType, int source, int companyId,
                                         final xUtilsCallBackCommon<String> callBack) {
        // autoRename is on and privateType is "1". companyId is added only when it is positive and
        // relationType is 2.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/copy");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("fileId", fileId);
        objBizData.put("folderId", folderId);
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        objBizData.put("autoRename", "on");
        objBizData.put("privateType", "1");
        objBizData.put("source", source);
        if (companyId > 0 && relationType == 2) {
            objBizData.put("companyId", companyId);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Passes an empty fileId, which the next overload leaves out.
     */
    public static void getFolderId(int type, final xUtilsCallBackCommon<String> callBack) {
        getFolderId(type, "", callBack);
    }

    /**
     * fileId is added only when non-empty.
     */
    public static void getFolderId(int type, String fileId, final xUtilsCallBackCommon<?> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/folder/getFolderId");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("type", type);
        if (!TextUtils.isEmpty(fileId)) {
            objBizData.put("fileId", fileId);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 文件夹详情
    public static void getFolderInfoNew(String folderId, final xUtilsCallBackCommon<String> callBack) {
        // Sends the customer token and folderId.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/folder/getinfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("folderId", folderId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 文件夹列表
    public static void getFolderListNew(String parentId, String relationId, int relationType, int pageNo, int pageSize,
                                        final xUtilsCallBackCommon<String> callBack) {
        // This list uses the key pageNo, while getFolderDrawingListNew uses page.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/folder/list");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        objBizData.put("pageNo", pageNo);
        objBizData.put("pageSize", pageSize);
        objBizData.put("parentId", parentId);
        objBizData.put("sub", "false");
        objBizData.put("relationId", relationId);
        objBizData.put("relationType", relationType);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Empty data object.
     */
    public static void getGooglePlaySubscriptionState(final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/getGoogleSubState");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * addJson and delJson are put as strings, so they travel as text values inside data and not as
     * nested JSON.
     */
    public static void getMeasuringRulerListNew(String addJson, String delJson, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/measure/getMeasuringRulerList");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("addjson", addJson);
        objBizData.put("deljson", delJson);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * bizType is fixed at clouddwg, and fileKey holds the list of keys.
     */
    public static void getOSSConfigDownload_New(List<String> fileKeys, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/file/v5/getSignedUrl");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("bizType", "clouddwg");
        objBizData.put("fileKey", fileKeys);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * The single file name is wrapped in a one-element list to match the fileNames field.
     */
    public static Callback.Cancelable getOSSConfigUpload(String bizType, String fileName, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/file/v5/getUploadConfig");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("bizType", bizType);
        List<String> fileNames = new ArrayList<>();
        fileNames.add(fileName);
        objBizData.put("fileNames", fileNames);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    /**
     * List form of getOSSConfigUpload, with bizType fixed at clouddwg.
     */
    public static Callback.Cancelable getOSSConfigUpload_New(List<String> fileNames, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/file/v5/getUploadConfig");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("bizType", "clouddwg");
        objBizData.put("fileNames", fileNames);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    /**
     * Sends both orderId and orderNum.
     */
    public static void getOrderDetail(String orderId, String orderNum, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/getOrderDetailById");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("orderId", orderId);
        objBizData.put("orderNum", orderNum);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Asks for page 1 with a page size of 10000.
     */
    public static void getOrderList(final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/getUserOrderList");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("pageNo", 1);
        objBizData.put("pageSize", 10000);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 订阅说明，按是否可用Google Play区分支付渠道
    public static void getOrderSubscriptionExplain(String itemId, final xUtilsCallBackCommon<String> callBack) {
        // paymentChannel is 2 when GoogleSubscriptionManager reports Play purchases as possible,
        // and 1 otherwise.
        String url = NewBaseURL.getRequestURL_ZUUL("/goods/v5/goods/subscriptionDescr");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("itemId", itemId);
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            objBizData.put("paymentChannel", 2);
        } else {
            objBizData.put("paymentChannel", 1);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Delegates with isFolder false.
     */
    public static void getPathByFileId(String fileId, final xUtilsCallBackCommon<String> callBack) {
        getPathByID(fileId, false, callBack);
    }

    /**
     * Delegates with isFolder true.
     */
    public static void getPathByFolderId(String folderId, final xUtilsCallBackCommon<String> callBack) {
        getPathByID(folderId, true, callBack);
    }

    /**
     * A folder id is sent with appendCurrentFolder true; a file id is sent on its own as fileId.
     */
    public static void getPathByID(String id, boolean isFolder, final xUtilsCallBackCommon<?> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/getPathByFileIdOrFolderId");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        if (isFolder) {
            objBizData.put("folderId", id);
            objBizData.put("appendCurrentFolder", true);
        } else {
            objBizData.put("fileId", id);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Empty data object.
     */
    public static Callback.Cancelable getPeriods(final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/share/getPeriods");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    /**
     * payment is 1 when Play purchases are possible, and 8 otherwise.
     */
    public static void getProductPriceList(String itemId, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/goods/v5/goods/getProductItemById");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("itemId", itemId);
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            objBizData.put("payment", 1);
        } else {
            objBizData.put("payment", 8);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends pageNo and pageSize.
     */
    public static Callback.Cancelable getShareList(int pageNo, int pageSize, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/share/getShareList");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("pageNo", pageNo);
        objBizData.put("pageSize", pageSize);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    /**
     * shareId is a long, and fileId a string.
     */
    public static void getShareNotes(long shareId, String fileId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/note/getShareNotes");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("shareId", shareId);
        objBizData.put("fileId", fileId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * type is fixed at 11. This list uses page, while the ZIP list uses pageNo.
     */
    public static void getTaskList_PDF(int page, int pageSize, final xUtilsCallBackCommon<?> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/task/list");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("type", 11);
        objBizData.put("page", page);
        objBizData.put("pageSize", pageSize);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends pageNo and pageSize.
     */
    public static void getTaskList_ZIP(int pageNo, int pageSize, final xUtilsCallBackCommon<?> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/zip/task/pageList");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("pageNo", pageNo);
        objBizData.put("pageSize", pageSize);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * taskIds is a single string here, while getTaskStatus_ZIP takes a list.
     */
    public static void getTaskStatus_PDF(String taskIds, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/task/taskStatus");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("taskIds", taskIds);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * The task ids go into data as a JSON array.
     */
    public static void getTaskStatus_ZIP(List<String> taskIds, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/zip/task/taskStatus");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("taskIds", taskIds);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * utmMedium app_setting and showId are added together, only when showId is non-empty.
     */
    public static void getVIPFunctionList_Show(String defaultId, String showId, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/goods/v5/goods/pricing");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("defaultId", defaultId);
        if (!TextUtils.isEmpty(showId)) {
            objBizData.put("utmMedium", "app_setting");
            objBizData.put("showId", showId);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Generic verb helper: a null params is replaced by shared parameters for url; otherwise url
     * is not used. COPY is sent through request().
     */
    public static void httpCOPY(String url, RequestParams params, final xUtilsCallBackCommon<String> callBack) {
        if (params == null){
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().request(HttpMethod.COPY, params, callBack);
    }

    /**
     * DELETE, with the same null handling as httpCOPY.
     */
    public static void httpDELETE(String url, RequestParams params, final xUtilsCallBackCommon<String> callBack) {
        if (params == null){
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().request(HttpMethod.DELETE, params, callBack);
    }

    /**
     * GET, with the same null handling as httpCOPY.
     */
    public static void httpGET(String url, RequestParams params, final xUtilsCallBackCommon<String> callBack) {
        if (params == null){
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().get(params, callBack);
    }

    /**
     * MOVE, with the same null handling as httpCOPY.
     */
    public static void httpMOVE(String url, RequestParams params, final xUtilsCallBackCommon<String> callBack) {
        if (params == null){
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().request(HttpMethod.MOVE, params, callBack);
    }

    /**
     * PATCH, with the same null handling as httpCOPY.
     */
    public static void httpPATCH(String url, RequestParams params, final xUtilsCallBackCommon<String> callBack) {
        if (params == null){
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().request(HttpMethod.PATCH, params, callBack);
    }

    /**
     * POST, with the same null handling as httpCOPY.
     */
    public static void httpPOST(String url, RequestParams params, final xUtilsCallBackCommon<String> callBack) {
        if (params == null){
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().post(params, callBack);
    }

    /**
     * PUT, with the same null handling as httpCOPY.
     */
    public static void httpPUT(String url, RequestParams params, final xUtilsCallBackCommon<String> callBack) {
        if (params == null){
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().request(HttpMethod.PUT, params, callBack);
    }

    // 获取绑定设备信息
    public static void loadBindDeviceInfo(String loginName, String pwd, String openPlatformType, String openId, String unionId,
                                          xUtilsCallBackCommon<String> callBack) {
        // Each identity field is added only when non-empty, as in unBindDevice, but without
        // deviceId or uniqCode.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/profile/loadBindDeviceInfo");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        if (!TextUtils.isEmpty(loginName)){
            objBizData.put("loginName", loginName);
        }
        if (!TextUtils.isEmpty(pwd)){
            objBizData.put("password", pwd);
        }
        if (!TextUtils.isEmpty(openPlatformType)){
            objBizData.put("type", openPlatformType);
        }
        if (!TextUtils.isEmpty(openId)){
            objBizData.put("openId", openId);
        }
        if (!TextUtils.isEmpty(unionId)){
            objBizData.put("unionId", unionId);
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends the channel id and isMute as an int.
     */
    public static void muteVoice(int isMute, String voiceChannelId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/voice/quiet");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("voiceChannelId", voiceChannelId);
        objBizData.put("isMute", isMute);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Only the share code is sent.
     */
    public static Callback.Cancelable openShare(String code, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/share/openShare");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("code", code);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    /**
     * Same endpoint as removeTaskList_PDF, but sends a taskIds list in place of a single taskId.
     */
    public static void removeBatchPdfTask(List<Long> taskIds, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/task/remove");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("taskIds", taskIds);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Same endpoint as removeTaskList_ZIP, with a taskIds list.
     */
    public static void removeBatchUnzipTask(List<Long> taskIds, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/zip/task/remove");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("taskIds", taskIds);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends a single taskId.
     */
    public static void removeTaskList_PDF(long taskId, final xUtilsCallBackCommon<?> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/task/remove");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("taskId", taskId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends a single taskId.
     */
    public static void removeTaskList_ZIP(long taskId, final xUtilsCallBackCommon<?> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/zip/task/remove");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("taskId", taskId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends both user ids, mode and inviteType.
     */
    public static void saveInviteRecord(String sendUserId, String receiveUserId, int mode, int inviteType,
                                        final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/inviteRecord/save");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("sendUserId", sendUserId);
        objBizData.put("receiveUserId", receiveUserId);
        objBizData.put("mode", mode);
        objBizData.put("inviteType", inviteType);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends contactNumber and mode.
     */
    public static void searchFriend(String contactNumber, int mode, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/info/search");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("contactNumber", contactNumber);
        objBizData.put("mode", mode);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 解压文件
    public static void startTask_ZIP(String fileId, final xUtilsCallBackCommon<String> callBack) {
        // Only fileId is sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/unzip");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fileId", fileId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 带密码解压文件
    public static void startTask_ZIP_Password(long taskId, String password, final xUtilsCallBackCommon<?> callBack) {
        // Sends the task id together with the archive password.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/unzipHasPassword");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("taskId", taskId);
        objBizData.put("password", password);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends the receipt and the transaction id.
     */
    public static void submitGoogleOrderForNoOrderId(String receipt, String transactionId, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/submitGoogleOrderForNoOrderId");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("receipt", receipt);
        objBizData.put("transactionId", transactionId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Only fromUserId is sent.
     */
    public static void submitIM_FriendReceive(String fromUserId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/receive");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fromUserId", fromUserId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Only toUserId is sent.
     */
    public static void submitIM_FriendRequest(String toUserId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/friend/request");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("toUserId", toUserId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends orderId, transactionId and receipt.
     */
    public static void submitOrder(String orderId, String transactionId, long time, String receipt, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/submitOrder");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("orderId", orderId);
        objBizData.put("transactionId", transactionId);
        objBizData.put("receipt", receipt);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends transactionId and receipt.
     */
    public static void submitOrderWithBazaar(String transactionId, String receipt, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/order/v5/orderService/submitBazaarOrderForNoOrderId");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("transactionId", transactionId);
        objBizData.put("receipt", receipt);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 通知服务器批注同步完成
    public static Callback.Cancelable syncNoteInfoFinish(String fileIds, final xUtilsCallBackCommon<String> callBack) {
        // fileIds is sent as a single string.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/note/callBackServer");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fileIds", fileIds);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 第三方授权登录
    public static void thirdLoginNew(String openPlatformType, String openId, String account, String photo, String name,
                                     final xUtilsCallBackCommon<String> callBack) {
        // businessSource uses the same rule as userRegister, where values of 0 or below are sent
        // as 0.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/third/authLogin");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());
        objBizData.put("type", openPlatformType);
        objBizData.put("openId", openId);
        objBizData.put("account", account);
        objBizData.put("favicon", photo);
        objBizData.put("name", name);
        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0){
            objBizData.put("businessSource", 0);
        }else{
            objBizData.put("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Sends shareId and the target folderId.
     */
    public static void transferShare(long shareId, String folderId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/share/transferShare");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("shareId", shareId);
        objBizData.put("folderId", folderId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * isTransForm is a JSON boolean, fileIds is a string, and the customer token is added.
     */
    public static void transformBatch3D(String fileIds, boolean isTransForm, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/file/task/transformBatch3D");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("isTransForm", isTransForm);
        objBizData.put("fileIds", fileIds);
        objBizData.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * userId is put back after clearing, next to switchStatus.
     */
    public static void updateRecommendSwitch(int switchStatus, final xUtilsCallBackCommon<String> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/ad/v5/updateRecommendSwitch");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("userId", AppSharedPreferences.getInstance().getUserId());
        objBizData.put("switchStatus", switchStatus);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 通过签名地址将文件上传到OSS
    public static Callback.Cancelable uploadFileByOSS_New(String filePath, String uploadUrl, final xUtilsCallBackCommon<String> callBack) {
        // Raw PUT of the file content, with the file's name in two metadata headers; no envelope
        // or signature is added.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(uploadUrl);
        String fileName = GCFileUtils.getFileName(filePath);
        params.setHeader("content-type", "application/octet-stream");
        params.setHeader("x-oss-meta-filename", fileName);
        params.setHeader("x-amz-meta-filename", fileName);
        params.addBodyParameter("File", new File(filePath), "application/octet-stream");
        return x.http().request(HttpMethod.PUT, params, callBack);
    }

    // 上传批注信息
    public static Callback.Cancelable uploadNoteInfo(String fileId, List<CADNoteInfo> notes, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        // The notes are converted to a JSON array with JSON.toJSON before being put, so the
        // envelope holds plain JSON for them.
        String url = NewBaseURL.getRequestURL_ZUUL("/cloud/v5/note/postNotes");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("fileId", fileId);
        objBizData.put("notes", JSON.toJSON(notes));
        RequestParams params = getRequestParamsForAES(url, objBizData);
        return x.http().post(params, callBack);
    }

    // 校验密码
    public static void userCheckPassword(String password, xUtilsCallBackCommon<String> callBack) {
        // Only the password is sent.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/sysuser/checkVerificationPwd");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("password", password);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 已绑定的第三方账号列表
    public static void userLoginThirdBindList(xUtilsCallBackCommon<String> callBack) {
        // Empty data object.
        String url = NewBaseURL.getRequestURL_ZUUL("/user/v5/third/bindThirdPartyList");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * Only voiceChannelId is sent.
     */
    public static void voiceExist(String voiceChannelId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/voice/isExist");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("voiceChannelId", voiceChannelId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    /**
     * companyId is a string in this call.
     */
    public static void voiceVerify(String voiceSdkVer, String companyId, final xUtilsCallBackCommon<PublicResponseJSON> callBack) {
        String url = NewBaseURL.getRequestURL_ZUUL("/chat/v5/voice/verify");
        JSONObject objBizData = getBizDataJson();
        objBizData.clear();
        objBizData.put("voiceSdkVer", voiceSdkVer);
        objBizData.put("companyId", companyId);
        RequestParams params = getRequestParamsForAES(url, objBizData);
        x.http().post(params, callBack);
    }

    // 通过HTTP代理测试请求
    public void testProxyRequestAPI() {
        // Test GET through an HTTP proxy, with 20-second timeouts instead of CONNECT_TIME. Because
        // this is an instance method, it needs a NewBaseAPI object.
        RequestParams params = xUtilsAPI.getRequestParamsCommon("https://sdk.example/r/m/c/checksdk");
        params.setConnectTimeout(20000);
        params.setReadTimeout(20000);
        InetSocketAddress address = new InetSocketAddress("192.168.1.101", 8099);
        params.setProxy(new Proxy(Proxy.Type.HTTP, address));
        // The inline callback logs both outcomes at error level and shows the error message or the
        // body in a toast.
        x.http().get(params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.e("testSDK", "请求失败=" + e.getMessage());
                GCToastUtils.showToastPublic("请求失败=" + e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.e("testSDK", "请求成功=" + result);
                GCToastUtils.showToastPublic("请求成功=" + result);
            }
        });
    }
}
