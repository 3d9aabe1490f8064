package com.jalnotor.launcher.settings;

/**
 * The launcher's stored settings, kept in the settings file that every preference screen writes
 * (trebuchet_preferences).
 */
public final class SettingData {
    public static final String PREFS_NAME = "trebuchet_preferences";

    private SettingData() {
    }
}
