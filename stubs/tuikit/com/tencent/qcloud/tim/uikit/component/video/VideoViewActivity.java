/*
 * Replacement for Tencent TUIKit: plays a chat video (extra "camera_video_path", a Uri) full screen.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

public class VideoViewActivity extends Activity {
    private UIKitVideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoView = new UIKitVideoView(this);
        setContentView(mVideoView);
        Parcelable uri = getIntent().getParcelableExtra("camera_video_path");
        if (uri instanceof Uri) {
            mVideoView.setVideoURI((Uri) uri);
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }
}
