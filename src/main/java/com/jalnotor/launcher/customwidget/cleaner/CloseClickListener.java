/*
 * Finishes the popup activity it was built with whenever the view it is set on is clicked.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final ClearAdDialogActivity activity;

    CloseClickListener(ClearAdDialogActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
