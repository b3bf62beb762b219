/*
 * Sends a tapped-notification broadcast straight to each push receiver class, then checks that the
 * receiver starts the launcher screen with a MAIN action. Both tests go through one helper: it
 * broadcasts, runs the main looper, then reads the next started activity from the application's
 * shadow.
 */
package com.stone.app.chat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.stone.app.ui.activity.AppLaunchActivity;
import com.vivo.push.model.UPSNotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

/**
 * A tapped vivo or Meizu notification reaches the app's receiver (declared in the manifest), which
 * opens the app from its launcher entry (ChatTest follows the Xiaomi one to the conversation).
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Test
    public void vivoTapOpensTheApp() {
        assertOpensTheApp(ChatVIVOPushMessageReceiverImpl.class, new UPSNotificationMessage());
    }

    @Test
    public void meizuTapOpensTheApp() {
        assertOpensTheApp(ChatMEIZUPushReceiver.class, new MzPushMessage());
    }

    private static void assertOpensTheApp(Class<?> receiver, Serializable message) {
        Application app = RuntimeEnvironment.getApplication();
        // The intent names the receiver class explicitly, so no intent filter is involved, and it
        // carries the push message under "key_message".
        app.sendBroadcast(new Intent().setClassName(app, receiver.getName()).putExtra("key_message", message));
        // Robolectric delivers the broadcast only when the main looper runs; without idling, no
        // activity would have been started yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the intent the receiver passed to startActivity; the assertions below fail if the
        // receiver started none.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        assertEquals(AppLaunchActivity.class.getName(), opened.getComponent().getClassName());
    }
}
