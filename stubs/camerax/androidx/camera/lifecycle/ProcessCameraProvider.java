// Stand-in for AndroidX CameraX (camera-lifecycle): the camera provider. It lists one back-facing
// camera and binds use cases without opening any device, so no preview frames arrive, pictures
// report "no camera" and recordings end at once with an error.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private static final CameraInfo BACK_CAMERA = () -> CameraSelector.LENS_FACING_BACK;

    private ProcessCameraProvider() {
    }

    /** The provider, already available: the future is done when returned. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public List<CameraInfo> getAvailableCameraInfos() {
        return Collections.singletonList(BACK_CAMERA);
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
    }

    public void unbindAll() {
    }
}
