// Stand-in for AndroidX CameraX (camera-video): the video output of a VideoCapture. Recordings
// it prepares end at once with "no camera" (see PendingRecording).
package androidx.camera.video;

import android.content.Context;

import androidx.camera.core.CameraInfo;

public final class Recorder implements VideoOutput {

    private Recorder() {
    }

    public static VideoCapabilities getVideoCapabilities(CameraInfo cameraInfo) {
        return new VideoCapabilities();
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions fileOutputOptions) {
        return new PendingRecording();
    }

    public static final class Builder {

        public Builder setTargetVideoEncodingBitRate(int bitrate) {
            return this;
        }

        public Builder setQualitySelector(QualitySelector qualitySelector) {
            return this;
        }

        public Recorder build() {
            return new Recorder();
        }
    }
}
