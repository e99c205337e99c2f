/*
 * Wraps one notification builder for the update download. The constructor registers the
 * low-importance channel where the platform needs one, the setters adjust the shared builder, and
 * getNotification fills in title, text and icon and builds it. Posting is left to the caller
 * through getManager; clearNotification removes the notification under the fixed id.
 */
package com.jallalor.bid.dialog.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/** The download progress notification of the app update (id 1, channel "update"). */
public class NotificationUtils {
    private static final String CHANNEL = "update";
    private static final int ID = 1;
    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;

    public NotificationUtils(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O on, and a notification there needs one to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(context, CHANNEL);
    }

    public NotificationManager getManager() {
        return manager;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public NotificationUtils setContent(RemoteViews views) {
        builder.setContent(views);
        return this;
    }

    public NotificationUtils setFlags(int flags) {
        // Only the auto-cancel bit of the flags is read; other bits have no effect.
        builder.setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        builder.setOnlyAlertOnce(onlyAlertOnce);
        return this;
    }

    public Notification getNotification(String title, String content, int icon) {
        return builder.setContentTitle(title).setContentText(content).setSmallIcon(icon).build();
    }

    public void clearNotification() {
        manager.cancel(ID);
    }
}
