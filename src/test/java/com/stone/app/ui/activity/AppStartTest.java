/*
 * Robolectric tests that drive the app's start from the launcher activity through the splash and
 * the beginner guide to the home screen, then check its bottom tabs, its back key and its drawer
 * swipe. Before each test the preferences are cleared and the servers are started in a fresh
 * temporary folder. They are stopped after each test. The tests reach each next screen by handing
 * the current activity and a wait to AppLauncher.next. launchPastSplash and firstStartToHome chain
 * those steps, so a test can begin at the screen it needs.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab2;
import com.stone.app.ui.fragment.FragmentTabChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start from the launcher (AppLaunchActivity, AppSplashActivity, the guide on the
 * first run only, MainActivityHome with its four tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The wait handed to AppLauncher.next when leaving the splash, which leads on only after a
     * delay.
     */
    private static final Duration SPLASH_WAIT = Duration.ofSeconds(6);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // A fresh install: the preferences singleton may still hold an earlier test's data
        // (the guide already shown).
        AppSharedPreferences.getInstance().clearData();
        // The TemporaryFolder rule gives each test its own folder, so no cloud data carries from
        // one test to the next.
        AppLauncher.startServers(tmp.newFolder("cloud"));
    }

    @After
    public void tearDown() {
        AppLauncher.stopServers();
    }

    /** Launcher to splash; returns the activity the splash leads to. */
    private static Activity launchPastSplash() throws Exception {
        Activity launcher = AppLauncher.launch();
        assertEquals(AppLaunchActivity.class, launcher.getClass());
        // The launcher has already finished by the time it hands off to the splash.
        assertTrue(launcher.isFinishing());
        Activity splash = AppLauncher.next(launcher, Duration.ZERO);
        assertEquals(AppSplashActivity.class, splash.getClass());
        Activity after = AppLauncher.next(splash, SPLASH_WAIT);
        // The splash finishes itself once it leads on.
        assertTrue(splash.isFinishing());
        return after;
    }

    private static MainActivityHome firstStartToHome() throws Exception {
        Activity guide = launchPastSplash();
        assertEquals(AppBeginnerGuideActivity.class, guide.getClass());
        // Only the guide's start button leads on to the home screen.
        guide.findViewById(R.id.buttonAppStart).performClick();
        Activity home = AppLauncher.next(guide, Duration.ZERO);
        assertEquals(MainActivityHome.class, home.getClass());
        return (MainActivityHome) home;
    }

    @Test
    public void firstStartGoesThroughGuideToHome() throws Exception {
        MainActivityHome home = firstStartToHome();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName()));
    }

    @Test
    public void laterStartGoesStraightToHome() throws Exception {
        // Both launches run within one test, so the second keeps the preferences the first one
        // left and skips the guide.
        firstStartToHome();
        Activity after = launchPastSplash();
        assertEquals(MainActivityHome.class, after.getClass());
    }

    @Test
    public void eachTabOpensItsFragment() throws Exception {
        MainActivityHome home = firstStartToHome();
        RadioGroup bottomBar = home.findViewById(R.id.radioGroupBottomBar);
        // The arrays are parallel: tab i must open fragments[i]. Tab 0 comes last so that the
        // first tab is checked again after it has been hidden.
        int[] tabs = {R.id.radioButton1, R.id.radioButton2, R.id.chat_radioButton, R.id.radioButton0};
        Class<?>[] fragments = {FragmentTab1.class, FragmentTab2.class, FragmentTabChat.class, FragmentTab0.class};
        for (int i = 0; i < tabs.length; i++) {
            bottomBar.findViewById(tabs[i]).performClick();
            // Gives the tab switch time to commit its fragment transaction.
            AppLauncher.idle(Duration.ofMillis(500));
            Fragment shown = home.getSupportFragmentManager().findFragmentByTag(fragments[i].getSimpleName());
            assertNotNull(fragments[i].getSimpleName(), shown);
            // To count as shown, the fragment must be added, not hidden, and its view must be
            // attached and visible.
            assertTrue(fragments[i].getSimpleName(), shown.isAdded() && !shown.isHidden());
            assertTrue(fragments[i].getSimpleName(), shown.getView() != null && shown.getView().isShown());
            assertEquals(fragments[i], shown.getClass());
        }
    }

    @Test
    public void backKeyOnHomeAsksBeforeLeaving() throws Exception {
        MainActivityHome home = firstStartToHome();
        // A down event and an up event together make one full back press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppLauncher.idle(Duration.ofMillis(100));
        Dialog exitDialog = ShadowDialog.getLatestDialog();
        assertNotNull(exitDialog);
        assertTrue(exitDialog.isShowing());
        assertNotNull(exitDialog.findViewById(R.id.buttonDialogExit));
        // The back key only asks; it does not close the screen.
        assertFalse(home.isFinishing());
    }

    /** A swipe to the right opens the drawer from anywhere on the first tab's first page; on its other pages, only from the left edge. */
    @Test
    public void swipeOpensTheDrawerWithinItsBand() throws Exception {
        MainActivityHome home = firstStartToHome();
        // A swipe from x 150 starts well away from the left edge.
        swipe(home, 150);
        assertTrue(home.boolLeftMenusOpenStatus);
        // Closes the drawer so that the second swipe starts from a closed state.
        home.dragLayoutMenus.close(false);
        // The first tab's own radioButton1 moves it off its first page.
        home.getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName()).getView().findViewById(R.id.radioButton1).performClick();
        AppLauncher.idle(Duration.ofMillis(500));
        swipe(home, 150);
        assertFalse(home.dragLayoutMenus.isOpened());
    }

    /**
     * Sends 11 events 20 ms apart: a down, nine moves and an up, each 15 px to the right. From 150
     * the swipe ends at 300 after 200 ms, halfway down the drawer layout.
     */
    private static void swipe(MainActivityHome home, int fromX) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, fromX + i * 15, home.dragLayoutMenus.getHeight() / 2f, 0);
            home.dragLayoutMenus.dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets the drawer's animation settle before its state is read.
        AppLauncher.idle(Duration.ofSeconds(1));
    }
}
