package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.clickRow;
import static com.caltedex.android.AppLauncher.findText;
import static com.caltedex.android.AppLauncher.rowOf;
import static com.caltedex.android.AppLauncher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.AppLauncher;
import com.caltedex.android.PaidAccount;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab2;
import com.stone.app.ui.fragment.FragmentTab2_0;
import com.stone.tools.GCFileUtils;
import com.tencent.qcloud.tim.uikit.component.video.VideoPlayActivity;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Note sync with My Cloud: a note put on a My Cloud drawing (opened from the My Cloud tab) goes
 * up to the back end when the user syncs the file from its details, and a note the back end holds
 * from another device comes down into the drawing's local note file. A photo note keeps the picked
 * picture and the comment typed on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class NotesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ApplicationStone app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationStone.getInstance();
        AppSharedPreferences.getInstance().clearData();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File cloud = tmp.newFolder("cloud");
        Files.write(new File(cloud, "plan.dwg").toPath(), "AC1032".getBytes(StandardCharsets.US_ASCII));
        AppLauncher.startServersWithServerList(cloud);
        AppLauncher.logIn();
        // Notes are a VIP function; the user accepted the agreement earlier.
        PaidAccount.makePaid();
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);
    }

    /** The drawing screen a test opened; closed after it (it leaves the app's event bus). */
    private ActivityController<CADFilesActivity> drawingScreen;

    @After
    public void tearDown() {
        if (drawingScreen != null) {
            try {
                drawingScreen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the screen itself
            }
        }
        AppLauncher.stopServers();
    }

    @Test
    public void noteOnMyCloudDrawingIsSentUpAndServerNoteComesDown() throws Exception {
        // The drawing, opened from the My Cloud tab: the app downloads it and opens it.
        FragmentTab2_0 page = openMyCloudTab();
        waitFor(() -> findText(page.getView(), "plan.dwg") != null);
        clickRow(findText(page.getView(), "plan.dwg"));
        Intent[] open = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && CADFilesActivity.class.getName().equals(next.getComponent().getClassName())) open[0] = next;
            return open[0] != null;
        });
        drawingScreen = Robolectric.buildActivity(CADFilesActivity.class, open[0]).setup();
        CADFilesActivity drawing = drawingScreen.get();
        idle(1000);
        String dwg = drawing.m_OpenFilePath_Current;
        String fileId = new File(dwg).getParentFile().getName(); // the download folder is named by the file's id

        // A text note on the drawing.
        drawing.findViewById(R.id.imageButtonCmd_new_note).performClick();
        idle(1000);
        drawing.findViewById(R.id.viewShowCmd_note_text).performClick();
        idle(1000);
        tap(drawing.m_MyCADView, 200, 200);
        View editor = drawing.findViewById(R.id.popupWindowsCADTextEdit);
        waitFor(() -> editor.getVisibility() == View.VISIBLE);
        ((EditText) editor.findViewById(R.id.editTextCADTextValue)).setText("Check the door width");
        editor.findViewById(R.id.buttonEditTextSubmit).performClick();
        idle(1000);
        List<CADNoteInfo> local = CADNoteInfoUtils.getCADNoteInfoListAllModified(dwg);
        assertEquals(1, local.size());
        String localId = local.get(0).getLocalId();

        // Meanwhile the same user's other device sends a note on this drawing to the back end.
        CADNoteInfo remote = new CADNoteInfo();
        remote.setLocalId("office-1");
        remote.setIntNoteType(64);
        remote.setState(1);
        remote.setLocalTime(System.currentTimeMillis() / 1000);
        remote.setContent("{\"text\":\"From the office\"}");
        AtomicBoolean posted = new AtomicBoolean();
        NewBaseAPI.uploadNoteInfo(fileId, Collections.singletonList(remote), new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                posted.set(result.isSuccess());
            }
        });
        waitFor(posted::get);

        // Sync, from the file's details on the My Cloud tab.
        page.getActivity().finish();
        FileDetailMyCloudActivity detail = openDetails("plan.dwg");
        View menu = detail.findViewById(R.id.recyclerViewMenuList);
        String sync = detail.getString(R.string.sync);
        waitFor(() -> findText(menu, sync) != null);
        clickRow(findText(menu, sync));

        waitFor(() -> AppServer.notesOf(fileId).stream().anyMatch(n -> localId.equals(n.getString("localId"))));
        JSONObject sent = AppServer.notesOf(fileId).stream().filter(n -> localId.equals(n.getString("localId"))).findFirst().get();
        assertEquals("Check the door width", JSONObject.parseObject(sent.getString("content")).getString("text"));
        waitFor(() -> CADNoteInfoUtils.getCADNoteInfoListAll(dwg).stream().anyMatch(n -> "office-1".equals(n.getLocalId())));
        CADNoteInfo down = CADNoteInfoUtils.getCADNoteInfoListAll(dwg).stream().filter(n -> "office-1".equals(n.getLocalId())).findFirst().get();
        assertEquals("From the office", down.getContent().getString("text"));
        // Both are now in step with the back end.
        waitFor(() -> CADNoteInfoUtils.getCADNoteInfoListAllModified(dwg).isEmpty());
    }

    /**
     * A photo note: the picture picked in the picture selector (its result as the selector hands it
     * to the app) goes on the note; a comment typed on it in the preview is saved with the note.
     */
    @Test
    public void photoNoteKeepsThePickedPictureAndItsComment() throws Exception {
        File plan = new File(tmp.newFolder("drawings"), "site.dwg");
        Files.write(plan.toPath(), "AC1032".getBytes(StandardCharsets.US_ASCII));
        GCFileUtils.openFileByApp(app, "local", plan.getPath(), false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        drawingScreen = Robolectric.buildActivity(CADFilesActivity.class, intent).setup();
        CADFilesActivity activity = drawingScreen.get();
        idle(1000);
        activity.findViewById(R.id.imageButtonCmd_new_note).performClick();
        idle(1000);
        activity.findViewById(R.id.viewShowCmd_note_picture).performClick();
        idle(1000);
        tap(activity.m_MyCADView, 200, 200);
        Intent[] gallery = new Intent[1];
        waitFor(() -> {
            if (gallery[0] == null) gallery[0] = shadowOf(app).getNextStartedActivity(); // taken once: the check runs again at the end
            return gallery[0] != null;
        });
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery[0].getComponent().getClassName());

        // The user picks one photo; the selector returns it to the listener the app gave it.
        File photo = tmp.newFile("site.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        LocalMedia media = LocalMedia.generateLocalMedia(activity, photo.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        waitFor(() -> {
            PopupWindow p = shadowOf(app).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.appDataShow_GridView) != null
                    && ((GridView) p.getContentView().findViewById(R.id.appDataShow_GridView)).getAdapter().getCount() == 1;
        });
        View images = shadowOf(app).getLatestPopupWindow().getContentView();
        GridView grid = images.findViewById(R.id.appDataShow_GridView);

        // The photo opens in the preview, where the comment is typed.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ImagePreviewActivity previewActivity = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.textViewNoteImageContent).performClick();
        View editor = previewActivity.findViewById(R.id.popupWindowsCADTextEdit);
        ((EditText) editor.findViewById(R.id.editTextCADTextValue)).setText("Crack in the north wall");
        editor.findViewById(R.id.buttonEditTextSubmit).performClick();
        idle(1000);
        previewActivity.getHeaderButtonLeft().performClick();
        idle(1000);

        images.findViewById(R.id.viewNoteImageOK).performClick();
        idle(1000);
        String dwg = activity.m_OpenFilePath_Current;
        List<CADNoteInfo> notes = CADNoteInfoUtils.getCADNoteInfoListAll(dwg);
        assertEquals(1, notes.size());
        assertEquals(CADNoteInfo.NOTE_TYPE_PICTURE, notes.get(0).getIntNoteType());
        assertEquals(1, notes.get(0).getState());
        List<CADNoteInfoChildFile> pictures = JSON.parseArray(notes.get(0).getContent().getString("content"), CADNoteInfoChildFile.class);
        assertEquals(1, pictures.size());
        assertEquals("Crack in the north wall", pictures.get(0).getComment());
        File kept = new File(CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(dwg) + pictures.get(0).getPath());
        assertTrue(Arrays.equals(bytes, Files.readAllBytes(kept.toPath())));
        assertEquals(bytes.length, pictures.get(0).getFileSize());
    }


    /**
     * A video note whose video is not on the device, opened as the drawing's video note list opens
     * it: when its download fails (the back end holds no such video), the spinner gives way to the
     * play button, whose tap tries again.
     */
    @Test
    public void videoNoteWhoseDownloadFailsOffersThePlayButtonAgain() throws Exception {
        File plan = new File(tmp.newFolder("drawings"), "site.dwg");
        Files.write(plan.toPath(), "AC1032".getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(app, VideoPlayActivity.class)
                .putExtra("camera_image_path", tmp.newFile("wall.jpg").getPath())
                .putExtra("camera_video_path", Uri.fromFile(new File(tmp.getRoot(), "wall.mp4")))
                .putExtra("video_file_key", "note/wall.mp4")
                .putExtra("video_dwg_path", plan.getPath())
                .putExtra("video_preview_mode", true)
                .putExtra("com.caltedex.android.FROM", "com.caltedex.android.FROM_WATERMARK");
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        View spinner = player.get().findViewById(R.id.circleProgressBar);
        View play = player.get().findViewById(R.id.imageviewPlayVideo);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> play.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, spinner.getVisibility());
        player.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ the way a user gets there

    /** Starts the home screen and taps the My Cloud tab of the bottom bar; returns its page. */
    private FragmentTab2_0 openMyCloudTab() throws Exception {
        MainActivityHome home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton2).performClick();
        idle(10);
        FragmentTab2 tab = (FragmentTab2) home.getSupportFragmentManager().findFragmentByTag(FragmentTab2.class.getSimpleName());
        assertNotNull(tab);
        final FragmentTab2_0[] page = new FragmentTab2_0[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof FragmentTab2_0 && f.getView() != null) page[0] = (FragmentTab2_0) f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Opens the details of a cloud file from the My Cloud tab (its row's detail button). */
    private FileDetailMyCloudActivity openDetails(String name) throws Exception {
        FragmentTab2_0 page = openMyCloudTab();
        waitFor(() -> findText(page.getView(), name) != null);
        rowOf(findText(page.getView(), name)).findViewById(R.id.imageViewFolderDetail).performClick();
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && FileDetailMyCloudActivity.class.getName().equals(next.getComponent().getClassName())) intent[0] = next;
            return intent[0] != null;
        });
        return Robolectric.buildActivity(FileDetailMyCloudActivity.class, intent[0]).setup().get();
    }

    /** Runs the main looper on for the time given (the drawing screen takes taps closer than a second as one). */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (where server answers arrive) until done, at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
