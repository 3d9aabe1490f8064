/*
 * Debug log helper. trace logs frame 1 of a fresh stack trace, which is the method that called it.
 */
package com.jalnotor.launcher.util;

import android.util.Log;

/**
 * Debug log helpers.
 */
public final class Slog {
    private Slog() {
    }

    /** Logs the place it is called from. */
    public static void trace() {
        Log.d("Slog", new Throwable().getStackTrace()[1].toString());
    }
}
