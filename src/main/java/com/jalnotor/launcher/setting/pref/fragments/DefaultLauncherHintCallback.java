/*
 * Dialog button callback that dismisses the dialog passed to it and leaves the hint's fragment and
 * settings as they were.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.content.Context;

/**
 * The hint's "got it": it only closes the hint.
 */
final class DefaultLauncherHintCallback extends com.afollestad.materialdialogs.n {
    final CommonPreferences owner;
    final Context context;

    DefaultLauncherHintCallback(CommonPreferences owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog) {
        dialog.dismiss();
    }
}
