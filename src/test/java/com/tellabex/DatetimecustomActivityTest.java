/*
 * Robolectric tests of the reminder screen. The chosen time is kept as two-digit strings under
 * hour and min in the default SharedPreferences. open seeds those strings, adds ISFROM_MAIN when
 * asked and builds the activity. The tests cover the 09:00 default, wrapping +/- steps,
 * press-and-hold repeat by touch and by key, and Save scheduling a daily RTC_WAKEUP alarm before
 * opening the colour screen 3 s later. They also cover Disable, a back press during the delay, and
 * convertDate.
 */
package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tellabex.utils.Constants;
import com.tellabex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DatetimecustomActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The picked time lives in the default preferences, while the alarm flag alaramison lives in
     * Utils' own file.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private DatetimecustomActivity open(String hour, String min, boolean fromMain) {
        // A null hour writes nothing, so the screen falls back to its default; min is only ever
        // written together with hour.
        if (hour != null) {
            prefs.edit().putString("hour", hour).putString("min", min).commit();
        }
        Intent intent = new Intent(app, DatetimecustomActivity.class);
        if (fromMain) {
            intent.putExtra(Constants.ISFROM_MAIN, true);
        }
        return Robolectric.buildActivity(DatetimecustomActivity.class, intent).setup().get();
    }

    private static String text(DatetimecustomActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(DatetimecustomActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String dialogText() {
        // Reads only the most recent dialog's message view, so it must be called after the tap
        // that shows the dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textDialog)).getText().toString();
    }

    @Test
    public void opensWithSavedTimeOrNineOClock() {
        DatetimecustomActivity first = open(null, null, false);
        assertEquals("09", text(first, R.id.hour_display));
        assertEquals("00", text(first, R.id.min_display));

        DatetimecustomActivity saved = open("18", "45", false);
        assertEquals("18", text(saved, R.id.hour_display));
        assertEquals("45", text(saved, R.id.min_display));
    }

    @Test
    public void stepsWrapKeepTwoDigitsAndAreSaved() {
        DatetimecustomActivity activity = open("23", "59", false);
        // 23 + 1 wraps to 00 and 59 + 1 wraps to 00, and each tap stores its new value at once.
        tap(activity, R.id.hour_plus);
        tap(activity, R.id.min_plus);
        assertEquals("00", prefs.getString("hour", null));
        assertEquals("00", prefs.getString("min", null));
        // Stepping down from 00 wraps back to 23 and 59.
        tap(activity, R.id.hour_minus);
        tap(activity, R.id.min_minus);
        assertEquals("23", text(activity, R.id.hour_display));
        assertEquals("59", prefs.getString("min", null));

        activity = open("08", "08", false);
        // From 08, one step up gives 09 and one step down gives 07; single digits stay
        // zero-padded.
        tap(activity, R.id.hour_plus);
        tap(activity, R.id.min_minus);
        assertEquals("09", prefs.getString("hour", null));
        assertEquals("07", text(activity, R.id.min_display));
    }

    @Test
    public void holdingRepeatsEveryTwoHundredMsUntilRelease() throws Exception {
        DatetimecustomActivity activity = open("01", "30", false);
        View hourPlus = activity.findViewById(R.id.hour_plus);
        // Thread.sleep lets real time pass, and idleFor(0) then runs every repeat that has come
        // due. With one step per 200 ms, 1.1 s of holding from 01 gives several steps, and the
        // test accepts any hour of 4 or more to allow for timing slack.
        long now = SystemClock.uptimeMillis();
        hourPlus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(1100);
        idleFor(0);
        int held = Integer.parseInt(text(activity, R.id.hour_display));
        assertTrue("held: " + held, held >= 4);
        hourPlus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idleFor(0);
        // Half a second after ACTION_UP the hour must be unchanged, which shows the repeat stopped
        // on release.
        String released = text(activity, R.id.hour_display);
        Thread.sleep(500);
        idleFor(0);
        assertEquals(released, text(activity, R.id.hour_display));

        View minMinus = activity.findViewById(R.id.min_minus);
        // Holding Enter drives the same repeat. 0.7 s from 30 must bring the minute to 28 or
        // below, and key up must stop it.
        minMinus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Thread.sleep(700);
        idleFor(0);
        minMinus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idleFor(0);
        int minute = Integer.parseInt(text(activity, R.id.min_display));
        assertTrue("minute: " + minute, minute <= 28);
        Thread.sleep(500);
        idleFor(0);
        assertEquals(minute, Integer.parseInt(text(activity, R.id.min_display)));
    }

    @Test
    public void saveSchedulesDailyAlarmAtShownTimeThenOpensColourScreen() {
        Calendar now = Calendar.getInstance();
        // An hour ago today has passed, so the first alarm is tomorrow.
        int hour = (now.get(Calendar.HOUR_OF_DAY) + 23) % 24;
        // With 58 seeded, one min_plus gives 59, so the alarm must fire at minute 59 of the chosen
        // hour.
        DatetimecustomActivity activity = open(String.format("%02d", hour), "58", false);
        tap(activity, R.id.min_plus);
        tap(activity, R.id.save);

        assertTrue(Utils.getBooleanFromUserDefaults(app, "alaramison"));
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Save must leave exactly one alarm: a daily repeat aimed at AlarmReceiver.
        assertEquals(1, shadowOf(manager).getScheduledAlarms().size());
        ScheduledAlarm alarm = shadowOf(manager).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Converting the trigger back to a local Calendar checks hour and minute whatever the
        // date.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));
        // Either way the trigger is in the future and at most a day away. For example, at 10:30
        // the 09:59 alarm lands 23 h 29 min ahead.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("ahead: " + ahead, ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        assertEquals("Your alert time has been saved.", dialogText());

        // Nothing has started at 2.9 s and the colour screen has started at 3.0 s, which pins the
        // delay between those bounds.
        idleFor(2900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(100);
        assertEquals(BgColorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disableTurnsReminderOffAndFromMainOnlyCloses() {
        // The flag is set first so the test can see Disable clear it.
        Utils.saveBooleanToUserDefaults(app, "alaramison", true);
        DatetimecustomActivity activity = open(null, null, true);
        tap(activity, R.id.disable);

        assertFalse(Utils.getBooleanFromUserDefaults(app, "alaramison"));
        // startsWith allows further text after the first sentence of the message.
        assertTrue(dialogText().startsWith("Your alarm has been disabled."));
        idleFor(3000);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backPressBeforeThreeSecondsOpensNothing() {
        DatetimecustomActivity activity = open(null, null, false);
        tap(activity, R.id.save);
        // A back press during the delay must stop the delayed step from starting the colour
        // screen.
        activity.onBackPressed();
        idleFor(3000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void convertDateFormatsEpochMilliseconds() {
        TimeZone saved = TimeZone.getDefault();
        // convertDate reads its input as epoch milliseconds. Forcing UTC makes the formatted
        // wall-clock time fixed, and the finally restores the zone for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("2021-03-04 05:06",
                    DatetimecustomActivity.convertDate("1614834360000", "yyyy-MM-dd HH:mm"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
