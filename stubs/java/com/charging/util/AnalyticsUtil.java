// Stand-in for the charging library's analytics: it logs the events it is given.
package com.charging.util;

import android.content.Context;
import android.util.Log;

public final class AnalyticsUtil {
    private AnalyticsUtil() {
    }

    public static void logEvent(Context context, String event) {
        Log.i("AnalyticsUtil", event);
    }

    public static void logEvent(Context context, String event, String value) {
        Log.i("AnalyticsUtil", event + " " + value);
    }
}
