package com.misarel.happyfish.notification;

import java.util.Calendar;

public class PushNotificationUtils {
    private static final int FIRST_EVENT_SEQ_NUM = 101;

    public static PushNotificationSwitchType getSwitchTypeBySeqNum(int seqNum) {
        return seqNum >= FIRST_EVENT_SEQ_NUM ? PushNotificationSwitchType.EVENT : PushNotificationSwitchType.DAILY;
    }

    /** The sequence number's place within its range: 0 for 0 and for 101. */
    public static int getPriorityByValue(int seqNum) {
        return seqNum >= FIRST_EVENT_SEQ_NUM ? seqNum - FIRST_EVENT_SEQ_NUM : seqNum;
    }

    /**
     * A time from minHour up to before maxHour stays. One before minHour moves to minHour that
     * day, one at or after maxHour to minHour the next day; a moved time lands priority minutes
     * after the hour, so that notifications moved to the same morning come one after another.
     */
    public static Calendar adjustToNotificationWindow(Calendar time, int minHour, int maxHour, int priority) {
        int hour = time.get(Calendar.HOUR_OF_DAY);
        if (hour >= minHour && hour < maxHour) {
            return time;
        }
        Calendar moved = (Calendar) time.clone();
        if (hour >= maxHour) {
            moved.add(Calendar.DAY_OF_YEAR, 1);
        }
        moved.set(Calendar.HOUR_OF_DAY, minHour);
        moved.set(Calendar.MINUTE, priority);
        moved.set(Calendar.SECOND, 0);
        moved.set(Calendar.MILLISECOND, 0);
        return moved;
    }
}
