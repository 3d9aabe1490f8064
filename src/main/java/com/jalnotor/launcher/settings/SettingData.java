/*
 * Static accessors over one SharedPreferences file, covering gesture actions, the app strings or
 * shortcut URIs attached to them, the unlock pattern and the locked-app list. Each gesture keeps
 * an int action under its key and a string under the same key plus "_string", and setGestureAction
 * writes both together. The icon theme is read through SettingsPrefs, which opens this same file
 * in multi-process mode.
 */
package com.jalnotor.launcher.settings;

import android.content.Context;

/**
 * The launcher's stored settings, kept in the settings file that every preference screen writes
 * (trebuchet_preferences).
 */
public final class SettingData {
    /**
     * SettingsPrefs and SettingsProvider use this name as well, so all three classes read and
     * write one file.
     */
    public static final String PREFS_NAME = "trebuchet_preferences";

    private SettingData() {
    }

    /** Gesture actions: an index into pref_guesture_action_entries, or 101 (lock screen). */
    private static int getGestureAction(Context context, String key) {
        // A gesture with nothing stored reads as action 0.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static int getSwipeDownAction(Context context) {
        return getGestureAction(context, "pref_guesture_swipe_down");
    }

    public static int getSwipeUpAction(Context context) {
        return getGestureAction(context, "pref_guesture_swipe_up");
    }

    public static int getPinchInAction(Context context) {
        return getGestureAction(context, "pref_guesture_pinch_in");
    }

    public static int getPinchOutAction(Context context) {
        return getGestureAction(context, "pref_guesture_pinch_out");
    }

    public static int getDoubleTapAction(Context context) {
        return getGestureAction(context, "pref_guesture_desktop_double_tap");
    }

    public static int getTwoFingersUpAction(Context context) {
        return getGestureAction(context, "pref_guesture_two_fingers_up");
    }

    public static int getTwoFingersDownAction(Context context) {
        return getGestureAction(context, "pref_guesture_two_fingers_down");
    }

    public static int getTwoFingersRotateCcwAction(Context context) {
        return getGestureAction(context, "pref_guesture_two_fingers_rotate_ccw");
    }

    public static int getTwoFingersRotateCwAction(Context context) {
        return getGestureAction(context, "pref_guesture_two_fingers_rotate_cw");
    }

    /** The app string (action 6) stored under a gesture's "_string" key. */
    public static String getGestureAppString(Context context, String key) {
        // The caller passes the full "_string" key. The result is null when nothing is stored
        // there.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    /** The shortcut's intent URI (action 7) of the gesture whose preference key is given. */
    public static String getGestureShortcutUri(Context context, String key) {
        // Appends the suffix itself. For "pref_guesture_swipe_up" it reads
        // "pref_guesture_swipe_up_string", the same slot an app string uses, so only the stored
        // action tells which kind of value is held there.
        return getGestureAppString(context, key + "_string");
    }

    /**
     * Stores a gesture's action under its preference key, and the app string or shortcut URI
     * that goes with it (null for other actions) under key + "_string".
     */
    public static void setGestureAction(Context context, String key, int action, String string) {
        // One editor holds both keys, so the action and its string change together. A null string
        // removes the "_string" key. apply() saves to disk in the background, but later reads in
        // this process see the new values at once.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(key, action).putString(key + "_string", string).apply();
    }

    /** The icon theme: the same stored value as SettingsPrefs' theme package name. */
    public static String getIconThemePackage(Context context) {
        return SettingsPrefs.getThemePackageName(context);
    }

    /** The unlock pattern, the grid cells (0-8) in drawing order; null when none is set. */
    public static String getUnlockPattern(Context context) {
        // null, not an empty string, means no pattern is set.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("pref_unlock_pattern", null);
    }

    public static void setUnlockPattern(Context context, String pattern) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString("pref_unlock_pattern", pattern).apply();
    }

    /** The locked apps' packages, ';'-separated (see AppUtils.parseAppList). */
    public static String getLockedApps(Context context) {
        // When nothing is stored, this returns an empty string rather than null.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("pref_locked_apps", "");
    }

    public static void setLockedApps(Context context, String apps) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString("pref_locked_apps", apps).apply();
    }
}
