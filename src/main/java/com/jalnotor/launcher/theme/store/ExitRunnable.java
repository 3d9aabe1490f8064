/*
 * Runnable that calls ThemeTabActivity.exitApp when run. Any delay is set by whoever schedules it.
 */
package com.jalnotor.launcher.theme.store;

/**
 * Exits the store once the apply toast has shown.
 */
final class ExitRunnable implements Runnable {
    private final ThemeTabActivity activity;

    ExitRunnable(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitApp();
    }
}
