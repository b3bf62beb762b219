/*
 * Invisible step that passes the intent's data URI, as text, to a deep-link opener and then closes
 * itself.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.stone.tools.GCFileUtils;

public class AppTransparentActivity extends Activity {
    /**
     * Stays empty when the intent carries no data.
     */
    private String strSchemeDeepLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            strSchemeDeepLink = getIntent().getData().toString();
        }
        if (GCFileUtils.openActivityByDeepLink(this, strSchemeDeepLink)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also closes the screen when the opener returns false.
        finish();
    }
}
