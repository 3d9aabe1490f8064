package com.jalnotor.launcher.theme.store;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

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
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        totalMemory = readTotalMemory();
    }

    /** Reads the first line of /proc/meminfo, "MemTotal:  3956424 kB". */
    private static long readTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            return Long.parseLong(reader.readLine().replaceAll("\\D", ""));
        } catch (IOException e) {
            Log.w("DeviceInfo", "can't read /proc/meminfo", e);
            return 0;
        }
    }
}
