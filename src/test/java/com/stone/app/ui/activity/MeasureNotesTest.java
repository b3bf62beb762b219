package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.tap;
import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.PaidAccount;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.PopupWindowsCADMeasureScale;
import com.stone.tools.GCFileUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A length measured between two points of the drawing, scaled by the chosen
 * measure scale, is shown and recorded; an area, an angle, a continuous length, point
 * coordinates and an arc are measured from tapped points;
 * a measure scale typed as a ratio becomes the drawing's scale; measure records are exported as
 * text; a text note is added, found by its text and waits (state new) for the sync; the note-type conditions come back from
 * the condition screen as the bit mask the note search uses. Measuring and notes are VIP
 * functions: those tests buy a plan for the test account first (PaidAccount).
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureNotesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The drawing screen for a small drawing file, with the drawing as the current file. */
    private CADFilesActivity openDrawing() throws Exception {
        File dwg = tmp.newFile("plan.dwg");
        Files.write(dwg.toPath(), "AC1032".getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CADFilesActivity.class);
        intent.putExtra("fileName", dwg.getPath());
        CADFilesActivity activity = open(Robolectric.buildActivity(CADFilesActivity.class, intent).setup()).get();
        idle();
        activity.m_OpenFilePath_Current = dwg.getPath();
        return activity;
    }

    /** Runs the main looper on for a second (taps closer together count as one). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void typedRatioBecomesTheDrawingsMeasureScale() throws Exception {
        CADFilesActivity activity = openDrawing();
        // As the drawing screen's showMeasureScale builds it, over the screen.
        new PopupWindowsCADMeasureScale(activity, activity.getWindow().getDecorView(),
                ApplicationStone.getInstance().getMeasureScaleList(),
                ApplicationStone.getInstance().getMeasureScaleDefault(activity.m_OpenFilePath_Current), 0).show();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);

        popup.getContentView().findViewById(R.id.imageButtonScaleAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogValue1)).setText("1");
        ((EditText) dialog.findViewById(R.id.editTextDialogValue2)).setText("200");
        dialog.findViewById(R.id.buttonDialogOK).performClick();
        idle();

        CADMeasureScale scale = ApplicationStone.getInstance().getMeasureScaleDefault(activity.m_OpenFilePath_Current);
        assertEquals("1:200", scale.getName());
        assertEquals(0.005, scale.getScaleValue(), 1e-12);
        List<CADMeasureScale> list = ApplicationStone.getInstance().getMeasureScaleList();
        int added = -1;
        for (int i = 0; i < list.size(); i++) {
            if ("1:200".equals(list.get(i).getName())) added = i;
        }
        assertTrue(added >= 0);
        ListView rows = popup.getContentView().findViewById(R.id.appDataShow_ListView);
        assertEquals(added, rows.getCheckedItemPosition());
    }

    @Test
    public void measureRecordsAreExportedAsText() throws Exception {
        // The export is a function the server offers free (as its function list may say).
        AppFunctionPoint export = new AppFunctionPoint();
        export.setCodes("mcv_drawing_measure_result_export");
        export.setLimitFree(1);
        AppSharedPreferences.getInstance().setAppFunctionPoint(Collections.singletonList(export));
        CADFilesActivity activity = openDrawing();
        activity.m_CADMeasureRecordList = new ArrayList<>(Arrays.asList(
                record("L1", "10.5", "Length 10.5"), record("A1", "20", "Area 20, Perimeter 18")));
        // The record list as the drawing screen's layout declares it.
        CAD_ViewMeasureRecord view = new CAD_ViewMeasureRecord(activity, Robolectric.buildAttributeSet().build());
        view.show(activity.m_CADMeasureRecordList);

        view.findViewById(R.id.imageButtonRecordShare).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick(); // simple
        idle();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.editTextDialogValue)).setText("records");
        nameDialog.findViewById(R.id.buttonDialogOK).performClick();
        idle();

        File file = new File(ApplicationStone.getInstance().getAppTempPath() + "records.txt");
        assertEquals("L1:10.5\r\nA1:20\r\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void noteTypeConditionsComeBackAsTheSearchMask() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteConditionActivity.class);
        intent.putExtra(NoteConditionActivity.CONDITION_TYPE, 1);
        NoteConditionActivity activity = Robolectric.buildActivity(NoteConditionActivity.class, intent).setup().get();
        idle();
        activity.getHeaderButtonRight().performClick(); // every type was checked: clear them all
        pauseBetweenTaps();
        RecyclerView rows = activity.findViewById(R.id.note_condition_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // arrow
        rows.findViewHolderForAdapterPosition(2).itemView.performClick(); // text
        pauseBetweenTaps();
        activity.findViewById(R.id.note_condition_button).performClick();

        Intent result = shadowOf((Activity) activity).getResultIntent();
        assertEquals((1 << 1) + (1 << 6), result.getIntExtra("intFindType", -1));
        assertFalse(result.getBooleanExtra("hideKeyword", true));
        assertEquals(Arrays.asList(1, 6), result.getIntegerArrayListExtra(NoteConditionActivity.NOTE_TYPE_INDEX));
        assertEquals(activity.getString(R.string.cad_cmd_note_select_multi), result.getStringExtra("content"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void preselectedNoteTypesComeBackAsTheSearchMaskWithoutATap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteConditionActivity.class);
        intent.putExtra(NoteConditionActivity.CONDITION_TYPE, 1);
        intent.putIntegerArrayListExtra(NoteConditionActivity.NOTE_TYPE_INDEX, new ArrayList<>(Arrays.asList(1, 6)));
        NoteConditionActivity activity = Robolectric.buildActivity(NoteConditionActivity.class, intent).setup().get();
        idle();
        activity.findViewById(R.id.note_condition_button).performClick();

        Intent result = shadowOf((Activity) activity).getResultIntent();
        assertEquals((1 << 1) + (1 << 6), result.getIntExtra("intFindType", -1));
    }

    /** The screen drops a tap that comes within 500 ms (wall clock) of the one before. */
    private static void pauseBetweenTaps() throws InterruptedException {
        Thread.sleep(600);
        idle();
    }

    /** Drawing screens of this test; closed after it, so that they leave the app's event bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> ActivityController<T> open(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    @After
    public void stopServer() {
        AppLauncher.destroy(opened);
        AppLauncher.stopServers();
    }

    /** A length between two tapped points, divided by the chosen scale 1:50, shown and recorded. */
    @Test
    public void measuredLengthIsScaledShownAndRecorded() throws Exception {
        CADFilesActivity activity = openDrawingAsPaidUser();
        activity.findViewById(R.id.imageButtonCmd_new_measure).performClick();
        idle();
        // The scale: the scale list, row "1:50" (measured 1 : real 50).
        activity.findViewById(R.id.buttonCmd_Measure_scale).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup.getContentView().findViewById(R.id.appDataShow_ListView);
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("1:50".equals(((CADMeasureScale) rows.getAdapter().getItem(i)).getName())) row = i;
        }
        rows.performItemClick(null, row, row);
        idle();
        assertEquals(0.02, ApplicationStone.getInstance().getMeasureScaleDefault(activity.m_OpenFilePath_Current).getScaleValue(), 1e-12);

        // Length: two taps on the drawing, 300 and 400 pixels apart (at the opening zoom, one
        // pixel a drawing unit): 500 units, 25000 at 1:50.
        activity.findViewById(R.id.imageButtonCmd_new_measure).performClick();
        idle();
        activity.findViewById(R.id.buttonCmd_Measure_lenth).performClick();
        idle();
        tap(activity.m_MyCADView, 100, 100);
        tap(activity.m_MyCADView, 400, 500);
        View panel = activity.findViewById(R.id.viewInputPanelMeasureLength);
        TextView length = panel.findViewById(R.id.textViewInputMeasureLength);
        waitFor(() -> "25000".equals(length.getText().toString()));
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The result is kept with the record button, and the record list shows it.
        View save = activity.findViewById(R.id.viewMeasureRecordSave);
        waitFor(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        idle();
        List<CADMeasureRecord> records = AppSharedPreferences.getInstance().getCADMeasureRecordList();
        assertEquals(1, records.size());
        assertEquals("25000.0000", records.get(0).getResultSimple());
        activity.findViewById(R.id.imageButtonCmd_new_measure).performClick();
        idle();
        activity.findViewById(R.id.buttonCmd_Measure_record).performClick();
        idle();
        ListView list = activity.findViewById(R.id.listViewDataShow);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("L1", ((TextView) first.findViewById(R.id.textViewRecordName)).getText().toString());
        assertEquals("25000.0000", ((TextView) first.findViewById(R.id.textViewRecordContent)).getText().toString());
    }

    /**
     * Area and angle measures: the panels show what the engine computes from the tapped points (at
     * the opening zoom, one pixel a drawing unit), and the area is kept as a record with OK.
     */
    @Test
    public void areaAndAngleAreMeasuredFromTappedPoints() throws Exception {
        CADFilesActivity activity = openDrawingAsPaidUser();
        // A 300 x 400 rectangle: area 120000, perimeter 1400.
        activity.findViewById(R.id.imageButtonCmd_new_measure).performClick();
        idle();
        activity.findViewById(R.id.buttonCmd_Measure_area).performClick();
        idle();
        tap(activity.m_MyCADView, 100, 100);
        tap(activity.m_MyCADView, 400, 100);
        tap(activity.m_MyCADView, 400, 500);
        tap(activity.m_MyCADView, 100, 500);
        View area = activity.findViewById(R.id.viewInputPanelMeasureArea);
        TextView areaValue = area.findViewById(R.id.textViewInputMeasureArea);
        waitFor(() -> "120000".equals(areaValue.getText().toString()));
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals("1400", ((TextView) area.findViewById(R.id.textViewInputMeasurePerimeter)).getText().toString());
        area.findViewById(R.id.imageButtonInputPanel_Ok).performClick();
        View save = activity.findViewById(R.id.viewMeasureRecordSave);
        waitFor(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        idle();
        List<CADMeasureRecord> records = AppSharedPreferences.getInstance().getCADMeasureRecordList();
        assertEquals("120000.0000", records.get(records.size() - 1).getResultSimple());

        // An angle: the vertex, then a point on each arm, at right angles.
        activity.findViewById(R.id.imageButtonCmd_new_measure).performClick();
        idle();
        activity.findViewById(R.id.buttonCmd_Measure_angle).performClick();
        idle();
        tap(activity.m_MyCADView, 100, 500);
        tap(activity.m_MyCADView, 400, 500);
        tap(activity.m_MyCADView, 100, 100);
        View angle = activity.findViewById(R.id.viewInputPanelMeasureAngle);
        TextView angleValue = angle.findViewById(R.id.textViewInputMeasureAngle);
        waitFor(() -> "90".equals(angleValue.getText().toString()));
        assertEquals(View.VISIBLE, angle.getVisibility());
    }

    /**
     * Continuous length, point coordinates and an arc: the panels show what the engine computes from
     * the tapped points (at the opening zoom, one pixel a drawing unit; scale 1:1).
     */
    @Test
    public void continuousLengthCoordinatesAndArcAreMeasuredFromTappedPoints() throws Exception {
        CADFilesActivity activity = openDrawingAsPaidUser();
        // Continuous length: legs of 300 and 400.
        activity.findViewById(R.id.imageButtonCmd_new_measure).performClick();
        idle();
        activity.findViewById(R.id.buttonCmd_Measure_lenth_continue).performClick();
        idle();
        tap(activity.m_MyCADView, 100, 100);
        tap(activity.m_MyCADView, 400, 100);
        tap(activity.m_MyCADView, 400, 500);
        View continued = activity.findViewById(R.id.viewInputPanelMeasureLengthContinue);
        TextView total = continued.findViewById(R.id.textViewInputMeasureLengthAll);
        waitFor(() -> "700".equals(total.getText().toString()));
        assertEquals(View.VISIBLE, continued.getVisibility());

        // The coordinates of tapped points (Y counts up from the bottom of the drawing view).
        activity.findViewById(R.id.imageButtonCmd_new_measure).performClick();
        idle();
        activity.findViewById(R.id.buttonCmd_Measure_coords).performClick();
        idle();
        tap(activity.m_MyCADView, 100, 150);
        View coord = activity.findViewById(R.id.viewInputPanelMeasureCoord);
        TextView x = coord.findViewById(R.id.textViewInputMeasureX);
        TextView y = coord.findViewById(R.id.textViewInputMeasureY);
        waitFor(() -> "100.000".equals(x.getText().toString()));
        assertEquals(View.VISIBLE, coord.getVisibility());
        double upper = Double.parseDouble(y.getText().toString());
        tap(activity.m_MyCADView, 250, 450);
        waitFor(() -> "250.000".equals(x.getText().toString()));
        assertEquals(upper - 300, Double.parseDouble(y.getText().toString()), 1e-9);

        // An arc through start, top and end: a half circle of radius 150.
        activity.findViewById(R.id.imageButtonCmd_new_measure).performClick();
        idle();
        activity.findViewById(R.id.buttonCmd_Measure_arc).performClick();
        idle();
        tap(activity.m_MyCADView, 100, 300);
        tap(activity.m_MyCADView, 250, 150);
        tap(activity.m_MyCADView, 400, 300);
        View arc = activity.findViewById(R.id.viewInputPanelMeasureArc);
        TextView radius = arc.findViewById(R.id.textViewInputMeasureRadius);
        waitFor(() -> "150".equals(radius.getText().toString()));
        assertEquals(View.VISIBLE, arc.getVisibility());
        assertEquals("471", ((TextView) arc.findViewById(R.id.textViewInputMeasureArc)).getText().toString()); // 150 pi
        assertEquals("300", ((TextView) arc.findViewById(R.id.textViewInputMeasureChord)).getText().toString());
        assertEquals("180", ((TextView) arc.findViewById(R.id.textViewInputMeasureAngle)).getText().toString());
    }

    /** A text note put on the drawing is found by its text and waits, as new, for the sync. */
    @Test
    public void textNoteIsAddedAndFoundByItsText() throws Exception {
        CADFilesActivity activity = openDrawingAsPaidUser();
        // The note menu.
        activity.findViewById(R.id.imageButtonCmd_new_note).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cmdTableNoteItem).getVisibility());
        activity.findViewById(R.id.viewShowCmd_note_text).performClick();
        idle();
        tap(activity.m_MyCADView, 200, 200);
        View editor = activity.findViewById(R.id.popupWindowsCADTextEdit);
        waitFor(() -> editor.getVisibility() == View.VISIBLE);
        ((EditText) editor.findViewById(R.id.editTextCADTextValue)).setText("Check the door width");
        editor.findViewById(R.id.buttonEditTextSubmit).performClick();
        idle();

        String dwg = activity.m_OpenFilePath_Current;
        List<CADNoteInfo> waiting = CADNoteInfoUtils.getCADNoteInfoListAllModified(dwg);
        assertEquals(1, waiting.size());
        assertEquals(1, waiting.get(0).getState()); // new: not yet sent to the back end
        assertEquals(64, waiting.get(0).getIntNoteType());

        // Note find, by a word of its text; then by a word it lacks.
        activity.findViewById(R.id.buttonCmd_Note_Find).performClick();
        idle();
        View find = activity.findViewById(R.id.cad_ViewNoteFind);
        EditText keyword = find.findViewById(R.id.editTextNoteKeyWord_Value);
        keyword.setText("door");
        find.findViewById(R.id.buttonNoteFindSubmit).performClick();
        idle();
        RecyclerView results = find.findViewById(R.id.recyclerView_NoteFindResult);
        TextView count = find.findViewById(R.id.textViewNoteFindResultCount);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("1/1", count.getText().toString().trim());

        find.findViewById(R.id.imageViewNoteFindFilter).performClick();
        keyword.setText("window");
        find.findViewById(R.id.buttonNoteFindSubmit).performClick();
        idle();
        waitFor(() -> results.getAdapter().getItemCount() == 0);
    }

    /** The drawing screen for a small drawing, opened as the file lists open it, by a paid account. */
    private CADFilesActivity openDrawingAsPaidUser() throws Exception {
        AppSharedPreferences.getInstance().clearData();
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
        AppLauncher.logIn();
        PaidAccount.makePaid();
        // The user accepted the agreement earlier (the drawing screen waits for it).
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);

        File dwg = new File(tmp.newFolder("drawings"), "plan.dwg");
        Files.write(dwg.toPath(), "AC1032".getBytes(StandardCharsets.US_ASCII));
        GCFileUtils.openFileByApp(RuntimeEnvironment.getApplication(), "local", dwg.getPath(), false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), intent.getComponent().getClassName());
        CADFilesActivity activity = open(Robolectric.buildActivity(CADFilesActivity.class, intent).setup()).get();
        idle();
        return activity;
    }

    private static CADMeasureRecord record(String name, String simple, String detail) {
        CADMeasureRecord record = new CADMeasureRecord();
        record.setName(name);
        record.setResultSimple(simple);
        record.setResultDetail(detail);
        return record;
    }
}
