package com.stone.app.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.drive.DriveServer;
import com.caltedex.stubserver.graph.GraphServer;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileSearchBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchDropBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchGoogleDriveActivity;
import com.stone.app.ui.activity.FileSearchOneDriveActivity;
import com.stone.app.ui.activity.FileSearchOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileSearchWebDAVActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.FileUploadBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadDropBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadGoogleDriveActivity;
import com.stone.app.ui.activity.FileUploadOneDriveActivity;
import com.stone.app.ui.activity.FileUploadOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileUploadWebDAVActivity;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
import com.stone.app.ui.activity.LoginDropBoxDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * The drive hub (FragmentTab3, the files tab's second page) and its six drives: Dropbox, Google
 * Drive and Box (drive replacement server), OneDrive and OneDrive for Business (Graph
 * replacement) and WebDAV (nginx). Each job is one test that runs it on every drive through the
 * drive's own screens, as the hub reaches them: connect from the drive's row (the sign-in pages'
 * browser or web view part, and Google Play services' part, are played by the test) and see the
 * top folder; browse into a folder; download a file (a row tap) and compare bytes; upload through
 * the upload chooser and see the file on the drive; search; move and delete from a row's menu;
 * disconnect (Play services' sign-out answered by PlayServicesSignOut). Also Google sign-in on the upload chooser and a drive's downloaded files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class, shadows = DriveHubTest.PlayServicesSignOut.class)
public class DriveHubTest {

    /**
     * Play services' part of Google sign-out (no Play services here, so its Tasks would never
     * answer): signing out and revoking access succeed at once, as Play services answers them.
     */
    @Implements(GoogleSignInClient.class)
    public static class PlayServicesSignOut {
        @Implementation
        protected Task<Void> signOut() {
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> revokeAccess() {
            return Tasks.forResult(null);
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The Graph replacement's folder (OneDrive and OneDrive for Business). */
    private File graph;
    /** nginx's root; the WebDAV account is the folder dav/ in it. */
    private File www;
    private OneDriveWebDavTest.NginxWebDav webDav;
    private ActivityController<MainActivityHome> home;

    @Before
    public void startServers() throws Exception {
        int port = DriveServer.start(0, tmp.newFolder("drives"));
        System.setProperty(DriveServer.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        graph = tmp.newFolder("graph");
        int graphPort = GraphServer.start(0, graph);
        System.setProperty(GraphServer.GRAPH_PROPERTY, "http://127.0.0.1:" + graphPort);
        www = tmp.newFolder("www");
        new File(www, "dav").mkdirs();
    }

    @After
    public void stopServers() {
        DriveServer.stop();
        System.clearProperty(DriveServer.SERVER_PROPERTY);
        GraphServer.stop();
        System.clearProperty(GraphServer.GRAPH_PROPERTY);
        if (webDav != null) {
            webDav.stop();
        }
    }

    /** One drive as the hub offers it: its row and label, its screens, and the folder its server keeps its files in. */
    private static final class Drive {
        final String name;
        final int row;
        final int status;
        final Class<? extends Activity> login; // null: Google Play services' sign-in
        final BooleanSupplier loggedIn;
        final Class<? extends Fragment> page;
        final Class<? extends Activity> search;
        final Class<? extends Activity> picker;
        final Function<FileModel_NetworkDisk, String> downloadPath;
        final File root;

        Drive(String name, int row, int status, Class<? extends Activity> login, BooleanSupplier loggedIn,
              Class<? extends Fragment> page, Class<? extends Activity> search, Class<? extends Activity> picker,
              Function<FileModel_NetworkDisk, String> downloadPath, File root) {
            this.name = name;
            this.row = row;
            this.status = status;
            this.login = login;
            this.loggedIn = loggedIn;
            this.page = page;
            this.search = search;
            this.picker = picker;
            this.downloadPath = downloadPath;
            this.root = root;
        }

        /** Empties the drive's folder on its server (OneDrive and OneDrive for Business share one). */
        File fresh() {
            delete(root);
            root.mkdirs();
            return root;
        }

        private static void delete(File file) {
            File[] children = file.listFiles();
            for (int i = 0; children != null && i < children.length; i++) {
                delete(children[i]);
            }
            file.delete();
        }
    }

    private List<Drive> drives() {
        return Arrays.asList(
                new Drive("Dropbox", R.id.viewDropbox, R.id.textViewDropboxStatus, LoginDropBoxDriveActivity.class,
                        NetdiskDropBoxDriveUtils::getNetdiskDropBoxDriveLogin, FragmentTabDropBoxDrive_0.class,
                        FileSearchDropBoxDriveActivity.class, FileUploadDropBoxDriveActivity.class,
                        NetdiskDropBoxDriveUtils::getFileDownloadLocalPath, DriveServer.folder("dropbox")),
                new Drive("Google Drive", R.id.viewGoogleDrive, R.id.textViewGoogleDriveStatus, null,
                        NetdiskGoogleDriveUtils::getNetdiskGoogleDriveLogin, FragmentTabGoogleDrive_0.class,
                        FileSearchGoogleDriveActivity.class, FileUploadGoogleDriveActivity.class,
                        NetdiskGoogleDriveUtils::getFileDownloadLocalPath, DriveServer.folder("googledrive")),
                new Drive("Box", R.id.viewBoxDrive, R.id.textViewBoxDriveStatus, LoginBoxDriveActivity.class,
                        NetdiskBoxDriveUtils::getNetdiskBoxDriveLogin, FragmentTabBoxDrive_0.class,
                        FileSearchBoxDriveActivity.class, FileUploadBoxDriveActivity.class,
                        NetdiskBoxDriveUtils::getFileDownloadLocalPath, DriveServer.folder("box")),
                new Drive("OneDrive for Business", R.id.viewOneDriveBusiness, R.id.textViewOneDriveBusinessStatus, LoginOneDriveBusinessActivity.class,
                        NetdiskOneDriveBusinessUtils::getNetdiskOneDriveBusinessLogin, FragmentTabOneDriveBusiness_0.class,
                        FileSearchOneDriveBusinessActivity.class, FileUploadOneDriveBusinessActivity.class,
                        NetdiskOneDriveBusinessUtils::getFileDownloadLocalPath, graph),
                new Drive("OneDrive", R.id.viewOneDrive, R.id.textViewOneDriveStatus, LoginOneDriveActivity.class,
                        NetdiskOneDriveUtils::getNetdiskOneDriveLogin, FragmentTabOneDrive_0.class,
                        FileSearchOneDriveActivity.class, FileUploadOneDriveActivity.class,
                        NetdiskOneDriveUtils::getFileDownloadLocalPath, graph),
                new Drive("WebDAV", R.id.viewWebDAV, R.id.textViewWebDAVStatus, LoginWebDAVActivity.class,
                        NetdiskWebDAVUtils::getNetdiskWebDAVLogin, FragmentTabWebDAV_0.class,
                        FileSearchWebDAVActivity.class, FileUploadWebDAVActivity.class,
                        NetdiskWebDAVUtils::getFileDownloadLocalPath, new File(www, "dav")));
    }

    /** Every drive is listed logged out; each signs in from its row, opens and lists its top folder. */
    @Test
    public void connectsEachDriveFromTheHub() throws Exception {
        String login = ApplicationStone.getInstance().getString(R.string.account_login);
        String logout = ApplicationStone.getInstance().getString(R.string.account_logout);
        View hub = openHub().getView();
        for (Drive d : drives()) {
            assertEquals(d.name, login, label(hub, d.status));
        }
        for (Drive d : drives()) {
            new File(d.root, d.name + " plans").mkdirs();
            hub = openHub().getView();
            assertEquals(d.name + " still logged out", login, label(hub, d.status));
            openDrive(d, d.name + " plans");
        }
        hub = openHub().getView();
        for (Drive d : drives()) {
            assertEquals(d.name, logout, label(hub, d.status));
        }
    }

    /** On each drive's page, tapping a folder lists what it holds. */
    @Test
    public void browsesIntoAFolderOnEachDrive() throws Exception {
        for (Drive d : drives()) {
            File plans = new File(d.fresh(), "Plans");
            plans.mkdirs();
            Files.write(new File(plans, "floor.dwg").toPath(), new byte[]{1});
            ListView list = openDrive(d, "Plans");
            tap(list, "Plans");
            waitFor(d.name + " lists Plans' files", () -> names(list).contains("floor.dwg"));
        }
    }

    /** Tapping a file on a drive's page downloads it; the device's copy has the drive's bytes. */
    @Test
    public void downloadsAFileOnEachDrive() throws Exception {
        for (Drive d : drives()) {
            byte[] content = ("AC1032 " + d.name).getBytes(StandardCharsets.UTF_8);
            Files.write(new File(d.fresh(), "floor.dwg").toPath(), content);
            ListView list = openDrive(d, "floor.dwg");
            File local = new File(d.downloadPath.apply(item(list, "floor.dwg")));
            tap(list, "floor.dwg");
            waitFor(d.name + " downloads", () -> local.isFile() && local.length() == content.length);
            assertArrayEquals(d.name, content, Files.readAllBytes(local.toPath()));
        }
    }

    /**
     * A local drawing goes up through the upload chooser (as the local files screen opens
     * it) and the drive's upload screen into the top folder; the drive holds the same bytes.
     */
    @Test
    public void uploadsFromTheChooserToEachDrive() throws Exception {
        for (Drive d : drives()) {
            new File(d.fresh(), "Plans").mkdirs();
            openDrive(d, "Plans"); // connected from the hub
            File local = new File(tmp.newFolder(), d.name + " site.dwg");
            Files.write(local.toPath(), ("AC1032 " + d.name).getBytes(StandardCharsets.UTF_8));
            Activity upload = uploadScreen(openChooser(local.getPath()), d.row, d.picker);
            upload.findViewById(R.id.buttonUploadOK).performClick();
            File uploaded = new File(d.root, local.getName());
            waitFor(d.name + " receives the file", () -> uploaded.isFile() && uploaded.length() == local.length());
            assertArrayEquals(d.name, Files.readAllBytes(local.toPath()), Files.readAllBytes(uploaded.toPath()));
        }
    }

    /** The drive page's search button, then "plan" typed and searched: the plan files show, the others not. */
    @Test
    public void searchesEachDrive() throws Exception {
        for (Drive d : drives()) {
            File root = d.fresh();
            for (String name : new String[]{"plan.dwg", "site plan.dwg", "road.dwg"}) {
                Files.write(new File(root, name).toPath(), new byte[]{1});
            }
            openDrive(d, "road.dwg");
            page.getView().findViewById(R.id.imageViewFileSearch).performClick();
            Activity search = open(d.search, AppLauncher.started(home.get(), d.search));
            ((EditText) search.findViewById(R.id.editTextSearchValue)).setText("plan");
            search.findViewById(R.id.imageViewFileSearchNow).performClick();
            ListView found = search.findViewById(R.id.appDataShow_ListView);
            waitFor(d.name + " finds site plan.dwg", () -> names(found).contains("site plan.dwg"));
            assertTrue(d.name, names(found).contains("plan.dwg"));
            assertFalse(d.name, names(found).contains("road.dwg"));
        }
    }

    /** A row's menu, move: the folder picker opens; the file lands in the folder chosen there. */
    @Test
    public void movesAFileOnEachDrive() throws Exception {
        for (Drive d : drives()) {
            File root = d.fresh();
            Files.write(new File(root, "plan.dwg").toPath(), "AC1032 plan".getBytes(StandardCharsets.UTF_8));
            new File(root, "Plans/Old").mkdirs();
            ListView list = openDrive(d, "plan.dwg");
            chooseFromMenu(list, "plan.dwg", R.string.move);
            Activity picker = open(d.picker, AppLauncher.started(home.get(), d.picker));
            ListView folders = picker.findViewById(R.id.listViewNetdiskFiles);
            waitFor(d.name + " picker lists Plans", () -> pickerNames(picker).contains("Plans"));
            folders.performItemClick(null, pickerNames(picker).indexOf("Plans"), 0);
            waitFor(d.name + " picker opens Plans", () -> pickerNames(picker).contains("Old"));
            picker.findViewById(R.id.buttonUploadOK).performClick();
            File moved = new File(root, "Plans/plan.dwg");
            waitFor(d.name + " moves", moved::isFile);
            assertFalse(d.name, new File(root, "plan.dwg").exists());
        }
    }

    /** A row's menu, delete, confirmed: the file leaves the drive and its page. */
    @Test
    public void deletesAFileOnEachDrive() throws Exception {
        for (Drive d : drives()) {
            File root = d.fresh();
            Files.write(new File(root, "old.dwg").toPath(), new byte[]{1});
            Files.write(new File(root, "keep.dwg").toPath(), new byte[]{2});
            ListView list = openDrive(d, "old.dwg");
            chooseFromMenu(list, "old.dwg", R.string.delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            waitFor(d.name + " deletes", () -> !new File(root, "old.dwg").exists() && !names(list).contains("old.dwg"));
            assertTrue(d.name, new File(root, "keep.dwg").exists());
        }
    }

    /** WebDAV: a row's menu, rename, "site" typed and confirmed: the file is renamed in its folder. */
    @Test
    public void renamesAFileOnWebDav() throws Exception {
        Drive d = drives().get(5);
        File plans = new File(d.fresh(), "Plans");
        plans.mkdirs();
        Files.write(new File(plans, "plan.dwg").toPath(), "AC1032 plan".getBytes(StandardCharsets.UTF_8));
        ListView list = openDrive(d, "Plans");
        tap(list, "Plans");
        waitFor("WebDAV lists Plans' files", () -> names(list).contains("plan.dwg"));
        chooseFromMenu(list, "plan.dwg", R.string.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editTextDialogValue)).setText("site");
        rename.findViewById(R.id.buttonDialogOK).performClick();
        File renamed = new File(plans, "site.dwg");
        waitFor("WebDAV renames", renamed::isFile);
        assertFalse(new File(plans, "plan.dwg").exists());
    }

    /**
     * Disconnecting on the hub: the drive's label turns to log in and its row asks to sign in
     * again. Not Google Drive: its log out waits for Play services' sign-out, which does not
     * complete without Play services.
     */
    @Test
    public void disconnectsEachDriveFromTheHub() throws Exception {
        String login = ApplicationStone.getInstance().getString(R.string.account_login);
        for (Drive d : drives()) {
            new File(d.fresh(), "Plans").mkdirs();
            openDrive(d, "Plans");
            View hub = openHub().getView();
            hub.findViewById(d.status).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            waitFor(d.name + " logged out", () -> !d.loggedIn.getAsBoolean());

            hub = openHub().getView();
            assertEquals(d.name, login, label(hub, d.status));
            if (d.login != null) { // Google asks Play services' own sign-in screen instead
                hub.findViewById(d.row).performClick();
                ShadowActivity.IntentForResult asked = shadowOf(home.get()).getNextStartedActivityForResult();
                assertEquals(d.name, d.login.getName(), asked.intent.getComponent().getClassName());
            }
        }
    }

    /**
     * Uploading to Google Drive through the upload chooser (FileUploadActivity, as the local files
     * screen starts it): sign in to Google there, then upload into the drive's top folder.
     */
    @Test
    public void googleDriveSignsInAndUploadsFromTheChooser() throws Exception {
        File local = tmp.newFile("site.dwg");
        Files.write(local.toPath(), "AC1032 site".getBytes(StandardCharsets.UTF_8));
        FileUploadActivity chooser = openChooser(local.getPath());
        chooser.findViewById(R.id.viewGoogleDrive).performClick();
        playGoogleSignIn(chooser, shadowOf(chooser).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chooser.getString(R.string.account_logout), ((TextView) chooser.findViewById(R.id.textViewGoogleDriveStatus)).getText().toString());

        FileUploadGoogleDriveActivity upload = uploadScreen(chooser, R.id.viewGoogleDrive, FileUploadGoogleDriveActivity.class);
        upload.findViewById(R.id.buttonUploadOK).performClick();
        File uploaded = new File(DriveServer.folder("googledrive"), "site.dwg");
        waitFor("uploaded", uploaded::isFile);
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(uploaded.toPath()));
    }

    /** Box's upload screen before any listing came (Box not signed in): a new folder's name is taken and the dialog closes. */
    @Test
    public void addsAFolderBeforeTheFirstListing() {
        Intent intent = new Intent(ApplicationStone.getInstance(), FileUploadBoxDriveActivity.class);
        intent.putExtra(FileUploadBoxDriveActivity.FILE_OPERATION_TYPE, ApplicationStone.getInstance().getString(R.string.upload));
        open(FileUploadBoxDriveActivity.class, intent).getHeaderButtonRight().performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.editTextDialogValue)).setText("Plans");
        add.findViewById(R.id.buttonDialogOK).performClick();
        assertFalse(add.isShowing());
    }

    /**
     * A Box file downloaded to the device shows on the downloads screen, opened as the
     * files tab's download button (FragmentTab1) opens it while Box is open on the hub.
     */
    @Test
    public void downloadedBoxFilesAreListed() throws Exception {
        Drive box = drives().get(2);
        openDrive(box, mkdir(box.root, "Plans"));
        FileModel_NetworkDisk model = new FileModel_NetworkDisk();
        model.setFileId("1001");
        model.setFileName("survey.dwg");
        File downloaded = new File(NetdiskBoxDriveUtils.getFileDownloadLocalPath(model));
        downloaded.getParentFile().mkdirs();
        Files.write(downloaded.toPath(), "AC1032 survey".getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(ApplicationStone.getInstance(), NetDiskCloudDownloadActivity.class);
        intent.putExtra("networkDiskType", FragmentTab3.NETWORKDISK_TYPE_BOXDRIVE);
        NetDiskCloudDownloadActivity downloads = open(NetDiskCloudDownloadActivity.class, intent);
        ListView list = downloads.findViewById(R.id.appDataShow_ListView);
        waitFor("downloads listed", () -> shown(list).contains("survey.dwg"));
    }

    // ------------------------------------------------------------------ the way a user gets there

    /** The drive page last opened by openDrive. */
    private Fragment page;

    /** Starts the home screen (closing the one before) and opens the files tab's second page, the drive hub. */
    private FragmentTab3 openHub() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        home = Robolectric.buildActivity(MainActivityHome.class).setup();
        home.get().findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Fragment files = home.get().getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
        ((RadioGroup) files.getView().findViewById(R.id.radioGroupTopBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FragmentTab3 hub = AppLauncher.findFragment(files.getChildFragmentManager(), FragmentTab3.class);
        assertTrue(hub != null && hub.getView() != null);
        return hub;
    }

    /**
     * Opens the hub, signs the drive in from its row if it is not yet, taps the row and returns the
     * list of the drive's page once it shows {@code expected}.
     */
    private ListView openDrive(Drive d, String expected) throws Exception {
        FragmentTab3 hub = openHub();
        if (!d.loggedIn.getAsBoolean()) {
            signInFromHub(d, hub.getView());
        }
        hub.getView().findViewById(d.row).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a frame lays out the drive page's pager
        Fragment[] shown = new Fragment[1];
        BooleanSupplier listed = () -> (shown[0] = AppLauncher.findFragment(hub.getChildFragmentManager(), d.page)) != null
                && names(shown).contains(expected);
        try {
            waitFor(d.name + " lists " + expected, listed);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shows " + names(shown));
        }
        page = shown[0];
        return page.getView().findViewById(R.id.appDataShow_ListView);
    }

    /**
     * Taps a logged-out drive's row on the hub: the home screen starts the drive's sign-in screen
     * (or Google Play services' sign-in), which signs in and hands its result back; the drive's
     * label turns to log out.
     */
    private void signInFromHub(Drive d, View hub) throws Exception {
        hub.findViewById(d.row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home.get()).getNextStartedActivityForResult();
        assertNotNull(d.name + " asks to sign in", asked);
        if (d.login == null) {
            playGoogleSignIn(home.get(), asked);
        } else {
            assertEquals(d.login.getName(), asked.intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(d.login, asked.intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Activity screen = controller.get();
            if (screen instanceof LoginDropBoxDriveActivity) {
                // the screen sends the browser to the sign-in page; Android hands its answer back to the screen
                String page = shadowOf(screen).getNextStartedActivity().getDataString();
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectOf(page))));
            } else if (screen instanceof LoginWebDAVActivity) {
                ((EditText) screen.findViewById(R.id.editTextWebDAV_Server)).setText(webDavUrl());
                ((EditText) screen.findViewById(R.id.editTextWebDAV_UserName)).setText("alice");
                ((EditText) screen.findViewById(R.id.editTextWebDAV_Password)).setText("secret");
                screen.findViewById(R.id.buttonOK).performClick();
            } else {
                // the screen's web view loads the sign-in page and offers its redirect to the screen's client
                WebView web = screen.findViewById(R.id.appX5WebViewNetdisk);
                assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirectOf(shadowOf(web).getLastLoadedUrl())));
            }
            waitFor(d.name + " signs in", () -> d.loggedIn.getAsBoolean() && screen.isFinishing());
            shadowOf(home.get()).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        String logout = hub.getContext().getString(R.string.account_logout);
        waitFor(d.name + " label turns to log out", () -> logout.equals(label(hub, d.status)));
    }

    /** What the browser does with a sign-in page: the stand-in approves the test account and redirects. */
    private static String redirectOf(String page) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(page).openConnection();
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        String back = http.getHeaderField("Location");
        http.disconnect();
        return back;
    }

    /** The WebDAV account's address (nginx started on first use), user alice, password secret. */
    private String webDavUrl() throws Exception {
        if (webDav == null) {
            webDav = OneDriveWebDavTest.NginxWebDav.start(www, tmp.newFolder("nginx"), "alice", "secret");
        }
        return webDav.url("/dav/");
    }

    /**
     * Play services' part of Google sign-in: the test account signs in (stored where
     * GoogleSignIn.getLastSignedInAccount reads it, as Play services' sign-in screen stores it) and is handed back.
     */
    private static void playGoogleSignIn(Activity asking, ShadowActivity.IntentForResult asked) {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(DriveServer.TEST_ACCOUNT, "com.google"));
        zbn.zbc(asking).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        shadowOf(asking).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** The upload chooser (FileUploadActivity) for {@code paths}, as the local files screen starts it. */
    private static FileUploadActivity openChooser(String... paths) {
        Intent intent = new Intent(ApplicationStone.getInstance(), FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", paths);
        return open(FileUploadActivity.class, intent);
    }

    /** Taps a signed-in drive's row on the chooser and opens the upload screen it starts. */
    private static <T extends Activity> T uploadScreen(FileUploadActivity chooser, int row, Class<T> cls) {
        chooser.findViewById(row).performClick();
        Intent started = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return open(cls, started);
    }

    /** Long-presses the row showing {@code name} and chooses {@code menu} in the menu it shows. */
    private static void chooseFromMenu(ListView list, String name, int menu) {
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, names(list).indexOf(name)), names(list).indexOf(name), 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menus = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; menus == null && i >= 0; i--) {
            menus = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(R.id.listViewMenusShow) : null;
        }
        assertNotNull("no menu for " + name, menus);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (Integer.valueOf(menu).equals(menus.getAdapter().getItem(i))) {
                menus.performItemClick(null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + menu);
    }

    /** The names a drive page's list shows, or none if not yet shown. */
    private static List<String> names(Fragment[] shown) {
        return shown[0] == null || shown[0].getView() == null ? new ArrayList<>() : names((ListView) shown[0].getView().findViewById(R.id.appDataShow_ListView));
    }

    /** Taps the row of {@code list} that shows {@code name}. */
    private static void tap(ListView list, String name) {
        int i = names(list).indexOf(name);
        assertTrue("no row " + name + " in " + names(list), i >= 0);
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String label(View hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    private static String mkdir(File parent, String name) {
        new File(parent, name).mkdirs();
        return name;
    }

    // ------------------------------------------------------------------ helpers

    /** The names of the files a drive list's adapter holds. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((FileModel_NetworkDisk) adapter.getItem(i)).getFileName());
        }
        return names;
    }

    private static FileModel_NetworkDisk item(ListView list, String name) {
        return (FileModel_NetworkDisk) list.getAdapter().getItem(names(list).indexOf(name));
    }

    /** The folder picker's rows (every picker keeps them in its public m_ListFileModel_NetworkDisks). */
    @SuppressWarnings("unchecked")
    private static List<String> pickerNames(Activity picker) {
        List<String> names = new ArrayList<>();
        try {
            List<FileModel_NetworkDisk> models = (List<FileModel_NetworkDisk>) picker.getClass().getField("m_ListFileModel_NetworkDisks").get(picker);
            for (int i = 0; models != null && i < models.size(); i++) {
                names.add(models.get(i).getFileName());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return names;
    }

    /** The texts the list's rows show (rows made by its adapter, not yet on the screen). */
    private static List<String> shown(ListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until done, for at most 10 s (HTTP replies arrive from other threads). */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }
}
