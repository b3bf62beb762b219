package com.stone.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.stone.app.UMPushActivity;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppSplashActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.tools.GCDeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/**
 * Job 41: ads and push. The splash asks the ad manager for its ad; with no fill the splash goes
 * on to the home at once. A tapped push that names a web page opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void splashAdWithoutFillGoesOnToHome() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppSharedPreferences prefs = AppSharedPreferences.getInstance();
        prefs.setGuideShow(true);
        prefs.setAppVersionCode(GCDeviceUtils.getAppVersionCode(app));
        AppSetting_Ad setting = prefs.getAdSetting();
        setting.getAd_setting_splash().setStatus(1);
        prefs.setAdSetting(setting);
        assertTrue(prefs.checkAdDataShow("2"));

        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        // The plain splash would wait 2 s; the no-fill answer leads on well before.
        AppLauncher.idle(Duration.ofMillis(500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivityHome.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.frameLayoutAD)).getChildCount());
    }

    @Test
    public void pushNamingAWebPageOpensIt() {
        String url = "http://localhost/notice.html";
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), UMPushActivity.class);
        tap.putExtra("body", "{\"display_type\":\"notification\",\"msg_id\":\"m1\","
                + "\"body\":{\"after_open\":\"go_url\",\"url\":\"" + url + "\",\"title\":\"Notice\"},"
                + "\"extra\":{\"redirect_url\":\"" + url + "\",\"redirect_title\":\"Notice\"}}");

        UMPushActivity push = Robolectric.buildActivity(UMPushActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(push).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra(WebViewActivity.URL));
        assertEquals("Notice", opened.getStringExtra(WebViewActivity.TITLE));
        assertTrue(push.isFinishing());
    }
}
