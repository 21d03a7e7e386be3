/*
 * Tests the colour screen. A tap shows a confirmation dialog, then 3 s later saves the colour
 * under BG_COLOR_SELECTED and closes the screen. On first run it also starts MainActivity with the
 * colour as an extra. Opened from MainActivity, it only closes.
 */
package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tellabex.utils.Constants;
import com.tellabex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BgColorActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private BgColorActivity open(Intent intent) {
        return Robolectric.buildActivity(BgColorActivity.class, intent).setup().get();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tappedColourIsSavedAndHandedToMainActivity() {
        BgColorActivity activity = open(new Intent(app, BgColorActivity.class));
        activity.findViewById(R.id.bg_color1).performClick();
        // A second tap comes 1 s after the first, while the first tap's delay is still running.
        idleFor(1000);
        activity.findViewById(R.id.bg_color2).performClick();
        assertEquals("Your background colour has been saved.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textDialog)).getText().toString());
        // Nothing is saved while the dialog shows; the save waits for the delay.
        assertNull(Utils.getFromUserDefaults(app, "BG_COLOR_SELECTED"));

        // 3 s after the second tap, both taps' delays have passed. The saved and handed-on colour
        // is the second tap's BG_COLOR2.
        idleFor(3000);
        assertEquals(Constants.BG_COLOR2, Utils.getFromUserDefaults(app, "BG_COLOR_SELECTED"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Constants.BG_COLOR2, started.getStringExtra("BG_COLOR_SELECTED"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromMainSavesAndOnlyCloses() {
        BgColorActivity activity = open(new Intent(app, BgColorActivity.class)
                .putExtra(Constants.ISFROM_MAIN, true));
        activity.findViewById(R.id.bg_color4).performClick();
        idleFor(3000);
        assertEquals(Constants.BG_COLOR4, Utils.getFromUserDefaults(app, "BG_COLOR_SELECTED"));
        assertTrue(activity.isFinishing());
        // No screen starts from here; MainActivity picks up the saved colour in its own onResume.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
