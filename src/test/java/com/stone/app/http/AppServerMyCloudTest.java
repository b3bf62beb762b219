/*
 * Drives the app's account and My Cloud calls through NewBaseAPI against a local stub back end,
 * then checks the decoded replies. Each test first starts the server and the app's start-up, so
 * that AppSharedPreferences holds server links. Asynchronous calls report into one-element arrays,
 * and waitFor blocks until a callback fills them. Logging in stores the user in
 * AppSharedPreferences, and later calls such as listing and uploading read it, so login comes
 * first in each flow; the servers are stopped after each test.
 */
package com.stone.app.http;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.AppException;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.MyCloudFileRS;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.services.AppHttpTaskRun;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The account and My Cloud as the screens use them, through NewBaseAPI against the (local) back
 * end: log in and list, register then log in, a wrong password refused, upload/list/download.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerMyCloudTest {

    /**
     * Gives each test a fresh folder, which serves as the back end's cloud storage root and as the
     * local file area.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Stops the servers started by either start-up path, so no port or server state carries into
     * the next test.
     */
    @After
    public void stopServer() {
        AppLauncher.stopServers();
    }

    @Test
    public void loggedInUserListsMyCloudFiles() throws Exception {
        // The file written here is the only one in the cloud root, so the listing below must hold
        // exactly this one drawing.
        File root = tmp.newFolder("cloud");
        Files.write(new File(root, "plan.dwg").toPath(), "drawing".getBytes(StandardCharsets.UTF_8));
        // Start-up as the app runs it: key and server links from the gateway.
        int port = AppLauncher.startServersWithServerList(root);

        // A one-element array lets the anonymous callback store its result, since captured locals
        // must be effectively final; the same array is reused for the second call once reset to
        // null.
        final String[] reply = new String[1];
        NewBaseAPI.userLogin(AppServer.TEST_LOGIN, AppServer.TEST_PASSWORD, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }
        });
        waitFor(() -> reply[0] != null);
        PublicResponseJSON login = JSON.parseObject(reply[0], PublicResponseJSON.class);
        assertTrue(login.isSuccess());
        // The login reply's bizData is decoded and stored as the current user; the folder listing
        // below relies on this stored login.
        AppSharedPreferences.getInstance().setUserInfoAll(JSON.parseObject(
                NewBaseAPI.getResponseDataForAES(login.getBizData()), NewUserInfoAllModel.class));

        // Reset so that waitFor waits for the listing's reply rather than returning at once on the
        // login reply still held here.
        reply[0] = null;
        NewBaseAPI.getFolderDrawingListNew(RuntimeEnvironment.getApplication(), "0", "0", 0,
                new xUtilsCallBackCommon<String>() {
                    @Override
                    public void onSuccess(String result) {
                        reply[0] = result;
                    }
                });
        waitFor(() -> reply[0] != null);
        PublicResponseJSON list = JSON.parseObject(reply[0], PublicResponseJSON.class);
        assertTrue(list.isSuccess());
        // The file list comes only inside the encrypted bizData, so it is decoded before being
        // parsed into MyCloudFileRS.
        MyCloudFileRS rs = JSON.parseObject(NewBaseAPI.getResponseDataForAES(list.getBizData()), MyCloudFileRS.class);
        assertNotNull(rs.getCloudDwgList());
        assertEquals(1, rs.getCloudDwgList().size());
        assertEquals("plan.dwg", rs.getCloudDwgList().get(0).getName());
    }

    /** As AccountRegisterActivity's e-mail flow: check the address, register, then log in with it. */
    @Test
    public void registerThenLogin() throws Exception {
        startServer(tmp.newFolder("cloud"));
        String email = "new.user@example.com";

        PublicResponseJSON check = JSON.parseObject(call(cb -> NewBaseAPI.userCheckMobileOrEmail(email, cb)), PublicResponseJSON.class);
        assertTrue(check.isSuccess());

        // The third argument stays empty and only the e-mail is given, as in the e-mail flow.
        PublicResponseJSON reg = JSON.parseObject(call(cb -> NewBaseAPI.userRegister("newuser", "secret99", "", email, cb)), PublicResponseJSON.class);
        assertTrue(reg.isSuccess());
        assertNotNull(JSON.parseObject(NewBaseAPI.getResponseDataForAES(reg.getBizData()), NewUserInfoAllModel.class));

        // Logs in with the e-mail as the user name and the password just registered.
        PublicResponseJSON login = login(email, "secret99");
        assertTrue(login.isSuccess());
        NewUserInfoAllModel user = JSON.parseObject(NewBaseAPI.getResponseDataForAES(login.getBizData()), NewUserInfoAllModel.class);
        assertNotNull(user);
    }

    /** A wrong password is refused, and the login screen's handler shows the account error toast. */
    @Test
    public void wrongPasswordIsRefusedWithTheAppMessage() throws Exception {
        startServer(tmp.newFolder("cloud"));

        PublicResponseJSON login = login(AppServer.TEST_LOGIN, "not-the-password");
        assertFalse(login.isSuccess());
        // handleAccountException shows its toast through the main looper, so the looper is idled
        // before the toast text is read.
        AppException.handleAccountException(RuntimeEnvironment.getApplication(), login);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_username_error),
                ShadowToast.getTextOfLatestToast());
    }

    /** As FileUploadMyCloudActivity uploads and FragmentTab2_0 downloads: the same bytes come back. */
    @Test
    public void uploadListDownloadKeepsTheBytes() throws Exception {
        startServer(tmp.newFolder("cloud"));
        assertTrue(loginAndStore().isSuccess());
        // The non-ASCII characters are multi-byte in UTF-8, so the byte-exact comparison at the
        // end catches any re-encoding on the way up or down.
        byte[] content = "AC1027 drawing bytes \u00e9\u4e2d".getBytes(StandardCharsets.UTF_8);
        File local = new File(tmp.newFolder("local"), "house.dwg");
        Files.write(local.toPath(), content);

        final PublicResponseJSON[] check = new PublicResponseJSON[1];
        // The check call answers with an upload config in its data field: whether the bytes must
        // be sent first, where to send them, and the serial id that the submit step needs.
        NewBaseAPI.uploadFileCheck(local.getPath(), "", "0", 0, 0, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                check[0] = result;
            }
        });
        waitFor(() -> check[0] != null);
        assertTrue(check[0].isSuccess());
        AppOSSConfig config = JSON.parseObject(check[0].getData(), AppOSSConfig.class);
        // The bytes go to the upload URL only when the check asks for the file; otherwise the
        // submit step alone registers it.
        if (config.isUploadFile()) {
            final String[] sent = new String[1];
            NewBaseAPI.uploadFileTo_OSS_Server(config.getUploadUrl(), local.getPath(), new xUtilsCallBackProgress<String>() {
                @Override
                public void onSuccess(String result) {
                    sent[0] = String.valueOf(result);
                }
            });
            waitFor(() -> sent[0] != null);
        }
        final PublicResponseJSON[] submit = new PublicResponseJSON[1];
        // Submit runs in both cases, passing on the check's flag and serial id so the back end can
        // tie this submit to that check.
        NewBaseAPI.uploadFileStart_OSS_Submit("0", local.getPath(), "0", 0, 0, 0, config.isUploadFile(),
                config.getFileUploadSerialId(), new xUtilsCallBackProgress<PublicResponseJSON>() {
                    @Override
                    public void onSuccess(PublicResponseJSON result) {
                        submit[0] = result;
                    }
                });
        waitFor(() -> submit[0] != null);
        assertTrue(submit[0].isSuccess());

        PublicResponseJSON list = JSON.parseObject(call(cb -> NewBaseAPI.getFolderDrawingListNew(
                RuntimeEnvironment.getApplication(), "0", "0", 0, cb)), PublicResponseJSON.class);
        assertTrue(list.isSuccess());
        MyCloudFileRS rs = JSON.parseObject(NewBaseAPI.getResponseDataForAES(list.getBizData()), MyCloudFileRS.class);
        assertEquals(1, rs.getCloudDwgList().size());
        MyCloudFile listed = rs.getCloudDwgList().get(0);
        assertEquals("house.dwg", listed.getName());

        // The download target sits in a folder named after the listed file id, inside the
        // temporary root, so it is removed along with it.
        File saved = new File(tmp.getRoot(), "download/" + listed.getFileId() + "/house.dwg");
        final File[] got = new File[1];
        // onError sets this flag so that the wait also ends on a failed download, and the
        // assertion then reports the failure.
        final boolean[] failed = new boolean[1];
        MyCloudFileManager.getInstance().getDrawingDownloadNew(listed.getRefid(), "0", 0, saved.getPath(),
                new xUtilsCallBackProgress<File>() {
                    @Override
                    public void onSuccess(File result) {
                        got[0] = result;
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        failed[0] = true;
                    }
                });
        waitFor(() -> got[0] != null || failed[0]);
        assertFalse("download failed", failed[0]);
        assertArrayEquals(content, Files.readAllBytes(got[0].toPath()));
    }

    /** Starts the local back end on root and runs the app's start-up against it. */
    private void startServer(File root) throws Exception {
        // Port 0 lets the server pick a free port; the system property then tells the app's
        // start-up where to find it.
        int port = AppServer.start(0, root);
        System.setProperty(AppServer.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        // App singletons outlive a test: drop the links of an earlier test's server.
        AppSharedPreferences.getInstance().setServerLink(null);
        // The link is cleared before the start-up request, so the wait below ends only once this
        // server's links have been stored.
        AppHttpTaskRun.newInstance().getServerAuthPathList("");
        waitFor(() -> AppSharedPreferences.getInstance().getServerLink() != null);
    }

    /**
     * Sends a login through the call helper and parses the raw reply; the user is not stored.
     */
    private PublicResponseJSON login(String name, String password) throws Exception {
        return JSON.parseObject(call(cb -> NewBaseAPI.userLogin(name, password, cb)), PublicResponseJSON.class);
    }

    /** Logs in with the test account and stores the user as AccountLoginActivity does. */
    private PublicResponseJSON loginAndStore() throws Exception {
        PublicResponseJSON login = login(AppServer.TEST_LOGIN, AppServer.TEST_PASSWORD);
        // A refused login writes nothing, so the previously stored user stays as it was.
        if (login.isSuccess()) {
            AppSharedPreferences.getInstance().setUserInfoAll(JSON.parseObject(
                    NewBaseAPI.getResponseDataForAES(login.getBizData()), NewUserInfoAllModel.class));
        }
        return login;
    }

    /** Sends one request taking a string callback and returns the raw answer. */
    private static String call(java.util.function.Consumer<xUtilsCallBackCommon<String>> request) throws InterruptedException {
        final String[] reply = new String[1];
        request.accept(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }
        });
        // Blocks until onSuccess has filled the reply; the raw string is returned as received,
        // unparsed.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

}
