// Stand-in for China Mobile one-tap login SDK (com.cmic.sso.sdk): the one-tap page has opened.
// Never called here.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface LoginPageInListener {

    void onLoginPageInComplete(String resultCode, JSONObject jsonObject);
}
