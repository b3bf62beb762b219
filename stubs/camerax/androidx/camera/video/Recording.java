// Stand-in for AndroidX CameraX (camera-video): a started recording. It has already ended (no
// camera), so pause, resume, stop and close change nothing.
package androidx.camera.video;

public final class Recording implements AutoCloseable {

    Recording() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    @Override
    public void close() {
    }
}
