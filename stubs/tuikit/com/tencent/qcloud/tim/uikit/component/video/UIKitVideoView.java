/*
 * Replacement for Tencent TUIKit: the video view of the video screens; plays a local file.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UIKitVideoView extends VideoView {
    /** Told of player infos (for example 3: the first frame is shown). */
    public interface OnInfoListener {
        void onInfo(MediaPlayer mp, int what, int extra);
    }

    public UIKitVideoView(Context context) {
        super(context);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playLocalFile(Uri uri) {
        setVideoURI(uri);
        start();
    }

    public void setOnInfoListener(OnInfoListener listener) {
        super.setOnInfoListener(listener == null ? null : (mp, what, extra) -> {
            listener.onInfo(mp, what, extra);
            return false;
        });
    }
}
