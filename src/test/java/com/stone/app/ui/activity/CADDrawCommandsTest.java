package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.PaidAccount;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The draw menu's circle, polyline and text and the layer menu's new layer, for a paying user: each
 * runs through the engine stand-in's prompts (panels, command bar, text editor, layer dialog) and is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class CADDrawCommandsTest {

    private File dwg;

    @Before
    public void setUp() throws Exception {
        AppSharedPreferences.getInstance().clearData();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);
        AppLauncher.startServersWithServerList(Files.createTempDirectory("cloud").toFile());
        AppLauncher.logIn();
        PaidAccount.makePaid();
    }

    @After
    public void stopServer() {
        AppLauncher.stopServers();
    }

    /** A circle: its centre typed on the point panel, its radius on the circle panel. */
    @Test
    public void circleIsDrawnAndSaved() throws Exception {
        CADFilesActivity activity = startDrawing(R.id.buttonCmd_circle);
        typePoint(activity, "10", "20");
        View circle = activity.findViewById(R.id.viewInputPanelCircle_GZ);
        assertEquals(View.VISIBLE, circle.getVisibility());
        type(circle, R.id.editTextInputRadius, "5");
        circle.findViewById(R.id.imageButtonInputPanel_Done).performClick();
        idle();

        assertEquals("AC1032\nCIRCLE 10,20 5", save(activity));
    }

    /** A polyline: three points typed, closed with the command bar's close; its undo takes a point back. */
    @Test
    public void polylineIsClosedFromTheCommandBarAndSaved() throws Exception {
        CADFilesActivity activity = startDrawing(R.id.buttonCmd_pline);
        RadioGroup bar = activity.findViewById(R.id.radioGroupCommandInputPanel_Second);
        assertEquals(View.VISIBLE, bar.getVisibility());
        typePoint(activity, "0", "0");
        typePoint(activity, "100", "0");
        typePoint(activity, "100", "99");
        barButton(bar, "CMD_PLINE-Undo").performClick();
        idle();
        typePoint(activity, "100", "50");
        barButton(bar, "CMD_PLINE-Close").performClick();
        idle();

        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("AC1032\nPLINE 0,0 100,0 100,50 0,0", save(activity));
    }

    /** A text: its point typed, its words in the text editor the engine asks for; undo and redo take it out and back. */
    @Test
    public void textIsWrittenInTheEditorAndSaved() throws Exception {
        CADFilesActivity activity = startDrawing(R.id.buttonCmd_text);
        typePoint(activity, "30", "40");
        View editor = activity.findViewById(R.id.popupWindowsCADTextEdit);
        assertEquals(View.VISIBLE, editor.getVisibility());
        ((EditText) editor.findViewById(R.id.editTextCADTextValue)).setText("Hall");
        editor.findViewById(R.id.buttonEditTextSubmit).performClick();
        idle();
        for (int button : new int[] {R.id.viewTopUndo, R.id.viewTopRedo}) {
            activity.findViewById(button).performClick();
            idle();
        }

        assertEquals("AC1032\nTEXT 30,40 Hall", save(activity));
    }

    /** The layer menu's new layer: the engine offers a name in the app's dialog; the layer typed there is listed. */
    @Test
    public void newLayerIsCreatedAndListed() throws Exception {
        CADFilesActivity activity = openDrawing();
        activity.findViewById(R.id.imageButtonCmd_layer).performClick();
        activity.findViewById(R.id.buttonCmd_Layer_create).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.editTextLayerName);
        assertEquals("Layer1", name.getText().toString());
        name.setText("Walls");
        dialog.findViewById(R.id.buttonLayerCreate).performClick();
        idle();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.imageButtonCmd_layer).performClick();
        activity.findViewById(R.id.buttonCmd_Layer_list).performClick();
        idle();
        ListView layers = activity.findViewById(R.id.listViewLayer);
        layOut(layers);
        assertEquals(2, layers.getAdapter().getCount());
        assertEquals("Walls", ((TextView) layers.getChildAt(1).findViewById(R.id.layerName)).getText().toString());
    }

    /** The draw menu's button, then OK on the simulated mouse's tip. */
    private CADFilesActivity startDrawing(int button) throws Exception {
        CADFilesActivity activity = openDrawing();
        activity.findViewById(R.id.imageButtonCmd_draw).performClick();
        activity.findViewById(button).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogOK).performClick();
        idle();
        return activity;
    }

    private static void typePoint(CADFilesActivity activity, String x, String y) {
        View panel = activity.findViewById(R.id.viewInputPanelCoords_GZ);
        assertEquals(View.VISIBLE, panel.getVisibility());
        type(panel, R.id.editTextInputX, x);
        type(panel, R.id.editTextInputY, y);
        panel.findViewById(R.id.imageButtonInputPanel_Done).performClick();
        idle();
    }

    private static void type(View panel, int field, String digits) {
        EditText edit = panel.findViewById(field);
        layOut(panel);
        edit.requestFocus();
        edit.selectAll();
        for (char c : digits.toCharArray())
            panel.findViewById(panel.getResources().getIdentifier("buttonInputPanel_" + c, "id", panel.getContext().getPackageName())).performClick();
    }

    private static View barButton(RadioGroup bar, String keyword) {
        for (int i = 0; i < bar.getChildCount(); i++)
            if (keyword.equals(bar.getChildAt(i).getTag(R.id.radioGroupCommandInputPanel_Second)))
                return bar.getChildAt(i);
        throw new AssertionError("no " + keyword);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
    }

    /** Top bar save, then save in its dialog: the drawing is written in place, in one write, on another thread. */
    private String save(CADFilesActivity activity) throws Exception {
        activity.findViewById(R.id.viewTopSave).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_Save).performClick();
        waitFor(() -> dwg.length() > 6);
        return new String(Files.readAllBytes(dwg.toPath()), StandardCharsets.US_ASCII);
    }

    /** A tiny drawing, opened with the intent the file lists start. */
    private CADFilesActivity openDrawing() throws Exception {
        ApplicationStone app = ApplicationStone.getInstance();
        dwg = new File(app.getExternalFilesDir(null), "plan.dwg");
        Files.write(dwg.toPath(), "AC1032".getBytes(StandardCharsets.US_ASCII));
        GCFileUtils.openFileByApp(app, "local", dwg.getPath(), false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CADFilesActivity activity = Robolectric.buildActivity(CADFilesActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
