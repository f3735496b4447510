/*
 * Schedules and cancels local notifications as wake-up alarms that broadcast to AlarmReceiver.
 * Each alarm's request code is its seqNum, so the same number later cancels it. init must run
 * once, with a context, before the rest, because it builds the switch and daily-limit managers and
 * caches the permission. Static entry points post their work to the UI thread through
 * ApplicationActivity.mActivity, so that activity must exist. Scheduling first checks the cached
 * permission, then a per-sequence switch, then a per-type switch. Permission changes and push
 * checks go back to the native side through the native methods, either on the GL thread or inline.
 */
package com.misarel.happyfish.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.misarel.happyfish.ApplicationActivity;
import com.misarel.happyfish.R;
import com.misarel.happyfish.jira.BuglyManager;
import com.misarel.happyfish.update.UpdateUtils;
import com.misarel.happyfish.utils.LogUtils;
import com.misarel.poseidon.DCProcessor;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LocalNotificationManager {
    public static final String TAG = "Notification";

    /**
     * Bounds of the allowed time window, as hours of the day. updateTimeWindow overwrites them
     * from native config before every alarm.
     */
    private static int ALERTTIMEMIN = 9;
    private static int ALERTTIMEMAX = 21;

    private Context context = null;
    private NotificationSwitchManager switchManager = null;
    private NotificationDailyLimitManager limitManager = null;
    private boolean hasPermission = false;

    /**
     * Sets the first cancel range in _removeAllNotification: 10 + 5 gives request codes 0 to 14.
     */
    private final static int MAX_NOTIFICATIONS_SUPPORT = 10;

    static LocalNotificationManager instance = null;

    static public LocalNotificationManager getInstance() {
        if (instance == null) {
            instance = new LocalNotificationManager();
        }
        return instance;
    }

    private boolean isInit = false;
    /**
     * Only the first call has any effect; later calls are ignored, even with a different context.
     */
    public void init(Context ctx) {
        Log.d(TAG, "LocalNotificationManager init " + isInit);
        if (isInit) return;
        context = ctx;
        hasPermission = UpdateUtils.hasNotificationPermission(context);
        switchManager = new NotificationSwitchManager(ctx);
        limitManager = new NotificationDailyLimitManager(ctx);
        Notifier.checkCreateChannel(context);
        isInit = true;
    }

    public boolean isInGame() {
        return ApplicationActivity.mActivity != null;
    }

    /**
     * Re-reads the permission; the native side is told only when it has changed (1 for granted, 0
     * for not).
     */
    public void onResume() {
        Log.d(TAG, "LocalNotificationManager onResume");
        boolean prev = hasPermission;
        boolean now = UpdateUtils.hasNotificationPermission(context);
        hasPermission = now;
        if (prev != now) {
            notifyChangePermission(now ? 1 : 0);
        }
    }

    public void onStop() {
        Log.d(TAG, "LocalNotificationManager onStop");
        notifyCheckSetPush();
    }

    /**
     * Uses request code 11, while the notification itself carries sequence 1 and user id "0".
     */
    public static void testSendNotification() {
        sendAlarmNotification(
                new LocalNotification("开心水族箱",
                        "(这是一个测试通知)亲爱的主人，我们饿了亲爱的主人,我们饿了亲爱的主人,我们饿了亲爱的主人",
                        10, 1, "0"), 11);
    }

    /**
     * Both switches must be on: first the one for this exact seqNum, then the one for the type
     * that seqNum maps to.
     */
    private boolean isOpenPushNotification(int seqNum) {
        Log.d(TAG, "isOpenPushNotification seqNum start " + seqNum);
        if (!this.switchManager.isSwitchOnBySequence(seqNum)) {
            return false;
        }
        PushNotificationSwitchType type = PushNotificationUtils.getSwitchTypeBySeqNum(seqNum);
        if (!this.switchManager.isSwitchOnByType(type.value)) {
            return false;
        }
        Log.d(TAG, "isOpenPushNotification seqNum end " + seqNum);
        return true;
    }

    /**
     * Reads the cached hasPermission; it is refreshed only by init, onResume and
     * hasNotificationPermission.
     */
    private boolean canPushNotification(int seqNum) {
        Log.d(TAG, "canPushNotification seqNum start " + seqNum);
        if (!hasPermission) {
            return false;
        }

        if (!isOpenPushNotification(seqNum)) {
            return false;
        }
        Log.d(TAG, "canPushNotification seqNum end " + seqNum);
        return true;
    }

    /**
     * Neither checks nor records the daily limit; canSendNotification and recordNotificationSent
     * are the ways to reach limitManager.
     */
    private void addNotification(int seqNum, String content, int cdInSec, String userID) {
        Log.d(TAG, "addNotification seqNum " + seqNum + " content " + content + " cd " + cdInSec);
        if (!canPushNotification(seqNum)) {
            return;
        }
        String title = this.context.getString(R.string.app_name);

        sendAlarmNotification(
                new LocalNotification(title, content, cdInSec, seqNum, userID), seqNum);

        Map<String, String> eventValues = new HashMap<>();
        // The tracking event is sent only after the gate passes and the alarm has been requested.
        eventValues.put("t0", "" + seqNum);
        eventValues.put("_user_id", userID);
        DCProcessor.sendDCForJava("pushMSG","recordAND", eventValues);
    }

    /**
     * Rebuilds an intent that matches the one used when scheduling; extras are ignored when
     * intents are matched. With FLAG_NO_CREATE the call returns null if nothing was scheduled for
     * this code, and then nothing is cancelled.
     */
    private void _removeNotification(int seqNum) {
        Log.d(TAG, "_removeNotification seqNum start " + seqNum);
        Activity context = ApplicationActivity.mActivity;
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, seqNum, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        if (sender == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        Log.d(TAG, "_removeNotification seqNum success " + seqNum);
    }

    /**
     * Cancels request codes 0 to 14, then 101 to 103. Alarms scheduled under any other seqNum are
     * left in place.
     */
    private void _removeAllNotification() {
        for (int i = 0; i < MAX_NOTIFICATIONS_SUPPORT + 5; ++i) {
            _removeNotification(i);
        }
        for (int i = 101; i < 104; ++i) {
            _removeNotification(i);
        }
    }

    // return whether notification can be sent now
    public boolean canSendNotification(int seqNum) {
        // Adds the daily limit check on top of the permission and switch checks used by
        // addNotification.
        if (!canPushNotification(seqNum)) {
            return false;
        }
        return this.limitManager.canSendNotification();
    }

    public void recordNotificationSent() {
        this.limitManager.recordNotificationSent();
    }

    /**
     * An isOpen of 1 turns the switch on; any other value turns it off.
     */
    public static void setNotifySeqNumSwitch(final int seqNum, final int isOpen) {
        ApplicationActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalNotificationManager.getInstance().switchManager.setSwitchBySequence(seqNum, isOpen == 1);
            }
        });
    }

    public static void setNotifyTypeSwitch(final int type, final int isOpen) {
        ApplicationActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalNotificationManager.getInstance().switchManager.setSwitchByType(type, isOpen == 1);
            }
        });
    }

    public static void updateLimit(final int maxCountPerDay, final int cooldownSeconds) {
        ApplicationActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalNotificationManager.getInstance().limitManager.setMaxCountPerDay(maxCountPerDay);
                // Converts the limit's seconds to milliseconds, e.g. 300 becomes 300000.
                LocalNotificationManager.getInstance().limitManager.setCooldownMillis(cooldownSeconds * 1000);
            }
        });
    }

    /**
     * Queues a refresh of the cached permission on the UI thread, then returns the field.
     */
    public static boolean hasNotificationPermission() {
        ApplicationActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalNotificationManager.getInstance().hasPermission = UpdateUtils.hasNotificationPermission(LocalNotificationManager.getInstance().context);
            }
        });
        return getInstance().hasPermission;
    }

    public static void addNotification(final int cdInSec, final int seqNum, final String content, final String uid) {
        ApplicationActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalNotificationManager.getInstance().addNotification(seqNum, content, cdInSec, uid);
            }
        });
    }

    public static void removeNotification(final int seqNum) {
        ApplicationActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalNotificationManager.getInstance()._removeNotification(seqNum);
            }
        });
    }

    public static void removeAllNotification() {
        ApplicationActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalNotificationManager.getInstance()._removeAllNotification();
            }
        });
    }

    /**
     * Runs the native callback on the GL thread rather than the caller's thread.
     */
    public static void notifyChangePermission(final int permission) {
        ApplicationActivity.mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onChangePermission(permission);
            }
        });
    }

    /**
     * Runs on the caller's thread; it calls native checkSetPush only when the cached permission is
     * true.
     */
    public static void notifyCheckSetPush() {
        boolean permission = LocalNotificationManager.getInstance().hasPermission;
        if (!permission) return;
        checkSetPush();
    }

    /**
     * Cancels the fixed ranges of alarms, then clears the counters held by limitManager.
     */
    private void clearLimitAndNotification() {
        _removeAllNotification();
        this.limitManager.clear();
    }

    public static void clearLimit() {
        ApplicationActivity.mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                LocalNotificationManager.getInstance().clearLimitAndNotification();
            }
        });
    }

    /**
     * Parses a native config string of the form "HH:mm-HH:mm". For example, "9:30-21:00" splits on
     * "-" into "9:30" and "21:00", and only the hour parts are kept, giving 9 and 21. A string
     * without exactly one "-" leaves both bounds unchanged. A non-numeric hour throws
     * NumberFormatException.
     */
    private static void updateTimeWindow() {
        String alertTimes = getConfigString();
        if (alertTimes == null) {
            return;
        }
        if (alertTimes == "") {
            return;
        }

        LogUtils.log("Notification time set alarm: " + alertTimes);
        String[] times = alertTimes.split("-");
        if (times == null) {
            return;
        }
        if (times.length != 2) {
            return;
        }
        String min = times[0];
        if (min != null && min != "") {
            ALERTTIMEMIN = Integer.parseInt(min.split(":")[0]);
            LogUtils.log("Notification time set alarm: " + ALERTTIMEMIN);
        }

        String max = times[1];
        if (max != null && max != "") {
            ALERTTIMEMAX = Integer.parseInt(max.split(":")[0]);
            LogUtils.log("Notification time set alarm: " + ALERTTIMEMAX);
        }
    }

    /**
     * The window is re-read from config on every call, so bounds set here persist in the static
     * fields for later alarms.
     */
    private static void sendAlarmNotification(LocalNotification notification, int seqNum) {
        LogUtils.log("sendAlarmNotification: requestCode" + seqNum);

        updateTimeWindow();

        Activity context = ApplicationActivity.mActivity;
        Calendar c = Calendar.getInstance();
        // The fire time starts at now plus the notification's second count, e.g. 10 gives 10
        // seconds from now. It is then moved into the allowed hours, using a priority taken from
        // seqNum.
        c.add(Calendar.SECOND, notification.getSecond());
        int priority = PushNotificationUtils.getPriorityByValue(seqNum);
        c = PushNotificationUtils.adjustToNotificationWindow(c, ALERTTIMEMIN, ALERTTIMEMAX, priority); // keep the alarm inside the allowed time window

        Intent intent = new Intent(context, AlarmReceiver.class);
        // The title, content, sequence number and user id travel to the receiver as extras under
        // these keys.
        intent.putExtra("notificationTitle", notification.getTitle());
        intent.putExtra("notificationContent", notification.getContent());
        intent.putExtra("notificationSeqNum", notification.getSeqNum());
        intent.putExtra("notificationUserId", notification.getUserId());

        // also deliver the broadcast to stopped packages
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        // The request code is seqNum, and FLAG_CANCEL_CURRENT cancels any earlier pending intent
        // with that code before this one is made.
        PendingIntent sender = PendingIntent.getBroadcast(context, seqNum, intent, PendingIntent.FLAG_MUTABLE|PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        try {
            // RTC_WAKEUP can wake the device at the chosen wall-clock time. Failures are printed
            // and passed to BuglyManager.Logger instead of being thrown.
            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
        } catch (Exception e) {
            e.printStackTrace();
            BuglyManager.Logger.e("LocalNotificationManager", e.getMessage(), e);
        }
    }

    /**
     * Implemented natively: checkSetPush is called by notifyCheckSetPush, onChangePermission by
     * notifyChangePermission, and getConfigString by updateTimeWindow.
     */
    native  static public void checkSetPush();
    native  static public void onChangePermission(int permission);
    native  static public String getConfigString();
}
