// Stand-in for China Mobile one-tap login SDK (com.cmic.sso.sdk): the one-tap login entry point.
// There is no carrier here: every request answers resultCode 200010 (no SIM card) on the main
// looper, so the app falls back to its normal login page. The network type says "no operator" (0).
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

    private static final int REQUEST_CODE = 3000;
    private static AuthnHelper instance;

    private AuthThemeConfig authThemeConfig;
    private LoginPageInListener pageInListener;
    private long overTime;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        this.authThemeConfig = config;
    }

    public void setPageInListener(LoginPageInListener listener) {
        this.pageInListener = listener;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        answerNoSim(listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answerNoSim(listener);
    }

    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("operatorType", "0");
            json.put("networkType", "0");
        } catch (JSONException e) {
            // cannot happen for these fixed values
        }
        return json;
    }

    public void quitAuthActivity() {
    }

    private static void answerNoSim(final TokenListener listener) {
        if (listener == null) return;
        final JSONObject json = new JSONObject();
        try {
            json.put("resultCode", "200010");
            json.put("desc", "no SIM card");
        } catch (JSONException e) {
            // cannot happen for these fixed values
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(REQUEST_CODE, json);
            }
        });
    }
}
