package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.tools.GCEventBusUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Help, about and the web pages they open, and a tap in the message centre, each
 * screen started with the intent its caller (the home drawer, or the screen before) builds.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAboutTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Screens built in this test; destroyed after it, so that none hears the next test's events. */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void tearDown() {
        AppLauncher.destroy(built);
        AppLauncher.stopServers();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        built.add(controller);
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens a screen the way the home drawer does: a plain intent for it. */
    private static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Builds the screen that {@code from} has just started, from the intent it started it with. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        return open((Class<Activity>) Class.forName(started.getComponent().getClassName()), started);
    }

    @Test
    public void helpScreenOpensTheLocalHelpPage() throws Exception {
        AppHelpHomeActivity helpHome = open(AppHelpHomeActivity.class);
        assertFalse(helpHome.isFinishing());
        helpHome.findViewById(R.id.buttonHelp_Local).performClick();
        Activity help = next(helpHome);
        assertEquals(AppHelpActivity.class, help.getClass());
        assertFalse(help.isFinishing());
        WebView page = help.findViewById(R.id.appX5WebViewHelp);
        assertEquals(help.getString(R.string.CAD_Help_Help), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheWebsite() throws Exception {
        AppAboutActivity about = open(AppAboutActivity.class);
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.textViewVersion)).getText().toString()); // the manifest's versionName
        String site = ((TextView) about.findViewById(R.id.textViewOfficialWebsiteURL)).getText().toString();
        about.findViewById(R.id.viewAppAboutOfficial).performClick();
        Activity web = next(about);
        assertEquals(WebViewActivity.class, web.getClass());
        assertFalse(web.isFinishing());
        assertEquals(web.getString(R.string.app_about_official), ((WebViewActivity) web).getHeaderTextViewTitle().getText().toString());
        WebView page = web.findViewById(R.id.appX5WebViewData);
        assertEquals(site, shadowOf(page).getLastLoadedUrl());
    }

    /** After a login the web pages tell it to their own site's page only, not to another site's. */
    @Test
    public void webPagesGetTheLoginOnlyOnTheirOwnSite() {
        String url = "https://help.example.com/video";
        for (Class<? extends Activity> cls : Arrays.asList(WebViewActivity.class, WebViewFoldScreenActivity.class)) {
            Activity web = open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(WebViewActivity.URL, url));
            WebView page = web.findViewById(R.id.appX5WebViewData);
            GCEventBusUtils.sendEvent(new EventBusData<>(2236975, true));
            shadowOf(Looper.getMainLooper()).idle();
            WebViewClient client = shadowOf(page).getWebViewClient();
            client.onPageFinished(page, "https://other.example.org/");
            assertNull(shadowOf(page).getLastEvaluatedJavascript());
            client.onPageFinished(page, url);
            assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:loginSuccess("));
        }
    }

    @Test
    public void tappingAMessageMarksItRead() throws Exception {
        // The server list of an earlier test may still be kept: wait for this server's.
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));

        AppMessageActivity messages = open(AppMessageActivity.class);
        ListView list = messages.findViewById(R.id.appDataShow_ListView);
        messages.findViewById(R.id.nodata_tipsview).performClick();
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, ApplicationStone.getInstance().getActivityMessageNewCount());

        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ApplicationStone.getInstance().getActivityMessageNewCount());
    }

    /** A logged-in user's head image: the files tab's top bar, shown for the first time, loads it into its empty head view. */
    @Test
    public void homeTopBarLoadsTheUsersHeadImage() throws Exception {
        AppSharedPreferences.getInstance().clearData();
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
        AppLauncher.logIn();
        AppSharedPreferences.getInstance().setUserIcon("unknown");
        Activity guide = AppLauncher.next(AppLauncher.next(AppLauncher.launch(), Duration.ZERO), Duration.ofSeconds(6));
        guide.findViewById(R.id.buttonAppStart).performClick();
        MainActivityHome home = (MainActivityHome) AppLauncher.next(guide, Duration.ZERO);
        // the home's request for the user's info is answered (the test account has no picture)
        waitFor(() -> AppSharedPreferences.getInstance().getUserIcon().isEmpty());

        AppSharedPreferences.getInstance().setUserIcon(System.getProperty(AppServer.SERVER_PROPERTY) + "/pages/head.png");
        home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
        AppLauncher.idle(Duration.ofMillis(500));
        ImageView head = AppLauncher.findFragment(home.getSupportFragmentManager(), FragmentTab1.class).getView().findViewById(R.id.imageViewTopMyCenter);
        assertNotNull(new DrawableImageViewTarget(head).getRequest());
    }
}
