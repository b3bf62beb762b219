package com.stone.app.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.stone.app.ui.activity.FileSearchOneDriveActivity;
import com.stone.app.ui.activity.FileSearchOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileSearchWebDAVActivity;
import com.stone.app.ui.activity.FileUploadOneDriveBusinessActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import com.caltedex.android.R;
import com.caltedex.stubserver.graph.GraphServer;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileUploadOneDriveActivity;
import com.stone.app.ui.activity.FileUploadWebDAVActivity;
import com.stone.app.ui.activity.LoginOneDriveActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Jobs 24 and 25 for OneDrive and WebDAV: sign in to OneDrive (the sign-in stand-in) and list a
 * folder on the Graph replacement; connect a WebDAV account to a real WebDAV server on this
 * machine (nginx with its dav modules) and list, upload, download and delete. From the drive hub
 * (FragmentTab3): browse and download on OneDrive, search and move on OneDrive, OneDrive for
 * Business and WebDAV, and a WebDAV sign-in with a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OneDriveWebDavTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private NginxWebDav webDav;

    @After
    public void stopServers() {
        GraphServer.stop();
        System.clearProperty(GraphServer.GRAPH_PROPERTY);
        if (webDav != null) {
            webDav.stop();
        }
    }

    @Test
    public void signInToOneDriveAndListAFolder() throws Exception {
        File drive = tmp.newFolder("onedrive");
        new File(drive, "Drawings/Plans").mkdirs();
        Files.write(new File(drive, "Drawings/plan.dwg").toPath(), "AC1032".getBytes(StandardCharsets.UTF_8));
        int port = GraphServer.start(0, drive);
        System.setProperty(GraphServer.GRAPH_PROPERTY, "http://127.0.0.1:" + port);

        // The sign-in page sends the browser back to the redirect address with a code; Android
        // hands that address to the login screen.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(NetdiskOneDriveUtils.REDIRECT_URI + "?code=" + GraphServer.TEST_CODE));
        redirect.setClass(RuntimeEnvironment.getApplication(), LoginOneDriveActivity.class);
        open(LoginOneDriveActivity.class, redirect);
        waitFor(NetdiskOneDriveUtils::getNetdiskOneDriveLogin);
        assertEquals(GraphServer.TEST_ACCESS_TOKEN, NetdiskOneDriveUtils.getNetdiskOneDriveAccessToken());

        // Choosing OneDrive as the upload target lists its folders; opening one lists its own.
        File local = tmp.newFile("local.dwg");
        FileUploadOneDriveActivity picker = open(FileUploadOneDriveActivity.class, new Intent()
                .putExtra(FileUploadOneDriveActivity.FILE_OPERATION_TYPE, RuntimeEnvironment.getApplication().getString(R.string.upload))
                .putExtra("filePathArray", new String[]{local.getPath()}));
        waitFor(() -> names(picker.m_ListFileModel_NetworkDisks).contains("Drawings"));

        ListView list = picker.findViewById(R.id.listViewNetdiskFiles);
        list.performItemClick(null, names(picker.m_ListFileModel_NetworkDisks).indexOf("Drawings"), 0);
        waitFor(() -> names(picker.m_ListFileModel_NetworkDisks).contains("Plans"));
    }

    @Test
    public void connectWebDavAndListUploadDownloadDelete() throws Exception {
        File www = tmp.newFolder("www");
        new File(www, "dav/Projects").mkdirs();
        webDav = NginxWebDav.start(www, tmp.newFolder("nginx"), "alice", "secret");

        // Connect: the login screen lists the server's root with the typed account.
        LoginWebDAVActivity login = open(LoginWebDAVActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.editTextWebDAV_Server)).setText(webDav.url("/dav/"));
        ((EditText) login.findViewById(R.id.editTextWebDAV_UserName)).setText("alice");
        ((EditText) login.findViewById(R.id.editTextWebDAV_Password)).setText("secret");
        login.findViewById(R.id.buttonOK).performClick();
        waitFor(NetdiskWebDAVUtils::getNetdiskWebDAVLogin);

        // List and upload: the upload screen lists the root's folders and puts the file there.
        byte[] content = "AC1032 test drawing".getBytes(StandardCharsets.UTF_8);
        File local = tmp.newFile("site plan.dwg");
        Files.write(local.toPath(), content);
        FileUploadWebDAVActivity upload = open(FileUploadWebDAVActivity.class, new Intent()
                .putExtra(FileUploadWebDAVActivity.FILE_OPERATION_TYPE, RuntimeEnvironment.getApplication().getString(R.string.upload))
                .putExtra("filePathArray", new String[]{local.getPath()}));
        waitFor(() -> names(upload.m_ListFileModel_NetworkDisks).contains("Projects"));
        upload.findViewById(R.id.buttonUploadOK).performClick();
        File uploaded = new File(www, "dav/site plan.dwg");
        waitFor(uploaded::isFile);
        assertArrayEquals(content, Files.readAllBytes(uploaded.toPath()));

        // Download and delete, as the drive's screens ask NetdiskWebDAVUtils to.
        List<Message> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        };
        new NetdiskWebDAVUtils(RuntimeEnvironment.getApplication(), handler).getFileList("");
        waitFor(() -> !replies.isEmpty());
        assertEquals(NetdiskWebDAVUtils.FILE_LIST_SUCCESS, replies.get(0).what);
        List<String> listed = new ArrayList<>();
        for (Object item : (List<?>) replies.get(0).obj) {
            listed.add(((com.stone.app.model.WebDAVFileModel) item).getName());
        }
        assertTrue(listed.toString(), listed.contains("site plan.dwg") && listed.contains("Projects"));

        FileModel_NetworkDisk model = new FileModel_NetworkDisk();
        model.setFileId("/dav/site plan.dwg");
        model.setFileName("site plan.dwg");
        model.setFilePath_network("/dav/site plan.dwg");
        replies.clear();
        new NetdiskWebDAVUtils(RuntimeEnvironment.getApplication(), handler).getFileDownload(model, false);
        waitFor(() -> !replies.isEmpty());
        assertEquals(NetdiskWebDAVUtils.DOWNLOAD_FILE_SUCCESS, replies.get(0).what);
        assertArrayEquals(content, Files.readAllBytes(new File(model.getFilePath()).toPath()));

        replies.clear();
        new NetdiskWebDAVUtils(RuntimeEnvironment.getApplication(), handler).getFileDelete("/dav/site plan.dwg");
        waitFor(() -> !replies.isEmpty());
        assertEquals(NetdiskWebDAVUtils.DELETE_FILE_SUCCESS, replies.get(0).what);
        assertFalse(uploaded.exists());
    }

    /** Job 24 on OneDrive from the drive hub: open a folder, tap a file; it downloads with the drive's bytes. */
    @Test
    public void oneDriveBrowsesIntoAFolderAndDownloadsAFile() throws Exception {
        File drive = startGraph();
        byte[] content = "AC1032 floor".getBytes(StandardCharsets.UTF_8);
        new File(drive, "Drawings").mkdirs();
        Files.write(new File(drive, "Drawings/floor.dwg").toPath(), content);
        signInToOneDrive();

        ListView list = openDrive(R.id.viewOneDrive, FragmentTabOneDrive_0.class, "Drawings");
        list.performItemClick(null, names(list).indexOf("Drawings"), 0);
        waitFor(() -> names(list).contains("floor.dwg"));
        FileModel_NetworkDisk file = item(list, "floor.dwg");
        list.performItemClick(null, names(list).indexOf("floor.dwg"), 0);
        File local = new File(NetdiskOneDriveUtils.getFileDownloadLocalPath(file));
        waitFor(() -> local.isFile() && local.length() == content.length);
        assertArrayEquals(content, Files.readAllBytes(local.toPath()));
    }

    /** OneDrive search, started from the drive's page: lists the folder's files whose names hold the text. */
    @Test
    public void oneDriveSearchFindsFilesByName() throws Exception {
        File drive = startGraph();
        for (String name : new String[]{"plan.dwg", "site plan.dwg", "road.dwg"}) {
            Files.write(new File(drive, name).toPath(), new byte[]{1});
        }
        signInToOneDrive();
        searchFromDrive(R.id.viewOneDrive, FragmentTabOneDrive_0.class, FileSearchOneDriveActivity.class, "road.dwg");
    }

    /** OneDrive move: the row's menu opens the folder picker; the file lands in the folder chosen. */
    @Test
    public void oneDriveMovesAFileIntoAFolder() throws Exception {
        File drive = startGraph();
        signInToOneDrive();
        moveFromDrive(drive, R.id.viewOneDrive, FragmentTabOneDrive_0.class, FileUploadOneDriveActivity.class);
    }

    /** OneDrive for Business search (its own screens and Graph calls). */
    @Test
    public void oneDriveBusinessSearchFindsFilesByName() throws Exception {
        File drive = startGraph();
        for (String name : new String[]{"plan.dwg", "site plan.dwg", "road.dwg"}) {
            Files.write(new File(drive, name).toPath(), new byte[]{1});
        }
        signInToOneDriveBusiness();
        searchFromDrive(R.id.viewOneDriveBusiness, FragmentTabOneDriveBusiness_0.class, FileSearchOneDriveBusinessActivity.class, "road.dwg");
    }

    /** OneDrive for Business move. */
    @Test
    public void oneDriveBusinessMovesAFileIntoAFolder() throws Exception {
        File drive = startGraph();
        signInToOneDriveBusiness();
        moveFromDrive(drive, R.id.viewOneDriveBusiness, FragmentTabOneDriveBusiness_0.class, FileUploadOneDriveBusinessActivity.class);
    }

    /** Connecting WebDAV from the hub with a wrong password: the server refuses, the screen says so and stays. */
    @Test
    public void webDavRefusesAWrongPassword() throws Exception {
        File www = tmp.newFolder("www");
        new File(www, "dav").mkdirs();
        webDav = NginxWebDav.start(www, tmp.newFolder("nginx"), "alice", "secret");
        openHub().getView().findViewById(R.id.viewWebDAV).performClick();
        LoginWebDAVActivity login = open(LoginWebDAVActivity.class, started(LoginWebDAVActivity.class));
        ((EditText) login.findViewById(R.id.editTextWebDAV_Server)).setText(webDav.url("/dav/"));
        ((EditText) login.findViewById(R.id.editTextWebDAV_UserName)).setText("alice");
        ((EditText) login.findViewById(R.id.editTextWebDAV_Password)).setText("wrong");
        login.findViewById(R.id.buttonOK).performClick();
        String refused = login.getString(R.string.webdav_error_tip);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(NetdiskWebDAVUtils.getNetdiskWebDAVLogin());
        assertFalse(login.isFinishing());
    }

    /** WebDAV search, started from the drive's page. */
    @Test
    public void webDavSearchFindsFilesByName() throws Exception {
        File www = tmp.newFolder("www");
        File dav = new File(www, "dav");
        dav.mkdirs();
        for (String name : new String[]{"plan.dwg", "site plan.dwg", "road.dwg"}) {
            Files.write(new File(dav, name).toPath(), new byte[]{1});
        }
        connectWebDav(www);
        searchFromDrive(R.id.viewWebDAV, FragmentTabWebDAV_0.class, FileSearchWebDAVActivity.class, "road.dwg");
    }

    /** WebDAV move (a MOVE on the server). */
    @Test
    public void webDavMovesAFileIntoAFolder() throws Exception {
        File www = tmp.newFolder("www");
        File dav = new File(www, "dav");
        dav.mkdirs();
        connectWebDav(www);
        moveFromDrive(dav, R.id.viewWebDAV, FragmentTabWebDAV_0.class, FileUploadWebDAVActivity.class);
    }

    // ------------------------------------------------------------------ the way a user gets there

    private File startGraph() throws IOException {
        File drive = tmp.newFolder("graph");
        int port = GraphServer.start(0, drive);
        System.setProperty(GraphServer.GRAPH_PROPERTY, "http://127.0.0.1:" + port);
        return drive;
    }

    /** OneDrive's sign-in page sends the browser back to the app's address with a code. */
    private static void signInToOneDrive() throws Exception {
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(NetdiskOneDriveUtils.REDIRECT_URI + "?code=" + GraphServer.TEST_CODE));
        open(LoginOneDriveActivity.class, redirect);
        waitFor(NetdiskOneDriveUtils::getNetdiskOneDriveLogin);
    }

    /** OneDrive for Business's sign-in screen loads the page; its redirect is offered to the screen's web view client. */
    private static void signInToOneDriveBusiness() throws Exception {
        LoginOneDriveBusinessActivity login = open(LoginOneDriveBusinessActivity.class, new Intent());
        WebView web = login.findViewById(R.id.appX5WebViewNetdisk);
        HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        String back = http.getHeaderField("Location");
        http.disconnect();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        waitFor(NetdiskOneDriveBusinessUtils::getNetdiskOneDriveBusinessLogin);
    }

    private void connectWebDav(File www) throws Exception {
        webDav = NginxWebDav.start(www, tmp.newFolder("nginx"), "alice", "secret");
        LoginWebDAVActivity login = open(LoginWebDAVActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.editTextWebDAV_Server)).setText(webDav.url("/dav/"));
        ((EditText) login.findViewById(R.id.editTextWebDAV_UserName)).setText("alice");
        ((EditText) login.findViewById(R.id.editTextWebDAV_Password)).setText("secret");
        login.findViewById(R.id.buttonOK).performClick();
        waitFor(NetdiskWebDAVUtils::getNetdiskWebDAVLogin);
    }

    private MainActivityHome home;

    /** Starts the home screen and opens the files tab's second page, the drive hub. */
    private FragmentTab3 openHub() {
        home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Fragment files = home.getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
        ((RadioGroup) files.getView().findViewById(R.id.radioGroupTopBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FragmentTab3 hub = find(files.getChildFragmentManager(), FragmentTab3.class);
        assertTrue(hub != null && hub.getView() != null);
        return hub;
    }

    /** Taps the drive's row on the hub; returns the list of the drive's page once it shows {@code expected}. */
    private ListView openDrive(int row, Class<? extends Fragment> page, String expected) throws Exception {
        FragmentTab3 hub = openHub();
        hub.getView().findViewById(row).performClick();
        Fragment[] shown = new Fragment[1];
        waitFor(() -> (shown[0] = find(hub.getChildFragmentManager(), page)) != null && shown[0].getView() != null
                && names((ListView) shown[0].getView().findViewById(R.id.appDataShow_ListView)).contains(expected));
        return shown[0].getView().findViewById(R.id.appDataShow_ListView);
    }

    /** The drive page's search button, then "plan" typed and searched: the plan files show, the others not. */
    private void searchFromDrive(int row, Class<? extends Fragment> page, Class<? extends Activity> searchScreen, String other) throws Exception {
        ListView list = openDrive(row, page, other);
        Fragment drive = find(home.getSupportFragmentManager(), page);
        drive.getView().findViewById(R.id.imageViewFileSearch).performClick();
        Activity search = open(searchScreen, started(searchScreen));
        ((EditText) search.findViewById(R.id.editTextSearchValue)).setText("plan");
        search.findViewById(R.id.imageViewFileSearchNow).performClick();
        ListView found = search.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(found).contains("site plan.dwg"));
        assertTrue(names(found).contains("plan.dwg"));
        assertFalse(names(found).contains(other));
        assertTrue(names(list).contains(other));
    }

    /** Long-press a file, choose move, open the folder "Plans" in the picker and confirm. */
    private void moveFromDrive(File root, int row, Class<? extends Fragment> page, Class<? extends Activity> pickerClass) throws Exception {
        Files.write(new File(root, "plan.dwg").toPath(), "AC1032 plan".getBytes(StandardCharsets.UTF_8));
        new File(root, "Plans/Old").mkdirs();
        ListView list = openDrive(row, page, "plan.dwg");
        list.getOnItemLongClickListener().onItemLongClick(list, null, names(list).indexOf("plan.dwg"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menus = ShadowDialog.getLatestDialog().findViewById(R.id.listViewMenusShow);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (Integer.valueOf(R.string.move).equals(menus.getAdapter().getItem(i))) {
                menus.performItemClick(null, i, 0);
            }
        }
        Activity picker = open(pickerClass, started(pickerClass));
        ListView folders = picker.findViewById(R.id.listViewNetdiskFiles);
        waitFor(() -> pickerNames(picker).contains("Plans"));
        folders.performItemClick(null, pickerNames(picker).indexOf("Plans"), 0);
        waitFor(() -> pickerNames(picker).contains("Old"));
        picker.findViewById(R.id.buttonUploadOK).performClick();
        File moved = new File(root, "Plans/plan.dwg");
        waitFor(moved::isFile);
        assertFalse(new File(root, "plan.dwg").exists());
    }

    /** The intent of the last activity of that class started from the home screen (its fragments start them). */
    private Intent started(Class<? extends Activity> cls) {
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The names of the files a list's adapter holds. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((FileModel_NetworkDisk) adapter.getItem(i)).getFileName());
        }
        return names;
    }

    /** The folder picker's rows (every picker keeps them in its public m_ListFileModel_NetworkDisks). */
    @SuppressWarnings("unchecked")
    private static List<String> pickerNames(Activity picker) {
        try {
            return names((List<FileModel_NetworkDisk>) picker.getClass().getField("m_ListFileModel_NetworkDisks").get(picker));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static FileModel_NetworkDisk item(ListView list, String name) {
        return (FileModel_NetworkDisk) list.getAdapter().getItem(names(list).indexOf(name));
    }

    // ------------------------------------------------------------------ helpers

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> names(List<FileModel_NetworkDisk> models) {
        List<String> names = new ArrayList<>();
        if (models != null) {
            for (FileModel_NetworkDisk model : models) {
                names.add(model.getFileName());
            }
        }
        return names;
    }

    /** Runs the main looper until done, for at most 10 s (replies arrive from other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A real WebDAV server for the test: Debian's nginx with its dav module (PUT, DELETE, MKCOL,
     * COPY, MOVE) and the dav-ext module (PROPFIND, OPTIONS), serving root/ on a free local port
     * with HTTP Basic sign-in. Needs the packages nginx and libnginx-mod-http-dav-ext.
     */
    static final class NginxWebDav {
        private final Process process;
        private final int port;

        private NginxWebDav(Process process, int port) {
            this.process = process;
            this.port = port;
        }

        String url(String path) {
            return "http://127.0.0.1:" + port + path;
        }

        static NginxWebDav start(File root, File work, String user, String password) throws IOException, InterruptedException {
            int port;
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            new File(work, "tmp").mkdirs();
            Files.write(new File(work, "htpasswd").toPath(), (user + ":{PLAIN}" + password + "\n").getBytes(StandardCharsets.UTF_8));
            String conf = "load_module /usr/lib/nginx/modules/ngx_http_dav_ext_module.so;\n"
                    // Workers of a root master would run as nobody, who may not write the test's folders.
                    + ("root".equals(System.getProperty("user.name")) ? "user root;\n" : "")
                    + "daemon off;\nworker_processes 1;\npid " + work + "/nginx.pid;\nerror_log " + work + "/error.log;\n"
                    + "events { worker_connections 64; }\n"
                    + "http {\n  access_log off;\n"
                    + "  client_body_temp_path " + work + "/tmp;\n  proxy_temp_path " + work + "/tmp;\n"
                    + "  fastcgi_temp_path " + work + "/tmp;\n  uwsgi_temp_path " + work + "/tmp;\n  scgi_temp_path " + work + "/tmp;\n"
                    + "  server {\n    listen 127.0.0.1:" + port + ";\n"
                    + "    location / {\n      root " + root + ";\n"
                    + "      dav_methods PUT DELETE MKCOL COPY MOVE;\n      dav_ext_methods PROPFIND OPTIONS;\n"
                    + "      create_full_put_path on;\n      client_max_body_size 0;\n"
                    + "      auth_basic \"WebDAV\";\n      auth_basic_user_file " + work + "/htpasswd;\n    }\n  }\n}\n";
            File confFile = new File(work, "nginx.conf");
            Files.write(confFile.toPath(), conf.getBytes(StandardCharsets.UTF_8));
            Process process = new ProcessBuilder("nginx", "-p", work.getPath(), "-e", work + "/error.log", "-c", confFile.getPath())
                    .redirectErrorStream(true).redirectOutput(new File(work, "out.log")).start();
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                try (Socket probe = new Socket("127.0.0.1", port)) {
                    return new NginxWebDav(process, port);
                } catch (IOException notYet) {
                    if (!process.isAlive()) {
                        break;
                    }
                    Thread.sleep(50);
                }
            }
            process.destroy();
            throw new IOException("nginx did not start: " + new String(Files.readAllBytes(new File(work, "out.log").toPath()), StandardCharsets.UTF_8));
        }

        void stop() {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
