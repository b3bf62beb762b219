/*
 * The tests drive the settings screens, the font manager and the message centre one at a time.
 * Each screen is built from a plain intent, with its main looper idled, and then driven by
 * performClick. confirmDialog taps OK in the latest dialog, and layOut gives list views a fixed
 * 1080x1920 size so their rows exist before they are used. The results are checked in preferences,
 * in files on disk, in the native line-type database, or in list adapters. Only the message test
 * starts servers, and stopServer stops them after every test.
 */
package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.rensabex.LinetypeData;
import com.stone.app.ApplicationStone;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Settings (a switch, a line type, the cache), fonts and the message centre,
 * each screen started with the intent its caller (the home drawer or the settings screen) builds.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopServer() {
        // Runs after each test even when an assertion fails; the message centre test is the only
        // one that starts servers.
        AppLauncher.stopServers();
    }

    /** Builds an activity from the intent its caller builds, as Android does. */
    private static <T extends Activity> T open(Class<T> cls) {
        // The intent names only the class and carries no extras.
        T activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps OK in the confirm dialog now showing. */
    private static void confirmDialog() {
        // Fails when no dialog was created or the latest one is no longer showing, rather than
        // tapping a button that cannot be seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The idle after OK runs the work the dialog posted, so the files are gone before the test
        // checks them.
        dialog.findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        // Lists create their row views only once they are measured and laid out; without this,
        // findViewHolderForAdapterPosition and getChildAt return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void settingSwitchIsKeptInPreferences() {
        AppSettingActivity settings = open(AppSettingActivity.class);
        // The switch is flipped twice, so the check covers both directions and the preference ends
        // as it started.
        boolean before = AppSharedPreferences.getInstance().getQuickCommandStatus();
        settings.findViewById(R.id.customSwitchButtonQuickCommand).performClick();
        assertEquals(!before, AppSharedPreferences.getInstance().getQuickCommandStatus());
        settings.findViewById(R.id.customSwitchButtonQuickCommand).performClick();
        assertEquals(before, AppSharedPreferences.getInstance().getQuickCommandStatus());
    }

    @Test
    public void lineTypeIsAddedFromTheLinFile() throws Exception {
        // The .lin file in the system folder holds a single line type, DASHED, which is why the
        // add screen must list exactly one row.
        File lin = new File(ApplicationStone.getInstance().getAppSystemPath(), "gcadiso.lin");
        lin.getParentFile().mkdirs();
        Files.write(lin.toPath(), "*DASHED,Dashed __ __ __\nA,12.7,-6.35\n".getBytes(StandardCharsets.UTF_8));

        AppSettingLineTypeActivity lineTypes = open(AppSettingLineTypeActivity.class);
        lineTypes.findViewById(R.id.imageButtonLineTypeADD).performClick();
        // The add button starts another screen, and next returns the activity built from it.
        Activity add = AppLauncher.next(lineTypes, Duration.ZERO);
        assertEquals(AppSettingLineTypeAddActivity.class, add.getClass());

        RecyclerView rows = add.findViewById(R.id.recyclerViewLineType);
        layOut(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row is tapped to select it before submitting; submit then finishes the add screen.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        add.findViewById(R.id.buttonLineTypeSubmit).performClick();
        assertTrue(add.isFinishing());

        boolean found = false;
        // The line types are read back from the native engine's database; all of them are scanned
        // with |= instead of stopping at the first match.
        for (LinetypeData data : ApplicationStone.getInstance().getJNIMethodCall().GetDatabaseLinetype()) {
            found |= "DASHED".equals(data.mName);
        }
        assertTrue(found);
    }

    @Test
    public void clearingTheCloudCacheDeletesItsFiles() throws Exception {
        // The file is placed in the current user's My Cloud download folder, which is what the
        // cloud check box clears.
        File cached = new File(ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId()), "plan.dwg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "drawing".getBytes(StandardCharsets.UTF_8));

        ClearCacheActivity clear = open(ClearCacheActivity.class);
        clear.findViewById(R.id.checkBoxCloud).performClick();
        clear.findViewById(R.id.clearLayout).performClick();
        confirmDialog();
        assertFalse(cached.exists());
    }

    @Test
    public void fontIsAddedAndDeleted() throws Exception {
        // The font is made in the temporary folder, as a file the picker would return.
        File picked = tmp.newFile("simplex.shx");
        Files.write(picked.toPath(), "font".getBytes(StandardCharsets.UTF_8));
        File added = new File(ApplicationStone.getInstance().getAppFontsPath(), "simplex.shx");

        FontsManageActivity fonts = open(FontsManageActivity.class);
        ListView list = fonts.findViewById(R.id.appDataShow_ListView);
        // The fonts folder is listed off the main thread; the loading dialog closes when it is.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        fonts.getHeaderImageButtonRight2().performClick();
        // The font picker is started for a result, and the test confirms the target is
        // FileSelectActivity.
        ShadowActivity.IntentForResult picker = shadowOf(fonts).getNextStartedActivityForResult();
        assertEquals(FileSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // receiveResult hands the paths back under filePathArray, as the picker does, and the copy
        // is checked right after, so it must be done while the result is being handled.
        shadowOf(fonts).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("filePathArray", new String[]{picked.getPath()}));
        assertTrue(added.exists());

        // The list is refreshed off the main thread, so the test waits until it holds the one
        // added font.
        waitFor(() -> list.getAdapter().getCount() == 1);
        layOut(list);
        // The row's detail icon asks for the delete, and confirmDialog then accepts it.
        list.getChildAt(0).findViewById(R.id.imageViewFileDetail).performClick();
        confirmDialog();
        assertFalse(added.exists());
    }

    @Test
    public void messageCentreListsTheServersMessages() throws Exception {
        // The message centre fetches its list from the back end, so the servers must run first.
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));

        AppMessageActivity messages = open(AppMessageActivity.class);
        ListView list = messages.findViewById(R.id.appDataShow_ListView);
        // Nothing is fetched when the screen opens, so the list starts empty.
        assertEquals(0, list.getAdapter().getCount());
        // The empty list shows the no-data tips; a tap on them fetches the messages.
        messages.findViewById(R.id.nodata_tipsview).performClick();
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Welcome is the column name of the first message the stub server returns.
        assertEquals("Welcome", ((ActivityMessageModel) list.getAdapter().getItem(0)).getColumn_name());
    }
}
