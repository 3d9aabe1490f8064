/*
 * Caches the screen size and total memory in static fields that the static initializer fills once,
 * on first use of the class.
 */
package com.jalnotor.launcher.theme.store;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jalnotor.launcher.customwidget.cleaner.MemoryUtil;

/**
 * The device's screen size and total memory, read from the display and /proc/meminfo when the
 * class is first used.
 */
public class DeviceInfo {
    public static int screenWidth;
    public static int screenHeight;
    /** Total memory in kB, as /proc/meminfo gives MemTotal; 0 when it can't be read. */
    public static long totalMemory;

    static {
        // Resources.getSystem() needs no Context. The sizes are those of the orientation at first
        // use, and nothing here refreshes them.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        totalMemory = MemoryUtil.getTotalMemory();
    }
}
