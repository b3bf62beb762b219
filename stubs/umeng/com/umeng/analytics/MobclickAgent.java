// Stand-in for Umeng Analytics (com.umeng.umsdk:common): nothing is sent anywhere; events are
// kept in memory only, so screens and event calls run as they would without a network.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String what) {
        if (EVENTS.size() >= 1000) EVENTS.remove(0);
        EVENTS.add(what);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
        record("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        record("pageEnd:" + page);
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record(eventId + " " + map + " " + value);
    }

    /** The events recorded so far (newest last). */
    public static List<String> getRecordedEvents() {
        return new ArrayList<String>(EVENTS);
    }
}
