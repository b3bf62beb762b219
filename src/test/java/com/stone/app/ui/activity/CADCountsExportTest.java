package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.PaidAccount;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCFileUtils;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Block count, the measure result statistics with their export, the entity measure and export to
 * PDF, from the drawing screen of a paying user, answered by the engine stand-in from its drawing.
 */
@RunWith(RobolectricTestRunner.class)
public class CADCountsExportTest {

    private ActivityController<CADFilesActivity> screen;
    private CADFilesActivity activity;

    @Before
    public void setUp() throws Exception {
        AppSharedPreferences.getInstance().clearData();
        AppLauncher.startServersWithServerList(Files.createTempDirectory("cloud").toFile());
        AppLauncher.logIn();
        PaidAccount.makePaid();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy(); // off the app's event bus
        AppLauncher.stopServers();
    }

    /** A tap by two Door inserts counts them; picking again, by the Window insert, counts that one. */
    @Test
    public void blockCountCountsTheInsertsOfThePickedBlock() throws Exception {
        open("AC1032\nBLOCK Door\n  LINE 0,0 0,20\nBLOCK Window\n  LINE 0,0 10,0\n"
                + "INSERT Door 0,0\nINSERT Door 30,0\nINSERT Window 600,0");
        activity.findViewById(R.id.imageButtonCmd_ToolBox).performClick();
        activity.findViewById(R.id.buttonCmd_Edit_vip_BlockCount).performClick();
        idle();
        tap(activity.m_MyCADView, 10, 10);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Door", text(popup, R.id.textViewBlockName));
        assertEquals("2", text(popup, R.id.textViewBlockResult));
        assertEquals("0", text(popup, R.id.textViewBlockLayer));

        popup.findViewById(R.id.textViewBlockName).performClick();
        idle();
        tap(activity.m_MyCADView, 590, 10);
        assertEquals("Window", text(popup, R.id.textViewBlockName));
        assertEquals("1", text(popup, R.id.textViewBlockResult));
    }

    /** A length and a lateral area measured fill the result statistics, whose tabs export them as sheets. */
    @Test
    public void measureResultStatisticsListAndExportTheResults() throws Exception {
        open("AC1032");
        measure(R.id.buttonCmd_Measure_lenth);
        tap(activity.m_MyCADView, 100, 100);
        tap(activity.m_MyCADView, 400, 500); // 500 long
        // A lateral area: a base 300 long, the panel's height 3 (as typed earlier; kept by unit).
        measure(R.id.buttonCmd_Measure_Side_area);
        AppSharedPreferences.getInstance().setLateralAreaHeight(3, 2);
        tap(activity.m_MyCADView, 100, 100);
        tap(activity.m_MyCADView, 400, 100);
        View lateral = activity.findViewById(R.id.viewInputPanelMeasureLateralArea);
        lateral.findViewById(R.id.viewCalculation).performClick();
        idle();
        assertEquals("900", text(lateral, R.id.textViewInputMeasureLateralArea));

        measure(R.id.buttonCmd_Measure_record_Count);
        View counts = activity.findViewById(R.id.cad_ViewMeasureRecordCount);
        export(counts);
        String cell = "</Data></Cell><Cell><Data ss:Type=\"String\">";
        assertTrue(sheets(), sheets().contains(">1" + cell + "500.0000<"));
        // The lateral areas' tab: name, area and base length.
        counts.findViewById(R.id.radioButtonResultType2).performClick();
        export(counts);
        assertTrue(sheets(), sheets().contains(">S1" + cell + "900.0000" + cell + "300.0000<"));
    }

    /** The count view's export, a while after the tap before (it ignores one too soon). */
    private static void export(View counts) throws InterruptedException {
        Thread.sleep(600);
        counts.findViewById(R.id.viewMeasureResultExport).performClick();
        idle();
    }

    /** The entity measure takes the entity nearest the tap, here the circle: its radius and area. */
    @Test
    public void entityMeasureShowsThePickedCirclesRadiusAndArea() throws Exception {
        open("AC1032\nCIRCLE 300,300 100\nLINE 5000,0 5000,10");
        measure(R.id.buttonCmd_Measure_entity);
        tap(activity.m_MyCADView, 300, 10);
        View circle = activity.findViewById(R.id.viewInputPanelMeasureCircle);
        assertEquals("100", text(circle, R.id.textViewInputMeasureRadius));
        assertEquals("31416", text(circle, R.id.textViewInputMeasureArea));
    }

    /** Export (file menu), PDF, save: a PDF beside the drawing holds its two lines, fitted to the page. */
    @Test
    public void exportToPdfWritesTheDrawingsLines() throws Exception {
        open("AC1032\nLINE 0,0 100,0\nLINE 100,0 100,50");
        activity.findViewById(R.id.viewTopMenusShow).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.textViewMenusFileExport).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_PDF).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.buttonSavePDF).performClick();
        idle();

        File pdf = new File(activity.getExternalFilesDir(null), "plan.pdf");
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            // Each line is "x1 y1 m x2 y2 l S": the numbers before m and l.
            List<Float> xy = new ArrayList<>();
            for (Object token : new PDFStreamParser(doc.getPage(0)).parse()) {
                if (token instanceof COSNumber) xy.add(((COSNumber) token).floatValue());
                if (token instanceof Operator && ((Operator) token).getName().equals("w")) xy.clear();
            }
            assertEquals(8, xy.size());
            assertEquals(xy.get(1), xy.get(3), 0.01f); // the first line is level
            assertEquals(xy.get(4), xy.get(6), 0.01f); // the second upright, half as long
            assertEquals(xy.get(2) - xy.get(0), 2 * (xy.get(7) - xy.get(5)), 0.05f);
        }
    }

    /** Opens the measure menu and one of its commands. */
    private void measure(int command) {
        activity.findViewById(R.id.imageButtonCmd_new_measure).performClick();
        idle();
        activity.findViewById(command).performClick();
        idle();
    }

    /** A tiny drawing made here, opened with the intent the file lists start (GCFileUtils). */
    private void open(String content) throws Exception {
        File dwg = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "plan.dwg");
        Files.write(dwg.toPath(), content.getBytes(StandardCharsets.US_ASCII));
        GCFileUtils.openFileByApp(RuntimeEnvironment.getApplication(), "local", dwg.getPath(), false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(CADFilesActivity.class, intent).setup();
        activity = screen.get();
        idle();
    }

    /** The sheets exported to the app's export folder, one after the other. */
    private static String sheets() throws Exception {
        StringBuilder all = new StringBuilder();
        for (File f : new File(ApplicationStone.getInstance().getAppExportPath()).listFiles((d, n) -> n.endsWith(".xls")))
            all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        return all.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
