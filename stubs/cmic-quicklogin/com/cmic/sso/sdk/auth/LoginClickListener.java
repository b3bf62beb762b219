// Stand-in for China Mobile one-tap login SDK (com.cmic.sso.sdk): taps on the login button of the
// one-tap page.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public interface LoginClickListener {

    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
