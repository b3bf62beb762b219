/*
 * Dialog choice handler in MainActivityHome that acts only on the choice with index 1. For that
 * choice it records a push tag and an analytics event, then opens an email composer addressed to
 * the app's support email.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.rensabex.JNIMethodCall;
import com.tp.adx.R;

class FeedbackClickListener implements DialogInterface.OnClickListener {
    final MainActivityHome activity;

    FeedbackClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            this.activity.addUpush_Tag("CLICK_MENU_FEEDBACK");
            JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_FEEDBACK");
            // A mailto URI with SENDTO limits the chooser to email apps; the subject carries the
            // app name and platform, the body a fixed word.
            Uri uri = Uri.parse("mailto:" + this.activity.getAppSupportEmail_URL());
            Intent it = new Intent("android.intent.action.SENDTO", uri);
            it.putExtra("android.intent.extra.SUBJECT", "Send from " + this.activity.getResources().getString(R.string.app_name) + "(Android)");
            it.putExtra("android.intent.extra.TEXT", "Feedback");
            this.activity.startActivity(Intent.createChooser(it, ""));
        }

    }
}
