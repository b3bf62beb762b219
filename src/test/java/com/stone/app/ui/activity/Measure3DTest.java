package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.PaidAccount;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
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
import java.time.Duration;

/**
 * Job 18, measuring: a B-rep model (STEP) opened in the native 3D viewer gets its geometry piece
 * from the back end, which the app hands to the engine; the measure menu's point-to-point distance
 * then picks two of the model's points where the user taps and shows the distance as a label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Measure3DTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Two corner points of a block: (40, 40, 0) and (70, 80, 120), 130 apart. */
    private static final byte[] MODEL = ("ISO-10303-21;\nDATA;\n#1=CARTESIAN_POINT('',(40.,40.,0.));\n"
            + "#2=CARTESIAN_POINT('',(70.,80.,120.));\nENDSEC;\nEND-ISO-10303-21;\n").getBytes(StandardCharsets.US_ASCII);

    @After
    public void stopServers() {
        AppLauncher.stopServers();
    }

    @Test
    public void measuresTheDistanceBetweenTwoPickedPoints() throws Exception {
        AppSharedPreferences.getInstance().clearData();
        File cloud = tmp.newFolder("cloud");
        Files.write(new File(cloud, "block.step").toPath(), MODEL);
        AppLauncher.startServersWithServerList(cloud);
        AppLauncher.logIn();
        PaidAccount.makePaid();   // measuring is a VIP function

        // The local model, tapped in a file list; it is in My Cloud, so it counts as converted.
        File model = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "block.step");
        model.getParentFile().mkdirs();
        Files.write(model.toPath(), MODEL);
        GCFileUtils.openFileByApp(RuntimeEnvironment.getApplication(), "local", model.getPath(), false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        Activity viewer = Robolectric.buildActivity(CADFiles3D_NativeActivity.class, started).setup().get();
        ApplicationStone.getInstance().boolAppThirdSDKLoad_Success = true;
        GCEventBusUtils.sendEvent(new EventBusData(74256));

        // Measure says "loading" until the geometry piece is down; then it opens its menu.
        View measure = viewer.findViewById(R.id.imageButtonCmd_measure_3d);
        View menu = viewer.findViewById(R.id.viewMenusChild_measure3D);
        AppLauncher.waitFor(Duration.ofSeconds(20), () -> {
            measure.performClick();
            return menu.getVisibility() == View.VISIBLE;
        });
        Thread.sleep(600);   // the app ignores a second tap within 500 ms
        viewer.findViewById(R.id.buttonDistance_P2P).performClick();

        // Two taps near the block's corners pick them; the distance shows as a length label.
        View model3D = ((ViewGroup) viewer.findViewById(R.id.viewCADView_3D_Container)).getChildAt(0);
        AppLauncher.tap(model3D, 42, 38);
        AppLauncher.tap(model3D, 68, 83);
        ViewGroup labels = viewer.findViewById(R.id.measure3D_DraggableView);
        assertNotNull(AppLauncher.findText(labels, "130.00"));
        assertEquals(1, labels.getChildCount());
    }
}
