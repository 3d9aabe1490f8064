/*
 * Forwards every broadcast it receives to the TabView it was built with by calling onRefresh. It
 * reads neither the context nor the intent, so only its registration decides which broadcasts
 * trigger a reload.
 */
package com.jalnotor.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ThemeOnlineView.actionUninstalledTheme (a theme downloaded, the config loaded): the tab that
 * registered it reloads its list.
 */
final class ThemeUninstallReceiver extends BroadcastReceiver {
    private final TabView view;

    ThemeUninstallReceiver(TabView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.view.onRefresh();
    }
}
