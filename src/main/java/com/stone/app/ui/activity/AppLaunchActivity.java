/*
 * Opens AppSplashActivity only when the launch did not just bring an existing task to the front,
 * then always finishes itself.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppLaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
            Intent intent = new Intent(AppLaunchActivity.this, AppSplashActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
