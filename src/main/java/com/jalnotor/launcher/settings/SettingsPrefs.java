/*
 * Reads and writes the icon theme's package name and the per-place ad switches in the launcher's
 * shared settings file. The file is opened in multi-process mode so that values written by another
 * process are seen.
 */
package com.jalnotor.launcher.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The theme store's settings, in the settings file that every preference screen writes.
 */
public final class SettingsPrefs {
    static final String THEME_PACKAGE = "pref_theme_package_name";
    /** The built-in theme. */
    public static final String DEFAULT_THEME = "com.jalnotor.launcher";

    private SettingsPrefs() {
    }

    /** The store runs in its own process: MODE_MULTI_PROCESS re-reads what the other one wrote. */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SettingData.PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

    /** Ads of the given place show unless its setting is off. */
    public static boolean isAdEnabled(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    public static String getThemePackageName(Context context) {
        // Falls back to DEFAULT_THEME when nothing is stored. Storing null removes the key, so
        // this never returns null.
        return prefs(context).getString(THEME_PACKAGE, DEFAULT_THEME);
    }

    public static void setThemePackageName(Context context, String packageName) {
        // apply() writes in the background. SettingData.getIconThemePackage reads this same key.
        prefs(context).edit().putString(THEME_PACKAGE, packageName).apply();
    }
}
