// Stand-in for AndroidX CameraX (camera-core): the common type of Preview, ImageCapture and
// VideoCapture, so they can be bound together. It holds nothing: no device is opened.
package androidx.camera.core;

public abstract class UseCase {
}
