/*
 * Builds and posts notifications on the single channel "game". On Android 8 and up,
 * checkCreateChannel has to have run before show, because a notification posted to a channel that
 * doesn't exist is not displayed.
 */
package com.misarel.happyfish.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.misarel.happyfish.R;
import com.misarel.happyfish.RealSplashingActivity;

/**
 * Shows the app's notifications, on its one channel.
 */
public class Notifier {
    private static final String CHANNEL_ID = "game";

    public static void checkCreateChannel(Context context) {
        // Channels exist only from API 26. Creating the channel again keeps the importance the
        // user has chosen for it, so calling this more than once is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** A tap on the notification opens the app. */
    public static void show(Context context, int id, String title, String content) {
        // NEW_TASK is needed because the context may not be an activity; AlarmReceiver passes its
        // receiver context.
        Intent open = new Intent(context, RealSplashingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using id as the request code keeps one PendingIntent per id; IMMUTABLE is required when
        // targeting API 31 and up.
        PendingIntent tap = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        Notification notification = builder.setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        // Posting again with the same id replaces the earlier notification; AlarmReceiver passes
        // seqNum, so at most one notification per sequence number is visible at a time.
        manager(context).notify(id, notification);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
