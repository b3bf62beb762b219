/*
 * Drives the app's file-opening screens under Robolectric against files each test builds itself:
 * PDFs made with PDFBox, zip and 7z archives written with java.util.zip and Commons Compress, and
 * a PNG written with ImageIO. Most tests go through open, which takes the launch intent
 * GCFileUtils records, builds whatever activity it names and releases it with the start-up event;
 * the test then polls with waitFor while work elsewhere finishes. The PDF-to-CAD and task-list
 * tests first clear preferences, start servers through AppLauncher and log in; stopServer runs
 * after every test either way.
 */
package com.stone.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.PaidAccount;
import com.caltedex.android.R;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.github.barteksc.pdfviewer.PDFView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.PdfToCadTaskListFragment;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.P7ZipApiFileUtils;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Open a PDF and see its pages, send it to PDF-to-CAD and follow its task; open
 * an archive (zip, 7z), list it and open an entry (extracted first); rotate a picture. The files are made here, in the app's own files folder,
 * which the screens read without asking for storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfZipTest {

    /**
     * A fresh folder per test; here it only supplies the empty cloud folder for the server-backed
     * tests, since the test files go into the app's external files folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs after every test, also those that never started a server.
     */
    @After
    public void stopServer() {
        AppLauncher.stopServers();
    }

    /** Runs the main looper until done, for at most 20 s (loading happens on other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Only the 20-second limit is chosen here; how the condition is polled is left to
        // AppLauncher.
        AppLauncher.waitFor(Duration.ofSeconds(20), done);
    }

    /**
     * The folder from getExternalFilesDir(null) may not exist yet, which is why each caller runs
     * mkdirs on the parent before writing.
     */
    private static File appFile(String name) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
    }

    /**
     * Opens the file as a tap in a file list does (GCFileUtils picks the screen), then lets the
     * screen go on as the app does once its start-up SDKs are loaded and the user agreement is
     * accepted (event 74256).
     */
    private static Activity open(File file) {
        // The application's shadow records the started activity instead of launching it, so the
        // intent can be taken back below.
        GCFileUtils.openFileByApp(RuntimeEnvironment.getApplication(), "local", file.getPath(), false);
        // getNextStartedActivity removes the intent from the shadow's queue; null means the file
        // led to no screen, which the next assertion reports.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        // setup takes the activity through create, start and resume with this intent, so it sees
        // the file path from the extras.
        Activity activity = Robolectric.buildActivity(classOf(started), started).setup().get();
        // The flag is set before the event goes out, and the idle after it drains what was queued
        // on the main looper, so the screen has acted on both before the caller looks at it.
        ApplicationStone.getInstance().boolAppThirdSDKLoad_Success = true;
        GCEventBusUtils.sendEvent(new EventBusData(74256));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The cast is unchecked; it holds only because every intent passed here names an
            // activity class.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an assertion failure so callers need no throws
            // clause for it.
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensAPdfAndShowsItsPages() throws Exception {
        File pdf = appFile("two pages.pdf");
        pdf.getParentFile().mkdirs();
        // try-with-resources closes the document, so the file is fully written before the screen
        // reads it.
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(PDRectangle.A5));
            document.addPage(new PDPage(PDRectangle.A5));
            document.save(pdf);
        }

        Activity activity = open(pdf);
        assertEquals(PDFShowActivity.class, activity.getClass());
        PDFView pages = activity.findViewById(R.id.pdfViewShow);
        // The page count changes only once PDFView has loaded the file, so it is polled rather
        // than asserted straight after open.
        waitFor(() -> pages.getPageCount() == 2);
    }

    @Test
    public void sendsAPdfToCadAndTheTaskListShowsItsTask() throws Exception {
        // The back end, the logged-in test account, made paid (PDF to CAD is a VIP function).
        AppSharedPreferences.getInstance().clearData();
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
        AppLauncher.logIn();
        PaidAccount.makePaid();

        File pdf = appFile("plan.pdf");
        pdf.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(PDRectangle.A5));
            document.save(pdf);
        }
        PDFShowActivity show = (PDFShowActivity) open(pdf);
        waitFor(() -> ((PDFView) show.findViewById(R.id.pdfViewShow)).getPageCount() == 1);

        // "PDF to CAD": the PDF is uploaded and submitted; the screen then marks its task list.
        show.findViewById(R.id.linearLayoutPDF2CAD).performClick();
        // getIntValue falls back to 0 for a key never written, and preferences were cleared at the
        // start, so reaching 1 can only come from this submit.
        waitFor(() -> AppSharedPreferences.getInstance().getIntValue("PDF_TO_CAD_TIPS_STATUS", 0) == 1);

        // The task list button shows its tips once; closing them opens the list.
        show.getHeaderButtonRight().performClick();
        // Lets the tips dialog show before the test reaches for it through ShadowDialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogKnow).performClick();
        // The dialog button starts the list from the PDF screen, so the intent is read from that
        // activity's shadow, not the application's.
        Intent started = shadowOf(show).getNextStartedActivity();
        assertEquals(TaskShowActivity.class.getName(), started.getComponent().getClassName());
        Activity tasks = Robolectric.buildActivity(TaskShowActivity.class, started).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recyclerView_DataShow);
        waitFor(() -> {
            // Robolectric gives the RecyclerView no layout pass of its own; measuring and laying
            // it out at 480 by 800 on each poll binds rows as the task data arrives.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            View row = list.getChildAt(0);
            return row != null && row.findViewById(R.id.textViewFileName) != null
                    && "plan.pdf".contentEquals(((TextView) row.findViewById(R.id.textViewFileName)).getText());
        });
        // The task has ended (the conversion itself is not rebuilt: it fails), so the row offers
        // its outcome.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imageViewTaskArrow).getVisibility());
    }

    /** The task list's status poll ends with its screen: none is left queued once it is closed. */
    @Test
    public void closingTheTaskListStopsItsStatusPoll() throws Exception {
        AppSharedPreferences.getInstance().clearData();
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
        AppLauncher.logIn();
        ActivityController<TaskListActivity> screen = Robolectric.buildActivity(TaskListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PdfToCadTaskListFragment tasks = AppLauncher.findFragment(
                screen.get().getSupportFragmentManager(), PdfToCadTaskListFragment.class);
        // Right after start-up the fragment's handler has a message with code 888805 queued; after
        // destroy the same check must find none.
        assertTrue(tasks.mHandlerFragmentChild.hasMessages(888805));

        // pause, stop and destroy in the order the system would call them.
        screen.pause().stop().destroy();
        assertFalse(tasks.mHandlerFragmentChild.hasMessages(888805));
    }

    @Test
    public void opensAZipListsItAndOpensAnEntry() throws Exception {
        File zip = appFile("plans.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("site.dxf"));
            out.write("0\nEOF\n".getBytes(StandardCharsets.US_ASCII));
            // A directory entry with no data; with it the top level holds one file and one folder,
            // so the list below expects two rows, not three.
            out.putNextEntry(new ZipEntry("floors/"));
            out.putNextEntry(new ZipEntry("floors/first.dwg"));
            out.write("first".getBytes(StandardCharsets.US_ASCII));
        }

        Activity activity = open(zip);
        assertEquals(ZipFilesActivity.class, activity.getClass());
        RecyclerView list = activity.findViewById(R.id.recyclerView_DataShow);
        // The count of 2 is polled because the adapter is set and filled only after the archive
        // has been read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        QuickAdapterRecyclerView<FileModel> rows = (QuickAdapterRecyclerView<FileModel>) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            names.add(rows.getItem(i).getFileName());
        }
        // names.toString() as the message shows what the list held if the check fails; order is
        // not checked here.
        assertTrue(names.toString(), names.contains("site.dxf") && names.contains("floors"));

        // A tap on an entry extracts it to the app's archive cache, then opens it.
        list.measure(0, 0);
        // Without this layout findViewHolderForAdapterPosition returns null, because no row has
        // been bound.
        list.layout(0, 0, 480, 800);
        int site = names.indexOf("site.dxf");
        list.findViewHolderForAdapterPosition(site).itemView.performClick();
        // The expected folder joins the unarchive cache path, the MD5 of the archive and the
        // literal suffix _plans, with the entry name inside it.
        File extracted = new File(ApplicationStone.getInstance().getAppUnArchivePath()
                + GCFileUtils.getFileMD5(zip.getPath()) + "_plans", "site.dxf");
        assertEquals("0\nEOF\n", new String(Files.readAllBytes(extracted.toPath()), StandardCharsets.US_ASCII));
        // Only that some screen was started is checked for the zip; the 7z test also checks which
        // one and with what path.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
    }

    @Test
    public void opensA7zListsItAndOpensADrawingInside() throws Exception {
        File archive = appFile("plans.7z");
        archive.getParentFile().mkdirs();
        // Each entry is opened with putArchiveEntry and closed with closeArchiveEntry before the
        // next; closing the output file writes the archive headers.
        try (SevenZOutputFile out = new SevenZOutputFile(archive)) {
            SevenZArchiveEntry site = new SevenZArchiveEntry();
            site.setName("site.dxf");
            out.putArchiveEntry(site);
            out.write("0\nEOF\n".getBytes(StandardCharsets.US_ASCII));
            out.closeArchiveEntry();
            SevenZArchiveEntry folder = new SevenZArchiveEntry();
            folder.setName("floors");
            // A directory entry carries no bytes, so it is closed at once.
            folder.setDirectory(true);
            out.putArchiveEntry(folder);
            out.closeArchiveEntry();
            SevenZArchiveEntry drawing = new SevenZArchiveEntry();
            drawing.setName("floors/first.dwg");
            out.putArchiveEntry(drawing);
            out.write("first".getBytes(StandardCharsets.US_ASCII));
            out.closeArchiveEntry();
        }

        Activity activity = open(archive);
        assertEquals(ZipFilesActivity.class, activity.getClass());
        RecyclerView list = activity.findViewById(R.id.recyclerView_DataShow);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // names sorts, so this comparison does not depend on the order the adapter lists rows in.
        assertEquals(Arrays.asList("floors", "site.dxf"), names(list));

        // Into the folder, then a tap on the drawing extracts it and opens it in the drawing screen.
        tapRow(list, names(list).indexOf("floors"));
        // After entering the folder the list holds only the drawing inside it.
        waitFor(() -> names(list).equals(Collections.singletonList("first.dwg")));
        tapRow(list, 0);
        File extracted = new File(ApplicationStone.getInstance().getAppUnArchivePath()
                + GCFileUtils.getFileMD5(archive.getPath()) + "_plans", "floors/first.dwg");
        assertEquals("first", new String(Files.readAllBytes(extracted.toPath()), StandardCharsets.US_ASCII));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CADFilesActivity.class.getName(), opened.getComponent().getClassName());
        // Both sides go through File so their path forms match before comparing.
        assertEquals(extracted.getPath(), new File(opened.getStringExtra("fileName")).getPath());
    }

    /** A name with an apostrophe stays one argument of the 7z command, packing and unpacking. */
    @Test
    public void packsAndUnpacksNamesWithAnApostrophe() throws Exception {
        File drawing = appFile("John's plan.dxf");
        drawing.getParentFile().mkdirs();
        Files.write(drawing.toPath(), "0\nEOF\n".getBytes(StandardCharsets.US_ASCII));
        File packed = appFile("John's plans");
        // The archive is named without an extension; extraction below is pointed at the same path
        // with .zip added.
        assertEquals("Success", P7ZipApiFileUtils.onCompressFile(drawing.getPath(), packed.getPath()));
        File folder = appFile("John's folder");
        // Unpacking into a folder whose name also has an apostrophe covers the destination
        // argument too.
        assertEquals("Success", P7ZipApiFileUtils.onExtractFile(packed.getPath() + ".zip", folder.getPath()));
        assertTrue(new File(folder, "John's plan.dxf").isFile());
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        QuickAdapterRecyclerView<FileModel> rows = (QuickAdapterRecyclerView<FileModel>) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            names.add(rows.getItem(i).getFileName());
        }
        // Sorting gives a fixed order, for example floors before site.dxf, which the 7z test
        // compares against.
        Collections.sort(names);
        return names;
    }

    private static void tapRow(RecyclerView list, int row) {
        // Layout first so the row at that position has a bound view holder; idle afterwards runs
        // what the click queued on the main looper.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rotatesAPicture() throws Exception {
        File picture = appFile("photo.png");
        File rotated = appFile("photo rotated.png");
        picture.getParentFile().mkdirs();
        // A 40 by 20 picture, wider than tall, so a quarter turn is visible in the bounds.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picture);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageRotatingActivity.class)
                .putExtra(ImageRotatingActivity.INPUT_FILE_PATH, picture.getPath())
                .putExtra(ImageRotatingActivity.OUTPUT_FILE_PATH, rotated.getPath());
        ImageRotatingActivity activity = Robolectric.buildActivity(ImageRotatingActivity.class, intent).setup().get();
        // One right turn, then confirm, which saves to the output path and finishes the screen.
        activity.findViewById(R.id.button_rotating_turn_right).performClick();
        activity.findViewById(R.id.button_rotating_sure).performClick();
        // isFinishing turns true once finish is called, so saving is waited for through it.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(rotated.getPath(), bounds);
        // A quarter turn swaps the sides: 40 wide by 20 high becomes 20 wide by 40 high.
        assertEquals(20, bounds.outWidth);
        assertEquals(40, bounds.outHeight);
    }
}
