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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.app.ui.fragment.FragmentTab0_0;
import com.stone.app.ui.fragment.FragmentTab0_1;
import com.stone.app.ui.fragment.FragmentTab1;
import com.stone.app.ui.fragment.FragmentTab1_0;
import com.stone.app.ui.fragment.FragmentTab1_1;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
        // A fresh install: the preferences singleton may still hold an earlier test's data
        // (the scanned drawings' cache, the guide already shown).
        AppSharedPreferences.getInstance().clearData();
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

    /** The local browser's search finds the files whose names hold the typed text. */
    @Test
    public void searchFindsFilesByName() throws Exception {
        File folder = newFolder("search");
        write(new File(folder, "plan_a.dwg"));
        write(new File(folder, "plan_b.dxf"));
        write(new File(folder, "notes.txt"));

        FileSearchActivity activity = searchIn(folder, "plan");

        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        List<String> names = names(list);
        Collections.sort(names);
        assertEquals("[plan_a.dwg, plan_b.dxf]", names.toString());

        // A name that no file holds: the list empties and the no-data tips show.
        ((EditText) activity.findViewById(R.id.editTextSearchValue)).setText("zzz");
        activity.findViewById(R.id.imageViewFileSearchNow).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    /** A file deleted from the search results under a type filter stays gone under "all". */
    @Test
    public void searchDeleteUnderFilterStaysGone() throws Exception {
        File folder = newFolder("searchdelete");
        write(new File(folder, "plan_a.dwg"));
        File dxf = write(new File(folder, "plan_b.dxf"));

        FileSearchActivity activity = searchIn(folder, "plan");
        ListView list = activity.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(list).size() == 2);

        pickFilter(activity.findViewById(R.id.textViewFileFilter), "DXF");
        assertEquals("[plan_b.dxf]", names(list).toString());
        longPressMenu(list, "plan_b.dxf", R.string.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        idle();
        assertFalse(dxf.exists());

        pickFilter(activity.findViewById(R.id.textViewFileFilter), app.getString(R.string.filter_all));
        assertEquals("[plan_a.dwg]", names(list).toString());
    }

    /** In a file's details the user renames it, then deletes it. */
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

    /** From a file's details the user moves it into another folder. */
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
        FileMoveActivity move = pickFolder(moveIntent, to);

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

    /** A drawing another app hands over (VIEW) opens in the drawing screen. */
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

    /** A drawing opened from the files tab is listed on the recent page afterwards. */
    @Test
    public void drawingOpenedFromFilesTabIsListedInRecent() throws Exception {
        File folder = newFolder("opened");
        write(new File(folder, "plan.dwg"));
        app.clearRecentFile();
        // The user accepted the agreement earlier (the drawing screen waits for it).
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);

        MainActivityHome home = startToHome(folder);
        ListView files = localList(home);
        waitFor(() -> names(files).contains("plan.dwg"));
        tap(files, "plan.dwg");
        Intent open = started(CADFilesActivity.class);
        assertEquals(new File(folder, "plan.dwg").getPath(), open.getStringExtra("fileName"));
        Robolectric.buildActivity(CADFilesActivity.class, open).setup();
        AppLauncher.idle(Duration.ofSeconds(1));

        bottomTab(home, R.id.radioButton0);
        ListView recent = homePage(home, FragmentTab0_0.class).getView().findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(recent).contains("plan.dwg"));
    }

    /** A file made a favourite in the files tab shows on the favourites page; its star removes it. */
    @Test
    public void favouriteAddThenRemove() throws Exception {
        File folder = newFolder("fav");
        String path = write(new File(folder, "site.dwg")).getPath();

        MainActivityHome home = startToHome(folder);
        ListView files = localList(home);
        waitFor(() -> names(files).contains("site.dwg"));
        longPressMenu(files, "site.dwg", R.string.favorite);
        assertTrue(app.checkFavoriteFile(path));

        bottomTab(home, R.id.radioButton0);
        topTab(home, 1);
        ListView favourites = homePage(home, FragmentTab0_1.class).getView().findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(favourites).contains("site.dwg"));
        int position = names(favourites).indexOf("site.dwg") + favourites.getHeaderViewsCount();
        favourites.getAdapter().getView(position, null, favourites).findViewById(R.id.imageViewFileFavorite).performClick();
        assertFalse(app.checkFavoriteFile(path));

        // The page reads the favourites again when the tab is shown next.
        bottomTab(home, R.id.radioButton1);
        bottomTab(home, R.id.radioButton0);
        waitFor(() -> !names(favourites).contains("site.dwg"));
        assertTrue(new File(path).isFile());
    }

    /** The device scan lists the drawings (.dwg, .dxf), not other files; a type filter hides the rest. */
    @Test
    public void scanFindsDrawingsAndFilterHidesTheRest() throws Exception {
        File folder = newFolder("scan");
        write(new File(folder, "scan_a.dwg"));
        write(new File(folder, "scan_b.dxf"));
        write(new File(folder, "scan_c.txt"));

        MainActivityHome home = startToHome(folder);
        topTab(home, 2);
        Fragment scan = homePage(home, FragmentTab1_1.class);
        ListView list = scan.getView().findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(list).contains("scan_a.dwg") && names(list).contains("scan_b.dxf"));
        assertFalse(names(list).contains("scan_c.txt"));

        scan.getView().findViewById(R.id.textViewFileFilter).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(R.id.listViewDataShow);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if ("DXF".equals(choices.getAdapter().getItem(i))) {
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
            }
        }
        idle();
        assertTrue(names(list).contains("scan_b.dxf"));
        assertFalse(names(list).contains("scan_a.dwg"));
        for (String name : names(list))
            assertTrue(name, name.toLowerCase().endsWith(".dxf"));
    }

    /** In the files tab the user opens a folder, then goes back up with the path bar. */
    @Test
    public void browseIntoFolderAndBack() throws Exception {
        File folder = newFolder("browse");
        File inner = new File(folder, "inner");
        assertTrue(inner.mkdir());
        write(new File(inner, "deep.dwg"));
        write(new File(folder, "top.dxf"));

        MainActivityHome home = startToHome(folder);
        ListView files = localList(home);
        waitFor(() -> names(files).equals(Arrays.asList("inner", "top.dxf")));
        RecyclerView crumbs = localPage(home).getView().findViewById(R.id.RecyclerViewFilePath);
        int depth = crumbs.getAdapter().getItemCount();

        tap(files, "inner");
        waitFor(() -> names(files).equals(Collections.singletonList("deep.dwg")));
        assertEquals(depth + 1, crumbs.getAdapter().getItemCount());

        localPage(home).getView().findViewById(R.id.imageViewFolderBack).performClick();
        waitFor(() -> names(files).equals(Arrays.asList("inner", "top.dxf")));
        assertEquals(depth, crumbs.getAdapter().getItemCount());
    }

    /** Copy from the files tab's operation menu puts a copy in the folder picked; the original stays. */
    @Test
    public void copyFromOperationMenu() throws Exception {
        File from = newFolder("copyfrom");
        File to = newFolder("copyto");
        File file = write(new File(from, "site.dwg"));

        MainActivityHome home = startToHome(from);
        ListView files = localList(home);
        waitFor(() -> names(files).contains("site.dwg"));
        longPressMenu(files, "site.dwg", R.string.copy);
        Intent copyIntent = started(FileMoveActivity.class);
        assertEquals("copy", copyIntent.getStringExtra("fileOperateType"));

        FileMoveActivity copy = pickFolder(copyIntent, to);
        waitFor(() -> new File(to, "site.dwg").isFile());
        assertTrue(file.isFile());
        assertTrue(copy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(copy).getResultCode());
    }

    /** A file deleted from its long-press menu while a type filter is on leaves the list. */
    @Test
    public void deleteWhileFilteredRemovesTheRow() throws Exception {
        File folder = newFolder("filterdelete");
        File gone = write(new File(folder, "gone.dxf"));
        write(new File(folder, "kept.dxf"));
        write(new File(folder, "plan.dwg"));

        MainActivityHome home = startToHome(folder);
        ListView files = localList(home);
        waitFor(() -> names(files).contains("gone.dxf"));
        pickFilter(localPage(home).getView().findViewById(R.id.textViewFileFilter), "DXF");
        assertFalse(names(files).contains("plan.dwg"));

        longPressMenu(files, "gone.dxf", R.string.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        idle();
        assertFalse(gone.exists());
        assertEquals(Collections.singletonList("kept.dxf"), names(files));
    }

    /** In the debug file browser an entry long-pressed for deletion shows as checked. */
    @Test
    public void debugBrowserShowsEntrySelectedForDeletion() throws Exception {
        write(new File(app.getFilesDir(), "picked.dwg"));

        AndroidDebugSDCardActivity activity = Robolectric.buildActivity(AndroidDebugSDCardActivity.class).setup().get();
        activity.findViewById(R.id.buttonFileSDInner).performClick();
        ListView list = activity.findViewById(R.id.listViewShowData);
        waitFor(() -> names(list).contains("picked.dwg"));
        int position = names(list).indexOf("picked.dwg");
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        idle();

        View row = list.getAdapter().getView(position, null, list);
        assertTrue(((CheckBox) row.findViewById(R.id.checkBoxFileSelect)).isChecked());
    }

    /** Two files are moved into the folder they are in; replacing each keeps both. */
    @Test
    public void moveIntoOwnFolderReplacingKeepsBothFiles() throws Exception {
        File folder = newFolder("replace");
        File first = write(new File(folder, "a.dwg"));
        File second = write(new File(folder, "b.dwg"));

        // As the files tab starts it for the two files selected.
        Intent intent = new Intent(app, FileMoveActivity.class);
        intent.putExtra("fileOperateType", "move");
        intent.putExtra("filePathArray", new String[]{first.getPath(), second.getPath()});
        intent.putExtra("folderPath", "");
        FileMoveActivity move = pickFolder(intent, folder, 2);
        // The name clash prompt, for each file in turn: replace, for this file only.
        for (String name : Arrays.asList("a.dwg", "b.dwg")) {
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) prompt.findViewById(R.id.textViewCopyTips)).getText().toString().startsWith(name));
            prompt.findViewById(R.id.buttonDialog_Replace).performClick();
            idle();
        }

        assertTrue(first.isFile());
        assertTrue(second.isFile());
        assertTrue(move.isFinishing());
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

    /** The folder picker started with {@code intent}: from the storage root down to {@code to}, then OK. */
    private static FileMoveActivity pickFolder(Intent intent, File to) throws InterruptedException {
        return pickFolder(intent, to, 0);
    }

    /** As {@link #pickFolder(Intent, File)}, for a target folder that lists {@code shown} entries. */
    private static FileMoveActivity pickFolder(Intent intent, File to, int shown) throws InterruptedException {
        FileMoveActivity move = Robolectric.buildActivity(FileMoveActivity.class, intent).setup().get();
        ListView folders = move.findViewById(R.id.listViewFolders);
        File storageRoot = Environment.getExternalStorageDirectory();
        String rest = to.getPath().substring(storageRoot.getPath().length() + 1);
        for (String part : rest.split("/")) {
            waitFor(() -> position(folders, part) >= 0);
            int position = position(folders, part);
            folders.performItemClick(folders.getAdapter().getView(position, null, folders), position, position);
        }
        waitFor(() -> folders.getAdapter().getCount() == shown);

        move.findViewById(R.id.buttonMoveOK).performClick();
        idle();
        return move;
    }

    /**
     * Launcher, splash, the guide on a first run, then the home screen. The files tab will open
     * at {@code lastFolder}, as it does at the folder the user was last in.
     */
    private MainActivityHome startToHome(File lastFolder) throws Exception {
        app.setLocalFilePathLast(lastFolder.getPath());
        Activity next = AppLauncher.next(AppLauncher.next(AppLauncher.launch(), Duration.ZERO), Duration.ofSeconds(6));
        if (!(next instanceof MainActivityHome)) {
            next.findViewById(R.id.buttonAppStart).performClick();
            next = AppLauncher.next(next, Duration.ZERO);
        }
        return (MainActivityHome) next;
    }

    private static void bottomTab(MainActivityHome home, int id) {
        ((RadioGroup) home.findViewById(R.id.radioGroupBottomBar)).findViewById(id).performClick();
        AppLauncher.idle(Duration.ofMillis(500));
    }

    /** A page of the home tab's top bar: 0 recent, 1 favourites, 2 all drawings (the scan). */
    private static void topTab(MainActivityHome home, int index) {
        Fragment tab0 = home.getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName());
        ((RadioGroup) tab0.getView().findViewById(R.id.radioGroupTopBar)).getChildAt(index).performClick();
        AppLauncher.idle(Duration.ofMillis(500));
    }

    private static <T extends Fragment> T homePage(MainActivityHome home, Class<T> page) {
        Fragment tab0 = home.getSupportFragmentManager().findFragmentByTag(FragmentTab0.class.getSimpleName());
        for (Fragment child : tab0.getChildFragmentManager().getFragments()) {
            if (page.isInstance(child))
                return page.cast(child);
        }
        throw new AssertionError("no " + page.getSimpleName() + " on the home tab");
    }

    private static FragmentTab1_0 localPage(MainActivityHome home) {
        Fragment files = home.getSupportFragmentManager().findFragmentByTag(FragmentTab1.class.getSimpleName());
        for (Fragment child : files.getChildFragmentManager().getFragments()) {
            if (child instanceof FragmentTab1_0)
                return (FragmentTab1_0) child;
        }
        throw new AssertionError("no local browser on the files tab");
    }

    /** Opens the files tab; returns the local browser's list. */
    private static ListView localList(MainActivityHome home) {
        bottomTab(home, R.id.radioButton1);
        return localPage(home).getView().findViewById(R.id.appDataShow_ListView);
    }

    /** The names of the files a list shows, in order. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof FileModel)
                names.add(((FileModel) adapter.getItem(i)).getFileName());
        }
        return names;
    }

    private static void tap(ListView list, String name) {
        int position = names(list).indexOf(name) + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Starts the search in this folder as FragmentTab1_0 starts it, and searches for the text. */
    private FileSearchActivity searchIn(File folder, String text) {
        Intent intent = new Intent(app, FileSearchActivity.class);
        intent.putExtra("File_search_type", 21);
        intent.putExtra("File_search_root", folder.getPath());
        FileSearchActivity activity = Robolectric.buildActivity(FileSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.editTextSearchValue)).setText(text);
        activity.findViewById(R.id.imageViewFileSearchNow).performClick();
        return activity;
    }

    /** Picks this entry in the type filter that a tap on this filter view opens. */
    private void pickFilter(View filter, String label) {
        filter.performClick();
        ListView choices = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listViewDataShow);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (label.equals(choices.getAdapter().getItem(i))) {
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
            }
        }
        idle();
    }

    /** Long-presses a row and picks the entry with this label in the operation menu. */
    private static void longPressMenu(ListView list, String name, int label) {
        int position = names(list).indexOf(name) + list.getHeaderViewsCount();
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        idle();
        ListView menus = ShadowDialog.getLatestDialog().findViewById(R.id.listViewMenusShow);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (Integer.valueOf(label).equals(menus.getAdapter().getItem(i))) {
                menus.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** The last activity of that class started (the screens start them from the home screen). */
    private Intent started(Class<? extends Activity> cls) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName()))
                return intent;
        }
        throw new AssertionError("no " + cls.getSimpleName() + " started");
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
