/*
 * Drives the splash, push, account and home screens under Robolectric and checks which activity
 * each one starts next by taking intents from the shadow's started-activity queue. The push tests
 * write the notification JSON by hand and pass it as the "body" extra of the push activity's
 * intent. The recent-list and rewarded-video tests first start the stub back end with its server
 * list and stop it in finally, so a failed assertion still frees the servers for the next test.
 */
package com.stone.ad;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.UMPushActivity;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.AccountUserInfoActivity;
import com.stone.app.ui.activity.ActivityEnergyWebViewActivity;
import com.stone.app.ui.activity.AppSplashActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.adapter.RecentFileAdapter;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.fragment.FragmentTab0_0;
import com.stone.tools.GCDeviceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Ads and push. The splash asks the ad manager for its ad; with no fill the splash goes
 * on to the home at once. A tapped push that names a web page opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void splashAdWithoutFillGoesOnToHome() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow ConnectivityManager now reports a connected Wi-Fi network as the active one,
        // in place of Robolectric's default network state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppSharedPreferences prefs = AppSharedPreferences.getInstance();
        // Marking the guide as shown and storing the current version code is the state under which
        // the home, asserted below, is expected as the splash's next screen.
        prefs.setGuideShow(true);
        prefs.setAppVersionCode(GCDeviceUtils.getAppVersionCode(app));
        // The ad setting is read, its splash entry gets status 1, and it is written back; the
        // assertion confirms checkAdDataShow("2") holds before the splash starts, so a failure
        // there points at this setup and not at the splash.
        AppSetting_Ad setting = prefs.getAdSetting();
        setting.getAd_setting_splash().setStatus(1);
        prefs.setAdSetting(setting);
        assertTrue(prefs.checkAdDataShow("2"));

        // setup() runs create, start and resume, so the splash has made its ad request by the time
        // get() returns it.
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        // The plain splash would wait 2 s; the no-fill answer leads on well before.
        AppLauncher.idle(Duration.ofMillis(500));

        // getNextStartedActivity removes the intent from the queue; null would mean the splash
        // started nothing during the idle.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivityHome.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // No ad view was added to the ad frame, so the splash showed nothing before it finished.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.frameLayoutAD)).getChildCount());
    }

    @Test
    public void pushNamingAWebPageOpensIt() {
        String url = "http://localhost/notice.html";
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), UMPushActivity.class);
        // The URL appears in both the body's url and extra's redirect_url, and the title in both
        // title and redirect_title; the asserts then check the URL and TITLE extras of the
        // WebViewActivity intent.
        tap.putExtra("body", "{\"display_type\":\"notification\",\"msg_id\":\"m1\","
                + "\"body\":{\"after_open\":\"go_url\",\"url\":\"" + url + "\",\"title\":\"Notice\"},"
                + "\"extra\":{\"redirect_url\":\"" + url + "\",\"redirect_title\":\"Notice\"}}");

        UMPushActivity push = Robolectric.buildActivity(UMPushActivity.class, tap).setup().get();
        // Runs the tasks posted to the main looper so that any start posted by the push screen has
        // happened before the check.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(push).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra(WebViewActivity.URL));
        assertEquals("Notice", opened.getStringExtra(WebViewActivity.TITLE));
        assertTrue(push.isFinishing());
    }

    /** Each other target a push names opens its screen: the app, the upgrade page, the talent activity. */
    @Test
    public void pushOpensTheScreenItNames() {
        // Each row holds the after_open value, the redirect_url, and the class name of the
        // activity expected to start; go_app has an empty redirect.
        String[][] targets = {
                {"go_app", "", MainActivityHome.class.getName()},
                {"go_activity", "Upgrade_Account", AccountProductShowActivity.class.getName()},
                {"go_activity", "Talent_Activity", ActivityEnergyWebViewActivity.class.getName()},
        };
        for (String[] target : targets) {
            Intent tap = new Intent(RuntimeEnvironment.getApplication(), UMPushActivity.class);
            tap.putExtra("body", "{\"display_type\":\"notification\",\"msg_id\":\"m2\","
                    + "\"body\":{\"after_open\":\"" + target[0] + "\",\"title\":\"Notice\"},"
                    + "\"extra\":{\"redirect_url\":\"" + target[1] + "\",\"redirect_public_value\":\"ML2\"}}");
            UMPushActivity push = Robolectric.buildActivity(UMPushActivity.class, tap).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            Intent opened = shadowOf(push).getNextStartedActivity();
            // The redirect is the failure message so that it names the failing row; for go_app
            // that message is empty.
            assertNotNull(target[1], opened);
            assertEquals(target[2], opened.getComponent().getClassName());
            assertTrue(push.isFinishing());
        }
    }

    /**
     * From the app's start: the back end's ad setting names an SDK native slot as the first row of
     * the home's recent list; the list asks that SDK, which has no fill, so only the files show.
     */
    @Test
    public void nativeSlotInRecentListAsksItsSdkAndStaysHiddenWithoutFill() throws Exception {
        // A small file in the app's external files directory becomes the only recent entry,
        // because the list is cleared before it is added.
        File dwg = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "recent.dwg");
        Files.write(dwg.toPath(), "AC1027".getBytes(StandardCharsets.US_ASCII));
        ApplicationStone.getInstance().clearRecentFile();
        ApplicationStone.getInstance().setRecentOpenFile(dwg.getPath(), "local");
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
        try {
            AppSharedPreferences prefs = AppSharedPreferences.getInstance();
            // Waits until the back end's ad setting has reached the preferences, where
            // checkAdDataSDK("9", 1) holds; the polling index then reads 0, which is the baseline
            // for the check after the home loads.
            waitFor(() -> prefs.checkAdDataSDK("9", 1));
            assertEquals(0, prefs.getSDKAdPollingStyleIndex(9, 1));

            MainActivityHome home = startToHome();
            Fragment tab0 = home.getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName());
            FragmentTab0_0 recent = null;
            for (Fragment child : tab0.getChildFragmentManager().getFragments()) {
                if (child instanceof FragmentTab0_0) recent = (FragmentTab0_0) child;
            }
            ListView list = recent.getView().findViewById(R.id.appDataShow_ListView);
            // Waits for the list to have a data row beyond its headers and footers, then idles one
            // more second to let a late SDK answer land.
            waitFor(() -> list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
            AppLauncher.idle(Duration.ofSeconds(1));

            assertEquals(1, prefs.getSDKAdPollingStyleIndex(9, 1)); // the slot took its turn with its SDK
            // The ListView wraps its adapter in HeaderViewListAdapter because it has headers or
            // footers; unwrapping it leaves only the data rows, so a count of 1 means the file and
            // no ad row.
            RecentFileAdapter adapter = (RecentFileAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            assertEquals(1, adapter.getCount());
            FileModel row = (FileModel) adapter.getItem(0);
            assertEquals("recent.dwg", row.getFileName());
            View shown = adapter.getView(0, null, list);
            // Even the row that holds the file keeps its ad view GONE, because the SDK had no
            // fill.
            assertEquals(View.GONE, shown.findViewById(R.id.viewAdData).getVisibility());
        } finally {
            AppLauncher.stopServers();
        }
    }

    /**
     * The account screen offers the back end's video trial (its ad setting names the rewarded
     * video's SDK); the video has no fill, so the user is told it can't play and stays without VIP.
     */
    @Test
    public void failedRewardedAdGrantsNoVip() throws Exception {
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
        try {
            // The logged-in state comes from the login screen finishing, which the test waits for
            // before it opens the account screen.
            Activity login = AppLauncher.logIn();
            waitFor(login::isFinishing);

            AccountUserInfoActivity info = Robolectric.buildActivity(AccountUserInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AccountUserInfoActivity.class)).setup().get();
            View tryGet = info.findViewById(R.id.textViewVIPTryGet);
            // the button shows for any trial; the video trial's own offer (active info 3) opens its dialog
            waitFor(() -> tryGet.getVisibility() == View.VISIBLE && tryGet.isEnabled()
                    && AppSharedPreferences.getInstance().getAdSetting().getAd_incentive_video().getStatus() == 1
                    && AppSharedPreferences.getInstance().getUserActiveInfo(3) != null);
            // Tap, idle so the dialog shows, tap the dialog's button, then idle again so the
            // no-fill callback and its toast run before the assertion.
            tryGet.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.user_dialog_login).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(info.getString(R.string.video_cannot_play), ShadowToast.getTextOfLatestToast());
            // The extra second gives any late grant time to arrive, so that a VIP state set after
            // the failure would still be caught.
            AppLauncher.idle(Duration.ofSeconds(1));
            assertFalse(info.checkUserVIP_Now());
        } finally {
            AppLauncher.stopServers();
        }
    }

    /** Launcher, splash (no splash ad), the guide on a first run, then the home screen. */
    private static MainActivityHome startToHome() throws Exception {
        // Launcher, then the splash taken at once, then up to 6 s for the splash to hand over to
        // the guide or the home.
        Activity next = AppLauncher.next(AppLauncher.next(AppLauncher.launch(), Duration.ZERO), Duration.ofSeconds(6));
        // On a first run the guide comes between the splash and the home; its start button leads
        // on to the home.
        if (!(next instanceof MainActivityHome)) {
            next.findViewById(R.id.buttonAppStart).performClick();
            next = AppLauncher.next(next, Duration.ZERO);
        }
        // Any other screen here makes the cast throw ClassCastException and fails the calling
        // test.
        return (MainActivityHome) next;
    }

}
