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
 * machine (nginx with its dav modules) and list, upload, download and delete.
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
