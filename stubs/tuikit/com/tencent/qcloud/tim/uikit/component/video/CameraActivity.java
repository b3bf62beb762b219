/*
 * Replacement for Tencent TUIKit: the camera screen for chat photos and videos. The result goes to
 * the static mCallBack. This device has no camera to capture with, so the screen closes at once
 * without a result.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CameraActivity extends Activity {
    public interface CaptureListener {
        void onTakePicture(String filePath);

        void onCaptureVideo(Intent intent);
    }

    public static CaptureListener mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCallBack = null;
    }
}
