/*
 * Reports, through NotificationManagerCompat, whether the user currently allows this app's
 * notifications.
 */
package com.misarel.happyfish.update;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class UpdateUtils {
    /** Whether the app's notifications are enabled. */
    public static boolean hasNotificationPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
