/*
 * Walks the whole first-run flow as the system would. The launch intent reaches MainActivity,
 * which records today's date and hands over to the reminder screen. Save there leads to the colour
 * screen, and a colour pick returns to MainActivity with that background. The test then checks
 * that both buttons open their screens with ISFROM_MAIN set. It also checks that a colour picked
 * from there shows after MainActivity resumes, and that a fresh launch uses the saved colour.
 */
package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.tellabex.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the activity that the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        // Turns the intent's component name into its activity class by reflection, so each step
        // starts exactly the screen the previous one asked for.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Taps a view, waits out the 3 s confirmation and returns the screen opened next. */
    private static Intent tapAndWait(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper past the screens' 3 s delay, so the delayed step has started its
        // next screen before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int background(Activity activity) {
        // setBackgroundColor leaves a ColorDrawable, whose int colour compares with
        // Color.parseColor output.
        return ((ColorDrawable) activity.findViewById(R.id.main_layout).getBackground()).getColor();
    }

    @Test
    public void firstRunLeadsThroughSetupThenMainShowsColourAndOpensScreens() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = start(launch).get();
        // With no SavedDate entry, MainActivity finishes at once in onCreate.
        assertTrue(first.isFinishing());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                app.getSharedPreferences("SavedDate", 0).getString("getdate11", null));
        Intent reminder = shadowOf(first).getNextStartedActivity();
        assertEquals(DatetimecustomActivity.class.getName(), reminder.getComponent().getClassName());
        // First-run screens lack the flag, so each goes on to the next screen instead of only
        // closing.
        assertFalse(reminder.hasExtra(Constants.ISFROM_MAIN));

        Intent colour = tapAndWait(start(reminder).get(), R.id.save);
        Intent back = tapAndWait(start(colour).get(), R.id.bg_color3);
        ActivityController<MainActivity> main = start(back);
        // The date now exists, so MainActivity stays open and shows BG_COLOR3 from the saved
        // setting.
        assertFalse(main.get().isFinishing());
        assertEquals(Color.parseColor(Constants.BG_COLOR3), background(main.get()));

        int[] buttons = {R.id.reminder_time, R.id.background_colour};
        Class<?>[] screens = {DatetimecustomActivity.class, BgColorActivity.class};
        Intent fromMain = null;
        for (int i = 0; i < buttons.length; i++) {
            main.get().findViewById(buttons[i]).performClick();
            // After the loop, fromMain holds the colour-screen intent, which is used below.
            fromMain = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(screens[i].getName(), fromMain.getComponent().getClassName());
            assertTrue(fromMain.getBooleanExtra(Constants.ISFROM_MAIN, false));
        }
        // Pausing and resuming stand for leaving to the colour screen and coming back; onResume
        // then reads the newly saved BG_COLOR1.
        main.pause();
        tapAndWait(start(fromMain).get(), R.id.bg_color1);
        main.resume();
        assertEquals(Color.parseColor(Constants.BG_COLOR1), background(main.get()));

        // A fresh launch carries no colour extra, so its background can only come from the saved
        // setting.
        assertEquals(Color.parseColor(Constants.BG_COLOR1), background(start(launch).get()));
    }
}
