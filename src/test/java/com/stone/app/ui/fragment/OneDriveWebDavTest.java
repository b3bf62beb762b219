package com.stone.app.ui.fragment;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.stone.app.ui.activity.MainActivityHome;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.stone.app.ui.activity.LoginWebDAVActivity;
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

/**
 * Connecting WebDAV from the drive hub (FragmentTab3) with a wrong password, against a real WebDAV
 * server on this machine (nginx with its dav modules, NginxWebDav, also used by DriveHubTest,
 * which runs every drive's jobs, OneDrive's, OneDrive for Business's and WebDAV's among them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OneDriveWebDavTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private NginxWebDav webDav;

    @After
    public void stopServers() {
        if (webDav != null) {
            webDav.stop();
        }
    }

    /** Connecting WebDAV from the hub with a wrong password: the server refuses, the screen says so and stays. */
    @Test
    public void webDavRefusesAWrongPassword() throws Exception {
        LoginWebDAVActivity login = signInToWebDav("wrong");
        String refused = login.getString(R.string.webdav_error_tip);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(NetdiskWebDAVUtils.getNetdiskWebDAVLogin());
        assertFalse(login.isFinishing());
    }

    /** The hub's OneDrive, OneDrive for Business and WebDAV pages take a visibility hint that comes before their view. */
    @Test
    public void drivePagesTakeAVisibilityHintBeforeTheirView() {
        FragmentTabOneDrive.newInstance("", 0).setUserVisibleHint(false);
        FragmentTabOneDriveBusiness.newInstance("", 0).setUserVisibleHint(false);
        FragmentTabWebDAV.newInstance("", 0).setUserVisibleHint(false);
    }

    /** Connecting WebDAV from the hub with the right password: the screen reports success to the hub. */
    @Test
    public void webDavSignInReportsSuccess() throws Exception {
        LoginWebDAVActivity login = signInToWebDav("secret");
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    // ------------------------------------------------------------------ the way a user gets there

    /** Starts a WebDAV server for alice (password secret), then signs in from the hub with this password. */
    private LoginWebDAVActivity signInToWebDav(String password) throws Exception {
        File www = tmp.newFolder("www");
        new File(www, "dav").mkdirs();
        webDav = NginxWebDav.start(www, tmp.newFolder("nginx"), "alice", "secret");
        openHub().getView().findViewById(R.id.viewWebDAV).performClick();
        LoginWebDAVActivity login = open(LoginWebDAVActivity.class, AppLauncher.started(home, LoginWebDAVActivity.class));
        ((EditText) login.findViewById(R.id.editTextWebDAV_Server)).setText(webDav.url("/dav/"));
        ((EditText) login.findViewById(R.id.editTextWebDAV_UserName)).setText("alice");
        ((EditText) login.findViewById(R.id.editTextWebDAV_Password)).setText(password);
        login.findViewById(R.id.buttonOK).performClick();
        return login;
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
        FragmentTab3 hub = AppLauncher.findFragment(files.getChildFragmentManager(), FragmentTab3.class);
        assertTrue(hub != null && hub.getView() != null);
        return hub;
    }

    // ------------------------------------------------------------------ helpers

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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
