// Stand-in for AndroidX CameraX (camera-core): what a camera is, as listed by
// ProcessCameraProvider. Only the lens facing is kept; no device stands behind it.
package androidx.camera.core;

public interface CameraInfo {

    int getLensFacing();
}
