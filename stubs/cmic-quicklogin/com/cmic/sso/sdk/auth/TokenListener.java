// Stand-in for China Mobile one-tap login SDK (com.cmic.sso.sdk): the result of a token or phone-
// info request.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {

    void onGetTokenComplete(int requestCode, JSONObject result);
}
