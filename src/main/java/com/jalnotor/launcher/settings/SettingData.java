package com.jalnotor.launcher.settings;

import android.content.Context;

/**
 * The launcher's stored settings, kept in the settings file that every preference screen writes
 * (trebuchet_preferences).
 */
public final class SettingData {
    public static final String PREFS_NAME = "trebuchet_preferences";

    private SettingData() {
    }

    /** The icon theme: the same stored value as SettingsPrefs' theme package name. */
    public static String getIconThemePackage(Context context) {
        return SettingsPrefs.getThemePackageName(context);
    }
}
