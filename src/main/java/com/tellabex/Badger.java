/*
 * Sends a launcher badge broadcast that carries the count, this package and MainActivity's class
 * name. Clearing sends the same broadcast with a count of zero.
 */
package com.tellabex;

import android.content.Context;
import android.content.Intent;

/** Puts a count on the app's launcher icon through the launchers' badge broadcast. */
public class Badger {

    public static void setBadge(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", MainActivity.class.getName());
        context.sendBroadcast(intent);
    }

    /**
     * A count of zero stands for no badge, so clearing needs no separate action.
     */
    public static void clearBadge(Context context) {
        setBadge(context, 0);
    }
}
