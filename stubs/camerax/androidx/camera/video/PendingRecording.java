// Stand-in for AndroidX CameraX (camera-video): a recording being set up. start() hands back a
// Recording and reports a Finalize event with ERROR_SOURCE_INACTIVE ("no camera") on the given
// executor; no file is written.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {

    PendingRecording() {
    }

    public PendingRecording withAudioEnabled() {
        return this;
    }

    public Recording start(Executor listenerExecutor, Consumer<VideoRecordEvent> listener) {
        listenerExecutor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(
                VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE, new IllegalStateException("no camera"))));
        return new Recording();
    }
}
