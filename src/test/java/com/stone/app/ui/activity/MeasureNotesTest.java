package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.PopupWindowsCADMeasureScale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
 * Jobs 15 and 16: a measure scale typed as a ratio becomes the drawing's scale, measure records
 * are exported as text, and the note-type conditions come back from the condition screen as the
 * bit mask the note search uses.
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
        CADFilesActivity activity = Robolectric.buildActivity(CADFilesActivity.class, intent).setup().get();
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

    /** The screen drops a tap that comes within 500 ms (wall clock) of the one before. */
    private static void pauseBetweenTaps() throws InterruptedException {
        Thread.sleep(600);
        idle();
    }

    private static CADMeasureRecord record(String name, String simple, String detail) {
        CADMeasureRecord record = new CADMeasureRecord();
        record.setName(name);
        record.setResultSimple(simple);
        record.setResultDetail(detail);
        return record;
    }
}
