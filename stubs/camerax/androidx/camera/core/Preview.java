// Stand-in for AndroidX CameraX (camera-core): the preview use case. It keeps the surface
// provider it is given; no frames ever arrive, as no camera is opened.
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {

    /** Where preview frames would be drawn (PreviewView hands one out). */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {

        public Builder setTargetResolution(Size size) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
