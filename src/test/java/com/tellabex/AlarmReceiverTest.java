/*
 * Robolectric tests for the daily reminder. Each test saves the start date MainActivity would
 * save, taps Save (and sometimes Disable) on the reminder screen, sends the scheduled alarm's
 * PendingIntent and idles the main looper so the receiver runs. The tests check the notification's
 * title, text and target, a counter in myPrefs, and the badge broadcast. They also check that
 * nothing is posted when the reminder is disabled or the start date lies ahead.
 */
package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tellabex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Uses the same file, key and yyyy-MM-dd format as MainActivity's first run, so the receiver
     * reads this as the start date.
     */
    private void saveStartDate(long ms) {
        app.getSharedPreferences("SavedDate", 0).edit()
                .putString("getdate11", new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms))).commit();
    }

    /** Taps the reminder screen's buttons, then fires the alarm that Save scheduled. */
    private void tapThenFireAlarm(int... buttons) throws Exception {
        DatetimecustomActivity activity = Robolectric.buildActivity(DatetimecustomActivity.class).setup().get();
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sending the PendingIntent delivers the alarm broadcast. Idling the main looper then lets
        // the receiver's work finish before any assertion.
        shadowOf(manager).peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmPostsReminderThatOpensMainActivity() throws Exception {
        saveStartDate(System.currentTimeMillis());
        tapThenFireAlarm(R.id.save);

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("TIME TO READ YOUR HEALTH GUIDE", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // After one firing with today as the start date, the receiver has stored 2 under Name.
        assertEquals(2, app.getSharedPreferences("myPrefs", 0).getInt("Name", 0));
        Intent badge = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()))
                .findFirst().get();
        // The badge is cleared, with count 0, and names MainActivity just as Badger sets it.
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertEquals(MainActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void noReminderWhenDisabledOrStartDateIsLater() throws Exception {
        saveStartDate(System.currentTimeMillis());
        // Disable after Save turns the reminder off, so the alarm Save scheduled posts nothing.
        tapThenFireAlarm(R.id.save, R.id.disable);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // A start date one day ahead also stops the notification.
        saveStartDate(System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        tapThenFireAlarm(R.id.save);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void alarmWithNoStoredStartDateStillReminds() {
        // Calls the receiver directly with only the flag set and no SavedDate entry; it must still
        // post exactly one notification.
        Utils.saveBooleanToUserDefaults(app, "alaramison", true);
        new AlarmReceiver().onReceive(app, new Intent());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
