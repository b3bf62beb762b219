/*
 * Plays voice notes through one static MediaPlayer shared by all callers. playSound creates the
 * player on first use or resets it for reuse, then prepares and starts the file synchronously.
 * isPause records a pause so that resume restarts only a paused player. stop resets the player for
 * reuse, while release drops it so the next playSound builds a new one.
 */
package com.stone.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice note at a time. A new playSound stops the one before; release frees the player.
 */
public class MediaManagerUtil {

    /**
     * Null before the first playSound and again after release.
     */
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer go on to call the completion listener, so
                    // the caller is told playback ended.
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            // Reset brings the player back to idle, which setDataSource requires, and it also cuts
            // off any note still playing.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so the calling thread waits while the file is opened.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
            // A file that cannot be played ends at once, so the caller's completion still runs.
            mMediaPlayer.reset();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    }

    public static boolean isPlaying() {
        try {
            // isPlaying can throw IllegalStateException in some player states, such as after an
            // error; that counts as not playing.
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        // The flag keeps resume from restarting a player that was stopped, reset or left to
        // finish.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void stop() {
        if (isPlaying()) {
            mMediaPlayer.stop();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        isPause = false;
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Dropping the reference makes the next playSound create a fresh player instead of
            // touching a released one.
            mMediaPlayer = null;
        }
        isPause = false;
    }
}
