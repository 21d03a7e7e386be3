/*
 * Lets the user pick a daily reminder time and schedules it with AlarmManager. Four plus and minus
 * buttons step an hour display (0–23) and a minute display (0–59), wrapping at the ends. Each step
 * writes the zero-padded text to the default preferences under "hour" and "min". Holding a button
 * starts a single-thread executor that posts a message every 200 ms to a main-thread Handler,
 * which performs the same step; a short tap steps once through onClick. Save reads the time from
 * the DateTimePicker and sets a repeating daily RTC_WAKEUP broadcast to AlarmReceiver, and Disable
 * clears the "alaramison" flag. Both then show a dialog and leave the screen three seconds later.
 */
package com.tellabex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellabex.dateTimePicker.DateTimePicker;
import com.tellabex.utils.Constants;
import com.tellabex.utils.Debug;
import com.tellabex.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * - Get alarm time from user
 * - Save time setting in preferences
 * - Schedule the daily alarm
 */
public class DatetimecustomActivity extends Activity implements DateTimePicker.DateWatcher, OnKeyListener, OnTouchListener, OnClickListener {
	/**
	 * Application context, set in onCreate; alaramsetup reads it to get the AlarmManager service.
	 */
	static Context context;
	/** Button used for save custom alarm Time */
	Button						save;

	/** TextView for header text */
	TextView					topbar;

	/**
	 * Epoch milliseconds of the parsed time string, which falls on 1 January 1970 in the default
	 * time zone; the alarm itself is scheduled from a Calendar, not from this value.
	 */
	static long					timeInMilliseconds;

	/**
	 * Built on save as hour:minute:second without padding, so hour 7 and minute 5 give "7:5:0";
	 * alaramsetup instead builds "HH:mm" from the stored strings.
	 */
	static String				result_string;

	static int					result_hr, result_min;

	/**
	 * Second of the alarm; it is set to 0 before each use, so alarms fire on the minute.
	 */
	int							seconds;

	private Button				mIncButton;

	private Button				mDecButton;

	private Button				minIncButton;

	private Button				minDecButton;

	private TextView			mText;

	private TextView			min_display;

	/**
	 * Exists only between a press and its release and is null otherwise; startUpdating and onClick
	 * both test that null.
	 */
	private ScheduledExecutorService	mUpdater;

	/**
	 * Reset to 0 when a press starts and increased by the Handler on each repeat step, so onClick
	 * can tell a tap (still 0) from a hold.
	 */
	private int					mCounter;

	/**
	 * Names the button under the current press, using one of four literals set in onTouch or onKey
	 * and compared by reference in UpdateCounterTask.
	 */
	String						view;

	/** Fonts used for ui */
	Typeface					tf;

	Typeface					tf1;

	/** Dialog used for message */
	Dialog						dialog;

	/**
	 * Dialog built by onCreateDialog, kept so startnextactivity and onDestroy can dismiss it.
	 */
	AlertDialog					alertDialog;

	/** Handler used for handle runnable */
	private Handler				mHandler;

	/** Constant used to identify the type of message */
	private static final int	MSG_INC = 0,
			MSG_DEC = 1,
			MSG_INCM = 2,
			MSG_DECM = 3;

	/** Runnable used to handle activity goto next screen */
	final Runnable				runnable	= new Runnable() {
												// Posted 3000 ms after Save or Disable so the
												// confirmation stays visible first; removeCallbacks
												// before each post keeps at most one pending.
												@Override public void run() {
													startnextactivity();
												}
											};

	SharedPreferences			sp;

	EditText					edit_text;

	/**
	 * Numeric mirror of the hour display, 0 to 23; inc and dec change it and rebuild the text from
	 * it.
	 */
	int							hourValue;

	int							minuteValue;

	/**
	 * Zero-padded display text such as "09", which saveInPreference writes out.
	 */
	String						fixedHr, fixedmin;

	ViewGroup					rootView;

	RelativeLayout				screen;

	/**
	 * Falls back to 09:00 when either stored string is empty or missing; both are read together,
	 * so one empty value discards the other too.
	 */
	public void setsavedalaramtime() {
		String myHr = "09", myMin = "00";

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if (pref.getString("hour", "09").length() > 0 && pref.getString("min", "00").length() > 0) {
			myHr = pref.getString("hour", "09");
			myMin = pref.getString("min", "00");
		}
		mText.setText(myHr);
		min_display.setText(myMin);

	}

	/**
	 * Stops any hold-repeat executor and drops the pending runnable so startnextactivity cannot
	 * run on a destroyed activity; exceptions here are ignored.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}

			stopUpdating();

			if (runnable != null) mHandler.removeCallbacks(runnable);
		} catch (Exception e) {}
		tf = null;
		tf1 = null;
		mHandler = null;
		try {
			// A missing view or a wrong type falls into the ignored catch blocks.
			LinearLayout main_bg = findViewById(R.id.DateTimeDialog);
			main_bg.removeAllViews();
		} catch (ClassCastException e) {} catch (Exception e) {}
	}

	/** Method get called when activity create */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_picker);

		// No executor exists yet, so this only makes sure mUpdater starts as null.
		stopUpdating();

		context = getApplicationContext();

		sp = PreferenceManager.getDefaultSharedPreferences(context);

		// Created on the main thread, so messages sent from the executor thread are handled here,
		// where views may be changed.
		mHandler = new Handler() {
			@Override public void handleMessage(Message msg) {

				// Counts the steps that the hold-repeat executor made during the current press.
				mCounter++;
				switch (msg.what) {
					case MSG_INC:
						inc();
						break;

					case MSG_DEC:
						dec();
						break;

					case MSG_INCM:
						incMin();
						break;

					case MSG_DECM:
						decMin();
						break;

					default:
						super.handleMessage(msg);
				}
			}
		};

		save = findViewById(R.id.save);
		topbar = findViewById(R.id.textView1);
		topbar.setText("REMIND YOURSELF TO READ\nTHE APP (MORNINGS ARE BEST).");

		mIncButton = findViewById(R.id.hour_plus);

		mDecButton = findViewById(R.id.hour_minus);

		minIncButton = findViewById(R.id.min_plus);

		minDecButton = findViewById(R.id.min_minus);

		mText = findViewById(R.id.hour_display);

		min_display = findViewById(R.id.min_display);

		mIncButton.setOnTouchListener(this);
		mIncButton.setOnKeyListener(this);
		mIncButton.setOnClickListener(this);

		mDecButton.setOnTouchListener(this);
		mDecButton.setOnKeyListener(this);
		mDecButton.setOnClickListener(this);

		minIncButton.setOnTouchListener(this);
		minIncButton.setOnKeyListener(this);
		minIncButton.setOnClickListener(this);

		minDecButton.setOnTouchListener(this);
		minDecButton.setOnKeyListener(this);
		minDecButton.setOnClickListener(this);

		// Must follow the findViewById calls, because both methods use the found views.
		applyfont();
		setsavedalaramtime();

		topbar.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);

		rootView = findViewById(android.R.id.content);

		DateTimePicker mDateTimePicker = findViewById(R.id.DateTimePicker);

		mDateTimePicker.setDateChangedListener(this);

		// Copies the shown time and writes it back, so the preferences hold "hour" and "min" even
		// on first run ("09" and "00").
		fixedHr = mText.getText().toString();
		fixedmin = min_display.getText().toString();
		saveInPreference();

		((Button) findViewById(R.id.disable)).setText("Disable alarm");
		((Button) findViewById(R.id.disable)).setTypeface(tf);

		((Button) findViewById(R.id.disable)).setTransformationMethod(null);

		// Only the "alaramison" flag changes here; the alarm already set in AlarmManager is left
		// as it is.
		findViewById(R.id.disable).setOnClickListener(new OnClickListener() {

			@Override public void onClick(View v) {
				Utils.saveBooleanToUserDefaults(getApplicationContext(), "alaramison", false);
				onCreateDialog("Your alarm has been disabled.\n To re engage, set your time and save.");
				mHandler.removeCallbacks(runnable);
				mHandler.postDelayed(runnable, 3000);
			}
		});

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

			@TargetApi(Build.VERSION_CODES.KITKAT) @Override public void onClick(View v) {

				Utils.saveBooleanToUserDefaults(getApplicationContext(), "alaramison", true);

				mDateTimePicker.clearFocus();
				seconds = 0;

				result_string = mDateTimePicker.getHour() + ":" + mDateTimePicker.getMinute() + ":" + seconds;

				System.out.println(" result_string :: " + result_string);

				result_hr = mDateTimePicker.getHour();
				result_min = mDateTimePicker.getMinute();
				// SimpleDateFormat accepts unpadded fields such as "7:5:0"; a parse failure only
				// prints the stack trace and leaves timeInMilliseconds unchanged.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				try {
					Date mDate = sdf.parse(result_string);
					timeInMilliseconds = mDate.getTime();
					System.out.println("Date in milli :: " + timeInMilliseconds);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				System.out.println(result_string);

				Intent alarmIntent = new Intent(DatetimecustomActivity.this, AlarmReceiver.class);
				// Request code 0 with the same target yields the same PendingIntent each time, so
				// each save replaces the earlier alarm rather than adding another.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(DatetimecustomActivity.this, 0, alarmIntent, 0);

				AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
				// Today's date with the chosen hour and minute and second 0; for example, at 10:30
				// a choice of 9:00 becomes 9:00 tomorrow.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				calendar.set(Calendar.HOUR_OF_DAY, result_hr);
				calendar.set(Calendar.MINUTE, result_min);
				calendar.set(Calendar.SECOND, seconds);
				System.out.println("MINsssss" + result_min);
				// A time already passed today goes to tomorrow
				if (calendar.getTimeInMillis() < System.currentTimeMillis())
					calendar.add(Calendar.DATE, 1);
				manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				// setRepeating with the same PendingIntent replaces the one-shot alarm set just
				// above, so only the daily alarm stays.
				manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

				onCreateDialog("Your alert time has been saved.");
				mHandler.removeCallbacks(runnable);
				mHandler.postDelayed(runnable, 3000);
			}
		});

		// Runs after setsavedalaramtime has filled the displays, so "09" parses to 9; a
		// non-numeric stored string would throw here.
		hourValue = Integer.parseInt(mText.getText().toString());
		minuteValue = Integer.parseInt(min_display.getText().toString());

		// Also stores the starting hour as an int under "jVal".
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("jVal", hourValue);
		editor.commit();

	}

	/** Method used for font apply on ui */
	private void applyfont() {
		// Dialogs read tf later, so fonts must be loaded before any dialog is built.
		tf = Utils.getTypeface("Trebuchet MS Bold.ttf", getApplicationContext());
		tf1 = Utils.getTypeface("Trebuchet MS.ttf", getApplicationContext());

		topbar.setTypeface(tf);

		save.setText("Save");
		save.setTypeface(tf);

		mText.setTypeface(tf);

		min_display.setTypeface(tf);

		save.setTransformationMethod(null);
	}

	/**
	 * Only logs the date; Calendar.MONTH is zero-based, so January shows as 0.
	 */
	@Override public void onDateChanged(Calendar c) {
		Log.e("azsads", c.get(Calendar.MONTH) + " " + c.get(Calendar.DATE) + " " + c.get(Calendar.YEAR));
	}

	/**
	 * Formats epoch milliseconds given as text with an Android DateFormat pattern; a non-numeric
	 * string throws NumberFormatException from Long.parseLong.
	 */
	public static String convertDate(String dateInMilliseconds, String dateFormat) {
		return DateFormat.format(dateFormat, Long.parseLong(dateInMilliseconds)).toString();
	}

	@Override protected void onRestart() {
		super.onRestart();
	}

	/**
	 * super finishes the activity, then the same cleanup runs as in onDestroy, so a back press
	 * during the three-second wait cancels the move to the next screen.
	 */
	@Override public void onBackPressed() {
		super.onBackPressed();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		stopUpdating();
		mHandler.removeCallbacks(runnable);
		tf = null;
		mHandler = null;
	}

	/**
	 * Writes "0" under "Notficationvisible" in the "Value" file while this screen is in front;
	 * onPause writes "1".
	 */
	@Override protected void onResume() {
		super.onResume();
		SharedPreferences prefs = getSharedPreferences("Value", MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("Notficationvisible", "0");
		editor.commit();
	}

	@Override protected void onPause() {

		super.onPause();

		SharedPreferences prefs = getSharedPreferences("Value", MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("Notficationvisible", "1");
		editor.commit();
	}

	/**
	 * Steps the hour up with wrap: 8 becomes "09", 22 becomes "23", and 23 becomes "00"; a value
	 * above 23 changes nothing but is still saved.
	 */
	private void inc() {

		if (hourValue <= 22) {

			hourValue++;

			if (String.valueOf(hourValue).length() < 2) {

				System.out.println("hhs");

				mText.setText("0" + String.valueOf(hourValue));
			} else
				mText.setText(String.valueOf(hourValue));

			fixedHr = mText.getText().toString();

		} else if (hourValue == 23) {

			hourValue = 0;

			Log.e("hehehe", String.valueOf(hourValue));

			mText.setText("0" + String.valueOf(hourValue));

			fixedHr = mText.getText().toString();

		}

		saveInPreference();

		System.out.println("j" + hourValue);

	}

	/**
	 * Steps the hour down: 10 becomes "09" and 0 wraps to "23"; a value outside 0–23 leaves the
	 * display unchanged.
	 */
	private void dec() {

		System.out.println("j" + hourValue);

		if ((hourValue > 0) && (hourValue <= 23)) {

			hourValue--;

			if (String.valueOf(hourValue).length() < 2) {
				System.out.println("hhs");
				mText.setText("0" + String.valueOf(hourValue));

			} else
				mText.setText(String.valueOf(hourValue));

			fixedHr = mText.getText().toString();

		} else if (hourValue == 0) {

			hourValue = 23;

			mText.setText(String.valueOf(hourValue));

			fixedHr = mText.getText().toString();

		}

		saveInPreference();
	}

	/**
	 * Works like inc for minutes: 9 becomes "10" and 59 wraps to "00".
	 */
	private void incMin() {

		if (minuteValue <= 58) {
			minuteValue++;
			if (String.valueOf(minuteValue).length() < 2) {
				min_display.setText("0" + String.valueOf(minuteValue));
			} else
				min_display.setText(String.valueOf(minuteValue));

			fixedmin = min_display.getText().toString();

		} else if (minuteValue == 59) {

			minuteValue = 0;

			min_display.setText("0" + String.valueOf(minuteValue));

			fixedmin = min_display.getText().toString();

		}

		saveInPreference();

		System.out.println("k" + minuteValue);
	}

	/**
	 * Works like dec for minutes: 10 becomes "09" and 0 wraps to "59".
	 */
	private void decMin() {

		System.out.println("k" + minuteValue);

		if ((minuteValue > 0) && (minuteValue <= 59)) {

			minuteValue--;

			if (String.valueOf(minuteValue).length() < 2) {

				min_display.setText("0" + String.valueOf(minuteValue));

			} else
				min_display.setText(String.valueOf(minuteValue));

			fixedmin = min_display.getText().toString();

		} else if (minuteValue == 0) {
			minuteValue = 59;
			min_display.setText(String.valueOf(minuteValue));

			fixedmin = min_display.getText().toString();
		}

		saveInPreference();
	}

	/**
	 * The first repeat comes after 200 ms and then every 200 ms, so a tap released sooner makes no
	 * repeat step; a second press while one is running is only logged.
	 */
	private void startUpdating(boolean inc) {
		if (mUpdater != null) Log.e(getClass().getSimpleName(), "Another executor is still active"); else {
			mUpdater = Executors.newSingleThreadScheduledExecutor();
			mCounter = 0;
			mUpdater.scheduleAtFixedRate(new UpdateCounterTask(inc), 200, 200, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * shutdownNow interrupts the task, and nulling the field lets the next press start a fresh
	 * executor and tells onClick that the press is over.
	 */
	private void stopUpdating() {
		try {
			if (mUpdater != null) {
				mUpdater.shutdownNow();
				mUpdater = null;
			}
		} catch (Exception e) {}
	}

	/** Repeats the step of the held button while it stays pressed */
	class UpdateCounterTask implements Runnable {
		private boolean	mInc;

		public UpdateCounterTask(boolean inc) {
			mInc = inc;
		}

		/**
		 * Runs on the executor thread, so it only sends a message and the Handler performs the
		 * step on the main thread; the == tests match because onTouch and onKey assign these same
		 * literal constants.
		 */
		@Override public void run() {
			if (mInc) {
				if (view == "mIncButton") {
					view = "mIncButton";
					mHandler.sendEmptyMessage(MSG_INC);
				} else if (view == "minIncButton") {
					view = "minIncButton";
					mHandler.sendEmptyMessage(MSG_INCM);
				} else if (view == "mDecButton") {
					view = "mDecButton";
					mHandler.sendEmptyMessage(MSG_DEC);
				} else if (view == "minDecButton") {
					view = "minDecButton";
					mHandler.sendEmptyMessage(MSG_DECM);
				}
			}
		}
	}

	@Override public void onClick(View v) {
		// Release stops the executor before the click arrives, so a tap steps once only when the
		// press made no repeat step.
		if (mUpdater == null && mCounter == 0) {
			if (v == mIncButton) {
				inc();
			} else if (v == mDecButton) {
				dec();
			} else if (v == minDecButton) {
				decMin();
			} else if (v == minIncButton) {
				incMin();
			}
		}
	}

	/**
	 * DPAD center or Enter acts like a touch: key down starts repeating for that button and key up
	 * stops it. Returning false leaves the button's own key handling in place.
	 */
	@Override public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean isAcceptedKey = (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER);
		boolean isUp = (event.getAction() == KeyEvent.ACTION_UP);
		boolean isDown = (event.getAction() == KeyEvent.ACTION_DOWN);
		if (isAcceptedKey && isUp) {
			stopUpdating();
		} else if (isAcceptedKey && isDown) {
			if (v == mIncButton) {
				view = "mIncButton";
				startUpdating(true);
			}

			else if (v == mDecButton) {
				view = "mDecButton";
				startUpdating(true);
			}

			else if (v == minDecButton) {
				view = "minDecButton";
				startUpdating(true);
			}

			else if (v == minIncButton) {
				view = "minIncButton";
				startUpdating(true);
			}
		}
		return false;
	}

	/**
	 * Down records the button and starts repeating, and up or cancel stops it; returning false
	 * lets the button still handle the touch and deliver the click to onClick.
	 */
	@Override public boolean onTouch(View v, MotionEvent event) {
		boolean isUpOrCancel = (event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL);
		boolean isDown = (event.getAction() == MotionEvent.ACTION_DOWN);
		if (isUpOrCancel) {
			try {
				stopUpdating();
			} catch (Exception e) {}
		} else if (isDown) {
			if (v == mIncButton) {
				view = "mIncButton";
				startUpdating(true);
			} else if (v == mDecButton) {
				view = "mDecButton";
				startUpdating(true);
			} else if (v == minDecButton) {
				view = "minDecButton";
				startUpdating(true);
			} else if (v == minIncButton) {
				view = "minIncButton";
				startUpdating(true);
			}
		}
		return false;
	}

	/**
	 * commit blocks until written, and this runs after every step, including each repeat step
	 * during a hold.
	 */
	public void saveInPreference() {

		Editor editor = sp.edit();
		editor.putString("hour", fixedHr);
		editor.putString("min", fixedmin);
		editor.commit();

		System.out.println("Xhour" + fixedHr);
		System.out.println("XMin" + fixedmin);

	}

	/**
	 * Builds a titleless themed Dialog showing the message in tf and keeps it in dialog for later
	 * dismissal; getWindow here is the activity's window, so the activity background is what turns
	 * transparent.
	 */
	private void alertpopup(String Message) {
		dialog = new Dialog(this, R.style.CustomDialogTheme);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Window window = dialog.getWindow();
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle("Title...");
		TextView text = dialog.findViewById(R.id.textDialog);
		text.setText(Message);

		text.setTypeface(tf);

		dialog.show();
	}

	/**
	 * When started with the ISFROM_MAIN extra set to true, it only finishes and returns to the
	 * caller; otherwise it opens BgColorActivity first. Either way, any showing dialog is then
	 * dismissed.
	 */
	private void startnextactivity() {
		if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean(Constants.ISFROM_MAIN)) {

			Debug.e("colorr on date custom", "----" + Utils.getFromUserDefaults(getApplicationContext(), "BG_COLOR_SELECTED"));

			finish();
		} else {
			Intent i = new Intent(DatetimecustomActivity.this, BgColorActivity.class);
			startActivity(i);
			finish();
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	/**
	 * Shows the message in the dialog layout with no buttons; it closes through startnextactivity,
	 * onDestroy or the user cancelling it.
	 */
	protected void onCreateDialog(String Message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// get the layout inflater
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// inflate and adding layout to alert dialog
		View v = inflater.inflate(R.layout.dialog, null);

		TextView text = v.findViewById(R.id.textDialog);
		text.setText(Message);
		// fontApply

		text.setTypeface(tf);

		builder.setView(v);
		alertDialog = builder.create();
		alertDialog.setOnDismissListener(new OnDismissListener() {
			@Override public void onDismiss(DialogInterface dialog1) {
				dialog1.dismiss();
			}
		});
		alertDialog.show();

	}

	/**
	 * Schedules the same daily alarm from the stored "hour" and "min" strings instead of the
	 * picker; it uses the same PendingIntent, so it replaces any alarm set by Save, and each
	 * setRepeating call replaces the one before it.
	 */
	private void alaramsetup() {

		String myHr = "09", myMin = "00";

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		if (pref.getString("hour", "09").length() > 0 && pref.getString("min", "00").length() > 0) {
			myHr = pref.getString("hour", "09");
			myMin = pref.getString("min", "00");
		}

		result_string = myHr + ":" + myMin;

		seconds = 0;

		// The stored strings are zero-padded, as in "09:00"; the parsed value only feeds
		// timeInMilliseconds.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		try {
			Date mDate = sdf.parse(result_string);
			timeInMilliseconds = mDate.getTime();
			System.out.println("Date in milli :: " + timeInMilliseconds);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Intent alarmIntent = new Intent(DatetimecustomActivity.this, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(DatetimecustomActivity.this, 0, alarmIntent, 0);

		AlarmManager manager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(myHr));
		calendar.set(Calendar.MINUTE, Integer.parseInt(myMin));
		calendar.set(Calendar.SECOND, seconds);
		if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DATE, 1);
		manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
		manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

	}

}
