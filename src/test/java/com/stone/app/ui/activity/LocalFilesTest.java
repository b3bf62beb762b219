package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The local file screens as a user reaches them: search a folder by name, rename and delete a
 * file from its details, move a file through the folder picker, and open a file another app
 * hands over. The files are tiny ones made here in the app's own work folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class LocalFilesTest {

    private ApplicationStone app;

    @Before
    public void setUp() {
        app = ApplicationStone.getInstance();
        // As on a device, the shared storage holds the app's folder under Android/data.
        File storageRoot = app.getExternalFilesDir(null);
        while (!"Android".equals(storageRoot.getName()))
            storageRoot = storageRoot.getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storageRoot.getParentFile().toPath());
        // The user has granted storage access (all-files access on Android 11 and later).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Job 6: the local browser's search finds the files whose names hold the typed text. */
    @Test
    public void searchFindsFilesByName() throws Exception {
        File folder = newFolder("search");
        write(new File(folder, "plan_a.dwg"));
        write(new File(folder, "plan_b.dxf"));
        write(new File(folder, "notes.txt"));

        // As FragmentTab1_0 starts it: search in the folder shown.
        Intent intent = new Intent(app, FileSearchActivity.class);
        intent.putExtra("File_search_type", 21);
        intent.putExtra("File_search_root", folder.getPath());
        FileSearchActivity activity = Robolectric.buildActivity(FileSearchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.editTextSearchValue)).setText("plan");
        activity.findViewById(R.id.imageViewFileSearchNow).performClick();

        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((FileModel) adapter.getItem(i)).getFileName());
        }
        Collections.sort(names);
        assertEquals("[plan_a.dwg, plan_b.dxf]", names.toString());
    }

    /** Job 7: in a file's details the user renames it, then deletes it. */
    @Test
    public void detailsRenameThenDelete() throws Exception {
        File folder = newFolder("detail");
        File file = write(new File(folder, "site.dwg"));

        FileDetailActivity activity = Robolectric.buildActivity(FileDetailActivity.class, detailIntent(file)).setup().get();
        assertEquals("site.dwg", ((TextView) activity.findViewById(R.id.textViewFileName)).getText().toString());

        clickMenu(activity, app.getString(R.string.rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editTextDialogValue)).setText("site2");
        rename.findViewById(R.id.buttonDialogOK).performClick();

        File renamed = new File(folder, "site2.dwg");
        TextView name = activity.findViewById(R.id.textViewFileName);
        waitFor(() -> "site2.dwg".contentEquals(name.getText()));
        assertTrue(renamed.isFile());
        assertFalse(file.exists());

        clickMenu(activity, app.getString(R.string.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        idle();

        assertFalse(renamed.exists());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(renamed.getPath(), shadowOf(activity).getResultIntent().getStringExtra(FileDetailActivity.EXTRA_FILE_DETAIL_PATH));
    }

    /** Job 7: from a file's details the user moves it into another folder. */
    @Test
    public void moveFileToAnotherFolder() throws Exception {
        File from = newFolder("from");
        File to = newFolder("to");
        File file = write(new File(from, "site.dwg"));

        FileDetailActivity detail = Robolectric.buildActivity(FileDetailActivity.class, detailIntent(file)).setup().get();
        clickMenu(detail, app.getString(R.string.move));
        Intent moveIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(FileMoveActivity.class.getName(), moveIntent.getComponent().getClassName());

        // The picker opens at the storage root; the user goes down to the target folder.
        FileMoveActivity move = Robolectric.buildActivity(FileMoveActivity.class, moveIntent).setup().get();
        ListView folders = move.findViewById(R.id.listViewFolders);
        File storageRoot = Environment.getExternalStorageDirectory();
        String rest = to.getPath().substring(storageRoot.getPath().length() + 1);
        for (String part : rest.split("/")) {
            waitFor(() -> position(folders, part) >= 0);
            int position = position(folders, part);
            folders.performItemClick(folders.getAdapter().getView(position, null, folders), position, position);
        }
        waitFor(() -> folders.getAdapter().getCount() == 0);

        move.findViewById(R.id.buttonMoveOK).performClick();
        idle();

        assertTrue(new File(to, "site.dwg").isFile());
        assertFalse(file.exists());
        assertTrue(move.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
        assertEquals(to.getPath(), shadowOf(move).getResultIntent().getStringExtra("moveTopath"));

        // Back in the details, the moved file's screen closes and tells the list to reload.
        shadowOf(detail).receiveResult(moveIntent, Activity.RESULT_OK, shadowOf(move).getResultIntent());
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /** Job 8: a drawing another app hands over (VIEW) opens in the drawing screen. */
    @Test
    public void drawingFromAnotherAppOpensInDrawingScreen() throws Exception {
        File file = write(new File(newFolder("received"), "received.dwg"));

        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.fromFile(file), "application/acad");
        AppTransparentDistributeActivity activity = Robolectric.buildActivity(AppTransparentDistributeActivity.class, view).setup().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CADFilesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(file.getPath(), next.getStringExtra("fileName"));
        assertTrue(activity.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** As the local browser opens a file's details. */
    private Intent detailIntent(File file) {
        Intent intent = new Intent(app, FileDetailActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("extra_file_from_key", "local");
        intent.putExtra("extra_file_detail_path", file.getPath());
        return intent;
    }

    /** Taps the entry of the details menu with this label. */
    private static void clickMenu(Activity activity, String label) {
        RecyclerView menu = activity.findViewById(R.id.recyclerViewMenuList);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            TextView text = item.findViewById(R.id.textViewMenusItem);
            if (label.contentEquals(text.getText())) {
                item.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    private static int position(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(((FileModel) adapter.getItem(i)).getFileName()))
                return i;
        }
        return -1;
    }

    private File newFolder(String name) {
        File folder = new File(app.getAppWorkPath(), name);
        assertTrue(folder.mkdirs() || folder.isDirectory());
        return folder;
    }

    private static File write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("AC1027".getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the screens' worker threads report) until done, at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
