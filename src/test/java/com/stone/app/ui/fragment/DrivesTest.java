package com.stone.app.ui.fragment;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.drive.DriveServer;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.activity.FileDetailDropBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchDropBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.FileUploadDropBoxDriveActivity;
import com.stone.app.ui.activity.LoginDropBoxDriveActivity;
import com.stone.util.NetdiskDropBoxDriveUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Dropbox through a file's detail screen (FileDetailDropBoxDriveActivity), against the
 * drive replacement server: upload a file through the upload chooser and download it from its
 * details; move a file; delete a file. Sign-in (the browser step is played by the test: it opens
 * the sign-in page and hands the address the page sends back to the app) and the screens are
 * started as the drive hub and the drive page start them. DriveHubTest runs the jobs from each
 * drive's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class DrivesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File drive;

    @Before
    public void startServer() throws Exception {
        int port = DriveServer.start(0, tmp.newFolder("drives"));
        System.setProperty(DriveServer.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        drive = DriveServer.folder("dropbox");
    }

    @After
    public void stopServer() {
        DriveServer.stop();
        System.clearProperty(DriveServer.SERVER_PROPERTY);
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts a screen from its intent, as the screen before it does. */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Dropbox sign-in, started as the drive hub (FragmentTab3) starts it: the sign-in screen
     * sends the browser to the sign-in page, which (the stand-in) approves the test account and
     * sends it back to the app's address with a code; the app trades the code for tokens and
     * closes the screen.
     */
    private static void signIn() throws Exception {
        assertFalse(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin());
        Intent started = new Intent(ApplicationStone.getInstance(), LoginDropBoxDriveActivity.class);
        started.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        started.putExtra("htmlpath", ApplicationStone.getInstance().getString(R.string.CAD_Help_Help));
        ActivityController<LoginDropBoxDriveActivity> login = Robolectric.buildActivity(LoginDropBoxDriveActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent browser = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        String back = page.getHeaderField("Location");
        page.disconnect();
        assertTrue(back, back.startsWith(NetdiskDropBoxDriveUtils.REDIRECT_URI));

        login.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        waitFor(() -> NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin() && login.get().isFinishing());
    }

    /**
     * The upload chooser (FileUploadActivity) for {@code paths}, as the local files screen starts
     * it; taps Dropbox (which refreshes the drive's token, twice at once) and opens the Dropbox
     * upload screen it starts.
     */
    private static FileUploadDropBoxDriveActivity openUpload(String... paths) {
        Intent intent = new Intent(ApplicationStone.getInstance(), FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", paths);
        FileUploadActivity chooser = open(FileUploadActivity.class, intent);
        chooser.findViewById(R.id.viewDropbox).performClick();
        Intent started = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(FileUploadDropBoxDriveActivity.class.getName(), started.getComponent().getClassName());
        return open(FileUploadDropBoxDriveActivity.class, started);
    }

    /** Taps the row of {@code list} that shows {@code name}. */
    private static void tapRow(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = row(list, i);
            if (AppLauncher.shownTexts(row).contains(name)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    /** The texts the list's rows show, each row laid out at the list's width. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.addAll(AppLauncher.shownTexts(row(list, i)));
        }
        return names;
    }

    /** Row {@code i} of the list, laid out at the list's width. */
    private static View row(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    /** A drive file as the drive page hands it to the detail screen. */
    private static FileModel_NetworkDisk driveFile(String name, long size) {
        FileModel_NetworkDisk model = new FileModel_NetworkDisk();
        model.setNetdiskType(ApplicationStone.getInstance().getString(R.string.networkdisk_dropbox));
        model.setFileId("/" + name);
        model.setFilePath_network("/" + name);
        model.setParentId("");
        model.setFileName(name);
        model.setFileSize(size);
        model.setFileType("dwg");
        return model;
    }

    /** The detail screen of a drive file, as the drive page starts it; taps the menu entry {@code label}. */
    private static FileDetailDropBoxDriveActivity openDetailAndTap(FileModel_NetworkDisk model, int label) {
        Intent intent = new Intent(ApplicationStone.getInstance(), FileDetailDropBoxDriveActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", "Dropbox/");
        intent.putExtra("extra_file_netdisk_model", model);
        FileDetailDropBoxDriveActivity detail = open(FileDetailDropBoxDriveActivity.class, intent);
        RecyclerView menu = detail.findViewById(R.id.recyclerViewMenuList);
        // laid out at the window's width: entries beyond it would not be on the screen
        int width = detail.getWindow().getDecorView().getWidth();
        menu.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, width, menu.getMeasuredHeight());
        String text = detail.getString(label);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppLauncher.shownTexts(menu.getChildAt(i)).contains(text)) {
                menu.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return detail;
            }
        }
        throw new AssertionError("no menu entry " + text + " in " + AppLauncher.shownTexts(menu));
    }

    /** Upload a local drawing to Dropbox, then download it again from its details. */
    @Test
    public void uploadsAndDownloadsAFile() throws Exception {
        signIn();
        File local = tmp.newFile("upload.dwg");
        write(local, "drawing bytes");
        FileUploadDropBoxDriveActivity upload = openUpload(local.getPath());
        upload.findViewById(R.id.buttonUploadOK).performClick();
        waitFor(upload::isFinishing);
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(new File(drive, "upload.dwg").toPath()));
        // the chooser's two token refreshes left the drive signed in
        assertTrue(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin());

        FileModel_NetworkDisk model = driveFile("upload.dwg", local.length());
        File downloaded = new File(NetdiskDropBoxDriveUtils.getFileDownloadLocalPath(model));
        openDetailAndTap(model, R.string.sync);
        waitFor(() -> downloaded.isFile() && downloaded.length() == local.length());
        assertEquals("drawing bytes", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
    }

    /** Delete a file from its detail screen. */
    @Test
    public void deletesAFile() throws Exception {
        write(new File(drive, "old.dwg"), "old");
        write(new File(drive, "keep.dwg"), "keep");
        signIn();
        openDetailAndTap(driveFile("old.dwg", 3), R.string.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> !new File(drive, "old.dwg").exists());
        assertTrue(new File(drive, "keep.dwg").exists());
    }

    /** Moves a file from its detail screen into a folder chosen on the move screen. */
    @Test
    public void movesAFileIntoAFolder() throws Exception {
        new File(drive, "Archive").mkdirs();
        write(new File(drive, "site.dwg"), "site");
        signIn();
        FileDetailDropBoxDriveActivity detail = openDetailAndTap(driveFile("site.dwg", 4), R.string.move);
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        FileUploadDropBoxDriveActivity move = open(FileUploadDropBoxDriveActivity.class, started);
        ListView list = move.findViewById(R.id.listViewNetdiskFiles);
        waitFor(() -> names(list).contains("Archive"));
        tapRow(list, "Archive");
        waitFor(() -> names(list).isEmpty());
        move.findViewById(R.id.buttonUploadOK).performClick();
        waitFor(() -> new File(drive, "Archive/site.dwg").isFile());
        assertFalse(new File(drive, "site.dwg").exists());
    }

    /**
     * Renames a file from a row's menu on the search screen, started as the drive page starts it
     * in the folder Plans: "site" typed, the file is named site.dwg in the same folder.
     */
    @Test
    public void renamesAFileInItsFolder() throws Exception {
        write(new File(drive, "Plans/plan.dwg"), "plan");
        signIn();
        Intent intent = new Intent(ApplicationStone.getInstance(), FileSearchDropBoxDriveActivity.class);
        intent.putExtra(FileSearchDropBoxDriveActivity.FILE_SEARCH_ROOT, "/Plans");
        intent.putExtra(FileSearchDropBoxDriveActivity.FILE_SEARCH_SHOW_PATH, "Dropbox/Plans/");
        FileSearchDropBoxDriveActivity search = open(FileSearchDropBoxDriveActivity.class, intent);
        ((EditText) search.findViewById(R.id.editTextSearchValue)).setText("plan");
        search.findViewById(R.id.imageViewFileSearchNow).performClick();
        ListView found = search.findViewById(R.id.appDataShow_ListView);
        waitFor(() -> names(found).contains("plan.dwg"));
        found.getOnItemLongClickListener().onItemLongClick(found, row(found, 0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menus = ShadowDialog.getLatestDialog().findViewById(R.id.listViewMenusShow);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (Integer.valueOf(R.string.rename).equals(menus.getAdapter().getItem(i))) {
                menus.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editTextDialogValue)).setText("site");
        rename.findViewById(R.id.buttonDialogOK).performClick();
        waitFor(() -> new File(drive, "Plans/site.dwg").isFile());
        assertFalse(new File(drive, "Plans/plan.dwg").exists());
    }
}
