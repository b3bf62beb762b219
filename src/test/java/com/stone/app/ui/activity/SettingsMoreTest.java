/*
 * The tests check settings that must survive reopening a screen, the About screen's update check,
 * and the rights diagnosis upload. Every screen is built from the intent its caller would build,
 * and the main looper is idled so that posted work finishes before the test reads anything.
 * Popups, dialogs and toasts are reached through Robolectric shadows: pick and pickText read the
 * latest popup's list, and prompt keeps the latest dialog only while it shows. Stored results are
 * read back from AppSharedPreferences or from a newly built screen. The tests that need the back
 * end start it through startServer, and stopServer stops the servers after each test.
 */
package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The open mode and the precision are kept when their screens are reopened; the About
 * screen's update check prompts only when the back end offers a newer version; the rights
 * diagnosis is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMoreTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopServer() {
        // Runs even when an assertion fails, so servers started by one test are not still running
        // in the next.
        AppLauncher.stopServers();
    }

    /** Builds an activity from the intent its caller builds, as Android does. */
    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // setup drives the activity through create, start and resume and makes it visible; the
        // idle then runs the tasks those steps posted, so the views are filled in before they are
        // read.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The settings screen as the home drawer's settings entry opens it. */
    private static AppSettingActivity openSettings() {
        // The same extra is false here and true in openPrecision; these are the two values the
        // callers named in the comments pass.
        return open(new Intent(RuntimeEnvironment.getApplication(), AppSettingActivity.class)
                .putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, false), AppSettingActivity.class);
    }

    /** The precision screen as the settings screen opens it from a drawing. */
    private static AppSettingChildAccuracyActivity openPrecision() {
        return open(new Intent(RuntimeEnvironment.getApplication(), AppSettingChildAccuracyActivity.class)
                .putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, true), AppSettingChildAccuracyActivity.class);
    }

    /** Taps row index of the selection popup now showing; returns that row's text. */
    private static String pick(int index) {
        // Only the most recently shown popup is returned, so this must be called right after the
        // click that opened the selection list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.listViewDataShow);
        // The row's text is taken from the adapter before the click, so it can be compared later
        // with what the screen shows.
        String text = String.valueOf(list.getAdapter().getItem(index));
        // performItemClick with a null view still calls the item listener with the position and
        // id, just as a tap on that row would.
        list.performItemClick(null, index, list.getAdapter().getItemId(index));
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    @Test
    public void openModeIsKeptAfterReopening() {
        AppSettingActivity settings = openSettings();
        int before = AppSharedPreferences.getInstance().getOpenFileMode();
        // Any stored mode other than 0 leads to row 0. Examples: before 0 picks row 1, and before
        // 2 picks row 0.
        int other = before == 0 ? 1 : 0;
        settings.findViewById(R.id.viewOpenMode).performClick();
        String chosen = pick(other);
        // The preference must already hold the new mode before the screen closes.
        assertEquals(other, AppSharedPreferences.getInstance().getOpenFileMode());
        // The screen is finished and a new one is built, so the value shown afterwards must come
        // from storage and not from the old screen's memory.
        settings.finish();

        AppSettingActivity again = openSettings();
        assertEquals(chosen, ((TextView) again.findViewById(R.id.textViewOpenModeNow)).getText().toString());
    }

    @Test
    public void lengthPrecisionIsKeptAfterReopening() {
        AppSettingChildAccuracyActivity precision = openPrecision();
        TextView shown = precision.findViewById(R.id.textViewLengthAccuracy);
        String before = shown.getText().toString();
        precision.findViewById(R.id.viewLengthAccuracy).performClick();
        // Row 2's text is read while the popup is open. If it is already shown, row 3 is picked,
        // so the choice always differs, which assertNotEquals then confirms. Example: the screen
        // shows row 2's text, so row 3 is tapped.
        String chosen = pick(before.equals(pickText(2)) ? 3 : 2);
        assertNotEquals(before, chosen);
        assertEquals(chosen, shown.getText().toString());
        precision.finish();

        AppSettingChildAccuracyActivity again = openPrecision();
        assertEquals(chosen, ((TextView) again.findViewById(R.id.textViewLengthAccuracy)).getText().toString());
    }

    /** The text of row index of the selection popup now showing, without tapping it. */
    private static String pickText(int index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // There are no null or showing checks here; it depends on the caller having just opened
        // the popup.
        ListView list = popup.getContentView().findViewById(R.id.listViewDataShow);
        return String.valueOf(list.getAdapter().getItem(index));
    }

    private void startServer() throws Exception {
        // Each call needs its own test, because newFolder fails if the folder name already exists
        // in this TemporaryFolder.
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
    }

    /** The update prompt showing, or null. */
    private static Dialog prompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may be one that was already dismissed, so only a dialog that is still
        // showing counts as the prompt.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void updateCheckPromptsOnlyForANewerVersion() throws Exception {
        startServer();
        AppAboutActivity about = open(new Intent(RuntimeEnvironment.getApplication(), AppAboutActivity.class), AppAboutActivity.class);

        // The stub back end is set to offer a version far above the app's own, and the earlier
        // dialogs are reset so the prompt found next can only come from this check.
        AppServer.offerUpdate("99.0.0", 9900);
        ShadowDialog.reset();
        about.findViewById(R.id.textViewVersionCheck).performClick();
        // The reply comes in on another thread, so the main looper is run until the prompt shows.
        waitFor(() -> prompt() != null);
        assertEquals(about.getString(R.string.upgrade_tips),
                ((TextView) prompt().findViewById(R.id.textViewTitle)).getText().toString());
        // The offered version is stored as the first upgrade entry.
        assertEquals("99.0.0", AppSharedPreferences.getInstance().getAppUpgradeInfo().get(0).getVersion_name());
        prompt().dismiss();

        // no newer version: the check answers, and nothing is shown
        AppServer.offerUpdate(null, 0);
        // After the reset, the dismissed first prompt can no longer be returned as the latest
        // dialog.
        ShadowDialog.reset();
        about.findViewById(R.id.textViewVersionCheck).performClick();
        // With no event to wait for, the looper is run for a fixed 3 s, every 20 ms, so a late
        // reply or prompt has time to appear before the null checks are made.
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A null value shows this check also cleared the 99.0.0 entry stored by the first check.
        assertNull(AppSharedPreferences.getInstance().getAppUpgradeInfo());
        assertNull(prompt());
    }

    @Test
    public void rightsDiagnosisIsUploadedAndReported() throws Exception {
        // Stored links and login from an earlier test are cleared first. logIn comes after
        // startServer, because it goes through the back end.
        AppSharedPreferences.getInstance().clearData();
        startServer();
        AppLauncher.logIn();

        // as the settings screen's rights diagnosis row opens it
        AppEquityDiagnosisActivity diagnosis = open(new Intent(RuntimeEnvironment.getApplication(), AppEquityDiagnosisActivity.class), AppEquityDiagnosisActivity.class);
        // Earlier toasts are cleared so that an old success message cannot satisfy the wait.
        ShadowToast.reset();
        diagnosis.findViewById(R.id.buttonCommitFeedBack).performClick();
        String success = diagnosis.getString(R.string.commit_feedback_success);
        String error = diagnosis.getString(R.string.toast_error);
        // The wait also ends on the error toast, so a failed upload is reported at once by
        // assertEquals and does not run until the wait times out.
        waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()) || error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        // the zip is deleted once uploaded
        File[] left = new File(ApplicationStone.getInstance().getAppTempPath()).listFiles((dir, name) -> name.startsWith("equity_"));
        // listFiles returns null when the temp folder does not exist, so both null and an empty
        // array pass.
        assertTrue(left == null || left.length == 0);
    }
}
