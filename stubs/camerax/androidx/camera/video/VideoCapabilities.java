// Stand-in for AndroidX CameraX (camera-video): what the listed camera could record: standard
// dynamic range at SD, HD and FHD.
package androidx.camera.video;

import androidx.camera.core.DynamicRange;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class VideoCapabilities {

    VideoCapabilities() {
    }

    public Set<DynamicRange> getSupportedDynamicRanges() {
        return Collections.singleton(DynamicRange.SDR);
    }

    public List<Quality> getSupportedQualities(DynamicRange dynamicRange) {
        return Arrays.asList(Quality.SD, Quality.HD, Quality.FHD);
    }
}
