/*
 * Holds one scheduled local notification as an immutable value: every field is final, set once in
 * the constructor, and has no setter.
 */
package com.misarel.happyfish.notification;

/**
 * One local notification: its texts, its delay in seconds, its sequence number and its user.
 */
public class LocalNotification {
    private final String title;
    private final String content;
    /**
     * A delay in seconds, not a point in time; seqNum follows PushNotificationUtils' numbering,
     * where 101 and up counts as an event notification and anything lower as a daily one.
     */
    private final int second;
    private final int seqNum;
    private final String userId;

    public LocalNotification(String title, String content, int second, int seqNum, String userId) {
        this.title = title;
        this.content = content;
        this.second = second;
        this.seqNum = seqNum;
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getSecond() {
        return second;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public String getUserId() {
        return userId;
    }
}
