package com.jalnotor.launcher.util;

/**
 * Helpers about this app and the other installed apps.
 */
public final class AppUtils {

    private AppUtils() {
    }
}
