/*
 * Tests local notifications from scheduling to posting: addNotification sets an RTC_WAKEUP alarm
 * whose intent targets AlarmReceiver, per-number and per-type switches and disabled notifications
 * suppress it, a fired alarm posts a notification subject to a daily count and a cooldown, and
 * removal cancels alarms. Before each game start the static instance is cleared and the push
 * window is opened to the whole day, so settings from earlier tests do not carry over. The window
 * arithmetic of PushNotificationUtils is also checked on its own.
 */
package com.misarel.happyfish.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.misarel.happyfish.ApplicationActivity;
import com.misarel.happyfish.TestGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationManagerTest {
    private ActivityController<ApplicationActivity> game;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void startGame() throws Exception {
        LocalNotificationManager.instance = null;
        // A window of 0:00-24:00 puts every time of day inside it, so alarms keep their requested
        // time unless a test narrows the window.
        System.setProperty("game.pushTime", "0:00-24:00");
        game = TestGame.startGame();
        alarms = shadowOf(game.get().getSystemService(AlarmManager.class));
        notifications = shadowOf(game.get().getSystemService(NotificationManager.class));
    }

    @Test
    public void addNotificationSetsAnAlarmMovedIntoTheWindowAndPostsTheEvent() throws Exception {
        File server = TestGame.server();
        // The alarm asks for now plus 60 s, and the window is made to open after that hour so the
        // time must move. Worked case: at 14:30 the request is 14:31, the window becomes
        // 15:00-23:30 and the trigger is expected at 15:02 that day; from hour 22 on the window
        // becomes 1:00 to the current hour, and, as with 21:00 in the window test below, the time
        // moves to 1:02 the next day.
        Calendar fire = Calendar.getInstance();
        fire.add(Calendar.SECOND, 60);
        int hour = fire.get(Calendar.HOUR_OF_DAY);
        int min = hour < 22 ? hour + 1 : 1;
        System.setProperty("game.pushTime", min + ":00-" + (hour < 22 ? 23 : hour) + ":30");
        Calendar expected = (Calendar) fire.clone();
        expected.add(Calendar.DAY_OF_YEAR, hour < 22 ? 0 : 1);
        expected.set(Calendar.HOUR_OF_DAY, min);
        expected.set(Calendar.MINUTE, 2);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);

        // The intent must carry this content, sequence number and user id, while its title is set
        // by the app rather than passed in.
        LocalNotificationManager.addNotification(60, 103, "Fish are hungry", "u42");
        TestGame.idleMain();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(expected.getTimeInMillis(), alarm.getTriggerAtMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("Aquarium", intent.getStringExtra("notificationTitle"));
        assertEquals("Fish are hungry", intent.getStringExtra("notificationContent"));
        assertEquals(103, intent.getIntExtra("notificationSeqNum", -1));
        assertEquals("u42", intent.getStringExtra("notificationUserId"));
        // Scheduling also posts a pushMSG event whose t0 field is the sequence number.
        String events = TestGame.waitFor(new File(server, "dc.log"), "\"t0\":\"103\"");
        assertTrue(events.contains("\"event\":\"pushMSG\""));
    }

    @Test
    public void noAlarmWhenNotificationsOrTheirSwitchesAreOff() {
        // Sequence 3 is switched off by number and 102 through the EVENT type switch, so neither
        // call below schedules an alarm.
        LocalNotificationManager.setNotifySeqNumSwitch(3, 0);
        LocalNotificationManager.setNotifyTypeSwitch(PushNotificationSwitchType.EVENT.value, 0);
        LocalNotificationManager.addNotification(60, 3, "sequence off", "u42");
        LocalNotificationManager.addNotification(60, 102, "category off", "u42");
        notifications.setNotificationsEnabled(false);
        // The permission check runs after notifications are disabled, so the third add sees them
        // as off.
        LocalNotificationManager.hasNotificationPermission();
        LocalNotificationManager.addNotification(60, 4, "notifications off", "u42");
        TestGame.idleMain();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void firedAlarmPostsTheNotificationWithinTheDailyLimitAndCooldown() throws Exception {
        // Allows one notification with no cooldown, so the second firing below is dropped.
        LocalNotificationManager.updateLimit(1, 0);
        fire(5, "first");
        assertEquals(1, notifications.size());
        Notification shown = notifications.getNotification(5);
        assertEquals("Aquarium", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("first", shown.extras.getString(Notification.EXTRA_TEXT));

        fire(6, "over the daily maximum");
        assertEquals(1, notifications.size());

        // clearLimit's work is run by idling the GL looper before the next firing, after which the
        // count is forgotten and sequence 6 is shown.
        LocalNotificationManager.clearLimit();
        TestGame.idleGL();
        fire(6, "count forgotten");
        assertEquals(2, notifications.size());

        // A larger count with a cooldown of 3600 still blocks a firing right after the last shown
        // notification.
        LocalNotificationManager.updateLimit(10, 3600);
        fire(7, "within the cooldown");
        assertEquals(2, notifications.size());
    }

    /**
     * Schedules with zero delay, then fires the earliest scheduled alarm directly, idling the main
     * looper after each step so both the scheduling and the receiver's work have run.
     */
    private void fire(int seqNum, String content) {
        LocalNotificationManager.addNotification(0, seqNum, content, "u42");
        TestGame.idleMain();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        TestGame.idleMain();
    }

    @Test
    public void removeCancelsOneAlarmAndRemoveAllTheRest() {
        LocalNotificationManager.addNotification(60, 1, "one", "u42");
        LocalNotificationManager.addNotification(60, 2, "two", "u42");
        LocalNotificationManager.addNotification(60, 101, "event", "u42");
        TestGame.idleMain();
        assertEquals(3, alarms.getScheduledAlarms().size());

        // Removing by sequence number cancels only that alarm; removeAllNotification then cancels
        // the remaining two, the event one included.
        LocalNotificationManager.removeNotification(1);
        TestGame.idleMain();
        assertEquals(2, alarms.getScheduledAlarms().size());

        LocalNotificationManager.removeAllNotification();
        TestGame.idleMain();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void permissionChangeSeenInOnResumeReachesTheGame() throws Exception {
        notifications.setNotificationsEnabled(false);
        // Pausing and resuming lets onResume see the disabled setting, which reaches the game as
        // onChangePermission(0) on the GL thread.
        game.pause().resume();
        TestGame.idleGL();
        assertTrue(TestGame.gameCalls().contains("onChangePermission(0)"));
    }

    @Test
    public void adjustToNotificationWindowKeepsInsideTimesAndMovesOthersToTheNextOpening() {
        // The arguments after the time are the opening hour, the closing hour and the minute used
        // after a move; day 17 at 10:30 lies inside 9-21 and comes back as the same object.
        Calendar inside = time(17, 10, 30);
        assertSame(inside, PushNotificationUtils.adjustToNotificationWindow(inside, 9, 21, 3));
        // 6:45 is before opening, so it moves to 9:03 that day; 21:00 counts as past closing and
        // moves to 9:03 the next day.
        assertEquals(time(17, 9, 3).getTime(),
                PushNotificationUtils.adjustToNotificationWindow(time(17, 6, 45), 9, 21, 3).getTime());
        assertEquals(time(18, 9, 3).getTime(),
                PushNotificationUtils.adjustToNotificationWindow(time(17, 21, 0), 9, 21, 3).getTime());
    }

    private static Calendar time(int day, int hour, int minute) {
        // clear() drops the current seconds and milliseconds, so results compare exactly.
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2026, Calendar.DECEMBER, day, hour, minute);
        return time;
    }
}
