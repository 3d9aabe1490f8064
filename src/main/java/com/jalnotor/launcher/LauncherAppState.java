/*
 * Static holder of the DeviceProfile that the views share. setUp replaces the instance each time
 * it runs, so every Launcher creation rebuilds the profile from its resources, and getInstance
 * returns null before the first setUp.
 */
package com.jalnotor.launcher;

import android.content.Context;

/**
 * The launcher's state shared by its views. The Launcher sets it up before it makes any item.
 */
public class LauncherAppState {
    private static LauncherAppState instance;

    private final DeviceProfile deviceProfile;

    private LauncherAppState(Context context) {
        deviceProfile = new DeviceProfile(context.getResources());
    }

    static void setUp(Context context) {
        instance = new LauncherAppState(context);
    }

    public static LauncherAppState getInstance() {
        return instance;
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    /** The device profile provides the grid spec. */
    public DeviceProfile getGridProvider() {
        return deviceProfile;
    }
}
