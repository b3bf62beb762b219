/*
 * Reads video durations in milliseconds, either from a file's media metadata or from a VAST
 * linear's duration text, and adds two files' durations together. Every path returns 0 instead of
 * throwing when input is missing or unreadable.
 */
package com.alsatro.sdk.ads.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.alsatro.sdk.ads.bean.VAST;
import com.alsatro.sdk.util.SdkLog;

import java.io.File;

public class VideoDurationUtils {

    private static final String TAG = "VideoDurationUtils->";

    /**
     * Returns 0 for an empty path, missing duration metadata or any exception, including a
     * non-numeric value.
     */
    public static int getDurationFromFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (durationStr != null && !durationStr.isEmpty()) {
                int duration = Integer.parseInt(durationStr);
                SdkLog.d(TAG + "从文件获取到时长: " + filePath + " -> " + duration + "ms");
                return duration;
            }
        } catch (Exception e) {
            SdkLog.d(TAG + "无法从文件获取时长: " + filePath + ", 错误: " + e.getMessage());
        } finally {
            try {
                // The retriever is released on every path, and a failure while releasing is
                // swallowed so it cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * Checks that the file exists and is a regular file before handing its absolute path to the
     * metadata reader.
     */
    public static int getDurationFromFile(File videoFile) {
        if (videoFile == null || !videoFile.exists() || !videoFile.isFile()) {
            return 0;
        }
        return getDurationFromFilePath(videoFile.getAbsolutePath());
    }

    public static int getDurationFromVAST(VAST.Ad.InLine.Creatives.Creative.Linear linear) {
        if (linear == null) {
            return 0;
        }

        String durationStr = linear.getDuration();
        if (TextUtils.isEmpty(durationStr)) {
            return 0;
        }

        return parseDurationString(durationStr);
    }

    /**
     * With three parts the result is computed here. For example, "00:01:30.500" becomes "00:01:30"
     * and then (0*3600 + 1*60 + 30)*1000 = 90000. Two parts are handed to DurationMath.combine, and
     * any other count or a non-numeric part returns 0.
     */
    public static int parseDurationString(String durationStr) {
        if (TextUtils.isEmpty(durationStr)) {
            return 0;
        }

        int minutes;
        int seconds;
        try {
            // Fractional seconds are dropped; accepts HH:MM:SS or MM:SS
            String[] timeParts = durationStr.split("\\.")[0].split(":");

            if (timeParts.length == 3) {
                int hours = Integer.parseInt(timeParts[0]);
                int minutesPart = Integer.parseInt(timeParts[1]);
                int secondsPart = Integer.parseInt(timeParts[2]);
                return (hours * 3600 + minutesPart * 60 + secondsPart) * 1000;
            }
            if (timeParts.length != 2) {
                return 0;
            }
            minutes = Integer.parseInt(timeParts[0]);
            seconds = Integer.parseInt(timeParts[1]);
        } catch (Exception e) {
            SdkLog.e(TAG + "解析时长失败: " + durationStr + ", 错误: " + e);
            return 0;
        }
        return DurationMath.combine(minutes, 60, seconds, 1000);
    }

    /**
     * Uses only the file; it returns 0 when the file is null, absent or has no readable duration.
     */
    public static int getDurationWithFallback(File videoFile) {
        if (videoFile != null) {
            int fileDuration = getDurationFromFile(videoFile);
            if (fileDuration > 0) {
                SdkLog.d(TAG + "从本地文件获取到时长: " + fileDuration + "ms");
                return fileDuration;
            }
        }
        return 0;
    }

    /**
     * A missing or unreadable file contributes 0. For example, 15000 and a null second file give
     * 15000.
     */
    public static int calculateTotalDuration(File firstVideoFile, File secondVideoFile) {
        int firstDuration = getDurationWithFallback(firstVideoFile);
        int secondDuration = getDurationWithFallback(secondVideoFile);
        return firstDuration + secondDuration;
    }
}
