/*
 * Robolectric tests for picking and previewing pictures, the photo-taking flows and choosing
 * OneDrive as an upload target. MediaLibrary, registered under MediaStore's authority, serves the
 * chooser's picture list from a static list that openChooserOn fills and forgetPictures empties.
 * Robolectric only records the activities an activity starts. The helpers do the rest: open builds
 * and idles a screen, openStarted builds the last screen started from its parcelled intent, and
 * returnResult passes a finished child's result to its parent. The OneDrive test runs against a
 * local GraphServer whose address goes into a system property, which stopServer clears.
 */
package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.caltedex.stubserver.graph.GraphServer;
import com.stone.app.ApplicationStone;
import com.stone.tools.ImageCaptureHelper;
import com.stone.util.NetdiskOneDriveUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Choose and preview pictures, note photos from the watermark camera (which has no camera here)
 * and choose where to upload local files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class ImagesUploadTest {

    /**
     * Each test gets fresh folders for its pictures, files and the drive's storage; JUnit deletes
     * them afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's media library: the pictures it holds, newest first. */
    public static class MediaLibrary extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates reads the same list the test fills;
         * forgetPictures clears it after each test.
         */
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider was created successfully.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String picture : pictures) {
                cursor.addRow(new Object[]{picture});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Reports the same type for any uri.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The write operations change nothing: insert returns null, and delete and update
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void forgetPictures() {
        // The list is static and would otherwise carry pictures into the next test.
        MediaLibrary.pictures.clear();
    }

    @After
    public void stopServer() {
        GraphServer.stop();
        // Clears the address so a later test does not see this test's server.
        System.clearProperty(GraphServer.GRAPH_PROPERTY);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume; idling the main looper then
        // runs the work it posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Builds the activity {@code from} started last, from its intent; checks its class. */
    private static <T extends Activity> T openStarted(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, hence the assertNotNull.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // Android hands the intent over through a parcel: the new screen gets its own copy.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; otherwise createFromParcel would begin after the
        // written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return open(cls, copy);
    }

    /** Hands the result {@code child} set back to {@code parent}, as Android does when the child ends. */
    private static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        // receiveResult needs the intent the parent started for a result. It delivers the child's
        // code and data to the parent's onActivityResult, and the idle then runs whatever the
        // parent posts in response.
        ShadowActivity.IntentForResult asked = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(asked.intent, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts these pictures in the camera folder and opens the chooser on them, up to 8 to choose. */
    private ImageChooseActivity openChooserOn(String... names) throws Exception {
        // TemporaryFolder.newFolder throws if the folder already exists, so this helper can run
        // only once per test.
        File camera = tmp.newFolder("DCIM", "Camera");
        for (String name : names) {
            File picture = new File(camera, name);
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            MediaLibrary.pictures.add(picture.getPath());
        }
        // Registers MediaLibrary under MediaStore's authority, so the chooser's media queries
        // reach it.
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);

        Intent intent = new Intent(ApplicationStone.getInstance(), ImageChooseActivity.class);
        intent.putExtra(ImageChooseActivity.EXTRA_IMAGE_COUNT_MAX, 8);
        return open(ImageChooseActivity.class, intent);
    }

    /** Choose two pictures, preview them, drop one in the preview; the other is chosen. */
    @Test
    public void choosesAndPreviewsPictures() throws Exception {
        ImageChooseActivity choose = openChooserOn("site.png", "wall.png", "roof.png");
        GridView grid = choose.findViewById(R.id.gridViewPhotoFile);
        // The camera cell takes position 0, so the pictures start at position 1.
        waitFor(() -> grid.getAdapter().getCount() == 4); // the camera cell and three pictures
        // Positions 1 and 2 are the first two pictures, here site.png and wall.png.
        for (int position : new int[]{1, 2}) {
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }

        choose.getHeaderButtonRight().performClick();
        ImagePreviewActivity preview = openStarted(choose, ImagePreviewActivity.class);
        // The preview opens on the first of the two chosen pictures.
        assertEquals("1/2", preview.getHeaderTextViewTitle().getText().toString());
        preview.getHeaderButtonRight().performClick(); // deletes the picture shown
        assertEquals("1/1", preview.getHeaderTextViewTitle().getText().toString());
        preview.getHeaderButtonLeft().performClick();
        assertTrue(preview.isFinishing());
        // Without this handoff the chooser would never learn that a picture was dropped.
        returnResult(choose, preview);

        choose.findViewById(R.id.buttonImageChooseCount).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // pictures.get(1) is wall.png; site.png, shown first, is the one dropped.
        assertEquals(Arrays.asList(MediaLibrary.pictures.get(1)),
                shadowOf(choose).getResultIntent().getStringArrayListExtra("selected_image_set"));
    }

    /** A picture dropped in the preview stays dropped when the preview is left by tapping the picture. */
    @Test
    public void previewLeftByTapReportsDroppedPicture() throws Exception {
        ImageChooseActivity choose = openChooserOn("site.png", "wall.png");
        GridView grid = choose.findViewById(R.id.gridViewPhotoFile);
        // Three cells: the camera cell and two pictures.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        for (int position : new int[]{1, 2}) {
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }

        choose.getHeaderButtonRight().performClick();
        ImagePreviewActivity preview = openStarted(choose, ImagePreviewActivity.class);
        preview.getHeaderButtonRight().performClick(); // deletes the picture shown
        ViewGroup pager = preview.findViewById(R.id.viewpager_multi_image_preview);
        // Leaves the preview by tapping its first page instead of the back button.
        pager.getChildAt(0).performClick();
        assertTrue(preview.isFinishing());
        returnResult(choose, preview);

        choose.findViewById(R.id.buttonImageChooseCount).performClick();
        assertEquals(Arrays.asList(MediaLibrary.pictures.get(1)),
                shadowOf(choose).getResultIntent().getStringArrayListExtra("selected_image_set"));
    }

    /** A photo taken from the chooser while pictures are chosen joins them. */
    @Test
    public void cameraPhotoJoinsChosenPictures() throws Exception {
        // Reports shared storage as mounted, as it would be on a device taking a photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImageChooseActivity choose = openChooserOn("site.png", "wall.png");
        GridView grid = choose.findViewById(R.id.gridViewPhotoFile);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // The camera cell's inner layout carries its click handler.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.linearLayoutCamera).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        // The result carries no data; the test expects the photo at ImageCaptureHelper's temporary
        // path instead.
        shadowOf(choose).receiveResult(asked.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(choose.isFinishing());
        List<String> chosen = shadowOf(choose).getResultIntent().getStringArrayListExtra("selected_image_set");
        // Two entries: the picture chosen at position 1 and the new photo. The list's text is the
        // failure message.
        assertEquals(2, chosen.size());
        assertTrue(chosen.toString(), chosen.contains(ImageCaptureHelper.getTempCameraPhotoPath()));
    }

    /** The note camera on a device without a usable camera closes and reports no photo. */
    @Test
    public void noteCameraWithoutCameraClosesAndCancels() throws Exception {
        // Granting the camera permission leaves the missing camera as the only reason to close.
        shadowOf(ApplicationStone.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        List<String> taken = new ArrayList<>();
        // A one-element array, because the anonymous listener can only change a local through a
        // final reference.
        int[] cancelled = {0};
        WatermarkCameraActivity.setOnPictureTakenListener(new WatermarkCameraActivity.OnPictureTakenListener() {
            @Override
            public void onCancel() {
                cancelled[0]++;
            }

            @Override
            public void onPictureTaken(String path) {
                taken.add(path);
            }
        });
        Intent intent = new Intent(ApplicationStone.getInstance(), WatermarkCameraActivity.class);
        intent.putExtra(WatermarkCameraActivity.TAKE_TYPE, WatermarkCameraActivity.TAKE_PHOTO);
        ActivityController<WatermarkCameraActivity> controller =
                Robolectric.buildActivity(WatermarkCameraActivity.class, intent).setup();
        waitFor(controller.get()::isFinishing);
        // The count is checked after the full teardown, so a second onCancel from pause, stop or
        // destroy would also fail the test.
        controller.pause().stop().destroy();
        assertEquals(1, cancelled[0]);
        assertTrue(taken.isEmpty());
    }

    /**
     * The upload chooser, started as a file's detail screen starts it, signs in to
     * OneDrive, then hands the file to OneDrive's upload screen; the upload ends both screens.
     */
    @Test
    public void choosesOneDriveAndUploads() throws Exception {
        File drive = tmp.newFolder("onedrive");
        // Port 0 lets the server pick a free port, which start returns.
        int port = GraphServer.start(0, drive);
        System.setProperty(GraphServer.GRAPH_PROPERTY, "http://127.0.0.1:" + port);
        File local = tmp.newFile("tower.dwg");
        // These bytes are compared with the uploaded copy at the end.
        Files.write(local.toPath(), "AC1032 tower".getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(ApplicationStone.getInstance(), FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", new String[]{local.getPath()});
        FileUploadActivity chooser = open(FileUploadActivity.class, intent);
        TextView status = chooser.findViewById(R.id.textViewOneDriveStatus);
        // While signed out, the OneDrive row's status shows the login label.
        assertEquals(chooser.getString(R.string.account_login), status.getText().toString());

        // Not signed in: the OneDrive row starts the sign-in; its web view part is played here.
        chooser.findViewById(R.id.viewOneDrive).performClick();
        LoginOneDriveActivity login = openStarted(chooser, LoginOneDriveActivity.class);
        WebView web = login.findViewById(R.id.appX5WebViewNetdisk);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        // Passes the redirect target to the web view's client, as a WebView does when it
        // navigates; this finishes the sign-in.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));
        waitFor(() -> NetdiskOneDriveUtils.getNetdiskOneDriveLogin() && login.isFinishing());
        // After the login's result comes back, the status shows the logout label.
        returnResult(chooser, login);
        assertEquals(chooser.getString(R.string.account_logout), status.getText().toString());

        // Signed in: the OneDrive row opens OneDrive's upload screen with the file.
        chooser.findViewById(R.id.viewOneDrive).performClick();
        FileUploadOneDriveActivity upload = openStarted(chooser, FileUploadOneDriveActivity.class);
        upload.findViewById(R.id.buttonUploadOK).performClick();
        File uploaded = new File(drive, "tower.dwg");
        // The upload lands in the drive folder the server was started on.
        waitFor(() -> uploaded.isFile() && upload.isFinishing());
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(uploaded.toPath()));
        // Returning the upload's result makes the chooser finish with RESULT_OK.
        returnResult(chooser, upload);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }
}
