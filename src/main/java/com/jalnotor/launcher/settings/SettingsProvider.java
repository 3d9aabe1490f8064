/*
 * Reads boolean settings whose defaults come from bool resources.
 */
package com.jalnotor.launcher.settings;

import android.content.Context;

/**
 * Reads the launcher's settings from the settings file that the preference screens write.
 */
public final class SettingsProvider {

    private SettingsProvider() {
    }

    /** The stored value, or the bool resource defaultRes when none is stored. */
    public static boolean getBoolean(Context context, String key, int defaultRes) {
        // The default resource is looked up on every call, even when a value is stored. defaultRes
        // must name an existing bool resource, or Resources throws.
        return context.getSharedPreferences(SettingData.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, context.getResources().getBoolean(defaultRes));
    }
}
