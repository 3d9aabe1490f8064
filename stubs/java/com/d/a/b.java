// Stand-in for an analytics session SDK (the obfuscated name the app uses): it logs the pause and
// resume of a screen and the end of the session.
package com.d.a;

import android.content.Context;
import android.util.Log;

public final class b {
    private static final String TAG = "Analytics";

    private b() {
    }

    public static void a(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    public static void b(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void c(Context context) {
        Log.i(TAG, "session end " + context.getPackageName());
    }
}
