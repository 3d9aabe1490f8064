/*
 * When the dialog is dismissed, sets the owner's launcher switch to whether this app is the
 * default home launcher at that moment, so a cancelled or failed choice leaves it unchecked.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.content.DialogInterface;

final class DefaultLauncherDismissListener implements DialogInterface.OnDismissListener {
    final CommonPreferences owner;

    DefaultLauncherDismissListener(CommonPreferences owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.owner.isDefaultLauncherSet()) {
            this.owner.defaultLauncherPref.setChecked(true);
        } else {
            this.owner.defaultLauncherPref.setChecked(false);
        }
    }
}
