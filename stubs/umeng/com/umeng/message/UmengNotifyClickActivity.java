// Stand-in for Umeng Push (com.umeng.umsdk:push): the activity a tapped Umeng notification opens.
// No push service runs, so onMessage is only reached when a subclass or a test calls it.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void onMessage(Intent intent) {
    }
}
