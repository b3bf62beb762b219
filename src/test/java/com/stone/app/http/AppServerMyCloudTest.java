package com.stone.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.caltedex.stubserver.AppServer;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** My Cloud lists the files of the (local) back end once the test account has logged in. */
@RunWith(RobolectricTestRunner.class)
public class AppServerMyCloudTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopServer() {
        AppServer.stop();
        System.clearProperty(AppServer.SERVER_PROPERTY);
    }

    @Test
    public void loggedInUserListsMyCloudFiles() throws Exception {
        File root = tmp.newFolder("cloud");
        Files.write(new File(root, "plan.dwg").toPath(), "drawing".getBytes(StandardCharsets.UTF_8));
        int port = AppServer.start(0, root);
        System.setProperty(AppServer.SERVER_PROPERTY, "http://127.0.0.1:" + port);

        // Start-up as the app runs it: key and server links from the gateway.
        AppHttpTaskRun.newInstance().getServerAuthPathList("");
        waitFor(() -> AppSharedPreferences.getInstance().getServerLink() != null);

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
        AppSharedPreferences.getInstance().setUserInfoAll(JSON.parseObject(
                NewBaseAPI.getResponseDataForAES(login.getBizData()), NewUserInfoAllModel.class));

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
        MyCloudFileRS rs = JSON.parseObject(NewBaseAPI.getResponseDataForAES(list.getBizData()), MyCloudFileRS.class);
        assertNotNull(rs.getCloudDwgList());
        assertEquals(1, rs.getCloudDwgList().size());
        assertEquals("plan.dwg", rs.getCloudDwgList().get(0).getName());
    }

    /** Runs the main looper (where xUtils delivers answers) until done, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer from the local server", done.getAsBoolean());
    }
}
