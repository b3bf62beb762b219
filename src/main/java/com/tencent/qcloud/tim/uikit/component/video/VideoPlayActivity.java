/*
 * Plays a local video in a UIKitVideoView with a seek bar that a self-reposting Runnable on a
 * main-thread Handler refreshes every 500 ms. When the activity is opened from the watermark flow
 * and the video file is not yet on the device, tapping play fetches download info for the file key
 * through MyCloudFileManager, then downloads the file with NewBaseAPI while a circular bar shows
 * progress. After a successful download the play button reappears, and the next tap goes back
 * through playVideo. mVideoDownloaded decides whether going back asks for confirmation, and
 * mDownloadCancelable lets back and onDestroy cancel a running download. onCreate must read the
 * intent before initView and playVideo, because both branch on mFrom and mVideoUri.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.widget.CircleProgressBar;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCustomDialog;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/*
 * @desc: video playback
 */
public class VideoPlayActivity extends BaseActivity {

    /**
     * Intent extra keys: the file key is sent as the only entry of the download-info request, and
     * the DWG path is used as the parent id that builds the download save directory.
     */
    public static final String VIDEO_FILE_KEY = "video_file_key";
    public static final String VIDEO_DWG_PATH = "video_dwg_path";

    private UIKitVideoView mVideoView;
    private ImageView imageViewPlayVideo;
    /**
     * Taken from the cover bitmap's pixel size; while both stay 0, updateVideoView leaves the
     * view's layout size unchanged.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Read from the "camera_video_path" extra; while it is null, every play path and the
     * video-view tap do nothing.
     */
    private Uri mVideoUri = null;
    /**
     * Cover image path from the "camera_image_path" extra; it sizes the video view and is shown
     * with Glide while a download runs.
     */
    private String mImagePath = null;

    public static final String FROM = "com.caltedex.android.FROM";
    public static final int TYPE_FROM_PREVIEW_VIDEO_SHOW = 104;
    public static final String FROM_WATERMARK = "com.caltedex.android.FROM_WATERMARK";
    /**
     * Compared against FROM_WATERMARK to choose between the download-capable watermark flow and
     * direct local playback.
     */
    private String mFrom;

    private String mFileKey = null; // key of the video file
    private String mDWGFilePath = null; // source DWG file
    private CircleProgressBar mProgressBar;
    /**
     * Holds the running file download from startDownloadVideo so the back dialog and onDestroy can
     * cancel it.
     */
    private Callback.Cancelable mDownloadCancelable = null;
    public static final String VIDEO_PREVIEW_MODE = "video_preview_mode";
    /**
     * Set to true when the source is not the watermark flow, when the file already exists in
     * initView, or when a download succeeds; showBackDialog finishes at once only when it is true.
     */
    private boolean mVideoDownloaded = false;   // whether the video is available locally
    private boolean mIsPreViewMode = false; // preview mode hides the save button
    private ImageView mVideoCoverImageView;
    private SeekBar mSeekBar;
    /**
     * Bound to the main looper, so progressUpdater and the download-info callback can touch views
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set between onStartTrackingTouch and onStopTrackingTouch so progressUpdater stops writing
     * progress and does not pull the thumb away from the user's finger.
     */
    private boolean userSeeking = false;  // whether the user is dragging the seek bar

    // Update the video progress
    private void updateSeekBar() {
        // remove the previous callback so it does not run twice
        handler.removeCallbacks(progressUpdater);
        // Because the Runnable reposts itself, removing and then posting leaves a single update
        // chain that starts immediately, however many times this is called.
        handler.post(progressUpdater);
    }

    /**
     * Progress uses the same units as getDuration, because the seek bar max is set from
     * getDuration in the prepared listener.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            GCLogUtils.d("\u89c6\u9891\u8fdb\u5ea6\u64ad\u653e progressUpdater run");
            // The progress write is skipped while the video is paused or being dragged, but the
            // loop keeps running.
            if (!userSeeking && mVideoView != null && mVideoView.isPlaying()) {
                int pos = mVideoView.getCurrentPosition();
                GCLogUtils.d("\u89c6\u9891\u8fdb\u5ea6\u64ad\u653e progressUpdater run pos=" + pos );
                mSeekBar.setProgress(pos);
            }
            // The repost is unconditional, so only removeCallbacks stops it: pause tap, drag
            // start, completion, onPause, onStop or onDestroy.
            handler.postDelayed(this, 500); // refresh every 0.5 seconds
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_video_view);
        showBaseHeader();
        setHeaderTextViewTitle(getResources().getString(R.string.cad_watermark_play_video));

        getIntentValues();

        initView();

        playVideo();
    }

    private void getIntentValues() {
        Intent intent = getIntent();
        // Preview mode defaults to false, so the save button is shown unless the caller asks
        // otherwise.
        mIsPreViewMode = getIntent().getBooleanExtra(VIDEO_PREVIEW_MODE, false);
        mFileKey = getIntent().getStringExtra(VIDEO_FILE_KEY);
        mImagePath = getIntent().getStringExtra("camera_image_path");
        mFrom = getIntent().getStringExtra(FROM);
        mVideoUri = getIntent().getParcelableExtra("camera_video_path");
        mDWGFilePath = intent.getStringExtra(VIDEO_DWG_PATH);
    }

    private void initView() {
        showViewLine();
        mSeekBar = findViewById(R.id.seekBar);
        mVideoView = findViewById(R.id.video_play_view);

        imageViewPlayVideo = findViewById(R.id.imageviewPlayVideo);
        mProgressBar = findViewById(R.id.circleProgressBar);
        mVideoCoverImageView = findViewById(R.id.video_cover_view);

        // Watermark videos get a save button on the right of the header
        if (FROM_WATERMARK.equals(mFrom)) {
            if (mVideoUri != null && mVideoUri.getPath() != null && new File(mVideoUri.getPath()).exists()) {
                // the video is already on the device
                mVideoDownloaded = true;
            }

            // The text button on the right is always hidden here; only the image button is used
            // for saving.
            getHeaderButtonRight().setVisibility(View.GONE);

            if (mIsPreViewMode) {
                // preview mode
                getHeaderImageButtonRight1().setVisibility(View.INVISIBLE);
            } else {
                getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
                getHeaderImageButtonRight1().setImageResource(R.drawable.icon_watermark_save);
                // The copy to the gallery runs on a background thread, and the activity finishes
                // with RESULT_OK right away without waiting for the copy to complete.
                getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save the video to the gallery
                        AppThreadManager.getInstance().start(new Runnable() {

                            @Override
                            public void run() {
                                // A Uri without a path is skipped silently, and the activity still
                                // finishes with RESULT_OK.
                                if (mVideoUri != null && mVideoUri.getPath() != null){
                                    File file = new File(mVideoUri.getPath());
                                    GCFileUtils.saveFileToGallery(ApplicationStone.getInstance(),
                                            file, GCFileUtils.getFileName(file), GCFileUtils.MediaType.VIDEO);
                                }
                            }
                        });

                        Intent resultIntent = new Intent();
                        setResult(RESULT_OK, resultIntent);
                        AppManager.getInstance().finishActivity(VideoPlayActivity.this);
                    }
                });
            }
        } else {
            // opened from elsewhere
            mVideoDownloaded = true;
        }

        // Use the preview image size as the video size
        Bitmap bitmap = ImageUtil.getBitmapFormPath(mImagePath);
        // When no bitmap comes back, the size stays 0 and the view keeps its layout size.
        if (bitmap != null) {
            videoWidth = bitmap.getWidth();
            videoHeight = bitmap.getHeight();
            updateVideoView();
        }
        // Tapping the video view toggles playback
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored so play and pause cannot flip in one burst.
                if (GCFastClickUtils.isNotFastClick()) {
                    if (mVideoUri != null) {
                        if (mVideoView.isPlaying()){
                            mVideoView.pause();
                            // stop the progress updates
                            handler.removeCallbacks(progressUpdater);
                            imageViewPlayVideo.setVisibility(View.VISIBLE);
                        } else {
                            // In the watermark flow this tap only plays an existing file; when the
                            // file is missing it does nothing, and only the play button starts a
                            // download.
                            if (FROM_WATERMARK.equals(mFrom)) {
                                if (mVideoUri != null && mVideoUri.getPath() != null && new File(mVideoUri.getPath()).exists()) {
                                    updateSeekBar();
                                    mVideoView.playLocalFile(mVideoUri);
                                    imageViewPlayVideo.setVisibility(View.GONE);
                                }
                            } else {
                                // Uses whatever prepared and completion listeners playVideo
                                // installed earlier; none are set here.
                                updateSeekBar();
                                mVideoView.playLocalFile(mVideoUri);
                                imageViewPlayVideo.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
        // Goes through playVideo, so in the watermark flow a tap either plays the file or starts
        // or retries the download.
        imageViewPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GCFastClickUtils.isNotFastClick()) {
                    playVideo();
                }
            }
        });

        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's back button and the system back key share the same confirmation
                // logic.
                showBackDialog();
            }
        });

        // Seek bar listener
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GCLogUtils.d("\u89c6\u9891\u8fdb\u5ea6\u64ad\u653e onProgressChanged progress=" + progress + " fromUser=" + fromUser);
                // setProgress calls from progressUpdater also fire this callback with fromUser
                // false, and they are ignored so they cause no seek.
                if (fromUser) {
                    // jump to the position the user dragged to
                    mVideoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                GCLogUtils.d("\u89c6\u9891\u8fdb\u5ea6\u64ad\u653e onStartTrackingTouch");
                // Drag start pauses playback and stops updates; the loop is restarted in
                // onStopTrackingTouch.
                userSeeking = true;
                if (mVideoView != null && mVideoView.isPlaying()) {
                    handler.removeCallbacks(progressUpdater);
                    mVideoView.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                GCLogUtils.d("\u89c6\u9891\u8fdb\u5ea6\u64ad\u653e onStopTrackingTouch");
                userSeeking = false;
                // Seeks to the final thumb position, hides the play button and resumes, whether or
                // not the video was playing when the drag began.
                mVideoView.seekTo(seekBar.getProgress());
                imageViewPlayVideo.setVisibility(View.GONE);
                // continue playing
                mVideoView.resume();
                updateSeekBar();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the update loop while the activity is not in the foreground; onResume restarts it.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The restarted loop only writes progress while the video is playing.
        updateSeekBar();
    }

    private void showBackDialog() {
        // With the file present, it pauses and finishes at once; otherwise a non-cancelable dialog
        // warns that leaving will abandon the download.
        if (mVideoDownloaded) {
            mVideoView.pause();
            setResult(RESULT_CANCELED);
            AppManager.getInstance().finishActivity(this);
        } else {
            new MikyouCustomDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.public_prompt))
                    .setMessage(getResources().getString(R.string.cad_video_download_tips),true)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Nulling the field after cancel stops onDestroy from cancelling the
                            // same task a second time.
                            if (mDownloadCancelable != null) {
                                mDownloadCancelable.cancel();
                                mDownloadCancelable = null;
                            }
                            // The video is paused before finishing, whichever branch is taken.
                            mVideoView.pause();
                            dialog.dismiss();
                            setResult(RESULT_CANCELED);
                            AppManager.getInstance().finishActivity(VideoPlayActivity.this);
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }

    }

    // Plays the video, or downloads it first when the local file is missing
    private void playVideo() {
        // Three cases: watermark with a missing file starts the download, watermark with an
        // existing file or a null path plays locally, and any other source plays without checking
        // the file.
        if (mVideoUri != null) {
            if (FROM_WATERMARK.equals(mFrom)) {
                if (mVideoUri.getPath() != null && !new File(mVideoUri.getPath()).exists()) {
                    // The seek bar is hidden while there is nothing to seek.
                    mSeekBar.setVisibility(View.GONE);
                    // no local file yet, show the cover image while downloading
                    mVideoCoverImageView.setVisibility(View.VISIBLE);
                    GlideUtils.display(VideoPlayActivity.this, mVideoCoverImageView ,
                            new File(mImagePath));
                    imageViewPlayVideo.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The missing local path is passed so getVideoInfo can check again that the
                    // file is still absent.
                    getVideoInfo(mVideoUri.getPath());
                } else { // play the local video
                    mSeekBar.setVisibility(View.VISIBLE);
                    mVideoCoverImageView.setVisibility(View.GONE);
                    // A call made while the video is already playing changes nothing, so a tap
                    // cannot restart it from the beginning.
                    if (! mVideoView.isPlaying()){
                        updateSeekBar();
                        mVideoView.playLocalFile(mVideoUri);
                        imageViewPlayVideo.setVisibility(View.GONE);
                        // Listeners are attached after playLocalFile and replace any set by an
                        // earlier call.
                        mVideoView.setOnPreparedListener(mp -> {
                            mProgressBar.setVisibility(View.GONE);
                            // set the seek bar maximum
                            int duration = mVideoView.getDuration();
                            // Example: a duration of 12000 gives a max of 12000; a duration of 0
                            // or a negative value gives 1, so the bar never ends up with a zero
                            // max.
                            mSeekBar.setMax(Math.max(duration, 1));
                            mSeekBar.setProgress(0);

                            // start progress updates
                            handler.post(progressUpdater);
                        });

                        mVideoView.setOnCompletionListener(mp -> {
                            handler.removeCallbacks(progressUpdater);
                            // Moves the thumb to the end, so a last update tick before completion
                            // cannot leave it short.
                            mSeekBar.setProgress(mSeekBar.getMax());
                            // show the play button again
                            imageViewPlayVideo.setVisibility(View.VISIBLE);
                        });
                        // Only this branch hides the cover on the rendering signal, because only
                        // the watermark flow shows the cover.
                        mVideoView.setOnInfoListener((mp, what, extra) -> {
                            // what == 3: rendering has started
                            if (what == 3) {
                                // hide the cover once playback starts
                                if (mVideoCoverImageView.getVisibility() == View.VISIBLE) {
                                    mVideoCoverImageView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            } else {
                // Non-watermark sources are assumed to be local, so there is no existence check
                // and no download path.
                mSeekBar.setVisibility(View.VISIBLE);
                if (! mVideoView.isPlaying()){
                    updateSeekBar();
                    mVideoView.playLocalFile(mVideoUri);
                    imageViewPlayVideo.setVisibility(View.GONE);
                    mVideoView.setOnPreparedListener(mp -> {
                        mProgressBar.setVisibility(View.GONE);
                        // set the seek bar maximum
                        int duration = mVideoView.getDuration();
                        mSeekBar.setMax(Math.max(duration, 1));
                        mSeekBar.setProgress(0);

                        // start progress updates
                        handler.post(progressUpdater);
                    });

                    mVideoView.setOnCompletionListener(mp -> {
                        handler.removeCallbacks(progressUpdater);
                        mSeekBar.setProgress(mSeekBar.getMax());
                        // show the play button again
                        imageViewPlayVideo.setVisibility(View.VISIBLE);
                    });
                }
            }

        }
    }

    // Fetches the download info for the file key, then downloads the video to the local path
    private void getVideoInfo(String path){
        // Nothing is requested when the key or DWG path is missing, or when the file has appeared
        // since playVideo checked.
        if (mFileKey != null && mDWGFilePath != null && !new File(path).exists()) {
            // The request API takes a list, so the single key is wrapped in a one-element list.
            List<String> cadNoteInfoCodeFileKeys = new ArrayList<>();
            cadNoteInfoCodeFileKeys.add(mFileKey);
            // This request can't be cancelled; mDownloadCancelable later holds the file download,
            // which back or destroy cancels.
            MyCloudFileManager
                    .getInstance()
                    .getOSSConfigDownload_New(cadNoteInfoCodeFileKeys, new Handler(Looper.getMainLooper(), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            GCLogUtils.d("downloadFile getVideoInfo success");
                            // Only this message code carries the child-file list; 81404 reports
                            // a failure. Returning false also lets the Handler's own
                            // handleMessage run.
                            if (msg.what == 81200) {
                                if (msg.obj != null) {
                                    // The message object is cast without a check; the 81200
                                    // message is expected to carry a list of CADNoteInfoChildFile.
                                    List<CADNoteInfoChildFile> cadNoteInfoChildFiles = (List<CADNoteInfoChildFile>) msg.obj;
                                    startDownloadVideo(mDWGFilePath, cadNoteInfoChildFiles);
                                }
                            } else if (msg.what == 81404) {
                                // show the play button again so a tap retries the download
                                mProgressBar.setVisibility(View.GONE);
                                imageViewPlayVideo.setVisibility(View.VISIBLE);
                            }
                            return false;
                        }
                    }));
        }
    }

    /**
     * Only the first entry is downloaded; an empty list makes list.get(0) throw
     * IndexOutOfBoundsException.
     */
    private void startDownloadVideo(String parentId, List<CADNoteInfoChildFile> list){
        // download the file from OSS
        CADNoteInfoChildFile file = list.get(0);
        String signedUrl = file.getSignedUrl();
        String fileName = GCFileUtils.getFileName(file.getFileKey());
        // The save location is the note save directory for parentId plus the file name taken from
        // the child file's key.
        String savePath = CADNoteInfoUtils.getCADNoteInfoSavePath_Create(parentId) + fileName;
        // The returned handle is stored so that back confirmation or onDestroy can cancel this
        // transfer.
        mDownloadCancelable = NewBaseAPI.downloadFile(signedUrl, savePath,
                new xUtilsCallBackProgress<File>() {
                    @Override
                    public void onSuccess(File result) {
                        // The video does not play automatically; the visible play button lets the
                        // next tap go back through playVideo.
                        mVideoDownloaded = true;
                        GCLogUtils.d("downloadFile success=" + result);
                        mProgressBar.setVisibility(View.GONE);
                        imageViewPlayVideo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        GCLogUtils.d("downloadFile error11=" + ex.getMessage());
                        // show the play button again so a tap retries the download
                        mProgressBar.setVisibility(View.GONE);
                        imageViewPlayVideo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        super.onLoading(total, current, isDownloading);
                        // total: full length; current: bytes loaded so far
                        if (total <= 0) {
                            return;
                        }
                        // The multiplication is done in long before the cast; for example, current
                        // 512 and total 2048 give 51200 / 2048 = 25.
                        final int progress = (int) (current * 100 / total); // progress in percent
                        GCLogUtils.d("\u6c34\u5370 \u5f53\u524d\u89c6\u9891\u4e0b\u8f7d\u8fdb\u5ea6\u4e3aprogress=" + progress);
                        mProgressBar.setProgress(progress);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        // Only logs; the progress bar is left as it was, since cancellation comes
                        // from the back dialog or onDestroy as the screen closes.
                        super.onCancelled(cex);
                        GCLogUtils.d("downloadFile onCancelled");
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the fitted size for the new screen orientation using the stored video
        // dimensions.
        updateVideoView();
    }

    @Override
    public void onBackPressed() {
        // The system back key shows the same confirmation as the header back button.
        showBackDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending download so its callbacks do not update views of a destroyed
        // activity.
        if (mDownloadCancelable != null) {
            GCLogUtils.d("\u4e0b\u8f7d\u4efb\u52a1\u53d6\u6d88");
            mDownloadCancelable.cancel();
        }
        // stop the progress updates
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    private void updateVideoView() {
        // Resizes when either dimension is positive, so a cover with one known side still triggers
        // scaling.
        if (videoWidth > 0 || videoHeight > 0) {
            int screenWidth;
            int screenHeight;
            int orientation = getResources().getConfiguration().orientation;
            // Screen sides are ordered by orientation; for example, a 1080x2340 screen gives 1080
            // wide by 2340 high in portrait and 2340 by 1080 in landscape.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                screenWidth = Math.min(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
                screenHeight = Math.max(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
            } else {
                screenWidth = Math.max(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
                screenHeight = Math.min(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
            }
            // scale the video to fit the screen
            int[] scaledSize = ScreenUtil.scaledSize(screenWidth, screenHeight, videoWidth, videoHeight);
            // The first entry of scaledSize becomes the layout width and the second the layout
            // height.
            ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
            layoutParams.width = scaledSize[0];
            layoutParams.height = scaledSize[1];
            mVideoView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback and stops updates once the activity is no longer visible, in addition to
        // the removal already done in onPause.
        if (mVideoView != null){
            mVideoView.pause();
            // stop the progress updates
            handler.removeCallbacks(progressUpdater);
        }
    }
}
