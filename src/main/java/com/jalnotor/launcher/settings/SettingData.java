package com.jalnotor.launcher.settings;

/**
 * The launcher's stored settings, kept in the settings file that every preference screen writes
 * (trebuchet_preferences).
 */
public final class SettingData {
    public static final String PREFS_NAME = "trebuchet_preferences";

    private SettingData() {
    }

    /** The unlock pattern, the grid cells (0-8) in drawing order; null when none is set. */
    public static String getUnlockPattern(android.content.Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0).getString("pref_unlock_pattern", null);
    }

    public static void setUnlockPattern(android.content.Context context, String pattern) {
        context.getSharedPreferences(PREFS_NAME, 0).edit().putString("pref_unlock_pattern", pattern).apply();
    }

    /** The locked apps' packages, ';'-separated (see AppUtils.parseAppList). */
    public static String getLockedApps(android.content.Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0).getString("pref_locked_apps", "");
    }

    public static void setLockedApps(android.content.Context context, String apps) {
        context.getSharedPreferences(PREFS_NAME, 0).edit().putString("pref_locked_apps", apps).apply();
    }
}
