package com.misarel.happyfish.notification;

/**
 * The switch categories: sequence numbers 0 to 14 are daily notifications, 101 to 103 event ones.
 */
public enum PushNotificationSwitchType {
    DAILY(1),
    EVENT(2);

    public final int value;

    PushNotificationSwitchType(int value) {
        this.value = value;
    }
}
