// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.utils;

import com.dravivan.sdk.utils.log.DeveloperLog;

/**
 * Event reports of the mediation adapters (event id, ad type, mediation name). No report server
 * is reached here; the events go to the developer log.
 */
public class AdsUtil {

    public static void reportEventWithAdapter(String placementId, int eventId, int adType, String mediation) {
        DeveloperLog.LogD("event " + eventId + " type " + adType + " " + mediation + " placement " + placementId);
    }

    public static void reportErrorEventWithAdapter(String placementId, int eventId, int adType, String mediation, String error) {
        DeveloperLog.LogD("event " + eventId + " type " + adType + " " + mediation + " placement " + placementId + " error " + error);
    }
}
