/*
 * Robolectric tests that drive the app from its launcher to the home screen. One test creates a
 * drawing from the "+" popup, waits for the blank file to load, then saves it through the folder
 * picker and the name dialog and checks the file on shared storage. The other logs in, opens the
 * cloud tab, logs out from the account screen and checks that the tab shows its no-data view.
 * setUp resets preferences and starts the servers in a temporary folder. Every screen passed
 * through open is recorded so tearDown can unregister it from the event bus before the servers
 * stop.
 */
package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab2;
import com.stone.tools.GCEventBusUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** From the home: a new drawing from "+" and its first save; logging out turns the cloud tab to its logged-out view. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewDrawingLogoutTest {

    /**
     * JUnit creates fresh folders for each test and deletes them afterwards; the servers' data and
     * the storage root both live here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The activities opened through open, in order; tearDown unregisters each one from the event
     * bus.
     */
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // clearData must come first, or it would wipe the agreement values set just after it.
        AppSharedPreferences.getInstance().clearData();
        // The user accepted the agreement earlier (the drawing screen waits for it).
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);
        // The rule has already created tmp by the time @Before runs, so the "cloud" folder can be
        // made here.
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
    }

    @After
    public void tearDown() {
        // The event bus outlives each test: an earlier test's screens would take this one's events.
        screens.forEach(GCEventBusUtils::unregister);
        AppLauncher.stopServers();
    }

    /** Launcher, splash, the first run's guide ("start"), home. */
    private MainActivityHome startApp() throws Exception {
        // The inner hop out of the launcher gets no extra time; the outer hop gets six seconds.
        Activity guide = AppLauncher.next(AppLauncher.next(AppLauncher.launch(), Duration.ZERO), Duration.ofSeconds(6));
        guide.findViewById(R.id.buttonAppStart).performClick();
        // The cast assumes the guide leads straight to the home screen; any other screen throws a
        // ClassCastException here.
        return open((MainActivityHome) AppLauncher.next(guide, Duration.ZERO));
    }

    /**
     * Records the screen for tearDown, then lets the app run for a second so its startup work
     * settles before the test touches its views.
     */
    private <T extends Activity> T open(T activity) {
        screens.add(activity);
        AppLauncher.idle(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void addOpensTheBlankDrawingAndSaveAsksItsName() throws Exception {
        ApplicationStone app = ApplicationStone.getInstance();
        // The user granted access to shared storage, where the save picker starts.
        ShadowEnvironment.setExternalStorageDirectory(tmp.newFolder("storage").toPath());
        // Storage access is granted through both the MANAGE_EXTERNAL_STORAGE app-op and the
        // runtime permissions below.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivityHome home = startApp();
        waitFor(() -> AppSharedPreferences.getInstance().checkAdDataShow("2")); // the ad setting is in

        home.findViewById(R.id.viewMiddleNew).performClick();
        // The "+" shows a popup window; its add entry is taken from the latest popup the
        // application's shadow recorded.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.textViewFileAdd).performClick();
        Intent intent = AppLauncher.started(home, CADFilesActivity.class);
        // Robolectric does not run started activities itself, so the intent the home screen sent
        // is built into an activity and taken through setup.
        ActivityController<CADFilesActivity> screen = Robolectric.buildActivity(CADFilesActivity.class, intent).setup();
        CADFilesActivity drawing = open(screen.get());
        // the first start's splash ad (no fill) closes and the drawing screen comes back, then opens the file
        assertEquals(AppSplashActivity.class.getName(), shadowOf(drawing).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming plays the return from the splash screen.
        screen.pause().resume();
        // Polls the native file name until it ends with the separator and ".new.dwg", the blank
        // drawing.
        waitFor(() -> app.getJNIMethodCall().GetFileName().endsWith(File.separator + ".new.dwg"));

        drawing.findViewById(R.id.viewTopSave).performClick();
        AppLauncher.idle(Duration.ofSeconds(1));
        // The save flow starts the picker for a result, so its intent comes from the for-result
        // queue.
        Intent save = shadowOf(drawing).getNextStartedActivityForResult().intent;
        assertEquals(FileMoveActivity.class.getName(), save.getComponent().getClassName());
        FileMoveActivity picker = open(Robolectric.buildActivity(FileMoveActivity.class, save).setup().get());
        picker.findViewById(R.id.buttonMoveOK).performClick();
        AppLauncher.idle(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.editTextSaveName);
        assertEquals("Drawing", name.getText().toString());
        name.setText("site");
        dialog.findViewById(R.id.buttonDialogSaveOK).performClick();
        // The result code and the file are checked only once the picker finishes. The file is
        // expected at the storage root because OK was pressed without moving into another folder.
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "site.dwg").isFile());
    }

    @Test
    public void logoutTurnsTheCloudTabToItsLoggedOutView() throws Exception {
        // Logs in before startApp, so the home screen starts signed in.
        AppLauncher.logIn();
        MainActivityHome home = startApp();
        home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton2).performClick();
        AppLauncher.idle(Duration.ofSeconds(1));
        // The tab fragment's tag is its class's simple name.
        Fragment cloudTab = home.getSupportFragmentManager().findFragmentByTag(FragmentTab2.class.getSimpleName());
        View noData = cloudTab.getView().findViewById(R.id.nodata_tipsview);
        assertEquals(View.GONE, noData.getVisibility());

        // The account screen from the drawer's user row; log out there and confirm.
        home.findViewById(R.id.viewUserInfoClick).performClick();
        Intent account = AppLauncher.started(home, AccountUserInfoActivity.class);
        Activity info = open(Robolectric.buildActivity(AccountUserInfoActivity.class, account).setup().get());
        info.findViewById(R.id.viewLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(info::isFinishing);
        // The same view object is read again: the tab changes in place, without being rebuilt.
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
