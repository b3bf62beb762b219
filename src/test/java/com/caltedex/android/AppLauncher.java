package com.caltedex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caltedex.stubserver.AppServer;
import com.stone.app.services.AppHttpTaskRun;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app the way Android does: the launcher activity is resolved from the manifest
 * (MAIN/LAUNCHER), built, and each activity it starts is built in turn from the started intent.
 */
public final class AppLauncher {

    /** The screens launch and next built, destroyed by stopServers. */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private AppLauncher() {
    }

    /**
     * Starts the replacement of the app's back end (AppServer, over {@code cloudFolder} for My
     * Cloud) on a free local port and points the app's URLs at it; returns the port.
     */
    public static int startServers(File cloudFolder) throws IOException {
        int port = AppServer.start(0, cloudFolder);
        System.setProperty(AppServer.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        return port;
    }

    /**
     * startServers, then reads the server list as the app's start does (its first request) and
     * waits for this server's links: an earlier test's may still be kept. Returns the port.
     */
    public static int startServersWithServerList(File cloudFolder) throws IOException, InterruptedException {
        int port = startServers(cloudFolder);
        AppHttpTaskRun.newInstance().getServerAuthPathList("");
        waitFor(() -> AppSharedPreferences.getInstance().getServerLink() != null
                && AppSharedPreferences.getInstance().getServerLink().getGateway_server().endsWith(":" + port));
        return port;
    }

    /** Logs the test account in on the login screen; returns that screen. */
    public static Activity logIn() throws InterruptedException {
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextUserName)).setText(AppServer.TEST_LOGIN);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(AppServer.TEST_PASSWORD);
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(() -> AppSharedPreferences.getInstance().getUserLoginStatus());
        return login;
    }

    /** Destroys the screens a test built, the last first (those the app finished itself are left), and forgets them. */
    public static void destroy(List<ActivityController<?>> built) {
        for (int i = built.size() - 1; i >= 0; i--) {
            try {
                built.get(i).pause().stop().destroy();
            } catch (RuntimeException finishedByTheApp) {
            }
        }
        built.clear();
    }

    /**
     * Destroys the screens launch and next built (the event bus outlives a test: they would take
     * the next test's events), then stops the servers.
     */
    public static void stopServers() {
        destroy(launched);
        AppServer.stop();
        System.clearProperty(AppServer.SERVER_PROPERTY);
    }

    /** Builds the manifest's launcher activity from the launcher intent. */
    public static Activity launch() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        if (found.size() != 1) {
            throw new IllegalStateException("launcher activities in the manifest: " + found.size());
        }
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        return start(launch);
    }

    /**
     * The next activity that {@code from} starts, built from its intent. The main looper runs on
     * (up to {@code maxWait}) until one is started, as timers such as the splash delay do their work.
     */
    public static Activity next(Activity from, Duration maxWait) throws ClassNotFoundException {
        Intent started = shadowOf(from).getNextStartedActivity();
        for (long waited = 0; started == null && waited < maxWait.toMillis(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(from).getNextStartedActivity();
        }
        if (started == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " started no activity");
        }
        return start(started);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        launched.add(controller);
        Activity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until done, for at most 10 s (HTTP replies arrive from other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(Duration.ofSeconds(10), done);
    }

    /** Runs the main looper until done, for at most maxWait. */
    public static void waitFor(Duration maxWait, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + maxWait.toMillis();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The visible text view under v that shows exactly text, or null. */
    public static TextView findText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the list row that holds the view (a ListView hands a tap on a row to its item listener). */
    public static void clickRow(View v) {
        View row = rowOf(v);
        if (row.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        idle(Duration.ofMillis(10));
    }

    /** The list row (direct child of the list) that holds the view. */
    public static View rowOf(View v) {
        View row = v;
        while (row.getParent() instanceof View
                && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A finger tap on the view at (x, y); the main looper then runs for a second. */
    public static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(Duration.ofSeconds(1));
    }

    /** The intent of the last activity of that class that from started (fragments start them from their host). */
    public static Intent started(Activity from, Class<? extends Activity> cls) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    /** The fragment of that class under manager, looked for in the added fragments' children too; null when none. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
            T inner = f.isAdded() ? findFragment(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Runs the main looper for the given time. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * The texts of the text views under {@code root} that are on the screen (visible and within
     * the window, so not on a pager's pages aside), in layout order.
     */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
