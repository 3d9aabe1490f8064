// Stand-in for the charging library's settings: whether the charging screen is on, kept in the
// app's shared preferences (off until the user turns it on).
package com.charging.model;

import android.content.Context;

public final class ChargingPrefs {
    static final String PREFS = "charging_prefs";
    static final String KEY_ENABLED = "charging_screen_enabled";

    private ChargingPrefs() {
    }

    public static boolean isChargingScreenEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false);
    }

    public static void setChargingScreenEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
