// Stand-in for AndroidX CameraX (camera-video): the quality a Recorder asks for.
package androidx.camera.video;

import android.util.Size;

import androidx.camera.core.CameraInfo;

public final class QualitySelector {

    private final Quality quality;

    private QualitySelector(Quality quality) {
        this.quality = quality;
    }

    public static QualitySelector from(Quality quality, FallbackStrategy fallbackStrategy) {
        return new QualitySelector(quality);
    }

    /** The size recorded at this quality, or null when the quality is unknown. */
    public static Size getResolution(CameraInfo cameraInfo, Quality quality) {
        return quality == null ? null : quality.size;
    }
}
