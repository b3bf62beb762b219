package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.PaidAccount;
import com.caltedex.android.R;
import com.rensabex.view.CADInputPanelCoords_GZ;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.tools.GCFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The drawing screen's VIP jobs, for a paying user (logged in, bought through the pay screen):
 * a line typed on the input panel, undo and redo of it, the layer list, save as, export to an
 * image, find, the block list and inserting a block, the missing xref list, the draw menu's
 * circle, polyline and text (through the panels, command bar and text editor, then saved), and the
 * layer menu's new layer. Each goes through the screen's own buttons to the engine stand-in and is
 * checked on what the engine holds or writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class CADDrawingTest {

    /** The colours of a layer's name in the list: white when on, grey when off. */
    private static final int LAYER_ON = 0xFFFFFFFF, LAYER_OFF = 0xFF888888;

    private ApplicationStone app;
    private File storageRoot;

    @Before
    public void setUp() throws Exception {
        app = ApplicationStone.getInstance();
        // The preferences singleton may still hold an earlier test's data (server links, login).
        AppSharedPreferences.getInstance().clearData();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);
        // Shared storage holds the app's folder under Android/data; the user granted access to it.
        storageRoot = app.getExternalFilesDir(null);
        while (!"Android".equals(storageRoot.getName()))
            storageRoot = storageRoot.getParentFile();
        storageRoot = storageRoot.getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storageRoot.toPath());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        // The back end, the test account logged in on the login screen, and a bought plan.
        File cloud = Files.createTempDirectory("cloud").toFile();
        AppLauncher.startServersWithServerList(cloud);
        AppLauncher.logIn();
        PaidAccount.makePaid();
    }

    @After
    public void stopServer() {
        AppLauncher.stopServers();
    }

    /** A line drawn with typed coordinates reaches the engine as LINE with those points. */
    @Test
    public void lineTypedOnTheInputPanelReachesTheEngine() throws Exception {
        CADFilesActivity activity = openDrawing();
        drawLine(activity);

        assertTrue(activity.strTipsMessageValue.contains("Command: LINE"));
        assertTrue(activity.strTipsMessageValue.contains("LINE (10,20) to (110,70)"));
        assertTrue(ApplicationStone.getInstance().getJNIMethodCall().isUpdate());
    }

    /** An X typed and then erased, and the cursor moved on to Y: the panel shows X 0 and the engine gets 0. */
    @Test
    public void erasedXReachesTheEngineAsZero() throws Exception {
        CADFilesActivity activity = startDrawing(R.id.buttonCmd_line);
        CADInputPanelCoords_GZ panel = activity.findViewById(R.id.viewInputPanelCoords_GZ);
        typePoint(panel, "10", "20");
        type(panel, R.id.editTextInputX, "110");
        for (int i = 0; i < 3; i++)
            panel.findViewById(R.id.imageButtonInputPanel_Delete).performClick();
        type(panel, R.id.editTextInputY, "70");
        assertEquals("0", ((EditText) panel.findViewById(R.id.editTextInputX)).getText().toString());
        panel.findViewById(R.id.imageButtonInputPanel_Done).performClick();
        idle();

        assertTrue(activity.strTipsMessageValue.contains("LINE (10,20) to (0,70)"));
    }

    /** Undo takes the line out of the engine's drawing and redo brings it back: saving keeps it. */
    @Test
    public void undoAndRedoReachTheEngine() throws Exception {
        CADFilesActivity activity = openDrawing();
        drawLine(activity);

        activity.findViewById(R.id.viewTopUndo).performClick();
        idle();
        File undone = saveAs(activity, "undone");
        assertEquals("AC1032", read(undone));

        activity.findViewById(R.id.viewTopRedo).performClick();
        idle();
        assertEquals("Command: REDO", ((TextView) activity.findViewById(R.id.textViewTipsMessageValue)).getText().toString());
        File redone = saveAs(activity, "redone");
        assertEquals("AC1032\nLINE 10,20 110,70", read(redone));
    }

    /** Save as writes the drawing under the new name, which the screen then shows. */
    @Test
    public void saveAsWritesTheFileUnderTheNewName() throws Exception {
        CADFilesActivity activity = openDrawing();
        File copy = saveAs(activity, "plan-copy");

        assertEquals("AC1032", read(copy));
        assertEquals(copy.getPath(), activity.m_OpenFilePath_Current);
        assertTrue(new File(app.getExternalFilesDir(null), "plan.dwg").isFile());
    }

    /** The layer list shows the engine's layers; turning one off changes it in the engine. */
    @Test
    public void layerListShowsAndTogglesTheEnginesLayers() throws Exception {
        CADFilesActivity activity = openDrawing();
        ListView layers = showLayers(activity);
        assertEquals(1, layers.getAdapter().getCount());
        View row = layers.getChildAt(0);
        TextView name = row.findViewById(R.id.layerName);
        assertEquals("0", name.getText().toString());
        assertEquals(LAYER_ON, name.getCurrentTextColor());

        layers.performItemClick(row, 0, layers.getAdapter().getItemId(0));
        idle();

        // Shown again, the list is read from the engine anew: the layer is off there.
        layers = showLayers(activity);
        name = layers.getChildAt(0).findViewById(R.id.layerName);
        assertEquals("0", name.getText().toString());
        assertEquals(LAYER_OFF, name.getCurrentTextColor());
    }

    /** Export to image (the file menu's export, image) writes a bitmap beside the drawing. */
    @Test
    public void exportToImageWritesAnImageFile() throws Exception {
        CADFilesActivity activity = openDrawing();
        activity.findViewById(R.id.viewTopMenusShow).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.textViewMenusFileExport).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_Image).performClick();
        idle();

        PopupWindow export = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View settings = export.getContentView();
        assertEquals("plan", ((EditText) settings.findViewById(R.id.editTextImage_FileName)).getText().toString());
        settings.findViewById(R.id.buttonSaveImage).performClick();
        idle();

        File image = new File(app.getExternalFilesDir(null), "plan.bmp");
        assertTrue(image.isFile());
        byte[] bytes = Files.readAllBytes(image.toPath());
        assertEquals('B', bytes[0]);
        assertEquals('M', bytes[1]);
        assertTrue(bytes.length > 54);
    }

    /** Find (toolbox, find and replace) lists the drawing's texts holding the word, and none for a missing one. */
    @Test
    public void findShowsTheDrawingsTextsAndNothingForAMissingWord() throws Exception {
        CADFilesActivity activity = openDrawing("AC1032\nTEXT 10,20 Room 101\nTEXT 50,20 Kitchen");
        activity.findViewById(R.id.imageButtonCmd_ToolBox).performClick();
        activity.findViewById(R.id.buttonCmd_find_replace).performClick();
        idle();
        View find = activity.findViewById(R.id.layoutFindResultView);
        assertEquals(View.VISIBLE, find.getVisibility());

        ListView results = find(activity, "room");
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Room 101", ((TextView) results.getChildAt(0).findViewById(R.id.textViewFindResultContent)).getText().toString());
        assertEquals("1 " + activity.getString(R.string.drawing_find_result_count),
                ((TextView) find.findViewById(R.id.textViewFindResultCount)).getText().toString());

        results = find(activity, "garage");
        assertEquals(0, results.getAdapter().getCount());
        assertEquals("0 " + activity.getString(R.string.drawing_find_result_count),
                ((TextView) find.findViewById(R.id.textViewFindResultCount)).getText().toString());
    }

    /** The block panel (toolbox, insert block) lists the drawing's blocks; one picked is inserted where tapped. */
    @Test
    public void blockListShowsTheDrawingsBlockAndInsertsIt() throws Exception {
        CADFilesActivity activity = openDrawing("AC1032\nBLOCK Door\n  LINE 0,0 0,20");
        activity.findViewById(R.id.imageButtonCmd_ToolBox).performClick();
        activity.findViewById(R.id.buttonCmd_Edit_vip_BlockInsert).performClick();
        idle();
        View panel = activity.findViewById(R.id.cad_ViewBlockInsert);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.radioButtonBlockSource1).performClick();
        RecyclerView blocks = panel.findViewById(R.id.recyclerView_Block_Current);
        waitFor(() -> {
            layOut(blocks);
            return blockTile(blocks, "Door") != null;
        });

        blockTile(blocks, "Door").performClick();
        idle();
        assertEquals(View.GONE, panel.getVisibility());
        tap(activity.m_MyCADView, 100, 100);

        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(activity.strTipsMessageValue.contains("INSERT Door ("));
        String saved = read(saveAs(activity, "with-door"));
        assertTrue(saved, saved.matches("AC1032\nBLOCK Door\n  LINE 0,0 0,20\nINSERT Door -?[0-9.e+-]+,-?[0-9.e+-]+"));
    }

    /** A drawing whose xref is not found shows it in the missing xref list as it opens. */
    @Test
    public void xrefNotFoundIsListed() throws Exception {
        openDrawing("AC1032\nXREF parts/door-frame.dwg");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewXrefNames) != null);
        RecyclerView names = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewXrefNames);
        layOut(names);
        assertEquals(1, names.getAdapter().getItemCount());
        View row = names.getChildAt(0);
        assertEquals("door-frame", ((TextView) row.findViewById(R.id.textViewXrefName)).getText().toString());
        assertEquals(app.getString(R.string.cad_cmd_xref_status_1), ((TextView) row.findViewById(R.id.textViewXrefStatus)).getText().toString());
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

        ListView layers = showLayers(activity);
        assertEquals(2, layers.getAdapter().getCount());
        assertEquals("Walls", ((TextView) layers.getChildAt(1).findViewById(R.id.layerName)).getText().toString());
    }

    /**
     * Find, once used, is on the quick command bar after its open/close item; a long press keeps
     * it at the bar's end, another one lets it go back: the end slot is then blank, and a tap on a
     * blank slot runs no command.
     */
    @Test
    public void quickCommandBarsBlankSlotRunsNoCommand() throws Exception {
        CADFilesActivity activity = openDrawing();
        activity.findViewById(R.id.imageButtonCmd_ToolBox).performClick();
        activity.findViewById(R.id.buttonCmd_find_replace).performClick();
        idle();
        View find = activity.findViewById(R.id.layoutFindResultView);
        find.findViewById(R.id.imageViewFindClose).performClick();
        idle();
        assertEquals(View.GONE, find.getVisibility());

        RecyclerView bar = activity.findViewById(R.id.quickCommendRecyclerView);
        QuickCommendAdapter commands = (QuickCommendAdapter) bar.getAdapter();
        int last = QuickCommendAdapter.Max_Count - 1;
        layOut(bar);
        assertEquals("CMD_FIND", commands.getItem(1).getCommendKey());
        for (int position : new int[] {1, last}) {
            assertTrue(bar.findViewHolderForAdapterPosition(position).itemView.performLongClick());
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            idle();
            layOut(bar);
        }
        assertEquals("CMD_FIND", commands.getItem(1).getCommendKey());
        assertTrue(android.text.TextUtils.isEmpty(commands.getItem(last).getCommendKey()));
        for (int position = 2; position <= last; position++) {
            bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        idle();

        assertEquals(View.GONE, find.getVisibility());
    }

    /** Types the word in the find panel and taps its search button: the result list, laid out. */
    private static ListView find(CADFilesActivity activity, String word) {
        View find = activity.findViewById(R.id.layoutFindResultView);
        ((EditText) find.findViewById(R.id.editTextFindInputValue)).setText(word);
        find.findViewById(R.id.imageViewFindValue).performClick();
        idle();
        ListView results = activity.findViewById(R.id.listViewFindResult);
        layOut(results);
        return results;
    }

    /** The tile of the block list showing the name, or null. */
    private static View blockTile(RecyclerView blocks, String name) {
        for (int i = 0; i < blocks.getChildCount(); i++) {
            TextView label = blocks.getChildAt(i).findViewById(R.id.textViewBlockNameShow);
            if (label != null && name.contentEquals(label.getText()))
                return blocks.getChildAt(i);
        }
        return null;
    }

    /** The draw menu's line, then two points typed on the coordinate panel, then the panel's cancel. */
    private void drawLine(CADFilesActivity activity) {
        activity.findViewById(R.id.imageButtonCmd_draw).performClick();
        activity.findViewById(R.id.buttonCmd_line).performClick();
        idle();
        // The first time, the screen tells of the simulated mouse: OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogOK).performClick();
        CADInputPanelCoords_GZ panel = activity.findViewById(R.id.viewInputPanelCoords_GZ);
        assertEquals(View.VISIBLE, panel.getVisibility());
        typePoint(panel, "10", "20");
        typePoint(panel, "110", "70");
        panel.findViewById(R.id.imageButtonInputPanel_Cancel).performClick();
        idle();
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

    /** A point typed on the coordinate panel, which the running command shows. */
    private static void typePoint(CADFilesActivity activity, String x, String y) {
        CADInputPanelCoords_GZ panel = activity.findViewById(R.id.viewInputPanelCoords_GZ);
        assertEquals(View.VISIBLE, panel.getVisibility());
        typePoint(panel, x, y);
    }

    private static void typePoint(CADInputPanelCoords_GZ panel, String x, String y) {
        type(panel, R.id.editTextInputX, x);
        type(panel, R.id.editTextInputY, y);
        panel.findViewById(R.id.imageButtonInputPanel_Done).performClick();
        idle();
    }

    /** Selects the field's text and types the digits on the panel's keypad. */
    private static void type(View panel, int field, String digits) {
        EditText edit = panel.findViewById(field);
        layOut(panel);
        edit.requestFocus();
        edit.selectAll();
        for (char c : digits.toCharArray()) {
            int id = panel.getResources().getIdentifier("buttonInputPanel_" + c, "id", panel.getContext().getPackageName());
            panel.findViewById(id).performClick();
        }
    }

    /** The layer menu's layer list, laid out so that its rows exist. */
    private static ListView showLayers(CADFilesActivity activity) {
        activity.findViewById(R.id.imageButtonCmd_layer).performClick();
        activity.findViewById(R.id.buttonCmd_Layer_list).performClick();
        idle();
        ListView layers = activity.findViewById(R.id.listViewLayer);
        layOut(layers);
        return layers;
    }

    /** The command bar's button whose tag is the engine's keyword. */
    private static View barButton(RadioGroup bar, String keyword) {
        for (int i = 0; i < bar.getChildCount(); i++)
            if (keyword.equals(bar.getChildAt(i).getTag(R.id.radioGroupCommandInputPanel_Second)))
                return bar.getChildAt(i);
        throw new AssertionError("no " + keyword);
    }

    /** Lays a view out at a phone's size (the screen's panels lie below the test display's fold). */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
    }

    /** Top bar save, save as in its dialog, the storage root picked and the name typed. */
    private File saveAs(CADFilesActivity activity, String name) throws Exception {
        activity.findViewById(R.id.viewTopSave).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_SaveAs).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileMoveActivity.class.getName(), started.getComponent().getClassName());
        FileMoveActivity picker = Robolectric.buildActivity(FileMoveActivity.class, started).setup().get();
        idle();
        picker.findViewById(R.id.buttonMoveOK).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextSaveName)).setText(name);
        dialog.findViewById(R.id.buttonDialogSaveOK).performClick();
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        File saved = new File(Environment.getExternalStorageDirectory(), name + ".dwg");
        assertTrue(saved.isFile());
        return saved;
    }

    /** Top bar save, then save in its dialog: the drawing is written in place, in one write, on another thread. */
    private String save(CADFilesActivity activity) throws Exception {
        File dwg = new File(app.getExternalFilesDir(null), "plan.dwg");
        activity.findViewById(R.id.viewTopSave).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_Save).performClick();
        waitFor(() -> dwg.length() > 6);
        return read(dwg);
    }

    /** A tiny drawing made here, opened with the intent the file lists start (GCFileUtils). */
    private CADFilesActivity openDrawing() throws Exception {
        return openDrawing("AC1032");
    }

    private CADFilesActivity openDrawing(String content) throws Exception {
        File dwg = new File(app.getExternalFilesDir(null), "plan.dwg");
        Files.write(dwg.toPath(), content.getBytes(StandardCharsets.US_ASCII));
        GCFileUtils.openFileByApp(app, "local", dwg.getPath(), false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), intent.getComponent().getClassName());
        CADFilesActivity activity = Robolectric.buildActivity(CADFilesActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until done, for at most 20 s (HTTP replies and saves end on other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppLauncher.waitFor(Duration.ofSeconds(20), done);
    }
}
