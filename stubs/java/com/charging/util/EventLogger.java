// Stand-in for the analytics event logger: it logs the events that it is given.
package com.charging.util;

import android.content.Context;
import android.util.Log;

public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(Context context, String event) {
        Log.i("EventLogger", event);
    }

    public static void logEvent(Context context, String event, String value) {
        Log.i("EventLogger", event + " " + value);
    }
}
