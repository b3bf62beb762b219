package com.stone.tools;

import com.stone.app.model.EventBusData;

/**
 * Older name of the event helper; hands every call on to GCEventBusUtils.
 */
public class EventBusUtils {

    public static void sendEvent(EventBusData<?> event) {
        GCEventBusUtils.sendEvent(event);
    }
}
