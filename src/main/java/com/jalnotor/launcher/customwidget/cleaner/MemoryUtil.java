/*
 * Static helpers for memory in kB: the total comes from /proc/meminfo, and used memory is that
 * total minus ActivityManager's available memory. The file is read again on every call.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device memory in kB, the unit of /proc/meminfo.
 */
public final class MemoryUtil {

    private MemoryUtil() {
    }

    /** MemTotal from /proc/meminfo in kB, or 0 when it can't be read. */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Keeps only the digits, so a line "MemTotal:  3882148 kB" parses as 3882148.
                    return Long.parseLong(line.replaceAll("\\D", ""));
                }
            }
        } catch (IOException e) {
        }
        // Reached when no MemTotal line is found or the read fails.
        return 0;
    }

    /** Total memory minus the memory available to apps, in kB. */
    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // availMem is in bytes, hence the /1024. A 4,000,000 kB total with 1,024,000,000 bytes
        // available gives 4,000,000 - 1,000,000 = 3,000,000 kB used.
        return getTotalMemory() - info.availMem / 1024;
    }
}
