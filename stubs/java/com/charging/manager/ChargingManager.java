// Stand-in for the charging library's manager: the charging screen is another program, so start
// and stop only keep whether it runs.
package com.charging.manager;

import android.content.Context;

public final class ChargingManager {
    private static ChargingManager instance;
    private boolean running;

    private ChargingManager() {
    }

    public static synchronized ChargingManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingManager();
        }
        return instance;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
