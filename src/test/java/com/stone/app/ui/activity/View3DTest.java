package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.services.AppHttpTaskRun;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Job 18: open a 3D model. A model of My Cloud opened from the cloud list goes through
 * CADFiles3DActivity to the viewer; a local model opens in the native viewer, which has the back end
 * convert it (here: it is already in My Cloud, so it counts as converted), downloads the viewable
 * and shows the engine's model tree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class View3DTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final byte[] MODEL = "solid gear\nendsolid gear\n".getBytes(StandardCharsets.US_ASCII);

    @After
    public void stopServer() {
        AppServer.stop();
        System.clearProperty(AppServer.SERVER_PROPERTY);
    }

    /** Runs the main looper until done, for at most 20 s (HTTP replies arrive from other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the back end over a My Cloud folder holding gear.stl and logs in on the login screen. */
    private void startServerAndLogIn() throws Exception {
        // The preferences singleton may still hold an earlier test's data (server links, login).
        AppSharedPreferences.getInstance().clearData();
        File cloud = tmp.newFolder("cloud");
        Files.write(new File(cloud, "gear.stl").toPath(), MODEL);
        int port = AppServer.start(0, cloud);
        System.setProperty(AppServer.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        AppHttpTaskRun.newInstance().getServerAuthPathList("");
        waitFor(() -> AppSharedPreferences.getInstance().getServerLink() != null);

        Activity login = build(new Intent(RuntimeEnvironment.getApplication(), AccountLoginActivity.class));
        ((EditText) login.findViewById(R.id.editTextUserName)).setText(AppServer.TEST_LOGIN);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(AppServer.TEST_PASSWORD);
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(() -> AppSharedPreferences.getInstance().getUserLoginStatus());
    }

    @Test
    public void opensA3DModelAndShowsItsTree() throws Exception {
        startServerAndLogIn();

        // A model of My Cloud, as the cloud list starts it (FragmentTab2_0, FileDetail3DActivity):
        // CADFiles3DActivity hands it on to the viewer and closes.
        Intent cloudOpen = new Intent(RuntimeEnvironment.getApplication(), CADFiles3DActivity.class);
        cloudOpen.putExtra("isAppInOrOut", true);
        cloudOpen.putExtra("open3DFrom", 1);
        cloudOpen.putExtra("fileName_Input", "gear.stl");
        cloudOpen.putExtra("filePath_Input", "1000");
        Activity pass = Robolectric.buildActivity(CADFiles3DActivity.class, cloudOpen).setup().get();
        Intent handedOn = shadowOf(pass).getNextStartedActivity();
        assertEquals(CADFiles3D_HoopsActivity.class.getName(), handedOn.getComponent().getClassName());
        assertEquals("1000", handedOn.getStringExtra("filePath_Input"));
        assertEquals(1, handedOn.getIntExtra("open3DFrom", 0));
        assertTrue(pass.isFinishing());

        // A local model, tapped in a local file list: GCFileUtils picks the native viewer.
        File model = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "gear.stl");
        model.getParentFile().mkdirs();
        Files.write(model.toPath(), MODEL);
        GCFileUtils.openFileByApp(RuntimeEnvironment.getApplication(), "local", model.getPath(), false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        Activity viewer = build(started);
        assertEquals(CADFiles3D_NativeActivity.class, viewer.getClass());
        // The app goes on once its start-up SDKs are loaded and the user agreement is accepted.
        ApplicationStone.getInstance().boolAppThirdSDKLoad_Success = true;
        GCEventBusUtils.sendEvent(new EventBusData(74256));

        // The back end has it converted (it is in My Cloud); the viewable is downloaded and opened.
        TextView version = viewer.findViewById(R.id.textViewTransformVersion);
        waitFor(() -> "v1".contentEquals(version.getText()));
        waitFor(() -> ((CADFiles3D_NativeActivity) viewer).mCDATreeNode != null);

        // The model tree: the model, and under it the engine's one part.
        viewer.findViewById(R.id.imageButtonCmd_structure_tree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View treePanel = viewer.findViewById(R.id.viewMenusChild_tree);
        assertEquals(View.VISIBLE, treePanel.getVisibility());
        RecyclerView tree = treePanel.findViewById(R.id.tree_recycler_view);
        layOut(tree);
        assertEquals(1, tree.getAdapter().getItemCount());
        assertEquals("gear.stl", rowText(tree, 0));
        tree.getChildAt(0).findViewById(R.id.tree_arrow).performClick();
        layOut(tree);
        assertEquals(2, tree.getAdapter().getItemCount());
        assertEquals("gear", rowText(tree, 1));
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static String rowText(RecyclerView tree, int row) {
        return ((TextView) tree.getChildAt(row).findViewById(R.id.tree_node)).getText().toString();
    }
}
