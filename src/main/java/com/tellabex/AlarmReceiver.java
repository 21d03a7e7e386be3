/*
 * Broadcast receiver that decides on each alarm whether to post a reminder notification. onReceive
 * counts the whole days since a start date kept in shared preferences, loads the running
 * notification count, resets the launcher badge through Badger, and calls generateNotification
 * when the stored alarm flag is on and the start date is not in the future. generateNotification
 * raises and saves that count, then posts a high-priority notification that opens MainActivity.
 */
package com.tellabex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.tellabex.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Loaded from preferences in onReceive and raised in generateNotification; because onReceive
     * reloads it, the preference value, not this field, carries the count from one broadcast to
     * the next.
     */
    int notificationCount;
    private final String SOMEACTION = "com.positivity365.alarm.ACTION";
    NotificationManager mManager;
    Date currentDate, savedDate;

    public void onReceive(Context context, Intent intent) {
        System.out.println("New Notification--recieved");
        // The start date is kept as yyyy-MM-dd text in the SavedDate preferences file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SavedDate", Context.MODE_PRIVATE);
        final String getDate = sharedPreferences.getString("getdate11", "");
        SharedPreferences preferences = context.getSharedPreferences("SETDATA", Context.MODE_PRIVATE);
        Boolean setMorning = preferences.getBoolean("boolean", false);
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        Log.d("TIME", formattedDate);
        try {
            savedDate = df.parse(getDate);
            System.out.println("TIMEeeeee" + getDate);
            String date = df.format(c.getTime());
            // Today is formatted and parsed back so currentDate is local midnight, the same time
            // of day savedDate gets from parsing the same pattern.
            currentDate = df.parse(date);
            System.out.println("TIMEEEEEEEE" + currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both dates went through the "yyyy-MM-dd" format, so the time of day is dropped and the
        // difference is in whole days. With no start date stored, the count starts today.
        long diffInMs = savedDate == null ? 0 : currentDate.getTime() - savedDate.getTime();
        // Integer division by 86,400,000 ms gives whole days, e.g. a start date three days back
        // gives 259,200,000 ms and dayCount 3; a start date later than today gives a negative
        // count.
        int dayCount = (int) (diffInMs / (1000 * 60 * 60 * 24));
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Defaults to 1 when nothing is stored. generateNotification adds one and writes the new
        // value back under the same key.
        notificationCount = prefs.getInt("Name", 1);
        // The badge is cleared and set to zero on every alarm, whether or not a notification
        // follows.
        Badger.clearBadge(context);
        Badger.setBadge(context, 0);
        // A notification is posted only when the flag stored under this key is true and the start
        // date is today or earlier.
        if (Utils.getBooleanFromUserDefaults(context, "alaramison") && (dayCount >= 0)) {
            generateNotification(context);
        }
    }

    /**
     * Expects notificationCount to have been loaded by onReceive; called on its own, it counts up
     * from the field's starting value of 0.
     */
    public void generateNotification(Context context) {
        SharedPreferences prefs1 = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        notificationCount++;
        System.out.println("New Notification--CHECK -i++else");
        SharedPreferences.Editor editor = prefs1.edit();
        editor.putInt("Name", notificationCount);
        // apply writes asynchronously, so the new count is saved without blocking the receiver.
        editor.apply();
        System.out.println("tag" + notificationCount);

        int icon = R.mipmap.ic_launcher;
        long when = System.currentTimeMillis();
        String title = context.getString(R.string.app_name);
        String alertMessage = "TIME TO READ YOUR HEALTH GUIDE";
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        // Keeping the low 28 bits of the clock gives a non-negative int request code that differs
        // between calls, so each PendingIntent is kept separate instead of one earlier intent
        // being updated.
        int iUniqueId = (int) (System.currentTimeMillis() & 0xfffffff);
        PendingIntent intent = PendingIntent.getActivity(context, iUniqueId, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        try {
            NotificationManagerCompat mCompatManager = NotificationManagerCompat.from(context);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(alertMessage)
                    .setBigContentTitle(title);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentIntent(intent)
                    .setSmallIcon(icon)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(alertMessage)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setTicker("new messages")
                    .setWhen(when);

            Notification notification = builder.build();
            // Flags and defaults are OR-ed in after build so the builder's own settings stay and
            // sound and vibration are added on top.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // A fixed id means each new reminder replaces the previous one still shown, rather
            // than stacking.
            int id = 111;
            mCompatManager.notify(id, notification);
        } catch (IllegalStateException e) {


        } catch (Exception e) {

        }
    }
}
