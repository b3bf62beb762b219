package com.stone.app.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.stone.app.model.MyCloudLookup;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCBase64Utils;

/**
 * NewBaseURL
 *
 * @useFor http地址管理 (NewBaseAPI). The builders are BaseURL's, so both APIs form their URLs, and
 * read the "caltedex.server" setting, in one place.
 */

public class NewBaseURL {

    public static String getRequestURL_ZUUL(String url) {
        return BaseURL.getRequestURL_ZUUL(url);
    }

    public static String getRequestURL_ZUULWithDefaultGateway(String gateway, String url) {
        return BaseURL.getRequestURL_ZUULWithDefaultGateway(gateway, url);
    }

    public static String getRequestURL_H5(String url) {
        return BaseURL.getRequestURL_H5(url);
    }

    public static String getView3DUrl(String fileId, int isShare) {
        return BaseURL.getView3DUrl(fileId, isShare);
    }

    public static String getView3DUrl_H5(String fileId, int isShare) {
        return BaseURL.getView3DUrl_H5(fileId, isShare);
    }

    /**
     * The 3D viewer URL for the Hoops screen: built like getView3DUrl, on the app viewer base
     * (view3DUrl_app) of the cached server links; "" when no links are cached.
     */
    public static String getView3DUrl_Hoops(String fileId, int isShare) {
        String aglurl = "";

        MyCloudLookup cloudLookup = AppSharedPreferences.getInstance().getServerLink();
        if (cloudLookup != null) {
            aglurl = cloudLookup.getView3DUrl_app();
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

            aglurl = aglurl + "key=" + GCBase64Utils.strToBase64(jsonKey.toJSONString());
        }
        return aglurl;
    }
}
