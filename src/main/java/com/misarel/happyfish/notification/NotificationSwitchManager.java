package com.misarel.happyfish.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's notification switches, by sequence number and by category. A switch is on until it
 * is set off.
 */
public class NotificationSwitchManager {
    private final SharedPreferences prefs;

    public NotificationSwitchManager(Context context) {
        prefs = context.getSharedPreferences("notification_switches", Context.MODE_PRIVATE);
    }

    public boolean isSwitchOnBySequence(int seqNum) {
        return prefs.getBoolean("seq_" + seqNum, true);
    }

    public void setSwitchBySequence(int seqNum, boolean on) {
        prefs.edit().putBoolean("seq_" + seqNum, on).apply();
    }

    public boolean isSwitchOnByType(int type) {
        return prefs.getBoolean("type_" + type, true);
    }

    public void setSwitchByType(int type, boolean on) {
        prefs.edit().putBoolean("type_" + type, on).apply();
    }
}
