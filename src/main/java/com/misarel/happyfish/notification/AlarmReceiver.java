package com.misarel.happyfish.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Shows a local notification when its alarm fires, if the switches and the daily limit allow it.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("notificationTitle");
        String content = intent.getStringExtra("notificationContent");
        int seqNum = intent.getIntExtra("notificationSeqNum", 0);
        String userId = intent.getStringExtra("notificationUserId");
        Log.d(LocalNotificationManager.TAG, "AlarmReceiver seqNum " + seqNum + " userId " + userId);

        // The process may have been restarted for this alarm.
        LocalNotificationManager manager = LocalNotificationManager.getInstance();
        manager.init(context.getApplicationContext());
        if (!manager.canSendNotification(seqNum)) {
            return;
        }
        Notifier.show(context, seqNum, title, content);
        manager.recordNotificationSent();
    }
}
