// Stand-in for AndroidX CameraX (camera-core): a video dynamic range; only standard (SDR) exists.
package androidx.camera.core;

public final class DynamicRange {

    public static final DynamicRange SDR = new DynamicRange();

    private DynamicRange() {
    }
}
