package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.AppLauncher;
import com.caltedex.android.PaidAccount;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.rensabex.Tree_CustomTreeViewAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * Open a 3D model. A local model opens in the native viewer, which has the back end
 * convert it (here: it is already in My Cloud, so it counts as converted), downloads the viewable
 * and shows the engine's model tree, whose check boxes show and hide parts in the engine. A model
 * of My Cloud opened from the cloud list goes through CADFiles3DActivity to the web viewer, which
 * loads the server's viewer page for it; its details screen has the back end convert it, then opens
 * it. Measuring: a B-rep model (STEP) opened in the native viewer gets its geometry piece from the
 * back end, which the app hands to the engine; the measure menu's point-to-point distance then picks
 * two of the model's points where the user taps and shows the distance between them as a label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class View3DTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final byte[] MODEL = "solid gear\nendsolid gear\n".getBytes(StandardCharsets.US_ASCII);

    /** Two corner points of a block: (40, 40, 0) and (70, 80, 120), 130 apart. */
    private static final byte[] STEP_MODEL = ("ISO-10303-21;\nDATA;\n#1=CARTESIAN_POINT('',(40.,40.,0.));\n"
            + "#2=CARTESIAN_POINT('',(70.,80.,120.));\nENDSEC;\nEND-ISO-10303-21;\n").getBytes(StandardCharsets.US_ASCII);

    @After
    public void stopServer() {
        AppLauncher.stopServers();
    }

    /** Runs the main looper until done, for at most 20 s (HTTP replies arrive from other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppLauncher.waitFor(Duration.ofSeconds(20), done);
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the back end over a My Cloud folder holding the model as name and logs in on the login screen. */
    private void startServerAndLogIn(String name, byte[] model) throws Exception {
        // The preferences singleton may still hold an earlier test's data (server links, login).
        AppSharedPreferences.getInstance().clearData();
        File cloud = tmp.newFolder("cloud");
        Files.write(new File(cloud, name).toPath(), model);
        AppLauncher.startServersWithServerList(cloud);

        AppLauncher.logIn();
    }

    /**
     * Writes the model locally as name and opens it as a local file list does (GCFileUtils picks the
     * viewer); builds the started screen and lets the app go on, as it does once its start-up SDKs
     * are loaded and the user agreement is accepted. Returns the viewer.
     */
    private static Activity openLocalModel(String name, byte[] content) throws Exception {
        File model = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        model.getParentFile().mkdirs();
        Files.write(model.toPath(), content);
        GCFileUtils.openFileByApp(RuntimeEnvironment.getApplication(), "local", model.getPath(), false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        Activity viewer = build(started);
        ApplicationStone.getInstance().boolAppThirdSDKLoad_Success = true;
        GCEventBusUtils.sendEvent(new EventBusData(74256));
        return viewer;
    }

    @Test
    public void opensA3DModelAndShowsItsTree() throws Exception {
        startServerAndLogIn("gear.stl", MODEL);

        // A local model, tapped in a local file list: GCFileUtils picks the native viewer.
        Activity viewer = openLocalModel("gear.stl", MODEL);
        assertEquals(CADFiles3D_NativeActivity.class, viewer.getClass());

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

        // Hiding the part in the tree reaches the engine: a tap on the model then picks nothing.
        View model3D = ((ViewGroup) viewer.findViewById(R.id.viewCADView_3D_Container)).getChildAt(0);
        tree.getChildAt(1).findViewById(R.id.tree_checkbox).performClick();
        layOut(tree);
        tap(model3D);
        layOut(tree);
        assertEquals(Color.TRANSPARENT, rowColor(tree, 1));
        // Shown again, the tap picks the part and the tree marks its row.
        tree.getChildAt(1).findViewById(R.id.tree_checkbox).performClick();
        tap(model3D);
        layOut(tree);
        assertEquals(Color.LTGRAY, rowColor(tree, 1));
        // A second click on the selected row keeps its node selected.
        tree.getChildAt(0).performClick();
        tree.getChildAt(0).performClick();
        assertTrue(((Tree_CustomTreeViewAdapter) tree.getAdapter()).getSelectedNode().isSelected());
    }

    @Test
    public void webViewerLoadsItsPageWithTheModelsAddress() throws Exception {
        startServerAndLogIn("gear.stl", MODEL);

        // A model of My Cloud, as the cloud list starts it (FragmentTab2_0, FileDetail3DActivity):
        // CADFiles3DActivity hands it on to the web viewer and closes.
        Intent cloudOpen = new Intent(RuntimeEnvironment.getApplication(), CADFiles3DActivity.class);
        cloudOpen.putExtra("isAppInOrOut", true);
        cloudOpen.putExtra("open3DFrom", 1);
        cloudOpen.putExtra("fileName_Input", "gear.stl");
        cloudOpen.putExtra("filePath_Input", "1000");
        Activity pass = Robolectric.buildActivity(CADFiles3DActivity.class, cloudOpen).setup().get();
        Intent handedOn = shadowOf(pass).getNextStartedActivity();
        assertEquals(CADFiles3D_HoopsActivity.class.getName(), handedOn.getComponent().getClassName());
        assertTrue(pass.isFinishing());

        // The web viewer asks the back end for the converted parts, downloads them, then loads
        // the viewer page of the server's links with the model's id in its key.
        Activity viewer = build(handedOn);
        ApplicationStone.getInstance().boolAppThirdSDKLoad_Success = true;
        GCEventBusUtils.sendEvent(new EventBusData(74256));
        WebView page = viewer.findViewById(R.id.appX5WebViewOpen3D);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty(AppServer.SERVER_PROPERTY) + "/webview3d?key="));
        String key = new String(Base64.getDecoder().decode(url.substring(url.indexOf("key=") + 4)), StandardCharsets.UTF_8);
        assertEquals("1000", JSON.parseObject(key).getString("fileId"));
        // The server serves that page, for that model.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>gear.stl</title>"));
        }
    }

    /** The web viewer's page asks the app to open another model by its id: the viewer loads that model's page. */
    @Test
    public void webViewerOpensTheModelItsPageAsksFor() throws Exception {
        startServerAndLogIn("gear.stl", MODEL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CADFiles3D_WebViewActivity.class)
                .putExtra("open3DFrom", 1).putExtra("fileName_Input", "gear.stl").putExtra("filePath_Input", "1000");
        Activity viewer = build(intent);
        ApplicationStone.getInstance().boolAppThirdSDKLoad_Success = true;
        GCEventBusUtils.sendEvent(new EventBusData(74256));
        WebView page = viewer.findViewById(R.id.appX5WebViewOpen3D);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);

        ((AppX5JavaScriptionMethod) shadowOf(page).getJavascriptInterface("Brivato")).returnPublicMethod("open", "{\"id\":\"1001\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(page).getLastLoadedUrl();
        String key = new String(Base64.getDecoder().decode(url.substring(url.indexOf("key=") + 4)), StandardCharsets.UTF_8);
        assertEquals("1001", JSON.parseObject(key).getString("fileId"));
    }

    @Test
    public void detailScreenHasAModelConvertedThenOpensIt() throws Exception {
        startServerAndLogIn("gear.stl", MODEL);
        PaidAccount.makePaid();   // converting a model is a VIP function

        // The details of a My Cloud model, as a recent files row starts them (RecentFileAdapter).
        FileModel model = new FileModel();
        model.setFileName("gear.stl");
        model.setFilePath("1000");
        model.setFileFrom("3d");
        model.setFileContent("open3DFrom_Cloud");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDetail3DActivity.class)
                .putExtra(FileDetail3DActivity.EXTRA_FILE_FROM_OPEN_3D, model.getFileContent())
                .putExtra(FileDetail3DActivity.EXTRA_FILE_MODEL_3D, model);
        FileDetail3DActivity detail = (FileDetail3DActivity) build(intent);

        // "Convert": the back end takes the request and answers that the conversion is under way.
        RecyclerView menu = detail.findViewById(R.id.recyclerViewMenuList);
        layOut(menu);
        assertEquals(detail.getString(R.string.transform),
                ((TextView) menu.getChildAt(0).findViewById(R.id.textViewMenusItem)).getText().toString());
        menu.getChildAt(0).performClick();
        String underWay = detail.getString(R.string.open_3d_share_transformStatus0_0);
        waitFor(() -> underWay.equals(ShadowToast.getTextOfLatestToast()));

        // "Open" hands the converted model of My Cloud to the 3D screen.
        detail.getHeaderButtonRight().performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(CADFiles3DActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("open3DFrom", 0));
        assertEquals("1000", opened.getStringExtra("filePath_Input"));
    }

    @Test
    public void measuresTheDistanceBetweenTwoPickedPoints() throws Exception {
        startServerAndLogIn("block.step", STEP_MODEL);
        PaidAccount.makePaid();   // measuring is a VIP function

        // The local model, tapped in a file list; it is in My Cloud, so it counts as converted.
        Activity viewer = openLocalModel("block.step", STEP_MODEL);

        // Measure says "loading" until the geometry piece is down; then it opens its menu.
        View measure = viewer.findViewById(R.id.imageButtonCmd_measure_3d);
        View menu = viewer.findViewById(R.id.viewMenusChild_measure3D);
        waitFor(() -> {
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

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 40, 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowColor(RecyclerView tree, int row) {
        return ((ColorDrawable) tree.getChildAt(row).getBackground()).getColor();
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
