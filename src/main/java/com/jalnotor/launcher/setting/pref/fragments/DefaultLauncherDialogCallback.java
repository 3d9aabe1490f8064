/*
 * Dialog callback that, after the base call, runs the owner's setDefaultLauncher with the saved
 * context and then closes the dialog. If that throws, the message is logged and the dialog is not
 * closed by this code.
 */
package com.jalnotor.launcher.setting.pref.fragments;

import android.content.Context;
import android.util.Log;

final class DefaultLauncherDialogCallback extends com.afollestad.materialdialogs.n {
    final CommonPreferences owner;
    final Context context;

    DefaultLauncherDialogCallback(CommonPreferences owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h dialog) {
        super.a(dialog);
        try {
            this.owner.setDefaultLauncher(this.context);
            dialog.dismiss();
        } catch (Exception e) {
            Log.e("TAG", "  " + e.getMessage());
        }
    }
}
