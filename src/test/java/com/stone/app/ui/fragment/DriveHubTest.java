package com.stone.app.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.FileUploadBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadGoogleDriveActivity;
import com.stone.app.ui.activity.FileUploadOneDriveBusinessActivity;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
import com.stone.app.ui.activity.LoginDropBoxDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The drive hub (FragmentTab3 on the home screen's files tab) and the drives that DrivesTest and
 * OneDriveWebDavTest leave out: job 24 (sign in through the hub and open the drive; on Dropbox,
 * browse into a folder) on Box, Google Drive, Dropbox (drive replacement server) and OneDrive for
 * Business (Graph replacement); disconnecting a drive on the hub; job 25 (upload) on Box and Google
 * Drive through the upload chooser and on OneDrive for Business; and job 23 (the downloaded files
 * of a drive). The sign-in screens' web view part (load the sign-in
 * page, follow its answer back to the app's address) is played by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class DriveHubTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The Graph replacement's folder (OneDrive for Business). */
    private File business;

    @Before
    public void startServers() throws Exception {
        int port = DriveServer.start(0, tmp.newFolder("drives"));
        System.setProperty(DriveServer.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        business = tmp.newFolder("business");
        int graph = GraphServer.start(0, business);
        System.setProperty(GraphServer.GRAPH_PROPERTY, "http://127.0.0.1:" + graph);
    }

    @After
    public void stopServers() {
        DriveServer.stop();
        System.clearProperty(DriveServer.SERVER_PROPERTY);
        GraphServer.stop();
        System.clearProperty(GraphServer.GRAPH_PROPERTY);
    }

    /** Runs the main looper until done, for at most 10 s (HTTP replies arrive from other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * What the sign-in screen's web view does: loads the page the app asked for (the stand-in
     * approves the test account at once and redirects) and offers the redirect to the app's client.
     */
    private static void followSignInPage(Activity login) throws Exception {
        WebView web = login.findViewById(R.id.appX5WebViewNetdisk);
        HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        String back = http.getHeaderField("Location");
        http.disconnect();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
    }

    /** Signs in with the sign-in screen started by the intent the hub builds (FragmentTab3.loginBox ...). */
    private static void signIn(Class<? extends Activity> login, BooleanSupplier loggedIn) throws Exception {
        Intent intent = new Intent(ApplicationStone.getInstance(), login);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", ApplicationStone.getInstance().getString(R.string.CAD_Help_Help));
        Activity screen = open(login, intent);
        followSignInPage(screen);
        waitFor(() -> loggedIn.getAsBoolean() && screen.isFinishing());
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

    /** The upload target screen for {@code paths}, as the upload chooser (FileUploadActivity) starts it. */
    private static <T extends Activity> T openUpload(Class<T> cls, String... paths) {
        Intent intent = new Intent(ApplicationStone.getInstance(), cls);
        intent.putExtra("file_operation_type", ApplicationStone.getInstance().getString(R.string.upload));
        intent.putExtra("filePathArray", paths);
        return open(cls, intent);
    }

    /**
     * Starts the app from its launcher (through the beginner guide on a first run) and opens the
     * drive hub: the files tab's second page. Returns the hub's view.
     */
    private static View openHub(MainActivityHome[] homeOut) throws Exception {
        Activity next = AppLauncher.next(AppLauncher.next(AppLauncher.launch(), Duration.ZERO), Duration.ofSeconds(6));
        if (!(next instanceof MainActivityHome)) {
            next.findViewById(R.id.buttonAppStart).performClick();
            next = AppLauncher.next(next, Duration.ZERO);
        }
        MainActivityHome home = (MainActivityHome) next;
        homeOut[0] = home;
        ((RadioGroup) home.findViewById(R.id.radioGroupBottomBar)).findViewById(R.id.radioButton1).performClick();
        AppLauncher.idle(Duration.ofMillis(500));
        Fragment files = home.getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
        ((RadioGroup) files.getView().findViewById(R.id.radioGroupTopBar)).getChildAt(1).performClick();
        AppLauncher.idle(Duration.ofMillis(500));
        for (Fragment child : files.getChildFragmentManager().getFragments()) {
            if (child instanceof FragmentTab3) {
                return child.getView();
            }
        }
        throw new AssertionError("no drive hub on the files tab");
    }

    private static String label(View hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    /**
     * Taps a logged-out drive's row on the hub: the home screen starts the drive's sign-in
     * screen, which signs in and hands its result back; the drive's label turns to log out.
     */
    private static void signInFromHub(MainActivityHome home, View hub, int row, int status,
                                      Class<? extends Activity> login, BooleanSupplier loggedIn) throws Exception {
        hub.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(login.getName(), asked.intent.getComponent().getClassName());
        Activity screen = open(login, asked.intent);
        followSignInPage(screen);
        waitFor(() -> loggedIn.getAsBoolean() && screen.isFinishing());
        shadowOf(home).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> hub.getContext().getString(R.string.account_logout).equals(label(hub, status)));
    }

    /**
     * Job 24 through the drive hub: it lists every drive logged out; Box signs in from its row,
     * and tapping the row again opens the drive's page, which lists its top folder.
     */
    @Test
    public void hubSignsInToBoxAndOpensIt() throws Exception {
        new File(DriveServer.folder("box"), "Plans").mkdirs();
        MainActivityHome[] home = new MainActivityHome[1];
        View hub = openHub(home);
        String login = hub.getContext().getString(R.string.account_login);
        for (int id : new int[]{R.id.textViewDropboxStatus, R.id.textViewOneDriveStatus, R.id.textViewGoogleDriveStatus,
                R.id.textViewBoxDriveStatus, R.id.textViewWebDAVStatus, R.id.textViewOneDriveBusinessStatus}) {
            assertEquals(login, label(hub, id));
        }
        signInFromHub(home[0], hub, R.id.viewBoxDrive, R.id.textViewBoxDriveStatus,
                LoginBoxDriveActivity.class, NetdiskBoxDriveUtils::getNetdiskBoxDriveLogin);

        hub.findViewById(R.id.viewBoxDrive).performClick();
        waitFor(() -> shown(hub.findViewById(R.id.appDataShow_ListView)).contains("Plans"));
    }

    /** Job 24 on OneDrive for Business through the drive hub: sign in, open, list the top folder. */
    @Test
    public void hubSignsInToOneDriveBusinessAndOpensIt() throws Exception {
        new File(business, "Contracts").mkdirs();
        MainActivityHome[] home = new MainActivityHome[1];
        View hub = openHub(home);
        signInFromHub(home[0], hub, R.id.viewOneDriveBusiness, R.id.textViewOneDriveBusinessStatus,
                LoginOneDriveBusinessActivity.class, NetdiskOneDriveBusinessUtils::getNetdiskOneDriveBusinessLogin);

        hub.findViewById(R.id.viewOneDriveBusiness).performClick();
        waitFor(() -> shown(hub.findViewById(R.id.appDataShow_ListView)).contains("Contracts"));
    }

    /**
     * Job 24 on Google Drive through the drive hub: the hub asks Google Play services to sign in;
     * Play services' part is played here (the test account is signed in and handed back); the
     * label turns to log out and the drive's page lists its top folder.
     */
    @Test
    public void hubSignsInToGoogleDriveAndOpensIt() throws Exception {
        new File(DriveServer.folder("googledrive"), "Plans").mkdirs();
        MainActivityHome[] home = new MainActivityHome[1];
        View hub = openHub(home);
        hub.findViewById(R.id.viewGoogleDrive).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home[0]).getNextStartedActivityForResult();
        assertNotNull(asked);

        playGoogleSignIn(home[0], asked);
        waitFor(() -> NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()
                && hub.getContext().getString(R.string.account_logout).equals(label(hub, R.id.textViewGoogleDriveStatus)));

        hub.findViewById(R.id.viewGoogleDrive).performClick();
        waitFor(() -> shown(hub.findViewById(R.id.appDataShow_ListView)).contains("Plans"));
    }

    /** Job 25 on Box: upload a local drawing into the drive's top folder, chosen on the upload chooser. */
    @Test
    public void boxUploadsAFile() throws Exception {
        signIn(LoginBoxDriveActivity.class, NetdiskBoxDriveUtils::getNetdiskBoxDriveLogin);
        File local = tmp.newFile("box plan.dwg");
        Files.write(local.toPath(), "AC1032 box".getBytes(StandardCharsets.UTF_8));
        FileUploadBoxDriveActivity upload = uploadScreen(openChooser(local.getPath()), R.id.viewBoxDrive, FileUploadBoxDriveActivity.class);
        upload.findViewById(R.id.buttonUploadOK).performClick();
        File uploaded = new File(DriveServer.folder("box"), "box plan.dwg");
        waitFor(uploaded::isFile);
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(uploaded.toPath()));
        // the chooser's two token refreshes left the drive signed in
        assertTrue(NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin());
    }

    /** Job 25 on OneDrive for Business: upload a local drawing into the drive's top folder. */
    @Test
    public void oneDriveBusinessUploadsAFile() throws Exception {
        signIn(LoginOneDriveBusinessActivity.class, NetdiskOneDriveBusinessUtils::getNetdiskOneDriveBusinessLogin);
        File local = tmp.newFile("contract.dwg");
        Files.write(local.toPath(), "AC1032 contract".getBytes(StandardCharsets.UTF_8));
        FileUploadOneDriveBusinessActivity upload = openUpload(FileUploadOneDriveBusinessActivity.class, local.getPath());
        upload.findViewById(R.id.buttonUploadOK).performClick();
        File uploaded = new File(business, "contract.dwg");
        waitFor(uploaded::isFile);
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(uploaded.toPath()));
    }

    /**
     * Job 23: a Box file downloaded to the device shows on the downloads screen, opened as the
     * files tab's download button (FragmentTab1) opens it while Box is open on the hub.
     */
    @Test
    public void downloadedBoxFilesAreListed() throws Exception {
        signIn(LoginBoxDriveActivity.class, NetdiskBoxDriveUtils::getNetdiskBoxDriveLogin);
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
        waitFor(() -> shown(list).contains("survey.dwg"));
    }

    /** Play services' part of Google sign-in: the test account signs in and is handed back. */
    private static void playGoogleSignIn(Activity asking, ShadowActivity.IntentForResult asked) {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(DriveServer.TEST_ACCOUNT, "com.google"));
        Storage.getInstance(asking).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        shadowOf(asking).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** Taps the row of {@code list} that shows {@code name}. */
    private static void tapRow(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            View row = adapter.getView(i, null, list);
            collect(row, texts);
            if (texts.contains(name)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + shown(list));
    }

    /**
     * Job 24 on Dropbox through the drive hub: sign in from its row (the sign-in screen sends the
     * browser to the sign-in page; the test plays the browser and hands the page's answer back),
     * open the drive, and browse into a folder of its top folder.
     */
    @Test
    public void hubSignsInToDropboxAndBrowsesIntoAFolder() throws Exception {
        File plans = new File(DriveServer.folder("dropbox"), "Plans");
        plans.mkdirs();
        Files.write(new File(plans, "floor.dwg").toPath(), "AC1032 floor".getBytes(StandardCharsets.UTF_8));
        MainActivityHome[] home = new MainActivityHome[1];
        View hub = openHub(home);
        hub.findViewById(R.id.viewDropbox).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home[0]).getNextStartedActivityForResult();
        ActivityController<LoginDropBoxDriveActivity> login = Robolectric.buildActivity(LoginDropBoxDriveActivity.class, asked.intent).setup();
        Intent browser = shadowOf(login.get()).getNextStartedActivity();
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        login.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))));
        page.disconnect();
        waitFor(() -> NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin() && login.get().isFinishing());
        shadowOf(home[0]).receiveResult(asked.intent, shadowOf(login.get()).getResultCode(), shadowOf(login.get()).getResultIntent());
        waitFor(() -> hub.getContext().getString(R.string.account_logout).equals(label(hub, R.id.textViewDropboxStatus)));

        hub.findViewById(R.id.viewDropbox).performClick();
        AppLauncher.idle(Duration.ofMillis(500)); // a frame lays out the drive page's pager
        ListView list = hub.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> shown(list).contains("Plans"));
        tapRow(list, "Plans");
        waitFor(() -> shown(list).contains("floor.dwg"));
    }

    /** Disconnecting a drive on the hub: its label turns to log in and its row asks to sign in again. */
    @Test
    public void hubDisconnectsADrive() throws Exception {
        signIn(LoginBoxDriveActivity.class, NetdiskBoxDriveUtils::getNetdiskBoxDriveLogin);
        MainActivityHome[] home = new MainActivityHome[1];
        View hub = openHub(home);
        assertEquals(hub.getContext().getString(R.string.account_logout), label(hub, R.id.textViewBoxDriveStatus));
        hub.findViewById(R.id.textViewBoxDriveStatus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> hub.getContext().getString(R.string.account_login).equals(label(hub, R.id.textViewBoxDriveStatus)));
        assertFalse(NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin());
        hub.findViewById(R.id.viewBoxDrive).performClick();
        assertEquals(LoginBoxDriveActivity.class.getName(),
                shadowOf(home[0]).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Job 25 on Google Drive through the upload chooser (FileUploadActivity, as the local files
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
        waitFor(uploaded::isFile);
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(uploaded.toPath()));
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
}
