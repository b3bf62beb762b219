/*
 * Shows an APK download as a single low-importance notification. Repeated showProgress calls
 * update a percentage bar, and showComplete replaces it with a finished, dismissable entry. The
 * constructor creates the notification channel on Android O and later before any notification is
 * built for it.
 */
package com.xk.sup.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notification that shows an ad APK download of XkDownloadService: its progress, then done.
 */
public class DownloadNotifier {

    private static final String CHANNEL_ID = "xk_download";
    /**
     * Both showProgress and showComplete post under this one ID, so each call replaces the
     * notification currently shown instead of adding another.
     */
    private static final int NOTIFICATION_ID = 0x6b64;

    private final Context context;
    private final NotificationManager manager;

    public DownloadNotifier(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification must name an existing channel or it is not shown. Creating
        // a channel that already exists does not fail, so building several notifiers is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Download", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * The bar's maximum is 100, and the value is not clamped: for example, 42 shows "42%" with the
     * bar at 42 of 100. Ongoing keeps the user from swiping it away mid-download.
     */
    public void showProgress(int percent) {
        notify(builder().setContentText(percent + "%").setProgress(100, percent, false).setOngoing(true));
    }

    /**
     * A progress of (0, 0) removes the bar. Clearing ongoing and setting auto-cancel lets the
     * entry be swiped away or dismissed when tapped.
     */
    public void showComplete() {
        notify(builder().setContentText("100%").setProgress(0, 0, false).setOngoing(false).setAutoCancel(true));
    }

    private Notification.Builder builder() {
        // Before Android O, builders take no channel, so the channel-less constructor is used
        // there.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        return builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("Download");
    }

    /**
     * If the system returned no NotificationManager, nothing is posted and no error is raised.
     */
    private void notify(Notification.Builder builder) {
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
