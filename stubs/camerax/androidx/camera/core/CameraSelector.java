// Stand-in for AndroidX CameraX (camera-core): chooses a camera by lens facing.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class CameraSelector {

    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The cameras of the list whose lens faces this selector's way, in list order. */
    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        List<CameraInfo> result = new ArrayList<>();
        for (CameraInfo cameraInfo : cameraInfos) {
            if (cameraInfo.getLensFacing() == lensFacing) {
                result.add(cameraInfo);
            }
        }
        return result;
    }
}
