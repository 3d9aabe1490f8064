/*
 * Button listener that only dismisses its dialog, whatever button index it receives.
 */
package com.jalnotor.launcher.theme.store;

import android.content.DialogInterface;

/**
 * The icon-pack tip's button: closes the tip.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
    private final ThemeTabActivity activity;

    DialogDismissListener(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
