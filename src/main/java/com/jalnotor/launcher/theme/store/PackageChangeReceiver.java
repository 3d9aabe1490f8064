/*
 * Broadcast receiver that only sets ThemeTabActivity.needsTabRefresh. No reload happens inside
 * onReceive; the activity acts on the flag later.
 */
package com.jalnotor.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A package was installed or removed: both tabs reload when the store starts again.
 */
final class PackageChangeReceiver extends BroadcastReceiver {
    private final ThemeTabActivity activity;

    PackageChangeReceiver(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.needsTabRefresh = true;
    }
}
