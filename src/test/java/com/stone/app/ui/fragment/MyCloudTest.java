package com.stone.app.ui.fragment;

import static com.caltedex.android.AppLauncher.clickRow;
import static com.caltedex.android.AppLauncher.findText;
import static com.caltedex.android.AppLauncher.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.PaidAccount;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.chat.ChatSelectFriendGroupActivity;
import com.stone.app.services.AppHttpTaskRun;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.FileDetailMyCloudActivity;
import com.stone.app.ui.activity.FileSearchMyCloudActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.ZipFilesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * My Cloud as a user reaches it, against the local back end over a real folder: the tab lists
 * the folder, a local file is uploaded, a file is synced down, renamed, moved, deleted and shared
 * from its details, the search finds files by name, and a file changed on both sides shows as a
 * conflict.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class MyCloudTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ApplicationStone app;
    private File cloud;

    @Before
    public void setUp() throws Exception {
        app = ApplicationStone.getInstance();
        // The preferences singleton may still hold an earlier test's data (server links, login).
        AppSharedPreferences.getInstance().clearData();
        // The user has granted storage access (all-files access on Android 11 and later).
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cloud = tmp.newFolder("cloud");
        Files.write(new File(cloud, "plan.dwg").toPath(), "drawing".getBytes(StandardCharsets.UTF_8));
        assertTrue(new File(cloud, "Projects").mkdirs());
        // Start-up as the app does it, and log-in on the login screen with the test account.
        AppLauncher.startServersWithServerList(cloud);
        AppLauncher.logIn();
    }

    @After
    public void tearDown() {
        AppLauncher.stopServers();
        System.clearProperty(AppServer.REGION_PROPERTY);
    }

    /** The My Cloud tab lists the files and folders of the cloud folder. */
    @Test
    public void myCloudTabListsTheCloudFolder() throws Exception {
        FragmentTab2_0 page = openMyCloudTab();
        waitFor(() -> findText(page.getView(), "plan.dwg") != null);
        assertNotNull(findText(page.getView(), "Projects"));
    }

    /** After the home is recreated (the phone turned), the manage button starts the shown page's edit mode. */
    @Test
    public void manageWorksAfterTheHomeIsRecreated() throws Exception {
        FragmentTab2_0 before = openMyCloudTab();
        waitFor(() -> findText(before.getView(), "plan.dwg") != null);
        before.getActivity().recreate();
        AppLauncher.idle(Duration.ofSeconds(1));
        FragmentTab2 tab = (FragmentTab2) MainActivityHome.mInstance.getSupportFragmentManager().findFragmentByTag(FragmentTab2.class.getSimpleName());
        FragmentTab2_0 page = (FragmentTab2_0) tab.getChildFragmentManager().getFragments().get(0);
        tab.getView().findViewById(R.id.buttonTopMyManage).performClick();
        AppLauncher.idle(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.getView().findViewById(R.id.viewFilePathShow).getVisibility());
    }

    /** A local file chosen for upload lands in the cloud folder chosen. */
    @Test
    public void uploadPutsLocalFileIntoMyCloud() throws Exception {
        File local = new File(app.getExternalFilesDir(null), "site.dwg");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), "site plan".getBytes(StandardCharsets.UTF_8));

        // As FileUploadActivity starts it for My Cloud.
        Intent intent = new Intent(app, FileUploadMyCloudActivity.class);
        intent.putExtra(FileUploadMyCloudActivity.FILE_OPERATION_TYPE, app.getString(R.string.upload));
        intent.putExtra("filePathArray", new String[]{local.getPath()});
        FileUploadMyCloudActivity activity = Robolectric.buildActivity(FileUploadMyCloudActivity.class, intent).setup().get();
        waitFor(() -> findText(activity.getWindow().getDecorView(), "Projects") != null);

        activity.findViewById(R.id.buttonUploadOK).performClick();
        File uploaded = new File(cloud, "site.dwg");
        waitFor(uploaded::exists);
        assertEquals("site plan", new String(Files.readAllBytes(uploaded.toPath()), StandardCharsets.UTF_8));
    }

    /** Syncing a cloud file from its details downloads it into the app's cloud folder. */
    @Test
    public void syncDownloadsCloudFile() throws Exception {
        FileDetailMyCloudActivity detail = openDetails("plan.dwg");
        clickMenu(detail, R.string.sync);
        File downloads = new File(app.getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId()));
        waitFor(() -> findFile(downloads, "plan.dwg") != null);
        assertEquals("drawing", new String(Files.readAllBytes(findFile(downloads, "plan.dwg").toPath()), StandardCharsets.UTF_8));
    }

    /** Rename, move and delete a cloud file from its details. */
    @Test
    public void renameMoveAndDeleteFromDetails() throws Exception {
        // Rename: the edit dialog takes the name without its extension.
        FileDetailMyCloudActivity detail = openDetails("plan.dwg");
        clickMenu(detail, R.string.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editTextDialogValue)).setText("plan2");
        rename.findViewById(R.id.buttonDialogOK).performClick();
        waitFor(() -> new File(cloud, "plan2.dwg").exists());
        assertFalse(new File(cloud, "plan.dwg").exists());

        // Move: the folder picker opens; the user enters "Projects" and confirms.
        detail = openDetails("plan2.dwg");
        clickMenu(detail, R.string.move);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(FileUploadMyCloudActivity.class.getName(), pick.getComponent().getClassName());
        FileUploadMyCloudActivity picker = Robolectric.buildActivity(FileUploadMyCloudActivity.class, pick).setup().get();
        waitFor(() -> findText(picker.findViewById(R.id.listViewMyCloudFiles), "Projects") != null);
        clickRow(findText(picker.findViewById(R.id.listViewMyCloudFiles), "Projects"));
        View folders = picker.findViewById(R.id.listViewMyCloudFiles);
        waitFor(() -> findText(folders, "Projects") == null);
        picker.findViewById(R.id.buttonUploadOK).performClick();
        File moved = new File(new File(cloud, "Projects"), "plan2.dwg");
        waitFor(moved::exists);
        assertFalse(new File(cloud, "plan2.dwg").exists());

        // Delete, after the confirmation.
        detail = openDetails("Projects/plan2.dwg");
        clickMenu(detail, R.string.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> !moved.exists());
    }

    /** Unpacking a cloud archive with no copy on the device downloads it and opens it in the archive screen. */
    @Test
    public void unpackWithoutLocalCopyOpensTheArchive() throws Exception {
        Files.write(new File(cloud, "pack.zip").toPath(), "archive".getBytes(StandardCharsets.UTF_8));
        FileDetailMyCloudActivity detail = openDetails("pack.zip");
        clickMenu(detail, R.string.file_unpack);
        // The unpack choice: on this device.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_unZip_Local).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(detail).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && ZipFilesActivity.class.getName().equals(next.getComponent().getClassName()))
                    opened[0] = next;
            }
            return opened[0] != null;
        });
        assertTrue(opened[0].getStringExtra("ZipFilePath").endsWith("pack.zip"));
    }

    /** The My Cloud search lists the files whose names hold the typed text. */
    @Test
    public void searchFindsCloudFilesByName() throws Exception {
        Files.write(new File(new File(cloud, "Projects"), "plan_b.dwg").toPath(), new byte[]{1});
        Files.write(new File(cloud, "notes.txt").toPath(), new byte[]{1});

        // As the My Cloud tab's search button starts it: rooted at the folder shown.
        FragmentTab2_0 page = openMyCloudTab();
        waitFor(() -> findText(page.getView(), "plan.dwg") != null);
        page.getView().findViewById(R.id.imageViewFileSearch).performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(FileSearchMyCloudActivity.class.getName(), intent.getComponent().getClassName());
        FileSearchMyCloudActivity search = Robolectric.buildActivity(FileSearchMyCloudActivity.class, intent).setup().get();

        ((EditText) search.findViewById(R.id.editTextSearchValue)).setText("plan");
        search.findViewById(R.id.imageViewFileSearchNow).performClick();
        View list = search.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> findText(list, "plan_b.dwg") != null);
        assertNotNull(findText(list, "plan.dwg"));
        assertEquals(null, findText(list, "notes.txt"));
    }

    /** Sharing a cloud file from its details creates a share whose link goes to the share sheet. */
    @Test
    public void shareFromDetailsSendsTheShareLink() throws Exception {
        FileDetailMyCloudActivity detail = openDetails("plan.dwg");
        clickMenu(detail, R.string.share);
        // The validity dialog, with the periods the server offers; OK creates the share.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buttonShareOk) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonShareOk).performClick();
        // The app asks before handing over to another app.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(System.getProperty(AppServer.SERVER_PROPERTY) + "/s/"));
    }

    /** In the China region, a drawing's "add to chat" entry opens the chat picker for that drawing. */
    @Test
    public void addToChatFromDetailsOpensTheChatPicker() throws Exception {
        System.setProperty(AppServer.REGION_PROPERTY, "CN");
        AppHttpTaskRun.newInstance().getServerAuthPathList("");
        waitFor(() -> AppSharedPreferences.getInstance().checkChinaPoint());
        FileDetailMyCloudActivity detail = openDetails("plan.dwg");
        clickMenu(detail, R.string.chat_cad_shared);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertNotNull(pick);
        assertEquals(ChatSelectFriendGroupActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("plan.dwg", pick.getStringExtra("fileName"));
    }

    /**
     * A synced file changed both on the device and in the cloud shows the conflict state
     * (state 4, the conflict icon) on the My Cloud tab.
     */
    @Test
    public void fileChangedOnBothSidesShowsAsConflict() throws Exception {
        FileDetailMyCloudActivity detail = openDetails("plan.dwg");
        clickMenu(detail, R.string.sync);
        File downloads = new File(app.getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId()));
        waitFor(() -> findFile(downloads, "plan.dwg") != null);
        // Synced: the tab shows the file as up to date (state 1).
        assertStateIcon("plan.dwg", R.drawable.netdisk_state_download);

        Files.write(findFile(downloads, "plan.dwg").toPath(), "changed here".getBytes(StandardCharsets.UTF_8));
        File remote = new File(cloud, "plan.dwg");
        long before = remote.lastModified();
        Files.write(remote.toPath(), "changed there".getBytes(StandardCharsets.UTF_8));
        assertTrue(remote.setLastModified(before + 60_000));

        assertStateIcon("plan.dwg", R.drawable.netdisk_state_conflict);
    }

    /**
     * A My Cloud drawing's xref lying beside it in the cloud is found by the search
     * started from the missing xref list, and its row offers the download.
     */
    @Test
    public void xrefBesideCloudDrawingIsFound() throws Exception {
        Files.write(new File(cloud, "site.dwg").toPath(), "AC1032\nXREF door-frame.dwg".getBytes(StandardCharsets.US_ASCII));
        Files.write(new File(cloud, "door-frame.dwg").toPath(), "AC1032".getBytes(StandardCharsets.US_ASCII));
        // A paying user who accepted the agreement and granted media access opens the drawing.
        PaidAccount.makePaid();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FragmentTab2_0 page = openMyCloudTab();
        waitFor(() -> findText(page.getView(), "site.dwg") != null);
        clickRow(findText(page.getView(), "site.dwg"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), open.getComponent().getClassName());
        CADFilesActivity drawing = Robolectric.buildActivity(CADFilesActivity.class, open).setup().get();

        // The missing xref list's "find" button searches My Cloud; the bubble shows the list again.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewXrefNames) != null);
        Dialog xrefs = ShadowDialog.getLatestDialog();
        xrefs.findViewById(R.id.buttonOk).performClick();
        String finished = app.getString(R.string.cad_cmd_find_xref_finish);
        waitFor(() -> findText(drawing.findViewById(R.id.linearLayoutXrefPopupView), finished) != null);
        drawing.findViewById(R.id.linearLayoutXrefPopupView).performClick();
        String found = app.getString(R.string.cad_cmd_xref_status_3);
        waitFor(() -> findText(xrefs.getWindow().getDecorView(), found) != null);
    }

    /**
     * Opens the My Cloud tab and waits until the file's row shows the state icon (the tab first
     * shows its cached listing, then the server's); fails with the icon shown at the end.
     */
    private void assertStateIcon(String name, int icon) throws Exception {
        FragmentTab2_0 page = openMyCloudTab();
        int[] shown = new int[1];
        long end = System.currentTimeMillis() + 10_000;
        while (shown[0] != icon && System.currentTimeMillis() < end) {
            idle();
            TextView text = findText(page.getView(), name);
            if (text != null) {
                android.widget.ImageView state = rowOf(text).findViewById(R.id.imageViewFileState);
                shown[0] = state.getDrawable() == null ? 0 : shadowOf(state.getDrawable()).getCreatedFromResId();
            }
            Thread.sleep(10);
        }
        assertEquals(icon, shown[0]);
    }

    // ------------------------------------------------------------------ the way a user gets there

    /** Starts the home screen and taps the My Cloud tab of the bottom bar; returns its page. */
    private FragmentTab2_0 openMyCloudTab() throws Exception {
        MainActivityHome home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton2).performClick();
        idle();
        FragmentTab2 tab = (FragmentTab2) home.getSupportFragmentManager().findFragmentByTag(FragmentTab2.class.getSimpleName());
        assertNotNull(tab);
        final FragmentTab2_0[] page = new FragmentTab2_0[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof FragmentTab2_0 && f.getView() != null) page[0] = (FragmentTab2_0) f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Opens the details of a cloud file from the My Cloud tab (its row's detail button). */
    private FileDetailMyCloudActivity openDetails(String path) throws Exception {
        FragmentTab2_0 page = openMyCloudTab();
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            final String folder = parts[i];
            waitFor(() -> findText(page.getView(), folder) != null);
            clickRow(findText(page.getView(), folder));
        }
        final String name = parts[parts.length - 1];
        waitFor(() -> findText(page.getView(), name) != null);
        View row = rowOf(findText(page.getView(), name));
        row.findViewById(R.id.imageViewFolderDetail).performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(FileDetailMyCloudActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FileDetailMyCloudActivity.class, intent).setup().get();
    }

    /** Taps the details menu entry with the given label. */
    private void clickMenu(Activity detail, int label) throws Exception {
        View menu = detail.findViewById(R.id.recyclerViewMenuList);
        String text = detail.getString(label);
        waitFor(() -> findText(menu, text) != null);
        clickRow(findText(menu, text));
        idle();
    }

    private static File findFile(File dir, String name) {
        File[] files = dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            if (f.isDirectory()) {
                File found = findFile(f, name);
                if (found != null) return found;
            } else if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** Lets the main looper run on, with its clock moving as time passes on a device. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Runs the main looper (where answers from the local server arrive) until done, at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
