package com.caltedex.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command: starts the app from its launcher under Robolectric, follows the started
 * activities to the home screen (through the beginner guide, as on a first run) and prints what
 * each tab of the home and its drawer show. Run with
 * {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The back end the home screen calls at start (server list, parameters, messages, ads). */
    @Before
    public void startServers() throws Exception {
        System.out.println("back end on port " + AppLauncher.startServers(tmp.newFolder("cloud")));
    }

    @After
    public void stopServers() {
        AppLauncher.stopServers();
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppLauncher.launch();
        System.out.println("started " + activity.getClass().getSimpleName());
        while (!activity.getClass().getSimpleName().equals("MainActivityHome")) {
            if (activity.getClass().getSimpleName().equals("AppBeginnerGuideActivity")) {
                System.out.println("guide: tap start");
                activity.findViewById(R.id.buttonAppStart).performClick();
            }
            activity = AppLauncher.next(activity, Duration.ofSeconds(6));
            System.out.println("started " + activity.getClass().getSimpleName());
        }
        System.out.println("guide shown: " + AppSharedPreferences.getInstance().getGuideShow());
        RadioGroup bottomBar = activity.findViewById(R.id.radioGroupBottomBar);
        int[] tabs = {R.id.radioButton0, R.id.radioButton1, R.id.radioButton2, R.id.chat_radioButton};
        View content = activity.findViewById(R.id.main_fragment);
        for (int tab : tabs) {
            RadioButton button = bottomBar.findViewById(tab);
            button.performClick();
            AppLauncher.idle(Duration.ofMillis(500));
            System.out.println("== tab \"" + button.getText() + "\": " + AppLauncher.shownTexts(content));
        }
        // The menu button of the tab shown opens the drawer, the first child of the DragLayout.
        content.findViewById(R.id.leftMenu_frameLayout).performClick();
        AppLauncher.idle(Duration.ofMillis(500));
        ViewGroup drawer = activity.findViewById(R.id.dragLayoutMenus);
        System.out.println("== drawer: " + AppLauncher.shownTexts(drawer.getChildAt(0)));
    }
}
