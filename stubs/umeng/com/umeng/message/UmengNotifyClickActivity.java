// Stand-in for Umeng Push (com.umeng.umsdk:push): the activity a tapped Umeng notification opens.
// No push service runs; when the activity is opened with a message in its intent (the "body"
// extra, as a tapped notification carries it), the message is handed to onMessage on the main
// looper once onCreate has run, as the SDK does after parsing it.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    private void deliver(final Intent intent) {
        if (intent == null || !intent.hasExtra("body")) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) onMessage(intent);
            }
        });
    }

    public void onMessage(Intent intent) {
    }
}
