package com.dravivan.sdk.mediation.topon;

import android.content.Context;

import com.dravivan.sdk.utils.log.AdLog;

/**
 * Settings the TopOn adapters hand on to the Dravivan SDK: the user's data consent (GDPR). The
 * app asks no consent of its own here, so the SDK runs without personal data.
 */
public class TopOnConstant {

    public static void updateGDPRConsent(Context context) {
        AdLog.getSingleton().LogD("[TopOnAdapter] GDPR consent: none given");
    }
}
