/*
 * Runs a portrait-locked CameraX screen that either takes one photo or records one video,
 * depending on the TAKE_TYPE extra, and reports the outcome to static listeners that the caller
 * registers before starting it. onCreate builds the views and asks for camera permission; the
 * granted callback calls startCamera, which posts bindCameraUseCases onto the preview view so that
 * preview, image capture and, in video mode, video capture are bound after layout. A photo is
 * written to the cache, shown in an overlay, and its path is passed to the photo listener when the
 * user saves. Recording events drive the buttons and a countdown, and the Finalize event extracts
 * a cover frame and opens a player. A RESULT_OK from the player becomes a VideoModel for the video
 * listener. Camera switches and quality changes rerun startCamera, so every rebind rebuilds the
 * use cases from the shared fields.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.RecordingStats;
import androidx.camera.video.VideoCapabilities;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.util.concurrent.ListenableFuture;
import com.caltedex.android.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.VideoModel;
import com.stone.app.permission.CameraPermissionManager;
import com.stone.app.permission.RecordAudioPermissionManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.tencent.qcloud.tim.uikit.component.video.VideoPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Uses BaseActivity for the header buttons and EventBus registration, and AppManager to finish
 * itself so that the listeners receive cancel or result callbacks first.
 */
public class WatermarkCameraActivity extends BaseActivity {

    /**
     * onCreate copies the TAKE_TYPE extra into mTakeType; initCameraView lays out video controls
     * only for TAKE_VIDEO, while checkCameraPermissions also asks for audio for any value other
     * than TAKE_PHOTO.
     */
    public static final String TAKE_PHOTO = "com.caltedex.android.TAKE_PHOTO";
    public static final String TAKE_VIDEO = "com.caltedex.android.TAKE_VIDEO";

    public static final String TAKE_TYPE = "com.caltedex.android.TAKE_TYPE";
    /**
     * Read as seconds: updateRecordingTime subtracts whole elapsed seconds from it, so 60 gives a
     * countdown from 01:00 that stops recording at 00:00.
     */
    private static final int MAX_RECORD_TIME_MS = 60;

    // 支持的录制质量级别
    private static final List<Quality> QUALITY_LEVELS = List.of(Quality.SD, Quality.HD, Quality.FHD);

    /**
     * Labels for the definition button and the toast shown after a switch; being static final,
     * they are resolved once when the class loads.
     */
    private static final Map<Quality, String> QUALITY_NAMES = Map.of(
            Quality.SD, ApplicationStone.getInstance().getString(R.string.cad_video_definition_480p),
            Quality.HD, ApplicationStone.getInstance().getString(R.string.cad_video_definition_720p),
            Quality.FHD, ApplicationStone.getInstance().getString(R.string.cad_video_definition_1080p)
    );

    // UI组件
    private PreviewView mPreviewView;
    private ImageView mRecordImageView;
    private ImageView mPauseImageView;
    private ImageView mFlashlightImageView;
    private ImageView mSwitchCameraImageView;
    private TextView mRecordingTimeView, mDefinitionTextView;
    /**
     * The default is overwritten in onCreate; getStringExtra yields null when the extra is absent.
     */
    private String mTakeType = TAKE_PHOTO;

    /**
     * Set when a recording starts and cleared by stopVideoRecording or onDestroy; a recording can
     * finalize without passing through stopVideoRecording, so callers test it together with
     * mRecordingState to tell whether recording is really in progress.
     */
    private Recording mRecording;
    private VideoCapture<Recorder> mVideoCapture;
    private ImageCapture mImageCapture;
    /**
     * Cycled by switchFlashMode and passed to each ImageCapture that bindCameraUseCases builds, so
     * the choice survives a rebind.
     */
    private int mFlashMode = ImageCapture.FLASH_MODE_OFF;
    /**
     * Toggled by switchCamera between the two default selectors; bindCameraUseCases binds with it.
     */
    private CameraSelector mCameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

    private ActivityResultLauncher<Intent> mStartPlayVideoRequest;
    /**
     * Last non-Status event of the current recording, or null before the first one; the record,
     * pause and back handlers branch on its Start/Pause/Resume/Finalize type.
     */
    private VideoRecordEvent mRecordingState;

    /**
     * Selected video quality; bindCameraUseCases sets it to the lowest supported quality,
     * setDefinition changes it, and it stays null in photo mode.
     */
    private Quality mDefinitionQuality;
    /**
     * Filled on the first video-mode bind; later rebinds for a camera switch or quality change
     * reuse it.
     */
    private List<Quality> mSupportedQualities;

    // 照片预览UI组件
    private RelativeLayout mPhotoPreviewLayout;
    private PhotoView mPhotoPreview;
    private LinearLayout mProgressLayout;

    // 记录视频的时长
    private long mVideoDuration = 0;

    // 添加回调接口
    public interface OnPictureTakenListener {
        void onCancel();

        void onPictureTaken(String path);
    }

    public interface OnVideoTakenListener {
        void onCancel();

        void onVideoTaken(VideoModel model);
    }

    // 静态监听器，用于回传照片/视频结果
    private static OnPictureTakenListener mOnPictureTakenListener;

    private static OnVideoTakenListener mOnVideoTakenListener;

    // 创建封面路径
    private String mVideoCoverPath = "";
    /**
     * Set by createVideoFileOutputOptions before each recording; handleRecordingResult reads it
     * for the cover frame, and the player result callback puts it into the VideoModel.
     */
    private String mVideoPath = "";

    /**
     * Set just before the save button hands the path to the listener, so onDestroy does not report
     * a cancel as well.
     */
    private boolean isSelectPhoto = false; // 是否已经拍完照片

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentLayout(R.layout.activity_custom_camera);
        // Keeps the display on during preview and recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTakeType = getIntent().getStringExtra(TAKE_TYPE);
        initTitleView();
        // Views and listeners must exist before the permission check, because its granted callback
        // starts the camera, which binds to mPreviewView and reads mDefinitionTextView.
        initCameraView();
        // 检查权限
        checkCameraPermissions();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        switch (eventBusData.getCode()) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 锁定屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 当有录制视频不初始化UI样式
        if (mRecording != null && !(mRecordingState instanceof VideoRecordEvent.Finalize)) {
            // A recording is still running, so the back button and camera switch stay as updateUI
            // left them at Start.
            return;
        }

        // 显示返回按钮
        getHeaderImageButtonLeft1().setVisibility(View.VISIBLE);
        // Reached when no recording exists or the last one has finalized, for example after
        // returning from the video player, so the controls come back.
        mSwitchCameraImageView.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        isCheckLocationPermissions = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止录制
        if (mRecording != null) {
            // Closing the handle ends the recording; a Finalize event that arrives after this is
            // caught by the isDestroyed check in handleRecordingResult.
            mRecording.close();
            mRecording = null;
        }
        // In photo mode, leaving without a saved photo reports cancel, and the listener reference
        // is dropped in either case; the video listener is not touched here.
        if (TAKE_PHOTO.equals(mTakeType)) {
            if (!isSelectPhoto) {
                if (mOnPictureTakenListener != null) {
                    mOnPictureTakenListener.onCancel();
                }
            }
            mOnPictureTakenListener = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a recording is running, so the user has to stop it first.
        if (mRecording != null && !(mRecordingState instanceof VideoRecordEvent.Finalize)) {
            return;
        } else {
            super.onBackPressed();
            // Reports cancel only to the video listener; in photo mode the cancel comes from
            // onDestroy.
            handleBack();
        }
    }

    private void handleBack() {
        // 视频
        if (mOnVideoTakenListener != null) {
            mOnVideoTakenListener.onCancel();
            mOnVideoTakenListener = null;
        }
    }

    public static void setOnPictureTakenListener(OnPictureTakenListener listener) {
        // Must be set before the activity starts; onDestroy clears it in photo mode.
        mOnPictureTakenListener = listener;
    }

    public static void setOnVideoTakenListener(OnVideoTakenListener listener) {
        // Cleared on back press and on denied permissions, but not after onVideoTaken or onCancel
        // from the player result.
        mOnVideoTakenListener = listener;
    }

    private boolean isCheckLocationPermissions = false; // 标记是否已请求定位权限

    private boolean isBackFromOtherActivity = false;

    private void initCameraView() {

        // 初始化UI组件
        mPreviewView = findViewById(R.id.previewView);
        // The capture button needs no later access, so it stays local.
        ImageView mCaptureImageView = findViewById(R.id.captureImageView);
        mRecordImageView = findViewById(R.id.recordImageView);
        mFlashlightImageView = findViewById(R.id.flashlightImageView);
        mSwitchCameraImageView = findViewById(R.id.switchCameraImageView);
        mRecordingTimeView = findViewById(R.id.recordingTimeView);
        mPauseImageView = findViewById(R.id.recordPauseImageView);

        // 照片预览UI组件
        mPhotoPreviewLayout = findViewById(R.id.rl_preview_photo);
        mPhotoPreview = findViewById(R.id.photoViewShow);
        mProgressLayout = findViewById(R.id.viewProgress);

        mDefinitionTextView = findViewById(R.id.tv_definition);

        // 判断拍照/录像
        if (TextUtils.equals(mTakeType, TAKE_VIDEO)) {
            // Video mode shows the record and pause areas and hides capture and flash; the
            // definition button stays invisible until bindCameraUseCases knows the supported
            // qualities.
            findViewById(R.id.recordLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.captureLayout).setVisibility(View.GONE);
            findViewById(R.id.flashlightLayout).setVisibility(View.GONE);
            findViewById(R.id.pauseLayout).setVisibility(View.VISIBLE);
            // The pause button itself is hidden until updateUI shows it on the Start event.
            mPauseImageView.setVisibility(View.GONE);
            getHeaderButtonRight().setVisibility(View.GONE);

            mDefinitionTextView.setVisibility(View.INVISIBLE);
        }

        mDefinitionTextView.setOnClickListener(v -> {
            // Each button action runs only when GCFastClickUtils.isNotFastClick passes, so a
            // quality switch, which rebinds the camera, goes through that check too.
            if (GCFastClickUtils.isNotFastClick()) {
                // 切换到下一个分辨率
                switchToNextQuality();
            }
        });

        // 设置闪光灯按钮点击监听
        mFlashlightImageView.setOnClickListener(v -> {
            if (GCFastClickUtils.isNotFastClick()) {
                // 切换闪光灯模式
                switchFlashMode();
            }

        });

        // 设置切换摄像头按钮点击监听
        mSwitchCameraImageView.setOnClickListener(v -> {
            if (GCFastClickUtils.isNotFastClick()) {
                // 切换摄像头
                switchCamera();
            }
        });

        // 设置拍照按钮点击监听
        mCaptureImageView.setOnClickListener(v -> {
            if (GCFastClickUtils.isNotFastClick()) {
                takePhoto();
            }
        });

        // 设置录制按钮点击监听
        mRecordImageView.setOnClickListener(v -> {
            if (GCFastClickUtils.isNotFastClick()) {
                // The choice depends on the last event, not on mRecording: no recording yet, or a
                // finalized one, starts a new recording, and anything else stops the current one.
                if (mRecordingState == null || mRecordingState instanceof VideoRecordEvent.Finalize) {
                    // 开始录制
                    startVideoRecording();
                } else {
                    // 停止录制
                    stopVideoRecording();
                }
            }
        });

        mPauseImageView.setOnClickListener(v -> {
            if (mRecording != null) {
                // Start and Resume both mean running, so both pause; before the Start event
                // arrives the state is still null or the previous Finalize, so a tap does nothing.
                if (mRecordingState instanceof VideoRecordEvent.Start) {
                    // 暂停录制
                    mRecording.pause();
                } else if (mRecordingState instanceof VideoRecordEvent.Pause) {
                    // 继续录制
                    mRecording.resume();
                } else if (mRecordingState instanceof VideoRecordEvent.Resume) {
                    // 暂停录制
                    mRecording.pause();
                }
            }
        });
        // Receives the result of the player that openVideo launches; RESULT_OK builds a VideoModel
        // from the stored cover path, video path and duration plus the returned "comment" extra,
        // then finishes, while any other result reports cancel and keeps the camera open for
        // another take.
        mStartPlayVideoRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (activityResult -> {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                if (mOnVideoTakenListener != null) {
                    Intent data = activityResult.getData();
                    String fromType = data.getStringExtra("comment");

                    VideoModel videoModel = new VideoModel(mVideoCoverPath, mVideoPath, fromType, mVideoDuration);
                    mOnVideoTakenListener.onVideoTaken(videoModel);
                    AppManager.getInstance().finishActivity(this);
                }
            } else {
                if (mOnVideoTakenListener != null) {
                    mOnVideoTakenListener.onCancel();
                }
            }
        }));
    }

    private void initTitleView() {
        showBaseHeader();
        getHeaderTextViewTitle().setVisibility(View.GONE);
        getHeaderButtonLeft().setVisibility(View.GONE);
        getHeaderImageButtonLeft1().setVisibility(View.VISIBLE);
        // Reports cancel to the listener for the current mode and then finishes; initTitleView
        // runs again after a photo preview closes, which reinstalls this handler.
        getHeaderImageButtonLeft1().setOnClickListener(v -> {
            if (TAKE_PHOTO.equals(mTakeType)) {
                if (mOnPictureTakenListener != null) {
                    mOnPictureTakenListener.onCancel();
                }
            } else {
                if (mOnVideoTakenListener != null) {
                    mOnVideoTakenListener.onCancel();
                }
            }
            AppManager.getInstance().finishActivity(this);
        });
        // Leaves the right header buttons hidden; showPhotoPreview shows the save button later.
        hideHeaderButtonRight(true);
        getHeaderImageButtonRight2().setVisibility(View.GONE);
    }

    /**
     * 切换到下一个分辨率
     */
    private void switchToNextQuality() {
        // Happens in photo mode or before the first video bind, when the list was never filled.
        if (mSupportedQualities == null || mSupportedQualities.isEmpty()) {
            GCLogUtils.w(TAG, "支持的分辨率列表为空，无法切换");
            return;
        }
        if (mSupportedQualities.size() == 1) {
            GCToastUtils.showToastPublic("当前设备仅支持一种分辨率");
            return;
        }

        // 获取当前分辨率的索引
        int currentIndex = mSupportedQualities.indexOf(mDefinitionQuality);
        // 计算下一个索引，循环切换
        int nextIndex = (currentIndex + 1) % mSupportedQualities.size();
        // 切换到下一个分辨率
        setDefinition(mSupportedQualities.get(nextIndex));
    }


    /**
     * 更新录制时间显示
     * 当剩余时间为0时自动停止录制
     */
    private void updateRecordingTime(VideoRecordEvent event) {
        if (event == null) {
            return;
        }
        RecordingStats stats = event.getRecordingStats();
        // Holds whole elapsed seconds, truncated: 59.9 s gives 59, so 1 second remains.
        long durationMs = TimeUnit.NANOSECONDS.toSeconds(stats.getRecordedDurationNanos());
        long remainingSeconds = MAX_RECORD_TIME_MS - durationMs;

        // 当剩余时间为0时停止录制
        if (remainingSeconds <= 0) {
            updateTimeDisplay(0);
            stopVideoRecording();
        } else {
            updateTimeDisplay((int) remainingSeconds);
        }
    }

    /**
     * 更新时间显示
     *
     * @param remainingSeconds 剩余秒数
     */
    private void updateTimeDisplay(int remainingSeconds) {
        // Example: 75 seconds gives 01:15, and 60 gives 01:00.
        int minutes = remainingSeconds / 60;
        int seconds = remainingSeconds % 60;
        String timeText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        if (mRecordingTimeView != null) {
            mRecordingTimeView.setText(timeText);
        }
    }

    /**
     * 获取相机信息
     */
    private CameraInfo getCameraInfo(ProcessCameraProvider cameraProvider) {
        // Returns the first camera that the default back-camera selector accepts, whatever
        // mCameraSelector holds, so quality lists and resolutions come from the back camera; null
        // makes bindCameraUseCases finish the activity.
        for (CameraInfo cameraInfo : cameraProvider.getAvailableCameraInfos()) {
            if (!CameraSelector.DEFAULT_BACK_CAMERA.filter(Collections.singletonList(cameraInfo)).isEmpty()) {
                return cameraInfo;
            }
        }
        return null;
    }

    /**
     * 根据质量获取宽高比
     */
    private Size getAspectRatioWithQuality(CameraInfo cameraInfo, Quality quality) {
        // Used when QualitySelector reports no resolution for the quality on this camera.
        Size quality16by9 = new Size(1920, 1080);
        Size qualitySize = QualitySelector.getResolution(cameraInfo, quality);
        if (qualitySize == null) {
            return quality16by9;
        }
        return qualitySize;
    }

    /**
     * 修改预览视图尺寸
     */
    private void changePreviewSize(Size previewSize) {
        RelativeLayout previewContainer = findViewById(R.id.rl_preview);
        if (previewContainer == null || previewSize == null) {
            return;
        }

        // Sizes come from the last layout pass; startCamera posts the bind onto the preview view
        // so that layout has already happened.
        int containerWidth = previewContainer.getWidth();
        int containerHeight = previewContainer.getHeight();

        // 计算适合的预览尺寸，保持宽高比
        float previewAspectRatio = (float) previewSize.getWidth() / previewSize.getHeight();
        float containerAspectRatio = (float) containerWidth / containerHeight;

        int finalWidth, finalHeight;
        // Example with a portrait 1080x1920 preview (ratio 0.5625): a 1080x2000 container (0.54)
        // takes the first branch, giving 1080x1920; a 1200x1800 container (0.667) takes the
        // second, giving 1012x1800.
        if (previewAspectRatio > containerAspectRatio) {
            // 预览宽度适应容器宽度
            finalWidth = containerWidth;
            finalHeight = (int) (containerWidth / previewAspectRatio);
        } else {
            // 预览高度适应容器高度
            finalHeight = containerHeight;
            finalWidth = (int) (containerHeight * previewAspectRatio);
        }

        // 确保尺寸不超过容器
        finalWidth = Math.min(finalWidth, containerWidth);
        finalHeight = Math.min(finalHeight, containerHeight);

        // 应用计算出的尺寸
        RelativeLayout previewViewContainer = findViewById(R.id.previewViewContainer);
        // Resizes the container around the PreviewView rather than the view itself.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewViewContainer.getLayoutParams();
        layoutParams.width = finalWidth;
        layoutParams.height = finalHeight;
        previewViewContainer.setLayoutParams(layoutParams);
    }

    /**
     * 绑定相机用例
     */
    private void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        CameraInfo cameraInfo = getCameraInfo(cameraProvider);
        if (cameraInfo == null) {
            // No back camera was found, so nothing can be bound.
            GCLogUtils.e("cameraInfo is null, finish activity");
            AppManager.getInstance().finishActivity(this);
            return;
        }

        Size previewSize = null;
        // 配置视频录制支持的分辨率
        if (TextUtils.equals(mTakeType, TAKE_VIDEO)) {
            // 只有第一次才获取设备支持的分辨率
            if (mSupportedQualities == null) {
                // 获取设备支持的分辨率
                mSupportedQualities = getSupportedQualities(cameraInfo);
                // None of SD, HD or FHD is available, so recording cannot be configured.
                if (mSupportedQualities.isEmpty()) {
                    GCLogUtils.e("supportedQualities is empty, finish activity");
                    AppManager.getInstance().finishActivity(this);
                    return;
                } else {
                    if (mSupportedQualities.size() == 1) {
                        // With one quality there is nothing to switch to, so the button is
                        // disabled.
                        mDefinitionTextView.setEnabled(false);
                    }
                    // 默认选择支持的最低分辨率
                    mDefinitionQuality = mSupportedQualities.get(0);
                    mDefinitionTextView.setVisibility(View.VISIBLE);
                    // 初始化分辨率按钮文本
                    mDefinitionTextView.setText(QUALITY_NAMES.get(mDefinitionQuality));
                }
            }

            // 根据用户选择的质量构建录制器
            Recorder recorder = new Recorder.Builder()
                    .setTargetVideoEncodingBitRate(getVideoEncodingBitRate())  // 设置编码比特率
                    .setQualitySelector(createQualitySelector(mDefinitionQuality))
                    .build();
            // The recorder above takes its bit rate from mDefinitionQuality, so the quality has to
            // be chosen first; the preview size follows the same quality, or 1920x1080 when no
            // resolution is reported.
            previewSize = getAspectRatioWithQuality(cameraInfo, mDefinitionQuality);
            // 创建视频捕获实例
            mVideoCapture = VideoCapture.withOutput(recorder);
        } else {
            // Photo mode sizes the preview from the still-picture size; null means the activity is
            // already finishing.
            previewSize = getPictureSize();
            if (previewSize == null) {
                return;
            }
        }

        // The sizes used here are landscape, such as 1920x1080; swapping gives 1080x1920 to match
        // the portrait-locked screen, for both the layout and the target resolution.
        Size size = new Size(previewSize.getHeight(), previewSize.getWidth());
        changePreviewSize(size);

        // 创建预览Use Case
        Preview preview = new Preview.Builder()
                .setTargetResolution(size)
                .build();
        // Without a surface provider the preview would show nothing.
        preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());

        // 创建图像捕获实例
        mImageCapture = new ImageCapture.Builder().setTargetResolution(size).setTargetRotation(getDisplayRotation())
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setFlashMode(mFlashMode)
                .build();
        // A fresh ImageCapture, with the current flash mode and rotation, is built on every bind;
        // unbindAll first drops the previous bind's use cases, after a camera or quality switch,
        // before the new set is bound, and a bind failure is only printed.
        try {
            // 解绑之前的用例
            cameraProvider.unbindAll();

            // 绑定Use Case到生命周期

            if (TextUtils.equals(mTakeType, TAKE_VIDEO)) {
                cameraProvider.bindToLifecycle(
                        this, mCameraSelector, preview, mImageCapture, mVideoCapture);
            } else {
                cameraProvider.bindToLifecycle(
                        this, mCameraSelector, preview, mImageCapture);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备支持的图片尺寸列表
     */
    private List<Size> getSupportedPictureSizes() {
        List<Size> supportedSizes = new ArrayList<>();

        try {
            // 获取相机管理器
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

            // Queries camera2 directly, using the first camera id rather than the current
            // selector.
            if (cameraManager != null) {

                // 获取摄像头ID列表
                String[] cameraIds = cameraManager.getCameraIdList();
                if (cameraIds.length == 0) {
                    GCLogUtils.e("cameras is empty, finishActivity");
                    AppManager.getInstance().finishActivity(this);
                }
                // 使用第一个摄像头
                String cameraId = cameraIds[0];
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);

                StreamConfigurationMap scalerConfiguration = characteristics.get(
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (scalerConfiguration != null) {
                    // Any exception above leaves the list empty, and getPictureSize then finishes
                    // the activity.
                    Size[] sizes = scalerConfiguration.getOutputSizes(256);
                    supportedSizes.addAll(Arrays.asList(sizes));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return supportedSizes;
    }

    private Size getPictureSize() {
        List<Size> supportedPictureSizes = getSupportedPictureSizes();

        if (supportedPictureSizes.isEmpty()) {
            GCLogUtils.e("supportedPictureSizes is empty, finishActivity");
            AppManager.getInstance().finishActivity(this);
            return null;
        }

        // 定义分辨率优先级列表
        List<Size> preferredSizes = List.of(
                new Size(1920, 1080), // 1080p
                new Size(1280, 720), // 720p
                new Size(640, 480)    // 480p
        );

        // The first preferred size present in the list exactly wins, so 1920x1080 beats 1280x720
        // when both exist.
        for (Size size : preferredSizes) {
            if (supportedPictureSizes != null && supportedPictureSizes.contains(size)) {
                return size;
            }
        }
        // With no preferred match, the middle entry is used; for 7 sizes that is index 3.
        return supportedPictureSizes.get(supportedPictureSizes.size() / 2);
    }

    private List<Quality> getSupportedQualities(CameraInfo cameraInfo) {
        List<Quality> supportedQualities = new ArrayList<>();
        VideoCapabilities capabilities = Recorder.getVideoCapabilities(cameraInfo);

        // 遍历所有支持的动态范围，收集所有可用的质量等级
        for (DynamicRange dynamicRange : capabilities.getSupportedDynamicRanges()) {
            supportedQualities.addAll(capabilities.getSupportedQualities(dynamicRange));
        }

        // 去重（使用LinkedHashSet保持顺序）
        Set<Quality> uniqueQualities = new LinkedHashSet<>(supportedQualities);
        supportedQualities.clear();

        // 只保留我们关注的质量等级
        for (Quality quality : QUALITY_LEVELS) {
            if (uniqueQualities.contains(quality)) {
                supportedQualities.add(quality);
            }
        }

        return supportedQualities;
    }

    /**
     * 设置视频分辨率
     *
     * @param quality 目标画质
     */
    private void setDefinition(Quality quality) {
        // Dismisses the dialog that m_MikyouCommonDialog_Public_Current refers to, if any, before
        // changing quality.
        if (m_MikyouCommonDialog_Public_Current != null) {
            m_MikyouCommonDialog_Public_Current.dismissDialog();
        }

        mDefinitionTextView.setVisibility(View.VISIBLE);
        mDefinitionTextView.setText(QUALITY_NAMES.get(quality));

        // The label is refreshed even when nothing changes, but only a real change rebinds the
        // camera.
        if (quality == mDefinitionQuality) {
            return;
        }
        mDefinitionQuality = quality;

        // 重新绑定相机用例
        startCamera();

        // 提示当前分辨率
        GCToastUtils.showToastPublic(QUALITY_NAMES.get(quality));
    }

    /**
     * 根据质量获取视频编码比特率
     *
     * @return 比特率 (bps)
     */
    private int getVideoEncodingBitRate() {
        // Example: FHD gives 4,000,000 bps; a null quality, as in photo mode, falls through to
        // 2,000,000.
        if (mDefinitionQuality == Quality.FHD) {
            return 4000000;    // 4Mbps for 1080p
        } else if (mDefinitionQuality == Quality.HD) {
            return 2000000;      // 2Mbps for 720p
        } else if (mDefinitionQuality == Quality.SD) {
            return 800000;      // 800Kbps for 480p
        }
        return 2000000; // 默认2Mbps
    }

    /**
     * 检查相机相关权限
     */
    private void checkCameraPermissions() {
        CameraPermissionManager cameraPermissionManager = new CameraPermissionManager(this, new CameraPermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // 相机权限已授予，启动相机
                startCamera();
                // For any mode other than photo, audio is requested up front with no follow-up
                // action; startVideoRecording asks again before every recording.
                if (!TextUtils.equals(mTakeType, TAKE_PHOTO)) {
                    checkAudioPermissions(null);
                }
            }

            @Override
            public void onPermissionDenied() {
                // In photo mode the cancel reaches the photo listener through onDestroy instead.
                if (mOnVideoTakenListener != null) {
                    mOnVideoTakenListener.onCancel();
                    mOnVideoTakenListener = null;
                }
                AppManager.getInstance().finishActivity(WatermarkCameraActivity.this);
            }
        });
        cameraPermissionManager.checkCameraPermissions();
    }

    private void checkAudioPermissions(final Runnable runnable) {
        RecordAudioPermissionManager audioPermissionManager = new RecordAudioPermissionManager(this, new RecordAudioPermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The action runs only when permission is granted; a denial closes the screen even
                // in the middle of a session.
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onPermissionDenied() {
                if (mOnVideoTakenListener != null) {
                    mOnVideoTakenListener.onCancel();
                    mOnVideoTakenListener = null;
                }
                AppManager.getInstance().finishActivity(WatermarkCameraActivity.this);
            }
        });
        audioPermissionManager.checkRecordAudioPermissions();
    }

    private void startCamera() {
        // getInstance returns a future; the listener runs on the main thread once the provider is
        // ready.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                // 确保在预览视图初始化后绑定相机用例
                mPreviewView.post(() -> bindCameraUseCases(cameraProvider));
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * 创建质量选择器
     */
    private QualitySelector createQualitySelector(Quality quality) {
        // The fallback is searched relative to the quality given to FallbackStrategy, not the
        // requested one: for FHD it looks below HD first and then above HD, and for SD it looks
        // above HD first.
        return QualitySelector.from(
                quality,
                quality.equals(Quality.FHD) ? FallbackStrategy.lowerQualityOrHigherThan(Quality.HD) :
                        quality.equals(Quality.HD) ? FallbackStrategy.lowerQualityOrHigherThan(Quality.SD) :
                                FallbackStrategy.higherQualityOrLowerThan(Quality.HD));
    }

    /**
     * 开始视频录制
     */
    private void startVideoRecording() {
        // mVideoCapture exists only after a video-mode bind; the recording starts inside the
        // audio-permission callback, whose first step sets mVideoPath through
        // createVideoFileOutputOptions.
        if (mVideoCapture == null) {
            Toast.makeText(this, "视频捕获未初始化", Toast.LENGTH_SHORT).show();
            return;
        }

        // 判断录音权限再去录制
        checkAudioPermissions(() -> {
            // 创建输出文件选项
            FileOutputOptions outputOptions = createVideoFileOutputOptions();
            // 准备录制
            mRecording = mVideoCapture.getOutput().prepareRecording(this, outputOptions)
                    .withAudioEnabled()
                    .start(ContextCompat.getMainExecutor(this), videoRecordEvent -> {
                        // Status events are not stored, so the Start/Pause/Resume/Finalize checks
                        // elsewhere see the real state, but they still pass through updateUI and
                        // the countdown.
                        if (!(videoRecordEvent instanceof VideoRecordEvent.Status)) {
                            mRecordingState = videoRecordEvent;
                        }

                        // 更新UI
                        updateUI(videoRecordEvent);

                        // Finalize, which also ends an auto-stopped recording, goes to result
                        // handling; every other event refreshes the countdown.
                        if (videoRecordEvent instanceof VideoRecordEvent.Finalize) {
                            handleRecordingResult(videoRecordEvent);
                        } else {
                            updateRecordingTime(videoRecordEvent);
                        }
                    });
        });
    }

    /**
     * UI更新
     */
    private void updateUI(VideoRecordEvent event) {
        // Start locks the camera switch, the quality button and the back button so settings cannot
        // change mid-recording; Finalize unlocks them again.
        if (event instanceof VideoRecordEvent.Start) {
            // UI状态更新
            mSwitchCameraImageView.setEnabled(false);
            mPauseImageView.setVisibility(View.VISIBLE);
            mDefinitionTextView.setVisibility(View.INVISIBLE);

            // 更新按钮图标
            mRecordImageView.setImageResource(R.drawable.selector_camera_stop);
            mPauseImageView.setImageResource(R.drawable.selector_camera_pause);
            // 显示录制时间显示
            mRecordingTimeView.setVisibility(View.VISIBLE);
            // 隐藏返回按钮
            getHeaderImageButtonLeft1().setVisibility(View.GONE);
        } else if (event instanceof VideoRecordEvent.Pause) {
            // 更新按钮图标
            mPauseImageView.setImageResource(R.drawable.selector_camera_resume);
        } else if (event instanceof VideoRecordEvent.Resume) {
            // 更新按钮图标
            mPauseImageView.setImageResource(R.drawable.selector_camera_pause);
        } else if (event instanceof VideoRecordEvent.Finalize) {
            // 更新按钮图标
            mRecordImageView.setImageResource(R.drawable.selector_camera_start);
            mPauseImageView.setVisibility(View.GONE);
            mDefinitionTextView.setVisibility(View.VISIBLE);
            mSwitchCameraImageView.setEnabled(true);
            // 隐藏录制时间显示
            mRecordingTimeView.setVisibility(View.GONE);
            // 显示返回按钮
            getHeaderImageButtonLeft1().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取显示旋转角度
     */
    private int getDisplayRotation() {
        // Returns each known rotation constant unchanged and maps any other value to ROTATION_0.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return Surface.ROTATION_0;
            case Surface.ROTATION_90:
                return Surface.ROTATION_90;
            case Surface.ROTATION_180:
                return Surface.ROTATION_180;
            case Surface.ROTATION_270:
                return Surface.ROTATION_270;
            default:
                return Surface.ROTATION_0;
        }
    }

    /**
     * 拍摄照片
     */
    private void takePhoto() {
        // Null until the first bind finishes.
        if (mImageCapture == null) {
            return;
        }

        // 创建输出文件
        File photoFile = createPhotoFile();

        // 创建输出选项
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // 拍摄照片
        mImageCapture.takePicture(outputOptions,
                ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // The preview opens only after the file has been written.
                        showPhotoPreview(photoFile.getAbsolutePath());
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // On failure, only a log entry is written; the preview stays hidden and
                        // the user can try again.
                        GCLogUtils.e(TAG, "Photo failed" + exception);
                    }
                });
    }

    private void showPhotoPreview(String photoPath) {

        mPhotoPreviewLayout.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.VISIBLE);

        // Both callbacks hide the spinner, and returning false lets Glide carry on with its
        // default handling of the image or error.
        GlideUtils.display(WatermarkCameraActivity.this, mPhotoPreview, photoPath, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                mProgressLayout.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                mProgressLayout.setVisibility(View.GONE);
                return false;
            }
        });
        getHeaderButtonLeft().setVisibility(View.GONE);
        getHeaderImageButtonLeft1().setVisibility(View.VISIBLE);
        // Back now closes the preview instead of the screen and restores the header through
        // initTitleView; the photo file stays in the cache.
        getHeaderImageButtonLeft1().setOnClickListener(v -> {
            if (GCFastClickUtils.isNotFastClick()) {
                mPhotoPreview.setImageDrawable(null);
                mPhotoPreviewLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                initTitleView();
            }
        });

        getHeaderButtonRight().setVisibility(View.GONE);
        getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
        getHeaderImageButtonRight2().setImageResource(R.drawable.icon_watermark_save);
        getHeaderImageButtonRight2().setOnClickListener(v -> {
            if (GCFastClickUtils.isNotFastClick()) {
                if (TAKE_PHOTO.equals(mTakeType)) {
                    if (mOnPictureTakenListener != null) {
                        // Set before the callback so that onDestroy, which runs after the finish
                        // below, does not report a cancel.
                        isSelectPhoto = true;
                        mOnPictureTakenListener.onPictureTaken(photoPath);
                        mOnPictureTakenListener = null;

                        // 保存到相册
                        AppThreadManager.getInstance().start(new Runnable() {
                            @Override
                            public void run() {
                                // 会在子线程执行
                                File file = new File(photoPath);
                                // Copies the photo to the gallery on a worker thread, so the UI is
                                // not blocked.
                                GCFileUtils.saveFileToGallery(ApplicationStone.getInstance(), file, GCFileUtils.getFileName(file), GCFileUtils.MediaType.IMAGE);
                            }
                        });
                    }
                }
                // Finishes in every case; with no listener the photo is simply left in the cache.
                AppManager.getInstance().finishActivity(this);
            }
        });
    }

    /**
     * 智能旋转图片到竖屏状态
     */
    private Bitmap smartRotateToPortrait(Bitmap originalBitmap, int rotationDegrees) {
        // Returns null for a missing or recycled bitmap.
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            return null;
        }

        // 获取原始图片尺寸
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // 如果图片已经是竖屏状态（高度大于宽度），不需要旋转
        if (rotationDegrees == 0 && originalHeight >= originalWidth) {
            return originalBitmap;
        }

        // 创建旋转矩阵
        Matrix matrix = new Matrix();

        // 根据旋转角度旋转图片
        if (rotationDegrees != 0) {
            matrix.postRotate(rotationDegrees);
        }
        // 创建旋转后的图片
        Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);

        GCLogUtils.d(TAG, String.format("Smart rotated image from %dx%d to %dx%d (angle: %d)", originalWidth, originalHeight, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), rotationDegrees));

        return rotatedBitmap;
    }

    /**
     * 保存Bitmap到文件
     */
    private void saveBitmapToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes JPEG at quality 100; try-with-resources closes the stream even when compress
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // The caller is not told about a failure; it is only logged.
            GCLogUtils.e(TAG, "Error saving bitmap to file" + e);
        }
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        // The identity comparison works because this field only ever holds one of the two default
        // constants.
        if (mCameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            mCameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else {
            mCameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        }

        // 重新启动相机
        startCamera();
    }

    private void switchFlashMode() {
        int imageResId = R.drawable.selector_camera_flashlight_off;
        // Cycles OFF to ON to AUTO and back to OFF, with the icon chosen to match.
        if (mFlashMode == ImageCapture.FLASH_MODE_OFF) {
            mFlashMode = ImageCapture.FLASH_MODE_ON;
            imageResId = R.drawable.selector_camera_flashlight_on;
        } else if (mFlashMode == ImageCapture.FLASH_MODE_ON) {
            mFlashMode = ImageCapture.FLASH_MODE_AUTO;
            imageResId = R.drawable.selector_camera_flashlight_auto;
        } else {
            if (mFlashMode == ImageCapture.FLASH_MODE_AUTO) {
                mFlashMode = ImageCapture.FLASH_MODE_OFF;
            }
            imageResId = R.drawable.selector_camera_flashlight_off;
        }

        // 更新闪光灯模式
        if (mImageCapture != null && mFlashlightImageView != null) {
            // mFlashMode is saved even when there is no ImageCapture yet, so the next bind applies
            // it; only the icon update waits for a capture.
            mImageCapture.setFlashMode(mFlashMode);
            mFlashlightImageView.setImageResource(imageResId);
        }
    }

    /**
     * 停止视频录制
     */
    private void stopVideoRecording() {
        // Does nothing when nothing is recording or the recording already finalized.
        if (mRecording == null || mRecordingState instanceof VideoRecordEvent.Finalize) {
            return;
        }

        // stop ends the recording asynchronously, and its Finalize event arrives later through the
        // recording listener; until then mRecordingState keeps the last event, so another tap
        // reaches this method and returns early on the null handle.
        mRecording.stop();
        mRecording = null;
    }

    private void openVideo(String coverpath, Uri path) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("camera_image_path", coverpath);
        intent.putExtra("camera_video_path", path);
        intent.putExtra("com.caltedex.android.FROM", "com.caltedex.android.FROM_WATERMARK");
        // The result comes back to the callback registered in initCameraView.
        mStartPlayVideoRequest.launch(intent);
    }

    /**
     * 获取视频第一帧
     *
     * @param context  上下文
     * @param videoUri 视频地址
     * @return 视频第一帧
     */
    public String getVideoFirstFrame(Context context, Uri videoUri) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, videoUri);

            // 获取第一帧图片
            // OPTION_CLOSEST 在给定的时间，检索最接近的一帧
            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            if (bitmap != null) {
                String name = System.currentTimeMillis() + ".png";
                File file = new File(getCacheDir().getAbsolutePath());
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(file, name);
                if (GCImageUtils.SaveBitmapToSD(this, bitmap, file.getAbsolutePath())) {
                    String filePath = file.getAbsolutePath();
                    return filePath;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GCLogUtils.d("获取视频第一帧失败");
        } finally {
            // Releases the retriever whenever it was created, even after an exception.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    GCLogUtils.d("获取视频第一帧失败");
                }
            }
        }
        return null;
    }

    /**
     * 处理录制结果
     */
    private void handleRecordingResult(VideoRecordEvent event) {
        GCLogUtils.d(TAG, "视频保存成功: " + mVideoPath + " 视频大小:" + GCFileUtils.getFileSizeMB(mVideoPath, false) + "MB");
        // 获取视频第一帧作为封面
        mVideoCoverPath = getVideoFirstFrame(this, Uri.parse(mVideoPath));
        // 获取视频时长
        VideoRecordEvent.Finalize finalizeEvent = (VideoRecordEvent.Finalize) event;
        RecordingStats stats = finalizeEvent.getRecordingStats();
        mVideoDuration = TimeUnit.NANOSECONDS.toSeconds(stats.getRecordedDurationNanos());
        // With no cover frame the flow stops here and the video file is left in place.
        if (mVideoCoverPath != null) {
            // 界面已关闭，删除本地视频文件即可
            if ((isDestroyed() || isFinishing()) && GCFileUtils.isFileExist(mVideoPath)) {
                GCFileUtils.deleteFile(mVideoPath);
                return;
            }
            openVideo(mVideoCoverPath, Uri.fromFile(new File(mVideoPath)));
        }
    }

    /**
     * 创建视频文件输出选项
     */
    private FileOutputOptions createVideoFileOutputOptions() {
        // A single mkdir is enough because the cache directory already exists.
        File moviesDir = new File(getCacheDir(), "watermark_video");
        if (!moviesDir.exists()) {
            moviesDir.mkdir();
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String fileName = "video_" + timeStamp + ".mp4";

        File videoFile = new File(moviesDir, fileName);
        // Stored before recording starts, because the Finalize handling reads this path to find
        // the finished file.
        mVideoPath = videoFile.getAbsolutePath();
        return new FileOutputOptions.Builder(videoFile).build();
    }

    /**
     * 创建照片文件
     */
    private File createPhotoFile() {
        // Same layout as the video path, using a separate cache subfolder and a .jpg name.
        File photoDir = new File(getCacheDir(), "watermark_photo");
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String fileName = "photo_" + timeStamp + ".jpg";

        return new File(photoDir, fileName);
    }
}
