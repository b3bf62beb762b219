/*
 * Turns a press on the button into one voice recording. ACTION_DOWN starts a MediaRecorder that
 * writes an AMR-NB file in the app temp directory. ACTION_MOVE updates the cancel flag from the
 * finger's height, and ACTION_UP or ACTION_CANCEL ends the recording. mCurrentFilePath, mStartTime
 * and isRecording carry one recording from startRecord to finishRecord. finishRecord times the
 * recording with elapsedRealtime, then either gives the file to the listener or deletes it.
 */
package com.stone.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.stone.app.ApplicationStone;

import java.io.File;

/**
 * Hold to record a voice note, release to finish it. A recording is passed to the listener with
 * its file path and length in seconds; one shorter than MIN_SECONDS, or one ended by moving the
 * finger up and off the button, is thrown away.
 */
public class AudioRecorderButton extends Button {

    /** Recordings shorter than this are discarded. */
    private static final float MIN_SECONDS = 0.6f;
    /** Moving the finger this far above the button cancels the recording. */
    private static final int CANCEL_DISTANCE_Y = 50;

    /**
     * Called only for a kept recording, after the recorder has been stopped and released, so the
     * file is complete when it arrives.
     */
    public interface AudioFinishRecorderListener {
        void onFinish(String filePath, float seconds);
    }

    private AudioFinishRecorderListener mListener;
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    private long mStartTime;
    /**
     * True only between a successful start() and the next finishRecord, which returns at once
     * while it is false; so a release after a failed start does nothing.
     */
    private boolean isRecording = false;
    /**
     * Reset on each press and recomputed on every move, so sliding back down over the button
     * before lifting the finger undoes the cancel.
     */
    private boolean isCancel = false;

    public AudioRecorderButton(Context context) {
        super(context);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isCancel = false;
                startRecord();
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // getY is measured from the view's top, so a finger 51 px above the button gives
                // -51 < -50 and cancels. The threshold is in raw pixels, not dp.
                isCancel = event.getY() < -CANCEL_DISTANCE_Y;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                finishRecord(isCancel);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // The system took the gesture away, so this recording is always discarded.
                finishRecord(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecord() {
        try {
            File dir = new File(ApplicationStone.getInstance().getAppTempPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The timestamp gives each recording its own file name; the extension matches the
            // AMR_NB format set below.
            mCurrentFilePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. Out of order it throws IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Taken after start() so set-up time does not count toward the length.
            mStartTime = SystemClock.elapsedRealtime();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in set-up frees the half-built recorder; isRecording stays false so the
            // coming finishRecord is ignored.
            releaseRecorder();
            isRecording = false;
        }
    }

    private void finishRecord(boolean cancel) {
        if (!isRecording) {
            return;
        }
        // Cleared first so a second finish for the same gesture returns early.
        isRecording = false;
        // Example: start at 10 000 ms and release at 10 450 ms give 0.45 s, below MIN_SECONDS, so
        // the file is deleted below.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        boolean stopped = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded.
            stopped = false;
        }
        // Released whether or not stop succeeded, so the microphone is freed on every path.
        releaseRecorder();
        if (cancel || !stopped || seconds < MIN_SECONDS) {
            if (mCurrentFilePath != null) {
                // Removes the unwanted or partly written file; the result of delete is not
                // checked.
                new File(mCurrentFilePath).delete();
            }
            return;
        }
        if (mListener != null) {
            // The file is left on disk for the listener; with no listener set it stays there
            // unused.
            mListener.onFinish(mCurrentFilePath, seconds);
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
}
