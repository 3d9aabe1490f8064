package com.jalnotor.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ThemeOnlineView.actionUninstalledTheme: the online tab reloads its list.
 */
final class ThemeUninstallReceiver extends BroadcastReceiver {
    private final ThemeOnlineView view;

    ThemeUninstallReceiver(ThemeOnlineView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.view.onRefresh();
    }
}
