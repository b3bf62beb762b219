package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The 2D drawing screen with the engine stand-in: a tiny drawing opens as the file lists open
 * it, its file information names it, undo goes to the engine (which echoes it on the command
 * line), zoom and fit change its view, and the command history lists it. Only actions a free
 * user may use are taken (the back end grants no function points; CADDrawingTest has the VIP ones).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class CADFilesActivityTest {

    private ApplicationStone app;

    @Before
    public void setUp() {
        app = ApplicationStone.getInstance();
        // The user accepted the agreement earlier (the drawing screen waits for it).
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);
    }

    /** The drawing opens in the engine and its file information names it. */
    @Test
    public void openedDrawingIsShownWithItsName() throws Exception {
        CADFilesActivity activity = openDrawing();
        assertTrue(ApplicationStone.getInstance().getJNIMethodCall().GetFileName().endsWith("/plan.dwg"));
        assertEquals(View.VISIBLE, activity.m_MyCADView.getVisibility());

        activity.findViewById(R.id.viewTopMenusShow).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.textViewMenusFileInfo).performClick();
        Intent info = shadowOf(activity).getNextStartedActivityForResult().intent;
        FileDetailActivity detail = Robolectric.buildActivity(FileDetailActivity.class, info).setup().get();
        assertEquals("plan.dwg", ((TextView) detail.findViewById(R.id.textViewFileName)).getText().toString());
    }

    /** Undo in the top bar reaches the engine, which shows it on the command line. */
    @Test
    public void undoReachesTheEngine() throws Exception {
        CADFilesActivity activity = openDrawing();
        activity.findViewById(R.id.viewTopUndo).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewTipsMessage).getVisibility());
        assertEquals("Command: UNDO", ((TextView) activity.findViewById(R.id.textViewTipsMessageValue)).getText().toString());
    }

    /** Zoom (the volume key) and fit to screen (top bar) change the engine's view. */
    @Test
    public void zoomAndFitReachTheEngine() throws Exception {
        CADFilesActivity activity = openDrawing();
        assertEquals(100.0, JNIMethodCall.GetSysVarDouble("VIEWSIZE"), 1e-6);

        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(100.0 / 1.2, JNIMethodCall.GetSysVarDouble("VIEWSIZE"), 1e-4);

        activity.findViewById(R.id.viewTopFitScreen).performClick();
        idle();
        assertEquals(100.0, JNIMethodCall.GetSysVarDouble("VIEWSIZE"), 1e-6);
    }

    /** The history in the more menu lists the commands run. */
    @Test
    public void commandHistoryListsTheCommand() throws Exception {
        CADFilesActivity activity = openDrawing();
        activity.findViewById(R.id.viewTopUndo).performClick();
        idle();

        activity.findViewById(R.id.viewTopMenusShow).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.textViewMenusHistory).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppHistoryActivity.class.getName(), started.getComponent().getClassName());
        AppHistoryActivity history = Robolectric.buildActivity(AppHistoryActivity.class, started).setup().get();
        assertTrue(((TextView) history.findViewById(R.id.textViewHistory)).getText().toString().contains("Command: UNDO"));
    }

    /** A tiny drawing made here, opened with the intent the file lists start (GCFileUtils). */
    private CADFilesActivity openDrawing() throws Exception {
        File dwg = new File(app.getExternalFilesDir(null), "plan.dwg");
        Files.write(dwg.toPath(), "AC1032".getBytes(StandardCharsets.US_ASCII));
        GCFileUtils.openFileByApp(app, "local", dwg.getPath(), false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), intent.getComponent().getClassName());
        CADFilesActivity activity = Robolectric.buildActivity(CADFilesActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
