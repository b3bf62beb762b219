// Stand-in for AndroidX CameraX (camera-video): the events a recording reports. With no camera a
// recording only reports Finalize, with ERROR_SOURCE_INACTIVE.
package androidx.camera.video;

public abstract class VideoRecordEvent {

    private final RecordingStats recordingStats = new RecordingStats();

    VideoRecordEvent() {
    }

    /**
     * Duration is always zero here, unlike CameraX.
     */
    public RecordingStats getRecordingStats() {
        return recordingStats;
    }

    public static final class Start extends VideoRecordEvent {
        Start() {
        }
    }

    public static final class Status extends VideoRecordEvent {
        Status() {
        }
    }

    public static final class Pause extends VideoRecordEvent {
        Pause() {
        }
    }

    public static final class Resume extends VideoRecordEvent {
        Resume() {
        }
    }

    public static final class Finalize extends VideoRecordEvent {

        public static final int ERROR_SOURCE_INACTIVE = 4;

        /**
         * Neither the error nor the cause can be read here, unlike CameraX's getError() and
         * getCause().
         */
        private final int error;
        private final Throwable cause;

        Finalize(int error, Throwable cause) {
            this.error = error;
            this.cause = cause;
        }
    }
}
