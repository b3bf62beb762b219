// Stand-in for AndroidX CameraX (camera-video): what a VideoCapture writes to (a Recorder).
package androidx.camera.video;

public interface VideoOutput {
}
