/*
 * Builds and sends the app's HTTP calls for accounts, orders, chat groups, shares, drawing notes
 * and file storage, and builds the H5 page URLs that carry the same session values. Form calls
 * start from getRequestParamsNew or getRequestParamsOld, and many are then signed by
 * getSign_NewAPI over their body fields. JSON calls start from a fresh getBizDataJson map and are
 * wrapped by getRequestParamsJSON; the chat calls sign that map with getSign_NewAPIWithJson before
 * wrapping it. A few calls pass the map to NewBaseAPI.getRequestParamsForAES instead. User id,
 * tokens, install time and business source are read from AppSharedPreferences each time a request
 * is built, and a signature must be computed after its last signed field is added.
 */
package com.stone.app.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.model.ActivityContributionModel;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.ChatAddGroupMemberModel;
import com.stone.app.model.ChatDeleteGroupMemberModel;
import com.stone.app.model.ChatGroupMemberRequest;
import com.stone.app.model.NewOrder;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEncodeUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCRsaEncryptUtils;
import com.stone.tools.GCStringUtils;
import com.stone.util.GoogleSubscriptionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseAPI {

    /**
     * Sent as clientType by getRequestParamsNew, getRequestParamsOld, getClientInfoJson,
     * getServerLink and every H5 URL builder below. It is a mutable static, so reassigning it
     * changes the value for every request built afterwards.
     */
    public static String App_ClientType = "DF_Android";

    /**
     * Sixty seconds in milliseconds. Only the avatar, drawing and file upload or download calls in
     * this class set it, as both connect and read timeout; every other request here leaves its
     * timeouts unchanged.
     */
    public static final int CONNECT_TIME = 60000;// 超时时间

    // 登录
    public static void userLogin(Context context, String userName, String pwd, xUtilsCallBackCommon<String> callBackCommon) {
        // The common field set already carries utoken and uid when a session is stored, so those
        // two values also enter this login's signature.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/login"));
        params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        params.addBodyParameter("loginName", userName);// 用户名|手机号码|邮箱
        params.addBodyParameter("password", pwd);// 登陆密码

        // The sign covers only the body fields added before this line. A field added later would
        // still be sent but would fall outside the hash. The sign itself is appended afterwards
        // and is skipped if the signer ever sees it.
        String sign = getSign_NewAPI("/api/v3/login", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 第三方登录
    public static void userLoginThird(Context context, String type, String openId, String unionId, xUtilsCallBackCommon<String> callBackCommon) {
        // Unlike the v3 login, nothing here is signed. When the caller has no unionId the field is
        // left out rather than sent empty.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/loginByThirdParty"));
        params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        params.addBodyParameter("type", type);//第三方平台类型
        params.addBodyParameter("openId", openId);// 用户openId
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);// 用户unionId
        }
        x.http().post(params, callBackCommon);
    }

    // 第三方登录（参数RSA加密）
    public static void thirdLoginNew(String type, String openId, String account, String favicon, String name, xUtilsCallBackCommon<String> callBackCommon) {
        // Every field added below, together with the common ones from getRequestParamsNew, is
        // folded into a single RSA-encrypted value before sending, so none of them leaves the
        // device in plain form.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/authLogin"));
        params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        params.addBodyParameter("type", type);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("account", account);
        params.addBodyParameter("favicon", favicon);
        params.addBodyParameter("name", name);
        // A stored business source of zero or below is sent as 0, and only positive values pass
        // through. For example, a stored -1 is sent as 0 and a stored 7 is sent as 7.
        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0) {
            params.addBodyParameter("businessSource", 0);
        } else {
            params.addBodyParameter("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }
        // getRequestParamsForRSA empties params and leaves a single encrypted key field, so
        // nothing can be added to params after this call without being sent in plain form.
        x.http().post(getRequestParamsForRSA(params), callBackCommon);
    }

    // 获取服务器列表
    public static void getServerList(Context context, String language, String gateway, xUtilsCallBackCommon<String> callBackCommon) {
        // The host comes from the gateway argument through getRequestURL_ZUULWithDefaultGateway,
        // not from getRequestURL_ZUUL as in the other ZUUL calls.
        String URL = BaseURL.getRequestURL_ZUULWithDefaultGateway(gateway, "/auth/v5/serverList");

        JSONObject data = BaseAPI.getBizDataJson();
        // clear() drops the userId, deviceId, packageCode and ts that getBizDataJson just set, so
        // the AES payload carries only code and debug.
        data.clear();
        data.put("code", language);
        // Concatenation with "" turns the stored debug setting into its string form before it goes
        // into the payload.
        data.put("debug", AppSharedPreferences.getInstance().getAppServerDebug() + "");

        RequestParams params = NewBaseAPI.getRequestParamsForAES(URL, data);
        x.http().post(params, callBackCommon);
    }

    // 获取私有云域名配置信息
    public static void getServerLink(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        // getServerListDefault is called twice, once for the null check and once to read the cloud
        // server link. With no stored list, the request URL is an empty string.
        String link = AppSharedPreferences.getInstance().getServerListDefault() != null ? AppSharedPreferences.getInstance().getServerListDefault().getCloudSever() : "";

        // Built with getRequestParamsCommon directly, so no session or device fields are attached,
        // only clientType.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(link);
        params.addBodyParameter("clientType", App_ClientType);
        x.http().get(params, callBackCommon);
    }

    // 获取APP的参数
    public static void getAppParams(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/global/v5/getAppParams");
        // The freshly built common map is emptied at once, so this AES request carries no business
        // or common fields at all.
        JSONObject data = BaseAPI.getBizDataJson();
        data.clear();

        RequestParams params = NewBaseAPI.getRequestParamsForAES(URL, data);
        x.http().post(params, callBackCommon);
    }

    // 获取功能支持配置
    public static void getAppFunctionSupport(Context context, String code, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/global/v5/getFunctionSupport");
        // Unlike getAppParams, the common fields are kept here and code is added next to them.
        JSONObject data = BaseAPI.getBizDataJson();
        data.put("code", code);

        RequestParams params = NewBaseAPI.getRequestParamsForAES(URL, data);
        x.http().post(params, callBackCommon);
    }

    // 获取APP升级状态
    public static void getAppUpgradeCheck(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        // Not signed. The client fields below go into the query string, even though the request is
        // a POST, while the common fields from getRequestParamsNew stay in the body.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Global("/api/v2/appUpgradeCheck"));

        String countryCode = GCDeviceUtils.getCountry();
        params.addQueryStringParameter("c_country", countryCode);//当前国家代码
        String languageCode = GCDeviceUtils.getLanguageBrivato();
        params.addQueryStringParameter("c_language", languageCode);//语言简码

        params.addQueryStringParameter("package_name", GCDeviceUtils.getAppPackageName(context));//包名
        params.addQueryStringParameter("version_name", GCDeviceUtils.getAppVersionName(context));//客户端版本名
        // The integer version code is turned into a string by concatenation, so 42 is sent as
        // "42".
        params.addQueryStringParameter("version_code", GCDeviceUtils.getAppVersionCode(context) + "");//客户端版本编码
        params.addQueryStringParameter("channel_id", GCDeviceUtils.getAppUmengChannelName(context));//渠道ID

        x.http().post(params, callBackCommon);
    }

    // 权限列表
    public static void getPermissionList(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        // Only the common fields are sent. When no token or user id is stored, the request carries
        // no account identity.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getUserPrivilegeList"));
        x.http().post(params, callBackCommon);
    }

    // 用户注册
    public static void userRegister(Context context, String userName, String password, String mobile, String email, xUtilsCallBackCommon<String> callBackCommon) {
        // Same register endpoint as userRegisterForeign, but regCountry is fixed here while the
        // foreign variant takes it as an argument.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/register"));
        params.addBodyParameter("userName", userName);//用户名
        params.addBodyParameter("password", password);// 登陆密码
        params.addBodyParameter("regCountry", "China");// 注册国家
        // appInstallTime is included only for registrations that carry a mobile number. An
        // email-only registration omits it.
        if (!TextUtils.isEmpty(mobile)) {
            params.addBodyParameter("mobile", mobile);
            params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        }
        if (!TextUtils.isEmpty(email)) {
            params.addBodyParameter("email", email);
        }
        // Same clamp as the other registration calls: a non-positive stored source is sent as 0.
        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0) {
            params.addBodyParameter("businessSource", 0);
        } else {
            params.addBodyParameter("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }

        // mobile and email enter the signature only when they were added above. A blank one was
        // never added, so it neither appears in the body nor in the hash.
        String sign = getSign_NewAPI("/api/v3/register", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 用户重置密码
    public static void userPasswordFind(Context context, String mobile, String password, xUtilsCallBackCommon<String> callBackCommon) {
        // Signed like login. The new password and the mobile number are the only business fields,
        // next to the common ones.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/update4Findpwd"));
        params.addBodyParameter("mobile", mobile);//用户手机号
        params.addBodyParameter("password", password);//新密码

        String sign = getSign_NewAPI("/api/v3/update4Findpwd", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 用户信息
    public static void userInfo(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        // Carries only the common fields. The account is identified by the utoken and uid those
        // fields hold when a session exists.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/userInfo"));
        x.http().post(params, callBackCommon);
    }

    // 修改用户昵称
    public static void userInfoEdit(Context context, String nickName, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/editSimpleInfo"));
        // The true argument makes the fastjson object keep insertion order, so proName is always
        // serialized before proValue.
        JSONObject property = new JSONObject(true);
        property.put("proName", "nickName");
        property.put("proValue", nickName);
        // Wrapped in brackets by hand to form a one-element array string. For example, the
        // nickname abc becomes [{"proName":"nickName","proValue":"abc"}].
        params.addBodyParameter("properties", "[" + property.toJSONString() + "]");
        x.http().post(params, callBackCommon);
    }

    // 用户头像上传
    public static void userInfoHead(Context context, String filePath, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/uploadFavicon"));
        // Multipart lets the favicon travel as a file part next to the common text fields.
        params.setMultipart(true);

        // Connect and read each wait up to CONNECT_TIME, 60 s, since this call sends a file.
        params.setConnectTimeout(CONNECT_TIME);
        params.setReadTimeout(CONNECT_TIME);

        params.addBodyParameter("favicon", new File(filePath));

        x.http().post(params, callBackCommon);
    }

    // 用户修改手机/邮箱
    public static void userInfoMobileOrEmail(Context context, String type, String value, xUtilsCallBackCommon<String> callBackCommon) {
        // type names which account field changes and value carries its new content. Neither is
        // checked here.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/updateMobileOrEmail"));
        params.addBodyParameter("type", type);//修改的字段
        params.addBodyParameter("value", value);//新的手机/邮箱
        x.http().post(params, callBackCommon);
    }

    // 用户修改密码
    public static void userPasswordEdit(Context context, String passwordNew, String passwordOld, xUtilsCallBackCommon<String> callBackCommon) {
        // Sends both the new and the current password, unsigned, together with the common fields.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/updatePassword"));
        params.addBodyParameter("password", passwordNew);//新密码
        params.addBodyParameter("oldPassword", passwordOld);//老密码
        x.http().post(params, callBackCommon);
    }

    // 商品列表
    public static void getProductList(Context context, String privateType, String categoryId, String status, xUtilsCallBackCommon<String> callBackCommon) {
        // Only categoryId is forwarded. The other common fields come from getRequestParamsNew.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getProductList"));
        params.addBodyParameter("categoryId", categoryId);
        x.http().post(params, callBackCommon);
    }

    // 商品详情
    public static void getProductDetail(Context context, String itemId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getProductById"));
        params.addBodyParameter("itemId", itemId);//商品的ID
        x.http().post(params, callBackCommon);
    }

    // 根据商品获取价格列表
    public static void getProductPriceList(Context context, String productId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getProductItemById"));
        params.addBodyParameter("itemId", productId);//商品的ID
        // payment=1 is added only when GoogleSubscriptionManager.canGooglePlayServicesBuy()
        // returns true; otherwise the field is absent.
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            params.addBodyParameter("payment", 1);
        }
        x.http().post(params, callBackCommon);
    }

    // 查询商品价格信息详情
    public static void getProductPriceDetail(Context context, String productItemId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getPriceById"));
        params.addBodyParameter("priceId", productItemId);//价格ID
        x.http().post(params, callBackCommon);
    }

    // 创建订单
    public static void createOrder(Context context, boolean promotion, List<Long> userCardIds, String itemId, double pay, String payPlor, String currency, boolean renew, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/createOrder"));
        params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        params.addBodyParameter("productCode", itemId);//产品编号
        // The double is concatenated, so 9.9 is sent as "9.9" and a whole price of 10 as "10.0".
        params.addBodyParameter("orderMoney", pay + "");//当前商品实际支付的价格
        params.addBodyParameter("currency", currency);//货币
        // The card id list is attached only when it is non-null and non-empty, and it is passed as
        // the list object itself rather than as preformatted text.
        if (userCardIds != null && !userCardIds.isEmpty()) {
            params.addBodyParameter("userCardIds", userCardIds);//用户卡号主键
        }
        // A promotional order adds two fixed type codes. A regular order sends neither field.
        if (promotion) {
            params.addBodyParameter("promotionType", "3");
            params.addBodyParameter("promotionDetailType", "2");
        }
        params.addBodyParameter("payment", payPlor);//支付渠道
        // The boolean is written as the literal text true or false, so it is never empty and
        // always enters the signature.
        params.addBodyParameter("renew", renew ? "true" : "false");//是否续费

        // The signature covers the card ids and promotion codes only in requests that carry them,
        // because absent fields were never added.
        String sign = getSign_NewAPI("/api/v3/createOrder", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 订单提交
    public static void submitOrder(Context context, String orderid, String outsideOrder, long paymentTime, String voucher, xUtilsCallBackCommon<String> callBackCommon) {
        // All four order fields are added before signing. An empty outsideOrder or voucher is
        // still sent but drops out of the signature, because the signer skips empty values.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/submitOrder"));
        params.addBodyParameter("orderId", orderid);//订单号
        params.addBodyParameter("outsideOrder", outsideOrder);//第三方支付的支付渠道的订单号
        // The long is turned into its decimal string, so a payment time of 42 would be sent as
        // "42".
        params.addBodyParameter("paymentTime", paymentTime + "");//支付时间
        params.addBodyParameter("voucher", voucher);//凭证

        String sign = getSign_NewAPI("/api/v3/submitOrder", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 用户订单列表
    public static void getOrderList(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        // Asks for page 1 with a page size of 10000, fetching the whole order list in one response
        // instead of paging.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getUserOrderList"));
        params.addBodyParameter("pageNo", "1");//索引
        params.addBodyParameter("pageSize", "10000");//大小
        x.http().post(params, callBackCommon);
    }

    // 获取订单支付状态
    public static void getOrderPaymentLast(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getActiveOrderPayment"));
        x.http().post(params, callBackCommon);
    }

    // 用户订单详情
    public static void getOrderDetail(Context context, String orderId, String order, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getUserOrderDetail"));
        // Both identifiers are sent as given, even when one of them is empty.
        params.addBodyParameter("orderId", orderId);//订单ID
        params.addBodyParameter("orderNum", order);//订单编号
        x.http().post(params, callBackCommon);
    }

    // 兑换码充值
    public static void getOrderExchangeCode(Context context, String exchangeCode, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/exchange"));
        params.addBodyParameter("exchangeCode", exchangeCode);//兑换码
        x.http().post(params, callBackCommon);
    }

    // 订阅说明
    public static void getOrderSubscriptionExplain(Context context, String itemId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getSubscriptionDescr"));
        params.addBodyParameter("itemId", itemId);//商品的ID
        // paymentChannel is "2" when Google Play purchases are possible on this device and "1"
        // otherwise, so the field is always present.
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            params.addBodyParameter("paymentChannel", "2");
        } else {
            params.addBodyParameter("paymentChannel", "1");
        }
        x.http().post(params, callBackCommon);
    }

    // 同步订单
    public static void getOrderSync(Context context, List<NewOrder> orderList, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/synProductOrder"));
        if (orderList != null && orderList.size() > 0) {
            // datas holds the whole list serialized to JSON by fastjson. A null or empty list
            // sends the request with only the common fields.
            params.addBodyParameter("datas", JSON.toJSONString(orderList));
        }
        x.http().post(params, callBackCommon);
    }

    // 获取Google订阅状态
    public static void getGooglePlaySubscriptionState(xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/getGoogleSubState"));
        // No business fields exist here, so the signature is computed over the common fields
        // alone, with utoken as its key when a session is stored.
        String sign = getSign_NewAPI("/api/v3/getGoogleSubState", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 用户授权行为
    public static void agreementUserGrant(Context context, float agreementVersion, long requestDate, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/userGrant"));
        // Both numbers are sent in string form; a float version of 2.5f becomes "2.5".
        params.addBodyParameter("agreementVersion", agreementVersion + "");//协议版本
        params.addBodyParameter("requestDate", requestDate + "");//请求时间
        params.addBodyParameter("deviceId", GCDeviceUtils.getUUID_Self(context));//设备唯一识别码
        // getRequestParamsNew adds uid only when a user id is stored. This branch adds an empty
        // uid in the other case, so the request carries exactly one uid field either way.
        if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId())) {
            params.addBodyParameter("uid", "");
        }
        x.http().post(params, callBackCommon);
    }

    // 检查手机或邮箱是否已存在
    public static void userCheckMobileOrEmail(Context context, String mobileOrEmail, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/checkLoginNameExist"));
        // Unsigned check on a single login name, which may be either a phone number or an email
        // address.
        params.addBodyParameter("loginName", mobileOrEmail);//手机或邮箱
        x.http().post(params, callBackCommon);
    }

    // 短信发送验证码
    public static void userSendSMS_Mobile(Context context, String mobile, String type, xUtilsCallBackCommon<String> callBackCommon) {
        // Signed after both fields are added, so mobile and type are part of the hash.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/sendVerificationCode"));
        params.addBodyParameter("mobile", mobile);//发送短信的手机
        params.addBodyParameter("type", type);//验证码类型
        String sign = getSign_NewAPI("/api/v3/sendVerificationCode", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 邮箱发送验证码
    public static void userSendSMS_Email(Context context, String email, String type, xUtilsCallBackCommon<String> callBackCommon) {
        // Mirrors the SMS variant for email. Both business fields are signed together with the
        // common ones.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/sendVerificationCodeEmail"));
        params.addBodyParameter("email", email);//发送验证码的邮箱
        params.addBodyParameter("type", type);//验证码类型
        String sign = getSign_NewAPI("/api/v3/sendVerificationCodeEmail", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 通知服务：发送邮件验证码
    public static void sendVerificationCode_Email(Context context, String email, String bizCode, xUtilsCallBackCommon<String> callBackCommon) {
        // The URL ends in a utoken query key with no value. The business fields travel in the JSON
        // envelope from getRequestParamsJSON, and no signature is computed.
        String URL = BaseURL.getRequestURL_ZUUL("/notify/email/sendSimpleEmail.json?utoken=");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            data.put("email", email);
            data.put("bizCode", bizCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body string is sent as JSON content rather than as form fields, which is why the
        // bizData map is wrapped into one string first.
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 通知服务：发送短信验证码
    public static void sendVerificationCode_Phone(Context context, String phone, String bizCode, xUtilsCallBackCommon<String> callBackCommon) {
        // Same envelope and unsigned pattern as the email variant, with phone in place of email.
        String URL = BaseURL.getRequestURL_ZUUL("/notify/sms/sendTextSms.json?utoken=");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            data.put("phone", phone);
            data.put("bizCode", bizCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 验证验证码
    public static void userCheckSMS(Context context, String mobileOrEmail, String code, xUtilsCallBackCommon<String> callBackCommon) {
        // Unsigned. The login name and code are sent together with the common fields.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/checkVerificationCode"));
        params.addBodyParameter("loginName", mobileOrEmail);//手机或邮箱
        params.addBodyParameter("code", code);//验证码
        x.http().post(params, callBackCommon);
    }

    // 用户注册（国外）
    public static void userRegisterForeign(Context context, String userName, String email, String password, String regCountry, xUtilsCallBackCommon<String> callBackCommon) {
        // Foreign registration, signed like the domestic one but with regCountry taken from the
        // caller.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/register"));
        params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        params.addBodyParameter("userName", userName);//用户名
        params.addBodyParameter("password", password);//密码
        params.addBodyParameter("regCountry", regCountry);// 注册国家
        // givenName and familyName are sent as empty strings. Because the signer skips empty
        // values, they appear in the body but not in the signature.
        params.addBodyParameter("givenName", "");// 名
        params.addBodyParameter("familyName", "");// 姓
        params.addBodyParameter("email", email);// 邮箱
        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0) {
            params.addBodyParameter("businessSource", 0);
        } else {
            params.addBodyParameter("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }

        String sign = getSign_NewAPI("/api/v3/register", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 再次发送激活邮件
    public static void userSendLink_Email(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        // Carries only the common fields. The target account comes from the stored token and uid.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/sendActivateEmail"));
        x.http().post(params, callBackCommon);
    }

    // 用户反馈
    public static void saveFeedBack(Context context, String showModule, int score, String comment, xUtilsCallBackCommon<String> callBackCommon) {
        // Uses the folder host rather than the user host. showModule is sent under the favId key.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Folder("/advice/saveFeedBack"));
        params.addBodyParameter("favId", showModule);//places
        // score is passed as an int and left to xUtils to convert to text.
        params.addBodyParameter("score", score);//evaluate
        params.addBodyParameter("content", comment);//comment
        x.http().post(params, callBackCommon);
    }

    // 测量标尺列表
    public static void getMeasuringRulerList(Context context, String addJson, String delJson, xUtilsCallBackCommon<String> callBackCommon) {
        // Both JSON strings are forwarded exactly as the caller built them, unsigned.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Folder("/api/v2/getMeasuringRulerList"));
        params.addBodyParameter("addjson", addJson);
        params.addBodyParameter("deljson", delJson);
        x.http().post(params, callBackCommon);
    }

    // 获取商品功能配置
    public static void getProductFunctionList(Context context, String productId, xUtilsCallBackCommon<String> callBackCommon) {
        // Same itemId key as the product detail call, here on the product function endpoint.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getProductDetailByItemId"));
        params.addBodyParameter("itemId", productId);//商品的ID
        x.http().post(params, callBackCommon);
    }

    // 错误反馈
    public static void dataReporting(String fileUrl, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/dataReporting"));
        // A missing user id is sent as "0", so the field is never empty and always enters the
        // signature.
        String userId = TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId()) ? "0" : AppSharedPreferences.getInstance().getUserId();
        // The device id comes from the application context, which is why this call needs no
        // Context argument.
        String deviceId = GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance());
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("deviceId", deviceId);
        params.addBodyParameter("fileUrl", fileUrl);//OSS路径

        // 计算签名
        String sign = getSign_NewAPI("/api/v3/dataReporting", params);
        params.addBodyParameter("sign", sign);//签名

        x.http().post(params, callBackCommon);
    }

    // 第三方用户注册（国外）
    public static void userLoginThirdRegisterForeign(Context context, String type, String openId, String nickName, String favicon, String userName, String password, String email, String givenName, String familyName, String regCountry, String isReWirteEmail, xUtilsCallBackCommon<String> callBackCommon) {
        // Every argument is added without a blank check, so empty ones are sent but left out of
        // the signature. Unlike the domestic variant, this one adds no businessSource and no
        // unionId.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/createUserByThirdParty"));
        params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        params.addBodyParameter("type", type);//第三方平台类型
        params.addBodyParameter("openId", openId);//用户openId

        params.addBodyParameter("nickName", nickName);// 昵称
        params.addBodyParameter("favicon", favicon);// 头像地址
        params.addBodyParameter("userName", userName);//用户名
        params.addBodyParameter("password", password);// 登陆密码
        params.addBodyParameter("email", email);//注册邮箱
        params.addBodyParameter("givenName", givenName);//名
        params.addBodyParameter("familyName", familyName);//姓
        params.addBodyParameter("regCountry", regCountry);//国家代码
        params.addBodyParameter("isReWirteEmail", isReWirteEmail);//是否覆写邮箱

        String sign = getSign_NewAPI("/api/v3/createUserByThirdParty", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 第三方用户注册（国内）
    public static void userLoginThirdRegister(Context context, String type, String openId, String nickName, String favicon, String unionId, String userName, String password, String mobile, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/createUserByThirdParty"));
        // Domestic third-party registration posts to the same createUserByThirdParty endpoint as
        // the foreign one, with a mobile number in place of email and name parts.
        params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        params.addBodyParameter("type", type);//第三方平台类型
        params.addBodyParameter("openId", openId);//用户openId

        params.addBodyParameter("nickName", nickName);// 昵称
        params.addBodyParameter("favicon", favicon);// 头像地址

        params.addBodyParameter("userName", userName);//用户名
        params.addBodyParameter("password", password);// 登陆密码
        params.addBodyParameter("mobile", mobile);//注册手机

        // unionId is the only optional field here; when present it is added before signing and so
        // is covered by the hash.
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);// 用户unionId
        }

        // A non-positive stored business source is sent as 0; a positive one is sent unchanged.
        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0) {
            params.addBodyParameter("businessSource", 0);
        } else {
            params.addBodyParameter("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }

        String sign = getSign_NewAPI("/api/v3/createUserByThirdParty", params);
        params.addBodyParameter("sign", sign);
        x.http().post(params, callBackCommon);
    }

    // 一键注册或登录
    public static void oneClickLogin(Context context, int operatorSdk, String token, String accessToken, String operator, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/oneClickRegisterOrLogin"));

        params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        params.addBodyParameter("token", token);//授权码
        params.addBodyParameter("opToken", accessToken);//token
        params.addBodyParameter("operator", operator);//运营商
        // The SDK identifier int becomes its decimal string under the type key.
        params.addBodyParameter("type", operatorSdk + "");

        // The business source is resolved into a local first and then added once; the result
        // matches the clamp used by the other calls.
        int BUSINESS_SOURCE;
        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0) {
            BUSINESS_SOURCE = 0;
        } else {
            BUSINESS_SOURCE = AppSharedPreferences.getInstance().getRegister_BusinessSource();
        }
        params.addBodyParameter("businessSource", BUSINESS_SOURCE);

        // Signed after the token, opToken, operator, type and businessSource fields, so all of
        // them are covered.
        String sign = getSign_NewAPI("/api/v3/oneClickRegisterOrLogin", params);
        params.addBodyParameter("sign", sign);

        x.http().post(params, callBackCommon);
    }

    // 验证密码
    public static void userCheckPassword(Context context, String password, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/checkVerificationPwd"));
        // Unsigned. The password is sent in plain form next to the common fields.
        params.addBodyParameter("password", password);//密码
        x.http().post(params, callBackCommon);
    }

    // 获取绑定设备信息
    public static void loadBindDeviceInfo(Context context, String userName, String password, String accessType, String openId, String unionId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/loadBindDeviceInfo"));
        // Each credential is added only when non-empty. A caller can therefore pass either a login
        // name and password or a platform type with openId and unionId, and only the supplied ones
        // are sent.
        if (!TextUtils.isEmpty(userName)) {
            params.addBodyParameter("loginName", userName);//登录用户名|手机号|邮箱
        }
        if (!TextUtils.isEmpty(password)) {
            params.addBodyParameter("password", password);//登录密码
        }
        if (!TextUtils.isEmpty(accessType)) {
            params.addBodyParameter("type", accessType);//第三方平台类型
        }
        if (!TextUtils.isEmpty(openId)) {
            params.addBodyParameter("openId", openId);//用户openId
        }
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);// 用户unionId
        }
        x.http().post(params, callBackCommon);
    }

    // 解绑设备
    public static void unBindDevice(Context context, String userName, String password, String accessType, String openId, String unionId, String deviceId, String deviceUuid, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/unBindDevice"));
        // Same optional credential rules as loadBindDeviceInfo.
        if (!TextUtils.isEmpty(userName)) {
            params.addBodyParameter("loginName", userName);//登录用户名|手机号|邮箱
        }
        if (!TextUtils.isEmpty(password)) {
            params.addBodyParameter("password", password);//登录密码
        }
        if (!TextUtils.isEmpty(accessType)) {
            params.addBodyParameter("type", accessType);//第三方平台类型
        }
        if (!TextUtils.isEmpty(openId)) {
            params.addBodyParameter("openId", openId);//用户openId
        }
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);// 用户unionId
        }
        // The device identifiers are always added, even when empty, because they name the device
        // being unbound.
        params.addBodyParameter("deviceId", deviceId);//设备唯一识别码
        params.addBodyParameter("deviceUuid", deviceUuid);
        x.http().post(params, callBackCommon);
    }

    // 第三方登录绑定
    public static void userLoginThirdBindLogin(Context context, String type, String openId, String nickName, String favicon, String unionId, String userName, String password, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/bindThirdPartyByLogin"));
        // Unsigned. Binds the platform account to the login name and password given here, not to
        // the stored session.
        params.addBodyParameter("type", type);//第三方平台类型
        params.addBodyParameter("openId", openId);//用户openId
        params.addBodyParameter("nickName", nickName);// 昵称
        params.addBodyParameter("favicon", favicon);// 头像
        params.addBodyParameter("loginName", userName);//登录用户名|手机号|邮箱
        params.addBodyParameter("password", password);//登录密码
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);// 用户unionId
        }
        x.http().post(params, callBackCommon);
    }

    // 第三方解绑
    public static void userLoginThird_unBind(Context context, String type, String openId, String unionId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/unBindThirdParty"));
        // Unsigned. unionId is sent only when the caller has one.
        params.addBodyParameter("type", type);//第三方平台类型
        params.addBodyParameter("openId", openId);//用户openId
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);// 用户unionId
        }
        x.http().post(params, callBackCommon);
    }

    // 绑定第三方
    public static void userLoginThird_Bind(Context context, String type, String openId, String nickName, String favicon, String unionId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/bindThirdParty"));
        // Binds to the current session, whose utoken and uid come from getRequestParamsNew.
        // appInstallTime is added here as in the login calls.
        params.addBodyParameter("appInstallTime", AppSharedPreferences.getInstance().getAppInstallComplete_Time());//安装时间
        params.addBodyParameter("type", type);//第三方平台类型
        params.addBodyParameter("openId", openId);//用户openId
        params.addBodyParameter("nickName", nickName);// 昵称
        params.addBodyParameter("favicon", favicon);// 头像
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);// 用户unionId
        }
        x.http().post(params, callBackCommon);
    }

    // 查所有绑定的第三方列表
    public static void userLoginThirdBindList(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        // Carries only the common fields, so the list returned depends on the stored session.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/bindThirdPartyList"));
        x.http().post(params, callBackCommon);
    }

    // 应用试用领取
    public static void userAppTryGet(Context context, String activeId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/appTryGet"));
        // active_id goes in the query string while the common fields stay in the body.
        params.addQueryStringParameter("active_id", activeId);//活动ID
        x.http().post(params, callBackCommon);
    }

    // 广告列表
    public static void getAdList(Context context, String url, String posterId, int adSize, xUtilsCallBackCommon<String> callBackCommon) {
        // Falls back to a fixed ad endpoint when url is empty. Params are built with
        // getRequestParamsCommon, so none of the session or client fields are attached.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(TextUtils.isEmpty(url) ? "https://www.jinshanju.com/ad/recyclable" : url);
        // A fixed browser-style user agent string is sent as a body field here; getAdCount sends
        // the same string as the User-Agent header instead.
        params.addBodyParameter("useragent", "Mozilla/5.0 (Linux; Android 9.0; Null Build/null; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/44.0.2403.119 Mobile Safari/537.36");//uerAgent信息
        params.addBodyParameter("deep_link", "1");
        params.addBodyParameter("platform", "2");//平台信息
        params.addBodyParameter("app_name", "dwgfastview");//应用英文名称
        params.addBodyParameter("app_version", GCDeviceUtils.getAppVersionName(context));//应用版本
        params.addBodyParameter("device_type", "1");//设备类型
        params.addBodyParameter("device_brand", GCDeviceUtils.getDeviceBrand());//设备厂商
        params.addBodyParameter("device_model", GCDeviceUtils.getDeviceModel());//设备机型
        params.addBodyParameter("device_os", "Android");//操作系统的类型
        params.addBodyParameter("device_osv", GCDeviceUtils.getDeviceVersion());//操作系统版本
        // Screen size and density are turned into strings by concatenation, e.g. a width of 1080
        // becomes "1080".
        params.addBodyParameter("width", GCDeviceUtils.getScreenSizeWidth(context) + "");//设备宽度
        params.addBodyParameter("height", GCDeviceUtils.getScreenSizeHeight(context) + "");//设备高度
        params.addBodyParameter("pixel_ratio", GCDeviceUtils.getDensityDpi(context) + "");//像素
        // Portrait is sent as "1" and any other orientation as "2".
        params.addBodyParameter("orientation", GCDeviceUtils.isScreenOriatationPortrait(context) ? "1" : "2");//屏幕方向
        String imeiAd = GCDeviceUtils.getIMEI_AD(context);//imei
        String macAdd = GCDeviceUtils.getMacAddress(context);//mac
        String androidId = GCDeviceUtils.getANDROID_ID(context);//android_id
        // In DEBUG builds a fixed demo value replaces the real device identifier; release builds
        // send getIMEI_AD's result.
        params.addBodyParameter("imei", ApplicationStone.DEBUG ? "Demo20180521100300" : imeiAd);//imei
        params.addBodyParameter("mac", macAdd);//mac
        params.addBodyParameter("android_id", androidId);//android_id
        params.addBodyParameter("idfa", "");//设备idfa
        params.addBodyParameter("ipv4", GCDeviceUtils.getIPAddress(context));//ip地址
        GCNetworkUtils.SelfNetState mNetState = GCNetworkUtils.getNetworkType_Self(context);
        // Starts at 0, which the default branch keeps for any SelfNetState not listed. For
        // example, NET_WIFI maps to 100 and is sent as "100".
        int connectionType = 0;
        switch (mNetState) {
            case NET_2G:
                connectionType = 2;//2G
                break;
            case NET_3G:
                connectionType = 3;//3G
                break;
            case NET_4G:
                connectionType = 4;//4G
                break;
            case NET_5G:
                connectionType = 5;//5G
                break;
            case NET_WIFI:
                connectionType = 100;//WIFI
                break;
            case NET_UNKNOWN:
                connectionType = 999;//不明网络
                break;
            default:
                break;
        }
        params.addBodyParameter("connection_type", connectionType + "");//连接类型：100：WiFi/0：NONE/999：不明网络/2：2G/3：3G/4：4G/5：5G
        params.addBodyParameter("operator_type", GCDeviceUtils.getSIMCardOperators(context));//运营商类型
        params.addBodyParameter("cellular_id", "");//基站位置id
        // A null or empty posterId is sent as an empty string, so the position field is always
        // present.
        params.addBodyParameter("position", TextUtils.isEmpty(posterId) ? "" : posterId);//广告位ID
        // adSize is converted with String.valueOf, so 3 is sent as "3".
        params.addBodyParameter("ad_size", String.valueOf(adSize));//广告尺寸

        x.http().post(params, callBackCommon);
    }

    // 广告计数上报
    public static void getAdCount(Context context, String adCountUrl, xUtilsCallBackCommon<String> callBackCommon) {
        // GET to the reporting URL as given, with only the user agent header added and no common
        // fields.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(adCountUrl);
        params.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 9.0; Null Build/null; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/44.0.2403.119 Mobile Safari/537.36");

        x.http().get(params, callBackCommon);
    }

    // 获取APP端广告开关信息
    public static void getAdSetting(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/ad/v5/adSetting");

        JSONObject data = BaseAPI.getBizDataJson();
        // Clearing the fresh common map leaves ver as the only field in the AES payload.
        data.clear();
        data.put("ver", "3");

        RequestParams params = NewBaseAPI.getRequestParamsForAES(URL, data);
        x.http().post(params, callBackCommon);
    }

    // 获取用户消息
    public static void getAppMessage(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/ad/v5/getUserMsg");

        // Unlike getAdSetting, the common fields are kept, and time zone, IP, app version and two
        // fixed flags are added beside them.
        JSONObject data = BaseAPI.getBizDataJson();
        data.put("c_timezone", GCDeviceUtils.getTimeZoneName());//当前时区
        data.put("c_ip", GCDeviceUtils.getIPAddress(context));//当前IP
        data.put("c_version", GCDeviceUtils.getAppVersionName(context));//当前版本
        data.put("fromAndroid", "1");
        data.put("is_index", "2");

        RequestParams params = NewBaseAPI.getRequestParamsForAES(URL, data);
        x.http().post(params, callBackCommon);
    }

    // 获取云盘账户信息
    public static void getCustomerInfo(Context context, xUtilsCallBackCommon<String> callBackCommon) {
        // Uses the old-style field set plus constant account fields, not the signed-in user's
        // credentials. updatetoken is sent as the text false.
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_File("/customer/getinfo.do"));
        params.addBodyParameter("name", "ExampleCAD");// 账户名
        params.addBodyParameter("pwd", "PASSWORD_PLACEHOLDER");// 密码
        params.addBodyParameter("updatetoken", "false");// 是否更新token

        x.http().post(params, callBackCommon);
    }

    // 注销账户
    public static void userCancel(Context context, int codeType, String code, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/userCancelAccount"));
        // codeType is sent as its decimal string together with the code and this device's id.
        params.addBodyParameter("codeType", codeType + "");//验证码类型
        params.addBodyParameter("code", code);//验证码
        params.addBodyParameter("deviceId", GCDeviceUtils.getUUID_Self(context));//设备ID
        x.http().post(params, callBackCommon);
    }

    /**
     * Builds the MD5 signature for form requests. Body fields are collected by key, where a
     * repeated key keeps its last value. The sign field and empty values are dropped, each
     * remaining field becomes key=value&, and the pieces are sorted case-insensitively and joined.
     * The suffix key= takes the utoken field, or else the first sorted value. Example with body
     * b=2, A=1, utoken=T and action /api/v3/x: the hashed text is
     * /api/v3/x?A=1&b=2&utoken=T&key=T, and its MD5 is returned in upper case.
     */
    public static String getSign_NewAPI(String actionName, RequestParams params) {
        HashMap<String, String> mParams = new HashMap<>();
        // Only body parameters are read. Fields added with addQueryStringParameter never enter the
        // hash.
        for (KeyValue keyValue : params.getBodyParams()) {
            mParams.put(keyValue.key, keyValue.getValueStrOrEmpty());
        }

        List<String> map = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iterator = mParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Skipping sign lets the method run on params that already hold a sign without hashing
            // that value into itself.
            if ("sign".equals(entry.getKey())) {
                //跳过 sign
            } else {
                // Empty values are left out, so a field sent as "" does not change the signature.
                if (entry.getValue().length() > 0) {
                    String temp = entry.getKey() + "=" + entry.getValue() + "&";
                    map.add(temp);
                }
            }
        }

        int signLength = map.size();
        String[] params_array = map.toArray(new String[signLength]);
        // The whole piece, =, value and & included, is compared without regard to case. Zone=1&
        // and appId=2& sort as appId first, while natural order would put Zone first. Likewise
        // a=1& sorts before ab=1&, because = ranks below letters.
        Arrays.sort(params_array, String.CASE_INSENSITIVE_ORDER);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < signLength; i++) {
            builder.append(params_array[i]);
        }

        // utoken is missing only when getRequestParamsNew found no stored token, i.e. when nobody
        // is signed in.
        if (mParams.get("utoken") != null) {
            builder.append("key=" + mParams.get("utoken"));
        } else {
            // Fallback key: strip the trailing & from the first sorted piece and take the text
            // after its first =. For pieces A=1& and b=2& this appends key=1. It needs at least
            // one non-empty, non-sign field, and for a value such as x=y only x is used.
            int index = params_array[0].length();
            String params0 = params_array[0].substring(0, index - 1);
            String[] param_key_value = params0.split("=");
            builder.append("key=" + param_key_value[1]);
        }

        // Callers pass the same path they used for the URL, so the hashed text starts with the
        // endpoint path followed by ?.
        String result = actionName + "?" + builder.toString();

        // Upper-casing the result of GCStringUtils.getMD5String gives the form that is appended as
        // the sign field.
        String sign = GCStringUtils.getMD5String(result).toUpperCase();
        GCLogUtils.d("sign:", sign);

        return sign;
    }

    /**
     * Applies the getSign_NewAPI scheme to the top-level keys of a JSON map, with two differences.
     * Values are read with getString, so numbers sign as their text, e.g. mode 2 as "2". The key
     * suffix is the stored user token from AppSharedPreferences rather than a utoken field.
     * Callers put sign into the map only after this returns, and replace list values with their
     * JSON text before calling.
     */
    public static String getSign_NewAPIWithJson(final String actionName, JSONObject jsonObject) {
        HashMap<String, String> mParams = new HashMap<>();
        Iterator<String> iterator = jsonObject.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // getString turns an int groupId of 15 into "15". A raw List would turn into its Java
            // toString form, which is why the chat callers put a string form in first.
            mParams.put(key, jsonObject.getString(key));
        }

        List<String> map = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iterator2 = mParams.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, String> entry = iterator2.next();
            if ("sign".equals(entry.getKey())) {
                //跳过 sign
            } else {
                if (entry.getValue().length() > 0) {
                    String temp = entry.getKey() + "=" + entry.getValue() + "&";
                    map.add(temp);
                }
            }
        }

        int signLength = map.size();
        String[] params_array = map.toArray(new String[signLength]);
        Arrays.sort(params_array, String.CASE_INSENSITIVE_ORDER);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < signLength; i++) {
            builder.append(params_array[i]);
        }

        String userToken = AppSharedPreferences.getInstance().getUserToken();
        // Only a null token selects the fallback. A stored empty token still ends the text with
        // key= and nothing after it.
        if (userToken != null) {
            builder.append("key=" + userToken);
        } else {
            // Fallback as in the form signer: the value of the first sorted piece becomes the key.
            // The common map always has a non-empty ts, so a piece exists.
            int index = params_array[0].length();
            String params0 = params_array[0].substring(0, index - 1);
            String[] param_key_value = params0.split("=");
            builder.append("key=" + param_key_value[1]);
        }

        String result = actionName + "?" + builder.toString();

        String sign = GCStringUtils.getMD5String(result).toUpperCase();
        GCLogUtils.d("sign:", sign);

        return sign;
    }

    /**
     * Hashes userId, uuid and today's date formatted by getDateToString_YYYY_MM_DD_EN. The same
     * pair therefore gives a different value once the date changes.
     */
    public static String getSignature(String userID, String uuid) {
        String date = GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date());
        return GCStringUtils.getMD5String(String.format("userId=%s&uuid=%s&date=%s", userID, uuid, date));
    }

    // 公共参数
    public static JSONObject getBizDataJson() {
        // Returns a new map on each call, holding userId, deviceId, packageCode from
        // getANDROID_ID, and ts. Callers add their fields to it and some clear it first. Any
        // exception yields an empty map instead.
        try {
            JSONObject commJsonParams = new JSONObject();
            commJsonParams.put("userId", AppSharedPreferences.getInstance().getUserId());
            commJsonParams.put("deviceId", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
            commJsonParams.put("packageCode", GCDeviceUtils.getANDROID_ID(ApplicationStone.getInstance()));
            // ts is stored as a string of epoch milliseconds. Two otherwise identical requests
            // therefore differ and sign differently.
            commJsonParams.put("ts", String.valueOf(System.currentTimeMillis()));
            return commJsonParams;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    // 公共参数
    public static JSONObject getClientInfoJson() {
        // Holds the client fields that getRequestParamsNew puts into form requests, plus
        // clientPackage and without utoken or uid, as JSON for the request envelope. It is new on
        // each call and empty if any lookup throws.
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("language", GCDeviceUtils.getLanguageBrivato());
            clientInfo.put("country", GCDeviceUtils.getCountry());
            clientInfo.put("clientType", App_ClientType);
            clientInfo.put("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
            clientInfo.put("clientPackage", GCDeviceUtils.getAppPackageName(ApplicationStone.getInstance()));
            clientInfo.put("fromAndroid", "1");
            clientInfo.put("device", getDeviceInfo());
            clientInfo.put("deviceName", GCDeviceUtils.getDeviceName());
            clientInfo.put("deviceModel", GCDeviceUtils.getDeviceModel());
            clientInfo.put("uuid", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
            clientInfo.put("mac", GCDeviceUtils.getMacAddress(ApplicationStone.getInstance()));
            clientInfo.put("ip", GCDeviceUtils.getIPAddress(ApplicationStone.getInstance()));
            clientInfo.put("source", "android");
            clientInfo.put("ver", "2");
            clientInfo.put("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
            clientInfo.put("ts", String.valueOf(System.currentTimeMillis()));

            return clientInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    // 将业务数据与客户端信息包装为请求体
    public static String getRequestParamsJSON(JSONObject bizData) {
        // Produces the JSON body {clientInfo, style: 0, secret: 0, data: bizData}. The business
        // map, including any sign already in it, is nested under data; signatures here cover only
        // data's fields, never clientInfo. Returns an empty string if building fails.
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("clientInfo", getClientInfoJson());
            requestJson.put("style", 0);
            requestJson.put("secret", 0);
            requestJson.put("data", bizData);
            GCLogUtils.d("requestParamJSON:", requestJson.toString());
            return requestJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceInfo() {
        // Joins brand, model, OS version and the default locale's country with hyphens, e.g.
        // Android-Brand-Model-12-US.
        String device = String.format("Android-%s-%s-%s-%s", GCDeviceUtils.getDeviceBRAND(), GCDeviceUtils.getDeviceModel(), GCDeviceUtils.getDeviceVersion(), Locale.getDefault().getCountry());
        return device;
    }

    /**
     * Turns a list into JSON array text such as ["1","2"] for signing. An empty list gives "",
     * which the signer then skips, so the field leaves the signature entirely.
     */
    private static String listToString(List<String> list) {
        JSONArray param = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                param.put(i, list.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.isEmpty()) {
            return "";
        }
        return param.toString();
    }

    // RSA加密请求参数
    public static RequestParams getRequestParamsForRSA(RequestParams params) {
        // Packs every body field into one string of the form RSA=true(HC@RSA)k1=v1(HC@RSA)k2=v2
        // and encrypts it with the public key from the stored app params. The result becomes the
        // only body field, key. With no body fields, params come back unchanged and unencrypted.
        if (params != null && params.getBodyParams().size() > 0) {
            String temp = "RSA=true";
            for (KeyValue keyValue : params.getBodyParams()) {
                temp += "(HC@RSA)" + keyValue.key + "=" + keyValue.getValueStrOrEmpty();
            }
            // The plain fields are removed before the encrypted one is added, so their plain
            // copies are not sent next to it.
            params.clearParams();

            // getAppParams() must return stored app params here, since their encrypt key is read
            // without a null check.
            temp = GCRsaEncryptUtils.encryptByPublicKey(temp, AppSharedPreferences.getInstance().getAppParams().getEncryptKey());

            params.addBodyParameter("key", temp);
        }
        return params;
    }

    /*
   新接口支持：拼接参数
    */
    public static RequestParams getRequestParamsNew(final String srcRequestUri) {
        // Base for the v2 and v3 form calls. utoken and uid appear only when stored and non-empty;
        // every other field is always added, and fromAndroid, source and ver have fixed non-empty
        // values. A signature built from these params therefore always has at least one piece for
        // its fallback key.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(srcRequestUri);
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserToken())) {
            params.addBodyParameter("utoken", AppSharedPreferences.getInstance().getUserToken());
        }
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId())) {
            params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
        }
        params.addBodyParameter("language", GCDeviceUtils.getLanguageBrivato());
        params.addBodyParameter("country", GCDeviceUtils.getCountry());
        params.addBodyParameter("clientType", App_ClientType);
        params.addBodyParameter("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
        params.addBodyParameter("fromAndroid", "1");
        params.addBodyParameter("device", getDeviceInfo());
        params.addBodyParameter("deviceName", GCDeviceUtils.getDeviceName());
        params.addBodyParameter("deviceModel", GCDeviceUtils.getDeviceModel());
        params.addBodyParameter("uuid", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
        params.addBodyParameter("mac", GCDeviceUtils.getMacAddress(ApplicationStone.getInstance()));
        params.addBodyParameter("ip", GCDeviceUtils.getIPAddress(ApplicationStone.getInstance()));
        params.addBodyParameter("source", "android");
        params.addBodyParameter("ver", "2");
        params.addBodyParameter("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
        // A new timestamp per call, so the same request built twice signs differently.
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /*
    老接口支持：拼接参数
     */
    public static RequestParams getRequestParamsOld(final String srcRequestUri) {
        // A smaller field set than getRequestParamsNew, with no language, country, uuid, mac, ip,
        // source or ver. In this class only the .do endpoints use it.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(srcRequestUri);
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserToken())) {
            params.addBodyParameter("utoken", AppSharedPreferences.getInstance().getUserToken());
        }
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId())) {
            params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
        }
        params.addBodyParameter("clientType", App_ClientType);
        params.addBodyParameter("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
        params.addBodyParameter("fromAndroid", "1");
        params.addBodyParameter("device", getDeviceInfo());
        params.addBodyParameter("deviceName", GCDeviceUtils.getDeviceName());
        params.addBodyParameter("deviceModel", GCDeviceUtils.getDeviceModel());
        params.addBodyParameter("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    public static String getAuthToken() {
        // Encodes @@ followed by the current millisecond time with DES, so each call yields a
        // different token.
        return GCEncodeUtils.encodeByDES("DES_KEY_PLACEHOLDER", "@@" + System.currentTimeMillis());
    }

    // 通用请求
    public static void httpGET(String URL, RequestParams requestParams, xUtilsCallBackCommon<String> callBackCommon) {
        // A supplied RequestParams wins and URL is then ignored. Only when it is null is a plain
        // request built for URL.
        RequestParams params = requestParams == null ? xUtilsAPI.getRequestParamsCommon(URL) : requestParams;
        x.http().get(params, callBackCommon);
    }

    public static void httpPOST(String URL, RequestParams requestParams, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = requestParams == null ? xUtilsAPI.getRequestParamsCommon(URL) : requestParams;
        x.http().post(params, callBackCommon);
    }

    public static void httpPUT(String URL, RequestParams requestParams, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = requestParams == null ? xUtilsAPI.getRequestParamsCommon(URL) : requestParams;
        // PUT and the verbs below go through the generic request call with an explicit HttpMethod,
        // since only GET and POST have shortcuts here.
        x.http().request(HttpMethod.PUT, params, callBackCommon);
    }

    public static void httpDELETE(String URL, RequestParams requestParams, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = requestParams == null ? xUtilsAPI.getRequestParamsCommon(URL) : requestParams;
        x.http().request(HttpMethod.DELETE, params, callBackCommon);
    }

    public static void httpPATCH(String URL, RequestParams requestParams, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = requestParams == null ? xUtilsAPI.getRequestParamsCommon(URL) : requestParams;
        x.http().request(HttpMethod.PATCH, params, callBackCommon);
    }

    public static void httpCOPY(String URL, RequestParams requestParams, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = requestParams == null ? xUtilsAPI.getRequestParamsCommon(URL) : requestParams;
        x.http().request(HttpMethod.COPY, params, callBackCommon);
    }

    public static void httpMOVE(String URL, RequestParams requestParams, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = requestParams == null ? xUtilsAPI.getRequestParamsCommon(URL) : requestParams;
        x.http().request(HttpMethod.MOVE, params, callBackCommon);
    }

    // 文件下载
    public static void downloadFile(String URL, String savePath, xUtilsCallBackProgress<File> callBackProgress) {
        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        // autoResume continues a partial file already at savePath. With autoRename false the file
        // keeps that exact path instead of a name taken from the response headers.
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setSaveFilePath(savePath);
        params.setConnectTimeout(CONNECT_TIME);
        params.setReadTimeout(CONNECT_TIME);
        x.http().get(params, callBackProgress);
    }

    public static void downloadFile(String URL, RequestParams requestParams, xUtilsCallBackProgress<File> callBackProgress) {
        // No download options are set here. Resume, rename and save path come only from a
        // caller-supplied RequestParams.
        RequestParams params = requestParams == null ? xUtilsAPI.getRequestParamsCommon(URL) : requestParams;
        x.http().get(params, callBackProgress);
    }

    /* group_chat start */

    // 邀请非注册用户
    public static void sendInviteNotUser(String contactNumber, int mode, xUtilsCallBackCommon<String> callBackCommon) {
        // Chat calls share one order of steps: common map, business fields, a sign over the map,
        // then the JSON envelope. Here the sign covers userId, deviceId, packageCode, ts,
        // contactNumber and mode.
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/friend/notUserInvite"));
        JSONObject data = BaseAPI.getBizDataJson();
        data.put("contactNumber", contactNumber);
        data.put("mode", mode);

        // sign is put after every other field, because any put after it would be sent unsigned and
        // the signer skips a sign already present.
        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/friend/notUserInvite", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 保存邀请关系
    public static void saveInviteRecord(String sendUserId, String receiveUserId, int mode, int inviteType, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/friend/inviteRecord/save"));
        JSONObject data = BaseAPI.getBizDataJson();
        // Both user ids and both ints are signed; the ints sign as their decimal text.
        data.put("sendUserId", sendUserId);
        data.put("receiveUserId", receiveUserId);
        data.put("mode", mode);
        data.put("inviteType", inviteType);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/friend/inviteRecord/save", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 检查是否有图纸
    public static void checkGroupHasDraw(String groupId, int groupType, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/isDraw"));
        JSONObject data = BaseAPI.getBizDataJson();
        // The group id is sent under relationId and its type under relationType.
        data.put("relationId", groupId);// 关联主键
        data.put("relationType", groupType);// 关联类型

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/isDraw", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 获取用户签名
    public static void getUserSign(xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/account/userSig"));
        // No business fields, so the signature covers only the common fields.
        JSONObject data = BaseAPI.getBizDataJson();

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/account/userSig", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 获取好友信息
    public static void getFriendInfo(String friendId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/friend/info"));
        JSONObject data = BaseAPI.getBizDataJson();
        // friendId is the only business field and is signed with the common ones.
        data.put("friendId", friendId);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/friend/info", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 检查用户是否可以创建群
    public static void createGroupVerify(int type, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/create/verify"));
        JSONObject data = BaseAPI.getBizDataJson();
        // type is signed as its decimal text alongside the common fields.
        data.put("type", type);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/create/verify", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 创建群
    public static void createGroup(List<ChatGroupMemberRequest> memberList, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/create"));
        JSONObject data = BaseAPI.getBizDataJson();

        // The group type is fixed to Private for every group created here.
        data.put("type", "Private");
        // 签名按字符串计算，之后换回列表发送
        data.put("memberList", JSON.toJSONString(memberList));
        // Signed while memberList still holds fastjson's JSON text. getString on the raw List
        // would give its Java toString form instead.
        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/create", data));

        data.put("memberList", memberList);// 重新put一次便于解析

        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 获取群组信息
    public static void getGroupInfo(String virtualGroupId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/info"));
        JSONObject data = BaseAPI.getBizDataJson();
        // The virtual group id is sent under the groupId key.
        data.put("groupId", virtualGroupId);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/info", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 解散群
    public static void dissolveGroup(int groupId, int isBak, String folderPrefix, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/dis"));
        JSONObject data = BaseAPI.getBizDataJson();
        // All three values are signed; the two ints sign as decimal text.
        data.put("groupId", groupId);// 群ID
        data.put("isBak", isBak);// 是否备份
        data.put("folderPrefix", folderPrefix);// 文件夹前缀

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/dis", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 退群或踢人
    public static void removeGroupMember(int groupId, List<ChatDeleteGroupMemberModel> memberList, int type, xUtilsCallBackCommon<String> callBackCommon) {
        // Builds an org.json array holding only each member's userId. It serves as the signed text
        // of memberList when type is 1.
        JSONArray jsonArray = new JSONArray();
        for (ChatDeleteGroupMemberModel model : memberList) {
            org.json.JSONObject jsonObject = new org.json.JSONObject();

            try {
                jsonObject.put("userId", model.getUserId());

                jsonArray.put(jsonObject);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }

        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/exit"));
        JSONObject data = BaseAPI.getBizDataJson();

        data.put("groupId", groupId);
        // memberList is signed and sent only when type is 1. For any other type only groupId, type
        // and the common fields are signed.
        if (type == 1) {
            data.put("memberList", jsonArray.toString());
        }
        data.put("type", type);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/exit", data));
        if (type == 1) {
            // After signing, the body gets the model list serialized with the model's own fields,
            // while the signature used the userId-only array.
            data.put("memberList", memberList);// 重新put一次便于解析
        }

        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 添加群成员
    public static void addGroupMember(int groupId, List<ChatAddGroupMemberModel> memberList, xUtilsCallBackCommon<String> callBackCommon) {
        // Each member contributes userId and userName to the signed array text.
        JSONArray jsonArray = new JSONArray();
        for (ChatAddGroupMemberModel model : memberList) {
            org.json.JSONObject jsonObject = new org.json.JSONObject();

            try {
                jsonObject.put("userId", model.getUserId());
                jsonObject.put("userName", model.getUserName());

                jsonArray.put(jsonObject);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }

        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/user/join"));
        JSONObject data = BaseAPI.getBizDataJson();

        data.put("groupId", groupId);
        // Set for every call, with no type condition. An empty member list still gives "[]", which
        // is non-empty and so stays in the signature.
        data.put("memberList", jsonArray.toString());

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/user/join", data));
        // After signing, the body gets the model list serialized by fastjson, not the org.json
        // text that was signed.
        data.put("memberList", memberList);// 重新put一次便于解析

        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 群列表
    public static void getGroupList(xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/list"));
        JSONObject data = BaseAPI.getBizDataJson();

        // No business fields; the signature covers only the common fields.
        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/list", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 修改群名称
    public static void changeGroupName(String groupName, int virtualGroupId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/changeName"));
        JSONObject data = BaseAPI.getBizDataJson();
        // groupId is an int here and signs as its decimal text next to the new name.
        data.put("groupId", virtualGroupId);
        data.put("groupName", groupName);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/changeName", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 修改用户在群中的名称
    public static void changeUserGroupName(String groupUserName, int virtualGroupId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/user/changeName"));
        JSONObject data = BaseAPI.getBizDataJson();
        // Same shape as changeGroupName, but the name is the user's display name inside the group.
        data.put("groupId", virtualGroupId);
        data.put("groupUserName", groupUserName);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/user/changeName", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 修改群聊模式
    public static void setGroupChatMode(String virtualGroupId, int groupType, int chatType, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/setMode"));
        JSONObject data = BaseAPI.getBizDataJson();

        // groupType 1 sends the id under virtualGroupId and any other value under groupId. The
        // signature covers whichever key was used.
        data.put("groupType", groupType);
        if (groupType == 1) {
            data.put("virtualGroupId", virtualGroupId);
        } else {
            data.put("groupId", virtualGroupId);
        }
        data.put("chatType", chatType);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/setMode", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 检查用户是否已加入群聊
    public static void checkUserHasJoinChat(String fromUserId, String groupId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/join/verify"));
        JSONObject data = BaseAPI.getBizDataJson();
        // fromUserId is sent under the friendUserId key.
        data.put("friendUserId", fromUserId);
        data.put("groupId", groupId);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/join/verify", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 判断用户是否存在群
    public static void checkUserExistGroup(String virtualGroupId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/user/exists"));
        JSONObject data = BaseAPI.getBizDataJson();
        // The virtual group id is sent under groupId, whatever its group type.
        data.put("groupId", virtualGroupId);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/user/exists", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 当前所属群信息
    public static void getCurrentGroupInfo(List<String> stringList, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/curr/info"));
        JSONObject data = BaseAPI.getBizDataJson();
        // groupIds is signed as listToString's JSON text, or left out of the signature when the
        // list is empty, then replaced by the list itself for the body.
        data.put("groupIds", listToString(stringList));

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/curr/info", data));
        data.put("groupIds", stringList);

        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 群转让
    public static void transferGroup(int groupId, int userId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/transfer"));
        JSONObject data = BaseAPI.getBizDataJson();
        // This put replaces the userId that getBizDataJson read from preferences. Both signature
        // and body therefore carry the target user's id, as a number, instead of the caller's.
        data.put("groupId", groupId);
        data.put("userId", userId);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/transfer", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 群转让校验
    public static void transferGroupVerify(int groupId, int userId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/transfer/verify"));
        JSONObject data = BaseAPI.getBizDataJson();
        // As in transferGroup, userId here is the target user's id and overwrites the common one
        // before signing.
        data.put("groupId", groupId);
        data.put("userId", userId);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/transfer/verify", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 搜索好友
    public static void searchFriend(String userCode, int mode, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/friend/info/search"));
        JSONObject data = BaseAPI.getBizDataJson();
        // userCode is sent under contactNumber, next to the search mode.
        data.put("contactNumber", userCode);
        data.put("mode", mode);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/friend/info/search", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        GCLogUtils.d("uri=" + params.getUri());

        x.http().post(params, callBackCommon);
    }

    // 获取推荐好友
    public static void getRecommendFriends(List<String> numberList, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/friend/info/batch"));
        JSONObject data = BaseAPI.getBizDataJson();
        // phones follows the groupIds pattern: signed as JSON text, or left out when the list is
        // empty, then replaced by the list for the body.
        data.put("phones", listToString(numberList));

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/friend/info/batch", data));
        data.put("phones", numberList);

        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        GCLogUtils.d("request uri=" + params.getUri());

        x.http().post(params, callBackCommon);
    }

    // 删除好友
    public static void deleteFriend(int friendId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/friend/file/remove"));
        JSONObject data = BaseAPI.getBizDataJson();
        // friendId is an int and signs as its decimal text.
        data.put("friendId", friendId);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/friend/file/remove", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    /* group_chat end */

    /* group_chat_file start */
    // 判断该文件是否为群聊分享的文件
    public static void checkFileIsChatingFile(String fileId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/verifyFile"));
        JSONObject data = BaseAPI.getBizDataJson();
        // fileId is the only business field and is signed with the common ones.
        data.put("fileId", fileId);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/verifyFile", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 查询群聊分享文件是否存在
    public static void loadGroupChatFileExist(xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/file/exist"));
        // No business fields; the signature covers only the common fields.
        JSONObject data = BaseAPI.getBizDataJson();

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/file/exist", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 改变群聊分享文件
    public static void changeGroupChatFile(String fileId, String virtualGroupId, int groupType, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/changeFile"));
        JSONObject data = BaseAPI.getBizDataJson();
        // groupType itself is signed too, and it decides whether the id goes under virtualGroupId
        // (type 1) or groupId.
        data.put("groupType", groupType);
        data.put("fileId", fileId);
        if (groupType == 1) {
            data.put("virtualGroupId", virtualGroupId);
        } else {
            data.put("groupId", virtualGroupId);
        }

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/changeFile", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 加入群聊分享文件
    public static void joinGroupChatFile(String virtualGroupId, int groupType, String fileId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/join"));
        JSONObject data = BaseAPI.getBizDataJson();
        data.put("groupType", groupType);
        if (groupType == 1) {
            data.put("virtualGroupId", virtualGroupId);
        } else {
            data.put("groupId", virtualGroupId);
        }
        data.put("fileId", fileId);
        // chatType is fixed to 1 for every join made here.
        data.put("chatType", 1);

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/join", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 退出群聊分享文件
    public static void exitGroupChatFile(String virtualGroupId, int groupType, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/exit"));
        JSONObject data = BaseAPI.getBizDataJson();
        // Uses the same groupType key choice as joinGroupChatFile, without fileId or chatType.
        data.put("groupType", groupType);
        if (groupType == 1) {
            data.put("virtualGroupId", virtualGroupId);
        } else {
            data.put("groupId", virtualGroupId);
        }

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/exit", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 群聊分享信息获取
    public static void getGroupChatCountOperator(String virtualGroupId, int groupType, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/info"));
        JSONObject data = BaseAPI.getBizDataJson();
        // Same key choice as the other share calls, signed over groupType, the chosen id key and
        // the common fields.
        data.put("groupType", groupType);
        if (groupType == 1) {
            data.put("virtualGroupId", virtualGroupId);
        } else {
            data.put("groupId", virtualGroupId);
        }

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/info", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 检查群聊是否分享有文件
    public static void checkGroupHasChatFile(String virtualGroupId, int groupType, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/queryChatFile"));
        JSONObject data = BaseAPI.getBizDataJson();
        // groupType 1 uses virtualGroupId, any other value groupId.
        data.put("groupType", groupType);
        if (groupType == 1) {
            data.put("virtualGroupId", virtualGroupId);
        } else {
            data.put("groupId", virtualGroupId);
        }

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/queryChatFile", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 获取群聊分享成员列表
    public static void getChatMemberList(String virtualGroupId, int groupType, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/userList"));
        JSONObject data = BaseAPI.getBizDataJson();
        // Same id-key rule as the other group share calls.
        data.put("groupType", groupType);
        if (groupType == 1) {
            data.put("virtualGroupId", virtualGroupId);
        } else {
            data.put("groupId", virtualGroupId);
        }

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/userList", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 设置群聊分享操作权限
    public static void changeGroupOperation(String virtualGroupId, int groupType, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = new RequestParams(BaseURL.getRequestURL_ZUUL("/chat/v1/group/share/changeOperation"));
        JSONObject data = BaseAPI.getBizDataJson();
        // Sends only groupType and the chosen id key. The call carries no operation value of its
        // own.
        data.put("groupType", groupType);
        if (groupType == 1) {
            data.put("virtualGroupId", virtualGroupId);
        } else {
            data.put("groupId", virtualGroupId);
        }

        data.put("sign", BaseAPI.getSign_NewAPIWithJson("/chat/v1/group/share/changeOperation", data));
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }
    /* group_chat_file end */

    // 活动：批量上传行为
    public static void activityyBatchUploadActions(Context context, List<ActivityContributionModel> list, xUtilsCallBackCommon<String> callBackCommon) {
        // Not signed. The model list is put as-is and serialized by fastjson inside the envelope.
        String URL = BaseURL.getRequestURL_ZUUL("/activity/energy/batchUploadActions.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            data.put("rules", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // PRO迁移活动是否有效
    public static void getPRO_activityIsValid(xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/activity/pro/activityIsValid.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            // The type is fixed to PRO_MIGRATION, as in the join and pass calls that follow.
            data.put("type", "PRO_MIGRATION");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 参加PRO迁移活动
    public static void getPRO_joinActivity(xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/activity/pro/joinActivity.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            data.put("type", "PRO_MIGRATION");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 用户是否通过PRO迁移活动
    public static void getPRO_userIsPass(xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/activity/pro/userIsPass.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            data.put("type", "PRO_MIGRATION");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));
        x.http().post(params, callBackCommon);
    }

    // 获取OSS上传配置信息
    public static Callback.Cancelable getOSSConfigUpload(xUtilsCallBackCommon<String> callBackCommon) {
        // Uses clouddwg as the default bizType and delegates to the two-argument variant.
        String bizType = "clouddwg";
        return getOSSConfigUpload(callBackCommon, bizType);
    }

    // 获取OSS上传配置信息
    public static Callback.Cancelable getOSSConfigUpload(xUtilsCallBackCommon<String> callBackCommon, String bizType) {
        String URL = BaseURL.getRequestURL_ZUUL("/file/getUploadConfig.json?");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            data.put("bizType", bizType);
            // sign is present in the body but empty; no signature is computed for this call.
            data.put("sign", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        // The Cancelable is returned so the caller can abort the request.
        Callback.Cancelable c = x.http().post(params, callBackCommon);
        return c;
    }

    // 获取OSS下载配置信息
    public static Callback.Cancelable getOSSConfigDownload(List<String> list, xUtilsCallBackCommon<String> callBackCommon) {

        String URL = BaseURL.getRequestURL_ZUUL("/file/getSignedUrl.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();

        try {
            // The bizType is fixed to clouddwg, and fileKey carries the caller's list of keys.
            data.put("bizType", "clouddwg");
            data.put("sign", "");
            data.put("fileKey", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);

        return c;
    }

    // OSS上传文件
    public static Callback.Cancelable uploadFileByOSS(String filePath, String fileKey, xUtilsCallBackCommon<String> callBackCommon) {
        File file = new File(filePath);
        String fileName = file.getName();
        AppOSSConfig appOSSConfig = AppOSSConfig.getAppOSSConfig();
        // The target URL is the AppOSSConfig endpoint with fileKey appended; endpoint E and key
        // a/b.dwg give E followed by a/b.dwg.
        String URL = appOSSConfig.getApiEndpoint() + fileKey;
        String securityToken = appOSSConfig.getSecurityToken();
        String gmtTime = AppOSSConfig.getGmtTime();
        String mimeType = GCFileUtils.getFileMimeTypeFromFile(file);
        // Computed from the same fileKey, fileName, empty MD5, MIME type and gmtTime that go into
        // the headers below. Those headers and this value must therefore be changed together.
        String authorization = AppOSSConfig.getOSSAuthorization(fileKey, fileName, "", mimeType, gmtTime);

        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        params.setHeader("Authorization", authorization);
        params.setHeader("Content-Type", mimeType);
        params.setHeader("Content-MD5", "");
        params.setHeader("Date", gmtTime);
        params.setHeader("x-oss-meta-fileName", fileName);
        params.setHeader("x-oss-security-token", securityToken);
        // The file is attached as a body part named File.
        params.addBodyParameter("File", file);

        // 记录本次上传信息，供下载时使用
        AppSharedPreferences.getInstance().setStringValue("AppOSSConfigUploadURL", URL);
        AppSharedPreferences.getInstance().setStringValue("AppOSSConfigFileKey", fileKey);
        AppSharedPreferences.getInstance().setStringValue("AppOSSConfigFileName", fileName);

        // Sent with PUT, and the Cancelable is returned to the caller.
        return x.http().request(HttpMethod.PUT, params, callBackCommon);
    }

    // OSS下载文件（下载最近一次上传的文件）
    public static Callback.Cancelable downloadFileByOSS(xUtilsCallBackCommon<String> callBackCommon) {
        // Reads the three values stored by uploadFileByOSS. Each is an empty string if no upload
        // has been made.
        String URL = AppSharedPreferences.getInstance().getStringValue("AppOSSConfigUploadURL", "");
        String fileKey = AppSharedPreferences.getInstance().getStringValue("AppOSSConfigFileKey", "");
        String fileName = AppSharedPreferences.getInstance().getStringValue("AppOSSConfigFileName", "");
        String gmtTime = AppOSSConfig.getGmtTime();
        // The authorization is always computed with image/jpeg as the content type, whatever was
        // uploaded.
        String authorization = AppOSSConfig.getOSSAuthorization(fileKey, fileName, "", "image/jpeg", gmtTime);

        RequestParams params = xUtilsAPI.getRequestParamsCommon(URL);
        params.setHeader("Authorization", authorization);
        params.setHeader("Date", gmtTime);
        params.setAutoResume(true);
        params.setAutoRename(false);
        // Saved under a fixed name in the SD card download path. autoResume continues any partial
        // file already there.
        params.setSaveFilePath(GCFileUtils.getSDCardDownloadPath() + "download_test001.jpg");
        params.setConnectTimeout(CONNECT_TIME);
        params.setReadTimeout(CONNECT_TIME);

        return x.http().get(params, callBackCommon);
    }

    // 检查是否可以分享
    public static void getShareFileUploadCheck(String fileId, String fileSize, String fileName, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/detectUpload.do"));
        // Old-style field set plus the customer token as ctoken and privateType 1.
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("privateType", "1");

        if (!TextUtils.isEmpty(fileId)) {
            params.addBodyParameter("fileId", fileId);// 文件的id
        }
        // A missing size is sent as "1" and a missing name as "", so both fields are always
        // present.
        if (!TextUtils.isEmpty(fileSize)) {
            params.addBodyParameter("fileSize", fileSize);// 文件大小
        } else {
            params.addBodyParameter("fileSize", "1");
        }
        if (!TextUtils.isEmpty(fileName)) {
            params.addBodyParameter("fileName", fileName);// 文件名
        } else {
            params.addBodyParameter("fileName", "");
        }
        x.http().post(params, callBackCommon);
    }

    // 新建图纸上传
    public static Callback.Cancelable getDrawingNew(String parentId, String fileName, String filePath, String sampleId, xUtilsCallBackProgress<String> callBackProgress) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/new.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("parentId", parentId);
        // An empty parentId, or one containing -1 anywhere (such as -1 itself), switches to
        // uploadType 1 and replaces parentId with 0. removeParameter runs first so that only one
        // parentId remains.
        if (TextUtils.isEmpty(parentId) || parentId.contains("-1")) {
            params.addBodyParameter("uploadType", 1);
            params.removeParameter("parentId");
            params.addBodyParameter("parentId", 0);
        }
        params.addBodyParameter("name", fileName);
        params.addBodyParameter("descp", fileName);
        params.addBodyParameter("refid", "0");
        params.addBodyParameter("sampleId", sampleId);
        params.addBodyParameter("source", 1);
        params.setConnectTimeout(CONNECT_TIME);
        params.setReadTimeout(CONNECT_TIME);
        // The drawing goes as a binary/octet-stream file part named filedata.
        params.addBodyParameter("filedata", new File(filePath), "binary/octet-stream");
        // The MD5 of the local file is computed before the request is sent.
        params.addBodyParameter("fileMD5", GCFileUtils.getFileMD5(filePath));
        // Multipart is needed for the file part; the Cancelable and progress callback let the
        // caller follow or stop the upload.
        params.setMultipart(true);
        return x.http().post(params, callBackProgress);
    }

    // 图纸缩略图地址
    public static String getDrawingThumbUrl(String fileId) {
        String URL = BaseURL.getRequestURL_File("/getthumb.do");
        // Adds ? only when the base URL does not already end with it. For example, .../getthumb.do
        // becomes .../getthumb.do?ctoken=T&fileId=F.
        if (!URL.endsWith("?")) {
            URL = URL + "?";
        }
        URL = URL + "ctoken=" + AppSharedPreferences.getInstance().getCustomerToken();
        return URL + "&fileId=" + fileId;
    }

    public static String getProductPayExplain(final Context context) {
        // The base URL already holds ?utm_medium=..., so every added parameter starts with &. The
        // session's uid and utoken travel in the query of the H5 URL, e.g.
        // ...?utm_medium=app_pricing&language=zh&uid=5&utoken=T....
        String URL = BaseURL.getRequestURL_H5("/h5/paid/descp?utm_medium=app_pricing");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        URL = URL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        URL = URL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;

        return URL;
    }

    // 批注-帮助地址
    public static String getCADNote_Help() {
        // Unlike the pricing pages, no uid or utoken is added, only language, clientVersion and
        // clientType.
        String URL = BaseURL.getRequestURL_H5("/h5/notesInstructions?type=1");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;
        GCLogUtils.d("getCADNote_Help()=" + URL);

        return URL;
    }

    // 批注-分享说明地址
    public static String getCADNote_Share() {
        // Same parameters as the help page, on the sharing description page.
        String URL = BaseURL.getRequestURL_H5("/h5/sharingDescription?type=1");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;
        GCLogUtils.d("getCADNote_Share()=" + URL);

        return URL;
    }

    // 获取云空间支持的周期
    public static Callback.Cancelable getPeriods(xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/share/getPeriods.json");

        RequestParams params = new RequestParams(URL);
        // No business fields and no signature; the common fields in the envelope are the whole
        // payload.
        JSONObject data = BaseAPI.getBizDataJson();

        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);
        return c;
    }

    // 创建分享
    public static Callback.Cancelable createShare(String fileIds, String expireDay, int isContainNote, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/share/createShare.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            // All file ids go as one string and isContainNote as an int, unsigned.
            data.put("expireDay", expireDay);
            data.put("isContainNote", isContainNote);
            data.put("fileIds", fileIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);
        return c;
    }

    // 打开分享
    public static Callback.Cancelable openShare(String shareUrl, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/share/openShare.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            // The share link text is sent under the code key.
            data.put("code", shareUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);
        return c;
    }

    // 获取分享记录
    public static Callback.Cancelable getShareList(int pageNo, int pageSize, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/share/getShareList.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            // Paging values go in as ints with the common fields.
            data.put("pageNo", pageNo);
            data.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);
        return c;
    }

    // 修改分享
    public static Callback.Cancelable updateShare(long shareId, String expireDay, int isContainNote, String fileIds, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/share/updateShare.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            // Same fields as createShare, plus the shareId being changed.
            data.put("shareId", shareId);
            data.put("expireDay", expireDay);
            data.put("isContainNote", isContainNote);
            data.put("fileIds", fileIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);
        return c;
    }

    // 转存分享
    public static Callback.Cancelable transferShare(long shareId, String folderId, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/share/transferShare.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            // shareId and the destination folder are the only business fields.
            data.put("shareId", shareId);
            data.put("folderId", folderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);
        return c;
    }

    // 分享文件下载
    public static Callback.Cancelable downloadShareFile(String fileId, long shareId, String savePath, xUtilsCallBackProgress<File> callBackProgress) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/share/downloadShareFile.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        // The envelope is set as the body, while fileId and shareId go in the query string.
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        params.addQueryStringParameter("fileId", fileId);
        params.addQueryStringParameter("shareId", String.valueOf(shareId));

        params.setAutoResume(true);//断点续传
        params.setAutoRename(false);//设置是否根据头信息自动命名文件
        // setCancelFast lets the download be stopped at once through the returned Cancelable.
        params.setCancelFast(true);//是否可以被立即停止
        params.setSaveFilePath(savePath);//文件保存地址

        params.setConnectTimeout(CONNECT_TIME);
        params.setReadTimeout(CONNECT_TIME);

        Callback.Cancelable c = x.http().get(params, callBackProgress);
        return c;
    }

    // 上传批注
    public static Callback.Cancelable uploadNoteInfo(String fileId, List<CADNoteInfo> cadNoteInfoList, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/note/postNotes.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            data.put("fileId", fileId);
            // JSON.toJSON turns the note list into a fastjson array, so it nests as JSON inside
            // the envelope.
            data.put("notes", JSON.toJSON(cadNoteInfoList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);

        return c;
    }

    // 下载批注，本地已有批注时增量获取
    public static Callback.Cancelable downloadNoteInfo(String fileId, String filePath, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/note/getNotes.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();

        // isTotal is 0 when CADNoteInfoUtils finds notes for filePath and 1 otherwise. filePath is
        // used only for this check and is never sent.
        boolean fileExist = CADNoteInfoUtils.checkCADNoteInfoExists(filePath);
        try {
            // A single file id is sent under the plural key fileIds.
            data.put("fileIds", fileId);

            if (fileExist) {
                data.put("isTotal", 0);
            } else {
                data.put("isTotal", 1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);

        return c;
    }

    // 获取分享批注
    public static void getShareNotes(long shareId, String fileId, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/note/getShareNotes.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            // shareId and fileId together select the shared notes; not signed.
            data.put("shareId", shareId);
            data.put("fileId", fileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        x.http().post(params, callBackCommon);
    }

    // 批注同步完成后通知服务器
    public static Callback.Cancelable syncNoteInfoFinish(String fileId, xUtilsCallBackCommon<String> callBackCommon) {
        String URL = BaseURL.getRequestURL_ZUUL("/cloud/note/callBackServer.json");

        RequestParams params = new RequestParams(URL);
        JSONObject data = BaseAPI.getBizDataJson();
        try {
            // As in downloadNoteInfo, the single id goes under fileIds.
            data.put("fileIds", fileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(BaseAPI.getRequestParamsJSON(data));

        Callback.Cancelable c = x.http().post(params, callBackCommon);
        return c;
    }

    public static String getProductUpgradeExplain(final Context context) {
        // Same query layout as getProductPayExplain, on the upgrade description page.
        String URL = BaseURL.getRequestURL_H5("/h5/upgrade/descp?utm_medium=app_setting");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        URL = URL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        URL = URL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;

        return URL;
    }

    public static String getProductUpgrade(final Context context) {
        // Same session and client parameters as the upgrade description page, on the upgrade page
        // itself.
        String URL = BaseURL.getRequestURL_H5("/h5/upgrade?utm_medium=app_setting");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        URL = URL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        URL = URL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;

        return URL;
    }

    public static String getProductPay(final Context context, String showID) {
        String URL = BaseURL.getRequestURL_H5("/h5/pricing?utm_medium=app_buy");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        URL = URL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        URL = URL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        // The pricing page gets the caller's id as default_id, whereas getProductShow sends it as
        // showid.
        URL = URL + "&default_id=" + showID;

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;

        return URL;
    }

    public static String getProductShow(final Context context, String showID) {
        // Same pricing page as getProductPay but with a different utm_medium, and the id is sent
        // as showid.
        String URL = BaseURL.getRequestURL_H5("/h5/pricing?utm_medium=app_setting");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        URL = URL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        URL = URL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        URL = URL + "&showid=" + showID;

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;

        return URL;
    }

    public static String getProductShowTry(final Context context, String showID) {
        // Same parameters as getProductShow, on the trial info page.
        String URL = BaseURL.getRequestURL_H5("/h5/try/info?utm_medium=app_setting");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        URL = URL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        URL = URL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();
        URL = URL + "&showid=" + showID;

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;

        return URL;
    }

    public static String getProductSubscribeCancel(final Context context) {
        // Same session and client parameters as the pricing pages, on the renewal cancel page.
        String URL = BaseURL.getRequestURL_H5("/h5/cancel/renewal?utm_medium=app_pricing");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        URL = URL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        URL = URL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;

        return URL;
    }

    public static String userFreezing(final Context context) {
        // Same session and client parameters as the pricing pages, on the freeze description page.
        String URL = BaseURL.getRequestURL_H5("/h5/freeze/descp?utm_medium=app_pricing");

        URL = URL + "&language=" + GCDeviceUtils.getLanguageBrivato();
        URL = URL + "&uid=" + AppSharedPreferences.getInstance().getUserId();
        URL = URL + "&utoken=" + AppSharedPreferences.getInstance().getUserToken();

        URL = URL + "&clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        URL = URL + "&clientType=" + App_ClientType;

        return URL;
    }

    // 获取会员功能列表
    public static void getVIPFunctionList_Show(Context context, String defaultId, String showId, xUtilsCallBackCommon<String> callBackCommon) {
        // The URL ends with ? while the fields travel in the body. default_id is always sent;
        // utm_medium and showid are sent only when showId is non-empty.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/pricing?"));
        params.addBodyParameter("default_id", defaultId);
        if (!TextUtils.isEmpty(showId)) {
            params.addBodyParameter("utm_medium", "app_setting");
            params.addBodyParameter("showid", showId);
        }
        x.http().post(params, callBackCommon);
    }

    // 获取会员试用功能列表
    public static void getVIPFunctionList_ShowTry(Context context, String showId, xUtilsCallBackCommon<String> callBackCommon) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/try/info?"));
        // showid is sent even when empty, unlike getVIPFunctionList_Show.
        params.addBodyParameter("showid", showId);
        x.http().post(params, callBackCommon);
    }
}
