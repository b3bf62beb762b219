/*
 * Thin wrappers over the default EventBus: register and unregister check the registration state
 * first, and events are posted plain or sticky.
 */
package com.stone.tools;

import com.stone.app.model.EventBusData;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's events on the default EventBus; subscribers register themselves.
 */
public class GCEventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws when an object registers twice, so repeated calls from lifecycle methods
        // stay harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(EventBusData<?> event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(EventBusData<?> event) {
        // EventBus keeps a sticky event and also delivers it to subscribers that register later.
        EventBus.getDefault().postSticky(event);
    }
}
