/*
 * The test walks the app's first screens under Robolectric with native graphics. Each run clears
 * stored preferences and starts the local servers over a fresh folder, then launches the app and
 * taps its way through the guide, the home's four tabs, the drawer, the social dialog and the
 * sign-in screen. After each step, assertUsable walks the shown view tree through check and fails
 * on any control that has no size or leaves the window. touch turns a view into a tap at its
 * centre, first clearing any shown GuideView. name turns view ids into readable names for the
 * failure messages.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.melririo.GuideView;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The screens near the start on a phone of 360 by 740 dp, drawn natively, reached by touches from
 * the launcher: the guide, the home's four tabs, its drawer, a dialog and the sign-in screen. Each control
 * and text shown there has a size and lies on the screen, and each touch reaches its control.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreensWalkTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The preferences object is a singleton, so values left by an earlier test in the same
        // process could change which screens appear; clearing them gives every run the same start.
        AppSharedPreferences.getInstance().clearData();
        // TemporaryFolder gives each run a new, empty folder and deletes it afterwards, so no
        // files are shared between runs.
        AppLauncher.startServers(tmp.newFolder("cloud"));
    }

    @After
    public void tearDown() {
        // Runs even when an assertion failed, so servers started in setUp never outlive their
        // test.
        AppLauncher.stopServers();
    }

    @Test
    public void screensNearTheStartFitAPhoneAndTakeTouches() throws Exception {
        // The guide is reached in two steps from the launcher: the first takes the next activity
        // with no wait, the second lets 6 s pass before taking the one after it.
        Activity guide = AppLauncher.next(AppLauncher.launch(), Duration.ZERO);
        guide = AppLauncher.next(guide, Duration.ofSeconds(6));
        assertUsable("guide", guide.getWindow().getDecorView());
        touch(guide.findViewById(R.id.buttonAppStart));
        Activity home = AppLauncher.next(guide, Duration.ZERO);
        // Shows that the guide's start button leads straight to the home screen and not to another
        // screen in between.
        assertEquals(MainActivityHome.class, home.getClass());

        ViewGroup drag = home.findViewById(R.id.dragLayoutMenus);
        // Child 1 is the content and child 0 the drawer under it; opening the drawer moves the
        // content to the right, which is what the getLeft check below relies on.
        View content = drag.getChildAt(1);
        int[] tabs = {R.id.radioButton0, R.id.radioButton1, R.id.radioButton2, R.id.chat_radioButton};
        for (int tab : tabs) {
            // Searching inside the bottom bar keeps the lookup within that group's subtree, so a
            // view with the same id elsewhere cannot be found instead.
            CompoundButton button = home.findViewById(R.id.radioGroupBottomBar).findViewById(tab);
            touch(button);
            // A radio button becomes checked only when the tap lands on it, so isChecked shows the
            // touch reached this tab and not a neighbour.
            assertTrue("tab " + button.getText() + " not reached by a touch", button.isChecked());
            // The whole content area is checked for each tab, because the selected tab's page is
            // drawn inside it.
            assertUsable("tab " + button.getText(), content);
        }
        View menu = content.findViewById(R.id.leftMenu_frameLayout);
        touch(menu);
        assertTrue("the drawer did not open", content.getLeft() > 0);
        assertUsable("drawer", drag.getChildAt(0));

        // ShadowDialog keeps the last dialog created, so the null check below also catches a tap
        // that opened nothing.
        touch(drag.getChildAt(0).findViewById(R.id.buttonMenusSocial));
        Dialog social = ShadowDialog.getLatestDialog();
        assertTrue("the social dialog did not open", social != null && social.isShowing());
        assertUsable("social dialog", social.getWindow().getDecorView());
        // Dismissed so that the next tap goes to the drawer's window and not to this dialog's.
        social.dismiss();

        touch(drag.getChildAt(0).findViewById(R.id.viewUserInfoClick));
        // Robolectric records started intents without running them, so the sign-in screen is built
        // from the very intent the home started, and then given 500 ms to finish its own delayed
        // work.
        Intent login = AppLauncher.started(home, AccountLoginActivity.class);
        Activity signIn = Robolectric.buildActivity(AccountLoginActivity.class, login).setup().get();
        AppLauncher.idle(Duration.ofMillis(500));
        assertUsable("sign-in", signIn.getWindow().getDecorView());
    }

    /**
     * A finger tap at the centre of the view, on its window. A first-run guide over the window
     * takes a touch of its own first, as it closes on any touch.
     */
    private static void touch(View view) {
        // The location is read once in window coordinates. Example: a view at 20,100 that is
        // 200x48 is tapped at 120,124.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A tap made while a guide is shown may only close the guide, so up to three such taps are
        // sent; the cap stops a guide that never closes from looping forever.
        for (int i = 0; i < 3 && guide(view.getRootView()) != null; i++) {
            AppLauncher.tap(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        }
        AppLauncher.tap(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /**
     * Depth-first search for the first GuideView that isShown, which needs the view and all of its
     * ancestors to be visible.
     */
    private static GuideView guide(View v) {
        if (v instanceof GuideView && v.isShown()) {
            return (GuideView) v;
        }
        // The instanceof test in the loop condition ends the search at leaf views, which have no
        // children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GuideView found = guide(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Fails on a control or text shown under root that is 0 px or leaves the screen. Rows of lists
     * and the content of scrolled views and pagers are left to their scrolling; first-run guides to
     * their touch.
     */
    private static void assertUsable(String screen, View root) {
        // The bounds come from the root of the whole window, so a subtree such as the drawer is
        // still measured against the full screen.
        View window = root.getRootView();
        check(screen, root, window.getWidth(), window.getHeight());
    }

    private static void check(String screen, View v, int width, int height) {
        // A hidden or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE || v instanceof GuideView) {
            return;
        }
        // Text counts only when it is not blank after trimming, so an empty label may be 0 px.
        boolean text = v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
        // && binds tighter than ||, so the last term means a clickable view that is not a group;
        // clickable groups are judged through their children.
        if (text || v instanceof ImageView || v instanceof CompoundButton || v.isClickable() && !(v instanceof ViewGroup)) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String where = screen + ": " + v.getClass().getSimpleName() + " " + name(v) + " at " + at[0] + "," + at[1]
                    + " size " + v.getWidth() + "x" + v.getHeight();
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                fail(where + " is 0 px");
            }
            // Example: in a 720 px wide window, a view at x 700 that is 40 px wide ends at 740,
            // past 720, and fails.
            if (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > width || at[1] + v.getHeight() > height) {
                fail(where + " is off the " + width + "x" + height + " screen");
            }
        }
        // Children of lists, recyclers, scroll views and pagers may lie outside the window until
        // scrolled to, so those subtrees are not entered.
        if (v instanceof ViewGroup && !(v instanceof AbsListView || v instanceof RecyclerView
                || v instanceof ScrollView || v instanceof ViewPager)) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(screen, group.getChildAt(i), width, height);
            }
        }
    }

    private static String name(View v) {
        try {
            // getResourceEntryName throws for NO_ID or an id that has no resource entry; the
            // message then shows the raw number, such as #-1.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException noName) {
            return "#" + v.getId();
        }
    }
}
