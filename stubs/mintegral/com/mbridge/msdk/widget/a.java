// Stand-in for Mintegral / MBridge SDK (com.mbridge.msdk): the SDK's click listener base
// (obfuscated name "a"); a click is handed to a(View).
package com.mbridge.msdk.widget;

import android.view.View;

public abstract class a implements View.OnClickListener {

    public a() {
    }

    @Override
    public void onClick(View view) {
        a(view);
    }

    protected abstract void a(View view);
}
