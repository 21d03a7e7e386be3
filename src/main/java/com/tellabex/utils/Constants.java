/*
 * Holds the intent-extra key passed between MainActivity and its screens, and the colour strings
 * that Color.parseColor later turns into backgrounds.
 */
package com.tellabex.utils;

public class Constants {

    /** Extra key: true when a screen was opened from MainActivity and only closes back to it. */
    public static final String ISFROM_MAIN = "ISFROM_MAIN";

    /** The background colours offered by BgColorActivity, the same as res/values/colors.xml. */
    public static final String BG_COLOR1 = "#FFF59D";
    public static final String BG_COLOR2 = "#A5D6A7";
    public static final String BG_COLOR3 = "#90CAF9";
    public static final String BG_COLOR4 = "#F48FB1";
}
