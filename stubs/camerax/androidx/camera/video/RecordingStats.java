// Stand-in for AndroidX CameraX (camera-video): how much a recording holds; nothing is recorded.
package androidx.camera.video;

public final class RecordingStats {

    RecordingStats() {
    }

    public long getRecordedDurationNanos() {
        return 0;
    }
}
