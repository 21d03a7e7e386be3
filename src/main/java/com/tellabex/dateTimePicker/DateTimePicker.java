/*
 * A LinearLayout whose inflated children include hour and minute text views. Once inflation
 * finishes, it watches both views. After each text change it builds a Calendar for now, with the
 * shown hour and minute, and passes it to the registered watcher. getHour and getMinute parse the
 * shown text, so the displays must hold digits only.
 */
package com.tellabex.dateTimePicker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellabex.R;

import java.util.Calendar;

/**
 * Holds the hour and minute displays with their +/- buttons. The time it gives is the one those
 * displays show, and its watcher hears of each change.
 */
public class DateTimePicker extends LinearLayout implements TextWatcher {

    public interface DateWatcher {
        void onDateChanged(Calendar c);
    }

    private DateWatcher mDateWatcher;

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The child views exist only after inflation, so the listeners are attached here and not
        // in the constructor.
        super.onFinishInflate();
        ((TextView) findViewById(R.id.hour_display)).addTextChangedListener(this);
        ((TextView) findViewById(R.id.min_display)).addTextChangedListener(this);
    }

    public void setDateChangedListener(DateWatcher listener) {
        mDateWatcher = listener;
    }

    public int getHour() {
        // A display of "09" parses to 9. Empty or non-digit text makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(((TextView) findViewById(R.id.hour_display)).getText().toString());
    }

    public int getMinute() {
        return Integer.parseInt(((TextView) findViewById(R.id.min_display)).getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no watcher set, text changes are ignored.
        if (mDateWatcher != null) {
            Calendar c = Calendar.getInstance();
            // Only hour and minute are replaced. The date, seconds and milliseconds keep the
            // current values, so 18 and 45 give today at 18:45 plus the current seconds.
            c.set(Calendar.HOUR_OF_DAY, getHour());
            c.set(Calendar.MINUTE, getMinute());
            mDateWatcher.onDateChanged(c);
        }
    }

    /**
     * Unused callbacks that TextWatcher requires; only afterTextChanged does anything.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
