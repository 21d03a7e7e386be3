/*
 * Decides on every start whether first-run setup is due. With no saved start date, it stores today
 * as yyyy-MM-dd, opens the reminder screen and closes itself. Otherwise it shows the main layout.
 * Each resume repaints the background from the saved colour and falls back to the colour in the
 * launching intent. Its two buttons open the reminder or colour screen with ISFROM_MAIN set, so
 * those screens only close back here.
 */
package com.tellabex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tellabex.utils.Constants;
import com.tellabex.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's start. The first start saves today's date, from which AlarmReceiver counts, and leads
 * the user through the reminder and colour screens; later starts show the chosen colour with a
 * button for each screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences savedDate = getSharedPreferences("SavedDate", MODE_PRIVATE);
        // Only the key's presence marks a first run, so the date is written once and never
        // overwritten.
        if (!savedDate.contains("getdate11")) {
            savedDate.edit().putString("getdate11",
                    new SimpleDateFormat("yyyy-MM-dd").format(new Date())).commit();
            startActivity(new Intent(this, DatetimecustomActivity.class));
            // This path never sets the layout, so nothing may look up views after it.
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        findViewById(R.id.reminder_time).setOnClickListener(this);
        findViewById(R.id.background_colour).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BgColorActivity saves the colour before it hands it on, so the saved one is the latest.
        String color = Utils.getFromUserDefaults(getApplicationContext(), "BG_COLOR_SELECTED");
        if (color == null) {
            color = getIntent().getStringExtra("BG_COLOR_SELECTED");
        }
        // The isFinishing check covers the first-run path, where no layout was set and main_layout
        // would not exist.
        if (color != null && !isFinishing()) {
            findViewById(R.id.main_layout).setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than reminder_time opens the colour screen. Only background_colour is
        // wired here.
        Class<?> screen = v.getId() == R.id.reminder_time
                ? DatetimecustomActivity.class : BgColorActivity.class;
        startActivity(new Intent(this, screen).putExtra(Constants.ISFROM_MAIN, true));
    }
}
