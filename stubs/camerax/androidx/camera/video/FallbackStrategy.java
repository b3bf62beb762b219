// Stand-in for AndroidX CameraX (camera-video): what a QualitySelector falls back to.
package androidx.camera.video;

public final class FallbackStrategy {

    private FallbackStrategy() {
    }

    public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
        return new FallbackStrategy();
    }

    public static FallbackStrategy higherQualityOrLowerThan(Quality quality) {
        return new FallbackStrategy();
    }
}
