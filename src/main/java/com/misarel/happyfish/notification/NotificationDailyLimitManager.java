/*
 * Keeps the limits, today's send count, the day that count belongs to and the time of the last
 * send in the private SharedPreferences file "notification_limit". canSendNotification reads these
 * values and recordNotificationSent updates them, so a caller checks first and records only after
 * it has actually shown a notification. clear resets the counters and keeps the limits.
 */
package com.misarel.happyfish.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How many notifications may be sent a day, and how long after the last one the next may come.
 * No limit applies until the game sets one; a new day starts the count again.
 */
public class NotificationDailyLimitManager {
    private static final String MAX_COUNT = "maxCountPerDay";
    private static final String COOLDOWN = "cooldownMillis";
    private static final String DAY = "day";
    private static final String COUNT = "count";
    private static final String LAST_SENT = "lastSent";
    private final SharedPreferences prefs;

    public NotificationDailyLimitManager(Context context) {
        prefs = context.getSharedPreferences("notification_limit", Context.MODE_PRIVATE);
    }

    public void setMaxCountPerDay(int maxCountPerDay) {
        prefs.edit().putInt(MAX_COUNT, maxCountPerDay).apply();
    }

    public void setCooldownMillis(int cooldownMillis) {
        prefs.edit().putInt(COOLDOWN, cooldownMillis).apply();
    }

    /**
     * Eight digits in the device's default time zone, so a new day begins at local midnight.
     */
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private int todayCount() {
        // A stored count only counts for its stored day; once the date changes it reads as 0,
        // without the stored values being rewritten.
        return today().equals(prefs.getString(DAY, "")) ? prefs.getInt(COUNT, 0) : 0;
    }

    public boolean canSendNotification() {
        // The default of -1 means no daily cap, and 0 blocks every send; with a max of 3 and 3
        // sent today, this returns false.
        int max = prefs.getInt(MAX_COUNT, -1);
        if (max >= 0 && todayCount() >= max) {
            return false;
        }
        // With no send recorded, LAST_SENT reads as 0, so the elapsed time is the whole epoch time
        // and passes; with a cooldown of 60000 and a last send 30000 ms ago, 30000 < 60000 gives
        // false.
        return System.currentTimeMillis() - prefs.getLong(LAST_SENT, 0) >= prefs.getInt(COOLDOWN, 0);
    }

    public void recordNotificationSent() {
        // todayCount is read before DAY is rewritten, so the first send of a new day stores 1, not
        // yesterday's count plus 1.
        prefs.edit().putString(DAY, today()).putInt(COUNT, todayCount() + 1)
                .putLong(LAST_SENT, System.currentTimeMillis()).apply();
    }

    public void clear() {
        // MAX_COUNT and COOLDOWN are left in place, so the limits still apply after a reset.
        prefs.edit().remove(DAY).remove(COUNT).remove(LAST_SENT).apply();
    }
}
