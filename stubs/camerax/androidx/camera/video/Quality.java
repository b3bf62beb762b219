// Stand-in for AndroidX CameraX (camera-video): a video quality level with its standard 16:9 or
// 3:2 size.
package androidx.camera.video;

import android.util.Size;

public class Quality {

    public static final Quality SD = new Quality(720, 480);
    public static final Quality HD = new Quality(1280, 720);
    public static final Quality FHD = new Quality(1920, 1080);

    final Size size;

    private Quality(int width, int height) {
        this.size = new Size(width, height);
    }
}
